/*
 * Backs the decoder with two GroupCache stores: pixelRequirement holds CUBE and FLAT resources,
 * and maskRequirement holds ALPHA ones. The four readiness checks share one rule per kind, and the
 * four byte readers share one lookup, so each group gives the same answers. Two static helpers
 * drive client work: refreshClientState drains pending dispatch events and then runs the per-slot
 * frame steps, and updateDrawMode picks a request argument from the processor count.
 */
package unnamed;

public class ImageDecoderImpl extends ImageDecoder {

    GroupCache pixelRequirement;
    GroupCache maskRequirement;

    @Override
    public boolean isFullyLoaded(ChatCharset chatCharset, int id, ChatMode dummy, float f, int j, int k, boolean flag) {
        // FLAT needs its pixel file loaded, plus its mask file when the mask store has a valid
        // single file for this ID. CUBE needs only the pixel file and ALPHA only the mask file;
        // any other kind is never ready.
        boolean flag1 = true;
        if (chatCharset == ChatCharset.FLAT) {
            if (this.maskRequirement.isSingleFileValid(id, (byte) -61)) {
                flag1 = this.maskRequirement.isOnlyFileLoaded(id, -2146698875);
            }
            // The non-short-circuit & still queries the pixel store when the mask check failed;
            // the boolean result matches && either way.
            return flag1 & this.pixelRequirement.isOnlyFileLoaded(id, -1973657683);
        }
        if (chatCharset == ChatCharset.CUBE) {
            return this.pixelRequirement.isOnlyFileLoaded(id, -2039227557);
        }
        if (ChatCharset.ALPHA == chatCharset) {
            return this.maskRequirement.isOnlyFileLoaded(id, -1914527177);
        }
        return false;
    }

    /**
     * Same rule as isFullyLoaded: for CUBE, the kind the material classes request, only the pixel
     * store is consulted.
     */
    @Override
    public boolean isReadyForUse(ChatCharset chatCharset, int id, ChatMode dummy, float f, int j, int k, boolean flag, int l) {
        boolean flag1 = true;
        if (chatCharset == ChatCharset.FLAT) {
            if (this.maskRequirement.isSingleFileValid(id, (byte) -13)) {
                flag1 = this.maskRequirement.isOnlyFileLoaded(id, -2049000407);
            }
            return flag1 & this.pixelRequirement.isOnlyFileLoaded(id, -2104859567);
        }
        if (chatCharset == ChatCharset.CUBE) {
            return this.pixelRequirement.isOnlyFileLoaded(id, -2130519440);
        }
        if (ChatCharset.ALPHA == chatCharset) {
            return this.maskRequirement.isOnlyFileLoaded(id, -1920068659);
        }
        return false;
    }

    /**
     * Same per-kind rule as isFullyLoaded.
     */
    @Override
    public boolean isPartlyLoaded(ChatCharset chatCharset, int id, ChatMode dummy, float f, int j, int k, boolean flag) {
        boolean flag1 = true;
        if (chatCharset == ChatCharset.FLAT) {
            if (this.maskRequirement.isSingleFileValid(id, (byte) -78)) {
                flag1 = this.maskRequirement.isOnlyFileLoaded(id, -1856509493);
            }
            return flag1 & this.pixelRequirement.isOnlyFileLoaded(id, -1919586569);
        }
        if (chatCharset == ChatCharset.CUBE) {
            return this.pixelRequirement.isOnlyFileLoaded(id, -2110320871);
        }
        if (ChatCharset.ALPHA == chatCharset) {
            return this.maskRequirement.isOnlyFileLoaded(id, -1884833075);
        }
        return false;
    }

    /**
     * Same per-kind rule as isFullyLoaded.
     */
    @Override
    public boolean isReadyForCopy(ChatCharset chatCharset, int id, ChatMode dummy, float f, int j, int k, boolean flag) {
        boolean flag1 = true;
        if (chatCharset == ChatCharset.FLAT) {
            if (this.maskRequirement.isSingleFileValid(id, (byte) -12)) {
                flag1 = this.maskRequirement.isOnlyFileLoaded(id, -1851277086);
            }
            return flag1 & this.pixelRequirement.isOnlyFileLoaded(id, -1967011931);
        }
        if (chatCharset == ChatCharset.CUBE) {
            return this.pixelRequirement.isOnlyFileLoaded(id, -1869146149);
        }
        if (ChatCharset.ALPHA == chatCharset) {
            return this.maskRequirement.isOnlyFileLoaded(id, -1852266370);
        }
        return false;
    }

