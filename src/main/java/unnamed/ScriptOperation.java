package unnamed;

/**
 * One step a layout runs on itself.
 */
public interface ScriptOperation {

   void apply(Layout layout, byte unused);

   /**
    * Same as apply.
    */
   void applyTo(Layout layout);

   /**
    * Same as apply.
    */
   void reapply(Layout layout);
}
