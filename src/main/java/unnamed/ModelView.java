/*
 * EventQueue of records made by an ObjectFactory over objectCache. Each overridden cache operation
 * first runs the superclass version and then the matching call on the loader, cast to
 * SyncedSlotHolder. Flush-style calls pair with releaseSlot, clear-style calls with resetSlot, and
 * removals with setSlotIndexFlagged on the same key. A static script op pushes an object's
 * description.
 */
package unnamed;

public class ModelView extends EventQueue {

	public ModelView(final GameType context, final Language config, final GroupCache cache, final GroupCache objectCache) {
		super(context, config, cache, BitMask.mask33, 64, new ObjectFactory(objectCache));
	}

	/**
	 * The superclass step runs first, so if it throws, the loader is not touched; a loader that is
	 * not a SyncedSlotHolder makes the cast throw ClassCastException.
	 */
	@Override
	public void flushSoft() {
		super.flushEntry(-979583498);
		((SyncedSlotHolder) loader).releaseSlot(-153155849);
	}

	@Override
	public void flushPending() {
		super.clearQuietly((byte) 1);
		((SyncedSlotHolder) loader).resetSlot(-1472887580);
	}

	/**
	 * Same steps as clear, flushPending and flushTimed, but a RuntimeException from either step is
	 * wrapped by ErrorReporter.wrapError; the incoming flag is replaced by a fixed one.
	 */
	@Override
	public void clearQuietly(byte flag) {
		try {
			super.clearQuietly((byte) 1);
			((SyncedSlotHolder) loader).resetSlot(-1472887580);
		} catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, new StringBuilder().append("amd.z(").append(')').toString());
		}
	}

	@Override
	public void flushCache() {
		super.flushEntry(-979583498);
		((SyncedSlotHolder) loader).releaseSlot(-153155849);
	}

	@Override
	public void removeEntryWithFlag(int key, int flag) {
		try {
			super.removeEntryWithFlag(key, 109643796);
			((SyncedSlotHolder) loader).setSlotIndexFlagged(key, (byte) 111);
		} catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, new StringBuilder().append("amd.u(").append(')').toString());
		}
	}

	@Override
	public void flushEntry(int flag) {
		try {
			super.flushEntry(-979583498);
			((SyncedSlotHolder) loader).releaseSlot(-153155849);
		} catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, new StringBuilder().append("amd.d(").append(')').toString());
		}
	}

	@Override
	public void removeEntry(int key) {
		super.removeEntryWithFlag(key, -1734762902);
		((SyncedSlotHolder) loader).setSlotIndexFlagged(key, (byte) 61);
	}

	@Override
	public void removeEntryQuietly(int key) {
		super.removeEntryWithFlag(key, -2141868707);
		((SyncedSlotHolder) loader).setSlotIndexFlagged(key, (byte) 115);
	}

	@Override
	public void clear() {
		super.clearQuietly((byte) 1);
		((SyncedSlotHolder) loader).resetSlot(-1472887580);
	}

	@Override
	public void flushTimed() {
		super.clearQuietly((byte) 1);
		((SyncedSlotHolder) loader).resetSlot(-1472887580);
	}

	@Override
	public void flushAll() {
		super.flushEntry(-979583498);
		((SyncedSlotHolder) loader).releaseSlot(-153155849);
	}

	static final void opPushName(ClientScriptState state, int opcode) {
		try {
			// The object id is read from the int stack, with intStackSize updated before the slot
			// index is formed from it.
			int objectId = state.intStack[(state.intStackSize -= 201091009) * -40654783];
			WorldObjectDef objectDef = (WorldObjectDef) CacheFlushTask.sharedTaskQueue.getRecord(objectId, 387293391);

			// A null description is pushed as an empty string, so this op never puts null on the
			// object stack.
			if (null == objectDef.description) {
				state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = "";
			} else {
				state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = objectDef.description;
			}

		} catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, new StringBuilder().append("amd.asw(").append(')').toString());
		}
	}
}
