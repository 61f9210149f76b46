package unnamed;

/**
 * The states of a MusicTrack, the audio output's channel, ordered by rank: a free channel (NEW) is
 * taken (READY), asked to play (FADING), plays once its slots are primed (FINISHED), can be set
 * IDLE, ends or fails to load (FAILED), or is STOPPED. The channel compares ranks to tell which
 * steps a state allows; the rank is kept multiplied.
 */
public class ChannelState {

   public static final ChannelState NEW = new ChannelState(0);
   public static final ChannelState READY = new ChannelState(1);
   public static final ChannelState FADING = new ChannelState(2);
   public static final ChannelState FINISHED = new ChannelState(3);
   public static final ChannelState IDLE = new ChannelState(4);
   public static final ChannelState FAILED = new ChannelState(5);
   public static final ChannelState STOPPED = new ChannelState(6);

   int rank;

   ChannelState(int rank) {
      this.rank = rank * -171283705;
   }
}
