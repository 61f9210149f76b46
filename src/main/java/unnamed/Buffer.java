/*
 * Reads and writes integers, variable-length numbers, strings and checksums in a byte array at a
 * moving cursor, and can encipher that array in place with XTEA or RSA. Every put method writes at
 * the cursor and advances it, and every get method reads at the cursor and advances it, so a
 * reader must call the matching getters in the same order the writer used the putters. Many byte
 * orders and per-byte transforms (add 128, negate, subtract from 128) come in matched put/get
 * pairs that must agree exactly. Every index is computed from the scaled position and every
 * advance adds a multiple of the scale, so position must never be set or moved by an unscaled
 * amount. A static pop-two-push-one power operation on a script interpreter state also lives here.
 */
package unnamed;

import java.math.BigInteger;

public class Buffer extends CachedNode {
   /**
    * Lookup table for a reflected, right-shifting CRC, filled in the static block with one entry
    * per byte value.
    */
   static int[] crcTable;
   static final int crcPolynomial = -306674912;
   public static final int defaultTimeout = 5000;
   // Stored multiplied by 850991277; multiplying by -1980757211 gives the real offset.
   public int position;
   /**
    * Backing array; the release methods hand it to ByteUtil and set it to null, after which any
    * get or put throws NullPointerException.
    */
   public byte[] data;
   public static final int defaultLimit = 100;
   /**
    * 64-bit counterpart of crcTable, built the same way from the 64-bit polynomial.
    */
   public static long[] crcTable64;
   static final long crcPolynomial64 = -3932672073523589310L;
   static BuildChannel buildChannel;

   static {
      crcTable = new int[256];

      // Each entry starts as the byte value and is shifted right eight times, xoring in the
      // polynomial whenever the bit shifted out was 1; entry 0 stays 0. The literals here are the
      // same values as crcPolynomial and crcPolynomial64.
      for(int i = 0; i < 256; ++i) {
         int crc = i;

         for(int bit = 0; bit < 8; ++bit) {
            if((crc & 1) == 1) {
               crc = crc >>> 1 ^ -306674912;
            } else {
               crc >>>= 1;
            }
         }

         crcTable[i] = crc;
      }

      crcTable64 = new long[256];

      for(int i = 0; i < 256; ++i) {
         long crc = (long)i;

         for(int bit = 0; bit < 8; ++bit) {
            if(1L == (crc & 1L)) {
               crc = crc >>> 1 ^ -3932672073523589310L;
            } else {
               crc >>>= 1;
            }
         }

         crcTable64[i] = crc;
      }

   }

   /**
    * Wraps the given array without copying, with the cursor at 0; writing past its length throws
    * ArrayIndexOutOfBoundsException.
    */
   public Buffer(byte[] data) {
      this.data = data;
      this.position = 0;
   }

