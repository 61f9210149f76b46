/*
 * Keeps one light's position, range, tint and mode, and turns the light into a square screen
 * sprite drawn centred on its projected point. An update method (updateAngle or one of its
 * same-bodied variants) measures the light from a viewer point and sets screenRadius, a texture
 * size limited by renderSize and 512, and pitch and yaw, then drops the current texture. A load
 * method (loadTexture, updateTexture and the rest, or the isReady family) then rebuilds the
 * texture by mode: a sprite fetched through SceneRenderer.overlayCache, a model rendered
 * offscreen, or a shared lit sphere with glow masks. The sphere and masks live in static fields
 * that are built lazily and nulled by the cache reset methods. The draw methods project the light
 * and draw the texture at screenRadius pixels, returning early when it is behind the camera or
 * outside the viewport.
 */
package unnamed;

public class LightSource
{
    /**
     * World position of the light. For a point light the update methods measure from the viewer to
     * it. For a directional light they use it as the direction itself, and the render methods read
     * another instance's values through their outer argument.
     */
    final int posX;
    final int posY;
    final int posZ;
    /**
     * Chooses the branch in the update methods: true takes posX/Y/Z as a direction with a fixed
     * distance and divides range by 1024 instead of by the distance.
     */
    final boolean directional;
    /**
     * In MODE_SPRITE and MODE_ICON this picks the sprite or model to load; in MODE_MODEL it is the
     * colour written over colour 0 of the sphere copy.
     */
    final int modelId;
    /**
     * Colour in the low 24 bits. It is the sun colour for model icons, and the background fill and
     * ring colour for the sphere; a non-zero value also scales the sphere to 13/16.
     */
    final int tint;
    /**
     * Multiplied by renderSize and divided by distance, or by 1024 when directional, to give
     * screenRadius.
     */
    final int range;
    /**
     * One of the MODE_ constants; any other value leaves texture null, so every load method keeps
     * returning false.
     */
    final int mode;

    /**
     * Applied to the loaded model in renderModelIcon, each masked into 0..0x3FFF first, so any int
     * value is accepted.
     */
    int rotationX;
    int rotationY;
    int rotationZ;
    /**
     * Side of the on-screen square in pixels, set by the update methods and read by every draw
     * method; under 8 the update methods drop the texture instead.
     */
    int screenRadius;
    /**
     * Viewer pitch and yaw in 16384ths of a turn, kept in 0..0x3FFF by the update methods; the
     * render methods rotate their light vector by these.
     */
    int yaw;
    int pitch;
    /**
     * Viewer distance for point lights, never below 1; directional lights store 2^30 - 1 here.
     */
    int distance;
    /**
     * Edge of the square texture in pixels. Only the update methods write it, so it is 0 until one
     * of them has run.
     */
    int size;
    /**
     * Built lazily by the load methods and set back to null by every update call, so a non-null
     * texture always matches the latest size, pitch and yaw.
     */
    Sprite texture;

    /**
     * Values of mode: MODE_MODEL leads to renderShadowed and MODE_ICON to renderModelIcon.
     */
    static final int MODE_SPRITE = 0;
    static final int MODE_MODEL = 1;
    static final int MODE_ICON = 2;

    static final int DEFAULT_ALPHA = 0xC0;
    /**
     * Upper limit for size: 512 pixels.
     */
    static final int MAX_SIZE = 0x200;
    /**
     * Sphere resolution: i runs 0..24, giving 25 meridians, and j runs 1..23, giving 23 vertices
     * on each meridian between the poles.
     */
    static final int RING_SEGMENTS = 24;
    /**
     * Divided by HALF_TEXTURE / 8 = 16, this gives the 13/16 ratio used for the ring overlay and
     * for the sphere scale when tint is non-zero.
     */
    static final int MODEL_SCALE_NUM = 13;
    /**
     * Width and height of each glow texture, 128 pixels; the generator computes one 64 by 64
     * quadrant and mirrors it.
     */
    static final int HALF_TEXTURE = 128;
    static final int ARC_SEGMENTS = 24;
    /**
     * Shift that places the glow value in the red channel of the halo pixels.
     */
    static final int SCALE_SHIFT = 16;

    /**
     * Caches shared by every instance. The reset methods null discModel and haloTexture.
     * ringTexture is always rebuilt with haloTexture because both are created under the same
     * haloTexture null check.
     */
    static DrawableModel discModel;
    static Sprite ringTexture;
    static Sprite haloTexture;

    /**
     * Holds the caller's viewport from the start of each offscreen render until it is restored at
     * the end. It is static, so all instances share this one array.
     */
    static final int[] savedViewport = new int[4];

    /**
     * Stores the fixed light data and the starting model rotation; size, pitch, yaw, screenRadius
     * and texture keep their defaults until an update method runs.
     */
    public LightSource(int mode, int modelId, int posX, int posY, int posZ,
                        int range, int tint, boolean directional,
                        int rotationX, int rotationY, int rotationZ)
    {
        this.posX = posX;
        this.posY = posY;
        this.posZ = posZ;
        this.directional = directional;
        this.modelId = modelId;
        this.tint = tint;
        this.range = range;
        this.mode = mode;
        this.rotationX = rotationX;
        this.rotationY = rotationY;
        this.rotationZ = rotationZ;
    }

    /**
     * Nulls the shared sphere and halo so the next builder calls regenerate them. ringTexture
     * stays set here but is replaced together with the halo.
     */
    static void resetCache()
    {
        discModel = null;
        haloTexture = null;
    }

    // Builds the shared sphere model used for the shadowed light icons
    static void buildDiscModel(CanvasRenderer renderer)
    {
        // Builds only once; later calls return at once until a reset method nulls discModel.
        if (discModel == null)
        {
            // Capacity check: 2 poles plus 25 meridians of 23 vertices make 577 vertices, within
            // 580. 24 strips of 46 faces (1 top cap, 44 quad halves, 1 bottom cap) make exactly
            // 1104 faces.
            ModelSlot model = new ModelSlot(580, 1104, 1);
            model.setMaterial(
                (short) 0, (short) 32767, (short) 0,
                (short)1024, (short)1024, (short)1024,
                (byte) 0, (byte) 0, (byte) 0);
            // Vertex 0 is the top pole and vertex 1 the bottom pole, each 128 from the centre; the
            // cap faces below refer to these two fixed indices.
            model.addVertex(0, 128, 0);
            model.addVertex(0, -128, 0);
            for (int i = 0; i <= RING_SEGMENTS; ++i)
            {
                // Angles here run 16384 to a turn (see the 0x3FFF masks and the 16384/2π factor in
                // the update methods). So i*8192/24 sweeps only half a turn, and meridian 24 sits
                // at 8192.
                int vira = i * 8192 / RING_SEGMENTS;
                int vsina = MathUtil.SINE[vira];
                int vcosa = MathUtil.COSINE[vira];
                for (int j = 1; j < RING_SEGMENTS; ++j)
                {
                    int vjra = j * 8192 / RING_SEGMENTS;
                    // The tables are scaled by 16384, as the >>14 in the rotations shows. So >>7
                    // on one entry and >>21 on a product of two both give radius 128: 16384>>7 =
                    // 128 and 16384*16384>>21 = 128.
                    int vy = MathUtil.COSINE[vjra] >> 7;
                    int vxz = MathUtil.SINE[vjra] * vsina >> 21;
                    int vx = MathUtil.SINE[vjra] * vcosa >> 21;
                    // z is negated, and the sine of i's angle is not negative over this half-turn
                    // sweep, so every ring vertex has z at or below 0.
                    model.addVertex(vx, vy, -vxz);
                }
                // Meridian i is stitched to meridian i-1, so strips start only once two meridians
                // exist.
                if (i > 0)
                {
                    // Meridian i's first vertex has index 2 + 23*i, after the two poles; for
                    // example, i = 1 gives vright = 25 and vleft = 2.
                    int vright = i * 23 + 2;
                    int vleft = vright - 23;
                    // Top cap triangle from the upper pole to the first vertices of both
                    // meridians.
                    model.addFace(0, vleft, vright, (byte) 0, (byte) 0, (short) 127, (byte) 0, (short) 0);
                    // 22 steps walk the 23 vertices of each meridian, adding two triangles for the
                    // quad between rows k-1 and k.
                    for (int k = 1; k < 23; ++k)
                    {
                        int triRight = vright + 1;
                        int triLeft = vleft + 1;
                        model.addFace(vleft, triLeft, vright, (byte) 0, (byte) 0, (short) 127, (byte) 0, (short) 0);
                        model.addFace(triLeft, triRight, vright, (byte) 0, (byte) 0, (short) 127, (byte) 0, (short) 0);
                        vright = triRight;
                        vleft = triLeft;
                    }
                    // Bottom cap triangle, closing the strip at pole vertex 1 with the last row
                    // indices left by the loop.
                    model.addFace(vright, vleft, 1, (byte) 0, (byte) 0, (short) 127, (byte) 0, (short) 0);
                }
            }
            model.usedVertexCount = model.vertexCount;
            model.vertexLabels = null;
            model.faceLabels = null;
            model.faceAlphas = null;
            // The converted model is the cached sphere that renderShadowed and its variants copy
            // and recolour.
            discModel = renderer.createModel(model, 51200, 33, 64, 768);
        }
    }

