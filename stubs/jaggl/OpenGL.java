package jaggl;

import java.awt.Canvas;

/**
 * Stand-in for jaggl's OpenGL binding, a native library that no registry serves. There is no GL
 * device behind it: init creates no context and returns 0, so the renderer factories throw and
 * the program takes its software renderer. Every other call is made only once a context is up;
 * here they do nothing, and those that return a name, handle or status return 0.
 */
public class OpenGL {

   public OpenGL() {
   }

   /**
    * Would create a context on the canvas with the given colour, depth, stencil and sample
    * sizes. There is no device, so no context is made: 0.
    */
   public long init(Canvas canvas, int redBits, int greenBits, int blueBits, int depthBits, int stencilBits, int samples) {
      return 0L;
   }

   public long prepareSurface(Canvas canvas) {
      return 0L;
   }

   public void releaseSurface(Canvas canvas, long surface) {
   }

   public void setSurface(long surface) {
   }

   public void surfaceResized(long surface) {
   }

   public void swapBuffers(long surface) {
   }

   public static void glAttachShader(int program, int shader) {
   }

   public static void glBindFramebufferEXT(int target, int framebuffer) {
   }

   public static void glBindRenderbufferEXT(int target, int renderbuffer) {
   }

   public static void glBlitFramebufferEXT(int srcX0, int srcY0, int srcX1, int srcY1, int dstX0, int dstY0, int dstX1, int dstY1, int mask, int filter) {
   }

   public static void glBufferDataARBa(int target, int size, long data, int usage) {
   }

   public static void glBufferDataARBub(int target, int size, byte[] data, int offset, int usage) {
   }

   public static void glBufferSubDataARBub(int target, int offset, int size, byte[] data, int dataOffset) {
   }

   public static void glCallList(int list) {
   }

   public static int glCheckFramebufferStatusEXT(int target) {
      return 0;
   }

   public static void glCopyTexSubImage3D(int target, int level, int xOffset, int yOffset, int zOffset, int x, int y, int width, int height) {
   }

   public static int glCreateProgram() {
      return 0;
   }

   public static void glDeleteProgram(int program) {
   }

   public static void glDeleteRenderbuffersEXT(int count, int[] renderbuffers, int offset) {
   }

   public static void glDeleteTextures(int count, int[] textures, int offset) {
   }

   public static void glDetachShader(int program, int shader) {
   }

   public static void glEndList() {
   }

   public static void glFlush() {
   }

   public static void glFramebufferRenderbufferEXT(int target, int attachment, int renderbufferTarget, int renderbuffer) {
   }

   public static void glFramebufferTexture2DEXT(int target, int attachment, int textureTarget, int texture, int level) {
   }

   public static void glGenBuffersARB(int count, int[] buffers, int offset) {
   }

   public static void glGenFramebuffersEXT(int count, int[] framebuffers, int offset) {
   }

   public static int glGenLists(int range) {
      return 0;
   }

   public static void glGenRenderbuffersEXT(int count, int[] renderbuffers, int offset) {
   }

   public static void glGenTextures(int count, int[] textures, int offset) {
   }

   public static void glGenerateMipmapEXT(int target) {
   }

   public static void glGetProgramInfoLog(int program, int maxLength, int[] length, int lengthOffset, byte[] infoLog, int infoLogOffset) {
   }

   public static void glGetProgramiv(int program, int name, int[] params, int offset) {
   }

   public static int glGetUniformLocation(int program, String name) {
      return 0;
   }

   public static void glLinkProgram(int program) {
   }

   public static void glNewList(int list, int mode) {
   }

   public static void glPixelStorei(int name, int param) {
   }

   public static void glRenderbufferStorageEXT(int target, int internalFormat, int width, int height) {
   }

   public static void glRenderbufferStorageMultisampleEXT(int target, int samples, int internalFormat, int width, int height) {
   }

   public static void glTexImage1Dub(int target, int level, int internalFormat, int width, int border, int format, int type, byte[] pixels, int offset) {
   }

   public static void glTexImage2Df(int target, int level, int internalFormat, int width, int height, int border, int format, int type, float[] pixels, int offset) {
   }

   public static void glTexImage2Di(int target, int level, int internalFormat, int width, int height, int border, int format, int type, int[] pixels, int offset) {
   }

   public static void glTexImage2Dub(int target, int level, int internalFormat, int width, int height, int border, int format, int type, byte[] pixels, int offset) {
   }

   public static void glTexImage3Dub(int target, int level, int internalFormat, int width, int height, int depth, int border, int format, int type, byte[] pixels, int offset) {
   }

   public static void glTexParameteri(int target, int name, int param) {
   }

   public static void glUseProgram(int program) {
   }
}
