/*
 * Decodes an opcode-driven definition from a PacketBuffer, then uses it to render text or encode
 * values. A read loop takes opcodes until it reaches 0, and each opcode fills one field. Opcode 1
 * sets parts from a string split at '<'. Opcode 2 sets flags as unsigned shorts. Opcode 3 sets the
 * parallel ids and rowValues arrays, with row lengths taken from the ModeType2 that
 * TaskSender.findByCode returns. Opcode 4 clears enabled. After decoding, the format methods
 * interleave parts with values read from a second buffer and formatted by loader, writeSlots
 * writes values at widths taken from each id's mode, and the accessors index ids and rowValues
 * with range checks.
 */
package unnamed;

public class Array2 extends LinkedNode {
   /**
    * One row per ids entry. A row is null when its code had no mode at decode time; otherwise it
    * holds as many values as that mode calls for.
    */
   int[][] rowValues;
   /**
    * Unsigned 16-bit values read by opcode 2; markFlags can later set bit 0x8000 in each one.
    */
   public int[] flags;
   /**
    * Mode codes read by opcode 3. An entry stays 0 when findByCode returned null for the code read
    * at that position.
    */
   int[] ids;
   /**
    * The format methods append parts[i] for each ids index and then the last piece, so parts must
    * hold at least ids.length entries.
    */
   String[] parts;
   DefinitionLoader loader;
   /**
    * Set to true in the constructor; in the shown code only opcode 4 clears it.
    */
   public boolean enabled;

