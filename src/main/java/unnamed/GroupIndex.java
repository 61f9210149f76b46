/*
 * Checks a packed index of groups and their files against a caller-supplied checksum and an
 * optional 64-byte digest, then parses it. Each read method decodes the bytes through
 * LruCache.decodeBytes and walks them in one fixed order: header, delta-coded group ids, then one
 * column per attribute. The attributes are name hashes, checksums, values, digests, key pairs,
 * versions, file counts, file ids and file name hashes. Most columns are written into arrays
 * indexed by group id, and name hashes also feed IntLookup tables for search by hash. The
 * constructor runs readGroupTableAlt; two static helpers build a canvas renderer and read a small
 * opcode config stream.
 */
package unnamed;

import java.awt.Canvas;

/**
 * Per-group arrays are written only at the group ids listed in groupIds. Ids skipped by the delta
 * coding keep Java defaults (0 or null), except name hashes, which are preset to -1.
 */
public class GroupIndex {

    /**
     * Derived from 1 + maxGroupId during parsing, and every per-group array is allocated from it,
     * because those arrays are indexed by group id.
     */
    int groupCount;
    /**
     * Holds the result of BuildChannel.bzip2Decompress over the raw data. The constructor compares
     * the caller's checksum against it before any parsing starts.
     */
    int expectedChecksum;
    /**
     * First int of the key pair read per entry when flag bit 4 is set; it stays null when the bit
     * is clear.
     */
    int[] groupKeysA;
    /**
     * Zero for format 5; for formats 6 and 7 it comes from the int that follows the format byte.
     */
    int version;
    /**
     * Second int of each key pair, read right after the matching groupKeysA value for the same
     * entry.
     */
    int[] groupKeysB;
    /**
     * One past the largest file id in each group, which is the length a table indexed by file id
     * needs; for example, file ids 0, 2, 5 give 6.
     */
    int[] fileSlots;
    /**
     * Maps entry position to group id; every later column in the stream follows this entry order,
     * so the parsers use it to place each value.
     */
    int[] groupIds;
    /**
     * Allocated only when flag bit 1 is set; -1 marks a group id that has no entry.
     */
    int[] groupNameHashes;
    /**
     * Built only after every stored hash is written, so lookups see the final values, including
     * the -1 fillers.
     */
    IntLookup nameLookup;
    /**
     * Number of entries actually stored, which is smaller than the group id range whenever the ids
     * have gaps.
     */
    int entryCount;
    /**
     * Set only when the constructor receives an expected digest; otherwise it stays null.
     */
    byte[] computedDigest;
    /**
     * Unlike the other per-group columns this one is filled by entry position, so with sparse ids
     * index i holds entry i's value, not group i's.
     */
    int[] groupValues;
    /**
     * 64 bytes per present group; null for absent ids, and the whole array is null when flag bit 2
     * is clear.
     */
    byte[][] groupDigests;
    int[] groupVersions;
    /**
     * Equals the highest format byte the read methods accept.
     */
    static final int MAX_VERSION = 7;
    /**
     * One int per entry, read for every format regardless of the flag bits.
     */
    int[] groupCrcs;
    int[] groupFileCounts;
    /**
     * Per group, maps file id to name hash with -1 in gaps; it has 1 + maxGroupId rows and exists
     * only when names are present.
     */
    int[][] fileLookups;
    IntLookup[] fileLookupTables;
    /**
     * Null for a group whose file ids are exactly 0..count-1; in that case the file index itself
     * is the file id.
     */
    int[][] groupFileIds;

