/*
 * Holds one tile definition record read from a PacketBuffer, alongside static client-script
 * operations and a minimap drawing routine. A new instance gets defaults from the constructor,
 * then one of the four decode methods fills it. All four read the same byte layout in the same
 * order, and fields whose optional bytes are absent keep whatever value they already held. The
 * script operations work on a ClientScriptState's int, long and object stacks, and each method
 * with a catch block rethrows RuntimeException wrapped by ErrorReporter with a short tag.
 */
package unnamed;

import java.util.Map;

public class TileDefinition {

    /**
     * FLAG_ENABLED, FLAG_SOLID and FLAG_VISIBLE all equal 1, so a mask built from any of them
     * tests bit 0 only, and the decoders use them interchangeably.
     */
    static final int FLAG_ENABLED = 1;
    static final int FLAG_SOLID = 1;
    static final int FLAG_VISIBLE = 1;
    public static final byte DEFAULT_LEVEL = 0;

    /**
     * Comes from bit 0 of the flags int read by the decoders; isLocked below comes from bit 4
     * (0x10) of the same int.
     */
    public boolean blocksMovement;
    public boolean isLocked;
    /**
     * underlayIndex and secondaryIndex are only overwritten when bit 0 or bit 1 of the decoders'
     * extra mask byte is set.
     */
    public byte underlayIndex;
    public byte secondaryIndex;
    public byte animFrame;
    public boolean isOverlayEnabled;
    public CharFolder category;
    /**
     * Read only when category is CharFolder.OVERLAY; the constructor seeds -1.
     */
    public byte overlayIndex;
    /**
     * shape and rotation share one stream byte, with shape in bits 0-2 and rotation in bits 3-5,
     * so each ranges from 0 to 7.
     */
    public byte shape;
    public byte rotation;
    public byte colorA;
    public byte colorB;
    /**
     * Kept as the read int multiplied by a constant, not as the raw stream value.
     */
    public int ambientLight;
    public byte tintMode;
    public boolean hasShadow;
    public boolean isAnimated;
    public byte animSpeed;
    public byte lightLevel;
    /**
     * Read as an unsigned short and narrowed, so stream values above 32767 come out negative; for
     * example, 40000 becomes -25536.
     */
    public short sortOrder;
    /**
     * Stored as the decoded id times a constant rather than as the id itself.
     */
    public int entryOffset;

	/**
	 * Together with kind 1, this is the only kind value the four kind predicates below reject.
	 */
	public static final int MODE_CLAMP = 7;

    /**
     * FLAG_SHADOW, FLAG_DECOR, FLAG_LIGHT and FLAG_OCCLUDE are bits of the decoders' extra flags
     * int; each set bit means one int follows in the stream and is skipped.
     */
    static final int FLAG_SHADOW = 0x80;
    static final int FLAG_DECOR = 0x40;
    static final int FLAG_LIGHT = 0x100;
    static final int FLAG_OCCLUDE = 0x200;
    static final int FLAG_CAVE = 0x4;
    /**
     * decodeV2 and decodeV3 use FLAG_SPECIAL as bit 1 of the extra mask byte, the same bit decode
     * tests with a literal 2; FLAG_WATER holds the same value.
     */
    static final int FLAG_SPECIAL = 0x2;

    static final int BLOCK_SIZE = 0x10;
    static final int CHUNK_SIZE = 0x10;
    static final int LIMIT_SIZE = 0x20;

	/**
	 * Set by the decoders from the kind byte as one of five fixed values; the constructor leaves
	 * it at 0.
	 */
	public int size;
	public static final int ROTATION_ZERO = 0;
	public static final int ROTATION_NINETY = 1;
	/**
	 * ROTATION_NINETY, TYPE_ROAD and FLAG_BRIDGE also stand for the kind values 1, 2 and 4 in the
	 * decoders' size selection.
	 */
	public static final int TYPE_ROAD = 2;
	public static final int FLAG_BRIDGE = 4;

	public static final int SHAPE_ROOF_SLOPE = 8;
	public static final int SHAPE_PILLAR = 9;
	public static final int SHAPE_ROOF_CORNER = 11;
	public static final int SHAPE_ROOF_EDGE = 6;
	public static final int SHAPE_SLOPE_CORNER = 13;
	public static final int SHAPE_STAIR = 16;
	public static final int SHAPE_EDGE = 3;
	public static final int SHAPE_INNER = 5;
	/**
	 * Shares the value 3 with SHAPE_EDGE.
	 */
	static final int SHAPE_WALL_CORNER = 3;


	static final int TYPE_NONE = 0;
	static final int FLAG_WATER = 0x2;
	public static final byte VERSION_ONE = 1;
	public static Map definitionCache;
	static int instanceCount;

