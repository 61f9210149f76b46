/*
 * Holds plain descriptive fields, and hosts static script-operation handlers and a decoder that
 * builds an OverlayConfig from a ByteStream.
 */
package unnamed;

public class ScriptCommands
{

	public int minLevel;

	public String name;

	public int maxLevel;

	public String description;

	public String hint;

	public int count;

	public boolean enabled;

	public boolean visible;

	public int cost;

	public String label;

	ScriptCommands()
	{
	}

	/**
	 * Java evaluates arguments left to right, so the stream is read in this order: two unsigned
	 * bytes used as indices into the type and mode tables, then two signed shorts, two unsigned
	 * shorts, one signed short, a big smart or -1, and an int.
	 */
	static OverlayConfig decodeRecord(ByteStream stream, byte guard)
	{
		return new OverlayConfig(SampleQuality.getDefaultTypes((byte)51)[stream.getUnsignedByte(-656936634)], ComponentFactory.getModes(-717916610)[stream.getUnsignedByte(-1817515472)], stream.getShortSigned(614294860), stream.getShortSigned(-1431494710), stream.getUnsignedShort((byte)-99), stream.getUnsignedShort((byte)-48), stream.getShortSigned(-117810839), stream.getBigSmartOrMinusOne(48594722), stream.getInt((byte)-88));
	}

	static void pushPlatformFlag(ClientScriptState state, int guard)
	{
		state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ChatStateKind.getTwitchChatState(-846011756);
	}

	static final void assignStringFromStack(ObjectDefinition block, ScriptOperand operand, ClientScriptState state, int guard)
	{
		String text = (String)state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485];
		// When readIntArray returns non-null for the text, its last character is dropped before
		// popArgs parses it.
		if (ScriptStack.readIntArray(text, state, 889576067) != null)
		{
			text = text.substring(0, text.length() - 1);
		}

		block.stringArgs = ScriptArgs.popArgs(text, state, 65280);
		block.dirty = true;
	}

	static final void runNoArgOp(ClientScriptState state, int guard)
	{
		ReflectionRegistry.requestFullRedraw((byte)-75);
	}

	static final void jumpIfLongGreater(ClientScriptState state, int guard)
	{
		state.longStackSize -= -1107238602;
		// Compares the two longs at the new stack top, which are both consumed. When the deeper
		// one is greater, the int operand at the current instruction is added to programCounter as
		// a relative jump.
		if (state.longStack[-1188956781 * state.longStackSize] > state.longStack[1 + state.longStackSize * -1188956781])
		{
			state.programCounter += -1554985777 * state.intOperands[state.programCounter * 1776597551];
		}

	}

	static void dismissInterface(int id, boolean flag, int guard)
	{
		// A missing cached object makes this a no-op.
		ModelParts cached = MapRegionPreloader.getCachedObject(id, flag, -1415914686);
		if (cached == null)
		{
			return;
		}

		cached.removeFromList((short)-2148);
	}

}
