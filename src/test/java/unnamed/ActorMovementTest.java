package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * A player's movement as the player update reads it (PlayerMoveBase.applyPlayerUpdate) and an
 * NPC's as the NPC update places it (NpcActor.placeAt): steps go on the actor's path queue, a teleport
 * empties it. Actors are built against the defaults archive records (hit slot count, skeleton
 * parts), given here from an archive in memory.
 */
public class ActorMovementTest {
   static final int ID = 5;

   ConfigDefinition2 savedSettings;
   SpriteDefinition savedSkeleton;
   MapScene savedWorld;
   int savedLocal;
   int savedLevel;
   int savedDeferred;
   StateCell[] savedIdle;
   PlayerActor player;

   @Before
   public void setUp() {
      savedSettings = Config.settings;
      savedSkeleton = OpcodeInterpreter.currentScene;
      savedWorld = client.world;
      savedLocal = client.localPlayerIndex;
      savedLevel = LocationEffect.playerPlane;
      savedDeferred = NpcSyncUtil.deferredCount;
      savedIdle = NpcSyncUtil.idleEntries;
      // Defaults group 3 (no entries: four hit slots) and group 6 (a skeleton of two parts).
      GroupCache defaults = SceneRegionLoadTest.MemoryArchive.open(new int[][] {{3, 0}, {6, 0}}, new byte[][] {{0}, {1, 2, 0, 1, 0}});
      Config.settings = new ConfigDefinition2(defaults);
      OpcodeInterpreter.currentScene = new SpriteDefinition(defaults);

      MapScene scene = new MapScene(false);
      scene.width = 104 * -432268199;
      scene.height = 104 * -1572811329;
      scene.origin = new SceneCoord(0, 3200, 3200);
      scene.textureCache = new CollisionData(4, 104, 104);
      client.world = scene;
      client.localPlayerIndex = 1 * 6323407;
      player = new PlayerActor(null);
      player.resetPosition(50, 50, 0);
      client.players[ID] = player;
      NpcSyncUtil.slotDirs[ID] = MoveSpeed.WALK.id;
   }

   @After
   public void tearDown() {
      client.players[ID] = null;
      NpcSyncUtil.slotDirs[ID] = 0;
      Config.settings = savedSettings;
      OpcodeInterpreter.currentScene = savedSkeleton;
      client.world = savedWorld;
      client.localPlayerIndex = savedLocal;
      LocationEffect.playerPlane = savedLevel;
      NpcSyncUtil.deferredCount = savedDeferred;
      NpcSyncUtil.idleEntries = savedIdle;
   }

   /** Bits as the update writes them, most significant first: {value, width} pairs. */
   static BitBuffer bits(int... fields) {
      BitBuffer buffer = new BitBuffer(64);
      Arrays.fill(buffer.data, (byte)0);
      int position = 0;
      for(int i = 0; i < fields.length; i += 2) {
         for(int bit = fields[i + 1] - 1; bit >= 0; --bit, ++position) {
            if((fields[i] >> bit & 1) != 0) {
               buffer.data[position >> 3] |= (byte)(0x80 >> (position & 7));
            }
         }
      }

      buffer.startBitAccess(0);
      return buffer;
   }

   int steps() {
      return player.stepCount * -360483503;
   }

   int[] tile(int index) {
      return new int[] {player.pathXs[index], player.pathYs[index], player.pathFlags[index]};
   }

   @Test
   public void walkAndRunStepsAreQueuedNewestFirst() {
      // Walk east: no deferred info, type 1, direction 4, no extra step.
      PlayerMoveBase.applyPlayerUpdate(bits(0, 1, 1, 2, 4, 3, 0, 1), ID, 0);
      assertEquals(1, steps());
      assertArrayEquals(new int[] {51, 50, MoveSpeed.WALK.id}, tile(0));
      assertArrayEquals(new int[] {50, 50}, Arrays.copyOf(tile(1), 2));

      // Run: type 2, code 14 is one east and two north of the newest tile.
      NpcSyncUtil.slotDirs[ID] = MoveSpeed.RUN.id;
      PlayerMoveBase.applyPlayerUpdate(bits(0, 1, 2, 2, 14, 4), ID, 0);
      assertEquals(2, steps());
      assertArrayEquals(new int[] {52, 52, MoveSpeed.RUN.id}, tile(0));

      // A walk with an extra step: both steps are taken from the same tile, the extra one first.
      PlayerMoveBase.applyPlayerUpdate(bits(0, 1, 1, 2, 0, 3, 1, 1, 3, 2), ID, 0);
      assertEquals(4, steps());
      assertArrayEquals(new int[] {51, 51, MoveSpeed.RUN.id}, tile(0));
      assertArrayEquals(new int[] {52, 51, MoveSpeed.RUN.id}, tile(1));

      // A full queue keeps its length, dropping the oldest step.
      for(int i = 0; i < 12; ++i) {
         PlayerMoveBase.applyPlayerUpdate(bits(0, 1, 1, 2, 6, 3, 0, 1), ID, 0);
      }

      assertEquals(player.pathXs.length - 1, steps());
      assertArrayEquals(new int[] {51, 63, MoveSpeed.RUN.id}, tile(0));
      assertArrayEquals(new int[] {51, 55, MoveSpeed.RUN.id}, tile(8));
   }

