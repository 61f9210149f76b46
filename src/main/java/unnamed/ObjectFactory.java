/*
 * Supplies ModelHolder entries for a SyncedSlotHolder built on a GroupCache. Every load method
 * ignores the Archive and returns a new ModelHolder bound to the id and to this factory, and both
 * type queries report ModelHolder.class. The static helpers are independent of the factory. One
 * sizes two global arrays from an archive group's file count, one clears the shared model cache
 * under its lock, one updates a pooled item's primary value through a ProtocolDecoder, and one is
 * a script stack operation.
 */
package unnamed;

public class ObjectFactory extends SyncedSlotHolder implements EntryLoader {

   @Override
   public Cacheable loadEntryWithFlag(int id, Archive archive, int guard) {
      try {
         // Each call builds a fresh holder; nothing here reuses an earlier one for the same id.
         return new ModelHolder(id, this);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ajn.t(" + ')');
      }
   }

   @Override
   public Class entryClass(int guard) {
      try {
         return ModelHolder.class;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ajn.b(" + ')');
      }
   }

   @Override
   public Cacheable loadEntry(int id, Archive archive) {
      return new ModelHolder(id, this);
   }

   @Override
   public Cacheable loadEntryAlt(int id, Archive archive) {
      return new ModelHolder(id, this);
   }

   @Override
   public Cacheable loadEntryCached(int id, Archive archive) {
      return new ModelHolder(id, this);
   }

   @Override
   public Class entryType() {
      return ModelHolder.class;
   }

   /**
    * The cache goes to SyncedSlotHolder; this class keeps no state of its own.
    */
   ObjectFactory(GroupCache cache) {
      super(cache);

      try {
         ;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ajn.<init>(" + ')');
      }
   }

   /**
    * Both arrays are sized from the same group's file count, so an index into sceneItems lines up
    * with the same index in flags. Each call replaces both arrays and drops what they held.
    */
   public static void initArrays(int guard) {
      try {
         PendingMessage.sceneItems = new ComponentTable[InterfaceStore.archive.getGroupFileCount(1961377611)];
         OpcodeInterpreter.flags = new boolean[InterfaceStore.archive.getGroupFileCount(1961377611)];
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ajn.y(" + ')');
      }
   }

   static void flushSynchronized(short guard) {
      try {
         // Holding the modelCache monitor keeps clearAll from overlapping any other block that
         // synchronizes on the same object.
         synchronized(ModelCacheHolder.modelCache) {
            ModelCacheHolder.modelCache.clearAll(491446114);
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ajn.v(" + ')');
      }
   }

   static void loadPlayerAction(int index, int bits, int guard) {
      try {
         // The record at index supplies the decoder, and its component's scaled slotIndex selects
         // the pooled item of kind 1.
         ProtocolDecoder decoder = (ProtocolDecoder)TimedStep.sceneRef.getRecord(index, -2076089950);
         PooledItem item = ConfigException.getOrCreate(1, 498910371 * decoder.component.slotIndex);

         try {
            // When lastLookupCreated is set, primary is first seeded from the shared cache, and the bits are then
            // inserted into that value.
            if(PooledItem.lastLookupCreated) {
               item.primary = AbstractRequestQueue.sharedCache.getIntValue(decoder.component, -1008774101) * -1631067631;
            }

            // The current primary is unscaled, bits are inserted into it by the decoder, and the
            // result is scaled back before being stored. markUsed runs only if that insert
            // succeeds.
            item.primary = decoder.insertBitsChecked(-1396486415 * item.primary, bits, (byte) 37) * -1631067631;
            item.markUsed(-1001647595);
         } catch (ConfigException error) {
            ErrorReporter.report("" + index, error, 1760639806);
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ajn.ax(" + ')');
      }
   }

   static final void pushObjectField(ClientScriptState state, int guard) {
      try {
         // Pops the component id and pushes its pivotY, leaving the stack depth unchanged.
         ObjectDefinition definition = ComponentLoader.findBlock(state.intStack[(state.intStackSize -= 201091009) * -40654783], (short) -28436);
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 1409492357 * definition.pivotY;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ajn.se(" + ')');
      }
   }
}
