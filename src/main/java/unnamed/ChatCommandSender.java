/*
 * Gathers client logic for sending chat and moving actors, plus a node type with a byte mode,
 * several target references and a next link for chaining. sendPrefixedChat pops a string, strips
 * an optional channel prefix and then an optional variant prefix, and queues the result as a chat
 * packet. updatePlayerPosition compares client.cycle with the actor's move ticks to choose
 * pre-move interpolation, stepForcedMove or normal stepping. It then pulls out-of-bounds actors
 * back to their first path point and refreshes facing, walk animation and rotation. The remaining
 * static methods are small script-stack handlers.
 */
package unnamed;

public class ChatCommandSender {

	public Pool		owner;
	public Object	targetA;
	public Object	targetB;
	public Object	targetC;
	public byte			mode;
	public Object	targetD;
	public Object	targetE;
	BaseWalker	targetF;
	short			shortA;
	short			shortB;
	short			shortC;
	short			shortD;
	public ChatCommandSender next;

	/**
	 * The int is narrowed to a byte, so values outside -128..127 wrap; for example, 200 is stored
	 * as -56.
	 */
	public ChatCommandSender(int mode) {
		this.mode = (byte	) mode;
	}

	static final void popStackSlot(ClientScriptState state, int i) {
		// Discards the top int-stack entry without reading it.
		state.intStackSize -= 201091009;
	}

