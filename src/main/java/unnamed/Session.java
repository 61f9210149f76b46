/*
 * Static-only holder of session state; the constructor throws. Its helpers leave the current game
 * mode, look up the local entity and reset model detail.
 */
package unnamed;

import java.util.ArrayList;

public final class Session {

	static int usedStateCount;
	/**
	 * Script states handed out by FrameKind.acquireFrame; usedStateCount of them are in use.
	 */
	static ArrayList statePool = new ArrayList();
	static int lastState = 0;
	static int[] counters = new int[3];
	public static ClientEvents cache = new ClientEvents(4);
	static final int MAX_A = 2000000;
	static Vector3[] vectors = new Vector3[2];
	static boolean active = false;
	static final int MAX_B = 200000;
	static String pendingName = null;
	public static ObjectDefinitionList objectDefinitions;
	static ArrayList pending = new ArrayList();
	static int activeIndex = 0;

	Session() throws Throwable {
		throw new Error();
	}

	public static void sendRelogPacket(boolean full, int b) {
		// gameMode is set to 0 below, and 0 times the multiplier is 0, so a repeated call returns
		// here and sends nothing.
		if (0 == client.gameMode * 1947779665 || 1 == client.gameMode * 1947779665) {
			return;
		}
		// Only a non-full exit signals each widget and replays the saved track.
		if (!full) {
			if (null != GameState2.widgets) {
				BaseWidget[] tasks = GameState2.widgets;
				for (int i = 0; i < tasks.length; i++) {
					tasks[i].onSignal(-339401123);
				}
			}
			if (GameState2.savedTrack * 588649451 != -1) {
				EntryCache.sharedBuffer.spawnDefault(GameState2.savedTrack * 588649451, 255, (byte) 111);
			}
		}
		client.gameMode = 0;
		BufferHolder.pending = null;
		client.targetModeActive = false;
		if (GameState2.loadedId * 454426971 > 0) {
			ActionHandler.queueAction(ComponentKind.activeComponent, 454426971 * GameState2.loadedId, -1, 2072102658);
		}
		ComponentKind.resetPlayerState(-717835960);
		// The TOGGLE packet goes out after the local state is reset. It carries 1 for a full exit
		// and 0 otherwise.
		SceneBuilder output = StreamLoaderFactory.createStreamBuffer(PacketType.TOGGLE, client.connection.outKeys, 852043838);
		output.buffer.writeByte(full ? 1 : 0, (byte) -9);
		client.connection.queuePacket(output, (byte) 93);
	}

	public static ActorFlagsEntry getCurrentLocalEntity(int b) {
		return ConfigDecoder.getObject(-12846323 * LayoutState.pendingEntry.worldId, (byte) 27);
	}

	public static void setTimeoutAndClear(int ms, int b) {
		client.modelDetail = -769015435 * ms;
		ObjectDefinition.sceneModelCache.clearAll(1184602181);
	}

}
