package unnamed;

/**
 * The heading of a rotation in radians, the float counterpart of YawCalculator.compute (as
 * ModeFlag2.computeAngle is of UrlConnectCallable.computeAngle).
 */
public class AngleUtils {

   /**
    * The angle of the transformed +Z axis around the vertical, in 0 to 2 pi: +Z itself gives 0 and
    * +X gives pi / 2.
    */
   static float computeYaw(Quaternion rotation, short dummy) {
      Vector3 axis = Vector3.obtain(0.0F, 0.0F, 1.0F);
      axis.rotate(rotation);
      double angle = Math.atan2((double) axis.x, (double) axis.z);
      // x and z must be read before the vector is released.
      axis.release();
      if (angle < 0.0D) {
         angle = angle + 3.141592653589793D + 3.141592653589793D;
      }

      return (float) angle;
   }
}
