/*
 * Pairs an int tag with an optional key object for equality tests, and holds static handlers that
 * read operands from a ClientScriptState and push int results onto its int stack. Tags are stored
 * multiplied at construction and compared through a second multiplier, so two compared keys must
 * both come from these constructors. The handlers pop by lowering intStackSize and reading the
 * slot it then selects. They push by raising it and writing the slot computed from the raised size
 * minus one.
 */
package unnamed;

public class HashKey {
    public Object key;
    public int tag;

    /**
     * Keys count as equal only when both are null or both non-null and the tags agree; with both
     * keys null, equal tags are enough.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof HashKey)) {
            return false;
        }
        HashKey other = (HashKey) o;
        if (other.key == null && key != null) {
            return false;
        }
        if (null == key && null != other.key) {
            return false;
        }
        if (tag * -377780785 == other.tag * -377780785) {
            if (other.key == null || other.key.equals(key)) {
                return true;
            }
            return false;
        }
        return false;
    }

    public HashKey(int tag, Object key) {
        this.tag = -936287953 * tag;
        this.key = key;
    }

    /**
     * Leaves key null, so this instance matches only other null-key instances with the same tag.
     */
    public HashKey(int tag) {
        this.tag = tag * -936287953;
    }

    /**
     * Applies the same checks, in the same order, as equals.
     */
    public boolean matches(Object o) {
        if (!(o instanceof HashKey)) {
            return false;
        }
        HashKey other = (HashKey) o;
        if (other.key == null && key != null) {
            return false;
        }
        if (null == key && null != other.key) {
            return false;
        }
        if (tag * -377780785 == other.tag * -377780785) {
            if (other.key == null || other.key.equals(key)) {
                return true;
            }
            return false;
        }
        return false;
    }

    static final void pushClockValue(ClientScriptState state, int unused) {
        // Nothing is popped first, so the stack grows by one slot.
        state.intStackSize += 201091009;
        int utc = ConfigRegistry.current.widgetSettings.getStatusValue((byte) 1);
        state.intStack[-40654783 * state.intStackSize - 1] = utc;
    }

    // Pops a year and pushes 1 if it is a leap year: Julian rule before 1582, Gregorian rule after.
    static final void isLeapYear(ClientScriptState state, byte unused) {
        state.intStackSize -= 201091009;
        int year = state.intStack[-40654783 * state.intStackSize];
        boolean leap = false;
        // Negative years use (year + 1) % 4, so -1 and -5 count as leap years while -4 does not,
        // since -3 % 4 is -3 in Java.
        if (year < 0) {
            leap = 0 == (year + 1) % 4;
        } else if (year < 1582) {
            leap = year % 4 == 0;
        } else if (year % 4 != 0) {
            leap = false;
        } else if (year % 100 != 0) {
            leap = true;
        } else if (0 != year % 400) {
            leap = false;
        } else {
            leap = true;
        }
        // Raising the size right after the pop makes the result overwrite the slot the year came
        // from, so stack depth is unchanged.
        state.intStackSize += 201091009;
        state.intStack[state.intStackSize * -40654783 - 1] = (leap ? 1 : 0);
    }

    static final void invokeHandler(ClientScriptState state, byte unused) {
        ProtocolDecoder handlerInfo = (ProtocolDecoder) (state.script.objectValues[(state.programCounter * 1776597551)]);
        Interface15Lookup:
        {
        }
        // A zero int operand at the program counter selects contextValues, any other value
        // altContextValues; both are keyed by the owner of the decoder's component.
        ValueStore handler = 0 == state.intOperands[state.programCounter * 1776597551] ? (ValueStore) state.contextValues.get(handlerInfo.component.owner) : (ValueStore) state.altContextValues.get(handlerInfo.component.owner);
        state.intStackSize += 201091009;

        int result = handler.readEncodedValue(handlerInfo, (byte) -122);
        state.intStack[state.intStackSize * -40654783 - 1] = result;
    }

    public static CachedNode lookupNode(int id, int index, int unused) {
        int key = id;
        int idx = index;
        // The id selects the factory, and the index is passed to it unchanged.
        NodeFactory factory = (NodeFactory) NodeRegistry.factories.get(key);
        CachedNode result = factory.getNode(idx, (byte) -58);
        return result;
    }

    static final void pushValue(ClientScriptState state, int unused) {
        state.intStackSize -= 201091009;
        int value = state.intStack[state.intStackSize * -40654783];
        // The popped value is replaced in the same slot by its resolved form, leaving depth
        // unchanged.
        int resolvedValue = ConfigRegistry.current.valueOption.resolveValue(value, (byte) 40);
        state.intStackSize += 201091009;
        state.intStack[-40654783 * state.intStackSize - 1] = resolvedValue;
    }
}
