package unnamed;

public class ScriptArgs extends CachedNode {

    public ScriptArgs(short arg0) {
        try {
            this.value = arg0;
        } catch (RuntimeException runtimeexception) {
            throw ErrorReporter.wrapError(runtimeexception, "aik.<init>(" + ')');
        }
    }

    /**
     * Each signature character pops one value: 's' from the object stack, 'l' from the long stack,
     * and anything else from the int stack.
     */
    final static Object[] popArgs(String arg0, ClientScriptState arg1, int unused) {
        try {
            Object[] arg2 = new Object[arg0.length() + 1];
            // The loop fills slots from last to first, matching the stack order. For "sl", the
            // long goes into slot 2, the string into slot 1, and a final int into slot 0.
            for (int arg3 = arg2.length - 1; arg3 >= 1; --arg3) {
                if (arg0.charAt(arg3 - 1) == 's')
                    arg2[arg3] = arg1.objectStack[-1930397485 * (arg1.objectStackSize -= 1516150619)];
                else if (arg0.charAt(arg3 - 1) == 'l')
                    arg2[arg3] = new Long(arg1.longStack[-1188956781 * (arg1.longStackSize -= -553619301)]);
                else
                    arg2[arg3] = new Integer(arg1.intStack[-40654783 * (arg1.intStackSize -= 201091009)]);
            }
            int arg4 = arg1.intStack[-40654783 * (arg1.intStackSize -= 201091009)];
            // A leading int of -1 yields null, but the arguments have still been popped. An empty
            // signature pops only this int.
            if (-1 != arg4)
                arg2[0] = new Integer(arg4);
            else
                arg2 = null;
            return arg2;
        } catch (RuntimeException runtimeexception) {
            throw ErrorReporter.wrapError(runtimeexception, "aik.kd(" + ')');
        }
    }

    final static void dispatchCallback(ClientScriptState arg0, int unused) {
        try {
            // Uses altFrame when alternate is set and frame otherwise.
            ScriptFrame ctx = arg0.useSecondary ? arg0.secondaryFrame : arg0.primaryFrame;
            ScriptOps6.syncFlagFromStack(ctx.definition, ctx.table, arg0, (byte) 0);
        } catch (RuntimeException runtimeexception) {
            throw ErrorReporter.wrapError(runtimeexception, "aik.ca(" + ')');
        }
    }

    public short value;
}
