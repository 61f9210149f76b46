/*
 * Draws one backing Image as a sprite whose content area (width by height) sits inside a larger
 * outer box made by four insets. It draws either through the renderer's software rasterizer or,
 * when the render mode is HARDWARE, by filling the renderer's shared RenderState and entering a
 * normal or masked pass. Most draws place the content inside the outer box: fixed-size draws add
 * insetLeft and insetTop, scaled draws shrink the target by the content-to-outer ratio, and quad
 * draws pull their corners inward along the edges. The two tiling methods repeat the content over
 * a rectangle with the outer size as step, letting the texture wrap on axes without padding. Pixel
 * copies, and the alpha methods that read back screen pixels, end in the image's copy calls, and
 * many overrides share one body.
 */
package unnamed;

/**
 * The inset setters, the inset array fillers, the outer-size getters and the drawing methods each
 * repeat the same inset arithmetic inline rather than calling a shared helper, so a change to how
 * insets work has to be made in every copy.
 */
public class ScalableSprite extends Sprite {
    /**
     * The backing image that every pixel copy and most draws use; in the cache constructor it is
     * the ImageBuffer whose texture is also kept in texture.
     */
    Image image;
    /**
     * Source of the render mode, the shared renderState, the rasterizer, the default sampler and
     * shader, the offset and the scratch projection matrix used by the draw methods.
     */
    UiUtil renderer;
    /**
     * Content width in pixels as requested by the constructor; it can differ from
     * image.getWidth(), which widthAdjusted records, and it is the width drawn, tiled and read
     * back by the alpha methods.
     */
    int width;
    int height;
    /**
     * Insets, in pixels, pad the content into the outer box: outer width is width + insetLeft +
     * insetRight and step height is height + insetTop + insetBottom. They start at zero in every
     * constructor and change only through the four setters.
     */
    int insetLeft;
    int insetTop;
    int insetBottom;
    int insetRight;
    /**
     * Cached "some inset is non-zero" flag, recomputed by each setter; quad and scaled draws read
     * it to skip the inset arithmetic, so insets must be changed through a setter for it to stay
     * right.
     */
    boolean hasInsets;
    /**
     * Texture of the ImageBuffer when built with cache true, otherwise null; the four texture
     * getters return it as is, so callers must handle null.
     */
    Texture texture;

    /**
     * True when the backing image's reported size differs from the requested size on that axis,
     * for example a requested width of 30 against an image that reports 32; such an axis is never
     * treated as tileable.
     */
    boolean widthAdjusted;
    boolean heightAdjusted;
    /**
     * Set once in the constructor: an axis is tileable only when its size was not adjusted and
     * image.isTileable() holds. The tiling methods further require zero insets on that axis before
     * letting the texture wrap in a single draw.
     */
    boolean horizontallyTileable;
    boolean verticallyTileable;

    /**
     * Uses the image's own size as the content size, so both adjusted flags start false and
     * tileability depends on isTileable alone. The image must be non-null, since it is
     * dereferenced for the delegation.
     */
    ScalableSprite(UiUtil renderer, Image image) {
        this(renderer, image, image.getWidth(), image.getHeight());
    }

    /**
     * Builds a new image from a pixel array through the renderer, with pitch and bitoffset passed
     * through unchanged, then requests repeat on both axes so the hardware tiling path can let
     * texture coordinates beyond one copy wrap.
     */
    ScalableSprite(UiUtil renderer, int w, int h, int[] pixel, int pitch, int bitoffset) {
        this.hasInsets = false;
        this.insetLeft = 0;
        this.insetBottom = 0;
        this.insetRight = 0;
        this.insetTop = 0;
        this.renderer = renderer;
        this.width = w;
        this.height = h;
        this.texture = null;
        this.image = renderer.createImageFromPixels(w, h, false, pixel, pitch, bitoffset);
        this.image.setRepeat(true, true);
        // Compared after creation, so the flags reflect the image the renderer actually returned
        // rather than the requested w and h.
        this.widthAdjusted = this.image.getWidth() != w;
        this.heightAdjusted = this.image.getHeight() != h;
        this.horizontallyTileable = !this.widthAdjusted && this.image.isTileable();
        this.verticallyTileable = !this.heightAdjusted && this.image.isTileable();
    }

    @Override
    public int getExtentHeight() {
        // Outer height: content plus top and bottom insets, for example 16 + 2 + 2 = 20. Same
        // value as the six other height getters that add the insets.
        return this.height + this.insetTop + this.insetBottom;
    }

    /**
     * Wraps a caller-supplied image, keeping the reference rather than creating one. Unlike the
     * other constructors it does not call setRepeat, so wrap behaviour is whatever the image
     * already has. w and h may differ from the image size, which marks that axis as adjusted.
     */
    ScalableSprite(UiUtil renderer, Image image, int w, int h) {
        this.hasInsets = false;
        this.insetLeft = 0;
        this.insetBottom = 0;
        this.insetRight = 0;
        this.insetTop = 0;
        this.renderer = renderer;
        this.width = w;
        this.height = h;
        this.image = image;
        this.texture = null;
        this.widthAdjusted = this.image.getWidth() != w;
        this.heightAdjusted = this.image.getHeight() != h;
        this.horizontallyTileable = !this.widthAdjusted && this.image.isTileable();
        this.verticallyTileable = !this.heightAdjusted && this.image.isTileable();
    }

    /**
     * Forwards straight to the image with no inset offset and no render-mode check; renderImage,
     * blitImage and paintImage do the same.
     */
    @Override
    public void drawImage(int x, int y, int width, int height, int x2, int y2) {
        this.image.drawImage(x, y, width, height, x2, y2);
    }

    @Override
    public int getFrameHeight() {
        return this.height + this.insetTop + this.insetBottom;
    }

    /**
     * Stores insets in left, top, right, bottom order and refreshes hasInsets; setMargins,
     * setBorders and setPadding have the same body. Values are stored as given, with no range
     * check.
     */
    @Override
    public void setInsets(int left, int top, int right, int bottom) {
        this.insetLeft = left;
        this.insetTop = top;
        this.insetRight = right;
        this.insetBottom = bottom;
        // Recomputed from all four fields, so clearing every inset back to zero turns the inset
        // arithmetic off again.
        this.hasInsets = (this.insetLeft != 0 || this.insetTop != 0 || this.insetRight != 0 || this.insetBottom != 0);
    }

    /**
     * Writes left, top, right, bottom into the first four slots; the array needs at least four
     * elements or Java throws ArrayIndexOutOfBoundsException. Three other fillers have the same
     * body.
     */
    @Override
    public void getInsets(int[] insets) {
        insets[0] = this.insetLeft;
        insets[1] = this.insetTop;
        insets[2] = this.insetRight;
        insets[3] = this.insetBottom;
    }

    /**
     * Content width without insets.
     */
    @Override
    public int getSourceWidth() {
        return this.width;
    }

    /**
     * Same forwarding as drawImage.
     */
    @Override
    public void renderImage(int x, int y, int width, int height, int x2, int y2) {
        this.image.drawImage(x, y, width, height, x2, y2);
    }

