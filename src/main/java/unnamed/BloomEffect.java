/*
 * Renders a four-pass bloom with the FilterBloom shader program. Pass 0 runs the brightpass
 * technique into a BLOOM_SIZE square, passes 1 and 2 blur that square along x and then along y
 * with the blur technique, and pass 3 combines the blurred source with the previous texture across
 * the whole target. One of loadShaders, tryLoadShaders or reloadShaders must succeed first: it
 * looks up the uniforms and techniques into fields and sets ready, which the three readiness
 * checks return. drawPass, renderPass and applyPass do the same per-pass setup, and unbind,
 * beginPass and endPass each release the program afterwards.
 */
package unnamed;

public class BloomEffect extends PostEffect
{
    /**
     * Side in pixels of the square that the bright pass and both blurs draw into; the pass methods
     * divide it by the target size, so on a 1024 by 768 target it covers 0.25 of the width and 1/3
     * of the height.
     */
    static final int BLOOM_SIZE = 256;
    /**
     * Static tuning values shared by every instance and read on each pass into the params uniform
     * as (brightness, intensity, contrast, 0), so a change takes effect on the next pass without a
     * shader reload.
     */
    public static float intensity = 0.25f;
    public static float contrast = 1.0f;
    public static float brightness = 1.0f;
    /**
     * Multiplier for the blur step: passes 1 and 2 upload blurScale / width and blurScale / height
     * as sampleSize, so 1.0 on a 1024-wide target gives an x step of about 0.00098.
     */
    public static float blurScale = 1.0f;
    /**
     * Set only by a successful shader load; reloadShaders clears it before it starts.
     */
    boolean ready;
    /**
     * Null until a load runs, and null again if getProgram returns null; the pass and unbind
     * methods call it without a check, so they need a successful load first.
     */
    ShaderProgram program;
    /**
     * Uniform handles looked up by name on each load and refilled by every reload.
     */
    TypeBase uSceneTex;
    TypeBase uBloomTex;
    TypeBase uParams;
    TypeBase uSampleSize;
    TypeBase uPixelOffset;
    TypeBase uPosAndTexCoords;
    /**
     * Technique handles; a load succeeds only if all five report isValid, though the passes use
     * only brightpass, blur and composite.
     */
    StatCounterR defaultTech;
    StatCounterR fullscreenTech;
    StatCounterR brightpassTech;
    StatCounterR blurTech;
    StatCounterR compositeTech;

    /**
     * isActive, isLoaded and isReady all return the same ready flag.
     */
    @Override
    boolean isActive()
    {
        return this.ready;
    }

    @Override
    boolean isLoaded()
    {
        return this.ready;
    }

    @Override
    boolean isReady()
    {
        return this.ready;
    }

    @Override
    boolean loadShaders()
    {
        // When the context lacks support, returns false and leaves every field as it was.
        if (isAvailable())
        {
            this.program = this.renderContext.getProgram("FilterBloom");
            // Returns false on a missing program without changing ready.
            if (this.program == null)
            {
                return false;
            }
            // Either exception ends the load with false; handles assigned before the throw keep
            // their new values.
            try
            {
                this.uSceneTex = this.program.getUniform("sceneTex", 1385157655);
                this.uBloomTex = this.program.getUniform("bloomTex1", 1385157655);
                this.uParams = this.program.getUniform("params", 1385157655);
                this.uSampleSize = this.program.getUniform("sampleSize", 1385157655);
                this.uPixelOffset = this.program.getUniform("pixelOffsetAndBloomScale", 1385157655);
                this.uPosAndTexCoords = this.program.getUniform("PosAndTexCoords", 1385157655);
                this.program.getTechnique("test", -209558731);
                this.fullscreenTech = this.program.getTechnique("techFullscreenTri", 53816661);
                this.brightpassTech = this.program.getTechnique("brightpass", 423771855);
                this.blurTech = this.program.getTechnique("blur", 939884002);
                this.compositeTech = this.program.getTechnique("composite", -3338924);
                this.defaultTech = this.program.getTechnique("techDefault", 216486172);
            }
            catch (ShaderLoadException e)
            {
                return false;
            }
            catch (ShaderCompileException e)
            {
                return false;
            }
            // The techniques are checked in turn, and the first invalid one returns false before
            // ready is set.
            if (!this.fullscreenTech.isValid())
            {
                return false;
            }
            if (!this.brightpassTech.isValid())
            {
                return false;
            }
            if (!this.blurTech.isValid())
            {
                return false;
            }
            if (!this.compositeTech.isValid())
            {
                return false;
            }
            if (!this.defaultTech.isValid())
            {
                return false;
            }
            // Reached only when the program exists, no lookup threw and all five techniques are
            // valid.
            this.ready = true;
            return true;
        }
        return false;
    }

