/*
 * Caches an archive's groups and the files inside them on top of a DataSource. The group index is
 * fetched lazily, each group's packed bytes are read into files, and a group is unpacked on demand
 * into per-file entries in fileCache. readFile drives decodeGroup, which can decrypt with a
 * four-int key, then decompresses and splits chunked data; afterwards, depending on the
 * compression mode, cached entries may be dropped. Nearly every public method first calls
 * loadIndex so the arrays exist, and the progress methods average per-group percentages. Static
 * helpers fill clipped rectangles, run a script draw op and list fixed categories.
 */
package unnamed;

import java.util.Arrays;
import java.util.LinkedList;

public final class Requirement {

	/**
	 * Held in scaled form: each read multiplies it by a constant before comparing it to 0, 1 or 2,
	 * and the constructor accepts only 0 to 2.
	 */
	int compressionType;
	/**
	 * Raw per-group data read from chunkStore, indexed by group id; a null slot means the group
	 * has not been read yet, or was released after unpacking in raw mode.
	 */
	Object files[];
	/**
	 * Unpacked file entries per group, indexed by group id and then file id; each inner array is
	 * sized by that group's groupIndex.fileCounts entry.
	 */
	Object fileCache[][];
	static Lock LOCK = new Lock();
	/**
	 * Fetched on the first successful loadIndex call; the two arrays above are created at that
	 * moment, so they stay null until then.
	 */
	PackedIndex groupIndex = null;

	/**
	 * Drops every cached file of the group, not only fileId; the raw group data in files is kept,
	 * so the group can be unpacked again without reading the store.
	 */
	public synchronized void evictFile(int groupId, int fileId) {
		if(!isGroupIdValid(groupId, -467202979)) {
			return;
		}
		if(null != fileCache) {
			fileCache[groupId] = null;
		}
	}

	/**
	 * Returns false while chunkStore has no index yet, leaving the arrays unallocated so a later
	 * call retries; once the index is held, calls return true at once.
	 */
	synchronized boolean loadIndex(int groupId) {
		if(groupIndex == null) {
			groupIndex = chunkStore.getChunk(-1018033594);
			if(null == groupIndex) {
				return false;
			}
			files = new Object[groupIndex.groupCount * -1555714485];
			fileCache = new Object[groupIndex.groupCount * -1555714485][];
		}
		return true;
	}

	/**
	 * Throws rather than returning a sentinel when the index is unavailable; the result is read
	 * from the index's checksum field for any groupId.
	 */
	public int getFileCount(int groupId) {
		if(!loadIndex(-1924623261)) {
			throw new IllegalStateException("");
		}
		return groupIndex.checksum * -356271075;
	}

	/**
	 * Tries one synchronous store read when the raw data is missing, so a true result means
	 * files[groupId] now holds data.
	 */
	public synchronized boolean isLoaded(int groupId, int fileId) {
		if(!isGroupIdValid(groupId, -467202979)) {
			return false;
		}
		if(files[groupId] != null) {
			return true;
		}
		loadFile(groupId, -395205286);
		if(files[groupId] != null) {
			return true;
		}
		return false;
	}

	/**
	 * In raw mode stores what readRange returns unchanged; otherwise passes it through
	 * BaseArchiveLoader.toBuffer. A null read leaves the slot null, which callers test afterwards.
	 */
	synchronized void loadFile(int groupId, int opcode) {
		if(rawMode) {
			files[groupId] = chunkStore.readRange(groupId, -573362359);
		} else {
			files[groupId] = BaseArchiveLoader.toBuffer(chunkStore.readRange(groupId, 253083961), false, -856433655);
		}
	}

	/**
	 * Same as loadFile except that the non-raw path uses BaseArchiveLoader.copyOrWrap.
	 */
	synchronized void reloadFile(int groupId) {
		if(rawMode) {
			files[groupId] = chunkStore.readRange(groupId, -857949352);
		} else {
			files[groupId] = BaseArchiveLoader
					.copyOrWrap(chunkStore.readRange(groupId, -1813120789), false, -510445694);
		}
	}

	/**
	 * Checks the pair against the index: groupId below the number of groups and fileId below that
	 * group's fileCounts entry. With throwOnInvalid set, a bad pair throws with both ids in the
	 * message instead of returning false.
	 */
	public synchronized boolean isValidFile(int groupId, int fileId, byte spread) {
		if(!loadIndex(-1924623261)) {
			return false;
		}
		if(groupId >= 0 && fileId >= 0 && groupId < groupIndex.fileCounts.length && fileId < groupIndex.fileCounts[groupId]) {
			return true;
		}
		if(throwOnInvalid) {
			throw new IllegalArgumentException(groupId + " " + fileId);
		}
		return false;
	}

