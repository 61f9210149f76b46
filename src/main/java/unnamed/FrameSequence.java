/*
 * Holds a base position, height, scale factor and entry list that are fixed once in the
 * constructor, plus two static helpers. resetState releases the option menu target, passes the
 * open menu's bounds to ScriptHandlers.markOverlappingRects, then clears the sprite cache and the
 * selected item; pushLocalString pushes a script constant.
 */
package unnamed;

import java.util.LinkedList;

public class FrameSequence {
	final int height;
	final int baseX;
	final float scale;
	final int baseY;
	final LinkedList entries;
	static int[] buffer;
	
	FrameSequence(int x, LinkedList list, int y, int h,
			float factor) {
		try {
			baseX = x * 258974175;
			entries = list;
			baseY = -1716704117 * y;
			height = 514384107 * h;
			scale = factor;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ux.<init>(" + ')');
		}
	}
	
	public static void resetState(byte dummy) {
		try {
			OptionMenu.releaseTarget();
			OptionMenu.altLayout = false;
			ScriptHandlers.markOverlappingRects((ModelCache2.openMenuX * -721971241),
					(2006302421 * ScriptOpcodes2.openMenuY),
					(OptionMenu.menuWidth * 1392218829),
					(-524874939 * EntityLocation.openMenuHeight), 216414480);
			ViewHandler.spriteCache = null;
			SelectedItem.current = null;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ux.b(" + ')');
		}
	}
	
	static final void pushLocalString(ClientScriptState scriptState, int dummy) {
		try {
			// Pushes the script's objectValues entry at the current program counter onto the
			// object stack without moving the counter.
			scriptState.objectStack[(((scriptState.objectStackSize += 1516150619) * -1930397485) - 1)] = (scriptState.script.objectValues[(scriptState.programCounter * 1776597551)]);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ux.h(" + ')');
		}
	}
}
