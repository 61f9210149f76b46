/*
 * Gives each of 23 shared slot types an id and a group, and offers range tests on those ids, plus
 * static script handlers. Ids 0 to 3 are in group 0, 4 to 8 in group 1, 9 to 21 in group 2 and 22
 * in group 3. The handlers take operands from ClientScriptState's stacks and write to an
 * ObjectDefinition, a table or the stacks. spawnParticleEffect builds a SceneEffect from one of
 * three sources and files it in a shared collection. initPreviewScene sets up CameraController2's
 * preview scene.
 */
package unnamed;

/**
 * Fixed set of constants, each with an id and a group. getIndex and getPriority return the same
 * id-derived value, and the range checks below compute that value inline with the same multiplier.
 */
public class ItemSlotType implements Indexed2 {
	/**
	 * Only type0 and type1 are built at their declarations; the rest come from the static block
	 * below, which runs after those two initializers.
	 */
	public static ItemSlotType type13;
	public static ItemSlotType type0 = new ItemSlotType(0, 0);
	public static ItemSlotType type2;
	public static ItemSlotType type1 = new ItemSlotType(1, 0);
	static ItemSlotType type15;
	public static ItemSlotType type3;
	public static ItemSlotType type4;
	public static ItemSlotType type6;
	public static ItemSlotType type7;
	public static ItemSlotType type8;
	static ItemSlotType type12;
	public static ItemSlotType type22;
	static ItemSlotType type14;
	static ItemSlotType type19;
	static ItemSlotType type16;
	static ItemSlotType type17;
	static ItemSlotType type18;
	static ItemSlotType type20;
	public static ItemSlotType type5;
	static ItemSlotType type21;
	public static ItemSlotType type10;
	public static ItemSlotType type11;
	public static ItemSlotType type9;
	public int id;
	public int group;
	static int lastStepSpeed;

	/**
	 * True for ids 4 to 8 inclusive, so 6 passes and 9 fails; isInKindRangeE and isInKindRangeF
	 * run the same test.
	 */
	static boolean isInKindRangeA(int value) {
		if (value >= 234133761 * type4.id && value <= type8.id * 234133761)
			return true;
		return false;
	}

	@Override public int getIndex() {
		return 234133761 * id;
	}

	@Override public int getPriority() {
		return 234133761 * id;
	}

	/**
	 * True for ids 0 to 3 or exactly 9, so 2 and 9 pass while 5 fails; isInKindRangeC and
	 * isInKindRangeD run the same test.
	 */
	public static boolean isInKindRangeB(int value) {
		if (value >= 234133761 * type0.id && value <= type3.id * 234133761 || value == type9.id * 234133761)
			return true;
		return false;
	}

	static {
		type2 = new ItemSlotType(2, 0);
		type3 = new ItemSlotType(3, 0);
		// type9 is created before type4 but keeps id 9, and values() lists its fields explicitly,
		// so it still appears in id order there.
		type9 = new ItemSlotType(9, 2);
		type4 = new ItemSlotType(4, 1);
		type5 = new ItemSlotType(5, 1);
		type6 = new ItemSlotType(6, 1);
		type7 = new ItemSlotType(7, 1);
		type8 = new ItemSlotType(8, 1);
		type12 = new ItemSlotType(12, 2);
		type13 = new ItemSlotType(13, 2);
		type14 = new ItemSlotType(14, 2);
		type15 = new ItemSlotType(15, 2);
		type16 = new ItemSlotType(16, 2);
		type17 = new ItemSlotType(17, 2);
		type18 = new ItemSlotType(18, 2);
		type19 = new ItemSlotType(19, 2);
		type20 = new ItemSlotType(20, 2);
		type21 = new ItemSlotType(21, 2);
		type10 = new ItemSlotType(10, 2);
		type11 = new ItemSlotType(11, 2);
		// type22 is the only member of group 3.
		type22 = new ItemSlotType(22, 3);
	}

	/**
	 * Every slot type, in id order, for lookups by id; a new array on each call.
	 */
	static ItemSlotType[] values(int dummy) {
		return new ItemSlotType[]{type0, type1, type2, type3, type4, type5, type6, type7, type8, type9, type10, type11, type12, type13, type14, type15, type16, type17, type18, type19, type20, type21, type22};
	}

	public static boolean isInKindRangeC(int value) {
		if (value >= 234133761 * type0.id && value <= type3.id * 234133761 || value == type9.id * 234133761)
			return true;
		return false;
	}

