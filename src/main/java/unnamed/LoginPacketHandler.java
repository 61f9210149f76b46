/*
 * Runs a client's login handshake as a polled state machine, plus a few small script helpers and a
 * fixed list of Marker constants. Each call to processLoginState reads the shared LoginState
 * fields and checks the states in order, one if block per state. A block either opens the
 * connection and sends a request, or waits until a reply of a known or length-prefixed size is
 * buffered and then stores the parsed values. Because the blocks run in sequence, a block that
 * sets a later state can be followed by that state's block in the same call. A block that lacks
 * input returns and is retried on the next call. A tick counter, a retry counter and the catch for
 * IOException decide when to reconnect and when to give up with an error code.
 */
package unnamed;

import java.io.IOException;
import java.net.URL;

public class LoginPacketHandler {
	/**
	 * Shared instance created at class load. The two package-level handlers below get their own
	 * separate instances in the static initializer.
	 */
	public static LoginPacketHandler instance = new LoginPacketHandler();
	static LoginPacketHandler stateHandlerB;
	static LoginPacketHandler stateHandlerA;
	public static int sharedCounter;

	static {
		stateHandlerB = new LoginPacketHandler();
		stateHandlerA = new LoginPacketHandler();
	}

	LoginPacketHandler() {
	}

	/**
	 * Adjusts the script state's object stack size and reads the entry at the resulting index.
	 * That entry must be a String, or the cast throws ClassCastException. It is passed to
	 * TilePosition.openUrl with false. The int argument is ignored.
	 */
	static final void openUrlFromContext(ClientScriptState state, int unused) {
		TilePosition.openUrl((String) state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485], false, (short) 15778);
	}

	/**
	 * Takes an entry id from the script's int stack and resolves it through
	 * EntityList.lookupEntry. The result goes to CacheEntry.urlOpener with true. client.urlOpened
	 * is set only after open returns, so a ScriptException thrown on the way leaves the flag
	 * untouched.
	 */
	static final void applyAndMarkReady(ClientScriptState state, int unused)
			throws ScriptException {
		int entryId = state.intStack[(state.intStackSize -= 201091009) * -40654783];
		CacheEntry.urlOpener.open(
				EntityList.lookupEntry(entryId, (byte) -37), true,
				1648298441);
		client.urlOpened = true;
	}

	// Advances the login handshake state machine by one step.
	static final void processLoginState(int unused) {

		// The method does nothing while loginState is 0 or 101. The error and completion paths
		// below set the state to 0, which stops further work until some other code stores a new
		// state.
		if (LoginState.loginState * -826346875 != 0
				&& LoginState.loginState * -826346875 != 101) {
			// Any IOException from a connect, read or flush in the blocks below lands in the
			// single catch at the end. There it is handled as a reconnect or a final failure.
			// Other exceptions, such as the IllegalStateException and RuntimeException thrown
			// below, are not caught here.
			try {
				int timeout;

				// The timeout limit depends on progress. It is 500 on a first attempt before the
				// response-code state (95), 2000 after a retry or from state 95 onward, and 6000
				// on the alternate channel from state 63 onward. For example, retryCount 0 in
				// state 33 gives 500; retryCount 1 in state 33 gives 2000; the alternate channel
				// in state 74 gives 6000.
				if (-830462457 * LoginState.retryCount == 0
						&& LoginState.loginState * -826346875 < 95) {
					timeout = 500;
				} else {
					timeout = 2000;
				}

				if (LoginState.useAltChannel
						&& LoginState.loginState * -826346875 >= 63) {
					timeout = 6000;
				}

				// retryTicks grows only in two cases. The first is active slot 273, outside state
				// 214, with gameLoginStatus not 42. The second is slot 174 with lobbyLoginStatus
				// neither 49 nor 52. In every other case the timeout below cannot trigger.
				if ((956873397 * LoginState.activeSlot == 273
						&& 214 != -826346875 * LoginState.loginState
						&& LoginState.gameLoginStatus * 1656204487 != 42)
						|| (174 == LoginState.activeSlot * 956873397
								&& 49 != -1617440661 * LoginState.lobbyLoginStatus
								&& LoginState.lobbyLoginStatus * -1617440661 != 52)) {
					LoginState.retryTicks += 1993655645;
				}

				// Once the ticks pass the limit, the connection is dropped. After three counted
				// retries the login is abandoned with code -5 and a login message is selected.
				// Otherwise the active slot's socket cycles its mode, the ticks reset, a retry is
				// counted, and the state is set to the value that every other reconnect path in
				// this method also uses.
				if (-1571047691 * LoginState.retryTicks > timeout) {
					LoginState.connection.disconnect(1851008017);
					if (-830462457 * LoginState.retryCount >= 3) {
						LoginState.loginState = 0;
						TriStateSetting.updateSlotValue(-5, -2094170142);
						ParticleEmitter.selectLoginMessage(641753474);
						return;
					}

					if (273 == 956873397 * LoginState.activeSlot) {
						SessionState2.primarySocket.cycleMode((byte) -14);
					} else {
						SessionState2.fallbackSocket.cycleMode((byte) -16);
					}

					LoginState.retryTicks = 0;
					LoginState.retryCount -= 1909954633;
					LoginState.loginState = 784215683;
				}

				// Connect step. This opens a socket to the port and host of the socket for the
				// active slot: primarySocket for slot 273, fallbackSocket otherwise. resetPending
				// runs before the first packet is queued.
				if (15 == -826346875 * LoginState.loginState) {
					if (273 == 956873397 * LoginState.activeSlot) {
						LoginState.connection
								.connect(
										SocketOpener
												.openConnection(
														SessionState2.primarySocket
																.getPort(793820944),
														15000,
														1161731800),
										SessionState2.primarySocket.hostName,
										311656273);
					} else {
						LoginState.connection
								.connect(
										SocketOpener
												.openConnection(
														SessionState2.fallbackSocket
																.getPort(-950514244),
														15000,
														1161731800),
										SessionState2.fallbackSocket.hostName,
										311656273);
					}

					LoginState.connection.resetPending(1251089181);
					PacketHolder packet = ClientStateManager
							.createPacketBuffer(90653941);

					// On the alternate channel the packet starts with an opcode byte and a zero
					// short placeholder. startPos marks the byte after that placeholder.
					// putShortBackward later writes position minus startPos into it. For example,
					// 60 bytes written after startPos produce a length of 60.
					if (LoginState.useAltChannel) {
						packet.stream.putByte(
								-357820513 * FontHolder.FLAG_3717.code,
								(byte) -7);
						packet.stream.putShort(0, -716146815);
						int startPos = packet.stream.position * -1980757211;
						packet.stream.putIntBigEndian(841, (byte) -119);
						packet.stream.putIntBigEndian(1, (byte) -87);

						// Only slot 273 adds this byte. It is 1 when client.gameState reads as 16
						// and 0 otherwise.
						if (273 == 956873397 * LoginState.activeSlot) {
							packet.stream
									.putByte(
											16 == client.gameState * 487402729 ? 1
													: 0,
											(byte) 95);
						}

						// Builds a separate buffer holding the location for loginRequestId, the
						// request id, a height value, the affiliate id, random padding, the client
						// uid, the language's platform id and a random byte. encodeRsa then
						// transforms this whole buffer with the RSA modulus and exponent before
						// its bytes are copied into the packet.
						PacketBuffer buf = PacketBufferFactory
								.createBuffer((byte) -36);
						WidgetView.writeLocation(buf,
								LoginState.loginRequestId * -2083712809);
						// lastLoginTime is updated from loginRequestId as a side effect of
						// building this block, before anything has been sent.
						EntityList.lastLoginTime = 1870197230717620331L
								* LoginState.loginRequestId;
						buf.putByte(-2083712809 * LoginState.loginRequestId,
								(byte) 86);
						buf.putByte(DimensionHolder.heightSource.getHeight(),
								(byte) -66);
						buf.writeIntBE(364453011 * client.affiliateId,
								(byte) -74);

						// Five random ints, each truncated from Math.random() times 99,999,999, so
						// each lies between 0 and 99,999,998.
						for (int k = 0; k < 5; k++) {
							buf.writeIntBE((int) (Math.random() * 9.9999999E7),
									(byte) -15);
						}

						buf.putLong(-6090952833570235465L * client.clientUid);
						buf.putByte(
								-550266565 * client.clientLanguage.platformId,
								(byte) 64);
						buf.writeByte((int) (Math.random() * 9.9999999E7),
								(byte) 17);
						buf.encodeRsa(RsaKeys.rsaModulus, RsaKeys.rsaExponent,
								(short) 5123);
						packet.stream.putBytes(buf.data, 0,
								buf.offset * -1980757211, (byte) 0);
						packet.stream.putShortBackward(
								-1980757211 * packet.stream.position
										- startPos, -222055012);
					} else {
						// Without the alternate channel, the first packet is just a single opcode
						// byte.
						packet.stream.putByte(
								FontHolder.FLAG_3720.code * -357820513,
								(byte) 65);
					}

					// The packet is queued and flushed immediately, so the server sees the request
					// before the state waits for its one-byte reply.
					LoginState.connection.enqueuePacket(packet, (byte) 63);
					LoginState.connection.flushPackets(1859296236);
					LoginState.loginState = -851705875;
				}

				// Waits for one status byte. The read position is reset first so getUnsignedByte
				// reads index 0. Any nonzero value ends the login. It passes through
				// LoginErrorHandler and updateSlotValue, then the connection is dropped. A zero
				// value leads to different next states for the alternate and normal channels.
				if (-826346875 * LoginState.loginState == 33) {

					if (!LoginState.connection.getStream((byte) -9)
							.hasAvailable(1, (byte) -52)) {
						return;
					}

					LoginState.connection
							.getStream((byte) 43)
							.readBytes(LoginState.connection.readBuffer.data, 0,
									1, (byte) -119);
					LoginState.connection.readBuffer.position = 0;
					int code = LoginState.connection.readBuffer
							.getUnsignedByte(-2104719447);

					if (code != 0) {
						LoginState.loginState = 0;
						LoginErrorHandler.handleCode(code, 514211028);
						TriStateSetting.updateSlotValue(code, -2094170142);
						LoginState.connection.disconnect(1851008017);
						ParticleEmitter.selectLoginMessage(-1127596841);
						return;
					}

					LoginState.connection.readBuffer.position = 0;

					if (LoginState.useAltChannel) {
						LoginState.loginState = -1942320247;
					} else {
						LoginState.loginState = 1137403050;
					}
				}

				// Reads a two-byte unsigned length. That length is kept in readBuffer.position
				// rather than in a separate field, and the next state reads exactly that many
				// bytes.
				if (45 == LoginState.loginState * -826346875) {

					if (!LoginState.connection.getStream((byte) 16)
							.hasAvailable(2, (byte) 108)) {
						return;
					}

					LoginState.connection
							.getStream((byte) -15)
							.readBytes(LoginState.connection.readBuffer.data, 0,
									2, (byte) -31);
					LoginState.connection.readBuffer.position = 0;
					LoginState.connection.readBuffer.position = LoginState.connection.readBuffer
							.getUnsignedShort((byte) -24) * 850991277;
					LoginState.loginState = 1625570801;
				}

				// Reads the length-prefixed block named by the position value stored above. The
				// block is decrypted in place with xteaKey and read as a terminated string. That
				// string, together with a definition count and the offline flag, is passed to
				// ChannelGroup.connectTo.
				if (53 == LoginState.loginState * -826346875) {

					if (!LoginState.connection
							.getStream((byte) -93)
							.hasAvailable(
									-1980757211
											* LoginState.connection.readBuffer.position,
									(byte) 20)) {
						return;
					}

					LoginState.connection
							.getStream((byte) -1)
							.readBytes(
									LoginState.connection.readBuffer.data,
									0,
									-1980757211
											* LoginState.connection.readBuffer.position,
									(byte) -122);
					LoginState.connection.readBuffer
							.decryptXtea(LoginState.xteaKey, (byte) -36);
					LoginState.connection.readBuffer.position = 0;
					String text = LoginState.connection.readBuffer
							.getStringTerminated(-1662431113);
					LoginState.connection.readBuffer.position = 0;
					ChannelGroup.connectTo(text, true,
							ItemDefinitions.definitionsA.getCount((byte) 8),
							client.offlineMode, -1885428020);
					LoginState.loginState = 716725491;
				}

				// Waits for a single byte and advances only if it equals 1. Any other value leaves
				// the state unchanged, so the next call consumes another byte and checks again.
				if (63 == LoginState.loginState * -826346875) {

					if (!LoginState.connection.getStream((byte) -44)
							.hasAvailable(1, (byte) 2)) {
						return;
					}

					LoginState.connection
							.getStream((byte) -56)
							.readBytes(LoginState.connection.readBuffer.data, 0,
									1, (byte) -117);

					if (1 == (LoginState.connection.readBuffer.data[0] & 255)) {
						LoginState.loginState = 1864479298;
					}
				}

				// Reads 16 bytes, enough for two 8-byte values, and decrypts them in place with
				// xteaKey. The first little-endian long becomes sessionToken and the second
				// becomes sessionSeed. Both are stored scaled by their constants.
				if (74 == -826346875 * LoginState.loginState) {

					if (!LoginState.connection.getStream((byte) -69)
							.hasAvailable(16, (byte) -22)) {
						return;
					}

					LoginState.connection
							.getStream((byte) -26)
							.readBytes(LoginState.connection.readBuffer.data, 0,
									16, (byte) -61);
					LoginState.connection.readBuffer.position = 730958544;
					LoginState.connection.readBuffer
							.decryptXtea(LoginState.xteaKey, (byte) -34);
					LoginState.connection.readBuffer.position = 0;
					LoginState.sessionToken = LoginState.connection.readBuffer
							.getLongLE((byte) -94) * 8385976692925892423L;
					LoginSession.sessionSeed = LoginState.connection.readBuffer
							.getLongLE((byte) -43) * 8648713396167386755L;
					LoginState.loginState = 1137403050;
				}

				// Builds the main login packet. It has one layout for slot 273 and another for all
				// other slots. Both start with an opcode byte and a zero short length placeholder,
				// which putShortBackward fills at the end.
				if (82 == LoginState.loginState * -826346875) {
					LoginState.connection.readBuffer.position = 0;
					LoginState.connection.resetPending(1153588870);
					PacketHolder packet = ClientStateManager
							.createPacketBuffer(90653941);
					ByteStream stream = packet.stream;

					if (956873397 * LoginState.activeSlot == 273) {
						FontHolder loginFlag;

						if (LoginState.useAltChannel) {
							loginFlag = FontHolder.FLAG_3718;
						} else {
							loginFlag = FontHolder.FLAG_3713;
						}

						stream.putByte(-357820513 * loginFlag.code, (byte) 61);
						stream.putShort(0, -1075186366);
						// startPos and keyPos begin at the same offset. In the normal-channel
						// branch keyPos moves past the login block copied in below. The later
						// putBytes call with xteaKey therefore receives a range that starts after
						// that block.
						int startPos = stream.position * -1980757211;
						int keyPos = stream.position * -1980757211;

						if (!LoginState.useAltChannel) {
							stream.putIntBigEndian(841, (byte) -67);
							stream.putIntBigEndian(1, (byte) -55);
							stream.putByte(16 == 487402729
									* client.gameState ? 1 : 0, (byte) -92);
							int markPos = stream.position * -1980757211;
							PacketBuffer buf = LoginBlockFactory
									.createBuffer(446421294);
							stream.putBytes(buf.data, 0,
									buf.offset * -1980757211, (byte) 0);
							keyPos = stream.position * -1980757211;
							// Writes a flag byte of 1 when sessionToken reads as -1. In that case
							// the fallbackToken string follows. Otherwise the flag is 0 and the
							// token is written as a long. The reader can tell the two forms apart
							// only by this flag.
							stream.putByte(
									-1L == LoginState.sessionToken
											* -1453467413436435849L ? 1 : 0,
									(byte) 6);

							if (-1453467413436435849L * LoginState.sessionToken == -1L) {
								stream.putStringTerminated(
										LoginState.fallbackToken,
										-1054474757);
							} else {
								stream.putLong(-1453467413436435849L
										* LoginState.sessionToken);
							}
						}

						// From here on, both channel variants append the client's scene state,
						// screen width and canvas height, account flags, connection info and
						// client label.
						stream.putByte(ObjectEntry.getSceneState(-763497040),
								(byte) 19);
						stream.putShort(ScreenSize.width * 1881245841, 397686260);
						stream.putShort(-1922042493 * UiState.canvasHeight,
								1897186291);
						stream.putByte(
								ConfigRegistry.current.accountData
										.getFlags(-1645133899), (byte) 108);
						ConnectionType.writeConnectionInfo(stream, -670911438);
						stream.putStringTerminated(client.clientLabel,
								-1054474757);
						stream.putIntBigEndian(client.affiliateId * 364453011,
								(byte) -9);
						// The config packet is written with a one-byte length prefix before its
						// bytes. A buffer whose offset exceeds 255 would not fit that prefix as a
						// single unsigned byte.
						PacketBuffer buf = ConfigRegistry.current
								.buildPacket(1224477411);
						stream.putByte(-1980757211 * buf.offset, (byte) -65);
						stream.putBytes(buf.data, 0,
								buf.offset * -1980757211, (byte) 0);
						client.clientFlagSent = true;
						// The record bytes are written into a buffer sized from getRecordBytes.
						// The whole backing array is then copied, not just up to the buffer's
						// offset.
						PacketBuffer buf2 = new PacketBuffer(
								RecordRegistry.recordRegistry
										.getRecordBytes(-1981343268));
						RecordRegistry.recordRegistry.writeRecord(buf2, (byte) 115);
						stream.putBytes(buf2.data, 0, buf2.data.length,
								(byte) 0);
						stream.putIntBigEndian(-732402389 * client.serverChangeCount,
								(byte) -32);
						stream.putIntBigEndian(-664881731 * client.sessionFlags,
								(byte) -1);
						stream.putIntBigEndian(-1984318427 * client.referrerId,
								(byte) -16);
						stream.putStringTerminated(
								ResourceLoader.buildLabel, -1054474757);
						// A presence byte comes before the optional session ticket. A null ticket
						// writes 0 and no string.
						stream.putByte(
								null == client.sessionTicket ? 0 : 1,
								(byte) -23);

						if (null != client.sessionTicket) {
							stream.putStringTerminated(client.sessionTicket,
									-1054474757);
						}

						stream.putByte(client.debugFlag ? 1 : 0, (byte) 55);
						stream.putByte(client.hasFocus ? 1 : 0, (byte) 77);
						stream.putByte(client.advertFlags * 1803952903
								& 1, (byte) -17);
						stream.putIntBigEndian(-1979298953 * client.worldFlags,
								(byte) -34);
						stream.putStringTerminated(client.machineString,
								-1054474757);
						// Writes 0 when a login socket from an earlier session exists and its
						// serverId matches primarySocket's. It writes 1 in every other case,
						// including when loginSocket is null.
						stream.putByte(
								ScreenSwitcher.loginSocket != null
										&& ScreenSwitcher.loginSocket.serverId
												* -12846323 == SessionState2.primarySocket.serverId
												* -12846323 ? 0 : 1,
								(byte) 62);
						stream.putShort(-12846323
								* SessionState2.fallbackSocket.serverId,
								1072546502);
						stream.putShort(-12846323
								* ServerHolder.serverSocket.serverId,
								1445317179);
						PacketEncoder.encodeLoginData(stream, (byte) -74);
						// Hands xteaKey to putBytes along with keyPos and the current end
						// position. On the alternate channel keyPos still equals startPos, so the
						// range covers everything after the length placeholder.
						stream.putBytes(LoginState.xteaKey, keyPos,
								-1980757211 * stream.position, (byte) -16);
						// The length is filled in last, so it counts every byte written after the
						// placeholder, including the appended login data.
						stream.putShortBackward(
								-1980757211 * stream.position - startPos,
								-998228827);
					} else {
						FontHolder loginFlag;

						if (LoginState.useAltChannel) {
							loginFlag = FontHolder.FLAG_3718;
						} else {
							loginFlag = FontHolder.FLAG_3712;
						}

						// Slot-other layout. It uses its own opcode for the normal channel and
						// puts the language and height bytes ahead of the scene state. It has no
						// ticket, debug or focus fields and no server-id shorts.
						stream.putByte(-357820513 * loginFlag.code, (byte) 21);
						stream.putShort(0, 1285546517);
						int startPos = -1980757211 * stream.position;
						int keyPos = stream.position * -1980757211;

						if (!LoginState.useAltChannel) {
							stream.putIntBigEndian(841, (byte) -84);
							stream.putIntBigEndian(1, (byte) -80);
							PacketBuffer buf = LoginBlockFactory
									.createBuffer(446421294);
							stream.putBytes(buf.data, 0,
									buf.offset * -1980757211, (byte) 0);
							keyPos = -1980757211 * stream.position;
							stream.putByte(
									-1453467413436435849L
											* LoginState.sessionToken == -1L ? 1
											: 0, (byte) -86);

							if (LoginState.sessionToken * -1453467413436435849L == -1L) {
								stream.putStringTerminated(
										LoginState.fallbackToken,
										-1054474757);
							} else {
								stream.putLong(LoginState.sessionToken
										* -1453467413436435849L);
							}
						}

						stream.putByte(client.clientLanguage.platformId
								* -550266565, (byte) 19);
						stream.putByte(DimensionHolder.heightSource.getHeight(),
								(byte) 18);
						stream.putByte(
								ObjectEntry.getSceneState(-763497040),
								(byte) 100);
						stream.putShort(1881245841 * ScreenSize.width,
								-1124687244);
						stream.putShort(-1922042493 * UiState.canvasHeight,
								238053899);
						stream.putByte(
								ConfigRegistry.current.accountData
										.getFlags(-1982437592), (byte) -41);
						ConnectionType.writeConnectionInfo(stream, -39122050);
						stream.putStringTerminated(client.clientLabel,
								-1054474757);
						PacketBuffer buf = ConfigRegistry.current
								.buildPacket(1224477411);
						stream.putByte(-1980757211 * buf.offset, (byte) 26);
						stream.putBytes(buf.data, 0,
								-1980757211 * buf.offset, (byte) 0);
						PacketBuffer buf2 = new PacketBuffer(
								RecordRegistry.recordRegistry
										.getRecordBytes(-1981343268));
						RecordRegistry.recordRegistry.writeRecord(buf2, (byte) 98);
						stream.putBytes(buf2.data, 0, buf2.data.length,
								(byte) 0);
						stream.putIntBigEndian(-732402389 * client.serverChangeCount,
								(byte) -81);
						stream.putStringTerminated(
								ResourceLoader.buildLabel, -1054474757);
						stream.putIntBigEndian(client.affiliateId * 364453011,
								(byte) -123);
						stream.putIntBigEndian(-1979298953 * client.worldFlags,
								(byte) -23);
						stream.putStringTerminated(client.machineString,
								-1054474757);
						stream.putByte(
								client.advertFlags * 1803952903 & 1,
								(byte) -26);
						PacketEncoder.encodeLoginData(stream, (byte) -99);
						stream.putBytes(LoginState.xteaKey, keyPos,
								stream.position * -1980757211, (byte) -44);
						stream.putShortBackward(
								stream.position * -1980757211 - startPos,
								-1193697132);
					}

					LoginState.connection.enqueuePacket(packet, (byte) 82);
					LoginState.connection.flushPackets(1859296236);
					// The outgoing cipher is built from the unmodified key after the packet is
					// flushed. The packet above was therefore written before this cipher existed.
					LoginState.connection.outgoingCipher = new RandomAccessKeys(
							LoginState.xteaKey);

					// the inbound cipher is seeded with the key words offset by 50
					for (int idx = 0; idx < 4; idx++) {
						LoginState.xteaKey[idx] += 50;
					}

					// The inbound cipher uses the offset key words. readBuffer is bound to it so
					// later reads pass through it.
					LoginState.connection.cipherB = new RandomAccessKeys(
							LoginState.xteaKey);
					new RandomAccessKeys(LoginState.xteaKey);
					LoginState.connection.readBuffer.setCipher(
							LoginState.connection.cipherB, 547837075);
					// The key is cleared once both ciphers exist. The decrypt steps in the earlier
					// blocks and the packet written here all need it, so they must run before this
					// point in a session. Any new attempt must assign a fresh key first.
					LoginState.xteaKey = null;
					LoginState.loginState = 2103387795;
				}

				// Dispatches on the one-byte response code. Code 21 moves to a state that reads
				// one more byte. Code 1 reports the code and waits. Code 52 saves the code in
				// ResponseState. Code 2 continues the login. Code 15 presets connection.counter.
				// Codes 23, 35 and 42 and code 49 on slot 174 each get special handling. Any other
				// code except 53 ends the login with that code.
				if (95 == LoginState.loginState * -826346875) {

					if (!LoginState.connection.getStream((byte) 66)
							.hasAvailable(1, (byte) 92)) {
						return;
					}

					LoginState.connection
							.getStream((byte) 3)
							.readBytes(LoginState.connection.readBuffer.data, 0,
									1, (byte) -93);
					int code = LoginState.connection.readBuffer
							.getUnsignedByte(-1414136168);
					LoginState.connection.readBuffer.position = 0;

					if (21 == code) {
						LoginState.loginState = -259610011;
					} else {

						if (code == 1) {
							LoginState.loginState = 1558080609;
							TriStateSetting.updateSlotValue(code, -2094170142);
							return;
						}

						if (52 == code) {
							ResponseState.responseCode = code * -1933089441;
							LoginState.loginState = -1303435705;
						} else if (code == 2) {

							// skipRetry lets one code-2 reply trigger a reconnect instead of
							// continuing. The flag is cleared so a second code 2 proceeds
							// normally.
							if (LoginState.skipRetry) {
								LoginState.skipRetry = false;
								LoginState.loginState = 784215683;
								return;
							}

							// For slot 273, the connection handler is reset before the next state.
							// Other slots go straight to a different state.
							if (273 == LoginState.activeSlot * 956873397) {
								AbstractConnection.handler.reset(1467319631);
								LoginState.loginState = 810302847;
							} else {
								LoginState.loginState = -384239638;
							}
						} else if (code == 15) {
							// For code 15, connection.counter is preset to a value; the 206 block
							// reads two extra bytes of length when the counter reads as -2.
							LoginState.connection.counter = -2028861886;
							LoginState.loginState = -1542344202;
						} else {

							// Code 23 triggers a quiet reconnect while fewer than three retries
							// have been counted. At three or more it falls through to the generic
							// failure below.
							if (code == 23 && -830462457
									* LoginState.retryCount < 3) {
								LoginState.retryTicks = 0;
								LoginState.retryCount -= 1909954633;
								LoginState.loginState = 784215683;
								LoginState.connection.disconnect(1851008017);
								return;
							}

							if (42 == code) {
								LoginState.loginState = 2025546846;
								TriStateSetting.updateSlotValue(code, -2094170142);
								return;
							}

							// On slot 174 with code 49 and a gameState other than 9, the state is
							// left unchanged. The next call then reads another response byte. The
							// code is reported only when lobbyLoginStatus is not already 52.
							if (174 == 956873397 * LoginState.activeSlot
									&& code == 49
									&& 9 != client.gameState * 487402729) {
								if (LoginState.lobbyLoginStatus * -1617440661 != 52) {
									TriStateSetting.updateSlotValue(code, -2094170142);
								}

								return;
							}

							// Code 35 switches to the alternate channel once. This requires
							// altAllowed, the alternate channel not already in use, and a
							// loginRequestId that is not -1. Because useAltChannel is now true, a
							// second code 35 fails normally.
							if (LoginState.altAllowed
									&& !LoginState.useAltChannel
									&& -1 != LoginState.loginRequestId * -2083712809
									&& code == 35) {
								LoginState.useAltChannel = true;
								LoginState.retryTicks = 0;
								LoginState.loginState = 784215683;
								LoginState.connection.disconnect(1851008017);
								return;
							}

							if (code != 53) {
								LoginState.loginState = 0;
								TriStateSetting.updateSlotValue(code, -2094170142);
								LoginState.connection.disconnect(1851008017);
								ParticleEmitter.selectLoginMessage(-319511556);
								return;
							}

							LoginState.loginState = 1173840971;
						}
					}
				}

				// Reads one byte into accountStatus. It then ends the login with code 21 and
				// disconnects.
				if (121 == -826346875 * LoginState.loginState) {

					if (!LoginState.connection.getStream((byte) -36)
							.hasAvailable(1, (byte) -34)) {
						return;
					}

					LoginState.connection
							.getStream((byte) -63)
							.readBytes(LoginState.connection.readBuffer.data, 0,
									1, (byte) -43);
					LoginState.accountStatus = -630130842
							* (LoginState.connection.readBuffer.data[0] & 255);
					LoginState.loginState = 0;
					TriStateSetting.updateSlotValue(21, -2094170142);
					LoginState.connection.disconnect(1851008017);
					ParticleEmitter.selectLoginMessage(808941338);
					return;
				}

				// Combines two bytes big-endian into packetLength. For example, bytes 0x01 and
				// 0x2C give 256 + 44 = 300. The state then changes and the method returns without
				// checking later blocks.
				if (214 == -826346875 * LoginState.loginState) {

					if (!LoginState.connection.getStream((byte) -55)
							.hasAvailable(2, (byte) 59)) {
						return;
					}

					LoginState.connection
							.getStream((byte) 102)
							.readBytes(LoginState.connection.readBuffer.data, 0,
									2, (byte) -6);
					LoginState.packetLength = 1800813003
							* (((LoginState.connection.readBuffer.data[0] & 255) << 8)
									+ (LoginState.connection.readBuffer.data[1] & 255));
					LoginState.loginState = 2103387795;
					return;
				}

				// Reads a four-byte int into checksum. It then ends the login with code 53 and
				// disconnects.
				if (-826346875 * LoginState.loginState == 247) {

					if (!LoginState.connection.getStream((byte) 70)
							.hasAvailable(4, (byte) -21)) {
						return;
					}

					LoginState.connection
							.getStream((byte) 32)
							.readBytes(LoginState.connection.readBuffer.data, 0,
									4, (byte) -17);
					LoginState.checksum = LoginState.connection.readBuffer
							.getInt((byte) -71) * 437586169;
					LoginState.connection.readBuffer.position = 0;
					LoginState.loginState = 0;
					TriStateSetting.updateSlotValue(53, -2094170142);
					LoginState.connection.disconnect(1851008017);
					ParticleEmitter.selectLoginMessage(1121190499);
					return;
				}

				// The bytes read depend on the saved responseCode. Code 29 reads one byte, the
				// account type. Code 45 reads three: the type, then a big-endian short of flags.
				// For example, 07 01 02 gives type 7 and flags 258. Any other code throws
				// IllegalStateException, which the IOException catch does not handle.
				if (LoginState.loginState * -826346875 == 192) {

					if (29 == ResponseState.responseCode * -1090898273) {

						if (!LoginState.connection.getStream((byte) -50)
								.hasAvailable(1, (byte) -62)) {
							return;
						}

						LoginState.connection
								.getStream((byte) -78)
								.readBytes(
										LoginState.connection.readBuffer.data, 0,
										1, (byte) -46);
						LoginState.accountType = 6645881
								* (LoginState.connection.readBuffer.data[0] & 255);
					} else {

						if (ResponseState.responseCode * -1090898273 != 45) {
							throw new IllegalStateException();
						}

						if (!LoginState.connection.getStream((byte) 42)
								.hasAvailable(3, (byte) 28)) {
							return;
						}

						LoginState.connection
								.getStream((byte) 71)
								.readBytes(
										LoginState.connection.readBuffer.data, 0,
										3, (byte) -78);
						LoginState.accountType = 6645881
								* (LoginState.connection.readBuffer.data[0] & 255);
						LoginState.accountFlags = -1787585335
								* (((LoginState.connection.readBuffer.data[1] & 255) << 8)
										+ (LoginState.connection.readBuffer.data[2] & 255));
					}

					LoginState.loginState = 0;
					TriStateSetting.updateSlotValue(
							-1090898273 * ResponseState.responseCode,
							-2094170142);
					LoginState.connection.disconnect(1851008017);
					ParticleEmitter.selectLoginMessage(-1915796430);

					// When the current gameState passes BitMask.isSpecialAction, the Mover is
					// locked and the response code is copied into gameLoginStatus, which also
					// feeds the tick condition at the top.
					if (BitMask.isSpecialAction(487402729 * client.gameState,
							-995924167)) {
						Mover.setLocked(true, 1982662842);
						LoginState.gameLoginStatus = ResponseState.responseCode * 1271258985;
					}

					return;
				}

				// Reads a two-byte unsigned length into messageLength for the next state.
				if (LoginState.loginState * -826346875 == 227) {

					if (!LoginState.connection.getStream((byte) 6)
							.hasAvailable(2, (byte) -80)) {
						return;
					}

					LoginState.connection
							.getStream((byte) 108)
							.readBytes(LoginState.connection.readBuffer.data, 0,
									2, (byte) -96);
					LoginState.connection.readBuffer.position = 0;
					LoginSession.messageLength = LoginState.connection.readBuffer
							.getUnsignedShort((byte) -112) * 695841311;
					LoginState.connection.readBuffer.position = 0;
					LoginState.loginState = 26087164;
					return;
				}

				// Reads messageLength bytes and copies them out through readDecodedBytes. The
				// result is turned into a string and handed to PacketDispatcher.dispatchMessage.
				if (-826346875 * LoginState.loginState == 236) {

					if (!LoginState.connection.getStream((byte) 37)
							.hasAvailable(LoginSession.messageLength * 745359839,
									(byte) 23)) {
						return;
					}

					LoginState.connection
							.getStream((byte) 5)
							.readBytes(
									LoginState.connection.readBuffer.data,
									0,
									LoginSession.messageLength * 745359839,
									(byte) -52);
					LoginState.connection.readBuffer.position = 0;
					// The array is one byte longer than the bytes copied into it, so its last byte
					// stays zero after readDecodedBytes fills the rest.
					byte[] bytes = new byte[LoginSession.messageLength * 745359839 + 1];
					LoginState.connection.readBuffer
							.readDecodedBytes(bytes, 0,
									745359839 * LoginSession.messageLength, 1325819689);
					LoginState.connection.readBuffer.position = 0;
					PacketDispatcher
							.dispatchMessage(
									new PacketBuffer(bytes)
											.readString((byte) 63),
									true, client.offlineMode, (byte) -1);
					TriStateSetting.updateSlotValue(
							ResponseState.responseCode * -1090898273,
							-2094170142);

					// Slot 174 outside gameState 9 keeps the connection and continues. Every other
					// case reports the code and disconnects.
					if (174 == LoginState.activeSlot * 956873397
							&& client.gameState * 487402729 != 9) {
						LoginState.loginState = 2103387795;
					} else {
						LoginState.loginState = 0;
						LoginState.connection.disconnect(1851008017);
						ParticleEmitter.selectLoginMessage(-1174025291);
					}

					return;
				}

				// Reads a two-byte unsigned length into connection.counter, which sizes the
				// payload read in the next state.
				if (251 == -826346875 * LoginState.loginState) {

					if (!LoginState.connection.getStream((byte) 33)
							.hasAvailable(2, (byte) 24)) {
						return;
					}

					LoginState.connection
							.getStream((byte) -30)
							.readBytes(LoginState.connection.readBuffer.data, 0,
									2, (byte) -24);
					LoginState.connection.readBuffer.position = 0;
					LoginState.connection.counter = LoginState.connection.readBuffer
							.getUnsignedShort((byte) -31) * 1014430943;
					LoginState.loginState = -98542463;
				}

				if (LoginState.loginState * -826346875 == 261) {

					if (!LoginState.connection.getStream((byte) 74)
							.hasAvailable(
									LoginState.connection.counter
											* -910967009, (byte) -13)) {
						return;
					}

					LoginState.connection.getStream((byte) 83)
							.readBytes(LoginState.connection.readBuffer.data, 0,
									-910967009 * LoginState.connection.counter,
									(byte) -20);
					LoginState.connection.readBuffer.position = 0;
					// The first payload byte is a flag. It is 1 only when the byte equals exactly
					// 1, and it decides whether an acknowledgement packet is sent after the
					// entries.
					int flagBit = LoginState.connection.readBuffer
							.getUnsignedByte(-1463469958) == 1 ? 1 : 0;

					// Decodes entries until the position reaches the counted length. Each
					// decodeEntry call must advance the position for this loop to end. Each
					// decoded tag and value is forwarded to the handler's listener in order.
					while (LoginState.connection.readBuffer.position
							* -1980757211 < LoginState.connection.counter
							* -910967009) {
						HashKey key = CodecRegistry.codec
								.decodeEntry(LoginState.connection.readBuffer,
										1094854854);
						AbstractConnection.handler.listener.onEvent(
								-377780785 * key.tag, key.value, (byte) 69);
					}

					if (flagBit != 0) {
						PacketHolder packet = ClientStateManager
								.createPacketBuffer(90653941);
						packet.stream.putByte(
								FontHolder.FLAG_3714.code * -357820513,
								(byte) 6);
						LoginState.connection.enqueuePacket(packet, (byte) 117);
						LoginState.connection.flushPackets(1859296236);
						LoginState.loginState = -1713762507;
					} else {
						LoginState.loginState = 810302847;
					}
				}

				// Reads one opcode byte. Value 2 continues. Values 29 and 45 are saved into
				// responseCode for the block that branches on those two codes. Any other value
				// ends the login with that value as its code.
				if (LoginState.loginState * -826346875 == 137) {

					if (!LoginState.connection.getStream((byte) 23)
							.hasAvailable(1, (byte) 31)) {
						return;
					}

					LoginState.connection
							.getStream((byte) -20)
							.readBytes(LoginState.connection.readBuffer.data, 0,
									1, (byte) 6);
					int opcode = LoginState.connection.readBuffer.data[0] & 255;

					if (2 != opcode) {

						if (29 != opcode && opcode != 45) {
							LoginState.loginState = 0;
							TriStateSetting.updateSlotValue(opcode, -2094170142);
							LoginState.connection.disconnect(1851008017);
							ParticleEmitter.selectLoginMessage(1714746457);

							if (BitMask.isSpecialAction(
									client.gameState * 487402729,
									-1567140604)) {
								Mover.setLocked(true, 1803919530);
								LoginState.gameLoginStatus = 1177638135 * opcode;
							}

							return;
						}

						ResponseState.responseCode = -1933089441 * opcode;
						LoginState.loginState = -269960768;
						return;
					}

					LoginState.loginState = -384239638;
				}

				// Reads a one-byte length, 0 to 255, for the status block read next.
				if (146 == LoginState.loginState * -826346875) {

					if (!LoginState.connection.getStream((byte) 80)
							.hasAvailable(1, (byte) -31)) {
						return;
					}

					LoginState.connection
							.getStream((byte) -4)
							.readBytes(LoginState.connection.readBuffer.data, 0,
									1, (byte) -3);
					StoreSize.storeLength = (LoginState.connection.readBuffer.data[0] & 255)
							* 1428313927;
					LoginState.loginState = -1111315886;
				}

				// Reads storeLength bytes and parses them in one of two fixed field orders: one
				// for slot 273 and one for all others. Both start with
				// AnimationOpB.readSocketStatus on the same buffer, so the field offsets depend on
				// what that call consumes.
				if (-826346875 * LoginState.loginState == 154) {
					ByteStream readBuffer = LoginState.connection.readBuffer;

					if (956873397 * LoginState.activeSlot == 273) {
						if (!LoginState.connection
								.getStream((byte) -5)
								.hasAvailable(
										StoreSize.storeLength * 335422071,
										(byte) 9)) {
							return;
						}

						LoginState.connection.getStream((byte) 23)
								.readBytes(readBuffer.data, 0,
										StoreSize.storeLength * 335422071,
										(byte) -120);
						readBuffer.position = 0;
						AnimationOpB.readSocketStatus(readBuffer, -959236368);
						client.staffLevel = -1468280791 * readBuffer
								.getUnsignedByte(-1418714276);
						client.moderatorLevel = -461000499 * readBuffer
								.getUnsignedByte(-1138320236);
						client.isRestricted = readBuffer
								.getUnsignedByte(-1446045180) == 1;
						client.isMuted = readBuffer
								.getUnsignedByte(-1717797013) == 1;
						client.isVerified = readBuffer.getUnsignedByte(-912174126) == 1;
						client.isTrusted = readBuffer
								.getUnsignedByte(-1750382664) == 1;
						client.localPlayerIndex = 6323407 * readBuffer
								.getUnsignedShort((byte) -68);
						client.isFlagged = readBuffer
								.getUnsignedByte(-986613974) == 1;
						SessionSetting.sessionValue = 818727607 * readBuffer
								.getMediumSigned(-1644078850);
						client.membersWorld = readBuffer
								.getUnsignedByte(-677104074) == 1;
						LabelHolder.label = readBuffer
								.getCStringFast((byte) 27);
						// timeBase stores the server's time value minus the local clock, scaled,
						// as an offset between the two clocks.
						SessionState.timeBase = (readBuffer
								.getLongMixed(-1953978757) - Clock2
								.getTime(1917374373))
								* -9147674206071651895L;
						// membersWorld is pushed into the world definitions, the default channel
						// selection, and the volume and audio controls. Each one is enabled or
						// disabled to match it.
						client.world.getDefinitions(-813982884)
								.setEnabledFlag(client.membersWorld,
										-876627917);
						Displacement.channelSelector
								.getDefault((short) -25565)
								.select(-813982884)
								.setEnabledFlag(
										client.membersWorld, -561419700);
						ScriptEngine.volumeControl.setEnabled(
								client.membersWorld, 1849744021);
						ModelGroup.audioControl.setEnabled(
								client.membersWorld, 1335456592);
					} else {
						if (!LoginState.connection
								.getStream((byte) 79)
								.hasAvailable(
										StoreSize.storeLength * 335422071,
										(byte) -79)) {
							return;
						}

						LoginState.connection
								.getStream((byte) -106)
								.readBytes(readBuffer.data, 0,
										335422071 * StoreSize.storeLength,
										(byte) -122);
						readBuffer.position = 0;
						AnimationOpB.readSocketStatus(readBuffer, -959236368);
						client.staffLevel = -1468280791 * readBuffer
								.getUnsignedByte(-1706365285);
						client.moderatorLevel = -461000499 * readBuffer
								.getUnsignedByte(-2027205577);
						client.isRestricted = readBuffer
								.getUnsignedByte(-948393516) == 1;
						SessionSetting.sessionValue = 818727607 * readBuffer
								.getMediumSigned(-1206163711);
						LocalPlayer.playerHolder.statusByte = (byte) readBuffer
								.getUnsignedByte(-1827626900);
						client.isMuted = readBuffer
								.getUnsignedByte(-1398995703) == 1;
						client.isVerified = readBuffer.getUnsignedByte(-787121902) == 1;
						LoginSession.serverTime = readBuffer
								.getLongLE((byte) -4) * -8383301152840435207L;
						// In this layout timeBase combines serverTime, the local clock and a
						// second long read from the buffer, instead of one server value.
						SessionState.timeBase = (966320954444527689L
								* LoginSession.serverTime - Clock2
								.getTime(1667125581) - readBuffer
								.getLong((byte) 100))
								* -9147674206071651895L;
						// One byte carries two flags. Bit 0 sets isFlagged and bit 1 sets
						// secondaryFlag. For example, a value of 3 sets both and 2 sets only
						// secondaryFlag.
						int code = readBuffer.getUnsignedByte(-1999699513);
						client.isFlagged = 0 != (code & 1);
						BoundedCounter.secondaryFlag = 0 != (code & 2);
						ServerNumberStore.serverNumber = -835251299 * readBuffer
								.getInt((byte) -110);
						ClientTask.taskId = 513242705 * readBuffer
								.getInt((byte) -24);
						ChannelState2.counter = 2050728935 * readBuffer
								.getUnsignedShort((byte) -7);
						GameTimer.timerValue = 597043045 * readBuffer
								.getUnsignedShort((byte) -70);
						AudioStore.audioLength = -1948212175 * readBuffer
								.getUnsignedShort((byte) -84);
						LoginSession.lastAddress = -2080428695 * readBuffer
								.getInt((byte) -106);
						// Starts a new thread running a DownloadTask built from lastAddress. The
						// login code does not wait for it.
						ClientSession.downloadTask = new DownloadTask(
								-1733020967 * LoginSession.lastAddress);
						new Thread(ClientSession.downloadTask).start();
						ScriptOpcodeHandler.pendingCount = 1604582829 * readBuffer
								.getUnsignedByte(-1382380613);
						LoginSession.emailStatus = 587232383 * readBuffer
								.getUnsignedShort((byte) -52);
						DownloadTask2.pendingCount = -1434563527 * readBuffer
								.getUnsignedShort((byte) -25);
						ObjectDefinition4.flagY = readBuffer
								.getUnsignedByte(-954063205) == 1;
						// Both references point to the same player object, so the one name string
						// ends up in nameA, nameB and sessionName.
						PlayerActor player = LocalPlayer.playerHolder;
						PlayerActor playerB = LocalPlayer.playerHolder;
						String text = readBuffer
								.getStringTerminated(-1669893770);
						SessionException.sessionName = text;
						playerB.nameA = text;
						player.nameB = text;
						Bounds2.pendingPauseSeconds = 577655815
								* readBuffer.getUnsignedByte(-814081139);
						StatsHolder.statValue = -1192055913 * readBuffer
								.getInt((byte) -75);
						ScreenSwitcher.loginSocket = new SocketConnection(
								false);
						ScreenSwitcher.loginSocket.serverId = 1186417605
								* readBuffer.getUnsignedShort((byte) -49);

						// A serverId of 65535 is replaced with a different stored value, so it is
						// not kept as a real id.
						if (-12846323 * ScreenSwitcher.loginSocket.serverId == 65535) {
							ScreenSwitcher.loginSocket.serverId = -1186417605;
						}

						ScreenSwitcher.loginSocket.hostName = readBuffer
								.getStringTerminated(-1568948959);

						// Outside LOCAL mode, both ports are computed from serverId with fixed
						// linear formulas, replacing whatever the new SocketConnection started
						// with.
						if (ServerMode.LOCAL != ServerMode.current) {
							ScreenSwitcher.loginSocket.alternatePort = 841564813
									* ScreenSwitcher.loginSocket.serverId
									- 1409549248;
							ScreenSwitcher.loginSocket.primaryPort = -313962689
									* ScreenSwitcher.loginSocket.serverId
									- 118433936;
						}

						// Outside LIVE mode, SessionRefresher runs when primarySocket matches the
						// server group. In WTRC mode it additionally requires a staff level below
						// 2.
						if (ServerMode.current != ServerMode.LIVE
								&& (ServerMode.WTRC != ServerMode.current || client.staffLevel * 1925762073 < 2)
								&& SessionState2.primarySocket.sameEndpoint(
										ServerEndpoints.serverSocketGroup,
										1183777823)) {
							SessionRefresher.refresh(-1671216301);
						}
					}

					// Calls the page script "unzap" when the account is unrestricted or verified
					// and not flagged, and "zap" otherwise. Failures of either call are swallowed.
					// The blank page is opened only when the zap call fails and debugEnabled is
					// set.
					if ((!client.isRestricted || client.isVerified)
							&& !client.isFlagged) {
						try {
							BrowserScriptBridge.callScriptNoArgs(
									SharedState.applet, "unzap", 323421093);
						} catch (Throwable e) {

						}
					} else {
						try {
							BrowserScriptBridge.callScriptNoArgs(
									SharedState.applet, "zap", -2109113561);
						} catch (Throwable e) {
							if (client.debugEnabled) {
								try {
									SharedState.applet
											.getAppletContext().showDocument(
													new URL(
															SharedState.applet
																	.getCodeBase(),
															"blank.ws"),
													"tbi");
								} catch (Exception e2) {

								}
							}
						}
					}

					if (ServerMode.LOCAL == ServerMode.current) {
						ItemDefinitions.definitionsB
								.reset(-186167253);
					}

					// For slots other than 273, the login completes here. The code is reported as
					// 2, chunk state is reset and the game state is set to 5. Slot 273 continues
					// to read a further packet header.
					if (LoginState.activeSlot * 956873397 != 273) {
						LoginState.loginState = 0;
						TriStateSetting.updateSlotValue(2, -2094170142);
						ChunkStore.resetState(1999410731);
						LayoutDefinition.setGameState(5, -2044693295);
						LoginState.connection.connectionType = null;
						return;
					}

					LoginState.loginState = 1547729852;
				}

				// Reads three header bytes into the start of readBuffer. The following block
				// parses them.
				if (LoginState.loginState * -826346875 == 172) {

					if (!LoginState.connection.getStream((byte) 43)
							.hasAvailable(3, (byte) 23)) {
						return;
					}

					LoginState.connection
							.getStream((byte) -17)
							.readBytes(LoginState.connection.readBuffer.data, 0,
									3, (byte) -75);
					LoginState.loginState = -1963021761;
				}

				if (LoginState.loginState * -826346875 == 187) {
					ByteStream readBuffer = LoginState.connection.readBuffer;
					readBuffer.position = 0;

					// When hasSignBitSet reports true on the header, a fourth byte is read into
					// index 3 before the smart value is decoded. This gives it room for its longer
					// form. If that byte has not arrived, the block returns and repeats on the
					// next call.
					if (readBuffer.hasSignBitSet((byte) -78)) {
						if (!LoginState.connection.getStream((byte) 26)
								.hasAvailable(1, (byte) 56)) {
							return;
						}

						LoginState.connection.getStream((byte) 95).readBytes(
								readBuffer.data, 3, 1, (byte) -12);
					}

					// The smart value indexes the array from Connection.getStateValues. An index
					// past its end would throw ArrayIndexOutOfBoundsException. The unsigned short
					// after it becomes the payload length.
					LoginState.connection.connectionType = Connection
							.getStateValues(1456412041)[readBuffer
									.readSmartUnsignedShort(-1600181711)];
					LoginState.connection.counter = 1014430943 * readBuffer
							.getUnsignedShort((byte) -59);
					LoginState.loginState = 399976045;
				}

				// Reads the payload, resets the game session and lets NodeRegistry consume its
				// leading entries. The rest is copied into a new ByteStream and queued on uiRoot,
				// wrapped in a GameTimer whose InputMode depends on the connection type.
				if (-826346875 * LoginState.loginState == 161) {

					if (!LoginState.connection.getStream((byte) 89)
							.hasAvailable(
									-910967009 * LoginState.connection.counter,
									(byte) -63)) {
						return;
					}

					LoginState.connection
							.getStream((byte) -24)
							.readBytes(
									LoginState.connection.readBuffer.data,
									0,
									-910967009 * LoginState.connection.counter,
									(byte) -73);
					LoginState.connection.readBuffer.position = 0;
					int expected = LoginState.connection.counter * -910967009;
					LoginState.loginState = 0;
					TriStateSetting.updateSlotValue(2, -2094170142);
					GameSession.resetGameSession(-1912518016);
					NodeRegistry.readEntries(
							LoginState.connection.readBuffer, (byte) 78);
					// copyLen is the length still unread after the entries. For example, with
					// expected 120 and the entries taking 40 bytes, 80 bytes are copied starting
					// at offset 40.
					int copyLen = expected
							- LoginState.connection.readBuffer.position
									* -1980757211;
					ByteStream packet = new ByteStream(copyLen);
					System.arraycopy(LoginState.connection.readBuffer.data,
							-1980757211
									* LoginState.connection.readBuffer.position,
							packet.data, 0, copyLen);
					// Advancing the position past the copied bytes lets the check below pass
					// whenever the entries stayed within the payload.
					LoginState.connection.readBuffer.position += copyLen * 850991277;

					if (LoginState.connection.connectionType == ConnectionType.TYPE_4413) {
						client.uiRoot.enqueue(new GameTimer(
								InputMode.MODE_6691, packet), (byte) -81);
					} else {
						client.uiRoot.enqueue(new GameTimer(
								InputMode.MODE_6685, packet), (byte) -99);
					}

					// A position different from the payload length means the parsing and the
					// counted length disagree. The RuntimeException message gives both values
					// separated by a space.
					if (LoginState.connection.readBuffer.position
							* -1980757211 != expected) {
						throw new RuntimeException(
								LoginState.connection.readBuffer.position
										* -1980757211
										+ " "
										+ expected);
					}

					LoginState.connection.connectionType = null;
					return;
				}

				// Any other state ends the call here. The remaining code handles only state 206.
				if (206 != LoginState.loginState * -826346875) {
					return;
				}

				// When counter reads as -2, the length has not been given yet. It is read here as
				// a two-byte unsigned short before the payload.
				if (LoginState.connection.counter * -910967009 == -2) {

					if (!LoginState.connection.getStream((byte) 37)
							.hasAvailable(2, (byte) 94)) {
						return;
					}

					LoginState.connection
							.getStream((byte) -64)
							.readBytes(LoginState.connection.readBuffer.data, 0,
									2, (byte) -109);
					LoginState.connection.readBuffer.position = 0;
					LoginState.connection.counter = LoginState.connection.readBuffer
							.getUnsignedShort((byte) -55) * 1014430943;
				}

				if (!LoginState.connection
						.getStream((byte) 11)
						.hasAvailable(
								LoginState.connection.counter
										* -910967009, (byte) 15)) {
					return;
				}

				LoginState.connection.getStream((byte) -17).readBytes(
						LoginState.connection.readBuffer.data,
						0,
						LoginState.connection.counter * -910967009,
						(byte) -94);
				LoginState.connection.readBuffer.position = 0;
				int expected = LoginState.connection.counter * -910967009;
				// The state is reset and code 15 is reported before LobbyBuilder and NodeRegistry
				// run. If those throw, the login has still been marked finished.
				LoginState.loginState = 0;
				TriStateSetting.updateSlotValue(15, -2094170142);
				LobbyBuilder.build(-692415945);
				NodeRegistry.readEntries(
						LoginState.connection.readBuffer, (byte) 69);

				if (expected != LoginState.connection.readBuffer.position
						* -1980757211) {
					throw new RuntimeException(
							-1980757211 * LoginState.connection.readBuffer.position
									+ " " + expected);
				}

				LoginState.connection.connectionType = null;
				return;
			} catch (IOException e) {
				// An I/O failure drops the connection. While fewer than three retries have been
				// counted, it cycles the active socket's mode and restarts like a timeout. After
				// that it gives up with code -4.
				LoginState.connection.disconnect(1851008017);

				if (-830462457 * LoginState.retryCount < 3) {
					if (956873397 * LoginState.activeSlot == 273) {
						SessionState2.primarySocket.cycleMode((byte) -51);
					} else {
						SessionState2.fallbackSocket.cycleMode((byte) -91);
					}

					LoginState.retryTicks = 0;
					LoginState.retryCount -= 1909954633;
					LoginState.loginState = 784215683;
					return;
				}

				LoginState.loginState = 0;
				TriStateSetting.updateSlotValue(-4, -2094170142);
				ParticleEmitter.selectLoginMessage(482750204);
			}
		}
	}

	/**
	 * Builds a new 42-element array on every call in a fixed, unsorted order. Callers can modify
	 * their copy without affecting other callers. The int argument is ignored.
	 */
	public static Marker[] getAllCategories(int unused) {
		return new Marker[] { Marker.MARKER_4261, Marker.MARKER_4272,
				Marker.MARKER_4254, Marker.MARKER_4252, Marker.MARKER_4268,
				Marker.MARKER_4247, Marker.MARKER_4273, Marker.MARKER_4251,
				Marker.MARKER_4269, Marker.MARKER_4255, Marker.MARKER_4248,
				Marker.MARKER_4271, Marker.MARKER_4245, Marker.MARKER_4276,
				Marker.MARKER_4250, Marker.MARKER_4275, Marker.MARKER_4263,
				Marker.MARKER_4267, Marker.MARKER_4265, Marker.MARKER_4249,
				Marker.MARKER_4246, Marker.MARKER_4258, Marker.MARKER_4243,
				Marker.MARKER_4279, Marker.MARKER_4264, Marker.MARKER_4253,
				Marker.MARKER_4244, Marker.MARKER_4256, Marker.MARKER_4240,
				Marker.MARKER_4241, Marker.MARKER_4278, Marker.MARKER_4242,
				Marker.MARKER_4266, Marker.MARKER_4260, Marker.MARKER_4280,
				Marker.MARKER_4274, Marker.MARKER_4257, Marker.MARKER_4262,
				Marker.MARKER_4259, Marker.MARKER_4277, Marker.MARKER_4270,
				Marker.MARKER_4281 };
	}

	/**
	 * Chooses the secondary frame when useSecondary is set and the primary frame otherwise. That
	 * frame's block and the state go to InterfaceBuilder.build. A null chosen frame would throw
	 * NullPointerException.
	 */
	static final void triggerSelectedAction(ClientScriptState state, int unused) {
		InterfaceBuilder
				.build((state.useSecondary ? state.secondaryFrame : state.primaryFrame).block,
						state, 399386300);
	}
}
