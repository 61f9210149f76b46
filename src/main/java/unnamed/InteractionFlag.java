package unnamed;

/**
 * The conditions an InteractionMode is listed for. A mode keeps the set it was built with and
 * answers hasFlag from it.
 */
public class InteractionFlag {
   public static final InteractionFlag TARGETED = new InteractionFlag();
   public static final InteractionFlag STANDARD = new InteractionFlag();
   public static final InteractionFlag RESTRICTED = new InteractionFlag();
}
