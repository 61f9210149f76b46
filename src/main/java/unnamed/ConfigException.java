/*
 * Declares a checked exception and a static helper that looks up a PooledItem in the shared
 * timerQueue by type and key, creating and storing a new one when the lookup finds nothing.
 */
package unnamed;

public final class ConfigException extends Exception {

	ConfigException(String message, int index, int buffer) {
		super("");
	}

	static PooledItem getOrCreate(int type, long key) {
		try {
			// The flag is cleared first, so it reads true only after a call that created the item.
			PooledItem.lastLookupCreated = false;
			PooledItem item = (PooledItem) PooledItem.timerQueue.get(((long) type << 56) | key);

			if (null == item) {
				item = new PooledItem(type, key);

				PooledItem.timerQueue.put(item, item.key * -2329590788501447949L);
				PooledItem.lastLookupCreated = true;
			}

			return item;
		} catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, new StringBuilder().append("amf.p(").append(')').toString());
		}
	}
}
