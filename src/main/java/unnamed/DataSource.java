/*
 * An abstract byte source whose subclasses supply chunks, ranges, packed indexes, offsets and
 * flags. Static helpers parse a small header from a packet and run client-script steps against the
 * script state. The base constructor does no work.
 */
package unnamed;

public abstract class DataSource
{

	abstract byte[] getChunk(int i);

	abstract void seek(int position);

	abstract byte[] getRange(int dataOffset, int dataSize);

	abstract PackedIndex getPrimary();

	abstract int indexOf(int first, int second);

	abstract PackedIndex getSecondary();

	DataSource()
	{
		try
		{
		} catch (RuntimeException ex)
		{
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("on.<init>(").append(')').toString());
		}
	}

	abstract PackedIndex getTertiary();

	abstract PackedIndex getByIndex(int index);

	abstract byte[] getBlock(int index);

	abstract void skip(int bytes);

	abstract int getLength(int i);

	abstract int getOffset(int i);

	abstract int getFlags(int i);

	abstract void setRange(int first, int second);

	/**
	 * Reads two unsigned bytes, then a count byte, then that many more bytes. The bytes 1, 2, 3,
	 * 7, 8, 9 give Header(1, 2, {7, 8, 9}), and a count of 0 gives an empty array. Each value read
	 * is in the range 0 to 255.
	 */
	static Header readHeader(PacketBuffer packetBuffer, int i)
	{
		try
		{
			int first = packetBuffer.readUnsignedByte(-1770897571);
			int second = packetBuffer.readUnsignedByte(-1235233859);
			int count = packetBuffer.readUnsignedByte(-1287314740);
			int[] values = new int[count];
			for (int index = 0; index < count; index++)
				values[index] = packetBuffer.readUnsignedByte(-1408405132);
			return new Header(first, second, values);
		} catch (RuntimeException ex)
		{
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("on.o(").append(')').toString());
		}
	}

	static final void runActiveScript(ClientScriptState active, int i)
	{
		try
		{
			// The useSecondary flag decides which frame's definition and table the call receives.
			ScriptFrame frame = active.useSecondary ? active.secondaryFrame : active.primaryFrame;
			CanvasRenderer.resolveName(frame.definition, frame.table, active, -95638120);
		} catch (RuntimeException ex)
		{
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("on.lo(").append(')').toString());
		}
	}

	/**
	 * Chooses the frame the same way as runActiveScript, but passes it to setFormattedText.
	 */
	static final void runOverlayScript(ClientScriptState active, byte i)
	{
		try
		{
			ScriptFrame frame = active.useSecondary ? active.secondaryFrame : active.primaryFrame;
			Phase.setFormattedText(frame.definition, frame.table, active, -1317414335);
		} catch (RuntimeException ex)
		{
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("on.ov(").append(')').toString());
		}
	}

	static void invokeMiscOp(int i)
	{
		try
		{
			// Only delegates to LruCache.resetClient.
			LruCache.resetClient((byte) -101);
		} catch (RuntimeException ex)
		{
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("on.ai(").append(')').toString());
		}
	}

	static final void pushLookupString(ClientScriptState state, int i)
	{
		try
		{
			// Takes the top int as the key and pushes the string that toColourTag makes from it
			// onto the object stack.
			int key = state.intStack[(state.intStackSize -= 201091009) * -40654783];
			state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = ColourCode.toColourTag(key, 822595093);
		} catch (RuntimeException ex)
		{
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("on.acp(").append(')').toString());
		}
	}

}