    /**
     * Fills the rectangle x, y, width, height with copies of the content, stepping by the outer
     * size so insets show as gaps between copies. In HARDWARE mode it picks a strategy by which
     * axes can wrap the texture: one quad, strips along one axis, or a tile grid. Otherwise it
     * walks the same grid through the rasterizer. Whole copies come first and a cropped copy fills
     * any leftover at the right and bottom. tileFill has the same body.
     */
    @Override
    public void tileRegion(int x, int y, int width, int height, int x2, int y2, int alpha) {
        if (this.renderer.getRenderMode() == RenderMode.HARDWARE) {
            // Flush comes first, before setAlpha or any renderState write, as in each hardware
            // path of this class.
            this.renderer.flush();
            this.renderer.setAlpha(alpha);
            RenderState renderState = this.renderer.renderState;
            renderState.spriteTexture = this.image;
            // x2 and y2 are only passed on: to setColourMode here, and y2 as the last rasterizer
            // argument in software mode.
            renderState.setColourMode(x2, y2);
            // Size of the render target in pixels. Every position p below becomes p*2/size - 1, so
            // 200 on an 800-wide target gives -0.5, and every size s becomes s*2/size, so 100
            // gives 0.25.
            float screenWidth = this.renderer.getRenderTarget((short) -32095).getWidth();
            float screenHeight = this.renderer.getRenderTarget((short) -119).getHeight();
            renderState.samplerState = this.renderer.defaultSampler;
            // Sampler, wrap mode and shader are written on every call because renderState is
            // shared and other draws may have left other values in it.
            renderState.wrapMode = 0;
            renderState.shader = this.renderer.defaultShader;
            // The texture repeats by itself along an axis only when it has no padding on that axis
            boolean repeatX = this.horizontallyTileable && this.insetLeft == 0 && this.insetRight == 0;
            // A padded axis cannot wrap in one draw, since the gaps would be lost, so it falls
            // back to stepped drawing.
            boolean repeatY = this.verticallyTileable && this.insetTop == 0 && this.insetBottom == 0;
            // Both axes wrap, so a single quad covers the whole rectangle and the texture span is
            // the whole fill size, letting the image repeat by itself across it.
            if (repeatX & repeatY) {
                renderState.viewMatrix.setScale(width * 2.0f / screenWidth, height * 2.0f / screenHeight, 1.0f, 1.0f);
                // Translation places the quad's corner at x plus the renderer offset, converted to
                // clip space with the same 2/size - 1 rule.
                renderState.viewMatrix.elements[12] = (x + this.renderer.getOffset()) * 2.0f / screenWidth - 1.0f;
                renderState.viewMatrix.elements[13] = (y + this.renderer.getOffset()) * 2.0f / screenHeight - 1.0f;
                // Depth is fixed at -1, as in each normal-pass draw here.
                renderState.viewMatrix.elements[14] = -1.0f;
                // mapU and mapV turn pixel counts into texture-coordinate units. Scaling by the
                // full fill size rather than the content size is what makes the copies repeat.
                renderState.projMatrix.setScale(this.image.mapU(width), this.image.mapV(height), 1.0f, 1.0f);
                renderState.enterNormalPass();
            } else if (repeatX) {
                // one strip across the full width per row
                int bottomY = y + height;
                // Rows advance by content height plus top and bottom insets, so with height 16 and
                // insets 2 and 2 the rows start 20 apart. The pitch must be positive for the loop
                // to end.
                int pitchY = this.getStepHeight();
                // Set once before the loop, since every full row uses the same texture span; only
                // the partial row changes it.
                renderState.projMatrix.setScale(this.image.mapU(width), this.image.mapV(this.height), 1.0f, 1.0f);
                // Rows start below the top inset. No x inset is added because this branch requires
                // insetLeft and insetRight to be zero.
                int adjY = y + this.insetTop;
                int endY = adjY + this.height;
                // Only rows whose bottom edge fits inside the rectangle are drawn whole. With y 0,
                // bottomY 50, height 16 and pitch 20, rows at 2 and 22 fit, and the next would end
                // at 58.
                while (endY <= bottomY) {
                    renderState.viewMatrix.setScale(width * 2.0f / screenWidth, this.height * 2.0f / screenHeight, 1.0f, 1.0f);
                    renderState.viewMatrix.elements[12] = (x + this.renderer.getOffset()) * 2.0f / screenWidth - 1.0f;
                    renderState.viewMatrix.elements[13] = (adjY + this.renderer.getOffset()) * 2.0f / screenHeight - 1.0f;
                    renderState.viewMatrix.elements[14] = -1.0f;
                    // One pass per strip, so the matrices must be written before each pass.
                    renderState.enterNormalPass();
                    adjY += pitchY;
                    endY += pitchY;
                }

                // Leftover row: in the example adjY is 42 and bottomY 50, so an 8-pixel strip
                // follows. If the insets alone cover the remainder, adjY is already at or past
                // bottomY and nothing is drawn.
                if (adjY < bottomY) {
                    int remainingHeight = bottomY - adjY;
                    // Scaling V by the remaining height rather than this.height crops the texture
                    // instead of squashing a full copy into the strip.
                    renderState.projMatrix.setScale(this.image.mapU(width), this.image.mapV(remainingHeight), 1.0f, 1.0f);
                    renderState.viewMatrix.setScale(width * 2.0f / screenWidth, remainingHeight * 2.0f / screenHeight, 1.0f, 1.0f);
                    renderState.viewMatrix.elements[12] = (x + this.renderer.getOffset()) * 2.0f / screenWidth - 1.0f;
                    renderState.viewMatrix.elements[13] = (adjY + this.renderer.getOffset()) * 2.0f / screenHeight - 1.0f;
                    renderState.viewMatrix.elements[14] = -1.0f;
                    renderState.enterNormalPass();
                }
            } else if (repeatY) {
                // one strip across the full height per column
                int bottomX = x + width;
                // Columns advance by the outer width. The top and bottom insets are zero here, so
                // each strip runs the full requested height.
                int pitchX = this.getOuterWidth();
                // The texture spans one content width across and the whole fill height down, so V
                // wraps while U shows one copy per column.
                renderState.projMatrix.setScale(this.image.mapU(this.width), this.image.mapV(height), 1.0f, 1.0f);
                int adjX = x + this.insetLeft;
                int endX = adjX + this.width;
                // Same fit test as the row loop, on the x axis.
                while (endX <= bottomX) {
                    renderState.viewMatrix.setScale(this.width * 2.0f / screenWidth, height * 2.0f / screenHeight, 1.0f, 1.0f);
                    renderState.viewMatrix.elements[12] = (adjX + this.renderer.getOffset()) * 2.0f / screenWidth - 1.0f;
                    renderState.viewMatrix.elements[13] = (y + this.renderer.getOffset()) * 2.0f / screenHeight - 1.0f;
                    renderState.viewMatrix.elements[14] = -1.0f;
                    renderState.enterNormalPass();
                    adjX += pitchX;
                    endX += pitchX;
                }

                // Leftover column narrower than the content, drawn with U cropped to the remaining
                // width.
                if (adjX < bottomX) {
                    int remainingWidth = bottomX - adjX;
                    renderState.projMatrix.setScale(this.image.mapU(remainingWidth), this.image.mapV(height), 1.0f, 1.0f);
                    renderState.viewMatrix.setScale(remainingWidth * 2.0f / screenWidth, height * 2.0f / screenHeight, 1.0f, 1.0f);
                    renderState.viewMatrix.elements[12] = (adjX + this.renderer.getOffset()) * 2.0f / screenWidth - 1.0f;
                    renderState.viewMatrix.elements[13] = (y + this.renderer.getOffset()) * 2.0f / screenHeight - 1.0f;
                    renderState.viewMatrix.elements[14] = -1.0f;
                    renderState.enterNormalPass();
                }
            } else {
                // Neither axis can wrap, so the content is drawn one cell at a time in a grid of
                // rows and columns, each cell offset by the left and top insets.
                int bottomY = y + height;
                int bottomX = x + width;
                int pitchX = this.getOuterWidth();
                int pitchY = this.getStepHeight();
                int adjY = y + this.insetTop;
                int endY = adjY + this.height;
                while (endY <= bottomY) {
                    // Reset at the start of each full row because the previous row's partial cell
                    // changed projMatrix.
                    renderState.projMatrix.setScale(this.image.mapU(this.width), this.image.mapV(this.height), 1.0f, 1.0f);
                    // Each row restarts its columns from the left edge plus insetLeft.
                    int adjX = x + this.insetLeft;
                    int endX = adjX + this.width;
                    while (endX <= bottomX) {
                        renderState.viewMatrix.setScale(this.width * 2.0f / screenWidth, this.height * 2.0f / screenHeight, 1.0f, 1.0f);
                        renderState.viewMatrix.elements[12] = (adjX + this.renderer.getOffset()) * 2.0f / screenWidth - 1.0f;
                        renderState.viewMatrix.elements[13] = (adjY + this.renderer.getOffset()) * 2.0f / screenHeight - 1.0f;
                        renderState.viewMatrix.elements[14] = -1.0f;
                        renderState.enterNormalPass();
                        adjX += pitchX;
                        endX += pitchX;
                    }

                    // Partial cell at the end of a full row: cropped in U, full content height in
                    // V.
                    if (adjX < bottomX) {
                        int remainingWidth = bottomX - adjX;
                        renderState.projMatrix.setScale(this.image.mapU(remainingWidth), this.image.mapV(this.height), 1.0f, 1.0f);
                        renderState.viewMatrix.setScale(remainingWidth * 2.0f / screenWidth, this.height * 2.0f / screenHeight, 1.0f, 1.0f);
                        renderState.viewMatrix.elements[12] = (adjX + this.renderer.getOffset()) * 2.0f / screenWidth - 1.0f;
                        renderState.viewMatrix.elements[13] = (adjY + this.renderer.getOffset()) * 2.0f / screenHeight - 1.0f;
                        renderState.viewMatrix.elements[14] = -1.0f;
                        renderState.enterNormalPass();
                    }
                    // Both counters move together, so endY stays adjY + height.
                    adjY += pitchY;
                    endY += pitchY;
                }

                // Final partial row, shorter than the content. Its full-width cells are cropped in
                // V and its last cell in both directions.
                if (adjY < bottomY) {
                    int remainingHeight = bottomY - adjY;
                    // V is cropped once for the whole partial row.
                    renderState.projMatrix.setScale(this.image.mapU(this.width), this.image.mapV(remainingHeight), 1.0f, 1.0f);
                    int adjX = x + this.insetLeft;
                    int endX = adjX + this.width;
                    while (endX <= bottomX) {
                        renderState.viewMatrix.setScale(this.width * 2.0f / screenWidth, remainingHeight * 2.0f / screenHeight, 1.0f, 1.0f);
                        renderState.viewMatrix.elements[12] = (adjX + this.renderer.getOffset()) * 2.0f / screenWidth - 1.0f;
                        renderState.viewMatrix.elements[13] = (adjY + this.renderer.getOffset()) * 2.0f / screenHeight - 1.0f;
                        renderState.viewMatrix.elements[14] = -1.0f;
                        renderState.enterNormalPass();
                        adjX += pitchX;
                        endX += pitchX;
                    }

                    // Bottom-right corner cell, cropped on both axes.
                    if (adjX < bottomX) {
                        int remainingWidth = bottomX - adjX;
                        renderState.projMatrix.setScale(this.image.mapU(remainingWidth), this.image.mapV(remainingHeight), 1.0f, 1.0f);
                        renderState.viewMatrix.setScale(remainingWidth * 2.0f / screenWidth, remainingHeight * 2.0f / screenHeight, 1.0f, 1.0f);
                        renderState.viewMatrix.elements[12] = (adjX + this.renderer.getOffset()) * 2.0f / screenWidth - 1.0f;
                        renderState.viewMatrix.elements[13] = (adjY + this.renderer.getOffset()) * 2.0f / screenHeight - 1.0f;
                        renderState.viewMatrix.elements[14] = -1.0f;
                        renderState.enterNormalPass();
                    }
                }
            }
        } else {
            // Software path: the same grid walk as the hardware fallback, but each cell is a
            // rasterizer rectangle with an explicit texture range from 0 to the image's U and V
            // scale.
            int bottomY = y + height;
            int bottomX = x + width;
            int pitchX = this.getOuterWidth();
            int pitchY = this.getStepHeight();
            int adjY = y + this.insetTop;
            int endY = adjY + this.height;
            while (endY <= bottomY) {
                int adjX = x + this.insetLeft;
                int endX = adjX + this.width;
                while (endX <= bottomX) {
                    // Corners are given as left, top, right, bottom in pixels, followed by the
                    // texture range, the image and y2.
                    this.renderer.rasterizer.drawRect(adjX, adjY, adjX + this.width, adjY + this.height, 0.0f, 0.0f, this.image.getUScale(), this.image.getVScale(), this.image, y2);
                    adjX += pitchX;
                    endX += pitchX;
                }

                if (adjX < bottomX) {
                    int remainingWidth = bottomX - adjX;
                    // The U range is cut in proportion to the part drawn. For content 30 wide with
                    // 10 pixels left, it becomes getUScale() * 10/30, a third of the texture.
                    this.renderer.rasterizer.drawRect(adjX, adjY, adjX + remainingWidth, adjY + this.height, 0.0f, 0.0f, this.image.getUScale() * ((float) remainingWidth / this.width), this.image.getVScale(), this.image, y2);
                }
                adjY += pitchY;
                endY += pitchY;
            }

            if (adjY < bottomY) {
                int remainingHeight = bottomY - adjY;
                // Computed once for the partial row and reused by each of its cells; 8 of 16 rows
                // gives half the V scale.
                float remainingV = this.image.getVScale() * ((float) remainingHeight / this.height);
                int adjX = x + this.insetLeft;
                int endX = adjX + this.width;
                while (endX <= bottomX) {
                    this.renderer.rasterizer.drawRect(adjX, adjY, adjX + this.width, adjY + remainingHeight, 0.0f, 0.0f, this.image.getUScale(), remainingV, this.image, y2);
                    adjX += pitchX;
                    endX += pitchX;
                }

                if (adjX < bottomX) {
                    int remainingWidth = bottomX - adjX;
                    // Corner cell with both ranges cut.
                    this.renderer.rasterizer.drawRect(adjX, adjY, adjX + remainingWidth, adjY + remainingHeight, 0.0f, 0.0f, this.image.getUScale() * ((float) remainingWidth / this.width), remainingV, this.image, y2);
                }
            }
        }
    }

