/*
 * Converts between UTF-8 bytes and Java strings of single chars. Decoding maps each malformed,
 * overlong, NUL or four-byte sequence to 65533, and encoding writes each char as one to three
 * bytes. The length counters return exactly what encoding writes, so a destination can be sized
 * first. The two decoders match line for line, as do the two counters. The file also lists the
 * ChannelState2 values and stores a popped script value in the settings registry.
 */
package unnamed;

public final class Utf8Codec {
    public static int cameraTargetY;
    static boolean decodingActive;
    static int targetCursor;

    /**
     * The char array is sized to length because each output char consumes at least one byte, and
     * the string is cut to out. For C3 A9 the two-byte branch gives (3 << 6) | 41 = 233. For C0 80
     * it gives 0, which is overlong and becomes 65533.
     */
    public static String decodeUtf8(byte[] buffer, int offset, int length) {
        char[] output = new char[length];
        int out = 0;
        int i = offset;
        int end = offset + length;
        while (i < end) {
            int leadByte = buffer[i++] & 255;
            int ch;
            if (leadByte < 128) {
                if (leadByte == 0) {
                    ch = 65533;
                } else {
                    ch = leadByte;
                }
            } else if (leadByte < 192) {
                ch = 65533;
            } else if (leadByte < 224) {
                // When the continuation byte is missing or malformed only the lead byte is
                // consumed, so one 65533 is emitted and the next byte is decoded afresh.
                if (i < end && 128 == (buffer[i] & 192)) {
                    ch = (leadByte & 31) << 6 | buffer[i++] & 63;
                    if (ch < 128) {
                        ch = 65533;
                    }
                } else {
                    ch = 65533;
                }
            } else if (leadByte < 240) {
                // E2 82 AC decodes to (2 << 12) | (2 << 6) | 44 = 8364; results below 2048 are
                // overlong and replaced.
                if (i + 1 < end && (buffer[i] & 192) == 128 && (buffer[i + 1] & 192) == 128) {
                    ch = (leadByte & 15) << 12 | (buffer[i++] & 63) << 6 | buffer[i++] & 63;
                    if (ch < 2048) {
                        ch = 65533;
                    }
                } else {
                    ch = 65533;
                }
            } else if (leadByte < 248) {
                // A complete four-byte sequence consumes all four bytes and emits a single 65533
                // whether or not the point lies in 65536 to 1114111.
                if (2 + i < end && 128 == (buffer[i] & 192) && 128 == (buffer[i + 1] & 192) && (buffer[i + 2] & 192) == 128) {
                    int point = (leadByte & 7) << 18 | (buffer[i++] & 63) << 12 | (buffer[i++] & 63) << 6 | buffer[i++] & 63;
                    if (point >= 65536 && 1114111 >= point) {
                        ch = 65533;
                    } else {
                        ch = 65533;
                    }
                } else {
                    ch = 65533;
                }
            } else {
                ch = 65533;
            }
            output[out++] = (char) ch;
        }
        return new String(output, 0, out);
    }

    /**
     * dst must hold utf8Length(string) bytes from dstOffset on, and the return is the count
     * written. Each surrogate half is written as three bytes. For 233 the bytes are 192 | 3 = 195
     * and 128 | 41 = 169, where '?' is the mask 63.
     */
    public static int encodeUtf8(byte[] dst, int dstOffset, CharSequence string) {
        int length = string.length();
        int i = dstOffset;
        for (int c = 0; length > c; c++) {
            char character = string.charAt(c);
            if (character <= '\u007f') {
                dst[i++] = (byte) character;
            } else if (character <= '\u07ff') {
                dst[i++] = (byte) (192 | character >> 6);
                dst[i++] = (byte) (128 | character & '?');
            } else {
                dst[i++] = (byte) (224 | character >> '\f');
                dst[i++] = (byte) (128 | character >> 6 & 63);
                dst[i++] = (byte) (128 | character & 63);
            }
        }
        return -dstOffset + i;
    }

