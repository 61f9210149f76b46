/*
 * Parses a versioned, per-id table format from a byte array and keeps the results in parallel
 * arrays indexed by id. The constructor checks the raw bytes against an expected checksum and,
 * when one is given, a 64-byte digest, and then passes them to loadChunk; load and parseBody run
 * the same parse without that check. Each parse reads a version byte, then a flag byte that turns
 * optional sections on, then a delta-coded list of ids, then one section after another in a fixed
 * order, so the fields must be read in exactly that sequence. A per-id child list is kept only
 * when its child ids leave gaps. Two unrelated static helpers sit alongside: one builds a software
 * renderer and one reads an opcode-driven config stream.
 */
package unnamed;

import java.awt.Canvas;

public class PackedIndex {

	int count;
	int checksum;
	int[] extraA;
	int revision;
	/**
	 * For each id, one past its largest child id; this is also the row size of entries.
	 */
	int[] lengths;
	/**
	 * Group ids in stream order, rebuilt as running sums of the stored deltas; every other per-id
	 * table is indexed through these values.
	 */
	int[] ids;
	/**
	 * Per-id value read only when flag bit 1 is set; ids absent from the stream keep -1.
	 */
	int[] sparseIndex;
	IntIndex sparseLookup;
	int groupCount;
	/**
	 * Digest of the bytes given to the constructor, set only when an expected digest was supplied.
	 */
	byte[] rawData;
	int[] auxValues;
	/**
	 * One 64-byte block per listed id, present only when flag bit 2 is set.
	 */
	byte[][] blocks;
	int[] flags;
	/**
	 * Highest format version accepted; the parsers reject anything above it or below 5.
	 */
	static final int LIMIT = 7;
	int[] extraB;
	/**
	 * Number of children listed for each id.
	 */
	int[] counts;
	int[] values;
	/**
	 * Per-child values, present only when flag bit 1 is set, with -1 in child slots that were not
	 * listed.
	 */
	int[][] entries;
	IntIndex[] entryIndexes;
	/**
	 * Child id lists per id. A row is null when its children are exactly 0 to count-1, so readers
	 * must then use the position as the child id.
	 */
	int[][] deltas;

