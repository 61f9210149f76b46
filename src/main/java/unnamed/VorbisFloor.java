package unnamed;

/**
 * A vorbis floor of type 1, the only type a vorbis I stream carries. decode reads its setup;
 * for each audio packet isSilent reads a channel's floor values (false when the channel has no
 * floor, so it is silent), clearFloor works out the final amplitude at every point and
 * synthesize draws the curve between the points and scales the channel's spectrum by it.
 */
public class VorbisFloor {

   /**
    * The amplitude of each floor step: 256 steps covering 7 decades, the last being 1.
    */
   static final float[] INVERSE_DB = new float[256];

   static {
      for (int i = 0; i < 256; i++) {
         INVERSE_DB[i] = (float) Math.pow(10.0D, (double) (i - 255) * 7.0D / 256.0D);
      }
   }

   GainFilter filter;
   int[] partitionClasses;
   int[] classDimensions;
   int[] classSubclasses;
   int[] classMasterbooks;
   int[][] subclassBooks;
   int multiplier;
   int[] xList;
   int[][] yValues;
   int[][] finalY;
   boolean[][] used;

   void decode(GainFilter filter, int channels) {
      this.filter = filter;
      int type = filter.readBits(16);
      if (type != 1) {
         throw new RuntimeException("");
      }
      int partitions = filter.readBits(5);
      int maxClass = -1;
      this.partitionClasses = new int[partitions];
      for (int i = 0; i < partitions; i++) {
         this.partitionClasses[i] = filter.readBits(4);
         if (this.partitionClasses[i] > maxClass) {
            maxClass = this.partitionClasses[i];
         }
      }
      this.classDimensions = new int[maxClass + 1];
      this.classSubclasses = new int[maxClass + 1];
      this.classMasterbooks = new int[maxClass + 1];
      this.subclassBooks = new int[maxClass + 1][];
      for (int c = 0; c <= maxClass; c++) {
         this.classDimensions[c] = filter.readBits(3) + 1;
         this.classSubclasses[c] = filter.readBits(2);
         if (this.classSubclasses[c] != 0) {
            this.classMasterbooks[c] = filter.readBits(8);
         }
         this.subclassBooks[c] = new int[1 << this.classSubclasses[c]];
         for (int j = 0; j < this.subclassBooks[c].length; j++) {
            this.subclassBooks[c][j] = filter.readBits(8) - 1;
         }
      }
      this.multiplier = filter.readBits(2) + 1;
      int rangeBits = filter.readBits(4);
      int count = 2;
      for (int i = 0; i < partitions; i++) {
         count += this.classDimensions[this.partitionClasses[i]];
      }
      this.xList = new int[count];
      this.xList[0] = 0;
      this.xList[1] = 1 << rangeBits;
      int pointIndex = 2;
      for (int i = 0; i < partitions; i++) {
         for (int j = 0; j < this.classDimensions[this.partitionClasses[i]]; j++) {
            this.xList[pointIndex++] = filter.readBits(rangeBits);
         }
      }
      this.yValues = new int[channels][count];
      this.finalY = new int[channels][count];
      this.used = new boolean[channels][count];
   }

   int range() {
      switch (this.multiplier) {
      case 1:
         return 256;
      case 2:
         return 128;
      case 3:
         return 86;
      default:
         return 64;
      }
   }

   /**
    * Reads channel ch's floor values from the packet. False when the packet gives the channel no
    * floor.
    */
   boolean isSilent(int ch) {
      if (this.filter.readBit() == 0) {
         return false;
      }
      int[] y = this.yValues[ch];
      int bits = MathUtil.bitLength(this.range() - 1, (short) 0);
      y[0] = this.filter.readBits(bits);
      y[1] = this.filter.readBits(bits);
      int offset = 2;
      for (int i = 0; i < this.partitionClasses.length; i++) {
         int cls = this.partitionClasses[i];
         int dimensions = this.classDimensions[cls];
         int subclassBits = this.classSubclasses[cls];
         int subclassMask = (1 << subclassBits) - 1;
         int value = 0;
         if (subclassBits > 0) {
            value = this.filter.codebooks[this.classMasterbooks[cls]].decodeIndex(this.filter);
         }
         for (int j = 0; j < dimensions; j++) {
            int book = this.subclassBooks[cls][value & subclassMask];
            value >>>= subclassBits;
            y[offset + j] = book >= 0 ? this.filter.codebooks[book].decodeIndex(this.filter) : 0;
         }
         offset += dimensions;
      }
      return true;
   }

