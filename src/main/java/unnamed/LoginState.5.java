/*
 * Resets static client state at login, at session changes and on world changes, and picks which
 * login routine runs. The three login-path methods check for stored session bytes first, then a
 * login request id, and only then fall back to the username and password. resetGameState,
 * resetLoginState and resetWorldState each clear parts of the shared packetWriter and many static
 * fields on client and other classes, and finish with flushes, writes or reloads. The setSlotValue
 * methods route a status value into the lobby or game status field based on activeSlot.
 */
package unnamed;

/**
 * Holds login and session state together with the routines that reset it.
 */
public class LoginState {
	/**
	 * Multiplied by a constant and compared with 174 or 273 in the setSlotValue methods to choose
	 * which status field gets written.
	 */
	static int activeSlot;
	/**
	 * Read as a product with a constant: any product other than -1 selects the request-based login
	 * path, and resetTimers stores a fixed constant here.
	 */
	static int loginRequestId;
	static long sessionStamp;
	static PacketSender packetWriter;
	static int loginState;
	static long lastTimestamp;
	public static String password;
	public static String username;
	public static int lobbyLoginStatus;
	public static int gameLoginStatus;

	/**
	 * Checks whether a session can be resumed.
	 */
	static boolean canResumeSession2() {
		// Session bytes win over a pending request id, so credentials are used only when neither
		// is present.
		if (client.sessionBytes != null) {
			return BaseSpriteSub5.initSession((byte) 13);
		} else if (loginRequestId * -2083712809 != -1) {
			return ReflectionRegistry.tryLogin(1223135308);
		} else {
			return TextOverlayRenderer.loginWithCredentials(username, password, 1508627068);
		}
	}

	/**
	 * Resets the game state to its default values.
	 */
	static void resetGameState() {
		// Unlike resetLoginState, this also clears bufferA and counter.
		packetWriter.resetPending(-630748269);
		packetWriter.pendingNode.value = 0;
		packetWriter.bufferA = null;
		packetWriter.bufferB = null;
		packetWriter.bufferC = null;
		packetWriter.bufferD = null;
		packetWriter.counter = 0;
		packetWriter.idleCounter = 0;
		client.tickCounter = 0;
		ParticleScene.reset((byte) 0);
		ResourceEntry.clearAll((byte) -98);

		int idx;
		// Clears the full 2048-entry table, not just the slots in use.
		for (idx = 0; idx < 2048; ++idx) {
			client.actorArray[idx] = null;
		}

		client.localActor = null;

		// The bound is npcEntryCount scaled by a constant. Nodes are kept and only their actor's
		// lastUpdateTime is overwritten, so each nodeArray entry in range must be non-null even
		// though its object may be null.
		for (idx = 0; idx < client.npcEntryCount * 655704257; ++idx) {
			ActorNode actor = (ActorNode) client.nodeArray[idx].object;
			if (actor != null) {
				actor.lastUpdateTime = 640021261;
			}
		}

		ScriptCallBridge.resetCalls(1287335289);
		Bzip2State.apply(ScreenSize.getCurrent((byte) 36), (byte) 52);
		LayoutDefinition.setState(8, -1975307325);

		// All 110 flags are set to true.
		for (idx = 0; idx < 110; ++idx) {
			client.boolArray[idx] = true;
		}

		// Runs after the buffers and counters are cleared, so the writer is written to in its
		// reset state.
		CachedNodeSub22.writeTo(packetWriter, -645761047);
		SlotState.pending = null;
		AudioStore.lastTime = 0L;
		ComponentTypeValues.reset(-859871053);
		AbstractConnection.current.flush((byte) -28);
	}

	static void skipUpdate(int min) {
	}

	static void skipRender(int day) {
	}

	static void skipTick(int ms) {
	}

	/**
	 * Stores the same three constants as resetCounterDefaults.
	 */
	public static final void resetCounterValues() {
		loginState = 0;
		gameLoginStatus = 1939691026;
		lobbyLoginStatus = 919291770;

	}

	/**
	 * Gets whether the session can be started.
	 */
	static boolean canStartSession() {
		if (null != client.sessionBytes) {
			return ClientInit.resumeSession((byte) 18);
		} else if (loginRequestId * -2083712809 != -1) {
			return SessionRequest.tryStart(-648629700);
		} else {
			return CredentialLogin.begin(username, password, 1134115262);
		}
	}

