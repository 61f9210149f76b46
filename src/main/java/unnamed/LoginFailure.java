/*
 * Checked exception with a static helper that opens a web address, using LayoutAlign.label when it
 * is set and otherwise ObjectDef.getWwwKey.
 */
package unnamed;

public class LoginFailure extends Exception {

	LoginFailure() {
	}

	public static final void displayMessage(int responseCode) {
		try {
			PacketDispatcher.openUrl((LayoutAlign.label != null) ? LayoutAlign.label : ObjectDef.getWwwKey((byte) 85), false, client.openInBrowser, (byte) -1);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, new StringBuilder().append("amc.eo(").append(')').toString());
		}
	}
}
