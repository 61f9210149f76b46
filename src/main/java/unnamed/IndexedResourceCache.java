/*
 * Loads CodeBlock objects by id from one of two GroupCache archives and memoises them in a
 * 64-entry ClientEvents cache. loadSprite returns a cached block when present, and otherwise reads
 * and decodes the bytes and stores the result. The file also holds two script handlers that pop
 * the object stack.
 */
package unnamed;

public class IndexedResourceCache {

    ClientEvents cache = new ClientEvents(64);
    GroupCache smallArchive;
    GroupCache largeArchive;
    static final int minSpriteId = 0;
    static final int largeId = '\u8000';
    static int loadCount;

    public CodeBlock loadSprite(int id, int unused) {
        CodeBlock cached = (CodeBlock) this.cache.get(id);
        if (null != cached) {
            return cached;
        } else {
            // ids from 32768 upwards are read from the large archive
            byte[] data;
            if (id >= 32768) {
                // Masking strips the top bit, so id 32770 reads entry 2 of the large archive.
                data = this.largeArchive.readFileBytes(0, id & '\u7fff', -1981667760);
            } else {
                data = this.smallArchive.readFileBytes(0, id, -2072891110);
            }

            CodeBlock block = new CodeBlock();
            // When no data is found, an empty block is still cached, so later lookups for that id
            // skip the archive.
            if (data != null) {
                block.readCodes(new PacketBuffer(data), 863898942);
            }

            if (id >= '\u8000') {
                block.flagCodesAlt((byte) 26);
            }
            this.cache.put(block, id);
            return block;
        }
    }

    public IndexedResourceCache(Language language, GroupCache smallArchive, GroupCache largeArchive) {
        this.smallArchive = smallArchive;
        this.largeArchive = largeArchive;
        if (this.smallArchive != null) {
            // The file count result is discarded; either archive may be null here.
            this.smallArchive.getFileCount(0, 710116364);
        }

        if (null != this.largeArchive) {
            this.largeArchive.getFileCount(0, -2074092839);
        }
    }

    static final void setTextArgs(ObjectDefinition block, ComponentTable operand, ClientScriptState state, byte unused) {
        String text = (String) state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485];
        int[] intArgs = ScriptStack.readIntArray(text, state, 889576067);
        // When an int array was parsed from the text, the text's final character is dropped before
        // the remaining arguments are popped.
        if (intArgs != null) {
            text = text.substring(0, text.length() - 1);
        }

        block.objectArgs = ScriptArgs.popArguments(text, state, 65280);
        block.intArgs = intArgs;
        block.hasTextArgs = true;
    }

    static final void printDebug(ClientScriptState state, byte unused) {
        // Pops one object-stack entry and prints it.
        System.out.println(state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485]);
    }
}
