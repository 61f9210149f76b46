package unnamed;

/** The type of LinkedNodeIterator.pendingNode, which nothing reads; no file uses a member of it. */
public class PendingNode {
}
