package unnamed;

/**
 * Circular doubly linked list with head as sentinel: an empty list is head linked to itself, and a
 * node with a non-null previous counts as linked somewhere.
 */
public class NodeList2 {

    EventDispatcher head = new EventDispatcher();
    EventDispatcher cursor;

    public void clear(int unused) {
        // head.next is re-read each pass, so the loop ends only once unlinking has emptied the
        // ring.
        for (EventDispatcher node = head.next; node != head; node = head.next) {
            node.unlinkSlot(666238386);
        }

        cursor = null;
    }

    public void addFirst(EventDispatcher p, byte unused) {
        // A node still linked elsewhere is detached first, so it never sits in two rings.
        if (p.previous != null) {
            p.unlinkSlot(-770071301);
        }

        p.previous = head;
        p.next = head.next;
        p.previous.next = p;
        p.next.previous = p;
    }

    /**
     * Starts a walk without removing anything; getNextNode continues from cursor.
     */
    public EventDispatcher takeFirstNode(byte unused) {
        EventDispatcher node = head.next;
        if (node == head) {
            cursor = null;
            return null;
        }
        cursor = node.next;
        return node;
    }

    public EventDispatcher getNextNode(int unused) {
        EventDispatcher node = cursor;
        // takeFirstNode must run first, since a null cursor is dereferenced here.
        if (node == head) {
            cursor = null;
            return null;
        }
        cursor = node.next;
        return node;
    }

    public boolean isEmpty(int unused) {
        return head.next == head;
    }

    public void clearNodes() {
        for (EventDispatcher node = head.next; node != head; node = head.next) {
            node.unlinkSlot(-743219470);
        }

        cursor = null;
    }

    public void addLast(EventDispatcher node, int unused) {
        if (null != node.previous) {
            node.unlinkSlot(-744079095);
        }

        node.previous = head.previous;
        node.next = head;
        node.previous.next = node;
        node.next.previous = node;
    }

    public NodeList2() {
        head.next = head;
        head.previous = head;
    }

    public EventDispatcher pollFirst(int unused) {
        EventDispatcher node = head.next;
        if (node == head) {
            return null;
        }
        node.unlinkSlot(-222371247);
        return node;
    }

    public boolean hasNoElements() {
        return head.next == head;
    }

    public boolean isNodeListEmpty() {
        return head.next == head;
    }

    
    static final void processPendingEntities(byte unused) {
        for (EntityQueueEntry entry : (Iterable<EntityQueueEntry>) client.pendingEntities) {
            QueuedEntity entity = entry.entity;

            entity.advance(1, (byte)2);

            if (entity.isComplete((byte)-65)) {
                entry.removeFromList((short)-13755);
                entity.finish(-1890100576);
            }
        }

    }

    
    static void resetTextState(int unused) {
        LoginState.messageLine1 = "";
        LoginState.messageLine2 = "";
        LoginState.messageLine3 = "";
        LoginState.messageChanged = true;
    }
}
