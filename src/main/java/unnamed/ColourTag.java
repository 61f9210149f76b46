package unnamed;

public class ColourTag {
    public static ColourTag type1 = new ColourTag(1);
    static ColourTag type2 = new ColourTag(2);
    static ColourTag type3 = new ColourTag(3);
    public static ColourTag type4 = new ColourTag(4);
    static ColourTag type5 = new ColourTag(5);
    static ColourTag type6 = new ColourTag(6);
    static ColourTag type7 = new ColourTag(7);
    static ColourTag type8 = new ColourTag(8);
    static ColourTag type9 = new ColourTag(9);
    static ColourTag type10 = new ColourTag(10);
    public int id;
    static PendingEntry pending;

    ColourTag(int id) {
        this.id = 1423393353 * id;
    }

    static void pushStatus(ClientScriptState state, int i) {
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = FileStore.getLoginState(385467475);
    }

    public static String colourTag(int colour, int i) {
        // The hex is not zero-padded. 0xff0000 gives "<col=ff0000>", but 0x00ff00 gives
        // "<col=ff00>", and a negative colour gives eight hex digits.
        return "<col=" + Integer.toHexString(colour) + ">";
    }

    static final void openOverlay(ClientScriptState state, int i) {
        // Pops two ints: a flag that is true only when it is exactly 1, then the component id,
        // whose bits from 16 upward index PendingMessage.sceneItems.
        state.intStackSize -= 402182018;
        boolean enabled = state.intStack[-40654783 * state.intStackSize] == 1;
        int componentId = state.intStack[-40654783 * state.intStackSize + 1];
        ClientEvents.execute(ComponentLoader.findBlock(componentId, (short) -15192),
                PendingMessage.sceneItems[componentId >> 16], state,
                enabled ? ActionQueue.enabled : ActionQueue.disabled,
                (byte) -71);
    }
}
