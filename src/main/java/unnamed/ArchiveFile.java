package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * One finished download from a URL. The whole stream is read when it is made, on the download
 * thread, and handed to the request waiting for it; a null stream (the connect failed) gives no
 * bytes.
 */
public class ArchiveFile implements LoadResult {
   byte[] bytes;

   ArchiveFile(ServerMessages owner, InputStream stream, FutureResource listener, URL url) throws IOException {
      if (stream != null) {
         try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] chunk = new byte[5000];

            for (int count = stream.read(chunk); count != -1; count = stream.read(chunk)) {
               out.write(chunk, 0, count);
            }

            this.bytes = out.toByteArray();
         } finally {
            stream.close();
         }
      }

      if (listener != null) {
         listener.complete(this.bytes);
      }
   }

   @Override
   public byte[] getBytes(int unused) {
      return this.bytes;
   }
}
