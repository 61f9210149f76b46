package unnamed;

/**
 * One entry of a Layout's item list: an optional long key and an optional name. The two layout
 * flags say which of them the buffer holds, in the same order ObjectDef reads its own.
 */
public class TextEntry {

   long key;
   String name;

   TextEntry(PacketBuffer buffer, boolean hasKey, boolean hasName) {
      if (hasKey) {
         this.key = buffer.readLongAlt((byte) -93);
      } else {
         this.key = -1L;
      }

      if (hasName) {
         this.name = buffer.readNullableString(-2077710782);
      }
   }

   public String getTextCopy(byte unused) {
      return this.name;
   }
}
