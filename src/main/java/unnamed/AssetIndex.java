package unnamed;

/**
 * Type of CacheIterator.assetIndex. No code in the tree creates one or reads a member of it.
 */
public class AssetIndex {
}
