package unnamed;

import java.io.EOFException;
import java.util.HashSet;
import java.util.Set;

/**
 * Tracks variable changes on top of {@link DataAccessor}. Changed tracked slots are sent in batched
 * packets at most once every 1000ms; global slots are written to and read back from a file buffer.
 */
public final class VarSyncTracker extends DataAccessor {
    // --- Static configuration ---
    static final int UNCOMPARED_SLOT = 1;
    // --- Per-slot state ---
    final RecordBase entryRecord;                               // Record table the entries are sized, written and read by
    final Shape[] shapes;                                       // Shape classification for each variable slot
    /**
     * Set by any write to a GLOBAL slot and cleared only by the writeOutgoing methods (by
     * writeOutgoing itself only when its write went through).
     */
    public boolean changed;                                     // True if any global variable was modified since the last write
    public long lastSentTime;                                   // Time of the last write of the global values
    long nextSyncTime;                                          // Earliest time the next sync tick is allowed to fire (ms)
    /**
     * Holds boxed Integer slot numbers. The onSet callbacks fill it for TRACKED slots only; it is
     * emptied when a batch is built or tracking is reset.
     */
    Set changedSlots;                                           // Set of slot indices that have pending changes to send
    /**
     * Non-null from the moment a batch is built until it is fully written and cleared, or tracking
     * is reset. While it is non-null, no new batch is started.
     */
    HashKey[] pendingEntries;                                     // Snapshot array of entries being batched for outgoing sync
    int syncIndex;                                              // Current write position within pendingEntries; resets per sync cycle
    boolean hasPending;                                         // True if there are unsent changes in changedSlots

