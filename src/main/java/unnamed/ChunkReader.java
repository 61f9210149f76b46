/*
 * Declares five lookups that map an int id to a byte array; getChunkAt also takes short flags.
 */
package unnamed;

public interface ChunkReader {
   byte[] getBytes(int id);

   byte[] getChunk(int id);

   byte[] getChunkAt(int id, short flags);

   byte[] getHeader(int id);

   byte[] getFooter(int id);
}
