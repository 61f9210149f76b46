/*
 * Loads the client's sprite sets and fonts from cache groups whose ids are held in shared static
 * fields. loadSettings must run first, since countFlagsA, countFlagsB and loadModels read those
 * ids. The count methods report how many of the ten groups are loaded, and getCount gives the
 * total of ten to compare against. loadModels turns each group into sprites, tinting three groups
 * at random, and clearModels drops them again. initModels and resetModels load a font and its
 * metrics for each of the three font ids. The class also sends a string packet and runs a
 * component script op.
 */
package unnamed;

public class ModelSetLoader {
	static Sprite[] altModels;

	static int pageIndex;

	/**
	 * Written times 1601435303 in loadSettings and read times -428952075. The other slot and index
	 * fields are likewise written with one factor and read with another.
	 */
	static int firstSlot;

	static int thirdSlot;

	static int baseIndex;

	static int middleIndex;

	static int secondSlot;

	static int fourthSlot;

	static ArchiveEntry loadedSettings;

	static Sprite[] headModels;

	static Sprite[] legModels;

	/**
	 * Drawn 5 pixels past the text of a menu entry that carries a marker; loaded and cleared with
	 * the model sets.
	 */
	static Sprite markerSprite;

	static Sprite[] models;

	/**
	 * The single sprite built from the compass group in loadModels.
	 */
	static Sprite sharedTemplate;

	/**
	 * Only checks loaded state and loads nothing. The result runs from 0 to 10 and equals getCount
	 * once every group is ready.
	 */
	public static int countFlagsA(GroupCache groupCache) {
		int count = 0;
		if (groupCache.isGroupLoaded(firstSlot * -428952075, -1990584941)) {
			count++;
		}
		if (groupCache.isGroupLoaded(-670845983 * SingleIntOp.modelsSpriteGroupId, -1941753164)) {
			count++;
		}
		if (groupCache.isGroupLoaded(-1585317559 * ModelCache3.destinationMarkerSpriteId, -1952297592)) {
			count++;
		}
		if (groupCache.isGroupLoaded(783021491 * fourthSlot, -1911468162)) {
			count++;
		}
		if (groupCache.isGroupLoaded(secondSlot * -416514233, -2085036170)) {
			count++;
		}
		if (groupCache.isGroupLoaded(thirdSlot * 30062747, -1911470789)) {
			count++;
		}
		if (groupCache.isGroupLoaded(TextUtils.hintMarkerSpriteId * 6253363, -2110646155)) {
			count++;
		}
		if (groupCache.isGroupLoaded(1083489485 * ObjectListHandler.compassSpriteId, -1861378661)) {
			count++;
		}
		if (groupCache.isGroupLoaded(-954870305 * DisplayMode.markerSpriteId, -1970859291)) {
			count++;
		}
		if (groupCache.isGroupLoaded(AbstractRenderer2.mapEdgeSpriteGroup * -1588839163, -1903783823)) {
			count++;
		}
		return count;
	}

