/*
 * Keeps CachedNode objects in a circular doubly linked list closed by a sentinel head node. It
 * exposes the list through its own link, walk, count, copy and splice methods, and through
 * Collection, where the overridden remove, contains, containsAll, addAll, removeAll and retainAll
 * always throw. The constructor makes head point to itself, and every loop stops on meeting head
 * again rather than on null. Walks keep state: a start call such as takeFirst or takeTail returns
 * one node and parks the following one in cursor, and the poll methods continue from cursor. Two
 * static helpers at the end act on a ClientScriptState's stacks.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

// Circular doubly linked list of nodes around a sentinel head node.
public class EventDispatcher implements Iterable, Collection {

    /**
     * Sentinel, never a data node: in an empty list head.next and head.previous are head itself,
     * otherwise head.next is the first node and head.previous the last.
     */
    public CachedNode head;
    /**
     * Walk position shared by the start and poll methods: the next node to hand out, or null once
     * a walk has reached head. Every start method overwrites it, so only one walk per list can run
     * at a time.
     */
    CachedNode cursor;
    public static WorldAddress sharedPool;

    /**
     * Starts a forward walk: returns the first node without unlinking it, or null when empty, and
     * leaves the second node in cursor for pollCursor.
     */
    public CachedNode takeFirst() {
        return nextAfter(null, (byte) 79);
    }

    /**
     * Each call builds a new LinkedNodeIterator over this list; iterator, nodeIterator and
     * linkIterator do the same.
     */
    public Iterator createIterator() {
        return new LinkedNodeIterator(this);
    }

    /**
     * Appends node as the new tail, just before head, after passing it to unlink if its previous
     * link is set. Example with list head,A: node.previous = A and node.next = head, then A.next
     * and head.previous both become node, giving head,A,node. The last two writes go through
     * node's new links, so they must come after the first two.
     */
    public void linkLast(CachedNode node, byte ignored) {
        try {
            if(node.previous != null)
                node.unlink((short) -5401);
            node.previous = this.head.previous;
            node.next = this.head;
            node.previous.next = node;
            node.next.previous = node;
        } catch (RuntimeException re) {
            throw ErrorReporter.wrapError(re, "yz.e(" + ')');
        }
    }

    /**
     * Unlinks and returns the first node, or null when head.next is head; unlike takeFirst it
     * removes the node and leaves cursor untouched.
     */
    public CachedNode pollFirst(int ignored) {
        try {
            CachedNode next = this.head.next;
            if(this.head == next)
                return null;
            next.unlink((short) -8080);
            return next;
        } catch (RuntimeException re) {
            throw ErrorReporter.wrapError(re, "yz.o(" + ')');
        }
    }

    /**
     * True when no node is linked; same test as isEmpty, isEmptyNow, hasNoElements and
     * isEmptyDirect.
     */
    public boolean hasNoNodes() {
        return isSentinelOnly(1407656396);
    }

    /**
     * Moves every node of this list onto the end of target by splicing from the first node; an
     * empty list returns early, since the marker would be head itself.
     */
    public void transferFirst(EventDispatcher target, int ignored) {
        try {
            if(this.head.next == this.head)
                return;
            spliceBefore(target, this.head.next, 596103475);
        } catch (RuntimeException re) {
            throw ErrorReporter.wrapError(re, "yz.v(" + ')');
        }
    }

    public CachedNode takeNextNode(short ignored) {
        try {
            return nextAfter(null, (byte) 18);
        } catch (RuntimeException re) {
            throw ErrorReporter.wrapError(re, "yz.j(" + ')');
        }
    }

    /**
     * Takes previous itself when non-null, else the first node, returns it and sets cursor to the
     * node after it; when that node is head, both the result and cursor are null. Example in
     * head,A,B: nextAfter(null) returns A with cursor B; nextAfter(B) returns B with cursor head,
     * and the next pollCursor returns null.
     */
    CachedNode nextAfter(CachedNode previous, byte ignored) {
        try {
            CachedNode current;
            if(previous == null)
                current = this.head.next;
            else
                current = previous;
            if(this.head == current) {
                this.cursor = null;
                return null;
            }
            this.cursor = current.next;
            return current;
        } catch (RuntimeException re) {
            throw ErrorReporter.wrapError(re, "yz.k(" + ')');
        }
    }

    /**
     * Bulk operation not offered; every call throws.
     */
    public boolean unsupportedBulkI(Collection ignored) { throw new RuntimeException(); }

    /**
     * Keeps passing head.next to unlink until head.next is head, so the loop ends only if unlink
     * detaches that node from this list.
     */
    public void removeAllNodes(byte ignored) {
        try {
            while(this.head.next != this.head)
                this.head.next.unlink((short) -32748);
        } catch (RuntimeException re) {
            throw ErrorReporter.wrapError(re, "yz.p(" + ')');
        }
    }

    /**
     * Continues a forward walk: returns the node in cursor and advances cursor to its next link,
     * or returns null and clears cursor on reaching head. A start method such as takeFirst must
     * run first so cursor holds a node.
     */
    public CachedNode pollCursor(byte ignored) {
        try {
            CachedNode current = this.cursor;
            if(current == this.head) {
                this.cursor = null;
                return null;
            }
            this.cursor = current.next;
            return current;
        } catch (RuntimeException re) {
            throw ErrorReporter.wrapError(re, "yz.d(" + ')');
        }
    }

    /**
     * Casts to CachedNode before appending, so any other argument type throws ClassCastException.
     */
    public boolean addChecked(Object candidate) {
        return addNodeInternal((CachedNode) candidate, -1177122064);
    }

    /**
     * Walks from head.next until head comes round again, so cost grows with length and an empty
     * list gives 0.
     */
    public int countNodes(byte ignored) {
        try {
            int count = 0;
            CachedNode cur = this.head.next;
            while(cur != this.head) {
                count++;
                cur = cur.next;
            }
            return count;
        } catch (RuntimeException re) {
            throw ErrorReporter.wrapError(re, "yz.z(" + ')');
        }
    }

    @Override
    public boolean remove(Object target) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException re) {
            throw ErrorReporter.wrapError(re, "yz.remove(" + ')');
        }
    }

    /**
     * Sizes the array with countNodes, then fills it in forward order; the int argument is not
     * read.
     */
    CachedNode[] nodesArray(int kind) {
        try {
            CachedNode[] arr = new CachedNode[countNodes((byte) 32)];
            int index = 0;
            CachedNode cur = this.head.next;
            while(cur != this.head) {
                arr[index++] = cur;
                cur = cur.next;
            }
            return arr;
        } catch (RuntimeException re) {
            throw ErrorReporter.wrapError(re, "yz.f(" + ')');
        }
    }

    @Override
    public Iterator iterator() {
        try {
            return new LinkedNodeIterator(this);
        } catch (RuntimeException re) {
            throw ErrorReporter.wrapError(re, "yz.iterator(" + ')');
        }
    }

    @Override
    public int size() {
        try {
            return countNodes((byte) 75);
        } catch (RuntimeException re) {
            throw ErrorReporter.wrapError(re, "yz.size(" + ')');
        }
    }

    @Override
    public boolean isEmpty() {
        try {
            return isSentinelOnly(359553511);
        } catch (RuntimeException re) {
            throw ErrorReporter.wrapError(re, "yz.isEmpty(" + ')');
        }
    }

    @Override
    public boolean contains(Object target) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException re) {
            throw ErrorReporter.wrapError(re, "yz.contains(" + ')');
        }
    }

    @Override
    public Object[] toArray() {
        try {
            return nodesArray(-239870335);
        } catch (RuntimeException re) {
            throw ErrorReporter.wrapError(re, "yz.toArray(" + ')');
        }
    }

    /**
     * Writes the nodes in forward order into output from index 0 and returns that same array.
     * output needs at least size() slots, and slots past the last node keep their old values.
     */
    @Override
    public Object[] toArray(Object[] output) {
        try {
            int index = 0;
            CachedNode cur = this.head.next;
            while(cur != this.head) {
                output[index++] = cur;
                cur = cur.next;
            }
            return output;
        } catch (RuntimeException re) {
            throw ErrorReporter.wrapError(re, "yz.toArray(" + ')');
        }
    }

    /**
     * Same forward copy as nodesArray, without exception wrapping; copyNodes and listNodes repeat
     * it.
     */
    CachedNode[] snapshotNodes() {
        CachedNode[] arr = new CachedNode[countNodes((byte) 82)];
        int index = 0;
        CachedNode cur = this.head.next;
        while(cur != this.head) {
            arr[index++] = cur;
            cur = cur.next;
        }
        return arr;
    }

    public boolean unsupportedBulkG(Collection ignored) { throw new RuntimeException(); }

    public boolean unsupportedRemoveNode(Object ignored) { throw new RuntimeException(); }

    /**
     * Links node directly in front of marker, which may sit in any list, after unlinking node if
     * its previous link is set. With a list's head as marker this appends; with its first node it
     * prepends.
     */
    public static void insertBefore(CachedNode node, CachedNode marker) {
        if(node.previous != null)
            node.unlink((short) -20066);
        node.previous = marker.previous;
        node.next = marker;
        node.previous.next = node;
        node.next.previous = node;
    }

    @Override
    public boolean removeAll(Collection target) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException re) {
            throw ErrorReporter.wrapError(re, "yz.removeAll(" + ')');
        }
    }

    @Override
    public boolean retainAll(Collection target) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException re) {
            throw ErrorReporter.wrapError(re, "yz.retainAll(" + ')');
        }
    }

    @Override
    public void clear() {
        try {
            removeAllNodes((byte) -64);
        } catch (RuntimeException re) {
            throw ErrorReporter.wrapError(re, "yz.clear(" + ')');
        }
    }

    /**
     * The argument must be a CachedNode or the cast throws. It always returns true, since duplicates
     * cannot occur once linkLast unlinks first.
     */
    @Override
    public boolean add(Object candidate) {
        try {
            return addNodeInternal((CachedNode) candidate, -1177122064);
        } catch (RuntimeException re) {
            throw ErrorReporter.wrapError(re, "yz.add(" + ')');
        }
    }

    /**
     * Always appends at the tail and returns true; the byte passed to linkLast is not read there.
     */
    boolean addNodeInternal(CachedNode node, int ignored) {
        try {
            linkLast(node, (byte) 3);
            return true;
        } catch (RuntimeException re) {
            throw ErrorReporter.wrapError(re, "yz.i(" + ')');
        }
    }

    public CachedNode takeNext() {
        return nextAfter(null, (byte) -18);
    }

    /**
     * Identity comparison inherited from Object, as in equals below.
     */
    public boolean identityEquals(Object other) {
        return super.equals(other);
    }

    /**
     * Identity-based hash from Object; the next three methods and hashCode give the same value.
     */
    public int identityHash() {
        return super.hashCode();
    }

    public int identityHashB() {
        return super.hashCode();
    }

    public int identityHashC() {
        return super.hashCode();
    }

    public int identityHashD() {
        return super.hashCode();
    }

    public Iterator nodeIterator() {
        return new LinkedNodeIterator(this);
    }

    /**
     * Same loop as removeAllNodes without exception wrapping; wipe is identical.
     */
    public void clearAll() {
        while(this.head.next != this.head)
            this.head.next.unlink((short) -15504);
    }

    public Iterator linkIterator() {
        return new LinkedNodeIterator(this);
    }

    public int sizeOf() {
        return countNodes((byte) 7);
    }

    public int elementCount() {
        return countNodes((byte) 30);
    }

    /**
     * Continues a backward walk begun by takeAfter or a wrapper of it: returns cursor and moves it
     * to that node's previous link, ending with null at head.
     */
    public CachedNode pollPrev(int ignored) {
        try {
            CachedNode current = this.cursor;
            if(current == this.head) {
                this.cursor = null;
                return null;
            }
            this.cursor = current.previous;
            return current;
        } catch (RuntimeException re) {
            throw ErrorReporter.wrapError(re, "yz.u(" + ')');
        }
    }

    public boolean unsupportedRetain(Object ignored) { throw new RuntimeException(); }

    public Object[] copyToArray() {
        return nodesArray(-927595033);
    }

    public boolean unsupportedBulkX2(Collection ignored) { throw new RuntimeException(); }

    @Override
    public boolean containsAll(Collection target) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException re) {
            throw ErrorReporter.wrapError(re, "yz.containsAll(" + ')');
        }
    }

    /**
     * Same steps as linkLast; appendNode and pushNode repeat them, so pushNode also adds at the
     * tail.
     */
    public void addLastNode(CachedNode node) {
        if(node.previous != null)
            node.unlink((short) -26450);
        node.previous = this.head.previous;
        node.next = this.head;
        node.previous.next = node;
        node.next.previous = node;
    }

    public void appendNode(CachedNode node) {
        if(node.previous != null)
            node.unlink((short) -3318);
        node.previous = this.head.previous;
        node.next = this.head;
        node.previous.next = node;
        node.next.previous = node;
    }

    public void pushNode(CachedNode node) {
        if(node.previous != null)
            node.unlink((short) -25081);
        node.previous = this.head.previous;
        node.next = this.head;
        node.previous.next = node;
        node.next.previous = node;
    }

    // Moves the nodes from marker to the end of this list onto the end of target.
    void spliceBefore(EventDispatcher target, CachedNode marker, int ignored) {
        try {
            // Save the old tail before head.previous is overwritten; it becomes the new tail of
            // target.
            CachedNode source = this.head.previous;
            // Cut this list just before marker, so it keeps only head through marker.previous.
            this.head.previous = marker.previous;
            marker.previous.next = this.head;
            // When marker is head nothing moves: the two writes above only set head's links to the
            // values they already had, and target stays untouched.
            if(this.head != marker) {
                // Example: this list head,A,B,C with marker B and an empty target with head T;
                // this list ends as head,A and target becomes T,B,C, with C.next = T and
                // T.previous = C.
                marker.previous = target.head.previous;
                marker.previous.next = marker;
                source.next = target.head;
                target.head.previous = source;
            }
        } catch (RuntimeException re) {
            throw ErrorReporter.wrapError(re, "yz.l(" + ')');
        }
    }

    public static void insertBeforeNode(CachedNode node, CachedNode marker) {
        if(node.previous != null)
            node.unlink((short) -29066);
        node.previous = marker.previous;
        node.next = marker;
        node.previous.next = node;
        node.next.previous = node;
    }

    /**
     * Same steps as spliceBefore: the nodes from marker to this list's tail go onto the end of
     * src, not its front; spliceAtTail is identical.
     */
    void spliceAtHead(EventDispatcher src, CachedNode marker) {
        CachedNode tmp = this.head.previous;
        this.head.previous = marker.previous;
        marker.previous.next = this.head;
        if(this.head != marker) {
            marker.previous = src.head.previous;
            marker.previous.next = marker;
            tmp.next = src.head;
            src.head.previous = tmp;
        }
    }

    void spliceAtTail(EventDispatcher src, CachedNode marker) {
        CachedNode tmp = this.head.previous;
        this.head.previous = marker.previous;
        marker.previous.next = this.head;
        if(this.head != marker) {
            marker.previous = src.head.previous;
            marker.previous.next = marker;
            tmp.next = src.head;
            src.head.previous = tmp;
        }
    }

    /**
     * Moves all nodes of this list onto the end of src, leaving this list empty; drainAll does the
     * same.
     */
    public void drainFrom(EventDispatcher src) {
        if(this.head.next == this.head)
            return;
        spliceBefore(src, this.head.next, 596103475);
    }

    public boolean hasNoElements() {
        return isSentinelOnly(2115293474);
    }

    public CachedNode takeSecondNode() {
        return nextAfter(null, (byte) 12);
    }

    /**
     * Same as pollCursor without exception wrapping; pollCursorNext is identical.
     */
    public CachedNode pollNext() {
        CachedNode current = this.cursor;
        if(current == this.head) {
            this.cursor = null;
            return null;
        }
        this.cursor = current.next;
        return current;
    }

    public boolean unsupportedBulkV(Collection ignored) { throw new RuntimeException(); }

    /**
     * Backward counterpart of nextAfter: starts at previous, or at the tail when null, returns
     * that node and parks its previous link in cursor for pollPrev. Example in head,A,B:
     * takeAfter(null) returns B with cursor A.
     */
    CachedNode takeAfter(CachedNode previous, short ignored) {
        try {
            CachedNode current;
            if(previous == null)
                current = this.head.previous;
            else
                current = previous;
            if(current == this.head) {
                this.cursor = null;
                return null;
            }
            this.cursor = current.previous;
            return current;
        } catch (RuntimeException re) {
            throw ErrorReporter.wrapError(re, "yz.w(" + ')');
        }
    }

    /**
     * Returns the tail node, because it goes through takeAfter with null; takeTail, takeLast and
     * takeNode return the same.
     */
    public CachedNode takeHead() {
        return takeAfter(null, (short) 453);
    }

    public void wipe() {
        while(this.head.next != this.head)
            this.head.next.unlink((short) -4436);
    }

    public CachedNode takeTail() {
        return takeAfter(null, (short) 19526);
    }

    /**
     * Same backward start as takeAfter, without wrapping; stepPrev, stepOut, stepAside and
     * stepBack repeat it.
     */
    CachedNode stepNext(CachedNode previous) {
        CachedNode current;
        if(previous == null)
            current = this.head.previous;
        else
            current = previous;
        if(current == this.head) {
            this.cursor = null;
            return null;
        }
        this.cursor = current.previous;
        return current;
    }

    CachedNode stepPrev(CachedNode previous) {
        CachedNode current;
        if(previous == null)
            current = this.head.previous;
        else
            current = previous;
        if(current == this.head) {
            this.cursor = null;
            return null;
        }
        this.cursor = current.previous;
        return current;
    }

    CachedNode stepOut(CachedNode previous) {
        CachedNode current;
        if(previous == null)
            current = this.head.previous;
        else
            current = previous;
        if(current == this.head) {
            this.cursor = null;
            return null;
        }
        this.cursor = current.previous;
        return current;
    }

    /**
     * Identity equality, so two lists holding the same nodes are still unequal.
     */
    @Override
    public boolean equals(Object other) {
        try {
            return super.equals(other);
        } catch (RuntimeException re) {
            throw ErrorReporter.wrapError(re, "yz.equals(" + ')');
        }
    }

    CachedNode stepAside(CachedNode previous) {
        CachedNode current;
        if(previous == null)
            current = this.head.previous;
        else
            current = previous;
        if(current == this.head) {
            this.cursor = null;
            return null;
        }
        this.cursor = current.previous;
        return current;
    }

    public CachedNode pollCursorNext() {
        CachedNode current = this.cursor;
        if(current == this.head) {
            this.cursor = null;
            return null;
        }
        this.cursor = current.next;
        return current;
    }

    public CachedNode takeNode(byte ignored) {
        try {
            return takeAfter(null, (short) 24792);
        } catch (RuntimeException re) {
            throw ErrorReporter.wrapError(re, "yz.n(" + ')');
        }
    }

    /**
     * Forward count matching countNodes; countNodesLoop is the same.
     */
    public int countEntries() {
        int count = 0;
        for(CachedNode cur = this.head.next; this.head != cur; cur = cur.next)
            count++;
        return count;
    }

    public int countNodesLoop() {
        int count = 0;
        CachedNode cur = this.head.next;
        while(this.head != cur) {
            count++;
            cur = cur.next;
        }
        return count;
    }

    public boolean isEmptyDirect() {
        return this.head == this.head.next;
    }

    CachedNode[] copyNodes() {
        CachedNode[] arr = new CachedNode[countNodes((byte) 33)];
        int index = 0;
        CachedNode cur = this.head.next;
        while(this.head != cur) {
            arr[index++] = cur;
            cur = cur.next;
        }
        return arr;
    }

    public boolean unsupportedBulkK(Collection ignored) { throw new RuntimeException(); }

    CachedNode[] listNodes() {
        CachedNode[] arr = new CachedNode[countNodes((byte) 15)];
        int index = 0;
        CachedNode cur = this.head.next;
        while(this.head != cur) {
            arr[index++] = cur;
            cur = cur.next;
        }
        return arr;
    }

    public boolean isEmptyNow() {
        return isSentinelOnly(-169803914);
    }

    @Override
    public int hashCode() {
        try {
            return super.hashCode();
        } catch (RuntimeException re) {
            throw ErrorReporter.wrapError(re, "yz.hashCode(" + ')');
        }
    }

    public boolean unsupportedBulkJ(Collection ignored) { throw new RuntimeException(); }

    /**
     * Same fill as toArray(Object[]) without wrapping, with the same need for enough slots.
     */
    public Object[] fillArray(Object[] output) {
        int index = 0;
        CachedNode cur = this.head.next;
        while(cur != this.head) {
            output[index++] = cur;
            cur = cur.next;
        }
        return output;
    }

    boolean addNodeSilently(CachedNode node) {
        linkLast(node, (byte) 3);
        return true;
    }

    public boolean unsupportedBulkL(Collection ignored) { throw new RuntimeException(); }

    /**
     * Forward start identical to nextAfter, without wrapping.
     */
    CachedNode advanceNext(CachedNode previous) {
        CachedNode current;
        if(previous == null)
            current = this.head.next;
        else
            current = previous;
        if(this.head == current) {
            this.cursor = null;
            return null;
        }
        this.cursor = current.next;
        return current;
    }

    CachedNode stepBack(CachedNode previous) {
        CachedNode current;
        if(previous == null)
            current = this.head.previous;
        else
            current = previous;
        if(current == this.head) {
            this.cursor = null;
            return null;
        }
        this.cursor = current.previous;
        return current;
    }

    public boolean unsupportedBulkY(Collection ignored) { throw new RuntimeException(); }

    public boolean unsupportedBulkS(Collection ignored) { throw new RuntimeException(); }

    public boolean unsupportedBulkZ(Collection ignored) { throw new RuntimeException(); }

    public boolean unsupportedBulkN(Collection ignored) { throw new RuntimeException(); }

    /**
     * Creates the sentinel and links it to itself both ways; every method assumes head is non-null
     * and that the ring closes back at head.
     */
    public EventDispatcher() {
        try {
            this.head = new CachedNode();
            this.head.next = this.head;
            this.head.previous = this.head;
        } catch (RuntimeException re) {
            throw ErrorReporter.wrapError(re, "yz.<init>(" + ')');
        }
    }

    public void drainAll(EventDispatcher src) {
        if(this.head.next == this.head)
            return;
        spliceBefore(src, this.head.next, 596103475);
    }

    public CachedNode takeLast() {
        return takeAfter(null, (short) 20752);
    }

    /**
     * Empty test behind the isEmpty variants; the int argument is not read.
     */
    public boolean isSentinelOnly(int ignored) {
        try {
            return this.head == this.head.next;
        } catch (RuntimeException re) {
            throw ErrorReporter.wrapError(re, "yz.q(" + ')');
        }
    }

    @Override
    public boolean addAll(Collection target) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException re) {
            throw ErrorReporter.wrapError(re, "yz.addAll(" + ')');
        }
    }

    /**
     * Shrinks objectStackSize by a fixed step, then reads the string at the scaled index and the
     * one after it, so the two strings used are the slots just above the new size.
     */
    static final void invokeStringPair(ClientScriptState state, int ignored) {
        try {
            state.objectStackSize -= -1262666058;
            TextEvent.sendNameMessage((String) state.objectStack[-1930397485 * state.objectStackSize], (String) state.objectStack[state.objectStackSize * -1930397485 + 1], 1050981476);
        } catch (RuntimeException re) {
            throw ErrorReporter.wrapError(re, "yz.xk(" + ')');
        }
    }

    /**
     * Pushes client.worldId onto the int stack.
     */
    static final void pushClientValue(ClientScriptState state, int ignored) {
        try {
            // intStackSize grows by a fixed step inside the index expression, so the write lands
            // in the slot just below the new scaled size.
            state.intStack[-40654783 * (state.intStackSize += 201091009) - 1] = -991540137 * client.worldId;
        } catch (RuntimeException re) {
            throw ErrorReporter.wrapError(re, "yz.vb(" + ')');
        }
    }
}
