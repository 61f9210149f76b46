/*
 * Declares the contract that an audio backend implements for creating, writing, polling and
 * releasing streams, acquiring channels and returning MixerController instances. MixerController
 * uses getDevice(option, byte) to get storage for each entry it adds. The static helpers also hold
 * several client script ops, a terrain height lookup and an image-to-Sprite loader that blocks
 * until the image is decoded.
 */
package unnamed;

import com.jagex.twitchtv.TwitchEventLiveStreams;

import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.image.PixelGrabber;

/**
 * The base for output backends: it creates, writes and releases streams, hands out the channels
 * of each group and supplies the MixerController.
 */
public abstract class AudioOutput {
    /**
     * Starts as null.
     */
    public static TwitchEventLiveStreams liveStreams = null;

    public abstract Object createStream(int desiredStreamSize, int sampleRate, MixMode mixMode, SampleQuality sampleQuality, int channelCount, float rateFactor, int sampleBufferSize);

    public abstract void releaseStream(Object stream, int dummy);

    public abstract int getPosition(Object stream, int dummy);

    public abstract MusicTrack acquireChannel(ChannelGroup group, int dummy);

    public abstract void releaseStream(Object stream);

    public abstract Object createStream(int desiredStreamSize, int sampleRate, MixMode mixMode, SampleQuality sampleQuality, int channelCount, float rateFactor);

    public abstract Object createStream2(int desiredStreamSize, int sampleRate, MixMode mixMode, SampleQuality sampleQuality, int channelCount, float rateFactor);

    public abstract void writeStream(Object stream, byte[] data, int byteCount, int targetContext);

    public abstract void releaseStream2(Object stream);

    public abstract void releaseStream3(Object stream);

    public abstract MusicTrack acquireChannel(ChannelGroup group);

    public abstract void updateChannels();

    public abstract Object createStream3(int desiredStreamSize, int sampleRate, MixMode mixMode, SampleQuality sampleQuality, int channelCount, float rateFactor);

    public abstract Object createStream4(int desiredStreamSize, int sampleRate, MixMode mixMode, SampleQuality sampleQuality, int channelCount, float rateFactor);

    public abstract int getStreamState(Object stream);

    public abstract void writeStreamRange(Object stream, byte[] data, int byteCount, int targetContext, int dummy);

    public abstract void writeStream2(Object stream, byte[] data, int byteCount, int targetContext);

    public abstract void shutdown();

    public abstract MixerController getController(byte dummy);

    public abstract void shutdown(int dummy);

    public abstract MixerController getController();

    public abstract MixerController getController2();

    public abstract MixerController getController3();

    /**
     * The constructor is package-private, so only classes in this package can extend AudioOutput.
     */
    AudioOutput() {
    }

    abstract Object getDevice(DeviceOption option);

    abstract Object getDevice(DeviceOption option, byte dummy);

    abstract Object getDevice2(DeviceOption option);

    public abstract void updateChannels(short dummy);

    public abstract int getStreamMode(Object stream);

    static final void opOpenPanel(ClientScriptState state, int dummy) {
        // useSecondary picks the frame, and opSetState then reads the new value from intStack and
        // applies it to that frame's definition and table.
        ScriptFrame target = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
        ActionHandler.opSetState(target.definition, target.table, state, 1224650786);
    }

    static final void opGetLoadedTwitch(ClientScriptState state, int dummy) {
        // Pushes 1 and attaches the guest clan settings when they exist; otherwise pushes 0 and
        // leaves the state unchanged.
        if (null != ObjectPanel.sharedRenderState) {
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 1;
            state.clanChannel = ObjectPanel.sharedRenderState;
            // The settings are wrapped and stored under ComponentKey.SESSION (the clan settings
            // vars) so later ops can find them.
            state.contextValues.put(ComponentKey.SESSION, ClanSettingsVars.wrap(state.clanChannel, (byte) -51));
        } else {
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 0;
        }
    }

    static final void opRefreshStreams(ClientScriptState state, int dummy) {
        Displacement.reset(1688049417);
    }

    /**
     * Returns 0 when there is no scene or the point lies off the map. Otherwise it samples the
     * height map at the original x and y.
     */
    public static final int getTileHeight(int x, int y, int level, int dummy) {
        if (client.world.getScene((byte) 0) == null) {
            return 0;
        }
        // A shift of 9 gives 512 units per tile, so x = 1300 falls in tile 2.
        int tileX = x >> 9;
        int tileY = y >> 9;
        if (tileX >= 0 && tileY >= 0 && tileX <= client.world.getWidth(-236151402) - 1 && tileY <= client.world.getHeight(47639270) - 1) {
            int plane = level;
            // The flag test always reads plane 1 of the flags, whatever level is. When bit 2 is
            // set there and level is below 3, the next plane up is sampled, so level 0 reads
            // heightMaps[1].
            if (plane < 3 && (client.world.getTextureCache((byte) 12).flags[1][tileX][tileY] & 2) != 0) {
                plane++;
            }
            return client.world.getScene((byte) 0).heightMaps[plane].getHeightAt(x, y, 2087090647);
        } else {
            return 0;
        }
    }

    static Sprite loadImage(byte[] data, byte dummy) {
        if (null == data) {
            throw new RuntimeException("");
        }
        // An InterruptedException restarts the whole load from createImage. A RuntimeException
        // from a failed decode is not caught, so it ends the loop.
        while (true) {
            try {
                Image image = Toolkit.getDefaultToolkit().createImage(data);
                MediaTracker tracker = new MediaTracker(SharedState.applet);
                tracker.addImage(image, 0);
                // waitForAll blocks until the tracker has finished with the image, so the width
                // and height read next are final.
                tracker.waitForAll();
                int width = image.getWidth(SharedState.applet);
                int height = image.getHeight(SharedState.applet);
                if (tracker.isErrorAny() || width < 0 || height < 0) {
                    throw new RuntimeException("");
                }
                int[] pixels = new int[width * height];
                // Offset 0 and a scansize of width fill pixels row by row, one int per pixel.
                PixelGrabber grabber = new PixelGrabber(image, 0, 0, width, height, pixels, 0, width);
                grabber.grabPixels();
                return ScriptOps3.cachedHandler.createSprite(pixels, 0, width, width, height, 0xFF0000);
            } catch (InterruptedException e) {
                // interrupted while loading; try again
            }
        }
    }

    public static void setPrimarySize(int id, int dummy) {
        // Looks up the cached entry at 15 and id, then schedules it.
        StoreException.lookupCachedEntry(15, id).scheduleAfter((short) -8121);
    }
}
