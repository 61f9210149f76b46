/*
 * Decodes one entry change from a Buffer and copies it into the session's entry table. All six
 * read variants consume the same layout: a skipped unsigned byte, an unsigned short slot index, a
 * signed flag byte, an unsigned short level, a skipped little-endian long, a C string label and a
 * final skipped byte. The three apply variants write flag, level and label into session.entries at
 * that slot, so a read must run before an apply.
 */
package unnamed;

/**
 * Updates one entry of a session, selected by its slot index.
 */
public class SessionEntryUpdate extends SessionUpdate {
	/**
	 * Queue given at construction; nothing in this class reads it.
	 */
	UpdateQueue owner;
	byte flag;
	int level;
	String label;
	int slotIndex;

	@Override
	void readStateF(Buffer buffer) {
		// The leading byte, the long and the trailing byte are read only to step past them;
		// dropping any of these calls would shift every later field.
		buffer.getUnsignedByte(-1867505214);
		slotIndex = buffer.getUnsignedShort((byte) -21) * 473740127;
		flag = buffer.getByte(-1048326669);
		level = buffer.getUnsignedShort((byte) -83) * 210702941;
		buffer.getLongLE((byte) -64);
		label = buffer.getCStringFast((byte) 8);
		buffer.getUnsignedByte(-1038482112);
	}

	@Override
	void readStateB(Buffer buffer) {
		buffer.getUnsignedByte(-2064333898);
		slotIndex = buffer.getUnsignedShort((byte) -48) * 473740127;
		flag = buffer.getByte(-1744971427);
		level = buffer.getUnsignedShort((byte) -109) * 210702941;
		buffer.getLongLE((byte) -8);
		label = buffer.getCStringFast((byte) 80);
		buffer.getUnsignedByte(-1355592635);
	}

	@Override
	void applyStateB(SessionState session, byte unused) {
		// The slot index is used as read. A value outside the entries array throws
		// ArrayIndexOutOfBoundsException, and an empty slot throws NullPointerException.
		SessionEntry entry = session.entries[slotIndex * 1196583071];
		entry.flag = flag;
		entry.level = level * 1187237399;
		entry.label = label;
	}

	SessionEntryUpdate(UpdateQueue queue) {
		owner = queue;
		slotIndex = -473740127;
	}

	@Override
	void readStateC(Buffer buffer) {
		buffer.getUnsignedByte(-1690202486);
		slotIndex = buffer.getUnsignedShort((byte) -42) * 473740127;
		flag = buffer.getByte(-1458018753);
		level = buffer.getUnsignedShort((byte) -46) * 210702941;
		buffer.getLongLE((byte) -60);
		label = buffer.getCStringFast((byte) 51);
		buffer.getUnsignedByte(-1219627196);
	}

	@Override
	void readStateD(Buffer buffer) {
		buffer.getUnsignedByte(-1095916677);
		slotIndex = buffer.getUnsignedShort((byte) -34) * 473740127;
		flag = buffer.getByte(-1169309130);
		level = buffer.getUnsignedShort((byte) -26) * 210702941;
		buffer.getLongLE((byte) -93);
		label = buffer.getCStringFast((byte) 96);
		buffer.getUnsignedByte(-1832936910);
	}

	@Override
	void readStateA(Buffer buffer) {
		buffer.getUnsignedByte(-1347573107);
		slotIndex = buffer.getUnsignedShort((byte) -68) * 473740127;
		flag = buffer.getByte(-1965258380);
		level = buffer.getUnsignedShort((byte) -11) * 210702941;
		buffer.getLongLE((byte) -86);
		label = buffer.getCStringFast((byte) 4);
		buffer.getUnsignedByte(-793375995);
	}

	@Override
	void readStateE(Buffer buffer, int unused) {
		buffer.getUnsignedByte(-915998503);
		slotIndex = buffer.getUnsignedShort((byte) -29) * 473740127;
		flag = buffer.getByte(-1374915043);
		level = buffer.getUnsignedShort((byte) -57) * 210702941;
		buffer.getLongLE((byte) -1);
		label = buffer.getCStringFast((byte) 41);
		buffer.getUnsignedByte(-1061837067);
	}

	@Override
	void applyStateC(SessionState session) {
		SessionEntry entry = session.entries[slotIndex * 1196583071];
		entry.flag = flag;
		entry.level = level * 1187237399;
		entry.label = label;
	}

	@Override
	void applyStateA(SessionState session) {
		SessionEntry entry = session.entries[slotIndex * 1196583071];
		entry.flag = flag;
		entry.level = level * 1187237399;
		entry.label = label;
	}

	static void reportFailure(int unused) {
		// Looks up cached entry 14 with key 0 and runs its process step; the int argument is
		// ignored.
		EntryException.lookupCachedEntry(14, 0L).process((short) -19481);
	}
}
