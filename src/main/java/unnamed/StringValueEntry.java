/*
 * Widget action that carries one string. readBody, readValue, readHeader, readState and writeState
 * each take a string from the packet and then read and discard one int. apply, dispatch and
 * process each copy the string into the table's label.
 */
package unnamed;

public class StringValueEntry extends WidgetAction {


	@Override
	void apply(RecordTable table) {
		table.label = (text);
	}


	@Override
	void readBody(PacketBuffer packet) {
		text = packet.readString((byte) 66);
		// The int is read only to move the packet offset past it, so the next field is read from
		// the right byte.
		packet.readInt((byte) -26);
	}

	@Override
	void dispatch(RecordTable sink, byte priority) {
		try {
			sink.label = (text);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "aoy.e(" + ')');
		}
	}

	@Override
	void readValue(PacketBuffer packet, int mode) {
		try {
			text = packet.readString((byte) 115);
			packet.readInt((byte) -2);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "aoy.p(" + ')');
		}
	}

	@Override
	void writeState(PacketBuffer packet) {
		text = packet.readString((byte) 7);
		packet.readInt((byte) -48);
	}

	@Override
	void readState(PacketBuffer packet) {
		text = packet.readString((byte) 53);
		packet.readInt((byte) -84);
	}


	StringValueEntry(WidgetGroup frame) {
		try {
			this.owner = frame;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "aoy.<init>(" + ')');
		}
	}


	@Override
	void readHeader(PacketBuffer packet) {
		text = packet.readString((byte) 7);
		packet.readInt((byte) -110);
	}

	@Override
	void process(RecordTable sink) {
		sink.label = (text);
	}

	final WidgetGroup owner;
	/**
	 * Stays null until a packet method sets it, so applying before reading sets label to null.
	 */
	String text;

}
