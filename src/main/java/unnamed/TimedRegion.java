/*
 * A chain node holding a region's kind, origin, extent, elapsed and duration counters, an enabled
 * flag, and fixed mask and shift constants.
 */
package unnamed;

public class TimedRegion extends ChainNode
{
    public short kind;

    public static final int bitMask = 8191;
    public static final int shiftBits = 12;
    public int originX;
    public int originY;
    public int extentX;
    public int extentY;
    public int elapsed;
    public int duration;
    public boolean enabled;
    
    TimedRegion()
    {
    }
}
