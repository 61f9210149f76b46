/*
 * Loads Font2 objects by id from a GroupCache and keeps them in a ClientEvents cache, so repeated
 * lookups of the same id return the same object until one of the clear methods empties it. The
 * class also carries static helpers: an overlay setup for a CanvasRenderer, two int-stack script
 * handlers, a key-code test and a login-response branch.
 */
package unnamed;

public class ResourceCache implements FontSet {

    /**
     * Keyed by font id and shared by all three getters, so a font loaded through one getter is
     * returned by the others for the same id.
     */
    ClientEvents cache = new ClientEvents(64);
    GroupCache source;
    static int loadCount = 0;
    public static GroupCache sharedSource;
    static int sharedLoadCount = 0;

    /**
     * Being synchronized keeps the check, load and put from interleaving with the other
     * synchronized getters on this instance.
     */
    @Override
    public synchronized Font2 getItalicFont(int id) {
        Font2 font = (Font2) cache.get(id);
        if (null != font) {
            return font;
        }
        // Reads file id from group 0 of the source.
        byte[] data = source.readFileBytes(0, id, -2105082018);
        Font2 newFont = new Font2();
        // When no data is found, the font is left undecoded but is still finished and cached.
        // Later calls for that id then return the empty font without reading again.
        if (null != data) {
            newFont.decode(new PacketBuffer(data), -456574784);
        }
        newFont.finish(2061122465);
        cache.put(newFont, id);
        return newFont;
    }

    /**
     * Follows the same cache-then-load path as getItalicFont.
     */
    @Override
    public synchronized Font2 getBoldFont(int id) {
        Font2 font = (Font2) cache.get(id);
        if (null != font) {
            return font;
        }
        byte[] data = source.readFileBytes(0, id, -1942257170);
        Font2 newFont = new Font2();
        if (null != data) {
            newFont.decode(new PacketBuffer(data), -478616099);
        }
        newFont.finish(1553597857);
        cache.put(newFont, id);
        return newFont;
    }

    public void clearCache(byte dummy) {
        cache.clearAll(2040946910);
    }

    public void resetCache() {
        cache.clearAll(805568964);
    }

    /**
     * Follows the same cache-then-load path as the other getters.
     */
    @Override
    public synchronized Font2 getFont(int id, byte dummy) {
        Font2 font = (Font2) cache.get(id);
        if (null != font) {
            return font;
        }
        byte[] data = source.readFileBytes(0, id, -1959330329);
        Font2 newFont = new Font2();
        if (null != data) {
            newFont.decode(new PacketBuffer(data), -1837663272);
        }
        newFont.finish(1413443311);
        cache.put(newFont, id);
        return newFont;
    }

    public ResourceCache(GroupCache source){
        this.source = source;
    }

    public void flushCache(){
        cache.clearAll(390774996);
    }

    /**
     * Does nothing while OptionMenu.menu is null. Otherwise it applies the menu's projection and
     * view transform, then clips and sets the viewport to the menu's scaled rectangle.
     */
    static void drawOverlay(CanvasRenderer context, int dummy) {
        if (null == OptionMenu.menu) {
            return;
        }
        context.setProjection(OptionMenu.menu);
        context.setViewTransform(OptionMenu.listenerList);
        // The clip takes corners while the viewport takes a size. For example, a scaled origin of
        // (10, 20) with extents 300 by 200 clips to 10, 20, 310, 220 and sets the viewport to 10,
        // 20, 300, 200.
        context.setClipRect(OptionMenu.originX * 1258826013, OptionMenu.originY * -1502084763, 1258826013 * OptionMenu.originX + OptionMenu.anchorX * -252274547, 546456957 * OptionMenu.anchorY + -1502084763 * OptionMenu.originY);
        context.setViewport(1258826013 * OptionMenu.originX, -1502084763 * OptionMenu.originY, OptionMenu.anchorX * -252274547, OptionMenu.anchorY * 546456957);
    }

    static final void pushResult(ClientScriptState state, byte dummy) {
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = CameraAdapter.getCurrentLevel(-365676767);
    }

    static final void pushBitwiseAnd(ClientScriptState state, int dummy) {
        // Lowers the counter by twice the push step, so the two operands are read from the new
        // scaled index and the slot after it. The result then goes back with a single push; for
        // example, 12 & 10 pushes 8.
        state.intStackSize -= 402182018;
        int first = state.intStack[state.intStackSize * -40654783];
        int second = state.intStack[state.intStackSize * -40654783 + 1];
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = first & second;
    }

    /**
     * True only for the key codes 10, 12, 13, 15 and 18.
     */
    static boolean isSpecialKey(int key, int dummy) {
        return key == 13 || 12 == key || key == 15 || key == 10 || key == 18;
    }

    /**
     * ConfigRegistry.current must be set before this call, because its threading field is read
     * unconditionally.
     */
    static void handleLoginResponse(int responseCode) {
        // A state of 1 queues the scene resync for the loader thread; any other state resyncs the
        // current scene directly and clears the pending target.
        if (ConfigRegistry.current.threading.getStateScaled(60937591) == 1) {
            ClientUtils.uiHandler.enqueue(new Request(SelectionHolder.NONE, null), -369486830);
        } else {
            client.world.syncFromShared(-865734538);
            MenuSupport.clearPendingTarget((byte) 7);
        }
    }

}
