package unnamed;

/**
 * An entry that a config or archive loader creates, fills from its bytes and then finishes. The
 * loaders call decode with the entry's data when the store has it, then finishDecode in any case,
 * so an entry fixes up its derived fields there.
 */
public interface Cacheable {

   void decode(PacketBuffer buffer, int dummy);

   /**
    * Same as decode(buffer, dummy).
    */
   void decode(PacketBuffer buffer);

   void finishDecode(short dummy);

   /**
    * Same as finishDecode(dummy).
    */
   void finishDecode();

   /**
    * Same as finishDecode(dummy).
    */
   void finishDecodeAlt();
}
