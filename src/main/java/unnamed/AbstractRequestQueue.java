/*
 * Keeps four lists of stream nodes and the packet buffers for a request channel, and leaves the
 * transfer behaviour to subclasses through many abstract hooks. Requests enter through enqueueNode
 * or createNode. Each builds a node from the two ints and files it in highQueue when urgent or
 * readyQueue otherwise, and throws once the matching count reaches its limit. Urgent requests are
 * checked against highQueue plus lowQueue, and normal ones against readyQueue plus waitQueue. Most
 * of the count methods return one of these two sums.
 */
package unnamed;

public abstract class AbstractRequestQueue {
	
	PacketBuffer buffer;
	/**
	 * MAX_PENDING limits urgent requests, measured over highQueue plus lowQueue. MIN_PENDING
	 * limits normal requests, measured over readyQueue plus waitQueue, and hasPending uses it as
	 * its threshold.
	 */
	static final int MAX_PENDING = 100;
	static final int MIN_PENDING = 20;
	static final int BUFFER_SIZE = 512;
	static final int RETRY_COUNT = 5;
	byte state;
	ActiveList highQueue;
	PacketBuffer outBuffer;
	public volatile int tickMarker;
	ActiveList waitQueue;
	StreamBuffer headNode;
	long timestamp;
	ActiveList readyQueue;
	public volatile int phase;
	public volatile int flags;
	static final int SHIFT_BITS = 5;
	public volatile int timeout;
	ActiveList lowQueue;
	int lastIndex;
	static final int PRIORITY_LEVELS = 3;
	int headOffset;
	PacketBuffer inBuffer;
	public static VarSyncTracker sharedCache;

	AbstractRequestQueue() {
		try {
			this.highQueue = new ActiveList();
			this.lowQueue = new ActiveList();
			this.readyQueue = new ActiveList();
			this.waitQueue = new ActiveList();
			this.buffer = new PacketBuffer(6);
			this.state = 0;
			this.flags = 0;
			this.phase = 0;
			this.timeout = -1299624553;
			this.tickMarker = 1889529391;
			this.outBuffer = new PacketBuffer(5);
			this.inBuffer = new PacketBuffer(5);
			this.headOffset = 0;
			this.headNode = null;
		} catch (RuntimeException e) {
			// Failures are rethrown through ErrorReporter.wrapError with a tag naming the method.
			// The other wrapped methods here follow the same pattern.
			throw ErrorReporter.wrapError(e, "pf.<init>(" + ')');
		}
	}

	public abstract boolean isReady();

