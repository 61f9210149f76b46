/*
 * Contract for a byte buffer with four separate offset writes, one read, and accessors for id,
 * count, length, offset and start and end bounds.
 */
package unnamed;

public interface BufferStorage {
    void writeA(int offset, byte[] data, int length);
    void writeB(int offset, byte[] data, int length);
    long getStart();
    int getCount();
    int getId();
    long getOffset();
    long getEnd();
    void read(int offset, byte[] data, int length);
    void writeC(int offset, byte[] data, int length);
    void writeD(int offset, byte[] data, int length);
    int getLength();
}
