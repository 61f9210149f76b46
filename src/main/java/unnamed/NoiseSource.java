package unnamed;

/**
 * A 3D noise function that fills one z slice of samples at a time; NoiseGenerator sums its slices
 * over several octaves into texture data.
 */
public abstract class NoiseSource {
   /**
    * Writes into buf, from ptr on, yCount by xCount samples of the slice at zBase, with the lattice
    * stepped by freqX, freqY and freqZ per sample and the values scaled by amplitude. depth is the
    * number of slices, so the noise wraps along z.
    */
   abstract void fillNoiseBlock(int zBase, int yCount, int xCount, int depth, float freqX, float freqY, float freqZ, float amplitude, float[] buf, int ptr);

   abstract void fillNoiseBlockScaled(int zBase, int yCount, int xCount, int depth, float freqX, float freqY, float freqZ, float amplitude, float[] buf, int ptr);

   abstract void fillNoiseBlockAlt(int zBase, int yCount, int xCount, int depth, float freqX, float freqY, float freqZ, float amplitude, float[] buf, int ptr);
}
