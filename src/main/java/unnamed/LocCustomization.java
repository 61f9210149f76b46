package unnamed;

/**
 * Per-location overrides of a loc type's models, recolours and retextures, handed to the loc
 * entities and on to ObjectDefinition5's model builder. keyBits tells customised models apart in
 * the model cache; an array left null keeps the type's own values.
 */
public class LocCustomization {
   long keyBits;
   int[] modelIdOverride;
   short[] recolorOverride;
   short[] retextureOverride;

   /**
    * A zone update's customisation: its key and the three override arrays as read, null where the
    * update sent none. keyBits is kept multiplied by a constant (read back times
    * 5016639102386913501L).
    */
   LocCustomization(long keyBits, int[] modelIdOverride, short[] recolorOverride, short[] retextureOverride) {
      this.keyBits = keyBits * 8433447234701203317L;
      this.modelIdOverride = modelIdOverride;
      this.recolorOverride = recolorOverride;
      this.retextureOverride = retextureOverride;
   }
}
