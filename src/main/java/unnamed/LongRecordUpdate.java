/*
 * A widget action that reads an int key and a long from a packet buffer and hands them to the
 * table's setLongValue. Each of the five buffer overrides reads rather than writes, writeState
 * included, so any of them can fill the fields. Afterwards dispatch, process or apply each make
 * the same call.
 */
package unnamed;

/**
 * Pairs an int key with a long; every reader expects an int followed by a big-endian long.
 */
public class LongRecordUpdate extends WidgetAction {
	/**
	 * The owner is set once in the constructor and is final, so it cannot be repointed.
	 */
	final WidgetGroup widgetGroup;
	long longValue;
	int value;

	@Override
	void readHeader(PacketBuffer buffer) {
		value = 60304189 * buffer.readInt((byte) -91);
		// The long is stored multiplied by one 64-bit constant, and each apply-side method
		// multiplies it by another before use.
		longValue = buffer.readLongAlt((byte) -119) * 7948877638691778833L;
	}

	@Override
	void readValue(PacketBuffer buffer, int i) {
		value = 60304189 * buffer.readInt((byte) -27);
		longValue = buffer.readLongAlt((byte) -12) * 7948877638691778833L;
	}

	@Override
	void dispatch(RecordTable table, byte i) {
		table.setLongValue(2125300757 * value, longValue * 2777585527676215281L);
	}

	@Override
	void writeState(PacketBuffer buffer) {
		value = 60304189 * buffer.readInt((byte) -5);
		longValue = buffer.readLongAlt((byte) -106) * 7948877638691778833L;
	}

	@Override
	void process(RecordTable table) {
		table.setLongValue(2125300757 * value, longValue * 2777585527676215281L);
	}

	LongRecordUpdate(WidgetGroup owner) {
		widgetGroup = owner;
	}

	@Override
	void readBody(PacketBuffer buffer) {
		value = 60304189 * buffer.readInt((byte) -34);
		longValue = buffer.readLongAlt((byte) -69) * 7948877638691778833L;
	}

	@Override
	void readState(PacketBuffer buffer) {
		value = 60304189 * buffer.readInt((byte) -4);
		longValue = buffer.readLongAlt((byte) -49) * 7948877638691778833L;
	}

	@Override
	void apply(RecordTable table) {
		table.setLongValue(2125300757 * value, longValue * 2777585527676215281L);
	}
}
