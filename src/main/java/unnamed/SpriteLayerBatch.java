/*
 * Runs a chain of post-processing effects over a screen region with OpenGL frame buffers and two
 * rectangle textures, which take turns as source and target. tryAddLayer adds an effect,
 * recomputes what the buffers must hold (colour data type, alpha use, total pass count) and
 * rebuilds whatever the dirty flags mark. A frame starts with placeLayer, which points drawing at
 * the base frame buffer and sets dirty. It ends with a flush, which runs every pass of every
 * unfinished effect in order and draws the final pass at the stored origin. Dirty flags cascade
 * one way: alpha or layer changes force reattachment, and reattachment forces a completeness
 * check. Several methods have lettered copies with the same body.
 */
package unnamed;

import jaggl.OpenGL;

public class SpriteLayerBatch {
    /**
     * Size of every buffer and texture built here. It starts at 1 and changes only in placeLayer
     * or when a clear resets it to 1.
     */
    int width;
    int height;
    /**
     * Data type of the RGBA layer textures and the multisampled colour renderbuffer.
     * refreshLayerStateB sets it to the highest-ranked type any effect asks for.
     */
    DataType priority;
    /**
     * Sum of getStageCount over every effect in the list, done or not. Only whether it exceeds 1
     * decides if a second layer texture is built.
     */
    int layerCount;
    /**
     * Ordered list of PostEffect nodes. Shown loops walk it either through takeNextNode and
     * pollCursor until null, or through nextNode until they wrap back to layers.head.
     */
    EventDispatcher layers;
    /**
     * Screen position where the final pass is drawn. placeLayer records it, and it also feeds the
     * translation set there.
     */
    int originX = 0;
    /**
     * True when any effect reports usesAlpha. It decides between an alpha rectangle texture and a
     * plain alpha renderbuffer.
     */
    boolean hasAlpha;
    /**
     * Two ping-pong colour textures. Slot 1 stays null unless layerCount is above 1.
     */
    GLRectTexture[] layerTextures;
    int originY = 0;
    /**
     * Alpha renderbuffer attached as the depth attachment, on compositeFrame when it exists and
     * otherwise on layerFrame when hasAlpha is false.
     */
    Renderbuffer alphaMask;
    GLRectTexture alphaTexture;
    /**
     * Multisampled RGBA renderbuffer. It is built only when compositeFrame exists and is that
     * frame buffer's colour attachment.
     */
    Renderbuffer compositeMask;
    GlContext context;
    /**
     * Frame buffer that placeLayer binds for drawing. It is compositeFrame when multisampling is
     * set up and layerFrame otherwise; null means the batch refuses all work.
     */
    GLFrameBuffer baseFrame;
    /**
     * Frame buffer whose colour attachments 0 and 1 are the two layer textures. Flush passes draw
     * into it.
     */
    GLFrameBuffer layerFrame;
    GLFrameBuffer compositeFrame;
    /**
     * Set by a successful placeLayer and cleared by a flush, so a flush without a matching
     * placeLayer returns at once.
     */
    boolean dirty;
    /**
     * Rebuild flags read by rebuildBuffersD. layerDirty and alphaDirty reallocate storage,
     * stateDirty reattaches it and finalizePending rechecks completeness.
     */
    boolean layerDirty;
    boolean alphaDirty;
    boolean stateDirty;
    boolean finalizePending;

    // Runs every pass of every active effect, ping-ponging between the two layer textures,
    // and draws the last pass onto the screen at the origin.
    void flushLayersD(int quadWidth, int quadHeight) {
        // Without a prior successful placeLayer nothing was drawn into the base frame buffer, so
        // there is nothing to process.
        if (!dirty) {
            return;
        }

        // In the multisampled setup the scene sits in compositeFrame. It is blitted into
        // attachment 0 of layerFrame, that is layerTextures[0], which the first pass reads as its
        // source.
        if (compositeFrame != null) {
            context.unbindFrameBuffer(compositeFrame, -1541643363);
            context.bindFrameBuffer(layerFrame, (byte) 86);
            layerFrame.setDrawBuffer(0);
            compositeFrame.blit(0, 0, width, height, 0, 0, true, hasAlpha);
        }
        // Resets blend, texture combine and viewport state before the passes so earlier drawing
        // state does not leak into them.
        context.resetRenderState();
        context.setBlendMode(0);
        context.setTextureCombine(1);
        context.applyViewport();

        // texIdx and rtIdx always differ, so a pass never reads the texture it is writing. Both
        // flip after every pass.
        int texIdx = 0;      // source texture index (0 or 1)
        int rtIdx = 1;       // render target index (0 or 1)
        int processed = 0;
        int nodeCount = 0;
        // The effect order value currently being run. It starts at 0 and only rises, which is why
        // tryAddLayer rejects effects with a negative order.
        int thisRef = 0;    // priority pass counter
        Object nodes = null;

        // First walk only counts unfinished effects so the array can be sized. The second walk
        // fills it in list order.
        for (PostEffect n = (PostEffect) layers.takeNextNode((short) -14086); n != null;
             n = (PostEffect) layers.pollCursor((byte) -84)) {
            if (!n.isDone()) nodeCount++;
        }

        PostEffect[] arr = new PostEffect[nodeCount];
        int idx = 0;
        for (PostEffect n = (PostEffect) layers.takeNextNode((short) -9834); n != null;
             n = (PostEffect) layers.pollCursor((byte) -1)) {
            if (!n.isDone()) {
                arr[idx++] = n;
            }
        }

        // Each sweep of the inner loop runs every collected effect whose getOrder equals thisRef,
        // in list order, then moves to the next order value. For example, orders 1, 0, 1 run as
        // the second effect, then the first, then the third. With no unfinished effects the loop
        // never runs and nothing reaches the screen.
        while (processed < idx) {
            for (int i = 0; i < idx; i++) {
                PostEffect n = arr[i];
                if (n.getOrder() != thisRef) {
                    continue;
                }

                // An effect may need several passes, and each one counts as one ping-pong step.
                int frames = n.getStageCount();

                for (int f = 0; f < frames; f++) {
                    // Passes draw in layer-texture space at the origin, so the translation
                    // placeLayer set for scene drawing is cancelled.
                    context.setTranslation(0, 0);

                    // The effect binds its pass state with the current source texture and the
                    // alpha texture. endPass later undoes it for the same pass index.
                    n.preparePass(f, layerTextures[texIdx], alphaTexture, quadHeight, quadWidth);

                    // processed counts the effects already finished, so this condition is true
                    // only on the last pass of the last effect. Example with effect A (order 0,
                    // two passes) and effect B (order 1, one pass): A reads texture 0 and writes
                    // attachment 1, then reads 1 and writes 0. B then reads texture 0 and, being
                    // last, draws to the screen.
                    if (f == frames - 1 && processed == idx - 1) {
                        // Unbinding layerFrame sends the final quad to whatever target was bound
                        // before, placed at originX, originY.
                        context.unbindFrameBuffer(layerFrame, -1691213163);
                        OpenGL.glBegin(7);
                        // Rectangle textures take pixel coordinates. The quad maps vertex y 0 to
                        // texture y height and vertex y quadHeight to height minus quadHeight,
                        // reversing direction. For height 600 and quadHeight 400 it reads texture
                        // rows 600 down to 200. The glMultiTexCoord2f coordinates run 0 to 1
                        // across the same quad.
                        OpenGL.glTexCoord2f(0.0F, 0 + height);
                        OpenGL.glMultiTexCoord2f(33985, 0.0F, 1.0F);
                        OpenGL.glVertex2i(originX, originY);
                        OpenGL.glTexCoord2f(0.0F, height - quadHeight);
                        OpenGL.glMultiTexCoord2f(33985, 0.0F, 0.0F);
                        OpenGL.glVertex2i(originX, originY + quadHeight);
                        OpenGL.glTexCoord2f(0 + quadWidth, height - quadHeight);
                        OpenGL.glMultiTexCoord2f(33985, 1.0F, 0.0F);
                        OpenGL.glVertex2i(originX + quadWidth, originY + quadHeight);
                        OpenGL.glTexCoord2f(0 + quadWidth, 0 + height);
                        OpenGL.glMultiTexCoord2f(33985, 1.0F, 1.0F);
                        OpenGL.glVertex2i(originX + quadWidth, originY);
                        OpenGL.glEnd();
                    } else {
                        // Intermediate passes write into the other layer texture at the texture
                        // origin, with the same coordinate mapping as the final quad.
                        layerFrame.setDrawBuffer(rtIdx);
                        OpenGL.glBegin(7);
                        OpenGL.glTexCoord2f(0.0F, height);
                        OpenGL.glMultiTexCoord2f(33985, 0.0F, 1.0F);
                        OpenGL.glVertex2i(0, 0);
                        OpenGL.glTexCoord2f(0.0F, height - quadHeight);
                        OpenGL.glMultiTexCoord2f(33985, 0.0F, 0.0F);
                        OpenGL.glVertex2i(0, quadHeight);
                        OpenGL.glTexCoord2f(quadWidth, height - quadHeight);
                        OpenGL.glMultiTexCoord2f(33985, 1.0F, 0.0F);
                        OpenGL.glVertex2i(quadWidth, quadHeight);
                        OpenGL.glTexCoord2f(quadWidth, height);
                        OpenGL.glMultiTexCoord2f(33985, 1.0F, 1.0F);
                        OpenGL.glVertex2i(quadWidth, 0);
                        OpenGL.glEnd();
                    }

                    // rtIdx and texIdx flip together, so this pass's target becomes the next
                    // pass's source.
                    n.endPass(f);
                    rtIdx = (rtIdx + 1) & 1;
                    texIdx = (texIdx + 1) & 1;
                }

                // Counted per effect, not per pass, to match the last-effect test above.
                processed++;
            }
            // Rises even when no effect had this order, so gaps between order values are crossed
            // one sweep at a time.
            thisRef++;
        }

        // Clearing dirty makes further flush calls return at once until placeLayer succeeds again.
        dirty = false;
        nodes = null;
    }

