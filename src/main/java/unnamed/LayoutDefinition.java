/*
 * Holds a set of rendering and layout settings decoded from an opcode stream. A record is a series
 * of one-byte opcodes, each followed by its operands, and opcode 0 ends it. The constructor loads
 * defaults, reads one file from a GroupCache and decodes it with decodeOpcodesFlagged;
 * decodeOpcodes parses the same format with the same branches. Both decoders write straight into
 * the public fields, so a record changes only the fields its opcodes name, and a later opcode
 * overwrites an earlier one. The class also carries static script handlers that work on
 * ClientScriptState stacks and client-wide state, including the game-state transition in
 * setGameState, which reads modelPriority and translateY of Definitions.layout.
 */
package unnamed;

public class LayoutDefinition {

    public int fogDistance;

    public int boundsMinX;

    public byte byteOverride;

    public boolean castsShadow;

    public int scaleX;

    public short shortOverride;

    public int boundsMinY;

    public int sizeBaseX;

    public int tintGreen;

    public int fadeStart;

    public int priorityLevel;

    public int ambientB;

    /**
     * Paired with pointOffsets: both arrays are always allocated together with the same length,
     * and index j in one belongs with index j in the other.
     */
    public int[] pointValues = null;

    static final int POINT_SLOTS = 4;

    public int boundsMaxY;

    /**
     * Indexed [row][slot][j] over 10 rows and 4 slots and filled only by opcode 7; each innermost
     * array has the length given in the data, and entries of 65535 are stored as -1.
     */
    public short[][][] variantGroups;

    public int ambientR;

    public int translateY;

    public int pointCount = -1921086380;

    public int healthBarOffset;

    public int fadeEnd;

    public int lightFalloffB;

    public int modelPriority;

    public int ambientG;

    public int rotationX;

    public int lightOffsetX;

    public int tintBlue;

    public int pointOffsets[];

    public int animationDelay;

    public int sizeBaseY;

    public int scaleY;

    static final int TRACK_SLOTS = 4;

    public int tintRed;

    public int ambientLevel;

    public boolean lightingEnabled;

    static final int TRACK_SLOTS_B = 4;

    public short[][] variantPrimary;

    public boolean clickable;

    public int scaleZ;

    public boolean mirrored;

    public int shadowOffsetZ;

    public int transparency;

    public int shadowOpacity;

    static final int FLAG_TYPE_LIMIT = 7;

