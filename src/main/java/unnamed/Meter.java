/*
 * Declares three float getters; only getLevelAt takes an argument, an int index.
 */
package unnamed;

public interface Meter {
   float getLeftLevel();

   float getLevelAt(int index);

   float getPeak();
}
