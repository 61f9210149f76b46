/*
 * Holds a position as a level plus x, y and z coordinates, each stored multiplied by a fixed
 * constant and multiplied by a matching constant whenever it is read out. A position can be filled
 * by the constructors, setCoords, copyFrom, the buffer readers or by unpacking one packed int.
 * Every buffer reader takes one unsigned byte then three ints, and writeCoords writes the same
 * four fields in that order. The text methods build identical strings, and the four
 * stream-identity methods return the same lookup.
 */
package unnamed;

public class WorldPosition extends CachedNode implements Streamable {
	// Coordinate fields are stored multiplied by a key; reads multiply by its inverse.
	public int x;
	/**
	 * A shared zero-length array; since it holds nothing, one instance can serve every caller.
	 */
	static WorldPosition[] emptyArray = new WorldPosition[0];
	public int level;
	public int y;
	public int z;

	@Override
	public void decode(Buffer buffer) {
		// This layout is shared by decode, read, readFields and load: level as one unsigned byte,
		// then x, y and z as ints.
		level = buffer.getUnsignedByte(-1403740808) * -1476248011;
		x = buffer.getInt((byte) -115) * 167872573;
		y = buffer.getInt((byte) -25) * -318180997;
		z = buffer.getInt((byte) -107) * -1422675031;
	}

	public WorldPosition(int newLevel, int newX, int newY, int newZ) {
		level = -1476248011 * newLevel;
		x = 167872573 * newX;
		y = -318180997 * newY;
		z = -1422675031 * newZ;
	}

	WorldPosition(WorldPosition other) {
		level = other.level;
		x = other.x;
		y = other.y;
		z = other.z;
	}

	// Packed as level (bits 28-29), x (bits 14-27) and z (bits 0-13), scaled by 512.
	WorldPosition(int packed, boolean centre) {
		// A packed value of -1 means no position: only level is set, to the same stored value the
		// no-arg constructor uses, and x, y and z stay 0.
		if (-1 == packed) {
			level = 1476248011;
		} else {
			level = -1476248011 * (packed >> 28 & 3);
			// Each 14-bit field is shifted left by 9. For packed = (1 << 28) | (3 << 14) | 5 this
			// gives level 1, x = 3 << 9 = 1536 and z = 5 << 9 = 2560, before scaling. y is always
			// 0 after unpacking.
			x = ((packed >> 14 & 16383) << 9) * 167872573;
			y = 0;
			z = ((packed & 16383) << 9) * -1422675031;
			// With centre set, a fixed offset is added to the stored, already-scaled x and z, not
			// to the raw coordinates.
			if (centre) {
				x += 25705984 - 256;
				z += 867411968 + 256;
			}
		}
	}

	@Override
	public void read(Buffer buffer) {
		level = buffer.getUnsignedByte(-2088486901) * -1476248011;
		x = buffer.getInt((byte) -23) * 167872573;
		y = buffer.getInt((byte) -98) * -318180997;
		z = buffer.getInt((byte) -116) * -1422675031;
	}

	public String getDescription() {
		// Prints the level and the three coordinates, then splits x and z into the bits from 15
		// up, bits 9 to 14, and the low nine bits. For example, x = 33280 prints as 1, 1, 0.
		return new StringBuilder().append("Level: ")
			.append(418489373 * level)
			.append(" Coord: ")
			.append(-1871098091 * x)
			.append(",")
			.append(-1104460365 * y)
			.append(",")
			.append(290496665 * z)
			.append(" Coord Split: ")
			.append(-1871098091 * x >> 15)
			.append(",")
			.append(290496665 * z >> 15)
			.append(",")
			.append(-1871098091 * x >> 9 & 63)
			.append(",")
			.append(290496665 * z >> 9 & 63)
			.append(",")
			.append(-1871098091 * x & 511)
			.append(",")
			.append(290496665 * z & 511)
			.toString();
	}

	@Override
	public int getCategory() {
		// getCategory, getKind, getStreamId and getStreamType all return this one lookup; the
		// trailing multiplication by 1 leaves it unchanged.
		return ModeFlag3.getConstant(-1610058533) * 1;
	}

