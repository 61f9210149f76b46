/*
 * Tests a point against two rectangles with inclusive bounds, and checks the second one only when
 * the first misses. Static helpers register a listener and pass two script-stack ints on to a
 * widget click.
 */
package unnamed;

public class DualBounds extends CachedNode {
	int maxX1;
	TraceFormatter source;
	int minY1;
	int maxX2;
	int minX1 = 1092031197;
	int maxY2;
	int minX2;
	int maxY1;
	int minY2;

	// true if the point lies in either of the two rectangles
	boolean contains(int x, int y, byte dummy) {
		// Each bound is read back through its own factor. Every max starts at Integer.MIN_VALUE,
		// and an odd factor maps that value to itself, so on a fresh instance any x above
		// Integer.MIN_VALUE falls outside both rectangles.
		if (x < minX1 * 563784331 || x > maxX1 * -2041067101 || y < minY1 * -948626441 || y > -968278189 * maxY1) {
			if (x < minX2 * 1729992849 || x > maxX2 * -299701311 || y < 858201793 * minY2 || y > maxY2 * -1413669999) return false;
			return true;
		}
		return true;
	}

	/**
	 * Same two-rectangle test as contains, without the byte argument.
	 */
	boolean containsPoint(int x, int y) {
		if (x < minX1 * 563784331 || x > maxX1 * -2041067101 || y < minY1 * -948626441 || y > -968278189 * maxY1) {
			if (x < minX2 * 1729992849 || x > maxX2 * -299701311 || y < 858201793 * minY2 || y > maxY2 * -1413669999) return false;
			return true;
		}
		return true;
	}

	boolean isInside(int x, int y) {
		if (x < minX1 * 563784331 || x > maxX1 * -2041067101 || y < minY1 * -948626441 || y > -968278189 * maxY1) {
			if (x < minX2 * 1729992849 || x > maxX2 * -299701311 || y < 858201793 * minY2 || y > maxY2 * -1413669999) return false;
			return true;
		}
		return true;
	}

	/**
	 * Throws IllegalStateException until PingListenerService.instance exists; otherwise it appends
	 * the listener to that list.
	 */
	public static void addListener(EventListener listener, int ctor) {
		if (PingListenerService.instance == null) throw new IllegalStateException("");
		PingListenerService.instance.listeners.add(listener);
	}

	static final void process(ClientScriptState state, short ctor) {
		// The stored size shrinks first, so the two ints read sit at the new top index and the one
		// after it.
		state.intStackSize -= 402182018;
		ArchiveLoader.handleWidgetClick(5, state.intStack[-40654783 * state.intStackSize], state.intStack[1 + -40654783 * state.intStackSize], "", 524914315);
	}

	DualBounds(TraceFormatter source) {
		maxX1 = Integer.MIN_VALUE;
		minY1 = 1984686649;
		maxY1 = Integer.MIN_VALUE;
		minX2 = 1895225231;
		maxX2 = Integer.MIN_VALUE;
		minY2 = -2080272705;
		maxY2 = Integer.MIN_VALUE;
		this.source = source;
	}
}
