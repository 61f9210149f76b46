/*
 * Mixes audio in software: the constructor builds a fixed pool of MusicTrack channels for each
 * ChannelGroup, creates two SampleBuffer mixers at 44100 and 22050 Hz, and then starts a render
 * thread and a stream thread. Callers take channels through acquireChannel, which hands out the
 * first NEW channel in a group. updateChannels refreshes, re-sorts and trims those pools. The
 * create, write, position and release stream methods wrap a StreamHandle attached to the mixer
 * whose rate is nearest the request, and every call on a handle locks that handle's SampleBuffer.
 * shutdown returns every channel to NEW, sets the volatile stopped flag and then joins both
 * threads.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Each of the paired create, write, release, shutdown, updateChannels and getController overloads
 * has the same body as its counterpart, apart from the integer and byte arguments it passes on, so
 * a change to one must be copied to the others.
 */
public class ThreadedAudioOutput extends AudioOutput {
   Thread renderThread;
   Thread streamThread;
   MixerController mixer;
   /**
    * Written only by shutdown, just before both threads are joined. Being volatile makes the write
    * visible to other threads without a lock.
    */
   volatile boolean stopped = false;
   /**
    * The gain given to the GainFilter of every channel the constructor builds.
    */
   static final float DEFAULT_GAIN = 2.0F;
   /**
    * Holds the two mixers in insertion order, 44100 Hz first. That order decides ties in
    * selectSampleBuffer.
    */
   List sampleBuffers;
   /**
    * Maps each ChannelGroup to its MusicTrack array. The map's own monitor guards acquireChannel
    * and the shutdown passes.
    */
   HashMap channelGroups;
   /**
    * Both tasks are built during field initialisation with a reference to this object, before the
    * constructor body runs. They run only once the threads are started at the end of the
    * constructor.
    */
   Runnable renderTask = new RenderTask(this);
   Runnable streamTask = new PeriodicUpdater(this);

   /**
    * Builds one fixed-size MusicTrack array per group, taking each array's length from
    * config.counters. No channels are added or removed after this, so every array index stays
    * valid for the life of the object.
    */
   public ThreadedAudioOutput(PlayerStats config) {
      super();
      this.sampleBuffers = new ArrayList();
      this.mixer = new MixerController(this);
      this.channelGroups = new HashMap();
      Iterator iterator = config.counters.keySet().iterator();

      MusicTrack[] channels;
      int node;
      ChannelGroup buffer;
      while(iterator.hasNext()) {
         buffer = (ChannelGroup)iterator.next();
         // A group whose count is null would fail on unboxing here. A count of 0 gives an empty
         // array for that group.
         channels = new MusicTrack[((Integer)config.counters.get(buffer)).intValue()];
         this.channelGroups.put(buffer, channels);
      }

      // Filled in a second pass so that every group already has its array in the map before any
      // MusicTrack is built with a reference to this object.
      iterator = this.channelGroups.keySet().iterator();

      while(iterator.hasNext()) {
         buffer = (ChannelGroup)iterator.next();
         channels = (MusicTrack[])this.channelGroups.get(buffer);

         for(node = 0; node < channels.length; ++node) {
            // Each channel gets its own filter instance, all set to the same 16-bit,
            // little-endian, two-channel format.
            AudioFilter filter = new GainFilter(DEFAULT_GAIN);
            filter.configure(0, MixMode.SIZE_16_A, SampleQuality.LITTLE_ENDIAN, 2);
            channels[node] = new MusicTrack(buffer, 8192, 3, filter, this);
         }
      }

      // The two mixer rates are the only targets selectSampleBuffer can choose between.
      SampleBuffer buffer1 = new SampleBuffer(this, 44100.0F, 32768);
      SampleBuffer buffer2 = new SampleBuffer(this, 22050.0F, 16384);
      this.sampleBuffers.add(buffer1);
      this.sampleBuffers.add(buffer2);
      this.streamThread = new Thread(this.streamTask);
      this.renderThread = new Thread(this.renderTask);
      // 10 is Thread.MAX_PRIORITY.
      this.streamThread.setPriority(10);
      this.renderThread.setPriority(10);
      // The threads are started last, so they only run after every channel array and both mixers
      // exist.
      this.streamThread.start();
      this.renderThread.start();
   }

