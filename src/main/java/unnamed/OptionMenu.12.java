package unnamed;

public class OptionMenu {
	public static boolean altLayout;
	static NodeList2 entries;
	static int menuIndex;
	static ObjectDefinition menuWidget;
	static int menuY;
	static int menuX;

	static void performObjectAction(PackageEntry event, int dx, int dy, boolean dz) {
		// Nothing is sent for a null entry or for the list's primary node.
		if (null == event || entries.primary == event) {
			return;
		}

		int ox = -658759455 * event.lineCount;
		int oz = event.columnCount * -609815401;
		int opcode = -159648571 * event.index;
		// param is the low 32 bits of the entry offset. hash keeps all 64 bits so that some
		// branches can send the upper half.
		int param = (int) (4300307488257781311L * event.offset);
		long hash = event.offset * 4300307488257781311L;
		// Strip the 2000 offset to get the base opcode.
		if (opcode >= 2000) {
			opcode -= 2000;
		}

		// Packets send ox and oz shifted by this packet's offsets, but resetCameraState receives
		// the unshifted values.
		SceneCoord menu = client.world.getActionPacket((byte) 37);

		// This is the only branch that returns early, so opcode 25 skips the pendingRefresh and
		// sharedSprite steps at the end.
		if (25 == opcode) {
			ObjectDefinition def = FileCache.getChildComponent(oz, ox, (byte) 2);
			if (null != def) {
				SpawnGroup.resetPendingAction(-671804230);
				RenderFlags flags = client.getComponentSettings(def);
				ProtocolType.loadWorld(def, flags.getIndex(233632811), flags.pairValue * 29565599, 1009740233);
				client.hoverText = RenderState.formatName(def, (byte) 8);
				// The fallback keeps hoverText from being null for later string use.
				if (null == client.hoverText) {
					client.hoverText = "Null";
				}

				// 16777215 is 0xFFFFFF, white.
				client.hoverColor = def.name + ColourCode.toColourTag(16777215, 1632206661);
			}

			return;
		}

		SceneBuilder buffer;
		if (opcode == 15) {
			PlayerActor target = client.players[param];
			if (null != target) {
				client.mouseX = dx * 2120098947;
				client.mouseY = dy * 1201029625;
				client.mouseMode = 2063974722;
				client.mouseCounter = 0;
				buffer = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind77, client.sender.buffer, 852043838);
				buffer.buffer.writeInt(398636665 * client.selectedItemId, -24172571);
				buffer.buffer.writeByte(UrlConnectCallable.isEnabled(-429925449) ? 1 : 0, (byte) 23);
				buffer.buffer.writeShort(param, 1223887156);
				buffer.buffer.writeVarInt(2046397249 * clock.ticks, (byte) -6);
				buffer.buffer.writeShort(905633763 * client.selectedSlot, -2106934058);
				client.sender.send(buffer, (byte) 41);
				ChunkIndex.resetCameraState(target.tileX[0], target.tileY[0], 90865702);
			}
		}

		if (opcode == 1008 || 1009 == opcode || 1010 == opcode || opcode == 1011 || opcode == 1012) {
			ScreenMode.sendWidgetEvent(opcode, param, ox, (byte) 0);
		}

