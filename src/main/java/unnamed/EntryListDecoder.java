/*
 * Decodes a list of mixed entries from a PacketBuffer. readEntries reads a one-byte count, then
 * for each entry a one-byte kind that indexes MovementFlags.allKinds(), and createEntry hands the
 * buffer to that kind's reader. Each reader consumes its own payload in place, so kind bytes and
 * payloads must alternate exactly in stream order.
 */
package unnamed;

public class EntryListDecoder {
	/**
	 * Null until readEntries runs; each call replaces the whole array.
	 */
	public BankSet[] entries;

	BankSet createEntry(PacketBuffer buffer,
			MovementFlags componentType, int dummy) {
		// Identity checks run in a fixed order and the first match reads the payload. A kind with
		// no branch returns null, and readEntries stores that null as it is.
		if (componentType == MovementFlags.NONE)
			return ObjectDef.readSettings(buffer, -1456842615);
		if (componentType == MovementFlags.BLOCKED)
			return VariantOverlayConfig.readFromStream(buffer);
		if (componentType == MovementFlags.WALL)
			return UpdateHandler2.readRecord(buffer, -745851888);
		if (componentType == MovementFlags.FLOOR)
			return ConfigEntry.decodeRecord(buffer, (byte) -62);
		if (componentType == MovementFlags.CORNER)
			return SyncCache.readArgs(buffer, (byte) 0);
		if (componentType == MovementFlags.ROOF)
			return TaskRunner.readRecord(buffer, -350570836);
		if (componentType == MovementFlags.OPEN)
			return ScaledOverlayConfig.readFromStream(buffer);
		if (MovementFlags.DOOR == componentType)
			return ModelLayoutSource.readConfig(buffer, 1045493125);
		if (componentType == MovementFlags.EMPTY)
			return RecordBase.readHandle(buffer, (byte) -40);
		if (MovementFlags.WATER == componentType)
			return ClientSession.decodeRecord(buffer, 566572056);
		if (MovementFlags.BRIDGE == componentType)
			return EntryListDecoder.readEntry(buffer, -651725309);
		return null;
	}

	void readEntries(PacketBuffer buffer, int dummy) {
		// The count is one unsigned byte, so there are 0 to 255 entries; 0 leaves an empty array
		// and reads nothing more.
		entries = new BankSet[buffer.readUnsignedByte(-1281706776)];
		MovementFlags[] componentTypes = MovementFlags.allKinds();
		// Example: the bytes 2, k, payload, k', payload' fill two slots. A kind byte past the end
		// of allKinds throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < entries.length; i++)
			entries[i] = (createEntry(buffer,
					componentTypes[buffer.readUnsignedByte(-2133310416)], 1058731336));
	}

	EntryListDecoder() {
		entries = null;
	}

	/**
	 * A loading-screen status line (BRIDGE): the horizontal and vertical aligners as indexes, the
	 * x and y offsets as signed shorts, the font file as a nullable smart int, the colour as an int,
	 * then one byte picking the text (0 subtitle, 1 percent, 2 name).
	 */
	static ActionHandler readEntry(PacketBuffer buffer, int unused) {
		LayoutAlign xAligner = SampleQuality.getDefaultTypes((byte) -48)[buffer.readUnsignedByte(-1183191023)];
		Alignment yAligner = ComponentFactory.getModes(-1023222950)[buffer.readUnsignedByte(-1575127072)];
		int x = buffer.readSignedShort(-1597473694);
		int y = buffer.readSignedShort(-1040111686);
		int fontId = buffer.readSmartNullableInt(-84094880);
		int colour = buffer.readInt((byte) -55);
		int kind = buffer.readUnsignedByte(-1549614666);
		return new ActionHandler(xAligner, yAligner, x, y, fontId, colour, kind);
	}
}
