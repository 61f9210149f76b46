/*
 * Holds one decoded record read from a PacketBuffer: three offsets, a transform, width and height
 * units, a colour index, two scales, opacity, five animation values, three key/weight slots and a
 * sequence number. The three readers, decodeFull, readDelta and readPartial, all read the same
 * layout. That layout is a 16-bit mask, then only the fields whose flag is set, in a fixed order,
 * then a trailing unsigned short for the sequence. Fields that are not flagged keep their previous
 * values, so a caller wanting a fresh record runs one of the identical reset methods first. The
 * static helpers at the end work on client-script stacks and scene state without touching any
 * instance.
 */
package unnamed;

public class AnimState {
   int animDelay;
   float opacity;
   /**
    * Parallel to slotKeys: index i of both arrays forms one slot. The constructor gives both
    * arrays length three, and the reset loops bound both by slotKeys.length.
    */
   float[] slotWeights;
   float scaleX;
   int[] slotKeys;
   int animLoop;
   int animSpeed;
   /**
    * Each reader writes this last, even when the mask is zero, so it changes on every record read.
    */
   int sequence;
   int animFrame;
   int animFlags;
   int heightUnits;
   float scaleY;
   float offsetZ;
   float offsetY;
   float offsetX;
   /**
    * Int fields such as this are stored multiplied by a constant when written, and each getter
    * multiplies by a second constant. Any new writer or reader must use the same pair as the
    * existing code, and the raw field should not be read directly.
    */
   int colorIndex;
   /**
    * Null after a reset. It is set only when the FLAG_16 bit is present, by Vector3.obtain reading
    * from the same buffer.
    */
   Vector3 transform;
   int groupId;
   int widthUnits;

   /**
    * Returns -1.0 after a reset until a record with the FLAG_1024 bit sets it.
    */
   public float getOpacity() {
      return this.opacity;
   }

   /**
    * Puts every field back to its starting value: floats to -1.0, transform to null, each slot key
    * to -1 and each weight to 0. Each int field gets a stored constant that its getter turns into
    * the starting value. The argument is ignored. Both slot arrays must already exist, which is
    * why the constructor allocates them before calling this.
    */
   void reset(int unused) {
      try {
         this.groupId = 1003779727;
         this.offsetX = -1.0F;
         this.offsetY = -1.0F;
         this.offsetZ = -1.0F;
         this.transform = null;
         this.widthUnits = 669418469;
         this.heightUnits = -1821816529;
         this.scaleX = -1.0F;
         this.scaleY = -1.0F;
         this.opacity = -1.0F;
         this.colorIndex = -1820753739;
         this.animFrame = 1458300585;
         this.animSpeed = 1090767977;
         this.animLoop = -1927694145;
         this.animDelay = -287704745;
         this.animFlags = -1763663063;

         // Clears all three slots; this relies on slotWeights being at least as long as slotKeys.
         for(int i = 0; i < this.slotKeys.length; ++i) {
            this.slotKeys[i] = -1;
            this.slotWeights[i] = 0.0F;
         }

         this.sequence = -656320632;
      } catch (RuntimeException ex) {
         // Any runtime failure is rethrown wrapped with a tag naming this method, the pattern
         // every try block in this class follows.
         throw ErrorReporter.wrapError(ex, "wv.p(" + ')');
      }
   }

