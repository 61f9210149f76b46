/*
 * Base class for a renderer drawn onto AWT canvases. It keeps a map from each Canvas to the
 * RenderSurface a subclass builds for it, and it tracks which surface is current. Over that
 * surface sits a small stack of backends, and the code always unbinds the old target before it
 * binds the new one. Static factories pick a concrete renderer by an integer type. Each new
 * instance claims one of eight static slots, which the release methods free and which finalize
 * frees when no release ran. The class also fits the top surface into a view with letterbox
 * offsets, pads pixel arrays to larger sizes, and holds static helpers for mode tests, text
 * ordering, byte pools, model caches and script-stack work, while most drawing and state calls are
 * abstract.
 */
package unnamed;

import java.awt.Canvas;
import java.util.Enumeration;
import java.util.Hashtable;

public abstract class CanvasRenderer {
    /**
     * Left offset of the fitted image inside the view. setViewSize and configureViewport write it,
     * together with the other size fields below, as the value times a fixed constant, and every
     * read multiplies it by another fixed constant before use.
     */
    public int viewportX;
    /**
     * Width the top surface is drawn at after it is fitted into the view. It is stored in
     * multiplied form, like viewportX.
     */
    protected int scaledWidth;
    protected int viewHeight;
    /**
     * Maps each attached Canvas to its RenderSurface. Entries are added only by storeSurface and
     * putSurface and removed only by detachSurface and removeSurface. The release methods dispose
     * every value without removing its key. Because this is a Hashtable, a null canvas key throws
     * NullPointerException.
     */
    protected Hashtable canvasSurfaces;
    public final ObjectDefinitionList display;
    /**
     * Upper bound on renderers alive at once; both the slot array and the constructor's scan use
     * it.
     */
    static final int MAX_INSTANCES = 8;
    /**
     * Static and shared by every renderer: an entry is true while its slot is taken. The
     * constructor sets the lowest false entry, and the release methods set the entry reached
     * through instanceId back to false.
     */
    static boolean[] instanceSlots = new boolean[MAX_INSTANCES];
    /**
     * Slot index stored multiplied by a constant. The release methods multiply it by a second
     * constant to index instanceSlots, so the two constants must stay paired.
     */
    public final int instanceId;
    /**
     * Set by each release method before it disposes surfaces. It is volatile so that finalize,
     * which may run on another thread, sees the write and skips a second release.
     */
    private volatile boolean released;
    public final VertexSource settings;
    /**
     * Bit values 1, 2, 4, 8, 16 and 32. FLAG_ONE is the mode that every concrete draw wrapper in
     * this class passes to its abstract target.
     */
    protected static final int FLAG_ONE = 1;
    public final ModelProvider colorModel;
    /**
     * Mode numbers 0, 1, 2, 3 and 5, with no 4; the names ending in _B are aliases for the same
     * values. isEvenMode and its copies accept 0 and 2, while isOddModeA and isOddModeB accept 1,
     * 3 and 5.
     */
    public static final int MODE_FIVE = 5;
    public static final int MODE_ZERO = 0;
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    protected static final int FLAG_FOUR = 4;
    protected static final int FLAG_EIGHT = 8;
    protected static final int FLAG_TWO = 2;
    public final Material textureStore;
    protected static final int FLAG_SIXTEEN = 16;
    protected static final int FLAG_THIRTY_TWO = 32;
    static final int FLAG_FOUR_B = FLAG_FOUR;
    /**
     * Depth of targetStack in a stored form. The stack methods read it as stackDepth * 148820665:
     * a non-negative product is the index of the top pushed backend, and a negative product means
     * nothing is pushed and currentSurface is the bound target.
     */
    int stackDepth;
    public static final int MODE_ONE_B = MODE_ONE;
    /**
     * Canvas surface picked by the activate methods. When the stack is empty it is the bound
     * target, and popTarget rebinds it once the last pushed backend is removed.
     */
    protected RenderSurface currentSurface;
    public static final int MODE_TWO_B = MODE_TWO;
    /**
     * Four slots for pushed backends. A push is refused once the top index is already 3, so index
     * 3 is the deepest slot ever filled.
     */
    final AbstractGraphicsBackend[] targetStack;
    protected int viewWidth;
    /**
     * Target bound right now: the top of targetStack, or currentSurface when the stack is empty.
     * setViewSize and configureViewport read its size, so it must be non-null before either runs.
     */
    protected BaseGraphicsBackend topSurface;
    public static final int MODE_THREE = 3;
    public int viewportY;
    public static final int MODE_ZERO_B = MODE_ZERO;
    protected int scaledHeight;
    /**
     * Horizontal ratio of the fitted width to the top surface width, set together with the
     * viewport fields.
     */
    public float scaleFactor;

    public abstract AbstractGraphicsBackend obtainBackend();

