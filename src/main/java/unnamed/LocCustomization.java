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
}