   /**
    * Turns channel ch's values into amplitudes at each point: each value corrects the amplitude
    * predicted from the neighbouring points already known, and a point with no correction is
    * left out of the curve.
    */
   void clearFloor(int ch) {
      int[] y = this.yValues[ch];
      int[] result = this.finalY[ch];
      boolean[] flags = this.used[ch];
      int range = this.range();
      result[0] = y[0];
      result[1] = y[1];
      flags[0] = true;
      flags[1] = true;
      for (int i = 2; i < this.xList.length; i++) {
         int low = 0;
         int high = 1;
         for (int j = 0; j < i; j++) {
            if (this.xList[j] < this.xList[i] && this.xList[j] > this.xList[low]) {
               low = j;
            }
            if (this.xList[j] > this.xList[i] && this.xList[j] < this.xList[high]) {
               high = j;
            }
         }
         int predicted = renderPoint(this.xList[low], result[low], this.xList[high], result[high], this.xList[i]);
         int value = y[i];
         int highRoom = range - predicted;
         int lowRoom = predicted;
         int room = (highRoom < lowRoom ? highRoom : lowRoom) * 2;
         if (value != 0) {
            flags[low] = true;
            flags[high] = true;
            flags[i] = true;
            if (value >= room) {
               result[i] = highRoom > lowRoom ? value - lowRoom + predicted : predicted - value + highRoom - 1;
            } else if ((value & 1) != 0) {
               result[i] = predicted - (value + 1) / 2;
            } else {
               result[i] = predicted + value / 2;
            }
         } else {
            flags[i] = false;
            result[i] = predicted;
         }
      }
   }

   /**
    * Draws channel ch's curve through its points, in order of x, over the first sampleCount values, and
    * multiplies each value by the amplitude of its step.
    */
   void synthesize(ChannelBuffer block, int sampleCount, int ch) {
      int count = this.xList.length;
      Integer[] order = new Integer[count];
      for (int i = 0; i < count; i++) {
         order[i] = Integer.valueOf(i);
      }
      java.util.Arrays.sort(order, (a, b) -> this.xList[a.intValue()] - this.xList[b.intValue()]);
      int[] result = this.finalY[ch];
      boolean[] flags = this.used[ch];
      int[] curve = new int[sampleCount];
      int lowX = 0;
      int lowY = result[order[0].intValue()] * this.multiplier;
      int highX = 0;
      int highY = lowY;
      for (int k = 1; k < count; k++) {
         int i = order[k].intValue();
         if (flags[i]) {
            highY = result[i] * this.multiplier;
            highX = this.xList[i];
            renderLine(lowX, lowY, highX, highY, curve);
            lowX = highX;
            lowY = highY;
         }
      }
      if (highX < sampleCount) {
         renderLine(highX, highY, sampleCount, highY, curve);
      }
      for (int i = 0; i < sampleCount; i++) {
         int step = curve[i];
         if (step < 0) {
            step = 0;
         } else if (step > 255) {
            step = 255;
         }
         block.values[i] *= INVERSE_DB[step];
      }
   }

   static int renderPoint(int x0, int y0, int x1, int y1, int x) {
      int dy = y1 - y0;
      int adx = x1 - x0;
      int ady = dy < 0 ? -dy : dy;
      int offset = ady * (x - x0) / adx;
      return dy < 0 ? y0 - offset : y0 + offset;
   }

   static void renderLine(int x0, int y0, int x1, int y1, int[] curve) {
      int dy = y1 - y0;
      int adx = x1 - x0;
      if (adx <= 0) {
         return;
      }
      int ady = dy < 0 ? -dy : dy;
      int base = dy / adx;
      int step = dy < 0 ? base - 1 : base + 1;
      ady -= (base < 0 ? -base : base) * adx;
      int y = y0;
      int error = 0;
      if (x0 < curve.length) {
         curve[x0] = y;
      }
      for (int x = x0 + 1; x < x1 && x < curve.length; x++) {
         error += ady;
         if (error >= adx) {
            error -= adx;
            y += step;
         } else {
            y += base;
         }
         curve[x] = y;
      }
   }
}
