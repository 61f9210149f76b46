/*
 * Buffers an InputStream in a circular byte array that a daemon thread, started in the
 * constructor, keeps filling while callers read from it. readPos and writePos mark the ring's ends
 * and are read and written under the object's monitor; the filler waits when the ring is full, and
 * readers call notifyAll after consuming so it can continue. A read failure or end of stream is
 * stored in error, which stops the filler and is rethrown to callers; read and readChecked do so
 * only once the buffered bytes are used up. The stop methods set error themselves and join the
 * thread.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public class PrefetchBuffer implements Runnable {
  /**
   * Swaps in a new TimeoutInputStream; the filler reads this.input afresh each pass, so the swap
   * applies from its next read, not to one already blocked.
   */
  void setEmptyInput() {
    this.input = new TimeoutInputStream();
  }
  
  /**
   * Ring size, one more than requested: one slot always stays empty so readPos == writePos means
   * empty, never full, and at most capacity - 1 bytes are held.
   */
  int capacity;
  
  Thread thread;
  
  /**
   * i is the usable size; the thread starts last so every field is set before run reads them, and
   * as a daemon it does not keep the JVM alive.
   */
  PrefetchBuffer(InputStream inputStream, int i) {
    try {
      this.readPos = 0;
      this.writePos = 0;
      this.input = inputStream;
      this.capacity = -222949381 * (i + 1);
      this.buffer = new byte[1632281395 * this.capacity];
      this.thread = new Thread(this);
      this.thread.setDaemon(true);
      this.thread.start();
    } catch (RuntimeException ex) {
      throw ErrorReporter.wrapError(ex,
          "sl.<init>(" + ')');
    }
  }
  
  int readPos;
  
  /**
   * First failure recorded; once non-null the filler returns, and a stop keeps an earlier error
   * rather than replacing it.
   */
  IOException error;
  
  /**
   * A request of 0 or of capacity and up throws at once, since the ring never holds capacity
   * bytes. On a shortfall it throws only if an error is recorded, so buffered bytes stay readable
   * after a failure; otherwise it wakes the filler and returns false without waiting.
   */
  boolean hasAvailable(int i, byte unused) throws IOException {
    try {
      if (i <= 0 || i >= 1632281395 * this.capacity)
        throw new IOException();
      synchronized (this) {
        int available;
        // Unread bytes are write - read when not wrapped, else capacity - read + write; capacity
        // 10, read 7, write 3 gives 6.
        if (this.readPos * -51158141 <= this.writePos * -665056619)
          available = -665056619 * this.writePos - this.readPos * -51158141;
        else
          available = (1632281395 * this.capacity - -51158141 * this.readPos
              + -665056619 * this.writePos);
        if (available < i) {
          if (null != this.error)
            throw new IOException(this.error.toString());
          this.notifyAll();
          return false;
        }
        return true;
      }
    } catch (RuntimeException ex) {
      throw ErrorReporter.wrapError(ex,
          "sl.p(" + ')');
    }
  }
  
  int writePos;
  
  InputStream input;
  
  byte[] buffer;
  
  /**
   * Unlike hasAvailable, this throws as soon as an error is recorded, even while unread bytes
   * remain.
   */
  int getAvailable(int i) throws IOException {
    try {
      synchronized (this) {
        int available;
        if (this.readPos * -51158141 <= this.writePos * -665056619)
          available = -665056619 * this.writePos - this.readPos * -51158141;
        else
          available = (this.writePos * -665056619 + (1632281395 * this.capacity
                  - -51158141 * this.readPos));
        if (null != this.error)
          throw new IOException(this.error.toString());
        this.notifyAll();
        return available;
      }
    } catch (RuntimeException ex) {
      throw ErrorReporter.wrapError(ex,
          "sl.e(" + ')');
    }
  }
  
  /**
   * Never blocks: length is cut to what is buffered, and 0 comes back when nothing is buffered and
   * no error is set.
   */
  int readChecked(byte[] dest, int i, int length, byte unused) throws IOException {
    try {
      if (length < 0 || i < 0 || length + i > dest.length)
        throw new IOException();
      synchronized (this) {
        int available;
        if (this.readPos * -51158141 <= this.writePos * -665056619)
          available = -665056619 * this.writePos - this.readPos * -51158141;
        else
          available = (this.writePos * -665056619 + (1632281395 * this.capacity
                  - -51158141 * this.readPos));
        if (length > available)
          length = available;
        if (length == 0 && this.error != null)
          throw new IOException(this.error.toString());
        // A copy that would pass the array end is split in two; capacity 10, readPos 8, length 4
        // copies indices 8 and 9, then 0 and 1, and readPos becomes (8 + 4) % 10 = 2.
        if (length + -51158141 * this.readPos <= 1632281395 * this.capacity)
          System.arraycopy(this.buffer, -51158141 * this.readPos, dest, i, length);
        else {
          int firstPart = 1632281395 * this.capacity - this.readPos * -51158141;
          System.arraycopy(this.buffer, this.readPos * -51158141, dest, i, firstPart);
          System.arraycopy(this.buffer, 0, dest, i + firstPart, length - firstPart);
        }
        this.readPos = (this.readPos * -51158141 + length)
            % (1632281395 * this.capacity) * -332315861;
        // Wakes the filler, which may be waiting for the room this read just freed.
        this.notifyAll();
        return length;
      }
    } catch (RuntimeException ex) {
      throw ErrorReporter.wrapError(ex,
          "sl.a(" + ')');
    }
  }
  
  /**
   * Each pass computes room under the lock, blocks in input.read outside it so readers are not
   * held up meanwhile, and advances writePos only afterward, so readers never consume the region
   * being written.
   */
  public void run() {
    try {
      for (;;) {
        int i;
        synchronized (this) {
          for (;;) {
            if (null != this.error)
              return;
            // Room left to fill without overtaking the read position
            if (0 == this.readPos * -51158141)
              i = (1632281395 * this.capacity - this.writePos * -665056619 - 1);
            else if (this.readPos * -51158141 <= this.writePos * -665056619)
              i = ((1632281395 * this.capacity) - this.writePos * -665056619);
            else
              i = ((this.readPos * -51158141)
                  - this.writePos * -665056619 - 1);
            // The three cases keep writePos from landing on readPos: capacity 10, readPos 0,
            // writePos 7 gives 2; readPos 4, writePos 9 gives 1, after which writePos wraps to 0
            // and the next pass allows 4 - 0 - 1 = 3.
            if (i > 0)
              break;
            // Interrupts are ignored; the loop rechecks error and room after every wake-up.
            try {
              this.wait();
            } catch (InterruptedException interruptedException) {
            }
          }
        }
        int bytesRead;
        try {
          // End of stream becomes an EOFException so it is stored in error like any other failure
          // and ends the filler.
          bytesRead = this.input.read(this.buffer, this.writePos * -665056619, i);
          if (bytesRead == -1)
            throw new EOFException();
        } catch (IOException ioException) {
          synchronized (this) {
            this.error = ioException;
          }
          // The filler returns without notifying; readers see the error on their next call.
          return;
        }
        synchronized (this) {
          this.writePos = 1644130493 * ((this.writePos * -665056619 + bytesRead) % (this.capacity
              * 1632281395));
        }
      }
    } catch (RuntimeException ex) {
      throw ErrorReporter.wrapError(ex,
          "sl.run(" + ')');
    }
  }
  
  /**
   * Same swap as setEmptyInput.
   */
  void resetInput(int i) {
    try {
      this.input = new TimeoutInputStream();
    } catch (RuntimeException ex) {
      throw ErrorReporter.wrapError(ex,
          "sl.l(" + ')');
    }
  }
  
  /**
   * Same fill loop as run, without the RuntimeException wrapper, running on whichever thread calls
   * it.
   */
  public void fill() {
    for (;;) {
      int i;
      synchronized (this) {
        for (;;) {
          if (null != this.error)
            return;
          // Room left to fill without overtaking the read position
          if (0 == this.readPos * -51158141)
            i = (1632281395 * this.capacity - this.writePos * -665056619 - 1);
          else if (this.readPos * -51158141 <= this.writePos * -665056619)
            i = ((1632281395 * this.capacity) - this.writePos * -665056619);
          else
            i = ((this.readPos * -51158141)
                - this.writePos * -665056619 - 1);
          if (i > 0)
            break;
          try {
            this.wait();
          } catch (InterruptedException interruptedException) {
          }
        }
      }
      int bytesRead;
      try {
        bytesRead = this.input.read(this.buffer, this.writePos * -665056619, i);
        if (bytesRead == -1)
          throw new EOFException();
      } catch (IOException ioException) {
        synchronized (this) {
          this.error = ioException;
        }
        return;
      }
      synchronized (this) {
        this.writePos = 1644130493 * ((this.writePos * -665056619 + bytesRead) % (this.capacity
            * 1632281395));
      }
    }
  }
  
  /**
   * Identical to fill.
   */
  public void refill() {
    for (;;) {
      int i;
      synchronized (this) {
        for (;;) {
          if (null != this.error)
            return;
          // Room left to fill without overtaking the read position
          if (0 == this.readPos * -51158141)
            i = (1632281395 * this.capacity - this.writePos * -665056619 - 1);
          else if (this.readPos * -51158141 <= this.writePos * -665056619)
            i = ((1632281395 * this.capacity) - this.writePos * -665056619);
          else
            i = ((this.readPos * -51158141)
                - this.writePos * -665056619 - 1);
          if (i > 0)
            break;
          try {
            this.wait();
          } catch (InterruptedException interruptedException) {
          }
        }
      }
      int bytesRead;
      try {
        bytesRead = this.input.read(this.buffer, this.writePos * -665056619, i);
        if (bytesRead == -1)
          throw new EOFException();
      } catch (IOException ioException) {
        synchronized (this) {
          this.error = ioException;
        }
        return;
      }
      synchronized (this) {
        this.writePos = 1644130493 * ((this.writePos * -665056619 + bytesRead) % (this.capacity
            * 1632281395));
      }
    }
  }
  
  /**
   * Same checks and result as hasAvailable.
   */
  boolean tryAvailable(int i) throws IOException {
    if (i <= 0 || i >= 1632281395 * this.capacity)
      throw new IOException();
    synchronized (this) {
      int available;
      if (this.readPos * -51158141 <= this.writePos * -665056619)
        available = -665056619 * this.writePos - this.readPos * -51158141;
      else
        available = (1632281395 * this.capacity - -51158141 * this.readPos
            + -665056619 * this.writePos);
      if (available < i) {
        if (null != this.error)
          throw new IOException(this.error.toString());
        this.notifyAll();
        return false;
      }
      return true;
    }
  }
  
  /**
   * Same checks and result as hasAvailable.
   */
  boolean checkAvailable(int i) throws IOException {
    if (i <= 0 || i >= 1632281395 * this.capacity)
      throw new IOException();
    synchronized (this) {
      int available;
      if (this.readPos * -51158141 <= this.writePos * -665056619)
        available = -665056619 * this.writePos - this.readPos * -51158141;
      else
        available = (1632281395 * this.capacity - -51158141 * this.readPos
            + -665056619 * this.writePos);
      if (available < i) {
        if (null != this.error)
          throw new IOException(this.error.toString());
        this.notifyAll();
        return false;
      }
      return true;
    }
  }
  
  /**
   * Records a stop error unless one exists, wakes a filler waiting for room so it sees the error
   * and returns, then waits for the thread to end; a filler blocked inside input.read holds the
   * join until that read returns.
   */
  void stopNow(int i) {
    try {
      synchronized (this) {
        if (null == this.error)
          this.error = new IOException("");
        this.notifyAll();
      }
      try {
        this.thread.join();
      } catch (InterruptedException interruptedException) {
      }
    } catch (RuntimeException ex) {
      throw ErrorReporter.wrapError(ex,
          "sl.o(" + ')');
    }
  }
  
  /**
   * Same stop sequence as stopNow.
   */
  void stop() {
    synchronized (this) {
      if (null == this.error)
        this.error = new IOException("");
      this.notifyAll();
    }
    try {
      this.thread.join();
    } catch (InterruptedException interruptedException) {
    }
  }
  
  /**
   * Same stop sequence as stopNow.
   */
  void awaitStop() {
    synchronized (this) {
      if (null == this.error)
        this.error = new IOException("");
      this.notifyAll();
    }
    try {
      this.thread.join();
    } catch (InterruptedException interruptedException) {
    }
  }
  
  /**
   * Same swap as setEmptyInput.
   */
  void clearInput() {
    this.input = new TimeoutInputStream();
  }
  
  /**
   * Same clamped, non-blocking copy as readChecked.
   */
  int read(byte[] dest, int i, int length) throws IOException {
    if (length < 0 || i < 0 || length + i > dest.length)
      throw new IOException();
    synchronized (this) {
      int available;
      if (this.readPos * -51158141 <= this.writePos * -665056619)
        available = -665056619 * this.writePos - this.readPos * -51158141;
      else
        available = (this.writePos * -665056619
            + (1632281395 * this.capacity - -51158141 * this.readPos));
      if (length > available)
        length = available;
      if (length == 0 && this.error != null)
        throw new IOException(this.error.toString());
      if (length + -51158141 * this.readPos <= 1632281395 * this.capacity)
        System.arraycopy(this.buffer, -51158141 * this.readPos, dest, i, length);
      else {
        int firstPart = 1632281395 * this.capacity - this.readPos * -51158141;
        System.arraycopy(this.buffer, this.readPos * -51158141, dest, i, firstPart);
        System.arraycopy(this.buffer, 0, dest, i + firstPart, length - firstPart);
      }
      this.readPos = ((this.readPos * -51158141 + length)
          % (1632281395 * this.capacity) * -332315861);
      this.notifyAll();
      return length;
    }
  }
  
  /**
   * Pops an int, narrows it to a char, which keeps its low 16 bits, and pushes 1 if
   * ChunkIndex.isDigitChar accepts it, else 0.
   */
  final static void isDigitOp(ClientScriptState state, short unused) {
    try {
      int i = state.intStack[(state.intStackSize -= 201091009) * -40654783];
      state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = (ChunkIndex
          .isDigitChar((char) i, (byte) -70) ? 1 : 0);
    } catch (RuntimeException ex) {
      throw ErrorReporter.wrapError(ex,
          "sl.adi(" + ')');
    }
  }
}
