/*
 * Abstract base for a multi-pass post effect tied to one GlContext. Subclasses supply shader
 * loading, the readiness and support checks, and per-pass setup and teardown. The base keeps the
 * context and an enabled flag, and gives defaults of one stage, one input and one sample, with
 * render mode, downscale and offset at 0.
 */
package unnamed;

public abstract class PostEffect
{
    /**
     * Starts false; isEnabled returns it and nothing in this class assigns it.
     */
    boolean enabled;
    protected GlContext renderContext;

    abstract boolean isFullscreenOnly();

    abstract boolean isAvailable();

    abstract int getMode();

    abstract boolean loadShaders();

    abstract boolean reloadShaders();

    abstract boolean isReady();

    abstract void onResize(int width, int height);

    abstract boolean needsUpdate();

    abstract void unbind(int pass);

    /**
     * These defaults hold for any subclass that does not override them.
     */
    int getStageCount()
    {
        return 1;
    }

    abstract int getFlags();

    int getRenderMode()
    {
        return 0;
    }

    boolean isEnabled()
    {
        return this.enabled;
    }

    abstract boolean tryLoadShaders();

    void onInit()
    {
    }

    /**
     * Delegates to the subclass loadShaders, so the result and side effects are that method's.
     */
    boolean ensureLoaded()
    {
        return loadShaders();
    }

    abstract boolean supportsBloom();

    abstract void releaseResources();

    abstract boolean isLoaded();

    void onFrameStart()
    {
    }

    void onFrameEnd()
    {
    }

    abstract void clearState();

    abstract void setSize(int width, int height);

    abstract void prepare(int width, int height);

    abstract void renderPass(int pass, FramebufferBase target,
            Texture source, Surface surface, Texture previous,
            boolean scaleChanged);

    abstract void applyPass(int pass, FramebufferBase target, Texture source,
            Surface surface, Texture previous, boolean scaleChanged);

    abstract void beginPass(int pass);

    abstract void endPass(int pass);

    int getInputCount()
    {
        return 1;
    }

    void onAttach()
    {
    }

    abstract boolean isEligible();

    abstract void drawPass(int pass, FramebufferBase target, Texture source,
            Surface surface, Texture previous, boolean scaleChanged);

    abstract boolean isActive();

    /**
     * Stores the context in the protected field that subclasses use for every program lookup and
     * capability check.
     */
    PostEffect(GlContext renderContext_)
    {
        this.renderContext = renderContext_;
    }

    abstract int getOutputCount();

    abstract boolean hasDepthBuffer();

    int getSampleCount()
    {
        return 1;
    }

    int getDownscale()
    {
        return 0;
    }

    int getOffset()
    {
        return 0;
    }
}
