package unnamed;

/**
 * How a matcher in a packet is encoded, as named by the byte in front of it: PRIMARY is read as a
 * header, SECONDARY as a byte pair, TERTIARY as an int array.
 */
public class CodecType implements Indexed2 {
   public static final CodecType PRIMARY = new CodecType(0);
   public static final CodecType SECONDARY = new CodecType(1);
   public static final CodecType TERTIARY = new CodecType(2);

   final int id;

   CodecType(int id) {
      this.id = id;
   }

   @Override
   public int getIndex() {
      return this.id;
   }

   @Override
   public int getPriority() {
      return this.id;
   }
}
