/*
 * Loads one file's bytes from a GroupCache on demand and keeps a growable list of PacketBuffer
 * objects in a ClientEvents cache, keyed by this entry's file index. clearSlot, reset and flush
 * each do the same one-shot load. While state is SINGLE they read the file, store it in data, move
 * state to FULL and notify the listener. Stream methods append to or read from the list while
 * holding a lock on the cache. Appends update bufferedBytes and re-store the list with that cost,
 * and a list too large for the cache turns list storage off. The static helpers at the end serve
 * script and connection code and touch no instance state.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one file's bytes fetched from a GroupCache, plus a list of DataBuffers kept in an
 * ClientEvents under this entry's index. Without a cache, every list operation does nothing and
 * returns 0, false or null.
 */
public class ResourceEntry implements ArchiveSource
{

    /**
     * Stored multiplied by a constant in the constructor; every use multiplies it by the same
     * second constant, and that product is the file key and the cache key.
     */
    int fileIndex;
    /**
     * NONE only inside the constructor. It becomes SINGLE there and FULL once the file bytes
     * arrive, after which the load methods read nothing more.
     */
    ModeFlag3         state;
    /**
     * Running total of appended buffer lengths in the same multiplied form; zeroed when the list
     * is dropped for exceeding cache capacity.
     */
    int bufferedBytes;
    AudioOutput      audioOutput;
    LoadListener    listener;
    /**
     * Null until a load succeeds, so the size getters return 0 and the read methods return null
     * before then.
     */
    byte[] data;
    /**
     * While true, the append methods throw; isDirty and isValid force it back to false once the
     * list is missing or empty.
     */
    boolean sealed;
    /**
     * True only when a cache was supplied, and cleared by writeList when the list outgrows the
     * cache, after which getList returns null and every list operation becomes a no-op.
     */
    boolean enabled;
    ClientEvents cache;
    GroupCache     requirement;
    public static GroupCache sharedRequirement;

    /**
     * The index is ignored: the listener is told to drop this entry, then the loaded array itself
     * is returned. readBytesRange, readBytes and readBytesAt do exactly the same.
     */
    @Override
    public byte[] readBlock(int index)
    {
        if (listener != null) {
            listener.remove(this, -1198436686);
        }
        return data;
    }

    @Override
    public void clearSlot(int index)
    {
        // A null read leaves state at SINGLE so a later call retries. After a successful read,
        // state is FULL and later calls return without reading.
        if (state == ModeFlag3.SINGLE) {
            byte[] bs = requirement.readOnlyFile(-1487455711 * fileIndex, 853492509);
            if (null != bs) {
                data = bs;
                // Called before the state change and the listener callback; the hook is empty
                // here.
                onDataReady((byte) -92);
                state = ModeFlag3.FULL;
                if (null != listener) {
                    listener.notifyLoaded(this, bs.length, fileIndex * -1487455711, false, 850991277);
                }
            }
        }
    }

    @Override
    public MovementController getFrame(byte unused)
    {
        // A new controller is built on each call over audioOutput and bound to this entry;
        // currentFrame and getFrameNext do the same.
        MovementController c = new MovementController(audioOutput);
        c.assignActor(this, 663937743);
        return c;
    }

    @Override
    public int computeDelta(int index)
    {
        // Counts buffered entries, giving 0 without a cache or when the entry is disabled. Because
        // getList creates an empty list on a miss, this read can also insert one into the cache.
        // getCount and getOffset match it.
        if (null == cache) {
            return 0;
        }
        int size = 0;
        synchronized (cache) {
            List list = getList(2100520631);
            if (null != list) {
                size = list.size();
            }
        }
        return size;
    }

    @Override
    public boolean isReady()
    {
        // Same test as isEnabled, isClosed, isComplete and isActive: a cache exists and the entry
        // has not disabled itself.
        return null != cache && enabled;
    }

    @Override
    public int getSize()
    {
        // Length of the loaded file, or 0 before loading; getLength and getCapacity match it.
        if (data != null)
        {
            return data.length;
        }
        return 0;
    }

