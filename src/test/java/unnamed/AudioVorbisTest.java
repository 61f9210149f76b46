package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The vorbis decoder a track channel mixes through (GainFilter), fed as MusicTrack feeds it: the
 * sound's bytes in one packet, start, then null once the decoder asks for more. The sound is
 * 6615 samples (0.3 s) of a 440 Hz sine at 22050 Hz, mono, peak 12000, encoded as Ogg Vorbis.
 */
public class AudioVorbisTest {

   static final int SAMPLES = 6615;

   static byte[] sound() throws IOException {
      return resource("AudioSine440.ogg");
   }

   static byte[] resource(String name) throws IOException {
      try (InputStream in = AudioVorbisTest.class.getResourceAsStream(name)) {
         ByteArrayOutputStream out = new ByteArrayOutputStream();
         byte[] chunk = new byte[4096];
         for (int n; (n = in.read(chunk)) > 0; ) {
            out.write(chunk, 0, n);
         }
         return out.toByteArray();
      }
   }

   /**
    * Decodes the whole sound, fed in one packet or, with a cut, in two: the first cut bytes, then
    * the rest once the decoder has asked for more. Returns the output bytes; starved counts the
    * decoder's requests for more data.
    */
   static byte[] decode(GainFilter decoder, byte[] data, int cut, int[] starved) {
      decoder.setListener(new ModeHolder() {
         @Override
         public void setMode(byte mode) {
            starved[0]++;
         }

         @Override
         public void reset() {
         }
      });
      int[] ends = cut > 0 ? new int[] {cut, data.length} : new int[] {data.length};
      int from = 0;
      for (int end : ends) {
         PacketBuffer packet = new PacketBuffer(java.util.Arrays.copyOfRange(data, from, end));
         packet.offset = (end - from) * 850991277;
         from = end;
         decoder.submit(packet);
         decoder.start();
         decoder.step();
      }
      decoder.submit(null);
      PacketBuffer out = decoder.read(1 << 20);
      byte[] bytes = new byte[out.offset * -1980757211];
      System.arraycopy(out.data, 0, bytes, 0, bytes.length);
      return bytes;
   }

   static byte[] decode(GainFilter decoder, byte[] data, int[] starved) {
      return decode(decoder, data, 0, starved);
   }

   static int zeroCrossings(short[] samples) {
      int count = 0;
      for (int i = 1; i < samples.length; ++i) {
         if (samples[i - 1] < 0 != samples[i] < 0) {
            ++count;
         }
      }
      return count;
   }

   @Test
   public void decodesTheSoundIntoStereoPcmAsAChannelIsSetUp() throws IOException {
      // ThreadedAudioOutput sets every channel's decoder up so: 16-bit signed little-endian, at
      // least two output channels.
      GainFilter decoder = new GainFilter(2.0F);
      decoder.configure(0, MixMode.SIZE_16_A, SampleQuality.LITTLE_ENDIAN, 2);
      int[] starved = {0};
      byte[] pcm = decode(decoder, sound(), starved);

      assertTrue(decoder.isReady());
      assertEquals(22050, decoder.getSampleRate());
      assertEquals(2, decoder.getOutputChannels());
      assertEquals("every sample, on both channels", SAMPLES * 2 * 2, pcm.length);

      short[] left = channel(pcm, 0);
      assertArrayEquals("the mono channel is copied to the second", left, channel(pcm, 1));
      int peak = 0;
      for (short sample : left) {
         peak = Math.max(peak, Math.abs(sample));
      }
      assertTrue("peak " + peak, peak > 10000 && peak < 14000);
      // 132 cycles cross zero 264 times.
      int crossings = zeroCrossings(left);
      assertTrue("crossings " + crossings, crossings >= 258 && crossings <= 270);
      assertTrue("the decoded wave follows the sine", followsSine(left, 12000, 440));
   }

   @Test
   public void aStereoSoundsCoupledChannelsComeApart() throws IOException {
      // Left a 440 Hz sine of peak 12000, right 660 Hz of peak 6000. The stream stores the two
      // coupled (magnitude and angle); the decoder splits them again.
      GainFilter decoder = new GainFilter(2.0F);
      decoder.configure(0, MixMode.SIZE_16_A, SampleQuality.LITTLE_ENDIAN, 2);
      byte[] pcm = decode(decoder, resource("AudioStereo440660.ogg"), new int[1]);
      assertEquals(2, decoder.getChannels());
      assertEquals(SAMPLES * 2 * 2, pcm.length);
      assertTrue("left", followsSine(channel(pcm, 0), 12000, 440));
      assertTrue("right", followsSine(channel(pcm, 1), 6000, 660));
   }

