/*
 * Declares Sprite2 getters and int counters; only getSpriteAt and indexOf take an argument, a
 * byte.
 */
package unnamed;

public interface SpriteSheet {
   Sprite2 getSprite();

   Sprite2 getSpriteAt(byte index);

   int getFrames();

   Sprite2 getSpriteSheet();

   Sprite2 getTexture();

   int getSize();

   int getLayer();

   int indexOf(byte value);

   int getTotal();

   Sprite2 getBackground();
}
