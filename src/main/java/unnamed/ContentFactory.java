/*
 * Acts as the EntryLoader for ModelLoader2 entries. Every load variant ignores its archive and
 * channel arguments and builds a new ModelLoader2 from the requested index and the GroupCache
 * given to the constructor. A static script helper copies a TileCoord's plane from the object
 * stack onto the int stack.
 */
package unnamed;

public class ContentFactory implements EntryLoader {

    final GroupCache owner;
    static long nextPingTime;
    public static int instanceCount;

    @Override
    public Class entryType() {
        return ModelLoader2.class;
    }

    @Override
    public Cacheable loadEntryWithFlag(int index, Archive cachedEntry, int channel) {
        try {
            // Nothing is cached here; each call returns a distinct ModelLoader2 that shares the
            // one owner.
            return new ModelLoader2(index, this.owner);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "jb.t(" + ')');
        }
    }

    @Override
    public Class entryClass(int index) {
        try {
            return ModelLoader2.class;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "jb.b(" + ')');
        }
    }

    @Override
    public Cacheable loadEntry(int index, Archive cachedEntry) {
        return new ModelLoader2(index, this.owner);
    }

    @Override
    public Cacheable loadEntryAlt(int index, Archive cachedEntry) {
        return new ModelLoader2(index, this.owner);
    }

    @Override
    public Cacheable loadEntryCached(int index, Archive cachedEntry) {
        return new ModelLoader2(index, this.owner);
    }

    ContentFactory(GroupCache owner) {
        try {
            this.owner = owner;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "jb.<init>(" + ')');
        }
    }

    static final void pushHeldItemValue(ClientScriptState ctx, byte channel) {
        try {
            // A slot holding anything other than a TileCoord throws ClassCastException, which is
            // rethrown through ErrorReporter.wrapError like any other runtime failure.
            final TileCoord key = (TileCoord) ctx.objectStack[(ctx.objectStackSize -= 1516150619) * -1930397485];
            ctx.intStack[(ctx.intStackSize += 201091009) * -40654783 - 1] = 418489373 * key.plane;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "jb.vo(" + ')');
        }
    }
}
