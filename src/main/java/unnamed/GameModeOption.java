/*
 * Eighteen fixed game-mode constants, each built from a slot number and an id. getIndex and
 * getPriority both return a value derived from id, and values and copyValues return a fresh array
 * of all eighteen. The remaining static methods are script operations that read arguments from a
 * ClientScriptState's int or object stack and hand them to other classes. One pushes webcam
 * capability data, one sets an object's lineWidth, one passes a string to
 * PacketSender.removeFriend, and one hands the active frame to ArchiveCache2.applyStringArg.
 */
package unnamed;

import com.jagex.twitchtv.TwitchWebcamDevice;
import com.jagex.twitchtv.TwitchWebcamDeviceCapability;

public class GameModeOption implements Indexed2 {
    static final GameModeOption WEBCAM_FLAG;
    static final GameModeOption ALPHA;
    static final GameModeOption ECHO;
    static final GameModeOption OMEGA;
    static final GameModeOption LAMBDA;
    static final GameModeOption TAU;
    static final GameModeOption JUMP;
    static final GameModeOption KILO;
    static final GameModeOption NOVA;
    static final GameModeOption WHISKEY;
    static final GameModeOption GOLF;
    static final GameModeOption VICTOR;
    static final GameModeOption BRAVO;
    static final GameModeOption DELTA;
    static final GameModeOption PLAIN = new GameModeOption(5, 100);
    static final GameModeOption UNIFORM;
    static final GameModeOption QUEBEC;
    static final GameModeOption ZULU;
    /**
     * Slot numbers run 0 to 17 with no repeats across the constants; no method here reads slot
     * back.
     */
    final int slot;
    /**
     * Ids run 100 to 117, one per constant, with PLAIN holding 100.
     */
    final int id;

    @Override
    public int getIndex() {
        try {
            return this.id * 781192059;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "gm.e(" + ')');
        }
    }

    @Override
    public int getPriority() {
        return this.id * 781192059;
    }

    /**
     * Argument order is slot then id, so PLAIN = (5, 100) sits in slot 5 with id 100.
     */
    GameModeOption(int index, int id) {
        try {
            this.slot = index * 874107771;
            this.id = id * -1298785357;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "gm.<init>(" + ')');
        }
    }

    // Pushes the five capability values of a webcam device, or -1 for each when it is unavailable.
    static void pushWebcamCapability(ClientScriptState state, int ignored) {
        try {
            // Two ints come off the stack together: the lower one is the device id and the one
            // above it the capability index.
            state.intStackSize -= 402182018;
            int deviceId = state.intStack[-40654783 * state.intStackSize];
            int capabilityIndex = state.intStack[-40654783 * state.intStackSize + 1];
            TwitchWebcamDevice device = Stats.findWebcamById(deviceId, -1389252423);
            TwitchWebcamDeviceCapability capability = null;
            // capability stays null unless a device is found and its lookup returns a value.
            if (device != null) {
                capability = device.p(capabilityIndex);
            }

            // Both branches push exactly five values, so the stack depth after the call does not
            // depend on whether the device exists.
            if (capability == null) {
                state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -1;
                state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -1;
                state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -1;
                state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -1;
                state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -1;
            } else {
                state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 1405332471 * capability.anInt918;
                state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -1846369251 * capability.anInt919;
                state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -1361911957 * capability.anInt920;
                state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 1749980011 * capability.anInt921;
                state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -1222328375 * capability.anInt922;
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "gm.r(" + ')');
        }
    }

    /**
     * The array order follows neither slot nor id: ALPHA (slot 10, id 102) comes first and OMEGA
     * (slot 1, id 103) last.
     */
    static GameModeOption[] values() {
        return new GameModeOption[]{ALPHA, UNIFORM, KILO, LAMBDA, PLAIN, JUMP, ZULU, TAU, ECHO, WEBCAM_FLAG, BRAVO, GOLF, VICTOR, QUEBEC, WHISKEY, NOVA, DELTA, OMEGA};
    }

    static {
        // Seventeen constants are built here, after PLAIN, which its field initialiser sets first.
        ECHO = new GameModeOption(14, 101);
        ALPHA = new GameModeOption(10, 102);
        OMEGA = new GameModeOption(1, 103);
        LAMBDA = new GameModeOption(6, 104);
        VICTOR = new GameModeOption(12, 105);
        JUMP = new GameModeOption(4, 106);
        KILO = new GameModeOption(11, 107);
        NOVA = new GameModeOption(7, 108);
        WHISKEY = new GameModeOption(16, 109);
        GOLF = new GameModeOption(17, 110);
        TAU = new GameModeOption(3, 111);
        BRAVO = new GameModeOption(13, 112);
        DELTA = new GameModeOption(9, 113);
        UNIFORM = new GameModeOption(0, 114);
        ZULU = new GameModeOption(15, 115);
        QUEBEC = new GameModeOption(8, 116);
        WEBCAM_FLAG = new GameModeOption(2, 117);
    }

    static GameModeOption[] copyValues() {
        return new GameModeOption[]{ALPHA, UNIFORM, KILO, LAMBDA, PLAIN, JUMP, ZULU, TAU, ECHO, WEBCAM_FLAG, BRAVO, GOLF, VICTOR, QUEBEC, WHISKEY, NOVA, DELTA, OMEGA};
    }

    static final void applyBitsetState(ObjectDefinition target, ComponentTable table,  ClientScriptState state, int ignored) {
        try {
            // The popped int is stored into target.lineWidth before markSoundSlot runs on the same
            // target.
            target.lineWidth = state.intStack[-40654783 * (state.intStackSize -= 201091009)] * 858089783;
            CachedArchive.markSoundSlot(target, (short) 492);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "gm.cy(" + ')');
        }
    }

    static final void printStringArg(ClientScriptState state, int ignored) {
        try {
            // Pops one entry from the object stack; a non-String entry fails the cast with
            // ClassCastException, which is wrapped below.
            String message = (String) state.objectStack[-1930397485 * (state.objectStackSize -= 1516150619)];
            PacketSender.removeFriend(message, -1913372061);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "gm.yy(" + ')');
        }
    }

    static final void renderScene(ClientScriptState state, byte ignored) {
        try {
            // useSecondary picks the frame whose definition and table are passed on.
            ScriptFrame frame = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
            ArchiveCache2.applyStringArg(frame.definition, frame.table, state, (byte)0);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "gm.mf(" + ')');
        }
    }
}
