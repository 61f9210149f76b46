/*
 * Defines numbered value types that are held in static fields and created once in the static
 * block. Also holds static client-script handlers that pop operands from a ClientScriptState and
 * update object definitions, overlays, scene state or interfaces. Every constructor chain ends in
 * the six-argument constructor, which stores index multiplied by a constant; getIndex and
 * getPriority apply a second multiplier when reading it. copyRegion is a standalone rectangle
 * copier for int and float buffers.
 */
package unnamed;

/**
 * Numbered value types held in static fields. getIndex and getPriority return the same value, derived
 * from index.
 */
public class ScriptValueType implements Indexed2 {

    public static ScriptValueType TYPE_22;
    public static ScriptValueType TYPE_11;
    public static ScriptValueType TYPE_19;
    public static ScriptValueType TYPE_13;
    public static ScriptValueType TYPE_14;
    public static ScriptValueType TYPE_10;
    public static ScriptValueType TYPE_16;
    public static ScriptValueType TYPE_17;
    static ScriptValueType TYPE_18;
    public static ScriptValueType TYPE_26;
    public static ScriptValueType TYPE_25;
    public static ScriptValueType TYPE_21;
    public static ScriptValueType TYPE_20;
    public static ScriptValueType TYPE_23;
    public static ScriptValueType TYPE_24;
    public static ScriptValueType TYPE_15;
    public static ScriptValueType TYPE_27;
    public static ScriptValueType TYPE_12;
    public static ScriptValueType TYPE_28;
    public static ScriptValueType TYPE_29;
    static ScriptValueType TYPE_73;
    static ScriptValueType TYPE_76;

    static {
        TYPE_10 = new ScriptValueType("", 10, new ActionDispatcher[]{ActionDispatcher.PRIMARY}, null);
        TYPE_11 = new ScriptValueType("", 11, new ActionDispatcher[]{ActionDispatcher.PRIMARY}, null);
        TYPE_12 = new ScriptValueType("", 12, new ActionDispatcher[]{ActionDispatcher.PRIMARY}, null);
        TYPE_13 = new ScriptValueType("", 13, new ActionDispatcher[]{ActionDispatcher.PRIMARY}, null);
        TYPE_14 = new ScriptValueType("", 14, new ActionDispatcher[]{ActionDispatcher.PRIMARY}, null);
        TYPE_15 = new ScriptValueType("", 15, new ActionDispatcher[]{ActionDispatcher.PRIMARY, ActionDispatcher.SECONDARY, ActionDispatcher.SECONDARY}, null);
        TYPE_16 = new ScriptValueType("", 16, new ActionDispatcher[]{ActionDispatcher.PRIMARY, ActionDispatcher.SECONDARY, ActionDispatcher.SECONDARY}, null);
        TYPE_17 = new ScriptValueType("", 17, new ActionDispatcher[]{ActionDispatcher.PRIMARY, ActionDispatcher.SECONDARY, ActionDispatcher.SECONDARY}, null);
        TYPE_18 = new ScriptValueType("", 18);
        TYPE_19 = new ScriptValueType("", 19);
        TYPE_20 = new ScriptValueType("", 20, new ActionDispatcher[]{ActionDispatcher.LEADING, ActionDispatcher.SECONDARY}, null);
        TYPE_21 = new ScriptValueType("", 21);
        TYPE_22 = new ScriptValueType("", 22);
        TYPE_23 = new ScriptValueType("", 23, new ActionDispatcher[]{ActionDispatcher.SINGLE}, null);
        TYPE_24 = new ScriptValueType("", 24);
        TYPE_25 = new ScriptValueType("", 25);
        TYPE_26 = new ScriptValueType("", 26);
        TYPE_27 = new ScriptValueType("", 27);
        TYPE_28 = new ScriptValueType("", 28);
        TYPE_29 = new ScriptValueTypeSub1("", 29, true, false);
        TYPE_73 = new ScriptValueType("", 73, true, true);
        TYPE_76 = new ScriptValueType("", 76, true, false);
    }

    public int index;
    static Connection stream;

    /**
     * Each has-flag comes from whether its array is non-null, so passing null gives false.
     */
    ScriptValueType(String source, int index, ActionDispatcher[] inputs, ActionDispatcher[] methods) {
        this(source, index, null != inputs, inputs, null != methods, methods);
    }

    @Override
    public int getIndex() {
        return index * -2111160695;
    }

    ScriptValueType(String name, int index) {
        this(name, index, false, null, false, null);
    }

    ScriptValueType(String name, int index, boolean hasInputs, ActionDispatcher[] inputs, boolean hasMethods, ActionDispatcher[] methods) {
        this.index = -899246151 * index;
    }

    ScriptValueType(String name, int index, boolean inputs, boolean methods, ScriptValueTypeSub1 sub) {
        this(name, index, inputs, methods);
    }

    ScriptValueType(String name, int index, boolean inputs, boolean methods) {
        this(name, index, inputs, null, methods, null);
    }

    @Override
    public int getPriority() {
        return index * -2111160695;
    }

