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
	void readParams(PacketBuffer buffer, int dummy) {
		value = buffer.readUnsignedShort((byte) -87) * 715474309;
	}

	@Override
	void applyFlagged(RecordTable recordTable, byte dummy) {
		recordTable.removeLastRow(1751509837 * value, -572835721);
	}

	@Override
	void applyAlt(RecordTable recordTable) {
		recordTable.removeLastRow(1751509837 * value, -721592782);
	}

	@Override
	void readSettings(PacketBuffer buffer) {
		value = buffer.readUnsignedShort((byte) -62) * 715474309;
	}

	@Override
	void readState(PacketBuffer buffer) {
		value = buffer.readUnsignedShort((byte) -88) * 715474309;
	}

	@Override
	void readConfig(PacketBuffer buffer) {
		value = buffer.readUnsignedShort((byte) -38) * 715474309;
	}

	@Override
	void readData(PacketBuffer buffer) {
		value = buffer.readUnsignedShort((byte) -15) * 715474309;
	}

	@Override
	void apply(RecordTable recordTable) {
		recordTable.removeLastRow(1751509837 * value, -659006926);
	}

	
	
}
