/*
 * Four fixed chat-mode constants, each built from an index and a value, whose getIndex and
 * getPriority both derive from value alone; values, valuesCopy and copyValues each return a new
 * array in the order ALL, PLAIN_NONE, CLAN, FRIENDS. The class also carries script operations that
 * read an int from a ClientScriptState stack and write back a support level looked up in
 * ConfigRegistry.current. It also carries applyChatSettings, which writes a fixed set of states
 * into the current registry's setting groups and then marks the scene and preferences for refresh.
 */
package unnamed;

public class ChatModeOption implements Indexed2 {
    final int value;
    final int index;
    static final ChatModeOption PLAIN_NONE = new ChatModeOption(1, 0);
    static final ChatModeOption FRIENDS;
    static final ChatModeOption CLAN;
    static final ChatModeOption ALL = new ChatModeOption(0, 1);

    static ChatModeOption[] values() {
        return new ChatModeOption[]{ALL, PLAIN_NONE, CLAN, FRIENDS};
    }

    /**
     * Argument order is index then value, so ALL = (0, 1) has value 1 and PLAIN_NONE = (1, 0) has
     * value 0; only value reaches getIndex and getPriority.
     */
    ChatModeOption(int index, int value) {
        try {
            this.index = -1594155103 * index;
            this.value = -751941949 * value;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "gp.<init>(" + ')');
        }
    }

    static {
        // CLAN and FRIENDS are assigned here, after PLAIN_NONE and ALL in textual order, so all
        // four are set once class initialisation completes.
        CLAN = new ChatModeOption(2, 2);
        FRIENDS = new ChatModeOption(3, 3);
    }


    @Override
    public int getIndex() {
        try {
            return this.value * -1070327317;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "gp.e(" + ')');
        }
    }

    static final void pushCapitalizedValue(ClientScriptState state, int ignored) {
        try {
            // Reads the argument from the int stack, then writes chatSettings.getSupportLevel of
            // it back onto the stack.
            int value = state.intStack[(state.intStackSize -= 201091009) * -40654783];
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ConfigRegistry.current.chatSettings.getSupportLevel(value, (byte)119);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "gp.auj(" + ')');
        }
    }

    static final void pushLowercaseValue(ClientScriptState state, byte ignored) {
        try {
            // Same stack pattern as pushCapitalizedValue, but the lookup goes to audioSettings.
            int value = state.intStack[(state.intStackSize -= 201091009) * -40654783];
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ConfigRegistry.current.audioSettings.getSupportLevel(value, (byte)19);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "gp.auk(" + ')');
        }
    }

    public static void applyChatSettings(int ignored) {
        try {
            // Each writeState call sets one setting group of the current registry to a fixed
            // state, in this order; the calls into other classes below fall between specific
            // writes.
            ConfigRegistry.current.writeState(ConfigRegistry.current.hudSettings, 2, 1539038824);
            ConfigRegistry.current.writeState(ConfigRegistry.current.fontSettings, 2, 10647981);
            ConfigRegistry.current.writeState(ConfigRegistry.current.bankSettings, 1, 784067795);
            ConfigRegistry.current.writeState(ConfigRegistry.current.lightingSettings, 1, 438191394);
            ConfigRegistry.current.writeState(ConfigRegistry.current.modelSettings, 1, -1153262396);
            ConfigRegistry.current.writeState(ConfigRegistry.current.worldSettings, 1, 243736075);
            ConfigRegistry.current.writeState(ConfigRegistry.current.npcSettings, 1, -954207405);
            ConfigRegistry.current.writeState(ConfigRegistry.current.cameraSettings, 1, 1257397685);
            ConfigRegistry.current.writeState(ConfigRegistry.current.displaySettings, 1, -686244680);
            ConfigRegistry.current.writeState(ConfigRegistry.current.inputSettings, 1, 511739307);
            ConfigRegistry.current.writeState(ConfigRegistry.current.ignoreSettings, 0, 2023982019);
            ConfigRegistry.current.writeState(ConfigRegistry.current.questSettings, 1, -968871796);
            ConfigRegistry.current.writeState(ConfigRegistry.current.musicSettings, 0, 1790995989);
            ConfigRegistry.current.writeState(ConfigRegistry.current.soundSettings, 0, -1371012480);
            ConfigRegistry.current.writeState(ConfigRegistry.current.audioSettings, 1, 1563631039);
            // spriteSettings takes a value derived from GameConfig.DEFAULT.id rather than a
            // literal.
            ConfigRegistry.current.writeState(ConfigRegistry.current.spriteSettings, 1448025851 * GameConfig.DEFAULT.id, -468644658);
            ConfigRegistry.current.writeState(ConfigRegistry.current.chatSettings, 0, 1895164027);
            // The null check comes first, so isReady and isEnabled are never called on a missing
            // handler; disable runs only when the handler is both ready and enabled.
            if (ScriptOps3.cachedHandler != null && ScriptOps3.cachedHandler.isReady() && ScriptOps3.cachedHandler.isEnabled()) {
                ScriptOps3.cachedHandler.disable();
            }

            ConfigRegistry.current.writeState(ConfigRegistry.current.emoteSettings, 1, 713986373);
            ConfigRegistry.current.writeState(ConfigRegistry.current.tradeSettings, 1, 2040481224);
            FaceCullingRules.updateRenderQuality(-1588642966);
            ConfigRegistry.current.writeState(ConfigRegistry.current.textureSettings, 1, -1186820226);
            ConfigRegistry.current.writeState(ConfigRegistry.current.friendSettings, 3, 370578905);
            ObjectDecoder.applyGraphicsFlags((byte)-103);
            // After all writes, the scene data from client.world is flagged for reset and
            // client.preferencesDirty is set.
            client.world.getSceneData((byte) 19).flagPendingReset(540007848);
            client.preferencesDirty = true;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "gp.k(" + ')');
        }
    }

    static ChatModeOption[] valuesCopy(byte ignored) {
        try {
            // Each call builds a fresh array, so a caller can change it without affecting the
            // constants.
            return new ChatModeOption[]{ALL, PLAIN_NONE, CLAN, FRIENDS};
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "gp.p(" + ')');
        }
    }

    @Override
    public int getPriority() {
        return this.value * -1070327317;
    }

    static ChatModeOption[] copyValues() {
        return new ChatModeOption[]{ALL, PLAIN_NONE, CLAN, FRIENDS};
    }
}
