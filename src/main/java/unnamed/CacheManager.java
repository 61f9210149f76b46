/*
 * Provides a shared static ClientEvents cache with two clearing entry points, plus static handlers
 * that work on a ClientScriptState's int stack. Each handler pops its operands by lowering
 * intStackSize and reading intStack, then pushes one result by raising intStackSize and writing
 * the new top slot. queueEvent appends a ScriptEvent to client.scriptEventQueue.
 * setActiveInterface records a selected widget, its resolved parent and a drag start in client
 * fields.
 */
package unnamed;

public class CacheManager {
   /**
    * One instance is created when the class loads and is shared by both clear methods, which
    * differ only in the argument they pass to clearAll.
    */
   static ClientEvents cache = new ClientEvents(128);

   public static void clearCache() {
      cache.clearAll(582181397);
   }

   public static void clearCacheFully() {
      cache.clearAll(-534726949);
   }

   /**
    * Always throws, so no instance can be made and the class is used only through its static
    * members.
    */
   CacheManager() throws Throwable {
      throw new Error();
   }

   /**
    * Throws once the scaled nesting depth reaches 10. A definition with no eventArgs queues
    * nothing. Otherwise the event carries the definition, its eventArgs and a loadStep derived
    * from the current nesting depth.
    */
   static final void queueEvent(ObjectDefinition vars, ClientScriptState state, byte dummy) {
      if(586029723 * state.nestingDepth >= 10) {
         throw new RuntimeException();
      } else if(vars.eventArgs == null) {
         return;
      } else {
         ScriptEvent request = new ScriptEvent();
         request.scriptVarsA = vars;
         request.objectValues = vars.eventArgs;
         request.loadStep = -240137027 * state.nestingDepth - 777707641;
         client.scriptEventQueue.linkLast(request, (byte)3);
      }
   }

   /**
    * Pops two operands and pushes the larger; for example 3 and 7 leave 7. Equal operands push
    * that shared value.
    */
   static final void pushMaxOfTwo(ClientScriptState state, byte dummy) {
      state.intStackSize -= 402182018;
      int first = state.intStack[-40654783 * state.intStackSize];
      int second = state.intStack[-40654783 * state.intStackSize + 1];
      state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = first > second?first:second;
   }

   static final void pushFrameCounter(ClientScriptState state, int dummy) {
      state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = LoginSession.recoverySetDate * -1094872399;
   }

   public static final void setActiveInterface(ObjectDefinition vars, int slot, int group, int dummy) {
      // Takes effect only when nothing is active and the menu is not open. An already active
      // block is never replaced here.
      if(null == client.selectedWidget && !OptionMenu.altLayout) {
         // The definition must be non-null and pass hasChildOrLinked, or nothing changes.
         if(vars != null && ResourceLoader.hasChildOrLinked(vars, (byte)-89)) {
            client.selectedWidget = vars;
            client.activeParent = ResourceEntry.resolveParent(vars, (short)15515);
            client.dragStartX = -1681026881 * slot;
            client.dragStartY = group * -1048055395;
            // Resets the count and the confirmation flag so the new selection starts from a clean
            // state.
            ActiveState.activeCount = 0;
            client.activeConfirmed = false;
         }
      }
   }

   static final void pushInterfaceId(ClientScriptState state, int dummy) {
      // Reads the definition from whichever frame useSecondary selects, and pushes its scaled
      // parentId.
      ObjectDefinition vars = (state.useSecondary?state.secondaryFrame:state.primaryFrame).definition;
      state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = vars.parentId * 1663661803;
   }

   /**
    * Pops an id and pushes 1 if the entry table exists and holds that id, otherwise 0. A null
    * table pushes 0 rather than failing.
    */
   static final void pushHasEntry(ClientScriptState state, int dummy) {
      int id = state.intStack[(state.intStackSize -= 201091009) * -40654783];
      if(EntryTables.entries != null) {
         CachedNode node = EntryTables.entries.get(id);
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = node != null?1:0;
      } else {
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 0;
      }
   }

   static final void pushMappedId(ClientScriptState state, int dummy) {
      int id = state.intStack[(state.intStackSize -= 201091009) * -40654783];
      ItemComposition holder = (ItemComposition)FileCache.lookup.getRecord(id, 1878202382);
      // Pushes the scaled certLinkId only when both cert fields are non-negative; otherwise the
      // popped id is pushed back unchanged.
      if(1564493625 * holder.certTemplateId >= 0 && holder.certLinkId * 1947354631 >= 0) {
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 1947354631 * holder.certLinkId;
      } else {
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = id;
      }
   }
}
