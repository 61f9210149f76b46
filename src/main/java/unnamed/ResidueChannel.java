/*
 * Holds one channel's residue output buffer, offset, index and silent flag, bound to its
 * GainFilter.
 */
package unnamed;

public class ResidueChannel {
   boolean silent;
   int channelIndex;
   float[] output;
   int offset;
   final GainFilter owner;

   ResidueChannel(GainFilter owner) {
      try {
         this.owner = owner;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "gy.<init>(" + ')');
      }
   }
}
