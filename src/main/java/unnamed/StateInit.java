package unnamed;

public class StateInit {

    final boolean flagEnabled;
    final int seed;
    final short secondShort;
    final short thirdShort;
    final short firstShort;
    final byte firstByte;
    final byte secondByte;
    final int capacity;


    static ScreenMode codecTable;

    /**
     * ignored1 to ignored3 are never read. Narrowing casts wrap out-of-range input: firstShort = 70000
     * stores 4464, firstByte = 200 stores -56. seed and capacity are stored multiplied by fixed
     * constants.
     */
    StateInit(int seedValue, int ignored1, int ignored2, int ignored3, int firstShort, int secondShort, int thirdShort, int firstByte, int secondByte, boolean flag, int cap) {
        try {
            this.seed = 1009561227 * seedValue;
            this.firstShort = (short)firstShort;
            this.secondShort = (short)secondShort;
            this.thirdShort = (short)thirdShort;
            this.firstByte = (byte)firstByte;
            this.secondByte = (byte)secondByte;
            this.flagEnabled = flag;
            this.capacity = cap * -966365745;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "az.<init>(" + ')');
        }
    }

    /**
     * InterfaceStore.archive must be assigned before the arrays are sized from it; sceneItems and
     * flags share one length so they stay index-parallel. spare is not used.
     */
    public static void initArrays(GroupCache shared, GroupCache sprite, GroupCache cache, GroupCache spare, int unused) {
        try {
            InterfaceStore.archive = shared;
            ChildEntry.spriteCache = sprite;
            ClientHelper.cache = cache;
            PendingMessage.sceneItems = new ComponentTable[InterfaceStore.archive.getGroupFileCount(1961377611)];
            OpcodeInterpreter.flags = new boolean[InterfaceStore.archive.getGroupFileCount(1961377611)];
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "az.p(" + ')');
        }
    }

}