    /**
     * Same construction and same null guard as buildDiscModel; whichever of these runs first fills
     * discModel, and the others then return without building.
     */
    static void createDiscModel(CanvasRenderer renderer)
    {
        if (discModel == null)
        {
            ModelSlot model = new ModelSlot(580, 1104, 1);
            model.setMaterial(
                (short) 0, (short) 32767, (short) 0,
                (short)1024, (short)1024, (short)1024,
                (byte) 0, (byte) 0, (byte) 0);
            model.addVertex(0, 128, 0);
            model.addVertex(0, -128, 0);
            for (int i = 0; i <= RING_SEGMENTS; ++i)
            {
                int vira = i * 8192 / RING_SEGMENTS;
                int vsina = MathUtil.SINE[vira];
                int vcosa = MathUtil.COSINE[vira];
                for (int j = 1; j < RING_SEGMENTS; ++j)
                {
                    int vjra = j * 8192 / RING_SEGMENTS;
                    int vy = MathUtil.COSINE[vjra] >> 7;
                    int vxz = MathUtil.SINE[vjra] * vsina >> 21;
                    int vx = MathUtil.SINE[vjra] * vcosa >> 21;
                    model.addVertex(vx, vy, -vxz);
                }
                if (i > 0)
                {
                    int vright = i * 23 + 2;
                    int vleft = vright - 23;
                    model.addFace(0, vleft, vright, (byte) 0, (byte) 0, (short) 127, (byte) 0, (short) 0);
                    for (int k = 1; k < 23; ++k)
                    {
                        int triRight = vright + 1;
                        int triLeft = vleft + 1;
                        model.addFace(vleft, triLeft, vright, (byte) 0, (byte) 0, (short) 127, (byte) 0, (short) 0);
                        model.addFace(triLeft, triRight, vright, (byte) 0, (byte) 0, (short) 127, (byte) 0, (short) 0);
                        vright = triRight;
                        vleft = triLeft;
                    }
                    model.addFace(vright, vleft, 1, (byte) 0, (byte) 0, (short) 127, (byte) 0, (short) 0);
                }
            }
            model.usedVertexCount = model.vertexCount;
            model.vertexLabels = null;
            model.faceLabels = null;
            model.faceAlphas = null;
            discModel = renderer.createModel(model, 51200, 33, 64, 768);
        }
    }

    /**
     * Same construction and guard as buildDiscModel, filling the same discModel field.
     */
    static void initDiscModel(CanvasRenderer renderer)
    {
        if (discModel == null)
        {
            ModelSlot model = new ModelSlot(580, 1104, 1);
            model.setMaterial(
                (short) 0, (short) 32767, (short) 0,
                (short)1024, (short)1024, (short)1024,
                (byte) 0, (byte) 0, (byte) 0);
            model.addVertex(0, 128, 0);
            model.addVertex(0, -128, 0);
            for (int i = 0; i <= RING_SEGMENTS; ++i)
            {
                int vira = i * 8192 / RING_SEGMENTS;
                int vsina = MathUtil.SINE[vira];
                int vcosa = MathUtil.COSINE[vira];
                for (int j = 1; j < RING_SEGMENTS; ++j)
                {
                    int vjra = j * 8192 / RING_SEGMENTS;
                    int vy = MathUtil.COSINE[vjra] >> 7;
                    int vxz = MathUtil.SINE[vjra] * vsina >> 21;
                    int vx = MathUtil.SINE[vjra] * vcosa >> 21;
                    model.addVertex(vx, vy, -vxz);
                }
                if (i > 0)
                {
                    int vright = i * 23 + 2;
                    int vleft = vright - 23;
                    model.addFace(0, vleft, vright, (byte) 0, (byte) 0, (short) 127, (byte) 0, (short) 0);
                    for (int k = 1; k < 23; ++k)
                    {
                        int triRight = vright + 1;
                        int triLeft = vleft + 1;
                        model.addFace(vleft, triLeft, vright, (byte) 0, (byte) 0, (short) 127, (byte) 0, (short) 0);
                        model.addFace(triLeft, triRight, vright, (byte) 0, (byte) 0, (short) 127, (byte) 0, (short) 0);
                        vright = triRight;
                        vleft = triLeft;
                    }
                    model.addFace(vright, vleft, 1, (byte) 0, (byte) 0, (short) 127, (byte) 0, (short) 0);
                }
            }
            model.usedVertexCount = model.vertexCount;
            model.vertexLabels = null;
            model.faceLabels = null;
            model.faceAlphas = null;
            discModel = renderer.createModel(model, 51200, 33, 64, 768);
        }
    }

    // Builds the radial falloff textures: an opaque red-channel halo and a translucent white ring mask
    static void buildGlowTextures(CanvasRenderer renderer)
    {
        // Both glow textures are built together, guarded only by haloTexture.
        if (haloTexture == null)
        {
            // Both arrays hold 128 by 128 ARGB pixels, row-major with 128 pixels per row.
            int[] outerCircle = new int[HALF_TEXTURE * HALF_TEXTURE];
            int[] innerCircle = new int[HALF_TEXTURE * HALF_TEXTURE];
            // Only the top-left 64 by 64 quadrant is computed; each value goes to the four
            // mirrored positions (i or 127-i, j or 127-j).
            for (int i = 0; i < HALF_TEXTURE / 2; ++i)
            {
                // The offset from the centre runs 64 down to 1 and never reaches 0, so rows i and
                // 127-i get equal values and the pattern is symmetric.
                int vy = HALF_TEXTURE / 2 - i;
                int vyy = vy * vy;
                int vrem = HALF_TEXTURE - i - 1;
                int vofs = i * HALF_TEXTURE;
                int vofsRem = vrem * HALF_TEXTURE;
                for (int j = 0; j < HALF_TEXTURE / 2; ++j)
                {
                    int vx = HALF_TEXTURE / 2 - j;
                    int vxx = vx * vx;
                    int vjRem = HALF_TEXTURE - j - 1;
                    // (d²<<8)/4096 equals d²/16, and multiplying by 3072 then dividing by 1536
                    // doubles the result. So alpha is 2*(256 - d²/16) before clamping.
                    int vlen2 = (vxx + vyy) << 8;
                    int valpha = (256 - vlen2 / 4096) * 3072 / 1536;
                    // At the corner, d² = 8192 gives 2*(256-512) = -512, clamped to 0. At the
                    // centre, d² = 2 gives 512, clamped to 255. Alpha stays 255 out to d² of about
                    // 2048 (radius near 45) and reaches 0 at radius 64.
                    if (valpha < 0)
                        valpha = 0;
                    else if (valpha > 255)
                        valpha = 255;
                    int vglow = valpha / 2;
                    // Halo pixel: fully opaque, with the falloff in the red channel and green and
                    // blue at zero.
                    int vopaque = 0xFF000000 | valpha << SCALE_SHIFT;
                    // Ring pixel: white with alpha 127 - falloff/2, so 127 at the rim where the
                    // falloff is 0, and 0 at the centre where it is 255.
                    int vinner = (127 - vglow) << 24 | 0xFFFFFF;
                    innerCircle[vofsRem + vjRem] = vinner;
                    innerCircle[vofsRem + j]     = vinner;
                    innerCircle[vofs + vjRem]    = vinner;
                    innerCircle[vofs + j]        = vinner;
                    outerCircle[vofsRem + vjRem] = vopaque;
                    outerCircle[vofsRem + j]     = vopaque;
                    outerCircle[vofs + vjRem]    = vopaque;
                    outerCircle[vofs + j]        = vopaque;
                }
            }
            // The last argument to both createSprite calls is the same 0xFF0000 value.
            haloTexture  = renderer.createSprite(outerCircle, 0, HALF_TEXTURE, HALF_TEXTURE, HALF_TEXTURE, 0xFF0000);
            ringTexture  = renderer.createSprite(innerCircle, 0, HALF_TEXTURE, HALF_TEXTURE, HALF_TEXTURE, 0xFF0000);
        }
    }

