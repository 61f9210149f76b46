/*
 * Defines fifteen ReturnCode constants with codes 0 to 14, each stored multiplied by -870998001.
 * Static helpers alongside them clear the camera state, advance a shared counter and compare two
 * strings for a script.
 */
package unnamed;

public class ReturnCode {
    static final ReturnCode OK = new ReturnCode(1);
    static final ReturnCode ERROR = new ReturnCode(2);
    static final ReturnCode WARN = new ReturnCode(3);
    static final ReturnCode INFO = new ReturnCode(4);
    static final ReturnCode NOTICE = new ReturnCode(5);
    static final ReturnCode TRACE = new ReturnCode(6);
    static final ReturnCode DEBUG = new ReturnCode(7);
    static final ReturnCode FATAL = new ReturnCode(8);
    final int code;
    static final ReturnCode IGNORED = new ReturnCode(9);
    static final ReturnCode NONE = new ReturnCode(0);
    static final ReturnCode RETRY = new ReturnCode(10);
    static final ReturnCode SKIP = new ReturnCode(11);
    static final ReturnCode ABORT = new ReturnCode(12);
    static final ReturnCode PENDING = new ReturnCode(13);
    static final ReturnCode DONE = new ReturnCode(14);
    static int[] scratch;

    ReturnCode(int code) {
        try {
            this.code = code * -870998001;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "ih.<init>(" + ')');
        }
    }

    static void reset(byte flag) {
        try {
            // Clears CameraController2.scene and marks it inactive; the byte argument is ignored.
            CameraController2.scene = null;
            CameraController2.active = false;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "ih.e(" + ')');
        }
    }

    static int nextCounter(int unused) {
        try {
            // Adds to CacheRegistry.counter on every call and returns the updated value's scaled
            // term minus one.
            return 859986833 * (CacheRegistry.counter += 1976550769) - 1;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "ih.p(" + ')');
        }
    }

    static final void pushStringCompare(ClientScriptState state, int unused) {
        try {
            // Pops two strings at once: first comes from the lower slot, which was pushed earlier,
            // and second from the slot above it.
            state.objectStackSize -= -1262666058;
            String first = (String)state.objectStack[state.objectStackSize * -1930397485];
            String second = (String)state.objectStack[-1930397485 * state.objectStackSize + 1];
            // Pushes the single int result of Config.compareStrings.
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = Config.compareStrings(first, second, 653755489);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "ih.adw(" + ')');
        }
    }
}
