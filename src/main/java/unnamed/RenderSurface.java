package unnamed;

/**
 * The surface a renderer keeps for one canvas. resize follows the canvas size; the int methods
 * with x and y show the drawn frame on the canvas at that position, and those without show it at
 * 0, 0. The remaining names are further entry points to the same operations.
 */
public abstract class RenderSurface extends BaseGraphicsBackend {

   abstract void resize(int width, int height);

   abstract void onRelease(int width, int height);

   abstract void onDrain(int width, int height);

   abstract boolean isClosed();

   abstract boolean canFlush();

   public abstract int getReadOffset();

   public abstract int getBytesWritten();

   public abstract int getBytesRead();

   public abstract int getWriteOffset();

   public abstract int getState();

   public abstract int getAvailable();

   public abstract int getPort();

   public abstract int writeInt(int x, int y);

   public abstract int writeShort(int x, int y);

   public abstract int readShort(int x, int y);

   public abstract int readInt(int x, int y);

   public abstract int getMark();

   public abstract int getRemaining();

   public abstract int getCapacity();

   public abstract int getLimit();

   public abstract void reset();

   public abstract void flush();

   public abstract void dispose();
}
