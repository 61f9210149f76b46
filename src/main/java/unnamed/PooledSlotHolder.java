/*
 * Creates every node type of a slot holder as a `SpriteLoader2` and hands out `PooledEntry`
 * objects from a shared pool. Each factory override ignores its parent argument and builds the
 * loader from the id and this holder. `getType` and `getDefaultType` both report `SpriteLoader2`.
 * `acquirePooled` takes an entry from the end of `PooledEntry.pool` while its count is above zero,
 * or allocates a new one, then stamps it with the four values and the current time.
 */
package unnamed;

public class PooledSlotHolder extends SlotHolder {

    @Override
    public Class getType(int unused) {
        return SpriteLoader2.class;
    }

    PooledSlotHolder(GroupCache requirement, int index) {
        super(requirement, index);
    }
    
    // reuses a pooled entry when one is available, otherwise allocates a new one
    public static PooledEntry acquirePooled(int valueA, int valueB, int valueC, int valueD, int unused) {
        // Locks the pool array so that reading and decrementing the available count happen
        // atomically across threads.
        synchronized(PooledEntry.pool) {
            PooledEntry entry;
            // With no entries available, a new entry is allocated; otherwise the count is
            // decremented and the entry at the new top index is reused.
            if(0 == -2088973915 * PoolIndex.available) {
                entry = new PooledEntry();
            } else {
                entry = PooledEntry.pool[(PoolIndex.available -= -631441875) * -2088973915];
            }

            entry.valueA = valueA * -150510563;
            entry.valueB = 1741240451 * valueB;
            entry.valueC = -752388109 * valueC;
            entry.valueD = valueD * -842374201;
            // Timestamp comes from `TimeSource`'s monotonic clock, so reused entries carry the
            // time of this acquisition rather than their earlier one.
            entry.timestamp = TimeSource.monotonicMillisWith(1812898620) * -1707261460057354825L;
            return entry;
        }
    }    
    
    @Override
    public Attachable createNodeAt(int id, NodeParent parent, int unused) {
        return new SpriteLoader2(id, this);
    }

    @Override
    public Attachable createLeaf(int id, NodeParent parent) {
        return new SpriteLoader2(id, this);
    }

    @Override
    public Attachable createNode(int id, NodeParent parent) {
        return new SpriteLoader2(id, this);
    }

    @Override
    public Class getDefaultType() {
        return SpriteLoader2.class;
    }

    @Override
    public Attachable createChild(int id, NodeParent parent) {
        return new SpriteLoader2(id, this);
    }
    
}
