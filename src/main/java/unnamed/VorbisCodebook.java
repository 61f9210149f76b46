/*
 * Parses a Vorbis codebook header from a bit reader and then decodes entries with it. readCodebook
 * reads the dimension and entry counts, each entry's codeword length and optional lookup data. It
 * calls buildLookupTree to turn those lengths into canonical prefix codewords stored as a flat
 * array tree, then unpacks the quantized values into one float vector per entry. decodeIndex walks
 * that tree bit by bit and decodeVector maps the index to its vector, so both need readCodebook to
 * have run first. readCodebook also records how far it moved the reader, so skipBits can later
 * consume the same amount without parsing.
 */
package unnamed;

public class VorbisCodebook {
	/**
	 * Vector length of each entry, from a 16-bit field; it is the row width of valueVectors.
	 */
	int dimensions;
	/**
	 * Entry count from a 24-bit field; every per-entry array is sized by it.
	 */
	int entryCount;
	/**
	 * Codeword length per entry, 1 to 32, with 0 marking an entry that gets no codeword and is
	 * left out of the tree.
	 */
	int[] codewordLengths;
	/**
	 * One decoded vector per entry, written only when the lookup type is nonzero.
	 */
	float[][] valueVectors;

	/**
	 * Flat binary tree: a non-negative slot is an inner node whose 0-child is the next slot and
	 * whose 1-child is the slot it names; a leaf holds ~index.
	 */
	int[] lookupTree;
	/**
	 * Quantized values as read from the stream, before delta and minimum are applied.
	 */
	int[] quantizedValues;

	/**
	 * Bytes read by readCodebook.
	 */
	int bytesRead = 0;

	/**
	 * Bits read that don't make up a whole byte.
	 */
	int bitRemainder = 0;

	VorbisCodebook() {}

