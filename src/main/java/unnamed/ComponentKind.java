/*
 * Defines a fixed set of shared kind constants, each built once during class initialisation from
 * an integer id and, for some, argument type groups, and exposes that id through getIndex and
 * getPriority from RetryConfig. Every constructor funnels into the six-argument one, which stores
 * the scaled id. The class also hosts static script handlers that pop arguments off a
 * ClientScriptState int stack, act on components or global client state, and rethrow any
 * RuntimeException through ErrorReporter with a tag naming the handler.
 */
package unnamed;

public class ComponentKind implements RetryConfig {

    /**
     * Static initialisers run in textual order, so KIND_10 and then KIND_1008 to KIND_1012 are
     * created from their inline initialisers before the static block assigns the rest.
     */
    public static final ComponentKind KIND_22;
    public static final ComponentKind KIND_11;
    public static final ComponentKind KIND_19;
    public static final ComponentKind KIND_13;
    public static final ComponentKind KIND_14;
    public static final ComponentKind KIND_10 = new ComponentKind("", 10, new GroupType[]{ GroupType.BASE }, null);
    public static final ComponentKind KIND_16;
    public static final ComponentKind KIND_17;
    static final ComponentKind KIND_18;
    public static final ComponentKind KIND_26;
    public static final ComponentKind KIND_25;
    public static final ComponentKind KIND_21;
    public static final ComponentKind KIND_20;
    public static final ComponentKind KIND_23;
    public static final ComponentKind KIND_24;
    public static final ComponentKind KIND_15;
    public static final ComponentKind KIND_27;
    public static final ComponentKind KIND_12;
    public static final ComponentKind KIND_28;
    public static final ComponentKind KIND_29;
    static final ComponentKind KIND_73;
    static final ComponentKind KIND_76;
    static final ComponentKind KIND_1008 = new ComponentKind("", 1008);
    static final ComponentKind KIND_1009 = new ComponentKind("", 1009);
    static final ComponentKind KIND_1010 = new ComponentKind("", 1010);
    static final ComponentKind KIND_1011 = new ComponentKind("", 1011);
    static final ComponentKind KIND_1012 = new ComponentKind("", 1012);
    /**
     * Holds the constructor's id argument multiplied by a fixed constant, not the raw id; getIndex
     * and getPriority apply their own multiplier when reading it.
     */
    public final int id;

    static Connection typeResolver;

    static {
        KIND_11 = new ComponentKind("", 11, new GroupType[]{ GroupType.BASE }, null);
        KIND_12 = new ComponentKind("", 12, new GroupType[]{ GroupType.BASE }, null);
        KIND_13 = new ComponentKind("", 13, new GroupType[]{ GroupType.BASE }, null);
        KIND_14 = new ComponentKind("", 14, new GroupType[]{ GroupType.BASE }, null);
        KIND_15 = new ComponentKind("", 15, new GroupType[]{ GroupType.BASE, GroupType.INT, GroupType.INT }, null);
        KIND_16 = new ComponentKind("", 16, new GroupType[]{ GroupType.BASE, GroupType.INT, GroupType.INT }, null);
        KIND_17 = new ComponentKind("", 17, new GroupType[]{ GroupType.BASE, GroupType.INT, GroupType.INT }, null);
        KIND_18 = new ComponentKind("", 18);
        KIND_19 = new ComponentKind("", 19);
        KIND_20 = new ComponentKind("", 20, new GroupType[]{ GroupType.STRING, GroupType.INT }, null);
        KIND_21 = new ComponentKind("", 21);
        KIND_22 = new ComponentKind("", 22);
        KIND_23 = new ComponentKind("", 23, new GroupType[]{ GroupType.COORD }, null);
        KIND_24 = new ComponentKind("", 24);
        KIND_25 = new ComponentKind("", 25);
        KIND_26 = new ComponentKind("", 26);
        KIND_27 = new ComponentKind("", 27);
        KIND_28 = new ComponentKind("", 28);
        // KIND_29 is an ExtendedComponentKind instance, while KIND_73 and KIND_76 use the
        // flag-only constructor, so they carry no type arrays.
        KIND_29 = new ExtendedComponentKind("", 29, true, false);
        KIND_73 = new ComponentKind("", 73, true, true);
        KIND_76 = new ComponentKind("", 76, true, false);
    }