   @Override
   public void updateChannels(short node) {
      if(this.mixer != null) {
         // The mixer is released before any channel is refreshed.
         this.mixer.releaseAll(410419664);
      }

      Iterator mixToSourceBuffer = this.channelGroups.keySet().iterator();

      while(mixToSourceBuffer.hasNext()) {
         ChannelGroup i = (ChannelGroup)mixToSourceBuffer.next();
         MusicTrack[] sampleBufferSize = (MusicTrack[])this.channelGroups.get(i);
         // Locked groups skip the refresh and the sort, but the trimming below still runs on them.
         if(!i.locked) {
            boolean activeTail = false;

            for(int tail = 0; tail < sampleBufferSize.length; ++tail) {
               sampleBufferSize[tail].refresh(1579399319);
               // The |= accumulates, so a single modified channel is enough to trigger the sort.
               activeTail |= sampleBufferSize[tail].isModified(1054657580);
            }

            if(activeTail) {
               // The sort happens in place on the array stored in the map. acquireChannel
               // therefore scans channels in this new order.
               Arrays.sort(sampleBufferSize, new ValueComparator(this));
            }
         }

         int tailSize = 6;
         boolean done = false;

         // Walk back from the end, stopping channels with negative volume until one is audible
         int index;
         // The loop body always runs at least once. After the last pass, --index still runs, so
         // index ends one below the first audible channel. Example: with length 8, if slots 7 and
         // 6 have negative volume and slot 5 does not, slots 7 and 6 may be stopped, the loop ends
         // at slot 5, and index becomes 4.
         for(index = sampleBufferSize.length - 1; !done; --index) {
            float i1 = sampleBufferSize[index].getVolume((byte)12);
            ChannelState idle = sampleBufferSize[index].getState((byte)91);
            if(i1 < 0.0F) {
               if(idle == ChannelState.STOPPED || idle == ChannelState.IDLE || ChannelState.FINISHED == idle) {
                  sampleBufferSize[index].stop(827913018);
               }
            } else {
               done = true;
            }

            if(index <= 0) {
               done = true;
            }
         }

         // tailSize is 6, so with length 8 the bound is 2. Continuing the example, index 4 passes
         // the test and slots 4, 3 and 2 are stopped if they are STOPPED. Below the bound nothing
         // is touched.
         if(index >= sampleBufferSize.length - tailSize) {
            for(; index >= sampleBufferSize.length - tailSize; --index) {
               ChannelState tailState = sampleBufferSize[index].getState((byte)33);
               if(tailState == ChannelState.STOPPED) {
                  sampleBufferSize[index].stop(827913018);
               }
            }
         }
      }

   }

   @Override
   public int getPosition(Object streamHandle, int node) {
      if(streamHandle != null && streamHandle instanceof StreamHandle) {
         StreamHandle handle = (StreamHandle)streamHandle;
         synchronized(handle.sampleBuffer) {
            return handle.getPosition(-1197327328);
         }
      } else {
         return 0;
      }
   }

   @Override
   public void releaseStream2(Object o) {
      if(o != null && o instanceof StreamHandle) {
         StreamHandle h = (StreamHandle)o;
         synchronized(h.sampleBuffer) {
            h.sampleBuffer.removeSource(h, (byte)3);
         }
      }

   }

