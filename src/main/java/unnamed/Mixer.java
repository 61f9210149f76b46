/*
 * Declares four mix methods over a target Object, a float array of levels and an Object array of
 * sources; mixAt adds an int offset.
 */
package unnamed;

public interface Mixer {
   void mixInto(Object target, float[] levels, Object[] sources);

   void applyMix(Object target, float[] levels, Object[] sources);

   void mixAt(Object target, float[] levels, Object[] sources, int offset);

   void mixFrom(Object target, float[] levels, Object[] sources);
}