	/**
	 * Must start where a codebook begins in the reader. It overwrites the parsed fields, reusing
	 * codewordLengths only when its length already equals entryCount, and throws
	 * IllegalStateException when a run overshoots the entries, a used length exceeds 32, or
	 * entryCount*dimensions passes Integer.MAX_VALUE.
	 */
	void readCodebook(GainFilter reader) {
		// Count bytes and bits read by readCodebook

		int initBit = reader.getBitPosition();
		// Start positions are kept so the amount consumed can be stored in bitRemainder and
		// bytesRead at the end.
		int initByte = reader.getBytePosition();

		// Read in dimension and codeword count
		reader.readBits(24); // discarded
		// The 24 bits read just before this, the Vorbis sync field, are consumed and their value
		// dropped.
		dimensions = reader.readBits(16);
		entryCount = reader.readBits(24);

		// Read in codeword lengths
		if (codewordLengths == null || codewordLengths.length != entryCount)
			codewordLengths = new int[entryCount];
		// Ordered form: entries get lengths in runs, the first run using the 5-bit start length
		// plus one and each later run one bit longer.
		if (reader.readBit() != 0) {
			int i = 0;
			int length = reader.readBits(5) + 1;
			while (i < entryCount) {
				// The count field's width is MathUtil.bitLength of the entries still unassigned.
				// With 8 entries and start length 3, counts 2, 0 and 6 give entries 0-1 length 3
				// and entries 2-7 length 5.
				int count = reader.readBits(MathUtil.bitLength(entryCount - i, (short) -10587));
				// A zero count assigns nothing, so the 32-bit limit applies only when count is
				// positive.
				if (count > entryCount - i || (count > 0 && length > 32))
					throw new IllegalStateException();
				for (int n = 0; n < count; n++) {
					codewordLengths[i++] = length;
				}
				length++;
			}
		} else {
			// Unordered form: each entry has its own 5-bit length plus one; when sparse, a leading
			// flag bit of 0 marks the entry unused with length 0.
			boolean isSparse = reader.readBit() != 0;
			for (int i = 0; i < entryCount; i++) {
				if (isSparse && reader.readBit() == 0) {
					codewordLengths[i] = 0;
				} else {
					codewordLengths[i] = reader.readBits(5) + 1;
				}
			}
		}

		// Construct huffman tree lookup tree
		buildLookupTree();

		// Read and compute lookup table
		int lookupType = reader.readBits(4);
		// Type 0 keeps whatever valueVectors and quantizedValues held before, so only indices are
		// decodable; any nonzero type other than 1 is handled as type 2.
		if (lookupType > 0) {
			// Checked in long so the product is rejected before it could wrap in the type-2
			// allocation below.
			if ((long) entryCount * dimensions > Integer.MAX_VALUE)
				throw new IllegalStateException();
			float minimumValue = reader.float32Unpack(reader.readBits(32));
			float deltaValue = reader.float32Unpack(reader.readBits(32));
			// Each quantized value takes 1 to 16 bits; sequenceP makes each vector element add on
			// the element before it.
			int valueBits = reader.readBits(4) + 1;
			boolean sequenceP = reader.readBit() != 0;

			int multiplicand;
			// Type 1 stores only multiplicand values shared by all dimensions, r with r^dimensions
			// <= entryCount (100 entries, 2 dimensions give 10); type 2 stores every element of
			// every vector.
			if (lookupType == 1)
				multiplicand = integerRoot4(entryCount, dimensions);
			else
				multiplicand = entryCount * dimensions;

			quantizedValues = new int[multiplicand];
			for (int i = 0; i < multiplicand; i++) {
				quantizedValues[i] = reader.readBits(valueBits);
			}

			valueVectors = new float[entryCount][dimensions];

			if (lookupType == 1) {
				for (int i = 0; i < entryCount; i++) {
					float previousValue = 0;
					int divisor = 1;
					for (int j = 0; j < dimensions; j++) {
						// Element j uses base-multiplicand digit j of the entry number: with
						// multiplicand 3 and 2 dimensions, entry 7 reads quantizedValues[1] then
						// quantizedValues[2].
						int index = (i / divisor) % multiplicand;
						// Value is quantized*delta + minimum, plus the previous element only when
						// sequenceP is set; previousValue restarts at 0 for each entry.
						float newValue = quantizedValues[index] * deltaValue + minimumValue + previousValue;
						valueVectors[i][j] = newValue;
						if (sequenceP)
							previousValue = newValue;
						divisor *= multiplicand;
					}
				}
			} else {
				for (int i = 0; i < entryCount; i++) {
					float previousValue = 0;
					// Type 2 reads each entry's elements as one contiguous run starting at
					// i*dimensions.
					int index = i * dimensions;
					for (int j = 0; j < dimensions; j++) {
						float newValue = quantizedValues[index] * deltaValue + minimumValue + previousValue;
						valueVectors[i][j] = newValue;
						if (sequenceP)
							previousValue = newValue;
						index++;
					}
				}
			}
		}

		// Plain differences of the reader's bit and byte positions, so their meaning follows
		// GainFilter's position methods.
		bitRemainder = reader.getBitPosition() - initBit;
		bytesRead = reader.getBytePosition() - initByte;
	}

	/**
	 * Consumes bytesRead*8 + bitRemainder bits in one readBits call, as recorded by the last
	 * readCodebook.
	 */
	void skipBits(GainFilter reader) {
		reader.readBits(bytesRead * 8 + bitRemainder);
	}

	// Largest r, starting from the estimate, with r^root <= value
	static int integerRoot(int value, int root) {
		// Starting one above the Math.pow estimate covers an estimate that rounds down; the loop
		// then counts down. For 81, root 4: r starts at 4, 4^4=256 is too big, 3^4=81 fits, so 3.
		int r = (int) Math.pow(value, 1.0 / root) + 1;
		
		while (true) {
			// x^n
			int rPow = r;
			int exponent = root;
			int pow = 1;

			// Square-and-multiply: each odd exponent bit multiplies pow by the current square, and
			// the last factor is applied after the loop when exponent reaches 1; root 0 leaves pow
			// at 1.
			while (exponent > 1) {
				if ((exponent & 1) != 0) {
					pow *= rPow;
				}
				exponent >>= 1;
				rPow *= rPow;
			}
			if (exponent == 1) {
				pow *= rPow;
			}

			if (pow <= value)
				break;

			r--;
		}

		return r;
	}

