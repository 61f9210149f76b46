/*
 * Mixes audio on a polling loop that runs until the ThreadedAudioOutput's stopped flag is set.
 * Each pass refreshes every SampleBuffer's byte count, fills output for each MusicTrack of every
 * ChannelGroup not marked paused, drains every SampleBuffer, then calls LevelState.sleepFor(6L).
 * run, runUpdates and processUpdates each carry this loop, and any exception ends it and is passed
 * to ErrorReporter and printed. Static helpers for webcam lookup, icon tags and script ops sit
 * alongside.
 */
package unnamed;

import com.jagex.twitchtv.TwitchWebcamDevice;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

class MediaUpdateTask implements Runnable {
    /**
     * Its stopped flag ends the loop, and its sample buffers and channel map are what each pass
     * works on.
     */
    ThreadedAudioOutput processor;
    public static short[][] recolourTable;

    @Override
    public void run() {
        try {
            // stopped is checked once per pass, so a stop takes effect only after the current pass
            // and its sleep.
            while (!processor.stopped) {
                for (SampleBuffer sink : (List<SampleBuffer>) processor.sampleBuffers) {
                    sink.refreshAvailableBytes(998398226);
                }
                // Asked for on every pass; it pairs each ChannelGroup with its MusicTrack array.
                HashMap map = processor.getChannelMap(-2008969307);
                for (ChannelGroup source : (Set<ChannelGroup>) map.keySet()) {
                    // A paused group is skipped whole, so none of its tracks is filled this pass.
                    if (source.paused) {
                        continue;
                    }
                    MusicTrack[] channels = (MusicTrack[]) map.get(source);
                    for (int index = 0; index < channels.length; index++) {
                        channels[index].fillOutputLocked(2106249711);
                    }
                }
                // Draining comes only after every track of this pass has been filled.
                for (SampleBuffer sink : (List<SampleBuffer>) processor.sampleBuffers) {
                    sink.drainOutputBufferSecondary(745970616);
                }
                LevelState.sleepFor(6L);
            }
            return;
        } catch (Exception e) {
            ErrorReporter.report(null, e, -1420485758);
            e.printStackTrace();
        }
    }

    MediaUpdateTask(ThreadedAudioOutput processor) {
        this.processor = processor;
    }

    /**
     * Same loop as run, for a caller that drives it directly.
     */
    public void runUpdates() {
        try {
            while (!processor.stopped) {
                for (SampleBuffer sink : (List<SampleBuffer>) processor.sampleBuffers) {
                    sink.refreshAvailableBytes(301493501);
                }
                HashMap map = processor.getChannelMap(1405134387);
                for (ChannelGroup source : (Set<ChannelGroup>) map.keySet()) {
                    if (source.paused) {
                        continue;
                    }
                    MusicTrack[] channels = (MusicTrack[]) map.get(source);
                    for (int index = 0; index < channels.length; index++) {
                        channels[index].fillOutputLocked(-288037200);
                    }
                }
                for (SampleBuffer sink : (List<SampleBuffer>) processor.sampleBuffers) {
                    sink.drainOutputBufferSecondary(-562093197);
                }
                LevelState.sleepFor(6L);
            }
            return;
        } catch (Exception e) {
            ErrorReporter.report(null, e, -2114049829);
            e.printStackTrace();
        }
    }

    public void processUpdates() {
        try {
            while (!processor.stopped) {
                for (SampleBuffer sink : (List<SampleBuffer>) processor.sampleBuffers) {
                    sink.refreshAvailableBytes(1402621969);
                }
                HashMap map = processor.getChannelMap(-898972878);
                for (ChannelGroup source : (Set<ChannelGroup>) map.keySet()) {
                    if (source.paused) {
                        continue;
                    }
                    MusicTrack[] channels = (MusicTrack[]) map.get(source);
                    for (int index = 0; index < channels.length; index++) {
                        channels[index].fillOutputLocked(624394982);
                    }
                }
                for (SampleBuffer sink : (List<SampleBuffer>) processor.sampleBuffers) {
                    sink.drainOutputBufferSecondary(2105310458);
                }
                LevelState.sleepFor(6L);
            }
            return;
        } catch (Exception e) {
            ErrorReporter.report(null, e, 812752746);
            e.printStackTrace();
        }
    }

