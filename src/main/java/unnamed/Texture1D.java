/*
 * Creates a one-dimensional OpenGL texture from byte data by binding it, uploading the data, and
 * enabling filtering. It lets callers switch wrapping along S between repeat and clamp-to-edge.
 */
package unnamed;

import jaggl.OpenGL;

public class Texture1D extends Texture {
    final int mipLevel;

    Texture1D(GlContext context, TextureFormat filter, DataType format, int width, byte[] data, TextureFormat wrapMode) {
        // 3552 = GL_TEXTURE_1D
        super(context, Texture.TEXTURE_1D, filter, format, width, false);
        // The mipLevel field holds the width and is passed as the width argument of the upload.
        this.mipLevel = width;
        this.context.bindTexture(this);
        // 3317 = GL_UNPACK_ALIGNMENT, 5121 = GL_UNSIGNED_BYTE
        OpenGL.glPixelStorei(3317, 1);
        OpenGL.glTexImage1Dub(this.target, 0, GlContext.getInternalFormat(this.pixelFormat, this.drawPriority), this.mipLevel, 0, GlContext.getFormat(wrapMode), Texture.UNSIGNED_BYTE, data, 0);
        // Restores the default unpack alignment of 4 so that later uploads see the usual state.
        OpenGL.glPixelStorei(3317, 4);
        this.setFiltering(true);
    }

    void setWrapMode(boolean wrapMode) {
        // Binds first because glTexParameteri applies to the currently bound texture.
        this.context.bindTexture(this);
        // GL_TEXTURE_WRAP_S set to GL_REPEAT or GL_CLAMP_TO_EDGE
        OpenGL.glTexParameteri(this.target, 10242, wrapMode ? 10497 : 33071);
    }
}
