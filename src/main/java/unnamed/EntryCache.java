/*
 * Keeps an index of archive records and builds one ArchiveLoader per archive id from it, on
 * demand. The local index is read from a node that fileStore.createNode(255, 255, ...) creates,
 * and KeyTableReader parses it with the RSA modulus and exponent. The first successful read sizes
 * the entries array, and the resolve methods fill its slots on first request. When a loader is
 * present, a second index is requested through it and parsed into previousIndex. Entries with a
 * remote source are then marked through setRemote, using the result of checkArchiveMatch. The pump
 * methods drive block work on every entry and advance both index loads, and the discard methods
 * clear the index so the next pump starts a fresh read.
 */
package unnamed;

import java.math.BigInteger;

public class EntryCache {
    /**
     * Set once the loader's index has been handled for the current local index, whether it parsed
     * or failed. It is cleared whenever the local index is read again or discarded, so the pump
     * fetches the loader's index again.
     */
    boolean loaded;
    /**
     * May be null. In that case the pump never requests a second index, and new entries are built
     * without a loader.
     */
    ServerMessages loader;
    ConnectionWorker settings;
    BigInteger rsaModulus;
    BigInteger rsaExponent;
    /**
     * Index fetched through loader. It is consulted when new entries are built with useLoader, and
     * stays null until that index has parsed at least once.
     */
    KeyTableReader previousIndex;
    AbstractRequestQueue fileStore;
    /**
     * Local index. Null means it has not been read yet, and every resolve method throws until it
     * is set.
     */
    KeyTableReader index;
    /**
     * In-flight request for the loader's index. It is nulled after its data is consumed, so a
     * later pass can issue a new request.
     */
    FutureResource pendingFile;
    /**
     * Node the local index is read from. The load methods recreate it when it is null.
     */
    StreamBuffer dataFile;
    /**
     * One slot per record of the first index read. It is never reallocated or cleared here, so
     * cached loaders survive discards and re-reads.
     */
    ArchiveLoader[] entries;
    public static SpriteManager sharedBuffer;
    public static int menuHighlightTransparency;

    /**
     * Returns the cached loader for archiveId, or builds one from index record archiveId. A prior
     * successful index load is required: with index null, or with archiveId outside
     * 0..entries.length-1 (for example -1 or entries.length), it throws RuntimeException. Once a
     * slot is filled, later calls return it and ignore primary, secondary, preload and useLoader,
     * so the first caller's arguments decide how the entry is set up.
     */
    ArchiveLoader resolveEntry(int archiveId, FileStore primary, FileStore secondary, boolean preload, boolean useLoader) {
        if(null == index) {
            throw new RuntimeException();
        } else if(archiveId >= 0 && archiveId < entries.length) {
            if(null != entries[archiveId]) {
                return entries[archiveId];
            } else {
                ByteRecord record = index.ops[archiveId];
                // The loader is handed to the entry only when useLoader is true. Key, size and
                // offset are read through the same multipliers used everywhere this class reads a
                // ByteRecord.
                ArchiveLoader entry = new ArchiveLoader(archiveId, primary, secondary, fileStore, useLoader ? loader : null, settings, record.key * -268299805, record.data, record.size * -1341627577, preload, record.offset * 1423487879);
                // The entry is cached before the previousIndex check, so the check below acts on
                // the stored instance.
                entries[archiveId] = entry;
                // This runs only if the loader's index has already parsed. Entries built before
                // that are matched later by the pump, once that index arrives.
                if(null != previousIndex && useLoader) {
                    ByteRecord previousRecord = previousIndex.ops[archiveId];
                    entries[archiveId].setRemote(entries[archiveId].checkArchiveMatch(previousRecord.key * -268299805, previousRecord.data, previousRecord.size * -1341627577, previousRecord.offset * 1423487879, -40654783), -1215236208);
                }

                return entry;
            }
        } else {
            throw new RuntimeException();
        }
    }

