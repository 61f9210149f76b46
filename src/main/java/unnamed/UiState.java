/*
 * Holds tab fields and three static client-script helpers: one applies a string operand through
 * the active script frame, one pushes a timestamp in whole minutes, and one classifies operand
 * values.
 */
package unnamed;

public class UiState {

    int tabIndex;
    String tabName;
    public static int canvasHeight;
    public static int renderLevel;
    public static int selectedTab;

    UiState() {
    }

    static final void executeClientScript(ClientScriptState state, int dummy) {
        try {
            ScriptFrame frame;
            // useSecondary decides which frame's definition and table are passed to
            // ModeFlag.applyStringOperand.
            if (state.useSecondary) {
                frame = state.secondaryFrame;
            } else {
                frame = state.primaryFrame;
            }
            ModeFlag.applyStringOperand(frame.definition, frame.table, state, (byte) -33);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("vm.of(").append(')').toString());
        }
    }

    static final void pushPlaytimeMinutes(ClientScriptState state, byte dummy) {
        try {
            // Integer division truncates, so 150000 ms pushes 2.
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = (int) (TransformedEntity.fallbackSprite.getTimestamp(865131626) / 60000L);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("vm.zf(").append(')').toString());
        }
    }

    static boolean isTabOpcode(int operand, int flag) {
        try {
            // True only for 25, 30, 57, 58 and 1007.
            return 57 == operand || operand == 58 || operand == 1007 || 25 == operand || 30 == operand;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("vm.bq(").append(')').toString());
        }
    }

}