    /**
     * Reads the single file for the ID from the store that matches the kind. Returns null when
     * that store has no valid single file, or when the kind is neither CUBE, FLAT nor ALPHA.
     */
    @Override
    byte[] readFaceData(ChatCharset chatCharset, int i) {
        if (ChatCharset.CUBE == chatCharset || ChatCharset.FLAT == chatCharset) {
            if (this.pixelRequirement.isSingleFileValid(i, (byte) 6)) {
                return this.pixelRequirement.readOnlyFile(i, 435862525);
            }
        } else if (chatCharset == ChatCharset.ALPHA
                && this.maskRequirement.isSingleFileValid(i, (byte) 75)) {
            return this.maskRequirement.readOnlyFile(i, 584515330);
        }
        return null;
    }

    /**
     * Same lookup as readFaceData.
     */
    @Override
    byte[] readMaskData(ChatCharset chatCharset, int i) {
        if (ChatCharset.CUBE == chatCharset || ChatCharset.FLAT == chatCharset) {
            if (this.pixelRequirement.isSingleFileValid(i, (byte) 46)) {
                return this.pixelRequirement.readOnlyFile(i, 394863285);
            }
        } else if (chatCharset == ChatCharset.ALPHA
                && this.maskRequirement.isSingleFileValid(i, (byte) -12)) {
            return this.maskRequirement.readOnlyFile(i, 278970415);
        }
        return null;
    }

    /**
     * Same lookup as readFaceData.
     */
    @Override
    byte[] readAlphaData(ChatCharset chatCharset, int i) {
        if (ChatCharset.CUBE == chatCharset || ChatCharset.FLAT == chatCharset) {
            if (this.pixelRequirement.isSingleFileValid(i, (byte) -42)) {
                return this.pixelRequirement.readOnlyFile(i, 82762747);
            }
        } else if (chatCharset == ChatCharset.ALPHA
                && this.maskRequirement.isSingleFileValid(i, (byte) 62)) {
            return this.maskRequirement.readOnlyFile(i, -35426106);
        }
        return null;
    }

    public ImageDecoderImpl(GroupCache pixelRequirement,
                            GroupCache maskRequirement) {
        this.pixelRequirement = pixelRequirement;
        this.maskRequirement = maskRequirement;
    }

    /**
     * ImageDecoder itself calls this reader from readPixels and getLighting; it uses the same
     * lookup as readFaceData.
     */
    @Override
    byte[] readData(ChatCharset chatCharset, int i, byte dummy) {
        if (ChatCharset.CUBE == chatCharset || ChatCharset.FLAT == chatCharset) {
            if (this.pixelRequirement.isSingleFileValid(i, (byte) 40)) {
                return this.pixelRequirement.readOnlyFile(i, 614905406);
            }
        } else if (chatCharset == ChatCharset.ALPHA
                && this.maskRequirement.isSingleFileValid(i, (byte) 63)) {
            return this.maskRequirement.readOnlyFile(i, 1400980698);
        }
        return null;
    }

    static final void refreshClientState(byte dummy) {
        // Hands each queued DispatchEvent to ChatMode.recycleSub until poll returns null, emptying
        // client.pendingNodes before the frame steps.
        for (DispatchEvent lastEvent = (DispatchEvent) client.pendingNodes
                .poll(1582628788); null != lastEvent; lastEvent = (DispatchEvent) client.pendingNodes
                .poll(1715004236)) {
            ChatMode.recycleSub(lastEvent, -1202659316);
        }

        int i = 0;
        int lastSlot = 3;
        // When client.gameMode times the constant equals 4, slots 0 through 3 only get updateSlot
        // and then a flush. Otherwise the slots are drawn between beginFrame and endFrame, each
        // one prepared, drawn and updated in that order.
        if (4 == client.gameMode * 1947779665) {
            for (int cachedColor = i; cachedColor <= lastSlot; cachedColor++) {
                client.updateSlot(cachedColor);
            }
            client.flushFrame();
        } else {
            client.beginFrame();
            for (int k = i; k <= lastSlot; k++) {
                client.prepareFrame();
                client.drawSlot(k);
                client.updateSlot(k);
            }
            client.endFrame();
            client.flushFrame();
        }
    }

    static void updateDrawMode(int drawMode) {
        // Requests with argument 4 when the processor count expression exceeds 1, otherwise 2,
        // each time on the current registry's own resourceBuffer.
        if (GameApplet.processorCount * 275588323 > 1) {
            ConfigRegistry.current
                    .submitRequest(
                            ConfigRegistry.current.resourceBuffer, 4, -1018321224);
        } else {
            ConfigRegistry.current
                    .submitRequest(
                            ConfigRegistry.current.resourceBuffer, 2, 1478852246);
        }
    }


}