    /**
     * Reads opcodes until a 0 byte and applies each one to the fields. pointsRead records whether
     * opcode 1 supplied point data, so the point defaults after the loop are applied only when it
     * did not. The loop ends only on opcode 0, and any opcode not listed reads nothing and goes on
     * to the next byte.
     */
    void decodeOpcodes(Buffer buffer) {
        int pointsRead = 0;
        while (true) {
            int opcode = buffer.getUnsignedByte(-823711771);
            if (0 == opcode) {
                break;
            }

            if (opcode == 1) {
                // Opcode 1 keeps any arrays that an earlier opcode 3 sized and fills them in
                // place; only when none exist yet does it allocate four slots. Each slot reads a
                // signed short value and then a signed short offset, so the stream carries
                // value-offset pairs.
                if (null == pointValues) {
                    pointCount = -1921086380;
                    pointValues = new int[4];
                    pointOffsets = new int[4];
                }

                for (int j = 0; j < pointValues.length; ++j) {
                    pointValues[j] = buffer.getShortSigned(-437113285);
                    pointOffsets[j] = buffer.getShortSigned(1928653448);
                }
                pointsRead = 1;
            } else if (2 == opcode) {
                // Stored fields are the value read times a constant, and code that reads them
                // applies its own multiplier, as setGameState does for modelPriority; compare a
                // field with other values only through those factors.
                rotationX = buffer.getBigSmartOrMinusOne(543863390) * -1809295463;
            } else if (3 == opcode) {
                // Opcode 3 replaces both point arrays with new ones sized from an unsigned byte
                // count, which drops any earlier point data. For example, opcode 1 followed by
                // opcode 3 leaves zero-filled arrays, and because pointsRead is already 1 the
                // default offsets are not applied.
                pointCount = 593470229 * buffer.getUnsignedByte(-640674324);
                pointValues = new int[pointCount * -1145662403];
                pointOffsets = new int[pointCount * -1145662403];
            } else if (4 == opcode) {
                // Opcodes 4, 8, 10 and 16 carry no operands; each only moves one flag away from
                // its constructor default.
                lightingEnabled = false;
            } else if (5 == opcode) {
                translateY = 665780295 * buffer.getUnsignedMedium(-1461249722);
            } else if (opcode == 6) {
                modelPriority = buffer.getUnsignedMedium(-1019735194) * 1377633959;
            } else if (7 == opcode) {
                // Opcode 7 always reads a fixed grid of 10 rows by 4 slots. For each slot the
                // stream holds a primary unsigned short, a count, and then count unsigned shorts.
                // For example, primary 12, count 2 and values 5 and 65535 give
                // variantPrimary[i][slot] = 12 and variantGroups[i][slot] = {5, -1}.
                variantPrimary = new short[10][4];
                variantGroups = new short[10][4][];
                for (int i = 0; i < variantPrimary.length; ++i) {
                    for (int slot = 0; slot < 4; slot++) {
                        int unsignedShort = buffer.getUnsignedShort((byte) -19);
                        // 65535 marks an empty entry
                        if (unsignedShort == 65535) {
                            unsignedShort = -1;
                        }
                        variantPrimary[i][slot] = (short) unsignedShort;

                        int count = buffer.getUnsignedShort((byte) -83);
                        // A count of 0 gives an empty group array rather than null.
                        int[] values = new int[count];
                        variantGroups[i][slot] = new short[count];

                        for (int j = 0; j < values.length; ++j) {
                            values[j] = buffer.getUnsignedShort((byte) -90);
                            if (65535 == values[j]) {
                                values[j] = -1;
                            }
                            variantGroups[i][slot][j] = (short) values[j];
                        }
                    }
                }
            } else if (8 == opcode) {
                castsShadow = false;
            } else if (9 == opcode) {
                animationDelay = -824865057 * buffer.getUnsignedByte(-1740276237);
            } else if (10 == opcode) {
                clickable = false;
            } else if (opcode == 11) {
                shadowOpacity = -1152834577 * buffer.getUnsignedByte(-1782063537);
            } else if (12 == opcode) {
                // Opcode 12 reads two unsigned shorts in order, the X base first and then the Y
                // base.
                sizeBaseX = 325613873 * buffer.getUnsignedShort((byte) -77);
                sizeBaseY = -55246523 * buffer.getUnsignedShort((byte) -119);
            } else if (opcode == 13) {
                scaleY = 1134714215 * buffer.getUnsignedByte(-1940839712);
            } else if (14 == opcode) {
                scaleX = buffer.getUnsignedByte(-1477258015) * 1456233335;
            } else if (15 == opcode) {
                scaleZ = buffer.getUnsignedByte(-1003558119) * 1607935943;
            } else if (opcode == 16) {
                mirrored = true;
            } else if (17 == opcode) {
                transparency = buffer.getInt((byte) -27) * -843777877;
            } else if (18 == opcode) {
                healthBarOffset = buffer.getInt((byte) -28) * 440515373;
            } else if (19 == opcode) {
                ambientLevel = buffer.getInt((byte) -11) * 257590339;
            } else if (20 == opcode) {
                // The casts narrow the unsigned reads: 65535 as a short becomes -1, 255 as a byte
                // becomes -1, and 200 as a byte becomes -56.
                shortOverride = (short) buffer.getUnsignedShort((byte) -9);
                byteOverride = (byte) buffer.getUnsignedByte(-969637656);
            } else if (21 == opcode) {
                fogDistance = buffer.getUnsignedByte(-1291848567) * 1932665105;
            } else if (22 == opcode) {
                // Opcode 22 reads fifteen values in a fixed order that the data must follow. Most
                // of them use getBigSmartOrMinusOne, but ambientR and ambientG are read with
                // getByte, so their width in the stream differs from the rest.
                lightOffsetX = buffer.getBigSmartOrMinusOne(186503793) * 1440093921;
                boundsMinY = buffer.getBigSmartOrMinusOne(512447455) * 1743374543;
                boundsMaxY = buffer.getBigSmartOrMinusOne(-47075492) * -1988425633;
                boundsMinX = buffer.getBigSmartOrMinusOne(-1141338906) * 1084503899;
                tintRed = buffer.getBigSmartOrMinusOne(-1272603852) * 1845212235;
                tintBlue = buffer.getBigSmartOrMinusOne(228712730) * 430945179;
                ambientR = buffer.getByte(-2054665860) * -76993519;
                ambientG = buffer.getByte(-1482667190) * 586688187;
                ambientB = buffer.getBigSmartOrMinusOne(-622487086) * -958707637;
                tintGreen = buffer.getBigSmartOrMinusOne(-793476932) * 1850800737;
                fadeStart = buffer.getBigSmartOrMinusOne(-662027683) * -763738775;
                fadeEnd = buffer.getBigSmartOrMinusOne(-247154818) * -1325088787;
                lightFalloffB = buffer.getBigSmartOrMinusOne(434497539) * 393414285;
                shadowOffsetZ = buffer.getBigSmartOrMinusOne(710293969) * -920549379;
                priorityLevel = 818797897 * buffer.getBigSmartOrMinusOne(-809347721);
            }
        }

        // When no opcode 1 was seen, every point value is set to 0 and each offset becomes index *
        // 20, so four default slots give offsets 0, 20, 40 and 60. Arrays that opcode 3 sized keep
        // their length and get the same pattern.
        if (0 == pointsRead) {
            if (null == pointValues) {
                pointCount = -1921086380;
                pointValues = new int[4];
                pointOffsets = new int[4];
            }

            for (int index = 0; index < pointValues.length; ++index) {
                pointValues[index] = 0;
                pointOffsets[index] = index * 20;
            }
        }
    }