    /**
     * Same pixel generation and guard as buildGlowTextures; any of these fills both haloTexture
     * and ringTexture.
     */
    static void createGlowTextures(CanvasRenderer renderer)
    {
        if (haloTexture == null)
        {
            int[] outerCircle = new int[HALF_TEXTURE * HALF_TEXTURE];
            int[] innerCircle = new int[HALF_TEXTURE * HALF_TEXTURE];
            for (int i = 0; i < HALF_TEXTURE / 2; ++i)
            {
                int vy = HALF_TEXTURE / 2 - i;
                int vyy = vy * vy;
                int vrem = HALF_TEXTURE - i - 1;
                int vofs = i * HALF_TEXTURE;
                int vofsRem = vrem * HALF_TEXTURE;
                for (int j = 0; j < HALF_TEXTURE / 2; ++j)
                {
                    int vx = HALF_TEXTURE / 2 - j;
                    int vxx = vx * vx;
                    int vjRem = HALF_TEXTURE - j - 1;
                    int vlen2 = (vxx + vyy) << 8;
                    int valpha = (256 - vlen2 / 4096) * 3072 / 1536;
                    if (valpha < 0)
                        valpha = 0;
                    else if (valpha > 255)
                        valpha = 255;
                    int vglow = valpha / 2;
                    int vopaque = 0xFF000000 | valpha << SCALE_SHIFT;
                    int vinner = (127 - vglow) << 24 | 0xFFFFFF;
                    innerCircle[vofsRem + vjRem] = vinner;
                    innerCircle[vofsRem + j]     = vinner;
                    innerCircle[vofs + vjRem]    = vinner;
                    innerCircle[vofs + j]        = vinner;
                    outerCircle[vofsRem + vjRem] = vopaque;
                    outerCircle[vofsRem + j]     = vopaque;
                    outerCircle[vofs + vjRem]    = vopaque;
                    outerCircle[vofs + j]        = vopaque;
                }
            }
            haloTexture  = renderer.createSprite(outerCircle, 0, HALF_TEXTURE, HALF_TEXTURE, HALF_TEXTURE, 0xFF0000);
            ringTexture  = renderer.createSprite(innerCircle, 0, HALF_TEXTURE, HALF_TEXTURE, HALF_TEXTURE, 0xFF0000);
        }
    }

    /**
     * Same pixel generation and guard as buildGlowTextures.
     */
    static void initGlowTextures(CanvasRenderer renderer)
    {
        if (haloTexture == null)
        {
            int[] outerCircle = new int[HALF_TEXTURE * HALF_TEXTURE];
            int[] innerCircle = new int[HALF_TEXTURE * HALF_TEXTURE];
            for (int i = 0; i < HALF_TEXTURE / 2; ++i)
            {
                int vy = HALF_TEXTURE / 2 - i;
                int vyy = vy * vy;
                int vrem = HALF_TEXTURE - i - 1;
                int vofs = i * HALF_TEXTURE;
                int vofsRem = vrem * HALF_TEXTURE;
                for (int j = 0; j < HALF_TEXTURE / 2; ++j)
                {
                    int vx = HALF_TEXTURE / 2 - j;
                    int vxx = vx * vx;
                    int vjRem = HALF_TEXTURE - j - 1;
                    int vlen2 = (vxx + vyy) << 8;
                    int valpha = (256 - vlen2 / 4096) * 3072 / 1536;
                    if (valpha < 0)
                        valpha = 0;
                    else if (valpha > 255)
                        valpha = 255;
                    int vglow = valpha / 2;
                    int vopaque = 0xFF000000 | valpha << SCALE_SHIFT;
                    int vinner = (127 - vglow) << 24 | 0xFFFFFF;
                    innerCircle[vofsRem + vjRem] = vinner;
                    innerCircle[vofsRem + j]     = vinner;
                    innerCircle[vofs + vjRem]    = vinner;
                    innerCircle[vofs + j]        = vinner;
                    outerCircle[vofsRem + vjRem] = vopaque;
                    outerCircle[vofsRem + j]     = vopaque;
                    outerCircle[vofs + vjRem]    = vopaque;
                    outerCircle[vofs + j]        = vopaque;
                }
            }
            haloTexture  = renderer.createSprite(outerCircle, 0, HALF_TEXTURE, HALF_TEXTURE, HALF_TEXTURE, 0xFF0000);
            ringTexture  = renderer.createSprite(innerCircle, 0, HALF_TEXTURE, HALF_TEXTURE, HALF_TEXTURE, 0xFF0000);
        }
    }

    /**
     * Same pixel generation and guard as buildGlowTextures.
     */
    static void prepareGlowTextures(CanvasRenderer renderer)
    {
        if (haloTexture == null)
        {
            int[] outerCircle = new int[HALF_TEXTURE * HALF_TEXTURE];
            int[] innerCircle = new int[HALF_TEXTURE * HALF_TEXTURE];
            for (int i = 0; i < HALF_TEXTURE / 2; ++i)
            {
                int vy = HALF_TEXTURE / 2 - i;
                int vyy = vy * vy;
                int vrem = HALF_TEXTURE - i - 1;
                int vofs = i * HALF_TEXTURE;
                int vofsRem = vrem * HALF_TEXTURE;
                for (int j = 0; j < HALF_TEXTURE / 2; ++j)
                {
                    int vx = HALF_TEXTURE / 2 - j;
                    int vxx = vx * vx;
                    int vjRem = HALF_TEXTURE - j - 1;
                    int vlen2 = (vxx + vyy) << 8;
                    int valpha = (256 - vlen2 / 4096) * 3072 / 1536;
                    if (valpha < 0)
                        valpha = 0;
                    else if (valpha > 255)
                        valpha = 255;
                    int vglow = valpha / 2;
                    int vopaque = 0xFF000000 | valpha << SCALE_SHIFT;
                    int vinner = (127 - vglow) << 24 | 0xFFFFFF;
                    innerCircle[vofsRem + vjRem] = vinner;
                    innerCircle[vofsRem + j]     = vinner;
                    innerCircle[vofs + vjRem]    = vinner;
                    innerCircle[vofs + j]        = vinner;
                    outerCircle[vofsRem + vjRem] = vopaque;
                    outerCircle[vofsRem + j]     = vopaque;
                    outerCircle[vofs + vjRem]    = vopaque;
                    outerCircle[vofs + j]        = vopaque;
                }
            }
            haloTexture  = renderer.createSprite(outerCircle, 0, HALF_TEXTURE, HALF_TEXTURE, HALF_TEXTURE, 0xFF0000);
            ringTexture  = renderer.createSprite(innerCircle, 0, HALF_TEXTURE, HALF_TEXTURE, HALF_TEXTURE, 0xFF0000);
        }
    }

    /**
     * Same effect as resetCache: nulling discModel and haloTexture makes the next builder calls
     * regenerate the sphere and both glow textures.
     */
    static void releaseCache()
    {
        discModel = null;
        haloTexture = null;
    }

    /**
     * Same effect as resetCache.
     */
    static void clearCache()
    {
        discModel = null;
        haloTexture = null;
    }

    /**
     * Builds texture only when none exists for the current update, choosing the path by mode, then
     * reports whether one exists. A failed attempt leaves texture null, so the next call simply
     * tries again.
     */
    boolean loadTexture(CanvasRenderer renderer, LightSource outer)
    {
        if (texture == null) {
            if (mode == MODE_SPRITE) {
                // The sprite path creates a texture only when overlayCache.acceptCandidate agrees
                // for this modelId at size by size; otherwise texture stays null and false is
                // returned.
                if (SceneRenderer.overlayCache.acceptCandidate(DrawMode.LOW, modelId,
                        ChatMode.MODE_0, 0.7F, size, size, false, 372052645)) {
                    texture = renderer.createSprite(
                            SceneRenderer.overlayCache.computeIndices(DrawMode.LOW, modelId,
                                    0.7F, size, size, false, 532140029), 0, size, size, size, 0xFF0000);
                }
            } else if (mode == MODE_ICON) {
                // MODE_ICON renders the model itself offscreen, while MODE_MODEL renders the
                // shared lit sphere.
                renderModelIcon(renderer, outer);
            } else if (mode == MODE_MODEL) {
                renderShadowed(renderer, outer);
            }
        }
        return texture != null;
    }

