/*
 * Checked exception holding a StreamState owner, together with a script command that opens a URL.
 */
package unnamed;

import java.io.File;

public class LinkException extends Exception {
    StreamState owner;
    static File cacheFile;
    LinkException(StreamState owner, int code, int detail) {
        super("");
        this.owner = owner;
    }

    static final void executeOpenUrlCommand(ClientScriptState state, int dummy) {
        if (GameApplet.fullScreenSupported && null != GameApplet.fullscreenFrame) {
            // In fullscreen with a frame present, client state is reset first.
            NodeIterator.resetClientState(ConfigRegistry.current.prayerSettings.getState((byte) 0), -1, -1, false, 1918534332);
        }

        // Pops the URL string from objectStack, then a flag from intStack; only 1 counts as true,
        // so 0 or 2 both mean false.
        String url = (String) state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485];
        boolean shouldOpen = state.intStack[(state.intStackSize -= 201091009) * -40654783] == 1;
        // The popped text is appended to the getWwwKey base rather than used as a full address.
        PacketDispatcher.openUrl(ObjectDef.getWwwKey((byte) 21) + url, shouldOpen, client.openInBrowser, (byte) -1);
    }

}
