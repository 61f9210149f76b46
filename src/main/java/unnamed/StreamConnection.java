/*
 * Runs a framed request/response protocol over an AbstractStream held in the stream field.
 * Requests are sent from the pending queues and moved to the sent queues; incoming 5-byte headers
 * are matched against sent requests, and their payloads are assembled in 512-byte blocks. Data is
 * XORed with xorKey when it is nonzero. isConnected and isWritable drive each round of sending and
 * receiving; the enqueue family attaches a new stream and resends every unfinished request. Any
 * I/O failure drops the stream, bumps errorCount and leaves requests queued for the next stream.
 */
package unnamed;

import java.io.IOException;
import java.util.Iterator;

public class StreamConnection extends AbstractConnection {

    /**
     * Current transport; null means disconnected. Each sending method checks it first. Every
     * failure path sets it to null instead of throwing.
     */
    AbstractStream stream;

    /**
     * Drops the stream and bumps the error counters. It then picks a fresh xorKey and stores id
     * and version through their multipliers. The XOR key only reaches the peer when the next
     * enqueue call sends opcode 4.
     */
    @Override
    void writeRaw(int id, int version, int dummy) {
        // Any exception from the final skipBytes call is swallowed, so dropping the stream always
        // completes.
        try {
            stream.skipBytes(-310352264);
        } catch (Exception ignored) {
        }
        stream = null;
        errorCount += 917673045;
        pendingCount = -1271855331;
        // Math.random() * 255 + 1 lies in [1, 256), so the byte is one of 1..255 (128..255 wrap to
        // negative). It is never zero, so XOR stays enabled after this call.
        xorKey = (byte) (Math.random() * 255.0 + 1.0);
        lastId = 1299624553 * id;
        protocolVersion = -1889529391 * version;
    }

    /**
     * Passes a reset request to the stream if one is attached; does nothing when disconnected.
     */
    @Override
    public void close(byte dummy) {
        if (stream != null) {
            stream.resetPosition((byte) 96);
        }
    }

    /**
     * Sends opcode 6 with a medium and a short after it. Called first by every enqueue variant,
     * before the blocking flag and the XOR key.
     */
    void sendInitRequest(int dummy) {
        if (stream == null) {
            return;
        }
        try {
            // The position is rewound so each frame overwrites the same outBuffer. The whole data
            // array is then written, not just the bytes put.
            outBuffer.position = 0;
            outBuffer.putByte(6, (byte) -7);
            outBuffer.putMedium(3, (byte) -11);
            outBuffer.putShort(0, -2003802421);
            stream.writeFully(outBuffer.data, 0, outBuffer.data.length, -1462252644);
        } catch (IOException e) {
            // Same drop path as the request loops. The stream is nulled, so later sends return
            // early until a new stream is enqueued.
            try {
                stream.skipBytes(-1770563530);
            } catch (Exception ignored) {
            }
            stream = null;
            errorCount += 917673045;
            pendingCount = 1751256634;
        }
    }

    /**
     * Same frame as sendInitRequest (opcode 6), but with different field values. No enqueue
     * variant calls it.
     */
    void sendInitRequestAlt() {
        if (stream == null) {
            return;
        }
        try {
            outBuffer.position = 0;
            outBuffer.putByte(6, (byte) 7);
            outBuffer.putMedium(3, (byte) -79);
            outBuffer.putShort(0, -1072274436);
            stream.writeFully(outBuffer.data, 0, outBuffer.data.length, -2137299104);
        } catch (IOException e) {
            try {
                stream.skipBytes(278563882);
            } catch (Exception ignored) {
            }
            stream = null;
            errorCount += 917673045;
            pendingCount = 1751256634;
        }
    }

    /**
     * A third opcode-6 variant with its own field values; it has the same failure handling.
     */
    void sendInitRequestAlt2() {
        if (stream == null) {
            return;
        }
        try {
            outBuffer.position = 0;
            outBuffer.putByte(6, (byte) -86);
            outBuffer.putMedium(3, (byte) 16);
            outBuffer.putShort(0, -1119213893);
            stream.writeFully(outBuffer.data, 0, outBuffer.data.length, -1832016619);
        } catch (IOException e) {
            try {
                stream.skipBytes(-672164762);
            } catch (Exception ignored) {
            }
            stream = null;
            errorCount += 917673045;
            pendingCount = 1751256634;
        }
    }