    /**
     * Draws texture as a screenRadius square centred on the light's projected point. The colour
     * argument is white with alpha in the top byte. Nothing is drawn until a load method has built
     * a texture.
     */
    void drawHalo(
            CanvasRenderer renderer, int centreX, int centreY, int viewMaxX,
            int viewMaxY, int viewCullMin, int viewCullMax,
            int worldX, int worldY, int worldZ, int alpha)
    {
        if (texture == null)
            return;
        float[] vtmp = new float[3];
        // Builds the light's offset from the world point in view units. x and z are shifted by 16
        // and negated; y is shifted by 15 and not negated. The shift is done in int, so x and z
        // differences must stay within ±32767 to keep their sign.
        float cullMinX = -(posX - worldX << 16);
        float cullMinY = posY - worldY << 15;
        float cullMinZ = -(posZ - worldZ << 16);
        float[] cullArr = new float[3];
        // The view matrix translation is added to the offset so that project receives a point in
        // view space.
        renderer.getViewMatrix().getTranslation(cullArr);
        cullMinX += cullArr[0];
        cullMinY += cullArr[1];
        cullMinZ += cullArr[2];
        // project writes screen x and y and a third value into vtmp; when that third value is
        // below zero the method returns without drawing.
        renderer.project(cullMinX, cullMinY, cullMinZ, vtmp);
        if (vtmp[2] < 0.0F)
            return;
        // Subtracting half the radius centres the square on the projected point; for example, a
        // point at (300, 200) with screenRadius 64 gives origin (268, 168).
        int origX = (int) (vtmp[0] - screenRadius / 2);
        int origY = (int) (vtmp[1] - screenRadius / 2);
        // Skips the draw only when the square lies wholly outside 0..viewMaxX by 0..viewMaxY; a
        // square overlapping an edge is still drawn.
        if (origY >= viewMaxY || origY + screenRadius <= 0 || origX >= viewMaxX || origX + screenRadius <= 0)
            return;
        // Only the low 8 bits of alpha survive the shift into the top byte.
        int pixelColor = 0xFFFFFF | alpha << 24;
        texture.drawScaled(origX, origY, screenRadius, screenRadius, 0, pixelColor, 1);
    }

    /**
     * Same projection, culling and draw as drawHalo.
     */
    void drawFlare(
            CanvasRenderer renderer, int centreX, int centreY, int viewMaxX,
            int viewMaxY, int viewCullMin, int viewCullMax,
            int worldX, int worldY, int worldZ, int alpha)
    {
        if (texture == null)
            return;
        float[] vtmp = new float[3];
        float cullMinX = -(posX - worldX << 16);
        float cullMinY = posY - worldY << 15;
        float cullMinZ = -(posZ - worldZ << 16);
        float[] cullArr = new float[3];
        renderer.getViewMatrix().getTranslation(cullArr);
        cullMinX += cullArr[0];
        cullMinY += cullArr[1];
        cullMinZ += cullArr[2];
        renderer.project(cullMinX, cullMinY, cullMinZ, vtmp);
        if (vtmp[2] < 0.0F)
            return;
        int origX = (int) (vtmp[0] - screenRadius / 2);
        int origY = (int) (vtmp[1] - screenRadius / 2);
        if (origY >= viewMaxY || origY + screenRadius <= 0 || origX >= viewMaxX || origX + screenRadius <= 0)
            return;
        int pixelColor = 0xFFFFFF | alpha << 24;
        texture.drawScaled(origX, origY, screenRadius, screenRadius, 0, pixelColor, 1);
    }


    /**
     * Same projection, culling and draw as drawHalo.
     */
    void drawSpot(
            CanvasRenderer renderer, int centreX, int centreY, int viewMaxX,
            int viewMaxY, int viewCullMin, int viewCullMax,
            int worldX, int worldY, int worldZ, int alpha)
    {
        if (texture == null)
            return;
        float[] vtmp = new float[3];
        float cullMinX = -(posX - worldX << 16);
        float cullMinY = posY - worldY << 15;
        float cullMinZ = -(posZ - worldZ << 16);
        float[] cullArr = new float[3];
        renderer.getViewMatrix().getTranslation(cullArr);
        cullMinX += cullArr[0];
        cullMinY += cullArr[1];
        cullMinZ += cullArr[2];
        renderer.project(cullMinX, cullMinY, cullMinZ, vtmp);
        if (vtmp[2] < 0.0F)
            return;
        int origX = (int) (vtmp[0] - screenRadius / 2);
        int origY = (int) (vtmp[1] - screenRadius / 2);
        if (origY >= viewMaxY || origY + screenRadius <= 0 || origX >= viewMaxX || origX + screenRadius <= 0)
            return;
        int pixelColor = 0xFFFFFF | alpha << 24;
        texture.drawScaled(origX, origY, screenRadius, screenRadius, 0, pixelColor, 1);
    }

    /**
     * Same projection, culling and draw as drawHalo.
     */
    void drawBloom(
            CanvasRenderer renderer, int centreX, int centreY, int viewMaxX,
            int viewMaxY, int viewCullMin, int viewCullMax,
            int worldX, int worldY, int worldZ, int alpha)
    {
        if (texture == null)
            return;
        float[] vtmp = new float[3];
        float cullMinX = -(posX - worldX << 16);
        float cullMinY = posY - worldY << 15;
        float cullMinZ = -(posZ - worldZ << 16);
        float[] cullArr = new float[3];
        renderer.getViewMatrix().getTranslation(cullArr);
        cullMinX += cullArr[0];
        cullMinY += cullArr[1];
        cullMinZ += cullArr[2];
        renderer.project(cullMinX, cullMinY, cullMinZ, vtmp);
        if (vtmp[2] < 0.0F)
            return;
        int origX = (int) (vtmp[0] - screenRadius / 2);
        int origY = (int) (vtmp[1] - screenRadius / 2);
        if (origY >= viewMaxY || origY + screenRadius <= 0 || origX >= viewMaxX || origX + screenRadius <= 0)
            return;
        int pixelColor = 0xFFFFFF | alpha << 24;
        texture.drawScaled(origX, origY, screenRadius, screenRadius, 0, pixelColor, 1);
    }

    /**
     * Returns true at once when a texture exists; otherwise it tries a build through updateTexture
     * and returns that result.
     */
    boolean isReady(CanvasRenderer renderer, LightSource outer)
    {
        return texture != null || updateTexture(renderer, outer);
    }

    /**
     * Same as isReady: returns early when a texture exists, otherwise builds through
     * updateTexture.
     */
    boolean isLoaded(CanvasRenderer renderer, LightSource outer)
    {
        return texture != null || updateTexture(renderer, outer);
    }

    /**
     * Same as isReady.
     */
    boolean isAvailable(CanvasRenderer renderer, LightSource outer)
    {
        return texture != null || updateTexture(renderer, outer);
    }

