/*
 * Holds one on-screen component definition: decode and its five look-alike readers turn one
 * archive file into layout, per-kind drawing fields, key bindings, menu options, cursors, a keyed
 * property table and listener argument lists. Group loaders decode every file of an archive group
 * into a ComponentTable stored in PendingMessage.sceneItems, with InterfaceStore.loaded marking
 * groups kept resident. Archives must be set through init or setArchives before any group is
 * loaded, and each component's id must be set before decoding, because parentId takes its group
 * bits from id. Draw-time getters build sprites, fonts, models, row masks and scene objects,
 * caching them in four static caches and reporting absent archive data through the shared
 * missingResource flag. Script ops, property setters and static cache-maintenance methods change
 * or release this state afterwards.
 */
package unnamed;

/**
 * Most int fields are kept encoded: a field is stored as the raw value times one odd constant and
 * every reader multiplies it by a paired constant, so kind is written as raw * 469328605 and
 * tested as kind * -130185867. Any new write to such a field must use the same store constant, or
 * every reader of that field gets a wrong value.
 */
public class ObjectDefinition {
    public Object[] listener17;
    public int listener6TriggerCount;
    /**
     * Replacement texture ids, paired by index with retextureFind. The retexture setters create
     * both arrays together at length 5, so any slot never set holds 0 in each array.
     */
    short[] retextureReplace;
    public int listener21TriggerCount;
    public int mouseOverCycle;
    public static int OP_ONE;
    public static int OP_PAUSE;
    public boolean drawn;
    public int modelZoom;
    public static int OP_MAGIC;
    public static int OP_CLOSE;
    public ObjectDefinition[] children;
    public int listener8TriggerCount;
    public static int OP_FOUR;
    public byte xMode;
    public int modelAngleZ;
    public static int OP_SEVEN;
    public static int OP_NINE;
    /**
     * Bound on recolor slots. The recolor setters test key >= 5 directly and drop larger keys
     * without any error.
     */
    public static final int RECOLOR_LIMIT = 5;
    /**
     * Bound on retexture slots. The retexture setters test key >= 5 directly and drop larger keys
     * in the same way.
     */
    public static final int RETEXTURE_LIMIT = 5;
    /**
     * Sprites built by getCachedModel, keyed by the packed sprite options. Each entry is charged
     * width * height * 4 through putWithCost, so a 32 by 32 sprite costs 4096. The static cache
     * methods clear or age it together with the other three caches.
     */
    public static ClientEvents modelCache;
    /**
     * Row-span masks from the clipped-sprite builders. The key holds the decoded component id in
     * the high 32 bits and the decoded childIndex in the low 32 bits.
     */
    static ClientEvents clipCache;
    /**
     * Scene objects from getSceneObject and its twins, keyed by the four render-node fields cut to
     * 16 bits each.
     */
    static ClientEvents mapSceneCache;
    public String name;
    /**
     * Shared result flag for the sprite, font, metrics and model getters. Each getter clears it on
     * entry or sets it from its result, and it is true only when archive data was not yet
     * available. A null result with the flag false therefore means the component simply has
     * nothing to draw. Because the flag is static, it must be read right after the call and before
     * any other component is asked.
     */
    public static boolean missingResource;
    public int[] inventoryIds;
    public int renderCycle;
    // Sprite component draw offsets, in eighths (read * 1654137695 and * -191864529).
    public int clipX;
    public int clipY;
    // The event mask the server sets for the component (read * 395657079).
    public int eventMask;
    public Object[] listener24;
    /**
     * Encoded index of this component among its parent's children. The clipped-sprite builders put
     * it in their cache key, so children that share one id still get separate masks.
     */
    public int childIndex;
    /**
     * Encoded component kind, taken from the low 7 bits of the kind byte. The decoders read extra
     * blocks by kind: 0 reads scroll size, 3 colour, fill and transparency, 4 font and text, 5
     * sprite, 6 model, and 9 line width and colour.
     */
    public int kind;
    /**
     * Raw default for dragDeadTime. The constructor encodes it with * 2052657373 for each new
     * component.
     */
    public static int defaultDragDeadTime = 0;
    // The other drag behaviours a component may take (dragDeadTime): OP_INLINE (1) stays drawn in
    // the normal pass, OP_DRAG (2) is drawn on top while dragged, OP_HOVER (3) is drawn on top at
    // its layout position.
    public static int OP_HOVER;
    public byte widthMode;
    public boolean lineMirrored;
    public boolean hasKeyModifier;
    public static int playerModelType;
    public int baseWidth;
    public int baseHeight;
    public int x;
    public int y;
    public int width;
    public int[] inventoryAmounts;
    public int layoutCycle;
    public static int layerCounter;
    /**
     * Encoded full id of the parent component, or -1 when none. Decoding keeps the group half of
     * this component's id and replaces the low 16 bits with the parent's file index.
     */
    public int parentId;
    public boolean hidden;
    public int targetCursor;
    public int targetEndCursor;
    public byte yMode;
    /**
     * Together with renderNodeParam2, renderNodeParam3 and renderNodeId, these are the inputs to
     * RotationState.buildSpriteDefinition. Each one is decoded and cut to 16 bits for the
     * mapSceneCache key.
     */
    int renderNodeParam1;
    public int scrollX;
    public int scrollY;
    public int modelQueuedFrame;
    public int scrollHeight;
    public int modelFrame;
    public byte heightMode;
    public int transparency;
    public int lineWidth;
    public String tooltip;
    public int colour;
    public int baseX;
    public boolean spriteTiling;
    public int outline;
    public int dragMode;
    public boolean flipVertical;
    public boolean flipHorizontal;
    public boolean spriteAlpha;
    public boolean clickMask;
    public int modelType;
    public static int OP_SIX;
    public int modelVariant;
    public String targetName;
    public int[] listener8Triggers;
    public int modelFrameDelay;
    public int modelAngleX;
    public int modelAngleY;
    public int mouseOverCursor;
    public int modelOffsetX;
    public int modelOffsetY;
    public int pivotX;
    public int pivotY;
    public static int OP_USE;
    public int[] listener22Triggers;
    public int modelWidthOverride;
    public int modelHeightOverride;
    public boolean modelClipped;
    public boolean modelShaded;
    public int shadowColour;
    public int modelAnimation;
    /**
     * Replacement colours, paired by index with recolorFind. Both arrays are made together at
     * length 5, so all five pairs are hashed and applied even when only one was set.
     */
    short[] recolorReplace;
    /**
     * Texture ids to replace in type-1 models. When this array is non-null, getModel folds the
     * pairs into the model hash and sets bit 32768 in the build flags.
     */
    short[] retextureFind;
    public int alphaOverride;
    public int modelQueuedDelay;
    public int modelLoopCount;
    public int modelDrawX;
    public int modelDrawY;
    public boolean modelAnimating;
    public Object[] listener16;
    public int textScroll;
    public int textWidth;
    public int textHeight;
    public int textLines;
    public int textOffsetX;
    public int textOffsetY;
    public int textCycle;
    public Object[] listener10;
    public boolean monospaced;
    public String text;
    /** Where text was last taken from by a script op (ClientEvents.applyConfigOp). */
    public ConstantPool textSource;
    public int lineHeight;
    public int horizontalAlign;
    public Object[] listener30;
    public boolean textShadow;
    public int maxLines;
    public int renderNodeId;
    /**
     * Built at the end of decoding from the 24-bit server flag word and the target option. Until
     * then it is RenderFlags.EMPTY from the constructor.
     */
    public RenderFlags modelLook;
    public int eventRevision;
    /**
     * Per-slot key bindings: eleven entries, each made by the key loop as a one-byte array. A slot
     * that no entry names stays null.
     */
    public byte[][] keyModifiers;
    public byte[][] keyFlags;
    /**
     * Per-slot 12-bit key codes, with -1 where the encoded code was 4095. Slots that no entry
     * names stay 0.
     */
    public int[] keyCodes;
    public int spriteId;
    public int[] keyDelays;
    public int[] slotValues;
    /**
     * Per op-key slot, made on first use with the length of keyModifiers; the script op that
     * marks a slot unset stores Integer.MAX_VALUE there.
     */
    public int[] entryValues;
    public static final int BIT_ONE = 1;
    public static final int BIT_TWO = 2;
    public int contentType;
    public int itemAmount;
    public int itemStackMode;
    public boolean useCache;
    public static final int BIT_EIGHT = 8;
    public int listener7TriggerCount;
    /**
     * Menu option texts. The decoders read up to 15 of them, a count taken from one nibble; the
     * setters grow the array to key + 1 and keep the existing entries.
     */
    public String[] options;
    public String targetVerb;
    public static int OP_SPELL;
    public int clickCycle;
    public int baseY;
    public int verticalAlign;
    public boolean orthographic;
    /**
     * Encoded drag behaviour, read from one byte during decoding. The constructor fills it from
     * defaultDragDeadTime.
     */
    public int dragDeadTime;
    public int[] listener20Triggers;
    public static final int BIT_FOUR = 4;
    public Object[] listener1;
    public Object[] listener13;
    public Object[] listener14;
    /**
     * Colours to replace in type-1 models. When this array is non-null, getModel folds the pairs
     * into the model hash and sets bit 16384 in the build flags.
     */
    short[] recolorFind;
    public Object[] listener28;
    public Object[] listener2;
    public Object[] listener12;
    public Object[] listener3;
    /**
     * Set true by readListener, readScriptArgs and readHandlerArgs whenever they return a
     * non-empty list. It is never reset in this class, not even by clearListeners.
     */
    public boolean hasListeners;
    public Object[] listener18;
    public Object[] listener5;
    public Object[] listener4;
    public Object[] listener6;
    public int[] listener6Triggers;
    public Object[] listener7;
    public int[] listener7Triggers;
    public Object[] listener8;
    public Object[] listener9;
    public Object[] listener20;
    public ObjectDefinition linkedComponent;
    public boolean dragging;
    public int[] listener21Triggers;
    public Object[] listener22;
    public int modelOffsetZ;
    public static int OP_EXAMINE;
    public int fontId;
    public Object[] listener11;
    public Object[] listener19;
    public Object[] listener23;
    public static int OP_DRAG;
    public Object[] listener25;
    public Object[] listener26;
    public Object[] listener27;
    public int modelFrameCycle;
    public Object[] listener29;
    /**
     * Cursor id for each option index, with -1 for entries that have none. Decoding sizes it by
     * the first cursor index it reads, and setOptionCursor grows it as needed.
     */
    public int[] optionCursors;
    public Object[] listener31;
    public Object[] listener32;
    public Object[] listener33;
    public Object[] listener34;
    public Object[] listener35;
    /**
     * Encoded full id. Decoded, its high 16 bits are the group and its low 16 bits are the file
     * index within that group. The start value -778388437 is -1 * 778388437, an encoded -1, and
     * the group loaders overwrite it before decode runs.
     */
    public int id = -778388437;
    public Object[] listener37;
    /**
     * Lazy table of keyed properties that holds IntNode and Wrapper entries side by side. Decoding
     * and the setters create it with 16 buckets on first use. The getters cast the node to the
     * type they expect, so the same key must not be read as both types.
     */
    LongHashTable extraProperties;
    public int itemId;
    public int dragOffsetX;
    public int dragDeadZone;
    public ComponentTable componentTable;
    public static int OP_INLINE = -840279865;
    public static int OP_DROP;
    public int modelId;
    public Object[] listener36;
    public int dragOffsetY;
    public Object[] listener15;
    int renderNodeParam2;
    int renderNodeParam3;
    public int iconId;
    public int height;
    public ControlBase sequencePlayer;
    /**
     * The model shading a script sets (AnimState.copyStackVector) and ModeOption applies to the
     * drawn model while outlineColour is not 0. Kept encoded: shadeA * -1274413577, shadeB *
     * 1335820997, shadeC * 41475923, outlineColour * -849096855.
     */
    public int shadeA;
    public int shadeB;
    public int shadeC;
    public int outlineColour;
    /**
     * The light a script sets for the model (GameUtils.readSpriteParams) and ModeOption hands to
     * the scene renderer while lightOverride is set. Kept encoded: lightX * 1153558035, lightY *
     * -1521895267, lightZ * 1175792503, lightColor * 1904004959, lightIntensity * 1993544449,
     * lightRange * 1673270165, lightAmbient * 604677199, lightContrast * 1947815797.
     */
    public boolean lightOverride;
    public int lightX;
    public int lightY;
    public int lightZ;
    public int lightColor;
    public int lightIntensity;
    public int lightRange;
    public int lightAmbient;
    public int lightContrast;
    public Object[] listener21;
    public ObjectDefinition[] createdChildren;
    public boolean redraw;
    public boolean interactive;
    public int spriteAngle;
    public boolean filled;
    public int lastUpdateCycle;
    public int scrollWidth;
    public int listener20TriggerCount;
    public static ClientEvents sceneModelCache;
    public int listener22TriggerCount;
    public boolean noClickThrough;
    public int dragCycle;
    /**
     * Base text for the menu entries, read as a plain string during decoding. The constructor sets
     * it to "".
     */
    public String optionBase;
    /**
     * Effect track for the model's emitters and effectors. updateEffects acquires it when it is
     * null or disposed and the model has either kind.
     */
    public TrackGroup effects;
    /**
     * Override data passed to the ActorType builders for model types 2 and 6.
     */
    public ModelData2 modelOverrides;
    public static ClassBoundWidget classWidget;
    public static ScriptRegistry scriptRegistry;

    static {
        // Kept encoded like every int (the readers' multipliers decode them): the drag
        // behaviours OP_DRAG 2 and OP_HOVER 3, and the content types the layout and draw passes
        // test: OP_ONE 1337 and OP_PAUSE 1403 (3D view), OP_USE 1338, OP_EXAMINE 1339, OP_MAGIC
        // 1400, OP_CLOSE 1401, OP_SIX 1405, OP_FOUR 1407, OP_SPELL 1408, OP_DROP 1409, OP_SEVEN
        // 1410, OP_NINE 1411, playerModelType 328.
        OP_DRAG = 950428126;
        OP_HOVER = 197599469;
        playerModelType = 498023880;
        OP_ONE = 2097803641;
        OP_PAUSE = -1962062131;
        OP_USE = -1392899202;
        OP_EXAMINE = 1456930671;
        OP_MAGIC = 232342360;
        OP_CLOSE = -567425851;
        OP_SIX = -25371187;
        layerCounter = 1030054770;
        OP_FOUR = 669957891;
        OP_SPELL = 1460920448;
        OP_DROP = 1142575403;
        OP_SEVEN = -1684200466;
        OP_NINE = 2491225;
        modelCache = new ClientEvents(6000000, 200);
        clipCache = new ClientEvents(8);
        mapSceneCache = new ClientEvents(4);
        sceneModelCache = new ClientEvents(50);
        missingResource = false;
    }

    /**
     * Reads one argument list: first a count byte, then for each entry a type byte. Type 0 is
     * followed by a 4-byte int, which is boxed, and type 1 by a string. Any other type leaves that
     * cell null and reads nothing more for it. A count of 0 returns null without touching
     * hasListeners. It has the same wire form as readListener, without the error wrapper.
     */
    Object[] readScriptArgs(PacketBuffer buffer) {
        int arraySize = buffer.readUnsignedByte(-1045402965);
        if (arraySize == 0) {
            return null;
        }
        Object[] array = new Object[arraySize];
        for (int i = 0; i < arraySize; i++) {
            int type = buffer.readUnsignedByte(-1790534521);
            if (0 == type) {
                array[i] = new Integer(buffer.readInt((byte) -73));
            } else if (1 == type) {
                array[i] = buffer.readString((byte) 50);
            }
        }
        hasListeners = true;
        return array;
    }

