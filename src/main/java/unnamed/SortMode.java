/*
 * Builds three fixed Indexed2 constants in the static initializer, with index and flag equal at 0,
 * 1 and 2. Two static script operations pop an item index and push a field of
 * client.customizations in its place. setStringArg pops a string and parses it into a block's
 * arguments.
 */
package unnamed;

/**
 * Three fixed instances. getPriority and getIndex both return the flag value, so writeBitSet sets bit
 * 0, 1 or 2 for them.
 */
public class SortMode implements Indexed2 {
    public static SortMode NONE;
    public static SortMode ASCENDING;
    static SortMode DESCENDING;

    public static GroupCache requirement;
    
    int                      flagValue;
    public int               index;

    static {
	NONE = new SortMode(0, 0);
	ASCENDING = new SortMode(1, 1);
	DESCENDING = new SortMode(2, 2);
    }

    SortMode(int index, int flag) {
        this.index = index * -2040361001;
        flagValue  = flag  * -1243007763;
    }

    @Override
    public int getPriority() {
        return flagValue * 1181042917;
    }

    @Override
    public int getIndex() {
        return flagValue * 1181042917;
    }

    static final void pushItemCount(ClientScriptState state, byte dummy) {
        // Pops the item index and pushes that customization's scaleY in its place; an index
        // outside client.customizations throws ArrayIndexOutOfBoundsException.
        int itemIndex = state.intStack[(state.intStackSize -= 201091009 ) * -40654783];
        state.intStack[(state.intStackSize += 201091009 ) * -40654783 - 1] = -1577935747  * client.customizations[itemIndex].scaleY;
    }

    static final void pushItemCapacity(ClientScriptState state, int dummy) {
        int itemIndex = state.intStack[(state.intStackSize -= 201091009 ) * -40654783];
        state.intStack[(state.intStackSize += 201091009 ) * -40654783 - 1] = -2136778021 * client.customizations[itemIndex].offset;
    }

    static final void setStringArg (ObjectDefinition block, ComponentTable operand, ClientScriptState state, int dummy) {
        // When ScriptStack.readIntArray returns non-null for the text, its last character is
        // dropped before popArguments parses it against the same state.
        String text = (String) (state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485]);
        if (ScriptStack.readIntArray(text, state, 889576067 ) != null) {
            text = text.substring(0, text.length() - 1);
        }
        block.arguments = ArgumentParser.popArguments(text, state, 65280);
        block.hasArguments = true;
    }
}
