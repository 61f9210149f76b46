package unnamed;

import jaggl.OpenGL;

/**
 * Base of the OpenGL renderer: the state that its passes, render targets, textures, buffers and
 * shader programs share.
 */
public abstract class GlContext extends CanvasRenderer {
   /**
    * The program last made current with glUseProgram, or null.
    */
   GlProgram activeProgram;
   float alpha;
   /**
    * Bytes held by the vertex and index buffers this context created.
    */
   int bufferBytes;
   int frameCounter;
   float texOffset;
   int textureUnits;
   int sampleCount;
   boolean hasShaderSupport;
   boolean supportsFbo;
   boolean supportsFramebuffers;
   boolean supportsFramebufferBlit;
   boolean supportsMultisample;
   boolean supportsRectTextures;
   boolean supportsTexture3D;
   /**
    * Whether 3D textures may be used where they are supported (they are slow on some cards).
    */
   boolean texture3dEnabled;
   /**
    * Whether cube-map textures, and so environment-mapped reflections, are supported.
    */
   boolean supportsEnvironmentMapping;
   boolean useRectTarget;
   boolean noFastPath;
   boolean reverseOrder;
   Matrix identityMatrix;
   Matrix defaultMatrix;
   Matrix viewMatrix;
   Matrix matrixStack;
   Matrix transform;
   Matrix projection;
   OpenGL openGL;
   /**
    * GL type for uploading int ARGB texels on this machine's byte order.
    */
   int dataType;
   boolean bigEndian;
   /**
    * Bytes held by this context's textures.
    */
   int memoryUsage;
   boolean mipmapSupported;
   int sizeShift;
   int scale;
   ByteStream vertexBuffer;
   /**
    * The light colour; the ambient, sun and anti-sun terms scale it by their intensities.
    */
   float lightRed;
   float lightGreen;
   float lightBlue;
   float ambientIntensity;
   float sunIntensity;
   float antiSunIntensity;
   /**
    * The unit vector towards the sun.
    */
   float[] sunDirection = new float[3];
   /**
    * Set when the light settings changed since the shader uniforms were last uploaded.
    */
   boolean lightingChanged;
   /**
    * Milliseconds of animation time; water and other animated shaders read it.
    */
   int frameTime;
   /**
    * The model matrix of the object being drawn.
    */
   Matrix scratchModelMatrix;
   /**
    * Shadow maps hold one texel per 1 << shadowScaleShift world units; the offsets (in 1/256ths of
    * the height) skew them along the light.
    */
   int shadowScaleShift;
   int shadowOffsetX;
   int shadowOffsetY;
   /**
    * Scratch index data, grown as a draw needs.
    */
   PacketBuffer indexData;
   int[] visibleTiles;
   int[] scratchX;
   int[] scratchY;
   belrebex.memory.heap.NativeHeap nativeHeap;
   int fogColor;
   int fogNear;
   int fogFar;
   Texture decalTexture;
   /**
    * Scratch for handing a matrix to GL as 16 floats.
    */
   float[] matrixBuffer = new float[16];

   GlContext(ObjectDefinitionList display, VertexSource settings, ModelProvider colorModel, Material textureStore, DefinitionSource definitions) {
      super(display, settings, colorModel, textureStore, definitions);
   }

   public abstract void beginTarget(FramebufferBase target, byte unused);

   public abstract void endTarget(FramebufferBase target, int unused);

   public abstract Surface getDisplaySurface(short unused);

   public abstract FramebufferBase getScratchTarget(byte unused);

   public abstract void setFramebuffer(FramebufferBase target);

   public abstract void deleteFramebuffer(int framebufferId);

   public abstract void deleteProgramId(int programId);

   public abstract ShaderProgram getProgram(String name);

   public abstract void releaseBuffer(int handle, int size);

   public abstract void bindTexture(Texture texture);

   public abstract void bindTexture(int layer);

   public abstract void bindTextureState();

   public abstract void setTextureEnabled(boolean enabled);

   public abstract void setTextureUnits(int count);

   public abstract void setActiveTextureUnit(int unit);

   public abstract void setCombine(int rgbMode, int alphaMode);

   public abstract void setCombineSource(int index, int source, int operand);

   public abstract void setUvScale(float scaleU, float scaleV);

   public abstract void setTextureTransform(float a, float b, float c, float d, float e);

   public abstract void setTileOverlay(int colour, int texture, int mode);

   public abstract boolean isTransformSupported();

   public abstract boolean checkCapability(boolean shaders);

   public abstract float getScale();

   public abstract Matrix getModelViewMatrix();

   public abstract void drawVertices(ChannelRef normals, ChannelRef positions, ChannelRef colours, ChannelRef texCoords);

   public abstract void translate(int x, int y);

   public abstract void releaseRenderbuffer(int handle, int size);

   /**
    * The GL pixel format enum of a texel layout.
    */
   static int getFormat(TextureFormat format) {
      if (TextureFormat.RGB == format) {
         return 6407;
      } else if (TextureFormat.RGBA == format) {
         return 6408;
      } else if (TextureFormat.ALPHA == format) {
         return 6406;
      } else if (TextureFormat.LUMINANCE == format) {
         return 6409;
      } else if (TextureFormat.LUMINANCE_ALPHA == format) {
         return 6410;
      } else {
         throw new IllegalArgumentException();
      }
   }

