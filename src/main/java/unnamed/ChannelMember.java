package unnamed;

/**
 * One member of the friends chat channel as the channel packets send it: the name shown, the
 * account name, the locale-normalized name the member list is sorted by, the world the member is
 * on and its name, and the member's rank in the channel. world is kept multiplied, as its readers
 * expect.
 */
public class ChannelMember {

   public String displayName;

   public String name;

   public String sortKey;

   public int world;

   public int rank;

   public String worldName;
}
