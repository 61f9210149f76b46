package unnamed;

import java.awt.Canvas;

/**
 * A stand-in for the rest of the pure-Java renderer, which this tree does not hold. SoftwareRenderer
 * extends it: 2D drawing (loading and login screens, interfaces) goes through SoftwareRenderer's
 * pixel primitives and SoftwareSprite; the 3D calls (models, scene, shaders, textures) draw nothing.
 * Each no-op below does nothing and returns null, 0 or false.
 */
abstract class SoftwareRendererBase extends CanvasRenderer {
   /**
    * Handed out by the transform and matrix getters, so 3D callers that fill them in run on.
    */
   final Transform scratchTransform = new Transform();
   final Matrix scratchMatrix = new Matrix();

   SoftwareRendererBase(ObjectDefinitionList display, VertexSource settings, ModelProvider colorModel, Material textureStore, DefinitionSource definitions) {
      super(display, settings, colorModel, textureStore, definitions);
   }

   abstract void fillArea(int x, int y, int width, int height, int colour, int mode);

   /**
    * The font factory under its other names: the same font as createSprite.
    */
   public TaggedTextRenderer createSpriteAlt(ArchiveEntry metrics, BaseImage[] glyphs, boolean p2) { return this.createSprite(metrics, glyphs, p2); }
   public TaggedTextRenderer createSpriteB(ArchiveEntry metrics, BaseImage[] glyphs, boolean p2) { return this.createSprite(metrics, glyphs, p2); }

   /**
    * Pixels from offset, scan ints a row, width by height, drawn opaque. The last argument is not
    * used.
    */
   public Sprite createSprite(int[] pixels, int offset, int scan, int width, int height, int p5) { return new SoftwareSprite(this, pixels, offset, scan, width, height, false); }

   /**
    * Pixels from offset, scan ints a row, width by height; the flag says whether their alpha bytes
    * count.
    */
   public Sprite createFromIntsCore(int[] pixels, int offset, int scan, int width, int height, boolean alpha) { return new SoftwareSprite(this, pixels, offset, scan, width, height, alpha); }
   public Sprite createCanvasDataB(int[] pixels, int offset, int scan, int width, int height, boolean alpha) { return new SoftwareSprite(this, pixels, offset, scan, width, height, alpha); }

   /**
    * A blank width by height sprite; the first flag says whether it keeps alpha, the second is not
    * used.
    */
   public Sprite createCanvas(int width, int height, boolean alpha, boolean p3) { return new SoftwareSprite(this, width, height, alpha); }
   public Sprite createModelFromSize(int width, int height, boolean alpha, boolean p3) { return new SoftwareSprite(this, width, height, alpha); }
   public Sprite createCanvasDataC(int width, int height, boolean alpha, boolean p3) { return new SoftwareSprite(this, width, height, alpha); }
   public Sprite createCanvasDataD(int width, int height, boolean alpha, boolean p3) { return new SoftwareSprite(this, width, height, alpha); }
   public Sprite buildModel(int width, int height, boolean alpha, boolean p3) { return new SoftwareSprite(this, width, height, alpha); }

   /**
    * A copy of the width by height area at x, y of the bound colour buffer.
    */
   public Sprite captureSprite(int x, int y, int width, int height, boolean alpha) { return SoftwareSprite.capture(this, x, y, width, height, alpha); }
   public Sprite createCanvasEx(int x, int y, int width, int height, boolean alpha) { return SoftwareSprite.capture(this, x, y, width, height, alpha); }
   public Sprite createCanvasDataE(int x, int y, int width, int height, boolean alpha) { return SoftwareSprite.capture(this, x, y, width, height, alpha); }

   /**
    * The decoded image as a sprite, its padding as the insets; the flag says whether alpha
    * counts.
    */
   public Sprite createModelFromImage(BaseImage image, boolean alpha) { return SoftwareSprite.fromImage(this, image, alpha); }
   public Sprite createModel2(BaseImage image, boolean alpha) { return SoftwareSprite.fromImage(this, image, alpha); }
   public Sprite createModelB(BaseImage image, boolean alpha) { return SoftwareSprite.fromImage(this, image, alpha); }
   public Sprite createModelC(BaseImage image, boolean alpha) { return SoftwareSprite.fromImage(this, image, alpha); }
   public Sprite createModelI(BaseImage image, boolean alpha) { return SoftwareSprite.fromImage(this, image, alpha); }

