/*
 * Draws water with an environment-mapped shader. It binds a normal map and an environment map,
 * uploads transform, sun, wave and fog uniforms, and draws over a view rectangle. The constructor
 * loads the program only when shaders and cube maps are both reported as supported. checkProgram
 * or validateLayout must then succeed, looking up all twelve uniform handles and choosing the sea
 * or water technique, before any render method runs. Each render method refreshes the sun and wave
 * constants from the toolkit, uploads everything and draws; the lighting overrides briefly raise
 * the toolkit's shared sun intensity and restore it afterwards.
 */
package unnamed;

public class WaterRenderer extends ShaderPanel {
    /**
     * This and the other TypeBase fields are null until checkProgram or validateLayout assigns
     * them; the render methods pass them straight to the shader, so a render call before a
     * successful lookup has no handles to set.
     */
    TypeBase normalSamplerUniform;

    public Colour4f distanceFogPlane;

    /**
     * viewX, viewY, viewWidth and viewHeight are public and set by the caller. Every render method
     * reads them at draw time, so changes take effect on the next call.
     */
    public int viewHeight;

    public Colour4f heightFogPlane;

    TypeBase sunDirectionUniform;

    public Matrix wvpMatrix;

    TypeBase texCoordMatrixUniform;

    public Matrix texCoordMatrix;

    TypeBase eyePosAndTimeUniform;

    /**
     * The caller supplies x, y and z. The fourth component sent to EyePosAndTime is not stored
     * here; each render call computes it from frameTime.
     */
    public Vector3 eyePosAndTime;

    /**
     * Read only inside the timeMultiplier expression of the render methods, so just the two low
     * bits of its product with the fixed constant affect the result.
     */
    public int waveFrame;

    public Vector3 distanceFogColour;

    TypeBase sunColourUniform;

    TypeBase waveIntensityUniform;

    Colour4f sunColourAndWaveExponent;

    TypeBase distanceFogPlaneUniform;

    Colour4f sunDirectionAndExponent;

    TypeBase heightFogColourUniform;

    Colour4f waveIntensityParams;

    /**
     * Fixed at construction. It decides whether checkProgram and validateLayout pick the
     * EnvMappedSea or the EnvMappedWater technique.
     */
    boolean sea;

    public Vector3 heightFogColour;

    TypeBase envMapSampler;

    TypeBase heightFogPlaneUniform;

    TerrainLighting terrainLighting;

    TypeBase distanceFogColourUniform;

    TypeBase wvpMatrixUniform;

    public int viewX;

    public int viewY;

    public int viewWidth;

    /**
     * The constructor sets this to zero, and it stays zero until an initWaterConstants variant
     * runs. The texture-matrix overrides multiply by it, so an upload before the first render call
     * scales texture coordinates to zero.
     */
    float texelScale;

    /**
     * True only when the context supports both shaders and cube maps and loadProgram returned
     * true; otherwise false.
     */
    boolean envMapSupported;

    StatCounterR programLink;

    /**
     * Rebuilds the per-draw constants from current toolkit state, so a change to the sun or the
     * light colour shows on the next draw. It sets texelScale to 1/4096, makes a uniform scale of
     * the texture matrix, and sets the wave parameters to (0.1, 0.4, 256, 0.3). The argument is
     * ignored.
     */
    void initWaterConstants(int dummy) {
        texelScale = 0.00024414062F;
        int z = 256;
        float w = 0.3F;
        float y = 0.4F;
        float x = 0.1F;
        int waveExponent = 5;
        texCoordMatrix.setScale(texelScale, texelScale, texelScale, texelScale);
        // Each component of the sun direction is negated and 32 goes in w, so a sunDirection of
        // (0, -1, 0) is uploaded as (0, 1, 0, 32).
        sunDirectionAndExponent.set(-toolkit.sunDirection[0], -toolkit.sunDirection[1], -toolkit.sunDirection[2], 32.0F);
        // The light colour is copied from the toolkit's lightRed, lightGreen and lightBlue each
        // call, with the wave exponent 5 carried in the fourth slot.
        sunColourAndWaveExponent.set(toolkit.lightRed, toolkit.lightGreen, toolkit.lightBlue, (float) waveExponent);
        waveIntensityParams.set(x, y, (float) z, w);
    }

