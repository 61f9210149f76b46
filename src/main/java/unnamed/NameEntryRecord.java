package unnamed;

/**
 * Parses one name record from a PacketBuffer into three fields, then turns them into a NameEntry
 * for a list.
 */
public class NameEntryRecord extends AbstractRenderer {

	byte flagByte;
	int countValue;
	String nameText;
	final EventChain outer;

	@Override
	void visitO(PacketBuffer packetbuffer) {
		// A leading 255 means no long comes first. Any other value moves the offset back and reads
		// a long, which is discarded. Read order: marker, string, unsigned short, signed byte,
		// trailing long.
		if (packetbuffer.readUnsignedByte(-733426965) != 255) {
			packetbuffer.offset -= 850991277;
			packetbuffer.readLongAlt((byte) -21);
		}
		nameText = packetbuffer.readNullableString(-720255502);
		// Stored multiplied by -1935626941. The visit methods that build entries multiply by
		// -705480951 when they copy it out.
		countValue = packetbuffer.readUnsignedShort((byte) -38) * -1935626941;
		flagByte = packetbuffer.readByteSigned(-2098414747);
		// The trailing long is read and discarded but must still be consumed to keep later reads
		// aligned.
		packetbuffer.readLongAlt((byte) -77);
	}

	@Override
	void visitE(NameEntryList nameentrylist, byte i) {
		try {
			NameEntry nameentry = new NameEntry();
			nameentry.name = nameText;
			nameentry.id = -705480951 * countValue;
			nameentry.type = flagByte;
			nameentrylist.add(nameentry, 500085161);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "api.e(" + ')');
		}
	}

	NameEntryRecord(EventChain eventchain) {
		try {
			outer = eventchain;
			// Stays null until a visit method parses a string.
			nameText = null;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "api.<init>(" + ')');
		}
	}

	@Override
	void visitB(PacketBuffer packetbuffer) {
		// Same layout as visitO, including the 255 marker rule.
		if (packetbuffer.readUnsignedByte(-1625441570) != 255) {
			packetbuffer.offset -= 850991277;
			packetbuffer.readLongAlt((byte) -31);
		}
		nameText = packetbuffer.readNullableString(-702969899);
		countValue = packetbuffer.readUnsignedShort((byte) -71) * -1935626941;
		flagByte = packetbuffer.readByteSigned(-1252424695);
		packetbuffer.readLongAlt((byte) 0);
	}

	@Override
	void visitN(NameEntryList nameentrylist) {
		NameEntry nameentry = new NameEntry();
		nameentry.name = nameText;
		nameentry.id = -705480951 * countValue;
		nameentry.type = flagByte;
		nameentrylist.add(nameentry, -621522827);
	}

	@Override
	void visitL(PacketBuffer packetbuffer) {
		if (packetbuffer.readUnsignedByte(-1023532393) != 255) {
			packetbuffer.offset -= 850991277;
			packetbuffer.readLongAlt((byte) -53);
		}
		nameText = packetbuffer.readNullableString(-34456697);
		countValue = packetbuffer.readUnsignedShort((byte) -14) * -1935626941;
		flagByte = packetbuffer.readByteSigned(-1882920221);
		packetbuffer.readLongAlt((byte) -61);
	}

	@Override
	void visitA(PacketBuffer packetbuffer) {
		if (packetbuffer.readUnsignedByte(-659129429) != 255) {
			packetbuffer.offset -= 850991277;
			packetbuffer.readLongAlt((byte) -9);
		}
		nameText = packetbuffer.readNullableString(-398904526);
		countValue = packetbuffer.readUnsignedShort((byte) -96) * -1935626941;
		flagByte = packetbuffer.readByteSigned(-2012826190);
		packetbuffer.readLongAlt((byte) -72);
	}

	@Override
	void visitJ(PacketBuffer packetbuffer) {
		if (packetbuffer.readUnsignedByte(-1806658062) != 255) {
			packetbuffer.offset -= 850991277;
			packetbuffer.readLongAlt((byte) -3);
		}
		nameText = packetbuffer.readNullableString(-1615844154);
		countValue = packetbuffer.readUnsignedShort((byte) -94) * -1935626941;
		flagByte = packetbuffer.readByteSigned(-875202017);
		packetbuffer.readLongAlt((byte) -4);
	}

	@Override
	void visitK(NameEntryList nameentrylist) {
		NameEntry nameentry = new NameEntry();
		nameentry.name = nameText;
		nameentry.id = -705480951 * countValue;
		nameentry.type = flagByte;
		nameentrylist.add(nameentry, 1289527204);
	}

	@Override
	void visitP(PacketBuffer packetbuffer, int i) {
		try {
			if (packetbuffer.readUnsignedByte(-2095420378) != 255) {
				packetbuffer.offset -= 850991277;
				packetbuffer.readLongAlt((byte) -86);
			}
			nameText = packetbuffer.readNullableString(-21674284);
			countValue = packetbuffer.readUnsignedShort((byte) -23) * -1935626941;
			flagByte = packetbuffer.readByteSigned(-1405379715);
			packetbuffer.readLongAlt((byte) -28);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "api.p(" + ')');
		}
	}

	/**
	 * useAlternate picks which context supplies the x and y for the move target.
	 */
	static final void handleEvent(ClientScriptState scriptstate3, byte i) {
		try {
			ScriptFrame context4;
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
