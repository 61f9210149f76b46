/*
 * Runs a client's login handshake as a state machine, advanced one step each time
 * processLoginState3 is called. A step reads only once the stream reports enough bytes, and
 * otherwise returns to try again on a later call. All progress lives in static fields: loginState
 * picks the step, retryTicks and retryCount drive timeouts and reconnects, loginKeys holds the
 * session cipher keys, and packetWriter owns the socket, input buffer and ciphers. An attempt ends
 * by setting loginState to 0, passing a reply code to TriStateSetting.updateSlotValue,
 * disconnecting and refreshing the login message. activeSlot (273 or 174) selects one of two
 * packet layouts.
 */
package unnamed;

import java.io.IOException;
import java.net.URL;

/**
 * Holds the login progress as static fields. Most integer fields are stored scaled: every read
 * multiplies by a fixed constant, and every write stores an already scaled constant, so raw values
 * must never be compared directly.
 */
public class LoginState {
	/**
	 * Cipher keys for this attempt. Server replies are decrypted with them, and the login payload
	 * is encrypted with them; the loop that builds the ciphers touches four entries. The array is
	 * set to null once the ciphers are built.
	 */
	static int[] loginKeys;
	static PacketSender packetWriter;
	/**
	 * Only when true may a reply of 35 switch the client into alternate mode for a new attempt.
	 */
	static boolean allowAlternate = false;
	static int loginRequestId;
	/**
	 * Switches to the longer handshake and login layouts and raises the timeout to 6000 ticks once
	 * the state reaches 63.
	 */
	static boolean alternateMode = false;
	/**
	 * Current step, stored scaled. A decoded 0 means idle, and both 0 and 101 make the step method
	 * return at once.
	 */
	static int loginState;
	/**
	 * Counts ticks while a reply is awaited; it is cleared on every reconnect.
	 */
	static int retryTicks;
	/**
	 * Number of reconnects made so far in this attempt. Once it reaches 3, a timeout or I/O error
	 * ends the attempt instead of reconnecting.
	 */
	static int retryCount;
	/**
	 * One-shot flag. A success reply of 2 clears it and forces one more full reconnect instead of
	 * continuing.
	 */
	static boolean pendingReset;
	static long serverSeed;
	/**
	 * Session token read from the server. A decoded value of -1 means there is no token, so the
	 * username is sent in its place.
	 */
	static long authToken;
	/**
	 * Two-byte big-endian length read in state 214.
	 */
	public static int packetLength;
	public static int accountFlags;
	public static int lobbyLoginStatus;
	/**
	 * Four-byte value read in state 247, just before the attempt ends with code 53.
	 */
	public static int checksum;
	public static int gameLoginStatus;
	public static int accountStatus;
	public static int accountType;
	public static String username;
	/**
	 * Chooses the login flavour; the code only checks for 273 and 174.
	 */
	static int activeSlot;

