/*
 * A process-wide clock built from three synchronized copies of the same routine, which share
 * lastTick and timeOffset so that readings taken through any of them do not move backwards when
 * the system clock does. Alongside it sit a script operation that passes an int through
 * ArrayIndexer.stopWebcam, a validator for integers in a given radix, and a refresh step that
 * updates map state when two plane values differ.
 */
package unnamed;

public final class TimeSource {
    static long lastTick;

    // The total that the system clock has gone backwards, added to every time returned.
    static long timeOffset;

    // Accumulates an offset whenever the system clock goes backwards, so returned times never decrease.
    public static final synchronized long monotonicMillis() {
        // Static synchronized methods all lock the TimeSource class, so the compare, offset update
        // and lastTick write in the three variants cannot interleave.
        long currentTime = System.currentTimeMillis();

        if (currentTime < lastTick * -8558994741966467709L) {
            timeOffset += -8743240956691385867L * (lastTick * -8558994741966467709L - currentTime);
        }

        // lastTick is rewritten on every call, even after a backward step, so the same gap is
        // added to the offset only once.
        lastTick = -2953830052092810965L * currentTime;
        return currentTime + 2374470073863565917L * timeOffset;
    }

    TimeSource() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "gt.<init>(" + ')');
        }
    }

    public static final synchronized long monotonicMillisSync() {
        long currentTime = System.currentTimeMillis();

        if (currentTime < lastTick * -8558994741966467709L) {
            timeOffset += -8743240956691385867L * (lastTick * -8558994741966467709L - currentTime);
        }

        lastTick = -2953830052092810965L * currentTime;
        return currentTime + 2374470073863565917L * timeOffset;
    }

    public static final synchronized long monotonicMillisWith(int ignored) {
        try {
            long currentTime = System.currentTimeMillis();

            if (currentTime < lastTick * -8558994741966467709L) {
                timeOffset += -8743240956691385867L * (lastTick * -8558994741966467709L - currentTime);
            }

            lastTick = -2953830052092810965L * currentTime;
            return currentTime + 2374470073863565917L * timeOffset;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "gt.p(" + ')');
        }
    }

    static void pushParsedInt(ClientScriptState state, byte ignored) {
        try {
            // Reads one int from the stack, passes it to ArrayIndexer.stopWebcam and pushes the
            // returned value.
            int numeric = state.intStack[-40654783 * (state.intStackSize -= 201091009)];
            int parsed = ArrayIndexer.stopWebcam(numeric, -876389138);
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = parsed;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "gt.c(" + ')');
        }
    }

    // Checks whether the text is a valid integer in the given radix without overflowing an int.
    static boolean isValidRadixNumber(CharSequence text, int radix, boolean allowPlusSign, int ignored) {
        try {
            // A radix outside 2 to 36 throws IllegalArgumentException, which the catch below
            // wraps.
            if (radix >= 2 && radix <= 36) {
                int index = 0;
                boolean hasDigits = false;
                int accumulated = 0;
                int length = text.length();

                for (int i = 0; i < length; ++i) {
                    int chr = text.charAt(i);
                    // Only the first character may be a sign. '-' sets index to 1, '+' is skipped
                    // only when allowPlusSign is true, and a sign anywhere later is rejected as a
                    // non-digit.
                    if (0 == i) {
                        if (45 == chr) {
                            index = 1;
                            continue;
                        }

                        if (chr == 43 && allowPlusSign) {
                            continue;
                        }
                    }

                    // Letters map to 10 to 35 in either case, so 'z' is 35 and is accepted only
                    // when radix is 36.
                    if (chr >= 48 && chr <= 57) {
                        chr -= 48;
                    } else if (chr >= 65 && chr <= 90) {
                        chr -= 55;
                    } else {
                        if (chr < 97 || chr > 122) {
                            return false;
                        }

                        chr -= 87;
                    }

                    if (chr >= radix) {
                        return false;
                    }

                    // Negative numbers accumulate downward, which lets "-2147483648" pass even
                    // though "2147483648" does not.
                    if (index != 0) {
                        chr = -chr;
                    }

                    int next = radix * accumulated + chr;
                    // Overflow shows up as a quotient mismatch: for "2147483648" in radix 10,
                    // 214748364 * 10 + 8 wraps to -2147483648, whose tenth is -214748364, not
                    // 214748364, so false is returned.
                    if (accumulated != next / radix) {
                        return false;
                    }

                    accumulated = next;
                    hasDigits = true;
                }

                // An empty string or a lone sign has no digits and gives false.
                return hasDigits;
            } else {
                throw new IllegalArgumentException("" + radix);
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "gt.o(" + ')');
        }
    }

    static final void refreshClientState(int ignored) {
        try {
            HandlerUtil.refresh(ScriptOps3.cachedHandler, -1499392802);
            // SceneUtil.updateMapState runs only when the two derived plane values differ.
            if (client.mapStatePlane * 1042024823 != -705395661 * LocationEffect.playerPlane) {
                SceneUtil.updateMapState((byte)-89);
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "gt.gx(" + ')');
        }
    }
}
