/*
 * Holds the client's login and session state in static fields and offers entry points that start,
 * resume or tear down a login. The validate and restore methods first point packetWriter and
 * activeSlot at either the game connection or the lobby connection, then hand the stored session
 * token to LoginPacket.setLoginCredentials. The restore variants first load sessionToken and
 * resumeToken from client.sessionData when it is present. resetSessionState and the flush methods
 * use packetWriter, so one of those methods must have set it first.
 */
package unnamed;

public class LoginState {

    static boolean pendingFlag = false;
	/**
	 * Set by every validate and restore method: client.connection for the game,
	 * client.lobbyConnection for the lobby. It is null until one of them runs.
	 */
	static PacketSender packetWriter;
	static int activeSlot;
	/**
	 * resetSessionTokens puts back this declared value. hasActiveSession and canResumeSession
	 * compare its product with -1 to choose between a retry path and a login with username and
	 * password.
	 */
	static int loginRequestId = -1688789735;
	/**
	 * Loaded from the first little-endian long of client.sessionData. Its product with the
	 * constant is tested against -1 to build the first credential flag, and against 0 to reject a
	 * session.
	 */
	static long sessionToken = -8385976692925892423L;
	/**
	 * The flush and hasPendingCount methods act only when its product is non-zero, so the starting
	 * value 0 always reads as nothing pending.
	 */
	static int loginState = 0;
	static long resumeToken = 0L;
	public static String password = "";
	public static String username = "";
	static String sessionKey = "";
	static boolean resetPendingFlag = true;
	static int retryTicks = 0;
	static int retryCount = 0;
	/**
	 * resetSessionIds restores this value and gameLoginStatus below to their declared starting
	 * values.
	 */
	public static int lobbyLoginStatus = 919291770;
	public static int gameLoginStatus = 1939691026;
	public static int errorDetailA = -33496522;
	public static int errorDetailB = -1430458961;
	public static int errorDetailC = -53499771;
	public static int accountStatus = 0;
	public static int accountFlags = 1787585335;
	public static int accountType = -6645881;

	/**
	 * Clears the writer's buffer and packet references, the network, channel and target state,
	 * then replaces every counter entry. The player info is sent last, after all of that state is
	 * reset. It needs packetWriter to be non-null.
	 */
	static void resetSessionState() {
		packetWriter.resetPending(1973546887);
		packetWriter.buffer.position = 0;
		packetWriter.currentPacket = null;
		packetWriter.lastPacket = null;
		packetWriter.previousPacket = null;
		packetWriter.idleCounter = 0;
		client.pendingPacketCount = 0;
		NetworkState.reset((byte) 1);
		client.logoutTimer = 0;
		client.reconnectTimer = 0;
		client.pingTimer = 0;
		client.disconnectMessage = null;
		DisplayMode2.targetFrameRate = 0;
		CacheLoader.playerInfos = null;
		SceneState.currentTarget = null;
		ColourTable.selectedEntry = null;
		ChannelState.reset((byte) 120);
		// Builds one fresh counter per existing slot, each at position 0 with increment 0, so the
		// array keeps its length.
		for (int i = 0; i < ClientSettings.counters.entries.length; i++) {
			BoundedCounter c = new BoundedCounter(
					PlayerInfo.definitions.get(i, 882576858), false);
			c.setPosition(0, 2068644303);
			c.setIncrement(0, 1430436113);
			ClientSettings.counters.entries[i] = c;
		}
		// Resets the listener only after every entry has been replaced.
		ClientSettings.counters.listener.reset((byte) -120);
		SpawnSize.refresh(-277137931);
		WidgetAction.sendPlayerInfo(packetWriter, -645761047);
	}

