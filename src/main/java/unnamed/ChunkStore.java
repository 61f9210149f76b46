/*
 * Declares an abstract chunk store; subclasses supply the byte, range, index and chunk operations,
 * and its package-private constructor means only classes in this package can extend it. The static
 * helpers do not use those abstract members: one decodes a Buffer record into a ServerSync, and
 * the others act on a ClientScriptState, either picking its primary or secondary frame or moving a
 * value from its int stack to its object stack.
 */
package unnamed;

public abstract class ChunkStore
{
    abstract byte[] readBytes(int index);

    abstract void clearChunk(int index);

    abstract byte[] readRange(int start, int end);

    abstract PackedIndex getPrimary();

    abstract int compareRange(int first, int second);

    abstract PackedIndex getSecondary();

    ChunkStore()
    {
    }

    abstract PackedIndex getCurrent();

    abstract PackedIndex getChunk(int index);

    abstract byte[] writeBytes(int index);

    abstract void releaseChunk(int index);

    abstract int countChunks(int index);

    abstract int indexOfChunk(int value);

    abstract int sizeOfChunk(int index);

    abstract void moveChunk(int from, int to);

    /**
     * Reads two header bytes, then a count byte, then that many value bytes, in that order.
     * Because count is an unsigned byte it lies in 0 to 255, and a zero count yields an empty
     * values array.
     */
    static ServerSync readRecord(Buffer buffer, int unused)
    {
        int first = buffer.getUnsignedByte(-1770897571);
        int second = buffer.getUnsignedByte(-1235233859);
        int count = buffer.getUnsignedByte(-1287314740);
        int[] values = new int[count];

        for (int i = 0; i < count; ++i)
        {
            values[i] = buffer.getUnsignedByte(-1408405132);
        }

        return new ServerSync(first, second, values);
    }

    static final void executeMoveTowards(ClientScriptState state, int unused)
    {
        // The frame is chosen by useSecondary, so the same handler serves both frames.
        ScriptFrame target = state.useSecondary ? state.secondaryFrame : state.primaryFrame;

        RenderContext.moveTowards(target.definition, target.table, state, -95638120);
    }

    static final void executeMoveAway(ClientScriptState state, byte unused)
    {
        ScriptFrame target = state.useSecondary ? state.secondaryFrame : state.primaryFrame;

        Phase.setFormattedText(target.definition, target.table, state, -1317414335);
    }

    static void resetState(int unused)
    {
        CompressionUtil.reset((byte)-101);
    }

    static final void pushLookupResult(ClientScriptState state, int unused)
    {
        // Reads the int operand from intStack after intStackSize is adjusted, then stores the
        // ColourTag result in objectStack at the slot below the grown objectStackSize.
        int value = state.intStack[(state.intStackSize -= 201091009) * -40654783];

        state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = ColourTag.colourTag(value, 822595093);
    }
}
