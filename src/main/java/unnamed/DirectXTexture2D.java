/*
 * Exposes a two-dimensional Direct3D texture through the Texture interface, mostly by forwarding
 * to the inherited DirectXTexture members, with several interface methods mapping to the same
 * inherited call. The four region read-back methods (stretchRegion, drawIntPixels, paintRegion,
 * tileRegion) share one sequence: take texture level 0, stretch the requested rectangle onto a
 * temporary render target, download it into the shared context buffer, then copy ints out into the
 * caller's array. The context's buffer and byteBuffer are reused by every read-back, so each call
 * overwrites what the previous one left there.
 */
package unnamed;

import jagdx.IDirect3DDevice;
import jagdx.IDirect3DSurface;
import jagdx.IDirect3DTexture;
import jagdx.IUnknown;

public class DirectXTexture2D extends DirectXTexture implements Texture {

    DirectXTexture2D(DirectXRenderer renderer, TextureFormat formatter, DataType priority, int width, int height) {
	// Passes the caller's size, format and priority through, adding the fixed constants 1025 and 0
	// that this 2D type always supplies to DirectXTexture.
	super(renderer, formatter, priority, width, height, 1025, 0);
    }

    @Override
    public Surface getSlot(int slot) {
	// Each call allocates a fresh TextureSurface bound to this texture and the given index, so two
	// calls with the same slot yield distinct objects; getBuffer and getChannel build the same
	// kind of wrapper.
	return new TextureSurface(this, slot);
    }

    @Override
    public void pause() {
	// Routes to the inherited resume, the same call that release and resume make.
	super.resume();
    }

    @Override
    public float getOpacity() {
	return super.getRate();
    }

    @Override
    public void begin() {
	super.end();
    }

    @Override
    public int getOffset() {
	// Reports the inherited height, as getStride and getHeight also do.
	return super.getHeight();
    }

    @Override
    public void process() {
	super.end();
    }

    @Override
    public int getHeight() {
	return super.getHeight();
    }

    @Override
    public float getVolume() {
	return super.getPitch();
    }

    /* Copies a region of the top level through a temporary render target into pixels. */
    @Override
    public void stretchRegion(int x, int y, int width, int height, int[] pixels,
			      int offset) {
	// GetSurfaceLevel hands back a referenced surface handle, which must be released below whether
	// or not the copy succeeds.
	long surface = IDirect3DTexture.GetSurfaceLevel(texture, 0);
	// The temporary target has exactly the region's size, so the copy below maps the source
	// rectangle one to one onto it starting at its origin.
	long target = IDirect3DDevice.CreateRenderTarget(context.device, width,
							 height,
							 21,
							 0, 0, true);
	// Four bytes per pixel; for a 16 by 8 region this asks for 512 bytes, which later become 128
	// ints.
	context.ensureBuffer(height * width * 4);
	// Pixels are downloaded only when SignCheck.isNotNegative accepts the StretchRect result;
	// otherwise pixels is left untouched.
	if (SignCheck.isNotNegative
	    (IDirect3DDevice.StretchRect(context.device, surface, x, y, width,
					 height, target, 0, 0, width, height, 1))) {
	    // The row pitch passed is width * 4, so a 16-pixel-wide region is read as 64-byte rows
	    // with no padding.
	    IDirect3DSurface.Download(target, 0, 0, width, height, width * 4,
				      16,
				      (context.buffer));
	    (context.byteBuffer).clear();
	    (context.byteBuffer).asIntBuffer().get(pixels);
	}
	// Both handles are released on success and failure alike, so no native reference from
	// GetSurfaceLevel or CreateRenderTarget is kept past this call.
	IUnknown.Release(surface);
	IUnknown.Release(target);
    }

    @Override
    public void clear() {
	super.end();
    }

    @Override
    public float getScale() {
	return super.getRate();
    }

    @Override
    public void release() {
	super.resume();
    }

    @Override
    public void drawArgb(int x, int y, int width, int height, int[] pixels,
			 int offset, int stride) {
	super.drawArgb(x, y, width, height, pixels, offset, stride);
    }

    @Override
    public float scaleY(float f) {
	return super.scaleY(f);
    }

    @Override
    public int getCount() {
	// getCount and getId both return the inherited id.
	return super.getId();
    }

    @Override
    public void end() {
	super.end();
    }

