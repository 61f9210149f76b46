package unnamed;

/**
 * Blends two packed ARGB colours channel by channel. The step runs from 0 (all of the first
 * colour) to 255 (all of the second); callers pass progress * 255.
 */
public class ValueInterpolator {

   public static int interpolate(int from, int to, float step, int dummy) {
      float weight = step / 255.0F;
      int result = 0;

      for(int shift = 0; shift < 32; shift += 8) {
         int start = from >>> shift & 255;
         int end = to >>> shift & 255;
         result |= (start + (int)((float)(end - start) * weight) & 255) << shift;
      }

      return result;
   }
}