    @Override
    boolean checkProgram() throws ShaderException {
        // Returns false before any lookup when the terrain normal map can't be made ready, because
        // the render methods bind terrainLighting.normalMap to NormalSampler. In that case the
        // handles keep their earlier values.
        if (!terrainLighting.ensureNormalMap()) {
            return false;
        }
        normalSamplerUniform = shader.getUniform("NormalSampler", 1385157655);
        envMapSampler = shader.getUniform("EnvMapSampler", 1385157655);
        wvpMatrixUniform = shader.getUniform("WVPMatrix", 1385157655);
        texCoordMatrixUniform = shader.getUniform("TexCoordMatrix", 1385157655);
        eyePosAndTimeUniform = shader.getUniform("EyePosAndTime", 1385157655);
        sunDirectionUniform = shader.getUniform("SunDirectionAndExponent", 1385157655);
        sunColourUniform = shader.getUniform("SunColourAndWaveExponent", 1385157655);
        waveIntensityUniform = shader.getUniform("WaveIntensityAndBreakWaterDepthAndOffset", 1385157655);
        heightFogPlaneUniform = shader.getUniform("HeightFogPlane", 1385157655);
        heightFogColourUniform = shader.getUniform("HeightFogColour", 1385157655);
        distanceFogPlaneUniform = shader.getUniform("DistanceFogPlane", 1385157655);
        distanceFogColourUniform = shader.getUniform("DistanceFogColour", 1385157655);
        // The linked technique is stored so that every render call can reselect it with setProgram
        // before activating.
        programLink = shader.getTechnique(sea ? "EnvMappedSea" : "EnvMappedWater", -1881852583);
        shader.setProgram(programLink);
        return true;
    }

    /**
     * Repeats checkProgram's lookups name for name and differs only in the integer passed to
     * getTechnique. Any uniform added or renamed must be changed in both methods.
     */
    @Override
    boolean validateLayout() throws ShaderException {
        if (!terrainLighting.ensureNormalMap()) {
            return false;
        }
        normalSamplerUniform = shader.getUniform("NormalSampler", 1385157655);
        envMapSampler = shader.getUniform("EnvMapSampler", 1385157655);
        wvpMatrixUniform = shader.getUniform("WVPMatrix", 1385157655);
        texCoordMatrixUniform = shader.getUniform("TexCoordMatrix", 1385157655);
        eyePosAndTimeUniform = shader.getUniform("EyePosAndTime", 1385157655);
        sunDirectionUniform = shader.getUniform("SunDirectionAndExponent", 1385157655);
        sunColourUniform = shader.getUniform("SunColourAndWaveExponent", 1385157655);
        waveIntensityUniform = shader.getUniform("WaveIntensityAndBreakWaterDepthAndOffset", 1385157655);
        heightFogPlaneUniform = shader.getUniform("HeightFogPlane", 1385157655);
        heightFogColourUniform = shader.getUniform("HeightFogColour", 1385157655);
        distanceFogPlaneUniform = shader.getUniform("DistanceFogPlane", 1385157655);
        distanceFogColourUniform = shader.getUniform("DistanceFogColour", 1385157655);
        programLink = shader.getTechnique(sea ? "EnvMappedSea" : "EnvMappedWater", -2010359234);
        shader.setProgram(programLink);
        return true;
    }