	public boolean hasPending(int dummy) {
		try {
			// True once readyQueue and waitQueue together hold at least 20 nodes, which is the
			// same point at which a non-urgent enqueue starts to throw.
			return this.pendingCount(-1695736830) >= MIN_PENDING;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "pf.e(" + ')');
		}
	}

	int pendingCount(int dummy) {
		try {
			return this.readyQueue.size((byte) 108) + this.waitQueue.size((byte) -2);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "pf.o(" + ')');
		}
	}

	StreamBuffer enqueueNode(int upper, int lower, byte type, boolean urgent) {
		// The int lower is sign-extended before the add, so a negative lower borrows from the
		// upper half. For example, upper 1 and lower -1 give (1 << 32) - 1 = 4294967295, not
		// 0x1FFFFFFFF.
		long key = (long)lower + ((long)upper << 32);
		StreamBuffer node = new StreamBuffer();
		// The node keeps the key times a fixed constant in timestamp, the type byte in readOffset
		// and the urgent flag in dirty.
		node.timestamp = -5401989501857207597L * key;
		node.readOffset = type;
		node.dirty = urgent;
		if(urgent) {
			// Urgent nodes are refused with a plain RuntimeException when the two urgent lists
			// already hold 100. In the shown code they are appended only to highQueue, even though
			// lowQueue is part of the count.
			if(this.totalPending(-2090016193) >= MAX_PENDING) {
				throw new RuntimeException();
			}

			this.highQueue.addLast(node, -1181591500);
		} else {
			// Normal nodes are refused at 20 in readyQueue plus waitQueue and otherwise go to the
			// end of readyQueue.
			if(this.pendingCount(-1455854128) >= MIN_PENDING) {
				throw new RuntimeException();
			}

			this.readyQueue.addLast(node, -582367396);
		}

		return node;
	}

	public abstract void onTick(int value);

	abstract void onEvent(int first, int second, int third);

	public abstract boolean onFlush(byte value);

	public abstract void onMessage(Object message, boolean flag, int value);

	public abstract void onState(boolean flag, byte value);

	public abstract void onSignal(int value);

	public abstract void onReset();

	public abstract void onUpdate(byte value);

	public int totalPending(int dummy) {
		try {
			return this.highQueue.size((byte) -34) + this.lowQueue.size((byte) -37);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "pf.l(" + ')');
		}
	}

	public boolean isFull() {
		// Same test as canAccept: true at 100 or more urgent nodes.
		return this.totalPending(-2107711254) >= MAX_PENDING;
	}

	int countNodes() {
		// countNodes, countWaiting and countActive return the same sum as pendingCount.
		return this.readyQueue.size((byte) -61) + this.waitQueue.size((byte) 46);
	}

	int countWaiting() {
		return this.readyQueue.size((byte) -49) + this.waitQueue.size((byte) 42);
	}

	int countActive() {
		return this.readyQueue.size((byte) 50) + this.waitQueue.size((byte) -108);
	}

	public int countPending() {
		// countPending, countQueued, countTotal and countAll return the same sum as totalPending.
		return this.highQueue.size((byte) 55) + this.lowQueue.size((byte) -26);
	}

	public int countQueued() {
		return this.highQueue.size((byte) -16) + this.lowQueue.size((byte) 25);
	}

	public abstract void onLimit(boolean flag);

	public int countTotal() {
		return this.highQueue.size((byte) -2) + this.lowQueue.size((byte) -71);
	}

	/**
	 * Same steps as enqueueNode, but the limit exceptions are also passed through
	 * ErrorReporter.wrapError.
	 */
	StreamBuffer createNode(int upper, int lower, byte type, boolean urgent, int dummy) {
		try {
			long key = (long)lower + ((long)upper << 32);
			StreamBuffer node = new StreamBuffer();
			node.timestamp = -5401989501857207597L * key;
			node.readOffset = type;
			node.dirty = urgent;
			if(urgent) {
				if(this.totalPending(-2016307471) >= MAX_PENDING) {
					throw new RuntimeException();
				}

				this.highQueue.addLast(node, -380793182);
			} else {
				if(this.pendingCount(1877280793) >= MIN_PENDING) {
					throw new RuntimeException();
				}

				this.readyQueue.addLast(node, 494977180);
			}

			return node;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "pf.p(" + ')');
		}
	}

	public boolean canAccept(int dummy) {
		try {
			// Returns true only when the urgent lists are at or above 100.
			return this.totalPending(-1978044005) >= MAX_PENDING;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "pf.a(" + ')');
		}
	}

	public int countAll() {
		return this.highQueue.size((byte) -43) + this.lowQueue.size((byte) -57);
	}

	public abstract void onOpen();

	public abstract void onClose();

	public abstract void onAck();

	public abstract void onNack();

	public abstract void onAbort();

	public abstract void onRetry();

	public abstract void onComplete();

	public abstract void onFail();

	abstract void onSeek(int first, int second);

	public abstract void onIdle();

	public abstract void onAdd(Object item, boolean flag);

	public abstract void onRemove(Object item, boolean flag);

	public abstract void onUpdateItem(Object item, boolean flag);

	public abstract void onDrop(Object item, boolean flag);

	public static void clearStaticState(int dummy) {
		try {
			// Clears the InterfaceUtil caches first, then drops AssetLoader.buffers.
			// lookupStringIndex reads that field, so it must be set again before that method runs.
			InterfaceUtil.clearCaches((byte) 122);
			AssetLoader.buffers = null;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "pf.ai(" + ')');
		}
	}
}
