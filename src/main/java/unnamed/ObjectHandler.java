/*
 * Contract for removing entries tied to an owner, with or without a byte.
 */
package unnamed;

public interface ObjectHandler {
	public void removeEntryFlagged(Object owner, byte i);

	public void removeEntry(Object owner);
}
