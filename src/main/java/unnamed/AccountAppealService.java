/*
 * Fetches a login status value from the account appeal web service, and also implements a few
 * client script operations. Each of the four request methods posts the same fixed form body to a
 * URL built from ComponentLoader.buildServiceUrl plus the login endpoint. Each collects at most
 * 1000 response bytes into a Buffer until the stream ends, then reads a long from the start of
 * that buffer. They differ only in the numeric arguments they pass along. Any exception, or a
 * response that fills the buffer, yields 0. The script operations pop and push values on a
 * ClientScriptState's int stack.
 */
package unnamed;

import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.math.BigInteger;
import java.net.URL;
import java.net.URLConnection;

public class AccountAppealService {

    static BigInteger modulus;
    static final String servicesPath = "services";
    static final int responseBufferSize = 1000;
    static final String loginEndpoint = "m=accountappeal/login.ws";
    static BigInteger publicModulus = new BigInteger("80782894952180643741752986186714059433953886149239752893425047584684715842049");
    static final int statusCodeTwo = 2;
    static final int statusCodeThree = 3;
    static final int statusCodeSix = 6;
    static final String passwordChoiceEndpoint = "passwordchoice.ws";
    public static final int statusCodeFive = 5;
    static final int statusCodeFour = 4;
    static final int statusCodeSeven = 7;
    static final int statusCodeTwoAlt = 2;

    static {
        modulus = new BigInteger("7237300117305667488707183861728052766358166655052137727439795191253340127955075499635575104901523446809299097934591732635674173519120047404024393881551683");
    }

    /**
     * Returns the long decoded from the service response, or 0 when the request fails or the
     * response reaches 1000 bytes. For example, an 8-byte body is read in one call, the next read
     * returns -1, and the long is then read starting at offset 0.
     */
    public static long requestLoginStatus() {
        try {
            URLConnection urlConnection = new URL("" + ComponentLoader.buildServiceUrl("services", false, -2063091926) + "m=accountappeal/login.ws").openConnection();
            // Asking the server to close the connection makes the end of the body arrive as end of
            // stream, which is what the read loop waits for.
            urlConnection.setRequestProperty("connection", "close");
            urlConnection.setDoInput(true);
            // With doOutput set, an HTTP connection sends the written body as a POST request.
            urlConnection.setDoOutput(true);
            // Only connecting is bounded to 5000 ms; the reads below use the connection's default
            // read timeout.
            urlConnection.setConnectTimeout(5000);
            OutputStreamWriter writer = new OutputStreamWriter(urlConnection.getOutputStream());
            try {
                writer.write(
                    "data1=req");
                writer.flush();
            } finally {
                // Closing the writer completes the request body before getInputStream is called to
                // read the response.
                writer.close();
            }
            InputStream inStream = urlConnection.getInputStream();
            Buffer buffer = new Buffer(new byte[1000]);

            try {
                do {
                    // The offset and the space left are both computed from buffer.position with
                    // the same factor, so each read asks for no more than what remains of the
                    // 1000-byte array.
                    int len = inStream.read(buffer.data, -1980757211 * buffer.position, 1000 - buffer.position * -1980757211);
                    if (len != -1) {
                        buffer.position += len * 850991277;
                        // A body that reaches 1000 bytes returns 0 instead of being decoded.
                        if (-1980757211 * buffer.position >= 1000)
                            return 0L;
                    } else {
                        // Resetting the position makes getLongLE read from the first byte of the
                        // response rather than from where the reads stopped.
                        buffer.position = 0;
                        long val = buffer.getLongLE((byte) -38);
                        return val;
                    }

                } while (true);
            } finally {
                inStream.close();
            }
        } catch (Exception e) {
            // Covers malformed URLs, connection errors and I/O errors alike, so a caller cannot
            // tell a failure from a real 0 value.
            return 0L;
        }
    }

