package unnamed;

/**
 * Fixed set of eighteen opcode descriptors, numbered 0 to 17. Each holds a primary and a secondary
 * key set, a slot, a limit and two flags. listAll and listAllIndexed list them in opcode order, so
 * a new constant must be added to both arrays.
 */
public class LoadingStage {

    static final LoadingStage opZero;
    static final LoadingStage opOne;
    final boolean blocking;
    static final LoadingStage opThree;
    static final LoadingStage opFour;
    static final LoadingStage opFive;
    static final LoadingStage opSix;
    static final LoadingStage opSeven;
    static final LoadingStage opEight;
    static final LoadingStage opNine;
    static final LoadingStage opTen;
    static final LoadingStage opEleven;
    final LanguageTable secondaryType;
    static final LoadingStage opTwo;
    static final LoadingStage opFourteen;
    public final int opcode;
    static final LoadingStage opSixteen;
    static final LoadingStage opTwelve;
    static final LoadingStage opThirteen;
    final LanguageTable primaryType;
    static final LoadingStage opSeventeen;
    final int slot;
    final int limit;
    static final LoadingStage opFifteen;
    final boolean persistent;
    public static LowIdPriorityWidget loader;

    static {
        opZero = new LoadingStage(0, LanguageTable.lowOpcodeKeys, 2);
        opOne = new LoadingStage(1, LanguageTable.lowOpcodeKeys, LanguageTable.lowOpcodeKeys, 2, 3);
        opTwo = new LoadingStage(2, LanguageTable.lowOpcodeKeys, 3);
        opThree = new LoadingStage(3, LanguageTable.lowOpcodeKeys, LanguageTable.lowOpcodeKeys, 3, 4);
        opFour = new LoadingStage(4, LanguageTable.lowOpcodeKeys, 4);
        opFive = new LoadingStage(5, LanguageTable.lowOpcodeKeys, LanguageTable.lowOpcodeKeys, 4, 5);
        // Only opSix and opNine set persistent. Every descriptor is blocking.
        opSix = new LoadingStage(6, LanguageTable.lowOpcodeKeys, LanguageTable.lowOpcodeKeys, 5, 98, true, true);
        opSeven = new LoadingStage(7, LanguageTable.lowOpcodeKeys, 99);
        opEight = new LoadingStage(8, LanguageTable.lowOpcodeKeys, 100);
        opNine = new LoadingStage(9, LanguageTable.highOpcodeKeys, LanguageTable.highOpcodeKeys, 0, 92, true, true);
        opTen = new LoadingStage(10, LanguageTable.highOpcodeKeys, LanguageTable.highOpcodeKeys, 92, 93);
        opEleven = new LoadingStage(11, LanguageTable.highOpcodeKeys, LanguageTable.highOpcodeKeys, 94, 95);
        opTwelve = new LoadingStage(12, LanguageTable.highOpcodeKeys, LanguageTable.highOpcodeKeys, 96, 97);
        opThirteen = new LoadingStage(13, LanguageTable.highOpcodeKeys, 97);
        opFourteen = new LoadingStage(14, LanguageTable.highOpcodeKeys, 97);
        opFifteen = new LoadingStage(15, LanguageTable.highOpcodeKeys, 100);
        opSixteen = new LoadingStage(16, LanguageTable.highOpcodeKeys, 100);
        opSeventeen = new LoadingStage(17, LanguageTable.highOpcodeKeys, 100);
    }

    static LoadingStage[] listAllIndexed(int unused) {
        return new LoadingStage[] { opZero, opOne, opTwo, opThree, opFour, opFive, opSix, opSeven, opEight, opNine, opTen, opEleven, opTwelve, opThirteen, opFourteen, opFifteen, opSixteen, opSeventeen };
    }

    /**
     * One key set serves as both primary and secondary, and the slot doubles as the limit.
     */
    LoadingStage(int opcode, LanguageTable types, int slot) {
        this(opcode, types, types, slot, slot, true, false);
    }

    /**
     * Defaults to blocking and not persistent.
     */
    LoadingStage(int opcode, LanguageTable primary, LanguageTable secondary, int slot, int limit) {
        this(opcode, primary, secondary, slot, limit, true, false);
    }

    /**
     * opcode, slot and limit are stored multiplied by fixed constants. Every reader applies a
     * matching factor, so a constant here cannot change without its readers.
     */
    LoadingStage(int opcode, LanguageTable primary, LanguageTable secondary, int slot, int limit, boolean blocking, boolean persistent) {
        try {
            this.opcode = opcode * -314991365;
            this.primaryType = primary;
            this.secondaryType = secondary;
            this.slot = slot * -1284981153;
            this.limit = limit * -1553361591;
            this.blocking = blocking;
            this.persistent = persistent;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "iw.<init>(" + ')');
        }
    }

    static LoadingStage[] listAll() {
        return new LoadingStage[] { opZero, opOne, opTwo, opThree, opFour, opFive, opSix, opSeven, opEight, opNine, opTen, opEleven, opTwelve, opThirteen, opFourteen, opFifteen, opSixteen, opSeventeen };
    }

    static final void pushDisplayFlag(ClientScriptState script, int unused) {
        try {
            // Pushes 1 only when the setting reads exactly 1. Any other stored value pushes 0.
            script.intStack[(script.intStackSize += 201091009) * -40654783 - 1] = ConfigRegistry.current.resetAll.getValue(-2041905399) == 1 ? 1 : 0;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "iw.apb(" + ')');
        }
    }

    static final void handlePlayerSetup(ClientScriptState script, byte unused) {
        try {
            WidgetGroup.openMapPoint(script, ScriptOps4.sceneCache, -1056280884);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "iw.akb(" + ')');
        }
    }

    public static ArchiveEntry loadAsset(GroupCache cache, int group, int file, byte unused) {
        try {
            byte[] data = cache.readFileBytes(group, file, -2086042714);
            // Returns null when the cache has no bytes for this group and file, so callers must
            // check for null.
            return data == null ? null : new ArchiveEntry(data);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "iw.p(" + ')');
        }
    }

    /**
     * Handles only NPC and player actors and ignores the rest. NPCs without a definition are
     * skipped. The flag passed on is true when the actor's plane differs from the one held
     * in ScriptOps4.sceneCache. That field is cast to PlayerActor, so any other type there throws
     * a wrapped ClassCastException.
     */
    static void syncFlagsWithSelf(SceneActor sceneActor, int unused) {
        try {
            if (sceneActor instanceof NpcActor) {
                NpcActor actor = (NpcActor) sceneActor;
                if (null != actor.definition) {
                    ChatLineEntry.addChatMessage(actor, actor.plane != ScriptOps4.sceneCache.plane, 1401708886);
                }
            } else if (sceneActor instanceof PlayerActor) {
                PlayerActor player = (PlayerActor) sceneActor;
                NodeTable.buildChatMessage(player, ScriptOps4.sceneCache.plane != player.plane, (byte) 46);
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "iw.i(" + ')');
        }
    }
}
