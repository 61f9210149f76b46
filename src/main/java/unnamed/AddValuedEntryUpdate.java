/*
 * Holds an entry to add to a RecordTable together with a numeric value. Each of the five read
 * methods decodes an optional id, a nullable name and an unsigned short, in that order. apply,
 * applyFlagged and applyAlt then pass all three to RecordTable.addEntry. The id and name layout is
 * the same as in AddEntryUpdate; the only difference is that the short is appended after the name.
 */
package unnamed;

public class AddValuedEntryUpdate extends RecordUpdate {

	int value;
	String name;
	long id;
	SearchQuery searchQuery;

	@Override
	void readData(Buffer buffer) {
		int backByte = buffer.getUnsignedByte(-1490711751);
		// anything but the 255 marker starts the id: step back and read it whole
		if(backByte != 255) {
			buffer.position -= 850991277;
			// As in the other readers, a first byte of 255 leaves id at its previous value and
			// moves straight on to the name.
			id = buffer.getLongLE((byte) -94) * 8970619108231205963L;
		}
		name = buffer.getNullableString(-1987014679);
		// The value is read last, after the name, on both paths, so a record without an id is a
		// marker byte, a string and a short.
		value = buffer.getUnsignedShort((byte) -77) * -763645243;
	}

	@Override
	void readSettings(Buffer buffer) {
		int backByte = buffer.getUnsignedByte(-694727547);
		if(backByte != 255) {
			buffer.position -= 850991277;
			id = buffer.getLongLE((byte) -118) * 8970619108231205963L;
		}
		name = buffer.getNullableString(-392096426);
		value = buffer.getUnsignedShort((byte) -79) * -763645243;
	}

	AddValuedEntryUpdate(SearchQuery searchQuery) {
		this.searchQuery = searchQuery;
		// These defaults hold until a read replaces them; id keeps this value when the marker byte
		// is 255.
		id = -8970619108231205963L;
		name = null;
		this.value = 0;
	}

	@Override
	void readParams(Buffer buffer, int dummy) {
		int backByte = buffer.getUnsignedByte(-2126049020);
		if(backByte != 255) {
			buffer.position -= 850991277;
			id = buffer.getLongLE((byte) -8) * 8970619108231205963L;
		}
		name = buffer.getNullableString(-1662811051);
		value = buffer.getUnsignedShort((byte) -77) * -763645243;
	}

	@Override
	void applyFlagged(RecordTable recordTable, byte dummy) {
		// Each stored field is multiplied by its own constant here before reaching the table. The
		// same factors appear in applyAlt and apply.
		recordTable.addEntry(-250161879347341981L * id, name, value * 547814413, 1645418701);
	}

	@Override
	void readState(Buffer buffer) {
		int backByte = buffer.getUnsignedByte(-1993555957);
		if(backByte != 255) {
			buffer.position -= 850991277;
			id = buffer.getLongLE((byte) -18) * 8970619108231205963L;
		}
		name = buffer.getNullableString(-1753431802);
		value = buffer.getUnsignedShort((byte) -63) * -763645243;
	}

	@Override
	void readConfig(Buffer buffer) {
		int backByte = buffer.getUnsignedByte(-1319096285);
		if(backByte != 255) {
			buffer.position -= 850991277;
			id = buffer.getLongLE((byte) -87) * 8970619108231205963L;
		}

		name = buffer.getNullableString(-1807419763);
		value = buffer.getUnsignedShort((byte) -67) * -763645243;
	}

	@Override
	void applyAlt(RecordTable table) {
		table.addEntry(-250161879347341981L * id, name, value * 547814413, 167124911);
	}

	@Override
	void apply(RecordTable recordTable) {
		recordTable.addEntry(-250161879347341981L * id, name, value * 547814413, 172241804);
	}
	
	
}
