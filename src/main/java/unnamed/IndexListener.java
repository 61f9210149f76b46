package unnamed;

/**
 * Add, remove and update callbacks for a Layout. Only update takes a flag.
 */
public interface IndexListener {
    void addIndex(Layout index);
    void removeIndex(Layout index);
    void updateIndex(Layout index, byte flag);
}
