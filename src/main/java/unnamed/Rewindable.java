/*
 * Declares reset and resume, which take nothing, and setIndex, which takes an int.
 */
package unnamed;

public interface Rewindable {
   void reset();

   void resume();

   void setIndex(int index);
}
