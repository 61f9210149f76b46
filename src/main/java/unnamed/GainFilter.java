/*
 * Decodes an Ogg Vorbis stream that is pushed in as byte packets, and turns it into interleaved
 * PCM that callers pull out by sample count. Packets given to write or submit wait in packetQueue.
 * pullPacket moves one into pendingFragments, and processPages joins the fragments into
 * pendingBuffer, splits Ogg pages into packets and hands each packet to decodeAudioPacket. The
 * float blocks that come back are converted to shorts or bytes and appended to outputQueue, which
 * drainOutput empties. The header packets must fill in the stream parameters, codebooks, floors,
 * residues, mappings and modes before any audio packet can decode. The state field and the loop
 * settings decide when decoding runs, stops or replays from a loop point, and the static
 * codebookCache and blockPool are shared by every instance.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Many AudioFilter methods come as several names with identical bodies (write/submit,
 * read/readSamples/pull, start/play/resume/begin/startPlayback, stop/close/halt, the four format
 * setters, the loop setters). A change of behaviour has to be made in each of them.
 */
public class GainFilter implements AudioFilter {
    // VorbisCodebook sets shared between decoders with identical stream parameters.
    static List codebookCache = new ArrayList<>();
    int channels;
    /**
     * Holds raw page bytes across calls. Between calls of processPages its position may sit
     * pendingOffset bytes past the start of an incomplete page, waiting for more data.
     */
    PacketBuffer pendingBuffer;
    int nominalBitrate;
    int minBitrate;
    ModeHolder modeHolder;
    /**
     * Packets from write or submit that pullPacket has not yet taken; pullPacket removes them from
     * the head, one per call.
     */
    List packetQueue = new ArrayList<>();
    /**
     * Moved between the ActionKind values by start, stop, write, pullPacket and drainOutput; the
     * comments on those methods list the transitions.
     */
    ActionKind state = ActionKind.kindFirst;
    MixMode mixMode;
    /**
     * Despite its name, this field receives the bit-reversal table built for longBlockSize, and
     * long blocks select it together with the shortWindow tables. The longWindow tables and
     * longBitReverse serve short blocks. Renaming or swapping one of these without the others
     * breaks the inverse transform.
     */
    int[] shortBitReverse;
    /**
     * Acts as the lowest output channel count: getOutputChannels returns the larger of this and
     * the stream's channel count, and the extra channels repeat decoded ones.
     */
    int minimumSamples;
    /**
     * Counts Ogg pages parsed since the last reset. It starts at -1, so the first page gets 0.
     */
    int packetCounter;
    ChannelBuffer shortWindowA;
    /**
     * For each mode, the index into setups. readHeader rejects any value that is not below the
     * mapping count.
     */
    int[] modeMapping;
    int shortBlockSize;
    int longBlockSize;
    VorbisCodebook[] codebooks;
    int sampleRate;
    VorbisResidue[] residues;
    ChannelBuffer[] previousBlocks;
    /**
     * For each mode, whether it uses longBlockSize (true) or shortBlockSize.
     */
    boolean[] modeBlockflag;
    /**
     * Scratch array holding the per-channel flags of one residue group, packed to the front, for
     * VorbisResidue.decodeResidue.
     */
    boolean[] residueFlags;
    /**
     * Last sample index of the loop region; samples past it are skipped while more loops are due.
     */
    int endSampleIndex;
    int[] longBitReverse;
    /**
     * Number of samples from the previous block's right half that still belong in the next
     * overlap-add. It is rightEnd minus half the block size.
     */
    int overlapLength;
    /**
     * Set by the identification header. It is enough for getChannels, while ready also needs the
     * setup header.
     */
    boolean headerRead;
    /**
     * Count of unconsumed bytes in pendingBuffer, measured from the start of the page currently
     * being parsed.
     */
    int pendingLength;
    ChannelBuffer[] currentBlocks;
    /**
     * Decoding pauses while whole seconds of buffered output, bufferedSamples divided by the
     * sample rate, exceed this value.
     */
    float maxBufferedSeconds;
    ChannelBuffer longWindowC;
    VorbisFloor[] floors;
    ChannelBuffer shortWindowB;
    ChannelBuffer shortWindowC;
    /**
     * Running count of decoded samples per channel since the last reset, compared against
     * loopStart and endSampleIndex.
     */
    int sampleOffset;
    int maxBitrate;
    /**
     * True while processPages has page data to work through. It is cleared when the buffered bytes
     * end inside a page, so the next pullPacket fetches another fragment before parsing resumes.
     */
    boolean packetReady;
    List pendingFragments = new ArrayList<>();
    ChannelBuffer longWindowB;
    int loopStart;
    /**
     * Distance from the start of an incomplete page to the end of the buffered bytes. processPages
     * subtracts it to rewind to that page start once more data is appended.
     */
    int pendingOffset;
    /**
     * Converted PCM chunks waiting for drainOutput; every access locks on the list itself.
     */
    List outputQueue;
    /**
     * Keeps pullPacket from switching to kindFifth and notifying modeHolder more than once while
     * the queue stays empty.
     */
    boolean waitingForData;
    /**
     * Samples cut from the end of the block that crosses the page's granule position on a page
     * whose header-type byte is 4. It is reset for each page.
     */
    int trimSamples;
    /**
     * True once the setup header has been parsed, and false again after reset(false); the
     * synchronized accessors read it.
     */
    boolean ready;
    ChannelBuffer longWindowA;
    SampleQuality sampleQuality;
    /**
     * Value of blockCounter when sampleOffset first reaches endSampleIndex, or -1.
     */
    int loopEndBlock;
    /**
     * Set to -1 by reset and raised by the identification header.
     */
    int blockCounter;
    /**
     * True after reset(true) while replaying toward loopStart. It is cleared when sampleOffset
     * reaches loopStart with loopCount nonzero.
     */
    boolean inLoop;
    /**
     * Copy of noResidue from the previous block, so the overlap-add knows whether that block
     * contributes samples.
     */
    boolean[] previousNoResidue;
    /**
     * Index of the packet within its page where loopStart was first reached. On a replay, earlier
     * packets of early pages are skipped without decoding.
     */
    int loopBlockIndex;
    VorbisSetupReader[] setups;
    /**
     * Number of replays wanted: positive for that many, negative for no limit, zero for none.
     */
    int loopCount;
    /**
     * Replays done so far; reset(true) increments it and reset(false) clears it.
     */
    int loopsDone;
    /**
     * Byte start and length of each complete packet on the current page, filled from the lacing
     * values; it is rebuilt for every page.
     */
    List blockStarts;
    List blockSizes;
    /**
     * Carries the overlap-added output blocks out of decodeAudioPacket. It is set to null before
     * each call, and it stays null when the packet yields no samples.
     */
    AtomicReference decodeResult;
    /**
     * Sum of the output sample counts on the current stream, compared with the page granule to
     * trim the final page; a header packet sets it back to 0.
     */
    int packetSamples;
    int loopStartBlock;
    ChannelBuffer[] spareBlocks;
    boolean looping;
    /**
     * Frames, meaning samples per output channel, sitting in outputQueue. processPages raises it
     * as chunks are queued and drainOutput lowers it.
     */
    int bufferedSamples;
    /**
     * Per-channel flag: a true entry skips floor synthesis and the inverse transform for that
     * channel and keeps it out of the overlap-add. It is computed as the negation of
     * floors[..].isSilent(ch).
     */
    boolean[] noResidue;
    /**
     * Static pool of float blocks shared by every decoder and guarded by locking on the pool. A
     * block's ready flag marks it as handed out; releaseFloatBlock clears it.
     */
    static MemoryCache blockPool = new MemoryCache(524288, 1024);
    /**
     * Bit reader state: readBit and readBits take bits least significant first from data, starting
     * at byte bytePosition and bit bitPosition (0 to 7).
     */
    byte[] data;
    int bytePosition;
    int bitPosition;
    /**
     * Counts pages parsed before loopBlockIndex is known. It starts at -1 after a full reset.
     */
    int earlyBlocks;
    boolean[] noResidueBackup;
    /**
     * Size of the last decoded block, or 0 when there is nothing to overlap. With 0, the next
     * decodeAudioPacket only primes the overlap and returns no output.
     */
    int previousBlockSize;

    @Override
    public int toSamples(int bytes) {
        // Divides by the byte width of one sample, derived from getMixMode().size. Integer
        // division drops any trailing partial sample.
        return bytes / (getMixMode().size * -1632554221 / 8);
    }

    @Override
    public void setModeHolder(ModeHolder modeHolder) {
        // modeHolder receives setMode from pullPacket when the packet queue runs dry. setListener,
        // attachModeHolder and bindModeHolder replace it in the same way.
        this.modeHolder = modeHolder;
    }

    @Override
    public int getBufferedSize() {
        // Reports frames, not bytes; see bufferedSamples.
        return getBufferedSamples();
    }

    @Override
    public void setListener(ModeHolder modeHolder) {
        this.modeHolder = modeHolder;
    }

    @Override
    public void write(PacketBuffer packet) {
        // Once the state is kindSixth or kindSeventh, input is no longer accepted and the packet
        // is released instead.
        if (getState() != ActionKind.kindSixth && getState() != ActionKind.kindSeventh) {
            if (packet == null) {
                // A null packet marks the end of input. repeat is 1 when looping and more passes
                // are due: with loopCount 2, it holds while loopsDone is 0 or 1; with a negative
                // count it always holds; with 0 it never does.
                int repeat = looping && (loopCount > 0 && loopsDone < loopCount || loopCount < 0) ? 1 : 0;
                // Without a repeat, the end state depends on pending output: an empty outputQueue
                // goes straight to kindSeventh, otherwise kindSixth, which drainOutput turns into
                // kindSeventh once the queue empties.
                if (outputQueue.isEmpty()) {
                    if (repeat == 0) {
                        releaseData();
                        setState(ActionKind.kindSeventh);
                    }
                } else if (repeat == 0) {
                    releaseData();
                    setState(ActionKind.kindSixth);
                }
                if (repeat != 0) {
                    // Replaying keeps the headers and queued output, bumps loopsDone and leaves
                    // the state as it was, so the caller must feed the stream again from the
                    // beginning.
                    reset(true);
                }
                return;
            }
            // queuePacket also sets the state to kindThird.
            queuePacket(packet);
            return;
        }
        if (packet != null) {
            packet.release3(1745421178);
        }
    }

