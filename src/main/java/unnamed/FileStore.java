/*
 * Stores numbered byte entries in two files: an index file with one 6-byte record per entry id at
 * offset id*6, holding a 3-byte size and a 3-byte first sector number, and a data file cut into
 * 520-byte sectors that are linked into one chain per entry. Each sector starts with an 8-byte
 * header (10 bytes for ids above 65535) giving the entry id, the part number, the next sector and
 * this store's id, followed by up to 512 (or 510) payload bytes. The readers walk a chain, check
 * every header, and return null on any mismatch or I/O error. put, writeValue and writeValueCopy
 * first try to reuse an entry's existing chain and, if that fails, append a fresh chain at the end
 * of the data file. Store methods lock the data file object and work through one static sector
 * buffer, while the static methods at the end act on script stacks and client connection state.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;

/**
 * The constructor sets the store id, data file, index file and size cap; every method reads these
 * four fields back rather than taking them as arguments.
 */
public final class FileStore {

   // stored multiplied; read back with the matching multiplier
   int id;
   /**
    * Holds the 520-byte sectors and is also the monitor that every store method synchronizes on,
    * so reads and writes on one store run one at a time.
    */
   SeekableFile dataFile = null;
   /**
    * Six bytes per entry id; an id whose record would lie past the end of this file is treated as
    * absent by readers and by overwrite mode.
    */
   SeekableFile indexFile = null;
   /**
    * Largest accepted entry size, stored multiplied like id; every check multiplies it back first,
    * and a size above it makes the public writers throw and the readers return null.
    */
   int maxLength = -401754440;


   /**
    * Checks the size, then writes under the data-file lock in two tries. The first reuses the
    * entry's existing chain; if that returns false (no index record, a bad first sector or a
    * mismatched header), the second appends a new chain at the end of the data file. Example: an
    * entry whose index record holds sector 0 fails the first try and is written fresh by the
    * second.
    */
   public boolean put(int entryId, byte[] data, int size, int check) {
      try {
         synchronized(this.dataFile) {
            // Sizes from 0 up to the cap are accepted; anything else falls to the throw below,
            // whose message carries the store id, entry id and size.
            if(size >= 0 && size <= -1219047541 * this.maxLength) {
               boolean written = this.write(entryId, data, size, true, (short)710);
               if(!written) {
                  written = this.write(entryId, data, size, false, (short)710);
               }

               return written;
            } else {
               throw new IllegalArgumentException("" + 1337826527 * this.id + ',' + entryId + ',' + size);
            }
         }
      } catch (RuntimeException e) {
         // Any runtime failure, including the size rejection above, is rethrown through
         // ErrorReporter.wrapError with a tag naming this method.
         throw ErrorReporter.wrapError(e, "ts.e(" + ')');
      }
   }