   /**
    * A fill of the rectangle in the given mode (1 blends by the colour's alpha), as fillRect; the
    * same for drawBlockCore and drawRectGeneric.
    */
   public void drawTexture(int x, int y, int width, int height, int colour, int mode) { this.fillArea(x, y, width, height, colour, mode); }
   public void drawBlockCore(int x, int y, int width, int height, int colour, int mode) { this.fillArea(x, y, width, height, colour, mode); }
   public void drawRectGeneric(int x, int y, int width, int height, int colour, int mode) { this.fillArea(x, y, width, height, colour, mode); }

   /**
    * The outline of the rectangle, as drawRect.
    */
   public void drawRectShort(int x, int y, int width, int height, int colour, short dummy) { this.drawRect(x, y, width, height, colour, 0); }

   /**
    * Shows the drawn frame on the canvas at x, y.
    */
   void flushPending(int x, int y) throws SizedThrowable { if (this.currentSurface != null) { this.currentSurface.writeInt(x, y); } }

   /**
    * Fresh transform and matrix objects, so callers that fill them in run on.
    */
   public Transform createTransform() { return new Transform(); }
   public Matrix createState() { return new Matrix(); }
   public Matrix createProjection() { return new Matrix(); }

   /**
    * Clip masks and sprites from a decoder object: no software form here, null (the callers
    * of createCanvas2 check for it).
    */
   public Clip createCanvas2(int width, int height, int[] rowStarts, int[] rowWidths) { return null; }
   public Clip createCanvas2B(int p0, int p1, int[] p2, int[] p3) { return null; }
   public Clip createCanvas2C(int p0, int p1, int[] p2, int[] p3) { return null; }
   public Clip createCanvas2D(int p0, int p1, int[] p2, int[] p3) { return null; }
   public Sprite wrapSprite(SpriteDecoder decoder, boolean alpha) { return null; }

