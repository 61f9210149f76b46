package unnamed;

/**
 * Supplies the level of one channel group of the sound manager, from 0 to 1. The three getters
 * return the same value.
 */
interface AlphaProvider {

   float getBaseAlpha();

   float getTargetAlpha();

   float getAlpha(int unused);
}
