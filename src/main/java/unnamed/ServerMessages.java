package unnamed;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Fetches archive groups from the update server over HTTP instead of the socket queue. Nothing is
 * requested until connect names the host; at most 100 requests are in flight, as on the socket
 * queue's urgent list.
 */
public class ServerMessages {
   // When a connect last failed, kept as 2682672062779341257L * time (times 7604432727720046713L
   // gives it back).
   public long lastFailureTime;
   String host;
   int port;
   int pending;
   ExecutorService workers;
   // Set by each archive after it compares itself with the index this source serves.
   boolean active;

   /**
    * Points later requests at another host and port; requests already made finish where they are.
    */
   void connect(String host, int port, int unused) {
      this.host = host;
      this.port = port;
   }

   void setActive(boolean active, byte unused) {
      this.active = active;
   }

   synchronized boolean isQueueFull(byte unused) {
      return this.pending >= 100;
   }

   synchronized void release() {
      --this.pending;
   }

   /**
    * Starts the download of one group, checked by the caller against crc and version. Returns null
    * when no host is set or the queue is full.
    */
   FutureResource requestGroup(int archive, int group, byte trailer, boolean urgent, int crc, int version, int unused) {
      if (this.host == null) {
         return null;
      }

      URL url;
      try {
         url = new URL("http", this.host, this.port, "/" + archive + "/" + group + "?c=" + crc + "&v=" + version);
      } catch (MalformedURLException ex) {
         return null;
      }

      FutureResource request = new FutureResource(this, url, trailer, urgent);
      synchronized (this) {
         if (this.pending >= 100) {
            return null;
         }
         ++this.pending;
      }

      this.getWorkers().execute(request);
      return request;
   }

   /**
    * The master index: group 255 of archive 255, with no trailer.
    */
   FutureResource requestIndex(byte unused) {
      return this.requestGroup(255, 255, (byte) 0, true, 0, 0, 0);
   }

   synchronized ExecutorService getWorkers() {
      if (this.workers == null) {
         this.workers = Executors.newFixedThreadPool(4, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable task) {
               Thread thread = new Thread(task);
               thread.setDaemon(true);
               return thread;
            }
         });
      }
      return this.workers;
   }
}
