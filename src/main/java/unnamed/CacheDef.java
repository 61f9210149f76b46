/*
 * Holds one definition read from an opcode stream, plus values derived from it. Each of
 * readOpcodes, readOpcodesChecked, readBlock and readTail reads unsigned-byte opcodes until a 0
 * terminator and hands each one to readOpcode, which fills the raw fields. compute, computeChecked
 * and computeAlt then derive angle, magnitude and duration from those fields, so they have to run
 * after reading. The static methods are script instructions: they pop operands from a
 * ClientScriptState int stack and either push results or act on scene components.
 */
package unnamed;

public class CacheDef
{
	/**
	 * The definition's file id, stored multiplied by 587233355 as DefinitionLoader2 sets it.
	 */
	public int id;
	
	public long duration;
	
	public int type;
	
	public static final int TYPE_ONE = 1;
	
	public int speed;
	
	public static final int TYPE_TWO = 2;
	
	public static final int TYPE_NONE = 0;
	
	static final int BASE_ZERO = 0;
	
	public static final int FLAG_NONE = 0;
	
	static final int BASE_ONE = 1;
	
	public int angleIndex;
	
	public static final int FLAG_ONE = 1;
	
	public int dx;
	
	public int dy;
	
	public static final int FLAG_TWO = 2;
	
	public int dz;
	
	static final int BASE_ONE_A = 1;
	
	public int divisor;
	
	public int flags;
	
	public int extra;
	
	boolean invert;
	
	public int magnitude;
	
	public int offsetB;
	
	public int angle;
	
	public static ArchiveStore byteArrays;
	
	/**
	 * Stops at the first 0 opcode, which leaves the buffer positioned just after the terminator
	 * for whatever reads next.
	 */
	void readOpcodes(PacketBuffer packetBuffer)
	{
		do
		{
			int opcode = packetBuffer.readUnsignedByte(-1819259426);
			if (opcode == 0)
			{
				break;
			}
			this.readOpcode(packetBuffer, opcode, (byte) 7);
		}
		while (true);
	}
	
	/**
	 * Runs the same loop as readOpcodes, but any RuntimeException from reading or from readOpcode
	 * is rethrown wrapped through ErrorReporter.wrapError with a tag for this method.
	 */
	void readOpcodesChecked(PacketBuffer packetBuffer, int unused)
	{
		try
		{
			do
			{
				int opcode = packetBuffer.readUnsignedByte(-1052680303);
				if (opcode == 0)
				{
					break;
				}
				this.readOpcode(packetBuffer, opcode, (byte) - 55);
			}
			while (true);
		}
		catch (RuntimeException e)
		{
			throw ErrorReporter.wrapError(e, "my.p(" + ')');
		}
	}
	
	/**
	 * Must run after the opcode readers. It reads angleIndex, dx, dy, dz, divisor, type and invert
	 * as the readers left them, and overwrites angle, magnitude and duration.
	 */
	void compute()
	{
		// The angle index is shifted left by 3 before it picks a SINE entry, so consecutive
		// indices land 8 table slots apart.
		this.angle = -1706138599 * MathUtil.SINE[this.angleIndex * 1101456605 << 3];
		// The components are widened to long before squaring, so no single square overflows int.
		// For components 3, 4 and 0, the square root below gives 5.
		long x = (long) (this.dx * 1219197733);
		long y = (long) (this.dy * 124200193);
		long z = (long) (-851240199 * this.dz);
		// The double square root is truncated to int before scaling, so a sum of 27 yields 5, not
		// 5.19.
		this.magnitude = (int) Math.sqrt((double) (x * x + y * y + z * z)) * -1114184261;
		// A zero divisor is replaced with a fixed stored value before the duration branches divide
		// by it.
		if (0 == this.divisor * -862755149)
		{
			this.divisor = -1246775173;
		}
		// Type 0 takes a fixed duration. Type 1 starts from the magnitude-to-divisor ratio and
		// then multiplies the duration by a constant times itself. Type 2 uses the ratio alone.
		// Any other type leaves duration as it was.
		if (0 == this.type * -2099292189)
		{
			this.duration = 3361774769538148679L;
		} else if (1 == this.type * -2099292189)
		{
			this.duration = 6683340769363678905L * (long) (1212726168 * this.magnitude / (-862755149 * this.divisor));
			this.duration *= -3388771884602732663L * this.duration;
		} else if (this.type * -2099292189 == 2)
		{
			this.duration = 6683340769363678905L * (long) (this.magnitude * 1212726168 / (this.divisor * -862755149));
		}
		// Negation comes last, so the duration branches above see magnitude before it is negated.
		if (this.invert)
		{
			this.magnitude *= -1;
		}
	}
	