    /**
     * Same body as writeRaw: it drops the stream, rerolls xorKey, and stores min and max into
     * lastId and protocolVersion.
     */
    @Override
    public void setRange(int min, int max) {
        try {
            stream.skipBytes(-374129636);
        } catch (Exception ignored) {
        }
        stream = null;
        errorCount += 917673045;
        pendingCount = -1271855331;
        xorKey = (byte) (Math.random() * 255.0 + 1.0);
        lastId = 1299624553 * min;
        protocolVersion = -1889529391 * max;
    }

    /**
     * Sends opcode 7 with a zero field. setTimeout, shutdown and reset send this same frame,
     * differing only in the putByte tag argument.
     */
    @Override
    public void poll() {
        if (stream == null) {
            return;
        }
        try {
            outBuffer.position = 0;
            outBuffer.putByte(7, (byte) -59);
            outBuffer.putLong40(0L);
            stream.writeFully(outBuffer.data, 0, outBuffer.data.length, -1635347025);
        } catch (IOException e) {
            try {
                stream.skipBytes(-486178970);
            } catch (Exception ignored) {
            }
            stream = null;
            errorCount += 917673045;
            pendingCount = 1751256634;
        }
    }

    /**
     * Ignores timeout and sends the opcode-7 frame. On failure it drops the stream like the other
     * senders.
     */
    @Override
    public void setTimeout(int timeout) {
        if (stream == null) {
            return;
        }
        try {
            outBuffer.position = 0;
            outBuffer.putByte(7, (byte) 9);
            outBuffer.putLong40(0L);
            stream.writeFully(outBuffer.data, 0, outBuffer.data.length, -1624301487);
        } catch (IOException e) {
            try {
                stream.skipBytes(326500880);
            } catch (Exception ignored) {
            }
            stream = null;
            errorCount += 917673045;
            pendingCount = 1751256634;
        }
    }

    /**
     * Opcode-7 frame again; it does not close or null the stream on success.
     */
    @Override
    public void shutdown() {
        if (stream == null) {
            return;
        }
        try {
            outBuffer.position = 0;
            outBuffer.putByte(7, (byte) 20);
            outBuffer.putLong40(0L);
            stream.writeFully(outBuffer.data, 0, outBuffer.data.length, -1961060564);
        } catch (IOException e) {
            try {
                stream.skipBytes(1584190767);
            } catch (Exception ignored) {
            }
            stream = null;
            errorCount += 917673045;
            pendingCount = 1751256634;
        }
    }

    /**
     * Opcode-7 frame. This does not clear any queues or the header state; only the enqueue
     * variants do that.
     */
    @Override
    public void reset() {
        if (stream == null) {
            return;
        }
        try {
            outBuffer.position = 0;
            outBuffer.putByte(7, (byte) 4);
            outBuffer.putLong40(0L);
            stream.writeFully(outBuffer.data, 0, outBuffer.data.length, -1811081467);
        } catch (IOException e) {
            try {
                stream.skipBytes(-1723979664);
            } catch (Exception ignored) {
            }
            stream = null;
            errorCount += 917673045;
            pendingCount = 1751256634;
        }
    }

    /**
     * Like close and flush, forwards to resetPosition when a stream exists.
     */
    @Override
    public void sync() {
        if (stream != null) {
            stream.resetPosition((byte) 118);
        }
    }

    @Override
    public void flush() {
        if (stream != null) {
            stream.resetPosition((byte) 70);
        }
    }

