package unnamed;

/**
 * Extends both SlotHandle and Lifecycle; the four setters take int values.
 */
public interface Tunable extends SlotHandle, Lifecycle {
   void setPan(int pan);

   void setPitch(int pitch);

   void setGain(int gain);

   void setRate(int rate);
}
