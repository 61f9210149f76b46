/*
 * Keeps a fixed pool of Channel objects for each ChannelGroup, alongside a MixerController and two
 * low-priority background threads that each receive this output. The constructor builds every pool
 * from the config counts before starting those threads. createBuffer and createVertexBuffer lease
 * idle channels, and setTextureQuality and resetState re-sort unlocked pools and stop channels
 * near the end of each. setFrameRate and flushFrame stop every channel, wait until all are idle,
 * raise shutdown and join both threads. Of the texture and pixel overrides, the three rate getters
 * share lastSampleTime; the rest do nothing or return a new Object or null.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class ThreadedAudioOutput extends AudioOutput {
    Runnable pollerTask;
    Runnable statsTask;
    Thread pollerThread;
    Thread statsThread;
    /**
     * Set only by setFrameRate and flushFrame, after every channel is idle and just before the
     * threads are joined; volatile makes that write visible to other threads without a lock.
     */
    volatile boolean shutdown = false;
    static final float DEFAULT_GAIN = 2.0F;
    MixerController mixer;
    /**
     * Seeded at construction and replaced by each of the three rate getters, so any one of them
     * measures from the previous call of any of the three, not only its own.
     */
    long lastSampleTime = TimeSource.monotonicMillisWith(1743628289) * 6030369474600781717L;
    /**
     * Maps each ChannelGroup to its fixed-length Channel array, which the sorts reorder in place.
     * In this class only the constructor adds keys. createBuffer, createVertexBuffer, setFrameRate
     * and flushFrame all synchronize on this map.
     */
    HashMap channelsByGroup;

    public ThreadedAudioOutput(ChannelConfig config) {
        // The pools are filled before either thread starts, so both tasks begin with every slot
        // holding a Channel. Each Channel gets its own GainFilter at gain 2.0, set up through
        // paintSpan before it is passed in.
        this.statsTask = new Stats(this);
        this.pollerTask = new CallbackPoller(this);
        this.mixer = new MixerController(this);
        this.channelsByGroup = new HashMap<ChannelGroup, Channel[]>();
        for (ChannelGroup group : (Set<ChannelGroup>) config.channelCounts.keySet()) {
            // A group with a count of 0 gets an empty array, which every later loop passes over.
            this.channelsByGroup.put(group, new Channel[((Integer) config.channelCounts.get(group)).intValue()]);
        }
        for (ChannelGroup group : (Set<ChannelGroup>)this.channelsByGroup.keySet()) {
            Channel[] channels = (Channel[])(Channel[]) this.channelsByGroup.get(group);
            int i = 0;
            while (i < channels.length) {
                SampleFilter filter = new GainFilter(2.0f);
                filter.paintSpan(0, MixMode.defaultMode, SampleQuality.standardQuality, 2);
                channels[i] = new Channel(group, 32768, 3, filter, this);
                ++i;
            }
        }
        this.pollerThread = new Thread(this.pollerTask);
        this.statsThread = new Thread(this.statsTask);
        // Priority 1 equals Thread.MIN_PRIORITY.
        this.pollerThread.setPriority(1);
        this.statsThread.setPriority(1);
        this.pollerThread.start();
        this.statsThread.start();
    }

    @Override
    public void uploadPixels(Object handle, byte[] data, int width, int height, int format) {
    }

    /*
     * Derives a rate from the time elapsed since the previous sample and stores the new sample time.
     */
    @Override
    public int getTextureWidth(Object texture) {
        long currentTime = TimeSource.monotonicMillisWith(1866925597);
        // The division is done in float. An elapsed term of 2000 ms gives 180000 / 2.0 = 90000. At
        // 0 ms the quotient is infinity, and the int cast turns it into Integer.MAX_VALUE.
        int hertz = (int)(180000.0f / ((float)(currentTime - this.lastSampleTime * 9072241589647625149L) / 1000.0f));
        this.lastSampleTime = 6030369474600781717L * currentTime;
        return hertz;
    }

    @Override
    public void bindTexture(Object handle) {
    }

    @Override
    public void deleteTexture(Object handle) {
    }

    @Override
    public void uploadRegion(Object handle, byte[] data, int width, int height) {
    }

    @Override
    public void uploadSubRegion(Object handle, byte[] data, int width, int height) {
    }

    @Override
    public Object createMipmap(int width, int height, MixMode mixMode, SampleQuality quality, int levels, float bias) {
        // Each of the five create overrides returns a new Object, so handles are distinct only by
        // identity and carry no data.
        return new Object();
    }

    @Override
    public Object createTexture(int width, int height, MixMode mixMode, SampleQuality quality, int levels, float bias) {
        return new Object();
    }

    @Override
    public Object createCubeTexture(int width, int height, MixMode mixMode, SampleQuality quality, int levels, float bias) {
        return new Object();
    }

    @Override
    public Object createVolumeTexture(int width, int height, MixMode mixMode, SampleQuality quality, int levels, float bias) {
        return new Object();
    }

    @Override
    public Object createArrayTexture(int width, int height, MixMode mixMode, SampleQuality quality, int levels, float bias, int layers) {
        return new Object();
    }

    @Override
    public Channel createBuffer(ChannelGroup group, int size) {
        // The idle check and requestRemoval run while the map is locked, so no other caller of
        // createBuffer or createVertexBuffer acts between them.
        synchronized (this.channelsByGroup) {
            Channel[] buffers;
            // A group with no pool returns null, as does a pool in which no channel is idle.
            if ((buffers = (Channel[])this.channelsByGroup.get(group)) == null) {
                return null;
            }
            int i = 0;
            while (i < buffers.length) {
                Channel buffer = buffers[i];
                // Takes the first idle channel in array order, which depends on the most recent
                // sort of this pool.
                if (buffer.getState((byte)126) == ChannelState.idle) {
                    buffer.requestRemoval(-779886530);
                    return buffer;
                }
                ++i;
            }
        }
        return null;
    }

    @Override
    public void setTextureQuality(short quality) {
        if (null != this.mixer) {
            this.mixer.releaseAll(410419664);
        }
        for (ChannelGroup group : (Set<ChannelGroup>)this.channelsByGroup.keySet()) {
            Channel[] buffers = (Channel[])this.channelsByGroup.get(group);
            // Locked groups keep their order and their channels are not updated here, but they
            // still go through the stop scan below.
            if (!group.locked) {
                boolean unsorted = false;
                for (int i = 0; i < buffers.length; ++i) {
                    buffers[i].updateState(1918648447);
                    // The OR means a single changed volume anywhere in the pool causes one sort
                    // after every channel has been updated.
                    unsorted |= buffers[i].isVolumeChanged(535333608);
                }
                if (unsorted) {
                    // Order matters because the scan below walks from the last index downward.
                    Arrays.sort(buffers, new SpriteValueComparator(this));
                }
            }
            int attempts = 3;
            boolean found = buffers.length == 0;
            // Starts at length - 1; an empty group skips the scan.
            int i = buffers.length - 1;
            // Walks down from the end while target volumes are negative, asking playing, starting
            // or paused channels to begin stopping. The walk ends at the first non-negative volume
            // or after index 0. The decrement also runs on the step that ends it, so i finishes
            // one below that channel, or at -1.
            while (!found) {
                float volume = buffers[i].getTargetVolume((byte)8);
                ChannelState state = buffers[i].getState((byte)26);
                if (volume < 0.0f) {
                    if (state == ChannelState.playing || state == ChannelState.starting || ChannelState.paused == state) {
                        buffers[i].beginStopping(827913018);
                    }
                } else {
                    found = true;
                }
                if (--i < 0) {
                    found = true;
                }
            }
            // Channels from i down to index length - 3 that are still playing are then told to
            // stop. Example: with length 5 and a non-negative volume at index 4, i is 3, so
            // indices 3 and 2 are checked; if all five volumes are negative, i is -1 and nothing
            // happens.
            if (i >= buffers.length - attempts) {
                for (; i >= 0 && i >= buffers.length - attempts; --i) {
                    if (buffers[i].getState((byte)90) == ChannelState.playing) {
                        buffers[i].beginStopping(827913018);
                    }
                }
            }
        }
    }

    @Override
    public void resetState() {
        // Runs the same steps as setTextureQuality: release the mixer, update and re-sort unlocked
        // pools, then the tail stop scan.
        if (null != this.mixer) {
            this.mixer.releaseAll(410419664);
        }
        for (ChannelGroup group : (Set<ChannelGroup>)this.channelsByGroup.keySet()) {
            Channel[] buffers = (Channel[])this.channelsByGroup.get(group);
            if (!group.locked) {
                boolean unsorted = false;
                for (int i = 0; i < buffers.length; ++i) {
                    buffers[i].updateState(357011345);
                    unsorted |= buffers[i].isVolumeChanged(-2118224632);
                }
                if (unsorted) {
                    Arrays.sort(buffers, new SpriteValueComparator(this));
                }
            }
            int attempts = 3;
            boolean found = buffers.length == 0;
            int i = buffers.length - 1;
            while (!found) {
                float volume = buffers[i].getTargetVolume((byte)4);
                ChannelState state = buffers[i].getState((byte)35);
                if (volume < 0.0f) {
                    if (state == ChannelState.playing || state == ChannelState.starting || ChannelState.paused == state) {
                        buffers[i].beginStopping(827913018);
                    }
                } else {
                    found = true;
                }
                if (--i < 0) {
                    found = true;
                }
            }
            if (i >= buffers.length - attempts) {
                for (; i >= 0 && i >= buffers.length - attempts; --i) {
                    if (buffers[i].getState((byte)76) == ChannelState.playing) {
                        buffers[i].beginStopping(827913018);
                    }
                }
            }
        }
    }

    @Override
    public void setTextureData(Object handle, int format) {
    }

    @Override
    Object createNativeData(DeviceOption option, byte flags) {
        return null;
    }

    @Override
    Object createPixelData(DeviceOption option) {
        return null;
    }

    @Override
    public int getTextureFormat(Object handle) {
        long currentTime = TimeSource.monotonicMillisWith(1979863212);
        // Uses the same computation and moves the same shared baseline as getTextureWidth, so
        // calling either changes what the next call of the other returns.
        int hertz = (int)(180000.0f / ((float)(currentTime - this.lastSampleTime * 9072241589647625149L) / 1000.0f));
        this.lastSampleTime = 6030369474600781717L * currentTime;
        return hertz;
    }

    @Override
    public int getTextureHeight(Object handle, int format) {
        long currentTime = TimeSource.monotonicMillisWith(1528229514);
        int hertz = (int)(180000.0f / ((float)(currentTime - this.lastSampleTime * 9072241589647625149L) / 1000.0f));
        this.lastSampleTime = 6030369474600781717L * currentTime;
        return hertz;
    }

    @Override
    public void setFrameRate(int rate) {
        // getSlots returns channelsByGroup itself, so this locks the same object as createBuffer.
        HashMap slots = this.getSlots(-996201697);
        synchronized (slots) {
            Iterator iterator = slots.keySet().iterator();
            while (iterator.hasNext()) {
                ChannelGroup group = (ChannelGroup)iterator.next();
                Channel[] buffers = (Channel[])slots.get(group);
                int i = 0;
                while (i < buffers.length) {
                    if (buffers[i].getState((byte)11) != ChannelState.idle) {
                        buffers[i].beginStopping(827913018);
                        buffers[i].stopImmediately(-1803377698);
                    }
                    ++i;
                }
            }
        }
        boolean complete = false;
        // Repeats full passes until one finds every channel idle, calling updateState on any that
        // are not. The lock is taken per pass and released before the 10 ms sleep, so other
        // lockers can run between passes. A channel that never reaches idle keeps this loop
        // running.
        while (!complete) {
            complete = true;
            synchronized (slots) {
                Iterator iterator = slots.keySet().iterator();
                while (iterator.hasNext()) {
                    ChannelGroup group = (ChannelGroup)iterator.next();
                    Channel[] buffers = (Channel[])slots.get(group);
                    int i = 0;
                    while (i < buffers.length) {
                        if (buffers[i].getState((byte)93) != ChannelState.idle) {
                            buffers[i].updateState(1311357113);
                            complete = false;
                        }
                        ++i;
                    }
                }
            }
            LevelState.sleepFor(10L);
        }
        // An interrupted join prints its stack trace and the second join still runs.
        this.shutdown = true;
        try {
            this.pollerThread.join();
        }
        catch (InterruptedException exception) {
            exception.printStackTrace();
        }
        try {
            this.statsThread.join();
        }
        catch (InterruptedException exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public Channel createVertexBuffer(ChannelGroup group) {
        synchronized (this.channelsByGroup) {
            Channel[] buffers;
            if ((buffers = (Channel[])this.channelsByGroup.get(group)) == null) {
                return null;
            }
            int i = 0;
            while (i < buffers.length) {
                Channel buffer = buffers[i];
                if (buffer.getState((byte)55) == ChannelState.idle) {
                    buffer.requestRemoval(-2142334033);
                    return buffer;
                }
                ++i;
            }
        }
        return null;
    }

    /**
     * Ignores index and returns the live map, not a copy, so callers read and lock the same object
     * as this class.
     */
    HashMap getSlots(int index) {
        return this.channelsByGroup;
    }

    public static final void markClientReady(int dummy) {
        client.ready = true;
    }

    /**
     * Each of the four cache getters returns this same mixer.
     */
    @Override
    public MixerController getPrimaryCache() {
        return this.mixer;
    }

    public static int rotateCoordinate(int coord, int index, int rot, int turn) {
        // rot is masked to 0..3 first, so 5 acts like 1 and -1 like 3. For rot 0..3 the results
        // are index, 7 - coord, 7 - index and coord. With coord 2 and index 6, rot 1 gives 5 and
        // rot 2 gives 1.
        if ((rot &= 3) == 0) {
            return index;
        }
        if (1 == rot) {
            return 7 - coord;
        }
        if (rot == 2) {
            return 7 - index;
        }
        return coord;
    }

    @Override
    public void flushFrame() {
        // Follows the same sequence as setFrameRate: stop every non-idle channel, poll every 10 ms
        // until all are idle, then raise shutdown and join both threads.
        HashMap slots = this.getSlots(-1272826517);
        synchronized (slots) {
            for (ChannelGroup group : (Set<ChannelGroup>)slots.keySet()) {
                Channel[] buffers = (Channel[])slots.get(group);
                for (int i = 0; i < buffers.length; ++i) {
                    if (buffers[i].getState((byte)35) == ChannelState.idle) continue;
                    buffers[i].beginStopping(827913018);
                    buffers[i].stopImmediately(1024941497);
                }
            }
        }
        boolean complete = false;
        while (!complete) {
            complete = true;
            synchronized (slots) {
                for (ChannelGroup group : (Set<ChannelGroup>)slots.keySet()) {
                    Channel[] buffers = (Channel[])slots.get(group);
                    for (int i = 0; i < buffers.length; ++i) {
                        if (buffers[i].getState((byte)66) == ChannelState.idle) continue;
                        buffers[i].updateState(1262928686);
                        complete = false;
                    }
                }
            }
            LevelState.sleepFor(10L);
        }
        this.shutdown = true;
        try {
            this.pollerThread.join();
        }
        catch (InterruptedException exception) {
            exception.printStackTrace();
        }
        try {
            this.statsThread.join();
        }
        catch (InterruptedException exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void unbindTexture(Object handle) {
    }

    @Override
    public MixerController getCache(byte dummy) {
        return this.mixer;
    }

    @Override
    public MixerController getSecondaryCache() {
        return this.mixer;
    }

    @Override
    public MixerController getDefaultCache() {
        return this.mixer;
    }

    @Override
    Object getNativeHandle(DeviceOption option) {
        return null;
    }
}
