/*
 * Holds a short value, and carries two script helpers for ClientScriptState. One pops an argument
 * list typed by a signature string off the script stacks. The other hands the active frame's data
 * to ScriptOps6.
 */
package unnamed;

public class ScriptArgs extends CachedNode {

    public ScriptArgs(short value) {
        try {
            this.value = value;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "aik.<init>(" + ')');
        }
    }

    final static Object[] popArgs(String signature, ClientScriptState state, int unused) {
        try {
            Object[] args = new Object[signature.length() + 1];
            // Slot 0 is kept for the leading int, and slots 1 onward follow the signature
            // characters. Filling runs from the last slot down because the last argument sits on
            // top of its stack. Example: for "ls", slot 2 gets an object and slot 1 a long.
            for (int i = args.length - 1; i >= 1; --i) {
                if (signature.charAt(i - 1) == 's')
                    args[i] = state.objectStack[-1930397485 * (state.objectStackSize -= 1516150619)];
                else if (signature.charAt(i - 1) == 'l')
                    args[i] = new Long(state.longStack[-1188956781 * (state.longStackSize -= -553619301)]);
                else
                    args[i] = new Integer(state.intStack[-40654783 * (state.intStackSize -= 201091009)]);
            }
            // The leading int was pushed before the arguments. A -1 here returns null, after every
            // argument has already been popped.
            int leadingInt = state.intStack[-40654783 * (state.intStackSize -= 201091009)];
            if (-1 != leadingInt)
                args[0] = new Integer(leadingInt);
            else
                args = null;
            return args;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "aik.kd(" + ')');
        }
    }

    final static void dispatchCallback(ClientScriptState state, int unused) {
        try {
            // useSecondary picks which frame's definition and table are passed on.
            ScriptFrame ctx = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
            ScriptOps6.syncFlagFromStack(ctx.definition, ctx.table, state, (byte) 0);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "aik.ca(" + ')');
        }
    }

    public short value;
}
