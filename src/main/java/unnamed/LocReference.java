package unnamed;

/**
 * A loc named by its map position, shape, rotation and id: the target of a sub-interface opened
 * on a loc. findTarget gives the loc while it is still in the loaded scene.
 */
public class LocReference {
   final SceneCoord tile;
   final int shape;
   final int rotation;
   final int locId;

   public LocReference(SceneCoord tile, int shape, int rotation, int locId) {
      this.tile = tile;
      this.shape = shape;
      this.rotation = rotation;
      this.locId = locId;
   }

   /**
    * The loc on the tile's layer for this shape when its id is locId, or null when the tile lies
    * outside the loaded area, no scene is built or another loc (or none) is there.
    */
   public MapSquare findTarget(int dummy) {
      EngineContext scene = client.world.getScene((byte) 0);
      if (null == scene) {
         return null;
      }
      SceneCoord base = client.world.getOrigin((byte) 27);
      int x = this.tile.x * -494362861 - base.x * -494362861;
      int z = this.tile.z * 1139830351 - base.z * 1139830351;
      if (x < 0 || z < 0 || x >= client.world.getWidth(-2132142960) || z >= client.world.getHeight(-416186886)) {
         return null;
      }
      int layer = ItemSlotType.values(0)[this.shape].group * -38662661;
      MapSquare loc = scene.findLocation(this.tile.plane, layer, x, z, 0);
      if (null != loc && loc.getId((byte) -62) == this.locId) {
         return loc;
      }
      return null;
   }
}
