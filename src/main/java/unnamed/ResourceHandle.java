package unnamed;

/** The type of MenuSupport.sharedHandle, which nothing reads; no file uses a member of it. */
public class ResourceHandle {
}
