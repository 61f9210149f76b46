package unnamed;

import java.net.URL;

/**
 * One archive group fetched over HTTP. It stays ready (in progress) until the download ends; then
 * its data is the payload followed by trailer bytes of room, as a socket request's buffer is, or
 * null when the download failed.
 */
public class FutureResource extends ByteSource implements Runnable {
   final ServerMessages owner;
   final URL url;
   final byte trailer;
   volatile byte[] data;

   FutureResource(ServerMessages owner, URL url, byte trailer, boolean urgent) {
      this.owner = owner;
      this.url = url;
      this.trailer = trailer;
      this.dirty = urgent;
   }

   /**
    * Runs the download on a worker thread; any failure ends the request with no data.
    */
   @Override
   public void run() {
      try {
         new UrlConnectCallable(this.owner, this.url, this).call();
      } catch (Exception ex) {
         this.owner.lastFailureTime = 2682672062779341257L * TimeSource.monotonicMillisWith(2007095184);
         this.complete(null);
      }
   }

   /**
    * Ends the request once; a later call does nothing.
    */
   synchronized void complete(byte[] payload) {
      if (!this.ready) {
         return;
      }

      if (payload != null) {
         byte[] buffer = new byte[payload.length + this.trailer];
         System.arraycopy(payload, 0, buffer, 0, payload.length);
         this.data = buffer;
      }

      this.owner.release();
      this.ready = false;
   }

   @Override
   byte[] readChunk(int unused) {
      if (this.ready) {
         throw new RuntimeException();
      }
      return this.data;
   }

   @Override
   byte[] getData() {
      if (this.ready) {
         throw new RuntimeException();
      }
      return this.data;
   }

   // Progress in percent: nothing is known until the download ends.
   @Override
   int getLength() {
      return this.ready ? 0 : 100;
   }

   @Override
   int readIntAt(int unused) {
      return this.ready ? 0 : 100;
   }

   @Override
   int getCount() {
      return this.ready ? 0 : 100;
   }

   @Override
   int getSize() {
      return this.ready ? 0 : 100;
   }
}
