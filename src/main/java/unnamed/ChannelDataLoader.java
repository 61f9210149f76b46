package unnamed;

/**
 * The tryLoad variants take a ChatMode and return a boolean. The loadInts and loadFloats variants
 * take no ChatMode and return arrays. Only tryLoadA, loadIntsA, loadFloatsA and loadIntsB take the
 * trailing extra int. setFrame and reset take no load arguments.
 */
public interface ChannelDataLoader {
    boolean tryLoadA(ChatCharset charset, int id, ChatMode mode, float scale, int width, int height, boolean flag, int extra);
    boolean tryLoadB(ChatCharset charset, int id, ChatMode mode, float scale, int width, int height, boolean flag);
    int[] loadIntsA(ChatCharset charset, int id, float scale, int width, int height, boolean flag, int extra);
    float[] loadFloatsA(ChatCharset charset, int id, float scale, int width, int height, boolean flag, int extra);
    void setFrame(int frame);
    boolean tryLoadC(ChatCharset charset, int id, ChatMode mode, float scale, int width, int height, boolean flag);
    boolean tryLoadD(ChatCharset charset, int id, ChatMode mode, float scale, int width, int height, boolean flag);
    int[] loadIntsB(ChatCharset charset, int id, float scale, int width, int height, boolean flag, int extra);
    void reset();
    int[] loadIntsC(ChatCharset charset, int id, float scale, int width, int height, boolean flag);
    int[] loadIntsD(ChatCharset charset, int id, float scale, int width, int height, boolean flag);
    int[] loadIntsE(ChatCharset charset, int id, float scale, int width, int height, boolean flag);
    float[] loadFloatsB(ChatCharset charset, int id, float scale, int width, int height, boolean flag);
    float[] loadFloatsC(ChatCharset charset, int id, float scale, int width, int height, boolean flag);
    int[] loadIntsF(ChatCharset charset, int id, float scale, int width, int height, boolean flag);
}
