/*
 * Keeps this type list's base cache and its timed loader in step. Resets clear the loader's
 * entries, prunes and trims call evictOldestIndexed on it, and cleans pass index i to addEntry.
 * Each override runs the base-class step first and the loader step second.
 */
package unnamed;

public class TimedTypeList extends CachedTypeList {
   @Override
   public void cleanCacheAlt(int i) {
      super.cleanCache(i, 1364931215);
      ((TimedTypeLoader) this.loader).addEntry(i, -679725950);
   }

   @Override
   public void pruneCache(int i) {
      // i is ignored; evictOldestIndexed runs after the base prune, whatever the caller passes.
      super.pruneCache(-979583498);
      ((TimedTypeLoader) this.loader).evictOldestIndexed(240063009);
   }

   @Override
   public void cleanCacheAt(int i) {
      // cleanCacheAt, cleanCacheAlt and cleanCache all clean i in the base cache and then hand the
      // same i to addEntry.
      super.cleanCache(i, -1915045787);
      ((TimedTypeLoader) this.loader).addEntry(i, -679725950);
   }

   @Override
   public void resetCacheMid() {
      super.resetCache((byte) 1);
      ((TimedTypeLoader) this.loader).clearEntries(1802155901);
   }

   @Override
   public void cleanCache(int i, int unused) {
      // The parameter unused is never read.
      super.cleanCache(i, -275460208);
      ((TimedTypeLoader) this.loader).addEntry(i, -679725950);
   }

   @Override
   public void trimCacheAlt() {
      super.pruneCache(-979583498);
      ((TimedTypeLoader) this.loader).evictOldestIndexed(465317263);
   }

   @Override
   public void pruneCacheAlt() {
      super.pruneCache(-979583498);
      ((TimedTypeLoader) this.loader).evictOldestIndexed(407238173);
   }

   @Override
   public void trimCache() {
      super.pruneCache(-979583498);
      ((TimedTypeLoader) this.loader).evictOldestIndexed(686292591);
   }

   @Override
   public void resetCache(byte c) {
      // The byte c is ignored; the variants differ only in the argument passed to clearEntries.
      super.resetCache((byte) 1);
      ((TimedTypeLoader) this.loader).clearEntries(1772754926);
   }

   @Override
   public void resetCacheHigh() {
      super.resetCache((byte) 1);
      ((TimedTypeLoader) this.loader).clearEntries(-604850135);
   }

   public TimedTypeList(TypeContext context, TypeSettings settings, DataArchive archive, DataArchive loaderArchive) {
      // Uses the timed bit mask and capacity 64, and gives the loader a separate archive from the
      // list's own.
      super(context, settings, archive, BitMask.TIMED, 64, new ArchiveTimedTypeLoader(loaderArchive));
   }

   @Override
   public void resetCacheLow() {
      super.resetCache((byte) 1);
      ((TimedTypeLoader) this.loader).clearEntries(-119712850);
   }

   /**
    * The stack size is decremented inside the index expression, so the element read is the slot at
    * the new, lowered size. The int parameter i is not used.
    */
   static final void executeIntOp(ClientScriptState scriptState, int i) {
      // pops one int argument from the script stack
      IndexCache.queueIndexUpdate(scriptState.intStack[(scriptState.intStackSize -= 201091009) * -40654783], 1412939891);
   }
}
