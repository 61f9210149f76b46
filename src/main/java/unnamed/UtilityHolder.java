package unnamed;

public class UtilityHolder {
   // not meant to be instantiated
   UtilityHolder() throws Throwable {
      // The constructor always throws. An Error is not an Exception, so catch (Exception) blocks
      // will not swallow it.
      throw new Error();
   }
}