    @Override
    public void fillRect
	(int x, int y, int width, int height, int colour, int mode) {
	super.fillRect(x, y, width, height, colour, mode);
    }

    @Override
    public float adjustVolume(float f) {
	return super.scaleX(f);
    }

    @Override
    public void removeTask(Task task) {
	// Hands the task to the inherited addTask, as insertTask and addTask do.
	super.addTask(task);
    }

    @Override
    public float getPitch() {
	return super.getPitch();
    }

    @Override
    public float applyGain(float f) {
	return super.scaleX(f);
    }

    @Override
    public void scrollRegion(int x, int y, int width, int height, int[] pixels,
			     int offset, int stride) {
	// scrollRegion, fadeRegion, mixRegion and copyRegion all draw through the inherited drawArgb
	// with their arguments unchanged.
	super.drawArgb(x, y, width, height, pixels, offset, stride);
    }

    @Override
    public Surface getBuffer(int level) {
	return new TextureSurface(this, level);
    }

    @Override
    public boolean isVisible() {
	// Visibility is reported from the inherited dirty flag.
	return super.isDirty();
    }

    @Override
    public void setLooping(boolean first, boolean second) {
	// setLooping, setMuted and setFlags all pass both booleans, in order, to the inherited
	// setFlags.
	super.setFlags(first, second);
    }

    @Override
    public void resume() {
	super.resume();
    }

    @Override
    public float getDepth() {
	return super.getPitch();
    }

    @Override
    public int getStride() {
	return super.getHeight();
    }

    @Override
    public void fadeRegion(int x, int y, int width, int height, int[] pixels,
			   int offset, int stride) {
	super.drawArgb(x, y, width, height, pixels, offset, stride);
    }

    @Override
    public void overlayRegion
	(int x, int y, int width, int height, int[] pixels, int[] mask,
	 int offset) {
	// overlayRegion, blendPixels and maskRegion take the same path as invertRegion, passing pixels
	// together with the mask array.
	super.invertRegion(x, y, width, height, pixels, mask, offset);
    }

    @Override
    public void drawPixels
	(int x, int y, int width, int height, byte[] data,
	 TextureFormat formatter, int offset, int stride) {
	// Byte-based drawing from drawPixels, drawBytes and drawBlock ends up in the inherited
	// drawBlock with the caller's format.
	super.drawBlock(x, y, width, height, data, formatter, offset, stride);
    }

    @Override
    public boolean isReady() {
	return super.isEnabled();
    }

    @Override
    public float scaleX(float f) {
	return super.scaleX(f);
    }

    @Override
    public void setFlags(boolean first, boolean second) {
	super.setFlags(first, second);
    }

    @Override
    public Surface getChannel(int level) {
	return new TextureSurface(this, level);
    }

    @Override
    public void drawIntPixels
	(int x, int y, int width, int height, int[] pixels, int offset) {
	// Runs the same level-0 stretch, download and release sequence as stretchRegion, with
	// identical sizes and buffer use.
	long surface = IDirect3DTexture.GetSurfaceLevel(texture, 0);
	long target = IDirect3DDevice.CreateRenderTarget(context.device, width,
							 height,
							 21,
							 0, 0, true);
	context.ensureBuffer(height * width * 4);
	if (SignCheck.isNotNegative
	    (IDirect3DDevice.StretchRect(context.device, surface, x, y, width,
					 height, target, 0, 0, width, height, 1))) {
	    IDirect3DSurface.Download(target, 0, 0, width, height, width * 4,
				      16,
				      (context.buffer));
	    (context.byteBuffer).clear();
	    (context.byteBuffer).asIntBuffer().get(pixels);
	}
	IUnknown.Release(surface);
	IUnknown.Release(target);
    }

    @Override
    public boolean isEnabled() {
	return super.isEnabled();
    }

    @Override
    public void paintRegion(int x, int y, int width, int height, int[] pixels,
			    int offset) {
	// Same read-back as stretchRegion, writing into the shared context buffer before copying into
	// pixels.
	long surface = IDirect3DTexture.GetSurfaceLevel(texture, 0);
	long target = IDirect3DDevice.CreateRenderTarget(context.device, width,
							 height,
							 21,
							 0, 0, true);
	context.ensureBuffer(height * width * 4);
	if (SignCheck.isNotNegative
	    (IDirect3DDevice.StretchRect(context.device, surface, x, y, width,
					 height, target, 0, 0, width, height, 1))) {
	    IDirect3DSurface.Download(target, 0, 0, width, height, width * 4,
				      16,
				      (context.buffer));
	    (context.byteBuffer).clear();
	    (context.byteBuffer).asIntBuffer().get(pixels);
	}
	IUnknown.Release(surface);
	IUnknown.Release(target);
    }

