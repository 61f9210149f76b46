package unnamed;

/**
 * A value that can be written to a PacketBuffer and read back from one. The size methods give the
 * number of bytes it takes; decode, read, readFields and load read it, encode and write write
 * it.
 */
public interface Streamable {

   void decode(PacketBuffer buffer);

   void read(PacketBuffer buffer);

   void readFields(PacketBuffer buffer, byte dummy);

   void load(PacketBuffer buffer);

   void encode(PacketBuffer buffer, int dummy);

   void write(PacketBuffer buffer);

   int getStreamId(int dummy);

   int getStreamType();

   int getCategory();

   int getKind();
}
