/*
 * Decodes a definition record from an opcode stream, then serves two kinds of lookup from it. The
 * resolve methods read a varbit or, failing that, a varp through a SceneLookup, turn its value
 * into an index with a Resolver, and fetch the chosen definition from store. The image getters
 * return sprites keyed by four image ids in loader.secondaryCache; on a miss they fill the cache
 * from loader.requirement when the image's group is loaded. The format methods put a scaled number
 * into the name template. Static helpers drive a per-tick streaming-service state machine and
 * several client-script stack operations.
 */
package unnamed;

import com.jagex.twitchtv.TwitchEvent;

/**
 * A definition built from an opcode stream. It holds up to four image ids whose models are cached
 * in loader.secondaryCache, a name template, and an optional variant table that picks another definition
 * by a varbit or varp value. Each int field is written with one constant multiplier and read back
 * with another. Any new read or write must use the same pair the existing code uses for that
 * field.
 */
public class ObjectDefinition2 implements Cacheable
{
	static final int COLOR_MASK = 0xFFFFFF;
	static int lastLoaded;

	/**
	 * Variant table, set only by opcode 17 or 18: count+1 definition ids from the stream (65535
	 * stored as -1) followed by one fallback slot. While it stays null, the resolve methods return
	 * this definition itself.
	 */
	public int[] modelIds;

	public static final int NO_VALUE = -1;
	public static final int NONE_TYPE = 0;
	public int ambientValue;
	public int contourHeight;
	public int recolorCount;
	public int offsetY;
	public int offsetX;
	public int minimapX, minimapY;
	public static final int FLAG_SOLID = 1;
	public int mapIconId;
	public int animationId;
	public int scale;
	public boolean hasAltModel;

	/**
	 * Supplies the shared sprite cache (secondaryCache) and the group cache (requirement) that
	 * every image getter and fill pass reads.
	 */
	final SyncFlusher loader;
	/**
	 * Record store that the resolve methods fetch variant definitions from by id.
	 */
	final Archive store;
	/**
	 * Image ids read by opcodes 3, 5 and 6. A negative decoded id means no image, and the getters
	 * then return null without touching the cache.
	 */
	int bodyModelId, headModelId, mapSceneId;
	/**
	 * Fourth image id, read by opcode 4, handled the same way as the three above.
	 */
	int actionDefault;
	public static ListPanel cacheRoot;
	/**
	 * The map scene (minimap icon sprite) definitions, read as TintedSprite records by map scene id.
	 */
	public static EventQueue mapScenes;
	static final int DEFAULT_HEIGHT = 70;
	/**
	 * Divisor of the format methods, read by opcode 20.
	 */
	int sizeFactor;
	/**
	 * Multiplier of the format methods, read by opcode 19.
	 */
	int textScale;
	String name;

	/**
	 * Variable ids from opcode 17/18. An id read as 65535 is reset to the constructor's stored
	 * default. When varbitId is set it is used and varpId is ignored.
	 */
	int varbitId, varpId;
	public static boolean membersOnly;

	/**
	 * Post-decode hook with no work to do for this type.
	 */
	@Override
	public void finishDecode(short unused)
	{
		try
		{
		}
		catch (RuntimeException ex)
		{
			throw ErrorReporter.wrapError(ex, "tx.e(" + ')');
		}
	}

	/**
	 * Returns the name with every "%1" replaced by textScale * value / sizeFactor, as rendered by
	 * ModeType.toSignedString. For example, textScale 3, sizeFactor 2 and value 5 give 15 / 2 = 7
	 * by integer division. A name without "%1" comes back unchanged, and a zero sizeFactor makes
	 * the division throw ArithmeticException.
	 */
	public String formatName(int value)
	{
		String text = name;
		// The product is taken in int before dividing, so a large textScale * value wraps around
		// before the division.
		int scaled = textScale * -1079763453 * value / (sizeFactor * -627218691);

		// The search restarts from index 0 after each splice. The loop still ends, because the
		// inserted number cannot contain "%1", so each pass removes one marker.
		for (int marker = text.indexOf("%1"); marker >= 0; marker = text.indexOf("%1"))
		{
			text = text.substring(0, marker) + ModeType.toSignedString(scaled, false, (byte) 36) + text.substring(marker + 2);
		}

		return text;
	}

	/**
	 * Same substitution as formatName, but any RuntimeException is rethrown tagged through
	 * ErrorReporter.wrapError. The second argument is not read.
	 */
	public String formatText(int value, int unused)
	{
		try
		{
			String text = name;
			int scaled = textScale * -1079763453 * value / (sizeFactor * -627218691);

			for (int marker = text.indexOf("%1"); marker >= 0; marker = text.indexOf("%1"))
			{
				text = text.substring(0, marker) + ModeType.toSignedString(scaled, false, (byte) -26) + text.substring(marker + 2);
			}

			return text;
		}
		catch (RuntimeException ex)
		{
			throw ErrorReporter.wrapError(ex, "tx.k(" + ')');
		}
	}

	/**
	 * Same substitution as formatName; only the byte argument given to ModeType.toSignedString
	 * differs.
	 */
	public String formatLabel(int value)
	{
		String text = name;
		int scaled = textScale * -1079763453 * value / (sizeFactor * -627218691);

		for (int marker = text.indexOf("%1"); marker >= 0; marker = text.indexOf("%1"))
		{
			text = text.substring(0, marker) + ModeType.toSignedString(scaled, false, (byte) -20) + text.substring(marker + 2);
		}

		return text;
	}

	/**
	 * Same substitution as formatName, with its own byte argument to ModeType.toSignedString.
	 */
	public String formatHint(int value)
	{
		String text = name;
		int scaled = textScale * -1079763453 * value / (sizeFactor * -627218691);

		for (int marker = text.indexOf("%1"); marker >= 0; marker = text.indexOf("%1"))
		{
			text = text.substring(0, marker) + ModeType.toSignedString(scaled, false, (byte) 64) + text.substring(marker + 2);
		}

		return text;
	}