    /**
     * Fills every group and file field from data and replaces any earlier contents, except the
     * optional arrays whose flag bits are clear, which keep their previous values.
     */
    void readGroupTable(byte[] data) {
        // Parsing reads the decoded form of data, while the constructor's checksum and digest are
        // taken over data exactly as passed in.
        CachedNode_Buffer buffer = new CachedNode_Buffer(LruCache.decodeBytes(data, 175237601));
        int format = buffer.getUnsignedByte(-2063010854);
        // A format byte outside 5..7 skips straight to the RuntimeException at the end, before any
        // field is assigned.
        if(format >= 5 && format <= 7) {
            if(format >= 6) {
                this.version = 1546388887 * buffer.getInt((byte) -126);
            } else {
                this.version = 0;
            }

            // Bit 1 means names, 2 digests, 4 key pairs and 8 values. Each bit decides both
            // whether that column is present in the stream and whether its array is allocated.
            int flags = buffer.getUnsignedByte(-1161868868);
            boolean hasNames = 0 != (flags & 1);
            boolean hasDigests = 0 != (flags & 2);
            boolean hasKeys = 0 != (flags & 4);
            boolean hasValues = 0 != (flags & 8);
            // Format 7 reads counts and ids in the variable-width big-smart encoding; formats 5
            // and 6 read fixed unsigned shorts, so each delta there is at most 65535.
            if(format >= 7) {
                this.entryCount = -2068731687 * buffer.getBigSmartUnsigned((byte) -33);
            } else {
                this.entryCount = buffer.getUnsignedShort((byte) -25) * -2068731687;
            }

            // group ids are stored as deltas from the previous id
            int lastGroupId = 0;
            // Starting at -1 makes an empty index yield a zero-length id range. Deltas 0, 3, 1
            // give ids 0, 3, 4 and maxGroupId 4, so per-group arrays must reach index 4 although
            // only three entries exist.
            int maxGroupId = -1;
            this.groupIds = new int[281040745 * this.entryCount];
            int index;
            if(format >= 7) {
                for(index = 0; index < this.entryCount * 281040745; ++index) {
                    lastGroupId += buffer.getBigSmartUnsigned((byte) -81);
                    this.groupIds[index] = lastGroupId;
                    if(this.groupIds[index] > maxGroupId) {
                        maxGroupId = this.groupIds[index];
                    }
                }
            } else {
                for(index = 0; index < this.entryCount * 281040745; ++index) {
                    lastGroupId += buffer.getUnsignedShort((byte) -4);
                    this.groupIds[index] = lastGroupId;
                    if(this.groupIds[index] > maxGroupId) {
                        maxGroupId = this.groupIds[index];
                    }
                }
            }

            // The arrays below are indexed by group id rather than entry position, so their size
            // follows the largest id, not entryCount.
            this.groupCount = -822793373 * (1 + maxGroupId);
            this.groupCrcs = new int[-1555714485 * this.groupCount];
            if(hasValues) {
                this.groupValues = new int[-1555714485 * this.groupCount];
            }

            if(hasDigests) {
                this.groupDigests = new byte[-1555714485 * this.groupCount][];
            }

            this.groupVersions = new int[-1555714485 * this.groupCount];
            this.groupFileCounts = new int[-1555714485 * this.groupCount];
            this.groupFileIds = new int[-1555714485 * this.groupCount][];
            this.fileSlots = new int[-1555714485 * this.groupCount];
            // Every slot is first set to -1 so ids without an entry cannot match a real hash; then
            // the stored hashes are written at their group ids and the lookup is built.
            if(hasNames) {
                this.groupNameHashes = new int[-1555714485 * this.groupCount];
                index = 0;

                // The loop writes -1 until index reaches the array size, then reads the hashes and
                // leaves through the break.
                while(true) {
                    if(index >= -1555714485 * this.groupCount) {
                        for(index = 0; index < this.entryCount * 281040745; ++index) {
                            this.groupNameHashes[this.groupIds[index]] = buffer.getInt((byte) -103);
                        }

                        this.nameLookup = new IntLookup(this.groupNameHashes);
                        break;
                    }

                    this.groupNameHashes[index] = -1;
                    ++index;
                }
            }

            int groupId;
            // Read for every entry whatever the flags, directly after the optional name block.
            for(index = 0; index < this.entryCount * 281040745; ++index) {
                this.groupCrcs[this.groupIds[index]] = buffer.getInt((byte) -48);
            }

            // The stream has no markers between blocks, so offsets only stay aligned if each
            // optional block is read exactly when its flag bit is set.
            if(hasValues) {
                // stored by entry position, not by group id
                for(index = 0; index < this.entryCount * 281040745; ++index) {
                    this.groupValues[index] = buffer.getInt((byte) -74);
                }
            }

            if(hasDigests) {
                for(index = 0; index < this.entryCount * 281040745; ++index) {
                    // A new array for each entry, so groups never share a digest buffer; exactly
                    // 64 bytes are consumed every time.
                    byte[] digest = new byte[64];
                    buffer.getBytes(digest, 0, 64, -833045884);
                    this.groupDigests[this.groupIds[index]] = digest;
                }
            }

            if(hasKeys) {
                this.groupKeysA = new int[-1555714485 * this.groupCount];
                this.groupKeysB = new int[-1555714485 * this.groupCount];

                // The two ints of a pair are interleaved per entry, A first, then B.
                for(index = 0; index < this.entryCount * 281040745; ++index) {
                    this.groupKeysA[this.groupIds[index]] = buffer.getInt((byte) -26);
                    this.groupKeysB[this.groupIds[index]] = buffer.getInt((byte) -58);
                }
            }

            for(index = 0; index < this.entryCount * 281040745; ++index) {
                this.groupVersions[this.groupIds[index]] = buffer.getInt((byte) -17);
            }

            if(format >= 7) {
                for(index = 0; index < this.entryCount * 281040745; ++index) {
                    this.groupFileCounts[this.groupIds[index]] = buffer.getBigSmartUnsigned((byte) -47);
                }

                // lastFileId resets for each group because file ids are delta coded within a
                // group. Deltas 0, 2, 3 give ids 0, 2, 5 and fileSlots 6, so the table is kept;
                // deltas 0, 1, 1 give 0, 1, 2, so it is dropped.
                for(index = 0; index < this.entryCount * 281040745; ++index) {
                    groupId = this.groupIds[index];
                    int fileCount = this.groupFileCounts[groupId];
                    int lastFileId = 0;
                    int maxFileId = -1;
                    this.groupFileIds[groupId] = new int[fileCount];

                    for(int fileIndex = 0; fileIndex < fileCount; ++fileIndex) {
                        this.groupFileIds[groupId][fileIndex] = lastFileId += buffer.getBigSmartUnsigned((byte) -20);
                        if(this.groupFileIds[groupId][fileIndex] > maxFileId) {
                            maxFileId = this.groupFileIds[groupId][fileIndex];
                        }
                    }

                    this.fileSlots[groupId] = maxFileId + 1;
                    // contiguous file ids need no explicit table
                    if(fileCount == 1 + maxFileId) {
                        this.groupFileIds[groupId] = null;
                    }
                }
            } else {
                // Same two passes as the format 7 branch, but file counts and file id deltas are
                // unsigned shorts.
                for(index = 0; index < this.entryCount * 281040745; ++index) {
                    this.groupFileCounts[this.groupIds[index]] = buffer.getUnsignedShort((byte) -10);
                }

                for(index = 0; index < this.entryCount * 281040745; ++index) {
                    groupId = this.groupIds[index];
                    int fileCount = this.groupFileCounts[groupId];
                    int lastFileId = 0;
                    int maxFileId = -1;
                    this.groupFileIds[groupId] = new int[fileCount];

                    for(int fileIndex = 0; fileIndex < fileCount; ++fileIndex) {
                        this.groupFileIds[groupId][fileIndex] = lastFileId += buffer.getUnsignedShort((byte) -85);
                        if(this.groupFileIds[groupId][fileIndex] > maxFileId) {
                            maxFileId = this.groupFileIds[groupId][fileIndex];
                        }
                    }

                    this.fileSlots[groupId] = 1 + maxFileId;
                    if(maxFileId + 1 == fileCount) {
                        this.groupFileIds[groupId] = null;
                    }
                }
            }

            if(hasNames) {
                // Sized from 1 + maxGroupId directly; with no entries both arrays have length
                // zero.
                this.fileLookups = new int[1 + maxGroupId][];
                this.fileLookupTables = new IntLookup[1 + maxGroupId];

                for(index = 0; index < this.entryCount * 281040745; ++index) {
                    groupId = this.groupIds[index];
                    int fileCount = this.groupFileCounts[groupId];
                    // Rows span fileSlots rather than fileCount because hashes are placed at file
                    // ids, which may have gaps; the gaps keep -1.
                    this.fileLookups[groupId] = new int[this.fileSlots[groupId]];

                    int fileIndex;
                    for(fileIndex = 0; fileIndex < this.fileSlots[groupId]; ++fileIndex) {
                        this.fileLookups[groupId][fileIndex] = -1;
                    }

                    for(fileIndex = 0; fileIndex < fileCount; ++fileIndex) {
                        int fileId;
                        // A null id table means file index and file id coincide, as in the
                        // contiguous case above.
                        if(this.groupFileIds[groupId] != null) {
                            fileId = this.groupFileIds[groupId][fileIndex];
                        } else {
                            fileId = fileIndex;
                        }

                        // Hashes arrive in file index order, one int per file, after all the file
                        // id blocks.
                        this.fileLookups[groupId][fileId] = buffer.getInt((byte) -64);
                    }

                    // Built only after the row is fully written, so the lookup sees every hash.
                    this.fileLookupTables[groupId] = new IntLookup(this.fileLookups[groupId]);
                }
            }

        } else {
            // Thrown without a message for an unsupported format byte.
            throw new RuntimeException();
        }
    }

