/*
 * Defines three fixed Orientation constants, each with a value and an index stored multiplied by
 * constants, and exposes the decoded index through `getIndex` and `getPriority`. The static
 * members work on their own: a lazily cached display-mode list, a step that stores login details
 * and changes the game state, script operations that push onto or branch on a ClientScriptState's
 * stacks, and a routine that sends an object definition's option texts.
 */
package unnamed;

public class Orientation implements Indexed2 {

    /**
     * Stored in encoded form; no code in this class reads it back.
     */
    final int value;
    final int index;
    /**
     * START is created inline and the other two in the static block; all three exist before any
     * static method runs.
     */
    public static final Orientation END;
    public static final Orientation START = new Orientation(1, 0);
    public static final Orientation NONE;
    /**
     * The full-screen display modes, cached by getDisplayModes until ClientSetup drops them.
     */
    static Entry2[] items;

    /**
     * The display modes the full-screen manager offers, read on first use and then kept.
     */
    static Entry2[] getDisplayModes(byte dummy) {
        // If `readEntries` returns null, `items` stays null and the next call reads again.
        if (null == items) {
            items = Widget.readEntries(GameApplet.fullScreenManager, 1);
        }

        return items;
    }

    static {
        END = new Orientation(2, 1);
        NONE = new Orientation(0, 2);
    }