	/**
	 * Performs at most the current step, plus any later steps that need no further wait, in the
	 * order the if-blocks appear; each block may change loginState for the blocks below it.
	 * Returns whenever data is short, and always returns after ending the attempt.
	 */
	static final void processLoginState3() {
		if (LoginState.loginState * -826346875 == 0) {
			return;
		}
		if (LoginState.loginState * -826346875 == 101) {
			return;
		}

		// Only IOException is caught below. The IllegalStateException and RuntimeException thrown
		// by some steps propagate to the caller.
		try {
			/* Read Timer. Need to wait for response */
			int timerThreshold;
			// The first attempt allows 500 ticks for states below 95, and any later attempt or
			// later state allows 2000.
			if (-830462457 * LoginState.retryCount == 0 && LoginState.loginState * -826346875 < 95) {
				timerThreshold = 500;
			} else {
				timerThreshold = 2000;
			}
			if (LoginState.alternateMode && LoginState.loginState * -826346875 >= 63) {
				timerThreshold = 6000;
			}
			// Ticks accumulate only in two cases. With slot 273, the state must not be 214 and
			// gameLoginStatus must not be 42. With slot 174, lobbyLoginStatus must be neither 49
			// nor 52.
			if ((956873397 * activeSlot == 273 && 214 != -826346875 * loginState && gameLoginStatus * 1656204487 != 42)
					|| (174 == activeSlot * 956873397 && 49 != -1617440661 * LoginState.lobbyLoginStatus && LoginState.lobbyLoginStatus * -1617440661 != 52)) {
				LoginState.retryTicks += 1993655645;
			}
			// On timeout the socket is dropped. After three reconnects the attempt ends with code
			// -5; otherwise the socket mode is cycled and the handshake restarts.
			if (-1571047691 * LoginState.retryTicks > timerThreshold) {
				LoginState.packetWriter.disconnect(1851008017);
				if (-830462457 * LoginState.retryCount >= 3) {
					LoginState.loginState = 0;
					TriStateSetting.updateSlotValue(-5, -2094170142);
					LoginScreen.selectLoginMessage(-272242913);
					return;
				}
				if (273 == 956873397 * activeSlot) {
					SessionState2.primarySocket.cycleMode((byte) 12);
				} else {
					SessionState2.secondarySocket.cycleMode((byte) -19);
				}
				// Clearing the ticks and advancing the retry counter before restarting keeps the
				// limit of three reconnects intact.
				LoginState.retryTicks = 0;
				LoginState.retryCount -= 1909954633;
				LoginState.loginState = 784215683;
			}

			/* Initialising Connection */
			if (15 == -826346875 * LoginState.loginState) {
				if (273 == 956873397 * activeSlot) {
					LoginState.packetWriter.connect(
							TileDefinition.openConnection(
									SessionState2.primarySocket.openSocketAt(465693934),
									15000,
									1161731800),
							SessionState2.primarySocket.host,
							311656273);
				} else {
					LoginState.packetWriter.connect(
							TileDefinition.openConnection(
									SessionState2.secondarySocket.openSocketAt(2011228830),
									15000,
									1161731800),
							SessionState2.secondarySocket.host,
							311656273);
				}
				// Clears queued output so that stale packets from an earlier connection are not
				// sent ahead of the handshake.
				LoginState.packetWriter.resetPending(1196338610);
				SceneBuilder packet = ClientStateManager.createPacketBuffer(90653941);
				// The alternate handshake is the opcode, a zero placeholder short for the length,
				// the ints 841 and 1, an optional game-state byte for slot 273, and then an
				// RSA-encrypted block.
				if (alternateMode) {
					packet.buffer.putByte(-357820513 * FontHolder.alternateHandshake.code, (byte) 78);
					packet.buffer.putShort(0, -554075207);
					// Marks where the payload starts, right after the placeholder. At the end, the
					// payload length is the current position minus this mark, so a final position
					// of 140 with a mark of 3 gives 137.
					int loginReplySlot = packet.buffer.position * -1980757211;
					packet.buffer.putIntBigEndian(841, (byte) -40);
					packet.buffer.putIntBigEndian(1, (byte) -101);
					if (273 == 956873397 * activeSlot) {
						packet.buffer.putByte(16 == client.gameState * 487402729 ? 1 : 0, (byte) -29);
					}
					// The RSA block carries the world-type record, the request id, the mode id,
					// the affiliate id, five random ints, the client uid, the language id and a
					// random byte.
					PacketBuffer block = BufferFactory.createBuffer((byte) 23);
					WorldRecordWriter.writeWorldTypeRecord(block, loginRequestId * -2083712809);
					// Records which request id was sent, so later code can match the reply to it.
					EntityList.lastRequestId = 1870197230717620331L * loginRequestId;
					block.putByte(loginRequestId * -2083712809, (byte) 62);
					block.putByte(ModeSettings.activeMode.getId(), (byte) 88);
					block.putIntBigEndian(364453011 * client.affiliateId, (byte) -39);
					// Each random int falls in 0..99999998, because Math.random() is below 1 and
					// the cast truncates.
					for (int i = 0; i < 5; i++) {
						block.putIntBigEndian((int) (Math.random() * 9.9999999E7), (byte) -76);
					}
					block.putLong(-6090952833570235465L * client.clientUid);
					block.putByte(-550266565 * client.clientLanguage.id, (byte) 87);
					block.putByte((int) (Math.random() * 9.9999999E7), (byte) 3);
					// The whole block is encrypted with the RSA exponent and modulus before it is
					// copied into the packet.
					block.encodeRsa(RsaKeys.exponent, RsaKeys.modulus, (short) 5123);
					packet.buffer.putBytes(block.data, 0, block.position * -1980757211, (byte) 0);
					// Passes the payload length, counted from loginReplySlot, to putShortBackward,
					// which pairs with the zero placeholder written earlier.
					packet.buffer.putShortBackward(-1980757211 * packet.buffer.position - loginReplySlot, -1978054838);
				} else {
					// The standard handshake is only the opcode byte; its reply is the single byte
					// read in state 33.
					packet.buffer.putByte(FontHolder.standardHandshake.code * -357820513, (byte) -20);
				}
				// The packet is queued and then flushed, so it goes out before the reply is
				// awaited.
				LoginState.packetWriter.enqueuePacket(packet, (byte) 107);
				LoginState.packetWriter.flushPackets(1859296236);
				LoginState.loginState = -851705875;
			}

			/* Opcode */
			if (-826346875 * LoginState.loginState == 33) {
				if (!LoginState.packetWriter.getStream((byte) 102).available(1, (byte) 74)) {
					return;
				}
				LoginState.packetWriter.getStream((byte) 68).read(LoginState.packetWriter.inputBuffer.data, 0, 1, (byte) -80);
				// Resets the position so getUnsignedByte reads the byte that was just stored at
				// index 0.
				LoginState.packetWriter.inputBuffer.position = 0;
				int reply = LoginState.packetWriter.inputBuffer.getUnsignedByte(-885303505);
				if (reply != 0) {
					LoginState.loginState = 0;
					MapOps.unusedStub(reply, 514211028);
					TriStateSetting.updateSlotValue(reply, -2094170142);
					LoginState.packetWriter.disconnect(1851008017);
					LoginScreen.selectLoginMessage(1064680293);
					return;
				}
				LoginState.packetWriter.inputBuffer.position = 0;
				// The alternate path branches to its own next state, while the standard path goes
				// straight to the login packet state.
				if (LoginState.alternateMode) {
					LoginState.loginState = -1942320247;
				} else {
					LoginState.loginState = 1137403050;
				}
			}

			/* Size */
			if (45 == LoginState.loginState * -826346875) {
				if (!LoginState.packetWriter.getStream((byte) -39).available(2, (byte) 62)) {
					return;
				}
				LoginState.packetWriter.getStream((byte) 39).read(LoginState.packetWriter.inputBuffer.data, 0, 2, (byte) -67);
				LoginState.packetWriter.inputBuffer.position = 0;
				LoginState.packetWriter.inputBuffer.position = LoginState.packetWriter.inputBuffer.getUnsignedShort((byte) -114) * 850991277;
				LoginState.loginState = 1625570801;
			}

			// State 53 reads the announced number of bytes, decrypts them with loginKeys and shows
			// the terminated string they hold as a message.
			if (53 == LoginState.loginState * -826346875) {
				if (!LoginState.packetWriter.getStream((byte) -56).available(-1980757211 * LoginState.packetWriter.inputBuffer.position, (byte) -32)) {
					return;
				}
				LoginState.packetWriter.getStream((byte) -27).read(LoginState.packetWriter.inputBuffer.data, 0, -1980757211 * LoginState.packetWriter.inputBuffer.position, (byte) -12);
				LoginState.packetWriter.inputBuffer.decryptXtea(loginKeys, (byte) -114);
				// The position was only holding the length, so it is reset before the string is
				// parsed from the start.
				LoginState.packetWriter.inputBuffer.position = 0;
				String message = LoginState.packetWriter.inputBuffer.getStringTerminated(-1998601780);
				LoginState.packetWriter.inputBuffer.position = 0;
				ChannelGroup.displayMessage(message, true, ScreenComponent.messageComponent.getState((byte) 8), client.messageFlag, -1296334472);
				LoginState.loginState = 716725491;
			}

			// State 63 waits for a byte equal to 1. Any other byte is consumed and the state stays
			// the same, so the next call reads another byte.
			if (63 == LoginState.loginState * -826346875) {
				if (!LoginState.packetWriter.getStream((byte) 25).available(1, (byte) -37)) {
					return;
				}
				LoginState.packetWriter.getStream((byte) -39).read(LoginState.packetWriter.inputBuffer.data, 0, 1, (byte) -20);
				if (1 == (LoginState.packetWriter.inputBuffer.data[0] & 0xFF)) {
					LoginState.loginState = 1864479298;
				}
			}

			// State 74 reads 16 encrypted bytes and decrypts them with loginKeys. It then reads
			// two little-endian longs: the auth token and LoginSession.sessionSeed.
			if (74 == -826346875 * LoginState.loginState) {
				if (!LoginState.packetWriter.getStream((byte) -12).available(16, (byte) 55)) {
					return;
				}
				LoginState.packetWriter.getStream((byte) -87).read(LoginState.packetWriter.inputBuffer.data, 0, 16, (byte) -42);
				// The position is set before decryptXtea and reset to 0 afterwards, so the two
				// longs are read from the start of the decrypted data.
				LoginState.packetWriter.inputBuffer.position = 730958544;
				LoginState.packetWriter.inputBuffer.decryptXtea(loginKeys, (byte) -78);
				LoginState.packetWriter.inputBuffer.position = 0;
				LoginState.authToken = LoginState.packetWriter.inputBuffer.getLongLE((byte) -90) * 8385976692925892423L;
				LoginSession.sessionSeed = LoginState.packetWriter.inputBuffer.getLongLE((byte) -94) * 8648713396167386755L;
				LoginState.loginState = 1137403050;
			}

			// State 82 builds and sends the main login packet, then installs the stream ciphers.
			if (82 == LoginState.loginState * -826346875) {
				LoginState.packetWriter.inputBuffer.position = 0;
				LoginState.packetWriter.resetPending(29534400);
				SceneBuilder packet = ClientStateManager.createPacketBuffer(90653941);
				CipherPacketBuffer buffer = packet.buffer;
				if (956873397 * activeSlot == 273) {
					FontHolder loginType;
					if (LoginState.alternateMode) {
						loginType = FontHolder.alternateLogin;
					} else {
						loginType = FontHolder.primaryLogin;
					}
					buffer.putByte(-357820513 * loginType.code, (byte) -71);
					buffer.putShort(0, 593722451);
					// Both marks start right after the length placeholder. In standard mode the
					// second mark moves past the RSA block, so only the later plaintext is
					// XTEA-encrypted; in alternate mode the whole payload is encrypted.
					int loginReplySubslot = buffer.position * -1980757211;
					int connectionReplySubslot = buffer.position * -1980757211;
					if (!LoginState.alternateMode) {
						buffer.putIntBigEndian(841, (byte) -98);
						buffer.putIntBigEndian(1, (byte) -69);
						buffer.putByte(16 == 487402729 * client.gameState ? 1 : 0, (byte) -43);
						int p2 = buffer.position * -1980757211;
						// The RSA block comes from ProgressTracker.buildLoginPacket and is copied
						// in unchanged.
						PacketBuffer loginReplyRsaBlock = ProgressTracker.buildLoginPacket(446421294);
						buffer.putBytes(loginReplyRsaBlock.data, 0, loginReplyRsaBlock.position * -1980757211, (byte) 0);
						connectionReplySubslot = buffer.position * -1980757211;
						// A flag byte tells the server what follows. It is 1 when the decoded
						// token is -1, followed by the username; otherwise it is 0, followed by
						// the 8-byte token.
						buffer.putByte(-1L == LoginState.authToken * -1453467413436435849L ? 1 : 0, (byte) 37);
						if (-1453467413436435849L * LoginState.authToken == -1L) {
							buffer.putStringTerminated(LoginState.username, -1054474757);
						} else {
							buffer.putLong(LoginState.authToken * -1453467413436435849L);
						}
					}
					// Adds scene state, screen width, canvas height and a display setting, so the
					// server knows the client's display.
					buffer.putByte(ObjectEntry.getSceneState(-763497040), (byte) -9);
					buffer.putShort(ScreenSize.width * 1881245841, 1807434750);
					buffer.putShort(-1922042493 * UiState.canvasHeight, -1660184744);
					buffer.putByte(ConfigRegistry.current.displaySetting.getValue(-1425921430),
							(byte) 36);
					ConnectionType.appendInfo(buffer, -396373801);
					buffer.putStringTerminated(client.settingsString, -1054474757);
					buffer.putIntBigEndian(client.affiliateId * 364453011, (byte) -62);
					// The config block is prefixed with its length as a single byte.
					PacketBuffer block = ConfigRegistry.current.buildPacket(1224477411);
					buffer.putByte(block.position * -1980757211, (byte) 32);
					buffer.putBytes(block.data, 0, block.position * -1980757211, (byte) 0);
					// Marks the settings as sent as soon as they are written into the packet.
					client.settingsSent = true;
					// The system-info block is sized with getEncodedSize before it is encoded, and
					// all of its bytes are copied.
					block = new PacketBuffer(Category.systemInfo.getEncodedSize(-1981343268));
					Category.systemInfo.encode(block, (byte) 106);
					buffer.putBytes(block.data, 0, block.data.length, (byte) 0);
					buffer.putIntBigEndian(-732402389 * client.serverChangeCount, (byte) -25);
					buffer.putIntBigEndian(-664881731 * client.sessionFlags, (byte) -40);
					buffer.putIntBigEndian(-1984318427 * client.referrerId, (byte) -68);
					buffer.putStringTerminated(ResourceLoader.infoString, -1054474757);
					buffer.putByte(null == client.additionalInfo ? 0 : 1, (byte) 56);
					if (null != client.additionalInfo) {
						buffer.putStringTerminated(client.additionalInfo, -1054474757);
					}
					buffer.putByte(client.featureEnabled ? 1 : 0, (byte) 16);
					buffer.putByte(client.secondaryFeatureEnabled ? 1 : 0, (byte) -54);
					buffer.putByte(client.advertFlags * 1803952903 & 1, (byte) 86);
					buffer.putIntBigEndian(-1979298953 * client.worldFlags, (byte) -119);
					buffer.putStringTerminated(client.clientToken, -1054474757);
					// Writes 0 only when a current socket exists and its serverId equals the
					// primary socket's; a null socket or a different server writes 1.
					buffer.putByte(ScreenSwitcher.currentSocket != null
							&& ScreenSwitcher.currentSocket.serverId * -12846323 == SessionState2.primarySocket.serverId * -12846323 ? 0 : 1, (byte) 36);
					buffer.putShort(-12846323 * SessionState2.secondarySocket.serverId, -634649929);
					buffer.putShort(-12846323 * ServerSlots.lobbySocket.serverId, 1740449213);
					PacketEncoder.appendTrailer(buffer, (byte) -28);
					// XTEA-encrypts from connectionReplySubslot up to the current end. This must
					// come after every field is written and before the length is filled in.
					buffer.encryptXteaRange(loginKeys, connectionReplySubslot, -1980757211 * buffer.position, (byte) 8);
					buffer.putShortBackward(-1980757211 * buffer.position - loginReplySubslot, -391660655);
				} else {
					FontHolder loginType;
					if (LoginState.alternateMode) {
						loginType = FontHolder.alternateLogin;
					} else {
						loginType = FontHolder.secondaryLogin;
					}
					buffer.putByte(-357820513 * loginType.code, (byte) 26);
					buffer.putShort(0, -1664636435);
					int loginReplySubslot = -1980757211 * buffer.position;
					int connectionReplySubslot = buffer.position * -1980757211;
					if (!LoginState.alternateMode) {
						buffer.putIntBigEndian(841, (byte) -34);
						buffer.putIntBigEndian(1, (byte) -98);
						PacketBuffer loginReplyRsaBlock = ProgressTracker.buildLoginPacket(446421294);
						buffer.putBytes(loginReplyRsaBlock.data, 0, loginReplyRsaBlock.position * -1980757211, (byte) 0);
						connectionReplySubslot = -1980757211 * buffer.position;
						buffer.putByte(-1453467413436435849L * LoginState.authToken == -1L ? 1 : 0,
								(byte) -6);
						if (LoginState.authToken * -1453467413436435849L == -1L) {
							buffer.putStringTerminated(LoginState.username, -1054474757);
						} else {
							buffer.putLong(LoginState.authToken * -1453467413436435849L);
						}
					}
					buffer.putByte(client.clientLanguage.id * -550266565, (byte) 36);
					buffer.putByte(ModeSettings.activeMode.getId(), (byte) -2);
					buffer.putByte(ObjectEntry.getSceneState(-763497040), (byte) 10);
					buffer.putShort(1881245841 * ScreenSize.width, 138469189);
					buffer.putShort(-1922042493 * UiState.canvasHeight, -1732428013);
					buffer.putByte(ConfigRegistry.current.displaySetting.getValue(-1951674803),
							(byte) 0);
					ConnectionType.appendInfo(buffer, -802133657);
					buffer.putStringTerminated(client.settingsString, -1054474757);
					PacketBuffer block = ConfigRegistry.current.buildPacket(1224477411);
					buffer.putByte(block.position * -1980757211, (byte) 96);
					buffer.putBytes(block.data, 0, -1980757211 * block.position, (byte) 0);
					block = new PacketBuffer(Category.systemInfo.getEncodedSize(-1981343268));
					Category.systemInfo.encode(block, (byte) 51);
					buffer.putBytes(block.data, 0, block.data.length, (byte) 0);
					buffer.putIntBigEndian(-732402389 * client.serverChangeCount, (byte) -111);
					buffer.putStringTerminated(ResourceLoader.infoString, -1054474757);
					buffer.putIntBigEndian(client.affiliateId * 364453011, (byte) -98);
					buffer.putIntBigEndian(-1979298953 * client.worldFlags, (byte) -99);
					buffer.putStringTerminated(client.clientToken, -1054474757);
					buffer.putByte(client.advertFlags * 1803952903 & 1, (byte) -81);
					PacketEncoder.appendTrailer(buffer, (byte) 9);
					buffer.encryptXteaRange(loginKeys, connectionReplySubslot, buffer.position * -1980757211, (byte) -97);
					buffer.putShortBackward(buffer.position * -1980757211 - loginReplySubslot, -670078729);
				}
				LoginState.packetWriter.enqueuePacket(packet, (byte) 105);
				LoginState.packetWriter.flushPackets(1859296236);
				// The outgoing cipher takes the keys as sent. The incoming cipher takes each key
				// plus 50, so a key of 1000 becomes 1050.
				LoginState.packetWriter.outCipher = new RandomAccessKeys(loginKeys);
				for (int i = 0; i < 4; i++) {
					loginKeys[i] += 50;
				}
				LoginState.packetWriter.inCipher = new RandomAccessKeys(loginKeys);
				new RandomAccessKeys(loginKeys);
				// From here on, the input buffer reads through the incoming cipher, so every later
				// read is decrypted by the stream cipher.
				LoginState.packetWriter.inputBuffer.setCipher(LoginState.packetWriter.inCipher, 547837075);
				loginKeys = null;
				LoginState.loginState = 2103387795;
			}

			// State 95 reads the login reply code. Each value either picks the next state,
			// restarts the attempt or ends it.
			if (95 == LoginState.loginState * -826346875) {
				if (!LoginState.packetWriter.getStream((byte) -31).available(1, (byte) 69)) {
					return;
				}
				LoginState.packetWriter.getStream((byte) 43).read(LoginState.packetWriter.inputBuffer.data, 0, 1, (byte) -31);
				int reply = LoginState.packetWriter.inputBuffer.getUnsignedByte(-1819480280);
				LoginState.packetWriter.inputBuffer.position = 0;
				// Code 21 goes on to the state that reads an account status byte and then ends
				// with 21.
				if (21 == reply) {
					LoginState.loginState = -259610011;
				} else if (reply == 1) {
					LoginState.loginState = 1558080609;
					TriStateSetting.updateSlotValue(reply, -2094170142);
					return;
				} else if (52 == reply) {
					ResponseState.responseCode = reply * -1933089441;
					LoginState.loginState = -1303435705;
				} else if (reply == 2) {
					if (LoginState.pendingReset) {
						LoginState.pendingReset = false;
						LoginState.loginState = 784215683;
						return;
					}
					if (273 == activeSlot * 956873397) {
						AbstractConnection.configStore.reset(267219448);
						LoginState.loginState = 810302847;
					} else {
						LoginState.loginState = -384239638;
					}
				} else if (reply == 15) {
					LoginState.packetWriter.counter = -2028861886;
					LoginState.loginState = -1542344202;
				} else if (reply == 23 && -830462457 * LoginState.retryCount < 3) {
					LoginState.retryTicks = 0;
					LoginState.retryCount -= 1909954633;
					LoginState.loginState = 784215683;
					LoginState.packetWriter.disconnect(1851008017);
					return;
				} else if (42 == reply) {
					LoginState.loginState = 2025546846;
					TriStateSetting.updateSlotValue(reply, -2094170142);
					return;
				} else if (174 == 956873397 * activeSlot && reply == 49 && 9 != client.gameState * 487402729) {
					if (LoginState.lobbyLoginStatus * -1617440661 != 52) {
						TriStateSetting.updateSlotValue(reply, -2094170142);
					}
					return;
				} else if (LoginState.allowAlternate && !LoginState.alternateMode && -1 != LoginState.loginRequestId * -2083712809 && reply == 35) {
					LoginState.alternateMode = true;
					LoginState.retryTicks = 0;
					LoginState.loginState = 784215683;
					LoginState.packetWriter.disconnect(1851008017);
					return;
				} else if (reply != 53) {
					LoginState.loginState = 0;
					TriStateSetting.updateSlotValue(reply, -2094170142);
					LoginState.packetWriter.disconnect(1851008017);
					LoginScreen.selectLoginMessage(-151782211);
					return;
				} else {
					LoginState.loginState = 1173840971;
				}
			}

			// State 121 stores one account-status byte, then ends the attempt with code 21.
			if (121 == -826346875 * LoginState.loginState) {
				if (!LoginState.packetWriter.getStream((byte) 24).available(1, (byte) -46)) {
					return;
				}
				LoginState.packetWriter.getStream((byte) 92).read(LoginState.packetWriter.inputBuffer.data, 0, 1, (byte) -33);
				LoginState.accountStatus = -630130842 * (LoginState.packetWriter.inputBuffer.data[0] & 0xFF);
				LoginState.loginState = 0;
				TriStateSetting.updateSlotValue(21, -2094170142);
				LoginState.packetWriter.disconnect(1851008017);
				LoginScreen.selectLoginMessage(1631654321);
				return;
			}

			// State 214 reads a big-endian length; the bytes 0x01 and 0x2C give 300 before
			// scaling. It then returns to the state that awaits a reply.
			if (214 == -826346875 * LoginState.loginState) {
				if (!LoginState.packetWriter.getStream((byte) 33).available(2, (byte) -37)) {
					return;
				}
				LoginState.packetWriter.getStream((byte) 69).read(LoginState.packetWriter.inputBuffer.data, 0, 2, (byte) 6);
				packetLength = 1800813003 * (((LoginState.packetWriter.inputBuffer.data[0] & 0xFF) << 8) + (LoginState.packetWriter.inputBuffer.data[1] & 0xFF));
				LoginState.loginState = 2103387795;
				return;
			}

			// State 247 reads a four-byte checksum, then ends the attempt with code 53.
			if (-826346875 * LoginState.loginState == 247) {
				if (!LoginState.packetWriter.getStream((byte) 76).available(4, (byte) 43)) {
					return;
				}
				LoginState.packetWriter.getStream((byte) 47).read(LoginState.packetWriter.inputBuffer.data, 0, 4, (byte) -85);
				checksum = LoginState.packetWriter.inputBuffer.getInt((byte) -115) * 437586169;
				LoginState.packetWriter.inputBuffer.position = 0;
				LoginState.loginState = 0;
				TriStateSetting.updateSlotValue(53, -2094170142);
				LoginState.packetWriter.disconnect(1851008017);
				LoginScreen.selectLoginMessage(533810219);
				return;
			}

			// State 192 reads extra data for response code 29 (one account-type byte) or 45 (the
			// type plus a 16-bit flags value). Any other code throws.
			if (LoginState.loginState * -826346875 == 192) {
				if (29 == ResponseState.responseCode * -1090898273) {
					if (!LoginState.packetWriter.getStream((byte) 63).available(1, (byte) -10)) {
						return;
					}
					LoginState.packetWriter.getStream((byte) 21).read(LoginState.packetWriter.inputBuffer.data, 0, 1, (byte) -39);
					accountType = 6645881 * (LoginState.packetWriter.inputBuffer.data[0] & 0xFF);
				} else {
					if (ResponseState.responseCode * -1090898273 != 45) {
						throw new IllegalStateException();
					}
					if (!LoginState.packetWriter.getStream((byte) 34).available(3, (byte) 5)) {
						return;
					}
					LoginState.packetWriter.getStream((byte) -67).read(LoginState.packetWriter.inputBuffer.data, 0, 3, (byte) -35);
					accountType = 6645881 * (LoginState.packetWriter.inputBuffer.data[0] & 0xFF);
					accountFlags = -1787585335 * (((LoginState.packetWriter.inputBuffer.data[1] & 0xFF) << 8) + (LoginState.packetWriter.inputBuffer.data[2] & 0xFF));
				}
				LoginState.loginState = 0;
				TriStateSetting.updateSlotValue(-1090898273 * ResponseState.responseCode, -2094170142);
				LoginState.packetWriter.disconnect(1851008017);
				LoginScreen.selectLoginMessage(1441015624);
				// When the game state is active, the result is also stored as gameLoginStatus, and
				// Mover is set active.
				if (ObjectDefinition4.isActiveState(487402729 * client.gameState, 1417401229)) {
					Mover.setActive(true, 1215737066);
					LoginState.gameLoginStatus = ResponseState.responseCode * 1271258985;
				}
				return;
			}

			// State 227 reads a two-byte message length into LoginSession.messageLength.
			if (LoginState.loginState * -826346875 == 227) {
				if (!LoginState.packetWriter.getStream((byte) 40).available(2, (byte) -83)) {
					return;
				}
				LoginState.packetWriter.getStream((byte) 57).read(LoginState.packetWriter.inputBuffer.data, 0, 2, (byte) -99);
				LoginState.packetWriter.inputBuffer.position = 0;
				LoginSession.messageLength = LoginState.packetWriter.inputBuffer.getUnsignedShort((byte) -110) * 695841311;
				LoginState.packetWriter.inputBuffer.position = 0;
				LoginState.loginState = 26087164;
				return;
			}

			// State 236 reads the message and decodes it into an array one byte longer than the
			// data. Java zero-fills new arrays, so the extra byte ends the C string.
			if (-826346875 * LoginState.loginState == 236) {
				if (!LoginState.packetWriter.getStream((byte) -12).available(LoginSession.messageLength * 745359839, (byte) -105)) {
					return;
				}
				LoginState.packetWriter.getStream((byte) -75).read(LoginState.packetWriter.inputBuffer.data, 0, LoginSession.messageLength * 745359839, (byte) -61);
				LoginState.packetWriter.inputBuffer.position = 0;
				byte[] messageBytes = new byte[LoginSession.messageLength * 745359839 + 1];
				LoginState.packetWriter.inputBuffer.readDecodedBytes(messageBytes, 0, 745359839 * LoginSession.messageLength, 1538151776);
				LoginState.packetWriter.inputBuffer.position = 0;
				String message = new PacketBuffer(messageBytes).getCStringFast((byte) 74);
				PacketDispatcher.showMessage(message, true, client.messageFlag, (byte) -1);
				TriStateSetting.updateSlotValue(ResponseState.responseCode * -1090898273, -2094170142);
				// Slot 174 outside game state 9 goes back to await another reply; every other case
				// ends the attempt.
				if (174 == activeSlot * 956873397 && client.gameState * 487402729 != 9) {
					LoginState.loginState = 2103387795;
				} else {
					LoginState.loginState = 0;
					LoginState.packetWriter.disconnect(1851008017);
					LoginScreen.selectLoginMessage(1902571644);
				}
				return;
			}

			// State 251 reads a two-byte length into the writer's counter.
			if (251 == -826346875 * LoginState.loginState) {
				if (!LoginState.packetWriter.getStream((byte) -12).available(2, (byte) 9)) {
					return;
				}
				LoginState.packetWriter.getStream((byte) 61).read(LoginState.packetWriter.inputBuffer.data, 0, 2, (byte) -5);
				LoginState.packetWriter.inputBuffer.position = 0;
				LoginState.packetWriter.counter = LoginState.packetWriter.inputBuffer.getUnsignedShort((byte) -108) * 1014430943;
				LoginState.loginState = -98542463;
			}

			// State 261 reads the first byte as a flag, then decodes tag/value records into the
			// config store until counter bytes are consumed.
			if (LoginState.loginState * -826346875 == 261) {
				if (!LoginState.packetWriter.getStream((byte) -56).available(LoginState.packetWriter.counter * -910967009, (byte) -77)) {
					return;
				}
				LoginState.packetWriter.getStream((byte) -31).read(LoginState.packetWriter.inputBuffer.data, 0, -910967009 * LoginState.packetWriter.counter, (byte) -14);
				LoginState.packetWriter.inputBuffer.position = 0;
				int reply = LoginState.packetWriter.inputBuffer.getUnsignedByte(-1117618218);
				boolean resetClock = reply == 1;
				while (LoginState.packetWriter.inputBuffer.position * -1980757211 < LoginState.packetWriter.counter * -910967009) {
					HashKey record = CodecRegistry.decoder.decode(LoginState.packetWriter.inputBuffer, 115857307);
					AbstractConnection.configStore.handler.setValue(record.tag * -377780785, record.value, (byte) 57);
				}
				// A flag of 1 sends an acknowledge packet and moves on; any other flag goes to the
				// state used after the config reset.
				if (resetClock) {
					SceneBuilder packet = ClientStateManager.createPacketBuffer(90653941);
					packet.buffer.putByte(FontHolder.loginAcknowledge.code * -357820513, (byte) -1);
					LoginState.packetWriter.enqueuePacket(packet, (byte) 18);
					LoginState.packetWriter.flushPackets(1859296236);
					LoginState.loginState = -1713762507;
				} else {
					LoginState.loginState = 810302847;
				}
			}

			// State 137 reads one byte. Code 2 continues, codes 29 and 45 go to the account-type
			// reader, and any other code ends the attempt.
			if (LoginState.loginState * -826346875 == 137) {
				if (!LoginState.packetWriter.getStream((byte) -24).available(1, (byte) 69)) {
					return;
				}
				LoginState.packetWriter.getStream((byte) -38).read(LoginState.packetWriter.inputBuffer.data, 0, 1, (byte) -83);
				int response = LoginState.packetWriter.inputBuffer.data[0] & 0xFF;
				if (2 != response) {
					if (29 == response || response == 45) {
						ResponseState.responseCode = -1933089441 * response;
						LoginState.loginState = -269960768;
						return;
					} else {
						LoginState.loginState = 0;
						TriStateSetting.updateSlotValue(response, -2094170142);
						LoginState.packetWriter.disconnect(1851008017);
						LoginScreen.selectLoginMessage(1404550705);
						if (ObjectDefinition4.isActiveState(client.gameState * 487402729, -1650096969)) {
							Mover.setActive(true, 1207475585);
							LoginState.gameLoginStatus = 1177638135 * response;
						}
						return;
					}
				} else {
					LoginState.loginState = -384239638;
				}
			}

			// State 146 reads a one-byte size for the account block that follows into
			// StoreSize.size.
			if (146 == LoginState.loginState * -826346875) {
				if (!LoginState.packetWriter.getStream((byte) -33).available(1, (byte) 26)) {
					return;
				}
				LoginState.packetWriter.getStream((byte) 20).read(LoginState.packetWriter.inputBuffer.data, 0, 1, (byte) -61);
				StoreSize.size = (LoginState.packetWriter.inputBuffer.data[0] & 0xFF) * 1428313927;
				LoginState.loginState = -1111315886;
			}

			// State 154 reads StoreSize.size bytes and parses the account details. Slot 273 and
			// slot 174 read different field orders, so each must match its server layout byte for
			// byte.
			if (-826346875 * LoginState.loginState == 154) {
				CipherPacketBuffer inputBuffer = LoginState.packetWriter.inputBuffer;
				if (956873397 * activeSlot == 273) {
					if (!LoginState.packetWriter.getStream((byte) 58).available(StoreSize.size * 335422071, (byte) 5)) {
						return;
					}
					LoginState.packetWriter.getStream((byte) -25).read(inputBuffer.data, 0, StoreSize.size * 335422071, (byte) -110);
					inputBuffer.position = 0;
					LoginDataReader.readHeader(inputBuffer, -959236368);
					client.staffLevel = inputBuffer.getUnsignedByte(-641661477) * -1468280791;
					client.moderatorLevel = inputBuffer.getUnsignedByte(-1344642774) * -461000499;
					client.isRestricted = inputBuffer.getUnsignedByte(-1120888565) == 1;
					client.isMuted = inputBuffer.getUnsignedByte(-2070164239) == 1;
					client.isVerified = inputBuffer.getUnsignedByte(-995404324) == 1;
					client.isTrusted = inputBuffer.getUnsignedByte(-892711052) == 1;
					client.localPlayerIndex = inputBuffer.getUnsignedShort((byte) -70) * 6323407;
					client.isFlagged = inputBuffer.getUnsignedByte(-1944065329) == 1;
					SessionCounters.activeCount = inputBuffer.getMediumSigned(254833475) * 818727607;
					client.membersWorld = inputBuffer.getUnsignedByte(-692960784) == 1;
					ServerInfo.message = inputBuffer.getCStringFast((byte) 99);
					// The time offset is the server's timestamp minus the local monotonic clock,
					// so a server time of 5000 against a local time of 3000 gives 2000.
					LoginSession.serverTimeOffset = (inputBuffer.getLongMixed(-1601044387) - TimeSource.monotonicMillisWith(2071738085)) * -9147674206071651895L;
					client.world.getDefinitions(-813982884).setFlag(client.membersWorld, -495244502);
					ConnectionManager.lobbyConnection.getConnection((short) 694).getOptions(-813982884).setFlag(client.membersWorld, -1163932929);
					ScriptEngine.primaryOption.applyFlag(client.membersWorld, 1849744021);
					ModelGroup.secondaryOption.updateFlag(client.membersWorld, 1353018461);
				} else {
					if (!LoginState.packetWriter.getStream((byte) -38).available(StoreSize.size * 335422071, (byte) 91)) {
						return;
					}
					LoginState.packetWriter.getStream((byte) 7).read(inputBuffer.data, 0, 335422071 * StoreSize.size, (byte) -80);
					inputBuffer.position = 0;
					LoginDataReader.readHeader(inputBuffer, -959236368);
					client.staffLevel = inputBuffer.getUnsignedByte(-987914261) * -1468280791;
					client.moderatorLevel = inputBuffer.getUnsignedByte(-1151508079) * -461000499;
					client.isRestricted = inputBuffer.getUnsignedByte(-1253062739) == 1;
					SessionCounters.activeCount = inputBuffer.getMediumSigned(-190070302) * 818727607;
					AuthLevel.authenticatorRegion.flagByte = (byte) inputBuffer.getUnsignedByte(-2096342914);
					client.isMuted = inputBuffer.getUnsignedByte(-773415671) == 1;
					client.isVerified = inputBuffer.getUnsignedByte(-2002376546) == 1;
					LoginSession.serverTime = inputBuffer.getLongLE((byte) -97) * -8383301152840435207L;
					// Here the offset is the server time minus the local monotonic clock minus
					// another long read from the block.
					LoginSession.serverTimeOffset = (966320954444527689L * LoginSession.serverTime - TimeSource.monotonicMillisWith(1632889626) - inputBuffer.getLong((byte) 118)) * -9147674206071651895L;
					int flags = inputBuffer.getUnsignedByte(-1317678780);
					client.isFlagged = 0 != (flags & 0x1);
					BoundedCounter.secondaryFlag = 0 != (flags & 0x2);
					ServerNumberStore.value = inputBuffer.getInt((byte) -2) * -835251299;
					ClientTask.value = inputBuffer.getInt((byte) -112) * 513242705;
					ChannelState2.counter = inputBuffer.getUnsignedShort((byte) -107) * 2050728935;
					GameTimer.value = inputBuffer.getUnsignedShort((byte) -93) * 597043045;
					ContentFactory.instanceCount = inputBuffer.getUnsignedShort((byte) -32) * -1948212175;
					Direction.interval = inputBuffer.getInt((byte) -46) * -2080428695;
					// Starts a background download task using the interval just read.
					ClientSession.downloadTask = new DownloadTask(-1733020967 * Direction.interval);
					new Thread(ClientSession.downloadTask).start();
					ScriptOpcodeHandler.pendingCount = inputBuffer.getUnsignedByte(-842242613) * 1604582829;
					ClientLimits.value = inputBuffer.getUnsignedShort((byte) -35) * 587232383;
					DownloadTask2.pendingCount = inputBuffer.getUnsignedShort((byte) -22) * -1434563527;
					LoginFlags.enabled = inputBuffer.getUnsignedByte(-2079675702) == 1;
					AuthLevel.authenticatorRegion.displayName = AuthLevel.authenticatorRegion.accountName = ErrorReport.accountName = inputBuffer.getStringTerminated(-1549635453);
					Bounds2.pendingPauseSeconds = inputBuffer.getUnsignedByte(-1772224455) * 577655815;
					IntTableDecoder.counter = inputBuffer.getInt((byte) -81) * -1192055913;
					ScreenSwitcher.currentSocket = new SocketConnection(false);
					ScreenSwitcher.currentSocket.serverId = inputBuffer.getUnsignedShort((byte) -90) * 1186417605;
					// A serverId of 65535 is treated as a special case, and a fixed scaled value
					// is stored instead.
					if (-12846323 * ScreenSwitcher.currentSocket.serverId == 65535) {
						ScreenSwitcher.currentSocket.serverId = -1186417605;
					}
					ScreenSwitcher.currentSocket.host = inputBuffer.getStringTerminated(-1558969468);
					if (ObjectKind.directKind != ConnectionState2.currentKind) {
						// Unless the connection kind is direct, both ports are derived
						// arithmetically from the serverId.
						ScreenSwitcher.currentSocket.alternatePort = ScreenSwitcher.currentSocket.serverId * 841564813 - 1409549248;
						ScreenSwitcher.currentSocket.primaryPort = -313962689 * ScreenSwitcher.currentSocket.serverId - 118433936;
					}
					// Reconnects through ConnectionRetry when the kind is not fixed, the limited
					// kind applies only for staff level below 2, and the primary socket matches
					// the default endpoint.
					if (ConnectionState2.currentKind != ObjectKind.fixedKind
							&& (ObjectKind.limitedKind != ConnectionState2.currentKind || client.staffLevel * 1925762073 < 2)
							&& SessionState2.primarySocket.sameEndpoint(NodeList.defaultSocket, -860209008)) {
						ConnectionRetry.retryConnect(-1671216301);
					}
				}
				// Restricted and unverified accounts, or flagged ones, call the browser script
				// "zap"; all others call "unzap". Every failure on these paths is swallowed.
				if (client.isRestricted && !client.isVerified || client.isFlagged) {
					try {
						BrowserScriptBridge.callScriptNoArgs(Utilities.applet, "zap", -1818085309);
					} catch (Throwable e) {
						if (client.browserAccess) {
							try {
								Utilities.applet.getAppletContext().showDocument(new URL(Utilities.applet.getCodeBase(), "blank.ws"), "tbi");
							} catch (Exception e1) {
							}
						}
					}
				} else {
					try {
						BrowserScriptBridge.callScriptNoArgs(Utilities.applet, "unzap", -485517316);
					} catch (Throwable e) {
					}
				}
				if (ObjectKind.directKind == ConnectionState2.currentKind) {
					ScreenComponent.worldComponent.refresh(-186167253);
				}
				// Slot 174 finishes here with code 2 and game state 5. Slot 273 goes on to read
				// the first game packet.
				if (activeSlot * 956873397 != 273) {
					LoginState.loginState = 0;
					TriStateSetting.updateSlotValue(2, -2094170142);
					ChunkStore.resetState(1098000685);
					LayoutDefinition.setGameState(5, -2093945926);
					LoginState.packetWriter.connectionType = null;
					return;
				} else {
					LoginState.loginState = 1547729852;
				}
			}

			// State 172 reads a three-byte packet header into the start of the input buffer.
			if (LoginState.loginState * -826346875 == 172) {
				if (!LoginState.packetWriter.getStream((byte) -17).available(3, (byte) 107)) {
					return;
				}
				LoginState.packetWriter.getStream((byte) 21).read(LoginState.packetWriter.inputBuffer.data, 0, 3, (byte) -47);
				LoginState.loginState = -1963021761;
			}

			// State 187 parses the header. If the first byte has its sign bit set, the packet id
			// is two bytes, so one more byte is read into index 3 before the id and length are
			// decoded.
			if (LoginState.loginState * -826346875 == 187) {
				CipherPacketBuffer inputBuffer = LoginState.packetWriter.inputBuffer;
				inputBuffer.position = 0;
				if (inputBuffer.hasSignBitSet((byte) -123)) {
					if (!LoginState.packetWriter.getStream((byte) 62).available(1, (byte) 7)) {
						return;
					}
					LoginState.packetWriter.getStream((byte) -124).read(inputBuffer.data, 3, 1, (byte) -89);
				}
				// The decoded id indexes the table of connection types, and the two-byte value
				// after it becomes the packet length.
				LoginState.packetWriter.connectionType = PacketSender.getStateValues(1820680608)[inputBuffer.readSmartUnsignedShort(-1763603423)];
				LoginState.packetWriter.counter = inputBuffer.getUnsignedShort((byte) -71) * 1014430943;
				LoginState.loginState = 399976045;
			}

			// State 161 ends the login with code 2, resets the game session and reads the records.
			// The bytes left over are copied into a new buffer and queued for the UI as a primary
			// or default message.
			if (-826346875 * LoginState.loginState == 161) {
				if (!LoginState.packetWriter.getStream((byte) -103).available(-910967009 * LoginState.packetWriter.counter, (byte) 32)) {
					return;
				}
				LoginState.packetWriter.getStream((byte) 27).read(LoginState.packetWriter.inputBuffer.data, 0, -910967009 * LoginState.packetWriter.counter, (byte) -79);
				LoginState.packetWriter.inputBuffer.position = 0;
				int length = LoginState.packetWriter.counter * -910967009;
				LoginState.loginState = 0;
				TriStateSetting.updateSlotValue(2, -2094170142);
				SessionState.resetGameSession(-797764493);
				ResolveRecord.readRecords(LoginState.packetWriter.inputBuffer, (byte) 107);
				int bytesRemaining = length - LoginState.packetWriter.inputBuffer.position * -1980757211;
				CipherPacketBuffer packet = new CipherPacketBuffer(bytesRemaining);
				System.arraycopy(LoginState.packetWriter.inputBuffer.data, -1980757211 * LoginState.packetWriter.inputBuffer.position, packet.data, 0, bytesRemaining);
				LoginState.packetWriter.inputBuffer.position += bytesRemaining * 850991277;
				if (LoginState.packetWriter.connectionType == ConnectionType.primaryType) {
					client.uiRoot.queueMessage(new GameTimer(InputMode.primaryMode, packet), (byte) -1);
				} else {
					client.uiRoot.queueMessage(new GameTimer(InputMode.defaultMode, packet), (byte) -114);
				}
				// Every byte of the packet must be consumed exactly; otherwise a RuntimeException
				// reports the position and the length.
				if (LoginState.packetWriter.inputBuffer.position * -1980757211 != length) {
					throw new RuntimeException(LoginState.packetWriter.inputBuffer.position * -1980757211 + " " + length);
				}
				LoginState.packetWriter.connectionType = null;
				return;
			}

			// Only state 206 is left. It reads one more length-prefixed packet of records and ends
			// the attempt with code 15.
			if (206 != LoginState.loginState * -826346875) {
				return;
			}
			// A decoded counter of -2 means the length is not known yet, so two more bytes are
			// read to get it.
			if (LoginState.packetWriter.counter * -910967009 == -2) {
				if (!LoginState.packetWriter.getStream((byte) -87).available(2, (byte) 16)) {
					return;
				}
				LoginState.packetWriter.getStream((byte) 91).read(LoginState.packetWriter.inputBuffer.data, 0, 2, (byte) -49);
				LoginState.packetWriter.inputBuffer.position = 0;
				LoginState.packetWriter.counter = LoginState.packetWriter.inputBuffer.getUnsignedShort((byte) -118) * 1014430943;
			}

			if (!LoginState.packetWriter.getStream((byte) -45).available(LoginState.packetWriter.counter * -910967009, (byte) -106)) {
				return;
			}
			LoginState.packetWriter.getStream((byte) -11).read(LoginState.packetWriter.inputBuffer.data, 0, LoginState.packetWriter.counter * -910967009, (byte) -15);
			LoginState.packetWriter.inputBuffer.position = 0;
			int length = LoginState.packetWriter.counter * -910967009;
			LoginState.loginState = 0;
			TriStateSetting.updateSlotValue(15, -2094170142);
			InputHandler.initialize(-1147458814);
			ResolveRecord.readRecords(LoginState.packetWriter.inputBuffer, (byte) 80);
			if (length != LoginState.packetWriter.inputBuffer.position * -1980757211) {
				throw new RuntimeException(-1980757211 * LoginState.packetWriter.inputBuffer.position + " " + length);
			}
			LoginState.packetWriter.connectionType = null;
		} catch (IOException e) {
			LoginState.packetWriter.disconnect(1851008017);
			if (-830462457 * LoginState.retryCount < 3) {
				if (956873397 * activeSlot == 273) {
					SessionState2.primarySocket.cycleMode((byte) 3);
				} else {
					SessionState2.secondarySocket.cycleMode((byte) 85);
				}
				LoginState.retryTicks = 0;
				LoginState.retryCount -= 1909954633;
				LoginState.loginState = 784215683;
				return;
			}
			LoginState.loginState = 0;
			TriStateSetting.updateSlotValue(-4, -2094170142);
			LoginScreen.selectLoginMessage(737063675);
		}
	}
}
