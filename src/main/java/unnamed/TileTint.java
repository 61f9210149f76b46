/*
 * Holds seven integers for a tint box (size, depth, offset and origin) and compares two boxes
 * field by field. The class also hosts unrelated static helpers: two script handlers that create
 * effects, a name check, a base64-style decoder, a chat message sender and a widget opener. None
 * of these statics use TileTint instances.
 */
package unnamed;

public class TileTint {
    // Values are stored multiplied by odd constants and read back through their modular inverses.
    public int offsetY;
    public int originY;
    public int depth;
    int offsetX;
    public int height;
    public int originX;
    public int width;

    public TileTint(int width, int height, int depth, int offsetX, int offsetY, int originX, int originY) {
        this.width = width * 1435992389;
        this.height = height * 1711876457;
        this.depth = depth * -1910780413;
        this.offsetX = 369860139 * offsetX;
        this.offsetY = offsetY * -138064655;
        this.originX = -1245653719 * originX;
        this.originY = originY * -1134699667;
    }

    public TileTint() {
    }

    public boolean matches(TileTint other, int unused) {
        // All seven multipliers are odd, so multiplying both sides by the same one keeps distinct
        // 32-bit values distinct, and each test is the same as comparing the stored fields
        // directly.
        return 1387194765 * other.width == 1387194765 * width && -1983252775 * other.height == -1983252775 * height
                && -1983787861 * other.depth == depth * -1983787861 && other.offsetX * -231591805 == offsetX * -231591805
                && 1851008017 * offsetY == 1851008017 * other.offsetY && -856647911 * other.originX == -856647911 * originX
                && other.originY * 1708615269 == 1708615269 * originY;
    }

    final static void isUrlValid(ClientScriptState script, int ignored) {
        String name = (String) script.objectStack[(script.objectStackSize -= 1516150619) * -1930397485];
        // Drops a leading seven-character icon tag before the check.
        if (name.startsWith(ModelDefinition.imageTag(0, 556218905)) || name.startsWith(ModelDefinition.imageTag(1, 1674521470)))
            name = name.substring(7);
        script.intStack[(script.intStackSize += 201091009) * -40654783 - 1] = SequenceAnimator.checkName(name, (byte) 34) ? 1 : 0;
    }

    static final void spawnEffect(ClientScriptState script, int unused) {
        // Reads three ints from consecutive stack slots: the effect type id, the size and the
        // duration.
        script.intStackSize -= 603273027;
        int effectTypeId = script.intStack[script.intStackSize * -40654783];
        int particleSize = script.intStack[1 + script.intStackSize * -40654783];
        int duration = script.intStack[2 + script.intStackSize * -40654783];
        DisplayMode2 displayMode2 = DisplayModeLookup.forId(effectTypeId, 2045016760);
        float size = particleSize;
        // Only the three rotation modes treat the size as an angle and convert it to radians;
        // every other mode keeps the raw value.
        if (DisplayMode2.rotationX == displayMode2 || DisplayMode2.rotationY == displayMode2 || DisplayMode2.rotationZ == displayMode2)
            size = MathUtil.angleToRadians(particleSize);
        // The duration is divided by 1000, so 1500 becomes 1.5F. The effect takes the next handle
        // from the shared effects list before it is added to that list.
        ModeEffect effectEntity = new ModeEffect(CacheEntry.effects.nextHandle(-806435356), displayMode2, size, duration / 1000.0F);
        CacheEntry.effects.add(effectEntity, 744317622);
        script.intStack[(script.intStackSize += 201091009) * -40654783 - 1] = -190588203 * effectEntity.effectId;
    }

    static int decodeBase64(String encoded, byte[] output, int offset, byte unused) {
        int start = offset;
        int stringLen = encoded.length();
        // Each group of four characters yields up to three bytes; positions past the end of the
        // string read as -1.
        for (int readPos = 0; readPos < stringLen; readPos += 4) {
            int char1 = ChatMode.charToIndex(encoded.charAt(readPos), (byte) 9);
            int char2 = 1 + readPos < stringLen ? ChatMode.charToIndex(encoded.charAt(readPos + 1), (byte) 9) : -1;
            int char3 = 2 + readPos < stringLen ? ChatMode.charToIndex(encoded.charAt(readPos + 2), (byte) 9) : -1;
            int char4 = readPos + 3 < stringLen ? ChatMode.charToIndex(encoded.charAt(3 + readPos), (byte) 9) : -1;
            output[offset++] = (byte) (char1 << 2 | char2 >>> 4);
            // A missing third character ends decoding after one byte of the group, and a missing
            // fourth ends it after two. So a 6-character input writes 3 + 1 = 4 bytes and returns
            // 4.
            if (char3 == -1)
                break;
            output[offset++] = (byte) ((char2 & 15) << 4 | char3 >>> 2);
            if (-1 == char4)
                break;
            output[offset++] = (byte) ((char3 & 3) << 6 | char4);
        }
        // Returns the number of bytes written; output must have room for them from offset onward.
        return offset - start;
    }

    public static final void sendMessage(String message, byte ignored) {
        if (null == CacheLoader.entries)
            return;
        PacketSender writer = ResourceEntry.getActiveView((byte) 45);
        SceneBuilder outPacket = StreamLoaderFactory.createStreamBuffer(OpcodeTable.chatMessage, writer.outKeys, 852043838);
        // The length byte from getNullTerminatedLength goes into the packet body before the string
        // itself.
        outPacket.buffer.writeByte(CachedDefinitionLoader.getNullTerminatedLength(message, (byte) 0), (byte) 61);
        outPacket.buffer.writeCString(message, -1054474757);
        writer.queuePacket(outPacket, (byte) 9);
    }

    static final void scriptOpenWidget(ClientScriptState script, int unused) {
        int scriptValue = script.intStack[(script.intStackSize -= 201091009) * -40654783];
        // The value's high 16 bits select the sceneItems entry, so 0x00050003 selects index 5. The
        // whole value is used to find the component block.
        ComponentScripts.stripLastCharAndSend(ComponentLoader.findBlock(scriptValue, (short) -5327), PendingMessage.sceneItems[scriptValue >> 16], script, 14977419);
    }
}
