/*
 * Holds named byte values 0 to 4 and 17; the private constructor throws, so no instance can be
 * made.
 */
package unnamed;

public class ElementUsageConstants
{
    public static final byte byteZero = 0;
    public static final byte byteOne = 1;
    public static final byte byteTwo = 2;
    public static final byte byteThree = 3;
    public static final byte byteFour = 4;
    public static final byte byteSeventeen = 17;
    
    private ElementUsageConstants() throws Throwable {
        throw new Error();
    }
}