    /**
     * Fills this component from one archive file in a fixed order. Each read consumes bytes, so
     * moving, adding or dropping a read shifts every later field and corrupts the rest of the
     * record. Optional blocks depend on kind, the version byte and the server flag word. Any
     * RuntimeException is rethrown through ErrorReporter.wrapError with a short tag. decodeData,
     * readDefinition, parse, load and unpack read the same layout without that wrapper.
     */
    void decode(PacketBuffer buffer, int param) {
        try {
            int version = buffer.readUnsignedByte(-1886268112);
            // 255 marks the legacy format
            if (255 == version) {
                // Mapping 255 to -1 makes every version >= 0 test false for that format. Flag bit
                // 2, maxLines, mouseOverCursor, the property table and listener11 are then
                // skipped, and the container's noClickThrough byte is read instead.
                version = -1;
            }
            // The top bit of the kind byte says a name string follows; the low 7 bits become kind.
            // For example, byte 0x85 gives kind 5 and reads a name, while 0x05 gives kind 5
            // without one.
            kind = buffer.readUnsignedByte(-2042478161) * 469328605;
            if ((-130185867 * kind & 0x80) != 0) {
                kind = (kind * -130185867 & 0x7f) * 469328605;
                name = buffer.readString((byte) 35);
            }
            // Base geometry: content type, position as signed shorts, size as unsigned shorts,
            // then four signed mode bytes. The width and height modes read here later decide
            // whether a model reads its size overrides.
            contentType = buffer.readUnsignedShort((byte) -97) * -649880073;
            baseX = buffer.readSignedShort(-1909690823) * 573308949;
            baseY = buffer.readSignedShort(-842071826) * -1285784705;
            baseWidth = buffer.readUnsignedShort((byte) -89) * 104346141;
            baseHeight = buffer.readUnsignedShort((byte) -114) * -1643342221;
            widthMode = buffer.readByteSigned(-976918875);
            heightMode = buffer.readByteSigned(-2078646833);
            xMode = buffer.readByteSigned(-1935410430);
            yMode = buffer.readByteSigned(-1511462670);
            parentId = buffer.readUnsignedShort((byte) -32) * 335184323;
            // A parent of 65535 becomes an encoded -1. Any other value keeps the group half of
            // this component's id. For example, id 0x00050007 with parent 3 gives 0x00050003,
            // which is 327683.
            if (1663661803 * parentId == 65535) {
                parentId = -335184323;
            } else {
                parentId = 335184323 * (parentId * 1663661803 + (id * -612115075 & ~0xffff));
            }
            // Bit 1 of the flag byte sets hidden in every format. Bit 2 sets noClickThrough only
            // for versioned data, because the legacy form stores that value in the container block
            // below.
            int flags = buffer.readUnsignedByte(-1758176645);
            hidden = (flags & 1) != 0;
            if (version >= 0) {
                noClickThrough = 0 != (flags & 2);
            }
            // Containers read scroll width and height, and in the legacy format also the
            // noClickThrough byte that versioned data keeps in the flag bits.
            if (kind * -130185867 == 0) {
                scrollWidth = buffer.readUnsignedShort((byte) -87) * -1733277879;
                scrollHeight = buffer.readUnsignedShort((byte) -112) * -471045765;
                if (version < 0) {
                    noClickThrough = buffer.readUnsignedByte(-2022444253) == 1;
                }
            }
            // The sprite block reads a 4-byte sprite id, an angle, a tiling/alpha flag byte,
            // transparency, outline, shadow colour, two flip bytes and a colour. clickMask has a
            // byte only from version 3 on; below that it keeps the constructor's true.
            if (-130185867 * kind == 5) {
                spriteId = buffer.readInt((byte) -21) * 225258253;
                spriteAngle = buffer.readUnsignedShort((byte) -51) * -853551531;
                int spriteFlags = buffer.readUnsignedByte(-1269200839);
                spriteTiling = (spriteFlags & 1) != 0;
                spriteAlpha = 0 != (spriteFlags & 2);
                transparency = buffer.readUnsignedByte(-1040735447) * 1055435631;
                outline = buffer.readUnsignedByte(-1148345654) * 1158665335;
                shadowColour = buffer.readInt((byte) -57) * -2070589199;
                flipVertical = buffer.readUnsignedByte(-1142820867) == 1;
                flipHorizontal = buffer.readUnsignedByte(-1696599301) == 1;
                colour = buffer.readInt((byte) -5) * -1686030917;
                if (version >= 3) {
                    clickMask = buffer.readUnsignedByte(-1005157741) == 1;
                }
            }
            if (kind * -130185867 == 6) {
                // Kind 6 sets modelType to the same encoded constant the constructor uses, then
                // reads the model id as a nullable smart int.
                modelType = 2031844877;
                modelId = buffer.readSmartNullableInt(-1873149851) * 777837475;
                // Model flag bits: 1 means an offset and angle block follows, 2 sets orthographic,
                // 4 sets modelClipped and 8 sets modelShaded. The two blocks differ. Bit 1 reads
                // six fields with an unsigned zoom. Orthographic without bit 1 reads seven fields,
                // adding modelOffsetZ and reading zoom signed. With neither bit set, the
                // constructor's defaults stay.
                int modelFlags = buffer.readUnsignedByte(-1001053359);
                int hasOffsets = 1 == (modelFlags & 1) ? 1 : 0;
                orthographic = (modelFlags & 2) == 2;
                modelClipped = 4 == (modelFlags & 4);
                modelShaded = (modelFlags & 8) == 8;
                if (hasOffsets != 0) {
                    modelOffsetX = buffer.readSignedShort(-1784293298) * 1033533827;
                    modelOffsetY = buffer.readSignedShort(2041809081) * 1823512911;
                    modelAngleX = buffer.readUnsignedShort((byte) -62) * -592534465;
                    modelAngleY = buffer.readUnsignedShort((byte) -86) * 1341597763;
                    modelAngleZ = buffer.readUnsignedShort((byte) -48) * -485207997;
                    modelZoom = buffer.readUnsignedShort((byte) -38) * -521910981;
                } else if (orthographic) {
                    modelOffsetX = buffer.readSignedShort(1670157738) * 1033533827;
                    modelOffsetY = buffer.readSignedShort(636313510) * 1823512911;
                    modelOffsetZ = buffer.readSignedShort(1081379077) * -1138250095;
                    modelAngleX = buffer.readUnsignedShort((byte) -34) * -592534465;
                    modelAngleY = buffer.readUnsignedShort((byte) -118) * 1341597763;
                    modelAngleZ = buffer.readUnsignedShort((byte) -99) * -485207997;
                    modelZoom = buffer.readSignedShort(678803722) * -521910981;
                }
                // The model's animation id comes next. The size overrides follow only when the
                // matching width or height mode is non-zero, so a mode byte of 0 also means fewer
                // bytes to read.
                modelAnimation = buffer.readSmartNullableInt(-509265679) * 321320425;
                if (0 != widthMode) {
                    modelWidthOverride = buffer.readUnsignedShort((byte) -73) * -133970493;
                }
                if (0 != heightMode) {
                    modelHeightOverride = buffer.readUnsignedShort((byte) -107) * 1365277429;
                }
            }
            // Text block: font id, a monospaced byte from version 2 on, text, line height, both
            // alignments, shadow, colour and transparency, then maxLines for versioned data. Below
            // version 2, monospaced keeps the constructor's true.
            if (-130185867 * kind == 4) {
                fontId = buffer.readSmartNullableInt(449330715) * -1298967105;
                if (version >= 2) {
                    monospaced = buffer.readUnsignedByte(-1079460344) == 1;
                }
                text = buffer.readString((byte) 116);
                lineHeight = buffer.readUnsignedByte(-1844876019) * 1421006031;
                horizontalAlign = buffer.readUnsignedByte(-1950677009) * -1423301661;
                verticalAlign = buffer.readUnsignedByte(-2113991898) * 68226139;
                textShadow = buffer.readUnsignedByte(-1960756171) == 1;
                colour = buffer.readInt((byte) -126) * -1686030917;
                transparency = buffer.readUnsignedByte(-1402113946) * 1055435631;
                if (version >= 0) {
                    maxLines = buffer.readUnsignedByte(-1108494562) * 40089293;
                }
            }
            // Kind 3 reads colour, a fill byte and transparency; kind 9 below reads line width,
            // colour and a mirror byte.
            if (3 == -130185867 * kind) {
                colour = buffer.readInt((byte) -78) * -1686030917;
                filled = buffer.readUnsignedByte(-1332579054) == 1;
                transparency = buffer.readUnsignedByte(-760498020) * 1055435631;
            }
            if (9 == kind * -130185867) {
                lineWidth = buffer.readUnsignedByte(-1146897924) * 858089783;
                colour = buffer.readInt((byte) -20) * -1686030917;
                lineMirrored = buffer.readUnsignedByte(-2106700854) == 1;
            }
            // A 24-bit flag word is read here but used only at the end. It decides whether the
            // target block is read, and it is passed to RenderFlags with the target option.
            int serverFlags = buffer.readMedium(-958101748);
            int keyEntry = buffer.readUnsignedByte(-1864787001);
            if (0 != keyEntry) {
                // Five 11-entry arrays are made only when at least one key entry exists. The loop
                // writes only keyCodes, keyModifiers and keyFlags, so keyDelays and slotValues
                // start at 0.
                keyModifiers = new byte[11][];
                keyFlags = new byte[11][];
                keyCodes = new int[11];
                keyDelays = new int[11];
                slotValues = new int[11];
                // Each entry: slot in the high nibble, 12-bit key code
                for (; 0 != keyEntry; keyEntry = buffer.readUnsignedByte(-927177355)) {
                    int slot = (keyEntry >> 4) - 1;
                    // Worked entry: first byte 0x23 and next byte 0x41 give slot 2 - 1 = 1 and key
                    // code 0x341 = 833. The loop ends when it reads a 0 where the next first byte
                    // would be.
                    int keyCode = (keyEntry << 8 | buffer.readUnsignedByte(-1255852336)) & 0xfff;
                    if (keyCode == 4095) {
                        keyCode = -1;
                    }
                    // Any non-zero modifier byte sets hasKeyModifier for the whole component. The
                    // modifier and flag bytes are each kept as a one-element array per slot.
                    byte modifier = buffer.readByteSigned(-989035053);
                    if (modifier != 0) {
                        hasKeyModifier = true;
                    }
                    byte keyFlag = buffer.readByteSigned(-1210912627);
                    keyCodes[slot] = keyCode;
                    keyModifiers[slot] = new byte[]{modifier};
                    keyFlags[slot] = new byte[]{keyFlag};
                }
            }
            optionBase = buffer.readString((byte) 76);
            // The low nibble of this byte is the option count and the high nibble the cursor
            // count. For example, 0x23 reads three option strings and two cursor pairs.
            int optionInfo = buffer.readUnsignedByte(-837302383);
            int optionCount = optionInfo & 0xf;
            int cursorCount = optionInfo >> 4;
            if (optionCount > 0) {
                options = new String[optionCount];
                for (int i = 0; i < optionCount; i++) {
                    options[i] = buffer.readString((byte) 48);
                }
            }
            if (cursorCount > 0) {
                // The first cursor index sizes the array at index + 1 and fills it with -1, so the
                // gaps below it read as "no cursor". Index 4 with cursor 12 gives {-1, -1, -1, -1,
                // 12}.
                int index = buffer.readUnsignedByte(-1019618278);
                optionCursors = new int[index + 1];
                for (int i = 0; i < optionCursors.length; i++) {
                    optionCursors[i] = -1;
                }
                optionCursors[index] = buffer.readUnsignedShort((byte) -116);
            }
            if (cursorCount > 1) {
                // The second cursor is written into the array sized by the first one, so its index
                // must not be larger than the first index.
                int index = buffer.readUnsignedByte(-1149415352);
                optionCursors[index] = buffer.readUnsignedShort((byte) -23);
            }
            targetVerb = buffer.readString((byte) 7);
            // An empty target verb is kept as null rather than "", so later code tests for null to
            // see whether a verb is set.
            if (targetVerb.equals("")) {
                targetVerb = null;
            }
            // Three single bytes in a fixed order set the drag mode, the dead zone and the drag
            // behaviour, each encoded with its own constant.
            dragMode = buffer.readUnsignedByte(-1606224138) * 1147705141;
            dragDeadZone = buffer.readUnsignedByte(-1571820809) * -287167139;
            dragDeadTime = buffer.readUnsignedByte(-833592945) * 409632413;
            targetName = buffer.readString((byte) 47);
            // The target option stays -1 unless the flag word enables the target block. Only this
            // local variable carries it, into RenderFlags below.
            int targetOption = -1;
            if (ClientHelper.extractBits(serverFlags, 457555581) != 0) {
                // Each of the three shorts uses 65535 for none. The option becomes a plain -1, and
                // the two cursors become an encoded -1, the same value the constructor sets.
                targetOption = buffer.readUnsignedShort((byte) -109);
                if (targetOption == 65535) {
                    targetOption = -1;
                }
                targetCursor = buffer.readUnsignedShort((byte) -110) * 1879681109;
                if (65535 == -703195907 * targetCursor) {
                    targetCursor = -1879681109;
                }
                targetEndCursor = buffer.readUnsignedShort((byte) -117) * -1110264859;
                if (65535 == -323726867 * targetEndCursor) {
                    targetEndCursor = 1110264859;
                }
            }
            if (version >= 0) {
                // The mouse-over cursor exists only in versioned data, and 65535 becomes an
                // encoded -1.
                mouseOverCursor = buffer.readUnsignedShort((byte) -45) * -409811473;
                if (mouseOverCursor * 178194703 == 65535) {
                    mouseOverCursor = 409811473;
                }
            }
            // modelLook is built only after the target option is known, since it depends on both
            // the flag word and that option.
            modelLook = new RenderFlags(serverFlags, targetOption);
            if (version >= 0) {
                // The property table holds int pairs (a 3-byte key and a 4-byte value) followed by
                // string pairs (a 3-byte key and a checked C string). The table is created only
                // when a pair actually arrives.
                int intCount = buffer.readUnsignedByte(-1132502269);
                for (int i = 0; i < intCount; i++) {
                    int key = buffer.readMedium(-1325248434);
                    int value = buffer.readInt((byte) -54);
                    if (extraProperties == null) {
                        extraProperties = new LongHashTable(16);
                    }
                    extraProperties.put(new IntNode(value), key);
                }
                int stringCount = buffer.readUnsignedByte(-1713508532);
                for (int i = 0; i < stringCount; i++) {
                    int key = buffer.readMedium(1762373936);
                    String value = buffer.readCStringChecked(-1514351954);
                    if (extraProperties == null) {
                        extraProperties = new LongHashTable(16);
                    }
                    extraProperties.put(new Wrapper(value), key);
                }
            }
            // Twenty-one listener lists follow in a fixed order, with listener11 present only for
            // versioned data. After them come five trigger lists. Any empty list is null.
            listener1 = readListener(buffer, -1035004485);
            listener2 = readListener(buffer, 1286217296);
            listener3 = readListener(buffer, 641133604);
            listener4 = readListener(buffer, -1531419066);
            listener5 = readListener(buffer, -1599488077);
            listener6 = readListener(buffer, -837127416);
            listener7 = readListener(buffer, 2100142425);
            listener8 = readListener(buffer, -1141079335);
            listener9 = readListener(buffer, -1035155243);
            listener10 = readListener(buffer, -1037899334);
            if (version >= 0) {
                listener11 = readListener(buffer, 1059819717);
            }
            listener12 = readListener(buffer, -918088722);
            listener13 = readListener(buffer, -574086212);
            listener14 = readListener(buffer, -1376247401);
            listener15 = readListener(buffer, -382866870);
            listener16 = readListener(buffer, -1811961028);
            listener17 = readListener(buffer, 662161940);
            listener18 = readListener(buffer, -1916518560);
            listener19 = readListener(buffer, -1340258850);
            listener20 = readListener(buffer, -886298356);
            listener21 = readListener(buffer, -1195929956);
            listener6Triggers = readTriggers(buffer, (short) 1028);
            listener7Triggers = readTriggers(buffer, (short) 1028);
            listener8Triggers = readTriggers(buffer, (short) 1028);
            listener20Triggers = readTriggers(buffer, (short) 1028);
            listener21Triggers = readTriggers(buffer, (short) 1028);
            return;
        } catch (RuntimeException e1) {
            // The tag passed to wrapError names this method in the reported error, so each method
            // keeps its own tag.
            throw ErrorReporter.wrapError(e1, new StringBuilder().append("gi.n(").append(')').toString());
        }
    }

    /**
     * Decodes one listener argument list, with the same wire form as readScriptArgs. A count byte
     * of 0 returns null and leaves hasListeners alone. Otherwise each entry is a type byte
     * followed by an int for type 0 or a string for type 1. hasListeners becomes true once the
     * list is built.
     */
    Object[] readListener(PacketBuffer packetBuffer, int param) {
        try {
            int arraySize = packetBuffer.readUnsignedByte(-1665778385);
            if (arraySize == 0) {
                return null;
            }
            Object[] array = new Object[arraySize];
            for (int i = 0; i < arraySize; i++) {
                int type = packetBuffer.readUnsignedByte(-755021612);
                if (0 == type) {
                    array[i] = new Integer(packetBuffer.readInt((byte) -33));
                } else if (1 == type) {
                    array[i] = packetBuffer.readString((byte) 126);
                }
            }
            hasListeners = true;
            return array;
        } catch (RuntimeException e1) {
            throw ErrorReporter.wrapError(e1, new StringBuilder().append("gi.w(").append(')').toString());
        }
    }

    /**
     * Reads a count byte and then that many 4-byte ints. A count of 0 returns null, so callers
     * treat a null array as "no triggers".
     */
    int[] readTriggers(PacketBuffer packetBuffer, short param) {
        try {
            int arraySize = packetBuffer.readUnsignedByte(-1845418209);
            if (arraySize == 0) {
                return null;
            }
            int[] intArray = new int[arraySize];
            for (int i = 0; i < arraySize; i++) {
                intArray[i] = packetBuffer.readInt((byte) -72);
            }
            return intArray;
        } catch (RuntimeException e1) {
            throw ErrorReporter.wrapError(e1, new StringBuilder().append("gi.g(").append(')').toString());
        }
    }

    /**
     * Returns the drawable sprite for a kind-5 component, built once per distinct mix of id,
     * flips, outline, shadow and alpha and then served from modelCache. A null result with
     * missingResource set means the sprite archive has not delivered the image yet. The step order
     * is flip, grow padding, outline, then shadow, since the padding step gives the later passes
     * room to draw.
     */
    public Sprite getCachedModel(CanvasRenderer renderer, int param) {
        try {
            missingResource = false;
            // The cache key packs every option that changes the sprite
            long cacheKey = ((long) (930062353 * shadowColour) << 40) + (((flipHorizontal ? 1L : 0L) << 39) + (((flipVertical ? 1L : 0L) << 38)
                    + (((long) (outline * -597146297) << 36) + (-899572795 * spriteId + ((spriteAlpha ? 1L : 0L) << 35)))));
            // From the key just built: shadow colour starts at bit 40, the horizontal flip is bit
            // 39, the vertical flip bit 38, outline starts at bit 36, alpha is bit 35 and the
            // sprite id sits in the low bits. For example, sprite 100 with outline 1 and nothing
            // else gives (1 << 36) + 100 = 68719476836.
            Sprite cachedModel = (Sprite) modelCache.get(cacheKey);
            if (cachedModel != null) {
                return cachedModel;
            }
            // Image decoding happens only after a cache miss. A null image sets missingResource,
            // and nothing is cached, so a later call tries the archive again.
            BaseImage image = SpriteDecoder.load(InterfaceStore.spriteArchive, -899572795 * spriteId, 0);
            if (null == image) {
                missingResource = true;
                return null;
            }
            // Both flips change the freshly decoded image in place before any edge work runs.
            if (flipVertical) {
                image.flipVertical();
            }
            if (flipHorizontal) {
                image.flipHorizontal();
            }
            // The pixel area first grows into the padding by the outline width, or by 1 for a shadow
            // alone, so the outlines and the shadow have room.
            if (-597146297 * outline > 0) {
                image.trimPadding(outline * -597146297);
            } else if (shadowColour * 930062353 != 0) {
                image.trimPadding(1);
            }
            // Outline 1 adds one pass with colour 1, and outline 2 or more adds a second pass with
            // 16777215. Values above 2 draw the same as 2, though they still produce different
            // cache keys.
            if (-597146297 * outline >= 1) {
                image.addOutline(1);
            }
            if (outline * -597146297 >= 2) {
                image.addOutline(16777215);
            }
            if (0 != 930062353 * shadowColour) {
                // OR-ing in 0xff000000 sets the top byte of the shadow colour, so the colour is
                // always fully opaque.
                image.fillEnclosedGaps(0xff000000 | shadowColour * 930062353);
            }
            Sprite model = renderer.createModelFromImage(image, true);
            // Each entry's cost is its width times height times 4, so larger sprites push more
            // entries out of modelCache.
            modelCache.putWithCost(model, cacheKey, model.getWidth() * model.getHeight() * 4, -221893386);
            return model;
        } catch (RuntimeException e1) {
            throw ErrorReporter.wrapError(e1, new StringBuilder().append("gi.t(").append(')').toString());
        }
    }

    /**
     * Loads the text renderer for fontId (decoded with * 1209506367), using monospaced as the
     * style flag. missingResource is set directly from whether the result is null.
     */
    public TaggedTextRenderer loadWrapped(FontLoader fontLoader, CanvasRenderer renderer, short param) {
        try {
            TaggedTextRenderer font = fontLoader.loadFont(renderer, fontId * 1209506367, false, monospaced, 1248076681);
            missingResource = font == null;
            return font;
        } catch (RuntimeException e1) {
            throw ErrorReporter.wrapError(e1, new StringBuilder().append("gi.b(").append(')').toString());
        }
    }

    /**
     * Replaces the string stored under key. The first call creates the table. Later calls unlink
     * any old node under that key before adding a new Wrapper, so one key never holds two string
     * nodes.
     */
    public void setStringProperty(int key, String value) {
        if (this.extraProperties == null) {
            this.extraProperties = new LongHashTable(16);
            this.extraProperties.put(new Wrapper(value), key);
        } else {
            Wrapper existingWrapper = (Wrapper) this.extraProperties.get(key);
            if (null != existingWrapper) {
                existingWrapper.unlink((short) -9666);
            }

            this.extraProperties.put(new Wrapper(value), key);
        }

    }

    /**
     * Builds the model for this component's decoded modelType. Type 0 returns null. Type 1 loads
     * modelId itself, then applies recolours, retextures and an optional animation. Types 2 and 6
     * ask an ActorType from actorTypes, 3 and 7 ask syncCache, and 4 asks an ItemComposition from
     * panel. Any other type returns null. Each builder that returns null sets missingResource.
     */
    public DrawableModel getModel(CanvasRenderer renderer, int params, ConfigView view, LowIdPriorityWidget cache, ObjectPanel actorTypes, EventQueue panel, ViewWidget widget, SlotTable lookup, SlotTable resolver, ControlBase player, SyncCache syncCache, byte param) {
        try {
            missingResource = false; // Reset missing resource flag

            if (0 == modelType * 1731723461) {
                return null;
            }
            // A type-1 model with modelId -1 returns null without setting missingResource, which
            // marks it as nothing to draw rather than absent data.
            if (1731723461 * modelType == 1 && -1 == modelId * 1360801803) {
                return null;
            }

            if (this.modelType * 1731723461 == 1) {
                // The caller's flags are saved here because params is widened below for the build
                // and the cache check. The returned model gets only the caller's own flags back.
                int flags = params;

                if (player != null) {
                    // The animation's layer flags are OR-ed in so that the cached or rebuilt model
                    // supports what renderSequence will need.
                    params |= player.getLayerFlags((byte) 74);
                }

                // A CRC-64 style fold starting from -1. Every recolor and retexture short is fed
                // high byte first, then low byte, so the cache key changes whenever any pair
                // changes, including unset pairs that hold 0.
                long modelHash = -1L;
                long[] hashTable = PacketBuffer.CRC64_TABLE;

                // Hash recolors into the cache key
                if (this.recolorFind != null) {
                    for (int i = 0; i < this.recolorFind.length; ++i) {
                        modelHash = hashTable[(int) ((modelHash ^ (long) (this.recolorFind[i] >> 8)) & 255L)] ^ modelHash >>> 8;
                        modelHash = hashTable[(int) ((modelHash ^ (long) this.recolorFind[i]) & 255L)] ^ modelHash >>> 8;
                        modelHash = hashTable[(int) ((modelHash ^ (long) (this.recolorReplace[i] >> 8)) & 255L)] ^ modelHash >>> 8;
                        modelHash = hashTable[(int) ((modelHash ^ (long) this.recolorReplace[i]) & 255L)] ^ modelHash >>> 8;
                    }
                    // Bit 16384 asks the builder for a model that can be recoloured. Retextures
                    // use bit 32768 below.
                    params |= 16384;
                }

                // Hash texture overrides into the cache key
                if (this.retextureFind != null) {
                    for (int i = 0; i < this.retextureFind.length; ++i) {
                        modelHash = hashTable[(int) ((modelHash ^ (long) (this.retextureFind[i] >> 8)) & 255L)] ^ modelHash >>> 8;
                        modelHash = hashTable[(int) ((modelHash ^ (long) this.retextureFind[i]) & 255L)] ^ modelHash >>> 8;
                        modelHash = hashTable[(int) ((modelHash ^ (long) (this.retextureReplace[i] >> 8)) & 255L)] ^ modelHash >>> 8;
                        modelHash = hashTable[(int) ((modelHash ^ (long) this.retextureReplace[i]) & 255L)] ^ modelHash >>> 8;
                    }
                    params |= 32768;
                }

                // Check cache for existing model
                long cacheKey = (long) (renderer.instanceId * -2086935455) << 59 | (long) (1731723461 * modelType) << 55 | (long) (modelId * 1360801803) << 38 | modelHash & 274877906943L;
                DrawableModel drawableModel = (DrawableModel) sceneModelCache.get(cacheKey);

                // A cached model is reused only when compareFlags returns 0 for its flags against
                // params. Otherwise params becomes the merge of both flag sets, and the rebuilt
                // model replaces the old entry under the same key.
                if (drawableModel != null && renderer.compareFlags(drawableModel.getFlags(), params) == 0) {
                    // Use cached model
                } else {
                    if (null != drawableModel) {
                        params = renderer.mergeFlags(params, drawableModel.getFlags());
                    }

                    ModelSlot modelSlot = ModelSlot.load(InterfaceStore.modelArchive, 1360801803 * modelId, 0);
                    if (modelSlot == null) {
                        missingResource = true;
                        return null;
                    }

                    // Model data below format version 13 is scaled by 2 before building, so all
                    // data reaches the renderer at one scale.
                    if (modelSlot.version < 13) {
                        modelSlot.upscale(2);
                    }

                    // Create new model
                    drawableModel = renderer.createModel(modelSlot, params, -1961474339 * client.modelDetail, 64, 768);

                    // Apply color shifts
                    if (this.recolorFind != null) {
                        // Recolours and retextures are applied once at build time, and the hash
                        // above already reflects them, so later cache hits return models that
                        // carry them.
                        for (int i = 0; i < this.recolorFind.length; ++i) {
                            drawableModel.recolor(this.recolorFind[i], this.recolorReplace[i]);
                        }
                    }

                    // Apply texture overrides
                    if (null != this.retextureFind) {
                        for (int i = 0; i < this.retextureFind.length; ++i) {
                            drawableModel.retexture(this.retextureFind[i], this.retextureReplace[i]);
                        }
                    }

                    // Cache the new model
                    sceneModelCache.put(drawableModel, cacheKey);
                }

                if (null != player) {
                    // Animating works on a copy, so the instance kept in sceneModelCache stays
                    // unposed for other users.
                    drawableModel = drawableModel.copy((byte) 1, params, true);
                    player.renderSequence(drawableModel, 0, (short) -25194);
                }

                // Restoring the caller's flags drops the bits this method added, so the returned
                // model carries only what the caller asked for.
                drawableModel.setFlags(flags);
                return drawableModel;
            } else if (2 == 1731723461 * modelType) {
                DrawableModel drawableModel = ((ActorType) actorTypes.getRecord(modelId * 1360801803, 172128130)).buildHeadModel(renderer, params, lookup, resolver, player, modelOverrides, -1063350224);
                if (drawableModel == null) {
                    missingResource = true;
                    return null;
                } else {
                    return drawableModel;
                }
            } else if (3 == 1731723461 * modelType) {
                // Types 3 and 7 need syncCache. Without it they return null and do not set
                // missingResource.
                if (syncCache == null) {
                    return null;
                } else {
                    DrawableModel drawableModel = syncCache.buildWithAnimationChecked(renderer, params, cache, actorTypes, panel, lookup, resolver, player, 1278951747);
                    if (null == drawableModel) {
                        missingResource = true;
                        return null;
                    } else {
                        return drawableModel;
                    }
                }
            } else if (1731723461 * modelType == 4) {
                DrawableModel drawableModel = ((ItemComposition) panel.getRecord(1360801803 * modelId, -893171874)).getModelWithFrame(renderer, params, 10, syncCache, player, 0, 0, 0, 0, -1338143102);
                if (null == drawableModel) {
                    missingResource = true;
                    return null;
                } else {
                    return drawableModel;
                }
            } else if (modelType * 1731723461 == 6) {
                DrawableModel drawableModel = ((ActorType) actorTypes.getRecord(modelId * 1360801803, -172383160)).buildModel(renderer, params, view, lookup, resolver, player, null, null, null, 0, modelOverrides, (byte) 102);
                if (drawableModel == null) {
                    missingResource = true;
                    return null;
                } else {
                    return drawableModel;
                }
            } else if (7 == modelType * 1731723461) {
                if (null == syncCache) {
                    return null;
                } else {
                    // Type 7 splits the model id into its high and low 16 bits. For example,
                    // 0x00030005 passes 3 and 5, along with the decoded modelVariant.
                    DrawableModel drawableModel = syncCache.buildWithTransformChecked(renderer, params, cache, widget, player, 1360801803 * modelId >>> 16, 1360801803 * modelId & '\uffff', -1622488789 * modelVariant, (byte) 45);
                    if (drawableModel == null) {
                        missingResource = true;
                        return null;
                    } else {
                        return drawableModel;
                    }
                }
            } else {
                return null;
            }
        } catch (RuntimeException e1) {
            throw ErrorReporter.wrapError(e1, new StringBuilder().append("gi.u(").append(')').toString());
        }
    }