	/**
	 * Same substitution as formatName, with its own byte argument to ModeType.toSignedString.
	 */
	public String formatDescription(int value)
	{
		String text = name;
		int scaled = textScale * -1079763453 * value / (sizeFactor * -627218691);

		for (int marker = text.indexOf("%1"); marker >= 0; marker = text.indexOf("%1"))
		{
			text = text.substring(0, marker) + ModeType.toSignedString(scaled, false, (byte) 82) + text.substring(marker + 2);
		}

		return text;
	}

	/**
	 * Same substitution as formatName, with its own byte argument to ModeType.toSignedString.
	 */
	public String formatValue(int value)
	{
		String text = name;
		int scaled = textScale * -1079763453 * value / (sizeFactor * -627218691);

		for (int marker = text.indexOf("%1"); marker >= 0; marker = text.indexOf("%1"))
		{
			text = text.substring(0, marker) + ModeType.toSignedString(scaled, false, (byte) 10) + text.substring(marker + 2);
		}

		return text;
	}

	/**
	 * Picks the definition this one currently stands for. With no variant table it returns this;
	 * with a null lookup or resolver it returns null. Otherwise the index comes from the varbit if
	 * one is set, else from the varp, and stays -1 when neither yields a value.
	 */
	public final ObjectDefinition2 resolveVariant(SceneLookup addTask, Resolver resolver)
	{
		int index = -1;

		if (modelIds == null)
		{
			return this;
		}
		else if (null != addTask && resolver != null)
		{
			// The varbit is tried first. The varp is consulted only when no varbit id is set, not
			// when the varbit lookup returns null.
			if (varbitId * 143214385 != -1)
			{
				ProtocolDecoder varbit = addTask.getLocation(varbitId * 143214385, 1418285516);

				if (null != varbit)
				{
					index = resolver.resolveKey(varbit, (byte) -46);
				}
			}
			else if (1653441331 * varpId != -1)
			{
				ScriptState2 varp = addTask.lookupRange(ComponentKey.DEFAULT, varpId * 1653441331, 1212908985);

				if (null != varp)
				{
					index = resolver.compareEntries(varp, -1212791847);
				}
			}

			// Valid indices run from 0 to length-2, because the last slot holds the fallback. With
			// count 2 the array has 4 entries, so index 2 uses modelIds[2] while -1 or 3 fall
			// through to modelIds[3]. A -1 entry yields null instead of a store lookup.
			if (index >= 0 && index < modelIds.length - 1)
			{
				return -1 == modelIds[index] ? null : (ObjectDefinition2) store.getRecord(modelIds[index], 1978428694);
			}
			else
			{
				// An out-of-range index uses the fallback id from opcode 18. That slot is -1, and
				// so gives null, when the stream used opcode 17.
				index = modelIds[modelIds.length - 1];
				return -1 == index ? null : (ObjectDefinition2) store.getRecord(index, 440776215);
			}
		}
		else
		{
			return null;
		}
	}

	/**
	 * Applies opcodes until a 0 terminator. Opcodes that decodeOpcode does not list consume no
	 * bytes, so later fields line up only if the stream holds listed opcodes alone.
	 */
	@Override
	public void decode(PacketBuffer buffer)
	{
		while (true)
		{
			int opcode = buffer.readUnsignedByte(-635724226);

			if (0 == opcode)
			{
				return;
			}

			// The int argument is not read by decodeOpcode.
			this.decodeOpcode(buffer, opcode, -1461514132);
		}
	}

	/**
	 * Applies one opcode (passed as size) with the same table and byte layout as decodeOpcode,
	 * without its exception wrapping. Keeping the two tables in step keeps both readers
	 * consistent.
	 */
	void decodeBody(PacketBuffer storable, int size)
	{
		// Stays -1 unless opcode 18 supplies a fallback id.
		int direction = -1;

		if (1 == size)
		{
			ambientValue = storable.readSmartNullableInt(-42199620) * -1082067685;
		}
		else if (2 == size)
		{
			// Opcode 2 is the only place that sets hasAltModel to true.
			mapIconId = storable.readMedium(1286008371) * -606894301;
			hasAltModel = true;
		}
		else if (3 == size)
		{
			bodyModelId = storable.readSmartNullableInt(-451097622) * -2142671193;
		}
		else if (size == 4)
		{
			actionDefault = storable.readSmartNullableInt(-1234818657) * -1443528873;
		}
		else if (size == 5)
		{
			headModelId = storable.readSmartNullableInt(1329274105) * 1175854815;
		}
		else if (size == 6)
		{
			mapSceneId = storable.readSmartNullableInt(-476442964) * -2090819009;
		}
		else if (size == 7)
		{
			animationId = storable.readSignedShort(518868049) * 708781611;
		}
		else if (size == 8)
		{
			name = storable.readCStringChecked(-2020805163);
		}
		else if (9 == size)
		{
			scale = -1934124249 * storable.readUnsignedShort((byte) -108);
		}
		else if (size == 10)
		{
			recolorCount = -343807683 * storable.readSignedShort(969130988);
		}
		else if (size == 11)
		{
			// Opcode 11 carries no payload; a stored zero reads back as zero under any multiplier.
			offsetY = 0;
		}
		else if (12 == size)
		{
			contourHeight = -1664475965 * storable.readUnsignedByte(-1846436187);
		}
		else if (size == 13)
		{
			offsetX = -1812404969 * storable.readSignedShort(-1575329883);
		}
		else if (size == 14)
		{
			offsetY = 72468419 * storable.readUnsignedShort((byte) -22);
		}
		else if (size == 16)
		{
			minimapX = storable.readSignedShort(-917860308) * -1003996675;
			minimapY = storable.readSignedShort(-1895815107) * 1543988819;
		}
		else if (size == 17 || size == 18)
		{
			// Opcodes 17 and 18 share this layout: varbit, varp, for 18 only a fallback id, then a
			// count byte and count+1 ids.
			varbitId = -1275809327 * storable.readUnsignedShort((byte) -20);

			if (65535 == varbitId * 143214385)
			{
				varbitId = 1275809327;
			}

			varpId = -349294597 * storable.readUnsignedShort((byte) -44);

			if (varpId * 1653441331 == 65535)
			{
				varpId = 349294597;
			}

			if (18 == size)
			{
				direction = storable.readUnsignedShort((byte) -21);

				if (65535 == direction)
				{
					direction = -1;
				}
			}

			int count = storable.readUnsignedByte(-2033418323);
			// The table holds count+1 read slots plus the trailing fallback. A count of 0 gives
			// one id and the fallback.
			modelIds = new int[count + 2];

			for (int slot = 0; slot <= count; ++slot)
			{
				modelIds[slot] = storable.readUnsignedShort((byte) -49);

				if (65535 == modelIds[slot])
				{
					modelIds[slot] = -1;
				}
			}

			// last entry is the fallback used when the resolved index is out of range
			modelIds[1 + count] = direction;
		}
		else if (size == 19)
		{
			textScale = 1598553259 * storable.readUnsignedShort((byte) -22);
		}
		else if (20 == size)
		{
			sizeFactor = 230975061 * storable.readUnsignedShort((byte) -51);
		}
	}