   @Override
   public Object createStream(int desiredStreamSize, int sampleRate, MixMode mixMode, SampleQuality sampleQuality, int channelCount, float rateFactor, int sampleBufferSize) {
      // The rate passed in is already scaled by rateFactor. The handle lands on whichever of the
      // two mixers is closer to that rate.
      SampleBuffer selectBuf = this.selectSampleBuffer(sampleRate * rateFactor, (byte)21);
      // The effective rate is sampleRate * rateFactor, so 22050 at factor 2.0 selects the 44100
      // buffer. The first argument is the channel count and the fifth the ring size in bytes; a
      // mono stream is opened with 2 channels, as the decoder gives at least two. The first
      // boolean marks the signed sample forms, the second big-endian samples.
      StreamHandle handle = new StreamHandle(this, selectBuf, channelCount, (float)sampleRate * rateFactor, -1632554221 * mixMode.size, desiredStreamSize < 2?2:desiredStreamSize, MixMode.SIZE_16_A == mixMode || mixMode == MixMode.SIZE_8_A, sampleQuality == SampleQuality.BIG_ENDIAN);
      // The handle joins its mixer's source list under the mixer's lock. It is only returned to
      // the caller after it has been added.
      synchronized(handle.sampleBuffer) {
         handle.sampleBuffer.addSource(handle, 1751257752);
         return handle;
      }
   }

   @Override
   public void writeStream(Object o, byte[] buf, int byteCount, int targetContext) {
      if(null != o && o instanceof StreamHandle) {
         StreamHandle handle = (StreamHandle)o;
         synchronized(handle.sampleBuffer) {
            handle.write(buf, byteCount, targetContext, 1782404785);
         }
      }

   }

   @Override
   Object getDevice2(DeviceOption o) {
      return null;
   }

   @Override
   public MusicTrack acquireChannel(ChannelGroup cg, int target) {
      synchronized(this.channelGroups) {
         MusicTrack[] channels = (MusicTrack[])this.channelGroups.get(cg);
         if(null == channels) {
            return null;
         } else {
            for(int i = 0; i < channels.length; ++i) {
               MusicTrack requested = channels[i];
               ChannelState state = requested.getState((byte)71);
               if(ChannelState.NEW == state) {
                  requested.beginPlayback(-359332844);
                  return requested;
               }
            }

            return null;
         }
      }
   }

   /**
    * Returns the live map held in channelGroups, not a copy. The shutdown methods lock it
    * directly.
    */
   HashMap getChannelMap(int node) {
      return this.channelGroups;
   }

   @Override
   public MixerController getController(byte node) {
      return this.mixer;
   }

   @Override
   public void shutdown(int target) {
      HashMap channelMap = this.getChannelMap(69043221);
      boolean allChannelsIdle = false;

      // allChannelsIdle is set to true at the end of the first pass, so this loop body runs
      // exactly once. That pass stops and resets every channel that is not NEW.
      while(!allChannelsIdle) {
         synchronized(channelMap) {
            Iterator groups = channelMap.keySet().iterator();

            while(groups.hasNext()) {
               ChannelGroup i = (ChannelGroup)groups.next();
               MusicTrack[] playing = ((MusicTrack[])channelMap.get(i));

               for(int state = 0; state < playing.length; ++state) {
                  ChannelState cs = playing[state].getState((byte)37);
                  if(cs != ChannelState.NEW) {
                     playing[state].stop(827913018);
                     playing[state].reset(-87796838);
                  }
               }
            }

            allChannelsIdle = true;
         }
      }

      // Keep advancing channels until every one of them has gone idle
      do {
         allChannelsIdle = true;
         synchronized(channelMap) {
            Iterator i1 = channelMap.keySet().iterator();

            while(true) {
               if(!i1.hasNext()) {
                  break;
               }

               ChannelGroup group = (ChannelGroup)i1.next();
               MusicTrack[] channels = ((MusicTrack[])channelMap.get(group));

               for(int i2 = 0; i2 < channels.length; ++i2) {
                  ChannelState state1 = channels[i2].getState((byte)12);
                  if(state1 != ChannelState.NEW) {
                     channels[i2].refresh(1241351628);
                     allChannelsIdle = false;
                  }
               }
            }
         }

         LevelState.sleepFor(10L);
      } while(!allChannelsIdle);

      // The flag is set only after every channel is back to NEW. The two joins then wait for the
      // threads in order, stream first.
      this.stopped = true;

      try {
         this.streamThread.join();
      } catch (InterruptedException e) {
         e.printStackTrace();
      }

      try {
         this.renderThread.join();
      } catch (InterruptedException e) {
         e.printStackTrace();
      }

   }