	/**
	 * Runs the same parse as loadChunk, but any RuntimeException escapes unwrapped.
	 */
	void load(byte[] src) {

		PacketBuffer buffer = new PacketBuffer(LruCache.decodeBytes(src, 175237601));
		int version = buffer.readUnsignedByte(-2063010854);
		if (version < 5 || version > LIMIT) {
			throw new RuntimeException();
		}
		if (version >= 6) {
			revision = 1546388887 * buffer.readInt((byte) -126);
		} else {
			revision = 0;
		}
		int hashType = buffer.readUnsignedByte(-1161868868);
		int hash0 = hashType & 1;
		int hash1 = 0 != (hashType & 2) ? 1 : 0;
		int hash2 = 0 != (hashType & 4) ? 1 : 0;
		int hash3 = hashType & 8;
		if (version >= 7) {
			groupCount = buffer.readNonNegativeInt((byte) -33) * -2068731687;
		} else {
			groupCount = buffer.readUnsignedShort((byte) -25) * -2068731687;
		}
		int id = 0;
		int maxId = -1;
		ids = new int[groupCount * 281040745];
		if (version >= 7) {
			for (int ptr = 0; ptr < 281040745 * groupCount; ptr++) {
				ids[ptr] = id += buffer.readNonNegativeInt((byte) -81);
				if (ids[ptr] > maxId) {
					maxId = ids[ptr];
				}
			}
		} else {
			for (int ptr = 0; ptr < groupCount * 281040745; ptr++) {
				ids[ptr] = id += buffer.readUnsignedShort((byte) -4);
				if (ids[ptr] > maxId) {
					maxId = ids[ptr];
				}
			}
		}
		count = -822793373 * (maxId + 1);
		values = new int[-1555714485 * count];
		if (hash3 != 0) {
			auxValues = new int[-1555714485 * count];
		}
		if (hash1 != 0) {
			blocks = new byte[-1555714485 * count][];
		}
		flags = new int[-1555714485 * count];
		counts = new int[-1555714485 * count];
		deltas = new int[-1555714485 * count][];
		lengths = new int[-1555714485 * count];
		if (hash0 != 0) {
			sparseIndex = new int[-1555714485 * count];
			for (int ptr = 0; ptr < -1555714485 * count; ptr++) {
				sparseIndex[ptr] = -1;
			}
			for (int ptr = 0; ptr < groupCount * 281040745; ptr++) {
				sparseIndex[ids[ptr]] = buffer.readInt((byte) -103);
			}
			sparseLookup = new IntIndex(sparseIndex);
		}
		// The values section is always present, unlike the optional sections around it.
		for (int ptr = 0; ptr < groupCount * 281040745; ptr++) {
			values[ids[ptr]] = buffer.readInt((byte) -48);
		}
		if (hash3 != 0) {
			for (int ptr = 0; ptr < groupCount * 281040745; ptr++) {
				auxValues[ptr] = buffer.readInt((byte) -74);
			}
		}
		if (hash1 != 0) {
			for (int ptr = 0; ptr < groupCount * 281040745; ptr++) {
				byte[] digest = new byte[64];
				buffer.readBytesInto(digest, 0, 64, -833045884);
				blocks[ids[ptr]] = digest;
			}
		}
		if (hash2 != 0) {
			extraA = new int[-1555714485 * count];
			extraB = new int[-1555714485 * count];
			for (int ptr = 0; ptr < groupCount * 281040745; ptr++) {
				extraA[ids[ptr]] = buffer.readInt((byte) -26);
				extraB[ids[ptr]] = buffer.readInt((byte) -58);
			}
		}
		// The flags section is likewise always present, one int per group in ids order.
		for (int ptr = 0; ptr < 281040745 * groupCount; ptr++) {
			flags[ids[ptr]] = buffer.readInt((byte) -17);
		}
		if (version >= 7) {
			for (int ptr = 0; ptr < groupCount * 281040745; ptr++) {
				counts[ids[ptr]] = buffer.readNonNegativeInt((byte) -47);
			}
			for (int ptr = 0; ptr < 281040745 * groupCount; ptr++) {
				int groupId = ids[ptr];
				int count = counts[groupId];
				int childId = 0;
				int maxChild = -1;
				deltas[groupId] = new int[count];
				for (int child = 0; child < count; child++) {
					deltas[groupId][child] = childId += buffer.readNonNegativeInt((byte) -20);
					if (deltas[groupId][child] > maxChild) {
						maxChild = deltas[groupId][child];
					}
				}
				lengths[groupId] = maxChild + 1;
				if (count == maxChild + 1) {
					deltas[groupId] = null;
				}
			}
		} else {
			for (int ptr = 0; ptr < groupCount * 281040745; ptr++) {
				counts[ids[ptr]] = buffer.readUnsignedShort((byte) -10);
			}
			for (int ptr = 0; ptr < 281040745 * groupCount; ptr++) {
				int groupId = ids[ptr];
				int count = counts[groupId];
				int childId = 0;
				int maxChild = -1;
				deltas[groupId] = new int[count];
				for (int child = 0; child < count; child++) {
					deltas[groupId][child] = childId += buffer.readUnsignedShort((byte) -85);
					if (deltas[groupId][child] > maxChild) {
						maxChild = deltas[groupId][child];
					}
				}
				lengths[groupId] = 1 + maxChild;
				if (1 + maxChild == count) {
					deltas[groupId] = null;
				}
			}
		}
		if (hash0 != 0) {
			entries = new int[1 + maxId][];
			entryIndexes = new IntIndex[maxId + 1];
			for (int ptr = 0; ptr < 281040745 * groupCount; ptr++) {
				int groupId = ids[ptr];
				int count = counts[groupId];
				entries[groupId] = new int[lengths[groupId]];
				for (int child = 0; child < lengths[groupId]; child++) {
					entries[groupId][child] = -1;
				}
				for (int child = 0; child < count; child++) {
					int index;
					if (deltas[groupId] != null) {
						index = deltas[groupId][child];
					} else {
						index = child;
					}
					entries[groupId][index] = buffer.readInt((byte) -64);
				}
				entryIndexes[groupId] = new IntIndex(entries[groupId]);
			}
		}
	}

