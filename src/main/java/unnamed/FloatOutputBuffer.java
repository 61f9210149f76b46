/*
 * Writes a float into the inherited data array as the four bytes of the int returned by
 * Stream.floatToRawIntBits, high byte first for big-endian and low byte first for little-endian.
 */
package unnamed;

import belrebex.memory.Stream;

public class FloatOutputBuffer extends Buffer {
	void writeFloatBigEndian(float f) {
		int i = Stream.floatToRawIntBits(f);
		// Each store bumps position first and then writes one slot below its read-back value, so
		// bytes append in call order.
		data[(position += 850991277) * -1980757211 - 1] = (byte) (i >> 24);
		data[(position += 850991277) * -1980757211 - 1] = (byte) (i >> 16);
		data[(position += 850991277) * -1980757211 - 1] = (byte) (i >> 8);
		data[(position += 850991277) * -1980757211 - 1] = (byte) i;
	}

	void writeFloatLittleEndian(float f) {
		int i = Stream.floatToRawIntBits(f);
		data[(position += 850991277) * -1980757211 - 1] = (byte) i;
		data[(position += 850991277) * -1980757211 - 1] = (byte) (i >> 8);
		data[(position += 850991277) * -1980757211 - 1] = (byte) (i >> 16);
		data[(position += 850991277) * -1980757211 - 1] = (byte) (i >> 24);
	}

	FloatOutputBuffer(int i) {
		super(i);
	}
}
