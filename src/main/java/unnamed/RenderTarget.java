/*
 * Wraps a native Direct3D render target of a given size, format and multisample count, created on
 * a DxRenderer device and registered with it as a managed resource. The handle field is the only
 * native state, and 0 means nothing is held. Every release path checks for 0 before releasing and
 * then zeroes the field, so a handle is never released twice. Nothing recreates the handle, so
 * after any release the handle getters return 0.
 */
package unnamed;

import jagdx.IDirect3DDevice;
import jagdx.IUnknown;

public class RenderTarget implements ManagedResource {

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
   public void onStop() {
      // This releases the native object at once and drops the registration with the device. The
      // releaseHandle methods instead pass the handle to releaseLater and stay registered.
      if (handle != 0L) {
         IUnknown.Release(handle);
         handle = 0L;
      }
      device.unregisterResource(this);
   }

   @Override
   public void releaseHandle() {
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
      // The target is registered with the device right after creation. onStart, onStop and onTick
      // undo that registration.
      handle = IDirect3DDevice.CreateRenderTarget(device.devicePointer, targetWidth, targetHeight, DxRenderer.toD3DFormat(format, priority), multisample + 0, 0, false);
      device.registerResource(this);
   }

   @Override
   public void finalize() {
      // Takes the deferred path, handing any handle to releaseLater instead of calling Release
      // from the finalizer.
      releaseHandleAlt();
   }

   @Override
   public void releaseHandleAlt() {
      if (handle != 0L) {
         device.releaseLater(handle);
         handle = 0L;
      }
   }

   @Override
   public int getHeight() {
      return height;
   }

   /**
    * getTop, getDepth and getBottom all report the height, while getLeft and getRight report the
    * width.
    */
   @Override
   public int getTop() {
      return height;
   }

   @Override
   public int getDepth() {
      return height;
   }

   @Override
   public int getBottom() {
      return height;
   }

   @Override
   public void onStart() {
      // Same immediate Release and unregistration as onStop; the unregister call runs even when no
      // handle is held.
      if (handle != 0L) {
         IUnknown.Release(handle);
         handle = 0L;
      }
      device.unregisterResource(this);
   }

   @Override
   public void onTick() {
      if (handle != 0L) {
         IUnknown.Release(handle);
         handle = 0L;
      }
      device.unregisterResource(this);
   }

   void releaseQuietly() {
      releaseHandleAlt();
   }

   void releaseQuietlyAlt() {
      releaseHandleAlt();
   }

   @Override
   public int getRight() {
      return width;
   }

   @Override
   public int getLeft() {
      return width;
   }

   @Override
   public long getHandle() {
      // Returns 0 once any release path has run.
      return handle;
   }

   @Override
   public long getHandleAlt() {
      return handle;
   }

   @Override
   public long getHandleAlt2() {
      return handle;
   }

   @Override
   public void releaseHandleAlt2() {
      if (handle != 0L) {
         device.releaseLater(handle);
         handle = 0L;
      }
   }

   @Override
   public void releaseHandleAlt3() {
      if (handle != 0L) {
         device.releaseLater(handle);
         handle = 0L;
      }
   }

   @Override
   public void releaseHandleAlt4() {
      if (handle != 0L) {
         device.releaseLater(handle);
         handle = 0L;
      }
   }

   @Override
   public void releaseHandleAlt5() {
      if (handle != 0L) {
         device.releaseLater(handle);
         handle = 0L;
      }
   }
}
