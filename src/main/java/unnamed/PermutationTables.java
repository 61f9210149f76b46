/*
 * Builds seeded 512-byte permutation tables and caches them by seed in a cache created with size
 * 16 and a least-recent policy. It also keeps two tables of fixed-point fractions i/size in
 * 4096ths, rebuilt only when their size changes and sharing one array when both sizes are equal.
 * Other static helpers write a fixed set of display options, run script operations that pop and
 * push values on a ClientScriptState's stacks, and prune a cached entry by key.
 */
package unnamed;

import java.util.Random;

public class PermutationTables {
    /**
     * The table sizes are held in scaled form, and each is decoded with its own multiplier before
     * comparison.
     */
    static int scaleTableSize;
    public static int ratioTableSize;
    public static int[] ratioTable;
    public static int[] scaleTable;

    static final int FIXED_SHIFT = 12;
    static CodecFactory cache = new CodecFactory(16, CacheType.LEAST_RECENT);

    // Shuffles 0..254 with a seeded random and mirrors each pick into the upper half of the table.
    public static byte[] getPermutation(int seed) {
        // Looks up by boxed seed; only a miss builds and stores a new table.
        byte[] result = (byte[]) cache.get(Integer.valueOf(seed), (short) 2108);
        if (result == null) {
            result = new byte[512];
            Random random = new Random(seed);
            // Slots 0 to 254 start as their own index, while slot 255 starts at zero.
            for (int i = 0; i < 255; i++) {
                result[i] = (byte) i;
            }
            for (int step = 0; step < 255; step++) {
                // Walks slots from 255 down to 1. Each step swaps the slot with an index from
                // nextIntBelow and copies the value placed in the slot to slot + 256 (511 - step);
                // for example, step 0 writes slots 255 and 511. Index 256 is never written and
                // keeps zero.
                int slot = 255 - step;
                int swapIndex = SortOrder.nextIntBelow(random, slot, -1257127615);
                byte swapped = result[swapIndex];
                result[swapIndex] = result[slot];
                result[511 - step] = swapped;
                result[slot] = swapped;
            }
            cache.put(seed, result, 1607634523);
        }
        return result;
    }

    public static byte[] getPermutationChecked(int seed, int unused) {
        try {
            // Same build as getPermutation and the same cache, so either method returns the table
            // the other stored for a seed. Failures are wrapped with a label.
            byte[] result = (byte[]) cache.get(Integer.valueOf(seed), (short) 1350);
            if (result == null) {
                result = new byte[512];
                Random random = new Random(seed);
                for (int i = 0; i < 255; i++) {
                    result[i] = (byte) i;
                }
                for (int step = 0; step < 255; step++) {
                    int slot = 255 - step;
                    int swapIndex = SortOrder.nextIntBelow(random, slot, -1816836074);
                    byte swapped = result[swapIndex];
                    result[swapIndex] = result[slot];
                    result[511 - step] = swapped;
                    result[slot] = swapped;
                }
                cache.put(seed, result, 720295816);
            }
            return result;
        } catch (RuntimeException runtimeException) {
            throw ErrorReporter.wrapError(runtimeException, "aat.e(" + ')');
        }
    }

    public static void setScaleTables(int newRatioTableSize, int newScaleTableSize, int unused) {
        try {
            // Rebuilt only when the decoded stored size differs. Each entry is (i << 12) / size;
            // size 10 gives 0, 409, 819, and so on up to 3686. Size zero gives an empty array with
            // no division.
            if (newRatioTableSize != ratioTableSize * 386542115) {
                ratioTable = new int[newRatioTableSize];
                for (int i = 0; i < newRatioTableSize; i++) {
                    ratioTable[i] = (i << FIXED_SHIFT) / newRatioTableSize;
                }
                ratioTableSize = newRatioTableSize * 1856296331;
            }
            if (scaleTableSize * -1119632693 != newScaleTableSize) {
                // When the new scale size equals the ratio size, the scale table reuses the ratio
                // array instead of building an identical one. A later ratio rebuild allocates a
                // new array and leaves the old one with the scale table.
                if (386542115 * ratioTableSize != newScaleTableSize) {
                    scaleTable = new int[newScaleTableSize];
                    for (int i = 0; i < newScaleTableSize; i++) {
                        scaleTable[i] = (i << FIXED_SHIFT) / newScaleTableSize;
                    }
                } else {
                    scaleTable = ratioTable;
                }
                scaleTableSize = newScaleTableSize * 1017647843;
            }
        } catch (RuntimeException runtimeException) {
            throw ErrorReporter.wrapError(runtimeException, "aat.p(" + ')');
        }
    }

