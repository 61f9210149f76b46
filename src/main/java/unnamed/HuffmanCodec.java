/*
 * Implements a Huffman coder built once from per-symbol code lengths. The constructor gives each
 * symbol with a nonzero length a prefix-free code, kept left-aligned in a 32-bit int, and also
 * builds the flat tree array that decode walks bit by bit. Encode packs the stored codes into
 * bytes, most significant bit first. The static methods read script-stack values, reset client
 * state and switch the custom mouse cursor.
 */
package unnamed;

import java.awt.Point;

public class HuffmanCodec {
	/**
	 * Code for each byte value, held in the top codeLengths[v] bits of the int.
	 */
	int[] codes;
	byte[] codeLengths;
	/**
	 * Flat decode tree: at an inner slot a 0 bit moves to the next slot and a 1 bit jumps to the
	 * index stored there; a negative entry is a leaf holding ~symbol.
	 */
	int[] tree;
	// Huffman-encodes inLength bytes into outBytes; returns the number of bytes written
	int encode(byte[] bytes, int inOffset, int inLength, byte[] outBytes, int outOffset, int outLength) {
		// Carries the bits already placed in the current partly filled byte, so an earlier code
		// sharing that byte survives when the byte is rewritten.
		int cip = 0;
		int bitOffset = outOffset << 3;
		for (int i = inLength + inOffset; inOffset < i; inOffset++) {
			int val = bytes[inOffset] & 0xff;
			int cipher = codes[val];
			byte length = codeLengths[val];
			if (length == 0) {
				throw new RuntimeException("" + val);
			}

			int outByteOffset = bitOffset >> 3;
			int bitUnit = bitOffset & 7;
			// On a byte boundary (bitUnit 0) the mask is 0 and cip is cleared; otherwise -bitUnit
			// is negative, the shift gives -1, and cip is kept.
			cip &= -bitUnit >> 31;
			// Last byte the code touches. Example: starting at bit 3 with length 7, (3 + 7 - 1) >>
			// 3 = 1, so the code spans two bytes.
			int endBoundOutOffset = outByteOffset + (bitUnit + length - 1 >> 3);
			// Shifting right by 24 + bitUnit lands the code's leading bits just after the bitUnit
			// bits already used; each following byte shifts 8 fewer.
			bitUnit += 24;
			outBytes[outByteOffset] = (byte) (cip |= cipher >>> bitUnit);
			if (outByteOffset < endBoundOutOffset) {
				bitUnit -= 8;
				outByteOffset++;
				outBytes[outByteOffset] = (byte) (cip = cipher >>> bitUnit);
				if (outByteOffset < endBoundOutOffset) {
					bitUnit -= 8;
					outByteOffset++;
					outBytes[outByteOffset] = (byte) (cip = cipher >>> bitUnit);
					if (outByteOffset < endBoundOutOffset) {
						bitUnit -= 8;
						outByteOffset++;
						outBytes[outByteOffset] = (byte) (cip = cipher >>> bitUnit);
						if (outByteOffset < endBoundOutOffset) {
							bitUnit -= 8;
							// A 32-bit code starting at bit 1 to 7 reaches a fifth byte, where the
							// shift count has gone negative, so the last low bits are shifted left
							// instead.
							outBytes[++outByteOffset] = (byte) (cip = cipher << -bitUnit);
						}
					}
				}
			}

			bitOffset += length;
		}

		// Rounds up to whole bytes; for example, 13 bits from outOffset 0 give (13 + 7) >> 3 = 2.
		return (bitOffset + 7 >> 3) - outOffset;
	}
	// Decodes valueCount symbols into outputBuffer; returns the number of input bytes consumed
	int decode(byte[] dataBytes,
			int dataOffset,
			byte[] outputBuffer,
			int outputOffset,
			int valueCount,
			int dummy) {

		if(0 == valueCount) {
			return 0;
		} else {
			int treePos = 0;
			int decOffset = outputOffset;
			int decLength = outputOffset + valueCount;
			int dataPos = dataOffset;
			while(true) {
				byte dataByte = dataBytes[dataPos];
				// A negative byte has bit 7 set, so each input byte is walked most significant bit
				// first, matching encode.
				if(dataByte < 0) {
					treePos = tree[treePos];
				} else {
					treePos += 1;
				}

				int entryBit7;
				// Leaf reached: emit its symbol, stop once valueCount symbols are written, and
				// otherwise restart at the root for the next code.
				if((entryBit7 = tree[treePos]) < 0) {
					outputBuffer[decOffset++] = (byte) (~entryBit7);
					if(decOffset >= decLength){
						break;
					}

					treePos = 0;
				}

				if((dataByte & 64) != 0) {
					treePos = tree[treePos];
				} else {
					treePos += 1;
				}

				int entryBit6;
				if((entryBit6 = tree[treePos]) < 0) {
					outputBuffer[decOffset++] = (byte) (~entryBit6);
					if(decOffset >= decLength){
						break;
					}

					treePos = 0;
				}

				if((dataByte & 32) != 0) {
					treePos = tree[treePos];
				} else {
					treePos += 1;
				}

				int entryBit5;
				if((entryBit5 = tree[treePos]) < 0) {
					outputBuffer[decOffset++] = (byte) (~entryBit5);
					if(decOffset >= decLength){
						break;
					}

					treePos = 0;
				}

				if(0 != (dataByte & 16)) {
					treePos = tree[treePos];
				} else {
					treePos += 1;
				}

				int entryBit4;
				if((entryBit4 = tree[treePos]) < 0) {
					outputBuffer[decOffset++] = (byte) (~entryBit4);
					if(decOffset >= decLength){
						break;
					}

					treePos = 0;
				}

				if(0 != (dataByte & 8)) {
					treePos = tree[treePos];
				} else {
					treePos += 1;
				}

				int entryBit3;
				if((entryBit3 = tree[treePos]) < 0) {
					outputBuffer[decOffset++] = (byte) (~entryBit3);
					if(decOffset >= decLength){
						break;
					}

					treePos = 0;
				}

				if(0 != (dataByte & 4)) {
					treePos = tree[treePos];
				} else {
					treePos += 1;
				}

				int entryBit2;
				if((entryBit2 = tree[treePos]) < 0) {
					outputBuffer[decOffset++] = (byte) (~entryBit2);
					if(decOffset >= decLength){
						break;
					}

					treePos = 0;
				}

				if(0 != (dataByte & 2)) {
					treePos = tree[treePos];
				} else {
					treePos += 1;
				}

				int entryBit1;
				if((entryBit1 = tree[treePos]) < 0) {
					outputBuffer[decOffset++] = (byte) (~entryBit1);
					if(decOffset >= decLength){
						break;
					}

					treePos = 0;
				}

				if(0 != (dataByte & 1)) {
					treePos = tree[treePos];
				} else {
					treePos++;
				}

				int entryBit0;
				if((entryBit0 = tree[treePos]) < 0) {
					outputBuffer[decOffset++] = (byte) (~entryBit0);
					if(decOffset >= decLength){
						break;
					}

					treePos = 0;
				}

				dataPos++;
			}

			// The last byte counts as consumed even when the final code ended partway through it.
			return dataPos + 1 - dataOffset;
		}

	}