    /**
     * Reads the same stream layout and produces the same field results as readGroupTable, and is
     * the variant the constructor runs. The int parameter is not read.
     */
    void readGroupTableAlt(byte[] data, int dummy) {
        // The checksum and digest were taken over the raw bytes; only this decoded copy is parsed.
        CachedNode_Buffer buffer = new CachedNode_Buffer(LruCache.decodeBytes(data, 1198002155));
        int format = buffer.getUnsignedByte(-1683663829);
        // Formats 5 to 7 only; any other value throws before fields change.
        if(format >= 5 && format <= 7) {
            if(format >= 6) {
                this.version = 1546388887 * buffer.getInt((byte) -52);
            } else {
                this.version = 0;
            }

            // Same flag bits as readGroupTable: 1 names, 2 digests, 4 key pairs, 8 values.
            int flags = buffer.getUnsignedByte(-1257519909);
            boolean hasNames = (flags & 1) != 0;
            boolean hasDigests = 0 != (flags & 2);
            boolean hasKeys = 0 != (flags & 4);
            boolean hasValues = (flags & 8) != 0;
            if(format >= 7) {
                this.entryCount = -2068731687 * buffer.getBigSmartUnsigned((byte) 0);
            } else {
                this.entryCount = buffer.getUnsignedShort((byte) -115) * -2068731687;
            }

            // group ids are stored as deltas from the previous id
            int lastGroupId = 0;
            // Starting at -1 keeps the id range empty when there are no entries.
            int maxGroupId = -1;
            this.groupIds = new int[281040745 * this.entryCount];
            int index;
            if(format >= 7) {
                for(index = 0; index < this.entryCount * 281040745; ++index) {
                    // Each delta adds to the running id, so ids come out in increasing order
                    // unless a delta is zero.
                    lastGroupId += buffer.getBigSmartUnsigned((byte) -4);
                    this.groupIds[index] = lastGroupId;
                    if(this.groupIds[index] > maxGroupId) {
                        maxGroupId = this.groupIds[index];
                    }
                }
            } else {
                for(index = 0; index < this.entryCount * 281040745; ++index) {
                    lastGroupId += buffer.getUnsignedShort((byte) -2);
                    this.groupIds[index] = lastGroupId;
                    if(this.groupIds[index] > maxGroupId) {
                        maxGroupId = this.groupIds[index];
                    }
                }
            }

            // Later arrays are indexed by group id, so they are sized from the largest id.
            this.groupCount = -822793373 * (1 + maxGroupId);
            this.groupCrcs = new int[-1555714485 * this.groupCount];
            if(hasValues) {
                this.groupValues = new int[-1555714485 * this.groupCount];
            }

            if(hasDigests) {
                this.groupDigests = new byte[-1555714485 * this.groupCount][];
            }

            this.groupVersions = new int[-1555714485 * this.groupCount];
            this.groupFileCounts = new int[-1555714485 * this.groupCount];
            this.groupFileIds = new int[-1555714485 * this.groupCount][];
            this.fileSlots = new int[-1555714485 * this.groupCount];
            if(hasNames) {
                // Slots are preset to -1 before the stored hashes are written at their group ids.
                this.groupNameHashes = new int[-1555714485 * this.groupCount];
                index = 0;

                while(true) {
                    if(index >= -1555714485 * this.groupCount) {
                        for(index = 0; index < this.entryCount * 281040745; ++index) {
                            this.groupNameHashes[this.groupIds[index]] = buffer.getInt((byte) -71);
                        }

                        this.nameLookup = new IntLookup(this.groupNameHashes);
                        break;
                    }

                    this.groupNameHashes[index] = -1;
                    ++index;
                }
            }

            int groupId;
            for(index = 0; index < this.entryCount * 281040745; ++index) {
                // Checksums go to each entry's group id, in entry order.
                this.groupCrcs[this.groupIds[index]] = buffer.getInt((byte) -65);
            }

            if(hasValues) {
                // stored by entry position, not by group id
                for(index = 0; index < this.entryCount * 281040745; ++index) {
                    this.groupValues[index] = buffer.getInt((byte) -109);
                }
            }

            if(hasDigests) {
                for(index = 0; index < this.entryCount * 281040745; ++index) {
                    // Each digest gets its own 64-byte array.
                    byte[] digest = new byte[64];
                    buffer.getBytes(digest, 0, 64, -474592264);
                    this.groupDigests[this.groupIds[index]] = digest;
                }
            }

            if(hasKeys) {
                this.groupKeysA = new int[-1555714485 * this.groupCount];
                this.groupKeysB = new int[-1555714485 * this.groupCount];

                for(index = 0; index < this.entryCount * 281040745; ++index) {
                    // Key ints alternate A, B for each entry.
                    this.groupKeysA[this.groupIds[index]] = buffer.getInt((byte) -55);
                    this.groupKeysB[this.groupIds[index]] = buffer.getInt((byte) -45);
                }
            }

            for(index = 0; index < this.entryCount * 281040745; ++index) {
                this.groupVersions[this.groupIds[index]] = buffer.getInt((byte) -22);
            }

            // Format 7 stores file counts and file id deltas as big-smart values; older formats
            // use unsigned shorts.
            if(format >= 7) {
                for(index = 0; index < this.entryCount * 281040745; ++index) {
                    this.groupFileCounts[this.groupIds[index]] = buffer.getBigSmartUnsigned((byte) -95);
                }

                for(index = 0; index < this.entryCount * 281040745; ++index) {
                    groupId = this.groupIds[index];
                    int fileCount = this.groupFileCounts[groupId];
                    int lastFileId = 0;
                    int maxFileId = -1;
                    this.groupFileIds[groupId] = new int[fileCount];

                    for(int fileIndex = 0; fileIndex < fileCount; ++fileIndex) {
                        this.groupFileIds[groupId][fileIndex] = lastFileId += buffer.getBigSmartUnsigned((byte) 7);
                        if(this.groupFileIds[groupId][fileIndex] > maxFileId) {
                            maxFileId = this.groupFileIds[groupId][fileIndex];
                        }
                    }

                    // For ids 0, 1, 2 fileSlots is 3, which equals the count, so the id table
                    // below is set to null.
                    this.fileSlots[groupId] = maxFileId + 1;
                    // contiguous file ids need no explicit table
                    if(fileCount == maxFileId + 1) {
                        this.groupFileIds[groupId] = null;
                    }
                }
            } else {
                for(index = 0; index < this.entryCount * 281040745; ++index) {
                    this.groupFileCounts[this.groupIds[index]] = buffer.getUnsignedShort((byte) -94);
                }

                for(index = 0; index < this.entryCount * 281040745; ++index) {
                    groupId = this.groupIds[index];
                    int fileCount = this.groupFileCounts[groupId];
                    int lastFileId = 0;
                    int maxFileId = -1;
                    // lastFileId starts at 0 for each group, since file ids are delta coded per
                    // group.
                    this.groupFileIds[groupId] = new int[fileCount];

                    for(int fileIndex = 0; fileIndex < fileCount; ++fileIndex) {
                        this.groupFileIds[groupId][fileIndex] = lastFileId += buffer.getUnsignedShort((byte) -91);
                        if(this.groupFileIds[groupId][fileIndex] > maxFileId) {
                            maxFileId = this.groupFileIds[groupId][fileIndex];
                        }
                    }

                    this.fileSlots[groupId] = 1 + maxFileId;
                    if(1 + maxFileId == fileCount) {
                        this.groupFileIds[groupId] = null;
                    }
                }
            }

            if(hasNames) {
                // One row per id up to maxGroupId; ids without an entry keep null rows.
                this.fileLookups = new int[1 + maxGroupId][];
                this.fileLookupTables = new IntLookup[1 + maxGroupId];

                for(index = 0; index < this.entryCount * 281040745; ++index) {
                    groupId = this.groupIds[index];
                    int fileCount = this.groupFileCounts[groupId];
                    // A row spans every file id up to the largest, with -1 in the gaps.
                    this.fileLookups[groupId] = new int[this.fileSlots[groupId]];

                    int fileIndex;
                    for(fileIndex = 0; fileIndex < this.fileSlots[groupId]; ++fileIndex) {
                        this.fileLookups[groupId][fileIndex] = -1;
                    }

                    for(fileIndex = 0; fileIndex < fileCount; ++fileIndex) {
                        int fileId;
                        // Null means file index and file id are equal.
                        if(this.groupFileIds[groupId] != null) {
                            fileId = this.groupFileIds[groupId][fileIndex];
                        } else {
                            fileId = fileIndex;
                        }

                        // One hash int per file, placed at its file id.
                        this.fileLookups[groupId][fileId] = buffer.getInt((byte) -24);
                    }

                    this.fileLookupTables[groupId] = new IntLookup(this.fileLookups[groupId]);
                }
            }

        } else {
            // Raised for format bytes below 5 or above 7.
            throw new RuntimeException();
        }
    }

