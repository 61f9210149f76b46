/*
 * Holds a definition record decoded from a PacketBuffer as a run of one-byte opcodes, each
 * followed by its own payload, ending at opcode 0. The loop methods read opcodes and hand each to
 * decodeOpcode, which fills fields; decodeOpcodeLegacy and decodeOpcodeB apply the same opcode
 * table without the exception wrapper. After decoding, one of the derive methods turns the decoded
 * fields into per-channel steps, diffs and ratios, so decoding must finish before deriving. Many
 * int fields hold values multiplied by a fixed constant, and every read multiplies by another
 * constant before use. Two static helpers work on other stores: one clears a loaded flag, the
 * other totals table values over a cached entry's ids.
 */
package unnamed;

/**
 * Instances start from the constructor defaults and are changed in place by decoding; no method
 * here resets fields between decodes, so decoding again into the same instance keeps earlier
 * values for every opcode the new stream leaves out.
 */
public class SceneObjectDef {
	/**
	 * Low-byte channel taken from tileY by the derive methods; it is the end value paired with
	 * derivedStepE in derivedDiffF.
	 */
	int derivedStepZ;
	public static final int MODE_ONE = 1;
	public static final int MODE_TWO = 2;
	public int ambientLight;
	/**
	 * widthX, widthY, depthZ and elevation are set only by opcode 1, as 16-bit payloads shifted
	 * left by 3.
	 */
	public short widthY;
	public short depthZ;
	public short elevation;
	public int anchorX;
	public int startTime;
	public int sceneMinX;
	public int sceneMinY;
	public int fogDensity;
	/**
	 * Percentage base for mixA in the fog block; opcode 23 replaces this default with a byte from
	 * the stream.
	 */
	int fogColour;
	public int widthScale;
	public int clipRight;
	public int lightDistance;
	int lightIntensity;
	int tileX;
	int tileY;
	/**
	 * Starts true; opcode 24 clears it and no shown code sets it back.
	 */
	public boolean visible;
	public int heightScale;
	int animationId;
	int startFrame;
	public int flagB;
	public int clipLeft;
	int moveSpeed;
	public int ambientColor;
	public int mapSize;
	/**
	 * Null until opcode 9 arrives; then one unsigned short per entry, at most 255 entries because
	 * the count is a single byte.
	 */
	public int[] vertexColours;
	/**
	 * Set by opcode 18; its four bytes give the target channels for ratioA to ratioD, and a zero
	 * read-back skips that whole block in the derive methods.
	 */
	public int flags;
	public boolean hasExtra;
	public int[] vertexCounts;
	public static final int NO_VALUE = -1;
	public int contrast;
	public int mixB;
	public int yaw;
	public boolean flagA;
	public boolean castShadows;
	/**
	 * Opcode value that ends every decode loop; it carries no payload and is never passed to an
	 * opcode method.
	 */
	static final int NONE = 0;
	public int lightDirection;
	public int mixA;
	public int scale;
	public int shadowStrength;
	public int mirrorX;
	int mirrorY;
	public int mirrorZ;
	public int derivedDiffB;
	public short widthX;
	public boolean clipped;
	public boolean solid;
	public int anchorY;
	public boolean breakable;
	public int derivedDiffH;
	public int derivedStepA;
	public boolean interactive;
	int derivedStepB;
	int derivedStepH;
	public int derivedStepC;
	int derivedStepD;
	public int derivedDiffD;
	public int derivedStepE;
	public int[] faceTypes;
	public int derivedDiffF;
	public int derivedStepG;
	/**
	 * Starts false and is only ever set to true, by the derive methods.
	 */
	public boolean dirty;
	public boolean trailingFlag;
	public int scaledSizeA;
	public int scaledSizeB;
	public int ratioA;
	public int ratioB;
	public int ratioC;
	public int ratioD;
	public int[] textureIds;
	public int ratioE;
	public int sizeTimesF;
	public int ratioF;
	public int mirrorDelta;
	public int lightAmount;

