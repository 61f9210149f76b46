/*
 * Holds one decoded definition record and serves it to callers. Its fields are filled by reading
 * opcode and value pairs from a PacketBuffer until a zero opcode (insertAt, attach). Up to four
 * sprite ids are turned into sprites on demand through baseNode's sprite cache. A format string
 * gets its "%1" markers replaced by a scaled amount, and getVariant redirects to another record
 * chosen by a varbit or config value through nodeSource. Many int fields are written through one
 * multiplier constant and read through another, and every access to a given field in this class
 * uses the same pair, so new reads and writes must reuse those pairs; the static helpers advance
 * the Twitch streaming state or act on a ClientScriptState's int stack and global state.
 */
package unnamed;

import com.jagex.twitchtv.TwitchEvent;

/**
 * Implements Attachable; the decoding hooks insertAt and attach do the work, while detach, release
 * and activate have empty bodies.
 */
public class ObjectDefinition4 implements Attachable {

    /**
     * Becomes true only when opcode 2 stores textureHash, which tells a decoded texture apart from
     * the initial value.
     */
    public boolean textureSet = false;
    public int animationId = 1082067685;
    /**
     * Null unless opcode 17 or 18 was read; then holds the variant ids followed by one fallback id
     * in the last slot, with -1 meaning no record. While it is null, getVariant returns this
     * record itself.
     */
    public int[] variantIds;
    public int textureHash = 1194096861;
    public int sizeX;
    public int lightness;
    public int clipX;
    public int clipY;
    public int priority;
    public int mapIcon;
    public int interactionType;
    /**
     * Template for getText, formatValue and formatAmount, where each "%1" is replaced by the
     * scaled amount; it stays empty until opcode 8 sets it.
     */
    String formatText;
    /**
     * Numerator and denominator applied to the amount before it is written into formatText; set by
     * opcodes 19 and 20.
     */
    int scaleFactor;
    int scaleDivisor;
    /**
     * getVariant checks this first and consults configId only when this decodes to -1.
     */
    int varbitId;
    int configId;
    /**
     * Resolves the ids stored in variantIds to other records of this class inside getVariant.
     */
    NodeParent nodeSource;

    /**
     * Sprite ids used by getSpriteA to getSpriteD, set by opcodes 3, 5, 4 and 6 respectively. A
     * negative decoded id means no sprite, and each id is also the key for its sprite in
     * baseNode.spriteCache.
     */
    int modelIdA = 2142671193;
    int modelIdB = -1175854815;
    int modelIdC = 1443528873;
    int modelIdD = 2090819009;
    public int ambientLight = 0;

    static final int DEFAULT_HEIGHT = 70;
    static final int WHITE_RGB = 16777215;

    public static final int NONE = 0;
    public static final int DEFAULT = 1;
    public static final int NO_VALUE = -1;
    public static SharedCache sharedCache;
    public static boolean sharedReady;
    static int sharedCount;

    /**
     * Supplies the GroupCache that sprites are read from and the spriteCache that the load and get
     * methods read and fill.
     */
    BaseNode baseNode;

    /**
     * Field initializers for the sprite ids, animationId and textureHash run before this body, and
     * the body sets the remaining defaults. Opcode decoding later overwrites only the fields it
     * touches, so any field a stream omits keeps its value from here.
     */
    ObjectDefinition4(int id, BaseNode baseNode, NodeParent nodeSource) {
        priority = 2050256042;
        mapIcon = 0;
        interactionType = -72468419;
        formatText = "";
        sizeX = 1664475965;
        lightness = 0;
        clipX = 0;
        clipY = 0;
        varbitId = 1275809327;
        configId = 349294597;
        scaleFactor = 1598553259;
        scaleDivisor = 230975061;
        this.baseNode = baseNode;
        this.nodeSource = nodeSource;
    }

