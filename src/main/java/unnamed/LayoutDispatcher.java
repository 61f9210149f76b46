/*
 * Groups static helpers for the client script interpreter and a few display tasks. The script
 * operations take a ClientScriptState, pop their operands from its int or object stack, and then
 * either push a result back or hand the operands to another handler. Other helpers rebuild or
 * refill the canvas image from the shared webcam frame, release the TTV handle once its shutdown
 * call succeeds, and count how many of ten sprite groups a cache reports loaded. Each method
 * rethrows runtime failures through ErrorReporter, tagged with a short location string.
 */
package unnamed;

public class LayoutDispatcher {

	public static final int CODE_Q = 45;

	public static final int CODE_E = -3;

	public static final int CODE_K = 6;

	public static final int CODE_O = -5;

	public static final int CODE_V2 = 2;

	public static final int CODE_Z = 42;

	public static final int CODE_J = 3;

	public static final int CODE_U = 35;

	public static final int CODE_T = 21;

	public static final int CODE_W = 9;

	public static final int CODE_G = 15;

	public static final int CODE_A = -4;

	public static final int CODE_B = 23;

	public static final int CODE_D = 29;

	public static final int CODE_N = 7;

	public static final int CODE_I = 49;

	public static final int CODE_L = 1;

	public static final int CODE_F = 48;

	public static final int CODE_P = -2;

	public static final int CODE_M = 52;

	public static final int CODE_R = 53;

	public static ArchiveCache archiveCache;

