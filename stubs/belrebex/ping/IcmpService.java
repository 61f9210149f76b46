package belrebex.ping;

/**
 * Stand-in for belrebex's IcmpService, a native ICMP listener that no registry serves. The JDK has
 * no raw ICMP socket, so the service is not there: available() is false and the client does not
 * start it. A subclass overrides the callbacks it listens to; without the service none is made.
 */
public abstract class IcmpService {

   protected IcmpService() {
   }

   public static boolean available() {
      return false;
   }

   /**
    * The service's loop, which delivers the callbacks until quit: with no service it ends at once.
    */
   public void run() {
   }

   public void quit() {
   }

   protected void notify(int status) {
   }

   protected void notify(int status, int value, int extra) {
   }

   protected void a(int status) {
   }

   protected void e(int status) {
   }

   protected void o(int status) {
   }

   protected void p(int status) {
   }

   protected void l(int status, int value, int extra) {
   }
}
