/*
 * Defines 122 fixed table entries, each pairing a code with a second number, along with static
 * handlers for a ClientScriptState and one routine that reports the clamped display size. The
 * entries are built once when the class initializes, and each stores both of its numbers in scaled
 * form. The int-stack handler here moves intStackSize by the same fixed step and indexes intStack
 * with the same multiplier as the int-stack handlers elsewhere, so a value pushed by one handler
 * is found by another. The string handler follows the same pattern on objectStack, with its own
 * step and multiplier.
 */
package unnamed;

public class OpcodeTable {

    /**
     * Each constant's first argument equals the number in its name, running 0 through 121 with no
     * gaps. The second argument ranges from -2 to 18, and many entries share the same second
     * value.
     */
    public static OpcodeTable OPCODE_0 = new OpcodeTable(0, -1);
    public static OpcodeTable OPCODE_1 = new OpcodeTable(1, -1);
    public static OpcodeTable OPCODE_2 = new OpcodeTable(2, 6);
    public static OpcodeTable OPCODE_3 = new OpcodeTable(3, 0);
    public static OpcodeTable OPCODE_4 = new OpcodeTable(4, 7);
    public static OpcodeTable OPCODE_5 = new OpcodeTable(5, 7);
    public static OpcodeTable OPCODE_6 = new OpcodeTable(6, 2);
    public static OpcodeTable OPCODE_7 = new OpcodeTable(7, 7);
    public static OpcodeTable OPCODE_8 = new OpcodeTable(8, 16);
    public static OpcodeTable OPCODE_9 = new OpcodeTable(9, 2);
    public static OpcodeTable OPCODE_10 = new OpcodeTable(10, 8);
    public static OpcodeTable OPCODE_11 = new OpcodeTable(11, 3);
    public static OpcodeTable OPCODE_12 = new OpcodeTable(12, 1);
    public static OpcodeTable OPCODE_13 = new OpcodeTable(13, 4);
    public static OpcodeTable OPCODE_14 = new OpcodeTable(14, -2);
    public static OpcodeTable OPCODE_15 = new OpcodeTable(15, 18);
    public static OpcodeTable OPCODE_16 = new OpcodeTable(16, -1);
    public static OpcodeTable OPCODE_17 = new OpcodeTable(17, 8);
    public static OpcodeTable OPCODE_18 = new OpcodeTable(18, -2);
    public static OpcodeTable OPCODE_19 = new OpcodeTable(19, 9);
    public static OpcodeTable OPCODE_20 = new OpcodeTable(20, 4);
    public static OpcodeTable OPCODE_21 = new OpcodeTable(21, -1);
    public static OpcodeTable OPCODE_22 = new OpcodeTable(22, 2);
    public static OpcodeTable OPCODE_23 = new OpcodeTable(23, 8);
    public static OpcodeTable OPCODE_24 = new OpcodeTable(24, 7);
    public static OpcodeTable OPCODE_25 = new OpcodeTable(25, -1);
    public static OpcodeTable OPCODE_26 = new OpcodeTable(26, 7);
    public static OpcodeTable OPCODE_27 = new OpcodeTable(27, -2);
    public static OpcodeTable OPCODE_28 = new OpcodeTable(28, 0);
    public static OpcodeTable OPCODE_29 = new OpcodeTable(29, 7);
    public static OpcodeTable OPCODE_30 = new OpcodeTable(30, 15);
    public static OpcodeTable OPCODE_31 = new OpcodeTable(31, 9);
    public static OpcodeTable OPCODE_32 = new OpcodeTable(32, 18);
    public static OpcodeTable OPCODE_33 = new OpcodeTable(33, 8);
    public static OpcodeTable OPCODE_34 = new OpcodeTable(34, 3);
    public static OpcodeTable OPCODE_35 = new OpcodeTable(35, 8);
    public static OpcodeTable OPCODE_36 = new OpcodeTable(36, -1);
    public static OpcodeTable OPCODE_37 = new OpcodeTable(37, -1);
    public static OpcodeTable OPCODE_38 = new OpcodeTable(38, 8);
    public static OpcodeTable OPCODE_39 = new OpcodeTable(39, -2);
    public static OpcodeTable OPCODE_40 = new OpcodeTable(40, 3);
    public static OpcodeTable OPCODE_41 = new OpcodeTable(41, 9);
    public static OpcodeTable OPCODE_42 = new OpcodeTable(42, 9);
    public static OpcodeTable OPCODE_43 = new OpcodeTable(43, -1);
    public static OpcodeTable OPCODE_44 = new OpcodeTable(44, 17);
    public static OpcodeTable OPCODE_45 = new OpcodeTable(45, 3);
    public static OpcodeTable OPCODE_46 = new OpcodeTable(46, -1);
    public static OpcodeTable OPCODE_47 = new OpcodeTable(47, 1);
    public static OpcodeTable OPCODE_48 = new OpcodeTable(48, -1);
    public static OpcodeTable OPCODE_49 = new OpcodeTable(49, 0);
    public static OpcodeTable OPCODE_50 = new OpcodeTable(50, -1);
    public static OpcodeTable OPCODE_51 = new OpcodeTable(51, -1);
    public static OpcodeTable OPCODE_52 = new OpcodeTable(52, 4);
    public static OpcodeTable OPCODE_53 = new OpcodeTable(53, 3);
    public static OpcodeTable OPCODE_54 = new OpcodeTable(54, 3);
    public static OpcodeTable OPCODE_55 = new OpcodeTable(55, 4);
    public static OpcodeTable OPCODE_56 = new OpcodeTable(56, -1);
    public static OpcodeTable OPCODE_57 = new OpcodeTable(57, 0);
    public static OpcodeTable OPCODE_58 = new OpcodeTable(58, 9);
    public static OpcodeTable OPCODE_59 = new OpcodeTable(59, 3);
    public static OpcodeTable OPCODE_60 = new OpcodeTable(60, 4);
    public static OpcodeTable OPCODE_61 = new OpcodeTable(61, 8);
    public static OpcodeTable OPCODE_62 = new OpcodeTable(62, 12);
    public static OpcodeTable OPCODE_63 = new OpcodeTable(63, -1);
    public static OpcodeTable OPCODE_64 = new OpcodeTable(64, -1);
    static OpcodeTable OPCODE_65 = new OpcodeTable(65, -2);
    public static OpcodeTable OPCODE_66 = new OpcodeTable(66, 4);
    public static OpcodeTable OPCODE_67 = new OpcodeTable(67, 1);
    public static OpcodeTable OPCODE_68 = new OpcodeTable(68, 4);
    static OpcodeTable OPCODE_69 = new OpcodeTable(69, 9);
    public static OpcodeTable OPCODE_70 = new OpcodeTable(70, 0);
    public static OpcodeTable OPCODE_71 = new OpcodeTable(71, 3);
    public static OpcodeTable OPCODE_72 = new OpcodeTable(72, -1);
    public static OpcodeTable OPCODE_73 = new OpcodeTable(73, 1);
    public static OpcodeTable OPCODE_74 = new OpcodeTable(74, -1);
    public static OpcodeTable OPCODE_75 = new OpcodeTable(75, -1);
    static OpcodeTable OPCODE_76 = new OpcodeTable(76, -2);
    public static OpcodeTable OPCODE_77 = new OpcodeTable(77, 11);
    public static OpcodeTable OPCODE_78 = new OpcodeTable(78, -2);
    public static OpcodeTable OPCODE_79 = new OpcodeTable(79, 9);
    public static OpcodeTable OPCODE_80 = new OpcodeTable(80, 11);
    public static OpcodeTable OPCODE_81 = new OpcodeTable(81, 8);
    public static OpcodeTable OPCODE_82 = new OpcodeTable(82, 3);
    public static OpcodeTable OPCODE_83 = new OpcodeTable(83, -2);
    public static OpcodeTable OPCODE_84 = new OpcodeTable(84, 6);
    public static OpcodeTable OPCODE_85 = new OpcodeTable(85, 16);
    public static OpcodeTable OPCODE_86 = new OpcodeTable(86, 8);
    public static OpcodeTable OPCODE_87 = new OpcodeTable(87, -1);
    public static OpcodeTable OPCODE_88 = new OpcodeTable(88, 5);
    public static OpcodeTable OPCODE_89 = new OpcodeTable(89, 3);
    public static OpcodeTable OPCODE_90 = new OpcodeTable(90, -1);
    public static OpcodeTable OPCODE_91 = new OpcodeTable(91, 7);
    public static OpcodeTable OPCODE_92 = new OpcodeTable(92, -1);
    public static OpcodeTable OPCODE_93 = new OpcodeTable(93, 6);
    public static OpcodeTable OPCODE_94 = new OpcodeTable(94, 0);
    public static OpcodeTable OPCODE_95 = new OpcodeTable(95, 3);
    public static OpcodeTable OPCODE_96 = new OpcodeTable(96, -2);
    public static OpcodeTable OPCODE_97 = new OpcodeTable(97, 3);
    public static OpcodeTable OPCODE_98 = new OpcodeTable(98, -2);
    public static OpcodeTable OPCODE_99 = new OpcodeTable(99, 8);
    public static OpcodeTable OPCODE_100 = new OpcodeTable(100, -1);
    public static OpcodeTable OPCODE_101 = new OpcodeTable(101, -1);
    public static OpcodeTable OPCODE_102 = new OpcodeTable(102, 3);
    public static OpcodeTable OPCODE_103 = new OpcodeTable(103, 9);
    public static OpcodeTable OPCODE_104 = new OpcodeTable(104, 5);
    public static OpcodeTable OPCODE_105 = new OpcodeTable(105, -2);
    public static OpcodeTable OPCODE_106 = new OpcodeTable(106, -1);
    static OpcodeTable OPCODE_107 = new OpcodeTable(107, 1);
    public static OpcodeTable OPCODE_108 = new OpcodeTable(108, 4);
    public static OpcodeTable OPCODE_109 = new OpcodeTable(109, -1);
    public static OpcodeTable OPCODE_110 = new OpcodeTable(110, 4);
    public static OpcodeTable OPCODE_111 = new OpcodeTable(111, -1);
    public static OpcodeTable OPCODE_112 = new OpcodeTable(112, -1);
    public static OpcodeTable OPCODE_113 = new OpcodeTable(113, 15);
    public static OpcodeTable OPCODE_114 = new OpcodeTable(114, 3);
    public static OpcodeTable OPCODE_115 = new OpcodeTable(115, -2);
    public static OpcodeTable OPCODE_116 = new OpcodeTable(116, 1);
    public static OpcodeTable OPCODE_117 = new OpcodeTable(117, -1);
    public static OpcodeTable OPCODE_118 = new OpcodeTable(118, 3);
    public static OpcodeTable OPCODE_119 = new OpcodeTable(119, 3);
    public static OpcodeTable OPCODE_120 = new OpcodeTable(120, 4);
    public static OpcodeTable OPCODE_121 = new OpcodeTable(121, 3);

