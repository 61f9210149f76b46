package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * The definition decoders as their loaders run them: decode over an opcode stream that ends with
 * 0, then finishDecode. Each stream is built here in the layout the decoder reads.
 */
public class ConfigDefinitionDecodeTest {

   static PacketBuffer stream(Object... parts) {
      PacketBuffer out = new PacketBuffer(256);
      for (Object part : parts) {
         if (part instanceof String) {
            out.writeCString((String) part, 0);
         } else if (part instanceof int[]) {
            int[] sized = (int[]) part;    // {width in bytes, value}
            if (sized[0] == 2)
               out.writeShort(sized[1], 0);
            else if (sized[0] == 3)
               out.writeMedium(sized[1], (byte) 0);
            else
               out.writeIntBE(sized[1], (byte) 0);
         } else {
            out.writeByte((Integer) part, (byte) 0);
         }
      }
      out.offset = 0;
      return out;
   }

   static int[] s(int value) {
      return new int[] {2, value};
   }

   static int position(PacketBuffer buffer) {
      return buffer.offset * -1980757211;
   }

   @Test
   public void locDefinitionDecode() {
      ArchiveLoader2 loader = new ArchiveLoader2(true, null, null, GameType.ALTERNATE);
      ObjectDefinition5 loc = new ObjectDefinition5(7, loader, null);
      PacketBuffer buffer = stream(
            2, "Door",
            30, "Open",
            40, 1, s(0x1234), s(0x5678),
            44, s(0x0B),
            70, s(-5),
            77, s(65535), s(12), 1, s(5), s(32767),
            190, s(7),
            196, 1, 197, 2,
            99, 3, s(4),
            249, 2, 1, new int[] {3, 10}, "x", 0, new int[] {3, 11}, new int[] {4, 99},
            0, 0xEE);
      loc.decode(buffer, 0);
      assertEquals("the terminator ends the record", 62, position(buffer));
      loc.finishDecode((short) 0);

      assertEquals("Door", loc.name);
      assertEquals("Open", loc.actions[0]);
      assertEquals(0x1234, loc.recolorFrom[0]);
      assertEquals(0x5678, loc.recolorTo[0]);
      assertArrayEquals(new byte[] {0, 1, -1, 2}, loc.recolorMaskA);
      assertEquals(-20, loc.rotX * 556095511);
      assertEquals(-1, loc.varbitKey * 791662063);
      assertEquals(12, loc.varpId * 210158691);
      assertArrayEquals(new int[] {5, -1, -1}, loc.childIds);
      assertEquals(7, loc.getConfigValue(0, 0));
      assertEquals(-1, loc.getConfigValue(1, 0));
      assertEquals("x", loc.getStringParam(10, "-", 0));
      assertEquals(99, loc.getIntParam(11, -1, (short) 0));
      assertEquals(-1, loc.getIntParam(12, -1, (short) 0));
      // An action makes an unset map icon 1; the animation flag makes defaultAnim 1; child ids
      // mark the loc for rebuild.
      assertEquals(1, loc.mapIconId * -331428033);
      assertEquals(1, loc.defaultAnim * 65975443);
      assertTrue(loc.needsRebuild);

      ObjectDefinition5 plain = new ObjectDefinition5(8, loader, null);
      plain.decode(stream(17, 0), 0);
      plain.finishDecode((short) 0);
      assertEquals(0, plain.mapIconId * -331428033);
      assertEquals(0, plain.defaultAnim * 65975443);
      assertNull(plain.childIds);
   }

   @Test
   public void itemDefinitionDecode() {
      StreamLoaderFactory items = new StreamLoaderFactory(GameType.ALTERNATE, Language.ENGLISH, true, null, null);
      ItemComposition item = new ItemComposition(4151, null, items);
      PacketBuffer buffer = stream(
            1, s(1234),
            2, "Whip",
            4, s(1000),
            7, s(65535),
            11,
            16,
            30, "Take",
            35, "Wield",
            100, s(9), s(5),
            127, 1, s(2),
            249, 1, 0, new int[] {3, 44}, new int[] {4, 7},
            0);
      item.decode(buffer, 0);
      assertEquals(50, position(buffer));
      item.finishDecode((short) 0);

      assertEquals(1234, item.modelId * -240490193);
      assertEquals("Whip", item.name);
      assertEquals(1000, item.zoom * 274464019);
      // The unsigned offset above 32767 is taken as signed.
      assertEquals(-1, item.offsetX * -492366675);
      assertEquals(1, item.stackable * 1380642131);
      assertTrue(item.members);
      assertEquals("Take", item.groundOptions[0]);
      assertEquals("Wield", item.inventoryOptions[0]);
      assertEquals(9, item.countVariantIds[0]);
      assertEquals(5, item.countThresholds[0]);
      assertEquals(7, item.getIntParam(44, -1, 0));

      // While members content is off, a members item loses its options and params.
      StreamLoaderFactory free = new StreamLoaderFactory(GameType.ALTERNATE, Language.ENGLISH, false, null, null);
      ItemComposition locked = new ItemComposition(4151, null, free);
      locked.decode(stream(16, 30, "Take", 65, 0), 0);
      locked.finishDecode((short) 0);
      assertSame(free.modelNames, locked.groundOptions);
      assertEquals(false, locked.tradeable);
   }

