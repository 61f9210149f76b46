/*
 * Holds four integer fields decoded from a buffer as opcode-tagged values. Both decode methods
 * read unsigned-byte opcodes until a 0 and pass each one to readField. applyUpdate, applyUpdateB
 * and applyUpdateC apply a single opcode with the same mapping. The class also carries static
 * login polling, a day-to-millisecond conversion, a script conditional jump and a widget reset,
 * and its other overridden callbacks have empty bodies.
 */
package unnamed;

import java.io.IOException;

public class SyncState implements Cacheable, Decodable {
	public int stage;
	public int length;
	public int baseY;
	public int baseX;

	@Override
	public void decode(PacketBuffer buffer, int dummy) {
		try {
			while (true) {
				int opcode = buffer.readUnsignedByte(-1312146473);
				// An opcode of 0 ends the record, so an empty record is a single zero byte.
				if (0 == opcode) {
					break;
				}

				this.readField(buffer, opcode, (byte) 107);
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("abb.p(").append(')').toString());
		}

	}

	SyncState() {
		this.stage = 0;
		this.length = 0;
		// stage and length start at 0, and baseY and baseX keep these nonzero values until opcodes
		// 3 and 2 replace them.
		this.baseY = 1020512256;
		this.baseX = 1158981632;
	}

	@Override
	public void onChange(int value, byte dummy) {
	}

	@Override
	public void finishDecode() {
	}

	@Override
	public void finishDecode(short dummy) {
	}

