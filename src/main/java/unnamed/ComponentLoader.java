/*
 * Looks up int values for script components and keys in a shared resource cache and falls back to
 * MapScene.sharedBuffer when no entry is found. It also holds static helpers that apply two popped
 * script ints to a definition's scroll size and build a service address from the server mode and
 * client settings. Others locate a definition by a packed id and store an id and value pair in a
 * per-table slot array that grows as needed.
 */
package unnamed;

/**
 * Values come from GameState2.resourceCache when an entry exists, otherwise from
 * the game's own values (MapScene.sharedBuffer).
 */
final class ComponentLoader implements KeyedValueSource {

    @Override
    public int getIntOr(ScriptState2 component, int unused) {
        // getIntOr and getInt build the same key from slotIndex, so one cached entry answers both
        // methods; the stored value is rescaled before it is returned.
        IntNode override = (IntNode) GameState2.resourceCache.get(498910371 * component.slotIndex);
        if (override == null) {
            return MapScene.sharedBuffer.compareEntries(component, 863462163);
        } else {
            return -1323364665 * override.value;
        }
    }

    @Override
    public int getIntForKey(ProtocolDecoder sort, byte unused) {
        // OR-ing in 0x100000000L sets bit 32, so for a non-negative product this key cannot equal
        // the int-only keys that getIntOr and getInt build from slotIndex.
        IntNode override = (IntNode) GameState2.resourceCache.get(0x100000000L | -5522241 * sort.maxValue);
        if (override == null) {
            return MapScene.sharedBuffer.resolveKey(sort, (byte) -124);
        } else {
            return -1323364665 * override.value;
        }
    }

    /**
     * Gives the same result as getIntForKey.
     */
    @Override
    public int getIntForKeyDefault(ProtocolDecoder sort) {
        IntNode override = (IntNode) GameState2.resourceCache.get(0x100000000L | -5522241 * sort.maxValue);
        if (override == null) {
            return MapScene.sharedBuffer.resolveKey(sort, (byte) -16);
        } else {
            return -1323364665 * override.value;
        }
    }

    @Override
    public int getInt(ScriptState2 component) {
        IntNode override = (IntNode) GameState2.resourceCache.get(498910371 * component.slotIndex);
        if (override == null) {
            return MapScene.sharedBuffer.compareEntries(component, -126236152);
        } else {
            return -1323364665 * override.value;
        }
    }

    static final void setBlockValues(ObjectDefinition block, ComponentTable operand, ClientScriptState state, int unused) {
        state.intStackSize -= 402182018;
        // The two arguments are read from consecutive int slots at the lowered stack index: the
        // first becomes scrollWidth, the second scrollHeight.
        block.scrollWidth = -1733277879 * state.intStack[-40654783 * state.intStackSize];
        block.scrollHeight = state.intStack[-40654783 * state.intStackSize + 1] * -471045765;
        CachedArchive.markSoundSlot(block, (short) 492);
        // markSoundSlot runs for every block, but the event is dispatched only when kind reads as
        // zero.
        if (0 == -130185867 * block.kind) {
            SessionControl.dispatchEvent(operand, block, false, 1691503724);
        }

    }

    static String buildServiceUrl(String name, boolean secure, int unused) {
        String protocol = secure ? "https://" : "http://";
        // At most one suffix is added, tested in this order; LOCAL replaces the whole name, and
        // any other mode leaves name unchanged.
        if (ServerMode.current == ServerMode.WTRC) {
            name = name + "-wtrc";
        } else if (ServerMode.current == ServerMode.WTQA) {
            name = name + "-wtqa";
        } else if (ServerMode.WTWIP == ServerMode.current) {
            name = name + "-wtwip";
        } else if (ServerMode.current == ServerMode.WTI) {
            name = name + "-wti";
        } else if (ServerMode.current == ServerMode.DEMO) {
            name = name + "-demo";
        } else if (ServerMode.LOCAL == ServerMode.current) {
            name = "local";
        }

        String pathPart = "";
        if (null != client.pathParameter) {
            pathPart = "/p=" + client.pathParameter;
        }

        String host = client.domain.name + ".com";
        // After the host come the language index, the affiliate id and then the optional path
        // part, and the result always ends with a slash.
        return protocol + name + "." + host + "/l=" + 2055010065 * client.language.index + "/a=" + client.affiliateId * 364453011 + pathPart + "/";
    }

    public static ObjectDefinition findBlock(int id, short unused) {
        // The upper 16 bits pick the group, so id 0x00030005 is looked up in group 3; id must be
        // non-negative for group to index sceneItems.
        int group = id >> 16;
        // A cached group that holds the id is used directly; otherwise loadGroup is tried, and the
        // group is read again only if it returns true, else null is returned.
        return PendingMessage.sceneItems[group] != null && PendingMessage.sceneItems[group].getComponentChecked(id, (byte) 6) != null || ObjectDefinition.loadGroup(group, null) ? PendingMessage.sceneItems[group].getComponentChecked(id, (byte) 100) : null;
    }

    static void setSlot(int tableId, int slot, int slotId, int slotValue, boolean flagged, int unused) {
        // the flag sets the int sign bit, which widens to a negative long key
        long key = tableId | (flagged ? Integer.MIN_VALUE : 0);
        ModelParts table = (ModelParts) ModelParts.longTable.get(key);
        if (table == null) {
            table = new ModelParts();
            ModelParts.longTable.put(table, key);
        }

        // The arrays grow to exactly slot + 1 entries: with length 2 and slot 4, indices 0 and 1
        // are copied, 2 and 3 become -1 and 0, and index 4 is written below.
        if (table.ids.length <= slot) {
            int[] ids = new int[slot + 1];
            int[] values = new int[slot + 1];

            int index;
            for (index = 0; index < table.ids.length; ++index) {
                ids[index] = table.ids[index];
                values[index] = table.usageCounts[index];
            }

            for (index = table.ids.length; index < slot; ++index) {
                ids[index] = -1;
                values[index] = 0;
            }

            table.ids = ids;
            table.usageCounts = values;
        }

        table.ids[slot] = slotId;
        table.usageCounts[slot] = slotValue;
    }
}
