/*
 * A mutable x, y, z int triple; the copy constructor duplicates another triple's fields.
 */
package unnamed;

public class IntTriple {

    int x;
    int y;
    int z;

    IntTriple(IntTriple other) {
        this.x = other.x;
        this.y = other.y;
        this.z = other.z;
    }

    IntTriple() {
    }
}