	/**
	 * Called by the constructor once the bytes pass verification; any RuntimeException raised
	 * here, including the version check, is rethrown through ErrorReporter.wrapError.
	 */
	void loadChunk(byte[] src, int offset) {

		try {
			PacketBuffer buffer = new PacketBuffer(LruCache.decodeBytes(src, 1198002155));
			int version = buffer.readUnsignedByte(-1683663829);
			// Only versions 5 through LIMIT are understood; any other version byte aborts the
			// parse before a table is touched.
			if (version < 5 || version > LIMIT) {
				throw new RuntimeException();
			}
			// Versions 6 and up carry a revision int; version 5 gets revision 0.
			if (version >= 6) {
				revision = 1546388887 * buffer.readInt((byte) -52);
			} else {
				revision = 0;
			}
			// Flag byte: bit 1 enables the sparse lookup and per-child values, bit 2 the 64-byte
			// blocks, bit 4 the paired extra ints, and bit 8 the aux values. Every derived flag is
			// tested only for being non-zero.
			int hashType = buffer.readUnsignedByte(-1257519909);
			int hash0 = hashType & 1;
			int hash1 = 0 != (hashType & 2) ? 1 : 0;
			int hash2 = 0 != (hashType & 4) ? 1 : 0;
			int hash3 = hashType & 8;
			// Version 7 reads counts and deltas with readNonNegativeInt and earlier versions with
			// readUnsignedShort; the same split repeats for child counts and child deltas below.
			if (version >= 7) {
				groupCount = buffer.readNonNegativeInt((byte) 0) * -2068731687;
			} else {
				groupCount = buffer.readUnsignedShort((byte) -115) * -2068731687;
			}
			int id = 0;
			int maxId = -1;
			ids = new int[groupCount * 281040745];
			// Ids are delta-coded, so each read adds to the previous id: deltas 0, 3, 2 give ids
			// 0, 3, 5 and maxId 5. maxId then sizes every per-id table. With no groups it stays
			// -1.
			if (version >= 7) {
				for (int ptr = 0; ptr < 281040745 * groupCount; ptr++) {
					ids[ptr] = id += buffer.readNonNegativeInt((byte) -4);
					if (ids[ptr] > maxId) {
						maxId = ids[ptr];
					}
				}
			} else {
				for (int ptr = 0; ptr < groupCount * 281040745; ptr++) {
					ids[ptr] = id += buffer.readUnsignedShort((byte) -2);
					if (ids[ptr] > maxId) {
						maxId = ids[ptr];
					}
				}
			}
			count = -822793373 * (maxId + 1);
			values = new int[-1555714485 * count];
			if (hash3 != 0) {
				auxValues = new int[-1555714485 * count];
			}
			if (hash1 != 0) {
				blocks = new byte[-1555714485 * count][];
			}
			flags = new int[-1555714485 * count];
			counts = new int[-1555714485 * count];
			deltas = new int[-1555714485 * count][];
			lengths = new int[-1555714485 * count];
			// Filling with -1 first marks ids that never appear before the listed ones are
			// overwritten; IntIndex is built only after the array is complete.
			if (hash0 != 0) {
				sparseIndex = new int[-1555714485 * count];
				for (int ptr = 0; ptr < -1555714485 * count; ptr++) {
					sparseIndex[ptr] = -1;
				}
				for (int ptr = 0; ptr < groupCount * 281040745; ptr++) {
					sparseIndex[ids[ptr]] = buffer.readInt((byte) -71);
				}
				sparseLookup = new IntIndex(sparseIndex);
			}
			// From here each section holds one record per group in ids order, so the sections must
			// be read in exactly this sequence or every later read shifts.
			for (int ptr = 0; ptr < groupCount * 281040745; ptr++) {
				values[ids[ptr]] = buffer.readInt((byte) -65);
			}
			if (hash3 != 0) {
				for (int ptr = 0; ptr < groupCount * 281040745; ptr++) {
					auxValues[ids[ptr]] = buffer.readInt((byte) -109);
				}
			}
			if (hash1 != 0) {
				for (int ptr = 0; ptr < groupCount * 281040745; ptr++) {
					// Each block is a fresh 64-byte array, so no two rows share storage.
					byte[] digest = new byte[64];
					buffer.readBytesInto(digest, 0, 64, -474592264);
					blocks[ids[ptr]] = digest;
				}
			}
			if (hash2 != 0) {
				extraA = new int[-1555714485 * count];
				extraB = new int[-1555714485 * count];
				for (int ptr = 0; ptr < groupCount * 281040745; ptr++) {
					extraA[ids[ptr]] = buffer.readInt((byte) -55);
					extraB[ids[ptr]] = buffer.readInt((byte) -45);
				}
			}
			for (int ptr = 0; ptr < 281040745 * groupCount; ptr++) {
				flags[ids[ptr]] = buffer.readInt((byte) -22);
			}
			if (version >= 7) {
				for (int ptr = 0; ptr < groupCount * 281040745; ptr++) {
					counts[ids[ptr]] = buffer.readNonNegativeInt((byte) -95);
				}
				// Child ids are delta-coded the same way within each group. With deltas 1, 2 the
				// children are 1 and 3, maxChild is 3 and lengths is 4; count 2 differs from that,
				// so the list is kept. With deltas 0, 1, 1 the children are 0, 1, 2 and the length
				// 3 equals count, so the row is set to null as implied. An empty group gives
				// maxChild -1, length 0 and a null row.
				for (int ptr = 0; ptr < 281040745 * groupCount; ptr++) {
					int groupId = ids[ptr];
					int count = counts[groupId];
					int childId = 0;
					int maxChild = -1;
					deltas[groupId] = new int[count];
					for (int child = 0; child < count; child++) {
						deltas[groupId][child] = childId += buffer.readNonNegativeInt((byte) 7);
						if (deltas[groupId][child] > maxChild) {
							maxChild = deltas[groupId][child];
						}
					}
					lengths[groupId] = maxChild + 1;
					if (count == maxChild + 1) {
						deltas[groupId] = null;
					}
				}
			} else {
				// Versions 5 and 6 use the same logic with 16-bit reads.
				for (int ptr = 0; ptr < groupCount * 281040745; ptr++) {
					counts[ids[ptr]] = buffer.readUnsignedShort((byte) -94);
				}
				for (int ptr = 0; ptr < 281040745 * groupCount; ptr++) {
					int groupId = ids[ptr];
					int count = counts[groupId];
					int childId = 0;
					int maxChild = -1;
					deltas[groupId] = new int[count];
					for (int child = 0; child < count; child++) {
						deltas[groupId][child] = childId += buffer.readUnsignedShort((byte) -91);
						if (deltas[groupId][child] > maxChild) {
							maxChild = deltas[groupId][child];
						}
					}
					lengths[groupId] = 1 + maxChild;
					if (1 + maxChild == count) {
						deltas[groupId] = null;
					}
				}
			}
			// Per-child values exist only with flag bit 1. Each entries row is sized by lengths
			// and prefilled with -1, and each value goes to its child id, or to its position when
			// deltas was set to null. In the children 1, 3 example the row becomes -1, v0, -1, v1.
			if (hash0 != 0) {
				entries = new int[1 + maxId][];
				entryIndexes = new IntIndex[maxId + 1];
				for (int ptr = 0; ptr < 281040745 * groupCount; ptr++) {
					int groupId = ids[ptr];
					int count = counts[groupId];
					entries[groupId] = new int[lengths[groupId]];
					for (int child = 0; child < lengths[groupId]; child++) {
						entries[groupId][child] = -1;
					}
					for (int child = 0; child < count; child++) {
						int index;
						if (deltas[groupId] != null) {
							index = deltas[groupId][child];
						} else {
							index = child;
						}
						entries[groupId][index] = buffer.readInt((byte) -24);
					}
					// Each group's IntIndex is built only after its row is fully written.
					entryIndexes[groupId] = new IntIndex(entries[groupId]);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, (new StringBuilder()).append("or.p(").append(')').toString());
		}
	}

	/**
	 * Same parse again, also without wrapping failures; it reassigns the shared tables just as
	 * load does.
	 */
	void parseBody(byte[] src) {
		PacketBuffer buffer = new PacketBuffer(LruCache.decodeBytes(src, 1034853153));
		int version = buffer.readUnsignedByte(-2011215516);
		if (version < 5 || version > LIMIT) {
			throw new RuntimeException();
		}
		if (version >= 6) {
			revision = 1546388887 * buffer.readInt((byte) -82);
		} else {
			revision = 0;
		}
		int hashType = buffer.readUnsignedByte(-1892442688);
		int hash0 = hashType & 1;
		int hash1 = 0 != (hashType & 2) ? 1 : 0;
		int hash2 = 0 != (hashType & 4) ? 1 : 0;
		int hash3 = hashType & 8;
		if (version >= 7) {
			groupCount = buffer.readNonNegativeInt((byte) -36) * -2068731687;
		} else {
			groupCount = buffer.readUnsignedShort((byte) -33) * -2068731687;
		}
		int id = 0;
		int maxId = -1;
		ids = new int[groupCount * 281040745];
		if (version >= 7) {
			for (int ptr = 0; ptr < 281040745 * groupCount; ptr++) {
				ids[ptr] = id += buffer.readNonNegativeInt((byte) -101);
				if (ids[ptr] > maxId) {
					maxId = ids[ptr];
				}
			}
		} else {
			for (int ptr = 0; ptr < groupCount * 281040745; ptr++) {
				ids[ptr] = id += buffer.readUnsignedShort((byte) -15);
				if (ids[ptr] > maxId) {
					maxId = ids[ptr];
				}
			}
		}
		count = -822793373 * (maxId + 1);
		values = new int[-1555714485 * count];
		if (hash3 != 0) {
			auxValues = new int[-1555714485 * count];
		}
		if (hash1 != 0) {
			blocks = new byte[-1555714485 * count][];
		}
		flags = new int[-1555714485 * count];
		counts = new int[-1555714485 * count];
		deltas = new int[-1555714485 * count][];
		lengths = new int[-1555714485 * count];
		if (hash0 != 0) {
			sparseIndex = new int[-1555714485 * count];
			for (int ptr = 0; ptr < -1555714485 * count; ptr++) {
				sparseIndex[ptr] = -1;
			}
			for (int ptr = 0; ptr < groupCount * 281040745; ptr++) {
				sparseIndex[ids[ptr]] = buffer.readInt((byte) -100);
			}
			sparseLookup = new IntIndex(sparseIndex);
		}
		for (int ptr = 0; ptr < groupCount * 281040745; ptr++) {
			values[ids[ptr]] = buffer.readInt((byte) -125);
		}
		if (hash3 != 0) {
			for (int ptr = 0; ptr < groupCount * 281040745; ptr++) {
				auxValues[ptr] = buffer.readInt((byte) -94);
			}
		}
		if (hash1 != 0) {
			for (int ptr = 0; ptr < groupCount * 281040745; ptr++) {
				byte[] digest = new byte[64];
				buffer.readBytesInto(digest, 0, 64, -641624330);
				blocks[ids[ptr]] = digest;
			}
		}
		if (hash2 != 0) {
			extraA = new int[-1555714485 * count];
			extraB = new int[-1555714485 * count];
			for (int ptr = 0; ptr < groupCount * 281040745; ptr++) {
				extraA[ids[ptr]] = buffer.readInt((byte) -25);
				extraB[ids[ptr]] = buffer.readInt((byte) -85);
			}
		}
		for (int ptr = 0; ptr < 281040745 * groupCount; ptr++) {
			flags[ids[ptr]] = buffer.readInt((byte) -78);
		}
		if (version >= 7) {
			for (int ptr = 0; ptr < groupCount * 281040745; ptr++) {
				counts[ids[ptr]] = buffer.readNonNegativeInt((byte) -59);
			}
			for (int ptr = 0; ptr < 281040745 * groupCount; ptr++) {
				int groupId = ids[ptr];
				int count = counts[groupId];
				int childId = 0;
				int maxChild = -1;
				deltas[groupId] = new int[count];
				for (int child = 0; child < count; child++) {
					deltas[groupId][child] = childId += buffer.readNonNegativeInt((byte) -77);
					if (deltas[groupId][child] > maxChild) {
						maxChild = deltas[groupId][child];
					}
				}
				lengths[groupId] = maxChild + 1;
				if (count == maxChild + 1) {
					deltas[groupId] = null;
				}
			}
		} else {
			for (int ptr = 0; ptr < groupCount * 281040745; ptr++) {
				counts[ids[ptr]] = buffer.readUnsignedShort((byte) -113);
			}
			for (int ptr = 0; ptr < 281040745 * groupCount; ptr++) {
				int groupId = ids[ptr];
				int count = counts[groupId];
				int childId = 0;
				int maxChild = -1;
				deltas[groupId] = new int[count];
				for (int child = 0; child < count; child++) {
					deltas[groupId][child] = childId += buffer.readUnsignedShort((byte) -2);
					if (deltas[groupId][child] > maxChild) {
						maxChild = deltas[groupId][child];
					}
				}
				lengths[groupId] = 1 + maxChild;
				if (1 + maxChild == count) {
					deltas[groupId] = null;
				}
			}
		}
		if (hash0 != 0) {
			entries = new int[1 + maxId][];
			entryIndexes = new IntIndex[maxId + 1];
			for (int ptr = 0; ptr < 281040745 * groupCount; ptr++) {
				int groupId = ids[ptr];
				int count = counts[groupId];
				entries[groupId] = new int[lengths[groupId]];
				for (int child = 0; child < lengths[groupId]; child++) {
					entries[groupId][child] = -1;
				}
				for (int child = 0; child < count; child++) {
					int index;
					if (deltas[groupId] != null) {
						index = deltas[groupId][child];
					} else {
						index = child;
					}
					entries[groupId][index] = buffer.readInt((byte) -106);
				}
				entryIndexes[groupId] = new IntIndex(entries[groupId]);
			}
		}
	}

	/**
	 * Rejects data whose PacketBuffer.checksumOf result fails the comparison with crc. If rev is
	 * non-null it must be 64 bytes long and equal ByteArrays.digest of the data byte for byte. Any
	 * mismatch throws, the exception is wrapped by ErrorReporter, and no parse happens.
	 */
	PackedIndex(byte[] data, int crc, byte[] rev) {
		try {
			checksum = PacketBuffer.checksumOf(data, data.length) * 2061035061;
			if (crc != checksum * -356271075) {
				throw new RuntimeException();
			}
			// A null rev skips the digest check and leaves rawData unset.
			if (null != rev) {
				if (64 != rev.length) {
					throw new RuntimeException();
				}
				rawData = ByteArrays.digest(data, 0, data.length, 1742043917);
				for (int ptr = 0; ptr < 64; ptr++) {
					if (rawData[ptr] != rev[ptr]) {
						throw new RuntimeException();
					}
				}
			}
			// Parsing starts only after both checks have passed, so the tables are never filled
			// from rejected bytes.
			loadChunk(data, -433828326);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, (new StringBuilder()).append("or.<init>(").append(')').toString());
		}
	}