   /**
    * 2D calls the stand-in does not draw (masked, dashed and textured shapes, lines whose direction
    * the callers do not show, clip-mask images).
    */
   public void drawImage(int colour, Clip clip, int x, int y) {}
   public void drawSpriteA(int p0, int p1, int p2, int p3) {}
   public void drawSpriteB(int p0, int p1, int p2, int p3) {}
   public void drawSpriteC(int p0, int p1, int p2, int p3) {}
   void drawRectPlainCore(int p0, int p1, int p2, int p3, int mode) {}
   public void drawThickLineMasked(int x0, int y0, int x1, int y1, int colour, int mode, Clip clip, int clipX, int clipY) {}
   public void drawDashedLine(int x0, int y0, int x1, int y1, int colour, int mode, int p6, int p7, int p8) {}
   public void drawDashedLineMasked(int x0, int y0, int x1, int y1, int colour, int mode, Clip clip, int clipX, int clipY, int p9, int p10, int p11) {}
   public void drawRectN(int p0, int p1, int p2, int p3, int p4, int p5, int p6) {}
   public void drawImageAt(int p0, Clip p1, int p2, int p3) {}
   public void drawQuadA(int p0, int p1, int p2, int p3, int p4, int p5) {}
   public void drawRegion(int p0, int p1, int p2, int p3) {}
   public void drawImageB(int p0, Clip p1, int p2, int p3) {}
   void drawLayer(int p0, int p1, int p2, int p3, int p4) {}
   public void drawQuadC(int p0, int p1, int p2, int p3) {}
   public void drawImageC(int p0, int p1, int p2, int p3, int p4, int p5, Clip p6, int p7, int p8) {}
   public void drawRectC(int p0, int p1, int p2, int p3) {}
   public void drawRectD(int p0, int p1, int p2, int p3) {}
   public void drawRectE(int p0, int p1, int p2, int p3) {}
   public void drawRectF(int p0, int p1, int p2, int p3) {}
   public void drawRectG(int p0, int p1, int p2, int p3) {}
   public void drawRectH(int p0, int p1, int p2, int p3) {}
   public void drawRectI(int p0, int p1, int p2, int p3) {}
   public void drawRectJ(int p0, int p1, int p2, int p3) {}
   public void drawRectK(int p0, int p1, int p2, int p3) {}
   public void drawRectL(int p0, int p1, int p2, int p3) {}
   public void drawQuadD(int p0, int p1, int p2, int p3, int p4, int p5) {}
   public void drawQuadE(int p0, int p1, int p2, int p3, int p4, int p5) {}
   void drawQuadF(int p0, int p1, int p2, int p3, int p4) {}
   public void drawQuadG(int p0, int p1, int p2, int p3, int p4, int p5) {}
   public void drawQuadH(int p0, int p1, int p2, int p3, int p4, int p5) {}
   public void drawQuadI(int p0, int p1, int p2, int p3, int p4, int p5) {}
   public void drawQuadJ(int p0, int p1, int p2, int p3, int p4, int p5, int p6, int p7, int p8) {}
   public void drawQuadK(int p0, int p1, int p2, int p3, int p4, int p5, int p6, int p7, int p8) {}
   public void drawImageD(int p0, int p1, int p2, int p3, int p4, int p5, Clip p6, int p7, int p8) {}
   void drawRectBase(int p0, int p1, int p2, int p3, int mode) {}
   public void drawParagraphA(int p0, int p1, int p2, int p3, int p4, int p5, Clip p6, int p7, int p8, int p9, int p10, int p11) {}
   public void drawParagraphB(int p0, int p1, int p2, int p3, int p4, int p5, Clip p6, int p7, int p8, int p9, int p10, int p11) {}
   public void drawRectM(int p0, int p1, int p2, int p3) {}
   public void drawRectO(int p0, int p1, int p2, int p3, int p4, int p5, int p6) {}
   void drawRectP(int p0, int p1, int p2, int p3, int p4) {}
   public void drawRectR(int p0, int p1, int p2, int p3) {}
   void drawRectS(int p0, int p1, int p2, int p3, int p4) {}
   void drawRectT(int p0, int p1, int p2, int p3, int p4) {}
   public void drawQuadL(int p0, int p1, int p2, int p3, int p4, int p5) {}
   void drawRectU(int p0, int p1, int p2, int p3, int p4) {}
   void drawRectV(int p0, int p1, int p2, int p3, int p4) {}
   void drawRectW(int p0, int p1, int p2, int p3, int p4) {}
   public void drawImageE(int p0, Clip p1, int p2, int p3) {}
   public void drawRectX(int p0, int p1, int p2, int p3) {}
   void drawRectY(int p0, int p1, int p2, int p3, int p4) {}
   void drawRectZ(int p0, int p1, int p2, int p3, int p4) {}
   public void drawRectAA(int p0, int p1, int p2, int p3) {}
   void drawRectSimpleB(int p0, int p1, int p2, int p3, int mode) {}
   public void drawTriangle(int x0, int y0, float z0, int x1, int y1, float z1, int x2, int y2, float z2, int colour0, int colour1, int colour2, int mode) {}
   public void drawRectAlt(int p0, int p1, int p2, int p3) {}