	/**
	 * Same search and result as integerRoot.
	 */
	static int integerRoot2(int value, int root) {
		int r = (int) Math.pow(value, 1.0 / root) + 1;
		
		while (true) {
			// r^n where n=root
			int rPow = r;
			int exponent = root;
			int pow = 1;

			while (exponent > 1) {
				if ((exponent & 1) != 0) {
					pow *= rPow;
				}
				exponent >>= 1;
				rPow *= rPow;
			}
			if (exponent == 1) {
				pow *= rPow;
			}

			if (pow <= value)
				break;

			r--;
		}

		return r;
	}

	/**
	 * Same result as integerRoot, returning from inside the loop instead of breaking.
	 */
	static int integerRoot3(int value, int root) {
		int r = (int) Math.pow(value, 1.0 / root) + 1;
		
		while (true) {
			// r^n where n=root
			int rPow = r;
			int exponent = root;
			int pow = 1;

			while (exponent > 1) {
				if ((exponent & 1) != 0) {
					pow *= rPow;
				}
				exponent >>= 1;
				rPow *= rPow;
			}
			if (exponent == 1) {
				pow *= rPow;
			}

			if (pow <= value)
				return r;

			r--;
		}
	}

	/**
	 * Same search as integerRoot; readCodebook calls this variant for lookup type 1.
	 */
	static int integerRoot4(int value, int root) {
		int r = (int) Math.pow(value, 1.0 / root) + 1;
		
		while (true) {
			// x^n
			int rPow = r;
			int exponent = root;
			int pow = 1;

			while (exponent > 1) {
				if ((exponent & 1) != 0) {
					pow *= rPow;
				}
				exponent >>= 1;
				rPow *= rPow;
			}
			if (exponent == 1) {
				pow *= rPow;
			}

			if (pow <= value)
				break;

			r--;
		}

		return r;
	}

	/**
	 * Gives each nonzero-length entry, in entry order, the next free canonical codeword of its
	 * length, left-aligned in an int with its first bit at bit 31, then threads the codewords into
	 * lookupTree. Lengths 2,1,3,3 get codewords 00, 1, 010, 011 and tree slots 3,4,~0,~1,6,~2,~3.
	 */
	void buildLookupTree() {
		int[] codewords = new int[entryCount];
		// lu[len] holds the next unused codeword of each length, left-aligned; lu[0] is never
		// written and stays 0.
		int[] lu = new int[33];

		for (int i = 0; i < entryCount; i++) {
			int len = codewordLengths[i];
			if (len == 0)
				continue;

			// lowest bit
			int lowBit = 1 << (32 - len);

			int previous = lu[len];
			codewords[i] = previous; // save codeword before incrementing
			// Taking a code whose lowest bit is set exhausts that branch, so lu[len] takes the
			// shorter length's next code instead.
			if ((previous & lowBit) != 0) {
				lu[len] = lu[len - 1];
			} else {
				// Otherwise the next code of this length is this one with its lowest bit set;
				// shorter lengths whose next code equalled the taken one would now be its prefix,
				// so the loop moves them on.
				lu[len] = previous | lowBit;

				// fix length problem
				for (int j = len - 1; j >= 1; j--) {
					if (lu[j] != previous)
						break;
					int bit = 1 << (32 - j);
					if ((lu[j] & bit) != 0) {
						lu[j] = lu[j - 1];
						break;
					}
					lu[j] = lu[j] | bit;
				}
			}

			// fix length values that are equal to "previous"
			for (int j = len + 1; j <= 32; j++) {
				// Longer lengths that were waiting on the taken code continue from lu[len] instead
				// of extending it.
				if (lu[j] == previous)
					lu[j] = lu[len];
			}
		}

		// End of codeword finder

		// Build tree
		lookupTree = new int[8];
		// Each missing 1-child link is pointed at treeLen, one past the highest leaf slot written
		// so far.
		int treeLen = 0;
		for (int i = 0; i < entryCount; i++) {
			int len = codewordLengths[i];
			if (len == 0)
				continue;

			int codeword = codewords[i];
			int pointer = 0;

			for (int j = 0; j < len; j++) {
				// Bits go from bit 31 down, matching the left-aligned codewords.
				int bit = 0x80000000 >>> j;

				if ((codeword & bit) != 0) {
					// A slot still 0 has no 1-child link yet, so one is made at treeLen.
					if (lookupTree[pointer] == 0) {
						lookupTree[pointer] = treeLen;
					}
					pointer = lookupTree[pointer];
				} else {
					// The 0-child always sits in the slot right after its parent.
					pointer++;
				}

				// need to grow the tree
				if (pointer >= lookupTree.length) {
					// One doubling suffices since pointer never exceeds the old length; new slots
					// start at 0, meaning no link yet.
					int[] newTree = new int[lookupTree.length * 2];
					for (int k = 0; k < lookupTree.length; k++) {
						newTree[k] = lookupTree[k];
					}
					lookupTree = newTree;
				}
			}
			// Storing ~i keeps every leaf negative so decodeIndex can tell it from an inner node.
			lookupTree[pointer] = -i - 1; // ~i
			if (pointer >= treeLen)
				treeLen = pointer + 1;
		}
	}

