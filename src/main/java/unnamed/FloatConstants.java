/*
 * Holds one float constant; the constructor throws an Error, so no instance can be created.
 */
package unnamed;

public class FloatConstants
{
    static final float SCALE = 0.0009765625F;

    FloatConstants() throws Throwable
    {
        throw new Error();
    }
}