    @Override
    public byte[] readBytesRange(int index, int unused)
    {
        if (listener != null) {
            listener.remove(this, -1198436686);
        }
        return data;
    }

    @Override
    public boolean isDirty()
    {
        // Returns sealed, but first clears it when nothing is buffered, so an empty entry never
        // reports itself sealed; isValid repeats this logic.
        if (cache == null) {
            return false;
        }
        List list = getList(2100520631);
        if (list == null || list.size() <= 0) {
            sealed = false;
        }
        return sealed;
    }

    @Override
    public ChannelGroup getRecord(byte unused)
    {
        // Always the DEFAULT group, as are getSecondary, getTail and getPrimary.
        return ChannelGroup.DEFAULT;
    }

    @Override
    public int readCount(short unused)
    {
        // Same product as getIndex, the value used as the cache key.
        return -1487455711 * fileIndex;
    }

    @Override
    public void writeStream(PacketBuffer sub, byte unused)
    {
        // Without a cache, the buffer is silently discarded.
        if (null == cache) {
            return;
        }

        if (listener != null) {
            listener.remove(this, -1198436686);
        }

        // Appending to a sealed entry throws, so setVisible or setFlag with false must come first.
        if (sealed) {
            throw new RuntimeException("");
        } else {
            synchronized (cache) {
                List list = getList(2100520631);
                if (list != null) {
                    list.add(sub);
                    // Each append adds the buffer length to the multiplied total, and the product
                    // below is the cost handed to writeList. If that cost comes out negative,
                    // writeList returns without re-storing the list.
                    bufferedBytes += sub.data.length * -1672721291;
                    writeList(list, 389424093 * bufferedBytes, -989367205);
                }
            }
        }
    }

    /**
     * Empty hook run after each successful file read; subclasses can override it.
     */
    void onDataReady(byte dummy)
    {

    }

    @Override
    public boolean isInRange(int index, int unused)
    {
        // True when index is below the list size and that slot holds a non-null buffer; isLocked
        // and isMarked use the same check.
        if (null == cache) {
            return false;
        }
        boolean present = false;
        synchronized (cache) {
            List list = getList(2100520631);
            if (list != null && list.size() > index) {
                present =  list.get(index) != null;
            }
        }
        return present;
    }

    @Override
    public byte[] readBytes(int index)
    {
        if (listener != null) {
            listener.remove(this, -1198436686);
        }
        return data;
    }

    @Override
    public boolean isEnabled(byte unused)
    {
        return null != cache && enabled;
    }

    @Override
    public int getLength(int index)
    {
        if (data != null)
        {
            return data.length;
        }
        return 0;
    }

    @Override
    public boolean isValid(int index)
    {
        if (cache == null) {
            return false;
        }
        List list = getList(2100520631);
        if (list == null || list.size() <= 0) {
            sealed = false;
        }
        return sealed;
    }

    void writeList(List list, int size, int dummy)
    {
        // Any null input or a negative size leaves the cache untouched.
        if (null == cache || null == list || size < 0) {
            return ;
        }
        synchronized (cache) {
            // The old entry is removed first, so a list that no longer fits ends up absent instead
            // of stale. For example, with a capacity of 100, a size of 120 takes the else branch:
            // the entry is disabled, sealed is cleared and bufferedBytes is zeroed.
            cache.removeKey(-1487455711 * fileIndex);
            if (size <= cache.getCapacityArg(-1255782800)) {
                cache.putWithCost(list, -1487455711 * fileIndex, size, 700538234);
            } else {
                enabled = false;
                sealed = false;
                bufferedBytes = 0;
            }
        }
    }

    List getList(int dummy)
    {
        // Returns null without a cache or once disabled. Otherwise it looks up the list by file
        // index and, on a miss, stores a new empty list at zero cost.
        if (null != cache && false != enabled) {
            Object o = null;
            List list;
            synchronized (cache) {
                list = (List) cache.get(-1487455711 * fileIndex);
                // enabled is checked again under the lock, because writeList clears it while
                // holding the same lock.
                if (null == list && enabled) {
                    list = new ArrayList();
                    cache.putWithCost(list, fileIndex * -1487455711, 0, 269501303);
                }
            }
            return list;
        }
        return null;
    }

