/*
 * Drains client.eventQueue one event per endBatch or endFrame call and sends each as an
 * EVENT_ENTRY packet. The packet has X and Y clamped to 0–65535 and packed into an int, then a
 * short holding the time delta with a direction flag in bit 15. The per-entry writers write
 * nothing and getMaxEntryLength returns 0, so entries add no bytes of their own. The packet
 * factories return EVENT_BATCH buffers. hasPending and isEnabled check for an available event or
 * an old state stamp.
 */
package unnamed;

public class WidgetStateHandler extends MapUpdateEncoder {

   protected static BufferReader reader;


   @Override
   SceneBuilder getPendingPacket() {
      return StreamLoaderFactory.createStreamBuffer(OpcodeKind.EVENT_BATCH, client.connection.outKeys, 852043838);
   }

   @Override
   void endBatch(byte guard) {
      try {
         // A null event means nothing is sent this call.
         PacketSource source = this.pollEvent(-1635999633);
         if(source != null) {
            // The limit passed here is 32767, while OutgoingQueueHandler passes 65535; bit 15 of
            // the written short is used for directionFlag.
            int offset = this.takeTimeDelta(source, 32767, 65280);
            int yPos = source.getYOffset(1282014226);
            // Clamping keeps each coordinate within 16 bits before packing: -5 becomes 0 and 70000
            // becomes 65535. X is clamped the same way below.
            if(yPos < 0) {
               yPos = 0;
            } else if(yPos > 65535) {
               yPos = 65535;
            }

            int xPos = source.getX(1880787959);
            if(xPos < 0) {
               xPos = 0;
            } else if(xPos > 65535) {
               xPos = 65535;
            }

            int directionFlag = 0;
            // Only direction 2 sets the flag; every other value leaves it 0.
            if(source.getDirection(-1245474797) == 2) {
               directionFlag = 1;
            }

            SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.EVENT_ENTRY, client.connection.outKeys, 852043838);
            // X fills the low half and Y the high half: x = 10, y = 2 gives 131082.
            packet.buffer.writeIntBE(xPos | yPos << 16, (byte) 1);
            // The flag sits above the delta: delta 100 with flag 1 gives 100 | 32768 = 32868.
            packet.buffer.writeShortOffset(offset | directionFlag << 15, 1063040696);
            client.connection.queuePacket(packet, (byte) 126);
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ajk.j(" + ')');
      }
   }

   @Override
   boolean hasPending(int guard) {
      try {
         // True when pollEvent returns an event or the scaled state stamp is more than 2000 clock
         // units behind now. It uses the same pollEvent call that endBatch uses to take an event.
         return this.pollEvent(-1623014475) != null || lastStateStamp * -6252215905509896637L < TimeSource.monotonicMillisWith(1653915192) - 2000L;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ajk.k(" + ')');
      }
   }

   /**
    * takeNextNode's result is cast to PacketSource, so the queue must hold only PacketSource
    * nodes.
    */
   PacketSource pollEvent(int guard) {
      try {
         return (PacketSource)client.eventQueue.takeNextNode((short) -18665);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ajk.s(" + ')');
      }
   }

   @Override
   SceneBuilder createPacketSized(short guard) {
      try {
         return StreamLoaderFactory.createStreamBuffer(OpcodeKind.EVENT_BATCH, client.connection.outKeys, 852043838);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ajk.n(" + ')');
      }
   }

   /**
    * Entries carry no per-entry bytes, in line with getMaxEntryLength returning 0.
    */
   @Override
   void writeFull(PacketBuffer buffer, PacketSource source) {}

   @Override
   void writeDelta(PacketBuffer buffer, PacketSource source) {}

   @Override
   void endFrame() {
      PacketSource source = this.pollEvent(452959328);
      if(source != null) {
         // Same layout and clamping as endBatch.
         int offset = this.takeTimeDelta(source, 32767, 65280);
         int yPos = source.getYOffset(1282014226);
         if(yPos < 0) {
            yPos = 0;
         } else if(yPos > 65535) {
            yPos = 65535;
         }

         int xPos = source.getX(-1034385363);
         if(xPos < 0) {
            xPos = 0;
         } else if(xPos > 65535) {
            xPos = 65535;
         }

         int directionFlag = 0;
         if(source.getDirection(-420502355) == 2) {
            directionFlag = 1;
         }

         SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.EVENT_ENTRY, client.connection.outKeys, 852043838);
         packet.buffer.writeIntBE(xPos | yPos << 16, (byte) 1);
         packet.buffer.writeShortOffset(offset | directionFlag << 15, 344323190);
         client.connection.queuePacket(packet, (byte) 18);
      }

   }

   @Override
   boolean isEnabled() {
      // Same test as hasPending, without error wrapping.
      return this.pollEvent(117111099) != null || lastStateStamp * -6252215905509896637L < TimeSource.monotonicMillisWith(1849624187) - 2000L;
   }

   WidgetStateHandler() {
      try {
         ;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ajk.<init>(" + ')');
      }
   }

   @Override
   SceneBuilder getActivePacket() {
      return StreamLoaderFactory.createStreamBuffer(OpcodeKind.EVENT_BATCH, client.connection.outKeys, 852043838);
   }

   @Override
   int getUpdateType() {
      // Returns 0, while OutgoingQueueHandler returns 1 from the same override.
      return 0;
   }

   @Override
   SceneBuilder getNextPacket() {
      return StreamLoaderFactory.createStreamBuffer(OpcodeKind.EVENT_BATCH, client.connection.outKeys, 852043838);
   }

   @Override
   int getMaxEntryLength(int guard) {
      try {
         return 0;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ajk.l(" + ')');
      }
   }

   @Override
   void writeUpdate(PacketBuffer buffer, PacketSource source) {}

   /**
    * Same queue call as pollEvent with a different guard value and no error wrapping.
    */
   PacketSource takeEvent() {
      return (PacketSource)client.eventQueue.takeNextNode((short) -2008);
   }

   /**
    * Same queue call as pollEvent with a different guard value and no error wrapping.
    */
   PacketSource nextEvent() {
      return (PacketSource)client.eventQueue.takeNextNode((short) 11767);
   }

   @Override
   void encodeEntry(PacketBuffer buffer, PacketSource source, int guard) {
      try {
         ;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ajk.v(" + ')');
      }
   }
}
