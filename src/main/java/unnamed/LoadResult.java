package unnamed;

/**
 * The finished result of a download: the bytes it fetched, or null when it failed.
 */
public interface LoadResult {
   byte[] getBytes(int unused);
}
