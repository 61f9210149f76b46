package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * An interface read from the interface archive as the program reads it: the archive is handed to
 * ObjectDefinition.init (as loading stage 7 hands it over), a group is one interface, each file of
 * the group one of its components, and components are found by id (group in the high 16 bits, file
 * in the low).
 */
public class UiInterfaceLoadTest {

   static final int GROUP = 3;

   GroupCache savedArchive;
   GroupCache savedModels;
   GroupCache savedSprites;
   boolean[] savedLoaded;
   ComponentTable[] savedItems;

   @Before
   public void saveInterfaces() {
      savedArchive = InterfaceStore.archive;
      savedModels = InterfaceStore.modelArchive;
      savedSprites = InterfaceStore.spriteArchive;
      savedLoaded = InterfaceStore.loaded;
      savedItems = PendingMessage.sceneItems;
   }

   @After
   public void restoreInterfaces() {
      InterfaceStore.archive = savedArchive;
      InterfaceStore.modelArchive = savedModels;
      InterfaceStore.spriteArchive = savedSprites;
      InterfaceStore.loaded = savedLoaded;
      PendingMessage.sceneItems = savedItems;
   }

   /** Serves one index and its groups, as the archive loaders serve them. */
   static final class Source extends DataSource {
      final byte[] index;
      final byte[][] groups;

      Source(byte[] index, byte[][] groups) {
         this.index = index;
         this.groups = groups;
      }

      @Override
      PackedIndex getByIndex(int unused) {
         return new PackedIndex(index, PacketBuffer.checksumOf(index, index.length), null);
      }

      @Override
      byte[] getRange(int groupId, int unused) {
         return groups[groupId];
      }

      @Override byte[] getChunk(int i) { throw new UnsupportedOperationException(); }
      @Override void seek(int position) { throw new UnsupportedOperationException(); }
      @Override PackedIndex getPrimary() { throw new UnsupportedOperationException(); }
      @Override int indexOf(int first, int second) { throw new UnsupportedOperationException(); }
      @Override PackedIndex getSecondary() { throw new UnsupportedOperationException(); }
      @Override PackedIndex getTertiary() { throw new UnsupportedOperationException(); }
      @Override byte[] getBlock(int index) { throw new UnsupportedOperationException(); }
      @Override void skip(int bytes) { throw new UnsupportedOperationException(); }
      @Override int getLength(int i) { throw new UnsupportedOperationException(); }
      @Override int getOffset(int i) { throw new UnsupportedOperationException(); }
      @Override int getFlags(int i) { throw new UnsupportedOperationException(); }
      @Override void setRange(int first, int second) { throw new UnsupportedOperationException(); }
   }

   static byte[] bytes(PacketBuffer buffer) {
      return Arrays.copyOf(buffer.data, buffer.offset * -1980757211);
   }

   /** A current-format component record of the given kind, parent index and text. */
   static byte[] component(int kind, int parent, boolean hidden, String text) {
      PacketBuffer out = new PacketBuffer(new byte[256]);
      out.writeByte(3, (byte) 0);
      out.writeByte(kind, (byte) 0);
      out.writeShort(0, 0);
      for (int i = 0; i < 4; i++) {
         out.writeShort(10 * i, 0);
      }
      for (int i = 0; i < 4; i++) {
         out.writeByteAdd128(0);
      }
      out.writeShort(parent, 0);
      out.writeByte(hidden ? 1 : 0, (byte) 0);
      if (kind == 0) {
         out.writeShort(0, 0);
         out.writeShort(0, 0);
      } else if (kind == 3) {
         out.writeIntBE(0xff0000, (byte) 0);
         out.writeByte(1, (byte) 0);
         out.writeByte(0, (byte) 0);
      } else if (kind == 4) {
         out.writeVarInt(-1, 0);
         out.writeByte(1, (byte) 0);
         out.writeCString(text, 0);
         for (int i = 0; i < 4; i++) {
            out.writeByte(0, (byte) 0);
         }
         out.writeIntBE(0xffffff, (byte) 0);
         out.writeByte(0, (byte) 0);
         out.writeByte(0, (byte) 0);
      }
      out.writeMedium(0, (byte) 0);
      out.writeByte(0, (byte) 0);
      out.writeCString("", 0);
      out.writeByte(0, (byte) 0);
      out.writeCString("", 0);
      for (int i = 0; i < 3; i++) {
         out.writeByte(0, (byte) 0);
      }
      out.writeCString("", 0);
      out.writeShort(65535, 0);
      for (int i = 0; i < 2 + 21 + 5; i++) {
         out.writeByte(0, (byte) 0);
      }
      return bytes(out);
   }