    @Override
    public void reset()
    {
        // Identical one-shot load to clearSlot and flush.
        if (state == ModeFlag3.SINGLE) {
            byte[] bs = requirement.readOnlyFile(-1487455711 * fileIndex, 1009850827);
            if (null != bs) {
                data = bs;
                onDataReady((byte) -32);
                state = ModeFlag3.FULL;
                if (null != listener) {
                    listener.notifyLoaded(this, bs.length, fileIndex * -1487455711, false, 850991277);
                }
            }
        }
    }

    @Override
    public MovementController currentFrame()
    {
        MovementController c = new MovementController(audioOutput);
        c.assignActor(this, -384224664);
        return c;
    }

    @Override
    public MovementController getFrameNext()
    {
        MovementController c = new MovementController(audioOutput);
        c.assignActor(this, 1069427297);
        return c;
    }

    @Override
    public void setVisible(boolean sealed)
    {
        // Listener removal comes before the flag change, as in setFlag, which sets sealed the same
        // way.
        if (listener != null) {
            listener.remove(this, -1198436686);
        }
        this.sealed = sealed;
    }

    @Override
    public ModeFlag3 getRoot()
    {
        // getCurrent and getSlot also return this state unchanged.
        return state;
    }

    @Override
    public boolean hasNext()
    {
        // hasNext and hasEntry always report false.
        return false;
    }

    @Override
    public void detachStream(PacketBuffer sub)
    {
        // Same append path as writeStream: discarded without a cache, throws when sealed,
        // otherwise added and re-costed.
        if (null == cache) {
            return;
        }

        if (listener != null) {
            listener.remove(this, -1198436686);
        }

        if (sealed) {
            throw new RuntimeException("");
        } else {
            synchronized (cache) {
                List list = getList(2100520631);
                if (list != null) {
                    list.add(sub);
                    bufferedBytes += sub.data.length * -1672721291;
                    writeList(list, 389424093 * bufferedBytes, -1196916025);
                }
            }
        }
    }

    @Override
    public int getCapacity()
    {
        if (data != null)
        {
            return data.length;
        }
        return 0;
    }

    @Override
    public boolean hasEntry(int index)
    {
        return false;
    }

    @Override
    public ChannelGroup getSecondary()
    {
        return ChannelGroup.DEFAULT;
    }

    @Override
    public ChannelGroup getTail()
    {
        return ChannelGroup.DEFAULT;
    }

    @Override
    public int getIndex()
    {
        return -1487455711 * fileIndex;
    }

    @Override
    public void attachStream(PacketBuffer sub)
    {
        // Same append path as writeStream and detachStream.
        if (null == cache) {
            return;
        }

        if (listener != null) {
            listener.remove(this, -1198436686);
        }

        if (sealed) {
            throw new RuntimeException("");
        } else {
            synchronized (cache) {
                List list = getList(2100520631);
                if (list != null) {
                    list.add(sub);
                    bufferedBytes += sub.data.length * -1672721291;
                    writeList(list, 389424093 * bufferedBytes, -550351851);
                }
            }
        }
    }

    @Override
    public ChannelGroup getPrimary()
    {
        return ChannelGroup.DEFAULT;
    }

    @Override
    public PacketBuffer getStreamAt(int index)
    {
        // Returns the buffer at index, or null when there is no cache, the entry is disabled or
        // index is past the end. openStreamAt and openStream are identical.
        if (cache == null) {
            return null;
        }
        PacketBuffer sub = null;
        if (listener != null) {
            listener.remove(this, -1198436686);
        }

        synchronized (cache) {
            List list = getList(2100520631);
            if (list != null && list.size() > index) {
                sub = (PacketBuffer) list.get(index);
            }
        }
        return sub;
    }

    @Override
    public ModeFlag3 getCurrent()
    {
        return state;
    }

    @Override
    public boolean isLocked(int index)
    {
        if (null == cache) {
            return false;
        }
        boolean z = false;
        synchronized (cache) {
            List list = getList(2100520631);
            if (list != null && list.size() > index) {
                z = list.get(index) != null;
            }
        }
        return z;
    }

