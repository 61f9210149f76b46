package unnamed;

/**
 * Location changes asked for by the zone updates.
 */
public class EffectSpawner {

   /**
    * Places location id with the given shape and rotation in its layer on a tile of the current
    * scene; an id of -1 only removes what stands in that layer. The tile is given plane first, as
    * the zone updates read it.
    */
   static void spawn(int plane, int x, int y, int layer, int id, int shape, int rotation, byte dummy) {
      EntityLocation.place(x, y, plane, layer, id, shape, rotation, dummy);
   }
}