    /**
     * Runs one protocol round and reports progress. It returns true after a successful round.
     * Without a stream, or after a failure, it returns true only if both backlogs are empty.
     */
    @Override
    public boolean isConnected() {
        if (null != stream) {
            // Idle watchdog: the gap since the last call is capped at 200 ms and added to
            // flushCount. Once the total exceeds 30000, the stream is dropped. With calls spaced
            // 200 ms or more apart and no incoming data, that takes 151 calls.
            long currentTime = TimeSource.monotonicMillisWith(1550887564);
            int elapsed = (int) (currentTime - (-7262277101654813193L * lastTime));
            lastTime = currentTime * -849284131852125241L;
            if (elapsed > 200) {
                elapsed = 200;
            }
            flushCount += elapsed * -944453019;
            if (flushCount * -1146103955 > 30000) {
                try {
                    stream.skipBytes(1157296172);
                } catch (Exception ignored) {
                }
                stream = null;
            }
        }
        // Once disconnected, the result only shows whether work remains. Pending requests stay
        // queued for the next enqueue.
        if (stream == null) {
            if (getHighBacklog(-2054817499) == 0 && 0 == getLowBacklog(1505733011)) {
                return true;
            }
            return false;
        }
        try {
            // Each high-priority pending request is announced with opcode 1 and its key, then
            // moved to highPrioritySent. Moving it is what lets the reply header below find it.
            for (StreamRequest request = (StreamRequest) highPriorityPending.first(-260013722); null != request; request = (StreamRequest) highPriorityPending.next(-1616178037)) {
                outBuffer.position = 0;
                outBuffer.putByte(1, (byte) -33);
                outBuffer.putLong40(request.key * -6682734244346036901L);
                stream.writeFully(outBuffer.data, 0, outBuffer.data.length, -1393134107);
                highPrioritySent.add(request, -903180729);
            }
            // Low-priority requests use opcode 0 and land in lowPrioritySent. High-priority ones
            // are always sent first within a round.
            for (StreamRequest request = (StreamRequest) lowPriorityPending.first(-260013722); null != request; request = (StreamRequest) lowPriorityPending.next(-1379863845)) {
                outBuffer.position = 0;
                outBuffer.putByte(0, (byte) -16);
                outBuffer.putLong40(request.key * -6682734244346036901L);
                stream.writeFully(outBuffer.data, 0, outBuffer.data.length, -1500823576);
                lowPrioritySent.add(request, -711354825);
            }
            // At most 100 steps per call, so one busy stream cannot stall the caller. Each step
            // handles one header or one payload chunk.
            for (int i = 0; i < 100; i++) {
                // A negative count means the stream failed and goes to the drop path. Zero ends
                // the round early with true.
                int bytesToWrite = stream.peekByte(324521691);
                if (bytesToWrite < 0) {
                    throw new IOException();
                }
                if (bytesToWrite == 0) {
                    break;
                }
                // Any incoming byte resets the idle watchdog.
                flushCount = 0;
                if (null == currentRequest) {
                    // With no current request, the step fills the 5-byte reply header, resuming at
                    // headerBuffer.offset. Example: with 2 header bytes already held and 10
                    // available, it takes 3.
                    int length = 5 - -1980757211 * headerBuffer.offset;
                    if (length > bytesToWrite) {
                        length = bytesToWrite;
                    }
                    stream.writeBytes(headerBuffer.data, headerBuffer.offset * -1980757211, length, (byte) -111);
                    // Only the bytes just taken are XORed, so a header split across calls is
                    // decoded exactly once.
                    if (0 != xorKey) {
                        for (int ix = 0; ix < length; ix++) {
                            headerBuffer.data[headerBuffer.offset * -1980757211 + ix] ^= xorKey;
                        }
                    }
                    headerBuffer.offset += 850991277 * length;
                    // Header layout: a type byte, then an int. The int's top bit routes the
                    // lookup, and its low 31 bits plus the type shifted left 32 bits form the id.
                    // Example: type 2, int 0x80000007 gives urgent and id 7 + (2 << 32) =
                    // 8589934599.
                    if (headerBuffer.offset * -1980757211 >= 5) {
                        headerBuffer.offset = 0;
                        int packetType = headerBuffer.readUnsignedByte(-1868153099);
                        int packetSize = headerBuffer.readInt((byte) -93);
                        boolean urgent = (packetSize & Integer.MIN_VALUE) != 0;
                        long id = (packetSize & Integer.MAX_VALUE) + ((long) packetType << 32);
                        StreamRequest found;
                        // A set top bit searches lowPrioritySent; a clear one searches
                        // highPrioritySent. Each search matches key times its multiplier against
                        // id, and stops at the first match.
                        if (urgent) {
                            Iterator iterator = lowPrioritySent.iterator();
                            do {
                                if (!iterator.hasNext()) {
                                    found = null;
                                    break;
                                }
                                found = (StreamRequest) iterator.next();
                            } while (-6682734244346036901L * found.key != id);
                        } else {
                            Iterator iterator = highPrioritySent.iterator();
                            while (true) {
                                if (!iterator.hasNext()) {
                                    found = null;
                                    break;
                                }
                                StreamRequest candidate = (StreamRequest) iterator.next();
                                if (id == candidate.key * -6682734244346036901L) {
                                    found = candidate;
                                    break;
                                }
                            }
                        }
                        // A header naming no sent request is a protocol error. It throws into the
                        // drop path, which later requeues everything.
                        currentRequest = found;
                        if (null == currentRequest) {
                            throw new IOException();
                        }
                        // Starts the block counter at its fixed initial value and clears both
                        // header positions for the next frame.
                        writeCount = 993107367;
                        headerBuffer.offset = 0;
                        payloadHeaderBuffer.position = 0;
                    }
                } else {
                    // A request with no buffer yet still needs its own 5-byte payload header. That
                    // header gives the total size.
                    Buffer payload = currentRequest.buffer;
                    if (null == payload) {
                        int length = 5 - payloadHeaderBuffer.position * -1980757211;
                        if (length > bytesToWrite) {
                            length = bytesToWrite;
                        }
                        stream.writeBytes(payloadHeaderBuffer.data, payloadHeaderBuffer.position * -1980757211, length, (byte) -27);
                        if (0 != xorKey) {
                            for (int ix = 0; ix < length; ix++) {
                                payloadHeaderBuffer.data[-1980757211 * payloadHeaderBuffer.position + ix] ^= xorKey;
                            }
                        }
                        payloadHeaderBuffer.position += 850991277 * length;
                        if (payloadHeaderBuffer.position * -1980757211 >= 5) {
                            payloadHeaderBuffer.position = 0;
                            // The payload header is 5 bytes when its type byte equals
                            // PlatformType.current's id, and 9 otherwise. That length is added to
                            // the allocation along with the request's padding.
                            int packetType = payloadHeaderBuffer.getUnsignedByte(-940685624);
                            int packetSize = payloadHeaderBuffer.getInt((byte) -86);
                            int headerLength = 5;
                            if (packetType != PlatformType.current.getId()) {
                                headerLength = 9;
                            }
                            // Rejects negative sizes, and sizes where header + size + padding
                            // would overflow an int. Example: with header 9 and padding 2, any
                            // size above Integer.MAX_VALUE - 11 throws.
                            if (packetSize < 0 || packetSize > Integer.MAX_VALUE - headerLength - currentRequest.padding) {
                                throw new IOException();
                            }
                            // Allocates header + size + padding bytes. The type and size are then
                            // stored back into the buffer's start, and the block counter is
                            // advanced.
                            currentRequest.buffer = new Buffer(headerLength + packetSize + currentRequest.padding);
                            currentRequest.buffer.putByte(packetType, (byte) 58);
                            currentRequest.buffer.putIntBigEndian(packetSize, (byte) -121);
                            writeCount += 993107367;
                        }
                    } else {
                        // Bytes wanted exclude the trailing padding. Each chunk is capped by the
                        // room left in the current 512-byte block, by what the payload still
                        // needs, and by the available count.
                        int remaining = payload.data.length - currentRequest.padding;
                        int writeLength = 512 - writeCount * -1261821325;
                        if (writeLength > remaining - -1980757211 * payload.position) {
                            writeLength = remaining - payload.position * -1980757211;
                        }
                        if (writeLength > bytesToWrite) {
                            writeLength = bytesToWrite;
                        }
                        stream.writeBytes(payload.data, payload.position * -1980757211, writeLength, (byte) -100);
                        if (0 != xorKey) {
                            for (int ix = 0; ix < writeLength; ix++) {
                                payload.data[-1980757211 * payload.position + ix] ^= xorKey;
                            }
                        }
                        payload.position += 850991277 * writeLength;
                        writeCount += -1519365445 * writeLength;
                        // A full payload unlinks the request from its sent queue and clears
                        // inProgress. Otherwise, a filled 512-byte block clears currentRequest, so
                        // a new 5-byte header must precede the next block.
                        if (-1980757211 * payload.position == remaining) {
                            currentRequest.unlink(983193619);
                            currentRequest.inProgress = false;
                            currentRequest = null;
                        } else if (512 == writeCount * -1261821325) {
                            writeCount = 0;
                            currentRequest = null;
                        }
                    }
                }
            }
            // Reaching here means the round ended normally, either with no data waiting or after
            // 100 steps.
            return true;
        } catch (IOException e) {
            try {
                stream.skipBytes(1349821812);
            } catch (Exception ignored) {
            }
            stream = null;
            errorCount += 917673045;
            pendingCount = 1751256634;
        }
        if (getHighBacklog(-2096048392) == 0 && 0 == getLowBacklog(-1633783522)) {
            return true;
        }
        return false;
    }

