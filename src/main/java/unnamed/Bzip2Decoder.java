/*
 * Decodes a bzip2-style stream into a caller's byte array. decompress resets the shared static
 * state under its lock and calls decodeBlocks. For each block, decodeBlocks reads the header,
 * symbol bitmap, table selectors and Huffman code lengths, decodes the run and move-to-front
 * symbols into FrameSequence.buffer, then links every entry to its successor to undo the block
 * sort. decodeRunLengths follows those links and expands byte runs into the output until the block
 * or the output space ends. Every bit read goes through readBits on the shared buffer.
 */
package unnamed;

public final class Bzip2Decoder {
	static final int defaultValue = 0;
	static final int tableCount = 6;
	static final int groupSize = 50;
	static final int groupCount = 16;
	static final int alphabetSize = 23;
	static final int mtfBufferSize = 4096;
	static final int codeStart = 1;
	/**
	 * One state is shared by all calls; decompress locks it, so concurrent decompressions run one
	 * at a time.
	 */
	static Bzip2State state = new Bzip2State();

	Bzip2Decoder() throws Throwable {
		throw new Error();
	}

	static byte readByte(Bzip2State state) {
		return (byte) readBits(8, state);
	}

	static byte readBit(Bzip2State state) {
		return (byte) readBits(1, state);
	}

	/**
	 * Tops up bitBuffer one byte at a time until it holds at least n unread bits, then returns the
	 * n oldest of them, most significant first. Example: pending bits 10110 with n=3 return 101
	 * and leave 2 bits pending.
	 */
	static int readBits(int n, Bzip2State state) {
		while (state.bitCount * -85014523 < n) {
			state.bitBuffer = (state.bitBuffer * -1180329209 << 8 | state.input[state.inPos * 1312814357] & 0xff)
					* 1068425911;
			state.bitCount -= 1351211416;
			state.inPos -= 2089635267;
			state.inRemaining -= 2118364915;
			if (state.inRemaining * 78243269 == 0) {
			}
		}

		int bits = state.bitBuffer * -1180329209 >> state.bitCount * -85014523 - n & (1 << n) - 1;
		state.bitCount -= n * 1978582221;
		return bits;
	}

	/**
	 * Lists the used byte values in ascending order so decoded indices map back to bytes. Example:
	 * only 65 and 67 in use gives seqToUnseq[0]=65, seqToUnseq[1]=67 and numInUse 2.
	 */
	static void buildSymbolMap(Bzip2State state) {
		state.numInUse = 0;

		for (int v = 0; v < 256; v++) {
			if (state.inUse[v]) {
				state.seqToUnseq[state.numInUse * -1340828971] = (byte) v;
				state.numInUse += 1258165885;
			}
		}
	}

	/**
	 * Builds canonical Huffman decode tables. perm holds the symbols ordered by code length, then
	 * by value; limit[len] is the largest code of that length; base[len] is the offset such that
	 * perm[code - base[len]] is the symbol. Example: lengths {1,2,2} give codes 0, 10, 11, with
	 * limit[1]=0, limit[2]=3 and base[2]=1, so code 11 (3) selects perm[2].
	 */
	static void createHuffmanTables(int[] limit, int[] base, int[] perm, byte[] length, int minLen, int maxLen,
			int alphaSize) {
		int pp = 0;

		for (int len = minLen; len <= maxLen; len++) {
			for (int s = 0; s < alphaSize; s++) {
				if (length[s] == len) {
					perm[pp] = s;
					pp++;
				}
			}
		}

		int k;
		for (k = 0; k < 23; k++) {
			base[k] = 0;
		}

		// base[len+1] first counts the symbols of each length; the prefix sum then makes base[len]
		// the number of symbols shorter than len.
		for (k = 0; k < alphaSize; k++) {
			base[length[k] + 1]++;
		}

		for (k = 1; k < 23; k++) {
			base[k] += base[k - 1];
		}

		for (k = 0; k < 23; k++) {
			limit[k] = 0;
		}

		int code = 0;

		for (int sym = minLen; sym <= maxLen; sym++) {
			int next = code + (base[sym + 1] - base[sym]);
			limit[sym] = next - 1;
			code = next << 1;
		}

		for (int sym = minLen + 1; sym <= maxLen; sym++) {
			base[sym] = (limit[sym - 1] + 1 << 1) - base[sym];
		}

	}