    /**
     * Requires the context's shader-support flag, isSupported and checkCapability(true); && stops
     * at the first false, so the later calls are skipped. isAvailable and isEligible make the same
     * test.
     */
    @Override
    boolean supportsBloom()
    {
        return this.renderContext.hasShaderSupport && this.renderContext.isSupported()
                && this.renderContext.checkCapability(true);
    }

    /**
     * Empty: the program comes from the context's getProgram and is not released here.
     */
    @Override
    void releaseResources()
    {
    }

    /**
     * Four stages, matching pass numbers 0 to 3 in the pass methods.
     */
    @Override
    int getStageCount()
    {
        return 4;
    }

    /**
     * Sets up one pass: picks the technique, binds textures, uploads the triangle and parameters,
     * then sets the viewport. A pass value outside 0 to 3 picks no technique and keeps the
     * full-target sizes.
     */
    @Override
    void drawPass(int pass, FramebufferBase target, Texture source,
            Surface surface, Texture previous, boolean scaleChanged)
    {
        float scale = this.renderContext.getScale();
        float w = target.getWidth();
        float h = target.getHeight();
        Texture fbo = source;
        // Shifts of scale pixels in clip space, since one pixel is 2 / w clip units: with scale 1
        // and w 1024, texOffsetX is about 0.00195; the y shift is negated so it goes toward
        // negative y.
        float texOffsetX = scale * 2.0f / w;
        float texOffsetY = -scale * 2.0f / h;
        // Fullscreen triangle: x, y, u, v for each of the three vertices
        float[] vertices = {-1 + texOffsetX, 1 + texOffsetY, 0, 0,
                -1 + texOffsetX, -3 + texOffsetY, 0, 2, 3 + texOffsetX,
                1 + texOffsetY, 2, 0};

        // Defaults, kept by pass 3: draw over the full target and sample the full texture, so all
        // four ratios below come out as 1.
        int fbwidth = (int) w;
        int fbheight = (int) h;
        int texwidth = fbwidth;
        int texheight = fbheight;

        // When scaleChanged is set, the sampled width and height come from scratch targets the
        // context returns; passes 1 and 2 overwrite both with BLOOM_SIZE anyway, so this affects
        // passes 0 and 3.
        if (scaleChanged)
        {
            FramebufferBase scratch0 = this.renderContext
                    .getScratchTarget((byte) 84);
            texwidth = scratch0.getWidth();

            if (scaleChanged)
            {
                FramebufferBase scratch1 = this.renderContext
                        .getScratchTarget((byte) 43);
                texheight = scratch1.getHeight();
            }
        }

        // Bright pass: draws only the BLOOM_SIZE square but samples the full texture extent, so
        // the whole frame is shrunk into the square.
        if (pass == 0)
        {
            fbwidth = BLOOM_SIZE;
            fbheight = BLOOM_SIZE;

            this.program.setProgram(this.brightpassTech);

            this.program.activate();
        }
        else if (pass == 1)
        {
            // Horizontal blur: both the drawn area and the sampled area are the BLOOM_SIZE square,
            // so it reads back only that region of source; sampleSize steps along x only.
            fbwidth = BLOOM_SIZE;
            fbheight = BLOOM_SIZE;
            texwidth = BLOOM_SIZE;
            texheight = BLOOM_SIZE;

            this.program.setProgram(this.blurTech);

            this.program.activate();

            this.program.setUniform(this.uSampleSize, (blurScale) / w, 0.0f,
                    (byte) 0);
        }
        else if (pass == 2)
        {
            // Vertical blur: same square as pass 1, with the step along y only.
            fbwidth = BLOOM_SIZE;
            fbheight = BLOOM_SIZE;
            texwidth = BLOOM_SIZE;
            texheight = BLOOM_SIZE;

            this.program.setProgram(this.blurTech);

            this.program.activate();

            this.program.setUniform(this.uSampleSize, 0.0f, (blurScale) / h,
                    (byte) 0);
        }
        else if (pass == 3)
        {

            // Composite: the scene sampler on unit 0 gets previous instead of source, and source
            // goes to the bloom sampler on unit 1.
            this.program.setProgram(this.compositeTech);

            fbo = previous;
            this.program.setSampler(this.uBloomTex, 1, source, (byte) 1);

            this.program.activate();
        }

        // Ratios of drawn and sampled size to the target: for pass 0 on 1024 by 768 with no scale
        // change, vmaxX is 0.25, vmaxY is 1/3, and tmaxX and tmaxY are 1.
        float vmaxX = fbwidth / w;
        float vmaxY = fbheight / h;
        float tmaxX = texwidth / w;
        float tmaxY = texheight / h;

        // Only the far vertices move. Vertex 0 stays at the shifted (-1, 1) corner, x of vertex 2
        // and y of vertex 1 are pulled toward it, and the matching u and v are scaled. For pass 0
        // on 1024 by 768 at scale 1, x becomes (3.002 + 1) * 0.25 - 1 ≈ 0.0005 and y becomes
        // (-3.0026 - 1) / 3 + 1 ≈ -0.334, so the covered half of the triangle is about 256 pixels
        // square.
        vertices[8] = (vertices[8] + 1.0f) * vmaxX - 1.0f;
        vertices[5] = (vertices[5] - 1.0f) * vmaxY + 1.0f;
        vertices[10] *= tmaxX;
        vertices[7] *= tmaxY;

        this.program.setUniformArray(this.uPosAndTexCoords, vertices, (byte) 21);
        // The scene sampler always uses unit 0: source for passes 0 to 2, previous for pass 3.
        this.program.setSampler(this.uSceneTex, 0, fbo, (byte) 1);

        // params gets the same three statics on every pass; pixelOffsetAndBloomScale gets a zero
        // offset and the square's share of the target, 0.25 and about 0.333 on 1024 by 768.
        this.program.setUniform4f(this.uParams, brightness, intensity, contrast,
                0.0f, 1235440737);
        this.program.setUniform4f(this.uPixelOffset, 0.0f, 0.0f,
                BLOOM_SIZE / w, BLOOM_SIZE / h, 1307364339);

        // Set after all uniforms. It covers the whole target; the vertices already limit passes 0
        // to 2 to a BLOOM_SIZE square at the origin.
        this.renderContext.setViewport(0, 0, (int) w, (int) h);
    }

