/*
 * Maps characters to 16-bit codes through two separate tables, narrow and wide, each made of
 * parallel code and char arrays. The read methods consume an opcode stream up to a 0 opcode, and
 * each opcode fills the label or one table. Lookups scan a table in order and return the code of
 * the first matching char, or -1. The setHighBits family ORs 0x8000 into every code of both
 * tables; OR is idempotent, so calls after the first change nothing.
 */
package unnamed;

public class CharIndexMap extends LinkedNode {

	public int[] codes;
	public int[] wideCodes;
	public char[] chars;
	public char[] wideChars;
	public String label;

	/**
	 * Returns -1 when the narrow table was never read or has no matching char. Codes are read as
	 * unsigned shorts, so -1 never collides with a real code. The check argument is not read.
	 */
	public int findNarrowCodeSafe(char c, int check) {
		try {
			if(null == this.codes) {
				return -1;
			} else {
				for(int i = 0; i < this.codes.length; ++i) {
					if(c == this.chars[i]) {
						return this.codes[i];
					}
				}

				return -1;
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "apn.a(" + ')');
		}
	}

	void readRemaining(PacketBuffer buffer) {
		// The loop stops on opcode 0 without reading more, so any bytes after it stay in the
		// buffer for the caller.
		for(int opcode = buffer.readUnsignedByte(-1168168145); 0 != opcode; opcode = buffer.readUnsignedByte(-1168168145)) {
			this.readEntry(buffer, opcode, (byte) 0);
		}

	}

