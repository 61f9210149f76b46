/*
 * Decodes a compiled program from a PacketBuffer into parallel arrays, one slot per instruction.
 * The constructor first runs decodeHeader, which reads the trailer at the end of the buffer, fills
 * the counts and group tables, reads the name from the start and sizes refs. It then reads
 * instructions from just after the name up to the trailer, each one an opcode id resolved by
 * readRefByIndex followed by an operand read by readOperand. readOperandValue and readOperandSlot
 * repeat readOperand's decoding, and readBranchRef, readSourceRef and readTargetRef repeat
 * readRefByIndex, all without the ErrorReporter wrapping. The static buildModelInstance is
 * separate: it caches one flat square model per key and fits the result of base.copy to another
 * model's x/z extent.
 */
package unnamed;

public class ModelLoader extends LinkedNode {
    public int flags;
    public String name;
    /**
     * One slot per instruction, sized from the refCount in the trailer. readOperand stores the
     * opcode after any rewrite, so a VARIABLE operand may be recorded as STRING or PLAIN_INT.
     */
    public ScriptOpcode[] refs;
    /**
     * One LongHashTable per group listed in the trailer, each mapping an int key to an int value.
     * Stays null when the trailer lists no groups.
     */
    public LongHashTable[] groups;
    /**
     * Created on first use with refs.length slots. It stays null if no instruction stores an int
     * operand, so readers must check for null.
     */
    public int[] intValues;
    public ScriptContext context;
    /**
     * Created on first use with refs.length slots. It stays null if no instruction stores an
     * object operand.
     */
    public Object[] objectValues;
    public int codeLength;
    public int argCount;
    public int revision;
    public int maxLocals;
    public int maxArgs;
    /**
     * Resolves ENTRY and ANY operands through lookupRange, and OBJECT and LONG operands through
     * getLocation.
     */
    final SceneLookup owner;

