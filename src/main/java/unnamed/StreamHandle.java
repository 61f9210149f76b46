package unnamed;

/**
 * One stream of a ThreadedAudioOutput: a ring of PCM bytes that a channel writes into and that
 * its SampleBuffer mixes out of. position is where the mixer reads next; bytesRead counts the
 * free bytes, so the ring holds data.length - bytesRead bytes waiting to be mixed, starting at
 * position. Bytes are kept as signed little-endian samples, the form the mixer reads; write
 * turns unsigned or big-endian input into that form. Every int is kept multiplied, as the mixer
 * reads it.
 */
public class StreamHandle {

   ThreadedAudioOutput owner;
   SampleBuffer sampleBuffer;
   byte[] data;
   /**
    * One sample's bytes, reused by the mixer for each sample it reads.
    */
   byte[] sampleBytes;
   float sampleRate;
   int sampleSizeInBits;
   int channelCount;
   int position;
   int bytesRead;
   int remainingBytes;
   boolean signed;
   boolean bigEndian;

   StreamHandle(ThreadedAudioOutput owner, SampleBuffer sampleBuffer, int bufferSize, float sampleRate, int sampleSizeInBits, int channelCount, boolean signed, boolean bigEndian) {
      this.owner = owner;
      this.sampleBuffer = sampleBuffer;
      this.data = new byte[bufferSize];
      this.sampleBytes = new byte[sampleSizeInBits / 8];
      this.sampleRate = sampleRate;
      this.sampleSizeInBits = sampleSizeInBits * 179850837;
      this.channelCount = channelCount * -1145382115;
      this.position = 0;
      // An empty ring: every byte is free.
      this.bytesRead = bufferSize * -1897205011;
      this.remainingBytes = 0;
      this.signed = signed;
      this.bigEndian = bigEndian;
   }

   /**
    * The bytes that can be written now without overwriting bytes not yet mixed.
    */
   int getPosition(int dummy) {
      return this.bytesRead * -812172571;
   }

   /**
    * Appends length bytes of source, from offset, behind the bytes already waiting. Only whole
    * samples that fit in the free space are taken; the caller asks getPosition first.
    */
   void write(byte[] source, int offset, int length, int dummy) {
      int sampleSize = this.sampleBytes.length;
      int free = this.bytesRead * -812172571;
      if (length > free) {
         length = free;
      }
      length -= length % sampleSize;
      int cursor = (this.position * 1151406975 + (this.data.length - free)) % this.data.length;
      for (int i = 0; i < length; i += sampleSize) {
         for (int b = 0; b < sampleSize; ++b) {
            // Big-endian input is reversed to little-endian.
            int from = this.bigEndian ? offset + i + sampleSize - 1 - b : offset + i + b;
            byte value = source[from];
            // Unsigned input has its top bit flipped, which makes it signed.
            if (!this.signed && b == sampleSize - 1) {
               value ^= (byte) 0x80;
            }
            this.data[(cursor + i + b) % this.data.length] = value;
         }
      }
      this.bytesRead -= length * -1897205011;
   }
}
