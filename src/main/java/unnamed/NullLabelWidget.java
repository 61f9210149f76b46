/*
 * A Lifecycle with nothing to load: every readiness check returns true and every loader hook is
 * empty, so callers can go straight to rendering. Each render variant fills the whole canvas with
 * the configured colour on a full redraw and draws nothing otherwise. Static script helpers open a
 * model component, send a two-string friends-chat packet and push TaskSender's webcam state.
 */
package unnamed;

public class NullLabelWidget implements Lifecycle {

    /**
     * Its value, read through a multiplier, is the fill colour used by each render variant.
     */
    final Settings config;

    NullLabelWidget(Settings config) {
        super();
        try {
            this.config = config;
        } catch (RuntimeException re) {
            throw ErrorReporter.wrapError(re, "jz.<init>(" + ')');
        }
    }

    @Override
    public void onPrefetch() {
    }

    @Override
    public boolean isLoaded(byte dummy) {
        try {
            return true;
        } catch (RuntimeException re) {
            throw ErrorReporter.wrapError(re, "jz.a(" + ')');
        }
    }

    @Override
    public void prepare() {
    }

    @Override
    public void onLoadProgress() {
    }

    @Override
    public boolean hasLoaded() {
        return true;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public boolean isComplete() {
        return true;
    }

    @Override
    public void reset(int dummy) {
        try {
        } catch (RuntimeException re) {
            throw ErrorReporter.wrapError(re, "jz.p(" + ')');
        }
    }

    @Override
    public void renderFrame(boolean fullRedraw) {
        if (fullRedraw) {
            // Only a full redraw paints. It fills from the origin, using canvasWidth as width and
            // canvasHeight as height, in the configured fill colour. A partial redraw draws
            // nothing.
            ScriptOps3.cachedHandler.fillRect(0, 0, 1881245841 * ScreenSize.width, -1922042493 * UiState.canvasHeight, 2026803173 * this.config.value, 0);
        }
    }

    @Override
    public void renderFull(boolean fullRedraw) {
        // Performs the same full-redraw-only fill as renderFrame.
        if (fullRedraw) {
            ScriptOps3.cachedHandler.fillRect(0, 0, 1881245841 * ScreenSize.width, -1922042493 * UiState.canvasHeight, 2026803173 * this.config.value, 0);
        }
    }

    @Override
    public void render(boolean fullRedraw, byte dummy) {
        try {
            if (fullRedraw) {
                ScriptOps3.cachedHandler.fillRect(0, 0, 1881245841 * ScreenSize.width, -1922042493 * UiState.canvasHeight, 2026803173 * this.config.value, 0);
            }
        } catch (RuntimeException re) {
            throw ErrorReporter.wrapError(re, "jz.e(" + ')');
        }
    }

    static final void sccOpenModel(ClientScriptState state, int dummy) {
        try {
            int name = state.intStack[(state.intStackSize -= 201091009) * -40654783];
            // As in the other component ops, the high 16 bits of the popped id select the
            // sceneItems entry, and the full id finds the block.
            MenuHandler.handleModelOpen(ComponentLoader.findBlock(name, (short) -23671), PendingMessage.sceneItems[name >> 16], state, (byte) -103);
        } catch (RuntimeException re) {
            throw ErrorReporter.wrapError(re, "jz.ml(" + ')');
        }
    }

    static final void friendsChatSendMessage(ClientScriptState state, int dummy) {
        try {
            // The first string popped, from the top of the object stack, is the title, and the one
            // below it is the content.
            String title = (String) state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485];
            String content = (String) state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485];
            SceneBuilder out = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind115, client.connection.outKeys, 852043838);
            // The length field is the sum of both encoded lengths and is written before either
            // string.
            out.buffer.writeShort(ModelCache2.encodedLength(title, (byte) -55) + ModelCache2.encodedLength(content, (byte) -57), 1059456710);
            out.buffer.writeCString(title, -1054474757);
            out.buffer.writeCString(content, -1054474757);
            // The packet is queued on the current connection rather than written directly.
            client.connection.queuePacket(out, (byte) 94);
        } catch (RuntimeException re) {
            throw ErrorReporter.wrapError(re, "jz.xq(" + ')');
        }
    }

    static void sccFileTime(ClientScriptState state, int dummy) {
        try {
            // Pushes one value without popping any.
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = TaskSender.getWebcamState(-1090321392);
        } catch (RuntimeException re) {
            throw ErrorReporter.wrapError(re, "jz.u(" + ')');
        }
    }
}