    /**
     * Parses the same opcode layout as decodeOpcodes with the same effects on the fields; this is
     * the decoder the constructor calls.
     */
    void decodeOpcodesFlagged(Buffer buffer, byte unused) {
        int pointsRead = 0;
        while (true) {
            int opcode = buffer.getUnsignedByte(-1439907866);
            if (0 == opcode) {
                break;
            }

            if (opcode == 1) {
                if (null == pointValues) {
                    pointCount = -1921086380;
                    pointValues = new int[4];
                    pointOffsets = new int[4];
                }

                for (int j = 0; j < pointValues.length; ++j) {
                    pointValues[j] = buffer.getShortSigned(-849453495);
                    pointOffsets[j] = buffer.getShortSigned(1726503703);
                }
                pointsRead = 1;
            } else if (2 == opcode) {
                rotationX = buffer.getBigSmartOrMinusOne(-711029430) * -1809295463;
            } else if (3 == opcode) {
                pointCount = 593470229 * buffer.getUnsignedByte(-1634412327);
                pointValues = new int[pointCount * -1145662403];
                pointOffsets = new int[pointCount * -1145662403];
            } else if (4 == opcode) {
                lightingEnabled = false;
            } else if (5 == opcode) {
                translateY = 665780295 * buffer.getUnsignedMedium(1677812470);
            } else if (opcode == 6) {
                modelPriority = buffer.getUnsignedMedium(1807573554) * 1377633959;
            } else if (7 == opcode) {
                variantPrimary = new short[10][4];
                variantGroups = new short[10][4][];
                for (int i = 0; i < variantPrimary.length; ++i) {
                    for (int slot = 0; slot < 4; slot++) {
                        int unsignedShort = buffer.getUnsignedShort((byte) -67);
                        // 65535 marks an empty entry
                        if (unsignedShort == 65535) {
                            unsignedShort = -1;
                        }
                        variantPrimary[i][slot] = (short) unsignedShort;

                        int count = buffer.getUnsignedShort((byte) -37);
                        int[] values = new int[count];
                        variantGroups[i][slot] = new short[count];

                        for (int j = 0; j < values.length; ++j) {
                            values[j] = buffer.getUnsignedShort((byte) -125);
                            if (65535 == values[j]) {
                                values[j] = -1;
                            }
                            variantGroups[i][slot][j] = (short) values[j];
                        }
                    }
                }
            } else if (8 == opcode) {
                castsShadow = false;
            } else if (9 == opcode) {
                animationDelay = -824865057 * buffer.getUnsignedByte(-628302974);
            } else if (10 == opcode) {
                clickable = false;
            } else if (opcode == 11) {
                shadowOpacity = -1152834577 * buffer.getUnsignedByte(-1767846592);
            } else if (12 == opcode) {
                sizeBaseX = 325613873 * buffer.getUnsignedShort((byte) -17);
                sizeBaseY = -55246523 * buffer.getUnsignedShort((byte) -16);
            } else if (opcode == 13) {
                scaleY = 1134714215 * buffer.getUnsignedByte(-1560200077);
            } else if (14 == opcode) {
                scaleX = buffer.getUnsignedByte(-1966129024) * 1456233335;
            } else if (15 == opcode) {
                scaleZ = buffer.getUnsignedByte(-1297825214) * 1607935943;
            } else if (opcode == 16) {
                mirrored = true;
            } else if (17 == opcode) {
                transparency = buffer.getInt((byte) -57) * -843777877;
            } else if (18 == opcode) {
                healthBarOffset = buffer.getInt((byte) -51) * 440515373;
            } else if (19 == opcode) {
                ambientLevel = buffer.getInt((byte) -109) * 257590339;
            } else if (20 == opcode) {
                shortOverride = (short) buffer.getUnsignedShort((byte) -29);
                byteOverride = (byte) buffer.getUnsignedByte(-1511931227);
            } else if (21 == opcode) {
                fogDistance = buffer.getUnsignedByte(-1594134777) * 1932665105;
            } else if (22 == opcode) {
                lightOffsetX = buffer.getBigSmartOrMinusOne(286597685) * 1440093921;
                boundsMinY = buffer.getBigSmartOrMinusOne(-917094134) * 1743374543;
                boundsMaxY = buffer.getBigSmartOrMinusOne(-50640293) * -1988425633;
                boundsMinX = buffer.getBigSmartOrMinusOne(-1461474920) * 1084503899;
                tintRed = buffer.getBigSmartOrMinusOne(-1994135304) * 1845212235;
                tintBlue = buffer.getBigSmartOrMinusOne(-1708210191) * 430945179;
                ambientR = buffer.getByte(-1807828116) * -76993519;
                ambientG = buffer.getByte(-991498868) * 586688187;
                ambientB = buffer.getBigSmartOrMinusOne(140011882) * -958707637;
                tintGreen = buffer.getBigSmartOrMinusOne(592385720) * 1850800737;
                fadeStart = buffer.getBigSmartOrMinusOne(719928390) * -763738775;
                fadeEnd = buffer.getBigSmartOrMinusOne(-1988301835) * -1325088787;
                lightFalloffB = buffer.getBigSmartOrMinusOne(-18288716) * 393414285;
                shadowOffsetZ = buffer.getBigSmartOrMinusOne(109502664) * -920549379;
                priorityLevel = 818797897 * buffer.getBigSmartOrMinusOne(-824179482);
            }
        }

        if (0 == pointsRead) {
            if (null == pointValues) {
                pointCount = -1921086380;
                pointValues = new int[4];
                pointOffsets = new int[4];
            }

            for (int index = 0; index < pointValues.length; ++index) {
                pointValues[index] = 0;
                pointOffsets[index] = index * 20;
            }
        }
    }

