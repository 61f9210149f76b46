/*
 * Wraps a Direct3D index buffer through the jagdx bindings and registers itself with the owning
 * GraphicsDevice at construction. ensureCapacity, reserve and resize share one grow-only path:
 * each computes a byte size, and only when that size exceeds the current capacity does it release
 * the old handle and create a larger buffer. The lock, upload and unlock methods pass straight
 * through to the handle, adding a flag only for dynamic buffers. recycle, discard and retire
 * release the handle at once and unregister, while the package-private release methods and
 * finalize hand it to device.deferRelease and stay registered.
 */
package unnamed;

import jagdx.IDirect3DDevice;
import jagdx.IDirect3DIndexBuffer;
import jagdx.IUnknown;

public class IndexBuffer implements IndexBufferView {

    final GraphicsDevice device;
    final DataType descriptor;
    final boolean dynamic;
    long handle = 0L;
    int capacity;
    int byteSize;

    IndexBuffer(GraphicsDevice device, DataType descriptor, boolean dynamic) {
        this.device = device;
        this.descriptor = descriptor;
        this.dynamic = dynamic;
        this.device.registerResource(this);
    }

    @Override
    public void ensureCapacity(int minimumBytes) {
        // byteSize is set from descriptor.byteSize, minimumBytes and a constant factor before the
        // capacity check. It therefore records the latest request even when that request fits and
        // nothing is reallocated, so getSizeBytes and getByteSize report this request rather than
        // the allocated capacity.
        this.byteSize = -822141047 * this.descriptor.byteSize * minimumBytes;

        // Grow-only: a request at or below capacity keeps the current handle. Capacity starts at
        // 0, so the first request whose computed size is above 0 allocates.
        if (this.byteSize <= this.capacity) {
            return;
        }

        // The old buffer is released immediately rather than deferred, and its contents are not
        // copied, so data must be uploaded again after any growth.
        if (this.handle != 0L) {
            IUnknown.Release(this.handle);
        }

        // write-only usage; dynamic buffers add the dynamic flag and use the default pool
        int flags = 8;
        int pool;
        if (this.dynamic) {
            pool = 0;
            flags |= 0x200;
        } else {
            pool = 1;
        }

        // 16-bit or 32-bit index format
        int format = this.descriptor == DataType.SHORT ? 101 : 102;

        this.handle = IDirect3DDevice.CreateIndexBuffer(
                this.device.deviceHandle,
                this.byteSize,
                flags,
                format,
                pool
        );

        // Capacity only rises here and returns to 0 only through the release methods.
        this.capacity = this.byteSize;
    }

    @Override
    public DataType getLayout() {
        return this.descriptor;
    }

    @Override
    public int getSizeBytes() {
        return this.byteSize;
    }

    @Override
    public int getByteSize() {
        return this.byteSize;
    }

    @Override
    public DataType getFormat() {
        return this.descriptor;
    }

    /**
     * Passes 8192 as the lock flag only for dynamic buffers, matching how the buffer was created.
     * Each lock should be paired with unlock or unlockAll.
     */
    @Override
    public long lockRange(int offsetBytes, int sizeBytes) {
        return IDirect3DIndexBuffer.Lock(this.handle, offsetBytes, sizeBytes, this.dynamic ? 8192 : 0);
    }

    @Override
    public void unlock() {
        IDirect3DIndexBuffer.Unlock(this.handle);
    }

    @Override
    public DataType getUsage() {
        return this.descriptor;
    }

    @Override
    public long lockRead(int offset, int size) {
        return IDirect3DIndexBuffer.Lock(this.handle, offset, size, this.dynamic ? 8192 : 0);
    }

    @Override
    public DataType getElementFormat() {
        return this.descriptor;
    }

    @Override
    public void reserve(int capacity) {
        // Uses the same grow-only path as ensureCapacity, with the argument counted in the same
        // units.
        this.byteSize = -822141047 * this.descriptor.byteSize * capacity;

        if (this.byteSize <= this.capacity) {
            return;
        }

        if (this.handle != 0L) {
            IUnknown.Release(this.handle);
        }

        int flags = 8;
        int pool;
        if (this.dynamic) {
            pool = 0;
            flags |= 0x200;
        } else {
            pool = 1;
        }

        int format = this.descriptor == DataType.SHORT ? 101 : 102;

        this.handle = IDirect3DDevice.CreateIndexBuffer(
                this.device.deviceHandle,
                this.byteSize,
                flags,
                format,
                pool
        );

        this.capacity = this.byteSize;
    }