   // Picks the buffer whose rate is closest to the requested one
   SampleBuffer selectSampleBuffer(float sampleRate, byte node) {
      // prevdiff is negative only before the first buffer is checked, so the first buffer is
      // always taken. Later buffers replace it only if they are strictly closer, so a tie keeps
      // the earlier 44100 Hz mixer. Example: for 32000, the gaps are 12100 and 9950, so the 22050
      // Hz mixer wins. An empty list returns null.
      float prevdiff = -1.0F;
      SampleBuffer selectBuf = null;
      // Float.MAX_VALUE, used as the starting best gap.
      float bestDiff = 3.4028235E38F;
      Iterator iterator = this.sampleBuffers.iterator();

      while(true) {
         while(true) {
            if(!iterator.hasNext()) {
               return selectBuf;
            }

            SampleBuffer buf = (SampleBuffer)iterator.next();
            float diff1 = buf.sampleRate;
            float diff2 = Math.abs(diff1 - sampleRate);
            if(prevdiff < 0.0F || diff2 < bestDiff) {
               prevdiff = diff1;
               bestDiff = diff2;
               selectBuf = buf;
            }
         }
      }
   }

   @Override
   public int getStreamState(Object streamHandle) {
      if(streamHandle != null && streamHandle instanceof StreamHandle) {
         StreamHandle handle = (StreamHandle)streamHandle;
         synchronized(handle.sampleBuffer) {
            return handle.getPosition(827419992);
         }
      } else {
         return 0;
      }
   }

   @Override
   public int getStreamMode(Object streamHandle) {
      if(streamHandle != null && streamHandle instanceof StreamHandle) {
         StreamHandle handle = (StreamHandle)streamHandle;
         synchronized(handle.sampleBuffer) {
            return handle.getPosition(-1606060544);
         }
      } else {
         return 0;
      }
   }

   @Override
   public void writeStreamRange(Object o, byte[] data, int byteCount, int targetContext, int bByte) {
      if(null != o && o instanceof StreamHandle) {
         StreamHandle handle = (StreamHandle)o;
         synchronized(handle.sampleBuffer) {
            handle.write(data, byteCount, targetContext, 805608156);
         }
      }

   }

   @Override
   public Object createStream4(int desiredStreamSize, int sampleRate, MixMode mixMode, SampleQuality sampleQuality, int channelCount, float rateFactor) {
      SampleBuffer selectBuf = this.selectSampleBuffer(sampleRate * rateFactor, (byte)22);
      StreamHandle handle = new StreamHandle(this, selectBuf, channelCount, (float)sampleRate * rateFactor, -1632554221 * mixMode.size, desiredStreamSize < 2?2:desiredStreamSize, MixMode.SIZE_16_A == mixMode || mixMode == MixMode.SIZE_8_A, sampleQuality == SampleQuality.BIG_ENDIAN);
      synchronized(handle.sampleBuffer) {
         handle.sampleBuffer.addSource(handle, -71518380);
         return handle;
      }
   }

   @Override
   public void releaseStream3(Object o) {
      if(o != null && o instanceof StreamHandle) {
         StreamHandle h = (StreamHandle)o;
         synchronized(h.sampleBuffer) {
            h.sampleBuffer.removeSource(h, (byte)3);
         }
      }

   }

   @Override
   public Object createStream3(int desiredStreamSize, int sampleRate, MixMode mixMode, SampleQuality sampleQuality, int channelCount, float rateFactor) {
      SampleBuffer selectBuf = this.selectSampleBuffer(sampleRate * rateFactor, (byte)119);
      StreamHandle handle = new StreamHandle(this, selectBuf, channelCount, (float)sampleRate * rateFactor, -1632554221 * mixMode.size, desiredStreamSize < 2?2:desiredStreamSize, MixMode.SIZE_16_A == mixMode || mixMode == MixMode.SIZE_8_A, sampleQuality == SampleQuality.BIG_ENDIAN);
      synchronized(handle.sampleBuffer) {
         handle.sampleBuffer.addSource(handle, 235896029);
         return handle;
      }
   }

