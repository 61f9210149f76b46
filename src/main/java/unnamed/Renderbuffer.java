/*
 * Wraps one OpenGL renderbuffer that a constructor creates with plain or multisampled storage,
 * sized width by height in the format from GlContext.getInternalFormat. handle is the only mutable
 * state. The attach methods bind it to the current framebuffer at the given attachment point. The
 * discard, free and release methods return it to the GlContext pool together with a computed byte
 * count, while the start, stop and tick callbacks delete it directly through OpenGL. Every release
 * path checks for a nonzero handle and then zeroes it, so a repeated release does nothing.
 */
package unnamed;

import jaggl.OpenGL;

public class Renderbuffer implements ManagedBounds, FrameListener, FramebufferTarget2 {
   /**
    * Returned by getWidth and also by getLeft, getRight and getBottom.
    */
   final int width;
   final GlContext pool;
   /**
    * Returned by getHeight and also by getTop and getDepth.
    */
   final int height;
   final TextureFormat sampleSpec;
   final DataType format;
   /**
    * GL renderbuffer name; 0 means nothing is held.
    */
   int handle;

   void disposeOnGc() throws Throwable {
      this.freeStorage();
      super.finalize();
   }

   void discardStorage() {
      if (this.handle != 0) {
         // The size reported to the pool is height × width × a format size term × a component
         // count term. For a 256×128 buffer whose two terms come to 4 and 1, that is 131072.
         this.pool.releaseRenderbuffer(this.handle, this.height * this.width * (this.format.byteSize * -822141047) * (this.sampleSpec.componentCount * -1152771135));
         this.handle = 0;
      }
   }

   public int getLeft() {
      return this.width;
   }

   public void attachStencilTexture(int attachment) {
      // 36160 = GL_FRAMEBUFFER_EXT, 36161 = GL_RENDERBUFFER_EXT
      OpenGL.glFramebufferRenderbufferEXT(36160, attachment, 36161, this.handle);
   }

   public int getHeight() {
      return this.height;
   }

   void freeStorage() {
      if (this.handle != 0) {
         this.pool.releaseRenderbuffer(this.handle, this.height * this.width * (this.format.byteSize * -822141047) * (this.sampleSpec.componentCount * -1152771135));
         this.handle = 0;
      }
   }

   public int getBottom() {
      return this.width;
   }

   public int getRight() {
      return this.width;
   }

   public void attachColorTexture(int attachment) {
      OpenGL.glFramebufferRenderbufferEXT(36160, attachment, 36161, this.handle);
   }

   /**
    * Deletes the GL object directly and never calls the pool, unlike the discard, free and release
    * methods.
    */
   public void onStop() {
      if (this.handle != 0) {
         OpenGL.glDeleteRenderbuffersEXT(1, new int[]{this.handle}, 0);
         this.handle = 0;
      }
   }

   /**
    * Same direct delete as onStop.
    */
   public void onTick() {
      if (this.handle != 0) {
         OpenGL.glDeleteRenderbuffersEXT(1, new int[]{this.handle}, 0);
         this.handle = 0;
      }
   }

   public int getWidth() {
      return this.width;
   }

   public int getTop() {
      return this.height;
   }

   public int getDepth() {
      return this.height;
   }

   public void attachDepthTexture(int attachment) {
      OpenGL.glFramebufferRenderbufferEXT(36160, attachment, 36161, this.handle);
   }

   void releaseStorage() {
      if (this.handle != 0) {
         this.pool.releaseRenderbuffer(this.handle, this.height * this.width * (this.format.byteSize * -822141047) * (this.sampleSpec.componentCount * -1152771135));
         this.handle = 0;
      }
   }

   /**
    * Same direct delete as onStop.
    */
   public void onStart() {
      if (this.handle != 0) {
         OpenGL.glDeleteRenderbuffersEXT(1, new int[]{this.handle}, 0);
         this.handle = 0;
      }
   }

   public void attachOverlayTexture(int attachment) {
      OpenGL.glFramebufferRenderbufferEXT(36160, attachment, 36161, this.handle);
   }

   /**
    * Generates a name, binds it and reserves multisampled storage with the given sample count. The
    * renderbuffer is left bound, and a current GL context is needed on the calling thread.
    */
   Renderbuffer(GlContext pool, TextureFormat sampleSpec, DataType format, int width, int height, int samples) {
      super();
      this.sampleSpec = sampleSpec;
      this.format = format;
      this.height = height;
      this.width = width;
      this.pool = pool;
      int[] ids = new int[1];
      OpenGL.glGenRenderbuffersEXT(1, ids, 0);
      this.handle = ids[0];
      OpenGL.glBindRenderbufferEXT(36161, this.handle);
      OpenGL.glRenderbufferStorageMultisampleEXT(36161, samples, GlContext.getInternalFormat(this.sampleSpec, this.format), width, height);
   }

   void disposeOnFinalize() throws Throwable {
      this.freeStorage();
      super.finalize();
   }

   /**
    * Same steps as the multisample constructor, but with single-sample storage.
    */
   Renderbuffer(GlContext pool, TextureFormat sampleSpec, DataType format, int width, int height) {
      super();
      this.sampleSpec = sampleSpec;
      this.format = format;
      this.height = height;
      this.width = width;
      this.pool = pool;
      int[] ids = new int[1];
      OpenGL.glGenRenderbuffersEXT(1, ids, 0);
      this.handle = ids[0];
      OpenGL.glBindRenderbufferEXT(36161, this.handle);
      OpenGL.glRenderbufferStorageEXT(36161, GlContext.getInternalFormat(this.sampleSpec, this.format), width, height);
   }

   /**
    * Returns a still-nonzero handle to the pool when the object is finalized, so in that case the
    * pool is called from the finalizer thread; disposeOnGc and disposeOnFinalize do the same.
    */
   protected void finalize() throws Throwable {
      this.freeStorage();
      super.finalize();
   }
}
