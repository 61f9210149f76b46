package unnamed;

/**
 * A vertex (array) buffer of the GL toolkit. ArrayVertexBuffer is the implementation; IndexSource
 * is the element-array counterpart.
 */
public interface ArraySource {
}
