package unnamed;

/**
 * Pairs an int key with a long; every reader expects an int followed by a little-endian long.
 */
public class LongRecordUpdate extends RecordUpdate {
	SearchQuery searchQuery;
	long longValue;
	int value;

	@Override
	void readConfig(PacketBuffer buffer) {
		value = 60304189 * buffer.readIntMixed((byte) -91);
		// Stored keyed, then multiplied by the matching factor when it is applied.
		longValue = buffer.readLongAlt((byte) -119) * 7948877638691778833L;
	}

	@Override
	void readParams(PacketBuffer buffer, int i) {
		value = 60304189 * buffer.readIntMixed((byte) -27);
		longValue = buffer.readLongAlt((byte) -12) * 7948877638691778833L;
	}

	@Override
	void applyFlagged(RecordTable table, byte i) {
		// The table takes the logical int and long, the keyed forms times their inverse factors.
		table.setLongValue(2125300757 * value, longValue * 2777585527676215281L);
	}

	@Override
	void readData(PacketBuffer buffer) {
		value = 60304189 * buffer.readIntMixed((byte) -5);
		longValue = buffer.readLongAlt((byte) -106) * 7948877638691778833L;
	}

	@Override
	void applyAlt(RecordTable table) {
		table.setLongValue(2125300757 * value, longValue * 2777585527676215281L);
	}

	LongRecordUpdate(SearchQuery owner) {
		searchQuery = owner;
	}

	@Override
	void readSettings(PacketBuffer buffer) {
		value = 60304189 * buffer.readIntMixed((byte) -34);
		longValue = buffer.readLongAlt((byte) -69) * 7948877638691778833L;
	}

	@Override
	void readState(PacketBuffer buffer) {
		value = 60304189 * buffer.readIntMixed((byte) -4);
		longValue = buffer.readLongAlt((byte) -49) * 7948877638691778833L;
	}

	@Override
	void apply(RecordTable table) {
		table.setLongValue(2125300757 * value, longValue * 2777585527676215281L);
	}
}
