/*
 * Holds one table of int or String values keyed by int, read from opcode records, with a default
 * int and a default string returned for missing keys. Values live either in a dense Object array
 * indexed by key (opcodes 7 and 8) or in a HashMap keyed by Integer (opcodes 5 and 6). Lookups try
 * the array first, then the map, and return null if neither exists. A reverse index from each
 * value to its keys is built on the first value-to-key query and then kept. Opcodes 1, 2, 101 and
 * 102 set the two VarType references.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ValueTable implements Cacheable, Decodable {
    int defaultInt;
    /**
     * Starts as the four-character text "null", not a null reference, so a string lookup on a
     * missing key returns that text until opcode 3 replaces it.
     */
    String defaultString = "null";
    /**
     * count is written multiplied by -1009111663 and read multiplied by 79573873. Zero stays zero
     * either way, and the empty-table checks rely on that.
     */
    int count = 0 * 946583081;
    /**
     * The slot index is the key. A null slot counts as absent, so lookups return the default.
     */
    Object[] values;
    /**
     * Consulted only while values is null; its keys are Integer objects.
     */
    Map map;
    /**
     * Null until a value-to-key query needs it. Decoding never clears it, so it describes the
     * values present when it was first built.
     */
    HashMap indexMap;
    public VarType firstRef;
    public VarType secondRef;

    // Builds a reverse index from each stored value to the keys holding it.
    void buildIndex(int unused) {
        try {
            // groups collects, for each value, the keys in the order found. Equal Strings or equal
            // Integers share one list because HashMap compares with equals.
            HashMap groups = new HashMap();
            if (null != this.values) {
                for (int index = 0; index < this.values.length; ++index) {
                    if (this.values[index] != null) {
                        Object value = this.values[index];
                        List keys = (List) groups.get(value);
                        if (null == keys) {
                            keys = new LinkedList();
                            groups.put(value, keys);
                        }

                        // In array mode the slot index itself is the key recorded.
                        keys.add(new Integer(index));
                    }
                }
            } else {
                // With neither store decoded there is nothing to index, so this throws
                // IllegalStateException, which the catch wraps by ErrorReporter.
                if (null == this.map) {
                    throw new IllegalStateException();
                }

                for (Map.Entry entry : (Set<Map.Entry>) this.map.entrySet()) {
                    Object value = entry.getValue();
                    List keys = (List) groups.get(value);
                    if (keys == null) {
                        keys = new LinkedList();
                        groups.put(value, keys);
                    }

                    // Map keys are Integer objects, which the int[] copy below unboxes.
                    keys.add(entry.getKey());
                }
            }

            this.indexMap = new HashMap();

            for (Map.Entry entry : (Set<Map.Entry>) groups.entrySet()) {
                List keys = (List) entry.getValue();
                // Example: values {0:"a", 2:"b", 5:"a"} give "a" -> [0, 5] and "b" -> [2].
                int[] keyArray = new int[keys.size()];
                int position = 0;

                for (Integer key : (List<Integer>) keys) {
                    keyArray[position++] = key;
                }

                // The array scan already yields keys in ascending order, but map iteration order
                // is unspecified, so only map mode sorts.
                if (null == this.values) {
                    Arrays.sort(keyArray);
                }

                this.indexMap.put(entry.getKey(), keyArray);
            }

        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "zd.z(" + ')');
        }
    }

    /**
     * Applies opcode records one after another until a zero opcode; the int parameter is ignored.
     */
    @Override
    public void decode(PacketBuffer buffer, int unused) {
        try {
            while (true) {
                int opcode = buffer.readUnsignedByte(-1618885440);
                if (0 == opcode) {
                    return;
                }

                this.applyField(buffer, opcode, (byte) 116);
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "zd.p(" + ')');
        }
    }

    @Override
    public void finishDecode() {
    }

    /**
     * A missing key returns defaultInt multiplied by 776316035, since opcode 4 stores it
     * multiplied by 1126877739. A present value must be an Integer, or the cast throws
     * ClassCastException, which is wrapped by ErrorReporter.
     */
    public int getIntOrDefault(int key, short unused) {
        try {
            Object value = this.valueAt(key, (byte) -1);
            if (null == value) {
                return this.defaultInt * 776316035;
            } else {
                return (Integer) value;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "zd.k(" + ')');
        }
    }

    /**
     * The number of index/value or key/value pairs the decoder read, not the array capacity.
     */
    public int getCount(byte unused) {
        try {
            return this.count * 79573873;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "zd.u(" + ')');
        }
    }

    ValueTable() {
        try {
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "zd.<init>(" + ')');
        }
    }

    /**
     * Looks the argument up as a value in the reverse index, building the index on first use. An
     * empty table answers false without building it.
     */
    public boolean hasKey(Object value, int unused) {
        try {
            if (0 == 79573873 * this.count) {
                return false;
            } else {
                if (null == this.indexMap) {
                    this.buildIndex(1564268235);
                }

                return this.indexMap.containsKey(value);
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "zd.b(" + ')');
        }
    }

    /**
     * Returns the keys holding the value: in slot order for array mode, ascending for map mode.
     * Returns null for an empty table or a value not present. The array returned is the one kept
     * in indexMap, so writing to it changes later results.
     */
    public int[] getIndices(Object value, byte unused) {
        try {
            if (0 == 79573873 * this.count) {
                return null;
            } else {
                if (this.indexMap == null) {
                    this.buildIndex(-528522396);
                }

                return (int[]) this.indexMap.get(value);
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "zd.d(" + ')');
        }
    }

    /**
     * Same steps as buildIndex without the ErrorReporter wrapping. Each call replaces indexMap
     * with one built from the current values.
     */
    void rebuildIndex() {
        HashMap groups = new HashMap();
        if (null != this.values) {
            for (int index = 0; index < this.values.length; ++index) {
                if (this.values[index] != null) {
                    Object value = this.values[index];
                    List keys = (List) groups.get(value);
                    if (null == keys) {
                        keys = new LinkedList();
                        groups.put(value, keys);
                    }

                    keys.add(new Integer(index));
                }
            }
        } else {
            if (null == this.map) {
                throw new IllegalStateException();
            }

            for (Map.Entry entry : (Set<Map.Entry>) this.map.entrySet()) {
                Object value = entry.getValue();
                List keys = (List) groups.get(value);
                if (keys == null) {
                    keys = new LinkedList();
                    groups.put(value, keys);
                }

                keys.add(entry.getKey());
            }
        }

        this.indexMap = new HashMap();

        for (Map.Entry entry : (Set<Map.Entry>) groups.entrySet()) {
            List keys = (List) entry.getValue();
            int[] keyArray = new int[keys.size()];
            int position = 0;

            for (Integer key : (List<Integer>) keys) {
                keyArray[position++] = key;
            }

            if (null == this.values) {
                Arrays.sort(keyArray);
            }

            this.indexMap.put(entry.getKey(), keyArray);
        }

    }

    /**
     * In array mode only keys with 0 <= key < values.length answer, and map is never consulted.
     * Out-of-range keys return null, so callers fall back to their default.
     */
    Object valueAt(int key, byte unused) {
        try {
            if (null != this.values) {
                if (key >= 0 && key < this.values.length) {
                    return this.values[key];
                } else {
                    return null;
                }
            } else if (this.map != null) {
                // The int is boxed so it matches the Integer keys that applyField puts in the map.
                return this.map.get(new Integer(key));
            } else {
                return null;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "zd.t(" + ')');
        }
    }

    /**
     * Does nothing after decoding, and a RuntimeException could only come from ErrorReporter's
     * wrapping.
     */
    @Override
    public void finishDecode(short unused) {
        try {
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "zd.e(" + ')');
        }
    }

    @Override
    public void onChange(int value, byte unused) {
        try {
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "zd.j(" + ')');
        }
    }

    /**
     * Same loop as decode(PacketBuffer, int), without the ErrorReporter wrapping.
     */
    @Override
    public void decode(PacketBuffer buffer) {
        while (true) {
            int opcode = buffer.readUnsignedByte(-2010263919);
            if (0 == opcode) {
                return;
            }

            this.applyField(buffer, opcode, (byte) 123);
        }
    }


    /**
     * Same value as getCount.
     */
    public int size() {
        return 79573873 * this.count;
    }

    void applyField(PacketBuffer buffer, int opcode, byte unused) {
        try {
            // Each opcode reads only its own payload. An opcode not handled here, such as 9, reads
            // nothing, so the following byte is taken as the next opcode.
            if (1 == opcode) {
                // Opcodes 1 and 2 read one signed byte and pass it through toCp1252Char before
                // resolving a VarType.
                this.firstRef = VarType.fromChar(GroupDefinition.toCp1252Char(buffer.readByteSigned(-1062256416), (byte) -88), (byte) 0);
            } else if (2 == opcode) {
                this.secondRef = VarType.fromChar(GroupDefinition.toCp1252Char(buffer.readByteSigned(-1133771641), (byte) -102), (byte) 0);
            } else if (3 == opcode) {
                // Replaces the string returned for missing keys.
                this.defaultString = buffer.readString((byte) 16);
            } else if (opcode == 4) {
                // Stored multiplied by 1126877739; readers multiply by 776316035.
                this.defaultInt = buffer.readInt((byte) -91) * 1126877739;
            } else if (5 != opcode && opcode != 6) {
                if (opcode != 7 && opcode != 8) {
                    if (101 == opcode) {
                        // Resolves the VarType by a smart-short index into the full VarType list
                        // instead of by a character code.
                        this.firstRef = (VarType) IndexedLookup.findByIndex(VarType.getAll((byte) 49), buffer.readSmartShortOffset((byte) 8), -471237560);
                    } else if (102 == opcode) {
                        this.secondRef = (VarType) IndexedLookup.findByIndex(VarType.getAll((byte) -18), buffer.readSmartShortOffset((byte) -114), -1952652442);
                    }
                } else {
                    // Array mode: capacity sets the array length, and count pairs follow, each an
                    // unsigned-short index and then a string (7) or a 4-byte int (8). Example:
                    // capacity 10, count 2 and pairs (3,"x"), (7,"y") give a 10-slot array with
                    // two slots filled. An index at or past capacity throws
                    // ArrayIndexOutOfBoundsException, which is wrapped by ErrorReporter.
                    int capacity = buffer.readUnsignedShort((byte) -40);
                    this.count = buffer.readUnsignedShort((byte) -121) * -1009111663;
                    // A new array replaces any earlier one, while map keeps whatever it held;
                    // lookups take the array first.
                    this.values = new Object[capacity];

                    for (int i = 0; i < 79573873 * this.count; ++i) {
                        int index = buffer.readUnsignedShort((byte) -91);
                        if (7 == opcode) {
                            this.values[index] = buffer.readString((byte) 69);
                        } else {
                            this.values[index] = new Integer(buffer.readInt((byte) -72));
                        }
                    }
                }
            } else {
                // Map mode: count pairs follow, each a 4-byte key and then a string (5) or a
                // 4-byte int (6). A repeated key keeps the later value but still counts toward
                // count.
                this.count = buffer.readUnsignedShort((byte) -50) * -1009111663;
                this.map = new HashMap(this.count * 79573873);

                for (int i = 0; i < this.count * 79573873; ++i) {
                    int key = buffer.readInt((byte) -112);
                    Object value;
                    if (opcode == 5) {
                        value = buffer.readString((byte) 93);
                    } else {
                        value = new Integer(buffer.readInt((byte) -54));
                    }

                    this.map.put(new Integer(key), value);
                }
            }

        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "zd.v(" + ')');
        }
    }

    /**
     * Returns defaultString for a missing key. A stored Integer fails the cast, so tables from
     * opcode 6 or 8 need getIntOrDefault.
     */
    public String getStringOrDefault(int key, int unused) {
        try {
            Object value = this.valueAt(key, (byte) -1);
            if (value == null) {
                return this.defaultString;
            } else {
                return (String) value;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "zd.n(" + ')');
        }
    }

    @Override
    public void onStop(int value) {
    }

    /**
     * Same result as getIntOrDefault, without the ErrorReporter wrapping.
     */
    public int getIntAt(int key) {
        Object value = this.valueAt(key, (byte) -1);
        if (null == value) {
            return this.defaultInt * 776316035;
        } else {
            return (Integer) value;
        }
    }

    /**
     * Same result as getStringOrDefault, without the ErrorReporter wrapping.
     */
    public String getStringAt(int key) {
        Object value = this.valueAt(key, (byte) -1);
        if (value == null) {
            return this.defaultString;
        } else {
            return (String) value;
        }
    }

    /**
     * Same result as getStringOrDefault, without the ErrorReporter wrapping.
     */
    public String lookupString(int key) {
        Object value = this.valueAt(key, (byte) -1);
        if (value == null) {
            return this.defaultString;
        } else {
            return (String) value;
        }
    }

    /**
     * Same lookup as valueAt.
     */
    Object peekValue(int key) {
        if (null != this.values) {
            if (key >= 0 && key < this.values.length) {
                return this.values[key];
            } else {
                return null;
            }
        } else if (this.map != null) {
            return this.map.get(new Integer(key));
        } else {
            return null;
        }
    }

    /**
     * Same lookup as valueAt.
     */
    Object fetchValue(int key) {
        if (null != this.values) {
            if (key >= 0 && key < this.values.length) {
                return this.values[key];
            } else {
                return null;
            }
        } else if (this.map != null) {
            return this.map.get(new Integer(key));
        } else {
            return null;
        }
    }

    /**
     * Same lookup as valueAt.
     */
    Object lookupValue(int key) {
        if (null != this.values) {
            if (key >= 0 && key < this.values.length) {
                return this.values[key];
            } else {
                return null;
            }
        } else if (this.map != null) {
            return this.map.get(new Integer(key));
        } else {
            return null;
        }
    }

    /**
     * Same as hasKey, without the ErrorReporter wrapping.
     */
    public boolean containsKey(Object value) {
        if (0 == 79573873 * this.count) {
            return false;
        } else {
            if (null == this.indexMap) {
                this.buildIndex(761281417);
            }

            return this.indexMap.containsKey(value);
        }
    }

    /**
     * Same as getIndices, without the ErrorReporter wrapping.
     */
    public int[] indicesOf(Object value) {
        if (0 == 79573873 * this.count) {
            return null;
        } else {
            if (this.indexMap == null) {
                this.buildIndex(881604508);
            }

            return (int[]) this.indexMap.get(value);
        }
    }

    /**
     * Same value as getCount.
     */
    public int length() {
        return 79573873 * this.count;
    }

    @Override
    public void onStart(int value) {
    }

    /**
     * Same value as getCount.
     */
    public int total() {
        return 79573873 * this.count;
    }

    /**
     * Same steps as rebuildIndex.
     */
    void refreshIndex() {
        HashMap groups = new HashMap();
        if (null != this.values) {
            for (int index = 0; index < this.values.length; ++index) {
                if (this.values[index] != null) {
                    Object value = this.values[index];
                    List keys = (List) groups.get(value);
                    if (null == keys) {
                        keys = new LinkedList();
                        groups.put(value, keys);
                    }

                    keys.add(new Integer(index));
                }
            }
        } else {
            if (null == this.map) {
                throw new IllegalStateException();
            }

            for (Map.Entry entry : (Set<Map.Entry>) this.map.entrySet()) {
                Object value = entry.getValue();
                List keys = (List) groups.get(value);
                if (keys == null) {
                    keys = new LinkedList();
                    groups.put(value, keys);
                }

                keys.add(entry.getKey());
            }
        }

        this.indexMap = new HashMap();

        for (Map.Entry entry : (Set<Map.Entry>) groups.entrySet()) {
            List keys = (List) entry.getValue();
            int[] keyArray = new int[keys.size()];
            int position = 0;

            for (Integer key : (List<Integer>) keys) {
                keyArray[position++] = key;
            }

            if (null == this.values) {
                Arrays.sort(keyArray);
            }

            this.indexMap.put(entry.getKey(), keyArray);
        }

    }

    @Override
    public void finishDecodeAlt() {
    }

    /**
     * Same steps as rebuildIndex.
     */
    void reindexValues() {
        HashMap groups = new HashMap();
        if (null != this.values) {
            for (int index = 0; index < this.values.length; ++index) {
                if (this.values[index] != null) {
                    Object value = this.values[index];
                    List keys = (List) groups.get(value);
                    if (null == keys) {
                        keys = new LinkedList();
                        groups.put(value, keys);
                    }

                    keys.add(new Integer(index));
                }
            }
        } else {
            if (null == this.map) {
                throw new IllegalStateException();
            }

            for (Map.Entry entry : (Set<Map.Entry>) this.map.entrySet()) {
                Object value = entry.getValue();
                List keys = (List) groups.get(value);
                if (keys == null) {
                    keys = new LinkedList();
                    groups.put(value, keys);
                }

                keys.add(entry.getKey());
            }
        }

        this.indexMap = new HashMap();

        for (Map.Entry entry : (Set<Map.Entry>) groups.entrySet()) {
            List keys = (List) entry.getValue();
            int[] keyArray = new int[keys.size()];
            int position = 0;

            for (Integer key : (List<Integer>) keys) {
                keyArray[position++] = key;
            }

            if (null == this.values) {
                Arrays.sort(keyArray);
            }

            this.indexMap.put(entry.getKey(), keyArray);
        }

    }

}