	/**
	 * Same selection as resolveVariant, with the same null and fallback rules.
	 */
	public final ObjectDefinition2 resolveFallback(SceneLookup index, Resolver file)
	{
		int fallback = -1;

		if (modelIds == null)
		{
			return this;
		}
		else if (null != index && file != null)
		{
			if (143214385 * varbitId != -1)
			{
				ProtocolDecoder typeModifier = index.getLocation(varbitId * 143214385, 1266765694);

				if (null != typeModifier)
				{
					fallback = file.resolveKey(typeModifier, (byte) -50);
				}
			}
			else if (1653441331 * varpId != -1)
			{
				ScriptState2 varp = index.lookupRange(ComponentKey.DEFAULT, varpId * 1653441331, 1212908985);

				if (null != varp)
				{
					fallback = file.compareEntries(varp, -1707137899);
				}
			}

			if (fallback >= 0 && fallback < modelIds.length - 1)
			{
				return -1 == modelIds[fallback] ? null : (ObjectDefinition2) store.getRecord(modelIds[fallback], -1946228639);
			}
			else
			{
				fallback = modelIds[modelIds.length - 1];
				return -1 == fallback ? null : (ObjectDefinition2) store.getRecord(fallback, 1803579613);
			}
		}
		else
		{
			return null;
		}
	}

	/**
	 * Same selection as resolveVariant, with RuntimeExceptions rethrown tagged through
	 * ErrorReporter.wrapError. The int argument is not read.
	 */
	public final ObjectDefinition2 resolveModel(SceneLookup controller, Resolver fill, int unused)
	{
		try
		{
			int resolved = -1;

			if (modelIds == null)
			{
				return this;
			}
			else if (null != controller && fill != null)
			{
				if (varbitId * 143214385 != -1)
				{
					ProtocolDecoder typeModifier = controller.getLocation(varbitId * 143214385, 1110314179);

					if (null != typeModifier)
					{
						resolved = fill.resolveKey(typeModifier, (byte) -43);
					}
				}
				else if (varpId * 1653441331 != -1)
				{
					ScriptState2 varp = controller.lookupRange(ComponentKey.DEFAULT, varpId * 1653441331, 1212908985);

					if (null != varp)
					{
						resolved = fill.compareEntries(varp, 1440480814);
					}
				}

				if (resolved >= 0 && resolved < modelIds.length - 1)
				{
					return -1 == modelIds[resolved] ? null : (ObjectDefinition2) store.getRecord(modelIds[resolved], 1472778065);
				}
				else
				{
					resolved = modelIds[modelIds.length - 1];
					return -1 == resolved ? null : (ObjectDefinition2) store.getRecord(resolved, -282143687);
				}
			}
			else
			{
				return null;
			}
		}
		catch (RuntimeException ex)
		{
			throw ErrorReporter.wrapError(ex, "tx.j(" + ')');
		}
	}

	/**
	 * Returns the sprite for the body image id. A cache hit is returned directly. On a miss,
	 * loadModels tries to fill all four ids and the cache is read again, which still gives null if
	 * the group is not loaded yet. A negative id returns null at once.
	 */
	public Sprite getRawModel(CanvasRenderer renderer)
	{
		if (-747022057 * bodyModelId < 0)
		{
			return null;
		}
		else
		{
			Sprite model = (Sprite) loader.secondaryCache.get(bodyModelId * -747022057);

			if (null == model)
			{
				this.loadModels(renderer, -57981159);
				model = (Sprite) loader.secondaryCache.get(-747022057 * bodyModelId);
			}

			return model;
		}
	}

	/**
	 * Same cache-then-load lookup as getRawModel, for the head image id.
	 */
	public Sprite getPrimaryModel(CanvasRenderer renderer)
	{
		if (headModelId * 529341727 < 0)
		{
			return null;
		}
		else
		{
			Sprite model = (Sprite) loader.secondaryCache.get(529341727 * headModelId);

			if (null == model)
			{
				this.loadModels(renderer, -57981159);
				model = (Sprite) loader.secondaryCache.get(529341727 * headModelId);
			}

			return model;
		}
	}

	/**
	 * Same cache-then-load lookup as getRawModel, for the actionDefault image id.
	 */
	public Sprite getDefaultModel(CanvasRenderer renderer)
	{
		if (actionDefault * -1045570457 < 0)
		{
			return null;
		}
		else
		{
			Sprite model = (Sprite) loader.secondaryCache.get(-1045570457 * actionDefault);

			if (null == model)
			{
				this.loadModels(renderer, -57981159);
				model = (Sprite) loader.secondaryCache.get(actionDefault * -1045570457);
			}

			return model;
		}
	}

