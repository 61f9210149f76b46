package jagdx;

/**
 * Stand-in for the result test of jagdx, the Direct3D binding, a native library that no
 * registry serves: a result of 0 or more is success, as with Direct3D's own results.
 */
public class p {

   public static boolean e(int result) {
      return result >= 0;
   }
}