	public static void loadModels(CanvasRenderer renderer, GroupCache groupCache) {
		// Each decoded image becomes one sprite, so each array's length matches its group's image
		// count.
		BaseImage[] loadedImages = SpriteDecoder.loadSpriteList(groupCache, -428952075 * firstSlot, 0);
		headModels = new Sprite[loadedImages.length];
		for (int index = 0; index < loadedImages.length; ++index) {
			headModels[index] = renderer.createModelFromImage(loadedImages[index], true);
		}
		BaseImage[] loadedImages1 = SpriteDecoder.loadSpriteList(groupCache, -670845983 * SingleIntOp.modelsSpriteGroupId, 0);
		models = new Sprite[loadedImages1.length];
		for (int index = 0; index < loadedImages1.length; ++index) {
			models[index] = renderer.createModelFromImage(loadedImages1[index], true);
		}
		BaseImage[] loadedImages2 = SpriteDecoder.loadSpriteList(groupCache, -1585317559 * ModelCache3.destinationMarkerSpriteId, 0);
		WidgetAction.cache = new Sprite[loadedImages2.length];
		int randomRadius = 25;
		for (int index = 0; index < loadedImages2.length; ++index) {
			// Each colour channel gets its own offset: (int)(Math.random() × 50) - 25 falls in
			// -25..24. The tint is applied to the images before the sprites are made, and every
			// load draws new offsets.
			loadedImages2[index].addColorOffset(-randomRadius + (int) (Math.random() * (double) randomRadius * 2.0), -randomRadius + (int) (Math.random() * (double) randomRadius * 2.0), -randomRadius + (int) (Math.random() * (double) randomRadius * 2.0));
			WidgetAction.cache[index] = renderer.createModelFromImage(loadedImages2[index], true);
		}
		BaseImage[] loadedImages3 = SpriteDecoder.loadSpriteList(groupCache, 783021491 * fourthSlot, 0);
		altModels = new Sprite[loadedImages3.length];
		for (int index = 0; index < loadedImages3.length; ++index) {
			altModels[index] = renderer.createModelFromImage(loadedImages3[index], true);
		}
		BaseImage[] loadedImages4 = SpriteDecoder.loadSpriteList(groupCache, -416514233 * secondSlot, 0);
		legModels = new Sprite[loadedImages4.length];
		// A narrower range than the 25 above: each channel offset falls in -12..11.
		int legRadius = 12;
		for (int index = 0; index < loadedImages4.length; ++index) {
			loadedImages4[index].addColorOffset(-legRadius + (int) (Math.random() * (double) legRadius * 2.0), -legRadius + (int) (Math.random() * (double) legRadius * 2.0), -legRadius + (int) (Math.random() * (double) legRadius * 2.0));
			legModels[index] = renderer.createModelFromImage(loadedImages4[index], true);
		}
		BaseImage[] loadedImages5 = SpriteDecoder.loadSpriteList(groupCache, 30062747 * thirdSlot, 0);
		client.extraModels = new Sprite[loadedImages5.length];
		int extraRadius = 12;
		for (int index = 0; index < loadedImages5.length; ++index) {
			loadedImages5[index].addColorOffset(-extraRadius + (int) (Math.random() * (double) extraRadius * 2.0), -extraRadius + (int) (Math.random() * (double) extraRadius * 2.0), -extraRadius + (int) (Math.random() * (double) extraRadius * 2.0));
			client.extraModels[index] = renderer.createModelFromImage(loadedImages5[index], true);
		}
		// The hint marker icons, the seventh group that countFlagsA checks.
		BaseImage[] markerImages = SpriteDecoder.loadSpriteList(groupCache, TextUtils.hintMarkerSpriteId * 6253363, 0);
		TextUtils.markerSprites = new Sprite[markerImages.length];
		for (int index = 0; index < markerImages.length; ++index) {
			TextUtils.markerSprites[index] = renderer.createModelFromImage(markerImages[index], true);
		}
		// The compass and marker groups give one sprite each through loadSpriteSpan, not an array.
		sharedTemplate = renderer.createModelFromImage(SpriteDecoder.loadSpriteSpan(groupCache, 1083489485 * ObjectListHandler.compassSpriteId, 0), true);
		markerSprite = renderer.createModelFromImage(SpriteDecoder.loadSpriteSpan(groupCache, -954870305 * DisplayMode.markerSpriteId, 0), true);
		BaseImage[] entityImages = SpriteDecoder.loadSpriteList(groupCache, AbstractRenderer2.mapEdgeSpriteGroup * -1588839163, 0);
		ComponentRegistry.cacheEntries = new Sprite[entityImages.length];
		for (int index = 0; index < entityImages.length; ++index) {
			ComponentRegistry.cacheEntries[index] = renderer.createModelFromImage(entityImages[index], true);
		}
	}

