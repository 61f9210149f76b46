/*
 * Abstract base for a loader that keeps three ClientEvents caches (built with 500, 30 and 50)
 * along with a four-entry slots array and an index pair, while subclasses supply the actual
 * lookups through readIndex, readGroup, readData, hasEntry and hasResource. Every maintenance
 * method applies one operation to the caches in the same order, meta then data then index, each
 * inside a synchronized block on that cache alone, so these methods never hold two cache locks
 * together. The resets that rebuild slots and index also drop all cached entries, and setPreferred
 * triggers one when persistence changes. The class also hosts static script handlers, a clock
 * formatter and a byte-to-buffer helper.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.Arrays;

public abstract class BaseArchiveLoader {
	int size;
	final ClientEvents cacheIndex;
	final ClientEvents cacheData;
	/**
	 * Changed only by the constructor and setPreferred; a change through setPreferred clears every
	 * cache and rebuilds slots and index.
	 */
	boolean persistent;
	final ClientEvents cacheMeta;
	final String[] names;
	ModelSlot[] slots;
	Pair index;
	static int cameraTurnMinStep;
	
	/**
	 * Runs removeFlagged on each cache in turn; flushAll performs the same steps but rethrows
	 * failures through ErrorReporter.
	 */
	void compactAll() {
		synchronized (cacheMeta) {
			cacheMeta.removeFlagged(796903440);
		}
		synchronized (cacheData) {
			cacheData.removeFlagged(1001316698);
		}
		synchronized (cacheIndex) {
			cacheIndex.removeFlagged(834588418);
		}
	}
	
	abstract boolean hasResource(int id);
	
	/**
	 * Stores the new size first, then empties all three caches; unlike clearCaches it leaves slots
	 * and index untouched. setSizeG, resetToCapacity and resetToLimit perform the same steps
	 * without the error wrapper.
	 */
	void resetWithSize(int newSize, int dummy) {
		try {
			size = newSize * 905665267;
			synchronized (cacheMeta) {
				cacheMeta.clearAll(1616601314);
			}
			synchronized (cacheData) {
				cacheData.clearAll(-1263703204);
			}
			synchronized (cacheIndex) {
				cacheIndex.clearAll(131576497);
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "uy.e(" + ')');
		}
	}
	
	void clearCaches(byte dummy) {
		try {
			synchronized (cacheMeta) {
				cacheMeta.clearAll(924724571);
			}
			synchronized (cacheData) {
				cacheData.clearAll(1384941836);
			}
			synchronized (cacheIndex) {
				cacheIndex.clearAll(-2028035321);
			}
			// A fresh four-element slots array and an empty index pair, so anything held in the
			// old ones is dropped along with the cache entries.
			slots = new ModelSlot[4];
			index = new Pair(null, null);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "uy.a(" + ')');
		}
	}
	
	/**
	 * Passes the same count to promote on each cache, locking one at a time; setAllCount does the
	 * same without the error wrapper.
	 */
	void updateEntries(int count, int dummy) {
		try {
			synchronized (cacheMeta) {
				cacheMeta.promote(count, -1900027803);
			}
			synchronized (cacheData) {
				cacheData.promote(count, 1666705501);
			}
			synchronized (cacheIndex) {
				cacheIndex.promote(count, 903748144);
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "uy.o(" + ')');
		}
	}
	
	void resetAll() {
		synchronized (cacheMeta) {
			cacheMeta.clearAll(908282883);
		}
		synchronized (cacheData) {
			cacheData.clearAll(-796281125);
		}
		synchronized (cacheIndex) {
			cacheIndex.clearAll(-1008673364);
		}
		slots = new ModelSlot[4];
		index = new Pair(null, null);
	}
	
	abstract byte[] readData(int group, int file);
	
	void flushAll(byte dummy) {
		try {
			synchronized (cacheMeta) {
				cacheMeta.removeFlagged(1923052121);
			}
			synchronized (cacheData) {
				cacheData.removeFlagged(897763377);
			}
			synchronized (cacheIndex) {
				cacheIndex.removeFlagged(1982390131);
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "uy.l(" + ')');
		}
	}
	
	abstract byte[] readIndex(int id);
	
	abstract byte[] readGroup(int id);
	
	BaseArchiveLoader(boolean flag, Language language,
			GameType gameType) {
		try {
			cacheMeta = new ClientEvents(500);
			cacheData = new ClientEvents(30);
			cacheIndex = new ClientEvents(50);
			slots = new ModelSlot[4];
			index = new Pair(null, null);
			persistent = flag;
			// Only the STANDARD game type fills the sixth name from LanguageTable.pathResolver for
			// the given language; every other type leaves all six entries null.
			if (GameType.STANDARD == gameType)
				names = new String[]{null, null, null, null, null,
						(LanguageTable.pathResolver.getString(language, 1465475215))};
			else
				names = new String[]{null, null, null, null, null, null};
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "uy.<init>(" + ')');
		}
	}
	
	void setSizeG(int newSize) {
		size = newSize * 905665267;
		synchronized (cacheMeta) {
			cacheMeta.clearAll(-1136808773);
		}
		synchronized (cacheData) {
			cacheData.clearAll(825358760);
		}
		synchronized (cacheIndex) {
			cacheIndex.clearAll(873171131);
		}
	}
	
	void resetToCapacity(int newSize) {
		size = newSize * 905665267;
		synchronized (cacheMeta) {
			cacheMeta.clearAll(-921700285);
		}
		synchronized (cacheData) {
			cacheData.clearAll(915077263);
		}
		synchronized (cacheIndex) {
			cacheIndex.clearAll(695713389);
		}
	}
	
	void resetToLimit(int newSize) {
		size = newSize * 905665267;
		synchronized (cacheMeta) {
			cacheMeta.clearAll(78228367);
		}
		synchronized (cacheData) {
			cacheData.clearAll(1639817236);
		}
		synchronized (cacheIndex) {
			cacheIndex.clearAll(1265855798);
		}
	}
	
	void clearAll() {
		synchronized (cacheMeta) {
			cacheMeta.clearAll(-1735856555);
		}
		synchronized (cacheData) {
			cacheData.clearAll(465674868);
		}
		synchronized (cacheIndex) {
			cacheIndex.clearAll(-1145864885);
		}
		slots = new ModelSlot[4];
		index = new Pair(null, null);
	}
	
	void setPreferred(boolean flag, byte dummy) {
		try {
			// Clearing happens only on an actual change, so passing the current value again keeps
			// the caches filled.
			if (flag != persistent) {
				persistent = flag;
				clearCaches((byte) -128);
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "uy.p(" + ')');
		}
	}
	
	void setAllCount(int count) {
		synchronized (cacheMeta) {
			cacheMeta.promote(count, -1637400269);
		}
		synchronized (cacheData) {
			cacheData.promote(count, 1771752340);
		}
		synchronized (cacheIndex) {
			cacheIndex.promote(count, -182483817);
		}
	}
	
	abstract boolean hasEntry(int group, int file);
	
	static final void invokeHook(ClientScriptState scriptState, byte dummy) {
		try {
			// Reads the secondary frame when useSecondary is set, otherwise the primary, and hands
			// its definition to FlagAction.applyDigitOp.
			ScriptFrame scriptFrame = (scriptState.useSecondary ? scriptState.secondaryFrame
					: scriptState.primaryFrame);
			FlagAction.applyDigitOp(scriptFrame.definition, scriptState, -1933293934);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "uy.jt(" + ')');
		}
	}
	
	static final void resolveText(ObjectDefinition objectDefinition,
			ComponentTable context, ClientScriptState scriptState, int dummy) {
		try {
			// Pops the signature string off the object stack. When ScriptStack.readIntArray
			// returns trigger ids for it, the last character is cut before the arguments are
			// popped, so a four-character signature is read as three.
			String signature = (String) (scriptState.objectStack[((scriptState.objectStackSize -= 1516150619)
					* -1930397485)]);
			int[] triggers = ScriptStack.readIntArray(signature, scriptState,
					889576067);
			if (null != triggers)
				signature = signature.substring(0, signature.length() - 1);
			objectDefinition.scriptArgs = ScriptArgs.popArgs(signature, scriptState, 65280);
			// triggerIds may stay null here, but hasListeners is set true either way.
			objectDefinition.triggerIds = triggers;
			objectDefinition.hasListeners = true;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "uy.om(" + ')');
		}
	}
	
	public static String formatTime(long time, int dummy, int dummy2) {
		try {
			UiUtil.setCalendarTime(time);
			// These are Calendar HOUR_OF_DAY, MINUTE and SECOND, read after UiUtil.setCalendarTime. Each is
			// padded to two digits, for example 9:05:07 becomes "09:05:07".
			int hours = client.calendar.get(11);
			int minutes = client.calendar.get(12);
			int seconds = client.calendar.get(13);
			// Integer.toString on the first digit makes the whole expression string concatenation;
			// without it hours / 10 + hours % 10 would be summed as integers.
			return ((Integer.toString(hours / 10) + hours % 10) + ":"
					+ (minutes / 10) + minutes % 10) + ":" + (seconds / 10) + seconds % 10;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "uy.l(" + ')');
		}
	}
	
	static final void pushLevel(ClientScriptState scriptState, byte dummy) {
		try {
			// Pushes the current path value shifted right by three, so 3200 becomes 400.
			scriptState.intStack[(((scriptState.intStackSize += 201091009) * -40654783) - 1)] = (ScriptOps4.sceneCache.path
					.current(-860342304) >> 3);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "uy.wk(" + ')');
		}
	}
	
	public static Object toBuffer(byte[] bytes, boolean copy, int dummy) {
		try {
			if (bytes == null)
				return null;
			// Arrays longer than 136 bytes are copied into a new direct ByteBuffer, so 137 bytes
			// yields a buffer and 136 bytes stays an array. Smaller arrays are duplicated only
			// when copy is true and otherwise returned as the same instance; null in gives null
			// out.
			if (bytes.length > 136) {
				ByteBuffer byteBuffer = ByteBuffer.allocateDirect(bytes.length);
				byteBuffer.position(0);
				byteBuffer.put(bytes);
				return byteBuffer;
			}
			if (copy)
				return Arrays.copyOf(bytes, bytes.length);
			return bytes;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "uy.p(" + ')');
		}
	}
}
