package unnamed;

/**
 * The type of AbstractBoundTarget.owner, which nothing reads (no file builds an AbstractBoundTarget);
 * no file uses a member of it.
 */
public class CacheHost {
}
