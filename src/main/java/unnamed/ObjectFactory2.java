/*
 * Acts as an EntryLoader that builds a ConfigDefinition from an id and an archive. All four load
 * methods construct the same thing, and both class methods report ConfigDefinition.class. The
 * static helpers draw the active layer of the layer manager, run script handlers that pop operands
 * and push a lookup result or preference value, and place a world marker at a walker's location.
 */
package unnamed;

public class ObjectFactory2 implements EntryLoader {
	ObjectFactory2() {
		try {
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"ht.<init>(" + ')');
		}
	}

	/**
	 * Every load variant creates a new ConfigDefinition on each call; nothing here keeps or reuses
	 * one.
	 */
	@Override
	public Cacheable loadEntryWithFlag(int id, Archive archive, int dummy) {
		try {
			return new ConfigDefinition(id, archive);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"ht.t(" + ')');
		}
	}

	@Override
	public Class entryClass(int dummy) {
		try {
			return ConfigDefinition.class;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"ht.b(" + ')');
		}
	}

	@Override
	public Cacheable loadEntry(int id, Archive archive) {
		return new ConfigDefinition(id, archive);
	}

	@Override
	public Cacheable loadEntryAlt(int id, Archive archive) {
		return new ConfigDefinition(id, archive);
	}

	@Override
	public Cacheable loadEntryCached(int id, Archive archive) {
		return new ConfigDefinition(id, archive);
	}

	@Override
	public Class entryType() {
		return ConfigDefinition.class;
	}

	/**
	 * Draws nothing when no layer manager is set.
	 */
	public static void drawPanel(int x, int y, float scale,
			LayerManagerPanel panel, byte dummy) {
		try {
			if (LayerManager.layerManager != null)
				LayerManager.layerManager.getActiveLayer((byte) -90)
						.draw(x, y, scale, panel, (byte) 103);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"ht.l(" + ')');
		}
	}

	/**
	 * Lowers the stack size by two entries in one step, since 402182018 is twice the single-entry
	 * step. first is the deeper value and second the top: with [..., 4, 9], first is 4 and second
	 * is 9. The DataTable result then takes their place as one entry.
	 */
	static final void pushArithmeticResult(ClientScriptState state,
			byte dummy) {
		try {
			state.intStackSize -= 402182018;
			int first = (state.intStack[((state.intStackSize) * -40654783)]);
			int second = (state.intStack[(state.intStackSize) * -40654783 + 1]);
			state.intStack[((state.intStackSize += 201091009) * -40654783
					- 1)]
					= (DataTable.getTableValue(first, second,
							true, 988829449));
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"ht.vr(" + ')');
		}
	}

	/**
	 * Pushes the current worldPreference value and pops nothing.
	 */
	static final void pushWorldValue(ClientScriptState state, int dummy) {
		try {
			state.intStack[((state.intStackSize += 201091009)
					* -40654783 - 1)]
					= (ConfigRegistry.current.worldPreference
							.getValue(1011828168));
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"ht.aqp(" + ')');
		}
	}

	/**
	 * A walker that is both a BoundedTarget and a MapSquare is placed at the centre of its tile
	 * bounds, at 512 units per tile. With minX 10 and maxX 11, the width is 2 << 9 = 1024 and x =
	 * 512 + 5120 = 5632. Any other walker uses its transform position, truncated to int.
	 */
	static final void sendLocation(BaseWalker walker, int i,
			boolean flag, boolean secondFlag, byte dummy) {
		try {
			int x;
			int z;
			if (walker instanceof BoundedTarget
					&& walker instanceof MapSquare) {
				BoundedTarget target = (BoundedTarget) walker;
				int width
						= (target.maxX - target.minX + 1) << 9;
				int length
						= (1 + target.maxY - target.minY) << 9;
				x
						= width / 2 + (target.minX << 9);
				z
						= (target.minY << 9) + length / 2;
			} else {
				Vector3 position
						= walker.getLocalTransform().position;
				x = (int) position.x;
				z = (int) position.z;
			}
			WorldMarkerRenderer.drawMarker(walker.plane, x, z,
					0, i, flag, secondFlag, (byte) -92);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"ht.iz(" + ')');
		}
	}

	/**
	 * Pops two ints in the same way as pushArithmeticResult and pushes the count from
	 * ActorEntity.countMatching in their place.
	 */
	static final void pushMatchCount(ClientScriptState state,
			int dummy) {
		try {
			state.intStackSize -= 402182018;
			int first = (state.intStack[((state.intStackSize) * -40654783)]);
			int second = (state.intStack[(state.intStackSize) * -40654783 + 1]);
			state.intStack[((state.intStackSize += 201091009) * -40654783
					- 1)]
					= (ActorEntity.countMatching(
							first, second, true, -368215923));
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex,
					"ht.vk(" + ')');
		}
	}
}
