package unnamed;

/**
 * Layered noise whose layers are weighted by persistence^layer and summed; the sum, as a fraction
 * of 2^scale, has offset added and is multiplied by factor, then clamped to 0..1 and handed to
 * writeBlockSample as one byte per point.
 */
public abstract class ScaledSineTable extends SineTable {

   float offset;
   float factor;
   float[] weights;
   float accumulator;
   int writeIndex;

   ScaledSineTable(int scale, int layers, int period, int stepX, int stepY, float offset, float persistence, float factor) {
      super(scale, layers, period, stepX, stepY);
      this.offset = offset;
      this.factor = factor;
      this.weights = new float[layers];
      for (int i = 0; i < layers; i++) {
         this.weights[i] = (float) Math.pow((double) persistence, (double) i);
      }
   }

   abstract void writeBlockSample(int samplePos, byte sample);

   void writeBlockSampleAlt(int samplePos, byte sample) {
      this.writeBlockSample(samplePos, sample);
   }

   @Override
   void resetEnvelope() {
      this.writeIndex = 0;
      this.accumulator = 0.0F;
   }

   @Override
   void accumulateSample(int layer, int sample) {
      this.accumulator += (float) sample * this.weights[layer];
   }

   @Override
   void flushEnvelope() {
      float level = (this.accumulator / (float) (1 << this.scale) + this.offset) * this.factor;
      if (level < 0.0F) {
         level = 0.0F;
      } else if (level > 1.0F) {
         level = 1.0F;
      }
      this.writeBlockSample(this.writeIndex++, (byte) (level * 255.0F));
      this.accumulator = 0.0F;
   }
}
