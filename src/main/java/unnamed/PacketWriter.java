/*
 * Queues outgoing packets and writes them to a stream in batches, while a low-priority daemon
 * thread started by the constructor is kept told which host is current. enqueuePacket appends a
 * packet and adds its length to pendingBytes. The flush methods drain that queue into outBuffer
 * until the next packet would not fit, write the buffer in one call, and add the written bytes to
 * a window; the byte-rate methods fold that window into lastBytesSent every 50 loop cycles.
 * connect and the close methods set or clear the stream and pass the host or null to hostPinger.
 * The static helpers push values onto script stacks, decode an entry by its leading kind byte,
 * reorder child lists, and remove a friend while queuing the matching packet.
 */
package unnamed;

import java.io.IOException;

public class PacketWriter {
	/**
	 * Runs on its own daemon thread from the constructor; connect passes it the host and every
	 * disconnect or close passes null.
	 */
	HostPinger hostPinger;
	/**
	 * Null while not connected; the flush methods check it first and then write nothing.
	 */
	AbstractStream stream;
	/**
	 * Packets waiting to be written, in the order enqueuePacket appended them.
	 */
	EventDispatcher pendingPackets = new EventDispatcher();
	ConnectionType connectionType;
	/**
	 * Staging area each flush fills from position 0, so the bytes sent by one flush are limited by
	 * its array length.
	 */
	Buffer outBuffer;
	/**
	 * Bytes written since the last byte-rate update; that update moves it into lastBytesSent and
	 * zeroes it.
	 */
	int bytesSentWindow;
	PacketBuffer scratchBuffer;
	RandomAccessKeys spareContainer;
	ConnectionType currentType;
	int counter;
	boolean enabled;
	public RandomAccessKeys container;
	public int flushIndex;
	static final int MAX_BUFFER_SIZE = 15000;
	int bytesSentCounter;
	int lastBytesSent;
	ConnectionType nextType;
	public boolean paused;
	int lastBytesSentRate;
	/**
	 * Sum of the sizes of queued packets; it goes up in enqueuePacket, down as each packet is
	 * copied in a flush, and back to 0 when the queue is cleared.
	 */
	public int pendingBytes = 0;
	int idleCounter;
	ConnectionType altType;

	final void resetPending(int i) {
		// The queue and the byte count are cleared together so the flush guard never sees bytes
		// with no packets behind them.
		pendingPackets.removeAllNodes((byte) -64);
		pendingBytes = 0;
	}

	final void clearPendingQueue() {
		pendingPackets.removeAllNodes((byte) -64);
		pendingBytes = 0;
	}

	public final void enqueuePacket(SceneBuilder packet, byte b) {
		// Sizes, offsets and counters in this class are read and written through fixed constant
		// multipliers, and each field uses the same constants everywhere, so new code touching
		// them must reuse those constants.
		pendingPackets.linkLast(packet, (byte) 3);
		// The size must be taken from the write offset before the offset is reset, since that
		// offset is how many bytes the packet holds.
		packet.size = 2015773437 * packet.buffer.offset;
		// Rewinds the packet buffer so it starts from 0 again.
		packet.buffer.offset = 0;
		pendingBytes += packet.size * -445089283;
	}