    /**
     * Renders model modelId offscreen into a size by size square at the surface origin, lit from
     * outer's direction, and captures it as texture. The caller's projection and viewport are
     * restored afterwards.
     */
    void renderModelIcon(CanvasRenderer renderer, LightSource outer)
    {
        // A missing model leaves texture null so the next load call tries again; the viewport has
        // not been changed yet at this point.
        ModelSlot model = ModelSlot.load(LocModel.archive, modelId, 0);
        if (model == null)
            return;
        // From here to the end, the surface's top-left size by size pixels are overwritten. The
        // saved viewport must stay in savedViewport until the restore on the last line.
        renderer.getViewport(savedViewport);
        renderer.setViewport(0, 0, size, size);
        renderer.setRenderMode(2, 0);
        renderer.fillRect(0, 0, size, size, 0, 0);
        // With no outer, the light vector is +z with length 256.
        int dposX = 0;
        int dposY = 0;
        int dposZ = 256;
        if (outer != null)
        {
            // A directional outer gives its negated position. A point outer gives this light's
            // position minus outer's.
            if (outer.directional)
            {
                dposX = -outer.posX;
                dposY = -outer.posY;
                dposZ = -outer.posZ;
            }
            else
            {
                dposX = posX - outer.posX;
                dposY = posY - outer.posY;
                dposZ = posZ - outer.posZ;
            }
        }
        // Rotates the light vector by -pitch about the x axis. Masking with 0x3FFF wraps the
        // negative angle into the table range; for example, pitch 100 gives index 16284. The >>14
        // removes the table scale.
        if (pitch != 0)
        {
            int vpa = -pitch & 0x3FFF;
            int vpsin = MathUtil.SINE[vpa];
            int vpcos = MathUtil.COSINE[vpa];
            int vnx = dposY * vpcos - dposZ * vpsin >> 14;
            dposZ = dposY * vpsin + dposZ * vpcos >> 14;
            dposY = vnx;
        }
        // Then rotates by -yaw about the y axis, mixing x and z. This runs after the pitch step;
        // swapping the two steps gives a different vector.
        if (yaw != 0)
        {
            int vya = -yaw & 0x3FFF;
            int vysin = MathUtil.SINE[vya];
            int vycos = MathUtil.COSINE[vya];
            int vnx = dposZ * vysin + dposX * vycos >> 14;
            dposZ = dposZ * vycos - dposX * vysin >> 14;
            dposX = vnx;
        }
        renderer.setAmbientLight(1.0F);
        renderer.setSunLight(tint, 1.0F, 1.0F, dposX, dposY, dposZ);
        // The three rotation fields are masked into 0..0x3FFF before use.
        model.rotate(rotationX & 0x3FFF, rotationY & 0x3FFF, rotationZ & 0x3FFF);
        DrawableModel dm = renderer.createModel(model, 2048, 0, 64, 768);
        // The larger of width and height sets the scale so the model fits the square: size 64 and
        // a 256-unit model give 1024*64/256 = 256. A model with zero width and height would divide
        // by zero here.
        int modelWidth = dm.getMaxX() - dm.getMinX();
        int modelHeight = dm.getMaxY() - dm.getMinY();
        int modelDim = modelWidth > modelHeight ? modelWidth : modelHeight;
        int targetScale = 1024 * size / modelDim;
        // The current projection is kept so it can be put back after the capture.
        Matrix save = renderer.getProjection();
        Matrix tq = renderer.createProjection();
        // Frustum centred on the square, with near plane 50 and far plane 50000.
        tq.setSkewedFrustum(size / 2, size / 2, targetScale, targetScale, 50.0F, 50000.0F,
                renderer.getSurface().getWidth(), renderer.getSurface().getHeight(), 1024.0F);
        renderer.setProjection(tq);
        renderer.setViewTransform(new Transform());
        Transform transform = renderer.getViewTransform();
        // Shifting by 50 - minZ puts the model's nearest point exactly at z = 50, the near plane
        // set above, so no part of it lies in front of that plane.
        float originOffset = 50 - dm.getMinZ();
        transform.setTranslation(0.0F, 0.0F, originOffset);
        dm.render(transform, null, 1);
        // The captured square becomes texture before the earlier projection and viewport are
        // restored.
        texture = renderer.captureSprite(0, 0, size, size, true);
        texture.applyAlphaChannel(0, 0, 3);
        renderer.setProjection(save);
        renderer.setViewport(savedViewport[0], savedViewport[1], savedViewport[2], savedViewport[3]);
    }

    /**
     * Renders the shared sphere, recoloured to modelId and lit from outer's direction, over a tint
     * background, and adds the ring mask. It then captures the result as texture, and draws the
     * halo onto a cleared square before applyAlphaChannel runs on texture.
     */
    void renderShadowed(CanvasRenderer renderer, LightSource outer)
    {
        // Both shared resources must exist before discModel.copy and the ringTexture and
        // haloTexture draws below; each builder returns at once when already built.
        buildDiscModel(renderer);
        buildGlowTextures(renderer);
        renderer.getViewport(savedViewport);
        renderer.setViewport(0, 0, size, size);
        renderer.setRenderMode(2, 0);
        // The square is filled with opaque tint before the sphere is drawn, so pixels the sphere
        // and ring don't cover keep that colour in the capture.
        renderer.fillRect(0, 0, size, size, 0xFF000000 | tint, 0);
        int vpdx = 0;
        int vpdy = 0;
        // With no outer, the vector is +z with length 256. A point outer gives outer's position
        // minus this one's, the opposite order to renderModelIcon.
        int vpdz = 256;
        if (outer != null)
        {
            if (outer.directional)
            {
                vpdx = -outer.posX;
                vpdy = -outer.posY;
                vpdz = -outer.posZ;
            }
            else
            {
                vpdx = outer.posX - posX;
                vpdy = outer.posY - posY;
                vpdz = outer.posZ - posZ;
            }
        }
        // pitch and yaw are used here directly as table indices, without negation; the update
        // methods already keep them in 0..0x3FFF.
        if (pitch != 0)
        {
            int vpr = pitch;
            int vpsin = MathUtil.SINE[vpr];
            int vpcos = MathUtil.COSINE[vpr];
            int vpnx = vpdy * vpcos - vpdz * vpsin >> 14;
            vpdz = vpdy * vpsin + vpdz * vpcos >> 14;
            vpdy = vpnx;
        }
        if (yaw != 0)
        {
            int vyr = yaw;
            int vysin = MathUtil.SINE[vyr];
            int vycos = MathUtil.COSINE[vyr];
            int vynx = vpdz * vysin + vpdx * vycos >> 14;
            vpdz = vpdz * vycos - vpdx * vysin >> 14;
            vpdx = vynx;
        }
        // The recolour is applied to what copy returns, not to discModel itself.
        DrawableModel dm = discModel.copy((byte) 0, 51200, true);
        // Replaces colour 0 with modelId, so in this mode modelId acts as a colour.
        dm.recolor((short) 0, (short) modelId);
        renderer.setAmbientLight(1.0F);
        renderer.setSunLight(0xFFFFFF, 1.0F, 1.0F, vpdx, vpdy, vpdz);
        int modelWidth = dm.getMaxX() - dm.getMinX();
        // The sphere is about 256 units wide, so size 64 gives targetScale 1024*64/256 = 256. A
        // non-zero tint scales that to 256*13/16 = 208.
        int targetScale = 1024 * size / modelWidth;
        if (tint != 0)
            targetScale = targetScale * MODEL_SCALE_NUM / (HALF_TEXTURE / 8);
        Matrix save = renderer.getProjection();
        Matrix tq = renderer.createProjection();
        tq.setSkewedFrustum(size / 2, size / 2, targetScale, targetScale, 50.0F, 50000.0F,
                renderer.getSurface().getWidth(), renderer.getSurface().getHeight(), 1024.0F);
        renderer.setProjection(tq);
        renderer.setViewTransform(new Transform());
        // This transform is a new object, separate from the one just passed to setViewTransform;
        // only the z offset is set on it.
        Transform transform = new Transform();
        float originOffset = 50 - dm.getMinZ();
        transform.setTranslation(0.0F, 0.0F, originOffset);
        dm.render(transform, null, 1);
        // The ring is drawn at 13/16 of the square and centred: size 64 gives ringSize 52 and
        // offset 6.
        int ringSize = size * MODEL_SCALE_NUM / (HALF_TEXTURE / 8);
        int ringOffset = (size - ringSize) / 2;
        // Drawn with the opaque tint before the capture, so the ring is part of texture.
        ringTexture.drawScaled(ringOffset, ringOffset, ringSize, ringSize, 0, 0xFF000000 | tint, 1);
        // The capture comes before the halo pass, so the halo drawn next is not in the captured
        // colour.
        texture = renderer.captureSprite(0, 0, size, size, true);
        // The square is cleared to 0 and the halo drawn over its full size before
        // applyAlphaChannel runs on texture.
        renderer.setRenderMode(2, 0);
        renderer.fillRect(0, 0, size, size, 0, 0);
        haloTexture.drawScaled(0, 0, size, size, 1, 0, 0);
        texture.applyAlphaChannel(0, 0, 3);
        // The earlier projection and viewport are restored from save and savedViewport.
        renderer.setProjection(save);
        renderer.setViewport(savedViewport[0], savedViewport[1], savedViewport[2], savedViewport[3]);
    }

    /**
     * Same build as loadTexture; the isReady family calls this method.
     */
    boolean updateTexture(CanvasRenderer renderer, LightSource outer)
    {
        if (texture == null)
        {
            if (mode == MODE_SPRITE)
            {
                if (SceneRenderer.overlayCache.acceptCandidate(DrawMode.LOW, modelId, ChatMode.MODE_0, 0.7F, size, size, false, -1006541953))
                    texture = renderer.createSprite(SceneRenderer.overlayCache.computeIndices(DrawMode.LOW, modelId, 0.7F, size, size, false, 136997431), 0, size, size, size, 0xFF0000);
            }
            else if (mode == MODE_ICON)
                renderModelIcon(renderer, outer);
            else if (mode == MODE_MODEL)
                renderShadowed(renderer, outer);
        }
        return texture != null;
    }

