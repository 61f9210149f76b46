/*
 * Holds a level and an x, y, z position. It converts the position to and from a packed int, with
 * level in bits 28-29 and x and z as 14-bit tile numbers, and reads or writes it on a PacketBuffer
 * as one byte plus three ints. Every field is stored after multiplying by a fixed constant and
 * multiplied by a different one when read, so outside code should go through these methods. Static
 * factories share the pool array and the counter ErrorTolerantCounter.tileCoordPoolCount, both
 * used only while synchronized on pool, and they construct a new instance when the counter reads
 * zero.
 */
package unnamed;

public class TileCoord extends CachedNode implements PacketCodec {

	@Override
	public void skipPacket(PacketBuffer buffer) {
		// Reads an unsigned level byte, then x, y and z, in the same layout decodeBody reads.
		plane = buffer.readUnsignedByte(-1403740808) * -1476248011;
		x = buffer.readInt((byte) -115) * 167872573;
		y = buffer.readInt((byte) -25) * -318180997;
		z = buffer.readInt((byte) -107) * -1422675031;
	}


	@Override
	public void writeFooter(PacketBuffer buffer) {
		// Reads level, x, y and z from the buffer, exactly as decodeBody does.
		this.plane = buffer.readUnsignedByte(-2088486901) * -1476248011;
		this.x = buffer.readInt((byte) -23) * 167872573;
		this.y = buffer.readInt((byte) -98) * -318180997;
		this.z = buffer.readInt((byte) -116) * -1422675031;
	}


	public String describe() {
		// Prints level and x, y, z, then splits x and z into bits 15 and up, bits 9 to 14, and the
		// low 9 bits. Example: x = 51200 splits into 1, 36 and 0, since 51200 >> 15 = 1, (51200 >>
		// 9) & 63 = 36, and 51200 & 511 = 0.
		return "Level: " + this.plane * 418489373 + " Coord: " + this.x * -1871098091 + "," + this.y * -1104460365 + "," + this.z * 290496665 + " Coord Split: " + (this.x * -1871098091 >> 15) + "," + (this.z * 290496665 >> 15) + "," + (this.x * -1871098091 >> 9 & 0x3f) + "," + (this.z * 290496665 >> 9 & 0x3f) + "," + (this.x * -1871098091 & 0x1ff) + "," + (this.z * 290496665 & 0x1ff);
	}


	public int x;

	@Override
	public int getVersion() {
		// getVersion, getOffset, lookupCode and getLength all return this same
		// ModeFlag3.getConstant value.
		return ModeFlag3.getConstant(-1610058533);
	}

	public int y;

	@Override
	public int getOffset() {
		return ModeFlag3.getConstant(-1610058533);
	}

	public int z;