    /**
     * Uses the same three thresholds as encodeUtf8, so the total equals what that method writes;
     * an empty sequence gives 0.
     */
    public static int utf8Length(CharSequence string) {
        int length = string.length();
        int bytes = 0;
        for (int c = 0; length > c; c++) {
            char character = string.charAt(c);
            if (character <= '\u007f') {
                bytes++;
            } else if (character <= '\u07ff') {
                bytes += 2;
            } else {
                bytes += 3;
            }
        }
        return bytes;
    }

    public static int utf8LengthCheck(CharSequence string) {
        int length = string.length();
        int bytes = 0;
        for (int c = 0; length > c; c++) {
            char character = string.charAt(c);
            if (character <= '\u007f') {
                bytes++;
            } else if (character <= '\u07ff') {
                bytes += 2;
            } else {
                bytes += 3;
            }
        }
        return bytes;
    }

    /**
     * Construction always throws an Error that the RuntimeException handler lets pass.
     */
    Utf8Codec() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("wn.<init>(").append(')').toString());
        }
    }

    public static String decodeUtf8Copy(byte[] buffer, int offset, int length) {
        char[] output = new char[length];
        int out = 0;
        int i = offset;
        int end = offset + length;
        while (i < end) {
            int leadByte = buffer[i++] & 255;
            int ch;
            if (leadByte < 128) {
                if (leadByte == 0) {
                    ch = 65533;
                } else {
                    ch = leadByte;
                }
            } else if (leadByte < 192) {
                ch = 65533;
            } else if (leadByte < 224) {
                if (i < end && 128 == (buffer[i] & 192)) {
                    ch = (leadByte & 31) << 6 | buffer[i++] & 63;
                    if (ch < 128) {
                        ch = 65533;
                    }
                } else {
                    ch = 65533;
                }
            } else if (leadByte < 240) {
                if (i + 1 < end && (buffer[i] & 192) == 128 && (buffer[i + 1] & 192) == 128) {
                    ch = (leadByte & 15) << 12 | (buffer[i++] & 63) << 6 | buffer[i++] & 63;
                    if (ch < 2048) {
                        ch = 65533;
                    }
                } else {
                    ch = 65533;
                }
            } else if (leadByte < 248) {
                if (2 + i < end && 128 == (buffer[i] & 192) && 128 == (buffer[i + 1] & 192) && (buffer[i + 2] & 192) == 128) {
                    int point = (leadByte & 7) << 18 | (buffer[i++] & 63) << 12 | (buffer[i++] & 63) << 6 | buffer[i++] & 63;
                    if (point >= 65536 && 1114111 >= point) {
                        ch = 65533;
                    } else {
                        ch = 65533;
                    }
                } else {
                    ch = 65533;
                }
            } else {
                ch = 65533;
            }
            output[out++] = (char) ch;
        }
        return new String(output, 0, out);
    }

    /**
     * Builds a new ten-element array on each call, so a caller may change it without affecting
     * other callers.
     */
    public static ChannelState2[] getTypes(int dummy) {
        try {
            return new ChannelState2[]{ChannelState2.stateMinus2, ChannelState2.state7, ChannelState2.stateMinus3, ChannelState2.stateMinus4, ChannelState2.stateMinus5, ChannelState2.state2, ChannelState2.stateMinus1, ChannelState2.state3, ChannelState2.state9, ChannelState2.state37};
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("wn.p(").append(')').toString());
        }
    }

    /**
     * Pops one int and stores it unchanged under valueKey, then saves the settings file. Unlike
     * opSetFlagRelease it does not reduce the value to 0 or 1 and does not refresh a view.
     */
    final static void opReleaseSound(ClientScriptState vm, int dummy) {
        try {
            ConfigRegistry.current.writeState(ConfigRegistry.current.valueKey, vm.intStack[(vm.intStackSize -= 201091009) * -40654783], 1699683758);
            ClientSettings.saveSettingsFile();
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("wn.aoc(").append(')').toString());
        }
    }
}
