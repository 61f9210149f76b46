/*
 * Extends the overlay config with two integers read from a stream, and every bank getter returns
 * MovementFlags.BLOCKED.
 */
package unnamed;

public class VariantOverlayConfig extends OverlayConfig
{
    public int variantA;
    public int variantB;
    static long sharedValue;
    
    @Override
    public MovementFlags getBankAt(int id) {
        return MovementFlags.BLOCKED;
    }
    
    VariantOverlayConfig(LayoutAlign node, Alignment entity, int offsetX, int sizeX, int sizeY, int sizeZ, int offsetY, int orientation, int colourSeed, int variantA, int variantB)
    {
        super(node, entity, offsetX, sizeX, sizeY, sizeZ, offsetY, orientation, colourSeed);
        this.variantA = variantA * 617067447;
        this.variantB = -957130631 * variantB;
    }
    
    @Override
    public MovementFlags getDefaultBank() {
        return MovementFlags.BLOCKED;
    }
    
    @Override
    public MovementFlags getFxBank() {
        return MovementFlags.BLOCKED;
    }
    
    @Override
    public MovementFlags getBank() {
        return MovementFlags.BLOCKED;
    }
    
    @Override
    public MovementFlags getLoopBank() {
        return MovementFlags.BLOCKED;
    }
    
    @Override
    public MovementFlags getMusicBank() {
        return MovementFlags.BLOCKED;
    }
    
    @Override
    public MovementFlags getMuteBank() {
        return MovementFlags.BLOCKED;
    }
    
    public static OverlayConfig readFromStream(PacketBuffer buffer) {
        // Decodes the shared base record first, then reads two plain ints; swapping the two reads
        // would swap variantA and variantB.
        OverlayConfig base = ConfigEntry.decodeRecord(buffer, (byte)-72);
        int variantA = buffer.readInt((byte)-127);
        int variantB = buffer.readInt((byte)-25);
        // The base fields are multiplied by the same constants that
        // ScaledOverlayConfig.readFromStream uses, and the constructor then applies its own
        // multipliers.
        return new VariantOverlayConfig(base.node, base.entity, 38532685 * base.offsetX, 1534119675 * base.sizeX, 2020585129 * base.sizeY, 1768089813 * base.sizeZ, 557973327 * base.offsetY, -2012486555 * base.orientation, base.colourSeed * 2026271713, variantA, variantB);
    }
}
