package unnamed;

/**
 * Sets a boolean under a 16-bit key. The wire layout is an unsigned short followed by one flag
 * byte, and all apply variants make the same call.
 */
public class SetBoolValueUpdate extends RecordUpdate {

	boolean flag;
	int value;
	SearchQuery searchQuery;

	@Override
	void applyFlagged(RecordTable recordTable, byte dummy) {
		recordTable.setBoolChanged(value * 1974366743, flag, -917436391);
	}

	@Override
	void readParams(Buffer buffer, int dummy) {
		value = buffer.getUnsignedShort((byte) -30) * -635181657;
		// Only a byte equal to 1 gives true; 0 and every other value give false.
		flag = buffer.getUnsignedByte(-1757754227) == 1;
	}

	SetBoolValueUpdate(SearchQuery searchQuery) {
		this.searchQuery = searchQuery;
		value = 635181657;
	}

	@Override
	void readData(Buffer buffer) {
		value = buffer.getUnsignedShort((byte) -27) * -635181657;
		flag = buffer.getUnsignedByte(-1808478739) == 1;
	}

	@Override
	void readSettings(Buffer buffer) {
		value = buffer.getUnsignedShort((byte) -57) * -635181657;
		flag = buffer.getUnsignedByte(-1657056080) == 1;
	}

	@Override
	void readState(Buffer buffer) {
		value = buffer.getUnsignedShort((byte) -59) * -635181657;
		flag = buffer.getUnsignedByte(-1030476425) == 1;
	}

	@Override
	void readConfig(Buffer buffer) {
		value = buffer.getUnsignedShort((byte) -25) * -635181657;
		flag = buffer.getUnsignedByte(-1954043716) == 1;
	}

	@Override
	void applyAlt(RecordTable recordTable) {
		recordTable.setBoolChanged(value * 1974366743, flag, -1026309977);
	}

	@Override
	void apply(RecordTable recordTable) {
		recordTable.setBoolChanged(value * 1974366743, flag, -1454950660);
	}

	
	
}
