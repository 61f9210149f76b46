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
    
    public abstract int getCount();
    
    public abstract int getFlags();
    
    public abstract int getValue(int index);
    
    public abstract void select(int index);
    
    public abstract long getTime(int index);
    
    public abstract int getSize();
    
    public abstract int getLimit();
    
    public abstract int getState(int index);
    
    public abstract int getPosition();
    
    public abstract int getMode();
    
    public abstract long getStamp();
    
    public abstract int getEntry(int index);
    
    public abstract int getLength(int index);
    
    public abstract int getSlot();
    
    public abstract void advance();
    
    public abstract int getCursor();
    
    public abstract int getTotal();

    public static boolean isValidMode(int mode) {
        // Accepts only modes 0, 1 and 2; -1 and 3 to 6 are rejected. The two methods below apply
        // the same rule.
        return MODE_ZERO == mode || MODE_ONE == mode || MODE_TWO == mode;
    }

    public static boolean isValidModeAlt(int mode) {
        return MODE_ZERO == mode || MODE_ONE == mode || MODE_TWO == mode;
    }

    public static boolean isValidModeOther(int mode) {
        return MODE_ZERO == mode || MODE_ONE == mode || MODE_TWO == mode;
    }

    static AnimSequence openModel(GroupCache model, int id, int check)
    {
        try
        {
            // Wraps the bytes read for id in a PacketBuffer and passes them, with id, to
            // Drawable.readLayout. A RuntimeException is rethrown wrapped with this method's tag.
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
