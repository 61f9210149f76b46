/*
 * Decodes one definition record from a PacketBuffer and answers queries about it. A decode method
 * reads opcode bytes until a 0 terminator and hands each opcode to readOpcode, which reads that
 * opcode's payload into fields: model id lists, packed model keys and tints, a two-level model id
 * table with per-row opacity and resize values, flags, and a params table. A finishDecode variant
 * should run afterwards: it resolves ambientState and contrast from the linked sequence record and
 * rebuilds modelHash from modelIds. The readiness checks ask the store whether the archive group
 * of every model key is present, and the param getters read the table built by opcode 249. Three
 * static helpers act on a ClientScriptState: one pushes a display name, one returns to the lobby
 * and one reads sprite parameters for the active script frame.
 */
package unnamed;

public class LocDefinition implements Cacheable {

    /**
     * Set by opcode 24 from an unsigned short times a constant, then multiplied by another
     * constant to form the record id passed to store.source.getRecord.
     */
    int ownerId;
    /**
     * Each entry packs two unsigned shorts: the first pass over the buffer fills the low 16 bits
     * and the second pass adds the high 16 bits. For example, low 5 and high 3 give (3 << 16) + 5
     * = 196613. The readiness checks use only the high half (key >>> 16) as the archive group.
     */
    public int[] modelKeys;
    /**
     * Filled by opcode 13. A row whose length byte is 0 stays null, and a non-empty row holds a
     * 3-byte medium first, then unsigned shorts. Its length sizes opacities, resizeX and resizeY,
     * so opcode 13 must come before opcodes 19/119 and 20/120 in a record.
     */
    public int[][] modelIds2D;
    /**
     * One entry per modelIds2D row, 256 until an opcode 20/120 sets that row. It is allocated
     * together with resizeY.
     */
    public int[] resizeX;
    /**
     * One entry per modelIds2D row, 255 until an opcode 19/119 sets that row's value from an
     * unsigned byte.
     */
    public int[] opacities;
    public int[] resizeY;
    /**
     * Starts at 0 in the constructor and is rebuilt by finishDecode only when modelIds is
     * non-null.
     */
    public int modelHash;
    public int height;
    public int[] modelIds;
    public boolean flatShaded;
    /**
     * Looked up through store.source when opcode 24 is read, and stays null if store is null.
     * finishDecode checks whether its enabledFlags is non-null to pick the ambientState and
     * contrast values.
     */
    public ConfigDecoder sequence;
    /**
     * Packed like modelKeys, low halves first and then high halves added, with one entry per count
     * read by opcode 12 (byte count) or 112 (short count).
     */
    public int[] modelTints;
    public int scaleX;
    /**
     * Supplies getFlagArchive for the readiness checks and source for the opcode 24 lookup. Only
     * the opcode 24 path tests it for null.
     */
    ArrayIndexer store;
    /**
     * Holds the constructor id multiplied by a constant, not the raw id.
     */
    public int index;
    public int minimapIcon;
    public int clipType;
    public int ambientState;
    public int offset;
    public int contrast;
    public int width;
    public int rotation;
    public boolean solid;
    /**
     * Null until the first opcode 249. It maps a 3-byte key to either a Wrapper holding a String
     * or an IntNode holding an int.
     */
    LongHashTable params;
    public static boolean verbose = false;
    public static boolean windowFocused;

    /**
     * Returns true at once when no opcode 1 set modelKeys. Otherwise it visits every key without
     * stopping early and returns false if any key's group has no archive. For example, keys with
     * high halves 3 and 7 return true only when both groups 3 and 7 resolve.
     */
    public boolean modelsLoaded() {
        if (this.modelKeys == null)
            return true;
        boolean ready = true;
        int[] keys = this.modelKeys;
        for (int i = 0; i < keys.length; i++) {
            int key = keys[i];
            // The group is the high 16 bits, the part added by the second pass of opcode 1.
            int group = key >>> 16;
            // A null archive means that group is not available yet, so the result becomes false
            // while the loop still checks the remaining keys.
            if (null == this.store.getFlagArchive(group, 2085274245)) {
                ready = false;
            }
        }
        return ready;
    }

    @Override
    public void decode(PacketBuffer buffer, int unused) {
        try {
            while (true) {
                int opcode = buffer.readUnsignedByte(-1469811505);
                // Opcode 0 ends the record, and nothing after it is read by this call.
                if (0 == opcode)
                    break;
                readOpcode(buffer, opcode, (byte) 11);
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, ("eb.p(" + ')'));
        }
    }

