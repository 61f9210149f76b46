package unnamed;

/**
 * The stages of a shader program did not link. Effects catch it and report themselves as unavailable.
 */
public class ShaderLinkException extends RuntimeException {
}
