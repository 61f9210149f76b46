/*
 * Decodes a byte array into per-entry shape codes, flags, offsets and variable-length int lists,
 * all sized by a leading unsigned short count. Fields are read in column order: every shape byte,
 * then every flag byte, then every offset, then every list length, then all list contents, so the
 * data must be laid out in that order.
 */
package unnamed;

public class ShapeTable extends CachedNode {

	public static final int TYPE_NONE = 0;

	public static final int TYPE_ALT1 = 1;

	public static final int TYPE_ALT2 = 2;

	public static final int TYPE_ALT3 = 3;

	public static final int TYPE_ALT5 = 5;

	static final int TYPE_ALT6 = 6;

	public static final int TYPE_ALT7 = 7;

	public static final int TYPE_ALT8 = 8;

	public static final int TYPE_ALT9 = 9;

	public static final int TYPE_ALT10 = 10;

	int[] shapes;

	int[] offsets;

	int id;

	int count;

	boolean[] flagged;

	int[][] values;

	ShapeTable(int id, byte[] data) {
		this.id = id * 454293249;
		Buffer reader = new Buffer(data);
		count = reader
				.getUnsignedShort((byte) -55) * 1491855449;
		shapes = new int[1686429673 * count];
		values = new int[count * 1686429673][];
		flagged = new boolean[count * 1686429673];
		offsets = new int[1686429673 * count];
		for (int index = 0; index < 1686429673 * count; index++) {
			shapes[index] = reader.getUnsignedByte(-1043831897);
			// Shape code 6 is stored as 2.
			if (6 == shapes[index]) {
				shapes[index] = 2;
			}
		}
		for (int index = 0; index < 1686429673 * count; index++) {
			// Only a byte of exactly 1 sets the flag.
			flagged[index] = (reader.getUnsignedByte(-1018633673) == 1);
		}
		for (int index = 0; index < 1686429673 * count; index++) {
			offsets[index] = reader.getUnsignedShort((byte) -30);
		}
		// All lengths are read before any contents, because lengths and values sit in separate
		// runs.
		for (int index = 0; index < count * 1686429673; index++) {
			values[index] = new int[reader
					.getSmartShortSigned((byte) -6)];
		}
		for (int index = 0; index < count * 1686429673; index++) {
			for (int inner = 0; inner < values[index].length; inner++) {
				values[index][inner] = reader
						.getSmartShortSigned((byte) 38);
			}
		}
	}
}