    /**
     * For each of the four sprite ids, decodes and caches a sprite only when the id is
     * non-negative, nothing is cached under it yet and requirement reports its file as loaded. An
     * id whose file is not ready is skipped and picked up by a later call.
     */
    void preloadModels(CanvasRenderer context) {
        GroupCache requirement = baseNode.requirement;
        // The checks short-circuit in order: a negative id never touches the cache, and an id that
        // is already cached never queries requirement.
        if(modelIdA * -747022057 >= 0 && baseNode.spriteCache.get(-747022057 * modelIdA) == null && requirement.isOnlyFileLoaded(modelIdA * -747022057, -1980149021)) {
            BaseImage decoder = SpriteDecoder.loadSprite(requirement, modelIdA * -747022057);
            // put takes the wrapped sprite first and the id as its key second; the cached object
            // is whatever context.wrapSprite produces for the renderer passed in.
            baseNode.spriteCache.put(context.wrapSprite(decoder, true), modelIdA * -747022057);
        }
        if(529341727 * modelIdB >= 0 && baseNode.spriteCache.get(modelIdB * 529341727) == null && requirement.isOnlyFileLoaded(529341727 * modelIdB, -2087881798)) {
            BaseImage decoder = SpriteDecoder.loadSprite(requirement, 529341727 * modelIdB);
            baseNode.spriteCache.put(context.wrapSprite(decoder, true), 529341727 * modelIdB);
        }
        if(-1045570457 * modelIdC >= 0 && baseNode.spriteCache.get(modelIdC * -1045570457) == null && requirement.isOnlyFileLoaded(modelIdC * -1045570457, -1903639322)) {
            BaseImage decoder = SpriteDecoder.loadSprite(requirement, modelIdC * -1045570457);
            baseNode.spriteCache.put(context.wrapSprite(decoder, true), -1045570457 * modelIdC);
        }
        if(2070302143 * modelIdD >= 0 && baseNode.spriteCache.get(modelIdD * 2070302143) == null && requirement.isOnlyFileLoaded(modelIdD * 2070302143, -2060128766)) {
            BaseImage decoder = SpriteDecoder.loadSprite(requirement, 2070302143 * modelIdD);
            baseNode.spriteCache.put(context.wrapSprite(decoder, true), modelIdD * 2070302143);
        }
    }

    /**
     * Performs the same four guarded loads as preloadModels; only the second argument given to
     * isOnlyFileLoaded differs.
     */
    void preloadModelsA(CanvasRenderer context) {
        GroupCache requirement = baseNode.requirement;
        if(modelIdA * -747022057 >= 0 && baseNode.spriteCache.get(-747022057 * modelIdA) == null && requirement.isOnlyFileLoaded(modelIdA * -747022057, -2103217374)) {
            BaseImage decoder = SpriteDecoder.loadSprite(requirement, modelIdA * -747022057);
            baseNode.spriteCache.put(context.wrapSprite(decoder, true), modelIdA * -747022057);
        }
        if(529341727 * modelIdB >= 0 && baseNode.spriteCache.get(modelIdB * 529341727) == null && requirement.isOnlyFileLoaded(529341727 * modelIdB, -1888042684)) {
            BaseImage decoder = SpriteDecoder.loadSprite(requirement, 529341727 * modelIdB);
            baseNode.spriteCache.put(context.wrapSprite(decoder, true), 529341727 * modelIdB);
        }
        if(-1045570457 * modelIdC >= 0 && baseNode.spriteCache.get(modelIdC * -1045570457) == null && requirement.isOnlyFileLoaded(modelIdC * -1045570457, -1936900659)) {
            BaseImage decoder = SpriteDecoder.loadSprite(requirement, modelIdC * -1045570457);
            baseNode.spriteCache.put(context.wrapSprite(decoder, true), -1045570457 * modelIdC);
        }
        if(2070302143 * modelIdD >= 0 && baseNode.spriteCache.get(modelIdD * 2070302143) == null && requirement.isOnlyFileLoaded(modelIdD * 2070302143, -2083716281)) {
            BaseImage decoder = SpriteDecoder.loadSprite(requirement, 2070302143 * modelIdD);
            baseNode.spriteCache.put(context.wrapSprite(decoder, true), modelIdD * 2070302143);
        }
    }

    @Override
    public void detach() {
    }

