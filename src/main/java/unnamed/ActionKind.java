/*
 * Creates seven ActionKind instances with no fields, so they differ only by reference, and groups
 * static handlers that act on a ClientScriptState. The handlers either pick the primary or
 * secondary frame or read and push values on its int and object stacks, then pass the work to
 * other classes; runNoOp does nothing.
 */
package unnamed;

public class ActionKind {
    public static ActionKind kindFirst = new ActionKind();
    public static ActionKind kindSecond = new ActionKind();
    public static ActionKind kindThird = new ActionKind();
    public static ActionKind kindFourth = new ActionKind();
    public static ActionKind kindFifth = new ActionKind();
    public static ActionKind kindSixth = new ActionKind();
    public static ActionKind kindSeventh = new ActionKind();
    static LinkedCacheEntry sharedEntry;

    ActionKind() {
    }

    static final void runOpenLink(ClientScriptState state, short dummy) {
        // useSecondary decides whether the secondary or the primary frame's definition and table
        // are handed on.
        ScriptFrame target = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
        ValueResolver.setFlagFromStack(target.definition, target.table, state, (byte)127);
    }

    static final void pushLinkedWidth(ClientScriptState state, int dummy) {
        ScriptFrame target = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
        ObjectDefinition tree = target.definition;
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = tree.pivotX * -132623027;
    }

    static final void runMessageAction(ClientScriptState state, int dummy) {
        // Lowers the int stack so two adjacent ints at the new top can be read, then takes one
        // string off the object stack. Opcode 99 sends the string to logLine, 98 sends it to
        // handleCommand, and any other value goes to launchUrl together with the second int and
        // three empty strings.
        state.intStackSize -= 402182018;
        int opcode = state.intStack[state.intStackSize * -40654783];
        int password = state.intStack[state.intStackSize * -40654783 + 1];
        String username = (String)state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485];
        if (opcode == 99) {
            ComponentTable.logLine(username, (byte)42);
            return;
        }
        if (opcode == 98) {
            ItemDefinitions.handleCommand(username, 992903654);
            return;
        }
        ByteUtil.launchUrl(opcode, password, "", "", "", username, null, (byte)63);
    }

    static final void runNoOp(ClientScriptState state, short dummy) {
    }

    static final void runFlushSession(ClientScriptState state, int dummy) {
        ItemDefinitions.instance.flush(-186167253);
    }
}
