/*
 * Keeps the shared canvas renderer and text renderer, a queue of pending draw requests, and
 * several script operations. Both release methods free the renderer and clear both references, so
 * a repeat call does nothing until a renderer is set again. Both request methods look up a cached
 * item sprite, and on a miss they queue a DrawRequest built from the same parameters and mark the
 * object's sound slot. The remaining methods are stack operations on a ClientScriptState.
 */
package unnamed;

public class SceneManager {

	static EventDispatcher pendingList = new EventDispatcher();

	static CanvasRenderer renderer;

	static TaggedTextRenderer textRenderer;

	static int sceneCounter;

	static void releaseRendererA() {
		if (null != renderer) {
			renderer.releaseAll(-1834672784);
			renderer = null;
			textRenderer = null;
		}
	}

	static void releaseRendererB() {
		if (null != renderer) {
			renderer.releaseAll(-1771765103);
			renderer = null;
			textRenderer = null;
		}
	}

	static void addSceneRequestA(CanvasRenderer renderer, ObjectDefinition objectDef) {
		// The lookup and the queued request must use the same id, amount, outline, shadow colour
		// and stack mode, or the request would not fill the miss. The shadow colour is made opaque
		// by setting its top byte, and the sprite cache is passed only when useCache is set.
		if (FileCache.lookup.getCachedSprite(renderer, objectDef.itemId * 1405041399, -1832157265 * objectDef.itemAmount, objectDef.outline * -597146297, -16777216 | 930062353 * objectDef.shadowColour, objectDef.itemStackMode * -922692917, objectDef.useCache ? ScriptOps4.sceneCache.look : null, (byte) 0) == null) {
			pendingList.linkLast(new DrawRequest(1405041399 * objectDef.itemId, objectDef.itemAmount * -1832157265, objectDef.outline * -597146297, 0xff000000 | 930062353 * objectDef.shadowColour, objectDef.itemStackMode * -922692917, objectDef.useCache), (byte) 3);
			CachedArchive.markSoundSlot(objectDef, (short) 492);
		}
	}

	/**
	 * Always throws; the Error escapes the RuntimeException catch, so no instance is created.
	 */
	SceneManager() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "s.<init>(" + ')');
		}
	}

	static void addSceneRequestB(CanvasRenderer canvas, ObjectDefinition object) {
		if (FileCache.lookup.getCachedSprite(canvas, 1405041399 * object.itemId, object.itemAmount * -1832157265, object.outline * -597146297, 0xff000000 | object.shadowColour * 930062353, -922692917 * object.itemStackMode, object.useCache ? ScriptOps4.sceneCache.look : null, (byte) 0) == null) {
			pendingList.linkLast(new DrawRequest(1405041399 * object.itemId, object.itemAmount * -1832157265, object.outline * -597146297, 0xff000000 | 930062353 * object.shadowColour, -922692917 * object.itemStackMode, object.useCache), (byte) 3);
			CachedArchive.markSoundSlot(object, (short) 492);
		}
	}

	static void renderScene(CanvasRenderer renderer, int i) {
		try {
			// altLayout chooses between updating the scene and drawing the menu tooltip; exactly
			// one of the two runs.
			if (OptionMenu.altLayout) {
				DrawHelper.updateScene(renderer, -825982764);
			} else {
				OptionMenu.drawMenuTooltip(renderer);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "s.ah(" + ')');
		}
	}

	static final void pushClientValue(ClientScriptState scriptState, int i) {
		try {
			int value = scriptState.intStack[(scriptState.intStackSize -= 201091009) * -40654783];
			// Pushes the friend's lastSeen only when friendListState is 2 and the index is below
			// the friend count; otherwise it pushes 0. Either way, one int is pushed for the one
			// popped.
			if (2 == 1889737585 * client.friendListState && value < 344383363 * client.friendCount) {
				scriptState.intStack[(scriptState.intStackSize += 201091009) * -40654783 - 1] = -305549527 * client.friends[value].lastSeen;
			} else {
				scriptState.intStack[(scriptState.intStackSize += 201091009) * -40654783 - 1] = 0;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "s.xc(" + ')');
		}
	}

	static final void pushFallbackFlag(ClientScriptState scriptState, int i) {
		try {
			// Pushes the fallback sprite's count as a single int.
			scriptState.intStack[(scriptState.intStackSize += 201091009) * -40654783 - 1] = TransformedEntity.fallbackSprite.getCount((byte) -68);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "s.zj(" + ')');
		}
	}
}
