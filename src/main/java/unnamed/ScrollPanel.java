/*
 * Keeps an EventQueue and its loader in step. The constructor installs a SpriteLoader built on the
 * sprite cache, and every override casts the loader field to ModelTable, so each removal or flush
 * of the queue is mirrored on the loader; single removals pass the same index to both. Also holds
 * a script helper that pops one int operand and sends it through EntryCache.
 */
package unnamed;

/**
 * Each override runs the EventQueue step first and then the matching ModelTable step.
 * removeEntryWithFlag is followed by evict, flushEntry by reset, and clearQuietly by
 * drop.
 */
public class ScrollPanel extends EventQueue {
   @Override
   public void removeEntry(int index) {
      // Calling through super bypasses this class's own removeEntryWithFlag override, so the
      // loader's evict runs once rather than twice.
      super.removeEntryWithFlag(index, 1364931215);
      ((ModelTable)this.loader).evict(index, -679725950);
   }

   @Override
   public void flushEntry(int guard) {
      try {
         super.flushEntry(-979583498);
         ((ModelTable)this.loader).reset(240063009);
      } catch (RuntimeException e) {
         // tags the exception with the failing method for error reports
         throw ErrorReporter.wrapError(e, new StringBuilder().append("alr.d(").append(')').toString());
      }
   }

   @Override
   public void removeEntryQuietly(int index) {
      super.removeEntryWithFlag(index, -1915045787);
      ((ModelTable)this.loader).evict(index, -679725950);
   }

   @Override
   public void flushPending() {
      // flushPending, flushTimed and clear do the same as clearQuietly, without its error
      // wrapping.
      super.clearQuietly((byte)1);
      ((ModelTable)this.loader).drop(1802155901);
   }

   @Override
   public void removeEntryWithFlag(int index, int guard) {
      try {
         // super dispatches to the parent's version, so this override does not call itself.
         super.removeEntryWithFlag(index, -275460208);
         ((ModelTable)this.loader).evict(index, -679725950);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("alr.u(").append(')').toString());
      }
   }

   @Override
   public void clearQuietly(byte guard) {
      try {
         super.clearQuietly((byte)1);
         ((ModelTable)this.loader).drop(1772754926);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("alr.z(").append(')').toString());
      }
   }

   @Override
   public void flushTimed() {
      super.clearQuietly((byte)1);
      ((ModelTable)this.loader).drop(-604850135);
   }

   @Override
   public void clear() {
      super.clearQuietly((byte)1);
      ((ModelTable)this.loader).drop(-119712850);
   }

   @Override
   public void flushCache() {
      // flushCache, flushAll and flushSoft match flushEntry's body, without its error wrapping.
      super.flushEntry(-979583498);
      ((ModelTable)this.loader).reset(686292591);
   }

   @Override
   public void flushAll() {
      super.flushEntry(-979583498);
      ((ModelTable)this.loader).reset(407238173);
   }

   public ScrollPanel(GameType cacheSource, Language archiveSource, GroupCache groupCache, GroupCache spriteCache) {
      // The sprite cache is used only to build the loader; the other three sources go to
      // EventQueue unchanged.
      super(cacheSource, archiveSource, groupCache, BitMask.mask72, 64, new SpriteLoader(spriteCache));
   }

   @Override
   public void flushSoft() {
      super.flushEntry(-979583498);
      ((ModelTable)this.loader).reset(465317263);
   }

   static final void popIntOperand(ClientScriptState state, int guard) {
      try {
         // the stack size is stored scrambled; subtracting 201091009 lowers it by one
         EntryCache.sendMessage(state.intStack[(state.intStackSize -= 201091009) * -40654783], 1412939891);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("alr.amo(").append(')').toString());
      }
   }
}
