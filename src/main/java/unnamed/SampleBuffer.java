/*
 * Mixes any number of StreamHandle sample sources into one ring buffer of signed little-endian PCM
 * bytes and plays it through a javax.sound SourceDataLine. The constructor opens and starts the
 * line and allocates the ring buffer; the refresh methods record how many bytes the line can take
 * right now, and the drain methods call a mix pass and then write what it produced. Each mix pass
 * picks one byte count for all sources, adds each eligible source onto the bytes already in the
 * ring (resampling linearly when its rate differs), and leaves the count in pendingBytes for the
 * drain loop to write and zero. A drain only does work after availableBytes has been refreshed
 * while the line is open, so the usual order is refresh, then drain. Two static helpers for a
 * ClientScriptState, one array initializer and one frame dispatcher, sit in the same class.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;

public class SampleBuffer {
   /**
    * Start of the unwritten region of outputBuffer: mixing adds samples from here and draining
    * writes from here, then moves it forward modulo the buffer length.
    */
   int bufferOffset;
   /**
    * Opened and started in the constructor; stays null if getLine rejects the requested format.
    */
   SourceDataLine sourceLine;
   /**
    * Scratch array of one output sample's bytes, used to read back the value already mixed at the
    * current cursor.
    */
   byte[] frameBuffer;
   int channelCount;
   /**
    * Last value of sourceLine.available(), stored by the refresh methods; it caps how many bytes a
    * mix pass produces so a write never has to wait for room. It is only set while opened is true,
    * so it stays 0 on an instance whose line never opened.
    */
   int availableBytes;
   /**
    * Byte count produced by the latest mix pass and not yet written; the drain loop counts it down
    * to zero.
    */
   int pendingBytes;
   /**
    * Only stored by the constructor; nothing in this class reads it.
    */
   ThreadedAudioOutput owner;
   float sampleRate;
   int sampleSizeInBits;
   /**
    * Set only at the end of a successful constructor, after the line is opened and started and
    * both buffers exist.
    */
   boolean opened;
   /**
    * StreamHandle entries mixed on each pass, in list order; a handle added twice is mixed twice.
    */
   List sources;
   /**
    * Ring buffer holding mixed bytes, sized to the line buffer size; bytes are zeroed right after
    * they are written so the next pass adds onto silence.
    */
   byte[] outputBuffer;

   /**
    * Runs one mix pass, then writes the mixed bytes to the line; if the pass returns early
    * pendingBytes stays 0 and nothing is written.
    */
   void drainOutputBuffer() {
      // Cleared first because the mix pass only assigns pendingBytes when it mixes something.
      this.pendingBytes = 0;
      this.mixSources(-478573421);

      // Write the mixed bytes to the line, wrapping around the ring buffer.
      while(this.pendingBytes * 1070664519 > 0) {
         // Each round writes from bufferOffset up to the pending count or the end of the ring,
         // whichever is smaller. With a 4096-byte ring, offset 4000 and 200 pending, the first
         // round writes 96 bytes and wraps the offset to 0, and the second writes the remaining
         // 104.
         int length = this.pendingBytes * 1070664519;
         if(this.bufferOffset * -994171517 + length >= this.outputBuffer.length) {
            length = this.outputBuffer.length - -994171517 * this.bufferOffset;
         }

         // SourceDataLine.write blocks until the line accepts all the bytes; capping the mix at
         // availableBytes keeps that wait short.
         this.sourceLine.write(this.outputBuffer, this.bufferOffset * -994171517, length);

         // Zeroing the bytes just written resets that part of the ring to silence, because later
         // mix passes add into whatever the ring already holds instead of overwriting it.
         for(int i = 0; i < length; ++i) {
            this.outputBuffer[this.bufferOffset * -994171517 + i] = 0;
         }

         this.bufferOffset += length * -1148841685;
         // Wraps the offset back to 0 once it reaches the ring length, so the next round continues
         // from the start of the buffer.
         this.bufferOffset = this.bufferOffset * -994171517 % this.outputBuffer.length * -1148841685;
         this.pendingBytes -= length * -934597001;
      }

   }

   /**
    * Stores how many bytes the line can accept now; does nothing before the line is open, so
    * availableBytes keeps its previous value.
    */
   void refreshAvailableBytes(int unused) {
      if(this.opened) {
         if(this.sourceLine != null) {
            this.availableBytes = this.sourceLine.available() * -1643053489;
         }

      }
   }

   /**
    * Same write sequence as drainOutputBuffer: one mix pass, then the mixed bytes are written to
    * the line in at most two pieces when they cross the end of the ring.
    */
   void drainOutputBufferSecondary(int unused) {
      // Reset so that an early return from the mix pass leaves nothing to write.
      this.pendingBytes = 0;
      this.mixSources(1490848671);

      // Write the mixed bytes to the line, wrapping around the ring buffer.
      while(this.pendingBytes * 1070664519 > 0) {
         // Limits this piece to the bytes left before the end of the ring; any remainder is
         // written on the next round from offset 0.
         int length = this.pendingBytes * 1070664519;
         if(this.bufferOffset * -994171517 + length >= this.outputBuffer.length) {
            length = this.outputBuffer.length - -994171517 * this.bufferOffset;
         }

         this.sourceLine.write(this.outputBuffer, this.bufferOffset * -994171517, length);

         // Written bytes go back to silence because mixing adds onto the values already stored in
         // the ring.
         for(int i = 0; i < length; ++i) {
            this.outputBuffer[this.bufferOffset * -994171517 + i] = 0;
         }

         this.bufferOffset += length * -1148841685;
         // Modulo the ring length, so an offset that lands exactly on the end becomes 0.
         this.bufferOffset = this.bufferOffset * -994171517 % this.outputBuffer.length * -1148841685;
         this.pendingBytes -= length * -934597001;
      }

   }

   /**
    * Mixes one block of the same byte length from every source that has at least that many bytes
    * left, adding them onto the ring at bufferOffset. The block length is the smallest positive
    * remaining count over all sources, capped by availableBytes, and it is left in pendingBytes.
    * The whole pass holds this object's lock.
    */
   void mixSources(int unused) {
      synchronized(this) {
         // Starts at the int maximum so the first positive per-source count always replaces it.
         int minNeededLength = Integer.MAX_VALUE;
         // Bytes per output frame: the channel count times the bytes per sample. Resampled lengths
         // are rounded up to whole frames with it.
         double frameSize = this.channelCount * 1168896735 * (2054090985 * this.sampleSizeInBits / 8);
         boolean needMixing = false;
         Iterator sourceIterator = this.sources.iterator();

         while(sourceIterator.hasNext()) {
            StreamHandle newHandle = (StreamHandle)sourceIterator.next();
            // Bytes of the source not yet consumed, measured in the source's own rate.
            int bytesToRead = newHandle.data.length - -812172571 * newHandle.bytesRead;
            // When the rates differ the count is converted to output bytes by the rate ratio and
            // rounded up to whole frames. With 1001 bytes left at 11025 Hz, output at 22050 Hz and
            // 4-byte frames, 1001 times 2 is 2002, 2002 divided by 4 is 500.5, and the ceiling 501
            // times 4 gives 2004.
            if(this.sampleRate != newHandle.sampleRate) {
               bytesToRead = (int)(frameSize * Math.ceil(((int)((float)bytesToRead * (this.sampleRate / newHandle.sampleRate))) / frameSize));
            }

            // Saved on the handle so the mixing loop can skip sources that cannot fill the whole
            // block.
            newHandle.remainingBytes = 1045916193 * bytesToRead;
            // Sources with nothing left (0 or less) neither set the block length nor mark the pass
            // as needing work.
            if(bytesToRead > 0 && bytesToRead < minNeededLength) {
               needMixing = true;
               minNeededLength = bytesToRead;
            }
         }

         // Never produce more bytes than the line reported free, so the drain's writes do not have
         // to wait for room.
         if(minNeededLength > this.availableBytes * 1457084591) {
            minNeededLength = this.availableBytes * 1457084591;
         }

         // Returns without touching pendingBytes when the line had no room or no source had data,
         // so the drain writes nothing.
         if(0 == minNeededLength || !needMixing) {
            return;
         }

         // Output sample width in bytes; the cursor advances by this much per sample.
         int outputSampleSize = this.sampleSizeInBits * 2054090985 / 8;
         Iterator mixIterator = this.sources.iterator();

         while(mixIterator.hasNext()) {
            StreamHandle streamHandle = (StreamHandle)mixIterator.next();
            // Only sources with at least a full block left are mixed; shorter ones are skipped
            // this pass, and the next pass picks a smaller block length.
            if(streamHandle.remainingBytes * 1795070433 >= minNeededLength) {
               // Write cursor into the ring; each source starts at bufferOffset, so all sources
               // add onto the same block of bytes.
               int logicalDeviceChannelCount = this.bufferOffset * -994171517;
               int sourceSampleSize = 1331314429 * streamHandle.sampleSizeInBits / 8;
               double frameCounter = 0.0D;
               int cursorInListeningDevice = 0;
               double rateOfListeningDevice = (double)this.sampleRate;
               double rateOfInput = (double)streamHandle.sampleRate;
               // Source byte offset at the start of the block; resampled reads are relative to it,
               // and position itself only moves after the block is done.
               int playhead = streamHandle.position * 1151406975;
               int workingLength = 0;

               // One output sample per iteration until the block is filled or the source reports
               // nothing left.
               while(streamHandle.remainingBytes * 1795070433 > 0 && workingLength < minNeededLength) {
                  short renderedAudio = 0;
                  short partialResult = 0;
                  int arraySpacePointer = 0;
                  byte[] buffer = this.frameBuffer;

                  // Reads the sample already in the ring at the cursor as little-endian: byte i is
                  // shifted left by 8 times i, so bytes 0x34 and 0x12 give 0x1234.
                  for(arraySpacePointer = 0; arraySpacePointer < buffer.length; ++arraySpacePointer) {
                     buffer[arraySpacePointer] = this.outputBuffer[logicalDeviceChannelCount + arraySpacePointer];
                     renderedAudio |= (buffer[arraySpacePointer] & 255) << 8 * arraySpacePointer;
                  }

                  // Different rates: the source is resampled by linear interpolation, reading
                  // relative to playhead without moving position.
                  if(streamHandle.sampleRate != this.sampleRate) {
                     buffer = streamHandle.sampleBytes;
                     // Output frame index converted to a source frame position. With input at
                     // 11025 Hz and output at 22050 Hz, output frame 3 maps to source position
                     // 1.5.
                     float sourcePosition = (float)(frameCounter / rateOfListeningDevice * rateOfInput);
                     float sourceFloor = (float)Math.floor((double)sourcePosition);
                     short lowerSample = 0;
                     short upperSample = 0;
                     int lowerFrame = (int)Math.floor((double)sourcePosition);
                     int upperFrame = (int)Math.ceil((double)sourcePosition);
                     // Byte offset of the current channel's sample in the lower frame: frame index
                     // times channels times sample bytes, plus channel index times sample bytes.
                     // For stereo 2-byte samples, frame 1 and channel 1 give 4 plus 2, so 6.
                     int lowerOffset = streamHandle.channelCount * -296829131 * buffer.length * lowerFrame + buffer.length * cursorInListeningDevice;
                     int upperOffset = upperFrame * (buffer.length * (-296829131 * streamHandle.channelCount)) + buffer.length * cursorInListeningDevice;
                     // Both offsets wrap modulo the data length, so reads past the end continue
                     // from the start of the source data.
                     lowerOffset = (lowerOffset + playhead) % streamHandle.data.length;
                     upperOffset = (upperOffset + playhead) % streamHandle.data.length;

                     for(arraySpacePointer = 0; arraySpacePointer < buffer.length; ++arraySpacePointer) {
                        buffer[arraySpacePointer] = streamHandle.data[arraySpacePointer + lowerOffset];
                        lowerSample |= (buffer[arraySpacePointer] & 255) << arraySpacePointer * 8;
                     }

                     for(arraySpacePointer = 0; arraySpacePointer < buffer.length; ++arraySpacePointer) {
                        buffer[arraySpacePointer] = streamHandle.data[upperOffset + arraySpacePointer];
                        upperSample |= (buffer[arraySpacePointer] & 255) << arraySpacePointer * 8;
                     }

                     // Fractional part of the source position, between 0 and 1 because it is the
                     // position minus its floor. For position 1.5 it is 0.5, so the result is
                     // halfway between the two neighbouring samples.
                     float fraction = sourcePosition - sourceFloor;
                     if(fraction < 0.0F || fraction > 1.0F) {
                        throw new RuntimeException("");
                     }

                     // Linear interpolation between the two nearest source frames.
                     partialResult = (short)((float)(upperSample - lowerSample) * fraction + (float)lowerSample);
                     // The channel cursor cycles through the source's channels; the frame counter
                     // moves on only after every channel of the frame has been produced.
                     ++cursorInListeningDevice;
                     cursorInListeningDevice %= streamHandle.channelCount * -296829131;
                     if(0 == cursorInListeningDevice) {
                        ++frameCounter;
                     }
                  } else {
                     // Same rate: samples are copied one by one from position, which advances by
                     // one source sample each time and wraps at the data length.
                     buffer = streamHandle.sampleBytes;

                     for(arraySpacePointer = 0; arraySpacePointer < buffer.length; ++arraySpacePointer) {
                        buffer[arraySpacePointer] = streamHandle.data[1151406975 * streamHandle.position + arraySpacePointer];
                        partialResult |= (buffer[arraySpacePointer] & 255) << 8 * arraySpacePointer;
                     }

                     streamHandle.position += 1812114559 * sourceSampleSize;
                     streamHandle.position = 1812114559 * (streamHandle.position * 1151406975 % streamHandle.data.length);
                     // Counts consumed bytes so the next pass's remaining-bytes calculation sees
                     // what was used.
                     streamHandle.bytesRead += sourceSampleSize * -1897205011;
                  }

                  // The new sample is added to what earlier sources left in the ring, and the sum
                  // is clamped to the signed 16-bit range instead of being allowed to wrap around.
                  int mixedSample = partialResult + renderedAudio;
                  if(mixedSample > 32767) {
                     mixedSample = 32767;
                  }

                  if(mixedSample < -32768) {
                     mixedSample = -32768;
                  }

                  // Stored little-endian, low byte first, at the cursor and the byte after it.
                  this.outputBuffer[logicalDeviceChannelCount] = (byte)mixedSample;
                  this.outputBuffer[logicalDeviceChannelCount + 1] = (byte)(mixedSample >> 8);
                  logicalDeviceChannelCount += outputSampleSize;
                  // The cursor wraps at the ring length, matching the wrap of bufferOffset in the
                  // drain loop.
                  logicalDeviceChannelCount %= this.outputBuffer.length;
                  workingLength += sourceSampleSize;
               }

               // After a resampled block, position and bytesRead advance by the source bytes the
               // block covered: the input-to-output rate ratio times the block length, rounded up
               // to whole output frames. With 11025 Hz in, 22050 Hz out, a 2000-byte block and
               // 4-byte frames, 0.5 times 2000 is 1000, exactly 250 frames, so 1000 bytes.
               if(this.sampleRate != streamHandle.sampleRate) {
                  int consumedBytes = (int)(frameSize * Math.ceil(rateOfInput / rateOfListeningDevice * (double)minNeededLength / frameSize));
                  streamHandle.position += 1812114559 * consumedBytes;
                  streamHandle.position = 1812114559 * (streamHandle.position * 1151406975 % streamHandle.data.length);
                  streamHandle.bytesRead += -1897205011 * consumedBytes;
               }
            }
         }

         // Tells the drain loop how many bytes starting at bufferOffset are now ready to write.
         this.pendingBytes = -934597001 * minNeededLength;
      }
   }

   /**
    * Same as refreshAvailableBytes: stores the line's current free byte count, but only when the
    * line is open and not null.
    */
   void refreshAvailableBytesSecondary() {
      if(this.opened) {
         if(this.sourceLine != null) {
            this.availableBytes = this.sourceLine.available() * -1643053489;
         }

      }
   }

   /**
    * Identical refresh of availableBytes from sourceLine.available(); skipped while the line is
    * not open.
    */
   void refreshAvailableBytesTertiary() {
      if(this.opened) {
         if(this.sourceLine != null) {
            this.availableBytes = this.sourceLine.available() * -1643053489;
         }

      }
   }

   /**
    * Identical refresh of availableBytes; callers should run a refresh before a drain so the mix
    * block is sized to the line's current free space.
    */
   void refreshAvailableBytesQuaternary() {
      if(this.opened) {
         if(this.sourceLine != null) {
            this.availableBytes = this.sourceLine.available() * -1643053489;
         }

      }
   }

   /**
    * Same drain sequence again: mix, then write and zero the produced bytes, wrapping at the end
    * of the ring.
    */
   void drainOutputBufferTertiary() {
      // Cleared before mixing; if the mix pass returns early the loop below never runs.
      this.pendingBytes = 0;
      this.mixSources(350695280);

      // Write the mixed bytes to the line, wrapping around the ring buffer.
      while(this.pendingBytes * 1070664519 > 0) {
         // Piece length is limited to the bytes before the ring's end; a block that crosses it is
         // written in two rounds.
         int length = this.pendingBytes * 1070664519;
         if(this.bufferOffset * -994171517 + length >= this.outputBuffer.length) {
            length = this.outputBuffer.length - -994171517 * this.bufferOffset;
         }

         this.sourceLine.write(this.outputBuffer, this.bufferOffset * -994171517, length);

         // Written region is silenced so the next pass mixes onto zeros.
         for(int i = 0; i < length; ++i) {
            this.outputBuffer[this.bufferOffset * -994171517 + i] = 0;
         }

         this.bufferOffset += length * -1148841685;
         // Wraps the offset to 0 at the ring length.
         this.bufferOffset = this.bufferOffset * -994171517 % this.outputBuffer.length * -1148841685;
         this.pendingBytes -= length * -934597001;
      }

   }

   /**
    * Same mixing pass as mixSources: one block length shared by all sources, additive mixing into
    * the ring at bufferOffset, the result in pendingBytes, all under this object's lock.
    */
   void mixSourcesSecondary() {
      synchronized(this) {
         int minNeededLength = Integer.MAX_VALUE;
         double frameSize = this.channelCount * 1168896735 * (2054090985 * this.sampleSizeInBits / 8);
         boolean needMixing = false;
         Iterator sourceIterator = this.sources.iterator();

         while(sourceIterator.hasNext()) {
            StreamHandle newHandle = (StreamHandle)sourceIterator.next();
            int bytesToRead = newHandle.data.length - -812172571 * newHandle.bytesRead;
            if(this.sampleRate != newHandle.sampleRate) {
               // Remaining source bytes converted to output bytes by the rate ratio and rounded up
               // to whole output frames.
               bytesToRead = (int)(frameSize * Math.ceil(((int)((float)bytesToRead * (this.sampleRate / newHandle.sampleRate))) / frameSize));
            }

            newHandle.remainingBytes = 1045916193 * bytesToRead;
            if(bytesToRead > 0 && bytesToRead < minNeededLength) {
               needMixing = true;
               minNeededLength = bytesToRead;
            }
         }

         // The block length is capped at the free space last reported by the line.
         if(minNeededLength > this.availableBytes * 1457084591) {
            minNeededLength = this.availableBytes * 1457084591;
         }

         // No room on the line, or no source with data left, ends the pass with no bytes produced.
         if(0 == minNeededLength || !needMixing) {
            return;
         }

         int outputSampleSize = this.sampleSizeInBits * 2054090985 / 8;
         Iterator mixIterator = this.sources.iterator();

         while(mixIterator.hasNext()) {
            StreamHandle streamHandle = (StreamHandle)mixIterator.next();
            // Sources whose remaining output bytes are below the block length are left out of this
            // pass.
            if(streamHandle.remainingBytes * 1795070433 >= minNeededLength) {
               int logicalDeviceChannelCount = this.bufferOffset * -994171517;
               int sourceSampleSize = 1331314429 * streamHandle.sampleSizeInBits / 8;
               double frameCounter = 0.0D;
               int cursorInListeningDevice = 0;
               double rateOfListeningDevice = (double)this.sampleRate;
               double rateOfInput = (double)streamHandle.sampleRate;
               int playhead = streamHandle.position * 1151406975;
               int workingLength = 0;

               while(streamHandle.remainingBytes * 1795070433 > 0 && workingLength < minNeededLength) {
                  short renderedAudio = 0;
                  short partialResult = 0;
                  int arraySpacePointer = 0;
                  byte[] buffer = this.frameBuffer;

                  // Existing little-endian sample at the cursor, read so the new sample is added
                  // to it.
                  for(arraySpacePointer = 0; arraySpacePointer < buffer.length; ++arraySpacePointer) {
                     buffer[arraySpacePointer] = this.outputBuffer[logicalDeviceChannelCount + arraySpacePointer];
                     renderedAudio |= (buffer[arraySpacePointer] & 255) << 8 * arraySpacePointer;
                  }

                  if(streamHandle.sampleRate != this.sampleRate) {
                     buffer = streamHandle.sampleBytes;
                     // Maps the output frame count to a fractional source frame via the rate
                     // ratio; the two surrounding frames are read and blended.
                     float sourcePosition = (float)(frameCounter / rateOfListeningDevice * rateOfInput);
                     float sourceFloor = (float)Math.floor((double)sourcePosition);
                     short lowerSample = 0;
                     short upperSample = 0;
                     int lowerFrame = (int)Math.floor((double)sourcePosition);
                     int upperFrame = (int)Math.ceil((double)sourcePosition);
                     int lowerOffset = streamHandle.channelCount * -296829131 * buffer.length * lowerFrame + buffer.length * cursorInListeningDevice;
                     int upperOffset = upperFrame * (buffer.length * (-296829131 * streamHandle.channelCount)) + buffer.length * cursorInListeningDevice;
                     lowerOffset = (lowerOffset + playhead) % streamHandle.data.length;
                     upperOffset = (upperOffset + playhead) % streamHandle.data.length;

                     for(arraySpacePointer = 0; arraySpacePointer < buffer.length; ++arraySpacePointer) {
                        buffer[arraySpacePointer] = streamHandle.data[arraySpacePointer + lowerOffset];
                        lowerSample |= (buffer[arraySpacePointer] & 255) << arraySpacePointer * 8;
                     }

                     for(arraySpacePointer = 0; arraySpacePointer < buffer.length; ++arraySpacePointer) {
                        buffer[arraySpacePointer] = streamHandle.data[upperOffset + arraySpacePointer];
                        upperSample |= (buffer[arraySpacePointer] & 255) << arraySpacePointer * 8;
                     }

                     // Weight of the upper neighbour in the blend; 0 means the lower sample is
                     // used unchanged.
                     float fraction = sourcePosition - sourceFloor;
                     if(fraction < 0.0F || fraction > 1.0F) {
                        throw new RuntimeException("");
                     }

                     // Linear interpolation between the two nearest source frames.
                     partialResult = (short)((float)(upperSample - lowerSample) * fraction + (float)lowerSample);
                     // When the last channel of a frame has been produced, the cursor returns to
                     // channel 0 and the next output frame begins.
                     ++cursorInListeningDevice;
                     cursorInListeningDevice %= streamHandle.channelCount * -296829131;
                     if(0 == cursorInListeningDevice) {
                        ++frameCounter;
                     }
                  } else {
                     buffer = streamHandle.sampleBytes;

                     for(arraySpacePointer = 0; arraySpacePointer < buffer.length; ++arraySpacePointer) {
                        buffer[arraySpacePointer] = streamHandle.data[1151406975 * streamHandle.position + arraySpacePointer];
                        partialResult |= (buffer[arraySpacePointer] & 255) << 8 * arraySpacePointer;
                     }

                     // Same rate path: moves past one source sample and wraps at the end of the
                     // data, so a source keeps cycling through its data.
                     streamHandle.position += 1812114559 * sourceSampleSize;
                     streamHandle.position = 1812114559 * (streamHandle.position * 1151406975 % streamHandle.data.length);
                     streamHandle.bytesRead += sourceSampleSize * -1897205011;
                  }

                  // Sum of the new and existing samples, clamped to the signed 16-bit range.
                  int mixedSample = partialResult + renderedAudio;
                  if(mixedSample > 32767) {
                     mixedSample = 32767;
                  }

                  if(mixedSample < -32768) {
                     mixedSample = -32768;
                  }

                  // Two bytes per written sample, low byte then high byte.
                  this.outputBuffer[logicalDeviceChannelCount] = (byte)mixedSample;
                  this.outputBuffer[logicalDeviceChannelCount + 1] = (byte)(mixedSample >> 8);
                  logicalDeviceChannelCount += outputSampleSize;
                  logicalDeviceChannelCount %= this.outputBuffer.length;
                  workingLength += sourceSampleSize;
               }

               // Position advances once per block on the resampled path, by the consumed input
               // bytes rounded up to whole output frames.
               if(this.sampleRate != streamHandle.sampleRate) {
                  int consumedBytes = (int)(frameSize * Math.ceil(rateOfInput / rateOfListeningDevice * (double)minNeededLength / frameSize));
                  streamHandle.position += 1812114559 * consumedBytes;
                  streamHandle.position = 1812114559 * (streamHandle.position * 1151406975 % streamHandle.data.length);
                  streamHandle.bytesRead += -1897205011 * consumedBytes;
               }
            }
         }

         // Block length handed to the drain loop.
         this.pendingBytes = -934597001 * minNeededLength;
      }
   }

   /**
    * Same mixing pass as mixSources; see that method for the block length rule and the worked
    * resampling numbers.
    */
   void mixSourcesTertiary() {
      synchronized(this) {
         int minNeededLength = Integer.MAX_VALUE;
         double frameSize = this.channelCount * 1168896735 * (2054090985 * this.sampleSizeInBits / 8);
         boolean needMixing = false;
         Iterator sourceIterator = this.sources.iterator();

         while(sourceIterator.hasNext()) {
            StreamHandle newHandle = (StreamHandle)sourceIterator.next();
            int bytesToRead = newHandle.data.length - -812172571 * newHandle.bytesRead;
            if(this.sampleRate != newHandle.sampleRate) {
               // Output-side byte count for a source whose rate differs, rounded up to whole
               // frames.
               bytesToRead = (int)(frameSize * Math.ceil(((int)((float)bytesToRead * (this.sampleRate / newHandle.sampleRate))) / frameSize));
            }

            newHandle.remainingBytes = 1045916193 * bytesToRead;
            if(bytesToRead > 0 && bytesToRead < minNeededLength) {
               needMixing = true;
               minNeededLength = bytesToRead;
            }
         }

         // Limit the block length to the line's last reported free space.
         if(minNeededLength > this.availableBytes * 1457084591) {
            minNeededLength = this.availableBytes * 1457084591;
         }

         // Early return leaves pendingBytes as the caller set it.
         if(0 == minNeededLength || !needMixing) {
            return;
         }

         int outputSampleSize = this.sampleSizeInBits * 2054090985 / 8;
         Iterator mixIterator = this.sources.iterator();

         while(mixIterator.hasNext()) {
            StreamHandle streamHandle = (StreamHandle)mixIterator.next();
            // Only sources that can supply the full block are mixed.
            if(streamHandle.remainingBytes * 1795070433 >= minNeededLength) {
               int logicalDeviceChannelCount = this.bufferOffset * -994171517;
               int sourceSampleSize = 1331314429 * streamHandle.sampleSizeInBits / 8;
               double frameCounter = 0.0D;
               int cursorInListeningDevice = 0;
               double rateOfListeningDevice = (double)this.sampleRate;
               double rateOfInput = (double)streamHandle.sampleRate;
               int playhead = streamHandle.position * 1151406975;
               int workingLength = 0;

               while(streamHandle.remainingBytes * 1795070433 > 0 && workingLength < minNeededLength) {
                  short renderedAudio = 0;
                  short partialResult = 0;
                  int arraySpacePointer = 0;
                  byte[] buffer = this.frameBuffer;

                  for(arraySpacePointer = 0; arraySpacePointer < buffer.length; ++arraySpacePointer) {
                     buffer[arraySpacePointer] = this.outputBuffer[logicalDeviceChannelCount + arraySpacePointer];
                     renderedAudio |= (buffer[arraySpacePointer] & 255) << 8 * arraySpacePointer;
                  }

                  if(streamHandle.sampleRate != this.sampleRate) {
                     buffer = streamHandle.sampleBytes;
                     // Fractional source frame for the current output frame; floor and ceiling
                     // give the two frames read below.
                     float sourcePosition = (float)(frameCounter / rateOfListeningDevice * rateOfInput);
                     float sourceFloor = (float)Math.floor((double)sourcePosition);
                     short lowerSample = 0;
                     short upperSample = 0;
                     int lowerFrame = (int)Math.floor((double)sourcePosition);
                     int upperFrame = (int)Math.ceil((double)sourcePosition);
                     int lowerOffset = streamHandle.channelCount * -296829131 * buffer.length * lowerFrame + buffer.length * cursorInListeningDevice;
                     int upperOffset = upperFrame * (buffer.length * (-296829131 * streamHandle.channelCount)) + buffer.length * cursorInListeningDevice;
                     lowerOffset = (lowerOffset + playhead) % streamHandle.data.length;
                     upperOffset = (upperOffset + playhead) % streamHandle.data.length;

                     for(arraySpacePointer = 0; arraySpacePointer < buffer.length; ++arraySpacePointer) {
                        buffer[arraySpacePointer] = streamHandle.data[arraySpacePointer + lowerOffset];
                        lowerSample |= (buffer[arraySpacePointer] & 255) << arraySpacePointer * 8;
                     }

                     for(arraySpacePointer = 0; arraySpacePointer < buffer.length; ++arraySpacePointer) {
                        buffer[arraySpacePointer] = streamHandle.data[upperOffset + arraySpacePointer];
                        upperSample |= (buffer[arraySpacePointer] & 255) << arraySpacePointer * 8;
                     }

                     // Blend weight from the fractional part of the source position.
                     float fraction = sourcePosition - sourceFloor;
                     if(fraction < 0.0F || fraction > 1.0F) {
                        throw new RuntimeException("");
                     }

                     // Linear interpolation between the two nearest source frames.
                     partialResult = (short)((float)(upperSample - lowerSample) * fraction + (float)lowerSample);
                     ++cursorInListeningDevice;
                     cursorInListeningDevice %= streamHandle.channelCount * -296829131;
                     if(0 == cursorInListeningDevice) {
                        ++frameCounter;
                     }
                  } else {
                     buffer = streamHandle.sampleBytes;

                     for(arraySpacePointer = 0; arraySpacePointer < buffer.length; ++arraySpacePointer) {
                        buffer[arraySpacePointer] = streamHandle.data[1151406975 * streamHandle.position + arraySpacePointer];
                        partialResult |= (buffer[arraySpacePointer] & 255) << 8 * arraySpacePointer;
                     }

                     // Direct copy path: advance one source sample and wrap at the data length.
                     streamHandle.position += 1812114559 * sourceSampleSize;
                     streamHandle.position = 1812114559 * (streamHandle.position * 1151406975 % streamHandle.data.length);
                     streamHandle.bytesRead += sourceSampleSize * -1897205011;
                  }

                  // Adds the new sample to the existing one and clamps to 16 bits.
                  int mixedSample = partialResult + renderedAudio;
                  if(mixedSample > 32767) {
                     mixedSample = 32767;
                  }

                  if(mixedSample < -32768) {
                     mixedSample = -32768;
                  }

                  this.outputBuffer[logicalDeviceChannelCount] = (byte)mixedSample;
                  this.outputBuffer[logicalDeviceChannelCount + 1] = (byte)(mixedSample >> 8);
                  logicalDeviceChannelCount += outputSampleSize;
                  logicalDeviceChannelCount %= this.outputBuffer.length;
                  workingLength += sourceSampleSize;
               }

               if(this.sampleRate != streamHandle.sampleRate) {
                  // Source bytes covered by the block, rounded up to whole output frames, used to
                  // move position forward.
                  int consumedBytes = (int)(frameSize * Math.ceil(rateOfInput / rateOfListeningDevice * (double)minNeededLength / frameSize));
                  streamHandle.position += 1812114559 * consumedBytes;
                  streamHandle.position = 1812114559 * (streamHandle.position * 1151406975 % streamHandle.data.length);
                  streamHandle.bytesRead += -1897205011 * consumedBytes;
               }
            }
         }

         // Number of mixed bytes ready at bufferOffset.
         this.pendingBytes = -934597001 * minNeededLength;
      }
   }

   /**
    * Appends the handle to the mixed list; it joins from the next mix pass on.
    */
   void addSource(StreamHandle handle, int unused) {
      this.sources.add(handle);
   }

   /**
    * Removes the first list entry equal to the handle; if it was added twice, one copy stays.
    */
   void removeSource(StreamHandle handle, byte unused) {
      this.sources.remove(handle);
   }

   /**
    * Creates an int array for a script from the current instruction's operand: the high 16 bits
    * choose the array slot and the low 16 bits its type, so an operand with upper half 3 and lower
    * half 7 selects slot 3 with type 7. The length is popped from the int stack and must be in 0
    * to 5000, otherwise a RuntimeException is thrown after the pop has already happened. The
    * slot's array must already be at least that long; each element is set to 0 when the type
    * matches VarType.INT and to -1 for any other type.
    */
   static final void initArray(ClientScriptState state, int unused) {
      int arrayIndex = state.intOperands[state.programCounter * 1776597551] >> 16;
      int arrayType = state.intOperands[state.programCounter * 1776597551] & '\uffff';
      int size = state.intStack[(state.intStackSize -= 201091009) * -40654783];
      if(size >= 0 && size <= 5000) {
         state.arrayLengths[arrayIndex] = size;
         int defaultValue = -1;
         // Slots are filled with 0 when the type matches VarType.INT's id, otherwise with -1.
         if(arrayType == VarType.INT.getIndex()) {
            defaultValue = 0;
         }

         for(int i = 0; i < size; ++i) {
            state.intArrays[arrayIndex][i] = defaultValue;
         }

      } else {
         throw new RuntimeException();
      }
   }

   /**
    * Passes the definition of the active frame (secondaryFrame when useSecondary is set, else
    * primaryFrame) and the script state to HashedString.runSceneOp.
    */
   static final void dispatchScript(ClientScriptState state, int unused) {
      HashedString.runSceneOp((state.useSecondary?state.secondaryFrame:state.primaryFrame).definition, state, 144475643);
   }

   /**
    * Opens a signed little-endian line at the given rate with a buffer of bufferSize bytes and
    * starts it. If the sample size check fails it throws; if getLine rejects the format or the
    * line is unavailable it returns early with opened false and no buffers. Such an instance never
    * refreshes availableBytes, so its drains produce and write nothing.
    */
   SampleBuffer(ThreadedAudioOutput owner, float sampleRate, int bufferSize) {
      this.owner = owner;
      this.sampleSizeInBits = -1026656880;
      this.channelCount = -2094493122;
      this.sources = new ArrayList();
      // Always true for a new instance, since opened is only set at the end of this constructor.
      if(!this.opened) {
         this.sampleRate = sampleRate;
         if(2054090985 * this.sampleSizeInBits > 16) {
            throw new RuntimeException("");
         } else {
            try {
               // The two boolean arguments select signed samples and little-endian byte order,
               // matching how the mixer reads and writes bytes.
               AudioFormat format = new AudioFormat(this.sampleRate, 2054090985 * this.sampleSizeInBits, this.channelCount * 1168896735, true, false);

               try {
                  // The requested bufferSize is part of the line info; a format the system cannot
                  // supply throws IllegalArgumentException, which ends construction with
                  // sourceLine null.
                  this.sourceLine = (SourceDataLine)AudioSystem.getLine(new DataLine.Info(SourceDataLine.class, format, bufferSize));
               } catch (IllegalArgumentException e) {
                  return;
               }

               // The line must be opened and started before any write; a LineUnavailableException
               // here also leaves opened false.
               this.sourceLine.open(format, bufferSize);
               this.sourceLine.start();
            } catch (LineUnavailableException e) {
               return;
            }

            // The ring is the same size as the line buffer, so one block never exceeds it.
            this.outputBuffer = new byte[bufferSize];
            // Holds exactly one output sample, the width read back from the ring for each mixed
            // sample.
            this.frameBuffer = new byte[2054090985 * this.sampleSizeInBits / 8];
            this.bufferOffset = 0;
            this.opened = true;
         }
      }
   }

   /**
    * Same mixing pass as mixSources, performed under this object's lock and leaving the produced
    * byte count in pendingBytes.
    */
   void mixSourcesQuinary() {
      synchronized(this) {
         int minNeededLength = Integer.MAX_VALUE;
         double frameSize = this.channelCount * 1168896735 * (2054090985 * this.sampleSizeInBits / 8);
         boolean needMixing = false;
         Iterator sourceIterator = this.sources.iterator();

         while(sourceIterator.hasNext()) {
            StreamHandle newHandle = (StreamHandle)sourceIterator.next();
            int bytesToRead = newHandle.data.length - -812172571 * newHandle.bytesRead;
            if(this.sampleRate != newHandle.sampleRate) {
               // Remaining source bytes scaled to the output rate and rounded up to whole output
               // frames.
               bytesToRead = (int)(frameSize * Math.ceil(((int)((float)bytesToRead * (this.sampleRate / newHandle.sampleRate))) / frameSize));
            }

            newHandle.remainingBytes = 1045916193 * bytesToRead;
            if(bytesToRead > 0 && bytesToRead < minNeededLength) {
               needMixing = true;
               minNeededLength = bytesToRead;
            }
         }

         // Block length capped at the free space last reported by the line.
         if(minNeededLength > this.availableBytes * 1457084591) {
            minNeededLength = this.availableBytes * 1457084591;
         }

         // No block is mixed when the line has no room or no source has bytes left.
         if(0 == minNeededLength || !needMixing) {
            return;
         }

         int outputSampleSize = this.sampleSizeInBits * 2054090985 / 8;
         Iterator mixIterator = this.sources.iterator();

         while(mixIterator.hasNext()) {
            StreamHandle streamHandle = (StreamHandle)mixIterator.next();
            // Sources shorter than the block are skipped for this pass.
            if(streamHandle.remainingBytes * 1795070433 >= minNeededLength) {
               int logicalDeviceChannelCount = this.bufferOffset * -994171517;
               int sourceSampleSize = 1331314429 * streamHandle.sampleSizeInBits / 8;
               double frameCounter = 0.0D;
               int cursorInListeningDevice = 0;
               double rateOfListeningDevice = (double)this.sampleRate;
               double rateOfInput = (double)streamHandle.sampleRate;
               int playhead = streamHandle.position * 1151406975;
               int workingLength = 0;

               while(streamHandle.remainingBytes * 1795070433 > 0 && workingLength < minNeededLength) {
                  short renderedAudio = 0;
                  short partialResult = 0;
                  int arraySpacePointer = 0;
                  byte[] buffer = this.frameBuffer;

                  for(arraySpacePointer = 0; arraySpacePointer < buffer.length; ++arraySpacePointer) {
                     buffer[arraySpacePointer] = this.outputBuffer[logicalDeviceChannelCount + arraySpacePointer];
                     renderedAudio |= (buffer[arraySpacePointer] & 255) << 8 * arraySpacePointer;
                  }

                  if(streamHandle.sampleRate != this.sampleRate) {
                     buffer = streamHandle.sampleBytes;
                     // Fractional source frame for the current output frame, computed from the
                     // frame count and the two rates.
                     float sourcePosition = (float)(frameCounter / rateOfListeningDevice * rateOfInput);
                     float sourceFloor = (float)Math.floor((double)sourcePosition);
                     short lowerSample = 0;
                     short upperSample = 0;
                     int lowerFrame = (int)Math.floor((double)sourcePosition);
                     int upperFrame = (int)Math.ceil((double)sourcePosition);
                     int lowerOffset = streamHandle.channelCount * -296829131 * buffer.length * lowerFrame + buffer.length * cursorInListeningDevice;
                     int upperOffset = upperFrame * (buffer.length * (-296829131 * streamHandle.channelCount)) + buffer.length * cursorInListeningDevice;
                     lowerOffset = (lowerOffset + playhead) % streamHandle.data.length;
                     upperOffset = (upperOffset + playhead) % streamHandle.data.length;

                     for(arraySpacePointer = 0; arraySpacePointer < buffer.length; ++arraySpacePointer) {
                        buffer[arraySpacePointer] = streamHandle.data[arraySpacePointer + lowerOffset];
                        lowerSample |= (buffer[arraySpacePointer] & 255) << arraySpacePointer * 8;
                     }

                     for(arraySpacePointer = 0; arraySpacePointer < buffer.length; ++arraySpacePointer) {
                        buffer[arraySpacePointer] = streamHandle.data[upperOffset + arraySpacePointer];
                        upperSample |= (buffer[arraySpacePointer] & 255) << arraySpacePointer * 8;
                     }

                     // Distance past the lower frame, used as the weight of the upper sample.
                     float fraction = sourcePosition - sourceFloor;
                     if(fraction < 0.0F || fraction > 1.0F) {
                        throw new RuntimeException("");
                     }

                     // Linear interpolation between the two nearest source frames.
                     partialResult = (short)((float)(upperSample - lowerSample) * fraction + (float)lowerSample);
                     ++cursorInListeningDevice;
                     cursorInListeningDevice %= streamHandle.channelCount * -296829131;
                     if(0 == cursorInListeningDevice) {
                        ++frameCounter;
                     }
                  } else {
                     buffer = streamHandle.sampleBytes;

                     for(arraySpacePointer = 0; arraySpacePointer < buffer.length; ++arraySpacePointer) {
                        buffer[arraySpacePointer] = streamHandle.data[1151406975 * streamHandle.position + arraySpacePointer];
                        partialResult |= (buffer[arraySpacePointer] & 255) << 8 * arraySpacePointer;
                     }

                     // Direct path moves one source sample forward and wraps at the data length.
                     streamHandle.position += 1812114559 * sourceSampleSize;
                     streamHandle.position = 1812114559 * (streamHandle.position * 1151406975 % streamHandle.data.length);
                     streamHandle.bytesRead += sourceSampleSize * -1897205011;
                  }

                  // Mixed value clamped to the signed 16-bit range before it is stored.
                  int mixedSample = partialResult + renderedAudio;
                  if(mixedSample > 32767) {
                     mixedSample = 32767;
                  }

                  if(mixedSample < -32768) {
                     mixedSample = -32768;
                  }

                  this.outputBuffer[logicalDeviceChannelCount] = (byte)mixedSample;
                  this.outputBuffer[logicalDeviceChannelCount + 1] = (byte)(mixedSample >> 8);
                  logicalDeviceChannelCount += outputSampleSize;
                  logicalDeviceChannelCount %= this.outputBuffer.length;
                  workingLength += sourceSampleSize;
               }

               if(this.sampleRate != streamHandle.sampleRate) {
                  // Consumed source bytes for the block, rounded up to whole output frames, then
                  // added to position and bytesRead.
                  int consumedBytes = (int)(frameSize * Math.ceil(rateOfInput / rateOfListeningDevice * (double)minNeededLength / frameSize));
                  streamHandle.position += 1812114559 * consumedBytes;
                  streamHandle.position = 1812114559 * (streamHandle.position * 1151406975 % streamHandle.data.length);
                  streamHandle.bytesRead += -1897205011 * consumedBytes;
               }
            }
         }

         // Byte count the drain loop writes from bufferOffset.
         this.pendingBytes = -934597001 * minNeededLength;
      }
   }
}
