/*
 * Holds a pair of boolean flags and a set of shared static instances, several with identical flag
 * pairs, so those instances differ only by identity. Also drains the pointer event queue onto the
 * display canvas and implements script stack operations that pop arguments from a
 * ClientScriptState and then look up configs, records or client state.
 */
package unnamed;

import java.awt.Point;

public class InputMode {

	boolean primaryFlag;

	public static InputMode LINKED;

	public static InputMode PLAIN;

	static InputMode BOTH;

	static InputMode LINKED_ALT;

	static InputMode BOTH_ALT;

	public static InputMode PLAIN_ALT;

	public static InputMode NONE = new InputMode(false, false);

	public static InputMode LINKED_ALT2;

	boolean secondaryFlag;

	static {
		// LINKED, LINKED_ALT2 and LINKED_ALT all carry true and false, so a check on flags alone
		// cannot tell them apart.
		LINKED = new InputMode(true, false);
		PLAIN = new InputMode(false, false);
		LINKED_ALT2 = new InputMode(true, false);
		LINKED_ALT = new InputMode(true, false);
		BOTH_ALT = new InputMode(true, true);
		BOTH = new InputMode(true, true);
		PLAIN_ALT = new InputMode(false, false);
	}

	public boolean isSecondaryFlagSet(int dummy) {
		return secondaryFlag;
	}

	boolean isPrimaryFlagSet(int dummy) {
		return primaryFlag;
	}

	public static SocialMode socialMode;

	InputMode(boolean primaryFlag, boolean secondaryFlag) {
		this.primaryFlag = primaryFlag;
		this.secondaryFlag = secondaryFlag;
	}

	boolean isPrimaryLinked() {
		return primaryFlag;
	}

	boolean isPrimaryChecked() {
		return primaryFlag;
	}

	// Drains the queued events; events inside the visible canvas are dispatched, all others are released.
	static void dispatchQueuedEvents(byte b) {
		// The queue lock is held for the whole drain, so any code synchronizing on the same queue
		// waits until it is empty.
		synchronized (SearchResultIds.eventQueue) {
			Point locationOnScreen;
			// The canvas position is read once before the loop, while each event still rechecks
			// isShowing.
			if (CanvasHolder.displayCanvas.isShowing()) {
				locationOnScreen = CanvasHolder.displayCanvas.getLocationOnScreen();
			} else {
				locationOnScreen = null;
			}
			while (true) {
				PointerEvent sub = (PointerEvent) SearchResultIds.eventQueue.poll();
				if (null == sub) {
					break;
				}
				// Release happens only when this check fails; in the showing case, consumed or
				// out-of-canvas events are passed over without dispatch or release.
				if (locationOnScreen != null && CanvasHolder.displayCanvas.isShowing() && ResourceConfig.inputEnabled) {
					sub.adjustForCanvas(locationOnScreen, -2019348155);
					// After adjustment to the canvas origin, coordinates must lie from 0 inclusive
					// up to the screen width and canvas height exclusive.
					if (!sub.isConsumed((byte) 73) && sub.getX(1206736416) < ScreenSize.width * 1881245841
							&& sub.getY(1282014226) < -1922042493 * UiState.canvasHeight && sub.getX(974546387) >= 0
							&& sub.getY(1282014226) >= 0) {
						int flagValue = sub.getEventType(-238931889);
						// Type -1 goes to dispatchDefault; any other type is dispatched only when
						// isBasicMode accepts it.
						if (sub.getEventType(-1570933847) == -1) {
							SearchResultIds.eventHandler.dispatchDefault(sub, 650635850);
						} else if (LoginMode.isBasicMode(flagValue, 1596645327)) {
							SearchResultIds.eventHandler.dispatchMatched(sub, -859010320);
						}
					}
				} else {
					sub.release(16711935);
				}
			}
		}
	}

	static final void opCallIntMethod(ClientScriptState state, int i) {
		int id = state.intStack[(state.intStackSize -= 201091009) * -40654783];
		// The full id selects the block while its top 16 bits index groups: id 0x00050003 uses
		// group 5.
		ObjectDefinition3.setFlagOp(ComponentLoader.findBlock(id, (short) -21756), WidgetStore.groups[id >> 16], state,
				1388669331);
	}

	static final void opLookupFieldValue(ClientScriptState state, byte dummy) {
		// Pops two ints: the lower slot is the record key and the one above it is the config id.
		state.intStackSize -= 402182018;
		int holderKey = state.intStack[state.intStackSize * -40654783];
		int configId = state.intStack[1 + -40654783 * state.intStackSize];
		UserProfile config = (UserProfile) ConfigCache.configLoader.lookup(configId, -684241091);
		// Special configs push a string param onto the object stack, defaulting to the config's
		// string; others push an int param whose default is derived from level.
		if (config.isSpecial(-1624786139)) {
			state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = (((ItemComposition) FileCache.lookup
					.getRecord(holderKey, -1162127500)).getStringParamAlt(configId, config.defaultString, (byte) -46));
		} else {
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = (((ItemComposition) FileCache.lookup
					.getRecord(holderKey, 1425469704)).getIntParam(configId, config.level * 213104173, 1978447892));
		}
	}

	static final void opOpenWindowIfValid(ClientScriptState state, int dummy) {
		int value = state.intStack[(state.intStackSize -= 201091009) * -40654783];
		// Only values 1 and 2 reach resetClientState; anything else just consumes the popped
		// argument.
		if (value < 1 || value > 2) {
			return;
		}
		NodeIterator.resetClientState(value, -1, -1, false, -175723069);
	}
}
