package unnamed;

public class EntryListDecoder {
	public ListEntry[] entries;

	/**
	 * Returns null for a type it does not handle. The caller stores that null in the list.
	 */
	ListEntry createEntry(Buffer buffer,
			MovementFlags componentType, int i) {
		if (componentType == MovementFlags.NONE)
			return EntryFactoryA.readEntry(buffer, -1456842615);
		if (componentType == MovementFlags.BLOCKED)
			return EntryFactoryB.readEntry(buffer, 2098091495);
		if (componentType == MovementFlags.WALL)
			return EffectObserver.readEntry(buffer, -745851888);
		if (componentType == MovementFlags.FLOOR)
			return BufferedEntryFactory.readEntry(buffer, (byte) -62);
		if (componentType == MovementFlags.CORNER)
			return SyncCache.readArgs(buffer, (byte) 0);
		if (componentType == MovementFlags.ROOF)
			return TaskRunner.readRecord(buffer, -350570836);
		if (componentType == MovementFlags.OPEN)
			return StackUtil.readEntry(buffer, 85848962);
		if (MovementFlags.DOOR == componentType)
			return SceneObjectDef.decode(buffer, 1045493125);
		if (componentType == MovementFlags.EMPTY)
			return IntEntryFactory.readPacketInt(buffer, (byte) -40);
		if (MovementFlags.WATER == componentType)
			return NodeEntryFactory.readEntry(buffer, 566572056);
		if (MovementFlags.BRIDGE == componentType)
			return EntryFactoryJ.readEntry(buffer, -651725309);
		return null;
	}

	/**
	 * The list has up to 255 entries, and a count byte of 0 gives an empty array. Each entry is a
	 * type byte followed by that type's payload, read in order from the same buffer. A type byte
	 * beyond the values array throws.
	 */
	void readEntries(Buffer buffer, int i) {
		entries = new ListEntry[buffer.getUnsignedByte(-1281706776)];
		MovementFlags[] componentTypes = ComponentTypeValues.values(-1841480880);
		for (int i_1_ = 0; i_1_ < entries.length; i_1_++)
			entries[i_1_] = (createEntry(buffer,
					componentTypes[buffer.getUnsignedByte(-2133310416)], 1058731336));
	}

	EntryListDecoder() {
		entries = null;
	}
}
