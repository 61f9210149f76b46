/*
 * Holds an item's model id slots, recolour values and texture values: first copied from an item
 * definition, then partly overridden from a buffer. decode reads one flag byte and, for each set
 * bit, reads replacement values, as unsigned shorts for version 1 or below and through
 * readSmartNullableInt otherwise. decodeDefault always uses version 2. A separate static helper
 * reports a script error together with its call-stack keys.
 */
package unnamed;

public class ModelDataHeader {

	public int[] faceEnd;

	static final int FLAG_VERTICES = 1;
	public short[] textureIds;

	static final int FLAG_COLORS = 4;

	/**
	 * Holds the definition's two male head model values; faceEnd holds the two female ones.
	 */
	public int[] faceStart;

	/**
	 * vertexX takes the definition's three male model values and vertexY the three female ones.
	 */
	public int[] vertexX;
	public int[] vertexY;

	static final int FLAG_INDICES = 2;

	static final int FLAG_FACES = 2;

	/**
	 * Copy of the definition's recolorValues, left null when it has none; the colour slots read by
	 * decode index into it.
	 */
	public short[] faceColors;
	static final int FLAG_TEXTURES = 8;

	static int decodeCount;

	/**
	 * Flag bits 1, 2, 4 and 8 select vertex slots, face slots, colours and textures, and they are
	 * read in that order, so the buffer must hold the fields in the same sequence.
	 */
	static ModelDataHeader decode(ItemComposition definition, PacketBuffer buffer, int version) {
		ModelDataHeader header = new ModelDataHeader(definition);
		int flags = buffer.readUnsignedByte(-1358550478);
		boolean hasVertices = 0 != (flags & 1);
		boolean hasFaces = 0 != (flags & 2);
		boolean hasColors = 0 != (flags & 4);
		boolean hasTextures = (flags & 8) != 0;
		int packed;
		if (hasVertices) {
			if (version <= 1) {
				header.vertexX[0] = buffer.readUnsignedShort((byte)-10);
				header.vertexY[0] = buffer.readUnsignedShort((byte)-81);
			} else {
				header.vertexX[0] = buffer.readSmartNullableInt(1043810785);
				header.vertexY[0] = buffer.readSmartNullableInt(-2019199959);
			}

			// Slot 1 is read only when the definition already has a male or female model there;
			// slot 2 and face slot 1 follow the same rule.
			if (-1 != definition.maleModel1 * 2040342257 || -1 != definition.femaleModel1 * -1151918131) {
				if (version <= 1) {
					header.vertexX[1] = buffer.readUnsignedShort((byte)-77);
					header.vertexY[1] = buffer.readUnsignedShort((byte)-21);
				} else {
					header.vertexX[1] = buffer.readSmartNullableInt(-1522696494);
					header.vertexY[1] = buffer.readSmartNullableInt(-226225494);
				}
			}

			if (definition.maleModel2 * -1126479585 != -1 || -2035029905 * definition.femaleModel2 != -1) {
				if (version <= 1) {
					header.vertexX[2] = buffer.readUnsignedShort((byte)-3);
					header.vertexY[2] = buffer.readUnsignedShort((byte)-107);
				} else {
					header.vertexX[2] = buffer.readSmartNullableInt(-1346991348);
					header.vertexY[2] = buffer.readSmartNullableInt(-268147454);
				}
			}
		}

		if (hasFaces) {
			if (version <= 1) {
				header.faceStart[0] = buffer.readUnsignedShort((byte)-29);
				header.faceEnd[0] = buffer.readUnsignedShort((byte)-4);
			} else {
				header.faceStart[0] = buffer.readSmartNullableInt(-1386932422);
				header.faceEnd[0] = buffer.readSmartNullableInt(-1145039930);
			}

			if (-1 != definition.maleHeadModel1 * -505849715 || definition.femaleHeadModel1 * -1575238025 != -1) {
				if (version <= 1) {
					header.faceStart[1] = buffer.readUnsignedShort((byte)-118);
					header.faceEnd[1] = buffer.readUnsignedShort((byte)-98);
				} else {
					header.faceStart[1] = buffer.readSmartNullableInt(333952792);
					header.faceEnd[1] = buffer.readSmartNullableInt(488422491);
				}
			}
		}

		if (hasColors) {
			packed = buffer.readUnsignedShort((byte)-48);
			// four 4-bit slot indices; 15 means no slot
			int[] slots = new int[]{packed & 15, packed >> 4 & 15, packed >> 8 & 15, packed >> 12 & 15};

			// For packed 0xF210 the slots are 0, 1, 2 and 15, so three shorts go into
			// faceColors[0], [1] and [2] and the last slot is skipped; each slot used must lie
			// within faceColors.
			for (int i = 0; i < 4; ++i) {
				if (15 != slots[i]) {
					header.faceColors[slots[i]] = (short)buffer.readUnsignedShort((byte)-43);
				}
			}
		}

		if (hasTextures) {
			packed = buffer.readUnsignedByte(-1006339174);
			// One byte gives two 4-bit slots: 0x3F skips the low slot and reads one short into
			// textureIds[3].
			int[] slots = new int[]{packed & 15, packed >> 4 & 15};

			for (int i = 0; i < 2; ++i) {
				if (15 != slots[i]) {
					header.textureIds[slots[i]] = (short)buffer.readUnsignedShort((byte)-72);
				}
			}
		}

		return header;
	}

