/*
 * Pooled event record that exposes index, width, length, hash and timestamp through getters, each
 * reading its field through a multiplier, with several getters returning the same field. Released
 * slots go into a static array locked through its own monitor. allocatePool, resetPool and
 * reinitPool each replace that array with a new empty one of the given size, store the size as the
 * capacity in SpanTable and zero the count.
 */
package unnamed;

public final class PoolSlot extends PacketSource {

	static PoolSlot[] pool;
	// How many slots of pool hold a released event, kept multiplied like the other counts.
	static int poolCount;
	int index;
	int width;
	int length;
	int hash;
	long timestamp;

	static void allocatePool(int size) {
		// The capacity is kept in SpanTable, and the release guard reads it from there.
		SpanTable.poolSlotCapacity = 420797941 * size;
		pool = new PoolSlot[size];
		PoolSlot.poolCount = 0;
	}

	@Override
	public int getY() {
		// getY, getYPos and getYOffset all return length through the same multiplier.
		return this.length * -1466147983;
	}

	@Override
	public int getPriority2() {
		// All four priority getters return width through the same multiplier.
		return -2018084871 * this.width;
	}

	@Override
	public long getTimestamp(int check) {
		try {
			// Long field read through a long multiplier; the product wraps modulo 2^64 as Java
			// long arithmetic does.
			return this.timestamp * 5925413667515417005L;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "app.l(" + ')');
		}
	}

	@Override
	public void recycleWithCheck(int check) {
		try {
			synchronized(pool) {
				// The guard keeps the count, read through its multiplier, below the capacity minus
				// one, so the array's last index is never filled. A slot released when the pool is
				// full is not kept.
				if(PoolSlot.poolCount * -343461031 < -2081085859 * SpanTable.poolSlotCapacity - 1) {
					PoolSlot.poolCount += 638575849;
					// The count is raised first and the slot stored one below the new count, so
					// the count always equals the number of stored slots.
					pool[-343461031 * PoolSlot.poolCount - 1] = this;
				}

			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "app.j(" + ')');
		}
	}

	@Override
	public int getYPos() {
		return this.length * -1466147983;
	}

	@Override
	public int getPriority(int check) {
		try {
			return -2018084871 * this.width;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "app.o(" + ')');
		}
	}

	@Override
	public long getTimestamp2() {
		return this.timestamp * 5925413667515417005L;
	}

	@Override
	public int getXPos() {
		return -1213773393 * this.index;
	}

	@Override
	public int getPriority3() {
		return -2018084871 * this.width;
	}

	PoolSlot() {
		try {
			;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "app.<init>(" + ')');
		}
	}

	@Override
	public int getYOffset(int check) {
		try {
			return this.length * -1466147983;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "app.a(" + ')');
		}
	}

	@Override
	public int getPriority4() {
		return -2018084871 * this.width;
	}

	static void resetPool(int size) {
		SpanTable.poolSlotCapacity = 420797941 * size;
		pool = new PoolSlot[size];
		PoolSlot.poolCount = 0;
	}

	// Returns this slot to the shared pool while there is room left.
	@Override
	public void recycle() {
		// Same guard and store as recycleWithCheck, without the error wrapping.
		synchronized(pool) {
			if(PoolSlot.poolCount * -343461031 < -2081085859 * SpanTable.poolSlotCapacity - 1) {
				PoolSlot.poolCount += 638575849;
				pool[-343461031 * PoolSlot.poolCount - 1] = this;
			}

		}
	}

	@Override
	public int getDirectionCode() {
		// Both direction getters, and getDirection, return hash through the same multiplier.
		return -1860938523 * this.hash;
	}

	@Override
	public int getDirectionCode2() {
		return -1860938523 * this.hash;
	}

	static void reinitPool(int size) {
		SpanTable.poolSlotCapacity = size * 420797941;
		pool = new PoolSlot[size];
		PoolSlot.poolCount = 0;
	}

	@Override
	public int getDirection(int check) {
		try {
			return -1860938523 * this.hash;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "app.p(" + ')');
		}
	}

	@Override
	public int getX(int check) {
		try {
			return this.index * -1213773393;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "app.e(" + ')');
		}
	}

	@Override
	public int getXPos2() {
		return -1213773393 * this.index;
	}

	static {
		// A non-null empty array exists from class load, so synchronized(pool) has a monitor to
		// lock before any allocate call.
		pool = new PoolSlot[0];
	}
}
