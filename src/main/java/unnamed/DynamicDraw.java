package unnamed;

import java.util.Arrays;

/**
 * Fills shapes on a renderer row by row, inside the renderer's clip rectangle and inside a mask
 * given as one span per clip row.
 */
public class DynamicDraw {

   /**
    * Fills the polygon whose corners are the x, y pairs in points with colour. A row takes the
    * pixels whose centres lie inside the polygon (even-odd rule). Row r of the clip rectangle is
    * limited to the span that starts at starts[r] pixels from the clip's left edge and is
    * lengths[r] pixels long, so the mask arrays hold one entry for each row of the clip.
    */
   public static void fillPolygon(CanvasRenderer canvas, int[] points, int colour, int[] starts, int[] lengths) {
      int count = points.length / 2;
      if (count < 3) {
         return;
      }
      int[] clip = new int[4];
      canvas.getClip(clip);
      int minY = Integer.MAX_VALUE;
      int maxY = Integer.MIN_VALUE;
      for (int index = 0; index < count; index++) {
         int pointY = points[index * 2 + 1];
         if (pointY < minY) {
            minY = pointY;
         }
         if (pointY > maxY) {
            maxY = pointY;
         }
      }
      int top = Math.max(minY, clip[1]);
      int bottom = Math.min(maxY, clip[3] - 1);
      int[] crossings = new int[count];
      for (int y = top; y <= bottom; y++) {
         // Each edge that the row's centre line passes through gives one crossing; an edge is
         // taken as including its lower end and excluding its upper end, so a shared corner is
         // counted once.
         double centreY = y + 0.5;
         int crossingCount = 0;
         for (int index = 0, previous = count - 1; index < count; previous = index++) {
            int x0 = points[previous * 2];
            int y0 = points[previous * 2 + 1];
            int x1 = points[index * 2];
            int y1 = points[index * 2 + 1];
            if (y0 <= centreY != y1 <= centreY) {
               crossings[crossingCount++] = (int) Math.round(x0 + (centreY - y0) * (x1 - x0) / (y1 - y0));
            }
         }
         Arrays.sort(crossings, 0, crossingCount);
         int row = y - clip[1];
         int rowLeft = clip[0] + starts[row];
         int rowRight = Math.min(rowLeft + lengths[row], clip[2]);
         rowLeft = Math.max(rowLeft, clip[0]);
         for (int index = 0; index + 1 < crossingCount; index += 2) {
            int from = Math.max(crossings[index], rowLeft);
            int to = Math.min(crossings[index + 1], rowRight);
            if (to > from) {
               canvas.drawHorizontalLine(from, y, to - from, colour, (byte) 0);
            }
         }
      }
   }
}
