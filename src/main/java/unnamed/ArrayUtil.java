package unnamed;

public class ArrayUtil {

	/**
	 * Copies {@code len} integers from {@code src} to {@code dst}, starting at
	 * offset {@code srcOff} and {@code dstOff}, respectively. Overlapping
	 * ranges within the same array are copied backwards.
	 * 
	 * @param src
	 *            the source array.
	 * @param srcOff
	 *            the offset in the source array.
	 * @param dst
	 *            the destination array.
	 * @param dstOff
	 *            the offset in the destination array.
	 * @param len
	 *            the number of integers to copy.
	 */
	public static void copyInts(int[] src, int srcOff, int[] dst, int dstOff, int len) {
		if (src == dst) {
			if (srcOff == dstOff) {
				return;
			}
			// Backwards only when dst starts inside the source range; a dst before srcOff copies
			// forward in the same array without overwriting unread items.
			if (dstOff > srcOff && dstOff < srcOff + len) {
				// The offsets move to the last elements and len becomes the first source index
				// plus 7, so each pass copies 8 (seven in the body, one in the update) while at
				// least 8 remain.
				for (srcOff += --len, dstOff += len, len = srcOff - len, len += 7; srcOff >= len; dst[dstOff--] = src[srcOff--]) {
					dst[dstOff--] = src[srcOff--];
					dst[dstOff--] = src[srcOff--];
					dst[dstOff--] = src[srcOff--];
					dst[dstOff--] = src[srcOff--];
					dst[dstOff--] = src[srcOff--];
					dst[dstOff--] = src[srcOff--];
					dst[dstOff--] = src[srcOff--];
				}
				// len is back at the first source index; the tail copies the last 0 to 7 items.
				for (len -= 7; srcOff >= len; dst[dstOff--] = src[srcOff--]) {
				}
				return;
			}
		}
		// len becomes end minus 7, so a pass of 8 runs only while srcOff + 8 <= end; for len 20,
		// two passes copy 16 and the tail copies 4.
		for (len += srcOff, len -= 7; srcOff < len; dst[dstOff++] = src[srcOff++]) {
			dst[dstOff++] = src[srcOff++];
			dst[dstOff++] = src[srcOff++];
			dst[dstOff++] = src[srcOff++];
			dst[dstOff++] = src[srcOff++];
			dst[dstOff++] = src[srcOff++];
			dst[dstOff++] = src[srcOff++];
			dst[dstOff++] = src[srcOff++];
		}
		// A len of 0 or less copies nothing.
		for (len += 7; srcOff < len; dst[dstOff++] = src[srcOff++]) {
		}
	}

	/**
	 * Copies {@code len} objects from {@code src} to {@code dst}, starting at
	 * offset {@code srcOff} and {@code dstOff}, respectively. Overlapping
	 * ranges within the same array are copied backwards.
	 * 
	 * @param src
	 *            the source array.
	 * @param srcOff
	 *            the offset in the source array.
	 * @param dst
	 *            the destination array.
	 * @param dstOff
	 *            the offset in the destination array.
	 * @param len
	 *            the number of objects to copy.
	 */
	public static void copyObjects(Object[] src, int srcOff, Object[] dst, int dstOff, int len) {
		if (src == dst) {
			if (srcOff == dstOff) {
				return;
			}
			// Same scheme as copyInts.
			if (dstOff > srcOff && dstOff < srcOff + len) {
				for (srcOff += --len, dstOff += len, len = srcOff - len, len += 7; srcOff >= len; dst[dstOff--] = src[srcOff--]) {
					dst[dstOff--] = src[srcOff--];
					dst[dstOff--] = src[srcOff--];
					dst[dstOff--] = src[srcOff--];
					dst[dstOff--] = src[srcOff--];
					dst[dstOff--] = src[srcOff--];
					dst[dstOff--] = src[srcOff--];
					dst[dstOff--] = src[srcOff--];
				}
				for (len -= 7; srcOff >= len; dst[dstOff--] = src[srcOff--]) {
				}
				return;
			}
		}
		for (len += srcOff, len -= 7; srcOff < len; dst[dstOff++] = src[srcOff++]) {
			dst[dstOff++] = src[srcOff++];
			dst[dstOff++] = src[srcOff++];
			dst[dstOff++] = src[srcOff++];
			dst[dstOff++] = src[srcOff++];
			dst[dstOff++] = src[srcOff++];
			dst[dstOff++] = src[srcOff++];
			dst[dstOff++] = src[srcOff++];
		}
		for (len += 7; srcOff < len; dst[dstOff++] = src[srcOff++]) {
		}
	}

	/**
	 * Copies {@code len} floats from {@code src} to {@code dst}, starting at
	 * offset {@code srcOff} and {@code dstOff}, respectively. Overlapping
	 * ranges within the same array are copied backwards.
	 * 
	 * @param src
	 *            the source array.
	 * @param srcOff
	 *            the offset in the source array.
	 * @param dst
	 *            the destination array.
	 * @param dstOff
	 *            the offset in the destination array.
	 * @param len
	 *            the number of floats to copy.
	 */
	public static void copyFloats(float[] src, int srcOff, float[] dst, int dstOff, int len) {
		if (src == dst) {
			if (srcOff == dstOff) {
				return;
			}
			// Same scheme as copyInts.
			if (dstOff > srcOff && dstOff < srcOff + len) {
				for (srcOff += --len, dstOff += len, len = srcOff - len, len += 7; srcOff >= len; dst[dstOff--] = src[srcOff--]) {
					dst[dstOff--] = src[srcOff--];
					dst[dstOff--] = src[srcOff--];
					dst[dstOff--] = src[srcOff--];
					dst[dstOff--] = src[srcOff--];
					dst[dstOff--] = src[srcOff--];
					dst[dstOff--] = src[srcOff--];
					dst[dstOff--] = src[srcOff--];
				}
				for (len -= 7; srcOff >= len; dst[dstOff--] = src[srcOff--]) {
				}
				return;
			}
		}
		for (len += srcOff, len -= 7; srcOff < len; dst[dstOff++] = src[srcOff++]) {
			dst[dstOff++] = src[srcOff++];
			dst[dstOff++] = src[srcOff++];
			dst[dstOff++] = src[srcOff++];
			dst[dstOff++] = src[srcOff++];
			dst[dstOff++] = src[srcOff++];
			dst[dstOff++] = src[srcOff++];
			dst[dstOff++] = src[srcOff++];
		}
		for (len += 7; srcOff < len; dst[dstOff++] = src[srcOff++]) {
		}
	}

	/**
	 * Fills an array segment with the given integer value.
	 * 
	 * @param arr
	 *            the array to fill.
	 * @param off
	 *            the offset in the array to start.
	 * @param len
	 *            the number of integers to fill.
	 * @param value
	 *            the value to use.
	 */
	public static void fillInts(int[] arr, int off, int len, int value) {
		// Same unrolling as copyInts: 8 writes per pass, then up to 7 in the tail.
		for (len += off, len -= 7; off < len; arr[off++] = value) {
			arr[off++] = value;
			arr[off++] = value;
			arr[off++] = value;
			arr[off++] = value;
			arr[off++] = value;
			arr[off++] = value;
			arr[off++] = value;
		}
		for (len += 7; off < len; arr[off++] = value) {
		}
	}

	/**
	 * Not meant to be instantiated.
	 * 
	 * @throws Throwable
	 *             always.
	 */
	ArrayUtil() throws Throwable {
		throw new Error();
	}

}
