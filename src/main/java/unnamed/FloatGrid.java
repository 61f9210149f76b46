/*
 * A float array grid that reports its extents through the FrameListener methods, and it also hosts
 * static helpers for client script stacks and table loading. width and height are stored through
 * fixed multipliers, and every getter multiplies again. getBottom, getRight, getWidth and getLeft
 * all read height, while getTop, getDepth and getHeight read width. onStart, onStop and onTick do
 * nothing. The script helpers take their arguments from ClientScriptState stacks and write a
 * result back; any RuntimeException is rethrown as the value ErrorReporter.wrapError returns,
 * tagged with a short label.
 */
package unnamed;

public class FloatGrid implements FrameListener {

    int width;
    int height;
    float[] cells;

    @Override
    public int getBottom() {
        return this.height * 1809733669;
    }

    @Override
    public int getTop() {
        try {
            return 1300153587 * this.width;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "be.p(" + ')');
        }
    }

    @Override
    public int getRight() {
        return this.height * 1809733669;
    }

    @Override
    public void onStart() {
        try {
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "be.a(" + ')');
        }
    }

    @Override
    public int getDepth() {
        return 1300153587 * this.width;
    }

    FloatGrid(int width, int height) {
        try {
            this.width = width * -1477708741;
            this.height = 1878918061 * height;
            // The length uses the same two expressions that getWidth and getHeight return, so
            // cells holds one float per reported cell. A negative product throws
            // NegativeArraySizeException, which the catch wraps.
            this.cells = new float[1809733669 * this.height * (1300153587 * this.width)];
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "be.<init>(" + ')');
        }
    }

    @Override
    public int getWidth() {
        return this.height * 1809733669;
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onTick() {
    }

    @Override
    public int getHeight() {
        return 1300153587 * this.width;
    }

    @Override
    public int getLeft() {
        try {
            return this.height * 1809733669;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "be.e(" + ')');
        }
    }


    /**
     * Chooses the LayerManager.layerManager implementation from playerStats.owner: FIRST gives a
     * ThreadedAudioOutput and SECOND a TickedCacheDriver. Any other owner, null included, throws
     * before anything is assigned, so the old layerManager stays in place. codecIndex is not read.
     */
    public static void initCodec(PlayerStats playerStats, int codecIndex) {
        try {
            if (playerStats.owner == LoginMode.FIRST) {
                LayerManager.layerManager = new ThreadedAudioOutput(playerStats);
            }
            else {
                if (playerStats.owner != LoginMode.SECOND) {
                    throw new RuntimeException();
                }
                LayerManager.layerManager = new TickedCacheDriver(playerStats);
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "be.p(" + ')');
        }
    }

    static EventDispatcher gridState;

    /**
     * Pops a string and three ints, loads the asset named by the middle int from FontLoader's
     * metrics archive, and pushes the string that the asset's evaluate returns for the text.
     */
    static final void pushStringResult(ClientScriptState state, byte dummy) {
        try {
            String text = (String)state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485];
            // The first int is read at the decremented intStackSize, the asset id one slot above
            // it and the third argument two slots above it.
            int firstArg = state.intStack[((state.intStackSize -= 603273027) * -40654783)];
            int assetId = state.intStack[1 + state.intStackSize * -40654783];
            int thirdArg = state.intStack[2 + state.intStackSize * -40654783];
            ArchiveEntry container = LoadingStage.loadAsset(FontLoader.instance.metricsArchive, assetId, 0, (byte)1);
            String result = container.evaluate(text, firstArg, AssetLoader.buffers, thirdArg, -728230524);
            // Adding the same constant back returns objectStackSize to its value before the pop,
            // and the result goes one below that; a null result from evaluate is stored as the
            // empty string.
            state.objectStack[((state.objectStackSize += 1516150619) * -1930397485) - 1] = null != result ? result : "";
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "be.adh(" + ')');
        }
    }

    /**
     * Reads a definition id, an entry id and a value from the int stack, loads the definition from
     * DefinitionLoader.phrases, and pushes what getValueAt returns for that entry and value.
     */
    static final void invokeApiCall(ClientScriptState state, int dummy) {
        try {
            state.intStackSize -= 603273027;
            int definitionId = state.intStack[state.intStackSize * -40654783];
            int entryId = state.intStack[state.intStackSize * -40654783 + 1];
            int value = state.intStack[state.intStackSize * -40654783 + 2];
            Array2 definition = DefinitionLoader.phrases.loadDefinition(definitionId, -2048625150);
            // Throws when the entry's mode typeCode is not zero after its multiplier, so
            // getValueAt is reached only for entries that pass this check.
            if (0 != definition.getModeAt(entryId, (byte)-66).typeCode * 8919849) {
                throw new RuntimeException("");
            }
            // intStackSize is advanced by a different constant than the one subtracted at the pop,
            // and the result goes into the slot just below the new size.
            state.intStack[((state.intStackSize += 201091009) * -40654783) - 1] = definition.getValueAt(entryId, value, (short)6281);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "be.agn(" + ')');
        }
    }

    /**
     * Reads an id/value table from file 1 of the group called name and returns an empty table when
     * the name has no group (-1) or the file bytes are null. The layout is an unsigned short entry
     * count, then for each entry an int id, an unsigned short value and an unsigned byte hidden
     * flag.
     */
    public static IdValueTable loadTable(GroupCache cache, String name, boolean includeHidden, int dummy) {
        try {
            int groupId = cache.findGroupByName(name, -597072320);
            if (-1 == groupId) {
                return new IdValueTable(0);
            }
            byte[] bytes = cache.readFileBytes(groupId, 1, -2091266240);
            if (null == bytes) {
                return new IdValueTable(0);
            }
            PacketBuffer buffer = new PacketBuffer(bytes);
            int size = buffer.readUnsignedShort((byte)-13);
            IdValueTable table = new IdValueTable(size);
            int index = 0;

            // Hidden entries are skipped by shrinking the count instead of advancing the index
            while (index < table.count * 257217533) {
                int id = buffer.readInt((byte)-10);
                int value = buffer.readUnsignedShort((byte)-80);
                int hiddenFlag = buffer.readUnsignedByte(-905929458);
                // A hidden entry still uses up its bytes but leaves index unchanged, so the next
                // kept entry takes its slot: entries A, hidden B, C give ids[0] = A and ids[1] =
                // C. Flags other than 1 count as visible, and includeHidden keeps every entry.
                if (!includeHidden && 1 == hiddenFlag) {
                    table.count -= -1708514987;
                } else {
                    table.ids[index] = id;
                    table.values[index] = value;
                    ++index;
                }
            }

            return table;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "be.p(" + ')');
        }
    }

    /**
     * Pops a string, drops its last character when ScriptStack.readIntArray returns non-null for
     * it, then stores the args that ScriptArgs.popArgs builds as objectDef.pendingArgs and sets
     * hasListeners. table is not read.
     */
    static final void assignStringField(ObjectDefinition objectDef, ComponentTable table, ClientScriptState state, byte dummy) {
        try {
            String text = (String)state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485];
            if (null != ScriptStack.readIntArray(text, state, 889576067)) {
                // With an empty string, substring(0, -1) throws StringIndexOutOfBoundsException,
                // which the catch wraps.
                text = text.substring(0, text.length() - 1);
            }
            objectDef.pendingArgs = ScriptArgs.popArgs(text, state, 65280);
            objectDef.hasListeners = true;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "be.ox(" + ')');
        }
    }
}