   @Override
   public void releaseStream(Object o) {
      if(o != null && o instanceof StreamHandle) {
         StreamHandle h = (StreamHandle)o;
         synchronized(h.sampleBuffer) {
            h.sampleBuffer.removeSource(h, (byte)3);
         }
      }

   }

   @Override
   public void writeStream2(Object o, byte[] buf, int byteCount, int targetContext) {
      if(null != o && o instanceof StreamHandle) {
         StreamHandle handle = (StreamHandle)o;
         synchronized(handle.sampleBuffer) {
            handle.write(buf, byteCount, targetContext, 1388608018);
         }
      }

   }

   @Override
   public Object createStream2(int desiredStreamSize, int sampleRate, MixMode mixMode, SampleQuality sampleQuality, int channelCount, float rateFactor) {
      SampleBuffer selectBuf = this.selectSampleBuffer(sampleRate * rateFactor, (byte)51);
      StreamHandle handle = new StreamHandle(this, selectBuf, channelCount, (float)sampleRate * rateFactor, -1632554221 * mixMode.size, desiredStreamSize < 2?2:desiredStreamSize, MixMode.SIZE_16_A == mixMode || mixMode == MixMode.SIZE_8_A, sampleQuality == SampleQuality.BIG_ENDIAN);
      synchronized(handle.sampleBuffer) {
         handle.sampleBuffer.addSource(handle, -1876776815);
         return handle;
      }
   }

   @Override
   public void releaseStream(Object o, int target) {
      if(o != null && o instanceof StreamHandle) {
         StreamHandle h = (StreamHandle)o;
         synchronized(h.sampleBuffer) {
            h.sampleBuffer.removeSource(h, (byte)3);
         }
      }

   }

   @Override
   public MusicTrack acquireChannel(ChannelGroup cg) {
      synchronized(this.channelGroups) {
         MusicTrack[] channels = (MusicTrack[])this.channelGroups.get(cg);
         if(null == channels) {
            return null;
         } else {
            for(int i = 0; i < channels.length; ++i) {
               MusicTrack requested = channels[i];
               ChannelState state = requested.getState((byte)5);
               if(ChannelState.NEW == state) {
                  requested.beginPlayback(-922895648);
                  return requested;
               }
            }

            return null;
         }
      }
   }

   @Override
   public Object createStream(int desiredStreamSize, int sampleRate, MixMode mixMode, SampleQuality sampleQuality, int channelCount, float rateFactor) {
      SampleBuffer selectBuf = this.selectSampleBuffer(sampleRate * rateFactor, (byte)50);
      StreamHandle handle = new StreamHandle(this, selectBuf, channelCount, (float)sampleRate * rateFactor, -1632554221 * mixMode.size, desiredStreamSize < 2?2:desiredStreamSize, MixMode.SIZE_16_A == mixMode || mixMode == MixMode.SIZE_8_A, sampleQuality == SampleQuality.BIG_ENDIAN);
      synchronized(handle.sampleBuffer) {
         handle.sampleBuffer.addSource(handle, -2030479274);
         return handle;
      }
   }

   @Override
   Object getDevice(DeviceOption o) {
      return null;
   }

