/*
 * Holds three strings fixed at construction and provides static script handlers that read values
 * from a ClientScriptState's stacks or push values onto them, then pass them to other parts of the
 * client. Every method catches RuntimeException and rethrows it through ErrorReporter.wrapError
 * with a short tag, so the error names the method it came from.
 */
package unnamed;

public class LabeledPath {

   final String altLabel;
   final String hostName;
   final String label;

   /**
    * The parameter order (label, hostName, altLabel) differs from the field declaration order, so
    * callers must pass the label first and the alternate label last.
    */
   LabeledPath(String label, String hostName, String altLabel) {
      try {
         this.label = label;
         this.hostName = hostName;
         this.altLabel = altLabel;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "jd.<init>(" + ')');
      }
   }

   static final void runDeferredFlag(ObjectDefinition definition, ComponentTable table, ClientScriptState script, int dummy) {
      try {
         // Any int-stack value other than exactly 1 clears enabled. The flag is written before
         // markSoundSlot is called with the same definition.
         definition.enabled = script.intStack[(script.intStackSize -= 201091009) * -40654783] == 1;
         CachedArchive.markSoundSlot(definition, (short)492);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "jd.eb(" + ')');
      }
   }

   static final void applyWorldSelection(ClientScriptState script, int dummy) {
      try {
         // The script argument is not read; the value passed on comes only from
         // AudioOptions.defaultLevel.
         AudioOptions.setViewIndex(AudioOptions.defaultLevel * 1229582281);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "jd.awd(" + ')');
      }
   }

   static final void loadSoundEffect(ClientScriptState script, int dummy) {
      try {
         int componentId = script.intStack[(script.intStackSize -= 201091009) * -40654783];
         // The high 16 bits of componentId select the sceneItems entry, while findBlock receives
         // the full id. For example, 0x00030005 >> 16 gives index 3.
         Vibrato.applyDefinitionFromStack(ComponentLoader.findBlock(componentId, (short)-30570), PendingMessage.sceneItems[componentId >> 16], true, 1, script, -1320803683);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "jd.ha(" + ')');
      }
   }

   static final void sendClickAction(ClientScriptState script, byte dummy) {
      try {
         // pops two ints off the stack
         script.intStackSize -= 402182018;
         int first = script.intStack[script.intStackSize * -40654783];
         int second = script.intStack[script.intStackSize * -40654783 + 1];
         // The stack size is lowered before this check, so both values are consumed even when look
         // is null and no slot item is set.
         if(ScriptOps4.sceneCache.look == null) {
            return;
         }

         ScriptOps4.sceneCache.look.setSlotItem(first, second, LoadingStage.loader, -84054186);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "jd.br(" + ')');
      }
   }

   static final void pushInventoryCount(ClientScriptState script, int dummy) {
      try {
         script.intStack[(script.intStackSize += 201091009) * -40654783 - 1] = ConfigRegistry.current.table.count((byte)9);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "jd.aqx(" + ')');
      }
   }
}