	/* Copies queued packets into the output buffer while they fit, then writes it to the stream. */
	public final void flushPackets(int i) throws IOException {
		// Does nothing without a stream or with nothing pending, so a flush before connect is
		// harmless and leaves the queue as it is.
		if (stream != null && pendingBytes * 1104610365 > 0) {
			// Each flush overwrites the staging buffer from the start rather than appending to an
			// earlier batch.
			outBuffer.position = 0;
			while (true) {
				SceneBuilder sub = (SceneBuilder) pendingPackets
						.takeNextNode((short) 13932);
				// Ends the batch when the queue is empty or the next packet is larger than the
				// space left; that packet is not copied in this flush.
				if (sub == null
						|| 1075316041 * sub.size > outBuffer.data.length
								- outBuffer.position * -1980757211)
					break;
				// Only the first size bytes of the packet buffer are copied, the length recorded
				// by enqueuePacket.
				outBuffer.putBytes(sub.buffer.data, 0,
						1075316041 * sub.size, (byte) 0);
				pendingBytes -= -445089283 * sub.size;
				// After copying, the packet is unlinked, its buffer released and the node
				// recycled, so it must not be used again.
				sub.removeFromList((short) -22706);
				sub.buffer
						.releaseWithHint(1952738772);
				sub.recycle((byte) 66);
			}
			// The whole batch goes out in one write; an IOException here leaves the byte window
			// unchanged.
			stream.writeFully(outBuffer.data, 0, -1980757211
					* outBuffer.position, -1976252528);
			bytesSentWindow += outBuffer.position * -998800709;
			flushIndex = 0;
		}
	}

	/**
	 * The host and port are not stored here; only the host goes to hostPinger, and port is unused.
	 */
	void connect(AbstractStream stream, String host, int port) {
		this.stream = stream;
		hostPinger.applyHost(host, (byte) 7);
	}

	void disconnect(int i) {
		if (null != stream) {
			// Called on the stream before the reference is dropped; the close methods without this
			// call simply drop it.
			stream.skipBytes(-1258051617);
			this.stream = null;
		}
		// Passed null whether or not a stream was open.
		hostPinger.applyHost(null, (byte)9);
	}

	void closeStream(int i) {
		stream = null;
		hostPinger.applyHost(null, (byte) 84);
	}

	void closeStreamNow() {
		stream = null;
		hostPinger.applyHost(null, (byte) 107);
	}

	/**
	 * Runs once every 50 loop cycles, based on client.loopCycle, so lastBytesSent holds the bytes
	 * flushed in the latest 50-cycle window; for example 700 bytes over that window gives 700, and
	 * the window restarts at 0.
	 */
	void updateByteRate(int i) {
		if (0 == client.loopCycle % 50) {
			lastBytesSent = 701184003 * bytesSentWindow;
			bytesSentWindow = 0;
			lastBytesSentRate = bytesSentCounter * 631452859;
			bytesSentCounter = 0;
		}
	}

	final void clearQueueAndCount() {
		pendingPackets.removeAllNodes((byte) -64);
		pendingBytes = 0;
	}

	/**
	 * Same batching as flushPackets: fill outBuffer from the queue until a packet does not fit,
	 * then write it and count the bytes.
	 */
	public final void flushPacketsAlt() throws IOException {
		if (stream != null && pendingBytes * 1104610365 > 0) {
			outBuffer.position = 0;
			while (true) {
				SceneBuilder sub = (SceneBuilder) pendingPackets
						.takeNextNode((short) -14742);
				if (sub == null
						|| 1075316041 * sub.size > outBuffer.data.length
								- outBuffer.position * -1980757211)
					break;
				outBuffer.putBytes(sub.buffer.data, 0,
						1075316041 * sub.size, (byte) 0);
				pendingBytes -= -445089283 * sub.size;
				sub.removeFromList((short) -17804);
				sub.buffer.releaseWithHint(1390704428);
				sub.recycle((byte) 63);
			}
			stream.writeFully(outBuffer.data, 0, -1980757211
					* outBuffer.position, -884407973);
			bytesSentWindow += outBuffer.position * -998800709;
			flushIndex = 0;
		}
	}

	/**
	 * Same batching as flushPackets, with its own hint values passed to the helpers.
	 */
	public final void flushPacketsSecond() throws IOException {
		if (stream != null && pendingBytes * 1104610365 > 0) {
			outBuffer.position = 0;
			while (true) {
				SceneBuilder sub = (SceneBuilder) pendingPackets
						.takeNextNode((short) -16905);
				if (sub == null
						|| 1075316041 * sub.size > outBuffer.data.length
								- outBuffer.position * -1980757211)
					break;
				outBuffer.putBytes(sub.buffer.data, 0,
						1075316041 * sub.size, (byte) 0);
				pendingBytes -= -445089283 * sub.size;
				sub.removeFromList((short) -2119);
				sub.buffer.releaseWithHint(310086128);
				sub.recycle((byte) 81);
			}
			stream.writeFully(outBuffer.data, 0, -1980757211
					* outBuffer.position, -841647607);
			bytesSentWindow += outBuffer.position * -998800709;
			flushIndex = 0;
		}
	}

