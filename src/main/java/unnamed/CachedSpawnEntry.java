/*
 * Decodes a packet entry holding a key and an int, and writes that int into
 * GameState2.resourceCache under the key. The constructor reads an unsigned short and then an int;
 * the flag argument picks the high form of the key. apply, begin and end each run the same update:
 * they overwrite the node already stored under the key, or insert a new IntNode when there is
 * none. applyNameInput takes a signature string from a script stack, pops the listener arguments
 * it names into an ObjectDefinition, and marks that definition as having listeners.
 */
package unnamed;

public class CachedSpawnEntry extends BaseWidget {
   final long spawnKey;
   final int spawnId;
   public static VarListener spawnCache;
   // The inventory types (IntTableDecoder: capacity, stock ids and amounts), by id.
   public static Archive spawnList;

   CachedSpawnEntry(PacketBuffer buffer, boolean highKey) {
      super(buffer);
      try {
         // The key starts as an unsigned 16-bit value, so without the flag it lies in 0 to 65535.
         int keyValue = buffer.readUnsignedShort((byte)-11);
         // The flag sets bit 32 of the key.
         if (highKey) {
            this.spawnKey = -6575905152889904555L * (4294967296L | (long)keyValue);
         } else {
            this.spawnKey = -6575905152889904555L * (long)keyValue;
         }

         this.spawnId = buffer.readInt((byte)-31) * 648760793;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "aeu.<init>(" + ')');
      }
   }

   @Override
   public void apply(int unused) {
      try {
         // Reusing the existing node keeps one node per key, so a repeated key overwrites the old
         // value.
         IntNode node = (IntNode) GameState2.resourceCache.get(this.spawnKey * 601683568282159869L);
         if (null != node) {
            node.value = 2075628879 * this.spawnId;
         } else {
            GameState2.resourceCache.put(new IntNode(-378510743 * this.spawnId), this.spawnKey * 601683568282159869L);
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "aeu.e(" + ')');
      }
   }

   @Override
   public void end() {
      // Same update as apply, without the error wrapping.
      IntNode node = (IntNode) GameState2.resourceCache.get(this.spawnKey * 601683568282159869L);
      if (null != node) {
         node.value = 2075628879 * this.spawnId;
      } else {
         GameState2.resourceCache.put(new IntNode(-378510743 * this.spawnId), this.spawnKey * 601683568282159869L);
      }

   }

   @Override
   public void begin() {
      IntNode node = (IntNode) GameState2.resourceCache.get(this.spawnKey * 601683568282159869L);
      if (null != node) {
         node.value = 2075628879 * this.spawnId;
      } else {
         GameState2.resourceCache.put(new IntNode(-378510743 * this.spawnId), this.spawnKey * 601683568282159869L);
      }

   }

   static final void applyNameInput(ObjectDefinition definition, ComponentTable table, ClientScriptState state, int unused) {
      try {
         // The stack size is reduced first, so the slot read is the topmost string.
         String signature = (String) state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485];
         // When readIntArray returns non-null, the last character of the signature is dropped
         // before the arguments are popped; for example "abc" becomes "ab".
         if (ScriptStack.readIntArray(signature, state, 889576067) != null) {
            signature = signature.substring(0, signature.length() - 1);
         }

         // The arguments sit below the signature on the stack, which is why the signature has to
         // be popped first.
         definition.listenerArgs = ScriptArgs.popArgs(signature, state, 65280);
         definition.hasListeners = true;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "aeu.md(" + ')');
      }
   }
}
