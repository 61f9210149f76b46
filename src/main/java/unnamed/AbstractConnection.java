/*
 * Keeps outgoing messages in two priority tiers and leaves the transport to subclasses through
 * abstract methods. Each tier is split over two NodeQueue instances. createPacket builds a
 * QueuedMessage from a two-int key and a type byte. It appends the message to highQueueA when
 * urgent or to lowQueueA otherwise, and throws a RuntimeException once that tier's backlog reaches
 * its limit. Every backlog getter sums the counts of one tier's two queues, and the boolean checks
 * compare that sum with LOW_LIMIT or HIGH_LIMIT.
 */
package unnamed;

public abstract class AbstractConnection {

    PacketBuffer headerBuffer;
    /**
     * The backlog checks compare against these limits.
     */
    static final int HIGH_LIMIT = 100;
    static final int LOW_LIMIT = 20;
    static final int BUFFER_SIZE = 512;
    static final int MAX_RETRIES = 5;
    byte mode;
    /**
     * Created here, while the low queues are created in the constructor; all four exist before any
     * count call can run.
     */
    NodeQueue highQueueA = new NodeQueue();
    PacketBuffer lowBuffer;
    public volatile int protocolVersion;
    NodeQueue lowQueueB;
    QueuedMessage pending;
    long lastActivity;
    NodeQueue lowQueueA;
    public volatile int pendingCount;
    public volatile int errorCount;
    static final int MAX_PENDING = 5;
    public volatile int lastId;
    NodeQueue highQueueB = new NodeQueue();
    int flushCount;
    static final int MAX_FLUSHES = 3;
    int writeCount;
    PacketBuffer highBuffer;
    public static SharedStream sharedStream;

    /**
     * The header buffer is 6 bytes and the two tier buffers are 5 bytes each; lastId and
     * protocolVersion start at fixed values.
     */
    AbstractConnection() {
        this.lowQueueA = new NodeQueue();
        this.lowQueueB = new NodeQueue();
        this.headerBuffer = new PacketBuffer(6);
        this.mode = 0;
        this.errorCount = 0;
        this.pendingCount = 0;
        this.lastId = -1299624553;
        this.protocolVersion = 1889529391;
        this.lowBuffer = new PacketBuffer(5);
        this.highBuffer = new PacketBuffer(5);
        this.writeCount = 0;
        this.pending = null;
    }

    public abstract boolean isConnected();

    public boolean hasLowPriorityBacklog(int unused) {
        // True once the low tier holds 20 or more messages, for example 15 in lowQueueA plus 5 in
        // lowQueueB.
        return this.getLowBacklog(-1695736830) >= LOW_LIMIT;
    }

    int getLowBacklog(int unused) {
        // createPacket only adds to lowQueueA, but anything held in lowQueueB still counts against
        // LOW_LIMIT.
        return this.lowQueueA.count((byte) 108) + this.lowQueueB.count((byte) -2);
    }

    public abstract void flushPacket(int value);

    abstract void writeRaw(int first, int second, int third);

    public abstract boolean isWritable(byte flag);

    public abstract void queueMessage(Object message, boolean urgent, int value);

    public abstract void setBlocking(boolean blocking, byte b);

    public abstract void setTimeout(int timeout);

    public abstract void reset();

    public abstract void close(byte reason);

    public int getHighBacklog(int unused) {
        return this.highQueueA.count((byte) -34) + this.highQueueB.count((byte) -37);
    }

    public boolean isHighBacklogFull() {
        return this.getHighBacklog(-2107711254) >= HIGH_LIMIT;
    }

    int countLowBacklogB() {
        return this.lowQueueA.count((byte) -61) + this.lowQueueB.count((byte) 46);
    }

    int countLowBacklogC() {
        return this.lowQueueA.count((byte) -49) + this.lowQueueB.count((byte) 42);
    }

    int countLowBacklogD() {
        return this.lowQueueA.count((byte) 50) + this.lowQueueB.count((byte) -108);
    }

    /**
     * Despite its name, this adds only the two high queues; the pending field is not included.
     */
    public int getHighBacklogWithPending() {
        return this.highQueueA.count((byte) 55) + this.highQueueB.count((byte) -26);
    }

    public int getHighBacklogAlt() {
        return this.highQueueA.count((byte) -16) + this.highQueueB.count((byte) 25);
    }

    public abstract void setEnabled(boolean enabled);

    public int getHighBacklogTotal() {
        return this.highQueueA.count((byte) -2) + this.highQueueB.count((byte) -71);
    }

    /**
     * The low int is sign-extended before the add, so low = -1 with high = 1 gives a key of
     * 4294967295 rather than 8589934591. The product on the next line wraps on overflow.
     */
    QueuedMessage createPacket(int high, int low, byte type, boolean urgent, int unused) {
        // the first argument forms the upper 32 bits of the key
        long key = (long) low + ((long) high << 32);
        QueuedMessage message = new QueuedMessage();
        message.key = -5401989501857207597L * key;
        message.type = type;
        message.urgent = urgent;
        if (message.urgent) {
            // The limit is checked before the add, so a full tier throws and the new message is
            // never queued. This caps urgent messages at 100 across both high queues.
            if (this.getHighBacklog(-2016307471) >= HIGH_LIMIT) {
                throw new RuntimeException();
            }

            this.highQueueA.add(message, -380793182);
        } else {
            // The same guard for the low tier, capping it at 20 messages across lowQueueA and
            // lowQueueB.
            if (this.getLowBacklog(1877280793) >= LOW_LIMIT) {
                throw new RuntimeException();
            }

            this.lowQueueA.add(message, 494977180);
        }

        return message;
    }

    public boolean isHighBacklogFullAlt(int unused) {
        return this.getHighBacklog(-1978044005) >= HIGH_LIMIT;
    }

    public int getHighBacklogCount() {
        return this.highQueueA.count((byte) -43) + this.highQueueB.count((byte) -57);
    }

    public abstract void flush();

    public abstract void poll();

    public abstract void shutdown();

    public abstract void start();

    public abstract void stop();

    public abstract void clear();

    public abstract void processQueue();

    public abstract void tick();

    abstract void setRange(int min, int max);

    public abstract void sync();

    public abstract void enqueueA(Object message, boolean urgent);

    public abstract void enqueueB(Object message, boolean urgent);

    public abstract void enqueueC(Object message, boolean urgent);

    public abstract void enqueueD(Object message, boolean urgent);

    /**
     * Clears the ScriptOps4 caches and drops ProgressTracker's shared array; the argument is
     * ignored.
     */
    public static void resetShared(int i) {
        ScriptOps4.clearCaches((byte) 122);
        ProgressTracker.sharedArray = null;
    }
}
