/*
 * Declares a native-handle resource that also receives FrameListener callbacks, with three handle
 * getters and six release methods for owners to call.
 */
package unnamed;

public interface ManagedResource extends FrameListener {
    @Override
    void onStart();

    @Override
    void onStop();

    @Override
    void onTick();

    long getHandleAlt2();

    void releaseHandleAlt5();

    void releaseHandleAlt4();

    void releaseHandleAlt3();

    void releaseHandleAlt2();

    void releaseHandleAlt();

    void releaseHandle();

    long getHandleAlt();

    long getHandle();
}