    /**
     * Non-blocking attempt to read the local index. It returns true when index is available and
     * false when the caller must try again on a later pass; dummy is ignored.
     */
    public boolean loadIndex(byte dummy) {
        try {
            // Once the index exists, this returns at once without touching dataFile, so repeated
            // calls are cheap.
            if(index != null) {
                return true;
            } else {
                if(dataFile == null) {
                    // When canAccept reports true, no node is created and the method reports
                    // not-ready. The next call checks again.
                    if(fileStore.canAccept(-1380842179)) {
                        return false;
                    }

                    // The node is recreated here because the discard methods leave dataFile null
                    // when canAccept returned true at discard time.
                    dataFile = fileStore.createNode(255, 255, (byte)0, true, -767435782);
                }

                // While dataFile.ready is set, no data is read and false is returned.
                if(dataFile.ready) {
                    return false;
                } else {
                    // The chunk is parsed with the RSA values. A parse failure propagates and is
                    // rethrown through ErrorReporter, leaving index null.
                    PacketBuffer buffer = new PacketBuffer(dataFile.readChunk(-1939826465));
                    index = new KeyTableReader(buffer, rsaModulus, rsaExponent);
                    int i;
                    if(entries == null) {
                        // The array is sized only on the first read. Later reads keep the old
                        // length, whatever the new index's record count.
                        entries = new ArchiveLoader[index.ops.length];
                    } else {
                        // On a re-read, each existing entry is re-pointed at its record in the new
                        // index. Its remote flag is cleared until the pump re-matches it against
                        // the loader's index.
                        for(i = 0; i < entries.length; ++i) {
                            if(null != entries[i]) {
                                ByteRecord record = index.ops[i];
                                entries[i].setArchive(record.key * -268299805, record.data, record.size * -1341627577, record.offset * 1423487879, (byte)32);
                                if(entries[i].hasRemoteSource((short)8192)) {
                                    entries[i].setRemote(false, -855569184);
                                }
                            }
                        }
                    }

                    // Clearing this makes the next pump pass fetch the loader's index again and
                    // match it against this newly read one.
                    loaded = false;
                    return true;
                }
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "oy.p(" + ')');
        }
    }

