package unnamed;

/**
 * A variable domain. The variable types of a domain are read from one config group, and a
 * variable's value is given through the domain's resolveValue.
 */
public abstract class ComponentKey {
   /**
    * The player variable domain: the one domain SlotTable and writeVarUpdates answer lookups for,
    * and the one every varp read passes. Its config group and id are built in no file yet.
    */
   static ComponentKey DEFAULT;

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

   Object valueOf(ScriptState2 variable, int dummy) {
      return this.resolveValue(variable);
   }

   abstract Object resolveValue(ScriptState2 variable);

   abstract Object resolveValueAt(ScriptState2 variable, int index);

   abstract Object resolveValueQuiet(ScriptState2 variable);
}
