package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;

import org.junit.Test;

/**
 * A client script decoded from its cache bytes by the decoder the script loader uses
 * (AssetLoader.createArchive): the name at the front, and the trailer at the end with the counts
 * and the switch tables, which the switch instruction then jumps by. The scripts here hold no
 * instructions: which op ids read which operand layout is not known yet.
 */
public class ScriptDecodeTest {

   /**
    * Name, optional instruction bytes, then the trailer: instruction count, the local and argument
    * counts, flags, code length, revision, the switch tables (case value, jump) and the length of
    * the switch part.
    */
   static byte[] script(String name, byte[] code, int[][] switches) {
      PacketBuffer out = new PacketBuffer(512);
      if (name == null) {
         out.writeByte(0, (byte) 0);
      } else {
         out.writeStringAlt(name);
      }
      for (byte b : code) {
         out.writeByte(b, (byte) 0);
      }
      out.writeIntBE(3, (byte) 0);
      out.writeShort(4, 0);
      out.writeShort(2, 0);
      out.writeShort(1, 0);
      out.writeShort(0x8001, 0);
      out.writeShort(12, 0);
      out.writeShort(9, 0);
      int start = out.offset * -1980757211;
      out.writeByte(switches.length, (byte) 0);
      for (int[] table : switches) {
         out.writeShort(table.length / 2, 0);
         for (int value : table) {
            out.writeIntBE(value, (byte) 0);
         }
      }
      out.writeShort(out.offset * -1980757211 - start, 0);
      return Arrays.copyOf(out.data, out.offset * -1980757211);
   }

   @Test
   public void decodesTheTrailerAndSwitchesByItsTables() {
      ModelLoader script = AssetLoader.createArchive(script("probe", new byte[0], new int[][] {{5, 1, 7, 2}, {-3, 4}}), 0);
      assertEquals("probe", script.name);
      assertEquals(3, script.refs.length);
      assertEquals(4, script.maxLocals * 1029100355);
      assertEquals(2, script.maxArgs * 42167939);
      assertEquals(1, script.argCount * -1074450047);
      assertEquals(0x8001, script.flags * -1639731283);
      assertEquals(12, script.codeLength * -1961204843);
      assertEquals(9, script.revision * 1900723823);
      assertEquals(2, script.groups.length);

      // The switch instruction pops the value and jumps by the table the operand names; a value
      // the table lacks falls through.
      ClientScriptState state = new ClientScriptState();
      state.script = script;
      state.intOperands = new int[] {0, 1};
      int[][] cases = {{5, 0, 1}, {7, 0, 2}, {6, 0, 0}, {-3, 1, 4}, {5, 1, 0}};
      for (int[] run : cases) {
         state.programCounter = run[1] * -1554985777;
         state.intStackSize = 201091009;
         state.intStack[0] = run[0];
         SortedEntry.popLinkedEntry(state, 0);
         assertEquals(0, state.intStackSize * -40654783);
         assertEquals("value " + run[0], run[1] + run[2], state.programCounter * 1776597551);
      }
   }

   @Test
   public void emptyNameNoTablesAndABadOpId() {
      ModelLoader script = AssetLoader.createArchive(script(null, new byte[0], new int[0][]), 0);
      assertNull(script.name);
      assertNull("no switch tables leaves none", script.groups);
      assertEquals(1, AssetLoader.createArchive(script("one", new byte[0], new int[][] {{1, 2}}), 0).groups.length);

      // An instruction whose op id is past the last op fails the decode.
      try {
         AssetLoader.createArchive(script("bad", new byte[] {(byte) 0x04, (byte) 0xB1, 0}, new int[0][]), 0);
         fail();
      } catch (RuntimeException expected) {
         assertTrue(expected instanceof WrappedException);
      }
   }
}
