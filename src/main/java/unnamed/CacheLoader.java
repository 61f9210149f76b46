/*
 * Serves cache chunks to callers through the CacheSource interface and also holds a handful of
 * static script and widget helpers. Every chunk getter goes through the same cacheStore on the
 * MovementController given to the constructor, so that controller has to be set before any read.
 * The script helpers pop their arguments from a ClientScriptState's stacks and push their results
 * back. updateWidgetLayout walks a block array and re-lays out the children of one group, then
 * keeps their scroll offsets in range.
 */
package unnamed;

class CacheLoader implements CacheSource {
	
	MovementController voiceController;
	
	static int unusedCounter;
	
	public static int cameraZ;
	
	public static PlayerInfo[] playerInfos;
	
	@Override
	public byte[] getBytes(int id) {
		return this.voiceController.cacheStore.readChunk(id, 497613410);
	}
	
	@Override
	public byte[] getFooter(int id) {
		return this.voiceController.cacheStore.readChunk(id, 497613410);
	}
	
	CacheLoader(MovementController voiceController) {
		this.voiceController = voiceController;
	}
	
	@Override
	public byte[] getChunk(int id) {
		return this.voiceController.cacheStore.readChunk(id, 497613410);
	}
	
	@Override
	public byte[] getHeader(int id) {
		return this.voiceController.cacheStore.readChunk(id, 497613410);
	}
	
	@Override
	public byte[] getChunkAt(int id, short dummy) {
		return this.voiceController.cacheStore.readChunk(id, 497613410);
	}
	
	static void initLightTable(int dummy) {
		// Fills LightTables.lightTable from a single rasterizeToPixels call with fixed arguments.
		// Code that reads that table sees null until this runs.
		LightTables.lightTable = Crc64Checksum.rasterizeToPixels(2048, 35, 8, 8, 4, 0.4F, true, -2120902378);
	}
	
	static final void runClientScript1(ClientScriptState state, byte dummy) {
		// Pops the top int as a component id. Its high bits (id >> 16) pick the stringRefs entry,
		// so for example id 0x00030005 uses stringRefs[3].
		int id = state.intStack[(state.intStackSize -= 201091009) * -40654783];
		ActionDispatcher.dispatchAction(ComponentLoader.findBlock(id, (short)-32492), ScriptConstants.stringRefs[id >> 16], state, -992441587);
	}
	
	static final void runClientScript2(ClientScriptState state, int dummy) {
		// Pops one id just as runClientScript1 does, but hands the found block and string to
		// setStringTrimmedOp instead.
		int id = state.intStack[(state.intStackSize -= 201091009) * -40654783];
		ConfigEntry.setStringTrimmedOp(ComponentLoader.findBlock(id, (short)-18533), ScriptConstants.stringRefs[id >> 16], state, -46702185);
	}
	
	/**
	 * Gets the entry for key or creates a new one, then overwrites both fields from the current
	 * MapScaleState globals. The put stores a new entry and simply re-stores an existing one.
	 */
	public static void updateCachedEntry(int key, byte dummy) {
		ScriptOps6 entry = (ScriptOps6)MapScaleState.scaleMap.get(key);
		if(entry == null) {
			entry = new ScriptOps6();
		}
		entry.sizeScale = 1023266043 * MapScaleState.sizeScale;
		entry.derivedInterval = 154939357 * MapScaleState.derivedInterval;
		MapScaleState.scaleMap.put(key, entry);
	}
	
	static final void pushItemStat(ClientScriptState state, byte dummy) {
		// Pops the object id and pushes that definition's modelIdDefault, so the stack ends at the
		// same depth it started. A null registry result fails at the field read.
		int id = state.intStack[(state.intStackSize -= 201091009) * -40654783];
		WorldObjectDef definition = (WorldObjectDef)RendererFactory.registry.get(id, 1606727970);
		state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -396779653 * definition.modelIdDefault;
	}
	
	public static void updateWidgetLayout(ObjectDefinition[] varBlocks, int groupId, int width, int height, boolean languageChange, int dummy) {
		for(int index = 0; index < varBlocks.length; ++index) {
			ObjectDefinition block = varBlocks[index];
			// Only non-null blocks whose parentId matches groupId are touched. Sprite update runs
			// first, then layout, then the scroll clamps, so the clamps see the new content and
			// view sizes.
			if(null != block && block.parentId * 1663661803 == groupId) {
				SwitchState.updateSprite(block, width, height, languageChange, (byte)0);
				RectangleStackEntry.layoutWidget(block, width, height, (byte)-14);
				// The upper clamp uses a bound built from contentHeight and viewHeight. The zero
				// check after it runs last, so when that bound is negative scrollY ends at 0.
				if(-1787185643 * block.scrollY > 547576569 * block.contentHeight - block.viewHeight * 1280928277) {
					block.scrollY = 1042402901 * block.contentHeight - block.viewHeight * 2015486977;
				}
				if(-1787185643 * block.scrollY < 0) {
					block.scrollY = 0;
				}
				if(-1575146507 * block.scrollX > block.contentWidth * -2016080461 - 560325403 * block.viewWidth) {
					block.scrollX = 1875325447 * block.contentWidth - -1441597233 * block.viewWidth;
				}
				if(block.scrollX * -1575146507 < 0) {
					block.scrollX = 0;
				}
				// Only blocks of kind 0 get their models refreshed, and this happens after their
				// scroll has been clamped.
				if(block.kind * -130185867 == 0) {
					ScriptOps4.updateWidgetModels(varBlocks, block, languageChange, 1769245408);
				}
			}
		}
	}
}
