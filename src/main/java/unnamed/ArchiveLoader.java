/*
 * Loads one archive in two stages and checks each part before handing it out: first its
 * PackedIndex, then the groups that index lists. Each part comes from a local store (blockStore
 * under indexKey or dataKey), a remote source (remoteSource) or a fetch queue (fileStore). Group
 * data is checked with a CRC, an optional 64-byte digest and a two-byte trailer before it is
 * returned or written back to the local store. blockStates records each group's result, and
 * requestQueue and deferredQueue hold groups still to be loaded. The pump methods drive an initial
 * local scan and an optional prefetch pass over deferredQueue, and also expire stale requests held
 * in blockCache. The static methods at the end run script and widget actions on components and do
 * not touch archive state.
 */
package unnamed;

import java.util.zip.CRC32;

public class ArchiveLoader extends DataSource {
	// Request modes accepted by loadBlock.
	static final int MODE_ANY = 0;
	/**
	 * Checks only the local store through blockStore.queueFetchIndexed, and so needs dataKey. The
	 * scans use it to settle each group once.
	 */
	static final int MODE_LOCAL = 1;
	/**
	 * Requests a group again through fileStore with no local lookup. Queue processing uses it
	 * after a local check failed, and the prefetch pass uses it for every group not yet done.
	 */
	static final int MODE_FETCH = 2;

	// Interval between expiry passes over the request cache, in milliseconds.
	static final int EXPIRY_INTERVAL = 1000;

	/**
	 * Number of outstanding local store requests at which the initial scan pauses.
	 */
	static final int MAX_BATCH = 250;

	/**
	 * Block state: not yet checked against the local store.
	 */
	static final byte FLAG_UNCHECKED = 0;

	/**
	 * Block state: verified and present in the local store.
	 */
	static final byte FLAG_DONE = 1;

	/**
	 * Block state: missing from the local store or failed verification.
	 */
	static final byte FLAG_FAILED = -1;

	// Set by enablePrefetch and never cleared.
	boolean prefetchEnabled;
	// True while every group that is not yet stored locally is being fetched.
	boolean prefetchMode;
	// Whether cached requests are periodically expired.
	boolean expiryEnabled;
	// True until every group has been checked against the local store.
	boolean initialScan;
	// Index of the archive being managed.
	int archiveSlot;

	/**
	 * Always written through the multiplier used in the constructor and setArchive, and read back
	 * through its paired one. A plain assignment would make the match checks and PackedIndex
	 * parsing see a different id.
	 */
	int archiveId;
	/**
	 * Compared byte by byte with caller headers in the match checks, and passed to PackedIndex
	 * when an index is parsed.
	 */
	byte[] expectedHeader;
	/**
	 * When the index came from a ByteBuffer2 source, its parsed revision must equal this value.
	 * The match checks also compare it with the caller's crc.
	 */
	int archiveCrc;

	/**
	 * When set, group requests go here instead of fileStore, MODE_FETCH does nothing, and the
	 * prefetch switches return without effect.
	 */
	ServerMessages remoteSource;
	/**
	 * Local store worker: lookupOrQueue and queueFetchIndexed read from it, enqueueData writes to
	 * it, and its pendingCount throttles the initial scan.
	 */
	ConnectionWorker blockStore;
	/**
	 * Local key for the index; when null the index is never read from or written to the local
	 * store.
	 */
	FileStore indexKey;
	/**
	 * Local key for group data. When null there are no blockStates, no scans and no request
	 * queueing, and MODE_LOCAL and MODE_FETCH throw.
	 */
	FileStore dataKey;
	/**
	 * Fetch queue for the index and for groups when there is no remote source. A true result from
	 * canAccept makes callers back off without creating a request.
	 */
	AbstractRequestQueue fileStore;

	/**
	 * Parsed index. It is null until a request is read and passes verification, and setArchive
	 * clears it so a new version is loaded.
	 */
	PackedIndex loadedArchive;
	/* Set while the archive index is being requested */
	ByteSource pendingBlock;
	/**
	 * Scan position over loadedArchive.counts, kept across pump calls so a paused pass resumes
	 * where it stopped. It is reset when a pass completes.
	 */
	int scanCursor;
	/* Per-block state: FLAG_UNCHECKED, FLAG_DONE or FLAG_FAILED */
	byte[] blockStates;
	/**
	 * Groups asked for through seek, skip or setRange, one node per group. The request-processing
	 * methods drain it while deferredQueue exists.
	 */
	EventDispatcher requestQueue;
	/**
	 * Exists while the initial scan or the prefetch pass runs, and holds groups that must be
	 * looked at again. The pump methods set it to null once both passes are over.
	 */
	EventDispatcher deferredQueue;
	/**
	 * Requests in flight, keyed by group id, so repeated calls poll the same request instead of
	 * issuing a new one.
	 */
	LongHashTable blockCache;
	/**
	 * Shared by every instance, so it is reset before each checksum and must not be used by two
	 * loads at the same moment.
	 */
	static CRC32 crcChecker = new CRC32();
	/**
	 * Time after which the next expiry pass runs, stored through a multiplier pair like the other
	 * int and long fields.
	 */
	long nextExpiry;
	/**
	 * Changed once each time a group first reaches FLAG_DONE, and reset to zero whenever a new
	 * index replaces blockStates.
	 */
	int pendingCount;

