/*
 * Declares a byte source and sink with offset-based array reads and writes, size and position
 * queries, and several long reads.
 */
package unnamed;

public interface ByteStream {

    void readBytes(int offset, byte[] buf, int len);

    int size();

    int position();

    long readLongValue();

    int available();

    long peekLong();

    long nextLong();

    void writeBytes(int offset, byte[] buf, int len);

    int mark();
}
