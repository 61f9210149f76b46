/*
 * Declares two ways to read an element by index, one of which takes an extra int argument.
 */
package unnamed;

public interface ArrayAccessor {
	public Object getAt(int index, int unused);

	public Object getAt1(int index);
}
