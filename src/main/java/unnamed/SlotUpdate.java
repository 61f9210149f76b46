/*
 * Overwrites an existing RecordSlot inside a SlotTable. Each read variant parses a slot index, a
 * flag byte, a value, a discarded little-endian long and a C string, in that order. Each apply
 * variant writes those three fields into object.slots at the parsed index. Unlike SlotAddition it
 * never adds a slot, so the index must point to an entry that already exists. An index out of
 * range throws, and a null entry fails on its first field write.
 */
package unnamed;

public class SlotUpdate extends StateUpdate {
	String text;
	byte flagByte;
	int slotIndex;
	int slotValue;
	UpdateQueue owner;

	@Override
	void readStateB(Buffer buffer) {
		// The index and the value are both unsigned shorts, each kept through its own multiplier.
		// The apply methods convert them back with matching multipliers before use.
		slotIndex = buffer.getUnsignedShort((byte) -55) * -996516507;
		flagByte = buffer.getByte(-2002669773);
		slotValue = buffer.getUnsignedShort((byte) -11) * 1853881539;
		buffer.getLongLE((byte) -37);
		text = buffer.getCStringFast((byte) 102);
	}

	@Override
	void applyStateA(SlotTable object) {
		// Changes the shared RecordSlot in place, so anything else holding the same slot sees the
		// new byte, value and text.
		RecordSlot slot = object.slots[-323515283 * slotIndex];
		slot.byteValue = flagByte;
		slot.intValue = slotValue * -287741815;
		slot.text = text;
	}

	SlotUpdate(UpdateQueue owner) {
		this.owner = owner;
		slotIndex = 996516507;
	}

	@Override
	void applyStateB(SlotTable object, byte dummy) {
		RecordSlot slot = object.slots[-323515283 * slotIndex];
		slot.byteValue = flagByte;
		slot.intValue = slotValue * -287741815;
		slot.text = text;
	}

	@Override
	void readStateC(Buffer buffer) {
		// Uses the same layout as readStateB.
		slotIndex = buffer.getUnsignedShort((byte) -116) * -996516507;
		flagByte = buffer.getByte(-1269134406);
		slotValue = buffer.getUnsignedShort((byte) -32) * 1853881539;
		buffer.getLongLE((byte) -69);
		text = buffer.getCStringFast((byte) 27);
	}

	@Override
	void readStateD(Buffer buffer) {
		// Uses the same layout as readStateB.
		slotIndex = buffer.getUnsignedShort((byte) -82) * -996516507;
		flagByte = buffer.getByte(-852501625);
		slotValue = buffer.getUnsignedShort((byte) -35) * 1853881539;
		buffer.getLongLE((byte) -53);
		text = buffer.getCStringFast((byte) 23);
	}

	@Override
	void readStateA(Buffer buffer) {
		// Uses the same layout as readStateB.
		slotIndex = buffer.getUnsignedShort((byte) -35) * -996516507;
		flagByte = buffer.getByte(-1042757767);
		slotValue = buffer.getUnsignedShort((byte) -95) * 1853881539;
		buffer.getLongLE((byte) -51);
		text = buffer.getCStringFast((byte) 123);
	}

	@Override
	void readStateE(Buffer buffer, int dummy) {
		// Uses the same layout as readStateB. The int argument is not read.
		slotIndex = buffer.getUnsignedShort((byte) -23) * -996516507;
		flagByte = buffer.getByte(-1045324237);
		slotValue = buffer.getUnsignedShort((byte) -32) * 1853881539;
		buffer.getLongLE((byte) -23);
		text = buffer.getCStringFast((byte) 97);
	}

	@Override
	void applyStateC(SlotTable object) {
		RecordSlot slot = object.slots[-323515283 * slotIndex];
		slot.byteValue = flagByte;
		slot.intValue = slotValue * -287741815;
		slot.text = text;
	}

	@Override
	void readStateF(Buffer buffer) {
		// Uses the same layout as readStateB.
		slotIndex = buffer.getUnsignedShort((byte) -117) * -996516507;
		flagByte = buffer.getByte(-1507917965);
		slotValue = buffer.getUnsignedShort((byte) -118) * 1853881539;
		buffer.getLongLE((byte) -124);
		text = buffer.getCStringFast((byte) 20);
	}
}
