/*
 * Decodes spec data from a PacketBuffer in two forms. The constructor reads one fixed record (a
 * flag byte, an angle and four ints) that may be followed by records. The static decodeSpec
 * methods read keyed lists of entries, each ended by a 255 byte, into a StateBox. Several
 * accessors split the flag byte into its low three bits and bit 3. A separate helper stores a menu
 * widget and its position in OptionMenu's static fields.
 */
package unnamed;

public class SpecDecoder {
	
	public int offset;
	public int angle;
	public int scaleX;
	public int scaleZ;
	public int scaleY;
   byte flagBits;

   /**
    * Reads in stream order: a signed flag byte, an unsigned short angle, then ints for scaleX,
    * scaleY, scaleZ and offset; each stored value is the read value times a fixed multiplier.
    * Trailing records are read only when records is non-null, so with null any following bytes are
    * left unread.
    */
   public SpecDecoder(PacketBuffer buffer, RecordBase records) {
      try {
         this.flagBits = buffer.readByteSigned(-1234512495);
         this.angle = buffer.readUnsignedShort((byte) -123) * -1073793839;
         this.scaleX = buffer.readInt((byte) -19) * 2073062631;
         this.scaleY = buffer.readInt((byte) -120) * -1667711787;
         this.scaleZ = buffer.readInt((byte) -96) * -1035463359;
         this.offset = buffer.readInt((byte) -51) * 122884435;
         if(null != records) {
            LruCache.readRecords(buffer, records, (byte) -99);
         }

      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "qx.<init>(" + ')');
      }
   }

   /**
    * The outer loop reads a key byte, where 255 ends the list and any other value selects a
    * RenderHelper by index. The inner loop only peeks at each byte: if it is not 255, the offset
    * is moved back so readMatchingEntry reads the whole entry, and null entries are skipped.
    * Example: the stream 3, e1, e2, 255, 255 stores the kind-3 entries and then returns.
    */
   static StateBox decodeSpecList(PacketBuffer buffer, RecordBase records) {
      StateBox holder = new StateBox(records);

      while(true) {
         int key = buffer.readUnsignedByte(-1831289792);
         if(key == 255) {
            return holder;
         }

         RenderHelper kind = (RenderHelper)EnumUtil.findEnumByKey(RenderHelper.class, key, 1692276045);

         while(255 != buffer.readUnsignedByte(-1841471313)) {
            buffer.offset -= 850991277;
            HashKey entry = records.readMatchingEntry(buffer, kind, (byte) -1);
            if(null != entry) {
               holder.putEntry(entry.tag * -377780785, entry.key, (byte) 71);
            }
         }
      }
   }

   /**
    * Same decoding as decodeSpecList.
    */
   static StateBox decodeSpecArray(PacketBuffer buffer, RecordBase records) {
      StateBox holder = new StateBox(records);

      while(true) {
         int key = buffer.readUnsignedByte(-843677186);
         if(key == 255) {
            return holder;
         }

         RenderHelper kind = (RenderHelper)EnumUtil.findEnumByKey(RenderHelper.class, key, 204267638);

         while(255 != buffer.readUnsignedByte(-745372229)) {
            buffer.offset -= 850991277;
            HashKey entry = records.readMatchingEntry(buffer, kind, (byte) -1);
            if(null != entry) {
               holder.putEntry(entry.tag * -377780785, entry.key, (byte) 25);
            }
         }
      }
   }

   public SpecDecoder() {
      try {
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "qx.<init>(" + ')');
      }
   }
   /**
    * Same decoding as decodeSpecList.
    */
   static StateBox decodeSpecMap(PacketBuffer buffer, RecordBase records) {
      StateBox holder = new StateBox(records);

      while(true) {
         int key = buffer.readUnsignedByte(-1092079838);
         if(key == 255) {
            return holder;
         }

         RenderHelper kind = (RenderHelper)EnumUtil.findEnumByKey(RenderHelper.class, key, -487091136);

         while(255 != buffer.readUnsignedByte(-1904083447)) {
            buffer.offset -= 850991277;
            HashKey entry = records.readMatchingEntry(buffer, kind, (byte) -1);
            if(null != entry) {
               holder.putEntry(entry.tag * -377780785, entry.key, (byte) -92);
            }
         }
      }
   }
   /**
    * Returns the low three bits of the flag byte, from 0 to 7; for example, flags 0x0D give 5.
    */
   public int getLowBits(int check) {
      try {
         return this.flagBits & 7;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "qx.e(" + ')');
      }
   }

   /**
    * Returns 1 when bit 3 (value 8) of the flag byte is set, otherwise 0; flags 0x0D give 1.
    */
   public int hasFlagBit(byte check) {
      try {
         return 8 == (this.flagBits & 8)?1:0;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "qx.a(" + ')');
      }
   }



	/**
	 * Same value as getLowBits.
	 */
	public int getType() {
		return this.flagBits & 7;
	}

	public int getKind() {
		return this.flagBits & 7;
	}
	/**
	 * Same test as hasFlagBit, as are hasFlag, isEnabled and isActive.
	 */
	public int isFlagSet() {
		return 8 == (this.flagBits & 8) ? 1 : 0;
	}
	

	public int hasFlag() {
		return 8 == (this.flagBits & 8) ? 1 : 0;
	}

	public int isEnabled() {
		return 8 == (this.flagBits & 8) ? 1 : 0;
	}

	public int isActive() {
		return 8 == (this.flagBits & 8) ? 1 : 0;
	}

   /**
    * Overwrites OptionMenu's static widget and position fields, storing each int times a fixed
    * multiplier.
    */
   static void setGlobalState(ObjectDefinition definition, int level, int tile, byte check) {
      try {
         OptionMenu.menuWidget = definition;
         OptionMenu.menuX = level * 1270797407;
         OptionMenu.menuY = tile * 266324027;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "qx.aq(" + ')');
      }
   }

}
