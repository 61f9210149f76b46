/*
 * Named int sizes 2, 3, 16 and 256; the private constructor throws, so no instance can be made.
 */
package unnamed;

public class SizeConstants
{
    public static final int pairStride = 2;
    public static final int tripleStride = 3;
    public static final int blockSize = 16;
    public static final int byteRange = 256;
    
    private SizeConstants() throws Throwable {
        throw new Error();
    }
}
