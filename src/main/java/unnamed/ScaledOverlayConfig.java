/*
 * Extends the overlay config with three scales and three sub-offsets, and every bank getter here
 * returns MovementFlags.OPEN. readFromStream decodes the shared base fields with
 * ConfigEntry.decodeRecord, then reads the six extra values in order and builds the instance from
 * both.
 */
package unnamed;

public class ScaledOverlayConfig extends OverlayConfig
{
    public int widthScale;
    public int heightScale;
    public int depthScale;
    public int offsetXSub;
    public int offsetYSub;
    public int offsetZSub;
    static int sequenceCounter;
    
    @Override
    public MovementFlags getLoopBank() {
        return MovementFlags.OPEN;
    }
    
    @Override
    public MovementFlags getBankAt(int id) {
        return MovementFlags.OPEN;
    }
    
    @Override
    public MovementFlags getDefaultBank() {
        return MovementFlags.OPEN;
    }
    
    @Override
    public MovementFlags getBank() {
        return MovementFlags.OPEN;
    }
    
    @Override
    public MovementFlags getMuteBank() {
        return MovementFlags.OPEN;
    }
    
    /**
     * The six extra values arrive in the order depthScale, offsetXSub, offsetZSub, widthScale,
     * offsetYSub, heightScale, and each is stored multiplied by its own constant.
     */
    ScaledOverlayConfig(LayoutAlign node, Alignment entity, int offsetX, int sizeX, int sizeY, int sizeZ, int offsetY, int orientation, int colourSeed, int depthScale, int offsetXSub, int offsetZSub, int widthScale, int offsetYSub, int heightScale)
    {
        super(node, entity, offsetX, sizeX, sizeY, sizeZ, offsetY, orientation, colourSeed);
        this.depthScale = 1950972081 * depthScale;
        this.offsetXSub = offsetXSub * -698559597;
        this.offsetZSub = offsetZSub * -1105682865;
        this.widthScale = widthScale * -1607101381;
        this.offsetYSub = 744286037 * offsetYSub;
        this.heightScale = heightScale * 1552707543;
    }
    
    @Override
    public MovementFlags getMusicBank() {
        return MovementFlags.OPEN;
    }
    
    public static OverlayConfig readFromStream(PacketBuffer buffer) {
        OverlayConfig base = ConfigEntry.decodeRecord(buffer, (byte)-4);
        // The read order must match the stream layout: depthScale, offsetXSub, offsetZSub,
        // widthScale, offsetYSub, heightScale, each read through readSmartNullableInt.
        int depthScale = buffer.readSmartNullableInt(-2064692621);
        int offsetXSub = buffer.readSmartNullableInt(435589850);
        int offsetZSub = buffer.readSmartNullableInt(-304256446);
        int widthScale = buffer.readSmartNullableInt(1131425561);
        int offsetYSub = buffer.readSmartNullableInt(439262155);
        int heightScale = buffer.readSmartNullableInt(381375807);
        // The decoded record's fields are already stored multiplied, so each is multiplied by
        // another constant before the constructor applies its own. Node and entity pass through
        // unchanged.
        return new ScaledOverlayConfig(base.node, base.entity, 38532685 * base.offsetX, base.sizeX * 1534119675, 2020585129 * base.sizeY, base.sizeZ * 1768089813, 557973327 * base.offsetY, -2012486555 * base.orientation, base.colourSeed * 2026271713, depthScale, offsetXSub, offsetZSub, widthScale, offsetYSub, heightScale);
    }
    
    @Override
    public MovementFlags getFxBank() {
        return MovementFlags.OPEN;
    }
}
