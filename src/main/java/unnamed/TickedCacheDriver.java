/*
 * Drives a software mixer of MusicTrack listeners grouped by ChannelGroup. The constructor sizes
 * one array per group from PlayerStats.counters, fills each array with gain-filtered tracks and
 * then starts two worker threads. updateChannels refreshes and re-sorts each unlocked group's
 * array and stops tracks at its tail, while acquireChannel hands out the first track still in the
 * NEW state and starts its playback. shutdown stops every busy track, polls until all are NEW
 * again, raises stopRequested and joins both threads. The three rate methods share lastTickMillis
 * and each call resets it, so the interval one of them measures depends on calls to the others.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Owns one listener array per ChannelGroup and two minimum-priority worker threads that both receive
 * this instance. The tick methods share lastTickMillis, and the trim and stop methods walk the
 * same entries map.
 */
public class TickedCacheDriver extends AudioOutput
{
    /**
     * Tick baseline shared by getStreamState, getPosition and getStreamMode; it is written
     * multiplied by one long constant and read multiplied by another, so any new code touching it
     * must use the same pair of constants.
     */
    long lastTickMillis;
    static final float defaultScale = 2.0F;
    /**
     * Created once in the constructor and returned unchanged by every getController variant; both
     * updateChannels overloads call releaseAll on it before walking the groups.
     */
    MixerController handler;
    /**
     * Set to true by shutdown only after every track is back in NEW; volatile makes that write
     * visible to any other thread that reads the field without locking.
     */
    volatile boolean stopRequested;
    Thread firstThread;
    Thread secondThread;
    Runnable firstTask;
    Runnable secondTask;
    /**
     * Raw map from ChannelGroup to MusicTrack[]; array lengths are fixed at construction, but
     * updateChannels reorders elements in place, and acquireChannel and shutdown lock on this map
     * object.
     */
    HashMap entries;
    
    @Override
    public void releaseStream(Object handle)
    {
    }
    
    public TickedCacheDriver(PlayerStats stats)
    {
        try
        {
            this.stopRequested = false;
            // Seeds the baseline in the same scaled form the rate methods write, so the first rate
            // call measures from construction time.
            this.lastTickMillis = TimeSource.monotonicMillisWith(1743628289) * 6030369474600781717L;
            // The two tasks receive this instance here but do not run until their threads are
            // started at the end of the constructor.
            this.secondTask = new Stats(this);
            this.firstTask = new CacheFlushTask(this);
            this.handler = new MixerController(this);
            this.entries = new HashMap();
            // First pass: one empty array per key of stats.counters, sized by its Integer value; a
            // negative count throws NegativeArraySizeException and a null count throws
            // NullPointerException on intValue, and the catch below wraps both.
            Iterator iterator = stats.counters.keySet().iterator();
            while (iterator.hasNext())
            {
                ChannelGroup node = (ChannelGroup) iterator.next();
                this.entries.put(node, new MusicTrack[((Integer) stats.counters.get(node)).intValue()]);
            }
            // Second pass fills every slot, so no element is null after construction; each track
            // gets its own GainFilter built with 2.0F and configured with identical arguments,
            // plus the group, 32768, 3 and this driver.
            iterator = this.entries.keySet().iterator();
            while (iterator.hasNext())
            {
                ChannelGroup node = (ChannelGroup) iterator.next();
                MusicTrack[] listeners = (MusicTrack[]) this.entries.get(node);
                for (int i = 0; i < listeners.length; ++i)
                {
                    AudioFilter mixer = new GainFilter(2.0F);
                    mixer.configure(0, MixMode.SIZE_16_A, SampleQuality.LITTLE_ENDIAN, 2);
                    listeners[i] = new MusicTrack(node, 32768, 3, mixer, this);
                }
            }
            // both worker threads run at minimum priority
            this.firstThread = new Thread(this.firstTask);
            this.secondThread = new Thread(this.secondTask);
            this.firstThread.setPriority(1);
            this.secondThread.setPriority(1);
            // Threads start only after entries is fully populated; Thread.start makes every write
            // above visible to the new thread, so the tasks see complete arrays.
            this.firstThread.start();
            this.secondThread.start();
        }
        catch (RuntimeException ex)
        {
            // Any RuntimeException during setup, including from the filter or track constructors,
            // is rethrown through ErrorReporter.wrapError with a tag naming the method, possibly
            // before either thread has started.
            throw ErrorReporter.wrapError(ex, "agz.<init>(" + ')');
        }
    }
    
