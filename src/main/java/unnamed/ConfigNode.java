package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;

public class ConfigNode extends CachedNode {
	public int minLevel;
	public int maxLevel;
	public int sampleRate;
	public int priority = -1277984335;
	public int bufferSize;
	public int retryCount;
	public boolean ready = false;

	ConfigNode(int i) {
		priority = 1277984335 * i;
	}

	/**
	 * Builds a one-line trace. Each frame becomes its method name plus ":line" followed by a
	 * space, and the exception's first line comes last after "| ". For example, "at
	 * a.B.c(B.java:42)" adds "a.B.c:42 ". A WrappedException is unwrapped once, with its
	 * message in front.
	 */
	static String formatStackTrace(Throwable t, byte dummy) throws IOException {
		String message;
		if (t instanceof WrappedException) {
			WrappedException r = (WrappedException) t;
			message = r.tag + " | ";
			t = r.cause;
		} else {
			message = "";
		}

		StringWriter stringWriter = new StringWriter();
		PrintWriter printWriter = new PrintWriter(stringWriter);
		t.printStackTrace(printWriter);
		printWriter.close();
		String trace = stringWriter.toString();
		BufferedReader reader = new BufferedReader(new StringReader(trace));
		String line = reader.readLine();

		while (true) {
			String line2 = reader.readLine();
			if (null == line2) {
				return message + "| " + line;
			}

			// 40 and 41 are '(' and ')'. Frames without them are kept whole.
			int begin = line2.indexOf(40);
			int end = line2.indexOf(41, 1 + begin);
			String cut;
			if (-1 != begin) {
				cut = line2.substring(0, begin);
			} else {
				cut = line2;
			}

			cut = cut.trim();
			// 32 is a space and 9 a tab; cutting after them drops the leading "at".
			cut = cut.substring(cut.lastIndexOf(32) + 1);
			cut = cut.substring(cut.lastIndexOf(9) + 1);
			message = message + cut;
			if (-1 != begin && -1 != end) {
				int javaIdx = line2.indexOf(".java:", begin);
				if (javaIdx >= 0) {
					// Starting 5 past the match keeps the ':', so "B.java:42)" gives ":42".
					message = message + line2.substring(javaIdx + 5, end);
				}
			}

			message = message + ' ';
		}
	}
}
