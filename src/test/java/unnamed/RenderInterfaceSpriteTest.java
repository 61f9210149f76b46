package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * A sprite component's image as the interface drawing gets it (ObjectDefinition.getCachedModel):
 * the sprite read from the sprite archive and decoded, grown into its padding to make room, then
 * outlined and shadowed, and made a renderer sprite that is cached. The sprite is a red 2 by 2
 * square with two pixels of padding on each side. The pixels asserted are the decoded image's,
 * as the renderer is handed it.
 */
public class RenderInterfaceSpriteTest {

   static final int RED = 0xFFFF0000;
   static final int SPRITE = 5;

   GroupCache savedArchive;
   ClientEvents savedCache;
   SoftwareRenderer renderer;
   BaseImage made;
   int[] maskSize;
   int[] maskStarts;
   int[] maskWidths;

   static byte[] square() {
      PacketBuffer out = new PacketBuffer(64);
      out.writeByte(0, (byte) 0);
      for (int i = 0; i < 4; ++i) {
         out.writeByte(1, (byte) 0);
      }
      out.writeMedium(0xFF0000, (byte) 0);
      out.writeShort(6, 0);
      out.writeShort(6, 0);
      out.writeByte(1, (byte) 0);
      out.writeShort(2, 0);
      out.writeShort(2, 0);
      out.writeShort(2, 0);
      out.writeShort(2, 0);
      out.writeShort(1, 0);
      return Arrays.copyOf(out.data, out.offset * -1980757211);
   }

   @Before
   public void archive() {
      savedArchive = InterfaceStore.spriteArchive;
      savedCache = ObjectDefinition.modelCache;
      InterfaceStore.spriteArchive = SceneRegionLoadTest.MemoryArchive.open(new int[][] {{SPRITE, 0}}, new byte[][] {square()});
      ObjectDefinition.modelCache = new ClientEvents(6000000, 200);
      renderer = new SoftwareRenderer(null, null, null, null, null, null, 8, 8) {
         @Override
         public Sprite createModelFromImage(BaseImage image, boolean alpha) {
            made = image;
            return super.createModelFromImage(image, alpha);
         }

         @Override
         public Clip createCanvas2(int width, int height, int[] starts, int[] widths) {
            maskSize = new int[] {width, height};
            maskStarts = starts;
            maskWidths = widths;
            return super.createCanvas2(width, height, starts, widths);
         }
      };
   }

   @After
   public void restore() {
      InterfaceStore.spriteArchive = savedArchive;
      ObjectDefinition.modelCache = savedCache;
      renderer.releaseAll(0);
   }

   static ObjectDefinition component(int outline, int shadow) {
      ObjectDefinition component = new ObjectDefinition();
      component.spriteId = SPRITE * 225258253;
      component.outline = outline * 1158665335;
      component.shadowColour = shadow * -2070589199;
      return component;
   }

   IndexedSprite image(ObjectDefinition component) {
      component.getCachedModel(renderer, 0);
      return (IndexedSprite) made;
   }

   @Test
   public void outlinedSpritesGrowIntoTheirPadding() {
      ObjectDefinition plain = component(0, 0);
      IndexedSprite square = image(plain);
      assertEquals(2, square.width);
      assertArrayEquals(new int[] {RED, RED, RED, RED}, square.getTrimmedPixels(false));
      // The cache gives the same sprite for the same options.
      assertSame(plain.getCachedModel(renderer, 0), plain.getCachedModel(renderer, 0));

      // One outline: one pixel of room, and a ring of colour 1 beside the square's edges.
      IndexedSprite one = image(component(1, 0));
      assertEquals(4, one.width);
      assertEquals(4, one.height);
      assertEquals(1, one.leftPad);
      int edge = 0xFF000001;
      assertArrayEquals(new int[] {
         0, edge, edge, 0,
         edge, RED, RED, edge,
         edge, RED, RED, edge,
         0, edge, edge, 0}, one.getTrimmedPixels(false));

      // Two outlines: two pixels of room, the second ring white.
      IndexedSprite two = image(component(2, 0));
      assertEquals(6, two.width);
      assertEquals(0, two.leftPad);
      assertEquals(0xFFFFFFFF, two.getPixel(1, 1));
      assertEquals(0xFFFFFFFF, two.getPixel(2, 0));
      assertEquals(edge, two.getPixel(2, 1));
      assertEquals(RED, two.getPixel(2, 2));
   }

   @Test
   public void aClipMaskSpansTheSpriteWithItsPadding() {
      component(0, 0).getClippedSprite(renderer, 0);
      // Six by six: the square's rows 2 and 3 start at column 2 and are two wide; the padding rows
      // are empty.
      assertArrayEquals(new int[] {6, 6}, maskSize);
      assertArrayEquals(new int[] {0, 0, 2, 2, 0, 0}, maskStarts);
      assertArrayEquals(new int[] {0, 0, 2, 2, 0, 0}, maskWidths);
   }

   @Test
   public void aShadowAloneGetsOnePixelOfRoom() {
      IndexedSprite shadowed = image(component(0, 0x123456));
      assertEquals(4, shadowed.width);
      assertEquals(4, shadowed.height);
      // The shadow falls one pixel down and right of the square.
      assertEquals(0xFF123456, shadowed.getPixel(3, 3));
      assertEquals(0xFF123456, shadowed.getPixel(2, 3));
      assertEquals(0, shadowed.getPixel(0, 0));
      assertEquals(0, shadowed.getPixel(1, 0));
      assertEquals(RED, shadowed.getPixel(1, 1));
   }
}
