package unnamed;

/**
 * A compiled shader program of a renderer, as its shader effects select it.
 */
public abstract class StatCounterR {

   /**
    * Whether the program compiled and linked, so it may be selected.
    */
   public abstract boolean isValid();

   /**
    * Frees the program's device objects.
    */
   public abstract void release();
}
