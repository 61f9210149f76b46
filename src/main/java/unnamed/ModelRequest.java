package unnamed;

/**
 * One actor of a scene script (GameState2.sequences, decoded with the script): an NPC of the type
 * its record names. The actor is made the first time it is asked for and is moved by the script's
 * events; it counts as active from its first placement until it is cancelled.
 */
public class ModelRequest {
   // Slot in GameState2.sequences; scene events and projectiles name the actor by it.
   final int index;
   final int typeId;
   NpcActor actor;
   public boolean active;

   /**
    * The record is the NPC type id, an unsigned short.
    */
   ModelRequest(PacketBuffer buffer, int index) {
      this.index = index;
      this.typeId = buffer.readUnsignedShort((byte) -72);
   }

   /**
    * True once the actor can be made: its NPC type is loaded.
    */
   boolean isReady(byte unused) {
      return ModelLoader2.fontLoader.getRecord(this.typeId, -174484667) != null;
   }

   /**
    * Makes the actor on first use as a static NPC spawn is made: the type, its footprint and its
    * turn speed (the type's rate times 8).
    */
   public SceneActor getActor(int unused) {
      if (this.actor == null) {
         NpcActor npc = new NpcActor(client.world.getScene((byte) 0));
         npc.worldLevel = -1772275315 * this.index;
         npc.replaceDefinition((ActorType) ModelLoader2.fontLoader.getRecord(this.typeId, -174484667), (byte) -29);
         npc.setYawStep(396126073 * npc.definition.size, -925552414);
         npc.pendingSteps = -1902057991 * (-1333497299 * npc.definition.rotationSpeed << 3);
         this.actor = npc;
      }
      return this.actor;
   }

   /**
    * Snaps the actor to a tile on a level; a path written after this starts from there.
    */
   void drawPixel(int level, int x, int y, byte unused) {
      NpcActor npc = (NpcActor) this.getActor(0);
      npc.placeAt(level, x, y, true, npc.getYawStep(1390178159), -960920401);
      this.active = true;
   }

   /**
    * Snaps the actor to a tile on a level and turns it at once to the given yaw.
    */
   void place(int x, int y, int level, int rotation, int unused) {
      NpcActor npc = (NpcActor) this.getActor(0);
      npc.placeAt(level, x, y, true, npc.getYawStep(1390178159), -960920401);
      npc.setTargetYawChecked(rotation, true, 0);
      this.active = true;
   }

   /**
    * Takes the actor out of the scene script: it is no longer moved each tick.
    */
   void cancel(int unused) {
      this.active = false;
   }
}
