package unnamed;

import java.util.Map;

/**
 * Builds the varbit records (ProtocolDecoder) of one list. archives maps each var domain
 * (ComponentKey) to the var list (Archive) whose entry a varbit names; a record looks its base
 * var up there while it decodes.
 */
public class MapStore implements EntryLoader {

   final Map archives;

   MapStore(Map archives) {
      this.archives = archives;
   }

   @Override
   public Cacheable loadEntry(int id, Archive archive) {
      return new ProtocolDecoder(id, this);
   }

   @Override
   public Cacheable loadEntryWithFlag(int id, Archive archive, int flag) {
      return new ProtocolDecoder(id, this);
   }

   @Override
   public Cacheable loadEntryAlt(int id, Archive archive) {
      return new ProtocolDecoder(id, this);
   }

   @Override
   public Cacheable loadEntryCached(int id, Archive archive) {
      return new ProtocolDecoder(id, this);
   }

   @Override
   public Class entryClass(int id) {
      return ProtocolDecoder.class;
   }

   @Override
   public Class entryType() {
      return ProtocolDecoder.class;
   }
}
