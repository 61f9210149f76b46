package jagdx;

/**
 * Stand-in for jagdx's IUnknown, the COM base of the Direct3D binding, a native library that no
 * registry serves. No Direct3D device is ever made here, so there is no object to release.
 */
public class IUnknown {

   /**
    * Would drop one reference to the object; returns the count left, 0 as there is none.
    */
   public static int Release(long object) {
      return 0;
   }
}
