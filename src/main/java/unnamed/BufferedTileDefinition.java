/*
 * Declares, with no implementation, the read, write, skip, release and drain hooks and the
 * capacity, limit, mark and remaining queries that a concrete TileDefinition subclass must supply.
 */
package unnamed;

public abstract class BufferedTileDefinition extends TileDefinition {
    public abstract int readInt(int count, int readOffset);

    abstract void onSkip(int count, int readOffset);

    public abstract int readShort(int count, int readOffset);

    abstract void onRelease(int count, int readOffset);

    abstract void onDrain(int count, int readOffset);

    public abstract int getCapacity();

    public abstract int getLimit();

    /**
     * The constructor is package-private, so only classes in this package can subclass this one.
     */
    BufferedTileDefinition() {
    }

    public abstract int getMark();

    public abstract int getRemaining();

    public abstract int writeInt(int writeOffset, int count);

    public abstract int writeShort(int writeOffset, int count);
}
