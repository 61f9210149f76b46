/*
 * Turns a packed sprite file into image frames: palette-indexed IndexedSprite objects or 32-bit
 * ARGB PixelGrid objects, chosen by the top bit of the file's last two bytes. The load methods
 * fetch bytes from a GroupCache, either by one id or by two ints, and return null when no bytes
 * come back. Otherwise they pass the bytes to decodeSprites and keep either the whole array or
 * only frame 0. decodeSprites, decodeSpriteSheet, decodeSpriteBlock and decodeSpriteFrames read
 * the same layout in the same order. For indexed files each decoder moves around one PacketBuffer:
 * the trailer, per-frame geometry and palette are read from the end, then the offset is reset to 0
 * for the pixel planes, so the seeks must stay in that order.
 */
package unnamed;

public class SpriteDecoder {
    static final int FLAG_NONE = 0;
    static final int FLAG_ALPHA = 1;
    static final int FLAG_DEFAULT = 0;
    /**
     * Fetches the bytes for id through readOnlyFile and keeps only the first decoded frame. Null
     * bytes give null, and a trailer that counts zero frames makes the [0] index throw
     * ArrayIndexOutOfBoundsException.
     */
    public static BaseImage loadSprite(GroupCache cache, int id) {
        byte[] spriteBytes = cache.readOnlyFile(id, 1966753504);
        return spriteBytes == null ? null : decodeSprites(spriteBytes)[0];
    }
    /**
     * Reads one file of a group and gives its first frame, or null while the file is not there.
     */
    public static BaseImage load(GroupCache cache, int groupId, int fileId) {
        byte[] spriteBytes = cache.readFile(groupId, fileId);
        // Any frames after the first are decoded and then dropped.
        return spriteBytes == null ? null : decodeSprites(spriteBytes)[0];
    }
    /**
     * Same shape as loadSprite: null when readOnlyFile gives nothing, otherwise frame 0 of the
     * decoded file.
     */
    public static BaseImage loadSpriteAt(GroupCache cache, int id) {
        byte[] spriteBytes = cache.readOnlyFile(id, 705602106);
        return spriteBytes == null ? null : decodeSprites(spriteBytes)[0];
    }
    /**
     * Despite the name, the result may be an IndexedSprite or a PixelGrid, depending on the file's
     * type bit.
     */
    public static BaseImage loadSpriteIndexed(GroupCache cache, int id) {
        byte[] spriteBytes = cache.readOnlyFile(id, 1814845116);
        return spriteBytes == null ? null : decodeSprites(spriteBytes)[0];
    }
    /**
     * Returns every decoded frame in file order. When readFileBytes returns null, callers get null
     * rather than an empty array.
     */
    public static BaseImage[] loadSprites(GroupCache cache, int group, int file) {
        byte[] spriteBytes = cache.readFileBytes(group, file, -1988189880);
        return spriteBytes == null ? null : decodeSprites(spriteBytes);
    }
    /**
     * Whole-array variant keyed by a single id through readOnlyFile.
     */
    public static BaseImage[] loadSpriteArray(GroupCache cache, int id) {
        byte[] spriteBytes = cache.readOnlyFile(id, 178303379);
        return spriteBytes == null ? null : decodeSprites(spriteBytes);
    }
    /**
     * Decodes every frame in data and returns one element per frame in file order. The runtime
     * array is an IndexedSprite[] or a PixelGrid[], typed as BaseImage[].
     */
    public static BaseImage[] decodeSprites(byte[] data) {
        PacketBuffer buffer = new PacketBuffer(data);
        // The last two bytes hold the format bit and the frame count
        buffer.offset = (data.length - 2) * 850991277;
        int frameCount = buffer.readUnsignedShort((byte) -3);
        // Bit 15 of the trailer short selects the layout and the low 15 bits count frames. For
        // example, 0x8003 means three ARGB frames and 0x0005 means five indexed frames, so at most
        // 32767 frames fit.
        int type = frameCount >> 15;
        frameCount &= 32767;
        BaseImage[] sprites;
        if (type == 0) {
            // Every sprite is created before any field is read, because the geometry below is
            // stored as separate per-field runs rather than one record per frame.
            IndexedSprite[] indexedSprites = new IndexedSprite[frameCount];
            for (int i = 0; i < frameCount; ++i) {
                indexedSprites[i] = new IndexedSprite();
            }
            // The indexed footer sits just before the trailer: width and height (2 bytes each), a
            // palette-size byte, then four shorts per frame. It therefore starts 7 + 8 *
            // frameCount bytes from the end; with 2 frames in a 100-byte file it starts at 77.
            buffer.offset = (data.length - 7 - frameCount * 8) * 850991277;
            int width = buffer.readUnsignedShort((byte) -41);
            int height = buffer.readUnsignedShort((byte) -109);
            // The stored byte is one less than the entry count, so 0 gives a one-entry palette
            // with no colours read, and 255 gives 256 entries.
            int paletteLength = (buffer.readUnsignedByte(-1902797495) & 255) + 1;
            for (int i = 0; i < frameCount; ++i) {
                // All left pads come first, then all top pads, widths and heights, each run
                // frameCount shorts long, so these four loops must stay in this order.
                indexedSprites[i].leftPad = buffer.readUnsignedShort((byte) -76);
            }
            for (int i = 0; i < frameCount; ++i) {
                indexedSprites[i].topPad = buffer.readUnsignedShort((byte) -58);
            }
            for (int i = 0; i < frameCount; ++i) {
                indexedSprites[i].width = buffer.readUnsignedShort((byte) -33);
            }
            for (int i = 0; i < frameCount; ++i) {
                indexedSprites[i].height = buffer.readUnsignedShort((byte) -17);
            }
            int i;

            for (i = 0; i < frameCount; ++i) {
                IndexedSprite sprite = indexedSprites[i];
                // The far-side pads fill each frame out to the shared canvas size. With canvas
                // width 32, frame width 20 and left pad 5, the right pad is 7.
                sprite.rightPad = width - sprite.width - sprite.leftPad;
                sprite.bottomPad = height - sprite.height - sprite.topPad;
            }
            // The colours lie directly before the footer, three bytes each for entries 1 onward,
            // so seeking back (paletteLength - 1) * 3 more bytes lands on the first one. A 4-entry
            // palette starts 9 bytes before the footer.
            buffer.offset = (data.length - 7 - frameCount * 8 - (paletteLength - 1) * 3) * 850991277;
            int[] palette = new int[paletteLength];
            // Entry 0 is never read and stays 0. A stored colour of 0 is raised to 1, so within
            // this palette only index 0 holds the value 0.
            for (i = 1; i < paletteLength; ++i) {
                palette[i] = buffer.readMedium(-690853612);
                if (palette[i] == 0) {
                    palette[i] = 1;
                }
            }
            // All frames share one palette array, so a change to one frame's palette entries shows
            // up in every frame of the file.
            for (i = 0; i < frameCount; ++i) {
                indexedSprites[i].palette = palette;
            }
            // Pixel planes start at the beginning of the data and run frame after frame, each
            // opened by its own flags byte.
            buffer.offset = 0;
            for (i = 0; i < frameCount; ++i) {
                IndexedSprite sprite = indexedSprites[i];
                // Each plane is sized by the frame's own width and height, not by the shared
                // canvas.
                int pixelCount = sprite.width * sprite.height;
                sprite.pixels = new byte[pixelCount];
                int flags = buffer.readUnsignedByte(-928111846);
                // Flag value 2 means an alpha plane follows the index plane. Flag value 1 means
                // both planes are stored column by column.
                if ((flags & 2) == 0) {
                    int x;
                    if ((flags & 1) == 0) {
                        for (x = 0; x < pixelCount; ++x) {
                            sprite.pixels[x] = buffer.readByte(-1491705921);
                        }
                    } else {
                        // Column order writes x + y * width while y runs fastest, so for a 3 by 2
                        // frame the incoming bytes land at indices 0, 3, 1, 4, 2, 5. The stored
                        // array is row-major in both branches.
                        for (x = 0; x < sprite.width; ++x) {
                            for (int y = 0; y < sprite.height; ++y) {
                                sprite.pixels[x + y * sprite.width] = buffer.readByte(-1998492129);
                            }
                        }
                    }
                } else {
                    int hasAlpha = 0;
                    int x;
                    // The alpha array is allocated before it is known whether any pixel needs it.
                    // It is released below if every value turns out opaque.
                    sprite.alpha = new byte[pixelCount];
                    if ((flags & 1) == 0) {
                        for (x = 0; x < pixelCount; ++x) {
                            sprite.pixels[x] = buffer.readByte(-1406738896);
                        }
                        for (x = 0; x < pixelCount; ++x) {
                            // A byte of -1 is 0xFF. Any other value sets hasAlpha, so the plane is
                            // kept only when some pixel differs from 0xFF.
                            hasAlpha |= (sprite.alpha[x] = buffer.readByte(-1602261357)) != -1 ? 1 : 0;
                        }
                    } else {
                        for (x = 0; x < sprite.width; ++x) {
                            for (int y = 0; y < sprite.height; ++y) {
                                sprite.pixels[x + y * sprite.width] = buffer.readByte(-1153711079);
                            }
                        }
                        for (x = 0; x < sprite.width; ++x) {
                            for (int y = 0; y < sprite.height; ++y) {
                                hasAlpha |= (sprite.alpha[x + y * sprite.width] = buffer
                                        .readByte(-892763877)) != -1 ? 1 : 0;
                            }
                        }
                    }
                    // When every alpha byte was 0xFF the plane is dropped, leaving the same state
                    // as a frame whose flags lack value 2.
                    if (hasAlpha == 0) {
                        sprite.alpha = null;
                    }
                }
            }
            sprites = indexedSprites;
        } else {
            PixelGrid[] rgbaSprites = new PixelGrid[frameCount];
            // ARGB files keep their header at the front rather than in a footer: a format byte, an
            // alpha-flag byte, and one width and height shared by every frame.
            buffer.offset = 0;
            int format = buffer.readUnsignedByte(-928427004);
            if (format == 0) {
                // Only a byte equal to 1 turns alpha on; 0, 2 or any other value leaves the frames
                // opaque.
                int hasAlpha = buffer.readUnsignedByte(-1017131052) == 1 ? 1 : 0;
                int frameWidth = buffer.readUnsignedShort((byte) -32);
                int frameHeight = buffer.readUnsignedShort((byte) -80);
                int frame;
                int pixel;
                for (frame = 0; frame < frameCount; ++frame) {
                    int[] argb = new int[frameWidth * frameHeight];
                    for (pixel = 0; pixel < frameWidth * frameHeight; ++pixel) {
                        // Each colour is three bytes and is made opaque by setting the top byte,
                        // so 0x123456 becomes 0xFF123456.
                        argb[pixel] = 0xFF000000 | buffer.readMedium(-1159052028);
                        // Opaque magenta marks a transparent pixel
                        if (argb[pixel] == 0xFFFF00FF) {
                            argb[pixel] = 0;
                        }
                    }
                    // A frame's alpha bytes follow all of its colour bytes, so frames are stored
                    // as colours then alphas, one frame after another.
                    if (hasAlpha != 0) {
                        for (pixel = 0; pixel < frameWidth * frameHeight; ++pixel) {
                            // The stored byte replaces the forced 0xFF, so colour 0x123456 with
                            // alpha 0x80 ends as 0x80123456. A pixel zeroed as magenta keeps
                            // colour 0 but takes whatever alpha was stored.
                            argb[pixel] &= 0xFFFFFF;
                            argb[pixel] |= buffer.readUnsignedByte(-786388660) << 24;
                        }
                    }
                    // Every PixelGrid in the array gets the same frameWidth and frameHeight from
                    // the header.
                    rgbaSprites[frame] = new PixelGrid(frameWidth, frameHeight, argb);
                }
                sprites = rgbaSprites;
            } else if (format == 1) {
                throw new UnsupportedOperationException();
            } else {
                throw new RuntimeException();
            }
        }
        return sprites;
	}
    
