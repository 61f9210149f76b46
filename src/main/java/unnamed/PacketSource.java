/*
 * Abstract cached node that declares accessors for position, priority, direction and timestamp,
 * plus two recycle methods, with mode constants from -1 to 6. The static validators accept only
 * modes 0, 1 and 2. openModel loads an AnimSequence from a cache group.
 */
package unnamed;

public abstract class PacketSource extends CachedNode
{
	
    public static final int MODE_ZERO = 0;
    
    public static final int MODE_TWO = 2;
    
    public static final int MODE_SIX = 6;
    
    static final int MODE_ONE = 1;
    
    static final int MODE_FOUR = 4;
    
    public static final int MODE_NONE = -1;
    
    static final int MODE_FIVE = 5;
    
    static final int MODE_THREE = 3;
    
    public abstract int getYOffset(int flag);

    public abstract int getPriority(int access);

    public abstract int getDirection(int access);

    public abstract int getY();

    public abstract int getX(int flag);

    public abstract long getTimestamp(int access);

    public abstract int getDirectionCode();

    public abstract int getXPos();

    public abstract int getPriority2();

    public abstract int getPriority3();

    public abstract int getDirectionCode2();

    public abstract void recycle();

    public abstract int getYPos();

    public abstract void recycleWithCheck(int flag);

    public abstract int getPriority4();

    public abstract long getTimestamp2();

    public abstract int getXPos2();

    /**
     * Returns true only for 0, 1 and 2; -1 and 3 to 6 are rejected. The two methods below have the
     * same body.
     */
    public static boolean isValidMode(int mode) {
        return MODE_ZERO == mode || MODE_ONE == mode || MODE_TWO == mode;
    }

    public static boolean isValidModeAlt(int mode) {
        return MODE_ZERO == mode || MODE_ONE == mode || MODE_TWO == mode;
    }

    public static boolean isValidModeOther(int mode) {
        return MODE_ZERO == mode || MODE_ONE == mode || MODE_TWO == mode;
    }

    /**
     * Reads the file bytes for (0, id) from the cache, wraps them in a PacketBuffer and lets
     * Drawable.readLayout decode them for that id.
     */
    static AnimSequence openModel(GroupCache model, int id, int check)
    {
        try
        {
            return Drawable.readLayout(new PacketBuffer(model.readFileBytes(0, id, -2089173791)), id, (byte) -57);
        } catch (RuntimeException e)
        {
            throw ErrorReporter.wrapError(e, "aiw.v(" + ')');
        }
    }

    PacketSource()
    {
    }
}