   /**
    * Returns false after reading only the sequence when the mask is zero, and true after reading
    * every flagged field plus the sequence otherwise. Example: a mask with only the FLAG_2048 flag
    * set reads five shorts into the animation fields and then the sequence, leaving offsets,
    * scales and slots as they were. The byte argument is ignored.
    */
   public boolean decodeFull(PacketBuffer buffer, byte unused) {
      try {
         // Read as an unsigned short, so only its low 16 bits can carry flags. Each of the fifteen
         // flags below is compared after its bits are scaled by the same constant.
         int mask = buffer.readUnsignedShort((byte)-117);
         // A zero mask is still followed by a sequence value, which must be consumed to keep the
         // buffer positioned at the next record.
         if (mask == 0) {
            this.sequence = buffer.readUnsignedShort((byte)-87) * 207745153;
            return false;
         } else {
            // These checks run in wire order. Each read advances the buffer, so reordering any two
            // would misread every field after them.
            if ((mask & FieldMask.FLAG_1.bits * -1390383043) != 0) {
               this.groupId = buffer.readInt((byte)-70) * -1003779727;
            }

            if ((mask & -1390383043 * FieldMask.FLAG_2.bits) != 0) {
               this.offsetX = buffer.readFloat(276638887);
            }

            if ((mask & FieldMask.FLAG_4.bits * -1390383043) != 0) {
               this.offsetY = buffer.readFloat(276638887);
            }

            if ((mask & FieldMask.FLAG_8.bits * -1390383043) != 0) {
               this.offsetZ = buffer.readFloat(276638887);
            }

            if (0 != (mask & FieldMask.FLAG_16.bits * -1390383043)) {
               // Vector3.obtain consumes its own data from the buffer at this position, before the
               // following fields are read.
               this.transform = Vector3.obtain(buffer);
            }

            if ((mask & -1390383043 * FieldMask.FLAG_32.bits) != 0) {
               // widthUnits and groupId are read as full ints; heightUnits and colorIndex as
               // unsigned shorts.
               this.widthUnits = buffer.readInt((byte)-107) * -669418469;
            }

            if (0 != (mask & -1390383043 * FieldMask.FLAG_64.bits)) {
               this.heightUnits = buffer.readUnsignedShort((byte)-19) * 1821816529;
            }

            if (0 != (mask & -1390383043 * FieldMask.FLAG_128.bits)) {
               this.colorIndex = buffer.readUnsignedShort((byte)-27) * 1820753739;
            }

            if (0 != (mask & FieldMask.FLAG_256.bits * -1390383043)) {
               this.scaleX = buffer.readFloat(276638887);
            }

            if ((mask & FieldMask.FLAG_512.bits * -1390383043) != 0) {
               this.scaleY = buffer.readFloat(276638887);
            }

            if ((mask & -1390383043 * FieldMask.FLAG_1024.bits) != 0) {
               this.opacity = buffer.readFloat(276638887);
            }

            if ((mask & FieldMask.FLAG_2048.bits * -1390383043) != 0) {
               // One flag covers five values read together: frame, then speed, loop and delay as
               // signed shorts, then flags unsigned.
               this.animFrame = buffer.readUnsignedShort((byte)-99) * -1458300585;
               this.animSpeed = buffer.readSignedShort(384127978) * -1090767977;
               this.animLoop = buffer.readSignedShort(808878652) * 1927694145;
               this.animDelay = buffer.readSignedShort(745583007) * 287704745;
               this.animFlags = buffer.readUnsignedShort((byte)-48) * 1763663063;
            }

            if ((mask & FieldMask.FLAG_4096.bits * -1390383043) != 0) {
               // Each slot flag writes a key and weight pair at a fixed index 0, 1 or 2. Decoded
               // keys are unsigned shorts and never negative, so a key of -1 can only come from a
               // reset.
               this.slotKeys[0] = buffer.readUnsignedShort((byte)-31);
               this.slotWeights[0] = buffer.readFloat(276638887);
            }

            if ((mask & -1390383043 * FieldMask.FLAG_8192.bits) != 0) {
               this.slotKeys[1] = buffer.readUnsignedShort((byte)-102);
               this.slotWeights[1] = buffer.readFloat(276638887);
            }

            if (0 != (mask & -1390383043 * FieldMask.FLAG_16384.bits)) {
               this.slotKeys[2] = buffer.readUnsignedShort((byte)-109);
               this.slotWeights[2] = buffer.readFloat(276638887);
            }

            // The sequence always follows the flagged fields.
            this.sequence = buffer.readUnsignedShort((byte)-110) * 207745153;
            return true;
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "wv.e(" + ')');
      }
   }