	/**
	 * scrambleKey may be null; decodeGroup treats a key whose four ints are all zero as no key.
	 */
	public synchronized byte[] readFile(int groupId, int fileId, int scrambleKey[], byte spread) {
		if(!isValidFile(groupId, fileId, (byte) -17)) {
			return null;
		}
		byte[] fileBytes = null;
		// Unpacks only when the entry is missing. If decodeGroup fails because the raw group is
		// not in files, one store read is made and the unpack is retried; a second failure returns
		// null.
		if((null == fileCache[groupId] || fileCache[groupId][fileId] == null) && !decodeGroup(groupId, fileId, scrambleKey, -1408751347)) {
			loadFile(groupId, -2028426129);
			if(!decodeGroup(groupId, fileId, scrambleKey, -972702573)) {
				return null;
			}
		}
		// decodeGroup creates the group's cache array before returning true, so reaching this
		// point without one throws.
		if(fileCache[groupId] == null) {
			throw new RuntimeException("");
		}
		if(fileCache[groupId][fileId] != null) {
			fileBytes = EntryIterator.toByteArray(fileCache[groupId][fileId], false, 298614413);
			if(fileBytes == null) {
				throw new RuntimeException("");
			}
		}
		// After bytes are handed out, mode 1 frees just this entry, and also the group array when
		// the group holds a single file; mode 2 frees the whole group array; mode 0 keeps
		// everything cached.
		if(fileBytes != null) {
			if(-1262366817 * compressionType == 1) {
				fileCache[groupId][fileId] = null;
				if(groupIndex.fileCounts[groupId] == 1) {
					fileCache[groupId] = null;
				}
			} else if(-1262366817 * compressionType == 2) {
				fileCache[groupId] = null;
			}
		}
		return fileBytes;
	}

	synchronized void refreshFile(int groupId) {
		if(rawMode) {
			files[groupId] = chunkStore.readRange(groupId, -676862295);
		} else {
			files[groupId] = BaseArchiveLoader.toBuffer(chunkStore.readRange(groupId, -1559308923), false, 2073756924);
		}
	}

	/**
	 * Ignores groupId and walks every group in groupIndex.loadOrder, reading each missing one. It
	 * keeps going after a failure so every read is attempted, and returns true only if all listed
	 * groups end up present.
	 */
	public synchronized boolean isGroupReady(int groupId) {
		if(!loadIndex(-1924623261)) {
			return false;
		}
		boolean loaded = true;
		for(int i = 0; i < groupIndex.loadOrder.length; i++) {
			int subGroupId = groupIndex.loadOrder[i];
			if(null == files[subGroupId]) {
				loadFile(subGroupId, -664329515);
				if(files[subGroupId] == null) {
					loaded = false;
				}
			}
		}

		return loaded;
	}

	/**
	 * Returns 0 for an invalid group, 100 once raw data is held, and otherwise whatever
	 * chunkStore.compareRange reports for that group.
	 */
	public synchronized int getFileProgress(int groupId, int fileId) {
		if(!isGroupIdValid(groupId, -467202979)) {
			return 0;
		} else if(files[groupId] != null) {
			return 100;
		}
		return chunkStore.compareRange(groupId, 2061150012);
	}

	/**
	 * Returns the group's fileCounts entry, the bound used for file ids and cache-array size;
	 * decodeGroup iterates subFileCounts entries instead.
	 */
	public int getSubFileCount(int groupId, int subFileId) {
		if(!isGroupIdValid(groupId, -467202979)) {
			return 0;
		}
		return groupIndex.fileCounts[groupId];
	}

	/**
	 * Number of groups in the index, or -1 when the index is unavailable.
	 */
	public int getSubGroupCount(int groupId) {
		if(!loadIndex(-1924623261)) {
			return -1;
		}
		return groupIndex.fileCounts.length;
	}

	public synchronized void evictGroup(int groupId) {
		if(!isGroupIdValid(groupId, -467202979)) {
			return;
		}
		if(null != fileCache) {
			fileCache[groupId] = null;
		}
	}

	/**
	 * flag1 releases the group-name hashes and lookup index, and flag2 releases the per-group
	 * file-name hashes and indexes.
	 */
	public void clearIndexCache(boolean flag1, boolean flag2, int groupId) {
		if(!loadIndex(-1924623261)) {
			return;
		}
		if(flag1) {
			groupIndex.nameHashes = null;
			groupIndex.nameIndex = null;
		}
		if(flag2) {
			groupIndex.fileNameHashes = null;
			groupIndex.fileNameIndexes = null;
		}
	}

	/**
	 * Shared by all instances; when true, the validity checks throw IllegalArgumentException
	 * instead of returning false.
	 */
	static boolean throwOnInvalid = false;
	final static int MODE_RAW = 0;
	public static final int MODE_COMPRESSED = 1;// 0x1
	final static int MODE_ENTRY = 2;

