/*
 * Carries one value to store into a SlotTable. Every read variant takes an unsigned short kept
 * through a multiplier, then skips one byte, then reads a marker byte. When that marker is not
 * 255, it adjusts the position and reads a little-endian long that is discarded. Every apply
 * variant converts the value with a second multiplier and passes it to setValue. The owner is an
 * EventChain, unlike the slot updates, which hold an UpdateQueue.
 */
package unnamed;

public class ValueUpdate extends StateUpdate {
	int storedValue;
	EventChain owner;

	@Override
	void readStateC(Buffer buffer) {
		storedValue = buffer.getUnsignedShort((byte) -128) * -468428719;
		// This byte is read only to move past it, and its value is dropped.
		buffer.getUnsignedByte(-1295781324);
		// A marker other than 255 leads to a position adjustment and a discarded little-endian
		// long. A marker of 255 ends the read there.
		if (buffer.getUnsignedByte(-741905393) != 255) {
			buffer.position -= 850991277;
			buffer.getLongLE((byte) -44);
		}
	}

	@Override
	void readStateE(Buffer buffer, int dummy) {
		// Uses the same layout as readStateC. The int argument is not read.
		storedValue = buffer.getUnsignedShort((byte) -128) * -468428719;
		buffer.getUnsignedByte(-2060472279);
		if (buffer.getUnsignedByte(-2060649565) != 255) {
			buffer.position -= 850991277;
			buffer.getLongLE((byte) -125);
		}
	}

	@Override
	void applyStateC(SlotTable object) {
		// All three apply variants give setValue the same converted value and differ only in the
		// constant argument.
		object.setValue(-1288441679 * storedValue, 1580280590);
	}

	@Override
	void readStateB(Buffer buffer) {
		// Uses the same layout as readStateC.
		storedValue = buffer.getUnsignedShort((byte) -16) * -468428719;
		buffer.getUnsignedByte(-1097488685);
		if (buffer.getUnsignedByte(-1102548370) != 255) {
			buffer.position -= 850991277;
			buffer.getLongLE((byte) -22);
		}
	}

	@Override
	void readStateD(Buffer buffer) {
		// Uses the same layout as readStateC.
		storedValue = buffer.getUnsignedShort((byte) -112) * -468428719;
		buffer.getUnsignedByte(-1806880194);
		if (buffer.getUnsignedByte(-733356042) != 255) {
			buffer.position -= 850991277;
			buffer.getLongLE((byte) -72);
		}
	}

	ValueUpdate(EventChain owner) {
		this.owner = owner;
		storedValue = 468428719;
	}

	@Override
	void readStateA(Buffer buffer) {
		// Uses the same layout as readStateC.
		storedValue = buffer.getUnsignedShort((byte) -72) * -468428719;
		buffer.getUnsignedByte(-1675320644);
		if (buffer.getUnsignedByte(-850592207) != 255) {
			buffer.position -= 850991277;
			buffer.getLongLE((byte) -5);
		}
	}

	@Override
	void readStateF(Buffer buffer) {
		// Uses the same layout as readStateC.
		storedValue = buffer.getUnsignedShort((byte) -16) * -468428719;
		buffer.getUnsignedByte(-1912200592);
		if (buffer.getUnsignedByte(-668849292) != 255) {
			buffer.position -= 850991277;
			buffer.getLongLE((byte) -16);
		}
	}

	@Override
	void applyStateB(SlotTable object, byte dummy) {
		object.setValue(-1288441679 * storedValue, -1917954353);
	}

	@Override
	void applyStateA(SlotTable object) {
		object.setValue(-1288441679 * storedValue, 86909126);
	}
}
