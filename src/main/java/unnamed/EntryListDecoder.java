package unnamed;

public class EntryListDecoder {
	public BankSet[] entries;

	/**
	 * Returns null for a type it does not handle. The caller stores that null in the list.
	 */
	BankSet createEntry(PacketBuffer buffer,
			MovementFlags componentType, int i) {
		if (componentType == MovementFlags.NONE)
			return ObjectDef.readSettings(buffer, -1456842615);
		if (componentType == MovementFlags.BLOCKED)
			return VariantOverlayConfig.readFromStream(buffer);
		if (componentType == MovementFlags.WALL)
			return UpdateHandler2.readRecord(buffer, -745851888);
		if (componentType == MovementFlags.FLOOR)
			return BufferedEntryFactory.readEntry(buffer, (byte) -62);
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
			return EntryFactoryJ.readEntry(buffer, -651725309);
		return null;
	}

	/**
	 * The list has up to 255 entries, and a count byte of 0 gives an empty array. Each entry is a
	 * type byte followed by that type's payload, read in order from the same buffer. A type byte
	 * beyond the values array throws.
	 */
	void readEntries(PacketBuffer buffer, int i) {
		entries = new BankSet[buffer.readUnsignedByte(-1281706776)];
		MovementFlags[] componentTypes = MovementFlags.allKinds();
		for (int i_1_ = 0; i_1_ < entries.length; i_1_++)
			entries[i_1_] = (createEntry(buffer,
					componentTypes[buffer.readUnsignedByte(-2133310416)], 1058731336));
	}

	EntryListDecoder() {
		entries = null;
	}
}
