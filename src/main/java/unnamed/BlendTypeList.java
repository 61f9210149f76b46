/*
 * Keeps this type list's base cache and its blend loader in step. Each maintenance override first
 * runs the base-class reset, prune or clean with a fixed argument, then the matching clear, prune
 * or clean on the loader. The casts rely on this.loader being the BlendTypeLoader given by the
 * constructor.
 */
package unnamed;

public class BlendTypeList extends CachedTypeList {
   @Override
   public void resetCacheLow() {
      super.resetCache((byte) 1);
      ((BlendTypeLoader) this.loader).clearEntries((byte) -45);
   }

   @Override
   public void pruneCache(int i) {
      // The parameter i is never passed on, so both caches are pruned the same way whatever the
      // caller gives.
      super.pruneCache(-979583498);
      ((BlendTypeLoader) this.loader).pruneEntries((byte) 1);
   }

   @Override
   public void pruneCacheAlt() {
      super.pruneCache(-979583498);
      ((BlendTypeLoader) this.loader).pruneEntries((byte) 1);
   }

   @Override
   public void cleanCache(int i, int unused) {
      // Only the index i reaches both caches; the second parameter is ignored.
      super.cleanCache(i, -461353933);
      ((BlendTypeLoader) this.loader).cleanEntries(i, 1307007481);
   }

   @Override
   public void trimCache() {
      super.pruneCache(-979583498);
      ((BlendTypeLoader) this.loader).pruneEntries((byte) 1);
   }

   @Override
   public void trimCacheAlt() {
      super.pruneCache(-979583498);
      ((BlendTypeLoader) this.loader).pruneEntries((byte) 1);
   }

   @Override
   public void resetCacheHigh() {
      super.resetCache((byte) 1);
      ((BlendTypeLoader) this.loader).clearEntries((byte) -122);
   }

   @Override
   public void cleanCacheAlt(int i) {
      super.cleanCache(i, -1169465061);
      ((BlendTypeLoader) this.loader).cleanEntries(i, 1948238251);
   }

   public BlendTypeList(TypeContext context, TypeSettings settings, DataArchive archive, DataArchive loaderArchive) {
      // Uses the blend bit mask and a capacity of 64, and gives the loader its own archive,
      // separate from the list's archive.
      super(context, settings, archive, BitMask.BLEND, 64, new ArchiveBlendTypeLoader(loaderArchive));
   }

   @Override
   public void cleanCacheAt(int i) {
      super.cleanCache(i, 178997177);
      ((BlendTypeLoader) this.loader).cleanEntries(i, 18115387);
   }

   @Override
   public void resetCacheMid() {
      super.resetCache((byte) 1);
      ((BlendTypeLoader) this.loader).clearEntries((byte) -103);
   }

   @Override
   public void resetCache(byte c) {
      // The argument c is ignored, so this behaves like the other reset variants and differs only
      // in the byte passed to the loader.
      super.resetCache((byte) 1);
      ((BlendTypeLoader) this.loader).clearEntries((byte) -94);
   }
}
