package unnamed;

/** The type of ActionKind.sharedEntry, which nothing reads; no file uses a member of it. */
public class LinkedCacheEntry {
}