	/**
	 * Returns false only when the group id is invalid or its raw data is absent. Otherwise it
	 * returns true after making sure the cache array exists, even when mode 2 finds no bytes for
	 * index.
	 */
	synchronized boolean decodeGroup(int id, int index, int scrambleKey[], int opcode) {
		if(!isGroupIdValid(id, -467202979)) {
			return false;
		} else if(null == files[id]) {
			return false;
		}
		// fileCount is the number of listed files; fileIndexCache maps a list position to a file
		// id, or is null when positions are the ids themselves.
		int fileCount = groupIndex.subFileCounts[id];
		int[] fileIndexCache = groupIndex.fileIds[id];
		if(fileCache[id] == null) {
			fileCache[id] = new Object[groupIndex.fileCounts[id]];
		}
		Object[] groupCache = fileCache[id];
		boolean loaded = true;
		// If every listed entry is already cached there is nothing to do, and the method returns
		// before touching the raw data.
		for(int i = 0; i < fileCount; i++) {
			int fileIndex;
			if(null == fileIndexCache) {
				fileIndex = i;
			} else {
				fileIndex = fileIndexCache[i];
			}
			if(groupCache[fileIndex] == null) {
				loaded = false;
				break;
			}
		}
		if(loaded) {
			return true;
		}
		byte[] bytebounds;
		// A key counts as present only if at least one of its four ints is nonzero; a copy of the
		// raw data is then taken (the true flag) and decrypted in place.
		if(null != scrambleKey && (scrambleKey[0] != 0 || scrambleKey[1] != 0 || 0 != scrambleKey[2] || scrambleKey[3] != 0)) {
			bytebounds = EntryIterator.toByteArray(files[id], true, 1360247580);
			BufferReader stream = new BufferReader(bytebounds);
			// Data starts with one type byte and a four-byte length. Decryption runs from offset 5
			// to the payload end, which lies 5 bytes past the length for CompressionType.NONE and
			// 9 otherwise, so compressedLen 100 gives an end of 105 or 109.
			int compressionType = stream.getByte(-889429152);
			int compressedLen = stream.getInt((byte) -14);
			stream.decryptXteaRange(scrambleKey, 5, (compressionType == CompressionType.NONE.getId() ? 5 : 9) + compressedLen, -2134748176);
		} else {
			bytebounds = EntryIterator.toByteArray(files[id], false, -329557580);
		}
		byte[] decompressed;
		// A decompression failure is rethrown with context: whether a key was given, the group id,
		// the data length, two bzip2Decompress results (over the whole buffer and over all but its
		// last two bytes), and the group and index checksums.
		try {
			decompressed = LruCache.decodeBytes(bytebounds, 1378376629);
		} catch(RuntimeException ex) {
			throw FrameUtilContext.wrapWithContext(ex, (scrambleKey != null) + " " + id + " " + bytebounds.length + " " + BuildChannel.bzip2Decompress(bytebounds, bytebounds.length, (byte) -1) + " " + BuildChannel.bzip2Decompress(bytebounds, bytebounds.length - 2, (byte) -1) + " " + groupIndex.checksums[id] + " " + groupIndex.checksum * -356271075);
		}
		// In raw mode the packed data is released once decompressed, so unpacking this group again
		// needs another store read.
		if(rawMode) {
			files[id] = null;
		}
		if(fileCount > 1) {
			// the last byte holds the chunk count; the per-file chunk sizes are stored right before it
			if(2 != -1262366817 * compressionType) {
				// Worked layout: with 2 files, 1 chunk and 20 decompressed bytes, the count byte
				// sits at 19, the size table fills the 8 bytes from 11 on, and file data fills
				// bytes 0 to 10.
				int dataLen = decompressed.length;
				int fileCounts = decompressed[--dataLen] & 0xff;
				dataLen -= (fileCount * fileCounts) * 4;
				BufferReader stream = new BufferReader(decompressed);
				int[] ids = new int[fileCount];
				stream.position = dataLen * 850991277;
				// Sizes are delta-coded within each chunk: id2 accumulates each int, so table
				// values 5 and 1 give chunk sizes 5 and 6. ids sums these per file across all
				// chunks to get each file's total size.
				for(int i = 0; i < fileCounts; i++) {
					int id2 = 0;
					for(int j = 0; j < fileCount; j++) {
						id2 += stream.getInt((byte) -38);
						ids[j] += id2;
					}
				}
				// Allocates each file at its total size, then resets ids so it can serve as each
				// file's write offset in the copy pass.
				byte[][] data = new byte[fileCount][];
				for(int i = 0; i < fileCount; i++) {
					data[i] = new byte[ids[i]];
					ids[i] = 0;
				}
				// The second pass rereads the same table and copies the pieces in order. Data is
				// laid out chunk by chunk and, within a chunk, file by file, so offset just
				// advances through it.
				stream.position = dataLen * 850991277;
				int offset = 0;
				for(int i = 0; i < fileCounts; i++) {
					int length = 0;
					for(int j = 0; j < fileCount; j++) {
						length += stream.getInt((byte) -98);
						System.arraycopy(decompressed, offset, data[j], ids[j], length);
						ids[j] += length;
						offset += length;
					}
				}
				for(int i = 0; i < fileCount; i++) {
					int idx;
					if(null == fileIndexCache) {
						idx = i;
					} else {
						idx = fileIndexCache[i];
					}
					// Mode 0 stores entries wrapped by BaseArchiveLoader.toBuffer; the other modes
					// store plain byte arrays, which readFile then converts.
					if(0 == -1262366817 * compressionType) {
						groupCache[idx] = BaseArchiveLoader.toBuffer(data[i], false, -711954957);
					} else {
						groupCache[idx] = data[i];
					}
				}

			} else {
				// Mode 2 keeps only the requested file: the table is walked once to total the
				// target's piece sizes, then again to copy just its pieces.
				int dataLen = decompressed.length;
				int chunkCount = decompressed[--dataLen] & 0xff;
				dataLen -= 4 * fileCount * chunkCount;
				BufferReader stream = new BufferReader(decompressed);
				int size = 0;
				int targetIndex = 0;
				stream.position = dataLen * 850991277;
				for(int i = 0; i < chunkCount; i++) {
					int length = 0;
					for(int j = 0; j < fileCount; j++) {
						length += stream.getInt((byte) -87);
						int idx;
						if(null == fileIndexCache) {
							idx = j;
						} else {
							idx = fileIndexCache[j];
						}
						if(idx == index) {
							size += length;
							targetIndex = idx;
						}
					}

				}
				// A zero total returns true with nothing cached, so readFile finds a null entry
				// and returns null.
				if(size == 0) {
					return true;
				}
				byte[] buffer = new byte[size];
				int offset = 0;
				stream.position = 850991277 * dataLen;
				int readOffset = 0;
				for(int i = 0; i < chunkCount; i++) {
					int chunkLength = 0;
					for(int j = 0; j < fileCount; j++) {
						chunkLength += stream.getInt((byte) -15);
						int idx;
						if(fileIndexCache == null) {
							idx = j;
						} else {
							idx = fileIndexCache[j];
						}
						if(index == idx) {
							System.arraycopy(decompressed, readOffset, buffer, offset, chunkLength);
							offset += chunkLength;
						}
						// readOffset advances past every piece, including other files' pieces, so
						// it always points at the current piece in the chunk data.
						readOffset += chunkLength;
					}
				}
				groupCache[targetIndex] = buffer;
			}
		} else {
			// A single-file group has no size table: the whole decompressed buffer is the file,
			// stored under its listed id, or 0 when there is no id table.
			int idx;
			if(fileIndexCache == null) {
				idx = 0;
			} else {
				idx = fileIndexCache[0];
			}
			if(0 == compressionType * -1262366817) {
				groupCache[idx] = BaseArchiveLoader.toBuffer(decompressed, false, -1107285300);
			} else {
				groupCache[idx] = decompressed;
			}
		}
		return true;
	}