	public static ModelDataHeader decodeDefault(ItemComposition definition, PacketBuffer buffer) {
		return ModelDataHeader.decode(definition, buffer, 2);
	}

	/**
	 * The arrays, sized 3, 3, 2 and 2, take the model values copied in; the recolour and texture
	 * values are copied into new arrays, so decode's writes do not reach the definition's arrays.
	 */
	ModelDataHeader(ItemComposition definition) {
		try {
			this.vertexX = new int[3];
			this.vertexY = new int[3];
			this.faceStart = new int[2];
			this.faceEnd = new int[2];
			this.vertexX[0] = definition.maleModel0 * 2090400913;
			this.vertexX[1] = definition.maleModel1 * 2040342257;
			this.vertexX[2] = -1126479585 * definition.maleModel2;
			this.vertexY[0] = definition.femaleModel0 * 32887557;
			this.vertexY[1] = -1151918131 * definition.femaleModel1;
			this.vertexY[2] = definition.femaleModel2 * -2035029905;
			this.faceStart[0] = definition.maleHeadModel0 * -1551004391;
			this.faceStart[1] = definition.maleHeadModel1 * -505849715;
			this.faceEnd[0] = 467790429 * definition.femaleHeadModel0;
			this.faceEnd[1] = definition.femaleHeadModel1 * -1575238025;
			if (definition.recolorValues != null) {
				this.faceColors = new short[definition.recolorValues.length];
				System.arraycopy(definition.recolorValues, 0, this.faceColors, 0, this.faceColors.length);
			}

			if (null != definition.textureValues) {
				this.textureIds = new short[definition.textureValues.length];
				System.arraycopy(definition.textureValues, 0, this.textureIds, 0, this.textureIds.length);
			}

		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "zh.<init>(" + ')');
		}
	}

	/**
	 * Builds a space-separated message: the text, the current script key, each frame's script key
	 * from frameDepth - 1 down to 0, then the opcode id. It passes the message and the exception
	 * to ErrorReporter.report; with two frames the keys read current, frames[1], frames[0].
	 */
	static void logStackTrace(ClientScriptState state, ScriptOpcode context, Exception exception, String message, byte dummy) {
		try {
			StringBuilder builder = new StringBuilder(30);
			builder.append(message + " ").append(-2329590788501447949L * state.script.key).append(" ");
			int top = -1273576133 * state.frameDepth - 1;

			for (int i = top; i >= 0; --i) {
				builder.append("").append(-2329590788501447949L * state.frames[i].script.key).append(" ");
			}

			builder.append("").append(Integer.valueOf(-449388309 * context.id));
			ErrorReporter.report(builder.toString(), exception, -1449495810);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "zh.u(" + ')');
		}
	}
}
