package unnamed;

public class TokenException extends ShaderException {
   /**
    * Only passes the message to ShaderException and adds no fields.
    */
   TokenException(String message) {
      super(message);

      try {
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "aqw.<init>(" + ')');
      }
   }
}