    /**
     * Every scalar field gets a constructor default before decoding, because the stream only
     * overwrites fields whose opcodes appear. The file id is ColourTag.id.id times a constant, so
     * requirement must be non-null and able to supply that file; the returned bytes are wrapped in
     * a new Buffer and decoded.
     */
    public LayoutDefinition(GroupCache requirement) {
        // pointOffsets starts null, as pointValues does, so the decoder's null check allocates
        // both arrays together.
        pointOffsets = null;
        scaleX = 1529966044;
        scaleY = 243889564;
        scaleZ = -1629350287;
        rotationX = 1809295463;
        translateY = -665780295;
        modelPriority = -1377633959;
        lightingEnabled = true;
        shortOverride = -1;
        byteOverride = 0;
        fogDistance = -7017820;
        castsShadow = true;
        animationDelay = -1649730114;
        clickable = true;
        shadowOpacity = 836463565;
        sizeBaseX = -325613873;
        sizeBaseY = 55246523;
        transparency = -167291648;
        healthBarOffset = 314459347;
        ambientLevel = -687808896;
        lightOffsetX = -1440093921;
        boundsMinY = -1743374543;
        boundsMaxY = 1988425633;
        boundsMinX = -1084503899;
        tintRed = -1845212235;
        tintBlue = -430945179;
        ambientB = 958707637;
        tintGreen = -1850800737;
        fadeStart = 763738775;
        fadeEnd = 1325088787;
        lightFalloffB = -393414285;
        shadowOffsetZ = 920549379;
        priorityLevel = 818797897;
        byte[] bytes = requirement.readOnlyFile(1674334201 * ColourTag.id.id, 889071279);
        decodeOpcodesFlagged(new Buffer(bytes), (byte) 1);
    }

