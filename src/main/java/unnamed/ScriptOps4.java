/*
 * Holds static client script handlers and a gradient drawing routine. The handlers pop arguments
 * from a ClientScriptState int stack and either push results back, open a component or enqueue a
 * message, wrapping any RuntimeException through ErrorReporter with a handler tag. The constructor
 * always throws, so no instance can be created.
 */
package unnamed;

public class ScriptOps4 {

    static final int planeCount = 7;

    static final int maxDepth = 127;

    public static ArchiveLoader[] modelCache;

    public static PlayerActor sceneCache;

    // Fills the component's area with 64 horizontal bands, each coloured from the HSL palette
    static void drawGradient(CanvasRenderer renderer, int x, int y, ObjectDefinition def) {
        // Saturation and lightness stay fixed at 7 and 127, so only hue varies: i = 63 gives (63
        // << 10) | (7 << 7) | 127 = 65535, and i = 0 gives 1023.
        int depth = maxDepth;
        int planes = planeCount;
        for (int i = 63; i >= 0; i--) {
            // packed HSL index: 6 bits hue, 3 bits saturation, 7 bits lightness
            int shade = (i & 0x3f) << 10 | (planes & 7) << 7 | depth & 0x7f;
            ModeOption.adjustCounters(false, true, (byte) 0);
            int colour = ColorUtil.hslPalette[shade];
            ColorUtil.releasePendingSync(false, true, 607820661);
            // With scaled height H, the band for i starts at y + (H × (63 − i) >> 6), so i = 63 is
            // the top band; each band is 1 + (H >> 6) tall, so H = 128 gives 3-pixel bands at
            // 2-pixel steps. Alpha is forced to opaque.
            renderer.fillRect(x, (560325403 * def.height * (63 - i) >> 6) + y, def.width * 1280928277, 1 + (560325403 * def.height >> 6), 0xff000000 | colour, 0);
        }
    }

    ScriptOps4() throws Throwable {
        super();
        try {
            // Error is not a RuntimeException, so it escapes the catch unwrapped.
            throw new Error();
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("t.<init>(").append(')').toString());
        }
    }

    static final void popSpriteArgs(ClientScriptState ctx, int dummy) {
        try {
            // Lowers the stack by two pop steps at once, then reads both entries upward from the
            // new size, so the component id is the one pushed first.
            ctx.intStackSize -= 402182018;
            int componentId = ctx.intStack[-40654783 * ctx.intStackSize];
            int value = ctx.intStack[-40654783 * ctx.intStackSize + 1];
            ComponentEvents.open(componentId, new SizedBox(value, 3), null, true, (byte) -37);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("t.tn(").append(')').toString());
        }
    }

    static final void pushItemInfo(ClientScriptState state, short dummy) {
        try {
            TraceFormatter target = SampleQuality.findReadySub((byte) 4);
            // Two ints are pushed in both branches, -1 and -1 when nothing is ready, which keeps
            // the caller's stack layout the same either way.
            if(target == null) {
                state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -1;
                state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -1;
            } else {
                state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = target.size * 923654319;
                // plane in bits 28+, absolute x in bits 14-27, absolute y in bits 0-13
                int packedCoord = 1403033263 * target.plane << 28 | AudioOptions.regionX + target.flags * 311188537 << 14 | AudioOptions.regionY + target.offset * -1553732535;
                state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = packedCoord;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("t.aho(").append(')').toString());
        }
    }

    static final void pushComponentSize(ClientScriptState state, int dummy) {
        try {
            int componentId = state.intStack[(state.intStackSize -= 201091009) * -40654783];
            // The active entity must be an NpcActor, or the cast throws; the path x and then the
            // path y for the popped index are pushed.
            NpcActor actor = (NpcActor) state.activeEntity;
            int width = actor.getPathX(componentId, -421356866);
            int height = actor.getPathY(componentId, 2060934524);
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = width;
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = height;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("t.avd(").append(')').toString());
        }
    }

    // Queues the message unless the queue is locked or already holds 516 entries
    static void sendSystemMessage(String sender, String text, int messageType, int startFrame, int startX, long timeout, int groupId, int startFrameOffset, boolean highlight, boolean persist, long packageId, boolean alert, int dummy) {
        try {
            if (!OptionMenu.altLayout && 1319378955 * OptionMenu.entryCount < 516) {
                int type;
                // Only -1 selects the client's default type; any other value, including other
                // negatives, is used as given. When the queue is locked or full, the message is
                // dropped with no error.
                if (-1 != messageType) {
                    type = messageType;
                } else {
                    type = 343772343 * client.targetDefaultCursor;
                }

                EventQueue.enqueueRequest(new PackageEntry(sender, text, type, startFrame, startX, timeout, groupId, startFrameOffset, highlight, persist, packageId, alert), (byte) -93);
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("t.u(").append(')').toString());
        }
    }
}
