package unnamed;

import jagdx.IDirect3DDevice;
import jagdx.IUnknown;

/**
 * Wraps a native render target. A handle of 0 means none is held, and each release path zeroes it
 * so repeated calls do nothing.
 */
public class RenderTarget implements Surface {

   DataType priority;
   int width;
   TextureFormat format;
   DxRenderer device;
   int height;
   long handle;

   @Override
   public int getWidth() {
      return width;
   }

   @Override
   public void resume() {
      // This releases the native object at once and drops the registration with the device. Open
      // and the other deferred paths instead pass the handle to releaseLater and stay registered.
      if (handle != 0L) {
         IUnknown.Release(handle);
         handle = 0L;
      }
      device.unregisterResource(this);
   }

   @Override
   public void suspend() {
      if (handle != 0L) {
         device.releaseLater(handle);
         handle = 0L;
      }
   }

   RenderTarget(DxRenderer renderer, TextureFormat pixelFormat, DataType drawPriority, int targetWidth, int targetHeight, int multisample) {
      device = renderer;
      width = targetWidth;
      height = targetHeight;
      format = pixelFormat;
      priority = drawPriority;
      // The target is registered with the device right after creation. Release, resume and pause
      // undo that registration.
      handle = IDirect3DDevice.CreateRenderTarget(device.devicePointer, targetWidth, targetHeight, DxRenderer.toD3DFormat(format, priority), multisample + 0, 0, false);
      device.registerResource(this);
   }

   @Override
   public void finalize() {
      // The finalizer takes the deferred path and never unregisters.
      open();
   }

   @Override
   public void open() {
      if (handle != 0L) {
         device.releaseLater(handle);
         handle = 0L;
      }
   }

   @Override
   public int getHeight() {
      return height;
   }

   @Override
   public int getHeightAlt() {
      return height;
   }

   @Override
   public int getHeightAlt2() {
      return height;
   }

   @Override
   public int getHeightAlt3() {
      return height;
   }

   @Override
   public void release() {
      if (handle != 0L) {
         IUnknown.Release(handle);
         handle = 0L;
      }
      device.unregisterResource(this);
   }

   @Override
   public void pause() {
      if (handle != 0L) {
         IUnknown.Release(handle);
         handle = 0L;
      }
      device.unregisterResource(this);
   }

   void releaseQuietly() {
      open();
   }

   void releaseQuietlyAlt() {
      open();
   }

   @Override
   public int getWidthAlt2() {
      return width;
   }

   @Override
   public int getWidthAlt() {
      return width;
   }

   @Override
   public long getRemaining() {
      return handle;
   }

   @Override
   public long getDuration() {
      return handle;
   }

   @Override
   public long getElapsed() {
      return handle;
   }

   @Override
   public void seekStart() {
      if (handle != 0L) {
         device.releaseLater(handle);
         handle = 0L;
      }
   }

   @Override
   public void skipNext() {
      if (handle != 0L) {
         device.releaseLater(handle);
         handle = 0L;
      }
   }

   @Override
   public void wake() {
      if (handle != 0L) {
         device.releaseLater(handle);
         handle = 0L;
      }
   }

   @Override
   public void close() {
      if (handle != 0L) {
         device.releaseLater(handle);
         handle = 0L;
      }
   }
}
