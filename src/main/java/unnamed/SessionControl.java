/*
 * Decodes an opcode-driven record from a PacketBuffer into its fields, and also provides static
 * helpers for script stacks and for client teardown. decode reads one unsigned-byte opcode at a
 * time and passes each to decodeOpcode until a 0 byte; opcodes not listed change nothing and read
 * no payload. The finishDecode variants then combine hashState with seed, which is set by onStart,
 * onStop or onChange, so a record is decoded first and finished afterwards. The unpack helpers map
 * the exact value 16711935 to -1 and convert every other value with TextOverlayRenderer.rgbToHsl.
 */
package unnamed;

import java.io.IOException;

public class SessionControl implements Cacheable, Decodable {

	/**
	 * Each of onStart, onStop and onChange stores value times -1068888235 here, and the
	 * finishDecode variants read it.
	 */
	int seed;
	public int nameHash;
	public int scale;
	public int ambient;
	public int lightLevel;
	public int offsetX;
	public boolean castShadow;
	public int hashState;
	public boolean flagW;
	public int heightOffset;
	public boolean visible;
	public int iconId;
	public int sizeX;
	public int sizeY;
	public int clipDistance;
	/**
	 * Starts false and is set to true by opcode 8, which carries no payload.
	 */
	boolean hasExtra;
	static final int KEY = 1190717;

	// 0xFF00FF maps to -1, anything else is converted through TextOverlayRenderer.rgbToHsl
	static int unpackColor(int i) {
		// Only the exact value 16711935 is the sentinel; every other input, including 0 and
		// negatives, goes through TextOverlayRenderer.rgbToHsl.
		if (16711935 == i) {
			return -1;
		}
		return TextOverlayRenderer.rgbToHsl(i, (byte) 52);
	}

