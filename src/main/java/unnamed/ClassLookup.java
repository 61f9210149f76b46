package unnamed;

/**
 * State of the chat requests that LoginController sends: IDLE until one is sent, then PENDING.
 */
public class ClassLookup {
   public static final ClassLookup IDLE = new ClassLookup();
   public static final ClassLookup PENDING = new ClassLookup();

   ClassLookup() {
   }
}
