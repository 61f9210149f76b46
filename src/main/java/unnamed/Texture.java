/*
 * Base for OpenGL texture objects: it owns one GL texture name, keeps the context's memoryUsage
 * total in step with each texture's estimated size, and sets filtering parameters from two flags.
 * The constructor generates the name and adds the estimated size. Each setter that changes
 * mipmapped records the old size first, applies parameters, then corrects memoryUsage by the
 * difference. Release methods hand the handle and size to the context, or delete the name
 * directly, and zero handle so repeat calls do nothing. Static helpers upload a base image plus a
 * mip chain built on the CPU by averaging 2x2 blocks, for int, byte and float pixel arrays.
 */
package unnamed;

import jaggl.OpenGL;

public abstract class Texture {
    int depth;
    static final int UNSIGNED_BYTE = 5121;
    static final int TEXTURE_CUBE_MAP = 34067;
    static final int TEXTURE_RECTANGLE = 34037;
    static final int TEXTURE_3D = 32879;
    static final int TEXTURE_2D = 3553;
    static final int TEXTURE_1D = 3552;
    GlContext context;
    int handle;
    boolean mipmapped;
    /**
     * Shared across all instances; the constructor reads slot 0 right after glGenTextures fills
     * it.
     */
    static int[] handleBuffer = new int[1];
    TextureFormat pixelFormat;
    int target;
    DataType drawPriority;
    /**
     * Starts false, so a subclass's first setLinearFiltering(true) call after upload reaches
     * applyTextureParams.
     */
    boolean linearFiltering = false;

    /**
     * Does nothing when the flag already matches, which avoids a bind and the parameter calls.
     */
    void setLinearFiltering(boolean enabled) {
        if (linearFiltering != enabled) {
            linearFiltering = enabled;
            applyTextureParams();
        }
    }

    /**
     * Passes the handle and current size to the context, then zeroes handle so a second call or a
     * later finalize does nothing.
     */
    void releaseHandle() {
        if (handle != 0) {
            context.deleteTexture(handle, this.calcByteSize());
            handle = 0;
        }
    }

    /**
     * old must be the calcByteSize value taken before the change; e.g. a size of 300 growing to
     * 400 nets +100 on memoryUsage.
     */
    void adjustMemoryUsage(int old) {
        context.memoryUsage -= old;
        context.memoryUsage += calcByteSize();
    }

    /**
     * Returns false without touching GL or memoryUsage when the context lacks mipmap support. The
     * old size is taken before mipmapped flips to true, so adjustMemoryUsage adds exactly the size
     * of the added chain.
     */
    boolean tryGenerateMipmaps() {
        if (context.mipmapSupported) {
            int oldSize = calcByteSize();
            context.bindTexture(this);
            // The bind just above is needed because glGenerateMipmapEXT acts on whichever texture
            // is bound to target.
            OpenGL.glGenerateMipmapEXT(target);
            mipmapped = true;
            applyTextureParams();
            adjustMemoryUsage(oldSize);
            return true;
        }
        return false;
    }

    void freeHandle() {
        if (handle != 0) {
            context.deleteTexture(handle, this.calcByteSize());
            handle = 0;
        }
    }

    @Override
    public void finalize() throws Throwable {
        // Runs the release on garbage collection, so a texture that is dropped without an explicit
        // release still passes its handle and size to the context.
        freeHandle();
        super.finalize();
    }

    /**
     * Unlike the release methods, this one subtracts the size from memoryUsage itself and deletes
     * the GL name directly instead of going through the context.
     */
    void deleteGlTexture() {
        if (handle != 0) {
            context.memoryUsage -= calcByteSize();
            int[] tmp = new int[1];
            tmp[0] = handle;
            OpenGL.glDeleteTextures(1, tmp, 0);
            handle = 0;
        }
    }

