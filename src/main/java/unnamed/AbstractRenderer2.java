/*
 * Abstract base that keeps a GroupCache and a ClientEvents buffer sized at construction, beside
 * static helpers for alpha scaling, two-colour blending and a script draw call that hands the
 * active frame to ComponentOps.applyDraw. Runtime failures are rethrown through
 * ErrorReporter.wrapError with a short tag.
 */
package unnamed;

public abstract class AbstractRenderer2 implements EntryLoader {
    ClientEvents buffer;
    final GroupCache source;

    // Scales the low seven bits by brightness, clamped to 2..126, keeping the upper bits.
    public static int blendAlpha(int baseAlpha, int brightness, int ignored) {
        try {
            // Example: baseAlpha 300 keeps an upper part of 256 and a low part of 44; brightness
            // 64 gives 64*44>>7 = 22, so 278 is returned, and brightness 0 clamps to 2, giving
            // 258.
            int adjusted = brightness * (baseAlpha & 127) >> 7;
            if (adjusted < 2) {
                adjusted = 2;
            } else if (adjusted > 126) {
                adjusted = 126;
            }

            return (baseAlpha & 65408) + adjusted;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "gs.v(" + ')');
        }
    }

    static final void invokeDrawCall(ClientScriptState state, int ignored) {
        try {
            ScriptFrame frame = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
            ComponentOps.applyDraw(frame.definition, frame.table, state, 121600061);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "gs.mu(" + ')');
        }
    }

    static int mapEdgeSpriteGroup;

    AbstractRenderer2(GroupCache source, int capacity) {
        try {
            this.source = source;
            this.buffer = new ClientEvents(capacity);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "gs.<init>(" + ')');
        }
    }

    public static int blendColor(int source, int destination, int alpha, int ignored) {
        try {
            // Red and blue are weighted together under the 0xFF00FF mask and green alone under
            // 0xFF00. Source is scaled by 255-alpha and destination by alpha, and >>>8 divides by
            // 256, so alpha 0 turns pure red 0xFF0000 into 0xFE0000.
            int inverseAlpha = 255 - alpha;
            return (((source & 16711935) * inverseAlpha & -16711936 | (source & '\uff00') * inverseAlpha & 16711680) >>> 8)
                    + ((alpha * (destination & 16711935) & -16711936 | alpha * (destination & '\uff00') & 16711680) >>> 8);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "gs.k(" + ')');
        }

    }
}