    /**
     * Reads one record from the current buffer position. The field order must match the stream
     * exactly. A kind byte above 4 leaves size at whatever it held before.
     */
    void decode(int id, PacketBuffer buffer) {
		// Nothing is cleared before reading, so decoding into a reused object keeps any optional
		// values the new record does not carry.
		entryOffset = id * 1775798221;
		// Each kind from 0 to 4 picks one fixed size value; for example, kind 1 gives
		// ROTATION_NINETY * 508637568, which is 508637568.
		int kind = buffer.readUnsignedByte(-696334210);
		if (0 == kind) {
			size = -1893164864;
		} else if (ROTATION_NINETY == kind) {
			size = ROTATION_NINETY * 508637568;
		} else if (TYPE_ROAD == kind) {
			size = 1017275136;
		} else if (3 == kind) {
			size = 2034550272;
		} else if (kind == FLAG_BRIDGE) {
			size = -225866752;
		}

		// Only bits 0 and 4 of this int are kept; the other bits are read and dropped.
		int flags = buffer.readInt((byte) -42);
		this.blocksMovement = (flags & FLAG_SOLID) != 0;
		this.isLocked = 0 != (flags & 0x10);

		// The byte cast turns values above 127 negative, but the shift and three-bit masks only
		// touch bits 0-5, so the result matches the unsigned value. Example: 29 (binary 011101)
		// gives shape 5 and rotation 3.
		byte packed = (byte) buffer.readUnsignedByte(-624719233);
		this.shape = (byte) (packed & 7);
		this.rotation = (byte) (packed >> 3 & 7);

		// optional values that are read but not kept
		int extraFlags = buffer.readInt((byte) -115);
		// Each flagged value is consumed in this fixed order so the bytes that follow stay
		// aligned. Example: extraFlags 0x50 skips two floats, then one int.
		if (0 != (extraFlags & 0x10)) {
			buffer.readFloat(276638887);
			buffer.readFloat(276638887);
		}
		if (0 != (extraFlags & 0x20)) {
			buffer.readInt((byte) -85);
		}
		if ((extraFlags & FLAG_DECOR) != 0) {
			buffer.readInt((byte) -75);
		}
		if ((extraFlags & FLAG_SHADOW) != 0) {
			buffer.readInt((byte) -60);
		}
		if ((extraFlags & FLAG_LIGHT) != 0) {
			buffer.readInt((byte) -59);
		}
		if ((extraFlags & FLAG_OCCLUDE) != 0) {
			buffer.readInt((byte) -106);
		}
		// Only a byte equal to 1 enables the overlay; 0, 2 and higher values all give false.
		this.isOverlayEnabled = buffer.readUnsignedByte(-732148768) == 1;
		// The two lookups' results are discarded, but each still consumes its index byte from the
		// buffer.
		IndexedLookup.findByIndex(SpriteFactory.getValues(389183283), buffer.readUnsignedByte(-1123176595), -583233136);
		IndexedLookup.findByIndex(ObjectEntry.getValues(166566828), buffer.readUnsignedByte(-1505269739), -1329277243);
		// The value found by the next byte's index is cast to CharFolder, and that result decides
		// whether an overlay byte follows.
		this.category = (CharFolder) IndexedLookup.findByIndex(CharFolder.getValues(-1031350643), buffer.readUnsignedByte(-1524508867), -1842794854);

		if (this.category == CharFolder.OVERLAY) {
			overlayIndex = (byte) buffer.readUnsignedByte(-667618961);
		}
		// Bit 0 of this mask gates underlayIndex and bit 1 gates secondaryIndex; a clear bit
		// leaves that field unchanged.
		int extraMask = buffer.readUnsignedByte(-2068280949);
		if ((extraMask & FLAG_VISIBLE) != 0) {
			underlayIndex = (byte) buffer.readUnsignedByte(-1470581388);
		}
		if ((extraMask & 2) != 0) {
			secondaryIndex = (byte) buffer.readUnsignedByte(-968672754);
		}

		// A marker byte of 1 opens a fixed block of nine single-byte reads, one int and one short;
		// any other marker means the block is absent.
		if (buffer.readUnsignedByte(-1404206187) == 1) {
			this.colorA = (byte) buffer.readUnsignedByte(-1843347096);
			this.colorB = (byte) buffer.readUnsignedByte(-1801838382);
			this.ambientLight = buffer.readInt((byte) -7) * -86372957;
			this.lightLevel = (byte) buffer.readUnsignedByte(-1117010263);
			// This byte sits between lightLevel and tintMode and is read only to keep the position
			// right.
			buffer.readUnsignedByte(-1306701255);
			this.tintMode = (byte) buffer.readUnsignedByte(-1414573540);
			this.hasShadow = buffer.readUnsignedByte(-1506389049) == 1;
			this.isAnimated = buffer.readUnsignedByte(-748369683) == 1;
			this.animFrame = (byte) buffer.readUnsignedByte(-1238268874);
			this.animSpeed = (byte) buffer.readUnsignedByte(-700520906);
			this.sortOrder = (short) buffer.readUnsignedShort((byte) -89);
		}
	}

