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
		String string = new String(data, -644646717 * position, length);
		position += length * 1907685355;
		return string;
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
		short i = 0;
		for(int index = 0; index < 2; index++)
			i |= (data[(position += 1907685355) * -644646717 - 1] & 0xff) << 8 * index;
		return i;
	}

	/**
	 * Same behaviour as readString: null for a -1 length and an exception above 256.
	 */
	String readOptionalString()
	{
		int i = readLength(-582468750);
		if(i == -1)
			return null;
		if(i > 256)
			throw new StringTooLongException();
		String string = new String(data, -644646717 * position, i);
		position += i * 1907685355;
		return string;
	}

	String readPrefixedString()
	{
		int i = readLength(-1928584391);
		if(i == -1)
			return null;
		if(i > 256)
			throw new StringTooLongException();
		String string = new String(data, -644646717 * position, i);
		position += i * 1907685355;
		return string;
	}

	/**
	 * Creates OptionMenu.menu on first use and afterwards copies into the existing one.
	 * OptionMenu.listenerList is never created here, so it must already exist.
	 */
	static void applyViewport(Transform source2, Matrix source, int i, int j, byte b)
	{
		if(null == OptionMenu.menu)
			OptionMenu.menu = new Matrix(source);
		else
			OptionMenu.menu.copyFrom(source);
		OptionMenu.listenerList.copyFrom(source2);
		OptionMenu.anchorX = i * -1267144123;
		OptionMenu.anchorY = -833086507 * j;
	}

	/**
	 * Searches the directions array in order, comparing each scaled id with i. Returns the first
	 * match, or null when none matches.
	 */
	public static GameConfig findItemGroupById(int i, int j)
	{
		GameConfig[] objtypes = TextOverlayRenderer.getDirections(453978299);
		for(int index = 0; index < objtypes.length; index++)
		{
			GameConfig objtype = objtypes[index];
			if(1448025851 * objtype.id == i)
				return objtype;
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
	static final void popStringResult(ObjectDefinition scriptvarblock, ScriptOperand scriptoperand, ClientScriptState scriptstate, int i)
	{
		String string = (String) scriptstate.objectStack[(scriptstate.objectStackSize -= 1516150619) * -1930397485];
		if(ScriptStack.readIntArray(string, scriptstate, 889576067) != null)
			string = string.substring(0, string.length() - 1);
		scriptvarblock.arguments = ArgumentParser.popArguments(string, scriptstate, 65280);
		scriptvarblock.argumentsSet = true;
	}

	/**
	 * Pops two ints, width from the lower slot and height from the next. Each is truncated to
	 * short first, so 65536 becomes 0. Values that are zero or negative after truncation fall back
	 * to 256 for width and 320 for height.
	 */
	static final void setViewportSize(ClientScriptState scriptstate, int i)
	{
		scriptstate.intStackSize -= 402182018;
		client.viewportWidth = (short) scriptstate.intStack[scriptstate.intStackSize * -40654783];
		if(client.viewportWidth <= 0)
			client.viewportWidth = 256;
		client.viewportHeight = (short) scriptstate.intStack[scriptstate.intStackSize * -40654783 + 1];
		if(client.viewportHeight <= 0)
			client.viewportHeight = 320;
	}
}
