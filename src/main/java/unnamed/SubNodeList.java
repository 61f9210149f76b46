/*
 * A circular ring of ChainNode linked through nextInChain and prevInChain around a self-linked
 * sentinel, with a cursor for stepping through it. takeFirstNode starts a walk and getNextNode
 * continues it, returning null when the sentinel is reached. The static helpers send a packed
 * command and pop one script value.
 */
package unnamed;

/**
 * Same sentinel ring as NodeList2, linked through nextInChain and prevInChain.
 */
public final class SubNodeList {

    ChainNode cursor;
    public ChainNode sentinel = new ChainNode();
    
    public void addLast(ChainNode node, byte unused) {
        // A node that is already linked elsewhere is removed first so it is never in two rings.
        if (null != node.prevInChain) {
            node.removeFromChainSlot(-1233536695);
        }

        node.prevInChain = sentinel.prevInChain;
        node.nextInChain = sentinel;
        node.prevInChain.nextInChain = node;
        node.nextInChain.prevInChain = node;
    }

    /**
     * Expects cursor set by takeFirstNode; the walk ends at the sentinel.
     */
    public ChainNode getNextNode(int unused) {
        ChainNode node = cursor;
        if (node == sentinel) {
            cursor = null;
            return null;
        }
        cursor = node.nextInChain;
        return node;
    }

    public void clear() {
        for (ChainNode node = sentinel.nextInChain; node != sentinel; node = sentinel.nextInChain) {
            node.removeFromChainSlot(-695846999);
        }

        cursor = null;
    }

    public void clearList(int unused) {
        for (ChainNode node = sentinel.nextInChain; node != sentinel; node = sentinel.nextInChain) {
            node.removeFromChainSlot(-1909919230);
        }

        cursor = null;
    }

    public ChainNode takeFirstNode(int unused) {
        ChainNode node = sentinel.nextInChain;
        if (node == sentinel) {
            cursor = null;
            return null;
        }
        cursor = node.nextInChain;
        return node;
    }

    public SubNodeList() {
        sentinel.nextInChain = sentinel;
        sentinel.prevInChain = sentinel;
    }

    
    /**
     * Puts high in the upper 32 bits of the key and low in the lower 32, so high=1 and low=2 gives
     * 0x100000002.
     */
    public static void sendCommand(int low, int high, byte unused) {
        ConfigException.getOrCreate(17, (long) high << 32 | low).scheduleAfter((short) -3475);
    }

    
    /**
     * Pops one int from the script stack and uses it for all three components of a pooled vector.
     * The vector goes back to the pool only after the active host has used it.
     */
    static final void renderCommand(ClientScriptState state, int unused) throws ScriptException {

        state.intStackSize -= 402182018;
        int value = state.intStack[-40654783 * state.intStackSize];

        Vector3 vector = Vector3.obtain(value, value, value);
        CacheEntry.activeHost.applyVector(vector, (short)20808);
        vector.returnToPool();
    }
}
