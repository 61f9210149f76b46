package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/**
 * An interface component read from its cache record: the current format (version byte 0 to 3)
 * and the legacy one (version byte 255), each built here in the order the decoder reads it.
 */
public class UiComponentDecodeTest {

   final PacketBuffer out = new PacketBuffer(new byte[1024]);

   byte[] written() {
      return Arrays.copyOf(out.data, out.offset * -1980757211);
   }

   /** Decodes the record as ObjectDefinition.decodeGroup does: id first, then decode. */
   ObjectDefinition decode(int id, byte[] data) {
      ObjectDefinition component = new ObjectDefinition();
      component.id = 778388437 * id;
      PacketBuffer in = new PacketBuffer(data);
      component.decode(in, 0);
      // The record is read to its last byte.
      assertEquals(data.length, in.offset * -1980757211);
      return component;
   }

   void header(int version, int kind, int parent, int flags) {
      out.writeByte(version, (byte) 0);
      out.writeByte(kind, (byte) 0);
      if ((kind & 0x80) != 0) {
         out.writeCString("title", 0);
      }
      out.writeShort(0, 0);
      out.writeShort(-5, 0);
      out.writeShort(7, 0);
      out.writeShort(200, 0);
      out.writeShort(30, 0);
      // size and position modes: width, height, x, y
      out.writeByteAdd128(1);
      out.writeByteAdd128(0);
      out.writeByteAdd128(1);
      out.writeByteAdd128(2);
      out.writeShort(parent, 0);
      out.writeByte(flags, (byte) 0);
   }

   void emptyLists(int count) {
      for (int i = 0; i < count; i++) {
         out.writeByte(0, (byte) 0);
      }
   }

   @Test
   public void currentFormatTextComponent() {
      header(3, 0x84, 7, 3);
      out.writeVarInt(495, 0);
      out.writeByte(0, (byte) 0);
      out.writeCString("Hello", 0);
      out.writeByte(12, (byte) 0);
      out.writeByte(1, (byte) 0);
      out.writeByte(2, (byte) 0);
      out.writeByte(1, (byte) 0);
      out.writeIntBE(0xff00ff, (byte) 0);
      out.writeByte(64, (byte) 0);
      out.writeByte(3, (byte) 0);
      // server flags: bits 11 to 17 non-zero, so the target block follows
      out.writeMedium(1 << 11 | 1, (byte) 0);
      // one key: slot 1 (high nibble 2), key code 0x341, modifier 2, flag 0
      out.writeByte(0x23, (byte) 0);
      out.writeByte(0x41, (byte) 0);
      out.writeByteAdd128(2);
      out.writeByteAdd128(0);
      out.writeByte(0, (byte) 0);
      out.writeCString("Base", 0);
      // two options, two cursors
      out.writeByte(0x22, (byte) 0);
      out.writeCString("Open", 0);
      out.writeCString("Close", 0);
      out.writeByte(3, (byte) 0);
      out.writeShort(55, 0);
      out.writeByte(1, (byte) 0);
      out.writeShort(66, 0);
      out.writeCString("", 0);
      out.writeByte(1, (byte) 0);
      out.writeByte(5, (byte) 0);
      out.writeByte(10, (byte) 0);
      out.writeCString("Target", 0);
      out.writeShort(2, 0);
      out.writeShort(12, 0);
      out.writeShort(65535, 0);
      // mouse-over cursor: none
      out.writeShort(65535, 0);
      // one int and one string property
      out.writeByte(1, (byte) 0);
      out.writeMedium(100, (byte) 0);
      out.writeIntBE(-9, (byte) 0);
      out.writeByte(1, (byte) 0);
      out.writeMedium(101, (byte) 0);
      out.writeNullWrappedString("prop", 0);
      // listener1 holds an int and a string; the other 20 are empty
      out.writeByte(2, (byte) 0);
      out.writeByte(0, (byte) 0);
      out.writeIntBE(77, (byte) 0);
      out.writeByte(1, (byte) 0);
      out.writeCString("arg", 0);
      emptyLists(20);
      // listener6's triggers, then four empty trigger lists
      out.writeByte(1, (byte) 0);
      out.writeIntBE(1234, (byte) 0);
      emptyLists(4);

      ObjectDefinition c = decode((12 << 16) + 3, written());
      assertEquals(4, c.kind * -130185867);
      assertEquals("title", c.name);
      assertEquals(-5, c.baseX * 57134909);
      assertEquals(7, c.baseY * 942621823);
      assertEquals(200, c.baseWidth * -1251860427);
      assertEquals(30, c.baseHeight * 1213791931);
      assertEquals(1, c.widthMode);
      assertEquals(0, c.heightMode);
      assertEquals(1, c.xMode);
      assertEquals(2, c.yMode);
      // the parent index is local to the component's own group
      assertEquals((12 << 16) + 7, c.parentId * 1663661803);
      assertTrue(c.hidden);
      assertTrue(c.noClickThrough);
      assertEquals(495, c.fontId * 1209506367);
      assertFalse(c.monospaced);
      assertEquals("Hello", c.text);
      assertEquals(12, c.lineHeight * 1952297519);
      assertEquals(1, c.horizontalAlign * 1367882187);
      assertEquals(2, c.verticalAlign * 953500627);
      assertTrue(c.textShadow);
      assertEquals(0xff00ff, c.colour * 1699366771);
      assertEquals(64, c.transparency * 1646334863);
      assertEquals(3, c.maxLines * -1533598203);
      assertEquals(0x341, c.keyCodes[1]);
      assertArrayEquals(new byte[] {2}, c.keyModifiers[1]);
      assertTrue(c.hasKeyModifier);
      assertEquals("Base", c.optionBase);
      assertArrayEquals(new String[] {"Open", "Close"}, c.options);
      assertArrayEquals(new int[] {-1, 66, -1, 55}, c.optionCursors);
      assertNull(c.targetVerb);
      assertEquals(1, c.dragMode * 751059741);
      assertEquals(5, c.dragDeadZone * 114659061);
      assertEquals(10, c.dragDeadTime * -1421346891);
      assertEquals("Target", c.targetName);
      assertEquals(12, c.targetCursor * -703195907);
      assertEquals(-1, c.targetEndCursor * -323726867);
      assertEquals(-1, c.mouseOverCursor * 178194703);
      assertEquals(1, c.modelLook.getIndex(0));
      assertTrue(c.modelLook.isOdd(0));
      assertEquals(2, c.modelLook.pairValue * 29565599);
      assertEquals(-9, c.getIntProperty(100, 0));
      assertEquals("prop", c.getStringProperty(101, null));
      assertEquals(0, c.getIntProperty(102, 0));
      assertArrayEquals(new Object[] {77, "arg"}, c.listener1);
      assertNull(c.listener2);
      assertTrue(c.hasListeners);
      assertArrayEquals(new int[] {1234}, c.listener6Triggers);
      assertNull(c.listener7Triggers);
   }