	/**
	 * Reads opcodes one byte at a time and passes each nonzero one to decodeOpcode, which consumes
	 * that opcode's payload before the next byte is read; a zero byte ends the record. Any
	 * RuntimeException from reading or decoding is rethrown wrapped by ErrorReporter. The unused
	 * parameter is not read.
	 */
	void decodeAll(PacketBuffer stream, int unused) {
		try {
			for(;;) {
				int opcode = stream.readUnsignedByte(-2120971151);
				// Checked before dispatch, so the terminating zero is consumed here and nothing
				// after it is read.
				if(NONE == opcode)
					break;

				this.decodeOpcode(stream, opcode, -1998624789);
			}

		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "mv.p(" + ')');
		}
	}

	/**
	 * Sets defaults before any opcode is read; fields not assigned here keep Java defaults, so the
	 * arrays stay null and scale, flags, tileX and tileY read back as zero until their opcodes
	 * arrive.
	 */
	SceneObjectDef() {
		try {
			this.sceneMinX = 0;
			// These stored defaults are what the fog and light checks in the derive methods read
			// back when opcodes 22 and 27 are absent; changing one changes whether those blocks
			// run.
			this.fogDensity = -9246263;
			this.fogColour = -1465251436;
			this.lightDistance = -348268829;
			this.lightIntensity = 1631969820;
			// Visibility, shadows, solidity and clipping start true and are switched off only by
			// opcodes 24, 26, 32 and 34 respectively.
			this.visible = true;
			this.animationId = 1986205684;
			this.moveSpeed = -437609628;
			this.flagB = 1078096203;
			this.widthScale = -1989209690;
			this.heightScale = 1236457098;
			this.yaw = 0;
			this.flagA = true;
			this.trailingFlag = true;
			this.lightAmount = 2095979769;
			this.lightDirection = 1110873459;
			this.ambientLight = 0;
			this.castShadows = true;
			this.shadowStrength = 1290586585;
			this.mirrorX = 0;
			this.mirrorY = 0;
			this.mirrorZ = 0;
			this.startTime = 0;
			this.startFrame = 0;
			// hasExtra, interactive and breakable start false and are switched on only by opcodes
			// 30, 33 and 36.
			this.hasExtra = false;
			this.solid = true;
			this.interactive = false;
			this.clipped = true;
			this.breakable = false;
			this.dirty = false;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "mv.<init>(" + ')');
		}
	}

	// Recomputes the per-channel colour steps and ratios from the decoded values.
	void deriveValues() {
		// Raises dirty when either the read-back widthScale or heightScale exceeds -2; the flag is
		// never cleared here, so it stays true once raised.
		if(this.widthScale * 1333129381 > -2 || this.heightScale * 249991283 > -2)
			this.dirty = true;

		// tileX and tileY each pack four 8-bit channels, masked out at shifts 16, 8, 0 and 24:
		// tileX gives the start values and tileY the end values. For a read-back of 0x11223344 the
		// four shifts yield 0x22, 0x33, 0x44 and 0x11.
		this.derivedStepA = 854470405 * (1358359165 * this.tileX >> 16 & 255);
		this.derivedStepB = -2057968033 * (-645648513 * this.tileY >> 16 & 255);
		// Each diff is the end minus the start of the same channel, so its read-back ranges from
		// -255 to 255 and can be negative.
		this.derivedDiffB = 1761389993 * this.derivedStepB - 1896923275 * this.derivedStepA;
		this.derivedStepC = 1324785987 * (1358359165 * this.tileX >> 8 & 255);
		this.derivedStepD = -1942589369 * (-645648513 * this.tileY >> 8 & 255);
		this.derivedDiffD = -364381891 * this.derivedStepD - 244643897 * this.derivedStepC;
		this.derivedStepE = 749327503 * (1358359165 * this.tileX & 255);
		this.derivedStepZ = 985831591 * (-645648513 * this.tileY & 255);
		this.derivedDiffF = 1738821249 * this.derivedStepZ - -177526551 * this.derivedStepE;
		this.derivedStepG = 1966604295 * (1358359165 * this.tileX >> 24 & 255);
		this.derivedStepH = 429482361 * (-645648513 * this.tileY >> 24 & 255);
		this.derivedDiffH = 367389691 * this.derivedStepH - 666310533 * this.derivedStepG;
		// A zero flags read-back skips all four channel ratios, leaving scaledSizeA, scaledSizeB
		// and ratioA to ratioD as an earlier call left them.
		if(-394654027 * this.flags != 0) {
			// Both sizes are percentages of scale: with read-back scale 150 and animationId 40 the
			// size is 150 * 40 / 100 = 60, truncated toward zero.
			this.scaledSizeA = -448599757 * (86490379 * this.scale * (74395469 * this.animationId) / 100);
			this.scaledSizeB = 963834643 * (-1608459455 * this.moveSpeed * (86490379 * this.scale) / 100);
			// A zero size is replaced by a fixed stored constant before it divides ratioA to
			// ratioC.
			if(0 == -761054725 * this.scaledSizeA)
				this.scaledSizeA = -448599757;

			// Each ratio is the target channel from flags minus the channel midpoint start + diff
			// / 2, shifted left 8 and divided by the size. Example: target 200, start 100, diff 50
			// gives (200 - 125) << 8 = 19200, and a size of 60 gives 320.
			this.ratioA = 2724837 * (((-394654027 * this.flags >> 16 & 255) - (-1514650163 * this.derivedStepA + -1955117561 * this.derivedDiffB / 2) << 8) / (-761054725 * this.scaledSizeA));
			this.ratioB = (((-394654027 * this.flags >> 8 & 255) - (1128854379 * this.derivedStepC + 395239619 * this.derivedDiffD / 2) << 8) / (-761054725 * this.scaledSizeA)) * 422385221;
			this.ratioC = ((this.flags * -394654027 & 255) - (253545071 * this.derivedStepE + this.derivedDiffF * -2137996905 / 2) << 8) / (-761054725 * this.scaledSizeA) * -1142515741;
			// Guarded only here, after ratioA to ratioC are done, since scaledSizeB divides ratioD
			// alone.
			if(0 == this.scaledSizeB * -1092825317)
				this.scaledSizeB = 963834643;

			// Fourth channel: the top byte of flags, shift 24, against the top-byte start and
			// diff.
			this.ratioD = -1486608401 * (((-394654027 * this.flags >> 24 & 255) - (this.derivedStepG * -1004311113 + this.derivedDiffH * -630968565 / 2) << 8) / (-1092825317 * this.scaledSizeB));
			// Each ratio then takes a step of 4 off when its read-back is positive and adds 4
			// otherwise, zero included, each step scaled by the multiplier used to store that
			// ratio.
			this.ratioA += (this.ratioA * 1655861741 > 0 ? -4 : 4) * 2724837;
			this.ratioB += (this.ratioB * -1940288371 > 0 ? -4 : 4) * 422385221;
			this.ratioC += (this.ratioC * 1815307723 > 0 ? -4 : 4) * -1142515741;
			this.ratioD += (this.ratioD * -814225649 > 0 ? -4 : 4) * -1486608401;
		}

		// The fog block runs only when fogDensity reads back as something other than -1; otherwise
		// mixA and ratioE keep their previous values.
		if(this.fogDensity * 990674823 != -1) {
			// mixA is fogColour as a percentage of scale; a zero result is swapped for a fixed
			// stored constant before it becomes the divisor.
			this.mixA = this.fogColour * -2139598427 * (86490379 * this.scale) / 100 * 2002993515;
			if(1192026947 * this.mixA == 0)
				this.mixA = 2002993515;

			// Distance from fogDensity to the midpoint of anchorX and anchorY, computed as
			// (anchorY - anchorX) / 2 + anchorX: with anchorX 10 and anchorY 15 the midpoint is 5
			// / 2 + 10 = 12, since the division truncates.
			this.ratioE = 1807770977 * ((this.fogDensity * 990674823 - ((this.anchorY * 2035674171 - -1034556289 * this.anchorX) / 2 + -1034556289 * this.anchorX)) / (1192026947 * this.mixA));
		}

		// Same pattern as the fog block: skipped on a -1 read-back of lightDistance, with
		// lightIntensity times scale over 100 as divisor and the midpoint of clipLeft and
		// clipRight as reference point.
		if(this.lightDistance * 526901557 != -1) {
			this.sizeTimesF = -1811988723 * (this.lightIntensity * 590940767 * (86490379 * this.scale) / 100);
			if(-545282107 * this.sizeTimesF == 0)
				this.sizeTimesF = -1811988723;

			this.ratioF = 1923574911 * ((this.lightDistance * 526901557 - ((-180099751 * this.clipRight - -2144515869 * this.clipLeft) / 2 + -2144515869 * this.clipLeft)) / (-545282107 * this.sizeTimesF));
		}

		// Unconditional on every call: mirrorDelta is the mirrorY term minus the mirrorX term, and
		// mixB the startFrame term minus the startTime term.
		this.mirrorDelta = -2090373877 * this.mirrorY - -754466799 * this.mirrorX;
		this.mixB = 1700465709 * this.startFrame - -744833755 * this.startTime;
	}

	/**
	 * Repeats the steps of deriveValues in the same order, but rethrows any RuntimeException
	 * wrapped by ErrorReporter; the int parameter is not read.
	 */
	void deriveValuesAt(int unused) {
		try {
			if(this.widthScale * 1333129381 > -2 || this.heightScale * 249991283 > -2)
				this.dirty = true;

			this.derivedStepA = 854470405 * (1358359165 * this.tileX >> 16 & 255);
			this.derivedStepB = -2057968033 * (-645648513 * this.tileY >> 16 & 255);
			this.derivedDiffB = 1761389993 * this.derivedStepB - 1896923275 * this.derivedStepA;
			this.derivedStepC = 1324785987 * (1358359165 * this.tileX >> 8 & 255);
			this.derivedStepD = -1942589369 * (-645648513 * this.tileY >> 8 & 255);
			this.derivedDiffD = -364381891 * this.derivedStepD - 244643897 * this.derivedStepC;
			this.derivedStepE = 749327503 * (1358359165 * this.tileX & 255);
			this.derivedStepZ = 985831591 * (-645648513 * this.tileY & 255);
			this.derivedDiffF = 1738821249 * this.derivedStepZ - -177526551 * this.derivedStepE;
			this.derivedStepG = 1966604295 * (1358359165 * this.tileX >> 24 & 255);
			this.derivedStepH = 429482361 * (-645648513 * this.tileY >> 24 & 255);
			this.derivedDiffH = 367389691 * this.derivedStepH - 666310533 * this.derivedStepG;
			if(-394654027 * this.flags != 0) {
				this.scaledSizeA = -448599757 * (86490379 * this.scale * (74395469 * this.animationId) / 100);
				this.scaledSizeB = 963834643 * (-1608459455 * this.moveSpeed * (86490379 * this.scale) / 100);
				// Guard order matters here as well: scaledSizeA is fixed before ratioA to ratioC,
				// scaledSizeB only before ratioD.
				if(0 == -761054725 * this.scaledSizeA)
					this.scaledSizeA = -448599757;

				this.ratioA = 2724837 * (((-394654027 * this.flags >> 16 & 255) - (-1514650163 * this.derivedStepA + -1955117561 * this.derivedDiffB / 2) << 8) / (-761054725 * this.scaledSizeA));
				this.ratioB = (((-394654027 * this.flags >> 8 & 255) - (1128854379 * this.derivedStepC + 395239619 * this.derivedDiffD / 2) << 8) / (-761054725 * this.scaledSizeA)) * 422385221;
				this.ratioC = ((this.flags * -394654027 & 255) - (253545071 * this.derivedStepE + this.derivedDiffF * -2137996905 / 2) << 8) / (-761054725 * this.scaledSizeA) * -1142515741;
				if(0 == this.scaledSizeB * -1092825317)
					this.scaledSizeB = 963834643;

				this.ratioD = -1486608401 * (((-394654027 * this.flags >> 24 & 255) - (this.derivedStepG * -1004311113 + this.derivedDiffH * -630968565 / 2) << 8) / (-1092825317 * this.scaledSizeB));
				this.ratioA += (this.ratioA * 1655861741 > 0 ? -4 : 4) * 2724837;
				this.ratioB += (this.ratioB * -1940288371 > 0 ? -4 : 4) * 422385221;
				this.ratioC += (this.ratioC * 1815307723 > 0 ? -4 : 4) * -1142515741;
				this.ratioD += (this.ratioD * -814225649 > 0 ? -4 : 4) * -1486608401;
			}

			if(this.fogDensity * 990674823 != -1) {
				this.mixA = this.fogColour * -2139598427 * (86490379 * this.scale) / 100 * 2002993515;
				if(1192026947 * this.mixA == 0)
					this.mixA = 2002993515;

				this.ratioE = 1807770977 * ((this.fogDensity * 990674823 - ((this.anchorY * 2035674171 - -1034556289 * this.anchorX) / 2 + -1034556289 * this.anchorX)) / (1192026947 * this.mixA));
			}

			if(this.lightDistance * 526901557 != -1) {
				this.sizeTimesF = -1811988723 * (this.lightIntensity * 590940767 * (86490379 * this.scale) / 100);
				if(-545282107 * this.sizeTimesF == 0)
					this.sizeTimesF = -1811988723;

				this.ratioF = 1923574911 * ((this.lightDistance * 526901557 - ((-180099751 * this.clipRight - -2144515869 * this.clipLeft) / 2 + -2144515869 * this.clipLeft)) / (-545282107 * this.sizeTimesF));
			}

			this.mirrorDelta = -2090373877 * this.mirrorY - -754466799 * this.mirrorX;
			this.mixB = 1700465709 * this.startFrame - -744833755 * this.startTime;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "mv.a(" + ')');
		}
	}

	/**
	 * Consumes the payload of one opcode and writes the matching fields; the bytes read must match
	 * the layout exactly, because the caller reads the next opcode from wherever this leaves the
	 * stream. Opcodes with no branch, such as 11 or any above 36, read nothing and change nothing.
	 * RuntimeExceptions are rethrown wrapped.
	 */
	void decodeOpcode(PacketBuffer stream, int opcode, int unused) {
		try {
			if(opcode == 1) {
				// Payload of four unsigned shorts; the cast keeps only 16 bits, so 40000 becomes
				// -25536.
				this.widthX = (short) stream.readUnsignedShort((byte) -95);
				this.widthY = (short) stream.readUnsignedShort((byte) -40);
				this.depthZ = (short) stream.readUnsignedShort((byte) -36);
				this.elevation = (short) stream.readUnsignedShort((byte) -74);
				int shift = 3;
				// The compound shift widens to int and casts back to short: 100 becomes 800, but
				// 5000 becomes 40000, which wraps to -25536.
				this.widthX <<= shift;
				this.widthY <<= shift;
				this.depthZ <<= shift;
				this.elevation <<= shift;
			} else if(opcode == 2) {
				// Opcode 2 carries one byte that is read and discarded, keeping the stream in
				// step.
				stream.readUnsignedByte(-637342047);
			} else if(opcode == 3) {
				// Two full ints, anchorX then anchorY, the two ends whose midpoint the fog block
				// measures from.
				this.anchorX = -1123167361 * stream.readInt((byte) -80);
				this.anchorY = 1698303219 * stream.readInt((byte) -98);
			} else if(opcode == 4) {
				this.sceneMinX = -1639442351 * stream.readUnsignedByte(-1484154927);
				this.sceneMinY = 456497407 * stream.readByteSigned(-1684122380);
			} else if(opcode == 5) {
				// Unsigned short shifted left 12 then 2, 14 in all, so 3 becomes 49152; clipLeft
				// is then derived from clipRight rather than read from the stream, whereas opcode
				// 31 reads both.
				this.clipRight = -1858858263 * (stream.readUnsignedShort((byte) -41) << 12 << 2);
				this.clipLeft = this.clipRight * -2034386541;
			} else if(6 == opcode) {
				// Two full ints packing the four channel bytes that the derive methods split into
				// start and end values.
				this.tileX = -1353097515 * stream.readInt((byte) -119);
				this.tileY = stream.readInt((byte) -67) * 1842057343;
			} else if(opcode == 7) {
				// scale read here is the percentage base for every size in the derive methods; a
				// record without opcode 7 keeps a zero scale, so those sizes come out zero and
				// fall back to their fixed constants.
				this.mapSize = stream.readUnsignedShort((byte) -18) * -1632043247;
				this.scale = stream.readUnsignedShort((byte) -9) * -1396103517;
			} else if(8 == opcode) {
				this.ambientColor = 482468103 * stream.readUnsignedShort((byte) -120);
				this.contrast = 771968313 * stream.readUnsignedShort((byte) -86);
			} else {
				int count;
				int index;
				if(opcode == 9) {
					// Count is one unsigned byte, so 0 to 255 entries; a count of 0 leaves an
					// empty array, not null, and a repeat of the opcode replaces the earlier
					// array.
					count = stream.readUnsignedByte(-1596360527);
					this.vertexColours = new int[count];

					for(index = 0; index < count; ++index) {
						this.vertexColours[index] = stream.readUnsignedShort((byte) -78);
					}
				} else if(opcode == 10) {
					count = stream.readUnsignedByte(-1511860509);
					this.faceTypes = new int[count];

					for(index = 0; index < count; ++index) {
						this.faceTypes[index] = stream.readUnsignedShort((byte) -88);
					}
				} else if(12 == opcode) {
					// Signed byte, so -128 to 127 before the stored multiplier; the derive methods
					// compare its read-back with -2.
					this.widthScale = -1152878803 * stream.readByteSigned(-1043209307);
				} else if(opcode == 13) {
					this.heightScale = -618228549 * stream.readByteSigned(-1551579513);
				} else if(opcode == 14) {
					this.yaw = stream.readUnsignedShort((byte) -115) * -1021652289;
				} else if(15 == opcode) {
					this.flagB = stream.readUnsignedShort((byte) -115) * -1078096203;
				} else if(16 == opcode) {
					// Four reads in fixed order: a flag byte that counts as true only when exactly
					// 1, two unsigned shorts, then another flag byte.
					this.flagA = stream.readUnsignedByte(-1692627004) == 1;
					this.lightAmount = stream.readUnsignedShort((byte) -7) * -2095979769;
					this.lightDirection = stream.readUnsignedShort((byte) -86) * -1110873459;
					this.trailingFlag = stream.readUnsignedByte(-1058219989) == 1;
				} else if(opcode == 17) {
					this.shadowStrength = stream.readUnsignedShort((byte) -114) * -1290586585;
				} else if(opcode == 18) {
					// One full int whose four bytes become the target channels in the derive
					// methods.
					this.flags = stream.readInt((byte) -23) * 1812131741;
				} else if(19 == opcode) {
					this.ambientLight = stream.readUnsignedByte(-1445959145) * -642799845;
				} else if(opcode == 20) {
					this.animationId = 921805189 * stream.readUnsignedByte(-1514954109);
				} else if(21 == opcode) {
					this.moveSpeed = -305023807 * stream.readUnsignedByte(-1618541502);
				} else if(opcode == 22) {
					// Full signed int; the derive methods skip the fog block when this field reads
					// back as -1.
					this.fogDensity = 9246263 * stream.readInt((byte) -128);
				} else if(opcode == 23) {
					this.fogColour = 672542253 * stream.readUnsignedByte(-1713703813);
				} else if(opcode == 24) {
					// Opcodes 24, 26, 32 and 34 carry no payload and only clear a flag; 30, 33 and
					// 36 likewise only set one.
					this.visible = false;
				} else if(25 == opcode) {
					count = stream.readUnsignedByte(-954590013);
					this.textureIds = new int[count];

					for(index = 0; index < count; ++index) {
						this.textureIds[index] = stream.readUnsignedShort((byte) -108);
					}
				} else if(26 == opcode) {
					this.castShadows = false;
				} else if(27 == opcode) {
					// Same 14-bit left shift as opcode 5: an unsigned short of 2 becomes 32768.
					this.lightDistance = 348268829 * (stream.readUnsignedShort((byte) -22) << 12 << 2);
				} else if(opcode == 28) {
					this.lightIntensity = stream.readUnsignedByte(-765979654) * 1304809887;
				} else if(opcode == 29) {
					// A selector byte picks the layout: 0 means one signed short shared by both
					// fields, with startTime derived from startFrame; any other value means two
					// shorts, startTime first.
					if(stream.readUnsignedByte(-1999560307) == 0) {
						this.startFrame = 1378909528 * stream.readSignedShort(194735106);
						this.startTime = 1879578729 * this.startFrame;
					} else {
						this.startTime = -1402754792 * stream.readSignedShort(2034492339);
						this.startFrame = 1378909528 * stream.readSignedShort(130295752);
					}
				} else if(30 == opcode) {
					this.hasExtra = true;
				} else if(opcode == 31) {
					// Unlike opcode 5, both ends come from the stream, clipLeft first.
					this.clipLeft = -292143925 * (stream.readUnsignedShort((byte) -68) << 12 << 2);
					this.clipRight = -1858858263 * (stream.readUnsignedShort((byte) -71) << 12 << 2);
				} else if(32 == opcode) {
					this.solid = false;
				} else if(opcode == 33) {
					this.interactive = true;
				} else if(opcode == 34) {
					this.clipped = false;
				} else if(35 == opcode) {
					// Selector 0 reads one signed short for mirrorY and derives mirrorX from it,
					// leaving mirrorZ untouched; other selectors read mirrorX, mirrorY and then an
					// unsigned byte for mirrorZ, in that order.
					if(stream.readUnsignedByte(-1615044785) == 0) {
						this.mirrorY = 179222952 * stream.readSignedShort(1189263928);
						this.mirrorX = -642074789 * this.mirrorY;
					} else {
						this.mirrorX = -18671944 * stream.readSignedShort(1222924670);
						this.mirrorY = 179222952 * stream.readSignedShort(1577559252);
						this.mirrorZ = 545623307 * stream.readUnsignedByte(-1328561097);
					}
				} else if(36 == opcode) {
					this.breakable = true;
				}

			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "mv.e(" + ')');
		}
	}

	/**
	 * Same opcode loop as decodeAll without the outer wrapper, so an exception from reading an
	 * opcode byte here reaches the caller unwrapped, while decodeOpcode still wraps its own.
	 */
	void decodeStream(PacketBuffer stream) {
		for(;;) {
			int opcode = stream.readUnsignedByte(-1130731307);
			if(NONE == opcode)
				break;

			this.decodeOpcode(stream, opcode, -2097694460);
		}

	}

	/**
	 * Another copy of the same loop: reads until opcode 0, passing each opcode to decodeOpcode to
	 * consume its payload.
	 */
	void decodeChunks(PacketBuffer stream) {
		for(;;) {
			int opcode = stream.readUnsignedByte(-1499367796);
			if(NONE == opcode)
				break;

			this.decodeOpcode(stream, opcode, -2011543909);
		}

	}

	/**
	 * Applies the same opcode table and payload layouts as decodeOpcode, field for field, but
	 * without catching RuntimeException; a change to one layout has to be made in decodeOpcode and
	 * decodeOpcodeB too, or the same stream decodes differently depending on the entry point.
	 */
	void decodeOpcodeLegacy(PacketBuffer stream, int opcode) {
		if(opcode == 1) {
			this.widthX = (short) stream.readUnsignedShort((byte) -13);
			this.widthY = (short) stream.readUnsignedShort((byte) -87);
			this.depthZ = (short) stream.readUnsignedShort((byte) -35);
			this.elevation = (short) stream.readUnsignedShort((byte) -67);
			int shift = 3;
			this.widthX <<= shift;
			this.widthY <<= shift;
			this.depthZ <<= shift;
			this.elevation <<= shift;
		} else if(opcode == 2) {
			// As in decodeOpcode, the byte is read only to keep the stream aligned.
			stream.readUnsignedByte(-984373645);
		} else if(opcode == 3) {
			this.anchorX = -1123167361 * stream.readInt((byte) -28);
			this.anchorY = 1698303219 * stream.readInt((byte) -64);
		} else if(opcode == 4) {
			this.sceneMinX = -1639442351 * stream.readUnsignedByte(-1580853038);
			this.sceneMinY = 456497407 * stream.readByteSigned(-1642017998);
		} else if(opcode == 5) {
			this.clipRight = -1858858263 * (stream.readUnsignedShort((byte) -55) << 12 << 2);
			this.clipLeft = this.clipRight * -2034386541;
		} else if(6 == opcode) {
			this.tileX = -1353097515 * stream.readInt((byte) -49);
			this.tileY = stream.readInt((byte) -109) * 1842057343;
		} else if(opcode == 7) {
			this.mapSize = stream.readUnsignedShort((byte) -56) * -1632043247;
			this.scale = stream.readUnsignedShort((byte) -104) * -1396103517;
		} else if(8 == opcode) {
			this.ambientColor = 482468103 * stream.readUnsignedShort((byte) -87);
			this.contrast = 771968313 * stream.readUnsignedShort((byte) -27);
		} else {
			int count;
			int index;
			if(opcode == 9) {
				count = stream.readUnsignedByte(-682460545);
				this.vertexColours = new int[count];

				for(index = 0; index < count; ++index) {
					this.vertexColours[index] = stream.readUnsignedShort((byte) -10);
				}
			} else if(opcode == 10) {
				count = stream.readUnsignedByte(-916109269);
				this.faceTypes = new int[count];

				for(index = 0; index < count; ++index) {
					this.faceTypes[index] = stream.readUnsignedShort((byte) -107);
				}
			} else if(12 == opcode) {
				this.widthScale = -1152878803 * stream.readByteSigned(-1628252776);
			} else if(opcode == 13) {
				this.heightScale = -618228549 * stream.readByteSigned(-2133529690);
			} else if(opcode == 14) {
				this.yaw = stream.readUnsignedShort((byte) -122) * -1021652289;
			} else if(15 == opcode) {
				this.flagB = stream.readUnsignedShort((byte) -22) * -1078096203;
			} else if(16 == opcode) {
				this.flagA = stream.readUnsignedByte(-1788888525) == 1;
				this.lightAmount = stream.readUnsignedShort((byte) -60) * -2095979769;
				this.lightDirection = stream.readUnsignedShort((byte) -123) * -1110873459;
				this.trailingFlag = stream.readUnsignedByte(-708292881) == 1;
			} else if(opcode == 17) {
				this.shadowStrength = stream.readUnsignedShort((byte) -68) * -1290586585;
			} else if(opcode == 18) {
				this.flags = stream.readInt((byte) -64) * 1812131741;
			} else if(19 == opcode) {
				this.ambientLight = stream.readUnsignedByte(-1320981638) * -642799845;
			} else if(opcode == 20) {
				this.animationId = 921805189 * stream.readUnsignedByte(-1327955613);
			} else if(21 == opcode) {
				this.moveSpeed = -305023807 * stream.readUnsignedByte(-841868345);
			} else if(opcode == 22) {
				this.fogDensity = 9246263 * stream.readInt((byte) -110);
			} else if(opcode == 23) {
				this.fogColour = 672542253 * stream.readUnsignedByte(-1289687121);
			} else if(opcode == 24) {
				this.visible = false;
			} else if(25 == opcode) {
				count = stream.readUnsignedByte(-1178589842);
				this.textureIds = new int[count];

				for(index = 0; index < count; ++index) {
					this.textureIds[index] = stream.readUnsignedShort((byte) -128);
				}
			} else if(26 == opcode) {
				this.castShadows = false;
			} else if(27 == opcode) {
				this.lightDistance = 348268829 * (stream.readUnsignedShort((byte) -64) << 12 << 2);
			} else if(opcode == 28) {
				this.lightIntensity = stream.readUnsignedByte(-1651880457) * 1304809887;
			} else if(opcode == 29) {
				// Selector byte 0: one short fills both start fields; otherwise startTime is read
				// before startFrame.
				if(stream.readUnsignedByte(-818163837) == 0) {
					this.startFrame = 1378909528 * stream.readSignedShort(697701510);
					this.startTime = 1879578729 * this.startFrame;
				} else {
					this.startTime = -1402754792 * stream.readSignedShort(-1677946928);
					this.startFrame = 1378909528 * stream.readSignedShort(-1767107821);
				}
			} else if(30 == opcode) {
				this.hasExtra = true;
			} else if(opcode == 31) {
				this.clipLeft = -292143925 * (stream.readUnsignedShort((byte) -31) << 12 << 2);
				this.clipRight = -1858858263 * (stream.readUnsignedShort((byte) -82) << 12 << 2);
			} else if(32 == opcode) {
				this.solid = false;
			} else if(opcode == 33) {
				this.interactive = true;
			} else if(opcode == 34) {
				this.clipped = false;
			} else if(35 == opcode) {
				if(stream.readUnsignedByte(-1500374399) == 0) {
					this.mirrorY = 179222952 * stream.readSignedShort(-315905563);
					this.mirrorX = -642074789 * this.mirrorY;
				} else {
					this.mirrorX = -18671944 * stream.readSignedShort(1378662826);
					this.mirrorY = 179222952 * stream.readSignedShort(708278861);
					this.mirrorZ = 545623307 * stream.readUnsignedByte(-1531083438);
				}
			} else if(36 == opcode) {
				this.breakable = true;
			}

		}
	}

	/**
	 * Third copy of the opcode table, matching decodeOpcode and decodeOpcodeLegacy in reads and
	 * fields, with no exception wrapping.
	 */
	void decodeOpcodeB(PacketBuffer stream, int opcode) {
		if(opcode == 1) {
			this.widthX = (short) stream.readUnsignedShort((byte) -92);
			this.widthY = (short) stream.readUnsignedShort((byte) -17);
			this.depthZ = (short) stream.readUnsignedShort((byte) -10);
			this.elevation = (short) stream.readUnsignedShort((byte) -112);
			int shift = 3;
			this.widthX <<= shift;
			this.widthY <<= shift;
			this.depthZ <<= shift;
			this.elevation <<= shift;
		} else if(opcode == 2) {
			stream.readUnsignedByte(-1030889827);
		} else if(opcode == 3) {
			this.anchorX = -1123167361 * stream.readInt((byte) -77);
			this.anchorY = 1698303219 * stream.readInt((byte) -95);
		} else if(opcode == 4) {
			this.sceneMinX = -1639442351 * stream.readUnsignedByte(-1682790112);
			this.sceneMinY = 456497407 * stream.readByteSigned(-1132403649);
		} else if(opcode == 5) {
			this.clipRight = -1858858263 * (stream.readUnsignedShort((byte) -63) << 12 << 2);
			this.clipLeft = this.clipRight * -2034386541;
		} else if(6 == opcode) {
			this.tileX = -1353097515 * stream.readInt((byte) -49);
			this.tileY = stream.readInt((byte) -128) * 1842057343;
		} else if(opcode == 7) {
			this.mapSize = stream.readUnsignedShort((byte) -128) * -1632043247;
			this.scale = stream.readUnsignedShort((byte) -53) * -1396103517;
		} else if(8 == opcode) {
			this.ambientColor = 482468103 * stream.readUnsignedShort((byte) -16);
			this.contrast = 771968313 * stream.readUnsignedShort((byte) -121);
		} else {
			int count;
			int index;
			if(opcode == 9) {
				count = stream.readUnsignedByte(-717466296);
				this.vertexColours = new int[count];

				for(index = 0; index < count; ++index) {
					this.vertexColours[index] = stream.readUnsignedShort((byte) -103);
				}
			} else if(opcode == 10) {
				count = stream.readUnsignedByte(-1106330853);
				this.faceTypes = new int[count];

				for(index = 0; index < count; ++index) {
					this.faceTypes[index] = stream.readUnsignedShort((byte) -102);
				}
			} else if(12 == opcode) {
				this.widthScale = -1152878803 * stream.readByteSigned(-1176508709);
			} else if(opcode == 13) {
				this.heightScale = -618228549 * stream.readByteSigned(-1791775438);
			} else if(opcode == 14) {
				this.yaw = stream.readUnsignedShort((byte) -84) * -1021652289;
			} else if(15 == opcode) {
				this.flagB = stream.readUnsignedShort((byte) -10) * -1078096203;
			} else if(16 == opcode) {
				this.flagA = stream.readUnsignedByte(-920018999) == 1;
				this.lightAmount = stream.readUnsignedShort((byte) -100) * -2095979769;
				this.lightDirection = stream.readUnsignedShort((byte) -49) * -1110873459;
				this.trailingFlag = stream.readUnsignedByte(-1739552229) == 1;
			} else if(opcode == 17) {
				this.shadowStrength = stream.readUnsignedShort((byte) -14) * -1290586585;
			} else if(opcode == 18) {
				this.flags = stream.readInt((byte) -102) * 1812131741;
			} else if(19 == opcode) {
				this.ambientLight = stream.readUnsignedByte(-1167415698) * -642799845;
			} else if(opcode == 20) {
				this.animationId = 921805189 * stream.readUnsignedByte(-1924290692);
			} else if(21 == opcode) {
				this.moveSpeed = -305023807 * stream.readUnsignedByte(-1750993128);
			} else if(opcode == 22) {
				this.fogDensity = 9246263 * stream.readInt((byte) -20);
			} else if(opcode == 23) {
				this.fogColour = 672542253 * stream.readUnsignedByte(-1526666237);
			} else if(opcode == 24) {
				this.visible = false;
			} else if(25 == opcode) {
				count = stream.readUnsignedByte(-733538626);
				this.textureIds = new int[count];

				for(index = 0; index < count; ++index) {
					this.textureIds[index] = stream.readUnsignedShort((byte) -25);
				}
			} else if(26 == opcode) {
				this.castShadows = false;
			} else if(27 == opcode) {
				this.lightDistance = 348268829 * (stream.readUnsignedShort((byte) -4) << 12 << 2);
			} else if(opcode == 28) {
				this.lightIntensity = stream.readUnsignedByte(-1367143912) * 1304809887;
			} else if(opcode == 29) {
				if(stream.readUnsignedByte(-1726895594) == 0) {
					this.startFrame = 1378909528 * stream.readSignedShort(420463548);
					this.startTime = 1879578729 * this.startFrame;
				} else {
					this.startTime = -1402754792 * stream.readSignedShort(-242989103);
					this.startFrame = 1378909528 * stream.readSignedShort(547367219);
				}
			} else if(30 == opcode) {
				this.hasExtra = true;
			} else if(opcode == 31) {
				this.clipLeft = -292143925 * (stream.readUnsignedShort((byte) -53) << 12 << 2);
				this.clipRight = -1858858263 * (stream.readUnsignedShort((byte) -62) << 12 << 2);
			} else if(32 == opcode) {
				this.solid = false;
			} else if(opcode == 33) {
				this.interactive = true;
			} else if(opcode == 34) {
				this.clipped = false;
			} else if(35 == opcode) {
				// The read order here, selector then mirrorX, mirrorY and mirrorZ, has to stay in
				// step with the other two opcode methods.
				if(stream.readUnsignedByte(-1234622509) == 0) {
					this.mirrorY = 179222952 * stream.readSignedShort(1029103841);
					this.mirrorX = -642074789 * this.mirrorY;
				} else {
					this.mirrorX = -18671944 * stream.readSignedShort(585944321);
					this.mirrorY = 179222952 * stream.readSignedShort(-1696738153);
					this.mirrorZ = 545623307 * stream.readUnsignedByte(-1756547633);
				}
			} else if(36 == opcode) {
				this.breakable = true;
			}

		}
	}

	/**
	 * Fourth copy of the opcode loop; stops at opcode 0 and relies on decodeOpcode to consume each
	 * payload.
	 */
	void decodeBlocks(PacketBuffer stream) {
		for(;;) {
			int opcode = stream.readUnsignedByte(-848791555);
			if(NONE == opcode)
				break;

			this.decodeOpcode(stream, opcode, -2075729364);
		}

	}

	/**
	 * Same computation as deriveValues, step for step, with no exception wrapping; it reads only
	 * fields, so two calls with no decode in between give the same results.
	 */
	void deriveValuesAgain() {
		if(this.widthScale * 1333129381 > -2 || this.heightScale * 249991283 > -2)
			this.dirty = true;

		this.derivedStepA = 854470405 * (1358359165 * this.tileX >> 16 & 255);
		this.derivedStepB = -2057968033 * (-645648513 * this.tileY >> 16 & 255);
		this.derivedDiffB = 1761389993 * this.derivedStepB - 1896923275 * this.derivedStepA;
		this.derivedStepC = 1324785987 * (1358359165 * this.tileX >> 8 & 255);
		this.derivedStepD = -1942589369 * (-645648513 * this.tileY >> 8 & 255);
		this.derivedDiffD = -364381891 * this.derivedStepD - 244643897 * this.derivedStepC;
		this.derivedStepE = 749327503 * (1358359165 * this.tileX & 255);
		this.derivedStepZ = 985831591 * (-645648513 * this.tileY & 255);
		this.derivedDiffF = 1738821249 * this.derivedStepZ - -177526551 * this.derivedStepE;
		this.derivedStepG = 1966604295 * (1358359165 * this.tileX >> 24 & 255);
		this.derivedStepH = 429482361 * (-645648513 * this.tileY >> 24 & 255);
		this.derivedDiffH = 367389691 * this.derivedStepH - 666310533 * this.derivedStepG;
		// scaledSizeA and scaledSizeB are only recomputed inside this block, so with a zero flags
		// read-back they keep whatever an earlier call left.
		if(-394654027 * this.flags != 0) {
			this.scaledSizeA = -448599757 * (86490379 * this.scale * (74395469 * this.animationId) / 100);
			this.scaledSizeB = 963834643 * (-1608459455 * this.moveSpeed * (86490379 * this.scale) / 100);
			if(0 == -761054725 * this.scaledSizeA)
				this.scaledSizeA = -448599757;

			this.ratioA = 2724837 * (((-394654027 * this.flags >> 16 & 255) - (-1514650163 * this.derivedStepA + -1955117561 * this.derivedDiffB / 2) << 8) / (-761054725 * this.scaledSizeA));
			this.ratioB = (((-394654027 * this.flags >> 8 & 255) - (1128854379 * this.derivedStepC + 395239619 * this.derivedDiffD / 2) << 8) / (-761054725 * this.scaledSizeA)) * 422385221;
			this.ratioC = ((this.flags * -394654027 & 255) - (253545071 * this.derivedStepE + this.derivedDiffF * -2137996905 / 2) << 8) / (-761054725 * this.scaledSizeA) * -1142515741;
			if(0 == this.scaledSizeB * -1092825317)
				this.scaledSizeB = 963834643;

			this.ratioD = -1486608401 * (((-394654027 * this.flags >> 24 & 255) - (this.derivedStepG * -1004311113 + this.derivedDiffH * -630968565 / 2) << 8) / (-1092825317 * this.scaledSizeB));
			this.ratioA += (this.ratioA * 1655861741 > 0 ? -4 : 4) * 2724837;
			this.ratioB += (this.ratioB * -1940288371 > 0 ? -4 : 4) * 422385221;
			this.ratioC += (this.ratioC * 1815307723 > 0 ? -4 : 4) * -1142515741;
			this.ratioD += (this.ratioD * -814225649 > 0 ? -4 : 4) * -1486608401;
		}

		if(this.fogDensity * 990674823 != -1) {
			this.mixA = this.fogColour * -2139598427 * (86490379 * this.scale) / 100 * 2002993515;
			if(1192026947 * this.mixA == 0)
				this.mixA = 2002993515;

			this.ratioE = 1807770977 * ((this.fogDensity * 990674823 - ((this.anchorY * 2035674171 - -1034556289 * this.anchorX) / 2 + -1034556289 * this.anchorX)) / (1192026947 * this.mixA));
		}

		if(this.lightDistance * 526901557 != -1) {
			this.sizeTimesF = -1811988723 * (this.lightIntensity * 590940767 * (86490379 * this.scale) / 100);
			if(-545282107 * this.sizeTimesF == 0)
				this.sizeTimesF = -1811988723;

			this.ratioF = 1923574911 * ((this.lightDistance * 526901557 - ((-180099751 * this.clipRight - -2144515869 * this.clipLeft) / 2 + -2144515869 * this.clipLeft)) / (-545282107 * this.sizeTimesF));
		}

		this.mirrorDelta = -2090373877 * this.mirrorY - -754466799 * this.mirrorX;
		this.mixB = 1700465709 * this.startFrame - -744833755 * this.startTime;
	}

	/**
	 * Clears the flag before the slot. index must be within InterfaceStore.loaded, otherwise the
	 * ArrayIndexOutOfBoundsException is rethrown wrapped.
	 */
	public static void clearFlagAt(int index, short unused) {
		try {
			InterfaceStore.loaded[index] = false;
			// Runs only after the flag is cleared, so if clearSlot throws, loaded[index] is
			// already false when the wrapped exception propagates.
			SceneBuilder.clearSlot(index, (byte) -108);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "mv.k(" + ')');
		}
	}

	/**
	 * Sums table values over the slots of a cached entry whose item category matches the scale
	 * argument; a missing entry yields 0. Example: ids {5, -1, 7} with items 5 and 7 both matching
	 * gives the table value for slot 0 plus slot 2, while slot 1 is skipped for its negative id.
	 * Any RuntimeException, including from the lookups, is rethrown wrapped.
	 */
	public static int countInstances(int index, int scale, boolean members, byte unused) {
		try {
			int count = 0;
			ModelParts entry = MapRegionPreloader.getCachedObject(index, members, -1218085881);
			if(entry == null) {
				return 0;
			} else {
				for(int slot = 0; slot < entry.ids.length; ++slot) {
					// Negative ids are skipped before any record lookup, so they never add to the
					// count.
					if(entry.ids[slot] >= 0) {
						ItemComposition itemComposition = (ItemComposition) FileCache.lookup.getRecord(entry.ids[slot], -500280440);
						// The scale argument is matched against the item's read-back category, not
						// used as a multiplier.
						if(-341006279 * itemComposition.category == scale) {
							// The value comes from DataTable by the same index, slot and members
							// flag used to fetch the entry, so each addition belongs to the slot
							// whose id matched.
							count += DataTable.getTableValue(index, slot, members, 145238510);
						}
					}
				}

				return count;
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "mv.o(" + ')');
		}
	}
}