   /** Files one after another, then their sizes as one chunk, then the chunk count. */
   static byte[] group(byte[]... files) {
      int length = 1 + 4 * files.length;
      for (byte[] file : files) {
         length += file.length;
      }
      PacketBuffer out = new PacketBuffer(new byte[length]);
      for (byte[] file : files) {
         out.writeByteArray(file, 0, file.length, (byte) 0);
      }
      int previous = 0;
      for (byte[] file : files) {
         out.writeIntBE(file.length - previous, (byte) 0);
         previous = file.length;
      }
      out.writeByte(1, (byte) 0);
      return SceneRegionLoadTest.MemoryArchive.container(out.data);
   }

   /** Reference table version 5: groups 0 (one file) and 3 (three files). */
   static byte[] index(byte[] group0, byte[] group3) {
      PacketBuffer out = new PacketBuffer(new byte[64]);
      out.writeByte(5, (byte) 0);
      out.writeByte(0, (byte) 0);
      out.writeShort(2, 0);
      out.writeShort(0, 0);
      out.writeShort(GROUP, 0);
      out.writeIntBE(PacketBuffer.checksumOf(group0, group0.length), (byte) 0);
      out.writeIntBE(PacketBuffer.checksumOf(group3, group3.length), (byte) 0);
      out.writeIntBE(1, (byte) 0);
      out.writeIntBE(1, (byte) 0);
      out.writeShort(1, 0);
      out.writeShort(3, 0);
      out.writeShort(0, 0);
      for (int i = 0; i < 3; i++) {
         out.writeShort(i == 0 ? 0 : 1, 0);
      }
      return SceneRegionLoadTest.MemoryArchive.container(bytes(out));
   }

   @Test
   public void interfaceGroupLoadsIntoComponentsFoundById() {
      // A group of one file is the file itself.
      byte[] group0 = SceneRegionLoadTest.MemoryArchive.container(component(3, 65535, false, null));
      byte[] group3 = group(component(0, 65535, false, null), component(4, 0, false, "Welcome"), component(3, 0, true, null));
      GroupCache archive = new GroupCache(new Source(index(group0, group3), new byte[][] {group0, null, null, group3}), false, GroupCache.MODE_COMPRESSED);
      ObjectDefinition.init(archive, null, null, null);
      assertEquals(GROUP + 1, PendingMessage.sceneItems.length);

      ObjectDefinition text = ComponentLoader.findBlock(GROUP << 16 | 1, (short) 0);
      assertTrue(InterfaceStore.loaded[GROUP]);
      assertEquals("Welcome", text.text);
      assertEquals(4, text.kind * -130185867);
      assertEquals(GROUP << 16 | 1, text.id * -612115075);
      // The parent index is taken inside the component's own group.
      assertEquals(GROUP << 16, text.parentId * 1663661803);
      ObjectDefinition root = ObjectDefinition.getComponent(GROUP << 16, -1);
      assertEquals(-1, root.parentId * 1663661803);
      assertSame(root, ObjectDefinition.getGroup(GROUP << 16 | 2).components[0]);
      assertTrue(ComponentLoader.findBlock(GROUP << 16 | 2, (short) 0).hidden);
      // A loaded group is not read again; decoding into a group fills only its empty slots.
      ComponentTable table = ObjectDefinition.getGroup(GROUP << 16);
      table.components[2] = null;
      assertTrue(ObjectDefinition.loadGroup(GROUP, null));
      assertNull(table.components[2]);
      assertSame(table, ObjectDefinition.decodeGroup(GROUP, null, table, false));
      assertSame(text, table.components[1]);
      assertTrue(table.components[2].hidden);

      // A group the archive does not hold gives no interface.
      assertFalse(ObjectDefinition.loadGroup(2, null));
      assertNull(ComponentLoader.findBlock(2 << 16, (short) 0));
      assertNull(PendingMessage.sceneItems[2]);
   }
}