	/**
	 * Same body as buildLookupTree, producing the same codewords and tree.
	 */
	void buildLookupTree2() {
		int[] codewords = new int[entryCount];
		int[] lu = new int[33];

		for (int i = 0; i < entryCount; i++) {
			int len = codewordLengths[i];
			if (len == 0)
				continue;

			int bitLen = 1 << (32 - len);

			int val = lu[len];
			codewords[i] = val; // save codeword before incrementing
			if ((val & bitLen) != 0) {
				lu[len] = lu[len - 1];
			} else {
				lu[len] = val | bitLen;

				// fix length problem
				for (int j = len - 1; j >= 1; j--) {
					if (lu[j] != val)
						break;
					int bit = 1 << (32 - j);
					if ((lu[j] & bit) != 0) {
						lu[j] = lu[j - 1];
						break;
					}
					lu[j] = lu[j] | bit;
				}
			}

			// fix length values that are equal to "previous"
			for (int j = len + 1; j <= 32; j++) {
				if (lu[j] == val) {
					lu[j] = lu[len];
				}
			}
		}

		// End of codeword finder

		// Build tree
		lookupTree = new int[8];
		int treeLen = 0;
		for (int i = 0; i < entryCount; i++) {
			int len = codewordLengths[i];
			if (len == 0)
				continue;

			int codeword = codewords[i];
			int pointer = 0;

			for (int j = 0; j < len; j++) {
				int bit = 0x80000000 >>> j;

				if ((codeword & bit) != 0) {
					if (lookupTree[pointer] == 0) {
						lookupTree[pointer] = treeLen;
					}
					pointer = lookupTree[pointer];
				} else
					pointer++;

				// need to grow the tree
				if (pointer >= lookupTree.length) {
					int[] newTree = new int[lookupTree.length * 2];
					for (int k = 0; k < lookupTree.length; k++) {
						newTree[k] = lookupTree[k];
					}
					lookupTree = newTree;
				}
			}
			lookupTree[pointer] = -i - 1; // ~i
			if (pointer >= treeLen)
				treeLen = pointer + 1;
		}
	}

