/*
 * Reads a residue setup from a GainFilter bit reader and decodes residue vectors into per-channel
 * float buffers, in the layout of the Vorbis residue stage. readHeader, parseHeader, loadHeader
 * and initHeader perform identical reads, and one of them must run before decodeResidue or
 * decodeResidueAlt (also identical), since decoding relies on the reader, range, partition size,
 * class book, cascades and bookNumbers they set. Decoding zeroes the output of each channel not
 * skipped, then makes eight passes over the partitions: pass 0 also reads classwords that assign
 * each partition a class, and every pass adds vectors from the book that class names for that
 * pass. Arrays are kept and reused while their sizes still match.
 */
package unnamed;

public class ResidueDecoder {
   /**
    * Partition class count, from a 6-bit field plus one, so 1 to 64.
    */
   int classifications;
   int begin;
   int end;
   /**
    * Eight entries per class, one per pass, indexed class*8+pass; -1 means that class has no book
    * on that pass.
    */
   int[] bookNumbers;
   /**
    * Values per partition; the +1 on read keeps it at least 1, so the partition-count division
    * cannot divide by zero.
    */
   int partSize;
   int type;
   int classBook;
   /**
    * Per class, an up-to-8-bit mask of the passes that carry a book.
    */
   int[] cascades;
   GainFilter reader;
   /**
    * Class of every partition for each channel, filled on pass 0 and read on all eight passes.
    */
   int[][] partClasses;

   /**
    * A null array is ignored; otherwise every element is set to 0.
    */
   void clearIntArray(int[] values) {
      if(values != null) {
         for(int i = 0; i < values.length; ++i) {
            values[i] = 0;
         }

      }
   }

   /**
    * Fields are read in a fixed order and bit width, so the stream position after this call
    * depends on every read below.
    */
   void readHeader(GainFilter reader) {
      this.reader = reader;
      this.type = this.reader.readBits(16);
      this.begin = this.reader.readBits(24);
      this.end = this.reader.readBits(24);
      // The +1 means a stored 0 still gives a partition of one value.
      this.partSize = this.reader.readBits(24) + 1;
      this.classifications = this.reader.readBits(6) + 1;
      this.classBook = this.reader.readBits(8);
      // Reallocates only when the class count changed, so repeated setups of the same shape reuse
      // the array.
      if(this.cascades == null || this.cascades.length != this.classifications) {
         this.cascades = new int[this.classifications];
      }

      for(int i = 0; i < this.classifications; ++i) {
         int highBits = 0;
         // Three low bits come first, then a flag bit says whether five high bits follow. Example:
         // low 5, flag 1, high 2 gives 2<<3|5 = 21, i.e. passes 0, 2 and 4.
         int lowBits = this.reader.readBits(3);
         boolean hasHighBits = this.reader.readBit() != 0;
         if(hasHighBits) {
            highBits = this.reader.readBits(5);
         }

         this.cascades[i] = highBits << 3 | lowBits;
      }

      if(this.bookNumbers == null || this.bookNumbers.length != 8 * this.classifications) {
         this.bookNumbers = new int[8 * this.classifications];
      }

      for(int i = 0; i < this.classifications * 8; ++i) {
         // Bit i&7 of the mask of class i>>3 decides whether an 8-bit book number is read.
         // Example: i = 10 tests bit 2 of cascades[1] and fills the slot for class 1, pass 2.
         this.bookNumbers[i] = (this.cascades[i >> 3] & 1 << (i & 7)) != 0?this.reader.readBits(8):-1;
      }

   }

   /**
    * Same behaviour as clearIntArray; decoding uses this one to reset partClasses.
    */
   void zeroIntArray(int[] values) {
      if(values != null) {
         for(int i = 0; i < values.length; ++i) {
            values[i] = 0;
         }

      }
   }

   /**
    * Performs exactly the reads and field updates of readHeader, in the same order.
    */
   void parseHeader(GainFilter reader) {
      this.reader = reader;
      this.type = this.reader.readBits(16);
      this.begin = this.reader.readBits(24);
      this.end = this.reader.readBits(24);
      this.partSize = this.reader.readBits(24) + 1;
      this.classifications = this.reader.readBits(6) + 1;
      this.classBook = this.reader.readBits(8);
      if(this.cascades == null || this.cascades.length != this.classifications) {
         this.cascades = new int[this.classifications];
      }

      for(int i = 0; i < this.classifications; ++i) {
         int highBits = 0;
         int lowBits = this.reader.readBits(3);
         boolean hasHighBits = this.reader.readBit() != 0;
         if(hasHighBits) {
            highBits = this.reader.readBits(5);
         }

         this.cascades[i] = highBits << 3 | lowBits;
      }

      if(this.bookNumbers == null || this.bookNumbers.length != 8 * this.classifications) {
         this.bookNumbers = new int[8 * this.classifications];
      }

      for(int i = 0; i < this.classifications * 8; ++i) {
         this.bookNumbers[i] = (this.cascades[i >> 3] & 1 << (i & 7)) != 0?this.reader.readBits(8):-1;
      }

   }

