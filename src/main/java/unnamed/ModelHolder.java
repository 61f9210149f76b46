/*
 * Decodes an opcode stream into a cache key and two size values, then resolves that key to a
 * BaseImage through the owner's guardedBuffer. The decode methods loop until a zero opcode; every
 * getter is synchronized on the holder and follows the same lookup, load-on-miss, store path.
 */
package unnamed;

public class ModelHolder implements Cacheable {
   public int sizeX;
   int cacheKey;
   final SyncedSlotHolder owner;
   public int sizeY;

   ModelHolder(int id, SyncedSlotHolder owner) {
      try {
         this.owner = owner;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "wb.<init>(" + ')');
      }
   }

   @Override
   public void decode(PacketBuffer buffer, int guard) {
      try {
         // Each nonzero opcode is passed to readField, so its fields must follow it in the buffer;
         // 0 ends the stream.
         while(true) {
            int code = buffer.readUnsignedByte(-1838655235);
            if (code == 0) {
               return;
            }

            this.readField(buffer, code, -648784779);
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "wb.p(" + ')');
      }
   }

   void readField(PacketBuffer buffer, int code, int guard) {
      try {
         // Opcode 1 reads the key as a smart nullable int; opcode 2 reads sizeX then sizeY, one
         // unsigned byte each. Any other opcode reads nothing further.
         if (code == 1) {
            this.cacheKey = buffer.readSmartNullableInt(-881182722) * 1264670987;
         } else if (2 == code) {
            this.sizeX = buffer.readUnsignedByte(-1461365630) * 1804504545;
            this.sizeY = buffer.readUnsignedByte(-644457401) * 1215937021;
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "wb.v(" + ')');
      }
   }

   public synchronized BaseImage getModelAt(int guard) {
      try {
         // On a miss the image is loaded from owner.owner with the same key, then stored.
         BaseImage image = (BaseImage)this.owner.guardedBuffer.get(1065986723 * this.cacheKey);
         if (image != null) {
            return image;
         } else {
            image = SpriteDecoder.loadSpriteSpan(this.owner.owner, 1065986723 * this.cacheKey, 0);
            // A null load is not stored, so the next call tries loading again.
            if (null != image) {
               this.owner.guardedBuffer.put(image, this.cacheKey * 1065986723);
            }

            return image;
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "wb.j(" + ')');
      }
   }

   void readFieldBlock(PacketBuffer buffer, int code) {
      // Same field layout as readField.
      if (code == 1) {
         this.cacheKey = buffer.readSmartNullableInt(-974606533) * 1264670987;
      } else if (2 == code) {
         this.sizeX = buffer.readUnsignedByte(-1502465842) * 1804504545;
         this.sizeY = buffer.readUnsignedByte(-2143121082) * 1215937021;
      }

   }

   @Override
   public void decode(PacketBuffer buffer) {
      // Same stop-at-zero loop as the guarded overload, also dispatching to readField.
      while(true) {
         int code = buffer.readUnsignedByte(-2076417660);
         if (code == 0) {
            return;
         }

         this.readField(buffer, code, 1114040363);
      }
   }

   @Override
   public void finishDecode() {
   }

   @Override
   public void finishDecodeAlt() {
   }

   public synchronized BaseImage getIcon() {
      // Same lookup, load and store steps as getModelAt; getModel and getTexture repeat them too.
      BaseImage image = (BaseImage)this.owner.guardedBuffer.get(this.cacheKey * 1065986723);
      if (null != image) {
         return image;
      } else {
         image = SpriteDecoder.loadSpriteSpan(this.owner.owner, this.cacheKey * 1065986723, 0);
         if (null != image) {
            this.owner.guardedBuffer.put(image, this.cacheKey * 1065986723);
         }

         return image;
      }
   }

   void readFieldAlt(PacketBuffer buffer, int code) {
      if (code == 1) {
         this.cacheKey = buffer.readSmartNullableInt(-1974086341) * 1264670987;
      } else if (2 == code) {
         this.sizeX = buffer.readUnsignedByte(-1448125502) * 1804504545;
         this.sizeY = buffer.readUnsignedByte(-1600216975) * 1215937021;
      }

   }

   public synchronized BaseImage getModel() {
      BaseImage image = (BaseImage)this.owner.guardedBuffer.get(this.cacheKey * 1065986723);
      if (null != image) {
         return image;
      } else {
         image = SpriteDecoder.loadSpriteSpan(this.owner.owner, this.cacheKey * 1065986723, 0);
         if (image != null) {
            this.owner.guardedBuffer.put(image, this.cacheKey * 1065986723);
         }

         return image;
      }
   }

   public synchronized BaseImage getTexture() {
      BaseImage image = (BaseImage)this.owner.guardedBuffer.get(this.cacheKey * 1065986723);
      if (null != image) {
         return image;
      } else {
         image = SpriteDecoder.loadSpriteSpan(this.owner.owner, this.cacheKey * 1065986723, 0);
         if (null != image) {
            this.owner.guardedBuffer.put(image, this.cacheKey * 1065986723);
         }

         return image;
      }
   }

   @Override
   public void finishDecode(short guard) {
      try {
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "wb.e(" + ')');
      }
   }

   static final void ensureLoaded(ClientScriptState state, byte guard) {
      try {
         // The region table is reset only while the login session reports not busy.
         if (!LoginSession.isBusy()) {
            RegionTable.resetState(390001941);
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "wb.ams(" + ')');
      }
   }

   public static int lookupSize(int id, byte guard) {
      try {
         RequestRecord record = (RequestRecord)CacheRegistry.itemCache.get(id);
         // -1 when the id has no record or when its next link is the list sentinel; otherwise the
         // next record's duration.
         if (null == record) {
            return -1;
         } else {
            return CacheRegistry.linkedNodes.sentinel == record.next ? -1 : ((RequestRecord)record.next).duration * -186167253;
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "wb.g(" + ')');
      }
   }

   static final void runStringCommand(ClientScriptState state, byte guard) {
      try {
         // Pops one string from the object stack and shows it as a message.
         GameApplet.showMessage((String)state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485], -1170259231);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "wb.tw(" + ')');
      }
   }
}