   /**
    * The idiom every writer uses: position is advanced by one scaled step first, then multiplied
    * back, so the index minus one is the offset before the advance. Starting at offset 5 the byte
    * lands at 5 and the offset becomes 6. Only the low 8 bits of num are kept.
    */
   public void putByte(int num, byte dummy) {
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)num;
   }

   /**
    * Big-endian: 0x1234 is written as 0x12 then 0x34.
    */
   public void putShort(int num, int dummy) {
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)(num >> 8);
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)num;
   }

   /**
    * Little-endian counterpart of putShort; getShortLE reads it back signed.
    */
   public void putShortLE(int num, int dummy) {
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)num;
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)(num >> 8);
   }

   /**
    * Three bytes, high first; bits above 24 are dropped. getUnsignedMedium or getMediumSigned
    * reads it back.
    */
   public void putMedium(int num, byte dummy) {
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)(num >> 16);
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)(num >> 8);
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)num;
   }

   /**
    * Little-endian; getIntMixed and getIntMixedLE both assemble the low byte first and read it
    * back.
    */
   public void putIntLE(int num, int dummy) {
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)num;
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)(num >> 8);
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)(num >> 16);
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)(num >> 24);
   }

   /**
    * Low 40 bits, high byte first; getLong reads this layout as one unsigned byte followed by a
    * big-endian int.
    */
   public void putLong40(long value) {
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)((int)(value >> 32));
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)((int)(value >> 24));
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)((int)(value >> 16));
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)((int)(value >> 8));
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)((int)value);
   }

   /**
    * Low 48 bits, high byte first; getLongMixed reads this layout as an unsigned short followed by
    * a big-endian int.
    */
   public void putLong48(long value) {
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)((int)(value >> 40));
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)((int)(value >> 32));
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)((int)(value >> 24));
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)((int)(value >> 16));
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)((int)(value >> 8));
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)((int)value);
   }

   // Writes a length byte in front of the already written block of that length.
   public void putByteBackward(int num, int dummy) {
      // The cursor does not move. For num 3 with the cursor at 10, the block occupies 7..9 and the
      // length goes to offset 6, so that slot must be reserved before the block is written. Values
      // outside 0..255 throw because they cannot fit in one byte.
      if(num >= 0 && num <= 255) {
         this.data[-1980757211 * this.position - num - 1] = (byte)num;
      } else {
         throw new IllegalArgumentException();
      }
   }

   /**
    * Writes the low count bytes of num, high byte first; count must be 1..8 because it is
    * decremented before the check. For count 3 the shifts are 16, 8 and 0. getLongBytes reads the
    * same layout.
    */
   public void putLongBytes(long num, int count, short dummy) {
      --count;
      if(count >= 0 && count <= 7) {
         for(int shift = 8 * count; shift >= 0; shift -= 8) {
            this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)((int)(num >> shift));
         }

      } else {
         throw new IllegalArgumentException();
      }
   }

   public void putStringTerminated(String str, int dummy) {
      // NUL characters are rejected because the zero byte appended after the text is the
      // terminator that getCStringFast scans for.
      if(str.indexOf(0) >= 0) {
         throw new IllegalArgumentException("");
      } else {
         // The byte count returned by encodeStringToBytes is scaled like every other advance before it is
         // added to position.
         this.position += CharTable2.encodeStringToBytes(str, 0, str.length(), this.data, -1980757211 * this.position, (byte)-1) * 850991277;
         // Terminator; getCStringFast stops on it and leaves it out of the length.
         this.data[(this.position += 850991277) * -1980757211 - 1] = 0;
      }
   }

   public void putStringPrefixedNull(String str, int dummy) {
      if(str.indexOf(0) >= 0) {
         throw new IllegalArgumentException("");
      } else {
         // getStringTerminated requires this leading zero and throws IllegalStateException when
         // the first byte is not zero.
         this.data[(this.position += 850991277) * -1980757211 - 1] = 0;
         this.position += CharTable2.encodeStringToBytes(str, 0, str.length(), this.data, this.position * -1980757211, (byte)-1) * 850991277;
         this.data[(this.position += 850991277) * -1980757211 - 1] = 0;
      }
   }

   public void putFramedString(CharSequence str, byte dummy) {
      // Layout: a zero byte, the length from SampleQuality.utf8Length as a varint, then the bytes
      // from Utf8Codec.encodeUtf8. getFramedString decodes exactly that many bytes, so the varint
      // must equal the number of bytes the encoder writes.
      int length = SampleQuality.utf8Length(str, -588752497);
      this.data[(this.position += 850991277) * -1980757211 - 1] = 0;
      this.putVarInt(length, (byte)1);
      this.position += Utf8Codec.encodeUtf8(this.data, this.position * -1980757211, str) * 850991277;
   }

   public void putBytes(byte[] source, int offset, int length, byte dummy) {
      // Copies source[offset, offset+length) one byte at a time; a zero or negative length writes
      // nothing.
      for(int i = offset; i < offset + length; ++i) {
         this.data[(this.position += 850991277) * -1980757211 - 1] = source[i];
      }

   }

   public void putBuffer(Buffer other, int dummy) {
      // Copies only the bytes before other's cursor, which is what has been written into it, and
      // leaves other unchanged.
      putBytes(other.data, 0, other.position * -1980757211, (byte) 0);
   }

   public void putShortBackward(int num, int dummy) {
      // Writes num big-endian into the two bytes just before the last num bytes written, without
      // moving the cursor. With the cursor at 20 and num 5, the block is 15..19 and the length
      // goes to offsets 13 and 14.
      if(num >= 0 && num <= '\uffff') {
         this.data[this.position * -1980757211 - num - 2] = (byte)(num >> 8);
         this.data[this.position * -1980757211 - num - 1] = (byte)num;
      } else {
         throw new IllegalArgumentException();
      }
   }

   public Buffer(int size,boolean flag) {
      // The array comes from ByteUtil.getBuffer; position is not assigned here and keeps its
      // default of 0.
      this.data = ByteUtil.getBuffer(size, flag, (byte)-2);
   }

   public void putSmart(int num, byte dummy) {
      // 0..127 take one byte; 128..32767 take two bytes with 0x8000 added, so the first byte has
      // its top bit set. For example, 300 becomes 0x812C. getSmartShortSigned peeks that top bit
      // to choose the width. Anything else throws.
      if(num >= 0 && num < 128) {
         this.putByte(num, (byte)17);
      } else {
         if(num < 0 || num >= '耀') {
            throw new IllegalArgumentException();
         }

         this.putShort(num + '耀',-715207037);
      }

   }

   public void putBigSmart(int num, int dummy) {
      // -1 is written as 32767, 0..32766 as a plain short, and 32767 and above as a big-endian int
      // with a marker bit. getBigSmartOrMinusOne reverses all three cases and getBigSmartUnsigned
      // the last two.
      if(num < -1) {
         throw new IllegalArgumentException();
      } else if(num == -1) {
         this.putShort('\u7fff', 2046914036);
      } else if(num < '\u7fff') {
         this.putShort(num, -1410938977);
      } else {
         this.putIntBigEndian(num, (byte)-121);
         // The int was just written, so its first byte is 4 before the cursor; setting bit 7 there
         // is the marker that readers test through a signed byte below 0. For example, 40000 is
         // written as 0x80009C40.
         this.data[-1980757211 * this.position - 4] |= 128;
      }
   }

   void putVarInt(int num, byte dummy) {
      // Emits 7-bit groups, most significant first, with bit 7 set on every byte but the last; the
      // nested tests skip leading zero groups. 300 gives 0x82 then 0x2C. A negative num passes
      // every test and takes five bytes. getVarInt reverses it.
      if(0 != (num & -128)) {
         if(0 != (num & -16384)) {
            if((num & -2097152) != 0) {
               if((num & -268435456) != 0) {
                  this.putByte(num >>> 28 | 128, (byte)34);
               }

               this.putByte(num >>> 21 | 128, (byte)57);
            }

            this.putByte(num >>> 14 | 128, (byte)-67);
         }

         this.putByte(num >>> 7 | 128, (byte)-13);
      }

      this.putByte(num & 127, (byte)89);
   }

   public int getUnsignedByte(int dummy) {
      // The & 255 turns the signed byte into 0..255.
      return this.data[(this.position += 850991277) * -1980757211 - 1] & 255;
   }

   public int getUnsignedShort(byte dummy) {
      // 1701982554 is two scaled steps, so the cursor moves by 2; the high byte is then at
      // cursor-2 and the low byte at cursor-1.
      this.position += 1701982554;
      return (this.data[this.position * -1980757211 - 1] & 255) + ((this.data[this.position * -1980757211 - 2] & 255) << 8);
   }

   public int getShortSigned(int dummy) {
      this.position += 1701982554;
      int value = ((this.data[this.position * -1980757211 - 2] & 255) << 8) + (this.data[this.position * -1980757211 - 1] & 255);
      // Sign extension: 0xFFFE first gives 65534, then -2.
      if(value > '\u7fff') {
         value -= 65536;
      }

      return value;
   }

   public int getUnsignedMedium(int dummy) {
      // In 32-bit arithmetic 1741993465 is minus three scaled steps, so subtracting it advances
      // the cursor by 3; the bytes from cursor-3 are combined big-endian.
      this.position -= 1741993465;
      return (this.data[-1980757211 * this.position - 1] & 255) + ((this.data[-1980757211 * this.position - 3] & 255) << 16) + ((this.data[-1980757211 * this.position - 2] & 255) << 8);
   }

   public int getMediumSigned(int dummy) {
      this.position -= 1741993465;
      int value = (this.data[this.position * -1980757211 - 1] & 255) + ((this.data[this.position * -1980757211 - 3] & 255) << 16) + ((this.data[this.position * -1980757211 - 2] & 255) << 8);
      // The sign bit is bit 23: 0xFFFFFF becomes -1.
      if(value > 8388607) {
         value -= 16777216;
      }

      return value;
   }

   public int getInt(byte dummy) {
      // 891002188 is minus four scaled steps, so subtracting it advances by 4; the four bytes are
      // combined big-endian.
      this.position -= 891002188;
      return (this.data[this.position * -1980757211 - 1] & 255) + ((this.data[this.position * -1980757211 - 3] & 255) << 16) + ((this.data[-1980757211 * this.position - 4] & 255) << 24) + ((this.data[-1980757211 * this.position - 2] & 255) << 8);
   }

   public int getIntMixed(int dummy) {
      // Same four bytes as getInt but assembled little-endian, with the byte at cursor-4 as the
      // lowest.
      this.position -= 891002188;
      return (this.data[this.position * -1980757211 - 4] & 255) + ((this.data[this.position * -1980757211 - 3] & 255) << 8) + ((this.data[this.position * -1980757211 - 2] & 255) << 16) + ((this.data[-1980757211 * this.position - 1] & 255) << 24);
   }

   public long getLong(byte dummy) {
      // One unsigned byte becomes bits 32..39 and a big-endian int the low 32 bits. The mask keeps
      // the int's sign from spreading into the high part.
      return (((long)this.getUnsignedByte(-1452873695) & 4294967295L) << 32) + ((long)this.getInt((byte)-39) & 4294967295L);
   }

   public void putIntLittle(int value, int dummy) {
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)value;
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)(value >> 8);
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)(value >> 16);
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)(value >> 24);
   }

   public float getFloat(int dummy) {
      // Reinterprets the big-endian int's bits as an IEEE float rather than converting the number.
      return Float.intBitsToFloat(this.getInt((byte)-116));
   }

   public int getIntLE(byte dummy) {
      // Stream order is bits 16..23, 24..31, 0..7, 8..15, which is the layout putIntMixedAlt
      // writes. For example, 22 11 44 33 reads as 0x11223344.
      this.position -= 891002188;
      return (this.data[this.position * -1980757211 - 2] & 255) + ((this.data[this.position * -1980757211 - 1] & 255) << 8) + ((this.data[-1980757211 * this.position - 4] & 255) << 16) + ((this.data[-1980757211 * this.position - 3] & 255) << 24);
   }

   public String getStringTerminated(int dummy) {
      // Consumes a required leading zero, as written by putStringPrefixedNull, and throws
      // IllegalStateException otherwise.
      if(0 != this.data[(this.position += 850991277) * -1980757211 - 1]) {
         throw new IllegalStateException("");
      } else {
         int start = this.position * -1980757211;

         // Scans to the next zero byte, leaving the cursor just past it. With no zero before the
         // end of data the scan throws ArrayIndexOutOfBoundsException.
         while(this.data[(this.position += 850991277) * -1980757211 - 1] != 0) {
            ;
         }

         // The length leaves out the terminator. With start 10 and the terminator at 13, the
         // cursor is 14 and the length is 3.
         int length = -1980757211 * this.position - start - 1;
         return 0 == length?"":CharTable2.decodeBytesToString(this.data, start, length, (byte)0);
      }
   }

   public String getFramedString(int dummy) {
      if(0 != this.data[(this.position += 850991277) * -1980757211 - 1]) {
         throw new IllegalStateException("");
      } else {
         int length = this.getVarInt((byte)-47);
         // Only this varint-sized read is checked against data.length before decoding. No
         // terminator follows, so exactly length bytes are skipped.
         if(this.position * -1980757211 + length > this.data.length) {
            throw new IllegalStateException("");
         } else {
            String str = Utf8Codec.decodeUtf8(this.data, this.position * -1980757211, length);
            this.position += 850991277 * length;
            return str;
         }
      }
   }

   public void getBytes(byte[] dest, int offset, int length, int dummy) {
      // Reads length bytes into dest starting at dest[offset], in stream order.
      for(int i = offset; i < offset + length; ++i) {
         dest[i] = this.data[(this.position += 850991277) * -1980757211 - 1];
      }

   }

   public int getSmartByteSigned(byte dummy) {
      // Peeks the next byte without advancing to choose the width. Below 128 it reads one byte
      // minus 64 (-64..63); otherwise it reads a short minus 0xC000 (-16384..16383). This reverses
      // putSmallSmart.
      return (this.data[-1980757211 * this.position] & 255) < 128?this.getUnsignedByte(-1427573584) - 64:this.getUnsignedShort((byte)-50) - '쀀';
   }

   public int getSmartShortSigned(byte dummy) {
      // Reads one byte for 0..127, or two bytes minus 0x8000 for 0..32767; this reverses putSmart.
      return (this.data[this.position * -1980757211] & 255) < 128?this.getUnsignedByte(-1689700015):this.getUnsignedShort((byte)-46) - '耀';
   }

   public int getSmartMinusOne(int dummy) {
      // Same widths as getSmartShortSigned, but the result is one lower: a single zero byte gives
      // -1 and the two-byte form subtracts 0x8001.
      return (this.data[this.position * -1980757211] & 255) < 128?this.getUnsignedByte(-1128946641) - 1:this.getUnsignedShort((byte)-70) - '老';
   }

   public int getLargeSmart(int dummy) {
      int total = 0;
      int value;
      // Each value of exactly 32767 means another chunk follows, and the chunks are summed. 40000
      // is stored as 32767 then 7233, and 32767 itself as 32767 then 0.
      for(value = this.getSmartShortSigned((byte)-82); '\u7fff' == value; value = this.getSmartShortSigned((byte)3)) {
         total += '\u7fff';
      }

      return total + value;
   }

   public int getBigSmartUnsigned(byte dummy) {
      // Tests the top bit through the signed byte. When it is set, a 4-byte int is read with that
      // bit masked off; when clear, an unsigned short is read.
      return this.data[-1980757211 * this.position] < 0?this.getInt((byte)-113) & 2147483647:this.getUnsignedShort((byte)-36);
   }

   public int getBigSmartOrMinusOne(int dummy) {
      if(this.data[this.position * -1980757211] < 0) {
         return this.getInt((byte)-124) & 2147483647;
      } else {
         int value = this.getUnsignedShort((byte)-8);
         // 32767 is the value putBigSmart writes for -1.
         return value == '\u7fff'?-1:value;
      }
   }

   int getVarInt(byte dummy) {
      byte current = this.data[(this.position += 850991277) * -1980757211 - 1];

      int i;
      // Each byte with bit 7 set, which is negative as a signed byte, adds its low 7 bits and
      // shifts the total left by 7. The first byte with bit 7 clear is ORed in and ends the
      // number. For 0x82 0x2C, i becomes 2<<7 = 256, then 256|44 = 300.
      for(i = 0; current < 0; current = this.data[(this.position += 850991277) * -1980757211 - 1]) {
         i = (i | current & 127) << 7;
      }

      return i | current;
   }

   public int getUnsignedByteComplement(int dummy) {
      // Subtracts from 128, then masks to 0..255, reversing putComplementByte: 5 is stored as 123
      // and read back as 5.
      return 128 - this.data[(this.position += 850991277) * -1980757211 - 1] & 255;
   }

   public void decryptXtea(int[] keys, byte dummy) {
      // The bytes before the cursor are treated as whole 8-byte blocks. A tail shorter than 8 is
      // left as it is, and the cursor ends at the end of the last block.
      int blockCount = -1980757211 * this.position / 8;
		this.position = 0;
      int remaining = blockCount;

      while(true) {
         --remaining;
         if(remaining < 0) {
            break;
         }

         int v0 = this.getInt((byte)-70);
         int v1 = this.getInt((byte)-105);
         // Decryption starts sum at 32 times delta, wrapped to 32 bits, and steps it down, undoing
         // encryptXtea's 32 rounds in reverse order.
         int sum = -957401312;
         int delta = -1640531527;

         for(int rounds = 32; rounds-- > 0; ) {
            v1 -= (v0 << 4 ^ v0 >>> 5) + v0 ^ keys[sum >>> 11 & 3] + sum;
            sum -= delta;
            v0 -= (v1 << 4 ^ v1 >>> 5) + v1 ^ keys[sum & 3] + sum;
         }

         // Steps back 8, the distance the two getInt calls advanced, so the deciphered words
         // overwrite the block they came from.
         this.position -= -1782004376;
         this.putIntBigEndian(v0, (byte)-58);
         this.putIntBigEndian(v1, (byte)-41);
      }

   }

   public void putTrailingByte(int num) {
      // Same as putByteBackward: the byte goes just before the last num bytes and the cursor stays
      // put.
      if(num >= 0 && num <= 255) {
         this.data[-1980757211 * this.position - num - 1] = (byte)num;
      } else {
         throw new IllegalArgumentException();
      }
   }

   public void decryptXteaRange(int[] keys, int startBlock, int endBlock, int dummy) {
      // startBlock and endBlock are used as byte offsets into data, and only whole 8-byte blocks
      // in that span are processed. The cursor is restored afterwards, so an ongoing read or write
      // is not disturbed.
      int originalPos = this.position * -1980757211;
      this.position = startBlock * 850991277;
      int blockCount = (endBlock - startBlock) / 8;

      for(int block = 0; block < blockCount; ++block) {
         int v0 = this.getInt((byte)-6);
         int v1 = this.getInt((byte)-55);
         int sum = -957401312;
         int delta = -1640531527;
         int rounds = 32;

         while(rounds-- > 0) {
            v1 -= v0 + (v0 << 4 ^ v0 >>> 5) ^ keys[sum >>> 11 & 3] + sum;
            sum -= delta;
            v0 -= v1 + (v1 << 4 ^ v1 >>> 5) ^ keys[sum & 3] + sum;
         }

         this.position -= -1782004376;
         this.putIntBigEndian(v0, (byte)-15);
         this.putIntBigEndian(v1, (byte)-94);
      }

      this.position = originalPos * 850991277;
   }

   public void encodeRsa(BigInteger exponent, BigInteger modulus, short dummy) {
      // Everything before the cursor is read back as one BigInteger in signed big-endian two's
      // complement and raised to exponent mod modulus. The result is written from offset 0 as a
      // 2-byte length followed by its bytes; the cursor ends after them.
      int length = this.position * -1980757211;
		this.position = 0;
      byte[] plain = new byte[length];
      this.getBytes(plain,0,length,-1643859930);
      BigInteger plainValue = new BigInteger(plain);
      BigInteger encrypted = plainValue.modPow(exponent, modulus);
      // toByteArray gives the minimal two's-complement form, which drops leading zeros or adds one
      // for the sign, so the written length varies with the value.
      byte[] encoded = encrypted.toByteArray();
		this.position = 0;
      this.putShort(encoded.length, 432178490);
      this.putBytes(encoded,0,encoded.length,(byte) 0);
   }

   public boolean verifyCrc(byte dummy) {
      // -891002188 is four scaled steps, so subtracting it moves the cursor back 4. The checksum
      // covers data[0] up to there and is compared with the big-endian int in those last 4 bytes;
      // getInt then restores the cursor.
      this.position -= -891002188;
      int crc = PacketBuffer.crc32Of(this.data,0,this.position * -1980757211);
      return crc == this.getInt((byte)-75);
   }

   public void putNegatedByte(int value, byte dummy) {
      // Stores the low 8 bits of -value; getByteNegated and getNegatedUnsignedByte reverse it.
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)(0 - value);
   }

   public void putComplementByte(int value, int dummy) {
      // Stores 128 - value; 5 becomes 123.
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)(128 - value);
   }

   void putVarIntSimple(int num) {
      // Same encoding as putVarInt, readable with getVarInt.
      if(0 != (num & -128)) {
         if(0 != (num & -16384)) {
            if((num & -2097152) != 0) {
               if((num & -268435456) != 0) {
                  this.putByte(num >>> 28 | 128, (byte)22);
               }

               this.putByte(num >>> 21 | 128, (byte)60);
            }

            this.putByte(num >>> 14 | 128, (byte)63);
         }

         this.putByte(num >>> 7 | 128, (byte)31);
      }

      this.putByte(num & 127, (byte)47);
   }

   public int putCrc(int offset, byte dummy) {
      // Checksums data from offset up to the cursor and appends the result big-endian. verifyCrc
      // always starts at 0, so it only matches output produced with offset 0.
      int crc = PacketBuffer.crc32Of(this.data, offset, -1980757211 * this.position);
      this.putIntBigEndian(crc, (byte)-21);
      return crc;
   }

   public byte getByteNegated(int dummy) {
      // Reverses putNegatedByte as a signed byte.
      return (byte)(0 - this.data[(this.position += 850991277) * -1980757211 - 1]);
   }

   public byte getByteComplement(byte dummy) {
      return (byte)(128 - this.data[(this.position += 850991277) * -1980757211 - 1]);
   }

   public void putShortLittle(int value, int dummy) {
      // Little-endian, the same bytes as putShortLE.
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)value;
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)(value >> 8);
   }

   public void putShortMixed(int value, int dummy) {
      // Writes the high byte first, then the low byte plus 128; getUnsignedShortMixed takes the
      // 128 off again.
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)(value >> 8);
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)(128 + value);
   }

   public int getUnsignedShortMixed(int dummy) {
      this.position += 1701982554;
      // The byte at cursor-1 minus 128, masked to 0..255, is the low part. For example, 0x12 0xB4
      // reads as 0x1234.
      return (this.data[this.position * -1980757211 - 1] - 128 & 255) + ((this.data[this.position * -1980757211 - 2] & 255) << 8);
   }

   public int getShortLE(int dummy) {
      this.position += 1701982554;
      // The byte at cursor-1 is the high one, so this reads little-endian, then sign-extends.
      int value = ((this.data[-1980757211 * this.position - 1] & 255) << 8) + (this.data[this.position * -1980757211 - 2] & 255);
      if(value > '\u7fff') {
         value -= 65536;
      }

      return value;
   }

   public int getShort() {
      this.position += 1701982554;
      // Big-endian signed, giving the same result as getShortSigned.
      int value = ((this.data[this.position * -1980757211 - 2] & 255) << 8) + (this.data[-1980757211 * this.position - 1] & 255);
      if(value > '\u7fff') {
         value -= 65536;
      }

      return value;
   }

   public void putLong(long value) {
      // Full 64 bits, high byte first; getLongLE reads this layout.
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)((int)(value >> 56));
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)((int)(value >> 48));
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)((int)(value >> 40));
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)((int)(value >> 32));
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)((int)(value >> 24));
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)((int)(value >> 16));
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)((int)(value >> 8));
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)((int)value);
   }

   public long getLongMixed(int dummy) {
      // Two bytes become bits 32..47 and a big-endian int the low 32 bits, reading putLong48's
      // layout.
      long high = ((long)this.getUnsignedShort((byte)-84) & 4294967295L) << 32;
      return high + ((long)this.getInt((byte)-113) & 4294967295L);
   }

   public void putIntMixed(int value, byte dummy) {
      // Stream order is bits 8..15, 0..7, 24..31, 16..23; getIntMixed3 reads it. 0x11223344 is
      // written as 33 44 11 22.
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)(value >> 8);
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)value;
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)(value >> 24);
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)(value >> 16);
   }

   public void putIntMixedAlt(int value, int dummy) {
      // Stream order is bits 16..23, 24..31, 0..7, 8..15; getIntLE reads it. 0x11223344 is written
      // as 22 11 44 33.
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)(value >> 16);
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)(value >> 24);
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)value;
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)(value >> 8);
   }

   public int getIntMixedLE(int dummy) {
      this.position -= 891002188;
      // Little-endian, giving the same result as getIntMixed.
      return ((this.data[this.position * -1980757211 - 3] & 255) << 8) + ((this.data[this.position * -1980757211 - 2] & 255) << 16) + ((this.data[-1980757211 * this.position - 1] & 255) << 24) + (this.data[-1980757211 * this.position - 4] & 255);
   }

   public void encryptXtea(int[] keys, short dummy) {
      // Each whole 8-byte block before the cursor is read as two big-endian ints and enciphered in
      // place with 32 rounds using the four keys. A tail shorter than 8 is not touched. Because +
      // binds tighter than ^, each step is (v + mix) ^ (key + sum).
      int blockCount = -1980757211 * this.position / 8;
		this.position = 0;

      for(int block = 0; block < blockCount; ++block) {
         int v0 = this.getInt((byte)-111);
         int v1 = this.getInt((byte)-17);
         int sum = 0;
         int delta = -1640531527;

         for(int rounds = 32; rounds-- > 0; ) {
            v0 += v1 + (v1 << 4 ^ v1 >>> 5) ^ keys[sum & 3] + sum;
            sum += delta;
            v1 += v0 + (v0 << 4 ^ v0 >>> 5) ^ keys[sum >>> 11 & 3] + sum;
         }

         // Steps back 8 so the ciphertext replaces the plaintext block.
         this.position -= -1782004376;
         this.putIntBigEndian(v0, (byte)-95);
         this.putIntBigEndian(v1, (byte)-45);
      }

   }

   public void getBytesOffset128(byte[] dest, int offset, int length, byte dummy) {
      // Fills dest from the last index down, so the bytes come out reversed, each with 128 taken
      // off.
      for(int i = length + offset - 1; i >= offset; --i) {
         dest[i] = (byte)(this.data[(this.position += 850991277) * -1980757211 - 1] - 128);
      }

   }

   public void putComplementByteSimple(int value) {
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)(128 - value);
   }

   public void release() {
      // The null check makes a second release only reset the field instead of handing the same
      // array to ByteUtil again.
      if(null != this.data) {
         ByteUtil.releaseBuffer(this.data, -1021308001);
      }

      this.data = null;
   }

   public void putShortBigEndian(int val) {
      // Same bytes as putShort.
      data[(position += 850991277) * -1980757211 - 1] = (byte) (val >> 8);
      data[(position += 850991277) * -1980757211 - 1] = (byte) val;
   }

   public void putByteOffset128(int val, int dummy) {
      // Stores val + 128; getByteOffset128 and getByteOffset128Unsigned take it off again.
      data[(position += 850991277) * -1980757211 - 1] = (byte) (val + 128);
   }

   public void putShortLE(int val) {
      data[(position += 850991277) * -1980757211 - 1] = (byte) val;
      data[(position += 850991277) * -1980757211 - 1] = (byte) (val >> 8);
   }

   public int getUnsignedByteNext() {
      return data[(position += 850991277) * -1980757211 - 1] & 0xFF;
   }

   public void putIntBE(int value) {
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)(value >> 24);
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)(value >> 16);
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)(value >> 8);
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)value;
   }

   public int getIntMixedBE() {
      // Reads big-endian, like getInt.
      this.position -= 891002188;
      return (this.data[this.position * -1980757211 - 1] & 255) + ((this.data[this.position * -1980757211 - 3] & 255) << 16) + ((this.data[this.position * -1980757211 - 4] & 255) << 24) + ((this.data[this.position * -1980757211 - 2] & 255) << 8);
   }

   public long getLongLE(byte dummy) {
      // Reads two big-endian ints with the first as the high half, so all 8 bytes are big-endian,
      // matching putLong.
      long high = ((long)this.getInt((byte)-36) & 4294967295L) << 32;
      return high + ((long)this.getInt((byte)-39) & 4294967295L);
   }

   public void putShortPair(int val) {
      // Little-endian.
      data[(position += 850991277) * -1980757211 - 1] = (byte) val;
      data[(position += 850991277) * -1980757211 - 1] = (byte) (val >> 8);
   }

   public Buffer(int size) {
      data = ByteUtil.borrowBuffer(size, (byte) 63);
      position = 0;
   }

   public int getByteOffset128Unsigned(int dummy) {
      // Computes (b - 128) & 255, so a stored 0x85 reads as 5.
      return this.data[(this.position += 850991277) * -1980757211 - 1] - 128 & 255;
   }

   public int getShortOffset128(int dummy) {
      this.position += 1701982554;
      // Big-endian with 128 taken off the low byte, then sign-extended; this reads putShortMixed's
      // layout as a signed value.
      int value = (this.data[this.position * -1980757211 - 1] - 128 & 255) + ((this.data[this.position * -1980757211 - 2] & 255) << 8);
      if(value > '\u7fff') {
         value -= 65536;
      }

      return value;
   }

   public void putShortBackward(int num) {
      // Same as the two-argument putShortBackward.
      if(num >= 0 && num <= '\uffff') {
         this.data[this.position * -1980757211 - num - 2] = (byte)(num >> 8);
         this.data[this.position * -1980757211 - num - 1] = (byte)num;
      } else {
         throw new IllegalArgumentException();
      }
   }

   public byte getByte(int dummy) {
      // Signed, -128..127.
      return this.data[(this.position += 850991277) * -1980757211 - 1];
   }

   public void putByteBackwardChecked(int num) {
      if(num >= 0 && num <= 255) {
         // Same as putByteBackward.
         this.data[-1980757211 * this.position - num - 1] = (byte)num;
      } else {
         throw new IllegalArgumentException();
      }
   }

   public void releaseWithHint(int releaseHint) {
      // Releases the same way release() does.
      if(null != this.data) {
         ByteUtil.releaseBuffer(this.data,904793125);
      }

      this.data = null;
   }

   public int getUnsignedByteAlt() {
      return this.data[(this.position += 850991277) * -1980757211 - 1] & 255;
   }

    /**
     * Unlike getStringTerminated, there is no leading zero to consume; this reads what
     * putStringTerminated writes. An immediate zero gives the empty string.
     */
    public String getCStringFast(byte dummy) {
        int start = this.position * -1980757211;

        while (this.data[(this.position += 850991277) * -1980757211 - 1] != 0) {
        }

        int length = this.position * -1980757211 - start - 1;
        return 0 == length ? "" : CharTable2.decodeBytesToString(this.data, start, length, (byte) 0);
    }

   public int getIntBE() {
      this.position -= 891002188;
      return (this.data[this.position * -1980757211 - 1] & 255) + ((this.data[this.position * -1980757211 - 3] & 255) << 16) + ((this.data[this.position * -1980757211 - 4] & 255) << 24) + ((this.data[this.position * -1980757211 - 2] & 255) << 8);
   }

   public int getIntBEAlt() {
      this.position -= 891002188;
      return (this.data[this.position * -1980757211 - 1] & 255) + ((this.data[this.position * -1980757211 - 3] & 255) << 16) + ((this.data[this.position * -1980757211 - 4] & 255) << 24) + ((this.data[this.position * -1980757211 - 2] & 255) << 8);
   }

    public String getNullableString(int dummy) {
        // Peeks without advancing. A zero first byte is consumed and yields null, so an empty
        // string written by putStringTerminated also reads back as null here.
        if (0 == this.data[-1980757211 * this.position]) {
            this.position += 850991277;
            return null;
        } else {
            return this.getCStringFast((byte) 61);
        }
    }

   public int getMediumMixed() {
      // Unsigned big-endian 3 bytes, the same as getUnsignedMedium.
      this.position -= 1741993465;
      return (this.data[-1980757211 * this.position - 1] & 255) + ((this.data[-1980757211 * this.position - 3] & 255) << 16) + ((this.data[-1980757211 * this.position - 2] & 255) << 8);
   }

   public void putIntBigEndian(int value, byte dummy) {
      // Big-endian writer used by putBigSmart, putCrc and the XTEA methods; getInt reads it back.
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)(value >> 24);
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)(value >> 16);
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)(value >> 8);
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)value;
   }

   public void putShortLE4(int value) {
      // Little-endian.
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)value;
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)(value >> 8);
   }

   public void putMediumBE(int value) {
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)(value >> 16);
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)(value >> 8);
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)value;
   }

   public void putShortOffset128(int value) {
      // Writes the low byte plus 128 first, then the high byte; getShortOffset reads it back
      // signed. 0x1234 is written as B4 12.
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)(value + 128);
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)(value >> 8);
   }

   public void getBytesReversed(byte[] dest, int offset, int length, byte dummy) {
      // dest[offset+length-1] receives the first byte read.
      for(int i = offset + length - 1; i >= offset; --i) {
         dest[i] = this.data[(this.position += 850991277) * -1980757211 - 1];
      }

   }

   public int getIntMixed3(int dummy) {
      this.position -= 891002188;
      // Stream order is bits 8..15, 0..7, 24..31, 16..23, reversing putIntMixed and putIntMixedLE.
      return ((this.data[this.position * -1980757211 - 4] & 255) << 8) + ((this.data[this.position * -1980757211 - 1] & 255) << 16) + ((this.data[this.position * -1980757211 - 2] & 255) << 24) + (this.data[this.position * -1980757211 - 3] & 255);
   }

   public void releaseBuffer() {
      if(null != this.data) {
         ByteUtil.releaseBuffer(this.data, -102216275);
      }

      this.data = null;
   }

   public void putSmallSmart(int num, int dummy) {
      // -64..63 become one byte of num + 64; -16384..16383 become a short of 0xC000 + num. For
      // example, 100 is written as 0xC064 and -5 as 59. Anything wider throws.
      if(num < 64 && num >= -64) {
         this.putByte(64 + num, (byte)-13);
      } else {
         if(num >= 16384 || num < -16384) {
            throw new IllegalArgumentException();
         }

         this.putShort('쀀' + num, 1679808025);
      }

   }

   public int getShortOffset(int dummy) {
      this.position += 1701982554;
      // The byte at cursor-2 minus 128 is the low part and cursor-1 is the high part, which is the
      // putShortOffset128 layout, then sign-extended.
      int value = ((this.data[this.position * -1980757211 - 1] & 255) << 8) + (this.data[this.position * -1980757211 - 2] - 128 & 255);
      if(value > '\u7fff') {
         value -= 65536;
      }

      return value;
   }

   public void putMediumLE(int value, int dummy) {
      // Three bytes, low byte first.
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)value;
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)(value >> 8);
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)(value >> 16);
   }

   public boolean verifyCrcDefault() {
      this.position -= -891002188;
      int crc = PacketBuffer.crc32Of(this.data,0,this.position * -1980757211);
      return crc == this.getInt((byte)-44);
   }

   public int getNegatedUnsignedByte(int dummy) {
      // Computes (0 - b) & 255, reversing putNegatedByte into 0..255: a stored 0xFB gives 5.
      return 0 - this.data[(this.position += 850991277) * -1980757211 - 1] & 255;
   }

   public int getUnsignedShortBE(int dummy) {
      this.position += 1701982554;
      // The byte at cursor-1 is shifted high, so this reads little-endian unsigned.
      return ((this.data[this.position * -1980757211 - 1] & 255) << 8) + (this.data[this.position * -1980757211 - 2] & 255);
   }

   public void putNegatedByteSimple(int value) {
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)(0 - value);
   }

   public void putNegatedByteAlt(int value) {
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)(0 - value);
   }

   public void putNegatedByteAlt2(int value) {
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)(0 - value);
   }

   public void putNegatedByteAlt3(int value) {
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)(0 - value);
   }

   public void putComplementByteAlt(int value) {
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)(128 - value);
   }

   public void encryptXteaRange(int[] keys, int startBlock, int endBlock, byte dummy) {
      // Uses the same byte-offset span and cursor restore as decryptXteaRange. Writing sum + key
      // instead of key + sum gives the same value.
      int originalPos = -1980757211 * this.position;
      this.position = startBlock * 850991277;
      int blockCount = (endBlock - startBlock) / 8;

      for(int block = 0; block < blockCount; ++block) {
         int v0 = this.getInt((byte)-22);
         int v1 = this.getInt((byte)-38);
         int sum = 0;
         int delta = -1640531527;
         int rounds = 32;

         while(rounds-- > 0) {
            v0 += v1 + (v1 << 4 ^ v1 >>> 5) ^ sum + keys[sum & 3];
            sum += delta;
            v1 += v0 + (v0 << 4 ^ v0 >>> 5) ^ sum + keys[sum >>> 11 & 3];
         }

         this.position -= -1782004376;
         this.putIntBigEndian(v0, (byte)-68);
         this.putIntBigEndian(v1, (byte)-33);
      }

      this.position = originalPos * 850991277;
   }

   public long getLongBytes(int count, int dummy) {
      --count;
      // Reads count bytes, 1..8, high byte first; count 3 over 01 02 03 gives 0x010203. The & 255L
      // keeps each byte's sign bits out of the result.
      if(count >= 0 && count <= 7) {
         long value = 0L;

         for(int shift = count * 8; shift >= 0; shift -= 8) {
            value |= ((long)this.data[(this.position += 850991277) * -1980757211 - 1] & 255L) << shift;
         }

         return value;
      } else {
         throw new IllegalArgumentException();
      }
   }

   public void putShortOffset128LE(int value, int dummy) {
      // Same layout as putShortOffset128.
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)(value + 128);
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)(value >> 8);
   }

   public int getShortOffset128BE(int dummy) {
      this.position += 1701982554;
      // Reads the putShortOffset128 layout as unsigned.
      return ((this.data[-1980757211 * this.position - 1] & 255) << 8) + (this.data[this.position * -1980757211 - 2] - 128 & 255);
   }

   public void putShortMixedAlt(int value) {
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)(value >> 8);
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)(128 + value);
   }

   public void putIntLE4(int value) {
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)value;
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)(value >> 8);
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)(value >> 16);
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)(value >> 24);
   }

   public void putIntMixedLE(int value) {
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)(value >> 8);
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)value;
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)(value >> 24);
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)(value >> 16);
   }

   public byte getByteOffset128(int dummy) {
      // Subtracts 128 and wraps to a signed byte.
      int val = data[(position += 850991277) * -1980757211 - 1] - 128;
      return (byte) val;
   }

   public void putShortOffset128Both(int value) {
      // Same layout as putShortOffset128.
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)(value + 128);
      this.data[(this.position += 850991277) * -1980757211 - 1] = (byte)(value >> 8);
   }

   static final void executePow(ClientScriptState state, int dummy) {
      // intStackSize is scaled like position: 201091009 is one step and 402182018 two, so this
      // pops two values. The base is the lower slot and the exponent the upper, and the result is
      // pushed into the slot the base occupied.
      state.intStackSize -= 402182018;
      int base = state.intStack[-40654783 * state.intStackSize];
      int exponent = state.intStack[-40654783 * state.intStackSize + 1];
      // A zero base gives 0 even for exponent 0, where Math.pow returns 1. Otherwise the double is
      // cast to int: negative exponents truncate to 0 for bases other than 1 and -1, and
      // out-of-range results clamp to Integer.MAX_VALUE or MIN_VALUE.
      if(base == 0) {
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 0;
      } else {
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = (int)Math.pow((double)base, (double)exponent);
      }

   }
}