    /**
     * Same stream layout and field results as readGroupTable, reached by passing only the bytes.
     */
    void readGroupTableLegacy(byte[] data) {
        // The parse works on the decoded bytes, not on data as given.
        CachedNode_Buffer buffer = new CachedNode_Buffer(LruCache.decodeBytes(data, 1034853153));
        int format = buffer.getUnsignedByte(-2011215516);
        // Formats outside 5..7 throw without touching any field.
        if(format >= 5 && format <= 7) {
            if(format >= 6) {
                this.version = 1546388887 * buffer.getInt((byte) -82);
            } else {
                this.version = 0;
            }

            int flags = buffer.getUnsignedByte(-1892442688);
            boolean hasNames = 0 != (flags & 1);
            boolean hasDigests = 0 != (flags & 2);
            boolean hasKeys = 0 != (flags & 4);
            boolean hasValues = 0 != (flags & 8);
            if(format >= 7) {
                // Big-smart count for format 7, unsigned short otherwise.
                this.entryCount = -2068731687 * buffer.getBigSmartUnsigned((byte) -36);
            } else {
                this.entryCount = buffer.getUnsignedShort((byte) -33) * -2068731687;
            }

            // group ids are stored as deltas from the previous id
            int lastGroupId = 0;
            // Starts at -1 so an empty index gives a zero-sized id range.
            int maxGroupId = -1;
            this.groupIds = new int[281040745 * this.entryCount];
            int index;
            if(format >= 7) {
                for(index = 0; index < this.entryCount * 281040745; ++index) {
                    lastGroupId += buffer.getBigSmartUnsigned((byte) -101);
                    this.groupIds[index] = lastGroupId;
                    if(this.groupIds[index] > maxGroupId) {
                        maxGroupId = this.groupIds[index];
                    }
                }
            } else {
                for(index = 0; index < this.entryCount * 281040745; ++index) {
                    lastGroupId += buffer.getUnsignedShort((byte) -15);
                    this.groupIds[index] = lastGroupId;
                    if(this.groupIds[index] > maxGroupId) {
                        maxGroupId = this.groupIds[index];
                    }
                }
            }

            // Group arrays follow the largest id, because values are stored by group id.
            this.groupCount = -822793373 * (1 + maxGroupId);
            this.groupCrcs = new int[-1555714485 * this.groupCount];
            if(hasValues) {
                this.groupValues = new int[-1555714485 * this.groupCount];
            }

            if(hasDigests) {
                this.groupDigests = new byte[-1555714485 * this.groupCount][];
            }

            this.groupVersions = new int[-1555714485 * this.groupCount];
            this.groupFileCounts = new int[-1555714485 * this.groupCount];
            this.groupFileIds = new int[-1555714485 * this.groupCount][];
            this.fileSlots = new int[-1555714485 * this.groupCount];
            if(hasNames) {
                // Absent ids keep -1 once the stored hashes are written.
                this.groupNameHashes = new int[-1555714485 * this.groupCount];
                index = 0;

                while(true) {
                    if(index >= -1555714485 * this.groupCount) {
                        for(index = 0; index < this.entryCount * 281040745; ++index) {
                            this.groupNameHashes[this.groupIds[index]] = buffer.getInt((byte) -100);
                        }

                        this.nameLookup = new IntLookup(this.groupNameHashes);
                        break;
                    }

                    this.groupNameHashes[index] = -1;
                    ++index;
                }
            }

            int groupId;
            for(index = 0; index < this.entryCount * 281040745; ++index) {
                // Checksum column, present for every format.
                this.groupCrcs[this.groupIds[index]] = buffer.getInt((byte) -125);
            }

            if(hasValues) {
                // stored by entry position, not by group id
                for(index = 0; index < this.entryCount * 281040745; ++index) {
                    // Stored by entry position, not by group id.
                    this.groupValues[index] = buffer.getInt((byte) -94);
                }
            }

            if(hasDigests) {
                for(index = 0; index < this.entryCount * 281040745; ++index) {
                    // Exactly 64 bytes consumed per entry.
                    byte[] digest = new byte[64];
                    buffer.getBytes(digest, 0, 64, -641624330);
                    this.groupDigests[this.groupIds[index]] = digest;
                }
            }

            if(hasKeys) {
                this.groupKeysA = new int[-1555714485 * this.groupCount];
                this.groupKeysB = new int[-1555714485 * this.groupCount];

                for(index = 0; index < this.entryCount * 281040745; ++index) {
                    this.groupKeysA[this.groupIds[index]] = buffer.getInt((byte) -25);
                    this.groupKeysB[this.groupIds[index]] = buffer.getInt((byte) -85);
                }
            }

            // Version column, read for every entry.
            for(index = 0; index < this.entryCount * 281040745; ++index) {
                this.groupVersions[this.groupIds[index]] = buffer.getInt((byte) -78);
            }

            if(format >= 7) {
                for(index = 0; index < this.entryCount * 281040745; ++index) {
                    this.groupFileCounts[this.groupIds[index]] = buffer.getBigSmartUnsigned((byte) -59);
                }

                for(index = 0; index < this.entryCount * 281040745; ++index) {
                    groupId = this.groupIds[index];
                    int fileCount = this.groupFileCounts[groupId];
                    // The file id delta chain restarts for each group.
                    int lastFileId = 0;
                    int maxFileId = -1;
                    this.groupFileIds[groupId] = new int[fileCount];

                    for(int fileIndex = 0; fileIndex < fileCount; ++fileIndex) {
                        this.groupFileIds[groupId][fileIndex] = lastFileId += buffer.getBigSmartUnsigned((byte) -77);
                        if(this.groupFileIds[groupId][fileIndex] > maxFileId) {
                            maxFileId = this.groupFileIds[groupId][fileIndex];
                        }
                    }

                    this.fileSlots[groupId] = maxFileId + 1;
                    // contiguous file ids need no explicit table
                    if(fileCount == 1 + maxFileId) {
                        this.groupFileIds[groupId] = null;
                    }
                }
            } else {
                for(index = 0; index < this.entryCount * 281040745; ++index) {
                    this.groupFileCounts[this.groupIds[index]] = buffer.getUnsignedShort((byte) -113);
                }

                for(index = 0; index < this.entryCount * 281040745; ++index) {
                    groupId = this.groupIds[index];
                    int fileCount = this.groupFileCounts[groupId];
                    int lastFileId = 0;
                    int maxFileId = -1;
                    this.groupFileIds[groupId] = new int[fileCount];

                    for(int fileIndex = 0; fileIndex < fileCount; ++fileIndex) {
                        this.groupFileIds[groupId][fileIndex] = lastFileId += buffer.getUnsignedShort((byte) -2);
                        if(this.groupFileIds[groupId][fileIndex] > maxFileId) {
                            maxFileId = this.groupFileIds[groupId][fileIndex];
                        }
                    }

                    // fileSlots is one past the largest file id, for example 6 for ids 0, 2, 5.
                    this.fileSlots[groupId] = 1 + maxFileId;
                    if(maxFileId + 1 == fileCount) {
                        this.groupFileIds[groupId] = null;
                    }
                }
            }

            if(hasNames) {
                this.fileLookups = new int[1 + maxGroupId][];
                this.fileLookupTables = new IntLookup[1 + maxGroupId];

                for(index = 0; index < this.entryCount * 281040745; ++index) {
                    groupId = this.groupIds[index];
                    int fileCount = this.groupFileCounts[groupId];
                    // Row length comes from fileSlots so that gaps in file ids keep -1.
                    this.fileLookups[groupId] = new int[this.fileSlots[groupId]];

                    int fileIndex;
                    for(fileIndex = 0; fileIndex < this.fileSlots[groupId]; ++fileIndex) {
                        this.fileLookups[groupId][fileIndex] = -1;
                    }

                    for(fileIndex = 0; fileIndex < fileCount; ++fileIndex) {
                        int fileId;
                        if(this.groupFileIds[groupId] != null) {
                            fileId = this.groupFileIds[groupId][fileIndex];
                        } else {
                            fileId = fileIndex;
                        }

                        // One hash per file, written at its file id.
                        this.fileLookups[groupId][fileId] = buffer.getInt((byte) -106);
                    }

                    this.fileLookupTables[groupId] = new IntLookup(this.fileLookups[groupId]);
                }
            }

        } else {
            // Unknown format byte.
            throw new RuntimeException();
        }
    }