    /**
     * Same steps as flushLayersD. Only the opaque integer arguments given to the context, frame
     * buffer and list calls differ.
     */
    void flushLayersC(int quadWidth, int quadHeight) {
        if (!dirty) {
            return;
        }

        if (compositeFrame != null) {
            context.unbindFrameBuffer(compositeFrame, -1748552668);
            context.bindFrameBuffer(layerFrame, (byte) 4);
            layerFrame.setDrawBuffer(0);
            compositeFrame.blit(0, 0, width, height, 0, 0, true, hasAlpha);
        }
        context.resetRenderState();
        context.setBlendMode(0);
        context.setTextureCombine(1);
        context.applyViewport();

        int texIdx = 0;      // source texture index (0 or 1)
        int rtIdx = 1;       // render target index (0 or 1)
        int processed = 0;
        int nodeCount = 0;
        int thisRef = 0;    // priority pass counter
        Object nodes = null;

        for (PostEffect n = (PostEffect) layers.takeNextNode((short) -4076); n != null;
             n = (PostEffect) layers.pollCursor((byte) -120)) {
            if (!n.isDone()) nodeCount++;
        }

        PostEffect[] arr = new PostEffect[nodeCount];
        int idx = 0;
        for (PostEffect n = (PostEffect) layers.takeNextNode((short) -11005); n != null;
             n = (PostEffect) layers.pollCursor((byte) -46)) {
            if (!n.isDone()) {
                arr[idx++] = n;
            }
        }

        while (processed < idx) {
            for (int i = 0; i < idx; i++) {
                PostEffect n = arr[i];
                if (n.getOrder() != thisRef) {
                    continue;
                }

                int frames = n.getStageCount();

                for (int f = 0; f < frames; f++) {
                    context.setTranslation(0, 0);

                    n.preparePass(f, layerTextures[texIdx], alphaTexture, quadHeight, quadWidth);

                    if (f == frames - 1 && processed == idx - 1) {
                        context.unbindFrameBuffer(layerFrame, -1926344628);
                        OpenGL.glBegin(7);
                        OpenGL.glTexCoord2f(0.0F, 0 + height);
                        OpenGL.glMultiTexCoord2f(33985, 0.0F, 1.0F);
                        OpenGL.glVertex2i(originX, originY);
                        OpenGL.glTexCoord2f(0.0F, height - quadHeight);
                        OpenGL.glMultiTexCoord2f(33985, 0.0F, 0.0F);
                        OpenGL.glVertex2i(originX, originY + quadHeight);
                        OpenGL.glTexCoord2f(0 + quadWidth, height - quadHeight);
                        OpenGL.glMultiTexCoord2f(33985, 1.0F, 0.0F);
                        OpenGL.glVertex2i(originX + quadWidth, originY + quadHeight);
                        OpenGL.glTexCoord2f(0 + quadWidth, 0 + height);
                        OpenGL.glMultiTexCoord2f(33985, 1.0F, 1.0F);
                        OpenGL.glVertex2i(originX + quadWidth, originY);
                        OpenGL.glEnd();
                    } else {
                        layerFrame.setDrawBuffer(rtIdx);
                        OpenGL.glBegin(7);
                        OpenGL.glTexCoord2f(0.0F, height);
                        OpenGL.glMultiTexCoord2f(33985, 0.0F, 1.0F);
                        OpenGL.glVertex2i(0, 0);
                        OpenGL.glTexCoord2f(0.0F, height - quadHeight);
                        OpenGL.glMultiTexCoord2f(33985, 0.0F, 0.0F);
                        OpenGL.glVertex2i(0, quadHeight);
                        OpenGL.glTexCoord2f(quadWidth, height - quadHeight);
                        OpenGL.glMultiTexCoord2f(33985, 1.0F, 0.0F);
                        OpenGL.glVertex2i(quadWidth, quadHeight);
                        OpenGL.glTexCoord2f(quadWidth, height);
                        OpenGL.glMultiTexCoord2f(33985, 1.0F, 1.0F);
                        OpenGL.glVertex2i(quadWidth, 0);
                        OpenGL.glEnd();
                    }

                    n.endPass(f);
                    rtIdx = (rtIdx + 1) & 1;
                    texIdx = (texIdx + 1) & 1;
                }

                processed++;
            }
            thisRef++;
        }

        dirty = false;
        nodes = null;
    }