    /**
     * Stores recolor pair key. Keys of 5 or more are ignored, and the first call creates both
     * length-5 arrays. This changes the hash used by getModel, so the next type-1 request builds
     * and caches a new model.
     */
    public void setRecolor(int key, short value1, short value2) {
        if (key >= 5) {
            return;
        }

        if (this.recolorFind == null) {
            this.recolorFind = new short[5];
            this.recolorReplace = new short[5];
        }

        this.recolorFind[key] = value1;
        this.recolorReplace[key] = value2;
    }

    /**
     * Returns the scene object for renderNodeId and its three parameters, building and caching it
     * on a miss. An encoded -1 id returns null. The key packs param1, param2, param3 and the id as
     * 16-bit fields, high to low, so 1, 2, 3 and 4 give 0x0001000200030004. Values above 16 bits
     * share entries with their low halves.
     */
    public LocModel getSceneObject(ClassBoundWidget widget, ScriptPushOp op, byte param) {
        try {
            if (-1 == renderNodeId * 868659463) {
                return null;
            }

            long cacheKey = (1220850909 * renderNodeParam1 & 0xffffL) << 48 | (renderNodeParam2 * 1698383093 & 0xffffL) << 32 | (475822775 * renderNodeParam3 & 0xffffL) << 16 | renderNodeId * 868659463 & 0xffffL;

            LocModel renderNode = (LocModel) mapSceneCache.get(cacheKey);
            if (renderNode == null) {
                renderNode = RotationState.buildSpriteDefinition(renderNodeId * 868659463, 1220850909 * renderNodeParam1, 1698383093 * renderNodeParam2, renderNodeParam3 * 475822775, widget, op, 875433335);
                mapSceneCache.put(renderNode, cacheKey);
            }

            return renderNode;
        } catch (RuntimeException e1) {
            throw ErrorReporter.wrapError(e1, new StringBuilder().append("gi.q(").append(')').toString());
        }
    }

    /**
     * Same lookup as getSceneObject without the error wrapper: a -1 id returns null, then a
     * mapSceneCache hit is returned, or the object is built and cached.
     */
    public LocModel getSceneObjectAlt(ClassBoundWidget widget, ScriptPushOp op) {
        if (-1 == renderNodeId * 868659463) {
            return null;
        }

        long cacheKey = (1220850909 * renderNodeParam1 & 0xffffL) << 48 | (renderNodeParam2 * 1698383093 & 0xffffL) << 32 | (475822775 * renderNodeParam3 & 0xffffL) << 16 | renderNodeId * 868659463 & 0xffffL;

        LocModel renderNode = (LocModel) mapSceneCache.get(cacheKey);
        if (renderNode == null) {
            renderNode = RotationState.buildSpriteDefinition(renderNodeId * 868659463, 1220850909 * renderNodeParam1, 1698383093 * renderNodeParam2, renderNodeParam3 * 475822775, widget, op, -2090103538);
            mapSceneCache.put(renderNode, cacheKey);
        }

        return renderNode;
    }

    /**
     * Sets option key, growing the array to key + 1 when needed and copying the old entries. For
     * example, key 5 on a 3-entry array gives length 6 with indexes 3 and 4 null.
     */
    public void setOption(int key, String value, int param) {
        try {
            if (options == null || options.length <= key) {
                String[] newArray = new String[1 + key];
                if (null != options) {
                    for (int i = 0; i < options.length; ++i) {
                        newArray[i] = options[i];
                    }
                }

                options = newArray;
            }

            options[key] = value;
            return;
        } catch (RuntimeException e1) {
            throw ErrorReporter.wrapError(e1, new StringBuilder().append("gi.c(").append(')').toString());
        }
    }

    /**
     * Sets the cursor for option key. When growing an existing array, the new slots below key are
     * filled with -1. When no array existed, those slots stay 0. For example, key 4 on a length-2
     * array gives {a, b, -1, -1, value}.
     */
    public void setOptionCursor(int key, int value, int param) {
        try {
            if (null == optionCursors || optionCursors.length <= key) {
                int[] newArray = new int[1 + key];
                if (optionCursors != null) {
                    for (int i = 0; i < optionCursors.length; ++i) {
                        newArray[i] = optionCursors[i];
                    }

                    for (int i = optionCursors.length; i < key; ++i) {
                        newArray[i] = -1;
                    }
                }

                optionCursors = newArray;
            }

            optionCursors[key] = value;
            return;
        } catch (RuntimeException e1) {
            throw ErrorReporter.wrapError(e1, new StringBuilder().append("gi.h(").append(')').toString());
        }
    }

    /**
     * Releases a group that is not kept resident: it evicts the group's files from the interface
     * archive and drops its table. A group id of -1 and groups marked loaded are left alone.
     */
    static void unloadGroup(int groupId) {
        if (-1 == groupId) {
            return;
        }
        if (InterfaceStore.loaded[groupId]) {
            return;
        }
        InterfaceStore.archive.evictGroup(groupId, -1758747291);
        PendingMessage.sceneItems[groupId] = null;
    }

    /**
     * Returns the int stored under key, decoded with * -1323364665, or defaultValue when there is
     * no table or no node under that key.
     */
    public int getIntProperty(int key, int defaultValue, int param) {
        try {
            if (null == extraProperties) {
                return defaultValue;
            }

            IntNode intNode = (IntNode) extraProperties.get(key);
            if (intNode == null) {
                return defaultValue;
            }

            return -1323364665 * intNode.value;
        } catch (RuntimeException e1) {
            throw ErrorReporter.wrapError(e1, new StringBuilder().append("gi.ah(").append(')').toString());
        }
    }

    /**
     * Stores retexture pair key, with the same rules as the recolor setters: keys of 5 or more are
     * dropped, and both arrays are created at length 5 on first use.
     */
    public void setRetexture(int key, short value1, short value2, int param) {
        try {
            if (key >= 5) {
                return;
            }

            if (retextureFind == null) {
                retextureFind = new short[5];
                retextureReplace = new short[5];
            }

            retextureFind[key] = value1;
            retextureReplace[key] = value2;
            return;
        } catch (RuntimeException e1) {
            throw ErrorReporter.wrapError(e1, new StringBuilder().append("gi.ax(").append(')').toString());
        }
    }

    /**
     * Stores an int under key. An existing IntNode is updated in place, with its value encoded by
     * * -1941220617 to match the decoding in getIntProperty. Otherwise a new IntNode is added, and
     * the table is created on first use.
     */
    public void setIntProperty(int key, int value, byte param) {
        try {
            if (null == extraProperties) {
                extraProperties = new LongHashTable(16);
                extraProperties.put(new IntNode(value), key);
                return;
            }
            IntNode intNode = (IntNode) extraProperties.get(key);
            if (intNode == null) {
                extraProperties.put(new IntNode(value), key);
            } else {
                intNode.value = -1941220617 * value;
            }
            return;
        } catch (RuntimeException e1) {
            throw ErrorReporter.wrapError(e1, new StringBuilder().append("gi.al(").append(')').toString());
        }
    }

    /**
     * Returns the string stored under key, or defaultValue when there is no table or no node under
     * that key.
     */
    public String getStringProperty(int key, String defaultValue, int param) {
        try {
            if (null == extraProperties) {
                return defaultValue;
            }

            Wrapper wrapper = (Wrapper) extraProperties.get(key);
            if (wrapper == null) {
                return defaultValue;
            }

            return (String) wrapper.value;
        } catch (RuntimeException e1) {
            throw ErrorReporter.wrapError(e1, new StringBuilder().append("gi.ak(").append(')').toString());
        }
    }

    /**
     * Same release as unloadGroup: skip -1 and resident groups, otherwise evict the group from the
     * archive and clear its table slot.
     */
    static void releaseGroup(int groupId) {
        if (-1 == groupId) {
            return;
        }
        if (InterfaceStore.loaded[groupId]) {
            return;
        }
        InterfaceStore.archive.evictGroup(groupId, -1975974548);
        PendingMessage.sceneItems[groupId] = null;
    }

    /**
     * Recolor setter with the error wrapper. Keys of 5 or more are dropped, and both arrays are
     * created at length 5 on first use.
     */
    public void setRecolor(int key, short value1, short value2, int param) {
        try {
            if (key >= 5) {
                return;
            }

            if (this.recolorFind == null) {
                this.recolorFind = new short[5];
                this.recolorReplace = new short[5];
            }

            this.recolorFind[key] = value1;
            this.recolorReplace[key] = value2;
            return;
        } catch (RuntimeException e1) {
            throw ErrorReporter.wrapError(e1, new StringBuilder().append("gi.ag(").append(')').toString());
        }
    }

    /**
     * Calls removeFlagged on all four caches. Which entries go depends on ClientEvents, unlike
     * clearCaches, which empties them all.
     */
    public static void clearCachesSoft() {
        modelCache.removeFlagged(1055748768);
        sceneModelCache.removeFlagged(112088686);
        clipCache.removeFlagged(304033185);
        mapSceneCache.removeFlagged(10023742);
    }

    /**
     * Empties all four caches, so every sprite, model, mask and scene object is rebuilt on its
     * next request.
     */
    public static void clearCaches() {
        modelCache.clearAll(-1568224565);
        sceneModelCache.clearAll(330027196);
        clipCache.clearAll(-990324534);
        mapSceneCache.clearAll(-1739371413);
    }

    /**
     * Must run before any group is loaded. It stores the three archives and sizes both group
     * tables by the interface archive's group count, which also drops every loaded group. The
     * fourth archive is not used here.
     */
    public static void init(GroupCache interfaces, GroupCache models, GroupCache sprites, GroupCache extraArchive) {
        InterfaceStore.archive = interfaces;
        InterfaceStore.modelArchive = models;
        InterfaceStore.spriteArchive = sprites;
        PendingMessage.sceneItems = new ComponentTable[InterfaceStore.archive.getGroupFileCount(1961377611)];
        InterfaceStore.loaded = new boolean[InterfaceStore.archive.getGroupFileCount(1961377611)];
    }

    /**
     * Same growth rule as the wrapped setOptionCursor: slots between the old length and key become
     * -1 when an array existed, and stay 0 when none did.
     */
    public void setOptionCursor(int key, int value) {
        if (null == optionCursors || optionCursors.length <= key) {
            int[] newArray = new int[1 + key];
            if (optionCursors != null) {
                for (int i = 0; i < optionCursors.length; ++i) {
                    newArray[i] = optionCursors[i];
                }

                for (int i = optionCursors.length; i < key; ++i) {
                    newArray[i] = -1;
                }
            }

            optionCursors = newArray;
        }

        optionCursors[key] = value;
    }

    /**
     * The high 16 bits of a component id pick the group. For example, 0x000C0004 looks in slot 12.
     * The result is null when that group is not loaded.
     */
    public static ComponentTable getGroup(int componentId) {
        return PendingMessage.sceneItems[componentId >> 16];
    }

    /**
     * Finds the component through ComponentLoader.findBlock. childIndex -1 returns it as is.
     * Otherwise the result is the child at that index, or null when the component, its children
     * array or that index is not there.
     */
    public static ObjectDefinition getComponent(int componentId, int childIndex) {
        ObjectDefinition component = ComponentLoader.findBlock(componentId, (short) -5850);
        if (childIndex == -1) {
            return component;
        }
        if (null != component && component.children != null && childIndex < component.children.length) {
            return component.children[childIndex];
        }
        return null;
    }

    /**
     * Returns true at once for a group already marked loaded. Otherwise it decodes whatever files
     * have arrived. When the archive has not delivered the group yet, decodeGroup returns null and
     * this returns false, so the caller can try again later. Only a successful decode marks the
     * group loaded.
     */
    public static boolean loadGroup(int groupId, int[] keys) {
        if (InterfaceStore.loaded[groupId]) {
            return true;
        }
        PendingMessage.sceneItems[groupId] = decodeGroup(groupId, keys, PendingMessage.sceneItems[groupId], false);
        if (PendingMessage.sceneItems[groupId] == null) {
            return false;
        }
        InterfaceStore.loaded[groupId] = true;
        return true;
    }

    /**
     * Clears the loaded flag, then SceneBuilder.clearSlot evicts the group from the archive and
     * drops it from PendingMessage.sceneItems.
     */
    public static void resetGroup(int groupId) {
        InterfaceStore.loaded[groupId] = false;
        SceneBuilder.clearSlot(groupId, (byte) 46);
    }

    /**
     * Decodes every file of a group into a ComponentTable, reusing the table passed in. It returns
     * null while the archive has not loaded the group. Only null slots are decoded, so repeated
     * calls fill in files as their data arrives. readGroup, parseGroup and buildGroup do the same
     * work.
     */
    public static ComponentTable decodeGroup(int groupId, int[] keys, ComponentTable group, boolean active) {
        if (!InterfaceStore.archive.isGroupLoaded(groupId, 2023557984)) {
            return null;
        }
        int fileCount = InterfaceStore.archive.getFileCount(groupId, 198389386);
        ObjectDefinition[] components;
        // A group with no files gets an empty array. A new table gets a fresh array of fileCount,
        // and an existing table keeps its array, with its decoded components.
        if (0 == fileCount) {
            components = new ObjectDefinition[0];
        } else if (null == group) {
            components = new ObjectDefinition[fileCount];
        } else {
            components = group.components;
        }
        if (null == group) {
            group = new ComponentTable(active, components);
        } else {
            group.components = components;
            group.shared = active;
        }
        for (int i = 0; i < fileCount; i++) {
            if (null == group.components[i]) {
                byte[] data = InterfaceStore.archive.readFileData(groupId, i, keys, (byte) 1);
                if (null != data) {
                    ObjectDefinition component = group.components[i] = new ObjectDefinition();
                    // The id is set before decode because decode derives parentId from it. For
                    // example, group 12 and file 4 give (12 << 16) + 4 = 786436 before encoding.
                    component.id = 778388437 * (i + (groupId << 16));
                    component.decode(new PacketBuffer(data), -941384626);
                }
            }
        }
        return group;
    }

    /**
     * Same as decodeGroup: returns null until the archive has the group, reuses the given table's
     * array, decodes only empty slots, and gives each new component id (groupId << 16) + index.
     */
    public static ComponentTable readGroup(int groupId, int[] keys, ComponentTable group, boolean active) {
        if (!InterfaceStore.archive.isGroupLoaded(groupId, 2042785599)) {
            return null;
        }
        int fileCount = InterfaceStore.archive.getFileCount(groupId, 399991579);
        ObjectDefinition[] components;
        if (0 == fileCount) {
            components = new ObjectDefinition[0];
        } else if (null == group) {
            components = new ObjectDefinition[fileCount];
        } else {
            components = group.components;
        }
        if (null == group) {
            group = new ComponentTable(active, components);
        } else {
            group.components = components;
            group.shared = active;
        }
        for (int i = 0; i < fileCount; i++) {
            if (null == group.components[i]) {
                byte[] data = InterfaceStore.archive.readFileData(groupId, i, keys, (byte) 1);
                if (null != data) {
                    ObjectDefinition component = group.components[i] = new ObjectDefinition();
                    component.id = 778388437 * (i + (groupId << 16));
                    component.decode(new PacketBuffer(data), -941384626);
                }
            }
        }
        return group;
    }

    /**
     * Another copy of decodeGroup's loop: a null result means the group is not yet in the archive,
     * and slots already filled are not decoded again.
     */
    public static ComponentTable parseGroup(int groupId, int[] keys, ComponentTable group, boolean active) {
        if (!InterfaceStore.archive.isGroupLoaded(groupId, 2053650360)) {
            return null;
        }
        int fileCount = InterfaceStore.archive.getFileCount(groupId, -2107995765);
        ObjectDefinition[] components;
        if (0 == fileCount) {
            components = new ObjectDefinition[0];
        } else if (null == group) {
            components = new ObjectDefinition[fileCount];
        } else {
            components = group.components;
        }
        if (null == group) {
            group = new ComponentTable(active, components);
        } else {
            group.components = components;
            group.shared = active;
        }
        for (int i = 0; i < fileCount; i++) {
            if (null == group.components[i]) {
                byte[] data = InterfaceStore.archive.readFileData(groupId, i, keys, (byte) 1);
                if (null != data) {
                    ObjectDefinition component = group.components[i] = new ObjectDefinition();
                    component.id = 778388437 * (i + (groupId << 16));
                    component.decode(new PacketBuffer(data), -941384626);
                }
            }
        }
        return group;
    }

    /**
     * Third copy of the release step: leaves -1 and resident groups alone, otherwise evicts the
     * archive group and nulls its table slot.
     */
    static void discardGroup(int groupId) {
        if (-1 == groupId) {
            return;
        }
        if (InterfaceStore.loaded[groupId]) {
            return;
        }
        InterfaceStore.archive.evictGroup(groupId, -2096645586);
        PendingMessage.sceneItems[groupId] = null;
    }

    /**
     * Reads the same byte layout as decode, in the same order, but any RuntimeException reaches
     * the caller unwrapped. Like decode, it needs id set first for the parentId step.
     */
    void decodeData(PacketBuffer buffer) {
        int version = buffer.readUnsignedByte(-766946817);
        // The legacy marker 255 becomes -1 here as well, which turns off every block gated on
        // version >= 0.
        if (255 == version) {
            version = -1;
        }
        kind = buffer.readUnsignedByte(-2146013361) * 469328605;
        if ((-130185867 * kind & 0x80) != 0) {
            kind = (kind * -130185867 & 0x7f) * 469328605;
            name = buffer.readString((byte) 112);
        }
        contentType = buffer.readUnsignedShort((byte) -21) * -649880073;
        baseX = buffer.readSignedShort(1965316047) * 573308949;
        baseY = buffer.readSignedShort(-1388966042) * -1285784705;
        baseWidth = buffer.readUnsignedShort((byte) -127) * 104346141;
        baseHeight = buffer.readUnsignedShort((byte) -62) * -1643342221;
        widthMode = buffer.readByteSigned(-1283992529);
        heightMode = buffer.readByteSigned(-1995372095);
        xMode = buffer.readByteSigned(-1022654396);
        yMode = buffer.readByteSigned(-2130601031);
        parentId = buffer.readUnsignedShort((byte) -54) * 335184323;
        if (1663661803 * parentId == 65535) {
            parentId = -335184323;
        } else {
            // The group bits come from the decoded id, so a component whose id is still -1 would
            // get a parent id with every high bit set.
            parentId = 335184323 * (parentId * 1663661803 + (id * -612115075 & ~0xffff));
        }
        int flags = buffer.readUnsignedByte(-1890930255);
        hidden = (flags & 1) != 0;
        if (version >= 0) {
            noClickThrough = 0 != (flags & 2);
        }
        if (kind * -130185867 == 0) {
            scrollWidth = buffer.readUnsignedShort((byte) -3) * -1733277879;
            scrollHeight = buffer.readUnsignedShort((byte) -83) * -471045765;
            if (version < 0) {
                noClickThrough = buffer.readUnsignedByte(-667432083) == 1;
            }
        }
        if (-130185867 * kind == 5) {
            spriteId = buffer.readInt((byte) -115) * 225258253;
            spriteAngle = buffer.readUnsignedShort((byte) -22) * -853551531;
            int spriteFlags = buffer.readUnsignedByte(-1833407394);
            spriteTiling = (spriteFlags & 1) != 0;
            spriteAlpha = 0 != (spriteFlags & 2);
            transparency = buffer.readUnsignedByte(-1290138147) * 1055435631;
            outline = buffer.readUnsignedByte(-2010833890) * 1158665335;
            shadowColour = buffer.readInt((byte) -20) * -2070589199;
            flipVertical = buffer.readUnsignedByte(-718400454) == 1;
            flipHorizontal = buffer.readUnsignedByte(-981188812) == 1;
            colour = buffer.readInt((byte) -105) * -1686030917;
            if (version >= 3) {
                clickMask = buffer.readUnsignedByte(-1169330282) == 1;
            }
        }
        if (kind * -130185867 == 6) {
            modelType = 2031844877;
            modelId = buffer.readSmartNullableInt(597806041) * 777837475;
            int modelFlags = buffer.readUnsignedByte(-1085968296);
            int hasOffsets = 1 == (modelFlags & 1) ? 1 : 0;
            orthographic = (modelFlags & 2) == 2;
            modelClipped = 4 == (modelFlags & 4);
            modelShaded = (modelFlags & 8) == 8;
            if (hasOffsets != 0) {
                modelOffsetX = buffer.readSignedShort(62575945) * 1033533827;
                modelOffsetY = buffer.readSignedShort(1005551173) * 1823512911;
                modelAngleX = buffer.readUnsignedShort((byte) -85) * -592534465;
                modelAngleY = buffer.readUnsignedShort((byte) -99) * 1341597763;
                modelAngleZ = buffer.readUnsignedShort((byte) -78) * -485207997;
                modelZoom = buffer.readUnsignedShort((byte) -50) * -521910981;
            } else if (orthographic) {
                modelOffsetX = buffer.readSignedShort(-1802429109) * 1033533827;
                modelOffsetY = buffer.readSignedShort(-111562770) * 1823512911;
                modelOffsetZ = buffer.readSignedShort(-36723299) * -1138250095;
                modelAngleX = buffer.readUnsignedShort((byte) -70) * -592534465;
                modelAngleY = buffer.readUnsignedShort((byte) -75) * 1341597763;
                modelAngleZ = buffer.readUnsignedShort((byte) -37) * -485207997;
                modelZoom = buffer.readSignedShort(-2128819897) * -521910981;
            }
            modelAnimation = buffer.readSmartNullableInt(783000878) * 321320425;
            if (0 != widthMode) {
                modelWidthOverride = buffer.readUnsignedShort((byte) -2) * -133970493;
            }
            if (0 != heightMode) {
                modelHeightOverride = buffer.readUnsignedShort((byte) -37) * 1365277429;
            }
        }
        if (-130185867 * kind == 4) {
            fontId = buffer.readSmartNullableInt(-1227052070) * -1298967105;
            if (version >= 2) {
                monospaced = buffer.readUnsignedByte(-1620203179) == 1;
            }
            text = buffer.readString((byte) 23);
            lineHeight = buffer.readUnsignedByte(-1142776792) * 1421006031;
            horizontalAlign = buffer.readUnsignedByte(-1219239888) * -1423301661;
            verticalAlign = buffer.readUnsignedByte(-1125137279) * 68226139;
            textShadow = buffer.readUnsignedByte(-1546277455) == 1;
            colour = buffer.readInt((byte) -82) * -1686030917;
            transparency = buffer.readUnsignedByte(-2058304609) * 1055435631;
            if (version >= 0) {
                maxLines = buffer.readUnsignedByte(-1770910014) * 40089293;
            }
        }
        if (3 == -130185867 * kind) {
            colour = buffer.readInt((byte) -91) * -1686030917;
            filled = buffer.readUnsignedByte(-2129365448) == 1;
            transparency = buffer.readUnsignedByte(-938528720) * 1055435631;
        }
        if (9 == kind * -130185867) {
            lineWidth = buffer.readUnsignedByte(-2117073891) * 858089783;
            colour = buffer.readInt((byte) -89) * -1686030917;
            lineMirrored = buffer.readUnsignedByte(-1959893425) == 1;
        }
        int serverFlags = buffer.readMedium(1118884382);
        int keyEntry = buffer.readUnsignedByte(-1942944205);
        if (0 != keyEntry) {
            keyModifiers = new byte[11][];
            keyFlags = new byte[11][];
            keyCodes = new int[11];
            keyDelays = new int[11];
            slotValues = new int[11];
            // Same key loop as decode: the high nibble minus one picks the slot, and the low
            // nibble plus the next byte form the 12-bit key code. A 0 where the next first byte
            // would be ends the loop.
            for (; 0 != keyEntry; keyEntry = buffer.readUnsignedByte(-1638250600)) {
                int slot = (keyEntry >> 4) - 1;
                int keyCode = (keyEntry << 8 | buffer.readUnsignedByte(-1921032209)) & 0xfff;
                if (keyCode == 4095) {
                    keyCode = -1;
                }
                byte modifier = buffer.readByteSigned(-1542021116);
                if (modifier != 0) {
                    hasKeyModifier = true;
                }
                byte keyFlag = buffer.readByteSigned(-1577013196);
                keyCodes[slot] = keyCode;
                keyModifiers[slot] = new byte[]{modifier};
                keyFlags[slot] = new byte[]{keyFlag};
            }
        }
        optionBase = buffer.readString((byte) 94);
        int optionInfo = buffer.readUnsignedByte(-670133738);
        int optionCount = optionInfo & 0xf;
        int cursorCount = optionInfo >> 4;
        if (optionCount > 0) {
            options = new String[optionCount];
            for (int i = 0; i < optionCount; i++) {
                options[i] = buffer.readString((byte) 115);
            }
        }
        // Cursor pairs: the first index sizes the array and fills it with -1, and a second pair,
        // when the count is 2 or more, writes into that same array.
        if (cursorCount > 0) {
            int index = buffer.readUnsignedByte(-996955340);
            optionCursors = new int[index + 1];
            for (int i = 0; i < optionCursors.length; i++) {
                optionCursors[i] = -1;
            }
            optionCursors[index] = buffer.readUnsignedShort((byte) -12);
        }
        if (cursorCount > 1) {
            int index = buffer.readUnsignedByte(-2082291161);
            optionCursors[index] = buffer.readUnsignedShort((byte) -45);
        }
        targetVerb = buffer.readString((byte) 27);
        if (targetVerb.equals("")) {
            targetVerb = null;
        }
        dragMode = buffer.readUnsignedByte(-1341442070) * 1147705141;
        dragDeadZone = buffer.readUnsignedByte(-1380040120) * -287167139;
        dragDeadTime = buffer.readUnsignedByte(-1642794778) * 409632413;
        targetName = buffer.readString((byte) 61);
        int targetOption = -1;
        if (ClientHelper.extractBits(serverFlags, 457555581) != 0) {
            targetOption = buffer.readUnsignedShort((byte) -2);
            if (targetOption == 65535) {
                targetOption = -1;
            }
            targetCursor = buffer.readUnsignedShort((byte) -32) * 1879681109;
            if (65535 == -703195907 * targetCursor) {
                targetCursor = -1879681109;
            }
            targetEndCursor = buffer.readUnsignedShort((byte) -65) * -1110264859;
            if (65535 == -323726867 * targetEndCursor) {
                targetEndCursor = 1110264859;
            }
        }
        if (version >= 0) {
            mouseOverCursor = buffer.readUnsignedShort((byte) -34) * -409811473;
            if (mouseOverCursor * 178194703 == 65535) {
                mouseOverCursor = 409811473;
            }
        }
        // modelLook is again built from the flag word and the target option, after the optional
        // target block.
        modelLook = new RenderFlags(serverFlags, targetOption);
        if (version >= 0) {
            int intCount = buffer.readUnsignedByte(-1484370558);
            for (int i = 0; i < intCount; i++) {
                int key = buffer.readMedium(-1714902487);
                int value = buffer.readInt((byte) -11);
                if (extraProperties == null) {
                    extraProperties = new LongHashTable(16);
                }
                extraProperties.put(new IntNode(value), key);
            }
            int stringCount = buffer.readUnsignedByte(-900577545);
            for (int i = 0; i < stringCount; i++) {
                int key = buffer.readMedium(-1491425783);
                String value = buffer.readCStringChecked(-1860514696);
                if (extraProperties == null) {
                    extraProperties = new LongHashTable(16);
                }
                extraProperties.put(new Wrapper(value), key);
            }
        }
        // Listener order must match decode exactly: listener1 to listener10, listener11 only for
        // versioned data, then 12 to 21 and the five trigger lists.
        listener1 = readListener(buffer, -1652412706);
        listener2 = readListener(buffer, -1804263297);
        listener3 = readListener(buffer, 1203266167);
        listener4 = readListener(buffer, -1206563017);
        listener5 = readListener(buffer, 356921012);
        listener6 = readListener(buffer, 635690159);
        listener7 = readListener(buffer, 483245212);
        listener8 = readListener(buffer, -1975259690);
        listener9 = readListener(buffer, -1994357846);
        listener10 = readListener(buffer, -1871692300);
        if (version >= 0) {
            listener11 = readListener(buffer, 1824268246);
        }
        listener12 = readListener(buffer, 118197049);
        listener13 = readListener(buffer, 1531213996);
        listener14 = readListener(buffer, 2126593102);
        listener15 = readListener(buffer, 366954839);
        listener16 = readListener(buffer, -719270169);
        listener17 = readListener(buffer, -947512906);
        listener18 = readListener(buffer, -872964273);
        listener19 = readListener(buffer, -1331382170);
        listener20 = readListener(buffer, -1542088453);
        listener21 = readListener(buffer, -961853994);
        listener6Triggers = readTriggers(buffer, (short) 1028);
        listener7Triggers = readTriggers(buffer, (short) 1028);
        listener8Triggers = readTriggers(buffer, (short) 1028);
        listener20Triggers = readTriggers(buffer, (short) 1028);
        listener21Triggers = readTriggers(buffer, (short) 1028);
    }

