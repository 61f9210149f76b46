package unnamed;

/**
 * Fixed set of constants, each with an id and a group. getIndex and getPriority return the same
 * id-derived value, and the range checks below compute that value inline with the same multiplier.
 */
public class ItemSlotType implements Indexed2 {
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
	static int lastSyncId;

	static boolean isInKindRangeA(int i) {
		// Inclusive range from type4's value to type8's; any int in between also matches.
		if (i >= 234133761 * type4.id && i <= type8.id * 234133761)
			return true;
		return false;
	}

	@Override public int getIndex() {
		return 234133761 * id;
	}

	@Override public int getPriority() {
		return 234133761 * id;
	}

	public static boolean isInKindRangeB(int i) {
		// Inclusive range from type0's value to type3's, or exactly type9's.
		if (i >= 234133761 * type0.id && i <= type3.id * 234133761 || i == type9.id * 234133761)
			return true;
		return false;
	}

	static {
		// Every constant is built here or in its field initializer when the class is set up, so
		// the range checks always see them set.
		type2 = new ItemSlotType(2, 0);
		type3 = new ItemSlotType(3, 0);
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
		type22 = new ItemSlotType(22, 3);
	}

	/**
	 * Every slot type, in id order, for lookups by id; a new array on each call.
	 */
	static ItemSlotType[] values(int dummy) {
		return new ItemSlotType[]{type0, type1, type2, type3, type4, type5, type6, type7, type8, type9, type10, type11, type12, type13, type14, type15, type16, type17, type18, type19, type20, type21, type22};
	}

	public static boolean isInKindRangeC(int i) {
		// Same test as isInKindRangeB.
		if (i >= 234133761 * type0.id && i <= type3.id * 234133761 || i == type9.id * 234133761)
			return true;
		return false;
	}

	ItemSlotType(int index, int groupIndex) {
		id = 1820092161 * index;
		group = 798160179 * groupIndex;
	}

	public static boolean isInKindRangeD(int i) {
		// Same test as isInKindRangeB.
		if (i >= 234133761 * type0.id && i <= type3.id * 234133761 || i == type9.id * 234133761)
			return true;
		return false;
	}

	static boolean isInKindRangeE(int i) {
		// Same test as isInKindRangeA.
		if (i >= 234133761 * type4.id && i <= type8.id * 234133761)
			return true;
		return false;
	}

	static boolean isInKindRangeF(int i) {
		// Same test as isInKindRangeA.
		if (i >= 234133761 * type4.id && i <= type8.id * 234133761)
			return true;
		return false;
	}

	public static boolean isInKindRangeG(int i) {
		// Inclusive range from type12's value to type17's.
		if (i >= type12.id * 234133761 && i <= type17.id * 234133761)
			return true;
		return false;
	}

	static final void flagEntityAt(ObjectDefinition scriptvarblock, ComponentTable scriptoperand, ClientScriptState scriptState, short i) {
		// Drops the stack by two slots at once: first is the deeper slot and second the one above
		// it.
		scriptState.intStackSize -= 402182018;
		int first = scriptState.intStack[-40654783 * scriptState.intStackSize];
		int second = scriptState.intStack[scriptState.intStackSize * -40654783 + 1];
		scriptvarblock.modelOffsetX = first * 1033533827;
		scriptvarblock.modelOffsetY = second * 1823512911;
		CachedArchive.markSoundSlot(scriptvarblock, (short) 492);
	}

	static final void dispatchTargetEvent(ClientScriptState scriptState, int i) {
		// targetA when useSecondaryTarget is true, else targetB.
		ScriptFrame scripttarget = scriptState.useSecondary ? scriptState.secondaryFrame : scriptState.primaryFrame;
		NodeTable.dispatchEvent(scripttarget.definition, scripttarget.table, scriptState, 1700735351);
	}

	static final void setPendingArgumentsAlt(ObjectDefinition scriptvarblock, ComponentTable scriptoperand, ClientScriptState scriptState, byte i) {
		String string = (String) scriptState.objectStack[(scriptState.objectStackSize -= 1516150619) * -1930397485];
		int[] popped = ScriptStack.readIntArray(string, scriptState, 889576067);
		// Drops the last character when an int array was popped, before the other arguments are
		// read.
		if (popped != null)
			string = string.substring(0, string.length() - 1);
		Object[] arguments = ScriptArgs.popArgs(string, scriptState, 65280);
		// Same steps as setPendingArguments, but stores into altObjectValues.
		scriptvarblock.altObjectValues = arguments;
		scriptvarblock.hasListeners = true;
	}

