/*
 * Removes one entry from a RecordTable by a numeric key. Each of the five read methods reads an
 * unsigned short into value, and applyFlagged, apply and applyAlt each pass that value to
 * removeEntry. Every reader is identical, so the record is just the one short.
 */
package unnamed;

public class RemoveEntryUpdate extends RecordUpdate {

	SearchQuery searchQuery;
	static int sharedValue = 0;
	int value;

	@Override
	void readParams(Buffer buffer, int dummy) {
		// The short is stored multiplied by this factor, and the apply methods multiply by another
		// constant before calling removeEntry.
		value = buffer.getUnsignedShort((byte) -105) * 1270305787;
	}

	@Override
	void readData(Buffer buffer) {
		value = buffer.getUnsignedShort((byte) -20) * 1270305787;
	}

	@Override
	void applyFlagged(RecordTable recordTable, byte dummy) {
		recordTable.removeEntry(value * -1646870733, -1622829445);
	}

	@Override
	void readState(Buffer buffer) {
		value = buffer.getUnsignedShort((byte) -76) * 1270305787;
	}

	@Override
	void readSettings(Buffer buffer) {
		value = buffer.getUnsignedShort((byte) -83) * 1270305787;
	}

	@Override
	void apply(RecordTable recordTable) {
		recordTable.removeEntry(value * -1646870733, -1622829445);
	}

	@Override
	void readConfig(Buffer buffer) {
		value = buffer.getUnsignedShort((byte) -102) * 1270305787;
	}

	@Override
	void applyAlt(RecordTable recordTable) {
		recordTable.removeEntry(value * -1646870733, -1622829445);
	}

	RemoveEntryUpdate(SearchQuery searchQuery) {
		this.searchQuery = searchQuery;
		// This initial value is what reaches removeEntry if an apply runs before any read.
		this.value = -1270305787;
	}

	

	
	
}
