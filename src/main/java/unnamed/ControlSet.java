/*
 * Routes a loc's sequence events to sound playback. Each of the six overridden hooks hands the
 * LocDefinition and index unchanged to EntryCache.sharedBuffer.playEffectSound, and the hooks
 * differ only in the constant passed as the last argument. No state is read or written between
 * calls, so the order in which hooks fire changes nothing here.
 */
package unnamed;

public class ControlSet extends ControlBase {
   static ObjectDefinition sharedBuffer;

   @Override
   void onSequenceLoad(LocDefinition definition, int index) {
      EntryCache.sharedBuffer.playEffectSound(definition, index, 1697122350);
   }

   @Override
   void onFrameChanged(LocDefinition definition, int index, byte guard) {
      // This is the only hook that wraps a RuntimeException through ErrorReporter; the other hooks
      // let it propagate as thrown.
      try {
         EntryCache.sharedBuffer.playEffectSound(definition, index, 1393108009);
      } catch (RuntimeException e) {
         // tags the exception with the failing method for error reports
         throw ErrorReporter.wrapError(e, new StringBuilder().append("alp.s(").append(')').toString());
      }
   }

   @Override
   void onCycleWrap(LocDefinition definition, int index) {
      EntryCache.sharedBuffer.playEffectSound(definition, index, 1444926618);
   }

   @Override
   void onSequenceSet(LocDefinition definition, int index) {
      EntryCache.sharedBuffer.playEffectSound(definition, index, 1035745073);
   }

   @Override
   void onFrameExit(LocDefinition definition, int index) {
      EntryCache.sharedBuffer.playEffectSound(definition, index, 1447112647);
   }

   public ControlSet() {
      super(true);
   }

   @Override
   void onFrameEnter(LocDefinition definition, int index) {
      EntryCache.sharedBuffer.playEffectSound(definition, index, 1579346964);
   }
}
