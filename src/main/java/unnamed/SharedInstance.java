package unnamed;

/** The type of HashStringImpl.sharedInstance, which nothing reads; no file uses a member of it. */
public class SharedInstance {
}