	/**
	 * Same body as buildLookupTree.
	 */
	void buildLookupTree3() {
		int[] codewords = new int[entryCount];
		int[] lu = new int[33];

		for (int i = 0; i < entryCount; i++) {
			int len = codewordLengths[i];
			if (len == 0)
				continue;

			int bitLen = 1 << (32 - len);

			int val = lu[len];
			codewords[i] = val; // save codeword before incrementing
			if ((val & bitLen) != 0) {
				lu[len] = lu[len - 1];
			} else {
				lu[len] = val | bitLen;

				// fix length problem
				for (int j = len - 1; j >= 1; j--) {
					if (lu[j] != val)
						break;
					int bit = 1 << (32 - j);
					if ((lu[j] & bit) != 0) {
						lu[j] = lu[j - 1];
						break;
					}
					lu[j] = lu[j] | bit;
				}
			}

			// fix length values that are equal to "previous"
			for (int j = len + 1; j <= 32; j++) {
				if (lu[j] == val) {
					lu[j] = lu[len];
				}
			}
		}

		// End of codeword finder

		// Build tree
		lookupTree = new int[8];
		int treeLen = 0;
		for (int i = 0; i < entryCount; i++) {
			int len = codewordLengths[i];
			if (len == 0)
				continue;

			int codeword = codewords[i];
			int pointer = 0;

			for (int j = 0; j < len; j++) {
				int bit = 0x80000000 >>> j;

				if ((codeword & bit) != 0) {
					if (lookupTree[pointer] == 0) {
						lookupTree[pointer] = treeLen;
					}
					pointer = lookupTree[pointer];
				} else
					pointer++;

				// need to grow the tree
				if (pointer >= lookupTree.length) {
					int[] newTree = new int[lookupTree.length * 2];
					for (int k = 0; k < lookupTree.length; k++) {
						newTree[k] = lookupTree[k];
					}
					lookupTree = newTree;
				}
			}
			lookupTree[pointer] = -i - 1; // ~i
			if (pointer >= treeLen)
				treeLen = pointer + 1;
		}
	}

	/**
	 * Same body as buildLookupTree.
	 */
	void buildLookupTree4() {
		int[] codewords = new int[entryCount];
		int[] lu = new int[33];

		for (int i = 0; i < entryCount; i++) {
			int len = codewordLengths[i];
			if (len == 0)
				continue;

			int bitLen = 1 << (32 - len);

			int val = lu[len];
			codewords[i] = val; // save codeword before incrementing
			if ((val & bitLen) != 0) {
				lu[len] = lu[len - 1];
			} else {
				lu[len] = val | bitLen;

				// fix length problem
				for (int j = len - 1; j >= 1; j--) {
					if (lu[j] != val)
						break;
					int bit = 1 << (32 - j);
					if ((lu[j] & bit) != 0) {
						lu[j] = lu[j - 1];
						break;
					}
					lu[j] = lu[j] | bit;
				}
			}

			// fix length values that are equal to "previous"
			for (int j = len + 1; j <= 32; j++) {
				if (lu[j] == val) {
					lu[j] = lu[len];
				}
			}
		}

		// End of codeword finder

		// Build tree
		lookupTree = new int[8];
		int treeLen = 0;
		for (int i = 0; i < entryCount; i++) {
			int len = codewordLengths[i];
			if (len == 0)
				continue;

			int codeword = codewords[i];
			int pointer = 0;

			for (int j = 0; j < len; j++) {
				int bit = 0x80000000 >>> j;

				if ((codeword & bit) != 0) {
					if (lookupTree[pointer] == 0) {
						lookupTree[pointer] = treeLen;
					}
					pointer = lookupTree[pointer];
				} else
					pointer++;

				// need to grow the tree
				if (pointer >= lookupTree.length) {
					int[] newTree = new int[lookupTree.length * 2];
					for (int k = 0; k < lookupTree.length; k++) {
						newTree[k] = lookupTree[k];
					}
					lookupTree = newTree;
				}
			}
			lookupTree[pointer] = -i - 1; // ~i
			if (pointer >= treeLen)
				treeLen = pointer + 1;
		}
	}