    public static void resizeTables(int newRatioTableSize, int newScaleTableSize) {
        // Same steps as setScaleTables with the size-equality branches written in the other order,
        // and exceptions are not wrapped.
        if (newRatioTableSize != ratioTableSize * 386542115) {
            ratioTable = new int[newRatioTableSize];
            for (int i = 0; i < newRatioTableSize; i++) {
                ratioTable[i] = (i << FIXED_SHIFT) / newRatioTableSize;
            }
            ratioTableSize = newRatioTableSize * 1856296331;
        }
        if (scaleTableSize * -1119632693 != newScaleTableSize) {
            if (386542115 * ratioTableSize == newScaleTableSize) {
                scaleTable = ratioTable;
            } else {
                scaleTable = new int[newScaleTableSize];
                for (int i = 0; i < newScaleTableSize; i++) {
                    scaleTable[i] = (i << FIXED_SHIFT) / newScaleTableSize;
                }
            }
            scaleTableSize = newScaleTableSize * 1017647843;
        }
    }

    public static void resizeTablesSafe(int newRatioTableSize, int newScaleTableSize) {
        // Same steps as setScaleTables, but exceptions propagate unwrapped.
        if (newRatioTableSize != ratioTableSize * 386542115) {
            ratioTable = new int[newRatioTableSize];
            for (int i = 0; i < newRatioTableSize; i++) {
                ratioTable[i] = (i << FIXED_SHIFT) / newRatioTableSize;
            }
            ratioTableSize = newRatioTableSize * 1856296331;
        }
        if (scaleTableSize * -1119632693 != newScaleTableSize) {
            if (386542115 * ratioTableSize != newScaleTableSize) {
                scaleTable = new int[newScaleTableSize];
                for (int i = 0; i < newScaleTableSize; i++) {
                    scaleTable[i] = (i << FIXED_SHIFT) / newScaleTableSize;
                }
            } else {
                scaleTable = ratioTable;
            }
            scaleTableSize = newScaleTableSize * 1017647843;
        }
    }

    /**
     * Writes a fixed set of display options, then sets client.preferencesDirty last, after every option, the
     * handler call and the render-quality update.
     */
    public static void applyDisplayDefaults(int unused) {
        try {
            ConfigRegistry.current.writeState(ConfigRegistry.current.hudSettings, 1, 2126114568);
            ConfigRegistry.current.writeState(ConfigRegistry.current.fontSettings, 1, 975051743);
            ConfigRegistry.current.writeState(ConfigRegistry.current.bankSettings, 1, 672305116);
            ConfigRegistry.current.writeState(ConfigRegistry.current.lightingSettings, 1, 623423334);
            ConfigRegistry.current.writeState(ConfigRegistry.current.modelSettings, 0, -1022000180);
            ConfigRegistry.current.writeState(ConfigRegistry.current.worldSettings, 0, 933567801);
            ConfigRegistry.current.writeState(ConfigRegistry.current.npcSettings, 0, -500959880);
            ConfigRegistry.current.writeState(ConfigRegistry.current.displaySettings, 0, 1854947892);
            ConfigRegistry.current.writeState(ConfigRegistry.current.cameraSettings, 0, 1279578927);
            ConfigRegistry.current.writeState(ConfigRegistry.current.inputSettings, 0, -143254261);
            ConfigRegistry.current.writeState(ConfigRegistry.current.ignoreSettings, 0, -634887448);
            ConfigRegistry.current.writeState(ConfigRegistry.current.questSettings, 0, -1392094657);
            ConfigRegistry.current.writeState(ConfigRegistry.current.musicSettings, 0, 348587191);
            ConfigRegistry.current.writeState(ConfigRegistry.current.soundSettings, 0, -739698075);
            ConfigRegistry.current.writeState(ConfigRegistry.current.audioSettings, 0, 1333784994);
            // The sprite option takes the default config's decoded id rather than a literal.
            ConfigRegistry.current.writeState(ConfigRegistry.current.spriteSettings, GameConfig.DEFAULT.id * 1448025851, -285668238);
            ConfigRegistry.current.writeState(ConfigRegistry.current.chatSettings, 0, -1333048063);
            if (null != ScriptOps3.cachedHandler) {
                // The handler is reset only when it exists, is initialized and reports that it
                // needs a reset.
                if (ScriptOps3.cachedHandler.isInitialized() && ScriptOps3.cachedHandler.needsReset()) {
                    ScriptOps3.cachedHandler.reset();
                }
            }
            ConfigRegistry.current.writeState(ConfigRegistry.current.emoteSettings, 0, 1371381078);
            ConfigRegistry.current.writeState(ConfigRegistry.current.tradeSettings, 0, -1186899545);
            FaceCullingRules.updateRenderQuality(-1517008924);
            ConfigRegistry.current.writeState(ConfigRegistry.current.textureSettings, 2, 1290570693);
            ConfigRegistry.current.writeState(ConfigRegistry.current.friendSettings, 2, -784568202);
            ObjectDecoder.applyGraphicsFlags((byte) -2);
            client.world.getSceneData((byte) 118).flagPendingReset(443989608);
            client.preferencesDirty = true;
        } catch (RuntimeException runtimeException) {
            throw ErrorReporter.wrapError(runtimeException, "aat.n(" + ')');
        }
    }

