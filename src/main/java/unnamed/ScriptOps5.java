/*
 * Client-script operations that each pop two ints from a ClientScriptState and pass them on.
 * invokeCallback hands them to the scene cache's look object as an offset and returns early when
 * none is set. showMessage hands them to ArchiveLoader.handleWidgetClick with code 6 and an empty
 * string.
 */
package unnamed;

public class ScriptOps5 {
	int stateCode;
	int[] indices;
	ModelLoader owner;
	Object[] values;
	long[] timestamps;

	static int cameraOriginZ;
	public static int cacheCount;

	ScriptOps5() {
		try {
			this.stateCode = 2065609681;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "wx.<init>(" + ')');
		}
	}

	static final void invokeCallback(ClientScriptState state, byte unused) {
		try {
			// Both values are popped before the null check, so they are consumed even when look is
			// absent.
			state.intStackSize -= 402182018;
			int objectId = state.intStack[state.intStackSize * -40654783];
			int widgetId = state.intStack[-40654783 * state.intStackSize + 1];
			if (ScriptOps4.sceneCache.look == null) {
				return;
			}

			ScriptOps4.sceneCache.look.setOffset(objectId, widgetId, 1658445129);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "wx.bi(" + ')');
		}
	}

	static final void showMessage(ClientScriptState state, byte unused) {
		try {
			state.intStackSize -= 402182018;
			ArchiveLoader.handleWidgetClick(6, state.intStack[-40654783 * state.intStackSize], state.intStack[-40654783 * state.intStackSize + 1], "",
					1746468058);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "wx.asd(" + ')');
		}
	}
}
