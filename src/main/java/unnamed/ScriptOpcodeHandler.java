/*
 * Decodes server packets for the client and applies each one to shared static state, and also
 * provides a few script-stack helpers. processPacketState resumes from packetSender.currentType
 * and pendingLength, reads a one- or two-byte opcode, then reads a one- or two-byte length where
 * the type asks for it, and waits until the whole payload is buffered. It then dispatches through
 * a long chain of type-equality tests. Every matched branch reads its fields in wire order,
 * updates holders such as client, clears currentType and returns. The two ScriptOpcodeHandler
 * instances and their three lookup methods map a number to one of them, and updateLayoutOffsets
 * recomputes connection ports whenever a host or world id is replaced.
 */
package unnamed;

import java.io.IOException;

public class ScriptOpcodeHandler {
	/**
	 * Set once in the constructor from the code times a constant. The lookup methods compare their
	 * argument against this field times a second constant, never against the field directly.
	 */
	public int value;
	/**
	 * Instance built from code 1. It is public, while the instance built from code 0 is
	 * package-private.
	 */
	public static final ScriptOpcodeHandler enabled = new ScriptOpcodeHandler(
			1);
	/**
	 * Instance built from code 0. Every lookup method tests it before enabled.
	 */
	static final ScriptOpcodeHandler disabled = new ScriptOpcodeHandler(0);
	/**
	 * Store handed to a new StateBox by Code24 and CreateClanVars, and the source of
	 * readEntryChecked in Code24. If it is null when Code24 arrives, calling readEntryChecked on
	 * it throws a NullPointerException.
	 */
	public static RecordBase resourceStore;
	public static int pendingCount;

	/**
	 * Returns disabled when the argument matches disabled's scaled value, enabled when it matches
	 * enabled's, and null for any other number, so callers must handle a null result.
	 */
	static ScriptOpcodeHandler lookupByValue(int value) {
		if (disabled.value * -308256631 == value) {
			return disabled;
		}
		if (value == enabled.value * -308256631) {
			return enabled;
		}
		return null;
	}

	/**
	 * Performs the same two comparisons as lookupByValue, testing disabled first and returning
	 * null when neither matches.
	 */
	static ScriptOpcodeHandler lookupByCode(int code) {
		if (disabled.value * -308256631 == code) {
			return disabled;
		}
		if (code == enabled.value * -308256631) {
			return enabled;
		}
		return null;
	}

