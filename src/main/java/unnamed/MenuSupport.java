/*
 * Holds an immutable set of int and boolean parameters for subclasses, with each int stored in
 * scaled form, plus unrelated static helpers. searchNames filters item records by a
 * case-insensitive name match and leaves the sorted ids and a count in shared statics for later
 * reads. loadArchiveIndex is polled across calls and moves through requested, decoded and ready
 * phases. It returns false until the file is present and every decoded part reports ready, then
 * returns true for that id.
 */
package unnamed;

public abstract class MenuSupport {
    protected final int priority;
    protected final int kind;
    protected final int amount;
    protected final int offset;
    protected final int level;
    protected final int duration;
    protected final boolean enabled;
    protected final boolean visible;
    protected final int id;
    public static ResourceHandle sharedHandle;

    MenuSupport(int id, int kind, int amount, int offset, int level, int duration, boolean enabled, boolean visible, int priority) {
        try {
            // Each int field is multiplied by its own constant, so readers must decode with the
            // matching factor. Only upper bounds are clamped, so a negative amount or level is
            // stored unchanged.
            this.id = id * -1954079857;
            this.kind = kind * 1046692717;
            // clamped to the unsigned 16-bit range
            this.amount = (amount > 65535 ? 65535 : amount) * 1265276071;
            this.offset = offset * 283205327;
            // clamped to the unsigned 8-bit range
            this.level = (level > 255 ? 255 : level) * -1559668457;
            this.duration = duration * -1793742581;
            this.enabled = enabled;
            this.visible = visible;
            this.priority = priority * -1606383813;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "aax.<init>(" + ')');
        }
    }

    static final void applyCameraCommand(ClientScriptState scriptState, byte dummy) throws LoginFailure {
        try {
            // Drops two slots in one step, then reads the two values that were on top. The one
            // pushed first becomes first.
            scriptState.intStackSize -= 402182018;
            int first = scriptState.intStack[scriptState.intStackSize * -40654783];
            int second = scriptState.intStack[-40654783 * scriptState.intStackSize + 1];
            ScriptInfo.uiRenderer.m(first, second, (byte) 0);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "aax.akz(" + ')');
        }
    }

    /**
     * Case-insensitive substring search over item names. The ids go to FrameUpdater.shortBuffer
     * and the count to ObjectSpawnEvent.searchResultCount, sorted by name.
     */
    public static void searchNames(String query, boolean isMembers, byte unused) {
        try {
            // Lowercased once so that the early-return comparison and the substring test use the
            // same case-folded text.
            query = query.toLowerCase();
            Layout.version = 0;
            // Returns early when the query, the member flag and the search revisions are unchanged,
            // leaving the previous results in place.
            if (client.lastSearchRevision * -1605286019 == client.searchRevision * 152184439 && client.lastSearchMembers == isMembers
                    && query.equals(WidgetGroup.debugLabel)) {
                return;
            }
            // Query, revision and member flag are stored before the scan, so the next identical
            // call can return early.
            WidgetGroup.debugLabel = query;
            client.lastSearchRevision = 1141411843 * client.searchRevision;
            client.lastSearchMembers = isMembers;
            // Starts with room for 16 ids and doubles when full.
            short[] ids = new short[16];
            int matchCount = 0;
            for (int i = 0; i < FileCache.lookup.count * -2135959237; i++) {
                ItemComposition item = (ItemComposition) FileCache.lookup.getRecord(i, -79673556);
                // With isMembers set, only members items qualify. Items with any morph
                // id set or a nonzero dummy flag never qualify.
                if (((!isMembers || item.members)
                        && 1564493625 * item.certTemplateId == -1
                        && item.lentTemplateId * 2092806129 == -1
                        && -1 == item.boughtTemplateId * -1577498021
                        && item.dummyItem * -1869397995 == 0)
                        && item.name.toLowerCase().indexOf(query) != -1) {
                    // A 251st match aborts the search. The result array is set to null and the
                    // count to a fixed constant, so callers get no list rather than a partial one.
                    if (matchCount >= 250) {
                        ObjectSpawnEvent.searchResultCount = 1941803209;
                        FrameUpdater.shortBuffer = null;
                        return;
                    }
                    if (matchCount >= ids.length) {
                        // Doubles and copies the matches so far; for example, the 17th match grows
                        // the array from 16 to 32.
                        short[] grown = new short[ids.length * 2];
                        for (int j = 0; j < matchCount; j++) {
                            grown[j] = ids[j];
                        }
                        ids = grown;
                    }
                    ids[matchCount++] = (short) i;
                }
            }
            FrameUpdater.shortBuffer = ids;
            // The array may be longer than the count, so only the first count slots are read
            // below.
            ObjectSpawnEvent.searchResultCount = matchCount * -1941803209;
            String[] names = new String[ObjectSpawnEvent.searchResultCount * -1242794361];
            for (int i2 = 0; i2 < ObjectSpawnEvent.searchResultCount * -1242794361; i2++) {
                names[i2] = ((ItemComposition) FileCache.lookup.getRecord(ids[i2], -1722997703)).name;
            }
            // Sorts the ids in step with their names, using the names array as the keys.
            SceneHelper.sortByKeys(names, FrameUpdater.shortBuffer, 1973628605);
        } catch (RuntimeException runtimeException) {
            throw ErrorReporter.wrapError(runtimeException, "aax.mr(" + ')');
        }
    }

    public static void clearPendingTarget(byte dummy) {
        try {
            SceneRenderer.minimapSprite = null;
            SceneRenderer.currentPlane = 1923091919;
        } catch (RuntimeException runtimeException) {
            throw ErrorReporter.wrapError(runtimeException, "aax.a(" + ')');
        }
    }

    public static boolean loadArchiveIndex(int archiveId, int dummy) {
        try {
            // A different id, or no phase yet, resets the state and restarts at the requested
            // phase. Repeating a call with the same id resumes where the last call stopped.
            if (archiveId != 454426971 * GameState2.loadedId || null == LoadPhase.current) {
                ComponentKind.resetPlayerState(1172895527);
                LoadPhase.current = LoadPhase.REQUESTED;
                GameState2.loadedId = archiveId * 1406813907;
            }
            if (LoadPhase.REQUESTED == LoadPhase.current) {
                byte[] data = ModelCache3.sharedStore.readOnlyFile(archiveId, 2072003742);
                // A null read means the file is not available yet. The phase stays at requested,
                // so the next call retries.
                if (data == null) {
                    return false;
                }
                PacketBuffer buffer = new PacketBuffer(data);
                // Sections are read in a fixed order: header, a byte-counted list appended to the
                // pending queue, then five arrays each with a smart-short count. Changing the
                // order breaks decoding.
                DataSource.readHeader(buffer, -1893164864);
                int count0 = buffer.readUnsignedByte(-632988315);
                for (int i = 0; i < count0; i++) {
                    GameState2.pendingQueue.linkLast(new PackedPosition(buffer), (byte) 3);
                }
                int count5 = buffer.readSmartShortOffset((byte) -101);
                GameState2.defs = new RegionTiles[count5];
                for (int i2 = 0; i2 < count5; i2++) {
                    GameState2.defs[i2] = new RegionTiles(buffer);
                }
                int count1 = buffer.readSmartShortOffset((byte) -72);
                GameState2.sequences = new ModelRequest[count1];
                for (int i3 = 0; i3 < count1; i3++) {
                    GameState2.sequences[i3] = new ModelRequest(buffer, i3);
                }
                int count2 = buffer.readSmartShortOffset((byte) -127);
                GameState2.skins = new EntityLocation[count2];
                for (int i4 = 0; i4 < count2; i4++) {
                    GameState2.skins[i4] = new EntityLocation(buffer);
                }
                int count3 = buffer.readSmartShortOffset((byte) 24);
                GameState2.models = new FrameGroup[count3];
                for (int i5 = 0; i5 < count3; i5++) {
                    GameState2.models[i5] = new FrameGroup(buffer);
                }
                int count4 = buffer.readSmartShortOffset((byte) 9);
                GameState2.widgets = new BaseWidget[count4];
                for (int i6 = 0; i6 < count4; i6++) {
                    GameState2.widgets[i6] = ObjectEntry.readEntry(buffer, 56425859);
                }
                LoadPhase.current = LoadPhase.DECODED;
            }
            if (LoadPhase.DECODED == LoadPhase.current) {
                // Every sequence, widget and skin is checked without stopping at the first one
                // that is not ready, so each gets its readiness call on every poll.
                boolean allReady = true;
                ModelRequest[] sequences = GameState2.sequences;
                for (int i7 = 0; i7 < sequences.length; i7++) {
                    if (!sequences[i7].isReady((byte) 95)) {
                        allReady = false;
                    }
                }
                BaseWidget[] widgets = GameState2.widgets;
                for (int i8 = 0; i8 < widgets.length; i8++) {
                    if (!widgets[i8].canAccept(-19370648)) {
                        allReady = false;
                    }
                }
                EntityLocation[] skins = GameState2.skins;
                for (int i9 = 0; i9 < skins.length; i9++) {
                    if (!skins[i9].allReady(123648093)) {
                        allReady = false;
                    }
                }
                if (!allReady) {
                    return false;
                }
                // Once ready, later calls with the same id skip straight to returning true.
                LoadPhase.current = LoadPhase.READY;
            }
            return true;
        } catch (RuntimeException runtimeException) {
            throw ErrorReporter.wrapError(runtimeException, "aax.p(" + ')');
        }
    }
}
