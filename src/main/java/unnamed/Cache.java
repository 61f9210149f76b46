package unnamed;

/** The type of ToggleWidget.cacheArray, which nothing reads; no file uses a member of it. */
public class Cache {
}
