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
     * ignored1 to ignored3 are never read. Narrowing casts wrap out-of-range input: sh1 = 70000
     * stores 4464, b1 = 200 stores -56. seed and capacity are stored multiplied by fixed
     * constants.
     */
    StateInit(int seedValue, int ignored1, int ignored2, int ignored3, int sh1, int sh2, int sh3, int b1, int b2, boolean flag, int cap) {
        try {
            this.seed = 1009561227 * seedValue;
            this.firstShort = (short)sh1;
            this.secondShort = (short)sh2;
            this.thirdShort = (short)sh3;
            this.firstByte = (byte)b1;
            this.secondByte = (byte)b2;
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
