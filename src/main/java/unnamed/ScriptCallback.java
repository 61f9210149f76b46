package unnamed;

/**
 * Works out a sound's per-channel gains from its source while it plays: the channel hands it the
 * source object, the gains to fill and any extra arguments. apply is the call the channel makes;
 * applyTo, evaluate and compute do the same.
 */
public interface ScriptCallback {

   void apply(Object source, float[] gains, Object[] args, int dummy);

   void applyTo(Object source, float[] gains, Object[] args);

   void evaluate(Object source, float[] gains, Object[] args);

   void compute(Object source, float[] gains, Object[] args);
}