	/**
	 * Same body as buildLookupTree.
	 */
	void buildLookupTree5() {
		int[] codewords = new int[entryCount];
		int[] lu = new int[33];

		for (int i = 0; i < entryCount; i++) {
			int len = codewordLengths[i];
			if (len == 0)
				continue;

			int bitLen = 1 << (32 - len);

			int val = lu[len];
			codewords[i] = val; // save codeword before incrementing
			if ((val & bitLen) != 0) {
				lu[len] = lu[len - 1];
			} else {
				lu[len] = val | bitLen;

				// fix length problem
				for (int j = len - 1; j >= 1; j--) {
					if (lu[j] != val)
						break;
					int bit = 1 << (32 - j);
					if ((lu[j] & bit) != 0) {
						lu[j] = lu[j - 1];
						break;
					}
					lu[j] = lu[j] | bit;
				}
			}

			// fix length values that are equal to "previous"
			for (int j = len + 1; j <= 32; j++) {
				if (lu[j] == val) {
					lu[j] = lu[len];
				}
			}
		}

		// End of codeword finder

		// Build tree
		lookupTree = new int[8];
		int treeLen = 0;
		for (int i = 0; i < entryCount; i++) {
			int len = codewordLengths[i];
			if (len == 0)
				continue;

			int codeword = codewords[i];
			int pointer = 0;

			for (int j = 0; j < len; j++) {
				int bit = 0x80000000 >>> j;

				if ((codeword & bit) != 0) {
					if (lookupTree[pointer] == 0) {
						lookupTree[pointer] = treeLen;
					}
					pointer = lookupTree[pointer];
				} else
					pointer++;

				// need to grow the tree
				if (pointer >= lookupTree.length) {
					int[] newTree = new int[lookupTree.length * 2];
					for (int k = 0; k < lookupTree.length; k++) {
						newTree[k] = lookupTree[k];
					}
					lookupTree = newTree;
				}
			}
			lookupTree[pointer] = -i - 1; // ~i
			if (pointer >= treeLen)
				treeLen = pointer + 1;
		}
	}

	/**
	 * Same body as buildLookupTree.
	 */
	void buildLookupTree6() {
		int[] codewords = new int[entryCount];
		int[] lu = new int[33];

		for (int i = 0; i < entryCount; i++) {
			int len = codewordLengths[i];
			if (len == 0)
				continue;

			int bitLen = 1 << (32 - len);

			int val = lu[len];
			codewords[i] = val; // save codeword before incrementing
			if ((val & bitLen) != 0) {
				lu[len] = lu[len - 1];
			} else {
				lu[len] = val | bitLen;

				// fix length problem
				for (int j = len - 1; j >= 1; j--) {
					if (lu[j] != val)
						break;
					int bit = 1 << (32 - j);
					if ((lu[j] & bit) != 0) {
						lu[j] = lu[j - 1];
						break;
					}
					lu[j] = lu[j] | bit;
				}
			}

			// fix length values that are equal to "previous"
			for (int j = len + 1; j <= 32; j++) {
				if (lu[j] == val) {
					lu[j] = lu[len];
				}
			}
		}

		// End of codeword finder

		// Build tree
		lookupTree = new int[8];
		int treeLen = 0;
		for (int i = 0; i < entryCount; i++) {
			int len = codewordLengths[i];
			if (len == 0)
				continue;

			int codeword = codewords[i];
			int pointer = 0;

			for (int j = 0; j < len; j++) {
				int bit = 0x80000000 >>> j;

				if ((codeword & bit) != 0) {
					if (lookupTree[pointer] == 0) {
						lookupTree[pointer] = treeLen;
					}
					pointer = lookupTree[pointer];
				} else
					pointer++;

				// need to grow the tree
				if (pointer >= lookupTree.length) {
					int[] newTree = new int[lookupTree.length * 2];
					for (int k = 0; k < lookupTree.length; k++) {
						newTree[k] = lookupTree[k];
					}
					lookupTree = newTree;
				}
			}
			lookupTree[pointer] = -i - 1; // ~i
			if (pointer >= treeLen)
				treeLen = pointer + 1;
		}
	}

