package unnamed;

import java.io.IOException;
import java.net.Socket;

/**
 * Where a world server is found: its id, its host and two ports. Outside a local environment the
 * ports follow the world id, 40000 plus the id and 50000 plus the id; a new address starts on
 * those of world 0. getPort opens a socket to the port in use, and nextAddress moves to the other
 * port, so an attempt that timed out is retried there.
 */
public class WorldAddress {
   // Read as worldId * -12846323.
   public int worldId;
   public String host;
   // Read as port * 1815329409.
   public int port = 40000 * -787839615;
   // Read as securePort * -1401688397.
   public int securePort = 50000 * -206933893;
   boolean useSecurePort;
   // Set when the ports were given for the media stream's own port range.
   public boolean altPorts;

   WorldAddress(boolean useSecurePort) {
      this.useSecurePort = useSecurePort;
   }

   Socket getPort(int dummy) throws IOException {
      int target = this.useSecurePort ? this.securePort * -1401688397 : this.port * 1815329409;
      return ConnectionFactory.create(this.host, target).openTunnel();
   }

   /**
    * The port getPort would open.
    */
   int describeEndpoint(int dummy) {
      return this.useSecurePort ? this.securePort * -1401688397 : this.port * 1815329409;
   }

   void nextAddress(byte dummy) {
      this.useSecurePort = !this.useSecurePort;
   }

   /**
    * True when the other address names the same world on the same host.
    */
   boolean sameEndpoint(WorldAddress other, int dummy) {
      return null != other && this.worldId * -12846323 == other.worldId * -12846323
            && (null == this.host ? null == other.host : this.host.equals(other.host));
   }
}
