package unnamed;

/**
 * The tiled middle sprite of the menu's header bar, made from the sprite the menu settings name
 * on the first draw after they change, and dropped when they change again.
 */
public class TooltipSprites {

   public static Sprite middle;
}
