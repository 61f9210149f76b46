/*
 * Extends the scaled overlay config with one more integer, and every bank getter returns
 * MovementFlags.WATER, including getBankAt for any id.
 */
package unnamed;

public class ExtraScaledOverlayConfig extends ScaledOverlayConfig
{
    public int extraValue;
    
    @Override
    public MovementFlags getBankAt(int id) {
        return MovementFlags.WATER;
    }
    
    @Override
    public MovementFlags getDefaultBank() {
        return MovementFlags.WATER;
    }
    
    @Override
    public MovementFlags getFxBank() {
        return MovementFlags.WATER;
    }
    
    @Override
    public MovementFlags getMuteBank() {
        return MovementFlags.WATER;
    }
    
    @Override
    public MovementFlags getMusicBank() {
        return MovementFlags.WATER;
    }
    
    @Override
    public MovementFlags getBank() {
        return MovementFlags.WATER;
    }
    
    @Override
    public MovementFlags getLoopBank() {
        return MovementFlags.WATER;
    }
    
    ExtraScaledOverlayConfig(LayoutAlign node, Alignment entity, int offsetX, int sizeX, int sizeY, int sizeZ, int offsetY, int orientation, int colourSeed, int depthScale, int offsetXSub, int offsetZSub, int widthScale, int offsetYSub, int heightScale, int extraValue)
    {
        super(node, entity, offsetX, sizeX, sizeY, sizeZ, offsetY, orientation, colourSeed, depthScale, offsetXSub, offsetZSub, widthScale, offsetYSub, heightScale);
        this.extraValue = extraValue * -554078769;
    }
}
