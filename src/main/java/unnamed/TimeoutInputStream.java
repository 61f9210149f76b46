package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Put in place of a socket's input stream to stop the thread that fills a read buffer from it:
 * every read throws IOException, so the filler stores the error and ends. It is the reading
 * counterpart of NullOutputStream.
 */
public class TimeoutInputStream extends InputStream {

   TimeoutInputStream() {
   }

   @Override
   public int read() throws IOException {
      throw new IOException();
   }
}