   /**
    * 3D: models, ground and water, the scene, camera, projection, lights and fog. Nothing is drawn
    * or transformed; matrix and transform getters hand back the scratch objects, the rest null, 0
    * or false.
    */
   public Matrix currentState() { return this.scratchMatrix; }
   public boolean isClipped() { return false; }
   public void setClip(int p0, int p1, int p2) {}
   public void drawTileA(int p0, int p1, int p2, int p3, int p4, int p5) {}
   public void setMatrix(int p0, float p1, float p2, float p3, float p4, float p5) {}
   boolean testClipCore(int x, int y, int p2, int p3, Transform transform, BoundingBoxTest frustumBox) { return false; }
   public void renderClip(Transform transform, ComponentBox box, BoundingBoxTest frustumBox) {}
   public void drawCustomModel(Transform transform, ComponentBox box, BoundingBoxTest frustumBox) {}
   public Matrix currentEventState() { return this.scratchMatrix; }
   void setTransform(float p0, float p1, float p2, float p3, float p4, float p5) {}
   public Matrix getEvents() { return this.scratchMatrix; }
   public Transform getTransform() { return this.scratchTransform; }
   public Matrix pollEvents() { return this.scratchMatrix; }
   public void setFrustum(float p0, float p1, float p2, float p3, float p4) {}
   public void multiply3(Vector3 p0, float p1, Vector3 p2, float p3, Vector3 p4, float p5) {}
   public void setTile(int p0, TilePosition p1) {}
   public void setTileAlt(int p0, TilePosition p1) {}
   public void transformPoint(float p0, float p1, float p2, float[] p3) {}
   public void transformPointB(float p0, float p1, float p2, float[] p3) {}
   public void renderClipB(Transform p0, ComponentBox p1, BoundingBoxTest p2) {}
   public boolean isTiled() { return false; }
   public Transform getCurrentTransform() { return this.scratchTransform; }
   public TerrainRegionBase createGrid(int width, int height, int[][] heights, int[][] lights, int tileSize, int flags, int fogDepth) { return null; }
   public boolean isActiveC() { return false; }
   public void setTransform(Transform transform) {}
   public void transformPointC(float p0, float p1, float p2, float[] p3) {}
   public void setLocParts(int p0, FadingPoint[] p1) {}
   boolean testClipA(int p0, int p1, int p2, int p3, Transform p4, BoundingBoxTest p5) { return false; }
   boolean testClipB(int p0, int p1, int p2, int p3, Transform p4, BoundingBoxTest p5) { return false; }
   public void renderClipC(Transform p0, ComponentBox p1, BoundingBoxTest p2) {}
   public DrawableModel createModel(ModelSlot slot, int flags, int p2, int ambient, int contrast) { return null; }
   public DrawableModel buildModelB(ModelSlot p0, int p1, int p2, int p3, int p4) { return null; }
   public DrawableModel buildModelC(ModelSlot p0, int p1, int p2, int p3, int p4) { return null; }
   public DrawableModel buildModelD(ModelSlot p0, int p1, int p2, int p3, int p4) { return null; }
   public DrawableModel buildModelE(ModelSlot p0, int p1, int p2, int p3, int p4) { return null; }
   public Transform getTransformB() { return this.scratchTransform; }
   public void setTransformC(Transform p0) {}
   public Transform getTransformC() { return this.scratchTransform; }
   public Matrix getEventsB() { return this.scratchMatrix; }
   public Matrix getEventsC() { return this.scratchMatrix; }
   public void setTileB(int p0, TilePosition p1) {}
   public void setMatrixB(int p0, float p1, float p2, float p3, float p4, float p5) {}
   public DrawHelper loadModel(int id) { return null; }
   public TerrainRegionBase createGridA(int p0, int p1, int[][] p2, int[][] p3, int p4, int p5, int p6) { return null; }
   public void setFrustumA(float p0, float p1, float p2, float p3, float p4) {}
   public void setFrustumB(float p0, float p1, float p2, float p3, float p4) {}
   public void setFrustumC(float p0, float p1, float p2, float p3, float p4) {}
   public Transform getTransformD() { return this.scratchTransform; }
   public void multiply3B(Vector3 p0, float p1, Vector3 p2, float p3, Vector3 p4, float p5) {}
   void setTransformD(float p0, float p1, float p2, float p3, float p4, float p5) {}
   public void setTileC(int p0, TilePosition p1) {}
   public void transformPointD(float p0, float p1, float p2, float[] p3) {}
   public void setMatrixC(int p0, float p1, float p2, float p3, float p4, float p5) {}
   public void transformPointE(float p0, float p1, float p2, float[] p3) {}
   public void transformPointF(float p0, float p1, float p2, float[] p3) {}
   public Vector3 createVector(int[] p0) { return null; }
   public Transform getTransformE() { return this.scratchTransform; }
   public TerrainRegionBase createGridB(int p0, int p1, int[][] p2, int[][] p3, int p4, int p5, int p6) { return null; }
   public void setTileD(int p0, TilePosition p1) {}
   public void setLocPartsB(int p0, FadingPoint[] p1) {}
   public Vector3 getVec3B(int[] p0) { return null; }
   public Vector3 getVec3C(int[] p0) { return null; }
   public TerrainRegionBase createGridC(int p0, int p1, int[][] p2, int[][] p3, int p4, int p5, int p6) { return null; }
   public void setLocPartsC(int p0, FadingPoint[] p1) {}
   public void setTransformE(Transform p0) {}
   public boolean supportsModels() { return false; }
   public boolean supportsCameraLight() { return false; }
   public boolean supportsLightTextures() { return false; }
   public void clearViewport() {}
   public void setViewport(int x, int y, int width, int height) {}
   public void getViewport(int[] viewport) {}
   public void setDepthBuffer(boolean enabled) {}
   public void setDepthEnabled(boolean enabled) {}
   public void setDepthWrite(boolean enabled) {}
   public void setEnvironmentModel(DrawHelper model) {}
   public Transform getScratchTransform() { return this.scratchTransform; }
   public Matrix getMatrix() { return this.scratchMatrix; }
   public Matrix getCamera() { return this.scratchMatrix; }
   public Transform getViewMatrix() { return this.scratchTransform; }
   public Matrix saveCamera() { return this.scratchMatrix; }
   public void setCamera(Matrix camera) {}
   public Transform getModelContext() { return this.scratchTransform; }
   public Matrix getProjection() { return this.scratchMatrix; }
   public Matrix getRenderState() { return this.scratchMatrix; }
   public Matrix snapshotState() { return this.scratchMatrix; }
   public void project(float x, float y, float z, float[] result) {}
   public void projectAt(int x, int y, int z, float[] result) {}
   public void projectAtAlt(int x, int y, int z, float[] result) {}
   public void setAmbientLight(float intensity) {}
   public void setBrightness(float brightness) {}
   public void setLightIntensity(float intensity) {}
   public void endLighting() {}
   public void setSunLight(int colour, float p1, float p2, float sunX, float sunY, float sunZ) {}
   public void setSunLight(int colour, float p1, float p2, int sunX, int sunY, int sunZ) {}
   public void setCameraLight(float p0, float p1, float p2, float p3, float p4) {}
   public void setFog(int p0, int p1, int p2) {}
   public Transform getViewTransform() { return this.scratchTransform; }
   public void setProjection(Matrix projection) {}
   public void setViewTransform(Transform transform) {}
   public void setModelContext(Transform transform) {}
   public boolean intersects(int x, int y, Transform transform, BoundingBoxTest frustumBox, byte dummy) { return false; }
   public void setLightTextures(StackOps first, float firstWeight, StackOps second, float secondWeight, StackOps third, float thirdWeight) {}
   public void setOutline(float red, float green, float blue, int unused) {}
   public StackOps createTexture(int[] pixels) { return null; }