    /**
     * Same round as isConnected: watchdog, send pending, then up to 100 receive steps. Only the
     * putByte tag arguments differ. Changes to the protocol must be made in both methods.
     */
    @Override
    public boolean isWritable(byte dummy) {
        if (null != stream) {
            long currentTime = TimeSource.monotonicMillisWith(1681092259);
            int elapsed = (int) (currentTime - (-7262277101654813193L * lastTime));
            lastTime = currentTime * -849284131852125241L;
            if (elapsed > 200) {
                elapsed = 200;
            }
            flushCount += elapsed * -944453019;
            if (flushCount * -1146103955 > 30000) {
                try {
                    stream.skipBytes(-1361985438);
                } catch (Exception ignored) {
                }
                stream = null;
            }
        }
        if (stream == null) {
            if (getHighBacklog(-2119546145) == 0 && 0 == getLowBacklog(-1184534016)) {
                return true;
            }
            return false;
        }
        try {
            // High-priority requests go out with opcode 1, exactly as in isConnected.
            for (StreamRequest request = (StreamRequest) highPriorityPending.first(-260013722); null != request; request = (StreamRequest) highPriorityPending.next(-1406965210)) {
                outBuffer.position = 0;
                outBuffer.putByte(1, (byte) 1);
                outBuffer.putLong40(request.key * -6682734244346036901L);
                stream.writeFully(outBuffer.data, 0, outBuffer.data.length, -1680675175);
                highPrioritySent.add(request, 772113346);
            }
            for (StreamRequest request = (StreamRequest) lowPriorityPending.first(-260013722); null != request; request = (StreamRequest) lowPriorityPending.next(-2071158632)) {
                outBuffer.position = 0;
                outBuffer.putByte(0, (byte) 1);
                outBuffer.putLong40(request.key * -6682734244346036901L);
                stream.writeFully(outBuffer.data, 0, outBuffer.data.length, -1538142445);
                lowPrioritySent.add(request, -563818537);
            }
            // Receive steps mirror isConnected: a header lookup, then the payload header and
            // allocation, then chunks of up to 512 bytes.
            for (int attempt = 0; attempt < 100; attempt++) {
                int available = stream.peekByte(1994045972);
                if (available < 0) {
                    throw new IOException();
                }
                if (available == 0) {
                    break;
                }
                flushCount = 0;
                if (null == currentRequest) {
                    int length = 5 - -1980757211 * headerBuffer.offset;
                    if (length > available) {
                        length = available;
                    }
                    stream.writeBytes(headerBuffer.data, headerBuffer.offset * -1980757211, length, (byte) -13);
                    if (0 != xorKey) {
                        for (int i = 0; i < length; i++) {
                            headerBuffer.data[headerBuffer.offset * -1980757211 + i] ^= xorKey;
                        }
                    }
                    headerBuffer.offset += length * 850991277;
                    if (headerBuffer.offset * -1980757211 >= 5) {
                        headerBuffer.offset = 0;
                        int packetType = headerBuffer.readUnsignedByte(-1322255319);
                        int packetSize = headerBuffer.readInt((byte) -81);
                        boolean urgent = (packetSize & Integer.MIN_VALUE) != 0;
                        // Same id rule as isConnected: the low 31 bits of the int, plus the type
                        // byte shifted into the upper 32 bits.
                        long id = (packetSize & Integer.MAX_VALUE) + ((long) packetType << 32);
                        StreamRequest found;
                        if (urgent) {
                            Iterator iterator = lowPrioritySent.iterator();
                            do {
                                if (!iterator.hasNext()) {
                                    found = null;
                                    break;
                                }
                                found = (StreamRequest) iterator.next();
                            } while (-6682734244346036901L * found.key != id);
                        } else {
                            Iterator iterator = highPrioritySent.iterator();
                            while (true) {
                                if (!iterator.hasNext()) {
                                    found = null;
                                    break;
                                }
                                StreamRequest candidate = (StreamRequest) iterator.next();
                                if (id == candidate.key * -6682734244346036901L) {
                                    found = candidate;
                                    break;
                                }
                            }
                        }
                        currentRequest = found;
                        if (null == currentRequest) {
                            throw new IOException();
                        }
                        writeCount = 993107367;
                        headerBuffer.offset = 0;
                        payloadHeaderBuffer.position = 0;
                    }
                } else {
                    Buffer payload = currentRequest.buffer;
                    if (null == payload) {
                        int length = 5 - payloadHeaderBuffer.position * -1980757211;
                        if (length > available) {
                            length = available;
                        }
                        stream.writeBytes(payloadHeaderBuffer.data, payloadHeaderBuffer.position * -1980757211, length, (byte) -53);
                        if (0 != xorKey) {
                            for (int i = 0; i < length; i++) {
                                payloadHeaderBuffer.data[-1980757211 * payloadHeaderBuffer.position + i] ^= xorKey;
                            }
                        }
                        payloadHeaderBuffer.position += length * 850991277;
                        if (payloadHeaderBuffer.position * -1980757211 >= 5) {
                            payloadHeaderBuffer.position = 0;
                            int packetType = payloadHeaderBuffer.getUnsignedByte(-945701294);
                            int packetSize = payloadHeaderBuffer.getInt((byte) -16);
                            int headerLength = 5;
                            if (packetType != PlatformType.current.getId()) {
                                headerLength = 9;
                            }
                            // Same overflow guard before allocating the payload buffer.
                            if (packetSize < 0 || packetSize > Integer.MAX_VALUE - headerLength - currentRequest.padding) {
                                throw new IOException();
                            }
                            currentRequest.buffer = new Buffer(headerLength + packetSize + currentRequest.padding);
                            currentRequest.buffer.putByte(packetType, (byte) 27);
                            currentRequest.buffer.putIntBigEndian(packetSize, (byte) -126);
                            writeCount += 993107367;
                        }
                    } else {
                        int remaining = payload.data.length - currentRequest.padding;
                        int writeLength = 512 - -1261821325 * writeCount;
                        if (writeLength > remaining - -1980757211 * payload.position) {
                            writeLength = remaining - -1980757211 * payload.position;
                        }
                        if (writeLength > available) {
                            writeLength = available;
                        }
                        stream.writeBytes(payload.data, -1980757211 * payload.position, writeLength, (byte) -95);
                        if (0 != xorKey) {
                            for (int i = 0; i < writeLength; i++) {
                                payload.data[-1980757211 * payload.position + i] ^= xorKey;
                            }
                        }
                        payload.position += writeLength * 850991277;
                        writeCount += writeLength * -1519365445;
                        // Completion unlinks the request and clears inProgress; a full block
                        // forces a new header.
                        if (-1980757211 * payload.position == remaining) {
                            currentRequest.unlink(983193619);
                            currentRequest.inProgress = false;
                            currentRequest = null;
                        } else if (512 == writeCount * -1261821325) {
                            writeCount = 0;
                            currentRequest = null;
                        }
                    }
                }
            }
            return true;
        } catch (IOException e) {
            try {
                stream.skipBytes(142204661);
            } catch (Exception ignored) {
            }
            stream = null;
            errorCount += 917673045;
            pendingCount = 1751256634;
        }
        if (getHighBacklog(-2075213478) == 0 && 0 == getLowBacklog(1168937535)) {
            return true;
        }
        return false;
    }

