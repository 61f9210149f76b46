/*
 * Stores spawn parameters, narrowing int arguments to short and byte fields, and stores id and
 * delay multiplied by constants. initCaches assigns three GroupCache stores and sizes the operand
 * and loaded arrays from the first store's subgroup count.
 */
package unnamed;

public class SpawnConfig {
    boolean flag;
    int id;
    short shortA;
    short shortB;
    short shortC;
    byte byteA;
    byte byteB;
    int delay;
    static InputMode2 inputMode;

    SpawnConfig(int id, int firstUnused, int secondUnused, int thirdUnused, int shortC, int shortA, int shortB, int byteA, int byteB, boolean flag, int delay) {
        this.id = id * 1009561227;
        // The casts keep only the low 16 or 8 bits; for example, 70000 cast to short becomes 4464.
        this.shortC = (short) shortC;
        this.shortA = (short) shortA;
        this.shortB = (short) shortB;
        this.byteA = (byte) byteA;
        this.byteB = (byte) byteB;
        this.flag = flag;
        this.delay = delay * -966365745;
    }

    public static void initCaches(GroupCache first, GroupCache second, GroupCache third, GroupCache fourth, int dummy) {
        PrimaryStore.requirement = first;
        SecondaryStore.requirement = second;
        TertiaryStore.requirement = third;
        // Both arrays take their length from the first cache, so ComponentCache.operands and
        // LoadFlags.loaded stay index-aligned. PrimaryStore.requirement must be assigned before
        // these two lines run.
        ComponentCache.operands = new ScriptOperand[PrimaryStore.requirement.getSubGroupCount(1961377611)];
        LoadFlags.loaded = new boolean[PrimaryStore.requirement.getSubGroupCount(1961377611)];
    }
}
