package unnamed;

/**
 * Makes the world-space bounding box of an entity's model: the box is placed at (x, y, z) and
 * sized from the model's bounds, the same fill SceneUtil.drawLocation applies when an existing
 * box is updated.
 */
public class SpriteFactory {

   static Sprite2 createSprite(int x, int y, int z, DrawableModel model, int dummy) {
      Sprite2 box = new Sprite2();
      SceneUtil.drawLocation(box, x, y, z, model, dummy);
      return box;
   }
}
