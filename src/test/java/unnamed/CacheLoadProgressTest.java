package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Proxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The loading screen's percentage: each part of the load (native libraries, archives) has a
 * weight and reports its own percentage; the total is the weighted share of the work left at
 * setup.
 */
public class CacheLoadProgressTest {

   static final ScriptState[] PARTS = {ScriptState.STATE_6, ScriptState.STATE_7, ScriptState.STATE_8};
   final int[] progress = new int[PARTS.length];
   StateProvider[] savedHandlers = new StateProvider[PARTS.length];
   int[] savedWeights = new int[PARTS.length];
   ScriptState[] savedLoaders;
   int savedInitState;
   int savedPendingWeight;

   /** A part that reports the percentage the test gives it. */
   StateProvider part(int index) {
      return (StateProvider) Proxy.newProxyInstance(StateProvider.class.getClassLoader(), new Class<?>[] {StateProvider.class},
         (proxy, method, args) -> method.getReturnType() == Phase.class ? Phase.PHASE_IDLE : progress[index]);
   }

   @Before
   public void setUp() {
      savedLoaders = AssetLoader.loaders;
      savedInitState = AssetLoader.initState;
      savedPendingWeight = AssetLoader.preloadedWeight;
      int[] weights = {50, 30, 20};
      for (int i = 0; i < PARTS.length; i++) {
         savedHandlers[i] = PARTS[i].handler;
         savedWeights[i] = PARTS[i].state;
         PARTS[i].setStateAt(weights[i], 0);
         PARTS[i].setHandlerChecked(part(i), 0);
      }
      // Past the setup stages, with nothing loaded at setup.
      AssetLoader.initState = 1495960790;
      AssetLoader.preloadedWeight = 0;
      AssetLoader.loaders = PARTS.clone();
   }

   @After
   public void tearDown() {
      AssetLoader.loaders = savedLoaders;
      AssetLoader.initState = savedInitState;
      AssetLoader.preloadedWeight = savedPendingWeight;
      for (int i = 0; i < PARTS.length; i++) {
         PARTS[i].handler = savedHandlers[i];
         PARTS[i].state = savedWeights[i];
      }
   }

   void report(int... percents) {
      System.arraycopy(percents, 0, progress, 0, percents.length);
   }

   @Test
   public void weightedShareOfTheWorkLeftAtSetup() {
      // 50 + 30 * 45 / 100 (13, truncated) + 0 of 100.
      report(100, 45, 0);
      assertEquals(63, AssetLoader.getLoadPercent());
      // Weight 20 was already loaded at setup: 43 of the 80 left.
      AssetLoader.preloadedWeight = 20 * -1500051163;
      assertEquals(53, AssetLoader.getLoadPercent());
      AssetLoader.preloadedWeight = 0;

      // Truncation and a part of weight 0 still below 100 percent reach 100 in the sum: the
      // total stays at 99 until every part is done.
      PARTS[2].setStateAt(0, 0);
      report(100, 100, 10);
      assertEquals(99, AssetLoader.getLoadPercent());

      // Every part done: 100, and the parts are not polled again.
      report(100, 100, 100);
      assertEquals(100, AssetLoader.getLoadPercent());
      assertNull(AssetLoader.loaders);
      report(0, 0, 0);
      assertEquals(100, AssetLoader.getLoadPercent());
   }
}
