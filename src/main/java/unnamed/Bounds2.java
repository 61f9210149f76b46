/*
 * Holds four bounds fields, which the constructor fills, and static helpers for script operations
 * and startup arguments. The script helpers take their operand from ClientScriptState's int stack
 * or pick its active frame. They then hand off to config, render or event code. handleStartupArgs
 * walks the command-line arguments and stops at the first one that asks for a pause.
 */
package unnamed;

public class Bounds2 {
    int maxX;
    int minX;
    int maxY;
    int minY;
    public static int pendingPauseSeconds;

    /**
     * Each coordinate is stored multiplied by its own constant; the first pair goes to the min
     * fields and the second pair to the max fields.
     */
    Bounds2(int x0, int y0, int x1, int y1) {
        minX = -953270001 * x0;
        minY = 54209769 * y0;
        maxX = -1803725089 * x1;
        maxY = y1 * -2025099769;
    }

    static final void queueTargetEvent(ClientScriptState scriptState, int i) {
        // useSecondary decides which frame's definition is queued.
        ScriptFrame scripttarget = scriptState.useSecondary ? scriptState.secondaryFrame : scriptState.primaryFrame;
        CacheManager.queueEvent(scripttarget.definition, scriptState, (byte) -15);
    }

    static void handleStartupArgs(String[] args, int i) {
        // Each argument is handled in turn only when there are two or more; a single argument is
        // appended to currentArg instead.
        if (args.length > 1) {
            for (int index = 0; index < args.length; index++) {
                if (args[index].startsWith("pause")) {
                    // The number is read from index 6 on, so "pause 10" gives 10 seconds and a
                    // 10000 ms delay; a bare "pause" throws in substring and keeps the default of
                    // 5.
                    int seconds = 5;
                    try {
                        seconds = Integer.parseInt(args[index].substring(6));
                    } catch (Exception exception) {
                        // keep the default pause length
                    }
                    ScriptOperand.logMessage(new StringBuilder().append("Pausing for ").append(seconds).append(" seconds...").toString(), (byte) -66);
                    CachedNodeSub22.startupArgs = args;
                    // The stored index points just past the pause argument, and the break leaves
                    // the later arguments unhandled by this loop.
                    ClientSession.pauseArgIndex = (index + 1) * 768093709;
                    ClientSession.pauseDeadline = (long) (TimeSource.monotonicMillisWith(1944942304) + seconds * 1000) * 3786625369396239683L;
                    break;
                }
                ClientSession.currentArg = args[index];
                StringSplitter.processArg(false, -1543423563);
            }
        } else {
            ClientSession.currentArg += args[0];
            ClientSession.currentArgLength += args[0].length() * -734209547;
        }
    }

    static final void bindSlotD(ClientScriptState scriptState, int i) {
        // Takes the value for slotD from the int stack; preferencesDirty is cleared only after
        // both the write and the render flush.
        int value = scriptState.intStack[(scriptState.intStackSize -= 201091009) * -40654783];
        ConfigRegistry.current.writeState(ConfigRegistry.current.slotD, value, -1481925612);
        RenderHelper.flushRender(98247122);
        client.preferencesDirty = false;
    }

    static final void lookupSlotE(ClientScriptState scriptState, byte i) {
        int value = scriptState.intStack[(scriptState.intStackSize -= 201091009) * -40654783];
        // Puts slotE's lookup result where the operand was taken from, so the stack ends at the
        // size it began with.
        scriptState.intStack[(scriptState.intStackSize += 201091009) * -40654783 - 1] = ConfigRegistry.current.slotE.lookup(value, (byte) 58);
    }
}