   /**
    * Textures, shaders, palettes, render targets, frame listeners and device buffers: not kept.
    */
   public AbstractGraphicsBackend obtainBackend() { return null; }
   public void applyResource(ResourceHolder resource) {}
   public void clearBuffers() {}
   public void setFrameRate(float frameRate) {}
   public void flushBuffers() {}
   public AbstractGraphicsBackend currentBackend() { return null; }
   public FrameListener openFrame(int width, int height) { return null; }
   public FrameListener openFrameB(int p0, int p1, int p2) { return null; }
   public void readBuffer(int p0, int p1, int[] p2, int[] p3) {}
   public void setPalette(int[] palette) {}
   public void bindTargetC(DrawHelper p0) {}
   public void drawTexturedB(int p0, int p1, float p2, int p3, int p4, float p5, int p6, int p7, float p8, int p9, int p10, int p11, int p12) {}
   public ResourceHolder getResource(int size) { return null; }
   public void clearTarget() {}
   public void resetTarget() {}
   public DrawHelper getHandleTexture(int p0) { return null; }
   public void bindTexture2(DrawHelper p0) {}
   public Surface createHandle(int p0, int p1, TextureFormat p2, DataType p3, int p4) { return null; }
   public Surface createHandleAlt(int p0, int p1, TextureFormat p2, DataType p3, int p4) { return null; }
   public boolean isStreaming() { return false; }
   public int[] getPalette() { return null; }
   public int[] getPaletteB() { return null; }
   public void bindTarget(DrawHelper p0) {}
   public void setColors(int[] colors) {}
   public void setColorsB(int[] colors) {}
   public void createTextureA(int p0, int p1, int p2) {}
   public void uploadPalette(int[] palette) {}
   public void setColorsC(int[] colors) {}
   public void applyResourceB(ResourceHolder resource) {}
   public void applyResourceC(ResourceHolder resource) {}
   public void applyResourceD(ResourceHolder resource) {}
   public void setColorsD(int[] colors) {}
   void releaseStreams() {}
   public void bindTargetB(DrawHelper p0) {}
   public DrawHelper interpolateTexture(DrawHelper from, DrawHelper to, float progress, DrawHelper current) { return null; }
   public DrawHelper getTextureRefB(int p0) { return null; }
   public DrawHelper lerpTexture(DrawHelper p0, DrawHelper p1, float p2, DrawHelper p3) { return null; }
   public DrawHelper lerpTextureB(DrawHelper p0, DrawHelper p1, float p2, DrawHelper p3) { return null; }
   public DrawHelper lerpTextureC(DrawHelper p0, DrawHelper p1, float p2, DrawHelper p3) { return null; }
   public AbstractGraphicsBackend getBackendB() { return null; }
   public ResourceHolder getResourceB(int p0) { return null; }
   public AbstractGraphicsBackend getBackendC() { return null; }
   public AbstractGraphicsBackend getBackendD() { return null; }
   public AbstractGraphicsBackend getBackendE() { return null; }
   public Surface createHandleB(int p0, int p1, TextureFormat p2, DataType p3, int p4) { return null; }
   public FrameListener openFrameC(int p0, int p1) { return null; }
   RenderSurface createSurfaceA(Canvas p0, int p1, int p2) { return null; }
   RenderSurface createSurfaceB(Canvas p0, int p1, int p2) { return null; }
   RenderSurface createSurfaceC(Canvas p0, int p1, int p2) { return null; }
   RenderSurface createSurfaceD(Canvas p0, int p1, int p2) { return null; }
   public FrameListener openFrameD(int p0, int p1, int p2) { return null; }
   public FrameListener openFrameE(int p0, int p1, int p2) { return null; }
   public FrameListener openFrameF(int p0, int p1, int p2) { return null; }
   public DrawHelper getTextureRefC(int p0) { return null; }
   public void releaseResources() {}
   public void drawTextured(int p0, int p1, float p2, int p3, int p4, float p5, int p6, int p7, float p8, int p9, int p10, int p11, int p12) {}
   public void endFrame() {}
   public void bindBackend(AbstractGraphicsBackend backend, byte dummy) {}
   public void unbindBackend(AbstractGraphicsBackend backend, int dummy) {}
   public void clearBuffer(int p0, int p1, int p2) {}
   public void swapBuffers() {}
   public void setTexture(boolean enabled) {}

