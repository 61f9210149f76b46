/*
 * Creates a single-level DirectX volume texture and fills it from a byte array through the
 * device's shared scratch buffer. The dispose, dispose2 and dispose3 overrides all route to
 * GpuResource.dispose2, releasing the handle at once and unregistering, and every device lost or
 * reset callback hands the texture to device.attachVolumeTexture.
 */
package unnamed;

import jagdx.IDirect3DDevice;
import jagdx.IDirect3DVolumeTexture;

import java.nio.ByteBuffer;

public class VolumeTexture extends GpuResource implements VolumeTextureHandle {

	int width;
	int height;
	int depth;

	@Override
	public void dispose() {
		super.dispose2();
	}

	@Override
	long getNativeHandle() {
		return handle;
	}

	@Override
	public void onUnbindStage(TextureStage stage) {
		super.onUnbindStage(stage);
	}

	@Override
	public void dispose2() {
		super.dispose2();
	}

	@Override
	public void onSetStage(TextureStage stage) {
		super.onUnbindStage(stage);
	}

	@Override
	public void onDeviceReset() {
		device.attachVolumeTexture(this);
	}

	@Override
	public void onDeviceReset2() {
		device.attachVolumeTexture(this);
	}

	@Override
	public void dispose3() {
		super.dispose2();
	}

	@Override
	public void onDeviceLost2() {
		device.attachVolumeTexture(this);
	}

	@Override
	public void onBindStage(TextureStage stage) {
		super.onUnbindStage(stage);
	}

	@Override
	public void onDeviceLost() {
		device.attachVolumeTexture(this);
	}

	@Override
	long getNativeHandle2() {
		return handle;
	}

	VolumeTexture(DirectXSceneBuilder device, TextureFormat format, int width, int height, int depth, boolean mipmapped, byte[] data) {
		super(device, format, TextureUsage.STANDARD, false, width * height * depth);
		this.width = width;
		this.height = height;
		this.depth = depth;
		this.handle = IDirect3DDevice.CreateVolumeTexture(this.device.deviceHandle, this.width, this.height, this.depth, 1, 0, DirectXSceneBuilder.getNativeFormat(this.format, this.usage), 1);
		// Scratch space is sized for the whole volume (width × height × depth × bytes per pixel),
		// since the whole volume is copied in.
		device.ensureScratchCapacity(this.width * this.height * this.depth * (-1152771135 * format.componentCount));
		ByteBuffer buffer = this.device.scratchBuffer;
		// Clearing resets the position to 0, so the data lands at the start of the scratch buffer
		// whose address the upload reads.
		buffer.clear();
		buffer.put(data);
		// Row pitch is width times the same per-pixel size used above; for width 16 and 4 bytes
		// per pixel it is 64.
		IDirect3DVolumeTexture.Upload(handle, 0, 0, 0, 0, width, height, this.depth, width * (format.componentCount * -1152771135), 0, this.device.scratchBufferAddress);
	}
}