    @Override
    public boolean isMarked(int index)
    {
        if (null == cache) {
            return false;
        }
        boolean z = false;
        synchronized (cache) {
            List list = getList(2100520631);
            if (list != null && list.size() > index) {
                z = list.get(index) != null;
            }
        }
        return z;
    }

    @Override
    public boolean isClosed()
    {
        return null != cache && enabled;
    }

    public ResourceEntry(GroupCache requirement, int index, AudioOutput audioOutput, LoadListener listener, ClientEvents cache)
    {
        // state passes from NONE to SINGLE here, so the first load call will read the file.
        // enabled simply records whether a cache was given.
        this.state = ModeFlag3.NONE;
        this.requirement = requirement;
        this.fileIndex = -311244319 * index;
        this.audioOutput = audioOutput;
        this.listener = listener;
        this.cache = cache;
        enabled = null != this.cache;
        state = ModeFlag3.SINGLE;
    }

    @Override
    public boolean isComplete()
    {
        return null != cache && enabled;
    }

    @Override
    public boolean isActive()
    {
        return null != cache && enabled;
    }

    @Override
    public int getCount()
    {
        if (null == cache) {
            return 0;
        }
        int i = 0;
        synchronized (cache) {
            List list = getList(2100520631);
            if (null != list) {
                i = list.size();
            }
        }
        return i;
    }

    @Override
    public int getOffset()
    {
        if (null == cache) {
            return 0;
        }
        int i = 0;
        synchronized (cache) {
            List list = getList(2100520631);
            if (null != list) {
                i = list.size();
            }
        }
        return i;
    }

    @Override
    public ModeFlag3 getSlot(int index)
    {
        return state;
    }

    @Override
    public void flush()
    {
        if (state == ModeFlag3.SINGLE) {
            byte[] bs = requirement.readOnlyFile(-1487455711 * fileIndex, 485928074);
            if (null != bs) {
                data = bs;
                onDataReady((byte) -111);
                state = ModeFlag3.FULL;
                if (null != listener) {
                    listener.notifyLoaded(this, bs.length, fileIndex * -1487455711, false, 850991277);
                }
            }
        }
    }

    @Override
    public void setFlag(boolean animated, int unused)
    {
        if (listener != null) {
            listener.remove(this, -1198436686);
        }
        this.sealed = animated;
    }

    @Override
    public PacketBuffer openStreamAt(int index, byte unused)
    {
        if (cache == null) {
            return null;
        }
        PacketBuffer sub = null;
        if (listener != null) {
            listener.remove(this, -1198436686);
        }

        synchronized (cache) {
            List list = getList(2100520631);
            if (list != null && list.size() > index) {
                sub = (PacketBuffer) list.get(index);
            }
        }
        return sub;
    }

    @Override
    public PacketBuffer openStream(int index)
    {
        if (cache == null) {
            return null;
        }
        PacketBuffer sub = null;
        if (listener != null) {
            listener.remove(this, -1198436686);
        }

        synchronized (cache) {
            List list = getList(2100520631);
            if (list != null && list.size() > index) {
                sub = (PacketBuffer) list.get(index);
            }
        }
        return sub;
    }

    @Override
    public byte[] readBytesAt(int index)
    {
        if (listener != null) {
            listener.remove(this, -1198436686);
        }
        return data;
    }

    // runs a script given an id
    public static void sendScriptEvent(int id, String name, int value, int unused)
    {
        // Returns quietly when no script exists for id. The local arrays are sized from the
        // script's counts, and slot 0 of each gets name or value, so both counts must be at least
        // 1.
        ModelLoader sub = InterfaceBuilder.getScript(id, -2134928484);
        if (null == sub) {
            return;
        }
        ClientScriptState state = FrameKind.acquireFrame(1077031865);
        state.intLocals = new int[1029100355 * sub.maxLocals];
        state.objectLocals = new String[42167939 * sub.maxArgs];
        state.objectLocals[0] = name;
        state.intLocals[0] = value;
        ConfigDefinition2.runScript(sub, 200000, state, 1457906692);
    }

