/*
 * Carries per-slot fields whose actions start as ScriptActions.defaultActions. Also holds static
 * handlers that pop ids from a ClientScriptState's int stack and push lookup results or forward
 * the state to a dispatcher.
 */
package unnamed;

public class ScriptSlot {
   boolean flag;
   int count;
   int index;
   ScriptActions actions;
   int size;

   ScriptSlot() {
      this.actions = ScriptActions.defaultActions;
   }

   static final void pushSlotIndex(ClientScriptState state, short dummy) {
      state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -1622829445 * state.slotContext.slotIndex;
   }

   static final void pushNodeValue(ClientScriptState state, byte dummy) {
      // Pops the index and pushes the scaled value of that customization entry.
      int index = state.intStack[(state.intStackSize -= 201091009) * -40654783];
      // An index outside client.customizations throws ArrayIndexOutOfBoundsException.
      state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = client.customizations[index].value * 360817713;
   }

   static final void dispatchBySlot(ClientScriptState state, int dummy) {
      // The popped id is passed whole to findBlock. Nothing is pushed here; the dispatcher
      // receives the state.
      int id = state.intStack[(state.intStackSize -= 201091009) * -40654783];
      // the upper 16 bits of the id select the group
      Sprite2.dispatch(ComponentLoader.findBlock(id, (short)-10488), GroupRegistry.groups[id >> 16], state, -117775714);
   }

   /**
    * Pops an id and a value and pushes 1 only when an entry exists for the id and its scaled value
    * equals the popped value. A missing entry or a different value pushes 0.
    */
   static final void pushHasMatchingEntry(ClientScriptState state, int dummy) {
      state.intStackSize -= 402182018;
      int id = state.intStack[state.intStackSize * -40654783];
      int value = state.intStack[1 + -40654783 * state.intStackSize];
      LinkedEntry entry = (LinkedEntry)client.linkedEntries.get(id);
      if(null != entry && value == 1960427217 * entry.value) {
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 1;
      } else {
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 0;
      }
   }
}
