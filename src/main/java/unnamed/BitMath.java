/*
 * Integer bit helpers and bounded random draws, several present as identical copies under
 * different names, plus two script-stack handlers. When no generator is passed in, the random
 * helpers share one Random that is created lazily under randomLock.
 */
package unnamed;

import java.util.Random;

public class BitMath
	{
	static Random sharedRandom;
	static final Object randomLock = new Object();

	/**
	 * Returns the bit length rather than the floor logarithm, by shifting in 16, 8, 4, 2 and 1 bit
	 * steps and adding what is left: 8 gives 4, 5 gives 3, 1 gives 1, 0 gives 0, any negative
	 * gives 32.
	 */
	public static int log2Floor(int value)
		{
		int count = 0;
		if (value < 0 || value >= 65536)
			{
			value >>>= 16;
			count += 16;
			}
		if (value >= 256)
			{
			value >>>= 8;
			count += 8;
			}
		if (value >= 16)
			{
			value >>>= 4;
			count += 4;
			}
		if (value >= 4)
			{
			value >>>= 2;
			count += 2;
			}
		if (value >= 1)
			{
			value >>>= 1;
			count += 1;
			}
		return count + value;
		}

	/**
	 * Always throws Error, which the RuntimeException handler does not catch, so no instance can
	 * be created.
	 */
	BitMath() throws Throwable
		{
		try
			{
			throw new Error();
			} catch (RuntimeException ex)
			{
			throw ErrorReporter.wrapError(ex, "aaf.<init>(" + ')');
			}
		}

	/**
	 * Same bit-length calculation as log2Floor, so 16 gives 5.
	 */
	public static int log2Ceil(int value)
		{
		int count = 0;
		if (value < 0 || value >= 65536)
			{
			value >>>= 16;
			count += 16;
			}
		if (value >= 256)
			{
			value >>>= 8;
			count += 8;
			}
		if (value >= 16)
			{
			value >>>= 4;
			count += 4;
			}
		if (value >= 4)
			{
			value >>>= 2;
			count += 2;
			}
		if (value >= 1)
			{
			value >>>= 1;
			count += 1;
			}
		return count + value;
		}

	/**
	 * Negation keeps only the lowest set bit: 12 & -12 is 4, so 12 is false; 0 and
	 * Integer.MIN_VALUE also return true.
	 */
	public static boolean isPowerOfTwo(int value)
		{
		return (value & -value) == value;
		}

	/**
	 * Decrements, copies the top set bit into every lower bit, then adds one: 5 becomes 4, then 7,
	 * then 8; 8 stays 8; 0 gives 0; inputs above 2^30 wrap to Integer.MIN_VALUE.
	 */
	public static int roundUpPowerOfTwo(int value)
		{
		value--;
		value |= value >>> 1;
		value |= value >>> 2;
		value |= value >>> 4;
		value |= value >>> 8;
		value |= value >>> 16;
		return value + 1;
		}

	/**
	 * The result lies in 0 to divisor-1 for any positive divisor; for a negative value the sign
	 * mask adds divisor-1 and value+1 cannot overflow: -3 mod 8 is 7 + (-2 % 8) = 5.
	 */
	static int positiveMod(int value, int divisor)
		{
		return (value >> 31 & divisor - 1) + (value + (value >>> 31)) % divisor;
		}

	/**
	 * Spreads the top set bit downward and keeps only that bit: 10 spreads to 15, and 15 & ~7 is
	 * 8; 0 gives 0 and negatives give Integer.MIN_VALUE.
	 */
	public static int highestBitMask(int value)
		{
		value |= value >>> 1;
		value |= value >>> 1;
		value |= value >>> 2;
		value |= value >>> 4;
		value |= value >>> 8;
		value |= value >>> 16;
		return value & ~(value >>> 1);
		}

	public static int highestBitMaskAlt(int value)
		{
		value |= value >>> 1;
		value |= value >>> 1;
		value |= value >>> 2;
		value |= value >>> 4;
		value |= value >>> 8;
		value |= value >>> 16;
		return value & ~(value >>> 1);
		}

	public static int highestBitMaskBase(int value)
		{
		value |= value >>> 1;
		value |= value >>> 1;
		value |= value >>> 2;
		value |= value >>> 4;
		value |= value >>> 8;
		value |= value >>> 16;
		return value & ~(value >>> 1);
		}

	public static int nextPowerOfTwo(int value)
		{
		value--;
		value |= value >>> 1;
		value |= value >>> 2;
		value |= value >>> 4;
		value |= value >>> 8;
		value |= value >>> 16;
		return value + 1;
		}

	public static boolean isPowerOfTwoCheck(int value)
		{
		return (value & -value) == value;
		}

	public static boolean isPowerOfTwoStrict(int value)
		{
		return (value & -value) == value;
		}

	public static int floorLog2Alt(int value)
		{
		int count = 0;
		if (value < 0 || value >= 65536)
			{
			value >>>= 16;
			count += 16;
			}
		if (value >= 256)
			{
			value >>>= 8;
			count += 8;
			}
		if (value >= 16)
			{
			value >>>= 4;
			count += 4;
			}
		if (value >= 4)
			{
			value >>>= 2;
			count += 2;
			}
		if (value >= 1)
			{
			value >>>= 1;
			count += 1;
			}
		return count + value;
		}

	public static int roundUpPow2(int value)
		{
		value--;
		value |= value >>> 1;
		value |= value >>> 2;
		value |= value >>> 4;
		value |= value >>> 8;
		value |= value >>> 16;
		return value + 1;
		}

	public static int nextUnsignedInt(Random rng, int bound)
		{
		if (null == rng)
			{
			rng = sharedRandom;
			if (null == rng)
				{
				synchronized (randomLock)
					{
					if (sharedRandom == null) sharedRandom = new Random();
					rng = sharedRandom;
					}
				}
			}
		if (bound <= 0) throw new IllegalArgumentException();
		// For a power-of-two bound, the unsigned 32-bit draw times bound, shifted right by 32,
		// keeps the draw's top bits: bound 8 takes the top three.
		if (isPowerOfTwo(bound)) return (int) ((bound * (rng.nextInt() & 4294967295L)) >> 32);
		else
			{
			// The threshold wraps to 2^31 minus (2^32 % bound); draws at or above it are rejected,
			// so the accepted count is a multiple of bound: bound 3 has remainder 1 and rejects
			// only Integer.MAX_VALUE.
			int val = -2147483648 - (int) (4294967296L % bound);
			int rand;
			do
				rand = rng.nextInt();
			while (rand >= val);
			return HashStringImpl.wrapIndex(rand, bound, -335345604);
			}
		}

	/**
	 * Same as nextUnsignedInt apart from the constant passed to wrapIndex.
	 */
	public static int nextIntFrom(Random rng, int bound)
		{
		if (null == rng)
			{
			rng = sharedRandom;
			if (null == rng)
				{
				synchronized (randomLock)
					{
					if (sharedRandom == null) sharedRandom = new Random();
					rng = sharedRandom;
					}
				}
			}
		if (bound <= 0) throw new IllegalArgumentException();
		if (isPowerOfTwo(bound)) return (int) ((bound * (rng.nextInt() & 4294967295L)) >> 32);
		else
			{
			int val = -2147483648 - (int) (4294967296L % bound);
			int rand;
			do
				rand = rng.nextInt();
			while (rand >= val);
			return HashStringImpl.wrapIndex(rand, bound, -1903182392);
			}
		}

	public static int nextBoundedInt(Random rng, int bound)
		{
		if (null == rng)
			{
			rng = sharedRandom;
			if (null == rng)
				{
				synchronized (randomLock)
					{
					if (sharedRandom == null) sharedRandom = new Random();
					rng = sharedRandom;
					}
				}
			}
		if (bound <= 0) throw new IllegalArgumentException();
		if (isPowerOfTwo(bound)) return (int) ((bound * (rng.nextInt() & 4294967295L)) >> 32);
		else
			{
			int val = -2147483648 - (int) (4294967296L % bound);
			int rand;
			do
				rand = rng.nextInt();
			while (rand >= val);
			return HashStringImpl.wrapIndex(rand, bound, -1997247451);
			}
		}

	public static int floorLog2(int value)
		{
		int count = 0;
		if (value < 0 || value >= 65536)
			{
			value >>>= 16;
			count += 16;
			}
		if (value >= 256)
			{
			value >>>= 8;
			count += 8;
			}
		if (value >= 16)
			{
			value >>>= 4;
			count += 4;
			}
		if (value >= 4)
			{
			value >>>= 2;
			count += 2;
			}
		if (value >= 1)
			{
			value >>>= 1;
			count += 1;
			}
		return count + value;
		}

	static int positiveModAlt(int value, int divisor)
		{
		return (value >> 31 & divisor - 1) + (value + (value >>> 31)) % divisor;
		}

	/**
	 * Raises the stack size, then writes 1 or 0 for the config flag into the slot just below the
	 * new size.
	 */
	static final void pushBoolean(ClientScriptState state, int unused)
		{
		try
			{
			int[] intStack = state.intStack;
			state.intStackSize += 201091009;
			intStack[state.intStackSize * -40654783 - 1] = ConfigRegistry.current.flag.isEnabled((byte) -17) ? 1 : 0;
			} catch (RuntimeException ex)
			{
			throw ErrorReporter.wrapError(ex, "aaf.auu(" + ')');
			}
		}

	static final void runScript(ClientScriptState state, int unused)
		{
		try
			{
			int combined = state.intStack[(state.intStackSize -= 201091009) * -40654783];
			ObjectDefinition comp = ComponentLoader.findBlock(combined, (short) -16728);
			// The full popped value finds the block, while its upper 16 bits select the sceneItems
			// entry.
			LayoutDispatcher.clearObjectFields(comp, PendingMessage.sceneItems[combined >> 16], state, 226528561);
			} catch (RuntimeException ex)
			{
			throw ErrorReporter.wrapError(ex, "aaf.ig(" + ')');
			}
		}
	}
