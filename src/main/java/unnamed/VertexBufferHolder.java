package unnamed;

/**
 * Holds one index source. The field is null until something assigns it.
 */
public class VertexBufferHolder {
	IndexSource buffer;
	
	VertexBufferHolder() {
	}
}
