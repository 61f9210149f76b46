package unnamed;

/**
 * The entry type that ArchiveCache and CachedArchive build for each file of their archive: a
 * ScriptState2 bound to the archive's key, decoded from the file's bytes. It keeps no fields of its
 * own, so every opcode it reads is one of the shared ones that ScriptState2.decode handles.
 */
public class CacheNode extends ScriptState2 implements Cacheable {

   public CacheNode(ComponentKey key, int index) {
      super(key, index);
   }

   /**
    * Only reached for an opcode with no SortOrder. This type has no such opcode, so like an
    * unknown slot in ScriptState2.decode it stops decoding.
    */
   @Override
   void decodeField(PacketBuffer buffer, int opcode, byte dummy) {
      throw new IllegalStateException("");
   }

   @Override
   void decodeState(PacketBuffer buffer, int dummy) {
      this.decode(buffer, dummy);
   }

   @Override
   void decodeExtra(PacketBuffer buffer, int dummy) {
      this.decode(buffer, dummy);
   }

   /**
    * Nothing is derived from the decoded fields.
    */
   @Override
   public void postDecode(short dummy) {
   }

   @Override
   public void finishDecode(short dummy) {
      this.postDecode(dummy);
   }

   @Override
   public void finishDecode() {
      this.postDecode((short) 0);
   }

   @Override
   public void finishDecodeAlt() {
      this.postDecode((short) 0);
   }
}
