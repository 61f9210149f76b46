package unnamed;

/**
 * Removes the last row using a 16-bit value. Every read method parses the same two bytes.
 */
public class RemoveLastRowUpdate extends RecordUpdate {
		
	int value;
	SearchQuery searchQuery;

	RemoveLastRowUpdate(SearchQuery searchQuery) {
		this.searchQuery = searchQuery;
		// The preset value is replaced whenever any read method runs.
		value = -715474309;
	}

	@Override
	void readParams(Buffer buffer, int dummy) {
		value = buffer.getUnsignedShort((byte) -87) * 715474309;
	}

	@Override
	void applyFlagged(RecordTable recordTable, byte dummy) {
		recordTable.removeExtra(1751509837 * value, -572835721);
	}

	@Override
	void applyAlt(RecordTable recordTable) {
		recordTable.removeExtra(1751509837 * value, -721592782);
	}

	@Override
	void readSettings(Buffer buffer) {
		value = buffer.getUnsignedShort((byte) -62) * 715474309;
	}

	@Override
	void readState(Buffer buffer) {
		value = buffer.getUnsignedShort((byte) -88) * 715474309;
	}

	@Override
	void readConfig(Buffer buffer) {
		value = buffer.getUnsignedShort((byte) -38) * 715474309;
	}

	@Override
	void readData(Buffer buffer) {
		value = buffer.getUnsignedShort((byte) -15) * 715474309;
	}

	@Override
	void apply(RecordTable recordTable) {
		recordTable.removeExtra(1751509837 * value, -659006926);
	}

	
	
}