	/**
	 * index and groupIndex are each stored multiplied by their own constant.
	 */
	ItemSlotType(int index, int groupIndex) {
		id = 1820092161 * index;
		group = 798160179 * groupIndex;
	}

	public static boolean isInKindRangeD(int value) {
		if (value >= 234133761 * type0.id && value <= type3.id * 234133761 || value == type9.id * 234133761)
			return true;
		return false;
	}

	static boolean isInKindRangeE(int value) {
		if (value >= 234133761 * type4.id && value <= type8.id * 234133761)
			return true;
		return false;
	}

	static boolean isInKindRangeF(int value) {
		if (value >= 234133761 * type4.id && value <= type8.id * 234133761)
			return true;
		return false;
	}

	/**
	 * True for ids 12 to 17 inclusive; 11 and 18 fail.
	 */
	public static boolean isInKindRangeG(int value) {
		if (value >= type12.id * 234133761 && value <= type17.id * 234133761)
			return true;
		return false;
	}

	static final void flagEntityAt(ObjectDefinition block, ComponentTable operand, ClientScriptState scriptState, short i) {
		// Two entries leave the int stack at once; the lower slot goes to modelOffsetX and the one
		// above it to modelOffsetY.
		scriptState.intStackSize -= 402182018;
		int first = scriptState.intStack[-40654783 * scriptState.intStackSize];
		int second = scriptState.intStack[scriptState.intStackSize * -40654783 + 1];
		block.modelOffsetX = first * 1033533827;
		block.modelOffsetY = second * 1823512911;
		// markSoundSlot runs only after both offsets are set.
		CachedArchive.markSoundSlot(block, (short) 492);
	}

	static final void dispatchTargetEvent(ClientScriptState scriptState, int i) {
		ScriptFrame scriptFrame = scriptState.useSecondary ? scriptState.secondaryFrame : scriptState.primaryFrame;
		// Unlike queueTargetEvent, this passes the chosen frame's table along with its definition.
		NodeTable.dispatchEvent(scriptFrame.definition, scriptFrame.table, scriptState, 1700735351);
	}

	static final void setPendingArgumentsAlt(ObjectDefinition block, ComponentTable operand, ClientScriptState scriptState, byte i) {
		String signature = (String) scriptState.objectStack[(scriptState.objectStackSize -= 1516150619) * -1930397485];
		// Follows the same steps as setPendingArguments, but the result goes to altObjectValues
		// rather than objectValues.
		int[] popped = ScriptStack.readIntArray(signature, scriptState, 889576067);
		if (popped != null)
			signature = signature.substring(0, signature.length() - 1);
		Object[] arguments = ScriptArgs.popArgs(signature, scriptState, 65280);
		block.altObjectValues = arguments;
		block.hasListeners = true;
	}

	static final void checkEntityField(ClientScriptState scriptState, int i) {
		// Four entries leave the int stack at once and are read bottom to top as key type, value
		// type, table id and entry key.
		scriptState.intStackSize -= 804364036;
		int keyTypeId = scriptState.intStack[scriptState.intStackSize * -40654783];
		int valueTypeId = scriptState.intStack[-40654783 * scriptState.intStackSize + 1];
		int tableId = scriptState.intStack[-40654783 * scriptState.intStackSize + 2];
		int entryKey = scriptState.intStack[-40654783 * scriptState.intStackSize + 3];
		ValueTable paramTable = (ValueTable) WidgetPanel.sharedState.getRecord(tableId, -925755327);
		// Both type ids must match the table's refs; a mismatch throws with the message tableId, a
		// space, then entryKey, such as "12 7".
		if (paramTable.firstRef.getIndex() != keyTypeId || paramTable.secondRef.getIndex() != valueTypeId)
			throw new RuntimeException(new StringBuilder().append(tableId).append(" ").append(entryKey).toString());
		// A STRING value type puts the result on the object stack; any other type puts it on the
		// int stack.
		if (valueTypeId == VarType.STRING.getIndex())
			scriptState.objectStack[(scriptState.objectStackSize += 1516150619) * -1930397485 - 1] = paramTable.getStringOrDefault(entryKey, -1237229220);
		else
			scriptState.intStack[(scriptState.intStackSize += 201091009) * -40654783 - 1] = paramTable.getIntOrDefault(entryKey, (short) 22799);
	}

