/*
 * Loads one group of entries from indexArchive and answers flag questions about them. Callers poll
 * load until it returns true. First it copies every file of group archiveId into rawData. Then it
 * waits until the itemArchive group named in each file is present, and only then decodes each file
 * into a ModelDecoder paired with a ShapeTable read from itemArchive. Both static archives must be
 * set before load runs, and every access to either is made while holding that archive as a lock.
 * The flag getters read fields of entries, so they work only after load has returned true.
 */
package unnamed;

public class FlagArchive extends LinkedNode {
    /**
     * Indexed by file id within the group, not by position in the file list. Stays null until load
     * finishes, and a non-null value makes later load calls return at once.
     */
    ModelDecoder[] entries;
    static GroupCache itemArchive;
    /**
     * Holds the bytes of each file between load calls, so a retry that is still waiting on
     * itemArchive does not read indexArchive again. Set to null once entries is built.
     */
    byte[][] rawData;
    static boolean ready;
    int archiveId;
    static GroupCache indexArchive;

    /**
     * Throws, wrapped by ErrorReporter, if load has not returned true or entries[i] is null.
     */
    public boolean isQuickFlagged(int i, byte b) {
        try {
            return entries[i].hasSpecialType;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "apr.l(" + ')');
        }
    }

    /**
     * Returns false while data is still missing, so the caller retries later. Each retry resumes
     * at the first step that has not finished.
     */
    public boolean load(int i) {
        try {
            if (null != entries) {
                return true;
            }
            loaded: {
                if (null == rawData) {
                    synchronized (indexArchive) {
                        if (indexArchive.isGroupLoaded(-1339055283 * archiveId, 2137793880)) {
                            int[] fileIds = indexArchive.getFileIds(archiveId * -1339055283, -1731977036);
                            // rawData keeps the order of fileIds, and the decode loop below relies
                            // on that order.
                            rawData = new byte[fileIds.length][];
                            for (int fileIndex = 0; fileIndex < fileIds.length; fileIndex++) {
                                rawData[fileIndex] = indexArchive.readFileBytes(archiveId * -1339055283, fileIds[fileIndex], -2083238955);
                            }
                            break loaded;
                        }
                    }
                    // The group is not loaded yet and nothing has been stored, so the next call
                    // checks again.
                    return false;
                }
            }
            boolean allReady = true;
            int fileIndex = 0;
            // Every file is checked even after one fails, and the &= keeps allReady false once any
            // item group is missing.
            for (; fileIndex < rawData.length; fileIndex++) {
                byte[] bs = rawData[fileIndex];
                PacketBuffer buffer = new PacketBuffer(bs);
                buffer.offset = 850991277;
                // The two bytes read here give the item id whose group must be present in
                // itemArchive.
                int id = buffer.readUnsignedShort((byte) -65);
                synchronized (itemArchive) {
                    allReady &= itemArchive.isGroupLoaded(id, -1921636944);
                }
            }
            if (!allReady) {
                return false;
            }
            EventDispatcher nodes = new EventDispatcher();
            int[] groupIds;
            int groupIndex;
            synchronized (indexArchive) {
                entries = new ModelDecoder[indexArchive.getFileCount(archiveId * -1339055283, -1006924269)];
                // groupIds is fetched again for the same group, so rawData[groupIndex] belongs to
                // file groupIds[groupIndex] only if getFileIds returns the same order both times.
                groupIds = indexArchive.getFileIds(archiveId * -1339055283, -2106360557);
                groupIndex = 0;
            }
            for (; groupIndex < groupIds.length; groupIndex++) {
                byte[] bs = rawData[groupIndex];
                PacketBuffer buffer = new PacketBuffer(bs);
                buffer.offset = 850991277;
                int id = buffer.readUnsignedShort((byte) -33);
                ShapeTable node = null;
                // Files that share an item id share one ShapeTable, so each item file is read once
                // per load.
                for (ShapeTable candidate = (ShapeTable) nodes.takeNextNode((short) -12382); candidate != null; candidate = (ShapeTable) nodes.pollCursor((byte) 6)) {
                    if (id == candidate.id * 1446840577) {
                        node = candidate;
                        break;
                    }
                }
                if (node == null) {
                    synchronized (itemArchive) {
                        node = new ShapeTable(id, itemArchive.readOnlyFile(id, 519857985));
                    }
                    nodes.linkLast(node, (byte) 3);
                }
                entries[groupIds[groupIndex]] = new ModelDecoder(bs, node);
            }
            // From here on entries is set, so the early return at the top handles every later
            // call.
            rawData = (byte[][]) null;
            return true;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "apr.e(" + ')');
        }
    }

    public boolean isStackable(int i) {
        // Reads hasTypeSeven, as isNoted, isLinked, isMembersOnly, isBankable and isFlaggedK also
        // do.
        return entries[i].hasTypeSeven;
    }

    public boolean isNoted(int i) {
        return entries[i].hasTypeSeven;
    }

    public boolean isLinked(int i, int extra) {
        try {
            return entries[i].hasTypeSeven;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "apr.o(" + ')');
        }
    }

    public boolean isTradeable(int i) {
        // Reads hasTypeFive, the same field isUnusable reads.
        return entries[i].hasTypeFive;
    }

    public boolean isMembersOnly(int i) {
        return entries[i].hasTypeSeven;
    }

    public FlagArchive(int index) {
        super();
        try {
            // The id is kept in scaled form, and each read of archiveId multiplies it back before
            // it is passed to indexArchive.
            archiveId = 2057981317 * index;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "apr.<init>(" + ')');
        }
    }

    public boolean isQuickFlaggedB(int i) {
        return entries[i].hasSpecialType;
    }

    public boolean isUnusable(int i, int extra) {
        try {
            return entries[i].hasTypeFive;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "apr.a(" + ')');
        }
    }

    public boolean isBankable(int i) {
        return entries[i].hasTypeSeven;
    }

    public boolean isFlaggedT(int i) {
        return entries[i].hasSpecialType;
    }

    public boolean isFlaggedK(int i) {
        return entries[i].hasTypeSeven;
    }
}