    /**
     * Same build as loadTexture.
     */
    boolean acquireTexture(CanvasRenderer renderer, LightSource outer)
    {
        if (texture == null)
        {
            if (mode == MODE_SPRITE)
            {
                if (SceneRenderer.overlayCache.acceptCandidate(DrawMode.LOW, modelId, ChatMode.MODE_0, 0.7F, size, size, false, 1580161047))
                    texture = renderer.createSprite(SceneRenderer.overlayCache.computeIndices(DrawMode.LOW, modelId, 0.7F, size, size, false, -1931368676), 0, size, size, size, 0xFF0000);
            }
            else if (mode == MODE_ICON)
                renderModelIcon(renderer, outer);
            else if (mode == MODE_MODEL)
                renderShadowed(renderer, outer);
        }
        return texture != null;
    }

    /**
     * Same build as loadTexture.
     */
    boolean obtainTexture(CanvasRenderer renderer, LightSource outer)
    {
        if (texture == null)
        {
            if (mode == MODE_SPRITE)
            {
                if (SceneRenderer.overlayCache.acceptCandidate(DrawMode.LOW, modelId, ChatMode.MODE_0, 0.7F, size, size, false, 1203171878))
                    texture = renderer.createSprite(SceneRenderer.overlayCache.computeIndices(DrawMode.LOW, modelId, 0.7F, size, size, false, 243870719), 0, size, size, size, 0xFF0000);
            }
            else if (mode == MODE_ICON)
                renderModelIcon(renderer, outer);
            else if (mode == MODE_MODEL)
                renderShadowed(renderer, outer);
        }
        return texture != null;
    }

    // Recomputes the on-screen size and the pitch/yaw (in 14-bit angle units) towards the viewer
    boolean updateAngle(int rx, int ry, int rz, int renderSize)
    {
        // Rewrites distance, screenRadius, size, pitch and yaw and drops the texture. It returns
        // false when the light is too small to draw: screenRadius under 8, or a zero direction.
        int vdx;
        int vdy;
        int vdz;
        // A point light is measured from the viewer (rx, ry, rz) to its position and scaled to
        // length 256: at 300 units along z, distance is 300 and vdz becomes 256.
        if (!directional)
        {
            vdx = posX - rx;
            vdy = posY - ry;
            vdz = posZ - rz;
            distance = (int) Math.sqrt((vdx * vdx + vdy * vdy + vdz * vdz));
            // A viewer exactly at the light would give distance 0; forcing 1 avoids dividing by
            // zero.
            if (distance == 0)
                distance = 1;
            vdx = (vdx << 8) / distance;
            vdy = (vdy << 8) / distance;
            vdz = (vdz << 8) / distance;
        }
        else
        {
            // A directional light gets distance 2^30 - 1, which screenRadius does not use (it
            // divides by 1024 instead). Its position becomes the direction.
            distance = 1024 * 1024 * 1024 - 1;
            vdx = posX;
            vdy = posY;
            vdz = posZ;
        }
        // vlen2 is the vector length times 256, about 65536 for a point light after the step
        // above. It exceeds 128 whenever the length is over 0.5, so only a zero vector fails.
        int vlen2 = (int)(Math.sqrt((vdx * vdx + vdy * vdy + vdz * vdz)) * 0x100);
        if (vlen2 > 128)
        {
            // Shifting by 16 and dividing by vlen2 brings the length to 256 in both cases; a
            // directional (0,0,4) gives vlen2 1024 and vdz = (4<<16)/1024 = 256.
            vdx = (vdx << 16) / vlen2;
            vdy = (vdy << 16) / vlen2;
            vdz = (vdz << 16) / vlen2;
            // For example, range 512, renderSize 512 and distance 2048 give 128 pixels; a
            // directional light divides by 1024 instead.
            screenRadius = range * renderSize / (directional ? 1024 : distance);
        }
        else
            screenRadius = 0;
        // Below 8 pixels no texture is kept, and with texture null every draw method returns
        // early.
        if (screenRadius < 8)
        {
            texture = null;
            return false;
        }
        // The texture size starts as the value RenderStateSub1.nextPowerOfTwo gives for
        // screenRadius. It is replaced by FlagConstants.highestOneBit of renderSize when larger
        // than renderSize, and finally capped at MAX_SIZE.
        int devSize = RenderStateSub1.nextPowerOfTwo(screenRadius, (byte) 0);
        if (devSize > renderSize)
            devSize = FlagConstants.highestOneBit(renderSize, (byte) 0x6D);
        if (devSize > MAX_SIZE)
            devSize = MAX_SIZE;
        if (devSize != size)
            size = devSize;
        // 2607.5945876176133 is 16384/2π, turning radians into 16384-per-turn units; vdy = 256
        // gives asin(1) = π/2 and pitch 4096.
        pitch = (int) (Math.asin(vdy / 256.0F) * 2607.5945876176133) & 0x3FFF;
        // Yaw is measured from -z: vdx 0 and vdz -256 give 0, while vdz 256 gives π, that is 8192.
        yaw = (int) (Math.atan2(vdx, -vdz) * 2607.5945876176133) & 0x3FFF;
        // Clearing texture makes the next load call rebuild it for the new size and angles.
        texture = null;
        return true;
    }

    /**
     * Same projection, culling and draw as drawHalo.
     */
    void drawGlow(
            CanvasRenderer renderer, int centreX, int centreY, int viewMaxX,
            int viewMaxY, int viewCullMin, int viewCullMax,
            int worldX, int worldY, int worldZ, int alpha)
    {
        if (texture == null)
            return;
        float[] vtmp = new float[3];
        float cullMinX = -(posX - worldX << 16);
        float cullMinY = posY - worldY << 15;
        float cullMinZ = -(posZ - worldZ << 16);
        float[] cullArr = new float[3];
        renderer.getViewMatrix().getTranslation(cullArr);
        cullMinX += cullArr[0];
        cullMinY += cullArr[1];
        cullMinZ += cullArr[2];
        renderer.project(cullMinX, cullMinY, cullMinZ, vtmp);
        if (vtmp[2] < 0.0F)
            return;
        int origX = (int) (vtmp[0] - screenRadius / 2);
        int origY = (int) (vtmp[1] - screenRadius / 2);
        if (origY >= viewMaxY || origY + screenRadius <= 0 || origX >= viewMaxX || origX + screenRadius <= 0)
            return;
        int pixelColor = 0xFFFFFF | alpha << 24;
        texture.drawScaled(origX, origY, screenRadius, screenRadius, 0, pixelColor, 1);
    }

    /**
     * Same as isReady.
     */
    boolean isPrepared(CanvasRenderer renderer, LightSource outer)
    {
        return texture != null || updateTexture(renderer, outer);
    }

    /**
     * Same computation as updateAngle; only the second argument to FlagConstants.highestOneBit
     * differs.
     */
    boolean updateOrientation(int rx, int ry, int rz, int renderSize)
    {
        int vdx;
        int vdy;
        int vdz;
        if (!directional)
        {
            vdx = posX - rx;
            vdy = posY - ry;
            vdz = posZ - rz;
            distance = (int) Math.sqrt((vdx * vdx + vdy * vdy + vdz * vdz));
            if (distance == 0)
                distance = 1;
            vdx = (vdx << 8) / distance;
            vdy = (vdy << 8) / distance;
            vdz = (vdz << 8) / distance;
        }
        else
        {
            distance = 1024 * 1024 * 1024 - 1;
            vdx = posX;
            vdy = posY;
            vdz = posZ;
        }
        int vlen2 = (int)(Math.sqrt((vdx * vdx + vdy * vdy + vdz * vdz)) * 0x100);
        if (vlen2 > 128)
        {
            vdx = (vdx << 16) / vlen2;
            vdy = (vdy << 16) / vlen2;
            vdz = (vdz << 16) / vlen2;
            screenRadius = range * renderSize / (directional ? 1024 : distance);
        }
        else
            screenRadius = 0;
        if (screenRadius < 8)
        {
            texture = null;
            return false;
        }
        int devSize = RenderStateSub1.nextPowerOfTwo(screenRadius, (byte) 0);
        if (devSize > renderSize)
            devSize = FlagConstants.highestOneBit(renderSize, (byte) 0x6E);
        if (devSize > MAX_SIZE)
            devSize = MAX_SIZE;
        if (devSize != size)
            size = devSize;
        pitch = (int) (Math.asin(vdy / 256.0F) * 2607.5945876176133) & 0x3FFF;
        yaw = (int) (Math.atan2(vdx, -vdz) * 2607.5945876176133) & 0x3FFF;
        texture = null;
        return true;
    }

