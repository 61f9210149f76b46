package unnamed;

/**
 * An index (element-array) buffer of the GL toolkit. ElementVertexBuffer is the implementation.
 */
public interface IndexSource {
}
