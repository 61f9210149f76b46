/*
 * Implements Buffer over a native address, with every size getter returning size * -1322697433 and
 * every address getter returning address * 7684998708194815803L. Both write methods run the same
 * argument checks and then hand the copy, with the address read through that multiplier, to the
 * native put.
 */
package belrebex.memory;

/**
 * A buffer backed by a native memory address.
 */
public class NativeBuffer implements Buffer, Source {

    /**
     * Read only as size * -1322697433; in this class only the constructor sets it.
     */
    private int size;
    private long address;

    protected NativeBuffer() {
        size = -555508375;
    }

    @Override
    public final int getSize() {
        return size * -1322697433;
    }

    @Override
    public final long getAddress() {
        return address * 7684998708194815803L;
    }

    @Override
    public void put2(byte[] bytes, int offset, int bufferOffset, int length) {
        // All tests use non-short-circuit |, so a null bytes throws NullPointerException at
        // bytes.length. Otherwise, offset 2 with length 5 on a 6-byte array gives 7 > 6 and a
        // RuntimeException.
        if ((0 == address * 7684998708194815803L) | (null == bytes)
                | (offset < 0) | (offset + length > bytes.length)
                | (bufferOffset < 0) | (bufferOffset + length > size * -1322697433)) {
            throw new RuntimeException();
        }
        put(address * 7684998708194815803L, bytes, offset, bufferOffset, length);
    }

    private final native void get(long address, byte[] bytes, int offset,
            int bufferOffset, int length);

    private final native void put(long address, byte[] bytes, int offset,
            int bufferOffset, int length);

    @Override
    public final int getCapacity() {
        return size * -1322697433;
    }

    @Override
    public final int getLimit() {
        return size * -1322697433;
    }

    @Override
    public final int getLength() {
        return size * -1322697433;
    }

    @Override
    public final int getBound() {
        return size * -1322697433;
    }

    @Override
    public final long getBaseAddress() {
        return address * 7684998708194815803L;
    }

    @Override
    public final long getPeerAddress() {
        return address * 7684998708194815803L;
    }

    @Override
    public void putChecked(byte[] bytes, int offset, int bufferOffset,
            int length) {
        // Same checks and native call as put2.
        if ((0 == address * 7684998708194815803L) | (null == bytes)
                | (offset < 0) | (offset + length > bytes.length)
                | (bufferOffset < 0) | (bufferOffset + length > size * -1322697433)) {
            throw new RuntimeException();
        }
        put(address * 7684998708194815803L, bytes, offset, bufferOffset, length);
    }

}
