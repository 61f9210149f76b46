/*
 * Holds a fixed three-component point, together with a client script op that linearly interpolates
 * between two ints.
 */
package unnamed;

public class Point3 {

	public final int originX;

	public final int originY;

	public final int originZ;

	Point3(int x, int y, int z) {
		// Each component is stored multiplied by its own constant rather than as the raw argument.
		this.originX = x * -1380386813;
		this.originY = y * 390306711;
		this.originZ = -1550198499 * z;
	}

	// Linear interpolation of five stack values: start, end, rangeStart, rangeEnd, position
	static final void interpolateStack(ClientScriptState state, int dummy) {
		try {
			state.intStackSize -= 1005455045;
			int startValue = state.intStack[-40654783 * state.intStackSize];
			int endValue = state.intStack[1 + -40654783 * state.intStackSize];
			int rangeStart = state.intStack[state.intStackSize * -40654783 + 2];
			int rangeEnd = state.intStack[3 + -40654783 * state.intStackSize];
			int position = state.intStack[4 + state.intStackSize * -40654783];
			// Example: start 0, end 100, rangeStart 0, rangeEnd 10 and position 5 give 100 * 5 /
			// 10 + 0 = 50. Integer division truncates, and equal range ends throw
			// ArithmeticException, which the catch wraps.
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = (endValue - startValue) * (position - rangeStart) / (rangeEnd - rangeStart) + startValue;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("abg.acn(").append(')').toString());
		}
	}
}