	static final void checkEntityField(ClientScriptState scriptState, int i) {
		// Drops four slots at once: keyTypeId is the deepest and entryKey is on top.
		scriptState.intStackSize -= 804364036;
		int keyTypeId = scriptState.intStack[scriptState.intStackSize * -40654783];
		int valueTypeId = scriptState.intStack[-40654783 * scriptState.intStackSize + 1];
		int tableId = scriptState.intStack[-40654783 * scriptState.intStackSize + 2];
		int entryKey = scriptState.intStack[-40654783 * scriptState.intStackSize + 3];
		ValueTable paramtable = (ValueTable) WidgetPanel.sharedState.getRecord(tableId, -925755327);
		// A table whose key types differ from the requested ones throws, and the message names the
		// table id and the entry key.
		if (paramtable.firstRef.getIndex() != keyTypeId || paramtable.secondRef.getIndex() != valueTypeId)
			throw new RuntimeException(new StringBuilder().append(tableId).append(" ").append(entryKey).toString());
		// String-typed values go to the object stack; every other type goes to the int stack.
		if (valueTypeId == VarType.STRING.getIndex())
			scriptState.objectStack[(scriptState.objectStackSize += 1516150619) * -1930397485 - 1] = paramtable.getStringOrDefault(entryKey, -1237229220);
		else
			scriptState.intStack[(scriptState.intStackSize += 201091009) * -40654783 - 1] = paramtable.getIntOrDefault(entryKey, (short) 22799);
	}

	static final void pushListSize(ClientScriptState scriptState, int i) {
		scriptState.intStack[(scriptState.intStackSize += 201091009) * -40654783 - 1] = ListHolder.listTable.getList(-722914722).size();
	}

	static final void pushSlotCount(ClientScriptState scriptState, int i) {
		scriptState.intStack[(scriptState.intStackSize += 201091009) * -40654783 - 1] = ConfigRegistry.current.slotF.getCount(-1049360023);
	}

	/**
	 * Exactly one source is used, checked in this order: objectDefinition5, then objectowner, then
	 * npcowner. With all three null, the effect is built but stored nowhere. Positions are shifted
	 * left by 9, so x = 3 becomes 1536.
	 */
	public static void spawnParticleEffect(int frame, int x, int y, int rotation, ObjectDefinition5 objectDefinition5, NpcActor objectowner, PlayerActor npcowner, short dummy) {
		SceneEffect particleeffect = new SceneEffect();
		particleeffect.plane = 1496672053 * frame;
		particleeffect.startX = 1256730805 * (x << 9);
		particleeffect.startY = (y << 9) * 720234257;
		if (null != objectDefinition5) {
			particleeffect.locType = objectDefinition5;
			int sizeX = 1268289173 * objectDefinition5.ambientLight;
			int sizeY = objectDefinition5.contrast * 526263451;
			// Rotations 1 and 3 turn the footprint a quarter turn, so the two extents swap.
			if (1 == rotation || rotation == 3) {
				sizeX = objectDefinition5.contrast * 526263451;
				sizeY = objectDefinition5.ambientLight * 1268289173;
			}
			particleeffect.endX = -1572859161 * (x + sizeX << 9);
			particleeffect.endY = -382477965 * (y + sizeY << 9);
			particleeffect.animationId = -746846113 * objectDefinition5.ambientSound;
			particleeffect.range = 2065154793 * (objectDefinition5.anchorZ * -440762793 << 9);
			particleeffect.fadeTicks = objectDefinition5.soundVolume * -1245547669;
			particleeffect.intervalMin = objectDefinition5.soundIntervalMin * 1271893321;
			particleeffect.intervalMax = objectDefinition5.soundIntervalMax * 859796343;
			particleeffect.spriteIds = objectDefinition5.altModelIds;
			particleeffect.scaleMax = objectDefinition5.soundScaleMax * -251128099;
			particleeffect.scaleMin = 561758907 * objectDefinition5.soundScaleMin;
			particleeffect.height = (-1204629329 * objectDefinition5.lodLevel << 9) * 1738096919;
			if (null != objectDefinition5.childIds) {
				particleeffect.animating = true;
				particleeffect.refreshSource(-1716876204);
			}
			// Relies on frameWidth and frameHeight being set above. Math.random() is in [0, 1), so
			// the result runs from the frameWidth bound up to, but not including, the frameHeight
			// bound.
			if (null != particleeffect.spriteIds)
				particleeffect.nextSpawnTicks = (-1684232731 * (((int) (Math.random() * (double) (particleeffect.intervalMax * -191917753 - particleeffect.intervalMin * 710010565)) + particleeffect.intervalMin * 710010565)));
			SceneEffect.worldEffects.linkLast(particleeffect, (byte) 3);
			EntryCache.sharedBuffer.preload(-467922539 * particleeffect.animationId, 2142649477);
			EntryCache.sharedBuffer.preloadAll(particleeffect.spriteIds, 1483037680);
		} else if (objectowner != null) {
			particleeffect.actor = objectowner;
			ActorType objectdefinition2 = objectowner.definition;
			// When frameIds is present, the child definition replaces this one and may be null. In
			// that case no position or ids are set, though the effect is still queued.
			if (objectdefinition2.morphIds != null) {
				particleeffect.animating = true;
				objectdefinition2 = objectdefinition2.resolveMorph(MapScene.sharedBuffer, MapScene.sharedBuffer, 820030037);
			}
			if (null != objectdefinition2) {
				particleeffect.endX = ((396126073 * objectdefinition2.size + x << 9) * -1572859161);
				particleeffect.endY = (-382477965 * (y + 396126073 * objectdefinition2.size << 9));
				particleeffect.animationId = SyncedSlotHolder.resolveSlotCount(objectowner, (byte) 15) * 954446269;
				particleeffect.range = (-614846153 * objectdefinition2.soundRange << 9) * 2065154793;
				particleeffect.fadeTicks = 1679010641 * objectdefinition2.soundVolume;
				particleeffect.scaleMax = 1353843695 * objectdefinition2.soundScaleMax;
				particleeffect.scaleMin = objectdefinition2.soundScaleMin * -1926969269;
				particleeffect.height = 1738096919 * (615077199 * objectdefinition2.soundHeight << 9);
				EntryCache.sharedBuffer.preload(-745106829 * objectdefinition2.idleSound, 2117027837);
				EntryCache.sharedBuffer.preload(objectdefinition2.runSound * -1343867989, 2125432218);
				EntryCache.sharedBuffer.preload(objectdefinition2.defaultSound * 718718103, 2076931252);
				EntryCache.sharedBuffer.preload(objectdefinition2.walkSound * -1451088619, 2116537504);
			}
			SceneEffect.actorEffects.linkLast(particleeffect, (byte) 3);
		} else if (null != npcowner) {
			particleeffect.npc = npcowner;
			particleeffect.endX = ((x + npcowner.getYawStep(1390178159) << 9) * -1572859161);
			particleeffect.endY = ((y + npcowner.getYawStep(1390178159) << 9) * -382477965);
			particleeffect.animationId = Coord.resolveSlot(npcowner, 1137723017) * 954446269;
			particleeffect.range = (npcowner.appearanceDirty * -383990425 << 9) * 2065154793;
			particleeffect.fadeTicks = npcowner.colorSkin * -1947732875;
			particleeffect.scaleMax = 110866176;
			particleeffect.scaleMin = 1592342272;
			particleeffect.height = 0;
			// Npc effects go into nodeMap2, keyed by the npc's nodeKey, instead of a queue.
			SceneEffect.npcEffects.put(particleeffect, npcowner.worldLevel * -1633046203);
			EntryCache.sharedBuffer.preload(npcowner.colorHair * -136703865, 2030932577);
			EntryCache.sharedBuffer.preload(-559911015 * npcowner.colorTorso, 2027471377);
			EntryCache.sharedBuffer.preload(npcowner.colorLegs * -1098026127, 2109509337);
			EntryCache.sharedBuffer.preload(npcowner.colorFeet * -502059985, 2051337362);
		}
	}