   /** One channel of 16-bit little-endian stereo samples. */
   static short[] channel(byte[] pcm, int channel) {
      short[] samples = new short[pcm.length / 4];
      for (int i = 0; i < samples.length; ++i) {
         samples[i] = (short) (pcm[4 * i + 2 * channel] & 0xff | pcm[4 * i + 2 * channel + 1] << 8);
      }
      return samples;
   }

   /** Whether the samples follow the sine within 20 dB, away from the ends. */
   static boolean followsSine(short[] samples, int peak, int hertz) {
      double error = 0;
      double signal = 0;
      for (int i = 100; i < samples.length - 100; ++i) {
         double expected = peak * Math.sin(2 * Math.PI * hertz * i / 22050.0);
         error += (samples[i] - expected) * (samples[i] - expected);
         signal += expected * expected;
      }
      return 10 * Math.log10(signal / error) > 20;
   }

   @Test
   public void outputFormatsAndTheSharedCodebooks() throws IOException {
      byte[] data = sound();
      GainFilter reference = new GainFilter(2.0F);
      reference.configure(0, MixMode.SIZE_16_A, SampleQuality.LITTLE_ENDIAN, 1);
      byte[] little = decode(reference, data, new int[1]);
      assertEquals(SAMPLES * 2, little.length);

      // A second stream with the same header takes the first one's codebooks from the shared
      // list and skips their bits: same samples.
      GainFilter again = new GainFilter(2.0F);
      again.configure(0, MixMode.SIZE_16_A, SampleQuality.LITTLE_ENDIAN, 1);
      assertArrayEquals(little, decode(again, data, new int[1]));
      assertSame(reference.codebooks, again.codebooks);

      // Fed in two packets cut inside the setup page, the decoder keeps the part page, asks for
      // more once and joins the page when the rest comes.
      GainFilter split = new GainFilter(2.0F);
      split.configure(0, MixMode.SIZE_16_A, SampleQuality.LITTLE_ENDIAN, 1);
      int[] starved = {0};
      assertArrayEquals(little, decode(split, data, 1000, starved));
      assertEquals(1, starved[0]);

      GainFilter big = new GainFilter(2.0F);
      big.configure(0, MixMode.SIZE_16_A, SampleQuality.BIG_ENDIAN, 1);
      byte[] swapped = decode(big, data, new int[1]);
      GainFilter unsigned16 = new GainFilter(2.0F);
      unsigned16.configure(0, MixMode.SIZE_16_B, SampleQuality.LITTLE_ENDIAN, 1);
      byte[] offset16 = decode(unsigned16, data, new int[1]);
      GainFilter signed8 = new GainFilter(2.0F);
      signed8.configure(0, MixMode.SIZE_8_A, SampleQuality.LITTLE_ENDIAN, 1);
      byte[] narrow = decode(signed8, data, new int[1]);
      GainFilter unsigned8 = new GainFilter(2.0F);
      unsigned8.configure(0, MixMode.SIZE_8_B, SampleQuality.LITTLE_ENDIAN, 1);
      byte[] offset8 = decode(unsigned8, data, new int[1]);
      assertEquals(SAMPLES, narrow.length);
      assertEquals(SAMPLES, offset8.length);
      for (int i = 0; i < SAMPLES; ++i) {
         int sample = (short) (little[2 * i] & 0xff | little[2 * i + 1] << 8);
         assertEquals(little[2 * i], swapped[2 * i + 1]);
         assertEquals(little[2 * i + 1], swapped[2 * i]);
         int biased = offset16[2 * i] & 0xff | (offset16[2 * i + 1] & 0xff) << 8;
         assertTrue(Math.abs(biased - 32768 - sample) <= 1);
         // The 8-bit forms keep the top of the 16-bit value; unsigned ones are biased by 128.
         assertTrue(Math.abs(narrow[i] * 258 - sample) <= 520);
         assertEquals(narrow[i] + 128, offset8[i] & 0xff, 1);
      }

      // Only the four 8- and 16-bit forms are taken.
      try {
         new GainFilter(2.0F).configure(0, MixMode.SIZE_32, SampleQuality.LITTLE_ENDIAN, 1);
         fail();
      } catch (RuntimeException expected) {
      }
   }