    /**
     * Performs the same four guarded loads as preloadModels; only the second argument given to
     * isOnlyFileLoaded differs.
     */
    void preloadModelsB(CanvasRenderer context) {
        GroupCache requirement = baseNode.requirement;
        if(modelIdA * -747022057 >= 0 && baseNode.spriteCache.get(-747022057 * modelIdA) == null && requirement.isOnlyFileLoaded(modelIdA * -747022057, -2001228205)) {
            BaseImage decoder = SpriteDecoder.loadSprite(requirement, modelIdA * -747022057);
            baseNode.spriteCache.put(context.wrapSprite(decoder, true), modelIdA * -747022057);
        }
        if(529341727 * modelIdB >= 0 && baseNode.spriteCache.get(modelIdB * 529341727) == null && requirement.isOnlyFileLoaded(529341727 * modelIdB, -1893841906)) {
            BaseImage decoder = SpriteDecoder.loadSprite(requirement, 529341727 * modelIdB);
            baseNode.spriteCache.put(context.wrapSprite(decoder, true), 529341727 * modelIdB);
        }
        if(-1045570457 * modelIdC >= 0 && baseNode.spriteCache.get(modelIdC * -1045570457) == null && requirement.isOnlyFileLoaded(modelIdC * -1045570457, -1963160047)) {
            BaseImage decoder = SpriteDecoder.loadSprite(requirement, modelIdC * -1045570457);
            baseNode.spriteCache.put(context.wrapSprite(decoder, true), -1045570457 * modelIdC);
        }
        if(2070302143 * modelIdD >= 0 && baseNode.spriteCache.get(modelIdD * 2070302143) == null && requirement.isOnlyFileLoaded(modelIdD * 2070302143, -1937486100)) {
            BaseImage decoder = SpriteDecoder.loadSprite(requirement, 2070302143 * modelIdD);
            baseNode.spriteCache.put(context.wrapSprite(decoder, true), modelIdD * 2070302143);
        }
    }

    /**
     * Performs the same four guarded loads as preloadModels; only the second argument given to
     * isOnlyFileLoaded differs.
     */
    void preloadModelsC(CanvasRenderer context) {
        GroupCache requirement = baseNode.requirement;
        if(modelIdA * -747022057 >= 0 && baseNode.spriteCache.get(-747022057 * modelIdA) == null && requirement.isOnlyFileLoaded(modelIdA * -747022057, -2120295721)) {
            BaseImage decoder = SpriteDecoder.loadSprite(requirement, modelIdA * -747022057);
            baseNode.spriteCache.put(context.wrapSprite(decoder, true), modelIdA * -747022057);
        }
        if(529341727 * modelIdB >= 0 && baseNode.spriteCache.get(modelIdB * 529341727) == null && requirement.isOnlyFileLoaded(529341727 * modelIdB, -2031292132)) {
            BaseImage decoder = SpriteDecoder.loadSprite(requirement, 529341727 * modelIdB);
            baseNode.spriteCache.put(context.wrapSprite(decoder, true), 529341727 * modelIdB);
        }
        if(-1045570457 * modelIdC >= 0 && baseNode.spriteCache.get(modelIdC * -1045570457) == null && requirement.isOnlyFileLoaded(modelIdC * -1045570457, -2083340558)) {
            BaseImage decoder = SpriteDecoder.loadSprite(requirement, modelIdC * -1045570457);
            baseNode.spriteCache.put(context.wrapSprite(decoder, true), -1045570457 * modelIdC);
        }
        if(2070302143 * modelIdD >= 0 && baseNode.spriteCache.get(modelIdD * 2070302143) == null && requirement.isOnlyFileLoaded(modelIdD * 2070302143, -1903144294)) {
            BaseImage decoder = SpriteDecoder.loadSprite(requirement, 2070302143 * modelIdD);
            baseNode.spriteCache.put(context.wrapSprite(decoder, true), modelIdD * 2070302143);
        }
    }

    // Loads every sprite that is not cached yet and whose file is available.
    void requestModels(CanvasRenderer context, int unused) {
        // The getSprite methods call this on a cache miss, so one miss loads every sprite whose
        // file is ready, not just the one asked for.
        GroupCache requirement = baseNode.requirement;
        if(modelIdA * -747022057 >= 0 && baseNode.spriteCache.get(-747022057 * modelIdA) == null && requirement.isOnlyFileLoaded(modelIdA * -747022057, -1879239529)) {
            BaseImage decoder = SpriteDecoder.loadSprite(requirement, modelIdA * -747022057);
            baseNode.spriteCache.put(context.wrapSprite(decoder, true), modelIdA * -747022057);
        }
        if(529341727 * modelIdB >= 0 && baseNode.spriteCache.get(modelIdB * 529341727) == null && requirement.isOnlyFileLoaded(529341727 * modelIdB, -1926156726)) {
            BaseImage decoder = SpriteDecoder.loadSprite(requirement, 529341727 * modelIdB);
            baseNode.spriteCache.put(context.wrapSprite(decoder, true), 529341727 * modelIdB);
        }
        if(-1045570457 * modelIdC >= 0 && baseNode.spriteCache.get(modelIdC * -1045570457) == null && requirement.isOnlyFileLoaded(modelIdC * -1045570457, -1869231855)) {
            BaseImage decoder = SpriteDecoder.loadSprite(requirement, modelIdC * -1045570457);
            baseNode.spriteCache.put(context.wrapSprite(decoder, true), -1045570457 * modelIdC);
        }
        if(2070302143 * modelIdD >= 0 && baseNode.spriteCache.get(modelIdD * 2070302143) == null && requirement.isOnlyFileLoaded(modelIdD * 2070302143, -1907967253)) {
            BaseImage decoder = SpriteDecoder.loadSprite(requirement, 2070302143 * modelIdD);
            baseNode.spriteCache.put(context.wrapSprite(decoder, true), modelIdD * 2070302143);
        }
    }