    /**
     * Reads exactly the same layout as decode and updates the same fields. The context argument is
     * never read, and any RuntimeException from the reads is rethrown wrapped by ErrorReporter.
     */
    void decodeWithContext(int id, PacketBuffer buffer, int context) {
		try {
			entryOffset = id * 1775798221;
			int kind = buffer.readUnsignedByte(-1332483308);
			if (0 == kind) {
				size = -1893164864;
			} else if (ROTATION_NINETY == kind) {
				size = ROTATION_NINETY * 508637568;
			} else if (TYPE_ROAD == kind) {
				size = 1017275136;
			} else if (3 == kind) {
				size = 2034550272;
			} else if (kind == FLAG_BRIDGE) {
				size = -225866752;
			}

			int flags = buffer.readInt((byte) -112);
			// FLAG_ENABLED has the same value as FLAG_SOLID, so bit 0 still drives blocksMovement
			// here.
			this.blocksMovement = (flags & FLAG_ENABLED) != 0;
			this.isLocked = 0 != (flags & 0x10);

			byte packed = (byte) buffer.readUnsignedByte(-998050033);
			this.shape = (byte) (packed & 0x7);
			this.rotation = (byte) (packed >> 3 & 7);

			// optional values that are read but not kept
			int extraFlags = buffer.readInt((byte) -79);
			if (0 != (extraFlags & 0x10)) {
				buffer.readFloat(276638887);
				buffer.readFloat(276638887);
			}
			if (0 != (extraFlags & 0x20)) {
				buffer.readInt((byte) -44);
			}
			if ((extraFlags & FLAG_DECOR) != 0) {
				buffer.readInt((byte) -35);
			}
			if ((extraFlags & FLAG_SHADOW) != 0) {
				buffer.readInt((byte) -6);
			}
			if ((extraFlags & FLAG_LIGHT) != 0) {
				buffer.readInt((byte) -89);
			}
			if ((extraFlags & FLAG_OCCLUDE) != 0) {
				buffer.readInt((byte) -4);
			}

			this.isOverlayEnabled = buffer.readUnsignedByte(-769361657) == 1;
			IndexedLookup.findByIndex(SpriteFactory.getValues(389183283), buffer.readUnsignedByte(-873906912), -2145952540);
			IndexedLookup.findByIndex(ObjectEntry.getValues(66599019), buffer.readUnsignedByte(-1930052053), 34120886);
			this.category = (CharFolder) IndexedLookup.findByIndex(CharFolder.getValues(1009963933), buffer.readUnsignedByte(-1640169692), 511218075);


			if (this.category == CharFolder.OVERLAY) {
				overlayIndex = (byte) buffer.readUnsignedByte(-1129687000);
			}
			int extraMask = buffer.readUnsignedByte(-1067803107);
			if ((extraMask & FLAG_VISIBLE) != 0) {
				underlayIndex = (byte) buffer.readUnsignedByte(-991486982);
			}
			if ((extraMask & 2) != 0) {
				secondaryIndex = (byte) buffer.readUnsignedByte(-797218901);
			}

			if (buffer.readUnsignedByte(-1883928968) == 1) {
				this.colorA = (byte) buffer.readUnsignedByte(-1373482021);
				this.colorB = (byte) buffer.readUnsignedByte(-1209040779);
				this.ambientLight = buffer.readInt((byte) -66) * -86372957;
				this.lightLevel = (byte) buffer.readUnsignedByte(-1034243167);
				buffer.readUnsignedByte(-1107848395);
				this.tintMode = (byte) buffer.readUnsignedByte(-1684147627);
				this.hasShadow = buffer.readUnsignedByte(-1188582139) == 1;
				this.isAnimated = buffer.readUnsignedByte(-1546323845) == 1;
				this.animFrame = (byte) buffer.readUnsignedByte(-908642104);
				this.animSpeed = (byte) buffer.readUnsignedByte(-1311320082);
				this.sortOrder = (short) buffer.readUnsignedShort((byte) -37);
			}
		} catch (RuntimeException re) {
			throw ErrorReporter.wrapError(re, "dn.e(" + ')');
		}
	}