    /**
     * Unlinks the node stored under key, whether an int or a string. When there is no table or no
     * node under that key, nothing happens.
     */
    public void removeProperty(int key, int param) {
        try {
            if (extraProperties != null) {
                CachedNode node = extraProperties.get(key);
                if (null != node) {
                    node.unlink((short) -10951);
                }
            }
            return;
        } catch (RuntimeException e1) {
            throw ErrorReporter.wrapError(e1, new StringBuilder().append("gi.ai(").append(')').toString());
        }
    }

    /**
     * Unwrapped form of removeProperty: drops whatever node is stored under key and does nothing
     * when the table or node is not there.
     */
    public void removeProperty(int key) {
        if (extraProperties != null) {
            CachedNode node = extraProperties.get(key);
            if (null != node) {
                node.unlink((short) -8560);
            }
        }
    }

    /**
     * A third copy of the component layout reader, identical to decode apart from the error
     * wrapper. Any change to the format must be made in every copy, or components read by
     * different paths will disagree.
     */
    void readDefinition(PacketBuffer buffer) {
        int version = buffer.readUnsignedByte(-1920588306);
        if (255 == version) {
            version = -1;
        }
        kind = buffer.readUnsignedByte(-2106125205) * 469328605;
        // As in decode, the high bit of the kind byte gates the name string, and kind keeps only
        // the low 7 bits.
        if ((-130185867 * kind & 0x80) != 0) {
            kind = (kind * -130185867 & 0x7f) * 469328605;
            name = buffer.readString((byte) 24);
        }
        contentType = buffer.readUnsignedShort((byte) -63) * -649880073;
        baseX = buffer.readSignedShort(-772080111) * 573308949;
        baseY = buffer.readSignedShort(-811888552) * -1285784705;
        baseWidth = buffer.readUnsignedShort((byte) -108) * 104346141;
        baseHeight = buffer.readUnsignedShort((byte) -70) * -1643342221;
        widthMode = buffer.readByteSigned(-1322468469);
        heightMode = buffer.readByteSigned(-1797990027);
        xMode = buffer.readByteSigned(-852882569);
        yMode = buffer.readByteSigned(-919207224);
        parentId = buffer.readUnsignedShort((byte) -50) * 335184323;
        if (1663661803 * parentId == 65535) {
            parentId = -335184323;
        } else {
            parentId = 335184323 * (parentId * 1663661803 + (id * -612115075 & ~0xffff));
        }
        int flags = buffer.readUnsignedByte(-1208613003);
        hidden = (flags & 1) != 0;
        if (version >= 0) {
            noClickThrough = 0 != (flags & 2);
        }
        if (kind * -130185867 == 0) {
            scrollWidth = buffer.readUnsignedShort((byte) -48) * -1733277879;
            scrollHeight = buffer.readUnsignedShort((byte) -91) * -471045765;
            if (version < 0) {
                noClickThrough = buffer.readUnsignedByte(-922522205) == 1;
            }
        }
        if (-130185867 * kind == 5) {
            spriteId = buffer.readInt((byte) -111) * 225258253;
            spriteAngle = buffer.readUnsignedShort((byte) -115) * -853551531;
            int spriteFlags = buffer.readUnsignedByte(-2069709702);
            spriteTiling = (spriteFlags & 1) != 0;
            spriteAlpha = 0 != (spriteFlags & 2);
            transparency = buffer.readUnsignedByte(-1094701211) * 1055435631;
            outline = buffer.readUnsignedByte(-902056598) * 1158665335;
            shadowColour = buffer.readInt((byte) -102) * -2070589199;
            flipVertical = buffer.readUnsignedByte(-1199944212) == 1;
            flipHorizontal = buffer.readUnsignedByte(-1583799494) == 1;
            colour = buffer.readInt((byte) -108) * -1686030917;
            if (version >= 3) {
                clickMask = buffer.readUnsignedByte(-910497524) == 1;
            }
        }
        // The model block again reads one of two offset layouts picked by flag bits 1 and 2, then
        // the animation id and the size overrides gated by the two mode bytes.
        if (kind * -130185867 == 6) {
            modelType = 2031844877;
            modelId = buffer.readSmartNullableInt(946213540) * 777837475;
            int modelFlags = buffer.readUnsignedByte(-1390235048);
            int hasOffsets = 1 == (modelFlags & 1) ? 1 : 0;
            orthographic = (modelFlags & 2) == 2;
            modelClipped = 4 == (modelFlags & 4);
            modelShaded = (modelFlags & 8) == 8;
            if (hasOffsets != 0) {
                modelOffsetX = buffer.readSignedShort(857579531) * 1033533827;
                modelOffsetY = buffer.readSignedShort(2035313206) * 1823512911;
                modelAngleX = buffer.readUnsignedShort((byte) -123) * -592534465;
                modelAngleY = buffer.readUnsignedShort((byte) -99) * 1341597763;
                modelAngleZ = buffer.readUnsignedShort((byte) -35) * -485207997;
                modelZoom = buffer.readUnsignedShort((byte) -81) * -521910981;
            } else if (orthographic) {
                modelOffsetX = buffer.readSignedShort(675301698) * 1033533827;
                modelOffsetY = buffer.readSignedShort(967186056) * 1823512911;
                modelOffsetZ = buffer.readSignedShort(1482046389) * -1138250095;
                modelAngleX = buffer.readUnsignedShort((byte) -67) * -592534465;
                modelAngleY = buffer.readUnsignedShort((byte) -13) * 1341597763;
                modelAngleZ = buffer.readUnsignedShort((byte) -60) * -485207997;
                modelZoom = buffer.readSignedShort(1592558473) * -521910981;
            }
            modelAnimation = buffer.readSmartNullableInt(-258742257) * 321320425;
            if (0 != widthMode) {
                modelWidthOverride = buffer.readUnsignedShort((byte) -14) * -133970493;
            }
            if (0 != heightMode) {
                modelHeightOverride = buffer.readUnsignedShort((byte) -84) * 1365277429;
            }
        }
        if (-130185867 * kind == 4) {
            fontId = buffer.readSmartNullableInt(-1671429977) * -1298967105;
            if (version >= 2) {
                monospaced = buffer.readUnsignedByte(-1865591074) == 1;
            }
            text = buffer.readString((byte) 14);
            lineHeight = buffer.readUnsignedByte(-1617831497) * 1421006031;
            horizontalAlign = buffer.readUnsignedByte(-854637563) * -1423301661;
            verticalAlign = buffer.readUnsignedByte(-849887683) * 68226139;
            textShadow = buffer.readUnsignedByte(-1099483762) == 1;
            colour = buffer.readInt((byte) -128) * -1686030917;
            transparency = buffer.readUnsignedByte(-2041888955) * 1055435631;
            if (version >= 0) {
                maxLines = buffer.readUnsignedByte(-677584175) * 40089293;
            }
        }
        if (3 == -130185867 * kind) {
            colour = buffer.readInt((byte) -122) * -1686030917;
            filled = buffer.readUnsignedByte(-1018388808) == 1;
            transparency = buffer.readUnsignedByte(-884514438) * 1055435631;
        }
        if (9 == kind * -130185867) {
            lineWidth = buffer.readUnsignedByte(-2006238099) * 858089783;
            colour = buffer.readInt((byte) -74) * -1686030917;
            lineMirrored = buffer.readUnsignedByte(-1186992881) == 1;
        }
        int serverFlags = buffer.readMedium(996191719);
        int keyEntry = buffer.readUnsignedByte(-2047444486);
        if (0 != keyEntry) {
            keyModifiers = new byte[11][];
            keyFlags = new byte[11][];
            keyCodes = new int[11];
            keyDelays = new int[11];
            slotValues = new int[11];
            for (; 0 != keyEntry; keyEntry = buffer.readUnsignedByte(-2134034182)) {
                // A slot comes from the high nibble minus one, so first byte 0x1F with next byte
                // 0xFF gives slot 0 and code 4095, which is stored as -1.
                int slot = (keyEntry >> 4) - 1;
                int keyCode = (keyEntry << 8 | buffer.readUnsignedByte(-1841436917)) & 0xfff;
                if (keyCode == 4095) {
                    keyCode = -1;
                }
                byte modifier = buffer.readByteSigned(-1350761867);
                if (modifier != 0) {
                    hasKeyModifier = true;
                }
                byte keyFlag = buffer.readByteSigned(-2102213066);
                keyCodes[slot] = keyCode;
                keyModifiers[slot] = new byte[]{modifier};
                keyFlags[slot] = new byte[]{keyFlag};
            }
        }
        optionBase = buffer.readString((byte) 12);
        int optionInfo = buffer.readUnsignedByte(-2094269831);
        int optionCount = optionInfo & 0xf;
        int cursorCount = optionInfo >> 4;
        if (optionCount > 0) {
            options = new String[optionCount];
            for (int i = 0; i < optionCount; i++) {
                options[i] = buffer.readString((byte) 103);
            }
        }
        if (cursorCount > 0) {
            int index = buffer.readUnsignedByte(-1165190894);
            optionCursors = new int[index + 1];
            for (int i = 0; i < optionCursors.length; i++) {
                optionCursors[i] = -1;
            }
            optionCursors[index] = buffer.readUnsignedShort((byte) -118);
        }
        if (cursorCount > 1) {
            int index = buffer.readUnsignedByte(-2054801771);
            optionCursors[index] = buffer.readUnsignedShort((byte) -97);
        }
        targetVerb = buffer.readString((byte) 46);
        if (targetVerb.equals("")) {
            targetVerb = null;
        }
        dragMode = buffer.readUnsignedByte(-1355997875) * 1147705141;
        dragDeadZone = buffer.readUnsignedByte(-2078923442) * -287167139;
        dragDeadTime = buffer.readUnsignedByte(-645374272) * 409632413;
        targetName = buffer.readString((byte) 77);
        int targetOption = -1;
        if (ClientHelper.extractBits(serverFlags, 457555581) != 0) {
            targetOption = buffer.readUnsignedShort((byte) -3);
            if (targetOption == 65535) {
                targetOption = -1;
            }
            targetCursor = buffer.readUnsignedShort((byte) -49) * 1879681109;
            if (65535 == -703195907 * targetCursor) {
                targetCursor = -1879681109;
            }
            targetEndCursor = buffer.readUnsignedShort((byte) -5) * -1110264859;
            if (65535 == -323726867 * targetEndCursor) {
                targetEndCursor = 1110264859;
            }
        }
        if (version >= 0) {
            mouseOverCursor = buffer.readUnsignedShort((byte) -115) * -409811473;
            if (mouseOverCursor * 178194703 == 65535) {
                mouseOverCursor = 409811473;
            }
        }
        modelLook = new RenderFlags(serverFlags, targetOption);
        // The property pairs are present only in versioned data. Int pairs come first, then string
        // pairs, and each needs a 3-byte key.
        if (version >= 0) {
            int intCount = buffer.readUnsignedByte(-1781176302);
            for (int i = 0; i < intCount; i++) {
                int key = buffer.readMedium(1974908572);
                int value = buffer.readInt((byte) -125);
                if (extraProperties == null) {
                    extraProperties = new LongHashTable(16);
                }
                extraProperties.put(new IntNode(value), key);
            }
            int stringCount = buffer.readUnsignedByte(-1876645204);
            for (int i = 0; i < stringCount; i++) {
                int key = buffer.readMedium(-1971701232);
                String value = buffer.readCStringChecked(-1927816643);
                if (extraProperties == null) {
                    extraProperties = new LongHashTable(16);
                }
                extraProperties.put(new Wrapper(value), key);
            }
        }
        listener1 = readListener(buffer, -283373724);
        listener2 = readListener(buffer, -1372809852);
        listener3 = readListener(buffer, 383122998);
        listener4 = readListener(buffer, 1727999774);
        listener5 = readListener(buffer, 70674310);
        listener6 = readListener(buffer, -1369155758);
        listener7 = readListener(buffer, -1005212125);
        listener8 = readListener(buffer, -2018597257);
        listener9 = readListener(buffer, -1376925387);
        listener10 = readListener(buffer, 396494698);
        if (version >= 0) {
            listener11 = readListener(buffer, -498298676);
        }
        listener12 = readListener(buffer, -296567147);
        listener13 = readListener(buffer, 865354609);
        listener14 = readListener(buffer, 1498665476);
        listener15 = readListener(buffer, -250293064);
        listener16 = readListener(buffer, 1680466548);
        listener17 = readListener(buffer, 950113483);
        listener18 = readListener(buffer, 1027114338);
        listener19 = readListener(buffer, -1485848319);
        listener20 = readListener(buffer, -391040993);
        listener21 = readListener(buffer, 2034470244);
        listener6Triggers = readTriggers(buffer, (short) 1028);
        listener7Triggers = readTriggers(buffer, (short) 1028);
        listener8Triggers = readTriggers(buffer, (short) 1028);
        listener20Triggers = readTriggers(buffer, (short) 1028);
        listener21Triggers = readTriggers(buffer, (short) 1028);
    }

