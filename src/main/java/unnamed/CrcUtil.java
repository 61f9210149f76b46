package unnamed;

/**
 * CRC-32 over a byte range, using the table Buffer builds at class load.
 */
public class CrcUtil {

   /**
    * Covers data[start] up to but not including data[end]. An empty range gives 0.
    */
   public static int computeCrc(byte[] data, int start, int end, int dummy) {
      int crc = -1;
      for (int i = start; i < end; ++i) {
         crc = crc >>> 8 ^ Buffer.crcTable[(crc ^ data[i]) & 0xff];
      }
      return ~crc;
   }
}