    /**
     * Same pass as updateChannels() except that a RuntimeException, such as
     * ArrayIndexOutOfBoundsException from an empty track array, is rethrown through
     * ErrorReporter.wrapError.
     */
    @Override
    public void updateChannels(short check)
    {
        try
        {
            if (null != this.handler)
            {
                this.handler.releaseAll(410419664);
            }
            Iterator iterator = this.entries.keySet().iterator();
            while (iterator.hasNext())
            {
                ChannelGroup node = (ChannelGroup) iterator.next();
                MusicTrack[] listeners = (MusicTrack[]) this.entries.get(node);
                // Locked groups skip the refresh and the re-sort but still go through both stop
                // passes below.
                if (!node.locked)
                {
                    boolean modified = false;
                    for (int i = 0; i < listeners.length; ++i)
                    {
                        listeners[i].refresh(1918648447);
                        // modified records whether any track reported a change during this
                        // refresh; the array is re-sorted only when at least one did, and
                        // otherwise keeps its previous order.
                        modified |= listeners[i].isModified(535333608);
                    }
                    if (modified)
                    {
                        // Sorts in place with ScoreComparator, so both the order acquireChannel
                        // scans and the tail the stop passes examine follow that comparator.
                        Arrays.sort(listeners, new ScoreComparator(this));
                    }
                }
                // from the end, pause playing listeners whose gain is negative, then active ones among the last three
                int cap = 3;
                boolean done = false;
                // Starts at the last element; an empty array makes listeners[-1] throw before any
                // check runs.
                int index = listeners.length - 1;
                while (!done)
                {
                    float gain = listeners[index].getGain((byte) 8);
                    ChannelState state = listeners[index].getState((byte) 26);
                    if (gain < 0.0F)
                    {
                        if (state == ChannelState.STOPPED || state == ChannelState.IDLE || ChannelState.FINISHED == state)
                        {
                            listeners[index].stop(827913018);
                        }
                    }
                    else
                    {
                        done = true;
                    }
                    // index is decremented even on the iteration that found a non-negative gain,
                    // so the loop exits with index one below that track, or at -1 when every gain
                    // was negative.
                    if (--index < 0)
                    {
                        done = true;
                    }
                }
                // Example with 5 tracks where only the last has negative gain: the first loop
                // checks 4 and 3 and leaves index at 2; since 2 >= 5 - 3, only track 2 is checked
                // here and stopped if STOPPED, then index 1 ends the loop.
                if (index >= listeners.length - cap)
                {
                    while (index >= listeners.length - cap)
                    {
                        if (listeners[index].getState((byte) 90) == ChannelState.STOPPED)
                        {
                            listeners[index].stop(827913018);
                        }
                        --index;
                    }
                }
            }
        }
        catch (RuntimeException ex)
        {
            throw ErrorReporter.wrapError(ex, "agz.p(" + ')');
        }
    }
    
    /**
     * The scan runs under the entries lock, so calls through this method and its overload scan one
     * at a time; null is returned both for an unknown group and for a group with no NEW track.
     */
    @Override
    public MusicTrack acquireChannel(ChannelGroup node)
    {
        synchronized (this.entries)
        {
            MusicTrack[] listeners = (MusicTrack[]) this.entries.get(node);
            if (null == listeners)
            {
                return null;
            }
            for (int i = 0; i < listeners.length; ++i)
            {
                MusicTrack listener = listeners[i];
                // The first NEW track in the current array order wins, so after a sort the
                // comparator decides which free track is handed out.
                if (listener.getState((byte) 55) == ChannelState.NEW)
                {
                    listener.beginPlayback(-2142334033);
                    return listener;
                }
            }
            return null;
        }
    }
    