	/**
	 * Same body-image lookup as getRawModel, with RuntimeExceptions rethrown tagged; the int
	 * argument is not read.
	 */
	public Sprite getSecondaryModel(CanvasRenderer renderer, int unused)
	{
		try
		{
			if (bodyModelId * -747022057 < 0)
			{
				return null;
			}
			else
			{
				Sprite model = (Sprite) loader.secondaryCache.get(bodyModelId * -747022057);

				if (null == model)
				{
					this.loadModels(renderer, -57981159);
					model = (Sprite) loader.secondaryCache.get(-747022057 * bodyModelId);
				}

				return model;
			}
		}
		catch (RuntimeException ex)
		{
			throw ErrorReporter.wrapError(ex, "tx.n(" + ')');
		}
	}

	/**
	 * Same cache-then-load lookup as getRawModel, for the map scene image id.
	 */
	public Sprite getTintedModel(CanvasRenderer renderer)
	{
		if (mapSceneId * 2070302143 < 0)
		{
			return null;
		}
		else
		{
			Sprite model = (Sprite) loader.secondaryCache.get(mapSceneId * 2070302143);

			if (null == model)
			{
				this.loadModels(renderer, -57981159);
				model = (Sprite) loader.secondaryCache.get(2070302143 * mapSceneId);
			}

			return model;
		}
	}

	/**
	 * Same actionDefault lookup as getDefaultModel.
	 */
	public Sprite getAltModel(CanvasRenderer renderer)
	{
		if (actionDefault * -1045570457 < 0)
		{
			return null;
		}
		else
		{
			Sprite model = (Sprite) loader.secondaryCache.get(-1045570457 * actionDefault);

			if (null == model)
			{
				this.loadModels(renderer, -57981159);
				model = (Sprite) loader.secondaryCache.get(-1045570457 * actionDefault);
			}

			return model;
		}
	}

	/**
	 * Same map scene lookup as getTintedModel.
	 */
	public Sprite getOutlineModel(CanvasRenderer renderer)
	{
		if (mapSceneId * 2070302143 < 0)
		{
			return null;
		}
		else
		{
			Sprite model = (Sprite) loader.secondaryCache.get(2070302143 * mapSceneId);

			if (null == model)
			{
				this.loadModels(renderer, -57981159);
				model = (Sprite) loader.secondaryCache.get(2070302143 * mapSceneId);
			}

			return model;
		}
	}

	/**
	 * Fills secondaryCache for each of the four image ids that is non-negative, not already
	 * cached, and whose group is loaded in loader.requirement. Each decoded sprite is converted
	 * with createModelFromImage before caching. Any id skipped now is retried on a later call.
	 */
	void requestModels(CanvasRenderer renderer)
	{
		GroupCache input = loader.requirement;

		// The cache test runs before the group test, and the group must be loaded before
		// loadSprite reads it.
		if (-747022057 * bodyModelId >= 0 && loader.secondaryCache.get(-747022057 * bodyModelId) == null && input.isGroupLoaded(bodyModelId * -747022057, -1980149021))
		{
			BaseImage data = SpriteDecoder.loadSprite(input, bodyModelId * -747022057);
			loader.secondaryCache.put(renderer.createModelFromImage(data, true), bodyModelId * -747022057);
		}

		if (529341727 * headModelId >= 0 && loader.secondaryCache.get(headModelId * 529341727) == null && input.isGroupLoaded(529341727 * headModelId, -2087881798))
		{
			BaseImage storable = SpriteDecoder.loadSprite(input, 529341727 * headModelId);
			loader.secondaryCache.put(renderer.createModelFromImage(storable, true), 529341727 * headModelId);
		}

		if (-1045570457 * actionDefault >= 0 && loader.secondaryCache.get(actionDefault * -1045570457) == null && input.isGroupLoaded(actionDefault * -1045570457, -1903639322))
		{
			BaseImage image = SpriteDecoder.loadSprite(input, actionDefault * -1045570457);
			loader.secondaryCache.put(renderer.createModelFromImage(image, true), -1045570457 * actionDefault);
		}

		if (2070302143 * mapSceneId >= 0 && loader.secondaryCache.get(mapSceneId * 2070302143) == null && input.isGroupLoaded(mapSceneId * 2070302143, -2060128766))
		{
			BaseImage image = SpriteDecoder.loadSprite(input, 2070302143 * mapSceneId);
			loader.secondaryCache.put(renderer.createModelFromImage(image, true), mapSceneId * 2070302143);
		}
	}

	/**
	 * Same fill pass as requestModels over the same four ids.
	 */
	void requestAltModels(CanvasRenderer renderer)
	{
		GroupCache index = loader.requirement;

		if (-747022057 * bodyModelId >= 0 && loader.secondaryCache.get(-747022057 * bodyModelId) == null && index.isGroupLoaded(bodyModelId * -747022057, -2120295721))
		{
			BaseImage image = SpriteDecoder.loadSprite(index, bodyModelId * -747022057);
			loader.secondaryCache.put(renderer.createModelFromImage(image, true), bodyModelId * -747022057);
		}

		if (529341727 * headModelId >= 0 && loader.secondaryCache.get(headModelId * 529341727) == null && index.isGroupLoaded(529341727 * headModelId, -2031292132))
		{
			BaseImage data = SpriteDecoder.loadSprite(index, 529341727 * headModelId);
			loader.secondaryCache.put(renderer.createModelFromImage(data, true), 529341727 * headModelId);
		}

		if (-1045570457 * actionDefault >= 0 && loader.secondaryCache.get(actionDefault * -1045570457) == null && index.isGroupLoaded(actionDefault * -1045570457, -2083340558))
		{
			BaseImage storable = SpriteDecoder.loadSprite(index, actionDefault * -1045570457);
			loader.secondaryCache.put(renderer.createModelFromImage(storable, true), -1045570457 * actionDefault);
		}

		if (2070302143 * mapSceneId >= 0 && loader.secondaryCache.get(mapSceneId * 2070302143) == null && index.isGroupLoaded(mapSceneId * 2070302143, -1903144294))
		{
			BaseImage input = SpriteDecoder.loadSprite(index, 2070302143 * mapSceneId);
			loader.secondaryCache.put(renderer.createModelFromImage(input, true), mapSceneId * 2070302143);
		}
	}

