/*
 * Holds a fixed table of QualityLevel instances, each with an int level and a StateProvider
 * handler. The constructor and all three setters store level times 943390293, and getLevel,
 * getTier and getRank all return the field times 983699197, so the three getters agree. The class
 * also hosts unrelated static helpers: two script handlers that read component data, and a string
 * reader that caps the length taken from a packet buffer. The last helper,
 * startStreamWithSettings, clamps its quality inputs, asks the streaming client for recommended
 * settings, logs them and then starts a stream.
 */
package unnamed;

/**
 * Fixed set of instances, each tied to one Phase kind; handler is checked against that kind.
 */
public class QualityLevel {
    /**
     * LEVEL_78 is created in its field initializer, before the static block runs, and it comes
     * first in values().
     */
    public static QualityLevel LEVEL_78 = new QualityLevel(Phase.PHASE_MIDDLE);
    public static QualityLevel LEVEL_79;
    public static QualityLevel LEVEL_72;
    public static QualityLevel LEVEL_53;
    public static QualityLevel LEVEL_52;
    public static QualityLevel LEVEL_54;
    public static QualityLevel LEVEL_55;
    public static QualityLevel LEVEL_56;
    public static QualityLevel LEVEL_58;
    int level;
    public static QualityLevel LEVEL_57;
    public static QualityLevel LEVEL_59;
    StateProvider handler;
    public static QualityLevel LEVEL_61;
    public static QualityLevel LEVEL_62;
    public static QualityLevel LEVEL_63;
    public static QualityLevel LEVEL_64;
    public static QualityLevel LEVEL_65;
    public static QualityLevel LEVEL_66;
    public static QualityLevel LEVEL_67;
    public static QualityLevel LEVEL_68;
    public static QualityLevel LEVEL_69;
    public static QualityLevel LEVEL_70;
    public static QualityLevel LEVEL_71;
    public static QualityLevel LEVEL_73;
    public static QualityLevel LEVEL_74;
    Phase sprite;
    public static QualityLevel LEVEL_75;

    static {
        // Across all instances there are five END levels, one IDLE level, one START level and
        // eighteen MIDDLE levels, LEVEL_78 included, for 25 in total.
        LEVEL_53 = new QualityLevel(Phase.PHASE_END);
        LEVEL_75 = new QualityLevel(Phase.PHASE_END);
        LEVEL_55 = new QualityLevel(Phase.PHASE_END);
        LEVEL_56 = new QualityLevel(Phase.PHASE_END);
        LEVEL_79 = new QualityLevel(Phase.PHASE_END);
        LEVEL_58 = new QualityLevel(Phase.PHASE_MIDDLE);
        LEVEL_57 = new QualityLevel(Phase.PHASE_MIDDLE);
        LEVEL_64 = new QualityLevel(Phase.PHASE_MIDDLE);
        LEVEL_65 = new QualityLevel(Phase.PHASE_MIDDLE);
        LEVEL_62 = new QualityLevel(Phase.PHASE_MIDDLE);
        LEVEL_63 = new QualityLevel(Phase.PHASE_MIDDLE);
        LEVEL_54 = new QualityLevel(Phase.PHASE_MIDDLE);
        LEVEL_72 = new QualityLevel(Phase.PHASE_MIDDLE);
        LEVEL_66 = new QualityLevel(Phase.PHASE_MIDDLE);
        LEVEL_67 = new QualityLevel(Phase.PHASE_MIDDLE);
        LEVEL_68 = new QualityLevel(Phase.PHASE_MIDDLE);
        LEVEL_69 = new QualityLevel(Phase.PHASE_MIDDLE);
        LEVEL_70 = new QualityLevel(Phase.PHASE_MIDDLE);
        LEVEL_71 = new QualityLevel(Phase.PHASE_MIDDLE);
        LEVEL_59 = new QualityLevel(Phase.PHASE_IDLE);
        LEVEL_73 = new QualityLevel(Phase.PHASE_MIDDLE);
        LEVEL_74 = new QualityLevel(Phase.PHASE_MIDDLE);
        LEVEL_61 = new QualityLevel(Phase.PHASE_MIDDLE);
        LEVEL_52 = new QualityLevel(Phase.PHASE_START);
    }

    public int getLevel(short dummy) {
        return level * 983699197;
    }

    QualityLevel(Phase sprite) {
        this.sprite = sprite;
        // A new instance starts with the field at 943390293, which is the same stored value that
        // setLevel(1, x) would write.
        this.level = 943390293;
    }

    public void setLevel(int levelCode, int dummy) {
        this.level = levelCode * 943390293;
    }

    static final void pushComponentText(ClientScriptState script, byte dummy) {
        ObjectDefinition block = ComponentLoader.findBlock(script.intStack[(script.intStackSize -= 201091009) * -40654783], (short) -16284);
        // Puts the block's text on the object stack: it grows objectStackSize by its step and
        // writes at the resulting index minus one.
        script.objectStack[(script.objectStackSize += 1516150619) * -1930397485 - 1] = block.text;
    }

    public StateProvider getHandler(short dummy) {
        return handler;
    }

    public int getTier() {
        return level * 983699197;
    }

