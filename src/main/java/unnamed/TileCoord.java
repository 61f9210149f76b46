package unnamed;

/**
 * Holds a plane and three integer coordinates. Each field is written through one constant and read
 * back through a paired constant. Any new read or write must use the same pair, or it will see a
 * different number.
 */
public class TileCoord extends CachedNode implements PacketCodec {

	@Override
	public void skipPacket(PacketBuffer buffer) {
		// Reads the 13-byte layout that encode writes: an unsigned plane byte, then x, y and z as
		// ints. decodeBody, writeFooter and flushPacket repeat this exact order.
		plane = buffer.readUnsignedByte(-1403740808) * -1476248011;
		x = buffer.readInt((byte) -115) * 167872573;
		y = buffer.readInt((byte) -25) * -318180997;
		z = buffer.readInt((byte) -107) * -1422675031;
	}


	@Override
	public void writeFooter(PacketBuffer buffer) {
		this.plane = buffer.readUnsignedByte(-2088486901) * -1476248011;
		this.x = buffer.readInt((byte) -23) * 167872573;
		this.y = buffer.readInt((byte) -98) * -318180997;
		this.z = buffer.readInt((byte) -116) * -1422675031;
	}


	public String describe() {
		// The split reports x and z three ways: the value shifted right by 15, then bits 9 to 14,
		// then the low 9 bits. For example, x = 40000 gives 1, 14 and 64.
		return "Level: " + this.plane * 418489373 + " Coord: " + this.x * -1871098091 + "," + this.y * -1104460365 + "," + this.z * 290496665 + " Coord Split: " + (this.x * -1871098091 >> 15) + "," + (this.z * 290496665 >> 15) + "," + (this.x * -1871098091 >> 9 & 0x3f) + "," + (this.z * 290496665 >> 9 & 0x3f) + "," + (this.x * -1871098091 & 0x1ff) + "," + (this.z * 290496665 & 0x1ff);
	}


	public int x;

