/*
 * Reads an unsigned short and a raw byte from a Buffer and passes them to RecordTable.setByteValue
 * from applyFlagged, applyAlt or apply. Every reader uses the same short-then-byte layout, and the
 * short is multiplied by one constant when stored and by another when used.
 */
package unnamed;

public class SetByteValueUpdate extends RecordUpdate {
	
	SearchQuery searchQuery;
	byte flag;
	int value;

	@Override
	void readState(Buffer buffer) {
		value = buffer.getUnsignedShort((byte) -7) * -687471953;
		// The byte is kept exactly as read into a byte field, so any sign it carries reaches the
		// table unchanged.
		flag = buffer.getByte(-2131474115);
	}

	@Override
	void applyAlt(RecordTable table) {
		table.setByteValue(value * 1407751247, flag, -746943178);
	}

	@Override
	void applyFlagged(RecordTable table, byte dummy) {
		table.setByteValue(value * 1407751247, flag, -134609042);
	}

	@Override
	void readData(Buffer buffer) {
		value = buffer.getUnsignedShort((byte) -45) * -687471953;
		flag = buffer.getByte(-898879893);
	}

	@Override
	void readSettings(Buffer buffer) {
		value = buffer.getUnsignedShort((byte) -122) * -687471953;
		flag = buffer.getByte(-1407690348);
	}

	@Override
	void readConfig(Buffer buffer) {
		value = buffer.getUnsignedShort((byte) -79) * -687471953;
		flag = buffer.getByte(-1186444768);
	}

	@Override
	void readParams(Buffer buffer, int dummy) {
		value = buffer.getUnsignedShort((byte) -16) * -687471953;
		flag = buffer.getByte(-1562619261);
	}

	SetByteValueUpdate(SearchQuery searchQuery) {
		this.searchQuery = searchQuery;
		// flag starts at 0 by the Java default until a read sets it.
		value = 687471953;
	}

	@Override
	void apply(RecordTable table) {
		table.setByteValue(value * 1407751247, flag, -370271093);
	}

	
	
}