    int code;
    int value;
    // Both values are stored multiplied by fixed encoding factors.
    OpcodeTable(int code, int value) {
        // A new object's fields start at 0, so the first product on each line adds nothing. Each
        // field ends up as its argument times the factor, with int overflow wrapping; for example,
        // a value of -1 is stored as -1720519295.
        this.code = this.code * -934667349 + code * -934667349;
        this.value = this.value * 1720519295 + value * 1720519295;
    }

    /**
     * Hands two adjacent object-stack entries to ScriptUtils.runStringPair as the first and second
     * strings.
     */
    static final void executeStringPair(ClientScriptState state, byte dummy) {
        // The counter is moved before reading, so the two entries are read at the new scaled
        // counter and the slot after it. A non-string entry there makes the cast throw
        // ClassCastException.
        state.objectStackSize -= -1262666058;
        ScriptUtils.runStringPair((String) state.objectStack[state.objectStackSize * -1930397485], (String) state.objectStack[state.objectStackSize * -1930397485 + 1], (byte) 5);
    }

    static final void executeLookupById(ClientScriptState state, int dummy) {
        // The counter is adjusted first and the new scaled value is used as the index, so the id
        // comes from the slot the adjustment lands on.
        int id = state.intStack[(state.intStackSize -= 201091009) * -40654783];
        // The high 16 bits of the id select the key type. For example, id 327683 gives 327683 >>
        // 16 = 5, which selects keyTypes[5]. A negative id gives a negative index and throws
        // ArrayIndexOutOfBoundsException.
        ScriptKeyArgs.setStringArg(ComponentLoader.findBlock(id, (short) -569), KeyTypeTable.keyTypes[id >> 16], state, 311747569);
    }