    /**
     * Sends opcode 2 when blocking is true and 3 when false, followed by a zero field.
     */
    @Override
    public void setBlocking(boolean blocking, byte dummy) {
        if (null == stream) {
            return;
        }
        try {
            outBuffer.position = 0;
            outBuffer.putByte(blocking ? 2 : 3, (byte) -56);
            outBuffer.putLong40(0L);
            stream.writeFully(outBuffer.data, 0, outBuffer.data.length, -578675874);
        } catch (IOException e) {
            try {
                stream.skipBytes(2000469390);
            } catch (Exception ignored) {
            }
            stream = null;
            errorCount += 917673045;
            pendingCount = 1751256634;
        }
    }

    /**
     * Attaches a new stream and replays protocol state onto it. In order: the old stream is
     * dropped, the init frame and the blocking flag are sent, header state is cleared, every sent
     * request is requeued, the XOR key is sent, and the watchdog is reset.
     */
    @Override
    public void enqueue(Object connection, boolean blocking, int dummy) {
        if (stream != null) {
            try {
                stream.skipBytes(1630443803);
            } catch (Exception ignored) {
            }
            stream = null;
        }
        // The cast assumes connection is an AbstractStream; anything else throws
        // ClassCastException before any state changes.
        stream = (AbstractStream) connection;
        sendInitRequest(407901999);
        setBlocking(blocking, (byte) 38);
        // Both header positions and currentRequest are cleared, so a half-read header or payload
        // from the old stream is discarded.
        headerBuffer.offset = 0;
        payloadHeaderBuffer.position = 0;
        currentRequest = null;
        StreamRequest request;
        // Each sent request moves back to its pending queue with its buffer cleared. Its payload
        // is therefore reallocated from a fresh payload header rather than appended to.
        while (true) {
            request = (StreamRequest) highPrioritySent.removeFirst((byte) 68);
            if (null == request) {
                break;
            }
            request.buffer = null;
            highPriorityPending.add(request, -1659546730);
        }
        while (true) {
            request = (StreamRequest) lowPrioritySent.removeFirst((byte) -24);
            if (null == request) {
                break;
            }
            request.buffer = null;
            lowPriorityPending.add(request, 829494273);
        }
        // The XOR key is announced with opcode 4 only when nonzero. Because it is sent after the
        // requeue, the next round's requests follow it.
        if (xorKey != 0) {
            try {
                outBuffer.position = 0;
                outBuffer.putByte(4, (byte) 30);
                outBuffer.putByte(xorKey, (byte) -18);
                outBuffer.putIntBigEndian(0, (byte) -17);
                stream.writeFully(outBuffer.data, 0, outBuffer.data.length, -1938725886);
            } catch (IOException e) {
                try {
                    stream.skipBytes(-1504317748);
                } catch (Exception ignored) {
                }
                stream = null;
                errorCount += 917673045;
                pendingCount = 1751256634;
            }
        }
        // Restarting the idle total and timestamp gives the new stream a full 30-second window.
        flushCount = 0;
        lastTime = -849284131852125241L * TimeSource.monotonicMillisWith(1558655953);
    }

