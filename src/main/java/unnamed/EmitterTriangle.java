package unnamed;

/**
 * One snapshot of a particle emitter's triangle, as ParticleEmitter keeps two of them (current
 * and previous): the three vertices and the centroid last computed from them. Each field is
 * stored multiplied by its own constant (x0 is read back as x0 * -490981383, centerX as
 * centerX * -2077045483, and so on).
 */
public class EmitterTriangle {
   int x0;
   int y0;
   int z0;
   int x1;
   int y1;
   int z1;
   int x2;
   int y2;
   int z2;
   int centerX;
   int centerY;
   int centerZ;

   /**
    * True when other holds the same three vertices. Both snapshots store their vertices with the
    * same constants, so the stored values can be compared directly.
    */
   boolean matches(EmitterTriangle other, short dummy) {
      return this.x0 == other.x0 && this.y0 == other.y0 && this.z0 == other.z0 && this.x1 == other.x1 && this.y1 == other.y1 && this.z1 == other.z1 && this.x2 == other.x2 && this.y2 == other.y2 && this.z2 == other.z2;
   }
}
