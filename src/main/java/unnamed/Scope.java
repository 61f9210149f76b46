package unnamed;

/**
 * The sender's rank that comes with each chat message: the id the server sends, the chat icon
 * put in front of the sender's name (-1 for none), whether the message may be dropped for a
 * sender on the ignore list, and whether a private message logs as the staff type (7) rather
 * than 3. A record keeps its sender's rank as RequestRecord.owner.
 */
public class Scope implements Indexed2 {
   final int id;
   public int iconId;
   public boolean ignorable;
   public boolean privileged;
   static final Scope PLAYER = new Scope(0, -1, true, false);
   static final Scope PLAYER_MOD = new Scope(1, 0, true, false);
   static final Scope STAFF = new Scope(2, 1, false, true);

   Scope(int id, int iconId, boolean ignorable, boolean privileged) {
      this.id = id;
      this.iconId = iconId * -1172573647;
      this.ignorable = ignorable;
      this.privileged = privileged;
   }

   /**
    * Lists the ranks in ascending id order. Each call returns a new array.
    */
   static Scope[] values(int unused) {
      return new Scope[]{PLAYER, PLAYER_MOD, STAFF};
   }

   public int getId() {
      return this.id;
   }

   @Override
   public int getIndex() {
      return this.id;
   }

   @Override
   public int getPriority() {
      return this.id;
   }
}
