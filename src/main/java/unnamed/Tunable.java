package unnamed;

/**
 * Extends both Controllable and Lifecycle; the four setters take int values.
 */
public interface Tunable extends Controllable, Lifecycle {
   void setPan(int pan);

   void setPitch(int pitch);

   void setGain(int gain);

   void setRate(int rate);
}
