/*
 * Caches an archive of numbered groups, each holding one or more files, fetched from a DataSource
 * and split into files on demand. loadIndex fetches the PackedIndex once and sizes two parallel
 * per-group arrays: groupData holds each fetched container and fileData holds each group's decoded
 * file slots. A read checks the ids against the index, fetches the container through loadGroupData
 * when it is missing, and then decodeGroup decrypts it when keys are given, decodes it and fills
 * the slots; the mode then decides which slots are released. Name lookups lower-case the name,
 * hash it and map the hash through the index's lookup tables. The file also carries static helpers
 * for container decoding, filling rectangles in a pixel buffer, a script draw call and a
 * ControlMode array.
 */
package unnamed;

import java.util.Arrays;
import java.util.LinkedList;

/**
 * Built from a source, a preloaded flag and a mode from 0 to 2. The index is not fetched until the
 * first call that needs it, so nearly every accessor goes first through loadIndex or a validator
 * that calls it.
 */
public final class GroupCache {

   /**
    * Release policy set in the constructor, stored as a product with a constant and compared after
    * multiplying by another constant. Product 0 keeps decoded files as buffers, 1 drops each file
    * once it is read, and 2 decodes only the requested file and drops the group's slots after the
    * read.
    */
   int mode;
   /**
    * One entry per group holding the fetched container: the source's value as-is when preloaded,
    * otherwise wrapped through BaseArchiveLoader.toBuffer. A null entry means not fetched yet, or
    * dropped after decoding in preloaded mode.
    */
   Object[] groupData;
   /**
    * For each group, an array of file slots sized by index.lengths and filled by decodeGroup; a
    * null array or null slot means that part still has to be decoded.
    */
   Object[][] fileData;
   /**
    * Shared by every instance, so decodeContainer locks on it around each inflate call.
    */
   static GzipDecoder decompressor = new GzipDecoder();
   /**
    * Null until loadIndex gets it from the source. After that its lengths, counts, deltas and
    * lookup tables drive every bounds check, slot mapping and name lookup here.
    */
   PackedIndex index;
   static final int MODE_PLAIN = 0;
   public static final int MODE_COMPRESSED = 1;
   static final int MODE_DISK = 2;
   /**
    * Decides whether ranges from the source are stored directly or wrapped. When set, decodeGroup
    * also drops the fetched container once it has been split.
    */
   boolean preloaded;
   /**
    * Supplies the index, the group ranges, the progress figures and the setRange requests.
    */
   DataSource source;
   /**
    * When true, a failed id check throws IllegalArgumentException carrying the rejected ids
    * instead of returning false; it applies to all instances at once.
    */
   static boolean strict = false;
   /**
    * Size limit used by decodeContainer after scaling. While the scaled value is 0, as it is at
    * start, no size limit applies.
    */
   static int maxDecodedSize = 0;

   /**
    * Drops one group's decoded file slots but keeps its fetched container, so the next read
    * decodes again without asking the source. An invalid id returns quietly, or throws in strict
    * mode.
    */
   public synchronized void evictGroup(int groupId, int fileId) {
      try {
         if(!this.isGroupValid(groupId, -467202979)) {
            return;
         }

         if(null != this.fileData) {
            this.fileData[groupId] = null;
         }

      } catch (RuntimeException ex) {
         // Any RuntimeException is rethrown through ErrorReporter.wrapError with a fixed tag
         // string; most methods here follow this pattern.
         throw ErrorReporter.wrapError(ex, "ot.m(" + ')');
      }
   }

