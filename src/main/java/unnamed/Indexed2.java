package unnamed;

/**
 * Interface for types that expose an index.
 */
public interface Indexed2 {
    /**
     * Gets the index value of the object
     * @return index value
     */
    int getIndex();

    /**
     * Ordering value. InteractionMode returns the same value as getIndex.
     */
    int getPriority();
}