	/**
	 * Stores the value as error or failure code, depending on the active slot (type 1/A).
	 *
	 * @param value the value to store
	 */
	static void setSlotValueA(int value) {
		// If activeSlot matches neither value, the input is dropped and neither status changes.
		if (956873397 * activeSlot == 174) {
			lobbyLoginStatus = value * -459645885;
		} else if (273 == 956873397 * activeSlot) {
			gameLoginStatus = value * 1177638135;
		}
	}

	/**
	 * Stores the value as error or failure code, depending on the active slot (type 2/B).
	 *
	 * @param value the value to store
	 */
	static void setSlotValueB(int value) {
		// Same body as setSlotValueA, so all three variants behave identically.
		if (956873397 * activeSlot == 174) {
			lobbyLoginStatus = value * -459645885;
		} else if (273 == 956873397 * activeSlot) {
			gameLoginStatus = value * 1177638135;
		}
	}

	/**
	 * Stores the value as error or failure code, depending on the active slot (type 3/C).
	 *
	 * @param value the value to store
	 */
	static void setSlotValueC(int value) {
		if (956873397 * activeSlot == 174) {
			lobbyLoginStatus = value * -459645885;
		} else if (273 == 956873397 * activeSlot) {
			gameLoginStatus = value * 1177638135;
		}
	}

	/**
	 * Resets the login state to its default values.
	 */
	static void resetLoginState() {
		packetWriter.resetPending(1804850223);
		packetWriter.pendingNode.value = 0;
		packetWriter.bufferB = null;
		packetWriter.bufferC = null;
		packetWriter.bufferD = null;
		packetWriter.idleCounter = 0;
		client.tickCounter = 0;
		LoginCleanup.run((byte) 1);
		client.tickA = 0;
		client.tickB = 0;
		client.tickC = 0;
		client.loginName = null;
		DisplayMode2.targetFrameRate = 0;
		CacheLoader.players = null;
		FrameUtilSub6.buffer = null;
		ColourTable.buffer2 = null;
		ChannelState.reset((byte) 81);

		// Each entry gets a fresh BoundedCounter named from nameTable by its index, with position
		// and increment set to zero. The array length stays the same.
		for (int i = 0; i < ClientSettings.settingsData.counters.length; ++i) {
			BoundedCounter c = new BoundedCounter(PlayerInfo.nameTable.getName(i, -538484966), false);
			c.setPosition(0, 2079226903);
			c.setIncrement(0, 1430436113);
			ClientSettings.settingsData.counters[i] = c;
		}

		// The pool is flushed only after every counter slot has been replaced.
		ClientSettings.settingsData.counterPool.flush((byte) -127);
		SpawnSize.reset(-277137931);
		CachedNodeSub22.writeTo(packetWriter, -645761047);
	}

	public static final void resetCounterDefaults() {
		loginState = 0;
		gameLoginStatus = 1939691026;
		lobbyLoginStatus = 919291770;
	}

	static void resetPrimary() {
		CompressionUtil.resetState((byte) 57);
	}

	static void resetSecondary() {
		CompressionUtil.resetState((byte) 14);
	}

	static final void resetTimers() {
		sessionStamp = -8385976692925892423L;
		lastTimestamp = 0L;
		loginRequestId = -1688789735;
	}

	static void resetTertiary() {
		CompressionUtil.resetState((byte) -76);
	}

