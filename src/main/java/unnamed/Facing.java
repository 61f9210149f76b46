package unnamed;

/**
 * One of the eight directions a walker can step in. The code is the case number that
 * NpcActor.step and stepTowards switch on: 0 east, 1 north, 2 south-east, 3 south, 4 south-west,
 * 5 west, 6 north-west, 7 north-east. MessageDispatch.getFacings lists them in code order.
 */
public class Facing {

   public static final Facing FIRST = new Facing(0);
   public static final Facing SECOND = new Facing(1);
   public static final Facing THIRD = new Facing(2);
   public static final Facing FOURTH = new Facing(3);
   public static final Facing FIFTH = new Facing(4);
   public static final Facing SIXTH = new Facing(5);
   public static final Facing SEVENTH = new Facing(6);
   public static final Facing EIGHTH = new Facing(7);

   public int code;

   Facing(int code) {
      this.code = code * -1018981937;
   }
}
