/*
 * A record update that reads a C-style string from a buffer and copies it into the table's label
 * field in every apply variant.
 */
package unnamed;

public class LabelRecordUpdate extends RecordUpdate {
	String label;
	SearchQuery searchQuery;

	@Override
	void applyAlt(RecordTable table) {
		table.label = label;
	}

	@Override
	void readData(Buffer buffer) {
		// The int that follows is read only to move past it and its value is discarded, so every
		// read method consumes a string and then an int.
		label = buffer.getCStringFast((byte) 66);
		buffer.getInt((byte) -26);
	}

	@Override
	void applyFlagged(RecordTable table, byte i) {
		table.label = label;
	}

	@Override
	void readParams(Buffer buffer, int i) {
		label = buffer.getCStringFast((byte) 115);
		buffer.getInt((byte) -2);
	}

	@Override
	void readSettings(Buffer buffer) {
		label = buffer.getCStringFast((byte) 7);
		buffer.getInt((byte) -48);
	}

	@Override
	void readState(Buffer buffer) {
		label = buffer.getCStringFast((byte) 53);
		buffer.getInt((byte) -84);
	}

	LabelRecordUpdate(SearchQuery owner) {
		searchQuery = owner;
	}

	@Override
	void readConfig(Buffer buffer) {
		label = buffer.getCStringFast((byte) 7);
		buffer.getInt((byte) -110);
	}

	@Override
	void apply(RecordTable table) {
		table.label = label;
	}
}