    /**
     * The order of steps matters. Constants are rebuilt first, then the program is selected and
     * activated before the samplers and uniforms are set, and the draw comes last so it sees every
     * value. The normal map goes to texture unit 0 and the environment map to unit 1.
     */
    public void renderWater() {
        initWaterConstants(-1568171817);
        shader.setProgram(programLink);
        shader.activate();
        shader.setSampler(normalSamplerUniform, 0, terrainLighting.normalMap, (byte) 1);
        shader.setSampler(envMapSampler, 1, toolkit.getEnvironmentMap(), (byte) 1);
        shader.setUniformMatrix(wvpMatrixUniform, wvpMatrix, -1871903170);
        shader.setTextureMatrixUniform(texCoordMatrixUniform, texCoordMatrix, 968062190);
        // Time multiplier of 1, 2, 4 or 8 taken from the low two bits of waveFrame
        int timeMultiplier = 1 << (waveFrame * 146431845 & 3);
        // For a non-negative product the w component is a phase in [0, 1). For example, frameTime
        // 50000 with multiplier 2 gives 100000 % 40000 = 20000, which is 0.5. Java's % keeps the
        // sign of the dividend, so a negative product gives a negative phase.
        shader.setUniform4f(eyePosAndTimeUniform, eyePosAndTime.x, eyePosAndTime.y,
                           eyePosAndTime.z,
                           (float) (timeMultiplier * toolkit.frameTime % 40000) / 40000.0F, 1843645180);
        shader.setUniform4(sunDirectionUniform, sunDirectionAndExponent, -104661954);
        shader.setUniform4(sunColourUniform, sunColourAndWaveExponent, 545032497);
        shader.setUniform4(waveIntensityUniform, waveIntensityParams, -2011507630);
        shader.setUniform4(heightFogPlaneUniform, heightFogPlane, 167845014);
        shader.setUniform3(heightFogColourUniform, heightFogColour, 415753173);
        shader.setUniform4(distanceFogPlaneUniform, distanceFogPlane, -1869977352);
        shader.setUniform3(distanceFogColourUniform, distanceFogColour, 1976954014);
        // Each viewport field is multiplied by a fixed constant before the call, and these int
        // products wrap silently on overflow.
        toolkit.drawPrimitives(SizeTag.SIZE_TAG, 483675343 * viewX, 747227227 * viewY, -118741097 * viewWidth,
                         469369483 * viewHeight);
    }

    /**
     * Combines the caller's matrix with a scale of texelScale in x and y and 1 in z and w, then
     * hands the product to the base upload. After initWaterConstants has run, this shrinks x and y
     * by 4096.
     */
    @Override
    void uploadTextureMatrix(Matrix matrix) {
        Matrix scaled = new Matrix();
        scaled.setScale(texelScale, texelScale, 1.0F, 1.0F);
        scaled.setToProduct(matrix, scaled);
        super.uploadTextureMatrix(scaled);
    }

    /**
     * Applies the same texelScale scaling as uploadTextureMatrix and sends the result through the
     * base class's uploadTextureMatrix.
     */
    @Override
    void uploadViewTextureMatrix(Matrix matrix) {
        Matrix scaled = new Matrix();
        scaled.setScale(texelScale, texelScale, 1.0F, 1.0F);
        scaled.setToProduct(matrix, scaled);
        super.uploadTextureMatrix(scaled);
    }

    /**
     * Applies the same scaling again, and the result also goes through the base
     * uploadTextureMatrix.
     */
    @Override
    void uploadModelTextureMatrix(Matrix matrix) {
        Matrix scaled = new Matrix();
        scaled.setScale(texelScale, texelScale, 1.0F, 1.0F);
        scaled.setToProduct(matrix, scaled);
        super.uploadTextureMatrix(scaled);
    }

    @Override
    void uploadCameraUniforms(boolean flag) {
        // Temporarily scale lightingScale by the sun direction's vertical component, then restore it
        float scale = 1.0F + 2.0F * (1.0F - Math.abs(toolkit.sunDirection[1]));
        float savedScale = toolkit.sunIntensity;
        toolkit.sunIntensity *= scale;
        super.uploadCameraUniforms(flag);
        // Restoring the field means later code that reads toolkit.sunIntensity sees the unboosted
        // value again.
        toolkit.sunIntensity = savedScale;
    }

    /**
     * Wraps the base lighting upload in the same temporary sun-intensity boost and restore as
     * uploadCameraUniforms.
     */
    @Override
    void uploadLightingUniforms(boolean flag) {
        float scale = 1.0F + 2.0F * (1.0F - Math.abs(toolkit.sunDirection[1]));
        float savedScale = toolkit.sunIntensity;
        toolkit.sunIntensity *= scale;
        super.uploadLightingUniforms(flag);
        toolkit.sunIntensity = savedScale;
    }

