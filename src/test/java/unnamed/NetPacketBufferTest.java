package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * The packet buffer's writers against its readers: each value written is read back by the
 * reader the protocol pairs with it, from the bytes the writer left.
 */
public class NetPacketBufferTest {

   static int position(PacketBuffer buffer) {
      return buffer.offset * -1980757211;
   }

   static PacketBuffer rewind(PacketBuffer buffer) {
      buffer.offset = 0;
      return buffer;
   }

   @Test
   public void fixedWidthWritersMatchTheirReaders() {
      PacketBuffer buffer = new PacketBuffer(64);
      buffer.writeByte(200, (byte) 0);
      buffer.writeShort(0x8000, 0);
      buffer.writeShort(40000, 0);
      buffer.writeMedium(0x123456, (byte) 0);
      buffer.writeIntBE(0x89ABCDEF, (byte) 0);
      buffer.writeIntLE(0x01020304, 0);
      buffer.writeLong64(0x0123456789ABCDEFL);
      buffer.writeLongFive(0x0100000002L);
      assertEquals(1 + 2 + 2 + 3 + 4 + 4 + 8 + 5, position(buffer));
      // Big-endian, but for the little-endian int.
      byte[] ints = {(byte) 0x89, (byte) 0xAB, (byte) 0xCD, (byte) 0xEF, 0x04, 0x03, 0x02, 0x01};
      assertArrayEquals(ints, java.util.Arrays.copyOfRange(buffer.data, 8, 16));

      rewind(buffer);
      assertEquals(200, buffer.readUnsignedByte(0));
      assertEquals(-32768, buffer.readSignedShort(0));
      assertEquals(40000, buffer.readUnsignedShort((byte) 0));
      assertEquals(0x123456, buffer.readMedium(0));
      assertEquals(0x89ABCDEF, buffer.readInt((byte) 0));
      assertEquals(0x01020304, buffer.readIntLE(0));
      assertEquals(0x0123456789ABCDEFL, buffer.readLongAlt((byte) 0));
      // The five-byte long: the top byte first, then a big-endian int.
      assertEquals((1L << 32) + 2, buffer.readLong((byte) 0));
      assertEquals(29, position(buffer));

      // The six-byte long of the login reply: an unsigned short on top of an int.
      PacketBuffer six = new PacketBuffer(new byte[] {(byte) 0xBE, (byte) 0xEF, 0x12, 0x34, 0x56, 0x78});
      assertEquals(0xBEEF12345678L, six.readLongMixed(0));
      assertEquals(6, position(six));
   }

   @Test
   public void stringsEndAtTheirTerminator() {
      PacketBuffer buffer = new PacketBuffer(64);
      buffer.writeCString("Zezima", 0);
      buffer.writeCString("", 0);
      buffer.writeNullWrappedString("caf\u00e9", 0);
      rewind(buffer);
      assertEquals("Zezima", buffer.readString2());
      assertEquals("", buffer.readString((byte) 0));
      assertEquals("caf\u00e9", buffer.readCStringChecked(0));

      // The wrapped form must start with its 0 marker.
      rewind(buffer);
      try {
         buffer.readCStringChecked(0);
         fail("a string without its leading 0 was read");
      } catch (RuntimeException expected) {
      }

      try {
         new PacketBuffer(8).writeCString("a\0b", 0);
         fail("a string holding a 0 was written");
      } catch (RuntimeException expected) {
      }
   }

   @Test
   public void smartValuesAtTheirBoundaries() {
      int[] values = {0, 127, 128, 32767};
      int[] sizes = {1, 1, 2, 2};
      for (int i = 0; i < values.length; i++) {
         PacketBuffer buffer = new PacketBuffer(8);
         buffer.writeSmartInt(values[i], (byte) 0);
         assertEquals("size of " + values[i], sizes[i], position(buffer));
         assertEquals(values[i], rewind(buffer).readSmartShortOffset((byte) 0));
         assertEquals("size read of " + values[i], sizes[i], position(buffer));
      }

      try {
         new PacketBuffer(8).writeSmartInt(32768, (byte) 0);
         fail("32768 was written as a smart");
      } catch (RuntimeException expected) {
      }

      // The var int: -1 is the short 32767, 32766 the last short, 32767 the first int form.
      int[] varValues = {-1, 0, 32766, 32767, Integer.MAX_VALUE};
      int[] varSizes = {2, 2, 2, 4, 4};
      for (int i = 0; i < varValues.length; i++) {
         PacketBuffer buffer = new PacketBuffer(8);
         buffer.writeVarInt(varValues[i], 0);
         assertEquals("size of " + varValues[i], varSizes[i], position(buffer));
         assertEquals(varValues[i], rewind(buffer).readSmartNullableInt(0));
      }

      // A part of 32767 carries on into the next one.
      PacketBuffer summed = new PacketBuffer(8);
      summed.writeSmartInt(32767, (byte) 0);
      summed.writeSmartInt(5, (byte) 0);
      assertEquals(32772, rewind(summed).readSummedSmart(0));
   }

