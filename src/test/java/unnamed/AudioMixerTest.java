package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;

import javax.sound.sampled.SourceDataLine;

import org.junit.Test;

/**
 * The mixing pass of the sound device's ring buffer (SampleBuffer.mixSources): it sums the
 * waiting samples of every stream into the 16-bit stereo ring, clamped, and resamples streams of
 * another rate. The device line is not needed: when the machine has none the constructor leaves
 * the buffer unopened, and the test gives it the ring and the free space the line would.
 */
public class AudioMixerTest {

   static SampleBuffer mixer(float rate, int ringBytes, int freeBytes) {
      SampleBuffer mixer = new SampleBuffer(null, rate, ringBytes);
      // Where the machine has a line the constructor opened it; the pass does not write to it.
      if (mixer.sourceLine != null) {
         mixer.sourceLine.close();
      }
      mixer.outputBuffer = new byte[ringBytes];
      mixer.frameBuffer = new byte[2];
      mixer.bufferOffset = 0;
      mixer.availableBytes = freeBytes * -1643053489;
      return mixer;
   }

   static StreamHandle stream(SampleBuffer mixer, float rate, int... samples) {
      StreamHandle stream = new StreamHandle(null, mixer, 64, rate, 16, 2, true, false);
      byte[] bytes = new byte[samples.length * 2];
      for (int i = 0; i < samples.length; ++i) {
         bytes[2 * i] = (byte) samples[i];
         bytes[2 * i + 1] = (byte) (samples[i] >> 8);
      }
      stream.write(bytes, 0, bytes.length, 0);
      mixer.sources.add(stream);
      return stream;
   }

   static int sample(SampleBuffer mixer, int index) {
      return (short) (mixer.outputBuffer[2 * index] & 0xff | mixer.outputBuffer[2 * index + 1] << 8);
   }

   static int pending(SampleBuffer mixer) {
      return mixer.pendingBytes * 1070664519;
   }

   @Test
   public void sumsStreamsOfTheDeviceRateIntoTheRingClamped() {
      SampleBuffer mixer = mixer(44100.0F, 64, 64);
      StreamHandle first = stream(mixer, 44100.0F, 1000, -2000, 30000, -30000, 7, 7);
      stream(mixer, 44100.0F, 500, 500, 10000, -10000);
      mixer.mixSources(0);

      // The pass covers what the shorter stream holds: 4 samples, 8 bytes.
      assertEquals(8, pending(mixer));
      assertEquals(1500, sample(mixer, 0));
      assertEquals(-1500, sample(mixer, 1));
      assertEquals(32767, sample(mixer, 2));
      assertEquals(-32768, sample(mixer, 3));
      assertEquals(0, sample(mixer, 4));
      // The longer stream keeps its last two samples waiting.
      assertEquals(8, first.position * 1151406975);
      assertEquals(4, first.data.length - first.bytesRead * -812172571);
   }

   @Test
   public void resamplesAndStopsAtTheLinesFreeSpace() {
      // A 22050 Hz stream on the 44100 Hz ring: each source frame gives two output frames, the
      // second halfway between it and the next.
      SampleBuffer mixer = mixer(44100.0F, 64, 64);
      StreamHandle slow = stream(mixer, 22050.0F, 0, 0, 1000, -1000, 2000, -2000, 3000, -3000);
      mixer.mixSources(0);
      assertEquals(32, pending(mixer));
      for (int frame = 0; frame < 7; ++frame) {
         assertEquals(frame * 500, sample(mixer, 2 * frame));
         assertEquals(-frame * 500, sample(mixer, 2 * frame + 1));
      }
      assertEquals(16, slow.position * 1151406975);
      assertEquals(64, slow.bytesRead * -812172571);

      // No free space on the line: nothing is mixed and nothing is to be written.
      SampleBuffer full = mixer(44100.0F, 64, 0);
      StreamHandle waiting = stream(full, 44100.0F, 100, 200);
      full.mixSources(0);
      assertEquals(0, pending(full));
      assertEquals(0, sample(full, 0));
      assertEquals(0, waiting.position * 1151406975);

      // Free space for one stereo frame caps the pass there.
      SampleBuffer narrow = mixer(44100.0F, 64, 4);
      stream(narrow, 44100.0F, 100, 200, 300, 400);
      narrow.mixSources(0);
      assertEquals(4, pending(narrow));
      assertEquals(200, sample(narrow, 1));
      assertEquals(0, sample(narrow, 2));

      // A ring without any waiting stream is left as it is.
      SampleBuffer idle = mixer(44100.0F, 64, 64);
      idle.mixSources(0);
      assertEquals(0, pending(idle));
      assertFalse(idle.sources.iterator().hasNext());
   }

   @Test
   public void drainsTheRingToTheLineAcrossItsEnd() {
      // A line that takes everything and reports 64 bytes free.
      ByteArrayOutputStream written = new ByteArrayOutputStream();
      int[] writes = {0};
      SourceDataLine line = (SourceDataLine) Proxy.newProxyInstance(SourceDataLine.class.getClassLoader(), new Class[] {SourceDataLine.class}, (proxy, method, args) -> {
         if (method.getName().equals("write")) {
            written.write((byte[]) args[0], (Integer) args[1], (Integer) args[2]);
            writes[0]++;
            return args[2];
         }
         return method.getName().equals("available") ? Integer.valueOf(64) : null;
      });
      SampleBuffer mixer = mixer(44100.0F, 64, 0);
      mixer.sourceLine = line;
      mixer.opened = true;
      mixer.refreshAvailableBytes(0);
      assertEquals(64, mixer.availableBytes * 1457084591);

      // The ring's write position is 4 bytes before its end: the pass wraps to the front, and the
      // drain writes the 4 bytes at the end, then the 12 at the front.
      mixer.bufferOffset = 60 * -1148841685;
      stream(mixer, 44100.0F, 1, -1, 2, -2, 3, -3, 4, -4);
      mixer.drainOutputBuffer();
      assertEquals(2, writes[0]);
      byte[] out = written.toByteArray();
      assertEquals(16, out.length);
      for (int i = 0; i < 8; ++i) {
         int expected = (i / 2 + 1) * (i % 2 == 0 ? 1 : -1);
         assertEquals(expected, (short) (out[2 * i] & 0xff | out[2 * i + 1] << 8));
      }
      // What was written is cleared, and the position moved on past it.
      for (byte b : mixer.outputBuffer) {
         assertEquals(0, b);
      }
      assertEquals(12, mixer.bufferOffset * -994171517);
      assertEquals(0, pending(mixer));
   }
}
