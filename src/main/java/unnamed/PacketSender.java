/*
 * Queues outgoing packets, packs them into one output buffer and writes that buffer to the current
 * connection, while counting bytes sent and received per 50-tick period. The queue methods record
 * each packet's length in its flags and add it to queuedBytes. A flush then drains packets in
 * order until one no longer fits, writes the batch once, and releases every packet it copied. The
 * attach, detach and close methods all share the connection field, and each of them hands the host
 * string or null to the writer loop that the constructor starts on a daemon thread. Static helpers
 * push values onto a script state's stacks, read a matcher from a buffer, move a component to the
 * end of its list, and remove a name from the ignores list.
 */
package unnamed;

import java.io.IOException;

public class PacketSender {

	/**
	 * Runnable started on its own thread by the constructor; every attach, detach or close passes
	 * it the new host or null.
	 */
	HostPinger			writerLoop;
	Connection			connection;
	/**
	 * Packets waiting to be sent; the queue methods append with linkLast and the flush methods
	 * take them with takeNextNode.
	 */
	EventDispatcher			pendingPackets;
	ElementType			lastType1;
	/**
	 * Scratch buffer that flush refills from offset 0 for each batch and writes in a single call.
	 */
	PacketBuffer		outBuffer;
	int					bytesSent;
	/**
	 * Holds the packet being read; reset rewinds its offset to 0.
	 */
	BitBuffer			inBuffer;
	RandomAccessKeys	inKeys;
	ElementType			currentType;
	int					pendingLength;
	boolean				enabled;
	public RandomAccessKeys	outKeys;
	public int			ticksSinceFlush;
	/**
	 * Same value as the inBuffer capacity passed in the constructor.
	 */
	static final int	BUFFER_SIZE	= 15000;
	int					bytesReceived;
	int					sentPerPeriod;
	ElementType			lastType2;
	public boolean		failed;
	int					receivedPerPeriod;
	/**
	 * Total length of the queued packets; flush writes only while this is positive and lowers it
	 * as each packet is copied.
	 */
	public int			queuedBytes;
	int					idleCounter;
	ElementType			lastType3;