    // Replaces every "%1" in the format text with the scaled amount.
    public String getText(int amount, int unused) {
        String text = formatText;
        // Integer math: the decoded scale factor is multiplied by the amount and then divided by
        // the decoded divisor, truncating toward zero. With factor 3, divisor 2 and amount 5 the
        // value is 15 / 2 = 7. A divisor read from a zero short makes this throw
        // ArithmeticException, and a large product can overflow int.
        int value = -1079763453 * scaleFactor * amount / (scaleDivisor * -627218691);
        // Each pass replaces only the first remaining "%1", so "A %1 B %1" takes two passes and
        // both markers get the same number. Text without a marker, including the empty default, is
        // returned unchanged.
        while(true) {
            int markerIndex = text.indexOf("%1");
            if(markerIndex < 0) {
                return text;
            }
            // Skipping markerIndex + 2 drops both characters of the marker and keeps the rest of
            // the text.
            text = text.substring(0, markerIndex) + ConfigEntry.formatNumber(value, false, (byte) -26) + text.substring(markerIndex + 2);
        }
    }

    /**
     * Same substitution as getText; only the byte passed to formatNumber differs.
     */
    public String formatValue(int amount) {
        String text = formatText;
        int value = -1079763453 * scaleFactor * amount / (scaleDivisor * -627218691);
        while(true) {
            int markerIndex = text.indexOf("%1");
            if(markerIndex < 0) {
                return text;
            }
            text = text.substring(0, markerIndex) + ConfigEntry.formatNumber(value, false, (byte) 82) + text.substring(markerIndex + 2);
        }
    }

    /**
     * Same substitution as getText; only the byte passed to formatNumber differs.
     */
    public String formatAmount(int amount) {
        String text = formatText;
        int value = -1079763453 * scaleFactor * amount / (scaleDivisor * -627218691);
        while(true) {
            int markerIndex = text.indexOf("%1");
            if(markerIndex < 0) {
                return text;
            }
            text = text.substring(0, markerIndex) + ConfigEntry.formatNumber(value, false, (byte) 64) + text.substring(markerIndex + 2);
        }
    }

    /**
     * Returns null for a negative id. Otherwise it reads the cache, and on a miss it runs
     * requestModels once and reads again. The result can still be null while the sprite's file is
     * not loaded.
     */
    public Sprite getSpriteA(CanvasRenderer context, int unused) {
        if(modelIdA * -747022057 < 0) {
            return null;
        } else {
            Sprite sprite = (Sprite) baseNode.spriteCache.get(modelIdA * -747022057);
            if(null == sprite) {
                this.requestModels(context, -57981159);
                sprite = (Sprite) baseNode.spriteCache.get(-747022057 * modelIdA);
            }
            return sprite;
        }
    }

    /**
     * Same lookup as getSpriteA, for the id set by opcode 5.
     */
    public Sprite getSpriteB(CanvasRenderer context, int unused) {
        if(529341727 * modelIdB < 0) {
            return null;
        } else {
            Sprite sprite = (Sprite) baseNode.spriteCache.get(529341727 * modelIdB);
            if(sprite == null) {
                this.requestModels(context, -57981159);
                sprite = (Sprite) baseNode.spriteCache.get(modelIdB * 529341727);
            }
            return sprite;
        }
    }

    /**
     * Same lookup as getSpriteA, for the id set by opcode 4.
     */
    public Sprite getSpriteC(CanvasRenderer context, byte unused) {
        if(modelIdC * -1045570457 < 0) {
            return null;
        } else {
            Sprite sprite = (Sprite) baseNode.spriteCache.get(-1045570457 * modelIdC);
            if(sprite == null) {
                this.requestModels(context, -57981159);
                sprite = (Sprite) baseNode.spriteCache.get(-1045570457 * modelIdC);
            }
            return sprite;
        }
    }

