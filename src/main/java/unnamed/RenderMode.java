/*
 * Defines thirteen marker instances that carry no data and are told apart only by reference. It
 * also holds script handlers that work on the int stack. These push session and stat values, set
 * one face index of a model override, and forward three popped ints to a camera renderer. That
 * renderer call happens only in the required toggle mode.
 */
package unnamed;

public class RenderMode {

   /**
    * Each constant is distinct only by identity, so comparisons must use == rather than any field.
    */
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
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "em.<init>(" + ')');
      }
   }

   static final void executeAction(ClientScriptState state, byte dummy) {
      try {
         ScriptFrame frame = state.useSecondary?state.secondaryFrame:state.primaryFrame;
         MenuHandler.runForComponent(frame.definition, frame.table, state, 1645737315);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "em.jd(" + ')');
      }
   }

   static final void setArrayValue(ObjectDefinition definition, ClientScriptState state, byte dummy) {
      try {
         // The value is popped before the index, so scripts push the index first. The index is
         // 1-based: a script index of 1 writes slot 0.
         int value = state.intStack[(state.intStackSize -= 201091009) * -40654783];
         int index = state.intStack[(state.intStackSize -= 201091009) * -40654783] - 1;
         // Only definitions whose decoded model type is 6 accept this call; anything else throws.
         if(6 != definition.modelType * 1731723461) {
            throw new RuntimeException("");
         } else {
            ActorType actor = (ActorType)ModelLoader2.fontLoader.getRecord(1360801803 * definition.modelId, -302289685);
            // The override is created on first use and reused afterwards. Its uid is refreshed on
            // every call so each change gets a new timestamp.
            if(definition.modelOverrides == null) {
               definition.modelOverrides = new ModelData2(actor, true);
            }

            definition.modelOverrides.uid = RecordTable.nextTimestamp((byte)-127) * 3202116999784416643L;
            // The index must lie within the actor type's head model count, or the call throws with
            // the index as its message.
            if(index >= 0 && index < actor.headModels.length) {
               definition.modelOverrides.faceIndices[index] = value;
               CachedArchive.markSoundSlot(definition, (short)492);
            } else {
               throw new RuntimeException("" + index);
            }
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "em.rb(" + ')');
      }
   }

   static final void pushSessionValue(ClientScriptState state, byte dummy) {
      try {
         // Grows the int stack by one and writes the value into the new top slot.
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = TrackNode.current(717261272).getValue();
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "em.ank(" + ')');
      }
   }

   static final void pushStatValue(ClientScriptState state, byte dummy) {
      try {
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ConfigRegistry.current.statSetting.getValue(291325756);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "em.apa(" + ')');
      }
   }

   static final void invokeScriptCall(ClientScriptState state, byte dummy) {
      try {
         // pops three ints from the stack
         state.intStackSize -= 603273027;
         if(ScriptInfo.uiRenderer.getToggleMode(-1827596834) != ToggleMode.modeThree) {
            throw new RuntimeException();
         } else {
            ((CameraController)ScriptInfo.uiRenderer.getRenderer(-1206699053)).translateWithPadding(state.intStack[-40654783 * state.intStackSize], state.intStack[state.intStackSize * -40654783 + 1], state.intStack[2 + -40654783 * state.intStackSize], -1228700543);
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "em.amu(" + ')');
      }
   }
}