    /**
     * Same computation as updateAngle, with a different second argument to
     * FlagConstants.highestOneBit.
     */
    boolean updateFacing(int rx, int ry, int rz, int renderSize)
    {
        int vdx;
        int vdy;
        int vdz;
        if (!directional)
        {
            vdx = posX - rx;
            vdy = posY - ry;
            vdz = posZ - rz;
            distance = (int) Math.sqrt((vdx * vdx + vdy * vdy + vdz * vdz));
            if (distance == 0)
                distance = 1;
            vdx = (vdx << 8) / distance;
            vdy = (vdy << 8) / distance;
            vdz = (vdz << 8) / distance;
        }
        else
        {
            distance = 1024 * 1024 * 1024 - 1;
            vdx = posX;
            vdy = posY;
            vdz = posZ;
        }
        int vlen2 = (int)(Math.sqrt((vdx * vdx + vdy * vdy + vdz * vdz)) * 0x100);
        if (vlen2 > 128)
        {
            vdx = (vdx << 16) / vlen2;
            vdy = (vdy << 16) / vlen2;
            vdz = (vdz << 16) / vlen2;
            screenRadius = range * renderSize / (directional ? 1024 : distance);
        }
        else
            screenRadius = 0;
        if (screenRadius < 8)
        {
            texture = null;
            return false;
        }
        int devSize = RenderStateSub1.nextPowerOfTwo(screenRadius, (byte) 0);
        if (devSize > renderSize)
            devSize = FlagConstants.highestOneBit(renderSize, (byte) 0xB);
        if (devSize > MAX_SIZE)
            devSize = MAX_SIZE;
        if (devSize != size)
            size = devSize;
        pitch = (int) (Math.asin(vdy / 256.0F) * 2607.5945876176133) & 0x3FFF;
        yaw = (int) (Math.atan2(vdx, -vdz) * 2607.5945876176133) & 0x3FFF;
        texture = null;
        return true;
    }

    /**
     * Same computation as updateAngle, with a different second argument to
     * FlagConstants.highestOneBit.
     */
    boolean updateDirection(int rx, int ry, int rz, int renderSize)
    {
        int vdx;
        int vdy;
        int vdz;
        if (!directional)
        {
            vdx = posX - rx;
            vdy = posY - ry;
            vdz = posZ - rz;
            distance = (int) Math.sqrt((vdx * vdx + vdy * vdy + vdz * vdz));
            if (distance == 0)
                distance = 1;
            vdx = (vdx << 8) / distance;
            vdy = (vdy << 8) / distance;
            vdz = (vdz << 8) / distance;
        }
        else
        {
            distance = 1024 * 1024 * 1024 - 1;
            vdx = posX;
            vdy = posY;
            vdz = posZ;
        }
        int vlen2 = (int)(Math.sqrt((vdx * vdx + vdy * vdy + vdz * vdz)) * 0x100);
        if (vlen2 > 128)
        {
            vdx = (vdx << 16) / vlen2;
            vdy = (vdy << 16) / vlen2;
            vdz = (vdz << 16) / vlen2;
            screenRadius = range * renderSize / (directional ? 1024 : distance);
        }
        else
            screenRadius = 0;
        if (screenRadius < 8)
        {
            texture = null;
            return false;
        }
        int devSize = RenderStateSub1.nextPowerOfTwo(screenRadius, (byte) 0);
        if (devSize > renderSize)
            devSize = FlagConstants.highestOneBit(renderSize, (byte) 0x47);
        if (devSize > MAX_SIZE)
            devSize = MAX_SIZE;
        if (devSize != size)
            size = devSize;
        pitch = (int) (Math.asin(vdy / 256.0F) * 2607.5945876176133) & 0x3FFF;
        yaw = (int) (Math.atan2(vdx, -vdz) * 2607.5945876176133) & 0x3FFF;
        texture = null;
        return true;
    }

    /**
     * Same computation as updateAngle, with a different second argument to
     * FlagConstants.highestOneBit.
     */
    boolean updateHeading(int rx, int ry, int rz, int renderSize)
    {
        int vdx;
        int vdy;
        int vdz;
        if (!directional)
        {
            vdx = posX - rx;
            vdy = posY - ry;
            vdz = posZ - rz;
            distance = (int) Math.sqrt((vdx * vdx + vdy * vdy + vdz * vdz));
            if (distance == 0)
                distance = 1;
            vdx = (vdx << 8) / distance;
            vdy = (vdy << 8) / distance;
            vdz = (vdz << 8) / distance;
        }
        else
        {
            distance = 1024 * 1024 * 1024 - 1;
            vdx = posX;
            vdy = posY;
            vdz = posZ;
        }
        int vlen2 = (int)(Math.sqrt((vdx * vdx + vdy * vdy + vdz * vdz)) * 0x100);
        if (vlen2 > 128)
        {
            vdx = (vdx << 16) / vlen2;
            vdy = (vdy << 16) / vlen2;
            vdz = (vdz << 16) / vlen2;
            screenRadius = range * renderSize / (directional ? 1024 : distance);
        }
        else
            screenRadius = 0;
        if (screenRadius < 8)
        {
            texture = null;
            return false;
        }
        int devSize = RenderStateSub1.nextPowerOfTwo(screenRadius, (byte) 0);
        if (devSize > renderSize)
            devSize = FlagConstants.highestOneBit(renderSize, (byte) 0x13);
        if (devSize > MAX_SIZE)
            devSize = MAX_SIZE;
        if (devSize != size)
            size = devSize;
        pitch = (int) (Math.asin(vdy / 256.0F) * 2607.5945876176133) & 0x3FFF;
        yaw = (int) (Math.atan2(vdx, -vdz) * 2607.5945876176133) & 0x3FFF;
        texture = null;
        return true;
    }

    /**
     * Same steps as renderShadowed, producing texture from the recoloured sphere, ring and halo in
     * the same order.
     */
    void renderMapIcon(CanvasRenderer renderer, LightSource outer)
    {
        buildDiscModel(renderer);
        buildGlowTextures(renderer);
        renderer.getViewport(savedViewport);
        renderer.setViewport(0, 0, size, size);
        renderer.setRenderMode(2, 0);
        renderer.fillRect(0, 0, size, size, 0xFF000000 | tint, 0);
        int vpdx = 0;
        int vpdy = 0;
        int vpdz = 256;
        if (outer != null)
        {
            if (outer.directional)
            {
                vpdx = -outer.posX;
                vpdy = -outer.posY;
                vpdz = -outer.posZ;
            }
            else
            {
                vpdx = outer.posX - posX;
                vpdy = outer.posY - posY;
                vpdz = outer.posZ - posZ;
            }
        }
        if (pitch != 0)
        {
            int vpr = pitch;
            int vpsin = MathUtil.SINE[vpr];
            int vpcos = MathUtil.COSINE[vpr];
            int vpnx = vpdy * vpcos - vpdz * vpsin >> 14;
            vpdz = vpdy * vpsin + vpdz * vpcos >> 14;
            vpdy = vpnx;
        }
        if (yaw != 0)
        {
            int vyr = yaw;
            int vysin = MathUtil.SINE[vyr];
            int vycos = MathUtil.COSINE[vyr];
            int vynx = vpdz * vysin + vpdx * vycos >> 14;
            vpdz = vpdz * vycos - vpdx * vysin >> 14;
            vpdx = vynx;
        }
        DrawableModel dm = discModel.copy((byte) 0, 51200, true);
        dm.recolor((short) 0, (short) modelId);
        renderer.setAmbientLight(1.0F);
        renderer.setSunLight(0xFFFFFF, 1.0F, 1.0F, vpdx, vpdy, vpdz);
        int modelWidth = dm.getMaxX() - dm.getMinX();
        int targetScale = 1024 * size / modelWidth;
        if (tint != 0)
            targetScale = targetScale * MODEL_SCALE_NUM / (HALF_TEXTURE / 8);
        Matrix save = renderer.getProjection();
        Matrix tq = renderer.createProjection();
        tq.setSkewedFrustum(size / 2, size / 2, targetScale, targetScale, 50.0F, 50000.0F,
                renderer.getSurface().getWidth(), renderer.getSurface().getHeight(), 1024.0F);
        renderer.setProjection(tq);
        renderer.setViewTransform(new Transform());
        Transform transform = new Transform();
        float originOffset = 50 - dm.getMinZ();
        transform.setTranslation(0.0F, 0.0F, originOffset);
        dm.render(transform, null, 1);
        // size 128 gives ringSize 104 and offset 12, so the ring stays centred in the square.
        int ringSize = size * MODEL_SCALE_NUM / (HALF_TEXTURE / 8);
        int ringOffset = (size - ringSize) / 2;
        ringTexture.drawScaled(ringOffset, ringOffset, ringSize, ringSize, 0, 0xFF000000 | tint, 1);
        texture = renderer.captureSprite(0, 0, size, size, true);
        renderer.setRenderMode(2, 0);
        renderer.fillRect(0, 0, size, size, 0, 0);
        haloTexture.drawScaled(0, 0, size, size, 1, 0, 0);
        texture.applyAlphaChannel(0, 0, 3);
        renderer.setProjection(save);
        renderer.setViewport(savedViewport[0], savedViewport[1], savedViewport[2], savedViewport[3]);
    }