    /**
     * Same lookup as getSpriteA, for the id set by opcode 6.
     */
    public Sprite getSpriteD(CanvasRenderer context, int unused) {
        if(modelIdD * 2070302143 < 0) {
            return null;
        } else {
            Sprite sprite = (Sprite) baseNode.spriteCache.get(2070302143 * modelIdD);
            if(sprite == null) {
                this.requestModels(context, -57981159);
                sprite = (Sprite) baseNode.spriteCache.get(modelIdD * 2070302143);
            }
            return sprite;
        }
    }

    /**
     * Applies one opcode's payload to this record; the caller has already consumed the opcode
     * byte. Any opcode without its own branch, such as 15 or anything above 20, reaches the 19 and
     * 20 tests and reads no bytes.
     */
    void readOpcode(PacketBuffer stream, int opcode, int unused) {
        if(1 == opcode) {
            // readSmartNullableInt supplies the id, and the sprite ids in opcodes 3 to 6 are read
            // the same way.
            animationId = -1082067685 * stream.readSmartNullableInt(-505378237);
        } else if(2 == opcode) {
            textureHash = -606894301 * stream.readMedium(-679250856);
            textureSet = true;
        } else if(3 == opcode) {
            modelIdA = -2142671193 * stream.readSmartNullableInt(889104736);
        } else if(opcode == 4) {
            // Opcode 4 fills modelIdC and opcode 5 fills modelIdB, so the opcode numbers do not
            // follow the A to D letter order.
            modelIdC = stream.readSmartNullableInt(-1890370318) * -1443528873;
        } else if(opcode == 5) {
            modelIdB = stream.readSmartNullableInt(-213855119) * 1175854815;
        } else if(opcode == 6) {
            modelIdD = stream.readSmartNullableInt(1269556956) * -2090819009;
        } else if(opcode == 7) {
            ambientLight = stream.readSignedShort(2092641489) * 708781611;
        } else if(opcode == 8) {
            formatText = stream.readCStringChecked(-1793268421);
        } else if(9 == opcode) {
            priority = stream.readUnsignedShort((byte) -34) * -1934124249;
        } else if(opcode == 10) {
            mapIcon = stream.readSignedShort(-1030027013) * -343807683;
        } else if(opcode == 11) {
            // Opcode 11 carries no payload and only sets interactionType to zero, while opcode 14
            // sets it from an unsigned short.
            interactionType = 0;
        } else if(12 == opcode) {
            sizeX = stream.readUnsignedByte(-1391144765) * -1664475965;
        } else if(opcode == 13) {
            lightness = stream.readSignedShort(1022736704) * -1812404969;
        } else if(opcode == 14) {
            interactionType = stream.readUnsignedShort((byte) -90) * 72468419;
        } else if(opcode == 16) {
            // Opcode 16 reads two signed shorts, clipX first and then clipY.
            clipX = stream.readSignedShort(-1188470968) * -1003996675;
            clipY = stream.readSignedShort(530185075) * 1543988819;
        } else if(opcode != 17 && opcode != 18) {
            if(opcode == 19) {
                scaleFactor = stream.readUnsignedShort((byte) -26) * 1598553259;
            } else if(opcode == 20) {
                scaleDivisor = stream.readUnsignedShort((byte) -100) * 230975061;
            }
        } else {
            // 65535 stands for "none" and is stored as -1
            varbitId = stream.readUnsignedShort((byte) -27) * -1275809327;
            if(65535 == 143214385 * varbitId) {
                varbitId = 1275809327;
            }
            // Both opcodes 17 and 18 read a varbit id and then a config id, each using the 65535
            // sentinel.
            configId = stream.readUnsignedShort((byte) -27) * -349294597;
            if(configId * 1653441331 == 65535) {
                configId = 349294597;
            }
            int defaultVariant = -1;
            // Only opcode 18 carries a default variant id; for opcode 17 the fallback slot stays
            // -1.
            if(18 == opcode) {
                defaultVariant = stream.readUnsignedShort((byte) -42);
                if(65535 == defaultVariant) {
                    defaultVariant = -1;
                }
            }
            // The byte is the highest index, not the count. A value of 2 reads three ids into
            // slots 0 to 2 and puts the default into slot 3 of a four-slot array, and a value of 0
            // still reads one id.
            int lastIndex = stream.readUnsignedByte(-1982769410);
            variantIds = new int[2 + lastIndex];
            for(int index = 0; index <= lastIndex; ++index) {
                variantIds[index] = stream.readUnsignedShort((byte) -89);
                // Each 65535 id becomes -1, which getVariant turns into a null result.
                if(65535 == variantIds[index]) {
                    variantIds[index] = -1;
                }
            }
            variantIds[1 + lastIndex] = defaultVariant;
        }
    }

