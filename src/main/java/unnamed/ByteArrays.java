package unnamed;

/**
 * The 64-byte Whirlpool digest the cache checks archive data and signed index tables against. An
 * archive group, an index table or a login block is accepted only when its digest equals the one
 * the server sent.
 */
public class ByteArrays {
   static final int ROUNDS = 10;
   static final long[][] TABLES = new long[8][256];
   static final long[] ROUND_CONSTANTS = new long[ROUNDS + 1];

   static {
      // The S-box is built from the three 4-bit mini boxes E, its inverse and R.
      int[] e = {1, 11, 9, 12, 13, 6, 15, 3, 14, 8, 7, 4, 10, 2, 5, 0};
      int[] r = {7, 12, 11, 13, 14, 4, 9, 15, 6, 3, 8, 10, 2, 5, 1, 0};
      int[] inverse = new int[16];
      for (int i = 0; i < 16; i++) {
         inverse[e[i]] = i;
      }
      int[] sbox = new int[256];
      for (int x = 0; x < 256; x++) {
         int left = e[x >> 4];
         int right = inverse[x & 15];
         int mix = r[left ^ right];
         sbox[x] = e[left ^ mix] << 4 | inverse[right ^ mix];
      }
      // Each table entry is the S-box value times the row 1, 1, 4, 1, 8, 5, 2, 9 of the circulant
      // matrix, over GF(2^8) reduced by x^8 + x^4 + x^3 + x^2 + 1. Table t is table 0 rotated
      // right by 8 * t bits.
      for (int x = 0; x < 256; x++) {
         long v1 = sbox[x];
         long v2 = v1 << 1;
         if (v2 >= 256) {
            v2 ^= 0x11d;
         }
         long v4 = v2 << 1;
         if (v4 >= 256) {
            v4 ^= 0x11d;
         }
         long v5 = v4 ^ v1;
         long v8 = v4 << 1;
         if (v8 >= 256) {
            v8 ^= 0x11d;
         }
         long v9 = v8 ^ v1;
         TABLES[0][x] = v1 << 56 | v1 << 48 | v4 << 40 | v1 << 32 | v8 << 24 | v5 << 16 | v2 << 8 | v9;
         for (int t = 1; t < 8; t++) {
            TABLES[t][x] = TABLES[t - 1][x] >>> 8 | TABLES[t - 1][x] << 56;
         }
      }
      // Round r uses the S-box bytes 8(r - 1) to 8r - 1 as its constant's first row.
      ROUND_CONSTANTS[0] = 0L;
      for (int round = 1; round <= ROUNDS; round++) {
         int i = 8 * (round - 1);
         ROUND_CONSTANTS[round] = TABLES[0][i] & 0xff00000000000000L ^ TABLES[1][i + 1] & 0xff000000000000L ^ TABLES[2][i + 2] & 0xff0000000000L ^ TABLES[3][i + 3] & 0xff00000000L ^ TABLES[4][i + 4] & 0xff000000L ^ TABLES[5][i + 5] & 0xff0000L ^ TABLES[6][i + 6] & 0xff00L ^ TABLES[7][i + 7] & 0xffL;
      }
   }

   /**
    * Returns the 64-byte digest of length bytes of data starting at offset. The input is padded
    * with a 1 bit, zeros and its 256-bit bit length, as the digest requires.
    */
   public static byte[] digest(byte[] data, int offset, int length, int dummy) {
      long bitLength = (long) length * 8L;
      int padded = (length + 1 + 32 + 63) / 64 * 64;
      byte[] message = new byte[padded];
      System.arraycopy(data, offset, message, 0, length);
      message[length] = (byte) 0x80;
      for (int i = 0; i < 8; i++) {
         message[padded - 1 - i] = (byte) (bitLength >>> 8 * i);
      }

      long[] hash = new long[8];
      long[] block = new long[8];
      long[] key = new long[8];
      long[] state = new long[8];
      long[] scratch = new long[8];
      for (int position = 0; position < padded; position += 64) {
         for (int i = 0; i < 8; i++) {
            long word = 0L;
            for (int j = 0; j < 8; j++) {
               word = word << 8 | message[position + 8 * i + j] & 0xffL;
            }
            block[i] = word;
            key[i] = hash[i];
            state[i] = word ^ key[i];
         }

         for (int round = 1; round <= ROUNDS; round++) {
            for (int i = 0; i < 8; i++) {
               scratch[i] = 0L;
               for (int t = 0, shift = 56; t < 8; t++, shift -= 8) {
                  scratch[i] ^= TABLES[t][(int) (key[i - t & 7] >>> shift) & 0xff];
               }
            }
            for (int i = 0; i < 8; i++) {
               key[i] = scratch[i];
            }
            key[0] ^= ROUND_CONSTANTS[round];

            for (int i = 0; i < 8; i++) {
               scratch[i] = key[i];
               for (int t = 0, shift = 56; t < 8; t++, shift -= 8) {
                  scratch[i] ^= TABLES[t][(int) (state[i - t & 7] >>> shift) & 0xff];
               }
            }
            for (int i = 0; i < 8; i++) {
               state[i] = scratch[i];
            }
         }

         // The block cipher output, the block and the previous hash are combined (Miyaguchi-Preneel).
         for (int i = 0; i < 8; i++) {
            hash[i] ^= state[i] ^ block[i];
         }
      }

      byte[] result = new byte[64];
      for (int i = 0; i < 8; i++) {
         for (int j = 0; j < 8; j++) {
            result[8 * i + j] = (byte) (hash[i] >>> 56 - 8 * j);
         }
      }
      return result;
   }
}