   @Test
   public void questDefinitionDecode() {
      ConfigDefinition quest = new ConfigDefinition(3, null);
      PacketBuffer buffer = stream(
            1, 0, "Cook's Assistant",
            3, 1, s(101), new int[] {4, 2}, new int[] {4, 3},
            5, s(9),
            6, 4,
            8,
            13, 2, s(1), s(2),
            15, s(12),
            18, 1, new int[] {4, 50}, new int[] {4, 1}, new int[] {4, 5}, "step",
            249, 1, 0, new int[] {3, 8}, new int[] {4, 77},
            0);
      quest.decode(buffer, 0);
      assertEquals(76, position(buffer));
      quest.finishDecode((short) 0);

      assertEquals("Cook's Assistant", quest.displayName);
      // Without opcode 2 the title is the display name.
      assertEquals("Cook's Assistant", quest.title);
      assertArrayEquals(new int[] {101, 2, 3}, quest.varpChecks[0]);
      assertTrue(quest.members);
      assertArrayEquals(new int[] {1, 2}, quest.subGroupIds);
      assertEquals(12, quest.threshold * -1453198685);
      assertEquals(50, quest.varpIds[0]);
      assertEquals("step", quest.stringValues[0]);
      assertEquals(77, quest.getIntParamOrDefault(8, -1, 0));
      assertEquals(-1, quest.getIntParamOrDefault(9, -1, 0));

      ConfigDefinition titled = new ConfigDefinition(4, null);
      titled.decode(stream(1, 0, "Name", 2, 0, "Title", 0), 0);
      titled.finishDecode((short) 0);
      assertEquals("Title", titled.title);

      // A checked string must start with a 0 byte.
      try {
         new ConfigDefinition(5, null).decode(stream(1, 7, "Name", 0), 0);
         fail();
      } catch (RuntimeException expected) {
      }
   }

   @Test
   public void hitmarkDefinitionDecode() {
      ObjectDefinition2 hitmark = new ObjectDefinition2(2, null, null);
      PacketBuffer buffer = stream(
            8, 0, "%1 (%1)",
            19, s(3),
            20, s(4),
            18, s(65535), s(6), s(65535), 1, s(10), s(65535),
            0);
      hitmark.decode(buffer, 0);
      assertEquals(29, position(buffer));
      hitmark.finishDecode((short) 0);

      // Every "%1" becomes value * 3 / 4, truncated toward zero.
      assertEquals("7 (7)", hitmark.formatText(10, 0));
      assertEquals("-7 (-7)", hitmark.formatText(-10, 0));
      assertEquals(-1, hitmark.varbitId * 143214385);
      assertEquals(6, hitmark.varpId * 1653441331);
      // Opcode 18's default 65535 is -1, as is a 65535 id.
      assertArrayEquals(new int[] {10, -1, -1}, hitmark.modelIds);
   }

   @Test
   public void particleEmitterTypeDecode() {
      // A list (9) and a flag (24) are read past; the values after them still decode.
      byte[] data = stream(
            9, 2, s(1), s(2),
            24,
            3, new int[] {4, 10}, new int[] {4, 20},
            31, s(1), s(2),
            6, new int[] {4, 0xff102030}, new int[] {4, 0xff405060},
            35, 1, s(2), s(5), 3,
            29, 0, s(4),
            16, 1, s(100), s(1000), 0,
            14, s(7),
            0).data;
      Font2 type = new ResourceCache(SceneRegionLoadTest.MemoryArchive.open(new int[][] {{0, 9}},
            new byte[][] {data})).getFont(9, (byte) 0);

      assertEquals(20, type.maxSpeed * 2035674171);
      assertEquals(1 << 14, type.minLifetime * -2144515869);
      assertEquals(2 << 14, type.maxLifetime * -180099751);
      assertEquals(0x10, type.minRed * -1514650163);
      // The variant's and the rotation's values are in eighths; mode 0 gives no range.
      assertEquals(16, type.baseVariant * -563498777);
      assertEquals(24, type.variantRange * 619829623);
      assertEquals(3, type.variantSteps * -1087318365);
      assertEquals(32, type.baseRotation * 324493963);
      assertEquals(0, type.rotationRange * -544699921);
      assertEquals(100, type.activationThreshold * -2020074825);
      assertEquals(1000, type.cycleLength * -1100912571);
      assertEquals(7, type.frameCount * -1415996097);
   }
}
