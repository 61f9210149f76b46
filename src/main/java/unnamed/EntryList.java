/*
 * Holds a table of ExperienceTable entries decoded from one cache file, kept in an array indexed
 * by each entry's getBaseValue so a lookup is a single array access. The constructor reads the
 * ENTRY_LIST file through GroupCache and passes the bytes to loadEntries, which clears the array
 * and then either sets an empty array for null data or parses the bytes with readEntriesArray. Any
 * clear method sets the array to null, after which the count and get methods throw
 * NullPointerException until a load runs again. The methods wrapped in try blocks rethrow any
 * RuntimeException through ErrorReporter with a tag; the rest repeat the same steps without
 * wrapping.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class EntryList implements Iterable {
   /**
    * Clears first, so a failed parse never leaves the old entries in place. Null data gives a
    * zero-length array: counts are 0 and any getEntry throws ArrayIndexOutOfBoundsException.
    */
   void loadEntries(byte[] data) {
      this.clearEntries(-322840191);
      if(null == data) {
         this.entries = new ExperienceTable[0];
      } else {
         PacketBuffer buffer = new PacketBuffer(data);
         this.readEntriesArray(buffer, (byte) -114);
      }

   }

   /**
    * Wraps the current array in an ItemIterator; slots left null by gaps in the ids are part of
    * that array.
    */
   @Override
   public Iterator iterator() {
      try {
         return new ItemIterator(this.entries);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "vp.iterator(" + ')');
      }
   }

   /**
    * Gives the array length, which is one more than the largest id read, not the number of
    * records.
    */
   public int sizeOf() {
      return this.entries.length;
   }

   /**
    * Null after any clear method, zero-length after loading null data, otherwise sized by the
    * largest id read.
    */
   ExperienceTable[] entries;

   void clearEntries(int dummy) {
      try {
         this.entries = null;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "vp.p(" + ')');
      }
   }

   /**
    * Reads the single file for ENTRY_LIST and decodes it through the wrapped loadEntries overload.
    */
   public EntryList(GroupCache cache) {
      try {
         byte[] data = cache.readFileSingle(1674334201 * ConfigFileType.ENTRY_LIST.fileId, 360732703);
         this.loadEntries(data, (byte) 1);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "vp.<init>(" + ')');
      }
   }

   /**
    * Reads opcodes until a 0 byte. Opcode 1 brings a count byte and that many records: id byte,
    * value short, flags byte, one extra byte only when flags bit 2 is set, and an enabled byte.
    * Any other opcode reads nothing more, so the next byte is taken as the next opcode.
    */
   void readEntries(PacketBuffer buffer) {
      while(true) {
         int opcode = buffer.readUnsignedByte(-1695885697);
         if(opcode == 0) {
            break;
         }

         if(opcode == 1) {
            int count = buffer.readUnsignedByte(-1895818704);
            // Starts at 0, so a count of 0 still yields a one-slot array holding null.
            int maxId = 0;
            List list = new LinkedList();

            boolean lowBit;
            for(int index = 0; index < count; ++index) {
               int id = buffer.readUnsignedByte(-1502155526);
               int value = buffer.readUnsignedShort((byte) -75);
               int flags = buffer.readUnsignedByte(-1836886675);
               // Flags bit 1 becomes lowBit and bit 2 decides whether extra is read; other bits
               // are ignored.
               lowBit = (flags & 1) != 0;
               int extra = 0;
               if((flags & 2) != 0) {
                  extra = buffer.readUnsignedByte(-897701134);
               }

               // Any enabled byte other than 1 reads as false.
               boolean enabled = buffer.readUnsignedByte(-978559602) == 1;
               list.add(new ExperienceTable(id, value, lowBit, enabled, extra));
               if(id > maxId) {
                  maxId = id;
               }
            }

            // entries are stored at the slot given by their own id
            this.entries = new ExperienceTable[maxId + 1];
            // If the largest id is 7, the array has 8 slots; slots no record fills stay null, and
            // two records with the same getBaseValue leave only the later one.
            Iterator iterator = list.iterator();

            while(iterator.hasNext()) {
               ExperienceTable entry = (ExperienceTable)iterator.next();
               this.entries[entry.getBaseValue(-591298817)] = entry;
            }
         }
      }

   }

   /**
    * Same steps as the one-argument loadEntries, with failures wrapped; this is the overload the
    * constructor calls.
    */
   void loadEntries(byte[] data, byte dummy) {
      try {
         this.clearEntries(295542360);
         if(null == data) {
            this.entries = new ExperienceTable[0];
         } else {
            PacketBuffer buffer = new PacketBuffer(data);
            this.readEntriesArray(buffer, (byte) -119);
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "vp.e(" + ')');
      }

   }

   /**
    * Same as sizeOf, with failures wrapped.
    */
   public int count(int dummy) {
      try {
         return this.entries.length;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "vp.o(" + ')');
      }
   }

   /**
    * Parser behind every load method. A second opcode 1 replaces the array built by the first, and
    * a RuntimeException from PacketBuffer, such as reading past the data, is rethrown wrapped.
    */
   void readEntriesArray(PacketBuffer buffer, byte dummy) {
      try {
         while(true) {
            int opcode = buffer.readUnsignedByte(-1432583969);
            if(opcode == 0) {
               break;
            }

            if(opcode == 1) {
               int count = buffer.readUnsignedByte(-2004313540);
               int maxId = 0;
               List list = new LinkedList();

               boolean lowBit;
               for(int index = 0; index < count; ++index) {
                  int id = buffer.readUnsignedByte(-1429558984);
                  int value = buffer.readUnsignedShort((byte) -33);
                  int flags = buffer.readUnsignedByte(-1070067174);
                  lowBit = (flags & 1) != 0;
                  int extra = 0;
                  if((flags & 2) != 0) {
                     extra = buffer.readUnsignedByte(-1610051146);
                  }

                  boolean enabled = buffer.readUnsignedByte(-861254230) == 1;
                  list.add(new ExperienceTable(id, value, lowBit, enabled, extra));
                  if(id > maxId) {
                     maxId = id;
                  }
               }

               // Sized by the largest id rather than by count, so the length can exceed the number
               // of records.
               this.entries = new ExperienceTable[maxId + 1];
               Iterator iterator = list.iterator();

               while(iterator.hasNext()) {
                  ExperienceTable entry = (ExperienceTable)iterator.next();
                  this.entries[entry.getBaseValue(-591298817)] = entry;
               }
            }
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "vp.a(" + ')');
      }

   }

   /**
    * Returns null for an index no record filled; a negative index or one at or past the length
    * throws.
    */
   public ExperienceTable getEntry(int index) {
      return this.entries[index];
   }

   public int count() {
      return this.entries.length;
   }

   /**
    * Same format and steps as readEntries.
    */
   void readEntriesB(PacketBuffer buffer) {
      while(true) {
         int opcode = buffer.readUnsignedByte(-1157748490);
         if(opcode == 0) {
            break;
         }

         if(opcode == 1) {
            int count = buffer.readUnsignedByte(-1788000511);
            int maxId = 0;
            List list = new LinkedList();

            boolean lowBit;
            for(int index = 0; index < count; ++index) {
               int id = buffer.readUnsignedByte(-801435425);
               int value = buffer.readUnsignedShort((byte) -109);
               int flags = buffer.readUnsignedByte(-1489407789);
               lowBit = (flags & 1) != 0;
               int extra = 0;
               if((flags & 2) != 0) {
                  extra = buffer.readUnsignedByte(-911931376);
               }

               boolean enabled = buffer.readUnsignedByte(-1276277872) == 1;
               list.add(new ExperienceTable(id, value, lowBit, enabled, extra));
               if(id > maxId) {
                  maxId = id;
               }
            }

            this.entries = new ExperienceTable[maxId + 1];
            Iterator iterator = list.iterator();

            while(iterator.hasNext()) {
               ExperienceTable entry = (ExperienceTable)iterator.next();
               this.entries[entry.getBaseValue(-591298817)] = entry;
            }
         }
      }

   }

   /**
    * Another ItemIterator over the array as it is now.
    */
   public Iterator snapshotIterator() {
      return new ItemIterator(this.entries);
   }

   /**
    * Same format and steps as readEntries.
    */
   void readEntriesC(PacketBuffer buffer) {
      while(true) {
         int opcode = buffer.readUnsignedByte(-1077514605);
         if(opcode == 0) {
            break;
         }

         if(opcode == 1) {
            int count = buffer.readUnsignedByte(-2012783290);
            int maxId = 0;
            List list = new LinkedList();

            boolean lowBit;
            for(int index = 0; index < count; ++index) {
               int id = buffer.readUnsignedByte(-2022852295);
               int value = buffer.readUnsignedShort((byte) -22);
               int flags = buffer.readUnsignedByte(-906015629);
               lowBit = (flags & 1) != 0;
               int extra = 0;
               if((flags & 2) != 0) {
                  extra = buffer.readUnsignedByte(-747781603);
               }

               boolean enabled = buffer.readUnsignedByte(-1961046983) == 1;
               list.add(new ExperienceTable(id, value, lowBit, enabled, extra));
               if(id > maxId) {
                  maxId = id;
               }
            }

            this.entries = new ExperienceTable[maxId + 1];
            Iterator iterator = list.iterator();

            while(iterator.hasNext()) {
               ExperienceTable entry = (ExperienceTable)iterator.next();
               this.entries[entry.getBaseValue(-591298817)] = entry;
            }
         }
      }

   }

   /**
    * Same steps as loadEntries.
    */
   void decodeFromBytes(byte[] data) {
      this.clearEntries(1939323534);
      if(null == data) {
         this.entries = new ExperienceTable[0];
      } else {
         PacketBuffer buffer = new PacketBuffer(data);
         this.readEntriesArray(buffer, (byte) -69);
      }

   }

   /**
    * Another ItemIterator over the current array.
    */
   public Iterator entryIterator() {
      return new ItemIterator(this.entries);
   }

   /**
    * Same format and steps as readEntries.
    */
   void readEntriesD(PacketBuffer buffer) {
      while(true) {
         int opcode = buffer.readUnsignedByte(-1063920705);
         if(opcode == 0) {
            break;
         }

         if(opcode == 1) {
            int count = buffer.readUnsignedByte(-1873630727);
            int maxId = 0;
            List list = new LinkedList();

            boolean lowBit;
            for(int index = 0; index < count; ++index) {
               int id = buffer.readUnsignedByte(-1466984667);
               int value = buffer.readUnsignedShort((byte) -25);
               int flags = buffer.readUnsignedByte(-1816492687);
               lowBit = (flags & 1) != 0;
               int extra = 0;
               if((flags & 2) != 0) {
                  extra = buffer.readUnsignedByte(-1091103485);
               }

               boolean enabled = buffer.readUnsignedByte(-903461142) == 1;
               list.add(new ExperienceTable(id, value, lowBit, enabled, extra));
               if(id > maxId) {
                  maxId = id;
               }
            }

            this.entries = new ExperienceTable[maxId + 1];
            Iterator iterator = list.iterator();

            while(iterator.hasNext()) {
               ExperienceTable entry = (ExperienceTable)iterator.next();
               this.entries[entry.getBaseValue(-591298817)] = entry;
            }
         }
      }

   }

   /**
    * Same steps as loadEntries.
    */
   void parseFromBytes(byte[] data) {
      this.clearEntries(-1184606774);
      if(null == data) {
         this.entries = new ExperienceTable[0];
      } else {
         PacketBuffer buffer = new PacketBuffer(data);
         this.readEntriesArray(buffer, (byte) -91);
      }

   }

   /**
    * Same as getEntry.
    */
   public ExperienceTable getEntryByIndex(int index) {
      return this.entries[index];
   }

   /**
    * Same as getEntry, with failures wrapped.
    */
   public ExperienceTable getEntryAt(int index, int dummy) {
      try {
         return this.entries[index];
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "vp.l(" + ')');
      }
   }

   /**
    * Leaves entries null; later counts and lookups throw until a load runs.
    */
   void clearList() {
      this.entries = null;
   }

   public int entryTotal() {
      return this.entries.length;
   }

   void clearAll() {
      this.entries = null;
   }

   void clear() {
      this.entries = null;
   }

   void reset() {
      this.entries = null;
   }

   /**
    * Another ItemIterator over the current array.
    */
   public Iterator valuesIterator() {
      return new ItemIterator(this.entries);
   }
}
