/*
 * Carries one slot record to append to a SlotTable. The six read variants all parse the same
 * layout from a Buffer. The three apply variants each build a new RecordSlot from the parsed text,
 * value and flag and append it with addSlot. A read has to come before an apply, because the apply
 * copies whatever the last read left behind, and text starts out null. A static helper also sends
 * the active frame of a script state to a widget opcode handler.
 */
package unnamed;

public class SlotAddition extends StateUpdate {
	byte flagByte;
	int entryValue;
	String text;
	UpdateQueue owner;

	@Override
	void readStateC(Buffer buffer) {
		// When the first unsigned byte is not 255, the position is adjusted and a little-endian
		// long is read and discarded. A 255 marker skips that long.
		if (buffer.getUnsignedByte(-733426965) != 255) {
			buffer.position -= 850991277;
			buffer.getLongLE((byte) -21);
		}
		// Next come a nullable string, an unsigned short kept through a multiplier, a signed byte,
		// and a trailing long that is read and discarded.
		text = buffer.getNullableString(-720255502);
		entryValue = buffer.getUnsignedShort((byte) -38) * -1935626941;
		flagByte = buffer.getByte(-2098414747);
		buffer.getLongLE((byte) -77);
	}

	@Override
	void applyStateB(SlotTable object, byte dummy) {
		// Each apply creates a new slot rather than reusing one, so applying twice adds two slots.
		// The stored value is converted back with a second multiplier.
		RecordSlot slot = new RecordSlot();
		slot.text = text;
		slot.intValue = -705480951 * entryValue;
		slot.byteValue = flagByte;
		object.addSlot(slot, 500085161);
	}

	/**
	 * Text starts as null, so an apply before any read adds a slot with null text.
	 */
	SlotAddition(UpdateQueue owner) {
		this.owner = owner;
		text = null;
	}

	@Override
	void readStateB(Buffer buffer) {
		// Uses the same layout as readStateC.
		if (buffer.getUnsignedByte(-1625441570) != 255) {
			buffer.position -= 850991277;
			buffer.getLongLE((byte) -31);
		}
		text = buffer.getNullableString(-702969899);
		entryValue = buffer.getUnsignedShort((byte) -71) * -1935626941;
		flagByte = buffer.getByte(-1252424695);
		buffer.getLongLE((byte) 0);
	}

	@Override
	void applyStateA(SlotTable object) {
		// Behaves like applyStateB apart from the constant argument passed to addSlot.
		RecordSlot slot = new RecordSlot();
		slot.text = text;
		slot.intValue = -705480951 * entryValue;
		slot.byteValue = flagByte;
		object.addSlot(slot, -621522827);
	}

	@Override
	void readStateD(Buffer buffer) {
		// Uses the same layout as readStateC.
		if (buffer.getUnsignedByte(-1023532393) != 255) {
			buffer.position -= 850991277;
			buffer.getLongLE((byte) -53);
		}
		text = buffer.getNullableString(-34456697);
		entryValue = buffer.getUnsignedShort((byte) -14) * -1935626941;
		flagByte = buffer.getByte(-1882920221);
		buffer.getLongLE((byte) -61);
	}

	@Override
	void readStateA(Buffer buffer) {
		// Uses the same layout as readStateC.
		if (buffer.getUnsignedByte(-659129429) != 255) {
			buffer.position -= 850991277;
			buffer.getLongLE((byte) -9);
		}
		text = buffer.getNullableString(-398904526);
		entryValue = buffer.getUnsignedShort((byte) -96) * -1935626941;
		flagByte = buffer.getByte(-2012826190);
		buffer.getLongLE((byte) -72);
	}

	@Override
	void readStateF(Buffer buffer) {
		// Uses the same layout as readStateC.
		if (buffer.getUnsignedByte(-1806658062) != 255) {
			buffer.position -= 850991277;
			buffer.getLongLE((byte) -3);
		}
		text = buffer.getNullableString(-1615844154);
		entryValue = buffer.getUnsignedShort((byte) -94) * -1935626941;
		flagByte = buffer.getByte(-875202017);
		buffer.getLongLE((byte) -4);
	}

	@Override
	void applyStateC(SlotTable object) {
		RecordSlot slot = new RecordSlot();
		slot.text = text;
		slot.intValue = -705480951 * entryValue;
		slot.byteValue = flagByte;
		object.addSlot(slot, 1289527204);
	}

	@Override
	void readStateE(Buffer buffer, int dummy) {
		// Uses the same layout as readStateC. The int argument is not read.
		if (buffer.getUnsignedByte(-2095420378) != 255) {
			buffer.position -= 850991277;
			buffer.getLongLE((byte) -86);
		}
		text = buffer.getNullableString(-21674284);
		entryValue = buffer.getUnsignedShort((byte) -23) * -1935626941;
		flagByte = buffer.getByte(-1405379715);
		buffer.getLongLE((byte) -28);
	}

	static final void applyEntryState(ClientScriptState state, byte dummy) {
		// The secondary frame is used only when useSecondary is set. Its definition and table both
		// go to applyWidgetOpcode together with the state.
		ScriptFrame target = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
		WidgetOpcodes.applyWidgetOpcode(target.definition, target.table, state, (byte) 39);
	}
}