    /**
     * Rejects data before parsing when the checksum or the optional digest does not match, so no
     * fields are parsed from rejected bytes.
     */
    GroupIndex(byte[] data, int checksum, byte[] expectedDigest) {
        // Computed over the whole raw array, before any decoding takes place.
        this.expectedChecksum = 2061035061 * BuildChannel.bzip2Decompress(data, data.length, (byte) -1);
        // The check compares the scaled value with the caller's checksum; on a mismatch nothing is
        // parsed.
        if(checksum != -356271075 * this.expectedChecksum) {
            throw new RuntimeException();
        } else {
            // The digest check is optional; passing null skips it and leaves computedDigest null.
            if(null != expectedDigest) {
                // A digest of any length other than 64 is rejected before hashing.
                if(64 != expectedDigest.length) {
                    throw new RuntimeException();
                }

                // ResponseState.digest over the same raw bytes; it is compared byte by byte below.
                this.computedDigest = ResponseState.digest(data, 0, data.length, 1742043917);

                // The first differing byte throws, so partial matches are rejected.
                for(int index = 0; index < 64; ++index) {
                    if(this.computedDigest[index] != expectedDigest[index]) {
                        throw new RuntimeException();
                    }
                }
            }

            // Parsing runs only after both checks pass; the int argument is not read by
            // readGroupTableAlt.
            this.readGroupTableAlt(data, -433828326);
        }
    }