	@Override
	public int getKind() {
		return ModeFlag3.getConstant(-1610058533) * 1;
	}

	@Override
	public String toString() {
		// Builds the same text as getDescription, getDescriptionText, getLabel and getSummary, so
		// a format change must be copied to all five.
		return new StringBuilder().append("Level: ")
			.append(418489373 * level)
			.append(" Coord: ")
			.append(-1871098091 * x)
			.append(",")
			.append(-1104460365 * y)
			.append(",")
			.append(290496665 * z)
			.append(" Coord Split: ")
			.append(-1871098091 * x >> 15)
			.append(",")
			.append(290496665 * z >> 15)
			.append(",")
			.append(-1871098091 * x >> 9 & 63)
			.append(",")
			.append(290496665 * z >> 9 & 63)
			.append(",")
			.append(-1871098091 * x & 511)
			.append(",")
			.append(290496665 * z & 511)
			.toString();
	}

	@Override
	public int getStreamId(int i) {
		return ModeFlag3.getConstant(-1610058533) * 1;
	}

	@Override
	public void encode(Buffer buffer, int i) {
		// Both encode and write delegate here, so the output layout is defined only in
		// writeCoords.
		writeCoords(buffer, (byte) 1);
	}

	@Override
	public void readFields(Buffer buffer, byte i) {
		level = buffer.getUnsignedByte(-854672796) * -1476248011;
		x = buffer.getInt((byte) -1) * 167872573;
		y = buffer.getInt((byte) -52) * -318180997;
		z = buffer.getInt((byte) -81) * -1422675031;
	}

	void copyFrom(WorldPosition other, int i) {
		// Copies the stored, scaled values directly; this is correct because both objects use the
		// same multipliers.
		level = other.level;
		x = other.x;
		y = other.y;
		z = other.z;
	}

	void decodePacked(int packed, boolean centre, byte dummy) {
		// Unpacks in place like the packed constructor. On -1, however, only level is reset and x,
		// y and z keep their previous values. unpackCoords, unpackCoordsB, unpackCoordsC and
		// unpackCoordsD behave the same way.
		if (-1 == packed) {
			level = 1476248011;
		} else {
			level = -1476248011 * (packed >> 28 & 3);
			x = ((packed >> 14 & 16383) << 9) * 167872573;
			y = 0;
			z = ((packed & 16383) << 9) * -1422675031;
			if (centre) {
				x += 25705984 - 256;
				z += 867411968 + 256;
			}
		}
	}

	public String getDescriptionText() {
		return new StringBuilder().append("Level: ")
			.append(418489373 * level)
			.append(" Coord: ")
			.append(-1871098091 * x)
			.append(",")
			.append(-1104460365 * y)
			.append(",")
			.append(290496665 * z)
			.append(" Coord Split: ")
			.append(-1871098091 * x >> 15)
			.append(",")
			.append(290496665 * z >> 15)
			.append(",")
			.append(-1871098091 * x >> 9 & 63)
			.append(",")
			.append(290496665 * z >> 9 & 63)
			.append(",")
			.append(-1871098091 * x & 511)
			.append(",")
			.append(290496665 * z & 511)
			.toString();
	}

	public String getLabel() {
		return new StringBuilder().append("Level: ")
			.append(418489373 * level)
			.append(" Coord: ")
			.append(-1871098091 * x)
			.append(",")
			.append(-1104460365 * y)
			.append(",")
			.append(290496665 * z)
			.append(" Coord Split: ")
			.append(-1871098091 * x >> 15)
			.append(",")
			.append(290496665 * z >> 15)
			.append(",")
			.append(-1871098091 * x >> 9 & 63)
			.append(",")
			.append(290496665 * z >> 9 & 63)
			.append(",")
			.append(-1871098091 * x & 511)
			.append(",")
			.append(290496665 * z & 511)
			.toString();
	}