    /**
     * Same sequence as enqueue: drop, init, blocking flag, reset, requeue, XOR key, watchdog.
     */
    @Override
    public void enqueueA(Object connection, boolean blocking) {
        if (stream != null) {
            try {
                stream.skipBytes(-198977601);
            } catch (Exception ignored) {
            }
            stream = null;
        }
        stream = (AbstractStream) connection;
        sendInitRequest(407901999);
        setBlocking(blocking, (byte) 33);
        headerBuffer.offset = 0;
        payloadHeaderBuffer.position = 0;
        currentRequest = null;
        StreamRequest request;
        while (true) {
            request = (StreamRequest) highPrioritySent.removeFirst((byte) -60);
            if (null == request) {
                break;
            }
            request.buffer = null;
            highPriorityPending.add(request, -886540047);
        }
        while (true) {
            request = (StreamRequest) lowPrioritySent.removeFirst((byte) -35);
            if (null == request) {
                break;
            }
            request.buffer = null;
            lowPriorityPending.add(request, 527387578);
        }
        if (xorKey != 0) {
            try {
                outBuffer.position = 0;
                outBuffer.putByte(4, (byte) -75);
                outBuffer.putByte(xorKey, (byte) -84);
                outBuffer.putIntBigEndian(0, (byte) -31);
                stream.writeFully(outBuffer.data, 0, outBuffer.data.length, -1327506893);
            } catch (IOException e) {
                try {
                    stream.skipBytes(-987460017);
                } catch (Exception ignored) {
                }
                stream = null;
                errorCount += 917673045;
                pendingCount = 1751256634;
            }
        }
        flushCount = 0;
        lastTime = -849284131852125241L * TimeSource.monotonicMillisWith(2105898082);
    }