   @Test
   public void bitAccessAcrossBytes() {
      BitBuffer buffer = new BitBuffer(8);
      byte[] bytes = {(byte) 0xB3, 0x5C, (byte) 0xFF, 0x01};
      System.arraycopy(bytes, 0, buffer.data, 0, bytes.length);
      buffer.startBitAccess(0);
      // 1011 0011 0101 1100 1111 1111 0000 0001
      assertEquals(0b101, buffer.readBits(3, 0));
      assertEquals(0b1001101, buffer.readBits(7, 0));
      assertEquals(0b011100, buffer.readBits(6, 0));
      assertEquals(0xFF01, buffer.readBits(16, 0));
      assertEquals(0, buffer.getBitsRemaining(4, 0));
      buffer.endBitAccess(0);
      assertEquals(4, position(buffer));

      // A part-read byte counts as read when byte access comes back.
      buffer.offset = 0;
      buffer.startBitAccess(0);
      buffer.readBits(13, 0);
      buffer.endBitAccess(0);
      assertEquals(2, position(buffer));
      assertEquals(0xFF, buffer.readUnsignedByte(0));
   }

   @Test
   public void xteaSpanRoundTrip() {
      int[] keys = {11, 22, 33, 44};
      PacketBuffer buffer = new PacketBuffer(32);
      buffer.writeByte(7, (byte) 0);
      for (int i = 0; i < 20; i++) {
         buffer.writeByte(i, (byte) 0);
      }
      byte[] plain = java.util.Arrays.copyOf(buffer.data, 21);
      // Only whole 8-byte blocks after the first byte are enciphered; the tail stays plain.
      buffer.xteaEncryptSpan(keys, 1, 21);
      // The first block as standard XTEA enciphers it under these keys.
      byte[] firstBlock = {0x04, 0x1e, 0x1f, (byte) 0xb9, 0x78, 0x5b, 0x5c, (byte) 0x9f};
      assertArrayEquals(firstBlock, java.util.Arrays.copyOfRange(buffer.data, 1, 9));
      assertEquals(7, buffer.data[0]);
      assertEquals(plain[17], buffer.data[17]);
      assertEquals(false, java.util.Arrays.equals(plain, java.util.Arrays.copyOf(buffer.data, 21)));
      buffer.xteaDecryptRange(keys, 1, 21, 0);
      assertArrayEquals(plain, java.util.Arrays.copyOf(buffer.data, 21));
   }

   @Test
   public void rsaBlockOpensWithTheMatchingPrivateKey() throws Exception {
      java.security.KeyPairGenerator generator = java.security.KeyPairGenerator.getInstance("RSA");
      generator.initialize(1024, new java.security.SecureRandom(new byte[] {1}));
      java.security.KeyPair pair = generator.generateKeyPair();
      java.security.interfaces.RSAPublicKey publicKey = (java.security.interfaces.RSAPublicKey) pair.getPublic();
      java.security.interfaces.RSAPrivateKey privateKey = (java.security.interfaces.RSAPrivateKey) pair.getPrivate();

      // The block as the login writes it: the marker 10, then the four session keys.
      PacketBuffer block = new PacketBuffer(518);
      block.writeByte(10, (byte) 0);
      int[] keys = {1, 22, 333, 99999998};
      for (int key : keys) {
         block.writeIntBE(key, (byte) 0);
      }
      block.applyRsaEncrypt(publicKey.getPublicExponent(), publicKey.getModulus(), (short) 0);

      // A length short, then that many bytes of the enciphered number.
      int written = position(block);
      block.offset = 0;
      int length = block.readUnsignedShort((byte) 0);
      assertEquals(written, length + 2);
      byte[] sealed = new byte[length];
      block.readBytesInto(sealed, 0, length, 0);
      byte[] opened = new java.math.BigInteger(sealed).modPow(privateKey.getPrivateExponent(), privateKey.getModulus()).toByteArray();
      PacketBuffer plain = new PacketBuffer(opened);
      assertEquals(10, plain.readUnsignedByte(0));
      for (int key : keys) {
         assertEquals(key, plain.readInt((byte) 0));
      }
   }
}
