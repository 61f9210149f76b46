/*
 * Shares one instance per signed code, created once during class initialization. It also holds
 * script handlers: one pushes the keyboard's Ctrl, Shift and Alt states, one writes a popped value
 * into the menu setting and saves settings, and one marks the entry that getOrCreate returns for
 * 22 and a widget id as used and stores an on or off value.
 */
package unnamed;

/**
 * Each instance wraps one fixed code, and getPriority and getIndex both return that same code.
 */
public class ChannelState2 implements Indexed2 {
    int code;

    public static ChannelState2 stateMinus2;

    static ChannelState2 state7;
    public static ChannelState2 stateMinus3;
    static ChannelState2 stateMinus4;
    public static ChannelState2 stateMinus5 ;
    public static ChannelState2 state2;
    /**
     * stateMinus1 is built in its field initializer and the others in the static block below, so
     * every shared instance exists once class initialization ends.
     */
    static ChannelState2 stateMinus1 = new ChannelState2(-1);
    static ChannelState2 state3;
    static ChannelState2 state9;
    static ChannelState2 state37;

    @Override
    public int getPriority() {
        // Both accessors multiply the stored field by the same constant, so their results agree
        // for every instance.
        return this.code * 128990707;
    }

    @Override
    public int getIndex() {

        return 128990707 * this.code;
    }

    ChannelState2(int value) {

        // The field holds the argument multiplied by a constant; callers read it only through the
        // two accessors.
        this.code = 2102436667 * value;

    }
    public static int counter = 0;


    static final void pushInputStates(ClientScriptState state, int dummy) {
        // Each push grows intStackSize before writing, so the three flags land as Ctrl, Shift, Alt
        // with Alt on top, as 1 for pressed and 0 otherwise.
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = InputDevices.keyboard.isCtrlDown(2003678239) ? 1 : 0;
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = InputDevices.keyboard.isShiftDown(-358786287) ? 1 : 0;
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = InputDevices.keyboard.isAltDown(1206111659) ? 1 : 0;
    }

    static final void popAndClearMenu(ClientScriptState state, int dummy) {
        // The popped value is written before the settings file is saved, so the saved file carries
        // the new menu setting.
        ConfigRegistry.current.writeState(ConfigRegistry.current.menuSetting, state.intStack[(state.intStackSize -= 201091009) * -40654783], -938309451);
        ClientSettings.saveSettingsFile();
    }

    static {
        stateMinus2 = new ChannelState2(-2);
        stateMinus3 = new ChannelState2(-3);
        stateMinus4 = new ChannelState2(-4);
        stateMinus5 = new ChannelState2(-5);
        state2 = new ChannelState2(2);
        state3 = new ChannelState2(3);
        state7 = new ChannelState2(7);
        state9 = new ChannelState2(9);
        state37 = new ChannelState2(37);
    }

    static void configureWidget(int widgetId, boolean enabled, int dummy) {
        PooledItem config = ConfigException.getOrCreate(22, widgetId);
        config.markUsed(-1598782602);
        // enabled becomes 1 or 0, which is scaled before it is stored in primary.
        config.primary = -1631067631 * (enabled ? 1 : 0);
    }

}
