/*
 * Holds reflected fields and methods together with int ids, keys, flags and a byte grid in a
 * cacheable node. Its static helper marks cached entry 6 used and stores a scaled value.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectionRequest extends CachedNode {
	Field[] fields;
	int[] ids;
	int[] keys;
	int count;
	byte[][][] byteGrid;
	int[] flags;
	Method[] methods;
	int size;
	public static GroupCache requirement;

	static void setEntryValue(int id, int value, int dummy) {
		PooledItem message = StoreException.lookupCachedEntry(6, id);
		message.markUsed(-2012142417);
		message.primary = value * -1631067631;
	}

	ReflectionRequest() {}
}
