package unnamed;

import java.io.File;

public class ResourceException extends Exception {

    /**
     * Stream state
     */
    final StreamState streamState;

    static File cacheFile;

    ResourceException(StreamState streamState, int code, int check) {
        super("");
        try {
            this.streamState = streamState;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "ama.<init>(" + ')');
        }
    }

    /**
     * Pops a string and a flag from the script stacks and opens the prefixed string
     */
    static final void loadFileFromStack(final ClientScriptState scriptState, final int check) {
        try {
            // When GameApplet.fullScreenSupported is set and GameApplet.fullscreenFrame exists, client state is reset
            // before the string is opened.
            if (GameApplet.fullScreenSupported) {
                if (GameApplet.fullscreenFrame != null) {
                    NodeIterator.resetClientState(ConfigRegistry.current.prayerSettings.getState((byte) 0), -1, -1, false, 1918534332);
                }
            }

            // The object stack is popped before the int stack. The flag is true only for exactly
            // 1, so 2 counts as false.
            final String masterServer = (String) scriptState.objectStack[(scriptState.objectStackSize -= 1516150619) * -1930397485];
            boolean requireAuth = scriptState.intStack[(scriptState.intStackSize -= 201091009) * -40654783] == 1;
            // The popped string is appended to the getWwwKey prefix.
            PacketDispatcher.openUrl(ObjectDef.getWwwKey((byte) 21) + masterServer, requireAuth, client.openInBrowser, (byte) -1);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "ama.aje(" + ')');
        }
    }
}