   /**
    * The GL internal format for texels of the given layout and value type: the plain format for
    * byte data, the 32-bit float format (ARB_texture_float) for float data.
    */
   static int getInternalFormat(TextureFormat format, DataType type) {
      if (DataType.FLOAT != type) {
         return getFormat(format);
      } else if (TextureFormat.RGB == format) {
         return 34837;
      } else if (TextureFormat.RGBA == format) {
         return 34836;
      } else if (TextureFormat.ALPHA == format) {
         return 34838;
      } else if (TextureFormat.LUMINANCE == format) {
         return 34840;
      } else if (TextureFormat.LUMINANCE_ALPHA == format) {
         return 34841;
      } else {
         throw new IllegalArgumentException();
      }
   }

   /**
    * Called when the bound canvas surface changed size.
    */
   abstract void onSurfaceResized();

   /**
    * Called each time a canvas surface is bound.
    */
   abstract void onSurfaceBound();

   public abstract void deleteTexture(int handle, int size);

   public abstract ByteStream createStream(int stride, byte[] data, int size, boolean dynamic);

   public abstract void applyMatrix(Matrix matrix, Matrix identity, Matrix defaults);

   public abstract void setLighting(boolean enabled);

   public abstract void setBlending(boolean enabled);

   public abstract void setAlphaFunc(int mode);

   public abstract void setBlendSrc(int factor);

   public abstract void setBlendDst(int factor);

   public Matrix getProjectionMatrix() {
      return projection;
   }

   public Matrix getModelMatrix() {
      return scratchModelMatrix;
   }

   public abstract Matrix getInverseViewMatrix();

   public abstract Matrix getViewProjectionMatrix();

   public abstract Matrix getCameraTransform();

   public abstract Matrix getTextureMatrix();

   /**
    * 0 while texture coordinates are transformed by the shaders' texture matrix uniform.
    */
   public abstract int getTextureMatrixMode();

   public abstract Texture getEnvironmentMap();

   public abstract boolean supportsShaders();

   public boolean supportsCubeMaps() {
      return supportsEnvironmentMapping;
   }

   public abstract void drawPrimitives(SizeTag type, int first, int count, int minIndex, int indexCount);

   public abstract void setDepthMask(boolean enabled);

   public abstract void setDepthTest(boolean enabled);

   public abstract void setAlphaReference(int reference);

   public abstract void setAlphaCombineSource(int index, int source, int operand);

   public abstract void setBlendMode(int mode);

   public abstract void setFog(boolean enabled);

   public abstract void setFogParameters(int colour, int near, int far);

   /**
    * Sets the fixed-function state every draw starts from.
    */
   public abstract void resetRenderState();

   public abstract void applyLights();

   public abstract void setVertexAttributes(VertexAttribute position, VertexAttribute normal, VertexAttribute colour, VertexAttribute texCoord);

   /**
    * Sets how the texture of the unit is addressed along s; setTextureWrapT does t.
    */
   public abstract void setTextureWrapS(int unit, MapMode mode);

   public abstract void setTextureWrapT(int unit, MapMode mode);

   public abstract void setBlendFunc(ModeTag source, ModeTag destination);

   public abstract void setCullMode(GroupType mode);

   public abstract void setDepthMode(ModeTag test, ModeTag write);

   public abstract void setViewMatrix(Matrix matrix);

   /**
    * Selects the sampler state of the unit.
    */
   public abstract void setSampler(int unit, int state);

   public abstract void setBlend(int state);

   /**
    * Turns off the texture stage made current last.
    */
   public abstract void endTextureStage();

   public abstract void setWrapS(int mode);

   public abstract void setWrapT(int mode);

   /**
    * Draws count primitives from the bound vertex buffer.
    */
   public abstract void drawPrimitives(SizeTag type, int vertexCount, int count);

   /**
    * Sets the combine mode of the texture stage.
    */
   public abstract void setTextureMode(int stage);

   public abstract void setEffectEnabled(boolean enabled);

   public abstract boolean supportsTextureFormat(TextureFormat format, DataType type);

   public abstract boolean supportsTexture3dFormat(TextureFormat format, DataType type);

   /**
    * A 3D texture of the given size filled from data, or null when it cannot be made.
    */
   public abstract Texture3D createTexture3D(TextureFormat format, int width, int height, int depth, boolean mipmapped, byte[] data);

   /**
    * Draws count vertices from first on as primitives of the GL mode.
    */
   public abstract void drawPrimitives(int mode, int first, int count);

   /**
    * A 2D texture of the given size filled from data, or null when it cannot be made.
    */
   public abstract Texture2D createTexture2D(TextureFormat format, int width, int height, boolean mipmapped, byte[] data);

   /**
    * Makes the buffer the current GL_ARRAY_BUFFER; the element variant binds the index buffer.
    */
   public abstract void bindArrayBuffer(ArrayVertexBuffer buffer);

   public abstract void bindElementBuffer(ElementVertexBuffer buffer);

   /**
    * A 2D texture of ARGB pixels, or null when it cannot be made.
    */
   public abstract Texture2D createTexture2D(int width, int height, boolean mipmapped, int[] pixels);
}