   /**
    * Returns 0 instead of throwing when opcode 3 has not been decoded yet.
    */
   public int getIdCount(byte unused) {
      try {
         return this.ids == null?0:this.ids.length;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "apx.v(" + ')');
      }
   }

   /**
    * Reads one-byte opcodes and passes each to readField. An opcode of 0 is consumed and ends the
    * loop.
    */
   void readFieldLoop(PacketBuffer buffer, int unused) {
      try {
         while(true) {
            int opcode = buffer.readUnsignedByte(-2044383030);
            if(0 == opcode) {
               return;
            }

            this.readField(buffer, opcode, 1839934369);
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "apx.p(" + ')');
      }
   }

   /**
    * A repeated opcode replaces the arrays built by its earlier occurrence. Any opcode other than
    * 1 to 4 reads no bytes and changes nothing.
    */
   void readField(PacketBuffer buffer, int opcode, int unused) {
      try {
         if(1 == opcode) {
            this.parts = StringSplitter.split(buffer.readString((byte)110), '<', (byte)-115);
         } else if(2 == opcode) {
            // The count is one unsigned byte, so there are at most 255 flags.
            int count = buffer.readUnsignedByte(-1639287262);
            this.flags = new int[count];

            for(int i = 0; i < count; ++i) {
               this.flags[i] = buffer.readUnsignedShort((byte)-16);
            }
         } else if(opcode == 3) {
            int count = buffer.readUnsignedByte(-1260855210);
            this.ids = new int[count];
            // Rows start null and are filled only for codes that resolve to a mode.
            this.rowValues = new int[count][];

            for(int i = 0; i < count; ++i) {
               int id = buffer.readUnsignedShort((byte)-94);
               ModeType2 mode = TaskSender.findByCode(id, (byte)-76);
               // The mode decides how many unsigned shorts follow the code. When no mode is found,
               // nothing more is read for this entry, ids[i] stays 0 and its row stays null.
               if(mode != null) {
                  this.ids[i] = id;
                  // The row length and the loop bound below use the same expression, so every slot
                  // of the row is filled.
                  this.rowValues[i] = new int[mode.flags * -1175950485];

                  for(int j = 0; j < mode.flags * -1175950485; ++j) {
                     this.rowValues[i][j] = buffer.readUnsignedShort((byte)-112);
                  }
               }
            }
         } else if(opcode == 4) {
            this.enabled = false;
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "apx.e(" + ')');
      }
   }

   /**
    * Writes values[i] using the bit width of the i-th mode, stopping at the shorter of ids and
    * values. For example, with 3 ids and 2 values only slots 0 and 1 are considered. A width of
    * zero or less writes nothing for that slot, and a null ids writes nothing at all.
    */
   public void writeSlots(PacketBuffer buffer, int[] values, byte unused) {
      try {
         if(null == this.ids) {
            return;
         }

         for(int i = 0; i < this.ids.length && i < values.length; ++i) {
            int bits = this.getModeAt(i, (byte)-50).widthBits * -352537013;
            if(bits > 0) {
               buffer.writeLongN(values[i], bits, (short)182);
            }
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "apx.a(" + ')');
      }
   }

   /**
    * For each id this appends parts[i] and then that id's formatted value, and after the loop it
    * appends the last part. Each value takes a heightBits-derived number of bits from buffer in id
    * order, so buffer must be positioned at the first value. With two ids and three parts the
    * output is parts[0], value 0, parts[1], value 1, parts[2].
    */
   public String formatAll(PacketBuffer buffer, int unused) {
      try {
         StringBuilder builder = new StringBuilder(80);
         if(this.ids != null) {
            for(int i = 0; i < this.ids.length; ++i) {
               builder.append(this.parts[i]);
               builder.append(this.loader.formatValue(this.getModeAt(i, (byte)-121), this.rowValues[i], buffer.readLongN2(TaskSender.findByCode(this.ids[i], (byte)-13).heightBits * -1501666163, 1438359029)));
            }
         }

         // This line runs even when ids is null, so parts must already be set.
         builder.append(this.parts[this.parts.length - 1]);
         return builder.toString();
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "apx.o(" + ')');
      }
   }

   /**
    * Joins parts with three dots between neighbours, so a, b, c gives a...b...c. A null parts
    * gives an empty string.
    */
   public String joinedParts(int unused) {
      try {
         StringBuilder builder = new StringBuilder(80);
         if(null == this.parts) {
            return "";
         } else {
            // parts[0] is read unconditionally, so a non-null parts must hold at least one
            // element.
            builder.append(this.parts[0]);

            for(int i = 1; i < this.parts.length; ++i) {
               for(int dot = 0; dot < 3; ++dot) {
                  builder.append('.');
               }

               builder.append(this.parts[i]);
            }

            return builder.toString();
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "apx.l(" + ')');
      }
   }

   /**
    * Every array stays null until its opcode is decoded.
    */
   Array2() {
      try {
         this.enabled = true;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "apx.<init>(" + ')');
      }
   }

   /**
    * Resolves the mode from ids[index] on each call instead of storing it. Returns null when ids
    * is null or index lies outside it.
    */
   public ModeType2 getModeAt(int index, byte unused) {
      try {
         return this.ids != null && index >= 0 && index < this.ids.length?TaskSender.findByCode(this.ids[index], (byte)38):null;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "apx.j(" + ')');
      }
   }

   /**
    * Returns -1 when ids is null, row is out of range, the row was left null, or column is past
    * the end of the row. For example, a 3-value row with column 3 gives -1. Stored values come
    * from unsigned shorts (0 to 65535), so -1 never matches a real value.
    */
   public int getValueAt(int row, int column, short unused) {
      try {
         return this.ids != null && row >= 0 && row < this.ids.length?(this.rowValues[row] != null && column >= 0 && column < this.rowValues[row].length?this.rowValues[row][column]:-1):-1;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "apx.k(" + ')');
      }
   }

   /**
    * Sets the 0x8000 bit of every flag. A second call changes nothing further, and a null flags is
    * skipped.
    */
   void markFlags(int unused) {
      try {
         if(this.flags != null) {
            for(int i = 0; i < this.flags.length; ++i) {
               this.flags[i] |= '\u8000';
            }
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "apx.n(" + ')');
      }
   }

   /**
    * Same range-checked lookup as getModeAt, without the error wrapper.
    */
   public ModeType2 findMode(int index) {
      return this.ids != null && index >= 0 && index < this.ids.length?TaskSender.findByCode(this.ids[index], (byte)23):null;
   }

   /**
    * Same opcode loop as readFieldLoop, without wrapping exceptions.
    */
   void readFieldLoopB(PacketBuffer buffer) {
      while(true) {
         int opcode = buffer.readUnsignedByte(-1225451465);
         if(0 == opcode) {
            return;
         }

         this.readField(buffer, opcode, 1874131659);
      }
   }

   /**
    * Same opcode loop as readFieldLoop, without wrapping exceptions.
    */
   void readFieldLoopC(PacketBuffer buffer) {
      while(true) {
         int opcode = buffer.readUnsignedByte(-1461267457);
         if(0 == opcode) {
            return;
         }

         this.readField(buffer, opcode, 1833915955);
      }
   }

   /**
    * Same decoding as readField, without the error wrapper. A code with no mode still leaves its
    * ids entry at 0 and its row null.
    */
   void readFieldB(PacketBuffer buffer, int opcode) {
      if(1 == opcode) {
         this.parts = StringSplitter.split(buffer.readString((byte)58), '<', (byte)-51);
      } else if(2 == opcode) {
         int count = buffer.readUnsignedByte(-1820613865);
         this.flags = new int[count];

         for(int i = 0; i < count; ++i) {
            this.flags[i] = buffer.readUnsignedShort((byte)-123);
         }
      } else if(opcode == 3) {
         int count = buffer.readUnsignedByte(-760046738);
         this.ids = new int[count];
         this.rowValues = new int[count][];

         for(int i = 0; i < count; ++i) {
            int id = buffer.readUnsignedShort((byte)-98);
            ModeType2 mode = TaskSender.findByCode(id, (byte)-21);
            if(mode != null) {
               this.ids[i] = id;
               this.rowValues[i] = new int[mode.flags * -1175950485];

               for(int j = 0; j < mode.flags * -1175950485; ++j) {
                  this.rowValues[i][j] = buffer.readUnsignedShort((byte)-55);
               }
            }
         }
      } else if(opcode == 4) {
         this.enabled = false;
      }

   }

   /**
    * Same decoding as readFieldB.
    */
   void readFieldC(PacketBuffer buffer, int opcode) {
      if(1 == opcode) {
         this.parts = StringSplitter.split(buffer.readString((byte)90), '<', (byte)-114);
      } else if(2 == opcode) {
         int count = buffer.readUnsignedByte(-2106181471);
         this.flags = new int[count];

         for(int i = 0; i < count; ++i) {
            this.flags[i] = buffer.readUnsignedShort((byte)-91);
         }
      } else if(opcode == 3) {
         int count = buffer.readUnsignedByte(-713340700);
         this.ids = new int[count];
         this.rowValues = new int[count][];

         for(int i = 0; i < count; ++i) {
            int id = buffer.readUnsignedShort((byte)-75);
            ModeType2 mode = TaskSender.findByCode(id, (byte)29);
            if(mode != null) {
               this.ids[i] = id;
               this.rowValues[i] = new int[mode.flags * -1175950485];

               for(int j = 0; j < mode.flags * -1175950485; ++j) {
                  this.rowValues[i][j] = buffer.readUnsignedShort((byte)-52);
               }
            }
         }
      } else if(opcode == 4) {
         this.enabled = false;
      }

   }

   /**
    * Produces the same output as formatAll. Values are still consumed from buffer in id order, and
    * parts must be set even when ids is null.
    */
   public String formatRows(PacketBuffer buffer) {
      StringBuilder builder = new StringBuilder(80);
      if(this.ids != null) {
         for(int i = 0; i < this.ids.length; ++i) {
            builder.append(this.parts[i]);
            builder.append(this.loader.formatValue(this.getModeAt(i, (byte)-84), this.rowValues[i], buffer.readLongN2(TaskSender.findByCode(this.ids[i], (byte)47).heightBits * -1501666163, 1902679448)));
         }
      }

      builder.append(this.parts[this.parts.length - 1]);
      return builder.toString();
   }

   /**
    * Builds the same text as formatRows, reading one value per id in order.
    */
   public String formatColumns(PacketBuffer buffer) {
      StringBuilder builder = new StringBuilder(80);
      if(this.ids != null) {
         for(int i = 0; i < this.ids.length; ++i) {
            builder.append(this.parts[i]);
            builder.append(this.loader.formatValue(this.getModeAt(i, (byte)-7), this.rowValues[i], buffer.readLongN2(TaskSender.findByCode(this.ids[i], (byte)54).heightBits * -1501666163, 1994881116)));
         }
      }

      builder.append(this.parts[this.parts.length - 1]);
      return builder.toString();
   }

   /**
    * Same three-dot join as joinedParts, without the error wrapper.
    */
   public String joinedPartsB() {
      StringBuilder builder = new StringBuilder(80);
      if(null == this.parts) {
         return "";
      } else {
         builder.append(this.parts[0]);

         for(int i = 1; i < this.parts.length; ++i) {
            for(int dot = 0; dot < 3; ++dot) {
               builder.append('.');
            }

            builder.append(this.parts[i]);
         }

         return builder.toString();
      }
   }

   /**
    * Same three-dot join as joinedParts.
    */
   public String joinedPartsC() {
      StringBuilder builder = new StringBuilder(80);
      if(null == this.parts) {
         return "";
      } else {
         builder.append(this.parts[0]);

         for(int i = 1; i < this.parts.length; ++i) {
            for(int dot = 0; dot < 3; ++dot) {
               builder.append('.');
            }

            builder.append(this.parts[i]);
         }

         return builder.toString();
      }
   }

   /**
    * Same bounds checks and -1 result as getValueAt.
    */
   public int getValueAt2(int row, int column) {
      return this.ids != null && row >= 0 && row < this.ids.length?(this.rowValues[row] != null && column >= 0 && column < this.rowValues[row].length?this.rowValues[row][column]:-1):-1;
   }

   /**
    * Same three-dot join as joinedParts.
    */
   public String joinedPartsD() {
      StringBuilder builder = new StringBuilder(80);
      if(null == this.parts) {
         return "";
      } else {
         builder.append(this.parts[0]);

         for(int i = 1; i < this.parts.length; ++i) {
            for(int dot = 0; dot < 3; ++dot) {
               builder.append('.');
            }

            builder.append(this.parts[i]);
         }

         return builder.toString();
      }
   }

   /**
    * Same three-dot join as joinedParts.
    */
   public String joinedPartsE() {
      StringBuilder builder = new StringBuilder(80);
      if(null == this.parts) {
         return "";
      } else {
         builder.append(this.parts[0]);

         for(int i = 1; i < this.parts.length; ++i) {
            for(int dot = 0; dot < 3; ++dot) {
               builder.append('.');
            }

            builder.append(this.parts[i]);
         }

         return builder.toString();
      }
   }

   /**
    * Same range-checked lookup as getModeAt.
    */
   public ModeType2 getModeAt2(int index) {
      return this.ids != null && index >= 0 && index < this.ids.length?TaskSender.findByCode(this.ids[index], (byte)-70):null;
   }

   /**
    * Same range-checked lookup as getModeAt.
    */
   public ModeType2 getModeAt3(int index) {
      return this.ids != null && index >= 0 && index < this.ids.length?TaskSender.findByCode(this.ids[index], (byte)65):null;
   }

   /**
    * Same range-checked lookup as getModeAt.
    */
   public ModeType2 getModeAt4(int index) {
      return this.ids != null && index >= 0 && index < this.ids.length?TaskSender.findByCode(this.ids[index], (byte)14):null;
   }

   /**
    * Same three-dot join as joinedParts.
    */
   public String joinedPartsF() {
      StringBuilder builder = new StringBuilder(80);
      if(null == this.parts) {
         return "";
      } else {
         builder.append(this.parts[0]);

         for(int i = 1; i < this.parts.length; ++i) {
            for(int dot = 0; dot < 3; ++dot) {
               builder.append('.');
            }

            builder.append(this.parts[i]);
         }

         return builder.toString();
      }
   }

   /**
    * Same opcode handling as readField, without the error wrapper.
    */
   void readFieldD(PacketBuffer buffer, int opcode) {
      if(1 == opcode) {
         this.parts = StringSplitter.split(buffer.readString((byte)22), '<', (byte)-75);
      } else if(2 == opcode) {
         int count = buffer.readUnsignedByte(-1550275913);
         this.flags = new int[count];

         for(int i = 0; i < count; ++i) {
            this.flags[i] = buffer.readUnsignedShort((byte)-122);
         }
      } else if(opcode == 3) {
         int count = buffer.readUnsignedByte(-2115120732);
         this.ids = new int[count];
         this.rowValues = new int[count][];

         for(int i = 0; i < count; ++i) {
            int id = buffer.readUnsignedShort((byte)-96);
            ModeType2 mode = TaskSender.findByCode(id, (byte)-6);
            if(mode != null) {
               this.ids[i] = id;
               this.rowValues[i] = new int[mode.flags * -1175950485];

               for(int j = 0; j < mode.flags * -1175950485; ++j) {
                  this.rowValues[i][j] = buffer.readUnsignedShort((byte)-60);
               }
            }
         }
      } else if(opcode == 4) {
         this.enabled = false;
      }

   }

   /**
    * Same bounds checks and -1 result as getValueAt.
    */
   public int getValueAt3(int row, int column) {
      return this.ids != null && row >= 0 && row < this.ids.length?(this.rowValues[row] != null && column >= 0 && column < this.rowValues[row].length?this.rowValues[row][column]:-1):-1;
   }

}