    /**
     * Same byte layout and same field updates as decode, with no exception wrapper; FLAG_SPECIAL
     * stands in for the literal 2 on the secondaryIndex bit.
     */
    void decodeV2(int id, PacketBuffer buffer) {
		entryOffset = id * 1775798221;
		int kind = buffer.readUnsignedByte(-1052412299);
		if (0 == kind) {
			size = -1893164864;
		} else if (ROTATION_NINETY == kind) {
			size = ROTATION_NINETY * 508637568;
		} else if (TYPE_ROAD == kind) {
			size = 1017275136;
		} else if (3 == kind) {
			size = 2034550272;
		} else if (kind == FLAG_BRIDGE) {
			size = -225866752;
		}

		int flags = buffer.readInt((byte) -17);
		this.blocksMovement = (flags & FLAG_ENABLED) != 0;
		this.isLocked = 0 != (flags & 0x10);

		byte packed = (byte) buffer.readUnsignedByte(-1569755124);
		this.shape = (byte) (packed & 7);
		this.rotation = (byte) (packed >> 3 & 7);

		// optional values that are read but not kept
		int extraFlags = buffer.readInt((byte) -17);
		if (0 != (extraFlags & 0x10)) {
			buffer.readFloat(276638887);
			buffer.readFloat(276638887);
		}
		if (0 != (extraFlags & 0x20)) {
			buffer.readInt((byte) -65);
		}
		if ((extraFlags & FLAG_DECOR) != 0) {
			buffer.readInt((byte) -93);
		}
		if ((extraFlags & FLAG_SHADOW) != 0) {
			buffer.readInt((byte) -71);
		}
		if ((extraFlags & FLAG_LIGHT) != 0) {
			buffer.readInt((byte) -103);
		}
		if ((extraFlags & FLAG_OCCLUDE) != 0) {
			buffer.readInt((byte) -5);
		}

		this.isOverlayEnabled = buffer.readUnsignedByte(-1758589395) == 1;
		IndexedLookup.findByIndex(SpriteFactory.getValues(389183283), buffer.readUnsignedByte(-1574486027), -381322680);
		IndexedLookup.findByIndex(ObjectEntry.getValues(538687089), buffer.readUnsignedByte(-1927421036), 245624703);
		this.category = (CharFolder) IndexedLookup.findByIndex(CharFolder.getValues(-1387481542), buffer.readUnsignedByte(-1715379394), -663829807);

		if (this.category == CharFolder.OVERLAY) {
			overlayIndex = (byte) buffer.readUnsignedByte(-2000515417);
		}
		int extraMask = buffer.readUnsignedByte(-870026480);
		if ((extraMask & FLAG_VISIBLE) != 0) {
			underlayIndex = (byte) buffer.readUnsignedByte(-1023528432);
		}
		if ((extraMask & FLAG_SPECIAL) != 0) {
			secondaryIndex = (byte) buffer.readUnsignedByte(-1899368229);
		}

		if (buffer.readUnsignedByte(-1853792566) == 1) {
			this.colorA = (byte) buffer.readUnsignedByte(-1691285124);
			this.colorB = (byte) buffer.readUnsignedByte(-741541306);
			this.ambientLight = buffer.readInt((byte) -72) * -86372957;
			this.lightLevel = (byte) buffer.readUnsignedByte(-1481090785);
			buffer.readUnsignedByte(-1911861233);
			this.tintMode = (byte) buffer.readUnsignedByte(-903471606);
			this.hasShadow = buffer.readUnsignedByte(-2116838476) == 1;
			this.isAnimated = buffer.readUnsignedByte(-1274570384) == 1;
			this.animFrame = (byte) buffer.readUnsignedByte(-2063214470);
			this.animSpeed = (byte) buffer.readUnsignedByte(-1634144648);
			this.sortOrder = (short) buffer.readUnsignedShort((byte) -20);
		}
	}

    /**
     * Returns false only for kind 1 and MODE_CLAMP (7); for example, 0, 2 and 8 are all true.
     */
    public static boolean isPassable(int kind) {
		return 1 != kind && kind != MODE_CLAMP;
	}

    /**
     * Same test as isPassable: rejects kinds 1 and 7 only.
     */
    public static boolean isWalkable(int kind) {
		return 1 != kind && kind != MODE_CLAMP;
	}

    /**
     * Same test as isPassable: rejects kinds 1 and 7 only.
     */
    public static boolean isVisibleType(int kind) {
		return 1 != kind && kind != MODE_CLAMP;
	}

    /**
     * Seeds the defaults before any decode: overlayIndex and animSpeed start at -1, category at
     * CharFolder.DEFAULT, and the rest at false or 0. size and entryOffset keep Java's default 0.
     */
    TileDefinition() {
		try {
			this.blocksMovement = false;
			this.isLocked = false;
			this.underlayIndex = 0;
			this.secondaryIndex = 0;
			this.isOverlayEnabled = false;
			this.category = CharFolder.DEFAULT;
			this.overlayIndex = -1;
			this.shape = 0;
			this.rotation = 0;
			this.colorA = 0;
			this.colorB = 0;
			this.ambientLight = 0;
			this.tintMode = 0;
			this.hasShadow = false;
			this.isAnimated = false;
			this.animFrame = 0;
			this.animSpeed = -1;
			this.lightLevel = 0;
			this.sortOrder = 0;
		} catch (RuntimeException re) {
			throw ErrorReporter.wrapError(re, "dn.<init>(" + ')');
		}
	}

