package unnamed;

/**
 * How a cache container's payload is stored, as named by the container's first byte: NONE is
 * raw, PACKED is unpacked through ArrayCopy.unpack, DEFLATED is inflated.
 */
public class CompressionType implements Indexed2 {
   public static final CompressionType NONE = new CompressionType(0);
   public static final CompressionType PACKED = new CompressionType(1);
   public static final CompressionType DEFLATED = new CompressionType(2);

   final int id;

   CompressionType(int id) {
      this.id = id;
   }

   public static CompressionType[] list(int dummy) {
      return new CompressionType[]{NONE, PACKED, DEFLATED};
   }

   public int getId() {
      return this.id;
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