    /**
     * Same steps as renderShadowed, in the same order.
     */
    void renderMinimapIcon(CanvasRenderer renderer, LightSource outer)
    {
        buildDiscModel(renderer);
        buildGlowTextures(renderer);
        renderer.getViewport(savedViewport);
        renderer.setViewport(0, 0, size, size);
        renderer.setRenderMode(2, 0);
        renderer.fillRect(0, 0, size, size, 0xFF000000 | tint, 0);
        int vpdx = 0;
        int vpdy = 0;
        int vpdz = 256;
        if (outer != null)
        {
            if (outer.directional)
            {
                vpdx = -outer.posX;
                vpdy = -outer.posY;
                vpdz = -outer.posZ;
            }
            else
            {
                vpdx = outer.posX - posX;
                vpdy = outer.posY - posY;
                vpdz = outer.posZ - posZ;
            }
        }
        if (pitch != 0)
        {
            int vpr = pitch;
            int vpsin = MathUtil.SINE[vpr];
            int vpcos = MathUtil.COSINE[vpr];
            int vpnx = vpdy * vpcos - vpdz * vpsin >> 14;
            vpdz = vpdy * vpsin + vpdz * vpcos >> 14;
            vpdy = vpnx;
        }
        if (yaw != 0)
        {
            int vyr = yaw;
            int vysin = MathUtil.SINE[vyr];
            int vycos = MathUtil.COSINE[vyr];
            int vynx = vpdz * vysin + vpdx * vycos >> 14;
            vpdz = vpdz * vycos - vpdx * vysin >> 14;
            vpdx = vynx;
        }
        DrawableModel dm = discModel.copy((byte) 0, 51200, true);
        dm.recolor((short) 0, (short) modelId);
        renderer.setAmbientLight(1.0F);
        renderer.setSunLight(0xFFFFFF, 1.0F, 1.0F, vpdx, vpdy, vpdz);
        int modelWidth = dm.getMaxX() - dm.getMinX();
        // With tint 0 the sphere fills the square's width; otherwise it is scaled to 13/16 like
        // the ring.
        int targetScale = 1024 * size / modelWidth;
        if (tint != 0)
            targetScale = targetScale * MODEL_SCALE_NUM / (HALF_TEXTURE / 8);
        Matrix save = renderer.getProjection();
        Matrix tq = renderer.createProjection();
        tq.setSkewedFrustum(size / 2, size / 2, targetScale, targetScale, 50.0F, 50000.0F,
                renderer.getSurface().getWidth(), renderer.getSurface().getHeight(), 1024.0F);
        renderer.setProjection(tq);
        renderer.setViewTransform(new Transform());
        Transform transform = new Transform();
        float originOffset = 50 - dm.getMinZ();
        transform.setTranslation(0.0F, 0.0F, originOffset);
        dm.render(transform, null, 1);
        int ringSize = size * MODEL_SCALE_NUM / (HALF_TEXTURE / 8);
        int ringOffset = (size - ringSize) / 2;
        ringTexture.drawScaled(ringOffset, ringOffset, ringSize, ringSize, 0, 0xFF000000 | tint, 1);
        texture = renderer.captureSprite(0, 0, size, size, true);
        renderer.setRenderMode(2, 0);
        renderer.fillRect(0, 0, size, size, 0, 0);
        haloTexture.drawScaled(0, 0, size, size, 1, 0, 0);
        texture.applyAlphaChannel(0, 0, 3);
        renderer.setProjection(save);
        renderer.setViewport(savedViewport[0], savedViewport[1], savedViewport[2], savedViewport[3]);
    }

    /**
     * Same steps as renderShadowed, in the same order.
     */
    void renderPanelIcon(CanvasRenderer renderer, LightSource outer)
    {
        buildDiscModel(renderer);
        buildGlowTextures(renderer);
        renderer.getViewport(savedViewport);
        renderer.setViewport(0, 0, size, size);
        renderer.setRenderMode(2, 0);
        renderer.fillRect(0, 0, size, size, 0xFF000000 | tint, 0);
        int vpdx = 0;
        int vpdy = 0;
        int vpdz = 256;
        if (outer != null)
        {
            if (outer.directional)
            {
                vpdx = -outer.posX;
                vpdy = -outer.posY;
                vpdz = -outer.posZ;
            }
            else
            {
                vpdx = outer.posX - posX;
                vpdy = outer.posY - posY;
                vpdz = outer.posZ - posZ;
            }
        }
        if (pitch != 0)
        {
            int vpr = pitch;
            int vpsin = MathUtil.SINE[vpr];
            int vpcos = MathUtil.COSINE[vpr];
            int vpnx = vpdy * vpcos - vpdz * vpsin >> 14;
            vpdz = vpdy * vpsin + vpdz * vpcos >> 14;
            vpdy = vpnx;
        }
        if (yaw != 0)
        {
            int vyr = yaw;
            int vysin = MathUtil.SINE[vyr];
            int vycos = MathUtil.COSINE[vyr];
            int vynx = vpdz * vysin + vpdx * vycos >> 14;
            vpdz = vpdz * vycos - vpdx * vysin >> 14;
            vpdx = vynx;
        }
        DrawableModel dm = discModel.copy((byte) 0, 51200, true);
        dm.recolor((short) 0, (short) modelId);
        renderer.setAmbientLight(1.0F);
        renderer.setSunLight(0xFFFFFF, 1.0F, 1.0F, vpdx, vpdy, vpdz);
        int modelWidth = dm.getMaxX() - dm.getMinX();
        int targetScale = 1024 * size / modelWidth;
        if (tint != 0)
            targetScale = targetScale * MODEL_SCALE_NUM / (HALF_TEXTURE / 8);
        Matrix save = renderer.getProjection();
        Matrix tq = renderer.createProjection();
        tq.setSkewedFrustum(size / 2, size / 2, targetScale, targetScale, 50.0F, 50000.0F,
                renderer.getSurface().getWidth(), renderer.getSurface().getHeight(), 1024.0F);
        renderer.setProjection(tq);
        renderer.setViewTransform(new Transform());
        Transform transform = new Transform();
        float originOffset = 50 - dm.getMinZ();
        transform.setTranslation(0.0F, 0.0F, originOffset);
        dm.render(transform, null, 1);
        int ringSize = size * MODEL_SCALE_NUM / (HALF_TEXTURE / 8);
        int ringOffset = (size - ringSize) / 2;
        ringTexture.drawScaled(ringOffset, ringOffset, ringSize, ringSize, 0, 0xFF000000 | tint, 1);
        // As in renderShadowed, the capture comes before the halo is drawn, and applyAlphaChannel
        // runs after it.
        texture = renderer.captureSprite(0, 0, size, size, true);
        renderer.setRenderMode(2, 0);
        renderer.fillRect(0, 0, size, size, 0, 0);
        haloTexture.drawScaled(0, 0, size, size, 1, 0, 0);
        texture.applyAlphaChannel(0, 0, 3);
        renderer.setProjection(save);
        renderer.setViewport(savedViewport[0], savedViewport[1], savedViewport[2], savedViewport[3]);
    }
}
