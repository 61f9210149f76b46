/*
 * Holds one definition decoded from a byte stream: decode reads opcode bytes from a PacketBuffer
 * and passes each nonzero one to decodeOpcode, stopping at a 0 terminator. Most int fields are
 * stored multiplied by one constant and read back by multiplying with a partner constant, so every
 * write and read of a field must use its matching pair. The decoded ids feed the id tests, the
 * weighted id pickers and the id collectors, while transformData feeds a Transform array that is
 * built once and then cached. The static methods work on script interpreter stacks, packet strings
 * and a shared image cache, and none of them reads instance fields.
 */
package unnamed;

import java.util.Arrays;

public class ModelDefinition implements Decodable, Cacheable {

	/**
	 * Filled on the first call to any transform builder and returned as is after that, so changes
	 * made to transformData after the first build are not reflected.
	 */
	Transform[] transformCache;

	public int originX;

	public int originY;

	public int sizeX;

	public int sizeY;

	public int primaryId;

	/**
	 * Parallel to weights: alternateIds[i] is picked with weight weights[i]. These ids are stored
	 * raw, unlike primaryId, and are compared and returned without a multiplier.
	 */
	public int[] alternateIds;

	public int[] weights;

	/**
	 * Sum of all weights, kept encoded: opcode 52 adds each weight times one constant, and the
	 * pickers multiply by the partner constant to get the plain total.
	 */
	int totalWeight;

	/**
	 * Starts true and is cleared only by opcode 53.
	 */
	public boolean visible;

	public int[] extraValues;

	public int secondaryId;

	/**
	 * Per-part rows of three signed shorts from opcode 56, indexed by part number; rows that were
	 * never written stay null.
	 */
	public int[][] offsetData;

	public int rotation;

	public int offsetAw;

	public int offsetAm;

	public int offsetAj;

	public int offsetAc;

	public int offsetAf;

	public int offsetAe;

	public int scaleAB;

	public int scaleAo;

	public int scaleAd;

	/**
	 * From opcode 28: one unsigned byte per entry, with 255 stored as -1.
	 */
	public int[] extraIndices;

	/**
	 * Per-part rows of six signed shorts from opcode 27: three translations followed by three
	 * rotations, in the layout the transform builders read.
	 */
	public int[][] transformData;

	public int colourL;

	public int colourV;

	public int colourK;

	public int colourN;

	public int colourW;

	public int colourG;

	public int colourT;

	public int colourB;

	public int colourD;

	public int colourU;

	public int colourZ;

	public int colourQ;

	public int colourF;

	public int colourI;

	public int colourM;

	public int colourR;

	public int colourY;

	public int colourX;

	public int colourC;

