/*
 * Decodes a config entry from a byte stream of opcode records and keeps its dispatcher, count,
 * enabled flag and name. insertAt and attach run the same loop: each reads one unsigned opcode
 * byte at a time and passes it to decodeField until a 0 byte ends the record. The lifecycle
 * overrides do nothing. The static methods are script-stack handlers, a marker builder and a
 * selector that picks a login path.
 */
package unnamed;

public class DecodableConfig implements Decodable, ConfigEntry {
	ActionDispatcher dispatcher;
	public String	name;
    public boolean	enabled		= true;

	public int		count;

	DecodableConfig() {
	}

	@Override
	public void insertAt(Buffer buffer, int i) {
		// An empty record is a single 0 byte; it leaves every field at its default, with enabled
		// true.
		for (;;) {
			int attrId = buffer.getUnsignedByte(-1139429916);
			if (attrId == 0) {
				break;
			}
			decodeField(buffer, attrId, 1232573018);
		}
	}

	void decodeField(Buffer buffer, int opcode, int i) {
		// Opcodes 1 and 101 both set dispatcher, so whichever comes later in the stream wins.
		// Opcode 4 clears enabled and reads no payload. Any other opcode reads nothing and is
		// ignored. decodeFieldAlt and decodeFieldOther handle the same opcodes in the same way.
		if (opcode == 1) {
			String text = EntityDefinition.decodeCp1252(buffer.getByte(-1229219633), (byte) -97);
			dispatcher = ActionDispatcher.parse(text, (byte) 0);
		} else if (opcode == 2) {
			count = (buffer.getInt((byte) -25) * -1739322971);
		} else if (4 == opcode) {
			enabled = false;
		} else if (opcode == 5) {
			name = buffer.getCStringFast((byte) 118);
		} else if (opcode == 101) {
			dispatcher = (ActionDispatcher) SplashScreen.findInterfaceById(ActionDispatcher.getAll((byte) 1), buffer.getSmartShortSigned((byte) 14), -165113307);
		}
	}

	@Override
	public void onStart(int i) {
	}

	@Override
	public void onStop(int i) {
	}

	void decodeFieldAlt(Buffer buffer, int opcode) {
		if (opcode == 1) {
			String text = EntityDefinition.decodeCp1252(buffer.getByte(-1585098597), (byte) -64);
			dispatcher = ActionDispatcher.parse(text, (byte) 0);
		} else if (opcode == 2) {
			count = (buffer.getInt((byte) -19) * -1739322971);
		} else if (4 == opcode) {
			enabled = false;
		} else if (opcode == 5) {
			name = buffer.getCStringFast((byte) 4);
		} else if (opcode == 101) {
			dispatcher = (ActionDispatcher) SplashScreen.findInterfaceById(ActionDispatcher.getAll((byte) -25), buffer.getSmartShortSigned((byte) -9), 1645159054);
		}
	}

	@Override
	public void attach(Buffer buffer) {
		for (;;) {
			int attrId = buffer.getUnsignedByte(-1215673684);
			if (attrId == 0) {
				break;
			}
			decodeField(buffer, attrId, 1192426452);
		}
	}

	@Override
	public void activate() {
	}

	@Override
	public void onChange(int i, byte b) {
	}

	public boolean isDefaultState(int i) {
		// Compares by reference, so only the DEFAULT instance itself counts, not an equal copy.
		return dispatcher == ActionDispatcher.DEFAULT;
	}

	@Override
	public void detach() {
	}

	void decodeFieldOther(Buffer buffer, int opcode) {
		if (opcode == 1) {
			String text = EntityDefinition.decodeCp1252(buffer.getByte(-1093468147), (byte) -97);
			dispatcher = ActionDispatcher.parse(text, (byte) 0);
		} else if (opcode == 2) {
			count = (buffer.getInt((byte) -118) * -1739322971);
		} else if (4 == opcode) {
			enabled = false;
		} else if (opcode == 5) {
			name = buffer.getCStringFast((byte) 68);
		} else if (opcode == 101) {
			dispatcher = (ActionDispatcher) SplashScreen.findInterfaceById(ActionDispatcher.getAll((byte) -16), buffer.getSmartShortSigned((byte) -80), -1349891824);
		}
	}

	@Override
	public void setPriority(short i) {
	}

	public boolean isDefaultStateCheck() {
		return dispatcher == ActionDispatcher.DEFAULT;
	}

	public boolean isDefaultStateFlag() {
		return dispatcher == ActionDispatcher.DEFAULT;
	}

	static final void pushStringArrayEntry(ClientScriptState scriptState, int i) {
		int index = scriptState.intStack[(scriptState.intStackSize -= 201091009) * -40654783];
		// The index is not range-checked here, so a value outside the table throws
		// ArrayIndexOutOfBoundsException.
		scriptState.objectStack[(scriptState.objectStackSize += 1516150619) * -1930397485 - 1] = scriptState.stringTable.strings[index];
	}

	public static void addEntryToQueue(int stride, int typeId, int weight, int rank, int levelOffset, int score, String label, byte b) {
		MarkerEntry entry = new MarkerEntry();
		entry.markerType = 245405769 * stride;
		entry.offsetX = typeId * -1452803361;
		entry.offsetY = weight * -1817266901;
		// The marker expires levelOffset cycles after the current one; for example, cycle 1000 and
		// offset 50 give 1050 before scaling.
		entry.expireCycle = (client.cycle + levelOffset) * 937328779;
		entry.size = rank * -1804671385;
		entry.sprite = label;
		entry.color = score * -2060848923;
		client.markers.addNodeInternal(entry, -1667371388);
	}

	// Sets the name at the index, or clears it when it equals the config's own name.
	static final void checkNameAndApply(ObjectDefinition varBlock, ScriptOperand operand, ClientScriptState state, int i) {
		int index = state.intStack[(state.intStackSize -= 201091009) * -40654783];
		String newName = (String) state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485];
		// Objects.equals treats two nulls as equal, so a null new name with a null stored name
		// clears the entry instead of setting it.
		if (!java.util.Objects.equals(((DecodableConfig) ConfigCache.entries.getNode(index, -2050094865)).name, newName)) {
			varBlock.setNameAt(index, newName, 1989608405);
		} else {
			varBlock.clearNameAt(index, 592024459);
		}
	}

	static boolean isReadyToLoad(int i) {
		// Checks run in priority order: a pending loginBuffer first, then a set worldId, and only
		// after that the stored user and password.
		if (client.loginBuffer != null) {
			return (SessionStarter.initSession((byte) -7));
		}
		if ((LoginSession.worldId * -2083712809) != -1) {
			return ReflectionRegistry.tryLogin(67566023);
		}
		return TextOverlayRenderer.loginWithCredentials(LoginSession.loginUser, LoginSession.loginPass, -14831399);
	}

	public static client clientInstance;
}