    /**
     * Uploads level 0 from pixels, then builds each smaller level on the CPU and uploads it. Width
     * and height must be powers of two (zero passes the check) and format must equal 32993;
     * otherwise IllegalArgumentException is thrown. Each int packs four 8-bit channels, one per
     * byte.
     */
    static void uploadMipmaps2DInt(int target, int internalFormat, int width, int height, int format, int type, int[] pixels) {
        if (width > 0 && !MathUtils.isPowerOfTwo(width))
            throw new IllegalArgumentException("");
        if (height > 0 && !MathUtils.isPowerOfTwo(height))
            throw new IllegalArgumentException("");
        if (format != 32993)
            throw new IllegalArgumentException("");
        int level = 0;
        int minDim = width < height ? width : height;
        int halfWidth = width >> 1;
        int halfHeight = height >> 1;
        int[] src = pixels;
        // dst holds one halved level. After the first swap the caller's pixels array becomes the
        // destination, so its contents are overwritten once the shorter side is at least 4.
        int[] dst = new int[halfWidth * halfHeight];
        for (;;) {
            OpenGL.glTexImage2Di(target, level, internalFormat, width, height, 0, format, type, src, 0);
            // The chain ends when the shorter side reaches 1, so a non-square image stops before
            // 1x1; e.g. 8x2 uploads 8x2 at level 0 and 4x1 at level 1.
            if (minDim <= 1)
                break;
            int out = 0;
            int row0 = 0;
            // row0 and row1 walk two adjacent source rows; each inner pass consumes 2*halfWidth =
            // width texels of both rows.
            int row1 = row0 + width;
            // Average each 2x2 block per channel into the next mip level
            for (int y = 0; y < halfHeight; y++) {
                for (int x = 0; x < halfWidth; x++) {
                    int p00 = src[row0++];
                    int p01 = src[row0++];
                    int p10 = src[row1++];
                    int p11 = src[row1++];
                    // Each channel sum is at most 1020. Masking with 0x3fc drops the two low bits,
                    // and the shift both divides by 4 and puts the result back in its byte; e.g.
                    // channel bytes 10, 20, 30 and 40 sum to 100, giving 25.
                    dst[out++]
                            = (((p00 >> 24 & 0xff) + (p01 >> 24 & 0xff) + (p10 >> 24 & 0xff) + (p11 >> 24 & 0xff)
                            & 0x3fc) << 22
                            | (((p00 >> 16 & 0xff) + (p01 >> 16 & 0xff) + (p10 >> 16 & 0xff) + (p11 >> 16 & 0xff)
                            & 0x3fc) << 14
                            | (((p00 >> 8 & 0xff) + (p01 >> 8 & 0xff) + (p10 >> 8 & 0xff) + (p11 >> 8 & 0xff)
                            & 0x3fc) << 6
                            | ((p00 & 0xff) + (p01 & 0xff) + (p10 & 0xff) + (p11 & 0xff) & 0x3fc) >> 2)));
                }
                // Skips the row that row1 just covered, so the next pass starts two rows down.
                row0 += width;
                row1 += width;
            }
            // Swapping reuses the previous level's array, which is large enough for any later,
            // smaller level.
            int[] tmp = dst;
            dst = src;
            src = tmp;
            width = halfWidth;
            height = halfHeight;
            halfWidth >>= 1;
            halfHeight >>= 1;
            minDim >>= 1;
            level++;
        }
    }

    /**
     * Same chain as the int version, but each texel is bpp interleaved bytes and each channel is
     * averaged in its own pass.
     */
    static void uploadMipmaps2DByte(int target, int internalFormat, int width, int height, TextureFormat pixelformat, byte[] pixels) {
        if (width > 0 && !MathUtils.isPowerOfTwo(width))
            throw new IllegalArgumentException("");
        if (height > 0 && !MathUtils.isPowerOfTwo(height))
            throw new IllegalArgumentException("");
        // bpp sets the byte stride between texels and the size of dst.
        int bpp = pixelformat.componentCount * -1152771135;
        int level = 0;
        int minDim = width < height ? width : height;
        int halfWidth = width >> 1;
        int halfHeight = height >> 1;
        byte[] src = pixels;
        byte[] dst = new byte[halfWidth * halfHeight * bpp];
        for (;;) {
            OpenGL.glTexImage2Dub(target, level, internalFormat, width, height, 0, GlContext.getFormat(pixelformat), UNSIGNED_BYTE, src,
                    0);
            if (minDim <= 1)
                break;
            int rowStride = width * bpp;
            for (int channel = 0; channel < bpp; channel++) {
                int out = channel;
                int row0 = channel;
                int row1 = row0 + rowStride;
                for (int y = 0; y < halfHeight; y++) {
                    for (int x = 0; x < halfWidth; x++) {
                        // The += inside the expression moves row0 and row1 to the neighbouring
                        // texel, and the next two lines step past it, so each output uses two
                        // texels from each row. The shift truncates: 10, 11, 12 and 13 sum to 46
                        // and store 11.
                        int sum = (src[row0] & 0xff) + (src[row0 += bpp] & 0xff) + (src[row1] & 0xff)
                                + (src[row1 += bpp] & 0xff);
                        row0 += bpp;
                        row1 += bpp;
                        dst[out] = (byte) (sum >> 2);
                        out += bpp;
                    }
                    // Jumps over the second row of the pair to reach the next pair.
                    row0 += rowStride;
                    row1 += rowStride;
                }
            }
            byte[] tmp = dst;
            dst = src;
            src = tmp;
            width = halfWidth;
            height = halfHeight;
            halfWidth >>= 1;
            halfHeight >>= 1;
            minDim >>= 1;
            level++;
        }
    }

