package unnamed;

/**
 * A value that can be written to a Buffer and read back from one. The size methods give the
 * number of bytes it takes; decode, read, readFields and load read it, encode and write write
 * it.
 */
public interface Streamable {

   void decode(Buffer buffer);

   void read(Buffer buffer);

   void readFields(Buffer buffer, byte dummy);

   void load(Buffer buffer);

   void encode(Buffer buffer, int dummy);

   void write(Buffer buffer);

   int getStreamId(int dummy);

   int getStreamType();

   int getCategory();

   int getKind();
}
