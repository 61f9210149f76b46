package unnamed;

/**
 * State of the session requests that LoginController sends and of the reports ByteUtil sends: IDLE
 * until one is sent, then PENDING.
 */
public class LoginPhase {
   public static final LoginPhase IDLE = new LoginPhase();
   public static final LoginPhase PENDING = new LoginPhase();

   LoginPhase() {
   }
}