	/**
	 * Same fill pass as requestModels over the same four ids.
	 */
	void requestFallbackModels(CanvasRenderer renderer)
	{
		GroupCache input = loader.requirement;

		if (-747022057 * bodyModelId >= 0 && loader.secondaryCache.get(-747022057 * bodyModelId) == null && input.isGroupLoaded(bodyModelId * -747022057, -2001228205))
		{
			BaseImage storable = SpriteDecoder.loadSprite(input, bodyModelId * -747022057);
			loader.secondaryCache.put(renderer.createModelFromImage(storable, true), bodyModelId * -747022057);
		}

		if (529341727 * headModelId >= 0 && loader.secondaryCache.get(headModelId * 529341727) == null && input.isGroupLoaded(529341727 * headModelId, -1893841906))
		{
			BaseImage image = SpriteDecoder.loadSprite(input, 529341727 * headModelId);
			loader.secondaryCache.put(renderer.createModelFromImage(image, true), 529341727 * headModelId);
		}

		if (-1045570457 * actionDefault >= 0 && loader.secondaryCache.get(actionDefault * -1045570457) == null && input.isGroupLoaded(actionDefault * -1045570457, -1963160047))
		{
			BaseImage image = SpriteDecoder.loadSprite(input, actionDefault * -1045570457);
			loader.secondaryCache.put(renderer.createModelFromImage(image, true), -1045570457 * actionDefault);
		}

		if (2070302143 * mapSceneId >= 0 && loader.secondaryCache.get(mapSceneId * 2070302143) == null && input.isGroupLoaded(mapSceneId * 2070302143, -1937486100))
		{
			BaseImage storable = SpriteDecoder.loadSprite(input, 2070302143 * mapSceneId);
			loader.secondaryCache.put(renderer.createModelFromImage(storable, true), mapSceneId * 2070302143);
		}
	}

	/**
	 * Same fill pass as requestModels over the same four ids.
	 */
	void prefetchModels(CanvasRenderer renderer)
	{
		GroupCache archive = loader.requirement;

		if (-747022057 * bodyModelId >= 0 && loader.secondaryCache.get(-747022057 * bodyModelId) == null && archive.isGroupLoaded(bodyModelId * -747022057, -2103217374))
		{
			BaseImage image = SpriteDecoder.loadSprite(archive, bodyModelId * -747022057);
			loader.secondaryCache.put(renderer.createModelFromImage(image, true), bodyModelId * -747022057);
		}

		if (529341727 * headModelId >= 0 && loader.secondaryCache.get(headModelId * 529341727) == null && archive.isGroupLoaded(529341727 * headModelId, -1888042684))
		{
			BaseImage image = SpriteDecoder.loadSprite(archive, 529341727 * headModelId);
			loader.secondaryCache.put(renderer.createModelFromImage(image, true), 529341727 * headModelId);
		}

		if (-1045570457 * actionDefault >= 0 && loader.secondaryCache.get(actionDefault * -1045570457) == null && archive.isGroupLoaded(actionDefault * -1045570457, -1936900659))
		{
			BaseImage image = SpriteDecoder.loadSprite(archive, actionDefault * -1045570457);
			loader.secondaryCache.put(renderer.createModelFromImage(image, true), -1045570457 * actionDefault);
		}

		if (2070302143 * mapSceneId >= 0 && loader.secondaryCache.get(mapSceneId * 2070302143) == null && archive.isGroupLoaded(mapSceneId * 2070302143, -2083716281))
		{
			BaseImage image = SpriteDecoder.loadSprite(archive, 2070302143 * mapSceneId);
			loader.secondaryCache.put(renderer.createModelFromImage(image, true), mapSceneId * 2070302143);
		}
	}

	/**
	 * The fill pass every image getter calls on a cache miss, with RuntimeExceptions rethrown
	 * tagged. The int argument is not read.
	 */
	void loadModels(CanvasRenderer renderer, int unused)
	{
		try
		{
			GroupCache archive = loader.requirement;

			if (-747022057 * bodyModelId >= 0 && loader.secondaryCache.get(-747022057 * bodyModelId) == null && archive.isGroupLoaded(bodyModelId * -747022057, -1879239529))
			{
				BaseImage image = SpriteDecoder.loadSprite(archive, bodyModelId * -747022057);
				loader.secondaryCache.put(renderer.createModelFromImage(image, true), bodyModelId * -747022057);
			}

			if (529341727 * headModelId >= 0 && loader.secondaryCache.get(headModelId * 529341727) == null && archive.isGroupLoaded(529341727 * headModelId, -1926156726))
			{
				BaseImage image = SpriteDecoder.loadSprite(archive, 529341727 * headModelId);
				loader.secondaryCache.put(renderer.createModelFromImage(image, true), 529341727 * headModelId);
			}

			if (-1045570457 * actionDefault >= 0 && loader.secondaryCache.get(actionDefault * -1045570457) == null && archive.isGroupLoaded(actionDefault * -1045570457, -1869231855))
			{
				BaseImage image = SpriteDecoder.loadSprite(archive, actionDefault * -1045570457);
				loader.secondaryCache.put(renderer.createModelFromImage(image, true), -1045570457 * actionDefault);
			}

			if (2070302143 * mapSceneId >= 0 && loader.secondaryCache.get(mapSceneId * 2070302143) == null && archive.isGroupLoaded(mapSceneId * 2070302143, -1907967253))
			{
				BaseImage image = SpriteDecoder.loadSprite(archive, 2070302143 * mapSceneId);
				loader.secondaryCache.put(renderer.createModelFromImage(image, true), mapSceneId * 2070302143);
			}
		}
		catch (RuntimeException ex)
		{
			throw ErrorReporter.wrapError(ex, "tx.b(" + ')');
		}
	}

