/*
 * Two SampleQuality instances, told apart only by reference, sit beside unrelated static helpers.
 * These are a UTF-8 byte counter, a builder for a fresh default LayoutAlign array, and script
 * handlers. The handlers read or push values on a ClientScriptState int stack, scan AudioOptions
 * entries for the first usable one, or schedule a cached entry by id.
 */
package unnamed;

public class SampleQuality {
    public static SampleQuality BIG_ENDIAN;
    public static SampleQuality LITTLE_ENDIAN;

    static {
        LITTLE_ENDIAN = new SampleQuality();
        BIG_ENDIAN = new SampleQuality();
    }

    SampleQuality() {
    }

    public static LayoutAlign[] getDefaultTypes(byte dummy) {
        // Builds a new array on each call, so a caller may change it without affecting later
        // calls.
        return new LayoutAlign[]{LayoutAlign.NONE, LayoutAlign.CENTER, LayoutAlign.RIGHT};
    }

    /*
     * Number of bytes the sequence takes when encoded as UTF-8 (no surrogate pair handling).
     */
    public static int utf8Length(CharSequence sequence, int length) {
        int count = sequence.length();
        int total = 0;
        int index = 0;
        while (index < count) {
            char c = sequence.charAt(index);
            // Example: "aé€" counts 1 + 2 + 3 = 6, since 'é' is at most U+07FF and '€' is above
            // it. Each half of a surrogate pair lands in the last branch, so one supplementary
            // character counts 6.
            if (c <= '\u007f') {
                ++total;
            } else if (c <= '\u07ff') {
                total += 2;
            } else {
                total += 3;
            }
            ++index;
        }
        return total;
    }

    static final void runLookupName(ClientScriptState state, int dummy) {
        // The popped int is used whole for findBlock, and its upper bits pick the sceneItems row;
        // 196613 >> 16 selects row 3.
        int name = state.intStack[(state.intStackSize -= 201091009) * -40654783];
        ItemSlotType.flagEntityAt(ComponentLoader.findBlock(name, (short)-9490), PendingMessage.sceneItems[name >> 16], state, (short)1008);
    }

    static final void pushFriendCheck(ClientScriptState state, byte dummy) {
        // Pushes 1 when isEnabled returns true and 0 otherwise.
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ConfigRegistry.current.membership.isEnabled(447909109) != false ? 1 : 0;
    }

    static final void pushRandomBelow(ClientScriptState state, byte b) {
        int max = state.intStack[(state.intStackSize -= 201091009) * -40654783];
        // Math.random() is in [0, 1) and the int cast truncates toward zero. A max of 10 gives 0
        // to 9, a max of 0 always gives 0, and a max of -5 gives -4 to 0.
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = (int)(Math.random() * (double)max);
    }

    public static TraceFormatter findReadySub(byte dummy) {
        // Returns null when either the source or the pending list is null. Otherwise it returns
        // the first entry whose definition exists, is visible and passes isVisibleAt.
        if (AudioOptions.entries != null && null != AudioOptions.entityIterator) {
            for (TraceFormatter sub = (TraceFormatter)AudioOptions.entityIterator.next(); sub != null; sub = (TraceFormatter)AudioOptions.entityIterator.next()) {
                WorldObjectDef definition = (WorldObjectDef)AudioOptions.definitions.getRecord(923654319 * sub.size, 1378556846);
                if (null == definition || !definition.visible || !definition.isVisibleAt(AudioOptions.varLookup, AudioOptions.varResolver, 1378135942)) continue;
                return sub;
            }
        }
        return null;
    }

    public static void runReleaseHandle(int id, int dummy) {
        StoreException.lookupCachedEntry(9, id).scheduleAfter((short)-5077);
    }
}
