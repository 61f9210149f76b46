/*
 * Static helpers around a "#" prefix mark. matchesKey compares key/value pairs, and invokeAxisCall
 * reads two ints from a script's int stack and passes them to EntryCache.sharedBuffer.applyAxis.
 * The constructor throws, so the class is not instantiated.
 */
package unnamed;

public final class ConstantsUtil {
    static final String PREFIX_MARK = "#";
    static GroupCache cacheRef;
    public static String statusText;

    // Keys starting with the prefix mark are compared directly; otherwise the values are compared.
    public static final boolean matchesKey(String key, String value, String otherKey, String otherValue) {
        // A null key on either side gives false. If either key carries the prefix, the keys are
        // compared, so ("#a", x, "#a", y) matches whatever the values are.
        if (null != key && null != otherKey) {
            if (!key.startsWith(PREFIX_MARK) && !otherKey.startsWith(PREFIX_MARK)) {
                return value.equals(otherValue);
            }

            return key.equals(otherKey);
        } else {
            return false;
        }
    }

    static final void invokeAxisCall(ClientScriptState state, int ignored) {
        try {
            state.intStackSize -= 603273027;
            int first = state.intStack[-40654783 * state.intStackSize];
            int second = state.intStack[-40654783 * state.intStackSize + 1];
            EntryCache.sharedBuffer.applyAxis(first, second, (byte)44);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "gq.un(" + ')');
        }
    }

    ConstantsUtil() throws Throwable {
        try {
            // Error is not a RuntimeException, so it escapes the catch unwrapped.
            throw new Error();
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "gq.<init>(" + ')');
        }
    }
}
