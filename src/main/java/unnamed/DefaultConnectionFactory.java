package unnamed;

import java.io.IOException;
import java.net.Socket;

/**
 * The factory ConnectionFactory.create hands out. It connects straight to the host: every open
 * variant gives a plain socket to the stored port, except openOnPort, which uses the port given.
 */
public class DefaultConnectionFactory extends ConnectionFactory {
   @Override
   public Socket openTunnel() throws IOException {
      return this.openDirect();
   }

   @Override
   public Socket openDefault() throws IOException {
      return this.openDirect();
   }

   @Override
   public Socket openProxy() throws IOException {
      return this.openFallback();
   }

   @Override
   public Socket openOnPort(int value) throws IOException {
      return new Socket(this.host, value);
   }

   @Override
   public Socket openSecure() throws IOException {
      return this.openDirect();
   }
}
