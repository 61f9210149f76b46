/*
 * Queues a one-byte Kind73 packet carrying the index of a ProtocolType. write, open and reset each
 * produce it, and only write wraps a RuntimeException through ErrorReporter. Static script
 * handlers in the file push the current frame's definition id, compare two strings, set a
 * definition's enabled flag or delegate camera work. fillTiles runs a capped flood-fill pass over
 * the world grid.
 */
package unnamed;

public class TaskSenderSource implements Channel
{
	final ProtocolType type;

	TaskSenderSource(ProtocolType type)
	{
		try {
			this.type = type;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "tq.<init>(" + ')');
		}
	}

	@Override
	public void write(int dummy)
	{
		try {
			SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind73, client.connection.outKeys, 852043838);
			packet.buffer.writeByteAdd128Alt(type.getIndex(), 429952226);
			client.connection.queuePacket(packet, (byte) 57);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "tq.p(" + ')');
		}
	}

	@Override
	public void open()
	{
		SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind73, client.connection.outKeys, 852043838);
		packet.buffer.writeByteAdd128Alt(type.getIndex(), 679774482);
		client.connection.queuePacket(packet, (byte) 114);
	}

	@Override
	public void reset()
	{
		SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind73, client.connection.outKeys, 852043838);
		packet.buffer.writeByteAdd128Alt(type.getIndex(), 1812354616);
		client.connection.queuePacket(packet, (byte) 70);
	}

	static final void pushContextValue(ClientScriptState script, byte dummy)
	{
		try {
			script.intStack[(script.intStackSize += 201091009) * -40654783 - 1] = script.primaryFrame.definition.id * -612115075;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "tq.aax(" + ')');
		}
	}

	static final void applyCameraFromScene(ClientScriptState script, byte dummy)
	{
		try {
			StackOps.applyCameraTransform(script, ScriptOps4.sceneCache, -1900070638);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "tq.alm(" + ')');
		}
	}

	static final void compareStringPair(ClientScriptState script, int dummy)
	{
		try {
			// Takes two strings off the object stack at once. The lower, earlier-pushed one is the
			// first argument to compareText, which also receives client.language, and the int
			// result is pushed. A non-String entry fails the cast and is rethrown via
			// ErrorReporter.
			script.objectStackSize -= -1262666058;
			script.intStack[(script.intStackSize += 201091009) * -40654783 - 1] = CanvasRenderer.compareText((String) script.objectStack[script.objectStackSize * -1930397485], (String) script.objectStack[1 + script.objectStackSize * -1930397485], client.language, (byte) 0);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "tq.acj(" + ')');
		}
	}

	static final void fillTiles(int dummy)
	{
		try {
			int tileCount = 0;
			EngineContext engineContext = client.world.getScene((byte) 0);

			// x is the outer loop, so the grid is visited column by column.
			for (int x = 0; x < client.world.getWidth(-1301031234); ++x)
				for (int y = 0; y < client.world.getHeight(-1653842048); ++y) {
					// tileCount counts only the calls that returned true, and each call receives
					// the current count.
					if (FloodFillTileFactory.floodFillTiles(engineContext.tiles, tileCount, x, y, true, (byte) 11))
						++tileCount;

					// Ends the whole pass once 512 successful fills are counted, even partway
					// through a column. A grid with fewer successes is walked to the end.
					if (tileCount >= 512)
						return;
				}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "tq.hf(" + ')');
		}
	}

	static final void setEnabledFlag(ObjectDefinition def, ComponentTable componentTable, ClientScriptState script, int dummy)
	{
		try {
			// Only an exact 1 enables; 0, 2 or -1 all set enabled to false. The sound slot is
			// marked after the flag is set.
			def.enabled = script.intStack[(script.intStackSize -= 201091009) * -40654783] == 1;
			CachedArchive.markSoundSlot(def, (short) 492);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "tq.cj(" + ')');
		}
	}
}
