/*
 * Pairs a VertexSource with a short and two bytes, narrowing the int constructor arguments by
 * casting.
 */
package unnamed;

public class VertexAttribute {
    short shortValue;
    byte byteA;
    byte byteB;
    VertexSource source;

    VertexAttribute(VertexSource source, int shortValue, int byteB, int byteA) {
        this.source = source;
        this.shortValue = (short) shortValue;
        this.byteB = (byte) byteB;
        this.byteA = (byte) byteA;
    }
}
