/*
 * Holds a volatile name and state value, and gathers static handlers that pop arguments from or
 * push results onto a ClientScriptState int stack, plus a polynomial string hash. Each handler
 * rethrows any RuntimeException wrapped by ErrorReporter.wrapError with a fixed label.
 */
package unnamed;

public final class HashedString {
   public volatile int state;
   volatile String name;

   HashedString(String name) {
      try {
         this.state = 272815663;
         this.name = name;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "wf.<init>(" + ')');
      }
   }

   static void pushInstanceOf(ClientScriptState state, int guard) {
      try {
         // The lower of the two top ints picks a ConfigDefinition record and the top int is the
         // checkVarpRange argument; the 1 or 0 result overwrites the lower slot.
         state.intStack[-40654783 * state.intStackSize - 2] = ((ConfigDefinition)SwitchState.loader.getRecord(state.intStack[state.intStackSize * -40654783 - 2], 69336341)).checkVarpRange(MapScene.sharedBuffer, state.intStack[state.intStackSize * -40654783 - 1], -927977236) ? 1 : 0;
         // Drops one push step, so the single result is left on top in place of the two arguments.
         state.intStackSize -= 201091009;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "wf.f(" + ')');
      }
   }

   static final void runSceneOp(ObjectDefinition definition, ClientScriptState state, int guard) {
      try {
         ScriptOps.markIndexUnset(definition, 10, state, 1277817802);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "wf.ky(" + ')');
      }
   }

   static final void pushOwnerTag(ClientScriptState state, int guard) {
      try {
         // The size is raised before indexing, so the tag lands in the new top slot.
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = state.activeEntity.tag;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "wf.aaj(" + ')');
      }
   }

   static final void pushWorldId(ClientScriptState state, short guard) {
      try {
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 16543269 * ScriptOpcodeHandler.pendingCount;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "wf.atl(" + ')');
      }
   }

   public static long hashString(CharSequence sequence, byte guard) {
      try {
         int length = sequence.length();
         long hash = 0L;

         for(int i = 0; i < length; ++i) {
            // (hash << 5) - hash is hash * 31, so "ab" gives 97, then 97 * 31 + 98 = 3105; an
            // empty sequence gives 0, and long input wraps in 64 bits.
            hash = (hash << 5) - hash + (long)sequence.charAt(i);
         }

         return hash;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "wf.t(" + ')');
      }
   }

   static final void pushTimer(ClientScriptState state, byte guard) {
      try {
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = FileStore.getLoginState(1178285045);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "wf.ahq(" + ')');
      }
   }

   static final void drawChild(ClientScriptState state, int guard) {
      try {
         ScriptFrame frame = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
         TintedSprite.pushStringArg(frame.definition, frame.table, state, -1692835880);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "wf.np(" + ')');
      }
   }
}
