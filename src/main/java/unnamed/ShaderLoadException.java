package unnamed;

/**
 * A shader's source could not be loaded. Effects catch it and report themselves as unavailable.
 */
public class ShaderLoadException extends RuntimeException {
}
