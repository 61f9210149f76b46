/*
 * Wraps a native vertex buffer that create allocates lazily and only ever grows, keeping the same
 * handle while requests fit. The dynamic flag is fixed at construction and picks both the usage
 * and pool at creation and the flags for lock and upload, so one instance stays consistent for its
 * whole life. Every method shares handle, capacity and size. dispose and its Alt variants release
 * at once and unregister, while the releaseOnDispose paths and finalize pass the handle to
 * device.releaseLater. Each Alt method repeats the body of its base method.
 */
package unnamed;

import jagdx.IDirect3DDevice;
import jagdx.IDirect3DVertexBuffer;
import jagdx.IUnknown;

public class DynamicVertexBuffer implements IBufferProvider {

    final GraphicsDevice device;
    /**
     * True selects a dynamic default-pool buffer that is locked with discard; false selects a
     * managed-pool buffer that is locked with no flags.
     */
    final boolean dynamic;

    long handle = 0;
    /**
     * Size of the last native allocation; size can be smaller. It is reset to 0 whenever the
     * handle is released.
     */
    int capacity;
    int size;
    /**
     * Holds the stride cast to a byte, so strides above 127 wrap: create(n, 200) stores -56, and
     * getElementSize returns -56.
     */
    byte elementSize;

    /**
     * Releases at once. Capacity and size are cleared even when no handle existed, so the next
     * create allocates fresh.
     */
    @Override
    public void dispose() {
        if (handle != 0) {
            IUnknown.Release(handle);
            handle = 0;
        }

        capacity = 0;
        size = 0;
        device.unregisterResource(this);
    }

    /**
     * Returns the native pointer from Lock. Discard is requested only for dynamic buffers, because
     * Direct3D accepts that flag only on dynamic usage.
     */
    @Override
    public long lock(int offset, int length) {
        // 8192 is D3DLOCK_DISCARD
        int flags = dynamic ? 8192 : 0;
        return IDirect3DVertexBuffer.Lock(handle, offset, length, flags);
    }

    @Override
    public void unlock() {
        IDirect3DVertexBuffer.Unlock(handle);
    }

    /**
     * Writes pData into the buffer in one native call, with the same flag choice as lock.
     */
    @Override
    public boolean update(int offset, int length, long pData) {
        int flags = dynamic ? 8192 : 0;
        return jagdx.p.e(IDirect3DVertexBuffer.Upload(handle, offset, length, flags, pData));
    }

    /**
     * Size and stride are stored on every call, but native work happens only on growth. Example:
     * create(1024, s) allocates 1024 and sets capacity to 1024; create(512, s) then keeps that
     * buffer with size 512; create(2048, s) releases it and allocates 2048. Old contents are not
     * copied into the new buffer, so callers refill after a grow.
     */
    @Override
    public boolean create(int newSize, int stride) {
        size = newSize;
        elementSize = (byte) stride;

        // grow the native buffer only when the requested size exceeds its capacity
        if (size > capacity) {
            // D3DUSAGE_WRITEONLY
            int usage = 8;
            int pool;

            if (dynamic) {
                // D3DUSAGE_DYNAMIC in D3DPOOL_DEFAULT
                usage |= 0x200;
                pool = 0;
            } else {
                // D3DPOOL_MANAGED
                pool = 1;
            }

            if (handle != 0) {
                // Releasing the old handle before it is reassigned keeps the previous native
                // buffer from being orphaned.
                IUnknown.Release(handle);
            }

            handle = IDirect3DDevice.CreateVertexBuffer(device.deviceHandle, size, usage, 0, pool);
            capacity = size;
        }

        // True means a native buffer exists, not that this call allocated one.
        return handle != 0;
    }

    @Override
    public int getSizeAlt() {
        return size;
    }

    int getElementSizeAlt2() {
        return elementSize;
    }

    int getElementSizeAlt() {
        return elementSize;
    }

    int getElementSize() {
        return elementSize;
    }

    @Override
    protected void finalize() {
        // Uses the deferred path, so finalization never calls IUnknown.Release directly.
        releaseOnDispose();
    }

    /**
     * Does nothing when there is no handle, leaving size as it was. Unlike dispose, it keeps the
     * registration with the device.
     */
    void releaseOnDispose() {
        if (handle != 0) {
            device.releaseLater(handle);
            handle = 0;
            capacity = 0;
            size = 0;
        }
    }

    void releaseOnDisposeAlt() {
        if (handle != 0) {
            device.releaseLater(handle);
            handle = 0;
            capacity = 0;
            size = 0;
        }
    }

    void releaseDeferred() {
        releaseOnDispose();
    }

    void releaseDeferredAlt() {
        releaseOnDispose();
    }

    /**
     * Registers at once but allocates nothing; handle stays 0 until create succeeds.
     */
    DynamicVertexBuffer(GraphicsDevice device, boolean dynamic) {
        this.device = device;
        this.dynamic = dynamic;
        this.device.registerResource(this);
    }

    @Override
    public void disposeAlt() {
        if (handle != 0) {
            IUnknown.Release(handle);
            handle = 0;
        }

        capacity = 0;
        size = 0;
        device.unregisterResource(this);
    }

    @Override
    public void disposeAlt2() {
        if (handle != 0) {
            IUnknown.Release(handle);
            handle = 0;
        }

        capacity = 0;
        size = 0;
        device.unregisterResource(this);
    }

    @Override
    public long lockAlt(int offset, int length) {
        int flags = dynamic ? 8192 : 0;
        return IDirect3DVertexBuffer.Lock(handle, offset, length, flags);
    }

    @Override
    public long lockAlt2(int offset, int length) {
        int flags = dynamic ? 8192 : 0;
        return IDirect3DVertexBuffer.Lock(handle, offset, length, flags);
    }

    @Override
    public void unlockAlt() {
        IDirect3DVertexBuffer.Unlock(handle);
    }

    @Override
    public boolean updateAlt(int offset, int length, long pData) {
        int flags = dynamic ? 8192 : 0;
        return jagdx.p.e(IDirect3DVertexBuffer.Upload(handle, offset, length, flags, pData));
    }

    @Override
    public boolean updateAlt2(int offset, int length, long pData) {
        int flags = dynamic ? 8192 : 0;
        return jagdx.p.e(IDirect3DVertexBuffer.Upload(handle, offset, length, flags, pData));
    }

    /**
     * Same logic as create.
     */
    @Override
    public boolean createAlt(int newSize, int stride) {
        size = newSize;
        elementSize = (byte) stride;

        if (size > capacity) {
            int usage = 8;
            int pool;

            if (dynamic) {
                usage |= 0x200;
                pool = 0;
            } else {
                pool = 1;
            }

            if (handle != 0) {
                IUnknown.Release(handle);
            }

            handle = IDirect3DDevice.CreateVertexBuffer(device.deviceHandle, size, usage, 0, pool);
            capacity = size;
        }

        return handle != 0;
    }

    @Override
    public boolean createAlt2(int newSize, int stride) {
        size = newSize;
        elementSize = (byte) stride;

        if (size > capacity) {
            int usage = 8;
            int pool;

            if (dynamic) {
                usage |= 0x200;
                pool = 0;
            } else {
                pool = 1;
            }

            if (handle != 0) {
                IUnknown.Release(handle);
            }

            handle = IDirect3DDevice.CreateVertexBuffer(device.deviceHandle, size, usage, 0, pool);
            capacity = size;
        }

        return handle != 0;
    }

    @Override
    public int getSize() {
        return size;
    }
}
