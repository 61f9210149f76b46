package unnamed;

import org.bouncycastle.crypto.digests.WhirlpoolDigest;

/**
 * The 64-byte Whirlpool digest the cache checks archive data and signed index tables against. An
 * archive group, an index table or a login block is accepted only when its digest equals the one
 * the server sent.
 */
public class ByteArrays {
   /**
    * Returns the 64-byte digest of length bytes of data starting at offset.
    */
   public static byte[] digest(byte[] data, int offset, int length, int dummy) {
      WhirlpoolDigest whirlpool = new WhirlpoolDigest();
      whirlpool.update(data, offset, length);
      byte[] digest = new byte[whirlpool.getDigestSize()];
      whirlpool.doFinal(digest, 0);
      return digest;
   }
}