    /**
     * Passes start and end straight to readFileBytes. Returns frame 0 of the decoded result, or
     * null when no bytes come back.
     */
    public static BaseImage loadSpriteRange(GroupCache cache, int start, int end) {
        byte[] spriteBytes = cache.readFileBytes(start, end, -2000806965);
        if (spriteBytes == null) {
            return null;
        } else {
            return decodeSprites(spriteBytes)[0];
        }
    }
    
    /**
     * Construction always throws Error, so no instance can be made through this constructor, and
     * the class is used through its static members.
     */
    SpriteDecoder() throws Throwable {
        throw new Error();
    }
    /**
     * Single-frame loader keyed by id: null for missing bytes, otherwise the first decoded frame.
     */
    public static BaseImage loadSpriteFirst(GroupCache cache, int id) {
        byte[] spriteBytes = cache.readOnlyFile(id, -46999642);
        return spriteBytes == null ? null : decodeSprites(spriteBytes)[0];
    }
    /**
     * Behaves like loadSpriteRange, handing both ints to readFileBytes and keeping frame 0.
     */
    public static BaseImage loadSpriteSpan(GroupCache cache, int start, int end) {
        byte[] spriteBytes = cache.readFileBytes(start, end, -2083783710);
        return spriteBytes == null ? null : decodeSprites(spriteBytes)[0];
    }
    /**
     * Single-frame loader through readOnlyFile; a zero-frame file fails on the [0] index.
     */
    public static BaseImage loadSpriteSlot(GroupCache cache, int id) {
        byte[] spriteBytes = cache.readOnlyFile(id, -284896664);
        return spriteBytes == null ? null : decodeSprites(spriteBytes)[0];
    }
    /**
     * Single-frame loader through readOnlyFile, returning null when the cache gives no bytes.
     */
    public static BaseImage loadSpriteRef(GroupCache cache, int id) {
        byte[] spriteBytes = cache.readOnlyFile(id, 426456383);
        return spriteBytes == null ? null : decodeSprites(spriteBytes)[0];
    }
    /**
     * Returns the full decoded array for the given group and file, or null.
     */
    public static BaseImage[] loadSpriteSet(GroupCache cache, int group, int file) {
        byte[] spriteBytes = cache.readFileBytes(group, file, -2061977032);
        return spriteBytes == null ? null : decodeSprites(spriteBytes);
    }
    /**
     * Full-array loader through readFileBytes; the array length equals the low 15 bits of the
     * file's trailer.
     */
    public static BaseImage[] loadSpriteList(GroupCache cache, int group, int file) {
        byte[] spriteBytes = cache.readFileBytes(group, file, -2029453288);
        return spriteBytes == null ? null : decodeSprites(spriteBytes);
    }
    /**
     * Full-array loader through readFileBytes; an empty array comes back when the trailer counts
     * zero frames.
     */
    public static BaseImage[] loadSpriteRun(GroupCache cache, int group, int file) {
        byte[] spriteBytes = cache.readFileBytes(group, file, -2096203639);
        return spriteBytes == null ? null : decodeSprites(spriteBytes);
    }
    /**
     * Full-array loader keyed by one id through readOnlyFile.
     */
    public static BaseImage[] loadSpriteSequence(GroupCache cache, int id) {
        byte[] spriteBytes = cache.readOnlyFile(id, 116916264);
        return spriteBytes == null ? null : decodeSprites(spriteBytes);
    }

