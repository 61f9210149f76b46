/*
 * Creates four SharedState instances when the class loads and holds a static Applet reference. It
 * also has three static helpers that share no state: a script operation that replaces the top int
 * of a ClientScriptState stack with 1 or 0 after a letter check, a formatter for millisecond
 * timestamps, and a loop that renders each TrackGroup flagged as pending.
 */
package unnamed;

import java.applet.Applet;
import java.util.Date;
import java.util.List;

public class SharedState {
    static final SharedState defaultInstance = new SharedState();
    static final SharedState thirdInstance;
    static final SharedState firstInstance;
    static final SharedState secondInstance = new SharedState();
    public static Applet applet;

    static {
        firstInstance = new SharedState();
        thirdInstance = new SharedState();
    }

    SharedState() {
        try {
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "zc.<init>(" + ')');
        }
    }

    static final void evalCharClass(ClientScriptState state, short unused) {
        try {
            // Pops the character code and pushes 1 if DateStyle.isLetter accepts it, 0 otherwise.
            // The size field is lowered and then raised by the same 201091009, so the net stack
            // size is unchanged.
            int character = state.intStack[(state.intStackSize -= 201091009) * -40654783];
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = DateStyle.isLetter((char) character, (byte) -16) ? 1 : 0;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "zc.adv(" + ')');
        }
    }

    static String formatTimestamp(long time) {
        try {
            // The pattern gives weekday, day-month-year, 24-hour time and zone name; the time zone
            // is chosen by DateFormats.formatLondon.
            return DateFormats.formatLondon(new Date(time), "EEE dd-MMM-yyyy HH:mm:ss zzz", -31438449);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "zc.my(" + ')');
        }
    }


    public static void dispatchToListeners(EngineContext context, CanvasRenderer renderer, byte unused) {
        try {
            // The raw list is cast unchecked, so an element that is not a TrackGroup fails with
            // ClassCastException, which is wrapped by ErrorReporter.
            for (TrackGroup group : (List<TrackGroup>) ComponentManager.taskList) {
                if (group.flushPending) {
                    group.render(context, renderer);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "zc.o(" + ')');
        }
    }

}