    /**
     * Records the size before flipping the flag so memoryUsage moves by exactly the difference.
     */
    void setMipmapped(boolean enabled) {
        if (mipmapped != enabled) {
            int oldSize = calcByteSize();
            mipmapped = enabled;
            applyTextureParams();
            adjustMemoryUsage(oldSize);
        }
    }

    /**
     * super.finalize here is Object's, so this class's finalize override is not run.
     */
    void releaseAndFinalize() throws Throwable {
        freeHandle();
        super.finalize();
    }

    /**
     * Every field that calcByteSize reads is assigned before adjustMemoryUsage(0), which adds the
     * full size to memoryUsage. No pixel data is uploaded here; subclasses bind and upload after
     * this returns.
     */
    Texture(GlContext glrendercontext, int target, TextureFormat pixelformat, DataType drawpriority, int depth,
            boolean mipmap) {
        context = glrendercontext;
        this.target = target;
        pixelFormat = pixelformat;
        drawPriority = drawpriority;
        mipmapped = mipmap;
        this.depth = depth;
        OpenGL.glGenTextures(1, handleBuffer, 0);
        handle = handleBuffer[0];
        adjustMemoryUsage(0);
    }

    void setSmoothing(boolean enabled) {
        if (linearFiltering != enabled) {
            linearFiltering = enabled;
            applyTextureParams();
        }
    }

    void setFiltering(boolean enabled) {
        if (linearFiltering != enabled) {
            linearFiltering = enabled;
            applyTextureParams();
        }
    }

    /**
     * Binds first because glTexParameteri applies to the texture bound to target. The first
     * parameter's value depends on both flags, the second's on linearFiltering alone.
     */
    void applyFiltering() {
        context.bindTexture(this);
        if (linearFiltering) {
            OpenGL.glTexParameteri(target, 10241, mipmapped ? 9987 : 9729);
            OpenGL.glTexParameteri(target, 10240, 9729);
        } else {
            OpenGL.glTexParameteri(target, 10241, mipmapped ? 9984 : 9728);
            OpenGL.glTexParameteri(target, 10240, 9728);
        }
    }

    void updateFiltering() {
        context.bindTexture(this);
        if (linearFiltering) {
            OpenGL.glTexParameteri(target, 10241, mipmapped ? 9987 : 9729);
            OpenGL.glTexParameteri(target, 10240, 9729);
        } else {
            OpenGL.glTexParameteri(target, 10241, mipmapped ? 9984 : 9728);
            OpenGL.glTexParameteri(target, 10240, 9728);
        }
    }

    /**
     * Same steps and result as tryGenerateMipmaps.
     */
    boolean generateMipmapsIfReady() {
        if (context.mipmapSupported) {
            int oldSize = calcByteSize();
            context.bindTexture(this);
            OpenGL.glGenerateMipmapEXT(target);
            mipmapped = true;
            applyTextureParams();
            adjustMemoryUsage(oldSize);
            return true;
        }
        return false;
    }

    /**
     * Same steps and result as tryGenerateMipmaps.
     */
    boolean generateMipmapsNow() {
        if (context.mipmapSupported) {
            int oldSize = calcByteSize();
            context.bindTexture(this);
            OpenGL.glGenerateMipmapEXT(target);
            mipmapped = true;
            applyTextureParams();
            adjustMemoryUsage(oldSize);
            return true;
        }
        return false;
    }

