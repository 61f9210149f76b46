/*
 * An IOException subtype that carries only a message, built through a package-private constructor.
 */
package unnamed;

import java.io.IOException;

public class ArchiveException extends IOException {
   ArchiveException(String message) {
      super(message);

      try {
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "aqx.<init>(" + ')');
      }
   }
}