	static void initPreviewScene(TileCoord cachednodesub20, int i) {
		CameraController2.scene = new UpdateHandler(client.updateSource);
		CameraController2.scene.setInputMode(ScriptOpcodeHandler.enabled, (byte) 54);
		// A LoginFailure from any step here is swallowed; the baseline yaw and pitch and the
		// active flag are still set below, as in CameraController2.initScene.
		try {
			ActorEntity scenelayersub2 = (ActorEntity) CameraController2.scene.createSceneLayer(Flagged.NO, false, (byte) -39);
			CameraController abstractrenderersub5 = (CameraController) CameraController2.scene.createRenderer(ToggleMode.modeThree, false, 188477737);
			scenelayersub2.teleportTo(cachednodesub20, -1633046203);
			abstractrenderersub5.updateTransform(new Quaternion(0.0F, 0.0F, 0.0F), -1017422692);
			CameraController2.scene.setMinBounds(Vector3.obtain((float) 99999, (float) 99999, (float) 99999), (short) 12902);
			CameraController2.scene.setMaxBounds(Vector3.obtain(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY), 1429200986);
			CameraController2.scene.setMinLimit(Vector3.obtain((float) 99999, (float) 99999, (float) 99999), (byte) 16);
			CameraController2.scene.setMaxLimit(Vector3.obtain(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY), 852768312);
		} catch (LoginFailure previewsceneexception) {
			// a failed scene setup is ignored
		}
		CameraController2.yaw = ConfigDefinition.overlayCache.getOffset(-535889846) * -1384820235;
		CameraController2.pitch = ConfigDefinition.overlayCache.getSlot(-1836814717) * 207516397;
		CameraController2.active = true;
	}

	/**
	 * Reverses the low count bits of value and drops the higher bits. For example, value 13 (1101)
	 * with count 4 gives 11 (1011); a count of 0 or less gives 0.
	 */
	public static int reverseBits(int value, int count, int dummy) {
		int result = 0;
		for (; count > 0; count--) {
			result = result << 1 | value & 0x1;
			value >>>= 1;
		}
		return result;
	}
}
