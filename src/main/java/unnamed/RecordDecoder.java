/*
 * Holds one record read from a PacketBuffer as a stream of one-byte codes. decode reads codes
 * until it reaches 0 and passes each other code to decodeRecord, which reads that code's fields
 * into this object. Fields are stored multiplied by fixed constants. A code that decodeRecord does
 * not handle reads nothing, so any bytes it carried would be read as the next code. Static helpers
 * pop and push ClientScriptState int-stack values and clear cached slot arrays.
 */
package unnamed;

public class RecordDecoder implements Cacheable, Decodable {
   /**
    * Given a nonzero stored default in the constructor and overwritten by code 1.
    */
   public int id;
   public int originX;
   public int originY;
   public int originZ;
   public int rotation;
   public int type;
   public int depth;
   public int width;
   public int height;
   public int flags;
   /**
    * Set by code 2 only and never cleared by decoding.
    */
   public boolean hidden;

   @Override
   public void onStop(int unused) {
   }

   /**
    * Reads codes until a 0 byte; e.g. bytes 2, 4, 90, 0 set hidden, read rotation from 90, then
    * stop.
    */
   @Override
   public void decode(PacketBuffer buf, int unused) {
      try {
         while(true) {
            // An unsigned byte in 0..255, where 0 ends the record and every other value is
            // dispatched.
            int code = buf.readUnsignedByte(-876411829);
            if(code == 0) {
               return;
            }

            this.decodeRecord(buf, code, (byte)0);
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "it.p(" + ')');
      }
   }

   /**
    * Code 1 is id, 2 is hidden, 3 is origin x/y/z, 4 is rotation, 5 is height, 6 is type and 7 is
    * width/depth/flags. The read order within codes 3 and 7 must match the byte order of the
    * stream.
    */
   void decodeRecord(PacketBuffer buf, int code, byte unused) {
      try {
         if(code == 1) {
            this.id = -2120061407 * buf.readUnsignedShort((byte)-40);
         } else if(code == 2) {
            this.hidden = true;
         } else if(3 == code) {
            this.originX = 899363321 * buf.readSignedShort(67902055);
            this.originY = -1251467063 * buf.readSignedShort(-1835941741);
            this.originZ = 316649737 * buf.readSignedShort(2082175726);
         } else if(4 == code) {
            this.rotation = -780405897 * buf.readUnsignedByte(-1396877732);
         } else if(5 == code) {
            // Height is read with readSmartNullableInt, unlike the fixed-width reads of the other
            // codes.
            this.height = -2072561993 * buf.readSmartNullableInt(304683621);
         } else if(code == 6) {
            // type comes from readMedium and replaces the constructor default.
            this.type = buf.readMedium(72876397) * 1959362939;
         } else if(7 == code) {
            this.width = -426065079 * buf.readSignedShort(1203499492);
            this.depth = -1596518585 * buf.readSignedShort(1037840106);
            this.flags = -1059290495 * buf.readSignedShort(120804139);
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "it.v(" + ')');
      }
   }

