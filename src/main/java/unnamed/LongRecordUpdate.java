package unnamed;

/**
 * Pairs an int key with a long; every reader expects an int followed by a little-endian long.
 */
public class LongRecordUpdate extends RecordUpdate {
	SearchQuery searchQuery;
	long longValue;
	int value;

	@Override
	void readConfig(Buffer buffer) {
		value = 60304189 * buffer.getInt((byte) -91);
		// Stored keyed, then multiplied by the matching factor when it is applied.
		longValue = buffer.getLongLE((byte) -119) * 7948877638691778833L;
	}

	@Override
	void readParams(Buffer buffer, int i) {
		value = 60304189 * buffer.getInt((byte) -27);
		longValue = buffer.getLongLE((byte) -12) * 7948877638691778833L;
	}

	@Override
	void applyFlagged(RecordTable table, byte i) {
		// The table takes the logical int and long, the keyed forms times their inverse factors.
		table.setLongValue(2125300757 * value, longValue * 2777585527676215281L);
	}

	@Override
	void readData(Buffer buffer) {
		value = 60304189 * buffer.getInt((byte) -5);
		longValue = buffer.getLongLE((byte) -106) * 7948877638691778833L;
	}

	@Override
	void applyAlt(RecordTable table) {
		table.setLongValue(2125300757 * value, longValue * 2777585527676215281L);
	}

	LongRecordUpdate(SearchQuery owner) {
		searchQuery = owner;
	}

	@Override
	void readSettings(Buffer buffer) {
		value = 60304189 * buffer.getInt((byte) -34);
		longValue = buffer.getLongLE((byte) -69) * 7948877638691778833L;
	}

	@Override
	void readState(Buffer buffer) {
		value = 60304189 * buffer.getInt((byte) -4);
		longValue = buffer.getLongLE((byte) -49) * 7948877638691778833L;
	}

	@Override
	void apply(RecordTable table) {
		table.setLongValue(2125300757 * value, longValue * 2777585527676215281L);
	}
}