	// Field values are kept multiplied by fixed constants and decoded on read.
	ModelDefinition() {
		// The encoded fields start from fixed constants rather than zero, so each default comes
		// out of the read-side multiplier. Any RuntimeException is rewrapped by ErrorReporter with
		// a method tag, as in the other wrapped methods.
		try {
			this.primaryId = -877298289;
			this.alternateIds = null;
			this.weights = null;
			this.totalWeight = 0;
			this.colourL = -959088221;
			this.colourV = -1154426289;
			this.secondaryId = -1783072189;
			this.colourK = 1571620373;
			this.colourN = -994561897;
			this.colourW = 2139362059;
			this.colourG = -713571529;
			this.colourT = -1619958631;
			this.colourB = -253258255;
			this.colourD = 900365795;
			this.colourU = -655077049;
			this.colourZ = -1452020831;
			this.colourQ = -700619359;
			this.colourF = 1486712767;
			this.colourI = -1372125613;
			this.colourM = 767543987;
			this.colourR = -555788209;
			this.colourY = -404734303;
			this.colourX = 1047417005;
			this.colourC = 381921329;
			this.originX = 0;
			this.originY = 0;
			this.sizeX = 0;
			this.sizeY = 0;
			this.rotation = 0;
			this.offsetAw = 0;
			this.offsetAm = 0;
			this.offsetAj = 0;
			this.offsetAc = 0;
			this.scaleAB = 0;
			this.offsetAf = 0;
			this.offsetAe = 0;
			this.scaleAo = 2102968267;
			this.scaleAd = 375447455;
			this.visible = true;
			return;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, new StringBuilder().append("to.<init>(").append(')').toString());
		}
	}

	/**
	 * Sets the same defaults as the no-argument constructor; the int argument is not read.
	 */
	ModelDefinition(int dummy) {
		try {
			this.primaryId = -877298289;
			this.alternateIds = null;
			this.weights = null;
			this.totalWeight = 0;
			this.colourL = -959088221;
			this.colourV = -1154426289;
			this.secondaryId = -1783072189;
			this.colourK = 1571620373;
			this.colourN = -994561897;
			this.colourW = 2139362059;
			this.colourG = -713571529;
			this.colourT = -1619958631;
			this.colourB = -253258255;
			this.colourD = 900365795;
			this.colourU = -655077049;
			this.colourZ = -1452020831;
			this.colourQ = -700619359;
			this.colourF = 1486712767;
			this.colourI = -1372125613;
			this.colourM = 767543987;
			this.colourR = -555788209;
			this.colourY = -404734303;
			this.colourX = 1047417005;
			this.colourC = 381921329;
			this.originX = 0;
			this.originY = 0;
			this.sizeX = 0;
			this.sizeY = 0;
			this.rotation = 0;
			this.offsetAw = 0;
			this.offsetAm = 0;
			this.offsetAj = 0;
			this.offsetAc = 0;
			this.scaleAB = 0;
			this.offsetAf = 0;
			this.offsetAe = 0;
			this.scaleAo = 2102968267;
			this.scaleAd = 375447455;
			this.visible = true;
			return;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, new StringBuilder().append("to.<init>(").append(')').toString());
		}
	}

	/**
	 * Returns false for -1 before comparing anything, so that value never matches. Otherwise it
	 * checks the decoded primaryId first and then each raw alternate in order.
	 */
	public boolean matchesId(int id) {
		if (-1 == id) {
			return false;
		}
		if (id == 710999697 * this.primaryId) {
			return true;
		}
		if (this.alternateIds != null) {
			for (int i = 0; i < this.alternateIds.length; i++) {
				if (this.alternateIds[i] == id) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public void decode(PacketBuffer buffer, int dummy) {
		// Reads opcode bytes until a 0 terminator. Every other value goes to decodeOpcode, which
		// consumes its own operands, so the stream must follow exactly the layout decodeOpcode
		// expects or every later opcode is misread.
		try {
			while (true) {
				int operation = buffer.readUnsignedByte(-1171591082);
				if (0 == operation) {
					break;
				}
				this.decodeOpcode(buffer, operation, 1378728988);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, new StringBuilder().append("to.p(").append(')').toString());
		}
	}

	@Override
	public void decode(PacketBuffer buffer) {
		// Runs the same loop as the two-argument decode, but returns at the 0 terminator and lets
		// exceptions propagate without rewrapping.
		while (true) {
			int operation = buffer.readUnsignedByte(-802006752);
			if (0 == operation) {
				return;
			}
			this.decodeOpcode(buffer, operation, -963603153);
		}
	}

	void decodeOpcode(PacketBuffer buffer, int operation, int dummy) {
		try {
			// An unrecognised opcode reads no operand bytes, so the next byte is taken as the
			// following opcode. Each encoded field is written as the read value times a constant
			// whose partner is used wherever the field is read.
			if (1 == operation) {
				// Opcode 1 reads two nullable smart values in a fixed order: primary first, then
				// secondary.
				this.primaryId = buffer.readSmartNullableInt(-1785634145) * 877298289;
				this.secondaryId = buffer.readSmartNullableInt(-1141321386) * 1783072189;
			}
			else if (2 == operation) {
				this.colourU = buffer.readSmartNullableInt(-647266305) * 655077049;
			}
			else if (3 == operation) {
				this.colourZ = buffer.readSmartNullableInt(-186452999) * 1452020831;
			}
			else if (4 == operation) {
				this.colourQ = buffer.readSmartNullableInt(-754086096) * 700619359;
			}
			else if (5 == operation) {
				this.colourF = buffer.readSmartNullableInt(415194347) * -1486712767;
			}
			else if (6 == operation) {
				this.colourG = buffer.readSmartNullableInt(-887951645) * 713571529;
			}
			else if (7 == operation) {
				this.colourT = buffer.readSmartNullableInt(564674373) * 1619958631;
			}
			else if (8 == operation) {
				this.colourB = buffer.readSmartNullableInt(94793475) * 253258255;
			}
			else if (9 == operation) {
				this.colourD = buffer.readSmartNullableInt(-1981296012) * -900365795;
			}
			else if (operation == 26) {
				// Each byte is multiplied by 4 and narrowed to short before encoding. The largest
				// byte, 255, gives 1020, which fits in a short, so the narrowing keeps the value.
				this.originX = (short) (buffer.readUnsignedByte(-1740852390) * 4) * 1159495971;
				this.originY = (short) (buffer.readUnsignedByte(-1928421246) * 4) * -1014810925;
			}
			else if (27 == operation) {
				// Grows transformData until partIndex is in range. With no array and partIndex 3,
				// an array of length 4 is made. With length 2 and partIndex 5, Arrays.copyOf
				// extends it to 6 and pads with null rows. A repeated index overwrites its row.
				int partIndex = buffer.readUnsignedByte(-1856098957);
				if (this.transformData == null) {
					this.transformData = new int[partIndex + 1][];
				}
				else if (partIndex >= this.transformData.length) {
					this.transformData = Arrays.copyOf(this.transformData, partIndex + 1);
				}
				this.transformData[partIndex] = new int[6];
				for (int i = 0; i < 6; i++) {
					this.transformData[partIndex][i] = buffer.readSignedShort(-1730430523);
				}
			}
			else if (operation == 28) {
				// Replaces any earlier extraIndices array outright rather than appending to it.
				int length = buffer.readUnsignedByte(-1086369016);
				this.extraIndices = new int[length];
				for (int i = 0; i < length; i++) {
					this.extraIndices[i] = buffer.readUnsignedByte(-1289427061);
					// 255 marks an empty entry and is stored as -1.
					if (255 == this.extraIndices[i]) {
						this.extraIndices[i] = -1;
					}
				}
			}
			else if (29 == operation) {
				this.rotation = buffer.readUnsignedByte(-1074303318) * -1775537647;
			}
			else if (operation == 30) {
				this.offsetAw = buffer.readUnsignedShort((byte) -97) * -1798925851;
			}
			else if (operation == 31) {
				this.offsetAm = buffer.readUnsignedByte(-1394677355) * 598310375;
			}
			else if (operation == 32) {
				this.offsetAj = buffer.readUnsignedShort((byte) -126) * 1437550777;
			}
			else if (33 == operation) {
				this.offsetAc = buffer.readSignedShort(-895606262) * -153360737;
			}
			else if (34 == operation) {
				this.scaleAB = buffer.readUnsignedByte(-1791190181) * 1211731003;
			}
			else if (35 == operation) {
				this.offsetAf = buffer.readUnsignedShort((byte) -81) * 1618222139;
			}
			else if (36 == operation) {
				this.offsetAe = buffer.readSignedShort(-470907282) * -161624941;
			}
			else if (operation == 37) {
				this.scaleAo = buffer.readUnsignedByte(-664009830) * -2102968267;
			}
			else if (38 == operation) {
				this.colourL = buffer.readSmartNullableInt(53728465) * 959088221;
			}
			else if (39 == operation) {
				this.colourV = buffer.readSmartNullableInt(192599999) * 1154426289;
			}
			else if (operation == 40) {
				this.colourK = buffer.readSmartNullableInt(-1937537988) * -1571620373;
			}
			else if (41 == operation) {
				this.colourN = buffer.readSmartNullableInt(-774018658) * 994561897;
			}
			else if (42 == operation) {
				this.colourW = buffer.readSmartNullableInt(-932410368) * -2139362059;
			}
			else if (43 == operation) {
				// Opcodes 43 and 44 read an unsigned short and discard it, which keeps the stream
				// aligned for the opcodes that follow.
				buffer.readUnsignedShort((byte) -27);
			}
			else if (44 == operation) {
				buffer.readUnsignedShort((byte) -43);
			}
			else if (operation == 45) {
				this.scaleAd = buffer.readUnsignedShort((byte) -66) * -375447455;
			}
			else if (operation == 46) {
				this.colourI = buffer.readSmartNullableInt(582621472) * 1372125613;
			}
			else if (operation == 47) {
				this.colourM = buffer.readSmartNullableInt(-29379493) * -767543987;
			}
			else if (48 == operation) {
				this.colourR = buffer.readSmartNullableInt(928885293) * 555788209;
			}
			else if (49 == operation) {
				this.colourY = buffer.readSmartNullableInt(-1789521274) * 404734303;
			}
			else if (operation == 50) {
				this.colourX = buffer.readSmartNullableInt(-94197381) * -1047417005;
			}
			else if (operation == 51) {
				this.colourC = buffer.readSmartNullableInt(588807100) * -381921329;
			}
			else if (operation == 52) {
				// Opcode 52 replaces alternateIds and weights with new arrays of count entries but
				// adds to totalWeight, which the constructor sets to 0.
				int count = buffer.readUnsignedByte(-1414701301);
				this.alternateIds = new int[count];
				this.weights = new int[count];
				for (int i = 0; i < count; i++) {
					this.alternateIds[i] = buffer.readSmartNullableInt(175865729);
					int weight = buffer.readUnsignedByte(-1439302289);
					this.weights[i] = weight;
					// Example: weights 3 and 5 add encoded terms whose decoded sum is 8, the range
					// the pickers roll over.
					this.totalWeight += weight * 755759123;
				}
			} else if (53 == operation) {
				// Opcode 53 has no operand.
				this.visible = false;
			} else if (operation == 54) {
				// Each byte is shifted left by 6, that is multiplied by 64, so a byte of 2 gives
				// 128 before encoding.
				this.sizeX = (buffer.readUnsignedByte(-1266444481) << 6) * -1456258731;
				this.sizeY = (buffer.readUnsignedByte(-1551398836) << 6) * -744431835;
			} else if (operation == 55) {
				// Same growth rule as opcode 27, except the int array pads new slots with 0
				// instead of null.
				int partIndex = buffer.readUnsignedByte(-1107020664);
				if (null == this.extraValues) {
					this.extraValues = new int[partIndex + 1];
				} else if (partIndex >= this.extraValues.length) {
					this.extraValues = Arrays.copyOf(this.extraValues, partIndex + 1);
				}
				this.extraValues[partIndex] = buffer.readUnsignedShort((byte) -68);
			} else if (operation == 56) {
				// Same growth rule for offsetData, with three signed shorts per part.
				int partIndex = buffer.readUnsignedByte(-1176394431);
				if (this.offsetData == null) {
					this.offsetData = new int[partIndex + 1][];
				} else if (partIndex >= this.offsetData.length) {
					this.offsetData = Arrays.copyOf(this.offsetData, partIndex + 1);
				}
				this.offsetData[partIndex] = new int[3];
				for (int i = 0; i < 3; i++) {
					this.offsetData[partIndex][i] = buffer.readSignedShort(543091846);
				}
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, new StringBuilder().append("to.v(").append(')').toString());
		}
	}

	/**
	 * These post-decode and lifecycle hooks are required by the implemented interfaces and have
	 * empty bodies for this type.
	 */
	@Override
	public void finishDecode() {}

	@Override
	public void finishDecodeAlt() {}

	@Override
	public void onStart(int value) {}

	@Override
	public void onStop(int value) {}

	/**
	 * Does no post-decode work; the short argument is not read.
	 */
	@Override
	public void finishDecode(short dummy) {
		try {
			return;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, new StringBuilder().append("to.e(").append(')').toString());
		}
	}

	/**
	 * Gathers every id the definition refers to: the decoded primaryId, each raw alternate,
	 * secondaryId and all the encoded colour fields, each passed with the table to
	 * InterfaceUtil.ensureComponent. The byte argument is not read.
	 */
	public int[] collectReferencedIds(byte dummy) {
		try {
			LongHashTable table = new LongHashTable(16);

			InterfaceUtil.ensureComponent(this.primaryId * 710999697, table, -1820557072);

			if (this.alternateIds != null) {
				int[] ids = this.alternateIds;

				for (int index = 0; index < ids.length; index++) {
					InterfaceUtil.ensureComponent(ids[index], table, -1820557072);
				}
			}

			InterfaceUtil.ensureComponent(-765821451 * this.colourL, table, -1820557072);

			InterfaceUtil.ensureComponent(this.colourV * -364641455, table, -1820557072);

			InterfaceUtil.ensureComponent(this.secondaryId * 818404757, table, -1820557072);

			InterfaceUtil.ensureComponent(this.colourK * -1683462461, table, -1820557072);

			InterfaceUtil.ensureComponent(this.colourN * -584994599, table, -1820557072);

			InterfaceUtil.ensureComponent(-1235460259 * this.colourW, table, -1820557072);

			InterfaceUtil.ensureComponent(this.colourG * 1135910265, table, -1820557072);

			InterfaceUtil.ensureComponent(-694202281 * this.colourT, table, -1820557072);

			InterfaceUtil.ensureComponent(1080509679 * this.colourB, table, -1820557072);

			InterfaceUtil.ensureComponent(this.colourD * -1866510283, table, -1820557072);

			InterfaceUtil.ensureComponent(-1862010999 * this.colourU, table, -1820557072);

			InterfaceUtil.ensureComponent(-1589164129 * this.colourZ, table, -1820557072);

			InterfaceUtil.ensureComponent(-1626324577 * this.colourQ, table, -1820557072);

			InterfaceUtil.ensureComponent(this.colourF * 551649217, table, -1820557072);

			InterfaceUtil.ensureComponent(this.colourI * 1110757925, table, -1820557072);

			InterfaceUtil.ensureComponent(381815685 * this.colourM, table, -1820557072);

			InterfaceUtil.ensureComponent(944193873 * this.colourR, table, -1820557072);

			InterfaceUtil.ensureComponent(this.colourY * -538649953, table, -1820557072);

			InterfaceUtil.ensureComponent(this.colourX * 1056468187, table, -1820557072);

			InterfaceUtil.ensureComponent(this.colourC * 1438469935, table, -1820557072);

			// Sized only after all insertions, so its length matches the number of nodes the loop
			// below visits.
			int[] result = new int[table.size()];

			int count = 0;
			for (CachedNode node : (Iterable<CachedNode>) table) {
				// Node keys are decoded with a long multiplier and narrowed to int. The order
				// follows the table's iteration order, not the order of insertion.
				result[count++] = (int) (node.key * -2329590788501447949L);
			}

			return result;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, new StringBuilder().append("to.b(").append(')').toString());
		}
	}

	/**
	 * The body only returns, so change notifications have no effect on this definition.
	 */
	@Override
	public void onChange(int value, byte dummy) {
		try {
			return;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, new StringBuilder().append("to.j(").append(')').toString());
		}
	}

	// Picks the fixed id, or a weighted random alternate when none is set.
	public int pickId(byte dummy) {
		try {
			// A primaryId that decodes to anything other than -1 wins outright, and the alternates
			// are never consulted.
			if (710999697 * this.primaryId != -1) {
				return this.primaryId * 710999697;
			} else if (null != this.alternateIds) {
				// The roll is a whole number from 0 up to the decoded totalWeight minus one. With
				// weights 3 and 5 and a roll of 4: 4 >= 3, so roll becomes 1 and index 1; then 1 <
				// 5 ends the loop and alternateIds[1] is returned. The loop depends on totalWeight
				// equalling the sum of the weights.
				int roll = (int) (Math.random() * (this.totalWeight * 251040283));

				int index = 0;

				while (roll >= this.weights[index]) {
					roll -= this.weights[index++];
				}

				return this.alternateIds[index];
			} else {
				// With no fixed id and no alternates, the result is -1.
				return -1;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, new StringBuilder().append("to.k(").append(')').toString());
		}
	}

	/**
	 * Builds one Transform slot per transformData row and caches the array. It returns null when
	 * no opcode 27 was decoded. The int argument is not read.
	 */
	public Transform[] buildTransformsFor(int dummy) {
		try {
			if (null != this.transformCache) {
				return this.transformCache;
			}
			if (this.transformData == null) {
				return null;
			}
			this.transformCache = new Transform[this.transformData.length];
			for (int i = 0; i < this.transformData.length; i++) {
				int translateX = 0;
				int translateY = 0;
				int translateZ = 0;
				int rotationX = 0;
				int rotationY = 0;
				int rotationZ = 0;
				// A null row, which is a part index that opcode 27 skipped, is treated as all
				// zeros.
				if (null != this.transformData[i]) {
					translateX = this.transformData[i][0];
					translateY = this.transformData[i][1];
					translateZ = this.transformData[i][2];
					// Rotations are stored at one eighth scale: a stored 16 becomes 128 before
					// MathUtil.angleToRadians converts it.
					rotationX = this.transformData[i][3] << 3;
					rotationY = this.transformData[i][4] << 3;
					rotationZ = this.transformData[i][5] << 3;
				}
				// A row with no translation and no rotation leaves its slot null, so callers must
				// null-check each element of the returned array.
				if (0 != translateX || translateY != 0 || 0 != translateZ || 0 != rotationX || rotationY != 0 || rotationZ != 0) {
					Transform transform = this.transformCache[i] = new Transform();
					// Rotations are applied Z first, then X, then Y, and the translation last.
					// Changing this order changes the resulting transform.
					if (0 != rotationZ) {
						transform.rotate(0.0f, 0.0f, 1.0f, MathUtil.angleToRadians(rotationZ));
					}
					if (0 != rotationX) {
						transform.rotate(1.0f, 0.0f, 0.0f, MathUtil.angleToRadians(rotationX));
					}
					if (rotationY != 0) {
						transform.rotate(0.0f, 1.0f, 0.0f, MathUtil.angleToRadians(rotationY));
					}
					transform.translate(translateX, translateY, translateZ);
				}
			}
			return this.transformCache;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, new StringBuilder().append("to.t(").append(')').toString());
		}
	}

	/**
	 * Runs the same test as matchesId, with exceptions rewrapped by ErrorReporter; the int
	 * argument is not read.
	 */
	public boolean containsId(int id, int dummy) {
		try {
			if (-1 == id) {
				return false;
			}
			if (id == 710999697 * this.primaryId) {
				return true;
			}
			if (this.alternateIds != null) {
				for (int i = 0; i < this.alternateIds.length; i++) {
					if (this.alternateIds[i] == id) {
						return true;
					}
				}
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, new StringBuilder().append("to.n(").append(')').toString());
		}
	}

	/**
	 * Makes the same weighted choice as pickId, with the same worked roll, but without rewrapping
	 * exceptions.
	 */
	public int selectId() {
		if (710999697 * this.primaryId != -1) {
			return 710999697 * this.primaryId;
		} else if (null != this.alternateIds) {
			int roll = (int) (Math.random() * (this.totalWeight * 251040283));

			int index = 0;

			while (roll >= this.weights[index]) {
				roll -= this.weights[index++];
			}

			return this.alternateIds[index];
		} else {
			return -1;
		}
	}

	/**
	 * Makes the same choice as selectId: a fixed id first, then a weighted alternate, then -1.
	 */
	public int chooseId() {
		if (710999697 * this.primaryId != -1) {
			return 710999697 * this.primaryId;
		} else if (null != this.alternateIds) {
			int roll = (int) (Math.random() * (this.totalWeight * 251040283));

			int index = 0;

			while (roll >= this.weights[index]) {
				roll -= this.weights[index++];
			}

			return this.alternateIds[index];
		} else {
			return -1;
		}
	}

	/**
	 * Makes the same choice as selectId: a fixed id first, then a weighted alternate, then -1.
	 */
	public int randomId() {
		if (710999697 * this.primaryId != -1) {
			return 710999697 * this.primaryId;
		} else if (null != this.alternateIds) {
			int roll = (int) (Math.random() * (this.totalWeight * 251040283));

			int index = 0;

			while (roll >= this.weights[index]) {
				roll -= this.weights[index++];
			}

			return this.alternateIds[index];
		} else {
			return -1;
		}
	}

	/**
	 * Builds and caches transforms the same way as buildTransformsFor and shares transformCache
	 * with it, so whichever builder runs first fills the array the others return.
	 */
	public Transform[] buildTransformsCopy() {
		if (null != this.transformCache) {
			return this.transformCache;
		}
		if (this.transformData == null) {
			return null;
		}
		this.transformCache = new Transform[this.transformData.length];
		for (int i = 0; i < this.transformData.length; i++) {
			int translateX = 0;
			int translateY = 0;
			int translateZ = 0;
			int rotationX = 0;
			int rotationY = 0;
			int rotationZ = 0;
			if (null != this.transformData[i]) {
				translateX = this.transformData[i][0];
				translateY = this.transformData[i][1];
				translateZ = this.transformData[i][2];
				rotationX = this.transformData[i][3] << 3;
				rotationY = this.transformData[i][4] << 3;
				rotationZ = this.transformData[i][5] << 3;
			}
			if (0 != translateX || translateY != 0 || 0 != translateZ || 0 != rotationX || rotationY != 0 || rotationZ != 0) {
				Transform transform = this.transformCache[i] = new Transform();
				if (0 != rotationZ) {
					transform.rotate(0.0f, 0.0f, 1.0f, MathUtil.angleToRadians(rotationZ));
				}
				if (0 != rotationX) {
					transform.rotate(1.0f, 0.0f, 0.0f, MathUtil.angleToRadians(rotationX));
				}
				if (rotationY != 0) {
					transform.rotate(0.0f, 1.0f, 0.0f, MathUtil.angleToRadians(rotationY));
				}
				transform.translate(translateX, translateY, translateZ);
			}
		}
		return this.transformCache;
	}

	/**
	 * Same as buildTransformsCopy: it returns the shared cached array if present, otherwise null
	 * without transform data, otherwise builds the array.
	 */
	public Transform[] getTransforms() {
		if (null != this.transformCache) {
			return this.transformCache;
		}
		if (this.transformData == null) {
			return null;
		}
		this.transformCache = new Transform[this.transformData.length];
		for (int i = 0; i < this.transformData.length; i++) {
			int translateX = 0;
			int translateY = 0;
			int translateZ = 0;
			int rotationX = 0;
			int rotationY = 0;
			int rotationZ = 0;
			if (null != this.transformData[i]) {
				translateX = this.transformData[i][0];
				translateY = this.transformData[i][1];
				translateZ = this.transformData[i][2];
				rotationX = this.transformData[i][3] << 3;
				rotationY = this.transformData[i][4] << 3;
				rotationZ = this.transformData[i][5] << 3;
			}
			if (0 != translateX || translateY != 0 || 0 != translateZ || 0 != rotationX || rotationY != 0 || rotationZ != 0) {
				Transform transform = this.transformCache[i] = new Transform();
				if (0 != rotationZ) {
					transform.rotate(0.0f, 0.0f, 1.0f, MathUtil.angleToRadians(rotationZ));
				}
				if (0 != rotationX) {
					transform.rotate(1.0f, 0.0f, 0.0f, MathUtil.angleToRadians(rotationX));
				}
				if (rotationY != 0) {
					transform.rotate(0.0f, 1.0f, 0.0f, MathUtil.angleToRadians(rotationY));
				}
				transform.translate(translateX, translateY, translateZ);
			}
		}
		return this.transformCache;
	}

	/**
	 * Collects the same ids in the same order as collectReferencedIds, without rewrapping
	 * exceptions.
	 */
	public int[] getReferencedIds() {
		LongHashTable table = new LongHashTable(16);

		InterfaceUtil.ensureComponent(this.primaryId * 710999697, table, -1820557072);

		if (this.alternateIds != null) {
			int[] ids = this.alternateIds;

			for (int index = 0; index < ids.length; index++) {
				InterfaceUtil.ensureComponent(ids[index], table, -1820557072);
			}
		}

		InterfaceUtil.ensureComponent(-765821451 * this.colourL, table, -1820557072);

		InterfaceUtil.ensureComponent(this.colourV * -364641455, table, -1820557072);

		InterfaceUtil.ensureComponent(this.secondaryId * 818404757, table, -1820557072);

		InterfaceUtil.ensureComponent(this.colourK * -1683462461, table, -1820557072);

		InterfaceUtil.ensureComponent(this.colourN * -584994599, table, -1820557072);

		InterfaceUtil.ensureComponent(-1235460259 * this.colourW, table, -1820557072);

		InterfaceUtil.ensureComponent(this.colourG * 1135910265, table, -1820557072);

		InterfaceUtil.ensureComponent(-694202281 * this.colourT, table, -1820557072);

		InterfaceUtil.ensureComponent(1080509679 * this.colourB, table, -1820557072);

		InterfaceUtil.ensureComponent(this.colourD * -1866510283, table, -1820557072);

		InterfaceUtil.ensureComponent(-1862010999 * this.colourU, table, -1820557072);

		InterfaceUtil.ensureComponent(-1589164129 * this.colourZ, table, -1820557072);

		InterfaceUtil.ensureComponent(-1626324577 * this.colourQ, table, -1820557072);

		InterfaceUtil.ensureComponent(this.colourF * 551649217, table, -1820557072);

		InterfaceUtil.ensureComponent(this.colourI * 1110757925, table, -1820557072);

		InterfaceUtil.ensureComponent(381815685 * this.colourM, table, -1820557072);

		InterfaceUtil.ensureComponent(944193873 * this.colourR, table, -1820557072);

		InterfaceUtil.ensureComponent(this.colourY * -538649953, table, -1820557072);

		InterfaceUtil.ensureComponent(this.colourX * 1056468187, table, -1820557072);

		InterfaceUtil.ensureComponent(this.colourC * 1438469935, table, -1820557072);

		int[] result = new int[table.size()];

		int count = 0;
		for (CachedNode node : (Iterable<CachedNode>) table) {
			result[count++] = (int) (node.key * -2329590788501447949L);
		}

		return result;
	}

	/**
	 * Adds id to the table, keyed by itself, unless it is -1 or already present. For input 7, 7,
	 * -1 the table ends up with a single node, keyed 7.
	 */
	static final void addId(int id, LongHashTable table) {
		if (-1 == id) {
			return;
		}
		if (table.get(id) != null) {
			return;
		}
		table.put(new CachedNode(), id);
	}

	/**
	 * Same rule as addId: it skips -1 and ids already in the table, so each id is stored once.
	 */
	static final void storeId(int id, LongHashTable table) {
		if (-1 == id) {
			return;
		}
		if (table.get(id) != null) {
			return;
		}
		table.put(new CachedNode(), id);
	}

	/**
	 * Pops a string, and if ScriptStack.readIntArray yields trigger ids, the last character is
	 * removed before ScriptArgs.popArgs parses the rest. The widget then keeps both values and is
	 * flagged as having listeners.
	 */
	static final void applyComponentHook(ObjectDefinition widget, ComponentTable group, ClientScriptState state, byte dummy) {
		try {
			// The object stack size is kept encoded. Subtracting one encoded step and decoding the
			// result gives the index of the top element, which pops it.
			String text = (String) state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485];
			int[] triggers = ScriptStack.readIntArray(text, state, 889576067);
			if (triggers != null) {
				// Drop the trailing trigger marker.
				text = text.substring(0, text.length() - 1);
			}
			widget.hookArgs = ScriptArgs.popArgs(text, state, 65280);
			widget.hookTriggers = triggers;
			widget.hasListeners = true;
			return;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, new StringBuilder().append("to.ou(").append(')').toString());
		}
	}

	static final void runWidgetOp(ClientScriptState state, byte dummy) {
		try {
			// Pops a component id. Its upper 16 bits choose the sceneItems entry, so id 0x00050003
			// uses index 5, while the full id goes to ComponentLoader.findBlock.
			int id = state.intStack[(state.intStackSize -= 201091009) * -40654783];
			WidgetScripts.apply(ComponentLoader.findBlock(id, (short) -21470), PendingMessage.sceneItems[id >> 16], state, 645744207);
			return;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, new StringBuilder().append("to.oh(").append(')').toString());
		}
	}

	static final void pushSettingValue(ClientScriptState state, int dummy) {
		try {
			// Pushes a value: the encoded size is raised by one step, and the decoded size minus
			// one is the new top slot.
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ScriptOps4.sceneCache.getDetails(-1096363684).getValue((byte) -89);
			return;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, new StringBuilder().append("to.vm(").append(')').toString());
		}
	}

	// Writes the encoded string and returns the number of bytes written.
	public static int writeEncodedString(PacketBuffer buffer, String text, int dummy) {
		try {
			// buffer.offset is kept encoded, so it is decoded here to give the starting position
			// the result is measured from.
			int start = buffer.offset * -1980757211;
			byte[] bytes = ViewHandler.toCp1252Bytes(text, (byte) 1);
			// The prefix holds the number of CP-1252 bytes before encoding, so a reader learns the
			// raw length whatever size the encoded form has.
			buffer.writeSmallByte(bytes.length, (byte) 1);
			// The handler writes into buffer.data at the current decoded offset. The offset then
			// advances by the byte count the handler returns, encoded to match how offset is
			// stored.
			buffer.offset += PacketHelper.handler.encode(bytes, 0, bytes.length, buffer.data, buffer.offset * -1980757211, 739210662) * 850991277;
			// The count covers the length prefix as well as the encoded text, because it is
			// measured from the offset taken before the prefix was written.
			return -1980757211 * buffer.offset - start;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, new StringBuilder().append("to.e(").append(')').toString());
		}
	}

	static final void setWidgetToggle(ObjectDefinition widget, ComponentTable group, ClientScriptState state, int dummy) {
		try {
			// Only a popped value of exactly 1 sets toggled; any other value clears it.
			// CachedArchive.markSoundSlot is then called for the widget.
			widget.toggled = state.intStack[(state.intStackSize -= 201091009) * -40654783] == 1;
			CachedArchive.markSoundSlot(widget, (short) 492);
			return;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, new StringBuilder().append("to.fl(").append(')').toString());
		}
	}

	static final void pushWidgetValue(ClientScriptState state, int dummy) {
		try {
			// useSecondary decides which frame's definition supplies the value, and the decoded
			// fontId of that definition is pushed.
			ObjectDefinition widget = (state.useSecondary ? state.secondaryFrame : state.primaryFrame).definition;
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = widget.fontId * 1209506367;
			return;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, new StringBuilder().append("to.qo(").append(')').toString());
		}
	}

	static final void convertTopString(ClientScriptState state, short dummy) {
		try {
			// Pops the top object and pushes the converted result back into the same slot, so the
			// stack depth is unchanged. A top that is not a CharSequence throws
			// ClassCastException, which is rewrapped.
			CharSequence sequence = (CharSequence) state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485];
			state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = TextUtil.convert(sequence, (byte) 3);
			return;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, new StringBuilder().append("to.aih(").append(')').toString());
		}
	}

	/**
	 * Loading-screen images already turned into sprites, by file id.
	 */
	static ClientEvents loadedImages = new ClientEvents(64);
	/**
	 * True when the loading-screen images are stored in the cache's own sprite format; false when
	 * they are image files (JPEG, PNG) that the AWT toolkit decodes.
	 */
	static boolean spriteFormatImages;

	// Returns the cached asset for the id, loading and caching it on a miss.
	public static Sprite loadAsset(GroupCache archive, int id, byte dummy) {
		try {
			// A null lookup counts as a miss; the cast assumes every value stored in loadedImages
			// is a Sprite.
			Sprite asset = (Sprite) loadedImages.get(id);
			if (asset == null) {
				// The sprite path builds from the decoded frame, and the other path loads from the
				// raw archive file.
				if (spriteFormatImages) {
					asset = ScriptOps3.cachedHandler.createModelFromImage(SpriteDecoder.loadSprite(archive, id), true);
				} else {
					asset = AudioOutput.loadImage(archive.readOnlyFile(id, -234210495), (byte) 65);
				}
				// Stored under the id, so the next call for that id returns it without reading the
				// archive again.
				loadedImages.put(asset, id);
			}
			return asset;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, new StringBuilder().append("to.e(").append(')').toString());
		}
	}

	public static String imageTag(int id, int dummy) {
		try {
			// For example, id 12 gives the tag "<img=12>".
			return "<img=" + id + ">";
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, new StringBuilder().append("to.p(").append(')').toString());
		}
	}

}