    /**
     * Runs one client script from its first instruction until a RETURN at the top level, an
     * exception, or the instruction budget runs out. Stack sizes, frame depth and both context
     * maps are reset first, so nothing from a previous run on the same state carries over.
     */
    static void runScript(ClientScript script, int maxInstructions, ClientScriptState state, int unused) {
        state.intStackSize = 0;
        state.objectStackSize = 0;
        state.programCounter = 1554985777;
        state.script = script;
        state.opcodes = state.script.refs;
        state.intOperands = state.script.intValues;
        ScriptOpcode opcode = null;
        state.frameDepth = 0;
        // Both context maps are cleared and then refilled, so variables from a previous entity,
        // clan or group do not remain. WORLD, CLIENT and GLOBAL are always added; CLAN, PLAYER and
        // GROUP are added only when their source exists.
        state.contextValues.clear();
        state.altContextValues.clear();
        state.contextValues.put(ContextType.WORLD, VarManager.shared.domain);
        state.contextValues.put(ContextType.CLIENT, ClientSession.clientVars);
        state.contextValues.put(ContextType.GLOBAL, GlobalState.globalVars);
        if (null != state.clanChannel) {
            state.contextValues.put(ContextType.CLAN, ClanSupport.getVars(state.clanChannel, (byte) -53));
        }
        if (state.activeEntity instanceof PlayerActor) {
            state.contextValues.put(ContextType.PLAYER, state.activeEntity.vars);
        }
        // An NPC's vars go into altContextValues under WORLD and leave the world domain in
        // contextValues untouched.
        if (state.activeEntity instanceof NpcActor) {
            state.altContextValues.put(ContextType.WORLD, state.activeEntity.vars);
        }
        if (null != GroupRegistry.activeGroup) {
            state.contextValues.put(ContextType.GROUP, GroupRegistry.activeGroup.getVars((byte) 125));
        }
        try {
            try {
                // instructionCount is static and shared by all runs. It restarts at zero here and
                // grows once per instruction fetched; going past maxInstructions throws a
                // RuntimeException, which the inner catch logs like any other failure.
                ClientScriptState.instructionCount = 0;
                while (true) {
                    ClientScriptState.instructionCount += 1935042057;
                    if (ClientScriptState.instructionCount * -423950279 > maxInstructions) {
                        throw new RuntimeException("");
                    }
                    // The program counter is updated before the fetch, and the same counter then
                    // indexes intOperands, so each opcode and its operand share one index.
                    opcode = state.opcodes[(state.programCounter -= 1554985777) * 1776597551];
                    // optional tracing of executed opcodes, filtered by script name
                    if (ClientScriptState.traceEnabled && (ClientScriptState.traceFilter == null || state.script.name
                            != null && state.script.name.indexOf(ClientScriptState.traceFilter) != -1)) {
                        System.out.println(state.script.name + ": " + opcode);
                    }
                    // An operand of 1 makes frame-based handlers such as runTargetHandler use
                    // secondaryFrame for this instruction; any other value selects primaryFrame.
                    if (state.intOperands[state.programCounter * 1776597551] == 1) {
                        state.useSecondary = true;
                    } else {
                        state.useSecondary = false;
                    }
                    // RETURN ends the run only at frame depth zero; inside a nested frame it goes
                    // to the dispatcher like any other opcode.
                    if (ScriptOpcode.RETURN == opcode && 0 == state.frameDepth * -1273576133) {
                        ClientScriptState.release(-1062225179);
                        return;
                    }
                    ScriptOpcodeDispatcher.dispatch(opcode, state, -1386657255);
                }
            } catch (Exception e) {
                ModelDataHeader.logStackTrace(state, opcode, e, "S", (byte) -118);
                ClientScriptState.release(-1062225179);
            }
            return;
        } catch (Throwable e) {
            ClientScriptState.release(-1062225179);
            throw e;
        }
    }

