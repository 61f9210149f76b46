package unnamed;

/**
 * The screen rectangle of one drawn actor slot, queued so a click inside it can be matched to the
 * actor. SceneModelDef.acquirePooled takes a region from pool when one is there and builds a new
 * one otherwise.
 */
public class ClickRegion extends CachedNode {

   static EventDispatcher pool = new EventDispatcher();

   /**
    * The number of regions in pool, kept multiplied like the other counts.
    */
   static int poolSize;

   SceneActor actor;

   int left;

   int top;

   int right;

   int bottom;
}