    /**
     * Same steps as flushLayersD, differing only in the opaque integer arguments.
     */
    void flushLayersB(int quadWidth, int quadHeight) {
        if (!dirty) {
            return;
        }

        if (compositeFrame != null) {
            context.unbindFrameBuffer(compositeFrame, -2029489541);
            context.bindFrameBuffer(layerFrame, (byte) -21);
            layerFrame.setDrawBuffer(0);
            compositeFrame.blit(0, 0, width, height, 0, 0, true, hasAlpha);
        }
        context.resetRenderState();
        context.setBlendMode(0);
        context.setTextureCombine(1);
        context.applyViewport();

        int texIdx = 0;      // source texture index (0 or 1)
        int rtIdx = 1;       // render target index (0 or 1)
        int processed = 0;
        int nodeCount = 0;
        int thisRef = 0;    // priority pass counter
        Object nodes = null;

        for (PostEffect n = (PostEffect) layers.takeNextNode((short) -606); n != null;
             n = (PostEffect) layers.pollCursor((byte) -128)) {
            if (!n.isDone()) nodeCount++;
        }

        PostEffect[] arr = new PostEffect[nodeCount];
        int idx = 0;
        for (PostEffect n = (PostEffect) layers.takeNextNode((short) 22602); n != null;
             n = (PostEffect) layers.pollCursor((byte) -128)) {
            if (!n.isDone()) {
                arr[idx++] = n;
            }
        }

        while (processed < idx) {
            for (int i = 0; i < idx; i++) {
                PostEffect n = arr[i];
                if (n.getOrder() != thisRef) {
                    continue;
                }

                int frames = n.getStageCount();

                for (int f = 0; f < frames; f++) {
                    context.setTranslation(0, 0);

                    n.preparePass(f, layerTextures[texIdx], alphaTexture, quadHeight, quadWidth);

                    if (f == frames - 1 && processed == idx - 1) {
                        context.unbindFrameBuffer(layerFrame, -1610268378);
                        OpenGL.glBegin(7);
                        OpenGL.glTexCoord2f(0.0F, 0 + height);
                        OpenGL.glMultiTexCoord2f(33985, 0.0F, 1.0F);
                        OpenGL.glVertex2i(originX, originY);
                        OpenGL.glTexCoord2f(0.0F, height - quadHeight);
                        OpenGL.glMultiTexCoord2f(33985, 0.0F, 0.0F);
                        OpenGL.glVertex2i(originX, originY + quadHeight);
                        OpenGL.glTexCoord2f(0 + quadWidth, height - quadHeight);
                        OpenGL.glMultiTexCoord2f(33985, 1.0F, 0.0F);
                        OpenGL.glVertex2i(originX + quadWidth, originY + quadHeight);
                        OpenGL.glTexCoord2f(0 + quadWidth, 0 + height);
                        OpenGL.glMultiTexCoord2f(33985, 1.0F, 1.0F);
                        OpenGL.glVertex2i(originX + quadWidth, originY);
                        OpenGL.glEnd();
                    } else {
                        layerFrame.setDrawBuffer(rtIdx);
                        OpenGL.glBegin(7);
                        OpenGL.glTexCoord2f(0.0F, height);
                        OpenGL.glMultiTexCoord2f(33985, 0.0F, 1.0F);
                        OpenGL.glVertex2i(0, 0);
                        OpenGL.glTexCoord2f(0.0F, height - quadHeight);
                        OpenGL.glMultiTexCoord2f(33985, 0.0F, 0.0F);
                        OpenGL.glVertex2i(0, quadHeight);
                        OpenGL.glTexCoord2f(quadWidth, height - quadHeight);
                        OpenGL.glMultiTexCoord2f(33985, 1.0F, 0.0F);
                        OpenGL.glVertex2i(quadWidth, quadHeight);
                        OpenGL.glTexCoord2f(quadWidth, height);
                        OpenGL.glMultiTexCoord2f(33985, 1.0F, 1.0F);
                        OpenGL.glVertex2i(quadWidth, 0);
                        OpenGL.glEnd();
                    }

                    n.endPass(f);
                    rtIdx = (rtIdx + 1) & 1;
                    texIdx = (texIdx + 1) & 1;
                }

                processed++;
            }
            thisRef++;
        }

        dirty = false;
        nodes = null;
    }

    /**
     * Same steps as flushLayersD, differing only in the opaque integer arguments.
     */
    void flushLayers(int quadWidth, int quadHeight) {
        if (!dirty) {
            return;
        }

        if (compositeFrame != null) {
            context.unbindFrameBuffer(compositeFrame, -1591009709);
            context.bindFrameBuffer(layerFrame, (byte) 65);
            layerFrame.setDrawBuffer(0);
            compositeFrame.blit(0, 0, width, height, 0, 0, true, hasAlpha);
        }
        context.resetRenderState();
        context.setBlendMode(0);
        context.setTextureCombine(1);
        context.applyViewport();

        int texIdx = 0;      // source texture index (0 or 1)
        int rtIdx = 1;       // render target index (0 or 1)
        int processed = 0;
        int nodeCount = 0;
        int thisRef = 0;    // priority pass counter
        Object nodes = null;

        for (PostEffect n = (PostEffect) layers.takeNextNode((short) 6625); n != null;
             n = (PostEffect) layers.pollCursor((byte) -38)) {
            if (!n.isDone()) nodeCount++;
        }

        PostEffect[] arr = new PostEffect[nodeCount];
        int idx = 0;
        for (PostEffect n = (PostEffect) layers.takeNextNode((short) 14016); n != null;
             n = (PostEffect) layers.pollCursor((byte) -59)) {
            if (!n.isDone()) {
                arr[idx++] = n;
            }
        }

        while (processed < idx) {
            for (int i = 0; i < idx; i++) {
                PostEffect n = arr[i];
                if (n.getOrder() != thisRef) {
                    continue;
                }

                int frames = n.getStageCount();

                for (int f = 0; f < frames; f++) {
                    context.setTranslation(0, 0);

                    n.preparePass(f, layerTextures[texIdx], alphaTexture, quadHeight, quadWidth);

                    if (f == frames - 1 && processed == idx - 1) {
                        context.unbindFrameBuffer(layerFrame, -2005817924);
                        OpenGL.glBegin(7);
                        OpenGL.glTexCoord2f(0.0F, 0 + height);
                        OpenGL.glMultiTexCoord2f(33985, 0.0F, 1.0F);
                        OpenGL.glVertex2i(originX, originY);
                        OpenGL.glTexCoord2f(0.0F, height - quadHeight);
                        OpenGL.glMultiTexCoord2f(33985, 0.0F, 0.0F);
                        OpenGL.glVertex2i(originX, originY + quadHeight);
                        OpenGL.glTexCoord2f(0 + quadWidth, height - quadHeight);
                        OpenGL.glMultiTexCoord2f(33985, 1.0F, 0.0F);
                        OpenGL.glVertex2i(originX + quadWidth, originY + quadHeight);
                        OpenGL.glTexCoord2f(0 + quadWidth, 0 + height);
                        OpenGL.glMultiTexCoord2f(33985, 1.0F, 1.0F);
                        OpenGL.glVertex2i(originX + quadWidth, originY);
                        OpenGL.glEnd();
                    } else {
                        layerFrame.setDrawBuffer(rtIdx);
                        OpenGL.glBegin(7);
                        OpenGL.glTexCoord2f(0.0F, height);
                        OpenGL.glMultiTexCoord2f(33985, 0.0F, 1.0F);
                        OpenGL.glVertex2i(0, 0);
                        OpenGL.glTexCoord2f(0.0F, height - quadHeight);
                        OpenGL.glMultiTexCoord2f(33985, 0.0F, 0.0F);
                        OpenGL.glVertex2i(0, quadHeight);
                        OpenGL.glTexCoord2f(quadWidth, height - quadHeight);
                        OpenGL.glMultiTexCoord2f(33985, 1.0F, 0.0F);
                        OpenGL.glVertex2i(quadWidth, quadHeight);
                        OpenGL.glTexCoord2f(quadWidth, height);
                        OpenGL.glMultiTexCoord2f(33985, 1.0F, 1.0F);
                        OpenGL.glVertex2i(quadWidth, 0);
                        OpenGL.glEnd();
                    }

                    n.endPass(f);
                    rtIdx = (rtIdx + 1) & 1;
                    texIdx = (texIdx + 1) & 1;
                }

                processed++;
            }
            thisRef++;
        }

        dirty = false;
        nodes = null;
    }

