package unnamed;

/**
 * Builds one outgoing message: an opcode kind, a ciphered buffer and flags. Instances are recycled
 * through a fixed pool of 300.
 */
public class SceneBuilder extends CachedNode {

	static int poolCount = 0;

	static SceneBuilder[] pool = new SceneBuilder[300];

	int size;
	OpcodeKind source;
	public BitBuffer buffer;
	public int flags;

	static SceneBuilder obtain() {
		// If the pool is empty, a new builder is created. Otherwise the count is lowered and the
		// slot at the new top is returned.
		if(poolCount * -720226131 == 0) {
			return new SceneBuilder();
		} else {
			return SceneBuilder.pool[(poolCount -= -1953240283) * -720226131];
		}
	}


	public void release(byte arg0) {
		try {
			// When the pool is full, this builder is simply dropped. The count is raised first, so
			// the builder lands at the old top index.
			if(poolCount * -720226131 >= SceneBuilder.pool.length) {
				return;
			}
			SceneBuilder.pool[(SceneBuilder.poolCount -= 1953240283) * -720226131 - 1] = this;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrapError(runtimeexception, "aii.o(" + ')');
		}
	}

	SceneBuilder() {
		try {
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrapError(runtimeexception, "aii.<init>(" + ')');
		}
	}

	public static SceneBuilder create(OpcodeKind arg0, RandomAccessKeys arg1) {
		SceneBuilder arg2 = SceneBuilder.obtain();
		arg2.source = arg0;
		arg2.size = arg0.limit * 1684851929;
		// The buffer size follows the kind's limit: -1 gives 260, -2 gives 10000, up to 18 gives
		// 20, up to 98 gives 100, and anything larger gives 260.
		if(-1 == arg2.size * 888667671) {
			arg2.buffer = new BitBuffer(260);
		} else if(arg2.size * 888667671 == -2) {
			arg2.buffer = new BitBuffer(10000);
		} else if(arg2.size * 888667671 <= 18) {
			arg2.buffer = new BitBuffer(20);
		} else if(arg2.size * 888667671 <= 98) {
			arg2.buffer = new BitBuffer(100);
		} else {
			arg2.buffer = new BitBuffer(260);
		}
		// The keys are attached before the id byte, which is always the first byte written. flags
		// is cleared because the instance may carry state from an earlier use.
		arg2.buffer.initCipher(arg1, 547837075);
		arg2.buffer.writeByte(-2128607485 * arg2.source.id, -279765241);
		arg2.flags = 0;
		return arg2;
	}

	public static SceneBuilder createShared(OpcodeKind arg0, RandomAccessKeys arg1) {
		SceneBuilder arg2 = SceneBuilder.obtain();
		arg2.source = arg0;
		arg2.size = arg0.limit * 1684851929;
		if(-1 == arg2.size * 888667671) {
			arg2.buffer = new BitBuffer(260);
		} else if(arg2.size * 888667671 == -2) {
			arg2.buffer = new BitBuffer(10000);
		} else if(arg2.size * 888667671 <= 18) {
			arg2.buffer = new BitBuffer(20);
		} else if(arg2.size * 888667671 <= 98) {
			arg2.buffer = new BitBuffer(100);
		} else {
			arg2.buffer = new BitBuffer(260);
		}
		arg2.buffer.initCipher(arg1, 547837075);
		arg2.buffer.writeByte(-2128607485 * arg2.source.id, 2010816486);
		arg2.flags = 0;
		return arg2;
	}

	public void recycle() {
		if(poolCount * -720226131 >= SceneBuilder.pool.length) {
			return;
		}
		SceneBuilder.pool[(SceneBuilder.poolCount -= 1953240283) * -720226131 - 1] = this;
	}

	public static SceneBuilder createEmpty() {
		// Has no kind, no cipher and no id byte, and uses a fixed buffer of 5000. flags is not
		// reset here.
		SceneBuilder arg0 = SceneBuilder.obtain();
		arg0.source = null;
		arg0.size = 0;
		arg0.buffer = new BitBuffer(5000);
		return arg0;
	}

	public static SceneBuilder createWithFlag(OpcodeKind arg0, RandomAccessKeys arg1) {
		SceneBuilder arg2 = SceneBuilder.obtain();
		arg2.source = arg0;
		arg2.size = arg0.limit * 1684851929;
		if(-1 == arg2.size * 888667671) {
			arg2.buffer = new BitBuffer(260);
		} else if(arg2.size * 888667671 == -2) {
			arg2.buffer = new BitBuffer(10000);
		} else if(arg2.size * 888667671 <= 18) {
			arg2.buffer = new BitBuffer(20);
		} else if(arg2.size * 888667671 <= 98) {
			arg2.buffer = new BitBuffer(100);
		} else {
			arg2.buffer = new BitBuffer(260);
		}
		arg2.buffer.initCipher(arg1, 547837075);
		arg2.buffer.writeByte(-2128607485 * arg2.source.id, -985320677);
		arg2.flags = 0;
		return arg2;
	}

	public void recycleAlt() {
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

	static void clearSlot(int arg0, byte unused) {
		try {
			// Slot -1 and slots marked in InterfaceStore.loaded are left alone. Any other slot is
			// removed from the shared state and its scene item is cleared.
			if(-1 == arg0) {
				return;
			}
			if(InterfaceStore.loaded[arg0]) {
				return;
			}
			InterfaceStore.archive.evictGroup(arg0, -2129009232);
			PendingMessage.sceneItems[arg0] = null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrapError(runtimeexception, "aii.j(" + ')');
		}
	}
}
