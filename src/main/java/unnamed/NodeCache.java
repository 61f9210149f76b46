/*
 * Holds an array of entries indexed by id and creates each entry on first access. The factory
 * builds an empty entry, the bytes for that id are fetched and decoded into it, and postDecode
 * then finishes it. fetch, getEntry and lookup share this path, while a negative index returns one
 * shared default entry. The static helpers reset a long list of global caches, pick a node class
 * by registry, and dispatch a script frame.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Iterator;

public class NodeCache implements EntrySource {
   /**
    * Passed with bitMask to ItemQueue.getSpriteBytes and EntryCounts.countEntries to find each
    * entry's bytes and the number of ids.
    */
   GroupCache requirement;
   BitMask bitMask;
   EntryFactory factory;
   // Stored scaled; the real count is entryCount * 1516734427
   protected int entryCount;
   /**
    * Created once, with id -1, on the first negative-index request and shared after that.
    */
   CacheEntry defaultEntry;
   /**
    * Array of the factory's entry class with one slot per id; a null slot has either not been
    * loaded yet or failed to be created.
    */
   CacheEntry[] entries;

   @Override
   public int getLength(byte b) {
      return this.entries.length;
   }

   @Override
   public Iterator iterator() {
      return new ScriptRunner(this);
   }

   /**
    * size, length, count, capacity and getLength all report the array length, which counts slots
    * rather than loaded entries.
    */
   @Override
   public int size() {
      return this.entries.length;
   }

   @Override
   public CacheEntry fetch(int index, int dummy) {
      // Any negative index maps to the default entry; an index past the array end throws
      // ArrayIndexOutOfBoundsException.
      if(index < 0) {
         if(this.defaultEntry == null) {
            this.defaultEntry = this.factory.create(-1, this, 1965487404);
         }

         return this.defaultEntry;
      } else {
         if(this.entries[index] == null) {
            // The slot can still be null after load if the factory threw, so callers may receive
            // null.
            this.load(index, (byte)29);
         }

         return this.entries[index];
      }
   }

   @Override
   public int length() {
      return this.entries.length;
   }

   /**
    * Does nothing for a slot that is already filled, so only the first access builds the entry.
    */
   void load(int index, byte b) {
      if(this.entries[index] == null) {
         try {
            this.entries[index] = this.factory.create(index, this, 1331512646);
         } catch (Exception e) {
            e.printStackTrace();
            return;
         }

         Object o = null;
         byte[] data = ItemQueue.getSpriteBytes(this.requirement, this.bitMask, index, 625269668);
         // Without data the entry stays as the factory built it, but it still gets postDecode.
         if(data != null) {
            this.entries[index].decode(new PacketBuffer(data), -870168054);
         }

         this.entries[index].postDecode((short)128);
      }

   }

   @Override
   public int count() {
      return this.entries.length;
   }

   @Override
   public CacheEntry getEntry(int index) {
      if(index < 0) {
         if(this.defaultEntry == null) {
            this.defaultEntry = this.factory.create(-1, this, 802212081);
         }

         return this.defaultEntry;
      } else {
         if(this.entries[index] == null) {
            this.load(index, (byte)90);
         }

         return this.entries[index];
      }
   }

   @Override
   public CacheEntry lookup(int index) {
      if(index < 0) {
         if(this.defaultEntry == null) {
            this.defaultEntry = this.factory.create(-1, this, 1421702779);
         }

         return this.defaultEntry;
      } else {
         if(this.entries[index] == null) {
            this.load(index, (byte)46);
         }

         return this.entries[index];
      }
   }

   void loadEntry(int index) {
      if(this.entries[index] == null) {
         try {
            this.entries[index] = this.factory.create(index, this, 950005218);
         } catch (Exception e) {
            e.printStackTrace();
            return;
         }

         Object o = null;
         byte[] data = ItemQueue.getSpriteBytes(this.requirement, this.bitMask, index, 254562266);
         if(data != null) {
            this.entries[index].decode(new PacketBuffer(data), -929201470);
         }

         this.entries[index].postDecode((short)128);
      }

   }

   NodeCache(GameType actorState, Language language, BitMask bitMask, GroupCache requirement, EntryFactory factory, boolean preload) {
      this.factory = factory;
      this.bitMask = bitMask;
      this.requirement = requirement;
      // The count is kept in the scaled form the field comment describes and is multiplied back
      // below for the array length and the preload loop.
      this.entryCount = EntryCounts.countEntries(this.requirement, this.bitMask, 2135321667) * 1789467731;
      // Array.newInstance makes an array of the factory's concrete entry class rather than a plain
      // CacheEntry array.
      this.entries = (CacheEntry[]) Array.newInstance(this.factory.getEntryClass(467242366), 1516734427 * this.entryCount);
      // With preload, every entry is built and decoded now instead of on first access.
      if(preload) {
         for (int index = 0; index < 1516734427 * this.entryCount; ++index) {
            this.load(index, (byte)103);
         }
      }

   }

   public Iterator makeIterator() {
      return new ScriptRunner(this);
   }

   public Iterator createIterator() {
      return new ScriptRunner(this);
   }

   public Iterator newIterator() {
      return new ScriptRunner(this);
   }

   @Override
   public int capacity() {
      return this.entries.length;
   }

   void ensureLoaded(int index) {
      if(this.entries[index] == null) {
         try {
            this.entries[index] = this.factory.create(index, this, 1335902891);
         } catch (Exception e) {
            e.printStackTrace();
            return;
         }

         Object o = null;
         byte[] data = ItemQueue.getSpriteBytes(this.requirement, this.bitMask, index, 1769643703);
         if(data != null) {
            this.entries[index].decode(new PacketBuffer(data), -1047808627);
         }

         this.entries[index].postDecode((short)128);
      }

   }

   /**
    * Resets each global definition cache, then clears the model caches, states, releasers and
    * stores, in this fixed sequence.
    */
   static final void refreshAll(int i) {
      BaseNode.nodeCache.reset((byte)1);
      ListFilterBase.filterCache.reset((byte)1);
      GlobalCaches.globalCache.reset((byte)1);
      client.world.getDefinitions(-813982884).reset((byte)1);
      ModelGroup.modelCache.reset((byte)1);
      ScriptEngine.scriptCache.reset((byte)1);
      ObjectDefinitionList.objectCache.reset((byte)1);
      ClientStateHolder.menuPanel.clearQuietly((byte)1);
      AnimationOpB.animationCache.reset((byte)1);
      NodeTable.nodeTable.flush((byte)0);
      WebcamController.webcamCache.clear(944004393);
      ButtonStore.buttonCache.clear(944004393);
      SharedCaches.sharedCache.clear(944004393);
      ConfigCache.configTable.clear(944004393);
      DefinitionRegistry2.definitionCache.reset((byte)1);
      ScaleCurve.curveCache.reset((byte)1);
      CallbackPoller.callbackCache.reset((byte)1);
      ConfigCache.configCache.reset((byte)1);
      ObjectDefinition.varCache.reset((byte)1);
      FullScreenManager.displayCache.reset((byte)1);
      AnimationOpB.sequenceCache.reset((byte)1);
      ScriptRunner.runnerCache.reset((byte)1);
      CacheIterator.iteratorCache.reset((byte)1);
      Link.linkCache.reset((byte)1);
      PlayerEntry.clearModelCaches(319465493);
      PriorityLevel.resetStates(1387844438);
      SoundEnvelope.envelopeCache.clearAll(1618983262);
      ResourceReleaser.releaseAll((byte)11);
      StateResetter.resetAll((short)8870);
      client.localStore.purge(475447371);
      client.sharedStore.purge(636675181);
      OptionMenu.iconCache.clearAll(-70074021);
      Session.sessionStore.purge(904772098);
      client.pendingStore.purge(-50890526);
   }

   /**
    * Returns a PrimaryDecodedNode or a SecondaryDecodedNode, built from the data, for the two
    * known registries, and null for any other registry.
    */
   public static DecodedNode createNode(int type, DefinitionRegistry registry, PacketBuffer data, int i) {
      if(registry == DefinitionRegistry.PRIMARY) {
         return new PrimaryDecodedNode(type, data);
      } else {
         if(registry == DefinitionRegistry.SECONDARY) {
            return new SecondaryDecodedNode(type, data);
         }

         return null;
      }
   }

   /**
    * Picks the secondary frame when useSecondary is set and the primary frame otherwise, then
    * passes that frame's definition and table to IntLookup.dispatch.
    */
   static final void dispatchAction(ClientScriptState state, int dummy) {
      ScriptFrame target = state.useSecondary?state.secondaryFrame:state.primaryFrame;
      IntLookup.dispatch(target.definition, target.table, state, -889433919);
   }

}
