package unnamed;

public class VariantOverlayConfig extends OverlayConfig
{
    public int variantA;
    public int variantB;
    static long sharedValue;
    
    @Override
    public ComponentType getBankAt(int id) {
        return ComponentType.aClass356_3742;
    }
    
    VariantOverlayConfig(SceneNode node, Entity entity, int offsetX, int sizeX, int sizeY, int sizeZ, int offsetY, int orientation, int colourSeed, int variantA, int variantB)
    {
        super(node, entity, offsetX, sizeX, sizeY, sizeZ, offsetY, orientation, colourSeed);
        this.variantA = variantA * 617067447;
        this.variantB = -957130631 * variantB;
    }
    
    @Override
    public ComponentType getDefaultBank() {
        return ComponentType.aClass356_3742;
    }
    
    @Override
    public ComponentType getFxBank() {
        return ComponentType.aClass356_3742;
    }
    
    @Override
    public ComponentType getBank() {
        return ComponentType.aClass356_3742;
    }
    
    @Override
    public ComponentType getLoopBank() {
        return ComponentType.aClass356_3742;
    }
    
    @Override
    public ComponentType getMusicBank() {
        return ComponentType.aClass356_3742;
    }
    
    @Override
    public ComponentType getMuteBank() {
        return ComponentType.aClass356_3742;
    }
    
    /**
     * Reads the base record, then two ints, variantA before variantB. Base fields are multiplied
     * by constants before being passed in, because the constructor multiplies them again.
     */
    public static OverlayConfig readFromStream(Packet buffer) {
        OverlayConfig base = ScriptCommands.decodeRecord(buffer, (byte)-72);
        int variantA = buffer.getInt((byte)-127);
        int variantB = buffer.getInt((byte)-25);
        return new VariantOverlayConfig(base.node, base.entity, 38532685 * base.offsetX, 1534119675 * base.sizeX, 2020585129 * base.sizeY, 1768089813 * base.sizeZ, 557973327 * base.offsetY, -2012486555 * base.orientation, base.colourSeed * 2026271713, variantA, variantB);
    }
}
