/*
 * Provides power-of-two flag constants and protected integer state for subclasses. It also holds a
 * static script handler that pops an id, finds its block and applies slot state to it.
 */
package unnamed;

public abstract class AbstractFlagged {
    public static final int FLAG_32 = 32;
    public static final int FLAG_4 = 4;
    public static final int FLAG_2 = 2;
    public static final int FLAG_16 = 16;
    protected int flagsBase;
    public static final int FLAG_256 = 256;
    public static final int FLAG_512 = 512;
    public static final int FLAG_2048 = 2048;
    public static final int FLAG_64 = 64;
    public static final int FLAG_8192 = 8192;
    public static final int FLAG_16384 = 16384;
    protected int lastFlags;
    protected int stateA = -1624829077;
    protected int stateB = 1097300343;
    protected int stateC = 1419309519;
    public static final int FLAG_4096 = 4096;
    protected int mode;
    public static final int FLAG_32768 = 32768;
    protected int countA;
    protected int countB;

    AbstractFlagged() {
        this.flagsBase = 1328115093;
        this.mode = -1799959063;
    }

    /**
     * Like the three getters below, this returns countB times the same constant, not countA, so
     * all four give the same value for a given state.
     */
    public int getCountA(int unused) {
        return -368380061 * this.countB;
    }

    public int getCountB() {
        return -368380061 * this.countB;
    }

    public int getCountC() {
        return -368380061 * this.countB;
    }

    public int getCountD() {
        return -368380061 * this.countB;
    }

    static final void pushSubtypeCount(ClientScriptState state, byte unused) {
        // The id is popped from the int stack, and the block found for it goes to SlotStateApplier
        // along with the same script state.
        SlotStateApplier.apply(ComponentLoader.findBlock(state.intStack[(state.intStackSize -= 201091009) * -40654783], (short) -10017), state, -2104711001);
    }
}
