/*
 * Holds a set of per-instance settings that are clamped and scaled when constructed, plus static
 * helpers that share client-wide state. filterByName rebuilds a sorted list of matching item
 * indexes only when its inputs change from the previous call. loadArchive is a staged loader meant
 * to be called repeatedly: it requests and decodes the archive, then polls the decoded parts until
 * all report ready. runScriptOp pops a key and value from a script's int stack into a shared
 * store.
 */
package unnamed;

public abstract class ListFilterBase {

    protected int originX;
    protected int height;
    protected int depth;
    protected int alpha;
    protected boolean primary;
    protected int slot;
    protected int delay;
    protected int flags;
    protected boolean secondary;
    public static EntryTable entryTable;

    /**
     * Height is capped at 65535 and alpha at 255 before scaling, so a height of 70000 is stored as
     * 65535 times its constant; there is no lower clamp, so negative values pass through
     * unchanged.
     */
    ListFilterBase(int slot, int originX, int height, int depth, int alpha, int flags, boolean primary, boolean secondary, int delay) {
        this.slot = slot * -1954079857;
        this.originX = originX * 1046692717;
        this.height = 1265276071 * (height > 65535 ? 65535 : height);
        this.depth = depth * 283205327;
        this.alpha = -1559668457 * (alpha > 255 ? 255 : alpha);
        this.flags = -1793742581 * flags;
        this.primary = primary;
        this.secondary = secondary;
        this.delay = -1606383813 * delay;
    }

    /**
     * After the stack size shrinks, the two ints at the new top are read: the lower slot is the
     * key and the slot above it is the value.
     */
    static final void runScriptOp(ClientScriptState state, byte flag) throws ScriptOpException {
        state.intStackSize -= 402182018;
        int key = state.intStack[state.intStackSize * -40654783];
        int value = state.intStack[-40654783 * state.intStackSize + 1];
        CacheEntry.store.put(key, value, (byte) 0);
    }

    /**
     * Case-insensitive substring search over all entries. It leaves the matching indexes, sorted
     * by name, in FrameUpdater.shortBuffer.
     */
    public static void filterByName(String query, boolean membersOnly, byte flag) {
        String lowerQuery = query.toLowerCase();
        // The cursor is reset on every call, even when the cached results are reused.
        GameApplet.searchCursor = 0;
        // All three inputs must match the last call: the search revision, the membersOnly flag and
        // the lowered query.
        if (client.lastSearchRevision * -1605286019 == client.searchRevision * 152184439 && membersOnly == client.strictFilter && lowerQuery.equals(WidgetGroup.debugLabel)) {
            // Same filter as last time; the previous results still apply.
        } else {
            // The cache keys are updated before the scan, so a scan abandoned at the match cap
            // still counts as the cached result, and an identical repeat call leaves shortBuffer
            // null.
            WidgetGroup.debugLabel = lowerQuery;
            client.lastSearchRevision = 1141411843 * client.searchRevision;
            client.strictFilter = membersOnly;
            // The result buffer starts with room for 16 indexes and doubles whenever it fills.
            short[] ids = new short[16];
            int count = 0;

            for (int index = 0; index < FileCache.lookup.count * -2135959237; ++index) {
                ItemComposition entry = (ItemComposition) FileCache.lookup.getRecord(index, -79673556);
                // Only items with no cert, lent or bought template (all -1) and dummyItem 0 are
                // candidates. membersOnly also requires members.
                if ((!membersOnly || entry.members) && 1564493625 * entry.certTemplateId == -1 && 2092806129 * entry.lentTemplateId == -1 && -1 == entry.boughtTemplateId * -1577498021 && entry.dummyItem * -1869397995 == 0) {
                    String entryName = entry.name.toLowerCase();
                    int matchIndex = entryName.indexOf(lowerQuery);
                    if (matchIndex != -1) {
                        // The 251st match abandons the search: shortBuffer becomes null and the
                        // counter is set to a fixed value instead of a match count.
                        if (count >= 250) {
                            SearchCountTask.sharedCounter = 1941803209;
                            FrameUpdater.shortBuffer = null;
                            return;
                        }

                        if (count >= ids.length) {
                            // Capacity grows 16, 32, 64 and so on; only the first count entries
                            // are copied.
                            short[] grown = new short[2 * ids.length];

                            for (int i = 0; i < count; ++i) {
                                grown[i] = ids[i];
                            }

                            ids = grown;
                        }

                        ids[count++] = (short) index;
                    }
                }
            }

            // shortBuffer is the ids array itself, so the sort below reorders these indexes in
            // place.
            FrameUpdater.shortBuffer = ids;
            SearchCountTask.sharedCounter = -1941803209 * count;
            // The loop bound reads the stored count back, so names lines up one-to-one with the
            // first count ids.
            String[] names = new String[SearchCountTask.sharedCounter * -1242794361];

            for (int i = 0; i < SearchCountTask.sharedCounter * -1242794361; ++i) {
                ItemComposition entry = (ItemComposition) FileCache.lookup.getRecord(ids[i], -1722997703);
                names[i] = entry.name;
            }

            // The names act as keys, and shortBuffer is rearranged to follow their sorted order.
            SceneHelper.sortByKeys(names, FrameUpdater.shortBuffer, 1973628605);
        }
    }