    /**
     * Another identical copy of the layout reader; it needs id set first and must stay
     * byte-for-byte in step with decode.
     */
    void parse(PacketBuffer buffer) {
        int version = buffer.readUnsignedByte(-1006598679);
        if (255 == version) {
            version = -1;
        }
        kind = buffer.readUnsignedByte(-688109989) * 469328605;
        if ((-130185867 * kind & 0x80) != 0) {
            kind = (kind * -130185867 & 0x7f) * 469328605;
            name = buffer.readString((byte) 73);
        }
        contentType = buffer.readUnsignedShort((byte) -72) * -649880073;
        baseX = buffer.readSignedShort(224154267) * 573308949;
        baseY = buffer.readSignedShort(-4214323) * -1285784705;
        baseWidth = buffer.readUnsignedShort((byte) -4) * 104346141;
        baseHeight = buffer.readUnsignedShort((byte) -30) * -1643342221;
        widthMode = buffer.readByteSigned(-2124280301);
        heightMode = buffer.readByteSigned(-1991341401);
        xMode = buffer.readByteSigned(-1898521484);
        yMode = buffer.readByteSigned(-2071476726);
        parentId = buffer.readUnsignedShort((byte) -68) * 335184323;
        if (1663661803 * parentId == 65535) {
            parentId = -335184323;
        } else {
            parentId = 335184323 * (parentId * 1663661803 + (id * -612115075 & ~0xffff));
        }
        int flags = buffer.readUnsignedByte(-756692902);
        hidden = (flags & 1) != 0;
        if (version >= 0) {
            noClickThrough = 0 != (flags & 2);
        }
        if (kind * -130185867 == 0) {
            scrollWidth = buffer.readUnsignedShort((byte) -8) * -1733277879;
            scrollHeight = buffer.readUnsignedShort((byte) -5) * -471045765;
            // Only the legacy format carries a separate noClickThrough byte for containers.
            // Versioned data took it from flag bit 2 above.
            if (version < 0) {
                noClickThrough = buffer.readUnsignedByte(-885355062) == 1;
            }
        }
        if (-130185867 * kind == 5) {
            spriteId = buffer.readInt((byte) -97) * 225258253;
            spriteAngle = buffer.readUnsignedShort((byte) -118) * -853551531;
            int spriteFlags = buffer.readUnsignedByte(-1434243769);
            spriteTiling = (spriteFlags & 1) != 0;
            spriteAlpha = 0 != (spriteFlags & 2);
            transparency = buffer.readUnsignedByte(-1063084367) * 1055435631;
            outline = buffer.readUnsignedByte(-790841981) * 1158665335;
            shadowColour = buffer.readInt((byte) -107) * -2070589199;
            flipVertical = buffer.readUnsignedByte(-806363139) == 1;
            flipHorizontal = buffer.readUnsignedByte(-1397306404) == 1;
            colour = buffer.readInt((byte) -76) * -1686030917;
            // Below version 3 no clickMask byte is present, and the constructor's true remains.
            if (version >= 3) {
                clickMask = buffer.readUnsignedByte(-1562466992) == 1;
            }
        }
        if (kind * -130185867 == 6) {
            modelType = 2031844877;
            modelId = buffer.readSmartNullableInt(-623226841) * 777837475;
            int modelFlags = buffer.readUnsignedByte(-1910035455);
            int hasOffsets = 1 == (modelFlags & 1) ? 1 : 0;
            orthographic = (modelFlags & 2) == 2;
            modelClipped = 4 == (modelFlags & 4);
            modelShaded = (modelFlags & 8) == 8;
            if (hasOffsets != 0) {
                modelOffsetX = buffer.readSignedShort(-912605968) * 1033533827;
                modelOffsetY = buffer.readSignedShort(-96020130) * 1823512911;
                modelAngleX = buffer.readUnsignedShort((byte) -99) * -592534465;
                modelAngleY = buffer.readUnsignedShort((byte) -67) * 1341597763;
                modelAngleZ = buffer.readUnsignedShort((byte) -48) * -485207997;
                modelZoom = buffer.readUnsignedShort((byte) -128) * -521910981;
            } else if (orthographic) {
                modelOffsetX = buffer.readSignedShort(-1778527987) * 1033533827;
                modelOffsetY = buffer.readSignedShort(619106248) * 1823512911;
                modelOffsetZ = buffer.readSignedShort(2034141490) * -1138250095;
                modelAngleX = buffer.readUnsignedShort((byte) -56) * -592534465;
                modelAngleY = buffer.readUnsignedShort((byte) -114) * 1341597763;
                modelAngleZ = buffer.readUnsignedShort((byte) -109) * -485207997;
                modelZoom = buffer.readSignedShort(-1195720923) * -521910981;
            }
            modelAnimation = buffer.readSmartNullableInt(1298885479) * 321320425;
            if (0 != widthMode) {
                modelWidthOverride = buffer.readUnsignedShort((byte) -73) * -133970493;
            }
            if (0 != heightMode) {
                modelHeightOverride = buffer.readUnsignedShort((byte) -60) * 1365277429;
            }
        }
        if (-130185867 * kind == 4) {
            fontId = buffer.readSmartNullableInt(-1006218789) * -1298967105;
            if (version >= 2) {
                monospaced = buffer.readUnsignedByte(-2109208707) == 1;
            }
            text = buffer.readString((byte) 55);
            lineHeight = buffer.readUnsignedByte(-1139791361) * 1421006031;
            horizontalAlign = buffer.readUnsignedByte(-2084032465) * -1423301661;
            verticalAlign = buffer.readUnsignedByte(-1612115977) * 68226139;
            textShadow = buffer.readUnsignedByte(-1126297186) == 1;
            colour = buffer.readInt((byte) -76) * -1686030917;
            transparency = buffer.readUnsignedByte(-1547887103) * 1055435631;
            if (version >= 0) {
                maxLines = buffer.readUnsignedByte(-2066956360) * 40089293;
            }
        }
        if (3 == -130185867 * kind) {
            colour = buffer.readInt((byte) -122) * -1686030917;
            filled = buffer.readUnsignedByte(-2107355096) == 1;
            transparency = buffer.readUnsignedByte(-1615974842) * 1055435631;
        }
        if (9 == kind * -130185867) {
            lineWidth = buffer.readUnsignedByte(-1092827607) * 858089783;
            colour = buffer.readInt((byte) -11) * -1686030917;
            lineMirrored = buffer.readUnsignedByte(-1289697598) == 1;
        }
        int serverFlags = buffer.readMedium(-8531985);
        int keyEntry = buffer.readUnsignedByte(-1278194749);
        if (0 != keyEntry) {
            keyModifiers = new byte[11][];
            keyFlags = new byte[11][];
            keyCodes = new int[11];
            keyDelays = new int[11];
            slotValues = new int[11];
            for (; 0 != keyEntry; keyEntry = buffer.readUnsignedByte(-1913144371)) {
                int slot = (keyEntry >> 4) - 1;
                int keyCode = (keyEntry << 8 | buffer.readUnsignedByte(-1108437898)) & 0xfff;
                if (keyCode == 4095) {
                    keyCode = -1;
                }
                byte modifier = buffer.readByteSigned(-1726368213);
                if (modifier != 0) {
                    hasKeyModifier = true;
                }
                byte keyFlag = buffer.readByteSigned(-1059900890);
                keyCodes[slot] = keyCode;
                keyModifiers[slot] = new byte[]{modifier};
                keyFlags[slot] = new byte[]{keyFlag};
            }
        }
        optionBase = buffer.readString((byte) 18);
        int optionInfo = buffer.readUnsignedByte(-2083183270);
        int optionCount = optionInfo & 0xf;
        int cursorCount = optionInfo >> 4;
        // Up to 15 option strings follow, one per count in the low nibble. When the count is 0,
        // options keeps whatever it held before.
        if (optionCount > 0) {
            options = new String[optionCount];
            for (int i = 0; i < optionCount; i++) {
                options[i] = buffer.readString((byte) 42);
            }
        }
        if (cursorCount > 0) {
            int index = buffer.readUnsignedByte(-859580271);
            optionCursors = new int[index + 1];
            for (int i = 0; i < optionCursors.length; i++) {
                optionCursors[i] = -1;
            }
            optionCursors[index] = buffer.readUnsignedShort((byte) -123);
        }
        if (cursorCount > 1) {
            int index = buffer.readUnsignedByte(-722168087);
            optionCursors[index] = buffer.readUnsignedShort((byte) -36);
        }
        targetVerb = buffer.readString((byte) 45);
        if (targetVerb.equals("")) {
            targetVerb = null;
        }
        dragMode = buffer.readUnsignedByte(-2065491787) * 1147705141;
        dragDeadZone = buffer.readUnsignedByte(-710679474) * -287167139;
        dragDeadTime = buffer.readUnsignedByte(-1013744972) * 409632413;
        targetName = buffer.readString((byte) 68);
        int targetOption = -1;
        // The three target shorts are present only when ClientHelper.extractBits returns non-zero
        // for the flag word. Otherwise the two cursors keep their earlier values.
        if (ClientHelper.extractBits(serverFlags, 457555581) != 0) {
            targetOption = buffer.readUnsignedShort((byte) -40);
            if (targetOption == 65535) {
                targetOption = -1;
            }
            targetCursor = buffer.readUnsignedShort((byte) -106) * 1879681109;
            if (65535 == -703195907 * targetCursor) {
                targetCursor = -1879681109;
            }
            targetEndCursor = buffer.readUnsignedShort((byte) -42) * -1110264859;
            if (65535 == -323726867 * targetEndCursor) {
                targetEndCursor = 1110264859;
            }
        }
        if (version >= 0) {
            mouseOverCursor = buffer.readUnsignedShort((byte) -27) * -409811473;
            if (mouseOverCursor * 178194703 == 65535) {
                mouseOverCursor = 409811473;
            }
        }
        modelLook = new RenderFlags(serverFlags, targetOption);
        if (version >= 0) {
            int intCount = buffer.readUnsignedByte(-1964375563);
            for (int i = 0; i < intCount; i++) {
                int key = buffer.readMedium(-2132129121);
                int value = buffer.readInt((byte) -66);
                if (extraProperties == null) {
                    extraProperties = new LongHashTable(16);
                }
                extraProperties.put(new IntNode(value), key);
            }
            int stringCount = buffer.readUnsignedByte(-1996705843);
            for (int i = 0; i < stringCount; i++) {
                int key = buffer.readMedium(1901566205);
                String value = buffer.readCStringChecked(-1597859690);
                if (extraProperties == null) {
                    extraProperties = new LongHashTable(16);
                }
                extraProperties.put(new Wrapper(value), key);
            }
        }
        listener1 = readListener(buffer, -1569995814);
        listener2 = readListener(buffer, -440780977);
        listener3 = readListener(buffer, 1006750388);
        listener4 = readListener(buffer, -271011603);
        listener5 = readListener(buffer, 1728476623);
        listener6 = readListener(buffer, -1930463783);
        listener7 = readListener(buffer, -2067370914);
        listener8 = readListener(buffer, 1046288549);
        listener9 = readListener(buffer, -1499759690);
        listener10 = readListener(buffer, -1094575766);
        if (version >= 0) {
            listener11 = readListener(buffer, 1418803292);
        }
        listener12 = readListener(buffer, -1882090146);
        listener13 = readListener(buffer, -187129835);
        listener14 = readListener(buffer, -216834214);
        listener15 = readListener(buffer, -564540168);
        listener16 = readListener(buffer, -1633349258);
        listener17 = readListener(buffer, -594294402);
        listener18 = readListener(buffer, 1481680784);
        listener19 = readListener(buffer, -471100016);
        listener20 = readListener(buffer, 640168672);
        listener21 = readListener(buffer, -1400083305);
        listener6Triggers = readTriggers(buffer, (short) 1028);
        listener7Triggers = readTriggers(buffer, (short) 1028);
        listener8Triggers = readTriggers(buffer, (short) 1028);
        listener20Triggers = readTriggers(buffer, (short) 1028);
        listener21Triggers = readTriggers(buffer, (short) 1028);
    }

    /**
     * Another identical copy of the layout reader without the error wrapper; byte order and
     * version gates must match decode.
     */
    void load(PacketBuffer buffer) {
        int version = buffer.readUnsignedByte(-1671337608);
        if (255 == version) {
            version = -1;
        }
        kind = buffer.readUnsignedByte(-2045052787) * 469328605;
        if ((-130185867 * kind & 0x80) != 0) {
            kind = (kind * -130185867 & 0x7f) * 469328605;
            name = buffer.readString((byte) 120);
        }
        contentType = buffer.readUnsignedShort((byte) -117) * -649880073;
        baseX = buffer.readSignedShort(-1064552167) * 573308949;
        baseY = buffer.readSignedShort(373767728) * -1285784705;
        baseWidth = buffer.readUnsignedShort((byte) -28) * 104346141;
        baseHeight = buffer.readUnsignedShort((byte) -15) * -1643342221;
        widthMode = buffer.readByteSigned(-850994981);
        heightMode = buffer.readByteSigned(-1022746974);
        xMode = buffer.readByteSigned(-1308677274);
        yMode = buffer.readByteSigned(-1059163631);
        parentId = buffer.readUnsignedShort((byte) -102) * 335184323;
        // 65535 marks "no parent" and becomes an encoded -1, the same value the constructor
        // stores.
        if (1663661803 * parentId == 65535) {
            parentId = -335184323;
        } else {
            parentId = 335184323 * (parentId * 1663661803 + (id * -612115075 & ~0xffff));
        }
        int flags = buffer.readUnsignedByte(-1154916679);
        hidden = (flags & 1) != 0;
        if (version >= 0) {
            noClickThrough = 0 != (flags & 2);
        }
        if (kind * -130185867 == 0) {
            scrollWidth = buffer.readUnsignedShort((byte) -124) * -1733277879;
            scrollHeight = buffer.readUnsignedShort((byte) -84) * -471045765;
            if (version < 0) {
                noClickThrough = buffer.readUnsignedByte(-1285947267) == 1;
            }
        }
        if (-130185867 * kind == 5) {
            spriteId = buffer.readInt((byte) -16) * 225258253;
            spriteAngle = buffer.readUnsignedShort((byte) -75) * -853551531;
            int spriteFlags = buffer.readUnsignedByte(-768839103);
            spriteTiling = (spriteFlags & 1) != 0;
            spriteAlpha = 0 != (spriteFlags & 2);
            transparency = buffer.readUnsignedByte(-1615266540) * 1055435631;
            outline = buffer.readUnsignedByte(-669458724) * 1158665335;
            shadowColour = buffer.readInt((byte) -113) * -2070589199;
            flipVertical = buffer.readUnsignedByte(-1954537826) == 1;
            flipHorizontal = buffer.readUnsignedByte(-1163949350) == 1;
            colour = buffer.readInt((byte) -3) * -1686030917;
            if (version >= 3) {
                clickMask = buffer.readUnsignedByte(-1360399548) == 1;
            }
        }
        if (kind * -130185867 == 6) {
            modelType = 2031844877;
            modelId = buffer.readSmartNullableInt(-1339202015) * 777837475;
            int modelFlags = buffer.readUnsignedByte(-1774311820);
            int hasOffsets = 1 == (modelFlags & 1) ? 1 : 0;
            orthographic = (modelFlags & 2) == 2;
            modelClipped = 4 == (modelFlags & 4);
            modelShaded = (modelFlags & 8) == 8;
            if (hasOffsets != 0) {
                modelOffsetX = buffer.readSignedShort(-235795324) * 1033533827;
                modelOffsetY = buffer.readSignedShort(-569583273) * 1823512911;
                modelAngleX = buffer.readUnsignedShort((byte) -42) * -592534465;
                modelAngleY = buffer.readUnsignedShort((byte) -7) * 1341597763;
                modelAngleZ = buffer.readUnsignedShort((byte) -93) * -485207997;
                modelZoom = buffer.readUnsignedShort((byte) -122) * -521910981;
            } else if (orthographic) {
                modelOffsetX = buffer.readSignedShort(1070325455) * 1033533827;
                modelOffsetY = buffer.readSignedShort(-236970808) * 1823512911;
                modelOffsetZ = buffer.readSignedShort(-1941505154) * -1138250095;
                modelAngleX = buffer.readUnsignedShort((byte) -122) * -592534465;
                modelAngleY = buffer.readUnsignedShort((byte) -41) * 1341597763;
                modelAngleZ = buffer.readUnsignedShort((byte) -80) * -485207997;
                modelZoom = buffer.readSignedShort(1648242563) * -521910981;
            }
            modelAnimation = buffer.readSmartNullableInt(-1732740335) * 321320425;
            if (0 != widthMode) {
                modelWidthOverride = buffer.readUnsignedShort((byte) -27) * -133970493;
            }
            if (0 != heightMode) {
                modelHeightOverride = buffer.readUnsignedShort((byte) -49) * 1365277429;
            }
        }
        if (-130185867 * kind == 4) {
            fontId = buffer.readSmartNullableInt(1127571288) * -1298967105;
            if (version >= 2) {
                monospaced = buffer.readUnsignedByte(-849424465) == 1;
            }
            text = buffer.readString((byte) 28);
            lineHeight = buffer.readUnsignedByte(-1241090287) * 1421006031;
            horizontalAlign = buffer.readUnsignedByte(-1278469264) * -1423301661;
            verticalAlign = buffer.readUnsignedByte(-1869077156) * 68226139;
            textShadow = buffer.readUnsignedByte(-1387732370) == 1;
            colour = buffer.readInt((byte) -125) * -1686030917;
            transparency = buffer.readUnsignedByte(-1484520835) * 1055435631;
            if (version >= 0) {
                maxLines = buffer.readUnsignedByte(-959149810) * 40089293;
            }
        }
        if (3 == -130185867 * kind) {
            colour = buffer.readInt((byte) -116) * -1686030917;
            filled = buffer.readUnsignedByte(-1812342119) == 1;
            transparency = buffer.readUnsignedByte(-1396620305) * 1055435631;
        }
        if (9 == kind * -130185867) {
            lineWidth = buffer.readUnsignedByte(-1658437978) * 858089783;
            colour = buffer.readInt((byte) -72) * -1686030917;
            lineMirrored = buffer.readUnsignedByte(-1778495935) == 1;
        }
        int serverFlags = buffer.readMedium(960700876);
        int keyEntry = buffer.readUnsignedByte(-756281507);
        // The binding arrays are made only when the first entry byte is non-zero. A component with
        // no bindings leaves keyCodes and the other binding arrays null.
        if (0 != keyEntry) {
            keyModifiers = new byte[11][];
            keyFlags = new byte[11][];
            keyCodes = new int[11];
            keyDelays = new int[11];
            slotValues = new int[11];
            for (; 0 != keyEntry; keyEntry = buffer.readUnsignedByte(-1490801265)) {
                int slot = (keyEntry >> 4) - 1;
                int keyCode = (keyEntry << 8 | buffer.readUnsignedByte(-1135048771)) & 0xfff;
                if (keyCode == 4095) {
                    keyCode = -1;
                }
                byte modifier = buffer.readByteSigned(-832255839);
                if (modifier != 0) {
                    hasKeyModifier = true;
                }
                byte keyFlag = buffer.readByteSigned(-977065899);
                keyCodes[slot] = keyCode;
                keyModifiers[slot] = new byte[]{modifier};
                keyFlags[slot] = new byte[]{keyFlag};
            }
        }
        optionBase = buffer.readString((byte) 72);
        int optionInfo = buffer.readUnsignedByte(-2070769627);
        int optionCount = optionInfo & 0xf;
        int cursorCount = optionInfo >> 4;
        if (optionCount > 0) {
            options = new String[optionCount];
            for (int i = 0; i < optionCount; i++) {
                options[i] = buffer.readString((byte) 56);
            }
        }
        if (cursorCount > 0) {
            int index = buffer.readUnsignedByte(-1993144298);
            optionCursors = new int[index + 1];
            for (int i = 0; i < optionCursors.length; i++) {
                optionCursors[i] = -1;
            }
            optionCursors[index] = buffer.readUnsignedShort((byte) -11);
        }
        if (cursorCount > 1) {
            int index = buffer.readUnsignedByte(-1935471361);
            optionCursors[index] = buffer.readUnsignedShort((byte) -51);
        }
        targetVerb = buffer.readString((byte) 91);
        if (targetVerb.equals("")) {
            targetVerb = null;
        }
        dragMode = buffer.readUnsignedByte(-800574281) * 1147705141;
        dragDeadZone = buffer.readUnsignedByte(-1066189513) * -287167139;
        dragDeadTime = buffer.readUnsignedByte(-1324713685) * 409632413;
        targetName = buffer.readString((byte) 30);
        // Without the target block the option stays -1, and RenderFlags receives that value.
        int targetOption = -1;
        if (ClientHelper.extractBits(serverFlags, 457555581) != 0) {
            targetOption = buffer.readUnsignedShort((byte) -45);
            if (targetOption == 65535) {
                targetOption = -1;
            }
            targetCursor = buffer.readUnsignedShort((byte) -38) * 1879681109;
            if (65535 == -703195907 * targetCursor) {
                targetCursor = -1879681109;
            }
            targetEndCursor = buffer.readUnsignedShort((byte) -5) * -1110264859;
            if (65535 == -323726867 * targetEndCursor) {
                targetEndCursor = 1110264859;
            }
        }
        if (version >= 0) {
            mouseOverCursor = buffer.readUnsignedShort((byte) -39) * -409811473;
            if (mouseOverCursor * 178194703 == 65535) {
                mouseOverCursor = 409811473;
            }
        }
        modelLook = new RenderFlags(serverFlags, targetOption);
        if (version >= 0) {
            int intCount = buffer.readUnsignedByte(-1289293720);
            for (int i = 0; i < intCount; i++) {
                int key = buffer.readMedium(-1474466971);
                int value = buffer.readInt((byte) -128);
                if (extraProperties == null) {
                    extraProperties = new LongHashTable(16);
                }
                extraProperties.put(new IntNode(value), key);
            }
            int stringCount = buffer.readUnsignedByte(-966054309);
            for (int i = 0; i < stringCount; i++) {
                int key = buffer.readMedium(-555699390);
                String value = buffer.readCStringChecked(-1822484047);
                if (extraProperties == null) {
                    extraProperties = new LongHashTable(16);
                }
                extraProperties.put(new Wrapper(value), key);
            }
        }
        listener1 = readListener(buffer, 490681990);
        listener2 = readListener(buffer, -1341367152);
        listener3 = readListener(buffer, -1106035429);
        listener4 = readListener(buffer, 2083077654);
        listener5 = readListener(buffer, -1950468285);
        listener6 = readListener(buffer, 1680022900);
        listener7 = readListener(buffer, -131714247);
        listener8 = readListener(buffer, 1400513724);
        listener9 = readListener(buffer, 1158085985);
        listener10 = readListener(buffer, -249096502);
        if (version >= 0) {
            listener11 = readListener(buffer, -1863632422);
        }
        listener12 = readListener(buffer, -2100925601);
        listener13 = readListener(buffer, 2029225736);
        listener14 = readListener(buffer, 1151278125);
        listener15 = readListener(buffer, -1650247380);
        listener16 = readListener(buffer, 1995387621);
        listener17 = readListener(buffer, -1697431824);
        listener18 = readListener(buffer, -2089211830);
        listener19 = readListener(buffer, -630931725);
        listener20 = readListener(buffer, -1192352703);
        listener21 = readListener(buffer, -548012446);
        listener6Triggers = readTriggers(buffer, (short) 1028);
        listener7Triggers = readTriggers(buffer, (short) 1028);
        listener8Triggers = readTriggers(buffer, (short) 1028);
        listener20Triggers = readTriggers(buffer, (short) 1028);
        listener21Triggers = readTriggers(buffer, (short) 1028);
    }

    /**
     * Applies the lighting transform to the model, then updates the effects track with the model's
     * emitters and effectors at the given time. A new track is acquired only when the current one
     * is null or disposed and the model has at least one emitter or effector list. An existing
     * track is still updated when both lists are null.
     */
    public void updateEffects(CanvasRenderer renderer, DrawableModel model, Transform lighting, int time, byte param) {
        try {
            model.applyTransform(lighting);
            EmitterConfig[] emitters = model.getEmitters();
            Cursor[] effectors = model.getEffectors();
            if ((effects == null || effects.disposed) && (emitters != null || null != effectors)) {
                effects = TrackGroup.acquire(time, false);
            }
            if (null != effects) {
                effects.update(renderer, time, emitters, effectors, false);
            }
            return;
        } catch (RuntimeException e1) {
            throw ErrorReporter.wrapError(e1, new StringBuilder().append("gi.z(").append(')').toString());
        }
    }