    /**
     * Runs the same upload-and-draw sequence as renderWater. The flags argument is never read.
     */
    public void renderWaterWithFlag(byte flags) {
        initWaterConstants(-1450504488);
        shader.setProgram(programLink);
        shader.activate();
        shader.setSampler(normalSamplerUniform, 0, terrainLighting.normalMap, (byte) 1);
        shader.setSampler(envMapSampler, 1, toolkit.getEnvironmentMap(), (byte) 1);
        shader.setUniformMatrix(wvpMatrixUniform, wvpMatrix, 571737704);
        shader.setTextureMatrixUniform(texCoordMatrixUniform, texCoordMatrix, 1377626692);
        int timeMultiplier = 1 << (waveFrame * 146431845 & 3);
        shader.setUniform4f(eyePosAndTimeUniform, eyePosAndTime.x, eyePosAndTime.y,
                           eyePosAndTime.z,
                           (float) (timeMultiplier * toolkit.frameTime % 40000) / 40000.0F, 1223823313);
        shader.setUniform4(sunDirectionUniform, sunDirectionAndExponent, -817066464);
        shader.setUniform4(sunColourUniform, sunColourAndWaveExponent, -1889833040);
        shader.setUniform4(waveIntensityUniform, waveIntensityParams, 228549832);
        shader.setUniform4(heightFogPlaneUniform, heightFogPlane, -522954078);
        shader.setUniform3(heightFogColourUniform, heightFogColour, 491991449);
        shader.setUniform4(distanceFogPlaneUniform, distanceFogPlane, -949246918);
        shader.setUniform3(distanceFogColourUniform, distanceFogColour, 1478655292);
        toolkit.drawPrimitives(SizeTag.SIZE_TAG, 483675343 * viewX, 747227227 * viewY, -118741097 * viewWidth,
                         469369483 * viewHeight);
    }

    /**
     * All the uniform value holders are allocated first so the render methods always have objects
     * to fill and upload. loadProgram runs only when both shader and cube-map support are
     * reported. Otherwise no program is loaded and envMapSupported stays false.
     */
    public WaterRenderer(GlContext renderer, TerrainLighting lighting, boolean isSea) throws ShaderException {
        super(renderer);
        wvpMatrix = new Matrix();
        texCoordMatrix = new Matrix();
        eyePosAndTime = new Vector3();
        sunDirectionAndExponent = new Colour4f();
        sunColourAndWaveExponent = new Colour4f();
        waveIntensityParams = new Colour4f();
        heightFogPlane = new Colour4f();
        heightFogColour = new Vector3();
        distanceFogPlane = new Colour4f();
        distanceFogColour = new Vector3();
        texelScale = 0.0F;
        new Matrix();
        terrainLighting = lighting;
        sea = isSea;
        if (renderer.supportsShaders() && renderer.supportsCubeMaps()) {
            envMapSupported = loadProgram("EnvMappedWater");
        } else {
            envMapSupported = false;
        }
    }

    public boolean isEnvMapSupported() {
        return envMapSupported;
    }

    /**
     * Returns the same value as isEnvMapSupported and ignores its argument.
     */
    public boolean isEnvMapSupportedFor(int dummy) {
        return envMapSupported;
    }

    /**
     * Same sequence as renderWater, differing only in the trailing integer arguments. It therefore
     * draws with whatever the public fields hold at call time.
     */
    public void renderWaterSurface() {
        initWaterConstants(-1674932893);
        shader.setProgram(programLink);
        shader.activate();
        shader.setSampler(normalSamplerUniform, 0, terrainLighting.normalMap, (byte) 1);
        shader.setSampler(envMapSampler, 1, toolkit.getEnvironmentMap(), (byte) 1);
        shader.setUniformMatrix(wvpMatrixUniform, wvpMatrix, 1902424635);
        shader.setTextureMatrixUniform(texCoordMatrixUniform, texCoordMatrix, 1758190839);
        int timeMultiplier = 1 << (waveFrame * 146431845 & 3);
        shader.setUniform4f(eyePosAndTimeUniform, eyePosAndTime.x, eyePosAndTime.y,
                           eyePosAndTime.z,
                           (float) (timeMultiplier * toolkit.frameTime % 40000) / 40000.0F, 2132627204);
        shader.setUniform4(sunDirectionUniform, sunDirectionAndExponent, -66220558);
        shader.setUniform4(sunColourUniform, sunColourAndWaveExponent, 365304585);
        shader.setUniform4(waveIntensityUniform, waveIntensityParams, -558447544);
        shader.setUniform4(heightFogPlaneUniform, heightFogPlane, -768369641);
        shader.setUniform3(heightFogColourUniform, heightFogColour, 1366278862);
        shader.setUniform4(distanceFogPlaneUniform, distanceFogPlane, -1052019199);
        shader.setUniform3(distanceFogColourUniform, distanceFogColour, 1077831527);
        toolkit.drawPrimitives(SizeTag.SIZE_TAG, 483675343 * viewX, 747227227 * viewY, -118741097 * viewWidth,
                         469369483 * viewHeight);
    }

