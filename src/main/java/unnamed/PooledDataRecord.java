/*
 * Implements DataRecord by mapping each accessor onto one of five fields. sampleCount backs width,
 * block size, stride and flags; rowCount backs height, channel count and limit; bitDepth backs
 * count, mode and value; position backs depth, format and offset; timestamp backs both long
 * getters. Instances are recycled through a static array pool whose capacity is held in
 * WidgetSprite and whose fill index is held in ScriptCallBridge.
 */
package unnamed;

public final class PooledDataRecord extends DataRecord {

	int sampleCount;
	int rowCount;
	static PooledDataRecord[] pool = new PooledDataRecord[0];
	int bitDepth;
	long timestamp;
	int position;

	@Override
	public int getCount() {
		return bitDepth * -1466147983;
	}

	/**
	 * Returns the row count.
	 */
	@Override
	public int getLimit(int argp) {
		return rowCount * -1860938523;
	}

	/**
	 * Returns this instance to the shared pool if there is room left.
	 */
	@Override
	public void release() {
		// Holding the pool lock keeps the capacity check, the index increment and the store
		// together. When the pool has no room left, the instance is simply not kept.
		synchronized (pool) {
			if (-343461031 * ScriptCallBridge.poolIndex < -2081085859 * WidgetSprite.recordPoolCapacity - 1) {
				pool[(ScriptCallBridge.poolIndex += (638575849)) * -343461031 - 1] = this;
			}
		}
	}

	/**
	 * Returns the bit depth.
	 */
	@Override
	public int getValueAt(int blockI) {
		return bitDepth * -1466147983;
	}

	@Override
	public int getOffsetAt(int sourceIndex) {
		return -1213773393 * position;
	}

	/**
	 * Returns the sample count.
	 */
	@Override
	public int getStride(int no) {
		return -2018084871 * sampleCount;
	}

	/**
	 * Returns this instance to the shared pool if there is room left.
	 */
	@Override
	public void setValue(int value) {
		// Runs the same pooling steps as release, so calling either one returns this record to the
		// pool.
		synchronized (pool) {
			if (-343461031 * ScriptCallBridge.poolIndex < -2081085859 * WidgetSprite.recordPoolCapacity - 1) {
				pool[(ScriptCallBridge.poolIndex += (638575849)) * -343461031 - 1] = this;
			}
		}
	}

	@Override
	public int getFormat() {
		return -1213773393 * position;
	}

	/**
	 * Discards the current array and any records it held, sets capacity from the same argument,
	 * and starts filling again from index zero.
	 */
	static void initPool(int parsed) {
		WidgetSprite.recordPoolCapacity = parsed * 420797941;
		pool = new PooledDataRecord[parsed];
		ScriptCallBridge.poolIndex = 0;
	}

	@Override
	public int getChannelCount() {
		return rowCount * -1860938523;
	}

	/**
	 * Performs the same steps as initPool and allocatePool.
	 */
	static void resetPool(int n) {
		WidgetSprite.recordPoolCapacity = n * 420797941;
		pool = new PooledDataRecord[n];
		ScriptCallBridge.poolIndex = 0;
	}

	/**
	 * Returns the row count.
	 */
	@Override
	public int getHeight() {
		return rowCount * -1860938523;
	}

	PooledDataRecord() {
	}

	static void allocatePool(int targetSize) {
		WidgetSprite.recordPoolCapacity = targetSize * 420797941;
		pool = new PooledDataRecord[targetSize];
		ScriptCallBridge.poolIndex = 0;
	}

	@Override
	public int getDepth() {
		return -1213773393 * position;
	}

	@Override
	public long getTimestamp() {
		return 5925413667515417005L * timestamp;
	}

	@Override
	public int getBlockSize() {
		return -2018084871 * sampleCount;
	}

	@Override
	public int getWidth() {
		return -2018084871 * sampleCount;
	}

	@Override
	public int getFlags() {
		return -2018084871 * sampleCount;
	}

	@Override
	public long getLongAt(int index) {
		return 5925413667515417005L * timestamp;
	}

	@Override
	public int getMode() {
		return bitDepth * -1466147983;
	}
}