   /**
    * Reads the index record, then follows the chain sector by sector, copying payload into an
    * array of the recorded size. It returns null when the record is missing, the size or a sector
    * number is out of range, a header disagrees with the entry id, part number or store id, or a
    * file read fails. readChain, readBlocks and readBlob take the same steps; only this one wraps
    * runtime errors.
    */
   public byte[] readEntry(int entryId, int check) {
      try {
         synchronized(this.dataFile) {
            try {
               // The record for id n spans bytes 6n to 6n+5, so the index must be at least 6n+6
               // bytes long; for example, id 3 needs 24 bytes.
               if(this.indexFile.length((byte) 127) < (long)(6 + entryId * 6)) {
                  return null;
               }

               // index record: 3 bytes size, 3 bytes first sector
               this.indexFile.seek(entryId * 6);
               this.indexFile.read(buffer, 0, 6, -1354398601);
               // Both fields are 3-byte big-endian values, so a size or sector number can be at
               // most 16777215.
               int size = ((buffer[0] & 255) << 16) + ((buffer[1] & 255) << 8) + (buffer[2] & 255);
               int sector = ((buffer[3] & 255) << 16) + ((buffer[4] & 255) << 8) + (buffer[5] & 255);
               // A recorded size above the cap is treated as a bad record, so a damaged index
               // cannot make this method allocate more than the cap.
               if(size >= 0 && size <= this.maxLength * -1219047541) {
                  // Sector 0 marks an unset record, and a first sector above length/520 lies past
                  // the data file; for example, with 1040 bytes of data the highest accepted
                  // sector is 2.
                  if(sector <= 0 || (long)sector > this.dataFile.length((byte) 108) / 520L) {
                     return null;
                  }

                  byte[] data = new byte[size];
                  int offset = 0;

                  // Each pass uses one sector and advances part, which must equal the part number
                  // in that sector's header, so the sectors are checked to be in order.
                  for(int part = 0; offset < size; ++part) {
                     // A link of 0 ends a chain; reaching it while bytes are still owed means the
                     // chain is shorter than the recorded size.
                     if(sector == 0) {
                        return null;
                     }

                     // Sector n starts at byte n*520; the long cast keeps sector numbers up to
                     // 16777215 from overflowing int.
                     this.dataFile.seek((long)sector * 520L);
                     int chunk = size - offset;
                     int headerSize;
                     int blockId;
                     int blockPart;
                     int nextSector;
                     int blockStore;
                     // entry ids above 65535 use a 10 byte sector header
                     if(entryId > '\uffff') {
                        // Wide headers leave 510 payload bytes in a 520-byte sector.
                        if(chunk > 510) {
                           chunk = 510;
                        }

                        headerSize = 10;
                        this.dataFile.read(buffer, 0, chunk + headerSize, 1137403144);
                        // Four-byte big-endian id, built from header bytes 0 to 3.
                        blockId = ((buffer[2] & 255) << 8) + ((buffer[0] & 255) << 24) + ((buffer[1] & 255) << 16) + (buffer[3] & 255);
                        blockPart = ((buffer[4] & 255) << 8) + (buffer[5] & 255);
                        nextSector = ((buffer[6] & 255) << 16) + ((buffer[7] & 255) << 8) + (buffer[8] & 255);
                        blockStore = buffer[9] & 255;
                     } else {
                        // Narrow 8-byte headers leave 512 payload bytes; for example, a 1000-byte
                        // entry fills 512 bytes of its first sector and 488 of its second.
                        if(chunk > 512) {
                           chunk = 512;
                        }

                        headerSize = 8;
                        // Reads header and payload in one call; chunk plus header never exceeds
                        // 520, the size of the shared buffer.
                        this.dataFile.read(buffer, 0, chunk + headerSize, 230589726);
                        blockId = ((buffer[0] & 255) << 8) + (buffer[1] & 255);
                        blockPart = ((buffer[2] & 255) << 8) + (buffer[3] & 255);
                        nextSector = ((buffer[4] & 255) << 16) + ((buffer[5] & 255) << 8) + (buffer[6] & 255);
                        blockStore = buffer[7] & 255;
                     }

                     // Every header must name this entry, the expected part and this store; any
                     // mismatch means the sector belongs to something else, and the read gives
                     // null.
                     if(entryId != blockId || part != blockPart || this.id * 1337826527 != blockStore) {
                        return null;
                     }

                     // Checks the link before following it; 0 is allowed here and either ends the
                     // loop or trips the zero check at the top of the next pass.
                     if(nextSector < 0 || (long)nextSector > this.dataFile.length((byte) 116) / 520L) {
                        return null;
                     }

                     // Copies the payload that follows the header; offset grows by exactly chunk,
                     // so the loop stops when all size bytes are filled.
                     for(int i = headerSize; i < chunk + headerSize; ++i) {
                        data[offset++] = buffer[i];
                     }

                     sector = nextSector;
                  }

                  return data;
               }

               // Reached when the recorded size exceeds the cap.
               return null;
            } catch (IOException e) {
               // Any I/O failure, including a read that runs past the end of the data file,
               // becomes null.
               return null;
            }
         }
      } catch (RuntimeException e) {
         // Runtime errors such as an index out of range are wrapped with this method's tag and
         // rethrown.
         throw ErrorReporter.wrapError(e, "ts.p(" + ')');
      }
   }

   /**
    * Same lookup, chain walk and null results as readEntry, but runtime exceptions pass through
    * unwrapped.
    */
   public byte[] readChain(int entryId) {
      synchronized(this.dataFile) {
         try {
            // An index too short to hold this id's record means there is no entry.
            if(this.indexFile.length((byte) 4) < (long)(6 + entryId * 6)) {
               return null;
            }

            this.indexFile.seek(entryId * 6);
            this.indexFile.read(buffer, 0, 6, 1194944351);
            int size = ((buffer[0] & 255) << 16) + ((buffer[1] & 255) << 8) + (buffer[2] & 255);
            int sector = ((buffer[3] & 255) << 16) + ((buffer[4] & 255) << 8) + (buffer[5] & 255);
            if(size >= 0 && size <= this.maxLength * -1219047541) {
               // The first sector must be nonzero and within the data file's current sector count.
               if(sector <= 0 || (long)sector > this.dataFile.length((byte) 46) / 520L) {
                  return null;
               }

               byte[] data = new byte[size];
               int offset = 0;

               for(int part = 0; offset < size; ++part) {
                  // Stops on a link of 0 that comes before the full size has been read.
                  if(sector == 0) {
                     return null;
                  }

                  this.dataFile.seek((long)sector * 520L);
                  int chunk = size - offset;
                  int headerSize;
                  int blockId;
                  int blockPart;
                  int nextSector;
                  int blockStore;
                  // Ids above 65535 need a 4-byte id field, so their sectors use the 10-byte
                  // header.
                  if(entryId > '\uffff') {
                     if(chunk > 510) {
                        chunk = 510;
                     }

                     headerSize = 10;
                     this.dataFile.read(buffer, 0, chunk + headerSize, -787214923);
                     blockId = ((buffer[2] & 255) << 8) + ((buffer[0] & 255) << 24) + ((buffer[1] & 255) << 16) + (buffer[3] & 255);
                     blockPart = ((buffer[4] & 255) << 8) + (buffer[5] & 255);
                     nextSector = ((buffer[6] & 255) << 16) + ((buffer[7] & 255) << 8) + (buffer[8] & 255);
                     blockStore = buffer[9] & 255;
                  } else {
                     if(chunk > 512) {
                        chunk = 512;
                     }

                     headerSize = 8;
                     this.dataFile.read(buffer, 0, chunk + headerSize, 391328676);
                     blockId = ((buffer[0] & 255) << 8) + (buffer[1] & 255);
                     blockPart = ((buffer[2] & 255) << 8) + (buffer[3] & 255);
                     nextSector = ((buffer[4] & 255) << 16) + ((buffer[5] & 255) << 8) + (buffer[6] & 255);
                     blockStore = buffer[7] & 255;
                  }

                  // The header must match the entry, the part and the store byte before its
                  // payload is trusted.
                  if(entryId != blockId || part != blockPart || this.id * 1337826527 != blockStore) {
                     return null;
                  }

                  // The next link must fall within the data file before the loop follows it.
                  if(nextSector < 0 || (long)nextSector > this.dataFile.length((byte) 29) / 520L) {
                     return null;
                  }

                  // Appends this sector's payload at offset.
                  for(int i = headerSize; i < chunk + headerSize; ++i) {
                     data[offset++] = buffer[i];
                  }

                  sector = nextSector;
               }

               return data;
            }

            return null;
         } catch (IOException e) {
            // Read failures give null, just as a missing entry does.
            return null;
         }
      }
   }

