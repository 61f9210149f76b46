/*
 * Static helpers for client script execution: most push a value onto, or pop values from, a
 * ClientScriptState int stack, while the others flush a cache entry, set the map origin or extract
 * a bit field.
 */
package unnamed;

public class ScriptMisc {
    public static final int MAX_SLOTS = 6;
    static GroupCache requirement;

    ScriptMisc() throws Throwable {
        throw new Error();
    }

    static final void pushClientValue(ClientScriptState script, byte dummy) {
        ObjectDefinition nesting = (script.useSecondary ? script.secondaryFrame : script.primaryFrame).definition;
        script.intStack[(script.intStackSize += 201091009) * -40654783 - 1] = client.getComponentSettings(nesting).getValue(1564068452);
    }

    static final void flushBuffers(ClientScriptState script, short dummy) throws ConfigException {
        CacheEntry.instance.flush(931897617);
    }

    /**
     * Keeps bits 11 to 17 as a value from 0 to 127, so 0x1F800 gives 63.
     */
    static final int extractField(int integer, int separator) {
        int extracted = integer >> 11 & 0x7f;
        return extracted;
    }

    static void setMapOffset(int x, int y, int dummy) {
        OptionMenu.originX = x * 491905333;
        OptionMenu.originY = y * 365381741;
    }
}
