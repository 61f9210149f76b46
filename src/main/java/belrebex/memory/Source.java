package belrebex.memory;

/**
 * A block of native memory that can be handed to a native call: its address and its size.
 */
public interface Source {

	public abstract long getAddress();

	public abstract int getSize();

}
