/*
 * Decodes an opcode-driven definition record into model file ids, up to five slot file ids,
 * recolor and retexture pairs and two bit-mask index tables, then builds ModelSlot objects from a
 * GroupCache. decode reads opcodes until it reaches a 0 and passes each one to decodeOne, which
 * fills the fields. Readiness checks ask the store whether every referenced file is loaded. The
 * model builders load the parts, upscale any part whose version is below 13, combine several parts
 * into one ModelSlot, and apply the recolor and retexture pairs. Each store access, whether a
 * check or a load, happens while holding the store's monitor.
 */
package unnamed;

public class ModelLoader2 implements Cacheable {

   /**
    * Model file ids from opcode 2. When the record had no opcode 2 this stays null: the file-set
    * checks then report true and the fileIds builders return null.
    */
   int[] fileIds;
   /**
    * Together with secondIndexGroup, this splits the indexes 0 to 15 into two groups of eight, and
    * each index appears in exactly one of the two arrays.
    */
   public static final int[] firstIndexGroup;
   /**
    * Filled by opcode 45. It has one entry per bit position up to the highest set bit of the mask:
    * the running index of that set bit, or -1 where the bit is clear.
    */
   byte[] maskB;
   /**
    * Paired by position with groupValues from opcode 40. When a model is built, each pair is
    * passed to ModelSlot.recolor.
    */
   short[] groupIds;
   /**
    * Filled by opcode 44 with the same per-bit layout that maskB gets from opcode 45.
    */
   byte[] maskA;
   /**
    * Holds five slot file ids. The constructor sets them all to -1, meaning empty; slot checks and
    * slot builders skip -1 entries. Only opcodes 60 to 64 can fill them.
    */
   int[] slotIndexes;
   short[] groupValues;
   /**
    * The cache that every file check and load goes through. Readers hold its monitor for the whole
    * scan or load loop.
    */
   final GroupCache store;
   short[] extraValues;
   public static final int[] secondIndexGroup;
   public static GroupCache sharedStore;
   /**
    * Paired by position with extraValues from opcode 41. When a model is built, each pair is
    * passed to ModelSlot.retexture.
    */
   short[] extraIds;
   public static ObjectPanel fontLoader;
   public static SceneData sceneTable;

   /**
    * Parses one opcode's payload into the fields using the same layout as decodeOne. Opcode 1
    * reads one byte and discards it. Opcode 3, and any opcode not handled here, reads nothing.
    */
   void readRecord(PacketBuffer buffer, int opcode) {
      if(opcode == 1) {
         buffer.readUnsignedByte(-1145415882);
      } else if(2 == opcode) {
         int count = buffer.readUnsignedByte(-1954797513);
         this.fileIds = new int[count];

         for(int index = 0; index < count; ++index) {
            this.fileIds[index] = buffer.readSmartNullableInt(-554018677);
         }
      } else if(3 != opcode) {
         if(opcode == 40) {
            int count = buffer.readUnsignedByte(-1717951564);
            this.groupIds = new short[count];
            this.groupValues = new short[count];

            for(int index = 0; index < count; ++index) {
               this.groupIds[index] = (short)buffer.readUnsignedShort((byte)-74);
               this.groupValues[index] = (short)buffer.readUnsignedShort((byte)-128);
            }
         } else if(opcode == 41) {
            int count = buffer.readUnsignedByte(-1512264495);
            this.extraIds = new short[count];
            this.extraValues = new short[count];

            for(int index = 0; index < count; ++index) {
               this.extraIds[index] = (short)buffer.readUnsignedShort((byte)-9);
               this.extraValues[index] = (short)buffer.readUnsignedShort((byte)-93);
            }
         } else if(opcode == 44) {
            int mask = buffer.readUnsignedShort((byte)-49);
            int bitCount = 0;

            // bitCount ends as the position of the highest set bit plus one. For example, mask 11
            // (binary 1011) gives 4. A zero mask gives an empty array.
            for(int rest = mask; rest > 0; rest >>= 1) {
               ++bitCount;
            }

            this.maskA = new byte[bitCount];
            byte nextIndex = 0;

            // set bits get consecutive indexes, clear bits get -1
            for(int bit = 0; bit < bitCount; ++bit) {
               // For mask 1011 the loop produces [0, 1, -1, 2]: bits 0, 1 and 3 are set and are
               // numbered 0, 1 and 2 in order. Since the mask has at most 16 bits, nextIndex never
               // exceeds 16 and fits in a byte.
               if((mask & 1 << bit) > 0) {
                  this.maskA[bit] = nextIndex;
                  ++nextIndex;
               } else {
                  this.maskA[bit] = -1;
               }
            }
         } else if(opcode == 45) {
            int mask = buffer.readUnsignedShort((byte)-96);
            int bitCount = 0;

            for(int rest = mask; rest > 0; rest >>= 1) {
               ++bitCount;
            }

            this.maskB = new byte[bitCount];
            byte nextIndex = 0;

            for(int bit = 0; bit < bitCount; ++bit) {
               if((mask & 1 << bit) > 0) {
                  this.maskB[bit] = nextIndex;
                  ++nextIndex;
               } else {
                  this.maskB[bit] = -1;
               }
            }
         } else if(opcode >= 60 && opcode < 70) {
            this.slotIndexes[opcode - 60] = buffer.readSmartNullableInt(-1761673485);
         }
      }

   }

