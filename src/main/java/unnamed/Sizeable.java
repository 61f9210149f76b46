/*
 * Declares two int accessors, getCapacity and getLength, for implementers.
 */
package unnamed;

public interface Sizeable {
   int getCapacity();

   int getLength();
}
