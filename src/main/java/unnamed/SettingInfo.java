/*
 * Holds two ints and two flags; the ints are stored scaled by 2033882673 and 1583397275 and read
 * through 791610065 and -1625488237, and getLength, getCount and getTotal all return the same
 * second value.
 */
package unnamed;

public class SettingInfo {
	int firstValue;
	int secondValue;
	boolean readable;
	boolean writable;

	public int getLength(int i) {
		return -1625488237 * secondValue;
	}

	public int getFirstValue(byte i) {
		return 791610065 * firstValue;
	}

	public int getCount() {
		return -1625488237 * secondValue;
	}

	public boolean isReadable(int i) {
		return readable;
	}

	public boolean isWritable(byte i) {
		return writable;
	}

	public int getTotal() {
		return -1625488237 * secondValue;
	}

	SettingInfo(int i, int second, boolean readable, boolean writable) {
		firstValue = 2033882673 * i;
		secondValue = 1583397275 * second;
		this.readable = readable;
		this.writable = writable;
	}
}