	public AbstractStream getStream(byte b) {
		return stream;
	}

	void updateByteRateA() {
		if (0 == client.loopCycle % 50) {
			lastBytesSent = 701184003 * bytesSentWindow;
			bytesSentWindow = 0;
			lastBytesSentRate = bytesSentCounter * 631452859;
			bytesSentCounter = 0;
		}
	}

	void updateByteRateB() {
		if (0 == client.loopCycle % 50) {
			lastBytesSent = 701184003 * bytesSentWindow;
			bytesSentWindow = 0;
			lastBytesSentRate = bytesSentCounter * 631452859;
			bytesSentCounter = 0;
		}
	}

	void disconnectAndClose() {
		if (null != stream) {
			stream.skipBytes(-930317509);
			this.stream = null;
		}
		hostPinger.applyHost(null, (byte)58);
	}

	/**
	 * Starts the pinger thread at once, so every writer owns a background thread; as a daemon it
	 * does not keep the JVM alive, and priority 1 is the lowest Java allows.
	 */
	PacketWriter() {
		// The outgoing staging buffer gets 1700 bytes, while the scratch buffer gets
		// MAX_BUFFER_SIZE, 15000.
		outBuffer = new Buffer(1700);
		scratchBuffer = new PacketBuffer(MAX_BUFFER_SIZE);
		currentType = null;
		counter = 0;
		enabled = true;
		idleCounter = 0;
		flushIndex = 0;
		paused = false;
		hostPinger = new HostPinger();
		Thread thread = new Thread(hostPinger);
		thread.setDaemon(true);
		thread.setPriority(1);
		thread.start();
	}

	void closeStreamQuiet() {
		stream = null;
		hostPinger.applyHost(null, (byte) 122);
	}

	void closeStreamAlt() {
		stream = null;
		hostPinger.applyHost(null, (byte) 73);
	}

	void closeStreamAltTwo() {
		stream = null;
		hostPinger.applyHost(null,(byte)84);
	}

	public static void noOp(boolean flag, byte b) {
	}

	/**
	 * Reads one unsigned kind byte from the buffer, then hands the rest to the matching decoder;
	 * any other kind gives null after that byte has already been consumed.
	 */
	public static DecodedEntry createPacketReader(Buffer buffer, int i) {
		EntryKind kind = EntryKindTable.forId(buffer
				.getUnsignedByte(-738085916), -1555374193);
		if (kind == EntryKind.CHUNK_RECORD)
			return ChunkStore.readRecord(buffer, -1556995586);
		if (EntryKind.FACTORY_ENTRY == kind)
			return ObjectDef.readBytePair(buffer, (byte) -2);
		if (EntryKind.ITEM_ENTRY == kind)
			return ItemLookup.decode(buffer, -93137425);
		return null;
	}

	/**
	 * Pops a component id from the int stack, looks up that component definition and pushes its
	 * name onto the object stack; the slot is chosen from the object stack size after its
	 * increment, so it writes the new top entry.
	 */
	static void pushStringField(ClientScriptState state, byte b) {
		state.objectStack[(state.objectStackSize += 1516150619) * -1930397485
				- 1] = (((ComponentDefinition) DefinitionRegistry.components
				.getDefinition(state.intStack[(state.intStackSize -= 201091009)
						* -40654783], 1241599923)).name);
	}

	/**
	 * Pushes 1 when OnlineStatus reports online and 0 otherwise, so scripts read it as an int.
	 */
	static void pushOnlineFlag(ClientScriptState state, int i) {
		state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = (
			OnlineStatus.isOnline(1555929402) ? 1 : 0);
	}