    /**
     * Drops the cached minimap sprite and sets the current plane to a fixed value.
     */
    public static void clearCurrentList(byte flag) {
        SceneRenderer.minimapSprite = null;
        SceneRenderer.currentPlane = 1923091919;
    }

    /**
     * Returns true only once the archive has reached READY; callers are expected to poll it until
     * then.
     */
    public static boolean loadArchive(int archiveId, int flag) {
        // A different archive id, or no phase at all, resets player state and restarts the load at
        // REQUESTED.
        if (archiveId != 454426971 * GameState2.loadedId || null == LoadPhase.current) {
            ComponentKind.resetPlayerState(1172895527);
            LoadPhase.current = LoadPhase.REQUESTED;
            GameState2.loadedId = 1406813907 * archiveId;
        }

        int value;
        if (LoadPhase.REQUESTED == LoadPhase.current) {
            byte[] data = ResourceCache.archiveStore.getFile(archiveId, 2072003742);
            // Missing data leaves the phase at REQUESTED, so the next call fetches it again.
            if (data == null) {
                return false;
            }
            ArchiveBuffer buffer = new ArchiveBuffer(data);
            // Fields are read in a fixed sequence (header, a byte-counted list of records, then
            // five smart-short-counted arrays), so reordering these reads would misread everything
            // after them.
            ScriptState.readHeader(buffer, -1893164864);
            value = buffer.getUnsignedByte(-632988315);

            int modelCount;
            for (modelCount = 0; modelCount < value; ++modelCount) {
                GameState2.listHead.add(new ArchiveRecord(buffer), (byte) 3);
            }

            modelCount = buffer.getSmartShortSigned((byte) -101);
            GameState2.defs = new RegionTiles[modelCount];

            int loaderCount;
            for (loaderCount = 0; loaderCount < modelCount; ++loaderCount) {
                GameState2.defs[loaderCount] = new RegionTiles(buffer);
            }

            loaderCount = buffer.getSmartShortSigned((byte) -72);
            GameState2.sequences = new ModelRequest[loaderCount];

            int objectCount;
            for (objectCount = 0; objectCount < loaderCount; ++objectCount) {
                GameState2.sequences[objectCount] = new ModelRequest(buffer, objectCount);
            }

            objectCount = buffer.getSmartShortSigned((byte) -127);
            GameState2.skins = new SceneObject[objectCount];

            int pathCount;
            for (pathCount = 0; pathCount < objectCount; ++pathCount) {
                GameState2.skins[pathCount] = new SceneObject(buffer);
            }

            pathCount = buffer.getSmartShortSigned((byte) 24);
            GameState2.models = new ModelPath[pathCount];

            int taskCount;
            for (taskCount = 0; taskCount < pathCount; ++taskCount) {
                GameState2.models[taskCount] = new ModelPath(buffer);
            }

            taskCount = buffer.getSmartShortSigned((byte) 9);
            GameState2.widgets = new BaseWidget[taskCount];

            for (int i = 0; i < taskCount; ++i) {
                GameState2.widgets[i] = ObjectEntry.readEntry(buffer, 56425859);
            }

            LoadPhase.current = LoadPhase.DECODED;
        }

        if (LoadPhase.DECODED == LoadPhase.current) {
            // Every element in all three arrays is checked, with no early exit, so each readiness
            // call runs on every poll.
            value = 1;
            ModelRequest[] loaderArray = GameState2.sequences;

            for (int i = 0; i < loaderArray.length; ++i) {
                if (!loaderArray[i].isReady((byte) 95)) {
                    value = 0;
                }
            }

            BaseWidget[] taskArray = GameState2.widgets;

            for (int i = 0; i < taskArray.length; ++i) {
                if (!taskArray[i].canAccept(-19370648)) {
                    value = 0;
                }
            }

            SceneObject[] objectArray = GameState2.skins;

            for (int i = 0; i < objectArray.length; ++i) {
                if (!objectArray[i].isDefinitionReady(123648093)) {
                    value = 0;
                }
            }

            // While anything is not ready the phase stays DECODED, and later calls skip straight
            // back to this check.
            if (value == 0) {
                return false;
            }

            LoadPhase.current = LoadPhase.READY;
        }

        return true;
    }
}