   @Test
   public void teleportsAndMovesOffTheSceneEmptyTheQueue() {
      client.localPlayerIndex = ID * 6323407;
      PlayerMoveBase.applyPlayerUpdate(bits(0, 1, 1, 2, 4, 3, 0, 1), ID, 0);
      assertEquals(1, steps());

      // Type 3, near form: duration 0 (teleport), three levels up, 3 west and 16 south onto a bridge.
      client.world.textureCache.flags[1][48][34] = 2;
      PlayerMoveBase.applyPlayerUpdate(bits(0, 1, 3, 2, 0, 1, 0, 3, 3, 2, -3 & 31, 5, 16, 5), ID, 0);
      assertEquals(0, steps());
      assertArrayEquals(new int[] {51 - 3, 50 - 16}, Arrays.copyOf(tile(0), 2));
      assertEquals(3, player.plane);
      assertEquals(4, player.drawPlane);
      // The local player's level is the scene's level.
      assertEquals(3, LocationEffect.playerPlane * -705395661);
      assertEquals(48 * 512 + 256, (int)player.getLocalTransform().position.x);
      assertEquals(34 * 512 + 256, (int)player.getLocalTransform().position.z);

      // Any other duration is a step of that type minus one; the level wraps round.
      PlayerMoveBase.applyPlayerUpdate(bits(0, 1, 3, 2, 0, 1, 3, 3, 3, 2, 1, 5, 0, 5), ID, 0);
      assertEquals(1, steps());
      assertArrayEquals(new int[] {49, 34, 2}, tile(0));
      assertEquals(2, player.plane);

      // Far form: deltas wrap round the 16384-tile world, here 4 tiles west and 2 north.
      PlayerMoveBase.applyPlayerUpdate(bits(0, 1, 3, 2, 1, 1, 0, 3, 0, 2, 16380, 14, 2, 14), ID, 0);
      assertEquals(0, steps());
      assertArrayEquals(new int[] {45, 36}, Arrays.copyOf(tile(0), 2));

      // A step that leaves the scene is taken at once.
      player.resetPosition(103, 10, 0);
      PlayerMoveBase.applyPlayerUpdate(bits(0, 1, 1, 2, 4, 3, 0, 1), ID, 0);
      assertEquals(0, steps());
      assertArrayEquals(new int[] {104, 10}, Arrays.copyOf(tile(0), 2));
   }

   @Test
   public void anNpcStepsUpToEightTilesAndIsPlacedBeyond() {
      ClientSession savedSession = ConfigRegistry.current;
      String savedStatus = ConstantsUtil.statusText;
      String savedOs = GameApplet.osNameLower;
      try {
         ConstantsUtil.statusText = "";
         GameApplet.osNameLower = "linux";
         ConfigRegistry.current = new ClientSession(client.clientMode, 0);
         NpcActor npc = new NpcActor(null);
         npc.placeAt(0, 20, 20, true, 1, 0);
         assertEquals(0, npc.stepCount * -360483503);
         assertEquals(20 * 512 + 256, (int)npc.getLocalTransform().position.x);

         // The update's move bit queues a walk step when the tile is at most 8 away each way.
         npc.placeAt(0, 28, 12, false, 1, 0);
         assertEquals(1, npc.stepCount * -360483503);
         assertArrayEquals(new int[] {28, 12, MoveSpeed.WALK.id}, new int[] {npc.pathXs[0], npc.pathYs[0], npc.pathFlags[0]});
         assertEquals(20 * 512 + 256, (int)npc.getLocalTransform().position.x);

         // Farther, it is placed there; on a bridge it is drawn one level up.
         client.world.textureCache.flags[1][37][12] = 2;
         npc.placeAt(0, 37, 12, false, 2, 0);
         assertEquals(0, npc.stepCount * -360483503);
         assertEquals(37 * 512 + 512, (int)npc.getLocalTransform().position.x);
         assertEquals(0, npc.plane);
         assertEquals(1, npc.drawPlane);
      } finally {
         ConfigRegistry.current = savedSession;
         ConstantsUtil.statusText = savedStatus;
         GameApplet.osNameLower = savedOs;
      }
   }

   @Test
   public void aPlayerLeavingViewKeepsItsRegion() {
      NpcSyncUtil.idleEntries = new StateCell[2048];
      player.plane = 2;
      // With the deferred bit, type 0 keeps the player and queues it for the extended-info pass.
      NpcSyncUtil.deferredCount = 0;
      PlayerMoveBase.applyPlayerUpdate(bits(1, 1, 0, 2), ID, 0);
      assertSame(player, client.players[ID]);
      assertEquals(1, NpcSyncUtil.deferredCount * -122159221);
      assertEquals(ID, NpcSyncUtil.deferredIndices[0]);
      // Type 0 without deferred info, and no update to follow.
      PlayerMoveBase.applyPlayerUpdate(bits(0, 1, 0, 2, 0, 1), ID, 0);
      assertNull(client.players[ID]);
      // Level, then the 64-tile square of world tile (3250, 3250).
      assertEquals(2 << 28 | 50 << 14 | 50, NpcSyncUtil.idleEntries[ID].value * 1863889127);
   }
}
