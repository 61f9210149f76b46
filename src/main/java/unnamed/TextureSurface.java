/*
 * Represents one mip level of a DxTexture as a surface, registering with the texture's renderer
 * when built but fetching the native surface only when a handle getter first needs it. Release
 * comes in two kinds: resume, release and pause call Release at once and unregister. The other
 * release methods pass the handle to the renderer's releaseLater and keep the registration. After
 * either kind, the next handle getter calls GetSurfaceLevel again for the same level.
 */
package unnamed;

import jagdx.IDirect3DTexture;
import jagdx.IUnknown;

public class TextureSurface implements Surface, TextureLevel {

   long handle;
   DxTexture texture;
   int level;

   @Override
   public void seekStart() {
      if (handle != 0L) {
         texture.renderer.releaseLater(handle);
         handle = 0L;
      }
   }

   /**
    * The three width getters return texture.getId(), and the height getters return
    * texture.getHeight().
    */
   @Override
   public int getWidth() {
      return texture.getId();
   }

   @Override
   public int getHeight() {
      return texture.getHeight();
   }

   // The surface of the mip level is fetched lazily on first access.
   @Override
   public long getDuration() {
      if (handle == 0L) {
         handle = IDirect3DTexture.GetSurfaceLevel(texture.texturePointer, level);
      }
      return handle;
   }

   @Override
   public void resume() {
      if (handle != 0L) {
         // Releases at once, then drops the registration even when no handle was held.
         IUnknown.Release(handle);
         handle = 0L;
      }
      texture.renderer.unregisterResource(this);
   }

   @Override
   public int getWidthAlt() {
      return texture.getId();
   }

   @Override
   public void finalize() {
      // Uses the deferred path through open, so the finalizer never calls Release directly.
      open();
   }

   @Override
   public void wake() {
      if (handle != 0L) {
         texture.renderer.releaseLater(handle);
         handle = 0L;
      }
   }

   @Override
   public int getHeightAlt2() {
      return texture.getHeight();
   }

   @Override
   public int getHeightAlt3() {
      return texture.getHeight();
   }

   @Override
   public void release() {
      if (handle != 0L) {
         IUnknown.Release(handle);
         handle = 0L;
      }
      texture.renderer.unregisterResource(this);
   }

   @Override
   public void pause() {
      if (handle != 0L) {
         IUnknown.Release(handle);
         handle = 0L;
      }
      texture.renderer.unregisterResource(this);
   }

   void releaseQuietlyAlt() {
      open();
   }

   TextureSurface(DxTexture owner, int mipLevel) {
      level = mipLevel;
      texture = owner;
      // No native surface is fetched here; handle stays 0 until a getter asks for it.
      texture.renderer.registerResource(this);
   }

   @Override
   public int getWidthAlt2() {
      return texture.getId();
   }

   @Override
   public void suspend() {
      if (handle != 0L) {
         texture.renderer.releaseLater(handle);
         handle = 0L;
      }
   }

   @Override
   public long getRemaining() {
      // Same lazy fetch as getDuration, sharing the one cached handle.
      if (handle == 0L) {
         handle = IDirect3DTexture.GetSurfaceLevel(texture.texturePointer, level);
      }
      return handle;
   }

   void releaseQuietly() {
      open();
   }

   @Override
   public void open() {
      if (handle != 0L) {
         texture.renderer.releaseLater(handle);
         handle = 0L;
      }
   }

   @Override
   public void skipNext() {
      if (handle != 0L) {
         texture.renderer.releaseLater(handle);
         handle = 0L;
      }
   }

   @Override
   public long getElapsed() {
      if (handle == 0L) {
         handle = IDirect3DTexture.GetSurfaceLevel(texture.texturePointer, level);
      }
      return handle;
   }

   @Override
   public int getHeightAlt() {
      return texture.getHeight();
   }

   @Override
   public void close() {
      if (handle != 0L) {
         texture.renderer.releaseLater(handle);
         handle = 0L;
      }
   }
}
