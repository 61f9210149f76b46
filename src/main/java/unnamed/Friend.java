package unnamed;

/**
 * One entry of the friends list: the friend's name and former name, the world the friend is on
 * (0 while offline) and what the friends-list packet sends with it. The ints are kept multiplied,
 * as their readers expect.
 */
public class Friend {

   public String name;

   public String formerName;

   public int world;

   public String worldName;

   public int rank;

   public int platform;

   public boolean recruited;

   public boolean inClan;

   public String note;

   public int lastSeen;
}
