package unnamed;

public class ExtraScaledOverlayConfig extends ScaledOverlayConfig
{
    public int extraValue;
    
    @Override
    public ComponentType getBankAt(int id) {
        return ComponentType.aClass356_3743;
    }
    
    @Override
    public ComponentType getDefaultBank() {
        return ComponentType.aClass356_3743;
    }
    
    @Override
    public ComponentType getFxBank() {
        return ComponentType.aClass356_3743;
    }
    
    @Override
    public ComponentType getMuteBank() {
        return ComponentType.aClass356_3743;
    }
    
    @Override
    public ComponentType getMusicBank() {
        return ComponentType.aClass356_3743;
    }
    
    @Override
    public ComponentType getBank() {
        return ComponentType.aClass356_3743;
    }
    
    @Override
    public ComponentType getLoopBank() {
        return ComponentType.aClass356_3743;
    }
    
    ExtraScaledOverlayConfig(SceneNode node, Entity entity, int offsetX, int sizeX, int sizeY, int sizeZ, int offsetY, int orientation, int colourSeed, int depthScale, int offsetXSub, int offsetZSub, int widthScale, int offsetYSub, int heightScale, int extraValue)
    {
        // All fifteen shared values pass through the parent constructors, which apply their own
        // multipliers.
        super(node, entity, offsetX, sizeX, sizeY, sizeZ, offsetY, orientation, colourSeed, depthScale, offsetXSub, offsetZSub, widthScale, offsetYSub, heightScale);
        // Stored multiplied by a fixed constant, like the inherited fields.
        this.extraValue = extraValue * -554078769;
    }
}
