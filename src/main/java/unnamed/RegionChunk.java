package unnamed;

/**
 * One block of a chunked scene: sizeX by sizeZ chunks copied from a source position and plane to
 * a target chunk position and plane, turned by rotation quarter turns. Source coordinates are in
 * tiles, target coordinates and sizes in chunks.
 */
public class RegionChunk extends CachedNode {
   /**
    * The blocks of the current chunked scene, in the order they are applied.
    */
   public static EventDispatcher chunks = new EventDispatcher();

   int sourcePlane;
   int sourceX;
   int sourceZ;
   int targetPlane;
   int targetX;
   int targetZ;
   int sizeX;
   int sizeZ;
   int rotation;
}
