package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Ring buffer filled by writers and drained to the output stream by its own daemon thread, the
 * sending side of PrefetchBuffer. One byte is always left unused, so equal read and write offsets
 * mean empty, never full. Once closed, the thread sends what is still buffered, closes the stream
 * and ends.
 */
public class Disconnector implements Runnable {
   OutputStream output;
   int capacity;
   byte[] buffer;
   int readPos;
   int writePos;
   Thread thread;
   IOException error;
   boolean closed;

   /**
    * The buffer holds one byte more than the requested size, for the slot that is never filled.
    * The sender thread starts here, so writing may begin as soon as this returns.
    */
   Disconnector(OutputStream output, int size) {
      this.readPos = 0;
      this.writePos = 0;
      this.output = output;
      this.capacity = size + 1;
      this.buffer = new byte[this.capacity];
      this.thread = new Thread(this);
      this.thread.setDaemon(true);
      this.thread.start();
   }

   /**
    * Sender loop. The blocking output.write runs outside the monitor, so writers are not stalled
    * while it waits. A write error is stored and ends the thread; writers then get an IOException.
    */
   @Override
   public void run() {
      for (;;) {
         int count;
         synchronized (this) {
            for (;;) {
               if (this.error != null) {
                  return;
               }
               // Bytes that can be sent in one piece, up to the array end at most.
               if (this.readPos <= this.writePos) {
                  count = this.writePos - this.readPos;
               } else {
                  count = this.capacity - this.readPos;
               }
               if (count > 0) {
                  break;
               }
               // Everything is sent. A closed buffer closes the stream and ends here.
               if (this.closed) {
                  try {
                     this.output.close();
                  } catch (IOException ex) {
                     this.error = ex;
                  }
                  return;
               }
               try {
                  // Woken by writers adding data or by a close request.
                  this.wait();
               } catch (InterruptedException ex) {
               }
            }
         }
         try {
            this.output.write(this.buffer, this.readPos, count);
         } catch (IOException ex) {
            synchronized (this) {
               this.error = ex;
            }
            return;
         }
         synchronized (this) {
            // Wraps the read offset to 0 after sending up to the array end.
            this.readPos = (this.readPos + count) % this.capacity;
         }
      }
   }

   /**
    * Copies length bytes into the buffer for the thread to send. It throws when an earlier write
    * failed, when the arguments are out of range, or when the bytes do not fit in the free space.
    */
   void write(byte[] source, int offset, int length, byte unused) throws IOException {
      if (length < 0 || offset < 0 || offset + length > source.length) {
         throw new IOException();
      }
      synchronized (this) {
         if (this.error != null) {
            throw new IOException(this.error.toString());
         }
         int free;
         if (this.readPos <= this.writePos) {
            free = this.capacity - this.writePos + this.readPos - 1;
         } else {
            free = this.readPos - this.writePos - 1;
         }
         if (length > free) {
            throw new IOException("");
         }
         if (this.writePos + length <= this.capacity) {
            System.arraycopy(source, offset, this.buffer, this.writePos, length);
         } else {
            int first = this.capacity - this.writePos;
            System.arraycopy(source, offset, this.buffer, this.writePos, first);
            System.arraycopy(source, offset + first, this.buffer, 0, length - first);
         }
         this.writePos = (this.writePos + length) % this.capacity;
         this.notifyAll();
      }
   }

   /**
    * Marks the buffer closed without waiting: the thread sends what is still buffered, then closes
    * the stream.
    */
   void flush(int unused) {
      synchronized (this) {
         this.closed = true;
         this.notifyAll();
      }
   }

   /**
    * Marks the buffer closed and waits until the thread has sent what is buffered and closed the
    * stream, or has stopped on an error.
    */
   void close(byte unused) {
      synchronized (this) {
         this.closed = true;
         this.notifyAll();
      }
      try {
         this.thread.join();
      } catch (InterruptedException ex) {
      }
   }
}
