/*
 * Static helpers that draw minimap markers for NPCs, choose between two strings from the object
 * stack, set the shared client.calendar, and rebuild the display canvas with fresh wrappers. The
 * constructor always throws.
 */
package unnamed;

public class UiUtil {

	public static TaggedTextRenderer renderer;
	public static Sprite loader;
	static int frameCounter;

	UiUtil() throws Throwable {
		try {
			// An Error is not a RuntimeException, so the catch below never runs and no instance
			// can be created.
			throw new Error();
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"gc.<init>(" + ')');
		}
	}

	/**
	 * Draws a marker for each visible, interactive actor whose definition is loaded and whose
	 * plane is the scene cache's plane.
	 */
	static void drawGroundItems(CanvasRenderer GroundMesh,
			int originX, int originZ,
			ObjectDefinition obj, Clip canvas, int x, int y, int unused) {
		try {
			// Walks npcIndices up to the scaled npcCount; indices with no entry in npcTable are
			// skipped.
			for (int index = 0; index < (887495425 * client.npcCount); index++) {
				Wrapper node = ((Wrapper) client.npcTable
						.get(client.npcIndices[index]));
				if (null != node) {
					NpcActor actor = (NpcActor) node.value;
					if (actor.hasDefinition
							(916646990)
							&& (actor.plane == ScriptOps4.sceneCache.plane)) {
						ActorType def = actor.definition;
						// Morphs are resolved before the visibility checks; a null result from
						// resolveMorph skips the actor.
						if (def != null && null != def.morphIds) {
							def = def.resolveMorph
									(MapScene.sharedBuffer,
											MapScene.sharedBuffer,
											820030037);
						}
						if (null != def && def.visible && def.minimapVisible) {
							Vector3 vector = actor.getLocalTransform().position;
							// Each position is divided by 128 on its own, so both are truncated
							// before subtracting. For example, x 300 against origin 130 gives 2 -
							// 1 = 1.
							int dx = ((int) vector.x) / 128 - originX / 128;
							int dz = ((int) vector.z) / 128 - originZ / 128;
							// A mapIconId of -1 means the actor has no icon of its own, so the
							// fixed legModels[1] marker is drawn at the tile instead.
							if (1937599527 * def.mapIconId != -1)
								SceneRenderer.drawPolyLoc
								(GroundMesh, canvas, obj, x, y,
										dx, dz, 1937599527 * def.mapIconId, (byte) -28);
							else
								SceneRenderer.drawMapIconAtTile
								(obj, canvas, x, y, dx, dz, ModelSetLoader.legModels[1]);
						}
					}
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"gc.u(" + ')');
		}
	}

	static final void selectLocalizedString(ClientScriptState state,
			int unused) {
		try {
			// After this adjustment, the two string operands sit at the new size and the slot
			// after it. One result is then pushed back: primary, unless look is set and its flag
			// is true.
			state.objectStackSize -= -1262666058;
			String primary = (String) (state.objectStack[state.objectStackSize
					* -1930397485]);
			String secondary = (String) (state.objectStack[(state.objectStackSize * -1930397485)
					+ 1]);
			if ((null == ScriptOps4.sceneCache.look)
					|| (!ScriptOps4.sceneCache.look.flag))
				state.objectStack[((state.objectStackSize += 1516150619)
						* -1930397485) - 1] = primary;
			else
				state.objectStack[((state.objectStackSize += 1516150619)
						* -1930397485) - 1] = secondary;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"gc.acg(" + ')');
		}
	}

	/**
	 * Only this call sets client.calendar from an explicit time; formatTimestamp depends on it for
	 * its UTC branch.
	 */
	static void setCalendarTime(long epochMillis) {
		try {
			// Later reads of client.calendar see this time until the next call.
			client.calendar.setTime(new java.util.Date(epochMillis));
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"gc.j(" + ')');
		}
	}

	static void resetDisplay(int i) {

		try {
			// The old cacheSlot and overlayCache are handled before recreateCanvas and replaced
			// after it, so the new wrappers are built on CanvasHolder.displayCanvas as it stands
			// after the canvas is recreated.
			UpdateHandler.cacheSlot.setInactive((byte) 109);
			ConfigDefinition.overlayCache.setHeight(-1132872506);
			UserProfile.clientInstance.recreateCanvas(1391371512);
			CanvasHolder.displayCanvas.setBackground(java.awt.Color.black);
			client.pendingCounter = -2071280807;
			UpdateHandler.cacheSlot = KeyTableReader.wrapComponent
					(CanvasHolder.displayCanvas, (byte) 1);
			ConfigDefinition.overlayCache = ConfigDefinition.createWrapper
					(CanvasHolder.displayCanvas, true,
							-2120992325);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"gc.fh(" + ')');
		}

	}
}
