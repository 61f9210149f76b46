package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;

import org.junit.Test;

/**
 * The sprite archive decoder's two forms: palette frames described by the trailer, and
 * full-colour frames read from the front.
 */
public class RenderSpriteDecodeTest {

   static byte[] bytes(PacketBuffer out) {
      return Arrays.copyOf(out.data, out.offset * -1980757211);
   }

   @Test
   public void paletteFramesShareTheTrailersPaletteAndCanvas() {
      PacketBuffer out = new PacketBuffer(256);
      // Frame 0: 2 by 1, row-major, with an alpha plane that is not all opaque.
      out.writeByte(2, (byte) 0);
      out.writeByte(1, (byte) 0);
      out.writeByte(2, (byte) 0);
      out.writeByte(0x80, (byte) 0);
      out.writeByte(0xFF, (byte) 0);
      // Frame 1: 2 by 2, column-major: bytes 1, 2 are the first column, 1, 1 the second; its
      // alpha plane is all 0xFF.
      out.writeByte(3, (byte) 0);
      for (int index : new int[] {1, 2, 1, 1, 0xFF, 0xFF, 0xFF, 0xFF}) {
         out.writeByte(index, (byte) 0);
      }
      // Palette entries 1 and 2; a stored black is raised to 1.
      out.writeMedium(0x000000, (byte) 0);
      out.writeMedium(0xABCDEF, (byte) 0);
      out.writeShort(5, 0);
      out.writeShort(4, 0);
      out.writeByte(2, (byte) 0);
      out.writeShort(1, 0);
      out.writeShort(3, 0);
      out.writeShort(0, 0);
      out.writeShort(1, 0);
      out.writeShort(2, 0);
      out.writeShort(2, 0);
      out.writeShort(1, 0);
      out.writeShort(2, 0);
      out.writeShort(2, 0);
      BaseImage[] frames = SpriteDecoder.decodeSprites(bytes(out));

      assertEquals(2, frames.length);
      IndexedSprite first = (IndexedSprite) frames[0];
      IndexedSprite second = (IndexedSprite) frames[1];
      assertArrayEquals(new int[] {0, 1, 0xABCDEF}, first.palette);
      assertTrue(first.palette == second.palette);
      // Pads are measured to the 5 by 4 canvas.
      assertEquals(1, first.leftPad);
      assertEquals(2, first.rightPad);
      assertEquals(0, first.topPad);
      assertEquals(3, first.bottomPad);
      assertEquals(3, second.leftPad);
      assertEquals(0, second.rightPad);
      assertEquals(1, second.topPad);
      assertEquals(1, second.bottomPad);
      assertEquals(0x80000001, first.getPixel(0, 0));
      assertEquals(0xFFABCDEF, first.getPixel(1, 0));
      // An alpha plane of only 0xFF is dropped.
      assertNull(second.alpha);
      assertArrayEquals(new byte[] {1, 1, 2, 1}, second.pixels);
      assertEquals(0xFF000001, second.getPixel(0, 0));
      assertEquals(0xFFABCDEF, second.getPixel(0, 1));
   }

   @Test
   public void fullColourFramesAndTheirFormats() {
      PacketBuffer out = new PacketBuffer(64);
      out.writeByte(0, (byte) 0);
      out.writeByte(1, (byte) 0);
      out.writeShort(2, 0);
      out.writeShort(1, 0);
      // Two frames of 2 by 1, each its colours then its alpha plane. Magenta is transparent.
      out.writeMedium(0x123456, (byte) 0);
      out.writeMedium(0xFF00FF, (byte) 0);
      out.writeByte(0x40, (byte) 0);
      out.writeByte(0x80, (byte) 0);
      out.writeMedium(0x000001, (byte) 0);
      out.writeMedium(0x654321, (byte) 0);
      out.writeByte(0xFF, (byte) 0);
      out.writeByte(0x00, (byte) 0);
      out.writeShort(0x8000 | 2, 0);
      BaseImage[] frames = SpriteDecoder.decodeSprites(bytes(out));
      assertEquals(2, frames.length);
      assertEquals(0x40123456, frames[0].getPixel(0, 0));
      // A transparent pixel keeps RGB 0 and takes the stored alpha.
      assertEquals(0x80000000, frames[0].getPixel(1, 0));
      assertEquals(0xFF000001, frames[1].getPixel(0, 0));
      assertEquals(0x00654321, frames[1].getPixel(1, 0));

      // Without the alpha flag every pixel but magenta is opaque.
      PacketBuffer opaque = new PacketBuffer(16);
      opaque.writeByte(0, (byte) 0);
      opaque.writeByte(2, (byte) 0);
      opaque.writeShort(2, 0);
      opaque.writeShort(1, 0);
      opaque.writeMedium(0xFF00FF, (byte) 0);
      opaque.writeMedium(0x00FF00, (byte) 0);
      opaque.writeShort(0x8000 | 1, 0);
      BaseImage only = SpriteDecoder.decodeSprites(bytes(opaque))[0];
      assertEquals(0, only.getPixel(0, 0));
      assertEquals(0xFF00FF00, only.getPixel(1, 0));

      // Format 1 is not decoded, other formats are errors; no frames is an empty array.
      byte[] formatOne = {1, 0, 0, 1, 0, 1, (byte) 0x80, 1};
      try {
         SpriteDecoder.decodeSprites(formatOne);
         fail();
      } catch (UnsupportedOperationException expected) {
      }
      byte[] formatTwo = {2, 0, 0, 1, 0, 1, (byte) 0x80, 1};
      try {
         SpriteDecoder.decodeSprites(formatTwo);
         fail();
      } catch (UnsupportedOperationException wrong) {
         fail();
      } catch (RuntimeException expected) {
      }
      byte[] none = {0, 0, 0, 0, 0, 0, 0, 0, 0};
      assertNotNull(SpriteDecoder.decodeSprites(none));
      assertEquals(0, SpriteDecoder.decodeSprites(none).length);
   }
}
