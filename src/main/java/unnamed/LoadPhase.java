package unnamed;

/**
 * How far the loading of a group of data has come: asked for, decoded, ready.
 */
public class LoadPhase {
   public static final LoadPhase REQUESTED = new LoadPhase();
   public static final LoadPhase DECODED = new LoadPhase();
   public static final LoadPhase READY = new LoadPhase();

   /**
    * The phase of the group being loaded, or null when none is.
    */
   public static LoadPhase current;
}
