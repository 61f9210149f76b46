/*
 * Wraps a volatile name string with a volatile version field. Also holds static script handlers
 * that push values onto a ClientScriptState's int stack or forward the state to other dispatchers,
 * plus a polynomial string hash.
 */
package unnamed;

public final class NameKey {
   public volatile int version = 272815663;
   volatile String name;

   NameKey(String name) {
      this.name = name;
   }

   static void popAndTestFlag(ClientScriptState state, int dummy) {
      // Reads the top two stack values without popping. It writes the 0/1 result of checkVarpRange
      // over the lower of the two, then lowers intStackSize, so two operands leave one result on
      // top.
      state.intStack[-40654783 * state.intStackSize - 2] = ((ConfigDefinition)DefinitionRegistry.componentDefinitions.getDefinition(state.intStack[state.intStackSize * -40654783 - 2], 69336341)).checkVarpRange(ClientSettings.gameContext, state.intStack[state.intStackSize * -40654783 - 1], -927977236)?1:0;
      state.intStackSize -= 201091009;
   }

   static final void dispatchOp(ObjectDefinition vars, ClientScriptState state, int dummy) {
      SpriteLoader2.executeStringOp(vars, 10, state, 1277817802);
   }

   static final void pushSomeByte(ClientScriptState state, int dummy) {
      state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = state.slotContext.byteValue;
   }

   static final void pushStaticCounter(ClientScriptState state, short dummy) {
      state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 16543269 * ScriptOpcodeHandler.pendingCount;
   }

   /**
    * Computes hash = hash * 31 + char, since (h << 5) - h equals 31h. For "ab" this gives 97, then
    * 97 * 31 + 98 = 3105. An empty sequence returns 0, and long overflow wraps silently.
    */
   public static long hashString(CharSequence sequence, byte dummy) {
      int length = sequence.length();
      long hash = 0L;

      for(int i = 0; i < length; ++i) {
         hash = (hash << 5) - hash + sequence.charAt(i);
      }

      return hash;
   }

   static final void pushLoginState(ClientScriptState state, byte dummy) {
      state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = FrameHolder.getLoginState(1178285045);
   }

   static final void dispatchToLayer(ClientScriptState state, int dummy) {
      // Picks the frame by useSecondary and passes that frame's definition and table on with the
      // state.
      ScriptFrame target = state.useSecondary?state.secondaryFrame:state.primaryFrame;
      TintedSprite.pushStringArg(target.definition, target.table, state, -1692835880);
   }
}
