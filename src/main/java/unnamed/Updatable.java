package unnamed;

/**
 * A definition read from its archive entry: decode reads the entry's opcodes until the closing 0,
 * and postDecode runs once that is done.
 */
public interface Updatable {

   void decode(PacketBuffer buffer, int dummy);

   /** The same read without the dummy argument. */
   void decode(PacketBuffer buffer);

   void postDecode(short dummy);
}
