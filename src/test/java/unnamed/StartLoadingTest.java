package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

/**
 * The start's loading sequence as the game loop runs it in state 0: each tick takes one step, and
 * with no update server the loading stops at the master index, saying what it waits for.
 */
public class StartLoadingTest {

   @After
   public void tearDown() {
      client.loadingScreen = null;
      client.loadingStage = null;
      KeyTableReader.entries = null;
      SlotProgress.sharedStore = null;
      TimedMessage.indexCache = null;
      Particle.sharedRenderer = null;
      ModelLoader2.sceneTable = null;
   }

   @Test
   public void theLoadingWaitsForTheUpdateServerAndSaysSo() {
      // The loading screen's loop is there already, so no drawing thread is started.
      client.loadingScreen = new FrameLoop();
      ConfigDefinition.updateScreen(0);
      assertSame("the first step starts the update queue and moves on", LoadingStage.opOne, client.loadingStage);
      for (int tick = 0; tick < 5; tick++) {
         ConfigDefinition.updateScreen(0);
      }

      assertSame("the master index never arrives", LoadingStage.opOne, client.loadingStage);
      assertTrue(LoaderState.statusText, LoaderState.statusText.startsWith("Connecting to update server - "));
      assertEquals(LoaderState.statusText, client.loadingScreen.getName(0));
   }
}
