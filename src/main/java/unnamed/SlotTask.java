/*
 * Decodes a slot index, a packed origin, a rotation byte and a scale. begin, apply and end all
 * apply them to the indexed ClientStateManager.slots entry, differing only in the last constant
 * argument. findEntryById looks up a GameType by its decoded id with a linear scan.
 */
package unnamed;

public class SlotTask extends BaseWidget {

    int scale;
    int originX;
    int originY;
    int rotation;
    int slotIndex;
    static LoadState loadState;
    public static int sharedCounter;

    @Override
    public void begin() {
        ClientStateManager.slots[-1738817077 * slotIndex].apply(-1804980373 * originX, 797875967 * originY, -633714875 * rotation, -1461605541 * scale, -1903185429);
    }

    SlotTask(PacketBuffer buffer) {
        super(buffer);
        this.slotIndex = buffer.readUnsignedShort((byte) -43) * -1035969565;
        // One int carries both origin coordinates: the high 16 bits, read unsigned through >>>,
        // become originX, and the low 16 bits become originY. For example, 0x00050003 gives 5 and
        // 3.
        int packedOrigin = buffer.readInt((byte) -70);
        this.originX = -1132886717 * (packedOrigin >>> 16);
        this.originY = (packedOrigin & '\uffff') * 716202239;
        this.rotation = buffer.readUnsignedByte(-956639975) * 1009005453;
        // scale is read last with readSmartOffset, so the buffer's field order is slot, origin,
        // rotation, scale.
        this.scale = buffer.readSmartOffset((byte) 76) * 553553107;
    }

    @Override
    public void apply(int ignored) {
        ClientStateManager.slots[-1738817077 * slotIndex].apply(-1804980373 * originX, 797875967 * originY, -633714875 * rotation, -1461605541 * scale, -1891106899);

    }

    @Override
    public void end() {
        ClientStateManager.slots[-1738817077 * slotIndex].apply(-1804980373 * originX, 797875967 * originY, -633714875 * rotation, -1461605541 * scale, -1979327035);
    }

    /**
     * Returns the first entry, in values order, whose decoded id equals id, so duplicate ids
     * resolve to the earliest entry. Returns null when nothing matches.
     */
    public static GameType findEntryById(int id, byte ignored) {
        GameType[] values = GameType.values(-1223216328);
        for (int index = 0; index < values.length; index++) {
            GameType entry = values[index];
            if (entry.id * -550266565 == id) {

                return entry;

            }
        }
        return null;
    }
}
