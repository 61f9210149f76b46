/*
 * Loads one group's index and its files on demand, from a local store through the worker, from an
 * optional archive source, or over the connection, and checks each file against the index before
 * handing it out. Callers poll: getChunk and its twins start the index request and return null
 * until it has arrived and parsed. fetchFile returns null while a file request is loading, and
 * keeps each in-flight request in cache keyed by file id. Per-file states in chunkStates and a
 * scaled completion counter exist only when a local listener was given. The checkPending methods,
 * called repeatedly, sweep every file, first from local storage and then, once a refresh is
 * enabled, from the network; they also expire idle cached requests once a second. The static
 * methods at the end pop values from a client script state or send a menu-option packet, and share
 * no state with the store.
 */
package unnamed;

import java.util.zip.CRC32;

public class RemoteChunkStore extends ChunkStore {

    /**
     * Source of network requests for the index and for files; its backlog checks decide whether a
     * new request may be queued at all.
     */
    AbstractConnection connection;
    /**
     * Receives freshly downloaded index data through the worker; the constructor also searches it
     * for an index read already queued under this group id.
     */
    Listener remoteListener;
    /**
     * Local store for files: when present, chunkStates is allocated, downloads are written back
     * through the worker, and background scanning can run.
     */
    Listener localListener;
    /**
     * Held in scaled form; every read multiplies it by the same other constant, so any new use
     * must do the same.
     */
    int groupId;
    /**
     * Together with header and expectedVersion this identifies the expected index; matchesHeader
     * compares against all three, and GroupIndex is built from the hash and header.
     */
    int hash;
    byte[] header;
    int expectedVersion;
    /**
     * Parsed index, null until a request completes and parses; setHeader clears it to force a
     * reload.
     */
    GroupIndex index;
    /**
     * In-flight index request; null before the first poll, after a load finishes, or when a retry
     * could not be queued because the connection was backlogged.
     */
    FileRequest pendingRequest;
    static final int STATE_IDLE = 0;
    static final int STATE_PENDING = 2;
    /**
     * Maps a file id to its in-flight or finished FileRequest; fetchFile consults it first, so
     * repeated polls reuse one request instead of issuing new ones.
     */
    LongHashTable cache;
    /**
     * Queue of file ids asked for through clearChunk, releaseChunk or moveChunk, each id at most
     * once; the scan methods drain it.
     */
    EventDispatcher requestList;
    AsyncRequestWorker worker;
    static final byte STATE_NONE = 0;
    static final byte STATE_DONE = 1;
    static final byte STATE_FAILED = -1;
    /**
     * One byte per file, sized from index.groupCount when the index loads and only when
     * localListener is set. A file is STATE_NONE until tried, STATE_DONE once verified, and
     * STATE_FAILED after a bad local copy.
     */
    byte[] chunkStates;
    /**
     * Files that reached STATE_DONE, held in scaled form; each transition steps it once, and
     * getCompletedCount and its twins read it back.
     */
    int completedCount;
    /**
     * Worklist of files the background scan still waits on; while it is null no scan runs and the
     * scan methods return at once.
     */
    EventDispatcher refreshList;
    /**
     * Set by the enable methods; makes the network phase run once the local phase has finished.
     */
    boolean refreshPending;
    /**
     * Resume position in index.fileCounts for the background scan, kept in scaled form and reset
     * to 0 when a phase completes.
     */
    int scanIndex;
    /**
     * The local phase stops issuing reads for the current call once the worker has this many
     * pending.
     */
    static final int MAX_OPEN_FILES = 250;
    /**
     * Static, so every store shares it; it is reset before each checksum.
     */
    static CRC32 crc = new CRC32();
    /**
     * When true, the checkPending methods age and expire idle cached requests once per
     * CHECK_INTERVAL_MS.
     */
    boolean periodicCheck;
    /**
     * Time of the next sweep in monotonic milliseconds, in scaled form; the initial 0 makes the
     * first check run immediately.
     */
    long nextCheckTime;
    static final int CHECK_INTERVAL_MS = 1000;
    /**
     * True while the local-storage phase of the scan runs; set only when constructed with a
     * localListener.
     */
    boolean primaryRefresh;
    /**
     * Optional file source used instead of the connection in fetchFile mode 0 and for retries; its
     * presence also blocks enabling a refresh.
     */
    ArchiveSource archiveSource;
    static final int MODE_SYNC = 1;
    public static String name;
    /**
     * Reported by isFlagSet; set together with refreshPending and never cleared in this class.
     */
    boolean refreshEnabled;

