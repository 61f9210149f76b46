/*
 * Pairs a Matrix4 movement with a Vector3 location and treats them as one transform. Composing
 * with another placement multiplies the matrices, carries this location through the other's
 * movement and then adds the other's location. Resetting inverts the matrix and maps the negated
 * location through the inverted matrix. The four composing methods have identical bodies, as do
 * the two resetting methods and the five string forms.
 */
package unnamed;

public class Placement {
    public final void setFrom(Placement placement) {
        movement.multiply(placement.movement);
        // The location is transformed before the other's location is added, so the added offset
        // itself is not transformed.
        location.transform(placement.movement);
        location.add(placement.location);
    }

    public final void reset() {
        movement.invert();
        location.negate();
        // This runs after invert, so the location goes through the inverted matrix; swapping the
        // steps would use the old matrix.
        location.transform(movement);
    }

    public final void copyState(Placement placement) {
        movement.multiply(placement.movement);
        location.transform(placement.movement);
        location.add(placement.location);
    }

    public final void replaceWith(Placement placement) {
        movement.multiply(placement.movement);
        location.transform(placement.movement);
        location.add(placement.location);
    }

    public final void assignFrom(Placement placement) {
        movement.multiply(placement.movement);
        location.transform(placement.movement);
        location.add(placement.location);
    }

    public final void clearState() {
        movement.invert();
        location.negate();
        location.transform(movement);
    }

    public Placement() {
        this.location = new Vector3();
    }

    public String toDebugString() {
        // Builds the form [movement|location] from each part's toString.
        return "[" + this.movement.toString() + "|" + this.location.toString() + "]";
    }

    @Override
    public String toString() {
        return "[" + this.movement.toString() + "|" + this.location.toString() + "]";
    }

    public void copyFrom(Placement placement) {
        this.movement.set(placement.movement);
        this.location.set(placement.location);
    }

    public String toBracketString() {
        return "[" + this.movement.toString() + "|" + this.location.toString() + "]";
    }

    public String toLogString() {
        return "[" + this.movement.toString() + "|" + this.location.toString() + "]";
    }

    public Placement(Placement copyFrom) {
        // location must exist before copyFrom calls set on it; movement is already built because
        // field initializers run before this constructor body.
        this.location = new Vector3();
        this.copyFrom(copyFrom);
    }

    public String toDisplayString() {
        return "[" + this.movement.toString() + "|" + this.location.toString() + "]";
    }

    public Matrix4 movement = new Matrix4();
    public Vector3 location;
}