    @Override
    public void finishDecode() {
        // The stored ambientState times a constant is compared with -1. On a match it is replaced
        // with a fixed constant when the sequence record has enabledFlags, and with 0 when there
        // is no sequence or no flags. Any other value, such as one set by opcode 9, is kept.
        if (-1 == this.ambientState * -69637687) {
            if (this.sequence != null && this.sequence.enabledFlags != null)
                this.ambientState = -978714382;
            else {
                this.ambientState = 0;
            }
        }
        // Same rule as ambientState, applied to contrast with its own constants. Opcode 10 is the
        // opcode that writes this field.
        if (-1 == this.contrast * 1653751341) {
            if (null != this.sequence && null != this.sequence.enabledFlags)
                this.contrast = 1982694218;
            else {
                this.contrast = 0;
            }
        }
        // Without opcode 1, modelIds is null and modelHash keeps its constructor value of 0.
        if (null != this.modelIds) {
            this.modelHash = 0;
            for (int i = 0; i < this.modelIds.length; i++) {
                // The sum runs in wrapping int arithmetic. For example, ids {2, 3} with multiplier
                // c give 2c + 3c = 5c modulo 2^32, so the same ids in any order give the same
                // hash.
                this.modelHash += this.modelIds[i] * 1753267545;
            }
        }
    }

