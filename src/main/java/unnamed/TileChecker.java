package unnamed;

/**
 * Tells the minimap builder whether a tile can be drawn yet: the map scene sprite of every object
 * SceneHelper.drawObjects would draw there (wall, game object, floor decoration) must be loaded.
 */
public class TileChecker {

   static boolean isOpen(int plane, int tileX, int tileY, int dummy) {
      EngineContext engine = client.world.getScene((byte) 0);
      return isSceneReady((MapSquare) engine.getWallObject(plane, tileX, tileY, -1766857944))
            && isSceneReady((MapSquare) engine.getGameObject(plane, tileX, tileY, client.decorationFilter, 1352486904))
            && isSceneReady((MapSquare) engine.getFloorDecoration(plane, tileX, tileY, (byte) -38));
   }

   /**
    * An absent object, one without a map scene, or a map scene without a sprite needs nothing.
    */
   static boolean isSceneReady(MapSquare square) {
      if (square == null) {
         return true;
      }

      ObjectDefinition5 rule = (ObjectDefinition5) client.world.getDefinitions(-813982884).getRecord(square.getId((byte) 80), 762243756);
      if (-1 == -1006733743 * rule.shadowSize) {
         return true;
      }

      TintedSprite sprite = (TintedSprite) ObjectDefinition2.mapScenes.getRecord(rule.shadowSize * -1006733743, -598391602);
      return -1 == sprite.spriteId * 726805327 || sprite.isReady(-2041275450);
   }
}