	/**
	 * Builds a SoftwareRenderer from the given canvas, sources and size and returns it as a
	 * CanvasRenderer. Any RuntimeException from its construction is wrapped through ErrorReporter.
	 */
	public static CanvasRenderer createDisplay(Canvas canvas, ObjectDefinitionList registry, VertexSource vertexSource, ModelProvider modelProvider, Material material, DefinitionSource definitionSource, int width, int height, int check) {
		try {
			return new SoftwareRenderer(canvas, registry, vertexSource, modelProvider, material, definitionSource, width, height);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, (new StringBuilder()).append("or.p(").append(')').toString());
		}
	}

	/**
	 * Reads opcode bytes until a 0 opcode ends the stream. Opcode 1 is followed by an unsigned
	 * short that is stored into TileGrid2.seedKey. Any other non-zero opcode carries no payload
	 * here, so the loop reads the next byte, and a later opcode 1 overwrites an earlier one.
	 */
	static void readConfig(byte[] data, int check) {
		try {
			PacketBuffer buffer = new PacketBuffer(data);
			while (true) {
				int param = buffer.readUnsignedByte(-1855410015);
				if (param == 0) {
					return;
				}

				if (param == 1) {
					TileGrid2.seedKey = 140242297 * buffer.readUnsignedShort((byte) -86);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, (new StringBuilder()).append("or.w(").append(')').toString());
		}
	}
}
