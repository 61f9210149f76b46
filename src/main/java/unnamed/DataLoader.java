/*
 * Declares five byte-array fetches keyed by int id, one also taking flags.
 */
package unnamed;

public interface DataLoader {

   byte[] loadBytes(int id);

   byte[] loadBytesCompressed(int id);

   byte[] loadBytesWithFlags(int id, short flags);

   byte[] loadBytesRaw(int id);

   byte[] loadBytesCached(int id);
}
