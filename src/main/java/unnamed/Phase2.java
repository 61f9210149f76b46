/*
 * Defines three Phase2 constants with scaled codes and a lookup back from an int, plus a script
 * handler that reports how many codes a loaded definition has.
 */
package unnamed;

public class Phase2 {
    static final Phase2 FIRST = new Phase2(0);

    int code;
    static final Phase2 SECOND = new Phase2(1);
    static final Phase2 LAST = new Phase2(2);

    static Phase2 fromId(int id) {
        // Tests FIRST, SECOND and LAST in turn; any other id gives null.
        if (1510528383 * FIRST.code == id) {
            return FIRST;
        } else if (id == 1510528383 * SECOND.code) {
            return SECOND;
        } else if (LAST.code * 1510528383 == id) {
            return LAST;
        } else {
            return null;
        }
    }

    Phase2(int code) {
        try {
            this.code = -1450644865 * code;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "ii.<init>(" + ')');
        }
    }

    static final void pushItemCount(ClientScriptState state, int unused) {
        try {
            int id = state.intStack[(state.intStackSize -= 201091009) * -40654783];
            // Relies on MembershipType.handler having been assigned beforehand; if it is null,
            // this throws and the exception is wrapped.
            CharIndexMap definition = MembershipType.handler.loadDefinitionChecked(id, -1769904736);
            // A definition without a codes array pushes 0, so one int is pushed in every case.
            if(definition.codes == null) {
                state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 0;
            } else {
                state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = definition.codes.length;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "ii.aft(" + ')');
        }
    }
}
