/*
 * Holds a plain record of name, value, label and an active flag, plus static helpers that do not
 * use it. The helpers test a two-key modifier and a settings flag, call removeFlagged on two
 * shared SyncCache caches, and refresh animating scene effects. The last one copies a client flag
 * value onto a script's int stack.
 */
package unnamed;

public class PlayerEntry {

   public String name;
   public String value;
   public String label;
   public boolean active;

   PlayerEntry() {
	   
   }
	
   /**
    * True while keys 82 and 81 are both held: the staff modifier that turns a walk click into a
    * teleport (the same pair SpriteRenderer tests for the staff plane change).
    */
   static boolean isModifierPressed(int dummy) {
      return UpdateHandler.cacheSlot.matchesCode(82, (short) -15156) && UpdateHandler.cacheSlot.matchesCode(81, (short) -29121);
   }

   static boolean checkSetting(int dummy) {
      try {
         return ConfigTable.checkClickable(Settings2.current.flags, (byte)0);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "f.a(" + ')');
      }
   }

   /**
    * Each cache is locked on its own and released before the next one is taken, so this method
    * never holds both locks at once.
    */
   public static void clearModelCaches(int dummy) {
      try {
         synchronized(SyncCache.sharedCache) {
            SyncCache.sharedCache.removeFlagged(247157714);
         }

         synchronized(SyncCache.cache) {
            SyncCache.cache.removeFlagged(1739183258);
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "f.d(" + ')');
      }
   }

   /**
    * Walks the world effects and then the actor effects. Only effects that are animating are
    * refreshed.
    */
   public static void stopSceneEffects(int dummy) {
      try {
         // Both lists use the same cursor pattern: takeNextNode starts the walk and pollCursor
         // advances it until null.
         for(SceneEffect effect = (SceneEffect)SceneEffect.worldEffects.takeNextNode((short) -2406); effect != null; effect = (SceneEffect)SceneEffect.worldEffects.pollCursor((byte)-126)) {
            if(effect.animating) {
               effect.refreshSource(-1084945315);
            }
         }

         for(SceneEffect effect = (SceneEffect)SceneEffect.actorEffects.takeNextNode((short) 10304); null != effect; effect = (SceneEffect)SceneEffect.actorEffects.pollCursor((byte)-93)) {
            if(effect.animating) {
               effect.refreshSource(-986321494);
            }
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "f.e(" + ')');
      }
   }

   static final void getClientFlag(ClientScriptState state, int dummy) {
      try {
         int id = state.intStack[(state.intStackSize -= 201091009) * -40654783];
         // An id outside flagEntries raises ArrayIndexOutOfBoundsException, which the catch wraps
         // like any other RuntimeException. One value is read and one written, so the stack depth
         // is unchanged.
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = client.flagEntries[id].getValue((byte) -45);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "f.abc(" + ')');
      }
   }
}