    /**
     * Returns the live map rather than a copy, so locking the result takes the same lock as
     * acquireChannel and shutdown.
     */
    HashMap getEntryMap(int check)
    {
        try
        {
            return this.entries;
        }
        catch (RuntimeException ex)
        {
            throw ErrorReporter.wrapError(ex, "agz.al(" + ')');
        }
    }
    
    /**
     * Same sequence as shutdown() but with RuntimeExceptions rethrown through
     * ErrorReporter.wrapError.
     */
    @Override
    public void shutdown(int check)
    {
        try
        {
            HashMap map = this.getEntryMap(-996201697);
            Iterator iterator;
            ChannelGroup node;
            MusicTrack[] listeners;
            int i;
            // stop every busy listener, then poll until all of them are idle
            synchronized (map)
            {
                iterator = map.keySet().iterator();
                while (iterator.hasNext())
                {
                    node = (ChannelGroup) iterator.next();
                    listeners = (MusicTrack[]) map.get(node);
                    for (i = 0; i < listeners.length; ++i)
                    {
                        // Tracks already in NEW are left alone; every other track is stopped and
                        // then reset, in that order.
                        if (listeners[i].getState((byte) 11) != ChannelState.NEW)
                        {
                            listeners[i].stop(827913018);
                            listeners[i].reset(-1803377698);
                        }
                    }
                }
            }
            // There is no pass limit: the loop repeats until a full pass finds every track in NEW,
            // refreshing each one that is not.
            boolean allIdle = false;
            while (allIdle == false)
            {
                allIdle = true;
                // The lock is taken per pass and released before the pause, so other holders of
                // the map lock can run between passes.
                synchronized (map)
                {
                    iterator = map.keySet().iterator();
                    while (iterator.hasNext())
                    {
                        node = (ChannelGroup) iterator.next();
                        listeners = (MusicTrack[]) map.get(node);
                        for (i = 0; i < listeners.length; ++i)
                        {
                            if (listeners[i].getState((byte) 93) != ChannelState.NEW)
                            {
                                listeners[i].refresh(1311357113);
                                allIdle = false;
                            }
                        }
                    }
                }
                Cursor.scheduleTicks(10L);
            }
            // Raised only after every track is back in NEW; the threads are then joined one after
            // the other, and join returns only once that thread has finished.
            this.stopRequested = true;
            try
            {
                this.firstThread.join();
            }
            catch (InterruptedException ex)
            {
                // An interrupt while waiting is printed and the method moves on to the next join,
                // or returns, without retrying.
                ex.printStackTrace();
            }
            try
            {
                this.secondThread.join();
            }
            catch (InterruptedException ex)
            {
                ex.printStackTrace();
            }
        }
        catch (RuntimeException ex)
        {
            throw ErrorReporter.wrapError(ex, "agz.n(" + ')');
        }
    }
    
    @Override
    public void writeStreamRange(Object handle, byte[] data, int offset, int length, int mode)
    {
        try
        {
        }
        catch (RuntimeException ex)
        {
            throw ErrorReporter.wrapError(ex, "agz.o(" + ')');
        }
    }
    
    @Override
    public MusicTrack acquireChannel(ChannelGroup node, int check)
    {
        try
        {
            synchronized (this.entries)
            {
                MusicTrack[] listeners = (MusicTrack[]) this.entries.get(node);
                if (null == listeners)
                {
                    return null;
                }
                for (int i = 0; i < listeners.length; ++i)
                {
                    MusicTrack listener = listeners[i];
                    if (listener.getState((byte) 126) == ChannelState.NEW)
                    {
                        listener.beginPlayback(-779886530);
                        return listener;
                    }
                }
                return null;
            }
        }
        catch (RuntimeException ex)
        {
            throw ErrorReporter.wrapError(ex, "agz.v(" + ')');
        }
    }
    
    @Override
    public void releaseStream2(Object handle)
    {
    }
    
    @Override
    public MixerController getController(byte check)
    {
        try
        {
            return this.handler;
        }
        catch (RuntimeException ex)
        {
            throw ErrorReporter.wrapError(ex, "agz.k(" + ')');
        }
    }
    