    /**
     * Same test as isPassable: rejects kinds 1 and 7 only.
     */
    public static boolean isNormalKind(int kind) {
		return 1 != kind && kind != MODE_CLAMP;
	}

    /**
     * Performs the same reads in the same order as decodeV2, so a record decodes identically
     * through either one.
     */
    void decodeV3(int id, PacketBuffer buffer) {
		entryOffset = id * 1775798221;
		int kind = buffer.readUnsignedByte(-971135231);
		if (0 == kind) {
			size = -1893164864;
		} else if (ROTATION_NINETY == kind) {
			size = ROTATION_NINETY * 508637568;
		} else if (TYPE_ROAD == kind) {
			size = 1017275136;
		} else if (3 == kind) {
			size = 2034550272;
		} else if (kind == FLAG_BRIDGE) {
			size = -225866752;
		}

		int flags = buffer.readInt((byte) -107);
		this.blocksMovement = (flags & FLAG_ENABLED) != 0;
		this.isLocked = 0 != (flags & 0x10);

		byte packed = (byte) buffer.readUnsignedByte(-1946608627);
		this.shape = (byte) (packed & 7);
		this.rotation = (byte) (packed >> 3 & 7);

		// optional values that are read but not kept
		int extraFlags = buffer.readInt((byte) -77);
		if (0 != (extraFlags & 0x10)) {
			buffer.readFloat(276638887);
			buffer.readFloat(276638887);
		}
		if (0 != (extraFlags & 0x20)) {
			buffer.readInt((byte) -24);
		}
		if ((extraFlags & FLAG_DECOR) != 0) {
			buffer.readInt((byte) -16);
		}
		if ((extraFlags & FLAG_SHADOW) != 0) {
			buffer.readInt((byte) -35);
		}
		if ((extraFlags & FLAG_LIGHT) != 0) {
			buffer.readInt((byte) -34);
		}
		if ((extraFlags & FLAG_OCCLUDE) != 0) {
			buffer.readInt((byte) -62);
		}

		this.isOverlayEnabled = buffer.readUnsignedByte(-1084805618) == 1;
		IndexedLookup.findByIndex(SpriteFactory.getValues(389183283), buffer.readUnsignedByte(-806578987), 1504170206);
		IndexedLookup.findByIndex(ObjectEntry.getValues(-1291616965), buffer.readUnsignedByte(-630889001), -633726065);
		this.category = (CharFolder) IndexedLookup.findByIndex(CharFolder.getValues(579917815), buffer.readUnsignedByte(-1164888148), 957264175);

		if (this.category == CharFolder.OVERLAY) {
			overlayIndex = (byte) buffer.readUnsignedByte(-1897882230);
		}
		int extraMask = buffer.readUnsignedByte(-2078233216);
		if ((extraMask & FLAG_VISIBLE) != 0) {
			underlayIndex = (byte) buffer.readUnsignedByte(-1213250442);
		}
		if ((extraMask & FLAG_SPECIAL) != 0) {
			secondaryIndex = (byte) buffer.readUnsignedByte(-1916283286);
		}

		if (buffer.readUnsignedByte(-767228730) == 1) {
			this.colorA = (byte) buffer.readUnsignedByte(-1743283051);
			this.colorB = (byte) buffer.readUnsignedByte(-1446679432);
			this.ambientLight = buffer.readInt((byte) -103) * -86372957;
			this.lightLevel = (byte) buffer.readUnsignedByte(-721398348);
			buffer.readUnsignedByte(-1046624120);
			this.tintMode = (byte) buffer.readUnsignedByte(-1080213184);
			this.hasShadow = buffer.readUnsignedByte(-1729659051) == 1;
			this.isAnimated = buffer.readUnsignedByte(-1419592727) == 1;
			this.animFrame = (byte) buffer.readUnsignedByte(-1576470133);
			this.animSpeed = (byte) buffer.readUnsignedByte(-1179151493);
			this.sortOrder = (short) buffer.readUnsignedShort((byte) -127);
		}
	}

