package unnamed;

/**
 * How fast an actor takes one step of its path. The id is what the path speed bytes and the
 * last sync value hold: a running step moves twice as far as a walking one, a crawling step half
 * as far, and a stationary actor took no step this tick.
 */
public class MoveSpeed implements Indexed2 {
   public static final MoveSpeed STATIONARY = new MoveSpeed((byte)-1);
   public static final MoveSpeed CRAWL = new MoveSpeed((byte)0);
   public static final MoveSpeed WALK = new MoveSpeed((byte)1);
   public static final MoveSpeed RUN = new MoveSpeed((byte)2);
   public final byte id;

   MoveSpeed(byte id) {
      this.id = id;
   }

   /**
    * A new array on every call, so callers may change it. Lookups go through the id, not the
    * position in the array.
    */
   static MoveSpeed[] valuesArray(byte unused) {
      return new MoveSpeed[]{STATIONARY, CRAWL, WALK, RUN};
   }

   /**
    * The slot of this speed in an actor's four per-speed sequence ids (the movement packet sends
    * four), in the order of valuesArray: stationary first, running last.
    */
   int indexOf(short unused) {
      return this.id + 1;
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
