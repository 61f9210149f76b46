package unnamed;

import java.applet.AppletContext;
import java.awt.Desktop;
import java.net.URI;
import java.net.URL;

/**
 * Opens web pages for the client: the pages scripts and the server ask for, and the site's own
 * pages after a failed login or a logout.
 */
public class PacketDispatcher {

   /**
    * Shows the page in the system browser when openInBrowser is set or when the client has no
    * page around it (it runs in its own frame); otherwise in the page that holds the applet, in a
    * new window when newWindow is set and in place of the client's page when not. A page that
    * cannot be opened is left unopened.
    */
   static void openUrl(String url, boolean newWindow, boolean openInBrowser, byte dummy) {
      if (!openInBrowser) {
         try {
            AppletContext context = SharedState.applet.getAppletContext();
            if (context != null) {
               context.showDocument(new URL(url), newWindow ? "_blank" : "_top");
               return;
            }
         } catch (Exception exception) {
            // no page holds the client
         }
      }
      try {
         if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
            Desktop.getDesktop().browse(new URI(url));
         }
      } catch (Exception exception) {
         // the page is not opened
      }
   }
}
