/*
 * Iterates a circular list owned by an EventDispatcher whose head acts as a sentinel, with
 * nextNode as the cursor and lastReturned as the node last handed out. The next-style methods
 * return the cursor node and step to its successor, returning null once the cursor comes back to
 * the head. The take methods rewind to head.next first, so they always yield the first node, or
 * null for an empty list. unlinkCurrent and remove detach lastReturned through the node's own
 * removeFromList and then clear it, so each returned node can be removed only once.
 */
package unnamed;

import java.util.Iterator;

/**
 * Walks a EventDispatcher from sentinel.next and stops when the cursor reaches the sentinel.
 */
public class LinkedNodeIterator implements Iterator {
    EventDispatcher nodes;
    CachedNode nextNode;
    /**
     * Null means there is nothing to remove: the next-style methods set it, and removal and
     * rewinding clear it.
     */
    CachedNode lastReturned = null;

    public void unlinkCurrent() {
        if (null == this.lastReturned) {
            // Throws when no node has been returned since the last rewind or removal, or when the
            // last advance reached the end and returned null.
            throw new IllegalStateException();
        } else {
            // Detaching is safe for the walk because nextNode already points past the removed
            // node.
            this.lastReturned.removeFromList((short) -15326);
            this.lastReturned = null;
        }
    }

    public boolean hasNodes() {
        return this.nextNode != this.nodes.head;
    }

    void resetToHead(byte dummy) {
        this.nextNode = this.nodes.head.next;
        this.lastReturned = null;
    }

    public CachedNode takeNextAt(int dummy) {
        this.resetToHead((byte) 74);
        return (CachedNode) this.next();
    }

    @Override
    public Object next() {
        CachedNode current = this.nextNode;
        if (current == this.nodes.head) {
            // At the sentinel it returns null and clears the cursor rather than handing out the
            // head itself.
            current = null;
            this.nextNode = null;
        } else {
            this.nextNode = current.next;
        }

        this.lastReturned = current;
        return current;
    }

    @Override
    public boolean hasNext() {
        return this.nextNode != this.nodes.head;
    }

    @Override
    public void remove() {
        if (null == this.lastReturned) {
            throw new IllegalStateException();
        } else {
            this.lastReturned.removeFromList((short) -12162);
            this.lastReturned = null;
        }
    }

    public CachedNode takeNextNode() {
        this.resetToHead((byte) 85);
        return (CachedNode) this.next();
    }

    public boolean hasMoreNodes() {
        return this.nextNode != this.nodes.head;
    }

    public Object advanceNode() {
        CachedNode current = this.nextNode;
        if (current == this.nodes.head) {
            current = null;
            this.nextNode = null;
        } else {
            this.nextNode = current.next;
        }

        this.lastReturned = current;
        return current;
    }

    public Object advanceNodeAlt() {
        CachedNode current = this.nextNode;
        if (current == this.nodes.head) {
            current = null;
            this.nextNode = null;
        } else {
            this.nextNode = current.next;
        }

        this.lastReturned = current;
        return current;
    }

    public CachedNode takeFrontNode() {
        this.resetToHead((byte) 52);
        return (CachedNode) this.next();
    }

    /**
     * Retargets the iterator at another list. On an empty list the cursor starts on the sentinel,
     * so hasNext is false at once.
     */
    public void reset(EventDispatcher list, int dummy) {
        this.nodes = list;
        this.nextNode = this.nodes.head.next;
        this.lastReturned = null;
    }

    void rewindToHead() {
        this.nextNode = this.nodes.head.next;
        this.lastReturned = null;
    }

    public Object advanceObject() {
        CachedNode current = this.nextNode;
        if (current == this.nodes.head) {
            current = null;
            this.nextNode = null;
        } else {
            this.nextNode = current.next;
        }

        this.lastReturned = current;
        return current;
    }

    public LinkedNodeIterator(EventDispatcher list) {
        this.nodes = list;
        this.nextNode = this.nodes.head.next;
        this.lastReturned = null;
    }

    public CachedNode takeHeadNode() {
        this.resetToHead((byte) 85);
        return (CachedNode) this.next();
    }

    static SlotTable slotTable;
    static PendingNode pendingNode;

    static final void pushIsMac(ClientScriptState state, byte dummy) {
        // Pushes 1 when the OS name starts with lowercase "mac" and 0 otherwise; the comparison is
        // case-sensitive.
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = SystemInfo.osName.startsWith("mac") ? 1 : 0;
    }
}
