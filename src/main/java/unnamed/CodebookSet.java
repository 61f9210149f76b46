package unnamed;

/**
 * The codebooks of one vorbis setup, kept with the stream parameters they were read for. A
 * GainFilter whose identification header gives the same channels, sample rate and nominal
 * bitrate, with no minimum or maximum bitrate, reuses them instead of building its own.
 */
public class CodebookSet {

   int channels;
   int sampleRate;
   int maxBitrate;
   int minBitrate;
   int nominalBitrate;
   VorbisCodebook[] codebooks;

   CodebookSet(int channels, int sampleRate, int maxBitrate, int minBitrate, int nominalBitrate, VorbisCodebook[] codebooks) {
      this.channels = channels;
      this.sampleRate = sampleRate;
      this.maxBitrate = maxBitrate;
      this.minBitrate = minBitrate;
      this.nominalBitrate = nominalBitrate;
      this.codebooks = codebooks;
   }
}