		if (opcode == 17) {
			client.mouseX = dx * 2120098947;
			client.mouseY = dy * 1201029625;
			client.mouseMode = 2063974722;
			client.mouseCounter = 0;
			buffer = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind30, client.sender.buffer, 852043838);
			buffer.buffer.writeInt(ox + -494362861 * menu.x, -598463477);
			buffer.buffer.writeVarInt(2046397249 * clock.ticks, (byte) -105);
			buffer.buffer.writeInt(param, -974016000);
			buffer.buffer.writeShort(905633763 * client.selectedSlot, 994300211);
			buffer.buffer.writeInt(398636665 * client.selectedItemId, -864096132);
			buffer.buffer.writeShort(oz + 1139830351 * menu.z, -296885366);
			buffer.buffer.writeByteB(UrlConnectCallable.isEnabled(1152952751) ? 1 : 0, 2002188641);
			client.sender.send(buffer, (byte) 84);
			ChunkIndex.resetCameraState(ox, oz, -1162618736);
		}

		OpcodeKind op = null;
		if (opcode == 44) {
			op = OpcodeKind.Kind45;
		} else if (45 == opcode) {
			op = OpcodeKind.Kind71;
		} else if (opcode == 46) {
			op = OpcodeKind.Kind118;
		} else if (opcode == 47) {
			op = OpcodeKind.Kind102;
		} else if (opcode == 48) {
			op = OpcodeKind.Kind48;
		} else if (49 == opcode) {
			op = OpcodeKind.Kind114;
		} else if (50 == opcode) {
			op = OpcodeKind.Kind59;
		} else if (opcode == 51) {
			op = OpcodeKind.Kind53;
		} else if (52 == opcode) {
			op = OpcodeKind.Kind40;
		} else if (53 == opcode) {
			op = OpcodeKind.Kind54;
		}

		// param indexes client.players directly and must lie inside the array. A player slot with
		// no player sends nothing.
		if (op != null) {
			PlayerActor victim = client.players[param];
			if (null != victim) {
				client.mouseX = dx * 2120098947;
				client.mouseY = dy * 1201029625;
				client.mouseMode = 2063974722;
				client.mouseCounter = 0;
				buffer = StreamLoaderFactory.createStreamBuffer(op, client.sender.buffer, 852043838);
				buffer.buffer.writeByte(UrlConnectCallable.isEnabled(1269648386) ? 1 : 0, (byte) -8);
				buffer.buffer.writeInt(param, -1754812165);
				client.sender.send(buffer, (byte) 21);
				ChunkIndex.resetCameraState(victim.tileX[0], victim.tileY[0], -1708049615);
			}
		}

		if (23 == opcode) {
			// When targets are pending and the flag is set, only a marker is drawn and no packet
			// is sent. Opcode 60 behaves the same way.
			if (1925762073 * client.staffLevel > 0 && PlayerEntry.isFlagSet(-1328134248)) {
				MinimapRenderer.drawPendingMarker(((PlayerActor) ScriptOps4.sceneCache).plane, ox + menu.x * -494362861,
						oz + menu.z * 1139830351, 1166562193);
			} else {
				buffer = DisplayMode.buildLoginPacket(ox, oz, param, -2025464424);
				// With param 1 the packet gets extra trailing fields and the mouse click state is
				// left as it was.
				if (1 == param) {
					buffer.buffer.writeByte(-1, (byte) -95);
					buffer.buffer.writeByte(-1, (byte) -29);
					buffer.buffer.writeIntB((int) client.lastClickTime, 674789480);
					buffer.buffer.writeByte(57, (byte) 105);
					buffer.buffer.writeByte(client.minimapAngleOffset * -1789782205, (byte) 14);
					buffer.buffer.writeByte(client.minimapZoom * 833578005, (byte) 6);
					buffer.buffer.writeByte(89, (byte) 25);
					Vector3 eye = ScriptOps4.sceneCache.getCameraFocus().position;
					buffer.buffer.writeIntB((int) eye.x, -675735752);
					buffer.buffer.writeIntB((int) eye.z, 854039267);
					buffer.buffer.writeByte(63, (byte) -38);
				} else {
					client.mouseX = dx * 2120098947;
					client.mouseY = dy * 1201029625;
					client.mouseMode = 1031987361;
					client.mouseCounter = 0;
				}

				client.sender.send(buffer, (byte) 12);
				ChunkIndex.resetCameraState(ox, oz, -103150775);
			}
		}

		op = null;
		if (opcode == 9) {
			op = OpcodeKind.Kind82;
		} else if (opcode == 10) {
			op = OpcodeKind.Kind121;
		} else if (11 == opcode) {
			op = OpcodeKind.Kind119;
		} else if (12 == opcode) {
			op = OpcodeKind.Kind34;
		} else if (opcode == 13) {
			op = OpcodeKind.Kind83;
		} else if (opcode == 1003) {
			op = OpcodeKind.Kind0;
		}

		// The NPC is looked up by param. If there is no wrapper, nothing is sent and the camera is
		// not reset.
		if (null != op) {
			Wrapper wrapper = (Wrapper) client.npcWrappers.get(param);
			if (null != wrapper) {
				NpcActor target = (NpcActor) wrapper.value;
				client.mouseX = dx * 2120098947;
				client.mouseY = dy * 1201029625;
				client.mouseMode = 2063974722;
				client.mouseCounter = 0;
				buffer = StreamLoaderFactory.createStreamBuffer(op, client.sender.buffer, 852043838);
				buffer.buffer.writeIntC(param, -10481024);
				buffer.buffer.writeByteB(UrlConnectCallable.isEnabled(811061236) ? 1 : 0, 1449087162);
				client.sender.send(buffer, (byte) 49);
				ChunkIndex.resetCameraState(target.tileX[0], target.tileY[0], -1989870674);
			}
		}

		op = null;
		if (opcode == 18) {
			op = OpcodeKind.Kind7;
		} else if (19 == opcode) {
			op = OpcodeKind.TileOption2;
		} else if (20 == opcode) {
			op = OpcodeKind.Kind5;
		} else if (opcode == 21) {
			op = OpcodeKind.Kind4;
		} else if (22 == opcode) {
			op = OpcodeKind.Kind29;
		} else if (opcode == 1004) {
			op = OpcodeKind.Kind26;
		}

		if (op != null) {
			client.mouseX = dx * 2120098947;
			client.mouseY = dy * 1201029625;
			client.mouseMode = 2063974722;
			client.mouseCounter = 0;
			buffer = StreamLoaderFactory.createStreamBuffer(op, client.sender.buffer, 852043838);
			// Bit 1 carries dz and bit 0 carries isEnabled. For example, dz true and enabled gives
			// 3.
			buffer.buffer.writeFlags((dz ? 2 : 0) | (UrlConnectCallable.isEnabled(370992518) ? 1 : 0), 1428840790);
			buffer.buffer.writeIntB(oz + 1139830351 * menu.z, 1597688819);
			buffer.buffer.writeShort(param, 1235850560);
			buffer.buffer.writeIntB(menu.x * -494362861 + ox, 2112813802);
			client.sender.send(buffer, (byte) 56);
			ChunkIndex.resetCameraState(ox, oz, 138236935);
		}

		op = null;
		if (opcode == 3) {
			op = OpcodeKind.Kind56;
		} else if (4 == opcode) {
			op = OpcodeKind.Kind1;
		} else if (5 == opcode) {
			op = OpcodeKind.Kind3;
		} else if (opcode == 6) {
			op = OpcodeKind.Kind41;
		} else if (1001 == opcode) {
			op = OpcodeKind.Kind42;
		} else if (1002 == opcode) {
			op = OpcodeKind.Kind79;
		}

		if (null != op) {
			client.mouseX = dx * 2120098947;
			client.mouseY = dy * 1201029625;
			client.mouseMode = 2063974722;
			client.mouseCounter = 0;
			buffer = StreamLoaderFactory.createStreamBuffer(op, client.sender.buffer, 852043838);
			// Takes the upper 32 bits of the offset with the top bit cleared. This drops the
			// Long.MIN_VALUE flag that packTargetKey can set.
			buffer.buffer.writeVarInt((int) (hash >>> 32) & 2147483647, (byte) -1);
			buffer.buffer.writeShort(ox + menu.x * -494362861, 667541252);
			buffer.buffer.writeIntB(oz + 1139830351 * menu.z, 1578307456);
			buffer.buffer.writeFlags(UrlConnectCallable.isEnabled(981811288) ? 1 : 0, 803184214);
			client.sender.send(buffer, (byte) 12);
			ChunkIndex.resetCameraState(ox, oz, -373726831);
		}

		// A second opcode 30 while pendingWidget is still set is ignored.
		if (30 == opcode && null == client.pendingWidget) {
			PathRequest.requestPath(oz, ox, 732748091);
			client.pendingWidget = FileCache.getChildComponent(oz, ox, (byte) 2);
			if (client.pendingWidget != null) {
				EntryCache.markSoundSlot(client.pendingWidget, (short) 492);
			}
		}

		if (opcode == 60) {
			if (1925762073 * client.staffLevel > 0 && PlayerEntry.isFlagSet(-1280558414)) {
				MinimapRenderer.drawPendingMarker(((PlayerActor) ScriptOps4.sceneCache).plane, ox + menu.x * -494362861,
						menu.z * 1139830351 + oz, 1416384345);
			} else {
				client.mouseX = dx * 2120098947;
				client.mouseY = dy * 1201029625;
				client.mouseMode = 1031987361;
				client.mouseCounter = 0;
				buffer = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind110, client.sender.buffer, 852043838);
				buffer.buffer.writeIntB(oz + 1139830351 * menu.z, 1974205388);
				buffer.buffer.writeShort(ox + menu.x * -494362861, -219265926);
				client.sender.send(buffer, (byte) 27);
			}
		}

		if (16 == opcode) {
			client.mouseX = dx * 2120098947;
			client.mouseY = dy * 1201029625;
			client.mouseMode = 2063974722;
			client.mouseCounter = 0;
			buffer = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind77, client.sender.buffer, 852043838);
			buffer.buffer.writeInt(client.selectedItemId * 398636665, -408303003);
			buffer.buffer.writeByte(UrlConnectCallable.isEnabled(-820217745) ? 1 : 0, (byte) -65);
			buffer.buffer.writeShort(-1633046203 * ScriptOps4.sceneCache.planeDepth, -1267274591);
			buffer.buffer.writeVarInt(clock.ticks * 2046397249, (byte) -10);
			buffer.buffer.writeShort(905633763 * client.selectedSlot, 1996918795);
			client.sender.send(buffer, (byte) 30);
		}

		if (opcode == 58) {
			ObjectDefinition def = FileCache.getChildComponent(oz, ox, (byte) 2);
			if (def != null) {
				SpriteManager.sendSpriteInfo(def, -1158940573);
			}
		}

		if (opcode == 2) {
			client.mouseX = dx * 2120098947;
			client.mouseY = dy * 1201029625;
			client.mouseMode = 2063974722;
			client.mouseCounter = 0;
			buffer = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind20, client.sender.buffer, 852043838);
			buffer.buffer.writeVarInt(clock.ticks * 2046397249, (byte) -55);
			buffer.buffer.writeInt(ox + -494362861 * menu.x, -292489024);
			buffer.buffer.writeInt(398636665 * client.selectedItemId, -1390302534);
			buffer.buffer.writeByteC(UrlConnectCallable.isEnabled(1333649821) ? 1 : 0, (byte) 1);
			buffer.buffer.writeIntC(905633763 * client.selectedSlot, 81303881);
			buffer.buffer.writeIntE((int) (hash >>> 32) & 2147483647, 1086700838);
			buffer.buffer.writeIntB(menu.z * 1139830351 + oz, -294734203);
			client.sender.send(buffer, (byte) 47);
			ChunkIndex.resetCameraState(ox, oz, -1627144080);
		}

		if (opcode == 8) {
			Wrapper wrapper = (Wrapper) client.npcWrappers.get(param);
			if (null != wrapper) {
				NpcActor target = (NpcActor) wrapper.value;
				client.mouseX = dx * 2120098947;
				client.mouseY = dy * 1201029625;
				client.mouseMode = 2063974722;
				client.mouseCounter = 0;
				buffer = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind84, client.sender.buffer, 852043838);
				buffer.buffer.writeIntC(client.selectedItemId * 398636665, -824708020);
				buffer.buffer.writeInt(905633763 * client.selectedSlot, -1727172712);
				buffer.buffer.writeIntB(param, 1409180795);
				buffer.buffer.writeByte(UrlConnectCallable.isEnabled(105715127) ? 1 : 0, (byte) -8);
				buffer.buffer.writeIntD(clock.ticks * 2046397249, (byte) 1);
				client.sender.send(buffer, (byte) 21);
				ChunkIndex.resetCameraState(target.tileX[0], target.tileY[0], -1886709384);
			}
		}

		if (opcode == 57 || 1007 == opcode) {
			ArchiveLoader.handleWidgetClick(param, oz, ox, event.targetName, 1082693489);
		}

		if (59 == opcode) {
			client.mouseX = dx * 2120098947;
			client.mouseY = dy * 1201029625;
			client.mouseMode = 1031987361;
			client.mouseCounter = 0;
			buffer = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind66, client.sender.buffer, 852043838);
			buffer.buffer.writeShort(-494362861 * menu.x + ox, -387226867);
			buffer.buffer.writeIntC(398636665 * client.selectedItemId, -1581998887);
			buffer.buffer.writeIntB(menu.z * 1139830351 + oz, -289806759);
			buffer.buffer.writeInt(client.selectedSlot * 905633763, -1431806308);
			buffer.buffer.writeIntF(2046397249 * clock.ticks, -1067222429);
			client.sender.send(buffer, (byte) 25);
			ChunkIndex.resetCameraState(ox, oz, -1857307048);
		}

		// This runs after every branch, and also when no branch matched.
		if (client.pendingRefresh) {
			SpawnGroup.resetPendingAction(-2040775782);
		}

		if (null != SpriteLoader2.sharedSprite && client.dragState * -1323691943 == 0) {
			EntryCache.markSoundSlot(SpriteLoader2.sharedSprite, (short) 492);
		}

	}

	/**
	 * Bits 0-6 hold localX, 7 onward localY, 14 onward getLocalX, 20 onward getLocalY, and bit 30
	 * is always set. getPacked fills the upper 32 bits.
	 */
	static long packTargetKey(MapSquare packed, int localX, int localY) {
		long flagA = 4194304L;
		long flagB = Long.MIN_VALUE;
		ItemDefinition def = (ItemDefinition) client.world.getOptions(-813982884)
				.getValue(packed.getPacked((byte) 15), 548337491);
		// For example, localX 5, localY 3 and local x/y 0 give 1073742213 before the flags.
		long hash = localX | localY << 7 | packed.getLocalX((short) 255) << 14 | packed.getLocalY((byte) -41) << 20 | 1073741824;
		if (0 == -331428033 * def.noteFlag) {
			// Setting bit 63 makes the key negative whenever noteFlag is 0.
			hash |= flagB;
		}

		if (1 == def.membersFlag * 65975443) {
			hash |= flagA;
		}

		// The cast comes before the shift, so the whole getPacked value lands in bits 32-63.
		return hash | (long) packed.getPacked((byte) 101) << 32;
	}

	/**
	 * right must be 0 or 1. Any other value leaves buffer null, and the first write throws. The
	 * packet is returned unsent.
	 */
	static SceneBuilder createMoveAction(int dx, int dy, int right) {
		SceneBuilder buffer = null;
		if (0 == right) {
			buffer = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind14, client.sender.buffer, 852043838);
		}

		if (right == 1) {
			buffer = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind16, client.sender.buffer, 852043838);
		}

		SceneCoord menu = client.world.getActionPacket((byte) 125);
		buffer.buffer.writeInt(dy + menu.z * 1139830351, -2042594215);
		buffer.buffer.writeByte(UrlConnectCallable.isEnabled(-534068184) ? 1 : 0, (byte) 38);
		buffer.buffer.writeShort(dx + menu.x * -494362861, -1978902755);
		// The counters store the unshifted dx and dy, while the packet carries the shifted ones.
		AudioOptions.counterA = dx * 250470807;
		AudioOptions.counterB = dy * -56860345;
		AudioOptions.active = false;
		MoveState.flush(-1440367818);
		return buffer;
	}

	/**
	 * This is always false unless altLayout is set. It reports whether any menu entry with a
	 * component opcode (58, 1007, 25, 57, 30) points at the component in tileId.
	 */
	public static boolean hasPendingActionAt(int tileId, int opI) {
		if (!altLayout) {
			return false;
		} else {
			// The high 16 bits select the group and the low 16 bits the slot. For example, 196613
			// gives x 3 and y 5.
			int x = tileId >> 16;
			int y = tileId & '\uffff';
			if (null == PendingMessage.sceneItems[x] || PendingMessage.sceneItems[x].slots[y] == null) {
				return false;
			} else {
				ObjectDefinition def = PendingMessage.sceneItems[x].slots[y];
				PackageEntry event;
				// With opI -1 and a kind 0 component, each entry's whole sibling chain is searched
				// for the same sceneId. Otherwise lineCount must equal opI and columnCount must
				// equal the sceneId.
				if (opI == -1 && -130185867 * def.kind == 0) {
					for (event = (PackageEntry) entries.takeNextNode((short) -4310); null != event;
							event = (PackageEntry) entries.pollCursor((byte) -21)) {
						if (58 == event.index * -159648571 || 1007 == event.index * -159648571
								|| 25 == event.index * -159648571 || 57 == event.index * -159648571
								|| 30 == -159648571 * event.index) {
							for (ObjectDefinition other = ComponentLookup.firstNode(event.columnCount * -609815401,
									(short) -13431); null != other; other = Connection.nextInChain(
											PendingMessage.sceneItems[-612115075 * other.sceneId >> 16],
											other, (byte) 0)) {
								if (-612115075 * def.sceneId == -612115075 * other.sceneId) {
									return true;
								}
							}
						}
					}
				} else {
					for (event = (PackageEntry) entries.takeNextNode((short) -3825); event != null;
							event = (PackageEntry) entries.pollCursor((byte) -57)) {
						if (opI == -658759455 * event.lineCount
								&& event.columnCount * -609815401 == -612115075 * def.sceneId
								&& (58 == -159648571 * event.index || 1007 == -159648571 * event.index
										|| -159648571 * event.index == 25 || -159648571 * event.index == 57
										|| 30 == -159648571 * event.index)) {
							return true;
						}
					}
				}

				return false;
			}
		}
	}

	/**
	 * Truth table: first below 1000 beats second at or above 1000. When both are below 1000, first
	 * wins unless only second is special. When both are at or above 1000, first wins. first at or
	 * above 1000 never beats second below 1000.
	 */
	static boolean isPriorityOver(int first, int second) {
		if (second >= 1000 && first < 1000) {
			return true;
		} else if (second < 1000 && first < 1000) {
			if (TileType.isSpecialCode(first, -757462982)) {
				return true;
			} else {
				return TileType.isSpecialCode(second, -2005434499) ? false : true;
			}
		} else {
			return second >= 1000 && first >= 1000;
		}
	}

	static void setSelectedObject(ObjectDefinition target, int toolX, int toolY) {
		menuWidget = target;
		menuX = 1270797407 * toolX;
		menuY = toolY * 266324027;
	}

	/**
	 * These are the opcodes whose branches in performObjectAction send pendingX and pendingY, plus
	 * 58.
	 */
	static boolean isInteractOp(int op) {
		return op == 59 || 2 == op || 8 == op || 17 == op || 15 == op || op == 16 || op == 58;
	}

	// Steps along the segment in tenths and returns the fraction at which it first
	// drops below the ground, refined recursively while depth allows; -1 if it never does.
	static float traceGroundHeight(float x1, float y1, float z1, float x2, float y2, float z2, int depth) {
		float dx = x2 - x1;
		float dy = y2 - y1;
		float dz = z2 - z1;
		float prevX = 0.0F;
		float prevY = 0.0F;
		float prevZ = 0.0F;
		EngineContext cam = client.world.getCamera((byte) 0);
		float t = 0.0F;

		// With steps of 0.1 the samples run from 0 through about 1.0, so the end point is
		// included.
		while (t < 1.1F) {
			float nx = x1 + dx * t;
			float ny = y1 + dy * t;
			float nz = z1 + dz * t;
			// A tile is 512 units wide, so x 1536 maps to tile 3. Samples on tile row or column 0,
			// or outside the scene, are skipped.
			int tx = (int) nx >> 9;
			int tz = (int) nz >> 9;
			if (tx > 0 && tz > 0 && tx < client.world.getSceneWidth(289420658)
					&& tz < client.world.getSceneHeight(-761845397)) {
				int plane = ((PlayerActor) ScriptOps4.sceneCache).plane;
				// A tile whose layer-1 flag bit 2 is set is sampled on the plane above. The cap
				// keeps plane at 3 or below.
				if (plane < 3 && (client.world.getTileData((byte) -13).tileFlags[1][tx][tz] & 2) != 0) {
					++plane;
				}

				float height = cam.planes[plane].sampleHeight((int) nx, (int) nz, 1303085052);
				// y grows downward, so a sample counts as a hit once its y exceeds the ground
				// height.
				if (height < ny) {
					if (depth >= 2) {
						// The sub-trace covers only the last 0.1 step. For example, a hit at t 0.5
						// with a sub-result of 0.3 gives 0.4 + 0.03 = 0.43. When depth is below 2,
						// the coarse t is returned.
						return t - 0.1F + 0.1F * TerrainTrace.sceneIdFirst(prevX, prevY, prevZ, nx, ny, nz, depth - 1,
								(byte) -22);
					}

					return t;
				}
			}

			prevX = nx;
			prevY = ny;
			prevZ = nz;
			t += 0.1F;
		}

		return -1.0F;
	}
}
