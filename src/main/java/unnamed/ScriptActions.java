/*
 * Three fixed ScriptActions instances act like enum constants, each holding an id and a size that
 * getSize and getHeight both return. The class also holds static client code. login stores
 * credentials and sets the game state to 6. The script ops push timer values, branch on a
 * comparison of two longs, and push the current volume. sendChatHistory emits a definition's menu
 * entries in a fixed order.
 */
package unnamed;

public class ScriptActions implements SizeProvider {
    int id;
    public static ScriptActions modeTwo;
    /**
     * Static initializers run in textual order, so modeOne is built before the static block
     * creates modeTwo and modeZero. The id and size pairs are zero (0, 2), one (1, 0) and two (2,
     * 1).
     */
    public static ScriptActions modeOne = new ScriptActions(1, 0);
    int size;
    public static ScriptActions modeZero;
    static ViewportState2[] viewports;

    static {
        modeTwo = new ScriptActions(2, 1);
        modeZero = new ScriptActions(0, 2);
    }

    @Override
    public int getHeight() {
        return -488772453 * this.size;
    }

    ScriptActions(int idValue, int sizeValue) {
        id = 2096200013 * idValue;
        size = sizeValue * -742254189;
    }

    public static void login(String user, String pass, String token, boolean remember, byte unused) {
        // A user name longer than 320 characters, or a failed access check, returns without any
        // effect.
        if (user.length() <= 320) {
            if (LoginGuard.checkAccess((byte) 6)) {
                // The old connection is closed and the session state reset before the new
                // credentials are stored, and the state change comes last.
                client.connection.closeConnection(1851008017);
                ResourceLoader.resetSessionState(-1075747172);
                LoginSession.loginUser = user;
                LoginSession.loginPass = pass;
                LoginSession.sessionId = token;
                LoginSession.remember = remember;
                ConfigDefinition2.setGameState(6, -1984154702);
            }
        }
    }

    @Override
    public int getSize() {
        return -488772453 * this.size;
    }

    public static ScriptActions[] values(byte unused) {
        return new ScriptActions[]{modeZero, modeOne, modeTwo};
    }

    static final void pushTimers(ClientScriptState state, int unused) {
        long now = 966320954444527689L * LoginSession.serverTime;
        // Three values are pushed in order: whole minutes of the server time (180000 ms gives 3),
        // the minutes left after subtracting the monotonic clock and the stored offset, and the
        // paused flag as 1 or 0.
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = (int) (now / 60000L);
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = (int) ((now - TimeSource.monotonicMillisWith(1769841884) - 4809681666671470713L * LoginSession.serverTimeOffset) / 60000L);
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = BoundedCounter.paused7550 ? 1 : 0;
    }

    static final void branchIfGreaterOrEqual(ClientScriptState state, byte unused) {
        state.longStackSize -= -1107238602;
        // Two longs are popped; the branch is taken when the earlier-pushed value is greater than
        // or equal to the later one. The program counter then moves by the current instruction's
        // operand.
        if (state.longStack[-1188956781 * state.longStackSize] >= state.longStack[-1188956781 * state.longStackSize + 1]) {
            state.programCounter += state.intOperands[state.programCounter * 1776597551] * -1554985777;
        }
    }

    static void sendChatHistory(ObjectDefinition c, int unused, int unused1, int unused2) {
        if (client.targetModeActive) {
            UserProfile config = -1 != Widget.targetParamId * -1205194385 ? (UserProfile) Settings.settingsTable3796.getNode(Widget.targetParamId * -1205194385, -1450772906) : null;
            // The target entry is added only when the settings are visible, bit 0x20 of
            // targetFlags is set, and either no config exists or the definition's param differs
            // from the config's count.
            if (client.getComponentSettings(c).isVisible((byte) -120) && 0 != (CacheFlushTask.targetFlags * 146582973 & 0x20) && (null == config || c.getParamOrDefault(Widget.targetParamId * -1205194385, 213104173 * config.count, -1271798507) != 213104173 * config.count)) {
                ScriptOps4.sendSystemMessage(client.targetVerb, client.targetName + " " + ScriptUtil.separator + " " + c.senderName2423, -1601236087 * Utf8Codec.targetCursor, 58, c.mode2396 * 1405041399, 0L, 741091239 * c.childIndex, c.id * -612115075, true, false, 741091239 * c.childIndex << 32 | c.id * -612115075, false, -2070883817);
            }
        }

        int slot;
        String option;
        int param;
        // Entries are emitted in a fixed order: slots 9 down to 5, then the target verb, then
        // slots 4 down to 0, then the trailing text entry. Each slot is passed as slot + 1, so
        // slot 0 is sent as 1.
        for (slot = 9; slot >= 5; --slot) {
            option = EntityLocation.getOptionText(c, slot, -2096767988);
            if (null != option) {
                param = SpawnTable.getParamIndex(c, slot, (byte) 1);
                ScriptOps4.sendSystemMessage(option, c.senderName2423, param, 1007, c.mode2396 * 1405041399, 1 + slot, 741091239 * c.childIndex, -612115075 * c.id, true, false, 741091239 * c.childIndex << 32 | c.id * -612115075, false, -1342386179);
            }
        }

        option = TargetVerbs.getTargetVerb(c, (byte) 8);
        if (option != null) {
            ScriptOps4.sendSystemMessage(option, c.senderName2423, c.rankValue2345 * -931871925, 25, c.mode2396 * 1405041399, 0L, c.childIndex * 741091239, -612115075 * c.id, true, false, 741091239 * c.childIndex << 32 | c.id * -612115075, false, -1904517803);
        }

        for (slot = 4; slot >= 0; --slot) {
            String lowerOption = EntityLocation.getOptionText(c, slot, -1892742609);
            if (null != lowerOption) {
                param = SpawnTable.getParamIndex(c, slot, (byte) 1);
                ScriptOps4.sendSystemMessage(lowerOption, c.senderName2423, param, 57, c.mode2396 * 1405041399, 1 + slot, c.childIndex * 741091239, -612115075 * c.id, true, false, 741091239 * c.childIndex << 32 | -612115075 * c.id, false, -489433929);
            }
        }

        // When the settings report trusted, one more entry is added. It uses the definition's own
        // extra text, or the default language string when that text is null.
        if (client.getComponentSettings(c).isTrusted(-1954135566)) {
            if (null != c.extraText2343) {
                ScriptOps4.sendSystemMessage(c.extraText2343, "", -1, 30, c.mode2396 * 1405041399, 0L, 741091239 * c.childIndex, -612115075 * c.id, true, false, 741091239 * c.childIndex << 32 | -612115075 * c.id, false, -108622977);
            } else {
                ScriptOps4.sendSystemMessage(LanguageTable.languageTable.lookup(LanguageKeys.defaultKey, 1767045557), "", -1, 30, 1405041399 * c.mode2396, 0L, 741091239 * c.childIndex, c.id * -612115075, true, false, c.childIndex * 741091239 << 32 | -612115075 * c.id, false, -1462612396);
            }
        }

    }

    static final void pushVolume(ClientScriptState state, int unused) {
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -308256631 * AudioSource.source1526.getVolume(-589770222).volume3083;
    }
}
