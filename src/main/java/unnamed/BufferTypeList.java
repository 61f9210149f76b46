/*
 * Keeps this type list's base cache and the cache held inside its buffer loader in step.
 * Maintenance overrides first run the base-class reset, prune or clean, then the same kind of
 * operation on the loader's cache object. The replaceBuffer methods resize the base cache and swap
 * in a new loader cache of the requested size, so the loader's earlier cached entries are no
 * longer reachable through it.
 */
package unnamed;

public class BufferTypeList extends CachedTypeList {
   /**
    * The capacities passed in the constructor.
    */
   public static final int CACHE_CAPACITY = 128;
   /**
    * Capacity given to the loader, separate from the list's own capacity of 128.
    */
   public static final int LOADER_CACHE_CAPACITY = 64;

   @Override
   public void resetCacheHigh() {
      super.resetCache((byte) 1);
      ((BufferTypeLoader) this.loader).cache.clearEntries(-71223549);
   }

   public BufferTypeList(TypeContext context, TypeSettings settings, DataArchive archive, DataArchive loaderArchive) {
      super(context, settings, archive, BitMask.BUFFER, CACHE_CAPACITY,
            new ArchiveBufferTypeLoader(loaderArchive, LOADER_CACHE_CAPACITY));
   }

   @Override
   public void pruneCache(int i) {
      // i is ignored; the fixed argument is what the base prune receives.
      super.pruneCache(-979583498);
      ((BufferTypeLoader) this.loader).cache.pruneEntries(-1568737234);
   }

   @Override
   public void cleanCache(int i, int unused) {
      // The index i goes to both caches; the parameter named unused is never read.
      super.cleanCache(i, 1149116811);
      ((BufferTypeLoader) this.loader).cache.cleanEntries(i, -1293699493);
   }

   @Override
   public void trimCache() {
      super.pruneCache(-979583498);
      ((BufferTypeLoader) this.loader).cache.pruneEntries(847434733);
   }

   /**
    * The parameter unused is ignored. After this the loader starts from an empty ClientEvents
    * built with size.
    */
   public void replaceBufferSized(int i, int size, int unused) {
      super.resizeCache(i, 1994750757);
      ((BufferTypeLoader) this.loader).cache = new ClientEvents(size);
   }

   @Override
   public void resetCache(byte i) {
      // The byte i is ignored; every reset variant passes 1 to the base class.
      super.resetCache((byte) 1);
      ((BufferTypeLoader) this.loader).cache.clearEntries(-327203147);
   }

   @Override
   public void pruneCacheAlt() {
      super.pruneCache(-979583498);
      ((BufferTypeLoader) this.loader).cache.pruneEntries(-788364334);
   }

   @Override
   public void cleanCacheAlt(int i) {
      super.cleanCache(i, 1752896082);
      ((BufferTypeLoader) this.loader).cache.cleanEntries(i, -1755577587);
   }

   @Override
   public void cleanCacheAt(int i) {
      super.cleanCache(i, 1954890150);
      ((BufferTypeLoader) this.loader).cache.cleanEntries(i, -589740488);
   }

   /**
    * Same effect as replaceBufferSized and replaceBufferAlt: resize the base cache with i, then
    * replace the loader cache.
    */
   public void replaceBuffer(int i, int size) {
      super.resizeCache(i, 1994750757);
      ((BufferTypeLoader) this.loader).cache = new ClientEvents(size);
   }

   @Override
   public void trimCacheAlt() {
      super.pruneCache(-979583498);
      ((BufferTypeLoader) this.loader).cache.pruneEntries(1065119894);
   }

   @Override
   public void resetCacheLow() {
      super.resetCache((byte) 1);
      ((BufferTypeLoader) this.loader).cache.clearEntries(1921210956);
   }

   @Override
   public void resetCacheMid() {
      super.resetCache((byte) 1);
      ((BufferTypeLoader) this.loader).cache.clearEntries(4740052);
   }

   public void replaceBufferAlt(int i, int size) {
      super.resizeCache(i, 1994750757);
      ((BufferTypeLoader) this.loader).cache = new ClientEvents(size);
   }
}
