/*
 * Holds a URL with a loaded flag and a byte array. Both are volatile, so a value written on one
 * thread is seen by readers on another. getBytes, getPayload and getContent all return data, and
 * isReady and isLoaded both return loaded. The two script methods pop a packed component id from
 * the int stack and dispatch it with its component table.
 */
package unnamed;

import java.net.URL;

public class UrlResource {

    final URL url;
    volatile boolean loaded;
    volatile byte[] data;

    byte[] getBytes() {
        return this.data;
    }


    /**
     * The int argument is not read.
     */
    boolean isReady(int i) {
        try {
            return this.loaded;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "ax.p(" + ')');
        }
    }

    byte[] getPayload(short i) {
        try {
            return this.data;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "ax.e(" + ')');
        }
    }

    UrlResource(URL url) {
        try {
            this.url = url;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "ax.<init>(" + ')');
        }
    }


    byte[] getContent() {
        return this.data;
    }

    boolean isLoaded() {
        return this.loaded;
    }

    static final void renderCommand(ClientScriptState state, int dummy) {
        try {
            // packedId >> 16 picks the PendingMessage.sceneItems entry, while findBlock gets the
            // whole id: 0x00050003 selects sceneItems[5]. A negative id gives a negative index,
            // and the catch wraps the resulting exception.
            int packedId = state.intStack[((state.intStackSize -= 201091009) * -40654783)];
            Stats.applyScrollLimits(ComponentLoader.findBlock(packedId, (short)-31272), PendingMessage.sceneItems[packedId >> 16], state, -496493566);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "ax.ck(" + ')');
        }
    }

    public static int counter;

    static final void executeCommand(ClientScriptState state, int dummy) {
        try {
            int packedId = state.intStack[((state.intStackSize -= 201091009) * -40654783)];
            // Decodes the id as renderCommand does, but hands the pair to DeviceDirectory.dispatch
            // instead of Stats.applyScrollLimits.
            DeviceDirectory.dispatch(ComponentLoader.findBlock(packedId, (short)-11929), PendingMessage.sceneItems[packedId >> 16], state, 1663324214);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "ax.cq(" + ')');
        }
    }

    public static GroupCache cache;

    /**
     * Returns LoaderState.sessionCounter through a fixed multiplier; the byte argument is not
     * used.
     */
    public static int getCounter(byte unused) {
        try {
            return LoaderState.sessionCounter * -1037399783;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "ax.d(" + ')');
        }
    }
}
