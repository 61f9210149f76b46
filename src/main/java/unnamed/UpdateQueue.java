/*
 * Holds an ordered list of typed update nodes read from a Buffer and applies them to a
 * TrackedState. Reading takes two little-endian longs, scaled by constants into baseKey and
 * baseTag, and then type bytes up to a zero. Each type from one to five builds a node that reads
 * its own data and is appended. Flushing checks that the state's key and tag match the queue's,
 * then applies the nodes in list order and changes the state's tag. The static methods are
 * separate helpers for the script stack, listeners, byte copies, file counts and friend removal.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class UpdateQueue {
	static final int NODE_TYPE_ONE = 1;
	long baseTag = -220960403453847221L;
	static final int NODE_TYPE_FIVE = 5;
	long baseKey;
	static final int NODE_TYPE_TWO = 2;
	static final int NODE_TYPE_THREE = 3;
	static final int NODE_TYPE_FOUR = 4;
	EventDispatcher nodes = new EventDispatcher();
	public static byte sharedByte;

	public void flushPending(TrackedState sub) {
		// only a target whose key and tag match this queue may be updated
		if (-2329590788501447949L * sub.key != -1801728005644173143L
				* baseKey
				|| -6249016785305847933L * sub.tag != -5728141215731083363L
						* baseTag)
			throw new RuntimeException("");
		// Walks from takeNextNode through pollCursor until null, and each node applies its update
		// to sub.
		for (QueuedUpdate node = (QueuedUpdate) nodes
				.takeNextNode((short) -25358); null != node; node = (QueuedUpdate) nodes
				.pollCursor((byte) -70))
			node.applyStateB(sub, (byte) 21);
		// The tag multiplier in the check is odd, so changing sub.tag changes the compared
		// product, and the same state fails this queue's check on a later flush.
		sub.tag += 4160179583264362283L;
	}

	void readNodes(Buffer buffer, int i) {
		baseKey = buffer.getLongLE((byte) -119)
				* -3139055626807942247L;
		baseTag = buffer.getLongLE((byte) -124)
				* 220960403453847221L;
		// Stops at a zero type byte. A byte above five throws, leaving baseKey and baseTag
		// replaced and the nodes already read in the list. The list is not cleared first, so a
		// second read appends to it.
		for (int type = buffer
				.getUnsignedByte(-658765418); 0 != type; type = buffer
				.getUnsignedByte(-1688364458)) {
			QueuedUpdate node;
			if (1 == type)
				node = new TypeOneUpdate(this);
			else if (type == 4)
				node = new TypeFourUpdate(this);
			else if (type == 3)
				node = new TypeThreeUpdate(this);
			else if (2 == type)
				node = new TypeTwoUpdate(this);
			else {
				if (5 != type)
					throw new RuntimeException("");
				node = new TypeFiveUpdate(this);
			}
			// The node consumes its own data from the same buffer, so the next type byte is read
			// only after it.
			node.readStateE(buffer,
					-1004495077);
			nodes.linkLast(node, (byte) 3);
		}
	}

	/**
	 * Parses exactly like readNodes, and readNodesC and readNodesD repeat the same steps.
	 */
	void readNodesB(Buffer buffer) {
		baseKey = buffer.getLongLE((byte) -90)
				* -3139055626807942247L;
		baseTag = buffer.getLongLE((byte) -9)
				* 220960403453847221L;
		for (int type = buffer
				.getUnsignedByte(-844808168); 0 != type; type = buffer
				.getUnsignedByte(-671372285)) {
			QueuedUpdate node;
			if (1 == type)
				node = new TypeOneUpdate(this);
			else if (type == 4)
				node = new TypeFourUpdate(this);
			else if (type == 3)
				node = new TypeThreeUpdate(this);
			else if (2 == type)
				node = new TypeTwoUpdate(this);
			else {
				if (5 != type)
					throw new RuntimeException("");
				node = new TypeFiveUpdate(this);
			}
			node.readStateE(buffer,
					-1004495077);
			nodes.linkLast(node, (byte) 3);
		}
	}

	void readNodesC(Buffer buffer) {
		baseKey = buffer.getLongLE((byte) -121)
				* -3139055626807942247L;
		baseTag = buffer.getLongLE((byte) -29)
				* 220960403453847221L;
		for (int type = buffer
				.getUnsignedByte(-1534084531); 0 != type; type = buffer
				.getUnsignedByte(-1251674069)) {
			QueuedUpdate node;
			if (1 == type)
				node = new TypeOneUpdate(this);
			else if (type == 4)
				node = new TypeFourUpdate(this);
			else if (type == 3)
				node = new TypeThreeUpdate(this);
			else if (2 == type)
				node = new TypeTwoUpdate(this);
			else {
				if (5 != type)
					throw new RuntimeException("");
				node = new TypeFiveUpdate(this);
			}
			node.readStateE(buffer,
					-1004495077);
			nodes.linkLast(node, (byte) 3);
		}
	}

	void readNodesD(Buffer buffer) {
		baseKey = buffer.getLongLE((byte) -7)
				* -3139055626807942247L;
		baseTag = buffer.getLongLE((byte) -71)
				* 220960403453847221L;
		for (int type = buffer
				.getUnsignedByte(-777417497); 0 != type; type = buffer
				.getUnsignedByte(-1035675091)) {
			QueuedUpdate node;
			if (1 == type)
				node = new TypeOneUpdate(this);
			else if (type == 4)
				node = new TypeFourUpdate(this);
			else if (type == 3)
				node = new TypeThreeUpdate(this);
			else if (2 == type)
				node = new TypeTwoUpdate(this);
			else {
				if (5 != type)
					throw new RuntimeException("");
				node = new TypeFiveUpdate(this);
			}
			node.readStateE(buffer,
					-1004495077);
			nodes.linkLast(node, (byte) 3);
		}
	}

	public UpdateQueue(Buffer buffer) {
		// Reads at once, so the buffer must be positioned at the two longs that open the record.
		readNodes(buffer, 1653858985);
	}

	public void flushPendingAt(TrackedState sub, int i) {
		if (-2329590788501447949L * sub.key != -1801728005644173143L
				* baseKey
				|| -6249016785305847933L * sub.tag != -5728141215731083363L
						* baseTag)
			throw new RuntimeException("");
		for (QueuedUpdate node = (QueuedUpdate) nodes
				.takeNextNode((short) 1913); null != node; node = (QueuedUpdate) nodes
				.pollCursor((byte) -110))
			node.applyStateB(sub, (byte) 10);
		sub.tag += 4160179583264362283L;
	}

	static final void popAndDispatch(ClientScriptState state, int i) {
		int id = state.intStack[(state.intStackSize -= 201091009) * -40654783];
		// the high 16 bits of the id select the group
		ScriptOps6.syncFlagFromStack(ServerHostResolver.resolve(id, (short) -21885),
			GroupTable.groups[id >> 16], state,
			(byte) 0);
	}

	static final void pushByteArrayElement(ClientScriptState state, byte i) {
		int index = state.intStack[(state.intStackSize -= 201091009) * -40654783];
		// The byte from the script's byteValues is sign-extended when stored as an int, so 0xFF
		// comes back as -1.
		state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = state.script.byteValues[index];
	}

	static final void checkAndResetSelection(ClientScriptState state, int i) {
		int value = state.intStack[(state.intStackSize -= 201091009) * -40654783];
		// An equal value does nothing; a different one is written, the view is refreshed, and
		// selectionPending is cleared.
		if (value != ConfigRegistry.current.selection
				.getValue((byte) 75)) {
			ConfigRegistry.current.writeState(
					ConfigRegistry.current.selection, value,
					-149871384);
			RenderHelper.refresh(1260796852);
			client.selectionPending = false;
		}
	}

	public static void notifyListeners(byte i) {
		if (ListenerRegistry.listeners != null) {
			// The array reference is read once, so the loop keeps to the same array even if an
			// onNotify call replaces the registry field.
			RegistryListener[] listeners = ListenerRegistry.listeners;
			for (int index = 0; index < listeners.length; index++)
				listeners[index].onNotify(1547736591);
		}
	}

	public static byte[] toByteArray(Object data, int start, int len, byte i) {
		if (null == data)
			return null;
		if (data instanceof byte[])
			return Arrays.copyOfRange((byte[]) (byte[]) data, start, len
					+ start);
		if (data instanceof ByteBuffer) {
			ByteBuffer buffer = (ByteBuffer) data;
			byte[] buf = new byte[len];
			// This moves the caller's buffer position, which is left at start + len after the
			// read.
			buffer.position(start);
			buffer.get(buf, 0, len);
			return buf;
		}
		throw new IllegalArgumentException();
	}

	static int getSlotValue(GroupCache req, BitMask mask, int i) {
		if (req != null) {
			// For example, five groups, a flag bit of 8 and three files in the last group give 4 *
			// 8 + 3 = 35.
			if (mask.flagBitOf(-196387567) > 1) {
				int lastGroup = req.getGroupFileCount(1961377611) - 1;
				return (lastGroup * mask.flagBitOf(-784061644) + req
						.getFileCount(lastGroup, -1604909506));
			}
			return req.getFileCount(-2045352083 * mask.ordinal,
					-1996245108);
		}
		// A null cache counts as zero.
		return 0;
	}

	public static final void removeFriend(String name, int i) {
		if (name == null)
			return;
		String formatted = (ItemComposition.sanitizeName(name,
				SpawnConfig.nameRules, 294565805));
		if (null == formatted)
			return;
		for (int index = 0; index < 344383363 * client.friendCount; index++) {
			String otherName = (client.friends[index].name);
			String otherFormatted = (ItemComposition.sanitizeName(otherName,
					SpawnConfig.nameRules, 294565805));
			if (ClientTask.namesMatch(name, formatted, otherName, otherFormatted,
					-98158391)) {
				// The count is lowered before the shift, so the shift loop stops at the new bound
				// while it moves each later friend down one slot over the removed one.
				client.friendCount -= 2016323371;
				for (int j = index; (j < 344383363 * client.friendCount); j++)
					client.friends[j] = (client.friends[1
							+ j]);
				client.friendListCycle = (client.cycle
						* (1093416437));
				PacketSender activeView = ResourceEntry.getActiveView((byte) 69);
				SceneBuilder packet = PacketFactory
						.createStateNode(
								OpcodeTable.REMOVE_FRIEND,
								activeView.outKeys, 852043838);
				// The packet carries the encodedLength value as one byte and then the name as a C
				// string; the raw name is sent, not its sanitized form.
				packet.buffer
						.writeByte(
								(ModelCache2
										.encodedLength(name, (byte) -23))
										,
								(byte) -61);
				packet.buffer
						.writeCString(name, -1054474757);
				activeView.queuePacket(packet, (byte) 52);
				// Only the first matching friend is removed and reported.
				break;
			}
		}
	}
}
