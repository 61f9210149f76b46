package unnamed;

import java.util.HashMap;

/**
 * Text lines of the loading-screen text boxes, shared by every box one factory builds. Each box
 * asks for its lines by its own id; a box whose id has no lines draws nothing.
 */
public class CacheHolder {
   final HashMap<Integer, LabeledPath> textLines = new HashMap<Integer, LabeledPath>();

   /**
    * The three text blocks of a box, or null when the id has none.
    */
   LabeledPath getTextLines(int id, byte unused) {
      return this.textLines.get(id);
   }

   /**
    * The lines are kept in memory, so there is nothing to wait for.
    */
   boolean isReady(byte unused) {
      return true;
   }
}
