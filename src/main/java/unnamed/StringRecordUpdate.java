/*
 * A record update that reads an int and then a C-style string from a buffer and passes both to the
 * table's setStringValue. All five read methods share that layout, and all three apply methods
 * make the same call except for the trailing int argument.
 */
package unnamed;

public class StringRecordUpdate extends RecordUpdate {
	String stringValue;
	int value;
	SearchQuery searchQuery;

	@Override
	void readParams(Buffer buffer, int i) {
		// The int is read before the string; swapping these two reads would misparse this field
		// and every later field in the buffer.
		value = -1886206483 * buffer.getInt((byte) -72);
		stringValue = buffer.getCStringFast((byte) 37);
	}

	@Override
	void readData(Buffer buffer) {
		value = -1886206483 * buffer.getInt((byte) -65);
		stringValue = buffer.getCStringFast((byte) 118);
	}

	@Override
	void applyFlagged(RecordTable table, byte i) {
		table.setStringValue(-83206171 * value, stringValue, 863174909);
	}

	@Override
	void readConfig(Buffer buffer) {
		value = -1886206483 * buffer.getInt((byte) -70);
		stringValue = buffer.getCStringFast((byte) 87);
	}

	StringRecordUpdate(SearchQuery owner) {
		searchQuery = owner;
	}

	@Override
	void readState(Buffer buffer) {
		value = -1886206483 * buffer.getInt((byte) -110);
		stringValue = buffer.getCStringFast((byte) 5);
	}

	@Override
	void apply(RecordTable table) {
		table.setStringValue(-83206171 * value, stringValue, 1466493206);
	}

	@Override
	void applyAlt(RecordTable table) {
		table.setStringValue(-83206171 * value, stringValue, 1136288030);
	}

	@Override
	void readSettings(Buffer buffer) {
		value = -1886206483 * buffer.getInt((byte) -89);
		stringValue = buffer.getCStringFast((byte) 57);
	}
}
