package unnamed;

/**
 * Type of the entries an actor keeps in its pending list (SceneActor.scheduleHit). A list holds
 * at most one entry per type; order places a new entry among the others, priority picks the one
 * dropped when the list is full (the highest value goes first), and extent is the time an entry
 * stays after its own duration has run out. SpriteLoader creates and fills these.
 */
public class WorldMap implements Cacheable {
   /**
    * All types of this kind, read by id.
    */
   public static EventQueue definitions;
   public int id;
   SpriteLoader source;
   // Read as priority * -260243703.
   public int priority;
   // Read as order * 1569210185.
   public int order;
   // Read as extent * 2023059479.
   public int extent;

   WorldMap(int id, SpriteLoader source) {
      this.id = id;
      this.source = source;
      this.priority = 0;
      this.order = 0;
      this.extent = 0;
   }

   /**
    * Opcode 0 ends the stream.
    */
   @Override
   public void decode(PacketBuffer buffer, int dummy) {
      while(true) {
         int opcode = buffer.readUnsignedByte(-710865459);
         if(0 == opcode) {
            return;
         }

         this.decodeOpcode(buffer, opcode, (byte)0);
      }
   }

   @Override
   public void decode(PacketBuffer buffer) {
      this.decode(buffer, 0);
   }

   void decodeOpcode(PacketBuffer buffer, int opcode, byte dummy) {
      if(1 == opcode) {
         this.priority = buffer.readUnsignedByte(-1050996527) * 405290809;
      } else if(2 == opcode) {
         this.order = buffer.readUnsignedByte(-1050996527) * 498918137;
      } else if(3 == opcode) {
         this.extent = buffer.readUnsignedShort((byte)-119) * 569296807;
      }
   }

   @Override
   public void finishDecode(short dummy) {
   }

   @Override
   public void finishDecode() {
   }

   @Override
   public void finishDecodeAlt() {
   }
}
