/*
 * Exposes one group slot of a GroupCache through the StateProvider interface as a load percentage.
 * Each numeric query asks parent whether the slot's group is loaded and otherwise asks it for a
 * percentage. Each phase query answers with the same fixed Phase value. A static helper splices a
 * LinkedNode into a list before a target node.
 */
package unnamed;

public class SlotProgress implements StateProvider {
    /**
     * Stored multiplied by a constant. Each use multiplies it by a second constant before passing
     * it to parent.
     */
    final int slot;
    final GroupCache parent;
    public static AbstractRequestQueue sharedStore;

    SlotProgress(GroupCache parent, int slot) {
        try {
            this.parent = parent;
            this.slot = -120846139 * slot;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "oz.<init>(" + ')');
        }
    }

    @Override
    public int getStateId(byte dummy) {
        try {
            // Returns 100 once the group is loaded and otherwise whatever getGroupPercent reports.
            // getProgress, getStateIndex, getStateCount and getTotal return this same value.
            return parent.isGroupLoaded(-582863347 * slot, 2081466297) ? 100 : parent.getGroupPercent(slot * -582863347, 1687633592);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "oz.p(" + ')');
        }
    }

    /**
     * The byte argument is ignored; every phase query here returns the same value.
     */
    @Override
    public Phase getStateByIndex(byte dummy) {
        try {
            return Phase.PHASE_MIDDLE;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "oz.e(" + ')');
        }
    }

    @Override
    public Phase getLastPhase() {
        return Phase.PHASE_MIDDLE;
    }

    @Override
    public Phase getNextPhase() {
        return Phase.PHASE_MIDDLE;
    }

    @Override
    public int getProgress() {
        return parent.isGroupLoaded(-582863347 * slot, 2083664703) ? 100 : parent.getGroupPercent(slot * -582863347, 1799971902);
    }

    @Override
    public Phase getCurrentPhase() {
        return Phase.PHASE_MIDDLE;
    }

    @Override
    public int getStateIndex() {
        return parent.isGroupLoaded(-582863347 * slot, 2032774000) ? 100 : parent.getGroupPercent(slot * -582863347, 1953155587);
    }

    @Override
    public int getStateCount() {
        return parent.isGroupLoaded(-582863347 * slot, 2076981400) ? 100 : parent.getGroupPercent(slot * -582863347, 1823316781);
    }

    @Override
    public Phase getInitialPhase() {
        return Phase.PHASE_MIDDLE;
    }

    @Override
    public int getTotal() {
        return parent.isGroupLoaded(-582863347 * slot, 2115590120) ? 100 : parent.getGroupPercent(slot * -582863347, 1432166036);
    }

    // Unlinks the node if it is linked, then inserts it in front of target.
    public static void linkAfter(LinkedNode node, LinkedNode target, int dummy) {
        try {
            // Only previous is checked, so a node with a null previous is treated as not linked,
            // even if next is set.
            if(node.previous != null) {
                node.unlinkWith(983193619);
            }

            // target must itself be linked. If target.previous is null, the write to
            // node.previous.next throws NullPointerException, which is rethrown through
            // ErrorReporter. The node's own links are set first, and the neighbours are then
            // updated through them.
            node.previous = target.previous;
            node.next = target;
            node.previous.next = node;
            node.next.previous = node;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "oz.a(" + ')');
        }
    }
}