   @Test
   public void legacyFormatContainer() {
      header(255, 0, 65535, 2);
      out.writeShort(500, 0);
      out.writeShort(0, 0);
      // legacy containers carry noClickThrough in a byte of their own
      out.writeByte(1, (byte) 0);
      out.writeMedium(0, (byte) 0);
      out.writeByte(0, (byte) 0);
      out.writeCString("", 0);
      out.writeByte(0, (byte) 0);
      out.writeCString("", 0);
      emptyLists(3);
      out.writeCString("", 0);
      // no target block, mouse-over cursor, properties or listener11: listener12 is the 11th list
      emptyLists(10);
      out.writeByte(1, (byte) 0);
      out.writeByte(0, (byte) 0);
      out.writeIntBE(5, (byte) 0);
      emptyLists(9);
      emptyLists(5);

      ObjectDefinition c = decode((4 << 16) + 1, written());
      assertEquals(0, c.kind * -130185867);
      assertNull(c.name);
      assertEquals(-1, c.parentId * 1663661803);
      assertFalse(c.hidden);
      assertTrue(c.noClickThrough);
      assertEquals(500, c.scrollWidth * 547576569);
      assertEquals(-1, c.mouseOverCursor * 178194703);
      assertEquals(-1, c.targetCursor * -703195907);
      assertNull(c.options);
      assertNull(c.listener11);
      assertArrayEquals(new Object[] {5}, c.listener12);
      assertEquals(5, c.getIntProperty(100, 5));
   }