    @Override
    public void start() {
        // Only starts from kindFirst, kindSecond or kindThird; any other state ignores the call.
        if (getState() != ActionKind.kindSecond && getState() != ActionKind.kindFirst
                && getState() != ActionKind.kindThird) {
            return;
        }
        setState(ActionKind.kindFourth);
        // advance pulls and parses one fragment straight away, then drops kindFourth back to
        // kindThird.
        advance();
    }

    @Override
    public PacketBuffer read(int samples) {
        return drainOutput(samples);
    }

    int getSampleRate() {
        // The sample rate comes from the identification header, but it is only returned once the
        // setup header has made the decoder ready; before that the call throws.
        if (isReady()) {
            return sampleRate;
        }
        throw new RuntimeException("");
    }

    /**
     * reset(false) clears all stream state, so a new instance waits for the identification header.
     * The output format defaults to SIZE_16_A, little endian.
     */
    public GainFilter(float maxBufferedSeconds) {
        pendingBuffer = null;
        pendingLength = 0;
        pendingOffset = 0;
        outputQueue = new ArrayList<>();
        blockStarts = new ArrayList<>();
        blockSizes = new ArrayList<>();
        decodeResult = new AtomicReference<>(null);
        trimSamples = 0;
        looping = false;
        bufferedSamples = 0;
        noResidue = null;
        noResidueBackup = null;
        residueFlags = null;
        this.maxBufferedSeconds = maxBufferedSeconds;
        mixMode = MixMode.SIZE_16_A;
        sampleQuality = SampleQuality.LITTLE_ENDIAN;
        reset(false);
    }

    @Override
    public MixMode getMixMode() {
        return mixMode;
    }

    @Override
    public SampleQuality getSampleQuality() {
        return sampleQuality;
    }

    /**
     * Same effect as setReady.
     */
    synchronized void setReadyFlag(boolean ready) {
        this.ready = ready;
    }

    boolean isSupportedFormat(int rate, MixMode format, SampleQuality order) {
        // The rate and the sample quality are not examined; any of the four listed mix modes is
        // accepted and anything else, null included, is refused.
        if (format == MixMode.SIZE_16_A) {
            return true;
        }
        if (format == MixMode.SIZE_8_A) {
            return true;
        }
        if (format == MixMode.SIZE_16_B) {
            return true;
        }
        if (format == MixMode.SIZE_8_B) {
            return true;
        }
        return false;
    }

    int getChannels() {
        // Throws until the identification header has been read.
        if (headerRead) {
            return channels;
        }
        throw new RuntimeException("");
    }

    @Override
    public int getOutputChannels() {
        if (headerRead) {
            // Example: a mono stream with minimumSamples 2 reports 2 channels, and processPages
            // duplicates channel 0 into the second one.
            return getChannels() < minimumSamples ? minimumSamples : getChannels();
        }
        throw new RuntimeException("");
    }

    @Override
    public synchronized boolean isReady() {
        return ready;
    }

    synchronized void setReady(boolean ready) {
        this.ready = ready;
    }

    void step() {
        // Same sequence as advance and tick.
        if (getState() == ActionKind.kindSixth) {
            return;
        }
        pullPacket();
        if (getState() == ActionKind.kindFourth) {
            setState(ActionKind.kindThird);
        }
    }

    /**
     * Returns a zero-filled block whose length is size, marked as in use. It takes a free pool
     * block of exactly that size, else the smallest free larger one, else a new one, all under the
     * pool lock so decoders sharing the pool cannot take the same block.
     */
    ChannelBuffer acquireFloatBlock(int size) {
        synchronized (blockPool) {
            ChannelBuffer block = (ChannelBuffer) blockPool.first(-619804897);
            ChannelBuffer bestFit = null;
            int bestLength = size;
            // Scans the whole pool: it remembers the smallest free block longer than size and
            // stops early on a free block of exactly size. Example: free blocks of 512, 300 and
            // 256 with size 256 returns the 256 block; with no 256 block, it returns the 300 one.
            for (; block != null; block = (ChannelBuffer) blockPool.next((byte) 16)) {
                if (block.values.length > size && !block.ready && (bestFit == null || block.values.length < bestLength)) {
                    bestFit = block;
                    bestLength = bestFit.values.length;
                }
                if (block.values.length == size && !block.ready) {
                    break;
                }
            }
            // block is null here only when the scan ended without an exact match.
            if (block == null) {
                block = bestFit;
            }
            if (block == null) {
                block = new ChannelBuffer(this);
                // Searches keys 0 to 999 for one not yet in the pool. When all are used, the loop
                // exits with key 1000.
                int key = 0;
                int found = 0;
                // find the first free key in the pool
                while (found == 0 && key < 1000) {
                    if (blockPool.get(key) != null) {
                        key++;
                        continue;
                    }
                    found = 1;
                }
                block.offset = key;
                float[] values = new float[size];
                block.values = values;
                block.ready = true;
                block.length = size;
                if (blockPool.getRemaining((short) 1090) < size * 4) {}
                blockPool.put(block, block.offset, values.length * 4, -1786310891);
            } else {
                // Clears the whole values array, including the tail beyond size, because
                // decodeAudioPacket adds into output blocks with += and expects zeros.
                for (int n = 0; n < block.values.length; n++) {
                    block.values[n] = 0.0F;
                }
                block.length = size;
            }
            block.ready = true;
            return block;
        }
    }

