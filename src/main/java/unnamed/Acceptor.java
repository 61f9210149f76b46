package unnamed;

public interface Acceptor {
   /**
    * Every test takes a Target; only containsAt adds an index.
    */
   boolean accepts(Target target);

   boolean intersects(Target target);

   boolean containsAt(Target target, int index);

   boolean overlaps(Target target);

   boolean isVisibleFor(Target target);
}
