package unnamed;

/**
 * Smooth blend between two noise samples one cell apart, as the value noise of
 * ArrayIterator.interpolateNoise uses it: the weight of the far sample follows half a cosine
 * wave across the cell, so the slope is flat at both samples.
 */
public class CosineInterpolation {

   /**
    * from at offset 0, to at offset scale, and between them the cosine-weighted mix. offset runs
    * from 0 to scale - 1; half a turn of MathUtil's table (8192 steps) spans the cell.
    */
   static int blend(int from, int to, int offset, int scale, int dummy) {
      int weight = 16384 - MathUtil.COSINE[offset * 8192 / scale] >> 1;
      return (from * (16384 - weight) >> 14) + (to * weight >> 14);
   }
}
