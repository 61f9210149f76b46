/*
 * Static tests of an int against zero: isNegative is true below zero, isNotNegative is true at
 * zero and above, and the Copy variants behave the same. The class cannot be instantiated.
 */
package unnamed;

public class SignCheck
{
    private static final int hashSeed = 2166;
    
    public static final int zeroFlag = 0;
    public static final int signMask = -2005530519;
    public static final int oneFlag = 1;
    
    private SignCheck() throws Throwable {
        throw new Error();
    }
    
    public static final boolean isNegative(int value) {
        return value < zeroFlag;
    }
    
    public static final boolean isNotNegative(int value) {
        return value >= zeroFlag;
    }
    
    public static final boolean isNegativeCopy(int value) {
        return value < zeroFlag;
    }
    
    public static final boolean isNotNegativeCopy(int value) {
        return value >= zeroFlag;
    }
}
