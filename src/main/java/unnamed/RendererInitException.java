package unnamed;

/**
 * Thrown by a hardware renderer that cannot be set up at the level it was asked for; the toolkit
 * switch then drops both level options to 0 before it retries.
 */
public class RendererInitException extends RuntimeException {
}