    @Override
    public int getStepHeight() {
        return this.height + this.insetTop + this.insetBottom;
    }

    @Override
    public Texture getTexture() {
        return this.texture;
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    /**
     * Draws the content into a parallelogram that describes the outer box: (x1,y1) is one corner,
     * (x2,y2) ends the first edge and (x3,y3) ends the second. In software mode the fourth corner
     * is derived. In HARDWARE mode the insets pull the corners inward and the two edges become the
     * view matrix columns. drawWarpedQuad, drawSkewedQuad and drawRotatedQuad follow the same
     * steps.
     */
    @Override
    void drawQuad(float x1, float y1, float x2, float y2, float x3, float y3, int width, int height, int alpha, int width2) {
        if (this.renderer.getRenderMode() != RenderMode.HARDWARE) {
            // The fourth corner is x2 + x3 - x1, so corners (0,0), (30,0) and (0,20) give (30,20).
            // The texture runs from 0 to the U and V scales along the two edges.
            this.renderer.rasterizer.drawTexturedQuad(x1, y1, x2, y2, x3, y3, x2 + x3 - x1, y2 + y3 - y1, 0.0f, 0.0f, this.image.getUScale(), 0.0f, 0.0f, this.image.getVScale(), this.image.getUScale(), this.image.getVScale(), this.image, height);
        } else {
            this.renderer.flush();
            this.renderer.setAlpha(alpha);
            // Corners are moved only when some inset is non-zero; otherwise the given box is the
            // content box.
            if (this.hasInsets) {
                // move the corners inwards by the padding
                float width3 = this.getOuterWidth();
                // The per-pixel step along each edge is the edge length divided by the outer size,
                // so insets measured in content pixels move the corners by the right share of a
                // scaled or rotated edge.
                float height2 = this.getStepHeight();
                // Example: axis-aligned corners (0,0), (30,0) and (0,20) with insets 5, 2, 5, 2
                // and content 20 by 16 give an outer box of 30 by 20, so dxx = 1, dxy = 0, dyx = 0
                // and dyy = 1.
                float dxx = (x2 - x1) / width3;
                float dxy = (y2 - y1) / width3;
                float dyx = (x3 - x1) / height2;
                float dyy = (y3 - y1) / height2;
                float offx = dyx * this.insetTop;
                float offy = dyy * this.insetTop;
                float skewx = dxx * this.insetLeft;
                float skewy = dxy * this.insetLeft;
                float rightx = -dxx * this.insetRight;
                float righty = -dxy * this.insetRight;
                float bottomx = -dyx * this.insetBottom;
                float bottomy = -dyy * this.insetBottom;
                // Continuing the example, the corners become (5,2), (25,2) and (5,18): a 20 by 16
                // content box inside the 30 by 20 outer box.
                x1 = x1 + skewx + offx;
                y1 = y1 + skewy + offy;
                // The first edge's end moves back by the right inset and down by the top inset.
                // The second edge's end moves right by the left inset and up by the bottom inset.
                x2 = x2 + rightx + offx;
                y2 = y2 + righty + offy;
                x3 = x3 + skewx + bottomx;
                y3 = y3 + skewy + bottomy;
            }

            RenderState renderState = this.renderer.renderState;
            renderState.spriteTexture = this.image;
            renderState.setColourMode(width, height);
            float screenWidth = this.renderer.getRenderTarget((short) -6469).getWidth();
            float screenHeight = this.renderer.getRenderTarget((short) -14769).getHeight();
            // Identity first, so the elements not written below hold 0 or 1 before the edge
            // columns go in.
            renderState.viewMatrix.setIdentity();
            // Elements 0 and 1 hold the first edge and 4 and 5 the second, each scaled to clip
            // units; 12 and 13 hold the origin corner. A plain rectangle fills only 0 and 5, while
            // rotation or skew also fills 1 and 4.
            renderState.viewMatrix.elements[0] = (x2 - x1) * 2.0f / screenWidth;
            renderState.viewMatrix.elements[1] = (y2 - y1) * 2.0f / screenHeight;
            renderState.viewMatrix.elements[4] = (x3 - x1) * 2.0f / screenWidth;
            renderState.viewMatrix.elements[5] = (y3 - y1) * 2.0f / screenHeight;
            renderState.viewMatrix.elements[12] = (x1 + this.renderer.getOffset()) * 2.0f / screenWidth - 1.0f;
            renderState.viewMatrix.elements[13] = (y1 + this.renderer.getOffset()) * 2.0f / screenHeight - 1.0f;
            renderState.viewMatrix.elements[14] = -1.0f;
            // The texture spans exactly one content-size copy across the parallelogram.
            renderState.projMatrix.setScale(this.image.mapU(this.width), this.image.mapV(this.height), 1.0f, 1.0f);
            renderState.samplerState = this.renderer.defaultSampler;
            renderState.wrapMode = 0;
            renderState.shader = this.renderer.defaultShader;
            renderState.enterNormalPass();
        }
    }

    /**
     * Draws the content at its own size, with its corner at x + insetLeft, y + insetTop. In
     * HARDWARE mode width and height only feed the colour mode; in software mode height is the
     * last rasterizer argument. drawAtClipped, drawAtTinted and drawAtScaled match it.
     */
    @Override
    public void drawAt(int x, int y, int width, int height, int alpha) {
        if (this.renderer.getRenderMode() != RenderMode.HARDWARE) {
            // The inset offset is applied in both branches, so x and y mean the outer box's
            // corner.
            x += this.insetLeft;
            y += this.insetTop;
            this.renderer.rasterizer.drawRect(x, y, x + this.width, y + this.height, 0.0f, 0.0f, this.image.getUScale(), this.image.getVScale(), this.image, height);
        } else {
            this.renderer.flush();
            this.renderer.setAlpha(alpha);
            RenderState renderState = this.renderer.renderState;
            renderState.spriteTexture = this.image;
            renderState.setColourMode(width, height);
            x += this.insetLeft;
            y += this.insetTop;
            float screenWidth = this.renderer.getRenderTarget((short) -20093).getWidth();
            float screenHeight = this.renderer.getRenderTarget((short) -20433).getHeight();
            // The quad is content width by content height, converted to clip units.
            renderState.viewMatrix.setScale(this.width * 2.0f / screenWidth, this.height * 2.0f / screenHeight, 1.0f, 1.0f);
            renderState.viewMatrix.elements[12] = (x + this.renderer.getOffset()) * 2.0f / screenWidth - 1.0f;
            renderState.viewMatrix.elements[13] = (y + this.renderer.getOffset()) * 2.0f / screenHeight - 1.0f;
            renderState.viewMatrix.elements[14] = -1.0f;
            renderState.projMatrix.setScale(this.image.mapU(this.width), this.image.mapV(this.height), 1.0f, 1.0f);
            renderState.samplerState = this.renderer.defaultSampler;
            renderState.wrapMode = 0;
            renderState.shader = this.renderer.defaultShader;
            renderState.enterNormalPass();
        }
    }

    /**
     * Same as setInsets.
     */
    @Override
    public void setMargins(int left, int top, int right, int bottom) {
        this.insetLeft = left;
        this.insetTop = top;
        this.insetRight = right;
        this.insetBottom = bottom;
        this.hasInsets = (this.insetLeft != 0 || this.insetTop != 0 || this.insetRight != 0 || this.insetBottom != 0);
    }

    /**
     * Stretches the content into a target rectangle that stands for the whole outer box. With
     * insets, the target shrinks by the content-to-outer ratio and moves by the scaled left and
     * top insets. In software mode height2 is the last rasterizer argument; in HARDWARE mode
     * width2 and height2 go to the colour mode and r is set as alpha. drawScaledClipped has the
     * same body.
     */
    @Override
    void drawScaled(int x, int y, int width, int height, int width2, int height2, int r, int alpha) {
        if (this.renderer.getRenderMode() != RenderMode.HARDWARE) {
            if (this.hasInsets) {
                // Integer arithmetic multiplies before dividing but still truncates. A target 60
                // wide with content 20 and outer 30 gives 40, and x moves by 5*40/20 = 10; a
                // 7-wide target gives 140/30 = 4.
                width = width * this.width / this.getOuterWidth();
                height = height * this.height / this.getStepHeight();
                // Uses the already-shrunk width, so the offset is the left inset at the drawn
                // scale. this.width and this.height must be non-zero, since integer division by
                // zero throws ArithmeticException.
                x += this.insetLeft * width / this.width;
                y += this.insetTop * height / this.height;
            }
            // The texture range from mapU(0) to mapU(width) covers one copy of the content.
            this.renderer.rasterizer.drawRect(x, y, x + width, y + height, this.image.mapU(0.0f), this.image.mapV(0.0f), this.image.mapU(this.width), this.image.mapV(this.height), this.image, height2);
        } else {
            this.renderer.flush();
            this.renderer.setAlpha(r);
            RenderState renderState = this.renderer.renderState;
            renderState.spriteTexture = this.image;
            renderState.setColourMode(width2, height2);
            // Same adjustment as the software branch, made before the matrices read the values.
            if (this.hasInsets) {
                width = width * this.width / this.getOuterWidth();
                height = height * this.height / this.getStepHeight();
                x += this.insetLeft * width / this.width;
                y += this.insetTop * height / this.height;
            }
            float screenWidth = this.renderer.getRenderTarget((short) -29026).getWidth();
            float screenHeight = this.renderer.getRenderTarget((short) -12912).getHeight();
            renderState.viewMatrix.setScale(width * 2.0f / screenWidth, height * 2.0f / screenHeight, 1.0f, 1.0f);
            renderState.viewMatrix.elements[12] = (x + this.renderer.getOffset()) * 2.0f / screenWidth - 1.0f;
            renderState.viewMatrix.elements[13] = (y + this.renderer.getOffset()) * 2.0f / screenHeight - 1.0f;
            renderState.viewMatrix.elements[14] = -1.0f;
            renderState.projMatrix.setScale(this.image.mapU(this.width), this.image.mapV(this.height), 1.0f, 1.0f);
            renderState.samplerState = this.renderer.defaultSampler;
            renderState.wrapMode = 0;
            renderState.shader = this.renderer.defaultShader;
            renderState.enterNormalPass();
        }
    }

    @Override
    public Texture getOverlayTexture() {
        return this.texture;
    }

    /**
     * Same steps as drawQuad.
     */
    @Override
    void drawWarpedQuad(float x1, float y1, float x2, float y2, float x3, float y3, int width, int height, int alpha, int width2) {
        if (this.renderer.getRenderMode() != RenderMode.HARDWARE) {
            this.renderer.rasterizer.drawTexturedQuad(x1, y1, x2, y2, x3, y3, x2 + x3 - x1, y2 + y3 - y1, 0.0f, 0.0f, this.image.getUScale(), 0.0f, 0.0f, this.image.getVScale(), this.image.getUScale(), this.image.getVScale(), this.image, height);
        } else {
            this.renderer.flush();
            this.renderer.setAlpha(alpha);
            if (this.hasInsets) {
                float width3 = this.getOuterWidth();
                float height2 = this.getStepHeight();
                float dxx = (x2 - x1) / width3;
                float dxy = (y2 - y1) / width3;
                float dyx = (x3 - x1) / height2;
                float dyy = (y3 - y1) / height2;
                float offx = dyx * this.insetTop;
                float offy = dyy * this.insetTop;
                float skewx = dxx * this.insetLeft;
                float skewy = dxy * this.insetLeft;
                float rightx = -dxx * this.insetRight;
                float righty = -dxy * this.insetRight;
                float bottomx = -dyx * this.insetBottom;
                float bottomy = -dyy * this.insetBottom;
                x1 = x1 + skewx + offx;
                y1 = y1 + skewy + offy;
                x2 = x2 + rightx + offx;
                y2 = y2 + righty + offy;
                x3 = x3 + skewx + bottomx;
                y3 = y3 + skewy + bottomy;
            }

            RenderState renderState = this.renderer.renderState;
            renderState.spriteTexture = this.image;
            renderState.setColourMode(width, height);
            float screenWidth = this.renderer.getRenderTarget((short) -15150).getWidth();
            float screenHeight = this.renderer.getRenderTarget((short) -6380).getHeight();
            renderState.viewMatrix.setIdentity();
            renderState.viewMatrix.elements[0] = (x2 - x1) * 2.0f / screenWidth;
            renderState.viewMatrix.elements[1] = (y2 - y1) * 2.0f / screenHeight;
            renderState.viewMatrix.elements[4] = (x3 - x1) * 2.0f / screenWidth;
            renderState.viewMatrix.elements[5] = (y3 - y1) * 2.0f / screenHeight;
            renderState.viewMatrix.elements[12] = (x1 + this.renderer.getOffset()) * 2.0f / screenWidth - 1.0f;
            renderState.viewMatrix.elements[13] = (y1 + this.renderer.getOffset()) * 2.0f / screenHeight - 1.0f;
            renderState.viewMatrix.elements[14] = -1.0f;
            renderState.projMatrix.setScale(this.image.mapU(this.width), this.image.mapV(this.height), 1.0f, 1.0f);
            renderState.samplerState = this.renderer.defaultSampler;
            renderState.wrapMode = 0;
            renderState.shader = this.renderer.defaultShader;
            renderState.enterNormalPass();
        }
    }

    /**
     * Draws the content into a parallelogram through a masked pass that applies the clip's mask
     * image. The view matrix is built in pixels and then combined with a pixel-to-clip projection.
     * The world matrix maps the same corners into mask texture coordinates relative to clipX and
     * clipY. clip must be an ImageClip or the cast throws ClassCastException. drawTintedQuad has
     * the same body.
     */
    @Override
    void drawShadowedQuad(float x1, float y1, float x2, float y2, float x3, float y3, int width, Clip clip, int clipX, int clipY) {
        // There is no render-mode check; this method always goes through the hardware render
        // state.
        this.renderer.flush();
        RenderState renderState = this.renderer.renderState;
        renderState.spriteTexture = this.image;
        renderState.setColourMode(1, -1);
        float screenWidth = this.renderer.getRenderTarget((short) -14342).getWidth();
        float screenHeight = this.renderer.getRenderTarget((short) -27216).getHeight();
        renderState.viewMatrix.setIdentity();
        if (this.hasInsets) {
            // With insets, the edge vectors are scaled by the content-to-outer ratio.
            // Horizontal terms use scaleX, vertical terms use scaleY, and the origin is moved
            // inward along the edges by the left and top insets.
            float scaleX = (float) this.width / this.getOuterWidth();
            // Worked example: an edge x2 - x1 of 30 with content 20 and outer 30 gives a column of
            // 20, so the content fills two thirds of the edge.
            float scaleY = (float) this.height / this.getStepHeight();
            renderState.viewMatrix.elements[0] = (x2 - x1) * scaleX;
            renderState.viewMatrix.elements[1] = (y2 - y1) * scaleX;
            renderState.viewMatrix.elements[4] = (x3 - x1) * scaleY;
            renderState.viewMatrix.elements[5] = (y3 - y1) * scaleY;
            // The origin moves along the first edge by insetLeft over the outer width and along
            // the second by insetTop over the step height. With a first edge of 30 and insetLeft
            // 5, and a vertical second edge of 20 with insetTop 2, x1 moves by 30*5/30 = 5 and y1
            // by 20*2/20 = 2.
            renderState.viewMatrix.elements[12] = x1 + (x2 - x1) * this.insetLeft / this.getOuterWidth() + (x3 - x1) * this.insetTop / this.getStepHeight() + this.renderer.getOffset();
            renderState.viewMatrix.elements[13] = y1 + (y2 - y1) * this.insetLeft / this.getOuterWidth() + (y3 - y1) * this.insetTop / this.getStepHeight() + this.renderer.getOffset();
        } else {
            // Without insets the edges and origin are used as given, still in pixels.
            renderState.viewMatrix.elements[0] = x2 - x1;
            renderState.viewMatrix.elements[1] = y2 - y1;
            renderState.viewMatrix.elements[4] = x3 - x1;
            renderState.viewMatrix.elements[5] = y3 - y1;
            renderState.viewMatrix.elements[12] = x1 + this.renderer.getOffset();
            renderState.viewMatrix.elements[13] = y1 + this.renderer.getOffset();
        }
        // pixel coordinates to clip space
        Matrix projection = this.renderer.projection;
        // Shared scratch matrix on the renderer, reset here so nothing from an earlier use
        // survives.
        projection.identity();
        // Scales pixels by 2/size and shifts by -1 on each axis, the same conversion the other
        // draws compute inline.
        projection.elements[0] = 2.0f / screenWidth;
        projection.elements[5] = 2.0f / screenHeight;
        projection.elements[12] = -1.0f;
        projection.elements[13] = -1.0f;
        projection.elements[14] = -1.0f;
        // After this the view matrix holds clip-space values, so the projection must be filled
        // before the call.
        renderState.viewMatrix.multiply(projection);
        // The sprite texture spans one content-size copy.
        renderState.projMatrix.setScale(this.image.mapU(this.width), this.image.mapV(this.height), 1.0f, 1.0f);
        renderState.samplerState = this.renderer.defaultSampler;
        renderState.wrapMode = 0;
        renderState.shader = this.renderer.defaultShader;
        // The clip's mask image, bound as the masked pass's second texture.
        Image clipImage = ((ImageClip) clip).mask;
        renderState.maskTexture = clipImage;
        renderState.worldMatrix.setIdentity();
        // Mask coordinates come from the full edges times the mask's U or V per pixel, with the
        // origin shifted by clipX and clipY so that the point (clipX, clipY) maps to the mask's
        // corner.
        renderState.worldMatrix.elements[0] = (x2 - x1) * clipImage.mapU(1.0f);
        renderState.worldMatrix.elements[1] = (y2 - y1) * clipImage.mapU(1.0f);
        renderState.worldMatrix.elements[4] = (x3 - x1) * clipImage.mapV(1.0f);
        renderState.worldMatrix.elements[5] = (y3 - y1) * clipImage.mapV(1.0f);
        renderState.worldMatrix.elements[12] = (x1 - clipX) * clipImage.mapU(1.0f);
        renderState.worldMatrix.elements[13] = (y1 - clipY) * clipImage.mapV(1.0f);
        // The masked pass reads maskTexture and worldMatrix, so both are set before entering it.
        renderState.enterMaskedPass();
    }

    /**
     * Copies caller pixels into the image region x, y, width, height. copyPixelsMasked,
     * copyPixelsTinted and uploadPixels forward the same arguments to the same call.
     */
    @Override
    public void copyPixels(int x, int y, int width, int height, int[] pixel, int p, int bitoffset) {
        this.image.copyPixels(x, y, width, height, pixel, p, bitoffset);
    }

    @Override
    public void copyPixelsMasked(int x, int y, int width, int height, int[] pixel, int p, int bitoffset) {
        this.image.copyPixels(x, y, width, height, pixel, p, bitoffset);
    }

    @Override
    public void copyPixelsTinted(int x, int y, int width, int height, int[] pixel, int p, int bitoffset) {
        this.image.copyPixels(x, y, width, height, pixel, p, bitoffset);
    }

    /**
     * Copies pixels together with a separate alpha array through the image's copyPixelsAlpha;
     * copyPixelsShaded and copyPixelsAlpha have the same body.
     */
    @Override
    public void copyPixelsWithAlpha(int x, int y, int width, int height, int[] pixel, int[] alpha, int p, int bitoffset) {
        this.image.copyPixelsAlpha(x, y, width, height, pixel, alpha, p);
    }

    @Override
    public void copyPixelsShaded(int x, int y, int width, int height, int[] pixel, int[] alpha, int p, int bitoffset) {
        this.image.copyPixelsAlpha(x, y, width, height, pixel, alpha, p);
    }

    /**
     * Same forwarding as drawImage.
     */
    @Override
    public void blitImage(int x, int y, int width, int height, int x2, int y2) {
        this.image.drawImage(x, y, width, height, x2, y2);
    }

    @Override
    public void paintImage(int x, int y, int width, int height, int x2, int y2) {
        this.image.drawImage(x, y, width, height, x2, y2);
    }

    /**
     * Creates an empty image of width by height with byte components, RGBA when alpha is true and
     * RGB otherwise. With cache true the image is an ImageBuffer and its first texture is kept in
     * texture; otherwise texture stays null.
     */
    ScalableSprite(UiUtil renderer, int width, int height, boolean alpha, boolean cache) {
        this.hasInsets = false;
        this.insetLeft = 0;
        this.insetBottom = 0;
        this.insetRight = 0;
        this.insetTop = 0;
        this.renderer = renderer;
        this.width = width;
        this.height = height;
        if (cache) {
            ImageBuffer buffer = renderer.createImageBuffer(alpha ? TextureFormat.RGBA : TextureFormat.RGB, DataType.BYTE, width, height);
            // Texture index 0 is taken from the buffer, and the same buffer then serves as the
            // image.
            this.texture = buffer.getTexture(0);
            this.image = buffer;
        } else {
            this.image = renderer.createImage(alpha ? TextureFormat.RGBA : TextureFormat.RGB, DataType.BYTE, width, height);
            this.texture = null;
        }
        // Both branches request repeat, so hardware tiling can wrap the texture.
        this.image.setRepeat(true, true);
        this.widthAdjusted = this.image.getWidth() != width;
        this.heightAdjusted = this.image.getHeight() != height;
        this.horizontallyTileable = !this.widthAdjusted && this.image.isTileable();
        this.verticallyTileable = !this.heightAdjusted && this.image.isTileable();
    }

    // Builds the alpha channel from one colour channel of the screen area; channel 3 makes every non-zero pixel opaque
    @Override
    public void applyAlphaChannel(int x, int y, int chan) {
        // Reads back a width by height screen area at x, y. The loops treat it as row-major with
        // rows width long, the same layout as dst.
        int[] src = this.renderer.readPixels(x, y, this.width, this.height);
        int[] dst = new int[this.width * this.height];
        // The current pixels are fetched so the low 24 bits can be kept while only the top byte is
        // replaced.
        this.image.getPixels(0, 0, this.width, this.height, dst, 0);
        if (chan == 0) {
            for (int dy = 0; dy < this.height; dy++) {
                int offs = dy * this.width;
                for (int dx = 0; dx < this.width; dx++) {
                    // Channel 0 shifts bits 16 to 23 into the top byte, so a source of 0x00336699
                    // gives alpha 0x33 while the existing low 24 bits stay.
                    dst[offs + dx] = (dst[offs + dx] & 0xFFFFFF) | (src[offs + dx] << 8 & 0xFF000000);
                }
            }
        } else if (chan == 1) {
            for (int dy = 0; dy < this.height; dy++) {
                int offs = dy * this.width;
                for (int dx = 0; dx < this.width; dx++) {
                    // Channel 1 shifts bits 8 to 15 up by 16, so 0x00336699 gives alpha 0x66.
                    dst[offs + dx] = (dst[offs + dx] & 0xFFFFFF) | (src[offs + dx] << 16 & 0xFF000000);
                }
            }
        } else if (chan == 2) {
            for (int dy = 0; dy < this.height; dy++) {
                int offs = dy * this.width;
                for (int dx = 0; dx < this.width; dx++) {
                    // Channel 2 shifts bits 0 to 7 up by 24, so 0x00336699 gives alpha 0x99.
                    dst[offs + dx] = (dst[offs + dx] & 0xFFFFFF) | (src[offs + dx] << 24 & 0xFF000000);
                }
            }
        } else if (chan == 3) {
            for (int dy = 0; dy < this.height; dy++) {
                int offs = dy * this.width;
                for (int dx = 0; dx < this.width; dx++) {
                    // Channel 3 tests the whole source word: any non-zero value gives alpha 0xFF
                    // and zero gives 0. Any other chan value leaves dst as read, and it is still
                    // written back.
                    dst[offs + dx] = (dst[offs + dx] & 0xFFFFFF) | (src[offs + dx] != 0 ? 0xFF000000 : 0);
                }
            }
        }
        // Writes the full content back through uploadPixels, with 0 and the content width as the
        // last two arguments.
        uploadPixels(0, 0, this.width, this.height, dst, 0, this.width);
    }

    @Override
    public Texture getBackTexture() {
        return this.texture;
    }

    /**
     * Same body as drawScaled.
     */
    @Override
    void drawScaledClipped(int x, int y, int width, int height, int width2, int height2, int r, int alpha) {
        if (this.renderer.getRenderMode() != RenderMode.HARDWARE) {
            if (this.hasInsets) {
                width = width * this.width / this.getOuterWidth();
                height = height * this.height / this.getStepHeight();
                x += this.insetLeft * width / this.width;
                y += this.insetTop * height / this.height;
            }
            this.renderer.rasterizer.drawRect(x, y, x + width, y + height, this.image.mapU(0.0f), this.image.mapV(0.0f), this.image.mapU(this.width), this.image.mapV(this.height), this.image, height2);
        } else {
            this.renderer.flush();
            this.renderer.setAlpha(r);
            RenderState renderState = this.renderer.renderState;
            renderState.spriteTexture = this.image;
            renderState.setColourMode(width2, height2);
            if (this.hasInsets) {
                width = width * this.width / this.getOuterWidth();
                height = height * this.height / this.getStepHeight();
                x += this.insetLeft * width / this.width;
                y += this.insetTop * height / this.height;
            }
            float screenWidth = this.renderer.getRenderTarget((short) -21055).getWidth();
            float screenHeight = this.renderer.getRenderTarget((short) -29107).getHeight();
            renderState.viewMatrix.setScale(width * 2.0f / screenWidth, height * 2.0f / screenHeight, 1.0f, 1.0f);
            renderState.viewMatrix.elements[12] = (x + this.renderer.getOffset()) * 2.0f / screenWidth - 1.0f;
            renderState.viewMatrix.elements[13] = (y + this.renderer.getOffset()) * 2.0f / screenHeight - 1.0f;
            renderState.viewMatrix.elements[14] = -1.0f;
            renderState.projMatrix.setScale(this.image.mapU(this.width), this.image.mapV(this.height), 1.0f, 1.0f);
            renderState.samplerState = this.renderer.defaultSampler;
            renderState.wrapMode = 0;
            renderState.shader = this.renderer.defaultShader;
            renderState.enterNormalPass();
        }
    }

    /**
     * Same as getInsets.
     */
    @Override
    public void copyInsets(int[] insets) {
        insets[0] = this.insetLeft;
        insets[1] = this.insetTop;
        insets[2] = this.insetRight;
        insets[3] = this.insetBottom;
    }

    /**
     * Same as drawAt, but the inset position is kept in tmx and tmy instead of overwriting x and
     * y.
     */
    @Override
    public void drawAtClipped(int x, int y, int width, int height, int alpha) {
        if (this.renderer.getRenderMode() != RenderMode.HARDWARE) {
            x += this.insetLeft;
            y += this.insetTop;
            this.renderer.rasterizer.drawRect(x, y, x + this.width, y + this.height, 0.0f, 0.0f, this.image.getUScale(), this.image.getVScale(), this.image, height);
        } else {
            this.renderer.flush();
            this.renderer.setAlpha(alpha);
            this.renderer.renderState.spriteTexture = this.image;
            this.renderer.renderState.setColourMode(width, height);
            int tmx = x + this.insetLeft;
            int tmy = y + this.insetTop;
            float screenWidth = this.renderer.getRenderTarget((short) -17752).getWidth();
            float screenHeight = this.renderer.getRenderTarget((short) -20614).getHeight();
            this.renderer.renderState.viewMatrix.setScale(this.width * 2.0f / screenWidth, this.height * 2.0f / screenHeight, 1.0f, 1.0f);
            this.renderer.renderState.viewMatrix.elements[12] = (tmx + this.renderer.getOffset()) * 2.0f / screenWidth - 1.0f;
            this.renderer.renderState.viewMatrix.elements[13] = (tmy + this.renderer.getOffset()) * 2.0f / screenHeight - 1.0f;
            this.renderer.renderState.viewMatrix.elements[14] = -1.0f;
            this.renderer.renderState.projMatrix.setScale(this.image.mapU(this.width), this.image.mapV(this.height), 1.0f, 1.0f);
            this.renderer.renderState.samplerState = this.renderer.defaultSampler;
            this.renderer.renderState.wrapMode = 0;
            this.renderer.renderState.shader = this.renderer.defaultShader;
            this.renderer.renderState.enterNormalPass();
        }
    }

    /**
     * Same as drawAt.
     */
    @Override
    public void drawAtTinted(int x, int y, int width, int height, int alpha) {
        if (this.renderer.getRenderMode() != RenderMode.HARDWARE) {
            x += this.insetLeft;
            y += this.insetTop;
            this.renderer.rasterizer.drawRect(x, y, x + this.width, y + this.height, 0.0f, 0.0f, this.image.getUScale(), this.image.getVScale(), this.image, height);
        } else {
            this.renderer.flush();
            this.renderer.setAlpha(alpha);
            this.renderer.renderState.spriteTexture = this.image;
            this.renderer.renderState.setColourMode(width, height);
            x += this.insetLeft;
            y += this.insetTop;
            float screenWidth = this.renderer.getRenderTarget((short) -22466).getWidth();
            float screenHeight = this.renderer.getRenderTarget((short) -12033).getHeight();
            this.renderer.renderState.viewMatrix.setScale(this.width * 2.0f / screenWidth, this.height * 2.0f / screenHeight, 1.0f, 1.0f);
            this.renderer.renderState.viewMatrix.elements[12] = (x + this.renderer.getOffset()) * 2.0f / screenWidth - 1.0f;
            this.renderer.renderState.viewMatrix.elements[13] = (y + this.renderer.getOffset()) * 2.0f / screenHeight - 1.0f;
            this.renderer.renderState.viewMatrix.elements[14] = -1.0f;
            this.renderer.renderState.projMatrix.setScale(this.image.mapU(this.width), this.image.mapV(this.height), 1.0f, 1.0f);
            this.renderer.renderState.samplerState = this.renderer.defaultSampler;
            this.renderer.renderState.wrapMode = 0;
            this.renderer.renderState.shader = this.renderer.defaultShader;
            this.renderer.renderState.enterNormalPass();
        }
    }

    @Override
    public int getBoxHeight() {
        return this.height + this.insetTop + this.insetBottom;
    }

    /**
     * Draws the content at its own size at x + insetLeft, y + insetTop through a masked pass with
     * the clip's mask, with no render-mode check. drawMaskedAt and drawShadowedAt have the same
     * body, and clip must be an ImageClip.
     */
    @Override
    public void drawOverlayAt(int x, int y, Clip clip, int clipX, int clipY) {
        this.renderer.flush();
        RenderState renderState = this.renderer.renderState;
        renderState.spriteTexture = this.image;
        renderState.setColourMode(1, -1);
        // Insets are added before the mask offset is computed, so the mask lines up with the
        // content rather than the outer box.
        x += this.insetLeft;
        y += this.insetTop;
        float screenWidth = this.renderer.getRenderTarget((short) -15245).getWidth();
        float screenHeight = this.renderer.getRenderTarget((short) -9915).getHeight();
        renderState.viewMatrix.setScale(this.width * 2.0f / screenWidth, this.height * 2.0f / screenHeight, 1.0f, 1.0f);
        renderState.viewMatrix.elements[12] = (x + this.renderer.getOffset()) * 2.0f / screenWidth - 1.0f;
        renderState.viewMatrix.elements[13] = (y + this.renderer.getOffset()) * 2.0f / screenHeight - 1.0f;
        renderState.viewMatrix.elements[14] = -1.0f;
        renderState.projMatrix.setScale(this.image.mapU(this.width), this.image.mapV(this.height), 1.0f, 1.0f);
        renderState.samplerState = this.renderer.defaultSampler;
        renderState.wrapMode = 0;
        renderState.shader = this.renderer.defaultShader;
        Image clipImage = ((ImageClip) clip).mask;
        renderState.maskTexture = clipImage;
        // The mask covers the content's size, measured in the mask's own texture units.
        renderState.worldMatrix.setScale(clipImage.mapU(this.width), clipImage.mapV(this.height), 1.0f, 1.0f);
        // The mask origin is the sprite's offset from the clip origin, so x 50 with clipX 30
        // starts 20 pixels into the mask.
        renderState.worldMatrix.elements[12] = clipImage.mapU(x - clipX);
        renderState.worldMatrix.elements[13] = clipImage.mapV(y - clipY);
        renderState.enterMaskedPass();
    }

    /**
     * Same as drawOverlayAt.
     */
    @Override
    public void drawMaskedAt(int x, int y, Clip clip, int clipX, int clipY) {
        this.renderer.flush();
        RenderState renderState = this.renderer.renderState;
        renderState.spriteTexture = this.image;
        renderState.setColourMode(1, -1);
        x += this.insetLeft;
        y += this.insetTop;
        float screenWidth = this.renderer.getRenderTarget((short) -31561).getWidth();
        float screenHeight = this.renderer.getRenderTarget((short) -29898).getHeight();
        renderState.viewMatrix.setScale(this.width * 2.0f / screenWidth, this.height * 2.0f / screenHeight, 1.0f, 1.0f);
        renderState.viewMatrix.elements[12] = (x + this.renderer.getOffset()) * 2.0f / screenWidth - 1.0f;
        renderState.viewMatrix.elements[13] = (y + this.renderer.getOffset()) * 2.0f / screenHeight - 1.0f;
        renderState.viewMatrix.elements[14] = -1.0f;
        renderState.projMatrix.setScale(this.image.mapU(this.width), this.image.mapV(this.height), 1.0f, 1.0f);
        renderState.samplerState = this.renderer.defaultSampler;
        renderState.wrapMode = 0;
        renderState.shader = this.renderer.defaultShader;
        Image clipImage = ((ImageClip) clip).mask;
        renderState.maskTexture = clipImage;
        renderState.worldMatrix.setScale(clipImage.mapU(this.width), clipImage.mapV(this.height), 1.0f, 1.0f);
        renderState.worldMatrix.elements[12] = clipImage.mapU(x - clipX);
        renderState.worldMatrix.elements[13] = clipImage.mapV(y - clipY);
        renderState.enterMaskedPass();
    }

    /**
     * Same as drawAt.
     */
    @Override
    public void drawAtScaled(int x, int y, int width, int height, int alpha) {
        if (this.renderer.getRenderMode() != RenderMode.HARDWARE) {
            x += this.insetLeft;
            y += this.insetTop;
            this.renderer.rasterizer.drawRect(x, y, x + this.width, y + this.height, 0.0f, 0.0f, this.image.getUScale(), this.image.getVScale(), this.image, height);
        } else {
            this.renderer.flush();
            this.renderer.setAlpha(alpha);
            this.renderer.renderState.spriteTexture = this.image;
            this.renderer.renderState.setColourMode(width, height);
            x += this.insetLeft;
            y += this.insetTop;
            float screenWidth = this.renderer.getRenderTarget((short) -279).getWidth();
            float screenHeight = this.renderer.getRenderTarget((short) -10371).getHeight();
            this.renderer.renderState.viewMatrix.setScale(this.width * 2.0f / screenWidth, this.height * 2.0f / screenHeight, 1.0f, 1.0f);
            this.renderer.renderState.viewMatrix.elements[12] = (x + this.renderer.getOffset()) * 2.0f / screenWidth - 1.0f;
            this.renderer.renderState.viewMatrix.elements[13] = (y + this.renderer.getOffset()) * 2.0f / screenHeight - 1.0f;
            this.renderer.renderState.viewMatrix.elements[14] = -1.0f;
            this.renderer.renderState.projMatrix.setScale(this.image.mapU(this.width), this.image.mapV(this.height), 1.0f, 1.0f);
            this.renderer.renderState.samplerState = this.renderer.defaultSampler;
            this.renderer.renderState.wrapMode = 0;
            this.renderer.renderState.shader = this.renderer.defaultShader;
            this.renderer.renderState.enterNormalPass();
        }
    }

    /**
     * Same as setInsets.
     */
    @Override
    public void setBorders(int left, int top, int right, int bottom) {
        this.insetLeft = left;
        this.insetTop = top;
        this.insetRight = right;
        this.insetBottom = bottom;
        this.hasInsets = (this.insetLeft != 0 || this.insetTop != 0 || this.insetRight != 0 || this.insetBottom != 0);
    }

    @Override
    public int getPaddedWidth() {
        return this.width + this.insetLeft + this.insetRight;
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        this.insetLeft = left;
        this.insetTop = top;
        this.insetRight = right;
        this.insetBottom = bottom;
        this.hasInsets = (this.insetLeft != 0 || this.insetTop != 0 || this.insetRight != 0 || this.insetBottom != 0);
    }

    @Override
    public Texture getSecondaryTexture() {
        return this.texture;
    }

    @Override
    public void fillInsets(int[] insets) {
        insets[0] = this.insetLeft;
        insets[1] = this.insetTop;
        insets[2] = this.insetRight;
        insets[3] = this.insetBottom;
    }

    /**
     * Copies pixels into the image; applyAlphaChannel and applyAlphaMask write their result back
     * through it.
     */
    @Override
    public void uploadPixels(int x, int y, int width, int height, int[] pixel, int p, int bitoffset) {
        this.image.copyPixels(x, y, width, height, pixel, p, bitoffset);
    }

    @Override
    public int getImageWidth() {
        return this.width;
    }

    @Override
    public int getOuterWidth() {
        return this.width + this.insetLeft + this.insetRight;
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    // Builds the alpha channel from one colour channel of the screen area; channel 3 makes every non-zero pixel opaque
    @Override
    public void applyAlphaMask(int x, int y, int chan) {
        // Same read-back and channel rules as applyAlphaChannel; the two methods share one body.
        int[] src = this.renderer.readPixels(x, y, this.width, this.height);
        int[] dst = new int[this.width * this.height];
        this.image.getPixels(0, 0, this.width, this.height, dst, 0);
        if (chan == 0) {
            for (int dy = 0; dy < this.height; dy++) {
                int offs = dy * this.width;
                for (int dx = 0; dx < this.width; dx++) {
                    // Channel 0: bits 16 to 23 become alpha, the low 24 bits stay.
                    dst[offs + dx] = (dst[offs + dx] & 0xFFFFFF) | (src[offs + dx] << 8 & 0xFF000000);
                }
            }
        } else if (chan == 1) {
            for (int dy = 0; dy < this.height; dy++) {
                int offs = dy * this.width;
                for (int dx = 0; dx < this.width; dx++) {
                    // Channel 1: bits 8 to 15 become alpha.
                    dst[offs + dx] = (dst[offs + dx] & 0xFFFFFF) | (src[offs + dx] << 16 & 0xFF000000);
                }
            }
        } else if (chan == 2) {
            for (int dy = 0; dy < this.height; dy++) {
                int offs = dy * this.width;
                for (int dx = 0; dx < this.width; dx++) {
                    // Channel 2: bits 0 to 7 become alpha.
                    dst[offs + dx] = (dst[offs + dx] & 0xFFFFFF) | (src[offs + dx] << 24 & 0xFF000000);
                }
            }
        } else if (chan == 3) {
            for (int dy = 0; dy < this.height; dy++) {
                int offs = dy * this.width;
                for (int dx = 0; dx < this.width; dx++) {
                    // Channel 3: any non-zero source word is opaque and zero is transparent.
                    dst[offs + dx] = (dst[offs + dx] & 0xFFFFFF) | (src[offs + dx] != 0 ? 0xFF000000 : 0);
                }
            }
        }
        // Writes back the whole content area, whatever chan was.
        uploadPixels(0, 0, this.width, this.height, dst, 0, this.width);
    }

    @Override
    public int getTotalHeight() {
        return this.height + this.insetTop + this.insetBottom;
    }

    /**
     * Same as drawOverlayAt.
     */
    @Override
    public void drawShadowedAt(int x, int y, Clip clip, int clipX, int clipY) {
        this.renderer.flush();
        RenderState renderState = this.renderer.renderState;
        renderState.spriteTexture = this.image;
        renderState.setColourMode(1, -1);
        x += this.insetLeft;
        y += this.insetTop;
        float screenWidth = this.renderer.getRenderTarget((short) 253).getWidth();
        float screenHeight = this.renderer.getRenderTarget((short) -21889).getHeight();
        renderState.viewMatrix.setScale(this.width * 2.0f / screenWidth, this.height * 2.0f / screenHeight, 1.0f, 1.0f);
        renderState.viewMatrix.elements[12] = (x + this.renderer.getOffset()) * 2.0f / screenWidth - 1.0f;
        renderState.viewMatrix.elements[13] = (y + this.renderer.getOffset()) * 2.0f / screenHeight - 1.0f;
        renderState.viewMatrix.elements[14] = -1.0f;
        renderState.projMatrix.setScale(this.image.mapU(this.width), this.image.mapV(this.height), 1.0f, 1.0f);
        renderState.samplerState = this.renderer.defaultSampler;
        renderState.wrapMode = 0;
        renderState.shader = this.renderer.defaultShader;
        Image clipImage = ((ImageClip) clip).mask;
        renderState.maskTexture = clipImage;
        renderState.worldMatrix.setScale(clipImage.mapU(this.width), clipImage.mapV(this.height), 1.0f, 1.0f);
        renderState.worldMatrix.elements[12] = clipImage.mapU(x - clipX);
        renderState.worldMatrix.elements[13] = clipImage.mapV(y - clipY);
        renderState.enterMaskedPass();
    }

    @Override
    public int getSpanHeight() {
        return this.height + this.insetTop + this.insetBottom;
    }

    @Override
    public int getFullHeight() {
        return this.height + this.insetTop + this.insetBottom;
    }

    @Override
    public void copyPixelsAlpha(int x, int y, int width, int height, int[] pixel, int[] alpha, int p, int bitoffset) {
        this.image.copyPixelsAlpha(x, y, width, height, pixel, alpha, p);
    }

    @Override
    public void copyInsetsAlias(int[] insets) {
        insets[0] = this.insetLeft;
        insets[1] = this.insetTop;
        insets[2] = this.insetRight;
        insets[3] = this.insetBottom;
    }

    /**
     * Same body as tileRegion: full copies stepped by the outer size, cropped copies at the right
     * and bottom edges, and wrapping in hardware only on tileable axes without padding.
     */
    @Override
    public void tileFill(int x, int y, int width, int height, int x2, int y2, int alpha) {
        if (this.renderer.getRenderMode() == RenderMode.HARDWARE) {
            this.renderer.flush();
            this.renderer.setAlpha(alpha);
            RenderState renderState = this.renderer.renderState;
            renderState.spriteTexture = this.image;
            renderState.setColourMode(x2, y2);
            float screenWidth = this.renderer.getRenderTarget((short) -26544).getWidth();
            float screenHeight = this.renderer.getRenderTarget((short) -13031).getHeight();
            renderState.samplerState = this.renderer.defaultSampler;
            renderState.wrapMode = 0;
            renderState.shader = this.renderer.defaultShader;
            // The texture repeats by itself along an axis only when it has no padding on that axis
            boolean repeatX = this.horizontallyTileable && this.insetLeft == 0 && this.insetRight == 0;
            boolean repeatY = this.verticallyTileable && this.insetTop == 0 && this.insetBottom == 0;
            // Both axes wrap, so one quad covers the whole fill.
            if (repeatX & repeatY) {
                renderState.viewMatrix.setScale(width * 2.0f / screenWidth, height * 2.0f / screenHeight, 1.0f, 1.0f);
                renderState.viewMatrix.elements[12] = (x + this.renderer.getOffset()) * 2.0f / screenWidth - 1.0f;
                renderState.viewMatrix.elements[13] = (y + this.renderer.getOffset()) * 2.0f / screenHeight - 1.0f;
                renderState.viewMatrix.elements[14] = -1.0f;
                renderState.projMatrix.setScale(this.image.mapU(width), this.image.mapV(height), 1.0f, 1.0f);
                renderState.enterNormalPass();
            } else if (repeatX) {
                // one strip across the full width per row
                int bottomY = y + height;
                // Rows step by the step height, which must be positive for the loop to end.
                int pitchY = this.getStepHeight();
                renderState.projMatrix.setScale(this.image.mapU(width), this.image.mapV(this.height), 1.0f, 1.0f);
                int adjY = y + this.insetTop;
                int endY = adjY + this.height;
                while (endY <= bottomY) {
                    renderState.viewMatrix.setScale(width * 2.0f / screenWidth, this.height * 2.0f / screenHeight, 1.0f, 1.0f);
                    renderState.viewMatrix.elements[12] = (x + this.renderer.getOffset()) * 2.0f / screenWidth - 1.0f;
                    renderState.viewMatrix.elements[13] = (adjY + this.renderer.getOffset()) * 2.0f / screenHeight - 1.0f;
                    renderState.viewMatrix.elements[14] = -1.0f;
                    renderState.enterNormalPass();
                    adjY += pitchY;
                    endY += pitchY;
                }

                // Partial row, cropped in V.
                if (adjY < bottomY) {
                    int remainingHeight = bottomY - adjY;
                    renderState.projMatrix.setScale(this.image.mapU(width), this.image.mapV(remainingHeight), 1.0f, 1.0f);
                    renderState.viewMatrix.setScale(width * 2.0f / screenWidth, remainingHeight * 2.0f / screenHeight, 1.0f, 1.0f);
                    renderState.viewMatrix.elements[12] = (x + this.renderer.getOffset()) * 2.0f / screenWidth - 1.0f;
                    renderState.viewMatrix.elements[13] = (adjY + this.renderer.getOffset()) * 2.0f / screenHeight - 1.0f;
                    renderState.viewMatrix.elements[14] = -1.0f;
                    renderState.enterNormalPass();
                }
            } else if (repeatY) {
                // one strip across the full height per column
                int bottomX = x + width;
                // Columns step by the outer width.
                int pitchX = this.getOuterWidth();
                renderState.projMatrix.setScale(this.image.mapU(this.width), this.image.mapV(height), 1.0f, 1.0f);
                int adjX = x + this.insetLeft;
                int endX = adjX + this.width;
                while (endX <= bottomX) {
                    renderState.viewMatrix.setScale(this.width * 2.0f / screenWidth, height * 2.0f / screenHeight, 1.0f, 1.0f);
                    renderState.viewMatrix.elements[12] = (adjX + this.renderer.getOffset()) * 2.0f / screenWidth - 1.0f;
                    renderState.viewMatrix.elements[13] = (y + this.renderer.getOffset()) * 2.0f / screenHeight - 1.0f;
                    renderState.viewMatrix.elements[14] = -1.0f;
                    renderState.enterNormalPass();
                    adjX += pitchX;
                    endX += pitchX;
                }

                // Partial column, cropped in U.
                if (adjX < bottomX) {
                    int remainingWidth = bottomX - adjX;
                    renderState.projMatrix.setScale(this.image.mapU(remainingWidth), this.image.mapV(height), 1.0f, 1.0f);
                    renderState.viewMatrix.setScale(remainingWidth * 2.0f / screenWidth, height * 2.0f / screenHeight, 1.0f, 1.0f);
                    renderState.viewMatrix.elements[12] = (adjX + this.renderer.getOffset()) * 2.0f / screenWidth - 1.0f;
                    renderState.viewMatrix.elements[13] = (y + this.renderer.getOffset()) * 2.0f / screenHeight - 1.0f;
                    renderState.viewMatrix.elements[14] = -1.0f;
                    renderState.enterNormalPass();
                }
            } else {
                // Grid fallback when neither axis can wrap.
                int bottomY = y + height;
                int bottomX = x + width;
                int pitchX = this.getOuterWidth();
                int pitchY = this.getStepHeight();
                int adjY = y + this.insetTop;
                int endY = adjY + this.height;
                while (endY <= bottomY) {
                    renderState.projMatrix.setScale(this.image.mapU(this.width), this.image.mapV(this.height), 1.0f, 1.0f);
                    int adjX = x + this.insetLeft;
                    int endX = adjX + this.width;
                    while (endX <= bottomX) {
                        renderState.viewMatrix.setScale(this.width * 2.0f / screenWidth, this.height * 2.0f / screenHeight, 1.0f, 1.0f);
                        renderState.viewMatrix.elements[12] = (adjX + this.renderer.getOffset()) * 2.0f / screenWidth - 1.0f;
                        renderState.viewMatrix.elements[13] = (adjY + this.renderer.getOffset()) * 2.0f / screenHeight - 1.0f;
                        renderState.viewMatrix.elements[14] = -1.0f;
                        renderState.enterNormalPass();
                        adjX += pitchX;
                        endX += pitchX;
                    }

                    // Partial cell at the end of a full row.
                    if (adjX < bottomX) {
                        int remainingWidth = bottomX - adjX;
                        renderState.projMatrix.setScale(this.image.mapU(remainingWidth), this.image.mapV(this.height), 1.0f, 1.0f);
                        renderState.viewMatrix.setScale(remainingWidth * 2.0f / screenWidth, this.height * 2.0f / screenHeight, 1.0f, 1.0f);
                        renderState.viewMatrix.elements[12] = (adjX + this.renderer.getOffset()) * 2.0f / screenWidth - 1.0f;
                        renderState.viewMatrix.elements[13] = (adjY + this.renderer.getOffset()) * 2.0f / screenHeight - 1.0f;
                        renderState.viewMatrix.elements[14] = -1.0f;
                        renderState.enterNormalPass();
                    }
                    adjY += pitchY;
                    endY += pitchY;
                }

                // Final partial row.
                if (adjY < bottomY) {
                    int remainingHeight = bottomY - adjY;
                    renderState.projMatrix.setScale(this.image.mapU(this.width), this.image.mapV(remainingHeight), 1.0f, 1.0f);
                    int adjX = x + this.insetLeft;
                    int endX = adjX + this.width;
                    while (endX <= bottomX) {
                        renderState.viewMatrix.setScale(this.width * 2.0f / screenWidth, remainingHeight * 2.0f / screenHeight, 1.0f, 1.0f);
                        renderState.viewMatrix.elements[12] = (adjX + this.renderer.getOffset()) * 2.0f / screenWidth - 1.0f;
                        renderState.viewMatrix.elements[13] = (adjY + this.renderer.getOffset()) * 2.0f / screenHeight - 1.0f;
                        renderState.viewMatrix.elements[14] = -1.0f;
                        renderState.enterNormalPass();
                        adjX += pitchX;
                        endX += pitchX;
                    }

                    // Bottom-right corner cell, cropped on both axes.
                    if (adjX < bottomX) {
                        int remainingWidth = bottomX - adjX;
                        renderState.projMatrix.setScale(this.image.mapU(remainingWidth), this.image.mapV(remainingHeight), 1.0f, 1.0f);
                        renderState.viewMatrix.setScale(remainingWidth * 2.0f / screenWidth, remainingHeight * 2.0f / screenHeight, 1.0f, 1.0f);
                        renderState.viewMatrix.elements[12] = (adjX + this.renderer.getOffset()) * 2.0f / screenWidth - 1.0f;
                        renderState.viewMatrix.elements[13] = (adjY + this.renderer.getOffset()) * 2.0f / screenHeight - 1.0f;
                        renderState.viewMatrix.elements[14] = -1.0f;
                        renderState.enterNormalPass();
                    }
                }
            }
        } else {
            // Software grid walk through the rasterizer.
            int bottomY = y + height;
            int bottomX = x + width;
            int pitchX = this.getOuterWidth();
            int pitchY = this.getStepHeight();
            int adjY = y + this.insetTop;
            int endY = adjY + this.height;
            while (endY <= bottomY) {
                int adjX = x + this.insetLeft;
                int endX = adjX + this.width;
                while (endX <= bottomX) {
                    this.renderer.rasterizer.drawRect(adjX, adjY, adjX + this.width, adjY + this.height, 0.0f, 0.0f, this.image.getUScale(), this.image.getVScale(), this.image, y2);
                    adjX += pitchX;
                    endX += pitchX;
                }

                if (adjX < bottomX) {
                    int remainingWidth = bottomX - adjX;
                    // U cut in proportion to the remaining width.
                    this.renderer.rasterizer.drawRect(adjX, adjY, adjX + remainingWidth, adjY + this.height, 0.0f, 0.0f, this.image.getUScale() * ((float) remainingWidth / this.width), this.image.getVScale(), this.image, y2);
                }
                adjY += pitchY;
                endY += pitchY;
            }

            if (adjY < bottomY) {
                int remainingHeight = bottomY - adjY;
                // V cut in proportion to the remaining height, shared by the cells of the partial
                // row.
                float remainingV = this.image.getVScale() * ((float) remainingHeight / this.height);
                int adjX = x + this.insetLeft;
                int endX = adjX + this.width;
                while (endX <= bottomX) {
                    this.renderer.rasterizer.drawRect(adjX, adjY, adjX + this.width, adjY + remainingHeight, 0.0f, 0.0f, this.image.getUScale(), remainingV, this.image, y2);
                    adjX += pitchX;
                    endX += pitchX;
                }

                if (adjX < bottomX) {
                    int remainingWidth = bottomX - adjX;
                    this.renderer.rasterizer.drawRect(adjX, adjY, adjX + remainingWidth, adjY + remainingHeight, 0.0f, 0.0f, this.image.getUScale() * ((float) remainingWidth / this.width), remainingV, this.image, y2);
                }
            }
        }
    }

    /**
     * Same steps as drawQuad. Here x and y go to the colour mode, and y is the software
     * rasterizer's last argument.
     */
    @Override
    void drawSkewedQuad(float x1, float y1, float x2, float y2, float x3, float y3, int x, int y, int alpha, int width) {
        if (this.renderer.getRenderMode() != RenderMode.HARDWARE) {
            this.renderer.rasterizer.drawTexturedQuad(x1, y1, x2, y2, x3, y3, x2 + x3 - x1, y2 + y3 - y1, 0.0f, 0.0f, this.image.getUScale(), 0.0f, 0.0f, this.image.getVScale(), this.image.getUScale(), this.image.getVScale(), this.image, y);
        } else {
            this.renderer.flush();
            this.renderer.setAlpha(alpha);
            if (this.hasInsets) {
                float width2 = this.getOuterWidth();
                float height = this.getStepHeight();
                float dxx = (x2 - x1) / width2;
                float dxy = (y2 - y1) / width2;
                float dyx = (x3 - x1) / height;
                float dyy = (y3 - y1) / height;
                float offx = dyx * this.insetTop;
                float offy = dyy * this.insetTop;
                float skewx = dxx * this.insetLeft;
                float skewy = dxy * this.insetLeft;
                float rightx = -dxx * this.insetRight;
                float righty = -dxy * this.insetRight;
                float bottomx = -dyx * this.insetBottom;
                float bottomy = -dyy * this.insetBottom;
                x1 = x1 + skewx + offx;
                y1 = y1 + skewy + offy;
                x2 = x2 + rightx + offx;
                y2 = y2 + righty + offy;
                x3 = x3 + skewx + bottomx;
                y3 = y3 + skewy + bottomy;
            }

            RenderState renderState = this.renderer.renderState;
            renderState.spriteTexture = this.image;
            renderState.setColourMode(x, y);
            float screenWidth = this.renderer.getRenderTarget((short) -7608).getWidth();
            float screenHeight = this.renderer.getRenderTarget((short) -20839).getHeight();
            renderState.viewMatrix.setIdentity();
            renderState.viewMatrix.elements[0] = (x2 - x1) * 2.0f / screenWidth;
            renderState.viewMatrix.elements[1] = (y2 - y1) * 2.0f / screenHeight;
            renderState.viewMatrix.elements[4] = (x3 - x1) * 2.0f / screenWidth;
            renderState.viewMatrix.elements[5] = (y3 - y1) * 2.0f / screenHeight;
            renderState.viewMatrix.elements[12] = (x1 + this.renderer.getOffset()) * 2.0f / screenWidth - 1.0f;
            renderState.viewMatrix.elements[13] = (y1 + this.renderer.getOffset()) * 2.0f / screenHeight - 1.0f;
            renderState.viewMatrix.elements[14] = -1.0f;
            renderState.projMatrix.setScale(this.image.mapU(this.width), this.image.mapV(this.height), 1.0f, 1.0f);
            renderState.samplerState = this.renderer.defaultSampler;
            renderState.wrapMode = 0;
            renderState.shader = this.renderer.defaultShader;
            renderState.enterNormalPass();
        }
    }

    /**
     * Same as drawSkewedQuad.
     */
    @Override
    void drawRotatedQuad(float x1, float y1, float x2, float y2, float x3, float y3, int x, int y, int alpha, int width) {
        if (this.renderer.getRenderMode() != RenderMode.HARDWARE) {
            this.renderer.rasterizer.drawTexturedQuad(x1, y1, x2, y2, x3, y3, x2 + x3 - x1, y2 + y3 - y1, 0.0f, 0.0f, this.image.getUScale(), 0.0f, 0.0f, this.image.getVScale(), this.image.getUScale(), this.image.getVScale(), this.image, y);
        } else {
            this.renderer.flush();
            this.renderer.setAlpha(alpha);
            if (this.hasInsets) {
                float width2 = this.getOuterWidth();
                float height = this.getStepHeight();
                float dxx = (x2 - x1) / width2;
                float dxy = (y2 - y1) / width2;
                float dyx = (x3 - x1) / height;
                float dyy = (y3 - y1) / height;
                float offx = dyx * this.insetTop;
                float offy = dyy * this.insetTop;
                float skewx = dxx * this.insetLeft;
                float skewy = dxy * this.insetLeft;
                float rightx = -dxx * this.insetRight;
                float righty = -dxy * this.insetRight;
                float bottomx = -dyx * this.insetBottom;
                float bottomy = -dyy * this.insetBottom;
                x1 = x1 + skewx + offx;
                y1 = y1 + skewy + offy;
                x2 = x2 + rightx + offx;
                y2 = y2 + righty + offy;
                x3 = x3 + skewx + bottomx;
                y3 = y3 + skewy + bottomy;
            }

            RenderState renderState = this.renderer.renderState;
            renderState.spriteTexture = this.image;
            renderState.setColourMode(x, y);
            float screenWidth = this.renderer.getRenderTarget((short) -8231).getWidth();
            float screenHeight = this.renderer.getRenderTarget((short) -15428).getHeight();
            renderState.viewMatrix.setIdentity();
            renderState.viewMatrix.elements[0] = (x2 - x1) * 2.0f / screenWidth;
            renderState.viewMatrix.elements[1] = (y2 - y1) * 2.0f / screenHeight;
            renderState.viewMatrix.elements[4] = (x3 - x1) * 2.0f / screenWidth;
            renderState.viewMatrix.elements[5] = (y3 - y1) * 2.0f / screenHeight;
            renderState.viewMatrix.elements[12] = (x1 + this.renderer.getOffset()) * 2.0f / screenWidth - 1.0f;
            renderState.viewMatrix.elements[13] = (y1 + this.renderer.getOffset()) * 2.0f / screenHeight - 1.0f;
            renderState.viewMatrix.elements[14] = -1.0f;
            renderState.projMatrix.setScale(this.image.mapU(this.width), this.image.mapV(this.height), 1.0f, 1.0f);
            renderState.samplerState = this.renderer.defaultSampler;
            renderState.wrapMode = 0;
            renderState.shader = this.renderer.defaultShader;
            renderState.enterNormalPass();
        }
    }

    @Override
    public int getImageHeight() {
        return this.height;
    }

    /**
     * Same body as drawShadowedQuad: a masked parallelogram draw whose view is built in pixels and
     * then projected.
     */
    @Override
    void drawTintedQuad(float x1, float y1, float x2, float y2, float x3, float y3, int width, Clip clip, int clipX, int clipY) {
        this.renderer.flush();
        RenderState renderState = this.renderer.renderState;
        renderState.spriteTexture = this.image;
        renderState.setColourMode(1, -1);
        float screenWidth = this.renderer.getRenderTarget((short) -24053).getWidth();
        float screenHeight = this.renderer.getRenderTarget((short) -9970).getHeight();
        renderState.viewMatrix.setIdentity();
        // The hasInsets branch scales the edge vectors and moves the origin as in drawShadowedQuad,
        // then projects them to clip space.
        if (this.hasInsets) {
            float scaleX = (float) this.width / this.getOuterWidth();
            float scaleY = (float) this.height / this.getStepHeight();
            renderState.viewMatrix.elements[0] = (x2 - x1) * scaleX;
            renderState.viewMatrix.elements[1] = (y2 - y1) * scaleX;
            renderState.viewMatrix.elements[4] = (x3 - x1) * scaleY;
            renderState.viewMatrix.elements[5] = (y3 - y1) * scaleY;
            renderState.viewMatrix.elements[12] = x1 + (x2 - x1) * this.insetLeft / this.getOuterWidth() + (x3 - x1) * this.insetTop / this.getStepHeight() + this.renderer.getOffset();
            renderState.viewMatrix.elements[13] = y1 + (y2 - y1) * this.insetLeft / this.getOuterWidth() + (y3 - y1) * this.insetTop / this.getStepHeight() + this.renderer.getOffset();
        } else {
            renderState.viewMatrix.elements[0] = x2 - x1;
            renderState.viewMatrix.elements[1] = y2 - y1;
            renderState.viewMatrix.elements[4] = x3 - x1;
            renderState.viewMatrix.elements[5] = y3 - y1;
            renderState.viewMatrix.elements[12] = x1 + this.renderer.getOffset();
            renderState.viewMatrix.elements[13] = y1 + this.renderer.getOffset();
        }
        // pixel coordinates to clip space
        Matrix projection = this.renderer.projection;
        projection.identity();
        projection.elements[0] = 2.0f / screenWidth;
        projection.elements[5] = 2.0f / screenHeight;
        projection.elements[12] = -1.0f;
        projection.elements[13] = -1.0f;
        projection.elements[14] = -1.0f;
        renderState.viewMatrix.multiply(projection);
        renderState.projMatrix.setScale(this.image.mapU(this.width), this.image.mapV(this.height), 1.0f, 1.0f);
        renderState.samplerState = this.renderer.defaultSampler;
        renderState.wrapMode = 0;
        renderState.shader = this.renderer.defaultShader;
        Image clipImage = ((ImageClip) clip).mask;
        renderState.maskTexture = clipImage;
        renderState.worldMatrix.setIdentity();
        renderState.worldMatrix.elements[0] = (x2 - x1) * clipImage.mapU(1.0f);
        renderState.worldMatrix.elements[1] = (y2 - y1) * clipImage.mapU(1.0f);
        renderState.worldMatrix.elements[4] = (x3 - x1) * clipImage.mapV(1.0f);
        renderState.worldMatrix.elements[5] = (y3 - y1) * clipImage.mapV(1.0f);
        renderState.worldMatrix.elements[12] = (x1 - clipX) * clipImage.mapU(1.0f);
        renderState.worldMatrix.elements[13] = (y1 - clipY) * clipImage.mapV(1.0f);
        renderState.enterMaskedPass();
    }
}