	/**
	 * Names are lowercased before hashing, so lookups ignore case; an unresolved or invalid id
	 * gives -1.
	 */
	public int getGroupIdByName(String name, int opcode) {
		if(!loadIndex(-1924623261)) {
			return -1;
		}
		name = name.toLowerCase();
		int groupId = groupIndex.nameIndex.lookup(HashedString.hashString(name,(byte) -98), 311344047);
		if(!isGroupIdValid(groupId, -467202979)) {
			return -1;
		}
		return groupId;
	}

	/**
	 * Same as getGroupIdByName but takes a name hash that has already been computed.
	 */
	public int lookupGroupId(int nameHash, int opcode) {
		if(!loadIndex(-1924623261)) {
			return -1;
		}
		int id = groupIndex.nameIndex.lookup(nameHash, -819680893);
		if(!isGroupIdValid(id, -467202979)) {
			return -1;
		}
		return id;
	}

	public int getTotalFileCount() {
		if(!loadIndex(-1924623261)) {
			throw new IllegalStateException("");
		}
		return groupIndex.checksum * -356271075;
	}

	/**
	 * True when the group name resolves to a non-negative id and the file name resolves within
	 * that group; no data is read.
	 */
	public boolean hasFile(String s, String s1, int opcode) {
		if(!loadIndex(-1924623261)) {
			return false;
		}
		s = s.toLowerCase();
		s1 = s1.toLowerCase();
		int groupId = groupIndex.nameIndex.lookup(HashedString.hashString(s,(byte) -113), -227825778);
		if(groupId < 0) {
			return false;
		}
		int fileId = groupIndex.fileNameIndexes[groupId].lookup(HashedString.hashString(s1,(byte) -68), 59910611);
		if(fileId < 0) {
			return false;
		}
		return true;
	}

	/**
	 * Resolves both names to ids and delegates to getFile; a bad file id is rejected there by
	 * isValidFile inside readFile.
	 */
	public synchronized byte[] getFileByName(String groupName, String fileName, short opcode) {
		if(!loadIndex(-1924623261)) {
			return null;
		}
		groupName = groupName.toLowerCase();
		fileName = fileName.toLowerCase();
		int groupId = groupIndex.nameIndex.lookup(HashedString.hashString(groupName,(byte) -125), 599218570);
		if(!isGroupIdValid(groupId, -467202979)) {
			return null;
		}
		int fileId = groupIndex.fileNameIndexes[groupId].lookup(HashedString.hashString(fileName,(byte) -30), -1541309759);
		return getFile(groupId, fileId, -2077305153);
	}

