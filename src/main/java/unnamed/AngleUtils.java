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
      return (float) YawCalculator.radians(rotation);
   }
}
