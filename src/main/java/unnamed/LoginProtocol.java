/*
 * Runs the client side of a login handshake as a polled state machine whose state lives in
 * LoginSession's static fields, and also holds three small script handlers. processLoginState is
 * meant to be called repeatedly. Each call tests the current step against a chain of blocks in a
 * fixed order and returns early whenever the connection lacks the bytes the next read needs.
 * Because a block that finishes often falls through to the next test, one call can pass through
 * several steps when data is already buffered. Packets are built with
 * GameState2.newOutgoingPacket, queued and flushed on LoginSession.connection, and replies are
 * read into connection.inBuffer. Outcomes reach the UI through ToggleWidget.applyLoginState and
 * ParticleEmitter.selectLoginMessage.
 */
package unnamed;

import java.io.IOException;
import java.net.URL;

/**
 * Holds three static instances of itself. The constructor does no work beyond rewrapping a
 * RuntimeException.
 */
public class LoginProtocol {

	static final LoginProtocol firstInstance;

	static final LoginProtocol instance;

	/**
	 * The field initializer runs before the static block below because Java runs static
	 * initializers in textual order, so this is the first of the three instances to exist.
	 */
	public static final LoginProtocol secondInstance = new LoginProtocol();

	public static int lastReply;

	static {
		// instance is assigned before firstInstance, whatever the names suggest.
		instance = new LoginProtocol();
		firstInstance = new LoginProtocol();
	}

	/**
	 * Chooses secondaryFrame's definition when state.useSecondary is true and primaryFrame's
	 * otherwise, then passes it with the same state to handleOpenTarget.
	 */
	static final void runScript(ClientScriptState state, int dummy) {
		try {
			PingListenerService.handleOpenTarget(state.useSecondary ? state.secondaryFrame.definition : state.primaryFrame.definition, state, 399386300);
		} catch (RuntimeException e) {
			// Every method here rewraps a RuntimeException through ErrorReporter.wrapError with a
			// short tag string, so a failure carries the method it came from.
			throw ErrorReporter.wrapError(e, new StringBuilder().append("rj.rx(").append(')').toString());
		}
	}

