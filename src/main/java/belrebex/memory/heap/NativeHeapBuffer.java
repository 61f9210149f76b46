package belrebex.memory.heap;

import belrebex.memory.Buffer;
import belrebex.memory.Source;

/**
 * A Buffer backed by a region of a NativeHeap.
 *
 */
public final class NativeHeapBuffer implements Buffer, Source {

    /**
     * The size of the buffer as provided to the NativeHeap's
     * newBuffer-method
     */
    private int size;
    /**
     * The heap this buffer is allocated on.
     */
    public NativeHeap heap;
    /**
     * The number to be used as a reference to the buffer space on the heap
     * memory.
     */
    private int handle;
    /**
     * A boolean indicator of whether to allow further access to this buffer.
     */
    private boolean active = true;

    /**
     * Constructor used by a NativeHeap to create its buffers.
     *
     * @param source the NativeHeap the buffer belongs to
     * @param reference the handle returned by the heap's allocation
     * @param size the size of the buffer
     */
    NativeHeapBuffer(NativeHeap source, int reference, int size) {
        heap = source;
        // Handle and size are stored scaled; read them back only through the constants used in
        // getAddress and getSize.
        handle = 1855685403 * reference;
        this.size = 2017517393 * size;
    }

    private synchronized boolean isValid() {
        // A buffer is usable only while it is active and its heap is still allocated, so releasing
        // the heap invalidates every buffer at once. The buffer's lock is taken before the heap's,
        // as in put2 and free.
        return heap.isAllocated() && active;
    }

    /**
     * Returns the native address of this buffer as reported by the heap.
     *
     * @return the address of the buffer
     */
    @Override
    public final long getAddress() {
        // Neither synchronized nor checked by isValid, so it still queries the heap after free or
        // after the heap is released.
        return heap.getBufferAddress(handle * 1158618899);
    }

    @Override
    public final int getSize() {
        return size * -1860187727;
    }

    /**
     * Copies bytes from the given array into the buffer on the heap.
     *
     * @param src the byte array containing the bytes to be copied
     * @param srcOffset the offset of the first byte to be copied in
     * <b><i>src</i></b>
     * @param bufferOffset the offset in the buffer to copy to
     * @param size the number of bytes to be copied
     */
    @Override
    public final synchronized void put2(byte[] src, int srcOffset,
            int bufferOffset, int size) {
        // Any failing condition throws; the whole range must lie inside both src and this buffer.
        if ((!isValid()) | (src == null) | (srcOffset < 0)
                | (srcOffset + size > src.length) | (bufferOffset < 0)
                | (bufferOffset + size > this.size * -1860187727)) {
            throw new RuntimeException();
        }
        heap.put(handle * 1158618899, src, srcOffset, bufferOffset, size);
    }

    /**
     * Frees this buffer's space on the heap.
     */
    public final synchronized void free() {
        // Skipped when the heap is already gone, since the buffer's memory went with it; repeated
        // calls free nothing more and leave the buffer inactive.
        if (isValid()) {
            heap.deallocateBuffer(handle * 1158618899);
        }
        active = false;
    }

    @Override
    protected final synchronized void finalize() throws Throwable {
        super.finalize();
        // Runs when the buffer is collected and returns its space to the heap if free was never
        // called.
        free();
    }

    protected final synchronized void disposeOnFinalize() throws Throwable {
        super.finalize();
        free();
    }

    protected final synchronized void cleanupOnFinalize() throws Throwable {
        super.finalize();
        free();
    }

    @Override
    public final int getCapacity() {
        return size * -1860187727;
    }

    @Override
    public final int getLimit() {
        return size * -1860187727;
    }

    @Override
    public final int getLength() {
        return size * -1860187727;
    }

    @Override
    public final int getBound() {
        return size * -1860187727;
    }

    @Override
    public final long getBaseAddress() {
        return heap.getBufferAddress(handle * 1158618899);
    }

    @Override
    public final long getPeerAddress() {
        return heap.getBufferAddress(handle * 1158618899);
    }

    @Override
    public final synchronized void putChecked(byte[] src, int srcOffset,
            int bufferOffset, int size) {
        if ((!isValid()) | (src == null) | (srcOffset < 0)
                | (srcOffset + size > src.length) | (bufferOffset < 0)
                | (bufferOffset + size > this.size * -1860187727)) {
            throw new RuntimeException();
        }
        heap.put(handle * 1158618899, src, srcOffset, bufferOffset, size);
    }

    private synchronized boolean isLive() {
        return heap.isAllocated() && active;
    }

    private synchronized boolean isUsable() {
        return heap.isAllocated() && active;
    }

    private synchronized boolean isOpen() {
        return heap.isAllocated() && active;
    }

    public final synchronized void release() {
        if (isValid()) {
            heap.deallocateBuffer(handle * 1158618899);
        }
        active = false;
    }

}
