package unnamed;

/**
 * Client-wide objects that are made once and then shared: the native library loader, the spot
 * animation types and a cached overlay image.
 */
public class ClientStateHolder {
   /**
    * Loads the native libraries (jaggl, jagdx); AccountModeState.getInstance hands it out and
    * throws while it is null.
    */
   public static StorageBackend clientEngine;
   /**
    * The spot animation types (CanvasHolder), read by id.
    */
   public static EventQueue menuPanel;
   /**
    * Dropped with SpriteRenderer.font so that both are made again.
    */
   static Sprite overlayImage;
}
