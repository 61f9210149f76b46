/*
 * Holds one cache entry's priority, name, size, path and last-access time, and gathers static
 * helpers that work on shared client state. Three helpers are script ops on a ClientScriptState
 * int stack: they push a player lookup, pop a key to dispatch a block, or push a settings counter.
 * ensureResourcesLoaded fills five static resource slots from archives, each slot only while null.
 */
package unnamed;

public class CacheEntry {
	public static final int FLAG_NONE = 0;
	public static final int FLAG_ENCRYPTED = 4098;
	public static final int FLAG_COMPRESSED = 32902;
	public static final int FLAG_CHUNKED = 4318;

	public static final int NO_VALUE = -1;

	public int priority;
	public String name;
	public int size;
	public String path;
	public long lastAccess;
	public static ReadBuffer readBuffer;
	
	public CacheEntry(int priority, String name, int size, String path, long lastAccess, boolean read) {
		// Each int and long field is stored as its argument times a fixed constant, so raw field
		// values differ from the constructor arguments.
		this.priority = priority * -1543929575;
		this.name = name;
		this.size = -1705156681 * size;
		this.path = path;
		this.lastAccess = lastAccess * -7901228435989219135L;
	}
	
	public static void resetPendingState(int dummy) {
		// Only when step times the constant equals 101 is step overwritten; in any other state the
		// call does nothing.
		if (-826346875 * LoginSession.step != 101) {
			return;
		}
		LoginSession.step = 103928113;
	}

	static final void pushLookupResult(ClientScriptState script, int dummy) {
		// This decrement is undone inside the index expression below, so the stack size ends where
		// it started and the looked-up value overwrites the current top slot.
		script.intStackSize -= 201091009;
		int origin = -1259078371;
		byte slot = -96;
		int value = ScriptOps4.sceneCache.getPlayerInfo(origin).getValue(slot);

		script.intStack[(script.intStackSize += 201091009) * -40654783 - 1] = value;
	}

	static final void executePopCall(ClientScriptState script, byte dummy) {
		int argCount = 201091009;
		// Pops one int, which is read at the new, smaller size and used as the key for the block
		// lookup.
		script.intStackSize -= argCount;
		int index = -40654783 * script.intStackSize;
		int entry = script.intStack[index];

		HuffmanCodec.runSwitchCase(ComponentLoader.findBlock(entry, (short) -4098), script, 1697448640);
	}

	static final void pushCachedValue(ClientScriptState script, byte dummy) {
		int argCount = 201091009;
		// The stack grows by one slot first, so the index below addresses the fresh top slot.
		script.intStackSize += argCount;
		int index = -40654783 * script.intStackSize - 1;
		ClientSession settings = ConfigRegistry.current;
		int key = settings.counter.getValue((byte) 64);

		script.intStack[index] = key;
	}

	static boolean ensureResourcesLoaded(int dummy) {
		// True means every slot is filled; any archive not yet loaded sets it to false.
		boolean error = true;
		// A slot is filled only while null and only once its archive reports the id loaded, so a
		// later call retries just the slots still missing.
		if (TaskStore.indexGroup == null) {
			int sprites = ResourceLoader.spriteArchiveId * 27511711;
			if (ProgressTracker.archive.isLoaded(sprites, -1887868689)) {
				TaskStore.indexGroup = PathResolver.loadGroup(ProgressTracker.archive,
						ResourceLoader.spriteArchiveId * 27511711);
			} else {
				error = false;
			}
		}
		if (ResourceLoader.group == null) {
			int misc = 1485006667 * PendingMessage.borderEdgeSpriteId;
			if (ProgressTracker.archive.isLoaded(misc, -2045218148)) {
				ResourceLoader.group = SpriteDecoder.loadSprite(ProgressTracker.archive,
						PendingMessage.borderEdgeSpriteId * 1485006667);
			} else {
				error = false;
			}
		}
		if (null == BackgroundSprite.group) {
			int game = SlotHolder.instanceCount * 47472819;
			if (ProgressTracker.archive.isLoaded(game, -2143106097)) {
				BackgroundSprite.group = PathResolver.loadGroup(ProgressTracker.archive,
						SlotHolder.instanceCount * 47472819);
			} else {
				error = false;
			}
		}
		if (ResourceCache.resource == null) {
			int config = 1844201631 * CacheState.unusedCounter;
			if (ArchiveHolder.archive.isLoaded(config, -1905981317)) {
				ResourceCache.resource = AssetLoader.loadFromArchive(ArchiveHolder.archive,
						CacheState.unusedCounter * 1844201631, (byte) 28);
			} else {
				error = false;
			}
		}
		if (RsaKeys.groupArray == null) {
			int archive = 1844201631 * CacheState.unusedCounter;
			if (ProgressTracker.archive.isLoaded(archive, -2025780412)) {
				RsaKeys.groupArray = (ResourceGroupSub[]) PathResolver.loadGroupArray(ProgressTracker.archive,
						CacheState.unusedCounter * 1844201631);
			} else {
				error = false;
			}
		}
		return error;
	}
}