   /**
    * Writes size bytes of data as entry entryId and reports whether it worked. With overwrite set,
    * it reuses the entry's current chain from the first sector in its index record along each old
    * header's next link, and returns false if the record is missing, the first sector is out of
    * range or an old header does not match. Once the old chain ends, it appends sectors at the end
    * of the data file. With overwrite clear, it appends from the start.
    */
   boolean write(int entryId, byte[] data, int size, boolean overwrite, short check) {
      try {
         synchronized(this.dataFile) {
            try {
               int sector;
               if(overwrite) {
                  // With no index record there is no chain to reuse, so put falls back to append
                  // mode.
                  if(this.indexFile.length((byte) 125) < (long)(6 + entryId * 6)) {
                     return false;
                  }

                  this.indexFile.seek(entryId * 6);
                  this.indexFile.read(buffer, 0, 6, -434910747);
                  // Only the first sector number is needed here; the old size is replaced below.
                  sector = ((buffer[3] & 255) << 16) + ((buffer[4] & 255) << 8) + (buffer[5] & 255);
                  if(sector <= 0 || (long)sector > this.dataFile.length((byte) 49) / 520L) {
                     return false;
                  }
               } else {
                  // first free sector past the end of the data file
                  sector = (int)((519L + this.dataFile.length((byte) 33)) / 520L);
                  // Rounds the file length up to whole sectors: 1040 bytes gives 1559/520 = 2 and
                  // 1041 gives 3. An empty file gives 0, which moves to 1 because sector 0 means
                  // no sector.
                  if(0 == sector) {
                     sector = 1;
                  }
               }

               // New index record: size and first sector, each as 3 big-endian bytes, so both must
               // stay below 16777216 to read back unchanged.
               buffer[0] = (byte)(size >> 16);
               buffer[1] = (byte)(size >> 8);
               buffer[2] = (byte)size;
               buffer[3] = (byte)(sector >> 16);
               buffer[4] = (byte)(sector >> 8);
               buffer[5] = (byte)sector;
               // Written before any data, so the index already points at the new chain while its
               // sectors are being written.
               this.indexFile.seek(entryId * 6);
               this.indexFile.write(buffer, 0, 6, 1883069121);
               int offset = 0;
               int part = 0;

               // One sector per pass: read the old header if reusing, choose the next sector, then
               // write the header and the payload.
               while(offset < size) {
                  // Stays 0 in append mode, which sends the pass into the allocation branch below.
                  int nextSector = 0;
                  if(overwrite) {
                     this.dataFile.seek((long)sector * 520L);
                     int blockId;
                     int blockPart;
                     int blockStore;
                     if(entryId > '\uffff') {
                        try {
                           // Only the old header is read, since its payload is about to be
                           // overwritten.
                           this.dataFile.read(buffer, 0, 10, -1794891569);
                        } catch (EOFException eof) {
                           return true;
                        }

                        blockId = ((buffer[2] & 255) << 8) + ((buffer[0] & 255) << 24) + ((buffer[1] & 255) << 16) + (buffer[3] & 255);
                        blockPart = ((buffer[4] & 255) << 8) + (buffer[5] & 255);
                        nextSector = ((buffer[6] & 255) << 16) + ((buffer[7] & 255) << 8) + (buffer[8] & 255);
                        blockStore = buffer[9] & 255;
                     } else {
                        try {
                           this.dataFile.read(buffer, 0, 8, -861824621);
                        } catch (EOFException eof) {
                           return true;
                        }

                        blockId = ((buffer[0] & 255) << 8) + (buffer[1] & 255);
                        blockPart = ((buffer[2] & 255) << 8) + (buffer[3] & 255);
                        nextSector = ((buffer[4] & 255) << 16) + ((buffer[5] & 255) << 8) + (buffer[6] & 255);
                        blockStore = buffer[7] & 255;
                     }

                     // A sector whose header names another entry, part or store is not reused;
                     // returning false makes put retry in append mode.
                     if(entryId != blockId || part != blockPart || blockStore != this.id * 1337826527) {
                        return false;
                     }

                     // An old link pointing past the data file is refused in the same way.
                     if(nextSector < 0 || (long)nextSector > this.dataFile.length((byte) 9) / 520L) {
                        return false;
                     }
                  }

                  // The old chain has ended or was never followed, so from here on sectors come
                  // from the end of the data file and no more old headers are read.
                  if(0 == nextSector) {
                     overwrite = false;
                     nextSector = (int)((519L + this.dataFile.length((byte) 53)) / 520L);
                     if(0 == nextSector) {
                        ++nextSector;
                     }

                     // The current sector may itself be the unwritten one just past the end of the
                     // file; for example, length 1040 and current sector 2 yield 2 again, so the
                     // link moves to 3 rather than pointing back at itself.
                     if(sector == nextSector) {
                        ++nextSector;
                     }
                  }

                  if(entryId > '\uffff') {
                     // When the rest fits in this sector, it is the last one, and a link of 0 ends
                     // the chain for the readers.
                     if(size - offset <= 510) {
                        nextSector = 0;
                     }

                     // Wide header layout: 4-byte id, 2-byte part, 3-byte next sector and 1-byte
                     // store id, all big-endian.
                     buffer[0] = (byte)(entryId >> 24);
                     buffer[1] = (byte)(entryId >> 16);
                     buffer[2] = (byte)(entryId >> 8);
                     buffer[3] = (byte)entryId;
                     buffer[4] = (byte)(part >> 8);
                     buffer[5] = (byte)part;
                     buffer[6] = (byte)(nextSector >> 16);
                     buffer[7] = (byte)(nextSector >> 8);
                     buffer[8] = (byte)nextSector;
                     // Only the low byte of the store id is written; readers compare it with the
                     // stored id after masking with 255.
                     buffer[9] = (byte)(this.id * 1337826527);
                     // Seeks again because reading the old header moved the file position.
                     this.dataFile.seek((long)sector * 520L);
                     this.dataFile.write(buffer, 0, 10, 1883069121);
                     int chunk = size - offset;
                     if(chunk > 510) {
                        chunk = 510;
                     }

                     this.dataFile.write(data, offset, chunk, 1883069121);
                     offset += chunk;
                  } else {
                     // Narrow sectors hold 512 payload bytes, so the chain ends once no more than
                     // 512 remain.
                     if(size - offset <= 512) {
                        nextSector = 0;
                     }

                     // The narrow layout keeps only the low 16 bits of the id, which is why ids
                     // above 65535 take the wide branch.
                     buffer[0] = (byte)(entryId >> 8);
                     buffer[1] = (byte)entryId;
                     buffer[2] = (byte)(part >> 8);
                     buffer[3] = (byte)part;
                     buffer[4] = (byte)(nextSector >> 16);
                     buffer[5] = (byte)(nextSector >> 8);
                     buffer[6] = (byte)nextSector;
                     buffer[7] = (byte)(this.id * 1337826527);
                     this.dataFile.seek((long)sector * 520L);
                     this.dataFile.write(buffer, 0, 8, 1883069121);
                     int chunk = size - offset;
                     if(chunk > 512) {
                        chunk = 512;
                     }

                     this.dataFile.write(data, offset, chunk, 1883069121);
                     offset += chunk;
                  }

                  // Moves to the sector chosen above; part counts from 0 and is stored in 2 bytes.
                  sector = nextSector;
                  ++part;
               }

               // Reached after all bytes are written; a zero-size entry writes only its index
               // record, because the loop never runs.
               return true;
            } catch (IOException e) {
               // An I/O failure reports false, and the index record may already have been
               // rewritten by then.
               return false;
            }
         }
      } catch (RuntimeException e) {
         // Runtime errors are wrapped with this method's tag and rethrown.
         throw ErrorReporter.wrapError(e, "ts.a(" + ')');
      }
   }