   @Override
   public void shutdown() {
      HashMap channelMap = this.getChannelMap(1991149852);
      boolean allChannelsIdle = false;

      while(!allChannelsIdle) {
         synchronized(channelMap) {
            Iterator groups = channelMap.keySet().iterator();

            while(groups.hasNext()) {
               ChannelGroup i = (ChannelGroup)groups.next();
               MusicTrack[] playing = ((MusicTrack[])channelMap.get(i));

               for(int state = 0; state < playing.length; ++state) {
                  ChannelState cs = playing[state].getState((byte)126);
                  if(cs != ChannelState.NEW) {
                     playing[state].stop(827913018);
                     playing[state].reset(-357352127);
                  }
               }
            }

            allChannelsIdle = true;
         }
      }

      // Keep advancing channels until every one of them has gone idle
      do {
         allChannelsIdle = true;
         synchronized(channelMap) {
            Iterator i1 = channelMap.keySet().iterator();

            while(true) {
               if(!i1.hasNext()) {
                  break;
               }

               ChannelGroup group = (ChannelGroup)i1.next();
               MusicTrack[] channels = ((MusicTrack[])channelMap.get(group));

               for(int i2 = 0; i2 < channels.length; ++i2) {
                  ChannelState state1 = channels[i2].getState((byte)9);
                  if(state1 != ChannelState.NEW) {
                     channels[i2].refresh(1644423677);
                     allChannelsIdle = false;
                  }
               }
            }
         }

         LevelState.sleepFor(10L);
      } while(!allChannelsIdle);

      this.stopped = true;

      try {
         this.streamThread.join();
      } catch (InterruptedException e) {
         e.printStackTrace();
      }

      try {
         this.renderThread.join();
      } catch (InterruptedException e) {
         e.printStackTrace();
      }

   }

   @Override
   public MixerController getController() {
      return this.mixer;
   }

   @Override
   public MixerController getController2() {
      return this.mixer;
   }

   @Override
   public MixerController getController3() {
      return this.mixer;
   }

   @Override
   public void updateChannels() {
      if(this.mixer != null) {
         this.mixer.releaseAll(410419664);
      }

      Iterator mixToSourceBuffer = this.channelGroups.keySet().iterator();

      while(mixToSourceBuffer.hasNext()) {
         ChannelGroup i = (ChannelGroup)mixToSourceBuffer.next();
         MusicTrack[] sampleBufferSize = (MusicTrack[])this.channelGroups.get(i);
         if(!i.locked) {
            boolean activeTail = false;

            for(int tail = 0; tail < sampleBufferSize.length; ++tail) {
               sampleBufferSize[tail].refresh(659483726);
               activeTail |= sampleBufferSize[tail].isModified(974632035);
            }

            if(activeTail) {
               Arrays.sort(sampleBufferSize, new ValueComparator(this));
            }
         }

         int tailSize = 6;
         boolean done = false;

         // Walk back from the end, stopping channels with negative volume until one is audible
         int index;
         for(index = sampleBufferSize.length - 1; !done; --index) {
            float i1 = sampleBufferSize[index].getVolume((byte)88);
            ChannelState idle = sampleBufferSize[index].getState((byte)96);
            if(i1 < 0.0F) {
               if(idle == ChannelState.STOPPED || idle == ChannelState.IDLE || ChannelState.FINISHED == idle) {
                  sampleBufferSize[index].stop(827913018);
               }
            } else {
               done = true;
            }

            if(index <= 0) {
               done = true;
            }
         }

         if(index >= sampleBufferSize.length - tailSize) {
            for(; index >= sampleBufferSize.length - tailSize; --index) {
               ChannelState tailState = sampleBufferSize[index].getState((byte)81);
               if(tailState == ChannelState.STOPPED) {
                  sampleBufferSize[index].stop(827913018);
               }
            }
         }
      }

   }

   @Override
   Object getDevice(DeviceOption o, byte x) {
      return null;
   }

   /**
    * Reads an id from intStack, looks it up in FileCache.lookup, and stores that record's
    * multiStackSize back on the stack. The ItemComposition cast fails if the record is of another
    * type.
    */
   static final void pushChannelValue(ClientScriptState state, byte b) {
      // intStackSize is first lowered and then raised by the same amount on the next line. The
      // field therefore ends where it started, and only the slot written changes.
      int id = state.intStack[(state.intStackSize -= 201091009) * -40654783];
      state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ((ItemComposition)FileCache.lookup.getRecord(id, 735041248)).multiStackSize * -1095958973;
   }

   static void addRecent(Channel entry, byte b) {
      // Entries are dropped until at most 10 remain, then the new one is added, so the size stays
      // at most 11. Example: at size 12, two entries are removed, the size reaches 10, and the add
      // makes 11.
      while(MessageDispatch.pendingTasks.size() > 10) {
         MessageDispatch.pendingTasks.remove();
      }

      MessageDispatch.pendingTasks.add(entry);
   }
}