   public float getOffsetX() {
      return this.offsetX;
   }

   /**
    * Returns the same value as getOffsetX; the argument is ignored.
    */
   public float getOffsetXChecked(int unused) {
      try {
         return this.offsetX;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "wv.o(" + ')');
      }
   }

   public float getOffsetY() {
      return this.offsetY;
   }

   public float getOffsetZ(byte unused) {
      try {
         return this.offsetZ;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "wv.v(" + ')');
      }
   }

   public Vector3 getTransform(byte unused) {
      try {
         return this.transform;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "wv.j(" + ')');
      }
   }

   public int getWidthUnits(byte unused) {
      try {
         // Rescales the stored field; getWidthUnitsRaw and getWidthUnitsAlt use the same constant
         // and return the same value.
         return this.widthUnits * -461636077;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "wv.k(" + ')');
      }
   }

   public int getHeightUnits(int unused) {
      try {
         // Same constant as getHeightUnitsRaw, so both return the same value.
         return this.heightUnits * -214212047;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "wv.n(" + ')');
      }
   }

   public int getAnimFrame() {
      // Same constant as getAnimFrameValue and getAnimFrameRaw.
      return this.animFrame * 1139663463;
   }

   public int getColorIndex(int unused) {
      try {
         // getColorIndexRaw and the getColorIndexAlt variants apply this same constant.
         return this.colorIndex * 1202492003;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "wv.b(" + ')');
      }
   }

   public float getOpacityChecked(byte unused) {
      try {
         return this.opacity;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "wv.t(" + ')');
      }
   }

   public int getGroupId() {
      return 1792939921 * this.groupId;
   }

   public int getAnimFrameValue(int unused) {
      try {
         return this.animFrame * 1139663463;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "wv.d(" + ')');
      }
   }

   public int getAnimSpeed(byte unused) {
      try {
         return this.animSpeed * 755072039;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "wv.u(" + ')');
      }
   }

   public int getAnimLoop(short unused) {
      try {
         return this.animLoop * 802834625;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "wv.z(" + ')');
      }
   }

   public int getAnimDelay(int unused) {
      try {
         return 164232601 * this.animDelay;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "wv.q(" + ')');
      }
   }

   public int getAnimFlags(byte unused) {
      try {
         return 1429559015 * this.animFlags;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "wv.f(" + ')');
      }
   }

   /**
    * index must be 0 to 2. Anything else throws ArrayIndexOutOfBoundsException, which the catch
    * rethrows wrapped.
    */
   public int getSlotKey(int index, byte unused) {
      try {
         return this.slotKeys[index];
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "wv.i(" + ')');
      }
   }

   /**
    * Same bounds as getSlotKey: only 0 to 2 are valid, and a weight of 0 follows a reset.
    */
   public float getSlotWeight(int index, int unused) {
      try {
         return this.slotWeights[index];
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "wv.m(" + ')');
      }
   }

   public int getSequence(byte unused) {
      try {
         // Same constant as getSequenceRaw.
         return this.sequence * 846090113;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "wv.r(" + ')');
      }
   }

   public float getOffsetYRaw() {
      return this.offsetY;
   }

   /**
    * Same reset as reset(int), without the wrapping try block; clearAll and resetState repeat it
    * exactly.
    */
   void resetAll() {
      this.groupId = 1003779727;
      this.offsetX = -1.0F;
      this.offsetY = -1.0F;
      this.offsetZ = -1.0F;
      this.transform = null;
      this.widthUnits = 669418469;
      this.heightUnits = -1821816529;
      this.scaleX = -1.0F;
      this.scaleY = -1.0F;
      this.opacity = -1.0F;
      this.colorIndex = -1820753739;
      this.animFrame = 1458300585;
      this.animSpeed = 1090767977;
      this.animLoop = -1927694145;
      this.animDelay = -287704745;
      this.animFlags = -1763663063;

      for(int i = 0; i < this.slotKeys.length; ++i) {
         this.slotKeys[i] = -1;
         this.slotWeights[i] = 0.0F;
      }

      this.sequence = -656320632;
   }

   void clearAll() {
      this.groupId = 1003779727;
      this.offsetX = -1.0F;
      this.offsetY = -1.0F;
      this.offsetZ = -1.0F;
      this.transform = null;
      this.widthUnits = 669418469;
      this.heightUnits = -1821816529;
      this.scaleX = -1.0F;
      this.scaleY = -1.0F;
      this.opacity = -1.0F;
      this.colorIndex = -1820753739;
      this.animFrame = 1458300585;
      this.animSpeed = 1090767977;
      this.animLoop = -1927694145;
      this.animDelay = -287704745;
      this.animFlags = -1763663063;

      for(int i = 0; i < this.slotKeys.length; ++i) {
         this.slotKeys[i] = -1;
         this.slotWeights[i] = 0.0F;
      }

      this.sequence = -656320632;
   }

   /**
    * Reads exactly the layout decodeFull reads and returns false only for a zero mask. It differs
    * only in having no wrapping try block, so failures propagate unwrapped.
    */
   public boolean readDelta(PacketBuffer buffer) {
      int mask = buffer.readUnsignedShort((byte)-94);
      if (mask == 0) {
         this.sequence = buffer.readUnsignedShort((byte)-110) * 207745153;
         return false;
      } else {
         if ((mask & FieldMask.FLAG_1.bits * -1390383043) != 0) {
            this.groupId = buffer.readInt((byte)-35) * -1003779727;
         }

         if ((mask & -1390383043 * FieldMask.FLAG_2.bits) != 0) {
            this.offsetX = buffer.readFloat(276638887);
         }

         if ((mask & FieldMask.FLAG_4.bits * -1390383043) != 0) {
            this.offsetY = buffer.readFloat(276638887);
         }

         if ((mask & FieldMask.FLAG_8.bits * -1390383043) != 0) {
            this.offsetZ = buffer.readFloat(276638887);
         }

         if (0 != (mask & FieldMask.FLAG_16.bits * -1390383043)) {
            this.transform = Vector3.obtain(buffer);
         }

         if ((mask & -1390383043 * FieldMask.FLAG_32.bits) != 0) {
            this.widthUnits = buffer.readInt((byte)-69) * -669418469;
         }

         if (0 != (mask & -1390383043 * FieldMask.FLAG_64.bits)) {
            this.heightUnits = buffer.readUnsignedShort((byte)-27) * 1821816529;
         }

         if (0 != (mask & -1390383043 * FieldMask.FLAG_128.bits)) {
            this.colorIndex = buffer.readUnsignedShort((byte)-53) * 1820753739;
         }

         if (0 != (mask & FieldMask.FLAG_256.bits * -1390383043)) {
            this.scaleX = buffer.readFloat(276638887);
         }

         if ((mask & FieldMask.FLAG_512.bits * -1390383043) != 0) {
            this.scaleY = buffer.readFloat(276638887);
         }

         if ((mask & -1390383043 * FieldMask.FLAG_1024.bits) != 0) {
            this.opacity = buffer.readFloat(276638887);
         }

         if ((mask & FieldMask.FLAG_2048.bits * -1390383043) != 0) {
            this.animFrame = buffer.readUnsignedShort((byte)-104) * -1458300585;
            this.animSpeed = buffer.readSignedShort(-427733413) * -1090767977;
            this.animLoop = buffer.readSignedShort(522736890) * 1927694145;
            this.animDelay = buffer.readSignedShort(-1607761472) * 287704745;
            this.animFlags = buffer.readUnsignedShort((byte)-120) * 1763663063;
         }

         if ((mask & FieldMask.FLAG_4096.bits * -1390383043) != 0) {
            this.slotKeys[0] = buffer.readUnsignedShort((byte)-11);
            this.slotWeights[0] = buffer.readFloat(276638887);
         }

         if ((mask & -1390383043 * FieldMask.FLAG_8192.bits) != 0) {
            this.slotKeys[1] = buffer.readUnsignedShort((byte)-11);
            this.slotWeights[1] = buffer.readFloat(276638887);
         }

         if (0 != (mask & -1390383043 * FieldMask.FLAG_16384.bits)) {
            this.slotKeys[2] = buffer.readUnsignedShort((byte)-55);
            this.slotWeights[2] = buffer.readFloat(276638887);
         }

         this.sequence = buffer.readUnsignedShort((byte)-52) * 207745153;
         return true;
      }
   }

   /**
    * Another copy of the decodeFull layout and return rule, also without wrapping.
    */
   public boolean readPartial(PacketBuffer buffer) {
      int mask = buffer.readUnsignedShort((byte)-66);
      if (mask == 0) {
         this.sequence = buffer.readUnsignedShort((byte)-27) * 207745153;
         return false;
      } else {
         if ((mask & FieldMask.FLAG_1.bits * -1390383043) != 0) {
            this.groupId = buffer.readInt((byte)-115) * -1003779727;
         }

         if ((mask & -1390383043 * FieldMask.FLAG_2.bits) != 0) {
            this.offsetX = buffer.readFloat(276638887);
         }

         if ((mask & FieldMask.FLAG_4.bits * -1390383043) != 0) {
            this.offsetY = buffer.readFloat(276638887);
         }

         if ((mask & FieldMask.FLAG_8.bits * -1390383043) != 0) {
            this.offsetZ = buffer.readFloat(276638887);
         }

         if (0 != (mask & FieldMask.FLAG_16.bits * -1390383043)) {
            this.transform = Vector3.obtain(buffer);
         }

         if ((mask & -1390383043 * FieldMask.FLAG_32.bits) != 0) {
            this.widthUnits = buffer.readInt((byte)-24) * -669418469;
         }

         if (0 != (mask & -1390383043 * FieldMask.FLAG_64.bits)) {
            this.heightUnits = buffer.readUnsignedShort((byte)-101) * 1821816529;
         }

         if (0 != (mask & -1390383043 * FieldMask.FLAG_128.bits)) {
            this.colorIndex = buffer.readUnsignedShort((byte)-112) * 1820753739;
         }

         if (0 != (mask & FieldMask.FLAG_256.bits * -1390383043)) {
            this.scaleX = buffer.readFloat(276638887);
         }

         if ((mask & FieldMask.FLAG_512.bits * -1390383043) != 0) {
            this.scaleY = buffer.readFloat(276638887);
         }

         if ((mask & -1390383043 * FieldMask.FLAG_1024.bits) != 0) {
            this.opacity = buffer.readFloat(276638887);
         }

         if ((mask & FieldMask.FLAG_2048.bits * -1390383043) != 0) {
            this.animFrame = buffer.readUnsignedShort((byte)-97) * -1458300585;
            this.animSpeed = buffer.readSignedShort(-895522495) * -1090767977;
            this.animLoop = buffer.readSignedShort(-1446471483) * 1927694145;
            this.animDelay = buffer.readSignedShort(304451082) * 287704745;
            this.animFlags = buffer.readUnsignedShort((byte)-47) * 1763663063;
         }

         if ((mask & FieldMask.FLAG_4096.bits * -1390383043) != 0) {
            this.slotKeys[0] = buffer.readUnsignedShort((byte)-41);
            this.slotWeights[0] = buffer.readFloat(276638887);
         }

         if ((mask & -1390383043 * FieldMask.FLAG_8192.bits) != 0) {
            this.slotKeys[1] = buffer.readUnsignedShort((byte)-115);
            this.slotWeights[1] = buffer.readFloat(276638887);
         }

         if (0 != (mask & -1390383043 * FieldMask.FLAG_16384.bits)) {
            this.slotKeys[2] = buffer.readUnsignedShort((byte)-45);
            this.slotWeights[2] = buffer.readFloat(276638887);
         }

         this.sequence = buffer.readUnsignedShort((byte)-78) * 207745153;
         return true;
      }
   }

   /**
    * An out-of-range index throws unwrapped here, unlike getSlotKey.
    */
   public int getSlotKeyAt(int index) {
      return this.slotKeys[index];
   }

   /**
    * Allocates the three slots before reset runs, because reset loops over them and would
    * otherwise throw NullPointerException.
    */
   public AnimState() {
      try {
         this.slotKeys = new int[3];
         this.slotWeights = new float[3];
         this.reset(1824674544);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "wv.<init>(" + ')');
      }
   }

   void resetState() {
      this.groupId = 1003779727;
      this.offsetX = -1.0F;
      this.offsetY = -1.0F;
      this.offsetZ = -1.0F;
      this.transform = null;
      this.widthUnits = 669418469;
      this.heightUnits = -1821816529;
      this.scaleX = -1.0F;
      this.scaleY = -1.0F;
      this.opacity = -1.0F;
      this.colorIndex = -1820753739;
      this.animFrame = 1458300585;
      this.animSpeed = 1090767977;
      this.animLoop = -1927694145;
      this.animDelay = -287704745;
      this.animFlags = -1763663063;

      for(int i = 0; i < this.slotKeys.length; ++i) {
         this.slotKeys[i] = -1;
         this.slotWeights[i] = 0.0F;
      }

      this.sequence = -656320632;
   }

   public int getColorIndexRaw() {
      return this.colorIndex * 1202492003;
   }

   public float getOffsetYChecked(int unused) {
      try {
         return this.offsetY;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "wv.l(" + ')');
      }
   }

   public float getOffsetZRaw() {
      return this.offsetZ;
   }

   public float getOffsetYAlt() {
      return this.offsetY;
   }

   public float getOffsetYAlt2() {
      return this.offsetY;
   }

   public float getOffsetZAlt() {
      return this.offsetZ;
   }

   public int getWidthUnitsRaw() {
      return this.widthUnits * -461636077;
   }

   public Vector3 getTransformRaw() {
      return this.transform;
   }

   public Vector3 getTransformAlt() {
      return this.transform;
   }

   public float getOffsetXRaw() {
      return this.offsetX;
   }

   public int getWidthUnitsAlt() {
      return this.widthUnits * -461636077;
   }

   public int getHeightUnitsRaw() {
      return this.heightUnits * -214212047;
   }

   public float getOpacityRaw() {
      return this.opacity;
   }

   public float getOpacityAlt() {
      return this.opacity;
   }

   public float getOpacityAlt2() {
      return this.opacity;
   }

   /**
    * Returns -1.0 until a record with the FLAG_512 bit sets it.
    */
   public float getScaleY(int unused) {
      try {
         return this.scaleY;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "wv.g(" + ')');
      }
   }

   public int getColorIndexAlt() {
      return this.colorIndex * 1202492003;
   }

   public int getAnimFrameRaw() {
      return this.animFrame * 1139663463;
   }

   public int getSequenceRaw() {
      return this.sequence * 846090113;
   }

   /**
    * Returns -1.0 until a record with the FLAG_256 bit sets it.
    */
   public float getScaleX(int unused) {
      try {
         return this.scaleX;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "wv.w(" + ')');
      }
   }

   public int getColorIndexAlt2() {
      return this.colorIndex * 1202492003;
   }

   public int getColorIndexAlt3() {
      return this.colorIndex * 1202492003;
   }

   public int getGroupIdChecked(int unused) {
      try {
         return 1792939921 * this.groupId;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "wv.a(" + ')');
      }
   }

   public int getAnimDelayRaw() {
      return 164232601 * this.animDelay;
   }

   public int getAnimDelayAlt() {
      return 164232601 * this.animDelay;
   }

   public int getAnimFlagsAlt() {
      return 1429559015 * this.animFlags;
   }

   public int getAnimFlagsRaw() {
      return 1429559015 * this.animFlags;
   }

   public int getSlotKeyAlt(int index) {
      return this.slotKeys[index];
   }

   public int getColorIndexAlt4() {
      return this.colorIndex * 1202492003;
   }

   public int getSlotKeyAlt2(int index) {
      return this.slotKeys[index];
   }

   public float getSlotWeightAlt(int index) {
      return this.slotWeights[index];
   }

   public float getSlotWeightAlt2(int index) {
      return this.slotWeights[index];
   }

   public float getSlotWeightRaw(int index) {
      return this.slotWeights[index];
   }

   public int getGroupIdRaw() {
      return 1792939921 * this.groupId;
   }

   /**
    * Pops four ints and copies them to shadeA, shadeB, shadeC and outlineColour, starting from
    * the lowest popped slot.
    * 804364036 is four times the single-slot step 201091009 used elsewhere, so it pops four.
    */
   static final void copyStackVector(ObjectDefinition definition, ComponentTable table, ClientScriptState state, int unused) {
      try {
         // After the drop, intStackSize scaled by -40654783 indexes the lowest of the four popped
         // values, so offsets 0 to 3 are read in push order.
         state.intStackSize -= 804364036;
         // Each popped value is scaled by its own constant before it is stored in the definition.
         definition.shadeA = state.intStack[-40654783 * state.intStackSize] * -1457531961;
         definition.shadeB = state.intStack[1 + -40654783 * state.intStackSize] * -371774451;
         definition.shadeC = state.intStack[2 + -40654783 * state.intStackSize] * -871842597;
         definition.outlineColour = state.intStack[-40654783 * state.intStackSize + 3] * -859459367;
         // Runs only after all four fields have been written.
         CachedArchive.markSoundSlot(definition, (short)492);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "wv.dz(" + ')');
      }
   }

   /**
    * Pops one int. Exactly 1 selects resetClientCounters(1); any other value, including 0, selects
    * 5.
    */
   static final void branchIfFlag(ClientScriptState state, int unused) {
      try {
         // The pop happens inside the index expression: intStackSize drops by one slot step first,
         // then is scaled to index the popped value.
         if ((state.intStack[-40654783 * (state.intStackSize -= 201091009)] == 1?1:0) != 0) {
            Bzip2State.resetClientCounters(1, (byte)49);
         } else {
            Bzip2State.resetClientCounters(5, (byte)115);
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "wv.amn(" + ')');
      }
   }

   /**
    * Does nothing when no renderer is set. Otherwise the renderer is released before both
    * references are dropped, so textRenderer never outlives renderer.
    */
   static void clearTarget(int unused) {
      try {
         if (null != SceneManager.renderer) {
            SceneManager.renderer.releaseAll(-1901794577);
            SceneManager.renderer = null;
            SceneManager.textRenderer = null;
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "wv.a(" + ')');
      }
   }

   /**
    * Pops two ints and always pushes exactly one. It pushes 0 when full-screen is unsupported;
    * otherwise it runs resetClientState with the popped values and pushes 1 if fullscreenFrame is
    * then non-null, else 0.
    */
   static final void pushHasReady(ClientScriptState state, int unused) {
      try {
         // 402182018 is twice the one-slot step 201091009, so two values are popped; firstArg is
         // the lower slot.
         state.intStackSize -= 402182018;
         int firstArg = state.intStack[state.intStackSize * -40654783];
         int secondArg = state.intStack[state.intStackSize * -40654783 + 1];
         if (GameApplet.fullScreenSupported) {
            NodeIterator.resetClientState(3, firstArg, secondArg, false, 1758609996);
            // Grows the stack by one step, then subtracts 1 from the scaled size to write into the
            // slot just reserved.
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = null != GameApplet.fullscreenFrame?1:0;
         } else {
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 0;
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "wv.ail(" + ')');
      }
   }
}