   /**
    * The text form is the store id, multiplied back to its real value.
    */
   @Override
   public String toString() {
      try {
         return "" + 1337826527 * this.id;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "ts.toString(" + ')');
      }
   }

   /**
    * Same lookup, chain walk and null results as readEntry, without wrapping runtime exceptions.
    */
   public byte[] readBlocks(int entryId) {
      synchronized(this.dataFile) {
         try {
            if(this.indexFile.length((byte) 48) < (long)(6 + entryId * 6)) {
               return null;
            }

            this.indexFile.seek(entryId * 6);
            this.indexFile.read(buffer, 0, 6, 620740342);
            int size = ((buffer[0] & 255) << 16) + ((buffer[1] & 255) << 8) + (buffer[2] & 255);
            int sector = ((buffer[3] & 255) << 16) + ((buffer[4] & 255) << 8) + (buffer[5] & 255);
            if(size >= 0 && size <= this.maxLength * -1219047541) {
               // The first sector is checked against the data file's sector count before it is
               // used.
               if(sector <= 0 || (long)sector > this.dataFile.length((byte) 34) / 520L) {
                  return null;
               }

               byte[] data = new byte[size];
               int offset = 0;

               for(int part = 0; offset < size; ++part) {
                  if(sector == 0) {
                     return null;
                  }

                  this.dataFile.seek((long)sector * 520L);
                  int chunk = size - offset;
                  int headerSize;
                  int blockId;
                  int blockPart;
                  int nextSector;
                  int blockStore;
                  if(entryId > '\uffff') {
                     if(chunk > 510) {
                        chunk = 510;
                     }

                     headerSize = 10;
                     this.dataFile.read(buffer, 0, chunk + headerSize, -1696934998);
                     blockId = ((buffer[2] & 255) << 8) + ((buffer[0] & 255) << 24) + ((buffer[1] & 255) << 16) + (buffer[3] & 255);
                     blockPart = ((buffer[4] & 255) << 8) + (buffer[5] & 255);
                     nextSector = ((buffer[6] & 255) << 16) + ((buffer[7] & 255) << 8) + (buffer[8] & 255);
                     blockStore = buffer[9] & 255;
                  } else {
                     if(chunk > 512) {
                        chunk = 512;
                     }

                     headerSize = 8;
                     this.dataFile.read(buffer, 0, chunk + headerSize, 553616181);
                     blockId = ((buffer[0] & 255) << 8) + (buffer[1] & 255);
                     blockPart = ((buffer[2] & 255) << 8) + (buffer[3] & 255);
                     nextSector = ((buffer[4] & 255) << 16) + ((buffer[5] & 255) << 8) + (buffer[6] & 255);
                     blockStore = buffer[7] & 255;
                  }

                  // The header must match this entry, part and store, or the result is null.
                  if(entryId != blockId || part != blockPart || this.id * 1337826527 != blockStore) {
                     return null;
                  }

                  if(nextSector < 0 || (long)nextSector > this.dataFile.length((byte) 24) / 520L) {
                     return null;
                  }

                  // Copies payload bytes from just past the header.
                  for(int i = headerSize; i < chunk + headerSize; ++i) {
                     data[offset++] = buffer[i];
                  }

                  sector = nextSector;
               }

               return data;
            }

            return null;
         } catch (IOException e) {
            return null;
         }
      }
   }

   /**
    * Returns the store id as text, multiplied back like toString.
    */
   public String getIdText() {
      return "" + 1337826527 * this.id;
   }

   /**
    * Stores each argument multiplied by its own constant; every reader of these fields multiplies
    * by a matching constant, so each pair must change together.
    */
   public FileStore(int storeId, SeekableFile dataStore, SeekableFile indexStore, int maxSize) {
      try {
         this.id = storeId * 877993759;
         this.dataFile = dataStore;
         this.indexFile = indexStore;
         this.maxLength = 496558115 * maxSize;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "ts.<init>(" + ')');
      }
   }

   /**
    * The same text as toString and getIdText.
    */
   public String getShortId() {
      return "" + 1337826527 * this.id;
   }

   /**
    * The same text as toString and getIdText.
    */
   public String getCacheId() {
      return "" + 1337826527 * this.id;
   }

   /**
    * Same lookup, chain walk and null results as readEntry, without wrapping runtime exceptions.
    */
   public byte[] readBlob(int entryId) {
      synchronized(this.dataFile) {
         try {
            if(this.indexFile.length((byte) 28) < (long)(6 + entryId * 6)) {
               return null;
            }

            this.indexFile.seek(entryId * 6);
            this.indexFile.read(buffer, 0, 6, 1094673114);
            int size = ((buffer[0] & 255) << 16) + ((buffer[1] & 255) << 8) + (buffer[2] & 255);
            int sector = ((buffer[3] & 255) << 16) + ((buffer[4] & 255) << 8) + (buffer[5] & 255);
            if(size >= 0 && size <= this.maxLength * -1219047541) {
               // Rejects sector 0 and any first sector beyond the end of the data file.
               if(sector <= 0 || (long)sector > this.dataFile.length((byte) 95) / 520L) {
                  return null;
               }

               byte[] data = new byte[size];
               int offset = 0;

               for(int part = 0; offset < size; ++part) {
                  if(sector == 0) {
                     return null;
                  }

                  this.dataFile.seek((long)sector * 520L);
                  int chunk = size - offset;
                  int headerSize;
                  int blockId;
                  int blockPart;
                  int nextSector;
                  int blockStore;
                  if(entryId > '\uffff') {
                     if(chunk > 510) {
                        chunk = 510;
                     }

                     headerSize = 10;
                     this.dataFile.read(buffer, 0, chunk + headerSize, 136692114);
                     blockId = ((buffer[2] & 255) << 8) + ((buffer[0] & 255) << 24) + ((buffer[1] & 255) << 16) + (buffer[3] & 255);
                     blockPart = ((buffer[4] & 255) << 8) + (buffer[5] & 255);
                     nextSector = ((buffer[6] & 255) << 16) + ((buffer[7] & 255) << 8) + (buffer[8] & 255);
                     blockStore = buffer[9] & 255;
                  } else {
                     if(chunk > 512) {
                        chunk = 512;
                     }

                     headerSize = 8;
                     this.dataFile.read(buffer, 0, chunk + headerSize, -1913177223);
                     blockId = ((buffer[0] & 255) << 8) + (buffer[1] & 255);
                     blockPart = ((buffer[2] & 255) << 8) + (buffer[3] & 255);
                     nextSector = ((buffer[4] & 255) << 16) + ((buffer[5] & 255) << 8) + (buffer[6] & 255);
                     blockStore = buffer[7] & 255;
                  }

                  // A header that does not name this entry, part and store makes the read give
                  // null.
                  if(entryId != blockId || part != blockPart || this.id * 1337826527 != blockStore) {
                     return null;
                  }

                  if(nextSector < 0 || (long)nextSector > this.dataFile.length((byte) 105) / 520L) {
                     return null;
                  }

                  // Fills data from offset with this sector's payload.
                  for(int i = headerSize; i < chunk + headerSize; ++i) {
                     data[offset++] = buffer[i];
                  }

                  sector = nextSector;
               }

               return data;
            }

            return null;
         } catch (IOException e) {
            // I/O errors, including an end-of-file while reading, give null.
            return null;
         }
      }
   }

   /**
    * The same text as toString and getIdText.
    */
   public String getSyncId() {
      return "" + 1337826527 * this.id;
   }

   /**
    * Same sector-writing logic as write, with the caller choosing overwrite. It neither checks
    * size nor wraps runtime exceptions, so callers must keep size within the cap and retry with
    * overwrite false themselves when reuse returns false.
    */
   boolean storeChain(int entryId, byte[] data, int size, boolean overwrite) {
      synchronized(this.dataFile) {
         try {
            int sector;
            if(overwrite) {
               if(this.indexFile.length((byte) 24) < (long)(6 + entryId * 6)) {
                  return false;
               }

               this.indexFile.seek(entryId * 6);
               this.indexFile.read(buffer, 0, 6, -1314031592);
               sector = ((buffer[3] & 255) << 16) + ((buffer[4] & 255) << 8) + (buffer[5] & 255);
               if(sector <= 0 || (long)sector > this.dataFile.length((byte) 94) / 520L) {
                  return false;
               }
            } else {
               // Appending starts at the first whole sector after the current data; an empty file
               // starts at sector 1.
               sector = (int)((519L + this.dataFile.length((byte) 14)) / 520L);
               if(sector == 0) {
                  sector = 1;
               }
            }

            buffer[0] = (byte)(size >> 16);
            buffer[1] = (byte)(size >> 8);
            buffer[2] = (byte)size;
            buffer[3] = (byte)(sector >> 16);
            buffer[4] = (byte)(sector >> 8);
            buffer[5] = (byte)sector;
            // The index record is updated before the data, as in write.
            this.indexFile.seek(entryId * 6);
            this.indexFile.write(buffer, 0, 6, 1883069121);
            int offset = 0;
            int part = 0;

            while(offset < size) {
               int nextSector = 0;
               if(overwrite) {
                  this.dataFile.seek((long)sector * 520L);
                  int blockId;
                  int blockPart;
                  int blockStore;
                  if(entryId > '\uffff') {
                     try {
                        this.dataFile.read(buffer, 0, 10, 445757232);
                     } catch (EOFException eof) {
                        return true;
                     }

                     blockId = ((buffer[2] & 255) << 8) + ((buffer[0] & 255) << 24) + ((buffer[1] & 255) << 16) + (buffer[3] & 255);
                     blockPart = ((buffer[4] & 255) << 8) + (buffer[5] & 255);
                     nextSector = ((buffer[6] & 255) << 16) + ((buffer[7] & 255) << 8) + (buffer[8] & 255);
                     blockStore = buffer[9] & 255;
                  } else {
                     try {
                        this.dataFile.read(buffer, 0, 8, 36668843);
                     } catch (EOFException eof) {
                        return true;
                     }

                     blockId = ((buffer[0] & 255) << 8) + (buffer[1] & 255);
                     blockPart = ((buffer[2] & 255) << 8) + (buffer[3] & 255);
                     nextSector = ((buffer[4] & 255) << 16) + ((buffer[5] & 255) << 8) + (buffer[6] & 255);
                     blockStore = buffer[7] & 255;
                  }

                  // A mismatched old header stops reuse and reports false.
                  if(entryId != blockId || part != blockPart || blockStore != this.id * 1337826527) {
                     return false;
                  }

                  if(nextSector < 0 || (long)nextSector > this.dataFile.length((byte) 74) / 520L) {
                     return false;
                  }
               }

               // With no old link left, sectors are allocated at the end of the file, bumping past
               // the current sector if the two coincide.
               if(0 == nextSector) {
                  overwrite = false;
                  nextSector = (int)((519L + this.dataFile.length((byte) 20)) / 520L);
                  if(0 == nextSector) {
                     ++nextSector;
                  }

                  if(sector == nextSector) {
                     ++nextSector;
                  }
               }

               if(entryId > '\uffff') {
                  if(size - offset <= 510) {
                     nextSector = 0;
                  }

                  buffer[0] = (byte)(entryId >> 24);
                  buffer[1] = (byte)(entryId >> 16);
                  buffer[2] = (byte)(entryId >> 8);
                  buffer[3] = (byte)entryId;
                  buffer[4] = (byte)(part >> 8);
                  buffer[5] = (byte)part;
                  buffer[6] = (byte)(nextSector >> 16);
                  buffer[7] = (byte)(nextSector >> 8);
                  buffer[8] = (byte)nextSector;
                  buffer[9] = (byte)(this.id * 1337826527);
                  this.dataFile.seek((long)sector * 520L);
                  this.dataFile.write(buffer, 0, 10, 1883069121);
                  int chunk = size - offset;
                  if(chunk > 510) {
                     chunk = 510;
                  }

                  this.dataFile.write(data, offset, chunk, 1883069121);
                  offset += chunk;
               } else {
                  // The last narrow sector gets a next link of 0.
                  if(size - offset <= 512) {
                     nextSector = 0;
                  }

                  buffer[0] = (byte)(entryId >> 8);
                  buffer[1] = (byte)entryId;
                  buffer[2] = (byte)(part >> 8);
                  buffer[3] = (byte)part;
                  buffer[4] = (byte)(nextSector >> 16);
                  buffer[5] = (byte)(nextSector >> 8);
                  buffer[6] = (byte)nextSector;
                  buffer[7] = (byte)(this.id * 1337826527);
                  this.dataFile.seek((long)sector * 520L);
                  this.dataFile.write(buffer, 0, 8, 1883069121);
                  int chunk = size - offset;
                  if(chunk > 512) {
                     chunk = 512;
                  }

                  this.dataFile.write(data, offset, chunk, 1883069121);
                  offset += chunk;
               }

               // Follows the chosen link for the next pass.
               sector = nextSector;
               ++part;
            }

            return true;
         } catch (IOException e) {
            return false;
         }
      }
   }

   /**
    * Same two tries as put, but the size check throws directly instead of going through
    * ErrorReporter.
    */
   public boolean writeValue(int entryId, byte[] data, int size) {
      SeekableFile lock = this.dataFile;
      synchronized(lock) {
         if(size < 0 || size > -1219047541 * this.maxLength) {
            throw new IllegalArgumentException("" + 1337826527 * this.id + ',' + entryId + ',' + size);
         } else {
            // Reuse is tried first; a false result falls through to the append attempt.
            boolean result = this.write(entryId, data, size, true, (short)710);
            if (!result) {
               result = this.write(entryId, data, size, false, (short)710);
            }

            return result;
         }
      }
   }

   /**
    * Behaves exactly like writeValue: size check, then reuse, then append.
    */
   public boolean writeValueCopy(int entryId, byte[] data, int size) {
      SeekableFile lock = this.dataFile;
      synchronized(lock) {
         if(size < 0 || size > -1219047541 * this.maxLength) {
            throw new IllegalArgumentException("" + 1337826527 * this.id + ',' + entryId + ',' + size);
         } else {
            boolean result = this.write(entryId, data, size, true, (short)710);
            if (!result) {
               result = this.write(entryId, data, size, false, (short)710);
            }

            return result;
         }
      }
   }

   /**
    * Same logic as storeChain: the caller chooses overwrite, and neither size checks nor error
    * wrapping take place.
    */
   boolean writeChainedRaw(int entryId, byte[] data, int size, boolean overwrite) {
      synchronized(this.dataFile) {
         try {
            int sector;
            if(overwrite) {
               if(this.indexFile.length((byte) 54) < (long)(6 + entryId * 6)) {
                  return false;
               }

               this.indexFile.seek(entryId * 6);
               this.indexFile.read(buffer, 0, 6, -139476791);
               sector = ((buffer[3] & 255) << 16) + ((buffer[4] & 255) << 8) + (buffer[5] & 255);
               if(sector <= 0 || (long)sector > this.dataFile.length((byte) 95) / 520L) {
                  return false;
               }
            } else {
               // Append mode starts at the rounded-up end of the data file, never at sector 0.
               sector = (int)((519L + this.dataFile.length((byte) 7)) / 520L);
               if(sector == 0) {
                  sector = 1;
               }
            }

            buffer[0] = (byte)(size >> 16);
            buffer[1] = (byte)(size >> 8);
            buffer[2] = (byte)size;
            buffer[3] = (byte)(sector >> 16);
            buffer[4] = (byte)(sector >> 8);
            buffer[5] = (byte)sector;
            this.indexFile.seek(entryId * 6);
            this.indexFile.write(buffer, 0, 6, 1883069121);
            int offset = 0;
            int part = 0;

            while(offset < size) {
               int nextSector = 0;
               if(overwrite) {
                  this.dataFile.seek((long)sector * 520L);
                  int blockId;
                  int blockPart;
                  int blockStore;
                  if(entryId > '\uffff') {
                     try {
                        this.dataFile.read(buffer, 0, 10, -2034246546);
                     } catch (EOFException eof) {
                        return true;
                     }

                     blockId = ((buffer[2] & 255) << 8) + ((buffer[0] & 255) << 24) + ((buffer[1] & 255) << 16) + (buffer[3] & 255);
                     blockPart = ((buffer[4] & 255) << 8) + (buffer[5] & 255);
                     nextSector = ((buffer[6] & 255) << 16) + ((buffer[7] & 255) << 8) + (buffer[8] & 255);
                     blockStore = buffer[9] & 255;
                  } else {
                     try {
                        this.dataFile.read(buffer, 0, 8, -1859342459);
                     } catch (EOFException eof) {
                        return true;
                     }

                     blockId = ((buffer[0] & 255) << 8) + (buffer[1] & 255);
                     blockPart = ((buffer[2] & 255) << 8) + (buffer[3] & 255);
                     nextSector = ((buffer[4] & 255) << 16) + ((buffer[5] & 255) << 8) + (buffer[6] & 255);
                     blockStore = buffer[7] & 255;
                  }

                  // A header naming another entry, part or store ends reuse with false.
                  if(entryId != blockId || part != blockPart || blockStore != this.id * 1337826527) {
                     return false;
                  }

                  if(nextSector < 0 || (long)nextSector > this.dataFile.length((byte) 57) / 520L) {
                     return false;
                  }
               }

               // When the old chain is used up, the method switches to append mode for the
               // remaining sectors.
               if(0 == nextSector) {
                  overwrite = false;
                  nextSector = (int)((519L + this.dataFile.length((byte) 81)) / 520L);
                  if(0 == nextSector) {
                     ++nextSector;
                  }

                  if(sector == nextSector) {
                     ++nextSector;
                  }
               }

               if(entryId > '\uffff') {
                  if(size - offset <= 510) {
                     nextSector = 0;
                  }

                  buffer[0] = (byte)(entryId >> 24);
                  buffer[1] = (byte)(entryId >> 16);
                  buffer[2] = (byte)(entryId >> 8);
                  buffer[3] = (byte)entryId;
                  buffer[4] = (byte)(part >> 8);
                  buffer[5] = (byte)part;
                  buffer[6] = (byte)(nextSector >> 16);
                  buffer[7] = (byte)(nextSector >> 8);
                  buffer[8] = (byte)nextSector;
                  buffer[9] = (byte)(this.id * 1337826527);
                  this.dataFile.seek((long)sector * 520L);
                  this.dataFile.write(buffer, 0, 10, 1883069121);
                  int chunk = size - offset;
                  if(chunk > 510) {
                     chunk = 510;
                  }

                  this.dataFile.write(data, offset, chunk, 1883069121);
                  offset += chunk;
               } else {
                  // A remainder of 512 bytes or less makes this the final narrow sector.
                  if(size - offset <= 512) {
                     nextSector = 0;
                  }

                  buffer[0] = (byte)(entryId >> 8);
                  buffer[1] = (byte)entryId;
                  buffer[2] = (byte)(part >> 8);
                  buffer[3] = (byte)part;
                  buffer[4] = (byte)(nextSector >> 16);
                  buffer[5] = (byte)(nextSector >> 8);
                  buffer[6] = (byte)nextSector;
                  buffer[7] = (byte)(this.id * 1337826527);
                  this.dataFile.seek((long)sector * 520L);
                  this.dataFile.write(buffer, 0, 8, 1883069121);
                  int chunk = size - offset;
                  if(chunk > 512) {
                     chunk = 512;
                  }

                  this.dataFile.write(data, offset, chunk, 1883069121);
                  offset += chunk;
               }

               // Advances to the chosen sector and the next part number.
               sector = nextSector;
               ++part;
            }

            return true;
         } catch (IOException e) {
            return false;
         }
      }
   }

   /**
    * Scratch space the size of one sector, used for index records, sector headers and whole
    * sectors read in one call.
    */
   static byte[] buffer = new byte[520];
   public static int sharedValue;

   /**
    * Returns whatever GetLoginState reports on the object held in a static field of
    * MapRegionPreloader, wrapping any runtime error.
    */
   public static int getLoginState(int check) {
      try {
         return MapRegionPreloader.twitchTV.GetLoginState();
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "ts.t(" + ')');
      }
   }

   /**
    * Pops the top entry of the script's object stack, casts it to TileCoord and pushes its z
    * value, multiplied back, onto the int stack. Both stack counters are stored multiplied, so
    * each compound assignment updates the counter and, through the multiplication, yields the slot
    * index. A non-TileCoord entry throws, and the exception is wrapped.
    */
   static final void pushObjectField(ClientScriptState state, int check) {
      try {
         TileCoord coord = (TileCoord)state.objectStack[-1930397485 * (state.objectStackSize -= 1516150619)];
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = coord.z * 290496665;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "ts.vj(" + ')');
      }
   }

   /**
    * Does nothing unless the client's game state, multiplied back, is 0. Otherwise it builds a
    * Kind3 packet with the connection's outgoing keys, queues it on the connection, sets
    * ObjectSpawnEvent.cachedModel to Colors.PENDING and clears ItemIterator.lastError.
    */
   public static void returnToLobby(byte check) {
      try {
         if(487402729 * client.gameState != 0) {
            return;
         }

         SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind3, client.connection.outKeys, 852043838);
         client.connection.queuePacket(packet, (byte) 24);
         ObjectSpawnEvent.cachedModel = Colors.PENDING;
         ItemIterator.lastError = null;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "ts.v(" + ')');
      }
   }

   /**
    * Pushes the value field of state.current onto the int stack, using the same multiplied counter
    * as pushObjectField.
    */
   static final void pushLocalField(ClientScriptState state, int check) {
      try {
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = state.current.value;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "ts.aas(" + ')');
      }
   }
}