	/**
	 * Chooses one of three paths: restore saved session data if it exists; otherwise retry when
	 * loginRequestId's product is not -1; otherwise log in with the stored password and username.
	 */
	static boolean hasActiveSession() {
		if (null != client.sessionData) {
			return ResourceLoader.restoreSavedSession((byte) 87);
		} else {
		    if (loginRequestId * -2083712809 != -1) {
				return LoginRetry.resume(1814671997);
			} else {
				return ConfigReader.login(password, username, 1134115262);
			}
		}
	}

	// Not instantiable.
	LoginState() throws Throwable {
		// Always throws, so the class is only used through its static members.
		throw new Error();
	}

	static final int codeA = 273;
	static final int codeB = 227;
	static final int codeC = 63;
	static final int codeD = 121;
	static final int codeE = 4;
	static final int codeF = 174;
	static final int codeG = 15;
	static final int codeH = 33;
	static final int codeI = 45;
	static final int codeJ = 53;
	static final int codeK = 137;
	static final int codeL = 74;
	static final int codeM = 95;
	static final int codeN = 101;
	static final int codeO = 117;
	static final int codeP = 251;
	static final int codeQ = 146;
	static final int codeR = 154;
	static final int codeS = 161;
	static final int codeT = 172;
	static final int codeU = 187;
	static final int codeV = 192;
	static final int codeW = 214;
	static final int codeX = 82;
	static final int codeY = 247;
	static final int codeZ = 236;

	static int[] slotIndexes;
	static final int codeAa = 261;

	static final int codeAb = 206;
    public static int packetLength = 0;
	 static boolean resumePending = false;
	static final int defaultCode = 0;
	static boolean accountLocked = false;
	public static int checksum = 0;
	static boolean checksumValid = false;
	static int extraCount = 0;
	public static GroupCache requirement = null;

	/**
	 * Acts only while loginState's product is non-zero. It disconnects packetWriter, resets the
	 * data loader and then picks a login message.
	 */
	public static final void flushPendingSession() {
		if (-826346875 * loginState != 0) {
			packetWriter.disconnect(1851008017);
			DataLoader.resetState(2099041094);
			ParticleEmitter.selectLoginMessage(991235872);
		}
	}

	/**
	 * Puts loginState and both login statuses back to their declared starting values.
	 */
	public static final void resetSessionIds() {
		loginState = 0;
		gameLoginStatus = 1939691026;
		lobbyLoginStatus = 919291770;
	}

	/**
	 * Uses the game connection. The first credential argument is true only when the token product
	 * equals -1.
	 */
	static boolean validateSession() {
		activeSlot = 1827976374;
		packetWriter = client.connection;
		return LoginPacket.setLoginCredentials(-1453467413436435849L * sessionToken == -1L, true, "", "", -1453467413436435849L * sessionToken);
	}

	/**
	 * Restores all three token fields to their declared starting values; resetSessionTokensCopy
	 * does the same.
	 */
	static final void resetSessionTokens() {
		sessionToken = -8385976692925892423L;
		resumeToken = 0L;
		loginRequestId = -1688789735;
	}

	static final void resetSessionTokensCopy() {
		sessionToken = -8385976692925892423L;
		resumeToken = 0L;
		loginRequestId = -1688789735;
	}

	/**
	 * All four hasPendingCount variants give the same result. Each is false when loginState is 0,
	 * because 0 times any constant is 0.
	 */
	public static final boolean hasPendingCount() {
		return loginState * -826346875 != 0;
	}

	public static final boolean hasPendingCountAlt() {
		return loginState * -826346875 != 0;
	}

	public static final boolean hasPendingCountAltTwo() {
		return loginState * -826346875 != 0;
	}

	public static final boolean hasPendingCountAltThree() {
		return loginState * -826346875 != 0;
	}

