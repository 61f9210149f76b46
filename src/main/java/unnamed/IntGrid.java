/*
 * Holds a pixel array with its width and height and exposes them through the ManagedBounds
 * getters; its start, stop and tick hooks do nothing. Each dimension is stored multiplied by one
 * constant, and the getters multiply by another. Static helpers for client scripts push values
 * onto a ClientScriptState's int and object stacks. Others take TileCoord holders from a shared
 * pool, or set shared world and error state.
 */
package unnamed;

public class IntGrid implements ManagedBounds {


	@Override
	public void onTick() {
		/* empty */
	}


	/**
	 * The pixels array is kept by reference, so the caller and the grid share it, and its length
	 * is not checked against width times height.
	 */
	IntGrid(int width, int height, int[] pixels) {
		try {
			this.width = width * -1725335061;
			this.height = height * -1256704171;
			this.pixels = pixels;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ap.<init>(" + ')');
		}
	}


	/**
	 * Allocates a zero-filled width*height buffer, e.g. 4 by 3 gives 12 ints; a negative product
	 * makes the array creation throw NegativeArraySizeException.
	 */
	IntGrid(int width, int height) {
		this(width, height, new int[width * height]);
	}


	@Override
	public int getLeft() {
		return this.height * 926551549;
	}

	@Override
	public void onStop() {
		/* empty */
	}

	@Override
	public int getRight() {
		return height * 926551549;
	}

	public static void initPlatform(int mode) {
		try {
			LightSource.resetCache();
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ap.e(" + ')');
		}
	}

	@Override
	public int getWidth() {
		return this.width * -153229629;
	}

	@Override
	public int getBottom() {
		try {
			return this.height * 926551549;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ap.e(" + ')');
		}
	}

	@Override
	public int getHeight() {
		return this.height * 926551549;
	}

	@Override
	public int getDepth() {
		try {
			return -153229629 * this.width;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ap.p(" + ')');
		}
	}

	/**
	 * Pushes ModelEntity.tickSeed as one int. The size counter is advanced first and the value
	 * goes into the slot at the scaled new size minus one; flag plays no part.
	 */
	static final void pushEmptyFlag(ClientScriptState state, int flag) {
		try {
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ModelEntity.tickSeed;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ap.yu(" + ')');
		}
	}

	@Override
	public int getTop() {
		return this.width * -153229629;
	}

	@Override
	public void onStart() {
		/* empty */
	}

	final int[] pixels;
	final int width;
	final int height;
	public static ClientResource sharedResource;
	// One of the archives whose checksum DebugCommands.populateMenu reports; LoadingSteps opens it.
	public static GroupCache cacheHandle;

	/**
	 * Pushes eight values in a fixed interleaved order: id, flags, primary text, display value,
	 * display name, level, default id, secondary text, which is five ints and three objects. With
	 * no local entity the else branch pushes the same shape: -1 for the id, 0 for the other ints
	 * and empty strings. Either way a script pops eight values in the same order.
	 */
	static final void pushSelectedItemInfo(ClientScriptState frame, int flags) {
		try {
			ActorFlagsEntry slot = Session.getCurrentLocalEntity((byte) 62);
			if (slot != null) {
				frame.intStack[(frame.intStackSize += 201091009) * -40654783 - 1] = 1872376529 * slot.id;
				frame.intStack[(frame.intStackSize += 201091009) * -40654783 - 1] = slot.flags * 437194001;
				frame.objectStack[(frame.objectStackSize += 1516150619) * -1930397485 - 1] = slot.primaryText;
				frame.intStack[(frame.intStackSize += 201091009) * -40654783 - 1] = slot.getDisplayValue((byte) 37);
				frame.objectStack[(frame.objectStackSize += 1516150619) * -1930397485 - 1] = slot.getDisplayName((byte) 0);
				frame.intStack[(frame.intStackSize += 201091009) * -40654783 - 1] = 939832103 * slot.level;
				frame.intStack[(frame.intStackSize += 201091009) * -40654783 - 1] = slot.defaultId * -408216077;
				frame.objectStack[(frame.objectStackSize += 1516150619) * -1930397485 - 1] = slot.secondaryText;
			} else {
				frame.intStack[(frame.intStackSize += 201091009) * -40654783 - 1] = -1;
				frame.intStack[(frame.intStackSize += 201091009) * -40654783 - 1] = 0;
				frame.objectStack[(frame.objectStackSize += 1516150619) * -1930397485 - 1] = "";
				frame.intStack[(frame.intStackSize += 201091009) * -40654783 - 1] = 0;
				frame.objectStack[(frame.objectStackSize += 1516150619) * -1930397485 - 1] = "";
				frame.intStack[(frame.intStackSize += 201091009) * -40654783 - 1] = 0;
				frame.intStack[(frame.intStackSize += 201091009) * -40654783 - 1] = 0;
				frame.objectStack[(frame.objectStackSize += 1516150619) * -1930397485 - 1] = "";
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ap.arx(" + ')');
		}
	}

	/**
	 * Pushes one int taken from the frame's context; if frame.context is null the call fails and
	 * the error is rethrown wrapped with the method tag.
	 */
	static final void pushComponentValue(ClientScriptState frame, int flags) {
		try {
			frame.intStack[(frame.intStackSize += 201091009) * -40654783 - 1] = frame.context.getNegatedRotationDelta(-1458307948);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ap.avs(" + ')');
		}
	}

	/**
	 * Takes a pooled TileCoord when the pool count is nonzero and otherwise builds a new one. The
	 * count is read and changed only while holding the TileCoord.pool lock, so two threads cannot
	 * take the same slot.
	 */
	public static TileCoord obtainPooledHolder(int level, int tx, int ty, int layer, int variant) {
		try {
			TileCoord result;
			synchronized (TileCoord.pool) {
				if (0 == -2097950317 * ErrorTolerantCounter.tileCoordPoolCount) {
					result = new TileCoord(level, tx, ty, layer);
				} else {
					result = TileCoord.pool[(ErrorTolerantCounter.tileCoordPoolCount -= -2032077669) * -2097950317];
					result.assign(level, tx, ty, layer, 201091009);
					result = TileCoord.pool[-2097950317 * ErrorTolerantCounter.tileCoordPoolCount];
				}
			}
			return result;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ap.g(" + ')');
		}
	}

	/**
	 * Sets the shared cached model and clears ItemIterator.lastError in one step, so code that
	 * reads them afterwards sees the new world with no earlier error.
	 */
	static void setActiveWorld(Colors world, byte flags) {
		try {
			ObjectSpawnEvent.cachedModel = world;
			ItemIterator.lastError = null;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ap.f(" + ')');
		}
	}

}
