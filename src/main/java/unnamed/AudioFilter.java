package unnamed;

/**
 * A decoder that takes the packets of a compressed sound and gives back its samples in the mix
 * format it was set to. GainFilter is the vorbis one. Most operations come under several names;
 * each group does the same thing: start, stop, restart at the loop, the format, the loop range,
 * the listener, reading and writing packets, and converting between byte and sample counts.
 */
public interface AudioFilter {

   int toSamples(int bytes);

   void setModeHolder(ModeHolder modeHolder);

   int getBufferedSize();

   void setListener(ModeHolder modeHolder);

   void write(PacketBuffer packet);

   void start();

   PacketBuffer read(int samples);

   MixMode getMixMode();

   SampleQuality getSampleQuality();

   int getOutputChannels();

   boolean isReady();

   void restart(boolean loop);

   void setFormat(int rate, MixMode mixMode, SampleQuality sampleQuality, int minimumSamples);

   void rewind(boolean loop);

   void replay(boolean loop);

   void stop();

   ActionKind currentState();

   void attachModeHolder(ModeHolder modeHolder);

   void bindModeHolder(ModeHolder modeHolder);

   void submit(PacketBuffer packet);

   PacketBuffer readSamples(int samples);

   void configure(int rate, MixMode mixMode, SampleQuality sampleQuality, int minimumSamples);

   int bufferedSize();

   int queuedSize();

   int sampleCountOf(int bytes);

   int toBytes(int samples);

   MixMode getSampleFormat();

   MixMode currentMixMode();

   SampleQuality getByteOrder();

   SampleQuality currentSampleQuality();

   SampleQuality getQuality();

   void setOutputFormat(int rate, MixMode mixMode, SampleQuality sampleQuality, int minimumSamples);

   void applyFormat(int rate, MixMode mixMode, SampleQuality sampleQuality, int minimumSamples);

   int outputChannelCount();

   int getChannelCount();

   boolean isPrepared();

   boolean isInitialized();

   boolean hasHeaders();

   boolean isDecodable();

   boolean canDecode();

   void setLoop(boolean looping, int loopCount, int loopStart, int endSampleIndex);

   boolean isSetUp();

   PacketBuffer pull(int samples);

   void configureLoop(boolean looping, int loopCount, int loopStart, int endSampleIndex);

   int samplesToBytes(int samples);

   int bytesToSamples(int bytes);

   void close();

   ActionKind getState();

   void setLooping(boolean looping, int loopCount, int loopStart, int endSampleIndex);

   void halt();

   void play();

   void resume();

   void begin();

   void startPlayback();
}
