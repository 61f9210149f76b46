/*
 * Contract for a byte block read and written at offsets, with id, timestamp, length, bounds and
 * flags.
 */
package unnamed;

public interface BlockStorage {
    void write(int offset, byte[] data, int length);
    int getPosition();
    int getId();
    long getTimestamp();
    int getLength();
    long getStart();
    long getEnd();
    void read(int offset, byte[] data, int length);
    int getFlags();
}
