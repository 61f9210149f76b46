package unnamed;

/**
 * Defines a fixed set of slot kinds, each with a numeric code and an array of action dispatchers.
 * The code serves as both its priority and its index. Static helpers sort key codes into a range
 * and a set of special keys. Others push item and menu values onto the script int stack, queue
 * scripts for bound objects, and reset a shared node list.
 */
public class SlotKind implements Indexed2, Keyed {

   /**
    * Each kind is built from an index and a dispatcher sequence. For example, KIND_3 runs FIRST,
    * FIRST, SECOND.
    */
   public static SlotKind KIND_0 = new SlotKind(0, "", new ActionDispatcher[]{ActionDispatcher.FIRST, ActionDispatcher.SECOND});
   public static SlotKind KIND_1 = new SlotKind(1, "", new ActionDispatcher[]{ActionDispatcher.FIRST, ActionDispatcher.FIRST});
   public static SlotKind KIND_2 = new SlotKind(2, "", new ActionDispatcher[]{ActionDispatcher.SECOND, ActionDispatcher.SECOND});
   static SlotKind KIND_3 = new SlotKind(3, "", new ActionDispatcher[]{ActionDispatcher.FIRST, ActionDispatcher.FIRST, ActionDispatcher.SECOND});
   int code;
   ActionDispatcher[] actions;
   public static Marker marker;


   SlotKind(int code, String name, ActionDispatcher[] actions) {
      this.code = (1597138699 * code);
      this.actions = actions;
      ActionDispatcher[] copy = this.actions;
      int length = copy.length;

      // the switch has no cases, so this loop has no effect
      for (int i = 0; i < length; ++i) {
         ActionDispatcher dispatcher = copy[i];
         switch(-1028303007 * dispatcher.group.index) {
         }
      }

   }

   @Override
   public int getPriority() {
      return 1495772323 * this.code;
   }

   @Override
   public int getIndex() {
      return 1495772323 * this.code;
   }

   /**
    * Inclusive bounds: keys equal to either endpoint count as in range. The modifiers argument is
    * not read.
    */
   static boolean isInRange(int key, int modifiers) {
      return key >= 234133761 * ItemSlotType.id.id && key <= ItemSlotType.MAX.id * 234133761;
   }

   static boolean isSpecialKey(int key, int type) {
      // True only for the seven listed key codes; the type argument plays no part.
      return key == 59 || 2 == key || 8 == key || 17 == key || 15 == key || 16 == key || 58 == key;
   }

   static final void pushSlotFlag(ClientScriptState state, int dummy) {
      // Pops an item id, then pushes either the item's linked id or the id itself.
      int id = state.intStack[(state.intStackSize -= 201091009) * -40654783];
      ItemComposition holder = (ItemComposition)FileCache.lookup.getRecord(id, 933566315);
      // The linked id replaces the popped one only when the item has no template (-1) and a
      // non-negative link. For example, id 10 with link 11 pushes 11.
      if(holder.certTemplateId * 1564493625 == -1 && holder.certLinkId * 1947354631 >= 0) {
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = holder.certLinkId * 1947354631;
      } else {
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = id;
      }

   }

   static final void pushMenuOpen(ClientScriptState state, int dummy) {
      // Pushes 1 when the menu option setting equals exactly 1, otherwise 0.
      state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ConfigRegistry.current.menuOption.getValue(2107580293) == 1?1:0;
   }


   public static void queueAttachedItems(ObjectDefinition[] bindings, byte flags) {
      // Each element is read without a null check, so the array must contain no null entries.
      // Bindings without objectVars are skipped.
      for(int i = 0; i < bindings.length; ++i) {
         ObjectDefinition node = bindings[i];
         if(null != node.objectVars) {
            ScriptCommand cmd = new ScriptCommand();
            cmd.vars = node;
            cmd.objectVars = node.objectVars;
            HostPinger.runScriptCommand(cmd, 2000000, -1063779201);
         }
      }

   }

   public static void resetCache(int seed) {
      // Replaces the shared list with a new, empty dispatcher. The seed is ignored.
      ReflectionRegistry.nodeList = new EventDispatcher();
   }

}
