package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Text laid out in a box as interface text components draw it (TaggedTextRenderer.drawParagraph):
 * horizontal and vertical alignment, wrapping at the box width and the line limit. The font is
 * RenderFontTest's: line height 5, top padding 4, bottom padding 1; 'A' advances 4 and its glyph
 * has its red row one below the glyph box's top.
 */
public class RenderTextLayoutTest {

   static final int WIDTH = 40;
   static final int HEIGHT = 30;
   static final int BACKGROUND = 0xFF000000;

   SoftwareRenderer renderer;
   int[] pixels;
   TaggedTextRenderer font;

   @Before
   public void bindBuffer() {
      renderer = new SoftwareRenderer(null, null, null, null, null, null, WIDTH, HEIGHT);
      pixels = new int[WIDTH * HEIGHT];
      renderer.bindPixelBuffers(WIDTH, HEIGHT, pixels, new float[WIDTH * HEIGHT]);
      font = renderer.createSprite(new ArchiveEntry(RenderFontTest.metrics()), SpriteDecoder.decodeSprites(RenderFontTest.glyphArchive()), true);
   }

   @After
   public void releaseRenderer() {
      renderer.releaseAll(0);
   }

   /**
    * Draws into the box at (10, 0), 20 by 20, and returns the top-left corner of every red glyph
    * row found, as x + 100 * y, in reading order.
    */
   int[] draw(String text, int width, int align, int vertical, int maxLines, int[] lines) {
      Arrays.fill(pixels, BACKGROUND);
      lines[0] = font.drawParagraph(text, 10, 0, width, 20, -1, -1, align, vertical, 0, maxLines, null, null, null, 0, 0, (short) 0);
      int[] found = new int[8];
      int count = 0;
      for (int y = 0; y < HEIGHT; ++y) {
         for (int x = 0; x < WIDTH; ++x) {
            if (pixels[y * WIDTH + x] == RenderFontTest.RED && (x == 0 || pixels[y * WIDTH + x - 1] != RenderFontTest.RED) && pixels[y * WIDTH + x + 2] == RenderFontTest.RED) {
               found[count++] = x + 100 * y;
            }
         }
      }
      return Arrays.copyOf(found, count);
   }

   @Test
   public void alignsTheTextInTheBox() {
      int[] lines = new int[1];
      // Top: the baseline is the top padding below the box; the glyph box starts a line height
      // above it and the red row one lower.
      assertEquals("left, top", Arrays.toString(new int[] {10}), Arrays.toString(draw("A", 20, 0, 0, 0, lines)));
      assertEquals(1, lines[0]);
      assertEquals("centred", Arrays.toString(new int[] {18}), Arrays.toString(draw("A", 20, 1, 0, 0, lines)));
      assertEquals("right", Arrays.toString(new int[] {26}), Arrays.toString(draw("A", 20, 2, 0, 0, lines)));
      // Middle: (20 - 4 - 1) / 2 = 7 lower than top; bottom: the baseline at 20 - 1.
      assertEquals("middle", Arrays.toString(new int[] {10 + 700}), Arrays.toString(draw("A", 20, 0, 1, 0, lines)));
      assertEquals("bottom", Arrays.toString(new int[] {10 + 1500}), Arrays.toString(draw("A", 20, 0, 2, 0, lines)));
      // Spread: the free height (20 - 4 - 1 - 5) is cut into three gaps of 3, which also widen the
      // line step.
      assertEquals("spread", Arrays.toString(new int[] {10 + 300, 10 + 1100}), Arrays.toString(draw("A A", 9, 0, 3, 0, lines)));
   }

   @Test
   public void wrapsAtTheWidthAndKeepsToTheLineLimit() {
      int[] lines = new int[1];
      // "A A" is 10 wide: in a box 9 wide each A goes on a line of its own, a line height apart.
      assertEquals(Arrays.toString(new int[] {10, 10 + 500, 10 + 1000}), Arrays.toString(draw("A A A", 9, 0, 0, 0, lines)));
      assertEquals(3, lines[0]);
      // A wide box keeps them on one line.
      assertEquals(Arrays.toString(new int[] {10, 16, 22}), Arrays.toString(draw("A A A", 20, 0, 0, 0, lines)));
      assertEquals(1, lines[0]);
      // Two lines at most: the rest is cut.
      assertEquals(Arrays.toString(new int[] {10, 10 + 500}), Arrays.toString(draw("A A A", 9, 0, 0, 2, lines)));
      assertEquals(2, lines[0]);
      // A limit of -1 takes as many lines as the box height holds: 20 / 5 = 4.
      assertEquals(3, font.drawParagraph("A A A", 0, 0, 9, 20, -1, -1, 0, 0, 0, -1, null, null, null, 0, 0, (short) 0));
      assertEquals(2, font.drawParagraph("A A A", 0, 0, 9, 10, -1, -1, 0, 0, 0, -1, null, null, null, 0, 0, (short) 0));
      // Justified: every line but the last is stretched to the width by its spaces.
      assertEquals(Arrays.toString(new int[] {10, 20, 10 + 500}), Arrays.toString(draw("A A A", 14, 3, 0, 0, lines)));
   }
}
