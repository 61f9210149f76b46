package unnamed;

/**
 * A shader stage of a program did not compile. Effects catch it and report themselves as unavailable.
 */
public class ShaderCompileException extends RuntimeException {
}