    /**
     * Decodes each opcode exactly as readOpcode does; only the arguments passed to the stream
     * helpers differ.
     */
    void readOpcodeLegacy(PacketBuffer stream, int opcode) {
        if(1 == opcode) {
            animationId = -1082067685 * stream.readSmartNullableInt(-42199620);
        } else if(2 == opcode) {
            textureHash = -606894301 * stream.readMedium(1286008371);
            textureSet = true;
        } else if(3 == opcode) {
            modelIdA = -2142671193 * stream.readSmartNullableInt(-451097622);
        } else if(opcode == 4) {
            modelIdC = stream.readSmartNullableInt(-1234818657) * -1443528873;
        } else if(opcode == 5) {
            modelIdB = stream.readSmartNullableInt(1329274105) * 1175854815;
        } else if(opcode == 6) {
            modelIdD = stream.readSmartNullableInt(-476442964) * -2090819009;
        } else if(opcode == 7) {
            ambientLight = stream.readSignedShort(518868049) * 708781611;
        } else if(opcode == 8) {
            formatText = stream.readCStringChecked(-2020805163);
        } else if(9 == opcode) {
            priority = stream.readUnsignedShort((byte) -108) * -1934124249;
        } else if(opcode == 10) {
            mapIcon = stream.readSignedShort(969130988) * -343807683;
        } else if(opcode == 11) {
            interactionType = 0;
        } else if(12 == opcode) {
            sizeX = stream.readUnsignedByte(-1846436187) * -1664475965;
        } else if(opcode == 13) {
            lightness = stream.readSignedShort(-1575329883) * -1812404969;
        } else if(opcode == 14) {
            interactionType = stream.readUnsignedShort((byte) -22) * 72468419;
        } else if(opcode == 16) {
            clipX = stream.readSignedShort(-917860308) * -1003996675;
            clipY = stream.readSignedShort(-1895815107) * 1543988819;
        } else if(opcode != 17 && opcode != 18) {
            if(opcode == 19) {
                scaleFactor = stream.readUnsignedShort((byte) -22) * 1598553259;
            } else if(opcode == 20) {
                scaleDivisor = stream.readUnsignedShort((byte) -51) * 230975061;
            }
        } else {
            varbitId = stream.readUnsignedShort((byte) -20) * -1275809327;
            if(65535 == 143214385 * varbitId) {
                varbitId = 1275809327;
            }
            configId = stream.readUnsignedShort((byte) -44) * -349294597;
            if(configId * 1653441331 == 65535) {
                configId = 349294597;
            }
            int defaultVariant = -1;
            if(18 == opcode) {
                defaultVariant = stream.readUnsignedShort((byte) -21);
                if(65535 == defaultVariant) {
                    defaultVariant = -1;
                }
            }
            int lastIndex = stream.readUnsignedByte(-2033418323);
            variantIds = new int[2 + lastIndex];
            for(int index = 0; index <= lastIndex; ++index) {
                variantIds[index] = stream.readUnsignedShort((byte) -49);
                if(65535 == variantIds[index]) {
                    variantIds[index] = -1;
                }
            }
            variantIds[1 + lastIndex] = defaultVariant;
        }
    }

    /**
     * Reads opcodes one byte at a time and hands each to readOpcode until it reaches a 0
     * terminator, so every record in the stream must end with 0. The stream is left just past that
     * byte.
     */
    @Override
    public void insertAt(PacketBuffer stream, int unused) {
        while(true) {
            int opcode = stream.readUnsignedByte(-1714065915);
            if(0 == opcode) {
                return;
            }
            this.readOpcode(stream, opcode, 829619603);
        }
    }

    /**
     * Runs the same decoding loop as insertAt.
     */
    @Override
    public void attach(PacketBuffer stream) {
        while(true) {
            int opcode = stream.readUnsignedByte(-635724226);
            if(0 == opcode) {
                return;
            }
            this.readOpcode(stream, opcode, -1461514132);
        }
    }