    static final void setShortFromStack(ObjectDefinition block, ClientScriptState state, int unused) {
        // The top of the stack holds the value and the entry below it holds the slot. The slot is
        // one-based, so a pushed 3 selects slot 2 before mapping.
        int v = state.intStack[(state.intStackSize -= 201091009) * -40654783];
        int p = state.intStack[(state.intStackSize -= 201091009) * -40654783] - 1;
        int q = p;
        // Only model types 6 and 2 are accepted. Type 6 also passes true to the opener when the
        // opener is first made.
        if (1731723461 * block.modelType != 6 && 1731723461 * block.modelType != 2) {
            throw new RuntimeException("");
        }
        ObjectDefinition2 definition = (ObjectDefinition2) ModelGroup.definitions.getNode(block.modelId * 1360801803, 862570036);
        // The opener is created once per block and then reused. The opener and its lastTick change
        // even if a later check throws.
        if (block.opener == null) {
            block.opener = new InterfaceOpener(definition, 6 == 1731723461 * block.modelType);
        }
        block.opener.lastTick = 3202116999784416643L * RecordTable.nextLongId((byte) -88);
        // With a slotMap the slot is translated: with map {4, 7}, slot 1 gives 7, which must then
        // be below slotValues.length. Without a slotMap the slot is used directly.
        if (null != definition.slotMap) {
            if (p < 0 || p >= definition.slotMap.length) {
                throw new RuntimeException("");
            }
            q = definition.slotMap[p];
        }
        if (definition.slotValues == null || q < 0 || q >= definition.slotValues.length) {
            throw new RuntimeException("");
        }
        // The cast keeps the low 16 bits, so 70000 is stored as 4464.
        block.opener.shortValues[q] = (short) v;
        CachedArchive.markSoundSlot(block, (short) 492);
    }

    static final void resetPlayerState(ClientScriptState state, int unused) {
        // Throws unless the physics group's config reports loaded. On success it adds a segment
        // for the default path and requests a redraw.
        if (!TempFullScreenMode.physicsGroup.getConfig(1609721397).isLoaded((byte) 1)) {
            throw new RuntimeException();
        } else {
            ((TileOverlay) TempFullScreenMode.physicsGroup.getOverlay((byte) 34)).addSegment(InputMode2.defaultPath, -1, 0.0F, -860788277);
            client.needsRedraw = true;
        }
    }

    /**
     * Clears both ClientStateManager caches, drops the scene arrays and resets the GameState2
     * counters. The four saved shorts are restored from their defaults only when pendingRestore is
     * set. Clearing the flag limits that restore to one call until the flag is set again.
     */
    public static void resetSceneState(int unused) {
        ClientStateManager.primaryCache.clear((byte) 1);
        ClientStateManager.secondaryCache.clear((byte) -64);
        ClientStateManager.sceneArrayA = null;
        ClientStateManager.sceneArrayB = null;
        ClientStateManager.sceneArrayC = null;
        ClientStateManager.sceneArrayD = null;
        SceneCache.sceneArray = null;
        GameState2.initialMark = -1775221725;
        GameState2.count = 0;
        GameState2.sum = 0;
        LoadPhase.current = null;
        GameState2.loadedId = -1406813907;
        GameState2.savedTrack = 2141487933;
        if (ClientStateManager.pendingRestore) {
            client.savedShortA = ArrayIterator.defaultShort;
            client.savedShortB = DefaultsA.defaultShort;
            client.savedShortC = DefaultsB.defaultShort;
            client.savedShortD = ErrorReporter.shortSlot4;
            ClientStateManager.pendingRestore = false;
        }

    }

    /**
     * Copies a width by height rectangle between row-major buffers with separate strides. A null
     * sourceInts copies floats only, and a null sourceFloats copies ints only. Otherwise both
     * arrays are copied together at the same offsets, so the matching destination arrays must be
     * present.
     */
    static void copyRegion(int sourceWidth, int destWidth, int[] sourceInts, int[] destInts, float[] sourceFloats, float[] destFloats, int sourceX, int sourceY, int destX, int destY, int width, int height, byte unused) {
        // Each offset is x plus y times the stride, and each skip moves from the end of one row to
        // the start of the next. With sourceWidth 8, sourceX 2, sourceY 1 and width 3, the copy
        // starts at 10, ends the row at 13, and the skip of 5 lands on 18.
        int sourceOffset = sourceX + sourceY * sourceWidth;
        int destOffset = destX + destY * destWidth;
        int sourceSkip = sourceWidth - width;
        int destSkip = destWidth - width;
        if (null == sourceInts) {
            for (int row = 0; row < height; ++row) {
                int rowEnd = sourceOffset + width;

                while (sourceOffset < rowEnd) {
                    destFloats[destOffset++] = sourceFloats[sourceOffset++];
                }

                sourceOffset += sourceSkip;
                destOffset += destSkip;
            }
        } else if (null == sourceFloats) {
            for (int row = 0; row < height; ++row) {
                int rowEnd = sourceOffset + width;

                while (sourceOffset < rowEnd) {
                    destInts[destOffset++] = sourceInts[sourceOffset++];
                }

                sourceOffset += sourceSkip;
                destOffset += destSkip;
            }
        } else {
            for (int row = 0; row < height; ++row) {
                int rowEnd = sourceOffset + width;

                while (sourceOffset < rowEnd) {
                    destInts[destOffset] = sourceInts[sourceOffset];
                    destFloats[destOffset++] = sourceFloats[sourceOffset++];
                }

                sourceOffset += sourceSkip;
                destOffset += destSkip;
            }

        }
    }

    static final void openSubInterface(ClientScriptState state, int unused) {
        // The popped id is used whole to find the block, while its upper bits, i >> 16, index
        // componentRefs, so 327683 selects entry 5.
        int i = state.intStack[(state.intStackSize -= 201091009) * -40654783];
        ScriptOpcodes3.popStringToField(ComponentLoader.findBlock(i, (short) -16401), ComponentTable.componentRefs[i >> 16], state, -487533319);
    }


}