	@Override
	public void finishDecode()
	{
	}

	/**
	 * Starts every int field at its default, already multiplied into the stored form its reader
	 * expects, so a field that no opcode sets reads back as that default. The name starts empty,
	 * so the format methods return "" until opcode 8 arrives. The int argument is not read.
	 */
	ObjectDefinition2(int unused, SyncFlusher stateSlot, Archive store)
	{
		try
		{
			hasAltModel = false;
			ambientValue = 1082067685;
			mapIconId = 1194096861;
			scale = 2050256042;
			bodyModelId = 2142671193;
			headModelId = -1175854815;
			actionDefault = 1443528873;
			mapSceneId = 2090819009;
			animationId = 0;
			recolorCount = 0;
			offsetY = -72468419;
			name = "";
			contourHeight = 1664475965;
			offsetX = 0;
			minimapX = 0;
			minimapY = 0;
			varbitId = 1275809327;
			varpId = 349294597;
			textScale = 1598553259;
			sizeFactor = 230975061;
			this.loader = stateSlot;
			this.store = store;
		}
		catch (RuntimeException ex)
		{
			throw ErrorReporter.wrapError(ex, "tx.<init>(" + ')');
		}
	}

	/**
	 * Reads one field for the given opcode. Opcode 15 and any opcode above 20 fall through every
	 * branch and read nothing. RuntimeExceptions are rethrown tagged through
	 * ErrorReporter.wrapError.
	 */
	void decodeOpcode(PacketBuffer storable, int opcode, int unused)
	{
		try
		{
			int direction = -1;

			if (1 == opcode)
			{
				ambientValue = storable.readSmartNullableInt(-505378237) * -1082067685;
			}
			else if (2 == opcode)
			{
				// Reads a medium and marks the alternate model as present.
				mapIconId = storable.readMedium(-679250856) * -606894301;
				hasAltModel = true;
			}
			else if (3 == opcode)
			{
				bodyModelId = storable.readSmartNullableInt(889104736) * -2142671193;
			}
			else if (opcode == 4)
			{
				actionDefault = storable.readSmartNullableInt(-1890370318) * -1443528873;
			}
			else if (opcode == 5)
			{
				headModelId = storable.readSmartNullableInt(-213855119) * 1175854815;
			}
			else if (opcode == 6)
			{
				mapSceneId = storable.readSmartNullableInt(1269556956) * -2090819009;
			}
			else if (opcode == 7)
			{
				animationId = storable.readSignedShort(2092641489) * 708781611;
			}
			else if (opcode == 8)
			{
				name = storable.readCStringChecked(-1793268421);
			}
			else if (9 == opcode)
			{
				scale = -1934124249 * storable.readUnsignedShort((byte) -34);
			}
			else if (opcode == 10)
			{
				recolorCount = -343807683 * storable.readSignedShort(-1030027013);
			}
			else if (opcode == 11)
			{
				// Resets offsetY without reading a payload.
				offsetY = 0;
			}
			else if (12 == opcode)
			{
				contourHeight = -1664475965 * storable.readUnsignedByte(-1391144765);
			}
			else if (opcode == 13)
			{
				offsetX = -1812404969 * storable.readSignedShort(1022736704);
			}
			else if (opcode == 14)
			{
				offsetY = 72468419 * storable.readUnsignedShort((byte) -90);
			}
			else if (opcode == 16)
			{
				// Reads two signed shorts, X first and then Y.
				minimapX = storable.readSignedShort(-1188470968) * -1003996675;
				minimapY = storable.readSignedShort(530185075) * 1543988819;
			}
			else if (opcode == 17 || opcode == 18)
			{
				varbitId = -1275809327 * storable.readUnsignedShort((byte) -27);

				// A varbit of 65535 means none and restores the constructor's stored default.
				if (65535 == varbitId * 143214385)
				{
					varbitId = 1275809327;
				}

				varpId = -349294597 * storable.readUnsignedShort((byte) -27);

				if (varpId * 1653441331 == 65535)
				{
					varpId = 349294597;
				}

				if (18 == opcode)
				{
					// Only opcode 18 carries a fallback id; 65535 becomes -1, which makes
					// out-of-range lookups return null.
					direction = storable.readUnsignedShort((byte) -42);

					if (65535 == direction)
					{
						direction = -1;
					}
				}

				int count = storable.readUnsignedByte(-1982769410);
				modelIds = new int[count + 2];

				// Reads count+1 ids, so the loop bound is inclusive; the remaining slot is filled
				// with the fallback below.
				for (int slot = 0; slot <= count; ++slot)
				{
					modelIds[slot] = storable.readUnsignedShort((byte) -89);

					if (65535 == modelIds[slot])
					{
						modelIds[slot] = -1;
					}
				}

				// last entry is the fallback used when the resolved index is out of range
				modelIds[1 + count] = direction;
			}
			else if (opcode == 19)
			{
				textScale = 1598553259 * storable.readUnsignedShort((byte) -26);
			}
			else if (opcode == 20)
			{
				sizeFactor = 230975061 * storable.readUnsignedShort((byte) -100);
			}
		}
		catch (RuntimeException ex)
		{
			throw ErrorReporter.wrapError(ex, "tx.v(" + ')');
		}
	}

	/**
	 * Same opcode loop as decode(PacketBuffer), with RuntimeExceptions rethrown tagged. The int
	 * argument is not read.
	 */
	@Override
	public void decode(PacketBuffer storable, int unused)
	{
		try
		{
			while (true)
			{
				int opcode = storable.readUnsignedByte(-1714065915);

				if (0 == opcode)
				{
					break;
				}

				this.decodeOpcode(storable, opcode, 829619603);
			}
		}
		catch (RuntimeException ex)
		{
			throw ErrorReporter.wrapError(ex, "tx.p(" + ')');
		}
	}