	/**
	 * Pops two longs and jumps when they are equal. The stack size drops before the comparison, so
	 * both values sit in the slots just freed and are consumed whether or not the branch is taken.
	 * The jump adds a constant multiple of the current instruction's entry in intOperands to the
	 * program counter.
	 */
	static final void branchIfEqual(ClientScriptState state, int unused) {
		try {
			state.longStackSize -= -1107238602;
			if (state.longStack[state.longStackSize * -1188956781 + 1] == state.longStack[-1188956781 * state.longStackSize]) {
				state.programCounter += -1554985777 * state.intOperands[1776597551 * state.programCounter];
			}
		} catch (RuntimeException re) {
			throw ErrorReporter.wrapError(re, "dn.bb(" + ')');
		}
	}

	/**
	 * Pushes 1 when ModeOption.cacheHandle is set, also storing it as clanChannel and putting its
	 * wrapped form in contextValues under ComponentKey.SESSION. Otherwise it pushes 0 and leaves
	 * clanChannel and contextValues as they were.
	 */
	static final void pushOptionalString(ClientScriptState state, byte unused) {
		try {
			if (null != ModeOption.cacheHandle) {
				state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 1;
				state.clanChannel = ModeOption.cacheHandle;
				state.contextValues.put(ComponentKey.SESSION, ClanSettingsVars.wrap(state.clanChannel, (byte) -8));
			} else {
				state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 0;
			}
		} catch (RuntimeException re) {
			throw ErrorReporter.wrapError(re, "dn.aay(" + ')');
		}
	}

	/**
	 * Reads count, indexA and indexB from the top three int slots before shrinking the stack, then
	 * sorts the first count entries of the two int arrays together through
	 * TimedSoundEvent.sortPairs.
	 */
	static void opSortRange(ClientScriptState state, byte unused) {
		try {
			int count = state.intStack[-40654783 * state.intStackSize - 3];
			int indexA = state.intStack[state.intStackSize * -40654783 - 2];
			int indexB = state.intStack[state.intStackSize * -40654783 - 1];
			state.intStackSize -= 603273027;

			// count may not exceed either array's length, and the two array indices must differ.
			// Each failure throws here and is caught below, so callers see it wrapped like any
			// other error.
			if (count > (state.arrayLengths[indexA])) {
				throw new RuntimeException();
			}
			if (count > (state.arrayLengths[indexB])) {
				throw new RuntimeException();
			}
			if (indexB == indexA) {
				throw new RuntimeException();
			}

			// The range is inclusive, from 0 to count - 1, so count 5 sorts indices 0 through 4.
			TimedSoundEvent.sortPairs(state.intArrays[indexA], state.intArrays[indexB],
					0, count - 1, (byte) 1);
		} catch (RuntimeException re) {
			throw ErrorReporter.wrapError(re, "dn.awf(" + ')');
		}
	}

