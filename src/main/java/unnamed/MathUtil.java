package unnamed;

/**
 * Shared maths: sine and cosine tables over 16384 angle steps per turn, scaled so that >> 14
 * gives unit length, and the conversions the renderers use.
 */
public class MathUtil {
   public static final int ANGLE_STEPS = 16384;
   public static final int[] SINE = new int[ANGLE_STEPS];
   public static final int[] COSINE = new int[ANGLE_STEPS];
   /**
    * The same angles as unit floats.
    */
   public static final float[] SINE_FLOAT = new float[ANGLE_STEPS];
   public static final float[] COSINE_FLOAT = new float[ANGLE_STEPS];

   /**
    * Radians of an angle given in 1/16384 of a turn.
    */
   public static float angleToRadians(int angle) {
      return (float) angle * 3.1415927F / 8192.0F;
   }

   /**
    * Bits needed to hold value: 0 for 0, 1 for 1, 11 for 1600.
    */
   public static int bitLength(int value, short unused) {
      return 32 - Integer.numberOfLeadingZeros(value);
   }

   /**
    * The float whose bits are the given int.
    */
   public static float toFloat(int bits) {
      return Float.intBitsToFloat(bits);
   }

   static {
      for (int angle = 0; angle < ANGLE_STEPS; ++angle) {
         double radians = (double) angle * 3.141592653589793D / 8192.0D;
         SINE[angle] = (int) (16384.0D * Math.sin(radians));
         COSINE[angle] = (int) (16384.0D * Math.cos(radians));
         SINE_FLOAT[angle] = (float) Math.sin(radians);
         COSINE_FLOAT[angle] = (float) Math.cos(radians);
      }
   }
}
