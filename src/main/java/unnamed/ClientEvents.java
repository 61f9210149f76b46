/*
 * Implements a cost-bounded cache of values keyed by long. slots finds an entry by key, and index
 * keeps entries in use order: puts evict from its head and lookups append at its tail. freeSpace
 * holds the unspent part of the capacity. Puts subtract from it, and every path that drops an
 * entry without putting a replacement in its place adds that entry's cost back. promote ages
 * entries and swaps old ones for SoftCache entries under the same key and cost, and a hit on an
 * entry whose decode reports true swaps it back to an ObjectBuffer. The static helpers at the end
 * do not touch the cache.
 */
package unnamed;

public final class ClientEvents {

   /**
    * The head of this list is the entry left untouched longest, so it is the first one the put
    * methods evict.
    */
   ActiveList index;
   int capacity;
   /**
    * Entries are charged the cost stored in their index field. The budget drops on each put, rises
    * when an entry is dropped, and is refilled to full capacity by the clear methods.
    */
   int freeSpace;
   LongHashTable slots;
   /**
    * When set, it receives the value of each entry that the put methods evict to make room. It is
    * not told about clears, removals by key or sweeps.
    */
   ObjectHandler listener;


   /**
    * Restarts the slots traversal at firstNode and returns the first value that still resolves to
    * non-null, or null when none does.
    */
   public Object findValue(int dummy) {
      try {
         AbstractValueSource entry = (AbstractValueSource)this.slots.firstNode((byte)-108);

         while(entry != null) {
            Object value = entry.resolve(-2102739064);
            if(value != null) {
               return value;
            }

            // The cursor moves on before the stale entry is unlinked, so traversal continues from
            // a node still in the table. The stale entry's cost then goes back to freeSpace.
            AbstractValueSource stale = entry;
            entry = (AbstractValueSource)this.slots.nextInBucket(292963226);
            stale.removeFromList((short)-17438);
            stale.unlinkWith(983193619);
            this.freeSpace += 1418318753 * stale.index;
         }

         return null;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ey.b(" + ')');
      }
   }

   public int getCapacity() {
      return this.capacity * -1976324591;
   }

   /**
    * Continues from the slots cursor left by an earlier firstNode-based scan such as findValue, so
    * it depends on that scan having been started.
    */
   public Object pollValue() {
      AbstractValueSource entry = (AbstractValueSource)this.slots.nextInBucket(292963226);

      while(entry != null) {
         Object value = entry.resolve(1664550976);
         if(null != value) {
            return value;
         }

         AbstractValueSource stale = entry;
         entry = (AbstractValueSource)this.slots.nextInBucket(292963226);
         stale.removeFromList((short)-14740);
         stale.unlinkWith(983193619);
         this.freeSpace += 1418318753 * stale.index;
      }

      return null;
   }

   /**
    * Returns null both for a missing key and for an entry whose value no longer resolves. In the
    * second case the entry is dropped and its cost is refunded.
    */
   public Object get(long key) {
      try {
         AbstractValueSource entry = (AbstractValueSource)this.slots.get(key);
         if(entry == null) {
            return null;
         } else {
            Object value = entry.resolve(863912351);
            if(null == value) {
               entry.removeFromList((short)-20431);
               entry.unlinkWith(983193619);
               this.freeSpace += 1418318753 * entry.index;
               return null;
            } else {
               // An entry reporting decode true is replaced by an ObjectBuffer holding the
               // resolved value with the same cost and key. That replacement then counts as
               // freshly used.
               if(entry.decode((byte)-61)) {
                  AbstractValueSource copy = new ObjectBuffer(value, -1685620217 * entry.index);
                  this.slots.put(copy, -2329590788501447949L * entry.key);
                  this.index.addLast(copy, 1071291071);
                  copy.timestamp = 0L;
                  entry.removeFromList((short)24);
                  entry.unlinkWith(983193619);
               } else {
                  // The entry is appended at the tail, the end eviction reaches last, and its age
                  // is reset to 0 so promote starts counting again.
                  this.index.addLast(entry, -1060747108);
                  entry.timestamp = 0L;
               }

               return value;
            }
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ey.e(" + ')');
      }
   }

   public Object findFirstValue() {
      AbstractValueSource entry = (AbstractValueSource)this.slots.firstNode((byte)-98);

      while(entry != null) {
         Object value = entry.resolve(-885386380);
         if(value != null) {
            return value;
         }

         AbstractValueSource stale = entry;
         entry = (AbstractValueSource)this.slots.nextInBucket(292963226);
         stale.removeFromList((short)-21808);
         stale.unlinkWith(983193619);
         this.freeSpace += 1418318753 * stale.index;
      }

      return null;
   }

   /**
    * Null is ignored, which lets removeKey and evictKey pass the result of a failed key lookup
    * straight in.
    */
   void dropEntry(AbstractValueSource entry, int dummy) {
      try {
         if(entry != null) {
            entry.removeFromList((short)-14715);
            entry.unlinkWith(983193619);
            this.freeSpace += 1418318753 * entry.index;
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ey.o(" + ')');
      }
   }

   /**
    * Every entry stored this way costs 1, so a cache built with capacity n holds at most n of
    * them.
    */
   public void put(Object value, long key) {
      try {
         this.putWithCost(value, key, 1, 1091769214);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ey.l(" + ')');
      }
   }

   /**
    * Worked example with capacity 100, freeSpace 3 and a cost of 5: freeSpace becomes -2. The head
    * entry of cost 1 is evicted, leaving -1, then the next, leaving 0. The loop stops and the new
    * entry is added.
    */
   public void putWithCost(Object value, long key, int cost, int dummy) {
      try {
         // A cost larger than the whole capacity can never fit, so it is refused before anything
         // is evicted.
         if(cost > this.capacity * -1976324591) {
            throw new IllegalStateException();
         } else {
            // Dropping an existing entry under the same key first refunds its cost, so replacing a
            // key never charges for both values.
            this.evictKey(key);
            this.freeSpace -= -918553833 * cost;

            while(this.freeSpace * -1194922841 < 0) {
               AbstractValueSource evicted = (AbstractValueSource)this.index.removeFirst((byte)10);
               // The list has run out while freeSpace is still negative. The put is aborted after
               // the evictions already made.
               if(null == evicted) {
                  throw new RuntimeException("");
               }

               if(!evicted.decode((byte)-59)) {
                  ;
               }

               this.dropEntry(evicted, -1466871965);
               if(this.listener != null) {
                  // The value is resolved after the entry has been dropped and may be null if it
                  // no longer resolves.
                  this.listener.removeEntryFlagged(evicted.resolve(-986893364), (byte)-75);
               }
            }

            // New entries always start as an ObjectBuffer at the tail with age 0.
            AbstractValueSource entry = new ObjectBuffer(value, cost);
            this.slots.put(entry, key);
            this.index.addLast(entry, 936551115);
            entry.timestamp = 0L;
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ey.v(" + ')');
      }
   }

   /**
    * Walks index in use order. Entries with decode true are dropped and refunded once they no
    * longer resolve. Any other entry has its age advanced. Once that age exceeds maxAge, it is
    * replaced in slots by a SoftCache with the same value, cost and key, linked beside the old
    * node so it keeps its place in use order. No cost is refunded for the demotion, because the
    * SoftCache carries the same cost.
    */
   public void promote(int maxAge, int dummy) {
      try {
         AbstractValueSource entry = (AbstractValueSource)this.index.first(-260013722);

         while(entry != null) {
            if(entry.decode((byte)-58)) {
               if(entry.resolve(-442354774) == null) {
                  entry.removeFromList((short)-11764);
                  entry.unlinkWith(983193619);
                  this.freeSpace += entry.index * 1418318753;
               }
            } else if((entry.timestamp += -5401989501857207597L) * -6682734244346036901L > (long)maxAge) {
               SoftCache softEntry = new SoftCache(entry.resolve(103884662), -1685620217 * entry.index);
               this.slots.put(softEntry, -2329590788501447949L * entry.key);
               ErrorTolerantCounter.linkNodeAfter(softEntry, entry, -1294474555);
               entry.removeFromList((short)-28737);
               entry.unlinkWith(983193619);
            }

            entry = (AbstractValueSource)this.index.next(-856192147);
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ey.j(" + ')');
      }
   }

   /**
    * Empties both structures together so no key can point at an unlinked entry, then refills
    * freeSpace to the full capacity. The listener is not called.
    */
   public void clearAll(int dummy) {
      try {
         this.index.clear(35040);
         this.slots.clear((byte)1);
         this.freeSpace = this.capacity * 1165905543;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ey.k(" + ')');
      }
   }

   /**
    * Reads the same capacity that putWithCost compares each cost against.
    */
   public int getCapacityArg(int dummy) {
      try {
         return this.capacity * -1976324591;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ey.n(" + ')');
      }
   }

   public int getFreeSpace(short dummy) {
      try {
         return -1194922841 * this.freeSpace;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ey.w(" + ')');
      }
   }

   /**
    * Counts the entries in index whose decode reports false, the ones promote can still age; it
    * returns 0 on an empty cache.
    */
   public int countUnused(int dummy) {
      try {
         int count = 0;

         for(AbstractValueSource entry = (AbstractValueSource)this.index.first(-260013722); entry != null; entry = (AbstractValueSource)this.index.next(-874773090)) {
            if(!entry.decode((byte)-122)) {
               ++count;
            }
         }

         return count;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ey.g(" + ')');
      }
   }

   /**
    * Drops every entry whose decode reports true and refunds its cost, leaving all other entries
    * and their use order in place.
    */
   public void removeFlagged(int dummy) {
      try {
         AbstractValueSource entry = (AbstractValueSource)this.index.first(-260013722);

         while(entry != null) {
            if(entry.decode((byte)-73)) {
               entry.removeFromList((short)-18121);
               entry.unlinkWith(983193619);
               this.freeSpace += entry.index * 1418318753;
            }

            entry = (AbstractValueSource)this.index.next(-1942536218);
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ey.t(" + ')');
      }
   }

   /**
    * A missing key is a no-op, because dropEntry ignores null.
    */
   public void removeKey(long key) {
      this.dropEntry((AbstractValueSource)this.slots.get(key), -1466871965);
   }

   /**
    * Only one listener is kept; a later call replaces it, and null turns notifications off.
    */
   public void setListenerTagged(ObjectHandler listener, int dummy) {
      try {
         this.listener = listener;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ey.p(" + ')');
      }
   }

   public void setListener(ObjectHandler listener) {
      this.listener = listener;
   }

   public void assignListener(ObjectHandler listener) {
      this.listener = listener;
   }
   
   /**
    * Same effect as clearAll.
    */
   public void reset() {
      this.index.clear(35040);
      this.slots.clear((byte)1);
      this.freeSpace = this.capacity * 1165905543;
   }

   /**
    * Behaves exactly like get: a live entry stays cached and is refreshed rather than taken out.
    */
   public Object getAndRemove(long key) {
      AbstractValueSource entry = (AbstractValueSource)this.slots.get(key);
      if(entry == null) {
         return null;
      } else {
         Object value = entry.resolve(-2029108358);
         if(null == value) {
            entry.removeFromList((short)-1633);
            entry.unlinkWith(983193619);
            this.freeSpace += 1418318753 * entry.index;
            return null;
         } else {
            if(entry.decode((byte)-110)) {
               AbstractValueSource copy = new ObjectBuffer(value, -1685620217 * entry.index);
               this.slots.put(copy, -2329590788501447949L * entry.key);
               this.index.addLast(copy, 753952642);
               copy.timestamp = 0L;
               entry.removeFromList((short)-7772);
               entry.unlinkWith(983193619);
            } else {
               this.index.addLast(entry, 1025630299);
               entry.timestamp = 0L;
            }

            return value;
         }
      }
   }
   
   /**
    * Same effect as clearAll.
    */
   public void clearEntries() {
      this.index.clear(35040);
      this.slots.clear((byte)1);
      this.freeSpace = this.capacity * 1165905543;
   }

   /**
    * Same steps as dropEntry: null is ignored, otherwise the entry is unlinked and its cost
    * refunded.
    */
   void dropSlot(AbstractValueSource entry) {
      if(entry != null) {
         entry.removeFromList((short)-4403);
         entry.unlinkWith(983193619);
         this.freeSpace += 1418318753 * entry.index;
      }

   }

   /**
    * Same as put: cost 1 through putWithCost.
    */
   public void putDefault(Object value, long key) {
      this.putWithCost(value, key, 1, -1696111607);
   }

   /**
    * Same steps as putWithCost, including the IllegalStateException for an oversized cost and the
    * RuntimeException when eviction runs out of entries.
    */
   public void putWithCostA(Object value, long key, int cost) {
      if(cost > this.capacity * -1976324591) {
         throw new IllegalStateException();
      } else {
         this.evictKey(key);

         this.freeSpace -= -918553833 * cost;

         while(this.freeSpace * -1194922841 < 0) {
            AbstractValueSource evicted = (AbstractValueSource)this.index.removeFirst((byte)-25);
            if(null == evicted) {
               throw new RuntimeException("");
            }

            if(!evicted.decode((byte)-118)) {
               ;
            }

            this.dropEntry(evicted, -1466871965);
            if(this.listener != null) {
               this.listener.removeEntryFlagged(evicted.resolve(858850720), (byte)-40);
            }
         }

         AbstractValueSource entry = new ObjectBuffer(value, cost);
         this.slots.put(entry, key);
         this.index.addLast(entry, -1402078153);
         entry.timestamp = 0L;
      }
   }

   /**
    * A third copy of the putWithCost steps; all three share the same evict-then-insert order.
    */
   public void putWithCostB(Object value, long key, int cost) {
      if(cost > this.capacity * -1976324591) {
         throw new IllegalStateException();
      } else {
         this.evictKey(key);

         this.freeSpace -= -918553833 * cost;

         while(this.freeSpace * -1194922841 < 0) {
            AbstractValueSource evicted = (AbstractValueSource)this.index.removeFirst((byte)46);
            if(null == evicted) {
               throw new RuntimeException("");
            }

            if(!evicted.decode((byte)-39)) {
               ;
            }

            this.dropEntry(evicted, -1466871965);
            if(this.listener != null) {
               this.listener.removeEntryFlagged(evicted.resolve(-1951525035), (byte)69);
            }
         }

         AbstractValueSource entry = new ObjectBuffer(value, cost);
         this.slots.put(entry, key);
         this.index.addLast(entry, -1970338517);
         entry.timestamp = 0L;
      }
   }

   /**
    * Used by the put methods before inserting, so a key never has two entries in slots.
    */
   public void evictKey(long key) {
      try {
         this.dropEntry((AbstractValueSource)this.slots.get(key), -1466871965);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ey.a(" + ')');
      }
   }

   public int getCapacityAlt() {
      return this.capacity * -1976324591;
   }

   /**
    * Same effect as clearAll.
    */
   public void resetAll() {
      this.index.clear(35040);
      this.slots.clear((byte)1);
      this.freeSpace = this.capacity * 1165905543;
   }

   /**
    * Same sweep as removeFlagged: entries with decode true are dropped and refunded.
    */
   public void clearFlagged() {
      AbstractValueSource entry = (AbstractValueSource)this.index.first(-260013722);
      while(entry != null) {
         if(entry.decode((byte)-124)) {
            entry.removeFromList((short)-4615);
            entry.unlinkWith(983193619);
            this.freeSpace += entry.index * 1418318753;
         }

         entry = (AbstractValueSource)this.index.next(-1028300410);
      }

   }
   
   /**
    * Same sweep as removeFlagged.
    */
   public void clearFlaggedAlt() {
      AbstractValueSource entry = (AbstractValueSource)this.index.first(-260013722);
      while(entry != null) {
         if(entry.decode((byte)-86)) {
            entry.removeFromList((short)-14517);
            entry.unlinkWith(983193619);
            this.freeSpace += entry.index * 1418318753;
         }

         entry = (AbstractValueSource)this.index.next(-1860937659);
      }

   }

   /**
    * Reads the budget left after the current entries' costs; putWithCost evicts until this is no
    * longer negative.
    */
   public int getFreeSpaceAlt() {
      return -1194922841 * this.freeSpace;
   }

   public int getFreeSpaceAlt2() {
      return -1194922841 * this.freeSpace;
   }

   /**
    * Same count as countUnused: entries with decode false.
    */
   public int countUsed() {
      int count = 0;

      for(AbstractValueSource entry = (AbstractValueSource)this.index.first(-260013722); entry != null; entry = (AbstractValueSource)this.index.next(-1650186726)) {
         if(!entry.decode((byte)-96)) {
            ++count;
         }
      }

      return count;
   }

   /**
    * Same scan as pollValue, continuing from the slots cursor rather than restarting it.
    */
   public Object findAnyValue(byte dummy) {
      try {
         AbstractValueSource entry = (AbstractValueSource)this.slots.nextInBucket(292963226);

         while(entry != null) {
            Object value = entry.resolve(771841755);
            if(null != value) {
               return value;
            }

            AbstractValueSource stale = entry;
            entry = (AbstractValueSource)this.slots.nextInBucket(292963226);
            stale.removeFromList((short)-15251);
            stale.unlinkWith(983193619);
            this.freeSpace += 1418318753 * stale.index;
         }

         return null;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ey.d(" + ')');
      }
   }

   /**
    * bucketLimit caps the number of hash buckets; the one-argument constructor uses the capacity
    * for both values.
    */
   public ClientEvents(int capacity, int bucketLimit) {
      this.initialize(capacity, bucketLimit);
   }

   public ClientEvents(int capacity) {
      try {
         this.initialize(capacity, capacity);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ey.<init>(" + ')');
      }
   }

   /**
    * Same steps as get: stale entries are dropped, entries with decode true are rebuilt, and
    * others are re-appended with age 0.
    */
   public Object getAndPromote(long key) {
      AbstractValueSource entry = (AbstractValueSource)this.slots.get(key);
      if(entry == null) {
         return null;
      } else {
         Object value = entry.resolve(347229442);
         if(null == value) {
            entry.removeFromList((short)-28708);
            entry.unlinkWith(983193619);
            this.freeSpace += 1418318753 * entry.index;
            return null;
         } else {
            if(entry.decode((byte)-116)) {
               AbstractValueSource copy = new ObjectBuffer(value, -1685620217 * entry.index);
               this.slots.put(copy, -2329590788501447949L * entry.key);
               this.index.addLast(copy, -1799308944);
               copy.timestamp = 0L;
               entry.removeFromList((short)-5869);
               entry.unlinkWith(983193619);
            } else {
               this.index.addLast(entry, 424138266);
               entry.timestamp = 0L;
            }

            return value;
         }
      }
   }

   /**
    * Same scan as findValue, restarting at firstNode.
    */
   public Object findHeadValue() {
      AbstractValueSource entry = (AbstractValueSource)this.slots.firstNode((byte)-32);

      while(entry != null) {
         Object value = entry.resolve(967825475);
         if(value != null) {
            return value;
         }

         AbstractValueSource stale = entry;
         entry = (AbstractValueSource)this.slots.nextInBucket(292963226);
         stale.removeFromList((short)-7683);
         stale.unlinkWith(983193619);
         this.freeSpace += 1418318753 * stale.index;
      }

      return null;
   }

   /**
    * Same scan as pollValue, continuing from the current slots cursor.
    */
   public Object findTailValue() {
      AbstractValueSource entry = (AbstractValueSource)this.slots.nextInBucket(292963226);

      while(entry != null) {
         Object value = entry.resolve(-1583612690);
         if(null != value) {
            return value;
         }

         AbstractValueSource stale = entry;
         entry = (AbstractValueSource)this.slots.nextInBucket(292963226);
         stale.removeFromList((short)-435);
         stale.unlinkWith(983193619);
         this.freeSpace += 1418318753 * stale.index;
      }

      return null;
   }

   /**
    * Same sweep as removeFlagged.
    */
   public void clearMarked() {
      AbstractValueSource abstractValueSource = (AbstractValueSource)this.index.first(-260013722);
      while (abstractValueSource != null) {
         if (abstractValueSource.decode((byte)-41)) {
            abstractValueSource.removeFromList((short)-14107);
            abstractValueSource.unlinkWith(983193619);
            this.freeSpace += abstractValueSource.index * 1418318753;
         }
         abstractValueSource = (AbstractValueSource)this.index.next(-1454862821);
      }
   }

   /**
    * Flag bit 0 swaps sizeX and sizeY before anything else, and rotation is reduced modulo 4.
    * Rotations 0 and 1 return x or y unchanged, while 2 and 3 mirror across 0..7. For example,
    * x=2, sizeX=3 and rotation 2 give 7-2-2 = 3, the new low edge of an object covering 2..4.
    */
   public static int rotatePoint(int x, int y, int rotation, int sizeX, int sizeY, int flags, byte dummy) {
      try {
         if(1 == (flags & 1)) {
            int swap = sizeX;
            sizeX = sizeY;
            sizeY = swap;
         }

         rotation &= 3;
         if(rotation == 0) {
            return x;
         } else if(1 == rotation) {
            return y;
         } else if(rotation == 2) {
            return 7 - x - (sizeX - 1);
         } else {
            return 7 - y - (sizeY - 1);
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ey.l(" + ')');
      }
   }

   /**
    * Takes an id from the script's int stack and sets target.text from the source that source.type
    * selects; types 2 and 4 share one branch. For type 1 with an id out of range, the text is left
    * unchanged but source is still recorded. For type 5, the method returns before recording
    * source unless friendListState reads 2 and id is below friendCount. Other types throw
    * IllegalStateException, which the catch wraps.
    */
   static final void applyConfigOp(ObjectDefinition target, ComponentTable table, ClientScriptState state, ConstantPool source, byte dummy) {
      try {
         int id = state.intStack[(state.intStackSize -= 201091009) * -40654783];
         switch(406286721 * source.type) {
         case 0:
            target.text = TransformedEntity.fallbackSprite.getChild(id, -2020582274).getName(1011496436);
            break;
         case 1:
            if(null != ArchiveLoader3.cachedWidgets && id < ArchiveLoader3.cachedWidgets.length) {
               target.text = ArchiveLoader3.cachedWidgets[id].name;
            }
            break;
         case 2:
         case 4:
            target.text = state.activeEntry.entries[id].text;
            break;
         case 3:
            target.text = ((TextEntry)TransformedEntity.fallbackSprite.getItems(-2073866399).get(id)).getTextCopy((byte)-60);
            break;
         case 5:
            if(client.friendListState * 1889737585 != 2 || id >= 344383363 * client.friendCount) {
               return;
            }

            target.text = client.friends[id].name;
            break;
         default:
            throw new IllegalStateException();
         }

         target.textSource = source;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ey.hs(" + ')');
      }
   }

   static final void pushComponentLookup(ClientScriptState state, byte dummy) {
      try {
         int key = state.intStack[(state.intStackSize -= 201091009) * -40654783];
         // The size is lowered and then raised by the same amount, so the lookup result overwrites
         // the key in the same slot and the stack depth is unchanged.
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ClientState.instance.registry.lookup(key, (byte)50);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ey.avl(" + ')');
      }
   }

   /**
    * Sums the profileId int parameter over the item ids of the cached object, passing the level of
    * profile profileId along with it. Ids outside 0..count-1 are skipped, and a missing object
    * gives 0. Example: values 5 and 3 with usage counts 2 and 4 give 5*2 + 3*4 = 22 when weighted,
    * or 8 when not.
    */
   public static int sumWeighted(int soundId, int profileId, boolean weighted, boolean option, int dummy) {
      try {
         ModelParts sound = MapRegionPreloader.getCachedObject(soundId, option, -69932976);
         if(null == sound) {
            return 0;
         } else {
            int total = 0;

            for(int i = 0; i < sound.ids.length; ++i) {
               if(sound.ids[i] >= 0 && sound.ids[i] < -2135959237 * FileCache.lookup.count) {
                  ItemComposition item = (ItemComposition)FileCache.lookup.getRecord(sound.ids[i], -1607043733);
                  int value = item.getIntParam(profileId, 213104173 * ((UserProfile)Config.profiles.getRecord(profileId, -570762900)).level, 813805928);
                  if(weighted) {
                     total += sound.usageCounts[i] * value;
                  } else {
                     total += value;
                  }
               }
            }

            return total;
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ey.l(" + ')');
      }
   }

   private void initialize(int capacity, int bucketLimit) {
      try {
         this.index = new ActiveList();
         this.capacity = -1792212239 * capacity;
         // The whole capacity starts as free space, so the first puts up to capacity evict
         // nothing.
         this.freeSpace = capacity * -918553833;

         // bucket count: largest power of two below the capacity, bounded by the limit
         int buckets;
         // Example: capacity 100 with limit 100 doubles 1, 2, 4 up to 64 and stops because 128 is
         // not below 100, giving 64 buckets. A limit of 16 stops at 16, and capacity 1 gives 1.
         for(buckets = 1; buckets + buckets < capacity && buckets < bucketLimit; buckets += buckets) {
            ;
         }

         this.slots = new LongHashTable(buckets);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ey.<init>(" + ')');
      }
   }
}
