/*
 * Declares painting methods that each take a Board; paintWith and paintClipped also take
 * coordinates and a flag.
 */
package unnamed;

public interface Painter {
   void paintWith(Board board, int x, int y, boolean flag, int mode);

   void paintAt(Board board, int index);

   void paintAll(Board board);

   void repaint(Board board);

   void paintClipped(Board board, int x, int y, boolean flag);
}
