/*
 * Declares two int getters, getHeight and getSize, with no arguments.
 */
package unnamed;

public interface Dimensioned {
   int getHeight();

   int getSize();
}
