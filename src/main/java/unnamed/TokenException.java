package unnamed;

public class TokenException extends ConfigException2 {
   /**
    * Only passes the message to ConfigException2 and adds no fields.
    */
   TokenException(String message) {
      super(message);

      try {
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "aqw.<init>(" + ')');
      }
   }
}