	public HuffmanCodec(byte[] codeLengths) {
		int length = codeLengths.length;
		codes = new int[length];
		this.codeLengths = codeLengths;
		// nextCode[L] is the next free left-aligned code of length L. All entries start at 0, so
		// the first coded symbol gets an all-zero code.
		int[] nextCode = new int[33];
		tree = new int[8];
		int curBranch = 0;
		for(int val = 0; val < length; ++val) {
			int codeLength;
			if((codeLength = codeLengths[val]) != 0) {
				int currentCodeWeight = 1 << 32 - codeLength;
				int startCode = nextCode[codeLength];
				codes[val] = startCode;
				int cipher;
				// If bit L is clear, the next code of this length is the sibling with that bit
				// set, and shorter lengths waiting on the same prefix are moved past it so they
				// cannot prefix this code.
				if((startCode & currentCodeWeight) == 0) {
					cipher = startCode | currentCodeWeight;
					for(int adjLength = codeLength - 1; adjLength >= 1; --adjLength) {
						int startAdjCode;
						if((startAdjCode = nextCode[adjLength]) != startCode) {
							break;
						}

						int adjWeight = 1 << 32 - adjLength;
						if((startAdjCode & adjWeight) != 0) {
							nextCode[adjLength] = nextCode[adjLength - 1];
							break;
						}

						nextCode[adjLength] = startAdjCode | adjWeight;
					}

				} else {
					// With bit L already set, both children at this level are used, so the next
					// code is the next free code of length L - 1.
					cipher = nextCode[codeLength - 1];
				}

				nextCode[codeLength] = cipher;
				// Longer lengths still pointing at the code just used are moved on too, since any
				// code extending it would break the prefix property.
				for(int i = codeLength + 1; i <= 32; ++i) {
					if(nextCode[i] == startCode) {
						nextCode[i] = cipher;
					}
				}

				int treePos = 0;
				for(int pos = 0; pos < codeLength; ++pos) {
					int treeBit = Integer.MIN_VALUE >>> pos;
					if(0 != (startCode & treeBit)) {
						// A zero slot on a 1 branch has no child yet, so one is placed at
						// curBranch. Slot 0 is never such a target, because the first all-zero
						// code pushes curBranch past 0 before any 1 bit is walked.
						if(0 == tree[treePos]) {
							tree[treePos] = curBranch;
						}

						treePos = tree[treePos];
					} else {
						treePos += 1;
					}

					if(treePos >= tree.length) {
						int[] buf = new int[tree.length * 2];
						for(int i = 0; i < tree.length; ++i) {
							buf[i] = tree[i];
						}

						tree = buf;
					}

					treeBit >>>= 1;
				}

				// ~val is negative for every val from 0 up, which is how decode tells leaves from
				// jump indexes.
				tree[treePos] = ~val;
				if(treePos >= curBranch) {
					curBranch = treePos + 1;
				}
			}
		}

	}
	/**
	 * Only a popped value of exactly 1 enables TwitchState.enabled; any other int clears it.
	 */
	static final void popBoolean(ClientScriptState state, int dummy) {
		boolean val = state.intStack[(state.intStackSize -= 201091009) * -40654783] == 1;
		TwitchState.enabled = val;
	}
	static final void resetClientState(ClientScriptState state, int dummy) {
		SoundTables.reset(-2029014617);
		ColorCurve.flushCache((byte) 4);
		client.stateHolder.drop(-275959884);
		ClientSettings.saveSettingsFile();
		client.loading = false;
	}
	/**
	 * The popped value is 1-based: 1 through 10 map to indexes 0 through 9, so 3 marks index 2,
	 * and anything else throws.
	 */
	static final void runSwitchCase(ObjectDefinition vars, ClientScriptState state, int dummy) {
		int index = state.intStack[-40654783 * (state.intStackSize -= 201091009)] - 1;
		if (index >= 0 && index <= 9) {
			ScriptOps.markIndexUnset(vars, index, state, -45709321);
		} else {
			throw new RuntimeException();
		}
	}
	/**
	 * A soundSettings state of 0 forces id to -1. Nothing happens when id already matches
	 * client.cursorId, and a missing sprite also falls back to -1. The custom cursor is cleared
	 * only if one is currently set.
	 */
	static void updateCursor(int id, int dummy) {
		if (ConfigRegistry.current.soundSettings.getState((byte) -13) == 0) {
			id = -1;
		}

		if (id != -1175672041 * client.cursorId) {
			if (id != -1) {
				ModelHolder cursor = (ModelHolder) ArrayIterator.sharedSource.getRecord(id, 886289894);
				BaseImage sprite = cursor.getModelAt(1756713658);
				if (sprite != null) {
					RobotCursor.cursorToolkit.setcustomcursor(CanvasHolder.displayCanvas, sprite.getTrimmedPixels(true),
							sprite.getFullWidth(), sprite.getFullHeight(), new Point(-797280735 * cursor.sizeX, cursor.sizeY * -1419580587));
					client.cursorId = 2071280807 * id;
				} else {
					id = -1;
				}
			}

			if (id == -1 && -1 != -1175672041 * client.cursorId) {
				RobotCursor.cursorToolkit.setcustomcursor(CanvasHolder.displayCanvas, null, -1, -1, new Point());
				client.cursorId = -2071280807;
			}

		}
	}
}
