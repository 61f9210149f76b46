package unnamed;

/**
 * The server-set camera position. LinkedNode.updateCameraYaw eases the camera towards the tile
 * kept here, height units above the ground, moving by step plus rate/1000 of the gap each call.
 * This is the position half of CameraEntry.setCameraAngles, which sets the look-at point.
 */
public class CameraControl {

   /**
    * Stores the focus tile, height, step and rate, then jumps straight there when rate is 100 or
    * more, as LinkedNode does. The flag is passed on by the caller only; nothing here reads it.
    */
   static final void moveTo(int tileX, int tileZ, int height, int step, int rate, boolean flag, byte unused) {
      client.focusTileX = tileX * 87338419;
      client.focusTileZ = tileZ * 1999639207;
      DateFormats.focusHeight = height * 2138466775;
      GameState.cameraMinStep = step * 1016384369;
      GameState.cameraSpeed = rate * 2015460403;
      if (1 == -532631733 * ConfigDecoder.cameraMode) {
         ComponentRegistry.updateCamera(96890286);
      }

      if (-978460933 * GameState.cameraSpeed >= 100) {
         GameState.cameraX = client.focusTileX * -530311680 + 7123200;
         ArchiveLoader3.cameraZ = -563824128 * client.focusTileZ + 73706240;
         client.cameraPositionY = (AudioOutput.getTileHeight(674126929 * GameState.cameraX, 1856271875 * ArchiveLoader3.cameraZ, -705395661 * LocationEffect.playerPlane, 798484442) - 1705220583 * DateFormats.focusHeight) * -1080422359;
      }

      ConfigDecoder.cameraMode = 966698793;
   }
}