    /**
     * Gives every decoded field its starting value before decode runs. The finishDecode checks
     * compare ambientState and contrast against these stored values to tell whether opcodes 9 and
     * 10 appeared. Booleans start false, and the array fields and params stay null until their
     * opcodes appear.
     */
    LocDefinition(int id, ArrayIndexer store) {
        try {
            this.modelHash = 0;
            this.ownerId = -1755141603;
            this.height = 132474935;
            this.scaleX = 2048122871;
            this.width = -2055252181;
            this.clipType = -1599460789;
            this.rotation = 868221037;
            this.ambientState = -1658126457;
            this.contrast = 1156136539;
            this.offset = -67691754;
            this.solid = false;
            this.flatShaded = false;
            this.minimapIcon = -612497589;
            // The id is stored multiplied by a constant, so readers of index must apply the
            // matching constant rather than use it as the raw id.
            this.index = id * 315434051;
            this.store = store;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "eb.<init>(" + ')');
        }
    }

    /**
     * Same check as modelsLoaded, returning true for null modelKeys and false if any group is
     * missing, with failures rethrown through ErrorReporter.wrapError.
     */
    public boolean isModelsLoaded(int unused) {
        try {
            if (this.modelKeys == null)
                return true;
            boolean ready = true;
            int[] keys = this.modelKeys;
            for (int i = 0; i < keys.length; i++) {
                int key = keys[i];
                int group = key >>> 16;
                if (null == store.getFlagArchive(group, 1954505214))
                    ready = false;
            }

            return ready;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "eb.j(" + ')');
        }
    }

    /**
     * Returns defaultValue when there is no params table or no entry for key. Otherwise it returns
     * the stored int times a constant. If key holds a string entry, the IntNode cast throws
     * ClassCastException, which is wrapped and rethrown.
     */
    public int getIntParam(int key, int defaultValue, int unused) {
        try {
            if (null == this.params)
                return defaultValue;
            // The key is the 3-byte value read by opcode 249.
            IntNode node = (IntNode) this.params.get(key);
            if (node == null)
                return defaultValue;
            return node.value * -1323364665;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "eb.k(" + ')');
        }
    }

    /**
     * Returns defaultValue when params is null or has no entry for key, and otherwise the String
     * stored by opcode 249. An int entry under that key fails the Wrapper cast, and the error is
     * wrapped and rethrown.
     */
    public String getStringParam(int key, String defaultValue, int unused) {
        try {
            if (null == this.params)
                return defaultValue;
            Wrapper node = (Wrapper) this.params.get(key);
            if (node == null)
                return defaultValue;
            return (String) node.value;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "eb.n(" + ')');
        }
    }

    @Override
    public void decode(PacketBuffer buffer) {
        while (true) {
            int opcode = buffer.readUnsignedByte(-892894891);
            if (0 == opcode)
                break;
            readOpcode(buffer, opcode, (byte) -22);
        }
    }

    /**
     * Same readiness rule as modelsLoaded: true if modelKeys is null, and false if any key's
     * high-16-bit group has no archive.
     */
    public boolean areModelsReady() {
        if (this.modelKeys == null)
            return true;
        boolean ready = true;
        int[] keys = this.modelKeys;
        for (int i = 0; i < keys.length; i++) {
            int key = keys[i];
            int group = key >>> 16;
            if (null == this.store.getFlagArchive(group, 2077219079))
                ready = false;
        }

        return ready;
    }

    @Override
    public void finishDecodeAlt() {
        if (-1 == this.ambientState * -69637687) {
            if (this.sequence != null && this.sequence.enabledFlags != null)
                this.ambientState = -978714382;
            else {
                this.ambientState = 0;
            }
        }
        if (-1 == this.contrast * 1653751341) {
            if (null != this.sequence && null != this.sequence.enabledFlags)
                this.contrast = 1982694218;
            else {
                this.contrast = 0;
            }
        }
        if (null != this.modelIds) {
            this.modelHash = 0;
            for (int k = 0; k < this.modelIds.length; k++) {
                this.modelHash += this.modelIds[k] * 1753267545;
            }
        }
    }

    /**
     * Applies the same opcode table as readOpcode, with opcodes 12 and 112 handled in the last
     * branch. Opcodes with no branch, such as 3, 4, 16, 17, 18 and 21, read nothing and change
     * nothing, so their next byte is taken as an opcode.
     */
    void readOpcodeA(PacketBuffer buffer, int opcode) {
        int value;

        // Reads a count, then count model ids, then count low halves, then count high halves. For
        // count 2 that is 2 + 4 + 4 + 4 = 14 bytes.
        if (opcode == 1) {
            value = buffer.readUnsignedShort((byte) -90);
            this.modelIds = new int[value];

            int i;
            for (i = 0; i < value; ++i) {
                this.modelIds[i] = buffer.readUnsignedShort((byte) -9);
            }

            this.modelKeys = new int[value];

            for (i = 0; i < value; ++i) {
                this.modelKeys[i] = buffer.readUnsignedShort((byte) -127);
            }

            for (i = 0; i < value; ++i) {
                this.modelKeys[i] += buffer.readUnsignedShort((byte) -91) << 16;
            }
        } else if (2 == opcode) {
            this.height = buffer.readUnsignedShort((byte) -56) * -132474935;
        } else if (opcode == 5) {
            this.scaleX = buffer.readUnsignedByte(-916367149) * -449368885;
        } else if (6 == opcode) {
            this.width = buffer.readUnsignedShort((byte) -7) * 2055252181;
        } else if (7 == opcode) {
            this.clipType = buffer.readUnsignedShort((byte) -50) * 1599460789;
        } else if (8 == opcode) {
            this.rotation = buffer.readUnsignedByte(-1785312376) * 1657343215;
        } else if (9 == opcode) {
            this.ambientState = buffer.readUnsignedByte(-1006108135) * 1658126457;
        } else if (10 == opcode) {
            this.contrast = buffer.readUnsignedByte(-1466118662) * -1156136539;
        } else if (11 == opcode) {
            this.offset = buffer.readUnsignedByte(-1334997719) * -33845877;
        } else if (opcode != 12 && 112 != opcode) {
            if (opcode == 13) {
                value = buffer.readUnsignedShort((byte) -74);
                // A later opcode 13 replaces the whole table, but opacities and resize arrays
                // already sized from an older table are kept.
                this.modelIds2D = new int[value][];

                for (int i = 0; i < value; ++i) {
                    int length = buffer.readUnsignedByte(-762654076);
                    if (length > 0) {
                        this.modelIds2D[i] = new int[length];
                        // The first element of each row is a 3-byte medium, and the remaining
                        // length - 1 elements are 2-byte shorts.
                        this.modelIds2D[i][0] = buffer.readMedium(-1354771259);

                        for (int j = 1; j < length; ++j) {
                            this.modelIds2D[i][j] = buffer.readUnsignedShort((byte) -24);
                        }
                    }
                }
            } else if (opcode == 14) {
                this.solid = true;
            } else if (opcode == 15) {
                this.flatShaded = true;
            } else if (16 != opcode && 18 != opcode) {
                if (19 != opcode && 119 != opcode) {
                    if (20 != opcode && opcode != 120) {
                        if (22 == opcode) {
                            this.minimapIcon = buffer.readUnsignedByte(-1708067942) * 612497589;
                        } else if (23 == opcode) {
                            // The short is read and discarded only to keep the buffer aligned on
                            // the next opcode.
                            buffer.readUnsignedShort((byte) -58);
                        } else if (opcode == 24) {
                            this.ownerId = buffer.readUnsignedShort((byte) -55) * 1755141603;
                            // Without a store, ownerId is still set but sequence stays null, so
                            // finishDecode takes its 0 defaults.
                            if (null != this.store) {
                                this.sequence = (ConfigDecoder) this.store.source.getRecord(this.ownerId * 542939083, -2021392458);
                            }
                        } else if (opcode == 249) {
                            // Entry count is one unsigned byte, 0 to 255. A count of 0 still
                            // creates the table if none exists yet.
                            value = buffer.readUnsignedByte(-1647680378);
                            // The table is created only by the first opcode 249. Later 249 opcodes
                            // add to it, with capacity derived from the first count only.
                            if (null == this.params) {
                                int capacity = MathUtils.ceilPowerOfTwo(value);
                                this.params = new LongHashTable(capacity);
                            }

                            for (int entry = 0; entry < value; ++entry) {
                                // A type byte of 1 marks a string entry, and any other value marks
                                // a 4-byte int entry.
                                boolean isString = buffer.readUnsignedByte(-1319666640) == 1;
                                int key = buffer.readMedium(-519536680);
                                CachedNode node;
                                if (isString) {
                                    node = new Wrapper(buffer.readString((byte) 117));
                                } else {
                                    node = new IntNode(buffer.readInt((byte) -57));
                                }

                                // The medium key becomes the lookup key used by getIntParam and
                                // getStringParam.
                                this.params.put(node, key);
                            }
                        }
                    } else {
                        // Both arrays are sized from modelIds2D, which must already be set by
                        // opcode 13 or the length access throws NullPointerException.
                        if (this.resizeX == null || null == this.resizeY) {
                            this.resizeX = new int[this.modelIds2D.length];
                            this.resizeY = new int[this.modelIds2D.length];

                            for (value = 0; value < this.modelIds2D.length; ++value) {
                                this.resizeX[value] = 256;
                                this.resizeY[value] = 256;
                            }
                        }

                        // Opcode 20 gives the row index as a byte (0 to 255) and 120 as a short.
                        // An index outside modelIds2D.length throws
                        // ArrayIndexOutOfBoundsException.
                        if (opcode == 20) {
                            value = buffer.readUnsignedByte(-692631669);
                        } else {
                            value = buffer.readUnsignedShort((byte) -93);
                        }

                        // Two shorts follow the index: the X value first, then the Y value.
                        this.resizeX[value] = buffer.readUnsignedShort((byte) -110);
                        this.resizeY[value] = buffer.readUnsignedShort((byte) -87);
                    }
                } else {
                    // Allocated once, with every row set to 255, so each later opcode 19/119
                    // changes only its own row.
                    if (null == this.opacities) {
                        this.opacities = new int[this.modelIds2D.length];

                        for (value = 0; value < this.modelIds2D.length; ++value) {
                            this.opacities[value] = 255;
                        }
                    }

                    // Opcode 19 reads a byte row index and 119 reads a short one. Either is
                    // followed by one opacity byte.
                    if (opcode == 19) {
                        value = buffer.readUnsignedByte(-1588992159);
                    } else {
                        value = buffer.readUnsignedShort((byte) -63);
                    }

                    this.opacities[value] = buffer.readUnsignedByte(-1155578294);
                }
            }
        } else {
            // Opcode 12 gives a byte count of at most 255 and 112 a short count of at most 65535.
            // Both replace any earlier tints.
            if (opcode == 12) {
                value = buffer.readUnsignedByte(-749904602);
            } else {
                value = buffer.readUnsignedShort((byte) -15);
            }

            this.modelTints = new int[value];

            int i;
            for (i = 0; i < value; ++i) {
                this.modelTints[i] = buffer.readUnsignedShort((byte) -81);
            }

            for (i = 0; i < value; ++i) {
                // The second pass adds the high halves, packing each entry as in modelKeys.
                this.modelTints[i] += buffer.readUnsignedShort((byte) -115) << 16;
            }
        }
    }

    /**
     * Another copy of the same opcode table and byte layout as readOpcode and readOpcodeA. Each
     * change to the record format must be made to every copy to keep them reading the same bytes.
     */
    void readOpcodeB(PacketBuffer buffer, int opcode) {
        int value;
        if (opcode == 1) {
            // Same layout as readOpcodeA: count, ids, low halves, high halves.
            int count = buffer.readUnsignedShort((byte) -2);
            this.modelIds = new int[count];

            int i;
            for (i = 0; i < count; ++i) {
                this.modelIds[i] = buffer.readUnsignedShort((byte) -121);
            }

            this.modelKeys = new int[count];

            for (i = 0; i < count; ++i) {
                this.modelKeys[i] = buffer.readUnsignedShort((byte) -59);
            }

            for (i = 0; i < count; ++i) {
                this.modelKeys[i] += buffer.readUnsignedShort((byte) -29) << 16;
            }
        } else if (2 == opcode) {
            this.height = buffer.readUnsignedShort((byte) -66) * -132474935;
        } else if (opcode == 5) {
            this.scaleX = buffer.readUnsignedByte(-1141849693) * -449368885;
        } else if (6 == opcode) {
            this.width = buffer.readUnsignedShort((byte) -121) * 2055252181;
        } else if (7 == opcode) {
            this.clipType = buffer.readUnsignedShort((byte) -53) * 1599460789;
        } else if (8 == opcode) {
            this.rotation = buffer.readUnsignedByte(-1874547899) * 1657343215;
        } else if (9 == opcode) {
            this.ambientState = buffer.readUnsignedByte(-633465660) * 1658126457;
        } else if (10 == opcode) {
            this.contrast = buffer.readUnsignedByte(-911529861) * -1156136539;
        } else if (11 == opcode) {
            this.offset = buffer.readUnsignedByte(-1132750128) * -33845877;
        } else if (opcode != 12 && 112 != opcode) {
            if (opcode == 13) {
                value = buffer.readUnsignedShort((byte) -69);
                this.modelIds2D = new int[value][];

                for (int i = 0; i < value; ++i) {
                    int j = buffer.readUnsignedByte(-1902519446);
                    if (j > 0) {
                        this.modelIds2D[i] = new int[j];
                        // Medium first, then shorts, as in the other readers.
                        this.modelIds2D[i][0] = buffer.readMedium(1883431405);

                        for (int k = 1; k < j; ++k) {
                            this.modelIds2D[i][k] = buffer.readUnsignedShort((byte) -71);
                        }
                    }
                }
            } else if (opcode == 14) {
                this.solid = true;
            } else if (opcode == 15) {
                this.flatShaded = true;
            } else if (16 != opcode && 18 != opcode) {
                if (19 != opcode && 119 != opcode) {
                    if (20 != opcode && opcode != 120) {
                        if (22 == opcode) {
                            this.minimapIcon = buffer.readUnsignedByte(-858976029) * 612497589;
                        } else if (23 == opcode) {
                            // Payload discarded, used only to stay in step with the buffer.
                            buffer.readUnsignedShort((byte) -127);
                        } else if (opcode == 24) {
                            this.ownerId = buffer.readUnsignedShort((byte) -24) * 1755141603;
                            if (null != this.store) {
                                this.sequence = (ConfigDecoder) this.store.source.getRecord(this.ownerId * 542939083, -2001951544);
                            }
                        } else if (opcode == 249) {
                            value = buffer.readUnsignedByte(-2134178889);
                            // The table is reused across repeated 249 opcodes rather than
                            // replaced.
                            if (null == this.params) {
                                int capacity = MathUtils.ceilPowerOfTwo(value);
                                this.params = new LongHashTable(capacity);
                            }

                            for (int entry = 0; entry < value; ++entry) {
                                boolean isString = buffer.readUnsignedByte(-1926669853) == 1;
                                int key = buffer.readMedium(741937138);
                                CachedNode node;
                                if (isString) {
                                    node = new Wrapper(buffer.readString((byte) 121));
                                } else {
                                    node = new IntNode(buffer.readInt((byte) -6));
                                }

                                this.params.put(node, key);
                            }
                        }
                    } else {
                        // Needs modelIds2D from an earlier opcode 13, and defaults are 256 for
                        // each row.
                        if (this.resizeX == null || null == this.resizeY) {
                            this.resizeX = new int[this.modelIds2D.length];
                            this.resizeY = new int[this.modelIds2D.length];

                            for (value = 0; value < this.modelIds2D.length; ++value) {
                                this.resizeX[value] = 256;
                                this.resizeY[value] = 256;
                            }
                        }

                        if (opcode == 20) {
                            value = buffer.readUnsignedByte(-2092907925);
                        } else {
                            value = buffer.readUnsignedShort((byte) -117);
                        }

                        this.resizeX[value] = buffer.readUnsignedShort((byte) -114);
                        this.resizeY[value] = buffer.readUnsignedShort((byte) -106);
                    }
                } else {
                    // Default opacity is 255 for each row of modelIds2D.
                    if (null == this.opacities) {
                        this.opacities = new int[this.modelIds2D.length];

                        for (value = 0; value < this.modelIds2D.length; ++value) {
                            this.opacities[value] = 255;
                        }
                    }

                    if (opcode == 19) {
                        value = buffer.readUnsignedByte(-1176277244);
                    } else {
                        value = buffer.readUnsignedShort((byte) -120);
                    }

                    this.opacities[value] = buffer.readUnsignedByte(-1942683326);
                }
            }
        } else {
            // Byte count for 12, short count for 112, with each tint packed from two shorts.
            if (opcode == 12) {
                value = buffer.readUnsignedByte(-2091744662);
            } else {
                value = buffer.readUnsignedShort((byte) -97);
            }

            this.modelTints = new int[value];

            for (int i = 0; i < value; ++i) {
                this.modelTints[i] = buffer.readUnsignedShort((byte) -2);
            }

            for (int i = 0; i < value; ++i) {
                this.modelTints[i] += buffer.readUnsignedShort((byte) -119) << 16;
            }
        }
    }

    /**
     * The third copy of the opcode reader with the same table. Unknown opcodes read nothing here
     * as well, and errors reach the caller unwrapped.
     */
    void readOpcodeC(PacketBuffer packetBuffer, int opcode) {
        int value;
        int i;
        if (opcode == 1) {
            value = packetBuffer.readUnsignedShort((byte) -36);
            this.modelIds = new int[value];

            for (i = 0; i < value; ++i) {
                this.modelIds[i] = packetBuffer.readUnsignedShort((byte) -93);
            }

            this.modelKeys = new int[value];

            for (i = 0; i < value; ++i) {
                this.modelKeys[i] = packetBuffer.readUnsignedShort((byte) -26);
            }

            for (i = 0; i < value; ++i) {
                this.modelKeys[i] += packetBuffer.readUnsignedShort((byte) -121) << 16;
            }
        } else if (2 == opcode) {
            this.height = packetBuffer.readUnsignedShort((byte) -65) * -132474935;
        } else if (opcode == 5) {
            this.scaleX = packetBuffer.readUnsignedByte(-1808248268) * -449368885;
        } else if (6 == opcode) {
            this.width = packetBuffer.readUnsignedShort((byte) -67) * 2055252181;
        } else if (7 == opcode) {
            this.clipType = packetBuffer.readUnsignedShort((byte) -41) * 1599460789;
        } else if (8 == opcode) {
            this.rotation = packetBuffer.readUnsignedByte(-1875342143) * 1657343215;
        } else if (9 == opcode) {
            this.ambientState = packetBuffer.readUnsignedByte(-1558691662) * 1658126457;
        } else if (10 == opcode) {
            this.contrast = packetBuffer.readUnsignedByte(-2011955137) * -1156136539;
        } else if (11 == opcode) {
            this.offset = packetBuffer.readUnsignedByte(-1891213501) * -33845877;
        } else if (opcode != 12 && 112 != opcode) {
            if (opcode == 13) {
                value = packetBuffer.readUnsignedShort((byte) -93);
                // Rows with a zero length byte remain null.
                this.modelIds2D = new int[value][];

                for (i = 0; i < value; ++i) {
                    int length = packetBuffer.readUnsignedByte(-947163301);
                    if (length > 0) {
                        this.modelIds2D[i] = new int[length];
                        this.modelIds2D[i][0] = packetBuffer.readMedium(-1456172736);

                        for (int j = 1; j < length; ++j) {
                            this.modelIds2D[i][j] = packetBuffer.readUnsignedShort((byte) -121);
                        }
                    }
                }
            } else if (opcode == 14) {
                this.solid = true;
            } else if (opcode == 15) {
                this.flatShaded = true;
            } else if (16 != opcode && 18 != opcode) {
                if (19 != opcode && 119 != opcode) {
                    if (20 != opcode && opcode != 120) {
                        if (22 == opcode) {
                            this.minimapIcon = packetBuffer.readUnsignedByte(-1907906917) * 612497589;
                        } else if (23 == opcode) {
                            // Skipped short, kept only for buffer alignment.
                            packetBuffer.readUnsignedShort((byte) -126);
                        } else if (opcode == 24) {
                            this.ownerId = packetBuffer.readUnsignedShort((byte) -50) * 1755141603;
                            if (null != this.store) {
                                // The lookup runs only when store is non-null, and ownerId is
                                // stored either way.
                                this.sequence = (ConfigDecoder) this.store.source.getRecord(this.ownerId * 542939083, 1101578634);
                            }
                        } else if (opcode == 249) {
                            value = packetBuffer.readUnsignedByte(-1721856918);
                            if (null == this.params) {
                                int capacity = MathUtils.ceilPowerOfTwo(value);
                                this.params = new LongHashTable(capacity);
                            }

                            // The shared counter i is reused here, and each entry reads a type
                            // byte, a 3-byte key, then a string or an int.
                            for (i = 0; i < value; ++i) {
                                boolean isString = packetBuffer.readUnsignedByte(-2092771394) == 1;
                                int key = packetBuffer.readMedium(890446782);
                                CachedNode node;
                                if (isString) {
                                    node = new Wrapper(packetBuffer.readString((byte) 59));
                                } else {
                                    node = new IntNode(packetBuffer.readInt((byte) -36));
                                }

                                this.params.put(node, key);
                            }
                        }
                    } else {
                        // The arrays come from modelIds2D's length, and each row starts at 256.
                        if (this.resizeX == null || null == this.resizeY) {
                            this.resizeX = new int[this.modelIds2D.length];
                            this.resizeY = new int[this.modelIds2D.length];

                            for (value = 0; value < this.modelIds2D.length; ++value) {
                                this.resizeX[value] = 256;
                                this.resizeY[value] = 256;
                            }
                        }

                        if (opcode == 20) {
                            value = packetBuffer.readUnsignedByte(-1084224456);
                        } else {
                            value = packetBuffer.readUnsignedShort((byte) -123);
                        }

                        this.resizeX[value] = packetBuffer.readUnsignedShort((byte) -118);
                        this.resizeY[value] = packetBuffer.readUnsignedShort((byte) -33);
                    }
                } else {
                    // Created on first use with 255 in every row.
                    if (this.opacities == null) {
                        this.opacities = new int[this.modelIds2D.length];

                        for (value = 0; value < this.modelIds2D.length; ++value) {
                            this.opacities[value] = 255;
                        }
                    }

                    if (opcode == 19) {
                        value = packetBuffer.readUnsignedByte(-2029996037);
                    } else {
                        value = packetBuffer.readUnsignedShort((byte) -60);
                    }

                    this.opacities[value] = packetBuffer.readUnsignedByte(-2086842741);
                }
            }
        } else {
            // Tints are replaced entirely, with no merging with earlier values.
            if (opcode == 12) {
                value = packetBuffer.readUnsignedByte(-1703327248);
            } else {
                value = packetBuffer.readUnsignedShort((byte) -55);
            }

            this.modelTints = new int[value];

            for (i = 0; i < value; ++i) {
                this.modelTints[i] = packetBuffer.readUnsignedShort((byte) -33);
            }

            for (i = 0; i < value; ++i) {
                this.modelTints[i] += packetBuffer.readUnsignedShort((byte) -40) << 16;
            }
        }
    }

    /**
     * Same lookup as getStringParam without the error wrapping: defaultValue when params or the
     * entry is missing, and a ClassCastException if the entry holds an int.
     */
    public String getStringParamDefault(int key, String defaultValue) {
        if (null == this.params)
            return defaultValue;
        Wrapper node = (Wrapper) this.params.get(key);
        if (node == null)
            return defaultValue;
        return (String) node.value;
    }

    // Reads the property identified by the opcode from the buffer.
    void readOpcode(PacketBuffer packetBuffer, int opcode, byte b) {
        // Called by both decode loops for every nonzero opcode. It reads that opcode's payload,
        // stores the result in fields and leaves the buffer at the next opcode. Errors are
        // rethrown through ErrorReporter.wrapError with this method's tag.
        try {
            int value;
            // Count, ids, low halves, high halves. With count 0, both arrays are empty and
            // finishDecode makes modelHash 0.
            if (opcode == 1) {
                int count = packetBuffer.readUnsignedShort((byte) -85);
                this.modelIds = new int[count];

                int i;
                for (i = 0; i < count; ++i) {
                    this.modelIds[i] = packetBuffer.readUnsignedShort((byte) -84);
                }

                this.modelKeys = new int[count];

                for (i = 0; i < count; ++i) {
                    this.modelKeys[i] = packetBuffer.readUnsignedShort((byte) -79);
                }

                for (i = 0; i < count; ++i) {
                    this.modelKeys[i] += packetBuffer.readUnsignedShort((byte) -105) << 16;
                }
            } else if (2 == opcode) {
                this.height = packetBuffer.readUnsignedShort((byte) -4) * -132474935;
            } else if (opcode == 5) {
                this.scaleX = packetBuffer.readUnsignedByte(-2085715973) * -449368885;
            } else if (6 == opcode) {
                this.width = packetBuffer.readUnsignedShort((byte) -23) * 2055252181;
            } else if (7 == opcode) {
                this.clipType = packetBuffer.readUnsignedShort((byte) -119) * 1599460789;
            } else if (8 == opcode) {
                this.rotation = packetBuffer.readUnsignedByte(-1565870075) * 1657343215;
            } else if (9 == opcode) {
                this.ambientState = packetBuffer.readUnsignedByte(-1477717647) * 1658126457;
            } else if (10 == opcode) {
                this.contrast = packetBuffer.readUnsignedByte(-945914010) * -1156136539;
            } else if (11 == opcode) {
                this.offset = packetBuffer.readUnsignedByte(-1286388906) * -33845877;
            } else if (opcode == 12 || 112 == opcode) {
                if (opcode == 12) {
                    value = packetBuffer.readUnsignedByte(-1839666049);
                } else {
                    value = packetBuffer.readUnsignedShort((byte) -113);
                }

                this.modelTints = new int[value];

                for (int i = 0; i < value; ++i) {
                    this.modelTints[i] = packetBuffer.readUnsignedShort((byte) -88);
                }

                for (int i = 0; i < value; ++i) {
                    this.modelTints[i] += packetBuffer.readUnsignedShort((byte) -60) << 16;
                }
            } else if (opcode == 13) {
                value = packetBuffer.readUnsignedShort((byte) -63);
                // Rows with a zero length byte stay null, and the others start with a 3-byte
                // medium followed by shorts.
                this.modelIds2D = new int[value][];

                for (int i = 0; i < value; ++i) {
                    int k = packetBuffer.readUnsignedByte(-2024982699);
                    if (k > 0) {
                        this.modelIds2D[i] = new int[k];
                        this.modelIds2D[i][0] = packetBuffer.readMedium(-611092371);

                        for (int m = 1; m < k; ++m) {
                            this.modelIds2D[i][m] = packetBuffer.readUnsignedShort((byte) -4);
                        }
                    }
                }
            } else if (opcode == 14) {
                this.solid = true;
            } else if (opcode == 15) {
                this.flatShaded = true;
            } else if (16 != opcode && 18 != opcode) {
                if (19 != opcode && 119 != opcode) {
                    if (20 != opcode && opcode != 120) {
                        if (22 == opcode) {
                            this.minimapIcon = packetBuffer.readUnsignedByte(-2095782691) * 612497589;
                        } else if (23 == opcode) {
                            // Read and discarded to keep the buffer aligned.
                            packetBuffer.readUnsignedShort((byte) -85);
                        } else if (opcode == 24) {
                            // The scaled id is reused, times another constant, as the record key
                            // for the sequence lookup.
                            this.ownerId = packetBuffer.readUnsignedShort((byte) -84) * 1755141603;
                            if (null != this.store) {
                                this.sequence = (ConfigDecoder) this.store.source.getRecord(this.ownerId * 542939083, -265286661);
                            }
                        } else if (opcode == 249) {
                            value = packetBuffer.readUnsignedByte(-1470974593);
                            // Only the first opcode 249 creates the table, and later ones add
                            // entries to it.
                            if (null == this.params) {
                                int capacity = MathUtils.ceilPowerOfTwo(value);
                                this.params = new LongHashTable(capacity);
                            }

                            for (int entry = 0; entry < value; ++entry) {
                                // 1 means a string value, and anything else means a 4-byte int.
                                boolean isString = packetBuffer.readUnsignedByte(-914586025) == 1;
                                int key = packetBuffer.readMedium(-984874886);
                                CachedNode node;
                                if (isString) {
                                    node = new Wrapper(packetBuffer.readString((byte) 88));
                                } else {
                                    node = new IntNode(packetBuffer.readInt((byte) -96));
                                }

                                this.params.put(node, key);
                            }
                        }
                    } else {
                        // Requires modelIds2D from an earlier opcode 13. Both arrays start at 256
                        // per row and are rebuilt if either is null.
                        if (this.resizeX == null || null == this.resizeY) {
                            this.resizeX = new int[this.modelIds2D.length];
                            this.resizeY = new int[this.modelIds2D.length];

                            for (value = 0; value < this.modelIds2D.length; ++value) {
                                this.resizeX[value] = 256;
                                this.resizeY[value] = 256;
                            }
                        }

                        // A byte index for opcode 20 and a short index for 120. The index must be
                        // below modelIds2D.length.
                        if (opcode == 20) {
                            value = packetBuffer.readUnsignedByte(-1906389767);
                        } else {
                            value = packetBuffer.readUnsignedShort((byte) -55);
                        }

                        this.resizeX[value] = packetBuffer.readUnsignedShort((byte) -76);
                        this.resizeY[value] = packetBuffer.readUnsignedShort((byte) -105);
                    }
                } else {
                    // Allocated on first use with 255 for every row of modelIds2D.
                    if (this.opacities == null) {
                        this.opacities = new int[this.modelIds2D.length];

                        for (value = 0; value < this.modelIds2D.length; ++value) {
                            this.opacities[value] = 255;
                        }
                    }

                    // A byte index for opcode 19 and a short index for 119, then one opacity byte.
                    if (opcode == 19) {
                        value = packetBuffer.readUnsignedByte(-1749161569);
                    } else {
                        value = packetBuffer.readUnsignedShort((byte) -38);
                    }

                    this.opacities[value] = packetBuffer.readUnsignedByte(-1852920060);
                }
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "eb.v(" + ')');
        }
    }

    @Override
    public void finishDecode(short unused) {
        try {
            if (-1 == this.ambientState * -69637687) {
                if (this.sequence != null && this.sequence.enabledFlags != null)
                    this.ambientState = -978714382;
                else {
                    this.ambientState = 0;
                }
            }
            if (-1 == this.contrast * 1653751341) {
                if (null != this.sequence && null != this.sequence.enabledFlags)
                    this.contrast = 1982694218;
                else {
                    this.contrast = 0;
                }
            }
            // The hash is recomputed from 0, so calling this more than once gives the same result.
            if (null != this.modelIds) {
                this.modelHash = 0;

                for (int i = 0; i < this.modelIds.length; ++i) {
                    this.modelHash += this.modelIds[i] * 1753267545;
                }
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "eb.e(" + ')');
        }
    }

    /**
     * Pushes one String onto the script state's object stack: the display name from
     * ScriptOps4.sceneCache when the cache and its name are both non-null, otherwise an empty
     * string, so exactly one value is pushed in both cases.
     */
    static final void pushSessionName(ClientScriptState state, int unused) {
        try {
            String name;
            if (ScriptOps4.sceneCache != null && ScriptOps4.sceneCache.name != null) {
                name = ScriptOps4.sceneCache.getDisplayName(false, (byte) 15);
            } else {
                name = "";
            }

            // The size counter is advanced by a constant, and the slot index is the updated
            // counter times another constant, minus one. These constants must match the ones other
            // code uses for this counter.
            state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = name;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "eb.afo(" + ')');
        }
    }

    /**
     * Ignores its arguments apart from passing a fixed byte to FileStore.returnToLobby, and wraps
     * any failure through ErrorReporter.
     */
    static final void resetTextState(ClientScriptState state, int unused) {
        try {
            FileStore.returnToLobby((byte) 1);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "eb.amt(" + ')');
        }
    }

    /**
     * Takes secondaryFrame when state.useSecondary is true, otherwise primaryFrame, and passes
     * that frame's definition and table with the state to GameUtils.readSpriteParams. The chosen
     * frame must be non-null, or the field access throws NullPointerException, which is wrapped.
     */
    static final void executeScript(ClientScriptState state, int unused) {
        try {
            ScriptFrame frame = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
            GameUtils.readSpriteParams(frame.definition, frame.table, state, (byte) -34);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "eb.dl(" + ')');
        }
    }

}