   /**
    * Fetches the index once and allocates the per-group arrays. Returns false while the source has
    * no index yet, which callers turn into null, false, 0 or -1 depending on their return type.
    */
   synchronized boolean loadIndex(int groupId) {
      try {
         if(this.index == null) {
            this.index = this.source.getByIndex(-1018033594);
            // Leaving index null here means the next call asks the source again, so a
            // not-yet-ready index can be retried.
            if(null == this.index) {
               return false;
            }

            // Both arrays are sized by the same expression on index.count, so one group id indexes
            // them in parallel.
            this.groupData = new Object[-1555714485 * this.index.count];
            this.fileData = new Object[this.index.count * -1555714485][];
         }

         return true;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ot.p(" + ')');
      }
   }

   /**
    * Returns the index checksum field after scaling. Unlike most accessors it throws
    * IllegalStateException when the index is unavailable instead of returning a sentinel.
    */
   public int getCapacity(int groupId) {
      try {
         if(!this.loadIndex(-1924623261)) {
            throw new IllegalStateException("");
         } else {
            return -356271075 * this.index.checksum;
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ot.e(" + ')');
      }
   }

   /**
    * Reports whether the group's container is present. If it is not, one fetch is tried through
    * loadGroupData and the entry is checked again.
    */
   public synchronized boolean isGroupLoaded(int groupId, int fileId) {
      try {
         if(!this.isGroupValid(groupId, -467202979)) {
            return false;
         } else if(this.groupData[groupId] != null) {
            return true;
         } else {
            this.loadGroupData(groupId, -395205286);
            return this.groupData[groupId] != null;
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ot.g(" + ')');
      }
   }

   /**
    * Reads the only file addressed by a single number. If the index has one group, the number is a
    * file id in group 0; otherwise it is a group id, and that group must have exactly one slot.
    * For example, with lengths {1,3}, 0 reads group 0 file 0 and 1 throws.
    */
   public synchronized byte[] readSingleFile(int fileId) {
      if(!this.loadIndex(-1924623261)) {
         return null;
      } else if(this.index.lengths.length == 1) {
         return this.readFileBytes(0, fileId, -2085723929);
      } else if(!this.isGroupValid(fileId, -467202979)) {
         return null;
      } else if(1 == this.index.lengths[fileId]) {
         return this.readFileBytes(fileId, 0, -2074232150);
      } else {
         throw new RuntimeException();
      }
   }

   /**
    * Fills groupData for one group from source.getRange, storing the range directly when preloaded
    * and wrapping it as a buffer otherwise. Callers test the entry for null afterwards to see
    * whether data arrived.
    */
   synchronized void loadGroupData(int groupId, int unused) {
      try {
         if(this.preloaded) {
            this.groupData[groupId] = this.source.getRange(groupId, -573362359);
         } else {
            this.groupData[groupId] = BaseArchiveLoader.toBuffer(this.source.getRange(groupId, 253083961), false, -856433655);
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ot.l(" + ')');
      }
   }

   /**
    * Performs the same fetch as loadGroupData, without wrapping exceptions.
    */
   synchronized void reloadGroup(int groupId) {
      if(this.preloaded) {
         this.groupData[groupId] = this.source.getRange(groupId, -857949352);
      } else {
         this.groupData[groupId] = BaseArchiveLoader.toBuffer(this.source.getRange(groupId, -1813120789), false, -510445694);
      }

   }

   /**
    * Bounds-checks a group and file id against index.lengths. For example, with lengths {3,0},
    * (0,2) passes, while (0,3), (1,0) and any negative id fail.
    */
   public synchronized boolean isFileValid(int groupId, int fileId, byte unused) {
      try {
         if(!this.loadIndex(-1924623261)) {
            return false;
         } else if(groupId >= 0 && fileId >= 0 && groupId < this.index.lengths.length && fileId < this.index.lengths[groupId]) {
            return true;
         } else if(strict) {
            throw new IllegalArgumentException(groupId + " " + fileId);
         } else {
            return false;
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ot.o(" + ')');
      }
   }

   /**
    * Main keyed read path: validates ids, decodes the group when the file's slot is empty,
    * converts the slot to bytes and then releases slots as the mode requires. keys may be null for
    * groups stored without encryption.
    */
   public synchronized byte[] readFileData(int groupId, int fileId, int[] keys, byte unused) {
      try {
         if(!this.isFileValid(groupId, fileId, (byte) -17)) {
            return null;
         } else {
            byte[] data = null;
            // Decoding is tried first from whatever container is cached. Only when that fails is
            // the container fetched and decoding tried once more; null comes back if the source
            // still has nothing.
            if((null == this.fileData[groupId] || this.fileData[groupId][fileId] == null) && !this.decodeGroup(groupId, fileId, keys, -1408751347)) {
               this.loadGroupData(groupId, -2028426129);
               if(!this.decodeGroup(groupId, fileId, keys, -972702573)) {
                  return null;
               }
            }

            // decodeGroup creates the slot array before it can return true, so reaching this point
            // without one is treated as an error.
            if(this.fileData[groupId] == null) {
               throw new RuntimeException("");
            } else {
               // A slot can still be null after a successful decode, for example in mode 2 when
               // the file's total size is 0. In that case null is returned.
               if(this.fileData[groupId][fileId] != null) {
                  data = EntryIterator.toByteArray(this.fileData[groupId][fileId], false, 298614413);
                  // A slot that is present but converts to null throws instead of being passed on
                  // as a missing file.
                  if(data == null) {
                     throw new RuntimeException("");
                  }
               }

               if(data != null) {
                  // Product 1 frees only the file just read, plus the whole slot array when the
                  // group has a single slot; product 2 frees the group's slots; product 0 keeps
                  // them for repeat reads.
                  if(-1262366817 * this.mode == 1) {
                     this.fileData[groupId][fileId] = null;
                     if(this.index.lengths[groupId] == 1) {
                        this.fileData[groupId] = null;
                     }
                  } else if(-1262366817 * this.mode == 2) {
                     this.fileData[groupId] = null;
                  }
               }

               return data;
            }
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ot.k(" + ')');
      }
   }

   /**
    * Performs the same fetch as loadGroupData, without wrapping exceptions.
    */
   synchronized void fetchGroupData(int groupId) {
      if(this.preloaded) {
         this.groupData[groupId] = this.source.getRange(groupId, -676862295);
      } else {
         this.groupData[groupId] = BaseArchiveLoader.toBuffer(this.source.getRange(groupId, -1559308923), false, 2073756924);
      }

   }

   /**
    * Walks every group id listed in index.ids and fetches any group whose container is missing. It
    * returns false if any fetch yields nothing, yet it keeps requesting the remaining groups after
    * the first miss.
    */
   public synchronized boolean isAllLoaded() {
      if(!this.loadIndex(-1924623261)) {
         return false;
      } else {
         boolean allLoaded = true;

         for(int i = 0; i < this.index.ids.length; ++i) {
            int groupId = this.index.ids[i];
            if(null == this.groupData[groupId]) {
               this.loadGroupData(groupId, 1611927625);
               if(this.groupData[groupId] == null) {
                  allLoaded = false;
               }
            }
         }

         return allLoaded;
      }
   }

   /**
    * Uses the same single-number addressing as readSingleFile, but only asks hasFileLoaded, so
    * nothing is decoded.
    */
   public synchronized boolean isFileAvailable(int groupId) {
      if(!this.loadIndex(-1924623261)) {
         return false;
      } else if(1 == this.index.lengths.length) {
         return this.hasFileLoaded(0, groupId, 1532985752);
      } else if(!this.isGroupValid(groupId, -467202979)) {
         return false;
      } else if(1 == this.index.lengths[groupId]) {
         return this.hasFileLoaded(groupId, 0, -127314214);
      } else {
         throw new RuntimeException();
      }
   }

   /**
    * Performs the same walk over index.ids as isAllLoaded, with exceptions wrapped.
    */
   public synchronized boolean isGroupAllLoaded(int groupId) {
      try {
         if(!this.loadIndex(-1924623261)) {
            return false;
         } else {
            boolean allLoaded = true;

            for(int i = 0; i < this.index.ids.length; ++i) {
               int groupSlot = this.index.ids[i];
               if(null == this.groupData[groupSlot]) {
                  this.loadGroupData(groupSlot, -664329515);
                  if(this.groupData[groupSlot] == null) {
                     allLoaded = false;
                  }
               }
            }

            return allLoaded;
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ot.t(" + ')');
      }
   }

   /**
    * Returns 100 when the container is cached and 0 for an invalid id. Otherwise it returns the
    * source's indexOf value for the group, which the total-percent methods add up as a percentage.
    */
   public synchronized int getGroupPercent(int groupId, int fileId) {
      try {
         if(!this.isGroupValid(groupId, -467202979)) {
            return 0;
         } else if(this.groupData[groupId] != null) {
            return 100;
         } else {
            return this.source.indexOf(groupId, 2061150012);
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ot.b(" + ')');
      }
   }

   /**
    * Frees lookup tables in the index: clearData drops the group-name tables and clearIndex drops
    * the per-group file-name tables. The name methods dereference sparseLookup and entryIndexes
    * without null checks, so they need these tables kept.
    */
   public void clearCaches(boolean clearData, boolean clearIndex) {
      if(!this.loadIndex(-1924623261)) {
         return;
      }

      if(clearData) {
         this.index.sparseIndex = null;
         this.index.sparseLookup = null;
      }

      if(clearIndex) {
         this.index.entries = (int[][])null;
         this.index.entryIndexes = null;
      }

   }

   /**
    * Resolves a group from the hash of its lower-cased name, then a file inside it from its name
    * hash, and reads the file without keys.
    */
   public synchronized byte[] readNamedFile(String name, String fileName) {
      if(!this.loadIndex(-1924623261)) {
         return null;
      } else {
         name = name.toLowerCase();
         fileName = fileName.toLowerCase();
         // Whatever the lookup returns for an unknown name is checked by isGroupValid, which
         // rejects negative and out-of-range ids.
         int groupId = this.index.sparseLookup.lookup(HashedString.hashString(name, (byte) -56), -158421519);
         if(!this.isGroupValid(groupId, -467202979)) {
            return null;
         } else {
            // The file id from this lookup is checked again by isFileValid inside readFileData, so
            // an out-of-range id reads as null.
            int fileId = this.index.entryIndexes[groupId].lookup(HashedString.hashString(fileName, (byte) -29), 2035154563);
            return this.readFileBytes(groupId, fileId, -2116331862);
         }
      }
   }

   /**
    * Same read, decode and release sequence as readFileData, without wrapping exceptions.
    */
   public synchronized byte[] readFileWithKeys(int groupId, int fileId, int[] keys) {
      if(!this.isFileValid(groupId, fileId, (byte) -55)) {
         return null;
      } else {
         byte[] data = null;
         if((null == this.fileData[groupId] || this.fileData[groupId][fileId] == null) && !this.decodeGroup(groupId, fileId, keys, -380953292)) {
            this.loadGroupData(groupId, 1724310021);
            if(!this.decodeGroup(groupId, fileId, keys, -1958127603)) {
               return null;
            }
         }

         if(this.fileData[groupId] == null) {
            throw new RuntimeException("");
         } else {
            if(this.fileData[groupId][fileId] != null) {
               data = EntryIterator.toByteArray(this.fileData[groupId][fileId], false, -28166990);
               if(data == null) {
                  throw new RuntimeException("");
               }
            }

            if(data != null) {
               if(-1262366817 * this.mode == 1) {
                  this.fileData[groupId][fileId] = null;
                  if(this.index.lengths[groupId] == 1) {
                     this.fileData[groupId] = null;
                  }
               } else if(-1262366817 * this.mode == 2) {
                  this.fileData[groupId] = null;
               }
            }

            return data;
         }
      }
   }

   /**
    * Uses the same single-number addressing as readSingleFile but only validates the ids; a group
    * with more than one slot throws.
    */
   public boolean hasSingleFile(int groupId) {
      if(!this.loadIndex(-1924623261)) {
         return false;
      } else if(this.index.lengths.length == 1) {
         return this.isFileValid(0, groupId, (byte) -122);
      } else if(!this.isGroupValid(groupId, -467202979)) {
         return false;
      } else if(this.index.lengths[groupId] == 1) {
         return this.isFileValid(groupId, 0, (byte) -127);
      } else {
         throw new RuntimeException();
      }
   }

   /**
    * Returns the group's slot count from index.lengths, which can exceed the number of files when
    * the file map skips ids; 0 for an invalid id.
    */
   public int getFileCount(int groupId, int fileId) {
      try {
         if(!this.isGroupValid(groupId, -467202979)) {
            return 0;
         } else {
            return this.index.lengths[groupId];
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ot.f(" + ')');
      }
   }

   /**
    * Returns the number of groups, the length of index.lengths, or -1 when the index is not
    * available.
    */
   public int getGroupFileCount(int groupId) {
      try {
         if(!this.loadIndex(-1924623261)) {
            return -1;
         } else {
            return this.index.lengths.length;
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ot.i(" + ')');
      }
   }

   /**
    * Drops the group's decoded slots and keeps its container, the same as evictGroup.
    */
   public synchronized void evictGroupSlot(int groupId) {
      if(!this.isGroupValid(groupId, -467202979)) {
         return;
      } else {
         if(null != this.fileData) {
            this.fileData[groupId] = null;
         }

      }
   }

   /**
    * Clears the same tables as clearCaches, with exceptions wrapped.
    */
   public void resetCaches(boolean clearData, boolean clearIndex, int unused) {
      try {
         if(!this.loadIndex(-1924623261)) {
            return;
         }

         if(clearData) {
            this.index.sparseIndex = null;
            this.index.sparseLookup = null;
         }

         if(clearIndex) {
            this.index.entries = (int[][])null;
            this.index.entryIndexes = null;
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ot.r(" + ')');
      }
   }

   /**
    * Splits a group's container into file slots. It returns false when the id is invalid or the
    * container has not been fetched, and true once the requested data is in place. fileIndexMap,
    * taken from index.deltas, maps the f-th file to its slot; when it is null, file f goes to slot
    * f.
    */
   synchronized boolean decodeGroup(int groupId, int fileId, int[] keys, int unused) {
      try {
         if(!this.isGroupValid(groupId, -467202979)) {
            return false;
         } else if(null == this.groupData[groupId]) {
            return false;
         } else {
            // counts gives how many files the container holds, while lengths sizes the slot array.
            // For example, counts 2 with map {0,5} and length 6 fills slots 0 and 5 of a six-slot
            // array.
            int fileCount = this.index.counts[groupId];
            int[] fileIndexMap = this.index.deltas[groupId];
            if(this.fileData[groupId] == null) {
               this.fileData[groupId] = new Object[this.index.lengths[groupId]];
            }

            Object[] slots = this.fileData[groupId];
            // If every mapped slot is already filled there is nothing to decode. A single empty
            // slot makes the whole container decode again.
            boolean allLoaded = true;

            for(int f = 0; f < fileCount; ++f) {
               int slot;
               if(null == fileIndexMap) {
                  slot = f;
               } else {
                  slot = fileIndexMap[f];
               }

               if(slots[slot] == null) {
                  allLoaded = false;
                  break;
               }
            }

            if(allLoaded) {
               return true;
            } else {
               byte[] raw;
               // a non-zero key set means the container payload is encrypted
               if(null != keys && (keys[0] != 0 || keys[1] != 0 || 0 != keys[2] || keys[3] != 0)) {
                  raw = EntryIterator.toByteArray(this.groupData[groupId], true, 1360247580);
                  PacketBuffer buffer = new PacketBuffer(raw);
                  // The header starts with a format byte followed by an int length. Decryption
                  // starts at offset 5 and runs to 5 plus that length for format NONE, or to 9
                  // plus that length otherwise; for example, NONE with length 100 decrypts up to
                  // 105, and the first five header bytes are left untouched.
                  int format = buffer.readUnsignedByte(-889429152);
                  int extraBytes = buffer.readInt((byte) -14);
                  buffer.xteaDecryptRange(keys, 5, (format == CompressionType.NONE.getId()?5:9) + extraBytes, -2134748176);
               } else {
                  raw = EntryIterator.toByteArray(this.groupData[groupId], false, -329557580);
               }

               byte[] decoded;
               try {
                  // decodeBytes turns the possibly decrypted container into the group's plain
                  // payload.
                  decoded = LruCache.decodeBytes(raw, 1378376629);
               } catch (RuntimeException decodeError) {
                  // A decode failure is rethrown with whether keys were given, the group id, the
                  // raw length, checksums over the whole buffer and over all but its last two
                  // bytes, the index value for this group and the scaled index checksum.
                  throw ErrorReporter.wrapError(decodeError, new StringBuilder().append(null != keys).append(" ").append(groupId).append(" ").append(raw.length).append(" ").append(PacketBuffer.checksumOf(raw, raw.length)).append(" ").append(PacketBuffer.checksumOf(raw, raw.length - 2)).append(" ").append(this.index.values[groupId]).append(" ").append(this.index.checksum * -356271075).toString());
               }

               // In preloaded mode the fetched container is dropped once decoded, so a later
               // decode of this group has to fetch it again.
               if(this.preloaded) {
                  this.groupData[groupId] = null;
               }

               // In a multi-file payload each row of the trailing table holds running deltas of
               // per-file piece sizes for one chunk, and the pieces are laid out chunk by chunk,
               // file by file.
               if(fileCount > 1) {
                  int len;
                  int chunkCount;
                  int base;
                  PacketBuffer buffer;
                  // Any mode product other than 2 splits every file of the group in one pass.
                  if(2 != -1262366817 * this.mode) {
                     // chunk size table sits at the end, followed by the chunk count byte
                     len = decoded.length;
                     --len;
                     chunkCount = decoded[len] & 255;
                     // Example: a 21-byte payload with 2 files and 1 chunk gives len 20 and base
                     // 12, so the table fills bytes 12 to 19 and the file data fills bytes 0 to
                     // 11.
                     base = len - fileCount * chunkCount * 4;
                     buffer = new PacketBuffer(decoded);
                     int[] sizes = new int[fileCount];
                     buffer.offset = base * 850991277;

                     // First pass: total each file's size across all chunks. Within a row the ints
                     // are deltas, so row values 5 and 2 give sizes 5 and 7, which cover the 12
                     // data bytes of the example.
                     for(int c = 0; c < chunkCount; ++c) {
                        int sum = 0;

                        for(int g = 0; g < fileCount; ++g) {
                           sum += buffer.readInt((byte) -38);
                           sizes[g] += sum;
                        }
                     }

                     byte[][] parts = new byte[fileCount][];

                     // Each part is allocated at its full size, and sizes is then reset so it can
                     // serve as the per-part write cursor in the copy pass.
                     for(int c = 0; c < fileCount; ++c) {
                        parts[c] = new byte[sizes[c]];
                        sizes[c] = 0;
                     }

                     // Second pass: re-read the same table from the same position and copy each
                     // piece, in payload order, into the part of the file it belongs to.
                     buffer.offset = base * 850991277;
                     int position = 0;

                     for(int sum = 0; sum < chunkCount; ++sum) {
                        // size restarts at 0 for each chunk row because each row's deltas begin
                        // from zero.
                        int size = 0;

                        for(int h = 0; h < fileCount; ++h) {
                           size += buffer.readInt((byte) -98);
                           System.arraycopy(decoded, position, parts[h], sizes[h], size);
                           sizes[h] += size;
                           position += size;
                        }
                     }

                     for(int f = 0; f < fileCount; ++f) {
                        int slot;
                        if(null == fileIndexMap) {
                           slot = f;
                        } else {
                           slot = fileIndexMap[f];
                        }

                        // Product 0 stores buffers and the other modes store raw arrays; readers
                        // turn either form into bytes through toByteArray.
                        if(0 == -1262366817 * this.mode) {
                           slots[slot] = BaseArchiveLoader.toBuffer(parts[f], false, -711954957);
                        } else {
                           slots[slot] = parts[f];
                        }
                     }
                  } else {
                     // only the requested file is extracted
                     len = decoded.length;
                     --len;
                     chunkCount = decoded[len] & 255;
                     base = len - chunkCount * fileCount * 4;
                     buffer = new PacketBuffer(decoded);
                     int total = 0;
                     int lastSlot = 0;
                     buffer.offset = base * 850991277;

                     // First pass sums only the pieces whose mapped slot equals fileId. lastSlot
                     // records that slot, which equals fileId whenever a match is found.
                     for(int c = 0; c < chunkCount; ++c) {
                        int size = 0;

                        for(int g = 0; g < fileCount; ++g) {
                           size += buffer.readInt((byte) -87);
                           int mapped;
                           if(null == fileIndexMap) {
                              mapped = g;
                           } else {
                              mapped = fileIndexMap[g];
                           }

                           if(mapped == fileId) {
                              total += size;
                              lastSlot = mapped;
                           }
                        }
                     }

                     // A file with no bytes, or an id the map never yields, leaves its slot null
                     // and still reports success, so the reader returns null.
                     if(total == 0) {
                        return true;
                     }

                     byte[] part = new byte[total];
                     int partPosition = 0;
                     buffer.offset = 850991277 * base;
                     int offset = 0;

                     // Second pass walks every piece so that offset advances through the whole
                     // payload, but it copies only the pieces of the requested file.
                     for(int g = 0; g < chunkCount; ++g) {
                        int size = 0;

                        for(int h = 0; h < fileCount; ++h) {
                           size += buffer.readInt((byte) -15);
                           int mapped;
                           if(fileIndexMap == null) {
                              mapped = h;
                           } else {
                              mapped = fileIndexMap[h];
                           }

                           if(fileId == mapped) {
                              System.arraycopy(decoded, offset, part, partPosition, size);
                              partPosition += size;
                           }

                           offset += size;
                        }
                     }

                     // Only this one slot is filled; the group's other slots stay null, so reading
                     // another file decodes the container again.
                     slots[lastSlot] = part;
                  }
               } else {
                  // A single-file group uses the whole payload as its one file, placed in the
                  // mapped slot of file 0.
                  int mapped;
                  if(fileIndexMap == null) {
                     mapped = 0;
                  } else {
                     mapped = fileIndexMap[0];
                  }

                  if(0 == this.mode * -1262366817) {
                     slots[mapped] = BaseArchiveLoader.toBuffer(decoded, false, -1107285300);
                  } else {
                     slots[mapped] = decoded;
                  }
               }

               return true;
            }
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ot.y(" + ')');
      }
   }

   /**
    * Returns the group id for a lower-cased name, or -1 when the index is missing or the lookup
    * result fails isGroupValid, which throws instead in strict mode.
    */
   public int findGroupByName(String name, int unused) {
      try {
         if(!this.loadIndex(-1924623261)) {
            return -1;
         } else {
            name = name.toLowerCase();
            int groupId = this.index.sparseLookup.lookup(HashedString.hashString(name, (byte) -98), 311344047);
            if(!this.isGroupValid(groupId, -467202979)) {
               return -1;
            } else {
               return groupId;
            }
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ot.x(" + ')');
      }
   }

   /**
    * Same as findGroupByName, but takes the name hash directly.
    */
   public int findGroupId(int hash, int unused) {
      try {
         if(!this.loadIndex(-1924623261)) {
            return -1;
         } else {
            int groupId = this.index.sparseLookup.lookup(hash, -819680893);
            if(!this.isGroupValid(groupId, -467202979)) {
               return -1;
            } else {
               return groupId;
            }
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ot.c(" + ')');
      }
   }

   /**
    * Same result as getCapacity: the scaled index checksum, or IllegalStateException when no index
    * is available.
    */
   public int getGroupCount() {
      if(!this.loadIndex(-1924623261)) {
         throw new IllegalStateException("");
      } else {
         return -356271075 * this.index.checksum;
      }
   }

   /**
    * Checks only that both names resolve to non-negative ids. It skips the length check and strict
    * exception of isGroupValid and fetches nothing.
    */
   public boolean hasNamedFile(String name, String fileName, int unused) {
      try {
         if(!this.loadIndex(-1924623261)) {
            return false;
         } else {
            name = name.toLowerCase();
            fileName = fileName.toLowerCase();
            int groupId = this.index.sparseLookup.lookup(HashedString.hashString(name, (byte) -113), -227825778);
            if(groupId < 0) {
               return false;
            } else {
               int fileId = this.index.entryIndexes[groupId].lookup(HashedString.hashString(fileName, (byte) -68), 59910611);
               if(fileId < 0) {
                  return false;
               } else {
                  return true;
               }
            }
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ot.s(" + ')');
      }
   }

   /**
    * Same name-to-file read as readNamedFile, with exceptions wrapped.
    */
   public synchronized byte[] readFileByName(String name, String fileName, short unused) {
      try {
         if(!this.loadIndex(-1924623261)) {
            return null;
         } else {
            name = name.toLowerCase();
            fileName = fileName.toLowerCase();
            int groupId = this.index.sparseLookup.lookup(HashedString.hashString(name, (byte) -125), 599218570);
            if(!this.isGroupValid(groupId, -467202979)) {
               return null;
            } else {
               int fileId = this.index.entryIndexes[groupId].lookup(HashedString.hashString(fileName, (byte) -30), -1541309759);
               return this.readFileBytes(groupId, fileId, -2077305153);
            }
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ot.ah(" + ')');
      }
   }

   /**
    * True when the decoded file slot exists or the group's container is cached, since either lets
    * a read proceed. Otherwise it tries one fetch and reports whether it produced data.
    */
   public synchronized boolean isFileLoaded(int groupId, int fileId) {
      if(!this.isFileValid(groupId, fileId, (byte) -104)) {
         return false;
      } else if(null != this.fileData[groupId] && null != this.fileData[groupId][fileId]) {
         return true;
      } else if(this.groupData[groupId] != null) {
         return true;
      } else {
         this.loadGroupData(groupId, 1527568508);
         return this.groupData[groupId] != null;
      }
   }

   /**
    * If the empty name resolves to a group, the given name is looked up as a file in that group;
    * otherwise it is looked up as a group name, with the empty string as the file name.
    */
   public boolean hasNamedGroupAny(String name, int unused) {
      try {
         return -1 != this.findGroupByName("", 2029903798) ? this.isNamedFileLoaded("", name, (byte) 1) : this.isNamedFileLoaded(name, "", (byte) 5);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ot.al(" + ')');
      }
   }

   /**
    * Resolves the lower-cased name and passes the result to isGroupLoaded, where an unknown id
    * fails validation.
    */
   public boolean isNamedGroupLoaded(String name, int unused) {
      try {
         if(!this.loadIndex(-1924623261)) {
            return false;
         } else {
            name = name.toLowerCase();
            int groupId = this.index.sparseLookup.lookup(HashedString.hashString(name, (byte) -34), 606719782);
            return this.isGroupLoaded(groupId, 2119373176);
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ot.as(" + ')');
      }
   }

   /**
    * Only passes the group id to source.setRange; groupData is filled only by a later
    * loadGroupData.
    */
   public void requestGroup(int groupId, short unused) {
      try {
         this.source.setRange(groupId, 1962846892);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ot.v(" + ')');
      }
   }

   /**
    * Fetches the index and allocates the arrays the same way as loadIndex.
    */
   synchronized boolean ensureIndexLoaded() {
      if(this.index == null) {
         this.index = this.source.getByIndex(-540497098);
         if(null == this.index) {
            return false;
         }

         this.groupData = new Object[-1555714485 * this.index.count];
         this.fileData = new Object[this.index.count * -1555714485][];
      }

      return true;
   }

   /**
    * Resolves group and file by name hash, then asks hasFileLoaded whether a read could proceed.
    */
   boolean hasNamedFileLoaded(String name, String fileName) {
      if(!this.loadIndex(-1924623261)) {
         return false;
      } else {
         name = name.toLowerCase();
         fileName = fileName.toLowerCase();
         int groupId = this.index.sparseLookup.lookup(HashedString.hashString(name, (byte) -61), 121869354);
         if(!this.isGroupValid(groupId, -467202979)) {
            return false;
         } else {
            int fileId = this.index.entryIndexes[groupId].lookup(HashedString.hashString(fileName, (byte) -35), 1960502950);
            return this.hasFileLoaded(groupId, fileId, 721087115);
         }
      }
   }

   /**
    * Same check as isGroupValid, without wrapping exceptions.
    */
   synchronized boolean isGroupIdValid(int groupId) {
      if(!this.loadIndex(-1924623261)) {
         return false;
      } else if(groupId >= 0 && groupId < this.index.lengths.length && this.index.lengths[groupId] != 0) {
         return true;
      } else if(strict) {
         throw new IllegalArgumentException(Integer.toString(groupId));
      } else {
         return false;
      }
   }

   /**
    * Same check as isGroupValid, without wrapping exceptions.
    */
   synchronized boolean isGroupValidAlt(int groupId) {
      if(!this.loadIndex(-1924623261)) {
         return false;
      } else if(groupId >= 0 && groupId < this.index.lengths.length && this.index.lengths[groupId] != 0) {
         return true;
      } else if(strict) {
         throw new IllegalArgumentException(Integer.toString(groupId));
      } else {
         return false;
      }
   }

   /**
    * Same check as isGroupValid, without wrapping exceptions.
    */
   synchronized boolean hasFilesInGroup(int groupId) {
      if(!this.loadIndex(-1924623261)) {
         return false;
      } else if(groupId >= 0 && groupId < this.index.lengths.length && this.index.lengths[groupId] != 0) {
         return true;
      } else if(strict) {
         throw new IllegalArgumentException(Integer.toString(groupId));
      } else {
         return false;
      }
   }

   /**
    * Same bounds check as isFileValid.
    */
   public synchronized boolean isFileIdValid(int groupId, int fileId) {
      if(!this.loadIndex(-1924623261)) {
         return false;
      } else if(groupId >= 0 && fileId >= 0 && groupId < this.index.lengths.length && fileId < this.index.lengths[groupId]) {
         return true;
      } else if(strict) {
         throw new IllegalArgumentException(groupId + " " + fileId);
      } else {
         return false;
      }
   }

   /**
    * Performs the same fetch into groupData as loadGroupData.
    */
   synchronized void clearGroupDataSlot(int groupId) {
      if(this.preloaded) {
         this.groupData[groupId] = this.source.getRange(groupId, -1994266484);
      } else {
         this.groupData[groupId] = BaseArchiveLoader.toBuffer(this.source.getRange(groupId, -1498470925), false, 155652641);
      }

   }

   /**
    * Returns the slot ids of a group's files in container order; when the index has no map, the
    * identity sequence of length counts, for example {0,1,2} for three files.
    */
   public synchronized int[] getFileIds(int groupId, int unused) {
      try {
         if(!this.isGroupValid(groupId, -467202979)) {
            return null;
         } else {
            // When a map exists, the index's own array is returned, so changing the result changes
            // the mapping decodeGroup uses.
            int[] ids = this.index.deltas[groupId];
            if(null == ids) {
               ids = new int[this.index.counts[groupId]];

               for(int i = 0; i < ids.length; ++i) {
                  ids[i] = i;
               }
            }

            return ids;
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ot.z(" + ')');
      }
   }

   /**
    * Core group check used by most methods: the index is present, the id is in range and the group
    * has at least one slot. For example, lengths {2,0,1} accepts 0 and 2 and rejects 1, -1 and 3.
    */
   synchronized boolean isGroupValid(int groupId, int unused) {
      try {
         if(!this.loadIndex(-1924623261)) {
            return false;
         } else if(groupId >= 0 && groupId < this.index.lengths.length && this.index.lengths[groupId] != 0) {
            return true;
         } else if(strict) {
            throw new IllegalArgumentException(Integer.toString(groupId));
         } else {
            return false;
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ot.a(" + ')');
      }
   }

   /**
    * Performs the same fetch into groupData as loadGroupData.
    */
   synchronized void refreshGroupData(int groupId) {
      if(this.preloaded) {
         this.groupData[groupId] = this.source.getRange(groupId, -730551734);
      } else {
         this.groupData[groupId] = BaseArchiveLoader.toBuffer(this.source.getRange(groupId, -1783255089), false, 772748163);
      }

   }

   /**
    * Performs the same fetch into groupData as loadGroupData.
    */
   synchronized void pullGroupData(int groupId) {
      if(this.preloaded) {
         this.groupData[groupId] = this.source.getRange(groupId, -1723931626);
      } else {
         this.groupData[groupId] = BaseArchiveLoader.toBuffer(this.source.getRange(groupId, -99268186), false, -172102539);
      }

   }

   /**
    * Performs the same fetch into groupData as loadGroupData.
    */
   synchronized void readGroupFromSource(int groupId) {
      if(this.preloaded) {
         this.groupData[groupId] = this.source.getRange(groupId, -371908271);
      } else {
         this.groupData[groupId] = BaseArchiveLoader.toBuffer(this.source.getRange(groupId, 266602954), false, -243626933);
      }

   }

   /**
    * Only forwards the group id to source.setRange, like requestGroup.
    */
   public void prefetchGroup(int groupId) {
      this.source.setRange(groupId, 610387804);
   }

   /**
    * Only forwards the group id to source.setRange, like requestGroup.
    */
   public void queueGroup(int groupId) {
      this.source.setRange(groupId, 1174812162);
   }

   /**
    * Reads a file with no keys through readFileData.
    */
   public byte[] readFile(int groupId, int fileId) {
      return this.readFileData(groupId, fileId, (int[])null, (byte) 1);
   }

   /**
    * Averages the per-group percentages over groups that hold files. For example, three groups at
    * 100, 50 and 0 give loaded 150 and total 300, so 150 * 100 / 300 = 50.
    */
   public synchronized int getTotalPercent() {
      if(!this.loadIndex(-1924623261)) {
         return 0;
      } else {
         int total = 0;
         int loaded = 0;

         for(int i = 0; i < this.groupData.length; ++i) {
            // Groups with no files are skipped so they do not count toward the total.
            if(this.index.counts[i] > 0) {
               total += 100;
               loaded += this.getGroupPercent(i, 1889840798);
            }
         }

         // With no counted groups the archive reports complete instead of dividing by zero.
         if(total == 0) {
            return 100;
         } else {
            return loaded * 100 / total;
         }
      }
   }

   /**
    * Reads a file with no keys through readFileData.
    */
   public byte[] getFile(int groupId, int fileId) {
      return this.readFileData(groupId, fileId, (int[])null, (byte) 1);
   }

   /**
    * Same read, decode and release sequence as readFileData, without wrapping exceptions.
    */
   public synchronized byte[] fetchFileWithKeys(int groupId, int fileId, int[] keys) {
      if(!this.isFileValid(groupId, fileId, (byte) -118)) {
         return null;
      } else {
         byte[] data = null;
         if((null == this.fileData[groupId] || this.fileData[groupId][fileId] == null) && !this.decodeGroup(groupId, fileId, keys, -649711153)) {
            this.loadGroupData(groupId, 961412649);
            if(!this.decodeGroup(groupId, fileId, keys, -1324038054)) {
               return null;
            }
         }

         if(this.fileData[groupId] == null) {
            throw new RuntimeException("");
         } else {
            if(this.fileData[groupId][fileId] != null) {
               data = EntryIterator.toByteArray(this.fileData[groupId][fileId], false, 1578049028);
               if(data == null) {
                  throw new RuntimeException("");
               }
            }

            if(data != null) {
               if(-1262366817 * this.mode == 1) {
                  this.fileData[groupId][fileId] = null;
                  if(this.index.lengths[groupId] == 1) {
                     this.fileData[groupId] = null;
                  }
               } else if(-1262366817 * this.mode == 2) {
                  this.fileData[groupId] = null;
               }
            }

            return data;
         }
      }
   }

   /**
    * True when the file slot is decoded or the group's container is cached; otherwise it tries one
    * fetch. Invalid ids give false, or throw in strict mode.
    */
   public synchronized boolean hasFileLoaded(int groupId, int fileId, int unused) {
      try {
         if(!this.isFileValid(groupId, fileId, (byte) -90)) {
            return false;
         } else if(null != this.fileData[groupId] && null != this.fileData[groupId][fileId]) {
            return true;
         } else if(this.groupData[groupId] != null) {
            return true;
         } else {
            this.loadGroupData(groupId, 588255269);
            return this.groupData[groupId] != null;
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ot.n(" + ')');
      }
   }

   /**
    * Same read, decode and release sequence as readFileData, without wrapping exceptions.
    */
   public synchronized byte[] getFileWithKeys(int groupId, int fileId, int[] keys) {
      if(!this.isFileValid(groupId, fileId, (byte) -52)) {
         return null;
      } else {
         byte[] data = null;
         if((null == this.fileData[groupId] || this.fileData[groupId][fileId] == null) && !this.decodeGroup(groupId, fileId, keys, -462106631)) {
            this.loadGroupData(groupId, 597454605);
            if(!this.decodeGroup(groupId, fileId, keys, -760876351)) {
               return null;
            }
         }

         if(this.fileData[groupId] == null) {
            throw new RuntimeException("");
         } else {
            if(this.fileData[groupId][fileId] != null) {
               data = EntryIterator.toByteArray(this.fileData[groupId][fileId], false, 60800515);
               if(data == null) {
                  throw new RuntimeException("");
               }
            }

            if(data != null) {
               if(-1262366817 * this.mode == 1) {
                  this.fileData[groupId][fileId] = null;
                  if(this.index.lengths[groupId] == 1) {
                     this.fileData[groupId] = null;
                  }
               } else if(-1262366817 * this.mode == 2) {
                  this.fileData[groupId] = null;
               }
            }

            return data;
         }
      }
   }

   /**
    * Same test as hasFileLoaded, including the single fetch attempt.
    */
   public synchronized boolean isFileCached(int groupId, int fileId) {
      if(!this.isFileValid(groupId, fileId, (byte) -6)) {
         return false;
      } else if(null != this.fileData[groupId] && null != this.fileData[groupId][fileId]) {
         return true;
      } else if(this.groupData[groupId] != null) {
         return true;
      } else {
         this.loadGroupData(groupId, 1465955542);
         return this.groupData[groupId] != null;
      }
   }

   /**
    * True when the lower-cased name's hash maps to a non-negative id. It does no length check and
    * raises no strict exception.
    */
   public boolean groupNameExists(String name, int unused) {
      try {
         if(!this.loadIndex(-1924623261)) {
            return false;
         } else {
            name = name.toLowerCase();
            int groupId = this.index.sparseLookup.lookup(HashedString.hashString(name, (byte) -61), 1826773925);
            if(groupId < 0) {
               return false;
            } else {
               return true;
            }
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ot.h(" + ')');
      }
   }

   /**
    * The lookup result goes straight to getGroupPercent, so an unknown name gives 0 unless strict
    * mode makes the validation throw.
    */
   public int getNamedGroupPercent(String name, int unused) {
      try {
         if(!this.loadIndex(-1924623261)) {
            return 0;
         } else {
            name = name.toLowerCase();
            return this.getGroupPercent(this.index.sparseLookup.lookup(HashedString.hashString(name, (byte) -92), -1531123109), 1537385362);
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ot.ai(" + ')');
      }
   }

   /**
    * Uses the same single-number addressing as readSingleFile, then asks hasFileLoaded.
    */
   public synchronized boolean isSoleFileLoaded(int groupId) {
      if(!this.loadIndex(-1924623261)) {
         return false;
      } else if(1 == this.index.lengths.length) {
         return this.hasFileLoaded(0, groupId, 54825684);
      } else if(!this.isGroupValid(groupId, -467202979)) {
         return false;
      } else if(1 == this.index.lengths[groupId]) {
         return this.hasFileLoaded(groupId, 0, 1621534078);
      } else {
         throw new RuntimeException();
      }
   }

   /**
    * Computes the same weighted percentage as getTotalPercent, with exceptions wrapped.
    */
   public synchronized int getLoadPercent(byte unused) {
      try {
         if(!this.loadIndex(-1924623261)) {
            return 0;
         } else {
            int total = 0;
            int loaded = 0;

            for(int i = 0; i < this.groupData.length; ++i) {
               if(this.index.counts[i] > 0) {
                  total += 100;
                  loaded += this.getGroupPercent(i, 1158057076);
               }
            }

            if(total == 0) {
               return 100;
            } else {
               return loaded * 100 / total;
            }
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ot.d(" + ')');
      }
   }

   /**
    * Same test as isGroupLoaded: the cached container, or else one fetch attempt.
    */
   public synchronized boolean isGroupReady(int groupId) {
      if(!this.isGroupValid(groupId, -467202979)) {
         return false;
      } else if(this.groupData[groupId] != null) {
         return true;
      } else {
         this.loadGroupData(groupId, 335320689);
         return this.groupData[groupId] != null;
      }
   }

   /**
    * Same figure as getGroupPercent.
    */
   public synchronized int getGroupProgress(int groupId) {
      if(!this.isGroupValid(groupId, -467202979)) {
         return 0;
      } else if(this.groupData[groupId] != null) {
         return 100;
      } else {
         return this.source.indexOf(groupId, 1975020586);
      }
   }

   /**
    * Same figure as getGroupPercent.
    */
   public synchronized int getGroupLoadPercent(int groupId) {
      if(!this.isGroupValid(groupId, -467202979)) {
         return 0;
      } else if(this.groupData[groupId] != null) {
         return 100;
      } else {
         return this.source.indexOf(groupId, 1957744352);
      }
   }

   /**
    * Reads a file with no keys through readFileData.
    */
   public byte[] fetchFile(int groupId, int fileId) {
      return this.readFileData(groupId, fileId, (int[])null, (byte) 1);
   }

   /**
    * Same figure as getGroupPercent.
    */
   public synchronized int getGroupReadyPercent(int groupId) {
      if(!this.isGroupValid(groupId, -467202979)) {
         return 0;
      } else if(this.groupData[groupId] != null) {
         return 100;
      } else {
         return this.source.indexOf(groupId, 1757179991);
      }
   }

   /**
    * Resolves group and file by name hash and asks hasFileLoaded; hasNamedGroupAny relies on this.
    */
   boolean isNamedFileLoaded(String name, String fileName, byte unused) {
      try {
         if(!this.loadIndex(-1924623261)) {
            return false;
         } else {
            name = name.toLowerCase();
            fileName = fileName.toLowerCase();
            int groupId = this.index.sparseLookup.lookup(HashedString.hashString(name, (byte) 3), 800750585);
            if(!this.isGroupValid(groupId, -467202979)) {
               return false;
            } else {
               int fileId = this.index.entryIndexes[groupId].lookup(HashedString.hashString(fileName, (byte) -101), 1717343593);
               return this.hasFileLoaded(groupId, fileId, 1889724786);
            }
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ot.ak(" + ')');
      }
   }

   /**
    * Computes the same weighted percentage as getTotalPercent.
    */
   public synchronized int getOverallPercent() {
      if(!this.loadIndex(-1924623261)) {
         return 0;
      } else {
         int total = 0;
         int loaded = 0;

         for(int i = 0; i < this.groupData.length; ++i) {
            if(this.index.counts[i] > 0) {
               total += 100;
               loaded += this.getGroupPercent(i, 1788439398);
            }
         }

         if(total == 0) {
            return 100;
         } else {
            return loaded * 100 / total;
         }
      }
   }

   /**
    * Same name test as groupNameExists, without wrapping exceptions.
    */
   public boolean containsGroupName(String name) {
      if(!this.loadIndex(-1924623261)) {
         return false;
      } else {
         name = name.toLowerCase();
         int groupId = this.index.sparseLookup.lookup(HashedString.hashString(name, (byte) -25), 1990479192);
         if(groupId < 0) {
            return false;
         } else {
            return true;
         }
      }
   }

   /**
    * Same slot-id list as getFileIds.
    */
   public synchronized int[] listFileIds(int groupId) {
      if(!this.isGroupValid(groupId, -467202979)) {
         return null;
      } else {
         int[] ids = this.index.deltas[groupId];
         if(null == ids) {
            ids = new int[this.index.counts[groupId]];

            for(int i = 0; i < ids.length; ++i) {
               ids[i] = i;
            }
         }

         return ids;
      }
   }

   /**
    * Same hash-to-group lookup as findGroupId, without wrapping exceptions.
    */
   public int findGroupByHash(int hash) {
      if(!this.loadIndex(-1924623261)) {
         return -1;
      } else {
         int groupId = this.index.sparseLookup.lookup(hash, 1194870533);
         if(!this.isGroupValid(groupId, -467202979)) {
            return -1;
         } else {
            return groupId;
         }
      }
   }

   /**
    * Uses the same single-number addressing as isSoleFileLoaded; the second argument is not
    * consulted.
    */
   public synchronized boolean isOnlyFileLoaded(int groupId, int fileId) {
      try {
         if(!this.loadIndex(-1924623261)) {
            return false;
         } else if(1 == this.index.lengths.length) {
            return this.hasFileLoaded(0, groupId, 1513672009);
         } else if(!this.isGroupValid(groupId, -467202979)) {
            return false;
         } else if(1 == this.index.lengths[groupId]) {
            return this.hasFileLoaded(groupId, 0, 1727302552);
         } else {
            throw new RuntimeException();
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ot.w(" + ')');
      }
   }

   /**
    * Same slot-id list as getFileIds.
    */
   public synchronized int[] fileIdsOf(int groupId) {
      if(!this.isGroupValid(groupId, -467202979)) {
         return null;
      } else {
         int[] ids = this.index.deltas[groupId];
         if(null == ids) {
            ids = new int[this.index.counts[groupId]];

            for(int i = 0; i < ids.length; ++i) {
               ids[i] = i;
            }
         }

         return ids;
      }
   }

   /**
    * Same slot-id list as getFileIds.
    */
   public synchronized int[] getGroupFileIds(int groupId) {
      if(!this.isGroupValid(groupId, -467202979)) {
         return null;
      } else {
         int[] ids = this.index.deltas[groupId];
         if(null == ids) {
            ids = new int[this.index.counts[groupId]];

            for(int i = 0; i < ids.length; ++i) {
               ids[i] = i;
            }
         }

         return ids;
      }
   }

   /**
    * Same slot-id list as getFileIds.
    */
   public synchronized int[] collectFileIds(int groupId) {
      if(!this.isGroupValid(groupId, -467202979)) {
         return null;
      } else {
         int[] ids = this.index.deltas[groupId];
         if(null == ids) {
            ids = new int[this.index.counts[groupId]];

            for(int i = 0; i < ids.length; ++i) {
               ids[i] = i;
            }
         }

         return ids;
      }
   }

   /**
    * Same test as hasFileLoaded, including the single fetch attempt.
    */
   public synchronized boolean isFileReady(int groupId, int fileId) {
      if(!this.isFileValid(groupId, fileId, (byte) -103)) {
         return false;
      } else if(null != this.fileData[groupId] && null != this.fileData[groupId][fileId]) {
         return true;
      } else if(this.groupData[groupId] != null) {
         return true;
      } else {
         this.loadGroupData(groupId, 2058197408);
         return this.groupData[groupId] != null;
      }
   }

   /**
    * Computes the same weighted percentage as getTotalPercent.
    */
   public synchronized int getCompletionPercent() {
      if(!this.loadIndex(-1924623261)) {
         return 0;
      } else {
         int total = 0;
         int loaded = 0;

         for(int i = 0; i < this.groupData.length; ++i) {
            if(this.index.counts[i] > 0) {
               total += 100;
               loaded += this.getGroupPercent(i, 1493435611);
            }
         }

         if(total == 0) {
            return 100;
         } else {
            return loaded * 100 / total;
         }
      }
   }

   /**
    * Same single-number validation as hasSingleFile.
    */
   public boolean hasOnlyFile(int groupId) {
      if(!this.loadIndex(-1924623261)) {
         return false;
      } else if(this.index.lengths.length == 1) {
         return this.isFileValid(0, groupId, (byte) -14);
      } else if(!this.isGroupValid(groupId, -467202979)) {
         return false;
      } else if(this.index.lengths[groupId] == 1) {
         return this.isFileValid(groupId, 0, (byte) -120);
      } else {
         throw new RuntimeException();
      }
   }

   /**
    * Same single-number validation as hasSingleFile.
    */
   public boolean checkSingleFile(int groupId) {
      if(!this.loadIndex(-1924623261)) {
         return false;
      } else if(this.index.lengths.length == 1) {
         return this.isFileValid(0, groupId, (byte) -2);
      } else if(!this.isGroupValid(groupId, -467202979)) {
         return false;
      } else if(this.index.lengths[groupId] == 1) {
         return this.isFileValid(groupId, 0, (byte) -77);
      } else {
         throw new RuntimeException();
      }
   }

   /**
    * Same single-number read as readSingleFile, with exceptions wrapped; only the first argument
    * is used.
    */
   public synchronized byte[] readOnlyFile(int groupId, int fileId) {
      try {
         if(!this.loadIndex(-1924623261)) {
            return null;
         } else if(this.index.lengths.length == 1) {
            return this.readFileBytes(0, groupId, -1969848433);
         } else if(!this.isGroupValid(groupId, -467202979)) {
            return null;
         } else if(1 == this.index.lengths[groupId]) {
            return this.readFileBytes(groupId, 0, -2140052958);
         } else {
            throw new RuntimeException();
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ot.u(" + ')');
      }
   }

   /**
    * Same slot count as getFileCount.
    */
   public int countFiles(int groupId) {
      if(!this.isGroupValid(groupId, -467202979)) {
         return 0;
      } else {
         return this.index.lengths[groupId];
      }
   }

   /**
    * Same group count as getGroupFileCount: -1 without an index.
    */
   public int countGroups() {
      if(!this.loadIndex(-1924623261)) {
         return -1;
      } else {
         return this.index.lengths.length;
      }
   }

   /**
    * Same group count as getGroupFileCount.
    */
   public int totalGroups() {
      if(!this.loadIndex(-1924623261)) {
         return -1;
      } else {
         return this.index.lengths.length;
      }
   }

   /**
    * Same group count as getGroupFileCount.
    */
   public int groupSlots() {
      if(!this.loadIndex(-1924623261)) {
         return -1;
      } else {
         return this.index.lengths.length;
      }
   }

   /**
    * Same group count as getGroupFileCount.
    */
   public int numGroups() {
      if(!this.loadIndex(-1924623261)) {
         return -1;
      } else {
         return this.index.lengths.length;
      }
   }

   /**
    * Drops the group's decoded slots and keeps its container, the same as evictGroup.
    */
   public synchronized void releaseGroup(int groupId) {
      if(!this.isGroupValid(groupId, -467202979)) {
         return;
      } else {
         if(null != this.fileData) {
            this.fileData[groupId] = null;
         }

      }
   }

   /**
    * Clears the same index tables as clearCaches.
    */
   public void dropCaches(boolean clearData, boolean clearIndex) {
      if(!this.loadIndex(-1924623261)) {
         return;
      }

      if(clearData) {
         this.index.sparseIndex = null;
         this.index.sparseLookup = null;
      }

      if(clearIndex) {
         this.index.entries = (int[][])null;
         this.index.entryIndexes = null;
      }

   }

   /**
    * Same name-to-group lookup as findGroupByName.
    */
   public int lookupGroupByName(String name) {
      if(!this.loadIndex(-1924623261)) {
         return -1;
      } else {
         name = name.toLowerCase();
         int groupId = this.index.sparseLookup.lookup(HashedString.hashString(name, (byte) -108), 1770613526);
         if(!this.isGroupValid(groupId, -467202979)) {
            return -1;
         } else {
            return groupId;
         }
      }
   }

   /**
    * Clears the same index tables as clearCaches.
    */
   public void purgeCaches(boolean clearData, boolean clearIndex) {
      if(!this.loadIndex(-1924623261)) {
         return;
      }

      if(clearData) {
         this.index.sparseIndex = null;
         this.index.sparseLookup = null;
      }

      if(clearIndex) {
         this.index.entries = (int[][])null;
         this.index.entryIndexes = null;
      }

   }

   /**
    * Same single-number validation as hasSingleFile, with exceptions wrapped.
    */
   public boolean isSingleFileValid(int groupId, byte unused) {
      try {
         if(!this.loadIndex(-1924623261)) {
            return false;
         } else if(this.index.lengths.length == 1) {
            return this.isFileValid(0, groupId, (byte) -38);
         } else if(!this.isGroupValid(groupId, -467202979)) {
            return false;
         } else if(this.index.lengths[groupId] == 1) {
            return this.isFileValid(groupId, 0, (byte) -53);
         } else {
            throw new RuntimeException();
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ot.q(" + ')');
      }
   }

   /**
    * Clears the same index tables as clearCaches.
    */
   public void releaseCaches(boolean clearData, boolean clearIndex) {
      if(!this.loadIndex(-1924623261)) {
         return;
      }

      if(clearData) {
         this.index.sparseIndex = null;
         this.index.sparseLookup = null;
      }

      if(clearIndex) {
         this.index.entries = (int[][])null;
         this.index.entryIndexes = null;
      }

   }

   /**
    * Same single-number read as readSingleFile.
    */
   public synchronized byte[] readSoleFile(int groupId) {
      if(!this.loadIndex(-1924623261)) {
         return null;
      } else if(this.index.lengths.length == 1) {
         return this.readFileBytes(0, groupId, -2130639674);
      } else if(!this.isGroupValid(groupId, -467202979)) {
         return null;
      } else if(1 == this.index.lengths[groupId]) {
         return this.readFileBytes(groupId, 0, -2053332311);
      } else {
         throw new RuntimeException();
      }
   }

   /**
    * Same name-to-group lookup as findGroupByName.
    */
   public int groupIdForName(String name) {
      if(!this.loadIndex(-1924623261)) {
         return -1;
      } else {
         name = name.toLowerCase();
         int groupId = this.index.sparseLookup.lookup(HashedString.hashString(name, (byte) -98), -1046811273);
         if(!this.isGroupValid(groupId, -467202979)) {
            return -1;
         } else {
            return groupId;
         }
      }
   }

   /**
    * Same name-to-group lookup as findGroupByName.
    */
   public int resolveGroupName(String name) {
      if(!this.loadIndex(-1924623261)) {
         return -1;
      } else {
         name = name.toLowerCase();
         int groupId = this.index.sparseLookup.lookup(HashedString.hashString(name, (byte) -11), 2113482929);
         if(!this.isGroupValid(groupId, -467202979)) {
            return -1;
         } else {
            return groupId;
         }
      }
   }

   /**
    * Keyless read used by the name and single-file paths; each failure is wrapped with this
    * method's tag.
    */
   public byte[] readFileBytes(int groupId, int fileId, int unused) {
      try {
         return this.readFileData(groupId, fileId, (int[])null, (byte) 1);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ot.j(" + ')');
      }
   }

   /**
    * Same hash-to-group lookup as findGroupId.
    */
   public int lookupGroupId(int hash) {
      if(!this.loadIndex(-1924623261)) {
         return -1;
      } else {
         int groupId = this.index.sparseLookup.lookup(hash, 881675994);
         if(!this.isGroupValid(groupId, -467202979)) {
            return -1;
         } else {
            return groupId;
         }
      }
   }

   /**
    * Same hash-to-group lookup as findGroupId.
    */
   public int resolveGroupId(int hash) {
      if(!this.loadIndex(-1924623261)) {
         return -1;
      } else {
         int groupId = this.index.sparseLookup.lookup(hash, -675296194);
         if(!this.isGroupValid(groupId, -467202979)) {
            return -1;
         } else {
            return groupId;
         }
      }
   }

   /**
    * Same slot count as getFileCount.
    */
   public int getFileCountOf(int groupId) {
      if(!this.isGroupValid(groupId, -467202979)) {
         return 0;
      } else {
         return this.index.lengths[groupId];
      }
   }

   /**
    * Same existence test as hasNamedFile, without wrapping exceptions.
    */
   public boolean containsNamedFile(String name, String fileName) {
      if(!this.loadIndex(-1924623261)) {
         return false;
      } else {
         name = name.toLowerCase();
         fileName = fileName.toLowerCase();
         int groupId = this.index.sparseLookup.lookup(HashedString.hashString(name, (byte) 2), -202488835);
         if(groupId < 0) {
            return false;
         } else {
            int fileId = this.index.entryIndexes[groupId].lookup(HashedString.hashString(fileName, (byte) -42), -1459102350);
            if(fileId < 0) {
               return false;
            } else {
               return true;
            }
         }
      }
   }

   /**
    * Same existence test as hasNamedFile.
    */
   public boolean namedFileExists(String name, String fileName) {
      if(!this.loadIndex(-1924623261)) {
         return false;
      } else {
         name = name.toLowerCase();
         fileName = fileName.toLowerCase();
         int groupId = this.index.sparseLookup.lookup(HashedString.hashString(name, (byte) -41), 205787782);
         if(groupId < 0) {
            return false;
         } else {
            int fileId = this.index.entryIndexes[groupId].lookup(HashedString.hashString(fileName, (byte) -37), 1091604196);
            if(fileId < 0) {
               return false;
            } else {
               return true;
            }
         }
      }
   }

   /**
    * Accepts mode 0 to 2 only; any other value throws IllegalArgumentException, wrapped by
    * ErrorReporter. The index stays null so that it loads on first use.
    */
   public GroupCache(DataSource source, boolean preloaded, int mode) {
      try {
         this.index = null;
         if(mode >= 0 && mode <= 2) {
            this.source = source;
            this.preloaded = preloaded;
            this.mode = 1893174367 * mode;
         } else {
            throw new IllegalArgumentException("");
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ot.<init>(" + ')');
      }
   }

   /**
    * Resolves group and file by name hash and asks hasFileLoaded, like isNamedFileLoaded.
    */
   boolean isNamedFileReady(String name, String fileName) {
      if(!this.loadIndex(-1924623261)) {
         return false;
      } else {
         name = name.toLowerCase();
         fileName = fileName.toLowerCase();
         int groupId = this.index.sparseLookup.lookup(HashedString.hashString(name, (byte) -62), 1599929897);
         if(!this.isGroupValid(groupId, -467202979)) {
            return false;
         } else {
            int fileId = this.index.entryIndexes[groupId].lookup(HashedString.hashString(fileName, (byte) -92), 750903510);
            return this.hasFileLoaded(groupId, fileId, 1540814256);
         }
      }
   }

   /**
    * Resolves group and file by name hash and asks hasFileLoaded, like isNamedFileLoaded.
    */
   boolean isNamedFileCached(String name, String fileName) {
      if(!this.loadIndex(-1924623261)) {
         return false;
      } else {
         name = name.toLowerCase();
         fileName = fileName.toLowerCase();
         int groupId = this.index.sparseLookup.lookup(HashedString.hashString(name, (byte) -63), 112090269);
         if(!this.isGroupValid(groupId, -467202979)) {
            return false;
         } else {
            int fileId = this.index.entryIndexes[groupId].lookup(HashedString.hashString(fileName, (byte) -120), -1437924891);
            return this.hasFileLoaded(groupId, fileId, -160536449);
         }
      }
   }

   /**
    * Computes the same weighted percentage as getTotalPercent.
    */
   public synchronized int getReadyPercent() {
      if(!this.loadIndex(-1924623261)) {
         return 0;
      } else {
         int total = 0;
         int loaded = 0;

         for(int i = 0; i < this.groupData.length; ++i) {
            if(this.index.counts[i] > 0) {
               total += 100;
               loaded += this.getGroupPercent(i, 1479488446);
            }
         }

         if(total == 0) {
            return 100;
         } else {
            return loaded * 100 / total;
         }
      }
   }

   /**
    * Same as getNamedGroupPercent, without wrapping exceptions.
    */
   public int getGroupPercentByName(String name) {
      if(!this.loadIndex(-1924623261)) {
         return 0;
      } else {
         name = name.toLowerCase();
         return this.getGroupPercent(this.index.sparseLookup.lookup(HashedString.hashString(name, (byte) -15), -708502994), 1825718965);
      }
   }

   /**
    * Decodes one container: a LayoutDescriptor read from the start of the data gives the
    * compression kind and sizes, and the payload is then copied out, bzip2-decoded or inflated.
    */
   static final byte[] decodeContainer(byte[] data) {
      PacketBuffer buffer = new PacketBuffer(data);
      LayoutDescriptor layout = new LayoutDescriptor(buffer);
      CompressionType compression = layout.getKind(-1435571006);
      int size = layout.getPrimaryId(1389704256);
      // The first size must be non-negative and within the scaled limit, for example any
      // non-negative size while maxDecodedSize is 0. Anything else throws a bare RuntimeException.
      if(size >= 0 && (355764223 * maxDecodedSize == 0 || size <= maxDecodedSize * 355764223)) {
         // With no compression the first size is the payload length, copied straight from the
         // buffer.
         if(CompressionType.NONE == compression) {
            byte[] out = new byte[size];
            buffer.readBytesInto(out, 0, size, -939284925);
            return out;
         } else {
            // The second layout value sizes the output array and must pass the same limit. PACKED
            // hands it to Bzip2Decoder together with the whole input and the first size; any other
            // kind inflates from the buffer as the LayoutDescriptor left it.
            int compressedSize = layout.getSecondaryId(1554170379);
            if(compressedSize >= 0 && (0 == maxDecodedSize * 355764223 || compressedSize <= maxDecodedSize * 355764223)) {
               byte[] out = new byte[compressedSize];
               if(compression == CompressionType.PACKED) {
                  Bzip2Decoder.decompress(out, compressedSize, data, size, 9);
               } else {
                  // The inflater is one static object shared by all callers, so each use holds its
                  // lock.
                  synchronized(decompressor) {
                     decompressor.inflateInto(buffer, out, (byte) -39);
                  }
               }

               return out;
            } else {
               throw new RuntimeException();
            }
         }
      } else {
         throw new RuntimeException();
      }
   }

   /**
    * Fills rectangles in a pixel array whose row stride is Launcher.streamWidth after scaling.
    * Each element must be a LaunchOptions; its four fields are scaled by scale and offset by x and
    * y.
    */
   static void paintSprites(int[] pixels, LinkedList list, int x, int y, float scale, int dummy) {
      try {
         if(list.isEmpty()) {
            return;
         }

         for(int k = 0; k < list.size(); ++k) {
            LaunchOptions rect = (LaunchOptions)list.get(k);
            int startX = x + (int)(scale * (float)(373591535 * rect.seedP));
            int startY = y + (int)(scale * (float)(-160928935 * rect.seedE));
            int width = (int)(scale * (float)(-830216929 * rect.seedA));
            int height = (int)(scale * (float)(-489513033 * rect.seedO));
            // A rectangle that starts at or past the right or bottom edge is skipped entirely.
            if(startX < -1965868341 * Launcher.streamWidth && startY < 754292695 * ArchiveCache2.streamHeight) {
               // clip against the right and bottom edges
               if(width + startX > -1965868341 * Launcher.streamWidth) {
                  // For example, with width 100, startX 90 and rectangle width 20, the width is
                  // cut to 10 so the fill stays within the row.
                  width = Launcher.streamWidth * -1965868341 - startX;
               }

               if(startY + height > 754292695 * ArchiveCache2.streamHeight) {
                  height = 754292695 * ArchiveCache2.streamHeight - startY;
               }

               // Each row's start index is startX plus row times the stride, and the fill writes
               // the fixed value -16777216 across the clipped width.
               for(int row = startY; row < startY + height; ++row) {
                  int start = startX + row * (Launcher.streamWidth * -1965868341);
                  Arrays.fill(pixels, start, width + start, -16777216);
               }
            }
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ot.av(" + ')');
      }
   }

   /**
    * Takes four ints from the script state's int stack by lowering intStackSize and reading the
    * four entries at and above the new top. It passes them to spawnSpriteB with the effects volume
    * key and ScriptOpcodes.lastInstance; the third value goes near the end of the argument list,
    * not third.
    */
   static final void invokeDraw(ClientScriptState state, int dummy) {
      try {
         state.intStackSize -= 804364036;
         int first = state.intStack[-40654783 * state.intStackSize];
         int second = state.intStack[1 + -40654783 * state.intStackSize];
         int third = state.intStack[2 + -40654783 * state.intStackSize];
         int fourth = state.intStack[state.intStackSize * -40654783 + 3];
         EntryCache.sharedBuffer.spawnSpriteB(RenderMode.modeN, first, second, fourth, VolumeSettings.EFFECTS.getKey(887097251), ScriptOpcodes.lastInstance, 0.0F, 0.0F, (Vector3)null, 0, 256, third, -811560723);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ot.uh(" + ')');
      }
   }

   /**
    * Returns a new array of fifteen ControlMode constants in a fixed order on each call, so no
    * caller shares or alters another caller's array.
    */
   static ControlMode[] getFieldTypes(int dummy) {
      try {
         return new ControlMode[] { ControlMode.KIND_11, ControlMode.KIND_10, ControlMode.KIND_4, ControlMode.KIND_9, ControlMode.KIND_5, ControlMode.KIND_0, ControlMode.KIND_8, ControlMode.KIND_6, ControlMode.KIND_12, ControlMode.KIND_1, ControlMode.KIND_2, ControlMode.KIND_14, ControlMode.KIND_13, ControlMode.KIND_7, ControlMode.KIND_3 };
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ot.p(" + ')');
      }
   }

}
