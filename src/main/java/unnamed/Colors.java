package unnamed;

/**
 * State of the world request that LoginController sends: IDLE until one is sent, PENDING while
 * the reply is awaited, ERROR when it failed.
 */
public class Colors {
   public static final Colors IDLE = new Colors();
   public static final Colors PENDING = new Colors();
   public static final Colors ERROR = new Colors();

   Colors() {
   }
}