	/**
	 * Stores the code in its scaled form. The try block only rewraps a RuntimeException with the
	 * tag that names this constructor.
	 */
	ScriptOpcodeHandler(int code) {
		try {
			value = 1677137337 * code;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					new StringBuilder().append("id.<init>(").append(')')
							.toString());
		}
	}

	/**
	 * Performs the same two-step match as the other lookups, with null for a number that matches
	 * neither instance.
	 */
	static ScriptOpcodeHandler lookupById(int id) {
		if (disabled.value * -308256631 == id) {
			return disabled;
		}
		if (id == enabled.value * -308256631) {
			return enabled;
		}
		return null;
	}

	/**
	 * Pops one component id and runs that component's scripts. findBlock resolves the full id,
	 * while the high 16 bits (componentId >> 16) select the group in PendingMessage.sceneItems;
	 * for example, 0x00050003 selects group 5.
	 */
	static final void runScriptCommand(ClientScriptState script, int bool) {
		try {
			// Shrinking intStackSize before indexing pops the top value. The stack stays one
			// shorter even if a later call throws.
			int componentId = script.intStack[(script.intStackSize -= 201091009) * -40654783];
			ComponentScripts.runForComponent(
					ComponentLoader.findBlock(componentId, (short) -7886),
					PendingMessage.sceneItems[componentId >> 16], script,
					795571817);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					new StringBuilder().append("id.mw(").append(')')
							.toString());
		}
	}

	/**
	 * Pushes the union rectangle of every visible slot of the walker onto the script's int stack
	 * as five values: a found flag of 1 or 0, then left, bottom, right and top. Each box is first
	 * normalised so its min is the smaller of start and end, then widened by padding on every
	 * side. With no slots or no visible slot, five zeros are pushed.
	 */
	static final void pushBoundingBox(BaseWalker walker,
			ClientScriptState script, int i) {
		try {
			int found = 0;
			int left = 0;
			int bottom = 0;
			int right = 0;
			int top = 0;
			// A null slots array is treated like an empty one: the loop is skipped, but the five
			// pushes still happen.
			if (null != walker.slots) {
				for (int index = 0; index < walker.slots.length; index++) {
					ComponentBox box = walker.slots[index];
					if (box.visible) {
						int boxMinX;
						int boxMaxX;
						// Example: startX 10, endX 4 and padding 2 take the else branch and give
						// boxMinX 4-2=2 and boxMaxX 10+2=12. Equal start and end also take the
						// else branch, which yields the same pair as the first branch would.
						if (box.startX < box.endX) {
							boxMinX = box.startX - box.padding;
							boxMaxX = box.endX + box.padding;
						} else {
							boxMinX = box.endX - box.padding;
							boxMaxX = box.startX + box.padding;
						}
						int boxMaxY;
						int boxMinY;
						if (box.startY < box.endY) {
							boxMinY = box.startY - box.padding;
							boxMaxY = box.padding + box.endY;
						} else {
							boxMinY = box.endY - box.padding;
							boxMaxY = box.startY + box.padding;
						}
						// Because found is 0 for the first visible box, that box seeds all four
						// edges and the zero starting values never enter the min and max. Later
						// boxes can only push the edges outward.
						if (found == 0 || boxMinX < left) {
							left = boxMinX;
						}
						if (found == 0 || boxMinY < bottom) {
							bottom = boxMinY;
						}
						if (found == 0 || boxMaxX > right) {
							right = boxMaxX;
						}
						if (found == 0 || boxMaxY > top) {
							top = boxMaxY;
						}
						found = 1;
					}
				}
			}
			// The five values are pushed in a fixed order, so a script pops top first, then right,
			// bottom, left and the flag. Each push grows intStackSize before writing at the new
			// top index.
			script.intStack[(script.intStackSize += 201091009) * -40654783 - 1] = found != 0 ? 1
					: 0;
			script.intStack[(script.intStackSize += 201091009) * -40654783 - 1] = left;
			script.intStack[(script.intStackSize += 201091009) * -40654783 - 1] = bottom;
			script.intStack[(script.intStackSize += 201091009) * -40654783 - 1] = right;
			script.intStack[(script.intStackSize += 201091009) * -40654783 - 1] = top;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					new StringBuilder().append("id.ava(").append(')')
							.toString());
		}
	}

	/**
	 * Recomputes the ports of SessionState2.fallbackSocket and ConfigHolder2.instance from their world ids
	 * for the current mode. It has to run again after a size changes, as the Code55 and
	 * SetFallbackServer handlers do. A mode that matches none of the three branches leaves every
	 * value as it was.
	 */
	static void updateLayoutOffsets(int i) {
		try {
			// In the disabled mode only ConfigHolder2 changes, and to fixed values.
			// SessionState2.fallbackSocket keeps what it had.
			if (BuildChannel.WIP == Buffer.buildChannel) {
				ConfigHolder2.instance.port = -1120598469;
				ConfigHolder2.instance.securePort = 625157744;
			} else if (Buffer.buildChannel.matches(BuildChannel.LIVE, -2062967203)) {
				SessionState2.fallbackSocket.port = SessionState2.fallbackSocket.worldId * 841564813
						- 1409549248;
				SessionState2.fallbackSocket.securePort = -118433936 + -313962689
						* SessionState2.fallbackSocket.worldId;
				ConfigHolder2.instance.port = ConfigHolder2.instance.worldId
						* 841564813 - 1409549248;
				// altPorts only chooses between two securePort offsets for ConfigHolder2. The
				// fallback socket's securePort has a single formula whatever this flag holds.
				if (ConfigHolder2.instance.altPorts) {
					ConfigHolder2.instance.securePort = ConfigHolder2.instance.worldId
							* -313962689 - 715618912;
				} else {
					ConfigHolder2.instance.securePort = -313962689
							* ConfigHolder2.instance.worldId - 1133272248;
				}
			} else if (BuildChannel.RC == Buffer.buildChannel) {
				// Same four assignments as the LIVE branch. An edit to one branch has to be
				// repeated here to keep both modes giving the same ports.
				SessionState2.fallbackSocket.port = 841564813 * SessionState2.fallbackSocket.worldId
						- 1409549248;
				SessionState2.fallbackSocket.securePort = -118433936 + -313962689
						* SessionState2.fallbackSocket.worldId;
				ConfigHolder2.instance.port = ConfigHolder2.instance.worldId * 841564813
						- 1409549248;
				if (ConfigHolder2.instance.altPorts) {
					ConfigHolder2.instance.securePort = -313962689
							* ConfigHolder2.instance.worldId - 715618912;
				} else {
					ConfigHolder2.instance.securePort = -313962689
							* ConfigHolder2.instance.worldId - 1133272248;
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					new StringBuilder().append("id.eb(").append(')')
							.toString());
		}
	}

	/**
	 * Reads and applies at most one packet per call. It returns false when the connection lacks
	 * the bytes for the next step, leaving currentType, pendingLength and the enabled flag as they
	 * are so the next call resumes mid-header or mid-payload. It returns true after a packet is
	 * applied, but false after Code163, Code100, Code84, Code110, Code117, Logout, RestartLogin,
	 * ForceLogout and HaltProcessing. An opcode outside the type table raises an IOException.
	 */
	static final boolean processPacketState(PacketSender packetSender,
			short i) throws IOException {
		try {
			// With no output connection nothing is consumed and the call reports false.
			Connection connection = packetSender.getOutput((byte) 14);
			BitBuffer buffer = packetSender.inBuffer;
			if (connection == null) {
				return false;
			}
			// currentType is null between packets. A non-null value means the opcode is already
			// known and only the size or payload is pending.
			if (packetSender.currentType == null) {
				// enabled set to true means byte 0 of the opcode has not been read yet. It is
				// cleared as soon as that byte lands in data[0]. If the call then returns while
				// waiting for a second opcode byte, the next call goes straight to that byte
				// instead of reading byte 0 again. It is set back to true once the opcode bytes
				// are complete.
				if (packetSender.enabled) {
					if (!connection.readFlag(1, (byte) 45)) {
						return false;
					}
					connection.readBytes(packetSender.inBuffer.data, 0, 1, (byte) -89);
					// After each successful read in this method, bytesReceived is adjusted by the
					// bytes taken and idleCounter is reset to 0.
					packetSender.bytesReceived -= 1275628797;
					packetSender.idleCounter = 0;
					packetSender.enabled = false;
				}
				// Offset 0 makes hasAvailableByte and readSmartChecked start from data[0].
				buffer.offset = 0;
				// When hasAvailableByte reports true, the opcode needs a second byte, which is
				// read into data[1]. The call returns false if that byte has not arrived, with
				// byte 0 kept.
				if (buffer.hasAvailableByte((byte) -87)) {
					if (!connection.readFlag(1, (byte) -43)) {
						return false;
					}
					connection.readBytes(packetSender.inBuffer.data, 1, 1, (byte) -94);
					packetSender.bytesReceived -= 1275628797;
					packetSender.idleCounter = 0;
				}
				packetSender.enabled = true;
				ElementType[] types = PacketSender.values(1622949455);
				// Decodes the one or two opcode bytes. Any value outside 0..types.length-1 aborts
				// with an IOException whose message carries the opcode and the buffer offset.
				int opcode = buffer.readSmartChecked(-1624360863);
				if (opcode < 0 || opcode >= types.length) {
					throw new IOException(opcode + " "
							+ (-1980757211 * buffer.offset));
				}
				// The type's rank seeds pendingLength. A value above zero is read as a fixed
				// payload size, zero means no payload, and -1 or -2 call for a length prefix
				// below.
				packetSender.currentType = types[opcode];
				packetSender.pendingLength = 90700553
						* packetSender.currentType.rank;
			}
			// One-byte length prefix: the byte is read into data[0] and masked with 255, so 0xC8
			// gives a 200-byte payload. If the byte is missing, the call returns false and
			// pendingLength stays -1 for the retry.
			if (-1 == packetSender.pendingLength * -910967009) {
				if (!connection.readFlag(1, (byte) 63)) {
					return false;
				}
				connection.readBytes(buffer.data, 0, 1, (byte) -13);
				packetSender.pendingLength = 1014430943 * (buffer.data[0] & 255);
				packetSender.bytesReceived -= 1275628797;
				packetSender.idleCounter = 0;
			}
			// Two-byte length prefix, read through readUnsignedShort, so the payload can be
			// 0..65535 bytes. Offset is reset first so the short is read from data[0].
			if (-910967009 * packetSender.pendingLength == -2) {
				if (!connection.readFlag(2, (byte) 58)) {
					return false;
				}
				connection.readBytes(buffer.data, 0, 2, (byte) -75);
				buffer.offset = 0;
				packetSender.pendingLength = buffer.readUnsignedShort((byte) -69) * 1014430943;
				packetSender.bytesReceived += 1743709702;
				packetSender.idleCounter = 0;
			}
			// The whole payload must be buffered before any branch decodes it. readFlag is asked
			// for pendingLength bytes, and the call returns false until all of them are there. A
			// zero length skips this step and dispatches without reading a payload.
			if (-910967009 * packetSender.pendingLength > 0) {
				if (!connection.readFlag(-910967009 * packetSender.pendingLength,
						(byte) -24)) {
					return false;
				}
				// Resetting the offset before the read makes every branch decode its payload from
				// data[0].
				buffer.offset = 0;
				connection.readBytes(buffer.data, 0, -910967009
						* packetSender.pendingLength, (byte) -66);
				packetSender.bytesReceived += 803154525 * packetSender.pendingLength;
				packetSender.idleCounter = 0;
			}
			// Keeps the last three packet types with the newest in lastType1. currentType, lastType2 and
			// lastType3 make up the error report for unknown types at the end.
			packetSender.lastType3 = packetSender.lastType2;
			packetSender.lastType2 = packetSender.lastType1;
			packetSender.lastType1 = packetSender.currentType;
			// Each branch reads its fields in exactly the order they arrive. Reordering any read
			// shifts every later field. Each branch also sets currentType back to null, so the next
			// call starts with a new opcode.
			if (packetSender.currentType == ElementType.Code29) {
				String sender = buffer.readString((byte) 101);
				long high = buffer.readUnsignedShort((byte) -41);
				long low = buffer.readMedium(-1389877582);
				Scope scope = (Scope) IndexedLookup.findByIndex(Scope.values(1758094987),
						buffer.readUnsignedByte(-1067894090), -1779276731);
				boolean guest = buffer.readUnsignedByte(-835999698) == 1;
				int phraseId = buffer.readUnsignedShort((byte) -59);
				// The key joins the two reads into one long; for example, high 3 and low 5 give
				// (3<<32)+5 = 12884901893.
				long messageKey = (high << 32) + low;
				boolean blocked = false;
				if (TransformedEntity.fallbackSprite != null) {
					// Linear scan of all 100 slots of client.recentMessageIds; the first equal key
					// blocks the message.
					for (int index = 0; index < 100; ++index) {
						if (client.recentMessageIds[index] == messageKey) {
							blocked = true;
							break;
						}
					}
					if (!blocked && scope.ignorable
							&& FriendListChecks.isInFriendList(sender, -1969212222)) {
						blocked = true;
					}
				} else {
					blocked = true;
				}
				if (!blocked) {
					// The key is written at recentMessageIndex, and the index then advances modulo
					// 100. Slot 99 is followed by slot 0, so the oldest key is overwritten first.
					client.recentMessageIds[client.recentMessageIndex * -816010667] = messageKey;
					client.recentMessageIndex = (client.recentMessageIndex * -816010667 + 1) % 100
							* 1018888957;
					// The phrase definition formats its arguments from the bytes still left in the
					// buffer, so this must come after every fixed field has been read.
					String message = DefinitionLoader.phrases.loadDefinition(phraseId, -1333893587)
							.formatAll(buffer, 1779863054);
					// Type 23 for the guest flag and 25 otherwise. With a scope icon, the icon tag
					// is prefixed to the first two name arguments.
					int type = guest ? 23 : 25;
					if (-1 != scope.iconId * 1375479505) {
						CacheRegistry.cacheEntryRaw(type, 0,
								ModelDefinition.imageTag(1375479505 * scope.iconId, 1993386342) + sender,
								ModelDefinition.imageTag(scope.iconId * 1375479505, 1704473884) + sender,
								sender, message,
								TransformedEntity.fallbackSprite.getName((byte) 15), phraseId, scope);
					} else {
						CacheRegistry.cacheEntryRaw(type, 0, sender,
								sender, sender, message,
								TransformedEntity.fallbackSprite.getName((byte) 15), phraseId, scope);
					}
				}
				packetSender.currentType = null;
				return true;
			}
			// Calls markReady before the component update, as most component-changing branches
			// below also do.
			if (ElementType.Code4 == packetSender.currentType) {
				int flags = buffer.readByteAddUnsigned2(248954449);
				int startValue = buffer.readUnsignedShort((byte) -11);
				int componentId = buffer.readIntMixed2(-1487837954);
				int endValue = buffer.readUnsignedShort((byte) -48);
				MultiSlotEffect.markReady((byte) 1);
				SpawnGroup.configureSound(componentId, flags, startValue, endValue,
						(byte) -8);
				packetSender.currentType = null;
				return true;
			}
			// spawnEntity receives the values in the order componentId, yaw, pitch, zoom, not in
			// the wire order pitch, zoom, yaw, componentId.
			if (packetSender.currentType == ElementType.Code31) {
				int pitch = buffer.readUnsignedShort((byte) -123);
				int zoom = buffer.readShortBE2(2017227426);
				int yaw = buffer.readUnsignedShort((byte) -10);
				int componentId = buffer.readIntBE(-459026433);
				MultiSlotEffect.markReady((byte) 1);
				TableFlagsUpdate.spawnEntity(componentId, yaw, pitch, zoom, 1589548462);
				packetSender.currentType = null;
				return true;
			}
			// A single unsigned short is handed straight to playMusic.
			if (ElementType.Code169 == packetSender.currentType) {
				AudioSystem.instance.playMusic(buffer.readUnsignedShort((byte) -127), 2078393360);
				packetSender.currentType = null;
				return true;
			}
			// Unlike the other phrase messages, this one skips the recent-key and friend-list
			// checks. It passes null for the source and the scope and uses type 19.
			if (packetSender.currentType == ElementType.Code26) {
				String sender = buffer.readString((byte) 43);
				int phraseId = buffer.readUnsignedShort((byte) -10);
				CacheRegistry.cacheEntryRaw(19, 0, sender, sender,
						sender,
						DefinitionLoader.phrases.loadDefinition(phraseId, -1965796427)
								.formatAll(buffer, 1779863054),
						null, phraseId, null);
				packetSender.currentType = null;
				return true;
			}
			// Passes a fixed 255 as the second argument alongside the id read.
			if (ElementType.Code46 == packetSender.currentType) {
				int jingleId = buffer.readUnsignedShort((byte) -101);
				EntryCache.sharedBuffer.startAttack(jingleId, 255, (byte) -69);
				packetSender.currentType = null;
				return true;
			}
			// slot picks an entry in client.screenEffects. Any effect already there is released
			// and cleared first, so a new one never sits over an unreleased old one. An effectId
			// of -1 only clears the slot.
			if (ElementType.Code141 == packetSender.currentType) {
				int slot = buffer.readUnsignedByte(-1827457923);
				int effectId = buffer.readSmartNullableInt(-113117296);
				if (null != client.screenEffects[slot]) {
					client.screenEffects[slot].release(ScriptOps3.cachedHandler, 2006247417);
					client.screenEffects[slot] = null;
				}
				if (effectId != -1) {
					client.screenEffects[slot] = new ScreenEffect(EffectLoader.instance, buffer, effectId);
				}
				packetSender.currentType = null;
				return true;
			}
			if (packetSender.currentType == ElementType.Code92) {
				TextActions.handle(buffer.readString((byte) 76), (byte) -51);
				packetSender.currentType = null;
				return true;
			}
			// A packed value of -1 clears the flag. Otherwise tileX sits in bits 14..27 and tileY
			// in bits 0..13. Both are made relative to the world origin and clamped into the map,
			// so a tile 5 west of the origin becomes column 0, and one past the width becomes
			// width-1.
			if (packetSender.currentType == ElementType.SetMapFlag) {
				int packed = buffer.readIntMixed((byte) -86);
				MultiSlotEffect.markReady((byte) 1);
				if (-1 == packed) {
					GameState.targetX = -745385441;
					GameState.targetY = -407569933;
				} else {
					SceneCoord base = client.world.getOrigin((byte) 112);
					int tileX = packed >> 14 & 16383;
					int tileY = packed & 16383;
					int sceneX = tileX - -494362861 * base.x;
					if (sceneX < 0) {
						sceneX = 0;
					} else if (sceneX >= client.world.getWidth(-1006004621)) {
						sceneX = client.world.getWidth(106044516) - 1;
					}
					int sceneY = tileY - base.z * 1139830351;
					if (sceneY < 0) {
						sceneY = 0;
					} else if (sceneY >= client.world.getHeight(-1038360693)) {
						sceneY = client.world.getHeight(-1700629766) - 1;
					}
					// Shifting by 9 turns a tile index into local units of 512 per tile, and
					// adding 256 moves to the tile centre; for example, sceneX 10 gives 10*512+256
					// = 5376.
					GameState.targetX = ((sceneX << 9) + 256) * 745385441;
					GameState.targetY = ((sceneY << 9) + 256) * 407569933;
				}
				packetSender.currentType = null;
				return true;
			}
			// Stores the byte as client.worldId and stamps lastStatUpdateCycle with the current
			// cycle, as Code175 and Code90 also do.
			if (ElementType.Code62 == packetSender.currentType) {
				client.worldId = buffer.readUnsignedByte(-1706971219) * -1254793369;
				client.lastStatUpdateCycle = -1615025863 * client.cycle;
				packetSender.currentType = null;
				return true;
			}
			if (packetSender.currentType == ElementType.Code136) {
				client.hintEnabled = buffer.readUnsignedByte(-1514336141) == 1;
				packetSender.currentType = null;
				return true;
			}
			// An unknown mode id falls back to ChatFilterMode.defaultMode instead of passing null
			// on. The private, trade and game filter branches use the same fallback.
			if (packetSender.currentType == ElementType.Code156) {
				int modeId = buffer.readUnsignedByte(-1687705262);
				ChatFilterMode mode = (ChatFilterMode) IndexedLookup.findByIndex(FilterModes.publicModes(425442345), modeId, 1424854695);
				if (mode == null) {
					mode = ChatFilterMode.defaultMode;
				}
				ArrayIndexer.setPublicFilter(mode, (byte) -61);
				packetSender.currentType = null;
				return true;
			}
			// Reads the setting and then a signed byte target, and hands both to updateType1.
			// Code93 makes the same call with an int component id instead.
			if (packetSender.currentType == ElementType.Code13) {
				int setting = buffer.readSmartShortOffset4(2007313423);
				byte target = buffer.readByteOffsetNeg((byte) 1);
				MultiSlotEffect.markReady((byte) 1);
				PooledItem.updateType1(setting, target);
				packetSender.currentType = null;
				return true;
			}
			// Sets one of eight player right-click options. A colour of 65535 becomes -1, and the
			// text null in any letter case clears the option. Levels 1..8 map to indexes 0..7, and
			// any other level is read and ignored. An isRequest value of 0 marks the option as on
			// top.
			if (ElementType.Code16 == packetSender.currentType) {
				int colour = buffer.readShortBEOffset(-1122186332);
				if (65535 == colour) {
					colour = -1;
				}
				String name = buffer.readString((byte) 105);
				int level = buffer.readByteAddUnsigned2(2011994073);
				int isRequest = buffer.readByteSubtract128c(-16777216);
				if (level >= 1 && level <= 8) {
					if (name.equalsIgnoreCase("null")) {
						name = null;
					}
					client.playerOptions[level - 1] = name;
					client.playerOptionCursors[level - 1] = colour;
					client.playerOptionsOnTop[level - 1] = isRequest == 0;
				}
				packetSender.currentType = null;
				return true;
			}
			// Resets client state with Globals.reconnectFlag and returns false without reading the
			// payload.
			if (packetSender.currentType == ElementType.Code163) {
				SessionControl.resetClientState(Globals.reconnectFlag, 1293164376);
				packetSender.currentType = null;
				return false;
			}
			// An empty payload clears the clan channel: owner, name, member count and list.
			// Otherwise the name, an optional skipped string, the owner and the kick rank come
			// first. A member count of 255 stops there and leaves the previous member list and
			// count in place.
			if (packetSender.currentType == ElementType.Code5) {
				client.clanUpdateCycle = client.cycle * -925163725;
				if (0 == -910967009 * packetSender.pendingLength) {
					client.clanOwner = null;
					client.clanName = null;
					DisplayMode.clanMemberCount = 0;
					ArchiveLoader3.cachedWidgets = null;
					packetSender.currentType = null;
					return true;
				}
				client.clanName = buffer.readString((byte) 60);
				boolean hasOwnerName = buffer.readUnsignedByte(-708753504) == 1;
				if (hasOwnerName) {
					// The string is read only to move past it, and its value is dropped.
					buffer.readString((byte) 84);
				}
				client.clanOwner = buffer.readString((byte) 102);
				PairArrays.kickRank = buffer.readByteSigned(-1332612508);
				int count = buffer.readUnsignedByte(-1874058903);
				if (count == 255) {
					packetSender.currentType = null;
					return true;
				}

				DisplayMode.clanMemberCount = count * 820993665;
				// The array always has 100 slots, whatever the count.
				ChannelMember[] members = new ChannelMember[100];
				for (int index = 0; index < DisplayMode.clanMemberCount * -1336745599; index++) {
					members[index] = new ChannelMember();
					members[index].displayName = buffer.readString((byte) 41);
					boolean hasName = buffer.readUnsignedByte(-850731503) == 1;
					if (hasName) {
						members[index].name = buffer.readString((byte) 51);
					} else {
						members[index].name = members[index].displayName;
					}
					// sortKey is the sanitised name. Both the sort below and the insert scan in
					// ClanChannelMemberUpdate compare this key, not the raw name.
					members[index].sortKey = ItemComposition.sanitizeName(
							members[index].name, StateInit.codecTable, 294565805);
					members[index].world = buffer.readUnsignedShort((byte) -28) * 508376775;
					members[index].rank = buffer.readByteSigned(-1090628357);
					members[index].worldName = buffer.readString((byte) 79);
					// When a member's name equals the local player's, that member's rank is copied
					// to AnimState.localRank.
					if (members[index].name.equals(ScriptOps4.sceneCache.name)) {
						AnimState.localRank = members[index].rank;
					}
				}
				// Bubble sort by sortKey. Each pass carries the largest remaining key to the end
				// of the unsorted part, and a pass with no swap ends the sort early. For keys c,
				// a, b, pass one gives a, b, c, and pass two finds no swap and stops.
				int pass = 0;
				int remaining = -1336745599 * DisplayMode.clanMemberCount;
				while (remaining > 0) {
					boolean sorted = true;
					remaining--;
					for (int index = 0; index < remaining; index++) {
						if (members[index].sortKey
								.compareTo(members[1 + index].sortKey) > 0) {
							ChannelMember swap = members[index];
							members[index] = members[1 + index];
							members[1 + index] = swap;
							sorted = false;
						}
					}
					if (sorted) {
						break;
					}
				}

				// The sorted array replaces cachedWidgets. ClanChannelMemberUpdate relies on this
				// ascending order for its insert scan.
				ArchiveLoader3.cachedWidgets = members;
				packetSender.currentType = null;
				return true;
			}
			// onSkillUpdate runs before the experience and level are read and stored. The skill id
			// is also pushed into updatedSkills, a 64-slot ring indexed by the advanced counter
			// minus one masked with 63, so the 65th update lands in slot 0.
			if (packetSender.currentType == ElementType.Code9) {
				int skill = buffer.readByteAddUnsigned2(719028380);
				ChannelMember.skillListener.onSkillUpdate(skill, -628411155);
				int experience = buffer.readIntMixed((byte) -82);
				int level = buffer.readByteSubtract128c(-16777216);
				MapScene.sharedBuffer.counters[skill].setXpClamped(experience, 2120196930);
				MapScene.sharedBuffer.counters[skill].setXpRaw(level, 1430436113);
				client.updatedSkills[(client.updatedSkillCount -= 384949279) * -19308511 - 1 & 63] = skill;
				packetSender.currentType = null;
				return true;
			}
			// Same call as Code8, with false instead of true.
			if (packetSender.currentType == ElementType.Code162) {
				Mode.updateEntities(false, (byte) 37);
				packetSender.currentType = null;
				return true;
			}
			// ClanVars.current is created on first use from resourceStore. One entry is then
			// decoded and stored under its tag, and the tag is also pushed into updatedClanVars,
			// another 64-slot ring.
			if (ElementType.Code24 == packetSender.currentType) {
				if (ClanVars.current == null) {
					ClanVars.current = new StateBox(resourceStore);
				}
				HashKey entry = resourceStore.readEntryChecked(buffer, 1541534777);
				ClanVars.current.putEntry(entry.tag * -377780785, entry.key, (byte) -75);
				client.updatedClanVars[(client.updatedClanVarCount += 1156885281) * -31811359 - 1 & 63] = entry.tag * -377780785;
				packetSender.currentType = null;
				return true;
			}
			if (ElementType.Code8 == packetSender.currentType) {
				Mode.updateEntities(true, (byte) -45);
				packetSender.currentType = null;
				return true;
			}
			// Applies a new target parameter to component slots start..end inclusive, keeping each
			// slot's existing flags. Keys put the component id in the high 32 bits and the slot in
			// the low 32, so component 0x00050003, slot 2 gives 0x0005000300000002.
			if (packetSender.currentType == ElementType.Code10) {
				int end = buffer.readShortBEOffset(-1287846670);
				if (end == 65535) {
					end = -1;
				}
				int componentId = buffer.readIntMixed((byte) -79);
				int start = buffer.readSmartShortOffset4(-640827054);
				if (65535 == start) {
					start = -1;
				}
				int targetParam = buffer.readSmartShortOffset4(1035834377);
				MultiSlotEffect.markReady((byte) 1);
				// 65535 is read as -1 for both ends. Start -1 and end -1 touch only the
				// component's own entry, whose flags come from the component definition when no
				// entry exists. End -1 with a start of 0 or more runs no iterations.
				for (int slot = start; slot <= end; slot++) {
					long key = ((long) componentId << 32) + (long) slot;
					RenderFlags existing = (RenderFlags) client.componentSettings.get(key);
					RenderFlags replacement;
					if (existing == null) {
						if (slot != -1) {
							replacement = new RenderFlags(0, targetParam);
						} else {
							replacement = new RenderFlags(
									ComponentLoader.findBlock(componentId, (short) -11845).modelLook.flags * -774663895,
									targetParam);
						}
					} else {
						// An existing node is replaced rather than edited: the new RenderFlags
						// copies its flags, the old node is unlinked, and the new one is stored
						// under the same key.
						replacement = new RenderFlags(-774663895 * existing.flags, targetParam);
						existing.unlink((short) -7369);
					}
					client.componentSettings.put(replacement, key);
				}
				packetSender.currentType = null;
				return true;
			}
			// Updates friend-list state and stamps friendListCycle; no payload is read.
			if (packetSender.currentType == ElementType.Code3) {
				client.friendListState = -994556527;
				client.friendListCycle = client.cycle * 1093416437;
				packetSender.currentType = null;
				return true;
			}
			// Mirror of Code10 with the roles swapped. The new mask replaces the flags, while
			// pairValue is kept from the old node, taken from the component definition for slot
			// -1, or set to -1 for other new slots.
			if (ElementType.Code86 == packetSender.currentType) {
				int mask = buffer.readInt((byte) -34);
				int end = buffer.readShortBE2(2009431353);
				if (65535 == end) {
					end = -1;
				}
				int componentId = buffer.readIntMixed((byte) 48);
				int start = buffer.readSmartShortOffset4(-2004348389);
				if (start == 65535) {
					start = -1;
				}
				MultiSlotEffect.markReady((byte) 1);
				for (int slot = start; slot <= end; slot++) {
					long key = slot + ((long) componentId << 32);
					RenderFlags existing = (RenderFlags) client.componentSettings.get(key);
					RenderFlags replacement;
					if (null == existing) {
						if (-1 == slot) {
							replacement = new RenderFlags(mask,
									ComponentLoader.findBlock(componentId, (short) -29295).modelLook.pairValue * 29565599);
						} else {
							replacement = new RenderFlags(mask, -1);
						}
					} else {
						replacement = new RenderFlags(mask, 29565599 * existing.pairValue);
						existing.unlink((short) -6694);
					}
					client.componentSettings.put(replacement, key);
				}
				packetSender.currentType = null;
				return true;
			}
			// Passes the current camera mode from FontRef to resetClientCounters.
			if (packetSender.currentType == ElementType.Code7) {
				MultiSlotEffect.markReady((byte) 1);
				Bzip2State.resetClientCounters(FontRef.getCameraMode((byte) 36), (byte) 100);
				packetSender.currentType = null;
				return true;
			}
			// In legacy game states the value is multiplied by 2.5 and truncated before it is
			// stored, so 101 becomes 252.
			if (packetSender.currentType == ElementType.Code175) {
				if (WorldEffects.isLegacyMode(487402729 * client.gameState, 697182076)) {
					client.syncCountdown = (int) (buffer.readUnsignedShort((byte) -45) * 2.5F) * 1617692621;
				} else {
					client.syncCountdown = buffer.readUnsignedShort((byte) -98) * 1286138374;
				}
				client.lastStatUpdateCycle = client.cycle * -1615025863;
				packetSender.currentType = null;
				return true;
			}
			// Sets field type 3 on the component with the local player's index as its value.
			// Code137 uses the same type with a model id and an extra int.
			if (ElementType.Code151 == packetSender.currentType) {
				int componentId = buffer.readIntBE(-459026433);
				MultiSlotEffect.markReady((byte) 1);
				TriModeState.setSpriteFields(componentId, 3, -1270412753 * client.localPlayerIndex, 0, 1168091824);
				packetSender.currentType = null;
				return true;
			}
			// Reads appearance into ExperienceCounter.pendingHandler. LocalAppearance performs the
			// same read into ScriptOps4.sceneCache.
			if (packetSender.currentType == ElementType.Code132) {
				byte mode = buffer.readByteSigned(-1403902527);
				ExperienceCounter.pendingHandler.readAppearance(buffer, mode, 1343476956);
				packetSender.currentType = null;
				return true;
			}
			// A song id of 65535 becomes -1 before it goes to setHover with the volume byte.
			if (ElementType.Code98 == packetSender.currentType) {
				int volume = buffer.readByteNegated128(-70398576);
				int songId = buffer.readSmartShortOffset4(1300046763);
				if (65535 == songId) {
					songId = -1;
				}
				EntryCache.sharedBuffer.setHover(songId, volume, (byte) 5);
				packetSender.currentType = null;
				return true;
			}
			// A byte value of 1 means hidden; any other value shows the component.
			if (ElementType.Code53 == packetSender.currentType) {
				int componentId = buffer.readIntMixed((byte) 10);
				boolean hidden = buffer.readUnsignedByte(-917445695) == 1;
				MultiSlotEffect.markReady((byte) 1);
				PooledItem.updateType23(componentId, hidden);
				packetSender.currentType = null;
				return true;
			}
			// An empty payload clears TransformedEntity.fallbackSprite, which makes Code29 and
			// ChannelMessage drop every message until it is set again. A non-empty payload decodes
			// a new Layout from the buffer.
			if (ElementType.Code61 == packetSender.currentType) {
				client.friendsChatCycle = 1399894353 * client.cycle;
				if (0 == -910967009 * packetSender.pendingLength) {
					TransformedEntity.fallbackSprite = null;
				} else {
					TransformedEntity.fallbackSprite = new Layout(0L, buffer, true,
							client.textureSource);
				}

				packetSender.currentType = null;
				return true;
			}
			if (ElementType.Code103 == packetSender.currentType) {
				ItemAction.mode = TileTarget.modeForId(
						buffer.readUnsignedByte(-1336107166), (byte) -51);
				packetSender.currentType = null;
				return true;
			}
			// A single byte is stored as client.minimapState after markReady.
			if (packetSender.currentType == ElementType.Code173) {
				int state = buffer.readUnsignedByte(-1975040347);
				MultiSlotEffect.markReady((byte) 1);
				client.minimapState = -1542588801 * state;
				packetSender.currentType = null;
				return true;
			}
			// Reads two bytes: the subscription day count, then a restriction flag. isRestricted
			// feeds the blocking rules of the private, channel and public chat branches below.
			if (packetSender.currentType == ElementType.Code127) {
				LoginSession.subscriptionDays = buffer.readUnsignedByte(90055700) * 818727607;
				client.isRestricted = buffer.readUnsignedByte(-1038695475) == 1;
				packetSender.currentType = null;
				return true;
			}
			// Stops the sequence of every player and NPC. Players are scanned over the whole
			// array, skipping nulls, while NPCs are taken from the first npcEntryCount entries of
			// client.npcs.
			if (ElementType.Code95 == packetSender.currentType) {
				for (int index = 0; index < client.players.length; ++index) {
					if (client.players[index] != null) {
						client.players[index].sequenceIds = null;
						client.players[index].control.startSequenceStill(-1, (byte) -41);
					}
				}
				for (int index = 0; index < client.npcEntryCount * 655704257; ++index) {
					((NpcActor) client.npcs[index].value).sequenceIds = null;
					((NpcActor) client.npcs[index].value).control.startSequenceStill(-1,
							(byte) -46);
				}
				packetSender.currentType = null;
				return true;
			}
			// A target of 255 sets both values to -1, so one sentinel resets both before
			// CameraLock.set.
			if (ElementType.Code36 == packetSender.currentType) {
				int sourceValue = buffer.readByteAddUnsigned2(1358441412);
				int targetValue = buffer.readByteAddUnsigned2(1945745196);
				if (255 == targetValue) {
					targetValue = -1;
					sourceValue = -1;
				}
				CameraLock.set(targetValue, sourceValue, (byte) 107);
				packetSender.currentType = null;
				return true;
			}
			// handleObjectPacket is shared by many zone packet types; only the shape or mode
			// passed in differs.
			if (packetSender.currentType == ElementType.Code22) {
				PaletteSprite.handleObjectPacket(TileShape.QUARTER, 347298235);
				packetSender.currentType = null;
				return true;
			}
			// Type 6 message whose text is read with readStringValue and escaped for angle markup.
			// It has no recent-key or friend-list check.
			if (packetSender.currentType == ElementType.Code146) {
				String sender = buffer.readString((byte) 98);
				CacheRegistry.queueMessage(6, 0, sender, sender, sender,
						SortOrder.escapeAngleMarkup(SmoothedClock.readStringValue(buffer, (byte) 103), (byte) 2),
						null);
				packetSender.currentType = null;
				return true;
			}
			// Height is multiplied by 4 after reading, so 100 becomes 400. moveTo receives localY
			// before localX.
			if (packetSender.currentType == ElementType.Code178) {
				int localX = buffer.readUnsignedByte(-1521403910);
				int height = buffer.readShortBE2(1769769736) << 2;
				int speed = buffer.readUnsignedByte(-912528334);
				int acceleration = buffer.readUnsignedByte(-1978650859);
				int localY = buffer.readByteAddUnsigned2(252980660);
				MultiSlotEffect.markReady((byte) 1);
				CameraControl.moveTo(localY, localX, height, speed, acceleration, true,
						(byte) 63);
				packetSender.currentType = null;
				return true;
			}
			if (ElementType.Code100 == packetSender.currentType) {
				// The payload is copied because packetSender.inBuffer is overwritten by the next
				// packet while the rebuild may run later or on another thread. Threading setting 1
				// hands it to the loader thread; otherwise it is queued on the scene. Returns
				// false like the other map and connection changes.
				BitBuffer copy = new BitBuffer(packetSender.pendingLength * -910967009);
				System.arraycopy(packetSender.inBuffer.data, -1980757211 * packetSender.inBuffer.offset,
						copy.data, 0, -910967009 * packetSender.pendingLength);
				// prepareRebuild runs before the request is handed off, on both the threaded and
				// the direct path.
				MapSquare.prepareRebuild(-1674134539);
				if (ConfigRegistry.current.threading.getStateScaled(-1831570709) == 1) {
					ClientUtils.uiHandler.enqueue(new Request(SelectionHolder.NONE_ALT,
							copy), -438426719);
				} else {
					client.world.applyPlayerState(new Request(
							SelectionHolder.NONE_ALT, copy),
							(byte) -48);
				}

				packetSender.currentType = null;
				return false;
			}
			// A payload length of 1 means only the guest byte was sent, and the matching channel
			// is cleared. A longer payload decodes a new NameEntryList: into
			// LocationEffect.cachedTable for guest, into client.clanChannel otherwise.
			if (ElementType.Code48 == packetSender.currentType) {
				client.clanChannelCycle = 1539063545 * client.cycle;
				boolean guest = buffer.readUnsignedByte(-2036588322) == 1;
				if (packetSender.pendingLength * -910967009 == 1) {
					if (guest) {
						LocationEffect.cachedTable = null;
					} else {
						client.clanChannel = null;
					}

					packetSender.currentType = null;
					return true;
				}

				if (guest) {
					LocationEffect.cachedTable = new NameEntryList(buffer);
				} else {
					client.clanChannel = new NameEntryList(buffer);
				}

				packetSender.currentType = null;
				return true;
			}
			// Reads a short id and an int value. The id is resolved through lookupRange with
			// ComponentKey.DEFAULT before setIntValue stores the value.
			if (packetSender.currentType == ElementType.Code87) {
				int varpId = buffer.readShortBE2(2022488827);
				int varpValue = buffer.readIntMixed2(-167308770);
				MapScene.sharedBuffer.valueStore.setIntValue(MapScene.sharedBuffer.lookupRange(ComponentKey.DEFAULT, varpId, -1260209817), varpValue, -49);
				packetSender.currentType = null;
				return true;
			}
			// Uses the same recent-key and friend-list rules as Code29. The gate is the guest or
			// non-guest clan settings table instead of fallbackSprite, and that table's label
			// becomes the entry's source. Types 42 and 45.
			if (ElementType.Code97 == packetSender.currentType) {
				boolean guest = buffer.readUnsignedByte(-1822367886) == 1;
				String sender = buffer.readString((byte) 20);
				long high = buffer.readUnsignedShort((byte) -24);
				long low = buffer.readMedium(-1543756479);
				Scope scope = (Scope) IndexedLookup.findByIndex(Scope.values(1502771827),
						buffer.readUnsignedByte(-1685349783), -1474483287);
				int phraseId = buffer.readUnsignedShort((byte) -46);
				long messageKey = (high << 32) + low;
				boolean blocked = false;
				Object placeholder = null;
				RecordTable settings = guest ? ObjectPanel.sharedRenderState : ModeOption.cacheHandle;
				if (null != settings) {
					for (int index = 0; index < 100; ++index) {
						if (messageKey == client.recentMessageIds[index]) {
							blocked = true;
							break;
						}
					}
					if (!blocked && scope.ignorable
							&& FriendListChecks.isInFriendList(sender, -114232200)) {
						blocked = true;
					}
				} else {
					blocked = true;
				}
				if (!blocked) {
					client.recentMessageIds[-816010667 * client.recentMessageIndex] = messageKey;
					client.recentMessageIndex = 1018888957 * ((client.recentMessageIndex * -816010667 + 1) % 100);
					String message = DefinitionLoader.phrases.loadDefinition(phraseId, 1900556973)
							.formatAll(buffer, 1779863054);
					int type = guest ? 42 : 45;
					if (1375479505 * scope.iconId != -1) {
						CacheRegistry.cacheEntryRaw(type, 0,
								ModelDefinition.imageTag(1375479505 * scope.iconId, 1981346841) + sender,
								ModelDefinition.imageTag(scope.iconId * 1375479505, 1317136382) + sender,
								sender, message, settings.label, phraseId, scope);
					} else {
						CacheRegistry.cacheEntryRaw(type, 0, sender,
								sender, sender, message, settings.label,
								phraseId, scope);
					}
				}
				packetSender.currentType = null;
				return true;
			}
			// Reads the track and then the delay, both unsigned shorts, and passes them to
			// playMusicDelayed.
			if (ElementType.Code54 == packetSender.currentType) {
				int trackId = buffer.readUnsignedShort((byte) -27);
				int delay = buffer.readUnsignedShort((byte) -27);
				AudioSystem.instance.playMusicDelayed(trackId, delay, -1730262586);
				packetSender.currentType = null;
				return true;
			}
			// Sends a fixed volume of 255 with the track; Code98, by contrast, reads its own
			// volume byte.
			if (ElementType.Code135 == packetSender.currentType) {
				int trackId = buffer.readShortBE2(1731094821);
				if (65535 == trackId) {
					trackId = -1;
				}
				EntryCache.sharedBuffer.setHover(trackId, 255, (byte) -116);
				packetSender.currentType = null;
				return true;
			}
			// The four keys arrive as key2, key4, key3 and key1, mixed in with other fields, and
			// are put back in order key1..key4 for ComponentEvents.open. The SizedBox pairs the
			// interface id with the type byte.
			if (packetSender.currentType == ElementType.Code38) {
				int key2 = buffer.readInt((byte) -16);
				int key4 = buffer.readIntMixed((byte) -15);
				int key3 = buffer.readIntBE(-459026433);
				int type = buffer.readByteAddUnsigned2(-258737460);
				int parentId = buffer.readIntMixed((byte) 63);
				int interfaceId = buffer.readShortBEOffset(553049648);
				int key1 = buffer.readIntMixed((byte) -20);
				MultiSlotEffect.markReady((byte) 1);
				ComponentEvents.open(parentId, new SizedBox(interfaceId, type), new int[] { key1, key2, key3, key4 },
						false, (byte) -22);
				packetSender.currentType = null;
				return true;
			}
			// Sets the current zone. Each coordinate byte is shifted left by 3, so 6 gives tile
			// 48, which matches the 8-tile range checks in Code149.
			if (ElementType.Code40 == packetSender.currentType) {
				client.zoneOriginX = (buffer.readByteOffsetNeg((byte) 1) << 3) * -766179069;
				SpriteLoader2.zonePlane = buffer.readByteNegated128(-70398576) * 1926712989;
				BoundsTable.zoneOriginY = (buffer.readByte(-2134742173) << 3) * 307264053;
				packetSender.currentType = null;
				return true;
			}
			// Reads the component id and an int, then stores them through setSlotValue after
			// markReady.
			if (packetSender.currentType == ElementType.Code104) {
				int componentId = buffer.readInt((byte) -77);
				int scroll = buffer.readIntMixed((byte) 86);
				MultiSlotEffect.markReady((byte) 1);
				ConnectionWorker.setSlotValue(componentId, scroll, 459934149);
				packetSender.currentType = null;
				return true;
			}
			// Reads four ints and a duration, then applies them only when the NPC index is found
			// in npcTable. The bytes are consumed either way.
			if (packetSender.currentType == ElementType.Code172) {
				int npcIndex = buffer.readShortBE2(1828176735);
				int[] tint = new int[4];
				for (int index = 0; index < 4; index++) {
					tint[index] = buffer.readIntBE(-459026433);
				}
				int duration = buffer.readByteSubtract128c(-16777216);
				Wrapper node = (Wrapper) client.npcTable.get(npcIndex);
				if (node != null) {
					MoveRequest.assignPath((NpcActor) node.value, tint,
							duration, true, (short) -10390);
				}
				packetSender.currentType = null;
				return true;
			}
			// Passes the whole payload length to readUpdateBlock, which decodes the rest, then
			// stamps scriptInfoCycle.
			if (packetSender.currentType == ElementType.Code124) {
				ScriptInfo.uiRenderer.readUpdateBlock(buffer, -910967009 * packetSender.pendingLength, (byte) 10);
				client.scriptInfoCycle = client.cycle * 340026613;
				packetSender.currentType = null;
				return true;
			}
			// Resets the inventory, then reads size slots. An amount byte of 255 is followed by an
			// int amount, so large stacks take five bytes. itemId - 1 is stored, so a sent 0
			// becomes -1.
			if (ElementType.UpdateInventoryFull == packetSender.currentType) {
				int inventoryId = buffer.readUnsignedShort((byte) -122);
				boolean shared = (buffer.readUnsignedByte(-1454576165) & 1) == 1;
				RecordDecoder.resetSlots(inventoryId, shared, (byte) -1);
				int size = buffer.readUnsignedShort((byte) -24);
				for (int slot = 0; slot < size; slot++) {
					int itemId = buffer.readSmartShortOffset4(-667997815);
					int amount = buffer.readByteNegated128(-70398576);
					if (amount == 255) {
						amount = buffer.readIntMixed((byte) 46);
					}
					ComponentLoader.setSlot(inventoryId, slot, itemId - 1, amount, shared,
							-1941015812);
				}
				// The inventory id is pushed into updatedInventories, a 64-slot ring masked with
				// 63 that Code34 and Code23 also fill.
				client.updatedInventories[(client.updatedInventoryCount += 1414964151) * -2107201017 - 1 & 63] = inventoryId;
				packetSender.currentType = null;
				return true;
			}
			if (packetSender.currentType == ElementType.Code126) {
				int componentId = buffer.readIntMixed2(-1960025460);
				int value = buffer.readUnsignedShort((byte) -93);
				MultiSlotEffect.markReady((byte) 1);
				ObjectDef.createPooledEntry(value, componentId, 1922710001);
				packetSender.currentType = null;
				return true;
			}
			// Switches world: stores the id, selects it in WorldRegistry, and resets session and
			// menus. It then copies length bytes from the current offset into LoginData.payload.
			// The offset is advanced by hand because writeBytes reads the raw array rather than
			// moving the buffer. Returns false.
			if (ElementType.Code84 == packetSender.currentType) {
				int worldId = buffer.readUnsignedShort((byte) -104);
				client.connectionStage = -1634761993;
				client.activeInterfaceId = worldId * -118034969;
				client.loginStep = 214928738;
				WorldRegistry.current.select(-297019945 * client.activeInterfaceId, -1998616577);
				Session.reset((byte) 60);
				FileUtils.resetMenus(-373504284);
				client.regionChunkCount = 362821465 * buffer.readUnsignedShort((byte) -35);
				int length = buffer.readUnsignedByte(-754566653);
				LoginData.payload = new PacketBuffer(length);
				LoginData.payload.writeBytes(buffer.data, buffer.offset * -1980757211,
						length, (byte) 0);
				buffer.offset += 850991277 * length;
				packetSender.currentType = null;
				return false;
			}
			// Partial inventory update: slot records repeat until the offset reaches
			// pendingLength. An itemId of 0 has no amount field and is stored as item -1 with
			// amount 0. Otherwise an amount byte of 255 is followed by an int.
			if (packetSender.currentType == ElementType.Code34) {
				int inventoryId = buffer.readUnsignedShort((byte) -79);
				boolean shared = (buffer.readUnsignedByte(-1524409806) & 1) == 1;
				while (buffer.offset * -1980757211 < -910967009 * packetSender.pendingLength) {
					int slot = buffer.readSmartShortOffset((byte) 7);
					int itemId = buffer.readUnsignedShort((byte) -33);
					int amount = 0;
					if (0 != itemId) {
						amount = buffer.readUnsignedByte(-703054226);
						if (amount == 255) {
							amount = buffer.readInt((byte) -22);
						}
					}
					ComponentLoader.setSlot(inventoryId, slot, itemId - 1, amount, shared,
							1929419515);
				}
				client.updatedInventories[(client.updatedInventoryCount += 1414964151) * -2107201017 - 1 & 63] = inventoryId;
				packetSender.currentType = null;
				return true;
			}
			// Shows the string read as an input prompt through Chat.showInputPrompt.
			if (ElementType.Code67 == packetSender.currentType) {
				Chat.showInputPrompt(buffer.readString((byte) 57), 1349021650);
				packetSender.currentType = null;
				return true;
			}
			// Host and world id are stored first, then updateLayoutOffsets recomputes the ports,
			// and only after that does connect call describeEndpoint. discardAll runs after the
			// connect call.
			if (ElementType.Code55 == packetSender.currentType) {
				String host = buffer.readString((byte) 88);
				int worldId = buffer.readUnsignedShort((byte) -91);
				ConfigHolder2.instance.host = host;
				ConfigHolder2.instance.worldId = 1186417605 * worldId;
				updateLayoutOffsets(2140248134);
				Particle.sharedRenderer.connect(ConfigHolder2.instance.host, ConfigHolder2.instance.describeEndpoint(990124118), 1064516846);
				TimedMessage.indexCache.discardAll(1466342416);
				packetSender.currentType = null;
				return true;
			}
			// Same updateType1 call as Code13, but with an int component id followed by a short
			// setting.
			if (ElementType.Code93 == packetSender.currentType) {
				int componentId = buffer.readInt((byte) -18);
				int setting = buffer.readShortBE2(2137579697);
				MultiSlotEffect.markReady((byte) 1);
				PooledItem.updateType1(setting, componentId);
				packetSender.currentType = null;
				return true;
			}
			// Same copy-and-hand-off as Code100, but with SelectionHolder.VISIBLE. It also returns
			// false.
			if (ElementType.Code110 == packetSender.currentType) {
				BitBuffer copy = new BitBuffer(-910967009 * packetSender.pendingLength);
				System.arraycopy(packetSender.inBuffer.data, packetSender.inBuffer.offset * -1980757211,
						copy.data, 0, -910967009 * packetSender.pendingLength);
				MapSquare.prepareRebuild(-1361221247);
				if (ConfigRegistry.current.threading.getStateScaled(-1797139362) == 1) {
					ClientUtils.uiHandler.enqueue(new Request(SelectionHolder.VISIBLE,
							copy), 1257315013);
				} else {
					client.world.applyPlayerState(new Request(
							SelectionHolder.VISIBLE, copy),
							(byte) -74);
				}

				packetSender.currentType = null;
				return false;
			}
			if (ElementType.Code160 == packetSender.currentType) {
				ScriptOpcodes.handle(buffer.readUnsignedShort((byte) -61), (byte) -95);
				packetSender.currentType = null;
				return true;
			}
			// axis indexes all five shake arrays and must be within their bounds. The five values
			// for that axis are written together, and shakeEnabled is turned on.
			if (packetSender.currentType == ElementType.Code64) {
				int speed = buffer.readSmartShortOffset4(931697832);
				int intensity = buffer.readUnsignedByte(-1506972503);
				int axis = buffer.readByteNegated128(-70398576);
				int magnitude = buffer.readByteAddUnsigned2(2111423040);
				int amplitude = buffer.readByteSubtract128c(-16777216);
				MultiSlotEffect.markReady((byte) 1);
				client.shakeEnabled[axis] = true;
				client.shakeIntensity[axis] = intensity;
				client.shakeMagnitude[axis] = magnitude;
				client.shakeAmplitude[axis] = amplitude;
				client.shakeSpeed[axis] = speed;
				packetSender.currentType = null;
				return true;
			}
			// Friend records repeat until the payload is used up. Each holds a renamed flag, a
			// name, a former name, a world, a rank and a flags byte, where bit 1 means recruited
			// and bit 0 means inClan. World name, platform and last seen follow only when world is
			// above 0, and a note ends every record.
			if (ElementType.Code73 == packetSender.currentType) {
				while (buffer.offset * -1980757211 < packetSender.pendingLength * -910967009) {
					boolean renamed = buffer.readUnsignedByte(-721358559) == 1;
					String name = buffer.readString((byte) 95);
					String formerName = buffer.readString((byte) 65);
					int world = buffer.readUnsignedShort((byte) -102);
					int rank = buffer.readUnsignedByte(-934835782);
					int flags = buffer.readUnsignedByte(-1552783307);
					boolean recruited = (flags & 2) != 0;
					boolean inClan = (flags & 1) != 0;
					String worldName = "";
					int platform = -1;
					int lastSeen = 0;
					if (world > 0) {
						worldName = buffer.readString((byte) 2);
						platform = buffer.readUnsignedByte(-1269935446);
						lastSeen = buffer.readInt((byte) -61);
					}
					String note = buffer.readString((byte) 60);
					// A renamed record matches a friend by former name and only swaps in the new
					// name. A normal record matches by name and updates every field. Setting name
					// to null marks the record as consumed, so no new friend is added.
					for (int index = 0; index < 344383363 * client.friendCount; ++index) {
						Friend friend = client.friends[index];
						if (renamed) {
							if (formerName.equals(friend.name)) {
								friend.name = name;
								friend.formerName = formerName;
								name = null;
								break;
							}
						} else if (name.equals(friend.name)) {
							// A world change queues a FriendNotice unless an opposite notice for
							// the same name is pending. Coming online (world not 0) cancels a
							// queued offline notice, and going offline cancels a queued online
							// one; in either case no new notice is added.
							if (1174237877 * friend.world != world) {
								boolean addNotice = true;
								for (FriendNotice notice = (FriendNotice) client.friendNotices
										.takeFirstNode((byte) 17); null != notice; notice = (FriendNotice) client.friendNotices
										.getNextNode(580005493)) {
									if (notice.name.equals(name)) {
										if (0 != world) {
											if (0 == notice.world) {
												notice.removeFromChainSlot(-339284198);
												addNotice = false;
											}
										} else if (0 != notice.world) {
											notice.removeFromChainSlot(-558162514);
											addNotice = false;
										}
									}
								}
								if (addNotice) {
									client.friendNotices.addLast(new FriendNotice(name, world), (byte) -98);
								}

								friend.world = world * -360485987;
							}
							friend.formerName = formerName;
							friend.worldName = worldName;
							friend.rank = -880428849 * rank;
							friend.platform = platform * 1159626799;
							friend.recruited = recruited;
							friend.inClan = inClan;
							friend.note = note;
							friend.lastSeen = 1053580569 * lastSeen;
							name = null;
							break;
						}
					}

					// An unmatched record is appended while fewer than 400 friends are stored;
					// past that limit it is dropped.
					if (null != name && 344383363 * client.friendCount < 400) {
						Friend friend = new Friend();
						client.friends[client.friendCount * 344383363] = friend;
						friend.name = name;
						friend.formerName = formerName;
						friend.world = -360485987 * world;
						friend.worldName = worldName;
						friend.rank = rank * -880428849;
						friend.platform = platform * 1159626799;
						friend.recruited = recruited;
						friend.inClan = inClan;
						friend.note = note;
						friend.lastSeen = 1053580569 * lastSeen;
						client.friendCount += 2016323371;
					}
				}

				client.friendListState = -1989113054;
				client.friendListCycle = 1093416437 * client.cycle;
				// Bubble sort with four tests: sharing LayoutState.pendingEntry's world, being
				// online, recruited, and inClan. A pair swaps when any test favours the second
				// friend, so a non-recruited friend ahead of a recruited one swaps even when both
				// are online. A pass with no swap ends the sort.
				int pass = 0;
				int remaining = 344383363 * client.friendCount;
				while (remaining > 0) {
					boolean sorted = true;
					--remaining;
					for (int index = 0; index < remaining; ++index) {
						boolean swap = false;
						Friend current = client.friends[index];
						Friend next = client.friends[index + 1];
						if (LayoutState.pendingEntry.worldId * -12846323 != current.world * 1174237877
								&& next.world * 1174237877 == LayoutState.pendingEntry.worldId
										* -12846323) {
							swap = true;
						}
						if (!swap && current.world * 1174237877 == 0
								&& 0 != 1174237877 * next.world) {
							swap = true;
						}
						if (!swap && !current.recruited && next.recruited) {
							swap = true;
						}

						if (!swap && !current.inClan && next.inClan) {
							swap = true;
						}
						if (swap) {
							Friend moved = client.friends[index];
							client.friends[index] = client.friends[index + 1];
							client.friends[index + 1] = moved;
							sorted = false;
						}
					}

					if (sorted) {
						break;
					}
				}
				packetSender.currentType = null;
				return true;
			}
			// Reads slot, amount, component and item, then passes them to updateType17 with the
			// component first.
			if (packetSender.currentType == ElementType.Code139) {
				int slot = buffer.readUnsignedByte(-1412768625);
				int amount = buffer.readSmartShortOffset4(-876474661);
				int componentId = buffer.readIntMixed((byte) -17);
				int itemId = buffer.readSmartShortOffset4(1268791771);
				MultiSlotEffect.markReady((byte) 1);
				PooledItem.updateType17(componentId, slot, itemId, amount);
				packetSender.currentType = null;
				return true;
			}
			// Reads a component id and a flag byte, where 1 is true, then calls configureWidget
			// after markReady.
			if (packetSender.currentType == ElementType.Code70) {
				int componentId = buffer.readIntMixed((byte) 75);
				boolean flag = buffer.readUnsignedByte(-1061931417) == 1;
				MultiSlotEffect.markReady((byte) 1);
				ChannelState2.configureWidget(componentId, flag, 505052444);
				packetSender.currentType = null;
				return true;
			}
			if (packetSender.currentType == ElementType.Code60) {
				PaletteSprite.handleObjectPacket(TileShape.NONE, 347298235);
				packetSender.currentType = null;
				return true;
			}
			if (ElementType.Code76 == packetSender.currentType) {
				PaletteSprite.handleObjectPacket(TileShape.SIXTH, 347298235);
				packetSender.currentType = null;
				return true;
			}
			if (ElementType.Code57 == packetSender.currentType) {
				PaletteSprite.handleObjectPacket(TileShape.SIXTEENTH, 347298235);
				packetSender.currentType = null;
				return true;
			}
			// Closes the sub-interface mounted at componentId, if one is open. It then passes
			// client.focusedComponent, if set, to markSoundSlot and clears it.
			if (packetSender.currentType == ElementType.Code52) {
				int componentId = buffer.readInt((byte) -32);
				MultiSlotEffect.markReady((byte) 1);
				SizedBox subInterface = (SizedBox) client.openInterfaces.get(componentId);
				if (subInterface != null) {
					LongHashTable.removeLinkedSubs(subInterface, true, false, -1949566390);
				}
				if (null != client.focusedComponent) {
					CachedArchive.markSoundSlot(client.focusedComponent, (short) 492);
					client.focusedComponent = null;
				}
				packetSender.currentType = null;
				return true;
			}
			// Drops the clan variable store; the next Code24 will create a fresh one.
			if (packetSender.currentType == ElementType.ResetClanVars) {
				ClanVars.current = null;
				packetSender.currentType = null;
				return true;
			}
			// Reads three bytes, another byte, then a height multiplied by 4. setCameraAngles
			// takes localY before localX, as moveTo does in Code178.
			if (packetSender.currentType == ElementType.Code35) {
				int localX = buffer.readByteNegated128(-70398576);
				int localY = buffer.readByteNegated128(-70398576);
				int speed = buffer.readByteNegated128(-70398576);
				int acceleration = buffer.readByteAddUnsigned2(158734121);
				int height = buffer.readShortBEOffset(-1751495077) << 2;
				MultiSlotEffect.markReady((byte) 1);
				CameraEntry.setCameraAngles(localY, localX, height, speed, acceleration,
						(byte) 87);
				packetSender.currentType = null;
				return true;
			}
			// Reads the component id first and the text second; SetComponentText carries the same
			// call with the text first.
			if (packetSender.currentType == ElementType.Code94) {
				int componentId = buffer.readSmartShortOffset4(-244490557);
				String text = buffer.readString((byte) 77);
				MultiSlotEffect.markReady((byte) 1);
				SizedBox.setLabel(componentId, text, 831645614);
				packetSender.currentType = null;
				return true;
			}
			// Passes the payload length so NpcUpdates.decode can consume the rest of the buffer.
			if (ElementType.Code147 == packetSender.currentType) {
				NpcUpdates.decode(buffer, packetSender.pendingLength * -910967009, -1646890461);
				packetSender.currentType = null;
				return true;
			}
			// Stores the lobby flag, copies LayoutState.pendingEntry into
			// ValueHolder2.sharedHandle, creates the request from world id and host, sets game
			// state 4 and returns false.
			if (ElementType.Code117 == packetSender.currentType) {
				int worldId = buffer.readUnsignedShort((byte) -78);
				String host = buffer.readString((byte) 60);
				boolean lobby = buffer.readUnsignedByte(-1479538305) == 1;
				ValueHolder2.sharedHandle = LayoutState.pendingEntry;
				ChannelMember.lobbyFlag = lobby;
				GameState2.createRequest(worldId, host, 696384592);
				Object placeholder = null;
				ConfigDefinition2.setGameState(4, -2073254765);
				packetSender.currentType = null;
				return false;
			}
			// A sound id of 65535 means -1. This branch uses the MAIN volume key and a fixed 256
			// where PlaySound passes its own speed field.
			if (ElementType.Code11 == packetSender.currentType) {
				int soundId = buffer.readUnsignedShort((byte) -52);
				if (65535 == soundId) {
					soundId = -1;
				}
				int loops = buffer.readUnsignedByte(-641704318);
				int delay = buffer.readUnsignedShort((byte) -27);
				int volume = buffer.readUnsignedByte(-1291661260);
				EntryCache.sharedBuffer.spawnSpriteB(RenderMode.modeN, soundId, loops, volume,
						VolumeSettings.MAIN.getKey(-1019704110), ScriptOpcodes.lastInstance,
						0.0F, 0.0F, null, 0, 256, delay,
						1469019233);
				packetSender.currentType = null;
				return true;
			}
			if (packetSender.currentType == ElementType.SetComponentText) {
				String text = buffer.readString((byte) 94);
				int componentId = buffer.readShortBE2(1810169817);
				MultiSlotEffect.markReady((byte) 1);
				SizedBox.setLabel(componentId, text, 1814595352);
				packetSender.currentType = null;
				return true;
			}
			// queueAction fires only when the value differs from the stored one, so a repeated
			// value raises no event.
			if (packetSender.currentType == ElementType.Code14) {
				int flags = buffer.readIntMixed((byte) -17);
				if (LoginSession.memberExpiry * -1626928459 != flags) {
					LoginSession.memberExpiry = -835251299 * flags;
					ActionHandler.queueAction(AccountEvent.flagsChanged, -1, -1, 2108331156);
				}

				packetSender.currentType = null;
				return true;
			}
			// Same layout as Code11 plus a speed short, played with the EFFECTS volume key.
			if (ElementType.PlaySound == packetSender.currentType) {
				int soundId = buffer.readUnsignedShort((byte) -33);
				if (soundId == 65535) {
					soundId = -1;
				}
				int loops = buffer.readUnsignedByte(-1532739401);
				int delay = buffer.readUnsignedShort((byte) -117);
				int volume = buffer.readUnsignedByte(-1350837435);
				int speed = buffer.readUnsignedShort((byte) -119);
				EntryCache.sharedBuffer.spawnSpriteB(RenderMode.modeN, soundId, loops, volume,
						VolumeSettings.EFFECTS.getKey(-145989985), ScriptOpcodes.lastInstance,
						0.0F, 0.0F, null, 0, speed, delay,
						300964539);
				packetSender.currentType = null;
				return true;
			}
			// An unknown mode id falls back to PrivateFilterMode.defaultMode before
			// PrivateFilterUi.apply.
			if (packetSender.currentType == ElementType.SetPrivateFilter) {
				int modeId = buffer.readUnsignedByte(-1564626551);
				PrivateFilterMode mode = (PrivateFilterMode) IndexedLookup.findByIndex(PrivateFilters.all(-248257105), modeId, 2024924759);
				if (null == mode) {
					mode = PrivateFilterMode.defaultMode;
				}
				PrivateFilterUi.apply(mode, -927959627);
				packetSender.currentType = null;
				return true;
			}
			// Clears a zone. It reads the plane and a zone origin (each coordinate multiplied by
			// 8), then removes every location bucket inside that 8x8 block on that plane and marks
			// matching queued requests as removed.
			if (packetSender.currentType == ElementType.Code149) {
				SpriteLoader2.zonePlane = buffer.readUnsignedByte(-1909286283) * 1926712989;
				BoundsTable.zoneOriginY = (buffer.writeNegatedByteAlt(2123748183) << 3) * 307264053;
				client.zoneOriginX = (buffer.readByteSigned(-1488981296) << 3) * -766179069;
				SceneCoord base = client.world.getOrigin((byte) 13);
				for (LocationBucket loc = (LocationBucket) client.locationBuckets
						.firstNode((byte) -79); loc != null; loc = (LocationBucket) client.locationBuckets
						.nextInBucket(292963226)) {
					// Bucket keys hold x in bits 0..13, y in bits 14..27 and the plane in bits
					// 28..29. x and y are then made relative to the world origin.
					int plane = (int) (-2329590788501447949L * loc.key >> 28 & 3L);
					int sceneX = (int) (loc.key * -2329590788501447949L & 16383L)
							- -494362861 * base.x;
					int sceneY = (int) (-2329590788501447949L * loc.key >> 14 & 16383L)
							- base.z * 1139830351;
					if (plane == -798906443 * SpriteLoader2.zonePlane
							&& sceneX >= client.zoneOriginX * 885041579
							&& sceneX < 8 + client.zoneOriginX * 885041579
							&& sceneY >= BoundsTable.zoneOriginY * -1428256739
							&& sceneY < -1428256739 * BoundsTable.zoneOriginY + 8) {
						// The bucket is unlinked first. placeLocation runs only for coordinates
						// inside the scene, so buckets outside it are just dropped.
						loc.unlink((short) -28877);
						if (sceneX >= 0 && sceneY >= 0
								&& sceneX < client.world.getWidth(-1384045554)
								&& sceneY < client.world.getHeight(-1016619039)) {
							IdValueTable.placeLocation(-798906443 * SpriteLoader2.zonePlane, sceneX, sceneY, (byte) -27);
						}
					}
				}
				// Queued location changes in the same zone and plane are marked removed (their old
				// location comes back on the next pass).
				MoveRequest spawn = (MoveRequest) MoveRequest.primaryList.takeNextNode((short) 2150);
				while (spawn != null) {
					if (1907147963 * spawn.tileX >= client.zoneOriginX * 885041579
							&& spawn.tileX * 1907147963 < 885041579 * client.zoneOriginX + 8
							&& 1228443601 * spawn.tileY >= BoundsTable.zoneOriginY * -1428256739
							&& spawn.tileY * 1228443601 < BoundsTable.zoneOriginY * -1428256739 + 8
							&& -798906443 * SpriteLoader2.zonePlane == 962109473 * spawn.plane)
						spawn.removed = true;
					spawn = (MoveRequest) MoveRequest.primaryList.pollCursor((byte) 7);
				}
				// The secondary list gets the same zone and plane test as the primary list.
				spawn = (MoveRequest) MoveRequest.secondaryList.takeNextNode((short) 17604);
				while (spawn != null) {
					if (spawn.tileX * 1907147963 >= client.zoneOriginX * 885041579
							&& spawn.tileX * 1907147963 < 8 + client.zoneOriginX * 885041579
							&& spawn.tileY * 1228443601 >= -1428256739 * BoundsTable.zoneOriginY
							&& spawn.tileY * 1228443601 < 8 + BoundsTable.zoneOriginY * -1428256739
							&& SpriteLoader2.zonePlane * -798906443 == 962109473 * spawn.plane) {
						spawn.removed = true;
					}
					spawn = (MoveRequest) MoveRequest.secondaryList.pollCursor((byte) -53);
				}

				packetSender.currentType = null;
				return true;
			}
			// Reads amount, item and component, then sets field type 5 with the item id and
			// amount.
			if (ElementType.SetComponentItemModel == packetSender.currentType) {
				int amount = buffer.readIntMixed2(-1387210362);
				int itemId = buffer.readUnsignedShort((byte) -25);
				int componentId = buffer.readIntMixed((byte) 57);
				MultiSlotEffect.markReady((byte) 1);
				TriModeState.setSpriteFields(componentId, 5, itemId, amount, 1168091824);
				packetSender.currentType = null;
				return true;
			}
			// Walks the signature from its last character back to the first: 's' (char 115) reads
			// a string and anything else reads an int, each into args[index+1]. The script id
			// comes last on the wire and goes into args[0]. For signature "is", the wire holds a
			// string, an int, then the id.
			if (ElementType.RunClientScript == packetSender.currentType) {
				String signature = buffer.readString((byte) 24);
				Object[] args = new Object[signature.length() + 1];
				for (int index = signature.length() - 1; index >= 0; --index) {
					if (signature.charAt(index) == 115) {
						args[index + 1] = buffer.readString((byte) 97);
					} else {
						args[1 + index] = new Integer(buffer.readInt((byte) -103));
					}
				}
				args[0] = new Integer(buffer.readInt((byte) -24));
				MultiSlotEffect.markReady((byte) 1);
				ScriptEvent event = new ScriptEvent();
				event.objectValues = args;
				// Runs the script at once with the argument array built above.
				ScriptRunner.run(event, 748117823);
				packetSender.currentType = null;
				return true;
			}
			// Reads model, component and an int, then sets field type 3 with the model id and the
			// int.
			if (ElementType.Code137 == packetSender.currentType) {
				int modelId = buffer.readShortBE2(1799193779);
				int componentId = buffer.readIntMixed2(-1394745736);
				int extra = buffer.readInt((byte) -118);
				MultiSlotEffect.markReady((byte) 1);
				TriModeState.setSpriteFields(componentId, 3, modelId, extra, 1168091824);
				packetSender.currentType = null;
				return true;
			}
			if (ElementType.ZoneObjDel == packetSender.currentType) {
				PaletteSprite.handleObjectPacket(TileShape.THIRDHALF, 347298235);
				packetSender.currentType = null;
				return true;
			}
			// Reads one sound id and passes it to stopSound.
			if (packetSender.currentType == ElementType.Code20) {
				int soundId = buffer.readUnsignedShort((byte) -120);
				AudioSystem.instance.stopSound(soundId, 1677102014);
				packetSender.currentType = null;
				return true;
			}
			// Same store as Code87, but the value is a byte and comes before the id.
			if (ElementType.Code131 == packetSender.currentType) {
				int varpValue = buffer.readUnsignedByte(-1533438261);
				int varpId = buffer.readSmartShortOffset4(116213023);
				MapScene.sharedBuffer.valueStore.setIntValue(MapScene.sharedBuffer.lookupRange(ComponentKey.DEFAULT, varpId, 286637320), varpValue, -109);
				packetSender.currentType = null;
				return true;
			}
			// Resets client state with false and returns false.
			if (ElementType.Logout == packetSender.currentType) {
				SessionControl.resetClientState(false, 1366528749);
				packetSender.currentType = null;
				return false;
			}
			// Reads three unsigned shorts and passes them to fadeMusic in read order.
			if (ElementType.Code148 == packetSender.currentType) {
				int first = buffer.readUnsignedShort((byte) -90);
				int second = buffer.readUnsignedShort((byte) -16);
				int third = buffer.readUnsignedShort((byte) -113);
				AudioSystem.instance.fadeMusic(first, second, third, 274764721);
				packetSender.currentType = null;
				return true;
			}
			if (packetSender.currentType == ElementType.Code152) {
				PaletteSprite.handleObjectPacket(TileShape.LEFT, 347298235);
				packetSender.currentType = null;
				return true;
			}
			// Sets event masks for components from start up to, but not including, end. Masks are
			// read only when the interface is loaded, one per index. An index past the component
			// array, or with no component, consumes its mask without storing it.
			if (packetSender.currentType == ElementType.Code42) {
				int interfaceId = buffer.readUnsignedShort((byte) -40);
				int start = buffer.readUnsignedShort((byte) -42);
				int end = buffer.readUnsignedShort((byte) -44);
				MultiSlotEffect.markReady((byte) 1);
				if (null != PendingMessage.sceneItems[interfaceId]) {
					for (int index = start; index < end; ++index) {
						int mask = buffer.readMedium(574246831);
						if (index < PendingMessage.sceneItems[interfaceId].components.length
								&& PendingMessage.sceneItems[interfaceId].components[index] != null) {
							PendingMessage.sceneItems[interfaceId].components[index].eventMask = -409646521 * mask;
						}
					}
				}
				packetSender.currentType = null;
				return true;
			}
			// Reads the animation before the component, then writes it straight into the
			// component's iconId.
			if (packetSender.currentType == ElementType.Code118) {
				int animationId = buffer.readIntMixed((byte) -38);
				int componentId = buffer.readIntBE(-459026433);
				MultiSlotEffect.markReady((byte) 1);
				ComponentLoader.findBlock(componentId, (short) -26580).iconId = animationId * -457937481;
				packetSender.currentType = null;
				return true;
			}
			if (packetSender.currentType == ElementType.Code128) {
				int trackId = buffer.readUnsignedShort((byte) -32);
				AudioSystem.instance.queueMusic(trackId, (byte) -79);
				packetSender.currentType = null;
				return true;
			}
			// Reads fourteen fields in a fixed mixed order. An angle of 255 means -1. Bit 0 of
			// flags is passed on as flag. Bit 1 makes the end height a signed byte and puts a
			// source slot in flags >> 2; without it, sourceSlot is -1 and the end height is
			// multiplied by 4.
			if (ElementType.Code82 == packetSender.currentType) {
				int startX = buffer.readShortBE2(2052417953);
				int startHeight = buffer.readByteSubtract128c(-16777216) * 4;
				byte deltaX = buffer.writeNegatedByteAlt(2122234890);
				int endHeightRaw = buffer.readByteNegated128(-70398576);
				int angle = buffer.readByteAddUnsigned2(927655949);
				if (255 == angle) {
					angle = -1;
				}
				int distanceOffset = buffer.readSmartShortOffset4(318180789);
				int startY = buffer.readSmartShortOffset4(-1010066918);
				int flags = buffer.readUnsignedByte(-1829090635);
				int targetIndex = buffer.readShortAddSigned(1068062661);
				int graphicId = buffer.readShortBEOffset(-1801104787);
				byte deltaY = buffer.readByteOffsetNeg((byte) 1);
				int endCycle = buffer.readSmartShortOffset4(2143420222);
				int startCycle = buffer.readShortBE2(2123655050);
				int sourceIndex = buffer.readSignedShort(-898254742);
				boolean flag = 0 != (flags & 1);
				boolean relativeHeight = 0 != (flags & 2);
				// Example: flags 14 (binary 1110) clears bit 0, sets bit 1 and gives sourceSlot 3.
				int sourceSlot = relativeHeight ? flags >> 2 : -1;
				int endHeight;
				if (relativeHeight) {
					endHeight = (byte) endHeightRaw;
				} else {
					endHeight = endHeightRaw * 4;
				}
				SceneCoord base = client.world.getOrigin((byte) 127);
				int sceneStartX = startX - base.x * -988725722;
				int sceneStartY = startY - base.z * -2015306594;
				// The end point is the start plus the signed deltas. The projectile is queued only
				// when both ends pass the bounds test and graphicId is not 65535. Coordinates are
				// multiplied by 256, and heights and distance by a further 4.
				int sceneEndX = deltaX + sceneStartX;
				int sceneEndY = deltaY + sceneStartY;
				if (sceneStartX >= 0
						&& sceneStartY >= 0
						&& sceneStartX < client.world.getWidth(-1019290911) * 2
						&& sceneStartY < client.world.getWidth(-1520498254) * 2
						&& sceneEndX >= 0
						&& sceneEndY >= 0
						&& sceneEndX < client.world.getHeight(-1204483475) * 2
						&& sceneEndY < client.world.getHeight(1656129595) * 2
						&& 65535 != graphicId) {
					BitMask.queueActionEvent(graphicId, sourceIndex, targetIndex, sourceSlot, endHeight << 2,
							startHeight << 2, sceneStartX * 256, 256 * sceneStartY,
							sceneEndX * 256, 256 * sceneEndY, startCycle, endCycle,
							angle, distanceOffset << 2, flag, 0, 584197132);
				}
				packetSender.currentType = null;
				return true;
			}
			// target chooses the subject: any of bits 30..31 set means a tile, else bit 29 means
			// an NPC, else bit 28 means a player, and with none set the bytes are consumed with no
			// effect. settings holds the rotation in bits 0..2, the orientation in bits 3..6 (15
			// meaning -1) and restart in bit 7; for example, 154 gives rotation 2, orientation 3
			// and restart true.
			if (ElementType.Code75 == packetSender.currentType) {
				int target = buffer.readIntMixed2(-778384336);
				int height = buffer.readShortBE2(1712783681);
				int settings = buffer.readByteSubtract128c(-16777216);
				int graphicId = buffer.readShortBE2(1763449834);
				if (graphicId == 65535) {
					graphicId = -1;
				}
				int slot = buffer.readByteNegated128(-70398576);
				int delay = buffer.readUnsignedShort((byte) -110);
				int rotation = settings & 7;
				int orientation = settings >> 3 & 15;
				if (15 == orientation) {
					orientation = -1;
				}
				boolean restart = (settings >> 7 & 1) == 1;
				if (0 != target >> 30) {
					SceneCoord base = client.world.getOrigin((byte) 3);
					int plane = target >> 28 & 3;
					int sceneX = (target >> 14 & 16383) - base.x * -494362861;
					int sceneY = (target & 16383) - base.z * 1139830351;
					if (sceneX >= 0 && sceneY >= 0
							&& sceneX < client.world.getWidth(-1056250350)
							&& sceneY < client.world.getHeight(-1889365688)) {
						// -1 removes the animation stored under the tile key sceneX<<16 | sceneY;
						// for example, tile 10,20 gives 655380.
						if (-1 == graphicId) {
							ConfigHolder3 node = (ConfigHolder3) client.spawnedObjects
									.get(sceneX << 16 | sceneY);
							if (node != null) {
								node.source.stopAnimation(-1182301247);
								node.unlink((short) -28163);
							}
						} else {
							int localX = 512 * sceneX + 256;
							int localY = 512 * sceneY + 256;
							// Tiles under a bridge take their height from the plane above, except
							// on plane 3.
							int heightPlane = plane;
							if (heightPlane < 3 && client.world.getTextureCache((byte) 51).isBridge(sceneX, sceneY, 1159687807)) {
								heightPlane++;
							}
							InteractiveSceneObject animation = new InteractiveSceneObject(
									client.world.getScene((byte) 0), graphicId,
									delay, plane, heightPlane, localX,
									AudioOutput.getTileHeight(localX, localY, plane, -638572758) - height,
									localY, sceneX, sceneX, sceneY,
									sceneY, rotation, restart, 0);
							client.spawnedObjects.put(new ConfigHolder3(animation),
									sceneX << 16 | sceneY);
						}
					}
				} else if (0 != target >> 29) {
					Wrapper node = (Wrapper) client.npcTable.get(target & 65535);
					if (null != node) {
						SessionHolder spotAnim = ((NpcActor) node.value).attackSlots[slot];
						if (graphicId == 65535) {
							graphicId = -1;
						}
						// A new id over an empty slot, or a new id of -1, always replaces. The
						// same id again keeps the running one when castsShadow is set and its
						// sequence's replace mode is 0 or 2. A different id is refused when its
						// sequence's scaleX is below the current one's.
						boolean replace = true;
						int currentId = spotAnim.sessionState * 1275557173;
						if (graphicId != -1 && -1 != currentId) {
							if (currentId == graphicId) {
								CanvasHolder type = (CanvasHolder) ClientStateHolder.menuPanel.getRecord(graphicId, -47797848);
								if (type.castsShadow && -1 != 1745152905 * type.ambientSoundId) {
									int replaceMode = -223104477 * ((LocDefinition) ViewWidget.sequenceSource.getRecord(1745152905 * type.ambientSoundId, -1310880)).offset;
									if (0 != replaceMode && replaceMode != 2) {
										if (1 == replaceMode) {
											replace = true;
										}
									} else {
										replace = false;
									}
								}
							} else {
								CanvasHolder newType = (CanvasHolder) ClientStateHolder.menuPanel.getRecord(graphicId, -2018446866);
								CanvasHolder currentType = (CanvasHolder) ClientStateHolder.menuPanel.getRecord(currentId, 1451813687);
								if (newType.ambientSoundId * 1745152905 != -1 && -1 != 1745152905 * currentType.ambientSoundId) {
									LocDefinition newSeq = (LocDefinition) ViewWidget.sequenceSource.getRecord(1745152905 * newType.ambientSoundId, 353960485);
									LocDefinition currentSeq = (LocDefinition) ViewWidget.sequenceSource.getRecord(1745152905 * currentType.ambientSoundId, 1020171924);
									if (newSeq.scaleX * 1440274659 < 1440274659 * currentSeq.scaleX) {
										replace = false;
									}
								}
							}
						}
						if (replace) {
							spotAnim.sessionState = 1804399901 * graphicId;
							spotAnim.sessionFlags = height * -873465967;
							spotAnim.sessionCode = orientation * 1631860119;
							if (graphicId != -1) {
								CanvasHolder type = (CanvasHolder) ClientStateHolder.menuPanel.getRecord(graphicId, -758365225);
								// Sequence start mode is 0 when castsShadow is set and 2
								// otherwise, overridden to 1 when restart is set.
								int mode = type.castsShadow ? 0 : 2;
								if (restart) {
									mode = 1;
								}
								spotAnim.player.startSequence(1745152905 * type.ambientSoundId, delay, mode, false,
										(byte) 12);
							} else {
								spotAnim.player.startSequenceStill(-1, (byte) 7);
							}
						}
					}
				} else if (target >> 28 != 0) {
					// The local player's index resolves to ScriptOps4.sceneCache rather than the
					// players array. The replace rules match the NPC branch, but only this branch
					// also stores the rotation in sessionRetries.
					int playerIndex = target & 65535;
					PlayerActor player;
					if (playerIndex == client.localPlayerIndex * -1270412753) {
						player = ScriptOps4.sceneCache;
					} else {
						player = client.players[playerIndex];
					}
					if (player != null) {
						SessionHolder spotAnim = player.attackSlots[slot];
						if (graphicId == 65535) {
							graphicId = -1;
						}
						boolean replace = true;
						int currentId = 1275557173 * spotAnim.sessionState;
						if (graphicId != -1 && -1 != currentId) {
							if (graphicId == currentId) {
								CanvasHolder type = (CanvasHolder) ClientStateHolder.menuPanel.getRecord(graphicId, -1434270582);
								if (type.castsShadow && type.ambientSoundId * 1745152905 != -1) {
									int replaceMode = ((LocDefinition) ViewWidget.sequenceSource.getRecord(type.ambientSoundId * 1745152905, 1320973122)).offset * -223104477;
									if (replaceMode != 0 && 2 != replaceMode) {
										if (1 == replaceMode) {
											replace = true;
										}
									} else {
										replace = false;
									}
								}
							} else {
								CanvasHolder newType = (CanvasHolder) ClientStateHolder.menuPanel.getRecord(graphicId, -817099579);
								CanvasHolder currentType = (CanvasHolder) ClientStateHolder.menuPanel.getRecord(currentId, 398489956);
								if (-1 != 1745152905 * newType.ambientSoundId && -1 != currentType.ambientSoundId * 1745152905) {
									LocDefinition newSeq = (LocDefinition) ViewWidget.sequenceSource.getRecord(1745152905 * newType.ambientSoundId, -1460671462);
									LocDefinition currentSeq = (LocDefinition) ViewWidget.sequenceSource.getRecord(currentType.ambientSoundId * 1745152905, 1068422925);
									if (1440274659 * newSeq.scaleX < currentSeq.scaleX * 1440274659) {
										replace = false;
									}
								}
							}
						}
						if (replace) {
							spotAnim.sessionState = 1804399901 * graphicId;
							spotAnim.sessionFlags = -873465967 * height;
							spotAnim.sessionCode = orientation * 1631860119;
							spotAnim.sessionRetries = -1556379727 * rotation;
							if (graphicId != -1) {
								CanvasHolder type = (CanvasHolder) ClientStateHolder.menuPanel.getRecord(graphicId, -833139179);
								int mode = type.castsShadow ? 0 : 2;
								if (restart) {
									mode = 1;
								}
								spotAnim.player.startSequence(1745152905 * type.ambientSoundId, delay, mode, false,
										(byte) 12);
							} else {
								spotAnim.player.startSequenceStill(-1, (byte) -19);
							}
						}
					}
				}
				packetSender.currentType = null;
				return true;
			}
			// Reads two shorts and passes them to setCameraPosition with localY first and a 0.
			if (ElementType.Code109 == packetSender.currentType) {
				int localX = buffer.readUnsignedShort((byte) -28);
				int localY = buffer.readUnsignedShort((byte) -95);
				MultiSlotEffect.markReady((byte) 1);
				Alignment.setCameraPosition(localY, localX, 0, (byte) 0);
				packetSender.currentType = null;
				return true;
			}
			// Stores a signed short as pointOffset and, like Code62 and Code175, stamps
			// lastStatUpdateCycle.
			if (ElementType.Code90 == packetSender.currentType) {
				client.pointOffset = buffer.readSignedShort(2037809671) * 813859767;
				client.lastStatUpdateCycle = -1615025863 * client.cycle;
				packetSender.currentType = null;
				return true;
			}
			// Reads a component id and a byte, then passes both to queueSoundEffect after
			// markReady.
			if (packetSender.currentType == ElementType.Code143) {
				int componentId = buffer.readInt((byte) -89);
				int alpha = buffer.readByteNegated128(-70398576);
				MultiSlotEffect.markReady((byte) 1);
				SessionFlusher.queueSoundEffect(componentId, alpha, 2044431228);
				packetSender.currentType = null;
				return true;
			}
			// Reads a component id and a sprite id, then passes both to setPrimary after
			// markReady.
			if (ElementType.Code85 == packetSender.currentType) {
				int componentId = buffer.readInt((byte) -105);
				int spriteId = buffer.readSmartShortOffset4(925629967);
				MultiSlotEffect.markReady((byte) 1);
				CacheFileSource.setPrimary(componentId, spriteId, 7745118);
				packetSender.currentType = null;
				return true;
			}
			if (packetSender.currentType == ElementType.Code28) {
				PaletteSprite.handleObjectPacket(TileShape.THIRD, 347298235);
				packetSender.currentType = null;
				return true;
			}
			// Uses the same open call as Code38, but the action carries a PositionMatcher.
			// packedTile holds the plane in bits 28..29, x in bits 14..27 and y in bits 0..13, so
			// (1<<28)|(3200<<14)|3300 gives plane 1, x 3200, y 3300.
			if (packetSender.currentType == ElementType.Code159) {
				int parentId = buffer.readIntBE(-459026433);
				int interfaceId = buffer.readShortBEOffset(-1936799120);
				int key4 = buffer.readIntMixed2(-1612810891);
				int objectId = buffer.readShortBE2(1840035266);
				int key1 = buffer.readIntMixed2(-1478192649);
				int key2 = buffer.readIntBE(-459026433);
				int key3 = buffer.readIntMixed((byte) 91);
				int packedTile = buffer.readIntMixed2(-1064929293);
				SceneCoord tile = new SceneCoord(packedTile >> 28 & 3, packedTile >> 14 & 16383, packedTile & 16383);
				int type = buffer.readUnsignedByte(-2099204191);
				MultiSlotEffect.markReady((byte) 1);
				ComponentEvents.open(parentId, new TriggerAction(interfaceId, type, new PositionMatcher(tile, objectId)),
						new int[] { key1, key2, key3, key4 },
						false, (byte) -1);
				packetSender.currentType = null;
				return true;
			}
			// shapeInfo holds the shape above bit 1 and the orientation in bits 0..1, so 41 gives
			// shape 10 and orientation 1. The shape also selects the layer from
			// client.locShapeLayers. The tile is unpacked like Code159's and made relative to the
			// world origin.
			if (packetSender.currentType == ElementType.Code133) {
				int animationId = buffer.readUnsignedByte(-2108811112);
				int shapeInfo = buffer.readByteNegated128(-70398576);
				int shape = shapeInfo >> 2;
				int orientation = shapeInfo & 3;
				int layer = client.locShapeLayers[shape];
				int sequenceId = buffer.readIntMixed((byte) -66);
				int packed = buffer.readIntMixed((byte) 29);
				int plane = packed >> 28 & 3;
				int tileX = packed >> 14 & 16383;
				int tileY = packed & 16383;
				SceneCoord base = client.world.getOrigin((byte) 81);
				SwitchState.interactTile(plane, tileX - -494362861 * base.x,
						tileY - base.z * 1139830351, layer, shape, orientation, sequenceId,
						animationId, (short) 4096);
				packetSender.currentType = null;
				return true;
			}
			// Bit 0 of the flags byte is passed to closeInterface, and the inventory id goes into
			// the updatedInventories ring.
			if (packetSender.currentType == ElementType.Code23) {
				int flags = buffer.readUnsignedByte(-1166498626);
				int inventoryId = buffer.readShortBEOffset(-1760280836);
				ConfigEntry.closeInterface(inventoryId, (flags & 1) == 1, 1850014387);
				client.updatedInventories[(client.updatedInventoryCount += 1414964151) * -2107201017 - 1 & 63] = inventoryId;
				packetSender.currentType = null;
				return true;
			}
			// Same shape as Code48: a payload of length 1 clears the guest or non-guest settings
			// table, and a longer one decodes a new RecordTable into it.
			if (ElementType.UpdateClanSettings == packetSender.currentType) {
				client.clanSettingsCycle = client.cycle * -1661904471;
				boolean guest = buffer.readUnsignedByte(-1126700446) == 1;
				if (1 == packetSender.pendingLength * -910967009) {
					if (guest) {
						ObjectPanel.sharedRenderState = null;
					} else {
						ModeOption.cacheHandle = null;
					}

					packetSender.currentType = null;
					return true;
				}
				if (guest) {
					ObjectPanel.sharedRenderState = new RecordTable(buffer);
				} else {
					ModeOption.cacheHandle = new RecordTable(buffer);
				}

				packetSender.currentType = null;
				return true;
			}
			// Clears the selection in EntryCache.sharedBuffer; no payload is read.
			if (packetSender.currentType == ElementType.StopAllSounds) {
				EntryCache.sharedBuffer.clearSelection((byte) 83);
				packetSender.currentType = null;
				return true;
			}
			// Sets field type 1 with the model id and -1.
			if (ElementType.SetComponentModel == packetSender.currentType) {
				int modelId = buffer.readIntMixed2(-894586506);
				int componentId = buffer.readIntBE(-459026433);
				MultiSlotEffect.markReady((byte) 1);
				TriModeState.setSpriteFields(componentId, 1, modelId, -1, 1168091824);
				packetSender.currentType = null;
				return true;
			}
			// Reads eight fields in mixed order and opens a WidgetAction2 built from interface,
			// type and NPC index, with the keys reordered to key1..key4.
			if (ElementType.OpenNpcSubInterface == packetSender.currentType) {
				int key2 = buffer.readIntBE(-459026433);
				int key3 = buffer.readIntMixed((byte) 49);
				int interfaceId = buffer.readShortBEOffset(59564714);
				int key4 = buffer.readIntMixed((byte) 53);
				int parentId = buffer.readIntBE(-459026433);
				int key1 = buffer.readInt((byte) -2);
				int npcIndex = buffer.readShortBEOffset(-525098852);
				int type = buffer.readByteNegated128(-70398576);
				MultiSlotEffect.markReady((byte) 1);
				ComponentEvents.open(parentId, new WidgetAction2(interfaceId, type, npcIndex),
						new int[] { key1, key2, key3, key4 },
						false, (byte) -111);
				packetSender.currentType = null;
				return true;
			}
			// Reads two bytes, the public chat mode and then the secondary mode.
			if (packetSender.currentType == ElementType.SetChatModes) {
				client.publicChatMode = buffer.readUnsignedByte(-792899219) * 2092866701;
				client.secondaryChatMode = buffer.readUnsignedByte(-1620693956) * 1153063767;
				packetSender.currentType = null;
				return true;
			}
			// Reads the head id before the component, then calls setHead with the component first.
			if (ElementType.SetComponentHead == packetSender.currentType) {
				int headId = buffer.readIntMixed2(-651377424);
				int componentId = buffer.readInt((byte) -49);
				MultiSlotEffect.markReady((byte) 1);
				ComponentHeads.setHead(componentId, headId, 781386113);
				packetSender.currentType = null;
				return true;
			}
			// A zero byte installs an empty SpecDecoder. Any other byte is stepped back over, so
			// SpecDecoder decodes it as the start of its own data.
			if (ElementType.SetCustomization == packetSender.currentType) {
				int slot = buffer.readUnsignedByte(-1153654708);
				if (buffer.readUnsignedByte(-1040422685) == 0) {
					client.customizations[slot] = new SpecDecoder();
				} else {
					buffer.offset -= 850991277;
					client.customizations[slot] = new SpecDecoder(buffer, null);
				}

				client.customizationCycle = -797308799 * client.cycle;
				packetSender.currentType = null;
				return true;
			}
			// Sets field type 5 with the value -2 and 0.
			if (packetSender.currentType == ElementType.SetComponentModelNone) {
				int componentId = buffer.readIntBE(-459026433);
				MultiSlotEffect.markReady((byte) 1);
				TriModeState.setSpriteFields(componentId, 5, -2, 0, 1168091824);
				packetSender.currentType = null;
				return true;
			}
			// Sets field type 5 with the local player's index.
			if (ElementType.SetComponentPlayerHead == packetSender.currentType) {
				int componentId = buffer.readIntBE(-459026433);
				MultiSlotEffect.markReady((byte) 1);
				TriModeState.setSpriteFields(componentId, 5, -1270412753 * client.localPlayerIndex, 0, 1168091824);
				packetSender.currentType = null;
				return true;
			}
			// An int value followed by the varbit id. If getLocation or decodeIntValue throws
			// ConfigException, the value is skipped and the packet still counts as handled.
			if (packetSender.currentType == ElementType.SetVarbit) {
				int varbitValue = buffer.readInt((byte) -13);
				int varbitId = buffer.readSmartShortOffset4(2112995916);
				try {
					MapScene.sharedBuffer.valueStore.decodeIntValue(MapScene.sharedBuffer.getLocation(varbitId, -1550208789), varbitValue, -1982935827);
				} catch (ConfigException ignored) {
				}
				packetSender.currentType = null;
				return true;
			}
			if (ElementType.ZoneMapAnim == packetSender.currentType) {
				PaletteSprite.handleObjectPacket(TileShape.DIAGONAL, 347298235);
				packetSender.currentType = null;
				return true;
			}
			// Stores a single byte as SceneRenderer.minimapState.
			if (ElementType.SetPrivacyLevel == packetSender.currentType) {
				SceneRenderer.minimapState = buffer.readUnsignedByte(-1703466088) * -1271787573;
				packetSender.currentType = null;
				return true;
			}
			// Bit 0 of nameFlags means a sender follows, and bit 1 means a separate display name
			// follows; otherwise senderName copies the sender. Type 99 goes to logLine and 98 to
			// handleCommand. Other types are queued unless there is a sender name for which
			// isInFriendList is true.
			if (ElementType.GameMessage == packetSender.currentType) {
				int type = buffer.readSmartShortOffset((byte) -76);
				int flags = buffer.readInt((byte) -104);
				int nameFlags = buffer.readUnsignedByte(-2134267509);
				String sender = "";
				String senderName = sender;
				if (0 != (nameFlags & 1)) {
					sender = buffer.readString((byte) 117);
					if ((nameFlags & 2) != 0) {
						senderName = buffer.readString((byte) 70);
					} else {
						senderName = sender;
					}
				}
				String message = buffer.readString((byte) 112);
				if (type == 99) {
					ComponentTable.logLine(message, (byte) -71);
				} else if (type == 98) {
					ItemDefinitions.handleCommand(message, 846392364);
				} else if (senderName.equals("") || !FriendListChecks.isInFriendList(senderName, -2034257683)) {
					CacheRegistry.queueMessage(type, flags, sender, senderName, sender, message, null);
				}
				packetSender.currentType = null;
				return true;
			}
			// Reads the animation before the component, then passes both to initPanel with the
			// component first.
			if (packetSender.currentType == ElementType.SetComponentAnimation) {
				int animationId = buffer.readIntMixed((byte) -81);
				int componentId = buffer.readIntMixed2(-1619483777);
				MultiSlotEffect.markReady((byte) 1);
				QuadModeState.initPanel(componentId, animationId, (byte) 76);
				packetSender.currentType = null;
				return true;
			}
			// An unknown mode id falls back to TradeFilterMode.defaultMode.
			if (ElementType.SetTradeFilter == packetSender.currentType) {
				int modeId = buffer.readUnsignedByte(-1589351796);
				TradeFilterMode mode = (TradeFilterMode) IndexedLookup.findByIndex(TradeFilters.all((byte) 56), modeId, 1659900749);
				if (mode == null) {
					mode = TradeFilterMode.defaultMode;
				}
				TradeFilterUi.apply(mode, (byte) -82);
				packetSender.currentType = null;
				return true;
			}
			// Reads a mode byte and decodes appearance into the local player,
			// ScriptOps4.sceneCache.
			if (packetSender.currentType == ElementType.LocalAppearance) {
				byte mode = buffer.readByteSigned(-1977829106);
				ScriptOps4.sceneCache.readAppearance(buffer, mode, -708917535);
				packetSender.currentType = null;
				return true;
			}
			// Matches a type with nothing to apply; the payload already buffered is left unread.
			if (ElementType.Noop == packetSender.currentType) {
				packetSender.currentType = null;
				return true;
			}
			// Decodes a WidgetGroup delta and applies it to the guest or non-guest settings table.
			// That table is passed as it stands, even when it is null.
			if (ElementType.ClanSettingsDelta == packetSender.currentType) {
				client.clanSettingsCycle = client.cycle * -1661904471;
				boolean guest = buffer.readUnsignedByte(-1309288083) == 1;
				WidgetGroup delta = new WidgetGroup(buffer);
				RecordTable settings;
				if (guest) {
					settings = ObjectPanel.sharedRenderState;
				} else {
					settings = ModeOption.cacheHandle;
				}
				delta.updateChildren(settings, 1848446324);
				packetSender.currentType = null;
				return true;
			}
			// An item id of 65535 becomes -1. The item definition is then fetched with that id,
			// and its rotation, zoom and offsets are copied onto the component.
			if (ElementType.SetComponentObject == packetSender.currentType) {
				int itemId = buffer.readSmartShortOffset4(462910640);
				if (itemId == 65535) {
					itemId = -1;
				}
				int componentId = buffer.readIntBE(-459026433);
				int amount = buffer.readIntMixed((byte) -18);
				MultiSlotEffect.markReady((byte) 1);
				PooledItem.updateType9(componentId, itemId, amount);
				ItemComposition item = (ItemComposition) FileCache.lookup.getRecord(itemId, 782770062);
				TableFlagsUpdate.spawnEntity(componentId, 97211765 * item.rotationX, item.rotationY
						* -485668563, 274464019 * item.zoom, 2144688050);
				PooledItem.updateType10(componentId, item.offsetX * -492366675, 587086393 * item.offsetY,
						item.rotationZ * 1784411165);
				packetSender.currentType = null;
				return true;
			}
			// Reads twelve fields in mixed order. shapeInfo splits as in Code133, and packedTile
			// as in Code159. The component action wraps a LocReference built from tile, shape,
			// orientation and loc id.
			if (packetSender.currentType == ElementType.Code171) {
				int parentId = buffer.readIntMixed2(-1651339549);
				int shapeInfo = buffer.readByteAddUnsigned2(2131054477);
				int shape = shapeInfo >> 2;
				int orientation = shapeInfo & 3;
				int locId = buffer.readInt((byte) -104);
				int packedTile = buffer.readIntMixed2(-245079872);
				SceneCoord tile = new SceneCoord(packedTile >> 28 & 3, packedTile >> 14 & 16383, packedTile & 16383);
				int type = buffer.readByteAddUnsigned2(-825935696);
				int key4 = buffer.readInt((byte) -128);
				int key1 = buffer.readInt((byte) -37);
				int key2 = buffer.readIntMixed((byte) -36);
				int interfaceId = buffer.readUnsignedShort((byte) -13);
				int key3 = buffer.readInt((byte) -36);
				MultiSlotEffect.markReady((byte) 1);
				ComponentEvents.open(parentId,
						new ComponentAction(interfaceId, type, new LocReference(tile,
								shape, orientation, locId)),
						new int[] { key1, key2, key3, key4 },
						false, (byte) -106);
				packetSender.currentType = null;
				return true;
			}
			// header holds the slot in bits 5..7 and the type in bits 0..4, so 66 gives slot 2 and
			// type 2. Type 0 clears the slot. An arrow is stored only when its marker index is
			// inside TextUtils.markerSprites. Types 1 and 10 read two shorts, types 2..6 read a
			// plane, tile, height and a short with a per-type offset, and other types read nothing
			// extra; each stored arrow ends with an int.
			if (ElementType.Code145 == packetSender.currentType) {
				int header = buffer.readUnsignedByte(-1555482804);
				int slot = header >> 5;
				int type = header & 31;
				if (0 == type) {
					client.hintArrows[slot] = null;
					packetSender.currentType = null;
					return true;
				}
				ModelCache arrow = new ModelCache();
				arrow.index = type * 420549495;
				arrow.entrySize = buffer.readUnsignedByte(-1961775069) * -1073941803;
				if (577943165 * arrow.entrySize >= 0
						&& 577943165 * arrow.entrySize < TextUtils.markerSprites.length) {
					if (-197413305 * arrow.index != 1
							&& 10 != arrow.index * -197413305) {
						if (-197413305 * arrow.index >= 2
								&& arrow.index * -197413305 <= 6) {
							if (2 == -197413305 * arrow.index) {
								arrow.offsetX = -1539457280;
								arrow.offsetY = 334810368;
							}
							if (3 == -197413305 * arrow.index) {
								arrow.offsetX = 0;
								arrow.offsetY = 334810368;
							}
							if (arrow.index * -197413305 == 4) {
								arrow.offsetX = 1216052736;
								arrow.offsetY = 334810368;
							}
							if (-197413305 * arrow.index == 5) {
								arrow.offsetX = -1539457280;
								arrow.offsetY = 0;
							}
							if (6 == -197413305 * arrow.index) {
								arrow.offsetX = -1539457280;
								arrow.offsetY = 669620736;
							}
							arrow.index = 841098990;
							arrow.plane = buffer.readUnsignedByte(-888841152) * 1516684339;
							SceneCoord base = client.world.getOrigin((byte) 4);
							// Tile coordinates are made relative to the origin and shifted left by
							// 9 into local units, then added to the per-type offset set above.
							arrow.offsetX += (buffer.readUnsignedShort((byte) -33)
									- -494362861 * base.x << 9) * 2040806847;
							arrow.offsetY += (buffer.readUnsignedShort((byte) -69)
									- base.z * 1139830351 << 9) * -1458309939;
							arrow.height = (buffer.readUnsignedByte(-1623711701) << 2) * -1961931303;
							arrow.tileCount = buffer.readUnsignedShort((byte) -13) * 190826703;
						}
					} else {
						arrow.sizeFactor = buffer.readUnsignedShort((byte) -101) * 1177707497;
						arrow.secondaryTarget = buffer.readUnsignedShort((byte) -124) * 1207232129;
						buffer.offset -= 891002188;
					}
					arrow.stateFlags = buffer.readInt((byte) -48) * 1621994001;
					client.hintArrows[slot] = arrow;
				}
				packetSender.currentType = null;
				return true;
			}
			// An unknown mode id falls back to GameFilterMode.defaultMode.
			if (packetSender.currentType == ElementType.SetGameFilter) {
				int modeId = buffer.readUnsignedByte(-1758676551);
				GameFilterMode mode = (GameFilterMode) IndexedLookup.findByIndex(GameFilters.all(510875107), modeId, 959599388);
				if (mode == null) {
					mode = GameFilterMode.defaultMode;
				}

				ChatFilters.setGameFilter(mode, (short) 10240);
				packetSender.currentType = null;
				return true;
			}
			// Unlike Code29, there is no gate on a channel object, so only the recent-key and
			// friend-list checks apply. It uses type 20 and passes the source string as the
			// entry's source.
			if (packetSender.currentType == ElementType.QuickChatWithSource) {
				boolean hasName = buffer.readUnsignedByte(-1744508856) == 1;
				String sender = buffer.readString((byte) 54);
				String senderName = sender;
				if (hasName) {
					senderName = buffer.readString((byte) 99);
				}
				String source = buffer.readString((byte) 87);
				long high = buffer.readUnsignedShort((byte) -5);
				long low = buffer.readMedium(-1200031321);
				Scope scope = (Scope) IndexedLookup.findByIndex(Scope.values(1927181183),
						buffer.readUnsignedByte(-1806612198), 801496072);
				int phraseId = buffer.readUnsignedShort((byte) -10);
				long messageKey = low + (high << 32);
				boolean blocked = false;
				for (int index = 0; index < 100; ++index) {
					if (messageKey == client.recentMessageIds[index]) {
						blocked = true;
						break;
					}
				}
				if (!blocked && scope.ignorable
						&& FriendListChecks.isInFriendList(senderName, -47065817)) {
					blocked = true;
				}
				if (!blocked) {
					client.recentMessageIds[-816010667 * client.recentMessageIndex] = messageKey;
					client.recentMessageIndex = 1018888957
							* ((client.recentMessageIndex * -816010667 + 1) % 100);
					String message = DefinitionLoader.phrases.loadDefinition(phraseId, 294564522)
							.formatAll(buffer, 1779863054);
					if (-1 != 1375479505 * scope.iconId) {
						CacheRegistry.cacheEntryRaw(20, 0,
								ModelDefinition.imageTag(scope.iconId * 1375479505, 1779395708) + sender,
								ModelDefinition.imageTag(scope.iconId * 1375479505, 1478328927) + senderName,
								sender, message, source, phraseId,
								scope);
					} else {
						CacheRegistry.cacheEntryRaw(20, 0, sender,
								senderName, sender, message, source, phraseId,
								scope);
					}
				}
				packetSender.currentType = null;
				return true;
			}
			// decodeFull's result chooses between the decoded environment and null for the first
			// argument, but getSequence is called on the decoded object either way.
			if (ElementType.EnvironmentUpdate == packetSender.currentType) {
				AnimState environment = new AnimState();
				boolean decoded = environment.decodeFull(buffer, (byte) 52);
				client.world.getSceneData((byte) 21).setInteractionAndMove(
						client.world, decoded ? environment
								: null, environment.getSequence((byte) 1),
						-1545774408);
				packetSender.currentType = null;
				return true;
			}
			// A byte of 1 resets counters with 1; any other value resets them with 5.
			if (ElementType.SetMinimapMode == packetSender.currentType) {
				boolean enabled = buffer.readUnsignedByte(-1577397063) == 1;
				if (enabled) {
					Bzip2State.resetClientCounters(1, (byte) 96);
				} else {
					Bzip2State.resetClientCounters(5, (byte) 89);
				}
				packetSender.currentType = null;
				return true;
			}
			// Same layout and call as PlaySound; a sound id of 65535 becomes -1.
			if (packetSender.currentType == ElementType.PlaySoundVolume) {
				int soundId = buffer.readUnsignedShort((byte) -59);
				if (65535 == soundId) {
					soundId = -1;
				}
				int loops = buffer.readUnsignedByte(-1233372501);
				int delay = buffer.readUnsignedShort((byte) -74);
				int volume = buffer.readUnsignedByte(-1581316179);
				int speed = buffer.readUnsignedShort((byte) -37);
				EntryCache.sharedBuffer.spawnSpriteB(RenderMode.modeN, soundId, loops, volume,
						VolumeSettings.EFFECTS.getKey(-2060064311), ScriptOpcodes.lastInstance,
						0.0F, 0.0F, null, 0, speed, delay,
						-332036885);
				packetSender.currentType = null;
				return true;
			}
			// The buffer offset is moved back before checksumMatches tests it, and the buffer is
			// written out only when the checksum matches.
			if (ElementType.ChecksummedReport == packetSender.currentType) {
				buffer.offset -= 1942048020;
				if (buffer.checksumMatches((byte) 15)) {
					WebcamScriptOps.writeBufferToStream(buffer, -1980757211 * buffer.offset - 28,
							-2090625966);
				}
				packetSender.currentType = null;
				return true;
			}
			if (ElementType.ZoneSoundArea == packetSender.currentType) {
				PaletteSprite.handleObjectPacket(InteractionMode.SOUND_AREA, 347298235);
				packetSender.currentType = null;
				return true;
			}
			// packed holds the plane from bit 28 up, x in bits 14..27 and y in bits 0..13. The
			// coordinates and both radii are shifted left by 9 into local units, so radius 3 gives
			// 1536.
			if (packetSender.currentType == ElementType.Code122) {
				int soundId = buffer.readIntMixed2(-751717015);
				int minRadius = buffer.readUnsignedByte(-1232533733);
				int loops = buffer.readUnsignedByte(-1343197617);
				int packed = buffer.readInt((byte) -32);
				int maxRadius = buffer.readUnsignedByte(-873584251);
				EntryCache.sharedBuffer.selectTarget(soundId, loops, true, packed >> 28,
						(packed >> 14 & 16383) << 9,
						(packed & 16383) << 9, minRadius << 9, maxRadius << 9,
						-842827600);
				packetSender.currentType = null;
				return true;
			}
			// Clears every stored variable value and advances client.varResetCount.
			if (ElementType.ResetVars == packetSender.currentType) {
				MapScene.sharedBuffer.valueStore.clearAll((byte) -119);
				client.varResetCount += 478933440;
				packetSender.currentType = null;
				return true;
			}
			// Sets the zone plane and origin once, then runs sub-packets until the payload is
			// consumed. Each sub-packet is prefixed by a type byte that indexes getDefaultTypes.
			// The loop ends only when handleObjectPacket has moved the offset to pendingLength.
			if (packetSender.currentType == ElementType.ZoneBatch) {
				SpriteLoader2.zonePlane = buffer.readByteNegated128(-70398576) * 1926712989;
				BoundsTable.zoneOriginY = (buffer.readByte(-1541087180) << 3) * 307264053;
				client.zoneOriginX = (buffer.readByte(-2132285453) << 3) * -766179069;
				while (buffer.offset * -1980757211 < packetSender.pendingLength * -910967009) {
					PaletteSprite.handleObjectPacket(
							ModeOption.getDefaultTypes((byte) 42)[buffer.readUnsignedByte(-1114350830)],
							347298235);
				}

				packetSender.currentType = null;
				return true;
			}
			// Sets the root interface. The keys arrive as key4, key3, the interface, key1 and
			// key2, then one byte that is read and dropped. After the group and layout load, all
			// 110 dirtyRegions flags are set.
			if (ElementType.Code18 == packetSender.currentType) {
				int key4 = buffer.readIntMixed2(-1030329475);
				int key3 = buffer.readIntBE(-459026433);
				int interfaceId = buffer.readSmartShortOffset4(-1637105016);
				int key1 = buffer.readIntMixed2(-1322249718);
				int key2 = buffer.readIntMixed((byte) -69);
				buffer.readByteAddUnsigned2(6401447);
				MultiSlotEffect.markReady((byte) 1);
				int[] keys = new int[] { key1, key2, key3, key4 };
				client.rootInterfaceId = -2142284063 * interfaceId;
				ObjectDefinition.loadGroup(interfaceId, keys);
				InterfaceUtil.updateClientLayout(false, -1785220545);
				Pool.loadSprite(client.rootInterfaceId * -1899467487, keys,
						192998938);
				for (int index = 0; index < 110; ++index) {
					client.dirtyRegions[index] = true;
				}

				packetSender.currentType = null;
				return true;
			}
			if (packetSender.currentType == ElementType.ZoneObjReveal) {
				PaletteSprite.handleObjectPacket(TileShape.SEVENTH, 347298235);
				packetSender.currentType = null;
				return true;
			}
			// The wire order is third, second, first, while applyEffect takes them as first,
			// second, third.
			if (ElementType.ToolkitEffect == packetSender.currentType) {
				int third = buffer.readUnsignedShort((byte) -24);
				int second = buffer.readIntMixed2(-1237548804);
				int first = buffer.readShortBE2(2041064775);
				ScriptOps3.cachedHandler.applyEffect(first, second,
						third, (byte) 115);
				packetSender.currentType = null;
				return true;
			}
			// For ignorable scopes, restricted and unverified accounts, or flagged ones, drop the
			// message before the friend-list check. The text is escaped for angle markup. Type 7
			// is used for privileged scopes and 3 otherwise, with phrase id -1.
			if (ElementType.PrivateMessage == packetSender.currentType) {
				boolean hasName = buffer.readUnsignedByte(-1031702479) == 1;
				String sender = buffer.readString((byte) 32);
				String senderName = sender;
				if (hasName) {
					senderName = buffer.readString((byte) 87);
				}
				long high = buffer.readUnsignedShort((byte) -46);
				long low = buffer.readMedium(590674799);
				Scope scope = (Scope) IndexedLookup.findByIndex(Scope.values(1591984062),
						buffer.readUnsignedByte(-1895522142), -535407667);
				long messageKey = (high << 32) + low;
				boolean blocked = false;
				for (int index = 0; index < 100; ++index) {
					if (client.recentMessageIds[index] == messageKey) {
						blocked = true;
						break;
					}
				}
				if (!blocked && scope.ignorable) {
					if (client.isRestricted && !client.isVerified || client.isFlagged) {
						blocked = true;
					} else if (FriendListChecks.isInFriendList(senderName, 1366105829)) {
						blocked = true;
					}
				}
				if (!blocked) {
					client.recentMessageIds[-816010667 * client.recentMessageIndex] = messageKey;
					client.recentMessageIndex = (1 + client.recentMessageIndex * -816010667) % 100
							* 1018888957;
					String message = SortOrder.escapeAngleMarkup(SmoothedClock.readStringValue(buffer, (byte) 90), (byte) -82);
					int type = scope.privileged ? 7 : 3;
					if (1375479505 * scope.iconId != -1) {
						CacheRegistry.cacheEntryRaw(type, 0,
								ModelDefinition.imageTag(1375479505 * scope.iconId, 1468234181) + sender,
								ModelDefinition.imageTag(1375479505 * scope.iconId, 552678119) + senderName,
								sender, message, null, -1, scope);
					} else {
						CacheRegistry.cacheEntryRaw(type, 0, sender,
								senderName, sender, message, null, -1,
								scope);
					}
				}
				packetSender.currentType = null;
				return true;
			}
			// Restarts the login handler and returns false without reading a payload.
			if (packetSender.currentType == ElementType.RestartLogin) {
				LoginHandler.instance.restart((byte) 61);
				packetSender.currentType = null;
				return false;
			}
			// Opens the URL read from the buffer with both flags false.
			if (ElementType.OpenUrl == packetSender.currentType) {
				PacketDispatcher.openUrl(buffer.readString((byte) 117), false, false, (byte) -1);
				packetSender.currentType = null;
				return true;
			}
			// Uses the same blocking rules as QuickChatWithSource, without a source string, and
			// type 18.
			if (ElementType.PrivateQuickChat == packetSender.currentType) {
				boolean hasName = buffer.readUnsignedByte(-1740241485) == 1;
				String sender = buffer.readString((byte) 113);
				String senderName = sender;
				if (hasName) {
					senderName = buffer.readString((byte) 51);
				}
				long high = buffer.readUnsignedShort((byte) -77);
				long low = buffer.readMedium(294352353);
				Scope scope = (Scope) IndexedLookup.findByIndex(Scope.values(1800726137),
						buffer.readUnsignedByte(-2115006166), -2003049712);
				int phraseId = buffer.readUnsignedShort((byte) -113);
				long messageKey = low + (high << 32);
				boolean blocked = false;
				for (int index = 0; index < 100; ++index) {
					if (messageKey == client.recentMessageIds[index]) {
						blocked = true;
						break;
					}
				}
				if (!blocked && scope.ignorable
						&& FriendListChecks.isInFriendList(senderName, -1431128702)) {
					blocked = true;
				}
				if (!blocked) {
					client.recentMessageIds[-816010667 * client.recentMessageIndex] = messageKey;
					client.recentMessageIndex = (1 + -816010667 * client.recentMessageIndex) % 100
							* 1018888957;
					String message = DefinitionLoader.phrases.loadDefinition(phraseId,
							-817468128).formatAll(buffer, 1779863054);
					if (-1 != 1375479505 * scope.iconId) {
						CacheRegistry.cacheEntryRaw(18, 0,
								ModelDefinition.imageTag(1375479505 * scope.iconId, 856870042) + sender,
								ModelDefinition.imageTag(1375479505 * scope.iconId, 834789138) + senderName,
								sender, message, null, phraseId,
								scope);
					} else {
						CacheRegistry.cacheEntryRaw(18, 0, sender,
								senderName, sender, message, null, phraseId,
								scope);
					}
				}
				packetSender.currentType = null;
				return true;
			}
			// playEffect runs only when a root interface is set (not -1). Code49 calls it with 1
			// instead of 0.
			if (packetSender.currentType == ElementType.RefreshTopLevel) {
				if (-1899467487 * client.rootInterfaceId != -1)
					ModelCache5.playEffect(client.rootInterfaceId * -1899467487, 0,
							(byte) -112);
				packetSender.currentType = null;
				return true;
			}
			if (packetSender.currentType == ElementType.ZoneLocCustomise) {
				PaletteSprite.handleObjectPacket(TileShape.UPPER, 347298235);
				packetSender.currentType = null;
				return true;
			}
			// In full screen, the client state is reset first. The whole payload is the URL bytes,
			// decoded with CharTable2 rather than readString.
			if (packetSender.currentType == ElementType.OpenBrowser) {
				if (GameApplet.fullScreenSupported && null != client.fullscreenFrame)
					NodeIterator.resetClientState(ConfigRegistry.current.prayerSettings.getState((byte) 0), -1,
							-1, false, -1473412435);
				byte[] bytes = new byte[-910967009 * packetSender.pendingLength];
				buffer.readBytesOffset(bytes, 0, packetSender.pendingLength * -910967009,
						1206144522);
				PacketDispatcher.openUrl(
						CharTable2.decodeBytesToString(bytes, 0, packetSender.pendingLength * -910967009,
								(byte) 0), true, client.openInBrowser, (byte) -1);
				packetSender.currentType = null;
				return true;
			}
			// Resets game state through TileShape and returns false.
			if (packetSender.currentType == ElementType.ForceLogout) {
				TileShape.resetGameState(1005699668);
				packetSender.currentType = null;
				return false;
			}
			// Replaces ClanVars.current with an empty StateBox and drops its stored entries;
			// Code24 creates one only when none exists.
			if (ElementType.CreateClanVars == packetSender.currentType) {
				ClanVars.current = new StateBox(resourceStore);
				packetSender.currentType = null;
				return true;
			}
			// Like Code55, it runs updateLayoutOffsets after storing the host and world, but for
			// the fallback socket and without connecting.
			if (packetSender.currentType == ElementType.SetFallbackServer) {
				String host = buffer.readString((byte) 100);
				int worldId = buffer.readUnsignedShort((byte) -99);
				SessionState2.fallbackSocket.host = host;
				SessionState2.fallbackSocket.worldId = worldId * 1186417605;
				updateLayoutOffsets(2140248134);
				packetSender.currentType = null;
				return true;
			}
			// Reads a component id and text, then passes them to createNamedPacket after
			// markReady.
			if (ElementType.SetComponentTooltip == packetSender.currentType) {
				int componentId = buffer.readIntMixed2(-1801243203);
				String text = buffer.readString((byte) 57);
				MultiSlotEffect.markReady((byte) 1);
				WebcamScriptOps.createNamedPacket(componentId, text, -1619729991);
				packetSender.currentType = null;
				return true;
			}
			// The two 16-bit halves are joined as high<<16 | low; for example, high 2 and low 5
			// give 131077.
			if (ElementType.SetComponentPlayerModel == packetSender.currentType) {
				int high = buffer.readUnsignedShort((byte) -42);
				int componentId = buffer.readIntBE(-459026433);
				int low = buffer.readShortBE2(2143503881);
				int extra = buffer.readUnsignedShort((byte) -18);
				MultiSlotEffect.markReady((byte) 1);
				TriModeState.setSpriteFields(componentId, 7, high << 16 | low, extra, 1168091824);
				packetSender.currentType = null;
				return true;
			}
			// A track id of 65535 becomes -1 before spawnDefault receives it with the volume byte.
			if (packetSender.currentType == ElementType.SetTrackVolume) {
				int trackId = buffer.readUnsignedShort((byte) -45);
				if (65535 == trackId) {
					trackId = -1;
				}
				int volume = buffer.readUnsignedByte(-1161611653);
				EntryCache.sharedBuffer.spawnDefault(trackId, volume, (byte) 92);
				packetSender.currentType = null;
				return true;
			}
			// Reads eight fields in mixed order and opens a PlayerSubInterface built from
			// interface, type and player index, with the keys reordered to key1..key4.
			if (ElementType.OpenPlayerSubInterface == packetSender.currentType) {
				int key2 = buffer.readIntMixed2(-343325600);
				int playerIndex = buffer.readShortBE2(2115770613);
				int interfaceId = buffer.readShortBE2(1854808691);
				int type = buffer.readByteSubtract128c(-16777216);
				int key3 = buffer.readIntMixed2(-427752261);
				int key4 = buffer.readIntBE(-459026433);
				int parentId = buffer.readIntMixed((byte) 85);
				int key1 = buffer.readIntMixed2(-1904974080);
				MultiSlotEffect.markReady((byte) 1);
				ComponentEvents.open(parentId, new PlayerSubInterface(interfaceId, type, playerIndex),
						new int[] { key1, key2, key3, key4 },
						false, (byte) -72);
				packetSender.currentType = null;
				return true;
			}
			// Resets menu state after markReady; no payload is read.
			if (packetSender.currentType == ElementType.ResetMenu) {
				MultiSlotEffect.markReady((byte) 1);
				MenuState.reset(-913060677);
				packetSender.currentType = null;
				return true;
			}
			// Starts a HostNameLookup on a new thread at priority 1, Java's lowest thread
			// priority, and does not wait for it to finish.
			if (ElementType.StartBackgroundTask == packetSender.currentType) {
				int taskValue = buffer.readInt((byte) -7);
				LoginSession.hostLookup = new HostNameLookup(taskValue);
				Thread thread = new Thread(LoginSession.hostLookup);
				thread.setPriority(1);
				thread.start();
				packetSender.currentType = null;
				return true;
			}
			// Sets field type 2 with the NPC id and -1.
			if (packetSender.currentType == ElementType.SetComponentNpcHead) {
				int npcId = buffer.readIntMixed((byte) 52);
				int componentId = buffer.readIntBE(-459026433);
				MultiSlotEffect.markReady((byte) 1);
				TriModeState.setSpriteFields(componentId, 2, npcId, -1, 1168091824);
				packetSender.currentType = null;
				return true;
			}
			// Passes the payload length to verifyPacketEnd.
			if (packetSender.currentType == ElementType.PlayerInfo) {
				NpcSyncUtil.verifyPacketEnd(buffer, -910967009 * packetSender.pendingLength);
				packetSender.currentType = null;
				return true;
			}
			// Same pattern as Code14: the value is stored and statusChanged is queued only when it
			// differs from the stored one.
			if (ElementType.SetAccountStatus == packetSender.currentType) {
				int status = buffer.readIntMixed2(-2103018199);
				if (status != -1094872399 * LoginSession.recoverySetDate) {
					LoginSession.recoverySetDate = status * 513242705;
					ActionHandler.queueAction(AccountEvent.statusChanged, -1, -1, 2042299243);
				}

				packetSender.currentType = null;
				return true;
			}
			// y is read before x, and setupSlot receives them as x then y.
			if (ElementType.SetComponentPosition == packetSender.currentType) {
				int y = buffer.readShortSignedLE(-1059804875);
				int x = buffer.readShortAddSigned(-1128870917);
				int componentId = buffer.readIntBE(-459026433);
				MultiSlotEffect.markReady((byte) 1);
				ComponentWidget.setupSlot(componentId, x, y, (byte) 1);
				packetSender.currentType = null;
				return true;
			}
			// The signed byte read first is passed as the component argument to createPooledEntry.
			if (ElementType.UpdateComponentByte == packetSender.currentType) {
				byte componentValue = buffer.writeNegatedByteAlt(2034390236);
				int value = buffer.readUnsignedShort((byte) -95);
				MultiSlotEffect.markReady((byte) 1);
				ObjectDef.createPooledEntry(value, componentValue, 2091949491);
				packetSender.currentType = null;
				return true;
			}
			if (ElementType.ZoneProjectileTargeted == packetSender.currentType) {
				PaletteSprite.handleObjectPacket(TileShape.FULL, 347298235);
				packetSender.currentType = null;
				return true;
			}
			if (ElementType.ZoneTextAnim == packetSender.currentType) {
				PaletteSprite.handleObjectPacket(TileShape.BOTTOM, 347298235);
				packetSender.currentType = null;
				return true;
			}
			// Uses the same fallbackSprite gate and recent-key check as Code29. Ignorable scopes
			// also apply the restricted or flagged rule before the friend-list check. The text is
			// plain and escaped, with type 22 for guest and 24 otherwise.
			if (ElementType.ChannelMessage == packetSender.currentType) {
				String sender = buffer.readString((byte) 41);
				long high = buffer.readUnsignedShort((byte) -77);
				long low = buffer.readMedium(1518544591);
				Scope scope = (Scope) IndexedLookup.findByIndex(Scope.values(1209070765),
						buffer.readUnsignedByte(-1502646517), -1137486585);
				boolean guest = buffer.readUnsignedByte(-1995676410) == 1;
				long messageKey = low + (high << 32);
				boolean blocked = false;
				if (null != TransformedEntity.fallbackSprite) {
					for (int index = 0; index < 100; ++index) {
						if (client.recentMessageIds[index] == messageKey) {
							blocked = true;
							break;
						}
					}
					if (!blocked && scope.ignorable) {
						if (client.isRestricted && !client.isVerified || client.isFlagged) {
							blocked = true;
						} else if (FriendListChecks.isInFriendList(sender, -1055916613)) {
							blocked = true;
						}
					}
				} else {
					blocked = true;
				}
				if (!blocked) {
					client.recentMessageIds[client.recentMessageIndex * -816010667] = messageKey;
					client.recentMessageIndex = (1 + client.recentMessageIndex * -816010667)
							% 100 * 1018888957;
					String message = SortOrder.escapeAngleMarkup(
							SmoothedClock.readStringValue(buffer, (byte) 33), (byte) 6);
					int type = guest ? 22 : 24;
					if (-1 != scope.iconId * 1375479505) {
						CacheRegistry.cacheEntryRaw(type, 0,
								ModelDefinition.imageTag(scope.iconId * 1375479505, 983585264) + sender,
								ModelDefinition.imageTag(1375479505 * scope.iconId, 706089027) + sender,
								sender, message,
								TransformedEntity.fallbackSprite.getName((byte) 15),
								-1, scope);
					} else {
						CacheRegistry.cacheEntryRaw(type, 0, sender,
								sender, sender, message,
								TransformedEntity.fallbackSprite.getName((byte) 15),
								-1, scope);
					}
				}
				packetSender.currentType = null;
				return true;
			}
			// Stores a single byte as client.currentTargetId.
			if (packetSender.currentType == ElementType.SetStatusByte) {
				client.currentTargetId = buffer.readByteAddUnsigned2(2043989103) * 1802910589;
				packetSender.currentType = null;
				return true;
			}
			// This message has no sender or scope. The key is checked only against the recent ids,
			// gated on the guest or non-guest settings table, and added with empty names as type
			// 43 or 46.
			if (packetSender.currentType == ElementType.ClanSystemMessage) {
				boolean guest = buffer.readUnsignedByte(-691944769) == 1;
				long high = buffer.readUnsignedShort((byte) -88);
				long messageKey = buffer.readMedium(-1671700888) + (high << 32);
				boolean blocked = false;
				RecordTable settings = guest ? ObjectPanel.sharedRenderState : ModeOption.cacheHandle;
				if (null != settings) {
					for (int index = 0; index < 100; ++index) {
						if (messageKey == client.recentMessageIds[index]) {
							blocked = true;
							break;
						}
					}
				} else {
					blocked = true;
				}
				if (!blocked) {
					client.recentMessageIds[-816010667 * client.recentMessageIndex] = messageKey;
					client.recentMessageIndex = (client.recentMessageIndex * -816010667 + 1) % 100
							* 1018888957;
					CacheRegistry.cacheEntryRaw(guest ? 43 : 46, 0, "", "", "",
							SmoothedClock.readStringValue(buffer, (byte) 82), settings.label, -1, null);
				}
				packetSender.currentType = null;
				return true;
			}
			// The first byte is a fallback flag, and the remaining pendingLength-1 bytes form a
			// nested buffer holding the URL and, with the flag, a fallback URL; an empty fallback
			// reuses the URL. The fallback is opened when the client lacks browser control, the OS
			// name starts with mac, or openInFrame returns false.
			if (ElementType.OpenBrowserChecked == packetSender.currentType) {
				if (GameApplet.fullScreenSupported && null != client.fullscreenFrame)
					NodeIterator.resetClientState(ConfigRegistry.current.prayerSettings.getState((byte) 0), -1,
							-1, false, 1691900977);
				byte[] bytes = new byte[packetSender.pendingLength * -910967009 - 1];
				boolean hasFallback = buffer.readUnsignedByte(-1340398060) == 1;
				buffer.readBytesOffset(bytes, 0, -910967009 * packetSender.pendingLength - 1, 702445581);
				PacketBuffer payload = new PacketBuffer(bytes);
				String url = payload.readString((byte) 67);
				if (hasFallback) {
					String fallbackUrl = payload.readString((byte) 33);
					if (fallbackUrl.length() == 0) {
						fallbackUrl = url;
					}
					if (!client.hasBrowserControl || GameApplet.osNameLower.startsWith("mac")
							|| !BrowserLauncher.openInFrame(url, 1, QuickChatData.launcher.getSignlink((byte) 8), (byte) 6)) {
						PacketDispatcher.openUrl(fallbackUrl, true, client.openInBrowser, (byte) -1);
					}
				} else
					PacketDispatcher.openUrl(url, true, client.openInBrowser, (byte) -1);
				packetSender.currentType = null;
				return true;
			}
			// Decodes an EventChain delta and runs it against the guest or non-guest clan channel,
			// whichever the flag selects.
			if (ElementType.ClanChannelDelta == packetSender.currentType) {
				client.clanChannelCycle = client.cycle * 1539063545;
				boolean guest = buffer.readUnsignedByte(-1754290110) == 1;
				EventChain delta = new EventChain(buffer);
				NameEntryList channel;
				if (guest) {
					channel = LocationEffect.cachedTable;
				} else {
					channel = client.clanChannel;
				}
				delta.runBlocksChecked(channel, 1669820221);
				packetSender.currentType = null;
				return true;
			}
			// Moves an open sub-interface from sourceId to targetId. Whatever sits at the target
			// is closed first, with the flag true when there is no source or the heights differ.
			// The source node is then relinked under targetId, both components get markSoundSlot,
			// the target's group is redrawn and the root effect replayed.
			if (packetSender.currentType == ElementType.Code49) {
				int targetId = buffer.readInt((byte) -76);
				int sourceId = buffer.readInt((byte) -25);
				MultiSlotEffect.markReady((byte) 1);
				SizedBox source = (SizedBox) client.openInterfaces.get(sourceId);
				SizedBox target = (SizedBox) client.openInterfaces.get(targetId);
				if (null != target) {
					LongHashTable.removeLinkedSubs(target,
							null == source || source.height * 1960427217 != 1960427217 * target.height,
							false, -1949566390);
				}

				if (source != null) {
					source.unlink((short) -5943);
					client.openInterfaces.put(source, targetId);
				}
				ObjectDefinition sourceComponent = ComponentLoader.findBlock(sourceId,
						(short) -888);
				if (sourceComponent != null) {
					CachedArchive.markSoundSlot(sourceComponent, (short) 492);
				}
				ObjectDefinition targetComponent = ComponentLoader.findBlock(targetId,
						(short) -5090);
				if (targetComponent != null) {
					CachedArchive.markSoundSlot(targetComponent, (short) 492);
					InterfaceUtil.redrawWidget(
							PendingMessage.sceneItems[-612115075 * targetComponent.id >>> 16].components,
							targetComponent, true, 486494781);
				}
				if (-1899467487 * client.rootInterfaceId != -1) {
					ModelCache5.playEffect(-1899467487 * client.rootInterfaceId, 1,
							(byte) -45);
				}

				packetSender.currentType = null;
				return true;
			}
			// Answers with a pingReply packet: it writes a short derived from
			// GameApplet.cyclesPerSecond, then echoes first and second in that order, and queues
			// the packet on the same sender.
			if (ElementType.Code96 == packetSender.currentType) {
				int first = buffer.readInt((byte) -45);
				int second = buffer.readInt((byte) -18);
				SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(ClientPacketType.pingReply, packetSender.outKeys, 852043838);
				packet.buffer.writeShortOffset(2094833465 * GameApplet.cyclesPerSecond,
						(byte) 1);
				packet.buffer.writeIntLE(first, -827308840);
				packet.buffer.writeIntBE(second, (byte) -51);
				packetSender.queuePacket(packet, (byte) 87);
				packetSender.currentType = null;
				return true;
			}
			// Text version of Code97. It applies the same settings-table gate plus the restricted
			// or flagged rule for ignorable scopes, escapes the text, and uses type 41 for guest
			// and 44 otherwise.
			if (packetSender.currentType == ElementType.Code80) {
				boolean guest = buffer.readUnsignedByte(-628329061) == 1;
				String sender = buffer.readString((byte) 23);
				long high = buffer.readUnsignedShort((byte) -32);
				long low = buffer.readMedium(-953440440);
				Scope scope = (Scope) IndexedLookup.findByIndex(Scope.values(799550356),
						buffer.readUnsignedByte(-1366743831), 1374676753);
				long messageKey = low + (high << 32);
				boolean blocked = false;
				Object placeholder = null;
				RecordTable settings = guest ? ObjectPanel.sharedRenderState : ModeOption.cacheHandle;
				if (null != settings) {
					for (int index = 0; index < 100; ++index) {
						if (client.recentMessageIds[index] == messageKey) {
							blocked = true;
							break;
						}
					}
					if (!blocked && scope.ignorable) {
						if (client.isRestricted && !client.isVerified || client.isFlagged) {
							blocked = true;
						} else if (FriendListChecks.isInFriendList(sender, 949712276)) {
							blocked = true;
						}
					}
				} else {
					blocked = true;
				}
				if (!blocked) {
					client.recentMessageIds[-816010667 * client.recentMessageIndex] = messageKey;
					client.recentMessageIndex = (-816010667 * client.recentMessageIndex + 1)
							% 100 * 1018888957;
					String message = SortOrder.escapeAngleMarkup(
							SmoothedClock.readStringValue(buffer, (byte) 58),
							(byte) 29);
					int type = guest ? 41 : 44;
					if (1375479505 * scope.iconId != -1) {
						CacheRegistry.cacheEntryRaw(type, 0,
								ModelDefinition.imageTag(scope.iconId * 1375479505, 1987232464) + sender,
								ModelDefinition.imageTag(1375479505 * scope.iconId, 1141622655) + sender,
								sender, message, settings.label, -1, scope);
					} else {
						CacheRegistry.cacheEntryRaw(type, 0, sender,
								sender, sender, message, settings.label,
								-1, scope);
					}
				}
				packetSender.currentType = null;
				return true;
			}
			// Consumes nothing and returns false.
			if (ElementType.HaltProcessing == packetSender.currentType) {
				packetSender.currentType = null;
				return false;
			}
			// Reads an int component and a short colour, then passes them to updateType6 after
			// markReady.
			if (ElementType.SetComponentColour == packetSender.currentType) {
				int componentId = buffer.readInt((byte) -72);
				int colour = buffer.readShortBEOffset(-226029962);
				MultiSlotEffect.markReady((byte) 1);
				PooledItem.updateType6(componentId, colour);
				packetSender.currentType = null;
				return true;
			}
			// Applies an incremental change to the sorted member list. A rank of -128 removes the
			// member matching both name and world. Any other rank updates an entry whose sortKey
			// equals the new one, or inserts a new member in order.
			if (packetSender.currentType == ElementType.ClanChannelMemberUpdate) {
				String displayName = buffer.readString((byte) 48);
				String name;
				if (buffer.readUnsignedByte(-1078410907) == 1) {
					name = buffer.readString((byte) 44);
				} else {
					name = displayName;
				}
				int world = buffer.readUnsignedShort((byte) -74);
				byte rank = buffer.readByteSigned(-1257362481);
				boolean removed = false;
				if (-128 == rank) {
					removed = true;
				}
				if (!removed) {
					String worldName = buffer.readString((byte) 42);
					ChannelMember member = new ChannelMember();
					member.displayName = displayName;
					member.name = name;
					member.sortKey = ItemComposition.sanitizeName(member.name, StateInit.codecTable, 294565805);
					member.world = 508376775 * world;
					member.rank = rank;
					member.worldName = worldName;
					int position;
					// Scans from the end. An equal key updates that entry in place and returns,
					// while a smaller key stops the scan with position on it, so the new member
					// goes at position+1; if every key is larger, position ends at -1. For keys a,
					// c, e and a new d, the scan stops at c (index 1) and d goes to index 2.
					for (position = DisplayMode.clanMemberCount * -1336745599 - 1; position >= 0; --position) {
						int comparison = ArchiveLoader3.cachedWidgets[position].sortKey
								.compareTo(member.sortKey);
						if (comparison == 0) {
							ArchiveLoader3.cachedWidgets[position].world = 508376775 * world;
							ArchiveLoader3.cachedWidgets[position].rank = rank;
							ArchiveLoader3.cachedWidgets[position].worldName = worldName;
							if (name.equals(ScriptOps4.sceneCache.name)) {
								AnimState.localRank = rank;
							}
							client.clanUpdateCycle = client.cycle * -925163725;
							packetSender.currentType = null;
							return true;
						}
						if (comparison < 0) {
							break;
						}
					}
					// A full array ignores the new member and returns.
					if (-1336745599 * DisplayMode.clanMemberCount >= ArchiveLoader3.cachedWidgets.length) {
						packetSender.currentType = null;
						return true;
					}
					// Entries after position shift up one place, working from the end backwards so
					// none is overwritten before it is copied.
					for (int index = -1336745599 * DisplayMode.clanMemberCount - 1; index > position; --index)
						ArchiveLoader3.cachedWidgets[index + 1] = ArchiveLoader3.cachedWidgets[index];
					// With no members, a fresh 100-slot array replaces cachedWidgets before the
					// insert.
					if (DisplayMode.clanMemberCount * -1336745599 == 0)
						ArchiveLoader3.cachedWidgets = new ChannelMember[100];
					ArchiveLoader3.cachedWidgets[position + 1] = member;
					DisplayMode.clanMemberCount += 820993665;
					if (name.equals(ScriptOps4.sceneCache.name)) {
						AnimState.localRank = rank;
					}
				} else {
					if (0 == -1336745599 * DisplayMode.clanMemberCount) {
						packetSender.currentType = null;
						return true;
					}
					// Removal searches by name and world. On a match the later entries shift down,
					// the count drops and the freed last slot is nulled; with no match the list is
					// unchanged.
					int position = 0;
					for (; position < DisplayMode.clanMemberCount * -1336745599; ++position) {
						if (ArchiveLoader3.cachedWidgets[position].name.equals(name)
								&& ArchiveLoader3.cachedWidgets[position].world * -102716681 == world)
							break;
					}
					if (position < -1336745599 * DisplayMode.clanMemberCount) {
						for (; position < -1336745599 * DisplayMode.clanMemberCount - 1; ++position) {
							ArchiveLoader3.cachedWidgets[position] = ArchiveLoader3.cachedWidgets[position + 1];
						}

						DisplayMode.clanMemberCount -= 820993665;
						ArchiveLoader3.cachedWidgets[DisplayMode.clanMemberCount * -1336745599] = null;
					}
				}
				client.clanUpdateCycle = -925163725 * client.cycle;
				packetSender.currentType = null;
				return true;
			}
			// Creates the NPC's overlay from its definition on first use, then writes the model
			// and colour into the given slot. The bytes are consumed even when the NPC is absent.
			if (packetSender.currentType == ElementType.SetNpcRecolour) {
				int colour = buffer.readShortSignedLE(2120715877);
				int slot = buffer.readByteSubtract128c(-16777216);
				int model = buffer.readIntMixed2(65961463);
				int npcIndex = buffer.readShortBEOffset(-343801056);
				Wrapper node = (Wrapper) client.npcTable.get(npcIndex);
				if (node != null) {
					NpcActor npc = (NpcActor) node.value;
					if (npc.overlay == null) {
						npc.overlay = new PairArrays(npc.definition);
					}
					npc.overlay.keys[slot] = model;
					npc.overlay.values[slot] = (short) colour;
				}
				packetSender.currentType = null;
				return true;
			}
			// Same blocking rules as PrivateMessage, plus a source string, with type 9 and no
			// phrase id.
			if (ElementType.PrivateMessageWithSource == packetSender.currentType) {
				boolean hasName = buffer.readUnsignedByte(-1394325708) == 1;
				String sender = buffer.readString((byte) 120);
				String senderName = sender;
				if (hasName) {
					senderName = buffer.readString((byte) 124);
				}
				String source = buffer.readString((byte) 54);
				long high = buffer.readUnsignedShort((byte) -88);
				long low = buffer.readMedium(-2133550144);
				Scope scope = (Scope) IndexedLookup.findByIndex(Scope.values(886738074),
						buffer.readUnsignedByte(-699309006), -852155196);
				long messageKey = low + (high << 32);
				boolean blocked = false;
				for (int index = 0; index < 100; ++index) {
					if (messageKey == client.recentMessageIds[index]) {
						blocked = true;
						break;
					}
				}
				if (!blocked && scope.ignorable) {
					if (client.isRestricted && !client.isVerified || client.isFlagged) {
						blocked = true;
					} else if (FriendListChecks.isInFriendList(senderName, -1137596312)) {
						blocked = true;
					}
				}
				if (!blocked) {
					client.recentMessageIds[-816010667 * client.recentMessageIndex] = messageKey;
					client.recentMessageIndex = (1 + client.recentMessageIndex * -816010667)
							% 100 * 1018888957;
					String message = SortOrder.escapeAngleMarkup(SmoothedClock.readStringValue(
							buffer, (byte) 95), (byte) -53);
					if (-1 != 1375479505 * scope.iconId) {
						CacheRegistry.cacheEntryRaw(9, 0,
								ModelDefinition.imageTag(1375479505 * scope.iconId, 1757482549) + sender,
								ModelDefinition.imageTag(1375479505 * scope.iconId, 1530480026) + senderName,
								sender, message, source, -1, scope);
					} else {
						CacheRegistry.cacheEntryRaw(9, 0, sender,
								senderName, sender, message, source, -1,
								scope);
					}
				}
				packetSender.currentType = null;
				return true;
			}
			// Records repeat until the payload is used up: a flags byte (bit 0 renamed, bit 1
			// temporary), then name, former name and note. Matching works as for friends, but a
			// renamed match keeps its note. New entries are appended while under 400, and
			// temporary is set only on new entries.
			if (packetSender.currentType == ElementType.IgnoreListUpdate) {
				while (buffer.offset * -1980757211 < -910967009 * packetSender.pendingLength) {
					int flags = buffer.readUnsignedByte(-1804791246);
					boolean renamed = (flags & 1) == 1;
					String name = buffer.readString((byte) 110);
					String formerName = buffer.readString((byte) 57);
					String note = buffer.readString((byte) 79);
					for (int index = 0; index < 1927772793 * client.ignoreCount; ++index) {
						IgnoreEntry entry = client.ignores[index];
						if (renamed) {
							if (formerName.equals(entry.name)) {
								entry.name = name;
								entry.formerName = formerName;
								name = null;
								break;
							}
						} else if (name.equals(entry.name)) {
							entry.name = name;
							entry.formerName = formerName;
							entry.note = note;
							name = null;
							break;
						}
					}

					if (null != name
							&& client.ignoreCount * 1927772793 < 400) {
						IgnoreEntry entry = new IgnoreEntry();
						client.ignores[client.ignoreCount * 1927772793] = entry;
						entry.name = name;
						entry.formerName = formerName;
						entry.note = note;
						entry.temporary = (flags & 2) == 2;
						client.ignoreCount -= 1077817399;
					}
				}

				client.friendListCycle = 1093416437 * client.cycle;
				packetSender.currentType = null;
				return true;
			}
			// The first byte is a flag, and the remaining pendingLength-1 bytes are copied out and
			// passed with it to DataHandler.handle.
			if (packetSender.currentType == ElementType.RawData) {
				boolean flag = buffer.readUnsignedByte(-958927837) == 1;
				byte[] bytes = new byte[-910967009 * packetSender.pendingLength - 1];
				buffer.readBytesInto(bytes, 0, packetSender.pendingLength * -910967009 - 1, -119564960);
				DataHandler.handle(flag, bytes, (short) 7611);
				packetSender.currentType = null;
				return true;
			}
			// Marks sprites under the MAIN volume key; no payload is read.
			if (ElementType.PlayVoiceOver == packetSender.currentType) {
				EntryCache.sharedBuffer.markSprites(VolumeSettings.MAIN.getKey(534154382), (short) -13610);
				packetSender.currentType = null;
				return true;
			}
			// Decodes a ComponentList with client.textureSource and applies it to the current
			// TransformedEntity.fallbackSprite.
			if (packetSender.currentType == ElementType.UpdateFriendsChat) {
				client.friendsChatCycle = client.cycle * 1399894353;
				new ComponentList(buffer, client.textureSource).applyTo(TransformedEntity.fallbackSprite,
						731624033);
				packetSender.currentType = null;
				return true;
			}
			if (packetSender.currentType == ElementType.ZoneLocPrefetch) {
				PaletteSprite.handleObjectPacket(TileShape.HALF, 347298235);
				packetSender.currentType = null;
				return true;
			}
			// A missing player ends the packet early with no further reads, and a player without a
			// name or look shows nothing. Bit 15 of effects marks quick chat and is masked off.
			// The high and low bytes go to setSpeechBubbleText, so 0x8203 gives quick chat with 2
			// and 3.
			if (packetSender.currentType == ElementType.PublicChat) {
				int playerIndex = buffer.readUnsignedShort((byte) -38);
				PlayerActor player;
				if (playerIndex == -1270412753 * client.localPlayerIndex) {
					player = ScriptOps4.sceneCache;
				} else {
					player = client.players[playerIndex];
				}

				if (player == null) {
					packetSender.currentType = null;
					return true;
				}
				int effects = buffer.readUnsignedShort((byte) -73);
				Scope scope = (Scope) IndexedLookup.findByIndex(Scope.values(1355057304),
						buffer.readUnsignedByte(-899177907), 1834683955);
				boolean quickChat = 0 != (effects & 0x8000);
				if (null != player.name && player.look != null) {
					boolean blocked = false;
					if (scope.ignorable) {
						// Quick chat is exempt from the restricted or flagged block, but not from
						// the friend-list check.
						if (!quickChat && (client.isRestricted && !client.isVerified || client.isFlagged)) {
							blocked = true;
						} else if (FriendListChecks.isInFriendList(player.name, 1210980438)) {
							blocked = true;
						}
					}
					if (!blocked) {
						int phraseId = -1;
						String message;
						if (quickChat) {
							effects &= 32767;
							SessionState quickMessage = SessionState.read(buffer);
							phraseId = 190548285 * quickMessage.id;
							message = quickMessage.definition.formatAll(buffer, 1779863054);
						} else {
							message = SortOrder.escapeAngleMarkup(SmoothedClock.readStringValue(buffer, (byte) 105), (byte) -21);
						}
						player.setSpeechBubbleText(message.trim(), effects >> 8, effects & 255, (byte) 2);
						int type;
						// Quick chat is always type 17; plain text is type 1 for privileged scopes
						// and 2 otherwise.
						if (scope.privileged) {
							type = quickChat ? 17 : 1;
						} else {
							type = quickChat ? 17 : 2;
						}

						if (1375479505 * scope.iconId != -1) {
							CacheRegistry.cacheEntryRaw(type, 0,
									ModelDefinition.imageTag(scope.iconId * 1375479505, 693214046)
											+ player.getDisplayName(true, 765686319),
									ModelDefinition.imageTag(scope.iconId * 1375479505, 617056180)
											+ player.getNameVariant(false, (byte) 90),
									player.name, message, null, phraseId, scope);
						} else {
							CacheRegistry.cacheEntryRaw(type, 0,
									player.getDisplayName(true, 776817927),
									player.getNameVariant(false, (byte) 105),
									player.name, message, null, phraseId,
									scope);
						}
					}
				}
				packetSender.currentType = null;
				return true;
			}
			// A byte of 1 sets ClientFlags.enabled, and any other value clears it.
			if (packetSender.currentType == ElementType.SetClientFlag) {
				boolean flag = buffer.readUnsignedByte(-1682441383) == 1;
				MultiSlotEffect.markReady((byte) 1);
				ClientFlags.enabled = flag;
				packetSender.currentType = null;
				return true;
			}
			// Same store as SetVarbit, but with a byte value read after the id; ConfigException is
			// swallowed the same way.
			if (packetSender.currentType == ElementType.SetVarbitSmall) {
				int varbitId = buffer.readSmartShortOffset4(1872337386);
				byte varbitValue = buffer.writeNegatedByteAlt(2121359870);
				try {
					MapScene.sharedBuffer.valueStore.decodeIntValue(MapScene.sharedBuffer.getLocation(varbitId, -2096788320), varbitValue, -1849827345);
				} catch (ConfigException ignored) {
				}
				packetSender.currentType = null;
				return true;
			}
			// Reads entries for one friends-chat member until the bytes consumed since startOffset
			// reach pendingLength. A reset flag or a missing store makes ensureCachedEntries build
			// a new one first. TransformedEntity.fallbackSprite must be set, since getChild is
			// called on it.
			if (ElementType.ChannelVarUpdate == packetSender.currentType) {
				client.channelVarCycle = 2017798193 * client.cycle;
				int startOffset = buffer.offset * -1980757211;
				int memberIndex = buffer.readUnsignedShort((byte) -121);
				boolean reset = buffer.readUnsignedByte(-753839720) == 1;
				ObjectDef member = TransformedEntity.fallbackSprite.getChild(memberIndex,
						-2109535186);
				StateBox vars = member.getCachedEntries((byte) 1);
				if (vars == null || reset) {
					member.ensureCachedEntries(client.textureSource, 1499086247);
					vars = member.getCachedEntries((byte) 1);
				}
				while (-910967009 * packetSender.pendingLength - (-1980757211 * buffer.offset - startOffset) > 0) {
					HashKey entry = client.textureSource.getLayerCopy(-40654783).readEntryChecked(buffer, 781477214);
					vars.putEntry(entry.tag * -377780785, entry.key, (byte) 94);
				}

				packetSender.currentType = null;
				return true;
			}
			// createSprite may return null; in that case position and delay are read but not
			// applied.
			if (packetSender.currentType == ElementType.PlaySoundPositioned) {
				int soundId = buffer.readUnsignedShort((byte) -126);
				if (65535 == soundId) {
					soundId = -1;
				}
				int loops = buffer.readUnsignedByte(-2009453462);
				int delay = buffer.readUnsignedShort((byte) -38);
				int volume = buffer.readUnsignedByte(-1837564550);
				int speed = buffer.readUnsignedShort((byte) -48);
				int position = buffer.readUnsignedShort((byte) -6);
				MovementController sound = EntryCache.sharedBuffer.createSprite(RenderMode.modeN,
						EntryCache.sharedBuffer, soundId, loops, volume,
						VolumeSettings.EFFECTS.getKey(-1941672748), ScriptOpcodes.lastInstance,
						0.0F, 0.0F, null, 0, speed, false,
						-175110432);
				if (null != sound) {
					EntryCache.sharedBuffer.addToGroupC(sound, position,
							delay, 926383918);
				}
				packetSender.currentType = null;
				return true;
			}
			// The length decides which fields exist. Above 2, a string is read; otherwise the
			// language's default text is used. Above 0, a cursor short is read; otherwise -1 is
			// used. A cursor of 65535 is then reset.
			if (packetSender.currentType == ElementType.SetStatusMessage) {
				ViewConfig.walkText = -910967009 * packetSender.pendingLength > 2 ? buffer
						.readString((byte) 115) : LanguageTable.textTable
						.getString(client.language, 721092277);
				client.walkCursor = (-910967009 * packetSender.pendingLength > 0 ? buffer
						.readUnsignedShort((byte) -77) : -1) * -1598579229;
				if (65535 == client.walkCursor * -734228533)
					client.walkCursor = 1598579229;
				packetSender.currentType = null;
				return true;
			}
			// Reached only when no branch matched. The report joins the ids of currentType,
			// lastType2 and lastType3 (-1 for null) with the length, and the client state is
			// reset; currentType is left set and the call returns true.
			ErrorReporter.report(
					(null != packetSender.currentType ? -1444626535 * packetSender.currentType.id
							: -1)
							+ ScriptUtil.separator
							+ (packetSender.lastType2 != null ? -1444626535 * packetSender.lastType2.id
									: -1)
							+ ScriptUtil.separator
							+ (packetSender.lastType3 != null ? packetSender.lastType3.id * -1444626535
									: -1) + " "
							+ -910967009 * packetSender.pendingLength,
					new RuntimeException(), 315329443);
			SessionControl.resetClientState(false, 2143613697);
			return true;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					new StringBuilder().append("id.js(").append(')')
							.toString());
		}
	}

	/**
	 * Pushes the entry's category onto the int stack, then three objects onto the object stack in
	 * this order: its name or empty, its display name, and its decoded text.
	 */
	static final void pushSceneStats(PackageEntry packageEntry,
			ClientScriptState script, int i) {
		try {
			script.intStack[(script.intStackSize += 201091009) * -40654783 - 1] = ActorCategoryInfo
					.categoryOf(packageEntry, (byte) 11);
			script.objectStack[(script.objectStackSize += 1516150619) * -1930397485 - 1] = LayoutDescriptor
					.getNameOrEmpty(packageEntry, 170289133);
			script.objectStack[(script.objectStackSize += 1516150619) * -1930397485 - 1] = Clip
					.getDisplayName(packageEntry, (byte) 61);
			script.objectStack[(script.objectStackSize += 1516150619) * -1930397485 - 1] = RenderFlags
					.decodeText(packageEntry, 829605320);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					new StringBuilder().append("id.m(").append(')')
							.toString());
		}
	}
}
