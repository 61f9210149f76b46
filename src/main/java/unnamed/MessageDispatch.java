/*
 * Packs messages and events and hands each to ThreadedAudioOutput.addRecent, keeps a pendingTasks
 * queue that processPendingTasks writes out, and adds several script stack handlers and lookups.
 * Event messages record the frame counter and counters from SlotProgress.sharedStore and
 * IdentityWeakSet.pool at the moment of the call. Pending tasks are written only in either of two
 * game states while a connection exists; otherwise they stay queued.
 */
package unnamed;

import java.util.LinkedList;

/**
 * Thin wrappers that queue messages on pendingTasks through ThreadedAudioOutput.addRecent. Each call site passes its own byte argument.
 */
public class MessageDispatch {

	public static void reportError(Mode mode, String message, int code, Throwable error) {
		ThreadedAudioOutput.addRecent(new TaskMessage(mode, message, code, error), (byte) 126);
	}

	public static void enqueueMessage(SettingsSender msg) {
		ThreadedAudioOutput.addRecent(msg, (byte) 111);
	}

	static LinkedList pendingTasks = new LinkedList();
	static Archive loader;

	/**
	 * Always ends in an Error that the RuntimeException handler does not catch.
	 */
	MessageDispatch() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "td.<init>(" + ')');
		}
	}

	public static void reportFailure(Mode mode, String reason, int severity, Throwable originalError) {
		ThreadedAudioOutput.addRecent(new TaskMessage(mode, reason, severity, originalError), (byte) 58);
	}

	/**
	 * queueEvent and queueDelayedEvent build the same snapshot and differ only in the byte they
	 * pass on.
	 */
	public static void queueEvent(int type, int x, int y) {
		ThreadedAudioOutput.addRecent(new EventMessage(type, x, y, client.frameCounter * -967933301, 538822909 * SlotProgress.sharedStore.flags, SlotProgress.sharedStore.phase * -137229109, SlotProgress.sharedStore.totalPending(-392796773), SlotProgress.sharedStore.pendingCount(-665737537), IdentityWeakSet.pool.getPendingCount((short) 28014)),
				(byte) 23);
	}

	public static void queueDelayedEvent(int type, int x, int z) {
		ThreadedAudioOutput.addRecent(
				new EventMessage(type, x, z, client.frameCounter * -967933301, 538822909 * SlotProgress.sharedStore.flags, SlotProgress.sharedStore.phase * -137229109, SlotProgress.sharedStore.totalPending(-1027231492), SlotProgress.sharedStore.pendingCount(-665737537), IdentityWeakSet.pool.getPendingCount((short) 5779)), (byte) 79);
	}

	public static void queueIntMessage(int code) {
		ThreadedAudioOutput.addRecent(new TaskSender(code), (byte) 3);
	}

	public static void enqueueOutgoing(SettingsSender packet) {
		ThreadedAudioOutput.addRecent(packet, (byte) 64);
	}

	/**
	 * Outside the two game states, or without a connection, the queue is left as is. Draining
	 * stops at the first null from poll, which covers both an empty queue and a stored null; every
	 * other element must be a Channel or the cast throws.
	 */
	public static void processPendingTasks() {
		if (8 == 487402729 * client.gameState || 487402729 * client.gameState == 15) {
			if (null != client.connection) {
				Channel task;
				while (null != (task = (Channel) pendingTasks.poll()))
					task.write(1005032314);
			}
		}
	}

	/**
	 * Reads file index, archive id, group id and frame id from the new top; spawnSpriteB receives
	 * the frame id before the group id.
	 */
	static final void drawWidget(ClientScriptState state, byte b) {
		try {
			state.intStackSize -= 804364036;
			int fileIndex = state.intStack[-40654783 * state.intStackSize];
			int archiveId = state.intStack[-40654783 * state.intStackSize + 1];
			int groupId = state.intStack[state.intStackSize * -40654783 + 2];
			int frameId = state.intStack[3 + state.intStackSize * -40654783];
			EntryCache.sharedBuffer.spawnSpriteB(RenderMode.modeN, fileIndex, archiveId, frameId, VolumeSettings.EFFECTS.getKey(-1452554271), ScriptOpcodes.lastInstance, 0.0F, 0.0F, null, 0, 256, groupId, 1896070773);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "td.uc(" + ')');
		}
	}

	/**
	 * Pops a flag id and a value, and only a value of exactly 1 counts as true. An id that
	 * setFlagById rejects throws, and the handler wraps it.
	 */
	static final void assertFlagSet(ClientScriptState scriptstate3, int i) {
		try {
			scriptstate3.intStackSize -= 402182018;
			int flagId = (scriptstate3.intStack[(scriptstate3.intStackSize
					* -40654783)]);
			int flagValue = (scriptstate3.intStack[(-40654783 * scriptstate3.intStackSize
					+ 1)]);
			if (!CollisionSolver.setFlagById(flagId, flagValue == 1, (byte) 1))
				throw new RuntimeException();
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "td.aif(" + ')');
		}
	}

	/**
	 * Pushes the current language id without popping anything.
	 */
	static final void pushLanguageId(ClientScriptState scriptstate3, byte i) {
		try {
			scriptstate3.intStack[(scriptstate3.intStackSize += 201091009) * -40654783 - 1] = (ConfigRegistry.current.language.getLanguageId(1731040599));
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "td.apm(" + ')');
		}
	}

	/**
	 * Returns null if the list or iterator is missing or the list is empty. The first node is
	 * returned only if its definition is visible at the current position; otherwise findReadySub
	 * decides.
	 */
	public static TraceFormatter findNextTarget(byte i) {
		try {
			if (null == AudioOptions.entries || (null == AudioOptions.entityIterator))
				return null;
			// The iterator is reset on every call, so each search starts from the first entry.
			AudioOptions.entityIterator.reset(AudioOptions.entries, -2087228210);
			TraceFormatter node = ((TraceFormatter) AudioOptions.entityIterator.takeNextAt(-53546504));
			if (null == node)
				return null;
			// The definition is looked up by the node's size field times a constant.
			WorldObjectDef def = (WorldObjectDef) (AudioOptions.definitions.getRecord(
					(node.size) * 923654319, -914512341));
			if (null != def && def.visible
					&& def.isVisibleAt(AudioOptions.varLookup, AudioOptions.varResolver, 1257956502))
				return node;
			return SampleQuality.findReadySub((byte) 4);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "td.ej(" + ')');
		}
	}

	public static Facing[] getFacings(byte i) {
		try {
			return (new Facing[]{Facing.FIRST, (Facing.SECOND),
				Facing.THIRD, Facing.FOURTH, (Facing.FIFTH),
				Facing.SIXTH, Facing.SEVENTH, Facing.EIGHTH});
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "td.p(" + ')');
		}
	}
}