    /**
     * Releases the program after a pass; beginPass and endPass do the same, and all three need
     * program set by a load.
     */
    @Override
    void unbind(int pass)
    {
        this.program.unbind();
    }

    @Override
    int getRenderMode()
    {
        return 1;
    }

    @Override
    int getFlags()
    {
        return 0;
    }

    @Override
    int getOutputCount()
    {
        return 0;
    }

    /**
     * Gate for all three loaders: when it is false they return false without touching any field.
     */
    @Override
    boolean isAvailable()
    {
        return this.renderContext.hasShaderSupport && this.renderContext.isSupported()
                && this.renderContext.checkCapability(true);
    }

    /**
     * Same steps and failure rules as loadShaders, except that ready is cleared first, so a
     * failed reload leaves the effect not ready.
     */
    @Override
    boolean reloadShaders()
    {
        if (isAvailable())
        {
            // Cleared only after the support check, so on an unsupported context ready keeps its
            // earlier value.
            this.ready = false;
            this.program = this.renderContext.getProgram("FilterBloom");
            if (this.program == null)
            {
                return false;
            }
            try
            {
                this.uSceneTex = this.program.getUniform("sceneTex", 1385157655);
                this.uBloomTex = this.program.getUniform("bloomTex1", 1385157655);
                this.uParams = this.program.getUniform("params", 1385157655);
                this.uSampleSize = this.program.getUniform("sampleSize", 1385157655);
                this.uPixelOffset = this.program.getUniform("pixelOffsetAndBloomScale", 1385157655);
                this.uPosAndTexCoords = this.program.getUniform("PosAndTexCoords", 1385157655);
                this.program.getTechnique("test", -1558906738);
                this.fullscreenTech = this.program.getTechnique("techFullscreenTri", -1363631857);
                this.brightpassTech = this.program.getTechnique("brightpass", -1800623611);
                this.blurTech = this.program.getTechnique("blur", -277296514);
                this.compositeTech = this.program.getTechnique("composite", 561024630);
                this.defaultTech = this.program.getTechnique("techDefault", -440927310);
            }
            catch (ShaderLoadException e)
            {
                return false;
            }
            catch (ShaderCompileException e)
            {
                return false;
            }
            if (!this.fullscreenTech.isValid())
            {
                return false;
            }
            if (!this.brightpassTech.isValid())
            {
                return false;
            }
            if (!this.blurTech.isValid())
            {
                return false;
            }
            if (!this.compositeTech.isValid())
            {
                return false;
            }
            if (!this.defaultTech.isValid())
            {
                return false;
            }
            this.ready = true;
            return true;
        }
        return false;
    }

