package unnamed;

/**
 * One element of the loading screen: it is reset, reports when its resources are loaded and
 * draws itself. The methods come in a form with a trailing dummy argument and plain forms with
 * the same meaning.
 */
public interface Lifecycle {
   void reset(int dummy);

   void onPrefetch();

   void onLoadProgress();

   void prepare();

   boolean isLoaded(byte dummy);

   boolean isReady();

   boolean hasLoaded();

   boolean isComplete();

   void render(boolean fullRedraw, byte dummy);

   void renderFrame(boolean fullRedraw);

   void renderFull(boolean fullRedraw);
}
