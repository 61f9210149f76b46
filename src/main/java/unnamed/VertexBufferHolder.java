package unnamed;

/**
 * Holds one bit buffer (ScriptHandler reads the npc update stream from it). The field is null
 * until something assigns it.
 */
public class VertexBufferHolder {
	BitBuffer buffer;
	
	VertexBufferHolder() {
	}
}
