package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * A font as the loading screen gets it: its glyphs decoded from a sprite archive's bytes, its
 * metrics from the metrics file, made by the software renderer and drawn into the renderer's
 * pixel buffer. The glyph of 'A' is 3 by 2 pixels with one pad pixel on top, drawn in the palette
 * colours; 'B' is a 2 by 2 block. Every other code has an empty glyph.
 */
public class RenderFontTest {

   static final int WIDTH = 40;
   static final int HEIGHT = 20;
   static final int BACKGROUND = 0xFF000000;
   static final int RED = 0xFF0000;
   static final int GREEN = 0x00FF00;

   SoftwareRenderer renderer;
   int[] pixels;

   /**
    * A palette sprite archive of 256 frames in the decoder's layout: the frames' pixels from the
    * front, then the palette, then the trailer of canvas size, palette size, the pads, sizes and
    * the frame count.
    */
   static byte[] glyphArchive() {
      PacketBuffer out = new PacketBuffer(4096);
      // Frames follow one another in code order, each a flags byte and its pixels.
      for (int frame = 0; frame < 256; ++frame) {
         if (frame == 'A') {
            // Row-major, index 1 (red) with a transparent middle in the top row, 2 (green) below.
            out.writeByte(0, (byte) 0);
            for (int index : new int[] {1, 0, 1, 2, 2, 2}) {
               out.writeByte(index, (byte) 0);
            }
         } else if (frame == 'B') {
            // Column-major (flag 1) with an alpha plane (flag 2) that is all 0xFF.
            out.writeByte(3, (byte) 0);
            for (int index : new int[] {1, 2, 1, 2}) {
               out.writeByte(index, (byte) 0);
            }
            for (int i = 0; i < 4; ++i) {
               out.writeByte(0xFF, (byte) 0);
            }
         } else {
            out.writeByte(0, (byte) 0);
         }
      }
      out.writeMedium(RED, (byte) 0);
      out.writeMedium(GREEN, (byte) 0);
      out.writeShort(4, 0);
      out.writeShort(4, 0);
      out.writeByte(2, (byte) 0);
      for (int frame = 0; frame < 256; ++frame) {
         out.writeShort(0, 0);
      }
      for (int frame = 0; frame < 256; ++frame) {
         out.writeShort(frame == 'A' ? 1 : 0, 0);
      }
      for (int frame = 0; frame < 256; ++frame) {
         out.writeShort(frame == 'A' ? 3 : frame == 'B' ? 2 : 0, 0);
      }
      for (int frame = 0; frame < 256; ++frame) {
         out.writeShort(frame == 'A' || frame == 'B' ? 2 : 0, 0);
      }
      out.writeShort(256, 0);
      return Arrays.copyOf(out.data, out.offset * -1980757211);
   }

   /**
    * Advances: 'A' 4, 'B' 3, ' ' 2, others 1; line height 5, top 4, bottom 1; one kerning pair:
    * 'A' then 'B' moves B one pixel left.
    */
   static byte[] metrics() {
      PacketBuffer out = new PacketBuffer(512);
      for (int code = 0; code < 256; ++code) {
         out.writeByte(code == 'A' ? 4 : code == 'B' ? 3 : code == ' ' ? 2 : 1, (byte) 0);
      }
      out.writeByte(5, (byte) 0);
      out.writeByte(4, (byte) 0);
      out.writeByte(1, (byte) 0);
      out.writeByte(1, (byte) 0);
      out.writeShort(1, 0);
      out.writeByte('A', (byte) 0);
      out.writeByte('B', (byte) 0);
      out.writeByte(-1, (byte) 0);
      return Arrays.copyOf(out.data, out.offset * -1980757211);
   }

   @Before
   public void bindBuffer() {
      renderer = new SoftwareRenderer(null, null, null, null, null, null, WIDTH, HEIGHT);
      pixels = new int[WIDTH * HEIGHT];
      Arrays.fill(pixels, BACKGROUND);
      renderer.bindPixelBuffers(WIDTH, HEIGHT, pixels, new float[WIDTH * HEIGHT]);
   }

   @After
   public void releaseRenderer() {
      renderer.releaseAll(0);
   }

   TaggedTextRenderer font() {
      return renderer.createSprite(new ArchiveEntry(metrics()), SpriteDecoder.decodeSprites(glyphArchive()), true);
   }

