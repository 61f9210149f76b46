package unnamed;

/**
 * One webcam frame, filled by the streaming library: width by height pixels, stored row by row
 * in buffer.
 */
public class WebcamFrame {
   public int[] buffer;
   public int width;
   public int height;

   /**
    * Reverses every row in place, so the picture is mirrored left to right.
    */
   void mirror() {
      for (int row = 0; row < this.height; ++row) {
         int left = row * this.width;
         int right = left + this.width - 1;

         while (left < right) {
            int pixel = this.buffer[left];
            this.buffer[left++] = this.buffer[right];
            this.buffer[right--] = pixel;
         }
      }
   }

   /**
    * Reverses the order of the rows in place, so the picture is turned upside down.
    */
   void flip() {
      int top = 0;
      int bottom = (this.height - 1) * this.width;

      while (top < bottom) {
         for (int column = 0; column < this.width; ++column) {
            int pixel = this.buffer[top + column];
            this.buffer[top + column] = this.buffer[bottom + column];
            this.buffer[bottom + column] = pixel;
         }

         top += this.width;
         bottom -= this.width;
      }
   }
}