	/**
	 * Always throws an Error, and the catch handles only RuntimeException, so the Error escapes
	 * and no instance is ever created; the class is used only through its static members.
	 */
	LayoutDispatcher() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "rs.<init>(" + ')');
		}
	}

	/**
	 * Drops the definition's model overrides and extra cache by nulling both references; the other
	 * three parameters are not read.
	 */
	static final void clearObjectFields(ObjectDefinition objectDef, ComponentTable componentTable, ClientScriptState scriptState, int i) {
		try {
			objectDef.modelOverrides = null;
			objectDef.extraCache = null;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "rs.iq(" + ')');
		}
	}

	/**
	 * The popped int is used twice: whole, as the component lookup key, and shifted right by 16,
	 * as the index into PendingMessage.sceneItems. For example, 0x00030005 selects sceneItems[3].
	 */
	static final void dispatchIntOp(ClientScriptState scriptState, int i) {
		try {
			// Pops by first stepping the size field down and then indexing with the scaled result.
			// Every push and pop in these files uses this same constant pair, so a change to one
			// must be made to all of them.
			int value = scriptState.intStack[(scriptState.intStackSize -= 201091009) * -40654783];
			Dispatcher.dispatchValue(ComponentLoader.findBlock(value, (short) -14372), PendingMessage.sceneItems[value >> 16], scriptState, 1760343612);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "rs.nr(" + ')');
		}
	}

	static final void runStringCommandOp(ClientScriptState scriptState, byte b) {
		try {
			// Runs against whichever frame useSecondary selects, passing that frame's definition
			// and table.
			ScriptFrame frame = scriptState.useSecondary ? scriptState.secondaryFrame : scriptState.primaryFrame;
			EntityLocation.runStringCommand(frame.definition, frame.table, scriptState, -643728762);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "rs.ms(" + ')');
		}
	}

	static final void concatStringOp(ClientScriptState scriptState, int i) {
		try {
			// Pops a string and then an int, and pushes the string followed by the int's text from
			// ModeType.toSignedString. The object stack depth is unchanged and the int stack is
			// one shorter; a null string concatenates as "null".
			String left = (String) scriptState.objectStack[(scriptState.objectStackSize -= 1516150619) * -1930397485];
			int value = scriptState.intStack[(scriptState.intStackSize -= 201091009) * -40654783];
			// The push steps the size up before writing, so the write lands at the new size minus
			// one, the slot the string was just popped from.
			scriptState.objectStack[(scriptState.objectStackSize += 1516150619) * -1930397485 - 1] = left + ModeType.toSignedString(value, true, (byte) 42);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "rs.acq(" + ')');
		}
	}

	static final void toLowerCaseOp(ClientScriptState scriptState, int i) {
		try {
			// Replaces the top string with its lower-case form in the default locale; a null entry
			// makes toLowerCase throw, and that is wrapped like any other failure.
			String text = (String) scriptState.objectStack[(scriptState.objectStackSize -= 1516150619) * -1930397485];
			scriptState.objectStack[(scriptState.objectStackSize += 1516150619) * -1930397485 - 1] = text.toLowerCase();
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "rs.aci(" + ')');
		}
	}

	static void refreshCanvasImage(byte b) {
		try {
			// A new image is built only when none exists or its size differs from the frame;
			// otherwise the existing pixels are overwritten in place. Both paths read the buffer
			// with a stride equal to the frame width, so rows are taken back to back.
			if (TwitchState.canvasImage == null || TwitchState.canvasImage.getWidth() != TwitchState.webcamFrame.width || TwitchState.canvasImage.getHeight() != TwitchState.webcamFrame.height) {
				TwitchState.canvasImage = ScriptOps3.cachedHandler.createFromIntsCore(TwitchState.webcamFrame.buffer, 0, TwitchState.webcamFrame.width, TwitchState.webcamFrame.width, TwitchState.webcamFrame.height, false);
			} else {
				TwitchState.canvasImage.copyPixels(0, 0, TwitchState.webcamFrame.width, TwitchState.webcamFrame.height, TwitchState.webcamFrame.buffer, 0, TwitchState.webcamFrame.width);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "rs.ag(" + ')');
		}
	}

	public static void shutdownTtv(byte b) {
		try {
			// The handle and the flag are cleared only when ShutdownTTV returns 0, so on any other
			// result both stay set and a later call tries again. When not initialised, the &&
			// skips the call entirely.
			if (TwitchState.initialised && 0 == MapRegionPreloader.twitchTV.ShutdownTTV()) {
				MapRegionPreloader.twitchTV = null;
				TwitchState.initialised = false;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "rs.w(" + ')');
		}
	}

	/**
	 * Reads ten group ids, each from a static field through its own multiplier, and counts those
	 * the cache reports loaded. The result runs from 0 to 10; for example, it is 7 when three
	 * groups are still missing.
	 */
	public static int countLoadedGroups(GroupCache cache, int i) {
		try {
			int count = 0;
			if (cache.isGroupLoaded(ModelSetLoader.firstSlot * -428952075, -2011615980)) {
				++count;
			}
			if (cache.isGroupLoaded(-670845983 * SingleIntOp.modelsSpriteGroupId, -1968112362)) {
				++count;
			}
			if (cache.isGroupLoaded(-1585317559 * ModelCache3.destinationMarkerSpriteId, -2034219932)) {
				++count;
			}
			if (cache.isGroupLoaded(783021491 * ModelSetLoader.fourthSlot, -1901968556)) {
				++count;
			}
			if (cache.isGroupLoaded(ModelSetLoader.secondSlot * -416514233, -2048996099)) {
				++count;
			}
			if (cache.isGroupLoaded(ModelSetLoader.thirdSlot * 30062747, -1990077194)) {
				++count;
			}
			if (cache.isGroupLoaded(TextUtils.hintMarkerSpriteId * 6253363, -2038645313)) {
				++count;
			}
			if (cache.isGroupLoaded(1083489485 * ObjectListHandler.compassSpriteId, -2010177091)) {
				++count;
			}
			if (cache.isGroupLoaded(-954870305 * DisplayMode.markerSpriteId, -2008306696)) {
				++count;
			}
			if (cache.isGroupLoaded(AbstractRenderer2.mapEdgeSpriteGroup * -1588839163, -2063025076)) {
				++count;
			}
			return count;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e,"rs.l(" + ')');
		}
	}
}
