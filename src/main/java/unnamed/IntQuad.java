/*
 * Four-int value holder whose copy constructor copies each field from another instance.
 */
package unnamed;

public class IntQuad {
    int x;
    int y;
    int z;
    int w;

    IntQuad(IntQuad other) {
        this.x = other.x;
        this.y = other.y;
        this.z = other.z;
        this.w = other.w;
    }

    IntQuad() {
    }
}
