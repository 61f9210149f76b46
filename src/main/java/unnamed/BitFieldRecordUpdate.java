/*
 * A record update carrying four integers that it reads from a buffer and passes to the table's
 * setBitField call. Each of the five read methods takes the same layout and stores each field
 * multiplied by a fixed constant. Each of the three apply methods multiplies each field by a
 * second constant before the call. An apply that runs before any read passes the constructor's
 * starting values.
 */
package unnamed;

public class BitFieldRecordUpdate extends RecordUpdate {
	SearchQuery searchQuery;
	int top;
	int right;
	int bottom;
	int left;

	@Override
	void applyAlt(RecordTable table) {
		// All three apply variants make this identical call, so a change to the argument order or
		// to a multiplier must be repeated in each of them.
		table.setBitField(left * -164645979, top * 715240821, right * -95875037, bottom * -1857109561, 1600621522);
	}

	@Override
	void readParams(Buffer buffer, int i) {
		// The order of these reads sets the buffer layout: an unsigned short for left, an int for
		// top, then one unsigned byte each for right and bottom. Every other read method repeats
		// it, and reordering any one of them would shift every later field.
		left = 2063334445 * buffer.getUnsignedShort((byte) -64);
		top = buffer.getInt((byte) -114) * -1292913955;
		right = 522198923 * buffer.getUnsignedByte(-1465061413);
		bottom = buffer.getUnsignedByte(-2004797501) * -1793806345;
	}

	@Override
	void applyFlagged(RecordTable table, byte i) {
		table.setBitField(left * -164645979, top * 715240821, right * -95875037, bottom * -1857109561, 1600621522);
	}

	@Override
	void apply(RecordTable table) {
		table.setBitField(left * -164645979, top * 715240821, right * -95875037, bottom * -1857109561, 1600621522);
	}

	@Override
	void readSettings(Buffer buffer) {
		left = 2063334445 * buffer.getUnsignedShort((byte) -56);
		top = buffer.getInt((byte) -112) * -1292913955;
		right = 522198923 * buffer.getUnsignedByte(-878011283);
		bottom = buffer.getUnsignedByte(-1453928171) * -1793806345;
	}

	@Override
	void readState(Buffer buffer) {
		left = 2063334445 * buffer.getUnsignedShort((byte) -88);
		top = buffer.getInt((byte) -42) * -1292913955;
		right = 522198923 * buffer.getUnsignedByte(-1201120323);
		bottom = buffer.getUnsignedByte(-1459067733) * -1793806345;
	}

	@Override
	void readConfig(Buffer buffer) {
		left = 2063334445 * buffer.getUnsignedShort((byte) -69);
		top = buffer.getInt((byte) -87) * -1292913955;
		right = 522198923 * buffer.getUnsignedByte(-1672359702);
		bottom = buffer.getUnsignedByte(-1712468091) * -1793806345;
	}

	@Override
	void readData(Buffer buffer) {
		left = 2063334445 * buffer.getUnsignedShort((byte) -66);
		top = buffer.getInt((byte) -91) * -1292913955;
		right = 522198923 * buffer.getUnsignedByte(-797105199);
		bottom = buffer.getUnsignedByte(-1388874515) * -1793806345;
	}

	BitFieldRecordUpdate(SearchQuery owner) {
		searchQuery = owner;
		// Only left gets a non-zero starting value; top, right and bottom start at 0.
		left = -2063334445;
	}
}