	public static int[] getIndexes() {
		// Ids in the order base, middle, page, the same order getSlots returns.
		return new int[]{baseIndex * -410424011, middleIndex * -465979745, pageIndex * -961633257};
	}

	public static int[] getSlots() {
		return new int[]{-410424011 * baseIndex, -465979745 * middleIndex, pageIndex * -961633257};
	}

	public static void initModels(CanvasRenderer canvasRenderer) {
		// Each font id loads both a font and its metrics, and the two are stored in separate
		// shared fields.
		LongHashTable.baseSprite = FontLoader.instance.loadFont(canvasRenderer, baseIndex * -410424011, true, true, 1142649681);
		RenderMode2.cacheHolder = FontLoader.instance.loadMetrics(canvasRenderer, baseIndex * -410424011, (byte) -14);
		UiUtil.renderer = FontLoader.instance.loadFont(canvasRenderer, -465979745 * middleIndex, true, true, -595363504);
		HashStringImpl.sharedState = FontLoader.instance.loadMetrics(canvasRenderer, -465979745 * middleIndex, (byte) -112);
		OverlayType.fileStore = FontLoader.instance.loadFont(canvasRenderer, pageIndex * -961633257, true, true, 558457830);
		loadedSettings = FontLoader.instance.loadMetrics(canvasRenderer, pageIndex * -961633257, (byte) 8);
	}

	public static void resetModels(CanvasRenderer canvasRenderer) {
		// The same six loads as initModels, in the same order.
		LongHashTable.baseSprite = FontLoader.instance.loadFont(canvasRenderer, baseIndex * -410424011, true, true, -518526028);
		RenderMode2.cacheHolder = FontLoader.instance.loadMetrics(canvasRenderer, -410424011 * baseIndex, (byte) -76);
		UiUtil.renderer = FontLoader.instance.loadFont(canvasRenderer, -465979745 * middleIndex, true, true, -2137532224);
		HashStringImpl.sharedState = FontLoader.instance.loadMetrics(canvasRenderer, -465979745 * middleIndex, (byte) -16);
		OverlayType.fileStore = FontLoader.instance.loadFont(canvasRenderer, pageIndex * -961633257, true, true, -907138786);
		loadedSettings = FontLoader.instance.loadMetrics(canvasRenderer, pageIndex * -961633257, (byte) -64);
	}

	public static void loadSettings(ConfigDefinition2 configDefinition) {
		// Copies twelve bounds and scale fields into the ids read by `countFlags*` and
		// `loadModels`. The ten group checks use ten of them; `ExperienceCounter.markerOffsetX` and
		// `ExperienceCounter.markerOffsetY` are set here but not checked there.
		firstSlot = configDefinition.boundsMinX * 1601435303;
		// Each config field is stored with its target's write factor, which matches the read
		// factor that countFlagsA and loadModels apply.
		SingleIntOp.modelsSpriteGroupId = configDefinition.boundsX1 * -1781165629;
		ModelCache3.destinationMarkerSpriteId = -2080075525 * configDefinition.boundsZ1;
		ExperienceCounter.markerOffsetX = configDefinition.scaleA * -316133553;
		ExperienceCounter.markerOffsetY = configDefinition.scaleB * -575576675;
		fourthSlot = configDefinition.boundsMinZ * -1816654447;
		secondSlot = configDefinition.boundsMaxX * 1173885911;
		thirdSlot = configDefinition.boundsMinY * 374296475;
		TextUtils.hintMarkerSpriteId = configDefinition.extraScale * 969169543;
		ObjectListHandler.compassSpriteId = configDefinition.boundsMaxY * 336309593;
		DisplayMode.markerSpriteId = configDefinition.boundsMaxZ * 549600075;
		AbstractRenderer2.mapEdgeSpriteGroup = configDefinition.lastRank * -433318501;
	}