    static final void executeSelectedSlot(ClientScriptState state, byte dummy) {
        // The useSecondary flag picks which of the two frames supplies the key and key type passed
        // to ScriptCallBridge.invoke.
        ScriptFrame target = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
        ScriptCallBridge.invoke(target.key, target.keyType, state, -1815773896);
    }

    /**
     * Reports the display size, with width capped at GameApplet.frameWidth and height at
     * ExtendedTileDefinition.bufferCount. For example, a width of 1200 against a counter of 1024
     * reports 1024.
     */
    static void reportDisplaySize(byte dummy) {
        // Width comes from ScreenSize and height from UiState.canvasHeight, each read through its
        // own scale factor before the limits below are applied.
        int width = ScreenSize.width * 1881245841;
        int height = -1922042493 * UiState.canvasHeight;
        // Only a larger width is reduced, and a smaller one passes through unchanged.
        if (-1952234489 * GameApplet.frameWidth < width) {
            width = -1952234489 * GameApplet.frameWidth;
        }
        // Height is capped by the scaled SoftwareFramebuffer.frameHeight. For example, a height of
        // 900 against a limit of 768 is reported as 768.
        if (462225311 * SoftwareFramebuffer.frameHeight < height) {
            height = 462225311 * SoftwareFramebuffer.frameHeight;
        }
        // Any Throwable from the dispatch, the scene-state lookup or the buffer size call is
        // swallowed, so a failed report never reaches the caller and nothing is retried.
        try {
            // With no current ConfigRegistry, nothing is dispatched at all.
            if (null != ConfigRegistry.current) {
                // The width and height are autoboxed to Integer and sent in this order, followed
                // by the scene state and the config buffer size.
                ItemDefinitions.instance.dispatch(new Object[] {width, height, ObjectEntry.getSceneState(-763497040), ConfigRegistry.current.buffer.getSize(-2079486453)}, 1999826634);
            }
        } catch (Throwable t) {
        }
    }

}