   /**
    * Device state, batches, flushes and timings: nothing to keep.
    */
   public void setQuality(int quality) {}
   public void applyReset(StateReset p0) {}
   public void reset() {}
   public void setGamma(float gamma) {}
   public void setTimestamp(long timestamp) {}
   public void setTint(int p0, int p1, int p2) {}
   public void setScissor(int p0, int p1, int p2) {}
   public void setVisible(boolean visible) {}
   public void flushAll() {}
   public void flushAll14() {}
   void flushStateC() {}
   public void setSlotCount(int count) {}
   public void flushAlt() {}
   void pushRect(int p0, int p1) throws SizedThrowable {}
   public void applyState(StateReset effects) {}
   public void submitEvents(Matrix p0) {}
   public void setAlpha(float alpha) {}
   public void setOpacity(int opacity) {}
   public void setRegion(int p0, int p1, int p2, int p3) {}
   public void setOffset(int p0, int p1) {}
   public void setTimeout(long timeout) {}
   void applyScale(float p0, float p1, float p2, float p3, float p4, float p5) {}
   public void setEnabled(boolean enabled) {}
   void pushRectB(int p0, int p1) throws SizedThrowable {}
   public void clearAll() {}
   public void setMode(int mode) {}
   public void setLevel(int level) {}
   public void flushQueue() {}
   public void flushQueueB() {}
   public void setLinear(boolean p0) {}
   public void setNearest(boolean p0) {}
   public void setTimestampB(long timestamp) {}
   public void setScale(float p0, float p1) {}
   public void setPosition(int x, int y) {}
   public void setFlagA(boolean p0) {}
   public void setFlagB(boolean p0) {}
   public void setOffsetF(float p0, float p1) {}
   public void setSize(int width, int height) {}
   public void flushAll2() {}
   public void reset3() {}
   public void setLimit(int limit) {}
   public void applyStateB(StateReset p0) {}
   public void applyStateC(StateReset p0) {}
   public void setEvents(Matrix p0) {}
   public void setThresholdA(float p0) {}
   public void setBoundsA(int p0, int p1) {}
   public void setBoundsB(int p0, int p1, int p2) {}
   public void flushAll3() {}
   public void flushAll4() {}
   public void setEventsB(Matrix p0) {}
   public void setSizeB(int width, int height) {}
   public void setFlagC(boolean p0) {}
   public void flushAll5() {}
   public void flushAll6() {}
   public void flushAll7() {}
   void flushStateA() {}
   void flushStateB() {}
   public void readLookup(int p0, int p1, int[] p2, int[] p3) {}
   public void setTimestampC(long timestamp) {}
   public void setTimestampD(long timestamp) {}
   public void setTimestampE(long timestamp) {}
   public void flushAll8() {}
   public void flushAll9() {}
   public void flushAll10() {}
   public void flushQueueC() {}
   public void readLookupB(int p0, int p1, int[] p2, int[] p3) {}
   public void flushAll11() {}
   public void flushAll12() {}
   public void setPoolSize(int poolSize) {}
   public void setOffsetG(float p0, float p1) {}
   public void setSlotCount3(int count) {}
   public void flushAll13() {}
   public void setSlotCount4(int count) {}
   void pushRectC(int p0, int p1) throws SizedThrowable {}
   public void beginBatch(int p0, int p1) {}
   public void beginDraw() {}
   public void finishRender() {}
   public void flush() {}
   public void commit() {}
   public void prepare() {}
   public void disable() {}
   public void noopCm() {}
   public void pushState() {}
   public void popState() {}
   public void resetState() {}
   public void resetDrawState() {}
   public void setBlendMode(int p0, int p1) {}
   public void setRenderMode(int p0, int p1) {}
   public void setRenderFlags(int p0, int p1) {}
   public void setOptionEnabled(boolean enabled) {}
   public void setRange(float p0, float p1) {}
   public void present() {}
   public void resetBlend() {}
   public void setHoverSize(int width, int height) {}
   public void addEffect(StateReset effects) {}

