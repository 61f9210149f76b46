package unnamed;

public interface Acceptor {
   /**
    * Every test takes a BoundedTarget; only containsAt adds an index.
    */
   boolean accepts(BoundedTarget target);

   boolean intersects(BoundedTarget target);

   boolean containsAt(BoundedTarget target, int index);

   boolean overlaps(BoundedTarget target);

   boolean isVisibleFor(BoundedTarget target);
}
