/*
 * Prepares a BitBuffer for one message of a given OpcodeKind. The buffer is sized from the kind's
 * limit, given the caller's keys through initCipher, and started with the kind's id byte. Builders
 * are kept in a static pool of up to 300: obtain takes one out or makes a new one, and release and
 * the recycle methods put one back unless the pool is full. The pool and its count are plain
 * static state with no locking.
 */
package unnamed;

public class SceneBuilder extends CachedNode {

	static int poolCount = 0;

	static SceneBuilder[] pool = new SceneBuilder[300];

	int size;
	OpcodeKind source;
	public BitBuffer buffer;
	public int flags;

	static SceneBuilder obtain() {
		// A count reading zero builds a new instance. Otherwise the count is stepped first and the
		// slot it then names is handed out, with whatever fields it held before, so each factory
		// resets what it relies on.
		if(poolCount * -720226131 == 0) {
			return new SceneBuilder();
		} else {
			return SceneBuilder.pool[(poolCount -= -1953240283) * -720226131];
		}
	}


	public void release(byte dummy) {
		try {
			// A full pool drops this builder instead of storing it.
			if(poolCount * -720226131 >= SceneBuilder.pool.length) {
				return;
			}
			SceneBuilder.pool[(SceneBuilder.poolCount -= 1953240283) * -720226131 - 1] = this;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aii.o(" + ')');
		}
	}

	SceneBuilder() {
		try {
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aii.<init>(" + ')');
		}
	}

	public static SceneBuilder create(OpcodeKind kind, RandomAccessKeys keys) {
		SceneBuilder builder = SceneBuilder.obtain();
		builder.source = kind;
		builder.size = kind.limit * 1684851929;
		// Buffer choice by the size read back from kind.limit: -1 gets 260, -2 gets 10000, any
		// other value up to 18, negatives included, gets 20, 19 to 98 gets 100, and anything
		// larger gets 260. Example: a size of 40 fails the first three tests and takes
		// BitBuffer(100).
		if(-1 == builder.size * 888667671) {
			builder.buffer = new BitBuffer(260);
		} else if(builder.size * 888667671 == -2) {
			builder.buffer = new BitBuffer(10000);
		} else if(builder.size * 888667671 <= 18) {
			builder.buffer = new BitBuffer(20);
		} else if(builder.size * 888667671 <= 98) {
			builder.buffer = new BitBuffer(100);
		} else {
			builder.buffer = new BitBuffer(260);
		}
		// Keys are attached before anything is written, so the id byte is the first thing written
		// after the cipher is set.
		builder.buffer.initCipher(keys, 547837075);
		builder.buffer.writeByte(-2128607485 * builder.source.id, -279765241);
		builder.flags = 0;
		return builder;
	}

	/**
	 * Same steps as create. Only the trailing argument passed to writeByte differs.
	 */
	public static SceneBuilder createShared(OpcodeKind kind, RandomAccessKeys keys) {
		SceneBuilder builder = SceneBuilder.obtain();
		builder.source = kind;
		builder.size = kind.limit * 1684851929;
		if(-1 == builder.size * 888667671) {
			builder.buffer = new BitBuffer(260);
		} else if(builder.size * 888667671 == -2) {
			builder.buffer = new BitBuffer(10000);
		} else if(builder.size * 888667671 <= 18) {
			builder.buffer = new BitBuffer(20);
		} else if(builder.size * 888667671 <= 98) {
			builder.buffer = new BitBuffer(100);
		} else {
			builder.buffer = new BitBuffer(260);
		}
		builder.buffer.initCipher(keys, 547837075);
		builder.buffer.writeByte(-2128607485 * builder.source.id, 2010816486);
		builder.flags = 0;
		return builder;
	}

	public void recycle() {
		// Returns this builder to the pool under the same full-pool rule as release.
		if(poolCount * -720226131 >= SceneBuilder.pool.length) {
			return;
		}
		SceneBuilder.pool[(SceneBuilder.poolCount -= 1953240283) * -720226131 - 1] = this;
	}

	public static SceneBuilder createEmpty() {
		// Unlike the other factories, this one sets no cipher and writes no id byte, so the caller
		// fills the 5000 buffer from its start.
		SceneBuilder builder = SceneBuilder.obtain();
		builder.source = null;
		builder.size = 0;
		builder.buffer = new BitBuffer(5000);
		return builder;
	}

	/**
	 * Same steps as create. Only the trailing argument passed to writeByte differs.
	 */
	public static SceneBuilder createWithFlag(OpcodeKind kind, RandomAccessKeys keys) {
		SceneBuilder builder = SceneBuilder.obtain();
		builder.source = kind;
		builder.size = kind.limit * 1684851929;
		if(-1 == builder.size * 888667671) {
			builder.buffer = new BitBuffer(260);
		} else if(builder.size * 888667671 == -2) {
			builder.buffer = new BitBuffer(10000);
		} else if(builder.size * 888667671 <= 18) {
			builder.buffer = new BitBuffer(20);
		} else if(builder.size * 888667671 <= 98) {
			builder.buffer = new BitBuffer(100);
		} else {
			builder.buffer = new BitBuffer(260);
		}
		builder.buffer.initCipher(keys, 547837075);
		builder.buffer.writeByte(-2128607485 * builder.source.id, -985320677);
		builder.flags = 0;
		return builder;
	}

	public void recycleAlt() {
		// recycleAlt and recycleB behave exactly like recycle.
		if(poolCount * -720226131 >= SceneBuilder.pool.length) {
			return;
		}
		SceneBuilder.pool[(SceneBuilder.poolCount -= 1953240283) * -720226131 - 1] = this;
	}

	public void recycleB() {
		if(poolCount * -720226131 >= SceneBuilder.pool.length) {
			return;
		}
		SceneBuilder.pool[(SceneBuilder.poolCount -= 1953240283) * -720226131 - 1] = this;
	}

	static void clearSlot(int interfaceId, byte unused) {
		try {
			// Slot -1 and slots marked in InterfaceStore.loaded are left alone. Any other slot is
			// removed from the shared state and its scene item is cleared.
			if(-1 == interfaceId) {
				return;
			}
			if(InterfaceStore.loaded[interfaceId]) {
				return;
			}
			InterfaceStore.archive.evictGroup(interfaceId, -2129009232);
			PendingMessage.sceneItems[interfaceId] = null;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aii.j(" + ')');
		}
	}
}
