/*
 * Reports whether a name matches any ignore entry's current or former name, ignoring case; a null
 * name never matches. The constructor always throws, so the class is used only through its static
 * method.
 */
package unnamed;

public class FriendListChecks {
    static final int BUILD_MODE = 3;

    FriendListChecks() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException runtimeException) {
            throw ErrorReporter.wrapError(runtimeException, "aav.<init>(" + ')');
        }
    }

    public static boolean isInFriendList(String name, int unused) {
        try {
            if (null == name) {
                return false;
            }
            // Only the first ignoreCount slots, in decoded form, are scanned.
            for (int i = 0; i < client.ignoreCount * 1927772793; i++) {
                IgnoreEntry entry = client.ignores[i];
                if (name.equalsIgnoreCase(entry.name)) {
                    return true;
                }
                if (name.equalsIgnoreCase(entry.formerName)) {
                    return true;
                }
            }
            return false;
        } catch (RuntimeException runtimeException) {
            throw ErrorReporter.wrapError(runtimeException, "aav.ln(" + ')');
        }
    }
}
