/*
 * Holds a named mapping from characters to integer codes, decoded from a PacketBuffer into two
 * tables. The read loops pull opcodes until a zero byte and hand each one to readCode, which fills
 * either the name or one table of paired chars and codes. Lookups scan a table linearly, and the
 * flag methods set a high bit on every stored code.
 */
package unnamed;

public class CharCodeMap extends LinkedNode
{
	public char[] lowerChars;
	public char[] upperChars;
	public String name;
	public int[] lowerCodes;
	public int[] upperCodes;

	/**
	 * Scans the upper table and returns the code paired with the first matching char. It returns
	 * -1 when no table was read or no char matches, and relies on upperChars having been filled
	 * alongside upperCodes.
	 */
	public int findUpperCode(char c, int dummy) {
		if (null == upperCodes)
			return -1;
		int i = 0;
		while (i < upperCodes.length) {
			if (c == upperChars[i])
				return upperCodes[i];
			i++;
		}
		return -1;
	}

	void readCodes(PacketBuffer buffer, int dummy) {
		// A zero opcode ends the block, and any other value goes to readCode. readCodesB,
		// readCodesC and readCodesD run this same loop.
		for (;;) {
			int opcode = buffer.readUnsignedByte(-1747372968);
			if (0 == opcode)
				break;
			readCode(buffer, opcode, (byte) 0);
		}
	}

	void readCode(PacketBuffer buffer, int opcode, byte dummy) {
		// Opcode 1 sets the name. Opcodes 2 and 3 each replace one table with a count-prefixed
		// list of entries, each an unsigned-short code followed by one char byte. Any other opcode
		// reads nothing.
		if (1 == opcode) {
			this.name = buffer.readString((byte) 14);
		} else if (2 == opcode) {
			int count = buffer.readUnsignedByte(-2048508493);
			lowerCodes = new int[count];
			lowerChars = new char[count];
			for (int index = 0; index < count; index++) {
				lowerCodes[index] = buffer
						.readUnsignedShort((byte) -97);
				byte charByte = buffer.readByte(-1291970409);
				// A zero byte maps to the null char; other bytes go through
				// EntityDefinition.decodeCp1252.
				lowerChars[index] = (0 == charByte ? '\000'
						: EntityDefinition.decodeCp1252(
								charByte, (byte) -125));
			}
		} else if (opcode == 3) {
			int count = buffer.readUnsignedByte(-1441500111);
			upperCodes = new int[count];
			upperChars = new char[count];
			for (int index = 0; index < count; index++) {
				upperCodes[index]
						= (buffer.readUnsignedShort((byte) -108));
				byte charByte = buffer.readByte(-1956449637);
				upperChars[index]
						= (0 == charByte ? '\000'
								: EntityDefinition.decodeCp1252(
										charByte, (byte) -26));
			}
		}
	}

	CharCodeMap() {
		/* empty */
	}

	void flagCodes() {
		// Sets bit 15 (32768) on every code in both tables, so 65 becomes 32833, and repeating the
		// call changes nothing. flagCodesAlt, flagLowerCodes and flagUpperCodes do exactly the
		// same to both tables.
		if (null != upperCodes) {
			for (int i = 0; i < upperCodes.length; i++)
				upperCodes[i] = upperCodes[i] | 32768;
		}
		if (null != lowerCodes) {
			for (int i = 0; i < lowerCodes.length; i++)
				lowerCodes[i] = lowerCodes[i] | 32768;
		}
	}

	void flagCodesAlt(byte dummy) {
		if (null != upperCodes) {
			for (int i = 0; i < upperCodes.length; i++)
				upperCodes[i] = upperCodes[i] | 32768;
		}
		if (null != lowerCodes) {
			for (int i = 0; i < lowerCodes.length; i++)
				lowerCodes[i] = lowerCodes[i] | 32768;
		}
	}

	void readCodesB(PacketBuffer buffer) {
		for (;;) {
			int opcode = buffer.readUnsignedByte(-1168168145);
			if (0 == opcode)
				break;
			readCode(buffer, opcode, (byte) 0);
		}
	}

	void readCodesC(PacketBuffer buffer) {
		for (;;) {
			int opcode = buffer.readUnsignedByte(-1849177788);
			if (0 == opcode)
				break;
			readCode(buffer, opcode, (byte) 0);
		}
	}

	/**
	 * Same scan as findUpperCode, run over the lower table, and it returns -1 for a missing table
	 * or char.
	 */
	public int findLowerCode(char c) {
		if (lowerCodes == null)
			return -1;
		for (int i = 0; i < lowerCodes.length; i++) {
			if (lowerChars[i] == c)
				return lowerCodes[i];
		}
		return -1;
	}

	public int findLowerCodeAlt(char c, int dummy) {
		if (lowerCodes == null)
			return -1;
		for (int i = 0; i < lowerCodes.length; i++) {
			if (lowerChars[i] == c)
				return lowerCodes[i];
		}
		return -1;
	}

	void readCodesD(PacketBuffer buffer) {
		for (;;) {
			int opcode = buffer.readUnsignedByte(-854006899);
			if (0 == opcode)
				break;
			readCode(buffer, opcode, (byte) 0);
		}
	}

	void flagLowerCodes() {
		if (null != upperCodes) {
			for (int i = 0; i < upperCodes.length; i++)
				upperCodes[i] = upperCodes[i] | 32768;
		}
		if (null != lowerCodes) {
			for (int i = 0; i < lowerCodes.length; i++)
				lowerCodes[i] = lowerCodes[i] | 32768;
		}
	}

	void flagUpperCodes() {
		if (null != upperCodes) {
			for (int i = 0; i < upperCodes.length; i++)
				upperCodes[i] = upperCodes[i] | 32768;
		}
		if (null != lowerCodes) {
			for (int i = 0; i < lowerCodes.length; i++)
				lowerCodes[i] = lowerCodes[i] | 32768;
		}
	}
}