   int at(int x, int y) {
      return pixels[y * WIDTH + x];
   }

   void assertGlyphA(int x, int y) {
      // The top pad puts the first row one below y.
      assertEquals(RED, at(x, y + 1));
      assertEquals(BACKGROUND, at(x + 1, y + 1));
      assertEquals(RED, at(x + 2, y + 1));
      assertEquals(GREEN, at(x, y + 2));
      assertEquals(GREEN, at(x + 2, y + 2));
   }

   @Test
   public void drawsDecodedGlyphsAlongTheBaseline() {
      TaggedTextRenderer font = font();
      // The baseline is at y 10 and the line height is 5: glyph boxes start at row 5.
      font.drawPlainText("AB A", 2, 10, -1, -1);
      assertGlyphA(2, 5);
      // B follows A's advance of 4, less the kerning of 1; its column-major bytes come out as
      // columns.
      assertEquals(RED, at(5, 5));
      assertEquals(RED, at(6, 5));
      assertEquals(GREEN, at(5, 6));
      assertEquals(GREEN, at(6, 6));
      // The space advances 2 and draws nothing.
      assertGlyphA(10, 5);
      assertEquals(BACKGROUND, at(9, 6));
      // Rows above the glyphs and beyond the text stay as they were.
      for (int x = 0; x < WIDTH; ++x) {
         assertEquals(BACKGROUND, at(x, 4));
         assertEquals(BACKGROUND, at(x, 8));
      }
      assertEquals(4 + 3 - 1 + 2 + 4, font.fontMetrics.stringWidth("AB A", 0));
   }

   @Test
   public void shadowsTagsAndTheClip() {
      TaggedTextRenderer font = font();
      // A shadow colour with an alpha byte draws each glyph's mask in it one pixel down and
      // right, under the glyph.
      font.drawPlainText("A", 0, 5, -1, 0xFF123456);
      assertGlyphA(0, 0);
      assertEquals(0xFF123456, at(3, 2));
      assertEquals(0xFF123456, at(1, 3));
      assertEquals(0xFF123456, at(3, 3));
      assertEquals(BACKGROUND, at(1, 1));

      // Tags draw nothing; an underline takes the text colour's alpha; an entity tag draws its
      // char.
      Arrays.fill(pixels, BACKGROUND);
      font.drawPlainText("<col=ff0000><u=00ff00>A", 0, 5, -1, -1);
      assertGlyphA(0, 0);
      // The underline runs one pixel under the baseline, blended by the colour's alpha.
      assertEquals(0xFF000000, at(3, 6) & 0xFFFF00FF);
      assertTrue((at(3, 6) >> 8 & 0xFF) >= 0xFE);
      assertEquals(BACKGROUND, at(4, 6));
      Arrays.fill(pixels, BACKGROUND);
      // '<' has an empty glyph and advances 1.
      font.drawPlainText("<lt>A", 0, 5, -1, -1);
      assertGlyphA(1, 0);
      assertEquals(BACKGROUND, at(0, 1));

      // The clip cuts glyphs at its edges: left and top inclusive, right and bottom exclusive.
      // The first A is cut on the left, the second (at 14) on the right.
      Arrays.fill(pixels, BACKGROUND);
      renderer.setClipRect(11, 6, 15, 7);
      font.drawPlainText("AA", 10, 10, -1, -1);
      for (int y = 0; y < HEIGHT; ++y) {
         for (int x = 0; x < WIDTH; ++x) {
            boolean inside = x >= 11 && x < 15 && y == 6;
            if (!inside) {
               assertEquals(x + "," + y, BACKGROUND, at(x, y));
            }
         }
      }
      assertEquals(RED, at(12, 6));
      assertTrue(at(11, 6) == BACKGROUND);
      assertEquals(RED, at(14, 6));
      // A glyph wholly left or right of the buffer is dropped.
      renderer.resetClip();
      Arrays.fill(pixels, BACKGROUND);
      font.drawPlainText("A", -10, 10, -1, -1);
      font.drawPlainText("A", WIDTH + 5, 10, -1, -1);
      assertTrue(Arrays.stream(pixels).allMatch(pixel -> pixel == BACKGROUND));
   }
}