	/**
	 * True if the file is already unpacked, or if the group's raw data is held or can be read now;
	 * it does not unpack anything.
	 */
	public synchronized boolean isFileAvailable(int groupId, int fileId) {
		if(!isValidFile(groupId, fileId, (byte) -104)) {
			return false;
		}
		if(null != fileCache[groupId] && null != fileCache[groupId][fileId]) {
			return true;
		}
		if(files[groupId] != null) {
			return true;
		}
		loadFile(groupId, 1527568508);
		if(files[groupId] != null) {
			return true;
		}
		return false;
	}

	/**
	 * If a group named by the empty string exists, fileName is looked up as a file inside it;
	 * otherwise fileName is treated as a group name with an empty file name.
	 */
	public boolean isFileAvailableByName(String fileName, int opcode) {
		if((getGroupIdByName("", 2029903798)) != -1) {
			return isFileLoadedByName("", fileName, (byte) 1);
		} else {
			return isFileLoadedByName(fileName, "", (byte) 5);
		}

	}

	/**
	 * If the lookup yields a negative id, isGroupIdValid inside isLoaded returns false, or throws
	 * when throwOnInvalid is set.
	 */
	public boolean hasGroupName(String name, int opcode) {
		if(!loadIndex(-1924623261)) {
			return false;
		}
		name = name.toLowerCase();
		int groupId = groupIndex.nameIndex.lookup(HashedString.hashString(name,(byte) -34), 606719782);
		return isLoaded(groupId, 2119373176);
	}

	/**
	 * Only forwards the group id to chunkStore.moveChunk; nothing is cached here.
	 */
	public void requestGroup(int groupId, short opcode) {
		chunkStore.moveChunk(groupId, 1962846892);
	}

	/**
	 * Rejects compression modes outside 0 to 2. fileIsEntryMode becomes rawMode, which chooses how
	 * group data is stored and whether it is released after unpacking.
	 */
	public Requirement(DataSource chunkStore, boolean fileIsEntryMode, int compressionType) {
		if(compressionType < 0 || compressionType > 2) {
			throw new IllegalArgumentException("");
		}
		this.chunkStore = chunkStore;
		rawMode = fileIsEntryMode;
		this.compressionType = 1893174367 * compressionType;
	}

	DataSource chunkStore;
	boolean rawMode;

	/**
	 * Same lazy setup as loadIndex, sharing groupIndex and both arrays with it.
	 */
	synchronized boolean ensureIndexReady() {
		if(groupIndex == null) {
			groupIndex = chunkStore.getChunk(-540497098);
			if(null == groupIndex) {
				return false;
			}
			files = new Object[groupIndex.groupCount * -1555714485];
			fileCache = new Object[groupIndex.groupCount * -1555714485][];
		}
		return true;
	}

	/**
	 * A group is valid only if it is in range and its fileCounts entry is nonzero, so empty slots
	 * in the index count as absent.
	 */
	synchronized boolean isGroupValid(int groupId) {
		if(!loadIndex(-1924623261)) {
			return false;
		}
		if(groupId >= 0 && groupId < groupIndex.fileCounts.length && groupIndex.fileCounts[groupId] != 0) {
			return true;
		}
		if(throwOnInvalid) {
			throw new IllegalArgumentException(Integer.toString(groupId));
		}
		return false;
	}

	synchronized boolean isGroupIndexValid(int groupId) {
		if(!loadIndex(-1924623261)) {
			return false;
		}
		if(groupId >= 0 && groupId < groupIndex.fileCounts.length && groupIndex.fileCounts[groupId] != 0) {
			return true;
		}
		if(throwOnInvalid) {
			throw new IllegalArgumentException(Integer.toString(groupId));
		}
		return false;
	}

	public synchronized boolean isFileIndexValid(int groupId, int fileId) {
		if(!loadIndex(-1924623261)) {
			return false;
		}
		if(groupId >= 0 && fileId >= 0 && groupId < groupIndex.fileCounts.length && fileId < groupIndex.fileCounts[groupId]) {
			return true;
		}
		if(throwOnInvalid) {
			throw new IllegalArgumentException(groupId + " " + fileId);
		}
		return false;
	}

	synchronized void loadGroupObject(int groupId) {
		if(rawMode) {
			files[groupId] = chunkStore.readRange(groupId, -1994266484);
		} else {
			files[groupId] = BaseArchiveLoader.toBuffer(chunkStore.readRange(groupId, -1498470925), false, 155652641);
		}
	}

	/**
	 * Returns the index's own id table when there is one; otherwise it builds 0..n-1 with n taken
	 * from subFileCounts, so a group of 3 gives {0, 1, 2}, freshly allocated on each call.
	 */
	public synchronized int[] getFileIds(int groupId, int opcode) {
		if(!isGroupIdValid(groupId, -467202979)) {
			return null;
		}
		int[] fileIds = groupIndex.fileIds[groupId];
		if(null == fileIds) {
			fileIds = new int[groupIndex.subFileCounts[groupId]];
			for(int i = 0; i < fileIds.length; i++) {
				fileIds[i] = i;
			}
		}
		return fileIds;
	}