    @Override
    boolean isEligible()
    {
        return this.renderContext.hasShaderSupport && this.renderContext.isSupported()
                && this.renderContext.checkCapability(true);
    }

    /**
     * Only stores the context; no shader is loaded, so ready starts false and program starts null
     * until a loader succeeds.
     */
    public BloomEffect(GlContext renderContext_)
    {
        super(renderContext_);
    }

    /**
     * Same steps and failure rules as loadShaders, including leaving ready unchanged on failure.
     */
    @Override
    boolean tryLoadShaders()
    {
        if (isAvailable())
        {
            this.program = this.renderContext.getProgram("FilterBloom");
            if (this.program == null)
            {
                return false;
            }
            try
            {
                this.uSceneTex = this.program.getUniform("sceneTex", 1385157655);
                this.uBloomTex = this.program.getUniform("bloomTex1", 1385157655);
                this.uParams = this.program.getUniform("params", 1385157655);
                this.uSampleSize = this.program.getUniform("sampleSize", 1385157655);
                this.uPixelOffset = this.program.getUniform("pixelOffsetAndBloomScale", 1385157655);
                this.uPosAndTexCoords = this.program.getUniform("PosAndTexCoords", 1385157655);

                this.program.getTechnique("test", -985788292);
                this.fullscreenTech = this.program.getTechnique("techFullscreenTri", -86229363);
                this.brightpassTech = this.program.getTechnique("brightpass", -1426866874);
                this.blurTech = this.program.getTechnique("blur", -544528890);
                this.compositeTech = this.program.getTechnique("composite", -1765494943);
                this.defaultTech = this.program.getTechnique("techDefault", 617997947);
            }
            catch (ShaderLoadException e)
            {
                return false;
            }
            catch (ShaderCompileException e)
            {
                return false;
            }
            if (!this.fullscreenTech.isValid())
            {
                return false;
            }
            if (!this.brightpassTech.isValid())
            {
                return false;
            }
            if (!this.blurTech.isValid())
            {
                return false;
            }
            if (!this.compositeTech.isValid())
            {
                return false;
            }
            if (!this.defaultTech.isValid())
            {
                return false;
            }
            this.ready = true;
            return true;
        }
        return false;
    }

    /**
     * The size and state hooks do nothing here; the pass methods read the target size on every
     * call instead.
     */
    @Override
    void prepare(int width, int height)
    {
    }

    @Override
    void clearState()
    {
    }

    @Override
    void setSize(int width, int height)
    {
    }

    @Override
    boolean isFullscreenOnly()
    {
        return false;
    }

