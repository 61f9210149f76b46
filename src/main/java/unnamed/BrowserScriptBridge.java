package unnamed;

import java.applet.Applet;

import netscape.javascript.JSObject;

public class BrowserScriptBridge {
	/**
	 * Calls a browser script function with the given arguments.
	 */
	public static Object callScript(Applet applet, String functionName,  Object[] args, int i) throws Throwable {
		// The trailing int parameter is never read here, nor in the other two methods.
		return JSObject.getWindow(applet).call(functionName, args);		
	}
	
	/**
	 * Evaluates a piece of JavaScript in the browser window.
	 */
	public static void evalScript(Applet applet, String script, int i) throws Throwable {
		JSObject.getWindow(applet).eval(script);		
	}
	
	/**
	 * Calls a browser script function without arguments (passes null).
	 */
	public static Object callScriptNoArgs(Applet applet, String functionName, int i) throws Throwable {
		return JSObject.getWindow(applet).call(functionName, null);		
	}

//	 Prevents instantiation
	BrowserScriptBridge() throws Throwable {
		// Throwing from the constructor makes every instantiation fail, reflective ones included.
		throw new Error();
	}

}