	@Override
	public int getVersion() {
		// getVersion, getOffset, getLength and lookupCode all return the same SlotRef constant.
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
			return "Level: " + this.plane * 418489373 + " Coord: " + this.x * -1871098091 + "," + this.y * -1104460365 + "," + this.z * 290496665 + " Coord Split: " + (this.x * -1871098091 >> 15) + "," + (this.z * 290496665 >> 15) + "," + (this.x * -1871098091 >> 9 & 0x3f) + "," + (this.z * 290496665 >> 9 & 0x3f) + "," + (this.x * -1871098091 & 0x1ff) + "," + (this.z * 290496665 & 0x1ff);
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrapError(runtimeexception, "aih.toString(" + ')');
		}
	}

	public int plane;

	@Override
	public int lookupCode(int arg4) {
		try {
			return ModeFlag3.getConstant(-1610058533);
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrapError(runtimeexception, "aih.p(" + ')');
		}
	}

	@Override
	public void encodeHeader(PacketBuffer arg0, int unused) {
		try {
			// The extra argument is ignored, so this writes the same 13 bytes as encode.
			this.writeBody(arg0, (byte) 1);
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrapError(runtimeexception, "aih.e(" + ')');
		}
	}

	@Override
	public void decodeBody(PacketBuffer arg0, byte unused) {
		try {
			this.plane = arg0.readUnsignedByte(-854672796) * -1476248011;
			this.x = arg0.readInt((byte) -1) * 167872573;
			this.y = arg0.readInt((byte) -52) * -318180997;
			this.z = arg0.readInt((byte) -81) * -1422675031;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrapError(runtimeexception, "aih.a(" + ')');
		}
	}

	void assignFrom(TileCoord arg0, int unused) {
		try {
			this.plane = arg0.plane * 1;
			this.x = arg0.x * 1;
			this.y = 1 * arg0.y;
			this.z = 1 * arg0.z;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrapError(runtimeexception, "aih.r(" + ')');
		}
	}

	public TileCoord() {
		try {
			// A new instance starts with this plane value. Unpacking -1 sets the plane to the same
			// value.
			this.plane = 1476248011;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrapError(runtimeexception, "aih.<init>(" + ')');
		}
	}

	void unpackInto(int arg0, boolean arg1, byte unused) {
		try {
			// For -1, only the plane is reset, and x, y and z keep whatever they held before. When
			// the instance came from the pool, those are stale values from its last use.
			if (-1 == arg0)
				this.plane = 1476248011;
			else {
				// Bits 28 and 29 hold the plane, bits 14 to 27 hold x, and bits 0 to 13 hold z. x
				// and z are shifted left by 9 and y is zeroed. For example, (1<<28)|(3<<14)|5
				// gives plane 1, x 1536 and z 2560.
				this.plane = -1476248011 * (arg0 >> 28 & 3);
				this.x = 167872573 * ((arg0 >> 14 & 0x3fff) << 9);
				this.y = 0;
				this.z = -1422675031 * ((arg0 & 0x3fff) << 9);
				// When the flag is set, the same offsets are added to x and z in every unpack
				// variant. Keep them identical across the variants.
				if (arg1) {
					this.x += 25705728;
					this.z += 867412224;
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrapError(runtimeexception, "aih.y(" + ')');
		}
	}

	@Override
	public void flushPacket(PacketBuffer arg0) {
		this.plane = arg0.readUnsignedByte(-2035407139) * -1476248011;
		this.x = arg0.readInt((byte) -70) * 167872573;
		this.y = arg0.readInt((byte) -36) * -318180997;
		this.z = arg0.readInt((byte) -13) * -1422675031;
	}

	@Override
	public void readFooter(PacketBuffer arg0) {
		this.writeBody(arg0, (byte) 10);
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

		return level << 28 | (this.x * -1871098091 >> 9) << 14 | this.z * 290496665 >> 9;
	}

	void setCoords(int arg0, int arg1, int arg2, int arg3) {
		this.plane = arg0 * -1476248011;
		this.x = arg1 * 167872573;
		this.y = arg2 * -318180997;
		this.z = arg3 * -1422675031;
	}

	void setFromPacked(int arg0, boolean arg1) {
		// Same decoding as unpackInto. setFromPackedA to D and the (int, boolean) constructor must
		// stay in step with it.
		if (-1 == arg0)
			this.plane = 1476248011;
		else {
			this.plane = (arg0 >> 28 & 3) * -1476248011;
			this.x = 167872573 * ((arg0 >> 14 & 0x3fff) << 9);
			this.y = 0;
			this.z = ((arg0 & 0x3fff) << 9) * -1422675031;
			if (arg1) {
				this.x += 25705728;
				this.z += 867412224;
			}
		}
	}


	// Reuses a pooled instance when one is available.
	public static TileCoord obtainPooled(int arg0, int arg1, int arg2, int arg3) {
		// Locks on the pool array itself, so every pooled factory must synchronize on that same
		// array object. If the count is zero, a new instance is returned. Otherwise the count is
		// lowered first and the slot at the new count is overwritten and returned.
		synchronized (pool) {
			if (0 == ErrorTolerantCounter.serialCounter * -2097950317)
				return new TileCoord(arg0, arg1, arg2, arg3);
			pool[(ErrorTolerantCounter.serialCounter -= -2032077669) * -2097950317].assign(arg0, arg1, arg2, arg3, 201091009);
			return pool[ErrorTolerantCounter.serialCounter * -2097950317];
		}
	}

	void setFromPackedA(int arg0, boolean arg1) {
		if (-1 == arg0)
			this.plane = 1476248011;
		else {
			this.plane = (arg0 >> 28 & 3) * -1476248011;
			this.x = 167872573 * ((arg0 >> 14 & 0x3fff) << 9);
			this.y = 0;
			this.z = ((arg0 & 0x3fff) << 9) * -1422675031;
			if (arg1) {
				this.x += 25705728;
				this.z += 867412224;
			}
		}
	}

	void setFromPackedB(int arg0, boolean arg1) {
		if (-1 == arg0)
			this.plane = 1476248011;
		else {
			this.plane = (arg0 >> 28 & 3) * -1476248011;
			this.x = 167872573 * ((arg0 >> 14 & 0x3fff) << 9);
			this.y = 0;
			this.z = ((arg0 & 0x3fff) << 9) * -1422675031;
			if (arg1) {
				this.x += 25705728;
				this.z += 867412224;
			}
		}
	}

	/**
	 * Gives a copy of arg0, taken from the pool when one is free. cloneTile and copyFrom do the
	 * same.
	 */
	public static TileCoord duplicate(TileCoord arg0) {
		synchronized (pool) {
			if (0 == -2097950317 * ErrorTolerantCounter.serialCounter)
				return new TileCoord(arg0);
			pool[(ErrorTolerantCounter.serialCounter -= -2032077669) * -2097950317].assignFrom(arg0, -1947360449);
			return pool[-2097950317 * ErrorTolerantCounter.serialCounter];
		}
	}

	public static TileCoord fromPackedLegacy(int arg0, boolean arg1) {
		synchronized (pool) {
			if (-2097950317 * ErrorTolerantCounter.serialCounter == 0)
				return new TileCoord(arg0, arg1);
			// The unpack is applied to the pooled slot, so on -1 that slot keeps its old
			// coordinates.
			pool[(ErrorTolerantCounter.serialCounter -= -2032077669) * -2097950317].unpackInto(arg0, arg1, (byte) 40);
			return pool[ErrorTolerantCounter.serialCounter * -2097950317];
		}
	}

	void setFromPackedC(int arg0, boolean arg1) {
		if (-1 == arg0)
			this.plane = 1476248011;
		else {
			this.plane = (arg0 >> 28 & 3) * -1476248011;
			this.x = 167872573 * ((arg0 >> 14 & 0x3fff) << 9);
			this.y = 0;
			this.z = ((arg0 & 0x3fff) << 9) * -1422675031;
			if (arg1) {
				this.x += 25705728;
				this.z += 867412224;
			}
		}
	}

	public static TileCoord cloneTile(TileCoord arg0) {
		synchronized (pool) {
			if (0 == -2097950317 * ErrorTolerantCounter.serialCounter)
				return new TileCoord(arg0);
			pool[(ErrorTolerantCounter.serialCounter -= -2032077669) * -2097950317].assignFrom(arg0, -1947360449);
			return pool[-2097950317 * ErrorTolerantCounter.serialCounter];
		}
	}

	void encode(PacketBuffer arg0) {
		// Writes one byte for the plane and three big-endian ints, 13 bytes in all, which matches
		// packedSize. A plane round-trips only when it lies in 0..255.
		arg0.writeByte(418489373 * this.plane, (byte) -5);
		arg0.writeIntBE(-1871098091 * this.x, (byte) -78);
		arg0.writeIntBE(-1104460365 * this.y, (byte) -88);
		arg0.writeIntBE(290496665 * this.z, (byte) -60);
	}

	static int packedSize() {
		return 13;
	}

	public static TileCoord fromPacked(int arg0, boolean arg1) {
		synchronized (pool) {
			if (-2097950317 * ErrorTolerantCounter.serialCounter == 0)
				return new TileCoord(arg0, arg1);
			pool[(ErrorTolerantCounter.serialCounter -= -2032077669) * -2097950317].unpackInto(arg0, arg1, (byte) -49);
			return pool[ErrorTolerantCounter.serialCounter * -2097950317];
		}
	}

	@Override
	public int getLength() {
		return ModeFlag3.getConstant(-1610058533);
	}

	void assign(int arg0, int arg1, int arg2, int arg3, int unused) {
		try {
			this.plane = arg0 * -1476248011;
			this.x = arg1 * 167872573;
			this.y = arg2 * -318180997;
			this.z = arg3 * -1422675031;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrapError(runtimeexception, "aih.d(" + ')');
		}
	}

	public static TileCoord obtain(int arg0, int arg1, int arg2, int arg3) {
		synchronized (pool) {
			if (0 == ErrorTolerantCounter.serialCounter * -2097950317)
				return new TileCoord(arg0, arg1, arg2, arg3);
			pool[(ErrorTolerantCounter.serialCounter -= -2032077669) * -2097950317].assign(arg0, arg1, arg2, arg3, 201091009);
			return pool[ErrorTolerantCounter.serialCounter * -2097950317];
		}
	}

	public TileCoord(int arg0, int arg1, int arg2, int arg3) {
		try {
			this.plane = arg0 * -1476248011;
			this.x = arg1 * 167872573;
			this.y = arg2 * -318180997;
			this.z = arg3 * -1422675031;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrapError(runtimeexception, "aih.<init>(" + ')');
		}
	}

	void writeBody(PacketBuffer arg0, byte unused) {
		try {
			arg0.writeByte(418489373 * this.plane, (byte) 35);
			arg0.writeIntBE(-1871098091 * this.x, (byte) -65);
			arg0.writeIntBE(-1104460365 * this.y, (byte) -64);
			arg0.writeIntBE(290496665 * this.z, (byte) -42);
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrapError(runtimeexception, "aih.c(" + ')');
		}
	}

	static int packedSizeAlt() {
		return 13;
	}

	public Vector3 toPosition(int unused) {
		try {
			return new Vector3(-1871098091 * this.x, -1104460365 * this.y, 290496665 * this.z);
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrapError(runtimeexception, "aih.x(" + ')');
		}
	}

	void setFromPackedD(int arg0, boolean arg1) {
		if (-1 == arg0)
			this.plane = 1476248011;
		else {
			this.plane = (arg0 >> 28 & 3) * -1476248011;
			this.x = 167872573 * ((arg0 >> 14 & 0x3fff) << 9);
			this.y = 0;
			this.z = ((arg0 & 0x3fff) << 9) * -1422675031;
			if (arg1) {
				this.x += 25705728;
				this.z += 867412224;
			}
		}
	}


	public String describeFull() {
		return "Level: " + this.plane * 418489373 + " Coord: " + this.x * -1871098091 + "," + this.y * -1104460365 + "," + this.z * 290496665 + " Coord Split: " + (this.x * -1871098091 >> 15) + "," + (this.z * 290496665 >> 15) + "," + (this.x * -1871098091 >> 9 & 0x3f) + "," + (this.z * 290496665 >> 9 & 0x3f) + "," + (this.x * -1871098091 & 0x1ff) + "," + (this.z * 290496665 & 0x1ff);
	}

	/**
	 * The shared lock for all pooled factories. Replacing this array would split the lock.
	 */
	static TileCoord[] pool = new TileCoord[0];

	/**
	 * Copies the stored scaled values directly, so no constant is applied.
	 */
	TileCoord(TileCoord arg0) {
		try {
			this.plane = 1 * arg0.plane;
			this.x = arg0.x * 1;
			this.y = 1 * arg0.y;
			this.z = 1 * arg0.z;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrapError(runtimeexception, "aih.<init>(" + ')');
		}
	}


	public String describeShort() {
		return "Level: " + this.plane * 418489373 + " Coord: " + this.x * -1871098091 + "," + this.y * -1104460365 + "," + this.z * 290496665 + " Coord Split: " + (this.x * -1871098091 >> 15) + "," + (this.z * 290496665 >> 15) + "," + (this.x * -1871098091 >> 9 & 0x3f) + "," + (this.z * 290496665 >> 9 & 0x3f) + "," + (this.x * -1871098091 & 0x1ff) + "," + (this.z * 290496665 & 0x1ff);
	}

	TileCoord(int arg0, boolean arg1) {
		try {
			if (-1 == arg0)
				this.plane = 1476248011;
			else {
				this.plane = (arg0 >> 28 & 3) * -1476248011;
				this.x = ((arg0 >> 14 & 0x3fff) << 9) * 167872573;
				this.y = 0;
				this.z = ((arg0 & 0x3fff) << 9) * -1422675031;
				if (arg1) {
					this.x += 25705728;
					this.z += 867412224;
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrapError(runtimeexception, "aih.<init>(" + ')');
		}
	}


	public String describeCompact() {
		return "Level: " + this.plane * 418489373 + " Coord: " + this.x * -1871098091 + "," + this.y * -1104460365 + "," + this.z * 290496665 + " Coord Split: " + (this.x * -1871098091 >> 15) + "," + (this.z * 290496665 >> 15) + "," + (this.x * -1871098091 >> 9 & 0x3f) + "," + (this.z * 290496665 >> 9 & 0x3f) + "," + (this.x * -1871098091 & 0x1ff) + "," + (this.z * 290496665 & 0x1ff);
	}

	public static TileCoord copyFrom(TileCoord arg0) {
		synchronized (pool) {
			if (0 == -2097950317 * ErrorTolerantCounter.serialCounter)
				return new TileCoord(arg0);
			pool[(ErrorTolerantCounter.serialCounter -= -2032077669) * -2097950317].assignFrom(arg0, -1947360449);
			return pool[-2097950317 * ErrorTolerantCounter.serialCounter];
		}
	}
}
