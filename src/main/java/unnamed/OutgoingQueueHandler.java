/*
 * Keeps a bounded FIFO of Particle objects and sends them one at a time. The add-style methods
 * append and drop the oldest entry past ten. endBatch and endFrame each take one particle, write a
 * QUEUED_ENTRY packet and recycle the particle. That packet holds a time delta, packed X/Y
 * coordinates and a byte combining kind and group bit. The per-entry writers emit only the
 * particle's group id byte, and the packet factories return QUEUED_BATCH buffers. hasPending and
 * isEnabled report work while particles wait or once the shared state stamp is old.
 */
package unnamed;

import java.util.LinkedList;
import java.util.Queue;

public class OutgoingQueueHandler extends MapUpdateEncoder {

   /**
    * A plain LinkedList; every adder in this class caps it at ten by polling the head, so the
    * oldest particle is the one discarded.
    */
   final Queue queue;


   @Override
   void writeDelta(PacketBuffer buffer, PacketSource source) {
      // Like encodeEntry, writeUpdate and writeFull, this writes only the group id byte.
      this.writeParticleGroup(buffer, (Particle)source, -1289020266);
   }

   void writeGroupByte(PacketBuffer buffer, Particle particle) {
      buffer.writeByte(particle.getGroupId((byte) -124), (byte) -46);
   }

   @Override
   void endBatch(byte guard) {
      try {
         // On an empty queue poll gives null and nothing is sent.
         Particle particle = (Particle)this.queue.poll();
         if(particle == null) {
            return;
         }

         SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.QUEUED_ENTRY, client.connection.outKeys, 852043838);
         packet.buffer.writeShort(this.takeTimeDelta(particle, 65535, 65280), -1359081787);
         // X goes in the low 16 bits and the Y offset in the high 16. For x = 100, y = 3 this
         // gives 3 << 16 | 100 = 196708.
         packet.buffer.writeIntBE(particle.getX(1636954220) | particle.getYOffset(1282014226) << 16, (byte) 1);
         // Kind moves up one bit and only the lowest bit of the group id fills bit 0. Kind 5 with
         // group 3 gives 5 << 1 | 1 = 11.
         packet.buffer.writeByte(particle.getKindRaw4((byte) 29) << 1 | particle.getGroupId((byte) -58) & 1, (byte) -108);
         client.connection.queuePacket(packet, (byte) 116);
         // The particle is recycled only after its packet is queued, so it must not be used again
         // after this.
         particle.recycleWithCheck(16711935);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ajj.j(" + ')');
      }
   }

   @Override
   boolean hasPending(int guard) {
      try {
         // True while entries wait, or once the scaled lastStateStamp is more than 2000 clock units
         // behind now. So this can be true with an empty queue.
         return !this.queue.isEmpty() || -6252215905509896637L * lastStateStamp < TimeSource.monotonicMillisWith(1935657773) - 2000L;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ajj.k(" + ')');
      }
   }

   @Override
   SceneBuilder createPacketSized(short guard) {
      try {
         return StreamLoaderFactory.createStreamBuffer(OpcodeKind.QUEUED_BATCH, client.connection.outKeys, 852043838);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ajj.n(" + ')');
      }
   }

   void writeParticleGroup(PacketBuffer buffer, Particle particle, int guard) {
      try {
         buffer.writeByte(particle.getGroupId((byte) -127), (byte) -33);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ajj.ah(" + ')');
      }
   }

   /**
    * Returns 1; each per-entry writer in this class writes a single byte.
    */
   @Override
   int getMaxEntryLength(int guard) {
      try {
         return 1;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ajj.l(" + ')');
      }
   }

   @Override
   void encodeEntry(PacketBuffer buffer, PacketSource source, int guard) {
      try {
         this.writeParticleGroup(buffer, (Particle)source, -984777027);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ajj.v(" + ')');
      }
   }

   // Queue keeps at most the ten newest entries.
   void offer(Particle particle) {
      this.queue.add(particle);
      if(this.queue.size() > 10) {
         this.queue.poll();
      }

   }

   /**
    * Same ten-entry cap as offer.
    */
   void push(Particle particle) {
      this.queue.add(particle);
      if(this.queue.size() > 10) {
         this.queue.poll();
      }

   }

   OutgoingQueueHandler() {
      try {
         this.queue = new LinkedList();
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ajj.<init>(" + ')');
      }
   }

   /**
    * Same ten-entry cap as offer.
    */
   void add(Particle particle) {
      this.queue.add(particle);
      if(this.queue.size() > 10) {
         this.queue.poll();
      }

   }

   @Override
   SceneBuilder getActivePacket() {
      return StreamLoaderFactory.createStreamBuffer(OpcodeKind.QUEUED_BATCH, client.connection.outKeys, 852043838);
   }

   @Override
   boolean isEnabled() {
      // Same test as hasPending, without error wrapping.
      return !this.queue.isEmpty() || -6252215905509896637L * lastStateStamp < TimeSource.monotonicMillisWith(1847045672) - 2000L;
   }

   @Override
   SceneBuilder getNextPacket() {
      return StreamLoaderFactory.createStreamBuffer(OpcodeKind.QUEUED_BATCH, client.connection.outKeys, 852043838);
   }

   @Override
   void endFrame() {
      Particle particle = (Particle)this.queue.poll();
      if(particle == null) {
         return;
      }

      // Same packet layout as endBatch.
      SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.QUEUED_ENTRY, client.connection.outKeys, 852043838);
      packet.buffer.writeShort(this.takeTimeDelta(particle, 65535, 65280), 1636096069);
      packet.buffer.writeIntBE(particle.getX(409141433) | particle.getYOffset(1282014226) << 16, (byte) 1);
      packet.buffer.writeByte(particle.getKindRaw4((byte) 62) << 1 | particle.getGroupId((byte) -112) & 1, (byte) 27);
      client.connection.queuePacket(packet, (byte) 101);
      particle.recycleWithCheck(16711935);
   }

   @Override
   SceneBuilder getPendingPacket() {
      return StreamLoaderFactory.createStreamBuffer(OpcodeKind.QUEUED_BATCH, client.connection.outKeys, 852043838);
   }

   /**
    * Same ten-entry cap as offer.
    */
   void append(Particle particle) {
      this.queue.add(particle);
      if(this.queue.size() > 10) {
         this.queue.poll();
      }

   }

   void appendGroupByte(PacketBuffer buffer, Particle particle) {
      buffer.writeByte(particle.getGroupId((byte) -124), (byte) 54);
   }

   @Override
   void writeFull(PacketBuffer buffer, PacketSource source) {
      this.writeParticleGroup(buffer, (Particle)source, -667223681);
   }

   /**
    * Same ten-entry cap as offer, with ErrorReporter wrapping.
    */
   void enqueue(Particle particle, int guard) {
      try {
         this.queue.add(particle);
         if(this.queue.size() > 10) {
            this.queue.poll();
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ajj.s(" + ')');
      }
   }

   @Override
   int getUpdateType() {
      return 1;
   }

   @Override
   void writeUpdate(PacketBuffer buffer, PacketSource source) {
      this.writeParticleGroup(buffer, (Particle)source, -2146238878);
   }

   /**
    * False when ValidationHelper treats the scaled client game state as a special code, true
    * otherwise.
    */
   static boolean isSendAllowed(int guard) {
      try {
         return !ValidationHelper.isSpecialCode(client.gameState * 487402729, 2008709410);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ajj.p(" + ')');
      }
   }
}
