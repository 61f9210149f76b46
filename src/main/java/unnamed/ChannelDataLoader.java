/*
 * Contract for loading channel data for an id under a DrawMode, a scale and a width by height
 * size. The tryLoad methods also take a ChatMode and report success as a boolean, while the
 * loadInts and loadFloats methods return arrays. The A and B variants take an extra trailing int
 * that the others lack. setFrame and reset change loader state between loads, and the interface
 * itself fixes no call order.
 */
package unnamed;

public interface ChannelDataLoader {
    boolean tryLoadA(DrawMode charset, int id, ChatMode mode, float scale, int width, int height, boolean flag, int extra);
    boolean tryLoadB(DrawMode charset, int id, ChatMode mode, float scale, int width, int height, boolean flag);
    int[] loadIntsA(DrawMode charset, int id, float scale, int width, int height, boolean flag, int extra);
    float[] loadFloatsA(DrawMode charset, int id, float scale, int width, int height, boolean flag, int extra);
    void setFrame(int frame);
    boolean tryLoadC(DrawMode charset, int id, ChatMode mode, float scale, int width, int height, boolean flag);
    boolean tryLoadD(DrawMode charset, int id, ChatMode mode, float scale, int width, int height, boolean flag);
    int[] loadIntsB(DrawMode charset, int id, float scale, int width, int height, boolean flag, int extra);
    void reset();
    int[] loadIntsC(DrawMode charset, int id, float scale, int width, int height, boolean flag);
    int[] loadIntsD(DrawMode charset, int id, float scale, int width, int height, boolean flag);
    int[] loadIntsE(DrawMode charset, int id, float scale, int width, int height, boolean flag);
    float[] loadFloatsB(DrawMode charset, int id, float scale, int width, int height, boolean flag);
    float[] loadFloatsC(DrawMode charset, int id, float scale, int width, int height, boolean flag);
    int[] loadIntsF(DrawMode charset, int id, float scale, int width, int height, boolean flag);
}
