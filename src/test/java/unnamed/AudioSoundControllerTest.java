package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import org.junit.Assume;
import org.junit.Test;

/**
 * A sound played by the sound manager's controller (MovementController, as ArchiveSource.getFrame
 * makes it): asked to start, it takes a channel of the threaded audio output once its source has
 * loaded, loads the sound's file onto it and starts it; the output's threads and the client's
 * loop (updateChannels) then play it. Asked to stop with a fade, it fades the channel to silence,
 * stops it and ends.
 */
public class AudioSoundControllerTest {

   /**
    * A track file of one mono 22050 Hz segment cut in two: "JAGA", the loop range, the rate, the
    * channels, the segment table (length and index of each), then the Vorbis bytes.
    */
   static byte[] track(byte[] vorbis, int cut) {
      PacketBuffer out = new PacketBuffer(vorbis.length + 64);
      for (char c : "JAGA".toCharArray()) {
         out.writeByte(c, (byte) 0);
      }
      for (int value : new int[] {0, 0, 22050, 1, 2, cut, 0, vorbis.length - cut, 1}) {
         out.writeIntBE(value, (byte) 0);
      }
      out.writeByteArray(vorbis, 0, vorbis.length, (byte) 0);
      return java.util.Arrays.copyOf(out.data, out.offset * -1980757211);
   }

   /**
    * A source whose one file is loaded and is the given track file.
    */
   static ArchiveSource source(byte[] file) {
      return (ArchiveSource) Proxy.newProxyInstance(ArchiveSource.class.getClassLoader(), new Class[] {ArchiveSource.class}, (proxy, method, args) -> {
         switch (method.getName()) {
            case "getSlot":
               return ModeFlag3.FULL;
            case "getRecord":
               return ChannelGroup.DEFAULT;
            case "readBytesRange":
               return file;
            default:
               Class<?> type = method.getReturnType();
               return type == boolean.class ? Boolean.FALSE : type == int.class ? Integer.valueOf(0) : null;
         }
      });
   }

   static int state(MovementController controller) {
      return controller.getCurrentState().value * -1767902393;
   }

   /**
    * Runs the client's per-tick steps until done holds, for at most about five seconds.
    */
   static void tickUntil(MovementController controller, ThreadedAudioOutput output, java.util.function.BooleanSupplier done) throws InterruptedException {
      for (int tick = 0; tick < 1000 && !done.getAsBoolean(); ++tick) {
         controller.updateNavigationD((byte) 0);
         output.updateChannels((short) 0);
         Thread.sleep(5);
      }
   }

   @Test(timeout = 20000)
   public void startsPlaysAndFadesOutASound() throws Exception {
      byte[] file = track(AudioVorbisTest.sound(), 1000);
      ThreadedAudioOutput output = new ThreadedAudioOutput(new PlayerStats(LoginMode.FIRST));
      try {
         MovementController controller = new MovementController(output);
         controller.assignActor(source(file), 0);
         controller.setDistance(1.0F, 0);
         controller.requestWalk(0);
         assertSame(RenderMode2.STATE_3, controller.getCurrentState());

         // Loaded and started: the controller plays one channel, which the threads prime.
         controller.updateNavigationD((byte) 0);
         assertSame(RenderMode2.STATE_5, controller.getCurrentState());
         assertEquals(1, controller.tracks.size());
         MusicTrack track = (MusicTrack) controller.tracks.get(0);
         assertSame(controller, track.getSourceAt(0));
         Assume.assumeFalse("a sound device would drain the stream", ((StreamHandle) track.handle).sampleBuffer.opened);
         assertTrue(track.getState((byte) 0).rank * -62844233 >= ChannelState.FADING.rank * -62844233);
         tickUntil(controller, output, () -> track.primed && output.getPosition(track.handle, 0) == 0);
         assertSame(ChannelState.FINISHED, track.getState((byte) 0));
         assertEquals(0, output.getPosition(track.handle, 0));
         // The stream holds the decoded tone, the mono sound on both channels.
         byte[] data = ((StreamHandle) track.handle).data;
         int peak = 0;
         int crossings = 0;
         for (int frame = 0; frame < 2048; ++frame) {
            int left = (short) (data[4 * frame] & 0xff | data[4 * frame + 1] << 8);
            assertEquals(left, (short) (data[4 * frame + 2] & 0xff | data[4 * frame + 3] << 8));
            peak = Math.max(peak, Math.abs(left));
            crossings += frame > 0 && left < 0 != data[4 * frame - 3] < 0 ? 1 : 0;
         }
         // 2048 frames of 440 Hz at 22050 Hz cross zero about 82 times.
         assertTrue("peak " + peak, peak > 10000 && peak < 14000);
         assertTrue("crossings " + crossings, crossings >= 78 && crossings <= 86);

         // A fade-out: once the channel is silent it is stopped and let go, and the controller
         // ends as stopped.
         controller.updateMovement(20, 0);
         assertSame(RenderMode2.STATE_6, controller.getCurrentState());
         tickUntil(controller, output, () -> state(controller) != 6);
         assertSame(RenderMode2.STATE_7, controller.getCurrentState());
         assertEquals(0.0F, track.getVolume((byte) 0), 0.0F);
         assertSame(ChannelState.STOPPED, track.getState((byte) 0));
         assertTrue(controller.tracks.isEmpty());
      } finally {
         // Without a sound device the stream is never drained, so the stopped channel keeps its
         // stream and shutdown would wait for it: the threads are ended directly.
         output.stopped = true;
         output.streamThread.join();
         output.renderThread.join();
      }
   }

   /** A loop of 2000 frames asked once ends once: the slot after it plays on uncut. */
   @Test(timeout = 20000)
   public void aLoopingTrackRepeatsItsLoopAsManyTimesAsAsked() throws Exception {
      byte[] file = track(AudioVorbisTest.sound(), 1000);
      java.nio.ByteBuffer.wrap(file).putInt(8, 2000);
      ThreadedAudioOutput output = new ThreadedAudioOutput(new PlayerStats(LoginMode.FIRST));
      try {
         MusicTrack track = AudioMusicTrackTest.channel(output);
         assertTrue(track.load(file, null, 0, 1.0F, false, true, 1, 1.0F, null, 0));
         for (int tick = 0; tick < 100 && track.slots[2] == null; ++tick) {
            track.pumpSegments(0);
            track.mixer.start();
            track.updateSlots(0);
         }
         assertEquals(1, track.elapsed * -703099295);
         assertEquals(8000, track.slots[0].lastTime * -747472597);
         assertEquals(-1, track.slots[1].lastTime * -747472597);
      } finally {
         output.stopped = true;
         output.streamThread.join();
         output.renderThread.join();
      }
   }
}