	/**
	 * Uses the secondary frame when useSecondary is set and the primary one otherwise, then pushes
	 * the resolved entry's id, or -1 when nothing is resolved.
	 */
	static final void pushFoundIndex(ClientScriptState state, byte b) {
		ScriptFrame target = state.useSecondary ? state.secondaryFrame
			: state.primaryFrame;
		ObjectDefinition targetVars = target.definition;
		ObjectDefinition found = AbstractStream
				.resolveLinkedEntry(target.table, targetVars, (byte) 0);
		state.intStack[(state.intStackSize += 201091009) * -40654783
				- 1] = found == null ? -1 : -612115075 * found.id;
	}

	/* Moves the node to the end of the ordering list it belongs to. */
	static void insertChildNode(ScriptOperand operand,
		ObjectDefinition node, int i) {
		// A null node is ignored.
		if (null != node) {
			// A childIndex of -1 marks a node with no parent; it is reordered in the operand's own
			// entry list below.
			if (741091239 * node.childIndex != -1) {
				ObjectDefinition parent = operand.getEntry(1663661803
					* node.parentId, (byte) 33);
				if (parent != null) {
					// While orderedChildren is the same array as children, reordering in place
					// would change children too, so a separate array is built first.
					if (parent.children == parent.orderedChildren) {
						parent.orderedChildren = (new ObjectDefinition[parent
								.children.length]);
						// Example: children A,B,C,D with node B at childIndex 1 gives A copied to
						// slot 0, C and D to slots 1 and 2, and B last, giving A,C,D,B; this
						// relies on childIndex being the node's real slot in children.
						parent.orderedChildren[(parent.orderedChildren.length - 1)] = node;
						ArrayUtil.copyObjects(parent.children, 0,
							parent.orderedChildren, 0, 741091239
									* node.childIndex);
						ArrayUtil.copyObjects(parent.children,
							1 + 741091239 * node.childIndex,
							parent.orderedChildren, 741091239
									* node.childIndex,
							(parent.children.length - 741091239
									* node.childIndex) - 1);
					} else {
						// A separate ordering already exists, so the node is found by identity and
						// moved to the end in place.
						int index = 0;
						ObjectDefinition[] ordered = (parent.orderedChildren);
						while (index < ordered.length
								&& node != ordered[index])
							index++;
						// A node not in the ordering leaves it unchanged.
						if (index >= ordered.length)
							return;
						// Shifts every entry after the node one slot left, closing its gap before
						// it is placed last.
						ArrayUtil.copyObjects(ordered, 1 + index,
							ordered, index,
							ordered.length - index - 1);
						ordered[(parent.orderedChildren.length - 1)]
								= node;
					}
				}
			} else {
				// Top-level nodes are moved within the array the operand returns, which is changed
				// in place.
				ObjectDefinition[] cs = operand.getMutableEntries(1461135986);
				int index;
				for (index = 0; index < cs.length && node != cs[index]; index++) {
				}
				if (index >= cs.length)
					return;
				ArrayUtil.copyObjects(cs, index + 1, cs, index,
					cs.length - index - 1);
				cs[cs.length - 1] = node;
			}
		}
	}

