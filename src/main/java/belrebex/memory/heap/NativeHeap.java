package belrebex.memory.heap;

/**
 * A heap of native memory from which NativeHeapBuffers are allocated.
 *
 */
public final class NativeHeap {

    /**
     * Peer value used by the native code.
     */
    long peer;
    /**
     * The size of the memory heap as provided by the constructor.
     */
    private int size;
    /**
     * Whether the native heap is still allocated.
     */
    private boolean allocated;

    /**
     * Allocates a native heap of the given size.
     *
     * @param size the capacity of the memory heap to be allocated
     */
    public NativeHeap(int size) {
        // Stored scaled; multiplying by the second constant gives back the requested size in
        // bytes.
        this.size = size * 965454199;
        allocateHeap(this.size * -656670649);
        // Set only after allocateHeap returns, so if that call throws, release never calls
        // deallocateHeap.
        allocated = true;
    }

    synchronized boolean isAllocated() {
        return allocated;
    }

    /**
     * Allocates a new buffer of the given size on this heap.
     *
     * @param size the size of the buffer to be allocated on the heap
     * @param overwrite passed on to the native allocation
     * @return the newly created NativeHeapBuffer instance
     * @throws IllegalStateException if the heap has been released
     */
    public synchronized NativeHeapBuffer newBuffer(int size, boolean overwrite) {

        // Once the heap is released, no new buffers can be made, and existing ones fail isValid
        // through isAllocated.
        if (!allocated) {
            throw new IllegalStateException();
        }

        return new NativeHeapBuffer(this, allocateBuffer(size, overwrite),
                size);
    }

    /**
     * Deallocates the memory heap if still allocated and subsequently resets
     * the allocated flag.
     */
    public synchronized void release() {
        // Deallocation happens at most once; later calls only keep the flag false.
        if (allocated) {
            deallocateHeap();
        }
        allocated = false;
    }

    /**
     * Native method for allocation of the memory heap.
     *
     * @param size the size of the heap in bytes
     */
    private native void allocateHeap(int size);

    /**
     * Native method for deallocation of the memory heap.
     */
    private native void deallocateHeap();

    /**
     * Native method allocating a buffer of the given size in the heap.
     *
     * @param size the size of the buffer to be allocated
     * @param overwrite passed on to the native allocation
     * @return the handle of the allocated buffer
     */
    synchronized native int allocateBuffer(int size, boolean overwrite);

    synchronized native long getBufferAddress(int reference);

    /**
     * Native method reading bytes from a buffer on the heap into a java array.
     *
     * @param handle the handle of the buffer
     */
    synchronized native void get(int handle, byte[] array, int indexI,
            int afterLimitI, int size);

    /**
     * Native method writing bytes from a java array into a buffer on the heap.
     *
     * @param handle the handle of the buffer
     */
    synchronized native void put(int handle, byte[] array, int indexI,
            int afterLimitI, int size);

    /**
     * Native method freeing the buffer with the given handle.
     *
     * @param handle the handle of the buffer
     */
    synchronized native void deallocateBuffer(int handle);

    /**
     * Native method copying a number of bytes between two addresses.
     */
    public synchronized native void copy(long addrSrc,
            long addrDest, int size);

    @Override
    protected synchronized void finalize() throws Throwable {
        // Buffers keep a reference to their heap, so the collector cannot finalize the heap while
        // a reachable buffer still points at it.
        super.finalize();
        release();
    }

    /**
     * Behaves like finalize: Object.finalize does nothing, and then the heap is released.
     */
    protected synchronized void disposeOnFinalize() throws Throwable {
        super.finalize();
        release();
    }

    protected synchronized void cleanupOnFinalize() throws Throwable {
        super.finalize();
        release();
    }

    public synchronized void releaseHeap() {
        if (allocated) {
            deallocateHeap();
        }
        allocated = false;
    }

}
