/*
 * Reads length-prefixed strings and two-byte values from a byte array, moving a single position
 * cursor so that successive reads consume the data in order. The three string readers behave
 * identically. The class also carries unrelated static helpers for viewport matrices, direction
 * lookup and script-stack operations.
 */
package unnamed;

public class ByteReader
{
	/**
	 * Every read starts at this cursor and moves it past the bytes it consumed.
	 */
	int position;
	byte[] data;

	ByteReader(byte[] bytes)
	{
		data = bytes;
		position = 0;
	}

	/**
	 * A length prefix of FF FF gives -1 and returns null after consuming only the two prefix
	 * bytes. Lengths above 256 throw StringTooLongException. The text is decoded with the platform
	 * default charset.
	 */
	String readString(int i)
	{
		int length = readLength(-429502852);
		if(length == -1)
			return null;
		if(length > 256)
			throw new StringTooLongException();
		String text = new String(data, -644646717 * position, length);
		position += length * 1907685355;
		return text;
	}

	// Reads a little-endian 16-bit value; 0xFFFF comes back as -1.
	int readLength(int i)
	{
		short value = 0;
		for(int index = 0; index < 2; index++)
			value |= (data[(position += 1907685355) * -644646717 - 1] & 0xff) << 8 * index;
		return value;
	}

	/**
	 * Despite its name, the result is sign-extended from 16 bits. For example, the bytes 00 80
	 * give -32768.
	 */
	int readUnsignedShort()
	{
		short value = 0;
		for(int index = 0; index < 2; index++)
			value |= (data[(position += 1907685355) * -644646717 - 1] & 0xff) << 8 * index;
		return value;
	}

	/**
	 * Same behaviour as readString: null for a -1 length and an exception above 256.
	 */
	String readOptionalString()
	{
		int length = readLength(-582468750);
		if(length == -1)
			return null;
		if(length > 256)
			throw new StringTooLongException();
		String text = new String(data, -644646717 * position, length);
		position += length * 1907685355;
		return text;
	}

	String readPrefixedString()
	{
		int length = readLength(-1928584391);
		if(length == -1)
			return null;
		if(length > 256)
			throw new StringTooLongException();
		String text = new String(data, -644646717 * position, length);
		position += length * 1907685355;
		return text;
	}

	/**
	 * Creates OptionMenu.menu on first use and afterwards copies into the existing one.
	 * OptionMenu.listenerList is never created here, so it must already exist.
	 */
	static void applyViewport(Transform listenerSource, Matrix menuSource, int anchorX, int anchorY, byte b)
	{
		if(null == OptionMenu.menu)
			OptionMenu.menu = new Matrix(menuSource);
		else
			OptionMenu.menu.copyFrom(menuSource);
		OptionMenu.listenerList.copyFrom(listenerSource);
		OptionMenu.anchorX = anchorX * -1267144123;
		OptionMenu.anchorY = -833086507 * anchorY;
	}

	/**
	 * Searches the directions array in order, comparing each scaled id with the given id. Returns the first
	 * match, or null when none matches.
	 */
	public static GameConfig findItemGroupById(int id, int j)
	{
		GameConfig[] directions = TextOverlayRenderer.getDirections(453978299);
		for(int index = 0; index < directions.length; index++)
		{
			GameConfig direction = directions[index];
			if(1448025851 * direction.id == id)
				return direction;
		}
		return null;
	}

	static ScriptDispatcher[] getLayerModes(int i)
	{
		return new ScriptDispatcher[] { ScriptDispatcher.FIRST, ScriptDispatcher.SECOND, ScriptDispatcher.THIRD };
	}

	/**
	 * Pops a string from the object stack. If ScriptArrayUtil.popIntArray returns non-null for it,
	 * the last character is dropped before the arguments are parsed and marked as set.
	 */
	static final void popStringResult(ObjectDefinition block, ScriptOperand operand, ClientScriptState state, int i)
	{
		String signature = (String) state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485];
		if(ScriptStack.readIntArray(signature, state, 889576067) != null)
			signature = signature.substring(0, signature.length() - 1);
		block.arguments = ArgumentParser.popArguments(signature, state, 65280);
		block.argumentsSet = true;
	}

	/**
	 * Pops two ints, width from the lower slot and height from the next. Each is truncated to
	 * short first, so 65536 becomes 0. Values that are zero or negative after truncation fall back
	 * to 256 for width and 320 for height.
	 */
	static final void setViewportSize(ClientScriptState state, int i)
	{
		state.intStackSize -= 402182018;
		client.viewportWidth = (short) state.intStack[state.intStackSize * -40654783];
		if(client.viewportWidth <= 0)
			client.viewportWidth = 256;
		client.viewportHeight = (short) state.intStack[state.intStackSize * -40654783 + 1];
		if(client.viewportHeight <= 0)
			client.viewportHeight = 320;
	}
}