   /**
    * Device and state queries: the stand-in has none of the features asked about.
    */
   public boolean isAvailable() { return false; }
   public boolean isBound() { return false; }
   public boolean isValid() { return false; }
   public boolean isLocked() { return false; }
   public boolean isActive() { return false; }
   public boolean isMasked() { return false; }
   public boolean isDrawing() { return false; }
   public boolean isCompressed() { return false; }
   public boolean isMipmapped() { return false; }
   public boolean isClosed() { return false; }
   public boolean isFull() { return false; }
   public boolean isDone() { return false; }
   public boolean isOpen() { return false; }
   public boolean isBusy() { return false; }
   public boolean isSupported() { return false; }
   public boolean isDirtyB() { return false; }
   public boolean isLoadedB() { return false; }
   public boolean isLoadedC() { return false; }
   public boolean isVisible() { return false; }
   public boolean isLocked2() { return false; }
   public boolean isActiveB() { return false; }
   public boolean isDone2() { return false; }
   public boolean isEmpty() { return false; }
   public boolean isPending() { return false; }
   public boolean isReadable() { return false; }
   public boolean isRunning() { return false; }
   public boolean isClosedB() { return false; }
   public boolean isAligned() { return false; }
   public boolean isSquare() { return false; }
   public boolean isOpaque() { return false; }
   public boolean isCompressedB() { return false; }
   public boolean isReadyB() { return false; }
   public boolean isTransparentB() { return false; }
   public boolean isFinished() { return false; }
   public boolean isAvailable2() { return false; }
   public boolean isDoneB() { return false; }
   public boolean isReadyC() { return false; }
   public boolean isReadyD() { return false; }
   public boolean isReadyE() { return false; }
   public boolean isReadyF() { return false; }
   public boolean isReadyG() { return false; }
   public boolean isReadyH() { return false; }
   public boolean isActiveD() { return false; }
   public boolean isReadyI() { return false; }
   public boolean isReadyJ() { return false; }
   public boolean isReadyK() { return false; }
   public boolean isClosedC() { return false; }
   public boolean isReadyL() { return false; }
   public boolean isReadyM() { return false; }
   public boolean isReadyN() { return false; }
   public boolean isReadyO() { return false; }
   public boolean isReadyP() { return false; }
   public boolean isReadyQ() { return false; }
   public boolean isReadyR() { return false; }
   public boolean isReadyS() { return false; }
   public boolean isReadyT() { return false; }
   public boolean canRefresh() { return false; }
   public boolean isCachingSupported() { return false; }
   public boolean isGpuAvailable() { return false; }
   public boolean supportsAnimation() { return false; }
   public boolean supportsAdvancedEffects() { return false; }
   public boolean isEnabled() { return false; }
   public boolean isReady() { return false; }
   public boolean isLoaded() { return false; }
   public boolean isDeferred() { return false; }
   public boolean isHighDetail() { return false; }
   public boolean isFlushed(int dummy) { return false; }
   public boolean supportsMemoryPool() { return false; }
   public boolean supportsToggle() { return false; }
   public boolean isDrawingEnabled() { return false; }
   public boolean isInitialized() { return false; }
   public boolean needsReset() { return false; }