    /**
     * Linear search by exact, case-sensitive name; returns the first match, or null when there is
     * no device array or nothing matches.
     */
    public static TwitchWebcamDevice findWebcamDevice(String name, int unused) {
        if (null == TwitchState.webcamDevices) {
            return null;
        }
        for (int index = 0; index < TwitchState.webcamDevices.length; index++) {
            if (TwitchState.webcamDevices[index].name.equals(name)) {
                return TwitchState.webcamDevices[index];
            }
        }
        return null;
    }

    /**
     * Returns an entry of LayoutState.items chosen by the cursor after lowering it, only while the
     * cursor value is below the array length; otherwise returns null and leaves the cursor
     * unchanged.
     */
    public static ActorFlagsEntry takeFromPool(byte unused) {
        if (LayoutState.cursor * -318235263 < LayoutState.items.length) {
            return LayoutState.items[(LayoutState.cursor -= 1241636223) * -318235263 - 1];
        }
        return null;
    }

    /**
     * Appends " <img=N>" for each id whose definition level is not -1 and yields a sprite, storing
     * that sprite at AssetLoader.buffers[N]. N starts at Timer.bootId * -1828072879 and rises only
     * when a sprite is stored; e.g. a start of 5 and two such ids give " <img=5> <img=6>".
     */
    static String buildIconTags(int[] ids, int unused) {
        StringBuilder builder = new StringBuilder();
        int iconIndex = Timer.bootId * -1828072879;
        for (int index = 0; index < ids.length; index++) {
            ConfigDefinition definition = (ConfigDefinition) SwitchState.loader.getRecord(ids[index], -750756326);
            if (-1 != -882344085 * definition.level) {
                Sprite sprite = (Sprite) OptionMenu.iconCache.get(-882344085 * definition.level);
                // On a cache miss the sprite is decoded and cached; a failed decode is not cached,
                // so it is tried again on the next call.
                if (sprite == null) {
                    BaseImage data = SpriteDecoder.loadSpriteSpan(AssetLoader.activeLoader, -882344085 * definition.level, 0);
                    if (null != data) {
                        sprite = ScriptOps3.cachedHandler.createModelFromImage(data, true);
                        OptionMenu.iconCache.put(sprite, -882344085 * definition.level);
                    }
                }
                if (sprite != null) {
                    AssetLoader.buffers[iconIndex] = sprite;
                    builder.append(" <img=").append(iconIndex).append(">");
                    iconIndex++;
                }
            }
        }
        return builder.toString();
    }

    /**
     * Stores a value derived from the popped int in component.colour and calls
     * CachedArchive.markSoundSlot. It sends an interface command with the component id only when
     * the child index is -1 and the table is not shared.
     */
    static final void setComponentRotation(ObjectDefinition component, ComponentTable iface, ClientScriptState state, int unused) {
        component.colour = state.intStack[(state.intStackSize -= 201091009) * -40654783] * -1686030917;
        CachedArchive.markSoundSlot(component, (short) 492);
        if (-1 == component.childIndex * 741091239 && !iface.shared) {
            FlagConstants.sendInterfaceCommand(-612115075 * component.id, (byte) -111);
        }
    }

    static final void applyToComponent(ClientScriptState state, byte unused) {
        // The upper 16 bits of the hash pick the sceneItems entry, e.g. 0x00050003 uses
        // sceneItems[5], while the whole hash finds the block.
        int componentHash = state.intStack[(state.intStackSize -= 201091009) * -40654783];
        CachedSpawnEntry.applyNameInput(ComponentLoader.findBlock(componentHash, (short) -19274),
                PendingMessage.sceneItems[componentHash >> 16], state, 302786612);
    }
}