   /**
    * Performs exactly the reads and field updates of readHeader, in the same order.
    */
   void loadHeader(GainFilter reader) {
      this.reader = reader;
      this.type = this.reader.readBits(16);
      this.begin = this.reader.readBits(24);
      this.end = this.reader.readBits(24);
      this.partSize = this.reader.readBits(24) + 1;
      this.classifications = this.reader.readBits(6) + 1;
      this.classBook = this.reader.readBits(8);
      if(this.cascades == null || this.cascades.length != this.classifications) {
         this.cascades = new int[this.classifications];
      }

      for(int i = 0; i < this.classifications; ++i) {
         int highBits = 0;
         int lowBits = this.reader.readBits(3);
         boolean hasHighBits = this.reader.readBit() != 0;
         if(hasHighBits) {
            highBits = this.reader.readBits(5);
         }

         this.cascades[i] = highBits << 3 | lowBits;
      }

      if(this.bookNumbers == null || this.bookNumbers.length != 8 * this.classifications) {
         this.bookNumbers = new int[8 * this.classifications];
      }

      for(int i = 0; i < this.classifications * 8; ++i) {
         this.bookNumbers[i] = (this.cascades[i >> 3] & 1 << (i & 7)) != 0?this.reader.readBits(8):-1;
      }

   }

   /**
    * Accumulates decoded residue into channels[ch].output for each channel not skipped and returns
    * the same array. skipChannel must have at least channels.length entries, and outputs must
    * reach begin plus partCount*partSize.
    */
   ResidueChannel[] decodeResidue(ResidueChannel[] channels, int sampleCount, boolean[] skipChannel) {
      int channelCount = channels.length;

      for(int ch = 0; ch < channelCount; ++ch) {
         // Skipped channels keep their buffers untouched and consume no bits, either here or
         // below.
         if(!skipChannel[ch]) {
            for(int s = 0; s < sampleCount; ++s) {
               channels[ch].output[s] = 0.0F;
            }
         }
      }

      // The class book's dimension count is how many partitions one classword describes.
      int classesPerWord = this.reader.codebooks[this.classBook].dimensions;
      // Integer division drops a trailing partial partition. Example: begin 0, end 100, partSize
      // 32 gives 3 partitions, and values 96 to 99 are left at zero.
      int partCount = (this.end - this.begin) / this.partSize;
      if(this.partClasses == null || this.partClasses.length != channelCount || this.partClasses[0].length != partCount) {
         this.partClasses = new int[channelCount][partCount];
      }

      for(int ch = 0; ch < channelCount; ++ch) {
         this.zeroIntArray(this.partClasses[ch]);
      }

      // Each of the eight passes can add another book's vectors to the same partitions, as
      // cascades and bookNumbers allow.
      for(int pass = 0; pass < 8; ++pass) {
         int partition = 0;

         while(partition < partCount) {
            int entry;
            // classwords are read on the first pass only
            if(pass == 0) {
               for(int ch = 0; ch < channelCount; ++ch) {
                  if(!skipChannel[ch]) {
                     entry = this.reader.codebooks[this.classBook].decodeIndex(this.reader);

                     // A classword holds base-classifications digits, most significant first, so
                     // slots fill from the last. Example: 3 classes, 2 per word, entry 7 gives
                     // slot 1 = 7%3 = 1, then entry 2, so slot 0 = 2.
                     for(int slot = classesPerWord - 1; slot >= 0; --slot) {
                        // Digits past the last partition are discarded, but the division still
                        // runs so the remaining digits stay aligned.
                        if(partition + slot < partCount) {
                           this.partClasses[ch][partition + slot] = entry % this.classifications;
                        }
                        entry /= this.classifications;
                     }
                  }
               }
            }

            // entry is reused as a counter here, so the partitions covered by one classword are
            // decoded before pass 0 reads the next classword.
            for(entry = 0; entry < classesPerWord && partition < partCount; ++entry) {
               for(int ch = 0; ch < channelCount; ++ch) {
                  if(!skipChannel[ch]) {
                     int partClass = this.partClasses[ch][partition];
                     // Looks up the book for this partition's class on the current pass; -1 means
                     // nothing is read for it.
                     int bookIndex = this.bookNumbers[partClass * 8 + pass];
                     if(bookIndex >= 0) {
                        int offset = this.begin + partition * this.partSize;
                        VorbisCodebook book = this.reader.codebooks[bookIndex];
                        int step;
                        if(this.type == 0) {
                           // Type 0 interleaves: component d of the i-th vector goes to
                           // offset+i+d*step. Example: partSize 8 with a 2-dimension book gives
                           // step 4, so the first vector writes offset+0 and offset+4.
                           step = this.partSize / book.dimensions;

                           for(int i = 0; i < step; ++i) {
                              float[] vector = book.decodeVector(this.reader);

                              for(int d = 0; d < book.dimensions; ++d) {
                                 channels[ch].output[offset + i + d * step] += vector[d];
                              }
                           }
                        } else if(this.type == 1 || this.type == 2) {
                           step = 0;

                           // Types 1 and 2 write the components of each vector one after another
                           // until partSize values are covered; type 2 takes the same path as type
                           // 1 here.
                           while(step < this.partSize) {
                              float[] vector = book.decodeVector(this.reader);

                              for(int d = 0; d < book.dimensions; ++d) {
                                 // Adding rather than assigning lets later passes refine values
                                 // written by earlier ones; the zeroing above gives the starting
                                 // point.
                                 channels[ch].output[offset + step] += vector[d];
                                 ++step;
                              }
                           }
                        }
                     }
                  }
               }

               ++partition;
            }
         }
      }

      return channels;
   }