    /**
     * Float counterpart of uploadMipmaps2DByte. It averages by multiplying by 0.25 instead of
     * shifting, so results keep fractions; e.g. 1, 2, 2 and 2 give 1.75.
     */
    static void uploadMipmaps2DFloat(int target, int internalFormat, int width, int height, TextureFormat pixelformat, float[] pixels) {
        if (width > 0 && !MathUtils.isPowerOfTwo(width))
            throw new IllegalArgumentException("");
        if (height > 0 && !MathUtils.isPowerOfTwo(height))
            throw new IllegalArgumentException("");
        int components = pixelformat.componentCount * -1152771135;
        int level = 0;
        int minDim = width < height ? width : height;
        int halfWidth = width >> 1;
        int halfHeight = height >> 1;
        float[] src = pixels;
        float[] dst = new float[halfWidth * halfHeight * components];
        for (;;) {
            OpenGL.glTexImage2Df(target, level, internalFormat, width, height, 0, GlContext.getFormat(pixelformat), 5126, src,
                    0);
            if (minDim <= 1)
                break;
            int rowStride = width * components;
            for (int channel = 0; channel < components; channel++) {
                int out = channel;
                int row0 = channel;
                int row1 = row0 + rowStride;
                for (int y = 0; y < halfHeight; y++) {
                    for (int x = 0; x < halfWidth; x++) {
                        // Same in-expression stepping as the byte version: reads texels x and x+1
                        // in both rows.
                        float average = (src[row0] + src[row0 += components] + src[row1] + src[row1
                                += components])
                                * 0.25F;
                        row0 += components;
                        row1 += components;
                        dst[out] = average;
                        out += components;
                    }
                    row0 += rowStride;
                    row1 += rowStride;
                }
            }
            float[] tmp = dst;
            dst = src;
            src = tmp;
            width = halfWidth;
            height = halfHeight;
            halfWidth >>= 1;
            halfHeight >>= 1;
            minDim >>= 1;
            level++;
        }
    }

    void setMipmappedFlag(boolean enabled) {
        if (mipmapped != enabled) {
            int oldSize = calcByteSize();
            mipmapped = enabled;
            applyTextureParams();
            adjustMemoryUsage(oldSize);
        }
    }

    /**
     * Product of values derived from pixelFormat.componentCount and drawPriority.byteSize, times
     * depth. Mipmapping scales it by 4/3 with integer division, e.g. 262144 becomes 349525. The
     * arithmetic is int, so the *4 step wraps for sizes above Integer.MAX_VALUE/4.
     */
    int getByteSize() {
        int size = pixelFormat.componentCount * -1152771135 * (drawPriority.byteSize * -822141047) * depth;
        if (mipmapped) {
            size = size * 4 / 3;
        }
        return size;
    }

    void releaseTexture() {
        if (handle != 0) {
            context.deleteTexture(handle, this.calcByteSize());
            handle = 0;
        }
    }

    void releaseTextureMemory() {
        if (handle != 0) {
            context.deleteTexture(handle, this.calcByteSize());
            handle = 0;
        }
    }

    /**
     * Same arithmetic as adjustMemoryUsage.
     */
    void adjustMemory(int oldSize) {
        context.memoryUsage -= oldSize;
        context.memoryUsage += calcByteSize();
    }

    void adjustMemoryBy(int oldSize) {
        context.memoryUsage -= oldSize;
        context.memoryUsage += calcByteSize();
    }

    void updateMemory(int oldSize) {
        context.memoryUsage -= oldSize;
        context.memoryUsage += calcByteSize();
    }

    void setMipmapFlag(boolean enabled) {
        if (mipmapped != enabled) {
            int oldSize = calcByteSize();
            mipmapped = enabled;
            applyTextureParams();
            adjustMemoryUsage(oldSize);
        }
    }

    int getSizeBytes() {
        int size = pixelFormat.componentCount * -1152771135 * (drawPriority.byteSize * -822141047) * depth;
        if (mipmapped) {
            size = size * 4 / 3;
        }
        return size;
    }

    /**
     * The accounting paths shown call this size method; callers must read it before changing
     * mipmapped.
     */
    int calcByteSize() {
        int size = pixelFormat.componentCount * -1152771135 * (drawPriority.byteSize * -822141047) * depth;
        // A full mip chain adds about a third to the base level
        if (mipmapped) {
            size = size * 4 / 3;
        }
        return size;
    }

    /**
     * Called after the flags change, it leaves this texture bound on the context.
     */
    void applyTextureParams() {
        context.bindTexture(this);
        if (linearFiltering) {
            OpenGL.glTexParameteri(target, 10241, mipmapped ? 9987 : 9729);
            OpenGL.glTexParameteri(target, 10240, 9729);
        } else {
            OpenGL.glTexParameteri(target, 10241, mipmapped ? 9984 : 9728);
            OpenGL.glTexParameteri(target, 10240, 9728);
        }
    }

    /**
     * Same steps as releaseAndFinalize.
     */
    void finalizeResources() throws Throwable {
        freeHandle();
        super.finalize();
    }
}
