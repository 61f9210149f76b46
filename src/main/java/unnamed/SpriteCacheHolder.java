package unnamed;

import java.awt.Canvas;
import java.awt.Dimension;

/**
 * Base for loaders that hold a group cache and a small event cache, constructed with 20. Every
 * cache change takes a lock on the cache object, so loaders used from several threads see
 * consistent removals. It also holds static script handlers that pop or push values on the client
 * script stacks, a renderer factory that sizes from a canvas, and a packet builder for string
 * input.
 */
public abstract class SpriteCacheHolder {

   GroupCache requirement;
   ClientEvents cache = new ClientEvents(20);
   static int counter = 0;
   public static short[][][] tiles;


   /**
    * Despite its name, this removes the id from the cache, the same as removeEntry.
    */
   void addEntry(int id, int unused) {
      synchronized(this.cache) {
         this.cache.removeKey(id);
      }
   }

   SpriteCacheHolder(GroupCache requirement) {
      this.requirement = requirement;
   }

   void clearEntries(int unused) {
      synchronized(this.cache) {
         this.cache.clearAll(1239011302);
      }
   }

   /**
    * This and evictOldestIndexed both call removeFlagged; the index argument is not read.
    */
   void evictOldest() {
      synchronized(this.cache) {
         this.cache.removeFlagged(-1682960401);
      }
   }

   void evictOldestIndexed(int index) {
      synchronized(this.cache) {
         this.cache.removeFlagged(-1296573035);
      }
   }

   void removeEntry(int key) {
      synchronized(this.cache) {
         this.cache.removeKey(key);
      }
   }

   void removeEntryAt(int index) {
      synchronized(this.cache) {
         this.cache.removeKey(index);
      }
   }

   static final void runOpenInterface(ClientScriptState state, int unused) {
      // The popped id's high 16 bits pick the sceneItems slot passed along with the resolved
      // block.
      int id = state.intStack[(state.intStackSize -= 201091009) * -40654783];
      ScriptDispatcher.dispatch(ComponentLoader.findBlock(id, (short)-23044), PendingMessage.sceneItems[id >> 16], state, (byte)96);
   }

   static final void pushClientTimer(ClientScriptState state, int unused) {
      state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = client.cursorId * -1175672041;
   }

   static final void pushMembersFlag(ClientScriptState state, byte unused) {
      // Pushes 1 when audio is enabled, otherwise 0.
      state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ConfigRegistry.current.audio.isEnabled(-1126034426)?1:0;
   }


   public static CanvasRenderer createRenderer(int id, Canvas canvas, ObjectDefinitionList list, TextureSource textureSource, ShaderSource shaderSource, Material modelSource, MaterialSource materialSource, GroupCache requires, int flags, int unused) {
      int width = 0;
      int height = 0;
      // A null canvas is allowed and gives a 0 by 0 renderer size.
      if(null != canvas) {
         Dimension size = canvas.getSize();
         width = size.width;
         height = size.height;
      }

      return CanvasRenderer.createRenderer(id, canvas, list, textureSource, shaderSource, modelSource, materialSource, requires, flags, width, height, (byte)19);
   }

   static final void sendStringPacket(ClientScriptState state, int unused) {
      // Pops the text from the object stack, then builds a SEND_STRING packet for the active view.
      String text = (String)state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485];
      PacketSender writer = ResourceEntry.getActiveView((byte)29);
      SceneBuilder packet = PacketModelCache.createStateNode(OpcodeTable.SEND_STRING, writer.outKeys, 852043838);
      // The zero byte is written before start is recorded, so it is not counted in the length
      // appended at the end.
      packet.buffer.writeByte(0, (byte)-46);
      int start = packet.buffer.offset * -1980757211;
      packet.buffer.writeCString(text, -1054474757);
      packet.buffer.writeShort(190548285 * state.packetTarget.offset, 204758021);
      state.packetTarget.serializer.serialize(packet.buffer, state.packetTarget.serializeArgs, (byte)-28);
      // Appends the number of bytes written since start: the string, the two-byte target offset
      // and the serialized target arguments.
      packet.buffer.writeSmallByte(packet.buffer.offset * -1980757211 - start, -726048604);
      writer.queuePacket(packet, (byte) 103);
   }

}
