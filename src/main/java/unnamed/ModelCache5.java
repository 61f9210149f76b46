/*
 * Builds sprites for item definitions from their pixel arrays and caches them by renderer
 * instance, definition id, level, tile coordinates, flags and whether a SyncCache is given.
 * Lookups fill one shared key object, while each insert builds a fresh key with the same fields.
 * Changing active, generation or a slot clears, evicts or trims the soft and hard caches, each
 * under its own lock, taken one at a time. Static helpers decode a model header, fill a
 * three-field date, dispatch an effect, obtain a pooled TileCoord and set the build id.
 */
package unnamed;

public abstract class ModelCache5 implements EntryLoader {

	/**
	 * Every method in this class that touches it synchronizes on it. It is emptied whenever
	 * generation is set or active changes.
	 */
	final ClientEvents softCache;

	/**
	 * Holds built sprites keyed by Crc64Checksum. Lookups use get, builds use put, and clear, trim
	 * and trimTo run under its lock.
	 */
	final LruCache2 hardCache;

	/**
	 * Reused for every lookup: lookupModel, findCachedModel and getCachedModel overwrite the same
	 * six fields before each get.
	 */
	final Crc64Checksum cacheKey;

	final Language config;

	/**
	 * Changed after construction only through setActive, setVisible, setEnabled and setHidden,
	 * which refresh the caches only on an actual change.
	 */
	boolean active;

	final GroupCache source;

	/**
	 * Stored multiplied by a constant. Its setters empty the soft cache on every call, even when
	 * the value is unchanged.
	 */
	int generation;

	/**
	 * Six slots, of which only index 2 is always filled; index 5 is also filled for
	 * GameType.STANDARD.
	 */
	final String[] modelNames;

	final Archive archive;

	/**
	 * Five slots, of which only index 4 is filled.
	 */
	final String[] animNames;

	/**
	 * Empties both caches, holding one lock at a time so the two locks are never held together.
	 */
	void clearCaches() {
		synchronized (this.softCache) {
			this.softCache.clearAll(480916064);
		}

		synchronized (this.hardCache) {
			this.hardCache.clear();
		}

	}

