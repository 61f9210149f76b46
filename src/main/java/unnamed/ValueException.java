/*
 * Checked exception whose int value is read through four getters that each return it multiplied by
 * the same constant, together with a script command that builds a SessionState table.
 */
package unnamed;

public class ValueException extends Exception {
    int value;
    public int getValue() {
        return value * -1374080875;
    }

    /**
     * The scale argument is not used; the result is the same product the other getters return.
     */
    public int getScaledValue(int scale) {
        return value * -1374080875;
    }

    /**
     * Construction always ends by throwing Error, so no instance is ever completed.
     */
    ValueException() throws Throwable {
        throw new Error();
    }
    public int getValueCopy(){
        return value * -1374080875;
    }
    public int getValueAlt(){
        return this.value * -1374080875;
    }

    static final void createValueHolder(ClientScriptState state, int dummy) {
        state.currentTable = new SessionState();
        // Pops an id from intStack, loads its phrase definition, then sizes values to that
        // definition's id count, with every entry starting at zero.
        state.currentTable.id = -727411179 * state.intStack[(state.intStackSize -= 201091009) * -40654783];
        state.currentTable.definition = DefinitionLoader.phrases.loadDefinition(state.currentTable.id * 190548285, 284374459);
        state.currentTable.values = new int[state.currentTable.definition.getIdCount((byte) 7)];
    }

}