	/**
	 * Same body-image lookup as getRawModel.
	 */
	public Sprite getBodyModel(CanvasRenderer renderer)
	{
		if (-747022057 * bodyModelId < 0)
		{
			return null;
		}
		else
		{
			Sprite model = (Sprite) loader.secondaryCache.get(bodyModelId * -747022057);

			if (null == model)
			{
				this.loadModels(renderer, -57981159);
				model = (Sprite) loader.secondaryCache.get(-747022057 * bodyModelId);
			}

			return model;
		}
	}

	/**
	 * Same actionDefault lookup as getDefaultModel.
	 */
	public Sprite getActionModel(CanvasRenderer renderer)
	{
		if (actionDefault * -1045570457 < 0)
		{
			return null;
		}
		else
		{
			Sprite model = (Sprite) loader.secondaryCache.get(-1045570457 * actionDefault);

			if (null == model)
			{
				this.loadModels(renderer, -57981159);
				model = (Sprite) loader.secondaryCache.get(actionDefault * -1045570457);
			}

			return model;
		}
	}

	/**
	 * Same head-image lookup as getPrimaryModel, with RuntimeExceptions rethrown tagged.
	 */
	public Sprite getHeadModel(CanvasRenderer renderer, int unused)
	{
		try
		{
			if (headModelId * 529341727 < 0)
			{
				return null;
			}
			else
			{
				Sprite model = (Sprite) loader.secondaryCache.get(529341727 * headModelId);

				if (model == null)
				{
					this.loadModels(renderer, -57981159);
					model = (Sprite) loader.secondaryCache.get(headModelId * 529341727);
				}

				return model;
			}
		}
		catch (RuntimeException ex)
		{
			throw ErrorReporter.wrapError(ex, "tx.w(" + ')');
		}
	}

	/**
	 * Same map scene lookup as getTintedModel, with RuntimeExceptions rethrown tagged.
	 */
	public Sprite getMapModel(CanvasRenderer renderer, int unused)
	{
		try
		{
			if (mapSceneId * 2070302143 < 0)
			{
				return null;
			}
			else
			{
				Sprite model = (Sprite) loader.secondaryCache.get(mapSceneId * 2070302143);

				if (model == null)
				{
					this.loadModels(renderer, -57981159);
					model = (Sprite) loader.secondaryCache.get(2070302143 * mapSceneId);
				}

				return model;
			}
		}
		catch (RuntimeException ex)
		{
			throw ErrorReporter.wrapError(ex, "tx.t(" + ')');
		}
	}

	/**
	 * Same map scene lookup as getTintedModel.
	 */
	public Sprite getScaledModel(CanvasRenderer renderer)
	{
		if (mapSceneId * 2070302143 < 0)
		{
			return null;
		}
		else
		{
			Sprite model = (Sprite) loader.secondaryCache.get(2070302143 * mapSceneId);

			if (null == model)
			{
				this.loadModels(renderer, -57981159);
				model = (Sprite) loader.secondaryCache.get(mapSceneId * 2070302143);
			}

			return model;
		}
	}

	/**
	 * Same actionDefault lookup as getDefaultModel, with RuntimeExceptions rethrown tagged.
	 */
	public Sprite getSizedModel(CanvasRenderer renderer, byte unused)
	{
		try
		{
			if (actionDefault * -1045570457 < 0)
			{
				return null;
			}
			else
			{
				Sprite model = (Sprite) loader.secondaryCache.get(-1045570457 * actionDefault);

				if (model == null)
				{
					this.loadModels(renderer, -57981159);
					model = (Sprite) loader.secondaryCache.get(-1045570457 * actionDefault);
				}

				return model;
			}
		}
		catch (RuntimeException ex)
		{
			throw ErrorReporter.wrapError(ex, "tx.g(" + ')');
		}
	}

	@Override
	public void finishDecodeAlt()
	{
	}