   /** The packets of an Ogg stream, in order, joined from their segments. */
   static List<byte[]> packets(byte[] ogg) {
      List<byte[]> packets = new ArrayList<>();
      ByteArrayOutputStream packet = new ByteArrayOutputStream();
      for (int page = 0; page < ogg.length; ) {
         int segments = ogg[page + 26] & 0xff;
         int body = page + 27 + segments;
         for (int i = 0; i < segments; ++i) {
            int lacing = ogg[page + 27 + i] & 0xff;
            packet.write(ogg, body, lacing);
            body += lacing;
            if (lacing < 255) {
               packets.add(packet.toByteArray());
               packet.reset();
            }
         }
         page = body;
      }
      return packets;
   }

   /** Appends one Ogg page holding the given whole packets. */
   static void page(ByteArrayOutputStream out, int type, int granule, int sequence, List<byte[]> packets) {
      ByteArrayOutputStream page = new ByteArrayOutputStream();
      page.write(new byte[] {'O', 'g', 'g', 'S', 0, (byte) type}, 0, 6);
      for (long value : new long[] {granule & 0xffffffffL, 0, 1, sequence, 0}) {
         for (int i = 0; i < 4; ++i) {
            page.write((int) (value >> 8 * i));
         }
      }
      ByteArrayOutputStream body = new ByteArrayOutputStream();
      int segments = 0;
      for (byte[] packet : packets) {
         segments += packet.length / 255 + 1;
         body.write(packet, 0, packet.length);
      }
      page.write(segments);
      for (byte[] packet : packets) {
         for (int i = 0; i < packet.length / 255; ++i) {
            page.write(255);
         }
         page.write(packet.length % 255);
      }
      page.write(body.toByteArray(), 0, body.size());
      byte[] bytes = page.toByteArray();
      int crc = 0;
      for (byte b : bytes) {
         crc ^= (b & 0xff) << 24;
         for (int bit = 0; bit < 8; ++bit) {
            crc = crc < 0 ? crc << 1 ^ 0x04c11db7 : crc << 1;
         }
      }
      for (int i = 0; i < 4; ++i) {
         bytes[22 + i] = (byte) (crc >> 8 * i);
      }
      out.write(bytes, 0, bytes.length);
   }

   @Test(timeout = 10000)
   public void aPageOfMoreThan127SegmentsKeepsItsPackets() throws IOException {
      // A longer sound's pages hold up to 255 segments. The tone's audio packets, ten times over,
      // go in one page of 140 segments, and again in two pages of 70: the same samples.
      List<byte[]> packets = packets(sound());
      List<byte[]> audio = new ArrayList<>();
      for (int i = 0; i < 10; ++i) {
         audio.addAll(packets.subList(3, packets.size()));
      }
      assertEquals(140, audio.size());
      byte[][] streams = new byte[2][];
      for (int pages = 1; pages <= 2; ++pages) {
         ByteArrayOutputStream out = new ByteArrayOutputStream();
         page(out, 2, 0, 0, packets.subList(0, 1));
         page(out, 0, 0, 1, packets.subList(1, 3));
         for (int i = 0; i < pages; ++i) {
            page(out, i == pages - 1 ? 4 : 0, 10 * SAMPLES, 2 + i, audio.subList(i * 140 / pages, (i + 1) * 140 / pages));
         }
         GainFilter decoder = new GainFilter(2.0F);
         decoder.configure(0, MixMode.SIZE_16_A, SampleQuality.LITTLE_ENDIAN, 1);
         streams[pages - 1] = decode(decoder, out.toByteArray(), new int[1]);
      }
      assertTrue("samples " + streams[1].length / 2, streams[1].length > 9 * SAMPLES * 2);
      assertArrayEquals(streams[1], streams[0]);
   }

   @Test
   public void dataThatIsNoOggPageGivesNoSamples() {
      GainFilter decoder = new GainFilter(2.0F);
      decoder.configure(0, MixMode.SIZE_16_A, SampleQuality.LITTLE_ENDIAN, 2);
      byte[] noise = new byte[200];
      for (int i = 0; i < noise.length; ++i) {
         noise[i] = (byte) (i * 37);
      }
      assertEquals(0, decode(decoder, noise, new int[1]).length);
      assertFalse(decoder.isReady());
      // The end of a stream that decoded nothing leaves it finished at once.
      assertSame(ActionKind.kindSeventh, decoder.getState());
   }
}
