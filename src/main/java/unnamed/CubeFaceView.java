package unnamed;

import jaggl.OpenGL;

/**
 * Exposes one face, at one mip level, of a cube-map texture as a framebuffer attachment, so a
 * scene can be rendered into that face. All four attach methods make the same call, with the
 * attachment point chosen by the caller.
 */
public class CubeFaceView implements FramebufferTarget2 {
   final CubeTexture texture;
   /**
    * 0 to 5, in the order +X, -X, +Y, -Y, +Z, -Z.
    */
   final int face;
   final int mipLevel;

   CubeFaceView(CubeTexture texture, int face, int mipLevel) {
      this.texture = texture;
      this.face = face;
      this.mipLevel = mipLevel;
   }

   @Override
   public void attachColorTexture(int attachment) {
      // 36160 is GL_FRAMEBUFFER_EXT.
      OpenGL.glFramebufferTexture2DEXT(36160, attachment, CubeTexture.cubeMapPositiveX + this.face, this.texture.handle, this.mipLevel);
   }

   @Override
   public void attachDepthTexture(int attachment) {
      OpenGL.glFramebufferTexture2DEXT(36160, attachment, CubeTexture.cubeMapPositiveX + this.face, this.texture.handle, this.mipLevel);
   }

   @Override
   public void attachOverlayTexture(int attachment) {
      OpenGL.glFramebufferTexture2DEXT(36160, attachment, CubeTexture.cubeMapPositiveX + this.face, this.texture.handle, this.mipLevel);
   }

   @Override
   public void attachStencilTexture(int attachment) {
      OpenGL.glFramebufferTexture2DEXT(36160, attachment, CubeTexture.cubeMapPositiveX + this.face, this.texture.handle, this.mipLevel);
   }

   /**
    * A face is square, so every extent is the texture's size.
    */
   @Override
   public int getWidth() {
      return this.texture.size;
   }

   @Override
   public int getHeight() {
      return this.texture.size;
   }

   @Override
   public int getLeft() {
      return this.texture.size;
   }

   @Override
   public int getRight() {
      return this.texture.size;
   }

   @Override
   public int getBottom() {
      return this.texture.size;
   }

   @Override
   public int getTop() {
      return this.texture.size;
   }

   @Override
   public int getDepth() {
      return this.texture.size;
   }

   /**
    * Lifecycle callbacks do nothing for a texture attachment.
    */
   @Override
   public void onStart() {
   }

   @Override
   public void onStop() {
   }

   @Override
   public void onTick() {
   }
}
