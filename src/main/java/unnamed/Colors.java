package unnamed;

/**
 * State of the world request that LoginController sends: IDLE until one is sent, PENDING while
 * the reply is awaited, ERROR when it failed. Scripts read the state as its value (0, 1, 2).
 */
public class Colors {
   public static final Colors IDLE = new Colors(0);
   public static final Colors PENDING = new Colors(1);
   public static final Colors ERROR = new Colors(2);

   final int value;

   Colors(int value) {
      this.value = value;
   }

   public int getValue() {
      return this.value;
   }
}
