package unnamed;

/**
 * Puts the program's native libraries in place before LibraryLoader loads them, and reports how
 * far each one is. The loading steps ask it for jaggl, jagdx, sw3d and hw3d, and the streaming
 * integration for its own libraries. This program fetches no native files: what the build calls
 * is on the class path as plain Java stand-ins, so every library is complete from the start.
 */
public class SceneData {

   /**
    * How far the named library is in place, in percent. A library that cannot be put in place
    * would throw DataException, which the callers report.
    */
   public int getSceneValue(String name, int dummy) throws DataException {
      return 100;
   }

   /**
    * Puts every library in place now; true when all of them are.
    */
   public boolean tryLoad(short dummy) {
      return true;
   }
}
