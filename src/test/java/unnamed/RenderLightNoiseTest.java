package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/**
 * The noise table that flickering scene lights follow (Vibrato.noiseTable, made at load as the
 * cache loader makes it: 2048 samples of four-octave gradient noise, seed 35): values on a 0..4096
 * scale around 2048, smooth, and tiling so the light's cycle wraps without a jump.
 */
public class RenderLightNoiseTest {

   static int[] table(int seed, int stages, float decay, boolean centred) {
      return Crc64Checksum.rasterizeToPixels(2048, seed, 8, 8, stages, decay, centred, 0);
   }

   static int largestStep(int[] values) {
      int step = 0;
      for (int i = 0; i < values.length; ++i) {
         step = Math.max(step, Math.abs(values[i] - values[(i + 1) % values.length]));
      }
      return step;
   }

   @Test
   public void theFlickerTableIsSmoothCentredAndTiles() {
      int[] table = table(35, 4, 0.4F, true);
      assertEquals(2048, table.length);
      long sum = 0;
      for (int value : table) {
         assertTrue(value >= 0 && value < 4096);
         sum += value;
      }
      assertEquals(2048, sum / table.length, 64);
      // Neighbours differ little, and so do the last and the first sample.
      assertTrue(largestStep(table) < 64);
      assertFalse(Arrays.stream(table).allMatch(value -> value == table[0]));
      // The same seed gives the same table; another seed another one.
      assertArrayEquals(table, table(35, 4, 0.4F, true));
      assertFalse(Arrays.equals(table, table(36, 4, 0.4F, true)));
   }

   @Test
   public void octavesAndTheSignedForm() {
      // Without the centring the noise is signed around 0.
      int[] signed = table(35, 4, 0.4F, false);
      long sum = 0;
      int negative = 0;
      for (int value : signed) {
         sum += value;
         negative += value < 0 ? 1 : 0;
      }
      assertEquals(0, sum / signed.length, 128);
      assertTrue(negative > 200 && negative < 1848);

      // Octaves whose weight falls to 8/4096 or less are dropped: with a weight of 1/1000 per
      // octave only the first is left, so four octaves give the one-octave table.
      assertArrayEquals(table(35, 1, 0.001F, true), table(35, 4, 0.001F, true));
   }
}
