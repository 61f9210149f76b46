/*
 * Declares three setters taking ints; setLevel also takes a byte of flags.
 */
package unnamed;

public interface Leveler {
   void setDelay(int delay);

   void setRate(int rate);

   void setLevel(int level, byte flags);
}
