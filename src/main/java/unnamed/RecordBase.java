/*
 * An abstract base for keyed record tables whose cached records are ScriptState2 objects looked up
 * by index through the abstract getRecord. The instance readers take an entry from a PacketBuffer
 * as an unsigned short id followed by a value whose encoding follows a Java class: Integer, Long,
 * String, or a PacketCodec subclass that decodes itself. The writers emit the same id-then-value
 * layout, choosing the encoding from the value's runtime class, and sizeOf predicts its byte
 * count. Static helpers index arrays of these bases by key, test and adjust the pending menu
 * opcode, release the sprites held by scene effect lists, and read a chunk handle.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public abstract class RecordBase extends ValueHolder implements ArrayAccessor {
    /**
     * Final identity set by the constructor; the map builders below use it as the HashMap key.
     */
    protected final ComponentKey key;
    public static String sharedText;

    @Override
    public Object getAt1(int index) {
        // A missing record or one that is not bound yields null rather than an exception.
        ScriptState2 ui = (ScriptState2) this.getRecord(index, -1056041180);
        if (ui != null && ui.isBound(-1360887911))
            return ui.getValue((byte) 45);

        return null;
    }

    /**
     * Ages the cached records: those older than maxAge are kept only softly.
     */
    public abstract void pruneNodes(int maxAge, int dummy);

    /**
     * Drops cached records (IndexedCache.registerHandlers runs it on every var domain).
     */
    public abstract void flushEntries(int dummy);

    /**
     * The key is stored only here; the other three arguments go straight to ValueHolder.
     */
    RecordBase(GameType action, ComponentKey key, Language config, int i) {
        super(action, config, i);
        this.key = key;
    }

    /**
     * Reads an entry using the value class the caller expects, then accepts it only if the record
     * at that id is bound to that same RenderHelper; otherwise it returns null. Any
     * RuntimeException is wrapped by ErrorReporter and rethrown.
     */
    public HashKey readMatchingEntry(PacketBuffer buffer, RenderHelper client, byte n) {
        try {
            // The id comes first on the wire and is a two-byte field, which is why sizeOf starts
            // its count at 2.
            int index = buffer.readUnsignedShort((byte) -8);
            HashKey entry = new HashKey(index);
            Class<?> type = client.javaClass;
            // The encoding is chosen from the caller's RenderHelper and not from the record, so
            // this method can read an entry before it knows whether the record matches.
            if (type == Integer.class)
                entry.key = buffer.readInt((byte) -103);
            else if (type == Long.class)
                entry.key = buffer.readLongAlt((byte) -70);
            else if (type == String.class)
                entry.key = buffer.readCStringChecked(-1838059770);
            else if (PacketCodec.class.isAssignableFrom(type)) {
                try {
                    PacketCodec codec = (PacketCodec) type.newInstance();
                    codec.decodeBody(buffer, (byte) 92);
                    entry.key = codec;
                } catch (InstantiationException | IllegalAccessException eeeee) {

                }
            } else
                throw new IllegalStateException();

            // The record is looked up only after the value is read, so the buffer has already
            // moved past the whole entry even when null is returned, and the next read starts at
            // the following entry.
            ScriptState2 ui = (ScriptState2) this.getRecord(index, 1435855356);
            // The handler's value type is compared by identity, so only the same RenderHelper
            // instance is accepted, not an equal one.
            if (ui.isBound(-962067491) && ui.pendingHandler.getBaseType((byte) 1) == client)
                return entry;
            else
                return null;
        } catch (RuntimeException runtimeException) {
            // The wrapped exception carries a short fixed tag string; the same wrapping pattern
            // repeats in the other guarded methods below.
            throw ErrorReporter.wrapError(runtimeException, new StringBuilder().append("abz.al(").append(')').toString());
        }
    }

    /**
     * Behaves like getAt1 and ignores its second index argument. It returns the bound record's
     * value or null, and wraps any RuntimeException.
     */
    @Override
    public Object getAt(int index, int index1) {
        try {
            ScriptState2 ui = (ScriptState2) this.getRecord(index, -89558371);
            if (ui != null && ui.isBound(-1589115485))
                return ui.getValue((byte) 3);
            else
                return null;
        } catch (RuntimeException runtimeException) {
            throw ErrorReporter.wrapError(runtimeException, new StringBuilder().append("abz.n(").append(')').toString());
        }
    }

    /**
     * Returns the value field multiplied by a fixed constant. getLimit, getSize, getCount and
     * getLength use the same expression, so all five return the same number.
     */
    @Override
    public int getValue(byte dummy) {
        try {
            return 1671788471 * this.value;
        } catch (RuntimeException runtimeException) {
            throw ErrorReporter.wrapError(runtimeException, new StringBuilder().append("abz.e(").append(')').toString());
        }
    }

    /**
     * Predicts the number of bytes a writer will emit for the entry. The check order matches the
     * writers, and any other value type throws IllegalStateException.
     */
    public int sizeOf(HashKey entry, int i) {
        try {
            // Example: an Integer value gives 2 + 4 = 6 bytes and a Long gives 2 + 8 = 10. A
            // String adds whatever Bzip2State.measureStringLength reports, and a PacketCodec adds
            // the result of its lookupCode.
            int totalSize = 2;
            if (entry.key instanceof Integer)
                totalSize += 4;
            else if (entry.key instanceof Long)
                totalSize += 8;
            else if (entry.key instanceof String)
                totalSize += Bzip2State.measureStringLength((String) entry.key, (byte) 62);
            else if (entry.key instanceof PacketCodec)
                totalSize += ((PacketCodec) entry.key).lookupCode(1451625302);
            else
                throw new IllegalStateException();

            return totalSize;
        } catch (RuntimeException runtimeException) {
            throw ErrorReporter.wrapError(runtimeException, new StringBuilder().append("abz.s(").append(')').toString());
        }
    }

    /**
     * Unlike readMatchingEntry, this method takes the value class from the record itself, so the
     * caller needs no type. The record at the id must be bound first.
     */
    public HashKey readEntryChecked(PacketBuffer buffer, int i) {
        try {
            int id = buffer.readUnsignedShort((byte) -14);
            ScriptState2 ui = (ScriptState2) this.getRecord(id, -1725582930);
            // An unbound record throws IllegalStateException before any value bytes are consumed.
            // The exception is then wrapped by the catch below.
            if (!ui.isBound(-1560415094))
                throw new IllegalStateException("");
            HashKey entry = new HashKey(id);
            // The value type is the Java class of the base type of the record's pending handler,
            // so every bound record decides how its own value is decoded.
            Class<?> type = ui.pendingHandler.getBaseType((byte) 1).javaClass;
            if (Integer.class == type)
                entry.key = buffer.readInt((byte) -120);
            else if (type == Long.class)
                entry.key = buffer.readLongAlt((byte) -107);
            else if (type == String.class)
                entry.key = buffer.readCStringChecked(-1824564922);
            else if (PacketCodec.class.isAssignableFrom(type)) {
                try {
                    PacketCodec codec = (PacketCodec) type.newInstance();
                    codec.decodeBody(buffer, (byte) -101);
                    entry.key = codec;
                } catch (InstantiationException | IllegalAccessException ex) {

                }
            } else
                throw new IllegalStateException();

            return entry;
        } catch (RuntimeException runtimeException) {
            throw ErrorReporter.wrapError(runtimeException, new StringBuilder().append("abz.ak(").append(')').toString());
        }
    }

    /**
     * Every reader and accessor in this class casts the result to ScriptState2, so for the ids
     * they are given an implementation must return that type.
     */
    @Override
    public abstract Cacheable getRecord(int in, int fl);

    /**
     * A null or empty array gives null, not an empty map. When two elements share a key, the later
     * one replaces the earlier, following HashMap.put.
     */
    public static Map mapByKey(RecordBase[] arr) {
        if (arr != null && 0 != arr.length) {
            Map map = new HashMap<>();
            RecordBase[] arr2 = arr;
            for (int i = 0; i < arr2.length; i++) {
                RecordBase ui = arr2[i];
                // Each element is dereferenced, so a null slot in the array throws
                // NullPointerException.
                map.put(ui.key, ui);
            }
            return map;
        } else
            return null;
    }

    @Override
    public abstract Cacheable getCachedRecord(int index);

    /**
     * Same scaled value as getValue.
     */
    @Override
    public int getLimit() {
        return 1671788471 * this.value;
    }

    @Override
    public int getSize() {
        return 1671788471 * this.value;
    }

    @Override
    public int getCount() {
        return 1671788471 * this.value;
    }

    /**
     * Writes the layout that the readers consume: a short for the id, then the value. The encoding
     * is chosen from the value's runtime class, and any unsupported class throws
     * IllegalStateException, which is wrapped here.
     */
    public void writeEntry(PacketBuffer buffer, HashKey entry, int i) {
        try {
            // The tag field is stored scaled, and multiplying it by this constant gives the number
            // that goes on the wire as the short.
            buffer.writeShort(entry.tag * -377780785, -1783388207);
            if (entry.key instanceof Integer)
                buffer.writeIntBE((Integer) entry.key, (byte) -32);
            else if (entry.key instanceof Long)
                buffer.writeLong64((Long) entry.key);
            else if (entry.key instanceof String)
                buffer.writeNullWrappedString((String) entry.key, -1287638073);
            else if (entry.key instanceof PacketCodec)
                ((PacketCodec) entry.key).encodeHeader(buffer, 123371710);
            else
                throw new IllegalStateException();

        } catch (RuntimeException runtimeException) {
            throw ErrorReporter.wrapError(runtimeException, new StringBuilder().append("abz.ah(").append(')').toString());
        }
    }

    /**
     * Same behaviour as mapByKey: null for a null or empty input, and the last element wins when
     * keys are duplicated.
     */
    public static Map mapByKeys(RecordBase[] arr) {
        if (arr != null && 0 != arr.length) {
            Map map = new HashMap<>();
            RecordBase[] arr2 = arr;
            for (int i = 0; i < arr2.length; i++) {
                RecordBase ui = arr2[i];
                map.put(ui.key, ui);
            }
            return map;
        } else
            return null;
    }

    /**
     * The same write as writeEntry, but without the exception wrapping, so an
     * IllegalStateException for an unsupported value type reaches the caller unchanged.
     */
    public void writeValue(PacketBuffer buffer, HashKey entry) {
        buffer.writeShort(entry.tag * -377780785, 2054127051);
        if (entry.key instanceof Integer)
            buffer.writeIntBE((Integer) entry.key, (byte) -3);
        else if (entry.key instanceof Long)
            buffer.writeLong64((Long) entry.key);
        else if (entry.key instanceof String)
            buffer.writeNullWrappedString((String) entry.key, -1287638073);
        else if (entry.key instanceof PacketCodec)
            ((PacketCodec) entry.key).encodeHeader(buffer, 1872368455);
        else
            throw new IllegalStateException();

    }

    @Override
    public int getLength() {
        return 1671788471 * this.value;
    }

    /**
     * Another unwrapped copy of the entry writer; its output is byte-for-byte the same as
     * writeValue for the same entry.
     */
    public void writePayload(PacketBuffer buffer, HashKey entry) {
        buffer.writeShort(entry.tag * -377780785, -1431875700);
        if (entry.key instanceof Integer)
            buffer.writeIntBE((Integer) entry.key, (byte) -29);
        else if (entry.key instanceof Long)
            buffer.writeLong64((Long) entry.key);
        else if (entry.key instanceof String)
            buffer.writeNullWrappedString((String) entry.key, -1287638073);
        else if (entry.key instanceof PacketCodec)
            ((PacketCodec) entry.key).encodeHeader(buffer, -1434295032);
        else
            throw new IllegalStateException();
    }

    @Override
    public abstract Cacheable findRecord(int id);

    /**
     * Same steps as readEntryChecked but without wrapping. Reading an unbound record's id throws
     * IllegalStateException directly to the caller.
     */
    public HashKey readEntryDirect(PacketBuffer buffer) {
        int id = buffer.readUnsignedShort((byte) -62);
        ScriptState2 ui = (ScriptState2) this.getRecord(id, 107742254);
        // The check runs before the value is read, so a rejected entry leaves the buffer just
        // after its two-byte id.
        if (!ui.isBound(-1668494735))
            throw new IllegalStateException("");
        HashKey entry = new HashKey(id);
        Class<?> type = ui.pendingHandler.getBaseType((byte) 1).javaClass;
        if (Integer.class == type)
            entry.key = buffer.readInt((byte) -22);
        else if (type == Long.class)
            entry.key = buffer.readLongAlt((byte) -7);
        else if (type == String.class)
            entry.key = buffer.readCStringChecked(-1619123226);
        else if (PacketCodec.class.isAssignableFrom(type)) {
            try {
                PacketCodec codec = (PacketCodec) type.newInstance();
                codec.decodeBody(buffer, (byte) 12);
                entry.key = codec;
            } catch (InstantiationException | IllegalAccessException ex) {

            }
        } else
            throw new IllegalStateException();

        return entry;
    }

    /**
     * Same logic as readMatchingEntry without the exception wrapping. The whole entry is always
     * consumed, and null is returned when the record is unbound or has a different RenderHelper
     * instance.
     */
    public HashKey readTypedEntry(PacketBuffer buffer, RenderHelper client) {
        int index = buffer.readUnsignedShort((byte) -100);
        HashKey entry = new HashKey(index);
        Class<?> type = client.javaClass;
        if (type == Integer.class)
            entry.key = buffer.readInt((byte) -90);
        else if (type == Long.class)
            entry.key = buffer.readLongAlt((byte) -49);
        else if (type == String.class)
            entry.key = buffer.readCStringChecked(-1939941194);
        else if (PacketCodec.class.isAssignableFrom(type)) {
            try {
                PacketCodec codec = (PacketCodec) type.newInstance();
                codec.decodeBody(buffer, (byte) -14);
                entry.key = codec;
            } catch (InstantiationException | IllegalAccessException eeee) {

            }
        } else
            throw new IllegalStateException();

        // The record at the id is looked up after the value bytes are read, so rejection does not
        // misalign later reads.
        ScriptState2 ui = (ScriptState2) this.getRecord(index, -1054487580);
        if (ui.isBound(-1385790142) && ui.pendingHandler.getBaseType((byte) 1) == client)
            return entry;
        else
            return null;
    }

    /**
     * Identical in behaviour to readTypedEntry: it decodes with the caller's type, then keeps the
     * entry only for a bound record whose handler base type is that exact RenderHelper.
     */
    public HashKey readTypedEntryAlt(PacketBuffer buffer, RenderHelper client) {
        int index = buffer.readUnsignedShort((byte) -117);
        HashKey entry = new HashKey(index);
        Class<?> type = client.javaClass;
        if (type == Integer.class)
            entry.key = buffer.readInt((byte) -31);
        else if (type == Long.class)
            entry.key = buffer.readLongAlt((byte) -121);
        else if (type == String.class)
            entry.key = buffer.readCStringChecked(-1798175521);
        else if (PacketCodec.class.isAssignableFrom(type)) {
            try {
                PacketCodec codec = (PacketCodec) type.newInstance();
                codec.decodeBody(buffer, (byte) -60);
                entry.key = codec;
            } catch (InstantiationException | IllegalAccessException eeee) {

            }
        } else
            throw new IllegalStateException();

        ScriptState2 ui = (ScriptState2) this.getRecord(index, -1566061898);
        if (ui.isBound(-1059007260) && ui.pendingHandler.getBaseType((byte) 1) == client)
            return entry;
        else
            return null;
    }

    /**
     * A third copy of the typed reader with the same read-then-check order and the same null
     * result on a mismatch.
     */
    public HashKey readTypedEntryOther(PacketBuffer buffer, RenderHelper client) {
        int index = buffer.readUnsignedShort((byte) -42);
        HashKey entry = new HashKey(index);
        Class<?> type = client.javaClass;
        if (type == Integer.class)
            entry.key = buffer.readInt((byte) -82);
        else if (type == Long.class)
            entry.key = buffer.readLongAlt((byte) -93);
        else if (type == String.class)
            entry.key = buffer.readCStringChecked(-1739146454);
        else if (PacketCodec.class.isAssignableFrom(type)) {
            try {
                PacketCodec codec = (PacketCodec) type.newInstance();
                codec.decodeBody(buffer, (byte) -24);
                entry.key = codec;
            } catch (InstantiationException | IllegalAccessException eeee) {

            }
        } else
            throw new IllegalStateException();

        ScriptState2 ui = (ScriptState2) this.getRecord(index, -829518959);
        if (ui.isBound(-966322306) && ui.pendingHandler.getBaseType((byte) 1) == client)
            return entry;
        else
            return null;
    }

    /**
     * A third copy of the key map builder, with the same null result for empty input and the same
     * last-wins rule for duplicate keys.
     */
    public static Map mapByKeyIndex(RecordBase[] arr) {
        if (arr != null && 0 != arr.length) {
            Map map = new HashMap<>();
            RecordBase[] arr2 = arr;
            for (int i = 0; i < arr2.length; i++) {
                RecordBase ui = arr2[i];
                map.put(ui.key, ui);
            }
            return map;
        } else
            return null;
    }

    /**
     * Returns false whenever there is no left-click menu entry. Otherwise a deprioritised opcode
     * (2000 or more) is brought back by 2000 before it is tested against the single value 1007.
     */
    static boolean checkPendingState(int dummy) {
        // The lowered opcode is not restored afterwards, so later readers of spriteCache.index see
        // the adjusted value.
        try {
            if (ViewHandler.spriteCache == null)
                return false;

            // The entry's own opcode is rewritten in place.
            if (ViewHandler.spriteCache.index * -159648571 >= 2000) {
                ViewHandler.spriteCache.index -= -43219568;
            }

            if (-159648571 * ViewHandler.spriteCache.index == 1007)
                return true;
            else
                return false;
        } catch (RuntimeException runtimeException) {
            throw ErrorReporter.wrapError(runtimeException, new StringBuilder().append("abz.n(").append(')').toString());
        }
    }

    /**
     * World effects are always cleared, including both of their sprites. Actor and NPC effects are
     * cleared only when the flag is true, and for those only the primary sprite is released. Every
     * visited effect is unlinked.
     */
    public static void releaseAll(boolean sprite, byte b) {
        try {
            // The world and actor lists are walked with takeNextNode and pollCursor, while the NPC
            // list is walked with firstNode and nextInBucket.
            for (SceneEffect effect = (SceneEffect) SceneEffect.worldEffects.takeNextNode((short) -13306); effect != null; effect = (SceneEffect) SceneEffect.worldEffects.pollCursor((byte) -49)) {
                if (null != effect.primarySprite) {
                    effect.primarySprite.updateMovement(150, -1377825579);
                    EntryCache.sharedBuffer.release(effect.primarySprite, (byte) 6);
                    // Nulling the field after release means a later pass over the same effect
                    // finds nothing to release again.
                    effect.primarySprite = null;
                }

                if (null != effect.secondarySprite) {
                    effect.secondarySprite.updateMovement(150, -1377825579);
                    EntryCache.sharedBuffer.release(effect.secondarySprite, (byte) -6);
                    effect.secondarySprite = null;
                }

                // The unlink runs for every effect, whether or not it held any sprite.
                effect.unlink((short) -12514);
            }

            // When the flag is false, effects on the actor and NPC lists keep their sprites and
            // stay linked.
            if (sprite) {
                for (SceneEffect effect = (SceneEffect) SceneEffect.actorEffects.takeNextNode((short) -4580); null != effect; effect = (SceneEffect) SceneEffect.actorEffects.pollCursor((byte) -76)) {
                    if (effect.primarySprite != null) {
                        effect.primarySprite.updateMovement(150, -1377825579);
                        EntryCache.sharedBuffer.release(effect.primarySprite, (byte) 25);
                        effect.primarySprite = null;
                    }

                    effect.unlink((short) -16088);
                }

                // Any secondary sprite on an NPC effect is left untouched here; only primarySprite
                // is released.
                for (SceneEffect effect = (SceneEffect) SceneEffect.npcEffects.firstNode((byte) -69); effect != null; effect = (SceneEffect) SceneEffect.npcEffects.nextInBucket(292963226)) {
                    if (null != effect.primarySprite) {
                        effect.primarySprite.updateMovement(150, -1377825579);
                        EntryCache.sharedBuffer.release(effect.primarySprite, (byte) -19);
                        effect.primarySprite = null;
                    }

                    effect.unlink((short) -5406);
                }
            }

        } catch (RuntimeException runtimeException) {
            throw ErrorReporter.wrapError(runtimeException, new StringBuilder().append("abz.p(").append(')').toString());
        }
    }

    /**
     * Reads one nullable smart-encoded int and wraps it in a new ChunkIndex. Read failures are
     * wrapped by ErrorReporter.
     */
    public static ChunkIndex readHandle(PacketBuffer buffer, byte dummy) {
        try {
            // How many bytes this consumes depends on PacketBuffer's smart encoding of the value.
            int bc = buffer.readSmartNullableInt(-567127090);
            return new ChunkIndex(bc);
        } catch (RuntimeException runtimeException) {
            throw ErrorReporter.wrapError(runtimeException, new StringBuilder().append("abz.p(").append(')').toString());
        }
    }
}
