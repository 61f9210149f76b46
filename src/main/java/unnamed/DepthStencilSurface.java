/*
 * Wraps one native depth-stencil surface, which the device creates at construction and registers,
 * and reports its width and height through several getters. The native handle is the only mutable
 * state, and zero means no surface. There are two release routes. onStart, onStop and onTick
 * release the handle at once and unregister from the device. releaseHandle, its Alt variants and
 * finalize hand the handle to device.releaseLater and keep the registration. Every route zeroes
 * the handle, so a repeated release does nothing.
 */
package unnamed;

import jagdx.IDirect3DDevice;
import jagdx.IUnknown;

public class DepthStencilSurface implements ManagedResource {
    final GraphicsDevice device;
    final TextureFormat format;
    final int width;
    final int height;

    /**
     * Native surface pointer from CreateDepthStencilSurface; it is 0 after any release.
     */
    long handle;

    /**
     * getLeft and getRight both return width, while getTop, getBottom and getDepth all return
     * height.
     */
    @Override
    public int getRight() {
        return width;
    }

    @Override
    public int getDepth() {
        return height;
    }

    @Override
    public int getTop() {
        return height;
    }

    /**
     * Releases at once through IUnknown.Release, then leaves the device's resource list; onStart
     * and onTick do the same.
     */
    @Override
    public void onStop() {
        if (handle != 0) {
            IUnknown.Release(handle);
            handle = 0;
        }
        device.unregisterResource(this);
    }

    @Override
    public void onStart() {
        if (handle != 0) {
            IUnknown.Release(handle);
            handle = 0;
        }
        device.unregisterResource(this);
    }

    @Override
    public void releaseHandleAlt() {
        if (handle != 0) {
            device.releaseLater(handle);
            handle = 0;
        }
    }

    /**
     * Finalization goes through releaseHandle, so the handle is queued with the device rather than
     * released directly.
     */
    @Override
    protected void finalize() {
        releaseHandle();
    }

    void releaseOnDispose() {
        releaseHandle();
    }

    void releaseDeferred() {
        releaseHandle();
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    DepthStencilSurface(GraphicsDevice device, TextureFormat format, int width, int height, int multisampleType) {
        this.device = device;
        this.width = width;
        this.height = height;
        this.format = format;
        // GraphicsDevice.getD3DFormat turns the TextureFormat into the native format code.
        // Registering afterwards puts the new surface in the device's list, which the immediate
        // release paths remove it from.
        this.handle = IDirect3DDevice.CreateDepthStencilSurface(this.device.deviceHandle, width, height,
                GraphicsDevice.getD3DFormat(this.format), 0 + multisampleType, 0, false);
        this.device.registerResource(this);
    }

    @Override
    public long getHandle() {
        return this.handle;
    }

    /**
     * Deferred release: the device takes the handle, and this object stays registered.
     */
    @Override
    public void releaseHandle() {
        if (this.handle != 0) {
            this.device.releaseLater(this.handle);
            this.handle = 0;
        }

    }

    @Override
    public void onTick() {
        if (handle != 0) {
            IUnknown.Release(handle);
            handle = 0;
        }

        device.unregisterResource(this);
    }

    @Override
    public long getHandleAlt() {
        return handle;
    }

    @Override
    public int getLeft() {
        return width;
    }

    @Override
    public void releaseHandleAlt5() {
        if (handle != 0) {
            device.releaseLater(handle);
            handle = 0;
        }

    }

    @Override
    public int getBottom() {
        return height;
    }

    @Override
    public long getHandleAlt2() {
        return handle;
    }

    @Override
    public void releaseHandleAlt4() {
        if (handle != 0) {
            device.releaseLater(handle);
            handle = 0;
        }

    }

    @Override
    public void releaseHandleAlt3() {
        if (handle != 0) {
            device.releaseLater(handle);
            handle = 0;
        }

    }

    @Override
    public void releaseHandleAlt2() {
        if (handle != 0) {
            device.releaseLater(handle);
            handle = 0;
        }

    }
}