	public String toString() {
		try {
			// Produces the same text as describe.
			return "Level: " + this.plane * 418489373 + " Coord: " + this.x * -1871098091 + "," + this.y * -1104460365 + "," + this.z * 290496665 + " Coord Split: " + (this.x * -1871098091 >> 15) + "," + (this.z * 290496665 >> 15) + "," + (this.x * -1871098091 >> 9 & 0x3f) + "," + (this.z * 290496665 >> 9 & 0x3f) + "," + (this.x * -1871098091 & 0x1ff) + "," + (this.z * 290496665 & 0x1ff);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aih.toString(" + ')');
		}
	}

	public int plane;

	@Override
	public int lookupCode(int dummy) {
		try {
			return ModeFlag3.getConstant(-1610058533);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aih.p(" + ')');
		}
	}

	@Override
	public void encodeHeader(PacketBuffer buffer, int unused) {
		try {
			// Writes through writeBody, in the layout decodeBody reads.
			this.writeBody(buffer, (byte) 1);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aih.e(" + ')');
		}
	}

	@Override
	public void decodeBody(PacketBuffer buffer, byte unused) {
		try {
			// The level is one unsigned byte and x, y, z are full ints. This order must mirror
			// writeBody's.
			this.plane = buffer.readUnsignedByte(-854672796) * -1476248011;
			this.x = buffer.readInt((byte) -1) * 167872573;
			this.y = buffer.readInt((byte) -52) * -318180997;
			this.z = buffer.readInt((byte) -81) * -1422675031;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aih.a(" + ')');
		}
	}

	void assignFrom(TileCoord source, int unused) {
		try {
			// Both sides use the same stored form, so multiplying by 1 copies the values across
			// unchanged.
			this.plane = source.plane * 1;
			this.x = source.x * 1;
			this.y = 1 * source.y;
			this.z = 1 * source.z;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aih.r(" + ')');
		}
	}

	public TileCoord() {
		try {
			// Stores the same plane value that unpacking -1 gives, and x, y and z start at zero.
			this.plane = 1476248011;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aih.<init>(" + ')');
		}
	}

	void unpackInto(int packed, boolean centre, byte unused) {
		try {
			// A packed -1 sets only that plane value and leaves x, y and z as they were, which
			// matters for a reused pooled instance.
			if (-1 == packed)
				this.plane = 1476248011;
			else {
				// Tile x comes from bits 14-27 and tile z from bits 0-13, each shifted left 9 to
				// give 512 fine units per tile, and y is zeroed. Example: (1 << 28) | (100 << 14)
				// | 50 gives level 1, x 51200 and z 25600.
				this.plane = -1476248011 * (packed >> 28 & 3);
				this.x = 167872573 * ((packed >> 14 & 0x3fff) << 9);
				this.y = 0;
				this.z = -1422675031 * ((packed & 0x3fff) << 9);
				// With centre set, a fixed constant is added to the stored x and z after the tile
				// values are placed.
				if (centre) {
					this.x += 25705728;
					this.z += 867412224;
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aih.y(" + ')');
		}
	}

	@Override
	public void flushPacket(PacketBuffer buffer) {
		// Reads a coordinate exactly as decodeBody does.
		this.plane = buffer.readUnsignedByte(-2035407139) * -1476248011;
		this.x = buffer.readInt((byte) -70) * 167872573;
		this.y = buffer.readInt((byte) -36) * -318180997;
		this.z = buffer.readInt((byte) -13) * -1422675031;
	}

	@Override
	public void readFooter(PacketBuffer buffer) {
		// Writes with writeBody, the same as encodeHeader.
		this.writeBody(buffer, (byte) 10);
	}

	/**
	 * The tile this fine coordinate lies on, packed as unpackInto reads it back: level in bits 28
	 * and 29, tile x in bits 14 to 27, tile z in bits 0 to 13. An unset level (-1) gives -1.
	 */
	int getPackedValue(byte unused) {
		int level = this.plane * 418489373;
		if (-1 == level) {
			return -1;
		}

		// Round-tripping through unpackInto needs level 0 to 3 and tile x and z below 16384,
		// because unpackInto masks each field to those widths. Example: x 51200, z 25600 and level
		// 1 pack to (1 << 28) | (100 << 14) | 50.
		return level << 28 | (this.x * -1871098091 >> 9) << 14 | this.z * 290496665 >> 9;
	}

	void setCoords(int plane, int x, int y, int z) {
		// Takes plain values and stores them scaled, as assign and the four-int constructor do.
		this.plane = plane * -1476248011;
		this.x = x * 167872573;
		this.y = y * -318180997;
		this.z = z * -1422675031;
	}

	void setFromPacked(int packed, boolean centre) {
		// Unpacks exactly as unpackInto does. setFromPackedA, setFromPackedB, setFromPackedC and
		// setFromPackedD are identical copies of it.
		if (-1 == packed)
			this.plane = 1476248011;
		else {
			this.plane = (packed >> 28 & 3) * -1476248011;
			this.x = 167872573 * ((packed >> 14 & 0x3fff) << 9);
			this.y = 0;
			this.z = ((packed & 0x3fff) << 9) * -1422675031;
			if (centre) {
				this.x += 25705728;
				this.z += 867412224;
			}
		}
	}


	// Reuses a pooled instance when one is available.
	public static TileCoord obtainPooled(int plane, int x, int y, int z) {
		synchronized (pool) {
			// When the counter reads zero a new instance is built. Otherwise the counter is
			// stepped and the slot it then names is refilled through assign and returned. obtain
			// follows the same path.
			if (0 == ErrorTolerantCounter.tileCoordPoolCount * -2097950317)
				return new TileCoord(plane, x, y, z);
			pool[(ErrorTolerantCounter.tileCoordPoolCount -= -2032077669) * -2097950317].assign(plane, x, y, z, 201091009);
			return pool[ErrorTolerantCounter.tileCoordPoolCount * -2097950317];
		}
	}

	void setFromPackedA(int packed, boolean centre) {
		if (-1 == packed)
			this.plane = 1476248011;
		else {
			this.plane = (packed >> 28 & 3) * -1476248011;
			this.x = 167872573 * ((packed >> 14 & 0x3fff) << 9);
			this.y = 0;
			this.z = ((packed & 0x3fff) << 9) * -1422675031;
			if (centre) {
				this.x += 25705728;
				this.z += 867412224;
			}
		}
	}

	void setFromPackedB(int packed, boolean centre) {
		if (-1 == packed)
			this.plane = 1476248011;
		else {
			this.plane = (packed >> 28 & 3) * -1476248011;
			this.x = 167872573 * ((packed >> 14 & 0x3fff) << 9);
			this.y = 0;
			this.z = ((packed & 0x3fff) << 9) * -1422675031;
			if (centre) {
				this.x += 25705728;
				this.z += 867412224;
			}
		}
	}

	/**
	 * Gives a copy of source, taken from the pool when one is free. cloneTile and copyFrom do the
	 * same.
	 */
	public static TileCoord duplicate(TileCoord source) {
		synchronized (pool) {
			if (0 == -2097950317 * ErrorTolerantCounter.tileCoordPoolCount)
				return new TileCoord(source);
			// The reused slot is refilled with assignFrom, which copies the stored form directly.
			pool[(ErrorTolerantCounter.tileCoordPoolCount -= -2032077669) * -2097950317].assignFrom(source, -1947360449);
			return pool[-2097950317 * ErrorTolerantCounter.tileCoordPoolCount];
		}
	}

	public static TileCoord fromPackedLegacy(int packed, boolean centre) {
		// This is the pooled form of the packed constructor. fromPacked matches it apart from the
		// byte argument passed to unpackInto.
		synchronized (pool) {
			if (-2097950317 * ErrorTolerantCounter.tileCoordPoolCount == 0)
				return new TileCoord(packed, centre);
			pool[(ErrorTolerantCounter.tileCoordPoolCount -= -2032077669) * -2097950317].unpackInto(packed, centre, (byte) 40);
			return pool[ErrorTolerantCounter.tileCoordPoolCount * -2097950317];
		}
	}

	void setFromPackedC(int packed, boolean centre) {
		if (-1 == packed)
			this.plane = 1476248011;
		else {
			this.plane = (packed >> 28 & 3) * -1476248011;
			this.x = 167872573 * ((packed >> 14 & 0x3fff) << 9);
			this.y = 0;
			this.z = ((packed & 0x3fff) << 9) * -1422675031;
			if (centre) {
				this.x += 25705728;
				this.z += 867412224;
			}
		}
	}

	public static TileCoord cloneTile(TileCoord source) {
		synchronized (pool) {
			if (0 == -2097950317 * ErrorTolerantCounter.tileCoordPoolCount)
				return new TileCoord(source);
			pool[(ErrorTolerantCounter.tileCoordPoolCount -= -2032077669) * -2097950317].assignFrom(source, -1947360449);
			return pool[-2097950317 * ErrorTolerantCounter.tileCoordPoolCount];
		}
	}

	void encode(PacketBuffer buffer) {
		// Writes level as one byte, then x, y and z as ints, in the order decodeBody reads.
		// writeBody does the same.
		buffer.writeByte(418489373 * this.plane, (byte) -5);
		buffer.writeIntBE(-1871098091 * this.x, (byte) -78);
		buffer.writeIntBE(-1104460365 * this.y, (byte) -88);
		buffer.writeIntBE(290496665 * this.z, (byte) -60);
	}

	static int packedSize() {
		// 13 is one byte plus three four-byte ints, the amount encode writes. packedSizeAlt
		// returns the same.
		return 13;
	}

	public static TileCoord fromPacked(int packed, boolean centre) {
		synchronized (pool) {
			if (-2097950317 * ErrorTolerantCounter.tileCoordPoolCount == 0)
				return new TileCoord(packed, centre);
			pool[(ErrorTolerantCounter.tileCoordPoolCount -= -2032077669) * -2097950317].unpackInto(packed, centre, (byte) -49);
			return pool[ErrorTolerantCounter.tileCoordPoolCount * -2097950317];
		}
	}

	@Override
	public int getLength() {
		return ModeFlag3.getConstant(-1610058533);
	}

	void assign(int plane, int x, int y, int z, int unused) {
		try {
			this.plane = plane * -1476248011;
			this.x = x * 167872573;
			this.y = y * -318180997;
			this.z = z * -1422675031;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aih.d(" + ')');
		}
	}

	public static TileCoord obtain(int plane, int x, int y, int z) {
		// Same pooled path as obtainPooled.
		synchronized (pool) {
			if (0 == ErrorTolerantCounter.tileCoordPoolCount * -2097950317)
				return new TileCoord(plane, x, y, z);
			pool[(ErrorTolerantCounter.tileCoordPoolCount -= -2032077669) * -2097950317].assign(plane, x, y, z, 201091009);
			return pool[ErrorTolerantCounter.tileCoordPoolCount * -2097950317];
		}
	}

	public TileCoord(int plane, int x, int y, int z) {
		try {
			this.plane = plane * -1476248011;
			this.x = x * 167872573;
			this.y = y * -318180997;
			this.z = z * -1422675031;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aih.<init>(" + ')');
		}
	}

	void writeBody(PacketBuffer buffer, byte unused) {
		try {
			// The write order must stay level, x, y, z to match every reader in this class.
			buffer.writeByte(418489373 * this.plane, (byte) 35);
			buffer.writeIntBE(-1871098091 * this.x, (byte) -65);
			buffer.writeIntBE(-1104460365 * this.y, (byte) -64);
			buffer.writeIntBE(290496665 * this.z, (byte) -42);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aih.c(" + ')');
		}
	}

	static int packedSizeAlt() {
		return 13;
	}

	public Vector3 toPosition(int unused) {
		try {
			// The level is dropped, and only the read-back x, y and z go into the Vector3.
			return new Vector3(-1871098091 * this.x, -1104460365 * this.y, 290496665 * this.z);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aih.x(" + ')');
		}
	}

	void setFromPackedD(int packed, boolean centre) {
		if (-1 == packed)
			this.plane = 1476248011;
		else {
			this.plane = (packed >> 28 & 3) * -1476248011;
			this.x = 167872573 * ((packed >> 14 & 0x3fff) << 9);
			this.y = 0;
			this.z = ((packed & 0x3fff) << 9) * -1422675031;
			if (centre) {
				this.x += 25705728;
				this.z += 867412224;
			}
		}
	}


	public String describeFull() {
		// Produces the same text as describe. describeShort and describeCompact are further
		// copies.
		return "Level: " + this.plane * 418489373 + " Coord: " + this.x * -1871098091 + "," + this.y * -1104460365 + "," + this.z * 290496665 + " Coord Split: " + (this.x * -1871098091 >> 15) + "," + (this.z * 290496665 >> 15) + "," + (this.x * -1871098091 >> 9 & 0x3f) + "," + (this.z * 290496665 >> 9 & 0x3f) + "," + (this.x * -1871098091 & 0x1ff) + "," + (this.z * 290496665 & 0x1ff);
	}

	/**
	 * Holds the reusable instances and is the lock every pooled factory synchronizes on. It starts
	 * with no slots.
	 */
	static TileCoord[] pool = new TileCoord[0];

	TileCoord(TileCoord source) {
		try {
			// Copies the stored values as they are, like assignFrom.
			this.plane = 1 * source.plane;
			this.x = source.x * 1;
			this.y = 1 * source.y;
			this.z = 1 * source.z;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aih.<init>(" + ')');
		}
	}


	public String describeShort() {
		return "Level: " + this.plane * 418489373 + " Coord: " + this.x * -1871098091 + "," + this.y * -1104460365 + "," + this.z * 290496665 + " Coord Split: " + (this.x * -1871098091 >> 15) + "," + (this.z * 290496665 >> 15) + "," + (this.x * -1871098091 >> 9 & 0x3f) + "," + (this.z * 290496665 >> 9 & 0x3f) + "," + (this.x * -1871098091 & 0x1ff) + "," + (this.z * 290496665 & 0x1ff);
	}

	TileCoord(int packed, boolean centre) {
		try {
			// Unpacks as unpackInto does. For a packed -1 only plane is set, so x, y and z stay at
			// their default zero.
			if (-1 == packed)
				this.plane = 1476248011;
			else {
				this.plane = (packed >> 28 & 3) * -1476248011;
				this.x = ((packed >> 14 & 0x3fff) << 9) * 167872573;
				this.y = 0;
				this.z = ((packed & 0x3fff) << 9) * -1422675031;
				if (centre) {
					this.x += 25705728;
					this.z += 867412224;
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aih.<init>(" + ')');
		}
	}


	public String describeCompact() {
		return "Level: " + this.plane * 418489373 + " Coord: " + this.x * -1871098091 + "," + this.y * -1104460365 + "," + this.z * 290496665 + " Coord Split: " + (this.x * -1871098091 >> 15) + "," + (this.z * 290496665 >> 15) + "," + (this.x * -1871098091 >> 9 & 0x3f) + "," + (this.z * 290496665 >> 9 & 0x3f) + "," + (this.x * -1871098091 & 0x1ff) + "," + (this.z * 290496665 & 0x1ff);
	}

	public static TileCoord copyFrom(TileCoord source) {
		// Same path as duplicate.
		synchronized (pool) {
			if (0 == -2097950317 * ErrorTolerantCounter.tileCoordPoolCount)
				return new TileCoord(source);
			pool[(ErrorTolerantCounter.tileCoordPoolCount -= -2032077669) * -2097950317].assignFrom(source, -1947360449);
			return pool[-2097950317 * ErrorTolerantCounter.tileCoordPoolCount];
		}
	}
}
