/*
 * Holds static helpers: three script instruction handlers that read and write the int stack of a
 * ClientScriptState, an ASCII letter-or-digit test, and a pass over a level, x, y grid of tiles.
 * That pass calls setCapacity on each attached object implementing TileListener. The constructor
 * throws, so the class is used only through its static members.
 */
package unnamed;

public class GameUtil {

    public static final int CONSTANT_15 = 15;
    public static final int CONSTANT_20 = 20;
    public static final int CONSTANT_2 = 2;
    public static final int CONSTANT_4 = 4;
    public static final int CONSTANT_6 = 6;
    public static final int CONSTANT_25 = 25;
    public static final int CONSTANT_22 = 22;
    public static final int CONSTANT_19 = 19;
    public static final int CONSTANT_8 = 8;
    public static final int CONSTANT_5 = 5;
    public static final int CONSTANT_24 = 24;
    public static final int CONSTANT_26 = 26;
    public static final int CONSTANT_1 = 1;
    public static final int CONSTANT_13 = 13;
    public static final int CONSTANT_9 = 9;
    public static final int CONSTANT_21 = 21;
    public static final int CONSTANT_29 = 29;
    public static final int CONSTANT_23 = 23;
    public static final int CONSTANT_10 = 10;
    public static final int CONSTANT_14 = 14;
    public static final int CONSTANT_7 = 7;
    public static final int CONSTANT_17 = 17;
    public static final int CONSTANT_16 = 16;
    public static final int CONSTANT_3 = 3;
    public static final int CONSTANT_27 = 27;
    public static final int CONSTANT_11 = 11;
    static int openMenuY;

    GameUtil() throws Throwable {
        throw new Error();
    }

    static final void executeMapLoad(ClientScriptState state, byte unused) {
        // Lowers intStackSize by a fixed step, then reads the entry at intStackSize * -40654783
        // and the two after it; all three are consumed and nothing is pushed.
        state.intStackSize -= 603273027;
        int packedId = state.intStack[state.intStackSize * -40654783];
        int firstValue = state.intStack[-40654783 * state.intStackSize + 1];
        int secondValue = state.intStack[state.intStackSize * -40654783 + 2];
        ServerHostResolver.load(packedId, (short) -26939);
        // The high 16 bits of packedId index objectTypes and the low 16 bits are passed on
        // separately, so 0x00030005 selects objectTypes[3] with 5; ServerHostResolver.load
        // receives the same id before the spawn.
        MapObjectSpawner.spawn(ObjectTypeRegistry.objectTypes[packedId >>> 16], packedId & 0xffff, firstValue, secondValue, state.useSecondary, state, -945392287);
    }

    static final void executeCheckValue(ClientScriptState state, short unused) {
        // Pops one value, then adds the same step back, so intStackSize ends where it began and
        // the result is written at the converted index minus one.
        int value = state.intStack[(state.intStackSize -= 201091009) * -40654783];
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ResourceEntry.countMissingSlots(value, false, (byte) -78);
    }

    static final void executePushFlag(ClientScriptState state, int unused) {
        // Pushes 1 when ModelCache.enabled is set and 0 otherwise, growing intStackSize by one
        // step.
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ModelCache.enabled ? 1 : 0;
    }

    public static boolean isAlphanumeric(char c, int filter) {
        // Returns true only for ASCII 0-9, A-Z and a-z; '_' or an accented letter gives false.
        return c >= '0' && c <= '9' ? true : (c >= 'A' && c <= 'Z' ? true : c >= 'a' && c <= 'z');
    }

    static void notifyTileListeners(Tile2[][][] tiles, int unused) {
        // Each column's length is read separately, so columns of different lengths are walked
        // fully; null tiles are skipped.
        for (int level = 0; level < tiles.length; level++) {
            Tile2[][] layer = tiles[level];
            for (int x = 0; x < layer.length; x++) {
                for (int y = 0; y < layer[x].length; y++) {
                    Tile2 tile = layer[x][y];
                    if (tile != null) {
                        // Each of the five fixed slots and each entity in the list is checked, and
                        // each slot kind passes its own fixed argument to setCapacity.
                        if (tile.primaryWall instanceof TileListener) {
                            ((TileListener) tile.primaryWall).setCapacity(-959162310);
                        }
                        if (tile.secondaryWall instanceof TileListener) {
                            ((TileListener) tile.secondaryWall).setCapacity(686590270);
                        }
                        if (tile.primaryDecoration instanceof TileListener) {
                            ((TileListener) tile.primaryDecoration).setCapacity(-297654371);
                        }
                        if (tile.secondaryDecoration instanceof TileListener) {
                            ((TileListener) tile.secondaryDecoration).setCapacity(752247230);
                        }
                        if (tile.groundDecoration instanceof TileListener) {
                            ((TileListener) tile.groundDecoration).setCapacity(-594688133);
                        }
                        // Follows next links until null; an empty list does nothing.
                        for (Pool node = tile.entities; node != null; node = node.next) {
                            BoundedTarget item = node.target;
                            if (item instanceof TileListener) {
                                ((TileListener) item).setCapacity(-226056599);
                            }
                        }
                    }
                }
            }
        }
    }
}
