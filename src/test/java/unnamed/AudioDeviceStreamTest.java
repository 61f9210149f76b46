package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The threaded audio output the client starts (FloatGrid.initCodec with the first mode): its
 * channels, its two device buffers at 44100 and 22050 Hz and the streams the channels open on
 * them. It runs without a sound device: the device buffers then stay unopened and mix nothing.
 */
public class AudioDeviceStreamTest {

   static StreamHandle open(ThreadedAudioOutput output, int channels, int rate, MixMode mode, SampleQuality order, float speed) {
      return (StreamHandle) output.createStream(channels, rate, mode, order, 4096, speed, 0);
   }

   @Test
   public void streamsOpenOnTheNearestDeviceBufferAndTakeWrites() {
      ThreadedAudioOutput output = new ThreadedAudioOutput(new PlayerStats(LoginMode.FIRST));
      try {
         assertEquals(50, ((MusicTrack[]) output.getChannelMap(0).get(ChannelGroup.DEFAULT)).length);

         StreamHandle stereo = open(output, 2, 22050, MixMode.SIZE_16_A, SampleQuality.LITTLE_ENDIAN, 1.0F);
         assertEquals(22050.0F, stereo.sampleBuffer.sampleRate, 0.0F);
         assertEquals(22050.0F, stereo.sampleRate, 0.0F);
         assertEquals(2, stereo.channelCount * -296829131);
         assertEquals(16, stereo.sampleSizeInBits * 1331314429);
         assertTrue(stereo.signed);
         assertFalse(stereo.bigEndian);
         assertTrue(stereo.sampleBuffer.sources.contains(stereo));

         // The speed scales the rate: 22050 played twice as fast goes to the 44100 buffer. A mono
         // stream is opened as two channels, as the decoder gives at least two.
         StreamHandle fast = open(output, 1, 22050, MixMode.SIZE_16_A, SampleQuality.BIG_ENDIAN, 2.0F);
         assertEquals(44100.0F, fast.sampleBuffer.sampleRate, 0.0F);
         assertEquals(44100.0F, fast.sampleRate, 0.0F);
         assertEquals(2, fast.channelCount * -296829131);
         assertTrue(fast.bigEndian);
         // 32000 Hz is nearer 22050 than 44100; unsigned forms are marked so.
         StreamHandle between = open(output, 2, 32000, MixMode.SIZE_8_B, SampleQuality.LITTLE_ENDIAN, 1.0F);
         assertEquals(22050.0F, between.sampleBuffer.sampleRate, 0.0F);
         assertEquals(8, between.sampleSizeInBits * 1331314429);
         assertFalse(between.signed);

         // Writes fill the ring: the free space shrinks by what was taken. The buffer's lock
         // keeps the mixing thread out between the calls.
         byte[] pcm = new byte[1000];
         synchronized (stereo.sampleBuffer) {
            assertEquals(4096, output.getPosition(stereo, 0));
            output.writeStreamRange(stereo, pcm, 0, pcm.length, 0);
            assertEquals(4096 - 1000, output.getPosition(stereo, 0));
            // What is not a stream of this output is ignored.
            output.writeStreamRange("no stream", pcm, 0, pcm.length, 0);
            assertEquals(0, output.getPosition(null, 0));
         }

         output.releaseStream2(stereo);
         assertFalse(stereo.sampleBuffer.sources.contains(stereo));
         assertTrue(between.sampleBuffer.sources.contains(between));
      } finally {
         output.shutdown(0);
      }
      assertTrue(output.stopped);
      assertFalse(output.streamThread.isAlive());
      assertFalse(output.renderThread.isAlive());
   }
}