    static final void runTargetHandler(ClientScriptState state, int unused) {
        // useSecondary is set from the current instruction's operand in runScript, and it picks
        // which frame's definition and table are passed on.
        ScriptFrame target = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
        ComponentHandler.handle(target.definition, target.table, state, (byte) -2);
    }

    static final void setLayoutMode(ObjectDefinition component, InterfaceGroup group, ClientScriptState state, int unused) {
        // Pops one int whatever its value; a mode that matches none of the four ObjectDefinition
        // layout constants is dropped, and component.layoutMode keeps its old value.
        int mode = state.intStack[(state.intStackSize -= 201091009) * -40654783];
        // only the known layout modes are accepted
        if (mode != ObjectDefinition.layoutModeNone * -1131862207 && ObjectDefinition.layoutModeCenter * 1779493111 != mode
                && ObjectDefinition.layoutModeStretch * 1453194767 != mode && ObjectDefinition.layoutModeTile * 1347991215 != mode) {
            return;
        }
        component.layoutMode = 409632413 * mode;
    }

    static final void setCustomOption(ClientScriptState state, byte unused) {
        // Pops the new value, stores it as the custom option and writes the settings file at once;
        // preferencesDirty is cleared only after the save, when the file matches memory.
        ClientSettings.preferences.setValue(ClientSettings.preferences.customOption,
                state.intStack[(state.intStackSize -= 201091009) * -40654783], -985373980);
        ClientSettings.saveSettingsFile();
        client.preferencesDirty = false;
    }

    static final void applyToComponent(ClientScriptState state, int unused) {
        // The component id is popped once and used twice: whole for findBlock, and its upper 16
        // bits as the sceneItems index, so 0x00050003 selects sceneItems[5].
        int componentId = state.intStack[(state.intStackSize -= 201091009) * -40654783];
        ComponentActions.perform(ComponentLoader.findBlock(componentId, (short) -23915), PendingMessage.sceneItems[componentId >> 16],
                state, (byte) 88);
    }

    static final void resetSettings(ClientScriptState state, byte unused) {
        // Display, audio and variable defaults are all restored before SettingsStore.save, so the
        // save includes every reset; preferencesDirty is cleared only after that.
        DisplaySettings.resetDefaults(904255047);
        AudioSettings.resetDefaults((byte) 4);
        client.varManager.resetAll(-1604969775);
        SettingsStore.save(-505299994);
        client.preferencesDirty = false;
    }