   /**
    * Only id and type get nonzero stored defaults; every other field starts at 0 or false until
    * its code appears.
    */
   RecordDecoder() {
      try {
         this.id = 219377928;
         this.type = 104234629;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "it.<init>(" + ')');
      }
   }

   @Override
   public void finishDecode(short unused) {
      try {
         ;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "it.e(" + ')');
      }
   }

   /**
    * Same loop as the other decode, without error wrapping.
    */
   @Override
   public void decode(PacketBuffer buf) {
      while(true) {
         int code = buf.readUnsignedByte(-1867477413);
         if(code == 0) {
            return;
         }

         this.decodeRecord(buf, code, (byte)0);
      }
   }

   @Override
   public void onChange(int unused, byte unusedFlag) {
      try {
         ;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "it.j(" + ')');
      }
   }

   @Override
   public void finishDecode() {
   }

   /**
    * Same code table as decodeRecord but not reached from decode; any change to the table needs to
    * be made in each copy.
    */
   void decodeRecordSlot(PacketBuffer buf, int code) {
      if(code == 1) {
         this.id = -2120061407 * buf.readUnsignedShort((byte)-55);
      } else if(code == 2) {
         this.hidden = true;
      } else if(3 == code) {
         this.originX = 899363321 * buf.readSignedShort(-1837924409);
         this.originY = -1251467063 * buf.readSignedShort(1874277669);
         this.originZ = 316649737 * buf.readSignedShort(-100206566);
      } else if(4 == code) {
         this.rotation = -780405897 * buf.readUnsignedByte(-1112794958);
      } else if(5 == code) {
         this.height = -2072561993 * buf.readSmartNullableInt(-2044138447);
      } else if(code == 6) {
         this.type = buf.readMedium(-1048298071) * 1959362939;
      } else if(7 == code) {
         this.width = -426065079 * buf.readSignedShort(-183681951);
         this.depth = -1596518585 * buf.readSignedShort(-168121042);
         this.flags = -1059290495 * buf.readSignedShort(409808207);
      }

   }

   @Override
   public void onStart(int unused) {
   }

   @Override
   public void finishDecodeAlt() {
   }

   /**
    * Another copy of decodeRecord's code table with the same read order.
    */
   void decodeRecordFull(PacketBuffer buf, int code) {
      if(code == 1) {
         this.id = -2120061407 * buf.readUnsignedShort((byte)-99);
      } else if(code == 2) {
         this.hidden = true;
      } else if(3 == code) {
         this.originX = 899363321 * buf.readSignedShort(690000285);
         this.originY = -1251467063 * buf.readSignedShort(-1423742639);
         this.originZ = 316649737 * buf.readSignedShort(725639381);
      } else if(4 == code) {
         this.rotation = -780405897 * buf.readUnsignedByte(-2027009389);
      } else if(5 == code) {
         this.height = -2072561993 * buf.readSmartNullableInt(561991207);
      } else if(code == 6) {
         this.type = buf.readMedium(1788961508) * 1959362939;
      } else if(7 == code) {
         this.width = -426065079 * buf.readSignedShort(1988373703);
         this.depth = -1596518585 * buf.readSignedShort(1917367214);
         this.flags = -1059290495 * buf.readSignedShort(-1042637275);
      }

   }

   /**
    * Another copy of the same table; the shorts in codes 3 and 7 are signed.
    */
   void decodeRecordPart(PacketBuffer buf, int code) {
      if(code == 1) {
         this.id = -2120061407 * buf.readUnsignedShort((byte)-53);
      } else if(code == 2) {
         this.hidden = true;
      } else if(3 == code) {
         this.originX = 899363321 * buf.readSignedShort(2113064444);
         this.originY = -1251467063 * buf.readSignedShort(-190857727);
         this.originZ = 316649737 * buf.readSignedShort(-877939434);
      } else if(4 == code) {
         this.rotation = -780405897 * buf.readUnsignedByte(-643145981);
      } else if(5 == code) {
         this.height = -2072561993 * buf.readSmartNullableInt(-1540922340);
      } else if(code == 6) {
         this.type = buf.readMedium(-1480103534) * 1959362939;
      } else if(7 == code) {
         this.width = -426065079 * buf.readSignedShort(1911965726);
         this.depth = -1596518585 * buf.readSignedShort(1496194930);
         this.flags = -1059290495 * buf.readSignedShort(1126798722);
      }

   }

   /**
    * Another copy of the same table and read order.
    */
   void decodeRecordBase(PacketBuffer buf, int code) {
      if(code == 1) {
         this.id = -2120061407 * buf.readUnsignedShort((byte)-35);
      } else if(code == 2) {
         this.hidden = true;
      } else if(3 == code) {
         this.originX = 899363321 * buf.readSignedShort(-1922970323);
         this.originY = -1251467063 * buf.readSignedShort(-893481084);
         this.originZ = 316649737 * buf.readSignedShort(-1177691751);
      } else if(4 == code) {
         this.rotation = -780405897 * buf.readUnsignedByte(-1386598946);
      } else if(5 == code) {
         this.height = -2072561993 * buf.readSmartNullableInt(-2104988239);
      } else if(code == 6) {
         this.type = buf.readMedium(-1465157819) * 1959362939;
      } else if(7 == code) {
         this.width = -426065079 * buf.readSignedShort(696697822);
         this.depth = -1596518585 * buf.readSignedShort(338990553);
         this.flags = -1059290495 * buf.readSignedShort(-334059080);
      }

   }

   /**
    * Pops a block id, looks it up with ComponentLoader.findBlock and pushes that definition's y
    * into the slot just freed.
    */
   static final void pushDefaultValue(ClientScriptState script, short unused) {
      try {
         ObjectDefinition definition = ComponentLoader.findBlock(script.intStack[(script.intStackSize -= 201091009) * -40654783], (short)-6832);
         script.intStack[(script.intStackSize += 201091009) * -40654783 - 1] = definition.y * -1510378357;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "it.rg(" + ')');
      }
   }

   /**
    * Pops an index and pushes the entry's value only when friendListState is 2 and the index is within
    * listSize; otherwise it pushes 0.
    */
   static final void pushPlayerValue(ClientScriptState script, int unused) {
      try {
         int index = script.intStack[(script.intStackSize -= 201091009) * -40654783];
         if(2 == 1889737585 * client.friendListState && index >= 0 && index < client.friendCount * 344383363) {
            script.intStack[(script.intStackSize += 201091009) * -40654783 - 1] = 1601095375 * client.friends[index].platform;
         } else {
            script.intStack[(script.intStackSize += 201091009) * -40654783 - 1] = 0;
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "it.yc(" + ')');
      }
   }

   /**
    * Pops two values, base below and percent on top, and pushes base + base*percent/100 computed
    * in long, then cast to int.
    */
   static final void pushPercentBonus(ClientScriptState script, byte unused) {
      try {
         script.intStackSize -= 402182018;
         long base = (long)script.intStack[script.intStackSize * -40654783];
         long percent = (long)script.intStack[script.intStackSize * -40654783 + 1];
         // Division truncates toward zero: base 200 with 15 gives 230, base 7 with 10 gives 7, and
         // base 100 with -50 gives 50.
         script.intStack[(script.intStackSize += 201091009) * -40654783 - 1] = (int)(base + base * percent / 100L);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "it.acc(" + ')');
      }
   }

   /**
    * Clears every slot of a cached record; a record not found by getCachedObject is left alone.
    */
   static void resetSlots(int recordId, boolean flag, byte unused) {
      try {
         ModelParts record = MapRegionPreloader.getCachedObject(recordId, flag, -1214690094);
         if(null == record) {
            return;
         }

         // The bound comes from ids, so usageCounts must be at least as long as ids.
         for(int index = 0; index < record.ids.length; ++index) {
            record.ids[index] = -1;
            record.usageCounts[index] = 0;
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "it.n(" + ')');
      }
   }
}