	/**
	 * Builds a new array on each call holding STATE_0 to STATE_179 in index order, so element n is
	 * STATE_n; callers may change it without affecting others.
	 */
	public static ConnectionType[] getStateValues(int i) {
		return (
			new ConnectionType[] { ConnectionType.STATE_0,
				ConnectionType.STATE_1,
				ConnectionType.STATE_2,
				ConnectionType.STATE_3,
				ConnectionType.STATE_4,
				ConnectionType.STATE_5,
				ConnectionType.STATE_6,
				ConnectionType.STATE_7,
				ConnectionType.STATE_8,
				ConnectionType.STATE_9,
				ConnectionType.STATE_10,
				ConnectionType.STATE_11,
				ConnectionType.STATE_12,
				ConnectionType.STATE_13,
				ConnectionType.STATE_14,
				ConnectionType.STATE_15,
				ConnectionType.STATE_16,
				ConnectionType.STATE_17,
				ConnectionType.STATE_18,
				ConnectionType.STATE_19,
				ConnectionType.STATE_20,
				ConnectionType.STATE_21,
				ConnectionType.STATE_22,
				ConnectionType.STATE_23,
				ConnectionType.STATE_24,
				ConnectionType.STATE_25,
				ConnectionType.STATE_26,
				ConnectionType.STATE_27,
				ConnectionType.STATE_28,
				ConnectionType.STATE_29,
				ConnectionType.STATE_30,
				ConnectionType.STATE_31,
				ConnectionType.STATE_32,
				ConnectionType.STATE_33,
				ConnectionType.STATE_34,
				ConnectionType.STATE_35,
				ConnectionType.STATE_36,
				ConnectionType.STATE_37,
				ConnectionType.STATE_38,
				ConnectionType.STATE_39,
				ConnectionType.STATE_40,
				ConnectionType.STATE_41,
				ConnectionType.STATE_42,
				ConnectionType.STATE_43,
				ConnectionType.STATE_44,
				ConnectionType.STATE_45,
				ConnectionType.STATE_46,
				ConnectionType.STATE_47,
				ConnectionType.STATE_48,
				ConnectionType.STATE_49,
				ConnectionType.STATE_50,
				ConnectionType.STATE_51,
				ConnectionType.STATE_52,
				ConnectionType.STATE_53,
				ConnectionType.STATE_54,
				ConnectionType.STATE_55,
				ConnectionType.STATE_56,
				ConnectionType.STATE_57,
				ConnectionType.STATE_58,
				ConnectionType.STATE_59,
				ConnectionType.STATE_60,
				ConnectionType.STATE_61,
				ConnectionType.STATE_62,
				ConnectionType.STATE_63,
				ConnectionType.STATE_64,
				ConnectionType.STATE_65,
				ConnectionType.STATE_66,
				ConnectionType.STATE_67,
				ConnectionType.STATE_68,
				ConnectionType.STATE_69,
				ConnectionType.STATE_70,
				ConnectionType.STATE_71,
				ConnectionType.STATE_72,
				ConnectionType.STATE_73,
				ConnectionType.STATE_74,
				ConnectionType.STATE_75,
				ConnectionType.STATE_76,
				ConnectionType.STATE_77,
				ConnectionType.STATE_78,
				ConnectionType.STATE_79,
				ConnectionType.STATE_80,
				ConnectionType.STATE_81,
				ConnectionType.STATE_82,
				ConnectionType.STATE_83,
				ConnectionType.STATE_84,
				ConnectionType.STATE_85,
				ConnectionType.STATE_86,
				ConnectionType.STATE_87,
				ConnectionType.STATE_88,
				ConnectionType.STATE_89,
				ConnectionType.STATE_90,
				ConnectionType.STATE_91,
				ConnectionType.STATE_92,
				ConnectionType.STATE_93,
				ConnectionType.STATE_94,
				ConnectionType.STATE_95,
				ConnectionType.STATE_96,
				ConnectionType.STATE_97,
				ConnectionType.STATE_98,
				ConnectionType.STATE_99,
				ConnectionType.STATE_100,
				ConnectionType.STATE_101,
				ConnectionType.STATE_102,
				ConnectionType.STATE_103,
				ConnectionType.STATE_104,
				ConnectionType.STATE_105,
				ConnectionType.STATE_106,
				ConnectionType.STATE_107,
				ConnectionType.STATE_108,
				ConnectionType.STATE_109,
				ConnectionType.STATE_110,
				ConnectionType.STATE_111,
				ConnectionType.STATE_112,
				ConnectionType.STATE_113,
				ConnectionType.STATE_114,
				ConnectionType.STATE_115,
				ConnectionType.STATE_116,
				ConnectionType.STATE_117,
				ConnectionType.STATE_118,
				ConnectionType.STATE_119,
				ConnectionType.STATE_120,
				ConnectionType.STATE_121,
				ConnectionType.STATE_122,
				ConnectionType.STATE_123,
				ConnectionType.STATE_124,
				ConnectionType.STATE_125,
				ConnectionType.STATE_126,
				ConnectionType.STATE_127,
				ConnectionType.STATE_128,
				ConnectionType.STATE_129,
				ConnectionType.STATE_130,
				ConnectionType.STATE_131,
				ConnectionType.STATE_132,
				ConnectionType.STATE_133,
				ConnectionType.STATE_134,
				ConnectionType.STATE_135,
				ConnectionType.STATE_136,
				ConnectionType.STATE_137,
				ConnectionType.STATE_138,
				ConnectionType.STATE_139,
				ConnectionType.STATE_140,
				ConnectionType.STATE_141,
				ConnectionType.STATE_142,
				ConnectionType.STATE_143,
				ConnectionType.STATE_144,
				ConnectionType.STATE_145,
				ConnectionType.STATE_146,
				ConnectionType.STATE_147,
				ConnectionType.STATE_148,
				ConnectionType.STATE_149,
				ConnectionType.STATE_150,
				ConnectionType.STATE_151,
				ConnectionType.STATE_152,
				ConnectionType.STATE_153,
				ConnectionType.STATE_154,
				ConnectionType.STATE_155,
				ConnectionType.STATE_156,
				ConnectionType.STATE_157,
				ConnectionType.STATE_158,
				ConnectionType.STATE_159,
				ConnectionType.STATE_160,
				ConnectionType.STATE_161,
				ConnectionType.STATE_162,
				ConnectionType.STATE_163,
				ConnectionType.STATE_164,
				ConnectionType.STATE_165,
				ConnectionType.STATE_166,
				ConnectionType.STATE_167,
				ConnectionType.STATE_168,
				ConnectionType.STATE_169,
				ConnectionType.STATE_170,
				ConnectionType.STATE_171,
				ConnectionType.STATE_172,
				ConnectionType.STATE_173,
				ConnectionType.STATE_174,
				ConnectionType.STATE_175,
				ConnectionType.STATE_176,
				ConnectionType.STATE_177,
				ConnectionType.STATE_178,
				ConnectionType.STATE_179 });
	}