    /**
     * Full-array loader keyed by one id; null stands for no bytes returned.
     */
    public static BaseImage[] loadSpriteBatch(GroupCache cache, int id) {
        byte[] spriteBytes = cache.readOnlyFile(id, 97089186);
        return spriteBytes == null ? null : decodeSprites(spriteBytes);
    }
    /**
     * Reads the same trailer, footer, palette and pixel layout as decodeSprites and builds the
     * same kinds of frames. Only the int arguments passed to the PacketBuffer reads differ.
     */
    public static BaseImage[] decodeSpriteSheet(byte[] data) {
        PacketBuffer buffer = new PacketBuffer(data);
        // The last two bytes hold the format bit and the frame count
        buffer.offset = (data.length - 2) * 850991277;
        // This short must be read before any other seek, because its top bit decides which of the
        // two layouts the rest of the data follows.
        int frameCount = buffer.readUnsignedShort((byte) -106);
        int type = frameCount >> 15;
        frameCount &= 32767;
        BaseImage[] sprites;
        if (type == 0) {
            IndexedSprite[] indexedSprites = new IndexedSprite[frameCount];
            for (int i = 0; i < frameCount; ++i) {
                indexedSprites[i] = new IndexedSprite();
            }
            buffer.offset = (data.length - 7 - frameCount * 8) * 850991277;
            int width = buffer.readUnsignedShort((byte) -103);
            int height = buffer.readUnsignedShort((byte) -50);
            // A palette byte of 15 gives 16 entries, so 15 colours (45 bytes) are read, and entry
            // 0 is left at 0.
            int paletteLength = (buffer.readUnsignedByte(-1393098057) & 255) + 1;
            for (int i = 0; i < frameCount; ++i) {
                indexedSprites[i].leftPad = buffer.readUnsignedShort((byte) -12);
            }
            for (int i = 0; i < frameCount; ++i) {
                indexedSprites[i].topPad = buffer.readUnsignedShort((byte) -41);
            }
            for (int i = 0; i < frameCount; ++i) {
                indexedSprites[i].width = buffer.readUnsignedShort((byte) -87);
            }
            for (int i = 0; i < frameCount; ++i) {
                indexedSprites[i].height = buffer.readUnsignedShort((byte) -46);
            }
            int i;

            for (i = 0; i < frameCount; ++i) {
                IndexedSprite sprite = indexedSprites[i];
                // A frame whose left pad plus width exceeds the canvas width gets a negative right
                // pad, since no check is made here.
                sprite.rightPad = width - sprite.width - sprite.leftPad;
                sprite.bottomPad = height - sprite.height - sprite.topPad;
            }
            // For 3 frames and 16 palette entries in a 200-byte file, the footer starts at 200 - 7
            // - 24 = 169 and the colours at 169 - 45 = 124.
            buffer.offset = (data.length - 7 - frameCount * 8 - (paletteLength - 1) * 3) * 850991277;
            int[] palette = new int[paletteLength];
            for (i = 1; i < paletteLength; ++i) {
                palette[i] = buffer.readMedium(-138615691);
                if (palette[i] == 0) {
                    palette[i] = 1;
                }
            }
            for (i = 0; i < frameCount; ++i) {
                indexedSprites[i].palette = palette;
            }
            buffer.offset = 0;
            for (i = 0; i < frameCount; ++i) {
                IndexedSprite sprite = indexedSprites[i];
                int pixelCount = sprite.width * sprite.height;
                sprite.pixels = new byte[pixelCount];
                // Flags 0 gives a row-order index plane only, 1 gives column order only, 2 adds a
                // row-order alpha plane, and 3 adds a column-order alpha plane.
                int flags = buffer.readUnsignedByte(-738481471);
                if ((flags & 2) == 0) {
                    int x;
                    if ((flags & 1) == 0) {
                        for (x = 0; x < pixelCount; ++x) {
                            sprite.pixels[x] = buffer.readByte(-1358268289);
                        }
                    } else {
                        for (x = 0; x < sprite.width; ++x) {
                            for (int y = 0; y < sprite.height; ++y) {
                                sprite.pixels[x + y * sprite.width] = buffer.readByte(-1330186565);
                            }
                        }
                    }
                } else {
                    int hasAlpha = 0;
                    int x;
                    sprite.alpha = new byte[pixelCount];
                    if ((flags & 1) == 0) {
                        for (x = 0; x < pixelCount; ++x) {
                            sprite.pixels[x] = buffer.readByte(-885258993);
                        }
                        for (x = 0; x < pixelCount; ++x) {
                            // The assignment stores the byte first; the comparison then only
                            // decides whether this frame keeps its alpha array.
                            hasAlpha |= (sprite.alpha[x] = buffer.readByte(-886310967)) != -1 ? 1 : 0;
                        }
                    } else {
                        for (x = 0; x < sprite.width; ++x) {
                            for (int y = 0; y < sprite.height; ++y) {
                                sprite.pixels[x + y * sprite.width] = buffer.readByte(-1792168729);
                            }
                        }
                        // The alpha plane uses the same column order as the index plane before it,
                        // so both arrays end up row-major.
                        for (x = 0; x < sprite.width; ++x) {
                            for (int y = 0; y < sprite.height; ++y) {
                                hasAlpha |= (sprite.alpha[x + y * sprite.width] = buffer
                                        .readByte(-1159364343)) != -1 ? 1 : 0;
                            }
                        }
                    }
                    // A frame with alpha value 2 set but all bytes 0xFF still uses 2 * pixelCount
                    // bytes of input, even though its alpha ends up null.
                    if (hasAlpha == 0) {
                        sprite.alpha = null;
                    }
                }
            }
            sprites = indexedSprites;
        } else {
            PixelGrid[] rgbaSprites = new PixelGrid[frameCount];
            buffer.offset = 0;
            int format = buffer.readUnsignedByte(-1835437538);
            if (format == 0) {
                // hasAlpha is read once and applies to every frame in the file.
                int hasAlpha = buffer.readUnsignedByte(-1859654403) == 1 ? 1 : 0;
                int frameWidth = buffer.readUnsignedShort((byte) -46);
                int frameHeight = buffer.readUnsignedShort((byte) -84);
                int frame;
                int pixel;
                for (frame = 0; frame < frameCount; ++frame) {
                    int[] argb = new int[frameWidth * frameHeight];
                    for (pixel = 0; pixel < frameWidth * frameHeight; ++pixel) {
                        // Each pixel costs three bytes here, plus one more when alpha is on, so a
                        // 10 by 10 frame uses 300 or 400 bytes.
                        argb[pixel] = 0xFF000000 | buffer.readMedium(666426535);
                        // Opaque magenta marks a transparent pixel
                        if (argb[pixel] == 0xFFFF00FF) {
                            argb[pixel] = 0;
                        }
                    }
                    if (hasAlpha != 0) {
                        for (pixel = 0; pixel < frameWidth * frameHeight; ++pixel) {
                            argb[pixel] &= 0xFFFFFF;
                            argb[pixel] |= buffer.readUnsignedByte(-979199591) << 24;
                        }
                    }
                    // Each frame gets a new argb array, so frames never share pixel storage,
                    // unlike the shared palette of the indexed path.
                    rgbaSprites[frame] = new PixelGrid(frameWidth, frameHeight, argb);
                }
                sprites = rgbaSprites;
            } else if (format == 1) {
                // The ARGB path reads nothing from the end, so the trailer is used only for the
                // type bit and the frame count.
                throw new UnsupportedOperationException();
            } else {
                throw new RuntimeException();
            }
        }
        return sprites;
    }

