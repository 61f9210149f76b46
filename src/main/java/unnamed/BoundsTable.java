/*
 * Holds bounds and recolour data copied from an ItemComposition, and logs a script failure
 * together with its call chain. The constructor fills fixed-size arrays from the item's model
 * fields, scaling each by its own constant multiplier, and copies the recolour and texture arrays
 * only when they exist. logFailureDetails turns the state of the failing script into one line and
 * sends it to ErrorReporter.
 */
package unnamed;

public class BoundsTable {
   public int[] pairs;
   static final int FLAG_ONE = 1;
   public short[] shortsA;
   static final int FLAG_FOUR = 4;
   public int[] offsets;
   public int[] mins;
   public int[] maxs;
   static final int FLAG_TWO_A = 2;
   static final int FLAG_TWO_B = 2;
   public short[] shortsB;
   static final int FLAG_EIGHT = 8;
   static int zoneOriginY;

   BoundsTable(ItemComposition blargbant) {
      this.mins = new int[3];
      this.maxs = new int[3];
      this.offsets = new int[2];
      this.pairs = new int[2];
      // Each product is int arithmetic, so a large field value wraps around rather than failing.
      this.mins[0] = blargbant.maleModel0 * 2090400913;
      this.mins[1] = blargbant.maleModel1 * 2040342257;
      this.mins[2] = -1126479585 * blargbant.maleModel2;
      this.maxs[0] = blargbant.femaleModel0 * 32887557;
      this.maxs[1] = -1151918131 * blargbant.femaleModel1;
      this.maxs[2] = blargbant.femaleModel2 * -2035029905;
      this.offsets[0] = blargbant.maleHeadModel0 * -1551004391;
      this.offsets[1] = blargbant.maleHeadModel1 * -505849715;
      this.pairs[0] = 467790429 * blargbant.femaleHeadModel0;
      this.pairs[1] = blargbant.femaleHeadModel1 * -1575238025;
      // When the item has no recolour values, shortsB stays null, so readers must check for null.
      // The copy is a new array, so later changes to the item do not reach it.
      if (blargbant.recolorValues != null) {
         this.shortsB = new short[blargbant.recolorValues.length];
         System.arraycopy(blargbant.recolorValues, 0, this.shortsB, 0, this.shortsB.length);
      }
      // Same rule for textures: shortsA stays null unless the item has texture values.
      if (null != blargbant.textureValues) {
         this.shortsA = new short[blargbant.textureValues.length];
         System.arraycopy(blargbant.textureValues, 0, this.shortsA, 0, this.shortsA.length);
      }

   }

   /**
    * The byte i is unused. The line has the form message, current script key, then each saved
    * frame's script key, then the dispatcher id, all separated by spaces.
    */
   static void logFailureDetails(ClientScriptState scriptState, ScriptOpcode dispatcher, Exception exception, String message,
         byte i) {
      StringBuilder stringBuilder = new StringBuilder(30);
      stringBuilder.append(message + " ").append(-2329590788501447949L * scriptState.script.key)
            .append(" ");
      // Walks from the highest frame index down to 0. With a derived depth of 2 it writes
      // frames[1] and then frames[0]; with a depth of 0 no frame keys are written.
      for (int index = -1273576133 * scriptState.frameDepth - 1; index >= 0; index--)
         stringBuilder.append("")
               .append(-2329590788501447949L * scriptState.frames[index].script.key)
               .append(" ");
      stringBuilder.append("").append(Integer.valueOf(-449388309 * dispatcher.id));
      ErrorReporter.report(stringBuilder.toString(), exception, -1449495810);
   }
}
