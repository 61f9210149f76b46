package unnamed;

/**
 * Keeps the widget array of the widget held back from a normal draw pass while it is dragged.
 */
public class ParamRegistry {

   public static ObjectDefinition[] pendingWidgets;
   /** The origin that array was drawn at (kept multiplied like every int field). */
   public static int dragX;
   public static int dragY;
}