    @Override
    public void resize(int capacity) {
        // Despite its name, resize never shrinks the buffer: a smaller size only updates byteSize
        // and keeps the larger buffer.
        this.byteSize = -822141047 * this.descriptor.byteSize * capacity;

        if (this.byteSize <= this.capacity) {
            return;
        }

        if (this.handle != 0L) {
            IUnknown.Release(this.handle);
        }

        int flags = 8;
        int pool;
        if (this.dynamic) {
            pool = 0;
            flags |= 0x200;
        } else {
            pool = 1;
        }

        int format = this.descriptor == DataType.SHORT ? 101 : 102;

        this.handle = IDirect3DDevice.CreateIndexBuffer(
                this.device.deviceHandle,
                this.byteSize,
                flags,
                format,
                pool
        );

        this.capacity = this.byteSize;
    }

    @Override
    public DataType getDescriptor() {
        return this.descriptor;
    }

    @Override
    public boolean uploadRange(int offset, int size, long ptr) {
        return jagdx.p.e(IDirect3DIndexBuffer.Upload(this.handle, offset, size, this.dynamic ? 8192 : 0, ptr));
    }

    @Override
    public void unlockAll() {
        IDirect3DIndexBuffer.Unlock(this.handle);
    }

    /**
     * Hands the handle to device.deferRelease instead of releasing it here, then zeroes both sizes
     * so the next capacity request allocates afresh. The object stays registered with the device.
     * freeHandle, clearHandle, resetHandle and disposeHandle have the same body.
     */
    void releaseHandle() {
        if (this.handle != 0L) {
            this.device.deferRelease(this.handle);
            this.handle = 0L;
        }
        this.capacity = 0;
        this.byteSize = 0;
    }

    @Override
    public boolean uploadFrom(int offset, int size, long ptr) {
        return jagdx.p.e(IDirect3DIndexBuffer.Upload(this.handle, offset, size, this.dynamic ? 8192 : 0, ptr));
    }

    @Override
    public boolean uploadData(int offset, int size, long ptr) {
        return jagdx.p.e(IDirect3DIndexBuffer.Upload(this.handle, offset, size, this.dynamic ? 8192 : 0, ptr));
    }

    @Override
    public long lockWrite(int offset, int size) {
        return IDirect3DIndexBuffer.Lock(this.handle, offset, size, this.dynamic ? 8192 : 0);
    }

    void destroy() {
        releaseHandle();
    }

    @Override
    public void recycle() {
        if (this.handle != 0L) {
            IUnknown.Release(this.handle);
            this.handle = 0L;
        }
        this.capacity = 0;
        this.byteSize = 0;
        this.device.unregisterResource(this);
    }

    @Override
    protected void finalize() {
        releaseHandle();
    }

    @Override
    public void discard() {
        if (this.handle != 0L) {
            IUnknown.Release(this.handle);
            this.handle = 0L;
        }
        this.capacity = 0;
        this.byteSize = 0;
        this.device.unregisterResource(this);
    }

    void destroyNow() {
        releaseHandle();
    }

    @Override
    public void retire() {
        if (this.handle != 0L) {
            IUnknown.Release(this.handle);
            this.handle = 0L;
        }
        this.capacity = 0;
        this.byteSize = 0;
        this.device.unregisterResource(this);
    }

    void freeHandle() {
        if (this.handle != 0L) {
            this.device.deferRelease(this.handle);
            this.handle = 0L;
        }
        this.capacity = 0;
        this.byteSize = 0;
    }

    void clearHandle() {
        if (this.handle != 0L) {
            this.device.deferRelease(this.handle);
            this.handle = 0L;
        }
        this.capacity = 0;
        this.byteSize = 0;
    }

    void resetHandle() {
        if (this.handle != 0L) {
            this.device.deferRelease(this.handle);
            this.handle = 0L;
        }
        this.capacity = 0;
        this.byteSize = 0;
    }

    void disposeHandle() {
        if (this.handle != 0L) {
            this.device.deferRelease(this.handle);
            this.handle = 0L;
        }
        this.capacity = 0;
        this.byteSize = 0;
    }
}