    public static QualityLevel[] values(int dummy) {
        // Builds a new 25-element array on every call, in the same order the instances are
        // created. Changing the returned array does not change the static fields.
        return (new QualityLevel[] { LEVEL_78, LEVEL_53, LEVEL_75, LEVEL_55, LEVEL_56, LEVEL_79, LEVEL_58, LEVEL_57, LEVEL_64, LEVEL_65, LEVEL_62, LEVEL_63, LEVEL_54, LEVEL_72, LEVEL_66, LEVEL_67, LEVEL_68,
                LEVEL_69, LEVEL_70, LEVEL_71, LEVEL_59, LEVEL_73, LEVEL_74, LEVEL_61, LEVEL_52 });
    }

    public int getRank() {
        return level * 983699197;
    }

    public void setTier(int levelCode) {
        this.level = levelCode * 943390293;
    }

    public void setRank(int levelCode) {
        this.level = levelCode * 943390293;
    }

    public static int startStreamWithSettings(int videoQuality, int audioQuality, int fps, boolean hardwareEncoder, int dummy) {
        // A nonzero quality outside 50..100 falls back to 0, which later lines treat as auto. For
        // example, 120 becomes 0 while 75 is kept.
        if(0 != videoQuality  && (videoQuality < 50 || videoQuality > 100 )) videoQuality = 0; // Auto
        if(0 != audioQuality  && (audioQuality < 50 || audioQuality > 100 )) audioQuality = 0; // Auto
        // Matches any OS name that starts with mac; this relies on osNameLower already being lower
        // case.
        boolean isMac = GameApplet.osNameLower.startsWith("mac");
        int[] result = StreamClient.twitchTV.GetRecommendedSettings(ScreenSize.width * 1881245841,
                                                               UiState.canvasHeight * -1922042493,
                                                               videoQuality,
                                                               2000,
                                                               fps,
                                                               TwitchState.streamScale,
                                                               isMac
                                                               );
        // A nonzero first entry is returned as is, and nothing is logged or started. Entries 1 to
        // 3 are then read as width, height and bit rate.
        if(result[0] != 0) {
            return result[0];
        }
        int resWidth = result[1];
        int resHeight = result[2];
        int bitRate = result[3];
        // Kept so the log line shows the recommended rate from before any audio scaling.
        int originalBitRate = bitRate;
        TwitchState.lastFrameTime = 0L * -8221414956790359029L;
        // The frame interval is truncated to whole milliseconds: fps 30 gives 1000/30 = 33.33,
        // kept as 33 before the multiply. With fps 0 the division gives infinity, and the long
        // cast turns that into Long.MAX_VALUE.
        TwitchState.frameInterval = ((long) (1000f / fps)) * -5075688010145108701L;
        Launcher.streamWidth = -710485277 * resWidth;
        ArchiveCache2.streamHeight = -547861529 * resHeight;
        if(0 != audioQuality) {
            // Only a nonzero audioQuality scales the rate, as an integer percentage; for example,
            // 3000 kbps at 60 gives 1800.
            bitRate = (bitRate * audioQuality) / 100;
        }
        ComponentTable.logLine("Stream - Input: " + ScreenSize.width * 1881245841 + "x" + UiState.canvasHeight * -1922042493 + " ("
                                  + originalBitRate + "kbps)"
                                  + " => "
                                  + "Output: " + resWidth + "x" + resHeight + " [" + (0 == videoQuality ? "auto" : videoQuality + "%") + "] ("
                                  + bitRate + "kbps" + " [" + (0 == audioQuality ? "auto" : audioQuality + "%") + "])", (byte) 34);
        // The fifth argument passes whether an audio quality was set, and the streaming client's
        // result code becomes this method's return value.
        return StreamClient.twitchTV.StartStreaming(resWidth, resHeight, fps, bitRate, 0 != audioQuality, TwitchState.streamScale,
                                               TwitchState.streamOption * 2057487169, hardwareEncoder);
    }

    public void setHandler(StateProvider handler, int dummy) {
        // The handler must serve the same Phase instance, compared by reference. Otherwise it
        // throws and the handler stays unchanged.
        if(handler.getStateByIndex((byte) -90) != sprite)
            throw new IllegalArgumentException();
        this.handler = handler;
    }

    static final void pushClassInt(ClientScriptState script, int dummy) {
        ScriptFrame target = (script.useSecondary ? script.secondaryFrame : script.primaryFrame);
        ObjectDefinition block = target.definition;
        // Pushes the current frame definition's index, scaled by its constant, onto the int stack.
        script.intStack[(script.intStackSize += 201091009) * -40654783 - 1] = block.index * -1510378357;
    }

    static String readStringSafe(PacketBuffer pbuf, int maxLength, int dummy) {
        try {
            // The length from the smart-short read is capped at maxLength, so a longer string
            // decodes only maxLength bytes.
            int length = pbuf.readSmartShortOffset((byte) -124);
            if (length > maxLength)
                length = maxLength;
            byte[] bytes = new byte[length];

            // Advances offset by the count that decode returns, converted to the stored form.
            pbuf.offset += ScriptOps.textCodec.decode(pbuf.data, pbuf.offset * -1980757211, bytes, 0, length, -1858108667) * 850991277;
            return ByteStrings.fromBytes(bytes, 0, length, (byte) 0);
        } catch (Exception ex) {
            return "Cabbage";
        }
    }
}
