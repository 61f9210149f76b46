/*
 * Serves as the base for native resources owned by a GraphicsDevice: the constructor registers the
 * object with the device, and handle holds the native handle once set. recycle, discard and retire
 * release it immediately with IUnknown.Release and unregister. releaseHandle, destroy, destroyNow,
 * releaseNativeHandle and finalize instead pass it to device.deferRelease and leave the object
 * registered. The three binding callbacks are empty here.
 */
package unnamed;

import jagdx.IUnknown;

public abstract class ManagedResource2 implements Releasable {

    final GraphicsDevice device;
    final TextureFormat group;
    final DataType format;
    boolean dynamic;
    /**
     * Native COM handle, 0 when none is held
     */
    long handle = 0L;

    /**
     * Registers this before any subclass constructor body runs, so the device already holds the
     * object while the subclass fields are still unset.
     */
    ManagedResource2(GraphicsDevice device, TextureFormat group, DataType format, boolean dynamic, int unused) {
        this.device = device;
        this.group = group;
        this.format = format;
        this.dynamic = dynamic;
        this.device.registerResource(this);
    }

    public void onUnbind(ResourceBinding binding) {
    }

    void releaseHandle() {
        // Zeroing the handle after handing it off means a second call, or a later finalize, does
        // not pass the same handle again.
        if (handle != 0L) {
            device.deferRelease(handle);
            handle = 0L;
        }
    }

    public void onRelease(ResourceBinding binding) {
    }

    public void onBind(ResourceBinding binding) {
    }

    void destroy() {
        releaseHandle();
    }

    long getNativeHandle() {
        return handle;
    }

    @Override
    public void recycle() {
        if (handle != 0L) {
            IUnknown.Release(handle);
            handle = 0L;
        }
        this.device.unregisterResource(this);
    }

    long getHandle() {
        return handle;
    }

    void releaseNativeHandle() {
        if (handle != 0L) {
            device.deferRelease(handle);
            handle = 0L;
        }
    }

    @Override
    public void retire() {
        if (handle != 0L) {
            IUnknown.Release(handle);
            handle = 0L;
        }
        this.device.unregisterResource(this);
    }

    @Override
    protected void finalize() {
        this.releaseHandle();
    }

    @Override
    public void discard() {
        if (handle != 0L) {
            IUnknown.Release(handle);
            handle = 0L;
        }
        this.device.unregisterResource(this);
    }

    void destroyNow() {
        releaseHandle();
    }
}