	static final void pushListSize(ClientScriptState scriptState, int i) {
		// Pushes the list's current size without taking any operand.
		scriptState.intStack[(scriptState.intStackSize += 201091009) * -40654783 - 1] = ListHolder.listTable.getList(-722914722).size();
	}

	static final void pushSlotCount(ClientScriptState scriptState, int i) {
		scriptState.intStack[(scriptState.intStackSize += 201091009) * -40654783 - 1] = ConfigRegistry.current.slotF.getCount(-1049360023);
	}

	/**
	 * Exactly one source is used, checked in this order: locType, then npc, then
	 * player. With all three null, the effect is built but stored nowhere. Positions are shifted
	 * left by 9, so x = 3 becomes 1536.
	 */
	public static void spawnParticleEffect(int plane, int x, int y, int rotation, ObjectDefinition5 locType, NpcActor npc, PlayerActor player, short dummy) {
		SceneEffect effect = new SceneEffect();
		effect.plane = 1496672053 * plane;
		effect.startX = 1256730805 * (x << 9);
		effect.startY = (y << 9) * 720234257;
		if (null != locType) {
			effect.locType = locType;
			int sizeX = 1268289173 * locType.ambientLight;
			int sizeY = locType.contrast * 526263451;
			// Rotations 1 and 3 swap the footprint, so a 2 by 1 object becomes 1 by 2.
			if (1 == rotation || rotation == 3) {
				sizeX = locType.contrast * 526263451;
				sizeY = locType.ambientLight * 1268289173;
			}
			// The end point is the far corner, shifted like the start, so x = 3 with sizeX = 2
			// gives (3 + 2) << 9 = 2560.
			effect.endX = -1572859161 * (x + sizeX << 9);
			effect.endY = -382477965 * (y + sizeY << 9);
			effect.animationId = -746846113 * locType.ambientSound;
			effect.range = 2065154793 * (locType.anchorZ * -440762793 << 9);
			effect.fadeTicks = locType.soundVolume * -1245547669;
			effect.intervalMin = locType.soundIntervalMin * 1271893321;
			effect.intervalMax = locType.soundIntervalMax * 859796343;
			effect.spriteIds = locType.altModelIds;
			effect.scaleMax = locType.soundScaleMax * -251128099;
			effect.scaleMin = 561758907 * locType.soundScaleMin;
			effect.height = (-1204629329 * locType.lodLevel << 9) * 1738096919;
			// When childIds is present, the effect is marked animating and refreshSource is called
			// at once.
			if (null != locType.childIds) {
				effect.animating = true;
				effect.refreshSource(-1716876204);
			}
			// Relies on intervalMin and intervalMax being set above. Math.random() is in [0, 1), so
			// the result runs from the intervalMin bound up to, but not including, the intervalMax
			// bound.
			if (null != effect.spriteIds)
				effect.nextSpawnTicks = (-1684232731 * (((int) (Math.random() * (double) (effect.intervalMax * -191917753 - effect.intervalMin * 710010565)) + effect.intervalMin * 710010565)));
			// The effect is queued in worldEffects first, and its sounds are preloaded afterwards.
			SceneEffect.worldEffects.linkLast(effect, (byte) 3);
			EntryCache.sharedBuffer.preload(-467922539 * effect.animationId, 2142649477);
			EntryCache.sharedBuffer.preloadAll(effect.spriteIds, 1483037680);
		} else if (npc != null) {
			effect.actor = npc;
			ActorType npcType = npc.definition;
			// When morphIds is present, the child definition replaces this one and may be null. In
			// that case no position or ids are set, though the effect is still queued.
			if (npcType.morphIds != null) {
				effect.animating = true;
				npcType = npcType.resolveMorph(MapScene.sharedBuffer, MapScene.sharedBuffer, 820030037);
			}
			if (null != npcType) {
				// An NPC footprint uses size on both axes, so both end coordinates move by the
				// same amount.
				effect.endX = ((396126073 * npcType.size + x << 9) * -1572859161);
				effect.endY = (-382477965 * (y + 396126073 * npcType.size << 9));
				effect.animationId = SyncedSlotHolder.resolveSlotCount(npc, (byte) 15) * 954446269;
				effect.range = (-614846153 * npcType.soundRange << 9) * 2065154793;
				effect.fadeTicks = 1679010641 * npcType.soundVolume;
				effect.scaleMax = 1353843695 * npcType.soundScaleMax;
				effect.scaleMin = npcType.soundScaleMin * -1926969269;
				effect.height = 1738096919 * (615077199 * npcType.soundHeight << 9);
				EntryCache.sharedBuffer.preload(-745106829 * npcType.idleSound, 2117027837);
				EntryCache.sharedBuffer.preload(npcType.runSound * -1343867989, 2125432218);
				EntryCache.sharedBuffer.preload(npcType.defaultSound * 718718103, 2076931252);
				EntryCache.sharedBuffer.preload(npcType.walkSound * -1451088619, 2116537504);
			}
			SceneEffect.actorEffects.linkLast(effect, (byte) 3);
		} else if (null != player) {
			effect.npc = player;
			// The player's getYawStep result serves as the footprint size on both axes.
			effect.endX = ((x + player.getYawStep(1390178159) << 9) * -1572859161);
			effect.endY = ((y + player.getYawStep(1390178159) << 9) * -382477965);
			effect.animationId = Coord.resolveSlot(player, 1137723017) * 954446269;
			effect.range = (player.appearanceDirty * -383990425 << 9) * 2065154793;
			effect.fadeTicks = player.colorSkin * -1947732875;
			// For players, scaleMax, scaleMin and height are fixed values rather than read from a
			// type.
			effect.scaleMax = 110866176;
			effect.scaleMin = 1592342272;
			effect.height = 0;
			// These effects go into npcEffects, keyed by the actor's worldLevel, instead of a queue.
			SceneEffect.npcEffects.put(effect, player.worldLevel * -1633046203);
			EntryCache.sharedBuffer.preload(player.colorHair * -136703865, 2030932577);
			EntryCache.sharedBuffer.preload(-559911015 * player.colorTorso, 2027471377);
			EntryCache.sharedBuffer.preload(player.colorLegs * -1098026127, 2109509337);
			EntryCache.sharedBuffer.preload(player.colorFeet * -502059985, 2051337362);
		}
	}

