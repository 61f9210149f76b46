/*
 * Decodes an optional key from a packet. When applied, it looks up the key's tag in the parent's
 * layer to get a record, then stores that record on a new layout view under the key's key. The
 * three apply methods do the same work, and each does nothing when no key was read. A static
 * helper compares two popped ints for a script.
 */
package unnamed;

public class ChildEntry implements ScriptOperation {

    final HashKey target;
    final ComponentList outer;
    static GroupCache spriteCache;

    @Override
    public void apply(Layout layout, byte unused) {
        try {
            if (this.target == null) {
                return;
            }

            // The record must be a ScriptState2; any other type fails the cast, and that
            // RuntimeException is wrapped like any other.
            layout.createView((byte) 126)
                    .setObjectValue((ScriptState2) this.outer.parent.getLayer(2115238440).getRecord(-377780785 * this.target.tag, -456224113), this.target.key, -2042129680);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "fd.p(" + ')');
        }
    }

    ChildEntry(ComponentList list, PacketBuffer buf) {
        try {
            this.outer = list;
            // A leading 65535 means no target, and target is left null.
            if (buf.readUnsignedShort((byte) -14) != 65535) {
                // Step back so the entry decoder reads the id again.
                buf.offset -= 1701982554;
                this.target = list.parent.getLayer(788813973).readEntryChecked(buf, 1189473514);
            } else {
                this.target = null;
            }

        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "fd.<init>(" + ')');
        }
    }

    @Override
    public void applyTo(Layout layout) {
        if (this.target == null) {
        } else {
            layout.createView((byte) 127).setObjectValue((ScriptState2) this.outer.parent.getLayer(343657512).getRecord(-377780785 * this.target.tag, -1123360965), this.target.key, 1001153132);
        }
    }

    @Override
    public void reapply(Layout layout) {
        if (this.target == null) {
            return;
        }

        layout.createView((byte) 124).setObjectValue((ScriptState2) this.outer.parent.getLayer(1031401599).getRecord(-377780785 * this.target.tag, -2124183897), this.target.key, 1194498027);
    }

    static final void stackCompareEquals(ClientScriptState state, int unused) {
        try {
            // Pops two ints and pushes 1 when CacheFileSource.containsMatch holds for them, otherwise 0.
            state.intStackSize -= 402182018;
            // The lower slot becomes the first argument and the slot above it the second.
            int first = state.intStack[state.intStackSize * -40654783];
            int second = state.intStack[1 + state.intStackSize * -40654783];
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = CacheFileSource.containsMatch(first, second, 665480117) ? 1 : 0;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "fd.ajh(" + ')');
        }
    }
}