    /**
     * Drops every frame buffer, renderbuffer and texture reference, disposes each effect still in
     * the list and resets the size to 1. baseFrame becomes null, so placeLayer and tryAddLayer
     * return false from then on.
     */
    void clearLayers() {
        layerFrame = null;
        compositeFrame = null;
        baseFrame = null;
        alphaMask = null;
        alphaTexture = null;
        layerTextures = null;
        compositeMask = null;

        // The walk starts at the node takeNextNode returns and follows nextNode until it comes
        // back round to the head sentinel. Effects are disposed but not unlinked from the list.
        if (!layers.isEmpty()) {
            for (CachedNode node = layers.takeNextNode((short) 4676);
                 node != layers.head; node = node.nextNode) {
                ((PostEffect) node).dispose();
            }
        }

        // Back to the constructor's size of 1, so the next placeLayer sees a size change.
        width = 1;
        height = 1;
    }

    /**
     * Same body as clearLayers, apart from the argument to takeNextNode.
     */
    void clearLayersC() {
        layerFrame = null;
        compositeFrame = null;
        baseFrame = null;
        alphaMask = null;
        alphaTexture = null;
        layerTextures = null;
        compositeMask = null;

        if (!layers.isEmpty()) {
            for (CachedNode node = layers.takeNextNode((short) 6279);
                 node != layers.head; node = node.nextNode) {
                ((PostEffect) node).dispose();
            }
        }

        width = 1;
        height = 1;
    }

    /**
     * Same body as clearLayers, apart from the argument to takeNextNode.
     */
    void clearLayersB() {
        layerFrame = null;
        compositeFrame = null;
        baseFrame = null;
        alphaMask = null;
        alphaTexture = null;
        layerTextures = null;
        compositeMask = null;

        if (!layers.isEmpty()) {
            for (CachedNode node = layers.takeNextNode((short) -6225);
                 node != layers.head; node = node.nextNode) {
                ((PostEffect) node).dispose();
            }
        }

        width = 1;
        height = 1;
    }

    /**
     * Starts with every rebuild flag set, so the first rebuildBuffersD allocates and attaches
     * everything. Frame buffers are created only when the context supports both frame buffers and
     * rectangle textures.
     */
    SpriteLayerBatch(GlContext context) {
        width = 1;
        height = 1;
        layers = new EventDispatcher();
        layerDirty = true;
        alphaDirty = true;
        stateDirty = true;
        finalizePending = true;
        // Two slots for the ping-pong textures; rebuildBuffersD fills them.
        layerTextures = new GLRectTexture[2];
        hasAlpha = false;
        layerCount = 0;
        // Starting data type. refreshLayerStateB only replaces it with a type that ranks higher.
        priority = DataType.BYTE;

        this.context = context;
        // Without both features, baseFrame stays null and the batch turns down every effect and
        // placement.
        if (this.context.framebufferSupported && this.context.rectangleTextureSupported) {
            layerFrame = new GLFrameBuffer(this.context);
            // Without multisampling, scene drawing goes straight into layerFrame, so no blit is
            // needed before the passes.
            baseFrame = layerFrame;
            // with multisampling, rendering goes to a separate frame buffer that is blitted into the layer frame
            if (this.context.sampleCount > 1 && this.context.multisampleSupported && this.context.blitSupported) {
                baseFrame = new GLFrameBuffer(this.context);
                compositeFrame = baseFrame;
            }
        }
    }

    /**
     * Same body as clearLayers, apart from the argument to takeNextNode.
     */
    void releaseResources() {
        layerFrame = null;
        compositeFrame = null;
        baseFrame = null;
        alphaMask = null;
        alphaTexture = null;
        layerTextures = null;
        compositeMask = null;

        if (!layers.isEmpty()) {
            for (CachedNode c = layers.takeNextNode((short) 2312);
                 c != layers.head; c = c.nextNode) {
                ((PostEffect) c).dispose();
            }
        }

        width = 1;
        height = 1;
    }

    /**
     * True when the constructor set up frame buffers and no clear has run since.
     */
    boolean hasBaseFrame() {
        return baseFrame != null;
    }

    /**
     * Same check as hasBaseFrame.
     */
    boolean hasBaseFrameB() {
        return baseFrame != null;
    }

    /**
     * Same check as hasBaseFrame.
     */
    boolean hasBaseFrameC() {
        return baseFrame != null;
    }

    /**
     * Same check as hasBaseFrame.
     */
    boolean hasFrameBuffer() {
        return baseFrame != null;
    }