    /**
     * Same setup as drawPass, with the same pass numbering, sizes and uniforms; only the constant
     * trailing arguments differ.
     */
    @Override
    void renderPass(int pass, FramebufferBase target, Texture source,
            Surface surface, Texture previous, boolean scaleChanged)
    {
        float scale = this.renderContext.getScale();
        float w = target.getWidth();
        float h = target.getHeight();
        Texture fbo = source;
        float texOffsetX = scale * 2.0f / w;
        float texOffsetY = -scale * 2.0f / h;
        // Fullscreen triangle: x, y, u, v for each of the three vertices
        float[] vertices = {-1 + texOffsetX, 1 + texOffsetY, 0, 0,
                -1 + texOffsetX, -3 + texOffsetY, 0, 2, 3 + texOffsetX,
                1 + texOffsetY, 2, 0};

        int fbwidth = (int) w;
        int fbheight = (int) h;
        int texwidth = fbwidth;
        int texheight = fbheight;

        if (scaleChanged)
        {
            FramebufferBase scratch0 = this.renderContext
                    .getScratchTarget((byte) 10);
            texwidth = scratch0.getWidth();

            if (scaleChanged)
            {
                FramebufferBase scratch1 = this.renderContext
                        .getScratchTarget((byte) 51);
                texheight = scratch1.getHeight();
            }
        }

        if (pass == 0)
        {
            fbwidth = BLOOM_SIZE;
            fbheight = BLOOM_SIZE;

            this.program.setProgram(this.brightpassTech);

            this.program.activate();
        }
        else if (pass == 1)
        {
            fbwidth = BLOOM_SIZE;
            fbheight = BLOOM_SIZE;
            texwidth = BLOOM_SIZE;
            texheight = BLOOM_SIZE;

            this.program.setProgram(this.blurTech);

            this.program.activate();

            this.program.setUniform(this.uSampleSize, (blurScale) / w, 0.0f,
                    (byte) 0);
        }
        else if (pass == 2)
        {
            fbwidth = BLOOM_SIZE;
            fbheight = BLOOM_SIZE;
            texwidth = BLOOM_SIZE;
            texheight = BLOOM_SIZE;

            this.program.setProgram(this.blurTech);

            this.program.activate();

            this.program.setUniform(this.uSampleSize, 0.0f, (blurScale) / h,
                    (byte) 0);
        }
        else if (pass == 3)
        {

            this.program.setProgram(this.compositeTech);

            fbo = previous;
            this.program.setSampler(this.uBloomTex, 1, source, (byte) 1);

            this.program.activate();
        }

        float vmaxX = fbwidth / w;
        float vmaxY = fbheight / h;
        float tmaxX = texwidth / w;
        float tmaxY = texheight / h;

        vertices[8] = (vertices[8] + 1.0f) * vmaxX - 1.0f;
        vertices[5] = (vertices[5] - 1.0f) * vmaxY + 1.0f;
        vertices[10] *= tmaxX;
        vertices[7] *= tmaxY;

        this.program.setUniformArray(this.uPosAndTexCoords, vertices, (byte) 83);
        this.program.setSampler(this.uSceneTex, 0, fbo, (byte) 1);

        this.program.setUniform4f(this.uParams, brightness, intensity, contrast,
                0.0f, 1558849411);
        this.program.setUniform4f(this.uPixelOffset, 0.0f, 0.0f,
                BLOOM_SIZE / w, BLOOM_SIZE / h, 1466675079);

        this.renderContext.setViewport(0, 0, (int) w, (int) h);
    }

