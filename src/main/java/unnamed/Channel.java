/*
 * Declares a sink that takes ints one at a time through write, with separate reset and open calls.
 */
package unnamed;

public interface Channel {
	public abstract void write(int i);

	public abstract void reset();

	public abstract void open();
}
