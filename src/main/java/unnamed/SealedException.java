package unnamed;

public class SealedException extends RuntimeException {
   // Not meant to be instantiated.
   private SealedException() throws Throwable {
      // Any call that reaches this constructor, including by reflection, ends in an Error, so no
      // instance is obtained.
      throw new Error();
   }
}
