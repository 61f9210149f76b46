/*
 * Abstract base that keeps integer index, flag and mode fields and a set of power-of-two flag
 * constants, plus a script handler that pops one value and applies a digit operation to the block
 * it names. The constructor seeds five fields with fixed values, and all four mode getters return
 * modeValue times the same multiplier.
 */
package unnamed;

public abstract class AbstractFlags
	{
	protected int baseFlags;
	protected int primaryIndex;
	protected int secondaryIndex;
	protected int tertiaryIndex;
	protected int quaternaryIndex;
	protected int stateIndex;
	protected int modeValue;
	/**
	 * Each FLAG constant is a distinct power of two, so several can share one int without
	 * overlapping.
	 */
	public static final int FLAG_16 = 16;
	protected int extraFlags;
	public static final int FLAG_4 = 4;
	public static final int FLAG_2 = 2;
	public static final int FLAG_32 = 32;
	public static final int FLAG_8192 = 8192;
	public static final int FLAG_4096 = 4096;
	public static final int FLAG_256 = 256;
	public static final int FLAG_32768 = 32768;
	public static final int FLAG_512 = 512;
	public static final int FLAG_2048 = 2048;
	public static final int FLAG_64 = 64;
	public static final int FLAG_16384 = 16384;

	/**
	 * stateIndex, modeValue and extraFlags keep the Java default of 0, so every mode getter
	 * returns 0 until modeValue is set.
	 */
	AbstractFlags()
		{
		try
			{
			this.primaryIndex = -1624829077;
			this.secondaryIndex = 1097300343;
			this.tertiaryIndex = 1419309519;
			this.baseFlags = 1328115093;
			this.quaternaryIndex = -1799959063;
			} catch (RuntimeException ex)
			{
			throw ErrorReporter.wrapError(ex, "aah.<init>(" + ')');
			}
		}

	/**
	 * The argument is ignored, and the result always matches getMode, getModeCopy and
	 * getModeValue.
	 */
	public int getModeFor(int unused)
		{
		try
			{
			return -368380061 * this.modeValue;
			} catch (RuntimeException ex)
			{
			throw ErrorReporter.wrapError(ex, "aah.o(" + ')');
			}
		}

	public int getMode()
		{
		return -368380061 * this.modeValue;
		}

	public int getModeCopy()
		{
		return -368380061 * this.modeValue;
		}

	public int getModeValue()
		{
		return -368380061 * this.modeValue;
		}

	static final void popAndCall(ClientScriptState state, byte unused)
		{
		try
			{
			// The stack size is lowered before the read and the lowered value gives the index,
			// mirroring BitMath.pushBoolean, which raises the size and writes one slot below it.
			int raw = state.intStack[(state.intStackSize -= 201091009) * -40654783];
			ObjectDefinition comp = ComponentLoader.findBlock(raw, (short) -10017);
			FlagAction.applyDigitOp(comp, state, -2104711001);
			} catch (RuntimeException ex)
			{
			throw ErrorReporter.wrapError(ex, "aah.je(" + ')');
			}
		}
	}
