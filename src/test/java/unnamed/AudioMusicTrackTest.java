package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;

import org.junit.Test;

/**
 * The channels of the threaded audio output that music tracks play on: which can be taken, and
 * the track files ("JAGA": loop range, sample rate, channels and the segment table, then the
 * Vorbis segments) that they refuse or load silent. A loaded track played to its end is
 * AudioSoundControllerTest's.
 */
public class AudioMusicTrackTest {

   /** A track file of one segment. */
   static byte[] track(byte[] vorbis, int rate, int channels) {
      PacketBuffer out = new PacketBuffer(vorbis.length + 64);
      for (char c : "JAGA".toCharArray()) {
         out.writeByte(c, (byte) 0);
      }
      for (int value : new int[] {0, 0, rate, channels, 1, vorbis.length, 0}) {
         out.writeIntBE(value, (byte) 0);
      }
      out.writeByteArray(vorbis, 0, vorbis.length, (byte) 0);
      return Arrays.copyOf(out.data, out.offset * -1980757211);
   }

   static MusicTrack channel(ThreadedAudioOutput output) {
      // As ThreadedAudioOutput builds its channels.
      GainFilter decoder = new GainFilter(2.0F);
      decoder.configure(0, MixMode.SIZE_16_A, SampleQuality.LITTLE_ENDIAN, 2);
      return new MusicTrack(ChannelGroup.DEFAULT, 8192, 3, decoder, output);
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
         // Nor is one whose volume stays under the silence level of 1.0E-5.
         quiet.setVolume(1.0E-6F, 0, 0);
         assertFalse(quiet.hasAudibleOutput(0));
         assertEquals(44100.0F, ((StreamHandle) quiet.handle).sampleBuffer.sampleRate, 0.0F);
      } finally {
         output.shutdown(0);
      }
   }
}
