/*
 * Pairs an int-keyed ClientEvents cache, created with 20, with the GroupCache that owns the data.
 * Every cache call in this class runs inside a synchronized block on that cache object.
 * ConfigReader stores sprites in this cache under texture ids and reads them back. The file also
 * holds static script handlers that pop or push values on ClientScriptState stacks. Two more
 * helpers sit beside them: one sizes a renderer from an optional canvas, and one builds and queues
 * a string packet.
 */
package unnamed;

import java.awt.Canvas;
import java.awt.Dimension;

public abstract class ModelTable {
    final GroupCache owner;
    /**
     * Serves as both the store and the lock object for every synchronized block below.
     */
    ClientEvents cache;
    static int sharedCount;
    public static short[][][] cellData;

    /**
     * evict, evictKey and evictSlot each remove one key under the lock; what happens for an absent
     * key is up to ClientEvents.
     */
    void evict(int key, int extra) {
        try {
            synchronized (cache) {
                cache.removeKey(key);
            }
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, "tg.e(" + ')');
        }
    }

    ModelTable(GroupCache dataGroup) {
        try {
            cache = new ClientEvents(20);
            owner = dataGroup;
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, "tg.<init>(" + ')');
        }
    }

    /**
     * Empties the whole cache while holding the lock.
     */
    void reset(int extra) {
        try {
            synchronized (cache) {
                cache.clearAll(1239011302);
            }
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, "tg.a(" + ')');
        }
    }

    /**
     * flush and drop both ask the cache to remove its flagged entries.
     */
    void flush() {
        synchronized (cache) {
            cache.removeFlagged(-1682960401);
        }
    }

    void drop(int extra) {
        try {
            synchronized (cache) {
                cache.removeFlagged(-1296573035);
            }
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, "tg.p(" + ')');
        }
    }

    /**
     * Ageing pass over the cache under its lock: entries older than maxAge passes become soft.
     */
    void prune(int maxAge, int extra) {
        synchronized (cache) {
            cache.promote(maxAge, 1372690173);
        }
    }

    void evictKey(int key) {
        synchronized (cache) {
            cache.removeKey(key);
        }
    }

    void evictSlot(int key) {
        synchronized (cache) {
            cache.removeKey(key);
        }
    }

    /**
     * Resolves the block from the whole popped value and the scene item from its upper part, then
     * hands both to CameraEntry.setFlagAndRelease.
     */
    static final void releaseFlag(ClientScriptState state3, int extra) {
        try {
            int codedRef = state3.intStack[(state3.intStackSize -= 201091009) * -40654783];
            // the upper 16 bits select the group
            int globalId = codedRef >> 16;
            CameraEntry.setFlagAndRelease(ComponentLoader.findBlock(codedRef, (short) -23044), PendingMessage.sceneItems[globalId], state3, (byte) 96);
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, "tg.hu(" + ')');
        }
    }

    /**
     * Pushes the client's cursor id, multiplied by a fixed constant, onto the int stack.
     */
    static final void pushClientState(ClientScriptState state3, int extra) {
        try {
            state3.intStack[(state3.intStackSize += 201091009) * -40654783 - 1] = client.cursorId * -1175672041;
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, "tg.wx(" + ')');
        }
    }

    /**
     * Pushes 1 when the current settings report enabled and 0 otherwise.
     */
    static final void pushConfigFlag(ClientScriptState state3, byte extra) {
        try {
            state3.intStack[(state3.intStackSize += 201091009) * -40654783 - 1] = ConfigRegistry.current.settings.isEnabled(-1126034426) ? 1 : 0;
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, "tg.aug(" + ')');
        }
    }

    /**
     * A null canvas is accepted: width and height stay 0 and the renderer is still created with
     * that size.
     */
    public static CanvasRenderer createView(int sceneId, Canvas canvas, ObjectDefinitionList registry, VertexSource vertexSource, ModelProvider modelProvider, Material material, DefinitionSource definitionSource, GroupCache dataGroup, int level, int extra) {
        try {
            int width = 0;
            int height = 0;
            if (null != canvas) {
                Dimension dimension = canvas.getSize();
                width = dimension.width;
                height = dimension.height;
            }
            return CanvasRenderer.createRenderer(sceneId, canvas, registry, vertexSource, modelProvider, material, definitionSource, dataGroup, level, width, height, (byte) 19);
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, "tg.p(" + ')');
        }
    }

    static final void sendStringPacket(ClientScriptState state3, int extra) {
        try {
            // Pops one string by stepping objectStackSize back by its fixed step.
            String message = (String) state3.objectStack[(state3.objectStackSize -= 1516150619) * -1930397485];
            PacketSender sender = ResourceEntry.getActiveView((byte) 29);
            SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.stringPacket, sender.outKeys, 852043838);
            packet.buffer.writeByte(0, (byte) -46);
            // Offset taken after the leading zero byte, so the count written below covers the
            // string, the table id and the slots but not that byte.
            int lengthMarker = packet.buffer.offset * -1980757211;
            packet.buffer.writeCString(message, -1054474757);
            packet.buffer.writeShort(state3.currentTable.id * 190548285, 204758021);
            state3.currentTable.definition.writeSlots(packet.buffer, state3.currentTable.values, (byte) -28);
            // number of bytes written since lengthMarker
            packet.buffer.writeSmallByte(packet.buffer.offset * -1980757211 - lengthMarker, -726048604);
            // Queues the finished packet on the active sender returned by
            // ResourceEntry.getActiveView.
            sender.queuePacket(packet, (byte) 103);
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, "tg.afq(" + ')');
        }
    }
}
