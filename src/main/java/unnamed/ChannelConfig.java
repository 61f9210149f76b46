package unnamed;

import java.util.HashMap;

/**
 * How many channels a ThreadedAudioOutput gives each ChannelGroup: channelCounts maps each group
 * to its count. A config made with a count gives that many channels to the default group.
 */
public class ChannelConfig {

   HashMap channelCounts = new HashMap();

   public ChannelConfig(int channelCount) {
      this.channelCounts.put(ChannelGroup.DEFAULT, Integer.valueOf(channelCount));
   }
}