	public static final void removeFriendByName(String name, int i) {
		// A null name, or one sanitizeName turns into null, removes nothing and sends nothing.
		if (null == name)
			return;
		String normalizedName = ItemComposition.sanitizeName(name,
			SpawnConfig.nameFormat, 294565805);
		if (normalizedName == null)
			return;
		int index = 0;
		while (index < 344383363 * client.friendCount) {
			String friendName = client.friends[index].name;
			// Both the raw and the normalized forms of each name are passed to namesMatch, so a
			// friend can match either form.
			if (ClientTask.namesMatch(name, normalizedName, friendName,
					(ItemComposition.sanitizeName(friendName,
							SpawnConfig.nameFormat, 294565805)),
					-98158391)) {
				// Only the first match is handled: the count drops by one, later entries shift
				// down one slot, and the loop breaks.
				client.friendCount -= 2016323371;
				for (int j = index; j < (344383363
						* client.friendCount); j++)
					client.friends[j] = (
							client.friends[1 + j]);
				// Records the cycle of the change in friendListCycle.
				client.friendListCycle = 1093416437 * client.cycle;
				PacketWriter writer = ResourceEntry.getActiveView((byte) 68);
				// The packet body is the name's null-terminated length as one byte, then the name
				// as a C string.
				SceneBuilder sub = PacketAllocator.createStateNode(
					OpcodeTable.REMOVE_FRIEND, writer.container, 852043838);
				sub.buffer
						.writeByte(
							(CachedDefinitionLoader
									.getNullTerminatedLength(name, (byte) -14)),
							(byte) -9);
				sub.buffer
						.writeCString(name, -1054474757);
				// The packet is only queued here; it reaches the server when the writer is next
				// flushed.
				writer.enqueuePacket(sub, (byte) 77);
				break;
			}
			index++;
		}
	}
}
