/*
 * Walks an ArchiveCache by a position counter. Each step returns the CacheNode stored at that
 * position, or has the owner create one when the slot is empty. The hasNext-style checks compare
 * the counter with a bound read from the owner. The next method and its three unwrapped twins all
 * move the same counter before reading, and remove always throws. Two client-script stack
 * operations also live here.
 */
package unnamed;

import java.util.Iterator;

class CacheIterator implements Iterator {
   /**
    * Stored scaled: every read multiplies it by -1197521787 and every change uses the step
    * 551152563. Code touching it must use both constants as they stand, or positions and bounds
    * will disagree.
    */
   int index;
   final ArchiveCache owner;
   public static AssetIndex assetIndex;

   public boolean hasRemaining() {
      return this.index * -1197521787 < this.owner.getValue((byte)2);
   }

   public Object next() {
      try {
         // The counter is moved before it is read. The looked-up position is the new counter value
         // minus one.
         int position = (this.index -= 551152563) * -1197521787 - 1;
         CacheNode entry = (CacheNode) this.owner.cache.get(position);
         // A missing position yields a freshly created entry from the owner, so null is never
         // returned here.
         return entry != null?entry:this.owner.createEntry(position, (byte)-52);
      } catch (RuntimeException exception) {
         throw ErrorReporter.wrapError(exception, "vs.next(" + ')');
      }
   }

   CacheIterator(ArchiveCache owner) {
      this.owner = owner;
   }

   public void remove() {
      try {
         throw new UnsupportedOperationException();
      } catch (RuntimeException exception) {
         throw ErrorReporter.wrapError(exception, "vs.remove(" + ')');
      }
   }

   public boolean hasMoreElements() {
      return this.index * -1197521787 < this.owner.getValue((byte)92);
   }

   public void unsupported() {
      throw new UnsupportedOperationException();
   }

   public boolean hasNext() {
      try {
         return this.index * -1197521787 < this.owner.getValue((byte)35);
      } catch (RuntimeException exception) {
         throw ErrorReporter.wrapError(exception, "vs.hasNext(" + ')');
      }
   }

   /**
    * This moves the counter exactly as next does, so calls to it, next and the two methods below
    * all advance one shared position. Unlike next, its errors are not wrapped.
    */
   public Object peekPrevious() {
      int position = (this.index -= 551152563) * -1197521787 - 1;
      CacheNode entry = (CacheNode) this.owner.cache.get(position);
      return entry != null?entry:this.owner.createEntry(position, (byte)-108);
   }

   public Object previousOrCreate() {
      int position = (this.index -= 551152563) * -1197521787 - 1;
      CacheNode entry = (CacheNode) this.owner.cache.get(position);
      return entry != null?entry:this.owner.createEntry(position, (byte)-101);
   }

   public Object previousEntry() {
      int position = (this.index -= 551152563) * -1197521787 - 1;
      CacheNode entry = (CacheNode) this.owner.cache.get(position);
      return entry != null?entry:this.owner.createEntry(position, (byte)-105);
   }

   static final void pushNewByteStream(ClientScriptState state, int unused) {
      try {
         TileCoord coord = new TileCoord();
         // Pops the top object, which must be a ScriptValue or the cast throws, and encodes it
         // into a new TileCoord.
         coord.encode((ScriptValue)state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485], (byte)45);
         // The packed int is pushed in its place, so one object is exchanged for one int.
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = coord.getPackedValue((byte)-6);
      } catch (RuntimeException exception) {
         throw ErrorReporter.wrapError(exception, "vs.vv(" + ')');
      }
   }

   static final void toUpperChar(ClientScriptState state, int unused) {
      try {
         state.intStackSize -= 201091009;
         // The popped int is narrowed to a char, keeping its low 16 bits, and its upper-case form
         // is pushed back. The int stack ends the same size.
         char character = (char)state.intStack[state.intStackSize * -40654783];
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = Character.toUpperCase(character);
      } catch (RuntimeException exception) {
         throw ErrorReporter.wrapError(exception, "vs.adl(" + ')');
      }
   }
}
