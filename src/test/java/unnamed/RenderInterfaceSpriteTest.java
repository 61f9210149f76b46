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
 * square with two pixels of padding on each side.
 */
public class RenderInterfaceSpriteTest {

   static final int RED = 0xFFFF0000;
   static final int SPRITE = 5;

   GroupCache savedArchive;
   ClientEvents savedCache;
   SoftwareRenderer renderer;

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
      renderer = new SoftwareRenderer(null, null, null, null, null, null, 8, 8);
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

   SoftwareSprite image(ObjectDefinition component) {
      return (SoftwareSprite) component.getCachedModel(renderer, 0);
   }

   @Test
   public void outlinedSpritesGrowIntoTheirPadding() {
      ObjectDefinition plain = component(0, 0);
      SoftwareSprite square = image(plain);
      assertEquals(2, square.width);
      assertArrayEquals(new int[] {RED, RED, RED, RED}, square.pixels);
      // The cache gives the same sprite for the same options.
      assertSame(square, image(plain));

      // One outline: one pixel of room, and a ring of colour 1 beside the square's edges.
      SoftwareSprite one = image(component(1, 0));
      assertEquals(4, one.width);
      assertEquals(4, one.height);
      assertEquals(1, one.insetLeft);
      int edge = 0xFF000001;
      assertArrayEquals(new int[] {
         0, edge, edge, 0,
         edge, RED, RED, edge,
         edge, RED, RED, edge,
         0, edge, edge, 0}, one.pixels);

      // Two outlines: two pixels of room, the second ring white.
      SoftwareSprite two = image(component(2, 0));
      assertEquals(6, two.width);
      assertEquals(0, two.insetLeft);
      assertEquals(0xFFFFFFFF, two.pixels[1 * 6 + 1]);
      assertEquals(0xFFFFFFFF, two.pixels[0 * 6 + 2]);
      assertEquals(edge, two.pixels[1 * 6 + 2]);
      assertEquals(RED, two.pixels[2 * 6 + 2]);
   }

   @Test
   public void aShadowAloneGetsOnePixelOfRoom() {
      SoftwareSprite shadowed = image(component(0, 0x123456));
      assertEquals(4, shadowed.width);
      assertEquals(4, shadowed.height);
      // The shadow falls one pixel down and right of the square.
      assertEquals(0xFF123456, shadowed.pixels[3 * 4 + 3]);
      assertEquals(0xFF123456, shadowed.pixels[3 * 4 + 2]);
      assertEquals(0, shadowed.pixels[0]);
      assertEquals(0, shadowed.pixels[1]);
      assertEquals(RED, shadowed.pixels[1 * 4 + 1]);
   }
}
