package unnamed;

/**
 * Holds only static members. The constructor always throws, so no instance can be created.
 */
public final class ClientUtil {
   static final String separator = "#";
   static GroupCache requirement;

   public static String label;

   ClientUtil() throws Throwable {
      throw new Error();
   }

   // Pops three stack values and opens the index using the first two.
   static final void forwardCallback(ClientScriptState state, int unused) {
      // 603273027 is three times the single-slot step of 201091009. The third popped value is not
      // used.
      state.intStackSize -= 603273027;
      EntryCache.sharedBuffer.applyAxis(state.intStack[state.intStackSize * -40654783], state.intStack[state.intStackSize * -40654783 + 1], (byte)44);
   }
}
