package unnamed;

public class WrappedException extends RuntimeException {
   public static int code;
   public static String label;
   static long stamp;
   public static int count;
   /**
    * Name of the local player, kept for error reports.
    */
   public static String localName;
   String tag;
   Throwable cause;

   WrappedException(Throwable cause, String detail) {
      this.tag = detail;
      this.cause = cause;
      // initCause works here because super() left the cause unset; a second call would throw
      // IllegalStateException.
      this.initCause(cause);
   }
}