	synchronized boolean isGroupIdValid(int groupId, int opcode) {
		if(!loadIndex(-1924623261)) {
			return false;
		}
		if(groupId >= 0 && groupId < groupIndex.fileCounts.length && groupIndex.fileCounts[groupId] != 0) {
			return true;
		}
		if(throwOnInvalid) {
			throw new IllegalArgumentException(Integer.toString(groupId));
		}
		return false;
	}

	synchronized void loadFileNow(int groupId) {
		if(rawMode) {
			files[groupId] = chunkStore.readRange(groupId, -730551734);
		} else {
			files[groupId] = BaseArchiveLoader.toBuffer(chunkStore.readRange(groupId, -1783255089), false, 772748163);
		}
	}

	synchronized void preloadFile(int groupId) {
		if(rawMode) {
			files[groupId] = chunkStore.readRange(groupId, -1723931626);
		} else {
			files[groupId] = BaseArchiveLoader
					.copyOrWrap(chunkStore.readRange(groupId, -99268186), false, -172102539);
		}
	}

	synchronized void prefetchFile(int groupId) {
		if(rawMode) {
			files[groupId] = chunkStore.readRange(groupId, -371908271);
		} else {
			files[groupId] = BaseArchiveLoader
					.copyOrWrap(chunkStore.readRange(groupId, 266602954), false, -243626933);
		}
	}

	public void requestFile(int id) {
		chunkStore.moveChunk(id, 610387804);
	}

	public void requestFileAsync(int id) {
		chunkStore.moveChunk(id, 1174812162);
	}

	static int instanceCount = 0;

	/**
	 * Each group with at least one listed file adds 100 to the total and its 0 to 100 progress to
	 * the sum. Three such groups at 100, 50 and 0 give 150 * 100 / 300 = 50; with no such groups
	 * the result is 100.
	 */
	public synchronized int getGroupsLoadPercent() {
		if(!loadIndex(-1924623261)) {
			return 0;
		}
		int groupsTotal = 0;
		int groupsLeft = 0;
		for(int i = 0; i < files.length; i++) {
			if(groupIndex.subFileCounts[i] > 0) {
				groupsTotal += 100;
				groupsLeft += getFileProgress(i, 1889840798);
			}
		}
		if(groupsTotal == 0) {
			return 100;
		}
		return groupsLeft * 100 / groupsTotal;
	}

	/**
	 * Same checks as isFileAvailable: an unpacked entry, held raw data, or a successful store read
	 * each give true.
	 */
	public synchronized boolean isFileLoaded(int groupId, int fileId, int opcode) {
		if(!isValidFile(groupId, fileId, (byte) -90)) {
			return false;
		}
		if(null != fileCache[groupId] && null != fileCache[groupId][fileId]) {
			return true;
		}
		if(files[groupId] != null) {
			return true;
		}
		loadFile(groupId, 588255269);
		if(files[groupId] != null) {
			return true;
		}
		return false;
	}

	public synchronized boolean isFileCached(int groupId, int fileId) {
		if(!isValidFile(groupId, fileId, (byte) -6)) {
			return false;
		}
		if(null != fileCache[groupId] && null != fileCache[groupId][fileId]) {
			return true;
		}
		if(files[groupId] != null) {
			return true;
		}
		loadFile(groupId, 1465955542);
		if(files[groupId] != null) {
			return true;
		}
		return false;
	}

	/**
	 * Returns true as soon as the name resolves to a non-negative group id; no load is attempted
	 * and the id is not range-checked.
	 */
	public boolean hasGroupNameLoaded(String name, int opcode) {
		if(!loadIndex(-1924623261)) {
			return false;
		}
		name = name.toLowerCase();
		int subGroupId = groupIndex.nameIndex.lookup(HashedString.hashString(name,(byte) -61), 1826773925);
		if(subGroupId < 0) {
			return false;
		}
		return true;
	}

	/**
	 * An unresolved name gives a negative id, for which getFileProgress returns 0 unless
	 * throwOnInvalid is set.
	 */
	public int getGroupProgressByName(String name, int opcode) {
		if(!loadIndex(-1924623261)) {
			return 0;
		}
		name = name.toLowerCase();
		int groupId = groupIndex.nameIndex.lookup(HashedString.hashString(name,(byte) -92), -1531123109);
		return getFileProgress(groupId, 1537385362);
	}

	/**
	 * Same weighting and empty-index result as getGroupsLoadPercent.
	 */
	public synchronized int getOverallProgress(byte opcode) {
		if(!loadIndex(-1924623261)) {
			return 0;
		}
		int totalLoadableFiles = 0;
		int loadedFiles = 0;
		for(int i = 0; i < files.length; i++) {
			if(groupIndex.subFileCounts[i] > 0) {
				totalLoadableFiles += 100;
				loadedFiles += getFileProgress(i, 1158057076);
			}
		}
		if(totalLoadableFiles == 0) {
			return 100;
		}
		return loadedFiles * 100 / totalLoadableFiles;
	}

