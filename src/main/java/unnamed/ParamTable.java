/*
 * Holds a table of parameters read from a CachedBuffer as opcode records: a default string, a
 * default int, two ActionDispatcher links, and entries that are String or Integer values. Entries
 * sit in one of two stores, a sparse array indexed by position or a map keyed by Integer, and
 * getRaw consults the array first when both exist. The getters return the stored value or fall
 * back to the defaults. hasEntry, getIndices and containsKey answer reverse questions through
 * indexMap, which is built on first use from whichever store holds data; the lifecycle and rate
 * methods other than attach do nothing.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ParamTable implements Lifecycle, RateLevelControl
{
	/**
	 * Stored multiplied by a constant and read back through another; its initial 0 gives a default
	 * of 0 until opcode 4 sets it.
	 */
	int defaultInt;
	/**
	 * Returned by the string getters when no entry exists; it starts as the four-letter text null,
	 * not a null reference.
	 */
	String defaultString = "null";
	/**
	 * Entry count, held through multipliers like defaultInt; zero makes the reverse lookups answer
	 * false or null without touching indexMap.
	 */
	int count;
	/**
	 * Sparse array store: positions never written stay null and read as missing.
	 */
	Object[] values;
	/**
	 * Map store from Integer key to String or Integer value, consulted only while values is null.
	 */
	Map map;
	/**
	 * Reverse index from a value to an int array of positions or keys. It is cached after the
	 * first build, so records read afterwards are not in it until a build method runs again.
	 */
	HashMap indexMap;
	public ActionDispatcher actionOne;
	public ActionDispatcher actionTwo;

	@Override
	public void attach(CachedBuffer sub, int dummy) {
		// Records are read until a zero opcode; each opcode decides how many bytes its record
		// takes.
		while (true) {
			final int opcode = sub.getUnsignedByte(-1618885440);
			if (opcode == 0) {
				break;
			}
			this.readField(sub, opcode, (byte)116);
		}
	}

	@Override
	public void detach() {
	}

	public int getInt(final int n, final short s) {
		final Object raw = this.getRaw(n, (byte)(-1));
		if (null == raw) {
			return 776316035 * this.defaultInt;
		}
		// Unboxes the entry, so a String entry throws ClassCastException.
		return (int)raw;
	}

	public int getCount(final byte b) {
		// Reads count through its multiplier, as getTotal, getLength and getEntryCount do.
		return 79573873 * this.count;
	}

	ParamTable() {
		super();
		this.count = 0;
	}

	public boolean hasEntry(final Object o, final int n) {
		// An empty table answers false before any index is built, so it never reaches the
		// IllegalStateException in the build.
		if (0 == 79573873 * this.count) {
			return false;
		}
		if (null == this.indexMap) {
			this.buildIndex(1564268235);
		}
		return this.indexMap.containsKey(o);
	}

	public int[] getIndices(final Object o, final byte b) {
		if (0 == 79573873 * this.count) {
			return null;
		}
		if (this.indexMap == null) {
			this.buildIndex(-528522396);
		}
		// Returns the cached array itself, so changing it changes later answers; values compare by
		// equals, so Integer 5 and the string 5 are different keys.
		return (int[])this.indexMap.get(o);
	}

	// maps every stored value to the indices or keys holding it
	void buildIndex(int dummy) {
		// Grouping example: values [a, null, a, b] yield a→[0, 2] and b→[3].
		final HashMap<Object, List<Integer>> hashMap = new HashMap<>();

		if (null != this.values) {
			for (int i = 0; i < this.values.length; ++i) {
				// Null slots are positions never written, so they are left out.
				if (this.values[i] != null) {
					final Object value = this.values[i];
					List<Integer> list = hashMap.get(value);
					if (null == list) {
						list = new LinkedList<>();
                  hashMap.put(value, list);
					}
               list.add(new Integer(i));
				}
			}
		}
		else {
			if (null == this.map) {
				// Neither store has been read, so there is nothing to index.
				throw new IllegalStateException();
			}
         Iterator<Map.Entry> iterator = this.map.entrySet().iterator();
			while (iterator.hasNext()) {
				final Map.Entry entry = iterator.next();
				final Object value = entry.getValue();
				List<Integer> list = hashMap.get(value);
				if (list == null) {
					list = new LinkedList<>();
            	hashMap.put(value, list);
				}
				list.add((Integer)entry.getKey());
			}
		}
		// The old index is replaced only after grouping has finished, so the exception above
		// leaves any previous index in place.
		this.indexMap = new HashMap<>();
		final Iterator<Map.Entry<Object, List<Integer>>> iterator2 = hashMap.entrySet().iterator();
		while (iterator2.hasNext()) {
			final Map.Entry<Object, List<Integer>> entry2 = iterator2.next();
			final List<Integer> list2 = entry2.getValue();
			final int start = 0;
         final int[] array = new int[list2.size()];
			int index = start;
			for (final Integer value2 : list2) {
				array[index++] = value2;
			}
			// Array positions were added in ascending order already, but map keys come in HashMap
			// order and need sorting: map {9: x, 4: x} may group as x→[9, 4], which becomes [4,
			// 9].
			if (null == this.values) {
				Arrays.sort(array);
			}
			this.indexMap.put(entry2.getKey(), array);
		}
	}

	void buildIndexTable() {
		// Same build as buildIndex; every call rebuilds indexMap even when one is cached.
		final HashMap<Object, List<Integer>> hashMap = new HashMap<>();

		if (null != this.values) {
			for (int i = 0; i < this.values.length; ++i) {
				if (this.values[i] != null) {
					final Object value = this.values[i];
					List<Integer> list = hashMap.get(value);
					if (null == list) {
						list = new LinkedList<>();
						hashMap.put(value, list);
					}
					list.add(new Integer(i));
				}
			}
		}
		else {
			if (null == this.map) {
				throw new IllegalStateException();
			}
			Iterator<Map.Entry> iterator = this.map.entrySet().iterator();
			while (iterator.hasNext()) {
				final Map.Entry entry = iterator.next();
				final Object value = entry.getValue();
				List<Integer> list = hashMap.get(value);
				if (list == null) {
					list = new LinkedList<>();
					hashMap.put(value, list);
				}
				list.add((Integer)entry.getKey());
			}
		}
		this.indexMap = new HashMap<>();
		final Iterator<Map.Entry<Object, List<Integer>>> iterator2 = hashMap.entrySet().iterator();
		while (iterator2.hasNext()) {
			final Map.Entry<Object, List<Integer>> entry2 = iterator2.next();
			final List<Integer> list2 = entry2.getValue();
			final int[] array = new int[list2.size()];
			int index = 0;
			for (final Integer value2 : list2) {
				array[index++] = value2;
			}
			if (null == this.values) {
				Arrays.sort(array);
			}
			this.indexMap.put(entry2.getKey(), array);
		}
	}

	Object getRaw(final int index, final byte b) {
		// The array wins whenever it exists, even if a map was read too; an index outside it gives
		// null, which the getters turn into the default.
		if (null != this.values) {
			if (index >= 0 && index < this.values.length) {
				return this.values[index];
			}
			return null;
		}
		else {
			if (this.map != null) {
				// The index is boxed so it matches the Integer keys that opcodes 5 and 6 store.
				return this.map.get(new Integer(index));
			}
			return null;
		}
	}

	@Override
	public void setPriority(final short s) {
	}

	@Override
	public void setLevel(final int dummy, final byte dummy2) {
	}

	@Override
	public void activate() {
	}

	@Override
	public void attach(final CachedBuffer sub) {
		while (true) {
			final int opcode = sub.getUnsignedByte(-2010263919);
			if (opcode == 0) {
				break;
			}
			this.readField(sub, opcode, (byte)123);
		}
	}

	public int getTotal() {
		return 79573873 * this.count;
	}

	void readField(final CachedBuffer sub, final int opcode, final byte b) {
		if (1 == opcode) {
			// Opcodes 1 and 2 read one byte, pass it through EntityDefinition.decodeCp1252 and
			// look the dispatcher up by the result; 101 and 102 look it up by a numeric id
			// instead.
			this.actionOne = ActionDispatcher.lookup(EntityDefinition.decodeCp1252(sub.getByte(-1062256416), (byte)(-88)), (byte)0);
		}
		else if (2 == opcode) {
			this.actionTwo = ActionDispatcher.lookup(EntityDefinition.decodeCp1252(sub.getByte(-1133771641), (byte)(-102)), (byte)0);
		}
		else if (3 == opcode) {
			this.defaultString = sub.getCStringFast((byte) 0x10);
		}
		else if (opcode == 4) {
			// Stored multiplied by a constant; the int getters multiply by another before
			// returning it.
			this.defaultInt = sub.getInt((byte) -91) * 1126877739;
		}
		else if (5 != opcode && opcode != 6) {
			if (opcode == 7 || opcode == 8) {
				// The first short sizes the array and the second gives how many records follow,
				// each a position then a value: a String for 7, an int for 8. With size 10 and
				// records (3, a) and (12, b), slot 3 holds a, and position 12 is read but dropped.
				final int unsignedShort = sub.getUnsignedShort((byte) -40);
            this.count = sub.getUnsignedShort((byte) -121) * -1009111663;
            // A new array replaces any earlier one, so earlier array entries are lost.
            this.values = new Object[unsignedShort];
				for (int j = 0; j < 79573873 * this.count; ++j) {
					final int unsignedShort2 = sub.getUnsignedShort((byte) -91);
					final Object value;
					if (7 == opcode) {
                   value = sub.getCStringFast((byte) 69);
					}
					else {
                   value = new Integer(sub.getInt((byte) -72));
					}
					if (unsignedShort2 >= 0 && unsignedShort2 < this.values.length) {
                   this.values[unsignedShort2] = value;
					}
				}
			}
			else if (101 == opcode) {
            this.actionOne = (ActionDispatcher)SplashScreen.findInterfaceById(ActionDispatcher.lookupType((byte)49), sub.getSmartShortSigned((byte)8), -471237560);
			}
			else if (102 == opcode) {
            this.actionTwo = (ActionDispatcher)SplashScreen.findInterfaceById(ActionDispatcher.lookupType((byte)(-18)), sub.getSmartShortSigned((byte)(-114)), -1952652442);
			}
		}
		else {
         // Opcodes 5 and 6: a count, then that many int keys, each followed by a String for 5 or
         // an int for 6; a repeated key keeps the later value.
         this.count = sub.getUnsignedShort((byte) (-50)) * -1009111663;
         // The HashMap is presized to the entry count.
         this.map = new HashMap(this.count * 79573873);
			for (int j = 0; j < this.count * 79573873; ++j) {
				final int intFromBuffer = sub.getInt((byte) -112);
				final Object value;
				if (opcode == 5) {
               value = sub.getCStringFast((byte) 93);
				}
				else {
               value = new Integer(sub.getInt((byte) -54));
				}
            this.map.put(new Integer(intFromBuffer), value);
			}
		}
	}

	public String getString(final int n, final int dummy) {
		final Object raw = this.getRaw(n, (byte)(-1));
		if (raw == null) {
			// Also reached for out-of-range positions; a stored Integer here throws
			// ClassCastException.
			return this.defaultString;
		}
		return (String)raw;
	}

	@Override
	public void setRate(final int dummy) {
	}

	public int getInteger(final int n) {
		final Object raw = this.getRaw(n, (byte)(-1));
		if (null == raw) {
			return 776316035 * this.defaultInt;
		}
		return (int)raw;
	}

	public String getStringValue(final int n) {
		final Object raw = this.getRaw(n, (byte)(-1));
		if (raw == null) {
			return this.defaultString;
		}
		return (String)raw;
	}

	public String getText(final int n) {
		final Object raw = this.getRaw(n, (byte)(-1));
		if (raw == null) {
			return this.defaultString;
		}
		return (String)raw;
	}

	Object getObject(final int index) {
		if (null != this.values) {
			if (index >= 0 && index < this.values.length) {
				return this.values[index];
			}
			return null;
		}
		else {
			if (this.map != null) {
				return this.map.get(new Integer(index));
			}
			return null;
		}
	}

	public boolean containsKey(final Object o) {
		// Same check as hasEntry.
		if (0 == 79573873 * this.count) {
			return false;
		}
		if (null == this.indexMap) {
			this.buildIndex(761281417);
		}
		return this.indexMap.containsKey(o);
	}

	public int getLength() {
		return 79573873 * this.count;
	}

	@Override
	public void setDelay(final int dummy) {
	}

	public int getEntryCount() {
		return 79573873 * this.count;
	}

	void buildLookup() {
		// Same grouping as buildIndex, always rebuilding.
		final HashMap<Object, List<Integer>> hashMap = new HashMap<>();

		if (null != this.values) {
			for (int i = 0; i < this.values.length; ++i) {
				if (this.values[i] != null) {
					final Object value = this.values[i];
					List<Integer> list = hashMap.get(value);
					if (null == list) {
						list = new LinkedList<>();
						hashMap.put(value, list);
					}
					list.add(new Integer(i));
				}
			}
		}
		else {
			if (null == this.map) {
				throw new IllegalStateException();
			}
			Iterator<Map.Entry> iterator = this.map.entrySet().iterator();
			while (iterator.hasNext()) {
				final Map.Entry entry = iterator.next();
				final Object value = entry.getValue();
				List<Integer> list = hashMap.get(value);
				if (list == null) {
					list = new LinkedList<>();
					hashMap.put(value, list);
				}
				list.add((Integer)entry.getKey());
			}
		}
		this.indexMap = new HashMap<>();
		final Iterator<Map.Entry<Object, List<Integer>>> iterator2 = hashMap.entrySet().iterator();
		while (iterator2.hasNext()) {
			final Map.Entry<Object, List<Integer>> entry2 = iterator2.next();
			final List<Integer> list2 = entry2.getValue();
			final int[] array = new int[list2.size()];
			int index = 0;
			for (final Integer value2 : list2) {
				array[index++] = value2;
			}
			if (null == this.values) {
				Arrays.sort(array);
			}
			this.indexMap.put(entry2.getKey(), array);
		}
	}

	void buildReverseIndex() {
		// Same grouping as buildIndex, always rebuilding.
		final HashMap<Object, List<Integer>> hashMap = new HashMap<>();

		if (null != this.values) {
			for (int i = 0; i < this.values.length; ++i) {
				if (this.values[i] != null) {
					final Object value = this.values[i];
					List<Integer> list = hashMap.get(value);
					if (null == list) {
						list = new LinkedList<>();
						hashMap.put(value, list);
					}
					list.add(new Integer(i));
				}
			}
		}
		else {
			if (null == this.map) {
				throw new IllegalStateException();
			}
			Iterator<Map.Entry> iterator = this.map.entrySet().iterator();
			while (iterator.hasNext()) {
				final Map.Entry entry = iterator.next();
				final Object value = entry.getValue();
				List<Integer> list = hashMap.get(value);
				if (list == null) {
					list = new LinkedList<>();
					hashMap.put(value, list);
				}
				list.add((Integer)entry.getKey());
			}
		}
		this.indexMap = new HashMap<>();
		final Iterator<Map.Entry<Object, List<Integer>>> iterator2 = hashMap.entrySet().iterator();
		while (iterator2.hasNext()) {
			final Map.Entry<Object, List<Integer>> entry2 = iterator2.next();
			final List<Integer> list2 = entry2.getValue();
			final int[] array = new int[list2.size()];
			int index = 0;
			for (final Integer value2 : list2) {
				array[index++] = value2;
			}
			if (null == this.values) {
				Arrays.sort(array);
			}
			this.indexMap.put(entry2.getKey(), array);
		}
	}
}
