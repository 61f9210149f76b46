/*
 * Defines shared constants that pair a primary and a secondary flag, plus static helpers. Several
 * constants hold equal flag values but are distinct objects, so identity comparison tells them
 * apart while isPrimary and isSecondary do not. drainPendingParticles empties the shared pending
 * queue under its lock. It recycles each entry while the canvas is hidden or the window is
 * unfocused; otherwise it shifts the entry by the canvas's screen position and forwards in-bounds
 * entries to the secondary handler. The other statics are script operations on a
 * ClientScriptState.
 */
package unnamed;

import java.awt.Point;

public class SelectionHolder {

	boolean primary;

	public static final SelectionHolder ENABLED;

	public static final SelectionHolder DISABLED;

	static final SelectionHolder BOTH_ALT;

	static final SelectionHolder LOCKED;

	static final SelectionHolder BOTH;

	public static final SelectionHolder NONE;

	public static final SelectionHolder NONE_ALT = new SelectionHolder(false, false);

	public static final SelectionHolder VISIBLE;

	boolean secondary;

	public static SharedState sharedState;

	static {
		ENABLED = new SelectionHolder(true, false);
		DISABLED = new SelectionHolder(false, false);
		VISIBLE = new SelectionHolder(true, false);
		LOCKED = new SelectionHolder(true, false);
		BOTH = new SelectionHolder(true, true);
		BOTH_ALT = new SelectionHolder(true, true);
		NONE = new SelectionHolder(false, false);
	}

	public boolean isSecondary(int i) {
		try {
			return secondary;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "rx.e(" + ')');
		}
	}

	boolean isPrimary(int i) {
		try {
			return primary;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "rx.p(" + ')');
		}
	}

	SelectionHolder(boolean primary, boolean secondary) {
		try {
			this.primary = primary;
			this.secondary = secondary;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "rx.<init>(" + ')');
		}
	}

	boolean isPrimaryFlag() {
		return primary;
	}

	boolean isPrimaryAlt() {
		return primary;
	}

	static void drainPendingParticles(byte b) {
		try {
			synchronized (FrameUpdater.pendingQueue) {
				Point locationOnScreen;
				// The screen location is read once, before draining. If the canvas is not showing,
				// every polled entry is recycled, and the loop ends only when the queue is empty.
				if (CanvasHolder.displayCanvas.isShowing()) {
					locationOnScreen = CanvasHolder.displayCanvas.getLocationOnScreen();
				} else {
					locationOnScreen = null;
				}
				while (true) {
					Particle particle = (Particle) FrameUpdater.pendingQueue.poll();
					if (null == particle) {
						return;
					}
					// Showing and focus are checked again for each entry, so entries polled after
					// the canvas hides or focus is lost are recycled instead of forwarded.
					if (locationOnScreen == null || !CanvasHolder.displayCanvas.isShowing() || !LocDefinition.windowFocused) {
						particle.recycleWithCheck(16711935);
					} else {
						particle.offsetBy(locationOnScreen, -2019348155);
						// entries outside the canvas bounds are dropped without being recycled
						if (!particle.isMoveKindStrict((byte) 73) && particle.getX(1206736416) < ScreenSize.width * 1881245841 && particle.getYOffset(1282014226) < -1922042493 * UiState.canvasHeight && particle.getX(974546387) >= 0 && particle.getYOffset(1282014226) >= 0) {
							int p = particle.getDirection(-238931889);
							// An entry with direction -1 is always forwarded. Any other direction
							// is forwarded only when LoginMode.isBasicMode accepts it, and is
							// otherwise dropped without being recycled.
							if (particle.getDirection(-1570933847) == -1) {
								FrameUpdater.secondaryHandler.enqueue(particle, 650635850);
							} else {
								if (LoginMode.isBasicMode(p, 1596645327)) {
									FrameUpdater.secondaryHandler.enqueue(particle, -859010320);
								}
							}
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "rx.l(" + ')');
		}
	}

	static final void setBoolFromStackOp(ClientScriptState scriptState, int i) {
		try {
			int value = scriptState.intStack[(scriptState.intStackSize -= 201091009) * -40654783];
			// As with the other component operations, the popped int is the lookup key and its
			// upper 16 bits index PendingMessage.sceneItems.
			ModelDefinition.setWidgetToggle(ComponentLoader.findBlock(value, (short) -21756), PendingMessage.sceneItems[value >> 16], scriptState, 1388669331);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "rx.fb(" + ')');
		}
	}

	static final void pushProfileValue(ClientScriptState scriptState, byte b) {
		try {
			// Pops two ints, a definition id and a profile id. The result goes onto the object
			// stack as a string for a special profile and onto the int stack otherwise, so callers
			// must expect it on the matching stack.
			scriptState.intStackSize -= 402182018;
			int definitionId = scriptState.intStack[-40654783 * scriptState.intStackSize];
			int profileId = scriptState.intStack[1 + -40654783 * scriptState.intStackSize];
			UserProfile profile = (UserProfile) Config.profiles.getRecord(profileId, -684241091);
			if (profile.isSpecial(-1624786139)) {
				scriptState.objectStack[(scriptState.objectStackSize += 1516150619) * -1930397485 - 1] = ((ItemComposition) FileCache.lookup.getRecord(definitionId, -1162127500)).getStringParamAlt(profileId, profile.ownerName, (byte) -46);
			} else {
				scriptState.intStack[(scriptState.intStackSize += 201091009) * -40654783 - 1] = ((ItemComposition) FileCache.lookup.getRecord(definitionId, 1425469704)).getIntParam(profileId, profile.level * 213104173, 1978447892);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "rx.aed(" + ')');
		}
	}

	static final void resetClientStateOp(ClientScriptState scriptState, int i) {
		try {
			int value = scriptState.intStack[(scriptState.intStackSize -= 201091009) * -40654783];
			// Only the values 1 and 2 reach resetClientState; any other value is popped and
			// ignored.
			if (value < 1 || value > 2) {
				return;
			}
			NodeIterator.resetClientState(value, -1, -1, false, -175723069);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "rx.aiv(" + ')');
		}
	}
}