    @Override
    Object getDevice(DeviceOption node, byte check)
    {
        try
        {
            // Returns null for every DeviceOption.
            return null;
        }
        catch (RuntimeException ex)
        {
            throw ErrorReporter.wrapError(ex, "agz.j(" + ')');
        }
    }
    
    HashMap getEntries()
    {
        return this.entries;
    }
    
    @Override
    public void updateChannels()
    {
        if (null != this.handler)
        {
            this.handler.releaseAll(410419664);
        }
        Iterator iterator = this.entries.keySet().iterator();
        while (iterator.hasNext())
        {
            ChannelGroup node = (ChannelGroup) iterator.next();
            MusicTrack[] listeners = (MusicTrack[]) this.entries.get(node);
            if (!node.locked)
            {
                boolean modified = false;
                for (int i = 0; i < listeners.length; ++i)
                {
                    listeners[i].refresh(357011345);
                    modified |= listeners[i].isModified(-2118224632);
                }
                if (modified)
                {
                    Arrays.sort(listeners, new ScoreComparator(this));
                }
            }
            // from the end, pause playing listeners whose gain is negative, then active ones among the last three
            int cap = 3;
            boolean done = false;
            int index = listeners.length - 1;
            while (!done)
            {
                float gain = listeners[index].getGain((byte) 4);
                ChannelState state = listeners[index].getState((byte) 35);
                if (gain < 0.0F)
                {
                    if (state == ChannelState.STOPPED || state == ChannelState.IDLE || ChannelState.FINISHED == state)
                    {
                        listeners[index].stop(827913018);
                    }
                }
                else
                {
                    done = true;
                }
                if (--index < 0)
                {
                    done = true;
                }
            }
            if (index >= listeners.length - cap)
            {
                while (index >= listeners.length - cap)
                {
                    if (listeners[index].getState((byte) 76) == ChannelState.STOPPED)
                    {
                        listeners[index].stop(827913018);
                    }
                    --index;
                }
            }
        }
    }
    
    // 180000 divided by the seconds elapsed since the previous call
    @Override
    public int getStreamState(Object handle)
    {
        final long now = TimeSource.monotonicMillisWith(1979863212);
        // Example: if the difference term is 2000, the divisor is 2.0f and rate is 90000; a
        // difference of 0 gives Infinity, which the int cast turns into Integer.MAX_VALUE, and a
        // negative difference gives a negative rate.
        final int rate = (int) (180000.0f / ((now - this.lastTickMillis * 9072241589647625149L) / 1000.0f));
        // Overwrites the shared baseline, so the next call to this method, getPosition or
        // getStreamMode measures from this moment.
        this.lastTickMillis = now * 6030369474600781717L;
        return rate;
    }
    
    @Override
    public void releaseStream(Object handle, int check)
    {
        try
        {
        }
        catch (RuntimeException ex)
        {
            throw ErrorReporter.wrapError(ex, "agz.a(" + ')');
        }
    }
    
    @Override
    public Object createStream(int first, int second, MixMode type, SampleQuality table, int count, float scale)
    {
        // Returns a new Object on each call, so every handle is distinct by identity; none of the
        // format arguments are kept.
        return new Object();
    }
    
    @Override
    public Object createStream2(int first, int second, MixMode type, SampleQuality table, int count, float scale)
    {
        return new Object();
    }
    
    @Override
    public Object createStream3(int first, int second, MixMode type, SampleQuality table, int count, float scale)
    {
        return new Object();
    }
    
    @Override
    public Object createStream4(int first, int second, MixMode type, SampleQuality table, int count, float scale)
    {
        return new Object();
    }
    
    @Override
    public void releaseStream3(Object handle)
    {
    }
    
    @Override
    public void writeStream(Object handle, byte[] data, int offset, int length)
    {
    }
    
    @Override
    public Object createStream(int first, int second, MixMode type, SampleQuality table, int count, float scale, int size)
    {
        try
        {
            return new Object();
        }
        catch (RuntimeException ex)
        {
            throw ErrorReporter.wrapError(ex, "agz.e(" + ')');
        }
    }
    
