package unnamed;

public class DefaultException extends Exception {
    DefaultException() {
    }

    public static final void openDefaultUrl(int dummy) {
        // Falls back to the base URL when SceneNode.defaultUrl is null.
        final String base = SceneNode.defaultUrl != null ? SceneNode.defaultUrl : ObjectDef.getWwwKey((byte) 85);
        PacketDispatcher.openUrl(base, false, client.openInBrowser, (byte) -1);
    }

}
