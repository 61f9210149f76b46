/*
 * Keeps CachedNode objects in a circular doubly linked ring through a sentinel whose next is the
 * head and whose previous is the tail. An empty list is the sentinel linked to itself. The
 * Collection view appends on add, walks the ring for size and toArray, and unlinks nodes on clear.
 * Its contains, remove, addAll, removeAll, retainAll and containsAll methods throw
 * RuntimeException. A cursor field supports manual walks: advanceCursor starts at the head and
 * previousCursor moves forward, while nextCursor starts at the tail and prevCursor moves backward.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

public class NodeList implements Iterable, Collection {
    /**
     * The sentinel holds no data, and every walk stops when it comes back to it.
     */
    public CachedNode sentinel = new CachedNode();
    /**
     * The cursor is the node the next stepping call will return. It becomes null once a walk
     * reaches the sentinel.
     */
    CachedNode cursor;
    public static SocketConnection socketConnection;

    public Iterator createIterator() {
        return new LinkedNodeIterator(this);
    }

    /**
     * A node already in a list is unlinked first, so a node belongs to at most one list at a time.
     */
    public void linkLast(CachedNode n, byte dummy) {
        if (n.previous != null) {
            n.removeFromList((short) -5401);
        }

        // The new node's links are set before its neighbours are rewired, because the last two
        // lines reach those neighbours through n.
        n.previous = this.sentinel.previous;
        n.next = this.sentinel;
        n.previous.next = n;
        n.next.previous = n;
    }

    /**
     * This removes and returns the head, the node after the sentinel, or returns null when the
     * list is empty.
     */
    public CachedNode pollLast(int dummy) {
        CachedNode node = this.sentinel.next;
        if (this.sentinel == node) {
            return null;
        }

        node.removeFromList((short) -8080);
        return node;
    }

    public boolean isEmptyCheck() {
        return this.isListEmpty(1407656396);
    }

    /**
     * This moves every node of this list onto the tail of other and leaves this list empty. An
     * empty list returns at once.
     */
    public void appendAll(NodeList other, int dummy) {
        if (this.sentinel.next == this.sentinel) {
            return;
        }
        this.spliceFrom(other, this.sentinel.next, 596103475);
    }

    public CachedNode peekFirst(short dummy) {
        return this.advanceCursor(null, (byte) 18);
    }

    /**
     * A null start begins at the head. The cursor is set to the node after the one returned.
     */
    CachedNode advanceCursor(CachedNode start, byte dummy) {
        CachedNode node;
        if (start == null) {
            node = this.sentinel.next;
        } else {
            node = start;
        }

        if (this.sentinel == node) {
            this.cursor = null;
            return null;
        }

        this.cursor = node.next;
        return node;
    }

    public void removeAllNodes(byte dummy) {
        while (this.sentinel.next != this.sentinel) {
            this.sentinel.next.removeFromList((short) -32748);
        }
    }

    /**
     * This steps forward from the cursor. The cursor must have been set by advanceCursor or by an
     * earlier step.
     */
    public CachedNode previousCursor(byte dummy) {
        CachedNode node = this.cursor;
        if (node == this.sentinel) {
            this.cursor = null;
            return null;
        }
        this.cursor = node.next;
        return node;
    }

    public int countNodes(byte dummy) {
        int count = 0;

        // Counting walks the whole ring, so size() costs time proportional to the length.
        for (CachedNode tmp = this.sentinel.next; this.sentinel != tmp; tmp = tmp.next) {
            ++count;
        }

        return count;
    }

    @Override
    public boolean remove(Object obj) {
        throw new java.lang.RuntimeException();
    }

    CachedNode[] nodesToArray(int dummy) {
        // The array is sized by a first walk and filled in head-to-tail order by a second walk.
        CachedNode[] nodeArray = new CachedNode[this.countNodes((byte) 32)];
        int index = 0;

        for (CachedNode node = this.sentinel.next; this.sentinel != node; node = node.next) {
            nodeArray[index++] = node;
        }

        return nodeArray;
    }

    @Override
    public Iterator iterator() {
        return new LinkedNodeIterator(this);
    }

    @Override
    public int size() {
        return this.countNodes((byte) 75);
    }

    @Override
    public boolean isEmpty() {
        return this.isListEmpty(359553511);
    }

    @Override
    public boolean contains(Object object) {
        throw new java.lang.RuntimeException();
    }

    @Override
    public Object[] toArray() {
        return this.nodesToArray(-239870335);
    }

    @Override
    public Object[] toArray(Object[] array) {
        // The given array must have at least size() slots, since no bound is checked. Slots past
        // the last node are left untouched.
        int index = 0;

        for (CachedNode node = this.sentinel.next; node != this.sentinel; node = node.next) {
            array[index++] = node;
        }

        return array;
    }

    public boolean containsUnsupported(Object object) {
        throw new java.lang.RuntimeException();
    }

    @Override
    public boolean removeAll(Collection collection) {
        throw new java.lang.RuntimeException();
    }

    @Override
    public boolean retainAll(Collection collection) {
        throw new java.lang.RuntimeException();
    }

    @Override
    public void clear() {
        this.removeAllNodes((byte) -64);
    }

    @Override
    public boolean add(Object node) {
        // Any object that is not a CachedNode throws ClassCastException. Otherwise the node is
        // appended and true is returned.
        return this.addNode((CachedNode) node, -1177122064);
    }

    boolean addNode(CachedNode node, int dummy) {
        this.linkLast(node, (byte) 3);
        return true;
    }

    public boolean equalsIdentity(Object other) {
        return super.equals(other);
    }

    public int hashIdentityA() {
        return super.hashCode();
    }

    public int hashIdentityB() {
        return super.hashCode();
    }

    public int hashIdentityC() {
        return super.hashCode();
    }

    public int hashIdentityD() {
        return super.hashCode();
    }

    public Iterator createReverseIterator() {
        return new LinkedNodeIterator(this);
    }

    public void clearNodes() {
        while (this.sentinel.next != this.sentinel) {
            this.sentinel.next.removeFromList((short) -15504);
        }
    }

    public Iterator createCursorIterator() {
        return new LinkedNodeIterator(this);
    }

    public int sizeOfA() {
        return this.countNodes((byte) 7);
    }

    public int sizeOfB() {
        return this.countNodes((byte) 30);
    }

    /**
     * This steps backward from the cursor, mirroring previousCursor. It is used after nextCursor.
     */
    public CachedNode prevCursor(int dummy) {
        CachedNode node = this.cursor;
        if (node == this.sentinel) {
            this.cursor = null;
            return null;
        } else {
            this.cursor = node.previous;
            return node;
        }
    }

    public boolean unsupportedRemove(Object object) {
        throw new java.lang.RuntimeException();
    }

    public Object[] nodesToArrayAlt() {
        return this.nodesToArray(-927595033);
    }

    @Override
    public boolean containsAll(Collection collection) {
        throw new java.lang.RuntimeException();
    }

    // Moves the nodes from the given node up to the tail of this list onto the end of the other list.
    void spliceFrom(NodeList other, CachedNode node, int dummy) {
        // This list keeps its head through node.previous. The run from node to the old tail, prevNode,
        // moves to other.
        CachedNode prevNode = this.sentinel.previous;
        this.sentinel.previous = node.previous;
        node.previous.next = this.sentinel;
        // When node is the sentinel, the two lines above leave this list unchanged and nothing
        // moves. For example, with this list A, B, C and node B, this list keeps A and other gains
        // B, C at its tail.
        if (this.sentinel != node) {
            node.previous = other.sentinel.previous;
            node.previous.next = node;
            prevNode.next = other.sentinel;
            other.sentinel.previous = prevNode;
        }
    }

    public boolean isEmptyAltA() {
        return this.isListEmpty(2115293474);
    }

    /**
     * A null start begins at the tail. The cursor moves to the node before the one returned, so
     * the walk runs tail to head.
     */
    CachedNode nextCursor(CachedNode start, short dummy) {
        CachedNode node;
        if (start == null) {
            node = this.sentinel.previous;
        } else {
            node = start;
        }

        if (node == this.sentinel) {
            this.cursor = null;
            return null;
        }

        this.cursor = node.previous;
        return node;
    }

    public void clearAllNodes() {
        while (this.sentinel.next != this.sentinel) {
            this.sentinel.next.removeFromList((short) -4436);
        }
    }

    @Override
    public boolean equals(Object other) {
        return super.equals(other);
    }

    public CachedNode nextCursorAlt(byte dummy) {
        return this.nextCursor(null, (short) 24792);
    }

    public int countNodesA() {
        int count = 0;

        for (CachedNode tmp = this.sentinel.next; this.sentinel != tmp; tmp = tmp.next) {
            ++count;
        }

        return count;
    }

    public int countNodesB() {
        int count = 0;

        for (CachedNode tmp = this.sentinel.next; this.sentinel != tmp; tmp = tmp.next) {
            ++count;
        }

        return count;
    }

    public boolean isSentinelOnly() {
        return this.sentinel == this.sentinel.next;
    }

    public boolean isEmptyAltB() {
        return this.isListEmpty(-169803914);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    public NodeList() {
        // Self-linking the sentinel is what makes every emptiness test and walk end correctly on a
        // new list.
        this.sentinel.next = this.sentinel;
        this.sentinel.previous = this.sentinel;
    }

    public boolean isListEmpty(int dummy) {
        return this.sentinel == this.sentinel.next;
    }

    @Override
    public boolean addAll(Collection collection) {
        throw new java.lang.RuntimeException();
    }

    static final void executeStringOp(ClientScriptState state, int dummy) {
        // Two object slots are popped. The lower slot is passed as the first string and the one
        // above it as the second.
        state.objectStackSize -= -1262666058;
        ClientTaskSub6.sendChatMessage((String) state.objectStack[state.objectStackSize * -1930397485],
                (String) state.objectStack[-1930397485 * state.objectStackSize + 1], 1050981476);
    }

    static final void executePushWorldId(ClientScriptState state, int dummy) {
        // The stack grows by one slot, and the decoded world id goes into the new top slot.
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = client.worldId * -991540137;
    }
}
