/*
 * Base for resource sources that keeps three caches keyed by physical id, for files, headers and
 * blocks, over abstract read and presence hooks that subclasses supply. Every cache operation
 * locks one cache at a time on that cache's own monitor. Methods remove one id from all three
 * caches, remove flagged entries, or clear them entirely, and some also replace models and
 * pendingPair or set cacheVersion. The class also holds static script helpers, a time formatter
 * and a byte buffer wrapper.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.Arrays;

public abstract class ResourceCache2 {
	int cacheVersion;

	/**
	 * Each cache is locked separately, so another thread can see one cache already pruned while
	 * the next has not been pruned yet.
	 */
	void clearCaches() {
		synchronized (fileCache) {
			fileCache.removeFlagged(796903440);
		}
		synchronized (headerCache) {
			headerCache.removeFlagged(1001316698);
		}
		synchronized (blockCache) {
			blockCache.removeFlagged(834588418);
		}
	}

	abstract boolean isPresent(int physical);

	/**
	 * Sets the version and empties all three caches, but keeps models and pendingPair, unlike
	 * resetCaches.
	 */
	void setVersion(int version, int dummy) {
		cacheVersion = version * 905665267;
		synchronized (fileCache) {
			fileCache.clearAll(1616601314);
		}
		synchronized (headerCache) {
			headerCache.clearAll(-1263703204);
		}
		synchronized (blockCache) {
			blockCache.clearAll(131576497);
		}
	}

	/**
	 * Besides clearing the caches, this replaces models with a fresh four-slot array and
	 * pendingPair with a Pair of two nulls, discarding their previous contents.
	 */
	void resetCaches(byte i) {
		synchronized (fileCache) {
			fileCache.clearAll(924724571);
		}
		synchronized (headerCache) {
			headerCache.clearAll(1384941836);
		}
		synchronized (blockCache) {
			blockCache.clearAll(-2028035321);
		}
		models = new Model2[4];
		pendingPair = new Pair(null, null);
	}

	ClientEvents headerCache;

	/**
	 * Removes the physical id from the file, header and block caches. logical plays no part in the
	 * removal.
	 */
	void invalidate(int physical, int logical) {
		synchronized (fileCache) {
			fileCache.remove(physical, -1900027803);
		}
		synchronized (headerCache) {
			headerCache.remove(physical, 1666705501);
		}
		synchronized (blockCache) {
			blockCache.remove(physical, 903748144);
		}
	}

	void resetAll() {
		synchronized (fileCache) {
			fileCache.clearAll(908282883);
		}
		synchronized (headerCache) {
			headerCache.clearAll(-796281125);
		}
		synchronized (blockCache) {
			blockCache.clearAll(-1008673364);
		}
		models = new Model2[4];
		pendingPair = new Pair(null, null);
	}

	String[] localizedNames;
	abstract byte[] readFile(int physical, int logical);

	void flushEntries(byte i) {
		synchronized (fileCache) {
			fileCache.removeFlagged(1923052121);
		}
		synchronized (headerCache) {
			headerCache.removeFlagged(897763377);
		}
		synchronized (blockCache) {
			blockCache.removeFlagged(1982390131);
		}
	}

	abstract byte[] readBlock(int physical);

	abstract byte[] readHeader(int physical);

	Model2[] models;
	Pair pendingPair;

	ClientEvents fileCache;

	/**
	 * The caches are built with sizes 500, 30 and 50. localizedNames always has six slots, and
	 * only the last one is filled, and only in STANDARD mode, from TextLookup.
	 */
	ResourceCache2(boolean readOnly, Language language, GameType mode) {
		fileCache = new ClientEvents(500);
		headerCache = new ClientEvents(30);
		blockCache = new ClientEvents(50);
		models = new Model2[4];
		pendingPair = new Pair(null, null);
		this.readOnly = readOnly;
		if (GameType.STANDARD == mode) {
			localizedNames = (new String[] { null, null, null, null, null,
					TextLookup.instance.lookup(language, 1465475215) });
		} else
			localizedNames = (new String[] { null, null, null, null, null,
					null });
	}

	ClientEvents blockCache;
	boolean readOnly;

	void resetToVersion(int version) {
		cacheVersion = version * 905665267;
		synchronized (fileCache) {
			fileCache.clearAll(-1136808773);
		}
		synchronized (headerCache) {
			headerCache.clearAll(825358760);
		}
		synchronized (blockCache) {
			blockCache.clearAll(873171131);
		}
	}

	void setBudget(int version) {
		cacheVersion = version * 905665267;
		synchronized (fileCache) {
			fileCache.clearAll(-921700285);
		}
		synchronized (headerCache) {
			headerCache.clearAll(915077263);
		}
		synchronized (blockCache) {
			blockCache.clearAll(695713389);
		}
	}

	void setSize(int size) {
		cacheVersion = size * 905665267;
		synchronized (fileCache) {
			fileCache.clearAll(78228367);
		}
		synchronized (headerCache) {
			headerCache.clearAll(1639817236);
		}
		synchronized (blockCache) {
			blockCache.clearAll(1265855798);
		}
	}

	void discardAll() {
		synchronized (fileCache) {
			fileCache.clearAll(-1735856555);
		}
		synchronized (headerCache) {
			headerCache.clearAll(465674868);
		}
		synchronized (blockCache) {
			blockCache.clearAll(-1145864885);
		}
		models = new Model2[4];
		pendingPair = new Pair(null, null);
	}

	/**
	 * Changing the flag also resets all caches, models and pendingPair. Passing the current value
	 * leaves everything as it is.
	 */
	void setReadOnly(boolean readOnly, byte i) {
		if (readOnly != this.readOnly) {
			this.readOnly = readOnly;
			resetCaches((byte) -128);
		}
	}

	void invalidateEntry(int physical) {
		synchronized (fileCache) {
			fileCache.remove(physical, -1637400269);
		}
		synchronized (headerCache) {
			headerCache.remove(physical, 1771752340);
		}
		synchronized (blockCache) {
			blockCache.remove(physical, -182483817);
		}
	}

	abstract boolean containsResource(int physical, int logical);

	static int cameraTurnMinStep;

	/**
	 * Applies the secondary frame's vars when useSecondary is set and the primary frame's vars
	 * otherwise.
	 */
	static final void executeScriptCall(ClientScriptState state, byte i) {
		ScriptVarHolder holder = (state.useSecondary ? state.secondaryFrame
				: state.primaryFrame);
		FlagAction.apply(holder.vars, state, -1933293934);
	}

	/**
	 * Pops one string from the object stack. If readIntArray returns an array, the last character
	 * is removed before the text is parsed. hasIntArguments is set to true even when intArgs is
	 * null.
	 */
	static final void readStringCommand(ObjectDefinition block,
			ScriptOperand operand, ClientScriptState state, int i) {
		String text = ((String) state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485]);
		int[] intArgs = ScriptStack.readIntArray(text,
				state, 889576067);
		// a trailing marker character is dropped when integer arguments are present
		if (null != intArgs) {
			text = text.substring(0, (text.length() - 1));
		}
		block.arguments = ScriptArgumentParser.popArguments(text, state, 65280);
		block.intArguments = intArgs;
		block.hasIntArguments = true;
	}

	/**
	 * Reads hour of day, minute and second (Calendar fields 11, 12 and 13) from client.calendar
	 * after UiUtil.setCalendarTime. Each part is written as a tens digit and a units digit, so
	 * 9:05:30 comes out as 09:05:30.
	 */
	public static String formatTime(long time, int i, int dummy) {
		UiUtil.setCalendarTime(time);
		int hour = client.calendar.get(11);
		int minute = client.calendar.get(12);
		int second = client.calendar.get(13);
		return (Integer.toString((int) (hour / 10)) + (int) (hour % 10) + ":"
				+ (int) (minute / 10) + (int) (minute % 10) + ":"
				+ (int) (second / 10) + (int) (second % 10));
	}

	/**
	 * The shift by 3 divides by 8 and rounds toward negative infinity for negative values.
	 */
	static final void pushStatValue(ClientScriptState state, byte i) {
		state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = (ScriptOps4.sceneCache.statSource
				.getValue(-860342304) >> 3);
	}

	// arrays longer than 136 bytes are moved into a direct buffer, smaller ones are returned or copied
	public static Object copyOrWrap(byte[] data, boolean copy, int i) {
		if (data == null)
			return null;
		if (data.length > 136) {
			// After put, the buffer's position is at data.length, so a reader must flip or rewind
			// it before reading.
			ByteBuffer byteBuffer = ByteBuffer.allocateDirect(data.length);
			byteBuffer.position(0);
			byteBuffer.put(data);
			return byteBuffer;
		}
		// A copy is made only when copy is true. Otherwise the caller gets the same array it
		// passed in.
		if (copy)
			return Arrays.copyOf(data, data.length);
		return data;
	}
}