	static final void pushDefaultInt(ClientScriptState state, int unused) {
		try {
			// Pushes onto the object stack, not the int stack, whatever
			// ScriptOps4.sceneCache.currentValue returns.
			state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = ScriptOps4.sceneCache.currentValue(1875495797);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ws.vc(" + ')');
		}
	}

	static final void popString(ClientScriptState state, short unused) {
		try {
			// Pops the top object and casts it to String; a non-String value throws
			// ClassCastException, which the catch wraps.
			ConstantPool.handleString((String) state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485], (byte) 121);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ws.xi(" + ')');
		}
	}

	static final void pushZero(ClientScriptState state, int unused) {
		try {
			// Pushes the constant 100 onto the int stack without popping anything.
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 100;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ws.vq(" + ')');
		}
	}

	/**
	 * Applies the same rule as unpackColor: 16711935 gives -1 and any other value goes to
	 * rgbToHsl; only the byte argument passed differs.
	 */
	static int unpackOffset(int i) {
		if (16711935 == i) {
			return -1;
		}
		return TextOverlayRenderer.rgbToHsl(i, (byte) 41);
	}

	// Reads opcodes until the terminating 0
	@Override
	public void decode(PacketBuffer buffer, int unused) {
		try {
			for (; ; ) {
				// An opcode is one unsigned byte in the range 0 to 255; 0 ends the record and is
				// never passed to decodeOpcode.
				int opcode = buffer.readUnsignedByte(-636987913);
				if (0 == opcode) {
					return;
				}
				this.decodeOpcode(buffer, opcode, (byte) 46);
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ws.p(" + ')');
		}
	}

	// Stores the value that follows one opcode in its matching field
	void decodeOpcode(PacketBuffer buffer, int opcode, byte unused) {
		try {
			if (opcode == 1) {
				// Opcodes 1 and 7 read a medium value and resolve it through
				// SpawnTable.resolveSpawnId before scaling it into nameHash or heightOffset.
				this.nameHash = (SpawnTable.resolveSpawnId(buffer.readMedium(-2054287497), -96408245)) * 688064545;
			} else if (opcode == 2) {
				// Opcodes 2 and 3 both write iconId, from one byte or from an unsigned short;
				// whichever appears later in the stream wins.
				this.iconId = (buffer.readUnsignedByte(-1551391829)) * 1696806965;
			} else if (3 == opcode) {
				this.iconId = (buffer.readUnsignedShort((byte) -49)) * 1696806965;
				// 65535 restores the default value
				if (65535 == this.iconId * 742414877) {
					this.iconId = -1696806965;
				}
			} else if (opcode == 5) {
				// Opcodes 5, 8, 10 and 12 carry no payload. visible and castShadow start true and
				// can only be turned off here, while hasExtra and flagW start false and can only
				// be turned on.
				this.visible = false;
			} else if (7 == opcode) {
				this.heightOffset = (SpawnTable.resolveSpawnId(buffer.readMedium(-164946258), 794992685)) * 1428875101;
			} else if (opcode == 8) {
				this.hasExtra = true;
			} else if (opcode == 9) {
				// Opcodes 9 and 14 shift the read value left by 2, multiplying it by 4 before
				// scaling; for example, a value of 10 becomes 40.
				this.offsetX = (buffer.readUnsignedShort((byte) -44) << 2) * -2067438173;
			} else if (opcode == 10) {
				this.castShadow = false;
			} else if (11 == opcode) {
				// hashState from opcode 11 is still combined with seed by finishDecode, so its
				// value here is not final.
				this.hashState = (buffer.readUnsignedByte(-2013736043)) * 468736119;
			} else if (12 == opcode) {
				this.flagW = true;
			} else if (13 == opcode) {
				this.ambient = (buffer.readMedium(346296643)) * 477752367;
			} else if (14 == opcode) {
				this.lightLevel = ((buffer.readUnsignedByte(-990620647)) << 2) * -1989269491;
			} else if (16 == opcode) {
				this.clipDistance = (buffer.readUnsignedByte(-1804726604)) * 2102555429;
			} else if (opcode == 20) {
				this.sizeX = (buffer.readUnsignedShort((byte) -85)) * 1815888597;
			} else if (21 == opcode) {
				this.sizeY = (buffer.readUnsignedByte(-1056108442)) * 2093711301;
			} else if (22 == opcode) {
				this.scale = (buffer.readUnsignedShort((byte) -89)) * -1425310605;
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ws.v(" + ')');
		}
	}

	@Override
	public void finishDecode() {
		// Multiplies hashState and seed by their own constants, shifts the first left by 8 and ORs
		// in the second, then multiplies the result by 468736119, the constant opcode 11 uses for
		// hashState. A second call shifts again, so the result changes each time.
		this.hashState = (this.hashState * 783876423 << 8 | this.seed * 614036989) * 468736119;
	}

	@Override
	public void onStart(int value) {
		this.seed = -1068888235 * value;
	}

	@Override
	public void decode(PacketBuffer buffer) {
		for (; ; ) {
			int opcode = buffer.readUnsignedByte(-1462209898);
			if (0 == opcode) {
				return;
			}
			this.decodeOpcode(buffer, opcode, (byte) 80);
		}
	}

	@Override
	public void finishDecodeAlt() {
		// Performs the same combination as finishDecode(); each of the three finish methods writes
		// hashState identically.
		this.hashState = (this.hashState * 783876423 << 8 | this.seed * 614036989) * 468736119;
	}

	@Override
	public void finishDecode(short unused) {
		try {
			this.hashState = (this.hashState * 783876423 << 8 | this.seed * 614036989) * 468736119;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ws.e(" + ')');
		}
	}

	@Override
	public void onChange(int value, byte unused) {
		try {
			this.seed = -1068888235 * value;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ws.j(" + ')');
		}
	}

	/**
	 * Repeats decodeOpcode's opcode table without the exception wrapping; keep decodeOpcode,
	 * decodeField and decodeFieldCopy in step when an opcode changes.
	 */
	void decodeField(PacketBuffer buffer, int opcode) {
		if (opcode == 1) {
			this.nameHash = (SpawnTable.resolveSpawnId(buffer.readMedium(-119908360), -292998334)) * 688064545;
		} else if (opcode == 2) {
			this.iconId = (buffer.readUnsignedByte(-911822610)) * 1696806965;
		} else if (3 == opcode) {
			this.iconId = (buffer.readUnsignedShort((byte) -70)) * 1696806965;
			if (65535 == this.iconId * 742414877) {
				this.iconId = -1696806965;
			}
		} else if (opcode == 5) {
			this.visible = false;
		} else if (7 == opcode) {
			this.heightOffset = (SpawnTable.resolveSpawnId(buffer.readMedium(-877104651), 74030711)) * 1428875101;
		} else if (opcode == 8) {
			this.hasExtra = true;
		} else if (opcode == 9) {
			this.offsetX = (buffer.readUnsignedShort((byte) -18) << 2) * -2067438173;
		} else if (opcode == 10) {
			this.castShadow = false;
		} else if (11 == opcode) {
			this.hashState = (buffer.readUnsignedByte(-1698756911)) * 468736119;
		} else if (12 == opcode) {
			this.flagW = true;
		} else if (13 == opcode) {
			this.ambient = (buffer.readMedium(-1615472720)) * 477752367;
		} else if (14 == opcode) {
			this.lightLevel = ((buffer.readUnsignedByte(-1803043820)) << 2) * -1989269491;
		} else if (16 == opcode) {
			this.clipDistance = (buffer.readUnsignedByte(-1858122779)) * 2102555429;
		} else if (opcode == 20) {
			this.sizeX = (buffer.readUnsignedShort((byte) -82)) * 1815888597;
		} else if (21 == opcode) {
			this.sizeY = (buffer.readUnsignedByte(-1934437422)) * 2093711301;
		} else if (22 == opcode) {
			this.scale = (buffer.readUnsignedShort((byte) -78)) * -1425310605;
		}
	}

	void decodeFieldCopy(PacketBuffer buffer, int opcode) {
		if (opcode == 1) {
			this.nameHash = (SpawnTable.resolveSpawnId(buffer.readMedium(-1903209351), 627278717)) * 688064545;
		} else if (opcode == 2) {
			this.iconId = (buffer.readUnsignedByte(-724556962)) * 1696806965;
		} else if (3 == opcode) {
			this.iconId = (buffer.readUnsignedShort((byte) -115)) * 1696806965;
			if (65535 == this.iconId * 742414877) {
				this.iconId = -1696806965;
			}
		} else if (opcode == 5) {
			this.visible = false;
		} else if (7 == opcode) {
			this.heightOffset = (SpawnTable.resolveSpawnId(buffer.readMedium(324217159), 1654131392)) * 1428875101;
		} else if (opcode == 8) {
			this.hasExtra = true;
		} else if (opcode == 9) {
			this.offsetX = (buffer.readUnsignedShort((byte) -88) << 2) * -2067438173;
		} else if (opcode == 10) {
			this.castShadow = false;
		} else if (11 == opcode) {
			this.hashState = (buffer.readUnsignedByte(-1070027717)) * 468736119;
		} else if (12 == opcode) {
			this.flagW = true;
		} else if (13 == opcode) {
			this.ambient = (buffer.readMedium(-1306041237)) * 477752367;
		} else if (14 == opcode) {
			this.lightLevel = ((buffer.readUnsignedByte(-966445822)) << 2) * -1989269491;
		} else if (16 == opcode) {
			this.clipDistance = (buffer.readUnsignedByte(-1630775502)) * 2102555429;
		} else if (opcode == 20) {
			this.sizeX = (buffer.readUnsignedShort((byte) -98)) * 1815888597;
		} else if (21 == opcode) {
			this.sizeY = (buffer.readUnsignedByte(-1875410777)) * 2093711301;
		} else if (22 == opcode) {
			this.scale = (buffer.readUnsignedShort((byte) -35)) * -1425310605;
		}
	}

	@Override
	public void onStop(int value) {
		this.seed = -1068888235 * value;
	}

	/**
	 * Sets the defaults that decode overrides: visible and castShadow true, hasExtra and flagW
	 * false, and iconId equal to the value opcode 3 restores for 65535. seed is not set here and
	 * stays 0 until onStart, onStop or onChange runs.
	 */
	SessionControl() {
		try {
			this.nameHash = 0;
			this.iconId = -1696806965;
			this.visible = true;
			this.heightOffset = -1428875101;
			this.offsetX = -1966389760;
			this.castShadow = true;
			this.hashState = -545078344;
			this.flagW = false;
			this.ambient = -553178061;
			this.lightLevel = 1535771456;
			this.clipDistance = -719277605;
			this.sizeX = -1563135381;
			this.sizeY = 0;
			this.scale = -1025565504;
			this.hasExtra = false;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ws.<init>(" + ')');
		}
	}

	static int unpackIndex(int i) {
		if (16711935 == i) {
			return -1;
		}
		return TextOverlayRenderer.rgbToHsl(i, (byte) 6);
	}

	public static final void resetClientState(boolean skipLogoutNotice, int unused) {
		try {
			// Every connection is flushed and then closed. An IOException from flush is ignored,
			// so closeConnection still runs for that sender and the loop moves on to the next one.
			PacketSender[] senders = client.connections;
			for (int index = 0; index < senders.length; ++index) {
				PacketSender sender = senders[index];
				try {
					sender.flush(1859296236);
				} catch (IOException ignored) {
				}
				sender.closeConnection(1851008017);
			}
			RegionTable.resetState(132323829);
			ScreenMode.resetViewport(-1511580771);
			ConfigTable.resetAllCaches(false, -1210867798);
			// client.connection is reset, cleared and released in that order, after all senders in
			// client.connections are closed.
			client.connection.reset((byte) 67);
			client.connection.clear((byte) -111);
			client.connection.release(-1814602949);
			SortedEntry.resetClientState(1790663249);
			ReturnCode.reset((byte) -11);
			RecordBase.releaseAll(true, (byte) -87);
			ModelSource.clear(1475587436);
			SessionState.resetClientState(-1880727564);
			client.logoutState = -6323407;
			// true sets game state 9 and sends no notice. false sets state 14 and then calls
			// JsBridge.callJs with "loggedout" on SharedState.applet, swallowing any Throwable so
			// a failing call cannot interrupt the rest of the reset.
			if (skipLogoutNotice) {
				ConfigDefinition2.setGameState(9, -2022502968);
			} else {
				ConfigDefinition2.setGameState(14, -1977775875);
				try {
					JsBridge.callJs(SharedState.applet, "loggedout", -728360872);
				} catch (Throwable ignored) {
				}
			}

		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ws.gw(" + ')');
		}
	}

	public static void dispatchEvent(ComponentTable table, ObjectDefinition target, boolean enabled, int unused) {
		try {
			// Passes table.components, the target and the flag to InterfaceUtil.redrawWidget; a
			// null table raises NullPointerException, which the catch wraps.
			InterfaceUtil.redrawWidget(table.components, target, enabled, 399091748);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ws.km(" + ')');
		}
	}

}