	/**
	 * Example: code 0x0123 becomes 0x8123, and 0x8123 stays 0x8123 on a second call. A table that
	 * was never read is skipped.
	 */
	void setHighBitsChecked(byte check) {
		try {
			int i;
			if(null != this.wideCodes) {
				for(i = 0; i < this.wideCodes.length; ++i) {
					this.wideCodes[i] |= '\u8000';
				}
			}

			if(null != this.codes) {
				for(i = 0; i < this.codes.length; ++i) {
					this.codes[i] |= '\u8000';
				}
			}

		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "apn.l(" + ')');
		}
	}

	/**
	 * Same opcode loop as readRemaining.
	 */
	void readUntilEnd(PacketBuffer buffer) {
		for(int opcode = buffer.readUnsignedByte(-1849177788); 0 != opcode; opcode = buffer.readUnsignedByte(-1849177788)) {
			this.readEntry(buffer, opcode, (byte) 0);
		}

	}

	/**
	 * Same opcode loop as readRemaining.
	 */
	void readAll(PacketBuffer buffer) {
		for(int opcode = buffer.readUnsignedByte(-854006899); 0 != opcode; opcode = buffer.readUnsignedByte(-854006899)) {
			this.readEntry(buffer, opcode, (byte) 0);
		}

	}

	/**
	 * Same narrow lookup as findNarrowCodeSafe, without the error wrapping.
	 */
	public int findCodeByChar(char c) {
		if(this.codes == null) {
			return -1;
		} else {
			for(int i = 0; i < this.codes.length; ++i) {
				if(this.chars[i] == c) {
					return this.codes[i];
				}
			}

			return -1;
		}
	}

	/**
	 * Same as setHighBitsChecked, without the error wrapping.
	 */
	void applyHighBitsAgain() {
		int i;
		if(null != this.wideCodes) {
			for(i = 0; i < this.wideCodes.length; ++i) {
				this.wideCodes[i] |= '\u8000';
			}
		}

		if(null != this.codes) {
			for(i = 0; i < this.codes.length; ++i) {
				this.codes[i] |= '\u8000';
			}
		}

	}

	/**
	 * Same as setHighBitsChecked, without the error wrapping.
	 */
	void applyHighBits() {
		int i;
		if(null != this.wideCodes) {
			for(i = 0; i < this.wideCodes.length; ++i) {
				this.wideCodes[i] |= '\u8000';
			}
		}

		if(null != this.codes) {
			for(i = 0; i < this.codes.length; ++i) {
				this.codes[i] |= '\u8000';
			}
		}

	}

	/**
	 * Same as setHighBitsChecked, without the error wrapping.
	 */
	void setHighBits() {
		int i;
		if(null != this.wideCodes) {
			for(i = 0; i < this.wideCodes.length; ++i) {
				this.wideCodes[i] |= '\u8000';
			}
		}

		if(null != this.codes) {
			for(i = 0; i < this.codes.length; ++i) {
				this.codes[i] |= '\u8000';
			}
		}

	}

	/**
	 * Scans the wide table the same way the narrow lookup scans its own; the two tables are never
	 * searched together.
	 */
	public int findWideCodeByChar(char c) {
		if(null == this.wideCodes) {
			return -1;
		} else {
			for(int i = 0; i < this.wideCodes.length; ++i) {
				if(c == this.wideChars[i]) {
					return this.wideCodes[i];
				}
			}

			return -1;
		}
	}

	/**
	 * Opcode 1 reads the label string. Opcodes 2 and 3 each read a count byte and then that many
	 * pairs of an unsigned-short code and one signed byte, filling the narrow or wide table. Any
	 * other opcode consumes no bytes, and a repeated 2 or 3 replaces that table completely.
	 */
	void readEntry(PacketBuffer buffer, int opcode, byte check) {
		try {
			if(1 == opcode) {
				this.label = buffer.readString((byte) 14);
			} else {
				int count;
				if(2 == opcode) {
					count = buffer.readUnsignedByte(-2048508493);
					this.codes = new int[count];
					this.chars = new char[count];

					for(int i = 0; i < count; ++i) {
						this.codes[i] = buffer.readUnsignedShort((byte) -97);
						byte raw = buffer.readByteSigned(-1291970409);
						// A zero byte stays char 0 and any other byte goes through the CP1252
						// conversion, so a lookup for '\0' can match these entries.
						this.chars[i] = 0 == raw ? 0 : GroupDefinition.toCp1252Char(raw, (byte) -125);
					}
				} else if(opcode == 3) {
					count = buffer.readUnsignedByte(-1441500111);
					this.wideCodes = new int[count];
					this.wideChars = new char[count];

					for(int i = 0; i < count; ++i) {
						this.wideCodes[i] = buffer.readUnsignedShort((byte) -108);
						byte raw = buffer.readByteSigned(-1956449637);
						this.wideChars[i] = raw == 0 ? 0 : GroupDefinition.toCp1252Char(raw, (byte) -26);
					}
				}

			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "apn.e(" + ')');
		}
	}

	/**
	 * Same wide lookup as findWideCodeByChar, with errors wrapped. The check argument is not read.
	 */
	public int findWideCode(char c, int check) {
		try {
			if(null == this.wideCodes) {
				return -1;
			} else {
				for(int i = 0; i < this.wideCodes.length; ++i) {
					if(c == this.wideChars[i]) {
						return this.wideCodes[i];
					}
				}

				return -1;
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "apn.o(" + ')');
		}
	}

	/**
	 * Same wide lookup as findWideCodeByChar.
	 */
	public int findWideCodeAlt(char c) {
		if(null == this.wideCodes) {
			return -1;
		} else {
			for(int i = 0; i < this.wideCodes.length; ++i) {
				if(c == this.wideChars[i]) {
					return this.wideCodes[i];
				}
			}

			return -1;
		}
	}

	/**
	 * Same narrow lookup as findNarrowCodeSafe.
	 */
	public int findNarrowCode(char c) {
		if(this.codes == null) {
			return -1;
		} else {
			for(int i = 0; i < this.codes.length; ++i) {
				if(this.chars[i] == c) {
					return this.codes[i];
				}
			}

			return -1;
		}
	}

	/**
	 * Leaves both tables and the label null, so every lookup returns -1 until a read fills them.
	 */
	CharIndexMap() {
		try {
			;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "apn.<init>(" + ')');
		}
	}

	/**
	 * Same opcode loop as readRemaining, with errors wrapped.
	 */
	void readEntries(PacketBuffer buffer, int check) {
		try {
			int opcode;
			while(0 != (opcode = buffer.readUnsignedByte(-1747372968))) {
				this.readEntry(buffer, opcode, (byte) 0);
			}

		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "apn.p(" + ')');
		}
	}
}