    @Override
    public int getPosition(Object handle, int check)
    {
        try
        {
            final long now = TimeSource.monotonicMillisWith(1528229514);
            // Same computation as getStreamState, with RuntimeExceptions routed through
            // ErrorReporter.
            final int rate = (int) (180000.0f / ((now - this.lastTickMillis * 9072241589647625149L) / 1000.0f));
            this.lastTickMillis = now * 6030369474600781717L;
            return rate;
        }
        catch (RuntimeException ex)
        {
            throw ErrorReporter.wrapError(ex, "agz.l(" + ')');
        }
    }
    
    @Override
    public void writeStream2(Object handle, byte[] data, int offset, int length)
    {
    }
    
    @Override
    public int getStreamMode(Object handle)
    {
        final long now = TimeSource.monotonicMillisWith(1866925597);
        // Same computation as getStreamState, without the wrapping.
        final int rate = (int) (180000.0f / ((now - this.lastTickMillis * 9072241589647625149L) / 1000.0f));
        this.lastTickMillis = now * 6030369474600781717L;
        return rate;
    }
    
    @Override
    Object getDevice(DeviceOption node)
    {
        return null;
    }
    
    @Override
    Object getDevice2(DeviceOption node)
    {
        return null;
    }
    
    @Override
    public void shutdown()
    {
        final HashMap map = this.getEntryMap(-1272826517);
        Iterator iterator;
        ChannelGroup node;
        MusicTrack[] listeners;
        int i;
        // stop every busy listener, then poll until all of them are idle
        synchronized (map)
        {
            iterator = map.keySet().iterator();
            while (iterator.hasNext())
            {
                node = (ChannelGroup) iterator.next();
                listeners = (MusicTrack[]) map.get(node);
                for (i = 0; i < listeners.length; ++i)
                {
                    if (listeners[i].getState((byte) 35) != ChannelState.NEW)
                    {
                        listeners[i].stop(827913018);
                        listeners[i].reset(1024941497);
                    }
                }
            }
        }
        boolean allIdle = false;
        while (allIdle == false)
        {
            allIdle = true;
            synchronized (map)
            {
                iterator = map.keySet().iterator();
                while (iterator.hasNext())
                {
                    node = (ChannelGroup) iterator.next();
                    listeners = (MusicTrack[]) map.get(node);
                    for (i = 0; i < listeners.length; ++i)
                    {
                        if (listeners[i].getState((byte) 66) != ChannelState.NEW)
                        {
                            listeners[i].refresh(1262928686);
                            allIdle = false;
                        }
                    }
                }
            }
            Cursor.scheduleTicks(10L);
        }
        this.stopRequested = true;
        try
        {
            this.firstThread.join();
        }
        catch (InterruptedException ex)
        {
            ex.printStackTrace();
        }
        try
        {
            this.secondThread.join();
        }
        catch (InterruptedException ex)
        {
            ex.printStackTrace();
        }
    }
    
    @Override
    public MixerController getController()
    {
        return this.handler;
    }
    
    @Override
    public MixerController getController2()
    {
        return this.handler;
    }
    
    @Override
    public MixerController getController3()
    {
        return this.handler;
    }
    
    public static final void markReady(final int check)
    {
        try
        {
            // Sets the shared client.ready flag; no other state changes.
            client.ready = true;
        }
        catch (RuntimeException ex)
        {
            throw ErrorReporter.wrapError(ex, "agz.kx(" + ')');
        }
    }
    
    // rotates a coordinate within an 8x8 block by the given quarter turns
    public static int rotateCoord(final int x, final int y, final int rotation, final int check)
    {
        try
        {
            // rotation & 0x3 reduces any int, negative ones included, to 0..3: for example 5 gives
            // 1 and returns 7 - x, so x = 2 maps to 5, while -1 gives 3 and returns x unchanged.
            final int turns = rotation & 0x3;
            if (turns == 0)
            {
                return y;
            }
            if (1 == turns)
            {
                return 7 - x;
            }
            if (turns == 2)
            {
                return 7 - y;
            }
            return x;
        }
        catch (RuntimeException ex)
        {
            throw ErrorReporter.wrapError(ex, "agz.e(" + ')');
        }
    }
}
