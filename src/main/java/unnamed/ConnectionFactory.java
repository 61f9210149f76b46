/*
 * Opens plain TCP sockets to a host and port held on the instance; create is the one shown way to
 * get an instance and always returns a DefaultConnectionFactory with both fields filled. The
 * abstract open methods leave each connection variant to subclasses. applyConfig is unrelated to
 * sockets: it reads opcode records from a byte array and passes each opcode-1 value to
 * EntryCache.sharedBuffer.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;

public abstract class ConnectionFactory {
    String host;
    int port;

    public abstract Socket openTunnel() throws IOException;

    public static ConnectionFactory create(String host, int port) {
        ConnectionFactory factory = new DefaultConnectionFactory();
        factory.host = host;
        // The field holds the port multiplied by this constant, not the raw port; each opener
        // below multiplies it by 2048849985 before connecting.
        factory.port = port * -401008703;
        return factory;
    }

    /**
     * The byte parameter is ignored. A RuntimeException from the Socket constructor, such as the
     * IllegalArgumentException for an out-of-range port, is wrapped by ErrorReporter, while an
     * IOException passes straight out.
     */
    Socket openSocket(byte unused) throws IOException {
        try {
            return new Socket(this.host, 2048849985 * this.port);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "ze.a(" + ')');
        }
    }

    public abstract Socket openDefault() throws IOException;

    public abstract Socket openProxy() throws IOException;

    public abstract Socket openOnPort(int value) throws IOException;

    public abstract Socket openSecure() throws IOException;

    ConnectionFactory() {
        try {
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "ze.<init>(" + ')');
        }
    }

    Socket openDirect() throws IOException {
        return new Socket(this.host, 2048849985 * this.port);
    }

    Socket openFallback() throws IOException {
        return new Socket(this.host, 2048849985 * this.port);
    }

    static void applyConfig(byte[] data, int unused) {
        try {
            PacketBuffer buffer = new PacketBuffer(data);

            while (true) {
                // Opcode 0 ends the data. Any opcode other than 1 reads nothing more, and the loop
                // moves on to the next byte.
                int opcode = buffer.readUnsignedByte(-678010187);
                if (opcode == 0) {
                    return;
                }

                if (opcode == 1) {
                    int value = buffer.readUnsignedShort((byte) -54);
                    EntryCache.sharedBuffer.setSelectedId(value, (byte) -65);
                }
            }

        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "ze.g(" + ')');
        }
    }
}
