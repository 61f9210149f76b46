/*
 * Reads an unsigned short and a flag byte from a PacketBuffer and forwards both to
 * RecordTable.setBoolChanged when dispatch, process or apply runs. Every reader uses the same
 * two-field layout.
 */
package unnamed;

public class SetBoolValueUpdate extends WidgetAction {

	boolean flag;
	int value;
	final WidgetGroup widgetGroup;

	@Override
	void dispatch(RecordTable recordTable, byte dummy) {
		recordTable.setBoolChanged(value * 1974366743, flag, -917436391);
	}

	@Override
	void readValue(PacketBuffer buffer, int dummy) {
		value = buffer.readUnsignedShort((byte) -30) * -635181657;
		// Only a byte of exactly 1 gives true; 0, 2 or 255 all give false.
		flag = buffer.readUnsignedByte(-1757754227) == 1;
	}

	SetBoolValueUpdate(WidgetGroup owner) {
		widgetGroup = owner;
		// flag starts false by the Java default, and value holds this setting until a read
		// replaces it.
		value = 635181657;
	}

	@Override
	void writeState(PacketBuffer buffer) {
		value = buffer.readUnsignedShort((byte) -27) * -635181657;
		flag = buffer.readUnsignedByte(-1808478739) == 1;
	}

	@Override
	void readBody(PacketBuffer buffer) {
		value = buffer.readUnsignedShort((byte) -57) * -635181657;
		flag = buffer.readUnsignedByte(-1657056080) == 1;
	}

	@Override
	void readState(PacketBuffer buffer) {
		value = buffer.readUnsignedShort((byte) -59) * -635181657;
		flag = buffer.readUnsignedByte(-1030476425) == 1;
	}

	@Override
	void readHeader(PacketBuffer buffer) {
		value = buffer.readUnsignedShort((byte) -25) * -635181657;
		flag = buffer.readUnsignedByte(-1954043716) == 1;
	}

	@Override
	void process(RecordTable recordTable) {
		// All three apply-style methods call setBoolChanged with the same value and flag; only the
		// last argument differs.
		recordTable.setBoolChanged(value * 1974366743, flag, -1026309977);
	}

	@Override
	void apply(RecordTable recordTable) {
		recordTable.setBoolChanged(value * 1974366743, flag, -1454950660);
	}

	
	
}
