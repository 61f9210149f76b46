/*
 * Declares an abstract byte connection with array reads, single-value reads, readiness checks,
 * writes and several close calls. All four factories build a SocketConnection over the given
 * Socket. Three static helpers sit alongside. One passes a name through a base-37 round trip, one
 * resolves a component definition through its parent or a table scan, and one script handler acts
 * on a popped packed id.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;

public abstract class Connection {
    public abstract int read(byte[] buffer, int offset, int length) throws IOException;

    public abstract boolean readFlag(int value, byte extra) throws IOException;

    public abstract boolean hasData(int value) throws IOException;

    public abstract int readBytes(byte[] buffer, int offset, int length, byte extra) throws IOException;

    public abstract void closeQuietly();

    public abstract void closeConnection(int value);

    public abstract void flushAndClose(byte extra);

    public abstract int readAvailable(byte[] buffer, int offset, int length) throws IOException;

    public abstract void writeBuffer(byte[] buffer, int offset, int length, int extra) throws IOException;

    public abstract boolean readBoolean(int value) throws IOException;

    public abstract int readInt(int value) throws IOException;

    /**
     * Package-private, so subclasses must be declared in this package.
     */
    Connection() {
        try {
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, "tj.<init>(" + ')');
        }

    }

    public abstract int readUnsignedByte() throws IOException;

    public abstract int readByte() throws IOException;

    public abstract void closeStreams();

    public abstract int readIntoBuffer(byte[] buffer, int offset, int length) throws IOException;

    public abstract void flushOutput();

    public abstract int readLong() throws IOException;

    public abstract boolean isReady(int value) throws IOException;

    /**
     * The four factories are identical: each wraps the socket and option in a new
     * SocketConnection.
     */
    public static Connection open(Socket socket, int option) throws IOException {
        return new SocketConnection(socket, option);
    }

    public static Connection openSecondary(Socket socket, int option) throws IOException {
        return new SocketConnection(socket, option);
    }

    public static Connection openTertiary(Socket socket, int option) throws IOException {
        return new SocketConnection(socket, option);
    }

    public static Connection openQuaternary(Socket socket, int option) throws IOException {
        return new SocketConnection(socket, option);
    }

    public abstract void writeRange(byte[] buffer, int offset, int length) throws IOException;

    public abstract void writeSegment(byte[] buffer, int offset, int length) throws IOException;

    /**
     * Hashes text to a base-37 value and decodes it back, so the result is only what that encoding
     * can hold. A null decode becomes an empty string, so callers never receive null.
     */
    public static String formatName(CharSequence text, byte extra) {
        try {
            String name = StringUtil.base37ToName(ColorCurve.hashName(text, 1421188107));
            if (name == null) {
                name = "";
            }

            return name;
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, "tj.a(" + ')');
        }
    }

    public static final ObjectDefinition resolveDefinition(ComponentTable group, ObjectDefinition definition, byte extra) {
        try {
            // A decoded parentId of -1 means there is no parent; any other value is fetched
            // straight from group.
            if (-1 != definition.parentId * 1663661803) {
                return group.getComponentChecked(definition.parentId * 1663661803, (byte) 114);
            } else {
                // Only a non-shared table is scanned; a shared table with no parent resolves to
                // null.
                if (!group.shared) {
                    // The upper 16 bits of the decoded id are compared with each entry's decoded
                    // height.
                    int id = definition.id * -612115075 >>> 16;
                    EntryIterator iter = new EntryIterator(client.entryTable);

                    for (SizedBox entry = (SizedBox) iter.resetAndNext((byte) 2); null != entry; entry = (SizedBox) iter.next()) {
                        if (id == entry.height * 1960427217) {
                            // The first match wins: its decoded key is narrowed to int and
                            // resolved with ComponentLoader.findBlock.
                            return ComponentLoader.findBlock((int) (-2329590788501447949L * entry.key), (short) -20138);
                        }
                    }
                }

                return null;
            }
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, "tj.kw(" + ')');
        }
    }

    /**
     * Pops one packed id. The whole value finds the block, and its upper 16 bits index
     * PendingMessage.sceneItems; for id 0x00030005, x is 3.
     */
    static final void runCommand(ClientScriptState state3, byte extra) {
        try {
            int id = state3.intStack[(state3.intStackSize -= 201091009) * -40654783];
            int x = id >> 16;
            TaskSenderSource.setEnabledFlag(ComponentLoader.findBlock(id, (short) -7205), PendingMessage.sceneItems[x], state3, -1462827128);
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, "tj.cs(" + ')');
        }
    }
}
