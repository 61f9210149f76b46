package unnamed;

/**
 * Base of the procedural generators that Synthesizer belongs to: how many generators feed this
 * one (0 for a source such as Synthesizer's noise) and whether it gives one channel only.
 */
public abstract class SynthBase {
   final int inputCount;
   final boolean monochrome;

   SynthBase(int inputCount, boolean monochrome) {
      this.inputCount = inputCount;
      this.monochrome = monochrome;
   }
}