	/**
	 * Same body as buildLookupTree.
	 */
	void buildLookupTree7() {
		int[] codewords = new int[entryCount];
		int[] lu = new int[33];

		for (int i = 0; i < entryCount; i++) {
			int len = codewordLengths[i];
			if (len == 0)
				continue;

			int bitLen = 1 << (32 - len);

			int val = lu[len];
			codewords[i] = val; // save codeword before incrementing
			if ((val & bitLen) != 0) {
				lu[len] = lu[len - 1];
			} else {
				lu[len] = val | bitLen;

				// fix length problem
				for (int j = len - 1; j >= 1; j--) {
					if (lu[j] != val)
						break;
					int bit = 1 << (32 - j);
					if ((lu[j] & bit) != 0) {
						lu[j] = lu[j - 1];
						break;
					}
					lu[j] = lu[j] | bit;
				}
			}

			// fix length values that are equal to "previous"
			for (int j = len + 1; j <= 32; j++) {
				if (lu[j] == val) {
					lu[j] = lu[len];
				}
			}
		}

		// End of codeword finder

		// Build tree
		lookupTree = new int[8];
		int treeLen = 0;
		for (int i = 0; i < entryCount; i++) {
			int len = codewordLengths[i];
			if (len == 0)
				continue;

			int codeword = codewords[i];
			int pointer = 0;

			for (int j = 0; j < len; j++) {
				int bit = 0x80000000 >>> j;

				if ((codeword & bit) != 0) {
					if (lookupTree[pointer] == 0) {
						lookupTree[pointer] = treeLen;
					}
					pointer = lookupTree[pointer];
				} else
					pointer++;

				// need to grow the tree
				if (pointer >= lookupTree.length) {
					int[] newTree = new int[lookupTree.length * 2];
					for (int k = 0; k < lookupTree.length; k++) {
						newTree[k] = lookupTree[k];
					}
					lookupTree = newTree;
				}
			}
			lookupTree[pointer] = -i - 1; // ~i
			if (pointer >= treeLen)
				treeLen = pointer + 1;
		}
	}

	/**
	 * Same body as buildLookupTree.
	 */
	void buildLookupTree8() {
		int[] codewords = new int[entryCount];
		int[] lu = new int[33];

		for (int i = 0; i < entryCount; i++) {
			int len = codewordLengths[i];
			if (len == 0)
				continue;

			int bitLen = 1 << (32 - len);

			int val = lu[len];
			codewords[i] = val; // save codeword before incrementing
			if ((val & bitLen) != 0) {
				lu[len] = lu[len - 1];
			} else {
				lu[len] = val | bitLen;

				// fix length problem
				for (int j = len - 1; j >= 1; j--) {
					if (lu[j] != val)
						break;
					int bit = 1 << (32 - j);
					if ((lu[j] & bit) != 0) {
						lu[j] = lu[j - 1];
						break;
					}
					lu[j] = lu[j] | bit;
				}
			}

			// fix length values that are equal to "previous"
			for (int j = len + 1; j <= 32; j++) {
				if (lu[j] == val) {
					lu[j] = lu[len];
				}
			}
		}

		// End of codeword finder

		// Build tree
		lookupTree = new int[8];
		int treeLen = 0;
		for (int i = 0; i < entryCount; i++) {
			int len = codewordLengths[i];
			if (len == 0)
				continue;

			int codeword = codewords[i];
			int pointer = 0;

			for (int j = 0; j < len; j++) {
				int bit = 0x80000000 >>> j;

				if ((codeword & bit) != 0) {
					if (lookupTree[pointer] == 0) {
						lookupTree[pointer] = treeLen;
					}
					pointer = lookupTree[pointer];
				} else
					pointer++;

				// need to grow the tree
				if (pointer >= lookupTree.length) {
					int[] newTree = new int[lookupTree.length * 2];
					for (int k = 0; k < lookupTree.length; k++) {
						newTree[k] = lookupTree[k];
					}
					lookupTree = newTree;
				}
			}
			lookupTree[pointer] = -i - 1; // ~i
			if (pointer >= treeLen)
				treeLen = pointer + 1;
		}
	}

	/**
	 * Reads one bit per inner node, stepping to the next slot on 0 or the linked slot on 1, until
	 * a negative leaf gives the entry index. With the example tree, bits 0,1,1 visit slots 0, 1, 4
	 * and 6 and return 3.
	 */
	int decodeIndex(GainFilter reader) {
		int node = 0;
		while (lookupTree[node] >= 0) {
			boolean bitSet = reader.readBit() != 0;
			node = bitSet ? lookupTree[node] : node + 1;
		}
		// ~ undoes the ~i stored at the leaf.
		return ~lookupTree[node];
	}

	/**
	 * Returns the codebook's own row rather than a copy, so changing it changes later decodes of
	 * that entry; needs a nonzero lookup type so valueVectors is filled.
	 */
	float[] decodeVector(GainFilter reader) {
		int index = decodeIndex(reader);
		float[] vec = valueVectors[index];
		if (vec == null)
			return null;
		else
			return vec;
	}
}
