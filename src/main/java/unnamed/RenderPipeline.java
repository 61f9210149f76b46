/*
 * Holds the state a pipeline pushes into a GlContext: model-view and projection matrices, viewport
 * rectangle, framebuffer, texture, vectors, colours and a sample scale and offset. Subclasses
 * implement the abstract state hooks and decide how these fields reach the context. The
 * constructor allocates every matrix, vector and colour object, so subclasses can write into them
 * at once; renderTarget, texture and the viewport integers keep Java defaults until assigned.
 */
package unnamed;

public abstract class RenderPipeline {
   public Matrix modelViewMatrix;
   protected GlContext renderContext;
   /**
    * Sixteen floats, room for a 4x4 matrix.
    */
   public float[] modelMatrixData = new float[16];
   public Vector3 positionA;
   public FramebufferBase renderTarget;
   public Vector3 positionB;
   public float[] projectionMatrixData = new float[16];
   public Vector3 positionC;
   protected float sampleScale;
   protected float sampleOffset;
   public Colour4f colourA;
   public int viewportX;
   public int viewportY;
   public Vector3 scaleA;
   public Vector3 scaleB;
   public int viewportHeight;
   static final int DEFAULT_TEXTURE_UNITS = 4;
   public Vector3 rotationA;
   public Matrix projectionMatrix;
   public Texture texture;
   public Vector3 rotationB;
   public int viewportWidth;
   public Colour4f colourB;

   public abstract void applyModelMatrix(Matrix matrix);

   /**
    * Quality 1 gives scale 32, 2 gives 4 and 3 gives 1, each with offset 0; any other value leaves
    * both fields as they were, which is 0 if never set. The two other sample setters map the same
    * way.
    */
   public void setSampleQuality(byte quality) {
      switch(quality) {
      case 1:
         this.sampleScale = 32.0F;
         this.sampleOffset = 0.0F;
         break;
      case 2:
         this.sampleScale = 4.0F;
         this.sampleOffset = 0.0F;
         break;
      case 3:
         this.sampleScale = 1.0F;
         this.sampleOffset = 0.0F;
      }

   }

   public abstract void bindDefaultState(int mode);

   public abstract void setStateEnabled(boolean enabled);

   public abstract void resetState();

   /**
    * Assigns every object field except renderTarget and texture, which stay null.
    */
   RenderPipeline(GlContext renderContext) {
      this.modelViewMatrix = new Matrix();
      this.positionC = new Vector3();
      this.colourA = new Colour4f();
      this.positionA = new Vector3();
      this.colourB = new Colour4f();
      this.scaleA = new Vector3();
      this.scaleB = new Vector3();
      this.positionB = new Vector3();
      this.rotationB = new Vector3();
      this.rotationA = new Vector3();
      this.projectionMatrix = new Matrix();
      this.renderContext = renderContext;
   }

   public abstract void bindStateVariant(int mode);

   public abstract void clearState();

   public abstract void restoreState();

   public abstract void applyViewMatrix(Matrix matrix);

   public abstract void applyProjectionMatrix(Matrix matrix);

   public abstract void setTextureUnit(int mode);

   public abstract void setWrapMode(int mode);

   public abstract void setBlendMode(int mode);

   public abstract void setDepthMode(int mode);

   public abstract void unbindState();

   public abstract void initState();

   public abstract void setDepthTest(boolean enabled);

   public abstract void finishState();

   public abstract void releaseState();

   public void setSampleQualityPreset(byte quality) {
      switch(quality) {
      case 1:
         this.sampleScale = 32.0F;
         this.sampleOffset = 0.0F;
         break;
      case 2:
         this.sampleScale = 4.0F;
         this.sampleOffset = 0.0F;
         break;
      case 3:
         this.sampleScale = 1.0F;
         this.sampleOffset = 0.0F;
      }

   }

   public void setSampleQualityDefault(byte quality) {
      switch(quality) {
      case 1:
         this.sampleScale = 32.0F;
         this.sampleOffset = 0.0F;
         break;
      case 2:
         this.sampleScale = 4.0F;
         this.sampleOffset = 0.0F;
         break;
      case 3:
         this.sampleScale = 1.0F;
         this.sampleOffset = 0.0F;
      }

   }
}