   /**
    * Values read from the device: 0 or null.
    */
   public String getName() { return null; }
   public int getLayerCount() { return 0; }
   public long readLong(int p0, int p1) { return 0; }
   public int computeHash3(int p0, int p1, int p2, int p3, int p4, int p5) { return 0; }
   public int computeIndex(int p0, int p1) { return 0; }
   public ScriptInfo getInfo() { return null; }
   public ScriptInfo getInfoB() { return null; }
   public int computeHash(int p0, int p1, int p2, int p3, int p4, int p5) { return 0; }
   public int getOffsetX() { return 0; }
   public int getOffsetY() { return 0; }
   public int lookupValue(int p0, int p1) { return 0; }
   public String getTitle() { return null; }
   public String getCaption() { return null; }
   public int[] readRegionA(int p0, int p1, int p2, int p3) { return null; }
   public int[] readRegionB(int p0, int p1, int p2, int p3) { return null; }
   public int[] readRegionC(int p0, int p1, int p2, int p3) { return null; }
   public int[] readRegionD(int p0, int p1, int p2, int p3) { return null; }
   public int getLayerIndex() { return 0; }
   public int getLayerOffset() { return 0; }
   public int getLayerSize() { return 0; }
   public long getLongA(int p0, int p1) { return 0; }
   public long getLongB(int p0, int p1) { return 0; }
   public long getLongC(int p0, int p1) { return 0; }
   public int lookupA(int p0, int p1) { return 0; }
   public int lookupB(int p0, int p1) { return 0; }
   public int lookupC(int p0, int p1) { return 0; }
   public int getFlags() { return 0; }
   public int getMode() { return 0; }
   public int computeHash2(int p0, int p1, int p2, int p3, int p4, int p5) { return 0; }
   public int getOverflow() { return 0; }
   public ScriptInfo getInfoC() { return null; }
   public int getValueA(int p0, int p1) { return 0; }
   public int lookupD(int p0, int p1) { return 0; }
   public int getOrder() { return 0; }
   public long getLongD(int p0, int p1) { return 0; }
   public long getLongE(int p0, int p1) { return 0; }
   public int lookupE(int p0, int p1) { return 0; }
   public int lookupF(int p0, int p1) { return 0; }
   public int compareFlags(int modelFlags, int requestedFlags) { return 0; }
   public int mergeFlags(int requestedFlags, int modelFlags) { return 0; }
   public int getLevel() { return 0; }
   public int getExtraCount() { return 0; }
   public String getExtraInfo() { return null; }
   public int[] getIds() { return null; }
   public int getUsedBytes() { return 0; }
   public ScriptInfo getDeviceInfo() { return null; }
}