    // Picks the variant selected by the varbit or config value; the last slot holds the fallback.
    public final ObjectDefinition4 getVariant(ObjectLookup lookup, ObjectResolver resolver, int unused) {
        // Starting at -1 sends the no-id and missing-entry cases to the fallback slot below.
        int index = -1;
        // A record without variant data is its own variant. A record with variants yields null
        // unless both lookup and resolver are given.
        if(variantIds == null) {
            return this;
        } else if(null == lookup || resolver == null) {
            return null;
        } else {
            // The varbit takes precedence, and configId is consulted only when no varbit id is
            // set.
            if(143214385 * varbitId != -1) {
                SortUtil objectEntry = lookup.lookupObject(varbitId * 143214385, 1110314179);
                if(null != objectEntry) {
                    index = resolver.resolveObjectVariant(objectEntry, (byte) -43);
                }
            } else if(configId * 1653441331 != -1) {
                ScriptState2 entity = lookup.lookupEntity(ScriptDataKey.ENTITY_KEY, 1653441331 * configId, 1212908985);
                if(null != entity) {
                    index = resolver.resolveEntityVariant(entity, 1440480814);
                }
            }
            // Valid indices exclude the last slot, which holds the fallback. With variantIds {10,
            // -1, 12, 30}, index 0 gives record 10, index 1 gives null, index 2 gives record 12,
            // and -1 or any index from 3 up gives record 30.
            if(index >= 0 && index < variantIds.length - 1) {
                if(-1 == variantIds[index]) {
                    return null;
                } else {
                    return (ObjectDefinition4) nodeSource.getNodeRange(variantIds[index], 1472778065);
                }
            } else {
                // index is reused to hold the fallback id. A fallback of -1, which opcode 17
                // always leaves, returns null.
                index = variantIds[variantIds.length - 1];
                if(-1 != index) {
                    return (ObjectDefinition4) nodeSource.getNodeRange(index, -282143687);
                } else {
                    return null;
                }
            }
        }
    }

    @Override
    public void release(short unused) {
    }

    @Override
    public void activate() {
    }

