/*
 * Cached node with layout-style int fields and a size set by the constructor, plus a static helper
 * that folds a Throwable's stack trace into one line. The helper prints the trace into a string,
 * reduces each frame to its method name and line number, and appends the exception's header line
 * last.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;

public class TraceFormatter extends CachedNode {

    public int width;

    public int flags;

    public int offset;

    public int size = -1277984335;

    public boolean enabled = false;

    public int depth;

    public int height;

    /**
     * The level the entry stands on, from bits 28 and up of its packed position.
     */
    public int plane;

    TraceFormatter(int value) {
        try {
            this.size = 1277984335 * value;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "aiv.<init>(" + ')');
        }
    }

    /**
     * A WrappedException contributes its tag and " | " as a prefix, and its cause supplies the
     * trace. For the frame line "\tat a.b.c(Foo.java:12)", the text before '(' is trimmed and cut
     * after its last space, then ":12" from after ".java" is added, giving "a.b.c:12 ". Lines
     * without parentheses keep only their last word.
     */
    static String formatThrowable(Throwable throwableParam, byte check) throws IOException {
        try {
            String stackASPrefix = "";
            Throwable throwable = throwableParam;
            if (throwable instanceof WrappedException) {
                WrappedException wrapped = (WrappedException) throwable;
                stackASPrefix = stackASPrefix + wrapped.tag + " | ";
                throwable = wrapped.cause;
            }

            StringWriter writer = new StringWriter();
            PrintWriter print = new PrintWriter(writer);
            throwable.printStackTrace(print);
            print.close();
            String stack = writer.toString();
            BufferedReader reader = new BufferedReader(new StringReader(stack));
            // The first line of printStackTrace output is the exception's own description; it is
            // held back and appended after "| " once all frames are read.
            String header = reader.readLine();

            while (true) {
                String line = reader.readLine();
                if (null == line) {
                    stackASPrefix = stackASPrefix + "| " + header;
                    return stackASPrefix;
                }

                // 40 and 41 are the character codes of '(' and ')'; the search for ')' starts
                // after the '('.
                int openParen = line.indexOf(40);
                int closeParen = line.indexOf(41, 1 + openParen);
                String masLine = line;
                if (-1 != openParen) {
                    masLine = line.substring(0, openParen);
                }

                masLine = masLine.trim();
                masLine = masLine.substring(1 + masLine.lastIndexOf(32));
                masLine = masLine.substring(1 + masLine.lastIndexOf('\t'));
                stackASPrefix = stackASPrefix + masLine;
                if (-1 != openParen && -1 != closeParen) {
                    int fileIndex = line.indexOf(".java:", openParen);
                    if (fileIndex >= 0) {
                        stackASPrefix = stackASPrefix + line.substring(5 + fileIndex, closeParen);
                    }
                }

                stackASPrefix = stackASPrefix + ' ';
            }
        } catch (RuntimeException throwable2) {
            throw ErrorReporter.wrapError(throwable2, "aiv.a(" + ')');
        }
    }
}
