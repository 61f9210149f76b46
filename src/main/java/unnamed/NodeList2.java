/*
 * A circular doubly linked list of LinkNode2 built around a sentinel head, with a cursor for
 * walking it one node at a time. An empty list is a head that points to itself in both directions.
 * takeFirstNode starts a walk and getNextNode continues it until the head comes around again. The
 * two static helpers update other classes' state and do not touch the list.
 */
package unnamed;

public class NodeList2 {

    LinkNode2 head = new LinkNode2();
    /**
     * Next node getNextNode will return; null when no walk is in progress.
     */
    LinkNode2 cursor;

    public void clear(int unused) {
        // The loop re-reads head.next after each unlink, so it ends only once every node has been
        // detached.
        for (LinkNode2 node = head.next; node != head; node = head.next) {
            node.unlinkGuarded(666238386);
        }

        cursor = null;
    }

    public void addFirst(LinkNode2 p, byte unused) {
        // A non-null prev means the node sits in some list, so it is detached first; without this,
        // that list's links would be corrupted.
        if (p.prev != null) {
            p.unlinkGuarded(-770071301);
        }

        p.prev = head;
        p.next = head.next;
        p.prev.next = p;
        p.next.prev = p;
    }

    public LinkNode2 takeFirstNode(byte unused) {
        LinkNode2 node = head.next;
        if (node == head) {
            cursor = null;
            return null;
        }
        cursor = node.next;
        return node;
    }

    /**
     * Relies on cursor having been set by takeFirstNode or an earlier call.
     */
    public LinkNode2 getNextNode(int unused) {
        LinkNode2 node = cursor;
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
        for (LinkNode2 node = head.next; node != head; node = head.next) {
            node.unlinkGuarded(-743219470);
        }

        cursor = null;
    }

    public void addLast(LinkNode2 node, int unused) {
        if (null != node.prev) {
            node.unlinkGuarded(-744079095);
        }

        node.prev = head.prev;
        node.next = head;
        node.prev.next = node;
        node.next.prev = node;
    }

    public NodeList2() {
        head.next = head;
        head.prev = head;
    }

    /**
     * Unlike takeFirstNode, this removes the node and leaves cursor alone.
     */
    public LinkNode2 pollFirst(int unused) {
        LinkNode2 node = head.next;
        if (node == head) {
            return null;
        }
        node.unlinkGuarded(-222371247);
        return node;
    }

    public boolean hasNoElements() {
        return head.next == head;
    }

    public boolean isNodeListEmpty() {
        return head.next == head;
    }

    
    static final void processPendingEntities(byte unused) {
        // Advances each pending entity by one step and removes it from the list and finishes it
        // once it reports completion.
        for (EntityQueueEntry entry : (Iterable<EntityQueueEntry>) client.pendingEntities) {
            QueuedEntity entity = entry.entity;

            entity.advance(1, (byte)2);

            if (entity.isComplete((byte)-65)) {
                entry.removeFromList((short)-13755);
                entity.finish(-1890100576);
            }
        }

    }

    
    /**
     * Blanks the three login message lines and flags them as changed.
     */
    static void resetTextState(int unused) {
        LoginSession.messageLine1 = "";
        LoginSession.messageLine2 = "";
        LoginSession.messageLine3 = "";
        LoginSession.messageChanged = true;
    }
}