	/**
	 * Opcodes not listed here, such as 5 or 7, read no bytes and change nothing, so the next byte
	 * is taken as the next opcode. A repeated opcode overwrites the values set by its earlier
	 * occurrence.
	 */
	void readOpcode(PacketBuffer packetBuffer, int opcode, byte unused)
	{
		try
		{
			if (opcode == 1)
			{
				this.angleIndex = packetBuffer.readUnsignedShort((byte) - 19) * 878777205;
			} else if (opcode == 2)
			{
				// Opcode 2 carries one byte that is read and dropped. Without this read, that byte
				// would be parsed as the next opcode.
				packetBuffer.readUnsignedByte(-755584317);
			} else if (opcode == 3)
			{
				// Opcode 3 reads the three vector components in dx, dy, dz order.
				this.dx = packetBuffer.readInt((byte) - 31) * -815781715;
				this.dy = packetBuffer.readInt((byte) - 119) * -420357375;
				this.dz = packetBuffer.readInt((byte) - 89) * 1589937993;
			} else if (4 == opcode)
			{
				// Opcode 4 reads the type byte before the divisor int, and the stream must follow
				// that order.
				this.type = packetBuffer.readUnsignedByte(-1938619818) * 700491211;
				this.divisor = packetBuffer.readInt((byte) - 46) * -1246775173;
			} else if (6 == opcode)
			{
				this.speed = packetBuffer.readUnsignedByte(-2125767278) * -1179683873;
			} else if (8 == opcode)
			{
				// Opcodes 8 and 9 carry no payload. They only move flags and extra from their
				// constructor value of 0 to fixed stored values.
				this.flags = -1403093167;
			} else if (9 == opcode)
			{
				this.extra = 1919674087;
			} else if (opcode == 10)
			{
				this.invert = true;
			}
		}
		catch (RuntimeException e)
		{
			throw ErrorReporter.wrapError(e, "my.e(" + ')');
		}
	}
	
	/**
	 * Performs the same computation as compute, with any RuntimeException rethrown through
	 * ErrorReporter.wrapError.
	 */
	void computeChecked(int unused)
	{
		try
		{
			this.angle = -1706138599 * MathUtil.SINE[this.angleIndex * 1101456605 << 3];
			long x = (long) (this.dx * 1219197733);
			long y = (long) (this.dy * 124200193);
			long z = (long) (-851240199 * this.dz);
			this.magnitude = (int) Math.sqrt((double) (x * x + y * y + z * z)) * -1114184261;
			if (0 == this.divisor * -862755149)
			{
				this.divisor = -1246775173;
			}
			if (0 == this.type * -2099292189)
			{
				this.duration = 3361774769538148679L;
			} else if (1 == this.type * -2099292189)
			{
				this.duration = 6683340769363678905L * (long) (1212726168 * this.magnitude / (-862755149 * this.divisor));
				this.duration *= -3388771884602732663L * this.duration;
			} else if (this.type * -2099292189 == 2)
			{
				this.duration = 6683340769363678905L * (long) (this.magnitude * 1212726168 / (this.divisor * -862755149));
			}
			if (this.invert)
			{
				this.magnitude *= -1;
			}
		}
		catch (RuntimeException e)
		{
			throw ErrorReporter.wrapError(e, "my.a(" + ')');
		}
	}
	
	/**
	 * Uses the same terminator loop as readOpcodes.
	 */
	void readBlock(PacketBuffer packetBuffer)
	{
		do
		{
			int opcode = packetBuffer.readUnsignedByte(-1837820103);
			if (opcode == 0)
			{
				break;
			}
			this.readOpcode(packetBuffer, opcode, (byte) - 67);
		}
		while (true);
	}
	
	void readTail(PacketBuffer packetBuffer)
	{
		do
		{
			int opcode = packetBuffer.readUnsignedByte(-1985298274);
			if (opcode == 0)
			{
				break;
			}
			this.readOpcode(packetBuffer, opcode, (byte) - 27);
		}
		while (true);
	}
	
	/**
	 * Uses the same opcode table as readOpcode but without the error wrapping, so exceptions from
	 * the buffer propagate unchanged.
	 */
	void readOpcodeUnwrapped(PacketBuffer packetBuffer, int opcode)
	{
		if (opcode == 1)
		{
			this.angleIndex = packetBuffer.readUnsignedShort((byte) - 73) * 878777205;
		} else if (opcode == 2)
		{
			packetBuffer.readUnsignedByte(-713985060);
		} else if (opcode == 3)
		{
			this.dx = packetBuffer.readInt((byte) - 50) * -815781715;
			this.dy = packetBuffer.readInt((byte) - 111) * -420357375;
			this.dz = packetBuffer.readInt((byte) - 100) * 1589937993;
		} else if (4 == opcode)
		{
			this.type = packetBuffer.readUnsignedByte(-1518866693) * 700491211;
			this.divisor = packetBuffer.readInt((byte) - 67) * -1246775173;
		} else if (6 == opcode)
		{
			this.speed = packetBuffer.readUnsignedByte(-639362522) * -1179683873;
		} else if (8 == opcode)
		{
			this.flags = -1403093167;
		} else if (9 == opcode)
		{
			this.extra = 1919674087;
		} else if (opcode == 10)
		{
			this.invert = true;
		}
	}
	
