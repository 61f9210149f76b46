/*
 * Decodes two ints and two unsigned bytes from a Buffer and passes all four to
 * RecordTable.setBitFieldValue. Each of the five readers uses the order third, fourth, first,
 * second, and applyFlagged, apply and applyAlt pass them in that same order. A static helper wraps
 * a category in a SettingSourceSender and queues it.
 */
package unnamed;

public class SetBitFieldUpdate extends RecordUpdate {

	static int counter = 0;
	int first;
	int second;
	int third;
	int fourth;
	SearchQuery searchQuery;

	@Override
	void applyFlagged(RecordTable recordTable, byte dummy) {
		// Arguments go to the table in wire order: third, fourth, first, second. Each one is
		// multiplied by its own constant.
		recordTable.setBitFieldValue(-2105387393 * third, fourth * 1260442759, first * -1637089441, second * 197484211, (byte) 6);
	}

	@Override
	void readParams(Buffer buffer, int dummy) {
		// The read order is third, fourth, first, second; the field names do not follow wire
		// order, so keep this sequence in every reader.
		third = buffer.getInt((byte) -42) * -945591937;
		fourth = buffer.getInt((byte) -52) * -2143833801;
		first = buffer.getUnsignedByte(-636880281) * -608035681;
		second = buffer.getUnsignedByte(-1663826651) * 484868219;
	}

	@Override
	void readState(Buffer buffer) {
		third = buffer.getInt((byte) -32) * -945591937;
		fourth = buffer.getInt((byte) -66) * -2143833801;
		first = buffer.getUnsignedByte(-906712724) * -608035681;
		second = buffer.getUnsignedByte(-1753905037) * 484868219;
	}

	@Override
	void readData(Buffer buffer) {
		third = buffer.getInt((byte) -16) * -945591937;
		fourth = buffer.getInt((byte) -93) * -2143833801;
		first = buffer.getUnsignedByte(-1297607807) * -608035681;
		second = buffer.getUnsignedByte(-1302050231) * 484868219;
	}

	@Override
	void readSettings(Buffer buffer) {
		third = buffer.getInt((byte) -44) * -945591937;
		fourth = buffer.getInt((byte) -37) * -2143833801;
		first = buffer.getUnsignedByte(-1057666760) * -608035681;
		second = buffer.getUnsignedByte(-756712806) * 484868219;
	}

	/**
	 * No defaults are set, so all four fields stay 0 until a read runs.
	 */
	SetBitFieldUpdate(SearchQuery searchQuery) {
		this.searchQuery = searchQuery;
	}

	@Override
	void apply(RecordTable recordTable) {
		recordTable.setBitFieldValue(-2105387393 * third, fourth * 1260442759, first * -1637089441, second * 197484211, (byte) 6);
	}

	@Override
	void applyAlt(RecordTable recordTable) {
		recordTable.setBitFieldValue(-2105387393 * third, fourth * 1260442759, first * -1637089441, second * 197484211, (byte) 6);
	}

	@Override
	void readConfig(Buffer buffer) {
		third = buffer.getInt((byte) -43) * -945591937;
		fourth = buffer.getInt((byte) -23) * -2143833801;
		first = buffer.getUnsignedByte(-1599490246) * -608035681;
		second = buffer.getUnsignedByte(-1586663166) * 484868219;
	}

    public static void sendMessage(Category category, int dummy) {
        // Wraps the category in a new SettingSourceSender and hands it to RecentQueue.addRecent.
        RecentQueue.addRecent(new SettingSourceSender(category), (byte) 79);
    }
	
	
	
}