	public Connection getOutput(byte dummy) {
		try {
			return this.connection;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ac.k(" + ')');
		}
	}

	/**
	 * Closes the old connection before dropping it, so it is released rather than just forgotten;
	 * the writer loop gets null whether or not a connection existed.
	 */
	void disconnect() {
		if (null != this.connection) {
			this.connection.closeConnection(-930317509);
			this.connection = null;
		}

		this.writerLoop.applyHost(null, (byte) 58);
	}

	void closeConnection(int dummy) {
		try {
			if (null != this.connection) {
				this.connection.closeConnection(-1258051617);
				this.connection = null;
			}

			this.writerLoop.applyHost(null, (byte) 9);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ac.v(" + ')');
		}
	}

	// Every 50 ticks the byte counters are stored as per-period totals and reset.
	void rotateStats() {
		if (0 == client.tick % 50) {
			this.sentPerPeriod = 701184003 * this.bytesSent;
			this.bytesSent = 0;
			this.receivedPerPeriod = this.bytesReceived * 631452859;
			this.bytesReceived = 0;
		}

	}

	/**
	 * Replaces the connection without closing the previous one, so call disconnect or
	 * closeConnection first if one is open.
	 */
	void attach(Connection newConnection, String host, int dummy) {
		try {
			this.connection = newConnection;
			this.writerLoop.applyHost(host, (byte) 7);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ac.l(" + ')');
		}
	}

	void attachQuiet(Connection newConnection, String host) {
		this.connection = newConnection;
		this.writerLoop.applyHost(host, (byte) 96);
	}

	/**
	 * Drops the connection without closing it, unlike disconnect.
	 */
	void detach(int dummy) {
		try {
			this.connection = null;
			this.writerLoop.applyHost(null, (byte) 84);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ac.j(" + ')');
		}
	}

	void detachQuiet() {
		this.connection = null;
		this.writerLoop.applyHost(null, (byte) 107);
	}

	public static void noop(boolean flag, byte dummy) {
		try {
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ac.l(" + ')');
		}
	}

	/**
	 * Emptying the list and zeroing queuedBytes together keeps flush's positive-bytes check in
	 * step with the list.
	 */
	final void clearQueue(int dummy) {
		try {
			this.pendingPackets.removeAllNodes((byte) -64);
			this.queuedBytes = 0;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ac.p(" + ')');
		}
	}

	/**
	 * Forgets the packet being read and the last three packet types, as after a new connection.
	 */
	void reset(byte dummy) {
		// Rewinding the offset discards any partly read bytes, so the next read starts on a fresh
		// packet.
		this.inBuffer.offset = 0;
		this.currentType = null;
		this.lastType1 = null;
		this.lastType2 = null;
		this.lastType3 = null;
		this.pendingLength = 0;
		this.idleCounter = 0;
	}

	/**
	 * Drops every packet still waiting to be sent.
	 */
	void clear(byte dummy) {
		this.clearQueue(-1);
	}

	/**
	 * Drops the cipher keys of the closed session; the next login sets new ones.
	 */
	void release(int dummy) {
		this.inKeys = null;
		this.outKeys = null;
	}

	/**
	 * Call only after the packet body is written: flags takes the length that flush will later
	 * copy from buffer offset 0, the offset is rewound, and the same length is added to
	 * queuedBytes.
	 */
	public final void queuePacketAlt(SceneBuilder packet) {
		this.pendingPackets.linkLast(packet, (byte) 3);
		packet.flags = packet.buffer.offset * 2015773437;
		packet.buffer.offset = 0;
		this.queuedBytes += packet.flags * -445089283;
	}

	// Packs as many queued packets as fit into the output buffer and writes it to the connection.
	public final void flush(int dummy) throws IOException {
		try {
			// With no connection or nothing queued, nothing is written and the packets stay queued
			// for a later call.
			if (this.connection != null && this.queuedBytes * 1104610365 > 0) {
				this.outBuffer.offset = 0;

				while (true) {
					SceneBuilder packet = (SceneBuilder) this.pendingPackets.takeNextNode((short) 13932);
					// A null packet means the queue is empty. A packet larger than the space left
					// ends the batch and is neither copied nor released here. For example, with
					// 1700 bytes of space and packets of 1000, 600 and 200 bytes, the first two
					// fill 1600 bytes. The third needs more than the 100 bytes left, so 1600 bytes
					// are written and the 200-byte packet waits.
					if (packet == null || 1075316041 * packet.flags > this.outBuffer.data.length - this.outBuffer.offset * -1980757211) {
						// The whole batch goes out in one write; bytesSent grows by its size and
						// ticksSinceFlush restarts at 0.
						this.connection.writeBuffer(this.outBuffer.data, 0, -1980757211 * this.outBuffer.offset, -1976252528);
						this.bytesSent += this.outBuffer.offset * -998800709;
						this.ticksSinceFlush = 0;
						break;
					}

					// After copying, the packet's length comes off queuedBytes, and the packet is
					// unlinked and released along with its buffer, so it is sent only once.
					this.outBuffer.writeByteArray(packet.buffer.data, 0, packet.flags * 1075316041, (byte) 0);
					this.queuedBytes -= packet.flags * -445089283;
					packet.removeFromList((short) -22706);
					packet.buffer.release3(1952738772);
					packet.release((byte) 66);
				}
			}

		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ac.e(" + ')');
		}
	}

	PacketSender() {
		try {
			this.pendingPackets = new EventDispatcher();
			this.queuedBytes = 0;
			// Output buffer holds a batch; the 15000-byte input buffer must fit the largest
			// incoming packet.
			this.outBuffer = new PacketBuffer(1700);
			this.inBuffer = new BitBuffer(15000);
			this.currentType = null;
			this.pendingLength = 0;
			this.enabled = true;
			this.idleCounter = 0;
			this.ticksSinceFlush = 0;
			this.failed = false;
			this.writerLoop = new HostPinger();
			// A daemon thread does not keep the JVM running, and priority 1 equals
			// Thread.MIN_PRIORITY.
			Thread writerThread = new Thread(this.writerLoop);
			writerThread.setDaemon(true);
			writerThread.setPriority(1);
			writerThread.start();
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ac.<init>(" + ')');
		}
	}

	/**
	 * Forgets the connection without closing it and clears the writer loop's host.
	 */
	void clearConnection() {
		this.connection = null;
		this.writerLoop.applyHost(null, (byte) 122);
	}

	void clearConnectionQuiet() {
		this.connection = null;
		this.writerLoop.applyHost(null, (byte) 73);
	}

	void clearConnectionAlt() {
		this.connection = null;
		this.writerLoop.applyHost(null, (byte) 84);
	}

	public static IdMatchPredicate readMatcher(PacketBuffer buffer, int dummy) {
		try {
			// The first unsigned byte selects a CodecType by index. Each of the three known types
			// reads the rest of the buffer with its own reader. Any other result returns null with
			// only that one byte consumed.
			CodecType codecType = (CodecType) IndexedLookup.findByIndex(BufferReader.getCodecTypeValues(-1555374193), buffer.readUnsignedByte(-738085916), -1555374193);
			if (codecType == CodecType.PRIMARY) {
				return DataSource.readHeader(buffer, -1556995586);
			} else if (CodecType.SECONDARY == codecType) {
				return ObjectDef.readBytePair(buffer, (byte) -2);
			} else if (CodecType.TERTIARY == codecType) {
				return FrameWidget.readIntArray(buffer, -93137425);
			} else {
				return null;
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ac.p(" + ')');
		}
	}

	/**
	 * Same queuing as queuePacketAlt, with runtime errors wrapped by ErrorReporter.
	 */
	public final void queuePacket(SceneBuilder packet, byte dummy) {
		try {
			this.pendingPackets.linkLast(packet, (byte) 3);
			packet.flags = packet.buffer.offset * 2015773437;
			packet.buffer.offset = 0;
			this.queuedBytes += packet.flags * -445089283;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ac.a(" + ')');
		}
	}

	public Connection getConnection() {
		return this.connection;
	}

	static void pushTitle(ClientScriptState state, byte dummy) {
		try {
			// Pops an id off the int stack, fetches its ConfigDefinition through the loader and
			// pushes its title onto the object stack.
			state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = ((ConfigDefinition) SwitchState.loader
					.getRecord(state.intStack[(state.intStackSize -= 201091009) * -40654783], 1241599923)).title;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ac.e(" + ')');
		}
	}

	static void pushAvailable(ClientScriptState state, int dummy) {
		try {
			// Pushes 1 when DefaultConnectionFactory reports available, otherwise 0.
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = DefaultConnectionFactory.isAvailable(1555929402)
					? 1 : 0;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ac.as(" + ')');
		}
	}

	static final void pushObjectId(ClientScriptState state, byte dummy) {
		try {
			// useSecondary picks which frame's definition and table are resolved.
			ScriptFrame frame = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
			ObjectDefinition target = frame.definition;
			ObjectDefinition found = Connection.resolveDefinition(frame.table, target, (byte) 0);
			// Pushes the resolved definition's id, or -1 when resolution returns null.
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = null == found ? -1 : found.id * -612115075;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ac.pr(" + ')');
		}
	}

	/**
	 * Moves a child to the last slot of its list and keeps the other entries in their order. For
	 * example, children [A,B,C,D] with B at childIndex 1 become [A,C,D,B]. A null child, a missing
	 * parent or a child not found in the list leaves everything unchanged.
	 */
	static void linkChild(ComponentTable table, ObjectDefinition child, int dummy) {
		try {
			if (null != child) {
				if (741091239 * child.childIndex != -1) {
					ObjectDefinition parent = table.getComponentChecked(1663661803 * child.parentId, (byte) 33);
					if (parent != null) {
						int index;
						ObjectDefinition[] children;
						// While createdChildren is still the same array as children, a new array
						// is built, so the reorder never alters children itself.
						if (parent.children == parent.createdChildren) {
							parent.createdChildren = new ObjectDefinition[parent.children.length];
							parent.createdChildren[parent.createdChildren.length - 1] = child;
							// Copies the entries before childIndex, then the entries after it
							// shifted one slot left, which fills every slot except the last one
							// that already holds the child.
							ArrayUtil.copyObjects(parent.children, 0, parent.createdChildren, 0, 741091239 * child.childIndex);
							ArrayUtil.copyObjects(parent.children, 741091239 * child.childIndex + 1, parent.createdChildren,
									741091239 * child.childIndex, parent.children.length - 741091239 * child.childIndex - 1);
						} else {
							index = 0;
							children = parent.createdChildren;

							// Here the child's slot is found by searching createdChildren, because
							// childIndex refers to the children array and positions may have moved
							// since.
							while (index < children.length && child != children[index]) {
								++index;
							}

							if (index < children.length) {
								ArrayUtil.copyObjects(children, index + 1, children, index, children.length - index - 1);
								children[parent.createdChildren.length - 1] = child;
							}
						}
					}
				} else {
					// With a child index of -1, the child is moved to the end of the table's
					// writable component array instead.
					ObjectDefinition[] components = table.getWritableComponents(1461135986);

					int index;
					for (index = 0; index < components.length && child != components[index]; ++index) {
					}

					if (index < components.length) {
						ArrayUtil.copyObjects(components, index + 1, components, index, components.length - index - 1);
						components[components.length - 1] = child;
					}
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ac.q(" + ')');
		}
	}

	/**
	 * Same as clearQueue without error wrapping.
	 */
	final void clearQueueAlt() {
		this.pendingPackets.removeAllNodes((byte) -64);
		this.queuedBytes = 0;
	}

	final void clearQueueCopy() {
		this.pendingPackets.removeAllNodes((byte) -64);
		this.queuedBytes = 0;
	}

	/**
	 * Same batching as flush, but runtime errors propagate without wrapping.
	 */
	public final void flushAlt() throws IOException {
		if (this.connection != null && this.queuedBytes * 1104610365 > 0) {
			this.outBuffer.offset = 0;

			while (true) {
				SceneBuilder packet = (SceneBuilder) this.pendingPackets.takeNextNode((short) -14742);
				if (packet == null || 1075316041 * packet.flags > this.outBuffer.data.length - this.outBuffer.offset * -1980757211) {
					this.connection.writeBuffer(this.outBuffer.data, 0, -1980757211 * this.outBuffer.offset, -884407973);
					this.bytesSent += this.outBuffer.offset * -998800709;
					this.ticksSinceFlush = 0;
					break;
				}

				this.outBuffer.writeByteArray(packet.buffer.data, 0, packet.flags * 1075316041, (byte) 0);
				this.queuedBytes -= packet.flags * -445089283;
				packet.removeFromList((short) -17804);
				packet.buffer.release3(1390704428);
				packet.release((byte) 63);
			}
		}

	}

	/**
	 * Same batching as flush, but runtime errors propagate without wrapping.
	 */
	public final void flushCopy() throws IOException {
		if (this.connection != null && this.queuedBytes * 1104610365 > 0) {
			this.outBuffer.offset = 0;

			while (true) {
				SceneBuilder packet = (SceneBuilder) this.pendingPackets.takeNextNode((short) -16905);
				if (packet == null || 1075316041 * packet.flags > this.outBuffer.data.length - this.outBuffer.offset * -1980757211) {
					this.connection.writeBuffer(this.outBuffer.data, 0, -1980757211 * this.outBuffer.offset, -841647607);
					this.bytesSent += this.outBuffer.offset * -998800709;
					this.ticksSinceFlush = 0;
					break;
				}

				this.outBuffer.writeByteArray(packet.buffer.data, 0, packet.flags * 1075316041, (byte) 0);
				this.queuedBytes -= packet.flags * -445089283;
				packet.removeFromList((short) -2119);
				packet.buffer.release3(310086128);
				packet.release((byte) 81);
			}
		}

	}

	/**
	 * Same 50-tick rotation as rotateStats.
	 */
	void rotateStatsCopy() {
		if (0 == client.tick % 50) {
			this.sentPerPeriod = 701184003 * this.bytesSent;
			this.bytesSent = 0;
			this.receivedPerPeriod = this.bytesReceived * 631452859;
			this.bytesReceived = 0;
		}

	}

	/**
	 * Same queuing as queuePacketAlt.
	 */
	public final void queuePacketCopy(SceneBuilder packet) {
		this.pendingPackets.linkLast(packet, (byte) 3);
		packet.flags = packet.buffer.offset * 2015773437;
		packet.buffer.offset = 0;
		this.queuedBytes += packet.flags * -445089283;
	}

	/**
	 * Same queuing as queuePacketAlt.
	 */
	public final void queuePacketDirect(SceneBuilder packet) {
		this.pendingPackets.linkLast(packet, (byte) 3);
		packet.flags = packet.buffer.offset * 2015773437;
		packet.buffer.offset = 0;
		this.queuedBytes += packet.flags * -445089283;
	}

	public static ElementType[] values(int dummy) {
		try {
			// Returns a new array on every call; position i holds Code i, for 180 entries from
			// Code0 to Code179.
			return new ElementType[] { ElementType.Code0, ElementType.Code1, ElementType.Code2, ElementType.Code3,
					ElementType.Code4, ElementType.Code5, ElementType.Code6, ElementType.Code7, ElementType.Code8,
					ElementType.Code9, ElementType.Code10, ElementType.Code11, ElementType.Code12, ElementType.Code13,
					ElementType.Code14, ElementType.Code15, ElementType.Code16, ElementType.Code17, ElementType.Code18,
					ElementType.Code19, ElementType.Code20, ElementType.Code21, ElementType.Code22, ElementType.Code23,
					ElementType.Code24, ElementType.Code25, ElementType.Code26, ElementType.Code27, ElementType.Code28,
					ElementType.Code29, ElementType.Code30, ElementType.Code31, ElementType.Code32, ElementType.Code33,
					ElementType.Code34, ElementType.Code35, ElementType.Code36, ElementType.Code37, ElementType.Code38,
					ElementType.Code39, ElementType.Code40, ElementType.Code41, ElementType.Code42, ElementType.Code43,
					ElementType.Code44, ElementType.Code45, ElementType.Code46, ElementType.Code47, ElementType.Code48,
					ElementType.Code49, ElementType.Code50, ElementType.Code51, ElementType.Code52, ElementType.Code53,
					ElementType.Code54, ElementType.Code55, ElementType.Code56, ElementType.Code57, ElementType.Code58,
					ElementType.Code59, ElementType.Code60, ElementType.Code61, ElementType.Code62, ElementType.Code63,
					ElementType.Code64, ElementType.Code65, ElementType.Code66, ElementType.Code67, ElementType.Code68,
					ElementType.Code69, ElementType.Code70, ElementType.Code71, ElementType.Code72, ElementType.Code73,
					ElementType.Code74, ElementType.Code75, ElementType.Code76, ElementType.Code77, ElementType.Code78,
					ElementType.Code79, ElementType.Code80, ElementType.Code81, ElementType.Code82, ElementType.Code83,
					ElementType.Code84, ElementType.Code85, ElementType.Code86, ElementType.Code87, ElementType.Code88,
					ElementType.Code89, ElementType.Code90, ElementType.Code91, ElementType.Code92, ElementType.Code93,
					ElementType.Code94, ElementType.Code95, ElementType.Code96, ElementType.Code97, ElementType.Code98,
					ElementType.Code99, ElementType.Code100, ElementType.Code101, ElementType.Code102,
					ElementType.Code103, ElementType.Code104, ElementType.Code105, ElementType.Code106,
					ElementType.Code107, ElementType.Code108, ElementType.Code109, ElementType.Code110,
					ElementType.Code111, ElementType.Code112, ElementType.Code113, ElementType.Code114,
					ElementType.Code115, ElementType.Code116, ElementType.Code117, ElementType.Code118,
					ElementType.Code119, ElementType.Code120, ElementType.Code121, ElementType.Code122,
					ElementType.Code123, ElementType.Code124, ElementType.Code125, ElementType.Code126,
					ElementType.Code127, ElementType.Code128, ElementType.Code129, ElementType.Code130,
					ElementType.Code131, ElementType.Code132, ElementType.Code133, ElementType.Code134,
					ElementType.Code135, ElementType.Code136, ElementType.Code137, ElementType.Code138,
					ElementType.Code139, ElementType.Code140, ElementType.Code141, ElementType.Code142,
					ElementType.Code143, ElementType.Code144, ElementType.Code145, ElementType.Code146,
					ElementType.Code147, ElementType.Code148, ElementType.Code149, ElementType.Code150,
					ElementType.Code151, ElementType.Code152, ElementType.Code153, ElementType.Code154,
					ElementType.Code155, ElementType.Code156, ElementType.Code157, ElementType.Code158,
					ElementType.Code159, ElementType.Code160, ElementType.Code161, ElementType.Code162,
					ElementType.Code163, ElementType.Code164, ElementType.Code165, ElementType.Code166,
					ElementType.Code167, ElementType.Code168, ElementType.Code169, ElementType.Code170,
					ElementType.Code171, ElementType.Code172, ElementType.Code173, ElementType.Code174,
					ElementType.Code175, ElementType.Code176, ElementType.Code177, ElementType.Code178,
					ElementType.Code179 };
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ac.p(" + ')');
		}
	}

	public static final void removeFriend(String name, int dummy) {
		try {
			// A null name, or one that sanitizes to null, changes nothing.
			if (null != name) {
				String cleanName = ItemComposition.sanitizeName(name, StateInit.codecTable, 294565805);
				if (cleanName != null) {
					for (int i = 0; i < 1927772793 * client.ignoreCount; ++i) {
						String entryName = client.ignores[i].name;
						// Both names are sanitized the same way, so matchesKey compares like with
						// like.
						String cleanEntryName = ItemComposition.sanitizeName(entryName, StateInit.codecTable, 294565805);
						if (BaseWidget.matchesKey(name, cleanName, entryName, cleanEntryName, -98158391)) {
							// The count is lowered before the shift, so the loop below stops
							// before the old last index.
							client.ignoreCount -= -1077817399;

							// Shifts each later entry down one slot to close the gap, keeping the
							// remaining order.
							for (int j = i; j < 1927772793 * client.ignoreCount; ++j) {
								client.ignores[j] = client.ignores[j + 1];
							}

							client.friendListCycle = 1093416437 * client.cycle;
							// The packet goes to the active view's sender, which need not be this
							// instance because the method is static.
							PacketSender sender = ResourceEntry.getActiveView((byte) 68);
							SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind43, sender.outKeys,
									852043838);
							// The payload is an encoded-length byte followed by the original,
							// unsanitized name as a C string.
							packet.buffer.writeByte(ModelCache2.encodedLength(name, (byte) -14), (byte) -9);
							packet.buffer.writeCString(name, -1054474757);
							sender.queuePacket(packet, (byte) 77);
							// Only the first matching entry is removed and sent.
							break;
						}
					}

				}
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ac.mw(" + ')');
		}
	}

	void updateStats(int dummy) {
		try {
			// At tick 100 the totals are stored and reset; at tick 101 nothing changes and the
			// counters keep growing until the next multiple of 50.
			if (0 == client.tick % 50) {
				this.sentPerPeriod = 701184003 * this.bytesSent;
				this.bytesSent = 0;
				this.receivedPerPeriod = this.bytesReceived * 631452859;
				this.bytesReceived = 0;
			}

		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ac.o(" + ')');
		}
	}

}
