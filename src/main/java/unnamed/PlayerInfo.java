/*
 * Holds an id, several strings and a byte, plus static script helpers. These helpers look up a
 * block or frame and hand it on, or push back a flag for a friend slot.
 */
package unnamed;

public class PlayerInfo {
    public int id;
    public String string0;
    public String string1;
    String string2;
    public String string3;
    public byte byteValue;
    public static boolean flag;
    public static SharedData sharedRef;

    PlayerInfo() {
    }

    static int lookupPlayerValue(CacheNode2 buildArea, ArchiveEntry font, int dummy) {
        // The display name comes from OptionMenu.getEntryDisplayName and is measured by the given
        // font with AssetLoader.buffers.
        return font.measureWithIcons(OptionMenu.getEntryDisplayName(buildArea), AssetLoader.buffers, (byte) 1);
    }

    static final void pushPlayerLookup(ClientScriptState script, int dummy) {
        ObjectDefinition block = ComponentLoader.findBlock(script.intStack[(script.intStackSize -= 201091009) * -40654783], (short) -19878);
        Locale2.handleComponent(block, script, (byte) -83);
    }

    static final void pushSlotData(ClientScriptState script, byte dummy) {
        // Uses secondaryFrame when useSecondary is set, and primaryFrame otherwise.
        ScriptFrame target = script.useSecondary ? script.secondaryFrame : script.primaryFrame;
        ActorFlagsEntry.stripLastCharAndSend(target.definition, target.table, script, 538828254);
    }

    static final void pushItemFlag(ClientScriptState script, int dummy) {
        int slot = script.intStack[(script.intStackSize -= 201091009) * -40654783];
        // Writes 1 only when friendListState yields 2, the slot is below the friend count and that
        // friend is enabled. A slot at or past friendCount, or any other list state, writes 0, so
        // the stack always gets exactly one value back.
        if (2 == client.friendListState * 1889737585 && slot < client.friendCount * 344383363)
            script.intStack[(script.intStackSize += 201091009) * -40654783 - 1] = client.friends[slot].enabled ? 1 : 0;
        else
            script.intStack[(script.intStackSize += 201091009) * -40654783 - 1] = 0;
    }
}