    @Override
    public float applyScale(float f) {
	return super.scaleY(f);
    }

    @Override
    public void tileRegion(int x, int y, int width, int height, int[] pixels,
			   int offset) {
	// Same read-back again; a failing StretchRect still releases both handles and leaves pixels as
	// it was.
	long surface = IDirect3DTexture.GetSurfaceLevel(texture, 0);
	long target = IDirect3DDevice.CreateRenderTarget(context.device, width,
							 height,
							 21,
							 0, 0, true);
	context.ensureBuffer(height * width * 4);
	if (SignCheck.isNotNegative
	    (IDirect3DDevice.StretchRect(context.device, surface, x, y, width,
					 height, target, 0, 0, width, height, 1))) {
	    IDirect3DSurface.Download(target, 0, 0, width, height, width * 4,
				      16,
				      (context.buffer));
	    (context.byteBuffer).clear();
	    (context.byteBuffer).asIntBuffer().get(pixels);
	}
	IUnknown.Release(surface);
	IUnknown.Release(target);
    }

    @Override
    public float getAlpha() {
	return super.getPitch();
    }

    @Override
    public void insertTask(Task task) {
	super.addTask(task);
    }

    @Override
    public void clearRegion
	(int x, int y, int width, int height, int colour, int mode) {
	super.fillRect(x, y, width, height, colour, mode);
    }

    @Override
    public int getId() {
	return super.getId();
    }

    @Override
    public float applyPan(float f) {
	// adjustVolume, applyGain, applyPan, applyTilt and clampTo all return the inherited scaleX of
	// their argument.
	return super.scaleX(f);
    }

    @Override
    public void mixRegion(int x, int y, int width, int height, int[] pixels,
			  int offset, int stride) {
	super.drawArgb(x, y, width, height, pixels, offset, stride);
    }

    @Override
    public void drawBlock(int x, int y, int width, int height, byte[] data,
			  TextureFormat formatter, int offset, int stride) {
	super.drawBlock(x, y, width, height, data, formatter, offset, stride);
    }

    @Override
    public void drawBytes(int x, int y, int width, int height, byte[] data,
			  TextureFormat formatter, int offset, int stride) {
	super.drawBlock(x, y, width, height, data, formatter, offset, stride);
    }

    @Override
    public void blendPixels
	(int x, int y, int width, int height, int[] pixels, int[] mask,
	 int offset) {
	super.invertRegion(x, y, width, height, pixels, mask, offset);
    }

    @Override
    public float applyTilt(float f) {
	return super.scaleX(f);
    }

    @Override
    public void setMuted(boolean first, boolean second) {
	super.setFlags(first, second);
    }

    @Override
    public void addTask(Task task) {
	super.addTask(task);
    }

    @Override
    public boolean isDirty() {
	return super.isDirty();
    }

    @Override
    public void maskRegion
	(int x, int y, int width, int height, int[] pixels, int[] mask,
	 int offset) {
	super.invertRegion(x, y, width, height, pixels, mask, offset);
    }

    @Override
    public float applyFade(float f) {
	// applyScale and applyFade return the inherited scaleY of their argument.
	return super.scaleY(f);
    }

    @Override
    public float getRate() {
	return super.getRate();
    }

    @Override
    public void copyRegion(int x, int y, int width, int height, int[] pixels,
			   int offset, int stride) {
	super.drawArgb(x, y, width, height, pixels, offset, stride);
    }

    @Override
    public float clampTo(float f) {
	return super.scaleX(f);
    }

    @Override
    public float getSpeed() {
	// getVolume, getDepth, getAlpha and getSpeed all report the inherited pitch.
	return super.getPitch();
    }

    @Override
    public void invertRegion
	(int x, int y, int width, int height, int[] pixels, int[] mask,
	 int offset) {
	super.invertRegion(x, y, width, height, pixels, mask, offset);
    }

}
