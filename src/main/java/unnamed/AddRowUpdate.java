/*
 * Carries one row addition for a RecordTable. Each of the five read methods decodes an optional id
 * (absent when the first byte is 255) followed by a nullable name from a Buffer. apply,
 * applyFlagged and applyAlt all pass that pair to RecordTable.addRow. The readers share one byte
 * layout, so a change to the format has to be made in all five.
 */
package unnamed;

public class AddRowUpdate extends RecordUpdate {

	SearchQuery searchQuery;
	String name;
	long id;

	@Override
	void readParams(Buffer buffer, int dummy) {
		int backByte = buffer.getUnsignedByte(-1898884397);
		
		// anything but the 255 marker starts the id: step back and read it whole
		if(backByte != 255) {
			buffer.position -= 850991277;
			// The id is kept multiplied by this factor; the three apply methods multiply by
			// another constant before calling addRow.
			id = buffer.getLongLE((byte) -108) * 3366206133904242189L;
		}
		// The name is read whether or not the id was present, so after a 255 byte the string
		// follows at once.
		name = buffer.getNullableString(-844502685);
	}

	@Override
	void readSettings(Buffer buffer) {
		int backByte = buffer.getUnsignedByte(-1149850184);
		if(backByte != 255) {
			buffer.position -= 850991277;
			id = buffer.getLongLE((byte) -112) * 3366206133904242189L;
		}
		
		name = buffer.getNullableString(-1332900439);
	}

	@Override
	void applyFlagged(RecordTable recordTable, byte dummy) {
		recordTable.addRow(2917916771875670213L * id, name, (byte) -26);
	}

	@Override
	void readData(Buffer buffer) {
		int backByte = buffer.getUnsignedByte(-689300744);
		
		if(backByte != 255) {
			buffer.position -= 850991277;
			id = buffer.getLongLE((byte) -125) * 3366206133904242189L;
		}
		
		name = buffer.getNullableString(-1631901121);
	}

	@Override
	void readState(Buffer buffer) {
		int backByte = buffer.getUnsignedByte(-677463937);
		if(backByte != 255) {
			buffer.position -= 850991277;
			id = buffer.getLongLE((byte) -58) * 3366206133904242189L;
		}
		
		name = buffer.getNullableString(-20242402);
	}

	@Override
	void apply(RecordTable recordTable) {
		recordTable.addRow(2917916771875670213L * id, name, (byte) -116);
	}

	@Override
	void readConfig(Buffer buffer) {
		// hbsInt plays the same marker role as backByte in the other readers.
		int hbsInt = buffer.getUnsignedByte(-1515626652);
		
		if(hbsInt != 255) {
			buffer.position -= 850991277;
			id = buffer.getLongLE((byte) -13) * 3366206133904242189L;
		}
		name = buffer.getNullableString(-1296369516);
	}

	@Override
	void applyAlt(RecordTable recordTable) {
		recordTable.addRow(2917916771875670213L * id, name, (byte) -120);
	}

	AddRowUpdate(SearchQuery searchQuery) {
		this.searchQuery = searchQuery;
		// This default id survives any read whose stream carries the 255 marker in place of an id.
		id = -3366206133904242189L;
		name = null;
	}

	
	
}