	/**
	 * Returns the number of bytes written, which is below outLength when the stream ends first;
	 * the input and output references are cleared before returning.
	 */
	public static int decompress(byte[] output, int outLength, byte[] input, int unused, int inputOffset) {
		synchronized (state) {
			state.input = input;
			state.inPos = inputOffset * -2089635267;
			state.output = output;
			state.outPos = 0;
			state.outLeft = outLength * 994975675;
			state.bitCount = 0;
			state.bitBuffer = 0;
			state.inRemaining = 0;
			state.bytesWritten = 0;
			decodeBlocks(state);
			int written = outLength - state.outLeft * -1878143629;
			state.input = null;
			state.output = null;
			return written;
		}
	}

	/**
	 * Undoes the first-stage run coding by walking the successor links in FrameSequence.buffer:
	 * four equal bytes are followed by a count byte meaning that many extra copies. Example: A A A
	 * A 3 B yields seven A's, then continues from B. Stops when the block ends or outLeft reaches
	 * zero, saving the position and any unfinished run in state so the next call resumes there.
	 */
	static void decodeRunLengths(Bzip2State state) {
		byte runByte = state.runByte;
		int repeatCount = state.pendingRun * -2086604383;
		int tPos = state.tPos * 1096923993;
		int prevSym = state.prevSym * -242176709;
		int[] tt = FrameSequence.buffer;
		int tIdx = state.tIdx * 1101812957;
		byte[] output = state.output;
		int outPos = state.outPos * 8329873;
		int outLeft = state.outLeft * -1878143629;
		int startLeft = outLeft;
		// decodeBlocks preloads the first byte and counts it in tPos, so the block is finished
		// when tPos passes blockLength.
		int blockEnd = state.blockLength * 1046337349 + 1;

		runLoop: while (true) {
			// Emits repeatCount copies of runByte; if the output fills part way, the remainder
			// stays in repeatCount.
			if (repeatCount > 0) {
				while (true) {
					if (outLeft == 0) {
						break runLoop;
					}

					if (repeatCount == 1) {
						if (outLeft == 0) {
							repeatCount = 1;
							break runLoop;
						}

						output[outPos] = runByte;
						outPos++;
						outLeft--;
						break;
					}

					output[outPos] = runByte;
					repeatCount--;
					outPos++;
					outLeft--;
				}
			}

			while (true) {
				if (tPos == blockEnd) {
					repeatCount = 0;
					break;
				}

				runByte = (byte) prevSym;
				int transformed = tt[tIdx];
				byte nextByte = (byte) transformed;
				tIdx = transformed >> 8;
				tPos++;
				if (nextByte != prevSym) {
					prevSym = nextByte;
					// Out of space: one copy of runByte is kept pending so it is written when
					// decoding resumes.
					if (outLeft == 0) {
						repeatCount = 1;
						break;
					}

					output[outPos] = runByte;
					outPos++;
					outLeft--;
				} else {
					if (tPos != blockEnd) {
						repeatCount = 2;
						transformed = tt[tIdx];
						nextByte = (byte) transformed;
						tIdx = transformed >> 8;
						++tPos;
						if (tPos == blockEnd) {
							continue runLoop;
						}

						if (nextByte != prevSym) {
							prevSym = nextByte;
							continue runLoop;
						}

						repeatCount = 3;
						transformed = tt[tIdx];
						nextByte = (byte) transformed;
						tIdx = transformed >> 8;
						++tPos;
						if (tPos == blockEnd) {
							continue runLoop;
						}

						if (nextByte != prevSym) {
							prevSym = nextByte;
							continue runLoop;
						}

						// Four equal symbols: the next one holds the extra repeat count
						transformed = tt[tIdx];
						nextByte = (byte) transformed;
						int runIdx = transformed >> 8;
						++tPos;
						repeatCount = (nextByte & 255) + 4;
						transformed = tt[runIdx];
						prevSym = (byte) transformed;
						tIdx = transformed >> 8;
						++tPos;
						continue runLoop;
					}

					if (outLeft == 0) {
						repeatCount = 1;
						break;
					}

					output[outPos] = runByte;
					outPos++;
					outLeft--;
				}
			}
			break;
		}

		// bytesWritten accumulates the total across all calls.
		int before = state.bytesWritten * -883036425;
		state.bytesWritten += (startLeft - outLeft) * 1651061447;
		if (state.bytesWritten * -883036425 < before) {
		}

		state.runByte = runByte;
		state.pendingRun = repeatCount * 905130593;
		state.tPos = tPos * -1007887127;
		state.prevSym = prevSym * 1177396211;
		FrameSequence.buffer = tt;
		state.tIdx = tIdx * -276880523;
		state.output = output;
		state.outPos = outPos * -2095585679;
		state.outLeft = outLeft * 994975675;
	}