	static void initPreviewScene(TileCoord coord, int i) {
		// The new scene replaces any previous one before input mode is set on it.
		CameraController2.scene = new UpdateHandler(client.updateSource);
		CameraController2.scene.setInputMode(ScriptOpcodeHandler.enabled, (byte) 54);
		// A LoginFailure from any step here is swallowed; the baseline yaw and pitch and the
		// active flag are still set below, as in CameraController2.initScene.
		try {
			// Only LoginFailure is caught, so a ClassCastException from these casts still
			// propagates.
			ActorEntity entity = (ActorEntity) CameraController2.scene.createSceneLayer(Flagged.NO, false, (byte) -39);
			CameraController camera = (CameraController) CameraController2.scene.createRenderer(ToggleMode.modeThree, false, 188477737);
			entity.teleportTo(coord, -1633046203);
			camera.updateTransform(new Quaternion(0.0F, 0.0F, 0.0F), -1017422692);
			// The min bounds and min limits are set to 99999 on every axis, and the max ones to
			// positive infinity.
			CameraController2.scene.setMinBounds(Vector3.obtain((float) 99999, (float) 99999, (float) 99999), (short) 12902);
			CameraController2.scene.setMaxBounds(Vector3.obtain(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY), 1429200986);
			CameraController2.scene.setMinLimit(Vector3.obtain((float) 99999, (float) 99999, (float) 99999), (byte) 16);
			CameraController2.scene.setMaxLimit(Vector3.obtain(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY), 852768312);
		} catch (LoginFailure exception) {
			// a failed scene setup is ignored
		}
		// Each value is read from overlayCache and stored multiplied by its own constant.
		CameraController2.yaw = ConfigDefinition.overlayCache.getOffset(-535889846) * -1384820235;
		CameraController2.pitch = ConfigDefinition.overlayCache.getSlot(-1836814717) * 207516397;
		CameraController2.active = true;
	}

	public static int reverseBits(int value, int count, int dummy) {
		// result starts at 0, so a count of zero or less returns 0.
		int result = 0;
		for (; count > 0; count--) {
			// Each pass moves the lowest bit of value onto the low end of result, so value 3 with
			// count 4 turns 0011 into 1100, which is 12; bits above count are ignored.
			result = result << 1 | value & 0x1;
			// The unsigned shift keeps a negative value from refilling its top bits with ones.
			value >>>= 1;
		}
		return result;
	}
}
