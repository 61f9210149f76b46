package unnamed;

/**
 * Sets the table's label directly; the same assignment serves all three apply variants.
 */
public class LabelRecordUpdate extends RecordUpdate {
	String label;
	SearchQuery searchQuery;

	@Override
	void applyAlt(RecordTable table) {
		table.label = label;
	}

	@Override
	void readData(PacketBuffer buffer) {
		label = buffer.readString((byte) 66);
		// The trailing int is read and dropped, so the buffer position moves past the whole
		// record.
		buffer.readIntMixed((byte) -26);
	}

	@Override
	void applyFlagged(RecordTable table, byte i) {
		table.label = label;
	}

	@Override
	void readParams(PacketBuffer buffer, int i) {
		label = buffer.readString((byte) 115);
		buffer.readIntMixed((byte) -2);
	}

	@Override
	void readSettings(PacketBuffer buffer) {
		label = buffer.readString((byte) 7);
		buffer.readIntMixed((byte) -48);
	}

	@Override
	void readState(PacketBuffer buffer) {
		label = buffer.readString((byte) 53);
		buffer.readIntMixed((byte) -84);
	}

	LabelRecordUpdate(SearchQuery owner) {
		searchQuery = owner;
	}

	@Override
	void readConfig(PacketBuffer buffer) {
		label = buffer.readString((byte) 7);
		buffer.readIntMixed((byte) -110);
	}

	@Override
	void apply(RecordTable table) {
		table.label = label;
	}
}
