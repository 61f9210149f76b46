package unnamed;

/**
 * How a skill's level and experience are read. Under MODE_CHECK a skill with virtual levels and a
 * defined experience end is capped at that end (see BoundedCounter.getClampedValue and the
 * ExperienceCounter getters); under MODE_UNCAPPED the stored values are returned as they are.
 */
public class LimitMode {
   public static final LimitMode MODE_CHECK = new LimitMode();
   public static final LimitMode MODE_UNCAPPED = new LimitMode();

   LimitMode() {
   }
}
