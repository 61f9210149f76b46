package unnamed;

/**
 * Location changes asked for by the zone updates.
 */
public class EffectSpawner {

   /**
    * Queues location id with the given shape and rotation in its layer on a tile of the current
    * scene as a pending change (MoveRequest.primaryList); an id of -1 removes what stands in that
    * layer. A change for the same tile and layer replaces the queued one; a new entry first records
    * the location standing there now, so undoing the change brings it back. The change is applied
    * at once, as the next pass over the list would.
    */
   static void spawn(int plane, int x, int y, int layer, int id, int shape, int rotation, byte dummy) {
      MoveRequest found = null;
      for (MoveRequest candidate = (MoveRequest) MoveRequest.primaryList.takeNextNode((short) 6151); candidate != null; candidate = (MoveRequest) MoveRequest.primaryList.pollCursor((byte) 4)) {
         if (plane == 962109473 * candidate.plane && x == 1907147963 * candidate.tileX && y == 1228443601 * candidate.tileY && layer == -2007062183 * candidate.shape) {
            found = candidate;
            break;
         }
      }

      if (null == found) {
         found = new MoveRequest();
         found.plane = plane * 1465836513;
         found.shape = layer * -2120413463;
         found.tileX = -1245650829 * x;
         found.tileY = 669264177 * y;
         if (x >= 0 && y >= 0 && x < client.world.getWidth(-1017443229) && y < client.world.getHeight(1549316022)) {
            MoveRequest.loadCurrentState(found);
         }

         MoveRequest.primaryList.linkLast(found, (byte) 3);
      }

      found.targetHeight = id * 1575405573;
      found.baseLevel = rotation * 21287947;
      found.targetRotation = shape * 89038045;
      found.dirty = true;
      found.removed = false;
      ScriptState2.processMovement(found, false, 1471300310);
   }
}