   @Test
   public void spriteAndModelBlocksFollowTheirVersionAndFlags() {
      // A version 2 sprite has no click-mask byte: clickMask keeps its default.
      header(2, 5, 65535, 0);
      out.writeIntBE(99, (byte) 0);
      out.writeShort(90, 0);
      out.writeByte(3, (byte) 0);
      out.writeByte(10, (byte) 0);
      out.writeByte(2, (byte) 0);
      out.writeIntBE(0x123456, (byte) 0);
      out.writeByte(1, (byte) 0);
      out.writeByte(0, (byte) 0);
      out.writeIntBE(0xabcdef, (byte) 0);
      byte[] prefix = written();
      ObjectDefinition v2 = decode(0, concat(prefix, tail()));
      assertEquals(99, v2.spriteId * -899572795);
      assertEquals(90, v2.spriteAngle * -2117699843);
      assertTrue(v2.spriteTiling);
      assertTrue(v2.spriteAlpha);
      assertEquals(2, v2.outline * -597146297);
      assertEquals(0x123456, v2.shadowColour * 930062353);
      assertTrue(v2.flipVertical);
      assertFalse(v2.flipHorizontal);
      assertTrue(v2.clickMask);
      // The same sprite as version 3 reads the byte.
      prefix[0] = 3;
      ObjectDefinition v3 = decode(0, concat(prefix, new byte[] {0}, tail()));
      assertFalse(v3.clickMask);
      assertEquals(0xabcdef, v3.colour * 1699366771);

      // A model with flag bit 1 has offsets, angles and an unsigned zoom; a width mode other than
      // 0 adds the width override.
      out.offset = 0;
      header(3, 6, 65535, 0);
      out.writeVarInt(40000, 0);
      out.writeByte(1 | 4, (byte) 0);
      out.writeShort(-3, 0);
      out.writeShort(4, 0);
      out.writeShort(512, 0);
      out.writeShort(1024, 0);
      out.writeShort(0, 0);
      out.writeShort(60000, 0);
      out.writeVarInt(-1, 0);
      out.writeShort(36, 0);
      ObjectDefinition model = decode(0, concat(written(), tail()));
      assertEquals(40000, model.modelId * 1360801803);
      assertTrue(model.modelClipped);
      assertFalse(model.orthographic);
      assertEquals(-3, model.modelOffsetX * -1541186261);
      assertEquals(4, model.modelOffsetY * 2058542511);
      assertEquals(512, model.modelAngleX * 657148863);
      assertEquals(60000, model.modelZoom * 2088651763);
      assertEquals(-1, model.modelAnimation * 1927623257);
      assertEquals(36, model.modelWidthOverride * 1408979691);
      assertEquals(0, model.modelHeightOverride * 723181917);

      // Orthographic without bit 1: a Z offset and a signed zoom.
      out.offset = 0;
      header(3, 6, 65535, 0);
      out.writeVarInt(7, 0);
      out.writeByte(2, (byte) 0);
      out.writeShort(1, 0);
      out.writeShort(2, 0);
      out.writeShort(-8, 0);
      out.writeShort(0, 0);
      out.writeShort(0, 0);
      out.writeShort(0, 0);
      out.writeShort(-100, 0);
      out.writeVarInt(3, 0);
      out.writeShort(0, 0);
      ObjectDefinition ortho = decode(0, concat(written(), tail()));
      assertTrue(ortho.orthographic);
      assertEquals(-8, ortho.modelOffsetZ * -1757818255);
      assertEquals(-100, ortho.modelZoom * 2088651763);
      assertEquals(3, ortho.modelAnimation * 1927623257);
   }

   /** Everything after the kind blocks, all empty, for a record of version 0 or above. */
   static byte[] tail() {
      PacketBuffer t = new PacketBuffer(new byte[64]);
      t.writeMedium(0, (byte) 0);
      t.writeByte(0, (byte) 0);
      t.writeCString("", 0);
      t.writeByte(0, (byte) 0);
      t.writeCString("", 0);
      t.writeByte(0, (byte) 0);
      t.writeByte(0, (byte) 0);
      t.writeByte(0, (byte) 0);
      t.writeCString("", 0);
      t.writeShort(65535, 0);
      // properties, 21 listeners, 5 trigger lists
      for (int i = 0; i < 2 + 21 + 5; i++) {
         t.writeByte(0, (byte) 0);
      }
      return Arrays.copyOf(t.data, t.offset * -1980757211);
   }

   static byte[] concat(byte[]... parts) {
      int length = 0;
      for (byte[] part : parts) {
         length += part.length;
      }
      byte[] all = new byte[length];
      int at = 0;
      for (byte[] part : parts) {
         System.arraycopy(part, 0, all, at, part.length);
         at += part.length;
      }
      return all;
   }
}
