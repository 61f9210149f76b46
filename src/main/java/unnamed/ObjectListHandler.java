/*
 * Removes movement controllers that belong to a given owner from the sprite manager's active set,
 * stopping each one first. Also turns a cached file into an ArchiveEntry.
 */
package unnamed;

import java.util.Iterator;

class ObjectListHandler implements ObjectHandler
{
    final SpriteManager spriteManager;
    static int compassSpriteId;
    
    ObjectListHandler(final SpriteManager spriteManager) {
        this.spriteManager = spriteManager;
    }
    
    /**
     * Owners are matched by reference, not by equals, and the int argument is not read. Removal
     * goes through the iterator, so entries can be dropped during the walk.
     */
    void removeMatching(final ArchiveSource source, final int n) {
        try {
            final Iterator iterator = this.spriteManager.getActiveSprites(-1349557395).iterator();
            while (iterator.hasNext()) {
                final MovementController movementController = (MovementController)iterator.next();
                if (movementController.getOwner((byte)(-8)) == source) {
                    movementController.stop(919203919);
                    iterator.remove();
                }
            }
        }
        catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("eg.a(").append(')').toString());
        }
    }
    
    /**
     * Casts the owner to ArchiveSource, so any other type fails the cast and is wrapped. The byte
     * is not read.
     */
    @Override
    public void removeEntryFlagged(final Object o, final byte b) {
        try {
            this.removeMatching((ArchiveSource)o, -1707818082);
        }
        catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("eg.p(").append(')').toString());
        }
    }
    
    @Override
    public void removeEntry(final Object o) {
        this.removeMatching((ArchiveSource)o, -194061483);
    }
    
    /**
     * Returns null when the cache yields no bytes for file n. The byte argument is not read.
     */
    public static ArchiveEntry loadArchive(final GroupCache cache, final int n, final byte b) {
        try {
            final byte[] readFileSingle = cache.readOnlyFile(n, 1139911587);
            if (null == readFileSingle) {
                return null;
            }
            return new ArchiveEntry(readFileSingle);
        }
        catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("eg.e(").append(')').toString());
        }
    }
}
