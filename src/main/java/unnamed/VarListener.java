package unnamed;

/**
 * Type of CachedSpawnEntry.spawnCache, which a script op only tests for null. No code in the tree
 * creates one or reads a member of it.
 */
public class VarListener {
}
