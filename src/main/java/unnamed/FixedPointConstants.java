/*
 * Holds the float 1/1024, and the throwing constructor keeps the class from being instantiated.
 */
package unnamed;

public class FixedPointConstants
{

	static final float SCALE_1024 = 9.765625E-4F;

	FixedPointConstants() throws Throwable
	{
		throw new Error();
	}

}
