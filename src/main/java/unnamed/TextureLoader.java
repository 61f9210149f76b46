/*
 * Builds GL textures from three generated data sets kept in static fields, so generation is
 * skipped while a set already exists. The constructor first fills any missing set through
 * preloadTextures, then branches on source.supports3dTextures. Without 3D support it slices dataA
 * and dataB into sixteen 2D textures each; with it, each set is uploaded as one 128 by 128 by 16
 * texture. On the 3D path a glow texture is also derived from the noise data when texture effects
 * are supported, and it is dropped if that step fails. preloadTexturesSecond and
 * preloadTexturesThird repeat the same lazy fills.
 */
package unnamed;

public class TextureLoader {
    /**
     * One 2D texture per layer of dataA, filled only when 3D textures are unsupported and null
     * otherwise.
     */
    Texture2D[] textureArrayA = null;
    /**
     * All of dataA as one 3D texture, set only on the 3D path.
     */
    Texture3D textureA = null;
    /**
     * Copied from source.supports3dTextures: true selects single 3D textures, false selects arrays
     * of 2D layers.
     */
    boolean useCompact;
    Texture2D[] textureArrayB = null;
    Texture3D textureB = null;
    /**
     * Null on the 2D path, when effects are unsupported, or when applying the effect fails.
     */
    Texture3D glowTexture = null;
    static final int TEXTURE_SIZE = 128;
    /**
     * Layer count: the number of 2D textures per array, or the depth of each 3D texture.
     */
    static final int TEXTURE_COUNT = 16;
    static final int TEXTURE_HEIGHT = 128;
    /**
     * Shared by every loader; filled lazily and not regenerated while non-null.
     */
    static Object dataA;
    static Object dataB;
    static Object noiseData;
    static final int CACHE_LIMIT = 4000;


    /**
     * Each set is checked for null before generating, so repeated calls do nothing once all the
     * needed sets exist.
     */
    static void preloadTextures(GlToolkit source) {
        if (dataA == null) {
            dataA = CacheCleaner.copyOrWrap(new PrimaryTextureGenerator().generate(TEXTURE_SIZE, TEXTURE_SIZE, TEXTURE_COUNT), false, 1688545109);
        }

        if (dataB == null) {
            dataB = CacheCleaner.copyOrWrap(new SecondaryTextureGenerator().allocateStereoBuffer(TEXTURE_SIZE, TEXTURE_SIZE, TEXTURE_COUNT), false, 668639161);
        }

        // Gated on effects support: without it noiseData stays null, and the constructor then
        // never reads it.
        if (source.textureEffects.isSupported() && noiseData == null) {
            noiseData = CacheCleaner.copyOrWrap(NoiseGenerator.generateBytes(TEXTURE_SIZE, TEXTURE_SIZE, TEXTURE_COUNT, 8, new PerlinNoiseSource(419684), 4.0F, 4.0F, 16.0F, 0.5F, 0.6F), false, 1761439289);
        }
    }