	/**
	 * Same behaviour as isLoaded: a missing group gets one synchronous read before the answer is
	 * given.
	 */
	public synchronized boolean isGroupLoaded(int id) {
		if(!isGroupIdValid(id, -467202979)) {
			return false;
		}
		if(files[id] != null) {
			return true;
		}
		loadFile(id, 335320689);
		if(files[id] != null) {
			return true;
		}
		return false;
	}

	public synchronized int getGroupProgress(int groupId) {
		if(!isGroupIdValid(groupId, -467202979)) {
			return 0;
		}
		if(files[groupId] != null) {
			return 100;
		}
		return chunkStore.compareRange(groupId, 1975020586);
	}

	public synchronized int getGroupPercent(int file) {
		if(!isGroupIdValid(file, -467202979)) {
			return 0;
		}
		if(files[file] != null) {
			return 100;
		}
		return chunkStore.compareRange(file, 1757179991);
	}

	/**
	 * Resolves both names, then answers through isFileLoaded, which may read the group's raw data
	 * from the store.
	 */
	boolean isFileLoadedByName(String subGroupName, String fileName, byte opcode) {
		if(!loadIndex(-1924623261)) {
			return false;
		}
		subGroupName = subGroupName.toLowerCase();
		fileName = fileName.toLowerCase();
		int groupId = groupIndex.nameIndex.lookup(HashedString.hashString(subGroupName,(byte) 3), 800750585);
		if(!isGroupIdValid(groupId, -467202979)) {
			return false;
		}
		int fileId = groupIndex.fileNameIndexes[groupId].lookup(HashedString.hashString(fileName,(byte) -101), 1717343593);
		return isFileLoaded(groupId, fileId, 1889724786);
	}

	/**
	 * Same computation as getGroupsLoadPercent.
	 */
	public synchronized int getProgressTotal() {
		if(!loadIndex(-1924623261)) {
			return 0;
		}
		int totalFiles = 0;
		int loadedFiles = 0;
		for(int i = 0; i < files.length; i++) {
			if(groupIndex.subFileCounts[i] > 0) {
				totalFiles += 100;
				loadedFiles += getFileProgress(i, 1788439398);
			}
		}
		if(totalFiles == 0) {
			return 100;
		}
		return loadedFiles * 100 / totalFiles;
	}

	/**
	 * When the index has exactly one group, the first argument is taken as a file id in group 0.
	 * Otherwise it must name a group holding exactly one file, which is checked as file 0; any
	 * other shape throws.
	 */
	public synchronized boolean isSingleFileLoaded(int groupId, int subGroupId) {
		if(!loadIndex(-1924623261)) {
			return false;
		}
		if(1 == groupIndex.fileCounts.length) {
			return isFileLoaded(0, groupId, 1513672009);
		}
		if(!isGroupIdValid(groupId, -467202979)) {
			return false;
		}
		if(1 == groupIndex.fileCounts[groupId]) {
			return isFileLoaded(groupId, 0, 1727302552);
		}
		throw new RuntimeException();
	}

	public synchronized boolean isFileReadyCached(int groupId, int fileId) {
		if(!isValidFile(groupId, fileId, (byte) -103)) {
			return false;
		}
		if(null != fileCache[groupId] && null != fileCache[groupId][fileId]) {
			return true;
		}
		if(files[groupId] != null) {
			return true;
		}
		loadFile(groupId, 2058197408);
		if(files[groupId] != null) {
			return true;
		}
		return false;
	}

	/**
	 * Same computation as getGroupsLoadPercent.
	 */
	public synchronized int getLoadProgress() {
		if(!loadIndex(-1924623261)) {
			return 0;
		}
		int totalGroups = 0;
		int completedGroups = 0;
		for(int i = 0; i < files.length; i++) {
			if(groupIndex.subFileCounts[i] > 0) {
				totalGroups += 100;
				completedGroups += getFileProgress(i, 1493435611);
			}
		}
		if(totalGroups == 0) {
			return 100;
		}
		return completedGroups * 100 / totalGroups;
	}

	/**
	 * Same dispatch as isSingleFileLoaded, but returns the bytes through getFile.
	 */
	public synchronized byte[] getSingleFile(int groupId, int subGroupId) {
		if(!loadIndex(-1924623261)) {
			return null;
		}
		if(0 == groupIndex.fileCounts.length - 1) {
			return getFile(0, groupId, -1969848433);
		}
		if(!isGroupIdValid(groupId, -467202979)) {
			return null;
		}
		if(1 == groupIndex.fileCounts[groupId]) {
			return getFile(groupId, 0, -2140052958);
		}
		throw new RuntimeException();
	}

	public int getFileCountOf(int id) {
		if(!isGroupIdValid(id, -467202979)) {
			return 0;
		}
		return groupIndex.fileCounts[id];
	}

	public int getGroupCountAll() {
		if(!loadIndex(-1924623261)) {
			return -1;
		}
		return groupIndex.fileCounts.length;
	}