    static final void popTrimmedString(ObjectDefinition block, ComponentTable operand, ClientScriptState state, int unused)
    {
        // Pops one string from the object stack. When ScriptStack.readIntArray yields non-null for
        // it, the last character is cut before popArgs reads arguments into block.resultValue.
        String signature = (String) state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485];
        if (ScriptStack.readIntArray(signature, state, 889576067) != null) {
            signature = signature.substring(0, signature.length() - 1);
        }

        block.resultValue = ScriptArgs.popArgs(signature, state, 65280);
        block.hasListeners = true;
    }

    static Phase2 getByTypeId (int id, int unused) {

        // Tries FIRST, then SECOND, then LAST, and returns the first whose scaled code equals id,
        // or null when none do.
        if (1510528383 * Phase2.FIRST.code == id) {
            return Phase2.FIRST;
        } else if (id == 1510528383 * Phase2.SECOND.code) {
            return Phase2.SECOND;
        } else if (Phase2.LAST.code * 1510528383 == id) {
            return Phase2.LAST;
        } else {
            return null;
        }
    }

    static final void dispatchIntCommand (ClientScriptState state, int unused)
    {
        // Pops one int; the full value finds the block, and its upper 16 bits index sceneItems.
        // For example, 0x00050003 uses sceneItems[5].
        int value = state.intStack[(state.intStackSize -= 201091009) * -40654783];
        PlatformType.invoke(ComponentLoader.findBlock(value, (short) -13043), PendingMessage.sceneItems[value >> 16], state,
                -502648467);
    }

    public static PacketSender getActiveView(byte dummy) {

        // The lobby connection is used when gameState is 0 or isSpecialAction accepts it; every
        // other state uses the main connection.
        if (BitMask.isSpecialAction(487402729 * client.gameState, 1136897704) || 0 == client.gameState * 487402729 ) {
            return client.lobbyConnection;
        } else {
            return client.connection;
        }
    }

    static ObjectDefinition resolveParent(ObjectDefinition block, short dummy) {

        // A script variable takes priority and linkedComponent is the fallback; the result is null
        // if both are absent.
        ObjectDefinition candidate = client.findScriptVar(block);
        if (null == candidate) {
            candidate = block.linkedComponent;
        }
        return candidate;
    }

    public static final int findIndexByName(String name, int unused)
    {
        // Case-insensitive linear scan of the ignore list. The first match wins, and null, empty
        // or unmatched names give -1.
        if (null != name && name.length() != 0) {

            for (int index = 0; index < 1927772793 * client.ignoreCount; index++) {

                if (name.equalsIgnoreCase(client.ignores[index].name)) {
                    return index;
                }
            }
            return -1;
        } else {
            return -1;
        }
    }

    public static int countMissingSlots(int id, boolean flag, byte dummy) {

        // A true flag short-circuits to 0 before any lookup.
        if (flag) {
            return 0;
        }

        ModelParts sub = MapRegionPreloader.getCachedObject(id, flag, -1603759804);
        if (null == sub) {
            // With no cached object, the spawn record's scaled value is returned whole.
            return 1079278393 * ((IntTableDecoder) CachedSpawnEntry.spawnList.getRecord(id, -1840419959)).value;
        }
        int count = 0;

        for (int slot = 0; slot < sub.ids.length; slot++) {
            if (sub.ids[slot] == -1) {
                count++;
            }
        }

        // Empty slots are added to the slots the record expects beyond ids.length. For example,
        // with a record value of 10 and ids {4, -1, 7}, the result is 1 + (10 - 3) = 8.
        return count + (1079278393 * ((IntTableDecoder) CachedSpawnEntry.spawnList.getRecord(id, 1706005101)).value - sub.ids.length);
    }

    static void resetCounters(byte dummy) {
        // Resets the minimap state to 0 and puts both destination tile fields back to fixed
        // starting values.
        SceneRenderer.minimapState = 0;
        SceneRenderer.destinationTileX = -250470807;
        SceneRenderer.destinationTileZ = 56860345;
    }
}