    TextureLoader(GlToolkit source) {
        useCompact = source.supports3dTextures;
        // Must run before either branch, because both branches read dataA and dataB.
        preloadTextures(source);
        int i;
        byte[] bytes;
        if (!useCompact) {
            textureArrayA = new Texture2D[TEXTURE_COUNT];

            // each layer of the packed data is 32768 bytes long
            for (i = 0; i < textureArrayA.length; ++i) {
                // Layer i starts at byte 32768 * i; for example, layer 3 spans bytes 98304 to
                // 131071.
                bytes = EventChain.toByteArray(dataA, 32768 * i, 32768, (byte) 23);
                textureArrayA[i] = new Texture2D(source, Texture.TEXTURE_2D, TextureFormat.STANDARD, DataType.BYTE, TEXTURE_SIZE, TEXTURE_SIZE, true, bytes, TextureFormat.STANDARD, false);
            }

            textureArrayB = new Texture2D[TEXTURE_COUNT];

            for (i = 0; i < textureArrayB.length; ++i) {
                bytes = EventChain.toByteArray(dataB, 32768 * i, 32768, (byte) 79);
                textureArrayB[i] = new Texture2D(source, Texture.TEXTURE_2D, TextureFormat.STANDARD, DataType.BYTE, TEXTURE_SIZE, TEXTURE_SIZE, true, bytes, TextureFormat.STANDARD, false);
            }
        } else {
            // The 3D path takes each set as one whole byte array rather than per-layer slices.
            byte[] bytesA = EntryIterator.toByteArray(dataA, false, 1155657248);
            textureA = new Texture3D(source, TextureFormat.STANDARD, DataType.BYTE, TEXTURE_SIZE, TEXTURE_SIZE, TEXTURE_COUNT, bytesA, TextureFormat.STANDARD);
            byte[] bytesB = EntryIterator.toByteArray(dataB, false, 1092226667);
            textureB = new Texture3D(source, TextureFormat.STANDARD, DataType.BYTE, TEXTURE_SIZE, TEXTURE_SIZE, TEXTURE_COUNT, bytesB, TextureFormat.STANDARD);
            TextureEffects caps = source.textureEffects;
            if (caps.isSupported()) {
                byte[] noiseBytes = EntryIterator.toByteArray(noiseData, false, 1502044660);
                // Created without data; the boolean from caps.apply with noiseTexture and 2.0F
                // decides whether it is kept.
                glowTexture = new Texture3D(source, TextureFormat.GLOW, DataType.BYTE, TEXTURE_SIZE, TEXTURE_SIZE, TEXTURE_COUNT);
                Texture3D noiseTexture = new Texture3D(source, TextureFormat.NOISE, DataType.BYTE, TEXTURE_SIZE, TEXTURE_SIZE, TEXTURE_COUNT, noiseBytes, TextureFormat.NOISE);
                // On failure the handle is released and the field set to null, so no partly built
                // texture stays referenced; on success it is committed.
                if (!caps.apply(glowTexture, noiseTexture, 2.0F)) {
                    glowTexture.releaseHandle();
                    glowTexture = null;
                } else {
                    glowTexture.commit();
                }

                // noiseTexture serves only as input and is released in both outcomes.
                noiseTexture.releaseHandle();
            }
        }

    }
    /**
     * Same lazy fill as preloadTextures; only the trailing int passed to copyOrWrap differs.
     */
    static void preloadTexturesSecond(GlToolkit source) {
        if (dataA == null) {
            dataA = CacheCleaner.copyOrWrap(new PrimaryTextureGenerator().generate(TEXTURE_SIZE, TEXTURE_SIZE, TEXTURE_COUNT), false, 389798159);
        }

        if (dataB == null) {
            dataB = CacheCleaner.copyOrWrap(new SecondaryTextureGenerator().allocateStereoBuffer(TEXTURE_SIZE, TEXTURE_SIZE, TEXTURE_COUNT), false, -938588490);
        }

        if (source.textureEffects.isSupported() && noiseData == null) {
            noiseData = CacheCleaner.copyOrWrap(NoiseGenerator.generateBytes(TEXTURE_SIZE, TEXTURE_SIZE, TEXTURE_COUNT, 8, new PerlinNoiseSource(419684), 4.0F, 4.0F, 16.0F, 0.5F, 0.6F), false, 970864271);
        }
    }
    /**
     * A third copy of the same lazy fill, with different trailing ints.
     */
    static void preloadTexturesThird(GlToolkit source) {
        if (dataA == null) {
            dataA = CacheCleaner.copyOrWrap(new PrimaryTextureGenerator().generate(TEXTURE_SIZE, TEXTURE_SIZE, TEXTURE_COUNT), false, -562130218);
        }

        if (dataB == null) {
            dataB = CacheCleaner.copyOrWrap(new SecondaryTextureGenerator().allocateStereoBuffer(TEXTURE_SIZE, TEXTURE_SIZE, TEXTURE_COUNT), false, -1471916524);
        }

        if (source.textureEffects.isSupported() && noiseData == null) {
            noiseData = CacheCleaner.copyOrWrap(NoiseGenerator.generateBytes(TEXTURE_SIZE, TEXTURE_SIZE, TEXTURE_COUNT, 8, new PerlinNoiseSource(419684), 4.0F, 4.0F, 16.0F, 0.5F, 0.6F), false, 1630434131);
        }
    }
}