	/**
	 * Draws a minimap, or just its mask image, for a UI object at x, y, and does nothing until
	 * ScriptOps4.sceneCache exists. For a kind 5 object, a clipped sprite supplies a mask stream
	 * that every map draw below receives. When the minimap can be drawn, the method saves the
	 * clip, draws the rotated map sprite and then each marker layer in order, and restores the
	 * clip. Otherwise it only paints the mask, if there is one.
	 */
	static void drawTile(CanvasRenderer renderer, ObjectDefinition object, int x, int y, int unused) {
		try {
			if (ScriptOps4.sceneCache == null) {
				return;
			}

			renderer.prepare();

			SpanTable span = null;
			Clip stream = null;
			// Only kind 5 uses a mask. If no clipped sprite can be made, the whole draw is
			// skipped; if the sprite's id and size fields disagree with the object's width and
			// height, an IllegalStateException is thrown.
			if (5 == object.kind * -130185867) {
				span = object.getClippedSprite(renderer, -1621644600);
				if (null == span) {
					return;
				}
				stream = span.source;
				if ((span.id * 216076477 != object.width * 1280928277) || (560325403 * object.height != span.size * -1442185065)) {
					throw new IllegalStateException("");
				}
			}

			// getClip below saves this object rectangle, so the restore at the end returns to it
			// after resetClip.
			renderer.setClipRect(x, y, x + 1280928277 * object.width, y + 560325403 * object.height);

			// Minimap states 2 and 5, or a missing minimap sprite, fall through to the mask-only
			// branch.
			if (2 != SceneRenderer.minimapState * -986309149 && 5 != SceneRenderer.minimapState * -986309149 && SceneRenderer.minimapSprite != null) {
				renderer.getClip(SceneRenderer.clipBounds);
				renderer.resetClip();

				SceneCoord region = client.world.getOrigin((byte) 49);

				int originX;
				int originY;
				int angle;
				int zoom;
				// Camera mode 4 uses the focus point, the raw yaw and a fixed zoom of 4096. The &
				// 16383 keeps the angle between 0 and 16383; for example, yaw 100 gives -100 &
				// 16383 = 16284.
				if (-532631733 * ConfigDecoder.cameraMode == 4) {
					originX = 93923947 * client.cameraFocusX;
					originY = client.cameraFocusY * 818759215;
					angle = (int) -client.yaw & 16383;
					zoom = 4096;
				} else {
					Vector3 position = ScriptOps4.sceneCache.getLocalTransform().position;
					originX = (int) position.x;
					originY = (int) position.z;

					if (-532631733 * ConfigDecoder.cameraMode == 1) {
						// Mode 1 takes the UI renderer's yaw scaled by a fixed factor and adds the
						// minimap angle offset; & binds after +, so the whole sum is masked.
						angle = (int) -(ScriptInfo.uiRenderer.getYaw(782173124) * 2607.5945876176133)
								+ (-1789782205 * client.minimapAngleOffset) & 16383;
					} else {
						angle = (int) -client.yaw + (client.minimapAngleOffset * -1789782205) & 16383;
					}

					zoom = 4096 - client.minimapZoom * 452346192;
				}

				// Converts world position to map coordinates at 128 world units per map unit with
				// a margin of 48, flipping y against the world height. Example: originX 6400 gives
				// mapX 98, and originY 6400 with height 104 gives mapY 48 + 416 - 50 = 414.
				int mapX = originX / 128 + 48;
				int mapY = 48 + client.world.getHeight(732023344) * 4 - originY / 128;

				// With a mask the map is drawn through it; without one, the plain rotated draw is
				// used. The angle is shifted left 2 bits, so 16284 is passed as 65136.
				if (null != stream) {
					SceneRenderer.minimapSprite.drawRotatedMasked(x + object.width * 1280928277 / 2.0F,
							y + object.height * 560325403 / 2.0F, mapX, mapY,
							zoom, angle << 2, stream, x, y);
				} else {
					SceneRenderer.minimapSprite.drawRotated(1280928277 * object.width / 2.0F + x,
							y + object.height * 560325403 / 2.0F, mapX, mapY,
							zoom, angle << 2, 1, -1, 1);
				}

				int index;
				int dx;
				int dy;

				// Each loaded location node holds an index into the path buffer, whose ids pack x
				// in bits 14-27 and y in bits 0-13, the reverse of the bucket keys below.
				// Positions are made relative to the region origin.
				IdValueTable idValues = client.world.getPathBuffer(641961890);
				for (IntNode node = (IntNode) SceneRenderer.loadedLocs.takeNextNode((short) -7078); null != node;
						node = (IntNode) SceneRenderer.loadedLocs.pollCursor((byte) -75)) {
					index = node.value * -1323364665;
					dx = (idValues.ids[index] >> 14 & 0x3fff) - region.x * -494362861;
					dy = (idValues.ids[index] & 0x3fff) - region.z * 1139830351;
					// Tile offsets become map units at 4 per tile, plus 2 for the tile middle,
					// minus the origin in map units. Example: dx 10 with originX 6400 gives 40 + 2
					// - 50 = -8.
					SceneRenderer.drawPolyLoc(renderer, stream, object, x, y,
							dx * 4 + 2 - originX / 128, 2 + dy * 4 - originY / 128,
							idValues.values[index], (byte) -39);
				}

				// Definitions with childIds are replaced by the child that getChild picks using
				// MapScene.sharedBuffer. They are skipped when no child is found or when its
				// brightness works out to -1.
				for (index = 0; index < SceneRenderer.pendingCount * 757443645; ++index) {
					dx = 2 + SceneRenderer.pendingX[index] * 4 - originX / 128;
					dy = SceneRenderer.pendingY[index] * 4 + 2 - originY / 128;
					ObjectDefinition5 itemDef = (ObjectDefinition5) client.world.getDefinitions(-813982884)
							.getRecord(SceneRenderer.pendingIds[index], -1427268353);
					if (itemDef.childIds != null) {
						itemDef = itemDef.getChild(MapScene.sharedBuffer, MapScene.sharedBuffer, -664789892);
						if (null == itemDef || itemDef.brightness * -1441001159 == -1) {
							continue;
						}
					}

					SceneRenderer.drawPolyLoc(renderer, stream, object, x, y,
							dx, dy, itemDef.brightness * -1441001159, (byte) -77);
				}

				for (LocationBucket bucket = (LocationBucket) client.locationBuckets.firstNode((byte) -75); bucket != null;
						bucket = (LocationBucket) client.locationBuckets.nextInBucket(292963226)) {
					// plane in bits 28-29, x in bits 0-13, y in bits 14-27
					index = (int) (-2329590788501447949L * bucket.key >> 28 & 3L);
					// Only buckets on the current plane get an icon.
					if (473442001 * SceneRenderer.currentPlane == index) {
						dx = (int) (-2329590788501447949L * bucket.key & 0x3FFFL) - region.x * -494362861;
						dy = (int) (-2329590788501447949L * bucket.key >> 14 & 0x3FFFL) - 1139830351 * region.z;
						SceneRenderer.drawMapIconAtTile(object, stream, x, y,
								dx * 4 + 2 - originX / 128, 4 * dy + 2 - originY / 128,
								ModelSetLoader.legModels[0]);
					}
				}

				// Ground items, minimap overlays and active effects are drawn next, in this order;
				// the effects call receives the span rather than the mask stream.
				UiUtil.drawGroundItems(renderer, originX, originY, object, stream, x, y, -678359685);
				SceneRenderer.drawMinimapOverlays(originX, originY, object, stream, x, y, (byte) 0);
				SceneRenderer.drawActiveEffects(originX, originY, object, span, x, y, 1117047875);

				// The destination marker and the centre dot are skipped in camera mode 4.
				if (ConfigDecoder.cameraMode * -532631733 != 4) {
					if (1522708007 * SceneRenderer.destinationTileX != -1) {
						// The destination tile coordinate is scaled and then shifted by (yawStep -
						// 1) * 2 map units on both axes, and the sprite is offset by the marker
						// offsets.
						index = 2 + SceneRenderer.destinationTileX * 1795864732 - originX / 128
								+ (ScriptOps4.sceneCache.getYawStep(1390178159) - 1) * 2;
						dx = 2 + -310648356 * SceneRenderer.destinationTileZ - originY / 128
								+ (ScriptOps4.sceneCache.getYawStep(1390178159) - 1) * 2;

						SceneRenderer.drawScaledSprite(object, stream,
								x - ExperienceCounter.markerOffsetX * -366200897,
								y - ExperienceCounter.markerOffsetY * -1717489841,
								index, dx,
								WidgetAction.cache[SceneRenderer.useAltSprite ? 1 : 0],
								100.0, ModeFlag.ZERO, ModeOption.standard, -1262666058);
					}

					// Draws a 3 by 3 dot centred on the object, starting at width/2 - 1 and
					// height/2 - 1, unless the scene cache is hidden.
					if (!ScriptOps4.sceneCache.hidden) {
						renderer.drawRectAlpha(1280928277 * object.width / 2 + x - 1,
								560325403 * object.height / 2 + y - 1, 3, 3, -1, 2126347751);
					}
				}

				// Restores the rectangle saved by getClip before the map was drawn.
				renderer.setClipRect(SceneRenderer.clipBounds[0], SceneRenderer.clipBounds[1],
						SceneRenderer.clipBounds[2], SceneRenderer.clipBounds[3]);
			} else {
				// Without a mask there is nothing to draw in this branch.
				if (null == stream) {
					return;
				}

				renderer.drawImage(-16777216, stream, x, y);
			}

		} catch (RuntimeException re) {
			throw ErrorReporter.wrapError(re, "dn.d(" + ')');
		}
	}

