package unnamed;

/**
 * Makes a block of tileable 3D gradient noise in layers. Layer i has period * stepX^i lattice
 * cells across the width and height and period * stepY^i across the depth, so each layer is finer
 * than the last. For every point, generate hands each layer's noise value (about -2^scale to
 * 2^scale) to accumulateSample and then calls flushEnvelope, which turns the sum into an output
 * byte; resetEnvelope starts the output over. The Alt, Second and Third hooks are the same calls
 * under other names. values holds the easing curve used between lattice points: 4096 steps of
 * 6t^5 - 15t^4 + 10t^3 in 12-bit fixed point.
 */
public abstract class SineTable {

   static int[] values = new int[4096];

   static {
      for (int i = 0; i < 4096; i++) {
         double t = (double) i / 4096.0D;
         values[i] = (int) (4096.0D * t * t * t * (t * (t * 6.0D - 15.0D) + 10.0D));
      }
   }

   int scale;
   int layerCount;
   int period;
   int stepX;
   int stepY;
   byte[] permutation;

   SineTable(int scale, int layers, int period, int stepX, int stepY) {
      this.scale = scale;
      this.layerCount = layers;
      this.period = period;
      this.stepX = stepX;
      this.stepY = stepY;
      this.permutation = PermutationTables.getPermutation(0);
   }

   abstract void resetEnvelope();

   abstract void accumulateSample(int layer, int sample);

   abstract void flushEnvelope();

   void resetEnvelopeAlt() {
      this.resetEnvelope();
   }

   void resetEnvelopeSecond() {
      this.resetEnvelope();
   }

   void resetEnvelopeThird() {
      this.resetEnvelope();
   }

   void accumulateSampleAlt(int layer, int sample) {
      this.accumulateSample(layer, sample);
   }

   void flushEnvelopeAlt() {
      this.flushEnvelope();
   }

   void flushEnvelopeSecond() {
      this.flushEnvelope();
   }

   void flushEnvelopeThird() {
      this.flushEnvelope();
   }

   /**
    * Fills width * height * depth points, depth slice by slice and row by row.
    */
   void generate(int width, int height, int depth) {
      this.resetEnvelope();
      for (int z = 0; z < depth; z++) {
         for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
               int cellsXY = this.period;
               int cellsZ = this.period;
               for (int layer = 0; layer < this.layerCount; layer++) {
                  // Positions in lattice cells with 12 fraction bits.
                  int fx = (int) (((long) x * cellsXY << 12) / width);
                  int fy = (int) (((long) y * cellsXY << 12) / height);
                  int fz = (int) (((long) z * cellsZ << 12) / depth);
                  this.accumulateSample(layer, this.noise(fx, fy, fz, cellsXY, cellsZ));
                  cellsXY *= this.stepX;
                  cellsZ *= this.stepY;
               }
               this.flushEnvelope();
            }
         }
      }
   }

   /**
    * Gradient noise at a point given in lattice cells with 12 fraction bits, wrapping at cellsXY
    * across and cellsZ deep so that the block tiles.
    */
   int noise(int fx, int fy, int fz, int cellsXY, int cellsZ) {
      int x0 = (fx >> 12) % cellsXY;
      int y0 = (fy >> 12) % cellsXY;
      int z0 = (fz >> 12) % cellsZ;
      int x1 = (x0 + 1) % cellsXY;
      int y1 = (y0 + 1) % cellsXY;
      int z1 = (z0 + 1) % cellsZ;
      int dx = fx & 4095;
      int dy = fy & 4095;
      int dz = fz & 4095;
      int u = values[dx];
      int v = values[dy];
      int w = values[dz];
      int a = this.lerp(this.gradient(x0, y0, z0, dx, dy, dz), this.gradient(x1, y0, z0, dx - 4096, dy, dz), u);
      int b = this.lerp(this.gradient(x0, y1, z0, dx, dy - 4096, dz), this.gradient(x1, y1, z0, dx - 4096, dy - 4096, dz), u);
      int c = this.lerp(this.gradient(x0, y0, z1, dx, dy, dz - 4096), this.gradient(x1, y0, z1, dx - 4096, dy, dz - 4096), u);
      int d = this.lerp(this.gradient(x0, y1, z1, dx, dy - 4096, dz - 4096), this.gradient(x1, y1, z1, dx - 4096, dy - 4096, dz - 4096), u);
      int value = this.lerp(this.lerp(a, b, v), this.lerp(c, d, v), w);
      // value is within about +-4096 (12 bits); the output is scaled to scale bits.
      return this.scale >= 12 ? value << (this.scale - 12) : value >> (12 - this.scale);
   }

   int lerp(int from, int to, int weight) {
      return from + ((to - from) * weight >> 12);
   }

   /**
    * The dot product of the offset from a lattice corner with one of the twelve edge directions
    * of a cube, picked for that corner by the permutation.
    */
   int gradient(int x, int y, int z, int dx, int dy, int dz) {
      int hash = this.permutation[(this.permutation[(this.permutation[x & 255] & 255) + (y & 255)] & 255) + (z & 255)] & 15;
      int first = hash < 8 ? dx : dy;
      int second = hash < 4 ? dy : (hash == 12 || hash == 14 ? dx : dz);
      return ((hash & 1) == 0 ? first : -first) + ((hash & 2) == 0 ? second : -second);
   }
}
