package unnamed;

/**
 * Keeps the string SyncFlusher.setApplet is given along with the applet. Nothing in the tree reads
 * it back.
 */
public class AppletHolder {
   public static String appletString;
}
