/*
 * Loads every file of group 0 from a GroupCache into a TileDefinition array at construction and
 * serves the entries by id. Static helpers for membership lookup, task queuing and three script
 * handlers sit alongside.
 */
package unnamed;

public class ObjectDefinitionList {
    TileDefinition[] definitions;
    int count;
    public static Sprite sprite;
    public static ClientEvents objectCache;

    public TileDefinition getDefinition(int id, int ignored) {
        // Has no bounds or null check: an id with missing or undecodable data returns null, and an
        // id outside the file count throws.
        return definitions[id];
    }

    public ObjectDefinitionList(GroupCache requirement) {
        count = requirement.getFileCount(0, 268849142) * -1517842525;
        definitions = new TileDefinition[-1373823989 * count];
        for (int id = 0; id < -1373823989 * count; id++) {
            PacketBuffer entry = new PacketBuffer(requirement.readFileBytes(0, id, -2118268457));
            // A file with no data, or one whose decode throws, leaves a null slot instead of
            // stopping the whole load.
            if (entry.data == null)
                definitions[id] = null;
            else {
                try {
                    TileDefinition definition = new TileDefinition();
                    definition.decodeWithContext(id, entry, -1690575135);
                    definitions[id] = definition;
                } catch (Exception e) {
                    definitions[id] = null;
                }
            }
        }
    }

    public static MembershipType fromId(int id, byte ignored) {
        // Compares id with each known type's unscaled id in turn; an id that matches none returns
        // null.
        if (id == MembershipType.NONE.typeId * -1726844639)
            return MembershipType.NONE;
        else if (id == -1726844639 * MembershipType.MEMBER.typeId)
            return MembershipType.MEMBER;
        else if (MembershipType.ADMIN.typeId * -1726844639 == id)
            return MembershipType.ADMIN;
        return null;
    }

    public static void enqueueRequest(int setting, int ignored) {
        ThreadedAudioOutput.addRecent(new TaskSender(setting), (byte) 77);
    }

    final static void scriptIsLinux(ClientScriptState script, int ignored) {
        // Pushes 1 only when the OS name begins with lowercase "linux", otherwise 0; the check is
        // case-sensitive.
        script.intStack[(script.intStackSize += 201091009) * -40654783 - 1] = SystemInfo.osName.startsWith("linux") ? 1 : 0;
    }

    final static void scriptGetLevel(ClientScriptState script, int unused) {
        int index = script.intStack[(script.intStackSize -= 201091009) * -40654783];
        // The popped int indexes client.customizations directly, and that entry's scaleZ is
        // pushed.
        script.intStack[(script.intStackSize += 201091009) * -40654783 - 1] = client.customizations[index].scaleZ * -1463321919;
    }

    final static void scriptOpenLink(ClientScriptState script, byte unused) {
        script.objectStackSize -= 253484561;
        String uri = (String) script.objectStack[-1930397485 * script.objectStackSize];
        String msgUrl = (String) script.objectStack[script.objectStackSize * -1930397485 + 1];
        String clickUri = (String) script.objectStack[-1930397485 * script.objectStackSize + 2];
        // Three strings come from consecutive object-stack slots and one int from the int stack;
        // only an int of exactly 1 counts as permanent.
        boolean permanent = script.intStack[(script.intStackSize -= 201091009) * -40654783] == 1;
        ByteUtil.sendStringRequest(uri, msgUrl, clickUri, permanent, true, -2046958761);
    }
}