    /**
     * Last copy of the layout reader, identical to decode apart from the error wrapper; keep every
     * copy in step when the format changes.
     */
    void unpack(PacketBuffer buffer) {
        int version = buffer.readUnsignedByte(-1013905939);
        if (255 == version) {
            version = -1;
        }
        kind = buffer.readUnsignedByte(-1557176188) * 469328605;
        // The name string exists only when the kind byte's top bit is set. Otherwise name keeps
        // its earlier value.
        if ((-130185867 * kind & 0x80) != 0) {
            kind = (kind * -130185867 & 0x7f) * 469328605;
            name = buffer.readString((byte) 10);
        }
        contentType = buffer.readUnsignedShort((byte) -62) * -649880073;
        baseX = buffer.readSignedShort(625241602) * 573308949;
        baseY = buffer.readSignedShort(579485780) * -1285784705;
        baseWidth = buffer.readUnsignedShort((byte) -31) * 104346141;
        baseHeight = buffer.readUnsignedShort((byte) -97) * -1643342221;
        widthMode = buffer.readByteSigned(-1938052449);
        heightMode = buffer.readByteSigned(-1599085792);
        xMode = buffer.readByteSigned(-1102272030);
        yMode = buffer.readByteSigned(-928380661);
        parentId = buffer.readUnsignedShort((byte) -64) * 335184323;
        if (1663661803 * parentId == 65535) {
            parentId = -335184323;
        } else {
            parentId = 335184323 * (parentId * 1663661803 + (id * -612115075 & ~0xffff));
        }
        int flags = buffer.readUnsignedByte(-1898811091);
        hidden = (flags & 1) != 0;
        if (version >= 0) {
            noClickThrough = 0 != (flags & 2);
        }
        if (kind * -130185867 == 0) {
            scrollWidth = buffer.readUnsignedShort((byte) -5) * -1733277879;
            scrollHeight = buffer.readUnsignedShort((byte) -70) * -471045765;
            if (version < 0) {
                noClickThrough = buffer.readUnsignedByte(-1364562157) == 1;
            }
        }
        if (-130185867 * kind == 5) {
            spriteId = buffer.readInt((byte) -95) * 225258253;
            spriteAngle = buffer.readUnsignedShort((byte) -56) * -853551531;
            int spriteFlags = buffer.readUnsignedByte(-1040906138);
            spriteTiling = (spriteFlags & 1) != 0;
            spriteAlpha = 0 != (spriteFlags & 2);
            transparency = buffer.readUnsignedByte(-1878554911) * 1055435631;
            outline = buffer.readUnsignedByte(-1820747078) * 1158665335;
            shadowColour = buffer.readInt((byte) -120) * -2070589199;
            flipVertical = buffer.readUnsignedByte(-1865558302) == 1;
            flipHorizontal = buffer.readUnsignedByte(-993381829) == 1;
            colour = buffer.readInt((byte) -104) * -1686030917;
            if (version >= 3) {
                clickMask = buffer.readUnsignedByte(-924185870) == 1;
            }
        }
        if (kind * -130185867 == 6) {
            modelType = 2031844877;
            modelId = buffer.readSmartNullableInt(677147952) * 777837475;
            int modelFlags = buffer.readUnsignedByte(-1967287367);
            int hasOffsets = 1 == (modelFlags & 1) ? 1 : 0;
            orthographic = (modelFlags & 2) == 2;
            modelClipped = 4 == (modelFlags & 4);
            modelShaded = (modelFlags & 8) == 8;
            if (hasOffsets != 0) {
                modelOffsetX = buffer.readSignedShort(-558168381) * 1033533827;
                modelOffsetY = buffer.readSignedShort(955854153) * 1823512911;
                modelAngleX = buffer.readUnsignedShort((byte) -63) * -592534465;
                modelAngleY = buffer.readUnsignedShort((byte) -32) * 1341597763;
                modelAngleZ = buffer.readUnsignedShort((byte) -60) * -485207997;
                modelZoom = buffer.readUnsignedShort((byte) -68) * -521910981;
            } else if (orthographic) {
                modelOffsetX = buffer.readSignedShort(1795452998) * 1033533827;
                modelOffsetY = buffer.readSignedShort(-1430479715) * 1823512911;
                modelOffsetZ = buffer.readSignedShort(808674197) * -1138250095;
                modelAngleX = buffer.readUnsignedShort((byte) -67) * -592534465;
                modelAngleY = buffer.readUnsignedShort((byte) -92) * 1341597763;
                modelAngleZ = buffer.readUnsignedShort((byte) -96) * -485207997;
                modelZoom = buffer.readSignedShort(1253241366) * -521910981;
            }
            // The model's animation id is read even when neither offset block was present.
            modelAnimation = buffer.readSmartNullableInt(-1346151678) * 321320425;
            if (0 != widthMode) {
                modelWidthOverride = buffer.readUnsignedShort((byte) -68) * -133970493;
            }
            if (0 != heightMode) {
                modelHeightOverride = buffer.readUnsignedShort((byte) -119) * 1365277429;
            }
        }
        if (-130185867 * kind == 4) {
            fontId = buffer.readSmartNullableInt(-1780320564) * -1298967105;
            if (version >= 2) {
                monospaced = buffer.readUnsignedByte(-1189178845) == 1;
            }
            text = buffer.readString((byte) 117);
            lineHeight = buffer.readUnsignedByte(-1010785312) * 1421006031;
            horizontalAlign = buffer.readUnsignedByte(-2035112616) * -1423301661;
            verticalAlign = buffer.readUnsignedByte(-1685866635) * 68226139;
            textShadow = buffer.readUnsignedByte(-1322908146) == 1;
            colour = buffer.readInt((byte) -54) * -1686030917;
            transparency = buffer.readUnsignedByte(-753189469) * 1055435631;
            if (version >= 0) {
                maxLines = buffer.readUnsignedByte(-1985314824) * 40089293;
            }
        }
        if (3 == -130185867 * kind) {
            colour = buffer.readInt((byte) -123) * -1686030917;
            filled = buffer.readUnsignedByte(-1404727898) == 1;
            transparency = buffer.readUnsignedByte(-1170293185) * 1055435631;
        }
        if (9 == kind * -130185867) {
            lineWidth = buffer.readUnsignedByte(-1836050395) * 858089783;
            colour = buffer.readInt((byte) -122) * -1686030917;
            lineMirrored = buffer.readUnsignedByte(-775836296) == 1;
        }
        int serverFlags = buffer.readMedium(-712327107);
        int keyEntry = buffer.readUnsignedByte(-1798549172);
        if (0 != keyEntry) {
            keyModifiers = new byte[11][];
            keyFlags = new byte[11][];
            keyCodes = new int[11];
            keyDelays = new int[11];
            slotValues = new int[11];
            for (; 0 != keyEntry; keyEntry = buffer.readUnsignedByte(-650390614)) {
                int slot = (keyEntry >> 4) - 1;
                int keyCode = (keyEntry << 8 | buffer.readUnsignedByte(-833842913)) & 0xfff;
                if (keyCode == 4095) {
                    keyCode = -1;
                }
                byte modifier = buffer.readByteSigned(-1304915490);
                if (modifier != 0) {
                    hasKeyModifier = true;
                }
                byte keyFlag = buffer.readByteSigned(-813192810);
                keyCodes[slot] = keyCode;
                keyModifiers[slot] = new byte[]{modifier};
                keyFlags[slot] = new byte[]{keyFlag};
            }
        }
        // optionBase is read even when no options follow, and the next byte holds both the option
        // count and the cursor count.
        optionBase = buffer.readString((byte) 7);
        int optionInfo = buffer.readUnsignedByte(-748927133);
        int optionCount = optionInfo & 0xf;
        int cursorCount = optionInfo >> 4;
        if (optionCount > 0) {
            options = new String[optionCount];
            for (int i = 0; i < optionCount; i++) {
                options[i] = buffer.readString((byte) 38);
            }
        }
        if (cursorCount > 0) {
            int index = buffer.readUnsignedByte(-1306159523);
            optionCursors = new int[index + 1];
            for (int i = 0; i < optionCursors.length; i++) {
                optionCursors[i] = -1;
            }
            optionCursors[index] = buffer.readUnsignedShort((byte) -80);
        }
        if (cursorCount > 1) {
            int index = buffer.readUnsignedByte(-1909842783);
            optionCursors[index] = buffer.readUnsignedShort((byte) -12);
        }
        targetVerb = buffer.readString((byte) 51);
        if (targetVerb.equals("")) {
            targetVerb = null;
        }
        dragMode = buffer.readUnsignedByte(-1792172287) * 1147705141;
        dragDeadZone = buffer.readUnsignedByte(-631503526) * -287167139;
        dragDeadTime = buffer.readUnsignedByte(-1883703127) * 409632413;
        targetName = buffer.readString((byte) 107);
        int targetOption = -1;
        if (ClientHelper.extractBits(serverFlags, 457555581) != 0) {
            targetOption = buffer.readUnsignedShort((byte) -7);
            if (targetOption == 65535) {
                targetOption = -1;
            }
            targetCursor = buffer.readUnsignedShort((byte) -48) * 1879681109;
            if (65535 == -703195907 * targetCursor) {
                targetCursor = -1879681109;
            }
            targetEndCursor = buffer.readUnsignedShort((byte) -13) * -1110264859;
            if (65535 == -323726867 * targetEndCursor) {
                targetEndCursor = 1110264859;
            }
        }
        if (version >= 0) {
            mouseOverCursor = buffer.readUnsignedShort((byte) -122) * -409811473;
            if (mouseOverCursor * 178194703 == 65535) {
                mouseOverCursor = 409811473;
            }
        }
        modelLook = new RenderFlags(serverFlags, targetOption);
        if (version >= 0) {
            int intCount = buffer.readUnsignedByte(-1525225992);
            for (int i = 0; i < intCount; i++) {
                int key = buffer.readMedium(-1107991679);
                int value = buffer.readInt((byte) -45);
                if (extraProperties == null) {
                    extraProperties = new LongHashTable(16);
                }
                extraProperties.put(new IntNode(value), key);
            }
            int stringCount = buffer.readUnsignedByte(-1679615204);
            for (int i = 0; i < stringCount; i++) {
                int key = buffer.readMedium(-1657440806);
                String value = buffer.readCStringChecked(-2051065342);
                if (extraProperties == null) {
                    extraProperties = new LongHashTable(16);
                }
                extraProperties.put(new Wrapper(value), key);
            }
        }
        listener1 = readListener(buffer, -1432199145);
        listener2 = readListener(buffer, -711204778);
        listener3 = readListener(buffer, 1257341978);
        listener4 = readListener(buffer, 1343029543);
        listener5 = readListener(buffer, -1659024555);
        listener6 = readListener(buffer, 1855625867);
        listener7 = readListener(buffer, 1016637312);
        listener8 = readListener(buffer, -615446826);
        listener9 = readListener(buffer, -1436425397);
        listener10 = readListener(buffer, 1228789883);
        if (version >= 0) {
            listener11 = readListener(buffer, 1703450867);
        }
        listener12 = readListener(buffer, 1963170592);
        listener13 = readListener(buffer, -1823309366);
        listener14 = readListener(buffer, -1576102486);
        listener15 = readListener(buffer, 1869852364);
        listener16 = readListener(buffer, 1238998353);
        listener17 = readListener(buffer, 1166522929);
        listener18 = readListener(buffer, 9636268);
        listener19 = readListener(buffer, 1883406837);
        listener20 = readListener(buffer, 1029888453);
        listener21 = readListener(buffer, 1638398833);
        listener6Triggers = readTriggers(buffer, (short) 1028);
        listener7Triggers = readTriggers(buffer, (short) 1028);
        listener8Triggers = readTriggers(buffer, (short) 1028);
        listener20Triggers = readTriggers(buffer, (short) 1028);
        listener21Triggers = readTriggers(buffer, (short) 1028);
    }

    /**
     * Loads font metrics for the decoded fontId and sets missingResource to whether the result is
     * null.
     */
    public ArchiveEntry getFontMetrics(FontLoader fontLoader, CanvasRenderer renderer, short param) {
        try {
            ArchiveEntry metrics = fontLoader.loadMetrics(renderer, fontId * 1209506367, (byte) -125);
            missingResource = null == metrics;
            return metrics;
        } catch (RuntimeException e1) {
            throw ErrorReporter.wrapError(e1, new StringBuilder().append("gi.d(").append(')').toString());
        }
    }

    /**
     * Returns a row-span mask for this component's sprite, cached per id and childIndex. A cached
     * mask is kept only while the sprite id recorded in it matches the current one, so changing
     * spriteId drops the stale entry. It returns null without caching when the image or the
     * renderer's mask is not available. missingResource is not touched.
     */
    public SpanTable getClippedSprite(CanvasRenderer renderer, int param) {
        try {
            long cacheKey = (long) (id * -612115075) << 32 | childIndex * 741091239 & 0xffffffffL;
            SpanTable cached = (SpanTable) clipCache.get(cacheKey);
            if (null != cached) {
                // SpanTable keeps the sprite id it was built for in flags, and the comparison
                // decodes both sides before comparing.
                if (spriteId * -899572795 != -1979459033 * cached.flags) {
                    clipCache.removeKey(cacheKey);
                    cached = null;
                }
                if (cached != null) {
                    return cached;
                }
            }
            BaseImage image = SpriteDecoder.load(InterfaceStore.spriteArchive, -899572795 * spriteId, 0);
            if (null == image) {
                return null;
            }
            // The span arrays are sized by the full padded dimensions, and each image row lands at
            // its index plus the top pad.
            int fullWidth = image.getFullWidth();
            int fullHeight = image.getFullHeight();
            int[] rowStarts = new int[fullHeight];
            int[] rowWidths = new int[fullHeight];
            // Record the opaque span of each row
            for (int row = 0; row < image.getHeight(); row++) {
                // A row with no opaque pixel keeps start 0 and end equal to the width, so its span
                // covers the whole row.
                int start = 0;
                int end = image.getWidth();
                for (int column = 0; column < image.getWidth(); column++) {
                    if (image.getPixel(column, row) != 0) {
                        start = column;
                        break;
                    }
                }
                for (int column = image.getWidth() - 1; column >= start; column--) {
                    if (image.getPixel(column, row) != 0) {
                        end = column + 1;
                        break;
                    }
                }
                // Worked row: width 10 with opaque pixels at columns 2 to 6 gives start 2 and end
                // 7, so width 5. With a left pad of 3, the row start is 5.
                rowStarts[row + image.getTopPad()] = start + image.getLeftPad();
                rowWidths[row + image.getTopPad()] = end - start;
            }
            Clip mask = renderer.createCanvas2(fullWidth, fullHeight, rowStarts, rowWidths);
            if (null == mask) {
                return null;
            }
            // SpanTable takes the widths before the starts, the reverse of createCanvas2, and
            // records the sprite id used by the stale check.
            SpanTable sprite = new SpanTable(fullWidth, fullHeight, rowWidths, rowStarts, mask, -899572795 * spriteId);
            clipCache.put(sprite, cacheKey);
            return sprite;
        } catch (RuntimeException e1) {
            throw ErrorReporter.wrapError(e1, new StringBuilder().append("gi.s(").append(')').toString());
        }
    }

    /**
     * Same wire form as readTriggers without the wrapper: a count byte, then that many 4-byte
     * ints, or null for a count of 0.
     */
    int[] readIntArray(PacketBuffer packetBuffer) {
        int arraySize = packetBuffer.readUnsignedByte(-845259561);
        if (arraySize == 0) {
            return null;
        }
        int[] intArray = new int[arraySize];
        for (int i = 0; i < arraySize; i++) {
            intArray[i] = packetBuffer.readInt((byte) -11);
        }
        return intArray;
    }

    /**
     * Unwrapped twin of getCachedModel: the same packed key, the same flip, padding, outline and
     * shadow steps, and the same width * height * 4 cost in modelCache.
     */
    public Sprite getCachedModel(CanvasRenderer renderer) {
        missingResource = false;
        long cacheKey = ((long) (930062353 * shadowColour) << 40) + (((flipHorizontal ? 1L : 0L) << 39) + (((flipVertical ? 1L : 0L) << 38)
                + (((long) (outline * -597146297) << 36) + (-899572795 * spriteId + ((spriteAlpha ? 1L : 0L) << 35)))));
        Sprite cachedModel = (Sprite) modelCache.get(cacheKey);
        if (cachedModel != null) {
            return cachedModel;
        }
        BaseImage image = SpriteDecoder.load(InterfaceStore.spriteArchive, -899572795 * spriteId, 0);
        if (null == image) {
            missingResource = true;
            return null;
        }
        if (flipVertical) {
            image.flipVertical();
        }
        if (flipHorizontal) {
            image.flipHorizontal();
        }
        // Padding grows by the outline width, or by 1 when only a shadow is set, before those
        // passes draw into it.
        if (-597146297 * outline > 0) {
            image.trimPadding(outline * -597146297);
        } else if (shadowColour * 930062353 != 0) {
            image.trimPadding(1);
        }
        if (-597146297 * outline >= 1) {
            image.addOutline(1);
        }
        if (outline * -597146297 >= 2) {
            image.addOutline(16777215);
        }
        if (0 != 930062353 * shadowColour) {
            image.fillEnclosedGaps(0xff000000 | shadowColour * 930062353);
        }
        Sprite model = renderer.createModelFromImage(image, true);
        modelCache.putWithCost(model, cacheKey, model.getWidth() * model.getHeight() * 4, 2024660801);
        return model;
    }

    /**
     * Loads the text renderer for the decoded fontId and sets missingResource from a null result.
     */
    public TaggedTextRenderer loadWrapped(FontLoader fontLoader, CanvasRenderer renderer) {
        TaggedTextRenderer font = fontLoader.loadFont(renderer, fontId * 1209506367, false, monospaced, -1318901370);
        missingResource = font == null;
        return font;
    }

    /**
     * Same work as loadWrapped: a font for the decoded fontId in the monospaced style, with
     * missingResource set from the result.
     */
    public TaggedTextRenderer loadFont(FontLoader fontLoader, CanvasRenderer renderer) {
        TaggedTextRenderer font = fontLoader.loadFont(renderer, fontId * 1209506367, false, monospaced, -1636649982);
        missingResource = font == null;
        return font;
    }

    /**
     * Same wire form as readListener: a count byte, then typed int or string entries. A count of 0
     * returns null, and any non-empty list sets hasListeners.
     */
    Object[] readHandlerArgs(PacketBuffer buffer) {
        int arraySize = buffer.readUnsignedByte(-765266707);
        if (arraySize == 0) {
            return null;
        }
        Object[] array = new Object[arraySize];
        for (int i = 0; i < arraySize; i++) {
            int type = buffer.readUnsignedByte(-1566102897);
            if (0 == type) {
                array[i] = new Integer(buffer.readInt((byte) -50));
            } else if (1 == type) {
                array[i] = buffer.readString((byte) 105);
            }
        }
        hasListeners = true;
        return array;
    }

    /**
     * Unwrapped twin of getFontMetrics: loads metrics for the decoded fontId and records a null
     * result in missingResource.
     */
    public ArchiveEntry getFontMetrics(FontLoader fontLoader, CanvasRenderer renderer) {
        ArchiveEntry metrics = fontLoader.loadMetrics(renderer, fontId * 1209506367, (byte) -125);
        missingResource = null == metrics;
        return metrics;
    }

    /**
     * Unwrapped twin of the model getter: the same type dispatch, the same type-1 hash, cache
     * check, build and animated copy, and the same missingResource rules.
     */
    public DrawableModel getModel(CanvasRenderer renderer, int params, ConfigView view, LowIdPriorityWidget cache, ObjectPanel actorTypes, EventQueue panel, ViewWidget widget, SlotTable lookup, SlotTable resolver, ControlBase player, SyncCache syncCache) {
        missingResource = false;

        if (0 == modelType * 1731723461) {
            return null;
        }
        if (1731723461 * modelType == 1 && -1 == modelId * 1360801803) {
            return null;
        }

        if (this.modelType * 1731723461 == 1) {
            int flags = params;

            if (player != null) {
                params |= player.getLayerFlags((byte) 39);
            }

            long modelHash = -1L;
            long[] hashTable = PacketBuffer.CRC64_TABLE;

            if (this.recolorFind != null) {
                for (int i = 0; i < this.recolorFind.length; ++i) {
                    modelHash = hashTable[(int) ((modelHash ^ (long) (this.recolorFind[i] >> 8)) & 255L)] ^ modelHash >>> 8;
                    modelHash = hashTable[(int) ((modelHash ^ (long) this.recolorFind[i]) & 255L)] ^ modelHash >>> 8;
                    modelHash = hashTable[(int) ((modelHash ^ (long) (this.recolorReplace[i] >> 8)) & 255L)] ^ modelHash >>> 8;
                    modelHash = hashTable[(int) ((modelHash ^ (long) this.recolorReplace[i]) & 255L)] ^ modelHash >>> 8;
                }
                params |= 16384;
            }

            if (this.retextureFind != null) {
                for (int i = 0; i < this.retextureFind.length; ++i) {
                    modelHash = hashTable[(int) ((modelHash ^ (long) (this.retextureFind[i] >> 8)) & 255L)] ^ modelHash >>> 8;
                    modelHash = hashTable[(int) ((modelHash ^ (long) this.retextureFind[i]) & 255L)] ^ modelHash >>> 8;
                    modelHash = hashTable[(int) ((modelHash ^ (long) (this.retextureReplace[i] >> 8)) & 255L)] ^ modelHash >>> 8;
                    modelHash = hashTable[(int) ((modelHash ^ (long) this.retextureReplace[i]) & 255L)] ^ modelHash >>> 8;
                }
                params |= 32768;
            }

            // The type-1 cache key again packs renderer instance, model type, model id and the low
            // 38 hash bits, so a change to any of them misses the cache.
            long cacheKey = (long) (renderer.instanceId * -2086935455) << 59 | (long) (1731723461 * modelType) << 55 | (long) (modelId * 1360801803) << 38 | modelHash & 274877906943L;
            DrawableModel drawableModel = (DrawableModel) sceneModelCache.get(cacheKey);

            if (drawableModel != null && renderer.compareFlags(drawableModel.getFlags(), params) == 0) {
                // Use cached model
            } else {
                if (null != drawableModel) {
                    params = renderer.mergeFlags(params, drawableModel.getFlags());
                }

                ModelSlot modelSlot = ModelSlot.load(InterfaceStore.modelArchive, 1360801803 * modelId, 0);
                if (modelSlot == null) {
                    missingResource = true;
                    return null;
                }

                if (modelSlot.version < 13) {
                    modelSlot.upscale(2);
                }

                drawableModel = renderer.createModel(modelSlot, params, -1961474339 * client.modelDetail, 64, 768);

                if (this.recolorFind != null) {
                    for (int i = 0; i < this.recolorFind.length; ++i) {
                        drawableModel.recolor(this.recolorFind[i], this.recolorReplace[i]);
                    }
                }

                if (null != this.retextureFind) {
                    for (int i = 0; i < this.retextureFind.length; ++i) {
                        drawableModel.retexture(this.retextureFind[i], this.retextureReplace[i]);
                    }
                }

                sceneModelCache.put(drawableModel, cacheKey);
            }

            // The animated result is a fresh copy each call, while the cached model stays at its
            // unposed shape.
            if (null != player) {
                drawableModel = drawableModel.copy((byte) 1, params, true);
                player.renderSequence(drawableModel, 0, (short) -4837);
            }

            drawableModel.setFlags(flags);
            return drawableModel;
        } else if (2 == 1731723461 * modelType) {
            DrawableModel drawableModel = ((ActorType) actorTypes.getRecord(modelId * 1360801803, -860468872)).buildHeadModel(renderer, params, lookup, resolver, player, modelOverrides, 1288070801);
            if (drawableModel == null) {
                missingResource = true;
                return null;
            } else {
                return drawableModel;
            }
        } else if (3 == 1731723461 * modelType) {
            if (syncCache == null) {
                return null;
            } else {
                DrawableModel drawableModel = syncCache.buildWithAnimationChecked(renderer, params, cache, actorTypes, panel, lookup, resolver, player, 195438987);
                if (null == drawableModel) {
                    missingResource = true;
                    return null;
                } else {
                    return drawableModel;
                }
            }
        } else if (1731723461 * modelType == 4) {
            DrawableModel drawableModel = ((ItemComposition) panel.getRecord(1360801803 * modelId, 185456786)).getModelWithFrame(renderer, params, 10, syncCache, player, 0, 0, 0, 0, -1900905948);
            if (null == drawableModel) {
                missingResource = true;
                return null;
            } else {
                return drawableModel;
            }
        } else if (modelType * 1731723461 == 6) {
            DrawableModel drawableModel = ((ActorType) actorTypes.getRecord(modelId * 1360801803, -300621250)).buildModel(renderer, params, view, lookup, resolver, player, null, null, null, 0, modelOverrides, (byte) 118);
            if (drawableModel == null) {
                missingResource = true;
                return null;
            } else {
                return drawableModel;
            }
        } else if (7 == modelType * 1731723461) {
            if (null == syncCache) {
                return null;
            } else {
                DrawableModel drawableModel = syncCache.buildWithTransformChecked(renderer, params, cache, widget, player, 1360801803 * modelId >>> 16, 1360801803 * modelId & '\uffff', -1622488789 * modelVariant, (byte) 38);
                if (drawableModel == null) {
                    missingResource = true;
                    return null;
                } else {
                    return drawableModel;
                }
            }
        } else {
            return null;
        }
    }

