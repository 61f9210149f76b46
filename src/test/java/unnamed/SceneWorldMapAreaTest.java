package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/**
 * A world map area record as the map reads it (Drawable.readLayout): its names, sizes and colour,
 * then the rectangles of the world it shows, each drawn somewhere on the map.
 */
public class SceneWorldMapAreaTest {

   /** Sections are {level, world min x, min y, max x, max y, map min x, min y, max x, max y}. */
   static AnimSequence area(int colour, int[]... sections) {
      PacketBuffer out = new PacketBuffer(new byte[256]);
      out.writeCString("Town", 0);
      out.writeCString("town", 0);
      out.writeIntBE(400, (byte)0);
      out.writeIntBE(300, (byte)0);
      out.writeByte(1, (byte)0);
      out.writeByte(colour, (byte)0);
      out.writeByte(0, (byte)0);
      out.writeByte(sections.length, (byte)0);
      for(int[] section : sections) {
         out.writeByte(section[0], (byte)0);
         for(int i = 1; i < 9; ++i) {
            out.writeShort(section[i], 0);
         }
      }

      return Drawable.readLayout(new PacketBuffer(Arrays.copyOf(out.data, out.offset * -1980757211)), 7, (byte)0);
   }

   @Test
   public void anAreaMapsWorldTilesOntoTheMapAndBack() {
      AnimSequence area = area(255,
         new int[] {0, 3200, 3200, 3263, 3263, 0, 0, 63, 63},
         new int[] {1, 3200, 3200, 3263, 3263, 100, 0, 163, 63});
      assertEquals("Town", area.name);
      assertEquals("town", area.label);
      assertEquals(7, area.spriteId * -2124429861);
      // A colour of 255 means none.
      assertEquals(0, area.colour * -1120800323);
      // The bounds take in every rectangle on the map.
      assertEquals(0, area.minX * 588205891);
      assertEquals(163, area.maxX * -1464635161);
      assertEquals(0, area.minY * -1045247113);
      assertEquals(63, area.maxY * -1251449787);

      // A world tile is found on its own level only.
      int[] out = new int[3];
      assertTrue(area.dispatchDragAt(1, 3210, 3220, out, 0));
      assertArrayEquals(new int[] {1, 110, 20}, out);
      assertTrue(area.dispatchDragAt(0, 3210, 3220, out, 0));
      assertArrayEquals(new int[] {0, 10, 20}, out);
      assertFalse(area.dispatchDragAt(2, 3210, 3220, out, 0));
      assertArrayEquals(new int[] {0, 10, 20}, out);
      // Edges are inside, whatever the level.
      assertTrue(area.containsKey(3263, 3200));
      assertFalse(area.containsKey(3264, 3200));

      // A map position goes back to the world tile it shows.
      assertTrue(area.dispatchHover(120, 5, out, (byte) 0));
      assertArrayEquals(new int[] {1, 3220, 3205}, out);
      assertFalse(area.dispatchHover(80, 5, out, (byte) 0));

      // An area with no rectangles keeps the empty bounds; another colour is kept.
      area = area(37);
      assertEquals(37, area.colour * -1120800323);
      assertEquals(16384, area.minX * 588205891);
      assertEquals(0, area.maxX * -1464635161);
   }

   @Test
   public void anElementPastItsIdListShowsByItsFallback() {
      // Opcode 27: varbit 7, no varp, fallback 99, then ids 10 and 11 for the values 0 and 1.
      WorldObjectDef element = new WorldObjectDef(1, null, null);
      element.decode(new PacketBuffer(new byte[] {27, 0, 7, -1, -1, 0, 99, 1, 0, 10, 0, 11, 0}), 0);
      SceneLookup vars = (SceneLookup) java.lang.reflect.Proxy.newProxyInstance(SceneLookup.class.getClassLoader(),
            new Class<?>[] {SceneLookup.class}, (proxy, method, args) -> null);
      Resolver resolver = (Resolver) java.lang.reflect.Proxy.newProxyInstance(Resolver.class.getClassLoader(),
            new Class<?>[] {Resolver.class}, (proxy, method, args) -> 5);
      assertTrue(element.isVisibleAt(vars, resolver, 0));
   }
}
