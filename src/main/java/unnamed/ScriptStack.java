/*
 * Script-stack helpers: one pops a count and then that many ints off a ClientScriptState when a
 * type string ends in 'Y', the other pushes a value read from ConfigDefinition.overlayCache. Both
 * move intStackSize by the same scaled step, popping by subtracting before the read and pushing by
 * adding before the write.
 */
package unnamed;

public class ScriptStack {
    /**
     * Equals 3 × 365 × 86,400, the seconds in three 365-day years.
     */
    public static final long THREE_YEARS_SECONDS = 94608000L;

    /**
     * Every construction ends in an Error, which the RuntimeException handler does not catch.
     */
    ScriptStack() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "abv.<init>(" + ')');
        }
    }

    static final int[] readIntArray(String stream, ClientScriptState state, int dummy) {
        try {
            int[] values = null;
            // Only a type string whose last char is 'Y' (code 89) yields an array; an empty string
            // or any other last char returns null without touching the stack.
            if (stream.length() > 0 && stream.charAt(stream.length() - 1) == 89) {
                int count = state.intStack[(state.intStackSize -= 201091009) * -40654783];
                if (count > 0) {
                    values = new int[count];

                    // Values are popped top first and stored from the end, so values[0] is the one
                    // pushed earliest; a count of zero or below returns null with only the count
                    // popped.
                    for (; count-- > 0; values[count] = state.intStack[(state.intStackSize -= 201091009) * -40654783]) {
                        ;
                    }
                }
            }

            return values;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "abv.kb(" + ')');
        }
    }

    static final void pushHubValue(ClientScriptState state, int dummy) {
        try {
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ConfigDefinition.overlayCache.getValue(-1321050668);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "abv.wz(" + ')');
        }
    }
}
