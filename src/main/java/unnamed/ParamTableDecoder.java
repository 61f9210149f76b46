/*
 * Decodes a parameter table that maps int keys to either a string or an int, and answers typed
 * lookups that fall back to a caller's default. decode loops over unsigned byte opcodes until it
 * reads zero. Only opcode 249 carries data: an entry count, then for each entry a type flag byte,
 * a key read with readMedium, and the value. Entries go into a LongHashTable created on first use.
 * The lookups return the default when no table was ever decoded or the key is absent. The static
 * methods at the end work on client script and renderer state.
 */
package unnamed;

public class ParamTableDecoder extends LinkedNode implements Cacheable, Decodable
{
    /**
     * Null until opcode 249 appears. A second 249 block adds to the existing table rather than
     * replacing it, and keeps the first block's capacity.
     */
    LongHashTable table;

    /**
     * The same as the 249 branch of decodeField, without error wrapping. Any other opcode reads
     * nothing.
     */
    void decodeEntries(PacketBuffer buffer, int opcode) {
        if (249 == opcode) {
            int entryCount = buffer.readUnsignedByte(-1398665698);
            if (null == this.table) {
                int capacity = MathUtils.ceilPowerOfTwo(entryCount);
                this.table = new LongHashTable(capacity);
            }

            for (int i = 0; i < entryCount; ++i) {
                // Only a flag of 1 means a string. Any other flag, such as 0 or 2, is read as a
                // four-byte int entry.
                boolean isString = 1 == buffer.readUnsignedByte(-1104453328);
                int key = buffer.readMedium(389239754);
                CachedNode node;
                if (isString) {
                    node = new Wrapper(buffer.readString((byte) 56));
                } else {
                    node = new IntNode(buffer.readInt((byte) -123));
                }

                this.table.put(node, key);
            }
        }

    }

    @Override
    public void decode(PacketBuffer buffer, int dummy) {
        try {
            while (true) {
                int opcode = buffer.readUnsignedByte(-799093582);
                if (0 == opcode) {
                    break;
                }

                this.decodeField(buffer, opcode, -1756459396);
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "abp.p(" + ')');
        }
    }

    void decodeField(PacketBuffer buffer, int opcode, int dummy) {
        try {
            if (249 == opcode) {
                int entryCount = buffer.readUnsignedByte(-1092780296);
                if (null == this.table) {
                    // The capacity comes from MathUtils.ceilPowerOfTwo of this block's entry count
                    // and is fixed when the table is created.
                    int capacity = MathUtils.ceilPowerOfTwo(entryCount);
                    this.table = new LongHashTable(capacity);
                }

                for (int i = 0; i < entryCount; ++i) {
                    boolean isString = 1 == buffer.readUnsignedByte(-1777769166);
                    int key = buffer.readMedium(-398640213);
                    CachedNode node;
                    if (isString) {
                        node = new Wrapper(buffer.readString((byte) 113));
                    } else {
                        node = new IntNode(buffer.readInt((byte) -11));
                    }

                    this.table.put(node, key);
                }
            }

        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "abp.v(" + ')');
        }
    }

    /**
     * Casts the stored node to IntNode. So asking for an int under a key that holds a string
     * throws a ClassCastException, which is then wrapped. For example, with no table,
     * getIntParam(7, -1, x) returns -1.
     */
    public int getIntParam(int key, int defaultValue, int dummy) {
        try {
            if (this.table == null) {
                return defaultValue;
            } else {
                IntNode node = (IntNode) this.table.get(key);
                return null == node ? defaultValue : -1323364665 * node.value;
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "abp.k(" + ')');
        }
    }

    /**
     * The mirror image of getIntParam: a key holding an int fails the cast to Wrapper.
     */
    public String getStringParam(int key, String defaultValue, int dummy) {
        try {
            if (this.table == null) {
                return defaultValue;
            } else {
                Wrapper node = (Wrapper) this.table.get(key);
                return node == null ? defaultValue : (String) node.value;
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "abp.n(" + ')');
        }
    }

    /**
     * Same lookup as getIntParam without wrapping. findIntValue is identical.
     */
    public int getIntValue(int key, int defaultValue) {
        if (this.table == null) {
            return defaultValue;
        } else {
            IntNode node = (IntNode) this.table.get(key);
            return null == node ? defaultValue : -1323364665 * node.value;
        }
    }

    @Override
    public void finishDecode(short dummy) {
        try {
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "abp.e(" + ')');
        }
    }

    ParamTableDecoder() {
        try {
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "abp.<init>(" + ')');
        }
    }

    @Override
    public void finishDecode() {
    }

    /**
     * Same as getStringParam without wrapping. findStringValue and lookupStringValue are
     * identical.
     */
    public String getStringValue(int key, String defaultValue) {
        if (this.table == null) {
            return defaultValue;
        } else {
            Wrapper node = (Wrapper) this.table.get(key);
            return node == null ? defaultValue : (String) node.value;
        }
    }

    @Override
    public void onStart(int dummy) {
    }

    public String findStringValue(int key, String defaultValue) {
        if (this.table == null) {
            return defaultValue;
        } else {
            Wrapper node = (Wrapper) this.table.get(key);
            return node == null ? defaultValue : (String) node.value;
        }
    }

    @Override
    public void onChange(int id, byte dummy) {
        try {
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "abp.j(" + ')');
        }
    }

    public int findIntValue(int key, int defaultValue) {
        if (this.table == null) {
            return defaultValue;
        } else {
            IntNode node = (IntNode) this.table.get(key);
            return null == node ? defaultValue : -1323364665 * node.value;
        }
    }

    @Override
    public void decode(PacketBuffer buffer) {
        while (true) {
            int opcode = buffer.readUnsignedByte(-972314484);
            if (0 == opcode) {
                return;
            }

            this.decodeField(buffer, opcode, -2126386639);
        }
    }

    @Override
    public void finishDecodeAlt() {
    }

    public String lookupStringValue(int key, String defaultValue) {
        if (this.table == null) {
            return defaultValue;
        } else {
            Wrapper node = (Wrapper) this.table.get(key);
            return node == null ? defaultValue : (String) node.value;
        }
    }

    @Override
    public void onStop(int dummy) {
    }

    /**
     * Returns the static flag TwitchState.maskInterfaces. The argument is not read.
     */
    public static boolean isMembers(int dummy) {
        try {
            return TwitchState.maskInterfaces;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "abp.ah(" + ')');
        }
    }

    /**
     * Pops an id from the script int stack, looks up its ObjectDefinition with findBlock, and
     * pushes the definition's transparency into the slot it just freed. The pop and the push move
     * the stored size by the same constant in opposite directions, so the overall depth is
     * unchanged.
     */
    static final void pushItemField(ClientScriptState state, int dummy) {
        try {
            ObjectDefinition definition = ComponentLoader.findBlock(state.intStack[(state.intStackSize -= 201091009) * -40654783], (short) -21905);
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 1646334863 * definition.transparency;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "abp.so(" + ')');
        }
    }

    /**
     * Stores the three arguments into static fields of LocModel and SceneRenderer. Anything that
     * later reads those fields sees these values.
     */
    public static void setArchives(GroupCache groupCache, EventQueue registry, VertexSource vertexSource, int dummy) {
        try {
            LocModel.archive = groupCache;
            LocModel.registry = registry;
            SceneRenderer.overlayCache = vertexSource;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "abp.p(" + ')');
        }
    }
}
