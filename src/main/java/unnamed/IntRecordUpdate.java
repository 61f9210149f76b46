/*
 * A record update holding two ints, read from a buffer as two consecutive ints (offsetX first,
 * then offsetY) and passed to the table's setIntValue by every apply variant. It also holds two
 * static script-stack helpers. Each helper moves intStackSize by a fixed step and indexes the int
 * stack through a multiplier.
 */
package unnamed;

public class IntRecordUpdate extends RecordUpdate {
	int offsetY;
	int offsetX;
	SearchQuery searchQuery;

	@Override
	void applyFlagged(RecordTable table, byte i) {
		table.setIntValue(offsetX * -2114099961, 788549621 * offsetY, (byte) -39);
	}

	@Override
	void readParams(Buffer buffer, int i) {
		offsetX = buffer.getInt((byte) -52) * 613611703;
		offsetY = buffer.getInt((byte) -96) * 1522705501;
	}

	@Override
	void readConfig(Buffer buffer) {
		offsetX = buffer.getInt((byte) -2) * 613611703;
		offsetY = buffer.getInt((byte) -83) * 1522705501;
	}

	@Override
	void apply(RecordTable table) {
		table.setIntValue(offsetX * -2114099961, 788549621 * offsetY, (byte) 88);
	}

	@Override
	void readSettings(Buffer buffer) {
		offsetX = buffer.getInt((byte) -113) * 613611703;
		offsetY = buffer.getInt((byte) -69) * 1522705501;
	}

	@Override
	void readState(Buffer buffer) {
		offsetX = buffer.getInt((byte) -59) * 613611703;
		offsetY = buffer.getInt((byte) -13) * 1522705501;
	}

	IntRecordUpdate(SearchQuery owner) {
		searchQuery = owner;
	}

	@Override
	void applyAlt(RecordTable table) {
		table.setIntValue(offsetX * -2114099961, 788549621 * offsetY, (byte) 45);
	}

	@Override
	void readData(Buffer buffer) {
		offsetX = buffer.getInt((byte) -124) * 613611703;
		offsetY = buffer.getInt((byte) -70) * 1522705501;
	}

	static final void setStackValue
		(ObjectDefinition scriptvarblock, ScriptOperand scriptOperand,
		 ClientScriptState scriptState, int i) {
		// Pop: the size is decreased before it is used as an index, so the index is the former top
		// slot. That element is stored, scaled, into the block's value.
		scriptvarblock.value
			= (scriptState.intStack
			   [(scriptState.intStackSize -= 201091009) * -40654783]) * -287167139;
	}

	static final void pushZero(ClientScriptState scriptState, int i) {
		// Push: the size is increased first and one is subtracted from the scaled new size, so the
		// 0 lands in the newly reserved top slot.
		scriptState.intStack[(scriptState.intStackSize += 201091009) * -40654783 - 1] = 0;
	}
}