	public int getGroupTotal() {
		if(!loadIndex(-1924623261)) {
			return -1;
		}
		return groupIndex.fileCounts.length;
	}

	public synchronized void evictGroupCache(int id) {
		if(!isGroupIdValid(id, -467202979)) {
			return;
		}
		if(null != fileCache) {
			fileCache[id] = null;
		}
	}

	/**
	 * Same dispatch again, but only checks the ids with isValidFile and reads nothing.
	 */
	public boolean isSingleFileAvailable(int id, byte opcode) {
		if(!loadIndex(-1924623261)) {
			return false;
		}
		if(groupIndex.fileCounts.length == 1) {
			return isValidFile(0, id, (byte) -38);
		}
		if(!isGroupIdValid(id, -467202979)) {
			return false;
		}
		if(groupIndex.fileCounts[id] == 1) {
			return isValidFile(id, 0, (byte) -53);
		}
		throw new RuntimeException();
	}

	/**
	 * Reads without a decryption key.
	 */
	public byte[] getFile(int groupId, int fileId, int opcode) {
		return readFile(groupId, fileId, null, (byte) 1);
	}

	public int getFileCountFor(int groupId) {
		if(!isGroupIdValid(groupId, -467202979)) {
			return 0;
		}
		return groupIndex.fileCounts[groupId];
	}

	/**
	 * Same computation as getGroupsLoadPercent.
	 */
	public synchronized int getTotalProgress() {
		if(!loadIndex(-1924623261)) {
			return 0;
		}
		int totalGroups = 0;
		int completedGroups = 0;
		for(int i = 0; i < files.length; i++) {
			if(groupIndex.subFileCounts[i] > 0) {
				totalGroups += 100;
				completedGroups += getFileProgress(i, 1479488446);
			}
		}
		if(totalGroups == 0) {
			return 100;
		}
		return completedGroups * 100 / totalGroups;
	}
	
	
	
	/**
	 * For each LaunchOptions in stamps, scales its bound fields, offsets the start by xShift and
	 * yShift, clips width and height at the right and bottom of the stream area, and fills every
	 * covered row with a fixed pixel value. A rectangle starting at or past the right or bottom
	 * edge is skipped.
	 */
	static void fillClippedRects(int array[], LinkedList stamps, int xShift, int yShift, float scaling, int bitshift)  {
		if(stamps.isEmpty()) {
			return;
		}
		for(int i = 0; i < stamps.size(); i++) {
			LaunchOptions bounds = (LaunchOptions) stamps.get(i);
			int startX = (int) (scaling * (bounds.minX * 373591535)) + xShift;
			int startY = yShift + (int) (bounds.minY * -160928935 * scaling);
			int width = (int) (bounds.maxX * -830216929 * scaling);
			int height = (int) (bounds.maxY * -489513033 * scaling);
			if(startX < -1965868341 * Launcher.streamWidth && startY < ArchiveCache2.streamHeight * 754292695) {
				if(width + startX > Launcher.streamWidth * -1965868341) {
					width = Launcher.streamWidth * -1965868341 - startX;
				}
				if(startY + height > ArchiveCache2.streamHeight * 754292695) {
					height = 754292695 * ArchiveCache2.streamHeight - startY;
				}
				for(int y = startY; y < startY + height; y++) {
					// array is addressed row by row with the stream width as stride, so row y
					// begins at y times that width.
					int scanlineStart = startX + y * (Launcher.streamWidth * -1965868341);
					Arrays.fill(array, scanlineStart, scanlineStart + width, -16777216);
				}
			}
		}
	}
	
	
	/**
	 * Lowers the stack size, then reads the four consecutive ints from there as x, y, start index
	 * and end index, and draws with a fixed mode, effect key and scale values.
	 */
	static final void drawImageOp(ClientScriptState state, int bitshift) {
		state.intStackSize -= 804364036;
		int x = state.intStack[-40654783 * state.intStackSize];
		int y = state.intStack[1 + -40654783 * state.intStackSize];
		int startIndex = state.intStack[2 + -40654783 * state.intStackSize];
		int endIndex = state.intStack[state.intStackSize * -40654783 + 3];
		IndexCache.renderer.drawImage(RenderMode.modeN, x, y, endIndex, VolumeSettings.EFFECTS.getKey(887097251), EffectMode.EFFECT_1922, 0.0F, 0.0F, null, 0, 256, startIndex, -811560723);
	}
	
	/**
	 * Builds a new array on every call, so callers may modify it; it holds 15 constants in a fixed
	 * order.
	 */
	static IdEnum[] getAllCategories(int bitshift) {
		return new IdEnum[]{IdEnum.ID_3352, IdEnum.ID_3354, IdEnum.ID_3357, IdEnum.ID_3351, IdEnum.ID_3360, IdEnum.ID_3358, IdEnum.ID_3363, IdEnum.ID_3350, IdEnum.ID_3361, IdEnum.ID_3347, IdEnum.ID_3355, IdEnum.ID_3349, IdEnum.ID_3359, IdEnum.ID_3348, IdEnum.ID_3356 };
	}
	
}
