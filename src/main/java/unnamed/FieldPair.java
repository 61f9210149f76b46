/*
 * Holds two strings read from a ByteReader, first and then second, using either of two identical
 * read methods. The class also carries two static script operations.
 */
package unnamed;

public class FieldPair
{
	public String second;
	public String first;

	void readFields(ByteReader byteReader)
	{
		first = byteReader.readString(-1750008185);
		second = byteReader.readString(-1977458717);
	}

	void readFieldsAlt(ByteReader byteReader, byte i)
	{
		first = byteReader.readString(-1939349174);
		second = byteReader.readString(-1950807019);
	}

	FieldPair()
	{
		/* empty */
	}

	/**
	 * Pops a component id from the int stack. The upper 16 bits of the id select the operand entry
	 * passed to TileOverlay.apply; for example, id 0x00030005 uses operands[3].
	 */
	static final void runScriptOpA(ClientScriptState scriptState, short s)
	{
		int id = scriptState.intStack[(scriptState.intStackSize -= 201091009) * -40654783];
		TileOverlay.apply(ComponentLoader.findBlock(id, (short) -31669), PendingMessage.sceneItems[id >> 16], scriptState, 534142559);
	}

	static final void resetScriptState(ClientScriptState scriptState, int i)
	{
		CameraFader.triggerCameraFade(-603306157);
	}
}
