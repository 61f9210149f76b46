/*
 * Defines three MembershipType constants, each with a scaled type id and a members flag, and two
 * identical lookups from an int to a constant or null. The other members are static helpers. They
 * include script handlers that push values onto a ClientScriptState's int stack, a login call that
 * first sets LoginSession fields, a decoder that fills RegionTable from a PacketBuffer, and a sort
 * delegate. The public handler field is read by other classes, which load definitions through it.
 */
package unnamed;

public class MembershipType {
    static final MembershipType MEMBER = new MembershipType(1, true);
    static final MembershipType ADMIN = new MembershipType(2, false);
    static final MembershipType NONE = new MembershipType(0, true);
    int typeId;
    boolean members;
    public static ArchiveCache2 handler;

    MembershipType(int id, boolean members) {
        try {
            // typeId keeps the id multiplied by -959556895; fromId and fromCode multiply it by
            // -1726844639 before comparing.
            this.typeId = id * -959556895;
            this.members = members;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "ie.<init>(" + ')');
        }
    }

    /**
     * Tests NONE, then MEMBER, then ADMIN; any other value returns null. fromCode repeats the same
     * test.
     */
    public static MembershipType fromId(int id) {
        if(id == NONE.typeId * -1726844639) {
            return NONE;
        } else if(id == -1726844639 * MEMBER.typeId) {
            return MEMBER;
        } else {
            return ADMIN.typeId * -1726844639 == id?ADMIN:null;
        }
    }

    public static MembershipType fromCode(int code) {
        if(code == NONE.typeId * -1726844639) {
            return NONE;
        } else if(code == -1726844639 * MEMBER.typeId) {
            return MEMBER;
        } else {
            return ADMIN.typeId * -1726844639 == code?ADMIN:null;
        }
    }

    static final void pushStaticValue(ClientScriptState state, int unused) {
        try {
            // Pushes EventChain.pendingFlag unscaled; the int stack grows by one slot.
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = EventChain.pendingFlag;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "ie.yi(" + ')');
        }
    }

    static final void pushApValue(ClientScriptState state, int unused) {
        try {
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = LoginSession.lobbyLoginStatus * -1617440661;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "ie.anb(" + ')');
        }
    }

    static boolean compareNames(String first, String second, int unused) {
        try {
            // LoginSession.loginTarget and LoginSession.connection are assigned before
            // Wrapper.login is called, and its result is returned; the two strings are passed on
            // unchanged and are not compared here.
            LoginSession.loginTarget = 1757264493;
            LoginSession.connection = client.connection;
            return Wrapper.login(false, false, first, second, -1L);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "ie.z(" + ')');
        }
    }

    static void loadRegions(PacketBuffer buffer, byte unused) {
        try {
            // The stream layout is: a group count and that many groups of (index, string), then
            // three header values, then the entry records, then a trailing int.
            int groupCount = buffer.readSmartShortOffset((byte) 57);
            RegionTable.groups = new UiState[groupCount];

            int i;
            for(i = 0; i < groupCount; ++i) {
                RegionTable.groups[i] = new UiState();
                RegionTable.groups[i].tabIndex = buffer.readSmartShortOffset((byte) -118) * -1659931035;
                RegionTable.groups[i].tabName = buffer.readCStringChecked(-1678340378);
            }

            RegionTable.minIndex = buffer.readSmartShortOffset((byte) -110) * 2051584635;
            RegionTable.maxEntry = buffer.readSmartShortOffset((byte) -128) * 1851415823;
            RegionTable.entryTotal = buffer.readSmartShortOffset((byte) 13) * -43926637;
            // The length is one plus the difference of the two scaled terms. For terms 14 and 10
            // that is 1 + (14 - 10) = 5, giving indices 0 to 4. Slots that no record names stay
            // null.
            RegionTable.entries = new ActorFlagsEntry[1 + (662237679 * RegionTable.maxEntry - RegionTable.minIndex * -169517901)];

            for(i = 0; i < 422550171 * RegionTable.entryTotal; ++i) {
                // slot indexes entries directly, so a slot at or beyond the array length throws,
                // and the exception is wrapped below; a repeated slot replaces the earlier entry.
                int slot = buffer.readSmartShortOffset((byte) 56);
                ActorFlagsEntry entry = RegionTable.entries[slot] = new ActorFlagsEntry();
                entry.slotIndex = buffer.readUnsignedByte(-1750206830) * 1716259409;
                entry.flags = buffer.readInt((byte) -97) * -1781169167;
                entry.overrideFlag = buffer.readSmartShortOffset((byte) 47) * 1044632545;
                // The override name is present in the stream only when the override term is
                // nonzero; reading it unconditionally would misalign every later field.
                if(0 != 444051489 * entry.overrideFlag) {
                    entry.overrideName = buffer.readCStringChecked(-1610306516);
                }

                // the stored index is the slot offset by the base count
                entry.id = (slot + -169517901 * RegionTable.minIndex) * 481125937;
                entry.primaryText = buffer.readCStringChecked(-2037068119);
                entry.secondaryText = buffer.readCStringChecked(-1523369277);
            }

            RegionTable.tailOffset = buffer.readInt((byte) -36) * 1383962183;
            // ready is set last, after the trailing int, so it changes only when the whole block
            // decodes without an exception.
            RegionTable.ready = true;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "ie.a(" + ')');
        }
    }

    static final void pushPropertyOrZero(ClientScriptState state, int unused) {
        try {
            // Reads the secondary frame's definition when useSecondary is set, and the primary
            // frame's otherwise.
            ObjectDefinition definition = (state.useSecondary?state.secondaryFrame:state.primaryFrame).definition;
            // When the item id term is -1 the pushed value is 0, so one int is pushed either way.
            if(definition.itemId * 1405041399 != -1) {
                state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = definition.itemAmount * -1832157265;
            } else {
                state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 0;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "ie.qp(" + ')');
        }
    }

    public static void sortByKeys(int[] keys, float[] first, float[] second, int unused) {
        try {
            // Delegates over the full index range 0 to keys.length - 1; a null keys array throws
            // before the call, and the exception is wrapped.
            RegionTable.sortByKey(keys, first, second, 0, keys.length - 1, (byte) 48);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "ie.n(" + ')');
        }
    }
}