	/**
	 * Returns true only when the id, the crc and every byte of expectedHeader match. headerBytes
	 * must be at least as long as expectedHeader, or the index error is wrapped by ErrorReporter.
	 * The priority and indexSlot arguments are not read.
	 */
	boolean checkArchiveMatch(int archiveId, byte[] headerBytes, int crc, int priority, int indexSlot) {
		try {
			// Negating both sides leaves this an ordinary inequality between the stored crc and
			// the argument.
			if (this.archiveId * -124467831 != archiveId || -1 * archiveCrc * 387548797 != -1 * crc) {
				return false;
			} else {
				boolean headerMatches = true;
				// Stops at the first differing byte, so a mismatch at index 0 costs one
				// comparison.
				for (int i = 0; i < expectedHeader.length; i++) {
					if (expectedHeader[i] != headerBytes[i]) {
						headerMatches = false;
						break;
					}
				}

				if (headerMatches) {
					return true;
				} else {
					return false;
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "agu.z(" + ')');
		}
	}

	/**
	 * Calling getByIndex here can start the index request as a side effect. The result is 100 once
	 * the index is parsed, otherwise the pending request's own progress value, or 0 while no
	 * request exists.
	 */
	public int getLoadProgress() {
		if (this.getByIndex(-504283986) != null) {
			return 100;
		} else if (null == this.pendingBlock) {
			return 0;
		} else {
			return this.pendingBlock.readIntAt(-1081755027);
		}
	}

	/**
	 * Stores the sources and expected version, and starts the initial scan only when dataKey is
	 * given, creating deferredQueue with it. With indexKey set, the index is first looked up
	 * locally; otherwise getByIndex asks fileStore on its first call. The last argument is not
	 * read.
	 */
	ArchiveLoader(int archiveSlot, FileStore dataKey, FileStore indexKey, AbstractRequestQueue fileStore, ServerMessages remoteSource, ConnectionWorker blockStore, int archiveId, byte[] expectedHeader, int expectedCrc, boolean expiryEnabled, int unused) {
		super();
		try {
			this.pendingCount = 0;
			this.blockCache = new LongHashTable(16);
			this.scanCursor = 0;
			this.requestQueue = new EventDispatcher();
			this.nextExpiry = 0L;
			// Every later use multiplies archiveSlot by -1622338123, so it must be assigned only
			// in this form.
			this.archiveSlot = -1075777379 * archiveSlot;
			this.dataKey = dataKey;
			if (this.dataKey == null) {
				this.initialScan = false;
			} else {
				// initialScan and deferredQueue are set together, so deferredQueue exists whenever
				// initialScan is true, until the scan finishes.
				this.initialScan = true;
				this.deferredQueue = new EventDispatcher();
			}

			this.indexKey = indexKey;
			this.fileStore = fileStore;
			this.remoteSource = remoteSource;
			this.blockStore = blockStore;
			this.archiveId = -427605831 * archiveId;
			this.expectedHeader = expectedHeader;
			this.archiveCrc = -70737195 * expectedCrc;
			this.expiryEnabled = expiryEnabled;
			if (this.indexKey != null) {
				// The local lookup becomes pendingBlock, so the first getByIndex call reads this
				// request instead of creating a fetch.
				this.pendingBlock = this.blockStore.lookupOrQueue(-1622338123 * this.archiveSlot, this.indexKey, (short)511);
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "agu.<init>(" + ')');
		}
	}

	/**
	 * Same result as getLoadProgress, including the side effect of starting the index request, but
	 * exceptions are wrapped with this method's tag.
	 */
	public int getLoadPercentFor(int unused) {
		try {
			if (this.getByIndex(-1607563471) != null) {
				return 100;
			} else if (null == this.pendingBlock) {
				return 0;
			} else {
				return this.pendingBlock.readIntAt(-2076289371);
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "agu.q(" + ')');
		}
	}

	/**
	 * Return the archive index, requesting and verifying it if it is not loaded yet.
	 *
	 * @param unused unused
	 */
	@Override
	PackedIndex getByIndex(int unused) {
		try {
			if (this.loadedArchive != null) {
				return this.loadedArchive;
			} else {
				if (null == this.pendingBlock) {
					// When canAccept is true nothing is requested and null is returned, so the
					// caller must poll again later.
					if (this.fileStore.canAccept(-1732945302)) {
						return null;
					}

					// Index requests pass 255 as the first argument and the slot second, while
					// group requests pass the slot first and the group id second.
					this.pendingBlock = this.fileStore.createNode(255, -1622338123 * this.archiveSlot, (byte)0, true, -2088363529);
				}

				// A request whose ready flag is set is left in place and polled again on the next
				// call instead of being read.
				if (this.pendingBlock.ready) {
					return null;
				} else {
					byte[] data = this.pendingBlock.readChunk(-1553196540);
					// Only ByteBuffer2 data has its revision checked against archiveCrc. Failures
					// here skip fileStore.onEvent and good data is not written back.
					if (this.pendingBlock instanceof ByteBuffer2) {
						try {
							if (null == data) {
								throw new RuntimeException();
							}

							this.loadedArchive = new PackedIndex(data, -124467831 * this.archiveId, this.expectedHeader);
							// A parsed index whose revision differs from the expected crc is
							// rejected like unreadable data, which forces a fresh request.
							if (this.archiveCrc * 387548797 != -26293721 * this.loadedArchive.revision) {
								throw new RuntimeException();
							}
						} catch (RuntimeException ex) {
							// On any failure the parsed index is dropped and a fresh request
							// replaces the pending one, unless canAccept is true. In that case
							// pendingBlock becomes null and the next call retries.
							this.loadedArchive = null;
							if (this.fileStore.canAccept(-1115898130)) {
								this.pendingBlock = null;
							} else {
								this.pendingBlock = this.fileStore.createNode(255, -1622338123 * this.archiveSlot, (byte)0, true, -167126899);
							}

							return null;
						}
					} else {
						try {
							if (null == data) {
								throw new RuntimeException();
							}

							this.loadedArchive = new PackedIndex(data, -124467831 * this.archiveId, this.expectedHeader);
						} catch (RuntimeException ex) {
							// The failed request is reported to fileStore before a new one is made
							// for the same index.
							this.fileStore.onEvent(255, -1622338123 * this.archiveSlot, -2088405897);
							this.loadedArchive = null;
							if (this.fileStore.canAccept(-36242366)) {
								this.pendingBlock = null;
							} else {
								this.pendingBlock = this.fileStore.createNode(255, -1622338123 * this.archiveSlot, (byte)0, true, -1187899798);
							}

							return null;
						}

						if (this.indexKey != null) {
							// Good data from this branch is written to the local store under
							// indexKey, so the constructor's lookupOrQueue can find it later.
							this.blockStore.enqueueData(this.archiveSlot * -1622338123, data, this.indexKey, (byte)68);
						}
					}

					// Cleared only on success, so progress queries report 100 from now on rather
					// than a stale request.
					this.pendingBlock = null;
					// Every newly loaded index resets all group states to FLAG_UNCHECKED, one per index
					// entry, so states never carry over between versions.
					if (this.dataKey != null) {
						this.blockStates = new byte[-1555714485 * this.loadedArchive.count];
						// The counter restarts with the new states, since both describe the same
						// index.
						this.pendingCount = 0;
					}

					return this.loadedArchive;
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "agu.p(" + ')');
		}
	}

	/**
	 * Check whether the given archive id, header and CRC match the current ones.
	 *
	 * @param archiveId the archive ID to compare
	 * @param headerBytes expected archive header bytes
	 * @param crc expected CRC value
	 * @param unusedFlag unused
	 */
	boolean isSameArchive(int archiveId, byte[] headerBytes, int crc, int unusedFlag) {
		// Same test as checkArchiveMatch, but errors are not wrapped. headerBytes shorter than
		// expectedHeader throws an index error.
		if (this.archiveId * -124467831 != archiveId || -1 * archiveCrc * 387548797 != -1 * crc) {
			return false;
		} else {
			boolean headerMatches = true;
			for (int i = 0; i < expectedHeader.length; i++) {
				if (expectedHeader[i] != headerBytes[i]) {
					headerMatches = false;
					break;
				}
			}

			if (headerMatches) {
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * Process the queued group requests, loading locally or fetching again where the local copy failed.
	 *
	 * @param unused unused
	 */
	void requestPendingBlocks(int unused) {
		try {
			// Does nothing once both passes are over, because deferredQueue is then null. Groups
			// queued after that wait in requestQueue.
			if (this.deferredQueue == null) {
				return;
			}

			// The index must be loaded first, because group ids are checked against its count and
			// counts.
			if (this.getByIndex(-866392604) == null) {
				return;
			}

			for (CachedNode requestNode = this.requestQueue.takeNextNode((short)9204); requestNode != null; requestNode = this.requestQueue.pollCursor((byte)-64)) {
				int groupId = (int)(-2329590788501447949L * requestNode.key);
				// Ids outside the index, or with a zero counts entry, are dropped from the queue.
				// For example, with count 10, id 12 or -1 is unlinked without a request.
				if (groupId < 0 || groupId >= -1555714485 * this.loadedArchive.count || 0 == this.loadedArchive.counts[groupId]) {
					requestNode.unlink((short)-8976);
				} else {
					if (FLAG_UNCHECKED == this.blockStates[groupId]) {
						// First attempt reads the local store. A local failure sets FLAG_FAILED,
						// which lets the next check fetch the group.
						this.loadBlock(groupId, MODE_LOCAL, 285706141);
					}

					if (this.blockStates[groupId] == FLAG_FAILED) {
						this.loadBlock(groupId, MODE_FETCH, 285706141);
					}

					// A node stays queued until its group is FLAG_DONE, so a fetch that is still
					// in flight is polled again on later calls.
					if (this.blockStates[groupId] == FLAG_DONE) {
						requestNode.unlink((short)-17854);
					}
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "agu.i(" + ')');
		}
	}

	/**
	 * Switch to the given archive version, requesting its index again if it differs from the current one.
	 *
	 * @param archiveId target archive ID
	 * @param headerBytes expected archive header bytes for validation
	 * @param crc expected CRC checksum
	 * @param unusedFlag unused
	 * @param unused2 unused
	 */
	void setArchive(int archiveId, byte[] headerBytes, int crc, int unusedFlag, byte unused2) {
		try {
			// Nothing changes when id, crc and header all match the current version, so repeated
			// calls keep the loaded index.
			if (this.checkArchiveMatch(archiveId, headerBytes, crc, unusedFlag, -40654783)) {
				return;
			}

			this.archiveId = -427605831 * archiveId;
			this.expectedHeader = headerBytes;
			this.archiveCrc = -70737195 * crc;
			// Clearing both fields makes the next getByIndex load and verify the new index, and
			// rebuild blockStates from it.
			this.loadedArchive = null;
			this.pendingBlock = null;
			// When canAccept is true no request is made now, and getByIndex creates it on a later
			// call.
			if (this.fileStore.canAccept(-416111471)) {
				return;
			}

			this.pendingBlock = this.fileStore.createNode(255, -1622338123 * this.archiveSlot, (byte)0, true, 1906681833);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "agu.u(" + ')');
		}
	}

	/**
	 * Reports the index's groupCount, or 0 before an index is parsed. It never triggers a load.
	 */
	public int getBlockLimit(int unused) {
		try {
			if (null == this.loadedArchive) {
				return 0;
			} else {
				return 281040745 * this.loadedArchive.groupCount;
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "agu.r(" + ')');
		}
	}

	/**
	 * Reads pendingCount through its paired multiplier, and wraps any error with this method's
	 * tag.
	 */
	public int getPendingSize(int unused) {
		try {
			return 1389443987 * this.pendingCount;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "agu.y(" + ')');
		}
	}

	/**
	 * Queue a group to be requested unless it is already queued.
	 *
	 * @param groupId group index to queue
	 */
	@Override
	void seek(int groupId) {
		// Without dataKey nothing can be tracked, so the request is ignored.
		if (null == this.dataKey) {
			return;
		}

		// Linear search for a node with the same group, so each group is queued at most once. The
		// cost grows with the queue length.
		for (CachedNode node = this.requestQueue.takeNextNode((short) -12459); null != node; node = this.requestQueue.pollCursor((byte) 1)) {
			if (groupId == -2329590788501447949L * node.key) {
				return;
			}
		}

		CachedNode node = new CachedNode();
		// The key is written with the multiplier whose pair the readers use to recover the group
		// id; the two must stay matched.
		node.key = 4978201747651972667L * groupId;
		this.requestQueue.linkLast(node, (byte) 3);
	}

	/**
	 * Process the queued group requests, loading locally or fetching again where the local copy failed.
	 */
	void prefetchPending() {
		// Same queue processing as requestPendingBlocks, without error wrapping, and with the same
		// dependence on deferredQueue still existing.
		if (null == this.deferredQueue) {
			return;
		}

		if (null == this.getByIndex(-1491736551)) {
			return;
		}

		for (CachedNode node = this.requestQueue.takeNextNode((short) -2594); null != node; node = this.requestQueue.pollCursor((byte) -44)) {
			int groupId = (int)(-2329590788501447949L * node.key);
			// Invalid or empty groups leave the queue here, so later calls do not index
			// blockStates with them.
			if (groupId < 0 || groupId >= -1555714485 * this.loadedArchive.count || 0 == this.loadedArchive.counts[groupId]) {
				node.unlink((short) -16152);
			} else {
				if (FLAG_UNCHECKED == this.blockStates[groupId]) {
					this.loadBlock(groupId, MODE_LOCAL, 285706141);
				}

				// Reached in the same call as the local attempt when that attempt marked the group
				// failed, so a fetch can start at once.
				if (this.blockStates[groupId] == FLAG_FAILED) {
					this.loadBlock(groupId, MODE_FETCH, 285706141);
				}

				if (FLAG_DONE == this.blockStates[groupId]) {
					node.unlink((short) -15871);
				}
			}
		}
	}

	/**
	 * Return the data of a block, or null if it is not available yet.
	 *
	 * @param blockIndex index of the block to retrieve
	 * @param unused unused
	 */
	@Override
	byte[] getRange(int blockIndex, int unused) {
		try {
			// MODE_ANY tries the cache, then the local store, the remote source or fileStore. A
			// null result means the data is pending or failed verification.
			ByteSource source = this.loadBlock(blockIndex, MODE_ANY, 285706141);
			if (null == source) {
				return null;
			} else {
				byte[] bytes = source.readChunk(-1708687697);
				// The request is removed after its bytes are read, so the next call for this group
				// starts a new request.
				source.unlink((short) -18614);
				return bytes;
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "agu.e(" + ')');
		}
	}

	/**
	 * Before the index loads this is 0, and after the initial scan it is the full groupCount.
	 * During the scan it is the key of the oldest deferred group, which reads as progress through
	 * the groups.
	 */
	public int getReadyLength(int unused) {
		try {
			if (null == this.loadedArchive) {
				return 0;
			} else if (!this.initialScan) {
				return 281040745 * this.loadedArchive.groupCount;
			} else {
				// deferredQueue exists here, because initialScan true implies it was created and
				// not yet dropped.
				CachedNode node = this.deferredQueue.takeNextNode((short) -2694);
				return null == node ? 0 : (int)(-2329590788501447949L * node.key);
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "agu.x(" + ')');
		}
	}

	/**
	 * Return the progress of the cached request for a group, or 0 if there is none.
	 *
	 * @param groupId group ID to look up
	 */
	@Override
	int getOffset(int groupId) {
		// Reports the progress of a request still held in blockCache. A group with no cached
		// request reports 0, whether it never started or has already finished.
		ByteSource source = (ByteSource) this.blockCache.get(groupId);
		if (null != source) {
			return source.readIntAt(-1655381709);
		} else {
			return 0;
		}
	}

	/**
	 * Start fetching every group that is missing from the local store; only without a remote source.
	 *
	 * @param unused unused
	 */
	public void enablePrefetch(int unused) {
		try {
			// A remote source disables the prefetch pass, and the call leaves every flag
			// unchanged.
			if (this.remoteSource != null) {
				return;
			}

			if (this.dataKey == null) {
				return;
			}

			this.prefetchMode = true;
			this.prefetchEnabled = true;
			// An existing queue is reused. The pump methods run the prefetch pass only after
			// initialScan is false, so the two passes never share the queue at once.
			if (this.deferredQueue == null) {
				this.deferredQueue = new EventDispatcher();
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "agu.c(" + ')');
		}
	}

	/**
	 * Same value as getPendingSize, without error wrapping.
	 */
	public int getPendingBlocks() {
		return 1389443987 * this.pendingCount;
	}

	/**
	 * Return the archive index, requesting and verifying it if it is not loaded yet.
	 */
	@Override
	PackedIndex getSecondary() {
		// Duplicate of getByIndex's loading steps, so any change to index verification there must
		// be made here as well.
		if (this.loadedArchive != null) {
			return this.loadedArchive;
		} else {
			if (null == this.pendingBlock) {
				if (this.fileStore.canAccept(-1112689304)) {
					return null;
				}

				this.pendingBlock = this.fileStore.createNode(255, -1622338123 * this.archiveSlot, (byte)0, true, 22771260);
			}

			if (this.pendingBlock.ready) {
				return null;
			} else {
				byte[] data = this.pendingBlock.readChunk(-2142350852);
				// ByteBuffer2 data is checked against archiveCrc; the other branch reports
				// failures to fileStore and writes good data back through blockStore.
				if (this.pendingBlock instanceof ByteBuffer2) {
					try {
						if (null == data) {
							throw new RuntimeException();
						}

						this.loadedArchive = new PackedIndex(data, -124467831 * this.archiveId, this.expectedHeader);
						if (this.archiveCrc * 387548797 != -26293721 * this.loadedArchive.revision) {
							throw new RuntimeException();
						}
					} catch (RuntimeException ex) {
						this.loadedArchive = null;
						if (this.fileStore.canAccept(-178101056)) {
							this.pendingBlock = null;
						} else {
							this.pendingBlock = this.fileStore.createNode(255, -1622338123 * this.archiveSlot, (byte)0, true, -333664346);
						}

						return null;
					}
				} else {
					try {
						if (null == data) {
							throw new RuntimeException();
						}

						this.loadedArchive = new PackedIndex(data, -124467831 * this.archiveId, this.expectedHeader);
					} catch (RuntimeException ex) {
						// Reports the failed index request to fileStore before replacing it.
						this.fileStore.onEvent(255, -1622338123 * this.archiveSlot, -2088405897);
						this.loadedArchive = null;
						if (this.fileStore.canAccept(-1636272660)) {
							this.pendingBlock = null;
						} else {
							this.pendingBlock = this.fileStore.createNode(255, -1622338123 * this.archiveSlot, (byte)0, true, 2006881489);
						}

						return null;
					}

					if (this.indexKey != null) {
						this.blockStore.enqueueData(this.archiveSlot * -1622338123, data, this.indexKey, (byte)69);
					}
				}

				this.pendingBlock = null;
				if (this.dataKey != null) {
					// A fresh state array means every group starts FLAG_UNCHECKED again under this
					// index.
					this.blockStates = new byte[-1555714485 * this.loadedArchive.count];
					this.pendingCount = 0;
				}

				return this.loadedArchive;
			}
		}
	}

	/**
	 * Return the archive index, requesting and verifying it if it is not loaded yet.
	 */
	@Override
	PackedIndex getPrimary() {
		// Third copy of the index loading steps, kept identical to getByIndex.
		if (this.loadedArchive != null) {
			return this.loadedArchive;
		} else {
			if (null == this.pendingBlock) {
				if (this.fileStore.canAccept(-65570566)) {
					return null;
				}

				this.pendingBlock = this.fileStore.createNode(255, -1622338123 * this.archiveSlot, (byte)0, true, -1440275033);
			}

			if (this.pendingBlock.ready) {
				return null;
			} else {
				byte[] data = this.pendingBlock.readChunk(-1901921875);
				if (this.pendingBlock instanceof ByteBuffer2) {
					try {
						if (null == data) {
							throw new RuntimeException();
						}

						this.loadedArchive = new PackedIndex(data, -124467831 * this.archiveId, this.expectedHeader);
						// A revision mismatch throws into the handler below, which drops the
						// parsed index and requests it again.
						if (this.archiveCrc * 387548797 != -26293721 * this.loadedArchive.revision) {
							throw new RuntimeException();
						}
					} catch (RuntimeException ex) {
						this.loadedArchive = null;
						if (this.fileStore.canAccept(-32596714)) {
							this.pendingBlock = null;
						} else {
							this.pendingBlock = this.fileStore.createNode(255, -1622338123 * this.archiveSlot, (byte)0, true, -1007268151);
						}

						return null;
					}
				} else {
					try {
						if (null == data) {
							throw new RuntimeException();
						}

						this.loadedArchive = new PackedIndex(data, -124467831 * this.archiveId, this.expectedHeader);
					} catch (RuntimeException ex) {
						this.fileStore.onEvent(255, -1622338123 * this.archiveSlot, -2088405897);
						this.loadedArchive = null;
						if (this.fileStore.canAccept(-1182005007)) {
							this.pendingBlock = null;
						} else {
							this.pendingBlock = this.fileStore.createNode(255, -1622338123 * this.archiveSlot, (byte)0, true, 468393452);
						}

						return null;
					}

					if (this.indexKey != null) {
						// Writes the index just read to the local store under indexKey, for later
						// local lookups.
						this.blockStore.enqueueData(this.archiveSlot * -1622338123, data, this.indexKey, (byte)62);
					}
				}

				this.pendingBlock = null;
				if (this.dataKey != null) {
					this.blockStates = new byte[-1555714485 * this.loadedArchive.count];
					this.pendingCount = 0;
				}

				return this.loadedArchive;
			}
		}
	}

	/**
	 * Return the archive index, requesting and verifying it if it is not loaded yet.
	 */
	@Override
	PackedIndex getTertiary() {
		// Fourth copy of the index loading steps, with the same retry and write-back behaviour.
		if (this.loadedArchive != null) {
			return this.loadedArchive;
		} else {
			if (null == this.pendingBlock) {
				if (this.fileStore.canAccept(-21701003)) {
					return null;
				}

				this.pendingBlock = this.fileStore.createNode(255, -1622338123 * this.archiveSlot, (byte)0, true, -1853750674);
			}

			if (this.pendingBlock.ready) {
				return null;
			} else {
				byte[] data = this.pendingBlock.readChunk(-2142040605);
				if (this.pendingBlock instanceof ByteBuffer2) {
					try {
						if (null == data) {
							throw new RuntimeException();
						}

						this.loadedArchive = new PackedIndex(data, -124467831 * this.archiveId, this.expectedHeader);
						// Rejects an index whose revision does not equal the expected crc.
						if (this.archiveCrc * 387548797 != -26293721 * this.loadedArchive.revision) {
							throw new RuntimeException();
						}
					} catch (RuntimeException ex) {
						this.loadedArchive = null;
						if (this.fileStore.canAccept(-1224159060)) {
							this.pendingBlock = null;
						} else {
							this.pendingBlock = this.fileStore.createNode(255, -1622338123 * this.archiveSlot, (byte)0, true, -564979906);
						}

						return null;
					}
				} else {
					try {
						if (null == data) {
							throw new RuntimeException();
						}

						this.loadedArchive = new PackedIndex(data, -124467831 * this.archiveId, this.expectedHeader);
					} catch (RuntimeException ex) {
						this.fileStore.onEvent(255, -1622338123 * this.archiveSlot, -2088405897);
						this.loadedArchive = null;
						if (this.fileStore.canAccept(-805348366)) {
							this.pendingBlock = null;
						} else {
							this.pendingBlock = this.fileStore.createNode(255, -1622338123 * this.archiveSlot, (byte)0, true, 586254395);
						}

						return null;
					}

					if (this.indexKey != null) {
						this.blockStore.enqueueData(this.archiveSlot * -1622338123, data, this.indexKey, (byte)-84);
					}
				}

				this.pendingBlock = null;
				if (this.dataKey != null) {
					// Sizes the state array from the index count and resets the counter with it.
					this.blockStates = new byte[-1555714485 * this.loadedArchive.count];
					this.pendingCount = 0;
				}

				return this.loadedArchive;
			}
		}
	}

	/**
	 * Return the data of a block, or null if it is not available yet.
	 *
	 * @param fileIndex index of the block to retrieve
	 */
	@Override
	byte[] getChunk(int fileIndex) {
		// Returns verified group bytes and removes the request from the cache. Null means the
		// group is still loading or failed verification.
		ByteSource source = this.loadBlock(fileIndex, MODE_ANY, 285706141);
		if (null == source) {
			return null;
		} else {
			byte[] bytes = source.readChunk(-1760377913);
			source.unlink((short) -28490);
			return bytes;
		}
	}

	/**
	 * Return the progress of the cached request for a group, or 0 if there is none.
	 *
	 * @param groupId group ID to look up
	 * @param unused unused
	 */
	@Override
	int indexOf(int groupId, int unused) {
		// Same lookup as getOffset, with errors wrapped under this method's tag.
		try {
			ByteSource source = (ByteSource) this.blockCache.get(groupId);
			if (null != source) {
				return source.readIntAt(-1977556443);
			} else {
				return 0;
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "agu.o(" + ')');
		}
	}

	/**
	 * True when groups are requested from the remote source rather than through fileStore.
	 */
	boolean hasRemoteSource(short unused) {
		try {
			return this.remoteSource != null;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "agu.ah(" + ')');
		}
	}

	/**
	 * Same as getBlockLimit without error wrapping: groupCount once the index is parsed, else 0.
	 */
	public int getArchiveLength() {
		if (null == this.loadedArchive) {
			return 0;
		} else {
			return 281040745 * this.loadedArchive.groupCount;
		}
	}

	/**
	 * Queue a group to be requested unless it is already queued.
	 *
	 * @param groupId group index to queue
	 */
	@Override
	void skip(int groupId) {
		// Same queueing as seek: a group is added once and only when dataKey exists.
		if (null == this.dataKey) {
			return;
		}

		for (CachedNode node = this.requestQueue.takeNextNode((short) -12974); null != node; node = this.requestQueue.pollCursor((byte) -50)) {
			if (groupId == -2329590788501447949L * node.key) {
				return;
			}
		}

		CachedNode node = new CachedNode();
		node.key = 4978201747651972667L * groupId;
		this.requestQueue.linkLast(node, (byte) 3);
	}

	/**
	 * Third copy of the cached-request progress lookup: reads the request's progress value, or
	 * returns 0 when no request is cached for groupId.
	 */
	@Override
	int getFlags(int groupId) {
		ByteSource source = (ByteSource) this.blockCache.get(groupId);
		if (null != source) {
			return source.readIntAt(-1546912295);
		} else {
			return 0;
		}
	}

	/**
	 * Same as getReadyLength without wrapping: 0, the full groupCount, or the key of the first
	 * deferred group during the initial scan.
	 */
	public int getReadyCount() {
		if (null == this.loadedArchive) {
			return 0;
		} else if (!this.initialScan) {
			return 281040745 * this.loadedArchive.groupCount;
		} else {
			CachedNode node = this.deferredQueue.takeNextNode((short) 15474);
			return null == node ? 0 : (int)(-2329590788501447949L * node.key);
		}
	}

	/**
	 * Advance the initial scan or the prefetch pass, then expire stale cached requests.
	 *
	 * @param unused unused
	 */
	void pumpPending(byte unused) {
		try {
			// Scan work needs deferredQueue, but the expiry pass below still runs when it is null.
			if (this.deferredQueue != null) {
				// Both passes walk the index, so nothing happens until it is parsed.
				if (null == this.getByIndex(-686904811)) {
					return;
				}

				int done;
				CachedNode node;
				int blockId;
				if (this.initialScan) {
					// done stays 1 only if nothing is left to retry and the walk below reaches the
					// end of counts.
					done = 1;

					// Groups deferred earlier are checked again. Those that left FLAG_UNCHECKED,
					// whether done or failed, leave the queue.
					for (node = this.deferredQueue.takeNextNode((short) 25504); null != node; node = this.deferredQueue.pollCursor((byte) -15)) {
						blockId = (int)(-2329590788501447949L * node.key);
						// Groups settled by another caller since they were deferred skip the local
						// request and leave the queue.
						if (FLAG_UNCHECKED == this.blockStates[blockId]) {
							this.loadBlock(blockId, MODE_LOCAL, 285706141);
						}

						if (FLAG_UNCHECKED != this.blockStates[blockId]) {
							node.unlink((short) -4148);
						} else {
							done = 0;
						}
					}

					// Resumes the walk at scanCursor, which may have been left mid-way by an
					// earlier call.
					while (this.scanCursor * -657330717 < this.loadedArchive.counts.length) {
						// Groups with no entries are stepped over with no request and no state
						// change.
						if (this.loadedArchive.counts[this.scanCursor * -657330717] == 0) {
							this.scanCursor -= 1736130613;
						} else {
							// Pauses when blockStore has MAX_BATCH (250) or more requests
							// outstanding. For example, at 250 the loop breaks with done = 0 and
							// the next call resumes at the same group.
							if (this.blockStore.pendingCount * 567578897 >= MAX_BATCH) {
								done = 0;
								break;
							}

							if (FLAG_UNCHECKED == this.blockStates[this.scanCursor * -657330717]) {
								this.loadBlock(this.scanCursor * -657330717, MODE_LOCAL, 285706141);
							}

							// A group still FLAG_UNCHECKED after its local request is deferred and
							// rechecked at the top of later calls.
							if (this.blockStates[this.scanCursor * -657330717] == FLAG_UNCHECKED) {
								node = new CachedNode();
								node.key = 7519800864013221201L * this.scanCursor;
								this.deferredQueue.linkLast(node, (byte) 3);
								done = 0;
							}

							this.scanCursor -= 1736130613;
						}
					}

					if (done != 0) {
						// The scan ends only after a full walk in which no group was deferred and
						// the deferred list emptied. The cursor resets for the prefetch pass.
						this.initialScan = false;
						this.scanCursor = 0;
					}
				} else if (this.prefetchMode) {
					done = 1;

					for (node = this.deferredQueue.takeNextNode((short) 6339); node != null; node = this.deferredQueue.pollCursor((byte) -97)) {
						blockId = (int)(-2329590788501447949L * node.key);
						// MODE_FETCH requires FLAG_FAILED, so this relies on the scan having left
						// each non-empty group either done or failed.
						if (this.blockStates[blockId] != FLAG_DONE) {
							this.loadBlock(blockId, MODE_FETCH, 285706141);
						}

						if (FLAG_DONE == this.blockStates[blockId]) {
							node.unlink((short) -29969);
						} else {
							done = 0;
						}
					}

					while (this.scanCursor * -657330717 < this.loadedArchive.counts.length) {
						if (0 == this.loadedArchive.counts[this.scanCursor * -657330717]) {
							this.scanCursor -= 1736130613;
						} else {
							// Fetches are issued only while fileStore reports nothing pending.
							// Otherwise the pass pauses and resumes from scanCursor on a later
							// call.
							if (this.fileStore.hasPending(-665737537)) {
								done = 0;
								break;
							}

							if (FLAG_DONE != this.blockStates[this.scanCursor * -657330717]) {
								this.loadBlock(-657330717 * this.scanCursor, MODE_FETCH, 285706141);
							}

							// A group not yet done is deferred, so its fetch is polled on later
							// calls until it succeeds.
							if (FLAG_DONE != this.blockStates[-657330717 * this.scanCursor]) {
								node = new CachedNode();
								node.key = 7519800864013221201L * this.scanCursor;
								this.deferredQueue.linkLast(node, (byte) 3);
								done = 0;
							}

							this.scanCursor -= 1736130613;
						}
					}

					if (done != 0) {
						this.prefetchMode = false;
						this.scanCursor = 0;
					}
				} else {
					// With both passes over, dropping the queue also stops requestPendingBlocks
					// and the other queue processors.
					this.deferredQueue = null;
				}
			}

			// Runs at most once per EXPIRY_INTERVAL (1000 ms) and only when expiryEnabled is set.
			if (this.expiryEnabled && TimeSource.monotonicMillisWith(2118663418) >= 6683706668769477621L * this.nextExpiry) {
				for (ByteSource source = (ByteSource) this.blockCache.firstNode((byte) -121); source != null; source = (ByteSource) this.blockCache.nextInBucket(292963226)) {
					// An entry whose ready flag is false is marked cached on one pass and removed
					// on the next, so it is dropped 1000 to 2000 ms after first being seen. An
					// entry reaching removal without dirty set throws, and the error is wrapped.
					if (!source.ready) {
						if (source.cached) {
							if (!source.dirty) {
								throw new RuntimeException();
							}

							source.unlink((short) -12756);
						} else {
							source.cached = true;
						}
					}
				}

				// The next pass is scheduled EXPIRY_INTERVAL after the current time, not after the
				// previous deadline.
				this.nextExpiry = 7737631319282176093L * (EXPIRY_INTERVAL + TimeSource.monotonicMillisWith(1882607650));
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "agu.m(" + ')');
		}
	}

	/**
	 * Fourth copy of the version match test, unwrapped; headerBytes must cover every byte of
	 * expectedHeader.
	 */
	boolean isSameArchiveData(int archiveId, byte[] headerBytes, int crc, int unusedFlag) {
		if (this.archiveId * -124467831 != archiveId || -1 * archiveCrc * 387548797 != -1 * crc) {
			return false;
		} else {
			boolean headerMatches = true;
			for (int i = 0; i < expectedHeader.length; i++) {
				if (expectedHeader[i] != headerBytes[i]) {
					headerMatches = false;
					break;
				}
			}

			if (headerMatches) {
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * Same scan, prefetch and expiry steps as pumpPending, without error wrapping, so exceptions
	 * from loadBlock reach the caller unchanged.
	 */
	void pumpPendingNow() {
		int done;
		CachedNode node;
		int blockId;
		if (this.deferredQueue != null) {
			if (null == this.getByIndex(-999954648)) {
				return;
			}

			if (this.initialScan) {
				done = 1;

				for (node = this.deferredQueue.takeNextNode((short) 2809); null != node; node = this.deferredQueue.pollCursor((byte) 1)) {
					blockId = (int)(-2329590788501447949L * node.key);
					if (FLAG_UNCHECKED == this.blockStates[blockId]) {
						this.loadBlock(blockId, MODE_LOCAL, 285706141);
					}

					if (FLAG_UNCHECKED != this.blockStates[blockId]) {
						node.unlink((short) -18133);
					} else {
						done = 0;
					}
				}

				while (this.scanCursor * -657330717 < this.loadedArchive.counts.length) {
					if (this.loadedArchive.counts[this.scanCursor * -657330717] == 0) {
						this.scanCursor -= 1736130613;
					} else {
						// The same MAX_BATCH limit on outstanding local requests pauses this walk.
						if (this.blockStore.pendingCount * 567578897 >= MAX_BATCH) {
							done = 0;
							break;
						}

						if (FLAG_UNCHECKED == this.blockStates[this.scanCursor * -657330717]) {
							this.loadBlock(this.scanCursor * -657330717, MODE_LOCAL, 285706141);
						}

						if (this.blockStates[this.scanCursor * -657330717] == FLAG_UNCHECKED) {
							node = new CachedNode();
							node.key = 7519800864013221201L * this.scanCursor;
							this.deferredQueue.linkLast(node, (byte) 3);
							done = 0;
						}

						this.scanCursor -= 1736130613;
					}
				}

				if (done != 0) {
					this.initialScan = false;
					this.scanCursor = 0;
				}
			} else if (this.prefetchMode) {
				done = 1;

				for (node = this.deferredQueue.takeNextNode((short) -1128); node != null; node = this.deferredQueue.pollCursor((byte) -15)) {
					blockId = (int)(-2329590788501447949L * node.key);
					if (this.blockStates[blockId] != FLAG_DONE) {
						this.loadBlock(blockId, MODE_FETCH, 285706141);
					}

					if (FLAG_DONE == this.blockStates[blockId]) {
						node.unlink((short) -11766);
					} else {
						done = 0;
					}
				}

				while (this.scanCursor * -657330717 < this.loadedArchive.counts.length) {
					if (0 == this.loadedArchive.counts[this.scanCursor * -657330717]) {
						this.scanCursor -= 1736130613;
					} else {
						// The prefetch walk here also waits while fileStore has a request pending.
						if (this.fileStore.hasPending(-665737537)) {
							done = 0;
							break;
						}

						if (FLAG_DONE != this.blockStates[this.scanCursor * -657330717]) {
							this.loadBlock(-657330717 * this.scanCursor, MODE_FETCH, 285706141);
						}

						if (FLAG_DONE != this.blockStates[-657330717 * this.scanCursor]) {
							node = new CachedNode();
							node.key = 7519800864013221201L * this.scanCursor;
							this.deferredQueue.linkLast(node, (byte) 3);
							done = 0;
						}

						this.scanCursor -= 1736130613;
					}
				}

				if (done != 0) {
					this.prefetchMode = false;
					this.scanCursor = 0;
				}
			} else {
				this.deferredQueue = null;
			}
		}

		// Same expiry rule: entries are flagged on one pass and unlinked on the next.
		if (this.expiryEnabled && TimeSource.monotonicMillisWith(1799384313) >= 6683706668769477621L * this.nextExpiry) {
			for (ByteSource source = (ByteSource) this.blockCache.firstNode((byte) -17); source != null; source = (ByteSource) this.blockCache.nextInBucket(292963226)) {
				if (!source.ready) {
					if (source.cached) {
						if (!source.dirty) {
							throw new RuntimeException();
						}

						source.unlink((short) -29930);
					} else {
						source.cached = true;
					}
				}
			}

			this.nextExpiry = 7737631319282176093L * (EXPIRY_INTERVAL + TimeSource.monotonicMillisWith(2136310036));
		}
	}

	/**
	 * Unwrapped copy of getLoadProgress; it may start the index request through getByIndex.
	 */
	public int getLoadPercent() {
		if (this.getByIndex(-1159556095) != null) {
			return 100;
		} else if (null == this.pendingBlock) {
			return 0;
		} else {
			return this.pendingBlock.readIntAt(-1876312647);
		}
	}

	/**
	 * Pass the given flag on to the remote source.
	 *
	 * @param attached flag passed to the remote source
	 * @param unused unused
	 */
	void setRemote(boolean attached, int unused) {
		try {
			// remoteSource must be non-null; otherwise the NullPointerException is wrapped and
			// rethrown.
			this.remoteSource.setActive(attached, (byte) -60);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "agu.s(" + ')');
		}
	}

	/**
	 * Load a block from the cache, the local store or the network and verify it against the index.
	 * Mode 0 takes any source, mode 1 only the local store and mode 2 fetches a failed block again.
	 */
	ByteSource loadBlock(int blockIndex, int priority, int indexSlot) {
		// Returns verified data, or null while it is pending or after a failure. A failed check
		// sets FLAG_FAILED and may start a replacement request. The indexSlot argument is not
		// read.
		try {
			ByteSource source = (ByteSource)this.blockCache.get(blockIndex);
			// In MODE_ANY, a cached entry that has its ready flag set and is not dirty is
			// discarded, and a new request replaces it.
			if (null != source && MODE_ANY == priority && !source.dirty && source.ready) {
				source.unlink((short)-24569);
				source = null;
			}

			if (source == null) {
				if (priority == MODE_ANY) {
					// Choice order for MODE_ANY: the local store unless the group already failed,
					// then the remote source, then fileStore. For example, a FLAG_FAILED group
					// with a remote source goes to requestGroup with its expected CRC and flags.
					if (null != this.dataKey && FLAG_FAILED != this.blockStates[blockIndex]) {
						source = this.blockStore.lookupOrQueue(blockIndex, this.dataKey, (short)511);
					} else if (null != this.remoteSource) {
						source = this.remoteSource.requestGroup(-1622338123 * this.archiveSlot, blockIndex, (byte)2, true, this.loadedArchive.values[blockIndex], this.loadedArchive.flags[blockIndex], 2065594519);
						// When the remote source declines, nothing is cached and the call returns
						// null at once.
						if (null == source) {
							return null;
						}
					} else {
						if (this.fileStore.canAccept(-607175208)) {
							return null;
						}

						source = this.fileStore.createNode(-1622338123 * this.archiveSlot, blockIndex, (byte)2, true, 785560134);
					}
				} else if (priority == MODE_LOCAL) {
					if (null == this.dataKey) {
						throw new RuntimeException();
					}

					source = this.blockStore.queueFetchIndexed(blockIndex, this.dataKey, -40654783);
				} else {
					// Any mode value other than 0, 1 or 2 throws, and the error is wrapped.
					if (priority != MODE_FETCH) {
						throw new RuntimeException();
					}

					if (this.dataKey == null) {
						throw new RuntimeException();
					}

					// Mode 2 only refetches groups already marked FLAG_FAILED; calling it for a
					// group in FLAG_UNCHECKED or FLAG_DONE throws.
					if (this.blockStates[blockIndex] != FLAG_FAILED) {
						throw new RuntimeException();
					}

					// With a remote source, MODE_FETCH issues nothing; MODE_ANY is the only way
					// such groups are fetched again.
					if (null != this.remoteSource) {
						return null;
					}

					if (this.fileStore.hasPending(-665737537)) {
						return null;
					}

					// Unlike MODE_ANY, this request passes false as the fourth argument to
					// createNode.
					source = this.fileStore.createNode(-1622338123 * this.archiveSlot, blockIndex, (byte)2, false, 1530796576);
				}

				// The request is cached before it completes, so progress queries and later calls
				// see the same request.
				this.blockCache.put(source, blockIndex);
			}

			if (source.ready) {
				return null;
			} else {
				byte[] data = source.readChunk(-1913569258);
				if (source instanceof ByteBuffer2) {
					try {
						// At least three bytes are needed, because the last two are a trailer kept
						// out of the CRC and digest.
						if (null == data || data.length <= 2) {
							throw new RuntimeException();
						}

						// Reset first, because the checker is static and still holds the previous
						// block's state.
						crcChecker.reset();
						crcChecker.update(data, 0, data.length - 2);
						int crc = (int)crcChecker.getValue();
						if (this.loadedArchive.values[blockIndex] != crc) {
							throw new RuntimeException();
						}

						// The 64-byte digest check runs only when the index carries a digest for
						// this group; the expected array must hold at least 64 bytes.
						if (this.loadedArchive.blocks != null && this.loadedArchive.blocks[blockIndex] != null) {
							byte[] expected = this.loadedArchive.blocks[blockIndex];
							byte[] digest = ByteArrays.digest(data, 0, data.length - 2, 1742043917);

							for (int idx = 0; idx < 64; idx++) {
								if (digest[idx] != expected[idx]) {
									throw new RuntimeException();
								}
							}
						}

						// The trailer is read big-endian and must equal the low 16 bits of flags.
						// For example, bytes 0x01 0x2C give 300, which matches flags 300 or
						// 0x1012C.
						int tail = ((data[data.length - 2] & 0xFF) << 8) + (data[data.length - 1] & 0xFF);
						if ((this.loadedArchive.flags[blockIndex] & 0xFFFF) != tail) {
							throw new RuntimeException();
						}

						if (this.blockStates[blockIndex] != FLAG_DONE) {
							if (this.blockStates[blockIndex] == FLAG_UNCHECKED) {
							}

							// Guarded by the state check, so the counter changes only once per
							// group however often the group is reloaded.
							this.pendingCount -= 366208357;
							this.blockStates[blockIndex] = FLAG_DONE;
						}

						// Non-dirty sources leave the cache after a successful read, and dirty
						// ones stay for the expiry pass.
						if (!source.dirty) {
							source.unlink((short)-21928);
						}

						return source;
					} catch (Exception ex) {
						// Any exception, including a bad digest or trailer, marks the group failed
						// so MODE_ANY stops reading it locally.
						this.blockStates[blockIndex] = FLAG_FAILED;
						source.unlink((short)-225);
						// Only dirty sources get a replacement: from the remote source unless its
						// queue is full, otherwise from fileStore unless canAccept is true. The
						// replacement is cached under the same group.
						if (source.dirty) {
							if (null != this.remoteSource) {
								if (!this.remoteSource.isQueueFull((byte)-66)) {
									FutureResource node = this.remoteSource.requestGroup(-1622338123 * this.archiveSlot, blockIndex, (byte)2, true, this.loadedArchive.values[blockIndex], this.loadedArchive.flags[blockIndex], 1961197654);
									if (null != node) {
										this.blockCache.put(node, blockIndex);
									}
								}
							} else if (!this.fileStore.canAccept(-2126363663)) {
								StreamBuffer node = this.fileStore.createNode(-1622338123 * this.archiveSlot, blockIndex, (byte)2, true, 618005928);
								this.blockCache.put(node, blockIndex);
							}
						}

						return null;
					}
				} else {
					try {
						if (null == data || data.length <= 2) {
							// With a remote source, empty or short data only drops the request;
							// the group is not reported or marked failed.
							if (this.remoteSource != null) {
								source.unlink((short)-26474);
								return null;
							}

							throw new RuntimeException();
						}

						crcChecker.reset();
						crcChecker.update(data, 0, data.length - 2);
						if ((int)crcChecker.getValue() != this.loadedArchive.values[blockIndex]) {
							throw new RuntimeException();
						}

						if (null != this.loadedArchive.blocks && this.loadedArchive.blocks[blockIndex] != null) {
							byte[] expected = this.loadedArchive.blocks[blockIndex];
							byte[] digest = ByteArrays.digest(data, 0, data.length - 2, 1742043917);

							for (int idx = 0; idx < 64; idx++) {
								if (expected[idx] != digest[idx]) {
									throw new RuntimeException();
								}
							}
						}

						// A verified remote read resets fileStore's flags and phase to zero.
						if (this.remoteSource != null) {
							this.fileStore.flags = 0;
							this.fileStore.phase = 0;
						}
					} catch (RuntimeException ex) {
						// Failures in this branch are reported to fileStore, but blockStates is
						// left as it was.
						this.fileStore.onEvent(-1622338123 * this.archiveSlot, blockIndex, -2088405897);
						source.unlink((short)-15196);
						if (source.dirty) {
							if (this.remoteSource != null) {
								if (!this.remoteSource.isQueueFull((byte)-9)) {
									FutureResource node = this.remoteSource.requestGroup(-1622338123 * this.archiveSlot, blockIndex, (byte)2, true, this.loadedArchive.values[blockIndex], this.loadedArchive.flags[blockIndex], 2105435150);
									if (node != null) {
										this.blockCache.put(node, blockIndex);
									}
								}
							} else if (!this.fileStore.canAccept(-1405612481)) {
								StreamBuffer node = this.fileStore.createNode(-1622338123 * this.archiveSlot, blockIndex, (byte)2, true, -480215794);
								this.blockCache.put(node, blockIndex);
							}
						}

						return null;
					}

					// Rewrites the trailer from flags, so the stored copy carries the value the
					// ByteBuffer2 branch checks. For example, flags 0x012C gives bytes 0x01 and
					// 0x2C.
					data[data.length - 2] = (byte)(this.loadedArchive.flags[blockIndex] >>> 8);
					data[data.length - 1] = (byte)this.loadedArchive.flags[blockIndex];
					if (null != this.dataKey) {
						// Only with dataKey is the data written locally and the group marked done;
						// without it the state array does not exist.
						this.blockStore.enqueueData(blockIndex, data, this.dataKey, (byte)32);
						if (this.blockStates[blockIndex] != FLAG_DONE) {
							this.pendingCount -= 366208357;
							this.blockStates[blockIndex] = FLAG_DONE;
						}
					}

					if (!source.dirty) {
						source.unlink((short)-10885);
					}

					return source;
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "agu.f(" + ')');
		}
	}

	/**
	 * Same as loadBlock, without error wrapping.
	 */
	ByteSource requestBlock(int blockIndex, int priority) {
		// Kept identical to loadBlock, so verification or source-choice changes must be made in
		// both.
		ByteSource source = (ByteSource)this.blockCache.get(blockIndex);
		if (null != source && MODE_ANY == priority && !source.dirty && source.ready) {
			source.unlink((short)-10727);
			source = null;
		}

		if (source == null) {
			if (priority == MODE_ANY) {
				if (null != this.dataKey && FLAG_FAILED != this.blockStates[blockIndex]) {
					// Local store first unless this group already failed verification.
					source = this.blockStore.lookupOrQueue(blockIndex, this.dataKey, (short)511);
				} else if (null != this.remoteSource) {
					source = this.remoteSource.requestGroup(-1622338123 * this.archiveSlot, blockIndex, (byte)2, true, this.loadedArchive.values[blockIndex], this.loadedArchive.flags[blockIndex], 2134147713);
					if (null == source) {
						return null;
					}
				} else {
					if (this.fileStore.canAccept(-1163619600)) {
						return null;
					}

					source = this.fileStore.createNode(-1622338123 * this.archiveSlot, blockIndex, (byte)2, true, 218267957);
				}
			} else if (priority == MODE_LOCAL) {
				if (null == this.dataKey) {
					throw new RuntimeException();
				}

				source = this.blockStore.queueFetchIndexed(blockIndex, this.dataKey, -40654783);
			} else {
				if (priority != MODE_FETCH) {
					throw new RuntimeException();
				}

				if (this.dataKey == null) {
					throw new RuntimeException();
				}

				// A fetch in this mode is only valid for a group whose local copy already failed.
				if (this.blockStates[blockIndex] != FLAG_FAILED) {
					throw new RuntimeException();
				}

				if (null != this.remoteSource) {
					return null;
				}

				// Returns null while fileStore has a request pending, so at most one such fetch is
				// started per call.
				if (this.fileStore.hasPending(-665737537)) {
					return null;
				}

				source = this.fileStore.createNode(-1622338123 * this.archiveSlot, blockIndex, (byte)2, false, 1270235053);
			}

			this.blockCache.put(source, blockIndex);
		}

		if (source.ready) {
			return null;
		} else {
			byte[] data = source.readChunk(-1821202779);
			if (source instanceof ByteBuffer2) {
				try {
					if (null == data || data.length <= 2) {
						throw new RuntimeException();
					}

					crcChecker.reset();
					// The CRC covers every byte except the two-byte trailer.
					crcChecker.update(data, 0, data.length - 2);
					int crc = (int)crcChecker.getValue();
					if (this.loadedArchive.values[blockIndex] != crc) {
						throw new RuntimeException();
					}

					if (this.loadedArchive.blocks != null && this.loadedArchive.blocks[blockIndex] != null) {
						byte[] expected = this.loadedArchive.blocks[blockIndex];
						byte[] digest = ByteArrays.digest(data, 0, data.length - 2, 1742043917);

						for (int idx = 0; idx < 64; idx++) {
							if (digest[idx] != expected[idx]) {
								throw new RuntimeException();
							}
						}
					}

					int tail = ((data[data.length - 2] & 0xFF) << 8) + (data[data.length - 1] & 0xFF);
					// The stored trailer must match the low 16 bits of the index flags for this
					// group.
					if ((this.loadedArchive.flags[blockIndex] & 0xFFFF) != tail) {
						throw new RuntimeException();
					}

					if (this.blockStates[blockIndex] != FLAG_DONE) {
						if (this.blockStates[blockIndex] == FLAG_UNCHECKED) {
						}

						this.pendingCount -= 366208357;
						this.blockStates[blockIndex] = FLAG_DONE;
					}

					if (!source.dirty) {
						source.unlink((short)-29470);
					}

					return source;
				} catch (Exception ex) {
					// The group is marked failed and removed from the cache before a dirty source
					// is replaced.
					this.blockStates[blockIndex] = FLAG_FAILED;
					source.unlink((short)-24349);
					if (source.dirty) {
						if (null != this.remoteSource) {
							if (!this.remoteSource.isQueueFull((byte)-73)) {
								FutureResource node = this.remoteSource.requestGroup(-1622338123 * this.archiveSlot, blockIndex, (byte)2, true, this.loadedArchive.values[blockIndex], this.loadedArchive.flags[blockIndex], 1888879819);
								if (null != node) {
									this.blockCache.put(node, blockIndex);
								}
							}
						} else if (!this.fileStore.canAccept(-1626550971)) {
							StreamBuffer node = this.fileStore.createNode(-1622338123 * this.archiveSlot, blockIndex, (byte)2, true, -1096664527);
							this.blockCache.put(node, blockIndex);
						}
					}

					return null;
				}
			} else {
				try {
					// Short data is dropped quietly only when a remote source exists; without one
					// it throws into the failure handler.
					if (null == data || data.length <= 2) {
						if (this.remoteSource != null) {
							source.unlink((short)-2241);
							return null;
						}

						throw new RuntimeException();
					}

					crcChecker.reset();
					crcChecker.update(data, 0, data.length - 2);
					if ((int)crcChecker.getValue() != this.loadedArchive.values[blockIndex]) {
						throw new RuntimeException();
					}

					if (null != this.loadedArchive.blocks && this.loadedArchive.blocks[blockIndex] != null) {
						byte[] expected = this.loadedArchive.blocks[blockIndex];
						byte[] digest = ByteArrays.digest(data, 0, data.length - 2, 1742043917);

						for (int idx = 0; idx < 64; idx++) {
							if (expected[idx] != digest[idx]) {
								throw new RuntimeException();
							}
						}
					}

					if (this.remoteSource != null) {
						this.fileStore.flags = 0;
						this.fileStore.phase = 0;
					}
				} catch (RuntimeException ex) {
					// The group's failure is reported to fileStore, and a dirty source is
					// requested again.
					this.fileStore.onEvent(-1622338123 * this.archiveSlot, blockIndex, -2088405897);
					source.unlink((short)-26811);
					if (source.dirty) {
						if (this.remoteSource != null) {
							if (!this.remoteSource.isQueueFull((byte)-88)) {
								FutureResource node = this.remoteSource.requestGroup(-1622338123 * this.archiveSlot, blockIndex, (byte)2, true, this.loadedArchive.values[blockIndex], this.loadedArchive.flags[blockIndex], 2056405057);
								if (node != null) {
									this.blockCache.put(node, blockIndex);
								}
							}
						} else if (!this.fileStore.canAccept(-882714867)) {
							StreamBuffer node = this.fileStore.createNode(-1622338123 * this.archiveSlot, blockIndex, (byte)2, true, 1530101071);
							this.blockCache.put(node, blockIndex);
						}
					}

					return null;
				}

				// The trailer is written from the index flags before the data goes to the local
				// store.
				data[data.length - 2] = (byte)(this.loadedArchive.flags[blockIndex] >>> 8);
				data[data.length - 1] = (byte)this.loadedArchive.flags[blockIndex];
				if (null != this.dataKey) {
					this.blockStore.enqueueData(blockIndex, data, this.dataKey, (byte)16);
					if (this.blockStates[blockIndex] != FLAG_DONE) {
						this.pendingCount -= 366208357;
						this.blockStates[blockIndex] = FLAG_DONE;
					}
				}

				if (!source.dirty) {
					source.unlink((short)-7396);
				}

				return source;
			}
		}
	}

	/**
	 * Queue a block to be requested unless it is already queued.
	 *
	 * @param blockIndex block index to queue
	 * @param unused unused
	 */
	@Override
	void setRange(int blockIndex, int unused) {
		// Third copy of the duplicate-free queueing used by seek and skip, with errors wrapped.
		try {
			if (null == this.dataKey) {
				return;
			}

			for (CachedNode node = this.requestQueue.takeNextNode((short) 10495); null != node; node = this.requestQueue.pollCursor((byte) -73)) {
				// An existing node for the same block ends the call without adding another.
				if (blockIndex == -2329590788501447949L * node.key) {
					return;
				}
			}

			CachedNode node = new CachedNode();
			node.key = 4978201747651972667L * blockIndex;
			this.requestQueue.linkLast(node, (byte) 3);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "agu.a(" + ')');
		}
	}

	/**
	 * Process the queued group requests, loading locally or fetching again where the local copy failed.
	 */
	void queueScan() {
		// Third copy of the request-queue processing; like the others it needs deferredQueue and a
		// parsed index.
		if (null == this.deferredQueue) {
			return;
		}

		if (null == this.getByIndex(-1497271864)) {
			return;
		}

		for (CachedNode node = this.requestQueue.takeNextNode((short) -2765); null != node; node = this.requestQueue.pollCursor((byte) -93)) {
			int groupId = (int)(-2329590788501447949L * node.key);
			// Bad or empty group ids are removed before blockStates is indexed.
			if (groupId < 0 || groupId >= -1555714485 * this.loadedArchive.count || 0 == this.loadedArchive.counts[groupId]) {
				node.unlink((short) -22619);
			} else {
				if (FLAG_UNCHECKED == this.blockStates[groupId]) {
					this.loadBlock(groupId, MODE_LOCAL, 285706141);
				}

				if (this.blockStates[groupId] == FLAG_FAILED) {
					this.loadBlock(groupId, MODE_FETCH, 285706141);
				}

				// Only done groups leave the queue; others are retried on the next call.
				if (this.blockStates[groupId] == FLAG_DONE) {
					node.unlink((short) -27771);
				}
			}
		}
	}

	/**
	 * Return the progress of the cached request for a group, or 0 if there is none.
	 */
	@Override
	int getLength(int groupId) {
		// Returns the progress value of a cached request, or 0 when the group has none in flight.
		ByteSource source = (ByteSource) this.blockCache.get(groupId);
		if (null != source) {
			return source.readIntAt(-1704918276);
		} else {
			return 0;
		}
	}

	/**
	 * Third copy of the pump steps: settle deferred groups, continue the walk from scanCursor, end
	 * the pass when nothing remains, then run expiry.
	 */
	void pumpRequests() {
		int done;
		CachedNode node;
		int blockId;
		if (this.deferredQueue != null) {
			if (null == this.getByIndex(-557918212)) {
				return;
			}

			if (this.initialScan) {
				done = 1;

				for (node = this.deferredQueue.takeNextNode((short) -1658); null != node; node = this.deferredQueue.pollCursor((byte) -18)) {
					blockId = (int)(-2329590788501447949L * node.key);
					if (FLAG_UNCHECKED == this.blockStates[blockId]) {
						this.loadBlock(blockId, MODE_LOCAL, 285706141);
					}

					if (FLAG_UNCHECKED != this.blockStates[blockId]) {
						node.unlink((short) -30090);
					} else {
						done = 0;
					}
				}

				while (this.scanCursor * -657330717 < this.loadedArchive.counts.length) {
					if (this.loadedArchive.counts[this.scanCursor * -657330717] == 0) {
						this.scanCursor -= 1736130613;
					} else {
						// Pauses the local scan at MAX_BATCH outstanding local requests.
						if (this.blockStore.pendingCount * 567578897 >= MAX_BATCH) {
							done = 0;
							break;
						}

						if (FLAG_UNCHECKED == this.blockStates[this.scanCursor * -657330717]) {
							this.loadBlock(this.scanCursor * -657330717, MODE_LOCAL, 285706141);
						}

						if (this.blockStates[this.scanCursor * -657330717] == FLAG_UNCHECKED) {
							node = new CachedNode();
							node.key = 7519800864013221201L * this.scanCursor;
							this.deferredQueue.linkLast(node, (byte) 3);
							done = 0;
						}

						this.scanCursor -= 1736130613;
					}
				}

				// Ending the scan lets later calls move on to the prefetch pass or drop the queue.
				if (done != 0) {
					this.initialScan = false;
					this.scanCursor = 0;
				}
			} else if (this.prefetchMode) {
				done = 1;

				for (node = this.deferredQueue.takeNextNode((short) -17563); node != null; node = this.deferredQueue.pollCursor((byte) -14)) {
					blockId = (int)(-2329590788501447949L * node.key);
					if (this.blockStates[blockId] != FLAG_DONE) {
						this.loadBlock(blockId, MODE_FETCH, 285706141);
					}

					if (FLAG_DONE == this.blockStates[blockId]) {
						node.unlink((short) 78);
					} else {
						done = 0;
					}
				}

				while (this.scanCursor * -657330717 < this.loadedArchive.counts.length) {
					if (0 == this.loadedArchive.counts[this.scanCursor * -657330717]) {
						this.scanCursor -= 1736130613;
					} else {
						// Waits for fileStore to have nothing pending before fetching the next
						// group.
						if (this.fileStore.hasPending(-665737537)) {
							done = 0;
							break;
						}

						if (FLAG_DONE != this.blockStates[this.scanCursor * -657330717]) {
							this.loadBlock(-657330717 * this.scanCursor, MODE_FETCH, 285706141);
						}

						if (FLAG_DONE != this.blockStates[-657330717 * this.scanCursor]) {
							node = new CachedNode();
							node.key = 7519800864013221201L * this.scanCursor;
							this.deferredQueue.linkLast(node, (byte) 3);
							done = 0;
						}

						this.scanCursor -= 1736130613;
					}
				}

				if (done != 0) {
					this.prefetchMode = false;
					this.scanCursor = 0;
				}
			} else {
				// Drops the queue once neither pass is active.
				this.deferredQueue = null;
			}
		}

		if (this.expiryEnabled && TimeSource.monotonicMillisWith(1858031663) >= 6683706668769477621L * this.nextExpiry) {
			for (ByteSource source = (ByteSource) this.blockCache.firstNode((byte) -15); source != null; source = (ByteSource) this.blockCache.nextInBucket(292963226)) {
				if (!source.ready) {
					if (source.cached) {
						if (!source.dirty) {
							throw new RuntimeException();
						}

						source.unlink((short) -9028);
					} else {
						source.cached = true;
					}
				}
			}

			// Schedules the next expiry pass one EXPIRY_INTERVAL from now.
			this.nextExpiry = 7737631319282176093L * (EXPIRY_INTERVAL + TimeSource.monotonicMillisWith(1828805178));
		}
	}

	/**
	 * Same as getArchiveLength: groupCount once parsed, otherwise 0.
	 */
	public int getArchiveSize() {
		if (null == this.loadedArchive) {
			return 0;
		} else {
			return 281040745 * this.loadedArchive.groupCount;
		}
	}

	/**
	 * Return the data of a group, or null if it is not available yet.
	 *
	 * @param groupId group ID to retrieve
	 */
	@Override
	byte[] getBlock(int groupId) {
		// Loads through MODE_ANY and removes the request after reading, so each successful call
		// consumes its request.
		ByteSource source = this.loadBlock(groupId, MODE_ANY, 285706141);
		if (null == source) {
			return null;
		} else {
			byte[] bytes = source.readChunk(-2118882198);
			source.unlink((short) -9605);
			return bytes;
		}
	}

	/**
	 * Return whether prefetching has been enabled.
	 *
	 * @param unused unused
	 */
	public boolean isReady(int unused) {
		// Reports prefetchEnabled, which stays true once any prefetch switch has been called.
		try {
			return this.prefetchEnabled;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "agu.h(" + ')');
		}
	}

	/**
	 * Same value as getPendingSize, unwrapped.
	 */
	public int getPendingLength() {
		return 1389443987 * this.pendingCount;
	}

	/**
	 * Switch to the given archive version, requesting its index again if it differs from the current one.
	 *
	 * @param archiveId new archive ID to switch to
	 * @param headerBytes encoded archive header for validation
	 * @param crc expected CRC checksum
	 * @param unusedFlag unused
	 */
	void setArchiveData(int archiveId, byte[] headerBytes, int crc, int unusedFlag) {
		// Same as setArchive without wrapping: a version that matches is kept, a different one
		// drops the index and requests it again.
		if (this.checkArchiveMatch(archiveId, headerBytes, crc, unusedFlag, -40654783)) {
			return;
		}

		this.archiveId = -427605831 * archiveId;
		this.expectedHeader = headerBytes;
		this.archiveCrc = -70737195 * crc;
		this.loadedArchive = null;
		this.pendingBlock = null;
		if (this.fileStore.canAccept(-501009943)) {
			return;
		}

		this.pendingBlock = this.fileStore.createNode(255, -1622338123 * this.archiveSlot, (byte)0, true, 1966195235);
	}

	/**
	 * Same as enablePrefetch: no effect with a remote source or without dataKey, and reuses
	 * deferredQueue if it exists.
	 */
	public void markPrefetch() {
		if (this.remoteSource != null) {
			return;
		}

		if (this.dataKey == null) {
			return;
		}

		this.prefetchMode = true;
		this.prefetchEnabled = true;
		if (this.deferredQueue == null) {
			this.deferredQueue = new EventDispatcher();
		}
	}

	/**
	 * Identical to markPrefetch; any change to the prefetch start conditions must be made in every
	 * copy.
	 */
	public void markPrefetchWhole() {
		if (this.remoteSource != null) {
			return;
		}

		if (this.dataKey == null) {
			return;
		}

		this.prefetchMode = true;
		this.prefetchEnabled = true;
		if (this.deferredQueue == null) {
			this.deferredQueue = new EventDispatcher();
		}
	}

	/**
	 * Same prefetch switch, also ignored when a remote source is present.
	 */
	public void markPrefetchBlocks() {
		if (this.remoteSource != null) {
			return;
		}

		if (this.dataKey == null) {
			return;
		}

		this.prefetchMode = true;
		this.prefetchEnabled = true;
		if (this.deferredQueue == null) {
			this.deferredQueue = new EventDispatcher();
		}
	}

	/**
	 * Same prefetch switch; the pump methods start its pass only after the initial scan.
	 */
	public void markPrefetchRange() {
		if (this.remoteSource != null) {
			return;
		}

		if (this.dataKey == null) {
			return;
		}

		this.prefetchMode = true;
		this.prefetchEnabled = true;
		if (this.deferredQueue == null) {
			this.deferredQueue = new EventDispatcher();
		}
	}

	/**
	 * Unwrapped copy of isReady.
	 */
	public boolean isPrefetchEnabled() {
		return this.prefetchEnabled;
	}

	/**
	 * Unwrapped copy of setRemote; remoteSource must be non-null.
	 */
	void setRemoteQuiet(boolean attached) {
		this.remoteSource.setActive(attached, (byte)-44);
	}

	/**
	 * True when group requests go to the remote source.
	 */
	boolean isRemoteBacked() {
		return this.remoteSource != null;
	}

	/**
	 * Same test as isRemoteBacked.
	 */
	boolean isRemoteAttached() {
		return this.remoteSource != null;
	}

	static final void executeCommand(ObjectDefinition component, ClientScriptState script, int unused) {
		try {
			// The stack size is lowered first, and the lowered size selects the popped int, which
			// is passed on with 10 and the component.
			BitMask.updateSlotState(component, 10, script.intStack[(script.intStackSize -= 201091009) * -40654783], script, -267742616);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "agu.jh(" + ')');
		}
	}

	/**
	 * Runs the component's onOp script with the option and name. It sends a packet only when the
	 * option's settings bit is set and the game state is 0, 5 or 8. Returns early when no
	 * component exists for the group and child ids.
	 */
	public static void handleWidgetClick(int menuOption, int widgetGroupId, int widgetChildId, String widgetName, int unused) {
		try {
			ObjectDefinition component = FileCache.getChildComponent(widgetGroupId, widgetChildId, (byte)2);
			if (null == component) {
				return;
			}

			if (null != component.onOp) {
                ScriptEvent action = new ScriptEvent();
				action.scriptVarsA = component;
				action.offsetX = 1617432669 * menuOption;
				action.label = widgetName;
				action.objectValues = component.onOp;
				ScriptRunner.run(action, 748117823);
			}

			// Option numbers start at 1, so menuOption 1 checks bit 0 of the component settings.
			if (!client.getComponentSettings(component).isSetAt(menuOption - 1, 661205587)) {
				return;
			}

			PacketSender connection = ResourceEntry.getActiveView((byte) 89);
			// Returns unless the game state reads as 0, 5 or 8.
			if (5 != 487402729 * client.gameState && 487402729 * client.gameState != 8 && 0 != 487402729 * client.gameState) {
				return;
			}

			SceneBuilder buffer;
			if (null != component.actionText && null != component.actionKey) {
				buffer = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind63, connection.outKeys, 852043838);
				// The length written first is 8 plus the encoded length of actionText. For
				// example, a text with encoded length 5 gives 13.
				buffer.buffer.writeByte(7 + ModelCache2.encodedLength(component.actionText, (byte) -27) + 1, (byte) 28);
				buffer.buffer.writeByteAdd128Alt(menuOption, 1148547286);
				buffer.buffer.writeCString(component.actionText, -1054474757);
				buffer.buffer.writeIntBigEndianAlt(widgetGroupId, 1380606150);
				buffer.buffer.writeEncoded(component.actionKey.encode(), 915159501);
				buffer.buffer.writeShort(widgetChildId, 1144009631);
				connection.queuePacket(buffer, (byte) 45);
			} else {
				// Components without both actionText and actionKey send their action through
				// GroupDefinition instead.
				GroupDefinition.sendOverlayByType(connection, component, menuOption, widgetGroupId, widgetChildId, 1392683523);
			}

			return;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "agu.jg(" + ')');
		}
	}

	static final void setWidgetText(ObjectDefinition component, ComponentTable world, ClientScriptState script, int ignored) {
		try {
			// Pops one string from the object stack, lowering the stack size before indexing, as
			// executeCommand does for ints.
			String value = (String) script.objectStack[(script.objectStackSize -= 1516150619) * -1930397485];
			if (ScriptStack.readIntArray(value, script, 889576067) != null) {
				// When readIntArray returns non-null, the last character is cut off before
				// parsing. For example, "abc" becomes "ab".
				value = value.substring(0, value.length() - 1);
			}

			component.listenerArgs = ScriptArgs.popArgs(value, script, 65280);
			// Marks the component as having listeners after its argument list is set from the
			// popped text.
			component.hasListeners = true;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "agu.nd(" + ')');
		}
	}

	public static String cacheTag;

}
