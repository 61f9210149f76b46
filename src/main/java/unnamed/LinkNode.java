/*
 * Detaches a node from a doubly linked list through prev2 and next2, then clears both links, so a
 * second call returns early because prev2 is null.
 */
package unnamed;

public class LinkNode extends LinkNode2 {

    public LinkNode prev2;
    public LinkNode next2;

    public void unlink2() {
        if (prev2 == null) {
            return;
        }
        prev2.next2 = next2;
        next2.prev2 = prev2;
        next2 = null;
        prev2 = null;
    }

    public void unlinkChecked(int i) {
        try {
            if (prev2 == null) {
                return;
            }
            prev2.next2 = next2;
            next2.prev2 = prev2;
            next2 = null;
            prev2 = null;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "ahj.l(" + ')');
        }
    }
}