    /**
     * Returns a RenderContext_Canvas built from all the arguments except dummy, which is not
     * passed on.
     */
    public static CanvasRenderer createRenderer(Canvas canvas, ObjectDefinitionList objectDefinitions, RenderResourceProvider resourceProvider, RenderDataProvider dataProvider, RenderEventHandler eventHandler, RenderStateProvider stateProvider, int width, int height, int dummy) {
        return new RenderContext_Canvas(canvas, objectDefinitions, resourceProvider, dataProvider, eventHandler, stateProvider, width, height);
    }

    /**
     * Reads a stream of one-byte opcodes from data without decoding it first, setting shared
     * static state as it goes.
     */
    static void parseConfig(byte[] data, int dummy) {
        CachedNode_Buffer buffer = new CachedNode_Buffer(data);

        // opcode stream terminated by 0
        while(true) {
            // Each loop pass reads one opcode byte and then any operand it carries.
            int opcode = buffer.getUnsignedByte(-1855410015);
            // Opcode 0 ends the stream, so valid data must end with it.
            if(opcode == 0) {
                return;
            }

            // Opcode 1 carries an unsigned short; any other opcode reads no operand, so the next
            // byte is taken as the next opcode.
            if(opcode == 1) {
                // Writes a static field of GroundRenderer, so the last opcode 1 in the stream
                // decides the value.
                GroundRenderer.defaultTextureId = 140242297 * buffer.getUnsignedShort((byte) -86);
            }
        }
    }
}