    /**
     * Yields the same frames as decodeSprites for the same bytes, since each read and seek
     * matches. Every call builds new arrays and new sprite objects.
     */
    public static BaseImage[] decodeSpriteBlock(byte[] data) {
        PacketBuffer buffer = new PacketBuffer(data);
        // The last two bytes hold the format bit and the frame count
        buffer.offset = (data.length - 2) * 850991277;
        int frameCount = buffer.readUnsignedShort((byte) -84);
        // Shifting the unsigned 16-bit value right by 15 leaves only 0 or 1, so type is never
        // anything else.
        int type = frameCount >> 15;
        frameCount &= 32767;
        BaseImage[] sprites;
        if (type == 0) {
            IndexedSprite[] indexedSprites = new IndexedSprite[frameCount];
            for (int i = 0; i < frameCount; ++i) {
                indexedSprites[i] = new IndexedSprite();
            }
            // The footer offset depends on frameCount, so the count must be masked before this
            // seek.
            buffer.offset = (data.length - 7 - frameCount * 8) * 850991277;
            int width = buffer.readUnsignedShort((byte) -21);
            int height = buffer.readUnsignedShort((byte) -97);
            int paletteLength = (buffer.readUnsignedByte(-922766601) & 255) + 1;
            for (int i = 0; i < frameCount; ++i) {
                indexedSprites[i].leftPad = buffer.readUnsignedShort((byte) -10);
            }
            for (int i = 0; i < frameCount; ++i) {
                indexedSprites[i].topPad = buffer.readUnsignedShort((byte) -106);
            }
            for (int i = 0; i < frameCount; ++i) {
                indexedSprites[i].width = buffer.readUnsignedShort((byte) -7);
            }
            for (int i = 0; i < frameCount; ++i) {
                indexedSprites[i].height = buffer.readUnsignedShort((byte) -79);
            }
            int i;

            for (i = 0; i < frameCount; ++i) {
                IndexedSprite sprite = indexedSprites[i];
                // The bottom pad mirrors the right pad: canvas height 40, frame height 30 and top
                // pad 4 give a bottom pad of 6.
                sprite.rightPad = width - sprite.width - sprite.leftPad;
                sprite.bottomPad = height - sprite.height - sprite.topPad;
            }
            buffer.offset = (data.length - 7 - frameCount * 8 - (paletteLength - 1) * 3) * 850991277;
            int[] palette = new int[paletteLength];
            for (i = 1; i < paletteLength; ++i) {
                palette[i] = buffer.readMedium(1558681828);
                if (palette[i] == 0) {
                    palette[i] = 1;
                }
            }
            for (i = 0; i < frameCount; ++i) {
                indexedSprites[i].palette = palette;
            }
            // Pixel data is read from the front, frame by frame, in the same order as the geometry
            // runs in the footer.
            buffer.offset = 0;
            for (i = 0; i < frameCount; ++i) {
                IndexedSprite sprite = indexedSprites[i];
                int pixelCount = sprite.width * sprite.height;
                sprite.pixels = new byte[pixelCount];
                // Only the lowest two flag bits are tested, so higher bits in this byte have no
                // effect on decoding.
                int flags = buffer.readUnsignedByte(-1961401469);
                if ((flags & 2) == 0) {
                    int x;
                    if ((flags & 1) == 0) {
                        for (x = 0; x < pixelCount; ++x) {
                            sprite.pixels[x] = buffer.readByte(-1464623479);
                        }
                    } else {
                        for (x = 0; x < sprite.width; ++x) {
                            for (int y = 0; y < sprite.height; ++y) {
                                sprite.pixels[x + y * sprite.width] = buffer.readByte(-1484835277);
                            }
                        }
                    }
                } else {
                    int hasAlpha = 0;
                    int x;
                    // A row-order alpha plane starts right after the frame's pixelCount index
                    // bytes.
                    sprite.alpha = new byte[pixelCount];
                    if ((flags & 1) == 0) {
                        for (x = 0; x < pixelCount; ++x) {
                            sprite.pixels[x] = buffer.readByte(-1421451285);
                        }
                        for (x = 0; x < pixelCount; ++x) {
                            hasAlpha |= (sprite.alpha[x] = buffer.readByte(-1390519166)) != -1 ? 1 : 0;
                        }
                    } else {
                        for (x = 0; x < sprite.width; ++x) {
                            for (int y = 0; y < sprite.height; ++y) {
                                sprite.pixels[x + y * sprite.width] = buffer.readByte(-1415553096);
                            }
                        }
                        for (x = 0; x < sprite.width; ++x) {
                            for (int y = 0; y < sprite.height; ++y) {
                                hasAlpha |= (sprite.alpha[x + y * sprite.width] = buffer
                                        .readByte(-1266620328)) != -1 ? 1 : 0;
                            }
                        }
                    }
                    // Clearing alpha here lets a frame whose alpha plane is all 0xFF look the same
                    // as one stored without alpha.
                    if (hasAlpha == 0) {
                        sprite.alpha = null;
                    }
                }
            }
            sprites = indexedSprites;
        } else {
            PixelGrid[] rgbaSprites = new PixelGrid[frameCount];
            buffer.offset = 0;
            int format = buffer.readUnsignedByte(-1508133038);
            if (format == 0) {
                // frameWidth and frameHeight are unsigned shorts, so a frame holds at most 65535
                // by 65535 pixels.
                int hasAlpha = buffer.readUnsignedByte(-698369999) == 1 ? 1 : 0;
                int frameWidth = buffer.readUnsignedShort((byte) -126);
                int frameHeight = buffer.readUnsignedShort((byte) -35);
                int frame;
                int pixel;
                for (frame = 0; frame < frameCount; ++frame) {
                    int[] argb = new int[frameWidth * frameHeight];
                    for (pixel = 0; pixel < frameWidth * frameHeight; ++pixel) {
                        argb[pixel] = 0xFF000000 | buffer.readMedium(-567882432);
                        // Opaque magenta marks a transparent pixel
                        if (argb[pixel] == 0xFFFF00FF) {
                            argb[pixel] = 0;
                        }
                    }
                    // Without the alpha flag, no alpha bytes are consumed, and the next frame's
                    // colours follow directly.
                    if (hasAlpha != 0) {
                        for (pixel = 0; pixel < frameWidth * frameHeight; ++pixel) {
                            argb[pixel] &= 0xFFFFFF;
                            argb[pixel] |= buffer.readUnsignedByte(-1512546641) << 24;
                        }
                    }
                    rgbaSprites[frame] = new PixelGrid(frameWidth, frameHeight, argb);
                }
                sprites = rgbaSprites;
            } else if (format == 1) {
                throw new UnsupportedOperationException();
            } else {
                throw new RuntimeException();
            }
        }
        return sprites;
    }
    /**
     * Gives the same results as decodeSprites for the same bytes, reading the trailer first, then
     * the footer and palette, then the pixel planes from offset 0.
     */
    public static BaseImage[] decodeSpriteFrames(byte[] data) {
        PacketBuffer buffer = new PacketBuffer(data);
        // The last two bytes hold the format bit and the frame count
        buffer.offset = (data.length - 2) * 850991277;
        int frameCount = buffer.readUnsignedShort((byte) -4);
        int type = frameCount >> 15;
        frameCount &= 32767;
        BaseImage[] sprites;
        if (type == 0) {
            IndexedSprite[] indexedSprites = new IndexedSprite[frameCount];
            for (int i = 0; i < frameCount; ++i) {
                indexedSprites[i] = new IndexedSprite();
            }
            buffer.offset = (data.length - 7 - frameCount * 8) * 850991277;
            int width = buffer.readUnsignedShort((byte) -35);
            int height = buffer.readUnsignedShort((byte) -76);
            // Masking with 255 keeps the count between 1 and 256.
            int paletteLength = (buffer.readUnsignedByte(-693613993) & 255) + 1;
            for (int i = 0; i < frameCount; ++i) {
                indexedSprites[i].leftPad = buffer.readUnsignedShort((byte) -87);
            }
            for (int i = 0; i < frameCount; ++i) {
                indexedSprites[i].topPad = buffer.readUnsignedShort((byte) -128);
            }
            for (int i = 0; i < frameCount; ++i) {
                indexedSprites[i].width = buffer.readUnsignedShort((byte) -38);
            }
            for (int i = 0; i < frameCount; ++i) {
                indexedSprites[i].height = buffer.readUnsignedShort((byte) -35);
            }
            int i;

            for (i = 0; i < frameCount; ++i) {
                IndexedSprite sprite = indexedSprites[i];
                sprite.rightPad = width - sprite.width - sprite.leftPad;
                sprite.bottomPad = height - sprite.height - sprite.topPad;
            }
            // This seek lands on palette entry 1; entry 0 has no bytes in the file.
            buffer.offset = (data.length - 7 - frameCount * 8 - (paletteLength - 1) * 3) * 850991277;
            int[] palette = new int[paletteLength];
            for (i = 1; i < paletteLength; ++i) {
                palette[i] = buffer.readMedium(706989587);
                if (palette[i] == 0) {
                    palette[i] = 1;
                }
            }
            for (i = 0; i < frameCount; ++i) {
                indexedSprites[i].palette = palette;
            }
            buffer.offset = 0;
            for (i = 0; i < frameCount; ++i) {
                IndexedSprite sprite = indexedSprites[i];
                int pixelCount = sprite.width * sprite.height;
                sprite.pixels = new byte[pixelCount];
                // Each frame's flags byte sits directly after the previous frame's planes, so a
                // wrong size for one frame shifts every later frame.
                int flags = buffer.readUnsignedByte(-1842272924);
                if ((flags & 2) == 0) {
                    int x;
                    if ((flags & 1) == 0) {
                        for (x = 0; x < pixelCount; ++x) {
                            sprite.pixels[x] = buffer.readByte(-1571810727);
                        }
                    } else {
                        for (x = 0; x < sprite.width; ++x) {
                            for (int y = 0; y < sprite.height; ++y) {
                                sprite.pixels[x + y * sprite.width] = buffer.readByte(-950746247);
                            }
                        }
                    }
                } else {
                    int hasAlpha = 0;
                    int x;
                    sprite.alpha = new byte[pixelCount];
                    if ((flags & 1) == 0) {
                        for (x = 0; x < pixelCount; ++x) {
                            sprite.pixels[x] = buffer.readByte(-1924439678);
                        }
                        for (x = 0; x < pixelCount; ++x) {
                            // Any byte other than 0xFF keeps the alpha plane, even a single one
                            // among thousands.
                            hasAlpha |= (sprite.alpha[x] = buffer.readByte(-805700715)) != -1 ? 1 : 0;
                        }
                    } else {
                        for (x = 0; x < sprite.width; ++x) {
                            for (int y = 0; y < sprite.height; ++y) {
                                sprite.pixels[x + y * sprite.width] = buffer.readByte(-1225997308);
                            }
                        }
                        for (x = 0; x < sprite.width; ++x) {
                            for (int y = 0; y < sprite.height; ++y) {
                                hasAlpha |= (sprite.alpha[x + y * sprite.width] = buffer
                                        .readByte(-1638382592)) != -1 ? 1 : 0;
                            }
                        }
                    }
                    if (hasAlpha == 0) {
                        sprite.alpha = null;
                    }
                }
            }
            sprites = indexedSprites;
        } else {
            PixelGrid[] rgbaSprites = new PixelGrid[frameCount];
            buffer.offset = 0;
            int format = buffer.readUnsignedByte(-1341972750);
            if (format == 0) {
                // A zero frameWidth or frameHeight gives empty argb arrays and consumes no pixel
                // bytes.
                int hasAlpha = buffer.readUnsignedByte(-997597342) == 1 ? 1 : 0;
                int frameWidth = buffer.readUnsignedShort((byte) -128);
                int frameHeight = buffer.readUnsignedShort((byte) -110);
                int frame;
                int pixel;
                for (frame = 0; frame < frameCount; ++frame) {
                    int[] argb = new int[frameWidth * frameHeight];
                    for (pixel = 0; pixel < frameWidth * frameHeight; ++pixel) {
                        argb[pixel] = 0xFF000000 | buffer.readMedium(-1018338340);
                        // Opaque magenta marks a transparent pixel
                        if (argb[pixel] == 0xFFFF00FF) {
                            argb[pixel] = 0;
                        }
                    }
                    if (hasAlpha != 0) {
                        for (pixel = 0; pixel < frameWidth * frameHeight; ++pixel) {
                            argb[pixel] &= 0xFFFFFF;
                            argb[pixel] |= buffer.readUnsignedByte(-2098533097) << 24;
                        }
                    }
                    // Frames are stored at the index matching their order in the data.
                    rgbaSprites[frame] = new PixelGrid(frameWidth, frameHeight, argb);
                }
                sprites = rgbaSprites;
            } else if (format == 1) {
                // Neither exception is caught here, so both reach the caller, including the
                // loaders that call decodeSprites.
                throw new UnsupportedOperationException();
            } else {
                throw new RuntimeException();
            }
        }
        return sprites;
	}
}
