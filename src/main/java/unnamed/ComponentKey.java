package unnamed;

/**
 * A variable domain. The variable types of a domain are read from one config group, and a
 * variable's value is given through the domain's resolveValue.
 */
public abstract class ComponentKey implements Indexed2 {
   /**
    * The player variable domain: the one domain SlotTable and writeVarUpdates answer lookups for,
    * and the one every varp read passes. Its config group and id are built in no file yet.
    */
   static ComponentKey DEFAULT;
   /**
    * The other domains the script context map is keyed by: the npc, world, scene, focus and
    * session (clan settings) domains. Like DEFAULT, their config groups and ids are built in no
    * file yet.
    */
   static ComponentKey NPC;
   static ComponentKey WORLD;
   static ComponentKey SCENE;
   static ComponentKey FOCUS;
   static ComponentKey SESSION;

   final BitMask group;
   final int id;
   final boolean first;
   final boolean second;

   /**
    * The last argument is null for every domain built so far; it is not kept.
    */
   ComponentKey(BitMask group, int id, boolean first, boolean second, Object unused) {
      this.group = group;
      this.id = id * 1;
      this.first = first;
      this.second = second;
   }

   /**
    * The config group the domain's variable types are stored in.
    */
   BitMask getDescriptor(int dummy) {
      return this.group;
   }

   /**
    * The domains built so far, for a lookup by the domain id a script or var file stores.
    */
   static ComponentKey[] getKeys(int dummy) {
      ComponentKey[] all = new ComponentKey[]{DEFAULT, NPC, WORLD, SCENE, FOCUS, SESSION};
      int count = 0;
      for(int i = 0; i < all.length; ++i) {
         if(all[i] != null) {
            all[count++] = all[i];
         }
      }

      ComponentKey[] keys = new ComponentKey[count];
      System.arraycopy(all, 0, keys, 0, count);
      return keys;
   }

   @Override
   public int getIndex() {
      return this.id * 1;
   }

   @Override
   public int getPriority() {
      return this.id * 1;
   }

   Object valueOf(ScriptState2 variable, int dummy) {
      return this.resolveValue(variable);
   }

   abstract Object resolveValue(ScriptState2 variable);

   abstract Object resolveValueAt(ScriptState2 variable, int index);

   abstract Object resolveValueQuiet(ScriptState2 variable);
}
