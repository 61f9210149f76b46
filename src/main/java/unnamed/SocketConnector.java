/*
 * Base for objects that open sockets to a stored host and port, plus a static reader that applies
 * opcode records from a byte array.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;

public abstract class SocketConnector {

	String host;
	int port;

	public abstract Socket openSocket() throws IOException;

   Socket connectSocket(byte dummy) throws IOException {
      // The port field is read through a multiplier.
      return new Socket(this.host, 2048849985 * this.port);
   }

	public abstract Socket openSecureSocket() throws IOException;

	public abstract Socket openSocketPrimary() throws IOException;

	public abstract Socket openSocketPort(int port) throws IOException;

	public abstract Socket openSocketFallback() throws IOException;

	SocketConnector() {
	}

   static void applyConfig(byte[] data, int dummy) {
      CachedBuffer buffer = new CachedBuffer(data);

      while(true) {
         // Runs until a zero opcode; opcode 1 carries an unsigned short passed to the index
         // loader, and other opcodes read nothing more.
         int opcode = buffer.getUnsignedByte(-678010187);
         if(opcode == 0) {
            return;
         }

         if(opcode == 1) {
            int value = buffer.getUnsignedShort((byte)-54);
            IndexCache.indexLoader.load(value, (byte) 0xBF);
         }
      }
   }

}