    /**
     * Each flag is derived from whether its array is non-null; every call of this form in the
     * class passes null for the return types, so the return flag ends up false.
     */
    ComponentKind(String name, int id, GroupType[] argTypes, GroupType[] returnTypes) {
        this(name, id, argTypes != null, argTypes, returnTypes != null, returnTypes);
    }

    /**
     * Returns the same value as getPriority: the stored id times a fixed multiplier, with ordinary
     * int wraparound.
     */
    @Override
    public int getIndex() {
        try {
            return this.id * -2111160695;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("ta.e(").append(')').toString());
        }
    }

    ComponentKind(String name, int id) {
        this(name, id, false, (GroupType[]) null, false, (GroupType[]) null);
    }

    ComponentKind(String name, int id, boolean hasArgTypes, GroupType[] argTypes, boolean hasReturnTypes, GroupType[] returnTypes) {
        try {
            // Only the scaled id is assigned here.
            this.id = -899246151 * id;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("ta.<init>(").append(')').toString());
        }
    }

    /**
     * The variant argument only selects this overload; construction continues through the
     * four-argument form.
     */
    ComponentKind(String name, int id, boolean hasArgTypes, boolean hasReturnTypes, ExtendedComponentKind variant) {
        this(name, id, hasArgTypes, hasReturnTypes);
    }

    ComponentKind(String name, int id, boolean hasArgTypes, boolean hasReturnTypes) {
        this(name, id, hasArgTypes, (GroupType[]) null, hasReturnTypes, (GroupType[]) null);
    }

    @Override
    public int getPriority() {
        return this.id * -2111160695;
    }

    /**
     * Pops a texture value and a 1-based slot, resolves the slot through the component's model
     * record, and writes the value as a short into the component's per-model texture overrides.
     * For example, with value 45 on top and 3 beneath it, slot becomes 2; if the record's
     * textureSlots is {5, 7, 9}, index 9 is written, provided retextures has more than 9 entries.
     */
    static final void storeInterfaceSlot(ObjectDefinition component, ClientScriptState state, int dummy) {
        try {
            // Each pop lowers the scaled stack size and reads the new top; the value is on top and
            // the 1-based slot sits beneath it.
            int value = state.intStack[(state.intStackSize -= 201091009) * -40654783];
            int slot = state.intStack[(state.intStackSize -= 201091009) * -40654783] - 1;
            int mappedSlot = slot;
            // Only model types 6 and 2 accept texture overrides; any other type throws, and the
            // catch below wraps it.
            if(component.modelType * 1731723461 != 6 && component.modelType * 1731723461 != 2) {
                throw new RuntimeException("");
            } else {
                ActorType type = (ActorType) ModelLoader2.fontLoader.getRecord(component.modelId * 1360801803, 862570036);
                // The override data is created on first use and reused afterwards; its flag is set
                // when the model type is 6.
                if(component.modelOverrides == null) {
                    component.modelOverrides = new ModelData2(type, 6 == component.modelType * 1731723461);
                }

                // The uid is restamped from the monotonic clock on every call, even when a later
                // bounds check throws.
                component.modelOverrides.uid = TimeSource.monotonicMillisWith((byte) -88) * 3202116999784416643L;
                // With a slot table, the 0-based slot must lie inside it and is translated through
                // it; without one, the 0-based slot is used directly.
                if(null != type.textureSlots) {
                    if(slot < 0 || slot >= type.textureSlots.length) {
                        throw new RuntimeException("");
                    }

                    mappedSlot = type.textureSlots[slot];
                }

                // The final index must fall inside retextures; otherwise the call throws and
                // nothing is written or marked.
                if(type.retextures != null && mappedSlot >= 0 && mappedSlot < type.retextures.length) {
                    component.modelOverrides.textures[mappedSlot] = (short) value;
                    CachedArchive.markSoundSlot(component, (short) 492);
                } else {
                    throw new RuntimeException("");
                }
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("ta.rk(").append(')').toString());
        }
    }

    static final void showLoginPanel(ClientScriptState state, int dummy) {
        try {
            // Throws unless the renderer flag reports enabled; the scene layer is cast to
            // SplineLayer, so any other layer type also throws and is wrapped.
            if(!ScriptInfo.uiRenderer.getFlag(1609721397).isEnabledChecked((byte) 1)) {
                throw new RuntimeException();
            } else {
                ((SplineLayer) ScriptInfo.uiRenderer.getSceneLayer((byte) 34)).addSegment(ScreenMode.handler, -1, 0.0F, -860788277);
                client.loginPanelShown = true;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("ta.alu(").append(')').toString());
        }
    }

    public static void resetPlayerState(int dummy) {
        try {
            // Drops cached resources and pending nodes, clears the loaded tables and resets the
            // counters and marks to their fixed starting values.
            GameState2.resourceCache.clear((byte) 1);
            GameState2.pendingQueue.removeAllNodes((byte) -64);
            GameState2.defs = null;
            GameState2.sequences = null;
            GameState2.skins = null;
            GameState2.models = null;
            GameState2.widgets = null;
            GameState2.initialMark = -1775221725;
            GameState2.count = 0;
            GameState2.sum = 0;
            LoadPhase.current = null;
            GameState2.loadedId = -1406813907;
            GameState2.savedTrack = 2141487933;
            // The zoom and aspect bounds are restored from their saved copies only while
            // overridden is set, and clearing it makes a second call leave the bounds alone.
            if(GameState2.overridden) {
                client.minAspect = client.savedZoomMin;
                client.maxAspect = client.savedZoomMax;
                client.zoomLowerBound = client.savedDistanceMin;
                client.zoomUpperBound = ClientSettings.savedDistanceMax;
                GameState2.overridden = false;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("ta.a(").append(')').toString());
        }
    }

    // Copies a block of rows between two buffers; a null int or float source means only the other array is copied
    static void copyPixelRegion(int srcWidth, int dstWidth, int[] srcInts, int[] dstInts, float[] srcFloats, float[] dstFloats, int srcX, int srcY, int dstX, int dstY, int width, int height, byte dummy) {
        try {
            // Buffers are row-major, so an index is x plus y times the row width; after each row
            // the skip moves to the next row's start. With srcWidth 100, width 10, srcX 5 and srcY
            // 2, copying starts at 205, stops at 215, then jumps by 90 to 305.
            int srcIndex = srcX + srcY * srcWidth;
            int dstIndex = dstX + dstWidth * dstY;
            int srcSkip = srcWidth - width;
            int dstSkip = dstWidth - width;
            if(null == srcInts) {
                for(int row = 0; row < height; ++row) {
                    int rowEnd = srcIndex + width;

                    while(srcIndex < rowEnd) {
                        dstFloats[dstIndex++] = srcFloats[srcIndex++];
                    }

                    srcIndex += srcSkip;
                    dstIndex += dstSkip;
                }
            } else if(null == srcFloats) {
                for(int row = 0; row < height; ++row) {
                    int rowEnd = width + srcIndex;

                    while(srcIndex < rowEnd) {
                        dstInts[dstIndex++] = srcInts[srcIndex++];
                    }

                    srcIndex += srcSkip;
                    dstIndex += dstSkip;
                }
            } else {
                // Both arrays are copied with the same indices, so the int and float buffers must
                // share one layout.
                for(int row = 0; row < height; ++row) {
                    int rowEnd = srcIndex + width;

                    while(srcIndex < rowEnd) {
                        dstInts[dstIndex] = srcInts[srcIndex];
                        dstFloats[dstIndex++] = srcFloats[srcIndex++];
                    }

                    srcIndex += srcSkip;
                    dstIndex += dstSkip;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("ta.ax(").append(')').toString());
        }

    }

    static final void dispatchArrayOp(ClientScriptState state, int dummy) {
        try {
            int componentId = state.intStack[(state.intStackSize -= 201091009) * -40654783];
            // The upper 16 bits of the popped id select the sceneItems entry, while findBlock gets
            // the full id; for 0x00050003 that is sceneItems[5].
            ScriptOpcodes3.popStringToField(ComponentLoader.findBlock(componentId, (short) -16401), PendingMessage.sceneItems[componentId >> 16], state, -487533319);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("ta.iz(").append(')').toString());
        }
    }
}
