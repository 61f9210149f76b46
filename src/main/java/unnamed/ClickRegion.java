package unnamed;

/**
 * The screen rectangle of one drawn actor slot, queued so a click inside it can be matched to the
 * actor. Used regions go back to pool; SceneModelDef.acquirePooled takes one from there before
 * building a new one.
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
