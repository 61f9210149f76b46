package unnamed;

/**
 * Holds the flat models built for shadows and markers (ModelLoader.buildModelInstance,
 * BufferedResource.buildModel), shared under one lock, and the texture setting they are built
 * with. When the setting changes the cache is cleared, so no model built with the old setting is
 * handed out.
 */
public class ModelCacheHolder {

   public static ClientEvents modelCache = new ClientEvents(64);

   /**
    * Passed to CanvasRenderer.createModel for every model in the cache; read as quality *
    * 1787929851.
    */
   public static int quality;
}