    /**
     * Reads a two-byte opcode id and returns ops[id]. An id past the end of ops throws
     * RuntimeException, which ErrorReporter rewraps.
     */
    ScriptOpcode readRefByIndex(PacketBuffer buffer, ScriptOpcode[] ops, int index) {
        try {
            int id = buffer.readUnsignedShort((byte) -84);
            if (id < 0 || id >= ops.length) {
                throw new RuntimeException("");
            }
            return ops[id];
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "apq.p(" + ')');
        }
    }

    // The trailer at the end of the buffer holds the counts and switch tables; returns where the instructions end.
    int decodeHeader(PacketBuffer buffer, int index) {
        try {
            // The last two bytes of the buffer hold the length of the group-table block.
            buffer.offset = (buffer.data.length - 2) * 850991277;
            int count = buffer.readUnsignedShort((byte) -17);
            // The 16 bytes are the int refCount plus the six shorts read below, and count covers
            // the group-count byte and the tables. For example, a 100-byte buffer whose last two
            // bytes give 11 (one group with one entry, 1 + 2 + 8 bytes) yields headerEnd 100 - 2 -
            // 11 - 16 = 71.
            int headerEnd = buffer.data.length - 2 - count - 16;
            buffer.offset = 850991277 * headerEnd;
            int refCount = buffer.readInt((byte) -53);
            maxLocals = buffer.readUnsignedShort((byte) -112) * 320131435;
            maxArgs = buffer.readUnsignedShort((byte) -108) * -1816735701;
            argCount = buffer.readUnsignedShort((byte) -74) * -1858269567;
            flags = buffer.readUnsignedShort((byte) -25) * 1297714213;
            codeLength = buffer.readUnsignedShort((byte) -55) * -1958490179;
            revision = buffer.readUnsignedShort((byte) -70) * 2022334607;
            int groupCount = buffer.readUnsignedByte(-886893672);
            if (groupCount > 0) {
                groups = new LongHashTable[groupCount];
                for (int groupIndex = 0; groupIndex < groupCount; groupIndex++) {
                    // Each table starts with its own entry count. Its capacity is taken from
                    // MathUtils.ceilPowerOfTwo of that count, and the while loop below counts it
                    // down to zero.
                    int remaining = buffer.readUnsignedShort((byte) -8);
                    LongHashTable table = new LongHashTable(MathUtils.ceilPowerOfTwo(remaining));
                    groups[groupIndex] = table;
                    while (remaining-- > 0) {
                        // Each pair is stored value first, then key.
                        int value = buffer.readInt((byte) -17);
                        int key = buffer.readInt((byte) -51);
                        table.put(new IntNode(key), value);
                    }
                }
            }
            // Reading restarts at the start of the buffer to get the name. Instructions follow the
            // name, so on return the buffer sits where the constructor's loop begins.
            buffer.offset = 0;
            name = buffer.readNullableString(-1790389347);
            // refs must exist before any operand is read, because readOperand sizes its arrays
            // from refs.length.
            refs = new ScriptOpcode[refCount];
            return headerEnd;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "apq.e(" + ')');
        }
    }

    /**
     * Each instruction fills slot index in refs and the operand arrays. If a program has more
     * instructions than the trailer's refCount, it throws ArrayIndexOutOfBoundsException, wrapped
     * by ErrorReporter.
     */
    public ModelLoader(PacketBuffer buffer, SceneLookup owner) {
        super();
        try {
            this.owner = owner;
            int end = decodeHeader(buffer, 1792324087);
            int index = 0;
            // ops maps opcode ids to ScriptOpcode values, and each id read from the stream indexes
            // into it.
            ScriptOpcode[] ops = RenderBenchmark.getAllValues(-889392950);
            // Stops at headerEnd from decodeHeader, the first byte of the trailer.
            while (buffer.offset * -1980757211 < end) {
                readOperand(buffer, index, readRefByIndex(buffer, ops, 975583851), (byte) -68);
                index++;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "apq.<init>(" + ')');
        }
    }

    /**
     * The number of bytes read depends on type, and the buffer must be positioned right after the
     * opcode id.
     */
    void readOperand(PacketBuffer buffer, int index, ScriptOpcode type, byte flag) {
        try {
            int length = refs.length;
            if (ScriptOpcode.ENTRY == type || type == ScriptOpcode.ANY) {
                // ENTRY and ANY read a one-byte key index and then a two-byte id, which
                // owner.lookupRange resolves into objectValues. One more byte then goes to
                // intValues, so the operand takes four bytes.
                ComponentKey key = (ComponentKey) IndexedLookup.findByIndex(ComponentKey.getKeys(-1966514407), buffer.readUnsignedByte(-964234376), -1275466982);
                int id = buffer.readUnsignedShort((byte) -66);
                if (null == objectValues) {
                    objectValues = new Object[length];
                }
                objectValues[index] = owner.lookupRange(key, id, 1212908985);
                if (null == intValues) {
                    intValues = new int[length];
                }
                intValues[index] = buffer.readUnsignedByte(-1710607230);
            } else if (ScriptOpcode.VARIABLE == type) {
                // VARIABLE reads a one-byte index that picks a RenderHelper value type, and that
                // type's kind decides the encoding that follows.
                switch (-1028303007 * ((RenderHelper) IndexedLookup.findByIndex(RenderHelper.getValueTypes((short) -24853), buffer.readUnsignedByte(-1899643224), -1429342564)).kind) {
                    case 0:
                        if (objectValues == null) {
                            objectValues = new Object[length];
                        }
                        // Kind 0 is a string, which is interned, and refs keeps VARIABLE.
                        objectValues[index] = buffer.readString((byte) 68).intern();
                        break;
                    case 1:
                        if (null == objectValues) {
                            objectValues = new Object[length];
                        }
                        // Kind 1 is recorded as STRING, and its value comes from readLongAlt.
                        type = ScriptOpcode.STRING;
                        objectValues[index] = buffer.readLongAlt((byte) -8);
                        break;
                    case 4:
                        if (intValues == null) {
                            intValues = new int[length];
                        }
                        // Kind 4 is a four-byte int, recorded as PLAIN_INT.
                        type = ScriptOpcode.PLAIN_INT;
                        intValues[index] = buffer.readInt((byte) -8);
                        break;
                    default:
                        // Any other kind aborts decoding of the whole program.
                        throw new RuntimeException();
                }
            } else if (ScriptOpcode.OBJECT == type || ScriptOpcode.LONG == type) {
                // OBJECT and LONG read a two-byte id through owner.getLocation, then one byte into
                // intValues, three bytes in all.
                int id = buffer.readUnsignedShort((byte) -74);
                if (objectValues == null) {
                    objectValues = new Object[length];
                }
                objectValues[index] = owner.getLocation(id, 1345144404);
                if (intValues == null) {
                    intValues = new int[length];
                }
                intValues[index] = buffer.readUnsignedByte(-1077720938);
            } else {
                if (null == intValues) {
                    intValues = new int[length];
                }
                // Other opcodes, and a null type, take a four-byte int when wideOperand is set and
                // one unsigned byte otherwise.
                if (type != null && type.wideOperand) {
                    intValues[index] = buffer.readInt((byte) -17);
                } else {
                    intValues[index] = buffer.readUnsignedByte(-1637235641);
                }
            }
            // Stored last so that any rewrite of type made above is what gets recorded.
            refs[index] = type;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "apq.a(" + ')');
        }
    }

    /**
     * Same decoding as readRefByIndex, but the RuntimeException for a bad id is not wrapped.
     */
    ScriptOpcode readBranchRef(PacketBuffer buffer, ScriptOpcode[] ops) {
        int id = buffer.readUnsignedShort((byte) -58);
        if (id < 0 || id >= ops.length) {
            throw new RuntimeException("");
        }
        return ops[id];
    }

    /**
     * Identical to readBranchRef.
     */
    ScriptOpcode readSourceRef(PacketBuffer buffer, ScriptOpcode[] ops) {
        int id = buffer.readUnsignedShort((byte) -122);
        if (id < 0 || id >= ops.length) {
            throw new RuntimeException("");
        }
        return ops[id];
    }

    /**
     * Identical to readBranchRef.
     */
    ScriptOpcode readTargetRef(PacketBuffer buffer, ScriptOpcode[] ops) {
        int id = buffer.readUnsignedShort((byte) -93);
        if (id < 0 || id >= ops.length) {
            throw new RuntimeException("");
        }
        return ops[id];
    }

    /**
     * Decodes the operand byte for byte as readOperand does, but exceptions pass through
     * unwrapped.
     */
    void readOperandValue(PacketBuffer buffer, int index, ScriptOpcode type) {
        int length = refs.length;
        if (ScriptOpcode.ENTRY == type || type == ScriptOpcode.ANY) {
            ComponentKey key = (ComponentKey) IndexedLookup.findByIndex(ComponentKey.getKeys(-1886518798), buffer.readUnsignedByte(-856526316), -1225048775);
            int id = buffer.readUnsignedShort((byte) -4);
            if (null == objectValues) {
                objectValues = new Object[length];
            }
            objectValues[index] = owner.lookupRange(key, id, 1212908985);
            if (null == intValues) {
                intValues = new int[length];
            }
            intValues[index] = buffer.readUnsignedByte(-1069448987);
        } else if (ScriptOpcode.VARIABLE == type) {
            switch (-1028303007 * ((RenderHelper) IndexedLookup.findByIndex(RenderHelper.getValueTypes((short) -18265), buffer.readUnsignedByte(-696446000), -296805177)).kind) {
                case 0:
                    if (objectValues == null) {
                        objectValues = new Object[length];
                    }
                    objectValues[index] = buffer.readString((byte) 31).intern();
                    break;
                case 1:
                    if (null == objectValues) {
                        objectValues = new Object[length];
                    }
                    type = ScriptOpcode.STRING;
                    objectValues[index] = buffer.readLongAlt((byte) -77);
                    break;
                case 4:
                    if (intValues == null) {
                        intValues = new int[length];
                    }
                    type = ScriptOpcode.PLAIN_INT;
                    intValues[index] = buffer.readInt((byte) -107);
                    break;
                default:
                    throw new RuntimeException();
            }
        } else if (ScriptOpcode.OBJECT == type || ScriptOpcode.LONG == type) {
            int id = buffer.readUnsignedShort((byte) -2);
            if (objectValues == null) {
                objectValues = new Object[length];
            }
            objectValues[index] = owner.getLocation(id, 1112223902);
            if (intValues == null) {
                intValues = new int[length];
            }
            intValues[index] = buffer.readUnsignedByte(-1062568396);
        } else {
            if (null == intValues) {
                intValues = new int[length];
            }
            if (type != null && type.wideOperand) {
                intValues[index] = buffer.readInt((byte) -87);
            } else {
                intValues[index] = buffer.readUnsignedByte(-1531038191);
            }
        }
        refs[index] = type;
    }

    /**
     * Another copy of readOperandValue's decoding.
     */
    void readOperandSlot(PacketBuffer buffer, int index, ScriptOpcode type) {
        int length = refs.length;
        if (ScriptOpcode.ENTRY == type || type == ScriptOpcode.ANY) {
            ComponentKey key = (ComponentKey) IndexedLookup.findByIndex(ComponentKey.getKeys(-901411469), buffer.readUnsignedByte(-1494181060), 410205046);
            int id = buffer.readUnsignedShort((byte) -53);
            if (null == objectValues) {
                objectValues = new Object[length];
            }
            objectValues[index] = owner.lookupRange(key, id, 1212908985);
            if (null == intValues) {
                intValues = new int[length];
            }
            intValues[index] = buffer.readUnsignedByte(-1906898957);
        } else if (ScriptOpcode.VARIABLE == type) {
            switch (-1028303007 * ((RenderHelper) IndexedLookup.findByIndex(RenderHelper.getValueTypes((short) 29129), buffer.readUnsignedByte(-664959017), 4485386)).kind) {
                case 0:
                    if (objectValues == null) {
                        objectValues = new Object[length];
                    }
                    objectValues[index] = buffer.readString((byte) 59).intern();
                    break;
                case 1:
                    if (null == objectValues) {
                        objectValues = new Object[length];
                    }
                    type = ScriptOpcode.STRING;
                    objectValues[index] = buffer.readLongAlt((byte) -45);
                    break;
                case 4:
                    if (intValues == null) {
                        intValues = new int[length];
                    }
                    type = ScriptOpcode.PLAIN_INT;
                    intValues[index] = buffer.readInt((byte) -22);
                    break;
                default:
                    throw new RuntimeException();
            }
        } else if (ScriptOpcode.OBJECT == type || ScriptOpcode.LONG == type) {
            int id = buffer.readUnsignedShort((byte) -113);
            if (objectValues == null) {
                objectValues = new Object[length];
            }
            objectValues[index] = owner.getLocation(id, 1312728491);
            if (intValues == null) {
                intValues = new int[length];
            }
            intValues[index] = buffer.readUnsignedByte(-862852345);
        } else {
            if (null == intValues) {
                intValues = new int[length];
            }
            if (type != null && type.wideOperand) {
                intValues[index] = buffer.readInt((byte) -10);
            } else {
                intValues[index] = buffer.readUnsignedByte(-2143294904);
            }
        }
        refs[index] = type;
    }

    /**
     * Returns null when source is null. Otherwise it takes a cached or newly built square, fits it
     * to source's x/z bounds, and then turns, scales and raises it as asked.
     */
    public static DrawableModel buildModelInstance(CanvasRenderer renderer, int variant, int yaw, int scale, int heightOffset, DrawableModel source, short groupId, byte byteId, ControlBase player, int extra) {
        try {
            if (null == source) {
                return null;
            }
            int modelFlags = 2055;
            if (null != player) {
                // A player adds its layer flags, and bit 0x200 is cleared afterwards whichever
                // side set it.
                modelFlags = (modelFlags | player.getLayerFlags((byte) 69)) & ~0x200;
            }
            // groupId fills bits 8..23. byteId is taken unsigned and fills only the low byte.
            // For example, groupId 5 and byteId 3 give 0x503 (1283).
            long key = (groupId & 0xFFFFL) << 8 | (byteId & 0xFFL);
            DrawableModel base;
            synchronized (ModelCacheHolder.modelCache) {
                base = (DrawableModel) ModelCacheHolder.modelCache.get(key);
            }
            // The square is rebuilt when it is missing or when renderer.compareFlags reports a
            // mismatch with the cached model's flags. The rebuild then starts from
            // renderer.mergeFlags of the requested and cached flags.
            if (null == base || renderer.compareFlags(base.getFlags(), modelFlags) != 0) {
                if (null != base) {
                    modelFlags = renderer.mergeFlags(modelFlags, base.getFlags());
                }
                ModelSlot builder = new ModelSlot(4, 2, 2);
                // Builds a square 256 units wide in the x/z plane at height 0, centred on the
                // origin, split into triangles 0-1-2 and 0-2-3.
                int half = 128;
                int[] indices = new int[4];
                indices[0] = builder.addVertex(-half, 0, -half);
                indices[1] = builder.addVertex(half, 0, -half);
                indices[2] = builder.addVertex(half, 0, half);
                indices[3] = builder.addVertex(-half, 0, half);
                builder.addFace(0, 1, 2, (byte) 1, (byte) 0, (short) 0, byteId, groupId);
                builder.addFace(0, 2, 3, (byte) 1, (byte) 0, (short) 0, byteId, groupId);
                builder.addLink((short) 1, (short) 2, (short) 0);
                builder.addLink((short) 2, (short) 3, (short) 0);
                base = renderer.createModel(builder, modelFlags, 1787929851 * ModelCacheHolder.quality, 64, 768);
                synchronized (ModelCacheHolder.modelCache) {
                    // The new model replaces any cached one under the same key.
                    ModelCacheHolder.modelCache.put(base, key);
                }
            }
            int minX = source.getMinX();
            int maxX = source.getMaxX();
            int minZ = source.getMinZ();
            int maxZ = source.getMaxZ();
            DrawableModel result;
            if (null != player) {
                result = base.copy((byte) 3, modelFlags, true);
                // Shift binds looser than subtraction, so this is half the width. For example,
                // minX -64 and maxX 192 give (192 - -64) >> 1 = 128 for x, and the translate on
                // the next line uses the centre (-64 + 192) >> 1 = 64.
                result.scale(maxX - minX >> 1, 128, maxZ - minZ >> 1);
                result.translate(minX + maxX >> 1, 0, minZ + maxZ >> 1);
                // Only with a player is the result also handed to player.drawShadow, after fitting
                // but before yaw, scale and height offset.
                player.drawShadow(result, (short) 7587);
            } else {
                result = base.copy((byte) 3, modelFlags, true);
                result.scale(maxX - minX >> 1, 128, maxZ - minZ >> 1);
                result.translate(maxX + minX >> 1, 0, maxZ + minZ >> 1);
            }
            // For each of yaw, scale and heightOffset, zero means no change, so that call is
            // skipped.
            if (0 != yaw) {
                result.rotateY(yaw);
            }
            if (0 != scale) {
                result.scale(scale);
            }
            if (heightOffset != 0) {
                result.translate(0, heightOffset, 0);
            }
            return result;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "apq.e(" + ')');
        }
    }
}
