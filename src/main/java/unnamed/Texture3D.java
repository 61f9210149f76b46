/*
 * Wraps an OpenGL 3D texture whose level 0 is allocated at construction, either empty or filled
 * from a byte array, and later updated slice by slice by copying from the current read
 * framebuffer. Each operation first binds the texture through its GlContext, because the GL calls
 * act on the bound texture.
 */
package unnamed;

import jaggl.OpenGL;

public class Texture3D extends Texture {
    final int height;
    final int width;
    final int depth;

    Texture3D(GlContext context, TextureFormat renderState, DataType byteOrder, int textureWidth, int pixelsLength, int textureHeight) {
        // The super call receives width × height × depth as its size; pixelsLength is used as the
        // height and textureHeight as the depth.
        super(context, Texture.TEXTURE_3D, renderState, byteOrder, textureWidth * pixelsLength * textureHeight, false);
        this.width = textureWidth;
        this.height = pixelsLength;
        this.depth = textureHeight;
        this.context.bindTexture(this);
        // A null data pointer allocates the storage without uploading anything, so its contents
        // are undefined until filled.
        OpenGL.glTexImage3Dub(this.target, 0, GlContext.getInternalFormat(this.pixelFormat, this.drawPriority), this.width, this.height, this.depth, 0, GlContext.getFormat(this.pixelFormat), Texture.UNSIGNED_BYTE, null, 0);
        this.setFiltering(true);
    }

    void copyToSubImage(int xOffset, int yOffset, int zOffset, int imageWidth, int imageHeight, int sourceX, int sourceY) {
        this.context.bindTexture(this);
        // Copies an imageWidth by imageHeight block at (sourceX, sourceY) of the read framebuffer
        // into slice zOffset at (xOffset, yOffset), then flushes.
        OpenGL.glCopyTexSubImage3D(this.target, 0, xOffset, yOffset, zOffset, sourceX, sourceY, imageWidth, imageHeight);
        OpenGL.glFlush();
    }

    void copyToSubImageRegion(int xOffset, int yOffset, int zOffset, int imageWidth, int imageHeight, int sourceX, int sourceY) {
        this.context.bindTexture(this);
        // Does the same copy and flush as copyToSubImage.
        OpenGL.glCopyTexSubImage3D(this.target, 0, xOffset, yOffset, zOffset, sourceX, sourceY, imageWidth, imageHeight);
        OpenGL.glFlush();
    }

    Texture3D(GlContext context, TextureFormat renderState, DataType pixelFormat, int textureWidth, int pixelsLength, int textureHeight, byte[] pixels, TextureFormat sourceState) {
        super(context, Texture.TEXTURE_3D, renderState, pixelFormat, textureWidth * pixelsLength * textureHeight, false);
        this.width = textureWidth;
        this.height = pixelsLength;
        this.depth = textureHeight;
        this.context.bindTexture(this);
        // Pixel-store parameter 3317 is set to 1 for this upload and to 4 after it, so later
        // uploads do not inherit the change; the upload format comes from sourceState rather than
        // from the texture's own format.
        OpenGL.glPixelStorei(3317, 1);
        OpenGL.glTexImage3Dub(this.target, 0, GlContext.getInternalFormat(this.pixelFormat, this.drawPriority), this.width, this.height, this.depth, 0, GlContext.getFormat(sourceState), Texture.UNSIGNED_BYTE, pixels, 0);
        OpenGL.glPixelStorei(3317, 4);
        this.setFiltering(true);
    }
}
