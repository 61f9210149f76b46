package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

import org.junit.After;
import org.junit.Test;

/**
 * The containers that groups and indexes come in: a compression byte, the stored length, the
 * decoded length for compressed kinds, the payload and a two-byte version trailer.
 */
public class CacheContainerTest {

   static final byte[] TEXT = "container payload container payload container payload!".getBytes(StandardCharsets.US_ASCII);

   /** TEXT through bzip2 -1, without the four-byte "BZh1" stream header. */
   static final int[] TEXT_BZIP2 = {
      0x31, 0x41, 0x59, 0x26, 0x53, 0x59, 0x00, 0x32, 0x97, 0x32, 0x00, 0x00,
      0x07, 0x91, 0x80, 0x60, 0x00, 0x2e, 0x25, 0xd4, 0x20, 0x20, 0x00, 0x31,
      0x00, 0x00, 0x08, 0xf5, 0x20, 0xc4, 0x3d, 0x26, 0x9b, 0xc3, 0xf4, 0x42,
      0x22, 0x1a, 0x44, 0x39, 0x62, 0x28, 0xb1, 0x12, 0x59, 0x45, 0x1f, 0x17,
      0x72, 0x45, 0x38, 0x50, 0x90, 0x00, 0x32, 0x97, 0x32
   };

   static byte[] gzip(byte[] data) throws IOException {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      try (GZIPOutputStream zip = new GZIPOutputStream(out)) {
         zip.write(data);
      }
      return out.toByteArray();
   }

   /** A container as the update server sends it, with the version trailer after it. */
   static byte[] container(int type, byte[] stored, int decodedLength, int version) {
      PacketBuffer buffer = new PacketBuffer(stored.length + 11);
      buffer.writeByte(type, (byte) 0);
      buffer.writeIntBE(stored.length, (byte) 0);
      if (type != 0) {
         buffer.writeIntBE(decodedLength, (byte) 0);
      }
      buffer.writeByteArray(stored, 0, stored.length, (byte) 0);
      buffer.writeShort(version, 0);
      byte[] out = new byte[buffer.offset * -1980757211];
      System.arraycopy(buffer.data, 0, out, 0, out.length);
      return out;
   }

   static byte[] bzip2Text() {
      byte[] out = new byte[TEXT_BZIP2.length];
      for (int i = 0; i < out.length; i++) {
         out[i] = (byte) TEXT_BZIP2[i];
      }
      return out;
   }

   @After
   public void restoreLimit() {
      GroupCache.maxDecodedSize = 0;
   }

   @Test
   public void eachCompressionKindDecodes() throws IOException {
      assertArrayEquals(TEXT, LruCache.decodeBytes(container(0, TEXT, 0, 7), 0));
      assertArrayEquals(TEXT, LruCache.decodeBytes(container(1, bzip2Text(), TEXT.length, 7), 0));
      assertArrayEquals(TEXT, LruCache.decodeBytes(container(2, gzip(TEXT), TEXT.length, 7), 0));
   }

   @Test
   public void sizesOutsideTheLimitAndBrokenStreamsAreRefused() throws IOException {
      byte[] zipped = container(2, gzip(TEXT), TEXT.length, 0);
      // A limit of zero bounds nothing; a limit below either length refuses the container.
      GroupCache.maxDecodedSize = TEXT.length * 1653307391;
      assertArrayEquals(TEXT, LruCache.decodeBytes(zipped, 0));
      GroupCache.maxDecodedSize = (TEXT.length - 1) * 1653307391;
      expectFailure(zipped);
      expectFailure(container(0, TEXT, 0, 0));
      GroupCache.maxDecodedSize = 0;

      // A negative stored or decoded length.
      byte[] negative = container(0, TEXT, 0, 0);
      negative[1] = (byte) 0x80;
      expectFailure(negative);
      byte[] negativeDecoded = container(2, gzip(TEXT), TEXT.length, 0);
      negativeDecoded[5] = (byte) 0xff;
      expectFailure(negativeDecoded);

      // A compressed container whose payload is not a gzip stream.
      expectFailure(container(2, TEXT, TEXT.length, 0));
   }

   static void expectFailure(byte[] data) {
      try {
         LruCache.decodeBytes(data, 0);
         fail();
      } catch (RuntimeException expected) {
      }
   }
}