	/**
	 * Decodes blocks one after another and hands each to decodeRunLengths. It moves to the next
	 * block only when the previous one was fully emitted with no run pending, so a full output
	 * buffer ends decoding.
	 */
	static void decodeBlocks(Bzip2State state) {
		int s = 0;
		int min_len = 0;
		int next = 0;
		int count = 0;
		int seq = 0;
		int num = 0;
		int k = 0;
		int s2 = 0;
		int c = 0;
		int yy = 0;
		int currBlockNo = 0;
		int running = 0;
		int state_out_len = 0;
		int G_pos = 0;
		int ll_i = 0;
		int j2 = 0;
		int idx = 0;
		int len_i = 0;
		int len = 0;
		int[] limit = null;
		int[] base = null;
		int[] perm = null;

		state.blockSize = 743966875;
		// The transform array is allocated once and reused by later calls.
		if (FrameSequence.buffer == null) {
			FrameSequence.buffer = new int[state.blockSize * 1391488480];
		}

		int keepSpinning = 1;

		while (keepSpinning != 0) {
			int inputSize = readByte(state);
			// A first byte of 23 ends decoding; otherwise the next nine bytes and one bit are read
			// and discarded.
			if (inputSize == 23) {
				return;
			}

			readByte(state);
			readByte(state);
			readByte(state);
			readByte(state);
			readByte(state);
			readByte(state);
			readByte(state);
			readByte(state);
			readByte(state);
			if (readBit(state) != 0) {
			}

			// origPtr is assembled from three bytes, most significant first.
			state.origPtr = 0;
			byte by = readByte(state);
			state.origPtr = (state.origPtr * 812716941 << 8 | by & 255) * 2135451461;
			by = readByte(state);
			state.origPtr = (state.origPtr * 812716941 << 8 | by & 255) * 2135451461;
			by = readByte(state);
			state.origPtr = (state.origPtr * 812716941 << 8 | by & 255) * 2135451461;

			// Two-level bitmap: each of the 16 bits says whether a range of 16 byte values has its
			// own 16-bit map following.
			for (int i = 0; i < 16; i++) {
				if (readBit(state) == 1) {
					state.inUse16[i] = true;
				} else {
					state.inUse16[i] = false;
				}
			}

			for (int i = 0; i < 256; i++) {
				state.inUse[i] = false;
			}

			for (int i = 0; i < 16; i++) {
				if (state.inUse16[i]) {
					for (int j = 0; j < 16; j++) {
						if (readBit(state) == 1) {
							state.inUse[i * 16 + j] = true;
						}
					}
				}
			}

			buildSymbolMap(state);
			// Symbols are the move-to-front positions plus two run symbols and an end symbol, so
			// alphaSize is numInUse + 2 and EOB is numInUse + 1.
			int alphaSize = state.numInUse * -1340828971 + 2;
			int nGroups = readBits(3, state);
			int nSelectors = readBits(15, state);

			// Each selector is a unary count of 1 bits ended by a 0.
			for (int i = 0; i < nSelectors; i++) {
				int j = 0;

				while (readBit(state) != 0) {
					j++;
				}

				state.selectorMtf[i] = (byte) j;
			}

			byte[] pos = new byte[6];

			byte pos_v;
			for (pos_v = 0; pos_v < nGroups; pos_v++) {
				pos[pos_v] = pos_v;
			}

			// Undoes move-to-front on the selectors. Example: value 2 with pos [0,1,2] picks table
			// 2 and reorders pos to [2,0,1].
			for (int i = 0; i < nSelectors; i++) {
				pos_v = state.selectorMtf[i];
				byte tmp = pos[pos_v];

				while (pos_v > 0) {
					pos[pos_v] = pos[pos_v - 1];
					pos_v--;
				}

				pos[0] = tmp;
				state.selectors[i] = tmp;
			}

			// Each table's code lengths are delta-coded from a 5-bit start: bit 0 stores the
			// current length, 1 then 0 adds one, 1 then 1 subtracts one. Example: start 5 and bits
			// 1 0 1 0 0 store length 7.
			for (int t = 0; t < nGroups; t++) {
				int currLen = readBits(5, state);

				for (int i = 0; i < alphaSize; i++) {
					while (true) {
						if (readBit(state) == 0) {
							state.len[t][i] = (byte) currLen;
							break;
						}

						if (readBit(state) == 0) {
							currLen++;
						} else {
							currLen--;
						}
					}
				}
			}

			for (int t = 0; t < nGroups; t++) {
				byte minLen = 32;
				byte maxLen = 0;

				for (int i = 0; i < alphaSize; i++) {
					if (state.len[t][i] > maxLen) {
						maxLen = state.len[t][i];
					}

					if (state.len[t][i] < minLen) {
						minLen = state.len[t][i];
					}
				}

				createHuffmanTables(state.limit[t], state.base[t], state.perm[t], state.len[t], minLen, maxLen, alphaSize);
				// The shortest length is kept per table so decoding can read that many bits in one
				// call.
				state.minLens[t] = minLen;
			}

			int EOB = state.numInUse * -1340828971 + 1;
			int groupNo = -1;
			int groupPos = 0;

			for (int i = 0; i <= 255; i++) {
				state.unzftab[i] = 0;
			}

			// The move-to-front list is kept as 16 sub-lists of 16 bytes, packed at the end of the
			// 4096-byte mtf array, with mtfBase holding each sub-list's start; this leaves room
			// for the front list to grow downward.
			int mtfStart = 4095;

			for (int ii = 15; ii >= 0; ii--) {
				for (int jj = 15; jj >= 0; jj--) {
					state.mtf[mtfStart] = (byte) (ii * 16 + jj);
					mtfStart--;
				}

				state.mtfBase[ii] = mtfStart + 1;
			}

			int ustt = 0;
			// A new selector, and so a new Huffman table, is taken every 50 symbols; groupPos
			// counts down within the group.
			if (groupPos == 0) {
				groupNo++;
				groupPos = 50;
				byte group_no = state.selectors[groupNo];
				min_len = state.minLens[group_no];
				limit = state.limit[group_no];
				perm = state.perm[group_no];
				base = state.base[group_no];
			}

			groupPos--;
			int len_n = min_len;
			int zvec = readBits(len_n, state);

			// Reads the shortest code length, then adds one bit at a time until the value no
			// longer exceeds limit for that length.
			for (; zvec > limit[len_n]; zvec = zvec << 1 | readBit(state)) {
				len_n++;
			}

			int nextSym = perm[zvec - base[len_n]];

			while (nextSym != EOB) {
				if (nextSym == 0 || nextSym == 1) {
					// Run of the front MTF symbol, length encoded in bijective base 2
					s = -1;
					int N = 1;

					do {
						if (nextSym == 0) {
							s += 1 * N;
						} else if (nextSym == 1) {
							s += 2 * N;
						}

						N *= 2;
						if (groupPos == 0) {
							groupNo++;
							groupPos = 50;
							byte group_no = state.selectors[groupNo];
							min_len = state.minLens[group_no];
							limit = state.limit[group_no];
							perm = state.perm[group_no];
							base = state.base[group_no];
						}

						groupPos--;
						len_n = min_len;
						zvec = readBits(len_n, state);

						while (zvec > limit[len_n]) {
							len_n++;
							zvec = zvec << 1 | readBit(state);
						}

						nextSym = perm[zvec - base[len_n]];
					} while (nextSym == 0 || nextSym == 1);

					// s++ completes the count. Example: symbols 0 then 1 give -1 + 1 + 4 + 1 = 5
					// copies of the byte at the list front.
					s++;
					byte ch = state.seqToUnseq[state.mtf[state.mtfBase[0]] & 255];
					state.unzftab[ch & 255] += s;

					while (s > 0) {
						FrameSequence.buffer[ustt] = ch & 255;
						ustt++;
						s--;
					}
				} else {
					// nn is the list position. Positions below 16 lie in the front sub-list and
					// are shifted in place, four at a time, then singly.
					int nn = nextSym - 1;
					byte ch;
					if (nn < 16) {
						int pp = state.mtfBase[0];
						ch = state.mtf[pp + nn];

						while (nn > 3) {
							int slot = pp + nn;
							state.mtf[slot] = state.mtf[slot - 1];
							state.mtf[slot - 1] = state.mtf[slot - 2];
							state.mtf[slot - 2] = state.mtf[slot - 3];
							state.mtf[slot - 3] = state.mtf[slot - 4];
							nn -= 4;
						}

						while (nn > 0) {
							state.mtf[pp + nn] = state.mtf[pp + nn - 1];
							--nn;
						}

						state.mtf[pp] = ch;
					} else {
						// Larger positions remove the byte from sub-list lno and move each earlier
						// sub-list's last byte to the start of the next, so every sub-list keeps
						// 16 entries. The byte is then placed one slot before the front list.
						int lno = nn / 16;
						int off = nn % 16;

						int pp = state.mtfBase[lno] + off;
						ch = state.mtf[pp];
						for (; pp > state.mtfBase[lno]; pp--) {
							state.mtf[pp] = state.mtf[pp - 1];
						}

						state.mtfBase[lno]++;

						while (lno > 0) {
							state.mtfBase[lno]--;
							state.mtf[state.mtfBase[lno]] = state.mtf[state.mtfBase[lno - 1] + 16 - 1];
							--lno;
						}

						state.mtfBase[0]--;
						state.mtf[state.mtfBase[0]] = ch;
						if (state.mtfBase[0] == 0) {
							// Front of the MTF buffer reached: repack all lists at the end
							int jj = 4095;

							for (int kk = 15; kk >= 0; kk--) {
								for (int ii = 15; ii >= 0; ii--) {
									state.mtf[jj] = state.mtf[state.mtfBase[kk] + ii];
									jj--;
								}

								state.mtfBase[kk] = jj + 1;
							}
						}
					}

					// unzftab counts each byte value for the cumulative table built after the
					// block.
					state.unzftab[state.seqToUnseq[ch & 255] & 255]++;
					FrameSequence.buffer[ustt] = state.seqToUnseq[ch & 255] & 255;
					ustt++;
					if (groupPos == 0) {
						groupNo++;
						groupPos = 50;
						byte group_no = state.selectors[groupNo];
						min_len = state.minLens[group_no];
						limit = state.limit[group_no];
						perm = state.perm[group_no];
						base = state.base[group_no];
					}

					groupPos--;
					int codeLen = min_len;
					int codeBits = readBits(codeLen, state);

					while (codeBits > limit[codeLen]) {
						codeLen++;
						codeBits = codeBits << 1 | readBit(state);
					}

					nextSym = perm[codeBits - base[codeLen]];
				}
			}

			state.pendingRun = 0;
			state.runByte = 0;
			state.cftab[0] = 0;

			// cftab[b] becomes the number of block bytes below value b, which is each value's
			// first sorted position.
			for (int i = 1; i <= 256; i++) {
				state.cftab[i] = state.unzftab[i - 1];
			}

			for (int i = 1; i <= 256; i++) {
				state.cftab[i] += state.cftab[i - 1];
			}

			// Writes index i into the upper bits of the entry at each byte's sorted position;
			// following these links from origPtr replays the block in its original order.
			for (int i = 0; i < ustt; i++) {
				byte ch = (byte) (FrameSequence.buffer[i] & 255);
				FrameSequence.buffer[state.cftab[ch & 255]] |= i << 8;
				state.cftab[ch & 255]++;
			}

			// The first link comes from origPtr and the first byte is preloaded into prevSym; tPos
			// is then advanced to count that byte.
			state.tIdx = (FrameSequence.buffer[state.origPtr * 812716941] >> 8) * -276880523;
			state.tPos = 0;
			state.tIdx = FrameSequence.buffer[state.tIdx * 1101812957] * -276880523;
			state.prevSym = (byte) (state.tIdx * 1101812957 & 255) * 1177396211;
			state.tIdx = (state.tIdx * 1101812957 >> 8) * -276880523;
			state.tPos -= 1007887127;
			state.blockLength = ustt * 2138710925;
			decodeRunLengths(state);
			// Continue only if the whole block was emitted and no run is pending; otherwise the
			// output is full and decoding stops.
			if (state.tPos * 1096923993 == state.blockLength * 1046337349 + 1
					&& state.pendingRun * -2086604383 == 0) {
				keepSpinning = 1;
			} else {
				keepSpinning = 0;
			}
		}

	}
}