	/**
	 * Returns the hit or null. sync matters only as null versus non-null. createModel and its
	 * copies build an identical key on insert, so a new key field must be set in every one of
	 * them.
	 */
	Sprite lookupModel(CanvasRenderer renderer, int defId, int level, int tileX, int tileY, int flags, SyncCache sync, byte guard) {
		try {
			this.cacheKey.keyOne = renderer.instanceId * 1655359579;
			this.cacheKey.keyTwo = defId * 251652403;
			this.cacheKey.keyThree = level * 842458421;
			this.cacheKey.keyFour = tileX * 927101269;
			this.cacheKey.keyFive = tileY * -1694346995;
			this.cacheKey.keySeven = flags * 1472126927;
			this.cacheKey.invert = sync != null;
			return (Sprite) this.hardCache.get(this.cacheKey);
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "zl.p(" + ')');
		}
	}

	/**
	 * Returns the cached sprite unless skipCache is set. Otherwise it loads the definition, swaps
	 * in a count variant, builds pixels and wraps them. With skipCache, baseRenderer makes the
	 * sprite and it is not cached; otherwise renderer makes it and it is stored. Null pixels give
	 * null and nothing is stored, so the next call rebuilds.
	 */
	Sprite createModel(CanvasRenderer baseRenderer, CanvasRenderer renderer, int defId, int level, int tileX, int tileY, boolean drawFlag, boolean skipCache, int flags, TaggedTextRenderer textRenderer, SyncCache sync, ConfigDefinition2 context, Archive defArchive, int guard) {
		try {
			if (!skipCache) {
				Sprite cached = this.lookupModel(renderer, defId, level, tileX, tileY, flags, sync, (byte)1);
				if (null != cached) {
					return cached;
				}
			}

			ItemComposition definition = (ItemComposition) defArchive.getRecord(defId, 253483688);
			// Variant selection runs only above level 1. All 10 slots are scanned and the last
			// slot whose threshold is nonzero and not above level wins. For example, thresholds
			// {2, 5, 0, ...} at level 6 pick the second id, and at level 3 the first. countThresholds
			// and countVariantIds must hold at least 10 entries.
			if (level > 1 && definition.countVariantIds != null) {
				int variantId = -1;

				for (int index = 0; index < 10; ++index) {
					if (level >= definition.countThresholds[index] && 0 != definition.countThresholds[index]) {
						variantId = definition.countVariantIds[index];
					}
				}

				if (-1 != variantId) {
					// The variant replaces the definition, but the cache key keeps the original
					// defId, so later calls with the same level hit the cached variant sprite.
					definition = (ItemComposition) defArchive.getRecord(variantId, -1590406583);
				}
			}

			int[] pixels = definition.buildMinimapIcon(baseRenderer, renderer, level, tileX, tileY, drawFlag, flags, textRenderer, sync, context, -1432577672);
			Sprite model;
			if (null == pixels) {
				model = null;
			} else {
				if (skipCache) {
					model = baseRenderer.createSprite(pixels, 0, 36, 36, 32, 16711680);
				} else {
					model = renderer.createSprite(pixels, 0, 36, 36, 32, 16711680);
				}

				if (!skipCache) {
					// These fields match lookupModel's key one for one, so a later lookup with the
					// same arguments finds this entry.
					Crc64Checksum key = new Crc64Checksum();
					key.keyOne = 1655359579 * renderer.instanceId;
					key.keyTwo = defId * 251652403;
					key.keyThree = level * 842458421;
					key.keyFour = tileX * 927101269;
					key.keyFive = tileY * -1694346995;
					key.keySeven = 1472126927 * flags;
					key.invert = sync != null;
					this.hardCache.put(model, key);
				}
			}

			return model;
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "zl.e(" + ')');
		}
	}

	/**
	 * Does nothing when value is unchanged. Otherwise it stores value and runs refreshCaches,
	 * which empties the soft cache and trims the hard cache.
	 */
	void setActive(boolean value, int guard) {
		try {
			if (this.active == value) {
				return;
			}

			this.active = value;
			this.refreshCaches(-1051643256);
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "zl.a(" + ')');
		}
	}

	/**
	 * Empties only the soft cache. Sprites already in the hard cache stay available.
	 */
	void setGeneration(int generation, byte guard) {
		try {
			this.generation = generation * -174465117;
			synchronized (this.softCache) {
				this.softCache.clearAll(-1824966079);
			}
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "zl.o(" + ')');
		}
	}

	/**
	 * Same steps as createModel, but null pixels return at once and runtime exceptions are not
	 * wrapped. buildModelWithFlag and buildModelVariant are further copies.
	 */
	Sprite buildModel(CanvasRenderer baseRenderer, CanvasRenderer renderer, int defId, int level, int tileX, int tileY, boolean drawFlag, boolean skipCache, int flags, TaggedTextRenderer textRenderer, SyncCache sync, ConfigDefinition2 context, Archive defArchive) {
		if (!skipCache) {
			Sprite cached = this.lookupModel(renderer, defId, level, tileX, tileY, flags, sync, (byte)1);
			if (null != cached) {
				return cached;
			}
		}

		ItemComposition definition = (ItemComposition) defArchive.getRecord(defId, 555592539);
		if (level > 1 && definition.countVariantIds != null) {
			int variantId = -1;

			for (int index = 0; index < 10; ++index) {
				if (level >= definition.countThresholds[index] && 0 != definition.countThresholds[index]) {
					variantId = definition.countVariantIds[index];
				}
			}

			if (-1 != variantId) {
				definition = (ItemComposition) defArchive.getRecord(variantId, -1455150047);
			}
		}

		int[] pixels = definition.buildMinimapIcon(baseRenderer, renderer, level, tileX, tileY, drawFlag, flags, textRenderer, sync, context, -1432577672);
		Sprite model;
		if (null == pixels) {
			return null;
		} else {
			if (skipCache) {
				model = baseRenderer.createSprite(pixels, 0, 36, 36, 32, 16711680);
			} else {
				model = renderer.createSprite(pixels, 0, 36, 36, 32, 16711680);
			}

			if (!skipCache) {
				Crc64Checksum key = new Crc64Checksum();
				key.keyOne = 1655359579 * renderer.instanceId;
				key.keyTwo = defId * 251652403;
				key.keyThree = level * 842458421;
				key.keyFour = tileX * 927101269;
				key.keyFive = tileY * -1694346995;
				key.keySeven = 1472126927 * flags;
				key.invert = sync != null;
				this.hardCache.put(model, key);
			}

			return model;
		}
	}

	/**
	 * Starts with empty caches and resolves display strings from config. context only decides
	 * whether modelNames slot 5 gets a string.
	 */
	ModelCache5(GameType context, Language config, boolean active, GroupCache source, Archive archive) {
		try {
			this.softCache = new ClientEvents(50);
			this.hardCache = new LruCache2(250);
			this.cacheKey = new Crc64Checksum();
			this.config = config;
			this.active = active;
			this.source = source;
			this.archive = archive;
			if (GameType.STANDARD == context) {
				this.modelNames = new String[]{null, null, LanguageTable.primaryKey.getString(this.config, 919667749), null, null, LanguageTable.secondaryKey.getString(this.config, 1835344613)};
			} else {
				this.modelNames = new String[]{null, null, LanguageTable.primaryKey.getString(this.config, 697107490), null, null, null};
			}

			this.animNames = new String[]{null, null, null, null, LanguageTable.tertiaryKey.getString(this.config, 607569482)};
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "zl.<init>(" + ')');
		}
	}

	/**
	 * Evicts slot from the soft cache, then trims the hard cache to slot. setEntry, setSlotIndex,
	 * setSlotCount, setSlotLimit and setSlotRange run the same two steps.
	 */
	void setSlot(int slot) {
		synchronized (this.softCache) {
			this.softCache.evictKey(slot);
		}

		synchronized (this.hardCache) {
			this.hardCache.trimTo(slot);
		}

	}

	/**
	 * Same two clears as clearCaches, with runtime exceptions wrapped.
	 */
	void reset(byte guard) {
		try {
			synchronized (this.softCache) {
				this.softCache.clearAll(-111470009);
			}

			synchronized (this.hardCache) {
				this.hardCache.clear();
			}

		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "zl.k(" + ')');
		}
	}

	/**
	 * Same key fill and get as lookupModel, without the wrapping; getCachedModel is another copy.
	 */
	Sprite findCachedModel(CanvasRenderer renderer, int defId, int level, int tileX, int tileY, int flags, SyncCache sync) {
		this.cacheKey.keyOne = renderer.instanceId * 1655359579;
		this.cacheKey.keyTwo = defId * 251652403;
		this.cacheKey.keyThree = level * 842458421;
		this.cacheKey.keyFour = tileX * 927101269;
		this.cacheKey.keyFive = tileY * -1694346995;
		this.cacheKey.keySeven = flags * 1472126927;
		this.cacheKey.invert = sync != null;
		return (Sprite) this.hardCache.get(this.cacheKey);
	}

	Sprite getCachedModel(CanvasRenderer renderer, int defId, int level, int tileX, int tileY, int flags, SyncCache sync) {
		this.cacheKey.keyOne = renderer.instanceId * 1655359579;
		this.cacheKey.keyTwo = defId * 251652403;
		this.cacheKey.keyThree = level * 842458421;
		this.cacheKey.keyFour = tileX * 927101269;
		this.cacheKey.keyFive = tileY * -1694346995;
		this.cacheKey.keySeven = flags * 1472126927;
		this.cacheKey.invert = sync != null;
		return (Sprite) this.hardCache.get(this.cacheKey);
	}

	/**
	 * Same behavior as setActive, and setEnabled and setHidden match it too, so setHidden(true)
	 * sets active to true.
	 */
	void setVisible(boolean value) {
		if (this.active == value) {
			return;
		}

		this.active = value;
		this.refreshCaches(-808091884);
	}

	Sprite buildModelWithFlag(CanvasRenderer baseRenderer, CanvasRenderer renderer, int defId, int level, int tileX, int tileY, boolean drawFlag, boolean skipCache, int flags, TaggedTextRenderer textRenderer, SyncCache sync, ConfigDefinition2 context, Archive defArchive) {
		if (!skipCache) {
			Sprite cached = this.lookupModel(renderer, defId, level, tileX, tileY, flags, sync, (byte)1);
			if (null != cached) {
				return cached;
			}
		}

		ItemComposition definition = (ItemComposition) defArchive.getRecord(defId, 1362306646);
		if (level > 1 && definition.countVariantIds != null) {
			int variantId = -1;

			for (int index = 0; index < 10; ++index) {
				if (level >= definition.countThresholds[index] && 0 != definition.countThresholds[index]) {
					variantId = definition.countVariantIds[index];
				}
			}

			if (-1 != variantId) {
				definition = (ItemComposition) defArchive.getRecord(variantId, -1230368231);
			}
		}

		int[] pixels = definition.buildMinimapIcon(baseRenderer, renderer, level, tileX, tileY, drawFlag, flags, textRenderer, sync, context, -1432577672);
		Sprite model;
		if (null == pixels) {
			return null;
		} else {
			if (skipCache) {
				model = baseRenderer.createSprite(pixels, 0, 36, 36, 32, 16711680);
			} else {
				model = renderer.createSprite(pixels, 0, 36, 36, 32, 16711680);
			}

			if (!skipCache) {
				Crc64Checksum key = new Crc64Checksum();
				key.keyOne = 1655359579 * renderer.instanceId;
				key.keyTwo = defId * 251652403;
				key.keyThree = level * 842458421;
				key.keyFour = tileX * 927101269;
				key.keyFive = tileY * -1694346995;
				key.keySeven = 1472126927 * flags;
				key.invert = sync != null;
				this.hardCache.put(model, key);
			}

			return model;
		}
	}

	Sprite buildModelVariant(CanvasRenderer baseRenderer, CanvasRenderer renderer, int defId, int level, int tileX, int tileY, boolean drawFlag, boolean skipCache, int flags, TaggedTextRenderer textRenderer, SyncCache sync, ConfigDefinition2 context, Archive defArchive) {
		if (!skipCache) {
			Sprite cached = this.lookupModel(renderer, defId, level, tileX, tileY, flags, sync, (byte)1);
			if (null != cached) {
				return cached;
			}
		}

		ItemComposition definition = (ItemComposition) defArchive.getRecord(defId, 2025995791);
		if (level > 1 && definition.countVariantIds != null) {
			int variantId = -1;

			for (int index = 0; index < 10; ++index) {
				if (level >= definition.countThresholds[index] && 0 != definition.countThresholds[index]) {
					variantId = definition.countVariantIds[index];
				}
			}

			if (-1 != variantId) {
				definition = (ItemComposition) defArchive.getRecord(variantId, -550169794);
			}
		}

		int[] pixels = definition.buildMinimapIcon(baseRenderer, renderer, level, tileX, tileY, drawFlag, flags, textRenderer, sync, context, -1432577672);
		Sprite model;
		if (null == pixels) {
			return null;
		} else {
			if (skipCache) {
				model = baseRenderer.createSprite(pixels, 0, 36, 36, 32, 16711680);
			} else {
				model = renderer.createSprite(pixels, 0, 36, 36, 32, 16711680);
			}

			if (!skipCache) {
				Crc64Checksum key = new Crc64Checksum();
				key.keyOne = 1655359579 * renderer.instanceId;
				key.keyTwo = defId * 251652403;
				key.keyThree = level * 842458421;
				key.keyFour = tileX * 927101269;
				key.keyFive = tileY * -1694346995;
				key.keySeven = 1472126927 * flags;
				key.invert = sync != null;
				this.hardCache.put(model, key);
			}

			return model;
		}
	}

	void setEnabled(boolean value) {
		if (this.active == value) {
			return;
		}

		this.active = value;
		this.refreshCaches(1771897442);
	}

	/**
	 * Trims only the hard cache; the soft cache keeps its entries. trimHardCacheAgain, trimHard
	 * and trimHardAt do the same.
	 */
	void trimHardCache() {
		synchronized (this.hardCache) {
			this.hardCache.trim();
		}

	}

	void trimHardCacheAgain() {
		synchronized (this.hardCache) {
			this.hardCache.trim();
		}

	}

	/**
	 * Same as setGeneration without the wrapping, and setLevel matches it.
	 */
	void setRevision(int generation) {
		this.generation = generation * -174465117;
		synchronized (this.softCache) {
			this.softCache.clearAll(217154257);
		}
	}

	void setLevel(int generation) {
		this.generation = generation * -174465117;
		synchronized (this.softCache) {
			this.softCache.clearAll(1632042296);
		}
	}

	/**
	 * Empties the soft cache but only trims the hard cache, unlike clearCaches, which clears both.
	 * clearAllEntries is identical.
	 */
	void clearSoftAndHard() {
		synchronized (this.softCache) {
			this.softCache.clearAll(2144621605);
		}

		synchronized (this.hardCache) {
			this.hardCache.trim();
		}

	}

	void clearAllEntries() {
		synchronized (this.softCache) {
			this.softCache.clearAll(-990818895);
		}

		synchronized (this.hardCache) {
			this.hardCache.trim();
		}

	}

	void setEntry(int slot, byte guard) {
		try {
			synchronized (this.softCache) {
				this.softCache.evictKey(slot);
			}

			synchronized (this.hardCache) {
				this.hardCache.trimTo(slot);
			}

		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "zl.j(" + ')');
		}
	}

	void clearCachesNow() {
		synchronized (this.softCache) {
			this.softCache.clearAll(156073502);
		}

		synchronized (this.hardCache) {
			this.hardCache.clear();
		}

	}

	void trimHard() {
		synchronized (this.hardCache) {
			this.hardCache.trim();
		}

	}

	void trimHardAt(int guard) {
		try {
			synchronized (this.hardCache) {
				this.hardCache.trim();
			}

		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "zl.v(" + ')');
		}
	}

	void setSlotIndex(int slot) {
		synchronized (this.softCache) {
			this.softCache.evictKey(slot);
		}

		synchronized (this.hardCache) {
			this.hardCache.trimTo(slot);
		}

	}

	void setSlotCount(int slot) {
		synchronized (this.softCache) {
			this.softCache.evictKey(slot);
		}

		synchronized (this.hardCache) {
			this.hardCache.trimTo(slot);
		}

	}

	void setSlotLimit(int slot) {
		synchronized (this.softCache) {
			this.softCache.evictKey(slot);
		}

		synchronized (this.hardCache) {
			this.hardCache.trimTo(slot);
		}

	}

	/**
	 * Shared by the four active setters, so a change to active always empties the soft cache and
	 * trims the hard cache.
	 */
	void refreshCaches(int guard) {
		try {
			synchronized (this.softCache) {
				this.softCache.clearAll(2050837431);
			}

			synchronized (this.hardCache) {
				this.hardCache.trim();
			}

		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "zl.l(" + ')');
		}
	}

	void setSlotRange(int slot) {
		synchronized (this.softCache) {
			this.softCache.evictKey(slot);
		}

		synchronized (this.hardCache) {
			this.hardCache.trimTo(slot);
		}

	}

	void setHidden(boolean value) {
		if (this.active == value) {
			return;
		}

		this.active = value;
		this.refreshCaches(643754133);
	}

	/**
	 * Passes a fixed third argument of 2 to ModelDataHeader.decode.
	 */
	public static ModelDataHeader decodeModel(ItemComposition definition, PacketBuffer buffer, byte guard) {
		try {
			return ModelDataHeader.decode(definition, buffer, 2);
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "zl.p(" + ')');
		}
	}

	/**
	 * Sets the shared calendar from the day count, then copies calendar fields 5, 2 and 1 into
	 * slots 0, 1 and 2. Other users of client.calendar see the time set here.
	 */
	public static int[] currentDate(int days, byte guard) {
		try {
			int[] date = new int[3];
			UiUtil.setCalendarTime(SyncState.daysToMillis(days, -911794193));
			date[0] = client.calendar.get(5);
			date[1] = client.calendar.get(2);
			date[2] = client.calendar.get(1);
			return date;
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "zl.n(" + ')');
		}
	}

	/**
	 * Returns without effect unless loadGroup succeeds for index. Then it passes value to that
	 * scene item's components.
	 */
	static final void playEffect(int index, int value, byte guard) {
		try {
			if (!ObjectDefinition.loadGroup(index, null)) {
				return;
			}

			PlayerStats.dispatchChildEvents(PendingMessage.sceneItems[index].components, value, (byte)1);
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "zl.kl(" + ')');
		}
	}

	/**
	 * Under the pool lock, allocates a copy of source when the multiplied-out count is zero.
	 * Otherwise it steps the stored count down, overwrites the pooled entry at the new index with
	 * source and returns that shared entry.
	 */
	public static TileCoord obtainPooled(TileCoord source, int guard) {
		try {
			synchronized (TileCoord.pool) {
				if (0 == -2097950317 * ErrorTolerantCounter.tileCoordPoolCount) {
					return new TileCoord(source);
				} else {
					TileCoord.pool[(ErrorTolerantCounter.tileCoordPoolCount -= -2032077669) * -2097950317].assignFrom(source, -1947360449);
					return TileCoord.pool[-2097950317 * ErrorTolerantCounter.tileCoordPoolCount];
				}
			}
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "zl.t(" + ')');
		}
	}

	/**
	 * Stores buildId multiplied by a constant into BuildInfo.
	 */
	public static void setBuildId(int buildId, byte guard) {
		try {
			BuildInfo.buildId = buildId * 961020643;
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "zl.l(" + ')');
		}
	}
}
