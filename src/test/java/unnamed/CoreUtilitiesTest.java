package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The text codec, array copy and pair sort that buffers, caches and menus use. */
public class CoreUtilitiesTest {

	private static byte[] bytes(int... values) {
		byte[] out = new byte[values.length];
		for (int i = 0; i < values.length; i++) {
			out[i] = (byte) values[i];
		}
		return out;
	}

	@Test
	public void utf8RoundTripsOneTwoAndThreeByteCharsAndReplacesMalformedInput() {
		String text = "a\u00e9\u20ac\ud83d\ude00";
		// Each half of a surrogate pair takes three bytes of its own.
		assertEquals(12, Utf8Codec.utf8Length(text));
		byte[] out = new byte[14];
		assertEquals(12, Utf8Codec.encodeUtf8(out, 2, text));
		assertArrayEquals(bytes(0x61, 0xc3, 0xa9, 0xe2, 0x82, 0xac, 0xed, 0xa0, 0xbd), java.util.Arrays.copyOfRange(out, 2, 11));
		assertEquals(text, Utf8Codec.decodeUtf8(out, 2, 12));

		// NUL; a sequence cut short, whose leftover continuation byte stands alone; an overlong
		// form; a four-byte sequence, taken whole; a lead byte no sequence has.
		byte[] bad = bytes(0x00, 0xe2, 0x82, 0x41, 0xc0, 0x80, 0xf0, 0x9f, 0x98, 0x80, 0xf8, 0xc3);
		assertEquals("\ufffd\ufffd\ufffdA\ufffd\ufffd\ufffd\ufffd", Utf8Codec.decodeUtf8(bad, 0, bad.length));
		assertEquals("", Utf8Codec.decodeUtf8(bad, 3, 0));
	}

	private static int[] range(int n) {
		int[] out = new int[n];
		for (int i = 0; i < n; i++) {
			out[i] = i;
		}
		return out;
	}

	@Test
	public void intCopyHandlesOverlapInBothDirectionsAndEveryTailLength() {
		// Destination inside the source range of the same array: copied from the end.
		int[] a = range(20);
		ArrayUtil.copyInts(a, 0, a, 3, 17);
		assertArrayEquals(new int[] {0, 1, 2, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16}, a);
		// Destination before the source: copied from the start.
		int[] b = range(20);
		ArrayUtil.copyInts(b, 3, b, 0, 17);
		assertArrayEquals(new int[] {3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 17, 18, 19}, b);
		// Lengths below, at and past one block of eight, and none.
		for (int len = 0; len <= 17; len++) {
			int[] dst = new int[20];
			ArrayUtil.copyInts(range(20), 1, dst, 2, len);
			for (int i = 0; i < 20; i++) {
				assertEquals("len " + len + " at " + i, i >= 2 && i < 2 + len ? i - 1 : 0, dst[i]);
			}
		}
	}

	@Test
	public void pairSortOrdersKeysAndCarriesTheirValues() {
		// The first pivot, in the middle, is Integer.MAX_VALUE: every smaller key must go left of it.
		int[] keys = {5, 3, 1, 5, Integer.MAX_VALUE, 5, Integer.MAX_VALUE, 3, -2};
		Object[] values = new Object[keys.length];
		for (int i = 0; i < keys.length; i++) {
			values[i] = "v" + keys[i];
		}
		SortUtils.sortPairs(keys, values, 0, keys.length - 1, (byte) 0);
		assertArrayEquals(new int[] {-2, 1, 3, 3, 5, 5, 5, Integer.MAX_VALUE, Integer.MAX_VALUE}, keys);
		for (int i = 0; i < keys.length; i++) {
			assertEquals("v" + keys[i], values[i]);
		}
		// Only the given range is sorted.
		int[] part = {9, 8, 7, 6};
		SortUtils.sortPairs(part, new Object[4], 1, 2, (byte) 0);
		assertArrayEquals(new int[] {9, 7, 8, 6}, part);
	}
}