    /**
     * Returns true only if the given hash and version equal the stored ones read back from scaled
     * form, and otherHeader matches header byte for byte over header's length. An otherHeader
     * shorter than header would throw. The last two parameters are ignored.
     */
    boolean matchesHeader(int otherHash, byte[] otherHeader, int version, int unusedArg, int dummy) {
        if (otherHash == hash * -124467831 && version == 387548797 * expectedVersion) {
            boolean match = true;
            for (int i = 0; i < header.length; i++) {
                if (header[i] != otherHeader[i]) {
                    match = false;
                    break;
                }
            }
            if (match) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Returns 100 once the index has loaded, otherwise the pending index request's percentage, or
     * 0 when no request could be queued. The getChunk call also starts or advances that request,
     * so this doubles as a poll.
     */
    public int getLoadProgress() {
        if (getChunk(-504283986) == null) {
            if (null == pendingRequest) {
                return 0;
            }
            return pendingRequest.getLoadPercentAt(-1081755027);
        }
        return 100;
    }

    /**
     * Only a local listener turns on the local scan phase and creates refreshList. With a remote
     * listener, the constructor first looks for an index read already queued there under the group
     * id, so the index can come from storage before any network request is made.
     */
    RemoteChunkStore(int group, Listener local, Listener remote,
                     AbstractConnection conn, ArchiveSource source,
                     AsyncRequestWorker requestWorker, int indexHash, byte[] indexHeader,
                     int version, boolean checkPeriodically, int dummy) {
        completedCount = 0;
        cache = new LongHashTable(16);
        requestList = new EventDispatcher();
        scanIndex = 0;
        nextCheckTime = 0L;
        groupId = -1075777379 * group;
        localListener = local;
        if (localListener == null) {
            primaryRefresh = false;
        } else {
            primaryRefresh = true;
            refreshList = new EventDispatcher();
        }
        remoteListener = remote;
        connection = conn;
        archiveSource = source;
        worker = requestWorker;
        hash = -427605831 * indexHash;
        header = indexHeader;
        expectedVersion = -70737195 * version;
        periodicCheck = checkPeriodically;
        if (remoteListener != null) {
            pendingRequest = worker.findQueuedRequest
                (groupId * -1622338123, remoteListener, (short) 511);
        }
    }

    public int getLoadPercent(int dummy) {
        if (getChunk(-1607563471) == null) {
            if (null == pendingRequest) {
                return 0;
            }
            return pendingRequest.getLoadPercentAt(-2076289371);
        }
        return 100;
    }

    @Override
    GroupIndex getChunk(int dummy) {
        if (index != null) {
            return index;
        }
        if (null == pendingRequest) {
            // With a full high-priority backlog no request is queued and null is returned; the
            // next poll tries again.
            if (connection.isHighBacklogFullAlt(-1732945302)) {
                return null;
            }
            pendingRequest
                = connection.createPacket(255, -1622338123 * groupId,
                                          (byte) 0, true, -2088363529);
        }
        if (pendingRequest.loading) {
            return null;
        }
        // This is reached only after loading is false, so data is final; null data is treated as a
        // parse failure.
        byte[] data = pendingRequest.readBytes(-1553196540);
        if (pendingRequest instanceof DiskFileRequest) {
            try {
                if (null == data) {
                    throw new RuntimeException();
                }
                index = new GroupIndex(data, -124467831 * hash, header);
                // Only a stored index must carry the expected version; a mismatch throws into the
                // catch, so the index is discarded and downloaded anew.
                if (expectedVersion * 387548797
                    != index.version * -26293721)
                    throw new RuntimeException();
            } catch (RuntimeException e) {
                index = null;
                if (connection.isHighBacklogFullAlt(-1115898130))
                    pendingRequest = null;
                else
                    pendingRequest = connection.createPacket
                                         (255, groupId * -1622338123,
                                          (byte) 0, true, -167126899);
                return null;
            }
        } else {
            try {
                if (null == data) {
                    throw new RuntimeException();
                }
                index = new GroupIndex(data, hash * -124467831, header);
            } catch (RuntimeException e) {
                // A failed network index is also reported through writeRaw before the retry, which
                // the disk path does not do.
                connection.writeRaw(255, groupId * -1622338123, -2088405897);
                index = null;
                if (connection.isHighBacklogFullAlt(-36242366))
                    pendingRequest = null;
                else
                    pendingRequest
                        = connection.createPacket(255, -1622338123 * groupId,
                                                  (byte) 0, true, -1187899798);
                return null;
            }
            // Only a downloaded index is written back, so a stored one is never rewritten.
            if (remoteListener != null)
                worker.queueWrite(groupId * -1622338123, data, remoteListener,
                                  (byte) 68);
        }
        // Clearing pendingRequest and reallocating chunkStates here resets every per-file state
        // and the counter whenever a new index loads, including after setHeader.
        pendingRequest = null;
        if (localListener != null) {
            chunkStates = new byte[-1555714485 * index.groupCount];
            completedCount = 0;
        }
        return index;
    }

    /**
     * Mode 0 serves a caller: it reads from the local store unless the file is STATE_FAILED, else
     * from archiveSource, else from the network. Mode 1 queues a local read. Mode 2 redownloads a
     * STATE_FAILED file over the network as a non-urgent request and throws for any other state.
     * Every mode returns null while loading and the verified request once done. The index must
     * already be loaded, because crcs, versions and chunkStates are indexed directly.
     */
    FileRequest fetchFile(int file, int mode, int dummy) {
        FileRequest packet
            = (FileRequest) cache.get(file);
        // A mode-0 call replaces a still-loading non-urgent background request with an urgent one,
        // so a prefetch does not hold up a caller.
        if (null != packet && 0 == mode && !packet.urgent
            && packet.loading) {
            packet.removeFromList((short) -24569);
            packet = null;
        }
        if (packet == null) {
            if (mode == 0) {
                // The localListener check comes first, so chunkStates is only read when it exists.
                if (null != localListener && STATE_FAILED != chunkStates[file]) {
                    packet = worker.findQueuedRequest(file, localListener, (short) 511);
                } else if (null != archiveSource) {
                    packet = archiveSource.requestFile
                                 ((groupId * -1622338123), file,
                                  (byte) 2, true, index.crcs[file],
                                  index.versions[file], 2065594519);
                    if (null == packet) {
                        return null;
                    }
                } else {
                    if (connection.isHighBacklogFullAlt(-607175208)) {
                        return null;
                    }
                    packet
                        = connection.createPacket(-1622338123 * groupId, file,
                                                  (byte) 2, true, 785560134);
                }
            } else if (mode == 1) {
                // Mode 1 needs a local store and throws without one.
                if (null == localListener) {
                    throw new RuntimeException();
                }
                packet = worker.queueRead(file, localListener, -40654783);
            } else {
                if (mode != 2) {
                    throw new RuntimeException();
                }
                if (localListener == null) {
                    throw new RuntimeException();
                }
                if (chunkStates[file] != STATE_FAILED) {
                    throw new RuntimeException();
                }
                // With an archive source, or a busy low-priority backlog, mode 2 returns null
                // without queuing anything; the scan tries again on its next pass.
                if (null != archiveSource) {
                    return null;
                }
                if (connection.hasLowPriorityBacklog(-665737537)) {
                    return null;
                }
                packet
                    = connection.createPacket(groupId * -1622338123, file,
                                              (byte) 2, false, 1530796576);
            }
            // Caching the new request means later calls, whatever their mode, reuse it until it is
            // removed.
            cache.put(packet, file);
        }
        // A loading request yields null and stays cached, so callers must poll again.
        if (packet.loading) {
            return null;
        }
        byte[] data = packet.readBytes(-1913569258);
        // A disk copy is checked against the index: its length, the CRC32 of all but the last two
        // bytes, the 64-byte digest when the index has one, and the trailing version.
        if (packet instanceof DiskFileRequest) {
            try {
                // At least three bytes are needed: two for the version plus at least one byte to
                // checksum.
                if (null == data || data.length <= 2) {
                    throw new RuntimeException();
                }
                crc.reset();
                crc.update(data, 0, data.length - 2);
                int fileCrc = (int) crc.getValue();
                if (index.crcs[file] != fileCrc)
                    throw new RuntimeException();
                if (index.digests != null
                    && index.digests[file] != null) {
                    byte[] expectedDigest = index.digests[file];
                    byte[] actualDigest
                        = ResponseState.digest(data, 0, data.length - 2,
                                               1742043917);
                    // The loop compares a fixed 64 bytes, so both digests must hold at least that
                    // many.
                    for (int i = 0; i < 64; i++) {
                        if (actualDigest[i] != expectedDigest[i])
                            throw new RuntimeException();
                    }
                }
                // the last two bytes carry the file version
                int fileVersion = ((data[data.length - 2] & 0xff) << 8) + (((data
                                                                   [data.length
                                                                    - 1])
                                                                  & 0xff));
                // Only the low 16 bits of the index version are compared. For example, trailing
                // bytes 0x01 0x2C give 300, which matches an index version of 0x1012C because
                // 0x1012C & 0xffff is 300.
                if ((index.versions[file] & 0xffff) != fileVersion)
                    throw new RuntimeException();
                // Counting only on the transition to STATE_DONE keeps completedCount from growing
                // when a file is fetched twice.
                if (chunkStates[file] != STATE_DONE) {
                    if (chunkStates[file] == STATE_NONE) {
                    }
                    completedCount -= 366208357;
                    chunkStates[file] = STATE_DONE;
                }
                // Urgent requests stay cached so readBytes and its twins can read and remove them;
                // background ones are dropped here because no caller reads them.
                if (!packet.urgent)
                    packet.removeFromList((short) -21928);
                return packet;
            } catch (Exception e) {
                // A bad local copy marks the file STATE_FAILED. That routes later mode-0 calls
                // away from the local store and lets the network phase redownload it. For an
                // urgent request, a replacement is queued at once from archiveSource or the
                // network, backlog permitting.
                chunkStates[file] = STATE_FAILED;
                packet.removeFromList((short) -225);
                if (packet.urgent) {
                    if (null != archiveSource) {
                        if
                        (!archiveSource.isBacklogged((byte) -66)) {
                            ArchiveFileRequest retry
                                = (archiveSource.requestFile
                                   ((groupId * -1622338123), file,
                                    (byte) 2, true, index.crcs[file],
                                    index.versions[file], 1961197654));
                            if (null != retry)
                                cache.put(retry, file);
                        }
                    } else if
                    (!connection.isHighBacklogFullAlt(-2126363663)) {
                        NetFileRequest retry
                            = connection.createPacket(groupId * -1622338123, file,
                                                      (byte) 2, true,
                                                      618005928);
                        cache.put(retry, file);
                    }
                }
                return null;
            }
        }
        // Network or archive data gets the same CRC and digest checks but no version check, since
        // its trailing two bytes are overwritten below.
        try {
            if (null == data || data.length <= 2) {
                // With an archive source, missing or short data just drops the request: nothing is
                // reported and the file state is left alone.
                if (archiveSource != null) {
                    packet.removeFromList((short) -26474);
                    return null;
                }
                throw new RuntimeException();
            }
            crc.reset();
            crc.update(data, 0, data.length - 2);
            if ((int) crc.getValue() != index.crcs[file])
                throw new RuntimeException();
            if (null != index.digests
                && index.digests[file] != null) {
                byte[] expectedDigest = index.digests[file];
                byte[] actualDigest
                    = ResponseState.digest(data, 0, data.length - 2,
                                           1742043917);
                for (int i = 0; i < 64; i++) {
                    if (expectedDigest[i] != actualDigest[i])
                        throw new RuntimeException();
                }
            }
            // A verified file in an archive-backed store resets the connection's errorCount and
            // pendingCount.
            if (archiveSource != null) {
                connection.errorCount = 0;
                connection.pendingCount = 0;
            }
        } catch (RuntimeException e) {
            // A failed download is reported through writeRaw and, unlike a bad disk copy, leaves
            // chunkStates unchanged.
            connection.writeRaw(-1622338123 * groupId, file, -2088405897);
            packet.removeFromList((short) -15196);
            if (packet.urgent) {
                if (archiveSource != null) {
                    if (!archiveSource.isBacklogged((byte) -9)) {
                        ArchiveFileRequest retry
                            = (archiveSource.requestFile
                               ((groupId * -1622338123), file,
                                (byte) 2, true, index.crcs[file],
                                index.versions[file], 2105435150));
                        if (retry != null)
                            cache.put(retry, file);
                    }
                } else if
                (!connection.isHighBacklogFullAlt(-1405612481)) {
                    NetFileRequest retry
                        = connection.createPacket(-1622338123 * groupId, file,
                                                  (byte) 2, true, -480215794);
                    cache.put(retry, file);
                }
            }
            return null;
        }
        // Stamping the index version big-endian into the last two bytes makes the stored copy pass
        // the version check in the disk path on a later read; version 300 writes 0x01 then 0x2C.
        data[data.length - 2] = (byte) (index.versions[file] >>> 8);
        data[data.length - 1] = (byte) index.versions[file];
        // Only stores with a local listener persist the file and count it as done.
        if (null != localListener) {
            worker.queueWrite(file, data, localListener, (byte) 32);
            if (chunkStates[file] != STATE_DONE) {
                completedCount -= 366208357;
                chunkStates[file] = STATE_DONE;
            }
        }
        if (!packet.urgent)
            packet.removeFromList((short) -10885);
        return packet;
    }

    /**
     * Drains requestList after the index has loaded, and only while refreshList exists. Each valid
     * id with a nonzero file count is polled from local storage while STATE_NONE and from the
     * network while STATE_FAILED, and leaves the queue once STATE_DONE. Out-of-range or empty ids
     * leave at once. Because fetchFile reuses cached requests, each pass polls the same request
     * until it finishes.
     */
    void scanRequests(int dummy) {
        if (refreshList == null)
            return;
        if (getChunk(-866392604) == null)
            return;
        CachedNode next = requestList.peekFirst((short) 9204);
        while (next != null) {
            int file = (int) (-2329590788501447949L * next.key);
            if (file >= 0 && file < index.groupCount * -1555714485
                && index.fileCounts[file] != 0) {
                if (STATE_NONE == chunkStates[file])
                    fetchFile(file, 1, 285706141);
                if (chunkStates[file] == STATE_FAILED)
                    fetchFile(file, 2, 285706141);
                if (chunkStates[file] == STATE_DONE)
                    next.removeFromList((short) -17854);
            } else
                next.removeFromList((short) -8976);
            next = requestList.previousCursor((byte) -64);
        }
    }

    /**
     * When the new identity differs from the stored one, it replaces hash, header and version,
     * drops the loaded index and any pending request, and starts a fresh index download unless the
     * backlog is full. getChunk then picks up that request or queues one. An identical identity
     * changes nothing.
     */
    void setHeader(int newHash, byte[] newHeader, int newVersion, int unusedArg,
                   byte dummy) {
        if (!matchesHeader(newHash, newHeader, newVersion, unusedArg, -40654783)) {
            hash = newHash * -427605831;
            header = newHeader;
            expectedVersion = newVersion * -70737195;
            index = null;
            pendingRequest = null;
            if (!connection.isHighBacklogFullAlt(-416111471))
                pendingRequest
                    = (connection.createPacket
                       (255, groupId * -1622338123, (byte) 0, true,
                        1906681833));
        }
    }

    /**
     * Entry count of the loaded index read back from scaled form, or 0 before the index loads.
     */
    public int getFileCount(int dummy) {
        if (null == index)
            return 0;
        return index.entryCount * 281040745;
    }

    /**
     * Number of files verified since the index loaded, read from the scaled counter.
     */
    public int getCompletedCount(int dummy) {
        return completedCount * 1389443987;
    }

    /**
     * Queues a file id on requestList for the scan methods, only when a local listener exists. A
     * linear search keeps each id at most once. The key is stored scaled by one constant and
     * compared through another.
     */
    @Override
    void clearChunk(int chunk) {
        if (null == localListener)
            return;
        CachedNode next = requestList.peekFirst((short) -12459);
        while (null != next) {
            if (chunk == next.key * -2329590788501447949L)
                return;
            next = requestList.previousCursor((byte) 1);
        }
        next = new CachedNode();
        next.key = 4978201747651972667L * chunk;
        requestList.linkLast(next, (byte) 3);
    }

    /**
     * Repeats scanRequests step for step.
     */
    void scanQueue() {
        if (refreshList == null)
            return;
        if (getChunk(-1491736551) == null)
            return;
        CachedNode next = requestList.peekFirst((short) -2594);
        while (next != null) {
            int file = (int) (-2329590788501447949L * next.key);
            if (file >= 0 && file < index.groupCount * -1555714485
                && index.fileCounts[file] != 0) {
                if (STATE_NONE == chunkStates[file])
                    fetchFile(file, 1, 285706141);
                if (chunkStates[file] == STATE_FAILED)
                    fetchFile(file, 2, 285706141);
                if (chunkStates[file] == STATE_DONE)
                    next.removeFromList((short) -15871);
            } else
                next.removeFromList((short) -16152);
            next = requestList.previousCursor((byte) -44);
        }
    }

    /**
     * Fetches in mode 0 and, once the file is ready, takes the bytes and removes the request, so
     * the next call starts a new one. Returns null while loading or after a failed check. The
     * returned bytes keep the two trailing version bytes.
     */
    @Override
    byte[] readRange(int file, int dummy) {
        FileRequest packet
            = fetchFile(file, 0, 285706141);
        if (null == packet)
            return null;
        byte[] data = packet.readBytes(-1708687697);
        packet.removeFromList((short) -18614);
        return data;
    }

    /**
     * Returns 0 before the index loads and the entry count outside the local phase. During the
     * local phase it returns the value held by the first refreshList node, or 0 when that list is
     * empty.
     */
    public int getCapacity(int dummy) {
        if (null == index)
            return 0;
        if (!primaryRefresh)
            return 281040745 * index.entryCount;
        CachedNode next = refreshList.peekFirst((short) -2694);
        if (next == null)
            return 0;
        return (int) (next.key * -2329590788501447949L);
    }

    /**
     * Load percentage of the cached request for a file, or 0 when none is cached; it never starts
     * a request.
     */
    @Override
    int indexOfChunk(int file) {
        FileRequest packet
            = (FileRequest) cache.get(file);
        if (null != packet)
            return packet.getLoadPercentAt(-1655381709);
        return 0;
    }

    /**
     * Turns on the network phase of the background scan, but only for stores with a local listener
     * and no archive source. It does not reset scanIndex. If the local phase is still running, the
     * network phase waits until that phase completes and resets the cursor.
     */
    public void enableRefresh(int dummy) {
        if (archiveSource != null)
            return;
        if (localListener == null)
            return;
        refreshPending = true;
        refreshEnabled = true;
        if (refreshList == null)
            refreshList = new EventDispatcher();
    }

    public int getCompleted() {
        return completedCount * 1389443987;
    }

    @Override
    GroupIndex getSecondary() {
        if (index != null)
            return index;
        if (null == pendingRequest) {
            if (connection.isHighBacklogFullAlt(-1112689304))
                return null;
            pendingRequest
                = (connection.createPacket
                   (255, -1622338123 * groupId, (byte) 0, true,
                    22771260));
        }
        if (pendingRequest.loading)
            return null;
        byte[] data = pendingRequest.readBytes(-2142350852);
        if (pendingRequest instanceof DiskFileRequest) {
            try {
                if (null == data)
                    throw new RuntimeException();
                index = new GroupIndex(data, -124467831 * hash,
                                       header);
                if (expectedVersion * 387548797 != index.version * -26293721)
                    throw new RuntimeException();
            } catch (RuntimeException e) {
                index = null;
                if (connection.isHighBacklogFullAlt(-178101056))
                    pendingRequest = null;
                else
                    pendingRequest
                        = connection.createPacket(255, groupId * -1622338123,
                                                  (byte) 0, true, -333664346);
                return null;
            }
        } else {
            try {
                if (null == data)
                    throw new RuntimeException();
                index
                    = new GroupIndex(data, hash * -124467831, header);
            } catch (RuntimeException e) {
                connection.writeRaw(255, groupId * -1622338123, -2088405897);
                index = null;
                if (connection.isHighBacklogFullAlt(-1636272660))
                    pendingRequest = null;
                else
                    pendingRequest
                        = connection.createPacket(255, -1622338123 * groupId,
                                                  (byte) 0, true, 2006881489);
                return null;
            }
            if (remoteListener != null)
                worker.queueWrite(groupId * -1622338123, data, remoteListener,
                                  (byte) 69);
        }
        pendingRequest = null;
        if (localListener != null) {
            chunkStates = new byte[-1555714485 * index.groupCount];
            completedCount = 0;
        }
        return index;
    }

    @Override
    GroupIndex getActiveView() {
        if (index != null)
            return index;
        if (null == pendingRequest) {
            if (connection.isHighBacklogFullAlt(-65570566))
                return null;
            pendingRequest
                = (connection.createPacket
                   (255, -1622338123 * groupId, (byte) 0, true,
                    -1440275033));
        }
        if (pendingRequest.loading)
            return null;
        byte[] data = pendingRequest.readBytes(-1901921875);
        if (pendingRequest instanceof DiskFileRequest) {
            try {
                if (null == data)
                    throw new RuntimeException();
                index = new GroupIndex(data, -124467831 * hash,
                                       header);
                if (expectedVersion * 387548797 != index.version * -26293721)
                    throw new RuntimeException();
            } catch (RuntimeException e) {
                index = null;
                if (connection.isHighBacklogFullAlt(-32596714))
                    pendingRequest = null;
                else
                    pendingRequest
                        = connection.createPacket(255, groupId * -1622338123,
                                                  (byte) 0, true, -1007268151);
                return null;
            }
        } else {
            try {
                if (null == data)
                    throw new RuntimeException();
                index
                    = new GroupIndex(data, hash * -124467831, header);
            } catch (RuntimeException e) {
                connection.writeRaw(255, groupId * -1622338123, -2088405897);
                index = null;
                if (connection.isHighBacklogFullAlt(-1182005007))
                    pendingRequest = null;
                else
                    pendingRequest
                        = connection.createPacket(255, -1622338123 * groupId,
                                                  (byte) 0, true, 468393452);
                return null;
            }
            if (remoteListener != null)
                worker.queueWrite(groupId * -1622338123, data, remoteListener,
                                  (byte) 62);
        }
        pendingRequest = null;
        if (localListener != null) {
            chunkStates = new byte[-1555714485 * index.groupCount];
            completedCount = 0;
        }
        return index;
    }

    @Override
    GroupIndex getPrimary() {
        if (index != null)
            return index;
        if (null == pendingRequest) {
            if (connection.isHighBacklogFullAlt(-21701003))
                return null;
            pendingRequest
                = (connection.createPacket
                   (255, -1622338123 * groupId, (byte) 0, true,
                    -1853750674));
        }
        if (pendingRequest.loading)
            return null;
        byte[] data = pendingRequest.readBytes(-2142040605);
        if (pendingRequest instanceof DiskFileRequest) {
            try {
                if (null == data)
                    throw new RuntimeException();
                index = new GroupIndex(data, -124467831 * hash,
                                       header);
                if (expectedVersion * 387548797 != index.version * -26293721)
                    throw new RuntimeException();
            } catch (RuntimeException e) {
                index = null;
                if (connection.isHighBacklogFullAlt(-1224159060))
                    pendingRequest = null;
                else
                    pendingRequest
                        = connection.createPacket(255, groupId * -1622338123,
                                                  (byte) 0, true, -564979906);
                return null;
            }
        } else {
            try {
                if (null == data)
                    throw new RuntimeException();
                index
                    = new GroupIndex(data, hash * -124467831, header);
            } catch (RuntimeException e) {
                connection.writeRaw(255, groupId * -1622338123, -2088405897);
                index = null;
                if (connection.isHighBacklogFullAlt(-805348366))
                    pendingRequest = null;
                else
                    pendingRequest
                        = connection.createPacket(255, -1622338123 * groupId,
                                                  (byte) 0, true, 586254395);
                return null;
            }
            if (remoteListener != null)
                worker.queueWrite(groupId * -1622338123, data, remoteListener,
                                  (byte) -84);
        }
        pendingRequest = null;
        if (localListener != null) {
            chunkStates = new byte[-1555714485 * index.groupCount];
            completedCount = 0;
        }
        return index;
    }

    @Override
    byte[] readBytes(int file) {
        FileRequest packet
            = fetchFile(file, 0, 285706141);
        if (null == packet)
            return null;
        byte[] data = packet.readBytes(-1760377913);
        packet.removeFromList((short) -28490);
        return data;
    }

    @Override
    int compareRange(int file, int dummy) {
        FileRequest packet
            = (FileRequest) cache.get(file);
        if (null != packet)
            return packet.getLoadPercentAt(-1977556443);
        return 0;
    }

    /**
     * True when the store was built with an archive source.
     */
    boolean hasRemoteFlag(short dummy) {
        return archiveSource != null;
    }

    public int getFileCountAlt() {
        if (null == index)
            return 0;
        return index.entryCount * 281040745;
    }

    @Override
    void releaseChunk(int chunk) {
        if (null == localListener)
            return;
        CachedNode next = requestList.peekFirst((short) -12974);
        while (null != next) {
            if (chunk == next.key * -2329590788501447949L)
                return;
            next = requestList.previousCursor((byte) -50);
        }
        next = new CachedNode();
        next.key = 4978201747651972667L * chunk;
        requestList.linkLast(next, (byte) 3);
    }

    @Override
    int sizeOfChunk(int file) {
        FileRequest packet
            = (FileRequest) cache.get(file);
        if (null != packet)
            return packet.getLoadPercentAt(-1546912295);
        return 0;
    }

    /**
     * Same result as getCapacity.
     */
    public int getFileCountTotal() {
        if (null == index)
            return 0;
        if (!primaryRefresh)
            return 281040745 * index.entryCount;
        CachedNode next = refreshList.peekFirst((short) 15474);
        if (next == null)
            return 0;
        return (int) (next.key * -2329590788501447949L);
    }

    /**
     * Advances the background scan by one step per call, after the index has loaded. The local
     * phase polls queued files with local reads and drops those no longer STATE_NONE, then walks
     * index.fileCounts from scanIndex and queues each file still STATE_NONE. The network phase
     * does the same for files not yet STATE_DONE. When a pass leaves nothing waiting the phase
     * ends and scanIndex returns to 0; with neither phase active, refreshList is dropped and all
     * scanning stops.
     */
    void checkPending(byte dummy) {
        if (refreshList != null) {
            if (getChunk(-686904811) == null)
                return;
            if (primaryRefresh) {
                boolean complete = true;
                CachedNode next = refreshList.peekFirst((short) 25504);
                while (null != next) {
                    int file = (int) (-2329590788501447949L * next.key);
                    if (STATE_NONE == chunkStates[file])
                        fetchFile(file, 1, 285706141);
                    if (STATE_NONE != chunkStates[file])
                        next.removeFromList((short) -4148);
                    else
                        complete = false;
                    next = refreshList.previousCursor((byte) -15);
                }
                // Files with a zero count are skipped. For example, fileCounts {0, 3, 2} skips
                // file 0, issues local reads for files 1 and 2, and queues both while their reads
                // load; the next call polls them from refreshList.
                while (scanIndex * -657330717
                           < index.fileCounts.length) {
                    if (index.fileCounts[-657330717 * scanIndex] == 0) {
                        scanIndex -= 1736130613;
                    } else {
                        // Breaking without advancing scanIndex makes the next call resume at the
                        // same file once the worker has fewer than MAX_OPEN_FILES reads pending.
                        if (567578897 * worker.pendingCount
                            >= MAX_OPEN_FILES) {
                            complete = false;
                            break;
                        }
                        if (STATE_NONE == chunkStates[scanIndex * -657330717])
                            fetchFile(scanIndex * -657330717, 1,
                                      285706141);
                        if (chunkStates[scanIndex * -657330717] == STATE_NONE) {
                            next = new CachedNode();
                            next.key = 7519800864013221201L * scanIndex;
                            refreshList.linkLast(next, (byte) 3);
                            complete = false;
                        }
                        scanIndex -= 1736130613;
                    }
                }
                // Clearing primaryRefresh lets the next call move on to the network phase if one
                // is pending, or drop refreshList if not.
                if (complete) {
                    primaryRefresh = false;
                    scanIndex = 0;
                }
            } else if (refreshPending) {
                boolean complete = true;
                CachedNode next = refreshList.peekFirst((short) 6339);
                while (next != null) {
                    int file = (int) (-2329590788501447949L * next.key);
                    // Files still not verified stay on refreshList and keep the phase open.
                    if (chunkStates[file] != STATE_DONE)
                        fetchFile(file, 2, 285706141);
                    if (STATE_DONE == chunkStates[file]) {
                        next.removeFromList((short) -29969);
                    } else
                        complete = false;
                    next = refreshList.previousCursor((byte) -97);
                }
                while (scanIndex * -657330717
                           < index.fileCounts.length) {
                    if (0 == index.fileCounts[scanIndex * -657330717])
                        scanIndex -= 1736130613;
                    else {
                        // This phase is throttled by the connection's low-priority backlog rather
                        // than by the worker's pending count.
                        if (connection.hasLowPriorityBacklog(-665737537)) {
                            complete = false;
                            break;
                        }
                        if (STATE_DONE != chunkStates[scanIndex * -657330717])
                            fetchFile(-657330717 * scanIndex, 2,
                                      285706141);
                        if (STATE_DONE != chunkStates[-657330717 * scanIndex]) {
                            next = new CachedNode();
                            next.key = 7519800864013221201L * scanIndex;
                            refreshList.linkLast(next, (byte) 3);
                            complete = false;
                        }
                        scanIndex -= 1736130613;
                    }
                }
                if (complete) {
                    refreshPending = false;
                    scanIndex = 0;
                }
            } else
                refreshList = null;
        }
        // Every CHECK_INTERVAL_MS, idle cached requests are aged. A request that is not loading is
        // marked stale on the first sweep and removed on the next, and a stale one that is not
        // urgent throws. Loading requests are never aged.
        if (periodicCheck)
            if (TimeSource.monotonicMillisWith(2118663418)
                >= nextCheckTime * 6683706668769477621L) {
                FileRequest packet
                    = ((FileRequest)
                       cache.firstNode((byte) -121));
                while (packet != null) {
                    if (!packet.loading) {
                        if (packet.stale) {
                            if (!packet.urgent)
                                throw new RuntimeException();
                            packet.removeFromList((short) -12756);
                        } else
                            packet.stale = true;
                    }
                    packet = ((FileRequest)
                              cache.nextInBucket(292963226));
                }
                // The next sweep is scheduled from the current time, so after a long gap only one
                // sweep runs.
                nextCheckTime = (TimeSource.monotonicMillisWith(1882607650)
                                 + CHECK_INTERVAL_MS) * 7737631319282176093L;
            }
    }

    /**
     * Performs the same steps as checkPending.
     */
    void checkPendingAll() {
        if (refreshList != null) {
            if (getChunk(-999954648) == null)
                return;
            if (primaryRefresh) {
                boolean complete = true;
                CachedNode next = refreshList.peekFirst((short) 2809);
                while (null != next) {
                    int file = (int) (-2329590788501447949L * next.key);
                    if (STATE_NONE == chunkStates[file])
                        fetchFile(file, 1, 285706141);
                    if (STATE_NONE != chunkStates[file])
                        next.removeFromList((short) -18133);
                    else
                        complete = false;
                    next = refreshList.previousCursor((byte) 1);
                }
                while (scanIndex * -657330717
                           < index.fileCounts.length) {
                    if (index.fileCounts[-657330717 * scanIndex] == 0) {
                        scanIndex -= 1736130613;
                    } else {
                        if (567578897 * worker.pendingCount
                            >= MAX_OPEN_FILES) {
                            complete = false;
                            break;
                        }
                        if (STATE_NONE == chunkStates[scanIndex * -657330717])
                            fetchFile(scanIndex * -657330717, 1,
                                      285706141);
                        if (chunkStates[scanIndex * -657330717] == STATE_NONE) {
                            next = new CachedNode();
                            next.key = 7519800864013221201L * scanIndex;
                            refreshList.linkLast(next, (byte) 3);
                            complete = false;
                        }
                        scanIndex -= 1736130613;
                    }
                }
                if (complete) {
                    primaryRefresh = false;
                    scanIndex = 0;
                }
            } else if (refreshPending) {
                boolean complete = true;
                CachedNode next = refreshList.peekFirst((short) -1128);
                while (next != null) {
                    int file = (int) (-2329590788501447949L * next.key);
                    if (chunkStates[file] != STATE_DONE)
                        fetchFile(file, 2, 285706141);
                    if (STATE_DONE == chunkStates[file]) {
                        next.removeFromList((short) -11766);
                    } else
                        complete = false;
                    next = refreshList.previousCursor((byte) -15);
                }
                while (scanIndex * -657330717
                           < index.fileCounts.length) {
                    if (0 == index.fileCounts[scanIndex * -657330717])
                        scanIndex -= 1736130613;
                    else {
                        if (connection.hasLowPriorityBacklog(-665737537)) {
                            complete = false;
                            break;
                        }
                        if (STATE_DONE != chunkStates[scanIndex * -657330717])
                            fetchFile(-657330717 * scanIndex, 2,
                                      285706141);
                        if (STATE_DONE != chunkStates[-657330717 * scanIndex]) {
                            next = new CachedNode();
                            next.key = 7519800864013221201L * scanIndex;
                            refreshList.linkLast(next, (byte) 3);
                            complete = false;
                        }
                        scanIndex -= 1736130613;
                    }
                }
                if (complete) {
                    refreshPending = false;
                    scanIndex = 0;
                }
            } else
                refreshList = null;
        }
        if (periodicCheck)
            if (TimeSource.monotonicMillisWith(1799384313)
                >= nextCheckTime * 6683706668769477621L) {
                FileRequest packet
                    = ((FileRequest)
                       cache.firstNode((byte) -17));
                while (packet != null) {
                    if (!packet.loading) {
                        if (packet.stale) {
                            if (!packet.urgent)
                                throw new RuntimeException();
                            packet.removeFromList((short) -29930);
                        } else
                            packet.stale = true;
                    }
                    packet = ((FileRequest)
                              cache.nextInBucket(292963226));
                }
                nextCheckTime = (TimeSource.monotonicMillisWith(2136310036)
                                 + CHECK_INTERVAL_MS) * 7737631319282176093L;
            }
    }

    /**
     * Same as getLoadProgress.
     */
    public int getLoadPercentAlt() {
        if (getChunk(-1159556095) == null) {
            if (null == pendingRequest) {
                return 0;
            }
            return pendingRequest.getLoadPercentAt(-1876312647);
        }
        return 100;
    }

    /**
     * Forwards to archiveSource, so it needs a store built with one.
     */
    void setRemoteMode(boolean enabled, int dummy) {
        archiveSource.setActive(enabled, (byte) -60);
    }

    /**
     * Same as scanRequests.
     */
    void scanPendingFiles() {
        if (refreshList == null)
            return;
        if (getChunk(-1497271864) == null)
            return;
        CachedNode next = requestList.peekFirst((short) -2765);
        while (next != null) {
            int file = (int) (-2329590788501447949L * next.key);
            if (file >= 0 && file < index.groupCount * -1555714485
                && index.fileCounts[file] != 0) {
                if (STATE_NONE == chunkStates[file])
                    fetchFile(file, 1, 285706141);
                if (chunkStates[file] == STATE_FAILED)
                    fetchFile(file, 2, 285706141);
                if (chunkStates[file] == STATE_DONE)
                    next.removeFromList((short) -27771);
            } else
                next.removeFromList((short) -22619);
            next = requestList.previousCursor((byte) -93);
        }
    }

    @Override
    void moveChunk(int chunk, int dummy) {
        if (null == localListener)
            return;
        CachedNode next = requestList.peekFirst((short) 10495);
        while (null != next) {
            if (chunk == next.key * -2329590788501447949L)
                return;
            next = requestList.previousCursor((byte) -73);
        }
        next = new CachedNode();
        next.key = 4978201747651972667L * chunk;
        requestList.linkLast(next, (byte) 3);
    }

    @Override
    int countChunks(int file) {
        FileRequest packet
            = (FileRequest) cache.get(file);
        if (null != packet)
            return packet.getLoadPercentAt(-1704918276);
        return 0;
    }

    /**
     * Performs the same steps as checkPending.
     */
    void checkPendingScan() {
        if (refreshList != null) {
            if (getChunk(-557918212) == null)
                return;
            if (primaryRefresh) {
                boolean complete = true;
                CachedNode next = refreshList.peekFirst((short) -1658);
                while (null != next) {
                    int file = (int) (-2329590788501447949L * next.key);
                    if (STATE_NONE == chunkStates[file])
                        fetchFile(file, 1, 285706141);
                    if (STATE_NONE != chunkStates[file])
                        next.removeFromList((short) -30090);
                    else
                        complete = false;
                    next = refreshList.previousCursor((byte) -18);
                }
                while (scanIndex * -657330717
                           < index.fileCounts.length) {
                    if (index.fileCounts[-657330717 * scanIndex] == 0) {
                        scanIndex -= 1736130613;
                    } else {
                        if (567578897 * worker.pendingCount
                            >= MAX_OPEN_FILES) {
                            complete = false;
                            break;
                        }
                        if (STATE_NONE == chunkStates[scanIndex * -657330717])
                            fetchFile(scanIndex * -657330717, 1,
                                      285706141);
                        if (chunkStates[scanIndex * -657330717] == STATE_NONE) {
                            next = new CachedNode();
                            next.key = 7519800864013221201L * scanIndex;
                            refreshList.linkLast(next, (byte) 3);
                            complete = false;
                        }
                        scanIndex -= 1736130613;
                    }
                }
                if (complete) {
                    primaryRefresh = false;
                    scanIndex = 0;
                }
            } else if (refreshPending) {
                boolean complete = true;
                CachedNode next = refreshList.peekFirst((short) -17563);
                while (next != null) {
                    int file = (int) (-2329590788501447949L * next.key);
                    if (chunkStates[file] != STATE_DONE)
                        fetchFile(file, 2, 285706141);
                    if (STATE_DONE == chunkStates[file]) {
                        next.removeFromList((short) 78);
                    } else
                        complete = false;
                    next = refreshList.previousCursor((byte) -14);
                }
                while (scanIndex * -657330717
                           < index.fileCounts.length) {
                    if (0 == index.fileCounts[scanIndex * -657330717])
                        scanIndex -= 1736130613;
                    else {
                        if (connection.hasLowPriorityBacklog(-665737537)) {
                            complete = false;
                            break;
                        }
                        if (STATE_DONE != chunkStates[scanIndex * -657330717])
                            fetchFile(-657330717 * scanIndex, 2,
                                      285706141);
                        if (STATE_DONE != chunkStates[-657330717 * scanIndex]) {
                            next = new CachedNode();
                            next.key = 7519800864013221201L * scanIndex;
                            refreshList.linkLast(next, (byte) 3);
                            complete = false;
                        }
                        scanIndex -= 1736130613;
                    }
                }
                if (complete) {
                    refreshPending = false;
                    scanIndex = 0;
                }
            } else
                refreshList = null;
        }
        if (periodicCheck)
            if (TimeSource.monotonicMillisWith(1858031663)
                >= nextCheckTime * 6683706668769477621L) {
                FileRequest packet
                    = ((FileRequest)
                       cache.firstNode((byte) -15));
                while (packet != null) {
                    if (!packet.loading) {
                        if (packet.stale) {
                            if (!packet.urgent)
                                throw new RuntimeException();
                            packet.removeFromList((short) -9028);
                        } else
                            packet.stale = true;
                    }
                    packet = ((FileRequest)
                              cache.nextInBucket(292963226));
                }
                nextCheckTime = (TimeSource.monotonicMillisWith(1828805178)
                                 + CHECK_INTERVAL_MS) * 7737631319282176093L;
            }
    }

    /**
     * Same as getFileCount.
     */
    public int getGroupSize() {
        if (null == index)
            return 0;
        return index.entryCount * 281040745;
    }

    /**
     * Fetches and returns the file's bytes exactly as readRange does; nothing is written.
     */
    @Override
    byte[] writeBytes(int file) {
        FileRequest packet
            = fetchFile(file, 0, 285706141);
        if (null == packet)
            return null;
        byte[] data = packet.readBytes(-2118882198);
        packet.removeFromList((short) -9605);
        return data;
    }

    public boolean isFlagSet(int dummy) {
        return refreshEnabled;
    }

    public int getCompletedTotal() {
        return completedCount * 1389443987;
    }

    /**
     * Same as enableRefresh.
     */
    public void enableRefreshA() {
        if (archiveSource != null)
            return;
        if (localListener == null)
            return;
        refreshPending = true;
        refreshEnabled = true;
        if (refreshList == null)
            refreshList = new EventDispatcher();
    }

    /**
     * Same as enableRefresh.
     */
    public void enableRefreshB() {
        if (archiveSource != null)
            return;
        if (localListener == null)
            return;
        refreshPending = true;
        refreshEnabled = true;
        if (refreshList == null)
            refreshList = new EventDispatcher();
    }

    /**
     * Same as enableRefresh.
     */
    public void enableSyncMode() {
        if (archiveSource != null)
            return;
        if (localListener == null)
            return;
        refreshPending = true;
        refreshEnabled = true;
        if (refreshList == null)
            refreshList = new EventDispatcher();
    }

    /**
     * Same as enableRefresh.
     */
    public void startRefresh() {
        if (archiveSource != null)
            return;
        if (localListener == null)
            return;
        refreshPending = true;
        refreshEnabled = true;
        if (refreshList == null)
            refreshList = new EventDispatcher();
    }

    public boolean isFlagSetAlt() {
        return refreshEnabled;
    }

    /**
     * Same as setRemoteMode, needing an archive source.
     */
    void setRemoteModeAlt(boolean enabled) {
        archiveSource.setActive(enabled, (byte) -44);
    }

    boolean hasRemote() {
        return archiveSource != null;
    }

    boolean hasRemoteStore() {
        return archiveSource != null;
    }

    /**
     * Pops one int from the script state's int stack, shrinking intStackSize in its scaled form
     * and using the new size as the index. It passes that int, with the fixed value 10, to
     * BitMask.setSlotLength for the given definition.
     */
    static final void openMenuEntry
        (ObjectDefinition event, ClientScriptState state, int dummy) {
        BitMask.setSlotLength
                (event, 10,
                 (state.intStack
                      [(state.intStackSize -= 201091009) * -40654783]),
                 state, -267742616);
    }

    /**
     * Looks up the definition for target and flags and returns quietly if there is none. Any
     * optionArgs script runs first, before the option check, so it fires even when no packet
     * follows. A packet is sent only if the component settings allow option opcode - 1 and the
     * game state, read back from scaled form, is 0, 5 or 8.
     */
    public static void addMenuOption
        (int opcode, int target, int flags, String arg, int dummy) {
        ObjectDefinition event
            = ScriptEngine.getBlock(target, flags, (byte) 2);
        if (event == null) {
            return;
        }
        if (null != event.optionArgs) {
            ScriptEvent entry = new ScriptEvent();
            entry.source = event;
            entry.opcode = 1617432669 * opcode;
            entry.text = arg;
            entry.arguments = event.optionArgs;
            ScriptRunner.run(entry, 748117823);
        }
        if (!(client.getComponentSettings(event)).hasOption(opcode - 1, 661205587)) {
            return;
        }
        PacketSender packet = ResourceEntry.getActiveView((byte) 89);
        if (5 != 487402729 * client.gameState &&
                8 != 487402729 * client.gameState &&
                0 != client.gameState * 487402729) {
            return;
        }
        // With both text and an action queue, a MENU_OPTION packet is built here; otherwise
        // queueMoveCommand sends the request instead.
        if (null != event.text
                && null != event.actionQueue) {
            SceneBuilder outgoing
                = PacketBuilder.create
                (PacketType.MENU_OPTION,
                 packet.outKeys, 852043838);
            // The size written first is 8 plus the length getNullTerminatedLength returns for the
            // text; the five field writes that follow come in a fixed order.
            outgoing.buffer.writeSize
                    (1 + (7 + (((CachedDefinitionLoader.getNullTerminatedLength
                                        (event.text, (byte) -27))))),
                     (byte) 28);
            outgoing.buffer.writeOption((opcode),
                                        1148547286);
            outgoing.buffer.writeString
                    ((event.text), -1054474757);
            outgoing.buffer.writeTarget(target, 1380606150);
            outgoing.buffer.writeKey
                    ((event.actionQueue.getId()), 915159501);
            outgoing.buffer.writeFlags(flags, 1144009631);
            packet.queuePacket(outgoing, (byte) 45);
            return;
        }
        EntityDefinition.queueMoveCommand
                (packet, event, opcode, target, flags,
                 1392683523);
    }

    /**
     * Pops a String from the object stack, shrinking objectStackSize in scaled form. When
     * ScriptStack.readIntArray returns non-null for it, its final character is cut before the text
     * is parsed into scriptArgs and hasScriptArgs is set. The operand parameter is unused.
     */
    static final void setStringArg
        (ObjectDefinition block, ScriptOperand operand,
         ClientScriptState state, int dummy) {
        String argsText
            = ((String)
               state.objectStack[((state.objectStackSize -= 1516150619)
                                  * -1930397485)]);
        if (ScriptStack.readIntArray(argsText, state, 889576067)
               != null)
            argsText = argsText.substring(0, argsText.length() - 1);
        block.scriptArgs
            = ScriptArgumentParser.popArguments(argsText, state, 65280);
        block.hasScriptArgs = true;
    }
}