    /**
     * Identical upload-and-draw steps to renderWater. Nothing here sets up a separate reflection
     * target or different uniforms.
     */
    public void renderWaterReflection() {
        initWaterConstants(-1997694128);
        shader.setProgram(programLink);
        shader.activate();
        shader.setSampler(normalSamplerUniform, 0, terrainLighting.normalMap, (byte) 1);
        shader.setSampler(envMapSampler, 1, toolkit.getEnvironmentMap(), (byte) 1);
        shader.setUniformMatrix(wvpMatrixUniform, wvpMatrix, -1408164300);
        shader.setTextureMatrixUniform(texCoordMatrixUniform, texCoordMatrix, 2142198453);
        int timeMultiplier = 1 << (waveFrame * 146431845 & 3);
        shader.setUniform4f(eyePosAndTimeUniform, eyePosAndTime.x, eyePosAndTime.y,
                           eyePosAndTime.z,
                           (float) (timeMultiplier * toolkit.frameTime % 40000) / 40000.0F, 1424204309);
        shader.setUniform4(sunDirectionUniform, sunDirectionAndExponent, -635491265);
        shader.setUniform4(sunColourUniform, sunColourAndWaveExponent, -458924499);
        shader.setUniform4(waveIntensityUniform, waveIntensityParams, -1216805829);
        shader.setUniform4(heightFogPlaneUniform, heightFogPlane, -270361443);
        shader.setUniform3(heightFogColourUniform, heightFogColour, 713266268);
        shader.setUniform4(distanceFogPlaneUniform, distanceFogPlane, 309493895);
        shader.setUniform3(distanceFogColourUniform, distanceFogColour, 1617432942);
        toolkit.drawPrimitives(SizeTag.SIZE_TAG, 483675343 * viewX, 747227227 * viewY, -118741097 * viewWidth,
                         469369483 * viewHeight);
    }

    /**
     * Identical upload-and-draw steps to renderWater, using the same technique, textures and view
     * rectangle.
     */
    public void renderWaterRefraction() {
        initWaterConstants(-1694540691);
        shader.setProgram(programLink);
        shader.activate();
        shader.setSampler(normalSamplerUniform, 0, terrainLighting.normalMap, (byte) 1);
        shader.setSampler(envMapSampler, 1, toolkit.getEnvironmentMap(), (byte) 1);
        shader.setUniformMatrix(wvpMatrixUniform, wvpMatrix, 22269891);
        shader.setTextureMatrixUniform(texCoordMatrixUniform, texCoordMatrix, 201234793);
        int timeMultiplier = 1 << (waveFrame * 146431845 & 3);
        shader.setUniform4f(eyePosAndTimeUniform, eyePosAndTime.x, eyePosAndTime.y,
                           eyePosAndTime.z,
                           (float) (timeMultiplier * toolkit.frameTime % 40000) / 40000.0F, 2042220239);
        shader.setUniform4(sunDirectionUniform, sunDirectionAndExponent, -726622755);
        shader.setUniform4(sunColourUniform, sunColourAndWaveExponent, -1865625920);
        shader.setUniform4(waveIntensityUniform, waveIntensityParams, -613795986);
        shader.setUniform4(heightFogPlaneUniform, heightFogPlane, -752571095);
        shader.setUniform3(heightFogColourUniform, heightFogColour, 1957222667);
        shader.setUniform4(distanceFogPlaneUniform, distanceFogPlane, -1075295048);
        shader.setUniform3(distanceFogColourUniform, distanceFogColour, 850736569);
        toolkit.drawPrimitives(SizeTag.SIZE_TAG, 483675343 * viewX, 747227227 * viewY, -118741097 * viewWidth,
                         469369483 * viewHeight);
    }

