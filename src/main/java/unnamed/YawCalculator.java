package unnamed;

/**
 * The heading of a rotation, the counterpart of UrlConnectCallable.computeAngle (its elevation).
 */
public class YawCalculator {

   /**
    * The angle of the transformed +Z axis around the vertical, in 1/16384 turns: +Z itself gives 0
    * and +X gives 4096.
    */
   static int compute(Quaternion rotation, int dummy) {
      return (int) (radians(rotation) / 6.283185307179586D * 16384.0D) & 16383;
   }

   /**
    * The same angle in radians, 0 to 2 pi (AngleUtils hands it on as a float).
    */
   static double radians(Quaternion rotation) {
      Vector3 vector = Vector3.obtain(0.0F, 0.0F, 1.0F);
      vector.rotate(rotation);
      double angle = Math.atan2((double) vector.x, (double) vector.z);
      // x and z must be read before the vector is released.
      vector.release();
      if (angle < 0.0D) {
         angle = angle + 3.141592653589793D + 3.141592653589793D;
      }

      return angle;
   }
}
