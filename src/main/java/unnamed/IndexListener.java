package unnamed;

/**
 * Add, remove and update callbacks for a SearchIndex. Only update takes a flag.
 */
public interface IndexListener {
    void addIndex(SearchIndex index);
    void removeIndex(SearchIndex index);
    void updateIndex(SearchIndex index, byte flag);
}
