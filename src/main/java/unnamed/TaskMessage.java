/*
 * Builds and queues an outgoing Kind90 packet carrying a mode index, a text, a level, the platform
 * string and an optional detail. The constructor captures the fields and turns a Throwable into
 * its message. Each of the three Channel methods, write, open and reset, lays out the same bytes
 * from those fields and hands the packet to client.connection.queuePacket. Only write rethrows a
 * RuntimeException through ErrorReporter. The file also holds unrelated static script handlers and
 * a pass over the move-request lists.
 */
package unnamed;

public class TaskMessage implements Channel
{
	/**
	 * Held as the constructor's level times 1451988803; the packet writers send level *
	 * -233099925.
	 */
	final int level;
	final Mode mode;
	final String text;
	final String detail;

	@Override
	public void write(int dummy)
	{
		try {
			SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind90, client.connection.outKeys, 852043838);
			// Moves the offset past one slot ahead of the body and keeps the scaled offset as
			// start. The value writeSmallByte writes at the end is the scaled final offset minus
			// this start.
			int start = (packet.buffer.offset += 850991277) * -1980757211;

			packet.buffer.writeByte(mode.getIndex(), (byte) 65);
			packet.buffer.writeCString(text, -1054474757);
			packet.buffer.writeIntLE(level * -233099925, 1446325676);
			packet.buffer.writeCString(PlatformInfo.platformString, -1054474757);

			// A flag byte tells whether a detail string follows: 1 followed by the detail, or 0
			// with nothing after it.
			if (null != detail) {
				packet.buffer.writeByte(1, (byte) 7);

				String shortDetail = detail;
				// The detail is cut to its first 100 characters. A 250-character message sends
				// characters 0 to 99, and one of exactly 100 characters is sent whole.
				if (detail.length() > 100)
					shortDetail = detail.substring(0, 100);

				packet.buffer.writeCString(shortDetail, -1054474757);
			} else {
				packet.buffer.writeByte(0, (byte) 4);
			}

			// Written last because its value depends on how many bytes the text, platform and
			// detail strings took.
			packet.buffer.writeSmallByte(-1980757211 * packet.buffer.offset - start, -1380164694);
			client.connection.queuePacket(packet, (byte) 88);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "tr.p(" + ')');
		}
	}

	@Override
	public void open()
	{
		// Lays out the same packet as write, but a RuntimeException here is not wrapped.
		SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind90, client.connection.outKeys, 852043838);
		int start = (packet.buffer.offset += 850991277) * -1980757211;

		packet.buffer.writeByte(mode.getIndex(), (byte) 49);
		packet.buffer.writeCString(text, -1054474757);
		packet.buffer.writeIntLE(level * -233099925, 330702459);
		packet.buffer.writeCString(PlatformInfo.platformString, -1054474757);

		if (null != detail) {
			packet.buffer.writeByte(1, (byte) 13);

			String shortDetail = detail;
			if (detail.length() > 100)
				shortDetail = detail.substring(0, 100);

			packet.buffer.writeCString(shortDetail, -1054474757);
		} else {
			packet.buffer.writeByte(0, (byte) 112);
		}

		packet.buffer.writeSmallByte(-1980757211 * packet.buffer.offset - start, -2034872368);
		client.connection.queuePacket(packet, (byte) 55);
	}

	TaskMessage(Mode mode, String text, int level, Throwable cause)
	{
		try {
			this.mode = mode;
			this.text = text;
			this.level = level * 1451988803;
			// A null cause leaves detail null, and so does a cause whose getMessage returns null.
			// In either case the packet carries the 0 flag and no detail string.
			detail = null != cause ? cause.getMessage() : null;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "tr.<init>(" + ')');
		}
	}

	@Override
	public void reset()
	{
		// Same bytes again as write and open, with no wrapping of a RuntimeException.
		SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind90, client.connection.outKeys, 852043838);
		int start = (packet.buffer.offset += 850991277) * -1980757211;

		packet.buffer.writeByte(mode.getIndex(), (byte) -13);
		packet.buffer.writeCString(text, -1054474757);
		packet.buffer.writeIntLE(level * -233099925, -1086439283);
		packet.buffer.writeCString(PlatformInfo.platformString, -1054474757);

		if (null != detail) {
			packet.buffer.writeByte(1, (byte) 73);

			String shortDetail = detail;
			if (detail.length() > 100)
				shortDetail = detail.substring(0, 100);

			packet.buffer.writeCString(shortDetail, -1054474757);
		} else {
			packet.buffer.writeByte(0, (byte) -46);
		}

		packet.buffer.writeSmallByte(-1980757211 * packet.buffer.offset - start, -814797552);
		client.connection.queuePacket(packet, (byte) 122);
	}

	static final void applyZoomSetting(ClientScriptState script, int dummy)
	{
		try {
			ActionHandler.setDefaultSpeed(-1113711153 * AudioOptions.defaultLevelRaw, 1588109682);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "tr.aws(" + ')');
		}
	}

	static final void pushClipMask(ClientScriptState script, int dummy)
	{
		try {
			// Pops an item id and casts its FileCache.lookup record to ItemComposition. If
			// getRecord returns null, reading wearPos throws a NullPointerException, which is
			// rethrown via ErrorReporter.
			int id = script.intStack[(script.intStackSize -= 201091009) * -40654783];
			ItemComposition def = (ItemComposition) FileCache.lookup.getRecord(id, 570016923);

			// wearPos is pushed into the slot the id came from, so the stack depth ends where it
			// started.
			script.intStack[(script.intStackSize += 201091009) * -40654783 - 1] = def.wearPos * -1930684931;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "tr.aeg(" + ')');
		}
	}

	public static final void processRequests(byte dummy)
	{
		try {
			// Live primary requests are marked dirty and passed to loadCurrentState only when their
			// tile is inside the grid bounds. Removed requests on either list are unlinked instead.
			// Secondary requests are only marked, never moved here.
			for (MoveRequest request = (MoveRequest) MoveRequest.primaryList.takeNextNode((short) 12856); request != null; request = (MoveRequest) MoveRequest.primaryList.pollCursor((byte) 11))
				if (!request.removed) {
					// Every live request is marked dirty, whether or not its tile is inside the
					// grid.
					request.dirty = true;

					// Bounds are half-open. On a world 64 wide, tileX 0 to 63 passes, while 64 or
					// -1 leaves the request only marked dirty.
					if (1907147963 * request.tileX >= 0 && 1228443601 * request.tileY >= 0 && 1907147963 * request.tileX < client.world.getWidth(-1015308384) && 1228443601 * request.tileY < client.world.getHeight(1862334915))
						MoveRequest.loadCurrentState(request);
				} else {
					request.unlink((short) -8740);
				}

			for (MoveRequest request = (MoveRequest) MoveRequest.secondaryList.takeNextNode((short) -29923); null != request; request = (MoveRequest) MoveRequest.secondaryList.pollCursor((byte) -12)) {
				if (!request.removed) {
					request.dirty = true;
				} else {
					request.unlink((short) -1182);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "tr.a(" + ')');
		}
	}
}
