package unnamed;

/**
 * Where the camera stands in the world.
 */
public class GameState {

   /**
    * The camera's world x, in fine units (512 a tile).
    */
   public static int cameraX;

   /**
    * How fast the camera moves toward its target, in thousandths of the distance a tick.
    */
   public static int cameraSpeed;

   /**
    * The least the camera moves a tick while it is short of its target.
    */
   public static int cameraMinStep;

   /**
    * How fast the camera turns toward its target angle.
    */
   public static int cameraTurnSpeed;

   /**
    * The tile the camera is told to look at, or -1 on both axes when it follows the player.
    */
   public static int targetX;
   public static int targetY;

   /**
    * The loading message box: where it is aligned on screen, its offsets from that place and its
    * least width, all set together by ErrorTolerantCounter.initSession.
    */
   static LayoutAlign layout;
   static Alignment alignment;
   static int baseX;
   static int baseY;
   static int baseZ;

   /**
    * Group of the first sprite ScriptInfo.ensureLoaded loads for the box, and the second sprite
    * once it is loaded.
    */
   static int primarySpriteId;
   static BaseImage sprite;
}