    @Override
    public int getIndex() {

        try {
            // Decodes the stored index; `getPriority` returns the same value.
            return this.index * -488772453;

        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "fp.e(" + ')');
        }
    }

    Orientation(int value, int index) {

        try {
            // Both arguments are stored multiplied by their constants, not as given.
            this.value = value * 2096200013;
            this.index = index * -742254189;

        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "fp.<init>(" + ')');
        }
    }

    public static void storeCredentials(String user, String pass, String code, boolean remember, byte unused) {

        try {
            // A user string longer than 320 characters is ignored silently, and nothing changes.
            if (user.length() <= 320) {

                // Returns without touching the connection or the session when the scene is not
                // ready.
                if (!SceneModelDef.isReady((byte) 6)) {
                    return;
                }

                client.connection.closeConnection(1851008017);

                // Clearing runs before the new values are stored, so anything it resets cannot
                // overwrite them.
                LoginSession.clearSession();
                LoginSession.loginUser = user;
                LoginSession.loginPass = pass;
                LoginSession.loginCode = code;
                LoginSession.remember = remember;
                ConfigDefinition2.setGameState(6, -1984154702);
            }

        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "fp.w(" + ')');
        }
    }

    @Override
    public int getPriority() {
        return this.index * -488772453;
    }

    public static Orientation[] values() {
        // Each call returns a new array in the order NONE, START, END, whose indices are 2, 0 and
        // 1, so array order is not index order.
        return new Orientation[]{NONE, START, END};
    }

    public static Orientation[] valuesList() {
        return new Orientation[]{NONE, START, END};
    }

    public static Orientation[] valuesArray(byte unused) {
        try {
            return new Orientation[]{NONE, START, END};

        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "fp.p(" + ')');
        }
    }

    static final void pushTimeValues(ClientScriptState ctx, int unused) {
        try {
            // Pushes three values in turn. The first is server time in whole minutes, truncated,
            // so 125000 ms gives 2.
            ctx.intStack[(ctx.intStackSize += 201091009) * -40654783 - 1] =
                    (int) (LoginSession.serverTime * 966320954444527689L / 60000L);
            // The second is the server time minus the monotonic clock and the stored offset, in
            // whole minutes.
            ctx.intStack[(ctx.intStackSize += 201091009) * -40654783 - 1] = (int) ((LoginSession.serverTime
                    * 966320954444527689L - TimeSource.monotonicMillisWith(
                    1769841884) - 4809681666671470713L * LoginSession.serverTimeOffset) / 60000L);
            // The third pushes 1 when ExperienceCounter is enabled and 0 otherwise.
            ctx.intStack[(ctx.intStackSize += 201091009) * -40654783 - 1] = ExperienceCounter.enabled ? 1 : 0;

        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "fp.asr(" + ')');
        }
    }

    static final void conditionalJump(ClientScriptState ctx, byte unused) {

        try {
            // Moves the long stack size down, then compares the element at the new size with the
            // one after it.
            ctx.longStackSize -= -1107238602;
            if (ctx.longStack[ctx.longStackSize * -1188956781]
                    >= ctx.longStack[-1188956781 * ctx.longStackSize + 1]) {
                // Only when the first is greater than or equal to the second is the operand at the
                // current program counter added to it.
                ctx.programCounter += ctx.intOperands[ctx.programCounter * 1776597551] * -1554985777;
            }

        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "fp.bd(" + ')');
        }
    }

    /**
     * Sends option entries for one object definition in a fixed order: the target option, then
     * slots 9 to 5, then the target verb, then slots 4 to 0, then the tooltip or the default text.
     * Every call passes the same definition identifiers.
     */
    static void sendChatMessages(ObjectDefinition def, int cornerX, int cornerY,
                                 int unused) {

        try {
            if (client.targetModeActive) {
                UserProfile self;
                // A decoded param id of -1 means there is no profile to compare, so `self` stays
                // null.
                if (-1 != -1205194385 * Widget.targetParamId) {
                    self = (UserProfile) Config.profiles.getRecord(-1205194385 * Widget.targetParamId, -1450772906);
                } else {
                    self = null;
                }

                // The target option is sent only when setting bit 21 is on, bit value 32 of the
                // target flags is set, and either there is no profile or the definition's property
                // differs from the profile level.
                if (client.getComponentSettings(def).isBit21((byte) -120) && 0 !=
                        (CacheFlushTask.targetFlags * 146582973 & 32) &&
                        (null == self || def.getIntProperty(-1205194385 * Widget.targetParamId,
                                213104173 * self.level, -1271798507) !=
                                self.level * 213104173)) {
                    ScriptOps4.sendSystemMessage(client.targetVerb,
                            client.targetName + " " + ScriptUtil.separator + " " + def.name,
                            Utf8Codec.targetCursor * -1601236087, 58,
                            def.itemId * 1405041399, 0L, 741091239 * def.childIndex,
                            -612115075 * def.id, true, false,
                            741091239 * def.childIndex << 32 | def.id * -612115075,
                            false, -2070883817);
                }
            }

            String opt;
            int prio;
            for (int slot = 9; slot >= 5; --slot) {
                opt = EntityLocation.getOptionText(def, slot, -2096767988);
                if (null != opt) {
                    // Slots that have option text get their priority from SpawnTable; each slot is
                    // sent as 1 + slot.
                    prio = SpawnTable.getParamIndex(def, slot, (byte) 1);
                    ScriptOps4.sendSystemMessage(opt, def.name, prio, 1007,
                            def.itemId * 1405041399, 1 + slot,
                            def.childIndex * 741091239, def.id * -612115075,
                            true, false,
                            def.childIndex * 741091239 << 32 | -612115075 * def.id,
                            false, -1342386179);
                }
            }

            opt = TargetVerbs.getTargetVerb(def, (byte) 8);
            if (opt != null) {
                ScriptOps4.sendSystemMessage(opt, def.name,
                        -931871925 * def.clickCycle, 25, def.itemId * 1405041399, 0L,
                        def.childIndex * 741091239, -612115075 * def.id, true,
                        false, def.childIndex * 741091239 << 32 | def.id * -612115075,
                        false, -1904517803);
            }

            for (int slot = 4; slot >= 0; --slot) {
                opt = EntityLocation.getOptionText(def, slot, -1892742609);
                if (null != opt) {
                    prio = SpawnTable.getParamIndex(def, slot, (byte) 1);
                    ScriptOps4.sendSystemMessage(opt, def.name, prio, 57,
                            def.itemId * 1405041399, 1 + slot, def.childIndex * 741091239,
                            def.id * -612115075, true, false,
                            def.childIndex * 741091239 << 32 | -612115075 * def.id,
                            false, -489433929);
                }
            }

            // When the tooltip is null, the language's default option text is sent in its place.
            if (client.getComponentSettings(def).isOdd(-1954135566)) {
                if (null != def.tooltip) {
                    ScriptOps4.sendSystemMessage(def.tooltip, "", -1, 30,
                            def.itemId * 1405041399, 0L, def.childIndex * 741091239,
                            def.id * -612115075, true, false,
                            def.childIndex * 741091239 << 32 | def.id * -612115075,
                            false, -108622977);
                } else {
                    ScriptOps4.sendSystemMessage(LanguageTable.defaultOption.getString(
                            client.language, 1767045557), "", -1, 30,
                            def.itemId * 1405041399, 0L, def.childIndex * 741091239,
                            def.id * -612115075, true, false,
                            def.childIndex * 741091239 << 32 | def.id * -612115075,
                            false, -1462612396);
                }
            }

        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "fp.f(" + ')');
        }
    }

    static final void pushTypeId(ClientScriptState ctx, int unused) {

        try {
            // Pushes the decoded value of the current input mode onto the int stack.
            ctx.intStack[(ctx.intStackSize += 201091009) * -40654783 - 1] =
                    ScriptInfo.uiRenderer.getInputMode(-589770222).value *
                    -308256631;

        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "fp.alo(" + ')');
        }
    }
}
