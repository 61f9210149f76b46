package netscape.javascript;

import java.applet.Applet;

/**
 * Stand-in for the browser's JavaScript bridge, which the browser plug-in that hosts the applet
 * hands in. The program here runs in its own window, with no page around it, so there is no
 * window to fetch: getWindow says so, and the callers take the path they have for a failed call.
 */
public abstract class JSObject {

   public static JSObject getWindow(Applet applet) {
      throw new IllegalStateException("no browser page holds the applet");
   }

   public abstract Object call(String function, Object[] args);

   public abstract Object eval(String script);
}
