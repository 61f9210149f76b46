package unnamed;

/**
 * Instances carry no state and are told apart only by identity.
 */
public class RenderMode {

   static final RenderMode PRIMARY = new RenderMode();
   static final RenderMode OVERRIDE = new RenderMode();
   static final RenderMode AMBIENT = new RenderMode();
   static final RenderMode AREA = new RenderMode();
   static final RenderMode LOCAL = new RenderMode();
   public static final RenderMode modeLoop = new RenderMode();
   static final RenderMode modeOneShot = new RenderMode();
   static final RenderMode modeN = new RenderMode();
   static final RenderMode ninth = new RenderMode();
   public static final RenderMode tenth = new RenderMode();
   static final RenderMode eleventh = new RenderMode();
   static final RenderMode twelfth = new RenderMode();
   static final RenderMode thirteenth = new RenderMode();


   RenderMode() {
      try {
      } catch (RuntimeException var2) {
         throw ErrorReporter.wrapError(var2, "em.<init>(" + ')');
      }
   }

   static final void executeAction(ClientScriptState var0, byte var1) {
      try {
         ScriptFrame var2 = var0.useSecondary?var0.secondaryFrame:var0.primaryFrame;
         MenuHandler.runForComponent(var2.definition, var2.table, var0, 1645737315);
      } catch (RuntimeException var4) {
         throw ErrorReporter.wrapError(var4, "em.jd(" + ')');
      }
   }

   static final void setArrayValue(ObjectDefinition var0, ClientScriptState var1, byte var2) {
      try {
         // Pops the value first, then the index. The script index is 1-based and becomes 0-based
         // here.
         int var3 = var1.intStack[(var1.intStackSize -= 201091009) * -40654783];
         int var4 = var1.intStack[(var1.intStackSize -= 201091009) * -40654783] - 1;
         // Only kind 6 is accepted; any other kind throws.
         if(6 != var0.modelType * 1731723461) {
            throw new RuntimeException("");
         } else {
            ActorType var5 = (ActorType)ModelLoader2.fontLoader.getRecord(1360801803 * var0.modelId, -302289685);
            // The model data is created on first use and reused after that.
            if(var0.modelOverrides == null) {
               var0.modelOverrides = new ModelData2(var5, true);
            }

            // The uid is refreshed before the range check, so a call with a bad index still
            // changes it.
            var0.modelOverrides.uid = RecordTable.nextTimestamp((byte)-127) * 3202116999784416643L;
            // The index must fall within the slot count; otherwise it throws with the index in the
            // message.
            if(var4 >= 0 && var4 < var5.headModels.length) {
               var0.modelOverrides.faceIndices[var4] = var3;
               CachedArchive.markSoundSlot(var0, (short)492);
            } else {
               throw new RuntimeException("" + var4);
            }
         }
      } catch (RuntimeException var6) {
         throw ErrorReporter.wrapError(var6, "em.rb(" + ')');
      }
   }

   static final void pushSessionValue(ClientScriptState var0, byte var1) {
      try {
         // Pushes one int onto the stack.
         var0.intStack[(var0.intStackSize += 201091009) * -40654783 - 1] = TrackNode.current(717261272).getValue();
      } catch (RuntimeException var3) {
         throw ErrorReporter.wrapError(var3, "em.ank(" + ')');
      }
   }

   static final void pushStatValue(ClientScriptState var0, byte var1) {
      try {
         var0.intStack[(var0.intStackSize += 201091009) * -40654783 - 1] = ConfigRegistry.current.statSetting.getValue(291325756);
      } catch (RuntimeException var3) {
         throw ErrorReporter.wrapError(var3, "em.apa(" + ')');
      }
   }

   static final void invokeScriptCall(ClientScriptState var0, byte var1) {
      try {
         // pops three ints from the stack
         var0.intStackSize -= 603273027;
         // The three values are already popped when this check runs, so a mode mismatch still
         // consumes them.
         if(ScriptInfo.uiRenderer.getToggleMode(-1827596834) != ToggleMode.modeThree) {
            throw new RuntimeException();
         } else {
            ((CameraController)ScriptInfo.uiRenderer.getRenderer(-1206699053)).translateWithPadding(var0.intStack[-40654783 * var0.intStackSize], var0.intStack[var0.intStackSize * -40654783 + 1], var0.intStack[2 + -40654783 * var0.intStackSize], -1228700543);
         }
      } catch (RuntimeException var3) {
         throw ErrorReporter.wrapError(var3, "em.amu(" + ')');
      }
   }
}
