/*
 * Fixed-size array of Cacheable entries, loaded lazily from an archive group through an
 * EntryLoader. A negative index returns one cached sentinel built with id -1. Any other index has
 * the loader create the entry, decodes the group's bytes into it when there are any, calls
 * finishDecode, and keeps the entry in its slot. All size getters return the array length, and all
 * iterator factories return a new ArrayIterator over this cache. Static helpers clear a long list
 * of shared caches and pick an effect type from a switch state.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Iterator;

public class IndexedCache implements Archive {
   /**
    * Stored scaled; each read multiplies it by a second constant before using it as the array
    * length or the loop bound.
    */
   protected int capacity;
   final GroupCache archive;
   final BitMask index;
   final EntryLoader loader;
   /**
    * Built once on the first negative lookup and shared by every negative index; it is never
    * decoded or finished.
    */
   Cacheable sentinelEntry;
   /**
    * A null slot means the entry has not been loaded yet or its creation threw.
    */
   Cacheable[] entries;

   IndexedCache(GameType cacheSource, Language archiveSource, BitMask index, GroupCache archive, EntryLoader loader, boolean preload) {
      try {
         this.loader = loader;
         this.index = index;
         this.archive = archive;
         this.capacity = EventChain.resolveIndex(this.archive, this.index, 2135321667) * 1789467731;
         // Array.newInstance creates an array of the loader's exact class, so the cast to
         // Cacheable[] fails unless that class is a Cacheable subtype.
         this.entries = ((Cacheable[])Array.newInstance(this.loader.entryClass(467242366), 1516734427 * this.capacity));
         // With preload, every slot is loaded now; otherwise each slot loads on its first lookup.
         if(preload) {
            for(int i = 0; i < 1516734427 * this.capacity; ++i) {
               this.loadEntry(i, (byte)103);
            }
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "aac.<init>(" + ')');
      }
   }

   public Iterator newIterator() {
      return new ArrayIterator(this);
   }

   @Override
   public int getSize() {
      return this.entries.length;
   }

   public Iterator newCursor() {
      return new ArrayIterator(this);
   }

   public Iterator newWalker() {
      return new ArrayIterator(this);
   }

   @Override
   public Cacheable getRecord(int entryIndex, int unused) {
      try {
         if(entryIndex < 0) {
            if(this.sentinelEntry == null) {
               this.sentinelEntry = this.loader.loadEntryWithFlag(-1, this, 1965487404);
            }

            return this.sentinelEntry;
         } else {
            if(this.entries[entryIndex] == null) {
               this.loadEntry(entryIndex, (byte)29);
            }

            return this.entries[entryIndex];
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "aac.p(" + ')');
      }
   }

   /**
    * Creation, decode and finishDecode run in this order. Only failures during creation are caught
    * and printed, and they leave the slot null, so the next lookup tries again.
    */
   void loadEntry(int entryIndex, byte unused) {
      try {
         if(this.entries[entryIndex] == null) {
            try {
               // The entry is stored before decoding, so if decode or finishDecode throws, the
               // partly built entry stays in its slot and later lookups return it without
               // retrying.
               this.entries[entryIndex] = this.loader.loadEntryWithFlag(entryIndex, this, 1331512646);
            } catch (Exception ex) {
               ex.printStackTrace();
               return;
            }

            byte[] data = ItemQueue.getSpriteBytes(this.archive, this.index, entryIndex, 625269668);
            if(data != null) {
               this.entries[entryIndex].decode(new PacketBuffer(data), -870168054);
            }

            // finishDecode runs even when no bytes were found, on an entry that decoded nothing.
            this.entries[entryIndex].finishDecode((short)128);
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "aac.n(" + ')');
      }
   }

   @Override
   public int getCount() {
      return this.entries.length;
   }

   @Override
   public int getValue(byte unused) {
      try {
         return this.entries.length;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "aac.e(" + ')');
      }
   }

   @Override
   public Cacheable getCachedRecord(int entryIndex) {
      if(entryIndex < 0) {
         if(this.sentinelEntry == null) {
            this.sentinelEntry = this.loader.loadEntryWithFlag(-1, this, 802212081);
         }

         return this.sentinelEntry;
      } else {
         if(this.entries[entryIndex] == null) {
            this.loadEntry(entryIndex, (byte)90);
         }

         return this.entries[entryIndex];
      }
   }

   @Override
   public Cacheable findRecord(int entryIndex) {
      if(entryIndex < 0) {
         if(this.sentinelEntry == null) {
            this.sentinelEntry = this.loader.loadEntryWithFlag(-1, this, 1421702779);
         }

         return this.sentinelEntry;
      } else {
         if(this.entries[entryIndex] == null) {
            this.loadEntry(entryIndex, (byte)46);
         }

         return this.entries[entryIndex];
      }
   }

   @Override
   public Iterator iterator() {
      try {
         return new ArrayIterator(this);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "aac.iterator(" + ')');
      }
   }

   @Override
   public int getLength() {
      return this.entries.length;
   }

   /**
    * Same load as loadEntry, without the outer wrapping.
    */
   void loadEntryUnchecked(int entryIndex) {
      if(this.entries[entryIndex] == null) {
         try {
            this.entries[entryIndex] = this.loader.loadEntryWithFlag(entryIndex, this, 950005218);
         } catch (Exception ex) {
            ex.printStackTrace();
            return;
         }

         byte[] data = ItemQueue.getSpriteBytes(this.archive, this.index, entryIndex, 254562266);
         if(data != null) {
            this.entries[entryIndex].decode(new PacketBuffer(data), -929201470);
         }

         this.entries[entryIndex].finishDecode((short)128);
      }
   }

   @Override
   public int getLimit() {
      return this.entries.length;
   }

   void preloadEntry(int entryIndex) {
      if(this.entries[entryIndex] == null) {
         try {
            this.entries[entryIndex] = this.loader.loadEntryWithFlag(entryIndex, this, 1335902891);
         } catch (Exception ex) {
            ex.printStackTrace();
            return;
         }

         byte[] data = ItemQueue.getSpriteBytes(this.archive, this.index, entryIndex, 1769643703);
         if(data != null) {
            this.entries[entryIndex].decode(new PacketBuffer(data), -1047808627);
         }

         this.entries[entryIndex].finishDecode((short)128);
      }
   }

   /**
    * Clears or flushes a fixed list of shared caches and stores in one pass; if any call throws,
    * the remaining ones are skipped and the error is wrapped.
    */
   static final void registerHandlers(int unused) {
      try {
         SlotHolder.sharedCache.clearQuietly((byte)1);
         MenuSupport.streamCache.clearQuietly((byte)1);
         LoadingStage.loader.clearQuietly((byte)1);
         client.world.getDefinitions(-813982884).clearQuietly((byte)1);
         ModelLoader2.fontLoader.clearQuietly((byte)1);
         FileCache.lookup.clearQuietly((byte)1);
         ViewWidget.sequenceSource.clearQuietly((byte)1);
         ClientStateHolder.menuPanel.clearQuietly((byte)1);
         TimedStep.sceneRef.clearQuietly((byte)1);
         SessionState.sprites.flushEntries(0);
         LayoutDispatcher.layoutCache.flushEntries(944004393);
         ScriptOpcodeHandler.resourceStore.flushEntries(944004393);
         StatCounterK.counterCache.flushEntries(944004393);
         Config.configCache.flushEntries(944004393);
         ModeFlag2.sharedValue.clearQuietly((byte)1);
         StatCounterN.counterCache.clearQuietly((byte)1);
         CacheFlushTask.sharedTaskQueue.clearQuietly((byte)1);
         Config.profiles.clearQuietly((byte)1);
         ObjectDefinition.classWidget.clearQuietly((byte)1);
         TileGrid2.modelLoader.clearQuietly((byte)1);
         TimedStep.wrapper.clearQuietly((byte)1);
         ArrayIterator.sharedSource.clearQuietly((byte)1);
         CacheIterator.sharedState.clearQuietly((byte)1);
         StatCounterR.counterCache.clearQuietly((byte)1);
         PlayerEntry.clearModelCaches(319465493);
         PriorityLevel.resetStates(1387844438);
         CacheDef.definitionCache.flush(1618983262);
         SpriteRenderer.releaseSprites((byte)11);
         ObjectFactory.flushSynchronized((short)8870);
         client.cacheGroupA.drop(475447371);
         client.cacheGroupB.drop(636675181);
         OptionMenu.iconCache.clearAll(-70074021);
         RectBuffer.bufferTwo.flush(904772098);
         client.cacheGroupC.drop(-50890526);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "aac.gd(" + ')');
      }
   }

   public static AbstractEffect createCodec(int id, SwitchState state, PacketBuffer buffer, int unused) {
      try {
         // SwitchState.off yields a RotationAnimation and on yields a FloatDrawable, both read
         // from id and buffer; any other state, null included, returns null.
         return state == SwitchState.off?new RotationAnimation(id, buffer):(state == SwitchState.on?new FloatDrawable(id, buffer):null);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "aac.p(" + ')');
      }
   }

   static final void updateComponent(ClientScriptState state, int unused) {
      try {
         // useSecondary decides which frame's definition and table are resolved against the script
         // state.
         ScriptFrame frame = state.useSecondary?state.secondaryFrame:state.primaryFrame;
         IntIndex.resolve(frame.definition, frame.table, state, -889433919);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "aac.id(" + ')');
      }
   }
}