    /**
     * A third copy of the model getter; types 0, 1, 2, 3, 4, 6 and 7 behave exactly as in
     * getModel.
     */
    public DrawableModel buildModel(CanvasRenderer renderer, int params, ConfigView view, LowIdPriorityWidget cache, ObjectPanel actorTypes, EventQueue panel, ViewWidget widget, SlotTable lookup, SlotTable resolver, ControlBase player, SyncCache syncCache) {
        missingResource = false;

        if (0 == modelType * 1731723461) {
            return null;
        }
        if (1731723461 * modelType == 1 && -1 == modelId * 1360801803) {
            return null;
        }

        if (this.modelType * 1731723461 == 1) {
            int flags = params;

            if (player != null) {
                params |= player.getLayerFlags((byte) -71);
            }

            long modelHash = -1L;
            long[] hashTable = PacketBuffer.CRC64_TABLE;

            if (this.recolorFind != null) {
                for (int i = 0; i < this.recolorFind.length; ++i) {
                    modelHash = hashTable[(int) ((modelHash ^ (long) (this.recolorFind[i] >> 8)) & 255L)] ^ modelHash >>> 8;
                    modelHash = hashTable[(int) ((modelHash ^ (long) this.recolorFind[i]) & 255L)] ^ modelHash >>> 8;
                    modelHash = hashTable[(int) ((modelHash ^ (long) (this.recolorReplace[i] >> 8)) & 255L)] ^ modelHash >>> 8;
                    modelHash = hashTable[(int) ((modelHash ^ (long) this.recolorReplace[i]) & 255L)] ^ modelHash >>> 8;
                }
                params |= 16384;
            }

            if (this.retextureFind != null) {
                for (int i = 0; i < this.retextureFind.length; ++i) {
                    modelHash = hashTable[(int) ((modelHash ^ (long) (this.retextureFind[i] >> 8)) & 255L)] ^ modelHash >>> 8;
                    modelHash = hashTable[(int) ((modelHash ^ (long) this.retextureFind[i]) & 255L)] ^ modelHash >>> 8;
                    modelHash = hashTable[(int) ((modelHash ^ (long) (this.retextureReplace[i] >> 8)) & 255L)] ^ modelHash >>> 8;
                    modelHash = hashTable[(int) ((modelHash ^ (long) this.retextureReplace[i]) & 255L)] ^ modelHash >>> 8;
                }
                params |= 32768;
            }

            long cacheKey = (long) (renderer.instanceId * -2086935455) << 59 | (long) (1731723461 * modelType) << 55 | (long) (modelId * 1360801803) << 38 | modelHash & 274877906943L;
            DrawableModel drawableModel = (DrawableModel) sceneModelCache.get(cacheKey);

            if (drawableModel != null && renderer.compareFlags(drawableModel.getFlags(), params) == 0) {
                // Use cached model
            } else {
                if (null != drawableModel) {
                    params = renderer.mergeFlags(params, drawableModel.getFlags());
                }

                ModelSlot modelSlot = ModelSlot.load(InterfaceStore.modelArchive, 1360801803 * modelId, 0);
                if (modelSlot == null) {
                    missingResource = true;
                    return null;
                }

                // Old model data, below format 13, is scaled up by 2 before the renderer builds
                // it.
                if (modelSlot.version < 13) {
                    modelSlot.upscale(2);
                }

                drawableModel = renderer.createModel(modelSlot, params, -1961474339 * client.modelDetail, 64, 768);

                if (this.recolorFind != null) {
                    for (int i = 0; i < this.recolorFind.length; ++i) {
                        drawableModel.recolor(this.recolorFind[i], this.recolorReplace[i]);
                    }
                }

                if (null != this.retextureFind) {
                    for (int i = 0; i < this.retextureFind.length; ++i) {
                        drawableModel.retexture(this.retextureFind[i], this.retextureReplace[i]);
                    }
                }

                sceneModelCache.put(drawableModel, cacheKey);
            }

            if (null != player) {
                drawableModel = drawableModel.copy((byte) 1, params, true);
                player.renderSequence(drawableModel, 0, (short) -12520);
            }

            drawableModel.setFlags(flags);
            return drawableModel;
        } else if (2 == 1731723461 * modelType) {
            DrawableModel drawableModel = ((ActorType) actorTypes.getRecord(modelId * 1360801803, 1434778004)).buildHeadModel(renderer, params, lookup, resolver, player, modelOverrides, 407926218);
            if (drawableModel == null) {
                missingResource = true;
                return null;
            } else {
                return drawableModel;
            }
        } else if (3 == 1731723461 * modelType) {
            if (syncCache == null) {
                return null;
            } else {
                DrawableModel drawableModel = syncCache.buildWithAnimationChecked(renderer, params, cache, actorTypes, panel, lookup, resolver, player, 1913897307);
                if (null == drawableModel) {
                    missingResource = true;
                    return null;
                } else {
                    return drawableModel;
                }
            }
        } else if (1731723461 * modelType == 4) {
            DrawableModel drawableModel = ((ItemComposition) panel.getRecord(1360801803 * modelId, -861657323)).getModelWithFrame(renderer, params, 10, syncCache, player, 0, 0, 0, 0, -1624477483);
            if (null == drawableModel) {
                missingResource = true;
                return null;
            } else {
                return drawableModel;
            }
        } else if (modelType * 1731723461 == 6) {
            DrawableModel drawableModel = ((ActorType) actorTypes.getRecord(modelId * 1360801803, 1147187396)).buildModel(renderer, params, view, lookup, resolver, player, null, null, null, 0, modelOverrides, (byte) 53);
            if (drawableModel == null) {
                missingResource = true;
                return null;
            } else {
                return drawableModel;
            }
        } else if (7 == modelType * 1731723461) {
            if (null == syncCache) {
                return null;
            } else {
                DrawableModel drawableModel = syncCache.buildWithTransformChecked(renderer, params, cache, widget, player, 1360801803 * modelId >>> 16, 1360801803 * modelId & '\uffff', -1622488789 * modelVariant, (byte) 62);
                if (drawableModel == null) {
                    missingResource = true;
                    return null;
                } else {
                    return drawableModel;
                }
            }
        } else {
            return null;
        }
    }

    /**
     * A fourth copy of the model getter with identical dispatch, hashing, caching and null
     * handling.
     */
    public DrawableModel createModel(CanvasRenderer renderer, int params, ConfigView view, LowIdPriorityWidget cache, ObjectPanel actorTypes, EventQueue panel, ViewWidget widget, SlotTable lookup, SlotTable resolver, ControlBase player, SyncCache syncCache) {
        missingResource = false;

        if (0 == modelType * 1731723461) {
            return null;
        }
        if (1731723461 * modelType == 1 && -1 == modelId * 1360801803) {
            return null;
        }

        if (this.modelType * 1731723461 == 1) {
            int flags = params;

            if (player != null) {
                params |= player.getLayerFlags((byte) 63);
            }

            long modelHash = -1L;
            long[] hashTable = PacketBuffer.CRC64_TABLE;

            if (this.recolorFind != null) {
                for (int i = 0; i < this.recolorFind.length; ++i) {
                    modelHash = hashTable[(int) ((modelHash ^ (long) (this.recolorFind[i] >> 8)) & 255L)] ^ modelHash >>> 8;
                    modelHash = hashTable[(int) ((modelHash ^ (long) this.recolorFind[i]) & 255L)] ^ modelHash >>> 8;
                    modelHash = hashTable[(int) ((modelHash ^ (long) (this.recolorReplace[i] >> 8)) & 255L)] ^ modelHash >>> 8;
                    modelHash = hashTable[(int) ((modelHash ^ (long) this.recolorReplace[i]) & 255L)] ^ modelHash >>> 8;
                }
                params |= 16384;
            }

            if (this.retextureFind != null) {
                for (int i = 0; i < this.retextureFind.length; ++i) {
                    modelHash = hashTable[(int) ((modelHash ^ (long) (this.retextureFind[i] >> 8)) & 255L)] ^ modelHash >>> 8;
                    modelHash = hashTable[(int) ((modelHash ^ (long) this.retextureFind[i]) & 255L)] ^ modelHash >>> 8;
                    modelHash = hashTable[(int) ((modelHash ^ (long) (this.retextureReplace[i] >> 8)) & 255L)] ^ modelHash >>> 8;
                    modelHash = hashTable[(int) ((modelHash ^ (long) this.retextureReplace[i]) & 255L)] ^ modelHash >>> 8;
                }
                params |= 32768;
            }

            long cacheKey = (long) (renderer.instanceId * -2086935455) << 59 | (long) (1731723461 * modelType) << 55 | (long) (modelId * 1360801803) << 38 | modelHash & 274877906943L;
            DrawableModel drawableModel = (DrawableModel) sceneModelCache.get(cacheKey);

            // When the cached model's flags fail the check, the merged flags build a model that
            // replaces the entry under the same key.
            if (drawableModel != null && renderer.compareFlags(drawableModel.getFlags(), params) == 0) {
                // Use cached model
            } else {
                if (null != drawableModel) {
                    params = renderer.mergeFlags(params, drawableModel.getFlags());
                }

                ModelSlot modelSlot = ModelSlot.load(InterfaceStore.modelArchive, 1360801803 * modelId, 0);
                if (modelSlot == null) {
                    missingResource = true;
                    return null;
                }

                if (modelSlot.version < 13) {
                    modelSlot.upscale(2);
                }

                drawableModel = renderer.createModel(modelSlot, params, -1961474339 * client.modelDetail, 64, 768);

                if (this.recolorFind != null) {
                    for (int i = 0; i < this.recolorFind.length; ++i) {
                        drawableModel.recolor(this.recolorFind[i], this.recolorReplace[i]);
                    }
                }

                if (null != this.retextureFind) {
                    for (int i = 0; i < this.retextureFind.length; ++i) {
                        drawableModel.retexture(this.retextureFind[i], this.retextureReplace[i]);
                    }
                }

                sceneModelCache.put(drawableModel, cacheKey);
            }

            if (null != player) {
                drawableModel = drawableModel.copy((byte) 1, params, true);
                player.renderSequence(drawableModel, 0, (short) -14194);
            }

            drawableModel.setFlags(flags);
            return drawableModel;
        } else if (2 == 1731723461 * modelType) {
            DrawableModel drawableModel = ((ActorType) actorTypes.getRecord(modelId * 1360801803, 712455688)).buildHeadModel(renderer, params, lookup, resolver, player, modelOverrides, 1881188649);
            if (drawableModel == null) {
                missingResource = true;
                return null;
            } else {
                return drawableModel;
            }
        } else if (3 == 1731723461 * modelType) {
            if (syncCache == null) {
                return null;
            } else {
                DrawableModel drawableModel = syncCache.buildWithAnimationChecked(renderer, params, cache, actorTypes, panel, lookup, resolver, player, 1244880326);
                if (null == drawableModel) {
                    missingResource = true;
                    return null;
                } else {
                    return drawableModel;
                }
            }
        } else if (1731723461 * modelType == 4) {
            DrawableModel drawableModel = ((ItemComposition) panel.getRecord(1360801803 * modelId, 1251659498)).getModelWithFrame(renderer, params, 10, syncCache, player, 0, 0, 0, 0, -1950709694);
            if (null == drawableModel) {
                missingResource = true;
                return null;
            } else {
                return drawableModel;
            }
        } else if (modelType * 1731723461 == 6) {
            DrawableModel drawableModel = ((ActorType) actorTypes.getRecord(modelId * 1360801803, 873625439)).buildModel(renderer, params, view, lookup, resolver, player, null, null, null, 0, modelOverrides, (byte) 50);
            if (drawableModel == null) {
                missingResource = true;
                return null;
            } else {
                return drawableModel;
            }
        } else if (7 == modelType * 1731723461) {
            if (null == syncCache) {
                return null;
            } else {
                DrawableModel drawableModel = syncCache.buildWithTransformChecked(renderer, params, cache, widget, player, 1360801803 * modelId >>> 16, 1360801803 * modelId & '\uffff', -1622488789 * modelVariant, (byte) 4);
                if (drawableModel == null) {
                    missingResource = true;
                    return null;
                } else {
                    return drawableModel;
                }
            }
        } else {
            return null;
        }
    }

    /**
     * Wrapped form of setStringProperty: it creates the table on first use, otherwise unlinks any
     * old node under key before adding the new Wrapper.
     */
    public void setStringProperty(int key, String value, int param) {
        try {
            if (extraProperties == null) {
                extraProperties = new LongHashTable(16);
                extraProperties.put(new Wrapper(value), key);
                return;
            }
            Wrapper existingWrapper = (Wrapper) extraProperties.get(key);
            if (null != existingWrapper) {
                existingWrapper.unlink((short) -8162);
            }
            extraProperties.put(new Wrapper(value), key);
            return;
        } catch (RuntimeException e1) {
            throw ErrorReporter.wrapError(e1, new StringBuilder().append("gi.as(").append(')').toString());
        }
    }

    /**
     * Grows options to key + 1 when needed, keeping the old entries, then stores value.
     */
    public void setOption(int key, String value) {
        if (options == null || options.length <= key) {
            String[] newArray = new String[1 + key];
            if (null != options) {
                for (int i = 0; i < options.length; ++i) {
                    newArray[i] = options[i];
                }
            }

            options = newArray;
        }

        options[key] = value;
    }

    /**
     * Resizes both group tables to the interface archive's group count. Every group is then
     * unloaded and unmarked, while the archive itself is left as is.
     */
    public static void resetGroups() {
        PendingMessage.sceneItems = new ComponentTable[InterfaceStore.archive.getGroupFileCount(1961377611)];
        InterfaceStore.loaded = new boolean[InterfaceStore.archive.getGroupFileCount(1961377611)];
    }

    /**
     * Stores the encoded detail level and clears sceneModelCache. The detail feeds every type-1
     * build but not the cache key, so old entries would keep the previous detail.
     */
    public static void setModelOptions(int value) {
        client.modelDetail = -769015435 * value;
        sceneModelCache.clearAll(-1270880740);
    }

    /**
     * Drops every listener list and trigger list, sets the six trigger counts to 0 and sets
     * eventRevision back to its constructor value. hasListeners is left as is.
     */
    public void clearListeners(int param) {
        try {
            listener1 = null;
            listener13 = null;
            listener14 = null;
            listener15 = null;
            listener16 = null;
            listener2 = null;
            listener12 = null;
            listener3 = null;
            listener17 = null;
            listener18 = null;
            listener5 = null;
            listener4 = null;
            listener6 = null;
            listener6Triggers = null;
            listener6TriggerCount = 0;
            listener7 = null;
            listener7Triggers = null;
            listener7TriggerCount = 0;
            listener8 = null;
            listener8Triggers = null;
            listener8TriggerCount = 0;
            listener20 = null;
            listener20Triggers = null;
            listener20TriggerCount = 0;
            listener21 = null;
            listener21Triggers = null;
            listener21TriggerCount = 0;
            listener22 = null;
            listener22Triggers = null;
            listener22TriggerCount = 0;
            listener9 = null;
            listener10 = null;
            listener11 = null;
            listener19 = null;
            listener23 = null;
            listener24 = null;
            listener25 = null;
            listener26 = null;
            listener27 = null;
            listener28 = null;
            listener29 = null;
            listener30 = null;
            listener31 = null;
            listener32 = null;
            listener33 = null;
            listener34 = null;
            listener35 = null;
            listener36 = null;
            listener37 = null;
            eventRevision = 399485207;
            return;
        } catch (RuntimeException e1) {
            throw ErrorReporter.wrapError(e1, new StringBuilder().append("gi.x(").append(')').toString());
        }
    }

    /**
     * Same as setModelOptions: sets client.modelDetail and empties sceneModelCache so models are
     * rebuilt at the new detail.
     */
    public static void updateModelOptions(int value) {
        client.modelDetail = -769015435 * value;
        sceneModelCache.clearAll(-731348180);
    }

    /**
     * Unwrapped twin of clearListeners: the same lists and counts go to null or 0, and
     * eventRevision returns to its constructor value.
     */
    public void clearListeners() {
        listener1 = null;
        listener13 = null;
        listener14 = null;
        listener15 = null;
        listener16 = null;
        listener2 = null;
        listener12 = null;
        listener3 = null;
        listener17 = null;
        listener18 = null;
        listener5 = null;
        listener4 = null;
        listener6 = null;
        listener6Triggers = null;
        listener6TriggerCount = 0;
        listener7 = null;
        listener7Triggers = null;
        listener7TriggerCount = 0;
        listener8 = null;
        listener8Triggers = null;
        listener8TriggerCount = 0;
        listener20 = null;
        listener20Triggers = null;
        listener20TriggerCount = 0;
        listener21 = null;
        listener21Triggers = null;
        listener21TriggerCount = 0;
        listener22 = null;
        listener22Triggers = null;
        listener22TriggerCount = 0;
        listener9 = null;
        listener10 = null;
        listener11 = null;
        listener19 = null;
        listener23 = null;
        listener24 = null;
        listener25 = null;
        listener26 = null;
        listener27 = null;
        listener28 = null;
        listener29 = null;
        listener30 = null;
        listener31 = null;
        listener32 = null;
        listener33 = null;
        listener34 = null;
        listener35 = null;
        listener36 = null;
        listener37 = null;
        eventRevision = 399485207;
    }

    /**
     * Empties all four caches, the same as clearCaches.
     */
    public static void resetCaches() {
        modelCache.clearAll(1743449486);
        sceneModelCache.clearAll(1215310976);
        clipCache.clearAll(-160893378);
        mapSceneCache.clearAll(1396188464);
    }

    /**
     * Passes age to promote on each of the four caches in turn. What promote keeps or drops is
     * decided by ClientEvents.
     */
    public static void pruneCaches(int age) {
        modelCache.promote(age, -165095533);
        sceneModelCache.promote(age, -1454363496);
        clipCache.promote(age, -400260549);
        mapSceneCache.promote(age, -861045137);
    }

    /**
     * Same calls as pruneCaches: promote(age) on modelCache, sceneModelCache, clipCache and
     * mapSceneCache.
     */
    public static void trimCaches(int age) {
        modelCache.promote(age, -498128);
        sceneModelCache.promote(age, -1525339327);
        clipCache.promote(age, 2090484176);
        mapSceneCache.promote(age, 113246532);
    }

    /**
     * Third copy of the age pass over the four caches.
     */
    public static void ageCaches(int age) {
        modelCache.promote(age, 882038817);
        sceneModelCache.promote(age, 1900161117);
        clipCache.promote(age, 490960410);
        mapSceneCache.promote(age, -2143031311);
    }

    /**
     * Recolor setter: keys of 5 or more are dropped, and both arrays are created at length 5 on
     * first use.
     */
    public void addRecolor(int key, short value1, short value2) {
        if (key >= 5) {
            return;
        }

        if (this.recolorFind == null) {
            this.recolorFind = new short[5];
            this.recolorReplace = new short[5];
        }

        this.recolorFind[key] = value1;
        this.recolorReplace[key] = value2;
    }

    /**
     * Unlinks the node under key, if any, whether an int or a string node.
     */
    public void deleteProperty(int key) {
        if (extraProperties != null) {
            CachedNode node = extraProperties.get(key);
            if (null != node) {
                node.unlink((short) -17332);
            }
        }
    }

    /**
     * Same reset as resetGroups: new empty group tables sized by the archive's group count.
     */
    public static void clearGroups() {
        PendingMessage.sceneItems = new ComponentTable[InterfaceStore.archive.getGroupFileCount(1961377611)];
        InterfaceStore.loaded = new boolean[InterfaceStore.archive.getGroupFileCount(1961377611)];
    }

    /**
     * Drops the property node under key, and does nothing when there is no table or no such node.
     */
    public void clearProperty(int key) {
        if (extraProperties != null) {
            CachedNode node = extraProperties.get(key);
            if (null != node) {
                node.unlink((short) -26709);
            }
        }
    }

    /**
     * Same lookup as getGroup: the high 16 bits of the id index the loaded group tables.
     */
    public static ComponentTable getGroupForComponent(int componentId) {
        return PendingMessage.sceneItems[componentId >> 16];
    }

    /**
     * A fifth copy of the model getter with the same dispatch and caching; changes to the type-1
     * path must be made in every copy.
     */
    public DrawableModel loadModel(CanvasRenderer renderer, int params, ConfigView view, LowIdPriorityWidget cache, ObjectPanel actorTypes, EventQueue panel, ViewWidget widget, SlotTable lookup, SlotTable resolver, ControlBase player, SyncCache syncCache) {
        missingResource = false;

        if (0 == modelType * 1731723461) {
            return null;
        }
        if (1731723461 * modelType == 1 && -1 == modelId * 1360801803) {
            return null;
        }

        if (this.modelType * 1731723461 == 1) {
            int flags = params;

            if (player != null) {
                params |= player.getLayerFlags((byte) -66);
            }

            long modelHash = -1L;
            long[] hashTable = PacketBuffer.CRC64_TABLE;

            if (this.recolorFind != null) {
                for (int i = 0; i < this.recolorFind.length; ++i) {
                    modelHash = hashTable[(int) ((modelHash ^ (long) (this.recolorFind[i] >> 8)) & 255L)] ^ modelHash >>> 8;
                    modelHash = hashTable[(int) ((modelHash ^ (long) this.recolorFind[i]) & 255L)] ^ modelHash >>> 8;
                    modelHash = hashTable[(int) ((modelHash ^ (long) (this.recolorReplace[i] >> 8)) & 255L)] ^ modelHash >>> 8;
                    modelHash = hashTable[(int) ((modelHash ^ (long) this.recolorReplace[i]) & 255L)] ^ modelHash >>> 8;
                }
                params |= 16384;
            }

            if (this.retextureFind != null) {
                for (int i = 0; i < this.retextureFind.length; ++i) {
                    modelHash = hashTable[(int) ((modelHash ^ (long) (this.retextureFind[i] >> 8)) & 255L)] ^ modelHash >>> 8;
                    modelHash = hashTable[(int) ((modelHash ^ (long) this.retextureFind[i]) & 255L)] ^ modelHash >>> 8;
                    modelHash = hashTable[(int) ((modelHash ^ (long) (this.retextureReplace[i] >> 8)) & 255L)] ^ modelHash >>> 8;
                    modelHash = hashTable[(int) ((modelHash ^ (long) this.retextureReplace[i]) & 255L)] ^ modelHash >>> 8;
                }
                params |= 32768;
            }

            // As in the other copies, the hash keeps only its low 38 bits in the key, above which
            // model id, type and renderer instance are packed.
            long cacheKey = (long) (renderer.instanceId * -2086935455) << 59 | (long) (1731723461 * modelType) << 55 | (long) (modelId * 1360801803) << 38 | modelHash & 274877906943L;
            DrawableModel drawableModel = (DrawableModel) sceneModelCache.get(cacheKey);

            if (drawableModel != null && renderer.compareFlags(drawableModel.getFlags(), params) == 0) {
                // Use cached model
            } else {
                if (null != drawableModel) {
                    params = renderer.mergeFlags(params, drawableModel.getFlags());
                }

                ModelSlot modelSlot = ModelSlot.load(InterfaceStore.modelArchive, 1360801803 * modelId, 0);
                if (modelSlot == null) {
                    missingResource = true;
                    return null;
                }

                if (modelSlot.version < 13) {
                    modelSlot.upscale(2);
                }

                drawableModel = renderer.createModel(modelSlot, params, -1961474339 * client.modelDetail, 64, 768);

                if (this.recolorFind != null) {
                    for (int i = 0; i < this.recolorFind.length; ++i) {
                        drawableModel.recolor(this.recolorFind[i], this.recolorReplace[i]);
                    }
                }

                if (null != this.retextureFind) {
                    for (int i = 0; i < this.retextureFind.length; ++i) {
                        drawableModel.retexture(this.retextureFind[i], this.retextureReplace[i]);
                    }
                }

                sceneModelCache.put(drawableModel, cacheKey);
            }

            if (null != player) {
                drawableModel = drawableModel.copy((byte) 1, params, true);
                player.renderSequence(drawableModel, 0, (short) 374);
            }

            drawableModel.setFlags(flags);
            return drawableModel;
        } else if (2 == 1731723461 * modelType) {
            DrawableModel drawableModel = ((ActorType) actorTypes.getRecord(modelId * 1360801803, -638922705)).buildHeadModel(renderer, params, lookup, resolver, player, modelOverrides, -1318820052);
            if (drawableModel == null) {
                missingResource = true;
                return null;
            } else {
                return drawableModel;
            }
        } else if (3 == 1731723461 * modelType) {
            if (syncCache == null) {
                return null;
            } else {
                DrawableModel drawableModel = syncCache.buildWithAnimationChecked(renderer, params, cache, actorTypes, panel, lookup, resolver, player, 1981939498);
                if (null == drawableModel) {
                    missingResource = true;
                    return null;
                } else {
                    return drawableModel;
                }
            }
        } else if (1731723461 * modelType == 4) {
            DrawableModel drawableModel = ((ItemComposition) panel.getRecord(1360801803 * modelId, 1926719526)).getModelWithFrame(renderer, params, 10, syncCache, player, 0, 0, 0, 0, -1438721293);
            if (null == drawableModel) {
                missingResource = true;
                return null;
            } else {
                return drawableModel;
            }
        } else if (modelType * 1731723461 == 6) {
            DrawableModel drawableModel = ((ActorType) actorTypes.getRecord(modelId * 1360801803, 1021677865)).buildModel(renderer, params, view, lookup, resolver, player, null, null, null, 0, modelOverrides, (byte) 30);
            if (drawableModel == null) {
                missingResource = true;
                return null;
            } else {
                return drawableModel;
            }
        } else if (7 == modelType * 1731723461) {
            if (null == syncCache) {
                return null;
            } else {
                DrawableModel drawableModel = syncCache.buildWithTransformChecked(renderer, params, cache, widget, player, 1360801803 * modelId >>> 16, 1360801803 * modelId & '\uffff', -1622488789 * modelVariant, (byte) -8);
                if (drawableModel == null) {
                    missingResource = true;
                    return null;
                } else {
                    return drawableModel;
                }
            }
        } else {
            return null;
        }
    }