    /**
     * Another copy of the drawPass setup; a change to any pass's sizes, technique or uniforms has
     * to be made in all three methods to keep them in step.
     */
    @Override
    void applyPass(int pass, FramebufferBase target, Texture source,
            Surface surface, Texture previous, boolean scaleChanged)
    {
        float scale = this.renderContext.getScale();
        float w = target.getWidth();
        float h = target.getHeight();
        Texture fbo = source;
        float texOffsetX = scale * 2.0f / w;
        float texOffsetY = -scale * 2.0f / h;
        // Fullscreen triangle: x, y, u, v for each of the three vertices
        float[] vertices = {-1 + texOffsetX, 1 + texOffsetY, 0, 0,
                -1 + texOffsetX, -3 + texOffsetY, 0, 2, 3 + texOffsetX,
                1 + texOffsetY, 2, 0};

        int fbwidth = (int) w;
        int fbheight = (int) h;
        int texwidth = fbwidth;
        int texheight = fbheight;

        if (scaleChanged)
        {
            FramebufferBase scratch0 = this.renderContext
                    .getScratchTarget((byte) 124);
            texwidth = scratch0.getWidth();

            if (scaleChanged)
            {
                FramebufferBase scratch1 = this.renderContext
                        .getScratchTarget((byte) 76);
                texheight = scratch1.getHeight();
            }
        }

        if (pass == 0)
        {
            fbwidth = BLOOM_SIZE;
            fbheight = BLOOM_SIZE;

            this.program.setProgram(this.brightpassTech);

            this.program.activate();
        }
        else if (pass == 1)
        {
            fbwidth = BLOOM_SIZE;
            fbheight = BLOOM_SIZE;
            texwidth = BLOOM_SIZE;
            texheight = BLOOM_SIZE;

            this.program.setProgram(this.blurTech);

            this.program.activate();

            this.program.setUniform(this.uSampleSize, (blurScale) / w, 0.0f,
                    (byte) 0);
        }
        else if (pass == 2)
        {
            fbwidth = BLOOM_SIZE;
            fbheight = BLOOM_SIZE;
            texwidth = BLOOM_SIZE;
            texheight = BLOOM_SIZE;

            this.program.setProgram(this.blurTech);

            this.program.activate();

            this.program.setUniform(this.uSampleSize, 0.0f, (blurScale) / h,
                    (byte) 0);
        }
        else if (pass == 3)
        {

            this.program.setProgram(this.compositeTech);

            fbo = previous;
            this.program.setSampler(this.uBloomTex, 1, source, (byte) 1);

            this.program.activate();
        }

        float vmaxX = fbwidth / w;
        float vmaxY = fbheight / h;
        float tmaxX = texwidth / w;
        float tmaxY = texheight / h;

        vertices[8] = (vertices[8] + 1.0f) * vmaxX - 1.0f;
        vertices[5] = (vertices[5] - 1.0f) * vmaxY + 1.0f;
        vertices[10] *= tmaxX;
        vertices[7] *= tmaxY;

        this.program.setUniformArray(this.uPosAndTexCoords, vertices, (byte) 29);
        this.program.setSampler(this.uSceneTex, 0, fbo, (byte) 1);

        this.program.setUniform4f(this.uParams, brightness, intensity, contrast,
                0.0f, 1200848148);
        this.program.setUniform4f(this.uPixelOffset, 0.0f, 0.0f,
                BLOOM_SIZE / w, BLOOM_SIZE / h, 1242969864);

        this.renderContext.setViewport(0, 0, (int) w, (int) h);
    }

    /**
     * Unbinds rather than binds; the technique is bound inside the pass methods through setProgram
     * and activate.
     */
    @Override
    void beginPass(int pass)
    {
        this.program.unbind();
    }

    @Override
    int getMode()
    {
        return 0;
    }

    @Override
    int getInputCount()
    {
        return 4;
    }

    @Override
    void endPass(int pass)
    {
        this.program.unbind();
    }

    /**
     * Nothing to rebuild on resize: the pass methods take w and h from target on each call.
     */
    @Override
    void onResize(int width, int height)
    {
    }

    /**
     * getInputCount, getSampleCount, getDownscale and getOffset return fixed values that replace
     * the base defaults of 1, 1, 0 and 0.
     */
    @Override
    int getSampleCount()
    {
        return 4;
    }

    @Override
    boolean hasDepthBuffer()
    {
        return false;
    }

    @Override
    boolean needsUpdate()
    {
        return false;
    }

    @Override
    int getDownscale()
    {
        return 1;
    }

    @Override
    int getOffset()
    {
        return 1;
    }
}
