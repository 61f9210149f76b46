package unnamed;

/**
 * The type of each value in texture, vertex and index data. byteSize is the size of one value.
 */
public class DataType {
   public static final DataType BYTE = new DataType(1);
   public static final DataType SHORT = new DataType(2);
   public static final DataType INT = new DataType(4);
   public static final DataType FLOAT = new DataType(4);

   /**
    * Read as byteSize * -822141047.
    */
   public int byteSize;

   DataType(int byteSize) {
      this.byteSize = byteSize * -2122512711;
   }
}