	public String getSummary() {
		return new StringBuilder().append("Level: ")
			.append(418489373 * level)
			.append(" Coord: ")
			.append(-1871098091 * x)
			.append(",")
			.append(-1104460365 * y)
			.append(",")
			.append(290496665 * z)
			.append(" Coord Split: ")
			.append(-1871098091 * x >> 15)
			.append(",")
			.append(290496665 * z >> 15)
			.append(",")
			.append(-1871098091 * x >> 9 & 63)
			.append(",")
			.append(290496665 * z >> 9 & 63)
			.append(",")
			.append(-1871098091 * x & 511)
			.append(",")
			.append(290496665 * z & 511)
			.toString();
	}

	public WorldPosition() {
		// A new position starts with level at this stored value, the same one -1 unpacks to; x, y
		// and z start at 0.
		level = 1476248011;
	}

	void unpackCoords(int packed, boolean centre) {
		if (-1 == packed) {
			level = 1476248011;
		} else {
			level = -1476248011 * (packed >> 28 & 3);
			x = ((packed >> 14 & 16383) << 9) * 167872573;
			y = 0;
			z = ((packed & 16383) << 9) * -1422675031;
			if (centre) {
				x += 25705984 - 256;
				z += 867411968 + 256;
			}
		}
	}

	void unpackCoordsB(int packed, boolean centre) {
		if (-1 == packed) {
			level = 1476248011;
		} else {
			level = -1476248011 * (packed >> 28 & 3);
			x = ((packed >> 14 & 16383) << 9) * 167872573;
			y = 0;
			z = ((packed & 16383) << 9) * -1422675031;
			if (centre) {
				x += 25705984 - 256;
				z += 867411968 + 256;
			}
		}
	}

	void unpackCoordsC(int packed, boolean centre) {
		if (-1 == packed) {
			level = 1476248011;
		} else {
			level = -1476248011 * (packed >> 28 & 3);
			x = ((packed >> 14 & 16383) << 9) * 167872573;
			y = 0;
			z = ((packed & 16383) << 9) * -1422675031;
			if (centre) {
				x += 25705984 - 256;
				z += 867411968 + 256;
			}
		}
	}

	static int getSizeCode() {
		return 13;
	}

	static int getTypeCode() {
		return 13;
	}

	@Override
	public int getStreamType() {
		return ModeFlag3.getConstant(-1610058533) * 1;
	}

	void setCoords(int newLevel, int newX, int newY, int newZ, int dummy) {
		// Takes plain values and stores each one scaled, as the four-int constructor does.
		level = newLevel * -1476248011;
		x = 167872573 * newX;
		y = -318180997 * newY;
		z = -1422675031 * newZ;
	}

	void writeCoords(Buffer buffer, byte i) {
		// Level goes out as one byte, matching the unsigned byte that every reader takes first; x,
		// y and z follow as big-endian ints.
		buffer.putByte(418489373 * level, (byte) 35);
		buffer.putIntBigEndian(-1871098091 * x, (byte) -65);
		buffer.putIntBigEndian(y * -1104460365, (byte) -64);
		buffer.putIntBigEndian(z * 290496665, (byte) -42);
	}

	public Point3 toPoint(int i) {
		// Returns the plain x, y and z values; level is not included.
		return new Point3(-1871098091 * x, y * -1104460365, z * 290496665);
	}

	void unpackCoordsD(int packed, boolean centre) {
		if (-1 == packed) {
			level = 1476248011;
		} else {
			level = -1476248011 * (packed >> 28 & 3);
			x = ((packed >> 14 & 16383) << 9) * 167872573;
			y = 0;
			z = ((packed & 16383) << 9) * -1422675031;
			if (centre) {
				x += 25705984 - 256;
				z += 867411968 + 256;
			}
		}
	}

	@Override
	public void load(Buffer buffer) {
		level = buffer.getUnsignedByte(-2035407139) * -1476248011;
		x = buffer.getInt((byte) -70) * 167872573;
		y = buffer.getInt((byte) -36) * -318180997;
		z = buffer.getInt((byte) -13) * -1422675031;
	}

	@Override
	public void write(Buffer buffer) {
		writeCoords(buffer, (byte) 10);
	}
}
