/*
 * Declares lookups returning CacheDef; three take one int id and getBlend takes two.
 */
package unnamed;

public interface EnvelopeSet {
   CacheDef getGradient(int id);

   CacheDef getShade(int id);

   CacheDef getTint(int id);

   CacheDef getBlend(int first, int second);
}
