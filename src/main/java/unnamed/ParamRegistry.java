package unnamed;

/**
 * Keeps the widget array of the widget held back from a normal draw pass while it is dragged.
 */
public class ParamRegistry {

   public static ObjectDefinition[] pendingWidgets;
}