	/**
	 * Pops two strings and an int, then pushes the lower string, valueA, when the int is 1 and the
	 * upper one otherwise; for example, ["a", "b"] with 0 leaves "b". A non-String in either slot
	 * fails the cast and is wrapped.
	 */
	static final void opSelectString(ClientScriptState state, int unused) {
		try {
			state.objectStackSize -= -1262666058;
			String valueA = (String) state.objectStack[-1930397485 * state.objectStackSize];
			String valueB = (String) state.objectStack[1 + state.objectStackSize * -1930397485];

			if (state.intStack[(state.intStackSize -= 201091009) * -40654783] == 1) {
				state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = valueA;
			} else {
				state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = valueB;
			}
		} catch (RuntimeException re) {
			throw ErrorReporter.wrapError(re, "dn.adr(" + ')');
		}
	}

	/**
	 * Uses the secondary frame when useSecondary is set and the primary frame otherwise, and
	 * pushes its definition's childIndex times a constant.
	 */
	static final void opPushLocIndex(ClientScriptState state, int unused) {
		try {
			ObjectDefinition location = (state.useSecondary ? state.secondaryFrame : state.primaryFrame).definition;
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = location.childIndex * 741091239;
		} catch (RuntimeException re) {
			throw ErrorReporter.wrapError(re, "dn.qj(" + ')');
		}
	}

	/**
	 * Pushes 1 only when the current config entry's flag is exactly 1; any other value, such as 2,
	 * pushes 0.
	 */
	static final void opPushBooleanState(ClientScriptState state, int unused) {
		try {
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ConfigRegistry.current.entry.getFlag((byte) -121) == 1 ? 1 : 0;
		} catch (RuntimeException re) {
			throw ErrorReporter.wrapError(re, "dn.apk(" + ')');
		}
	}

}
