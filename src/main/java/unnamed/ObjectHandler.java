package unnamed;

/**
 * Two callbacks for dropping entries tied to the given object.
 */
public interface ObjectHandler {
	public void removeEntryFlagged(Object object, byte i);

	public void removeEntry(Object object);
}
