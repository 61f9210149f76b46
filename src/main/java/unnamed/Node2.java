/*
 * Node of a doubly linked list, keyed by a long. The same class also holds static script
 * operations and a gamma helper. A node counts as linked when previous is non-null: unlink splices
 * it out by joining its neighbours and then clears both of its links, and it does nothing on a
 * node that is already unlinked. applyGamma remaps each colour channel of a pixel array through a
 * lookup table that is cached between calls.
 */
package unnamed;

public class Node2 {

	public long key;

	public Node2 next;

	public Node2 previous;

	/**
	 * Linked status is judged by previous alone; next is not checked by this or the other
	 * hasPrevious variants.
	 */
	public boolean hasPreviousA() {
		if (previous == null) {
			return false;
		}
		return true;
	}

	/**
	 * Same as unlink(); the short parameter is unused.
	 */
	public void unlink(short s) {
		try {
			if (null == previous) {
				return;
			}
			previous.next = this.next;
			this.next.previous = previous;
			this.next = null;
			previous = null;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ry.u(" + ')');
		}
	}

	public boolean hasPreviousChecked(byte b) {
		try {
			if (previous == null) {
				return false;
			}
			return true;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ry.z(" + ')');
		}
	}

	/**
	 * Assumes next is non-null whenever previous is, or the second assignment throws. Clearing
	 * both links afterwards is what turns a second unlink into a no-op.
	 */
	public void unlink() {
		if (null == previous) {
			return;
		}
		previous.next = next;
		next.previous = previous;
		next = null;
		previous = null;
	}

	public boolean hasPreviousB() {
		if (previous == null) {
			return false;
		}
		return true;
	}

	public boolean hasPreviousC() {
		if (previous == null) {
			return false;
		}
		return true;
	}

	static final void setTargetTagOp(ClientScriptState scriptState, int i) {
		try {
			// Forwards to whichever frame useSecondary selects.
			ScriptFrame frame = scriptState.useSecondary ? scriptState.secondaryFrame : scriptState.primaryFrame;
			ConfigDefinition2.setTargetTag(frame.definition, frame.table, scriptState, -1862660060);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ry.ij(" + ')');
		}
	}

	static final void pushSceneState(ClientScriptState scriptState, int i) {
		try {
			// Pushes the active scene's state. The size steps up first, so the value lands at the
			// new size minus one.
			scriptState.intStack[(scriptState.intStackSize += 201091009) * -40654783 - 1] = ConfigRegistry.drawHelper.activeScene.getSceneState(1277789178);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ry.apg(" + ')');
		}
	}

	/**
	 * Delegates to ScriptOps2.parseIntRadix with its flag set to true; the third parameter is not
	 * read.
	 */
	public static int parseIntSafe(CharSequence text, int radix, int ignored) {
		try {
			return ScriptOps2.parseIntRadix(text, radix, true, 398874483);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ry.v(" + ')');
		}
	}

	static final void setCameraPositionOp(ClientScriptState scriptState, int i) {
		try {
			// Steps the size back by twice the single-pop constant, popping two ints at once. They
			// are read at the new base index and the slot after it, and passed as the first and
			// second arguments, with the rest fixed at 0.
			scriptState.intStackSize -= 402182018;
			Alignment.setCameraPosition(scriptState.intStack[-40654783 * scriptState.intStackSize], scriptState.intStack[1 + -40654783 * scriptState.intStackSize], 0, (byte) 0);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ry.ajt(" + ')');
		}
	}

	static void applyGamma(int[] pixels, double gamma) {
		try {
			// The 256-entry table is rebuilt only when gamma differs from the last value used.
			// Each entry is (i/255)^gamma times 255, truncated and clamped to 255. For example,
			// with gamma 2.0, 128 gives 0.502^2 = 0.252, and 0.252 x 255 = 64.25, which truncates
			// to 64.
			if (gamma != SpriteLoader2.lastGamma) {
				for (int i = 0; i < 256; ++i) {
					int i1 = (int) (Math.pow(i / 255.0D, gamma) * 255.0D);
					SpriteLoader2.gammaTable[i] = i1 > 255 ? 255 : i1;
				}
				SpriteLoader2.lastGamma = gamma;
			}
			for (int i = 0; i < pixels.length; ++i) {
				int red = SpriteLoader2.gammaTable[pixels[i] >> 16 & 255];
				int green = SpriteLoader2.gammaTable[pixels[i] >> 8 & 255];
				int blue = SpriteLoader2.gammaTable[pixels[i] >> 0 & 255];
				// Masking with -16777216 keeps the alpha byte unchanged, while red, green and blue
				// are each replaced from the table.
				pixels[i] = pixels[i] & -16777216 | red << 16 | green << 8 | blue;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ry.p(" + ')');
		}
	}
}
