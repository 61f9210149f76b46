/*
 * Immutable box of x, y, width and height, each kept multiplied by a constant. The three copy
 * methods build a new box with a new y, passing the other stored values multiplied by further
 * constants, which the constructor then scales again. One script operation pops three ints and
 * hands them to EntryCache.sharedBuffer.placeEffect.
 */
package unnamed;

public class Bounds {
	public final int y;
	public final int height;
	final int width;
	public final int x;

	Bounds withY(int y) {
		return new Bounds(x * -342971125, y, -1450475223 * width, 2002200021 * height);
	}
	Bounds withStartY(int y, byte unused) {
		try {
			return new Bounds(x * -342971125, y, -1450475223 * width, 2002200021 * height);
		} catch (RuntimeException re) {
			throw ErrorReporter.wrapError(re, "do.p(" + ')');
		}
	}
	Bounds(int x, int y, int width, int height) {
		try {
			this.x = x * 547796643;
			this.y = y * -2030077537;
			this.width = width * -762664167;
			this.height = height * 332983165;
		} catch (RuntimeException re) {
			throw ErrorReporter.wrapError(re, "do.<init>(" + ')');
		}
	}

	Bounds withOffsetY(int y) {
		return new Bounds(x * -342971125, y, -1450475223 * width, 2002200021 * height);
	}
	static final void opInvoke3(ClientScriptState state, byte unused) {
		try {
			// Shrinks the int stack first, then reads three adjacent slots starting at the new top
			// and going upward.
			state.intStackSize -= 603273027;
			int first = state.intStack[-40654783 * state.intStackSize];
			int second = state.intStack[state.intStackSize * -40654783 + 1];
			int third = state.intStack[state.intStackSize * -40654783 + 2];
			EntryCache.sharedBuffer.placeEffect(first, second, third, 496773550);
		} catch (RuntimeException re) {
			throw ErrorReporter.wrapError(re, "do.ub(" + ')');
		}
	}
}