    /**
     * Decodes one audio packet into the result reference and returns true. It returns false for
     * header packets (after handing them to readHeader), for packets running past the array and
     * for unknown modes. The stages follow Vorbis audio decoding: floors and residues, inverse
     * channel coupling, floor synthesis, inverse MDCT, windowing, then overlap-add with the
     * previous block. On success the current and previous block arrays swap for the next call.
     */
    boolean decodeAudioPacket(byte[] bytes, int offset, int length, AtomicReference result) {
        if (bytes == null) {
            throw new RuntimeException("");
        }
        // A packet reaching past the array is dropped without touching decoder state.
        if (offset + length > bytes.length) {
            return false;
        }
        setData(bytes, offset);
        // header packets have the low bit set
        if (readBit() != 0) {
            readHeader(bytes, offset);
            return false;
        }
        // Audio before the setup header cannot be decoded and throws.
        if (!isReady()) {
            throw new RuntimeException();
        }
        // Reads just enough bits to index modeMapping. Two modes read 1 bit; a single mode reads
        // bitCount(0) = 0 bits, which gives mode 0.
        int mode = readBits(bitCount(modeMapping.length - 1));
        if (mode >= modeMapping.length || modeMapping[mode] >= setups.length) {
            return false;
        }
        boolean longBlock = modeBlockflag[mode];
        int blockSize = longBlock ? longBlockSize : shortBlockSize;
        int previousWindowFlag = 0;
        int nextWindowFlag = 0;
        // Only long blocks carry the previous and next window flags; a 0 flag means the neighbour
        // is a short block.
        if (longBlock) {
            previousWindowFlag = readBit() != 0 ? 1 : 0;
            nextWindowFlag = readBit() != 0 ? 1 : 0;
        }
        int halfSize = blockSize >> 1;
        int leftStart;
        int leftEnd;
        int leftSize;
        // A long block next to a short one gets a narrow left slope. Example: long 2048, short 256
        // gives leftStart 448, leftEnd 576 and leftSize 128. Otherwise the slope covers the whole
        // first half.
        if (longBlock && previousWindowFlag == 0) {
            leftStart = (blockSize >> 2) - (shortBlockSize >> 2);
            leftEnd = (blockSize >> 2) + (shortBlockSize >> 2);
            leftSize = shortBlockSize >> 1;
        } else {
            leftStart = 0;
            leftEnd = halfSize;
            leftSize = blockSize >> 1;
        }
        int rightStart;
        int rightEnd;
        int rightSize;
        // Mirror of the left slope. With 2048 and 256, rightStart is 1472 and rightEnd 1600, so
        // overlapLength later becomes 1600 - 1024 = 576.
        if (longBlock && nextWindowFlag == 0) {
            rightStart = blockSize - (blockSize >> 2) - (shortBlockSize >> 2);
            rightEnd = blockSize - (blockSize >> 2) + (shortBlockSize >> 2);
            rightSize = shortBlockSize >> 1;
        } else {
            rightStart = halfSize;
            rightEnd = blockSize;
            rightSize = blockSize >> 1;
        }
        VorbisSetupReader setup = setups[modeMapping[mode]];
        // Flag arrays are reallocated only when the channel count changes, and are then reused
        // across packets.
        if (noResidue == null || noResidue.length != channels) {
            noResidue = new boolean[channels];
            noResidueBackup = new boolean[channels];
        }
        for (int ch = 0; ch < channels; ch++) {
            // Without a channel submap, every channel uses group 0.
            int group = setup.channelSubmap != null ? setup.channelSubmap[ch] : 0;
            int floor = setup.groupTypeA[group];
            noResidue[ch] = !floors[floor].isSilent(ch);
            noResidueBackup[ch] = noResidue[ch];
        }
        // If either channel of a coupled pair must be decoded, both are decoded, because inverse
        // coupling needs both vectors.
        for (int pair = 0; pair < setup.pairCount; pair++) {
            if (!noResidue[setup.pairFirst[pair]] || !noResidue[setup.pairSecond[pair]]) {
                noResidue[setup.pairFirst[pair]] = false;
                noResidue[setup.pairSecond[pair]] = false;
            }
        }
        if (residueFlags == null || residueFlags.length != channels) {
            residueFlags = new boolean[channels];
        }
        // For each residue group, the flags of the group's channels are packed to the front of
        // residueFlags in channel order. With no submap, every channel matches every group.
        for (int group = 0; group < setup.groupCount; group++) {
            int count = 0;
            for (int ch = 0; ch < channels; ch++) {
                if ((setup.channelSubmap != null ? setup.channelSubmap[ch] : group) == group) {
                    residueFlags[count++] = noResidue[ch];
                }
            }
            VorbisResidue residue = residues[setup.groupTypeB[group]];
            ChannelBuffer[] decoded;
            // Example for type 2 with 2 channels: channel 0 fills even slots and channel 1 odd
            // slots, so values[2n + ch] holds sample n of channel ch.
            if (residue.type == 2) {
                // type 2 residue works on the channels interleaved into one vector
                ChannelBuffer[] interleaved = allocFloatBlocks(1, channels * blockSize);
                for (int n = 0; n < blockSize; n++) {
                    for (int ch = 0; ch < channels; ch++) {
                        try {
                            interleaved[0].values[n * channels + ch] = this.currentBlocks[ch].values[n];
                        } catch (ArrayIndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // The decoded interleaved vector is split back into currentBlocks with the same
                // mapping and then returned to the pool.
                ChannelBuffer[] residueOut = residue.decodeResidue(interleaved, blockSize >> 1, residueFlags);
                decoded = this.currentBlocks;
                for (int n = 0; n < blockSize; n++) {
                    for (int ch = 0; ch < channels; ch++) {
                        try {
                            decoded[ch].values[n] = residueOut[0].values[channels * n + ch];
                        } catch (ArrayIndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                    }
                }
                releaseFloatBlocks(residueOut);
            } else {
                // Other residue types decode each channel vector in place or into fresh blocks
                // returned by decodeResidue.
                decoded = residue.decodeResidue(this.currentBlocks, blockSize >> 1, residueFlags);
            }
            // With a submap, the decoded vectors are placed back at the channels of this group in
            // order. Otherwise the returned array replaces currentBlocks, and the old blocks go
            // back to the pool if the array differs.
            if (setup.channelSubmap != null) {
                int index = 0;
                for (int ch = 0; ch < channels; ch++) {
                    if (setup.channelSubmap[ch] == group) {
                        this.currentBlocks[ch] = decoded[index++];
                    }
                }
            } else {
                if (this.currentBlocks != decoded) {
                    releaseFloatBlocks(this.currentBlocks);
                }
                this.currentBlocks = decoded;
            }
        }
        // inverse channel coupling
        for (int pair = setup.pairCount - 1; pair >= 0; pair--) {
            // Pairs are undone in reverse order of their declaration. The first channel of a pair
            // holds the magnitude and the second the angle.
            ChannelBuffer magnitudes = this.currentBlocks[setup.pairFirst[pair]];
            ChannelBuffer angles = this.currentBlocks[setup.pairSecond[pair]];
            for (int n = 0; n < magnitudes.length; n++) {
                float magnitude = magnitudes.values[n];
                float angle = angles.values[n];
                float first;
                float second;
                // Example: magnitude 3 with angle 1 gives (3, 2); with angle -1 it gives (2, 3);
                // magnitude -3 with angle 1 gives (-3, -2); magnitude -3 with angle -1 gives (-2,
                // -3).
                if (magnitude > 0.0F) {
                    if (angle > 0.0F) {
                        first = magnitude;
                        second = magnitude - angle;
                    } else {
                        second = magnitude;
                        first = magnitude + angle;
                    }
                } else if (angle > 0.0F) {
                    first = magnitude;
                    second = magnitude + angle;
                } else {
                    second = magnitude;
                    first = magnitude - angle;
                }
                magnitudes.values[n] = first;
                angles.values[n] = second;
            }
        }
        // Restores the flags from before the pair step, so floor synthesis and the transform go by
        // each channel's own flag.
        for (int ch = 0; ch < noResidue.length; ch++) {
            noResidue[ch] = noResidueBackup[ch];
        }
        for (int ch = 0; ch < channels; ch++) {
            // clearFloor runs before synthesize for each channel that is decoded; both receive the
            // channel index.
            if (!noResidue[ch]) {
                int group = setup.channelSubmap != null ? setup.channelSubmap[ch] : 0;
                int floor = setup.groupTypeA[group];
                floors[floor].clearFloor(ch);
                floors[floor].synthesize(this.currentBlocks[ch], blockSize >> 1, ch);
            }
        }
        // inverse MDCT and windowing per channel
        for (int ch = 0; ch < channels; ch++) {
            // A skipped channel keeps its first half and has its second half zeroed.
            if (noResidue[ch]) {
                for (int n = blockSize >> 1; n < blockSize; n++) {
                    this.currentBlocks[ch].values[n] = 0.0F;
                }
            } else {
                // The inverse transform works in place on the channel's block. It first halves the
                // spectrum in the lower half and mirrors it, negated, into the upper half.
                int half = blockSize >> 1;
                int quarter = blockSize >> 2;
                int eighth = blockSize >> 3;
                ChannelBuffer block = this.currentBlocks[ch];
                for (int n = 0; n < half; n++) {
                    block.values[n] *= 0.5F;
                }
                for (int n = half; n < blockSize; n++) {
                    // Example with blockSize 8: values[4] = -values[3] and values[7] = -values[0].
                    block.values[n] = -block.values[blockSize - n - 1];
                }
                // See the note on shortBitReverse: long blocks use the tables that readHeader
                // built for longBlockSize under the shortWindow names.
                ChannelBuffer twiddleA = longBlock ? shortWindowA : longWindowA;
                ChannelBuffer twiddleB = longBlock ? shortWindowB : longWindowB;
                ChannelBuffer twiddleC = longBlock ? shortWindowC : longWindowC;
                int[] bitReverse = longBlock ? shortBitReverse : longBitReverse;
                // First butterfly pass: differences of mirrored pairs are rotated by the tableA
                // twiddles and stored at the top of the block.
                for (int n = 0; n < quarter; n++) {
                    float a = block.values[4 * n] - block.values[blockSize - 4 * n - 1];
                    float b = block.values[4 * n + 2] - block.values[blockSize - 4 * n - 3];
                    float cos = twiddleA.values[2 * n];
                    float sin = twiddleA.values[2 * n + 1];
                    block.values[blockSize - 4 * n - 1] = a * cos - b * sin;
                    block.values[blockSize - 4 * n - 3] = a * sin + b * cos;
                }
                // Combines the upper and lower halves; sums stay up, and rotated differences go to
                // the odd slots below half.
                for (int n = 0; n < eighth; n++) {
                    float upper3 = block.values[half + 3 + 4 * n];
                    float upper1 = block.values[half + 1 + 4 * n];
                    float lower3 = block.values[4 * n + 3];
                    float lower1 = block.values[4 * n + 1];
                    block.values[half + 3 + 4 * n] = upper3 + lower3;
                    block.values[half + 1 + 4 * n] = upper1 + lower1;
                    float cos = twiddleA.values[half - 4 - 4 * n];
                    float sin = twiddleA.values[half - 3 - 4 * n];
                    block.values[4 * n + 3] = (upper3 - lower3) * cos - (upper1 - lower1) * sin;
                    block.values[4 * n + 1] = (upper1 - lower1) * cos + (upper3 - lower3) * sin;
                }
                // Runs log - 3 further butterfly stages. At stage 0 with blockSize 2048: span 512,
                // twiddle stride 8, 2 parts, and 128 steps per part; each stage doubles the parts
                // and halves the span.
                int log = MathUtil.bitLength(blockSize - 1, (short) -14435);
                for (int stage = 0; stage < log - 3; stage++) {
                    int span = blockSize >> stage + 2;
                    int stride = 8 << stage;
                    for (int part = 0; part < 2 << stage; part++) {
                        int upper = blockSize - span * 2 * part;
                        int lower = blockSize - span * (2 * part + 1);
                        for (int k = 0; k < blockSize >> stage + 4; k++) {
                            int k4 = 4 * k;
                            float a1 = block.values[upper - 1 - k4];
                            float a3 = block.values[upper - 3 - k4];
                            float b1 = block.values[lower - 1 - k4];
                            float b3 = block.values[lower - 3 - k4];
                            block.values[upper - 1 - k4] = a1 + b1;
                            block.values[upper - 3 - k4] = a3 + b3;
                            float cos = twiddleA.values[k * stride];
                            float sin = twiddleA.values[k * stride + 1];
                            block.values[lower - 1 - k4] = (a1 - b1) * cos - (a3 - b3) * sin;
                            block.values[lower - 3 - k4] = (a3 - b3) * cos + (a1 - b1) * sin;
                        }
                    }
                }
                // Swaps groups of odd entries eight values apart according to bitReverse. The n <
                // target test swaps each pair once, and the first and last groups stay in place.
                for (int n = 1; n < eighth - 1; n++) {
                    int target = bitReverse[n];
                    if (n < target) {
                        int from = 8 * n;
                        int to = 8 * target;
                        float temp1 = block.values[from + 1];
                        block.values[from + 1] = block.values[to + 1];
                        block.values[to + 1] = temp1;
                        float temp3 = block.values[from + 3];
                        block.values[from + 3] = block.values[to + 3];
                        block.values[to + 3] = temp3;
                        float temp5 = block.values[from + 5];
                        block.values[from + 5] = block.values[to + 5];
                        block.values[to + 5] = temp5;
                        float temp7 = block.values[from + 7];
                        block.values[from + 7] = block.values[to + 7];
                        block.values[to + 7] = temp7;
                    }
                }
                // Moves the odd entries into the lower half, then scatters groups of four into the
                // upper half in reversed pairs.
                for (int n = 0; n < half; n++) {
                    block.values[n] = block.values[2 * n + 1];
                }
                for (int n = 0; n < eighth; n++) {
                    block.values[blockSize - 1 - 2 * n] = block.values[4 * n];
                    block.values[blockSize - 2 - 2 * n] = block.values[4 * n + 1];
                    block.values[blockSize - quarter - 1 - 2 * n] = block.values[4 * n + 2];
                    block.values[blockSize - quarter - 2 - 2 * n] = block.values[4 * n + 3];
                }
                // Post-rotation with the tableC twiddles combines mirrored complex pairs of the
                // upper half; each result is scaled by 0.5.
                for (int n = 0; n < eighth; n++) {
                    float cos = twiddleC.values[2 * n];
                    float sin = twiddleC.values[2 * n + 1];
                    float re0 = block.values[half + 2 * n];
                    float im0 = block.values[half + 2 * n + 1];
                    float re1 = block.values[blockSize - 2 - 2 * n];
                    float im1 = block.values[blockSize - 1 - 2 * n];
                    float sum = sin * (re0 - re1) + cos * (im0 + im1);
                    block.values[half + 2 * n] = (re0 + re1 + sum) * 0.5F;
                    block.values[blockSize - 2 - 2 * n] = (re0 + re1 - sum) * 0.5F;
                    float diff = sin * (im0 + im1) - cos * (re0 - re1);
                    block.values[half + 2 * n + 1] = (im0 - im1 + diff) * 0.5F;
                    block.values[blockSize - 1 - 2 * n] = (-im0 + im1 + diff) * 0.5F;
                }
                // Final rotation by the tableB twiddles writes quarter values forward from 0 and
                // backward from half - 1.
                for (int n = 0; n < quarter; n++) {
                    block.values[n] = block.values[2 * n + half] * twiddleB.values[2 * n]
                            + block.values[2 * n + 1 + half] * twiddleB.values[2 * n + 1];
                    block.values[half - 1 - n] = block.values[2 * n + half]
                            * twiddleB.values[2 * n + 1]
                            - block.values[2 * n + 1 + half] * twiddleB.values[2 * n];
                }
                // Rearranges the quarters, with sign flips, into the time-domain order the
                // windowing and overlap-add expect; the steps only work in this order because each
                // reads values the previous one wrote.
                for (int n = 0; n < quarter; n++) {
                    block.values[blockSize - quarter + n] = -block.values[n];
                }
                for (int n = 0; n < quarter; n++) {
                    block.values[n] = block.values[quarter + n];
                }
                for (int n = 0; n < quarter; n++) {
                    block.values[quarter + n] = -block.values[quarter - n - 1];
                }
                for (int n = 0; n < quarter; n++) {
                    block.values[half + n] = block.values[blockSize - n - 1];
                }
                // Applies the Vorbis power window, sin(pi/2 * sin^2(x)), rising over the left
                // slope. Adding pi/2 on the right side turns the inner sine into a cosine, so that
                // slope falls.
                for (int n = leftStart; n < leftEnd; n++) {
                    float s = (float) Math.sin((n - leftStart + 0.5) / leftSize * 0.5 * 3.141592653589793);
                    this.currentBlocks[ch].values[n] *= (float) Math.sin(1.5707963267948966 * s * s);
                }
                for (int n = rightStart; n < rightEnd; n++) {
                    float s = (float) Math.sin((n - rightStart + 0.5) / rightSize * 0.5 * 3.141592653589793 + 1.5707963267948966);
                    this.currentBlocks[ch].values[n] *= (float) Math.sin(1.5707963267948966 * s * s);
                }
            }
        }
        // overlap-add with the previous block
        ChannelBuffer[] output = null;
        if (previousBlockSize > 0) {
            // Addition binds before the shift, so this is (previous + current) >> 2. Example: 2048
            // and 2048 give 1024 samples; 256 followed by 2048 gives 576.
            int outputSize = previousBlockSize + blockSize >> 2;
            output = allocFloatBlocks(channels, outputSize);
            for (int ch = 0; ch < channels; ch++) {
                // Adds the previous block's tail, starting at its midpoint, into the start of the
                // new output blocks, which acquireFloatBlock zeroed.
                if (!previousNoResidue[ch]) {
                    for (int n = 0; n < overlapLength; n++) {
                        int source = (previousBlockSize >> 1) + n;
                        output[ch].values[n] += this.previousBlocks[ch].values[source];
                    }
                }
                if (!noResidue[ch]) {
                    for (int n = leftStart; n < blockSize >> 1; n++) {
                        // Aligns the current block's rising slope with the end of the output. With
                        // two 2048 blocks, target equals n, for n from 0 to 1023.
                        int target = output[ch].length - (blockSize >> 1) + n;
                        output[ch].values[target] += this.currentBlocks[ch].values[n];
                    }
                }
            }
        }
        // Swapping, rather than copying, makes the old previous arrays the next packet's working
        // blocks, while this block's samples stay available for the next overlap.
        ChannelBuffer[] swap = this.previousBlocks;
        this.previousBlocks = this.currentBlocks;
        this.currentBlocks = swap;
        previousBlockSize = blockSize;
        overlapLength = rightEnd - (blockSize >> 1);
        previousNoResidue = noResidue.clone();
        // output is still null when previousBlockSize was 0, so the first audio packet after a
        // header or reset yields no samples.
        result.set(output);
        return true;
    }

    @Override
    public void restart(boolean loop) {
        if (!loop) {
            halt();
        } else if (getState() == ActionKind.kindSeventh) {
            reset(true);
            setState(ActionKind.kindThird);
        }
    }

    /**
     * With keepStream false, everything goes: tables, block arrays, queued output, headers and
     * loop settings, and ready becomes false. With true, headers, decoded blocks and queued output
     * stay; fragments and queued input are dropped, counters rewind and a replay is counted.
     */
    synchronized void reset(boolean keepStream) {
        if (!keepStream) {
            shortBlockSize = 0;
            longBlockSize = 0;
            modeBlockflag = null;
            modeMapping = null;
            releaseFloatBlocks(spareBlocks);
            spareBlocks = null;
            releaseFloatBlocks(previousBlocks);
            previousBlocks = null;
            previousBlockSize = 0;
            overlapLength = 0;
            previousNoResidue = null;
            releaseFloatBlocks(currentBlocks);
            currentBlocks = null;
            releaseFloatBlock(longWindowA);
            releaseFloatBlock(longWindowB);
            releaseFloatBlock(longWindowC);
            releaseFloatBlock(shortWindowA);
            releaseFloatBlock(shortWindowB);
            releaseFloatBlock(shortWindowC);
            longWindowA = null;
            longWindowB = null;
            longWindowC = null;
            shortWindowA = null;
            shortWindowB = null;
            shortWindowC = null;
            longBitReverse = null;
            shortBitReverse = null;
        }
        packetSamples = 0;
        // Pending fragments, the partial page buffer and queued input packets are released in both
        // modes, so input must be resupplied from the start of the stream.
        for (PacketBuffer fragment : (List<PacketBuffer>) pendingFragments) {
            fragment.release3(1169322858);
        }
        pendingFragments.clear();
        packetReady = false;
        if (pendingBuffer != null) {
            synchronized (pendingBuffer) {
                pendingBuffer.release3(833590840);
                pendingBuffer = null;
            }
        }
        pendingLength = 0;
        pendingOffset = 0;
        if (!keepStream) {
            // Queued PCM is only discarded on a full reset, and bufferedSamples is cleared along
            // with it.
            synchronized (outputQueue) {
                for (PacketBuffer packet : (List<PacketBuffer>) outputQueue) {
                    packet.release3(123740824);
                }
                outputQueue.clear();
            }
            bufferedSamples = 0;
        }
        synchronized (packetQueue) {
            for (PacketBuffer packet : (List<PacketBuffer>) packetQueue) {
                packet.release3(1632292531);
            }
            packetQueue.clear();
        }
        waitingForData = false;
        sampleOffset = 0;
        // -1 makes the first header or page bring these counters to 0.
        blockCounter = -1;
        packetCounter = -1;
        if (!keepStream) {
            setReady(false);
            headerRead = false;
            loopStart = -1;
            endSampleIndex = -1;
            loopCount = 0;
            loopsDone = 0;
            loopStartBlock = -1;
            loopEndBlock = -1;
            earlyBlocks = -1;
            loopBlockIndex = -1;
            inLoop = false;
            looping = false;
        } else {
            // Marks a replay: processPages uses inLoop to skip samples before loopStart.
            loopsDone++;
            inLoop = true;
        }
    }

    void advance() {
        // Stops nothing while output is still draining in kindSixth; otherwise it parses more
        // input and leaves kindFourth for kindThird.
        if (getState() == ActionKind.kindSixth) {
            return;
        }
        pullPacket();
        if (getState() == ActionKind.kindFourth) {
            setState(ActionKind.kindThird);
        }
    }

    /**
     * Returns the block to the pool by clearing its in-use flag; its values array stays allocated
     * and is zeroed again on its next acquisition.
     */
    void releaseFloatBlock(ChannelBuffer block) {
        if (block == null) {
            return;
        }
        synchronized (blockPool) {
            block.ready = false;
        }
    }

    boolean isPacketReady() {
        return packetReady;
    }

    // checks for the "OggS" capture pattern
    boolean isOggPage(PacketBuffer packet) {
        // Each readByte advances the packet's position. The && chain stops at the first differing
        // byte, so on a mismatch the position has moved by one to four bytes.
        if (packet.readByte(-877699495) == 79 && packet.readByte(-1524907573) == 103 && packet.readByte(-1241786099) == 103
                && packet.readByte(-1902831009) == 83) {
            return true;
        }
        return false;
    }

    // checks the header type byte followed by the "vorbis" signature
    boolean isVorbisHeader(byte[] bytes, int offset, int type) {
        // Needs seven bytes from offset; a shorter array throws an index error. The type is
        // compared as a signed byte.
        if (bytes[offset] != type) {
            return false;
        }
        if (bytes[offset + 1] == 118 && bytes[offset + 2] == 111 && bytes[offset + 3] == 114 && bytes[offset + 4] == 98 && bytes[offset + 5] == 105
                && bytes[offset + 6] == 115) {
            return true;
        }
        return false;
    }

    float float32Unpack(int packed) {
        // Bits 0 to 20 hold the mantissa, bits 21 to 30 the exponent field and bit 31 the sign.
        // Example: mantissa 3 with exponent field 789 and the sign set gives -3 * 2^1 = -6.0.
        int mantissa = packed & 0x1fffff;
        int sign = packed & 0x80000000;
        int exponent = (packed & 0x7fe00000) >> 21;
        if (sign != 0) {
            mantissa = -mantissa;
        }
        return (float) (mantissa * Math.pow(2.0, exponent - 788));
    }

    int getBytePosition() {
        return bytePosition;
    }

    void pullPacket() {
        // Does nothing in kindSecond or kindFifth. queuePacket moves kindFifth back to kindThird
        // when new input arrives.
        if (getState() == ActionKind.kindSecond) {
            return;
        }
        if (getState() == ActionKind.kindFifth) {
            return;
        }
        // Integer division first: at 44100 Hz, 100000 buffered frames count as 2 seconds, which
        // exceeds a 1.5 limit, so decoding waits for drainOutput.
        if (ready && bufferedSamples / getSampleRate() > maxBufferedSeconds) {
            return;
        }
        // A new fragment is taken only after processPages has run out of complete pages. With the
        // queue empty, the state becomes kindFifth and modeHolder is told once, until a packet
        // arrives again.
        if (!isPacketReady()) {
            PacketBuffer packet = (PacketBuffer) (packetQueue != null && !packetQueue.isEmpty() ? packetQueue.get(0) : null);
            if (packet == null) {
                if (!waitingForData) {
                    setState(ActionKind.kindFifth);
                    modeHolder.setMode((byte) 120);
                    waitingForData = true;
                }
                return;
            }
            waitingForData = false;
            packetReady = true;
            packetQueue.remove(0);
            addFragment(packet);
        }
        // Runs even without a new fragment, so pages already buffered keep decoding.
        processPages();
    }

    int getBitPosition() {
        return bitPosition;
    }

    int readBit() {
        // Least significant bit first. Example: with data[bytePosition] = 6 and bitPosition 1, it
        // returns 1; after bit 7 the position moves to the next byte.
        int bit = data[bytePosition] >> bitPosition & 1;
        bitPosition++;
        bytePosition += bitPosition >> 3;
        bitPosition &= 7;
        return bit;
    }

    /**
     * Assembles count bits least significant first and may span bytes. Example: at bitPosition 3,
     * reading 7 bits takes the top 5 bits of the current byte as bits 0 to 4 and the low 2 bits of
     * the next byte as bits 5 and 6. A count of 0 returns 0 and reads nothing.
     */
    int readBits(int count) {
        int value = 0;
        int shift = 0;
        int available;
        for (; count >= 8 - bitPosition; count -= available) {
            available = 8 - bitPosition;
            value += (data[bytePosition] >> bitPosition & (1 << available) - 1) << shift;
            bitPosition = 0;
            bytePosition++;
            shift += available;
        }
        if (count > 0) {
            value += (data[bytePosition] >> bitPosition & (1 << count) - 1) << shift;
            bitPosition += count;
        }
        return value;
    }

    void releaseData() {
        // Drops the reference to the packet bytes the bit reader was reading; readBit and readBits
        // need setData again before further use.
        data = null;
    }

    /**
     * Reads the codebook count, then either reuses a cached set or parses new codebooks. On a
     * cache hit, skipBits still advances the bit reader past each definition so the following
     * setup fields are read from the right place. Only stored sets whose max and min bitrates are
     * both zero can match; a freshly parsed set is always appended.
     */
    void readCodebooks() {
        int count = readBits(8) + 1;
        for (CodebookSet cached : (List<CodebookSet>) codebookCache) {
            if (cached.maxBitrate == 0 && cached.minBitrate == 0 && (cached.codebooks.length == count && cached.channels == channels
                    && cached.sampleRate == sampleRate && cached.nominalBitrate == nominalBitrate)) {
                codebooks = cached.codebooks;
                for (int n = 0; n < codebooks.length; n++) {
                    codebooks[n].skipBits(this);
                }
                return;
            }
        }
        codebooks = new VorbisCodebook[count];
        for (int n = 0; n < count; n++) {
            if (codebooks[n] == null) {
                codebooks[n] = new VorbisCodebook();
            }
            codebooks[n].readCodebook(this);
        }
        CodebookSet set = new CodebookSet(channels, sampleRate, maxBitrate, minBitrate, nominalBitrate, codebooks);
        codebookCache.add(set);
    }

    /**
     * Parses Vorbis header packets until the decoder is ready, then ignores further headers. Type
     * 1 fills the stream parameters, type 3 is recognised but not parsed, and type 5 builds the
     * transform tables and reads the whole setup. Anything else throws.
     */
    void readHeader(byte[] bytes, int offset) {
        packetSamples = 0;
        if (isReady()) {
            return;
        }
        if (bytes == null) {
            throw new RuntimeException("");
        }
        int headerError = 0;
        int headerType;
        if (isVorbisHeader(bytes, offset, 1)) {
            headerType = 1;
        } else if (isVorbisHeader(bytes, offset, 3)) {
            headerType = 3;
        } else {
            if (!isVorbisHeader(bytes, offset, 5)) {
                throw new RuntimeException("" + headerError);
            }
            headerType = 5;
        }
        if (headerType == 1) {
            // identification header
            setData(bytes, offset + 7);
            // Identification header fields in stream order. The block sizes are stored as powers
            // of two: exponents 8 and 11 give 256 and 2048.
            int version = readBits(32);
            channels = readBits(8);
            sampleRate = readBits(32);
            maxBitrate = readBits(32);
            nominalBitrate = readBits(32);
            minBitrate = readBits(32);
            shortBlockSize = 1 << readBits(4);
            longBlockSize = 1 << readBits(4);
            int framing = readBits(1);
            if (version != 0 || framing == 0) {
                throw new RuntimeException("");
            }
            // Rejects streams with no channels, a short block below 64, a long block above 8192,
            // or a short block longer than the long one.
            if (channels <= 0 || shortBlockSize < 64 || longBlockSize > 8192 || shortBlockSize > longBlockSize) {
                throw new RuntimeException("");
            }
            headerRead = true;
            blockCounter++;
        } else if (headerType != 3 && headerType == 5) {
            // setup header
            if (!isVorbisHeader(bytes, offset, 5)) {
                throw new RuntimeException("");
            }
            setData(bytes, offset + 7);
            // Working blocks are sized for the long block so they can hold either block size.
            if (currentBlocks != null) {
                releaseFloatBlocks(currentBlocks);
                currentBlocks = null;
            }
            currentBlocks = allocFloatBlocks(channels, longBlockSize);
            // twiddle tables for both block sizes
            for (int pass = 0; pass < 2; pass++) {
                int size = pass != 0 ? longBlockSize : shortBlockSize;
                int half = size >> 1;
                int quarter = size >> 2;
                int eighth = size >> 3;
                ChannelBuffer tableA = acquireFloatBlock(half);
                for (int n = 0; n < quarter; n++) {
                    tableA.values[2 * n] = (float) Math.cos(4 * n * 3.141592653589793 / size);
                    tableA.values[2 * n + 1] = -(float) Math.sin(4 * n * 3.141592653589793 / size);
                }
                ChannelBuffer tableB = acquireFloatBlock(half);
                for (int n = 0; n < quarter; n++) {
                    tableB.values[2 * n] = (float) Math.cos((2 * n + 1) * 3.141592653589793 / (2 * size));
                    tableB.values[2 * n + 1] = (float) Math.sin((2 * n + 1) * 3.141592653589793 / (2 * size));
                }
                ChannelBuffer tableC = acquireFloatBlock(quarter);
                for (int n = 0; n < eighth; n++) {
                    tableC.values[2 * n] = (float) Math.cos((4 * n + 2) * 3.141592653589793 / size);
                    tableC.values[2 * n + 1] = -(float) Math.sin((4 * n + 2) * 3.141592653589793 / size);
                }
                int[] bitReverse = new int[eighth];
                int bits = MathUtil.bitLength(eighth - 1, (short) 1125);
                for (int n = 0; n < eighth; n++) {
                    bitReverse[n] = ItemSlotType.reverseBits(n, bits, -1203575942);
                }
                // Pass 1 (long size) stores into the shortWindow fields, and decodeAudioPacket
                // reads them back with the same swap.
                if (pass != 0) {
                    shortWindowA = tableA;
                    shortWindowB = tableB;
                    shortWindowC = tableC;
                    shortBitReverse = bitReverse;
                } else {
                    longWindowA = tableA;
                    longWindowB = tableB;
                    longWindowC = tableC;
                    longBitReverse = bitReverse;
                }
            }
            readCodebooks();
            // Time-domain entries are read as 16-bit values and discarded.
            int timeCount = readBits(6) + 1;
            for (int n = 0; n < timeCount; n++) {
                readBits(16);
            }
            int floorCount = readBits(6) + 1;
            // The floor, residue and setup arrays and their objects are reused when the count is
            // unchanged, and each object re-reads its configuration from the bit stream.
            if (floors == null || floors.length != floorCount) {
                floors = new VorbisFloor[floorCount];
            }
            for (int n = 0; n < floorCount; n++) {
                if (floors[n] == null) {
                    floors[n] = new VorbisFloor();
                }
                floors[n].decode(this, channels);
            }
            int residueCount = readBits(6) + 1;
            if (residues == null || residues.length != residueCount) {
                residues = new VorbisResidue[residueCount];
            }
            for (int n = 0; n < residueCount; n++) {
                if (residues[n] == null) {
                    residues[n] = new VorbisResidue();
                }
                residues[n].readHeader(this);
            }
            int mappingCount = readBits(6) + 1;
            if (setups == null || setups.length != mappingCount) {
                setups = new VorbisSetupReader[mappingCount];
            }
            for (int n = 0; n < mappingCount; n++) {
                if (setups[n] == null) {
                    setups[n] = new VorbisSetupReader();
                }
                setups[n].readSetup(this);
            }
            int modeCount = readBits(6) + 1;
            modeBlockflag = new boolean[modeCount];
            modeMapping = new int[modeCount];
            // Each mode stores its block flag and mapping; the two 16-bit fields between them are
            // read and discarded.
            for (int n = 0; n < modeCount; n++) {
                modeBlockflag[n] = readBit() != 0;
                readBits(16);
                readBits(16);
                modeMapping[n] = readBits(8);
                if (modeMapping[n] >= mappingCount) {
                    throw new RuntimeException("");
                }
            }
            // Only from here can audio packets decode and getSampleRate answer.
            setReady(true);
        }
    }

    /**
     * Number of bits needed for value: bitCount(3) = 2, bitCount(4) = 3, and 0 or negatives give
     * 0.
     */
    int bitCount(int value) {
        int bits = 0;
        for (; value > 0; value >>= 1) {
            bits++;
        }
        return bits;
    }

    void setData(byte[] data, int bytePosition) {
        // Points the bit reader at a new packet and starts at bit 0 of bytePosition.
        this.data = data;
        this.bytePosition = bytePosition;
        bitPosition = 0;
    }

    synchronized void queuePacket(PacketBuffer packet) {
        // Adding input always makes the state kindThird, which also clears kindFifth from an
        // earlier empty queue.
        packetQueue.add(packet);
        setState(ActionKind.kindThird);
    }

    void setState(ActionKind state) {
        this.state = state;
    }

    /**
     * Maps -1..1 onto 0..65535 around 32768 and clamps. Example: 0 gives 32768, -1 gives 1, and
     * 1.2 clamps to 65535.
     */
    int toUnsigned16(float sample) {
        int value = (int) (sample * 32767.0F + 32768.0F);
        if (value > 65535) {
            return 65535;
        }
        if (value < 0) {
            return 0;
        }
        return value;
    }

    /**
     * The cast truncates toward zero; -1.5 gives -190, which clamps to -128.
     */
    int toSigned8(float sample) {
        int value = (int) (sample * 127.0F);
        if (value > 127) {
            return 127;
        }
        if (value < -128) {
            return -128;
        }
        return value;
    }

    /**
     * Centres on 128: 0 gives 128, and 1.1 gives 267, which clamps to 255.
     */
    int toUnsigned8(float sample) {
        int value = (int) (sample * 127.0F + 128.0F);
        if (value > 255) {
            return 255;
        }
        if (value < 0) {
            return 0;
        }
        return value;
    }

    /**
     * Fills a new packet with up to samples samples taken from the head of outputQueue. A partly
     * used chunk keeps its remaining bytes and goes back to the head.
     */
    PacketBuffer drainOutput(int samples) {
        PacketBuffer output = createPacket(samplesToBytes(samples));
        int remaining = samples;
        synchronized (outputQueue) {
            while (!outputQueue.isEmpty()) {
                PacketBuffer chunk = (PacketBuffer) outputQueue.remove(0);
                // Each chunk's frames are subtracted first; any leftover is added back below, so
                // bufferedSamples stays consistent even when a chunk is split.
                bufferedSamples -= bytesToSamples(chunk.offset * -1980757211) / getOutputChannels();
                int wanted = samplesToBytes(remaining);
                // Example: if samplesToBytes(remaining) is 200 and the chunk holds 300 bytes, 200
                // are copied, and the last 100 are shifted to the chunk's start before it is put
                // back.
                int copied = chunk.offset * -1980757211 < wanted ? chunk.offset * -1980757211 : wanted;
                output.writeByteArray(chunk.data, 0, copied, (byte) 0);
                remaining -= bytesToSamples(copied);
                int left = chunk.offset * -1980757211 - copied;
                if (left != 0) {
                    System.arraycopy(chunk.data, copied, chunk.data, 0, left);
                    chunk.offset = left * 850991277;
                    bufferedSamples += bytesToSamples(left) / getOutputChannels();
                    outputQueue.add(0, chunk);
                } else {
                    chunk.release3(343210605);
                }
                if (remaining <= 0) {
                    break;
                }
            }
            // Ends the drain phase once the last queued chunk has been read.
            if (outputQueue.isEmpty() && getState() == ActionKind.kindSixth) {
                setState(ActionKind.kindSeventh);
            }
            return output;
        }
    }

    PacketBuffer createPacket(int size) {
        return new PacketBuffer(size, true);
    }

    int getBufferedSamples() {
        return bufferedSamples;
    }

    int currentBytePosition() {
        return bytePosition;
    }

    @Override
    public void setFormat(int rate, MixMode mixMode, SampleQuality sampleQuality, int minimumSamples) {
        this.minimumSamples = minimumSamples;
        if (isSupportedFormat(rate, mixMode, sampleQuality)) {
            this.mixMode = mixMode;
            this.sampleQuality = sampleQuality;
            return;
        }
        throw new RuntimeException("");
    }

    @Override
    public void rewind(boolean loop) {
        // Same behaviour as restart.
        if (!loop) {
            halt();
        } else if (getState() == ActionKind.kindSeventh) {
            reset(true);
            setState(ActionKind.kindThird);
        }
    }

    @Override
    public void replay(boolean loop) {
        // Same behaviour as restart.
        if (!loop) {
            halt();
        } else if (getState() == ActionKind.kindSeventh) {
            reset(true);
            setState(ActionKind.kindThird);
        }
    }

    void releaseFloatBlocks(ChannelBuffer[] blocks) {
        // A null array is ignored; each element goes through releaseFloatBlock.
        if (blocks == null) {
            return;
        }
        for (int n = 0; n < blocks.length; n++) {
            releaseFloatBlock(blocks[n]);
        }
    }

    @Override
    public void stop() {
        if (getState() != ActionKind.kindFourth) {
            reset(false);
            setState(ActionKind.kindFirst);
        } else {
            reset(false);
            setState(ActionKind.kindSecond);
        }
    }

    @Override
    public ActionKind currentState() {
        return state;
    }

    @Override
    public void attachModeHolder(ModeHolder modeHolder) {
        this.modeHolder = modeHolder;
    }

    @Override
    public void bindModeHolder(ModeHolder modeHolder) {
        this.modeHolder = modeHolder;
    }

    @Override
    public void submit(PacketBuffer packet) {
        if (getState() != ActionKind.kindSixth && getState() != ActionKind.kindSeventh) {
            if (packet == null) {
                int repeat = looping && (loopCount > 0 && loopsDone < loopCount || loopCount < 0) ? 1 : 0;
                if (outputQueue.isEmpty()) {
                    if (repeat == 0) {
                        releaseData();
                        setState(ActionKind.kindSeventh);
                    }
                } else if (repeat == 0) {
                    releaseData();
                    setState(ActionKind.kindSixth);
                }
                if (repeat != 0) {
                    reset(true);
                }
                return;
            }
            queuePacket(packet);
            return;
        }
        if (packet != null) {
            packet.release3(218062838);
        }
    }

    @Override
    public PacketBuffer readSamples(int samples) {
        return drainOutput(samples);
    }

    @Override
    public void configure(int rate, MixMode mixMode, SampleQuality sampleQuality, int minimumSamples) {
        this.minimumSamples = minimumSamples;
        if (isSupportedFormat(rate, mixMode, sampleQuality)) {
            this.mixMode = mixMode;
            this.sampleQuality = sampleQuality;
            return;
        }
        throw new RuntimeException("");
    }

    @Override
    public int bufferedSize() {
        return getBufferedSamples();
    }

    @Override
    public int queuedSize() {
        return getBufferedSamples();
    }

    /**
     * Same calculation as bytesToSamples.
     */
    @Override
    public int sampleCountOf(int bytes) {
        return bytes / (getMixMode().size * -1632554221 / 8);
    }

    /**
     * Inverse of bytesToSamples, using the same byte width per sample.
     */
    @Override
    public int toBytes(int samples) {
        return samples * (getMixMode().size * -1632554221 / 8);
    }

    @Override
    public MixMode getSampleFormat() {
        return mixMode;
    }

    @Override
    public MixMode currentMixMode() {
        return mixMode;
    }

    @Override
    public SampleQuality getByteOrder() {
        return sampleQuality;
    }

    @Override
    public SampleQuality currentSampleQuality() {
        return sampleQuality;
    }

    @Override
    public SampleQuality getQuality() {
        return sampleQuality;
    }

    /**
     * Same logic as readCodebooks.
     */
    void loadCodebooks() {
        int count = readBits(8) + 1;
        for (CodebookSet cached : (List<CodebookSet>) codebookCache) {
            if (cached.maxBitrate == 0 && cached.minBitrate == 0 && (cached.codebooks.length == count && cached.channels == channels
                    && cached.sampleRate == sampleRate && cached.nominalBitrate == nominalBitrate)) {
                codebooks = cached.codebooks;
                for (int n = 0; n < codebooks.length; n++) {
                    codebooks[n].skipBits(this);
                }
                return;
            }
        }
        codebooks = new VorbisCodebook[count];
        for (int n = 0; n < count; n++) {
            if (codebooks[n] == null) {
                codebooks[n] = new VorbisCodebook();
            }
            codebooks[n].readCodebook(this);
        }
        CodebookSet set = new CodebookSet(channels, sampleRate, maxBitrate, minBitrate, nominalBitrate, codebooks);
        codebookCache.add(set);
    }

    @Override
    public void setOutputFormat(int rate, MixMode mixMode, SampleQuality sampleQuality, int minimumSamples) {
        this.minimumSamples = minimumSamples;
        if (isSupportedFormat(rate, mixMode, sampleQuality)) {
            this.mixMode = mixMode;
            this.sampleQuality = sampleQuality;
            return;
        }
        throw new RuntimeException("");
    }

    @Override
    public void applyFormat(int rate, MixMode mixMode, SampleQuality sampleQuality, int minimumSamples) {
        this.minimumSamples = minimumSamples;
        if (isSupportedFormat(rate, mixMode, sampleQuality)) {
            this.mixMode = mixMode;
            this.sampleQuality = sampleQuality;
            return;
        }
        throw new RuntimeException("");
    }

    @Override
    public int outputChannelCount() {
        if (headerRead) {
            return getChannels() < minimumSamples ? minimumSamples : getChannels();
        }
        throw new RuntimeException("");
    }

    @Override
    public int getChannelCount() {
        if (headerRead) {
            return getChannels() < minimumSamples ? minimumSamples : getChannels();
        }
        throw new RuntimeException("");
    }

    @Override
    public synchronized boolean isPrepared() {
        return ready;
    }

    @Override
    public synchronized boolean isInitialized() {
        return ready;
    }

    @Override
    public synchronized boolean hasHeaders() {
        return ready;
    }

    @Override
    public synchronized boolean isDecodable() {
        return ready;
    }

    @Override
    public synchronized boolean canDecode() {
        return ready;
    }

    @Override
    public void setLoop(boolean looping, int loopCount, int loopStart, int endSampleIndex) {
        this.looping = looping;
        this.loopCount = loopCount;
        this.loopStart = loopStart;
        this.endSampleIndex = endSampleIndex;
    }

    int toSigned16(float sample) {
        // Example: 0.5 gives 16383, while 1.2 gives 39320, which clamps to 32767.
        int value = (int) (sample * 32767.0F);
        if (value > 32767) {
            return 32767;
        }
        if (value < -32768) {
            return -32768;
        }
        return value;
    }

    int bufferedSampleCount() {
        return bufferedSamples;
    }

    int queuedSamples() {
        return bufferedSamples;
    }

    void tick() {
        // Same sequence as advance.
        if (getState() == ActionKind.kindSixth) {
            return;
        }
        pullPacket();
        if (getState() == ActionKind.kindFourth) {
            setState(ActionKind.kindThird);
        }
    }

    @Override
    public synchronized boolean isSetUp() {
        return ready;
    }

    @Override
    public PacketBuffer pull(int samples) {
        return drainOutput(samples);
    }

    boolean hasPacket() {
        return packetReady;
    }

    boolean packetPending() {
        return packetReady;
    }

    @Override
    public void configureLoop(boolean looping, int loopCount, int loopStart, int endSampleIndex) {
        this.looping = looping;
        this.loopCount = loopCount;
        this.loopStart = loopStart;
        this.endSampleIndex = endSampleIndex;
    }

    int readPosition() {
        return bytePosition;
    }

    @Override
    public int samplesToBytes(int samples) {
        return samples * (getMixMode().size * -1632554221 / 8);
    }

    @Override
    public int bytesToSamples(int bytes) {
        return bytes / (getMixMode().size * -1632554221 / 8);
    }

    /**
     * Same as readBit.
     */
    int readFlag() {
        int bit = data[bytePosition] >> bitPosition & 1;
        bitPosition++;
        bytePosition += bitPosition >> 3;
        bitPosition &= 7;
        return bit;
    }

    void clearData() {
        data = null;
    }

    void dropData() {
        data = null;
    }

    int byteOffset() {
        return bytePosition;
    }

    /**
     * Same logic as readCodebooks.
     */
    void parseCodebooks() {
        int count = readBits(8) + 1;
        for (CodebookSet cached : (List<CodebookSet>) codebookCache) {
            if (cached.maxBitrate == 0 && cached.minBitrate == 0 && (cached.codebooks.length == count && cached.channels == channels
                    && cached.sampleRate == sampleRate && cached.nominalBitrate == nominalBitrate)) {
                codebooks = cached.codebooks;
                for (int n = 0; n < codebooks.length; n++) {
                    codebooks[n].skipBits(this);
                }
                return;
            }
        }
        codebooks = new VorbisCodebook[count];
        for (int n = 0; n < count; n++) {
            if (codebooks[n] == null) {
                codebooks[n] = new VorbisCodebook();
            }
            codebooks[n].readCodebook(this);
        }
        CodebookSet set = new CodebookSet(channels, sampleRate, maxBitrate, minBitrate, nominalBitrate, codebooks);
        codebookCache.add(set);
    }

    @Override
    public void close() {
        if (getState() != ActionKind.kindFourth) {
            reset(false);
            setState(ActionKind.kindFirst);
        } else {
            reset(false);
            setState(ActionKind.kindSecond);
        }
    }

    /**
     * Same logic as readCodebooks.
     */
    void decodeCodebooks() {
        int count = readBits(8) + 1;
        for (CodebookSet cached : (List<CodebookSet>) codebookCache) {
            if (cached.maxBitrate == 0 && cached.minBitrate == 0 && (cached.codebooks.length == count && cached.channels == channels
                    && cached.sampleRate == sampleRate && cached.nominalBitrate == nominalBitrate)) {
                codebooks = cached.codebooks;
                for (int n = 0; n < codebooks.length; n++) {
                    codebooks[n].skipBits(this);
                }
                return;
            }
        }
        codebooks = new VorbisCodebook[count];
        for (int n = 0; n < count; n++) {
            if (codebooks[n] == null) {
                codebooks[n] = new VorbisCodebook();
            }
            codebooks[n].readCodebook(this);
        }
        CodebookSet set = new CodebookSet(channels, sampleRate, maxBitrate, minBitrate, nominalBitrate, codebooks);
        codebookCache.add(set);
    }

    /**
     * Appends pending fragments to pendingBuffer, then parses complete Ogg pages one by one,
     * decodes their packets and queues converted PCM. It stops when the buffered output limit is
     * reached, when the bytes at the current position fail the capture-pattern check, or when a
     * page is incomplete; the last case rewinds to the page start so the next call can resume it.
     */
    synchronized void processPages() {
        int startPosition = pendingBuffer != null ? pendingBuffer.offset * -1980757211 : 0;
        int fragmentBytes = 0;
        for (PacketBuffer fragment : (List<PacketBuffer>) pendingFragments) {
            // Each fragment's position value is taken as the number of its bytes to append.
            fragmentBytes += fragment.offset * -1980757211;
        }
        if (pendingBuffer != null) {
            // When the fragments do not fit after the current position, the unconsumed bytes,
            // starting pendingOffset back at the page start, are copied into a buffer big enough
            // for them and the fragments.
            if (pendingBuffer.data.length - pendingBuffer.offset * -1980757211 < fragmentBytes) {
                PacketBuffer grown = createPacket(fragmentBytes + pendingLength);
                grown.writeByteArray(pendingBuffer.data,
                        pendingBuffer.offset * -1980757211 - pendingOffset, pendingLength, (byte) 0);
                pendingBuffer.release3(342535466);
                pendingBuffer = grown;
                startPosition = pendingOffset;
            }
        } else {
            pendingBuffer = createPacket(fragmentBytes);
            pendingLength = 0;
            startPosition = 0;
        }
        for (PacketBuffer fragment : (List<PacketBuffer>) pendingFragments) {
            pendingBuffer.writeByteArray(fragment.data, 0, fragment.offset * -1980757211, (byte) 0);
            pendingLength += fragment.offset * -1980757211;
            fragment.release3(2065356606);
        }
        // Rewinds the position by pendingOffset, so parsing restarts at the beginning of a page
        // that was incomplete last time.
        pendingBuffer.offset = (startPosition - pendingOffset) * 850991277;
        pendingOffset = 0;
        pendingFragments.clear();
        while (packetReady && pendingBuffer.offset * -1980757211 < pendingBuffer.data.length) {
            // The same output limit as in pullPacket, checked before every page.
            if (ready && bufferedSamples / getSampleRate() > maxBufferedSeconds) {
                return;
            }
            // an Ogg page header is at least 27 bytes long
            if (pendingBuffer != null && pendingLength >= 27) {
                int pageStart = pendingBuffer.offset * -1980757211;
                int granuleBase = 0;
                int samplesWritten = 0;
                if (!isOggPage(pendingBuffer)) {
                    return;
                }
                // Until the loop start block is known, earlyBlocks counts pages alongside
                // packetCounter.
                packetCounter++;
                if (loopBlockIndex < 0) {
                    earlyBlocks++;
                }
                blockStarts.clear();
                blockSizes.clear();
                pendingBuffer.readByte(-1626278920);
                int headerType = pendingBuffer.readByte(-638683621);
                // Assembles the low 32 bits of the page's granule position, little endian; the top
                // byte is not masked, so it keeps its sign.
                int granule = pendingBuffer.readByte(-779029939) & 0xff
                        | (pendingBuffer.readByte(-1467962783) & 0xff) << 8
                        | (pendingBuffer.readByte(-1273997454) & 0xff) << 16
                        | pendingBuffer.readByte(-1845216128) << 24;
                // granuleBase is 0, so pageSamples is the granule value itself.
                int pageSamples = granule - granuleBase;
                pendingBuffer.offset += 730958544;
                int segmentCount = pendingBuffer.readByte(-1076069881) & 0xff;
                int segmentIndex = pendingBuffer.offset * -1980757211;
                int pageEnd = segmentIndex + segmentCount;
                // If the segment table is not fully buffered, parsing stops with the position at
                // the end of the data and pendingOffset set back to the page start.
                if (pageEnd > pageStart + pendingLength) {
                    pendingBuffer.offset = (pageStart + pendingLength) * 850991277;
                    pendingOffset = pendingBuffer.offset * -1980757211 - pageStart;
                    packetReady = false;
                }
                int packetStart = pageEnd;
                int packetLength = 0;
                if (packetReady) {
                    // split the page into packets using the lacing values
                    for (int segment = 0; segment < segmentCount; segment++) {
                        // A lacing value below 255 ends a packet. Example: lacing 255, 100, 40
                        // gives packets of 355 and 40 bytes. A trailing 255 leaves its bytes out
                        // of blockStarts.
                        int lacing = pendingBuffer.data[segmentIndex++] & 0xff;
                        pageEnd += lacing;
                        packetLength += lacing;
                        // A packet running past the buffered bytes marks the whole page
                        // incomplete, and none of its packets are decoded yet.
                        if (pageEnd > pageStart + pendingLength) {
                            pendingBuffer.offset = (pageStart + pendingLength) * 850991277;
                            pendingOffset = pendingBuffer.offset * -1980757211 - pageStart;
                            packetReady = false;
                            break;
                        }
                        if (lacing < 255) {
                            blockStarts.add(Integer.valueOf(packetStart));
                            blockSizes.add(Integer.valueOf(packetLength));
                            packetStart = pageEnd;
                            packetLength = 0;
                        }
                    }
                }
                if (packetReady) {
                    int pageEndPosition = pageEnd;
                    int blockIndex = -1;
                    Iterator starts = blockStarts.iterator();
                    Iterator sizes = blockSizes.iterator();
                    int skipped = 0;
                    trimSamples = 0;
                    while (starts.hasNext()) {
                        Integer start = (Integer) starts.next();
                        Integer size = (Integer) sizes.next();
                        blockIndex++;
                        // While replaying, packets of early pages before the loop's start packet
                        // are skipped undecoded; sampleOffset gains the page's granule only once
                        // per page.
                        if (isReady() && this.inLoop && packetCounter < earlyBlocks && blockIndex < loopBlockIndex) {
                            sampleOffset += skipped != 0 ? 0 : pageSamples;
                            skipped = 1;
                            continue;
                        }
                        decodeResult.set(null);
                        boolean decoded = decodeAudioPacket(pendingBuffer.data, start, size,
                                decodeResult);
                        ChannelBuffer[] blocks = (ChannelBuffer[]) decodeResult.get();
                        // Decoded samples are used unless the replay condition still applies;
                        // otherwise the else branch below resets the overlap.
                        if (decoded && (!this.inLoop || packetCounter >= earlyBlocks || blockIndex >= loopBlockIndex)) {
                            if (blocks != null) {
                                int sampleCount = blocks[0].length;
                                packetSamples += sampleCount;
                                // the last page may end before the decoded block does
                                if (packetSamples > granule && headerType == 4) {
                                    // Example: granule 1000, and packetSamples reaching 1100 after
                                    // a 200-sample block, give trimSamples 100 and keep 100
                                    // samples.
                                    trimSamples = packetSamples - granule - trimSamples;
                                    sampleCount -= trimSamples;
                                    if (trimSamples > blocks[0].length) {
                                        trimSamples = blocks[0].length;
                                    }
                                    if (sampleCount < 0) {
                                        sampleCount = 0;
                                    }
                                }
                                int firstSample = 0;
                                // Bytes for all channels of the block; the loop adjustments below
                                // shrink it.
                                int byteCount = samplesToBytes(sampleCount) * blocks.length;
                                // During a replay, samples before loopStart are left out.
                                // firstSample skips loopStart - sampleOffset samples, and a block
                                // lying wholly before loopStart only advances sampleOffset.
                                if (this.inLoop && sampleOffset < loopStart) {
                                    int originalBytes = byteCount;
                                    byteCount -= samplesToBytes(loopStart - sampleOffset);
                                    if (byteCount <= 0) {
                                        sampleOffset += bytesToSamples(originalBytes);
                                        releaseFloatBlocks(blocks);
                                        continue;
                                    }
                                    firstSample += loopStart - sampleOffset;
                                }
                                // While more passes are due, bytes beyond endSampleIndex are
                                // removed; a block holding nothing left is dropped.
                                if (sampleOffset + sampleCount > endSampleIndex && (loopsDone < loopCount || loopCount < 0)
                                        && looping) {
                                    byteCount -= samplesToBytes(sampleOffset + sampleCount - endSampleIndex - 1);
                                    if (byteCount <= 0) {
                                        releaseFloatBlocks(blocks);
                                        continue;
                                    }
                                }
                                int outputChannels = getOutputChannels();
                                // Example: mono audio with 2 output channels turns 1024 bytes into
                                // 1024 + 1024 / 1 * 1 = 2048.
                                if (getChannels() < getOutputChannels()) {
                                    int extraChannels = getOutputChannels() - getChannels();
                                    byteCount += byteCount / getChannels() * extraChannels;
                                }
                                PacketBuffer output = createPacket(byteCount);
                                for (int sample = firstSample; sample < sampleCount; sample++) {
                                    boolean skipping = this.inLoop;
                                    // Loop bookkeeping runs only when loopCount is nonzero. The
                                    // first visit to loopStart records the start block and the
                                    // packet index and ends the replay skip; samples beyond
                                    // endSampleIndex are skipped while more passes are due.
                                    if (loopCount != 0) {
                                        if (sampleOffset == loopStart) {
                                            if (loopStartBlock < 0) {
                                                loopStartBlock = blockCounter;
                                                loopBlockIndex = blockIndex;
                                            }
                                            this.inLoop = false;
                                        }
                                        if (sampleOffset == endSampleIndex && loopEndBlock < 0) {
                                            loopEndBlock = blockCounter;
                                        }
                                        if (sampleOffset > endSampleIndex && (loopsDone < loopCount || loopCount < 0)
                                                && looping) {
                                            skipping = true;
                                        }
                                    }
                                    // Skipped samples still advance sampleOffset. More skipped and
                                    // written samples than the page's granule count throws.
                                    if (skipping && (sampleOffset < loopStart || sampleOffset > endSampleIndex)) {
                                        sampleOffset++;
                                        if (++samplesWritten > pageSamples) {
                                            throw new RuntimeException();
                                        }
                                    } else {
                                        // Writes one interleaved frame. Output channels beyond the
                                        // decoded ones repeat decoded channel ch modulo the
                                        // channel count.
                                        for (int ch = 0; ch < outputChannels; ch++) {
                                            float value;
                                            if (ch < blocks.length) {
                                                value = blocks[ch].values[sample];
                                            } else {
                                                value = blocks[ch % getChannels()].values[sample];
                                            }
                                            // SIZE_16_A writes signed shorts, SIZE_16_B unsigned
                                            // shorts, SIZE_8_A signed bytes and SIZE_8_B unsigned
                                            // bytes; sampleQuality picks the byte order of the
                                            // shorts.
                                            if (mixMode == MixMode.SIZE_16_A) {
                                                int converted = toSigned16(value);
                                                if (sampleQuality == SampleQuality.LITTLE_ENDIAN) {
                                                    output.writeShortLE(converted, 54256134);
                                                } else {
                                                    output.writeShort(converted, 1871017274);
                                                }
                                            } else if (mixMode == MixMode.SIZE_16_B) {
                                                int converted = toUnsigned16(value);
                                                if (sampleQuality == SampleQuality.LITTLE_ENDIAN) {
                                                    output.writeShortLE(converted, 515325255);
                                                } else {
                                                    output.writeShort(converted, 643926251);
                                                }
                                            } else if (mixMode == MixMode.SIZE_8_A) {
                                                output.writeByte(toSigned8(value), (byte) 68);
                                            } else if (mixMode == MixMode.SIZE_8_B) {
                                                output.writeByte(toUnsigned8(value), (byte) -21);
                                            }
                                        }
                                        sampleOffset++;
                                        samplesWritten++;
                                    }
                                }
                                synchronized (outputQueue) {
                                    // Chunk and counter change together under the queue lock that
                                    // drainOutput also takes.
                                    bufferedSamples += bytesToSamples(output.offset * -1980757211) / getOutputChannels();
                                    outputQueue.add(output);
                                }
                            }
                        } else if (isReady()) {
                            // A header packet, an undecodable packet or a skipped replay packet
                            // breaks the overlap chain, so the next block only primes it.
                            // previousBlocks is (re)allocated at the long size, which is what
                            // gives decodeAudioPacket arrays to swap after the setup header.
                            previousBlockSize = 0;
                            if (previousBlocks == null || previousBlocks != null && (previousBlocks.length
                                    != channels || previousBlocks[0].length != longBlockSize)) {
                                if (previousBlocks != null) {
                                    releaseFloatBlocks(previousBlocks);
                                }
                                previousBlocks = allocFloatBlocks(channels, longBlockSize);
                            }
                        }
                        // Blocks are returned to the pool after every packet; null is ignored.
                        releaseFloatBlocks(blocks);
                    }
                    // Moves past the page and discounts its bytes, so the next iteration starts at
                    // the following page header.
                    pendingBuffer.offset = pageEndPosition * 850991277;
                    pendingLength -= pageEndPosition - pageStart;
                }
                continue;
            }
            // Fewer bytes than a page header: the position moves to the end of the data and
            // pendingOffset records how far to rewind once more arrives.
            if (pendingBuffer != null) {
                pendingOffset = pendingLength;
                pendingBuffer.offset += pendingLength * 850991277;
            }
            packetReady = false;
            return;
        }
    }

    void discardData() {
        data = null;
    }

    /**
     * Each of the count blocks comes zeroed from the pool with length size.
     */
    ChannelBuffer[] allocFloatBlocks(int count, int size) {
        ChannelBuffer[] blocks = new ChannelBuffer[count];
        for (int n = 0; n < blocks.length; n++) {
            blocks[n] = acquireFloatBlock(size);
        }
        return blocks;
    }

    @Override
    public ActionKind getState() {
        return state;
    }

    /**
     * Same result as bitCount.
     */
    int countBits(int value) {
        int bits = 0;
        for (; value > 0; value >>= 1) {
            bits++;
        }
        return bits;
    }

    int getDecodedSampleRate() {
        // Same as getSampleRate.
        if (isReady()) {
            return sampleRate;
        }
        throw new RuntimeException("");
    }

    void addFragment(PacketBuffer packet) {
        // Fragments accumulate here until processPages appends them to pendingBuffer.
        pendingFragments.add(packet);
    }

    @Override
    public void setLooping(boolean looping, int loopCount, int loopStart, int endSampleIndex) {
        this.looping = looping;
        this.loopCount = loopCount;
        this.loopStart = loopStart;
        this.endSampleIndex = endSampleIndex;
    }

    @Override
    public void halt() {
        if (getState() != ActionKind.kindFourth) {
            reset(false);
            setState(ActionKind.kindFirst);
        } else {
            reset(false);
            setState(ActionKind.kindSecond);
        }
    }

    @Override
    public void play() {
        if (getState() != ActionKind.kindSecond && getState() != ActionKind.kindFirst
                && getState() != ActionKind.kindThird) {
            return;
        }
        setState(ActionKind.kindFourth);
        advance();
    }

    @Override
    public void resume() {
        if (getState() != ActionKind.kindSecond && getState() != ActionKind.kindFirst
                && getState() != ActionKind.kindThird) {
            return;
        }
        setState(ActionKind.kindFourth);
        advance();
    }

    @Override
    public void begin() {
        if (getState() != ActionKind.kindSecond && getState() != ActionKind.kindFirst
                && getState() != ActionKind.kindThird) {
            return;
        }
        setState(ActionKind.kindFourth);
        advance();
    }

    @Override
    public void startPlayback() {
        if (getState() != ActionKind.kindSecond && getState() != ActionKind.kindFirst
                && getState() != ActionKind.kindThird) {
            return;
        }
        setState(ActionKind.kindFourth);
        advance();
    }
}