	/**
	 * Advances the streaming-service integration once per call at time now. Decoded state 0 or 3
	 * does nothing, and state 1 is a load phase. Every other state polls events and updates
	 * timers, as does state 1 in the same call once it turns into 2.
	 */
	public static void tickEvents(CanvasRenderer renderer, long now)
	{
		try
		{
			if (TwitchState.state * -1061949987 != 3 && 0 != -1061949987 * TwitchState.state)
			{
				if (1 == -1061949987 * TwitchState.state)
				{
					// A missing or empty name list in the load phase is an error. The thrown
					// RuntimeException is rethrown tagged by the outer catch.
					if (null == TwitchState.pendingNames || 0 == TwitchState.pendingNames.length)
					{
						throw new RuntimeException("");
					}

					int progress = 0;

					// Each null name counts as 100, and other names add what getSceneValue
					// reports. A DataException is reported, TwitchState.state is overwritten, and
					// the tick ends.
					for (int index = 0; index < TwitchState.pendingNames.length; ++index)
					{
						if (TwitchState.pendingNames[index] != null)
						{
							try
							{
								progress += ModelLoader2.sceneTable.getSceneValue(TwitchState.pendingNames[index], 1040054443);
							}
							catch (DataException ex)
							{
								CacheRegistry.reportThrowable(Mode.NONE, ex.message, ex.code * -1018326631, ex.getCause(), 2057179850);
								TwitchState.state = 473790303;
								return;
							}
						}
						else
						{
							progress += 100;
						}
					}

					// Averages by integer division. Names giving 100, 50 and 100 sum to 250 and
					// average 83, so the call returns and the load phase runs again next tick;
					// only an exact 100 proceeds.
					TwitchState.loadProgress = progress / TwitchState.pendingNames.length * -1229356091;

					if (100 != TwitchState.loadProgress * 930415373)
					{
						return;
					}

					// The result of initTwitch becomes the state, and anything but 2 ends this
					// tick.
					TwitchState.state = PacketType.initTwitch(-542949427) * 157930101;

					if (2 != TwitchState.state * -1061949987)
					{
						return;
					}
				}

				// Each non-null event that handleTwitchEvent accepts is dispatched by the index of
				// its tile, and only when event.e() gives a tile.
				TwitchEvent[] events = MapRegionPreloader.twitchTV.Service();
				TwitchEvent[] tasks = events;

				if (events != null)
				{
					for (int i = 0; i < tasks.length; ++i)
					{
						TwitchEvent event = tasks[i];

						if (null != event && ChunkIndex.handleTwitchEvent(event, now))
						{
							TileType tile = event.e();

							if (tile != null)
							{
								EventDispatcher.dispatch(tile.getIndex(), event, -1943953114);
							}
						}
					}
				}

				// The check time is advanced only after the interval has passed. wantsRefresh is
				// set only when the renderer is ready, so a not-ready renderer skips that
				// interval.
				if (MapRegionPreloader.twitchTV.IsStreaming() && now - -2461436173269273901L * TwitchState.lastPollTime > TwitchState.frameInterval * 3678345103990073995L)
				{
					TwitchState.lastPollTime = now * 5370681388593853787L;

					if (renderer.isReady())
					{
						TwitchState.wantsRefresh = true;
					}
				}

				// The activity level prefers a recent follow over a recent subscription, both
				// measured against activeWindowMs. It drops to 0 otherwise, and whenever the
				// service is not streaming.
				if (MapRegionPreloader.twitchTV.IsStreaming())
				{
					if (now - -9115828395904921671L * TwitchState.lastFollowTime < 497235519 * TwitchState.activeWindowMs)
					{
						TwitchState.activityLevel = 1793898726;
					}
					else if (now - 1160855628423653123L * TwitchState.lastSubTime < 497235519 * TwitchState.activeWindowMs)
					{
						TwitchState.activityLevel = -1250534285;
					}
					else
					{
						TwitchState.activityLevel = 0;
					}
				}
				else
				{
					TwitchState.activityLevel = 0;
				}

				// The webcam is restarted at most once per webcamRestartDelay, and only while
				// GetWebcamState reports 5. lastWebcamTime is updated only when a restart happens.
				if (now - TwitchState.lastWebcamTime * 7541868393968500257L > -1848702773 * TwitchState.webcamRestartDelay && MapRegionPreloader.twitchTV.GetWebcamState() == 5)
				{
					MapRegionPreloader.twitchTV.RestartWebcamDevice();
					TwitchState.lastWebcamTime = now * 8051115073649640929L;
				}
			}
		}
		catch (RuntimeException ex)
		{
			throw ErrorReporter.wrapError(ex, "tx.h(" + ')');
		}
	}

	/**
	 * Stores value as Utf8Codec.cameraTargetY and writes a fixed constant to
	 * AudioOptions.cameraMarkerB. It then calls SortedNodeList.clampViewState after both writes.
	 * The int argument is not read.
	 */
	static void setCacheStamp(int value, int unused)
	{
		try
		{
			Utf8Codec.cameraTargetY = 664307357 * value;
			AudioOptions.cameraMarkerB = -1120055591;
			AudioOptions.cameraMarkerB = -1120055591;
			SortedNodeList.clampViewState((byte) 121);
		}
		catch (RuntimeException ex)
		{
			throw ErrorReporter.wrapError(ex, "tx.do(" + ')');
		}
	}

	/**
	 * Pops one int from the script stack and sets definition.enabled only when it equals 1, so 0,
	 * 2 or -1 all disable. markSoundSlot then runs on the updated definition. The table argument
	 * is not read.
	 */
	static final void runScriptBool(ObjectDefinition definition, ComponentTable table, ClientScriptState state, int unused)
	{
		try
		{
			// Subtracting 201091009 from the stored size removes one slot, and the decremented
			// size is also the index of the popped value.
			definition.enabled = state.intStack[(state.intStackSize -= 201091009) * -40654783] == 1;
			CachedArchive.markSoundSlot(definition, (short) 492);
		}
		catch (RuntimeException ex)
		{
			throw ErrorReporter.wrapError(ex, "tx.dn(" + ')');
		}
	}

	/**
	 * Pops three ints in stack order value, divisor, factor and pushes value * factor / divisor in
	 * their place. For example, 7, 2 and 3 give 21 / 2 = 10.
	 */
	static final void runScriptMulDiv(ClientScriptState state, int unused)
	{
		try
		{
			// 603273027 is three times the one-slot step of 201091009, so this removes three
			// entries at once.
			state.intStackSize -= 603273027;
			// The values are widened to long so the product of two ints cannot overflow before
			// dividing. The result is then cut to int, and a zero divisor throws
			// ArithmeticException.
			long value = state.intStack[state.intStackSize * -40654783];
			long divisor = state.intStack[state.intStackSize * -40654783 + 1];
			long factor = state.intStack[state.intStackSize * -40654783 + 2];
			// The size grows by one slot, and the result lands at the new top, the slot the first
			// popped value held.
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = (int) (value * factor / divisor);
		}
		catch (RuntimeException ex)
		{
			throw ErrorReporter.wrapError(ex, "tx.acx(" + ')');
		}
	}

	/**
	 * Runs ArchiveLoader.executeCommand on the definition of whichever frame useSecondary selects:
	 * the secondary frame when true, the primary one otherwise.
	 */
	static final void runScriptOp(ClientScriptState state, byte unused)
	{
		try
		{
			ArchiveLoader.executeCommand((state.useSecondary ? state.secondaryFrame : state.primaryFrame).definition, state, -1000029703);
		}
		catch (RuntimeException ex)
		{
			throw ErrorReporter.wrapError(ex, "tx.jl(" + ')');
		}
	}

}
