package unnamed;

/**
 * Thrown when a renderer fails to show a finished frame on its canvas.
 */
public class SizedThrowable extends Exception {
}
