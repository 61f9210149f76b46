/*
 * Track playback runs in two stages that meet in the slot ring. updateSlots and updateSlotsNow
 * fill the free entry at slotCursor with a chunk read from the mixer, or with a segment already
 * held by the source's store. The fill methods then drain the entry at slotIndex into the pool
 * handle, scaling it by channel gain, volume and attenuation. pumpSegments feeds the mixer one
 * encoded buffer per request, taken from rawData or the archive, and load parses the header that
 * gives the segment table, loop bounds and stream format. tick steps fades, refreshes gain and
 * offers the callback, with ChannelState rank checks (both sides scaled by one multiplier) gating
 * each step. Most counters are kept scaled and read back through a fixed multiplier, and several
 * methods share one body, so a behaviour change must be made in each copy.
 */
package unnamed;

/**
 * Streams one track's audio through the mixer into a ring of timed slot buffers and then out to a
 * handle from the buffer pool. It also handles volume fades, loop-range trimming and a ChannelState
 * state. Most methods take the monitor on this object, and the slot ring, cursors and handle are
 * only changed under it. The static helpers at the end work on script stacks and the keyed-entry
 * list, not on track state.
 */
public class MusicTrack {
    /**
     * Provides the stream handle, reports how many bytes the handle can take (getPosition), and
     * supplies the controller whose entry for archiveId sets attenuation and base gain in
     * updateGain.
     */
    AudioOutput bufferPool;
    /**
     * Stored scaled and read as bufferSize * 1007863005. It sets the byte size of each mixer read
     * in updateSlots, the size passed to createStream in load, and the free space releaseAndReset
     * waits for before releasing the handle.
     */
    int bufferSize;
    /**
     * Read through its multiplier, this is the ring length load allocates and the fill level
     * updateSlots needs before it primes output.
     */
    int maxSlots;
    ChannelState state;
    /**
     * Decodes the buffers pumpSegments and load submit and hands back chunks through read; its mix
     * mode size picks 8-bit or 16-bit scaling in applyVolume, and configureLoop gives it the loop
     * bounds.
     */
    AudioFilter mixer;
    /**
     * Whole track in memory; set only when load is given no archive, and pumpSegments then cuts
     * segments from it by segmentStarts and segmentLengths.
     */
    byte[] rawData;
    int archiveId;
    float volume;
    /**
     * Volume factor taken from the controller entry in updateGain, 1.0 when there is no entry;
     * applyVolume multiplies every sample by it.
     */
    float attenuation;
    boolean looping;
    /**
     * Number of loop passes allowed; a negative value removes the limit in every pass check in
     * updateSlots.
     */
    int loopSize;
    float speed;
    /**
     * Byte position inside the slot at slotIndex; set back to 0 each time that slot is finished.
     */
    int sampleCursor;
    /**
     * Frames counted since the start of the current loop pass, tested against loopStart and
     * loopEnd; set to 0 when a pass ends.
     */
    int framesQueued;
    /**
     * Every frame read from the mixer, counted across passes; only the reset methods set it back
     * to 0.
     */
    int accumulated;
    DataLoader archive;
    int archiveIndex;
    int bufferPos;
    /**
     * Ring shared by the producer (updateSlots, writing at slotCursor) and consumer (fill methods,
     * reading at slotIndex); a null entry is free.
     */
    TimedBuffer[] slots;
    /**
     * True when the source's store reports isEnabled during load; it turns on saving decoded slots
     * into the store and replaying them on later passes.
     */
    boolean hasIndex;
    int slotIndex;
    ScriptCallback callback;
    /**
     * Frame position, from the header, where passes after the first start playing.
     */
    int loopStart;
    /**
     * Frame position, from the header, where a pass ends while passes remain.
     */
    int loopEnd;
    /**
     * Set once updateSlots has filled enough of the ring; the fill methods write nothing until
     * then.
     */
    boolean primed;
    boolean drained;
    int sampleRate;
    int channels;
    int segmentCount;
    /**
     * Byte offset in rawData where each segment's data starts, computed in load from the header
     * table.
     */
    int[] segmentStarts;
    int[] segmentLengths;
    /**
     * Per-segment header value that pumpSegments passes to the archive loader as the key of that
     * segment's entry.
     */
    int[] segmentOffsets;
    /**
     * Offset just past the header table, where segment data begins.
     */
    int dataStart;
    /**
     * Index of the rawData segment pumpSegments sends next.
     */
    int segmentIndex;
    /**
     * Ring entry updateSlots fills next; it moves only after a slot is kept.
     */
    int slotCursor;
    /**
     * When true, the fill methods return at once without touching the handle.
     */
    boolean suppressed;
    /**
     * Set by requestStop and requestFade and cleared when updateSlots ends the track;
     * notifyCallback needs it set.
     */
    boolean pendingReplay;
    /**
     * Per-channel gains, two entries at 1.0 after load; callbacks receive this array itself, so
     * writes into it reach updateGain and applyVolume.
     */
    float[] channelGains;
    /**
     * Request flag for pumpSegments: when true, one more buffer is submitted to the mixer and the
     * flag is cleared.
     */
    boolean needsPrefill;
    Object source;
    /**
     * Bytes of the current rawData segment already submitted.
     */
    int sampleOffset;
    /**
     * Output gain from updateGain; -1 means the track is silent and stays so, and priming waits
     * for a value of 0 or more.
     */
    float gain;
    /**
     * Set by updateGain whenever gain changes; only the reset methods clear it.
     */
    boolean changed;
    float startVolume;
    float targetVolume;
    /**
     * Fade start in milliseconds, stored scaled; 0 together with fadeEndTime when no timed fade is
     * set.
     */
    long fadeStartTime;
    long fadeEndTime;
    /**
     * Segment number used with the store: the next one to replay or save. It steps once per kept
     * slot and returns to 0 at each pass end.
     */
    int fadeCounter;
    /**
     * Loop passes completed, compared with loopSize.
     */
    int elapsed;
    /**
     * Stream handle from bufferPool.createStream. It survives the reset methods; only
     * releaseAndReset and stopPlayback free it.
     */
    Object handle;
    /**
     * Opposite of hasIndex once load sees a MovementController source; while muted, updateSlots
     * does no loop trimming and no pass ending.
     */
    boolean muted;

    /**
     * Per-tick update with the same body as tick but no error wrapping and no lock of its own: a
     * STOPPED track is released, otherwise the mixer is fed, the fade stepped, the gain refreshed
     * and the callback offered.
     */
    void updateFade() {
        // Nothing runs unless the state's scaled rank is at least FADING's.
        if (getState((byte) 124).rank * -62844233 >= ChannelState.FADING.rank * -62844233) {
            // stop and stopNow put a track in STOPPED; releaseAndReset then frees the handle when
            // it can and clears all playback fields.
            if (getState((byte) 7) == ChannelState.STOPPED) {
                releaseAndReset(-11347462);
            } else {
                // The mixer is fed first, so the next updateSlots call has data to read.
                pumpSegments(1103980006);
                // Only a fade in progress needs work; once volume equals targetVolume the clock is
                // not read.
                if (volume != targetVolume) {
                    long now = TimeSource.monotonicMillisWith(1892836591);
                    // Past the end time the fade snaps to its target, so a late tick never
                    // overshoots.
                    if (now > fadeEndTime * -6946345419060978221L) {
                        volume = targetVolume;
                    } else {
                        // progress is the volume change per millisecond. Example: startVolume 0.2
                        // to targetVolume 1.0 over 400 ms gives 0.002, so 100 ms after the start
                        // volume is 0.4.
                        float progress = (targetVolume - startVolume) / ((float) (fadeEndTime * -6946345419060978221L - fadeStartTime * 5947026426755505291L));
                        volume = startVolume + (now - fadeStartTime * 5947026426755505291L) * progress;
                        // Clamped to 0..1 here only; a fade set with a duration of 0 or less
                        // assigns its target unclamped.
                        volume = Math.max(0.0F, Math.min(1.0F, volume));
                    }
                }
                // updateGain rereads the controller entry each tick, so the new volume and any
                // changed entry reach gain right away.
                updateGain((short) 31227);
                // Callbacks are offered only below IDLE's scaled rank, so markIdle stops them.
                if (getState((byte) 16).rank * -62844233 < ChannelState.IDLE.rank * -62844233) {
                    notifyCallback((byte) -111);
                }
            }
        }
    }

