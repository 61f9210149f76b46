/*
 * Reads one name entry from a PacketBuffer and later turns it into a NameEntry added to a
 * NameEntryList. visitO, visitB, visitL, visitA, visitJ and visitP each parse the same layout into
 * nameText, countValue and flagByte. visitE, visitN and visitK each copy those three fields into a
 * fresh NameEntry, so a reader must run before a builder for the entry to carry packet data.
 * handleEvent is a separate static step that chooses the active script frame and hands it to
 * ScriptHandlers.applyMoveTarget.
 */
package unnamed;

public class NameEntryRecord extends AbstractRenderer {

	byte flagByte;
	int countValue;
	String nameText;
	final EventChain outer;

	@Override
	void visitO(PacketBuffer packetBuffer) {
		// A first byte of 255 skips the two steps below; any other value moves offset by the
		// subtraction and then reads a long through readLongAlt before the name.
		if (packetBuffer.readUnsignedByte(-733426965) != 255) {
			packetBuffer.offset -= 850991277;
			packetBuffer.readLongAlt((byte) -21);
		}
		// The string read here goes straight into nameText, replacing the null set by the
		// constructor.
		nameText = packetBuffer.readNullableString(-720255502);
		// countValue keeps the unsigned short times -1935626941, and every builder multiplies it
		// by -705480951 when filling NameEntry.id.
		countValue = packetBuffer.readUnsignedShort((byte) -38) * -1935626941;
		flagByte = packetBuffer.readByteSigned(-2098414747);
		// A trailing long is read and dropped, so after the call the buffer offset sits past the
		// whole entry.
		packetBuffer.readLongAlt((byte) -77);
	}

	@Override
	void visitE(NameEntryList nameEntryList, byte i) {
		try {
			// Each call builds a new NameEntry, so calling a builder twice adds two entries with
			// the same fields to the list.
			NameEntry nameEntry = new NameEntry();
			nameEntry.name = nameText;
			// id comes from countValue through the second multiplier rather than being copied as
			// stored.
			nameEntry.id = -705480951 * countValue;
			nameEntry.type = flagByte;
			nameEntryList.add(nameEntry, 500085161);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "api.e(" + ')');
		}
	}

	NameEntryRecord(EventChain eventChain) {
		try {
			outer = eventChain;
			// Until a reader runs, a builder produces a NameEntry with a null name, an id of 0 and
			// a type of 0, since countValue and flagByte start at zero.
			nameText = null;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "api.<init>(" + ')');
		}
	}

	@Override
	void visitB(PacketBuffer packetBuffer) {
		if (packetBuffer.readUnsignedByte(-1625441570) != 255) {
			packetBuffer.offset -= 850991277;
			packetBuffer.readLongAlt((byte) -31);
		}
		nameText = packetBuffer.readNullableString(-702969899);
		countValue = packetBuffer.readUnsignedShort((byte) -71) * -1935626941;
		flagByte = packetBuffer.readByteSigned(-1252424695);
		packetBuffer.readLongAlt((byte) 0);
	}

	@Override
	void visitN(NameEntryList nameEntryList) {
		NameEntry nameEntry = new NameEntry();
		nameEntry.name = nameText;
		nameEntry.id = -705480951 * countValue;
		nameEntry.type = flagByte;
		nameEntryList.add(nameEntry, -621522827);
	}

	@Override
	void visitL(PacketBuffer packetBuffer) {
		if (packetBuffer.readUnsignedByte(-1023532393) != 255) {
			packetBuffer.offset -= 850991277;
			packetBuffer.readLongAlt((byte) -53);
		}
		nameText = packetBuffer.readNullableString(-34456697);
		countValue = packetBuffer.readUnsignedShort((byte) -14) * -1935626941;
		flagByte = packetBuffer.readByteSigned(-1882920221);
		packetBuffer.readLongAlt((byte) -61);
	}

	@Override
	void visitA(PacketBuffer packetBuffer) {
		if (packetBuffer.readUnsignedByte(-659129429) != 255) {
			packetBuffer.offset -= 850991277;
			packetBuffer.readLongAlt((byte) -9);
		}
		nameText = packetBuffer.readNullableString(-398904526);
		countValue = packetBuffer.readUnsignedShort((byte) -96) * -1935626941;
		flagByte = packetBuffer.readByteSigned(-2012826190);
		packetBuffer.readLongAlt((byte) -72);
	}

	@Override
	void visitJ(PacketBuffer packetBuffer) {
		// Same layout as visitO: optional marker byte, string, unsigned short, signed byte,
		// trailing long.
		if (packetBuffer.readUnsignedByte(-1806658062) != 255) {
			packetBuffer.offset -= 850991277;
			packetBuffer.readLongAlt((byte) -3);
		}
		nameText = packetBuffer.readNullableString(-1615844154);
		countValue = packetBuffer.readUnsignedShort((byte) -94) * -1935626941;
		flagByte = packetBuffer.readByteSigned(-875202017);
		packetBuffer.readLongAlt((byte) -4);
	}

	@Override
	void visitK(NameEntryList nameEntryList) {
		NameEntry nameEntry = new NameEntry();
		nameEntry.name = nameText;
		nameEntry.id = -705480951 * countValue;
		nameEntry.type = flagByte;
		nameEntryList.add(nameEntry, 1289527204);
	}

	@Override
	void visitP(PacketBuffer packetBuffer, int i) {
		try {
			if (packetBuffer.readUnsignedByte(-2095420378) != 255) {
				packetBuffer.offset -= 850991277;
				packetBuffer.readLongAlt((byte) -86);
			}
			nameText = packetBuffer.readNullableString(-21674284);
			countValue = packetBuffer.readUnsignedShort((byte) -23) * -1935626941;
			flagByte = packetBuffer.readByteSigned(-1405379715);
			packetBuffer.readLongAlt((byte) -28);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "api.p(" + ')');
		}
	}

	static final void handleEvent(ClientScriptState scriptstate3, byte i) {
		try {
			ScriptFrame context4;
			// useSecondary picks which frame supplies the definition and table passed to
			// applyMoveTarget; the other frame is not touched.
			if (scriptstate3.useSecondary) {
				context4 = scriptstate3.secondaryFrame;
			} else {
				context4 = scriptstate3.primaryFrame;
			}
			ScriptHandlers.applyMoveTarget(context4.definition, context4.table, scriptstate3, (byte) 39);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "api.gz(" + ')');
		}
	}
}
