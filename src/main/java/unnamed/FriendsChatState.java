package unnamed;

/**
 * The friends chat channel the local player is in, or null. The full channel update replaces it
 * (a packet of size 0 leaves the channel), the partial updates change it in place, and chat
 * messages to the channel are dropped while it is null.
 */
public class FriendsChatState {
   public static Layout channel;
}
