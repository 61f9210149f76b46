/*
 * Drives the login handshake and then sends the encrypted session, chat and account packets.
 * processLoginTick is called repeatedly: in the primary state it opens a connection, sends a login
 * packet carrying an RSA-encrypted block of four fresh session keys and moves to secondary; in
 * secondary it waits for a one-byte reply and, on success, installs outgoing and incoming keys and
 * sets game state 0. Every send method acts only in game state 0 and encrypts its payload with the
 * same xteaKeys. handleLoginFailure retries on the next address a limited number of times before
 * falling back to game state 14.
 */
package unnamed;

import java.io.IOException;
import java.security.SecureRandom;

public class LoginController {

	/**
	 * Handshake step: Launcher.primary means connect and send, Launcher.secondary means await the
	 * reply, and null means no handshake is running.
	 */
	static Launcher loginState;
	/**
	 * Set by processLoginTick from writeKeyPacket; every send method encrypts with these keys.
	 */
	static int[] xteaKeys;
	/**
	 * Counts processLoginTick calls in the current attempt and is compared against the 250 or 2000
	 * tick limit.
	 */
	static int retryTicks = 0;
	/**
	 * Attempts made so far; a value reading as zero selects the shorter tick limit.
	 */
	static int retryCount = 0;
	static final int MAX_RETRY = 3;
	static StateFlags connectionState;
	static ClassLookup menuState;
	/**
	 * Source for the four session keys; the filler in writeKeyPacket comes from Math.random
	 * instead.
	 */
	private static final SecureRandom KEY_RANDOM = new SecureRandom();

	/**
	 * Payload order is username, token, category byte, reconnect flag (1 or 0) and password; it is
	 * encrypted from just after the length field and marks the login phase pending.
	 */
	public static void sendSessionRequest(String username, String accountToken, int category, boolean reconnect, String password) {
		if (0 != 487402729 * client.gameState) {
			return;
		}

		SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind105, client.connection.outKeys,
				852043838);
		// Placeholder length, overwritten by writeShortAt once the encrypted payload size is
		// known.
		packet.buffer.writeShort(0, -1867096334);

		// start marks where encryption begins and is also the base for the length written at the
		// end.
		int start = -1980757211 * packet.buffer.offset;
		packet.buffer.writeCString(username, -1054474757);
		packet.buffer.writeCString(accountToken, -1054474757);
		packet.buffer.writeByte(category, (byte) -7);
		packet.buffer.writeByte(reconnect ? 1 : 0, (byte) -85);
		packet.buffer.writeCString(password, -1054474757);

		/* Encrypt the payload after the length field, then write its length. */
		packet.buffer.offset += 1661971643;
		packet.buffer.xteaEncryptSpan(xteaKeys, start, -1980757211
				* packet.buffer.offset);
		packet.buffer.writeShortAt(packet.buffer.offset * -1980757211 - start, -577339756);

		client.connection.queuePacket(packet, (byte) 95);

		// Example: category 12 marks the client limited and sets the usage cookie; 13 or more
		// leaves both untouched.
		if (category < 13) {
			client.categoryLimited = true;
			TintColorSource.setUsageCookie(2002982263);
		}