    /**
     * Performs the same request, size limit and decoding as requestLoginStatus; only the numbers
     * passed to buildServiceUrl and getLongLE differ.
     */
    public static long requestLoginStatusRetry() {
        try {
            URLConnection urlConnection = new URL("" + ComponentLoader.buildServiceUrl("services", false, -2051675198) + "m=accountappeal/login.ws").openConnection();
            urlConnection.setRequestProperty("connection", "close");
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);
            urlConnection.setConnectTimeout(5000);
            OutputStreamWriter writer = new OutputStreamWriter(urlConnection.getOutputStream());
            try {
                writer.write("data1=req");
                writer.flush();
            } finally {
                writer.close();
            }
            InputStream inStream = urlConnection.getInputStream();
            Buffer buffer = new Buffer(new byte[1000]);
            try {
                do {
                    int len = inStream.read(buffer.data, -1980757211 * buffer.position, 1000 - buffer.position * -1980757211);
                    if (len != -1) {
                        buffer.position += len * 850991277;
                        if (-1980757211 * buffer.position >= 1000) {
                            return 0L;
                        }
                    } else {
                        buffer.position = 0;
                        long val = buffer.getLongLE((byte) -119);
                        return val;
                    }

                } while (true);
            } finally {
                inStream.close();
            }
        } catch (Exception e) {
            return 0L;
        }
    }

    /**
     * Always throws, so the class is never instantiated and is used only through its static
     * members.
     */
    AccountAppealService() throws Throwable {
        throw new Error();
    }

    /**
     * Same request, 1000-byte limit and zero-on-failure rule as requestLoginStatus, with its own
     * arguments to buildServiceUrl and getLongLE.
     */
    public static long requestLoginStatusAlt() {
        try {
            URLConnection urlConnection = (new URL("" + ComponentLoader.buildServiceUrl("services", false, -2142560471) + "m=accountappeal/login.ws")).openConnection();
            urlConnection.setRequestProperty("connection", "close");
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);
            urlConnection.setConnectTimeout(5000);
            OutputStreamWriter writer = new OutputStreamWriter(urlConnection.getOutputStream());
            try {
                writer.write("data1=req");
                writer.flush();
            } finally {
                writer.close();
            }
            InputStream inStream = urlConnection.getInputStream();
            Buffer buffer = new Buffer(new byte[1000]);

            try {
                do {
                    int len = inStream.read(buffer.data, -1980757211 * buffer.position, 1000 - -1980757211 * buffer.position);
                    if (len != -1) {
                        buffer.position += len * 850991277;
                        if (buffer.position * -1980757211 >= 1000)
                            return 0L;
                    } else {
                        buffer.position = 0;
                        long val = buffer.getLongLE((byte) -35);
                        return val;
                    }
                } while(true);
            } finally {
                inStream.close();
            }
        } catch (Exception e) {
            return 0L;
        }
    }

    /**
     * Same request, 1000-byte limit and zero-on-failure rule as requestLoginStatus, with its own
     * arguments to buildServiceUrl and getLongLE.
     */
    public static long requestLoginStatusSecondary() {
        try {
            URLConnection urlConnection = (new URL("" + ComponentLoader.buildServiceUrl("services", false, -2053511403) + "m=accountappeal/login.ws")).openConnection();
            urlConnection.setRequestProperty("connection", "close");
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);
            urlConnection.setConnectTimeout(5000);
            OutputStreamWriter writer = new OutputStreamWriter(urlConnection.getOutputStream());
            try {
                writer.write("data1=req");
                writer.flush();
            } finally {
                writer.close();
            }
            InputStream inStream = urlConnection.getInputStream();
            Buffer buffer = new Buffer(new byte[1000]);
            try {
                do {
                    int len = inStream.read(buffer.data, -1980757211 * buffer.position, 1000 - -1980757211 * buffer.position);
                    if (len != -1) {
                        buffer.position += len * 850991277;
                        if (-1980757211 * buffer.position >= 1000)
                            return 0L;
                    } else {
                        buffer.position = 0;
                        long val = buffer.getLongLE((byte) -107);
                        return val;
                    }
                } while(true);
            } finally {
                inStream.close();
            }
        } catch (Exception e) {
            return 0L;
        }
    }

    /**
     * Returns Session.frameKind when it is set and FrameKind.defaultKind otherwise, so this method
     * never returns null unless the default itself is null; the argument is not used.
     */
    public static FrameKind getOrDefaultState(int dummy) {
        return Session.frameKind == null ? FrameKind.defaultKind : Session.frameKind;
    }


    /**
     * Replaces the definition id on top of the int stack with that definition's flag count, or 0
     * when flags is null; the stack depth is the same afterwards.
     */
    static void pushAttributeCount(ClientScriptState state, int dummy) {
        // The compound assignment lowers the stack size before indexing, so this reads the element
        // that was on top.
        Array2 component = DefinitionLoader.phrases.loadDefinition(state.intStack[(state.intStackSize -= 201091009) * -40654783], -140584579);
        // Raising the size and subtracting one writes into the slot the pop just vacated.
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = null == component.flags ? 0 : component.flags.length;
    }

    /**
     * Pushes the x and height of the sprite found in the current script variables, or -1 for each if there is none.
     *
     * @param state The {@link ScriptState}
     * @param dummy unused
     */
    static final void pushWidgetSlotPosition(ClientScriptState state, int dummy) {
        // The definition comes from the secondary frame when useSecondary is set, otherwise from
        // the primary frame.
        ObjectDefinition scriptVars = (state.useSecondary ? state.secondaryFrame : state.primaryFrame).definition;
        // Both pushed values stay -1 when getClippedSprite returns null.
        int x = -1;
        int y = -1;
        SpanTable sprite = scriptVars.getClippedSprite(ScriptOps3.cachedHandler, -1621644600);
        if (null != sprite) {
            x = 216076477 * sprite.id;
            y = -1442185065 * sprite.size;
        }

        // x is pushed first, so the value taken from sprite.size ends up on top and a caller pops
        // it before x.
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = x;
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = y;
    }


}
