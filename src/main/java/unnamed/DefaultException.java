package unnamed;

public class DefaultException extends Exception {
    DefaultException() {
    }

    public static final void openDefaultUrl(int dummy) {
        // Falls back to the base URL when LayoutAlign.label is null.
        final String base = LayoutAlign.label != null ? LayoutAlign.label : ObjectDef.getWwwKey((byte) 85);
        PacketDispatcher.openUrl(base, false, client.openInBrowser, (byte) -1);
    }

}
