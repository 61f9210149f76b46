package unnamed;

/**
 * A name shown with its clan and title (PositionMatcher.buildDisplayName joins them). The clan
 * and title may be null or empty.
 */
public class NamedEntry {
   public String name;
   public String clan;
   public String title;
}
