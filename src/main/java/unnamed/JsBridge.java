/*
 * Calls into the JavaScript of the page that hosts an applet through the applet's LiveConnect
 * JSObject window: call runs a named function with an argument array, and eval runs a script
 * string. Every method fetches the window afresh, and the class keeps no state.
 */
package unnamed;

import java.applet.Applet;

import netscape.javascript.JSObject;

public class JsBridge {

	/**
	 * Runtime failures are rethrown through ErrorReporter.wrapError; other Throwables pass out
	 * unchanged.
	 */
	public static Object callJsWithArgs(Applet applet, String function, Object[] args, int dummy) throws Throwable {
		try {
			return JSObject.getWindow(applet).call(function, args);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aan.a(" + ')');
		}
	}

	public static void evalJs(Applet applet, String script, int dummy) throws Throwable {
		try {
			JSObject.getWindow(applet).eval(script);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aan.p(" + ')');
		}
	}

	public static Object callJs(Applet applet, String function, int dummy) throws Throwable {
		try {
			// Passes null as the argument array, for functions called with no arguments.
			return JSObject.getWindow(applet).call(function, null);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aan.e(" + ')');
		}
	}

	/**
	 * Always throws, so no instance can be made and only the static methods are usable.
	 */
	JsBridge() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aan.<init>(" + ')');
		}
	}

	public static Object callJsNoArgs(Applet applet, String function) throws Throwable {
		return JSObject.getWindow(applet).call(function, null);
	}

	public static void evalJsNoArgs(Applet applet, String script) throws Throwable {
		JSObject.getWindow(applet).eval(script);
	}

	public static void evalJsQuiet(Applet applet, String script) throws Throwable {
		JSObject.getWindow(applet).eval(script);
	}

	public static Object callJsSimple(Applet applet, String function) throws Throwable {
		return JSObject.getWindow(applet).call(function, null);
	}

	public static Object callJsPlain(Applet applet, String function) throws Throwable {
		return JSObject.getWindow(applet).call(function, null);
	}

	public static Object callJsArgs(Applet applet, String function, Object[] args) throws Throwable {
		return JSObject.getWindow(applet).call(function, args);
	}
}
