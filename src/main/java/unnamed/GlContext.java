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

   GlContext(Registry display, VertexSource settings, ModelProvider colorModel, Material textureStore, DefinitionSource definitions) {
      super(display, settings, colorModel, textureStore, definitions);
   }

   public abstract void beginTarget(RenderTarget target, byte unused);

   public abstract void endTarget(RenderTarget target, int unused);

   public abstract Surface getDisplaySurface(short unused);

   public abstract FramebufferTarget getActiveTarget(short unused);

   public abstract RenderTarget getScratchTarget(byte unused);

   public abstract void setFramebuffer(RenderTarget target);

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
}
