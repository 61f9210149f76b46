/*
 * Holds a table of integer and string parameters keyed by id, decoded from a PacketBuffer.
 * insertAt and attach read opcodes until a zero and pass each one to readParameterEntry, which
 * acts only on opcode 249. Typed getters then look up an id and fall back to a caller default. The
 * lifecycle interface methods do nothing, and static helpers serve script state and shared
 * handles.
 */
package unnamed;

public class ParamsNode extends LinkedNode
		implements Decodable, Configurable {

	LongHashTable table;

	@Override
	public void setPriority(short i) {

	}

	@Override
	public void onStart(int i) {

	}

	@Override
	public void onStop(int i) {

	}

	@Override
	public void onChange(int i, byte dummy) {

	}

	@Override
	public void activate() {

	}

	@Override
	public void detach() {

	}

	void readParameters(PacketBuffer buffer, int opcode) {
		// Opcode 249 starts with a count byte. Each entry then holds a type byte (1 means string,
		// anything else means int), a three-byte id and the value.
		if (249 == opcode) {
			int count = buffer.readUnsignedByte(-1398665698);
			// The table is sized to the next power of two of the first count only; later 249
			// blocks add to the same table without resizing it here.
			if (null == table) {
				int capacity = MathHelper.nextPowerOfTwo(count, (byte) 0);
				table = new LongHashTable(capacity);
			}
			for (int i = 0; i < count; i++) {
				boolean isString = buffer
						.readUnsignedByte(-1104453328) == 1;
				int paramId = (buffer
						.readMedium(389239754));
				Object node;
				if (isString)
					node = new StringNode(
							buffer.readString((byte) 56));
				else
					node = new IntNode(buffer.readInt((byte) -123));
				table.put((CachedNode) node, paramId);
			}
		}
	}

	@Override
	public void insertAt(PacketBuffer buffer, int dummy) {
		for (;;) {
			int opcode = buffer.readUnsignedByte(-799093582);
			if (opcode == 0)
				break;
			readParameterEntry(buffer, opcode, -1756459396);
		}
	}

	void readParameterEntry(PacketBuffer buffer, int opcode, int dummy) {
		if (249 == opcode) {
			int count = buffer.readUnsignedByte(-1092780296);
			if (null == table) {
				int capacity = MathHelper.nextPowerOfTwo(count, (byte) 0);
				table = new LongHashTable(capacity);
			}
			for (int i = 0; i < count; i++) {
				boolean isString = buffer
						.readUnsignedByte(-1777769166) == 1;
				int paramId = (buffer
						.readMedium(-398640213));
				Object node;
				if (isString)
					node = new StringNode(
							buffer.readString((byte) 113));
				else
					node = new IntNode(buffer.readInt((byte) -11));
				table.put((CachedNode) node, paramId);
			}
		}
	}

	@Override
	public void attach(PacketBuffer buffer) {
		for (;;) {
			int opcode = buffer.readUnsignedByte(-972314484);
			if (opcode == 0)
				break;
			readParameterEntry(buffer, opcode, -2126386639);
		}
	}

	/**
	 * Returns defaultValue when no params were read or the id is absent. An id stored as a string
	 * makes the IntNode cast throw ClassCastException.
	 */
	public int getIntParamSecond(int paramId, int defaultValue) {
		if (table == null)
			return defaultValue;
		IntNode intNode
				= ((IntNode) table.get(paramId));
		if (null == intNode)
			return defaultValue;
		return -1323364665 * intNode.value;
	}

	/**
	 * Same default rule for strings, and an int stored under the id makes the cast throw.
	 * getStringParamThird, getStringParamFourth and getStringParam behave identically.
	 */
	public String getStringParamSecond(int paramId,
			String defaultValue) {
		if (table == null)
			return defaultValue;
		StringNode stringNode
				= ((StringNode) table.get(paramId));
		if (stringNode == null)
			return defaultValue;
		return ((String) stringNode.objectValue);
	}

	public String getStringParamThird(int paramId,
			String defaultValue) {
		if (table == null)
			return defaultValue;
		StringNode stringNode
				= ((StringNode) table.get(paramId));
		if (stringNode == null)
			return defaultValue;
		return ((String) stringNode.objectValue);
	}

	public String getStringParamFourth(int paramId,
			String defaultValue) {
		if (table == null)
			return defaultValue;
		StringNode stringNode
				= ((StringNode) table.get(paramId));
		if (stringNode == null)
			return defaultValue;
		return ((String) stringNode.objectValue);
	}

	public int getIntParam(int paramId, int defaultValue, int dummy) {
		if (table == null)
			return defaultValue;
		IntNode intNode
				= ((IntNode) table.get(paramId));
		if (null == intNode)
			return defaultValue;
		return -1323364665 * intNode.value;
	}

	public String getStringParam(int paramId, String defaultValue,
			int dummy) {
		if (table == null)
			return defaultValue;
		StringNode stringNode
				= ((StringNode) table.get(paramId));
		if (stringNode == null)
			return defaultValue;
		return ((String) stringNode.objectValue);
	}

	ParamsNode() {
	}

	public static boolean isFlagSet(int dummy) {
		// Reports the TwitchState.active flag.
		return TwitchState.active;
	}

	static final void pushIntFromLookup(ClientScriptState state, int dummy) {
		// Pops the top int as an id, loads the matching ObjectDefinition through
		// ScriptVarBlockLoader, and writes its intValue into the same slot, so the stack depth is
		// unchanged overall.
		state.intStackSize -= 201091009;
		ObjectDefinition varBlock
				= (ScriptVarBlockLoader
						.load((state.intStack[(state.intStackSize
										* -40654783)]),
								(short) -21905));
		state.intStack[(state.intStackSize += 201091009) * -40654783 - 1]
		= 1646334863 * varBlock.intValue;
	}

	public static void setStaticHandles(GroupCache requirement, ObjectDefinitionList objectDefinitions, EntityAccess entityAccess, int dummy) {
		// Stores the three handles in static fields, where Model3 and ViewportState code can reach
		// them without having them passed in.
		Model3.requirement = requirement;
		Model3.objectDefinitions = objectDefinitions;
		ViewportState.handler = entityAccess;
	}
}
