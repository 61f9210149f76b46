package unnamed;

/**
 * Where the camera stands in the world.
 */
public class GameState {

   /**
    * The camera's world x, in fine units (512 a tile).
    */
   public static int cameraX;
}