		PlatformInfo.sessionState = LoginPhase.PENDING;
	}

	/**
	 * In game state 14, which handleLoginFailure sets when it gives up, moves to game state 19
	 * once LoginSession is not busy and no handshake is running.
	 */
	public static void checkConnectionA() {
		if (487402729 * client.gameState != 14) {
			return;
		}

		if (!LoginSession.isBusy() && !LoginController.hasLoginState()) {
			ConfigDefinition2.setGameState(19, -2145086235);
		}
	}

	/**
	 * Same check and transition as checkConnectionA.
	 */
	public static void checkConnectionB() {
		if (487402729 * client.gameState != 14) {
			return;
		}

		if (!LoginSession.isBusy() && !LoginController.hasLoginState()) {
			ConfigDefinition2.setGameState(19, -2011791475);
		}
	}

	/**
	 * Same field order and state changes as sendSessionRequest.
	 */
	public static void sendSessionRequestAlt(String username, String accountToken, int category, boolean reconnect, String password) {
		if (0 != 487402729 * client.gameState) {
			return;
		}

		SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind105, client.connection.outKeys,
				852043838);
		packet.buffer.writeShort(0, 922292910);

		int start = -1980757211 * packet.buffer.offset;
		packet.buffer.writeCString(username, -1054474757);
		packet.buffer.writeCString(accountToken, -1054474757);
		packet.buffer.writeByte(category, (byte) 53);
		packet.buffer.writeByte(reconnect ? 1 : 0, (byte) 97);
		packet.buffer.writeCString(password, -1054474757);

		/* Encrypt the payload after the length field, then write its length. */
		packet.buffer.offset += 1661971643;
		packet.buffer.xteaEncryptSpan(xteaKeys, start, -1980757211
				* packet.buffer.offset);
		packet.buffer.writeShortAt(packet.buffer.offset * -1980757211 - start, -900034963);

		client.connection.queuePacket(packet, (byte) 70);

		if (category < 13) {
			client.categoryLimited = true;
			TintColorSource.setUsageCookie(-194340644);
		}

		PlatformInfo.sessionState = LoginPhase.PENDING;
	}

	static boolean hasLoginState() {
		return (null != loginState);
	}

	/**
	 * Arms a new handshake so the next processLoginTick opens a connection; unlike resetStateCopy
	 * it also zeroes retryTicks and retryCount, restoring the 250-tick limit and the full retry
	 * budget.
	 */
	static void resetState() {
		loginState = Launcher.primary;
		retryTicks = 0;
		retryCount = 0;
		SessionHolder.phase = ChannelState2.stateMinus1;
		PlatformInfo.sessionState = LoginPhase.IDLE;
		menuState = ClassLookup.IDLE;
		ObjectSpawnEvent.cachedModel = Colors.IDLE;
		connectionState = StateFlags.IDLE;
		ItemIterator.lastError = null;
	}

	/**
	 * Sends the message as a Kind27 packet with a short length prefix and marks menuState pending;
	 * sendPrivateChat and sendFriendChat build the same packet from their single string.
	 */
	public static void sendPublicChat(String message) {
		if (0 != client.gameState * 487402729) {
			return;
		}

		SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind27, client.connection.outKeys,
				852043838);
		packet.buffer.writeShort(0, 580035388);

		int start = packet.buffer.offset * -1980757211;
		packet.buffer.writeCString(message, -1054474757);

		/* Encrypt the payload after the length field, then write its length. */
		packet.buffer.offset += 1661971643;
		packet.buffer.xteaEncryptSpan(xteaKeys, start, -1980757211
				* packet.buffer.offset);
		packet.buffer.writeShortAt(-1980757211 * packet.buffer.offset - start, -229581131);

		client.connection.queuePacket(packet, (byte) 114);

		menuState = ClassLookup.PENDING;
	}

	public static void sendPrivateChat(String recipient) {
		if (0 != client.gameState * 487402729) {
			return;
		}

		SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind27, client.connection.outKeys,
				852043838);
		packet.buffer.writeShort(0, 1847120857);

		int start = packet.buffer.offset * -1980757211;
		packet.buffer.writeCString(recipient, -1054474757);

		/* Encrypt the payload after the length field, then write its length. */
		packet.buffer.offset += 1661971643;
		packet.buffer.xteaEncryptSpan(xteaKeys, start, -1980757211
				* packet.buffer.offset);
		packet.buffer.writeShortAt(-1980757211 * packet.buffer.offset - start, -248802947);

		client.connection.queuePacket(packet, (byte) 112);

		menuState = ClassLookup.PENDING;
	}

	/**
	 * Falls back to IDLE so callers never receive null; getWorldModeB and getWorldModeC do the
	 * same.
	 */
	public static Colors getWorldMode() {
		return (null == ObjectSpawnEvent.cachedModel ? Colors.IDLE
				: ObjectSpawnEvent.cachedModel);
	}

	public static void sendFriendChat(String recipient) {
		if (0 != client.gameState * 487402729) {
			return;
		}

		SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind27, client.connection.outKeys,
				852043838);
		packet.buffer.writeShort(0, 2122052749);

		int start = packet.buffer.offset * -1980757211;
		packet.buffer.writeCString(recipient, -1054474757);

		/* Encrypt the payload after the length field, then write its length. */
		packet.buffer.offset += 1661971643;
		packet.buffer.xteaEncryptSpan(xteaKeys, start, -1980757211
				* packet.buffer.offset);
		packet.buffer.writeShortAt(-1980757211 * packet.buffer.offset - start, -994025699);

		client.connection.queuePacket(packet, (byte) 76);

		menuState = ClassLookup.PENDING;
	}

	/**
	 * Kind51 uses a one-byte length field, a writeByte placeholder later filled by writeSmallByte,
	 * instead of a short; marks connectionState pending.
	 */
	public static void sendAccountName(String accountName) {
		if (0 != 487402729 * client.gameState) {
			return;
		}

		SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind51, client.connection.outKeys,
				852043838);
		packet.buffer.writeByte(0, (byte) -85);

		int start = -1980757211 * packet.buffer.offset;
		packet.buffer.writeCString(accountName, -1054474757);

		/* Encrypt the payload after the length field, then write its length. */
		packet.buffer.offset += 1661971643;
		packet.buffer.xteaEncryptSpan(xteaKeys, start, packet.buffer.offset * -1980757211);
		packet.buffer.writeSmallByte(packet.buffer.offset * -1980757211 - start, -681550254);

		client.connection.queuePacket(packet, (byte) 70);

		connectionState = StateFlags.PENDING;
	}

	/**
	 * Same packet and state change as sendAccountName.
	 */
	public static void sendAccountNameB(String accountName) {
		if (0 != 487402729 * client.gameState) {
			return;
		}

		SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind51, client.connection.outKeys,
				852043838);
		packet.buffer.writeByte(0, (byte) -118);

		int start = -1980757211 * packet.buffer.offset;
		packet.buffer.writeCString(accountName, -1054474757);

		/* Encrypt the payload after the length field, then write its length. */
		packet.buffer.offset += 1661971643;
		packet.buffer.xteaEncryptSpan(xteaKeys, start, packet.buffer.offset * -1980757211);
		packet.buffer.writeSmallByte(packet.buffer.offset * -1980757211 - start, -1988709769);

		client.connection.queuePacket(packet, (byte) 65);

		connectionState = StateFlags.PENDING;
	}

	public static Colors getWorldModeB() {
		return (null == ObjectSpawnEvent.cachedModel ? Colors.IDLE
				: ObjectSpawnEvent.cachedModel);
	}

	/**
	 * Sends a Kind3 packet with no payload, marks the world mode pending and clears any stored
	 * name.
	 */
	public static void requestWorldSwitch() {
		if (487402729 * client.gameState != 0) {
			return;
		}

		SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind3, client.connection.outKeys,
				852043838);
		client.connection.queuePacket(packet, (byte) 87);

		ObjectSpawnEvent.cachedModel = Colors.PENDING;
		ItemIterator.lastError = null;
	}

	/**
	 * Clearing lastError here means a name stored by setPendingName is lost on any mode change.
	 */
	static void setWorldMode(Colors mode) {
		ObjectSpawnEvent.cachedModel = mode;
		ItemIterator.lastError = null;
	}

	public static void checkConnectionC() {
		if (487402729 * client.gameState != 14) {
			return;
		}

		if (!LoginSession.isBusy() && !LoginController.hasLoginState()) {
			ConfigDefinition2.setGameState(19, -1972387767);
		}
	}

	/**
	 * Falls back to stateMinus1, the same value resetState writes.
	 */
	public static ChannelState2 getSessionPhase() {
		return (null == SessionHolder.phase ? ChannelState2.stateMinus1
				: SessionHolder.phase);
	}

	/**
	 * Returns null unless setPendingName stored a name since the last reset or mode change.
	 */
	public static String getPendingName() {
		return ItemIterator.lastError;
	}

	public static StateFlags getConnectionState() {
		return (null == connectionState ? StateFlags.IDLE
				: connectionState);
	}

	static void setConnectionState(StateFlags state) {
		connectionState = state;
	}

	public static Colors getWorldModeC() {
		return (null == ObjectSpawnEvent.cachedModel ? Colors.IDLE
				: ObjectSpawnEvent.cachedModel);
	}

	/* Writes an RSA-encrypted block holding four fresh session keys and returns those keys. */
	static int[] writeKeyPacket(SceneBuilder packet) {
		// Layout before RSA encryption is a marker byte 10, the four keys, ten random ints and a
		// random short; only the four keys are returned to the caller.
		PacketBuffer buffer = new PacketBuffer(518);

		int[] keys = new int[4];
		for (int i = 0; i < 4; i++) {
			// nextDouble lies in [0, 1), so after truncation each key lies between 0 and
			// 99,999,998.
			keys[i] = (int) (KEY_RANDOM.nextDouble() * 9.9999999E07);
		}

		buffer.writeByte(10, (byte) -74);
		buffer.writeIntBE(keys[0], (byte) -122);
		buffer.writeIntBE(keys[1], (byte) -2);
		buffer.writeIntBE(keys[2], (byte) -102);
		buffer.writeIntBE(keys[3], (byte) -95);

		for (int i = 0; i < 10; i++) {
			buffer.writeIntBE((int) (Math.random() * 9.9999999E07), (byte) -19);
		}

		buffer.writeShort((int) (Math.random() * 9.9999999E07), 2140220389);
		buffer.applyRsaEncrypt(RsaKeys.exponent, RsaKeys.modulus, (short) 5123);

		// Copies only the bytes written so far, up to buffer.offset, not the whole 518-byte array.
		packet.buffer.writeByteArray(buffer.data, 0, -1980757211 * buffer.offset, (byte) 0);
		return keys;
	}

	/**
	 * Same packet and state change as sendAccountName.
	 */
	public static void sendAccountNameC(String accountName) {
		if (0 != 487402729 * client.gameState) {
			return;
		}

		SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind51, client.connection.outKeys,
				852043838);
		packet.buffer.writeByte(0, (byte) 29);

		int start = -1980757211 * packet.buffer.offset;
		packet.buffer.writeCString(accountName, -1054474757);

		/* Encrypt the payload after the length field, then write its length. */
		packet.buffer.offset += 1661971643;
		packet.buffer.xteaEncryptSpan(xteaKeys, start, packet.buffer.offset * -1980757211);
		packet.buffer.writeSmallByte(packet.buffer.offset * -1980757211 - start, -821431752);

		client.connection.queuePacket(packet, (byte) 45);

		connectionState = StateFlags.PENDING;
	}

	/**
	 * Marks the world mode ERROR and keeps the name for getPendingName.
	 */
	static void setPendingName(String name) {
		ObjectSpawnEvent.cachedModel = Colors.ERROR;
		ItemIterator.lastError = name;
	}

	static void setLoginPhase(LoginPhase phase) {
		PlatformInfo.sessionState = phase;
	}

	static void setLoginPhaseB(LoginPhase phase) {
		PlatformInfo.sessionState = phase;
	}

	static void setMenuState(ClassLookup menuState) {
		LoginController.menuState = menuState;
	}

	static void setConnectionStateB(StateFlags state) {
		connectionState = state;
	}

	/**
	 * Like resetState but leaves retryTicks and retryCount untouched, so a restarted handshake
	 * keeps the current tick limit and retry budget.
	 */
	static void resetStateCopy() {
		loginState = Launcher.primary;
		SessionHolder.phase = ChannelState2.stateMinus1;
		PlatformInfo.sessionState = LoginPhase.IDLE;
		menuState = ClassLookup.IDLE;
		ObjectSpawnEvent.cachedModel = Colors.IDLE;
		connectionState = StateFlags.IDLE;
		ItemIterator.lastError = null;
	}

	static void setWorldModeB(Colors mode) {
		ObjectSpawnEvent.cachedModel = mode;
		ItemIterator.lastError = null;
	}

	static void processLoginTick() {
		if (loginState == null) {
			return;
		}

		try {
			int maxTicks;

			// With no retry yet an attempt gets 250 ticks; after a retry it gets 2000.
			if (retryCount * 1092525213 == 0) {
				maxTicks = 250;
			} else {
				maxTicks = 2000;
			}

			retryTicks += 1262250581;

			// handleLoginFailure sets loginState to primary or null, so the checks below either
			// reconnect within this same tick or return.
			if (-1386396931 * retryTicks > maxTicks) {
				handleLoginFailure();
			}

			if (Launcher.primary == loginState) {
				// The port comes from lastEntry, which handleLoginFailure advances with
				// nextAddress, so each retry connects to the next address.
				client.connection.attach(Connection.open((LayoutState.lastEntry.getPort(-950044676)),
						15000), LayoutState.lastEntry.host, 311656273);

				// Drops anything queued for the previous connection before the login packet is
				// built.
				client.connection.clearQueue(556355838);

				SceneBuilder packet = GameState2.newOutgoingPacket(90653941);
				packet.buffer.writeByte(OverlayType.NEUTRAL.id * -357820513, (byte) 68);
				packet.buffer.writeShort(0, 698363122);

				// headerPos is taken after the placeholder short, so the length written at the end
				// counts everything after it, including the plain shorts and the RSA block.
				int headerPos = -1980757211 * packet.buffer.offset;
				packet.buffer.writeShort(841, -961779956);

				packet.buffer.writeShort(1, 2057929471);
				// The returned keys become xteaKeys, used by the encryption below and by every
				// later send method.
				xteaKeys = writeKeyPacket(packet);

				// Only the fields from the login token onward are encrypted; the two shorts and
				// the RSA block stay as written.
				int xteaStart = -1980757211 * packet.buffer.offset;
				packet.buffer.writeCString(client.loginToken, -1054474757);
				packet.buffer.writeShort(client.affiliateId * 364453011, -1944128330);
				packet.buffer.writeIntBE(client.sessionFlags * -664881731, (byte) -35);
				packet.buffer.writeIntBE(client.referrerId * -1984318427, (byte) -110);
				packet.buffer.writeCString(client.settingsString, -1054474757);
				packet.buffer.writeByte(client.language.getIndex(), (byte) 6);
				packet.buffer.writeByte(-550266565 * client.clientLanguage.id, (byte) -27);
				ElementType.fillSeedBytes(packet.buffer, 1110784925);

				String clientName = client.clientName;
				// A 0 or 1 flag precedes the optional client name so the reader knows whether a
				// string follows.
				packet.buffer.writeByte((null == clientName ? 0 : 1), (byte) 67);

				if (null != clientName) {
					packet.buffer.writeCString(clientName, -1054474757);
				}

				ProtocolType.sharedTable.write(packet.buffer, (byte) 96);
				packet.buffer.offset += 1661971643;
				packet.buffer.xteaEncryptSpan(xteaKeys, xteaStart, -1980757211
						* packet.buffer.offset);
				packet.buffer.writeShortAt(-1980757211 * packet.buffer.offset - headerPos,
						-303598278);

				client.connection.queuePacket(packet, (byte) 56);
				// Flushing sends the packet now, because the next step waits for the server's
				// reply.
				client.connection.flush(1859296236);

				// From here each tick polls for the one-byte reply instead of reconnecting.
				loginState = Launcher.secondary;
			}

			if (loginState != Launcher.secondary) {
				return;
			}

			// A missing output stream counts as a failed attempt.
			if (null == client.connection.getOutput((byte) -20)) {
				handleLoginFailure();
				return;
			}

			// While readFlag(1) is false the tick ends with nothing done and retryTicks keeps
			// rising, so a silent server eventually leads to handleLoginFailure.
			if (client.connection.getOutput((byte) 105).readFlag(1, (byte) 27)) {
				client.connection.getOutput((byte) -35).readBytes(client.connection.inBuffer.data, 0, 1, (byte) -117);

				// The reply byte, taken as 0 to 255, selects the ChannelState2 entry stored as the
				// session phase.
				SessionHolder.phase = (ChannelState2) IndexedLookup
						.findByIndex(Utf8Codec.getTypes(870723736), client.connection.inBuffer.data[0] & 255,
								-1820378924);

				if (ChannelState2.state2 == SessionHolder.phase) {
					// Outgoing traffic uses the session keys unchanged.
					client.connection.outKeys = new RandomAccessKeys(xteaKeys);
					int[] keys = new int[4];

					/* Incoming traffic uses the session keys offset by 50. */
					for (int i = 0; i < 4; i++) {
						keys[i] = xteaKeys[i] + 50;
					}

					client.connection.inKeys = new RandomAccessKeys(keys);
					new RandomAccessKeys(keys);

					client.connection.inBuffer.initCipher(client.connection.inKeys, 547837075);

					// Game state 0 is the state every send method requires, so this enables them.
					ConfigDefinition2.setGameState(0, -1954650682);

					client.connection.clearQueue(-305637035);
					// The read position and packet type fields are reset so the first game packet
					// is parsed from a clean start.
					client.connection.inBuffer.offset = 0;

					client.connection.currentType = null;
					client.connection.lastType1 = null;
					client.connection.lastType2 = null;

					client.connection.pendingLength = 0;

					MapScene.sharedBuffer.valueStore.clearAll((byte) -127);

					NpcUpdateReader.releaseStaticBuffers(-277137931);
				} else {
					// Any other reply closes the connection without a retry; getSessionPhase then
					// reports that reply's phase.
					client.connection.closeConnection(1851008017);
				}

				client.connection.currentType = null;
				// Clearing loginState in both branches ends the handshake, so later ticks return
				// at once.
				loginState = null;
			}
		} catch (IOException ioException) {
			handleLoginFailure();
		}
	}

	/**
	 * Falls back to IDLE when no phase is set.
	 */
	public static LoginPhase getLoginPhase() {
		return (null == PlatformInfo.sessionState ? LoginPhase.IDLE
				: PlatformInfo.sessionState);
	}

	/**
	 * Same layout and returned keys as writeKeyPacket.
	 */
	static int[] writeKeyPacketB(SceneBuilder packet) {
		PacketBuffer buffer = new PacketBuffer(518);

		int[] keys = new int[4];
		for (int i = 0; i < 4; i++) {
			keys[i] = (int) (KEY_RANDOM.nextDouble() * 9.9999999E07);
		}

		buffer.writeByte(10, (byte) 16);
		buffer.writeIntBE(keys[0], (byte) -118);
		buffer.writeIntBE(keys[1], (byte) -124);
		buffer.writeIntBE(keys[2], (byte) -80);
		buffer.writeIntBE(keys[3], (byte) -121);

		for (int i = 0; i < 10; i++) {
			buffer.writeIntBE((int) (Math.random() * 9.9999999E07), (byte) -104);
		}

		buffer.writeShort((int) (Math.random() * 9.9999999E07), -2003054651);
		buffer.applyRsaEncrypt(RsaKeys.exponent, RsaKeys.modulus, (short) 5123);

		packet.buffer.writeByteArray(buffer.data, 0, -1980757211 * buffer.offset, (byte) 0);
		return keys;
	}

	/**
	 * Same layout and returned keys as writeKeyPacket.
	 */
	static int[] writeKeyPacketC(SceneBuilder packet) {
		PacketBuffer buffer = new PacketBuffer(518);

		int[] keys = new int[4];
		for (int i = 0; i < 4; i++) {
			keys[i] = (int) (KEY_RANDOM.nextDouble() * 9.9999999E07);
		}

		buffer.writeByte(10, (byte) -16);
		buffer.writeIntBE(keys[0], (byte) -33);
		buffer.writeIntBE(keys[1], (byte) -54);
		buffer.writeIntBE(keys[2], (byte) -51);
		buffer.writeIntBE(keys[3], (byte) -120);

		for (int i = 0; i < 10; i++) {
			buffer.writeIntBE((int) (Math.random() * 9.9999999E07), (byte) -114);
		}

		buffer.writeShort((int) (Math.random() * 9.9999999E07), 322532034);
		buffer.applyRsaEncrypt(RsaKeys.exponent, RsaKeys.modulus, (short) 5123);

		packet.buffer.writeByteArray(buffer.data, 0, -1980757211 * buffer.offset, (byte) 0);
		return keys;
	}

	/**
	 * Closes the connection, then either retries on the next address with a fresh tick count or
	 * gives up by setting phase stateMinus5 and game state 14, which the checkConnection methods
	 * later move to 19.
	 */
	static void handleLoginFailure() {
		client.connection.closeConnection(1851008017);

		// While the counter reads below 2 another attempt is armed; otherwise the handshake ends
		// for good.
		if (1092525213 * retryCount < 2) {
			LayoutState.lastEntry.nextAddress((byte) -13);
			retryTicks = 0;
			retryCount -= 1498101323;
			loginState = Launcher.primary;
		} else {
			loginState = null;
			SessionHolder.phase = ChannelState2.stateMinus5;
			ConfigDefinition2.setGameState(14, -1987135758);
		}
	}

	/**
	 * Takes one int id; findBlock gets the full id while its upper 16 bits index sceneItems, so
	 * 0x00050003 uses sceneItems[5].
	 */
	static final void executeScriptOp(ClientScriptState scriptState, byte b) {
		try {
			int i = scriptState.intStack[(scriptState.intStackSize -= 201091009) * -40654783];

			View.runComponentOp(
					ComponentLoader.findBlock(i, (short) -4968),
					PendingMessage.sceneItems[i >> 16], scriptState, (byte) -83);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "u.du(" + ')');
		}
	}

	/**
	 * Pushes 1 when inputSettings reports level exactly 1, otherwise 0.
	 */
	static final void pushVerifyResult(ClientScriptState scriptState, int i) {
		try {
			scriptState.intStack[(scriptState.intStackSize += 201091009) * -40654783 - 1] = (ConfigRegistry.current.inputSettings
					.getLevel(1913639330) == 1 ? 1 : 0);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "u.auy(" + ')');
		}
	}

	/**
	 * Takes two ints: the lower one sets visibilityPrimary and the one above it
	 * visibilitySecondary, and zero or negative values fall back to 256 and 205. The short cast
	 * keeps the low 16 bits, so 40000 becomes -25536 and then falls back.
	 */
	static final void setVisibilityParams(ClientScriptState scriptState, int i) {
		try {
			scriptState.intStackSize -= 402182018;

			client.visibilityPrimary = (short) (scriptState.intStack[-40654783 * scriptState.intStackSize]);

			if (client.visibilityPrimary <= 0) {
				client.visibilityPrimary = 256;
			}

			client.visibilitySecondary = (short) (scriptState.intStack[(scriptState.intStackSize) * -40654783 + 1]);

			if (client.visibilitySecondary <= 0) {
				client.visibilitySecondary = 205;
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "u.arv(" + ')');
		}
	}

	/**
	 * Throws an Error, which the RuntimeException handler does not catch, so no instance can be
	 * created.
	 */
	LoginController() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "u.<init>(" + ')');
		}
	}
}