    /**
     * Same sequence as enqueue; only tag arguments differ.
     */
    @Override
    public void enqueueB(Object connection, boolean blocking) {
        if (stream != null) {
            try {
                stream.skipBytes(246536731);
            } catch (Exception ignored) {
            }
            stream = null;
        }
        stream = (AbstractStream) connection;
        sendInitRequest(407901999);
        setBlocking(blocking, (byte) 2);
        headerBuffer.offset = 0;
        payloadHeaderBuffer.position = 0;
        currentRequest = null;
        StreamRequest request;
        while (true) {
            request = (StreamRequest) highPrioritySent.removeFirst((byte) -15);
            if (null == request) {
                break;
            }
            request.buffer = null;
            highPriorityPending.add(request, -790826541);
        }
        while (true) {
            request = (StreamRequest) lowPrioritySent.removeFirst((byte) 104);
            if (null == request) {
                break;
            }
            request.buffer = null;
            lowPriorityPending.add(request, 1446060645);
        }
        if (xorKey != 0) {
            try {
                outBuffer.position = 0;
                outBuffer.putByte(4, (byte) 31);
                outBuffer.putByte(xorKey, (byte) -18);
                outBuffer.putIntBigEndian(0, (byte) -103);
                stream.writeFully(outBuffer.data, 0, outBuffer.data.length, -1281586256);
            } catch (IOException e) {
                try {
                    stream.skipBytes(-450439780);
                } catch (Exception ignored) {
                }
                stream = null;
                errorCount += 917673045;
                pendingCount = 1751256634;
            }
        }
        flushCount = 0;
        lastTime = -849284131852125241L * TimeSource.monotonicMillisWith(2048908221);
    }

