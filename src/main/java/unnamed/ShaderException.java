package unnamed;

/**
 * Raised when a shader program cannot be found, loaded or linked. The message names what failed.
 */
public class ShaderException extends Exception {
   ShaderException(String message) {
      super(message);
   }
}
