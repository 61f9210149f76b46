/*
 * Builds a cube-map texture of six square faces, each size texels on a side, and uploads their
 * contents through one of three constructors. Each constructor passes size*size*6 as depth so the
 * base class accounts for all faces, binds the new texture, uploads the six faces in order, then
 * turns on linear filtering. Int face data can get a mip chain built on the CPU; byte data and
 * blank storage get level 0 only.
 */
package unnamed;

import jaggl.OpenGL;

public class TextureCube extends Texture {
    static final int FACE_POSITIVE_Y = 34071;
    static final int FACE_NEGATIVE_X = 34070;
    int size;
    static final int FACE_NEGATIVE_Y = 34072;
    static final int FACE_POSITIVE_Z = 34073;
    static final int FACE_NEGATIVE_Z = 34074;
    static final int FACE_POSITIVE_X = 34069;

    /**
     * Int faces are uploaded with 32993 as the pixel format and the context's dataType as the
     * type.
     */
    TextureCube(GlContext glrendercontext, TextureFormat pixelformat, DataType drawpriority, int i, boolean mipmap,
            int[][] faces) {
        // depth faces size*size*6, so memory accounting covers all six faces.
        super(glrendercontext, Texture.TEXTURE_CUBE_MAP, pixelformat, drawpriority, i * i * 6, mipmap);
        size = i;
        context.bindTexture(this);
        if (mipmap) {
            // Face targets are FACE_POSITIVE_X plus 0 to 5, which relies on the six cube-face
            // values being consecutive. faces needs six arrays of size*size texels.
            for (int face = 0; face < 6; face++)
                uploadMipmaps2DInt(FACE_POSITIVE_X + face, GlContext.getInternalFormat(pixelformat, drawpriority), i, i,
                        32993, context.dataType, faces[face]);
        } else {
            // When mipmap is false only level 0 of each face is sent, in line with the flag the
            // base class uses for size and filtering.
            for (int face = 0; face < 6; face++)
                OpenGL.glTexImage2Di(FACE_POSITIVE_X + face, 0, GlContext.getInternalFormat(pixelformat, drawpriority), i,
                        i, 0, 32993, context.dataType, faces[face], 0);
        }
        // linearFiltering starts false, so this call applies the texture parameters after upload.
        setLinearFiltering(true);
    }

    /**
     * sourceFormat describes the layout of the supplied bytes, while pixelformat picks the stored
     * format. Only level 0 is uploaded even when mipmap is true; the flag still enlarges the
     * accounted size and selects the mipmapped filter value.
     */
    TextureCube(GlContext glrendercontext, TextureFormat pixelformat, DataType drawpriority, int i, boolean mipmap,
            byte[][] faces, TextureFormat sourceFormat) {
        super(glrendercontext, Texture.TEXTURE_CUBE_MAP, pixelformat, drawpriority, i * i * 6, mipmap);
        size = i;
        context.bindTexture(this);
        for (int face = 0; face < 6; face++)
            OpenGL.glTexImage2Dub(FACE_POSITIVE_X + face, 0, GlContext.getInternalFormat(pixelformat, drawpriority), i, i,
                    0, GlContext.getFormat(sourceFormat), Texture.UNSIGNED_BYTE, faces[face], 0);
        setLinearFiltering(true);
    }

    /**
     * No pixel data is supplied for any face, which gives six blank faces without mipmaps; the
     * source format is taken from pixelformat.
     */
    TextureCube(GlContext glrendercontext, TextureFormat pixelformat, DataType drawpriority, int i) {
        super(glrendercontext, Texture.TEXTURE_CUBE_MAP, pixelformat, drawpriority, i * i * 6, false);
        size = i;
        context.bindTexture(this);
        for (int face = 0; face < 6; face++)
            OpenGL.glTexImage2Dub(FACE_POSITIVE_X + face, 0, GlContext.getInternalFormat(pixelformat, drawpriority), i, i,
                    0, GlContext.getFormat(pixelformat), Texture.UNSIGNED_BYTE, null, 0);
        setLinearFiltering(true);
    }

    /**
     * Each call constructs a new TextureFaceView over this cube.
     */
    TextureView createFaceView(int i, int j) {
        return new TextureFaceView(this, i, j);
    }
}
