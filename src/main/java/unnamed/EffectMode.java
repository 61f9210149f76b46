/*
 * Holds five shared EffectMode instances, along with static handlers for client scripts that pop
 * arguments from a ClientScriptState's int stack and push results onto its int or object stack.
 * Three handlers pick the primary or secondary frame and pass its definition and table to a
 * component or interface operation. The others format a timer string, read a definition's height
 * or a setting value, report live-stream details, or change chat modes and queue a packet that
 * carries them. getCharIndex maps a character to a numeric index with a case offset and one
 * Spanish special case.
 */
package unnamed;

public class EffectMode {

    public static EffectMode MODE_A;

    public static EffectMode MODE_B = new EffectMode();

    static EffectMode MODE_C;

    static EffectMode MODE_D = new EffectMode();

    static EffectMode MODE_E;

    EffectMode() {
    }

    static {
        // The field initializers for MODE_B and MODE_D run before this block, so all five
        // instances exist once the class is initialised; the package-private constructor keeps
        // creation inside the package.
        MODE_C = new EffectMode();
        MODE_E = new EffectMode();
        MODE_A = new EffectMode();
    }

    static final void runPrimaryAction(ClientScriptState state, int unused) {
        // useSecondary decides which frame's definition and table the operation runs on;
        // runSecondaryAction and runInterfaceAction make the same choice.
        ScriptFrame target = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
        MathUtil.runComponentOp(target.definition, target.table, state, 80756149);
    }

    static final void runSecondaryAction(ClientScriptState state, int unused) {
        ScriptFrame target = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
        ClientEvents.runComponentAction(target.definition, target.table, state, ActionQueue.DEFAULT, (byte) -115);
    }

    static final void pushGameTimer(ClientScriptState state, short unused) {
        state.intStackSize -= 402182018;
        int nectarIndex = state.intStack[-40654783 * state.intStackSize];
        // Only the value 1 counts as true; any other int gives false.
        boolean isFavorite = 1 == state.intStack[1 + -40654783 * state.intStackSize];
        // The object stack size is raised first and the string is stored one below the new size.
        state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = GameTimer2.format(nectarIndex, isFavorite, 1139780953);
    }

    static int getCharIndex(char character, Language language, int unused) {
        // Each lowercase or uncased character owns a block of 16 codes: 'a' (97) gives 1552.
        int index = character << 4;
        if (Character.isUpperCase(character) || Character.isTitleCase(character)) {
            character = Character.toLowerCase(character);
            // Upper and title case letters are lowered and offset by one, so 'A' gives 1553 next
            // to 'a'.
            index = 1 + (character << 4);
        }

        // The test runs after lowering, so in Spanish both ñ and Ñ give 1762 instead of 3856 or
        // 3857.
        if ('\u00f1' == character && Language.SPANISH == language) {
            index = 1762;
        }

        return index;
    }

    static final void pushHeight(ClientScriptState state, int unused) {
        int id = state.intStack[(state.intStackSize -= 201091009) * -40654783];
        // The size is lowered and then raised by the same amount, so the call leaves the stack
        // size as it found it.
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = LocalEntity.definitions.lookup(id, -1829191623).resolve(-1187972115).getHeight();
    }

    public static boolean isTwitchStreaming(int unused) {
        // Reports false when no instance is held rather than failing.
        return MapRegionPreloader.twitchTV != null && MapRegionPreloader.twitchTV.IsStreaming();
    }

    public static void setTwitchFlag(boolean enabled, int unused) {
        TwitchPreferences.enabled = enabled;
    }

    static final void pushTwitchResult(ClientScriptState state, int unused) {
        int id = state.intStack[(state.intStackSize -= 201091009) * -40654783];
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ConfigRegistry.current.setting.getValue(id, (byte) 103);
    }

    static void pushLiveStreamInfo(ClientScriptState state, byte unused) {
        int streamIndex = LiveStreamSelection.nextLiveStreamIndex((byte) 0);

        // Both branches push one int and four strings, so a script pops the same shape either way;
        // -1 and empty strings mark that no stream is available.
        if (streamIndex < 0) {
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -1;
            state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = "";
            state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = "";
            state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = "";
            state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = "";
        } else {
            // The strings are pushed as channel URL, preview template, title and display name, so
            // a script pops them in reverse.
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = AudioOutput.liveStreams.viewerCounts[streamIndex];
            state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = AudioOutput.liveStreams.channelUrls[streamIndex];
            state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = AudioOutput.liveStreams.previewUrlTemplates[streamIndex];
            state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = AudioOutput.liveStreams.streamTitles[streamIndex];
            state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = AudioOutput.liveStreams.channelDisplayNames[streamIndex];
        }

    }

    static final void sendClientChange(ClientScriptState state, int unused) {
        state.intStackSize -= 603273027;
        int primary = state.intStack[state.intStackSize * -40654783];
        client.publicChatMode = primary * 2092866701;
        int modeId = state.intStack[-40654783 * state.intStackSize + 1];
        InputMode.current = PositionMatcher.findById(modeId, (byte) -64);
        // An unknown mode id falls back to SocialMode.DEFAULT, so the id written below is never
        // read from null.
        if (null == InputMode.current) {
            InputMode.current = SocialMode.DEFAULT;
        }

        int secondary = state.intStack[-40654783 * state.intStackSize + 2];
        client.secondaryChatMode = 1153063767 * secondary;
        PacketSender writer = ResourceEntry.getActiveView((byte) 14);
        SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(OpcodeTable.SOCIAL_MODE, writer.outKeys, 852043838);
        // The bytes go out as public mode, input mode id and secondary mode; changing this order
        // changes the packet layout.
        packet.buffer.writeByte(client.publicChatMode * -991525307, (byte) 31);
        packet.buffer.writeByte(-294806309 * InputMode.current.id, (byte) 34);
        packet.buffer.writeByte(client.secondaryChatMode * -1055080345, (byte) -56);
        writer.queuePacket(packet, (byte) 51);
    }

    static final void runInterfaceAction(ClientScriptState state, int unused) {
        ScriptFrame target = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
        InterfaceDispatcher2.runInterfaceOp(target.definition, target.table, state, -1805244740);
    }
}
