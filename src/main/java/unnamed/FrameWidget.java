package unnamed;

/**
 * Reader for the key-combination matcher: a count byte, then that many key codes of one byte
 * each, the same layout the header codec uses for its values.
 */
public class FrameWidget {

   static ScriptHandlers readIntArray(PacketBuffer buffer, int dummy) {
      int count = buffer.readUnsignedByte(-1287314740);
      int[] codes = new int[count];

      for(int index = 0; index < count; ++index) {
         codes[index] = buffer.readUnsignedByte(-1408405132);
      }

      return new ScriptHandlers(codes);
   }
}
