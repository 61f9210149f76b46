/*
 * Turns raw image resources into pixel and lighting arrays. Subclasses supply bytes through
 * readData, and readPixels checks the one-byte header, strips the framing and decodes the image
 * with ImageIO through decodeImage; for cube maps it joins six decoded faces into one array. The
 * interface getters are thin wrappers: some return readPixels output as is, others pass it through
 * getPixelsOpaque to set alpha from color. The lighting getters build RGBA floats with
 * getLighting, which folds a separate ALPHA-kind image into the color as a brightness factor.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

public abstract class ImageDecoder implements ImageSource {

    static int[] decodeTable = new int[256];
    static double defaultScale = -1.0;
    static ObjectDefinition varBlock;
    static int loadCounter = 0;

    @Override
    public int[] getPixels(ChatCharset chatCharset, int id, float scale, int width, int height, boolean flag, int key) {
        // Only the kind, ID and scale reach the decoder, and the result gets the opaque-alpha
        // pass.
        return getPixelsOpaque(chatCharset, id, (double) scale);
    }

    abstract byte[] readData(ChatCharset charset, int id, byte b);

    int[] getPixelsOpaque(ChatCharset chatCharset, int i, double scale) {
        int[] pixels = this.readPixels(chatCharset, i, scale);
        if (null == pixels) {
            return null;
        }
        // any non-black pixel becomes fully opaque
        for (int l = 0; l < pixels.length; l++) {
            // Alpha is overwritten from color alone: 0x00102030 becomes 0xFF102030, while pure
            // black such as 0xFF000000 becomes 0x00000000, fully transparent.
            if ((pixels[l] & 0xffffff) != 0) {
                pixels[l] |= 0xff000000;
            } else {
                pixels[l] &= 0xffffff;
            }
        }
        return pixels;
    }

    @Override
    public void reset(int dummy) {
    }

    /**
     * Only FLAT images get lighting; every other kind returns null.
     */
    float[] getLighting(ChatCharset chatCharset, int i, double scale) {
        if (chatCharset != ChatCharset.FLAT) {
            return null;
        }
        int[] ai = this.readPixels(chatCharset, i, scale);
        if (ai == null) {
            return null;
        }
        int[] ai1 = null;
        // The matching ALPHA-kind resource, if present, is a second image whose low byte per pixel
        // scales brightness. A header byte other than 1 makes the whole call return null, while a
        // decode failure only leaves the factor array unset.
        byte[] abyte0 = this.readData(ChatCharset.ALPHA, i, (byte) 74);
        if (null != abyte0) {
            try {
                byte byte0 = (byte) (abyte0[0] & 0xff);
                if (1 != byte0) {
                    return null;
                }
                byte[] abyte1 = new byte[abyte0.length - 5];
                System.arraycopy(abyte0, 5, abyte1, 0, abyte0.length - 5);
                ai1 = this.decodeImage(abyte1, false, (byte) 54);
                for (int j1 = 0; ai1 != null && j1 < ai1.length; j1++) {
                    ai1[j1] &= 0xff;
                }
            } catch (IOException ioexception) {
            }
        }
        // Without a usable ALPHA image every factor is 0, so colors pass through unscaled.
        if (ai1 == null) {
            ai1 = new int[ai.length];
        }
        float[] af = new float[ai.length * 4];
        int k1 = 0;
        for (int i2 = 0; i2 < ai.length; i2++) {
            int l1 = ai[i2];
            int i3 = l1 >>> 24;
            int j3 = (l1 & 0xff0000) >> 16;
            int k3 = (l1 & 0xff00) >> 8;
            int l3 = l1 & 0xff;
            // The factor runs from 1 at mask 0 to 32 at mask 255. With mask 255 and red 128, the
            // red output is 32 * 128 / 255, about 16.06, while alpha is always just a / 255.
            float f = (31F * (float) ai1[i2]) / 255F;
            f++;
            af[k1++] = (f * (float) j3) / 255F;
            af[k1++] = ((float) k3 * f) / 255F;
            af[k1++] = (f * (float) l3) / 255F;
            af[k1++] = (float) i3 / 255F;
        }
        return af;
    }

    ImageDecoder() {
    }

    /**
     * Returns null when the data is absent, the header byte is unexpected, a length field is out
     * of range, faces differ in size, decoding fails or ImageIO throws.
     */
    int[] readPixels(ChatCharset chatCharset, int i, double d) {
        byte[] abyte0 = this.readData(chatCharset, i, (byte) 30);
        if (abyte0 == null) {
            return null;
        }
        try {
            byte byte0 = (byte) (abyte0[0] & 0xff);
            if (ChatCharset.CUBE == chatCharset) {
                if (byte0 != 6) {
                    return null;
                }
                int[] ai = null;
                int l = 1;
                // six faces, each prefixed by a big-endian length
                for (int j1 = 0; j1 < 6; j1++) {
                    // Rejects an offset that has wrapped negative, or one with fewer than four
                    // bytes left for the length field.
                    if (l < 0 || abyte0.length - l < 4) {
                        return null;
                    }
                    int k1 = ((abyte0[l] & 0xff) << 24 | (abyte0[1 + l] & 0xff) << 16
                            | (abyte0[l + 2] & 0xff) << 8
                            | abyte0[3 + l] & 0xff);
                    // The declared length must fit in the bytes after its own four-byte prefix.
                    // For example, a first length of 100 covers bytes 5 through 104, and the next
                    // prefix starts at 105.
                    if (k1 < 0 || k1 > abyte0.length - l - 4) {
                        return null;
                    }
                    byte[] abyte1 = new byte[k1];
                    System.arraycopy(abyte0, l + 4, abyte1, 0, k1);
                    int[] ai1 = this.decodeImage(abyte1, false, (byte) 74);
                    if (ai1 == null) {
                        return null;
                    }
                    if (j1 == 0) {
                        ai = new int[ai1.length * 6];
                    } else if (ai1.length * 6 != ai.length) {
                        return null;
                    }
                    System.arraycopy(ai1, 0, ai, ai1.length * j1, ai1.length);
                    l += 4 + k1;
                }

                // A scale of 1.0 leaves the pixels untouched; any other value is passed to
                // CachedNode.applyGammaToPixels on the combined array.
                if (d != 1.0D) {
                    CachedNode.applyGammaToPixels(ai, d);
                }
                return ai;
            }
            // Non-cube kinds use header byte 1 followed by four more bytes, which are skipped
            // before the image data.
            if (1 != byte0 || abyte0.length < 5) {
                return null;
            }
            byte[] abyte2 = new byte[abyte0.length - 5];
            System.arraycopy(abyte0, 5, abyte2, 0, abyte0.length - 5);
            int[] ai2 = this.decodeImage(abyte2, false, (byte) 70);
            if (ai2 == null) {
                return null;
            }
            if (d != 1.0D) {
                CachedNode.applyGammaToPixels(ai2, d);
            }
            return ai2;
        } catch (IOException ioexception) {
        }
        return null;
    }

    @Override
    public int[] getPixelsUnscaled(ChatCharset chatCharset, int i, float scale, int width, int height, boolean flag, int n2) {
        // Unlike getPixels, the unscaled and lite getters return the decoded pixels without the
        // opaque-alpha pass.
        return this.readPixels(chatCharset, i, (double) scale);
    }

    int[] decodeImage(byte[] abyte0, boolean flipImage, byte dummy)
            throws IOException {
        // ImageIO.read returns null when no installed reader recognizes the bytes, and that is
        // passed on here as null.
        BufferedImage bufferedimage = ImageIO.read(new ByteArrayInputStream(abyte0));
        if (null == bufferedimage) {
            return null;
        }
        int[] ai = ResourceLoader.toPixelArray(bufferedimage, (byte) 78);
        if (flipImage) {
            // mirror each row horizontally
            for (int j = bufferedimage.getHeight() - 1; j >= 0; j--) {
                // Swaps pixels from both ends of the row inward. With width 4, row j swaps 4j with
                // 4j+3 and 4j+1 with 4j+2.
                int k = j * bufferedimage.getWidth();
                int l = (1 + j) * bufferedimage.getWidth();
                while (k < l) {
                    l--;
                    int i1 = ai[k];
                    ai[k] = ai[l];
                    ai[l] = i1;
                    k++;
                }
            }
        }
        return ai;
    }

    @Override
    public int[] getPixelsLite(ChatCharset chatCharset, int i, float scale, int width, int height, boolean flag) {
        return this.readPixels(chatCharset, i, (double) scale);
    }

    abstract byte[] readFaceData(ChatCharset charset, int id);

    abstract byte[] readAlphaData(ChatCharset charset, int id);

    @Override
    public abstract boolean isFullyLoaded(ChatCharset chatCharset, int i, ChatMode dummy1, float f, int j, int k, boolean flag);

    @Override
    public abstract boolean isPartlyLoaded(ChatCharset chatCharset, int i, ChatMode dummy, float f, int j, int k, boolean flag);

    @Override
    public float[] getLightingFull(ChatCharset chatCharset, int i, float scale, int width, int height, boolean flag, int key) {
        return this.getLighting(chatCharset, i, (double) scale);
    }

    @Override
    public float[] getLightingLite(ChatCharset chatCharset, int i, float scale, int width, int height, boolean flag) {
        return this.getLighting(chatCharset, i, (double) scale);
    }

    @Override
    public void clearCache() {
    }

    @Override
    public int[] getPixelsFlat(ChatCharset chatCharset, int i, float scale, int width, int height, boolean flag) {
        return this.getPixelsOpaque(chatCharset, i, (double) scale);
    }

    @Override
    public int[] getPixelsSmooth(ChatCharset chatCharset, int i, float scale, int width, int height, boolean flag) {
        return this.getPixelsOpaque(chatCharset, i, (double) scale);
    }

    @Override
    public float[] getLightingSmooth(ChatCharset chatCharset, int i, float scale, int width, int height, boolean flag) {
        return this.getLighting(chatCharset, i, (double) scale);
    }

    abstract byte[] readMaskData(ChatCharset charset, int id);

    @Override
    public abstract boolean isReadyForCopy(ChatCharset chatCharset, int i, ChatMode dummy, float f, int j, int k, boolean flag);

    @Override
    public int[] getPixelsSharp(ChatCharset chatCharset, int i, float scale, int width, int height, boolean flag) {
        return this.getPixelsOpaque(chatCharset, i, (double) scale);
    }

    @Override
    public abstract boolean isReadyForUse(ChatCharset chatCharset, int objectId, ChatMode dummy, float brightness, int width, int height, boolean priority, int key);

    /**
     * Reads an ID from the script's int stack, looks it up with ComponentLoader.lookupVarBlock and
     * writes a value computed from its value field back to the stack. intStackSize is lowered
     * before the read and raised by the same amount before the write, so it ends unchanged.
     */
    static final void pushTextureWidth(ClientScriptState state, byte dummy) {
        ObjectDefinition varblock = ComponentLoader
                .lookupVarBlock(state.intStack[((state.intStackSize -= 201091009) * -40654783)], (short) -12326);
        state.intStack[((state.intStackSize += 201091009) * -40654783) - 1] = varblock.value * 1699366771;
    }
}