   /**
    * Reads opcode bytes until one is 0 and hands each nonzero opcode to decodeOne. The 0
    * terminator is consumed too, so afterwards the buffer sits just past this record.
    */
   @Override
   public void decode(PacketBuffer buffer, int dummy) {
      try {
         // opcode 0 ends the record list
         while(true) {
            int opcode = buffer.readUnsignedByte(-1264433925);
            if(0 == opcode) {
               break;
            }

            this.decodeOne(buffer, opcode, (byte)114);
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "jc.p(" + ')');
      }
   }

   /**
    * Stores one opcode's payload into the fields. Opcode 1 reads one byte and drops it. Opcode 3,
    * and any opcode not listed, reads nothing, so the next byte is taken as the following opcode.
    * Each list opcode replaces any earlier array rather than appending to it.
    */
   void decodeOne(PacketBuffer buffer, int opcode, byte dummy) {
      try {
         if(opcode == 1) {
            buffer.readUnsignedByte(-1707317091);
         } else if(2 == opcode) {
            // The count is one unsigned byte, so a record can list at most 255 model file ids.
            int count = buffer.readUnsignedByte(-914729455);
            this.fileIds = new int[count];

            for(int index = 0; index < count; ++index) {
               this.fileIds[index] = buffer.readSmartNullableInt(-287117978);
            }
         } else if(3 != opcode) {
            if(opcode == 40) {
               int count = buffer.readUnsignedByte(-1353316369);
               this.groupIds = new short[count];
               this.groupValues = new short[count];

               for(int index = 0; index < count; ++index) {
                  // readUnsignedShort values above 32767 become negative when cast to short,
                  // because the cast keeps only the low 16 bits.
                  this.groupIds[index] = (short)buffer.readUnsignedShort((byte)-100);
                  this.groupValues[index] = (short)buffer.readUnsignedShort((byte)-66);
               }
            } else if(opcode == 41) {
               int count = buffer.readUnsignedByte(-1149121423);
               this.extraIds = new short[count];
               this.extraValues = new short[count];

               for(int index = 0; index < count; ++index) {
                  this.extraIds[index] = (short)buffer.readUnsignedShort((byte)-99);
                  this.extraValues[index] = (short)buffer.readUnsignedShort((byte)-106);
               }
            } else if(opcode == 44) {
               // Worked example: mask 6 (binary 110) gives bitCount 3 and maskA [-1, 0, 1].
               int mask = buffer.readUnsignedShort((byte)-20);
               int bitCount = 0;

               for(int rest = mask; rest > 0; rest >>= 1) {
                  ++bitCount;
               }

               this.maskA = new byte[bitCount];
               byte nextIndex = 0;

               for(int bit = 0; bit < bitCount; ++bit) {
                  if((mask & 1 << bit) > 0) {
                     this.maskA[bit] = nextIndex;
                     ++nextIndex;
                  } else {
                     this.maskA[bit] = -1;
                  }
               }
            } else if(opcode == 45) {
               int mask = buffer.readUnsignedShort((byte)-118);
               int bitCount = 0;

               for(int rest = mask; rest > 0; rest >>= 1) {
                  ++bitCount;
               }

               this.maskB = new byte[bitCount];
               byte nextIndex = 0;

               for(int bit = 0; bit < bitCount; ++bit) {
                  if((mask & 1 << bit) > 0) {
                     this.maskB[bit] = nextIndex;
                     ++nextIndex;
                  } else {
                     this.maskB[bit] = -1;
                  }
               }
            } else if(opcode >= 60 && opcode < 70) {
               // The value is read for every opcode from 60 to 69 so that the buffer stays
               // aligned. It is stored only for 60 to 64, because slotIndexes has five entries.
               int slot = buffer.readSmartNullableInt(1147284427);
               if(opcode - 60 < this.slotIndexes.length) {
                  this.slotIndexes[opcode - 60] = slot;
               }
            }
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "jc.v(" + ')');
      }
   }

