/*
 * Base for native GPU resources: the constructor registers the object with its device, and handle
 * holds the native pointer, 0 meaning none. The dispose methods release the handle at once and
 * unregister, while freeNativeHandle and its callers, finalize included, hand it to
 * device.releaseLater instead. Both paths zero the handle, so a second call releases nothing.
 */
package unnamed;

import jagdx.IUnknown;

public abstract class GpuResource implements NativeResource {

	TextureFormat format;
	
	boolean mipmapped;
	
	DirectXSceneBuilder device;
	
	TextureUsage usage;
	
	long handle = 0L;
	
	public void onBindStage(TextureStage stage) {
	}

	long getNativeHandle() {
		return handle;
	}

	void releaseHandleLater() {
		freeNativeHandle();
	}

	@Override
	public void finalize() {
		freeNativeHandle();
	}

	void freeNativeHandle() {
		if(handle != 0L) {
			device.releaseLater(handle);
			handle = 0L;
		}
	}

	public void onUnbindStage(TextureStage stage) {
	}

	@Override
	public void dispose3() {
		if(handle != 0L) {
			IUnknown.Release(handle);
			handle = 0L;
		}
		// Unregistering happens even when the handle was already zero.
		device.unregisterResource(this);
	}
	
	@Override
	public void dispose() {
		if(handle != 0L) {
			IUnknown.Release(handle);
			handle = 0L;
		}
		device.unregisterResource(this);
	}

	void releaseHandleNow() {
		freeNativeHandle();
	}

	@Override
	public void dispose2() {
		if(handle != 0L) {
			IUnknown.Release(handle);
			handle = 0L;
		}
		device.unregisterResource(this);
	}

	GpuResource(DirectXSceneBuilder device, TextureFormat format, TextureUsage usage, boolean mipmapped, int extra) {
		this.device = device;
		this.format = format;
		this.usage = usage;
		this.mipmapped = mipmapped;
		this.device.registerResource(this);
	}
	
	public void onSetStage(TextureStage stage) {
	}

	long getNativeHandle2() {
		return handle;
	}

	void freeNativeHandleAlt() {
		if(handle != 0L) {
			device.releaseLater(handle);
			handle = 0L;
		}
	}
}