    /**
     * Identical upload-and-draw steps to renderWater. It needs the same prior successful
     * checkProgram or validateLayout call.
     */
    public void renderWaterDepth() {
        initWaterConstants(-1401326686);
        shader.setProgram(programLink);
        shader.activate();
        shader.setSampler(normalSamplerUniform, 0, terrainLighting.normalMap, (byte) 1);
        shader.setSampler(envMapSampler, 1, toolkit.getEnvironmentMap(), (byte) 1);
        shader.setUniformMatrix(wvpMatrixUniform, wvpMatrix, 2137044518);
        shader.setTextureMatrixUniform(texCoordMatrixUniform, texCoordMatrix, 952969869);
        int timeMultiplier = 1 << (waveFrame * 146431845 & 3);
        shader.setUniform4f(eyePosAndTimeUniform, eyePosAndTime.x, eyePosAndTime.y,
                           eyePosAndTime.z,
                           (float) (timeMultiplier * toolkit.frameTime % 40000) / 40000.0F, 1402185184);
        shader.setUniform4(sunDirectionUniform, sunDirectionAndExponent, -1714100859);
        shader.setUniform4(sunColourUniform, sunColourAndWaveExponent, -1290053126);
        shader.setUniform4(waveIntensityUniform, waveIntensityParams, -651209093);
        shader.setUniform4(heightFogPlaneUniform, heightFogPlane, -1263219447);
        shader.setUniform3(heightFogColourUniform, heightFogColour, 887936541);
        shader.setUniform4(distanceFogPlaneUniform, distanceFogPlane, 93472360);
        shader.setUniform3(distanceFogColourUniform, distanceFogColour, 38995358);
        toolkit.drawPrimitives(SizeTag.SIZE_TAG, 483675343 * viewX, 747227227 * viewY, -118741097 * viewWidth,
                         469369483 * viewHeight);
    }

    /**
     * Identical upload-and-draw steps to renderWater. Like every render method here, it refreshes
     * the constants with initWaterConstants before drawing.
     */
    public void renderWaterFoam() {
        initWaterConstants(-1862373141);
        shader.setProgram(programLink);
        shader.activate();
        shader.setSampler(normalSamplerUniform, 0, terrainLighting.normalMap, (byte) 1);
        shader.setSampler(envMapSampler, 1, toolkit.getEnvironmentMap(), (byte) 1);
        shader.setUniformMatrix(wvpMatrixUniform, wvpMatrix, -2001160569);
        shader.setTextureMatrixUniform(texCoordMatrixUniform, texCoordMatrix, -817118928);
        int timeMultiplier = 1 << (waveFrame * 146431845 & 3);
        shader.setUniform4f(eyePosAndTimeUniform, eyePosAndTime.x, eyePosAndTime.y,
                           eyePosAndTime.z,
                           (float) (timeMultiplier * toolkit.frameTime % 40000) / 40000.0F, 1180983288);
        shader.setUniform4(sunDirectionUniform, sunDirectionAndExponent, -1024883731);
        shader.setUniform4(sunColourUniform, sunColourAndWaveExponent, 790930301);
        shader.setUniform4(waveIntensityUniform, waveIntensityParams, -327650445);
        shader.setUniform4(heightFogPlaneUniform, heightFogPlane, -1963390488);
        shader.setUniform3(heightFogColourUniform, heightFogColour, 1202465315);
        shader.setUniform4(distanceFogPlaneUniform, distanceFogPlane, -1324812022);
        shader.setUniform3(distanceFogColourUniform, distanceFogColour, 527579460);
        toolkit.drawPrimitives(SizeTag.SIZE_TAG, 483675343 * viewX, 747227227 * viewY, -118741097 * viewWidth,
                         469369483 * viewHeight);
    }

    /**
     * Sets exactly the same values as initWaterConstants, without the ignored argument. When a
     * constant changes, both methods must be kept in step.
     */
    void initWaterConstantsDefault() {
        texelScale = 0.00024414062F;
        int z = 256;
        float w = 0.3F;
        float y = 0.4F;
        float x = 0.1F;
        int waveExponent = 5;
        texCoordMatrix.setScale(texelScale, texelScale, texelScale, texelScale);
        sunDirectionAndExponent.set(-toolkit.sunDirection[0], -toolkit.sunDirection[1], -toolkit.sunDirection[2], 32.0F);
        sunColourAndWaveExponent.set(toolkit.lightRed, toolkit.lightGreen, toolkit.lightBlue, (float) waveExponent);
        waveIntensityParams.set(x, y, (float) z, w);
    }

    /**
     * Fetches or creates the object keyed by 22 and the given handle and calls scheduleAfter on
     * it. It touches no state of this class; the second parameter is unused.
     */
    public static void releaseWaterResource(int _handle, int _dummy) {
        ConfigException.getOrCreate(22, _handle).scheduleAfter((short) -5282);
    }
}
