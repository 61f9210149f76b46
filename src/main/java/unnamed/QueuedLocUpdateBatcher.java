/*
 * A concrete batcher whose flushes write only the update's layer after each position. It also
 * keeps a small queue, sent one update per call as a separate packet. Flushing runs when that
 * queue is non-empty or more than 2000 ms have passed since the last flushed entry, and each base
 * flush ends with sendNextBatch, which drains one queued entry.
 */
package unnamed;

import java.util.LinkedList;
import java.util.Queue;

public class QueuedLocUpdateBatcher extends LocUpdateBatcher {
	/**
	 * Bounded by addToQueue and polled from the head by sendNextBatch and sendNextQueued.
	 */
	Queue queue = new LinkedList();

	@Override
	void writeBasicUpdate(PacketBuffer buffer, LocUpdate update) {
		this.writeEntryState(buffer, (QueuedLocUpdate)update, -1289020266);
	}

	@Override
	void sendNextBatch(byte dummy) {
		QueuedLocUpdate update = (QueuedLocUpdate)this.queue.poll();
		if(update != null) {
			SceneBuilder packet = ModelCacheImpl.createStateNode(OpcodeTable.spanType, client.connection.outKeys, 852043838);
			// Packet body: a 16-bit time delta capped at 65535, the position packed as x | y<<16,
			// then one byte of rotation shifted left by one with the layer's low bit.
			packet.buffer.putShort(this.getTimeDelta(update, 65535, 65280), -1359081787);
			packet.buffer.putIntMixed(update.getOffsetAt(1636954220) | update.getValueAt(1282014226) << 16, (byte) 1);
			packet.buffer.putByte(update.getRotation((byte) 29) << 1 | update.getLayer((byte) -58) & 1, (byte) -108);
			client.connection.queuePacket(packet, (byte) 116);
			update.setValue(16711935);
		}
	}

	@Override
	boolean shouldFlush(int dummy) {
		// True while the queue holds anything or the last flushed entry is more than 2000 ms old;
		// hasQueuedWork applies the same test.
		return !this.queue.isEmpty() || -6252215905509896637L * this.lastUpdateTime < TimeSource.monotonicMillisWith(1935657773) - 2000L;
	}

	@Override
	SceneBuilder newSpanBuffer(short dummy) {
		return ModelCacheImpl.createStateNode(OpcodeTable.batchType, client.connection.outKeys, 852043838);
	}

	void writeEntryState(PacketBuffer buffer, QueuedLocUpdate update, int dummy) {
		// Writes the layer as a full byte, whereas the standalone packet keeps only its low bit.
		buffer.putByte(update.getLayer((byte) -127), (byte) -33);
	}

	@Override
	int getMaxPerFlush(int dummy) {
		// With this value the base flush's size cut-off is 245 bytes.
		return 1;
	}

	@Override
	void writeUpdate(PacketBuffer buffer, LocUpdate update, int dummy) {
		this.writeEntryState(buffer, (QueuedLocUpdate)update, -984777027);
	}

	QueuedLocUpdateBatcher() {
	}

	@Override
	SceneBuilder newMoveBuffer() {
		return ModelCacheImpl.createStateNode(OpcodeTable.batchType, client.connection.outKeys, 852043838);
	}

	@Override
	boolean hasQueuedWork() {
		return !this.queue.isEmpty() || -6252215905509896637L * this.lastUpdateTime < TimeSource.monotonicMillisWith(1847045672) - 2000L;
	}

	@Override
	SceneBuilder newBatchBuffer() {
		return ModelCacheImpl.createStateNode(OpcodeTable.batchType, client.connection.outKeys, 852043838);
	}

	@Override
	void sendNextQueued() {
		// Builds the same packet as sendNextBatch.
		QueuedLocUpdate update = (QueuedLocUpdate)this.queue.poll();
		if(update != null) {
			SceneBuilder packet = ModelCacheImpl.createStateNode(OpcodeTable.spanType, client.connection.outKeys, 852043838);
			packet.buffer.putShort(this.getTimeDelta(update, 65535, 65280), 1636096069);
			packet.buffer.putIntMixed(update.getOffsetAt(409141433) | update.getValueAt(1282014226) << 16, (byte) 1);
			packet.buffer.putByte(update.getRotation((byte) 62) << 1 | update.getLayer((byte) -112) & 1, (byte) 27);
			client.connection.queuePacket(packet, (byte) 101);
			update.setValue(16711935);
		}
	}

	@Override
	SceneBuilder newStreamBuffer() {
		return ModelCacheImpl.createStateNode(OpcodeTable.batchType, client.connection.outKeys, 852043838);
	}

	@Override
	void writeSimpleUpdate(PacketBuffer buffer, LocUpdate update) {
		this.writeEntryState(buffer, (QueuedLocUpdate)update, -667223681);
	}

	// keeps at most the ten most recent entries
	void addToQueue(QueuedLocUpdate update, int dummy) {
		this.queue.add(update);
		if(this.queue.size() > 10) {
			this.queue.poll();
		}

	}

	@Override
	int getPriority() {
		return 1;
	}

	@Override
	void writeAltUpdate(PacketBuffer buffer, LocUpdate update) {
		this.writeEntryState(buffer, (QueuedLocUpdate)update, -2146238878);
	}

	static boolean isClientBusy(int dummy) {
		// True only when the game state does not match.
		return ClientState2.matches(client.gameState * 487402729, 2008709410)?false:true;
	}
}
