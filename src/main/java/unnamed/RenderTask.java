package unnamed;

import java.util.HashMap;
import java.util.Iterator;

/**
 * The output thread of a ThreadedAudioOutput: until the output is stopped it has every channel of
 * each unpaused group write its decoded slots to its stream, then has each SampleBuffer mix its
 * streams into the line as far as the line has room, then sleeps 10 ms. PeriodicUpdater, the other
 * thread, feeds the decoders.
 */
class RenderTask implements Runnable {

   ThreadedAudioOutput owner;

   RenderTask(ThreadedAudioOutput owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      try {
         while (!this.owner.stopped) {
            HashMap channelMap = this.owner.getChannelMap(-1315468617);
            Iterator iterator = channelMap.keySet().iterator();

            while (iterator.hasNext()) {
               ChannelGroup group = (ChannelGroup) iterator.next();
               if (!group.paused) {
                  MusicTrack[] channels = (MusicTrack[]) channelMap.get(group);

                  for (int index = 0; index < channels.length; ++index) {
                     channels[index].fillOutputLocked(-1112786543);
                  }
               }
            }

            Iterator buffers = this.owner.sampleBuffers.iterator();

            while (buffers.hasNext()) {
               SampleBuffer buffer = (SampleBuffer) buffers.next();
               buffer.refreshAvailableBytes(1036150097);
               buffer.drainOutputBuffer();
            }

            LevelState.sleepFor(10L);
         }
      } catch (Exception exception) {
         ErrorReporter.report((String) null, exception, -581084906);
      }
   }
}
