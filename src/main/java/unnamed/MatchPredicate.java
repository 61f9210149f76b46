package unnamed;

/**
 * Decides whether a target belongs to a given owner. The checks differ only in the dummy argument.
 */
public interface MatchPredicate {
   boolean matchesOwner(BoundedTarget target, int dummy);

   boolean isOwner(BoundedTarget target);

   boolean isOwnerAlt(BoundedTarget target);

   boolean isOwnerLegacy(BoundedTarget target);

   boolean isOwnerCheck(BoundedTarget target);
}
