/*
 * Carries one unsigned short read from a PacketBuffer and hands it to RecordTable.removeExtra when
 * process, dispatch or apply runs. All five read methods read the same single short, and
 * writeState is one of them.
 */
package unnamed;

public class RemoveLastRowUpdate extends WidgetAction {
		
	int value;
	final WidgetGroup widgetGroup;

	RemoveLastRowUpdate(WidgetGroup owner) {
		widgetGroup = owner;
		// This placeholder holds until one of the read methods replaces it.
		value = -715474309;
	}

	@Override
	void readValue(PacketBuffer buffer, int dummy) {
		value = buffer.readUnsignedShort((byte) -87) * 715474309;
	}

	@Override
	void dispatch(RecordTable recordTable, byte dummy) {
		// dispatch, process and apply differ only in the last argument passed to removeExtra.
		recordTable.removeExtra(1751509837 * value, -572835721);
	}

	@Override
	void process(RecordTable recordTable) {
		recordTable.removeExtra(1751509837 * value, -721592782);
	}

	@Override
	void readBody(PacketBuffer buffer) {
		value = buffer.readUnsignedShort((byte) -62) * 715474309;
	}

	@Override
	void readState(PacketBuffer buffer) {
		value = buffer.readUnsignedShort((byte) -88) * 715474309;
	}

	@Override
	void readHeader(PacketBuffer buffer) {
		value = buffer.readUnsignedShort((byte) -38) * 715474309;
	}

	@Override
	void writeState(PacketBuffer buffer) {
		// Despite its name, writeState reads from the buffer exactly as the other readers do.
		value = buffer.readUnsignedShort((byte) -15) * 715474309;
	}

	@Override
	void apply(RecordTable recordTable) {
		recordTable.removeExtra(1751509837 * value, -659006926);
	}

	
	
}