    /**
     * Stores the four sources as final fields, creates the empty surface map and the four-slot
     * target stack, and claims an instance slot; construction fails when all eight slots are
     * taken.
     */
    CanvasRenderer(final ObjectDefinitionList display, final VertexSource settings, final ModelProvider colorModel,
                   final Material textureStore, final DefinitionSource definitions) {
        try {
            // Initial stored depth. The stack methods compare stackDepth * 148820665 against 0 and
            // 3 and step the stored value by 1867092873, so this start value and those constants
            // must change together.
            stackDepth = -1867092873;
            canvasSurfaces = new Hashtable();
            // Four entries, matching the limit of 3 that pushTarget checks before it stores.
            targetStack = new AbstractGraphicsBackend[4];
            scaledHeight = 0;
            scaleFactor = 0.0F;
            this.display = display;
            this.settings = settings;
            this.colorModel = colorModel;
            this.textureStore = textureStore;
            // claim the first free renderer slot
            int slot = -1;
            // Scans in index order, so the lowest free slot wins and is marked taken at once. If
            // all eight are taken, slot stays -1.
            for (int i = 0; i < MAX_INSTANCES; i++) {
                if (!instanceSlots[i]) {
                    instanceSlots[i] = true;
                    slot = i;
                    break;
                }
            }
            // A ninth live renderer is refused. The IllegalStateException reaches the catch below
            // like any other RuntimeException thrown here.
            if (slot == -1) {
                throw new IllegalStateException("");
            }
            // The slot is stored in multiplied form; the release methods multiply instanceId by
            // another constant to get back to instanceSlots.
            instanceId = 1429323681 * slot;
        } catch (final RuntimeException ex) {
            // Each wrapped method in this class uses this pattern: a RuntimeException goes to
            // ErrorReporter.wrapError with a short tag, and whatever wrapError returns is thrown
            // in its place.
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("dv.<init>(")
                    .append(')').toString());
        }
    }

    public abstract Sprite buildModel(final int width, final int height, final boolean alpha, final boolean p3);

    /**
     * Flushes at position (0, 0) through the subclass flushPending; flushNow and flushNowB make
     * the same call without the catch.
     */
    public final void flushDefault(final short unused) throws SizedThrowable {
        try {
            this.flushPending(0, 0);
        } catch (final RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("dv.v(")
                    .append(')').toString());
        }
    }

    abstract void flushPending(final int x, final int y) throws SizedThrowable;

    // Pads the source to dstWidth x dstHeight by repeating its last column and last row.
    public float[] tileFloats(final int srcWidth, final int srcHeight, final int dstWidth, final int dstHeight,
                              final float[] src, final int offset, int stride, final int channels,
                              final byte unused) {
        // Output is row-major with dstWidth pixels per row and channels floats per pixel, with no
        // gaps. srcWidth and srcHeight must be at least 1 because the last source column and row
        // are read. dstWidth and dstHeight must be at least the source sizes, or the copied rows
        // run into each other.
        try {
            final float[] dst = new float[dstWidth * dstHeight * channels];
            // A stride of 0 means source rows are packed back to back, srcWidth * channels floats
            // apart. Any other stride is the distance in floats between row starts, measured from
            // offset.
            if (0 == stride) {
                stride = srcWidth * channels;
            }
            // Example with one channel: the 2x2 source [1 2 / 3 4] padded to 3x3 gives rows 1 2 2
            // and 3 4 4. Row 2 lies past srcHeight, so it copies destination row 1 and becomes 3 4
            // 4.
            for (int row = 0; row < dstHeight; ++row) {
                if (row < srcHeight) {
                    final int rowStart = row * stride + offset;
                    for (int col = 0; col < srcWidth; ++col) {
                        for (int c = 0; c < channels; ++c) {
                            dst[c + channels * (row * dstWidth) + col * channels] = src[c + (rowStart + col * channels)];
                        }
                    }
                    // The last source pixel of the row is copied once, then written to every
                    // column from srcWidth to dstWidth - 1.
                    final float[] lastPixel = new float[channels];
                    for (int c = 0; c < channels; ++c) {
                        lastPixel[c] = src[rowStart + (srcWidth - 1) * channels + c];
                    }
                    for (int col = srcWidth; col < dstWidth; ++col) {
                        for (int c = 0; c < channels; ++c) {
                            dst[c + channels * (row * dstWidth) + col * channels] = lastPixel[c];
                        }
                    }
                }
                else {
                    // Rows past the source copy the last filled destination row, which already
                    // carries its padded right edge, so the bottom-right area repeats the last
                    // source pixel.
                    final int lastRow = channels * ((srcHeight - 1) * dstWidth);
                    for (int col = 0; col < dstWidth; ++col) {
                        for (int c = 0; c < channels; ++c) {
                            dst[c + channels * (dstWidth * row) + col * channels] = dst[lastRow + channels * col + c];
                        }
                    }
                }
            }
            return dst;
        } catch (final RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("dv.eb(")
                    .append(')').toString());
        }
    }

    /**
     * Registers a surface under its canvas. A surface already mapped to that canvas is replaced
     * without being disposed, and a null surface is refused.
     */
    final void storeSurface(final Canvas canvas, final RenderSurface surface, final int unused) {
        try {
            if (null == surface) {
                throw new RuntimeException("");
            }
            canvasSurfaces.put(canvas, surface);
        } catch (final RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("dv.as(")
                    .append(')').toString());
        }
    }

    public abstract void applyResource(final ResourceHolder resource);

    public abstract void setQuality(final int quality);

    public abstract boolean isAvailable();

    /**
     * Runs releaseAll when the object is collected, unless one of the release methods already
     * ran for this instance.
     */
    @Override
    protected void finalize() {
        try {
            if (!released) {
                this.releaseAll(-1802242987);
            }
        } catch (final RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("dv.finalize(")
                    .append(')').toString());
        }
    }

    public abstract boolean isBound();

    public abstract void clearBuffers();

    public abstract void applyReset(final StateReset p0);

    public abstract boolean isValid();

    public abstract void drawImage(final int colour, final Clip clip, final int x, final int y);

    public abstract boolean isLocked();

    public abstract boolean isActive();

    public abstract boolean isMasked();

    public abstract boolean isDrawing();

    public abstract void reset();

    public abstract String getName();

    public abstract int[] readPixels();

    public abstract void setGamma(final float gamma);

    public abstract Matrix currentState();

    /**
     * Returns the surface set by the last activate call, or null before any. getSurface,
     * getSurfaceA and getSurfaceB return the same field without the catch.
     */
    public final RenderSurface getCurrentSurface(final byte unused) {
        try {
            return this.currentSurface;
        } catch (final RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("dv.ak(")
                    .append(')').toString());
        }
    }

    public abstract boolean isClipped();

    /**
     * Fits the top surface into a view of the given size while keeping its aspect ratio. The view
     * dimension that is the tighter fit is filled, the other dimension is derived from it, and the
     * spare space is split evenly into viewportX and viewportY. Each size field is written and
     * read through fixed multipliers, so the constant at every write must stay paired with the
     * constant at every read.
     */
    void setViewSize(final int viewWidth, final int viewHeight) {
        this.viewWidth = viewWidth * 1742560117;
        this.viewHeight = viewHeight * 1272702953;
        // Aspect is width divided by height. A surface of height 0 makes this float division give
        // an infinite or NaN ratio, not an exception.
        final float aspect = this.topSurface.getWidth() / (float)this.topSurface.getHeight();
        // True when the surface is narrower than the view. An 800 by 600 surface (1.333) in a view
        // read as 1000 by 600 (1.667) lands here: the height fills the view, and the width comes
        // from 600 * 1.333 = 800.
        if (aspect < this.viewWidth * 631397597 / (float)(this.viewHeight * 1422745689)) {
            // The int cast truncates the product, so a fractional width is rounded down before it
            // is stored.
            this.scaledWidth = 228786001 * (int)(this.viewHeight * 1422745689 * aspect);
            this.scaledHeight = 120884233 * this.viewHeight;
        }
        else {
            this.scaledWidth = -1615231763 * this.viewWidth;
            this.scaledHeight = 1742902065 * (int)(this.viewWidth * 631397597 / aspect);
        }
        // Only the width ratio is kept; because the aspect is preserved, it matches the height
        // ratio up to the truncation above. In the first example it is 800 / 800 = 1.
        this.scaleFactor = this.scaledWidth * -1250842191 / (float)this.topSurface.getWidth();
        // Half of the spare width, so the image is centred. Integer division drops the odd pixel:
        // 200 spare columns give 100, while 201 would also give 100.
        this.viewportX = 759719829 * ((this.viewWidth * 631397597 - this.scaledWidth * -1250842191) / 2);
        this.viewportY = -1630821331 * ((this.viewHeight * 1422745689 - this.scaledHeight * -750000687) / 2);
    }

    public abstract void setFrameRate(final float frameRate);

    /**
     * Makes the canvas's surface the current one, and the top one too when nothing is pushed. The
     * canvas must already be attached. The call is allowed only while the stored depth reads as 0
     * or below and topSurface is still currentSurface; otherwise it throws.
     */
    public final void activateSurface(final Canvas canvas, final int unused) {
        try {
            final RenderSurface surface = (RenderSurface)canvasSurfaces.get(canvas);
            if (null == surface) {
                throw new RuntimeException();
            }
            // The second test stops a switch while a pushed backend is the bound target. On the
            // first activation both fields are still null, so the test passes.
            if (148820665 * stackDepth <= 0 && topSurface == currentSurface) {
                // Nothing has been bound before the first activation, so the old top is unbound
                // only when one exists.
                if (null != topSurface) {
                    topSurface.unbind();
                }
                // topSurface follows the new surface only when nothing is pushed. With an entry at
                // index 0, only currentSurface changes.
                if (stackDepth * 148820665 < 0) {
                    topSurface = surface;
                }
                currentSurface = surface;
                // Bound only after the old top was unbound, so this method never leaves two
                // surfaces bound together.
                surface.bind();
            }
            else {
                throw new RuntimeException();
            }
        } catch (final RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("dv.ag(")
                    .append(')').toString());
        }
    }

    public abstract void flushBuffers();

    /**
     * Covers the current target with a backend. The old top is unbound: the last pushed backend,
     * or currentSurface when none is pushed. The new backend goes into the next slot up, becomes
     * topSurface and is bound. Each push needs a matching popTarget with the same backend.
     */
    public final void pushTarget(final AbstractGraphicsBackend topSurface, final byte unused) {
        try {
            // Refuses a push once the top index is already 3, the last of the four slots, so at
            // most four backends are stacked.
            if (stackDepth * 148820665 >= 3) {
                throw new RuntimeException();
            }
            if (stackDepth * 148820665 >= 0) {
                targetStack[stackDepth * 148820665].unbind();
            }
            else {
                // With nothing pushed, the canvas surface is the one unbound. It must be non-null,
                // or the call ends in a wrapped NullPointerException.
                currentSurface.unbind();
            }
            // The compound assignment steps the stored depth before it is scaled into an index, so
            // the backend lands in the slot just above the old top.
            targetStack[(stackDepth += 1867092873) * 148820665] = topSurface;
            this.topSurface = topSurface;
            topSurface.bind();
        } catch (final RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("dv.aq(")
                    .append(')').toString());
        }
    }

    /**
     * Removes the top backend, which must be the one passed in. A mismatch, or an empty stack,
     * throws before anything changes. The backend below, or currentSurface when the stack empties,
     * becomes topSurface and is bound again.
     */
    public final void popTarget(final AbstractGraphicsBackend abstractGraphicsBackend, final int unused) {
        try {
            if (stackDepth * 148820665 < 0 || targetStack[stackDepth * 148820665] != abstractGraphicsBackend) {
                throw new RuntimeException();
            }
            // After the depth steps down, the new top index + 1 is the slot just vacated. Clearing
            // it drops the stack's reference to the popped backend.
            targetStack[(stackDepth -= 1867092873) * 148820665 + 1] = null;
            // The popped backend is unbound before the next target is bound, the same order
            // pushTarget uses.
            abstractGraphicsBackend.unbind();
            if (stackDepth * 148820665 >= 0) {
                topSurface = targetStack[stackDepth * 148820665];
                targetStack[stackDepth * 148820665].bind();
            }
            else {
                topSurface = currentSurface;
                currentSurface.bind();
            }
        } catch (final RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("dv.aw(")
                    .append(')').toString());
        }
    }

    public abstract void setTimestamp(final long timestamp);

    public abstract AbstractGraphicsBackend currentBackend();

    public abstract void setClip(final int p0, final int p1, final int p2);

    public abstract FrameListener openFrame(final int width, final int height);

    public abstract FrameListener openFrameB(final int p0, final int p1, final int p2);

    public abstract int[] readPixelsB(final int x, final int y, final int width, final int height);

    /**
     * Forwards to drawBlockCore with FLAG_ONE as the mode; drawBlock, drawBlockB and drawBlockC
     * pass the same mode.
     */
    public final void drawRectDefault(final int x, final int y, final int width, final int height, final int colour) {
        this.drawBlockCore(x, y, width, height, colour, FLAG_ONE);
    }

    public abstract void setTint(final int p0, final int p1, final int p2);

    public abstract void drawTileA(final int p0, final int p1, final int p2, final int p3, final int p4, final int p5);

    public abstract boolean isCompressed();

    public abstract boolean isMipmapped();

    public abstract int getLayerCount();

    public abstract void drawSpriteA(final int p0, final int p1, final int p2, final int p3);

    public abstract void setScissor(final int p0, final int p1, final int p2);

    public abstract long readLong(final int p0, final int p1);

    /**
     * True only for MODE_ZERO and MODE_TWO. For example 2 gives true, while 3 and 4 give false; 4
     * has no MODE constant and also fails the odd-mode tests.
     */
    public static boolean isEvenMode(final int mode) {
        return mode == MODE_ZERO || MODE_TWO == mode;
    }

    public abstract void readBuffer(final int p0, final int p1, final int[] p2, final int[] p3);

    /**
     * Same computation as setViewSize, but a RuntimeException such as the NullPointerException
     * from a null topSurface is wrapped here.
     */
    void configureViewport(final int viewWidth, final int viewHeight, final int unused) {
        try {
            this.viewWidth = viewWidth * 1742560117;
            this.viewHeight = viewHeight * 1272702953;
            final float aspect = this.topSurface.getWidth() / (float)this.topSurface.getHeight();
            if (aspect < this.viewWidth * 631397597 / (float)(this.viewHeight * 1422745689)) {
                this.scaledWidth = 228786001 * (int)(this.viewHeight * 1422745689 * aspect);
                this.scaledHeight = 120884233 * this.viewHeight;
            }
            else {
                this.scaledWidth = -1615231763 * this.viewWidth;
                this.scaledHeight = 1742902065 * (int)(this.viewWidth * 631397597 / aspect);
            }
            this.scaleFactor = this.scaledWidth * -1250842191 / (float)this.topSurface.getWidth();
            this.viewportX = 759719829 * ((this.viewWidth * 631397597 - this.scaledWidth * -1250842191) / 2);
            this.viewportY = -1630821331 * ((this.viewHeight * 1422745689 - this.scaledHeight * -750000687) / 2);
        } catch (final RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("dv.bb(")
                    .append(')').toString());
        }
    }

    public abstract void setVisible(final boolean visible);

    public abstract boolean isClosed();

    public abstract void drawSpriteB(final int p0, final int p1, final int p2, final int p3);

    public void noopFlag(final boolean flag) {
    }

    /**
     * Same steps as popTarget without the catch, so a mismatched backend escapes as a bare
     * RuntimeException.
     */
    public final void popTargetDirect(final AbstractGraphicsBackend abstractGraphicsBackend) {
        if (stackDepth * 148820665 < 0 || targetStack[stackDepth * 148820665] != abstractGraphicsBackend) {
            throw new RuntimeException();
        }
        targetStack[(stackDepth -= 1867092873) * 148820665 + 1] = null;
        abstractGraphicsBackend.unbind();
        if (stackDepth * 148820665 >= 0) {
            topSurface = targetStack[stackDepth * 148820665];
            targetStack[stackDepth * 148820665].bind();
        }
        else {
            topSurface = currentSurface;
            currentSurface.bind();
        }
    }

    public abstract void flushAll();

    public abstract void setMatrix(final int p0, final float p1, final float p2, final float p3, final float p4,
                                   final float p5);

    public abstract void drawSpriteC(final int p0, final int p1, final int p2, final int p3);

    public abstract TaggedTextRenderer createSprite(final ArchiveEntry metrics, final BaseImage[] glyphs, final boolean p2);

    public abstract void setPalette(final int[] palette);

    public abstract boolean isFull();

    /**
     * Forwards to drawBlockCore with FLAG_ONE as the mode.
     */
    public final void drawBlockC(final int x, final int y, final int width, final int height, final int colour,
                                 final short unused) {
        try {
            this.drawBlockCore(x, y, width, height, colour, FLAG_ONE);
        } catch (final RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("dv.bs(")
                    .append(')').toString());
        }
    }

    /**
     * Forwards to drawRectGeneric with FLAG_ONE; fillRectDefault, drawRectGenericB and
     * drawRectGenericC pass the same mode without the catch.
     */
    public final void drawRectGenericD(final int x, final int y, final int width, final int height, final int colour,
                                       final int unused) {
        try {
            this.drawRectGeneric(x, y, width, height, colour, FLAG_ONE);
        } catch (final RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("dv.bz(")
                    .append(')').toString());
        }
    }

    /**
     * Forwards to drawRectBase with FLAG_ONE; drawRectBaseB, C and D do the same without the
     * catch.
     */
    public final void drawRectBaseE(final int p0, final int p1, final int p2, final int p3, final int unused) {
        try {
            this.drawRectBase(p0, p1, p2, p3, FLAG_ONE);
        } catch (final RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("dv.bn(")
                    .append(')').toString());
        }
    }

    /**
     * Forwards to drawRectPlainCore with FLAG_ONE; drawRectPlain and drawRectPlainB do the same
     * without the catch.
     */
    public final void drawRectPlainC(final int p0, final int p1, final int p2, final int p3, final byte unused) {
        try {
            this.drawRectPlainCore(p0, p1, p2, p3, FLAG_ONE);
        } catch (final RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("dv.bg(")
                    .append(')').toString());
        }
    }

    /**
     * Forwards to drawRectSimpleB with FLAG_ONE; drawRectSimple does the same without the catch.
     */
    public final void drawRectSimpleC(final int p0, final int p1, final int p2, final int p3, final byte unused) {
        try {
            this.drawRectSimpleB(p0, p1, p2, p3, FLAG_ONE);
        } catch (final RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("dv.bv(")
                    .append(')').toString());
        }
    }

    /**
     * Calls createCanvas with its last flag false; createCanvasData and createCanvasDataAlt make
     * the same call.
     */
    public Sprite createCanvasDataPlain(final int width, final int height, final boolean alpha) {
        return this.createCanvas(width, height, alpha, false);
    }

    public abstract void drawBlockCore(final int x, final int y, final int width, final int height, final int colour,
                                       final int mode);

    public abstract void bindTargetC(final DrawHelper p0);

    public abstract void drawTexturedB(final int p0, final int p1, final float p2, final int p3, final int p4,
                                       final float p5, final int p6, final int p7, final float p8, final int p9,
                                       final int p10, final int p11, final int p12);

    public abstract void flushAll14();

    abstract void drawRectPlainCore(final int p0, final int p1, final int p2, final int p3, final int mode);

    abstract void flushStateC();

    abstract RenderSurface createSurface(final Canvas canvas, final int width, final int height);

    public abstract void drawThickLineMasked(final int x0, final int y0, final int x1, final int y1, final int colour, final int mode,
                                    final Clip clip, final int clipX, final int clipY);

    public abstract void drawDashedLine(final int x0, final int y0, final int x1, final int y1, final int colour, final int mode,
                                   final int p6, final int p7, final int p8);

    public abstract void drawDashedLineMasked(final int x0, final int y0, final int x1, final int y1, final int colour,
                                        final int mode, final Clip clip, final int clipX, final int clipY, final int p9,
                                        final int p10, final int p11);

    public abstract void drawRectN(final int p0, final int p1, final int p2, final int p3, final int p4, final int p5,
                                   final int p6);

    public abstract int computeHash3(final int p0, final int p1, final int p2, final int p3, final int p4,
                                     final int p5);

    /**
     * Calls testClipCore with 0 for both middle arguments. testClipPlain, B, C and D pass the same
     * zeros and differ only in having no catch.
     */
    public boolean testClip(final int x, final int y, final Transform transform, final BoundingBoxTest frustumBox,
                            final byte unused) {
        try {
            return this.testClipCore(x, y, 0, 0, transform, frustumBox);
        } catch (final RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("dv.cb(")
                    .append(')').toString());
        }
    }

    abstract boolean testClipCore(final int x, final int y, final int p2, final int p3,
                                  final Transform transform, final BoundingBoxTest frustumBox);

    public abstract void renderClip(final Transform transform, final ComponentBox box, final BoundingBoxTest frustumBox);

    public abstract void drawCustomModel(final Transform transform, final ComponentBox box, final BoundingBoxTest frustumBox);

    public abstract ResourceHolder getResource(final int size);

    /**
     * Delegates to releaseAll, as releaseCache does, so either call frees the slot, disposes every
     * surface and releases streams.
     */
    void release() {
        this.releaseAll(-1454110645);
    }

    public Sprite createCanvasData(final int width, final int height, final boolean alpha, final int unused) {
        try {
            return this.createCanvas(width, height, alpha, false);
        } catch (final RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("dv.cr(")
                    .append(')').toString());
        }
    }

    public abstract Sprite createCanvas(final int width, final int height, final boolean alpha, final boolean p3);

    public abstract Sprite createFromIntsCore(final int[] pixels, final int offset, final int scan, final int width,
                                             final int height, final boolean alpha);

    /**
     * Forces alpha to true; createFromIntsA, B and C make the same call without the catch.
     */
    public Sprite createFromInts(final int[] pixels, final int offset, final int scan, final int width, final int height,
                                final int unused) {
        try {
            return this.createFromIntsCore(pixels, offset, scan, width, height, true);
        } catch (final RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("dv.cw(")
                    .append(')').toString());
        }
    }

    public abstract Matrix currentEventState();

    public abstract void setSlotCount(final int count);

    public void noop() {
        try {
        } catch (final RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("dv.cm(")
                    .append(')').toString());
        }
    }

    public void noopB() {
        try {
        } catch (final RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("dv.cj(")
                    .append(')').toString());
        }
    }

    public abstract void flushAlt();

    abstract void setTransform(final float p0, final float p1, final float p2, final float p3, final float p4,
                               final float p5);

    public abstract void drawImageAt(final int p0, final Clip p1, final int p2, final int p3);

    public abstract TaggedTextRenderer createSpriteAlt(final ArchiveEntry metrics, final BaseImage[] glyphs, final boolean p2);

    public abstract Matrix getEvents();

    public abstract Transform getTransform();

    /**
     * Frees this renderer's instance slot and marks it released, so that finalize will not repeat
     * the work. It then disposes every registered surface and lets the subclass release its
     * streams. The map keeps its entries, and currentSurface and topSurface keep their references.
     */
    public void releaseAll(final int unused) {
        try {
            // The slot is freed first, so from this point a new renderer may claim the same slot.
            instanceSlots[-2086935455 * instanceId] = false;
            released = true;
            // Walks every canvas key and disposes the surface mapped to it; no key is removed from
            // the map.
            final Enumeration<Canvas> keys = (Enumeration<Canvas>)canvasSurfaces.keys();
            while (keys.hasMoreElements()) {
                final Canvas key = keys.nextElement();
                ((RenderSurface)canvasSurfaces.get(key)).dispose();
            }
            // Subclass cleanup runs only after every surface has been disposed.
            this.releaseStreams();
        } catch (final RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("dv.n(")
                    .append(')').toString());
        }
    }

    public abstract boolean isDone();

    public abstract int computeIndex(final int p0, final int p1);

    public abstract Sprite createModelFromImage(final BaseImage image, final boolean alpha);

    abstract void pushRect(final int p0, final int p1) throws SizedThrowable;

    /**
     * Returns true for every argument.
     */
    public boolean acceptsInt(final int unused) {
        try {
            return true;
        } catch (final RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("dv.dm(")
                    .append(')').toString());
        }
    }

    public abstract void applyState(final StateReset effects);

    /**
     * Same test as isEvenMode: true for 0 and 2 only.
     */
    public static boolean isEvenModeB(final int mode) {
        return mode == MODE_ZERO || MODE_TWO == mode;
    }

    public abstract void clearTarget();

    public abstract void resetTarget();

    public abstract void submitEvents(final Matrix p0);

    public abstract Matrix pollEvents();

    public abstract void setAlpha(final float alpha);

    public abstract Sprite createModel2(final BaseImage image, final boolean alpha);

    public abstract void setOpacity(final int opacity);

    public abstract void drawQuadA(final int p0, final int p1, final int p2, final int p3, final int p4, final int p5);

    public abstract void drawQuadB(final int x0, final int y0, final int x1, final int y1, final int colour, final int mode);

    /**
     * Builds a new FadingPoint from the values exactly as given; createLocPart does the same
     * without the catch.
     */
    public FadingPoint newLocPart(final int x, final int y, final int z, final int size, final int initial, final float alpha) {
        try {
            return new FadingPoint(x, y, z, size, initial, alpha);
        } catch (final RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("dv.dj(")
                    .append(')').toString());
        }
    }

    /**
     * Same call as testClip, without the catch.
     */
    public boolean testClipPlain(final int x, final int y, final Transform transform, final BoundingBoxTest frustumBox) {
        return this.testClipCore(x, y, 0, 0, transform, frustumBox);
    }

    public abstract DrawHelper getHandleTexture(final int p0);

    public abstract void setRegion(final int p0, final int p1, final int p2, final int p3);

    public abstract void bindTexture2(final DrawHelper p0);

    public abstract void drawRegion(final int p0, final int p1, final int p2, final int p3);

    public abstract void setOffset(final int p0, final int p1);

    public abstract boolean isOpen();

    public abstract Surface createHandle(final int p0, final int p1, final TextureFormat p2, final DataType p3,
                                              final int p4);

    public abstract void setFrustum(final float p0, final float p1, final float p2, final float p3, final float p4);

    public abstract void setTimeout(final long timeout);

    public abstract boolean isBusy();

    public abstract void multiply3(final Vector3 p0, final float p1, final Vector3 p2, final float p3, final Vector3 p4,
                                   final float p5);

    // Pads the source to dstWidth x dstHeight by repeating its last column and last row.
    public int[] tileInts(final int srcWidth, final int srcHeight, final int dstWidth, final int dstHeight,
                          final int[] src, final int offset, int stride) {
        // Int version of the padding, with one int per pixel. stride counts ints, and 0 means rows
        // lie srcWidth apart. Example: a 1x1 source holding 7, padded to 2x2, gives 7 twice in row
        // 0 by padding the column, then row 1 copies row 0.
        final int[] dst = new int[dstWidth * dstHeight];
        if (0 == stride) {
            stride = srcWidth;
        }
        for (int row = 0; row < dstHeight; ++row) {
            if (row < srcHeight) {
                final int rowStart = row * stride + offset;
                for (int col = 0; col < srcWidth; ++col) {
                    dst[col + dstWidth * row] = src[col + rowStart];
                }
                // Read once per row. srcWidth must be at least 1, or the index falls before
                // rowStart.
                final int lastPixel = src[srcWidth - 1 + rowStart];
                for (int col = srcWidth; col < dstWidth; ++col) {
                    dst[col + row * dstWidth] = lastPixel;
                }
            }
            else {
                // Start of the last destination row copied from the source. Its padded columns are
                // already filled, so later rows come out fully padded.
                final int lastRow = (srcHeight - 1) * dstWidth;
                for (int col = 0; col < dstWidth; ++col) {
                    dst[col + row * dstWidth] = dst[col + lastRow];
                }
            }
        }
        return dst;
    }

    static synchronized CanvasRenderer createRenderer(final int type, final Canvas canvas, final ObjectDefinitionList registry,
                                                      final VertexSource vertexSource, final ModelProvider modelProvider,
                                                      final Material material, final DefinitionSource definitionSource,
                                                      final GroupCache groupCache, final int samples, final int width,
                                                      final int height, final byte unused) {
        // Picks the backend by type. Types 0, 1, 5 and 3 have factories; any other value,
        // including 2, throws IllegalArgumentException. width and height reach only type 0, samples reaches
        // the others, and groupCache reaches only types 5 and 3.
        try {
            if (0 == type) {
                return PackedIndex.createDisplay(canvas, registry, vertexSource, modelProvider, material,
                        definitionSource, width, height, 1548559093);
            }
            if (type == 1) {
                return CanvasFactory.createBufferedView(canvas, registry, vertexSource, modelProvider, material,
                        definitionSource, samples);
            }
            if (5 == type) {
                return JagglRendererFactory.createJagglRenderer(canvas, registry, vertexSource, modelProvider,
                        material, definitionSource, groupCache, samples);
            }
            if (3 == type) {
                return RendererFactory.createRenderer(canvas, registry, vertexSource, modelProvider, material,
                        definitionSource, groupCache, samples);
            }
            throw new IllegalArgumentException("");
        } catch (final RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("dv.e(")
                    .append(')').toString());
        }
    }

    public abstract boolean isSupported();

    public void translateAndScale(final float p0, final float p1, final float p2, final int unused) {
        try {
            this.applyScale(p0, p1, p2, 0.0f, 1.0f, 1.0f);
        } catch (final RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("dv.ek(")
                    .append(')').toString());
        }
    }

    abstract void applyScale(final float p0, final float p1, final float p2, final float p3, final float p4,
                             final float p5);

    public abstract void setTile(final int p0, final TilePosition p1);

    public abstract void setTileAlt(final int p0, final TilePosition p1);

    public abstract Surface createHandleAlt(final int p0, final int p1, final TextureFormat p2, final DataType p3,
                                                 final int p4);

    public abstract void transformPoint(final float p0, final float p1, final float p2, final float[] p3);

    public abstract void transformPointB(final float p0, final float p1, final float p2, final float[] p3);

    // Pads the source to dstWidth x dstHeight by repeating its last column and last row.
    public int[] tileIntsAlt(final int srcWidth, final int srcHeight, final int dstWidth, final int dstHeight,
                             final int[] src, final int offset, int stride, final int unused) {
        // Same steps as tileInts, with a RuntimeException wrapped.
        try {
            final int[] dst = new int[dstWidth * dstHeight];
            if (0 == stride) {
                stride = srcWidth;
            }
            for (int row = 0; row < dstHeight; ++row) {
                if (row < srcHeight) {
                    final int rowStart = row * stride + offset;
                    for (int col = 0; col < srcWidth; ++col) {
                        dst[col + dstWidth * row] = src[col + rowStart];
                    }
                    final int lastPixel = src[srcWidth - 1 + rowStart];
                    for (int col = srcWidth; col < dstWidth; ++col) {
                        dst[col + row * dstWidth] = lastPixel;
                    }
                }
                else {
                    final int lastRow = (srcHeight - 1) * dstWidth;
                    for (int col = 0; col < dstWidth; ++col) {
                        dst[col + row * dstWidth] = dst[col + lastRow];
                    }
                }
            }
            return dst;
        } catch (final RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("dv.eq(")
                    .append(')').toString());
        }
    }

    public abstract void drawImageB(final int p0, final Clip p1, final int p2, final int p3);

    // Pads the source to dstWidth x dstHeight by repeating its last column and last row.
    public byte[] tileBytes(final int srcWidth, final int srcHeight, final int dstWidth, final int dstHeight,
                            final byte[] src, final int offset, int stride, final int channels, final int unused) {
        // Byte version with channels bytes per pixel. stride counts bytes, and 0 means channels *
        // srcWidth. With 3 channels, a 1x1 source r g b padded to 2x1 becomes r g b r g b.
        try {
            final byte[] dst = new byte[dstHeight * dstWidth * channels];
            if (0 == stride) {
                stride = channels * srcWidth;
            }
            for (int row = 0; row < dstHeight; ++row) {
                if (row < srcHeight) {
                    final int rowStart = offset + stride * row;
                    for (int col = 0; col < srcWidth; ++col) {
                        for (int c = 0; c < channels; ++c) {
                            dst[c + (row * dstWidth * channels + col * channels)] = src[rowStart + col * channels + c];
                        }
                    }
                    // A fresh array holds the row's last pixel, so padding writes the same channel
                    // bytes into every extra column.
                    final byte[] lastPixel = new byte[channels];
                    for (int c = 0; c < channels; ++c) {
                        lastPixel[c] = src[(srcWidth - 1) * channels + rowStart + c];
                    }
                    for (int col = srcWidth; col < dstWidth; ++col) {
                        for (int c = 0; c < channels; ++c) {
                            dst[c + channels * (row * dstWidth) + col * channels] = lastPixel[c];
                        }
                    }
                }
                else {
                    // Byte offset of the last destination row that came from the source; every row
                    // below copies it byte for byte.
                    final int lastRow = channels * (dstWidth * (srcHeight - 1));
                    for (int col = 0; col < dstWidth; ++col) {
                        for (int c = 0; c < channels; ++c) {
                            dst[c + channels * (dstWidth * row) + channels * col] = dst[lastRow + channels * col + c];
                        }
                    }
                }
            }
            return dst;
        } catch (final RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("dv.eo(")
                    .append(')').toString());
        }
    }

    public abstract void setEnabled(final boolean enabled);

    public abstract ScriptInfo getInfo();

    public abstract ScriptInfo getInfoB();

    public abstract void renderClipB(final Transform p0, final ComponentBox p1, final BoundingBoxTest p2);

    abstract void pushRectB(final int p0, final int p1) throws SizedThrowable;

    public abstract int computeHash(final int p0, final int p1, final int p2, final int p3, final int p4, final int p5);

    public abstract void clearAll();

    public abstract void setMode(final int mode);

    public abstract void setLevel(final int level);

    public abstract int getOffsetX();

    public abstract int getOffsetY();

    public abstract boolean isDirtyB();

    public abstract void flushQueue();

    public abstract void flushQueueB();

    public abstract boolean isLoadedB();

    public abstract boolean isLoadedC();

    public void noopC() {
        try {
        } catch (final RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("dv.cs(")
                    .append(')').toString());
        }
    }

    public abstract int lookupValue(final int p0, final int p1);

    public abstract boolean isVisible();

    public abstract boolean isLocked2();

    public abstract boolean isActiveB();

    public abstract boolean isDone2();

    public abstract boolean isEmpty();

    /**
     * Returns the target bound right now, which may be a pushed backend rather than the canvas
     * surface.
     */
    public final BaseGraphicsBackend getTopLayer() {
        return topSurface;
    }

    public abstract boolean isPending();

    public abstract boolean isReadable();

    /**
     * Forwards to drawQuadB with FLAG_ONE; drawQuadM and drawQuadN do the same without the catch.
     */
    public final void drawRectWide(final int x0, final int y0, final int x1, final int y1, final int colour,
                                   final int unused) {
        try {
            this.drawQuadB(x0, y0, x1, y1, colour, FLAG_ONE);
        } catch (final RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("dv.bk(")
                    .append(')').toString());
        }
    }

    public abstract boolean isRunning();

    public abstract boolean isClosedB();

    public abstract Clip createCanvas2(final int width, final int height, final int[] rowStarts, final int[] rowWidths);

    public abstract boolean isStreaming();

    public abstract String getTitle();

    public abstract String getCaption();

    public abstract int[] getPalette();

    public abstract int[] getPaletteB();

    public abstract void setLinear(final boolean p0);

    public abstract void setNearest(final boolean p0);

    public abstract Sprite createCanvasEx(final int x, final int y, final int width, final int height, final boolean alpha);

    public abstract int[] readRegionA(final int p0, final int p1, final int p2, final int p3);

    public abstract int[] readRegionB(final int p0, final int p1, final int p2, final int p3);

    public abstract int[] readRegionC(final int p0, final int p1, final int p2, final int p3);

    public abstract int[] readRegionD(final int p0, final int p1, final int p2, final int p3);

    public abstract void bindTarget(final DrawHelper p0);

    public abstract boolean isAligned();

    public abstract boolean isSquare();

    public abstract void drawRectGeneric(final int x, final int y, final int width, final int height,
                                         final int colour, final int mode);

    public abstract boolean isOpaque();

    public abstract boolean isTiled();

    public abstract boolean isCompressedB();

    public abstract Transform getCurrentTransform();

    public abstract int getLayerIndex();

    public abstract int getLayerOffset();

    public abstract int getLayerSize();

    public abstract boolean isReadyB();

    public abstract void setTimestampB(final long timestamp);

    abstract void drawLayer(final int p0, final int p1, final int p2, final int p3, final int p4);

    public abstract long getLongA(final int p0, final int p1);

    public abstract void setScale(final float p0, final float p1);

    public abstract long getLongB(final int p0, final int p1);

    public abstract void setPosition(final int x, final int y);

    public abstract long getLongC(final int p0, final int p1);

    public abstract void setFlagA(final boolean p0);

    public abstract void setFlagB(final boolean p0);

    public abstract TerrainRegionBase createGrid(final int width, final int height, final int[][] heights, final int[][] lights, final int tileSize,
                                        final int flags, final int fogDepth);

    public abstract void drawQuadC(final int p0, final int p1, final int p2, final int p3);

    public abstract void drawImageC(final int p0, final int p1, final int p2, final int p3, final int p4, final int p5,
                                    final Clip p6, final int p7, final int p8);

    public abstract void drawRectC(final int p0, final int p1, final int p2, final int p3);

    public abstract void setColors(final int[] colors);

    public abstract void setColorsB(final int[] colors);

    public abstract void setOffsetF(final float p0, final float p1);

    public abstract void drawRectD(final int p0, final int p1, final int p2, final int p3);

    /**
     * Disposes the canvas's surface and removes it from the map. A canvas that was never attached
     * is ignored.
     */
    public final void detachSurface(final Canvas canvas, final int unused) {
        try {
            if (canvasSurfaces.containsKey(canvas)) {
                ((RenderSurface)canvasSurfaces.get(canvas)).dispose();
                canvasSurfaces.remove(canvas);
            }
        } catch (final RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("dv.ai(")
                    .append(')').toString());
        }
    }

    public abstract boolean isActiveC();

    public abstract void drawRectE(final int p0, final int p1, final int p2, final int p3);

    public abstract void createTextureA(final int p0, final int p1, final int p2);

    public abstract void setTransform(final Transform transform);

    public abstract void uploadPalette(final int[] palette);

    public abstract void drawRectF(final int p0, final int p1, final int p2, final int p3);

    public abstract void drawRectG(final int p0, final int p1, final int p2, final int p3);

    /**
     * Passes the new size to the canvas's surface and throws for a canvas that is not attached.
     * The viewport fields are not recomputed here; setViewSize or configureViewport does that.
     * resizeSurfaceDirect, A and B make the same call without the catch.
     */
    public final void resizeSurface(final Canvas canvas, final int width, final int height, final int unused) {
        try {
            final RenderSurface surface = (RenderSurface)canvasSurfaces.get(canvas);
            if (null == surface) {
                throw new RuntimeException("");
            }
            surface.resize(width, height);
        } catch (final RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("dv.ax(")
                    .append(')').toString());
        }
    }

    public abstract void drawRectH(final int p0, final int p1, final int p2, final int p3);

    public abstract void drawRectI(final int p0, final int p1, final int p2, final int p3);

    public abstract void drawRectJ(final int p0, final int p1, final int p2, final int p3);

    public abstract void drawRectK(final int p0, final int p1, final int p2, final int p3);

    public abstract void drawRectL(final int p0, final int p1, final int p2, final int p3);

    public abstract void setColorsC(final int[] colors);

    public abstract void transformPointC(final float p0, final float p1, final float p2, final float[] p3);

    public abstract void setSize(final int width, final int height);

    public abstract void drawQuadD(final int p0, final int p1, final int p2, final int p3, final int p4, final int p5);

    public abstract void drawQuadE(final int p0, final int p1, final int p2, final int p3, final int p4, final int p5);

    abstract void drawQuadF(final int p0, final int p1, final int p2, final int p3, final int p4);

    public abstract void setLocParts(final int p0, final FadingPoint[] p1);

    public abstract void drawQuadG(final int p0, final int p1, final int p2, final int p3, final int p4, final int p5);

    public abstract boolean isTransparentB();

    public abstract void drawQuadH(final int p0, final int p1, final int p2, final int p3, final int p4, final int p5);

    public abstract void drawQuadI(final int p0, final int p1, final int p2, final int p3, final int p4, final int p5);

    public abstract void drawQuadJ(final int p0, final int p1, final int p2, final int p3, final int p4, final int p5,
                                   final int p6, final int p7, final int p8);

    public abstract void drawQuadK(final int p0, final int p1, final int p2, final int p3, final int p4, final int p5,
                                   final int p6, final int p7, final int p8);

    public abstract void drawImageD(final int p0, final int p1, final int p2, final int p3, final int p4, final int p5,
                                    final Clip p6, final int p7, final int p8);

    abstract void drawRectBase(final int p0, final int p1, final int p2, final int p3, final int mode);

    public abstract void drawParagraphA(final int p0, final int p1, final int p2, final int p3, final int p4,
                                        final int p5, final Clip p6, final int p7, final int p8, final int p9,
                                        final int p10, final int p11);

    public abstract void drawParagraphB(final int p0, final int p1, final int p2, final int p3, final int p4,
                                        final int p5, final Clip p6, final int p7, final int p8, final int p9,
                                        final int p10, final int p11);

    public abstract boolean isFinished();

    public abstract void flushAll2();

    public abstract void reset3();

    abstract boolean testClipA(final int p0, final int p1, final int p2, final int p3, final Transform p4, final BoundingBoxTest p5);

    abstract boolean testClipB(final int p0, final int p1, final int p2, final int p3, final Transform p4, final BoundingBoxTest p5);

    public abstract void renderClipC(final Transform p0, final ComponentBox p1, final BoundingBoxTest p2);

    /**
     * Same call as flushDefault without the catch.
     */
    public final void flushNow() throws SizedThrowable {
        this.flushPending(0, 0);
    }

    public abstract void applyResourceB(final ResourceHolder resource);

    public abstract void applyResourceC(final ResourceHolder resource);

    public abstract void applyResourceD(final ResourceHolder resource);

    public void noopFlagB(final boolean flag) {
        try {
        } catch (final RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("dv.bj(")
                    .append(')').toString());
        }
    }

    public abstract void drawRectM(final int p0, final int p1, final int p2, final int p3);

    public abstract Sprite createModelFromSize(final int width, final int height, final boolean alpha, final boolean p3);

    public abstract void setColorsD(final int[] colors);

    public abstract Sprite createCanvasDataB(final int[] pixels, final int offset, final int scan, final int width, final int height,
                                            final boolean alpha);

    abstract void releaseStreams();

    public abstract Sprite createModelB(final BaseImage image, final boolean alpha);

    public abstract Sprite createModelC(final BaseImage image, final boolean alpha);

    public abstract boolean isAvailable2();

    public abstract Clip createCanvas2B(final int p0, final int p1, final int[] p2, final int[] p3);

    public abstract void drawRectO(final int p0, final int p1, final int p2, final int p3, final int p4, final int p5,
                                   final int p6);

    public abstract Clip createCanvas2C(final int p0, final int p1, final int[] p2, final int[] p3);

    // Pads the source to dstWidth x dstHeight by repeating its last column and last row.
    public byte[] tileBytesAlt(final int srcWidth, final int srcHeight, final int dstWidth, final int dstHeight,
                               final byte[] src, final int offset, int stride, final int channels) {
        final byte[] dst = new byte[dstHeight * dstWidth * channels];
        if (0 == stride) {
            stride = channels * srcWidth;
        }
        for (int row = 0; row < dstHeight; ++row) {
            if (row < srcHeight) {
                final int rowStart = offset + stride * row;
                for (int col = 0; col < srcWidth; ++col) {
                    for (int c = 0; c < channels; ++c) {
                        dst[c + (row * dstWidth * channels + col * channels)] = src[rowStart + col * channels + c];
                    }
                }
                final byte[] lastPixel = new byte[channels];
                for (int c = 0; c < channels; ++c) {
                    lastPixel[c] = src[(srcWidth - 1) * channels + rowStart + c];
                }
                for (int col = srcWidth; col < dstWidth; ++col) {
                    for (int c = 0; c < channels; ++c) {
                        dst[c + channels * (row * dstWidth) + col * channels] = lastPixel[c];
                    }
                }
            }
            else {
                final int lastRow = channels * (dstWidth * (srcHeight - 1));
                for (int col = 0; col < dstWidth; ++col) {
                    for (int c = 0; c < channels; ++c) {
                        dst[c + channels * (dstWidth * row) + channels * col] = dst[lastRow + channels * col + c];
                    }
                }
            }
        }
        return dst;
    }

    public abstract boolean isDoneB();

    abstract void drawRectP(final int p0, final int p1, final int p2, final int p3, final int p4);

    public abstract Sprite createCanvasDataC(final int width, final int height, final boolean alpha, final boolean p3);

    public abstract TaggedTextRenderer createSpriteB(final ArchiveEntry metrics, final BaseImage[] glyphs, final boolean p2);

    public abstract void setLimit(final int limit);

    public abstract DrawableModel createModel(final ModelSlot slot, final int flags, final int p2, final int ambient, final int contrast);

    public abstract DrawableModel buildModelB(final ModelSlot p0, final int p1, final int p2, final int p3, final int p4);

    public abstract DrawableModel buildModelC(final ModelSlot p0, final int p1, final int p2, final int p3, final int p4);

    public abstract DrawableModel buildModelD(final ModelSlot p0, final int p1, final int p2, final int p3, final int p4);

    public abstract DrawableModel buildModelE(final ModelSlot p0, final int p1, final int p2, final int p3, final int p4);

    public abstract int lookupA(final int p0, final int p1);

    public abstract int lookupB(final int p0, final int p1);

    public abstract int lookupC(final int p0, final int p1);

    public abstract void bindTargetB(final DrawHelper p0);

    public abstract boolean isReadyC();

    /**
     * Same steps as releaseAll without the catch; releaseAllB matches it.
     */
    public void releaseAllA() {
        instanceSlots[-2086935455 * instanceId] = false;
        released = true;
        final Enumeration<Canvas> keys = (Enumeration<Canvas>)canvasSurfaces.keys();
        while (keys.hasMoreElements()) {
            final Canvas key = keys.nextElement();
            ((RenderSurface)canvasSurfaces.get(key)).dispose();
        }
        this.releaseStreams();
    }

    public abstract Transform getTransformB();

    public abstract int getFlags();

    public abstract int getMode();

    /**
     * Builds a new FadingPoint from the values exactly as given.
     */
    public FadingPoint createLocPart(final int x, final int y, final int z, final int size, final int initial, final float alpha) {
        return new FadingPoint(x, y, z, size, initial, alpha);
    }

    public abstract void drawRectR(final int p0, final int p1, final int p2, final int p3);

    public abstract void applyStateB(final StateReset p0);

    public abstract void applyStateC(final StateReset p0);

    /**
     * Same test as isEvenMode: true only for MODE_ZERO and MODE_TWO.
     */
    public static boolean isModeZeroOrTwoB(final int mode) {
        return mode == MODE_ZERO || MODE_TWO == mode;
    }

    public abstract void setTransformC(final Transform p0);

    abstract void drawRectS(final int p0, final int p1, final int p2, final int p3, final int p4);

    public abstract Transform getTransformC();

    public abstract int computeHash2(final int p0, final int p1, final int p2, final int p3, final int p4, final int p5);

    public abstract DrawHelper interpolateTexture(final DrawHelper from, final DrawHelper to, final float progress, final DrawHelper current);

    public abstract void setEvents(final Matrix p0);

    public abstract Matrix getEventsB();

    public abstract Matrix getEventsC();

    public abstract void setTileB(final int p0, final TilePosition p1);

    public abstract void setThresholdA(final float p0);

    /**
     * Delegates to releaseAll, so the instance slot is freed and finalize skips a second release.
     */
    void releaseCache() {
        this.releaseAll(-1835984660);
    }

    public abstract void setMatrixB(final int p0, final float p1, final float p2, final float p3, final float p4,
                                    final float p5);

    abstract void drawRectT(final int p0, final int p1, final int p2, final int p3, final int p4);

    /**
     * Builds and registers a surface only the first time a canvas is attached. A later call for
     * the same canvas keeps the existing surface at its old size, so resizeSurface is what changes
     * it. Repainting is switched off on the canvas before the subclass builds the surface.
     */
    public final void attachSurface(final Canvas canvas, final int width, final int height, final int unused) {
        try {
            if (!canvasSurfaces.containsKey(canvas)) {
                WidgetAction.disableRepaint(canvas, (byte)45);
                // storeSurface refuses a null result from createSurface, so the canvas then stays
                // unattached and the exception is wrapped.
                storeSurface(canvas, createSurface(canvas, width, height), -1699285181);
            }
        } catch (final RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("dv.al(")
                    .append(')').toString());
        }
    }

    public abstract int getOverflow();

    public abstract void setBoundsA(final int p0, final int p1);

    public abstract void setBoundsB(final int p0, final int p1, final int p2);

    public abstract DrawHelper loadModel(final int id);

    public final RenderSurface getSurface() {
        return currentSurface;
    }

    public abstract DrawHelper getTextureRefB(final int p0);

    public abstract DrawHelper lerpTexture(final DrawHelper p0, final DrawHelper p1, final float p2,
                                           final DrawHelper p3);

    public abstract DrawHelper lerpTextureB(final DrawHelper p0, final DrawHelper p1, final float p2,
                                            final DrawHelper p3);

    public abstract DrawHelper lerpTextureC(final DrawHelper p0, final DrawHelper p1, final float p2,
                                            final DrawHelper p3);

    public abstract void flushAll3();

    /**
     * Calls Canvas.setIgnoreRepaint(true) through reflection. Any exception from the lookup or the
     * call is caught and dropped, leaving the canvas as it was; disableRepaintA and
     * disableRepaintB do the same.
     */
    public static void disableRepaint(final Canvas canvas) {
        try {
            Class.forName("java.awt.Canvas").getMethod("setIgnoreRepaint", Boolean.TYPE).invoke(canvas, Boolean.TRUE);
        }
        catch (final Exception ex) {}
    }

    public abstract ScriptInfo getInfoC();

    public abstract TerrainRegionBase createGridA(final int p0, final int p1, final int[][] p2, final int[][] p3, final int p4,
                                         final int p5, final int p6);

    public abstract void flushAll4();

    public abstract AbstractGraphicsBackend getBackendB();

    public abstract void setEventsB(final Matrix p0);

    public abstract void setSizeB(final int width, final int height);

    public abstract ResourceHolder getResourceB(final int p0);

    public abstract boolean isReadyD();

    public abstract boolean isReadyE();

    public abstract boolean isReadyF();

    public abstract boolean isReadyG();

    /**
     * Same as resizeSurface without the catch: a canvas that is not attached throws a bare
     * RuntimeException.
     */
    public final void resizeSurfaceDirect(final Canvas canvas, final int width, final int height) {
        final RenderSurface surface = (RenderSurface)canvasSurfaces.get(canvas);
        if (null == surface) {
            throw new RuntimeException("");
        }
        surface.resize(width, height);
    }

    public abstract boolean isReadyH();

    public abstract void setFlagC(final boolean p0);

    public abstract void setFrustumA(final float p0, final float p1, final float p2, final float p3, final float p4);

    public abstract void setFrustumB(final float p0, final float p1, final float p2, final float p3, final float p4);

    public abstract void setFrustumC(final float p0, final float p1, final float p2, final float p3, final float p4);

    public abstract Transform getTransformD();

    /**
     * Same field as getTopLayer, read inside the catch.
     */
    public final BaseGraphicsBackend getTopSurface(final short unused) {
        try {
            return topSurface;
        } catch (final RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("dv.ah(")
                    .append(')').toString());
        }
    }

    public abstract void multiply3B(final Vector3 p0, final float p1, final Vector3 p2, final float p3, final Vector3 p4,
                                    final float p5);

    public abstract boolean isActiveD();

    public abstract void flushAll5();

    /**
     * Writes the current surface's width to size[0] and its height to size[1], or 0 to both before
     * any surface is active. size needs at least two entries; fillViewSize and fillViewSizeAlt do
     * the same without the catch.
     */
    public void fillViewSizeLegacy(final int[] size) {
        try {
            if (this.currentSurface != null) {
                size[0] = this.currentSurface.getWidth();
                size[1] = this.currentSurface.getHeight();
            }
            else {
                size[1] = 0;
                size[0] = 0;
            }
        } catch (final RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("dv.s(")
                    .append(')').toString());
        }
    }

    public abstract boolean isReadyI();

    public abstract boolean isReadyJ();

    public void noopFlagC(final boolean flag) {
    }

    public abstract Clip createCanvas2D(final int p0, final int p1, final int[] p2, final int[] p3);

    abstract void setTransformD(final float p0, final float p1, final float p2, final float p3, final float p4,
                                final float p5);

    public abstract Sprite createCanvasDataD(final int width, final int height, final boolean alpha, final boolean p3);

    public abstract void setTileC(final int p0, final TilePosition p1);

    public abstract void flushAll6();

    /**
     * True only for MODE_ONE, MODE_THREE and MODE_FIVE; 0, 2 and 4 all give false.
     */
    public static boolean isOddModeB(final int mode) {
        return mode == MODE_ONE || mode == MODE_THREE || mode == MODE_FIVE;
    }

    public abstract void transformPointD(final float p0, final float p1, final float p2, final float[] p3);

    public abstract void setMatrixC(final int p0, final float p1, final float p2, final float p3, final float p4,
                                    final float p5);

    public abstract void transformPointE(final float p0, final float p1, final float p2, final float[] p3);

    public abstract void transformPointF(final float p0, final float p1, final float p2, final float[] p3);

    public abstract Vector3 createVector(final int[] p0);

    public abstract AbstractGraphicsBackend getBackendC();

    public abstract AbstractGraphicsBackend getBackendD();

    public abstract AbstractGraphicsBackend getBackendE();

    public abstract Sprite createModelI(final BaseImage image, final boolean alpha);

    public abstract Surface createHandleB(final int p0, final int p1, final TextureFormat p2, final DataType p3,
                                               final int p4);

    /**
     * Same as fillViewSizeLegacy without the catch; a size array with fewer than two entries
     * throws ArrayIndexOutOfBoundsException directly.
     */
    public void fillViewSize(final int[] size) {
        if (this.currentSurface != null) {
            size[0] = this.currentSurface.getWidth();
            size[1] = this.currentSurface.getHeight();
        }
        else {
            size[1] = 0;
            size[0] = 0;
        }
    }

    public abstract FrameListener openFrameC(final int p0, final int p1);

    public abstract void flushAll7();

    public void noopD() {
    }

    /**
     * Same rule as storeSurface: a null surface is refused, and an existing mapping is replaced
     * without being disposed.
     */
    final void putSurface(final Canvas canvas, final RenderSurface surface) {
        if (null == surface) {
            throw new RuntimeException("");
        }
        canvasSurfaces.put(canvas, surface);
    }

    abstract void flushStateA();

    abstract void flushStateB();

    abstract RenderSurface createSurfaceA(final Canvas p0, final int p1, final int p2);

    abstract RenderSurface createSurfaceB(final Canvas p0, final int p1, final int p2);

    abstract RenderSurface createSurfaceC(final Canvas p0, final int p1, final int p2);

    abstract RenderSurface createSurfaceD(final Canvas p0, final int p1, final int p2);

    public abstract boolean isReadyK();

    public abstract void readLookup(final int p0, final int p1, final int[] p2, final int[] p3);

    public abstract int getValueA(final int p0, final int p1);

    public abstract void setTimestampC(final long timestamp);

    public abstract void setTimestampD(final long timestamp);

    public abstract int lookupD(final int p0, final int p1);

    public abstract void setTimestampE(final long timestamp);

    public abstract boolean isClosedC();

    public abstract void flushAll8();

    public abstract void flushAll9();

    public abstract void flushAll10();

    public abstract Transform getTransformE();

    public abstract void drawQuadL(final int p0, final int p1, final int p2, final int p3, final int p4, final int p5);

    abstract void drawRectU(final int p0, final int p1, final int p2, final int p3, final int p4);

    abstract void drawRectV(final int p0, final int p1, final int p2, final int p3, final int p4);

    public abstract boolean isReadyL();

    public abstract Sprite createCanvasDataE(final int x, final int y, final int width, final int height, final boolean alpha);

    public abstract TerrainRegionBase createGridB(final int p0, final int p1, final int[][] p2, final int[][] p3, final int p4,
                                         final int p5, final int p6);

    public abstract int getOrder();

    abstract void drawRectW(final int p0, final int p1, final int p2, final int p3, final int p4);

    public abstract void setTileD(final int p0, final TilePosition p1);

    public abstract void flushQueueC();

    public abstract void readLookupB(final int p0, final int p1, final int[] p2, final int[] p3);

    public abstract void flushAll11();

    public abstract void setLocPartsB(final int p0, final FadingPoint[] p1);

    /**
     * Forwards to drawRectGeneric with FLAG_ONE as the mode.
     */
    public final void fillRectDefault(final int x, final int y, final int width, final int height, final int colour) {
        this.drawRectGeneric(x, y, width, height, colour, FLAG_ONE);
    }

    public abstract Vector3 getVec3B(final int[] p0);

    public abstract Vector3 getVec3C(final int[] p0);

    public abstract FrameListener openFrameD(final int p0, final int p1, final int p2);

    public abstract FrameListener openFrameE(final int p0, final int p1, final int p2);

    public abstract FrameListener openFrameF(final int p0, final int p1, final int p2);

    /**
     * Same type dispatch as createRenderer without the catch. All three factories are static
     * synchronized on this class, so only one factory call runs at a time.
     */
    static synchronized CanvasRenderer createRendererA(final int type, final Canvas canvas, final ObjectDefinitionList registry,
                                                       final VertexSource vertexSource, final ModelProvider modelProvider,
                                                       final Material material, final DefinitionSource definitionSource,
                                                       final GroupCache groupCache, final int samples, final int width,
                                                       final int height) {
        if (0 == type) {
            return PackedIndex.createDisplay(canvas, registry, vertexSource, modelProvider, material,
                    definitionSource, width, height, -26257178);
        }
        if (type == 1) {
            return CanvasFactory.createBufferedView(canvas, registry, vertexSource, modelProvider, material,
                    definitionSource, samples);
        }
        if (5 == type) {
            return JagglRendererFactory.createJagglRenderer(canvas, registry, vertexSource, modelProvider,
                    material, definitionSource, groupCache, samples);
        }
        if (3 == type) {
            return RendererFactory.createRenderer(canvas, registry, vertexSource, modelProvider, material,
                    definitionSource, groupCache, samples);
        }
        throw new IllegalArgumentException("");
    }

    /**
     * Same type dispatch as createRendererA; types other than 0, 1, 3 and 5 throw
     * IllegalArgumentException unwrapped.
     */
    static synchronized CanvasRenderer createRendererB(final int type, final Canvas canvas, final ObjectDefinitionList registry,
                                                       final VertexSource vertexSource, final ModelProvider modelProvider,
                                                       final Material material, final DefinitionSource definitionSource,
                                                       final GroupCache groupCache, final int samples, final int width,
                                                       final int height) {
        if (0 == type) {
            return PackedIndex.createDisplay(canvas, registry, vertexSource, modelProvider, material,
                    definitionSource, width, height, 1861675919);
        }
        if (type == 1) {
            return CanvasFactory.createBufferedView(canvas, registry, vertexSource, modelProvider, material,
                    definitionSource, samples);
        }
        if (5 == type) {
            return JagglRendererFactory.createJagglRenderer(canvas, registry, vertexSource, modelProvider,
                    material, definitionSource, groupCache, samples);
        }
        if (3 == type) {
            return RendererFactory.createRenderer(canvas, registry, vertexSource, modelProvider, material,
                    definitionSource, groupCache, samples);
        }
        throw new IllegalArgumentException("");
    }

    /**
     * Same test as isOddModeB.
     */
    public static boolean isOddModeA(final int mode) {
        return mode == MODE_ONE || mode == MODE_THREE || mode == MODE_FIVE;
    }

    public abstract void drawImageE(final int p0, final Clip p1, final int p2, final int p3);

    public abstract boolean isReadyM();

    public abstract TerrainRegionBase createGridC(final int p0, final int p1, final int[][] p2, final int[][] p3, final int p4,
                                         final int p5, final int p6);

    /**
     * Calls createCanvas with its last flag false.
     */
    public Sprite createCanvasDataAlt(final int width, final int height, final boolean alpha) {
        return this.createCanvas(width, height, alpha, false);
    }

    public abstract boolean isReadyN();

    /**
     * Flushes at (0, 0) through flushPending.
     */
    public final void flushNowB() throws SizedThrowable {
        this.flushPending(0, 0);
    }

    public abstract void flushAll12();

    /**
     * Same steps as releaseAll without the catch.
     */
    public void releaseAllB() {
        instanceSlots[-2086935455 * instanceId] = false;
        released = true;
        final Enumeration<Canvas> keys = (Enumeration<Canvas>)canvasSurfaces.keys();
        while (keys.hasMoreElements()) {
            final Canvas key = keys.nextElement();
            ((RenderSurface)canvasSurfaces.get(key)).dispose();
        }
        this.releaseStreams();
    }

    public static void disableRepaintA(final Canvas canvas) {
        try {
            Class.forName("java.awt.Canvas").getMethod("setIgnoreRepaint", Boolean.TYPE).invoke(canvas, Boolean.TRUE);
        }
        catch (final Exception ex) {}
    }

    public static void disableRepaintB(final Canvas canvas) {
        try {
            Class.forName("java.awt.Canvas").getMethod("setIgnoreRepaint", Boolean.TYPE).invoke(canvas, Boolean.TRUE);
        }
        catch (final Exception ex) {}
    }

    public abstract void setPoolSize(final int poolSize);

    /**
     * Same push as pushTarget without the catch; the limit of 3 and the unbind-then-bind order are
     * unchanged.
     */
    public final void pushTargetDirectB(final AbstractGraphicsBackend topSurface) {
        if (stackDepth * 148820665 >= 3) {
            throw new RuntimeException();
        }
        if (stackDepth * 148820665 >= 0) {
            targetStack[stackDepth * 148820665].unbind();
        }
        else {
            currentSurface.unbind();
        }
        targetStack[(stackDepth += 1867092873) * 148820665] = topSurface;
        this.topSurface = topSurface;
        topSurface.bind();
    }

    /**
     * Same as fillViewSize.
     */
    public void fillViewSizeAlt(final int[] size) {
        if (this.currentSurface != null) {
            size[0] = this.currentSurface.getWidth();
            size[1] = this.currentSurface.getHeight();
        }
        else {
            size[1] = 0;
            size[0] = 0;
        }
    }

    public abstract void setOffsetG(final float p0, final float p1);

    public abstract boolean isReadyO();

    public final RenderSurface getSurfaceA() {
        return currentSurface;
    }

    public final RenderSurface getSurfaceB() {
        return currentSurface;
    }

    /**
     * Same as attachSurface without the catch: only the first attach of a canvas builds a surface.
     */
    public final void attachSurfaceDirect(final Canvas canvas, final int width, final int height) {
        if (!canvasSurfaces.containsKey(canvas)) {
            WidgetAction.disableRepaint(canvas, (byte)(-33));
            storeSurface(canvas, createSurface(canvas, width, height), -1221826082);
        }
    }

    public abstract long getLongD(final int p0, final int p1);

    /**
     * Same as detachSurface without the catch.
     */
    public final void removeSurface(final Canvas canvas) {
        if (canvasSurfaces.containsKey(canvas)) {
            ((RenderSurface)canvasSurfaces.get(canvas)).dispose();
            canvasSurfaces.remove(canvas);
        }
    }

    public abstract boolean isReadyP();

    public abstract boolean isReadyQ();

    /**
     * Same rules as activateSurface without the catch: the canvas must be attached, and no pushed
     * backend may be the bound target.
     */
    public final void activateCanvas(final Canvas canvas) {
        final RenderSurface surface = (RenderSurface)canvasSurfaces.get(canvas);
        if (null == surface) {
            throw new RuntimeException();
        }
        if (148820665 * stackDepth <= 0 && topSurface == currentSurface) {
            if (null != topSurface) {
                topSurface.unbind();
            }
            if (stackDepth * 148820665 < 0) {
                topSurface = surface;
            }
            currentSurface = surface;
            surface.bind();
        }
        else {
            throw new RuntimeException();
        }
    }

    /**
     * Same as resizeSurface without the catch.
     */
    public final void resizeSurfaceA(final Canvas canvas, final int width, final int height) {
        final RenderSurface surface = (RenderSurface)canvasSurfaces.get(canvas);
        if (null == surface) {
            throw new RuntimeException("");
        }
        surface.resize(width, height);
    }

    public final void resizeSurfaceB(final Canvas canvas, final int width, final int height) {
        final RenderSurface surface = (RenderSurface)canvasSurfaces.get(canvas);
        if (null == surface) {
            throw new RuntimeException("");
        }
        surface.resize(width, height);
    }

    /**
     * Same rules and steps as activateSurface, unwrapped.
     */
    public final void activateCanvasPlain(final Canvas canvas) {
        final RenderSurface surface = (RenderSurface)canvasSurfaces.get(canvas);
        if (null == surface) {
            throw new RuntimeException();
        }
        if (148820665 * stackDepth <= 0 && topSurface == currentSurface) {
            if (null != topSurface) {
                topSurface.unbind();
            }
            if (stackDepth * 148820665 < 0) {
                topSurface = surface;
            }
            currentSurface = surface;
            surface.bind();
        }
        else {
            throw new RuntimeException();
        }
    }

    public abstract void setSlotCount3(final int count);

    /**
     * Same push as pushTarget, unwrapped.
     */
    public final void pushTargetPlain(final AbstractGraphicsBackend topSurface) {
        if (stackDepth * 148820665 >= 3) {
            throw new RuntimeException();
        }
        if (stackDepth * 148820665 >= 0) {
            targetStack[stackDepth * 148820665].unbind();
        }
        else {
            currentSurface.unbind();
        }
        targetStack[(stackDepth += 1867092873) * 148820665] = topSurface;
        this.topSurface = topSurface;
        topSurface.bind();
    }

    public abstract void setLocPartsC(final int p0, final FadingPoint[] p1);

    /**
     * Same pop as popTarget, unwrapped: the backend passed in must be the current top.
     */
    public final void popTargetPlain(final AbstractGraphicsBackend abstractGraphicsBackend) {
        if (stackDepth * 148820665 < 0 || targetStack[stackDepth * 148820665] != abstractGraphicsBackend) {
            throw new RuntimeException();
        }
        targetStack[(stackDepth -= 1867092873) * 148820665 + 1] = null;
        abstractGraphicsBackend.unbind();
        if (stackDepth * 148820665 >= 0) {
            topSurface = targetStack[stackDepth * 148820665];
            targetStack[stackDepth * 148820665].bind();
        }
        else {
            topSurface = currentSurface;
            currentSurface.bind();
        }
    }

    public abstract DrawHelper getTextureRefC(final int p0);

    public void noopFlagD(final boolean flag) {
    }

    public abstract void drawRectX(final int p0, final int p1, final int p2, final int p3);

    public void noopFlagE(final boolean flag) {
    }

    public abstract void flushAll13();

    public void noopFlagF(final boolean flag) {
    }

    /**
     * Forwards to drawBlockCore with FLAG_ONE as the mode.
     */
    public final void drawBlock(final int x, final int y, final int width, final int height, final int colour) {
        this.drawBlockCore(x, y, width, height, colour, FLAG_ONE);
    }

    public final void drawBlockB(final int x, final int y, final int width, final int height, final int colour) {
        this.drawBlockCore(x, y, width, height, colour, FLAG_ONE);
    }

    public abstract void setSlotCount4(final int count);

    public final void drawRectGenericB(final int x, final int y, final int width, final int height, final int colour) {
        this.drawRectGeneric(x, y, width, height, colour, FLAG_ONE);
    }

    /**
     * Forwards to drawRectSimpleB with FLAG_ONE as the mode.
     */
    public final void drawRectSimple(final int p0, final int p1, final int p2, final int p3) {
        this.drawRectSimpleB(p0, p1, p2, p3, FLAG_ONE);
    }

    public final void drawRectGenericC(final int x, final int y, final int width, final int height, final int colour) {
        this.drawRectGeneric(x, y, width, height, colour, FLAG_ONE);
    }

    public final void drawRectBaseB(final int p0, final int p1, final int p2, final int p3) {
        this.drawRectBase(p0, p1, p2, p3, FLAG_ONE);
    }

    public final void drawRectBaseC(final int p0, final int p1, final int p2, final int p3) {
        this.drawRectBase(p0, p1, p2, p3, FLAG_ONE);
    }

    public final void drawRectBaseD(final int p0, final int p1, final int p2, final int p3) {
        this.drawRectBase(p0, p1, p2, p3, FLAG_ONE);
    }

    public final void drawRectPlain(final int p0, final int p1, final int p2, final int p3) {
        this.drawRectPlainCore(p0, p1, p2, p3, FLAG_ONE);
    }

    public final void drawRectPlainB(final int p0, final int p1, final int p2, final int p3) {
        this.drawRectPlainCore(p0, p1, p2, p3, FLAG_ONE);
    }

    abstract void pushRectC(final int p0, final int p1) throws SizedThrowable;

    /**
     * Forwards to drawQuadB with FLAG_ONE as the mode.
     */
    public final void drawQuadM(final int x0, final int y0, final int x1, final int y1, final int colour) {
        this.drawQuadB(x0, y0, x1, y1, colour, FLAG_ONE);
    }

    public final void drawQuadN(final int x0, final int y0, final int x1, final int y1, final int colour) {
        this.drawQuadB(x0, y0, x1, y1, colour, FLAG_ONE);
    }

    public abstract boolean isReadyR();

    abstract void drawRectY(final int p0, final int p1, final int p2, final int p3, final int p4);

    abstract void drawRectZ(final int p0, final int p1, final int p2, final int p3, final int p4);

    public abstract void drawRectAA(final int p0, final int p1, final int p2, final int p3);

    /**
     * Same rules and steps as activateSurface, unwrapped.
     */
    public final void activateCanvasAlt(final Canvas canvas) {
        final RenderSurface surface = (RenderSurface)canvasSurfaces.get(canvas);
        if (null == surface) {
            throw new RuntimeException();
        }
        if (148820665 * stackDepth <= 0 && topSurface == currentSurface) {
            if (null != topSurface) {
                topSurface.unbind();
            }
            if (stackDepth * 148820665 < 0) {
                topSurface = surface;
            }
            currentSurface = surface;
            surface.bind();
        }
        else {
            throw new RuntimeException();
        }
    }

    public boolean testClipPlainB(final int x, final int y, final Transform transform, final BoundingBoxTest frustumBox) {
        return this.testClipCore(x, y, 0, 0, transform, frustumBox);
    }

    public boolean testClipPlainC(final int x, final int y, final Transform transform, final BoundingBoxTest frustumBox) {
        return this.testClipCore(x, y, 0, 0, transform, frustumBox);
    }

    public abstract void releaseResources();

    public boolean testClipPlainD(final int x, final int y, final Transform transform, final BoundingBoxTest frustumBox) {
        return this.testClipCore(x, y, 0, 0, transform, frustumBox);
    }

    public abstract void setTransformE(final Transform p0);

    // Pads the source to dstWidth x dstHeight by repeating its last column and last row.
    public byte[] tileBytesSecond(final int srcWidth, final int srcHeight, final int dstWidth, final int dstHeight,
                                  final byte[] src, final int offset, int stride, final int channels) {
        // Same byte padding as tileBytes without the catch; stride 0 means channels * srcWidth
        // bytes per row.
        final byte[] dst = new byte[dstHeight * dstWidth * channels];
        if (0 == stride) {
            stride = channels * srcWidth;
        }
        for (int row = 0; row < dstHeight; ++row) {
            if (row < srcHeight) {
                final int rowStart = offset + stride * row;
                for (int col = 0; col < srcWidth; ++col) {
                    for (int c = 0; c < channels; ++c) {
                        dst[c + (row * dstWidth * channels + col * channels)] = src[rowStart + col * channels + c];
                    }
                }
                final byte[] lastPixel = new byte[channels];
                for (int c = 0; c < channels; ++c) {
                    lastPixel[c] = src[(srcWidth - 1) * channels + rowStart + c];
                }
                for (int col = srcWidth; col < dstWidth; ++col) {
                    for (int c = 0; c < channels; ++c) {
                        dst[c + channels * (row * dstWidth) + col * channels] = lastPixel[c];
                    }
                }
            }
            else {
                final int lastRow = channels * (dstWidth * (srcHeight - 1));
                for (int col = 0; col < dstWidth; ++col) {
                    for (int c = 0; c < channels; ++c) {
                        dst[c + channels * (dstWidth * row) + channels * col] = dst[lastRow + channels * col + c];
                    }
                }
            }
        }
        return dst;
    }

    public void noopE() {
    }

    /**
     * Forces alpha to true when calling createFromIntsCore.
     */
    public Sprite createFromIntsA(final int[] pixels, final int offset, final int scan, final int width, final int height) {
        return this.createFromIntsCore(pixels, offset, scan, width, height, true);
    }

    public Sprite createFromIntsB(final int[] pixels, final int offset, final int scan, final int width, final int height) {
        return this.createFromIntsCore(pixels, offset, scan, width, height, true);
    }

    public Sprite createFromIntsC(final int[] pixels, final int offset, final int scan, final int width, final int height) {
        return this.createFromIntsCore(pixels, offset, scan, width, height, true);
    }

    public void noopF() {
    }

    abstract void drawRectSimpleB(final int p0, final int p1, final int p2, final int p3, final int mode);

    public void noopG() {
    }

    public void noopH() {
    }

    public abstract boolean isReadyS();

    public void noopI() {
    }

    public void noopJ() {
    }

    public void noopK() {
    }

    public void noopL() {
    }

    public void noopM() {
    }

    /**
     * Returns true on every call.
     */
    public boolean alwaysTrue() {
        return true;
    }

    /**
     * Fills the last three applyScale arguments with 0, 1 and 1; translateAndScale passes the same
     * values.
     */
    public void translateScaled(final float p0, final float p1, final float p2) {
        this.applyScale(p0, p1, p2, 0.0f, 1.0f, 1.0f);
    }

    public abstract boolean isReadyT();

    public abstract long getLongE(final int p0, final int p1);

    public abstract void drawTextured(final int p0, final int p1, final float p2, final int p3, final int p4, final float p5, final int p6, final int p7, final float p8, final int p9, final int p10, final int p11, final int p12);

    // Pads the source to dstWidth x dstHeight by repeating its last column and last row.
    public byte[] tileBytesThird(final int srcWidth, final int srcHeight, final int dstWidth, final int dstHeight,
                                 final byte[] src, final int offset, int stride, final int channels) {
        // Same byte padding as tileBytes without the catch; rows past srcHeight copy the last
        // source-backed destination row.
        final byte[] dst = new byte[dstHeight * dstWidth * channels];
        if (0 == stride) {
            stride = channels * srcWidth;
        }
        for (int row = 0; row < dstHeight; ++row) {
            if (row < srcHeight) {
                final int rowStart = offset + stride * row;
                for (int col = 0; col < srcWidth; ++col) {
                    for (int c = 0; c < channels; ++c) {
                        dst[c + (row * dstWidth * channels + col * channels)] = src[rowStart + col * channels + c];
                    }
                }
                final byte[] lastPixel = new byte[channels];
                for (int c = 0; c < channels; ++c) {
                    lastPixel[c] = src[(srcWidth - 1) * channels + rowStart + c];
                }
                for (int col = srcWidth; col < dstWidth; ++col) {
                    for (int c = 0; c < channels; ++c) {
                        dst[c + channels * (row * dstWidth) + col * channels] = lastPixel[c];
                    }
                }
            }
            else {
                final int lastRow = channels * (dstWidth * (srcHeight - 1));
                for (int col = 0; col < dstWidth; ++col) {
                    for (int c = 0; c < channels; ++c) {
                        dst[c + channels * (dstWidth * row) + channels * col] = dst[lastRow + channels * col + c];
                    }
                }
            }
        }
        return dst;
    }

    public abstract int lookupE(final int p0, final int p1);

    public abstract int lookupF(final int p0, final int p1);

    /**
     * Empties four static ObjectDefinition caches in order. If one of them throws, the caches
     * after it are left as they were.
     */
    public static void clearModelCaches(final int unused) {
        try {
            ObjectDefinition.modelCache.clearAll(961045849);
            ObjectDefinition.sceneModelCache.clearAll(-1914913977);
            ObjectDefinition.clipCache.clearAll(-469621693);
            ObjectDefinition.mapSceneCache.clearAll(-1326374370);
        } catch (final RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("dv.i(")
                    .append(')').toString());
        }
    }

    /**
     * Passes the selected frame's definition and table, together with the whole state, to
     * ItemSlotType.flagEntityAt.
     */
    static final void invokeStack(final ClientScriptState state, final int unused) {
        try {
            // useSecondary decides which frame's x and y reach ItemSlotType.flagEntityAt.
            final ScriptFrame frame = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
            ItemSlotType.flagEntityAt(frame.definition, frame.table, state, (short)1008);
        } catch (final RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("dv.fs(")
                    .append(')').toString());
        }
    }

    // Compares two texts case-insensitively, then by length, then character by character.
    public static int compareText(final CharSequence first, final CharSequence second,
                                  final Language order, final byte unused) {
        // Result is negative when first sorts before second, positive when it sorts after, and 0
        // only for identical texts. Most nonzero results are differences of
        // ScriptOpcodes.hashCharKey under the given language, so callers should rely on the sign
        // only.
        try {
            final int length = first.length();
            final int length2 = second.length();
            int index = 0;
            int index2 = 0;
            char pending = '\0';
            char pending2 = '\0';
            // First pass: walks both texts in step and skips pairs that match after stripAccent or
            // that are equal in upper case. If the first text runs out first the result is -1, and
            // if the second does it is 1. While a char from foldLigature is held, the end tests
            // subtract that char from the index.
            while (index - pending < length || index2 - pending2 < length2) {
                if (index - pending >= length) {
                    return -1;
                }
                if (index2 - pending2 >= length2) {
                    return 1;
                }
                char current;
                // A nonzero char left by the last foldLigature call is compared before the next
                // char of the text is read.
                if (pending != 0) {
                    current = pending;
                }
                else {
                    current = first.charAt(index++);
                }
                char current2;
                if (pending2 != 0) {
                    current2 = pending2;
                }
                else {
                    current2 = second.charAt(index2++);
                }
                pending = ScriptOpcodes4.foldLigature(current, 1562349989);
                pending2 = ScriptOpcodes4.foldLigature(current2, 1562349989);
                final char folded = TextUtils.stripAccent(current, order);
                final char folded2 = TextUtils.stripAccent(current2, order);
                // A pair counts as a match when equal after stripAccent or equal in upper case.
                // Only a pair whose lower cases still differ ends the comparison.
                if (folded2 == folded || Character.toUpperCase(folded) == Character.toUpperCase(folded2)) {
                    continue;
                }
                final char lowerCase = Character.toLowerCase(folded);
                final char lowerCase2 = Character.toLowerCase(folded2);
                if (lowerCase2 != lowerCase) {
                    // For "abc" against "ABD", with no ligature folded, a/A and b/B match and c/D
                    // gets here, returning hashCharKey('c') minus hashCharKey('d').
                    return ScriptOpcodes.hashCharKey(lowerCase, order, -1041065563) - ScriptOpcodes.hashCharKey(lowerCase2, order, 1530182411);
                }
            }
            // The second pass compares raw chars without normalizing or ligature folding. For
            // Language.FRENCH, both texts are walked from their last char.
            final int min = Math.min(length, length2);
            for (int i = 0; i < min; ++i) {
                int pos;
                int pos2;
                if (Language.FRENCH == order) {
                    // In French order the index runs from each text's last char, so the raw
                    // difference nearest the end decides.
                    pos = length - 1 - i;
                    pos2 = length2 - 1 - i;
                }
                else {
                    pos2 = (pos = i);
                }
                final char char1 = first.charAt(pos);
                final char char2 = second.charAt(pos2);
                // Pairs equal ignoring case are skipped here too, so this pass only separates
                // chars that the first pass treated as equal.
                if (char2 != char1 && Character.toUpperCase(char1) != Character.toUpperCase(char2)) {
                    final char lowerCase = Character.toLowerCase(char1);
                    final char lowerCase2 = Character.toLowerCase(char2);
                    if (lowerCase2 != lowerCase) {
                        return ScriptOpcodes.hashCharKey(lowerCase, order, -376763083) - ScriptOpcodes.hashCharKey(lowerCase2, order, -1141818538);
                    }
                }
            }
            // Texts that matched in both passes are ordered by their raw length difference, the
            // shorter first: "ab" against "abc" gives -1 here when nothing was folded.
            final int lengthDiff = length - length2;
            if (0 != lengthDiff) {
                return lengthDiff;
            }
            // Last, case-sensitive check: "abc" and "ABC" pass both earlier tests and differ here
            // at index 0, giving hashCharKey('a') minus hashCharKey('A').
            for (int j = 0; j < min; ++j) {
                final char char3 = first.charAt(j);
                final char char4 = second.charAt(j);
                if (char3 != char4) {
                    return ScriptOpcodes.hashCharKey(char3, order, 1234651417) - ScriptOpcodes.hashCharKey(char4, order, 987240294);
                }
            }
            return 0;
        } catch (final RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("dv.p(")
                    .append(')').toString());
        }
    }

    /**
     * Installs custom byte pools in ByteUtil: pool i gets capacities[i] empty entries, and its
     * fill count starts at 0. The poolSizes array is stored itself, not copied, and capacities
     * needs at least poolSizes.length entries. Passing null for either array clears all three
     * fields.
     */
    public static void setJaggedArrays(final int[] poolSizes, final int[] capacities, final int unused) {
        try {
            if (null != poolSizes && null != capacities) {
                ByteUtil.poolSizes = poolSizes;
                ByteUtil.poolFill = new int[poolSizes.length];
                ByteUtil.customPools = new byte[poolSizes.length][][];
                for (int i = 0; i < ByteUtil.poolSizes.length; ++i) {
                    // Each pool starts with its entries null; capacities[i] only sets how many a
                    // pool can hold.
                    ByteUtil.customPools[i] = new byte[capacities[i]][];
                }
            }
            else {
                ByteUtil.poolSizes = null;
                ByteUtil.poolFill = null;
                ByteUtil.customPools = null;
            }
        } catch (final RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("dv.p(")
                    .append(')').toString());
        }
    }

    /**
     * Pops a String from the state's object stack and removes its last char when
     * ScriptStack.readIntArray returns non-null for it. It then stores ScriptArgs.popArgs of that
     * text as the definition's hookArgs and sets hasListeners. A non-String entry causes a
     * ClassCastException, which the catch wraps.
     */
    static final void resolveName(final ObjectDefinition definition, final ComponentTable table,
                                  final ClientScriptState state, final int unused) {
        try {
            // The compound assignment lowers the stored stack size before it is scaled into an
            // index, so the entry read is the one being popped.
            String text = (String)state.objectStack[-1930397485 * (state.objectStackSize -= 1516150619)];
            if (ScriptStack.readIntArray(text, state, 889576067) != null) {
                text = text.substring(0, text.length() - 1);
            }
            definition.hookArgs = ScriptArgs.popArgs(text, state, 65280);
            definition.hasListeners = true;
        } catch (final RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("dv.ln(")
                    .append(')').toString());
        }
    }

    /**
     * Arguments are ordered model flags first, then requested flags; mergeFlags takes them in the
     * opposite order.
     */
    public abstract int compareFlags(final int modelFlags, final int requestedFlags);

    /**
     * Requested flags come first here, the reverse of compareFlags.
     */
    public abstract int mergeFlags(final int requestedFlags, final int modelFlags);

    public abstract boolean canRefresh();

    public abstract boolean isCachingSupported();

    public abstract boolean isGpuAvailable();

    public abstract boolean supportsAnimation();

    public abstract boolean supportsAdvancedEffects();

    public abstract boolean supportsModels();

    public abstract boolean supportsCameraLight();

    public abstract boolean supportsLightTextures();

    public abstract boolean isEnabled();

    public abstract boolean isReady();

    public abstract boolean isLoaded();

    public abstract boolean isDeferred();

    public abstract boolean isHighDetail();

    public abstract boolean isFlushed(final int dummy);

    public abstract int getLevel();

    public abstract int getExtraCount();

    public abstract String getExtraInfo();

    public abstract int[] getIds();

    public abstract int getUsedBytes();

    public abstract void beginBatch(final int p0, final int p1);

    public abstract void beginDraw();

    public abstract void endFrame();

    public abstract void finishRender();

    public abstract void flush();

    public abstract void commit();

    public abstract void prepare();

    public abstract void disable();

    public abstract void noopCm();

    /**
     * Takes a byte in its last place, while unbindBackend takes an int there; calls must match
     * each signature.
     */
    public abstract void bindBackend(final AbstractGraphicsBackend backend, final byte dummy);

    public abstract void unbindBackend(final AbstractGraphicsBackend backend, final int dummy);

    public abstract void clear(final int flags, final int colour);

    public abstract void clearArea(final int x, final int y, final int width, final int height, final int colour, final int unused);

    public abstract void clearBuffer(final int p0, final int p1, final int p2);

    public abstract void clearViewport();

    public abstract void fillRect(final int x, final int y, final int width, final int height, final int colour, final int unused);

    public abstract void fillRectAlpha(final int x, final int y, final int width, final int height, final int colour, final int unused);

    public abstract void drawRect(final int x, final int y, final int width, final int height, final int colour, final int unused);

    public abstract void drawRectAlpha(final int x, final int y, final int width, final int height, final int colour, final int unused);

    public abstract void drawRectShort(final int x, final int y, final int width, final int height, final int colour, final short dummy);

    public abstract void drawTexture(final int x, final int y, final int width, final int height, final int colour, final int mode);

    public abstract void drawLine(final int x0, final int y0, final int x1, final int y1, final int colour, final int unused);

    public abstract void fillCircle(final int x, final int y, final int radius, final int colour, final int unused);

    public abstract void drawHorizontalLine(final int x, final int y, final int length, final int colour, final byte dummy);

    public abstract void drawVerticalLine(final int x, final int y, final int length, final int colour, final byte dummy);

    public abstract void drawPrimitiveA(final int x, final int y, final int length, final int colour, final byte dummy);

    public abstract void drawPrimitiveB(final int x, final int y, final int length, final int colour, final byte dummy);

    public abstract void drawTriangle(final int x0, final int y0, final float z0, final int x1, final int y1, final float z1, final int x2, final int y2, final float z2, final int colour0, final int colour1, final int colour2, final int mode);

    public abstract void setClipRect(final int left, final int top, final int right, final int bottom);

    public abstract void getClip(final int[] clip);

    public abstract void resetClip();

    public abstract void setViewport(final int x, final int y, final int width, final int height);

    public abstract void getViewport(final int[] viewport);

    public abstract void pushState();

    public abstract void popState();

    public abstract void resetState();

    public abstract void resetDrawState();

    public abstract void setBlendMode(final int p0, final int p1);

    public abstract void setRenderMode(final int p0, final int p1);

    public abstract void setRenderFlags(final int p0, final int p1);

    public abstract void setDepthBuffer(final boolean enabled);

    public abstract void setDepthEnabled(final boolean enabled);

    public abstract void setDepthWrite(final boolean enabled);

    public abstract void setOptionEnabled(final boolean enabled);



    public abstract Sprite captureSprite(final int x, final int y, final int width, final int height, final boolean alpha);

    public abstract Sprite wrapSprite(final SpriteDecoder decoder, final boolean alpha);

    public abstract void setEnvironmentModel(final DrawHelper model);

    public abstract Transform createTransform();

    public abstract Transform getScratchTransform();

    public abstract Matrix getMatrix();

    public abstract Matrix getCamera();

    public abstract Transform getViewMatrix();

    public abstract Matrix saveCamera();

    public abstract void setCamera(final Matrix camera);

    public abstract Transform getModelContext();

    public abstract Matrix getProjection();

    public abstract Matrix getRenderState();

    public abstract Matrix createState();

    public abstract Matrix snapshotState();

    public abstract void project(final float x, final float y, final float z, final float[] result);

    public abstract void projectAt(final int x, final int y, final int z, final float[] result);

    public abstract void projectAtAlt(final int x, final int y, final int z, final float[] result);

    public abstract void setAmbientLight(final float intensity);

    public abstract void setBrightness(final float brightness);

    public abstract void setLightIntensity(final float intensity);

    public abstract void endLighting();

    /**
     * Overloaded by the sun position type: float coordinates here, and int coordinates in the next
     * overload. Java picks the overload from the static types of the arguments.
     */
    public abstract void setSunLight(final int colour, final float p1, final float p2, final float sunX, final float sunY, final float sunZ);

    /**
     * Int-coordinate form of setSunLight; an int argument list resolves here rather than to the
     * float form.
     */
    public abstract void setSunLight(final int colour, final float p1, final float p2, final int sunX, final int sunY, final int sunZ);

    public abstract void setCameraLight(final float p0, final float p1, final float p2, final float p3, final float p4);

    public abstract void setFog(final int p0, final int p1, final int p2);

    public abstract void swapBuffers();

    public abstract Sprite createSprite(final int[] pixels, final int offset, final int scan, final int width, final int height, final int p5);

    public abstract boolean supportsMemoryPool();

    public abstract boolean supportsToggle();

    public abstract void setRange(final float p0, final float p1);

    public abstract void present();

    public abstract Matrix createProjection();

    public abstract Transform getViewTransform();

    public abstract void setProjection(final Matrix projection);

    public abstract void setViewTransform(final Transform transform);

    public abstract void setModelContext(final Transform transform);

    /**
     * Abstract check with the same leading arguments as testClip, but without the two zero
     * arguments that testClip adds for testClipCore.
     */
    public abstract boolean intersects(final int x, final int y, final Transform transform, final BoundingBoxTest frustumBox, final byte dummy);

    public abstract boolean isDrawingEnabled();

    public abstract void resetBlend();

    public abstract void setTexture(final boolean enabled);

    public abstract void setHoverSize(final int width, final int height);

    public abstract void drawRectAlt(final int p0, final int p1, final int p2, final int p3);

    /**
     * Adds a model's particle effects to those drawn this frame.
     */
    public abstract void addEffect(final StateReset effects);

    public abstract boolean isInitialized();

    /**
     * True when the device was lost and the renderer must be reset before it draws again.
     */
    public abstract boolean needsReset();

    /**
     * The graphics driver's description (name and version), for the client's hardware report.
     */
    public abstract ScriptInfo getDeviceInfo();

    /**
     * Sets the three light textures blended over the scene and the weight of each.
     */
    public abstract void setLightTextures(final StackOps first, final float firstWeight, final StackOps second, final float secondWeight, final StackOps third, final float thirdWeight);

    public abstract void setOutline(final float red, final float green, final float blue, final int unused);

    /**
     * A light texture made from ARGB pixels, or null when none can be made.
     */
    public abstract StackOps createTexture(final int[] pixels);
}
