package unnamed;

/**
 * Each override runs the EventQueue step first and then the matching ModelTable step. Select is
 * followed by seconds, reset by clearRows, and refresh by closePort.
 */
public class ScrollPanel extends EventQueue {
   @Override
   public void scrollTo(int index) {
      // The cast assumes this.loader is a ModelTable. Any other loader throws ClassCastException
      // here.
      super.select(index, 1364931215);
      ((ModelTable)this.loader).seconds(index, -679725950);
   }

   @Override
   public void reset(int guard) {
      try {
         // The guard argument is ignored, and a fixed value goes to the superclass.
         super.reset(-979583498);
         ((ModelTable)this.loader).clearRows(240063009);
      } catch (RuntimeException e) {
         // tags the exception with the failing method for error reports
         throw ErrorReporter.wrapError(e, new StringBuilder().append("alr.d(").append(')').toString());
      }
   }

   @Override
   public void jumpTo(int index) {
      super.select(index, -1915045787);
      ((ModelTable)this.loader).seconds(index, -679725950);
   }

   @Override
   public void reload() {
      super.refresh((byte)1);
      ((ModelTable)this.loader).closePort(1802155901);
   }

   @Override
   public void select(int index, int guard) {
      try {
         super.select(index, -275460208);
         ((ModelTable)this.loader).seconds(index, -679725950);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("alr.u(").append(')').toString());
      }
   }

   @Override
   public void refresh(byte guard) {
      try {
         super.refresh((byte)1);
         ((ModelTable)this.loader).closePort(1772754926);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("alr.z(").append(')').toString());
      }
   }

   @Override
   public void redraw() {
      super.refresh((byte)1);
      ((ModelTable)this.loader).closePort(-604850135);
   }

   @Override
   public void repaint() {
      super.refresh((byte)1);
      ((ModelTable)this.loader).closePort(-119712850);
   }

   @Override
   public void flush() {
      super.reset(-979583498);
      ((ModelTable)this.loader).clearRows(686292591);
   }

   @Override
   public void empty() {
      super.reset(-979583498);
      ((ModelTable)this.loader).clearRows(407238173);
   }

   public ScrollPanel(CacheSource cacheSource, Language archiveSource, GroupCache groupCache, GroupCache spriteCache) {
      // The loader is a SpriteLoader built over spriteCache.
      super(cacheSource, archiveSource, groupCache, BitMask.mask72, 64, new SpriteLoader(spriteCache));
   }

   @Override
   public void clearAll() {
      super.reset(-979583498);
      ((ModelTable)this.loader).clearRows(465317263);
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
