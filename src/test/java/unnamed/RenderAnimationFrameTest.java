package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/**
 * The model transforms of an animation frame, decoded as the frame set loader (FlagArchive)
 * decodes them: the transform base (ShapeTable: the kind of each transform and the vertex groups
 * it moves) and a frame over it (ModelDecoder: which transforms the frame uses, with their x, y
 * and z). Kinds: 0 origin, 1 translate, 2 rotate, 3 scale, 5 alpha, 7 and 8 to 10 the others.
 */
public class RenderAnimationFrameTest {

   static byte[] bytes(PacketBuffer out) {
      return Arrays.copyOf(out.data, out.offset * -1980757211);
   }

   /**
    * A base of the given kinds; transform i moves the one vertex group i.
    */
   static ShapeTable base(int... kinds) {
      PacketBuffer out = new PacketBuffer(256);
      out.writeShort(kinds.length, 0);
      for (int kind : kinds) {
         out.writeByte(kind, (byte) 0);
      }
      for (int i = 0; i < kinds.length; ++i) {
         out.writeByte(i == 0 ? 1 : 0, (byte) 0);
      }
      for (int i = 0; i < kinds.length; ++i) {
         out.writeShort(i * 10, 0);
      }
      for (int i = 0; i < kinds.length; ++i) {
         out.writeByte(1, (byte) 0);
      }
      for (int i = 0; i < kinds.length; ++i) {
         out.writeByte(i, (byte) 0);
      }
      return new ShapeTable(7, bytes(out));
   }

   /**
    * A frame: version, base id, transform count, one info byte per transform (bits 0-2: x, y, z
    * present; bits 3-4: a flag), then the present values as signed smarts.
    */
   static byte[] frame(int version, int[] info, int... values) {
      PacketBuffer out = new PacketBuffer(256);
      out.writeByte(version, (byte) 0);
      out.writeShort(7, 0);
      out.writeShort(info.length, 0);
      for (int bits : info) {
         out.writeByte(bits, (byte) 0);
      }
      for (int value : values) {
         if (value >= -64 && value < 64) {
            out.writeByte(value + 64, (byte) 0);
         } else {
            out.writeShort(value + 49152, 0);
         }
      }
      return bytes(out);
   }

   @Test
   public void decodesTheFramesTransformsOverItsBase() {
      // Kind 6 is read as 2.
      ShapeTable base = base(0, 1, 6, 3);
      assertArrayEquals(new int[] {0, 1, 2, 3}, base.shapes);
      assertTrue(base.flagged[0]);
      assertFalse(base.flagged[1]);
      assertEquals(30, base.offsets[3]);
      assertArrayEquals(new int[] {2}, base.values[2]);

      // The origin has x; the translate x, y and z; the rotate nothing (dropped); the scale only y,
      // with flag 3.
      ModelDecoder frame = new ModelDecoder(frame(0, new int[] {1, 7, 0, 2 | 3 << 3}, 5, -10, 20, 1000, 200), base);
      assertEquals(3, frame.count);
      assertArrayEquals(new short[] {0, 1, 3}, frame.vertexIds);
      assertArrayEquals(new short[] {5, -10, 128}, frame.xs);
      assertArrayEquals(new short[] {0, 20, 200}, frame.ys);
      assertArrayEquals(new short[] {0, 1000, 128}, frame.zs);
      assertArrayEquals(new byte[] {0, 0, 3}, frame.flags);
      // The origin has values of its own, so nothing links back to it.
      assertArrayEquals(new short[] {-1, -1, -1}, frame.links);
      assertFalse(frame.hasTypeFive);
      assertFalse(frame.hasTypeSeven);
      assertFalse(frame.hasSpecialType);
   }

   @Test
   public void linksRotationScaleAndTheKindFlags() {
      // An origin without values is linked once, by the first transform after it.
      ShapeTable base = base(0, 2, 1, 5, 9);
      ModelDecoder frame = new ModelDecoder(frame(0, new int[] {0, 1, 1, 1, 4}, -20, 10, 3, 4), base);
      assertArrayEquals(new short[] {1, 2, 3, 4}, frame.vertexIds);
      assertArrayEquals(new short[] {0, -1, -1, -1}, frame.links);
      // Rotation angles (kinds 2 and 9) are scaled by 4 within 14 bits: -20 wraps to 16304.
      assertEquals(16304, frame.xs[0]);
      assertEquals(10, frame.xs[1]);
      assertTrue(frame.hasTypeFive);
      assertTrue(frame.hasSpecialType);
      assertEquals(16, frame.zs[3]);

      // From version 2 a kind-7 transform stores a second value after each one; it is skipped.
      ShapeTable seven = base(7, 1);
      ModelDecoder later = new ModelDecoder(frame(2, new int[] {3, 1}, 6, 99, 7, 98, 8), seven);
      assertEquals(2, later.count);
      assertArrayEquals(new short[] {6, 8}, later.xs);
      assertEquals(7, later.ys[0]);
      assertTrue(later.hasTypeSeven);
      // Before version 2 the same bytes are read as plain values and some are left over: the
      // frame is malformed and holds nothing.
      ModelDecoder older = new ModelDecoder(frame(1, new int[] {3, 1}, 6, 99, 7, 98, 8), seven);
      assertEquals(0, older.count);
      assertFalse(older.hasTypeSeven);
   }
}
