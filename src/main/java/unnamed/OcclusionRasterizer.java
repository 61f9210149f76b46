package unnamed;

/**
 * Software depth rasteriser of SceneCuller, working on the culler's one-third-size depth buffer.
 * In mode 1 the occluder triangles are drawn: each covered cell keeps the nearest depth, and
 * coverage counts the cells written. In mode 2 a query triangle is tested: it counts as hidden
 * when no cell it covers lies in front of the stored depth.
 */
public class OcclusionRasterizer {
   SceneCuller culler;
   int coverage;
   int mode;

   OcclusionRasterizer(SceneCuller culler) {
      this.culler = culler;
   }

   /**
    * Arguments are the three y values, then x, then depth. Returns true in mode 1, and in mode 2
    * true when the whole triangle is behind the buffer (a triangle off the buffer is hidden too).
    */
   boolean rasterizeTriangle(int y0, int y1, int y2, int x0, int x1, int x2, int z0, int z1, int z2) {
      int width = this.culler.bufferWidth;
      int height = this.culler.bufferHeight;
      int[] depth = this.culler.depthBuffer;
      int area = (x1 - x0) * (y2 - y0) - (x2 - x0) * (y1 - y0);
      if(area == 0 || depth == null) {
         return true;
      }

      int minX = Math.max(0, Math.min(x0, Math.min(x1, x2)));
      int maxX = Math.min(width - 1, Math.max(x0, Math.max(x1, x2)));
      int minY = Math.max(0, Math.min(y0, Math.min(y1, y2)));
      int maxY = Math.min(height - 1, Math.max(y0, Math.max(y1, y2)));

      for(int y = minY; y <= maxY; ++y) {
         for(int x = minX; x <= maxX; ++x) {
            // Edge weights of the cell against each side; all share the sign of area inside.
            long w0 = (long)(x2 - x1) * (y - y1) - (long)(y2 - y1) * (x - x1);
            long w1 = (long)(x0 - x2) * (y - y2) - (long)(y0 - y2) * (x - x2);
            long w2 = (long)(x1 - x0) * (y - y0) - (long)(y1 - y0) * (x - x0);
            if(area > 0 ? w0 >= 0L && w1 >= 0L && w2 >= 0L : w0 <= 0L && w1 <= 0L && w2 <= 0L) {
               int z = (int)((w0 * z0 + w1 * z1 + w2 * z2) / area);
               int index = y * width + x;
               if(this.mode == 1) {
                  if(z < depth[index]) {
                     depth[index] = z;
                  }

                  ++this.coverage;
               } else if(z < depth[index]) {
                  return false;
               }
            }
         }
      }

      return true;
   }
}