    /**
     * Tick for sync progress A. Initializes a new batch of pending entries if needed,
     * then writes as many entries as will fit into a packet. Only runs when the time
     * since last sync exceeds 1000ms and there are pending changes.
     */
    public void tickSyncA() {
        // Don't sync if the cooldown period has not elapsed
        long now = TimeSource.monotonicMillisWith(1662735527);
        if (now < 4671388575091341939L * this.nextSyncTime) {
            return;
        }
        // If no batch is in progress, start a new one from all changed slots
        if (null == this.pendingEntries) {
            if (!this.hasPending) {
                return;
            }
            // The batch is a snapshot: each entry takes the slot's value at this moment. A slot
            // written again after this point is queued anew and goes out in a later batch.
            this.pendingEntries = new HashKey[this.changedSlots.size()];
            int pendingIndex = 0;
            for (Object slotObj : this.changedSlots) {
                int slot = (Integer) slotObj;
                this.pendingEntries[pendingIndex++] = new HashKey(slot, this.table.getObject(slot, 1416211200));
            }
            this.syncIndex = 0;              // Reset write position for the new batch
            this.hasPending = false;         // Changes have been captured into the pending batch
            // Clearing comes after the snapshot, so no queued slot is lost. A write landing while
            // this batch is being sent sets hasPending again and starts the next batch.
            this.changedSlots.clear();
        }
        // Continue writing pending entries if the batch is not yet fully sent
        if (this.pendingEntries == null || 1555821363 * this.syncIndex >= this.pendingEntries.length) {
            return;
        }
        // Acquire a packet sender and check if the write buffer is below the threshold
        PacketSender packetSender = ResourceEntry.getActiveView((byte) 23);
        // Skipping on a busy sender leaves nextSyncTime unchanged. The next tick therefore retries
        // at once rather than after the 1000ms cooldown.
        if (1104610365 * packetSender.queuedBytes > 1200) {
            return;
        }
        // Create a stream buffer for the outgoing sync packet
        SceneBuilder packetBuffer = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind96, packetSender.outKeys, 852043838);
        packetBuffer.buffer.writeShort(0, -92928994);
        // This holds the position of the flag byte reserved below, not of a count. Both that byte
        // and the length before it are filled in after the entry loop.
        int entryCountOffset = -1980757211 * packetBuffer.buffer.offset;
        packetBuffer.buffer.offset += 850991277;                                     // Reserve the last-batch flag byte
        // Write entries from the batch until the batch is exhausted or the buffer is full
        while (1555821363 * this.syncIndex < this.pendingEntries.length) {
            HashKey currentEntry = this.pendingEntries[1555821363 * this.syncIndex];
            // Stop before queued plus written bytes would exceed 1500
            if (1104610365 * packetSender.queuedBytes + -1980757211 * packetBuffer.buffer.offset + this.entryRecord.sizeOf(currentEntry, 1720145019) > 1500) {
                break;
            }
            this.entryRecord.writeEntry(packetBuffer.buffer, currentEntry, -1688817066);
            this.syncIndex -= 1583005701;                                    // Advance write position
        }
        // Write the number of bytes written since the flag byte
        int bytesWritten = packetBuffer.buffer.offset * -1980757211 - entryCountOffset;
        packetBuffer.buffer.writeShortAt(bytesWritten, -666839208);
        // Flag 1 marks the packet that completes the batch; 0 means later packets carry the rest.
        if (this.syncIndex * 1555821363 >= this.pendingEntries.length) {
            packetBuffer.buffer.data[entryCountOffset] = 1;                // Mark as last packet in the batch
        } else {
            packetBuffer.buffer.data[entryCountOffset] = 0;                // More packets to follow
        }
        // Send the packet and set the next allowed sync time
        packetSender.queuePacket(packetBuffer, (byte) 89);
        // The cooldown is measured from after the send, so packets of one batch go out at least
        // 1000ms apart.
        this.nextSyncTime = -8049988181055964485L * (TimeSource.monotonicMillisWith(1577652831) + 1000L);
    }

    /**
     * Callback invoked when an integer variable is set.
     * Marks tracked slots as pending when the value differs from the current one.
     *
     * @param state The script state containing the variable being set
     * @param value The new integer value
     * @param unused Unused parameter
     */
    @Override
    public void setIntValue(ScriptState2 state, int value, int unused) {
        try {
            // A GLOBAL slot is flagged on every write, even when the value is unchanged. Only
            // TRACKED slots are compared, and slots of any other shape are neither flagged nor
            // queued.
            if (Shape.GLOBAL == this.shapes[498910371 * state.slotIndex]) {
                this.changed = true;
            } else if (this.shapes[498910371 * state.slotIndex] == Shape.TRACKED && getIntValue(state, 2087628065) != value) {
                this.hasPending = true;
                // changedSlots is a set, so several writes to one slot before the next batch queue
                // it once. Only the value held when the batch is built gets sent. A slot set back
                // to its earlier value stays queued.
                this.changedSlots.add(state.slotIndex * 498910371);
            }
            // Delegate to the superclass to apply the actual write
            super.setIntValue(state, value, 574332261);
        } catch (RuntimeException exc) {
            throw ErrorReporter.wrapError(exc, "acw.p(" + ')');
        }
    }

    /**
     * Callback invoked when a long variable is set.
     * Marks tracked slots as pending when the value differs from the current one.
     *
     * @param state The script state containing the variable being set
     * @param value The long value being written
     */
    @Override
    public void setLongValue(ScriptState2 state, long value) {
        try {
            if (Shape.GLOBAL == this.shapes[state.slotIndex * 498910371]) {
                this.changed = true;
            } else if (Shape.TRACKED == this.shapes[498910371 * state.slotIndex] && getLongValue(state, -899710756) != value) {
                this.hasPending = true;
                this.changedSlots.add(state.slotIndex * 498910371);
            }
            // Delegate to the superclass to apply the actual write
            super.setLongValue(state, value);
        } catch (RuntimeException exc) {
            throw ErrorReporter.wrapError(exc, "acw.a(" + ')');
        }
    }

    /**
     * Callback invoked when an Object variable is set.
     * Truncates string values to 80 characters. Marks tracked slots as pending when value differs.
     *
     * @param state The script state containing the variable being set
     * @param value The object value being written (may be truncated if it's a string)
     * @param unused Unused parameter
     */
    @Override
    public void setObjectValue(ScriptState2 state, Object value, int unused) {
        try {
            if (this.shapes[498910371 * state.slotIndex] == Shape.GLOBAL) {
                this.changed = true;
            } else if (Shape.TRACKED == this.shapes[state.slotIndex * 498910371]) {
                // Truncate string values that exceed 80 characters
                if (value instanceof String) {
                    String text = (String) value;
                    if (text.length() > 80) {
                        value = text.substring(0, 80);
                    }
                }

                // The comparison uses the truncated value. An 85-character string whose first 80
                // characters equal the stored value therefore does not queue the slot.
                Object current = this.getObjectValue(state, (short) -7642);
                // Two non-null values are compared with equals. The next branch covers a change to
                // or from null, and two nulls count as unchanged.
                if (null != value && current != null && !value.equals(current)) {
                    this.hasPending = true;
                    this.changedSlots.add(state.slotIndex * 498910371);
                } else if ((null == current) != (value == null)) {
                    this.hasPending = true;
                    this.changedSlots.add(498910371 * state.slotIndex);
                }
            }
            // Delegate to the superclass to apply the actual write
            super.setObjectValue(state, value, 1740442421);
        } catch (RuntimeException exc) {
            throw ErrorReporter.wrapError(exc, "acw.l(" + ')');
        }
    }

    /**
     * Creates a new VarSyncTracker bound to the given entry record definition.
     * Reads shape classifications from the config table and allocates tracking structures.
     *
     * @param entryRecord The variable entry record table
     */
    public VarSyncTracker(RecordBase entryRecord) {
        super(entryRecord);
        this.entryRecord = entryRecord;
        try {
            this.changed = false;
            this.lastSentTime = 8848382766138730159L;             // Encoded -1: nothing written yet
            this.hasPending = false;
            this.nextSyncTime = 8049988181055964485L;             // Encoded -1: the first sync may run at once
            this.syncIndex = 0;
            // One shape per record; any slot number outside 0 to count minus 1 throws
            // ArrayIndexOutOfBoundsException wherever shapes is indexed.
            this.shapes = new Shape[entryRecord.getValue((byte) 91)];
            // Read shape classification for each variable slot from the config table
            for (int slot = 0; slot < entryRecord.getValue((byte) 58); slot++) {
                // Each record is cast to ScriptState2; a record of another type throws
                // ClassCastException, which is wrapped and rethrown.
                this.shapes[slot] = ((ScriptState2) entryRecord.getRecord(slot, 1545370337)).statusCode;
            }
            // Sized to the record count, the most slots that can ever be queued at once.
            this.changedSlots = new HashSet(entryRecord.getValue((byte) 107));
        } catch (RuntimeException exc) {
            throw ErrorReporter.wrapError(exc, "acw.<init>(" + ')');
        }
    }

    /**
     * Clears pending entries if the batch has been fully sent.
     */
    public void clearPendingIfDone() {
        // If the batch has been fully written, clear it and reset the sync index
        if (null != this.pendingEntries && 1555821363 * this.syncIndex >= this.pendingEntries.length) {
            // A partly sent batch is kept; only a fully written one is dropped, which lets the
            // next tick build a new batch.
            this.pendingEntries = null;
            this.syncIndex = 0;
        }
    }

    /**
     * Reads and applies incoming variable sync entries from a stream.
     *
     * @param buf The input file buffer containing the sync data
     * @param unused Unused parameter
     */
    public void readIncoming(ConnectionStream buf, byte unused) {
        try {
            try {
                // Read the entire buffer contents from the stream
                byte[] dataBytes = new byte[(int) buf.length(-1787993629)];
                for (int offset = 0; offset < dataBytes.length; ) {
                    int bytesRead = buf.readInto(dataBytes, offset, dataBytes.length - offset, -2018358485);
                    if (bytesRead == -1) {
                        throw new EOFException();
                    }
                    offset += bytesRead;
                }
                PacketBuffer reader = new PacketBuffer(dataBytes);
                // Need at least 1 byte for the version
                if (reader.data.length - -1980757211 * reader.offset < 1) {
                    return;
                }
                // Read the version byte and validate it is 0 or 1
                int version = reader.readUnsignedByte(-1273180065);
                // Versions 0 and 1 are accepted; the writeOutgoing methods always write 1.
                if (version < 0 || version > 1) {
                    return;
                }
                // Need at least 2 more bytes to read the entry count
                if (reader.data.length - reader.offset * -1980757211 < 2) {
                    return;
                }
                int entryCount = reader.readUnsignedShort((byte) -24);
                // Require at least 6 bytes per entry
                if (reader.data.length - reader.offset * -1980757211 < entryCount * 6) {
                    return;
                }
                // Read and apply each entry from the buffer
                for (int index = 0; index < entryCount; index++) {
                    // Entries are applied one at a time. An exception part way through leaves the
                    // earlier entries applied and drops the rest.
                    HashKey entry = this.entryRecord.readEntryChecked(reader, 851541483);
                    // Only apply global slots whose value matches the expected type
                    if (Shape.GLOBAL == this.shapes[entry.tag * -377780785] && ((ScriptState2) this.entryRecord.getRecord(entry.tag * -377780785, -48655018)).pendingHandler.getBaseType((byte) 1).javaClass.isAssignableFrom(entry.key.getClass())) {
                        this.table.setObject(-377780785 * entry.tag, entry.key, (byte) -21);
                    }
                }
            } catch (Exception exc) {
                // Silently ignore malformed or truncated sync data
            } finally {
                // Always close the file buffer to release system resources
                try {
                    // Close runs on every path, including the early returns and swallowed errors
                    // above; its own failure is ignored.
                    buf.close(-1923638044);
                } catch (Exception exc) {
                }
            }
        } catch (RuntimeException exc) {
            throw ErrorReporter.wrapError(exc, "acw.s(" + ')');
        }
    }

    /**
     * Tick for sync progress B. Same logic as tickSyncA.
     */
    public void tickSyncB() {
        // Don't sync if the cooldown period has not elapsed
        long now = TimeSource.monotonicMillisWith(2095576967);
        if (now < 4671388575091341939L * this.nextSyncTime) {
            return;
        }
        // If no batch is in progress, start a new one from all changed slots
        if (null == this.pendingEntries) {
            if (!this.hasPending) {
                return;
            }
            // As in tickSyncA, the values are snapshotted first and the set is cleared only
            // afterwards.
            this.pendingEntries = new HashKey[this.changedSlots.size()];
            int pendingIndex = 0;
            for (Object slotObj : this.changedSlots) {
                int slot = (Integer) slotObj;
                this.pendingEntries[pendingIndex++] = new HashKey(slot, this.table.getObject(slot, 1416211200));
            }
            this.syncIndex = 0;              // Reset write position for the new batch
            this.hasPending = false;         // Changes have been captured into the pending batch
            this.changedSlots.clear();
        }
        // Continue writing pending entries if the batch is not yet fully sent
        if (this.pendingEntries == null || 1555821363 * this.syncIndex >= this.pendingEntries.length) {
            return;
        }
        // Acquire a packet sender and check if the write buffer is below the threshold
        PacketSender packetSender = ResourceEntry.getActiveView((byte) 108);
        // Returning here does not start the cooldown, so the next tick retries at once.
        if (1104610365 * packetSender.queuedBytes > 1200) {
            return;
        }
        // Create a stream buffer for the outgoing sync packet
        SceneBuilder packetBuffer = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind96, packetSender.outKeys, 852043838);
        packetBuffer.buffer.writeShort(0, -766747528);
        int entryCountOffset = -1980757211 * packetBuffer.buffer.offset;
        packetBuffer.buffer.offset += 850991277;                                     // Reserve the last-batch flag byte
        // Write entries from the batch until the batch is exhausted or the buffer is full
        while (1555821363 * this.syncIndex < this.pendingEntries.length) {
            HashKey currentEntry = this.pendingEntries[1555821363 * this.syncIndex];
            // Stop before queued plus written bytes would exceed 1500
            if (1104610365 * packetSender.queuedBytes + -1980757211 * packetBuffer.buffer.offset + this.entryRecord.sizeOf(currentEntry, 1710346914) > 1500) {
                break;
            }
            this.entryRecord.writeEntry(packetBuffer.buffer, currentEntry, -2056831350);
            this.syncIndex -= 1583005701;                                    // Advance write position
        }
        // Write the number of bytes written since the flag byte
        int bytesWritten = packetBuffer.buffer.offset * -1980757211 - entryCountOffset;
        packetBuffer.buffer.writeShortAt(bytesWritten, -1509789619);
        if (this.syncIndex * 1555821363 >= this.pendingEntries.length) {
            packetBuffer.buffer.data[entryCountOffset] = 1;                // Mark as last packet in the batch
        } else {
            packetBuffer.buffer.data[entryCountOffset] = 0;                // More packets to follow
        }
        // Send the packet and set the next allowed sync time
        packetSender.queuePacket(packetBuffer, (byte) 46);
        this.nextSyncTime = -8049988181055964485L * (TimeSource.monotonicMillisWith(1914388390) + 1000L);
    }

    /**
     * Tick for sync progress C. Same logic as tickSyncA, with runtime errors wrapped.
     *
     * @param unused Unused parameter
     */
    public void tickSyncC(byte unused) {
        try {
            // Don't sync if the cooldown period has not elapsed
            long now = TimeSource.monotonicMillisWith(2050926551);
            if (now < 4671388575091341939L * this.nextSyncTime) {
                return;
            }
            // If no batch is in progress, start a new one from all changed slots
            if (null == this.pendingEntries) {
                if (!this.hasPending) {
                    return;
                }
                // As in tickSyncA, the values are snapshotted first and the set is cleared only
                // afterwards.
                this.pendingEntries = new HashKey[this.changedSlots.size()];
                int pendingIndex = 0;
                for (Object slotObj : this.changedSlots) {
                    int slot = (Integer) slotObj;
                    this.pendingEntries[pendingIndex++] = new HashKey(slot, this.table.getObject(slot, 1416211200));
                }
                this.syncIndex = 0;              // Reset write position for the new batch
                this.hasPending = false;         // Changes have been captured into the pending batch
                this.changedSlots.clear();
            }
            // Continue writing pending entries if the batch is not yet fully sent
            if (this.pendingEntries == null || 1555821363 * this.syncIndex >= this.pendingEntries.length) {
                return;
            }
            // Acquire a packet sender and check if the write buffer is below the threshold
            PacketSender packetSender = ResourceEntry.getActiveView((byte) 32);
            // Returning here does not start the cooldown, so the next tick retries at once.
            if (1104610365 * packetSender.queuedBytes > 1200) {
                return;
            }
            // Create a stream buffer for the outgoing sync packet
            SceneBuilder packetBuffer = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind96, packetSender.outKeys, 852043838);
            packetBuffer.buffer.writeShort(0, 1814162155);
            int entryCountOffset = -1980757211 * packetBuffer.buffer.offset;
            packetBuffer.buffer.offset += 850991277;                                     // Reserve the last-batch flag byte
            // Write entries from the batch until the batch is exhausted or the buffer is full
            while (1555821363 * this.syncIndex < this.pendingEntries.length) {
                HashKey currentEntry = this.pendingEntries[1555821363 * this.syncIndex];
                // Stop before queued plus written bytes would exceed 1500
                if (1104610365 * packetSender.queuedBytes + -1980757211 * packetBuffer.buffer.offset + this.entryRecord.sizeOf(currentEntry, 1767357282) > 1500) {
                    break;
                }
                this.entryRecord.writeEntry(packetBuffer.buffer, currentEntry, -1870522182);
                this.syncIndex -= 1583005701;                                    // Advance write position
            }
            // Write the number of bytes written since the flag byte
            int bytesWritten = packetBuffer.buffer.offset * -1980757211 - entryCountOffset;
            packetBuffer.buffer.writeShortAt(bytesWritten, -221834828);
            if (this.syncIndex * 1555821363 >= this.pendingEntries.length) {
                packetBuffer.buffer.data[entryCountOffset] = 1;                // Mark as last packet in the batch
            } else {
                packetBuffer.buffer.data[entryCountOffset] = 0;                // More packets to follow
            }
            // Send the packet and set the next allowed sync time
            packetSender.queuePacket(packetBuffer, (byte) 92);
            this.nextSyncTime = -8049988181055964485L * (TimeSource.monotonicMillisWith(2009612792) + 1000L);
        } catch (RuntimeException exc) {
            throw ErrorReporter.wrapError(exc, "acw.ak(" + ')');
        }
    }

    /**
     * Checks if the current pending batch has been fully written and clears it if so.
     *
     * @param unused Unused parameter
     */
    public void clearPendingIfDoneChecked(byte unused) {
        try {
            // If the batch has been fully written, clear it and reset the sync index
            if (null != this.pendingEntries && 1555821363 * this.syncIndex >= this.pendingEntries.length) {
                // Only a fully written batch is dropped; a partly sent one is kept.
                this.pendingEntries = null;
                this.syncIndex = 0;
            }
        } catch (RuntimeException exc) {
            throw ErrorReporter.wrapError(exc, "acw.al(" + ')');
        }
    }

    /**
     * Writes outgoing variable sync data to a stream.
     * Collects all global variable entries, packs them into a PacketBuffer,
     * and writes them out. Then updates lastSentTime and clears the changed flag.
     *
     * @param buf The output file buffer to write the sync data to
     * @param unused Unused parameter
     */
    public void writeOutgoing(ConnectionStream buf, int unused) {
        try {
            try {
                // Pre-scan entries to calculate the required buffer size
                int requiredSize = 3;                  // 1 byte version + 2 bytes entry count
                int entryCount = 0;
                // The size pass and the write pass must select exactly the same GLOBAL entries. If
                // the entries changed between the two loops, the buffer size and count would not
                // match what is written. Example: two GLOBAL entries of 6 and 9 bytes give 3 + 6 +
                // 9 = 18 bytes.
                for (HashKey entry : (Iterable<HashKey>) this.table) {
                    if (this.shapes[-377780785 * entry.tag] == Shape.GLOBAL) {
                        requiredSize += this.entryRecord.sizeOf(entry, 2104913651);
                        ++entryCount;
                    }
                }
                // Write the version byte, entry count, and matching global entries
                PacketBuffer writer = new PacketBuffer(requiredSize);
                writer.writeByte(1, (byte) -50);                  // Write version marker (1)
                // The count precedes the entries, which is why the first loop counts them.
                writer.writeShort(entryCount, 506788773);         // Write entry count
                for (HashKey entry : (Iterable<HashKey>) this.table) {
                    if (this.shapes[entry.tag * -377780785] == Shape.GLOBAL) {
                        this.entryRecord.writeEntry(writer, entry, -1769921335);
                    }
                }
                // Only writer.offset bytes, the part actually filled, go to the file.
                buf.writeBounded(writer.data, 0, -1980757211 * writer.offset, -426397916);
                // Cleared only once the write went through, so a failed write is tried again.
                this.changed = false;
            } catch (Exception exc) {
                // Silently ignore write failures
            } finally {
                // Always close the file buffer to flush data and release resources
                try {
                    buf.close(-1898318396);
                } catch (Exception exc) {
                }
            }
            // Record the send time, which spaces out the next try
            this.lastSentTime = TimeSource.monotonicMillisWith(1557537820) * -8848382766138730159L;
        } catch (RuntimeException exc) {
            throw ErrorReporter.wrapError(exc, "acw.ah(" + ')');
        }
    }

    /**
     * Resets the sync write position to the beginning of the pending batch.
     */
    public void resetSyncIndex() {
        // pendingEntries is left in place, so the following ticks resend the current batch from
        // its first entry.
        this.syncIndex = 0;
    }

    /**
     * Callback invoked when a simple long variable is set.
     *
     * @param state The script state containing the variable being set
     * @param value The long value being written
     */
    @Override
    public void putLongValue(ScriptState2 state, long value) {
        // Track the change if the slot is global or tracked and the value differs
        if (Shape.GLOBAL == this.shapes[state.slotIndex * 498910371]) {
            this.changed = true;
        } else if (Shape.TRACKED == this.shapes[498910371 * state.slotIndex] && getLongValue(state, -899710756) != value) {
            this.hasPending = true;
            this.changedSlots.add(state.slotIndex * 498910371);
        }
        // Delegate to the superclass to apply the actual write
        super.setLongValue(state, value);
    }

    /**
     * Callback invoked when a simple Object variable is set.
     * Truncates string values to 80 characters. Marks tracked slots as pending when value differs.
     *
     * @param state The script state containing the variable being set
     * @param value The object value being written (may be truncated if it's a string)
     */
    @Override
    public void putObjectValue(ScriptState2 state, Object value) {
        if (this.shapes[498910371 * state.slotIndex] == Shape.GLOBAL) {
            this.changed = true;
        } else if (Shape.TRACKED == this.shapes[state.slotIndex * 498910371]) {
            // Truncate string values that exceed 80 characters
            if (value instanceof String) {
                String text = (String) value;
                if (text.length() > 80) {
                    value = text.substring(0, 80);
                }
            }

            // The truncated value is compared and stored; two nulls count as unchanged.
            Object current = this.getObjectValue(state, (short) -15437);
            if (null != value && current != null && !value.equals(current)) {
                this.hasPending = true;
                this.changedSlots.add(state.slotIndex * 498910371);
            } else if ((null == current) != (value == null)) {
                this.hasPending = true;
                this.changedSlots.add(498910371 * state.slotIndex);
            }
        }
        // Delegate to the superclass to apply the actual write
        super.setObjectValue(state, value, -1683839668);
    }

    /**
     * Callback invoked when an alternate simple Object variable is set.
     * Identical logic to onSetObjectSimple but kept as a separate dispatch entry.
     *
     * @param state The script state containing the variable being set
     * @param value The object value being written
     */
    @Override
    public void storeObjectValue(ScriptState2 state, Object value) {
        if (this.shapes[498910371 * state.slotIndex] == Shape.GLOBAL) {
            this.changed = true;
        } else if (Shape.TRACKED == this.shapes[state.slotIndex * 498910371]) {
            // Truncate string values that exceed 80 characters
            if (value instanceof String) {
                String text = (String) value;
                if (text.length() > 80) {
                    value = text.substring(0, 80);
                }
            }

            // The truncated value is compared and stored; two nulls count as unchanged.
            Object current = this.getObjectValue(state, (short) -11018);
            if (null != value && current != null && !value.equals(current)) {
                this.hasPending = true;
                this.changedSlots.add(state.slotIndex * 498910371);
            } else if ((null == current) != (value == null)) {
                this.hasPending = true;
                this.changedSlots.add(498910371 * state.slotIndex);
            }
        }
        // Delegate to the superclass to apply the actual write
        super.setObjectValue(state, value, -829063609);
    }

    /**
     * Resets local and tracked slot values and clears all pending sync state.
     *
     * @param unused Unused parameter
     */
    public void resetTrackingChecked(int unused) {
        try {
            // Reset values of local and tracked slots
            for (int slot = 0; slot < this.shapes.length; ++slot) {
                // GLOBAL slots keep their values; only LOCAL and TRACKED slots are reset. The
                // changed flag is left as it is.
                if (this.shapes[slot] == Shape.LOCAL || Shape.TRACKED == this.shapes[slot]) {
                    this.table.remove(slot, 1633023337);
                }
            }
            // Clear all pending sync state
            this.changedSlots.clear();
            this.hasPending = false;
            this.pendingEntries = null;
            // syncIndex is not reset here, because the next tick sets it to 0 when it builds a new
            // batch. Restoring the initial nextSyncTime lets that batch go out without waiting for
            // the cooldown.
            this.nextSyncTime = 8049988181055964485L;
        } catch (RuntimeException exc) {
            throw ErrorReporter.wrapError(exc, "acw.y(" + ')');
        }
    }

    /**
     * Resets the sync write position. Identical to resetSyncIndex but kept as a separate entry point.
     */
    public void resetSyncIndexAlt() {
        // pendingEntries is left in place, so the current batch is resent from its first entry.
        this.syncIndex = 0;
    }

    /**
     * Resets the sync write position. Identical to resetSyncIndex but kept as an additional entry point.
     */
    public void resetSyncIndexAlt2() {
        // pendingEntries is left in place, so the current batch is resent from its first entry.
        this.syncIndex = 0;
    }

    /**
     * Callback invoked when a simple integer variable is set.
     * Marks the slot as pending if the value differs from the current value in the table.
     *
     * @param state The script state containing the variable being set
     * @param value The new integer value
     */
    @Override
    public void putIntValue(ScriptState2 state, int value) {
        // Flag global slots as changed; queue tracked slots whose value differs
        if (Shape.GLOBAL == this.shapes[498910371 * state.slotIndex]) {
            this.changed = true;
        } else if (this.shapes[498910371 * state.slotIndex] == Shape.TRACKED && getIntValue(state, 2003530403) != value) {
            this.hasPending = true;
            this.changedSlots.add(state.slotIndex * 498910371);
        }
        // Delegate to the superclass to apply the actual write
        super.setIntValue(state, value, 789682023);
    }

    /**
     * Reads and applies incoming variable sync entries from a stream.
     * Same logic as readIncoming but kept as an additional entry point.
     *
     * @param buf The input file buffer containing the sync data
     */
    public void readIncomingAlt(ConnectionStream buf) {
        try {
            // Read the entire buffer contents from the stream
            byte[] dataBytes = new byte[(int) buf.length(-2051261720)];
            for (int offset = 0; offset < dataBytes.length; ) {
                int bytesRead = buf.readInto(dataBytes, offset, dataBytes.length - offset, -1942643331);
                if (bytesRead == -1) {
                    throw new EOFException();
                }
                offset += bytesRead;
            }
            PacketBuffer reader = new PacketBuffer(dataBytes);
            // Need at least 1 byte for the version
            if (reader.data.length - -1980757211 * reader.offset < 1) {
                return;
            }
            // Read the version byte and validate it is 0 or 1
            int version = reader.readUnsignedByte(-1339505142);
            if (version < 0 || version > 1) {
                return;
            }
            // Need at least 2 more bytes to read the entry count
            if (reader.data.length - reader.offset * -1980757211 < 2) {
                return;
            }
            int entryCount = reader.readUnsignedShort((byte) -18);
            // Require at least 6 bytes per entry
            if (reader.data.length - reader.offset * -1980757211 < entryCount * 6) {
                // A count too large for the remaining bytes rejects the whole file before anything
                // is applied.
                return;
            }
            // Read and apply each entry from the buffer
            for (int index = 0; index < entryCount; index++) {
                HashKey entry = this.entryRecord.readEntryChecked(reader, 919444817);
                // Only apply global slots whose value matches the expected type
                if (Shape.GLOBAL == this.shapes[entry.tag * -377780785] && ((ScriptState2) this.entryRecord.getRecord(entry.tag * -377780785, -1140001955)).pendingHandler.getBaseType((byte) 1).javaClass.isAssignableFrom(entry.key.getClass())) {
                    this.table.setObject(-377780785 * entry.tag, entry.key, (byte) 28);
                }
            }
        } catch (Exception exc) {
            // Silently ignore malformed or truncated sync data
        } finally {
            // Always close the file buffer to release system resources
            try {
                buf.close(-2057618914);
            } catch (Exception exc) {
            }
        }
    }

    /**
     * Writes outgoing variable sync data to a stream.
     * Same logic as writeOutgoing but kept as an additional entry point.
     *
     * @param buf The output file buffer to write the sync data to
     */
    public void writeOutgoingAlt(ConnectionStream buf) {
        try {
            // Pre-scan entries to calculate the required buffer size
            int requiredSize = 3;                  // 1 byte version + 2 bytes entry count
            int entryCount = 0;
            // Both loops must select the same GLOBAL entries so the size and count match what is
            // written.
            for (HashKey entry : (Iterable<HashKey>) this.table) {
                if (this.shapes[-377780785 * entry.tag] == Shape.GLOBAL) {
                    requiredSize += this.entryRecord.sizeOf(entry, 2082055673);
                    ++entryCount;
                }
            }
            // Write the version byte, entry count, and matching global entries
            PacketBuffer writer = new PacketBuffer(requiredSize);
            writer.writeByte(1, (byte) 0);                  // Write version marker (1)
            writer.writeShort(entryCount, -1185737786);         // Write entry count
            for (HashKey entry : (Iterable<HashKey>) this.table) {
                if (this.shapes[entry.tag * -377780785] == Shape.GLOBAL) {
                    this.entryRecord.writeEntry(writer, entry, -2061695146);
                }
            }
            buf.writeBounded(writer.data, 0, -1980757211 * writer.offset, -1736453475);
        } catch (Exception exc) {
            // Silently ignore write failures
        } finally {
            // Always close the file buffer to flush data and release resources
            try {
                buf.close(-1714366427);
            } catch (Exception exc) {
            }
        }
        // This runs even when the write failed, since that exception is swallowed.
        this.lastSentTime = TimeSource.monotonicMillisWith(1905358199) * -8848382766138730159L;
        this.changed = false;
    }

    /**
     * Writes outgoing variable sync data to a stream.
     * Same logic as writeOutgoing but kept as an additional entry point.
     *
     * @param buf The output file buffer to write the sync data to
     */
    public void writeOutgoingAlt2(ConnectionStream buf) {
        try {
            // Pre-scan entries to calculate the required buffer size
            int requiredSize = 3;                  // 1 byte version + 2 bytes entry count
            int entryCount = 0;
            // Both loops must select the same GLOBAL entries so the size and count match what is
            // written.
            for (HashKey entry : (Iterable<HashKey>) this.table) {
                if (this.shapes[-377780785 * entry.tag] == Shape.GLOBAL) {
                    requiredSize += this.entryRecord.sizeOf(entry, 1782681439);
                    ++entryCount;
                }
            }
            // Write the version byte, entry count, and matching global entries
            PacketBuffer writer = new PacketBuffer(requiredSize);
            writer.writeByte(1, (byte) 34);                  // Write version marker (1)
            writer.writeShort(entryCount, -142027039);         // Write entry count
            for (HashKey entry : (Iterable<HashKey>) this.table) {
                if (this.shapes[entry.tag * -377780785] == Shape.GLOBAL) {
                    this.entryRecord.writeEntry(writer, entry, -2095061521);
                }
            }
            buf.writeBounded(writer.data, 0, -1980757211 * writer.offset, -1758402643);
        } catch (Exception exc) {
            // Silently ignore write failures
        } finally {
            // Always close the file buffer to flush data and release resources
            try {
                buf.close(-1780351339);
            } catch (Exception exc) {
            }
        }
        // This runs even when the write failed, since that exception is swallowed.
        this.lastSentTime = TimeSource.monotonicMillisWith(1839427792) * -8848382766138730159L;
        this.changed = false;
    }

    /**
     * Writes outgoing variable sync data to a stream.
     * Same logic as writeOutgoing but kept as an additional entry point.
     *
     * @param buf The output file buffer to write the sync data to
     */
    public void writeOutgoingAlt3(ConnectionStream buf) {
        try {
            // Pre-scan entries to calculate the required buffer size
            int requiredSize = 3;                  // 1 byte version + 2 bytes entry count
            int entryCount = 0;
            // Both loops must select the same GLOBAL entries so the size and count match what is
            // written.
            for (HashKey entry : (Iterable<HashKey>) this.table) {
                if (this.shapes[-377780785 * entry.tag] == Shape.GLOBAL) {
                    requiredSize += this.entryRecord.sizeOf(entry, 1773826115);
                    ++entryCount;
                }
            }
            // Write the version byte, entry count, and matching global entries
            PacketBuffer writer = new PacketBuffer(requiredSize);
            writer.writeByte(1, (byte) -58);                  // Write version marker (1)
            writer.writeShort(entryCount, -1201641383);         // Write entry count
            for (HashKey entry : (Iterable<HashKey>) this.table) {
                if (this.shapes[entry.tag * -377780785] == Shape.GLOBAL) {
                    this.entryRecord.writeEntry(writer, entry, -1975231836);
                }
            }
            buf.writeBounded(writer.data, 0, -1980757211 * writer.offset, -731661727);
        } catch (Exception exc) {
            // Silently ignore write failures
        } finally {
            // Always close the file buffer to flush data and release resources
            try {
                buf.close(-1804870459);
            } catch (Exception exc) {
            }
        }
        // This runs even when the write failed, since that exception is swallowed.
        this.lastSentTime = TimeSource.monotonicMillisWith(1748985694) * -8848382766138730159L;
        this.changed = false;
    }

    /**
     * Writes outgoing variable sync data to a stream.
     * Same logic as writeOutgoing but kept as an additional entry point.
     *
     * @param buf The output file buffer to write the sync data to
     */
    public void writeOutgoingAlt4(ConnectionStream buf) {
        try {
            // Pre-scan entries to calculate the required buffer size
            int requiredSize = 3;                  // 1 byte version + 2 bytes entry count
            int entryCount = 0;
            // Both loops must select the same GLOBAL entries so the size and count match what is
            // written.
            for (HashKey entry : (Iterable<HashKey>) this.table) {
                if (this.shapes[-377780785 * entry.tag] == Shape.GLOBAL) {
                    requiredSize += this.entryRecord.sizeOf(entry, 2016239192);
                    ++entryCount;
                }
            }
            // Write the version byte, entry count, and matching global entries
            PacketBuffer writer = new PacketBuffer(requiredSize);
            writer.writeByte(1, (byte) 37);                  // Write version marker (1)
            writer.writeShort(entryCount, 2076828776);         // Write entry count
            for (HashKey entry : (Iterable<HashKey>) this.table) {
                if (this.shapes[entry.tag * -377780785] == Shape.GLOBAL) {
                    this.entryRecord.writeEntry(writer, entry, -2116484226);
                }
            }
            buf.writeBounded(writer.data, 0, -1980757211 * writer.offset, -1890767530);
        } catch (Exception exc) {
            // Silently ignore write failures
        } finally {
            // Always close the file buffer to flush data and release resources
            try {
                buf.close(-1784384423);
            } catch (Exception exc) {
            }
        }
        // This runs even when the write failed, since that exception is swallowed.
        this.lastSentTime = TimeSource.monotonicMillisWith(1765086640) * -8848382766138730159L;
        this.changed = false;
    }

    /**
     * Callback invoked when a simple long (alternate) variable is set.
     * Identical logic to onSetLongSimple but kept as a separate dispatch entry.
     *
     * @param state The script state containing the variable being set
     * @param value The long value being written
     */
    @Override
    public void storeLongValue(ScriptState2 state, long value) {
        // Track the change if the slot is global or tracked and the value differs
        if (Shape.GLOBAL == this.shapes[state.slotIndex * 498910371]) {
            this.changed = true;
        } else if (Shape.TRACKED == this.shapes[498910371 * state.slotIndex] && getLongValue(state, -899710756) != value) {
            this.hasPending = true;
            this.changedSlots.add(state.slotIndex * 498910371);
        }
        // Delegate to the superclass to apply the actual write
        super.setLongValue(state, value);
    }

    /**
     * Tick for sync progress D. Same logic as tickSyncA.
     */
    public void tickSyncD() {
        // Don't sync if the cooldown period has not elapsed
        long now = TimeSource.monotonicMillisWith(1609097475);
        if (now < 4671388575091341939L * this.nextSyncTime) {
            return;
        }
        // If no batch is in progress, start a new one from all changed slots
        if (null == this.pendingEntries) {
            if (!this.hasPending) {
                return;
            }
            // As in tickSyncA, the values are snapshotted first and the set is cleared only
            // afterwards.
            this.pendingEntries = new HashKey[this.changedSlots.size()];
            int pendingIndex = 0;
            for (Object slotObj : this.changedSlots) {
                int slot = (Integer) slotObj;
                this.pendingEntries[pendingIndex++] = new HashKey(slot, this.table.getObject(slot, 1416211200));
            }
            this.syncIndex = 0;              // Reset write position for the new batch
            this.hasPending = false;         // Changes have been captured into the pending batch
            this.changedSlots.clear();
        }
        // Continue writing pending entries if the batch is not yet fully sent
        if (this.pendingEntries == null || 1555821363 * this.syncIndex >= this.pendingEntries.length) {
            return;
        }
        // Acquire a packet sender and check if the write buffer is below the threshold
        PacketSender packetSender = ResourceEntry.getActiveView((byte) 40);
        // Returning here does not start the cooldown, so the next tick retries at once.
        if (1104610365 * packetSender.queuedBytes > 1200) {
            return;
        }
        // Create a stream buffer for the outgoing sync packet
        SceneBuilder packetBuffer = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind96, packetSender.outKeys, 852043838);
        packetBuffer.buffer.writeShort(0, 9696534);
        int entryCountOffset = -1980757211 * packetBuffer.buffer.offset;
        packetBuffer.buffer.offset += 850991277;                                     // Reserve the last-batch flag byte
        // Write entries from the batch until the batch is exhausted or the buffer is full
        while (1555821363 * this.syncIndex < this.pendingEntries.length) {
            HashKey currentEntry = this.pendingEntries[1555821363 * this.syncIndex];
            // Stop before queued plus written bytes would exceed 1500
            if (1104610365 * packetSender.queuedBytes + -1980757211 * packetBuffer.buffer.offset + this.entryRecord.sizeOf(currentEntry, 1739943712) > 1500) {
                break;
            }
            this.entryRecord.writeEntry(packetBuffer.buffer, currentEntry, -1821683479);
            this.syncIndex -= 1583005701;                                    // Advance write position
        }
        // Write the number of bytes written since the flag byte
        int bytesWritten = packetBuffer.buffer.offset * -1980757211 - entryCountOffset;
        packetBuffer.buffer.writeShortAt(bytesWritten, -263994542);
        if (this.syncIndex * 1555821363 >= this.pendingEntries.length) {
            packetBuffer.buffer.data[entryCountOffset] = 1;                // Mark as last packet in the batch
        } else {
            packetBuffer.buffer.data[entryCountOffset] = 0;                // More packets to follow
        }
        // Send the packet and set the next allowed sync time
        packetSender.queuePacket(packetBuffer, (byte) 110);
        this.nextSyncTime = -8049988181055964485L * (TimeSource.monotonicMillisWith(2115505487) + 1000L);
    }

    /**
     * Resets the global sync write position to 0.
     *
     * @param unused Unused parameter
     */
    public void resetSyncIndexChecked(byte unused) {
        try {
            // pendingEntries is left in place, so the current batch is resent from its first
            // entry.
            this.syncIndex = 0;
        } catch (RuntimeException exc) {
            throw ErrorReporter.wrapError(exc, "acw.h(" + ')');
        }
    }

    /**
     * Resets local and tracked slot values and clears all pending sync state.
     */
    public void resetAll() {
        // Reset values of local and tracked slots
        for (int slot = 0; slot < this.shapes.length; ++slot) {
            // GLOBAL slots keep their values; only LOCAL and TRACKED slots are reset.
            if (this.shapes[slot] == Shape.LOCAL || Shape.TRACKED == this.shapes[slot]) {
                this.table.remove(slot, 1633023337);
            }
        }
        // Clear all pending sync state
        this.changedSlots.clear();
        this.hasPending = false;
        this.pendingEntries = null;
        // syncIndex is left for the next tick to reset when it builds a new batch; the first batch
        // may go out at once.
        this.nextSyncTime = 8049988181055964485L;
    }

    /**
     * Clears pending entries if the batch has been fully sent.
     * Same logic as clearPendingIfDone but kept as a separate entry point.
     */
    public void clearPendingIfDoneAlt() {
        // If the batch has been fully written, clear it and reset the sync index
        if (null != this.pendingEntries && 1555821363 * this.syncIndex >= this.pendingEntries.length) {
            // Only a fully written batch is dropped; a partly sent one is kept.
            this.pendingEntries = null;
            this.syncIndex = 0;
        }
    }

    /**
     * Prunes a series of shared caches.
     *
     * @param unused Unused parameter
     */
    static final void resetSharedCaches(int unused) {
        try {
            // The calls run in order. A RuntimeException from any one stops the rest, leaving
            // later caches unpruned, and is wrapped and rethrown.
            SlotHolder.sharedCache.prune(5, 895075814);
            MenuSupport.streamCache.prune(5, -1658274055);
            LoadingStage.loader.prune(5, 93563214);
            client.world.getDefinitions(-813982884).prune(5, -533286168);
            ModelLoader2.fontLoader.prune(5, 513971086);
            FileCache.lookup.prune(5, 1315716273);
            ViewWidget.sequenceSource.prune(5, -278210993);
            ClientStateHolder.menuPanel.prune(5, 662010496);
            TimedStep.sceneRef.prune(5, -1703376316);
            SessionState.sprites.pruneNodes(5, -396135410);
            LayoutDispatcher.layoutCache.pruneNodes(5, 369921750);
            ScriptOpcodeHandler.resourceStore.pruneNodes(5, 369921750);
            StatCounterK.counterCache.pruneNodes(5, 369921750);
            Config.configCache.pruneNodes(5, 369921750);
            ModeFlag2.sharedValue.prune(5, -537557198);
            CacheFlushTask.sharedTaskQueue.prune(5, -672901450);
            StatCounterN.counterCache.prune(5, -836242331);
            Config.profiles.prune(5, 408101405);
            ObjectDefinition.classWidget.prune(5, -140126840);
            TileGrid2.modelLoader.prune(5, 53885860);
            TimedStep.wrapper.prune(5, 827747306);
            ArrayIterator.sharedSource.prune(5, -1120236094);
            CacheIterator.sharedState.prune(5, -1861975089);
            StatCounterR.counterCache.prune(5, 2049862088);
            PlatformInfo.clearCaches(5, (short) -8060);
            ObjectDefinition.pruneCaches(50);
            CacheDef.definitionCache.pruneEntries(50, -2074760595);
            PermutationTables.clearEntry(5, (byte) 76);
            Dispatcher2.pruneCaches(5, (short) 7756);
            client.cacheGroupA.prune(5, -474289710);
            client.cacheGroupB.prune(5, -12292171);
            OptionMenu.iconCache.promote(5, 1372690173);
            RectBuffer.bufferCache.trim(5, -666884469);
            client.cacheGroupC.prune(5, 1921131510);
        } catch (RuntimeException exc) {
            throw ErrorReporter.wrapError(exc, "acw.ge(" + ')');
        }
    }

    /**
     * Pops an int from the script stack into the component's sound slot,
     * then passes the component on for updating.
     *
     * @param component The UI component being configured
     * @param scriptVars Unused parameter
     * @param state The script execution state with the stack pointer
     * @param unused Unused parameter
     */
    static final void popSoundSlot(ObjectDefinition component, ComponentTable scriptVars, ClientScriptState state, byte unused) {
        try {
            // Pop a value from the stack and store it in the component
            component.outline = state.intStack[(state.intStackSize -= 201091009) * -40654783] * 1158665335;
            CachedArchive.markSoundSlot(component, (short) 492);
        } catch (RuntimeException exc) {
            throw ErrorReporter.wrapError(exc, "acw.ei(" + ')');
        }
    }
}