	/**
	 * Follows exactly the same steps as compute.
	 */
	void computeAlt()
	{
		this.angle = -1706138599 * MathUtil.SINE[this.angleIndex * 1101456605 << 3];
		long x = (long) (this.dx * 1219197733);
		long y = (long) (this.dy * 124200193);
		long z = (long) (-851240199 * this.dz);
		this.magnitude = (int) Math.sqrt((double) (x * x + y * y + z * z)) * -1114184261;
		if (0 == this.divisor * -862755149)
		{
			this.divisor = -1246775173;
		}
		if (0 == this.type * -2099292189)
		{
			this.duration = 3361774769538148679L;
		} else if (1 == this.type * -2099292189)
		{
			this.duration = 6683340769363678905L * (long) (1212726168 * this.magnitude / (-862755149 * this.divisor));
			this.duration *= -3388771884602732663L * this.duration;
		} else if (this.type * -2099292189 == 2)
		{
			this.duration = 6683340769363678905L * (long) (this.magnitude * 1212726168 / (this.divisor * -862755149));
		}
		if (this.invert)
		{
			this.magnitude *= -1;
		}
	}
	
	/**
	 * Only flags, extra and invert are set here. Every other field keeps Java's default of 0 until
	 * an opcode sets it.
	 */
	CacheDef()
	{
		try
		{
			this.flags = 0;
			this.extra = 0;
			this.invert = false;
		}
		catch (RuntimeException e)
		{
			throw ErrorReporter.wrapError(e, "my.<init>(" + ')');
		}
	}
	
	/**
	 * Pops two ints: subtracting 402182018, twice the one-slot step 201091009 used at the push and
	 * pop sites, drops two entries. If the lower value is smaller than the one above it, the
	 * operand at the current program counter is added to the counter as a relative jump; otherwise
	 * execution falls through.
	 */
	static final void branchIfLess(ClientScriptState state, int unused)
	{
		try
		{
			state.intStackSize -= 402182018;
			if (state.intStack[state.intStackSize * -40654783] < state.intStack[1 + state.intStackSize * -40654783])
			{
				state.programCounter += state.intOperands[(1776597551 * state.programCounter)] * -1554985777;
			}
		}
		catch (RuntimeException e)
		{
			throw ErrorReporter.wrapError(e, "my.al(" + ')');
		}
	}
	
	/**
	 * Pushes the monotonic clock in whole minutes, truncated, so 150000 ms gives 2.
	 */
	static final void getTimeMinutes(ClientScriptState state, int unused)
	{
		try
		{
			long millis = TimeSource.monotonicMillisWith(1774166409);
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = (int) (millis / 60000L);
		}
		catch (RuntimeException e)
		{
			throw ErrorReporter.wrapError(e, "my.arm(" + ')');
		}
	}
	
	/**
	 * Does nothing when loadGroup returns false. Otherwise it flushes the handler of each loaded
	 * component, skipping null slots and components that have no handler.
	 */
	static final void refreshScene(int groupId, int[] values, int unused)
	{
		try
		{
			if (!ObjectDefinition.loadGroup(groupId, values))
			{
				return;
			}
			ObjectDefinition[] items = PendingMessage.sceneItems[groupId].components;
			
			for (int i = 0; i < items.length; ++i)
			{
				ObjectDefinition item = items[i];
				if (item != null && null != item.handler)
				{
					item.handler.flush(777377469);
				}
			}
		}
		catch (RuntimeException e)
		{
			throw ErrorReporter.wrapError(e, "my.ld(" + ')');
		}
	}
	
	/**
	 * Pops a component id. Its high 16 bits select the sceneItems group passed to dispatch,
	 * together with the component that findBlock returns for the full id.
	 */
	static final void sendMessage(ClientScriptState state, byte unused)
	{
		try
		{
			int componentId = state.intStack[(state.intStackSize -= 201091009) * -40654783];
			SessionFactory.dispatch(ComponentLoader.findBlock(componentId, (short) -12398),
					PendingMessage.sceneItems[componentId >> 16], state, 1064328620);
		}
		catch (RuntimeException e)
		{
			throw ErrorReporter.wrapError(e, "my.nw(" + ')');
		}
	}
	
	/**
	 * Pops three ints (603273027 is three one-slot steps) and passes them to the UI renderer
	 * bottom first. LoginFailure passes through unwrapped, since only RuntimeException is caught.
	 */
	static final void invokeUi(ClientScriptState state, int unused) throws LoginFailure
	{
		try
		{
			state.intStackSize -= 603273027;
			ScriptInfo.uiRenderer.process(state.intStack[-40654783 * state.intStackSize],
					state.intStack[1 + -40654783 * state.intStackSize],
					state.intStack[-40654783 * state.intStackSize + 2],
					(byte) - 20);
		}
		catch (RuntimeException e)
		{
			throw ErrorReporter.wrapError(e, "my.amr(" + ')');
		}
	}
}
