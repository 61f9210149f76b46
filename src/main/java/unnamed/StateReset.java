/*
 * Resets the option menu's cache state and pushes one object attribute for scripts. Before the
 * active list is emptied, each link with more than one pending entry moves into the soft cache.
 */
package unnamed;

public class StateReset {
	public ComponentSync		   buffer								= new ComponentSync();

	public final static int		   MASK_13BIT							= 8191;

	static int					   pendingCount;

	static final void pushPrimaryAttribute(ClientScriptState scriptState, short s) {
		try {
			ObjectDefinition objectDef = ComponentLoader.findBlock((scriptState.intStack[((scriptState.intStackSize -= 201091009) * -40654783)]), (short) -11739);
			// Pops an id and pushes the object's scaled modelAngleX into the same slot.
			scriptState.intStack[((scriptState.intStackSize += 201091009) * -40654783) - 1] = 657148863 * objectDef.modelAngleX;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "dr.sb(" + ')');
		}
	}

	public static void resetCacheState(byte b) {
		try {
			for (CacheNode2 link = (CacheNode2) OptionMenu.activeList.first(-260013722); link != null; link = (CacheNode2) OptionMenu.activeList.next(-1566779750)) {
				// Links are handled while the active list is walked, so this loop must run before
				// that list is cleared below.
				if (1904579651 * link.pending > 1) {
					link.pending = 0;
					// A link is cached under the size of the first entry after its queue sentinel,
					// and its queue is then emptied.
					OptionMenu.softCache.put(link, -9154569291359923285L * ((PackageEntry) link.queue.sentinel.next).size);
					link.queue.clear(35040);
				}
			}
			OptionMenu.entryGroupCount = 0;
			OptionMenu.entryCount = 0;
			OptionMenu.entries.removeAllNodes((byte) -64);
			OptionMenu.hardCache.clear((byte) 1);
			OptionMenu.activeList.clear(35040);
			OptionMenu.altLayout = false;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "dr.al(" + ')');
		}
	}
}
