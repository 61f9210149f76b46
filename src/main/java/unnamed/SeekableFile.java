package unnamed;

import java.io.EOFException;
import java.io.IOException;

/**
 * A file of the local cache read and written at a position of its own, through a read-ahead
 * buffer and a write buffer in front of the file stream. Written bytes sit in the write buffer
 * until a write that does not continue it, a read, a close or a full buffer sends them on. A
 * write buffer of size 0 sends every write straight to the file.
 */
public class SeekableFile {

   ConnectionStream file;
   byte[] readBuffer;
   long readBufferStart = -1L;
   int readBufferLength;
   byte[] writeBuffer;
   long writeBufferStart = -1L;
   int writeBufferLength;
   long position;
   long length;

   public SeekableFile(ConnectionStream file, int readSize, int writeSize) throws IOException {
      this.file = file;
      this.length = file.length(0);
      this.readBuffer = new byte[readSize];
      this.writeBuffer = new byte[writeSize];
      this.position = 0L;
   }

   public void close(byte unused) throws IOException {
      this.flush();
      this.file.close(0);
   }

   public void seek(long position) throws IOException {
      if (position < 0L) {
         throw new IOException("");
      }
      this.position = position;
   }

   /**
    * Counts the bytes still in the write buffer too.
    */
   public long length(byte unused) {
      return this.length;
   }

   public void read(byte[] target, int unused) throws IOException {
      this.read(target, 0, target.length, unused);
   }

   /**
    * Reads exactly length bytes, or throws EOFException when the file ends first.
    */
   public void read(byte[] target, int offset, int length, int unused) throws IOException {
      if (offset < 0 || length < 0 || offset + length > target.length) {
         throw new ArrayIndexOutOfBoundsException(offset + length - target.length);
      }
      if (this.position + length > this.length) {
         throw new EOFException();
      }
      this.flush();
      if (this.readBufferStart != -1L && this.position >= this.readBufferStart && this.position + length <= this.readBufferStart + this.readBufferLength) {
         System.arraycopy(this.readBuffer, (int)(this.position - this.readBufferStart), target, offset, length);
      } else if (length > this.readBuffer.length) {
         if (this.readFromFile(this.position, target, offset, length) < length) {
            throw new EOFException();
         }
      } else {
         this.readBufferStart = this.position;
         this.readBufferLength = this.readFromFile(this.position, this.readBuffer, 0, this.readBuffer.length);
         if (this.readBufferLength < length) {
            throw new EOFException();
         }
         System.arraycopy(this.readBuffer, 0, target, offset, length);
      }
      this.position += length;
   }

   public void write(byte[] source, int offset, int length, int unused) throws IOException {
      if (length > this.writeBuffer.length) {
         this.flush();
         this.writeToFile(this.position, source, offset, length);
      } else {
         if (this.writeBufferStart == -1L || this.position != this.writeBufferStart + this.writeBufferLength || this.writeBufferLength + length > this.writeBuffer.length) {
            this.flush();
            this.writeBufferStart = this.position;
         }
         System.arraycopy(source, offset, this.writeBuffer, this.writeBufferLength, length);
         this.writeBufferLength += length;
      }
      // A read-ahead copy of the bytes just written would be stale.
      if (this.readBufferStart != -1L && this.position < this.readBufferStart + this.readBufferLength && this.position + length > this.readBufferStart) {
         this.readBufferStart = -1L;
         this.readBufferLength = 0;
      }
      this.position += length;
      if (this.position > this.length) {
         this.length = this.position;
      }
   }

   void flush() throws IOException {
      if (this.writeBufferStart != -1L) {
         long start = this.writeBufferStart;
         int count = this.writeBufferLength;
         this.writeBufferStart = -1L;
         this.writeBufferLength = 0;
         this.writeToFile(start, this.writeBuffer, 0, count);
      }
   }

   int readFromFile(long start, byte[] target, int offset, int length) throws IOException {
      this.file.seekTo(start);
      int total = 0;
      while (total < length) {
         int read = this.file.readInto(target, offset + total, length - total, 0);
         if (read <= 0) {
            break;
         }
         total += read;
      }
      return total;
   }

   void writeToFile(long start, byte[] source, int offset, int length) throws IOException {
      this.file.seekTo(start);
      this.file.writeBounded(source, offset, length, 0);
   }
}
