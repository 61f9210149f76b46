/*
 * Holds an entity definition made of three strings and two optional EntityPart arrays, which read
 * and readLegacy fill from an InterfaceDispatcher2 in one fixed order: label, title, tag, both
 * part counts, then every first-array part before any second-array part. The static methods work
 * on a ClientScriptState, taking arguments from its int or object stack and pushing results back.
 * Alongside them sit a byte-to-char decoder backed by CharTable2 and a sender that queues one of
 * ten coordinate packets.
 */
package unnamed;

public class EntityDefinition {
	public String label;
	public String title;
	/**
	 * Null rather than empty when the stream gave a count of zero; partsB follows the same rule,
	 * so callers must null-check both.
	 */
	public EntityPart[] partsA;
	public String tag;
	public EntityPart[] partsB;

	EntityDefinition() {
	}

	/**
	 * Both counts are read before any part, so each array is sized before parsing begins. Example:
	 * counts 2 and 0 leave partsA with two parsed parts and partsB null.
	 */
	void read(InterfaceDispatcher2 reader, byte i) {
		label = reader.readString(-1577662730);
		title = reader.readString(-1579766964);
		tag = reader.readString(-1788798184);
		int countA = reader.readCount(-602581532);
		int countB = reader.readCount(-1119566459);
		if(0 == countA){
			partsA = null;
		} else {
			partsA = new EntityPart[countA];
		}
		if(countB == 0){
			partsB = null;
		} else {
			partsB = new EntityPart[countB];
		}

		// All first-array parts are consumed before any second-array part; swapping these loops
		// would hand the second array's bytes to the first.
		for(int j = 0; j < countA; j++){
			partsA[j] = new EntityPart();
			partsA[j].readPart(reader, (byte) -38);
		}

		for(int j = 0; j < countB; j++){
			partsB[j] = new EntityPart();
			partsB[j].readPart(reader, (byte) -8);
		}

		}
	/**
	 * Consumes the same sequence as read: three strings, two counts, then the first array's parts
	 * before the second's, with a zero count again leaving that array null.
	 */
	void readLegacy(InterfaceDispatcher2 reader) {


		label = reader.readString(-1598595016);
		title = reader.readString(-1979788991);
		tag = reader.readString(-1849001494);
		int countA = reader.readCount(551883495);
		int countB = reader.readCount(1512145410);
		if(0 == countA){
			partsA = null;
		} else {
			partsA = new EntityPart[countA];
		}
		if(countB == 0){
			partsB = null;
		} else {
			partsB = new EntityPart[countB];
		}

		for(int i = 0; i < countA; i++){
			partsA[i] = new EntityPart();
			partsA[i].readPart(reader, (byte) -11);
		}

		for(int i = 0; i < countB; i++){
			partsB[i] = new EntityPart();
			partsB[i].readPart(reader, (byte) 59);
		}

		}
	/**
	 * The popped value is used twice: whole for ServerHostResolver.resolve, and through its upper
	 * 16 bits as the index into ClientTaskSub20.commandTable; for example 0x00030005 selects entry
	 * 3.
	 */
	static final void executeOp1(ClientScriptState state, int i) {
		int value = state.intStack[(state.intStackSize -= 201091009) * -40654783];
		ChatCommands.execute(ServerHostResolver.resolve(value, (short) -2443), ClientTaskSub20.commandTable[value >> 16], state, (byte) 0);
	}
	/**
	 * Pushes 1 when state.flagHolder.flag is set and 0 otherwise.
	 */
	static final void pushBoolFlag(ClientScriptState state, int i) {
		state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = state.flagHolder.flag ? 1: 0;
	}
	/**
	 * Hands the popped CachedRecord to the motion renderer, but throws unless CacheEntry.motion
	 * reports TRACK_READY; on success it sets client.needsRedraw so the change gets drawn.
	 */
	static final void applyEvent(ClientScriptState state, int i) {
		CachedRecord record = (CachedRecord) state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485];
		if (CacheEntry.motion.getStatus(-913352984) != TrackStatus.TRACK_READY) {
			throw new RuntimeException();
		} else {
			((AbstractRendererSub4) CacheEntry.motion.getRenderer(-1206699053)).setFromRecord(record, -1313021419);
			client.needsRedraw = true;
		}
	}
	/**
	 * Treats the byte as unsigned and rejects 0. Values 0x80 to 0x9F are looked up in
	 * CharTable2.cp1252Chars at val - 128, so 0x80 reads entry 0 and 0x9F entry 31, and a zero
	 * entry becomes '?'. Every other value becomes the char with the same code; for example, byte
	 * -1 gives U+00FF.
	 */
	public static char decodeCp1252(byte b, byte dummy) {
		int val = b & 0xff;
		if(val == 0) {
			throw new IllegalArgumentException(""+Integer.toString(val, 16));
		} else {
			if(val >= 0x80 && val < 0xA0) {
				char rep = CharTable2.cp1252Chars[val-128];
				if(0 == rep) {
					rep = 0x3F;
				}
				val = rep;
			}
			return (char) val;
		}
	}
	/**
	 * Runs the popped int through ScriptDataKeySub5.getBoolFlagAsInt and pushes the result; a
	 * negative result throws, so only non-negative values are ever pushed.
	 */
	static final void pushFromLookup(ClientScriptState state, byte b) {
		int param = ScriptDataKeySub5.getBoolFlagAsInt(state.intStack[(state.intStackSize -= 201091009) * -40654783], 93861937);
		if (param < 0) {
			throw new RuntimeException();
		} else {
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = param;
		}
	}
	/**
	 * Builds the packet for cmd 1 through 10, each with its own OpcodeTable.MOVE_CMD_n opcode,
	 * carrying x, y and a level derived from vars.baseLevel, and queues it on writer. Any other
	 * cmd queues nothing, and since cmd never changes, at most one branch runs.
	 */
	static void queueMoveCommand(PacketSender writer, ObjectDefinition vars, int cmd, int x, int y, int z) {
		if (1 == cmd) {
			OutboundPacket packet = ModelCacheSub1.createStateNode(OpcodeTable.MOVE_CMD_1, writer.outKeys, 852043838);
			ClientTaskSub4.writeCoordinates(packet, x, y, 1405041399 * vars.baseLevel, (byte) -4);
			writer.queuePacket(packet, (byte) 113);
		}
		if (2 == cmd) {
			OutboundPacket packet = ModelCacheSub1.createStateNode(OpcodeTable.MOVE_CMD_2, writer.outKeys, 852043838);
			ClientTaskSub4.writeCoordinates(packet, x, y, vars.baseLevel * 1405041399, (byte) 38);
			writer.queuePacket(packet, (byte) 126);
		}
		if (cmd == 3) {
			OutboundPacket packet = ModelCacheSub1.createStateNode(OpcodeTable.MOVE_CMD_3, writer.outKeys, 852043838);
			ClientTaskSub4.writeCoordinates(packet, x, y, vars.baseLevel * 1405041399, (byte) 81);
			writer.queuePacket(packet, (byte) 52);
		}
		if (cmd == 4) {
			OutboundPacket packet = ModelCacheSub1.createStateNode(OpcodeTable.MOVE_CMD_4, writer.outKeys, 852043838);
			ClientTaskSub4.writeCoordinates(packet, x, y, 1405041399 * vars.baseLevel, (byte) -95);
			writer.queuePacket(packet, (byte) 68);
		}
		if (5 == cmd) {
			OutboundPacket packet = ModelCacheSub1.createStateNode(OpcodeTable.MOVE_CMD_5, writer.outKeys, 852043838);
			ClientTaskSub4.writeCoordinates(packet, x, y, 1405041399 * vars.baseLevel, (byte) -94);
			writer.queuePacket(packet, (byte) 16);
		}
		if (cmd == 6) {
			OutboundPacket packet = ModelCacheSub1.createStateNode(OpcodeTable.MOVE_CMD_6, writer.outKeys, 852043838);
			ClientTaskSub4.writeCoordinates(packet, x, y, 1405041399 * vars.baseLevel, (byte) 58);
			writer.queuePacket(packet, (byte) 85);
		}
		if (cmd == 7) {
			OutboundPacket packet = ModelCacheSub1.createStateNode(OpcodeTable.MOVE_CMD_7, writer.outKeys, 852043838);
			ClientTaskSub4.writeCoordinates(packet, x, y, vars.baseLevel * 1405041399, (byte) -26);
			writer.queuePacket(packet, (byte) 15);
		}
		if (8 == cmd) {
			OutboundPacket packet = ModelCacheSub1.createStateNode(OpcodeTable.MOVE_CMD_8, writer.outKeys, 852043838);
			ClientTaskSub4.writeCoordinates(packet, x, y, vars.baseLevel * 1405041399, (byte) 7);
			writer.queuePacket(packet, (byte) 83);
		}
		if (cmd == 9) {
			OutboundPacket packet = ModelCacheSub1.createStateNode(OpcodeTable.MOVE_CMD_9, writer.outKeys, 852043838);
			ClientTaskSub4.writeCoordinates(packet, x, y, vars.baseLevel * 1405041399, (byte) -46);
			writer.queuePacket(packet, (byte) 45);
		}
		if (cmd == 10) {
			OutboundPacket packet = ModelCacheSub1.createStateNode(OpcodeTable.MOVE_CMD_10, writer.outKeys, 852043838);
			ClientTaskSub4.writeCoordinates(packet, x, y, 1405041399 * vars.baseLevel, (byte) -74);
			writer.queuePacket(packet, (byte) 28);
		}
	}
	/**
	 * Pops a String from the object stack and pushes the int that ChatMode.sendChatMessage returns
	 * for it.
	 */
	static void pushStringMetric(ClientScriptState state, int i) {
		String s = (String) state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485];
		state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ChatMode.sendChatMessage(s, (short) -10900);
	}
}
