/*
 * Defines seven fixed SortOrder constants, each holding a slot and a value stored scaled; getIndex
 * and getPriority both return the value. The class also holds static helpers: escaping of '<' and
 * '>' as "<lt>" and "<gt>", an idle packet send, script operations on a ClientScriptState's int
 * stack, camera focusing on a packed tile, and a bounded random integer.
 */
package unnamed;

import java.util.Random;

public class SortOrder implements Indexed2 {

    static final SortOrder UNIT;
    static final SortOrder SMALL;
    final int slot;
    static final SortOrder MEDIUM;
    static final SortOrder LARGE;
    static final SortOrder HUGE;
    final int value;
    static final SortOrder NONE;
    static final SortOrder WIDE;

    @Override
    public int getIndex() {
        try {
            return this.value * -1754681007;
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, "cq.e(" + ')');
        }
    }

    SortOrder(int slotIndex, int sortValue) {
        try {
            slot = slotIndex * 1679842685;
            value = sortValue * -1735116879;
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, "cq.<init>(" + ')');
        }
    }

    @Override
    public int getPriority() {
        // Returns the same value as getIndex.
        return this.value * -1754681007;
    }

    static {
        // Slot numbers and values follow different orders: LARGE has slot 4 but value 2, and NONE
        // has slot 0 but value 7.
        UNIT = new SortOrder(1, 1);
        LARGE = new SortOrder(4, 2);
        MEDIUM = new SortOrder(2, 3);
        HUGE = new SortOrder(6, 4);
        SMALL = new SortOrder(3, 5);
        WIDE = new SortOrder(5, 6);
        NONE = new SortOrder(0, 7);
    }

    /**
     * Same escaping as the GameUtils helpers, comparing against 60 ('<') and 62 ('>'); "x>y"
     * becomes "x<gt>y".
     */
    public static String escapeAngleMarkup(String text, byte dummy) {
        try {
            int len = text.length();
            int angleCount = 0;
            for (int i = 0; i < len; i++) {
                char c = text.charAt(i);
                if ((60 == c || 62 == c)) {
                    angleCount += 3;
                }
            }
            StringBuilder stringBuilder = new StringBuilder(len + angleCount);
            for (int i = 0; i < len; i++) {
                char c = text.charAt(i);
                if (60 == c) {
                    stringBuilder.append("<lt>");
                } else if (62 == c) {
                    stringBuilder.append("<gt>");
                } else {
                    stringBuilder.append(c);
                }
            }
            return stringBuilder.toString();
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, "cq.p(" + ')');
        }
    }

    static final void sendIdlePacket(ClientScriptState state, int dummy) {
        try {
            // Queues the packet, with no payload written, only when the game state decodes to 6;
            // otherwise nothing is sent.
            if (6 == client.gameState * 487402729) {
                SceneBuilder buffer = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind94,
                        client.connection.outKeys, 852043838);
                client.connection.queuePacket(buffer, (byte) 58);
            }
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, "cq.ant(" + ')');
        }
    }

    static final void pushSessionValue(ClientScriptState state, int dummy) {
        try {
            // Pushes the session's current value onto the int stack.
            state.intStack[((state.intStackSize += 201091009) * -40654783) - 1] = state.session
                    .currentValue(-1157512889);
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, "cq.avu(" + ')');
        }
    }

    static final void setCameraFromTile(ClientScriptState state, byte dummy) {
        try {
            int packed = state.intStack[((state.intStackSize -= 201091009) * -40654783)];
            // The packed int holds x in bits 14 to 27 and y in bits 0 to 13, each masked to 14
            // bits.
            int sceneX = packed >> 14 & 16383;
            int sceneY = packed & 16383;
            SceneCoord summary = client.world.getOrigin((byte) 9);
            // Converts to coordinates relative to the world origin and clamps them to 0..width-1;
            // coordinates past either edge land on that edge tile.
            int centerX = sceneX - -494362861 * summary.x;
            if (centerX < 0) {
                centerX = 0;
            } else if (centerX >= client.world.getWidth(-1307101375)) {
                centerX = client.world.getWidth(-1589344244) - 1;
            }
            int centerY = sceneY - summary.z * 1139830351;
            if (centerY < 0) {
                centerY = 0;
            } else if (centerY >= client.world.getHeight(-401061065)) {
                centerY = client.world.getHeight(1714530773) - 1;
            }
            // Tile to world units: each tile spans 512 and +256 is its center. A relative x of 64
            // gives (64 << 9) + 256 = 33024.
            int worldX = (centerX << 9) + 256;
            client.cameraFocusX = worldX * -165465533;
            int worldY = (centerY << 9) + 256;
            client.cameraFocusY = -1989164849 * worldY;
            // Sets the camera mode and both targets to fixed stored values after the focus point
            // changes.
            ConfigDecoder.cameraMode = 1288931724;
            GameState.targetY = -407569933;
            GameState.targetX = -745385441;
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, "cq.akw(" + ')');
        }
    }

    /**
     * Returns a value in [0, bound). A null Random falls back to one shared instance, which is
     * created lazily.
     */
    public static int nextIntBelow(Random random, int bound, int dummy) {
        try {
            if (null == random) {
                random = BitMath.sharedRandom;
                if (null == random) {
                    synchronized (BitMath.randomLock) {
                        if (BitMath.sharedRandom == null) {
                            BitMath.sharedRandom = new Random();
                        }
                        random = BitMath.sharedRandom;
                    }
                }
            }
            // Zero or negative bounds throw before any sampling.
            if (bound <= 0) {
                throw new IllegalArgumentException();
            }
            if (BitMath.isPowerOfTwo(bound)) {
                // The unsigned 32-bit sample times bound, shifted right by 32, stays below bound.
                // For bound=8, 0xFFFFFFFF gives 7.
                return (int) ((long) bound * ((long) random.nextInt() & 4294967295L) >> 32);
            }
            // rejection sampling avoids modulo bias
            int cutoff = Integer.MIN_VALUE - (int) (4294967296L % (long) bound);
            int sample;
            do
                sample = random.nextInt();
            while (sample >= cutoff);
            return HashStringImpl.wrapIndex(sample, bound, 641223403);
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, "cq.j(" + ')');
        }
    }
}