    /**
     * Starts capturing a frame. On success, later drawing goes into baseFrame until a flush runs
     * the effects and draws the result at offsetX, offsetY. It returns false, changing nothing,
     * when there is no frame buffer, no effect, or only finished effects.
     */
    boolean placeLayer(int offsetX, int offsetY, int newWidth, int newHeight) {
        if (baseFrame != null && !layers.isEmpty() && !allNodesDone()) {
            // A size change resizes every effect and marks all storage and attachments for
            // rebuild. An unchanged size keeps the existing buffers.
            if (width != newWidth || height != newHeight) {
                width = newWidth;
                height = newHeight;
                for (CachedNode c = layers.takeNextNode((short) -943);
                     c != layers.head; c = c.nextNode) {
                    ((PostEffect) c).resize(width, height);
                }
                layerDirty = true;
                alphaDirty = true;
                stateDirty = true;
            }
            // If the base frame buffer is still incomplete, the origin and dirty flag stay
            // unchanged and the caller gets false.
            if (rebuildBuffersD()) {
                originX = offsetX;
                originY = offsetY;
                dirty = true;
                // Shifts scene drawing so the region at the origin lands at the buffer's origin.
                // For originX 10, originY 20, height 300 and a target 768 high, the translation is
                // (-10, -448).
                context.setTranslation(-originX, height + originY -
                        context.getTarget((short) -20345).getHeight());
                context.bindFrameBuffer(baseFrame, (byte) 98);
                baseFrame.setDrawBuffer(0);
                // Clears the newly bound base frame buffer so the captured region starts empty,
                // not with the last frame's contents.
                context.clearBuffers(3, 0);
                return true;
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Same steps as placeLayer, differing only in opaque integer arguments.
     */
    boolean placeLayerB(int offsetX, int offsetY, int newWidth, int newHeight) {
        if (baseFrame != null && !layers.isEmpty() && !allNodesDone()) {
            if (width != newWidth || height != newHeight) {
                width = newWidth;
                height = newHeight;
                for (CachedNode c = layers.takeNextNode((short) 8603);
                     c != layers.head; c = c.nextNode) {
                    ((PostEffect) c).resize(width, height);
                }
                layerDirty = true;
                alphaDirty = true;
                stateDirty = true;
            }
            if (rebuildBuffersD()) {
                originX = offsetX;
                originY = offsetY;
                dirty = true;
                context.setTranslation(-originX, height + originY -
                        context.getTarget((short) -7061).getHeight());
                context.bindFrameBuffer(baseFrame, (byte) -70);
                baseFrame.setDrawBuffer(0);
                context.clearBuffers(3, 0);
                return true;
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Same steps as placeLayer, differing only in opaque integer arguments.
     */
    boolean placeLayerC(int offsetX, int offsetY, int newWidth, int newHeight) {
        if (baseFrame != null && !layers.isEmpty() && !allNodesDone()) {
            if (width != newWidth || height != newHeight) {
                width = newWidth;
                height = newHeight;
                for (CachedNode c = layers.takeNextNode((short) 2524);
                     c != layers.head; c = c.nextNode) {
                    ((PostEffect) c).resize(width, height);
                }
                layerDirty = true;
                alphaDirty = true;
                stateDirty = true;
            }
            if (rebuildBuffersD()) {
                originX = offsetX;
                originY = offsetY;
                dirty = true;
                context.setTranslation(-originX, height + originY -
                        context.getTarget((short) -3389).getHeight());
                context.bindFrameBuffer(baseFrame, (byte) 89);
                baseFrame.setDrawBuffer(0);
                context.clearBuffers(3, 0);
                return true;
            }
            return false;
        } else {
            return false;
        }
    }

    // Recreates whatever buffers are marked dirty; returns true once the base frame buffer is complete.
    boolean rebuildBuffersD() {
        // All old storage is released before any new storage is made, so each resource exists at
        // most once at the current size.
        if (alphaDirty) {
            if (alphaMask != null) {
                alphaMask.onStop();
                alphaMask = null;
            }
            if (alphaTexture != null) {
                alphaTexture.release();
                alphaTexture = null;
            }
        }

        if (layerDirty) {
            if (compositeMask != null) {
                compositeMask.onStop();
                compositeMask = null;
            }
            if (layerTextures[0] != null) {
                layerTextures[0].release();
                layerTextures[0] = null;
            }
            if (layerTextures[1] != null) {
                layerTextures[1].release();
                layerTextures[1] = null;
            }
        }

        // In the multisampled setup the alpha renderbuffer carries the sample count to match
        // compositeMask on compositeFrame.
        if (alphaDirty) {
            if (compositeFrame != null) {
                alphaMask = new Renderbuffer(context,
                        TextureFormat.ALPHA, DataType.BYTE,
                        width, height, context.sampleCount);
            }

            // With alpha in use, a rectangle texture holds it. Without alpha and without
            // multisampling, a single-sample renderbuffer stands in, so layerFrame always gets a
            // depth attachment in that setup.
            if (hasAlpha) {
                alphaTexture = new GLRectTexture(context, Texture.TEXTURE_RECTANGLE,
                        TextureFormat.ALPHA, DataType.BYTE,
                        width, height);
            } else if (alphaMask == null) {
                alphaMask = new Renderbuffer(context,
                        TextureFormat.ALPHA, DataType.BYTE,
                        width, height);
            }

            // New alpha storage must be attached, so reattachment and the completeness check are
            // forced.
            alphaDirty = false;
            stateDirty = true;
            finalizePending = true;
        }

        if (layerDirty) {
            if (compositeFrame != null) {
                // The multisampled colour target for compositeFrame uses the same data type as the
                // layer textures, so the blit in flush copies between matching formats.
                compositeMask = new Renderbuffer(context,
                        TextureFormat.RGBA, priority, width, height,
                        context.sampleCount);
            }
            layerTextures[0] = new GLRectTexture(context, Texture.TEXTURE_RECTANGLE,
                    TextureFormat.RGBA, priority, width, height);
            // A second texture is needed only when more than one pass exists to ping-pong between.
            // With layerCount 1, attachment 1 stays empty.
            layerTextures[1] = layerCount > 1 ? new GLRectTexture(context, Texture.TEXTURE_RECTANGLE,
                    TextureFormat.RGBA, priority, width, height) : null;
            layerDirty = false;
            stateDirty = true;
            finalizePending = true;
        }

        // Each attachment point is first cleared to null and then refilled, so nothing from a
        // previous configuration stays attached.
        if (stateDirty) {
            if (compositeFrame != null) {
                context.bindFrameBuffer(layerFrame, (byte) 16);
                layerFrame.attachDepth(null);
                layerFrame.attachColor(0, null);
                layerFrame.attachColor(1, null);
                layerFrame.attachColor(0, layerTextures[0].getColorSurface(0));
                layerFrame.attachColor(1, layerCount > 1 ? layerTextures[1].getColorSurface(0) : null);
                if (hasAlpha) {
                    layerFrame.attachDepth(alphaTexture.getDepthSurface(0));
                }
                // layerFrame is unbound before compositeFrame is bound, so only one frame buffer
                // is being edited at a time.
                context.unbindFrameBuffer(layerFrame, -1536378008);
                context.bindFrameBuffer(compositeFrame, (byte) 43);
                compositeFrame.attachDepth(null);
                compositeFrame.attachColor(0, null);
                compositeFrame.attachColor(0, compositeMask);
                compositeFrame.attachDepth(alphaMask);
                context.unbindFrameBuffer(compositeFrame, -1640564190);
            } else {
                context.bindFrameBuffer(layerFrame, (byte) -3);
                layerFrame.attachDepth(null);
                layerFrame.attachColor(0, null);
                layerFrame.attachColor(1, null);
                layerFrame.attachColor(0, layerTextures[0].getColorSurface(0));
                layerFrame.attachColor(1, layerCount > 1 ? layerTextures[1].getColorSurface(0) : null);
                if (hasAlpha) {
                    layerFrame.attachDepth(alphaTexture.getDepthSurface(0));
                } else {
                    layerFrame.attachDepth(alphaMask);
                }
                context.unbindFrameBuffer(layerFrame, -2047837033);
            }

            stateDirty = false;
            finalizePending = true;
        }

        // finalizePending stays true while baseFrame reports incomplete. Later calls then repeat
        // only this check, since the other flags are already cleared.
        if (finalizePending) {
            context.bindFrameBuffer(baseFrame, (byte) 30);
            finalizePending = !baseFrame.isComplete();
            context.unbindFrameBuffer(baseFrame, -2028009243);
        }

        // True means the base frame buffer is complete and can be drawn into; placeLayer and
        // tryAddLayer both rely on this.
        return !finalizePending;
    }

    /**
     * Same body as rebuildBuffersD, differing only in opaque integer arguments. The shown callers
     * use rebuildBuffersD.
     */
    boolean rebuildBuffersB() {
        if (alphaDirty) {
            if (alphaMask != null) {
                alphaMask.onStop();
                alphaMask = null;
            }
            if (alphaTexture != null) {
                alphaTexture.release();
                alphaTexture = null;
            }
        }

        if (layerDirty) {
            if (compositeMask != null) {
                compositeMask.onStop();
                compositeMask = null;
            }
            if (layerTextures[0] != null) {
                layerTextures[0].release();
                layerTextures[0] = null;
            }
            if (layerTextures[1] != null) {
                layerTextures[1].release();
                layerTextures[1] = null;
            }
        }

        if (alphaDirty) {
            if (compositeFrame != null) {
                alphaMask = new Renderbuffer(context,
                        TextureFormat.ALPHA, DataType.BYTE,
                        width, height, context.sampleCount);
            }

            if (hasAlpha) {
                alphaTexture = new GLRectTexture(context, Texture.TEXTURE_RECTANGLE,
                        TextureFormat.ALPHA, DataType.BYTE,
                        width, height);
            } else if (alphaMask == null) {
                alphaMask = new Renderbuffer(context,
                        TextureFormat.ALPHA, DataType.BYTE,
                        width, height);
            }

            alphaDirty = false;
            stateDirty = true;
            finalizePending = true;
        }

        if (layerDirty) {
            if (compositeFrame != null) {
                compositeMask = new Renderbuffer(context,
                        TextureFormat.RGBA, priority, width, height,
                        context.sampleCount);
            }
            layerTextures[0] = new GLRectTexture(context, Texture.TEXTURE_RECTANGLE,
                    TextureFormat.RGBA, priority, width, height);
            layerTextures[1] = layerCount > 1 ? new GLRectTexture(context, Texture.TEXTURE_RECTANGLE,
                    TextureFormat.RGBA, priority, width, height) : null;
            layerDirty = false;
            stateDirty = true;
            finalizePending = true;
        }

        if (stateDirty) {
            if (compositeFrame != null) {
                context.bindFrameBuffer(layerFrame, (byte) 8);
                layerFrame.attachDepth(null);
                layerFrame.attachColor(0, null);
                layerFrame.attachColor(1, null);
                layerFrame.attachColor(0, layerTextures[0].getColorSurface(0));
                layerFrame.attachColor(1, layerCount > 1 ? layerTextures[1].getColorSurface(0) : null);
                if (hasAlpha) {
                    layerFrame.attachDepth(alphaTexture.getDepthSurface(0));
                }
                context.unbindFrameBuffer(layerFrame, -1576983780);
                context.bindFrameBuffer(compositeFrame, (byte) 73);
                compositeFrame.attachDepth(null);
                compositeFrame.attachColor(0, null);
                compositeFrame.attachColor(0, compositeMask);
                compositeFrame.attachDepth(alphaMask);
                context.unbindFrameBuffer(compositeFrame, -1745611566);
            } else {
                context.bindFrameBuffer(layerFrame, (byte) 82);
                layerFrame.attachDepth(null);
                layerFrame.attachColor(0, null);
                layerFrame.attachColor(1, null);
                layerFrame.attachColor(0, layerTextures[0].getColorSurface(0));
                layerFrame.attachColor(1, layerCount > 1 ? layerTextures[1].getColorSurface(0) : null);
                if (hasAlpha) {
                    layerFrame.attachDepth(alphaTexture.getDepthSurface(0));
                } else {
                    layerFrame.attachDepth(alphaMask);
                }
                context.unbindFrameBuffer(layerFrame, -1732302237);
            }

            stateDirty = false;
            finalizePending = true;
        }

        if (finalizePending) {
            context.bindFrameBuffer(baseFrame, (byte) -23);
            finalizePending = !baseFrame.isComplete();
            context.unbindFrameBuffer(baseFrame, -1968722066);
        }

        return !finalizePending;
    }

    /**
     * Same body as rebuildBuffersD, differing only in opaque integer arguments.
     */
    boolean rebuildBuffersC() {
        if (alphaDirty) {
            if (alphaMask != null) {
                alphaMask.onStop();
                alphaMask = null;
            }
            if (alphaTexture != null) {
                alphaTexture.release();
                alphaTexture = null;
            }
        }

        if (layerDirty) {
            if (compositeMask != null) {
                compositeMask.onStop();
                compositeMask = null;
            }
            if (layerTextures[0] != null) {
                layerTextures[0].release();
                layerTextures[0] = null;
            }
            if (layerTextures[1] != null) {
                layerTextures[1].release();
                layerTextures[1] = null;
            }
        }

        if (alphaDirty) {
            if (compositeFrame != null) {
                alphaMask = new Renderbuffer(context,
                        TextureFormat.ALPHA, DataType.BYTE,
                        width, height, context.sampleCount);
            }

            if (hasAlpha) {
                alphaTexture = new GLRectTexture(context, Texture.TEXTURE_RECTANGLE,
                        TextureFormat.ALPHA, DataType.BYTE,
                        width, height);
            } else if (alphaMask == null) {
                alphaMask = new Renderbuffer(context,
                        TextureFormat.ALPHA, DataType.BYTE,
                        width, height);
            }

            alphaDirty = false;
            stateDirty = true;
            finalizePending = true;
        }

        if (layerDirty) {
            if (compositeFrame != null) {
                compositeMask = new Renderbuffer(context,
                        TextureFormat.RGBA, priority, width, height,
                        context.sampleCount);
            }
            layerTextures[0] = new GLRectTexture(context, Texture.TEXTURE_RECTANGLE,
                    TextureFormat.RGBA, priority, width, height);
            layerTextures[1] = layerCount > 1 ? new GLRectTexture(context, Texture.TEXTURE_RECTANGLE,
                    TextureFormat.RGBA, priority, width, height) : null;
            layerDirty = false;
            stateDirty = true;
            finalizePending = true;
        }

        if (stateDirty) {
            if (compositeFrame != null) {
                context.bindFrameBuffer(layerFrame, (byte) 54);
                layerFrame.attachDepth(null);
                layerFrame.attachColor(0, null);
                layerFrame.attachColor(1, null);
                layerFrame.attachColor(0, layerTextures[0].getColorSurface(0));
                layerFrame.attachColor(1, layerCount > 1 ? layerTextures[1].getColorSurface(0) : null);
                if (hasAlpha) {
                    layerFrame.attachDepth(alphaTexture.getDepthSurface(0));
                }
                context.unbindFrameBuffer(layerFrame, -1411436748);
                context.bindFrameBuffer(compositeFrame, (byte) 34);
                compositeFrame.attachDepth(null);
                compositeFrame.attachColor(0, null);
                compositeFrame.attachColor(0, compositeMask);
                compositeFrame.attachDepth(alphaMask);
                context.unbindFrameBuffer(compositeFrame, -1545045377);
            } else {
                context.bindFrameBuffer(layerFrame, (byte) -63);
                layerFrame.attachDepth(null);
                layerFrame.attachColor(0, null);
                layerFrame.attachColor(1, null);
                layerFrame.attachColor(0, layerTextures[0].getColorSurface(0));
                layerFrame.attachColor(1, layerCount > 1 ? layerTextures[1].getColorSurface(0) : null);
                if (hasAlpha) {
                    layerFrame.attachDepth(alphaTexture.getDepthSurface(0));
                } else {
                    layerFrame.attachDepth(alphaMask);
                }
                context.unbindFrameBuffer(layerFrame, -1758986567);
            }

            stateDirty = false;
            finalizePending = true;
        }

        if (finalizePending) {
            context.bindFrameBuffer(baseFrame, (byte) -23);
            finalizePending = !baseFrame.isComplete();
            context.unbindFrameBuffer(baseFrame, -1596838955);
        }

        return !finalizePending;
    }

    /**
     * Same body as rebuildBuffersD, differing only in opaque integer arguments.
     */
    boolean rebuildBuffers() {
        if (alphaDirty) {
            if (alphaMask != null) {
                alphaMask.onStop();
                alphaMask = null;
            }
            if (alphaTexture != null) {
                alphaTexture.release();
                alphaTexture = null;
            }
        }

        if (layerDirty) {
            if (compositeMask != null) {
                compositeMask.onStop();
                compositeMask = null;
            }
            if (layerTextures[0] != null) {
                layerTextures[0].release();
                layerTextures[0] = null;
            }
            if (layerTextures[1] != null) {
                layerTextures[1].release();
                layerTextures[1] = null;
            }
        }

        if (alphaDirty) {
            if (compositeFrame != null) {
                alphaMask = new Renderbuffer(context,
                        TextureFormat.ALPHA, DataType.BYTE,
                        width, height, context.sampleCount);
            }

            if (hasAlpha) {
                alphaTexture = new GLRectTexture(context, Texture.TEXTURE_RECTANGLE,
                        TextureFormat.ALPHA, DataType.BYTE,
                        width, height);
            } else if (alphaMask == null) {
                alphaMask = new Renderbuffer(context,
                        TextureFormat.ALPHA, DataType.BYTE,
                        width, height);
            }

            alphaDirty = false;
            stateDirty = true;
            finalizePending = true;
        }

        if (layerDirty) {
            if (compositeFrame != null) {
                compositeMask = new Renderbuffer(context,
                        TextureFormat.RGBA, priority, width, height,
                        context.sampleCount);
            }
            layerTextures[0] = new GLRectTexture(context, Texture.TEXTURE_RECTANGLE,
                    TextureFormat.RGBA, priority, width, height);
            layerTextures[1] = layerCount > 1 ? new GLRectTexture(context, Texture.TEXTURE_RECTANGLE,
                    TextureFormat.RGBA, priority, width, height) : null;
            layerDirty = false;
            stateDirty = true;
            finalizePending = true;
        }

        if (stateDirty) {
            if (compositeFrame != null) {
                context.bindFrameBuffer(layerFrame, (byte) 13);
                layerFrame.attachDepth(null);
                layerFrame.attachColor(0, null);
                layerFrame.attachColor(1, null);
                layerFrame.attachColor(0, layerTextures[0].getColorSurface(0));
                layerFrame.attachColor(1, layerCount > 1 ? layerTextures[1].getColorSurface(0) : null);
                if (hasAlpha) {
                    layerFrame.attachDepth(alphaTexture.getDepthSurface(0));
                }
                context.unbindFrameBuffer(layerFrame, -1812372074);
                context.bindFrameBuffer(compositeFrame, (byte) 46);
                compositeFrame.attachDepth(null);
                compositeFrame.attachColor(0, null);
                compositeFrame.attachColor(0, compositeMask);
                compositeFrame.attachDepth(alphaMask);
                context.unbindFrameBuffer(compositeFrame, -1500259024);
            } else {
                context.bindFrameBuffer(layerFrame, (byte) -69);
                layerFrame.attachDepth(null);
                layerFrame.attachColor(0, null);
                layerFrame.attachColor(1, null);
                layerFrame.attachColor(0, layerTextures[0].getColorSurface(0));
                layerFrame.attachColor(1, layerCount > 1 ? layerTextures[1].getColorSurface(0) : null);
                if (hasAlpha) {
                    layerFrame.attachDepth(alphaTexture.getDepthSurface(0));
                } else {
                    layerFrame.attachDepth(alphaMask);
                }
                context.unbindFrameBuffer(layerFrame, -1798170809);
            }

            stateDirty = false;
            finalizePending = true;
        }

        if (finalizePending) {
            context.bindFrameBuffer(baseFrame, (byte) -76);
            finalizePending = !baseFrame.isComplete();
            context.unbindFrameBuffer(baseFrame, -1785243795);
        }

        return !finalizePending;
    }

    /**
     * Same body as rebuildBuffersD, differing only in opaque integer arguments.
     */
    boolean prepareBuffers() {
        if (alphaDirty) {
            if (alphaMask != null) {
                alphaMask.onStop();
                alphaMask = null;
            }
            if (alphaTexture != null) {
                alphaTexture.release();
                alphaTexture = null;
            }
        }

        if (layerDirty) {
            if (compositeMask != null) {
                compositeMask.onStop();
                compositeMask = null;
            }
            if (layerTextures[0] != null) {
                layerTextures[0].release();
                layerTextures[0] = null;
            }
            if (layerTextures[1] != null) {
                layerTextures[1].release();
                layerTextures[1] = null;
            }
        }

        if (alphaDirty) {
            if (compositeFrame != null) {
                alphaMask = new Renderbuffer(context,
                        TextureFormat.ALPHA, DataType.BYTE,
                        width, height, context.sampleCount);
            }

            if (hasAlpha) {
                alphaTexture = new GLRectTexture(context, Texture.TEXTURE_RECTANGLE,
                        TextureFormat.ALPHA, DataType.BYTE,
                        width, height);
            } else if (alphaMask == null) {
                alphaMask = new Renderbuffer(context,
                        TextureFormat.ALPHA, DataType.BYTE,
                        width, height);
            }

            alphaDirty = false;
            stateDirty = true;
            finalizePending = true;
        }

        if (layerDirty) {
            if (compositeFrame != null) {
                compositeMask = new Renderbuffer(context,
                        TextureFormat.RGBA, priority, width, height,
                        context.sampleCount);
            }
            layerTextures[0] = new GLRectTexture(context, Texture.TEXTURE_RECTANGLE,
                    TextureFormat.RGBA, priority, width, height);
            layerTextures[1] = layerCount > 1 ? new GLRectTexture(context, Texture.TEXTURE_RECTANGLE,
                    TextureFormat.RGBA, priority, width, height) : null;
            layerDirty = false;
            stateDirty = true;
            finalizePending = true;
        }

        if (stateDirty) {
            if (compositeFrame != null) {
                context.bindFrameBuffer(layerFrame, (byte) 27);
                layerFrame.attachDepth(null);
                layerFrame.attachColor(0, null);
                layerFrame.attachColor(1, null);
                layerFrame.attachColor(0, layerTextures[0].getColorSurface(0));
                layerFrame.attachColor(1, layerCount > 1 ? layerTextures[1].getColorSurface(0) : null);
                if (hasAlpha) {
                    layerFrame.attachDepth(alphaTexture.getDepthSurface(0));
                }
                context.unbindFrameBuffer(layerFrame, -1620815578);
                context.bindFrameBuffer(compositeFrame, (byte) -27);
                compositeFrame.attachDepth(null);
                compositeFrame.attachColor(0, null);
                compositeFrame.attachColor(0, compositeMask);
                compositeFrame.attachDepth(alphaMask);
                context.unbindFrameBuffer(compositeFrame, -1968443306);
            } else {
                context.bindFrameBuffer(layerFrame, (byte) -47);
                layerFrame.attachDepth(null);
                layerFrame.attachColor(0, null);
                layerFrame.attachColor(1, null);
                layerFrame.attachColor(0, layerTextures[0].getColorSurface(0));
                layerFrame.attachColor(1, layerCount > 1 ? layerTextures[1].getColorSurface(0) : null);
                if (hasAlpha) {
                    layerFrame.attachDepth(alphaTexture.getDepthSurface(0));
                } else {
                    layerFrame.attachDepth(alphaMask);
                }
                context.unbindFrameBuffer(layerFrame, -1654778634);
            }

            stateDirty = false;
            finalizePending = true;
        }

        if (finalizePending) {
            context.bindFrameBuffer(baseFrame, (byte) -1);
            finalizePending = !baseFrame.isComplete();
            context.unbindFrameBuffer(baseFrame, -1894172477);
        }

        return !finalizePending;
    }

    /**
     * Adds an effect and rebuilds the buffers for the new set, keeping it only if everything
     * succeeds. On any failure the effect is disposed and unlinked, and false is returned. The
     * state is then recomputed without it.
     */
    boolean tryAddLayer(PostEffect node) {
        if (baseFrame != null) {
            // An effect that is neither supported nor loaded is disposed at once without being
            // added.
            if (!node.isSupported() && !node.isLoaded()) {
                removeLayer(node);
            } else {
                layers.add(node, (byte) 3);
                // The new effect's priority, alpha use and pass count are folded in before the
                // rebuild, so buffers are sized for it.
                refreshLayerStateB();
                // A negative order would never be reached by the flush, whose order counter starts
                // at 0. A frame buffer that will not complete would make placeLayer fail, so both
                // reject the effect.
                if (node.getOrder() < 0 || !rebuildBuffersD()) {
                    removeLayer(node);
                } else {
                    // Effects added before any placement get the current size, the constructor's 1
                    // by 1 until placeLayer changes it.
                    if (width != -1 && height != -1) {
                        node.resize(width, height);
                    }
                    node.active = true;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Undoes an add: marks the effect inactive, disposes it, unlinks it and recomputes shared
     * state. The next rebuild can then shrink the buffers.
     */
    void removeLayer(PostEffect node) {
        node.active = false;
        node.dispose();
        node.unlink((short) -25080);
        refreshLayerStateB();
    }

    /**
     * True when every effect reports isDone, including when the list is empty. placeLayer uses it
     * to skip capture when no effect would run.
     */
    boolean allNodesDone() {
        for (PostEffect n = (PostEffect) layers.takeNextNode((short) 16280); n != null;
             n = (PostEffect) layers.pollCursor((byte) -98)) {
            if (!n.isDone()) return false;
        }
        return true;
    }

    /**
     * Same test as allNodesDone.
     */
    boolean allNodesDoneB() {
        for (PostEffect n = (PostEffect) layers.takeNextNode((short) 30239); n != null;
             n = (PostEffect) layers.pollCursor((byte) -72)) {
            if (!n.isDone()) return false;
        }
        return true;
    }

    /**
     * Same test as allNodesDone.
     */
    boolean allNodesDoneA() {
        for (PostEffect n = (PostEffect) layers.takeNextNode((short) 8035); n != null;
             n = (PostEffect) layers.pollCursor((byte) -66)) {
            if (!n.isDone()) return false;
        }
        return true;
    }

    // Collects the highest priority, alpha use and pass total of all effects and marks what needs rebuilding.
    void refreshLayerStateB() {
        // These locals shadow the fields. Fields change only where a difference is found, so
        // unchanged state triggers no rebuild.
        int totalLayers = 0;
        boolean hasAlpha = false;
        DataType pri = DataType.BYTE;

        for (PostEffect n = (PostEffect) layers.takeNextNode((short) 7869); n != null;
             n = (PostEffect) layers.pollCursor((byte) -101)) {
            DataType p = n.getPriority();
            // Both byteSize values are scaled by the same constant before comparing. Starting from
            // BYTE, pri ends as the type that wins every comparison.
            if (p.byteSize * -822141047 > pri.byteSize * -822141047) {
                pri = p;
            }
            hasAlpha |= n.usesAlpha();
            // Counts passes of all effects, including finished ones the flush will skip.
            totalLayers += n.getStageCount();
        }

        // A new data type needs new layer textures; the rebuild then sets stateDirty itself.
        if (pri != priority) {
            priority = pri;
            layerDirty = true;
        }
        // Only counts up to 2 matter, since at most two textures ping-pong. Going from 1 to 4
        // passes compares 1 with 2 and rebuilds; going from 3 to 5 compares 2 with 2 and does not.
        if ((layerCount > 2 ? 2 : layerCount) != (totalLayers > 2 ? 2 : totalLayers)) {
            layerDirty = true;
            stateDirty = true;
        }
        // Only a change in alpha use forces new alpha storage; rebuildBuffersD then forces
        // reattachment.
        if (hasAlpha != this.hasAlpha) {
            this.hasAlpha = hasAlpha;
            alphaDirty = true;
        }
        // The raw sum is stored, not the clamped value, so the rebuild's layerCount > 1 test works
        // on the real count.
        layerCount = totalLayers;
    }

    /**
     * Same body as refreshLayerStateB, apart from the list-walk arguments.
     */
    void refreshLayerState() {
        int totalLayers = 0;
        boolean hasAlpha = false;
        DataType pri = DataType.BYTE;

        for (PostEffect n = (PostEffect) layers.takeNextNode((short) 15759); n != null;
             n = (PostEffect) layers.pollCursor((byte) -43)) {
            DataType p = n.getPriority();
            if (p.byteSize * -822141047 > pri.byteSize * -822141047) {
                pri = p;
            }
            hasAlpha |= n.usesAlpha();
            totalLayers += n.getStageCount();
        }

        if (pri != priority) {
            priority = pri;
            layerDirty = true;
        }
        if ((layerCount > 2 ? 2 : layerCount) != (totalLayers > 2 ? 2 : totalLayers)) {
            layerDirty = true;
            stateDirty = true;
        }
        if (hasAlpha != this.hasAlpha) {
            this.hasAlpha = hasAlpha;
            alphaDirty = true;
        }
        layerCount = totalLayers;
    }

    /**
     * Same body as refreshLayerStateB, apart from the list-walk arguments.
     */
    void refreshLayerStateC() {
        int totalLayers = 0;
        boolean hasAlpha = false;
        DataType pri = DataType.BYTE;

        for (PostEffect n = (PostEffect) layers.takeNextNode((short) 14722); n != null;
             n = (PostEffect) layers.pollCursor((byte) -106)) {
            DataType p = n.getPriority();
            if (p.byteSize * -822141047 > pri.byteSize * -822141047) {
                pri = p;
            }
            hasAlpha |= n.usesAlpha();
            totalLayers += n.getStageCount();
        }

        if (pri != priority) {
            priority = pri;
            layerDirty = true;
        }
        if ((layerCount > 2 ? 2 : layerCount) != (totalLayers > 2 ? 2 : totalLayers)) {
            layerDirty = true;
            stateDirty = true;
        }
        if (hasAlpha != this.hasAlpha) {
            this.hasAlpha = hasAlpha;
            alphaDirty = true;
        }
        layerCount = totalLayers;
    }

    /**
     * True between a successful placeLayer and the next flush, meaning captured drawing still
     * waits to be processed.
     */
    boolean isDirtyC() {
        return dirty;
    }

    /**
     * Same value as isDirtyC.
     */
    boolean isDirtyA() {
        return dirty;
    }

    /**
     * Same value as isDirtyC.
     */
    boolean isDirtyB() {
        return dirty;
    }

    /**
     * Same value as isDirtyC.
     */
    boolean isDirty() {
        return dirty;
    }
}