	/**
	 * Tears down the world and interface state before a new game: disconnects the game connection,
	 * clears caches, entity tables and open interfaces, randomises view offsets and reloads the
	 * locale text.
	 */
	static void resetClientForNewGame() {
		if (client.gameState * 487402729 == 4) {
			NodeTable.flush(-1286598180);
		}
		client.connection.disconnect(1851008017);
		CacheManager.clear((byte) 25);
		ConfigFlags.dirty = true;
		SlotKind.resetCache(-1875565092);
		for (int i = 0; i < client.loadedRegions.length; i++) {
			client.loadedRegions[i] = null;
		}
		client.sessionActive = false;
		// Randomised camera and minimap offsets
		client.cameraJitterX = ((int) (Math.random() * 100.0) - 50) * 264887685;
		client.cameraJitterY = ((int) (Math.random() * 110.0) - 55) * 1429663603;
		client.cameraYawOffset = ((int) (Math.random() * 80.0) - 40) * 135532223;
		client.minimapAngleOffset = ((int) (Math.random() * 120.0) - 60) * -1280791189;
		client.minimapZoom = ((int) (Math.random() * 30.0) - 20) * -451458243;
		// 0 to 159 minus 80 gives -80 to 79. The 0x3fff mask wraps negatives, so -1 becomes 16383.
		client.minimapAngle = (int) (Math.random() * 160.0) - 80 & 0x3fff;
		Vibrato.resetCounters(-1593941745);
		// Clears a fixed 2048 slots, so the players array must hold at least that many.
		for (int i = 0; i < 2048; i++) {
			client.players[i] = null;
		}
		ScriptOps4.sceneCache = null;
		client.playerCount = 0;
		client.npcCount = 0;
		client.npcTable.clear((byte) 1);
		client.npcList.removeAllNodes((byte) -64);
		client.itemTable.clear((byte) 1);
		client.effectQueue.clear(-279598121);
		client.projectileTable.clear((byte) 1);
		ListHolder.firstList = new EventDispatcher();
		ListHolder.secondList = new EventDispatcher();
		InterfaceState.openCount = 0;
		CacheHolder2.entryCount = 0;
		DateFormats.menuTextHoverColor = 0;
		DeviceOption.firstCount = 0;
		NpcUtils.npcCount = 0;
		DeviceOption.secondCount = 0;
		client.eventCount = 0;
		ResourceProgress.retryCount = 0;
		ResourceCache2.cameraTurnMinStep = 0;
		ScriptOps3.counter = 0;
		if (client.rootInterfaceId * -1899467487 != -1) {
			SceneObjectDef.clearFlagAt(-1899467487 * client.rootInterfaceId, (short) 16383);
		}
		// Whenever a node is not linked to a next one, the walk starts again from the first node
		// and stops once the table is empty. Afterwards the table is replaced with a new one of
		// size 8.
		for (OpenInterface sub = (OpenInterface) client.openInterfaces.firstNode((byte) -43); null != sub; sub = (OpenInterface) client.openInterfaces.nextInBucket(292963226)) {
			if (!sub.isLinkedToNext((byte) 4)) {
				sub = (OpenInterface) client.openInterfaces.firstNode((byte) -109);
				if (null == sub) {
					break;
				}
			}
			LongHashTable.removeLinkedSubs(sub, true, false, -1949566390);
		}
		client.rootInterfaceId = 2142284063;
		client.openInterfaces = new LongHashTable(8);
		MenuState.reset(-355093019);
		client.pendingTarget = null;
		// Each of the 8 player menu options is cleared: no text, not on top, cursor -1.
		for (int i = 0; i < 8; i++) {
			client.playerOptions[i] = null;
			client.playerOptionsOnTop[i] = false;
			client.playerOptionCursors[i] = -1;
		}
		ScriptCallBridge.reset(-1996764210);
		client.redrawAll = true;
		for (int i = 0; i < 110; i++) {
			client.dirtyRegions[i] = true;
		}
		for (int i = 0; i < 6; i++) {
			client.clientSlots[i] = new ClientSlot();
		}
		client.settings.getStore((byte) 26).reset(-1168198783);
		client.sceneReset = true;
		// One 256-element array is shared by all three holders, so a write through any one of them
		// is seen by the others.
		short[] ss = new short[256];
		IntHolder.sharedShorts = ss;
		ObjectDefinition2.sharedShorts = ss;
		ObjectDefinition5.sharedShorts = ss;
		LocaleText.text = LanguageTable.instance.get(LanguageHolder.language, 1158564547);
		// Copies the source option's current value into the target option.
		PreferencesHolder.preferences.setValue(PreferencesHolder.preferences.targetOption, PreferencesHolder.preferences.sourceOption.getValue(-1260947445), -49864291);
		client.tickCounter = 0;
		ParticleScene.reset((byte) 0);
		SlotState.current = null;
		AudioStore.lastTime = 0L;
	}

