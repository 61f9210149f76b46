/*
 * Static int bit helpers (bit length, power-of-two test and rounding, highest set bit, floored
 * remainder) and two script handlers that pop from or push to the int stack of a
 * ClientScriptState. Each helper works only on its arguments and keeps nothing between calls.
 */
package unnamed;

import java.util.Random;

public class MathUtils
{

	static Random random;

	static Object lock = new Object();

	/**
	 * Returns the number of significant bits. It narrows the range by 16, 8, 4, 2 and 1 bits, then
	 * adds the leftover 0 or 1: 8 gives 4, 7 gives 3, 1 gives 1 and 0 gives 0. Every negative
	 * value gives 32, because the sign bit sends it into the first branch.
	 */
	public static int floorLog2(int value)
	{
		int bits = 0;
		if (value < 0 || value >= 65536)
		{
			value >>>= 16;
			bits += 16;
		}

		if (value >= 256)
		{
			value >>>= 8;
			bits += 8;
		}

		if (value >= 16)
		{
			value >>>= 4;
			bits += 4;
		}

		if (value >= 4)
		{
			value >>>= 2;
			bits += 2;
		}

		if (value >= 1)
		{
			value >>>= 1;
			++bits;
		}

		return value + bits;
	}

	/**
	 * The constructor always throws, so the class is used only through its static members.
	 */
	MathUtils() throws Throwable
	{
		throw new Error();
	}

	/**
	 * Same steps and result as floorLog2.
	 */
	public static int floorLog2Copy(int value)
	{
		int bits = 0;
		if (value < 0 || value >= 65536)
		{
			value >>>= 16;
			bits += 16;
		}

		if (value >= 256)
		{
			value >>>= 8;
			bits += 8;
		}

		if (value >= 16)
		{
			value >>>= 4;
			bits += 4;
		}

		if (value >= 4)
		{
			value >>>= 2;
			bits += 2;
		}

		if (value >= 1)
		{
			value >>>= 1;
			++bits;
		}

		return value + bits;
	}

	/**
	 * True when exactly one bit is set, and also for 0 and Integer.MIN_VALUE, since each equals
	 * its own negation; 12 & -12 is 4, so 12 gives false.
	 */
	public static boolean isPowerOfTwo(int value)
	{
		return (value & -value) == value;
	}

	/**
	 * Rounds up to a power of two by copying the top set bit into every lower bit: 5 becomes 4,
	 * then 7, then 8, and 8 stays 8. 0 gives 0, 1 gives 1, and inputs above 2^30 overflow to
	 * Integer.MIN_VALUE.
	 */
	public static int ceilPowerOfTwo(int value)
	{
		// Subtracting one first keeps an exact power of two from being doubled.
		--value;
		value |= value >>> 1;
		value |= value >>> 2;
		value |= value >>> 4;
		value |= value >>> 8;
		value |= value >>> 16;
		return value + 1;
	}

	/**
	 * Keeps only the top set bit: smearing turns 100 into 127, and 127 & ~63 leaves 64. 0 gives 0,
	 * and any negative value gives Integer.MIN_VALUE.
	 */
	public static int highestOneBit(int value)
	{
		value |= value >>> 1;
		value |= value >>> 1;
		value |= value >>> 2;
		value |= value >>> 4;
		value |= value >>> 8;
		value |= value >>> 16;
		return value & ~(value >>> 1);
	}

	public static int highestOneBitCopy(int value)
	{
		value |= value >>> 1;
		value |= value >>> 1;
		value |= value >>> 2;
		value |= value >>> 4;
		value |= value >>> 8;
		value |= value >>> 16;
		return value & ~(value >>> 1);
	}

	public static int highestOneBitSecond(int value)
	{
		value |= value >>> 1;
		value |= value >>> 1;
		value |= value >>> 2;
		value |= value >>> 4;
		value |= value >>> 8;
		value |= value >>> 16;
		return value & ~(value >>> 1);
	}

	/**
	 * Same steps and result as ceilPowerOfTwo.
	 */
	public static int ceilPowerOfTwoCopy(int value)
	{
		--value;
		value |= value >>> 1;
		value |= value >>> 2;
		value |= value >>> 4;
		value |= value >>> 8;
		value |= value >>> 16;
		return value + 1;
	}

	public static boolean isPowerOfTwoCopy(int value)
	{
		return (value & -value) == value;
	}

	// non-negative remainder for a positive modulus
	static int floorMod(int value, int modulus)
	{
		// For a negative value, value >> 31 is -1, so the mask adds modulus - 1, and value >>> 31
		// adds 1 before the %; -5 mod 3 gives 2 + (-4 % 3) = 2 - 1 = 1. For zero or positive
		// values both extra terms are 0.
		return (value >> 31 & modulus - 1) + (value + (value >>> 31)) % modulus;
	}

	public static boolean isPowerOfTwoSecond(int value)
	{
		return (value & -value) == value;
	}

	public static int floorLog2Second(int value)
	{
		int bits = 0;
		if (value < 0 || value >= 65536)
		{
			value >>>= 16;
			bits += 16;
		}

		if (value >= 256)
		{
			value >>>= 8;
			bits += 8;
		}

		if (value >= 16)
		{
			value >>>= 4;
			bits += 4;
		}

		if (value >= 4)
		{
			value >>>= 2;
			bits += 2;
		}

		if (value >= 1)
		{
			value >>>= 1;
			++bits;
		}

		return value + bits;
	}

	public static int floorLog2Third(int value)
	{
		int bits = 0;
		if (value < 0 || value >= 65536)
		{
			value >>>= 16;
			bits += 16;
		}

		if (value >= 256)
		{
			value >>>= 8;
			bits += 8;
		}

		if (value >= 16)
		{
			value >>>= 4;
			bits += 4;
		}

		if (value >= 4)
		{
			value >>>= 2;
			bits += 2;
		}

		if (value >= 1)
		{
			value >>>= 1;
			++bits;
		}

		return value + bits;
	}

	// non-negative remainder for a positive modulus
	static int floorModCopy(int value, int modulus)
	{
		// Same arithmetic as floorMod.
		return (value >> 31 & modulus - 1) + (value + (value >>> 31)) % modulus;
	}

	public static int ceilPowerOfTwoSecond(int value)
	{
		--value;
		value |= value >>> 1;
		value |= value >>> 2;
		value |= value >>> 4;
		value |= value >>> 8;
		value |= value >>> 16;
		return value + 1;
	}

	static final void dispatchIntOp(ClientScriptState state, int guard)
	{
		// Pops a component id and passes on two lookups: the block found for the full id, and the
		// sceneItems entry picked by its high 16 bits.
		int componentId = state.intStack[(state.intStackSize -= 201091009) * -40654783];
		LayoutDispatcher.clearObjectFields(ComponentLoader.findBlock(componentId, (short)-16728), PendingMessage.sceneItems[componentId >> 16], state, 226528561);
	}

	static final void pushIsEnabledFlag(ClientScriptState state, int guard)
	{
		// Pushes 1 when the current config's flags are active, else 0.
		state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ConfigRegistry.current.flags.isActive((byte)-17) ? 1 : 0;
	}

}