   ResidueDecoder() {}

   /**
    * Performs exactly the reads and field updates of readHeader, in the same order.
    */
   void initHeader(GainFilter reader) {
      this.reader = reader;
      this.type = this.reader.readBits(16);
      this.begin = this.reader.readBits(24);
      this.end = this.reader.readBits(24);
      this.partSize = this.reader.readBits(24) + 1;
      this.classifications = this.reader.readBits(6) + 1;
      this.classBook = this.reader.readBits(8);
      if(this.cascades == null || this.cascades.length != this.classifications) {
         this.cascades = new int[this.classifications];
      }

      for(int i = 0; i < this.classifications; ++i) {
         int highBits = 0;
         int lowBits = this.reader.readBits(3);
         boolean hasHighBits = this.reader.readBit() != 0;
         if(hasHighBits) {
            highBits = this.reader.readBits(5);
         }

         this.cascades[i] = highBits << 3 | lowBits;
      }

      if(this.bookNumbers == null || this.bookNumbers.length != 8 * this.classifications) {
         this.bookNumbers = new int[8 * this.classifications];
      }

      for(int i = 0; i < this.classifications * 8; ++i) {
         this.bookNumbers[i] = (this.cascades[i >> 3] & 1 << (i & 7)) != 0?this.reader.readBits(8):-1;
      }

   }

   /**
    * Performs exactly the steps of decodeResidue, on the same fields and with the same bit
    * consumption.
    */
   ResidueChannel[] decodeResidueAlt(ResidueChannel[] channels, int sampleCount, boolean[] skipChannel) {
      int channelCount = channels.length;

      for(int ch = 0; ch < channelCount; ++ch) {
         if(!skipChannel[ch]) {
            for(int s = 0; s < sampleCount; ++s) {
               channels[ch].output[s] = 0.0F;
            }
         }
      }

      int classesPerWord = this.reader.codebooks[this.classBook].dimensions;
      // As in decodeResidue, a trailing partial partition is not decoded.
      int partCount = (this.end - this.begin) / this.partSize;
      if(this.partClasses == null || this.partClasses.length != channelCount || this.partClasses[0].length != partCount) {
         this.partClasses = new int[channelCount][partCount];
      }

      for(int ch = 0; ch < channelCount; ++ch) {
         this.zeroIntArray(this.partClasses[ch]);
      }

      for(int pass = 0; pass < 8; ++pass) {
         int partition = 0;

         while(partition < partCount) {
            int entry;
            // classwords are read on the first pass only
            if(pass == 0) {
               for(int ch = 0; ch < channelCount; ++ch) {
                  if(!skipChannel[ch]) {
                     entry = this.reader.codebooks[this.classBook].decodeIndex(this.reader);

                     // Classword digits are split from the last slot back, base classifications,
                     // exactly as in decodeResidue.
                     for(int slot = classesPerWord - 1; slot >= 0; --slot) {
                        if(partition + slot < partCount) {
                           this.partClasses[ch][partition + slot] = entry % this.classifications;
                        }
                        entry /= this.classifications;
                     }
                  }
               }
            }

            for(entry = 0; entry < classesPerWord && partition < partCount; ++entry) {
               for(int ch = 0; ch < channelCount; ++ch) {
                  if(!skipChannel[ch]) {
                     int partClass = this.partClasses[ch][partition];
                     int bookIndex = this.bookNumbers[partClass * 8 + pass];
                     if(bookIndex >= 0) {
                        int offset = this.begin + partition * this.partSize;
                        VorbisCodebook book = this.reader.codebooks[bookIndex];
                        int step;
                        if(this.type == 0) {
                           step = this.partSize / book.dimensions;

                           for(int i = 0; i < step; ++i) {
                              float[] vector = book.decodeVector(this.reader);

                              for(int d = 0; d < book.dimensions; ++d) {
                                 channels[ch].output[offset + i + d * step] += vector[d];
                              }
                           }
                        } else if(this.type == 1 || this.type == 2) {
                           step = 0;

                           while(step < this.partSize) {
                              float[] vector = book.decodeVector(this.reader);

                              for(int d = 0; d < book.dimensions; ++d) {
                                 channels[ch].output[offset + step] += vector[d];
                                 ++step;
                              }
                           }
                        }
                     }
                  }
               }

               ++partition;
            }
         }
      }

      return channels;
   }
}