   @Override
   public void finishDecode(short dummy) {
      try {
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "jc.e(" + ')');
      }
   }

   /**
    * Returns true when no file ids were decoded. Otherwise it asks the store about every id,
    * without stopping at the first one that is not loaded, and returns true only if all of them
    * are loaded.
    */
   public boolean isAllFilesReady(int dummy) {
      try {
         if(null == this.fileIds) {
            return true;
         } else {
            boolean ready = true;
            synchronized(this.store) {
               for(int index = 0; index < this.fileIds.length; ++index) {
                  if(!this.store.hasFileLoaded(this.fileIds[index], 0, 906213730)) {
                     ready = false;
                  }
               }

               return ready;
            }
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "jc.j(" + ')');
      }
   }

   /**
    * Performs the same check as isAllFilesReady, without the error wrapper.
    */
   public boolean isFileListReady() {
      if(null == this.fileIds) {
         return true;
      } else {
         boolean ready = true;
         synchronized(this.store) {
            for(int index = 0; index < this.fileIds.length; ++index) {
               if(!this.store.hasFileLoaded(this.fileIds[index], 0, 1355890567)) {
                  ready = false;
               }
            }

            return ready;
         }
      }
   }

   /**
    * Empty slots (-1) are skipped, so a loader whose slots are all empty reports true. Only
    * indexes 0 to 4 are examined.
    */
   public boolean areSlotsPresent() {
      boolean ready = true;
      synchronized(this.store) {
         for(int index = 0; index < 5; ++index) {
            if(this.slotIndexes[index] != -1 && !this.store.hasFileLoaded(this.slotIndexes[index], 0, -168670147)) {
               ready = false;
            }
         }

         return ready;
      }
   }

   /**
    * Loads each non-empty slot in order into the front of parts, so partCount counts the filled
    * entries. For example, slots {-1, 7, -1, 9, -1} give parts[0] from file 7, parts[1] from file
    * 9, and partCount 2.
    */
   public ModelSlot getMergedModel(byte dummy) {
      try {
         ModelSlot[] parts = new ModelSlot[5];
         int partCount = 0;
         synchronized(this.store) {
            for(int index = 0; index < 5; ++index) {
               if(this.slotIndexes[index] != -1) {
                  parts[partCount++] = ModelSlot.load(this.store, this.slotIndexes[index], 0);
               }
            }
         }

         // Walks all five entries and skips nulls, since entries past partCount stay null.
         for(int index = 0; index < 5; ++index) {
            if(parts[index] != null && parts[index].version < 13) {
               parts[index].upscale(2);
            }
         }

         // The parts are combined first so that recoloring and retexturing apply to the single
         // combined model.
         ModelSlot model = new ModelSlot(parts, partCount);
         if(this.groupIds != null) {
            for(int index = 0; index < this.groupIds.length; ++index) {
               model.recolor(this.groupIds[index], this.groupValues[index]);
            }
         }

         if(null != this.extraIds) {
            for(int index = 0; index < this.extraIds.length; ++index) {
               model.retexture(this.extraIds[index], this.extraValues[index]);
            }
         }

         return model;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "jc.w(" + ')');
      }
   }

   /**
    * Returns null when no file ids were decoded or when any part fails to load. A single part is
    * used directly; several parts are combined into a new ModelSlot. Recolor and retexture pairs
    * are then applied in the order they were decoded.
    */
   public ModelSlot getModel(int dummy) {
      try {
         ModelSlot model;
         if(null == this.fileIds) {
            model = null;
            return model;
         } else {
            ModelSlot[] parts = new ModelSlot[this.fileIds.length];
            synchronized(this.store) {
               for(int index = 0; index < this.fileIds.length; ++index) {
                  parts[index] = ModelSlot.load(this.store, this.fileIds[index], 0);
               }
            }

            // Each part is checked for null before its version is read, so a part that failed to
            // load ends the method with null.
            for(int index = 0; index < this.fileIds.length; ++index) {
               if(parts[index] == null) {
                  return null;
               }
               if(parts[index].version < 13) {
                  parts[index].upscale(2);
               }
            }

            // With one part, that part is returned directly, so the recolor and retexture calls
            // change the object that load returned.
            if(1 == parts.length) {
               model = parts[0];
            } else {
               model = new ModelSlot(parts, parts.length);
            }

            if(model == null) {
               model = null;
               return model;
            } else {
               if(this.groupIds != null) {
                  for(int index = 0; index < this.groupIds.length; ++index) {
                     model.recolor(this.groupIds[index], this.groupValues[index]);
                  }
               }

               if(this.extraIds != null) {
                  for(int index = 0; index < this.extraIds.length; ++index) {
                     model.retexture(this.extraIds[index], this.extraValues[index]);
                  }
               }

               return model;
            }
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "jc.k(" + ')');
      }
   }

   @Override
   public void finishDecode() {
   }

   @Override
   public void finishDecodeAlt() {
   }

   /**
    * Parses one opcode's payload using the same layout as readRecord and decodeOne.
    */
   void readRecordAlt(PacketBuffer buffer, int opcode) {
      if(opcode == 1) {
         buffer.readUnsignedByte(-1716372406);
      } else if(2 == opcode) {
         int count = buffer.readUnsignedByte(-2098133239);
         this.fileIds = new int[count];

         for(int index = 0; index < count; ++index) {
            this.fileIds[index] = buffer.readSmartNullableInt(-970215564);
         }
      } else if(3 != opcode) {
         if(opcode == 40) {
            int count = buffer.readUnsignedByte(-914394887);
            this.groupIds = new short[count];
            this.groupValues = new short[count];

            for(int index = 0; index < count; ++index) {
               this.groupIds[index] = (short)buffer.readUnsignedShort((byte)-22);
               this.groupValues[index] = (short)buffer.readUnsignedShort((byte)-60);
            }
         } else if(opcode == 41) {
            int count = buffer.readUnsignedByte(-1659056819);
            this.extraIds = new short[count];
            this.extraValues = new short[count];

            for(int index = 0; index < count; ++index) {
               this.extraIds[index] = (short)buffer.readUnsignedShort((byte)-27);
               this.extraValues[index] = (short)buffer.readUnsignedShort((byte)-102);
            }
         } else if(opcode == 44) {
            int mask = buffer.readUnsignedShort((byte)-30);
            int bitCount = 0;

            for(int rest = mask; rest > 0; rest >>= 1) {
               ++bitCount;
            }

            this.maskA = new byte[bitCount];
            byte nextIndex = 0;

            for(int bit = 0; bit < bitCount; ++bit) {
               if((mask & 1 << bit) > 0) {
                  this.maskA[bit] = nextIndex;
                  ++nextIndex;
               } else {
                  this.maskA[bit] = -1;
               }
            }
         } else if(opcode == 45) {
            int mask = buffer.readUnsignedShort((byte)-75);
            int bitCount = 0;

            for(int rest = mask; rest > 0; rest >>= 1) {
               ++bitCount;
            }

            this.maskB = new byte[bitCount];
            byte nextIndex = 0;

            for(int bit = 0; bit < bitCount; ++bit) {
               if((mask & 1 << bit) > 0) {
                  this.maskB[bit] = nextIndex;
                  ++nextIndex;
               } else {
                  this.maskB[bit] = -1;
               }
            }
         } else if(opcode >= 60 && opcode < 70) {
            this.slotIndexes[opcode - 60] = buffer.readSmartNullableInt(524458901);
         }
      }

   }

   /**
    * Performs the same all-files-loaded check as isAllFilesReady; a null fileIds counts as ready.
    */
   public boolean isFileSetComplete() {
      if(null == this.fileIds) {
         return true;
      } else {
         boolean ready = true;
         synchronized(this.store) {
            for(int index = 0; index < this.fileIds.length; ++index) {
               if(!this.store.hasFileLoaded(this.fileIds[index], 0, -11596660)) {
                  ready = false;
               }
            }

            return ready;
         }
      }
   }

   /**
    * Parses one opcode's payload using the same layout as readRecord.
    */
   void readRecordCompat(PacketBuffer buffer, int opcode) {
      if(opcode == 1) {
         buffer.readUnsignedByte(-900881921);
      } else if(2 == opcode) {
         int count = buffer.readUnsignedByte(-1275257674);
         this.fileIds = new int[count];

         for(int index = 0; index < count; ++index) {
            this.fileIds[index] = buffer.readSmartNullableInt(998235987);
         }
      } else if(3 != opcode) {
         if(opcode == 40) {
            int count = buffer.readUnsignedByte(-1537628578);
            this.groupIds = new short[count];
            this.groupValues = new short[count];

            for(int index = 0; index < count; ++index) {
               this.groupIds[index] = (short)buffer.readUnsignedShort((byte)-74);
               this.groupValues[index] = (short)buffer.readUnsignedShort((byte)-88);
            }
         } else if(opcode == 41) {
            int count = buffer.readUnsignedByte(-724325382);
            this.extraIds = new short[count];
            this.extraValues = new short[count];

            for(int index = 0; index < count; ++index) {
               this.extraIds[index] = (short)buffer.readUnsignedShort((byte)-42);
               this.extraValues[index] = (short)buffer.readUnsignedShort((byte)-96);
            }
         } else if(opcode == 44) {
            int mask = buffer.readUnsignedShort((byte)-78);
            int bitCount = 0;

            for(int rest = mask; rest > 0; rest >>= 1) {
               ++bitCount;
            }

            this.maskA = new byte[bitCount];
            byte nextIndex = 0;

            for(int bit = 0; bit < bitCount; ++bit) {
               if((mask & 1 << bit) > 0) {
                  this.maskA[bit] = nextIndex;
                  ++nextIndex;
               } else {
                  this.maskA[bit] = -1;
               }
            }
         } else if(opcode == 45) {
            int mask = buffer.readUnsignedShort((byte)-28);
            int bitCount = 0;

            for(int rest = mask; rest > 0; rest >>= 1) {
               ++bitCount;
            }

            this.maskB = new byte[bitCount];
            byte nextIndex = 0;

            for(int bit = 0; bit < bitCount; ++bit) {
               if((mask & 1 << bit) > 0) {
                  this.maskB[bit] = nextIndex;
                  ++nextIndex;
               } else {
                  this.maskB[bit] = -1;
               }
            }
         } else if(opcode >= 60 && opcode < 70) {
            this.slotIndexes[opcode - 60] = buffer.readSmartNullableInt(1240143233);
         }
      }

   }

   /**
    * Performs the same terminator-driven loop as the other decode overload and returns once opcode
    * 0 is read.
    */
   @Override
   public void decode(PacketBuffer buffer) {
      while(true) {
         int opcode = buffer.readUnsignedByte(-802628451);
         if(0 == opcode) {
            return;
         }

         this.decodeOne(buffer, opcode, (byte)20);
      }
   }

   /**
    * Performs the same all-files-loaded check as isAllFilesReady.
    */
   public boolean isFileSetLoaded() {
      if(null == this.fileIds) {
         return true;
      } else {
         boolean ready = true;
         synchronized(this.store) {
            for(int index = 0; index < this.fileIds.length; ++index) {
               if(!this.store.hasFileLoaded(this.fileIds[index], 0, 1547298442)) {
                  ready = false;
               }
            }

            return ready;
         }
      }
   }

   /**
    * Performs the same all-files-loaded check as isAllFilesReady.
    */
   public boolean isFileSetValid() {
      if(null == this.fileIds) {
         return true;
      } else {
         boolean ready = true;
         synchronized(this.store) {
            for(int index = 0; index < this.fileIds.length; ++index) {
               if(!this.store.hasFileLoaded(this.fileIds[index], 0, 1466698322)) {
                  ready = false;
               }
            }

            return ready;
         }
      }
   }

   /**
    * Performs the same slot check as areSlotsPresent, inside the error wrapper.
    */
   public boolean areSlotsReady(int dummy) {
      try {
         boolean ready = true;
         synchronized(this.store) {
            for(int index = 0; index < 5; ++index) {
               if(this.slotIndexes[index] != -1 && !this.store.hasFileLoaded(this.slotIndexes[index], 0, 1754809197)) {
                  ready = false;
               }
            }

            return ready;
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "jc.n(" + ')');
      }
   }

   /**
    * The id argument is not stored. Only the store is kept, and all five slots start empty at -1.
    */
   ModelLoader2(int id, GroupCache store) {
      try {
         this.slotIndexes = new int[]{-1, -1, -1, -1, -1};
         this.store = store;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "jc.<init>(" + ')');
      }
   }

   /**
    * Builds a model from fileIds the way getModel does: parts below version 13 are upscaled, one
    * part is returned directly and several are combined, then the recolor and retexture pairs are
    * applied.
    */
   public ModelSlot getPlainModel() {
      ModelSlot model;
      if(null == this.fileIds) {
         model = null;
         return model;
      } else {
         ModelSlot[] parts = new ModelSlot[this.fileIds.length];
         synchronized(this.store) {
            for(int index = 0; index < this.fileIds.length; ++index) {
               parts[index] = ModelSlot.load(this.store, this.fileIds[index], 0);
            }
         }

         for(int index = 0; index < this.fileIds.length; ++index) {
            if(parts[index].version < 13) {
               parts[index].upscale(2);
            }
         }

         if(1 == parts.length) {
            model = parts[0];
         } else {
            model = new ModelSlot(parts, parts.length);
         }

         if(model == null) {
            model = null;
            return model;
         } else {
            if(this.groupIds != null) {
               for(int index = 0; index < this.groupIds.length; ++index) {
                  model.recolor(this.groupIds[index], this.groupValues[index]);
               }
            }

            if(this.extraIds != null) {
               for(int index = 0; index < this.extraIds.length; ++index) {
                  model.retexture(this.extraIds[index], this.extraValues[index]);
               }
            }

            return model;
         }
      }
   }

   /**
    * Performs the same slot check as areSlotsPresent.
    */
   public boolean areSlotsLoaded() {
      boolean ready = true;
      synchronized(this.store) {
         for(int index = 0; index < 5; ++index) {
            if(this.slotIndexes[index] != -1 && !this.store.hasFileLoaded(this.slotIndexes[index], 0, 406388299)) {
               ready = false;
            }
         }

         return ready;
      }
   }

   /**
    * Performs the same fileIds-based build as getPlainModel.
    */
   public ModelSlot buildModel() {
      ModelSlot model;
      if(null == this.fileIds) {
         model = null;
         return model;
      } else {
         ModelSlot[] parts = new ModelSlot[this.fileIds.length];
         synchronized(this.store) {
            for(int index = 0; index < this.fileIds.length; ++index) {
               parts[index] = ModelSlot.load(this.store, this.fileIds[index], 0);
            }
         }

         for(int index = 0; index < this.fileIds.length; ++index) {
            if(parts[index].version < 13) {
               parts[index].upscale(2);
            }
         }

         if(1 == parts.length) {
            model = parts[0];
         } else {
            model = new ModelSlot(parts, parts.length);
         }

         if(model == null) {
            model = null;
            return model;
         } else {
            if(this.groupIds != null) {
               for(int index = 0; index < this.groupIds.length; ++index) {
                  model.recolor(this.groupIds[index], this.groupValues[index]);
               }
            }

            if(this.extraIds != null) {
               for(int index = 0; index < this.extraIds.length; ++index) {
                  model.retexture(this.extraIds[index], this.extraValues[index]);
               }
            }

            return model;
         }
      }
   }

   /**
    * Performs the same slot check as areSlotsPresent.
    */
   public boolean areSlotsAvailable() {
      boolean ready = true;
      synchronized(this.store) {
         for(int index = 0; index < 5; ++index) {
            if(this.slotIndexes[index] != -1 && !this.store.hasFileLoaded(this.slotIndexes[index], 0, 1881908875)) {
               ready = false;
            }
         }

         return ready;
      }
   }

   /**
    * Performs the same slot check as areSlotsPresent.
    */
   public boolean areSlotsComplete() {
      boolean ready = true;
      synchronized(this.store) {
         for(int index = 0; index < 5; ++index) {
            if(this.slotIndexes[index] != -1 && !this.store.hasFileLoaded(this.slotIndexes[index], 0, 1856884012)) {
               ready = false;
            }
         }

         return ready;
      }
   }

   /**
    * Performs the same slot-based build as getMergedModel, without the error wrapper. The result
    * is always a new combined ModelSlot, even when only one slot or none is filled.
    */
   public ModelSlot getSlotModel() {
      ModelSlot[] parts = new ModelSlot[5];
      int partCount = 0;
      synchronized(this.store) {
         for(int index = 0; index < 5; ++index) {
            if(this.slotIndexes[index] != -1) {
               parts[partCount++] = ModelSlot.load(this.store, this.slotIndexes[index], 0);
            }
         }
      }

      for(int index = 0; index < 5; ++index) {
         if(parts[index] != null && parts[index].version < 13) {
            parts[index].upscale(2);
         }
      }

      ModelSlot model = new ModelSlot(parts, partCount);
      if(this.groupIds != null) {
         for(int index = 0; index < this.groupIds.length; ++index) {
            model.recolor(this.groupIds[index], this.groupValues[index]);
         }
      }

      if(null != this.extraIds) {
         for(int index = 0; index < this.extraIds.length; ++index) {
            model.retexture(this.extraIds[index], this.extraValues[index]);
         }
      }

      return model;
   }

   /**
    * Returns the shared TwitchState.canvasImage as it is; no sprite is created here.
    */
   public static Sprite getFallbackCache(int dummy) {
      try {
         return TwitchState.canvasImage;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "jc.a(" + ')');
      }
   }

   static {
      firstIndexGroup = new int[]{0, 1, 2, 3, 4, 5, 6, 14};
      secondIndexGroup = new int[]{7, 8, 9, 10, 11, 12, 13, 15};
   }

   /**
    * Stores 1 on the int stack and copies the entry into the script when
    * LocationEffect.cachedTable is set. Otherwise it stores 0 and leaves script.activeEntry
    * unchanged.
    */
   static final void pushActiveEntryFlag(ClientScriptState script, byte dummy) {
      try {
         if(null != LocationEffect.cachedTable) {
            script.intStack[(script.intStackSize += 201091009) * -40654783 - 1] = 1;
            script.activeEntry = LocationEffect.cachedTable;
         } else {
            script.intStack[(script.intStackSize += 201091009) * -40654783 - 1] = 0;
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "jc.aag(" + ')');
      }
   }

   /**
    * Pushes whatever DebugLog.sink.drain returns onto the object stack. When there is no sink, or
    * drain returns null, an empty string is pushed instead, so this handler never places null on
    * the stack.
    */
   static final void pushStringOrEmpty(ClientScriptState script, int dummy) {
      try {
         String text = null;
         if(DebugLog.sink != null) {
            text = DebugLog.sink.drain(1917326443);
         }

         if(text == null) {
            text = "";
         }

         script.objectStack[(script.objectStackSize += 1516150619) * -1930397485 - 1] = text;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "jc.ajl(" + ')');
      }
   }
}
