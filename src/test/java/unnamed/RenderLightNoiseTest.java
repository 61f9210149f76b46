package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The noise table that flickering scene lights follow (Vibrato.noiseTable, as a Vibrato makes it
 * on first use: 2048 samples of four-octave gradient noise, seed 35, each octave weighted 0.4 of
 * the one before): values on a 0..4096 scale around 2048, tiling so the light's cycle wraps
 * without a jump.
 */
public class RenderLightNoiseTest {

   static int[] table(int seed, int stages, float decay, boolean centred) {
      return Crc64Checksum.rasterizeToPixels(2048, seed, 8, 8, stages, decay, centred, 0);
   }

   @Test
   public void theFlickerTableHoldsItsSamplesAndTiles() {
      Vibrato.initSineTable();
      int[] table = Vibrato.noiseTable;
      assertEquals(2048, table.length);
      // Samples on the coarsest grid are 2048; between them the octaves add up. A weight one
      // 4096th off changes the sum and sample 26.
      assertEquals(2048, table[512]);
      assertEquals(2071, table[1]);
      assertEquals(2646, table[26]);
      assertEquals(3053, table[100]);
      assertEquals(1944, table[1500]);
      long sum = 0;
      int step = 0;
      for (int i = 0; i < table.length; ++i) {
         sum += table[i];
         step = Math.max(step, Math.abs(table[i] - table[(i + 1) % table.length]));
      }
      assertEquals(4191918, sum);
      // Neighbours differ little, and so do the last and the first sample.
      assertTrue("step " + step, step < 64);
   }

   @Test
   public void octavesTooWeakToShowAreDropped() {
      // Octaves whose weight falls to 8/4096 or less are dropped: with a weight of 1/1000 per
      // octave only the first is left, so four octaves give the one-octave table.
      assertArrayEquals(table(35, 1, 0.001F, true), table(35, 4, 0.001F, true));
   }
}