	public static int countFlagsB(GroupCache groupCache) {
		// Same ten checks in the same order as countFlagsA.
		int count = 0;
		if (groupCache.isGroupLoaded(firstSlot * -428952075, -1976275444)) {
			count++;
		}
		if (groupCache.isGroupLoaded(-670845983 * SingleIntOp.modelsSpriteGroupId, -1916247652)) {
			count++;
		}
		if (groupCache.isGroupLoaded(-1585317559 * ModelCache3.destinationMarkerSpriteId, -1865481004)) {
			count++;
		}
		if (groupCache.isGroupLoaded(783021491 * fourthSlot, -2114915176)) {
			count++;
		}
		if (groupCache.isGroupLoaded(secondSlot * -416514233, -1944676101)) {
			count++;
		}
		if (groupCache.isGroupLoaded(thirdSlot * 30062747, -1854565870)) {
			count++;
		}
		if (groupCache.isGroupLoaded(TextUtils.hintMarkerSpriteId * 6253363, -2135172997)) {
			count++;
		}
		if (groupCache.isGroupLoaded(1083489485 * ObjectListHandler.compassSpriteId, -2031535964)) {
			count++;
		}
		if (groupCache.isGroupLoaded(-954870305 * DisplayMode.markerSpriteId, -1946223727)) {
			count++;
		}
		if (groupCache.isGroupLoaded(AbstractRenderer2.mapEdgeSpriteGroup * -1588839163, -1893690557)) {
			count++;
		}
		return count;
	}

	public static int getCount() {
		return 10;
	}

	ModelSetLoader() throws Throwable {
		try {
			// Error is not a RuntimeException, so the catch does not take it and every
			// construction attempt throws.
			throw new Error();
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, new StringBuilder().append("v.<init>(").append(')').toString());
		}
	}

	static void clearModels() {
		// Drops the three fonts and all sprite sets. The metrics stored by initModels are left in
		// place.
		LongHashTable.baseSprite = null;
		UiUtil.renderer = null;
		OverlayType.fileStore = null;
		headModels = null;
		models = null;
		WidgetAction.cache = null;
		altModels = null;
		legModels = null;
		client.extraModels = null;
		TextUtils.markerSprites = null;
		sharedTemplate = null;
		markerSprite = null;
		ComponentRegistry.cacheEntries = null;
	}

	public static void sendOpcodeString(String text, int dummy) {
		try {
			// Sends nothing unless gameState reads 0.
			if (0 != client.gameState * 487402729) {
				return;
			}
			SceneBuilder packetBuffer = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind27, client.connection.outKeys, 852043838);
			// Writes a 0 byte first, then records the offset just after it as the start of the
			// encoded section.
			packetBuffer.buffer.writeByte(0, (byte) 1873084924);
			int offset = packetBuffer.buffer.offset * -1980757211;
			packetBuffer.buffer.writeCString(text, -1054474757);
			packetBuffer.buffer.offset += 1661971643;
			// Runs the XTEA key operation over the bytes from the recorded offset up to the
			// current end, so it covers the string and the offset step just above it.
			packetBuffer.buffer.readBytesNegated(LoginController.xteaKeys, offset, -1980757211 * packetBuffer.buffer.offset, (byte) 41);
			// Writes the size of that section, the current offset minus the recorded offset.
			packetBuffer.buffer.writeSmallByte(-1980757211 * packetBuffer.buffer.offset - offset, -1105245659);
			client.connection.queuePacket(packetBuffer, (byte) 99);
			// The request is marked pending only after its packet has been queued.
			LoginController.menuState = ClassLookup.PENDING;
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, new StringBuilder().append("v.o(").append(')').toString());
		}
	}

	static final void runScript(ClientScriptState state, int ignored) {
		try {
			// Pops one component value, looks up its block, and passes the block with the state to
			// setArrayValue.
			RenderMode.setArrayValue(ComponentLoader.findBlock(state.intStack[(state.intStackSize -= 201091009) * -40654783], (short) -19858), state, (byte) 74);
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, new StringBuilder().append("v.rn(").append(')').toString());
		}
	}
}
