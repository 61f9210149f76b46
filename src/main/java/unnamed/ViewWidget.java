/*
 * Configures an EventQueue with mask12, 64 slots and an ObjectLinkFactory, and pairs each
 * cache-clearing call on the base queue with a matching call on its loader cast to ArrayIndexer.
 * Full flushes clear the base entry and then the indexer, single removals evict the same index
 * from both, and quiet clears drop the indexer's flagged entries once. Each override casts the
 * loader, so it must be an ArrayIndexer or a ClassCastException follows.
 */
package unnamed;

public class ViewWidget extends EventQueue {

    // The list in use, set once the cache is open.
    static ViewWidget sequenceSource;
    /**
     * The pool and both caches go to the ObjectLinkFactory; only the archive index goes to the
     * base queue.
     */
    public ViewWidget(GameType source, Language sources, GroupCache archiveIndex, GroupCache worldCache, GroupCache modelCache, ListPanel cachePool) {
        super(source, sources, archiveIndex, BitMask.mask12, 64, new ObjectLinkFactory(cachePool, worldCache, modelCache));
    }

    /**
     * The base queue is flushed first, then the indexer; flushEntry, flushAll and flushSoft make
     * the same two calls in the same order.
     */
    @Override
    public void flushCache() {
        super.flushEntry(-979583498);
        ((ArrayIndexer) loader).clearAllFor(901279050);
    }

    @Override
    public void flushEntry(int dummy) {
        try {
            super.flushEntry(-979583498);
            ((ArrayIndexer) loader).clearAllFor(901279050);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "alg.d(" + ')');
        }
    }

    /**
     * Evicts the same index from the base queue and then the indexer; removeEntry and
     * removeEntryQuietly do the same.
     */
    @Override
    public void removeEntryWithFlag(int index, int flags) {
        try {
            super.removeEntryWithFlag(index, -62616230);
            ((ArrayIndexer) loader).evict(index, 2102213435);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "alg.u(" + ')');
        }
    }

    /**
     * The base clear runs before removeFlaggedOnce on the indexer; flushPending, clear and
     * flushTimed repeat this pair.
     */
    @Override
    public void clearQuietly(byte dummy) {
        try {
            super.clearQuietly((byte) 1);
            ((ArrayIndexer) loader).removeFlaggedOnce(2119260511);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "alg.z(" + ')');
        }
    }

    /**
     * Reads straight from the indexer without touching the base queue; findChildChecked does the
     * same with error wrapping.
     */
    public FlagArchive findChild(int index) {
        return ((ArrayIndexer) loader).getFlagArchive(index, 1937934465);
    }

    @Override
    public void flushPending() {
        super.clearQuietly((byte) 1);
        ((ArrayIndexer) loader).removeFlaggedOnce(1060106338);
    }

    @Override
    public void flushAll() {
        super.flushEntry(-979583498);
        ((ArrayIndexer) loader).clearAllFor(901279050);
    }

    @Override
    public void flushSoft() {
        super.flushEntry(-979583498);
        ((ArrayIndexer) loader).clearAllFor(901279050);
    }

    @Override
    public void removeEntry(int index) {
        super.removeEntryWithFlag(index, -1327498717);
        ((ArrayIndexer) loader).evict(index, 2068424582);
    }

    @Override
    public void removeEntryQuietly(int index) {
        super.removeEntryWithFlag(index, -2014309927);
        ((ArrayIndexer) loader).evict(index, 2056141755);
    }

    @Override
    public void clear() {
        super.clearQuietly((byte) 1);
        ((ArrayIndexer) loader).removeFlaggedOnce(947333623);
    }

    @Override
    public void flushTimed() {
        super.clearQuietly((byte) 1);
        ((ArrayIndexer) loader).removeFlaggedOnce(-1124179156);
    }

    public FlagArchive findChildChecked(int index, short dummy) {
        try {
            return ((ArrayIndexer) loader).getFlagArchive(index, 2058011497);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "alg.ai(" + ')');
        }
    }
}