	static void resetCacheState() {
		CacheManager.clear((byte) -25);
	}

	/**
	 * Game connection variant. When session data exists, its first two little-endian longs become
	 * sessionToken and then resumeToken, in that order. A negative token product updates setting
	 * slot 35 and fails without sending credentials.
	 */
	static boolean restoreSessionFromBuffer() {
		activeSlot = 1827976374;
		packetWriter = client.connection;
		if (null != client.sessionData) {
			Buffer sub = new Buffer(client.sessionData);
			sessionToken = sub.getLongLE((byte) -15) * 8385976692925892423L;
			resumeToken = sub.getLongLE((byte) -109) * 8648713396167386755L;
		}
		if (sessionToken * -1453467413436435849L < 0L) {
			TriStateSetting.updateSlotValue(35, -2094170142);
			return false;
		}
		return LoginPacket.setLoginCredentials(false, true, "", "", -1453467413436435849L * sessionToken);
	}

	public static final void flushPendingSessionAlt() {
		if (-826346875 * loginState != 0) {
			packetWriter.disconnect(1851008017);
			DataLoader.resetState(-2005320021);
			ParticleEmitter.selectLoginMessage(1144799006);
		}
	}

	/**
	 * Same steps as restoreSessionFromBuffer, but on the lobby connection and with the lobby
	 * activeSlot value.
	 */
	static boolean restoreSessionFromBufferAlt() {
		activeSlot = 1757264493;
		packetWriter = client.lobbyConnection;
		if (client.sessionData != null) {
			Buffer sub = new Buffer(client.sessionData);
			sessionToken = sub.getLongLE((byte) -63) * 8385976692925892423L;
			resumeToken = sub.getLongLE((byte) -52) * 8648713396167386755L;
		}
		if (-1453467413436435849L * sessionToken < 0L) {
			TriStateSetting.updateSlotValue(35, -2094170142);
			return false;
		}
		return LoginPacket.setLoginCredentials(false, true, "", "", -1453467413436435849L * sessionToken);
	}

	/**
	 * Lobby counterpart of validateSession, with the same -1 test for the first flag.
	 */
	static boolean validateFreshSession() {
		activeSlot = 1757264493;
		packetWriter = client.lobbyConnection;
		return LoginPacket.setLoginCredentials(-1L == -1453467413436435849L * sessionToken, true, "", "", -1453467413436435849L * sessionToken);
	}

	/**
	 * Gives the same result as validateSession, on the game connection.
	 */
	static boolean validateStoredSession() {
		activeSlot = 1827976374;
		packetWriter = client.connection;
		return LoginPacket.setLoginCredentials(sessionToken * -1453467413436435849L == -1L, true, "", "", sessionToken * -1453467413436435849L);
	}

	/**
	 * Same three-way choice as hasActiveSession, but it calls the session starter, the
	 * reflection-based retry and the credential login used here.
	 */
	static boolean canResumeSession() {
		if (client.sessionData != null) {
			return SessionStarter.initSession((byte) -91);
		} else {
			if (loginRequestId * -2083712809 != -1) {
				return ReflectionRegistry.tryLogin(-897670877);
			} else {
				return TextOverlayRenderer.loginWithCredentials(password, username, 1798994933);
			}
		}
	}
}