    /**
     * Stores the callback and, when it is not null, calls it at once with the source and the
     * channelGains array itself; passing null only clears it.
     */
    void setCallback(ScriptCallback newCallback, byte dummy) {
        try {
            callback = newCallback;
            if (null != callback) {
                callback.apply(source, channelGains, null, 2142211487);
            }
        } catch (RuntimeException ex) {
            // Any runtime failure is rethrown through ErrorReporter.wrapError with a fixed tag
            // string; every wrapped method in this class follows this pattern.
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("qb.t(").append(')').toString());
        }
    }

    /**
     * Producer step with the same flow as updateSlots but no error wrapping and no lock of its
     * own: it fills at most one ring entry, then checks whether output may start and whether the
     * track has ended.
     */
    void updateSlotsNow() {
        // Before load builds the ring there is nothing to fill or test.
        if (null != slots) {
            boolean allEmpty = true;
            // Read once so the fill choice and both tests at the end see one mixer state.
            ActionKind mixerState = mixer.getState();
            // No entry is filled until the mixer reports ready, but the priming and end tests
            // below still run.
            if (mixer.isReady()) {
                // cached segments are replayed from the source when available
                if (hasIndex && hasSegment(fadeCounter * 1977349271, -1061322545)) {
                    // Only a free entry is filled; while the consumer still holds this one, the
                    // call makes no progress on the ring.
                    if (slots[19263951 * slotCursor] == null) {
                        // The copy gives the slot bytes of its own, since the fill methods scale
                        // slot data in place through applyVolume.
                        PacketBuffer segBuf = copySegment(fadeCounter * 1977349271, 1545499471);
                        if (null != segBuf) {
                            slots[19263951 * slotCursor] = new TimedBuffer(this, segBuf, false);
                            int frameSize = mixer.getChannelCount();
                            // Slot length in frames: the byte count is divided by the mixer's
                            // channel count and passed through bytesToSamples.
                            int slotFrames = mixer.bytesToSamples(-1980757211 * slots[19263951 * slotCursor].buffer.offset / frameSize);
                            // framesQueued now marks where this slot ends within the current pass.
                            framesQueued += slotFrames * 218226965;

                            // Trimming to loopStart applies from the second pass on (elapsed above
                            // 0); the first pass plays from the start of the data.
                            if (false == muted && looping && elapsed * -703099295 > 0) {
                                // A slot that ends before loopStart is dropped: its entry stays
                                // free and slotCursor stays put, so the next segment goes into the
                                // same entry.
                                if (488859197 * framesQueued < loopStart * 946543465) {
                                    slots[19263951 * slotCursor] = null;
                                } else if (framesQueued * 488859197 >= 946543465 * loopStart && 488859197 * framesQueued - slotFrames < 946543465 * loopStart) {
                                    int skipFrames = framesQueued * 488859197 - 946543465 * loopStart;
                                    int skipBytes = frameSize * skipFrames;
                                    int skipUnits = mixer.samplesToBytes(skipBytes);
                                    // nextTime holds the byte offset where the fill methods should
                                    // begin reading this slot.
                                    slots[19263951 * slotCursor].nextTime = skipUnits * -992435701;
                                }
                            }
                            // Next call works on the following segment number.
                            fadeCounter -= 486094041;
                            // A pass ends when framesQueued reaches loopEnd and passes remain:
                            // elapsed below loopSize, or loopSize negative.
                            if (!muted && looping && framesQueued * 488859197 >= loopEnd * 1069005341 && (-703099295 * elapsed < 1173480239 * loopSize || loopSize * 1173480239 < 0)) {
                                // valid is the count of this slot's frames that come before
                                // loopEnd. Example: slotFrames 1024, framesQueued 5120 and loopEnd
                                // 4500 give 1024 - 620 = 404.
                                int valid = slotFrames - (framesQueued * 488859197 - 1069005341 * loopEnd);
                                // lastTime makes the fill methods stop at the loopEnd byte offset
                                // inside this slot.
                                slots[19263951 * slotCursor].lastTime = mixer.samplesToBytes(valid * frameSize) * -1866039933;
                                // Segment number and frame count restart for the next pass, and
                                // the finished pass is counted.
                                fadeCounter = 0;
                                framesQueued = 0;
                                elapsed += 485594529;
                            }
                            // A dropped slot leaves slotCursor in place; a kept one moves it on.
                            if (slots[slotCursor * 19263951] != null) {
                                slotCursor -= 815041233;
                                // Wraps the cursor to entry 0 after the last ring entry.
                                slotCursor = slotCursor * 19263951 % slots.length * -815041233;
                            }
                        }
                    }
                } else if (!hasPendingSamples((byte) 63) || !hasIndex) {
                    // Reached when no stored segment can be replayed: there is no store index, or
                    // hasPendingSamples is false. The mixer is then read directly.
                    int mixerPending = mixer.bufferedSize();
                    // Each read asks for the frame count that bufferSize bytes convert to.
                    int batchFrames = mixer.bytesToSamples(bufferSize * 1007863005);
                    // drained blocks new reads; the reset methods clear it.
                    if (!drained && slots[19263951 * slotCursor] == null) {
                        // kindSixth blocks reading; so does a mixer with nothing buffered, and
                        // then this call does nothing.
                        if (mixerState != ActionKind.kindSixth && mixerPending > 0) {
                            // readChunkAt may return null; the entry then stays empty and counts
                            // as zero frames below.
                            PacketBuffer slotBuf = readChunkAt(batchFrames, 1178598482);
                            if (slotBuf != null) {
                                slots[slotCursor * 19263951] = new TimedBuffer(this, slotBuf, false);
                            } else {
                                slots[slotCursor * 19263951] = null;
                            }

                            int slotBytes = slots[slotCursor * 19263951] != null ? -1980757211 * slots[slotCursor * 19263951].buffer.offset : 0;
                            int frameSize = mixer.getChannelCount();
                            int slotFrames = mixer.bytesToSamples(slotBytes / frameSize);
                            // accumulated counts every frame read, while framesQueued restarts at
                            // each pass end, so after the first pass accumulated stays ahead.
                            accumulated += 776839775 * slotFrames;
                            // Before the first pass end both counters are equal before each read,
                            // so only a non-empty read passes. Example: both at 2048 and a read of
                            // 0 frames leaves accumulated at 2048, and the entry is cleared.
                            if (accumulated * -922797665 > 488859197 * framesQueued) {
                                framesQueued += 218226965 * slotFrames;
                                int valid = mixerPending - slotFrames;

                                // Same loopStart trimming as on the replay path above.
                                if (!muted && looping && -703099295 * elapsed > 0) {
                                    if (488859197 * framesQueued < 946543465 * loopStart) {
                                        slots[slotCursor * 19263951] = null;
                                    } else if (framesQueued * 488859197 >= loopStart * 946543465 && 488859197 * framesQueued - slotFrames < 946543465 * loopStart) {
                                        int skipFrames = framesQueued * 488859197 - 946543465 * loopStart;
                                        int skipBytes = frameSize * skipFrames;
                                        int skipUnits = mixer.samplesToBytes(skipBytes);
                                        slots[slotCursor * 19263951].nextTime = skipUnits * -992435701;
                                    }
                                }
                                if (slots[slotCursor * 19263951] != null) {
                                    // With a store, each kept slot is saved under the current
                                    // segment number unless one is already there, so later passes
                                    // can replay it through copySegment instead of reading the
                                    // mixer.
                                    if (hasIndex && !hasSegment(1977349271 * fadeCounter, 1503381396)) {
                                        writeSegment(slots[slotCursor * 19263951].buffer, (short) 256);
                                    }
                                    // As on the stored-segment path, a pass only ends while
                                    // elapsed is below loopSize, or loopSize is negative, so both
                                    // paths allow the same number of passes.
                                    if (!muted && looping && 488859197 * framesQueued >= 1069005341 * loopEnd && (elapsed * -703099295 < 1173480239 * loopSize || 1173480239 * loopSize < 0)) {
                                        int validFrames = slotFrames - (framesQueued * 488859197 - loopEnd * 1069005341);
                                        slots[slotCursor * 19263951].lastTime = mixer.samplesToBytes(frameSize * validFrames) * -1866039933;
                                        fadeCounter = 0;
                                        elapsed += 485594529;
                                        framesQueued = 0;
                                    } else {
                                        // fadeCounter steps here only when the pass did not end;
                                        // the pass-end branch sets it to 0 instead.
                                        fadeCounter -= 486094041;
                                    }
                                    // Move to the next ring entry after a kept slot.
                                    slotCursor -= 815041233;
                                    slotCursor = slotCursor * 19263951 % slots.length * -815041233;
                                }
                            } else {
                                // A read that added no new frames leaves the entry empty.
                                slots[19263951 * slotCursor] = null;
                            }
                        } else if (mixerState == ActionKind.kindSixth && looping && false == muted && (elapsed * -703099295 < 1173480239 * loopSize || loopSize * 1173480239 < 0)) {
                            // When the mixer reports kindSixth and passes remain, restart(true) is
                            // called on it instead of letting the end test below finish the track.
                            mixer.restart(true);
                        }
                    }
                }
            }
            // Counting filled entries also settles allEmpty, which the end test needs.
            int filledSlots = 0;
            for (int i = 0; i < slots.length; i++) {
                if (null != slots[i]) {
                    filledSlots++;
                    allEmpty = false;
                }
            }
            // Output is primed once: gain must be 0 or more, and either the ring is full or the
            // mixer reports kindSixth or kindSeventh; state then becomes FINISHED. Example: with
            // maxSlots 4, four filled entries are needed unless the mixer is in one of those two
            // states.
            if (!primed && getGain((byte) 70) >= 0.0F && (filledSlots >= 1936116229 * maxSlots || mixerState == ActionKind.kindSixth || mixerState == ActionKind.kindSeventh)) {
                primed = true;
                setState(ChannelState.FINISHED, -1918038431);
            }
            // The track ends when the mixer is ready, the ring is empty, input is done by one of
            // three signals, and no pass remains. Since && binds before ||, a looping track that
            // is muted never passes the loop part.
            if (mixer.isReady() && allEmpty && (hasPendingSamples((byte) 99) || drained || mixerState == ActionKind.kindSixth) && (!looping || !muted && elapsed * -703099295 >= 1173480239 * loopSize && 1173480239 * loopSize >= 0)) {
                // FAILED lies outside notifyCallback's rank window, and clearing pendingReplay
                // stops further callback calls.
                setState(ChannelState.FAILED, 419426143);
                pendingReplay = false;
                if (hasIndex) {
                    // With a store, pauseSource sets its flag.
                    pauseSource(938573098);
                }
            }
        }
    }

    public ChannelState getState(byte dummy) {
        try {
            return state;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("qb.p(").append(')').toString());
        }
    }

    /**
     * Moves a track whose scaled rank is below READY's to READY and throws otherwise; resume,
     * activateFromStart and beginPlayback share this rule.
     */
    public void activate() {
        if (getState((byte) 101).rank * -62844233 >= ChannelState.READY.rank * -62844233) {
            throw new RuntimeException("");
        } else {
            setState(ChannelState.READY, 1227152656);
        }
    }

    public ChannelState getCurrentState() {
        return state;
    }

    /**
     * Refill step for a playing track: under the monitor it starts the mixer and fills one ring
     * entry, then yields once the monitor is released, so threads waiting on it, such as one
     * running a fill method, can proceed.
     */
    public void advanceAndYield() {
        // Works only in the scaled-rank window from FADING up to below IDLE, and only while
        // hasAudibleOutput is true, so a track that will stay silent is not refilled.
        if (getState((byte) 55).rank * -62844233 >= ChannelState.FADING.rank * -62844233 && getState((byte) 52).rank * -62844233 < -62844233 * ChannelState.IDLE.rank && hasAudibleOutput(973362954)) {
            synchronized (this) {
                mixer.start();
                updateSlots(-1769758002);
            }
            Thread.yield();
        }
    }

    /**
     * Count the source's store reports through computeDelta; 0 when the source is not a
     * MovementController.
     */
    int getSegmentTotal() {
        return null != source && source instanceof MovementController ? ((MovementController) source).getOwner((byte) -99).computeDelta(391068502) : 0;
    }

    /**
     * Store validity read under the monitor; false without a MovementController source or without
     * a store.
     */
    boolean hasPendingSamplesSync() {
        synchronized (this) {
            if (null != source && source instanceof MovementController) {
                ArchiveSource store = ((MovementController) source).getOwner((byte) -23);
                if (store != null) {
                    return store.isValid(-936521014);
                }
            }
            return false;
        }
    }

    /**
     * Same callback test as notifyCallback, without error wrapping.
     */
    void notifyCallbackDone() {
        if (pendingReplay && getState((byte) 63).rank * -62844233 >= ChannelState.FADING.rank * -62844233 && getState((byte) 72).rank * -62844233 < ChannelState.FAILED.rank * -62844233 && null != callback && targetVolume == volume) {
            callback.apply(source, channelGains, null, 1565895545);
        }
    }

    /**
     * Only a track ranked below READY may be set to READY; anything else throws.
     */
    public void resume() {
        if (getState((byte) 75).rank * -62844233 >= ChannelState.READY.rank * -62844233) {
            throw new RuntimeException("");
        } else {
            setState(ChannelState.READY, 140792579);
        }
    }

    /**
     * Clears everything load and playback set, under the monitor: slot buffers are released and
     * the ring dropped, the mixer is stopped, and fade, loop and cursor fields return to their
     * start values. Handle, state, channelGains, muted, suppressed and the mixer listener are
     * kept.
     */
    void resetPlaybackFull() {
        synchronized (this) {
            rawData = null;
            archiveId = 0;
            volume = 0.0F;
            attenuation = 0.0F;
            looping = false;
            loopSize = 0;
            speed = 1.0F;
            archive = null;
            archiveIndex = 0;
            bufferPos = 0;
            if (null != slots) {
                for (int i = 0; i < slots.length; i++) {
                    if (slots[i] != null) {
                        // releaseBuffer runs on every held slot before the ring is dropped.
                        slots[i].releaseBuffer((byte) -88);
                    }
                }
            }
            slots = null;
            hasIndex = false;
            slotIndex = 0;
            loopStart = 0;
            loopEnd = 0;
            sampleRate = 0;
            channels = 0;
            segmentCount = 0;
            segmentStarts = null;
            segmentLengths = null;
            segmentOffsets = null;
            dataStart = 0;
            pendingReplay = false;
            mixer.stop();
            needsPrefill = false;
            callback = null;
            source = null;
            sampleCursor = 0;
            framesQueued = 0;
            accumulated = 0;
            drained = false;
            segmentIndex = 0;
            slotCursor = 0;
            primed = false;
            sampleOffset = 0;
            // gain -1 marks silence, so updateSlots cannot prime until updateGain sets a value of
            // 0 or more.
            setGain(-1.0F, 896967767);
            changed = false;
            targetVolume = 0.0F;
            fadeEndTime = 0L;
            fadeStartTime = 0L;
            startVolume = 0.0F;
            fadeCounter = 0;
            elapsed = 0;
        }
    }

    /**
     * Calls the callback when a requested fade has completed: pendingReplay set, scaled rank from
     * FADING up to below FAILED, a callback present, and volume equal to targetVolume. Nothing
     * here clears pendingReplay, so every tick that passes the test calls it again until
     * updateSlots ends the track.
     */
    void notifyCallback(byte dummy) {
        try {
            if (pendingReplay && getState((byte) 102).rank * -62844233 >= ChannelState.FADING.rank * -62844233 && getState((byte) 4).rank * -62844233 < ChannelState.FAILED.rank * -62844233 && null != callback && targetVolume == volume) {
                callback.apply(source, channelGains, null, 1674329105);
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("qb.x(").append(')').toString());
        }
    }

    /**
     * Enters FADING from a state ranked below it, other than IDLE, arms pendingReplay, offers the
     * callback and refreshes gain; a track already at FADING's rank or above, or IDLE, is left
     * alone.
     */
    void requestFade() {
        if (getState((byte) 54) != ChannelState.IDLE) {
            if (getState((byte) 109).rank * -62844233 < -62844233 * ChannelState.FADING.rank) {
                setState(ChannelState.FADING, 1278200170);
                pendingReplay = true;
                notifyCallback((byte) -53);
                updateGain((short) 21154);
            }
        }
    }

    /**
     * Setting true lets the next pumpSegments call submit one more buffer.
     */
    void setPrefillPending(boolean value) {
        needsPrefill = value;
    }

    boolean isFailedState() {
        return state == ChannelState.FAILED;
    }

    /**
     * Consumer step: writes bytes from the slot at slotIndex into the handle, never more than the
     * pool can take and never past the slot's end. Each call touches one slot only, so reaching a
     * slot's end ends the call even if the pool has more room.
     */
    public void fillBuffers() {
        synchronized (this) {
            // suppressed is set by muteOutput, suppress and setSuppressed, and cleared by
            // clearSuppressed.
            if (suppressed) {
                return;
            }
            if (null == handle) {
                return;
            }
            // Used as the number of bytes the handle can take now; 0 or less means there is no
            // room.
            int available = bufferPool.getPosition(handle, 407953418);
            if (available <= 0) {
                return;
            }
            // Nothing is written until updateSlots has primed the ring, so output begins with the
            // ring full.
            if (null != slots && slots[slotIndex * -1119648855] != null && primed) {
                // toWrite is the smaller of available and the bytes left in the slot. Example: a
                // 4096-byte slot, sampleCursor 3000 and available 2048 give 1096.
                int toWrite = available + -329900009 * sampleCursor > slots[slotIndex * -1119648855].buffer.offset * -1980757211
                        ? slots[slotIndex * -1119648855].buffer.offset * -1980757211 - -329900009 * sampleCursor : available;
                // jump forward to the slot's start marker
                if (-329900009 * sampleCursor < 621894051 * slots[-1119648855 * slotIndex].nextTime
                        && sampleCursor * -329900009 + toWrite > 621894051 * slots[-1119648855 * slotIndex].nextTime
                        && slots[slotIndex * -1119648855].nextTime * 621894051 >= 0) {
                    // Sets sampleCursor to nextTime by adding nextTime and taking away its current
                    // value. The jump is taken only when this write would pass the marker, and a
                    // negative nextTime disables it.
                    sampleCursor += 1555701333 * slots[-1119648855 * slotIndex].nextTime - 1 * sampleCursor;
                    // toWrite is recomputed from the new position, so the write still ends inside
                    // the slot.
                    toWrite = -329900009 * sampleCursor + available > -1980757211 * slots[-1119648855 * slotIndex].buffer.offset
                            ? -1980757211 * slots[slotIndex * -1119648855].buffer.offset - -329900009 * sampleCursor : available;
                }
                // clip at the slot's end marker
                if (toWrite + -329900009 * sampleCursor > slots[slotIndex * -1119648855].lastTime * -747472597 && -747472597 * slots[-1119648855 * slotIndex].lastTime >= 0) {
                    // Example: sampleCursor 3000, toWrite 1096 and lastTime 3500 cut the write to
                    // 500 bytes.
                    toWrite = slots[-1119648855 * slotIndex].lastTime * -747472597 - sampleCursor * -329900009;
                }
                // Only the bytes about to be sent are scaled, in place, just before the write.
                applyVolume(slots[-1119648855 * slotIndex].buffer.data, -329900009 * sampleCursor, -329900009 * sampleCursor + toWrite, (byte) 19);
                bufferPool.writeStreamRange(handle, slots[-1119648855 * slotIndex].buffer.data, -329900009 * sampleCursor, toWrite, 654412930);
                // Cursor moves past the bytes just written.
                sampleCursor += toWrite * 1860769703;
                int remaining = available - toWrite;
                // The slot is finished at its buffer end, or at lastTime when that is 0 or more;
                // bytes after lastTime are never sent.
                if (sampleCursor * -329900009 >= -1980757211 * slots[-1119648855 * slotIndex].buffer.offset || sampleCursor * -329900009
                        >= slots[-1119648855 * slotIndex].lastTime * -747472597 && -747472597 * slots[-1119648855 * slotIndex].lastTime >= 0) {
                    // Releasing and clearing the slot frees it for updateSlots; the cursor then
                    // moves to the next ring entry and restarts at 0.
                    slots[-1119648855 * slotIndex].releaseBuffer((byte) 20);
                    slots[slotIndex * -1119648855] = null;
                    slotIndex += 644206745;
                    slotIndex = 644206745 * (slotIndex * -1119648855 % slots.length);
                    sampleCursor = 0;
                }
            }
        }
    }

    /**
     * True once updateGain has changed gain; stays true until a reset method runs.
     */
    public boolean isChangeQueued() {
        return changed;
    }

    /**
     * Starts a linear fade from the current volume to target over durationMs, timed by
     * TimeSource.monotonicMillisWith; tick does the stepping.
     */
    void fadeVolumeOver(float target, int durationMs) {
        // A duration of 0 or less sets the volume at once and clears both times.
        if (durationMs <= 0) {
            volume = target;
            // targetVolume equals volume afterwards, so tick sees no fade in progress.
            targetVolume = volume;
            fadeStartTime = 0L;
            fadeEndTime = 0L;
        } else {
            startVolume = volume;
            targetVolume = target;
            fadeStartTime = TimeSource.monotonicMillisWith(1906971738) * -7242264791935276253L;
            // End time is the start plus durationMs. Example: a start at 10000 ms with 250 ms
            // gives an end at 10250.
            fadeEndTime = 2800111924170457691L * (fadeStartTime * 5947026426755505291L + durationMs);
        }
    }

    /**
     * Same clearing as resetPlaybackFull.
     */
    void resetPlayback() {
        synchronized (this) {
            rawData = null;
            archiveId = 0;
            volume = 0.0F;
            attenuation = 0.0F;
            looping = false;
            loopSize = 0;
            speed = 1.0F;
            archive = null;
            archiveIndex = 0;
            bufferPos = 0;
            if (null != slots) {
                for (int i = 0; i < slots.length; i++) {
                    if (slots[i] != null) {
                        slots[i].releaseBuffer((byte) -5);
                    }
                }
            }
            slots = null;
            hasIndex = false;
            slotIndex = 0;
            loopStart = 0;
            loopEnd = 0;
            sampleRate = 0;
            channels = 0;
            segmentCount = 0;
            segmentStarts = null;
            segmentLengths = null;
            segmentOffsets = null;
            dataStart = 0;
            pendingReplay = false;
            mixer.stop();
            needsPrefill = false;
            callback = null;
            source = null;
            sampleCursor = 0;
            framesQueued = 0;
            accumulated = 0;
            drained = false;
            segmentIndex = 0;
            slotCursor = 0;
            primed = false;
            sampleOffset = 0;
            setGain(-1.0F, 1208098004);
            changed = false;
            targetVolume = 0.0F;
            fadeEndTime = 0L;
            fadeStartTime = 0L;
            startVolume = 0.0F;
            fadeCounter = 0;
            elapsed = 0;
        }
    }

    /**
     * Same consumer step as fillBuffers.
     */
    public void fillOutput() {
        synchronized (this) {
            if (suppressed) {
                return;
            }
            if (null == handle) {
                return;
            }
            int available = bufferPool.getPosition(handle, 1667491577);
            if (available <= 0) {
                return;
            }
            if (null != slots && slots[slotIndex * -1119648855] != null && primed) {
                // Example with room to spare: a 2048-byte slot, cursor 0 and available 8192 give
                // toWrite 2048, so the slot is finished in one call.
                int toWrite = available + -329900009 * sampleCursor > slots[slotIndex * -1119648855].buffer.offset * -1980757211
                        ? slots[slotIndex * -1119648855].buffer.offset * -1980757211 - -329900009 * sampleCursor : available;
                // The start-marker jump runs only when the cursor is before nextTime and this
                // write would pass it.
                if (-329900009 * sampleCursor < 621894051 * slots[-1119648855 * slotIndex].nextTime
                        && sampleCursor * -329900009 + toWrite > 621894051 * slots[-1119648855 * slotIndex].nextTime
                        && slots[slotIndex * -1119648855].nextTime * 621894051 >= 0) {
                    sampleCursor += 1555701333 * slots[-1119648855 * slotIndex].nextTime - 1 * sampleCursor;
                    toWrite = -329900009 * sampleCursor + available > -1980757211 * slots[-1119648855 * slotIndex].buffer.offset
                            ? -1980757211 * slots[slotIndex * -1119648855].buffer.offset - -329900009 * sampleCursor : available;
                }
                // A lastTime of 0 or more caps the write at that offset.
                if (toWrite + -329900009 * sampleCursor > slots[slotIndex * -1119648855].lastTime * -747472597 && -747472597 * slots[-1119648855 * slotIndex].lastTime >= 0) {
                    toWrite = slots[-1119648855 * slotIndex].lastTime * -747472597 - sampleCursor * -329900009;
                }
                applyVolume(slots[-1119648855 * slotIndex].buffer.data, -329900009 * sampleCursor, -329900009 * sampleCursor + toWrite, (byte) -46);
                bufferPool.writeStreamRange(handle, slots[-1119648855 * slotIndex].buffer.data, -329900009 * sampleCursor, toWrite, 654412930);
                sampleCursor += toWrite * 1860769703;
                int remaining = available - toWrite;
                // A slot is finished either at its end or at its lastTime marker.
                if (sampleCursor * -329900009 >= -1980757211 * slots[-1119648855 * slotIndex].buffer.offset || sampleCursor * -329900009
                        >= slots[-1119648855 * slotIndex].lastTime * -747472597 && -747472597 * slots[-1119648855 * slotIndex].lastTime >= 0) {
                    slots[-1119648855 * slotIndex].releaseBuffer((byte) -1);
                    slots[slotIndex * -1119648855] = null;
                    slotIndex += 644206745;
                    // The index wraps to 0 after the last ring entry.
                    slotIndex = 644206745 * (slotIndex * -1119648855 % slots.length);
                    sampleCursor = 0;
                }
            }
        }
    }

    /**
     * Fade-controlled volume, not the output gain.
     */
    float getBaseVolume() {
        return volume;
    }

    /**
     * Producer step used by the advance-and-yield methods under the monitor, right after
     * mixer.start; same flow as updateSlotsNow, with failures wrapped.
     */
    void updateSlots(int dummy) {
        try {
            if (slots == null) {
                return;
            }
            boolean allEmpty = true;
            ActionKind mixerState = mixer.getState();
            // A mixer that is not ready gets no read or replay this call.
            if (mixer.isReady()) {
                // cached segments are replayed from the source when available
                if (hasIndex && hasSegment(fadeCounter * 1977349271, -833071988)) {
                    if (slots[19263951 * slotCursor] == null) {
                        PacketBuffer segBuf = copySegment(fadeCounter * 1977349271, -1361309522);
                        if (null != segBuf) {
                            slots[19263951 * slotCursor] = new TimedBuffer(this, segBuf, false);
                            int frameSize = mixer.getChannelCount();
                            // Slot frames again come from bytes divided by the channel count, then
                            // bytesToSamples.
                            int slotFrames = mixer.bytesToSamples(-1980757211 * slots[19263951 * slotCursor].buffer.offset / frameSize);
                            framesQueued += slotFrames * 218226965;

                            if (false == muted && looping && elapsed * -703099295 > 0) {
                                if (488859197 * framesQueued < loopStart * 946543465) {
                                    slots[19263951 * slotCursor] = null;
                                } else if (framesQueued * 488859197 >= 946543465 * loopStart && 488859197 * framesQueued - slotFrames < 946543465 * loopStart) {
                                    // skipFrames is the offset of loopStart inside this slot.
                                    // Example: slotFrames 1024, framesQueued 3072 and loopStart
                                    // 2500: the slot covers frames 2048 to 3071, and 1024 - 572 =
                                    // 452 frames are skipped.
                                    int skipFrames = slotFrames - (framesQueued * 488859197 - 946543465 * loopStart);
                                    int skipBytes = frameSize * skipFrames;
                                    // Frames times channel count, passed through samplesToBytes,
                                    // give the byte offset the fill methods jump to.
                                    int skipUnits = mixer.samplesToBytes(skipBytes);
                                    slots[19263951 * slotCursor].nextTime = skipUnits * -992435701;
                                }
                            }
                            fadeCounter -= 486094041;
                            if (!muted && looping && framesQueued * 488859197 >= loopEnd * 1069005341 && (-703099295 * elapsed < 1173480239 * loopSize || loopSize * 1173480239 < 0)) {
                                // Example: a 512-frame slot that brings framesQueued to 2000 with
                                // loopEnd 1800 keeps its first 312 frames.
                                int valid = slotFrames - (framesQueued * 488859197 - 1069005341 * loopEnd);
                                slots[19263951 * slotCursor].lastTime = mixer.samplesToBytes(valid * frameSize) * -1866039933;
                                fadeCounter = 0;
                                framesQueued = 0;
                                elapsed += 485594529;
                            }
                            // A dropped slot does not move slotCursor.
                            if (slots[slotCursor * 19263951] != null) {
                                slotCursor -= 815041233;
                                slotCursor = slotCursor * 19263951 % slots.length * -815041233;
                            }
                        }
                    }
                } else if (!hasPendingSamples((byte) -19) || !hasIndex) {
                    int mixerPending = mixer.bufferedSize();
                    // Frames per read are derived from bufferSize bytes.
                    int batchFrames = mixer.bytesToSamples(bufferSize * 1007863005);
                    if (!drained && slots[19263951 * slotCursor] == null) {
                        if (mixerState != ActionKind.kindSixth && mixerPending > 0) {
                            // The chunk may be null; the entry then stays free.
                            PacketBuffer slotBuf = readChunkAt(batchFrames, 1178598482);
                            if (slotBuf != null) {
                                slots[slotCursor * 19263951] = new TimedBuffer(this, slotBuf, false);
                            } else {
                                slots[slotCursor * 19263951] = null;
                            }

                            int slotBytes = slots[slotCursor * 19263951] != null ? -1980757211 * slots[slotCursor * 19263951].buffer.offset : 0;
                            int frameSize = mixer.getChannelCount();
                            int slotFrames = mixer.bytesToSamples(slotBytes / frameSize);
                            accumulated += 776839775 * slotFrames;
                            // Passes only when this read brought new frames beyond framesQueued.
                            if (accumulated * -922797665 > 488859197 * framesQueued) {
                                framesQueued += 218226965 * slotFrames;
                                int valid = mixerPending - slotFrames;

                                if (!muted && looping && -703099295 * elapsed > 0) {
                                    if (488859197 * framesQueued < 946543465 * loopStart) {
                                        slots[slotCursor * 19263951] = null;
                                    } else if (framesQueued * 488859197 >= loopStart * 946543465 && 488859197 * framesQueued - slotFrames < 946543465 * loopStart) {
                                        // Same in-slot offset as on the replay path: slot length
                                        // minus the frames past loopStart.
                                        int skipFrames = slotFrames - (framesQueued * 488859197 - 946543465 * loopStart);
                                        int skipBytes = frameSize * skipFrames;
                                        int skipUnits = mixer.samplesToBytes(skipBytes);
                                        slots[slotCursor * 19263951].nextTime = skipUnits * -992435701;
                                    }
                                }
                                if (slots[slotCursor * 19263951] != null) {
                                    // A stored copy is made only when the store has nothing under
                                    // this segment number yet.
                                    if (hasIndex && !hasSegment(1977349271 * fadeCounter, 1571386845)) {
                                        writeSegment(slots[slotCursor * 19263951].buffer, (short) 256);
                                    }
                                    // A pass ends here under the same rule as on the replay path.
                                    if (!muted && looping && 488859197 * framesQueued >= 1069005341 * loopEnd && (elapsed * -703099295 < 1173480239 * loopSize || 1173480239 * loopSize < 0)) {
                                        int validFrames = slotFrames - (framesQueued * 488859197 - loopEnd * 1069005341);
                                        slots[slotCursor * 19263951].lastTime = mixer.samplesToBytes(frameSize * validFrames) * -1866039933;
                                        fadeCounter = 0;
                                        elapsed += 485594529;
                                        framesQueued = 0;
                                    } else {
                                        // No pass end: step to the next segment number.
                                        fadeCounter -= 486094041;
                                    }
                                    slotCursor -= 815041233;
                                    slotCursor = slotCursor * 19263951 % slots.length * -815041233;
                                }
                            } else {
                                // No new frames: the entry is cleared and slotCursor stays.
                                slots[19263951 * slotCursor] = null;
                            }
                        } else if (mixerState == ActionKind.kindSixth && looping && false == muted && (elapsed * -703099295 < 1173480239 * loopSize || loopSize * 1173480239 < 0)) {
                            // Restarting with restart(true) keeps a looping track alive while
                            // passes remain.
                            mixer.restart(true);
                        }
                    }
                }
            }
            int filledSlots = 0;
            for (int i = 0; i < slots.length; i++) {
                if (null != slots[i]) {
                    filledSlots++;
                    allEmpty = false;
                }
            }
            // Priming needs gain 0 or more and a full ring, or the mixer in kindSixth or
            // kindSeventh.
            if (!primed && getGain((byte) 71) >= 0.0F && (filledSlots >= 1936116229 * maxSlots || mixerState == ActionKind.kindSixth || mixerState == ActionKind.kindSeventh)) {
                primed = true;
                setState(ChannelState.FINISHED, 1626066346);
            }
            // End test: mixer ready, ring empty, input done, and no pass left.
            if (mixer.isReady() && allEmpty && (hasPendingSamples((byte) -115) || drained || mixerState == ActionKind.kindSixth) && (!looping || !muted && elapsed * -703099295 >= 1173480239 * loopSize && 1173480239 * loopSize >= 0)) {
                setState(ChannelState.FAILED, 1795174878);
                pendingReplay = false;
                if (hasIndex) {
                    // The store is flagged through pauseSource when a store index exists.
                    pauseSource(-1059748290);
                }
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("qb.ah(").append(')').toString());
        }
    }

    /**
     * Runs tick under the monitor with failures wrapped; advance and advanceSync do the same
     * without wrapping.
     */
    public void refresh(int dummy) {
        try {
            synchronized (this) {
                tick((byte) 1);
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("qb.f(").append(')').toString());
        }
    }

    public boolean isModified(int dummy) {
        try {
            return changed;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("qb.q(").append(')').toString());
        }
    }

    /**
     * Same verdict shape as hasAudibleOutput, except that its running maximum takes the channel
     * gain itself whenever volume times that gain beats it.
     */
    boolean isAudible() {
        if (channelGains == null) {
            return false;
        } else {
            float leftGain = 0.0F;
            float rightGain = 0.0F;
            for (int i = 0; i < channelGains.length; i++) {
                float channel = channelGains[i];
                if (volume * channel > leftGain) {
                    leftGain = channel;
                }

                if (channel > rightGain) {
                    rightGain = channel;
                }
            }
            if (leftGain < 1.0E-5F) {
                return rightGain >= 1.0E-5F && targetVolume >= 1.0E-5F;
            } else {
                return true;
            }
        }
    }

    /**
     * Fade setup with failures wrapped; same rules as fadeVolumeOver.
     */
    void setVolume(float target, int durationMs, int dummy) {
        try {
            if (durationMs <= 0) {
                volume = target;
                targetVolume = volume;
                fadeStartTime = 0L;
                fadeEndTime = 0L;
            } else {
                startVolume = volume;
                targetVolume = target;
                fadeStartTime = TimeSource.monotonicMillisWith(2125757245) * -7242264791935276253L;
                fadeEndTime = 2800111924170457691L * (fadeStartTime * 5947026426755505291L + durationMs);
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("qb.j(").append(')').toString());
        }
    }

    /**
     * Only runs once the mixer is stopped. The handle is released only when the pool reports at
     * least bufferSize available. Otherwise it is kept and the state is left alone. With no
     * handle, the state just returns to NEW.
     */
    void stopPlayback() {
        synchronized (this) {
            if (mixer.getState() == ActionKind.kindFirst) {
                if (handle != null) {
                    if (bufferPool.getPosition(handle, 1179035727) >= 1007863005 * bufferSize) {
                        bufferPool.releaseStream(handle, -177202002);
                        handle = null;
                        setState(ChannelState.NEW, 415479624);
                    }
                } else {
                    setState(ChannelState.NEW, 1225726738);
                }
            }
        }
        // reset runs however the checks above turned out, so slots and source are cleared even
        // when the handle is kept and the state is left unchanged.
        reset(-1484844158);
    }

    /**
     * Same clearing as resetPlaybackFull.
     */
    void resetBuffers() {
        synchronized (this) {
            rawData = null;
            archiveId = 0;
            volume = 0.0F;
            attenuation = 0.0F;
            looping = false;
            loopSize = 0;
            speed = 1.0F;
            archive = null;
            archiveIndex = 0;
            bufferPos = 0;
            if (null != slots) {
                for (int i = 0; i < slots.length; i++) {
                    if (slots[i] != null) {
                        slots[i].releaseBuffer((byte) 74);
                    }
                }
            }
            slots = null;
            hasIndex = false;
            slotIndex = 0;
            loopStart = 0;
            loopEnd = 0;
            sampleRate = 0;
            channels = 0;
            segmentCount = 0;
            segmentStarts = null;
            segmentLengths = null;
            segmentOffsets = null;
            dataStart = 0;
            pendingReplay = false;
            mixer.stop();
            needsPrefill = false;
            callback = null;
            source = null;
            sampleCursor = 0;
            framesQueued = 0;
            accumulated = 0;
            drained = false;
            segmentIndex = 0;
            slotCursor = 0;
            primed = false;
            sampleOffset = 0;
            setGain(-1.0F, 1013138901);
            changed = false;
            targetVolume = 0.0F;
            fadeEndTime = 0L;
            fadeStartTime = 0L;
            startVolume = 0.0F;
            fadeCounter = 0;
            elapsed = 0;
        }
    }

    /**
     * Per-tick update with failures wrapped; updateFade carries the step notes. In this class it
     * is called under the monitor by advance, advanceSync and refresh.
     */
    void tick(byte dummy) {
        try {
            if (getState((byte) 82).rank * -62844233 >= ChannelState.FADING.rank * -62844233) {
                if (getState((byte) 109) == ChannelState.STOPPED) {
                    // A track stays STOPPED until releaseAndReset frees the handle or finds none,
                    // so every tick retries the release.
                    releaseAndReset(1557547199);
                } else {
                    // Feeding happens before the fade and gain steps.
                    pumpSegments(-1191352403);
                    if (volume != targetVolume) {
                        long now = TimeSource.monotonicMillisWith(1657918353);
                        if (now > fadeEndTime * -6946345419060978221L) {
                            volume = targetVolume;
                        } else {
                            // Fade-down example: startVolume 1.0 to 0.0 over 1000 ms gives -0.001
                            // per ms, so 250 ms in volume is 0.75.
                            float progress = (targetVolume - startVolume) / ((float) (fadeEndTime * -6946345419060978221L - fadeStartTime * 5947026426755505291L));
                            volume = startVolume + (now - fadeStartTime * 5947026426755505291L) * progress;
                            volume = Math.max(0.0F, Math.min(1.0F, volume));
                        }
                    }
                    // Gain is refreshed on each tick, fading or not.
                    updateGain((short) 30574);
                    if (getState((byte) 14).rank * -62844233 < ChannelState.IDLE.rank * -62844233) {
                        notifyCallback((byte) -4);
                    }
                }
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("qb.i(").append(')').toString());
        }
    }

    /**
     * Computes the output gain from the controller entry, volume and the largest channel gain, and
     * stores it only when it differs. channelGains must already exist, which load sets up.
     */
    void updateGain(short dummy) {
        try {
            // Looks up the controller entry for this track's archiveId.
            DeviceOption node = bufferPool.getController((byte) -46).findEntry(this.archiveId * -104670161, -1648587019);
            // With no entry, attenuation is 1.0 and the base gain below is 0.1.
            attenuation = node != null ? node.getVolume(1854627117) : 1.0F;
            float newGain = null != node ? node.getGain((byte) -4) : 0.1F;
            newGain *= volume;
            // Starts at 0 so the loop finds the largest channel gain; an empty array leaves 1.0 so
            // the product is not forced to 0.
            float maxChannelGain = channelGains.length > 0 ? 0.0F : 1.0F;
            for (int i = 0; i < channelGains.length; i++) {
                if (channelGains[i] > maxChannelGain) {
                    maxChannelGain = channelGains[i];
                }
            }
            // Example: entry gain 0.8, volume 0.5 and channel gains {1.0, 0.6} give 0.8 * 0.5 *
            // 1.0 = 0.4.
            newGain *= maxChannelGain;
            if (!hasAudibleOutput(-1579211315)) {
                // A track that is silent and not fading up is marked -1, which also blocks priming
                // in updateSlots.
                newGain = -1.0F;
            }
            // changed is raised only when the value moves, so an unchanged gain does not set it
            // again.
            if (getGain((byte) 89) != newGain) {
                setGain(newGain, 1205950924);
                changed = true;
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("qb.d(").append(')').toString());
        }
    }

    boolean isIdle() {
        return ChannelState.IDLE == state;
    }

    /**
     * Builds a track in state NEW with nothing loaded. bufferSize and maxSlots are stored scaled,
     * the mixer gets a CallbackForwarder for this track as listener, and reset clears the playback
     * fields. mixer must be assigned before reset runs, because reset calls mixer.stop.
     */
    public MusicTrack(ChannelGroup registry, int bufferSize, int maxSlots, AudioFilter mixer, AudioOutput bufferPool) {
        try {
            sampleCursor = 0;
            framesQueued = 0;
            accumulated = 0;
            segmentIndex = 0;
            slotCursor = 0;
            sampleOffset = 0;
            targetVolume = 0.0F;
            fadeEndTime = 0L;
            fadeStartTime = 0L;
            startVolume = 0.0F;
            fadeCounter = 0;
            elapsed = 0;
            this.bufferPool = bufferPool;
            setState(ChannelState.NEW, 1023909084);
            this.bufferSize = bufferSize * -1715195019;
            this.maxSlots = maxSlots * -118328627;
            this.mixer = mixer;
            slotIndex = 0;
            needsPrefill = false;
            // Installed once here; the reset methods do not remove it.
            this.mixer.setListener(new CallbackForwarder(this));
            reset(-1433733622);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("qb.<init>(").append(')').toString());
        }
    }

    Object getSource() {
        return source;
    }

    public ChannelState getPendingState() {
        return state;
    }

    /**
     * Sets suppressed, making each fill method return at once; suppress and setSuppressed do the
     * same.
     */
    void muteOutput() {
        suppressed = true;
    }

    /**
     * READY only from a state ranked below it; otherwise this throws.
     */
    public void activateFromStart() {
        if (getState((byte) 9).rank * -62844233 >= ChannelState.READY.rank * -62844233) {
            throw new RuntimeException("");
        } else {
            setState(ChannelState.READY, 413375807);
        }
    }

    /**
     * Runs tick under the monitor.
     */
    public void advance() {
        synchronized (this) {
            tick((byte) 1);
        }
    }

    /**
     * Allowed from READY's scaled rank up; otherwise it throws. Clearing source makes every store
     * lookup report nothing, and STOPPED makes the next tick release the track.
     */
    public void stop(int dummy) {
        try {
            if (getState((byte) 96).rank * -62844233 < ChannelState.READY.rank * -62844233) {
                throw new RuntimeException("");
            } else {
                source = null;
                setState(ChannelState.STOPPED, -1543223426);
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("qb.v(").append(')').toString());
        }
    }

    /**
     * Same as stop, without error wrapping.
     */
    public void stopNow() {
        if (getState((byte) 30).rank * -62844233 < ChannelState.READY.rank * -62844233) {
            throw new RuntimeException("");
        }
        source = null;
        setState(ChannelState.STOPPED, 1673811604);
    }

    /**
     * Same as setCallback, without error wrapping.
     */
    void attachCallback(ScriptCallback newCallback) {
        callback = newCallback;
        if (null != callback) {
            callback.apply(source, channelGains, null, 1255386959);
        }
    }

    /**
     * Plain assignment; no transition rule is checked here, so callers enforce them.
     */
    void setState(ChannelState newState, int dummy) {
        try {
            state = newState;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("qb.e(").append(')').toString());
        }
    }

    public boolean hasChanged() {
        return changed;
    }

    /**
     * Returns gain as set by updateGain (-1 when silent), not volume.
     */
    public float getCurrentVolume() {
        return gain;
    }

    public ChannelState getPlayState() {
        return state;
    }

    float getVolume(byte dummy) {
        try {
            return volume;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("qb.k(").append(')').toString());
        }
    }

    /**
     * Frees the stream handle when the mixer reports kindFirst and the pool reports at least
     * bufferSize bytes, then sets NEW; with no handle it sets NEW straight away. The reset at the
     * end runs in every case, with failures wrapped.
     */
    void releaseAndReset(int dummy) {
        try {
            synchronized (this) {
                if (mixer.getState() == ActionKind.kindFirst) {
                    if (handle != null) {
                        // Example: with bufferSize 8192, a pool reporting 4096 keeps the handle
                        // and the state; a later call releases it once 8192 or more is reported.
                        if (bufferPool.getPosition(handle, 234255738) >= 1007863005 * bufferSize) {
                            bufferPool.releaseStream(handle, -177202002);
                            handle = null;
                            setState(ChannelState.NEW, -1108918001);
                        }
                    } else {
                        setState(ChannelState.NEW, 2075788166);
                    }
                }
            }
            reset(162473381);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("qb.r(").append(')').toString());
        }
    }

    /**
     * Lets the fill methods write again.
     */
    void clearSuppressed(byte dummy) {
        try {
            suppressed = false;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("qb.h(").append(')').toString());
        }
    }

    /**
     * Sets up a volume fade in the same way as fadeVolumeOver.
     */
    void setBufferRange(float target, int durationMs) {
        if (durationMs <= 0) {
            volume = target;
            targetVolume = volume;
            fadeStartTime = 0L;
            fadeEndTime = 0L;
        } else {
            startVolume = volume;
            targetVolume = target;
            fadeStartTime = TimeSource.monotonicMillisWith(2133485029) * -7242264791935276253L;
            fadeEndTime = 2800111924170457691L * (fadeStartTime * 5947026426755505291L + durationMs);
        }
    }

    /**
     * Runs tick under the monitor.
     */
    public void advanceSync() {
        synchronized (this) {
            tick((byte) 1);
        }
    }

    boolean isErrored() {
        return state == ChannelState.FAILED;
    }

    /**
     * The write happens under the monitor; the getters read gain without it.
     */
    void setGain(float newGain, int dummy) {
        try {
            synchronized (this) {
                gain = newGain;
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("qb.z(").append(')').toString());
        }
    }

    public boolean hasChangedFlag() {
        return changed;
    }

    /**
     * Same as setCallback, without error wrapping.
     */
    void assignCallback(ScriptCallback newCallback) {
        callback = newCallback;
        if (null != callback) {
            callback.apply(source, channelGains, null, 1848387312);
        }
    }

    /**
     * Same refill step as advanceAndYield.
     */
    public void stepAndYield() {
        if (getState((byte) 2).rank * -62844233 >= ChannelState.FADING.rank * -62844233 && getState((byte) 59).rank * -62844233 < -62844233 * ChannelState.IDLE.rank && hasAudibleOutput(-482732252)) {
            synchronized (this) {
                mixer.start();
                updateSlots(-2018968573);
            }
            Thread.yield();
        }
    }

    void suppress() {
        suppressed = true;
    }

    /**
     * Same FADING request as requestFade, with failures wrapped.
     */
    void requestStop(byte dummy) {
        try {
            if (getState((byte) 24) != ChannelState.IDLE) {
                if (getState((byte) 42).rank * -62844233 < -62844233 * ChannelState.FADING.rank) {
                    setState(ChannelState.FADING, 1295651785);
                    pendingReplay = true;
                    notifyCallback((byte) 47);
                    updateGain((short) 8048);
                }
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("qb.y(").append(')').toString());
        }
    }

    /**
     * requestStop under the monitor.
     */
    void requestStopLocked(int dummy) {
        try {
            synchronized (this) {
                requestStop((byte) 78);
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("qb.w(").append(')').toString());
        }
    }

    Object getSourceAt(int dummy) {
        try {
            return source;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("qb.ac(").append(')').toString());
        }
    }

    public ChannelState getActiveState() {
        return state;
    }

    /**
     * Sets the store's flag to true, as pauseSource and flagSourceDone do; nothing happens without
     * a MovementController source or a store.
     */
    void resumeSource() {
        synchronized (this) {
            if (null != source && source instanceof MovementController) {
                ArchiveSource store = ((MovementController) source).getOwner((byte) -70);
                if (store != null) {
                    store.setFlag(true, 48706709);
                }
            }
        }
    }

    /**
     * True when the source's store reports isValid. updateSlots uses it to choose between
     * replaying stored segments and reading the mixer, and as one of the input-done signals in its
     * end test.
     */
    boolean hasPendingSamples(byte dummy) {
        try {
            synchronized (this) {
                if (null != source && source instanceof MovementController) {
                    ArchiveSource store = ((MovementController) source).getOwner((byte) -93);
                    if (store != null) {
                        return store.isValid(-936521014);
                    }
                }
                return false;
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("qb.am(").append(')').toString());
        }
    }

    void setSuppressed(int dummy) {
        try {
            suppressed = true;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("qb.c(").append(')').toString());
        }
    }

    /**
     * True when the track is audible now or is fading toward an audible level; false with no
     * channel gains.
     */
    boolean hasAudibleOutput(int dummy) {
        try {
            if (channelGains == null) {
                return false;
            } else {
                // leftGain ends as the largest volume-scaled channel gain, rightGain as the
                // largest raw channel gain.
                float leftGain = 0.0F;
                float rightGain = 0.0F;
                for (int i = 0; i < channelGains.length; i++) {
                    float channel = channelGains[i];
                    if (volume * channel > leftGain) {
                        leftGain = volume * channel;
                    }

                    if (channel > rightGain) {
                        rightGain = channel;
                    }
                }
                // Below 1e-5 the track is silent now; it still counts as audible when a channel is
                // open and targetVolume is 1e-5 or more. Example: volume 0, targetVolume 0.7,
                // gains {1, 1} returns true, so a fade-in is not cut off.
                if (leftGain < 1.0E-5F) {
                    return rightGain >= 1.0E-5F && targetVolume >= 1.0E-5F;
                } else {
                    return true;
                }
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("qb.b(").append(')').toString());
        }
    }

    /**
     * Setting true lets the next pumpSegments call submit one more buffer.
     */
    void setPrefillRequired(boolean required) {
        needsPrefill = required;
    }

    void setStateInternal(ChannelState newState) {
        state = newState;
    }

    public float getGain(byte dummy) {
        try {
            return gain;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("qb.u(").append(')').toString());
        }
    }

    /**
     * Sends the mixer at most one encoded buffer per call, and only while needsPrefill is set:
     * from rawData by the segment table, or from the archive by segmentOffsets. Once the index
     * passes the last segment it submits null and sets the index back to 0. Failures are wrapped.
     */
    void pumpSegments(int dummy) {
        try {
            synchronized (this) {
                // When the store holds more segments than fadeCounter and the mixer is ready,
                // updateSlots will replay from the store, so nothing is decoded.
                int total = getSegmentCount(-498574174);
                if (hasIndex && total > fadeCounter * 1977349271 && mixer.isReady()) {
                    return;
                }
                ActionKind mixerState = mixer.getState();
                // kindSeventh holds off submission even when a buffer was requested.
                if (needsPrefill && mixerState != ActionKind.kindSeventh) {
                    if (rawData != null) {
                        // Past the last segment: null goes to the mixer and the raw index
                        // restarts.
                        if (segmentIndex * -1676011765 >= segmentCount * -1587754003) {
                            mixer.submit(null);
                            segmentIndex = 0;
                        } else {
                            if (bufferPos * 326529189 < dataStart * 1180757061) {
                                bufferPos = dataStart * 1163860769;
                            }
                            // bufferPos is the segment start plus the bytes of it already sent.
                            bufferPos = (segmentStarts[segmentIndex * -1676011765] + -538124713 * sampleOffset) * 676591405;
                            int dataRemaining = segmentLengths[-1676011765 * segmentIndex];
                            int dataLength = dataRemaining;
                            // chunkEnd is where this chunk stops; with sampleOffset 0 it is start
                            // plus length. Example: a segment at 48 with length 100 gives bytes 48
                            // to 147.
                            int chunkEnd = sampleOffset * -538124713 + dataLength > dataRemaining ? segmentStarts[segmentIndex * -1676011765] + dataRemaining : dataLength + bufferPos * 326529189;
                            // sampleOffset grows by the segment length, or by what is left of
                            // rawData when the segment would run past its end.
                            sampleOffset += (bufferPos * 326529189 + dataLength > rawData.length ? rawData.length - 326529189 * bufferPos : dataLength) * 797240679;
                            PacketBuffer buf = new PacketBuffer(chunkEnd - bufferPos * 326529189, true);
                            if (null == rawData) {
                                throw new RuntimeException("");
                            }
                            if (null == buf.data) {
                                throw new RuntimeException("");
                            }
                            // The chunk is copied out of rawData into the new buffer before
                            // submission.
                            buf.writeByteArray(rawData, bufferPos * 326529189, chunkEnd - 326529189 * bufferPos, (byte) 0);
                            mixer.submit(buf);
                            // Clearing the request limits the mixer to one buffer per request.
                            setPrefillActive(false, -659496441);
                            // Once the whole segment is sent, the next one is chosen and the
                            // offset restarts.
                            if (sampleOffset * -538124713 >= dataRemaining) {
                                segmentIndex += 619609251;
                                sampleOffset = 0;
                            }
                        }
                    } else if (null != archive) {
                        // Archive path: past the last entry archiveIndex goes back to 0 and null
                        // is submitted.
                        if (-1371068715 * archiveIndex >= segmentCount * -1587754003) {
                            archiveIndex = 0;
                            mixer.submit(null);
                        } else {
                            // A null load leaves needsPrefill set, so the next call asks for the
                            // same entry again.
                            byte[] data = archive.loadBytesWithFlags(segmentOffsets[-1371068715 * archiveIndex], (short) -23716);
                            if (data != null) {
                                PacketBuffer buf = new PacketBuffer(data);
                                // offset is set to the array length, as load does for the first
                                // archive chunk.
                                buf.offset = 850991277 * data.length;
                                mixer.submit(buf);
                                setPrefillActive(false, -1360767438);
                                // Next call loads the following archive entry.
                                archiveIndex -= 334306691;
                            }
                        }
                    }
                }
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("qb.m(").append(')').toString());
        }
    }

    /**
     * Same as pumpSegments, without error wrapping.
     */
    void pumpSegmentsNow() {
        synchronized (this) {
            int total = getSegmentCount(-498574174);
            if (hasIndex && total > fadeCounter * 1977349271 && mixer.isReady()) {
                return;
            }
            ActionKind mixerState = mixer.getState();
            if (needsPrefill && mixerState != ActionKind.kindSeventh) {
                if (rawData != null) {
                    if (segmentIndex * -1676011765 >= segmentCount * -1587754003) {
                        mixer.submit(null);
                        segmentIndex = 0;
                    } else {
                        if (bufferPos * 326529189 < dataStart * 1180757061) {
                            bufferPos = dataStart * 1163860769;
                        }
                        bufferPos = (segmentStarts[segmentIndex * -1676011765] + -538124713 * sampleOffset) * 676591405;
                        int dataRemaining = segmentLengths[-1676011765 * segmentIndex];
                        int dataLength = dataRemaining;
                        int chunkEnd = sampleOffset * -538124713 + dataLength > dataRemaining ? segmentStarts[segmentIndex * -1676011765] + dataRemaining : dataLength + bufferPos * 326529189;
                        sampleOffset += (bufferPos * 326529189 + dataLength > rawData.length ? rawData.length - 326529189 * bufferPos : dataLength) * 797240679;
                        PacketBuffer buf = new PacketBuffer(chunkEnd - bufferPos * 326529189, true);
                        if (null == rawData) {
                            throw new RuntimeException("");
                        }
                        if (null == buf.data) {
                            throw new RuntimeException("");
                        }
                        buf.writeByteArray(rawData, bufferPos * 326529189, chunkEnd - 326529189 * bufferPos, (byte) 0);
                        mixer.submit(buf);
                        setPrefillActive(false, -987445030);
                        if (sampleOffset * -538124713 >= dataRemaining) {
                            segmentIndex += 619609251;
                            sampleOffset = 0;
                        }
                    }
                } else if (null != archive) {
                    if (-1371068715 * archiveIndex >= segmentCount * -1587754003) {
                        archiveIndex = 0;
                        mixer.submit(null);
                    } else {
                        byte[] data = archive.loadBytesWithFlags(segmentOffsets[-1371068715 * archiveIndex], (short) -14748);
                        if (data != null) {
                            PacketBuffer buf = new PacketBuffer(data);
                            buf.offset = 850991277 * data.length;
                            mixer.submit(buf);
                            setPrefillActive(false, -1154465572);
                            archiveIndex -= 334306691;
                        }
                    }
                }
            }
        }
    }

    /**
     * Same refill step as advanceAndYield.
     */
    public void pumpAndYield() {
        if (getState((byte) 105).rank * -62844233 >= ChannelState.FADING.rank * -62844233 && getState((byte) 116).rank * -62844233 < -62844233 * ChannelState.IDLE.rank && hasAudibleOutput(1791962641)) {
            synchronized (this) {
                mixer.start();
                updateSlots(-1061498538);
            }
            Thread.yield();
        }
    }

    public ChannelState getRunState() {
        return state;
    }

    /**
     * Returns a fresh buffer holding the store's segment id, or null without a MovementController
     * source. updateSlots calls it only after hasSegment(id) is true.
     */
    PacketBuffer copySegment(int id, int dummy) {
        try {
            if (source != null && source instanceof MovementController) {
                PacketBuffer buf = ((MovementController) source).getOwner((byte) -15).openStreamAt(id, (byte) -128);
                // Sized to the store buffer's offset, the same length slots use as their byte
                // count.
                PacketBuffer copy = new PacketBuffer(-1980757211 * buf.offset, true);
                copy.writeBuffer(buf, -570735156);
                return copy;
            } else {
                return null;
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("qb.ax(").append(')').toString());
        }
    }

    PacketBuffer getBufferAt(int frames) {
        return mixer.read(frames);
    }

    /**
     * Same consumer step as fillBuffers, with failures wrapped.
     */
    public void fillOutputLocked(int dummy) {
        try {
            synchronized (this) {
                if (suppressed) {
                    return;
                }
                if (null == handle) {
                    return;
                }
                int available = bufferPool.getPosition(handle, 1079137556);
                if (available <= 0) {
                    return;
                }
                if (null != slots && slots[slotIndex * -1119648855] != null && primed) {
                    int toWrite = available + -329900009 * sampleCursor > slots[slotIndex * -1119648855].buffer.offset * -1980757211
                            ? slots[slotIndex * -1119648855].buffer.offset * -1980757211 - -329900009 * sampleCursor : available;
                    if (-329900009 * sampleCursor < 621894051 * slots[-1119648855 * slotIndex].nextTime
                            && sampleCursor * -329900009 + toWrite > 621894051 * slots[-1119648855 * slotIndex].nextTime
                            && slots[slotIndex * -1119648855].nextTime * 621894051 >= 0) {
                        sampleCursor += 1555701333 * slots[-1119648855 * slotIndex].nextTime - 1 * sampleCursor;
                        toWrite = -329900009 * sampleCursor + available > -1980757211 * slots[-1119648855 * slotIndex].buffer.offset
                                ? -1980757211 * slots[slotIndex * -1119648855].buffer.offset - -329900009 * sampleCursor : available;
                    }
                    if (toWrite + -329900009 * sampleCursor > slots[slotIndex * -1119648855].lastTime * -747472597
                            && -747472597 * slots[-1119648855 * slotIndex].lastTime >= 0) {
                        toWrite = slots[-1119648855 * slotIndex].lastTime * -747472597 - sampleCursor * -329900009;
                    }
                    applyVolume(slots[-1119648855 * slotIndex].buffer.data, -329900009 * sampleCursor, -329900009 * sampleCursor + toWrite, (byte) 30);
                    bufferPool.writeStreamRange(handle, slots[-1119648855 * slotIndex].buffer.data, -329900009 * sampleCursor, toWrite, 654412930);
                    sampleCursor += toWrite * 1860769703;
                    int remaining = available - toWrite;
                    if (sampleCursor * -329900009 >= -1980757211 * slots[-1119648855 * slotIndex].buffer.offset || sampleCursor * -329900009
                            >= slots[-1119648855 * slotIndex].lastTime * -747472597 && -747472597 * slots[-1119648855 * slotIndex].lastTime >= 0) {
                        slots[-1119648855 * slotIndex].releaseBuffer((byte) -20);
                        slots[slotIndex * -1119648855] = null;
                        slotIndex += 644206745;
                        slotIndex = 644206745 * (slotIndex * -1119648855 % slots.length);
                        sampleCursor = 0;
                    }
                }
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("qb.al(").append(')').toString());
        }
    }

    public float getOutputVolume() {
        return gain;
    }

    void requestStopSync() {
        synchronized (this) {
            requestStop((byte) 70);
        }
    }

    /**
     * Same in-place scaling as applyVolume.
     */
    void applyVolumeAt(byte[] data, int start, int end) {
        int idx = start;
        int channelIndex = 0;
        int depth = mixer.getMixMode().size * -1632554221;
        for (; idx < data.length && idx < end; channelIndex %= channelGains.length) {
            float gain = channelGains[channelIndex] * (volume * attenuation);
            if (depth == 16) {
                int raw = (data[idx + 1] << 8) + (data[idx] & 0xFF);
                raw = (int) ((float) raw * (gain * gain));
                data[idx++] = (byte) raw;
                data[idx++] = (byte) (raw >> 8);
            } else {
                if (8 != depth) {
                    throw new RuntimeException("");
                }
                data[idx] = (byte) (data[idx] * gain);
                idx++;
            }
            channelIndex++;
        }
    }

    PacketBuffer getSegmentAt(int frames) {
        return mixer.read(frames);
    }

    /**
     * Same store validity check as hasPendingSamples.
     */
    boolean hasPendingReady() {
        synchronized (this) {
            if (null != source && source instanceof MovementController) {
                ArchiveSource store = ((MovementController) source).getOwner((byte) -117);
                if (store != null) {
                    return store.isValid(-936521014);
                }
            }
            return false;
        }
    }

    void setStateRaw(ChannelState newState) {
        state = newState;
    }

    void setStateQuiet(ChannelState newState) {
        state = newState;
    }

    /**
     * Same refill step as advanceAndYield, with failures wrapped.
     */
    public void tickAndYield(byte dummy) {
        try {
            if (getState((byte) 32).rank * -62844233 >= ChannelState.FADING.rank * -62844233 && getState((byte) 112).rank * -62844233 < -62844233 * ChannelState.IDLE.rank && hasAudibleOutput(382334616)) {
                synchronized (this) {
                    mixer.start();
                    updateSlots(-1565566402);
                }
                Thread.yield();
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("qb.s(").append(')').toString());
        }
    }

    public float getGainLevel() {
        return gain;
    }

    public float getOutputGain() {
        return gain;
    }

    /**
     * Same range check as hasSegment.
     */
    boolean checkSourceFlag(int segment) {
        return null != source && source instanceof MovementController ? ((MovementController) source).getOwner((byte) -65).isInRange(segment, 24531685) : false;
    }

    boolean hasCachedSegment(int segment) {
        if (null != source && source instanceof MovementController) {
            return ((MovementController) source).getOwner((byte) -118).isInRange(segment, 24531685);
        }
        return false;
    }

    boolean hasSegmentFlag(int segment) {
        return null != source && source instanceof MovementController ? ((MovementController) source).getOwner((byte) -42).isInRange(segment, 24531685) : false;
    }

    boolean isSegmentAvailable(int segment) {
        if (null != source && source instanceof MovementController) {
            return ((MovementController) source).getOwner((byte) -119).isInRange(segment, 24531685);
        }
        return false;
    }

    void setNeedsPrefill(boolean required) {
        needsPrefill = required;
    }

    /**
     * True when the source's store reports the segment number inside its range; false without a
     * MovementController source.
     */
    boolean hasSegment(int segment, int dummy) {
        try {
            if (null != source && source instanceof MovementController) {
                return ((MovementController) source).getOwner((byte) -93).isInRange(segment, 24531685);
            } else {
                return false;
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("qb.aq(").append(')').toString());
        }
    }

    /**
     * Scales bytes from start up to end, stopping early at the array's end, in place. Failures are
     * wrapped.
     */
    void applyVolume(byte[] data, int start, int end, byte dummy) {
        try {
            int idx = start;
            int channelIndex = 0;
            // Sample width from the mixer's mix mode: 16 or 8; any other value throws.
            int depth = mixer.getMixMode().size * -1632554221;
            // channelIndex wraps over channelGains, so with the two gains load creates, successive
            // samples alternate between the two entries.
            for (; idx < data.length && idx < end; channelIndex %= channelGains.length) {
                // Per-sample factor: channel gain times volume times attenuation.
                float gain = channelGains[channelIndex] * (volume * attenuation);
                if (depth == 16) {
                    // Little-endian signed 16-bit: the high byte keeps its sign and the low byte
                    // is masked. Example: bytes 0xE8 then 0x03 give 1000.
                    int raw = (data[idx + 1] << 8) + (data[idx] & 0xFF);
                    // 16-bit samples are multiplied by the square of the factor. Example: factor
                    // 0.5 turns 1000 into 250.
                    raw = (int) ((float) raw * (gain * gain));
                    data[idx++] = (byte) raw;
                    data[idx++] = (byte) (raw >> 8);
                } else {
                    if (8 != depth) {
                        throw new RuntimeException("");
                    }
                    // 8-bit samples are multiplied by the factor itself.
                    data[idx] = (byte) (data[idx] * gain);
                    idx++;
                }
                channelIndex++;
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("qb.as(").append(')').toString());
        }
    }

    /**
     * Cleared by pumpSegments after each submission.
     */
    void setPrefillActive(boolean required, int dummy) {
        try {
            needsPrefill = required;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("qb.ak(").append(')').toString());
        }
    }

    /**
     * Store count through computeDelta, 0 without a MovementController source; pumpSegments
     * compares it with fadeCounter. Failures are wrapped.
     */
    int getSegmentCount(int dummy) {
        try {
            return null != source && source instanceof MovementController ? ((MovementController) source).getOwner((byte) -108).computeDelta(770797639) : 0;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("qb.aw(").append(')').toString());
        }
    }

    /**
     * Same in-place scaling as applyVolume.
     */
    void applyVolumeCopy(byte[] data, int start, int end) {
        int idx = start;
        int channelIndex = 0;
        int depth = mixer.getMixMode().size * -1632554221;
        for (; idx < data.length && idx < end; channelIndex %= channelGains.length) {
            float gain = channelGains[channelIndex] * (volume * attenuation);
            if (depth == 16) {
                int raw = (data[idx + 1] << 8) + (data[idx] & 0xFF);
                raw = (int) ((float) raw * (gain * gain));
                data[idx++] = (byte) raw;
                data[idx++] = (byte) (raw >> 8);
            } else {
                if (8 != depth) {
                    throw new RuntimeException("");
                }
                data[idx] = (byte) (data[idx] * gain);
                idx++;
            }
            channelIndex++;
        }
    }

    /**
     * Same READY rule as activate, with failures wrapped.
     */
    public void beginPlayback(int dummy) {
        try {
            if (getState((byte) 110).rank * -62844233 >= ChannelState.READY.rank * -62844233) {
                throw new RuntimeException("");
            } else {
                setState(ChannelState.READY, 325874429);
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("qb.l(").append(')').toString());
        }
    }

    /**
     * Same fade setup as fadeVolumeOver.
     */
    void fadeVolume(float target, int durationMs) {
        if (durationMs <= 0) {
            volume = target;
            targetVolume = volume;
            fadeStartTime = 0L;
            fadeEndTime = 0L;
        } else {
            startVolume = volume;
            targetVolume = target;
            fadeStartTime = TimeSource.monotonicMillisWith(2073932617) * -7242264791935276253L;
            fadeEndTime = 2800111924170457691L * (fadeStartTime * 5947026426755505291L + durationMs);
        }
    }

    Object getSourceHandle() {
        return source;
    }

    public float getCurrentGain() {
        return gain;
    }

    /**
     * Saves a copy of the slot's filled bytes in the source's store so later passes can replay it.
     * updateSlots calls it before the fill methods scale that slot in place. Failures are wrapped.
     */
    void writeSegment(PacketBuffer buf, short dummy) {
        try {
            if (null != source && source instanceof MovementController) {
                ArchiveSource store = ((MovementController) source).getOwner((byte) -83);
                byte[] copy = new byte[-1980757211 * buf.offset];
                // Only the first offset bytes are copied.
                System.arraycopy(buf.data, 0, copy, 0, buf.offset * -1980757211);
                PacketBuffer bufferCopy = new PacketBuffer(copy);
                // The stored copy keeps the same filled length.
                bufferCopy.offset = buf.offset * 1;
                store.writeStream(bufferCopy, (byte) 92);
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("qb.ag(").append(')').toString());
        }
    }

    /**
     * Same as setCallback, without error wrapping.
     */
    void bindCallback(ScriptCallback newCallback) {
        callback = newCallback;
        if (null != callback) {
            callback.apply(source, channelGains, null, 2058876495);
        }
    }

    /**
     * Same fade setup as fadeVolumeOver.
     */
    void rampVolume(float target, int durationMs) {
        if (durationMs <= 0) {
            volume = target;
            targetVolume = volume;
            fadeStartTime = 0L;
            fadeEndTime = 0L;
        } else {
            startVolume = volume;
            targetVolume = target;
            fadeStartTime = TimeSource.monotonicMillisWith(1986056586) * -7242264791935276253L;
            fadeEndTime = 2800111924170457691L * (fadeStartTime * 5947026426755505291L + durationMs);
        }
    }

    /**
     * Same consumer step as fillBuffers.
     */
    public void fillOutputNow() {
        synchronized (this) {
            if (suppressed) {
                return;
            }
            if (null == handle) {
                return;
            }
            int available = bufferPool.getPosition(handle, 91421353);
            if (available <= 0) {
                return;
            }
            if (null != slots && slots[slotIndex * -1119648855] != null && primed) {
                int toWrite = available + -329900009 * sampleCursor > slots[slotIndex * -1119648855].buffer.offset * -1980757211
                        ? slots[slotIndex * -1119648855].buffer.offset * -1980757211 - -329900009 * sampleCursor : available;
                if (-329900009 * sampleCursor < 621894051 * slots[-1119648855 * slotIndex].nextTime
                        && sampleCursor * -329900009 + toWrite > 621894051 * slots[-1119648855 * slotIndex].nextTime
                        && slots[slotIndex * -1119648855].nextTime * 621894051 >= 0) {
                    sampleCursor += 1555701333 * slots[-1119648855 * slotIndex].nextTime - 1 * sampleCursor;
                    toWrite = -329900009 * sampleCursor + available > -1980757211 * slots[-1119648855 * slotIndex].buffer.offset
                            ? -1980757211 * slots[slotIndex * -1119648855].buffer.offset - -329900009 * sampleCursor : available;
                }
                if (toWrite + -329900009 * sampleCursor > slots[slotIndex * -1119648855].lastTime * -747472597 && -747472597 * slots[-1119648855 * slotIndex].lastTime >= 0) {
                    toWrite = slots[-1119648855 * slotIndex].lastTime * -747472597 - sampleCursor * -329900009;
                }
                applyVolume(slots[-1119648855 * slotIndex].buffer.data, -329900009 * sampleCursor, -329900009 * sampleCursor + toWrite, (byte) 12);
                bufferPool.writeStreamRange(handle, slots[-1119648855 * slotIndex].buffer.data, -329900009 * sampleCursor, toWrite, 654412930);
                sampleCursor += toWrite * 1860769703;
                int remaining = available - toWrite;
                if (sampleCursor * -329900009 >= -1980757211 * slots[-1119648855 * slotIndex].buffer.offset || sampleCursor * -329900009
                        >= slots[-1119648855 * slotIndex].lastTime * -747472597 && -747472597 * slots[-1119648855 * slotIndex].lastTime >= 0) {
                    slots[-1119648855 * slotIndex].releaseBuffer((byte) -6);
                    slots[slotIndex * -1119648855] = null;
                    slotIndex += 644206745;
                    slotIndex = 644206745 * (slotIndex * -1119648855 % slots.length);
                    sampleCursor = 0;
                }
            }
        }
    }

    /**
     * True only in state IDLE.
     */
    boolean isReady(short dummy) {
        try {
            return ChannelState.IDLE == state;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("qb.a(").append(')').toString());
        }
    }

    /**
     * Same store count as getSegmentCount.
     */
    int getPendingCount() {
        return null != source && source instanceof MovementController ? ((MovementController) source).getOwner((byte) -48).computeDelta(541196909) : 0;
    }

    /**
     * Same clearing as resetPlaybackFull.
     */
    void resetAllState() {
        synchronized (this) {
            rawData = null;
            archiveId = 0;
            volume = 0.0F;
            attenuation = 0.0F;
            looping = false;
            loopSize = 0;
            speed = 1.0F;
            archive = null;
            archiveIndex = 0;
            bufferPos = 0;
            if (null != slots) {
                for (int i = 0; i < slots.length; i++) {
                    if (slots[i] != null) {
                        slots[i].releaseBuffer((byte) 54);
                    }
                }
            }
            slots = null;
            hasIndex = false;
            slotIndex = 0;
            loopStart = 0;
            loopEnd = 0;
            sampleRate = 0;
            channels = 0;
            segmentCount = 0;
            segmentStarts = null;
            segmentLengths = null;
            segmentOffsets = null;
            dataStart = 0;
            pendingReplay = false;
            mixer.stop();
            needsPrefill = false;
            callback = null;
            source = null;
            sampleCursor = 0;
            framesQueued = 0;
            accumulated = 0;
            drained = false;
            segmentIndex = 0;
            slotCursor = 0;
            primed = false;
            sampleOffset = 0;
            setGain(-1.0F, 1815631972);
            changed = false;
            targetVolume = 0.0F;
            fadeEndTime = 0L;
            fadeStartTime = 0L;
            startVolume = 0.0F;
            fadeCounter = 0;
            elapsed = 0;
        }
    }

    /**
     * Same clearing as resetPlaybackFull.
     */
    void clearPlaybackState() {
        synchronized (this) {
            rawData = null;
            archiveId = 0;
            volume = 0.0F;
            attenuation = 0.0F;
            looping = false;
            loopSize = 0;
            speed = 1.0F;
            archive = null;
            archiveIndex = 0;
            bufferPos = 0;
            if (null != slots) {
                for (int i = 0; i < slots.length; i++) {
                    if (slots[i] != null) {
                        slots[i].releaseBuffer((byte) -16);
                    }
                }
            }
            slots = null;
            hasIndex = false;
            slotIndex = 0;
            loopStart = 0;
            loopEnd = 0;
            sampleRate = 0;
            channels = 0;
            segmentCount = 0;
            segmentStarts = null;
            segmentLengths = null;
            segmentOffsets = null;
            dataStart = 0;
            pendingReplay = false;
            mixer.stop();
            needsPrefill = false;
            callback = null;
            source = null;
            sampleCursor = 0;
            framesQueued = 0;
            accumulated = 0;
            drained = false;
            segmentIndex = 0;
            slotCursor = 0;
            primed = false;
            sampleOffset = 0;
            setGain(-1.0F, 716632072);
            changed = false;
            targetVolume = 0.0F;
            fadeEndTime = 0L;
            fadeStartTime = 0L;
            startVolume = 0.0F;
            fadeCounter = 0;
            elapsed = 0;
        }
    }

    Object getSourceRef() {
        return source;
    }

    Object getSourceObject() {
        return source;
    }

    Object getBoundSource() {
        return source;
    }

    /**
     * Same as isAudible.
     */
    boolean isAudibleNow() {
        if (channelGains == null) {
            return false;
        } else {
            float leftGain = 0.0F;
            float rightGain = 0.0F;
            for (int i = 0; i < channelGains.length; i++) {
                float channel = channelGains[i];
                if (volume * channel > leftGain) {
                    leftGain = channel;
                }

                if (channel > rightGain) {
                    rightGain = channel;
                }
            }
            if (leftGain < 1.0E-5F) {
                return rightGain >= 1.0E-5F && targetVolume >= 1.0E-5F;
            } else {
                return true;
            }
        }
    }

    /**
     * Sets the store's flag to true; updateSlots calls this when a track with a store ends.
     */
    void pauseSource(int dummy) {
        try {
            synchronized (this) {
                if (null != source && source instanceof MovementController) {
                    ArchiveSource store = ((MovementController) source).getOwner((byte) -113);
                    if (store != null) {
                        store.setFlag(true, 935698866);
                    }
                }
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("qb.aj(").append(')').toString());
        }
    }

    /**
     * Same as pauseSource, without error wrapping.
     */
    void flagSourceDone() {
        synchronized (this) {
            if (null != source && source instanceof MovementController) {
                ArchiveSource store = ((MovementController) source).getOwner((byte) -56);
                if (store != null) {
                    store.setFlag(true, 586601278);
                }
            }
        }
    }

    /**
     * Same store count as getSegmentCount.
     */
    int getSegmentMax() {
        return null != source && source instanceof MovementController ? ((MovementController) source).getOwner((byte) -61).computeDelta(973043508) : 0;
    }

    /**
     * Same as writeSegment, without error wrapping.
     */
    void pushSegment(PacketBuffer buf) {
        if (null != source && source instanceof MovementController) {
            ArchiveSource store = ((MovementController) source).getOwner((byte) -38);
            byte[] copy = new byte[-1980757211 * buf.offset];
            System.arraycopy(buf.data, 0, copy, 0, buf.offset * -1980757211);
            PacketBuffer bufferCopy = new PacketBuffer(copy);
            bufferCopy.offset = buf.offset * 1;
            store.writeStream(bufferCopy, (byte) -53);
        }
    }

    /**
     * Same as copySegment, without error wrapping.
     */
    PacketBuffer copySegmentAt(int identifier) {
        if (source != null && source instanceof MovementController) {
            PacketBuffer buf = ((MovementController) source).getOwner((byte) -59).openStreamAt(identifier, (byte) 14);
            PacketBuffer copy = new PacketBuffer(-1980757211 * buf.offset, true);
            copy.writeBuffer(buf, -570735156);
            return copy;
        } else {
            return null;
        }
    }

    /**
     * Full reset with failures wrapped, called at the end of releaseAndReset and stopPlayback and
     * from the constructor. It keeps handle, state, channelGains, muted, suppressed and the mixer
     * listener, so a track can be loaded again on the same handle.
     */
    void reset(int dummy) {
        try {
            synchronized (this) {
                rawData = null;
                archiveId = 0;
                volume = 0.0F;
                attenuation = 0.0F;
                looping = false;
                loopSize = 0;
                speed = 1.0F;
                archive = null;
                archiveIndex = 0;
                bufferPos = 0;
                if (null != slots) {
                    for (int i = 0; i < slots.length; i++) {
                        if (slots[i] != null) {
                            slots[i].releaseBuffer((byte) 110);
                        }
                    }
                }
                slots = null;
                hasIndex = false;
                slotIndex = 0;
                loopStart = 0;
                loopEnd = 0;
                sampleRate = 0;
                channels = 0;
                segmentCount = 0;
                segmentStarts = null;
                segmentLengths = null;
                segmentOffsets = null;
                dataStart = 0;
                pendingReplay = false;
                mixer.stop();
                needsPrefill = false;
                callback = null;
                source = null;
                sampleCursor = 0;
                framesQueued = 0;
                accumulated = 0;
                drained = false;
                segmentIndex = 0;
                slotCursor = 0;
                primed = false;
                sampleOffset = 0;
                setGain(-1.0F, 465616087);
                changed = false;
                targetVolume = 0.0F;
                fadeEndTime = 0L;
                fadeStartTime = 0L;
                startVolume = 0.0F;
                fadeCounter = 0;
                elapsed = 0;
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("qb.ab(").append(')').toString());
        }
    }

    /**
     * Same in-place scaling as applyVolume.
     */
    void scaleSamples(byte[] data, int start, int end) {
        int idx = start;
        int channelIndex = 0;
        int depth = mixer.getMixMode().size * -1632554221;
        for (; idx < data.length && idx < end; channelIndex %= channelGains.length) {
            float gain = channelGains[channelIndex] * (volume * attenuation);
            if (depth == 16) {
                int raw = (data[idx + 1] << 8) + (data[idx] & 0xFF);
                raw = (int) ((float) raw * (gain * gain));
                data[idx++] = (byte) raw;
                data[idx++] = (byte) (raw >> 8);
            } else {
                if (8 != depth) {
                    throw new RuntimeException("");
                }
                data[idx] = (byte) (data[idx] * gain);
                idx++;
            }
            channelIndex++;
        }
    }

    /**
     * Returns mixer.read(frames), which updateSlots treats as possibly null.
     */
    PacketBuffer readChunkAt(int frames, int dummy) {
        try {
            return mixer.read(frames);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("qb.ai(").append(')').toString());
        }
    }

    /**
     * Moves a track ranked at READY or above to IDLE under the monitor; one already IDLE or ranked
     * below READY is left alone. IDLE stops callback offers in tick and the refill methods, which
     * both need a rank below IDLE.
     */
    public void markIdle(int dummy) {
        try {
            synchronized (this) {
                if (getState((byte) 85) == ChannelState.IDLE || getState((byte) 67).rank * -62844233 < -62844233 * ChannelState.READY.rank) {
                    return;
                }
                setState(ChannelState.IDLE, -1933164053);
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("qb.g(").append(')').toString());
        }
    }

    /**
     * Same as markIdle, without error wrapping.
     */
    public void markIdleNow() {
        synchronized (this) {
            if (getState((byte) 94) == ChannelState.IDLE || getState((byte) 55).rank * -62844233 < -62844233 * ChannelState.READY.rank) {
                return;
            }
            setState(ChannelState.IDLE, 880844308);
        }
    }

    boolean isFailed(short dummy) {
        try {
            return state == ChannelState.FAILED;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("qb.o(").append(')').toString());
        }
    }

    /**
     * Same callback test as notifyCallback.
     */
    void notifyIfIdle() {
        if (pendingReplay && getState((byte) 5).rank * -62844233 >= ChannelState.FADING.rank * -62844233 && getState((byte) 113).rank * -62844233 < ChannelState.FAILED.rank * -62844233 && null != callback && targetVolume == volume) {
            callback.apply(source, channelGains, null, 1683772393);
        }
    }

    /**
     * Reads the track header, creates the stream handle if there is none, builds the segment
     * tables and ring, and sets up the first mixer input. Returns false when the handle cannot be
     * created or there is no header; a wrong signature throws.
     */
    boolean load(byte[] rawData, DataLoader archive, int archiveId, float volume, boolean flag, boolean looping, int loopSize, float speed, Object source, int dummy) {
        try {
            synchronized (this) {
                // An archive takes precedence: rawData is set to null, so pumpSegments uses the
                // archive path.
                if (null != archive) {
                    this.rawData = null;
                    this.archive = archive;
                } else {
                    this.rawData = rawData;
                }
                this.source = source;
                // Stored scaled; updateGain uses it to find the controller entry.
                this.archiveId = archiveId * -1201411377;
                this.volume = volume;
                this.looping = looping;
                this.loopSize = 525091791 * loopSize;
                this.speed = speed;
                byte[] header = null;
                // The header is rawData itself or archive entry 0.
                if (this.rawData != null) {
                    header = this.rawData;
                } else if (this.archive != null) {
                    archiveIndex = 0;
                    header = this.archive.loadBytesWithFlags(archiveIndex * -1371068715, (short) -14076);
                }
                if (null != header) {
                    PacketBuffer buf = new PacketBuffer(header);
                    // four-byte format signature
                    if (buf.readUnsignedByte(-1192127462) == 74 && buf.readUnsignedByte(-1517300596) == 65 && buf.readUnsignedByte(-1342482490) == 71
                            && buf.readUnsignedByte(-1402928396) == 65) {
                        // Five ints follow the signature, in this order: loopStart, loopEnd,
                        // channels, sampleRate, segmentCount.
                        loopStart = buf.readInt((byte) -59) * -1373428519;
                        loopEnd = buf.readInt((byte) -105) * -1639524299;
                        channels = buf.readInt((byte) -83) * 810432547;
                        sampleRate = buf.readInt((byte) -16) * 1027629945;
                        segmentCount = buf.readInt((byte) -11) * -464303643;
                        // A handle is created only when none exists, so later loads reuse it until
                        // releaseAndReset frees it. If the pool cannot create one, the track is
                        // FAILED and load returns false.
                        if (handle == null) {
                            handle = bufferPool.createStream(sampleRate * 1144100553, channels * 640169867, mixer.getMixMode(), mixer.getSampleQuality(), 1007863005 * bufferSize, this.speed,
                                    1221710542);
                            if (null == handle) {
                                setState(ChannelState.FAILED, -484364549);
                                return false;
                            }
                        }
                        segmentStarts = new int[-1587754003 * segmentCount];
                        segmentLengths = new int[segmentCount * -1587754003];
                        segmentOffsets = new int[segmentCount * -1587754003];
                        // Segment data starts after the table the loop reads, two ints per
                        // segment, so position is the current offset plus 8 bytes per segment.
                        // Example: offset 24 and segmentCount 3 put the first segment at 48, and
                        // lengths 100, 200, 300 give starts 48, 148, 348.
                        int position = 182869864 * segmentCount + -1980757211 * buf.offset;
                        for (int i = 0; i < -1587754003 * segmentCount; i++) {
                            segmentStarts[i] = position;
                            segmentLengths[i] = buf.readInt((byte) -98);
                            segmentOffsets[i] = buf.readInt((byte) -35);
                            position += segmentLengths[i];
                        }
                        // dataStart is the offset just past the table.
                        dataStart = buf.offset * -1671085727;
                        // A fresh, empty ring of maxSlots entries.
                        slots = new TimedBuffer[1936116229 * maxSlots];
                        // Two channel gains at full level; callbacks may change them.
                        channelGains = new float[2];
                        for (int i = 0; i < channelGains.length; i++) {
                            channelGains[i] = 1.0F;
                        }
                        if (this.source instanceof MovementController) {
                            // An enabled store turns on caching and replay, and muted is its
                            // opposite. With a source that is not a MovementController neither is
                            // set here, and muted keeps its earlier value because the reset
                            // methods do not clear it.
                            hasIndex = ((MovementController) this.source).getOwner((byte) -74).isEnabled((byte) 1);
                            muted = !hasIndex;
                        }
                        // Loop bounds go to the mixer, with the pass count when looping and 0
                        // otherwise.
                        mixer.configureLoop(muted, this.looping ? this.loopSize * 1173480239 : 0, 946543465 * loopStart, loopEnd * 1069005341);
                        if (null != this.archive) {
                            // Archive case: the rest of entry 0 after dataStart is the first chunk
                            // and goes to the mixer now, and archiveIndex moves to 1.
                            int length = buf.data.length - 1180757061 * dataStart;
                            byte[] body = ByteUtil.getBuffer(length, true, (byte) -29);
                            System.arraycopy(buf.data, dataStart * 1180757061, body, 0, length);
                            buf.data = body;
                            buf.offset = length * 850991277;
                            mixer.submit(buf);
                            archiveIndex -= 334306691;
                        } else {
                            // Raw case: nothing is submitted yet; the next pumpSegments call sends
                            // the first segment.
                            needsPrefill = true;
                        }
                        return true;
                    }
                    // Data without the signature is rejected, and the handler below wraps the
                    // exception.
                    throw new RuntimeException("");
                }
                // Reached only without a header, so the result is false.
                return header != null;
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("qb.n(").append(')').toString());
        }
    }

    /**
     * Same as load, without error wrapping.
     */
    boolean loadTrack(byte[] rawData, DataLoader archive, int archiveId, float volume, boolean flag, boolean looping, int loopSize, float speed, Object source) {
        synchronized (this) {
            if (null != archive) {
                this.rawData = null;
                this.archive = archive;
            } else {
                this.rawData = rawData;
            }
            this.source = source;
            this.archiveId = archiveId * -1201411377;
            this.volume = volume;
            this.looping = looping;
            this.loopSize = 525091791 * loopSize;
            this.speed = speed;
            byte[] header = null;
            if (this.rawData != null) {
                header = this.rawData;
            } else if (this.archive != null) {
                archiveIndex = 0;
                header = this.archive.loadBytesWithFlags(archiveIndex * -1371068715, (short) -3635);
            }
            if (null != header) {
                PacketBuffer buf = new PacketBuffer(header);
                // four-byte format signature
                if (buf.readUnsignedByte(-1619063588) == 74 && buf.readUnsignedByte(-1843899549) == 65 && buf.readUnsignedByte(-1955805413) == 71
                        && buf.readUnsignedByte(-1401155228) == 65) {
                    loopStart = buf.readInt((byte) -69) * -1373428519;
                    loopEnd = buf.readInt((byte) -53) * -1639524299;
                    channels = buf.readInt((byte) -57) * 810432547;
                    sampleRate = buf.readInt((byte) -2) * 1027629945;
                    segmentCount = buf.readInt((byte) -51) * -464303643;
                    if (handle == null) {
                        handle = bufferPool.createStream(sampleRate * 1144100553, channels * 640169867, mixer.getMixMode(), mixer.getSampleQuality(), 1007863005 * bufferSize, this.speed,
                                1221710542);
                        if (null == handle) {
                            setState(ChannelState.FAILED, -619947263);
                            return false;
                        }
                    }
                    segmentStarts = new int[-1587754003 * segmentCount];
                    segmentLengths = new int[segmentCount * -1587754003];
                    segmentOffsets = new int[segmentCount * -1587754003];
                    int position = 182869864 * segmentCount + -1980757211 * buf.offset;
                    for (int i = 0; i < -1587754003 * segmentCount; i++) {
                        segmentStarts[i] = position;
                        segmentLengths[i] = buf.readInt((byte) -76);
                        segmentOffsets[i] = buf.readInt((byte) -101);
                        position += segmentLengths[i];
                    }
                    dataStart = buf.offset * -1671085727;
                    slots = new TimedBuffer[1936116229 * maxSlots];
                    channelGains = new float[2];
                    for (int i = 0; i < channelGains.length; i++) {
                        channelGains[i] = 1.0F;
                    }
                    if (this.source instanceof MovementController) {
                        hasIndex = ((MovementController) this.source).getOwner((byte) -8).isEnabled((byte) 1);
                        muted = !hasIndex;
                    }
                    mixer.configureLoop(muted, this.looping ? this.loopSize * 1173480239 : 0, 946543465 * loopStart, loopEnd * 1069005341);
                    if (null != this.archive) {
                        int length = buf.data.length - 1180757061 * dataStart;
                        byte[] body = ByteUtil.getBuffer(length, true, (byte) -17);
                        System.arraycopy(buf.data, dataStart * 1180757061, body, 0, length);
                        buf.data = body;
                        buf.offset = length * 850991277;
                        mixer.submit(buf);
                        archiveIndex -= 334306691;
                    } else {
                        needsPrefill = true;
                    }
                    return true;
                }
                throw new RuntimeException("");
            }
            return header != null;
        }
    }

    /**
     * Script operation: pops two ints, combines them with ClientEvents.sumWeighted, and pushes the
     * result.
     */
    static final void executeCombine(ClientScriptState context, byte dummy) {
        try {
            // Pops two ints at once: the step is twice the one-item step 201091009 used for the
            // push below.
            context.intStackSize -= 402182018;
            int first = context.intStack[-40654783 * context.intStackSize];
            int second = context.intStack[1 + context.intStackSize * -40654783];
            // The result lands where first was, so the stack ends one entry shorter. Example: with
            // size 5, first is entry 3 and second entry 4, and the result goes to entry 3 with
            // size 4.
            context.intStack[(context.intStackSize += 201091009) * -40654783 - 1] = ClientEvents.sumWeighted(first, second, true, false, -1171161518);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("qb.wn(").append(')').toString());
        }
    }

    /**
     * Script operation: passes three strings and one flag to
     * ScriptStateKey.setPendingLoginDetails.
     */
    static final void executeAddAccount(ClientScriptState context, int dummy) {
        try {
            context.objectStackSize -= 253484561;
            // Reads three strings from objectStack at the new top index and the two above it, then
            // pops one int; the flag is true only when that int is 1.
            ScriptStateKey.setPendingLoginDetails((String) context.objectStack[-1930397485 * context.objectStackSize], (String) context.objectStack[context.objectStackSize * -1930397485 + 1],
                    (String) context.objectStack[2 + -1930397485 * context.objectStackSize], context.intStack[(context.intStackSize -= 201091009) * -40654783] == 1, (byte) -97);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("qb.anx(").append(')').toString());
        }
    }

    /**
     * Finds or creates the entry in MoveRequest.secondaryList keyed by four values, then stores
     * the two values and payload on it. Failures are wrapped.
     */
    static void updateEntry(int firstKey, int secondKey, int thirdKey, int fourthKey, int primaryValue, int secondaryValue, LocCustomization payload, int dummy) {
        try {
            MoveRequest match = null;
            // reuse an entry with the same four keys, if one exists
            for (MoveRequest entry = (MoveRequest) MoveRequest.secondaryList.takeNextNode((short) 4382); entry != null; entry = (MoveRequest) MoveRequest.secondaryList.pollCursor((byte) -40)) {
                // All four keys must match, each compared with the stored field read through its
                // own multiplier.
                if (firstKey == entry.plane * 962109473 && 1907147963 * entry.tileX == secondKey && 1228443601 * entry.tileY == thirdKey
                        && fourthKey == -2007062183 * entry.shape) {
                    // Only the first match is updated; any later entry with the same keys is left
                    // untouched.
                    match = entry;
                    break;
                }
            }
            if (null == match) {
                // With no match, a new entry carrying the four keys is appended at the end of the
                // list.
                match = new MoveRequest();
                match.plane = firstKey * 1465836513;
                match.shape = fourthKey * -2120413463;
                match.tileX = -1245650829 * secondKey;
                match.tileY = 669264177 * thirdKey;
                MoveRequest.secondaryList.linkLast(match, (byte) 3);
            }
            match.targetHeight = primaryValue * 1575405573;
            match.targetRotation = secondaryValue * 89038045;
            match.listener = payload;
            // dirty is set and removed cleared on every call, for a reused entry as well as a new
            // one.
            match.dirty = true;
            match.removed = false;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("qb.e(").append(')').toString());
        }
    }
}