    PermutationTables() throws Throwable {
        try {
            // The Error is not a RuntimeException, so it skips the handler and propagates
            // unwrapped; the class is used only through its static members.
            throw new Error();
        } catch (RuntimeException runtimeException) {
            throw ErrorReporter.wrapError(runtimeException, "aat.<init>(" + ')');
        }
    }

    static final void resetViewDepth(ClientScriptState scriptState, int dummy) {
        try {
            Layout.version = 0;
        } catch (RuntimeException runtimeException) {
            throw ErrorReporter.wrapError(runtimeException, "aat.aei(" + ')');
        }
    }

    static final void executeLookupOp(ClientScriptState scriptState, short dummy) {
        try {
            scriptState.intStackSize -= 402182018;
            // Pops two ints at once: the lower is the definition id, the upper the parameter id.
            // The parameter's profile then picks the result type.
            int defId = scriptState.intStack[scriptState.intStackSize * -40654783];
            int paramId = scriptState.intStack[1 + scriptState.intStackSize * -40654783];
            UserProfile profile = (UserProfile) Config.profiles.getRecord(paramId, -140571119);
            // Special profiles push a string result onto the object stack, passing the profile's
            // ownerName. Others push an int result, passing the decoded level.
            if (profile.isSpecial(-1624786139)) {
                scriptState.objectStack[(scriptState.objectStackSize += 1516150619) * -1930397485 - 1] = ((WorldObjectDef) CacheFlushTask.sharedTaskQueue.getRecord(defId, 353583952)).getParamString(paramId, profile.ownerName, (byte) 12);
            } else {
                scriptState.intStack[(scriptState.intStackSize += 201091009) * -40654783 - 1] = ((WorldObjectDef) CacheFlushTask.sharedTaskQueue.getRecord(defId, 133300493)).getParamIntOr(paramId, 213104173 * profile.level, 770165338);
            }
        } catch (RuntimeException runtimeException) {
            throw ErrorReporter.wrapError(runtimeException, "aat.aso(" + ')');
        }
    }

    static final void pushCameraValue(ClientScriptState scriptState, byte dummy) {
        try {
            // In camera mode 1 the yaw comes from the renderer, scaled by the constant and
            // truncated to int. Otherwise the client yaw is used. Both are then shifted right by
            // 3, which divides by 8 rounding down; for example, 2047 becomes 255.
            if (1 == -532631733 * ConfigDecoder.cameraMode) {
                scriptState.intStack[(scriptState.intStackSize += 201091009) * -40654783 - 1] = ((int) (ScriptInfo.uiRenderer.getYaw(782173124) * 2607.5945876176133d)) >> 3;
            } else {
                scriptState.intStack[(scriptState.intStackSize += 201091009) * -40654783 - 1] = ((int) client.yaw) >> 3;
            }
        } catch (RuntimeException runtimeException) {
            throw ErrorReporter.wrapError(runtimeException, "aat.ajb(" + ')');
        }
    }

    static final void invokeScript(ClientScriptState scriptState, int dummy) {
        try {
            ScriptFrame scriptFrame = scriptState.useSecondary ? scriptState.secondaryFrame : scriptState.primaryFrame;
            ScriptOps3.setStringArgOp(scriptFrame.definition, scriptFrame.table, scriptState, 1475098904);
        } catch (RuntimeException runtimeException) {
            throw ErrorReporter.wrapError(runtimeException, "aat.ir(" + ')');
        }
    }

    static void clearEntry(int key, byte dummy) {
        try {
            // Prunes the cache entry for that key, so the next request for it rebuilds the table.
            cache.prune(key, -1442561940);
        } catch (RuntimeException runtimeException) {
            throw ErrorReporter.wrapError(runtimeException, "aat.o(" + ')');
        }
    }
}
