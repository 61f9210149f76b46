package unnamed;

/**
 * The width of the game canvas in pixels, set when the canvas is laid out.
 */
public class ScreenSize {
   public static int width;
}