    /**
     * Advances the Twitch state held in TwitchState, with time as the current clock. A decoded
     * state of 0 or 3 does nothing, and state 1 loads the pending entries and initializes. Every
     * other state goes straight to servicing events, the refresh timer, the activity level and the
     * webcam.
     */
    public static void updateStream(CanvasRenderer context, long time) {
        if (TwitchState.state * -1061949987 != 3 && 0 != -1061949987 * TwitchState.state) {
            if (1 == -1061949987 * TwitchState.state) {
                // State 1 requires a non-empty pendingNames array; otherwise this throws
                // RuntimeException.
                if (null == TwitchState.pendingNames || 0 == TwitchState.pendingNames.length) {
                    throw new RuntimeException("");
                }

                int progress = 0;

                // A null name counts as fully loaded at 100. A LoadException from any entry is
                // reported, moves the state away from 1 and ends this call.
                for (int index = 0; index < TwitchState.pendingNames.length; ++index) {
                    if (TwitchState.pendingNames[index] != null) {
                        try {
                            int entryProgress = ModelGroup.modelLoader.loadEntry(TwitchState.pendingNames[index], 1040054443);
                            progress += entryProgress;
                        } catch (LoadException exception) {
                            CacheRegistry.reportThrowable(ToggleMode.ENABLED, exception.message, -1018326631 * exception.errorCode, exception.getCause(), 2057179850);
                            TwitchState.state = 473790303;
                            return;
                        }
                    } else {
                        progress += 100;
                    }
                }

                // The average uses integer division. For entries at 100, 100 and 99 it is 299 / 3
                // = 99, so the call returns and loading is checked again on the next call.
                TwitchState.loadProgress = progress / TwitchState.pendingNames.length * -1229356091;
                if (100 != TwitchState.loadProgress * 930415373) {
                    return;
                }

                // Once loading completes, initTwitch chooses the next state, and servicing below
                // runs in this same call only if that state is 2.
                TwitchState.state = ResourceType.initTwitch(-542949427) * 157930101;
                if (2 != TwitchState.state * -1061949987) {
                    return;
                }
            }

            // A null result from Service skips the loop. An event is dispatched with its kind's
            // height only if handleTwitchEvent accepts it at this time and its kind is not null.
            TwitchEvent[] events = MapRegionPreloader.twitchTV.Service();
            if (events != null) {
                for (int index = 0; index < events.length; ++index) {
                    TwitchEvent event = events[index];
                    if (null != event && DefaultFlagProvider.handleTwitchEvent(event, time)) {
                        TileType kind = event.method4605();
                        if (kind != null) {
                            Animation.dispatchEvent(kind.getHeight(), event, -1943953114);
                        }
                    }
                }
            }

            // While streaming, once more than frameInterval has passed since lastPollTime, the
            // poll time is reset to now and a refresh is flagged only if the renderer allows one.
            // The timer is reset even when no refresh is flagged.
            if (MapRegionPreloader.twitchTV.IsStreaming() && time - -2461436173269273901L * TwitchState.lastPollTime > TwitchState.frameInterval * 3678345103990073995L) {
                TwitchState.lastPollTime = time * 5370681388593853787L;
                if (context.canRefresh()) {
                    TwitchState.wantsRefresh = true;
                }
            }

            // A recent follow outranks a recent subscription: a follow within activeWindowMs sets
            // one level, otherwise a subscription within it sets another. Not streaming, or
            // neither being recent, sets 0.
            if (MapRegionPreloader.twitchTV.IsStreaming()) {
                if (time - -9115828395904921671L * TwitchState.lastFollowTime < 497235519 * TwitchState.activeWindowMs) {
                    TwitchState.activityLevel = 1793898726;
                } else if (time - 1160855628423653123L * TwitchState.lastSubTime < 497235519 * TwitchState.activeWindowMs) {
                    TwitchState.activityLevel = -1250534285;
                } else {
                    TwitchState.activityLevel = 0;
                }
            } else {
                TwitchState.activityLevel = 0;
            }

            // Restart the webcam when it reports state 5 and the restart delay has passed
            if (time - TwitchState.lastWebcamTime * 7541868393968500257L > -1848702773 * TwitchState.webcamRestartDelay && MapRegionPreloader.twitchTV.GetWebcamState() == 5) {
                // Recording the restart time makes the next restart wait a full
                // webcamRestartDelay, even if the device still reports state 5.
                MapRegionPreloader.twitchTV.RestartWebcamDevice();
                TwitchState.lastWebcamTime = time * 8051115073649640929L;
            }

        }
    }

    static final void runScript(ClientScriptState state, byte unused) {
        // Passes openMenuEntry the var block of the secondary frame when state.useSecondary is
        // set, and of the primary frame otherwise, together with state.
        MenuEntryScript.openMenuEntry((state.useSecondary ? state.secondaryFrame : state.primaryFrame).varBlock, state, -1000029703);
    }

    static final void setBooleanFromStack(ObjectDefinition block, ComponentTable operand, ClientScriptState state, int unused) {
        // Pops the top int from the script stack. matchFlag becomes true only for exactly 1, so 0,
        // 2 or -1 all clear it, and flagMatchingEntity then runs on the updated block.
        block.matchFlag = state.intStack[(state.intStackSize -= 201091009) * -40654783] == 1;
        EntityMatchFlagger.flagMatchingEntity(block, (short) 492);
    }

    // Pops three values and pushes first * third / second.
    static final void multiplyFromStack(ClientScriptState state, int unused) {
        // Lowering the size by three slots first leaves it pointing at the first operand, so
        // value, divisor and factor are read from the bottom up. The product is formed in long, so
        // 7, 4 and 10 give 7 * 10 / 4 = 17 without overflowing the multiply, the cast back to int
        // truncates the result, and a zero divisor throws ArithmeticException.
        state.intStackSize -= 603273027;
        long value = state.intStack[state.intStackSize * -40654783];
        long divisor = state.intStack[state.intStackSize * -40654783 + 1];
        long factor = state.intStack[state.intStackSize * -40654783 + 2];
        // Growing the size by one and writing to the new top puts the result where the first
        // operand was.
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = (int) (value * factor / divisor);
    }

    static void setState(int mode, int unused) {
        // Stores mode in ChatMode2.mode through its multiplier and resets
        // StateCodeHolder.stateCode before clampCounters runs, so the clamp sees both new values.
        ChatMode2.mode = 664307357 * mode;
        StateCodeHolder.stateCode = -1120055591;
        StateCodeHolder.stateCode = -1120055591;
        CounterClamper.clampCounters((byte) 121);
    }
}
