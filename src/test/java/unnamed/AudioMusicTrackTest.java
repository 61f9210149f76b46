package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;

import org.junit.Assume;
import org.junit.Test;

/**
 * A music track played as a sound controller plays it: the track's file ("JAGA": loop range,
 * sample rate, channels and the segment table, then the Vorbis segments) is loaded onto a channel
 * of the threaded audio output, started, and stepped as the client's loop (refresh), the update
 * thread (tickAndYield) and the output thread (fillOutputLocked) step it. The decoded samples fill
 * the channel's stream on the device buffer. Without a device the buffer mixes nothing, so the
 * stream keeps what the track wrote.
 */
public class AudioMusicTrackTest {

   static byte[] track(byte[] vorbis, int rate, int channels, int... cuts) {
      PacketBuffer out = new PacketBuffer(vorbis.length + 64);
      for (char c : "JAGA".toCharArray()) {
         out.writeByte(c, (byte) 0);
      }
      out.writeIntBE(0, (byte) 0);
      out.writeIntBE(0, (byte) 0);
      out.writeIntBE(rate, (byte) 0);
      out.writeIntBE(channels, (byte) 0);
      out.writeIntBE(cuts.length + 1, (byte) 0);
      int from = 0;
      for (int i = 0; i <= cuts.length; ++i) {
         int to = i < cuts.length ? cuts[i] : vorbis.length;
         out.writeIntBE(to - from, (byte) 0);
         out.writeIntBE(i, (byte) 0);
         from = to;
      }
      for (byte b : vorbis) {
         out.writeByte(b, (byte) 0);
      }
      return Arrays.copyOf(out.data, out.offset * -1980757211);
   }

   static MusicTrack channel(ThreadedAudioOutput output) {
      // As ThreadedAudioOutput builds its channels.
      GainFilter decoder = new GainFilter(2.0F);
      decoder.configure(0, MixMode.SIZE_16_A, SampleQuality.LITTLE_ENDIAN, 2);
      return new MusicTrack(ChannelGroup.DEFAULT, 8192, 3, decoder, output);
   }

   static void step(MusicTrack track, int times) {
      for (int i = 0; i < times; ++i) {
         track.refresh(0);
         track.tickAndYield((byte) 0);
         track.fillOutputLocked(0);
      }
   }

   @Test(timeout = 10000)
   public void aLoadedTrackDecodesIntoItsStream() throws Exception {
      ThreadedAudioOutput output = new ThreadedAudioOutput(new PlayerStats(LoginMode.FIRST));
      try {
         MusicTrack track = channel(output);
         track.beginPlayback(0);
         assertTrue(track.load(track(AudioVorbisTest.sound(), 22050, 1, 1000), null, 0, 1.0F, false, false, 0, 1.0F, null, 0));
         StreamHandle stream = (StreamHandle) track.handle;
         Assume.assumeFalse("a sound device would drain the stream", stream.sampleBuffer.opened);
         // The stream is opened at the track's rate, with the decoder's two channels.
         assertEquals(22050.0F, stream.sampleRate, 0.0F);
         assertEquals(2, stream.channelCount * -296829131);
         assertEquals(2, track.segmentCount * -1587754003);
         assertEquals(8192, output.getPosition(stream, 0));

         // Half volume: 16-bit samples are scaled by its square.
         track.setVolume(0.5F, 0, 0);
         track.requestStopLocked(0);
         assertSame(ChannelState.FADING, track.getState((byte) 0));
         step(track, 6);

         // Three slots of decoded sound prime the track, which then writes a full stream.
         assertTrue(track.primed);
         assertSame(ChannelState.FINISHED, track.getState((byte) 0));
         assertEquals(0, output.getPosition(stream, 0));
         int peak = 0;
         int crossings = 0;
         int previous = 0;
         for (int frame = 0; frame < 2048; ++frame) {
            int left = (short) (stream.data[4 * frame] & 0xff | stream.data[4 * frame + 1] << 8);
            int right = (short) (stream.data[4 * frame + 2] & 0xff | stream.data[4 * frame + 3] << 8);
            assertEquals(left, right);
            peak = Math.max(peak, Math.abs(left));
            if (frame > 0 && previous < 0 != left < 0) {
               ++crossings;
            }
            previous = left;
         }
         // 2048 frames of 440 Hz at 22050 Hz cross zero about 82 times.
         assertTrue("peak " + peak, peak > 2500 && peak < 3500);
         assertTrue("crossings " + crossings, crossings >= 78 && crossings <= 86);
      } finally {
         output.shutdown(0);
      }
   }

   /**
    * Also guards the output's shutdown: it waits until every taken channel is free again, which a
    * stopped channel becomes once its decoder has stopped.
    */
   @Test(timeout = 10000)
   public void startRulesAndABadHeader() {
      ThreadedAudioOutput output = new ThreadedAudioOutput(new PlayerStats(LoginMode.FIRST));
      try {
         // Only a free channel can be taken: the output hands out one and marks it taken.
         MusicTrack taken = output.acquireChannel(ChannelGroup.DEFAULT, 0);
         assertSame(ChannelState.READY, taken.getState((byte) 0));
         assertTrue(taken != output.acquireChannel(ChannelGroup.DEFAULT, 0));
         try {
            taken.beginPlayback(0);
            fail("a taken channel is not taken again");
         } catch (RuntimeException expected) {
         }
         taken.stop(0);
         assertSame(ChannelState.STOPPED, taken.getState((byte) 0));

         // A file without the signature is refused; no stream is opened.
         MusicTrack track = channel(output);
         track.beginPlayback(0);
         byte[] bad = track(new byte[16], 22050, 1);
         bad[0] = 'X';
         try {
            track.load(bad, null, 0, 1.0F, false, false, 0, 1.0F, null, 0);
            fail();
         } catch (RuntimeException expected) {
         }
         assertEquals(null, track.handle);
         // A track at volume 0 that nothing fades up stays silent and is not stepped on.
         MusicTrack quiet = channel(output);
         quiet.beginPlayback(0);
         assertTrue(quiet.load(track(new byte[16], 44100, 2), null, 0, 0.0F, false, false, 0, 1.0F, null, 0));
         quiet.setVolume(0.0F, 0, 0);
         assertFalse(quiet.hasAudibleOutput(0));
         assertEquals(44100.0F, ((StreamHandle) quiet.handle).sampleBuffer.sampleRate, 0.0F);
      } finally {
         output.shutdown(0);
      }
   }
}
