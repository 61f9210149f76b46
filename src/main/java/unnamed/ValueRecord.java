/*
 * Widget action that reads a long, a nullable string and an unsigned short from a packet. apply,
 * dispatch and process add them as one entry to a RecordTable. Every decoding method uses the same
 * layout: a leading byte of 0xFF means no long follows, and any other byte is the first byte of
 * the long.
 */
package unnamed;

public class ValueRecord extends WidgetAction {

	ValueRecord(WidgetGroup source) {
		try {
			this.owner = source;
			// The 0xFF path leaves longValue untouched, so this initial value, or the value from
			// an earlier read, is the one passed to addEntry.
			this.longValue = -8970619108231205963L;
			this.stringValue = null;
			this.intValue = 0;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "aox.<init>(" + ')');
		}
	}

	@Override
	void readValue(PacketBuffer in, int dep) {
		try {
			int kind = in.readUnsignedByte(-2126049020);
			// anything but 0xFF starts a long value: step back and read it whole
			if (kind != 0xFF) {
				in.offset -= 850991277;
				longValue = in.readLongAlt((byte) -8) * 8970619108231205963L;
			}
			stringValue = in.readNullableString(-1662811051);
			// Read unsigned, so the value is 0 to 65535 before it is stored multiplied by
			// -763645243.
			intValue = in.readUnsignedShort((byte) -77) * -763645243;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "aox.p(" + ')');
		}
	}


	@Override
	void dispatch(RecordTable buffer, byte tag) {
		try {
			buffer.addEntry(longValue * -250161879347341981L, stringValue, intValue * 547814413, 1645418701);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "aox.e(" + ')');
		}
	}

	/**
	 * Same layout and steps as readValue; readHeader, readState and writeState repeat them too.
	 */
	@Override
	void readBody(PacketBuffer in) {
		int kind = in.readUnsignedByte(-1490711751);
		if (kind != 0xFF) {
			in.offset -= 850991277;
			longValue = in.readLongAlt((byte) -94) * 8970619108231205963L;
		}
		stringValue = in.readNullableString(-1987014679);
		intValue = in.readUnsignedShort((byte) -77) * -763645243;
	}

	@Override
	void writeState(PacketBuffer in) {
		int kind = in.readUnsignedByte(-694727547);
		if (kind != 0xFF) {
			in.offset -= 850991277;
			longValue = in.readLongAlt((byte) -118) * 8970619108231205963L;
		}
		stringValue = in.readNullableString(-392096426);
		intValue = in.readUnsignedShort((byte) -79) * -763645243;
	}

	final WidgetGroup owner;
	long longValue;
	String stringValue;
	int intValue;

	@Override
	void readHeader(PacketBuffer in) {
		int kind = in.readUnsignedByte(-1319096285);
		if (kind != 0xFF) {
			in.offset -= 850991277;
			longValue = in.readLongAlt((byte) -87) * 8970619108231205963L;
		}
		stringValue = in.readNullableString(-1807419763);
		intValue = in.readUnsignedShort((byte) -67) * -763645243;
	}

	@Override
	void readState(PacketBuffer in) {
		int kind = in.readUnsignedByte(-1993555957);
		if (kind != 0xFF) {
			in.offset -= 850991277;
			longValue = in.readLongAlt((byte) -18) * 8970619108231205963L;
		}
		stringValue = in.readNullableString(-1753431802);
		intValue = in.readUnsignedShort((byte) -63) * -763645243;
	}

	@Override
	void apply(RecordTable table) {
		// longValue and intValue are multiplied by their read constants before being passed, so
		// addEntry receives them in that form rather than as stored.
		table.addEntry(longValue * -250161879347341981L, stringValue, intValue * 547814413, 167124911);
	}

	@Override
	void process(RecordTable buffer) {
		buffer.addEntry(longValue * -250161879347341981L, stringValue, intValue * 547814413, 172241804);
	}

}
