package unnamed;

/**
 * Carries one value that the apply methods write to the table with setValue.
 */
public class ValueUpdate extends StateUpdate {
	int storedValue;
	EventChain owner;

	@Override
	void readStateC(PacketBuffer buffer) {
		// Every read variant uses the same layout: an unsigned short value, then one skipped byte,
		// then a byte that is 255 when no 64-bit field follows.
		storedValue = buffer.readUnsignedShort((byte) -128) * -468428719;
		buffer.checksumFromOffset(-1295781324);
		if (buffer.checksumFromOffset(-741905393) != 255) {
			// The position is moved back before the 64-bit field is read and discarded.
			buffer.offset -= 850991277;
			buffer.readLongAlt((byte) -44);
		}
	}

	@Override
	void readStateE(PacketBuffer buffer, int dummy) {
		storedValue = buffer.readUnsignedShort((byte) -128) * -468428719;
		buffer.checksumFromOffset(-2060472279);
		if (buffer.checksumFromOffset(-2060649565) != 255) {
			buffer.offset -= 850991277;
			buffer.readLongAlt((byte) -125);
		}
	}

	@Override
	void applyStateC(SlotTable object) {
		object.setValue(-1288441679 * storedValue, 1580280590);
	}

	@Override
	void readStateB(PacketBuffer buffer) {
		storedValue = buffer.readUnsignedShort((byte) -16) * -468428719;
		buffer.checksumFromOffset(-1097488685);
		if (buffer.checksumFromOffset(-1102548370) != 255) {
			buffer.offset -= 850991277;
			buffer.readLongAlt((byte) -22);
		}
	}

	@Override
	void readStateD(PacketBuffer buffer) {
		storedValue = buffer.readUnsignedShort((byte) -112) * -468428719;
		buffer.checksumFromOffset(-1806880194);
		if (buffer.checksumFromOffset(-733356042) != 255) {
			buffer.offset -= 850991277;
			buffer.readLongAlt((byte) -72);
		}
	}

	ValueUpdate(EventChain owner) {
		this.owner = owner;
		storedValue = 468428719;
	}

	@Override
	void readStateA(PacketBuffer buffer) {
		storedValue = buffer.readUnsignedShort((byte) -72) * -468428719;
		buffer.checksumFromOffset(-1675320644);
		if (buffer.checksumFromOffset(-850592207) != 255) {
			buffer.offset -= 850991277;
			buffer.readLongAlt((byte) -5);
		}
	}

	@Override
	void readStateF(PacketBuffer buffer) {
		storedValue = buffer.readUnsignedShort((byte) -16) * -468428719;
		buffer.checksumFromOffset(-1912200592);
		if (buffer.checksumFromOffset(-668849292) != 255) {
			buffer.offset -= 850991277;
			buffer.readLongAlt((byte) -16);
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