    /**
     * Moves the client to a new game state and runs the side effects of leaving and entering
     * states first; asking for the current state does nothing. The branches for states 6, 9, 2 and
     * 7 can return before gameState is stored, which leaves the old state in place.
     */
    public static void setGameState(int state, int unused) {
        if (client.gameState * 487402729 == state) {
            return;
        }
        // stateTicks is reset before any early return below, so a blocked transition still
        // restarts the tick count.
        client.stateTicks = 0;
        // Leaving state 8 hides the loading overlay, except when the next state is 15, in which
        // case the hide is skipped.
        if (487402729 * client.gameState == 8 && 15 != state) {
            LoadingOverlay.hide(186965370);
        }
        if (state == 16 || 4 == state) {
            LobbyConnection.prepare(-789289074);
        }
        // Every state other than 16 disposes the current overlay and clears the holder, so
        // entering 16 is the only transition that keeps it.
        if (16 != state && null != OverlayHolder.current) {
            OverlayHolder.current.dispose(-614834343);
            OverlayHolder.current = null;
        }
        if (state == 14) {
            // LobbyView is passed true when coming from state 0 or 19, or when the root interface
            // id differs from the layout's translateY, with each value read through its factor.
            LobbyView.show(487402729 * client.gameState == 0 || client.gameState * 487402729 == 19
                    || Definitions.layout.translateY * 969451895 != client.rootInterfaceId * -1899467487, (byte) 48);
        }
        if (5 == state) {
            boolean fullReload;
            // For example, if modelPriority reads as -1, entering 5 from state 6 or 9 passes true;
            // otherwise true means the root interface id differs from modelPriority.
            if (-2077474537 * Definitions.layout.modelPriority == -1) {
                fullReload = client.gameState * 487402729 == 6 || 487402729 * client.gameState == 9;
            } else {
                fullReload = client.rootInterfaceId * -1899467487 != -2077474537 * Definitions.layout.modelPriority;
            }
            LoginView.show(fullReload, 786900177);
        }
        // States 6 and 9 wait for AssetLoader.isReady. State 2, and state 7 unless coming from 10,
        // wait for LobbyConnection.prepare. A false result returns with gameState unchanged, so a
        // later call with the same state passes the equality check and repeats the steps above.
        // State 19 resets the lobby connection and carries on.
        if (6 != state && 9 != state) {
            if (2 != state && (state != 7 || client.gameState * 487402729 == 10)) {
                if (state == 19) {
                    LobbyConnection.reset(-1074015182);
                }
            } else if (!LobbyConnection.prepare(1746559561)) {
                return;
            }
        } else if (!AssetLoader.isReady(974380437)) {
            return;
        }
        if (LocModel.isSpecialType(state, 363407603)) {
            client.varManager.clearTransient((byte) 78);
        }
        if (15 == state || 14 == state) {
            SessionCache.clear(189453959);
        }
        // menuState is 1 for state 3 and for lobby or login states, else 0; the same test on the
        // current state decides whether the soundtrack mode changes. For example, going from a
        // state in that group (1) to one outside it (0) calls setMode(true), while moving between
        // two states in the group calls nothing.
        int menuState = 3 != state && !LobbyStates.isLobbyState(state, -1612160365) && !LoginStates.isLoginState(state, -1346298216) ? 0 : 1;
        if (menuState != (client.gameState * 487402729 != 3 && !LobbyStates.isLobbyState(client.gameState * 487402729, -162266401)
                && !LoginStates.isLoginState(client.gameState * 487402729, -1123504856) ? 0 : 1)) {
            Soundtrack.player.setMode(menuState == 0, (byte) 54);
        }
        if (LocModel.isSpecialType(state, 150479382) || 16 == state || 4 == state) {
            Caches.sceneCache.clear();
        }
        // gameState is stored only here, at the end, so every check above compares against the
        // previous state.
        client.gameState = 1605790553 * state;
    }

    static final void pushWindowModeFlag(ClientScriptState state, int unused) {
        // Pushes 1 when cameraMode reads as 1 and 0 otherwise, growing the stack by one slot.
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 1 == ConfigDecoder.cameraMode * -532631733 ? 1 : 0;
    }
}
