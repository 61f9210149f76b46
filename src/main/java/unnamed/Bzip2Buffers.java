/*
 * Holds width, depth, height, scale and a pending list given to the constructor. It also has two
 * static helpers: one clears dialog, menu and cached text and action state, and the other pushes a
 * script object.
 */
package unnamed;

import java.util.LinkedList;

public class Bzip2Buffers {

	static int[] tt;
	int depth;
	int height;
	float scale;
	int width;
	LinkedList pending;

	Bzip2Buffers(int width, LinkedList pending, int depth, int height, float scale) {
		this.width = width * 258974175;
		this.pending = pending;
		this.depth = -1716704117 * depth;
		this.height = height * 514384107;
		this.scale = scale;
	}

	/**
	 * Clears the pending dialog and the cached text and action, and closes the menu (its area is
	 * marked for redraw).
	 */
	public static void resetClientState(byte extra) {
		SearchState.clearPendingDialog((byte) 43);
		OptionMenu.altLayout = false;
		CachedDefinition2.markOverlappingRectangles(CachedDefinitionLoader.openMenuX * -721971241, 2006302421 * ScriptOpcodes2.openMenuY, OptionMenu.menuWidth * 1392218829, -524874939 * EntityLocation.openMenuHeight, 216414480);
		TextEncoder.cachedText = null;
		ActionKind.cachedAction = null;
	}

	/**
	 * Copies the object at the program counter from the local node's objects into the new top slot
	 * of the object stack, raising the stack size before indexing.
	 */
	static final void pushLocalObject(ClientScriptState state, int i) {
		state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = state.localNode.objects[1776597551 * state.programCounter];
	}
}
