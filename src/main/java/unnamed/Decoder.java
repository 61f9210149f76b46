/*
 * Declares three decode methods taking a byte array, an ArchiveEntry and a flag; decodeWith adds a
 * byte mode.
 */
package unnamed;

public interface Decoder {
   Object decodeWith(byte[] data, ArchiveEntry loader, boolean flag, byte mode);

   Object decodeAll(byte[] data, ArchiveEntry loader, boolean flag);

   Object decodeStream(byte[] data, ArchiveEntry loader, boolean flag);
}
