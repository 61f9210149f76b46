package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The server-set camera: CameraEntry.setCameraAngles points it at a tile, and
 * LinkedNode.updateCameraYaw moves it to its focus and turns it to its target each frame. With no
 * scene built every tile is at height 0.
 */
public class ActorCameraTest {
   int[] saved;
   MapScene savedWorld;

   @Before
   public void save() {
      savedWorld = client.world;
      saved = new int[] {GameState.cameraX, GameState.cameraSpeed, GameState.cameraMinStep, GameState.cameraTurnSpeed, GameState.targetX, GameState.targetY,
         client.cameraPositionY, ArchiveLoader3.cameraZ, ItemIterator.cameraPitch, ConfigDefinition.cameraYaw, ConfigDecoder.cameraMode, LinkedNode.targetTileX,
         client.targetZ, ErrorTolerantCounter.cameraTargetHeight, BaseArchiveLoader.cameraTurnMinStep, client.focusTileX, client.focusTileZ, DateFormats.focusHeight,
         client.cameraRoll, LocationEffect.playerPlane, client.cameraFocusX, client.cameraFocusY};
      client.world = new MapScene(false);
      LocationEffect.playerPlane = 0;
      ConfigDecoder.cameraMode = 0;
   }

   @After
   public void restore() {
      client.world = savedWorld;
      int i = 0;
      GameState.cameraX = saved[i++];
      GameState.cameraSpeed = saved[i++];
      GameState.cameraMinStep = saved[i++];
      GameState.cameraTurnSpeed = saved[i++];
      GameState.targetX = saved[i++];
      GameState.targetY = saved[i++];
      client.cameraPositionY = saved[i++];
      ArchiveLoader3.cameraZ = saved[i++];
      ItemIterator.cameraPitch = saved[i++];
      ConfigDefinition.cameraYaw = saved[i++];
      ConfigDecoder.cameraMode = saved[i++];
      LinkedNode.targetTileX = saved[i++];
      client.targetZ = saved[i++];
      ErrorTolerantCounter.cameraTargetHeight = saved[i++];
      BaseArchiveLoader.cameraTurnMinStep = saved[i++];
      client.focusTileX = saved[i++];
      client.focusTileZ = saved[i++];
      DateFormats.focusHeight = saved[i++];
      client.cameraRoll = saved[i++];
      LocationEffect.playerPlane = saved[i++];
      client.cameraFocusX = saved[i++];
      client.cameraFocusY = saved[i++];
   }

   static void placeCamera(int x, int y, int z) {
      GameState.cameraX = x * -654283599;
      client.cameraPositionY = y * -1080422359;
      ArchiveLoader3.cameraZ = z * 1443128491;
   }

   static int pitch() {
      return ItemIterator.cameraPitch * -483209691;
   }

   static int yaw() {
      return ConfigDefinition.cameraYaw * -279788587;
   }

   static void setAngles(int pitch, int yaw) {
      ItemIterator.cameraPitch = pitch * -437871187;
      ConfigDefinition.cameraYaw = yaw * -391488131;
   }

   @Test
   public void aFastTurnPointsTheCameraAtTheTileAtOnce() {
      // Tile (4, 4) is at (2304, 2304); the camera stands 2000 west of it and 1500 above a point
      // 500 over the tile.
      placeCamera(2304 - 2000, -2000, 2304);
      setAngles(2000, 5);
      CameraEntry.setCameraAngles(4, 4, 500, 0, 100, (byte)0);
      // atan2(1500, 2000) and atan2(2000, 0) in 16384ths of a turn, yaw the other way round.
      assertEquals(1677, pitch());
      assertEquals(12288, yaw());
      assertEquals(3, ConfigDecoder.cameraMode * -532631733);
      assertEquals(-1, GameState.targetX * -1110223327);
      assertEquals(-1, GameState.targetY * 1104656581);

      // The pitch is held between 1024 and 3072; one just below level wraps to the top.
      placeCamera(2304 - 2000, -100, 2304);
      CameraEntry.setCameraAngles(4, 4, 0, 0, 100, (byte)0);
      assertEquals(1024, pitch());
      placeCamera(2304 - 2000, 100, 2304);
      CameraEntry.setCameraAngles(4, 4, 0, 0, 100, (byte)0);
      assertEquals(3072, pitch());

      // A slower turn only sets the target; the frame update turns the camera.
      setAngles(2000, 5);
      CameraEntry.setCameraAngles(4, 4, 0, 0, 99, (byte)0);
      assertEquals(2000, pitch());
      assertEquals(5, yaw());
   }

   @Test
   public void eachFrameMovesTheCameraToItsFocusAndTurnsItTheShortWay() {
      // Focus tile (10, 10), 1200 above the ground; target tile (10, 14), due north, 200 up.
      client.focusTileX = 10 * -1288393293;
      client.focusTileZ = 10 * 145756839;
      DateFormats.focusHeight = 1200 * 2138466775;
      CameraEntry.setCameraAngles(10, 14, 200, 1, 500, (byte)0);

      // At speed 100 or more the camera jumps to the focus.
      GameState.cameraSpeed = 100 * 2015460403;
      placeCamera(0, 0, 0);
      setAngles(1024, 16000);
      LinkedNode.updateCameraYaw(0);
      assertEquals(10 * 512 + 256, GameState.cameraX * 674126929);
      assertEquals(-1200, client.cameraPositionY * 1273924633);
      assertEquals(10 * 512 + 256, ArchiveLoader3.cameraZ * 1856271875);
      // The pitch eases an eighth of the gap at a time, (160 >> 3) * 500 / 1000 + 1 steps of 8.
      assertEquals(1024 + 88, pitch());
      // From 16000 to 0 the short way is up through 16383: 384 >> 3 gives (24 + 1) << 3.
      assertEquals(16200, yaw());
      // A step that would pass the target stops on it.
      BaseArchiveLoader.cameraTurnMinStep = 100 * 1893964047;
      setAngles(1184, 16000);
      LinkedNode.updateCameraYaw(0);
      assertEquals(0, yaw());
      assertEquals(1184, pitch());

      // Slower, each axis moves speed / 1000 of its gap plus the least step, never past the focus.
      GameState.cameraSpeed = 50 * 2015460403;
      GameState.cameraMinStep = 2 * 1016384369;
      BaseArchiveLoader.cameraTurnMinStep = 1893964047;
      placeCamera(5376 - 400, -1400, 5376 + 1);
      LinkedNode.updateCameraYaw(0);
      assertEquals(5376 - 400 + 22, GameState.cameraX * 674126929);
      assertEquals(-1400 + 12, client.cameraPositionY * 1273924633);
      assertEquals(5376, ArchiveLoader3.cameraZ * 1856271875);
      // The target is now a little east, at yaw 15908: from 0 the short way is down through 16383,
      // a gap of -476 >> 3 = -60 and a step of (60 * 500 / 1000 + 1) << 3.
      assertEquals(16384 - 248, yaw());
   }

   @Test
   public void aFocusTilePastTheSceneEdgeIsHeldOnTheLastTile() {
      // A 104 by 104 scene at origin (0, 0); the script asks for tile (200, 50).
      client.world.width = 104 * -432268199;
      client.world.height = 104 * -1572811329;
      ClientScriptState state = new ClientScriptState();
      state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 200 << 14 | 50;
      SortOrder.setCameraFromTile(state, (byte)0);
      assertEquals(103 * 512 + 256, client.cameraFocusX * 93923947);
      assertEquals(50 * 512 + 256, client.cameraFocusY * 818759215);
   }
}
