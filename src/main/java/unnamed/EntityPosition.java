package unnamed;

/**
 * Where a scene node stands: a rotation and then a position. Vector3.rotate turns a vector by
 * rotation, and position is added after it, so a point p maps to rotate(p) + position.
 */
public class EntityPosition {
   public final Quaternion rotation;
   public final Vector3 position;

   public EntityPosition() {
      this.rotation = new Quaternion();
      this.position = new Vector3(0.0F, 0.0F, 0.0F);
   }

   public EntityPosition(EntityPosition other) {
      this();
      this.set(other);
   }

   public final void set(EntityPosition other) {
      this.rotation.set(other.rotation);
      this.position.set(other.position);
   }

   /**
    * Applies other after this one: the result maps p to other(this(p)).
    */
   public final void multiply(EntityPosition other) {
      this.rotation.multiply(other.rotation);
      this.position.rotate(other.rotation);
      this.position.add(other.position);
   }

   /**
    * Turns this into the reverse mapping, so that multiplying it with the original gives the
    * identity.
    */
   public final void invert() {
      this.rotation.invert();
      this.position.negate();
      this.position.rotate(this.rotation);
   }
}
