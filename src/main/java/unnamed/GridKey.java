/*
 * Immutable key of five ints, each stored as its argument multiplied by a fixed constant. hashCode
 * and all four getters return only x, read back through a second constant, so keys that differ
 * only in y, z, level or plane hash alike.
 */
package unnamed;

public class GridKey {

	final int x;

	final int y;

	final int z;

	final int level;

	final int plane;

	GridKey(int x, int y, int z, int level, int plane) {
		try {
			this.x = x * -1155527187;
			this.y = y * 1472999413;
			this.z = z * 1808283021;
			this.level = level * -981491847;
			this.plane = plane * -1544603621;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "zs.<init>(" + ')');
		}
	}

	@Override
	public int hashCode() {
		try {
			return this.x * -487041051;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "zs.hashCode(" + ')');
		}
	}

	public int getXAlt() {
		return this.x * -487041051;
	}

	public int getX() {
		return this.x * -487041051;
	}

	public int getXCached() {
		return this.x * -487041051;
	}

	public int getXValue() {
		return this.x * -487041051;
	}
}