    /**
     * Same sequence as enqueue; requeued requests keep their queue, high or low.
     */
    @Override
    public void enqueueC(Object connection, boolean blocking) {
        if (stream != null) {
            try {
                stream.skipBytes(1223935305);
            } catch (Exception ignored) {
            }
            stream = null;
        }
        stream = (AbstractStream) connection;
        sendInitRequest(407901999);
        setBlocking(blocking, (byte) -72);
        headerBuffer.offset = 0;
        payloadHeaderBuffer.position = 0;
        currentRequest = null;
        StreamRequest request;
        while (true) {
            request = (StreamRequest) highPrioritySent.removeFirst((byte) 34);
            if (null == request) {
                break;
            }
            request.buffer = null;
            highPriorityPending.add(request, -627347206);
        }
        while (true) {
            request = (StreamRequest) lowPrioritySent.removeFirst((byte) 73);
            if (null == request) {
                break;
            }
            request.buffer = null;
            lowPriorityPending.add(request, 469214302);
        }
        if (xorKey != 0) {
            try {
                outBuffer.position = 0;
                outBuffer.putByte(4, (byte) 0);
                outBuffer.putByte(xorKey, (byte) -119);
                outBuffer.putIntBigEndian(0, (byte) -13);
                stream.writeFully(outBuffer.data, 0, outBuffer.data.length, -1706291754);
            } catch (IOException e) {
                try {
                    stream.skipBytes(139537782);
                } catch (Exception ignored) {
                }
                stream = null;
                errorCount += 917673045;
                pendingCount = 1751256634;
            }
        }
        flushCount = 0;
        lastTime = -849284131852125241L * TimeSource.monotonicMillisWith(1591486485);
    }

    /**
     * Same sequence as enqueue; the XOR key frame is sent only when xorKey is nonzero.
     */
    @Override
    public void enqueueD(Object connection, boolean blocking) {
        if (stream != null) {
            try {
                stream.skipBytes(612258285);
            } catch (Exception ignored) {
            }
            stream = null;
        }
        stream = (AbstractStream) connection;
        sendInitRequest(407901999);
        setBlocking(blocking, (byte) -41);
        headerBuffer.offset = 0;
        payloadHeaderBuffer.position = 0;
        currentRequest = null;
        StreamRequest request;
        while (true) {
            request = (StreamRequest) highPrioritySent.removeFirst((byte) 14);
            if (null == request) {
                break;
            }
            request.buffer = null;
            highPriorityPending.add(request, 723721201);
        }
        while (true) {
            request = (StreamRequest) lowPrioritySent.removeFirst((byte) -18);
            if (null == request) {
                break;
            }
            request.buffer = null;
            lowPriorityPending.add(request, 172749386);
        }
        if (xorKey != 0) {
            try {
                outBuffer.position = 0;
                outBuffer.putByte(4, (byte) 28);
                outBuffer.putByte(xorKey, (byte) -9);
                outBuffer.putIntBigEndian(0, (byte) -18);
                stream.writeFully(outBuffer.data, 0, outBuffer.data.length, -860456891);
            } catch (IOException e) {
                try {
                    stream.skipBytes(382713594);
                } catch (Exception ignored) {
                }
                stream = null;
                errorCount += 917673045;
                pendingCount = 1751256634;
            }
        }
        flushCount = 0;
        lastTime = -849284131852125241L * TimeSource.monotonicMillisWith(2050417152);
    }

    /**
     * Same frame as setBlocking: opcode 2 for true and 3 for false.
     */
    @Override
    public void setEnabled(boolean enabled) {
        if (null == stream) {
            return;
        }
        try {
            outBuffer.position = 0;
            outBuffer.putByte(enabled ? 2 : 3, (byte) 49);
            outBuffer.putLong40(0L);
            stream.writeFully(outBuffer.data, 0, outBuffer.data.length, -1456031696);
        } catch (IOException e) {
            try {
                stream.skipBytes(967185510);
            } catch (Exception ignored) {
            }
            stream = null;
            errorCount += 917673045;
            pendingCount = 1751256634;
        }
    }

    /**
     * Unlike the drop paths, this skipBytes call is not wrapped in try, so any exception it throws
     * reaches the caller.
     */
    @Override
    public void flushPacket(int dummy) {
        if (null != stream) {
            stream.skipBytes(1701551617);
        }
    }

    /**
     * Forwards to skipBytes when connected; it does not touch the queues.
     */
    @Override
    public void processQueue() {
        if (null != stream) {
            stream.skipBytes(-1159395399);
        }
    }

    /**
     * Same forwarding as processQueue; it sends no init frame, which only the enqueue variants do.
     */
    @Override
    public void start() {
        if (null != stream) {
            stream.skipBytes(-1130627242);
        }
    }

    /**
     * It does not run a protocol round; isConnected and isWritable do that.
     */
    @Override
    public void tick() {
        if (null != stream) {
            stream.skipBytes(-767251649);
        }
    }

    /**
     * The stream stays attached; only the drop paths null it.
     */
    @Override
    public void stop() {
        if (null != stream) {
            stream.skipBytes(-1822763737);
        }
    }

    /**
     * No queue or header state is cleared here.
     */
    @Override
    public void clear() {
        if (null != stream) {
            stream.skipBytes(-1172749855);
        }
    }
}
