package unnamed;

import java.io.IOException;

public class ErrorReporter {

   /**
    * The fourth of the short slots that the client state backup saves and its reset puts back.
    */
   public static int shortSlot4;

   /**
    * Wraps an exception on its way up through a method, adding that method's label: the first
    * wrap makes a WrappedException, each one after it appends its label to the same tag.
    */
   public static WrappedException wrapError(Throwable cause, String label) {
      WrappedException wrapped;
      if (cause instanceof WrappedException) {
         wrapped = (WrappedException)cause;
         wrapped.tag = wrapped.tag + ' ' + label;
      } else {
         wrapped = new WrappedException(cause, label);
      }
      return wrapped;
   }

   /**
    * Reports an error that the client has caught and goes on from: one compact line with the
    * context, if any, and the trace.
    */
   public static void report(String context, Throwable error, int opaque) {
      try {
         String line = "";
         if (error != null) {
            line = TraceFormatter.formatThrowable(error, (byte)0);
         }
         if (context != null) {
            line = error != null ? line + " | " + context : context;
         }
         System.err.println("error: " + line);
      } catch (IOException | RuntimeException ex) {
         System.err.println("error: " + error);
      }
   }

   /**
    * Reports a call that reached an object which does not act on it; the trace shows the caller.
    */
   public static void reportError(int opaque) {
      report(null, new IllegalStateException(), opaque);
   }
}
