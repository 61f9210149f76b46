/*
 * Holds a URL together with a volatile ready flag and data array, which isReady, isFinished and
 * getData read. It also holds two script handlers that each take a packed widget id from the int
 * stack and pass the found block and one operand to other code.
 */
package unnamed;

import java.net.URL;

public class DownloadTask2 {
    URL url;
    /**
     * Because this is volatile, a reader on another thread sees writes to it. isReady and
     * isFinished both return this same flag.
     */
    volatile boolean ready;
    volatile byte[] data;
    public static int pendingCount;
    public static GroupCache requirement;

    boolean isReady(int dummy) {
        return ready;
    }

    byte[] getData(short dummy) {
        return data;
    }

    DownloadTask2(URL pathToFile) {
        url = pathToFile;
    }

    boolean isFinished() {
        return ready;
    }

    static final void pushShowWidget(ClientScriptState script, int dummy) {
        int widgetDef = script.intStack[(script.intStackSize -= 201091009) * -40654783];
        // widgetDef >> 16 keeps the high bits as the operand index; for example, 0x00030005 >> 16
        // gives 3. The full value is passed to findBlock.
        Stats.applyScrollLimits(ComponentLoader.findBlock(widgetDef, (short) -31272), ComponentCache.operands[widgetDef >> 16], script, -496493566);
    }

    static final void pushHideWidget(ClientScriptState script, int dummy) {
        int widgetDef = script.intStack[(script.intStackSize -= 201091009) * -40654783];
        RenderTask.opSetTargetLevel(ComponentLoader.findBlock(widgetDef, (short) -11929), ComponentCache.operands[widgetDef >> 16], script, 1663324214);
    }

    public static int getCurrentWorld(byte dummy) {
        return LoaderState.sessionCounter * -1037399783;
    }
}