    /**
     * Drops the local index and any in-flight loader request so that the next pump re-reads both.
     * The entries array and previousIndex are kept. dataFile is recreated here unless canAccept
     * returns true, in which case loadIndex creates it later; dummy is ignored.
     */
    public void discardAll(int dummy) {
        try {
            index = null;
            dataFile = null;
            pendingFile = null;
            loaded = false;
            if(!fileStore.canAccept(-1065632854)) {
                dataFile = fileStore.createNode(255, 255, (byte)0, true, -1670599025);
            }

        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "oy.e(" + ')');
        }
    }

    /**
     * Resolves with preload fixed to true. Failures, such as a missing index or an out-of-range
     * id, come back wrapped by ErrorReporter; dummy is ignored.
     */
    public ArchiveLoader getEntry(int archiveId, FileStore primary, FileStore secondary, boolean useLoader, int dummy) {
        try {
            return resolveEntryChecked(archiveId, primary, secondary, true, useLoader, -1083294671);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "oy.a(" + ')');
        }
    }

    /**
     * Follows the same steps as resolveEntry. The one difference is that a RuntimeException from a
     * null index or a bad id is wrapped by ErrorReporter before leaving.
     */
    ArchiveLoader resolveEntryChecked(int archiveId, FileStore primary, FileStore secondary, boolean preload, boolean useLoader, int dummy) {
        try {
            if(null == index) {
                throw new RuntimeException();
            } else if(archiveId >= 0 && archiveId < entries.length) {
                if(null != entries[archiveId]) {
                    return entries[archiveId];
                } else {
                    ByteRecord record = index.ops[archiveId];
                    ArchiveLoader entry = new ArchiveLoader(archiveId, primary, secondary, fileStore, useLoader ? loader : null, settings, record.key * -268299805, record.data, record.size * -1341627577, preload, record.offset * 1423487879);
                    entries[archiveId] = entry;
                    if(null != previousIndex && useLoader) {
                        ByteRecord previousRecord = previousIndex.ops[archiveId];
                        entries[archiveId].setRemote(entries[archiveId].checkArchiveMatch(previousRecord.key * -268299805, previousRecord.data, previousRecord.size * -1341627577, previousRecord.offset * 1423487879, -40654783), -947985893);
                    }

                    return entry;
                }
            } else {
                throw new RuntimeException();
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "oy.o(" + ')');
        }
    }

    /**
     * Same call as getEntry, with preload true, but with no wrapping of its own; errors are still
     * wrapped inside resolveEntryChecked.
     */
    public ArchiveLoader getEntryQuiet(int archiveId, FileStore primary, FileStore secondary, boolean useLoader) {
        return resolveEntryChecked(archiveId, primary, secondary, true, useLoader, -2030971396);
    }

    /**
     * fileStore must be assigned before canAccept is called on it, which is why the assignments
     * come first. A constructor failure, such as a null fileStore, is rethrown through
     * ErrorReporter.
     */
    public EntryCache(AbstractRequestQueue fileStore, ServerMessages loader, ConnectionWorker settings, BigInteger rsaModulus, BigInteger rsaExponent) {
        try {
            this.loaded = false;
            this.fileStore = fileStore;
            this.loader = loader;
            this.settings = settings;
            this.rsaModulus = rsaModulus;
            this.rsaExponent = rsaExponent;
            // Creates the index node up front, unless canAccept reports true; loadIndex retries
            // creation later in that case.
            if(!this.fileStore.canAccept(-1012656495)) {
                this.dataFile = this.fileStore.createNode(255, 255, (byte)0, true, -1737134529);
            }

            if(this.loader != null) {
                // With a loader, pendingFile starts non-null. The pump's loader phase therefore
                // skips its request step and goes straight to the readiness check.
                this.pendingFile = this.loader.requestIndex((byte)-65);
            }

        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "oy.<init>(" + ')');
        }
    }

    /**
     * Same reset as discardAll, without wrapping exceptions.
     */
    public void reset() {
        index = null;
        dataFile = null;
        pendingFile = null;
        loaded = false;
        if(!fileStore.canAccept(-90002209)) {
            dataFile = fileStore.createNode(255, 255, (byte)0, true, -1382001802);
        }

    }

    /**
     * Same steps as loadIndex, without the ErrorReporter wrapping. It returns false while the node
     * is missing or dataFile.ready is set.
     */
    public boolean tryLoadIndex() {
        if(index != null) {
            return true;
        } else {
            if(dataFile == null) {
                if(fileStore.canAccept(-1903940319)) {
                    return false;
                }

                dataFile = fileStore.createNode(255, 255, (byte)0, true, -560662302);
            }

            // Same ready test as in loadIndex: data is read only when ready is false.
            if(dataFile.ready) {
                return false;
            } else {
                PacketBuffer buffer = new PacketBuffer(dataFile.readChunk(-1850459899));
                index = new KeyTableReader(buffer, rsaModulus, rsaExponent);
                int i;
                if(entries == null) {
                    // First successful read fixes the entries length.
                    entries = new ArchiveLoader[index.ops.length];
                } else {
                    for(i = 0; i < entries.length; ++i) {
                        if(null != entries[i]) {
                            ByteRecord record = index.ops[i];
                            entries[i].setArchive(record.key * -268299805, record.data, record.size * -1341627577, record.offset * 1423487879, (byte)32);
                            if(entries[i].hasRemoteSource((short)8192)) {
                                entries[i].setRemote(false, -315077792);
                            }
                        }
                    }
                }

                // Re-arms the loader-index fetch for the pump.
                loaded = false;
                return true;
            }
        }
    }

    /**
     * Same resolve steps as resolveEntry. The cached entry wins over any arguments passed later.
     */
    ArchiveLoader resolveEntryAlt(int archiveId, FileStore primary, FileStore secondary, boolean preload, boolean useLoader) {
        if(null == index) {
            throw new RuntimeException();
        } else if(archiveId >= 0 && archiveId < entries.length) {
            if(null != entries[archiveId]) {
                return entries[archiveId];
            } else {
                ByteRecord record = index.ops[archiveId];
                ArchiveLoader entry = new ArchiveLoader(archiveId, primary, secondary, fileStore, useLoader ? loader : null, settings, record.key * -268299805, record.data, record.size * -1341627577, preload, record.offset * 1423487879);
                entries[archiveId] = entry;
                if(null != previousIndex && useLoader) {
                    ByteRecord previousRecord = previousIndex.ops[archiveId];
                    entries[archiveId].setRemote(entries[archiveId].checkArchiveMatch(previousRecord.key * -268299805, previousRecord.data, previousRecord.size * -1341627577, previousRecord.offset * 1423487879, -40654783), 327564504);
                }

                return entry;
            }
        } else {
            throw new RuntimeException();
        }
    }

    /**
     * Same reset as discardAll: entries and previousIndex survive, and only the in-progress index
     * state is cleared.
     */
    public void clearState() {
        index = null;
        dataFile = null;
        pendingFile = null;
        loaded = false;
        if(!fileStore.canAccept(-1631549930)) {
            dataFile = fileStore.createNode(255, 255, (byte)0, true, -1207280745);
        }

    }

    /**
     * Performs one pass of work, in a fixed order. First every entry gets requestPendingBlocks,
     * then every entry gets pumpPending, then one step of index loading runs. Nothing happens
     * while entries is null, so a load method must succeed once, called directly, before this does
     * anything; dummy is ignored.
     */
    public void applyPending(int dummy) {
        try {
            if(entries == null) {
                return;
            } else {
                int i;
                // All block requests are issued in this loop before any entry is pumped in the
                // next one.
                for(i = 0; i < entries.length; ++i) {
                    if(entries[i] != null) {
                        entries[i].requestPendingBlocks(1710221918);
                    }
                }

                for(i = 0; i < entries.length; ++i) {
                    if(null != entries[i]) {
                        entries[i].pumpPending((byte)104);
                    }
                }

                // Reached only after a discard, because entries already exists. The result of
                // loadIndex is ignored, and the next pass retries.
                if(null == index) {
                    this.loadIndex((byte)-34);
                } else if(null != loader && !loaded) {
                    if(pendingFile == null) {
                        // The first pass only issues the request; its data is read on a later
                        // pass.
                        pendingFile = loader.requestIndex((byte)-22);
                    } else if(!pendingFile.ready) {
                        byte[] data = pendingFile.readChunk(-1687128608);

                        try {
                            // previousIndex is replaced before the loop. If matching then throws,
                            // the new previousIndex stays in place.
                            previousIndex = new KeyTableReader(new PacketBuffer(data), rsaModulus, rsaExponent);

                            for(int j = 0; j < entries.length; ++j) {
                                // Only entries with a remote source are re-matched. Since j runs
                                // to entries.length, a shorter previousIndex table throws
                                // ArrayIndexOutOfBoundsException, which the catch below handles.
                                if(null != entries[j] && entries[j].hasRemoteSource((short)8192)) {
                                    ByteRecord record = previousIndex.ops[j];
                                    entries[j].setRemote(entries[j].checkArchiveMatch(record.key * -268299805, record.data, record.size * -1341627577, record.offset * 1423487879, -40654783), 137014430);
                                }
                            }
                        } catch (Exception ex) {
                            // Any failure, whether in parsing or in matching, clears the remote
                            // flag on every entry that has a remote source.
                            for(int j = 0; j < entries.length; ++j) {
                                if(entries[j] != null && entries[j].hasRemoteSource((short)8192)) {
                                    entries[j].setRemote(false, -358005153);
                                }
                            }
                        }

                        // This runs on success and on failure alike. A bad loader index is
                        // therefore not fetched again until loaded is cleared by a local index
                        // read or a discard.
                        pendingFile = null;
                        loaded = true;
                    }
                }

            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "oy.l(" + ')');
        }
    }

    /**
     * Same reset as discardAll.
     */
    public void invalidate() {
        index = null;
        dataFile = null;
        pendingFile = null;
        loaded = false;
        if(!fileStore.canAccept(-257910598)) {
            dataFile = fileStore.createNode(255, 255, (byte)0, true, -1000667266);
        }

    }

    /**
     * Same steps and results as loadIndex, unwrapped: true once index exists, false while waiting
     * on the node.
     */
    public boolean ensureLoaded() {
        if(index != null) {
            return true;
        } else {
            if(dataFile == null) {
                if(fileStore.canAccept(-1425930649)) {
                    return false;
                }

                dataFile = fileStore.createNode(255, 255, (byte)0, true, -304967361);
            }

            if(dataFile.ready) {
                return false;
            } else {
                PacketBuffer buffer = new PacketBuffer(dataFile.readChunk(-1524081020));
                index = new KeyTableReader(buffer, rsaModulus, rsaExponent);
                int i;
                if(entries == null) {
                    entries = new ArchiveLoader[index.ops.length];
                } else {
                    for(i = 0; i < entries.length; ++i) {
                        if(null != entries[i]) {
                            ByteRecord record = index.ops[i];
                            entries[i].setArchive(record.key * -268299805, record.data, record.size * -1341627577, record.offset * 1423487879, (byte)32);
                            if(entries[i].hasRemoteSource((short)8192)) {
                                entries[i].setRemote(false, 85859695);
                            }
                        }
                    }
                }

                loaded = false;
                return true;
            }
        }
    }

    /**
     * Same resolve steps as resolveEntry; it throws if index is null or archiveId is out of range.
     */
    ArchiveLoader resolveEntryNew(int archiveId, FileStore primary, FileStore secondary, boolean preload, boolean useLoader) {
        if(null == index) {
            throw new RuntimeException();
        } else if(archiveId >= 0 && archiveId < entries.length) {
            if(null != entries[archiveId]) {
                return entries[archiveId];
            } else {
                ByteRecord record = index.ops[archiveId];
                ArchiveLoader entry = new ArchiveLoader(archiveId, primary, secondary, fileStore, useLoader ? loader : null, settings, record.key * -268299805, record.data, record.size * -1341627577, preload, record.offset * 1423487879);
                entries[archiveId] = entry;
                if(null != previousIndex && useLoader) {
                    ByteRecord previousRecord = previousIndex.ops[archiveId];
                    entries[archiveId].setRemote(entries[archiveId].checkArchiveMatch(previousRecord.key * -268299805, previousRecord.data, previousRecord.size * -1341627577, previousRecord.offset * 1423487879, -40654783), 184793766);
                }

                return entry;
            }
        } else {
            throw new RuntimeException();
        }
    }

    /**
     * Same resolve steps as resolveEntry. The slot is filled once and then returned unchanged.
     */
    ArchiveLoader resolveEntryCached(int archiveId, FileStore primary, FileStore secondary, boolean preload, boolean useLoader) {
        if(null == index) {
            throw new RuntimeException();
        } else if(archiveId >= 0 && archiveId < entries.length) {
            if(null != entries[archiveId]) {
                return entries[archiveId];
            } else {
                ByteRecord record = index.ops[archiveId];
                ArchiveLoader entry = new ArchiveLoader(archiveId, primary, secondary, fileStore, useLoader ? loader : null, settings, record.key * -268299805, record.data, record.size * -1341627577, preload, record.offset * 1423487879);
                entries[archiveId] = entry;
                if(null != previousIndex && useLoader) {
                    ByteRecord previousRecord = previousIndex.ops[archiveId];
                    entries[archiveId].setRemote(entries[archiveId].checkArchiveMatch(previousRecord.key * -268299805, previousRecord.data, previousRecord.size * -1341627577, previousRecord.offset * 1423487879, -40654783), -743793964);
                }

                return entry;
            }
        } else {
            throw new RuntimeException();
        }
    }

    /**
     * Same steps as loadIndex. Existing entries get their records refreshed and their remote flag
     * cleared.
     */
    public boolean loadIndexFromFile() {
        if(index != null) {
            return true;
        } else {
            if(dataFile == null) {
                if(fileStore.canAccept(-1745347255)) {
                    return false;
                }

                dataFile = fileStore.createNode(255, 255, (byte)0, true, -1583012232);
            }

            if(dataFile.ready) {
                return false;
            } else {
                PacketBuffer buffer = new PacketBuffer(dataFile.readChunk(-1922742671));
                index = new KeyTableReader(buffer, rsaModulus, rsaExponent);
                int i;
                if(entries == null) {
                    entries = new ArchiveLoader[index.ops.length];
                } else {
                    for(i = 0; i < entries.length; ++i) {
                        if(null != entries[i]) {
                            ByteRecord record = index.ops[i];
                            entries[i].setArchive(record.key * -268299805, record.data, record.size * -1341627577, record.offset * 1423487879, (byte)32);
                            if(entries[i].hasRemoteSource((short)8192)) {
                                entries[i].setRemote(false, -1183200851);
                            }
                        }
                    }
                }

                loaded = false;
                return true;
            }
        }
    }

    /**
     * Same reset as discardAll; the entries array is not cleared.
     */
    public void unload() {
        index = null;
        dataFile = null;
        pendingFile = null;
        loaded = false;
        if(!fileStore.canAccept(-1346750344)) {
            dataFile = fileStore.createNode(255, 255, (byte)0, true, 2129268074);
        }

    }

    /**
     * Same pass as applyPending, without the wrapping: block requests, then pumping, then one step
     * of index loading.
     */
    public void refresh() {
        if(entries == null) {
            return;
        } else {
            int i;
            for(i = 0; i < entries.length; ++i) {
                if(entries[i] != null) {
                    entries[i].requestPendingBlocks(183420723);
                }
            }

            for(i = 0; i < entries.length; ++i) {
                if(null != entries[i]) {
                    entries[i].pumpPending((byte)73);
                }
            }

            if(null == index) {
                // A discarded local index is re-read through loadIndex. A false result simply
                // waits for the next pass.
                this.loadIndex((byte)-34);
            } else if(null != loader && !loaded) {
                if(pendingFile == null) {
                    pendingFile = loader.requestIndex((byte)18);
                } else if(!pendingFile.ready) {
                    // Consumed only when ready is false, as in applyPending.
                    byte[] data = pendingFile.readChunk(-1837631891);

                    try {
                        previousIndex = new KeyTableReader(new PacketBuffer(data), rsaModulus, rsaExponent);

                        for(int j = 0; j < entries.length; ++j) {
                            if(null != entries[j] && entries[j].hasRemoteSource((short)8192)) {
                                ByteRecord record = previousIndex.ops[j];
                                entries[j].setRemote(entries[j].checkArchiveMatch(record.key * -268299805, record.data, record.size * -1341627577, record.offset * 1423487879, -40654783), -536781983);
                            }
                        }
                    } catch (Exception ex) {
                        for(int j = 0; j < entries.length; ++j) {
                            if(entries[j] != null && entries[j].hasRemoteSource((short)8192)) {
                                entries[j].setRemote(false, -1074677225);
                            }
                        }
                    }

                    // The request is cleared and loaded set whether or not parsing succeeded.
                    pendingFile = null;
                    loaded = true;
                }
            }

        }
    }

    /**
     * Same pass as applyPending. It stays idle until the entries array has been allocated by a
     * successful index read.
     */
    public void refreshAll() {
        if(entries == null) {
            return;
        } else {
            int i;
            for(i = 0; i < entries.length; ++i) {
                if(entries[i] != null) {
                    entries[i].requestPendingBlocks(-1770712390);
                }
            }

            for(i = 0; i < entries.length; ++i) {
                if(null != entries[i]) {
                    entries[i].pumpPending((byte)77);
                }
            }

            if(null == index) {
                this.loadIndex((byte)-73);
            } else if(null != loader && !loaded) {
                if(pendingFile == null) {
                    // The request is issued on this pass and read on a later one.
                    pendingFile = loader.requestIndex((byte)8);
                } else if(!pendingFile.ready) {
                    byte[] data = pendingFile.readChunk(-2072612145);

                    try {
                        previousIndex = new KeyTableReader(new PacketBuffer(data), rsaModulus, rsaExponent);

                        for(int j = 0; j < entries.length; ++j) {
                            if(null != entries[j] && entries[j].hasRemoteSource((short)8192)) {
                                ByteRecord record = previousIndex.ops[j];
                                entries[j].setRemote(entries[j].checkArchiveMatch(record.key * -268299805, record.data, record.size * -1341627577, record.offset * 1423487879, -40654783), -577737353);
                            }
                        }
                    } catch (Exception ex) {
                        for(int j = 0; j < entries.length; ++j) {
                            if(entries[j] != null && entries[j].hasRemoteSource((short)8192)) {
                                entries[j].setRemote(false, -2114056174);
                            }
                        }
                    }

                    // Marks the loader index as handled, so later passes skip this phase until
                    // loaded is cleared.
                    pendingFile = null;
                    loaded = true;
                }
            }

        }
    }

    /**
     * Same pass as applyPending: each entry's requestPendingBlocks runs before any pumpPending.
     */
    public void refreshPending() {
        if(entries == null) {
            return;
        } else {
            int i;
            for(i = 0; i < entries.length; ++i) {
                if(entries[i] != null) {
                    entries[i].requestPendingBlocks(1976733209);
                }
            }

            for(i = 0; i < entries.length; ++i) {
                if(null != entries[i]) {
                    entries[i].pumpPending((byte)116);
                }
            }

            if(null == index) {
                this.loadIndex((byte)-113);
            } else if(null != loader && !loaded) {
                if(pendingFile == null) {
                    // This first request step is skipped when the constructor already requested
                    // the loader's index.
                    pendingFile = loader.requestIndex((byte)-52);
                } else if(!pendingFile.ready) {
                    byte[] data = pendingFile.readChunk(-1797466713);

                    try {
                        previousIndex = new KeyTableReader(new PacketBuffer(data), rsaModulus, rsaExponent);

                        for(int j = 0; j < entries.length; ++j) {
                            if(null != entries[j] && entries[j].hasRemoteSource((short)8192)) {
                                ByteRecord record = previousIndex.ops[j];
                                entries[j].setRemote(entries[j].checkArchiveMatch(record.key * -268299805, record.data, record.size * -1341627577, record.offset * 1423487879, -40654783), -1608842769);
                            }
                        }
                    } catch (Exception ex) {
                        for(int j = 0; j < entries.length; ++j) {
                            if(entries[j] != null && entries[j].hasRemoteSource((short)8192)) {
                                // Fallback when the loader's index cannot be parsed or matched:
                                // remote sources are switched off.
                                entries[j].setRemote(false, -2518724);
                            }
                        }
                    }

                    pendingFile = null;
                    loaded = true;
                }
            }

        }
    }

    /**
     * Returns a new array on each call, so a caller may reorder or overwrite it without affecting
     * other callers. The element order is fixed by this literal; dummy is ignored.
     */
    static PacketType[] getTypes(int dummy) {
        try {
            return new PacketType[]{PacketType.KEY_7, PacketType.KEY_121, PacketType.KEY_24, PacketType.KEY_1, PacketType.KEY_117, PacketType.KEY_69, PacketType.KEY_66, PacketType.KEY_94, PacketType.KEY_76, PacketType.KEY_0, PacketType.KEY_53, PacketType.KEY_31, PacketType.KEY_92, PacketType.KEY_27, PacketType.KEY_84, PacketType.KEY_107, PacketType.KEY_47, PacketType.KEY_16, PacketType.KEY_103, PacketType.KEY_124, PacketType.KEY_81, PacketType.KEY_119, PacketType.KEY_118, PacketType.KEY_2, PacketType.KEY_28, PacketType.KEY_79, PacketType.KEY_100, PacketType.KEY_61, PacketType.KEY_9, PacketType.KEY_113, PacketType.KEY_112, PacketType.KEY_99, PacketType.KEY_56, PacketType.KEY_114, PacketType.KEY_11, PacketType.KEY_95, PacketType.KEY_51, PacketType.KEY_97, PacketType.KEY_89, PacketType.KEY_42, PacketType.KEY_36, PacketType.KEY_25, PacketType.KEY_40, PacketType.KEY_52, PacketType.KEY_72, PacketType.KEY_19, PacketType.KEY_122, PacketType.KEY_62, PacketType.KEY_6, PacketType.KEY_96, PacketType.KEY_67, PacketType.KEY_86, PacketType.KEY_39, PacketType.KEY_22, PacketType.KEY_41, PacketType.KEY_68, PacketType.KEY_77, PacketType.KEY_110, PacketType.KEY_102, PacketType.KEY_88, PacketType.KEY_55, PacketType.KEY_12, PacketType.KEY_8, PacketType.KEY_83, PacketType.KEY_123, PacketType.KEY_35, PacketType.KEY_91, PacketType.KEY_38, PacketType.KEY_17, PacketType.KEY_44, PacketType.KEY_63, PacketType.KEY_26, PacketType.KEY_33, PacketType.KEY_115, PacketType.KEY_46, PacketType.KEY_71, PacketType.KEY_20, PacketType.KEY_45, PacketType.KEY_105, PacketType.KEY_54, PacketType.KEY_58, PacketType.KEY_57, PacketType.KEY_116, PacketType.KEY_29, PacketType.KEY_75, PacketType.KEY_70, PacketType.KEY_49, PacketType.KEY_80, PacketType.KEY_87, PacketType.KEY_23, PacketType.KEY_64, PacketType.KEY_34, PacketType.KEY_60, PacketType.KEY_104, PacketType.KEY_32, PacketType.KEY_101, PacketType.KEY_43, PacketType.KEY_93, PacketType.KEY_111, PacketType.KEY_98, PacketType.KEY_18, PacketType.KEY_109, PacketType.KEY_74, PacketType.KEY_21, PacketType.KEY_10, PacketType.KEY_78, PacketType.KEY_106, PacketType.KEY_30, PacketType.KEY_59, PacketType.KEY_14, PacketType.KEY_13, PacketType.KEY_85, PacketType.KEY_108, PacketType.KEY_3, PacketType.KEY_37, PacketType.KEY_50, PacketType.KEY_82, PacketType.KEY_65, PacketType.KEY_73, PacketType.KEY_5, PacketType.KEY_4, PacketType.KEY_48, PacketType.KEY_90, PacketType.KEY_120, PacketType.KEY_15};
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "oy.p(" + ')');
        }
    }

    /**
     * Queues a one-byte packet of kind Kind116 on client.connection, built with its outKeys.
     * Nothing is sent unless client.gameState, after multiplication by its constant, equals 0;
     * dummy is ignored.
     */
    public static void sendMessage(int value, int dummy) {
        try {
            if(0 != client.gameState * 487402729) {
                return;
            }

            SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind116, client.connection.outKeys, 852043838);
            packet.buffer.writeByte(value, (byte)42);
            client.connection.queuePacket(packet, (byte)17);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "oy.k(" + ')');
        }
    }
}