	@Override
	public void decode(PacketBuffer buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte(-1416050753);
			if (opcode == 0) {
				break;
			}

			this.readField(buffer, opcode, (byte) 24);
		}

	}

	void readField(PacketBuffer buffer, int opcode, byte dummy) {
		try {
			// Opcode 1 reads an unsigned byte into stage, 2 and 3 read unsigned shorts into baseX
			// and baseY, and 4 reads a signed short into length, each stored multiplied by a
			// constant. An unknown opcode reads no payload, so the byte after it is taken as the
			// next opcode.
			if (opcode == 1) {
				this.stage = buffer.readUnsignedByte(-1500822112) * -1136355563;
			} else if (2 == opcode) {
				this.baseX = buffer.readUnsignedShort((byte) -84) * -196566379;
			} else if (3 == opcode) {
				this.baseY = buffer.readUnsignedShort((byte) -89) * 143104633;
			} else if (opcode == 4) {
				this.length = buffer.readSignedShort(1797451523) * -1955356415;
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("abb.v(").append(')').toString());
		}

	}

	@Override
	public void finishDecodeAlt() {
	}

	@Override
	public void onStart(int dummy) {
	}

	@Override
	public void onStop(int dummy) {
	}

	void applyUpdate(PacketBuffer buffer, int opcode) {
		if (opcode == 1) {
			this.stage = buffer.readUnsignedByte(-1073802137) * -1136355563;
		} else if (2 == opcode) {
			this.baseX = buffer.readUnsignedShort((byte) -13) * -196566379;
		} else if (3 == opcode) {
			this.baseY = buffer.readUnsignedShort((byte) -87) * 143104633;
		} else if (opcode == 4) {
			this.length = buffer.readSignedShort(-257676467) * -1955356415;
		}

	}

	void applyUpdateB(PacketBuffer buffer, int opcode) {
		if (opcode == 1) {
			this.stage = buffer.readUnsignedByte(-1975422643) * -1136355563;
		} else if (2 == opcode) {
			this.baseX = buffer.readUnsignedShort((byte) -73) * -196566379;
		} else if (3 == opcode) {
			this.baseY = buffer.readUnsignedShort((byte) -34) * 143104633;
		} else if (opcode == 4) {
			this.length = buffer.readSignedShort(1414257111) * -1955356415;
		}

	}

	void applyUpdateC(PacketBuffer buffer, int opcode) {
		if (opcode == 1) {
			this.stage = buffer.readUnsignedByte(-1735028967) * -1136355563;
		} else if (2 == opcode) {
			this.baseX = buffer.readUnsignedShort((byte) -21) * -196566379;
		} else if (3 == opcode) {
			this.baseY = buffer.readUnsignedShort((byte) -123) * 143104633;
		} else if (opcode == 4) {
			this.length = buffer.readSignedShort(-1958545804) * -1955356415;
		}

	}

	static void pollLoginState(int dummy) {
		try {
			// Runs only while a login state is set. Each call counts one tick and compares it with
			// a timeout of 250 when retryCount is zero, or 2000 otherwise.
			if (LoginController.loginState != null) {
				try {
					int timeout;
					if (LoginController.retryCount * 1092525213 == 0) {
						timeout = 250;
					} else {
						timeout = 2000;
					}

					LoginController.retryTicks += 1262250581;
					if (-1386396931 * LoginController.retryTicks > timeout) {
						LoginController.handleLoginFailure();
					}

					// In the primary state the method opens the connection and sends the login
					// packet, then moves to the secondary state so the packet is built only once.
					if (Launcher.primary == LoginController.loginState) {
						client.connection.attach(Connection.open(LayoutState.lastEntry.getPort(980084401), 15000), LayoutState.lastEntry.host, 311656273);
						client.connection.clearQueue(1778452782);
						SceneBuilder packet = GameState2.newOutgoingPacket(90653941);
						packet.buffer.writeByte(OverlayType.NEUTRAL.id * -357820513, (byte) 22);
						packet.buffer.writeShort(0, -914588206);
						// lengthStart is the offset just after the placeholder short, and the size
						// from here to the end of the packet is passed to writeShortAt once the
						// body is complete.
						int lengthStart = -1980757211 * packet.buffer.offset;
						packet.buffer.writeShort(841, 581942470);
						packet.buffer.writeShort(1, 2046129101);
						// The returned keys are kept in LoginController; they encrypt this packet
						// and, on success, seed both connection ciphers.
						LoginController.xteaKeys = LoginController.writeKeyPacket(packet);
						// Only the span from this offset to the final offset is passed to
						// xteaEncryptSpan.
						int encryptStart = -1980757211 * packet.buffer.offset;
						packet.buffer.writeCString(client.loginToken, -1054474757);
						packet.buffer.writeShort(client.affiliateId * 364453011, 592889903);
						packet.buffer.writeIntBE(client.sessionFlags * -664881731, (byte) -74);
						packet.buffer.writeIntBE(client.referrerId * -1984318427, (byte) -67);
						packet.buffer.writeCString(client.settingsString, -1054474757);
						packet.buffer.writeByte(client.language.getIndex(), (byte) 37);
						packet.buffer.writeByte(-550266565 * client.clientLanguage.id, (byte) 7);
						ElementType.fillSeedBytes(packet.buffer, -736708709);
						String accountName = client.clientName;
						// A flag byte of 1 or 0 tells the reader whether an account name string
						// follows.
						packet.buffer.writeByte(null == accountName ? 0 : 1, (byte) -3);
						if (null != accountName) {
							packet.buffer.writeCString(accountName, -1054474757);
						}

						ProtocolType.sharedTable.write(packet.buffer, (byte) 112);
						packet.buffer.offset += 1661971643;
						packet.buffer.xteaEncryptSpan(LoginController.xteaKeys, encryptStart, -1980757211 * packet.buffer.offset);
						packet.buffer.writeShortAt(-1980757211 * packet.buffer.offset - lengthStart, -789691187);
						client.connection.queuePacket(packet, (byte) 62);
						client.connection.flush(1859296236);
						LoginController.loginState = Launcher.secondary;
					}

					// The remaining steps wait for the reply and run only in the secondary state.
					if (LoginController.loginState != Launcher.secondary) {
						return;
					}

					// A missing output stream counts as a failed login.
					if (client.connection.getOutput((byte) -65) == null) {
						LoginController.handleLoginFailure();
						return;
					}

					// The single reply byte is read only when readFlag(1) reports true; otherwise
					// this call ends and a later poll checks again.
					if (client.connection.getOutput((byte) 14).readFlag(1, (byte) 20)) {
						client.connection.getOutput((byte) 3).readBytes(client.connection.inBuffer.data, 0, 1, (byte) -47);
						// The reply byte, masked to the range 0 to 255, selects the new session
						// phase.
						SessionHolder.phase = (ChannelState2) IndexedLookup.findByIndex(Utf8Codec.getTypes(870723736), client.connection.inBuffer.data[0] & 255, -1740808778);
						if (ChannelState2.state2 == SessionHolder.phase) {
							client.connection.outKeys = new RandomAccessKeys(LoginController.xteaKeys);
							int[] inKeys = new int[4];

							// The incoming keys are the outgoing keys each plus 50, so a key of 10
							// becomes 60.
							for (int index = 0; index < 4; ++index) {
								inKeys[index] = LoginController.xteaKeys[index] + 50;
							}

							client.connection.inKeys = new RandomAccessKeys(inKeys);
							new RandomAccessKeys(inKeys);
							client.connection.inBuffer.initCipher(client.connection.inKeys, 547837075);
							ConfigDefinition2.setGameState(0, -1983673505);
							client.connection.clearQueue(1776015434);
							// Resets the read offset and the packet tracking fields so that the
							// next incoming packet is parsed from a clean state.
							client.connection.inBuffer.offset = 0;
							client.connection.currentType = null;
							client.connection.lastType1 = null;
							client.connection.lastType2 = null;
							client.connection.pendingLength = 0;
							MapScene.sharedBuffer.valueStore.clearAll((byte) -125);
							NpcUpdateReader.releaseStaticBuffers(-277137931);
						} else {
							// Any other reply phase closes the connection.
							client.connection.closeConnection(1851008017);
						}

						client.connection.currentType = null;
						// Clearing loginState stops further polling, whether or not the reply was
						// accepted.
						LoginController.loginState = null;
					}

				} catch (IOException ex) {
					// An I/O error during the exchange is handled the same way as a timeout.
					LoginController.handleLoginFailure();
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("abb.m(").append(')').toString());
		}
	}

	public static long daysToMillis(int days, int dummy) {
		// days + 11745 is summed as an int before widening, then multiplied by the milliseconds in
		// a day; days 0 gives 11745 * 86400000 = 1014768000000.
		return 86400000L * (days + 11745);
	}

	static final void conditionalJump(ClientScriptState state, int dummy) {
		try {
			// Pops one int, and only a value of exactly 1 takes the jump by adding the operand at
			// the current program counter to it.
			if (state.intStack[(state.intStackSize -= 201091009) * -40654783] == 1) {
				state.programCounter += -1554985777 * state.intOperands[state.programCounter * 1776597551];
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("abb.bu(").append(')').toString());
		}

	}

	public static void resetWidget(int id, short dummy) {
		try {
			// Gets or creates the entry for 10 and this id, then calls scheduleAfter on it.
			ConfigException.getOrCreate(10, id).scheduleAfter((short) -24613);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("abb.d(").append(')').toString());
		}
	}
}