	/**
	 * objectStackSize is updated inside the index expression before it is scaled into an index, so
	 * the read and the shrink of the stack happen together. A top entry that is not a String
	 * throws ClassCastException, which the catch below rewraps.
	 */
	static final void sendNamedString(ClientScriptState state, int dummy) {
		try {
			PacketDispatcher.openUrl((String)state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485], false, client.openInBrowser, (byte) -1);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, new StringBuilder().append("rj.ym(").append(')').toString());
		}
	}

	/**
	 * Reads the top int stack entry the same way the object stack is read above, looks up an enum
	 * from it, and hands the result to the shared uiRenderer.
	 */
	static final void applyStackFlag(ClientScriptState state, int dummy) throws LoginFailure {
		try {
			int value = state.intStack[(state.intStackSize -= 201091009) * -40654783];
			ScriptInfo.uiRenderer.createRenderer(ItemQueue.lookupEnum(value, (byte)-37), true, 1648298441);
			// Set only after createRenderer returns without throwing, so a failed render leaves
			// the flag as it was.
			client.stackFlagApplied = true;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, new StringBuilder().append("rj.akk(").append(')').toString());
		}
	}

	/**
	 * Has no fields to set; the try only exists so a failure is rewrapped like the other methods.
	 */
	LoginProtocol() {
		try {
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, new StringBuilder().append("rj.<init>(").append(')').toString());
		}
	}

	// Advances the login handshake by one step of its state machine.
	static final void processLoginState(int dummy) {
		// IOException is handled inside the inner try; any RuntimeException from any step,
		// including the IllegalStateException thrown in the step-192 block, is rewrapped here
		// instead.
		try {
			// Steps 0 and 101 make the whole call a no-op. Every terminal outcome below sets the
			// step to 0, so 0 is the resting state between attempts.
			if (LoginSession.step * -826346875 != 0 && LoginSession.step * -826346875 != 101) {
				try {
					int timeout;
					// Picks the timeout for the wait counter. It is 500 on a first attempt before
					// step 95 and 2000 otherwise. For example, reconnectCount 0 at step 33 gives
					// 500, and any later attempt at step 33 gives 2000.
					if (-830462457 * LoginSession.reconnectCount == 0 && LoginSession.step * -826346875 < 95) {
						timeout = 500;
					} else {
						timeout = 2000;
					}

					// In dev mode every step from 63 up uses 6000, replacing either value chosen
					// above. For example, step 74 with isDev gives 6000 even on a first attempt.
					if (LoginSession.isDev && LoginSession.step * -826346875 >= 63) {
						timeout = 6000;
					}

					// && binds tighter than ||, so this reads as two cases. The first is the game
					// target (273) while not at step 214 and gameLoginStatus is not 42. The second
					// is the lobby target (174) while lobbyLoginStatus is neither 49 nor 52. In
					// any other state retryTicks keeps its value, so the timeout test below gives
					// the same answer as on the last call.
					if (956873397 * LoginSession.loginTarget == 273 && 214 != -826346875 * LoginSession.step && LoginSession.gameLoginStatus * 1656204487 != 42 || 174 == LoginSession.loginTarget * 956873397 && 49 != -1617440661 * LoginSession.lobbyLoginStatus && LoginSession.lobbyLoginStatus * -1617440661 != 52) {
						LoginSession.retryTicks += 1993655645;
					}

					// On timeout the connection is closed. After three reconnects the attempt ends
					// with state -5. Otherwise it rotates to the next address and sets the same
					// step value used by the IOException retry and by reply 23. There is no return
					// after a retry, so the blocks below still run in this call with the new step.
					if (-1571047691 * LoginSession.retryTicks > timeout) {
						LoginSession.connection.closeConnection(1851008017);
						if (-830462457 * LoginSession.reconnectCount >= 3) {
							LoginSession.step = 0;
							ToggleWidget.applyLoginState(-5, -2094170142);
							ParticleEmitter.selectLoginMessage(641753474);
							return;
						}

						// Target 273 always pairs with primarySocket and every other target with
						// secondarySocket, both here and in the IOException handler.
						if (273 == 956873397 * LoginSession.loginTarget) {
							SessionState2.primarySocket.nextAddress((byte)-14);
						} else {
							SessionState2.secondarySocket.nextAddress((byte)-16);
						}

						LoginSession.retryTicks = 0;
						LoginSession.reconnectCount -= 1909954633;
						LoginSession.step = 784215683;
					}

					// Opens a fresh socket to the target's host and port, clears anything left
					// queued on the connection, and sends the opening packet. In dev mode this
					// carries an RSA-encrypted block; otherwise it is only a type byte.
					if (15 == -826346875 * LoginSession.step) {
						if (273 == 956873397 * LoginSession.loginTarget) {
							LoginSession.connection.attach(Connection.open(SessionState2.primarySocket.getPort(793820944), 15000), SessionState2.primarySocket.host, 311656273);
						} else {
							LoginSession.connection.attach(Connection.open(SessionState2.secondarySocket.getPort(-950514244), 15000), SessionState2.secondarySocket.host, 311656273);
						}

						LoginSession.connection.clearQueue(1251089181);
						SceneBuilder packet = GameState2.newOutgoingPacket(90653941);
						if (LoginSession.isDev) {
							packet.buffer.writeByte(-357820513 * OverlayType.WIDE.id, (byte)-7);
							// The zero short reserves room for the packet length. lengthStart is
							// the offset just after it, so the value passed to writeShortAt below
							// counts only the bytes written after the placeholder. For example, if
							// the placeholder ends at offset 3 and writing ends at 140, the value
							// is 137.
							packet.buffer.writeShort(0, -716146815);
							int lengthStart = packet.buffer.offset * -1980757211;
							packet.buffer.writeIntBE(841, (byte)-119);
							packet.buffer.writeIntBE(1, (byte)-87);
							if (273 == 956873397 * LoginSession.loginTarget) {
								// Only the game target gets this byte, which is 1 when gameState
								// is 16 and 0 for any other state.
								packet.buffer.writeByte(16 == client.gameState * 487402729 ? 1 : 0, (byte)95);
							}

							PacketBuffer block = LoginSession.buildHandshake();
							WidgetView.writeLocation(block, LoginSession.worldId * -2083712809);
							ItemQueue.timestamp = 1870197230717620331L * LoginSession.worldId;
							block.writeByte(LoginSession.worldId * -2083712809, (byte)86);
							block.writeByte(client.language.getIndex(), (byte)-66);
							block.writeIntBE(364453011 * client.affiliateId, (byte)-74);

							// Each value is Math.random() times 99999999 truncated to int, so it
							// lies in 0 to 99999998.
							for (int i = 0; i < 5; ++i) {
								block.writeIntBE((int)(Math.random() * 9.9999999E7D), (byte)-15);
							}

							block.writeLong64(-6090952833570235465L * client.clientUid);
							block.writeByte(-550266565 * client.clientLanguage.id, (byte)64);
							block.writeByte((int)(Math.random() * 9.9999999E7D), (byte)17);
							// Encryption runs after every field is in the block. The bytes
							// appended next are data[0, offset) as the block stands after the
							// encrypt call.
							block.applyRsaEncrypt(RsaKeys.exponent, RsaKeys.modulus, (short)5123);
							packet.buffer.writeByteArray(block.data, 0, block.offset * -1980757211, (byte)0);
							packet.buffer.writeShortAt(-1980757211 * packet.buffer.offset - lengthStart, -222055012);
						} else {
							packet.buffer.writeByte(OverlayType.PLAIN.id * -357820513, (byte)65);
						}

						// The packet is queued and flushed before the step changes, so a failing
						// flush reaches the IOException handler with the step unchanged.
						LoginSession.connection.queuePacket(packet, (byte)63);
						LoginSession.connection.flush(1859296236);
						LoginSession.step = -851705875;
					}

					// Each waiting step follows one pattern: readFlag with a byte count gates the
					// read, and when it returns false the call returns with the step unchanged, so
					// the next call tries the same step again.
					if (-826346875 * LoginSession.step == 33) {
						if (!LoginSession.connection.getOutput((byte)-9).readFlag(1, (byte)-52)) {
							return;
						}

						LoginSession.connection.getOutput((byte)43).readBytes(LoginSession.connection.inBuffer.data, 0, 1, (byte)-119);
						LoginSession.connection.inBuffer.offset = 0;
						int reply = LoginSession.connection.inBuffer.readUnsignedByte(-2104719447);
						// Any reply other than 0 ends the attempt. The reply goes to
						// CollisionSolver.reset and applyLoginState before the connection is
						// closed.
						if (reply != 0) {
							LoginSession.step = 0;
							CollisionSolver.reset(reply, 514211028);
							ToggleWidget.applyLoginState(reply, -2094170142);
							LoginSession.connection.closeConnection(1851008017);
							ParticleEmitter.selectLoginMessage(-1127596841);
							return;
						}

						LoginSession.connection.inBuffer.offset = 0;
						if (LoginSession.isDev) {
							// Non-dev logins take the same step value that the step-74 block sets
							// after reading the session keys, so they skip the extra exchange that
							// dev mode performs.
							LoginSession.step = -1942320247;
						} else {
							LoginSession.step = 1137403050;
						}
					}

					if (45 == LoginSession.step * -826346875) {
						if (!LoginSession.connection.getOutput((byte)16).readFlag(2, (byte)108)) {
							return;
						}

						LoginSession.connection.getOutput((byte)-15).readBytes(LoginSession.connection.inBuffer.data, 0, 2, (byte)-31);
						LoginSession.connection.inBuffer.offset = 0;
						// The two-byte length is parked in inBuffer.offset, and the step-53 block
						// reads it back as its byte count. For example, the bytes 0x00 0x20 make
						// the next read 32 bytes.
						LoginSession.connection.inBuffer.offset = LoginSession.connection.inBuffer.readUnsignedShort((byte)-24) * 850991277;
						LoginSession.step = 1625570801;
					}

					if (53 == LoginSession.step * -826346875) {
						if (!LoginSession.connection.getOutput((byte)-93).readFlag(-1980757211 * LoginSession.connection.inBuffer.offset, (byte)20)) {
							return;
						}

						LoginSession.connection.getOutput((byte)-1).readBytes(LoginSession.connection.inBuffer.data, 0, -1980757211 * LoginSession.connection.inBuffer.offset, (byte)-122);
						// The decrypt happens while offset still holds the length from the step-45
						// block. Offset is reset only afterwards, so readString2 starts from byte
						// 0.
						LoginSession.connection.inBuffer.xteaDecryptInPlace(LoginSession.xteaKeys, (byte)-36);
						LoginSession.connection.inBuffer.offset = 0;
						String message = LoginSession.connection.inBuffer.readString2();
						LoginSession.connection.inBuffer.offset = 0;
						PacketDispatcher.openUrl(message, true, client.openInBrowser, (byte) -1);
						LoginSession.step = 716725491;
					}

					if (63 == LoginSession.step * -826346875) {
						if (!LoginSession.connection.getOutput((byte)-44).readFlag(1, (byte)2)) {
							return;
						}

						LoginSession.connection.getOutput((byte)-56).readBytes(LoginSession.connection.inBuffer.data, 0, 1, (byte)-117);
						// Only a byte equal to 1 advances the step. Any other value is consumed
						// and the step stays, so the next call waits for another byte.
						if (1 == (LoginSession.connection.inBuffer.data[0] & 255)) {
							LoginSession.step = 1864479298;
						}
					}

					if (74 == -826346875 * LoginSession.step) {
						if (!LoginSession.connection.getOutput((byte)-69).readFlag(16, (byte)-22)) {
							return;
						}

						LoginSession.connection.getOutput((byte)-26).readBytes(LoginSession.connection.inBuffer.data, 0, 16, (byte)-61);
						// Offset is set before the decrypt and back to 0 after it. The two
						// readLong calls therefore take bytes 0 to 7 as sessionId and bytes 8 to
						// 15 as sessionSeed.
						LoginSession.connection.inBuffer.offset = 730958544;
						LoginSession.connection.inBuffer.xteaDecryptInPlace(LoginSession.xteaKeys, (byte)-34);
						LoginSession.connection.inBuffer.offset = 0;
						LoginSession.sessionId = LoginSession.connection.inBuffer.readLong((byte)-94) * 8385976692925892423L;
						LoginSession.sessionSeed = LoginSession.connection.inBuffer.readLong((byte)-43) * 8648713396167386755L;
						LoginSession.step = 1137403050;
					}

					// Builds and sends the main login packet. The game target (273) and the lobby
					// target use different field sets and orders, and the receiving side must
					// parse them in exactly this order.
					if (82 == LoginSession.step * -826346875) {
						LoginSession.connection.inBuffer.offset = 0;
						LoginSession.connection.clearQueue(1153588870);
						SceneBuilder loginPacket = GameState2.newOutgoingPacket(90653941);
						BitBuffer buffer = loginPacket.buffer;
						if (956873397 * LoginSession.loginTarget == 273) {
							OverlayType type = null;
							if (LoginSession.isDev) {
								type = OverlayType.GRID;
							} else {
								type = OverlayType.ALPHA;
							}

							buffer.writeByte(-357820513 * type.id, (byte)61);
							buffer.writeShort(0, -1075186366);
							int lengthStart = buffer.offset * -1980757211;
							// encryptStart starts equal to lengthStart. In dev mode it stays
							// there, so XTEA covers everything after the length field. Otherwise
							// it moves past the RSA block, so only the fields after that block are
							// XTEA-encrypted.
							int encryptStart = buffer.offset * -1980757211;
							if (!LoginSession.isDev) {
								buffer.writeIntBE(841, (byte)-67);
								buffer.writeIntBE(1, (byte)-55);
								buffer.writeByte(16 == 487402729 * client.gameState ? 1 : 0, (byte)-92);
								int prefixEnd = buffer.offset * -1980757211;
								PacketBuffer rsaBlock = AssetLoader.buildLoginPacket(446421294);
								buffer.writeByteArray(rsaBlock.data, 0, rsaBlock.offset * -1980757211, (byte)0);
								encryptStart = buffer.offset * -1980757211;
								// The flag byte tells the reader what follows: 1 means sessionId
								// is -1 and a name string comes next, and 0 means the eight-byte
								// session id comes next.
								buffer.writeByte(-1L == LoginSession.sessionId * -1453467413436435849L ? 1 : 0, (byte)6);
								if (-1453467413436435849L * LoginSession.sessionId == -1L) {
									buffer.writeCString(LoginSession.loginUser, -1054474757);
								} else {
									buffer.writeLong64(LoginSession.sessionId * -1453467413436435849L);
								}
							}

							buffer.writeByte(ObjectEntry.getSceneState(-763497040), (byte)19);
							buffer.writeShort(ScreenSize.width * 1881245841, 397686260);
							buffer.writeShort(-1922042493 * UiState.canvasHeight, 1897186291);
							buffer.writeByte(ConfigRegistry.current.secondaryDisplay.getLevel(-1645133899), (byte)108);
							ElementType.fillSeedBytes(buffer, -670911438);
							buffer.writeCString(client.settingsString, -1054474757);
							buffer.writeIntBE(client.affiliateId * 364453011, (byte)-9);
							PacketBuffer preferences = ConfigRegistry.current.buildPacket(1224477411);
							// The preference length is written as a single byte ahead of the
							// preference bytes.
							buffer.writeByte(preferences.offset * -1980757211, (byte)-65);
							buffer.writeByteArray(preferences.data, 0, preferences.offset * -1980757211, (byte)0);
							// Set while the packet is still being built, before it is queued or
							// flushed.
							client.loginSent = true;
							PacketBuffer machineInfo = new PacketBuffer(ProtocolType.sharedTable.getSize(-1981343268));
							ProtocolType.sharedTable.write(machineInfo, (byte)115);
							// The whole backing array is appended, using data.length rather than
							// the write offset, so its full allocated size from getSize is sent.
							buffer.writeByteArray(machineInfo.data, 0, machineInfo.data.length, (byte)0);
							buffer.writeIntBE(-732402389 * client.serverChangeCount, (byte)-32);
							buffer.writeIntBE(-664881731 * client.sessionFlags, (byte)-1);
							buffer.writeIntBE(-1984318427 * client.referrerId, (byte)-16);
							buffer.writeCString(client.launchToken, -1054474757);
							// Presence byte first, then the ticket only when it is non-null, so
							// the field count depends on sessionTicket.
							buffer.writeByte(null == client.sessionTicket ? 0 : 1, (byte)-23);
							if (null != client.sessionTicket) {
								buffer.writeCString(client.sessionTicket, -1054474757);
							}

							buffer.writeByte(client.debugFlag ? 1 : 0, (byte)55);
							buffer.writeByte(client.hasFocus ? 1 : 0, (byte)77);
							// Only the lowest bit of advertFlags is sent, so the byte is 0 or 1.
							buffer.writeByte(client.advertFlags * 1803952903 & 1, (byte)-17);
							buffer.writeIntBE(-1979298953 * client.worldFlags, (byte)-34);
							buffer.writeCString(client.machineString, -1054474757);
							// The byte is 0 only when a current socket exists and its world
							// matches primarySocket's world. A null currentSocket sends 1.
							buffer.writeByte(SessionState2.currentSocket != null && SessionState2.currentSocket.worldId * -12846323 == SessionState2.primarySocket.worldId * -12846323 ? 0 : 1, (byte)62);
							buffer.writeShort(-12846323 * SessionState2.secondarySocket.worldId, 1072546502);
							buffer.writeShort(-12846323 * SessionState2.fallbackSocket.worldId, 1445317179);
							DebugCommands.populateMenu(buffer, (byte)-74);
							// The payload is encrypted first and the length is patched after it.
							// The length therefore counts the encrypted bytes, and because the
							// length field lies before encryptStart it stays in plain form.
							buffer.xteaEncryptSpan(LoginSession.xteaKeys, encryptStart, -1980757211 * buffer.offset);
							buffer.writeShortAt(-1980757211 * buffer.offset - lengthStart, -998228827);
						} else {
							// The lobby variant has no game-state byte and sends both language
							// bytes, and its remaining fields are ordered differently from the
							// game variant.
							OverlayType type = null;
							if (LoginSession.isDev) {
								type = OverlayType.GRID;
							} else {
								type = OverlayType.OVERLAY;
							}

							buffer.writeByte(-357820513 * type.id, (byte)21);
							buffer.writeShort(0, 1285546517);
							int lengthStart = buffer.offset * -1980757211;
							int encryptStart = buffer.offset * -1980757211;
							if (!LoginSession.isDev) {
								buffer.writeIntBE(841, (byte)-84);
								buffer.writeIntBE(1, (byte)-80);
								PacketBuffer rsaBlock = AssetLoader.buildLoginPacket(446421294);
								buffer.writeByteArray(rsaBlock.data, 0, rsaBlock.offset * -1980757211, (byte)0);
								encryptStart = -1980757211 * buffer.offset;
								buffer.writeByte(-1453467413436435849L * LoginSession.sessionId == -1L ? 1 : 0, (byte)-86);
								if (LoginSession.sessionId * -1453467413436435849L == -1L) {
									buffer.writeCString(LoginSession.loginUser, -1054474757);
								} else {
									buffer.writeLong64(LoginSession.sessionId * -1453467413436435849L);
								}
							}

							buffer.writeByte(client.clientLanguage.id * -550266565, (byte)19);
							buffer.writeByte(client.language.getIndex(), (byte)18);
							buffer.writeByte(ObjectEntry.getSceneState(-763497040), (byte)100);
							buffer.writeShort(1881245841 * ScreenSize.width, -1124687244);
							buffer.writeShort(-1922042493 * UiState.canvasHeight, 238053899);
							buffer.writeByte(ConfigRegistry.current.secondaryDisplay.getLevel(-1982437592), (byte)-41);
							ElementType.fillSeedBytes(buffer, -39122050);
							buffer.writeCString(client.settingsString, -1054474757);
							PacketBuffer preferences = ConfigRegistry.current.buildPacket(1224477411);
							buffer.writeByte(preferences.offset * -1980757211, (byte)26);
							buffer.writeByteArray(preferences.data, 0, -1980757211 * preferences.offset, (byte)0);
							PacketBuffer machineInfo = new PacketBuffer(ProtocolType.sharedTable.getSize(-1981343268));
							ProtocolType.sharedTable.write(machineInfo, (byte)98);
							buffer.writeByteArray(machineInfo.data, 0, machineInfo.data.length, (byte)0);
							buffer.writeIntBE(-732402389 * client.serverChangeCount, (byte)-81);
							buffer.writeCString(client.launchToken, -1054474757);
							buffer.writeIntBE(client.affiliateId * 364453011, (byte)-123);
							buffer.writeIntBE(-1979298953 * client.worldFlags, (byte)-23);
							buffer.writeCString(client.machineString, -1054474757);
							buffer.writeByte(client.advertFlags * 1803952903 & 1, (byte)-26);
							DebugCommands.populateMenu(buffer, (byte)-99);
							buffer.xteaEncryptSpan(LoginSession.xteaKeys, encryptStart, buffer.offset * -1980757211);
							buffer.writeShortAt(buffer.offset * -1980757211 - lengthStart, -1193697132);
						}

						LoginSession.connection.queuePacket(loginPacket, (byte)82);
						LoginSession.connection.flush(1859296236);
						// outKeys is built from the keys as used for this packet. Each of the four
						// words then gains 50 before inKeys is built, so the two directions use
						// different keys; for example, a word of 1000 stays 1000 outbound and
						// becomes 1050 inbound.
						LoginSession.connection.outKeys = new RandomAccessKeys(LoginSession.xteaKeys);

						for (int i = 0; i < 4; ++i) {
							LoginSession.xteaKeys[i] += 50;
						}

						LoginSession.connection.inKeys = new RandomAccessKeys(LoginSession.xteaKeys);
						new RandomAccessKeys(LoginSession.xteaKeys);
						LoginSession.connection.inBuffer.initCipher(LoginSession.connection.inKeys, 547837075);
						// xteaKeys is cleared once both key objects exist. The step-53 and step-74
						// blocks, which decrypt with it, must therefore run before this step.
						LoginSession.xteaKeys = null;
						LoginSession.step = 2103387795;
					}

					if (95 == LoginSession.step * -826346875) {
						if (!LoginSession.connection.getOutput((byte)66).readFlag(1, (byte)92)) {
							return;
						}

						LoginSession.connection.getOutput((byte)3).readBytes(LoginSession.connection.inBuffer.data, 0, 1, (byte)-93);
						// offset is reset after the read so the blocks that follow start parsing
						// from byte 0.
						int reply = LoginSession.connection.inBuffer.readUnsignedByte(-1414136168);
						LoginSession.connection.inBuffer.offset = 0;
						// Replies are tried in order: 21, 1, 52, 2, 15, then 23 under the retry
						// limit, 42, lobby 49, 35 while reconnecting, and finally 53. Any other
						// code ends the attempt with that code.
						if (21 == reply) {
							LoginSession.step = -259610011;
						} else {
							if (reply == 1) {
								LoginSession.step = 1558080609;
								ToggleWidget.applyLoginState(reply, -2094170142);
								return;
							}

							if (52 == reply) {
								// The code is kept in responseCode, which the step-192 block and
								// applyLoginState in later steps read back.
								LoginSession.responseCode = reply * -1933089441;
								LoginSession.step = -1303435705;
							} else if (reply == 2) {
								// When awaitingAck is set, the first reply 2 only clears it and
								// restarts through the retry step value. The next reply 2 then
								// takes the normal path.
								if (LoginSession.awaitingAck) {
									LoginSession.awaitingAck = false;
									LoginSession.step = 784215683;
									return;
								}

								if (273 == LoginSession.loginTarget * 956873397) {
									// For the game target the shared cache is reset and the step
									// takes the same value that the step-261 block uses when no
									// acknowledgement is needed. The lobby target takes the value
									// that the step-137 block uses for reply 2.
									AbstractRequestQueue.sharedCache.resetTrackingChecked(1467319631);
									LoginSession.step = 810302847;
								} else {
									LoginSession.step = -384239638;
								}
							} else if (reply == 15) {
								// pendingLength is preset here before the step changes, so a later
								// block finds it already set.
								LoginSession.connection.pendingLength = -2028861886;
								LoginSession.step = -1542344202;
							} else {
								// Reply 23 retries like a timeout, with the same counter update
								// and step value, but only while fewer than three reconnects have
								// been made. At three or more it falls through to the checks
								// below.
								if (reply == 23 && -830462457 * LoginSession.reconnectCount < 3) {
									LoginSession.retryTicks = 0;
									LoginSession.reconnectCount -= 1909954633;
									LoginSession.step = 784215683;
									LoginSession.connection.closeConnection(1851008017);
									return;
								}

								if (42 == reply) {
									LoginSession.step = 2025546846;
									ToggleWidget.applyLoginState(reply, -2094170142);
									return;
								}

								// The step stays the same here, so the next call waits for another
								// reply byte; the message is shown unless lobbyLoginStatus is 52.
								if (174 == 956873397 * LoginSession.loginTarget && reply == 49 && 9 != client.gameState * 487402729) {
									if (LoginSession.lobbyLoginStatus * -1617440661 != 52) {
										ToggleWidget.applyLoginState(reply, -2094170142);
									}
									return;
								}

								// Reply 35 during a reconnect on a known world, while not yet in
								// dev mode, switches isDev on and reconnects. The next attempt
								// therefore builds the dev forms of both packets and uses the
								// longer dev timeout.
								if (LoginSession.reconnecting && !LoginSession.isDev && -1 != LoginSession.worldId * -2083712809 && reply == 35) {
									LoginSession.isDev = true;
									LoginSession.retryTicks = 0;
									LoginSession.step = 784215683;
									LoginSession.connection.closeConnection(1851008017);
									return;
								}

								// Any code not handled above, other than 53, resets the step to 0,
								// shows the code, closes the connection and selects a message.
								if (reply != 53) {
									LoginSession.step = 0;
									ToggleWidget.applyLoginState(reply, -2094170142);
									LoginSession.connection.closeConnection(1851008017);
									ParticleEmitter.selectLoginMessage(-319511556);
									return;
								}

								LoginSession.step = 1173840971;
							}
						}
					}

					if (121 == -826346875 * LoginSession.step) {
						if (!LoginSession.connection.getOutput((byte)-36).readFlag(1, (byte)-34)) {
							return;
						}

						LoginSession.connection.getOutput((byte)-63).readBytes(LoginSession.connection.inBuffer.data, 0, 1, (byte)-43);
						// The byte is stored in statusCode, but the state shown is the fixed 21,
						// whatever the byte was.
						LoginSession.statusCode = -630130842 * (LoginSession.connection.inBuffer.data[0] & 255);
						LoginSession.step = 0;
						ToggleWidget.applyLoginState(21, -2094170142);
						LoginSession.connection.closeConnection(1851008017);
						ParticleEmitter.selectLoginMessage(808941338);
						return;
					}

					if (214 == -826346875 * LoginSession.step) {
						if (!LoginSession.connection.getOutput((byte)-55).readFlag(2, (byte)59)) {
							return;
						}

						LoginSession.connection.getOutput((byte)102).readBytes(LoginSession.connection.inBuffer.data, 0, 2, (byte)-6);
						// Two bytes are read big-endian. For example, 0x01 0x2C gives 256 + 44 =
						// 300. While waiting here for the game target, retryTicks is not advanced
						// (see the check near the top).
						LoginSession.serverKey = 1800813003 * (((LoginSession.connection.inBuffer.data[0] & 255) << 8) + (LoginSession.connection.inBuffer.data[1] & 255));
						// Takes the same step value that is set after the login packet is sent.
						LoginSession.step = 2103387795;
						return;
					}

					if (-826346875 * LoginSession.step == 247) {
						if (!LoginSession.connection.getOutput((byte)70).readFlag(4, (byte)-21)) {
							return;
						}

						LoginSession.connection.getOutput((byte)32).readBytes(LoginSession.connection.inBuffer.data, 0, 4, (byte)-17);
						// The four bytes are read as one int into receivedBytes, and the attempt
						// ends with state 53.
						LoginSession.receivedBytes = LoginSession.connection.inBuffer.readInt((byte)-71) * 437586169;
						LoginSession.connection.inBuffer.offset = 0;
						LoginSession.step = 0;
						ToggleWidget.applyLoginState(53, -2094170142);
						LoginSession.connection.closeConnection(1851008017);
						ParticleEmitter.selectLoginMessage(1121190499);
						return;
					}

					if (LoginSession.step * -826346875 == 192) {
						// The reply size depends on responseCode: code 29 sends one byte of
						// retrySeconds. Code 45 sends three bytes, the first being retrySeconds
						// and the next two a big-endian value stored in seedD; for example, 10,
						// 0x00, 0x05 gives retrySeconds 10 and seedD 5.
						if (29 == LoginSession.responseCode * -1090898273) {
							if (!LoginSession.connection.getOutput((byte)-50).readFlag(1, (byte)-62)) {
								return;
							}

							LoginSession.connection.getOutput((byte)-78).readBytes(LoginSession.connection.inBuffer.data, 0, 1, (byte)-46);
							LoginSession.retrySeconds = 6645881 * (LoginSession.connection.inBuffer.data[0] & 255);
						} else {
							if (LoginSession.responseCode * -1090898273 != 45) {
								// Any other code throws IllegalStateException, which is not an
								// IOException, so it skips the reconnect logic and is rewrapped by
								// the outer catch.
								throw new IllegalStateException();
							}

							if (!LoginSession.connection.getOutput((byte)42).readFlag(3, (byte)28)) {
								return;
							}

							LoginSession.connection.getOutput((byte)71).readBytes(LoginSession.connection.inBuffer.data, 0, 3, (byte)-78);
							LoginSession.retrySeconds = 6645881 * (LoginSession.connection.inBuffer.data[0] & 255);
							LoginSession.seedD = -1787585335 * (((LoginSession.connection.inBuffer.data[1] & 255) << 8) + (LoginSession.connection.inBuffer.data[2] & 255));
						}

						LoginSession.step = 0;
						ToggleWidget.applyLoginState(-1090898273 * LoginSession.responseCode, -2094170142);
						LoginSession.connection.closeConnection(1851008017);
						ParticleEmitter.selectLoginMessage(-1915796430);
						// For special client states the client state is reset and the reply code
						// kept as gameLoginStatus.
						if (BitMask.isSpecialAction(487402729 * client.gameState, -995924167)) {
							SessionControl.resetClientState(true, 1982662842);
							LoginSession.gameLoginStatus = LoginSession.responseCode * 1271258985;
						}
						return;
					}

					if (LoginSession.step * -826346875 == 227) {
						if (!LoginSession.connection.getOutput((byte)6).readFlag(2, (byte)-80)) {
							return;
						}

						LoginSession.connection.getOutput((byte)108).readBytes(LoginSession.connection.inBuffer.data, 0, 2, (byte)-96);
						LoginSession.connection.inBuffer.offset = 0;
						// The two-byte length is kept in messageLength for the next step. Offset
						// goes back to 0 so that step's read starts fresh.
						LoginSession.messageLength = LoginSession.connection.inBuffer.readUnsignedShort((byte)-112) * 695841311;
						LoginSession.connection.inBuffer.offset = 0;
						LoginSession.step = 26087164;
						return;
					}

					if (-826346875 * LoginSession.step == 236) {
						if (!LoginSession.connection.getOutput((byte)37).readFlag(LoginSession.messageLength * 745359839, (byte)23)) {
							return;
						}

						LoginSession.connection.getOutput((byte)5).readBytes(LoginSession.connection.inBuffer.data, 0, LoginSession.messageLength * 745359839, (byte)-52);
						LoginSession.connection.inBuffer.offset = 0;
						// The array is one byte longer than the message and Java zero-fills new
						// arrays, so a zero byte always follows the copied text when readString
						// parses it.
						byte[] data = new byte[LoginSession.messageLength * 745359839 + 1];
						LoginSession.connection.inBuffer.readBytesInto(data, 0, 745359839 * LoginSession.messageLength, 1325819689);
						LoginSession.connection.inBuffer.offset = 0;
						PacketDispatcher.openUrl(new PacketBuffer(data).readString((byte)63), true, client.openInBrowser, (byte) -1);
						ToggleWidget.applyLoginState(LoginSession.responseCode * -1090898273, -2094170142);
						// For the lobby target outside game state 9, the connection stays open and
						// the step returns to the value set after the login packet. Every other
						// case ends the attempt.
						if (174 == LoginSession.loginTarget * 956873397 && client.gameState * 487402729 != 9) {
							LoginSession.step = 2103387795;
							return;
						}

						LoginSession.step = 0;
						LoginSession.connection.closeConnection(1851008017);
						ParticleEmitter.selectLoginMessage(-1174025291);
						return;
					}

					if (251 == -826346875 * LoginSession.step) {
						if (!LoginSession.connection.getOutput((byte)33).readFlag(2, (byte)24)) {
							return;
						}

						LoginSession.connection.getOutput((byte)-30).readBytes(LoginSession.connection.inBuffer.data, 0, 2, (byte)-24);
						LoginSession.connection.inBuffer.offset = 0;
						// The two-byte length goes into pendingLength, and the step-261 block
						// reads exactly that many bytes.
						LoginSession.connection.pendingLength = LoginSession.connection.inBuffer.readUnsignedShort((byte)-31) * 1014430943;
						LoginSession.step = -98542463;
					}

					if (LoginSession.step * -826346875 == 261) {
						if (!LoginSession.connection.getOutput((byte)74).readFlag(LoginSession.connection.pendingLength * -910967009, (byte)-13)) {
							return;
						}

						LoginSession.connection.getOutput((byte)83).readBytes(LoginSession.connection.inBuffer.data, 0, -910967009 * LoginSession.connection.pendingLength, (byte)-20);
						LoginSession.connection.inBuffer.offset = 0;
						// The first byte is a flag, and only the value 1 means an acknowledgement
						// packet must be sent after the entries are read.
						boolean needsAck = LoginSession.connection.inBuffer.readUnsignedByte(-1463469958) == 1;

						// Entries are read back to back until the offset reaches pendingLength.
						// Each entry's key is stored in the shared table under its tag, so a
						// repeated tag overwrites the earlier key.
						while (LoginSession.connection.inBuffer.offset * -1980757211 < LoginSession.connection.pendingLength * -910967009) {
							HashKey entry = AbstractRequestQueue.sharedCache.entryRecord.readEntryChecked(LoginSession.connection.inBuffer, 1094854854);
							AbstractRequestQueue.sharedCache.table.setObject(entry.tag * -377780785, entry.key, (byte)69);
						}

						// The acknowledgement is a packet holding one type byte. Without it, the
						// step jumps to the same value that reply 2 gives for the game target.
						if (needsAck) {
							SceneBuilder ackPacket = GameState2.newOutgoingPacket(90653941);
							ackPacket.buffer.writeByte(OverlayType.JAGGED.id * -357820513, (byte)6);
							LoginSession.connection.queuePacket(ackPacket, (byte)117);
							LoginSession.connection.flush(1859296236);
							LoginSession.step = -1713762507;
						} else {
							LoginSession.step = 810302847;
						}
					}

					if (LoginSession.step * -826346875 == 137) {
						if (!LoginSession.connection.getOutput((byte)23).readFlag(1, (byte)31)) {
							return;
						}

						LoginSession.connection.getOutput((byte)-20).readBytes(LoginSession.connection.inBuffer.data, 0, 1, (byte)6);
						int reply = LoginSession.connection.inBuffer.data[0] & 255;
						// Reply 2 continues, replies 29 and 45 are kept in responseCode for the
						// step-192 block, and any other reply ends the attempt.
						if (2 == reply) {
							LoginSession.step = -384239638;
						} else if (29 != reply && reply != 45) {
							LoginSession.step = 0;
							ToggleWidget.applyLoginState(reply, -2094170142);
							LoginSession.connection.closeConnection(1851008017);
							ParticleEmitter.selectLoginMessage(1714746457);
							// As in the step-192 block, special client states also reset the
							// client state and keep the reply as gameLoginStatus.
							if (BitMask.isSpecialAction(client.gameState * 487402729, -1567140604)) {
								SessionControl.resetClientState(true, 1803919530);
								LoginSession.gameLoginStatus = 1177638135 * reply;
							}
							return;
						} else {
							LoginSession.responseCode = -1933089441 * reply;
							LoginSession.step = -269960768;
							return;
						}
					}

					if (146 == LoginSession.step * -826346875) {
						if (!LoginSession.connection.getOutput((byte)80).readFlag(1, (byte)-31)) {
							return;
						}

						LoginSession.connection.getOutput((byte)-4).readBytes(LoginSession.connection.inBuffer.data, 0, 1, (byte)-3);
						// The block length fits in one unsigned byte, so the account block that
						// follows is 0 to 255 bytes long.
						LoginSession.blockLength = (LoginSession.connection.inBuffer.data[0] & 255) * 1428313927;
						LoginSession.step = -1111315886;
					}

					// Parses the account block. Its layout differs by target, so the two branches
					// read different fields in different orders.
					if (-826346875 * LoginSession.step == 154) {
						BitBuffer buffer = LoginSession.connection.inBuffer;
						if (956873397 * LoginSession.loginTarget == 273) {
							if (!LoginSession.connection.getOutput((byte)-5).readFlag(LoginSession.blockLength * 335422071, (byte)9)) {
								return;
							}

							LoginSession.connection.getOutput((byte)23).readBytes(buffer.data, 0, LoginSession.blockLength * 335422071, (byte)-120);
							buffer.offset = 0;
							TimedStep.readPacketValue(buffer, -959236368);
							client.staffLevel = -1468280791 * buffer.readUnsignedByte(-1418714276);
							client.moderatorLevel = buffer.readUnsignedByte(-1138320236) * -461000499;
							client.isRestricted = buffer.readUnsignedByte(-1446045180) == 1;
							client.isMuted = buffer.readUnsignedByte(-1717797013) == 1;
							client.isVerified = buffer.readUnsignedByte(-912174126) == 1;
							client.isTrusted = buffer.readUnsignedByte(-1750382664) == 1;
							client.localPlayerIndex = buffer.readUnsignedShort((byte)-68) * 6323407;
							client.isFlagged = buffer.readUnsignedByte(-986613974) == 1;
							LoginSession.subscriptionDays = buffer.readMedium(-1644078850) * 818727607;
							client.membersWorld = buffer.readUnsignedByte(-677104074) == 1;
							ArchiveLoader.cacheTag = buffer.readString((byte)27);
							// Game target: the offset is server time minus the local monotonic
							// clock at the moment of reading. For example, a server value of
							// 1,000,500 read at local 1,000,000 gives 500.
							LoginSession.serverTimeOffset = (buffer.readLongMixed(-1953978757) - TimeSource.monotonicMillisWith(1917374373)) * -9147674206071651895L;
							client.world.getDefinitions(-813982884).setVisible(client.membersWorld, -876627917);
							ClientUtils.uiHandler.getProcessorByKey((short)-25565).getDefinitions(-813982884).setVisible(client.membersWorld, -561419700);
							FileCache.lookup.setFlagAndReset(client.membersWorld, 1849744021);
							ModelLoader2.fontLoader.setVisibleWithCount(client.membersWorld, 1335456592);
						} else {
							if (!LoginSession.connection.getOutput((byte)79).readFlag(LoginSession.blockLength * 335422071, (byte)-79)) {
								return;
							}

							LoginSession.connection.getOutput((byte)-106).readBytes(buffer.data, 0, 335422071 * LoginSession.blockLength, (byte)-122);
							buffer.offset = 0;
							TimedStep.readPacketValue(buffer, -959236368);
							client.staffLevel = -1468280791 * buffer.readUnsignedByte(-1706365285);
							client.moderatorLevel = buffer.readUnsignedByte(-2027205577) * -461000499;
							client.isRestricted = buffer.readUnsignedByte(-948393516) == 1;
							LoginSession.subscriptionDays = buffer.readMedium(-1206163711) * 818727607;
							ScriptOps4.sceneCache.flagByte = (byte)buffer.readUnsignedByte(-1827626900);
							client.isMuted = buffer.readUnsignedByte(-1398995703) == 1;
							client.isVerified = buffer.readUnsignedByte(-787121902) == 1;
							LoginSession.serverTime = buffer.readLong((byte)-4) * -8383301152840435207L;
							// Lobby target: a second long from the block is also subtracted. For
							// example, server 5,000, local 4,000 and a read value of 200 give an
							// offset of 800.
							LoginSession.serverTimeOffset = (966320954444527689L * LoginSession.serverTime - TimeSource.monotonicMillisWith(1667125581) - buffer.readLong((byte)100)) * -9147674206071651895L;
							int flags = buffer.readUnsignedByte(-1999699513);
							// Both flags share one byte: bit 0 sets isFlagged and bit 1 sets
							// quickChatOnly. For example, 3 sets both and 2 sets only
							// quickChatOnly.
							client.isFlagged = 0 != (flags & 1);
							LoginSession.quickChatOnly = 0 != (flags & 2);
							LoginSession.memberExpiry = buffer.readInt((byte)-110) * -835251299;
							LoginSession.recoverySetDate = buffer.readInt((byte)-24) * 513242705;
							ChannelState2.counter = buffer.readUnsignedShort((byte)-7) * 2050728935;
							LoginSession.lastLoginDays = buffer.readUnsignedShort((byte)-70) * 597043045;
							ContentFactory.instanceCount = buffer.readUnsignedShort((byte)-84) * -1948212175;
							LoginSession.lastAddress = buffer.readInt((byte)-106) * -2080428695;
							LoginSession.hostLookup = new HostNameLookup(-1733020967 * LoginSession.lastAddress);
							// The host name lookup for lastAddress runs on its own thread, so
							// parsing continues without waiting for it.
							new Thread(LoginSession.hostLookup).start();
							ScriptOpcodeHandler.pendingCount = buffer.readUnsignedByte(-1382380613) * 1604582829;
							LoginSession.emailStatus = buffer.readUnsignedShort((byte)-52) * 587232383;
							UrlResource.counter = buffer.readUnsignedShort((byte)-25) * -1434563527;
							LoginSession.dobKnown = buffer.readUnsignedByte(-954063205) == 1;
							ScriptOps4.sceneCache.name = ScriptOps4.sceneCache.nameCopy = LoginSession.displayName = buffer.readString2();
							LaunchOptions.launchFlag = buffer.readUnsignedByte(-814081139) * 577655815;
							IntTableDecoder.counter = buffer.readInt((byte)-75) * -1192055913;
							SessionState2.currentSocket = new WorldAddress(false);
							SessionState2.currentSocket.worldId = buffer.readUnsignedShort((byte)-49) * 1186417605;
							// A world id of 65535 is not kept as read and is replaced with a fixed
							// stored value.
							if (65535 == SessionState2.currentSocket.worldId * -12846323) {
								SessionState2.currentSocket.worldId = -1186417605;
							}

							SessionState2.currentSocket.host = buffer.readString2();
							if (BuildChannel.WIP != Buffer.buildChannel) {
								// Outside the WIP build channel, both ports are computed from the
								// world id rather than read from the block.
								SessionState2.currentSocket.port = SessionState2.currentSocket.worldId * 841564813 - 1409549248;
								SessionState2.currentSocket.securePort = SessionState2.currentSocket.worldId * -313962689 - 118433936;
							}

							// Applies the shared handle only off the LIVE channel, when not on RC
							// or when staffLevel is below 2, and when primarySocket has the same
							// endpoint as the shared pool.
							if (Buffer.buildChannel != BuildChannel.LIVE && (BuildChannel.RC != Buffer.buildChannel || client.staffLevel * 1925762073 < 2) && SessionState2.primarySocket.sameEndpoint(EventDispatcher.sharedPool, 1183777823)) {
								PingThread.applySharedHandle(-1671216301);
							}
						}

						// && binds tighter than ||, so this runs for a restricted, unverified
						// account or for any flagged one.
						if (client.isRestricted && !client.isVerified || client.isFlagged) {
							try {
								JsBridge.callJs(SharedState.applet, "zap", -2109113561);
							} catch (Throwable ex) {
								// If the script call fails and the client runs as an applet, it
								// falls back to showing a document in the applet context. Any
								// failure of that fallback is ignored too.
								if (client.isApplet) {
									try {
										SharedState.applet.getAppletContext().showDocument(new URL(SharedState.applet.getCodeBase(), "blank.ws"), "tbi");
									} catch (Exception ignored) {
									}
								}
							}
						} else {
							try {
								JsBridge.callJs(SharedState.applet, "unzap", 323421093);
							} catch (Throwable ignored) {
							}
						}

						if (BuildChannel.WIP == Buffer.buildChannel) {
							ItemDefinitions.instance.flush(-186167253);
						}

						// Lobby logins finish here with state 2 and game state 5. Game logins go
						// on to read the world header in the next steps.
						if (LoginSession.loginTarget * 956873397 != 273) {
							LoginSession.step = 0;
							ToggleWidget.applyLoginState(2, -2094170142);
							DataSource.invokeMiscOp(1999410731);
							ConfigDefinition2.setGameState(5, -2044693295);
							LoginSession.connection.currentType = null;
							return;
						}

						LoginSession.step = 1547729852;
					}

					if (LoginSession.step * -826346875 == 172) {
						if (!LoginSession.connection.getOutput((byte)43).readFlag(3, (byte)23)) {
							return;
						}

						// The three header bytes land at data[0..3), and the step-187 block parses
						// them from offset 0.
						LoginSession.connection.getOutput((byte)-17).readBytes(LoginSession.connection.inBuffer.data, 0, 3, (byte)-75);
						LoginSession.step = -1963021761;
					}

					if (LoginSession.step * -826346875 == 187) {
						BitBuffer buffer = LoginSession.connection.inBuffer;
						buffer.offset = 0;
						// hasAvailableByte judges from the bytes already present whether a fourth
						// header byte is needed. If so, that byte is read into position 3 so the
						// header stays contiguous.
						if (buffer.hasAvailableByte((byte)-78)) {
							if (!LoginSession.connection.getOutput((byte)26).readFlag(1, (byte)56)) {
								return;
							}

							LoginSession.connection.getOutput((byte)95).readBytes(buffer.data, 3, 1, (byte)-12);
						}

						// The packet type is an index into PacketSender.values, and the unsigned
						// short after it is the length of the body read by the step-161 block.
						LoginSession.connection.currentType = PacketSender.values(1456412041)[buffer.readSmartUnsigned2()];
						LoginSession.connection.pendingLength = buffer.readUnsignedShort((byte)-59) * 1014430943;
						LoginSession.step = 399976045;
					}

					if (-826346875 * LoginSession.step == 161) {
						if (!LoginSession.connection.getOutput((byte)89).readFlag(-910967009 * LoginSession.connection.pendingLength, (byte)-63)) {
							return;
						}

						LoginSession.connection.getOutput((byte)-24).readBytes(LoginSession.connection.inBuffer.data, 0, -910967009 * LoginSession.connection.pendingLength, (byte)-73);
						LoginSession.connection.inBuffer.offset = 0;
						// Whatever loadPlayerUpdate does not consume is copied into regionData and
						// queued as a request. For example, a length of 500 with 120 bytes
						// consumed copies the last 380.
						int length = LoginSession.connection.pendingLength * -910967009;
						LoginSession.step = 0;
						ToggleWidget.applyLoginState(2, -2094170142);
						SessionState.resetClientState(-1912518016);
						CacheRegistry.loadPlayerUpdate(LoginSession.connection.inBuffer, (byte)78);
						int remaining = length - LoginSession.connection.inBuffer.offset * -1980757211;
						BitBuffer regionData = new BitBuffer(remaining);
						System.arraycopy(LoginSession.connection.inBuffer.data, -1980757211 * LoginSession.connection.inBuffer.offset, regionData.data, 0, remaining);
						LoginSession.connection.inBuffer.offset += remaining * 850991277;
						// The request kind depends on currentType: Code110 gets VISIBLE, and any
						// other type gets NONE_ALT.
						if (LoginSession.connection.currentType == ElementType.Code110) {
							ClientUtils.uiHandler.enqueue(new Request(SelectionHolder.VISIBLE, regionData), -81);
						} else {
							ClientUtils.uiHandler.enqueue(new Request(SelectionHolder.NONE_ALT, regionData), -99);
						}

						if (LoginSession.connection.inBuffer.offset * -1980757211 != length) {
							throw new RuntimeException(LoginSession.connection.inBuffer.offset * -1980757211 + " " + length);
						}

						LoginSession.connection.currentType = null;
						return;
					}

					// Any step not handled above returns here, so this final stretch runs only for
					// step 206.
					if (206 != LoginSession.step * -826346875) {
						return;
					}

					// A pendingLength of -2 means the length is not known yet and arrives as the
					// next two bytes. Once read, the following check waits for that many.
					if (LoginSession.connection.pendingLength * -910967009 == -2) {
						if (!LoginSession.connection.getOutput((byte)37).readFlag(2, (byte)94)) {
							return;
						}

						LoginSession.connection.getOutput((byte)-64).readBytes(LoginSession.connection.inBuffer.data, 0, 2, (byte)-109);
						LoginSession.connection.inBuffer.offset = 0;
						LoginSession.connection.pendingLength = LoginSession.connection.inBuffer.readUnsignedShort((byte)-55) * 1014430943;
					}

					if (!LoginSession.connection.getOutput((byte)11).readFlag(LoginSession.connection.pendingLength * -910967009, (byte)15)) {
						return;
					}

					LoginSession.connection.getOutput((byte)-17).readBytes(LoginSession.connection.inBuffer.data, 0, LoginSession.connection.pendingLength * -910967009, (byte)-94);
					LoginSession.connection.inBuffer.offset = 0;
					int length = LoginSession.connection.pendingLength * -910967009;
					LoginSession.step = 0;
					ToggleWidget.applyLoginState(15, -2094170142);
					ItemDefinition2.resetState(-692415945);
					CacheRegistry.loadPlayerUpdate(LoginSession.connection.inBuffer, (byte)69);
					// loadPlayerUpdate must consume exactly the announced length. Otherwise the
					// RuntimeException message holds both numbers, such as "498 500".
					if (length != LoginSession.connection.inBuffer.offset * -1980757211) {
						throw new RuntimeException(-1980757211 * LoginSession.connection.inBuffer.offset + " " + length);
					}

					LoginSession.connection.currentType = null;
					return;
				} catch (IOException ex) {
					// An I/O failure in any step retries through the same address rotation and
					// step value as a timeout, as long as fewer than three reconnects have been
					// made.
					LoginSession.connection.closeConnection(1851008017);
					if (-830462457 * LoginSession.reconnectCount < 3) {
						if (956873397 * LoginSession.loginTarget == 273) {
							SessionState2.primarySocket.nextAddress((byte)-51);
						} else {
							SessionState2.secondarySocket.nextAddress((byte)-91);
						}

						LoginSession.retryTicks = 0;
						LoginSession.reconnectCount -= 1909954633;
						LoginSession.step = 784215683;
						return;
					}

					// After the retries run out, the attempt ends with state -4, unlike the -5
					// used when the timeout gives up.
					LoginSession.step = 0;
					ToggleWidget.applyLoginState(-4, -2094170142);
					ParticleEmitter.selectLoginMessage(482750204);
					return;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, new StringBuilder().append("rj.r(").append(')').toString());
		}
	}

	/**
	 * Returns a new array of 42 KeyType constants on each call. Its order does not follow the
	 * numbers in the names; index 0 holds TYPE_40.
	 */
	public static KeyType[] buildTypeArray(int dummy) {
		try {
			return new KeyType[]{KeyType.TYPE_40, KeyType.TYPE_23, KeyType.TYPE_26, KeyType.TYPE_20, KeyType.TYPE_16, KeyType.TYPE_2, KeyType.TYPE_18, KeyType.TYPE_1, KeyType.TYPE_33, KeyType.TYPE_34, KeyType.TYPE_10, KeyType.TYPE_29, KeyType.TYPE_43, KeyType.TYPE_21, KeyType.TYPE_39, KeyType.TYPE_24, KeyType.TYPE_41, KeyType.TYPE_37, KeyType.TYPE_8, KeyType.TYPE_4, KeyType.TYPE_7, KeyType.TYPE_17, KeyType.TYPE_15, KeyType.TYPE_27, KeyType.TYPE_31, KeyType.TYPE_36, KeyType.TYPE_42, KeyType.TYPE_11, KeyType.TYPE_28, KeyType.TYPE_35, KeyType.TYPE_12, KeyType.TYPE_5, KeyType.TYPE_25, KeyType.TYPE_9, KeyType.TYPE_22, KeyType.TYPE_30, KeyType.TYPE_14, KeyType.TYPE_3, KeyType.TYPE_13, KeyType.TYPE_32, KeyType.TYPE_38, KeyType.TYPE_6};
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, new StringBuilder().append("rj.p(").append(')').toString());
		}
	}
}