    /**
     * Grows options to key + 1 when needed and stores value at key.
     */
    public void putOption(int key, String value) {
        if (options == null || options.length <= key) {
            String[] newArray = new String[1 + key];
            if (null != options) {
                for (int i = 0; i < options.length; ++i) {
                    newArray[i] = options[i];
                }
            }

            options = newArray;
        }

        options[key] = value;
    }

    /**
     * Same as putOption: the value goes at index key, not appended after the last entry.
     */
    public void addOption(int key, String value) {
        if (options == null || options.length <= key) {
            String[] newArray = new String[1 + key];
            if (null != options) {
                for (int i = 0; i < options.length; ++i) {
                    newArray[i] = options[i];
                }
            }

            options = newArray;
        }

        options[key] = value;
    }

    /**
     * Third copy of the detail setter: encodes the value into client.modelDetail and empties
     * sceneModelCache.
     */
    public static void applyModelOptions(int value) {
        client.modelDetail = -769015435 * value;
        sceneModelCache.clearAll(1300890651);
    }

    /**
     * Same mask builder as the wrapped getClippedSprite: the cache is keyed by id and childIndex,
     * stale entries are dropped when spriteId changed, and each row records its first to last
     * opaque pixel span.
     */
    public SpanTable getClippedSprite(CanvasRenderer renderer) {
        long cacheKey = (long) (id * -612115075) << 32 | childIndex * 741091239 & 0xffffffffL;
        SpanTable cached = (SpanTable) clipCache.get(cacheKey);
        if (null != cached) {
            if (spriteId * -899572795 != -1979459033 * cached.flags) {
                clipCache.removeKey(cacheKey);
                cached = null;
            }
            if (cached != null) {
                return cached;
            }
        }
        BaseImage image = SpriteDecoder.load(InterfaceStore.spriteArchive, -899572795 * spriteId, 0);
        if (null == image) {
            return null;
        }
        int fullWidth = image.getWidth();
        int fullHeight = image.getHeight();
        int[] rowStarts = new int[fullHeight];
        int[] rowWidths = new int[fullHeight];
        // Each row is scanned from the left for the first non-zero pixel and from the right, no
        // further than that start, for the last one.
        for (int row = 0; row < image.getHeight(); row++) {
            int start = 0;
            int end = image.getWidth();
            for (int column = 0; column < image.getWidth(); column++) {
                if (image.getPixel(column, row) != 0) {
                    start = column;
                    break;
                }
            }
            for (int column = image.getWidth() - 1; column >= start; column--) {
                if (image.getPixel(column, row) != 0) {
                    end = column + 1;
                    break;
                }
            }
            rowStarts[row + image.getTopPad()] = start + image.getLeftPad();
            rowWidths[row + image.getTopPad()] = end - start;
        }
        Clip mask = renderer.createCanvas2(fullWidth, fullHeight, rowStarts, rowWidths);
        if (null == mask) {
            return null;
        }
        SpanTable sprite = new SpanTable(fullWidth, fullHeight, rowWidths, rowStarts, mask, -899572795 * spriteId);
        clipCache.put(sprite, cacheKey);
        return sprite;
    }

    /**
     * Another copy of the mask builder: it returns null when the image or the renderer mask is
     * unavailable, and caches only a completed SpanTable.
     */
    public SpanTable buildClippedSprite(CanvasRenderer renderer) {
        long cacheKey = (long) (id * -612115075) << 32 | childIndex * 741091239 & 0xffffffffL;
        SpanTable cached = (SpanTable) clipCache.get(cacheKey);
        if (null != cached) {
            if (spriteId * -899572795 != -1979459033 * cached.flags) {
                clipCache.removeKey(cacheKey);
                cached = null;
            }
            if (cached != null) {
                return cached;
            }
        }
        BaseImage image = SpriteDecoder.load(InterfaceStore.spriteArchive, -899572795 * spriteId, 0);
        if (null == image) {
            return null;
        }
        int fullWidth = image.getWidth();
        int fullHeight = image.getHeight();
        int[] rowStarts = new int[fullHeight];
        int[] rowWidths = new int[fullHeight];
        for (int row = 0; row < image.getHeight(); row++) {
            int start = 0;
            int end = image.getWidth();
            for (int column = 0; column < image.getWidth(); column++) {
                if (image.getPixel(column, row) != 0) {
                    start = column;
                    break;
                }
            }
            for (int column = image.getWidth() - 1; column >= start; column--) {
                if (image.getPixel(column, row) != 0) {
                    end = column + 1;
                    break;
                }
            }
            // Row starts include the left pad, and row indexes include the top pad, as in the
            // other mask builders.
            rowStarts[row + image.getTopPad()] = start + image.getLeftPad();
            rowWidths[row + image.getTopPad()] = end - start;
        }
        Clip mask = renderer.createCanvas2(fullWidth, fullHeight, rowStarts, rowWidths);
        if (null == mask) {
            return null;
        }
        SpanTable sprite = new SpanTable(fullWidth, fullHeight, rowWidths, rowStarts, mask, -899572795 * spriteId);
        clipCache.put(sprite, cacheKey);
        return sprite;
    }

    /**
     * Same as decodeGroup: returns null until the archive has the group, then decodes each empty
     * slot after setting its id.
     */
    public static ComponentTable buildGroup(int groupId, int[] keys, ComponentTable group, boolean active) {
        if (!InterfaceStore.archive.isGroupLoaded(groupId, 2015916369)) {
            return null;
        }
        int fileCount = InterfaceStore.archive.getFileCount(groupId, 391874450);
        ObjectDefinition[] components;
        if (0 == fileCount) {
            components = new ObjectDefinition[0];
        } else if (null == group) {
            components = new ObjectDefinition[fileCount];
        } else {
            components = group.components;
        }
        if (null == group) {
            group = new ComponentTable(active, components);
        } else {
            group.components = components;
            group.shared = active;
        }
        for (int i = 0; i < fileCount; i++) {
            if (null == group.components[i]) {
                byte[] data = InterfaceStore.archive.readFileData(groupId, i, keys, (byte) 1);
                if (null != data) {
                    ObjectDefinition component = group.components[i] = new ObjectDefinition();
                    component.id = 778388437 * (i + (groupId << 16));
                    component.decode(new PacketBuffer(data), -941384626);
                }
            }
        }
        return group;
    }

    /**
     * Loads metrics for the decoded fontId and sets missingResource from a null result.
     */
    public ArchiveEntry loadFontMetrics(FontLoader fontLoader, CanvasRenderer renderer) {
        ArchiveEntry metrics = fontLoader.loadMetrics(renderer, fontId * 1209506367, (byte) -64);
        missingResource = null == metrics;
        return metrics;
    }

    /**
     * Unwrapped int getter: returns the stored value decoded with * -1323364665, or defaultValue
     * when there is no table or no node under that key.
     */
    public int getIntProperty(int key, int defaultValue) {
        if (null == extraProperties) {
            return defaultValue;
        }

        IntNode intNode = (IntNode) extraProperties.get(key);
        if (intNode == null) {
            return defaultValue;
        }

        return -1323364665 * intNode.value;
    }

    /**
     * Unwrapped string getter: returns the Wrapper's value under key, or defaultValue when there
     * is no table or no node under that key.
     */
    public String getStringProperty(int key, String defaultValue) {
        if (null == extraProperties) {
            return defaultValue;
        }

        Wrapper wrapper = (Wrapper) extraProperties.get(key);
        if (wrapper == null) {
            return defaultValue;
        }

        return (String) wrapper.value;
    }

    /**
     * Same lookup as getStringProperty, with defaultValue when the table or node is not there.
     */
    public String readStringProperty(int key, String defaultValue) {
        if (null == extraProperties) {
            return defaultValue;
        }

        Wrapper wrapper = (Wrapper) extraProperties.get(key);
        if (wrapper == null) {
            return defaultValue;
        }

        return (String) wrapper.value;
    }

    /**
     * Same string lookup again: the stored value or defaultValue.
     */
    public String findStringProperty(int key, String defaultValue) {
        if (null == extraProperties) {
            return defaultValue;
        }

        Wrapper wrapper = (Wrapper) extraProperties.get(key);
        if (wrapper == null) {
            return defaultValue;
        }

        return (String) wrapper.value;
    }

    /**
     * Same string lookup: the Wrapper's value under key, else defaultValue.
     */
    public String lookupStringProperty(int key, String defaultValue) {
        if (null == extraProperties) {
            return defaultValue;
        }

        Wrapper wrapper = (Wrapper) extraProperties.get(key);
        if (wrapper == null) {
            return defaultValue;
        }

        return (String) wrapper.value;
    }

    /**
     * Unwrapped int setter: updates an existing node in place with the encoded value, or adds a
     * new IntNode, creating the table first when needed.
     */
    public void setIntProperty(int key, int value) {
        if (null == extraProperties) {
            extraProperties = new LongHashTable(16);
            extraProperties.put(new IntNode(value), key);
        } else {
            IntNode intNode = (IntNode) extraProperties.get(key);
            if (intNode == null) {
                extraProperties.put(new IntNode(value), key);
            } else {
                intNode.value = -1941220617 * value;
            }
        }
    }

    /**
     * Same as setStringProperty: any old node under key is unlinked before the new Wrapper is
     * added.
     */
    public void putStringProperty(int key, String value) {
        if (this.extraProperties == null) {
            this.extraProperties = new LongHashTable(16);
            this.extraProperties.put(new Wrapper(value), key);
        } else {
            Wrapper existingWrapper = (Wrapper) this.extraProperties.get(key);
            if (null != existingWrapper) {
                existingWrapper.unlink((short) -17997);
            }

            this.extraProperties.put(new Wrapper(value), key);
        }
    }

    /**
     * Same as init: it stores the archives and resizes both group tables, dropping any loaded
     * groups.
     */
    public static void setArchives(GroupCache interfaces, GroupCache models, GroupCache sprites, GroupCache extraArchive) {
        InterfaceStore.archive = interfaces;
        InterfaceStore.modelArchive = models;
        InterfaceStore.spriteArchive = sprites;
        PendingMessage.sceneItems = new ComponentTable[InterfaceStore.archive.getGroupFileCount(1961377611)];
        InterfaceStore.loaded = new boolean[InterfaceStore.archive.getGroupFileCount(1961377611)];
    }

    /**
     * Another copy of the string setter: unlink the old node under key, then add the new one.
     */
    public void storeStringProperty(int key, String value) {
        if (this.extraProperties == null) {
            this.extraProperties = new LongHashTable(16);
            this.extraProperties.put(new Wrapper(value), key);
        } else {
            Wrapper existingWrapper = (Wrapper) this.extraProperties.get(key);
            if (null != existingWrapper) {
                existingWrapper.unlink((short) -11766);
            }

            this.extraProperties.put(new Wrapper(value), key);
        }
    }

    /**
     * Another mask builder copy: cached per id and childIndex, checked against the current
     * spriteId, and rebuilt from row spans on a miss.
     */
    public SpanTable loadClippedSprite(CanvasRenderer renderer) {
        long cacheKey = (long) (id * -612115075) << 32 | childIndex * 741091239 & 0xffffffffL;
        SpanTable cached = (SpanTable) clipCache.get(cacheKey);
        if (null != cached) {
            if (spriteId * -899572795 != -1979459033 * cached.flags) {
                clipCache.removeKey(cacheKey);
                cached = null;
            }
            if (cached != null) {
                return cached;
            }
        }
        BaseImage image = SpriteDecoder.load(InterfaceStore.spriteArchive, -899572795 * spriteId, 0);
        if (null == image) {
            return null;
        }
        int fullWidth = image.getWidth();
        int fullHeight = image.getHeight();
        int[] rowStarts = new int[fullHeight];
        int[] rowWidths = new int[fullHeight];
        for (int row = 0; row < image.getHeight(); row++) {
            int start = 0;
            int end = image.getWidth();
            for (int column = 0; column < image.getWidth(); column++) {
                if (image.getPixel(column, row) != 0) {
                    start = column;
                    break;
                }
            }
            for (int column = image.getWidth() - 1; column >= start; column--) {
                if (image.getPixel(column, row) != 0) {
                    end = column + 1;
                    break;
                }
            }
            rowStarts[row + image.getTopPad()] = start + image.getLeftPad();
            rowWidths[row + image.getTopPad()] = end - start;
        }
        Clip mask = renderer.createCanvas2(fullWidth, fullHeight, rowStarts, rowWidths);
        if (null == mask) {
            return null;
        }
        SpanTable sprite = new SpanTable(fullWidth, fullHeight, rowWidths, rowStarts, mask, -899572795 * spriteId);
        clipCache.put(sprite, cacheKey);
        return sprite;
    }

    /**
     * Same as getSceneObjectAlt: an encoded -1 id returns null, otherwise the object comes from
     * mapSceneCache or is built and cached under the 16-bit packed key.
     */
    public LocModel loadSceneObject(ClassBoundWidget widget, ScriptPushOp op) {
        if (-1 == renderNodeId * 868659463) {
            return null;
        }

        long cacheKey = (1220850909 * renderNodeParam1 & 0xffffL) << 48 | (renderNodeParam2 * 1698383093 & 0xffffL) << 32 | (475822775 * renderNodeParam3 & 0xffffL) << 16 | renderNodeId * 868659463 & 0xffffL;

        LocModel renderNode = (LocModel) mapSceneCache.get(cacheKey);
        if (renderNode == null) {
            renderNode = RotationState.buildSpriteDefinition(renderNodeId * 868659463, 1220850909 * renderNodeParam1, 1698383093 * renderNodeParam2, renderNodeParam3 * 475822775, widget, op, -947662190);
            mapSceneCache.put(renderNode, cacheKey);
        }

        return renderNode;
    }

    /**
     * Same as getIntProperty: the decoded stored int, or defaultValue.
     */
    public int readIntProperty(int key, int defaultValue) {
        if (null == extraProperties) {
            return defaultValue;
        }

        IntNode intNode = (IntNode) extraProperties.get(key);
        if (intNode == null) {
            return defaultValue;
        }

        return -1323364665 * intNode.value;
    }

    /**
     * Third copy of the listener reset: all listener and trigger lists are nulled, the counts set
     * to 0, and eventRevision reset.
     */
    public void resetListeners() {
        listener1 = null;
        listener13 = null;
        listener14 = null;
        listener15 = null;
        listener16 = null;
        listener2 = null;
        listener12 = null;
        listener3 = null;
        listener17 = null;
        listener18 = null;
        listener5 = null;
        listener4 = null;
        listener6 = null;
        listener6Triggers = null;
        listener6TriggerCount = 0;
        listener7 = null;
        listener7Triggers = null;
        listener7TriggerCount = 0;
        listener8 = null;
        listener8Triggers = null;
        listener8TriggerCount = 0;
        listener20 = null;
        listener20Triggers = null;
        listener20TriggerCount = 0;
        listener21 = null;
        listener21Triggers = null;
        listener21TriggerCount = 0;
        listener22 = null;
        listener22Triggers = null;
        listener22TriggerCount = 0;
        listener9 = null;
        listener10 = null;
        listener11 = null;
        listener19 = null;
        listener23 = null;
        listener24 = null;
        listener25 = null;
        listener26 = null;
        listener27 = null;
        listener28 = null;
        listener29 = null;
        listener30 = null;
        listener31 = null;
        listener32 = null;
        listener33 = null;
        listener34 = null;
        listener35 = null;
        listener36 = null;
        listener37 = null;
        eventRevision = 399485207;
    }

    /**
     * Sets defaults that decoding may leave untouched. Several are encoded -1 values: spriteId
     * -225258253 is -1 * 225258253, fontId 1298967105 is -1 * -1298967105, and modelAnimation
     * -321320425 is -1 * 321320425. lineWidth 858089783 is an encoded 1.
     */
    public ObjectDefinition() {
        childIndex = -532811799;
        contentType = 0;
        xMode = 0;
        yMode = 0;
        widthMode = 0;
        heightMode = 0;
        baseX = 0;
        baseY = 0;
        baseWidth = 0;
        baseHeight = 0;
        x = 0;
        y = 0;
        width = 0;
        height = 0;
        layoutCycle = 1580583171;
        lastUpdateCycle = 940820957;
        // parentId, both target cursors and mouseOverCursor start as encoded -1, the same values
        // the decoders store for 65535.
        parentId = -335184323;
        hidden = false;
        targetCursor = -1879681109;
        targetEndCursor = 1110264859;
        mouseOverCursor = 409811473;
        noClickThrough = false;
        scrollX = 0;
        scrollY = 0;
        scrollWidth = 0;
        scrollHeight = 0;
        colour = 0;
        filled = false;
        transparency = 0;
        lineWidth = 858089783;
        lineMirrored = false;
        spriteId = -225258253;
        spriteAngle = 0;
        spriteTiling = false;
        outline = 0;
        shadowColour = 0;
        spriteAlpha = false;
        // clickMask starts true and monospaced starts true because the decoders read them only
        // from version 3 and version 2 respectively.
        clickMask = true;
        modelType = 2031844877;
        modelVariant = -299609475;
        modelFrame = 0;
        modelFrameDelay = 0;
        modelAngleX = 0;
        modelAngleY = 0;
        modelAngleZ = 0;
        modelOffsetX = 0;
        modelOffsetY = 0;
        modelOffsetZ = 0;
        modelZoom = -651490548;
        modelWidthOverride = 0;
        modelHeightOverride = 0;
        modelClipped = false;
        modelShaded = false;
        modelFrameCycle = 618464710;
        modelAnimating = false;
        fontId = 1298967105;
        monospaced = true;
        text = "";
        lineHeight = 0;
        horizontalAlign = 0;
        verticalAlign = 0;
        textShadow = false;
        maxLines = 0;
        drawn = false;
        // modelLook stays EMPTY until a decoder builds it from the flag word.
        modelLook = RenderFlags.EMPTY;
        hasKeyModifier = false;
        optionBase = "";
        clickCycle = -363015779;
        linkedComponent = null;
        dragMode = 0;
        dragDeadZone = 0;
        // The drag behaviour comes from the current defaultDragDeadTime when the component is
        // created, so changing that default later does not affect existing components.
        dragDeadTime = defaultDragDeadTime * 2052657373;
        targetName = "";
        hasListeners = false;
        itemId = 1366579513;
        dragOffsetX = 0;
        tooltip = null;
        dragging = false;
        renderNodeId = 1881936713;
        iconId = 457937481;
        modelAnimation = -321320425;
        redraw = false;
        interactive = false;
        eventRevision = 399485207;
        listener6TriggerCount = 0;
        listener7TriggerCount = 0;
        listener8TriggerCount = 0;
        listener20TriggerCount = 0;
        listener21TriggerCount = 0;
        listener22TriggerCount = 0;
        mouseOverCycle = 1980802837;
        dragCycle = -155303251;
    }

    /**
     * Recolor setter: keys of 5 or more are dropped, and both arrays are created at length 5 on
     * first use.
     */
    public void putRecolor(int key, short value1, short value2) {
        if (key >= 5) {
            return;
        }

        if (this.recolorFind == null) {
            this.recolorFind = new short[5];
            this.recolorReplace = new short[5];
        }

        this.recolorFind[key] = value1;
        this.recolorReplace[key] = value2;
    }

    /**
     * Unwrapped retexture setter: keys of 5 or more are ignored, and the first call creates both
     * length-5 arrays.
     */
    public void setRetexture(int key, short value1, short value2) {
        if (key >= 5) {
            return;
        }

        if (retextureFind == null) {
            retextureFind = new short[5];
            retextureReplace = new short[5];
        }

        retextureFind[key] = value1;
        retextureReplace[key] = value2;
    }

    /**
     * Same as setRetexture: the value pair is written at index key, not appended.
     */
    public void addRetexture(int key, short value1, short value2) {
        if (key >= 5) {
            return;
        }

        if (retextureFind == null) {
            retextureFind = new short[5];
            retextureReplace = new short[5];
        }

        retextureFind[key] = value1;
        retextureReplace[key] = value2;
    }

    /**
     * Script op: pops a slot number from the int stack and pushes state.context.slots[slot].value.
     * intStackSize is kept encoded, so the subtract and the add cancel and the stack size ends
     * where it began.
     */
    static final void pushSlotValue(ClientScriptState state, int param) {
        try {
            int slot = state.intStack[(state.intStackSize -= 201091009) * -40654783];
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = state.context.slots[slot].value;
            return;
        } catch (RuntimeException e1) {
            throw ErrorReporter.wrapError(e1, new StringBuilder().append("gi.abi(").append(')').toString());
        }
    }

    /**
     * Script op: pops one int, treats anything outside 0 and 1 as 0, and passes value == 1 to
     * ScriptOpcodes.setFullscreenMap. For example, 7 becomes false.
     */
    static final void setToggle(ClientScriptState state, byte param) {
        try {
            int value = state.intStack[(state.intStackSize -= 201091009) * -40654783];
            if (value < 0 || value > 1) {
                value = 0;
            }
            ScriptOpcodes.setFullscreenMap(value == 1, -1111228600);
            return;
        } catch (RuntimeException e1) {
            throw ErrorReporter.wrapError(e1, new StringBuilder().append("gi.aoe(").append(')').toString());
        }
    }
}