	static void resetWorldState() {
		// The node table is cleared only when the scaled game state equals 4.
		if (client.gameState * 487402729 == 4) {
			NodeTable.clear(229071688);
		}

		// The connection is dropped before the compression state is reset.
		client.connection.disconnect(1851008017);
		CompressionUtil.resetState((byte) -56);
		ConfigFlags.ready = true;
		SlotKind.resetCache(-2046620762);

		for (int i = 0; i < client.slots.length; ++i) {
			client.slots[i] = null;
		}

		client.sceneReady = false;
		// pick new random offsets for this world
		client.cameraJitterX = ((int) (Math.random() * 100.0D) - 50) * 264887685;
		client.cameraJitterY = ((int) (Math.random() * 110.0D) - 55) * 1429663603;
		client.cameraYawOffset = ((int) (Math.random() * 80.0D) - 40) * 135532223;
		client.minimapAngleOffset = ((int) (Math.random() * 120.0D) - 60) * -1280791189;
		client.minimapZoom = ((int) (Math.random() * 30.0D) - 20) * -451458243;
		// The raw range is -80 to 79, and the mask wraps negatives, so -1 becomes 16383. Results
		// are 0 to 79 or 16304 to 16383.
		client.randomAngle = (int) (Math.random() * 160.0D) - 80 & 16383;
		CounterRegistry.resetCounters(-1593941745);

		for (int i = 0; i < 2048; ++i) {
			client.actorArray[i] = null;
		}

		client.localActor = null;
		client.actorSlotCount = 0;
		client.npcEntryCount = 0;
		client.pendingNodes1.clear((byte) 1);
		client.pendingNodes2.removeAllNodes((byte) -64);
		client.pendingNodes3.clear((byte) 1);
		client.nodeQueue.reset(-279598121);
		client.pendingNodes4.clear((byte) 1);
		CachedNodeSub1.listA = new NodeList();
		CachedNodeSub1.listB = new NodeList();
		InterfaceState.counter = 0;
		CacheHolder2.counter = 0;
		ChatMessages.count = 0;
		DeviceOption.firstCount = 0;
		NpcUtils.count = 0;
		DeviceOption.secondCount = 0;
		client.pendingEntityCount = 0;
		ResourceProgress.retryCount = 0;
		ResourceCache2.cameraTurnMinStep = 0;
		GameState.cameraTurnSpeed = 0;
		// Loads with the old root id before it is overwritten below.
		if (client.rootInterfaceId * -1899467487 != -1) {
			Font2.load(-1899467487 * client.rootInterfaceId, (short) 16383);
		}

		// If a node is not linked to the next one, iteration restarts from the first node, and the
		// loop stops once the table is empty. Each node visited has its linked subs removed. The
		// table is then replaced with a new one.
		for (CachedNodeSub40 sub = (CachedNodeSub40) client.pendingNodes5.firstNode(
				(byte) -68); null != sub; sub = (CachedNodeSub40) client.pendingNodes5.nextInBucket(292963226)) {
			if (!sub.isLinkedToNext((byte) 4)) {
				sub = (CachedNodeSub40) client.pendingNodes5.firstNode((byte) -44);
				if (null == sub) {
					break;
				}
			}

			LongHashTable.removeLinkedSubs(sub, true, false, -1949566390);
		}

		client.rootInterfaceId = 2142284063;
		client.pendingNodes5 = new LongHashTable(8);
		ObjectFactory.initArrays(-1409524459);
		client.pendingAction = null;

		// Resets all eight string, flag and int slots, with -1 in the int slots.
		for (int i = 0; i < 8; ++i) {
			client.stringArray[i] = null;
			client.boolArray2[i] = false;
			client.intArray[i] = -1;
		}

		ScriptCallBridge.resetCalls(1961871894);
		client.needsRedraw = true;

		for (int i = 0; i < 110; ++i) {
			client.boolArray[i] = true;
		}

		// Six new ClientSlot objects replace any previous ones.
		for (int i = 0; i < 6; ++i) {
			client.clientSlots[i] = new ClientSlot();
		}
		client.settings.getProfile((byte) 125).apply(497378184);
		client.stateChanged = true;

		// One array is shared by three classes, so a write through any of them is seen by the
		// others.
		short[] ss = new short[256];
		IntHolder.sharedTable = ss;
		ObjectDefinition2.sharedTable = ss;
		ObjectDefinition5.sharedTable = ss;

		ResourceLabel.label = LanguageTable.active.getString(BaseSpriteSub4.key, 617520478);
		// Recomputes the current config using its own target and the value read from its source.
		ConfigRegistry.current
				.update(ConfigRegistry.current.target, ConfigRegistry.current.source.getValue(-1068054141), 310373551);
		client.idleTicks = 0;
		ParticleScene.reset((byte) 0);
		SlotState.pending = null;
		AudioStore.lastTime = 0L;
	}

}
