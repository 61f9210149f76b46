package unnamed;

/**
 * Screen box that a part of an actor's model covered when last drawn, kept per part in
 * BaseWalker.slots. The renderer fills it when it draws the part into it; visible is cleared for a
 * part that has no model. Menus and picking read the box, widened by padding on every side.
 */
public class ComponentBox {
   public boolean visible;
   public int startX;
   public int startY;
   public int endX;
   public int endY;
   public int padding;
}