	// Strips a channel prefix and then a variant prefix (primary language first, then fallback) and sends the message.
	static final void sendPrefixedChat(ClientScriptState state, byte i) {
		// The string is popped before the permission check, so a blocked message is still removed
		// from the stack.
		String message = (String) state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485];
		// At staff level 0 the method returns early when the account is restricted and not
		// verified, or when it is flagged. Any nonzero staff level always goes on to send.
		if (1925762073 * client.staffLevel == 0 && (client.isRestricted && !client.isVerified || client.isFlagged)) {
			return;
		}
		// Prefixes are matched against a lowercase copy but cut from the original, so the rest of
		// the message keeps its case. The first matching prefix in the chain wins, so a prefix
		// listed after a shorter one that it starts with can never match.
		String msg = message.toLowerCase();
		int channelID = 0;
		if (msg.startsWith(LanguageTable.chatPrefixA.getString(client.language, 909533202))) {
			channelID = 0;
			message = message.substring(LanguageTable.chatPrefixA.getString(client.language, 1928331892).length());
		} else if (msg.startsWith(LanguageTable.chatPrefixB.getString(client.language, 1963649825))) {
			channelID = 1;
			message = message.substring(LanguageTable.chatPrefixB.getString(client.language, 1638001436).length());
		} else if (msg.startsWith(LanguageTable.chatPrefixC.getString(client.language, 2053449949))) {
			channelID = 2;
			message = message.substring(LanguageTable.chatPrefixC.getString(client.language, 718899413).length());
		} else if (msg.startsWith(LanguageTable.chatPrefixD.getString(client.language, 2029957524))) {
			channelID = 3;
			message = message.substring(LanguageTable.chatPrefixD.getString(client.language, 1237324064).length());
		} else if (msg.startsWith(LanguageTable.chatPrefixE.getString(client.language, 845131256))) {
			channelID = 4;
			message = message.substring(LanguageTable.chatPrefixE.getString(client.language, 1451125777).length());
		} else if (msg.startsWith(LanguageTable.chatPrefixF.getString(client.language, 1511136965))) {
			channelID = 5;
			message = message.substring(LanguageTable.chatPrefixF.getString(client.language, 1461051771).length());
		} else if (msg.startsWith(LanguageTable.chatPrefixG.getString(client.language, 2109848507))) {
			channelID = 6;
			message = message.substring(LanguageTable.chatPrefixG.getString(client.language, 654989844).length());
		} else if (msg.startsWith(LanguageTable.chatPrefixH.getString(client.language, 1344231802))) {
			channelID = 7;
			message = message.substring(LanguageTable.chatPrefixH.getString(client.language, 640849482).length());
		} else if (msg.startsWith(LanguageTable.chatPrefixI.getString(client.language, 1173317026))) {
			channelID = 8;
			message = message.substring(LanguageTable.chatPrefixI.getString(client.language, 1084254885).length());
		} else if (msg.startsWith(LanguageTable.chatPrefixJ.getString(client.language, 1148616347))) {
			channelID = 9;
			message = message.substring(LanguageTable.chatPrefixJ.getString(client.language, 816992900).length());
		} else if (msg.startsWith(LanguageTable.chatPrefixK.getString(client.language, 1729871251))) {
			channelID = 10;
			message = message.substring(LanguageTable.chatPrefixK.getString(client.language, 1027054995).length());
		} else if (msg.startsWith(LanguageTable.chatPrefixL.getString(client.language, 604157527))) {
			channelID = 11;
			message = message.substring(LanguageTable.chatPrefixL.getString(client.language, 1099407986).length());
		} else if (client.language != Language.ENGLISH) {
			if (msg.startsWith(LanguageTable.chatPrefixA.getString(Language.ENGLISH, 1104250752))) {
				channelID = 0;
				message = message.substring(LanguageTable.chatPrefixA.getString(Language.ENGLISH, 1429861308).length());
			} else if (msg.startsWith(LanguageTable.chatPrefixB.getString(Language.ENGLISH, 898733017))) {
				channelID = 1;
				message = message.substring(LanguageTable.chatPrefixB.getString(Language.ENGLISH, 1674501969).length());
			} else if (msg.startsWith(LanguageTable.chatPrefixC.getString(Language.ENGLISH, 2034812139))) {
				channelID = 2;
				message = message.substring(LanguageTable.chatPrefixC.getString(Language.ENGLISH, 1640060369).length());
			} else if (msg.startsWith(LanguageTable.chatPrefixD.getString(Language.ENGLISH, 684814499))) {
				channelID = 3;
				message = message.substring(LanguageTable.chatPrefixD.getString(Language.ENGLISH, 1638986094).length());
			} else if (msg.startsWith(LanguageTable.chatPrefixE.getString(Language.ENGLISH, 1543448656))) {
				channelID = 4;
				message = message.substring(LanguageTable.chatPrefixE.getString(Language.ENGLISH, 1401636788).length());
			} else if (msg.startsWith(LanguageTable.chatPrefixF.getString(Language.ENGLISH, 1338306744))) {
				channelID = 5;
				message = message.substring(LanguageTable.chatPrefixF.getString(Language.ENGLISH, 1254770295).length());
			} else if (msg.startsWith(LanguageTable.chatPrefixG.getString(Language.ENGLISH, 1126648380))) {
				channelID = 6;
				message = message.substring(LanguageTable.chatPrefixG.getString(Language.ENGLISH, 908165697).length());
			} else if (msg.startsWith(LanguageTable.chatPrefixH.getString(Language.ENGLISH, 1503382544))) {
				channelID = 7;
				message = message.substring(LanguageTable.chatPrefixH.getString(Language.ENGLISH, 1189295447).length());
			} else if (msg.startsWith(LanguageTable.chatPrefixI.getString(Language.ENGLISH, 2031372559))) {
				channelID = 8;
				message = message.substring(LanguageTable.chatPrefixI.getString(Language.ENGLISH, 1095302817).length());
			} else if (msg.startsWith(LanguageTable.chatPrefixJ.getString(Language.ENGLISH, 1576046923))) {
				channelID = 9;
				message = message.substring(LanguageTable.chatPrefixJ.getString(Language.ENGLISH, 930326986).length());
			} else if (msg.startsWith(LanguageTable.chatPrefixK.getString(Language.ENGLISH, 1153917826))) {
				channelID = 10;
				message = message.substring(LanguageTable.chatPrefixK.getString(Language.ENGLISH, 1617813249).length());
			} else if (msg.startsWith(LanguageTable.chatPrefixL.getString(Language.ENGLISH, 956407868))) {
				channelID = 11;
				message = message.substring(LanguageTable.chatPrefixL.getString(Language.ENGLISH, 1627657491).length());
			}
		}
		// Lowercased again because message may have been shortened above. Variant prefixes are
		// looked for only after the channel prefix has been removed, so in the input they must
		// follow it.
		String lowerMessage = message.toLowerCase();
		// 0 means no variant prefix was found; 1 to 5 follow the order modePrefixA to modePrefixE.
		int msgVariant = 0;
		if (lowerMessage.startsWith(LanguageTable.modePrefixA.getString(client.language, 2044357202))) {
			msgVariant = 1;
			message = message.substring(LanguageTable.modePrefixA.getString(client.language, 2098483469).length());
		} else if (lowerMessage.startsWith(LanguageTable.modePrefixB.getString(client.language, 779046275))) {
			msgVariant = 2;
			message = message.substring(LanguageTable.modePrefixB.getString(client.language, 1119073319).length());
		} else if (lowerMessage.startsWith(LanguageTable.modePrefixC.getString(client.language, 1613537247))) {
			msgVariant = 3;
			message = message.substring(LanguageTable.modePrefixC.getString(client.language, 597672395).length());
		} else if (lowerMessage.startsWith(LanguageTable.modePrefixD.getString(client.language, 1102615137))) {
			msgVariant = 4;
			message = message.substring(LanguageTable.modePrefixD.getString(client.language, 830777189).length());
		} else if (lowerMessage.startsWith(LanguageTable.modePrefixE.getString(client.language, 830747357))) {
			msgVariant = 5;
			message = message.substring(LanguageTable.modePrefixE.getString(client.language, 1600918791).length());
		} else if (client.language != Language.ENGLISH) {
			if (lowerMessage.startsWith(LanguageTable.modePrefixA.getString(Language.ENGLISH, 629636222))) {
				msgVariant = 1;
				message = message.substring(LanguageTable.modePrefixA.getString(Language.ENGLISH, 1182868541).length());
			} else if (lowerMessage.startsWith(LanguageTable.modePrefixB.getString(Language.ENGLISH, 1251419958))) {
				msgVariant = 2;
				message = message.substring(LanguageTable.modePrefixB.getString(Language.ENGLISH, 842665665).length());
			} else if (lowerMessage.startsWith(LanguageTable.modePrefixC.getString(Language.ENGLISH, 2059455775))) {
				msgVariant = 3;
				message = message.substring(LanguageTable.modePrefixC.getString(Language.ENGLISH, 1159170560).length());
			} else if (lowerMessage.startsWith(LanguageTable.modePrefixD.getString(Language.ENGLISH, 1231709471))) {
				msgVariant = 4;
				message = message.substring(LanguageTable.modePrefixD.getString(Language.ENGLISH, 1938850882).length());
			} else if (lowerMessage.startsWith(LanguageTable.modePrefixE.getString(Language.ENGLISH, 1817237951))) {
				msgVariant = 5;
				message = message.substring(LanguageTable.modePrefixE.getString(Language.ENGLISH, 1955258670).length());
			}
		}
		PacketSender packetWriter = ResourceEntry.getActiveView((byte) 98);
		SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(OpcodeTable.CHAT_COMMAND, packetWriter.outKeys, 852043838);
		// Placeholder length byte, patched once the payload is written.
		packet.buffer.writeByte(0, (byte) 81);
		// Taken after the placeholder, so the length written below counts only the bytes that
		// follow it. If writeString adds 6 bytes, the length is 1 + 1 + 6 = 8.
		int packetLengthPos = packet.buffer.offset * -1980757211;
		packet.buffer.writeByte(channelID, (byte) -23);
		packet.buffer.writeByte(msgVariant, (byte) -93);
		PacketHelper.writeString(packet.buffer, message);
		packet.buffer.writeSmallByte(-1980757211 * packet.buffer.offset - packetLengthPos, -1485915999);
		packetWriter.queuePacket(packet, (byte) 71);
	}

	/**
	 * The second half of a forced move: from moveStartTick to moveEndTick the actor slides in a
	 * straight line from the start tile to the end tile, centred by half its footprint, and faces
	 * moveDirection. At moveEndTick it stands on the end tile.
	 */
	static final void stepForcedMove(SceneActor entity, int unused) {
		// Both values are in client cycles. A duration of 0 or less jumps straight to the end tile
		// instead of dividing by zero.
		int duration = entity.moveEndTick * 326817403 - entity.moveStartTick * 2119338805;
		int elapsed = client.cycle - entity.moveStartTick * 2119338805;
		int startX = entity.moveStartX * -1246483968 + entity.getYawStep(1390178159) * 256;
		int startZ = entity.moveStartY * 150009344 + entity.getYawStep(1390178159) * 256;
		int endX = entity.moveEndX * -1517432320 + entity.getYawStep(1390178159) * 256;
		int endZ = entity.moveEndY * 1356994048 + entity.getYawStep(1390178159) * 256;
		Vector3 position = entity.getLocalTransform().position;
		if (duration <= 0 || elapsed >= duration) {
			entity.translate(endX, (int) position.y, endZ);
		} else {
			// Multiplying before dividing keeps precision. With startX 1000, endX 2000, elapsed 5
			// and duration 10, x is 1000 + 1000 * 5 / 10 = 1500. y is kept from the current
			// position.
			entity.translate(startX + (endX - startX) * elapsed / duration, (int) position.y, startZ + (endZ - startZ) * elapsed / duration);
		}
		// Resetting idleTicks marks the actor as active on every step of the move.
		entity.idleTicks = 0;
		entity.turnTowards(-92791799 * entity.moveDirection);
	}

	static final void updatePlayerPosition(SceneActor player, boolean clipped, int laneMuted) {
		int finalLandscapeFunction = MoveSpeed.STATIONARY.id;
		int slotTableIndex = 0;
		// There are three phases by cycle. Before moveStartTick the actor is interpolated toward
		// the move start. Up to and including moveEndTick it follows stepForcedMove. Only after
		// that does normal movement run and supply the speed and direction used below; the first
		// two phases leave them at stationary and 0.
		if (2119338805 * player.moveStartTick > client.cycle) {
			ByteUtil.interpolateActorPosition(player, (byte) 0);
		} else if (326817403 * player.moveEndTick >= client.cycle) {
			ChatCommandSender.stepForcedMove(player, -2030605230);
		} else {
			ActorFlagsEntry.updateMovement(player, clipped, (byte) 67);
			finalLandscapeFunction = -1839452161 * ItemSlotType.lastStepSpeed;
			slotTableIndex = ActorFlagsEntry.stepDirections * -1630761753;
		}
		// Example for the bounds check below: in a world 104 tiles wide, x must lie in 512..52735,
		// since (104 - 1) * 512 = 52736.
		Vector3 pos = player.getLocalTransform().position;
		// Outside the map edge: reset the route and snap to the first waypoint.
		if ((int
		) pos.x < 512 || (int
		) pos.z < 512 || (int
		) pos.x >= (client.world.getWidth(-34128895) - 1) * 512 || (int
		) pos.z >= (client.world.getHeight(1383192086) - 1) * 512) {
			// The reset stops the sequence of the actor and of every attack slot, and zeroes both
			// move ticks so the next call takes the normal-movement branch.
			player.control.startSequenceStill(-1, (byte) -91);
			for (int i = 0; i < player.attackSlots.length; i++) {
				player.attackSlots[i].sessionState = -1804399901;
				player.attackSlots[i].player.startSequenceStill(-1, (byte) 48);
			}
			player.sequenceIds = null;
			player.moveStartTick = 0;
			player.moveEndTick = 0;
			finalLandscapeFunction = MoveSpeed.STATIONARY.id;
			slotTableIndex = 0;
			player.translate((player.pathXs[0] * 512 + player.getYawStep(1390178159) * 256), pos.y, (512 * player.pathYs[0]) + (player.getYawStep(1390178159) * 256));
			player.resetCountersAt(900837951);
		}

		// The local player gets a wider margin of 12 tiles.
		if (player == ScriptOps4.sceneCache && ((int
		) pos.x < 6144 || (int
		) pos.z < 6144 || (int
		) pos.x >= (client.world.getWidth(-503002155) - 12) * 512 || (int
		) pos.z >= (client.world.getHeight(1472599217) - 12) * 512)) {
			// Applies only to the player held in ScriptOps4.sceneCache. 6144 is 12 * 512, so in a
			// 104-tile world x must lie in 6144..47103. Both bounds checks can fire in the same
			// call.
			player.control.startSequenceStill(-1, (byte) -11);
			for (int i = 0; i < player.attackSlots.length; i++) {
				player.attackSlots[i].sessionState = -1804399901;
				player.attackSlots[i].player.startSequenceStill(-1, (byte) -11);
			}
			player.sequenceIds = null;
			player.moveStartTick = 0;
			player.moveEndTick = 0;
			finalLandscapeFunction = MoveSpeed.STATIONARY.id;
			slotTableIndex = 0;
			player.translate(player.pathXs[0] * 512 + player.getYawStep(1390178159) * 256, pos.y, (512 * player.pathYs[0]) + (player.getYawStep(1390178159) * 256));
			player.resetCountersAt(-455093604);
		}

		// Orientation is computed first because its result feeds applyWalkTarget, which also takes
		// the speed and direction chosen above.
		int rotation = ModelEntity.updateActorOrientation(player, -1672403770);
		HostPinger.updateFacingTargets(player, 1346610458);
		DefinitionLoader2.applyWalkTarget(player, finalLandscapeFunction, slotTableIndex, rotation, -1843189495);
		SettingsView.applyCursor(player, finalLandscapeFunction, -959088221);
		SlotTable.updateSubQueues(player, -1931818710);
		// The quaternion comes from a shared pool, so it must be released after applyRotation and
		// never kept. The three current angles are converted to radians and used as Euler angles.
		Quaternion composed = Quaternion.obtain();
		composed.setEulerAngles(MathUtil.angleToRadians(player.path.current(-860342304)), MathUtil.angleToRadians(player.deltaA.current(-860342304)), MathUtil.angleToRadians(player.deltaB.current(-860342304)));
		player.applyRotation(composed);
		composed.release();
	}

	static final void setWidgetIndex(ObjectDefinition varBlock, ComponentTable operand, ClientScriptState state, int i) {
		// Pops one int and stores it, scaled, in maxLines before markSoundSlot runs on the same
		// object.
		varBlock.maxLines = (state.intStack[(state.intStackSize -= 201091009) * -40654783] * 40089293);
		CachedArchive.markSoundSlot(varBlock, (short) 492);
	}
}
