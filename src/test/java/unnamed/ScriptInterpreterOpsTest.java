package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * The interpreter's instructions on the int and string stacks, each run as the dispatcher runs it:
 * on a script state whose stacks hold the operands, first pushed deepest. Covers the two-int
 * arithmetic and bit ops, the text ops, the char classes, the sort of two int arrays, the var push
 * and the line a failed run reports.
 */
public class ScriptInterpreterOpsTest {

   interface Op {
      void run(ClientScriptState state);
   }

   static ClientScriptState state(int[] ints, Object... objects) {
      ClientScriptState state = new ClientScriptState();
      for (int value : ints) {
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = value;
      }
      for (Object value : objects) {
         state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = value;
      }
      return state;
   }

   /** Runs op and returns the one int it leaves, checking that it took all its operands. */
   static int ints(Op op, int[] ints, Object... objects) {
      ClientScriptState state = state(ints, objects);
      op.run(state);
      assertEquals("one int left", 1, state.intStackSize * -40654783);
      assertEquals("strings popped", 0, state.objectStackSize * -1930397485);
      return state.intStack[0];
   }

   /** Runs op and returns the one string it leaves. */
   static Object text(Op op, int[] ints, Object... objects) {
      ClientScriptState state = state(ints, objects);
      op.run(state);
      assertEquals("ints popped", 0, state.intStackSize * -40654783);
      assertEquals("one string left", 1, state.objectStackSize * -1930397485);
      return state.objectStack[0];
   }

   static int[] i(int... values) {
      return values;
   }

   @Test
   public void twoIntOpsTakeTheFirstPushedAsTheLeftOperand() {
      assertEquals(12, ints(s -> Cursor.addStackTop(s, 0), i(5, 7)));
      assertEquals(-2, ints(s -> FlagHolder.subtract(s, 0), i(5, 7)));
      assertEquals(2, ints(s -> KeyframeTrack.remainderOp(s, 0), i(17, 5)));
      assertEquals(-2, ints(s -> KeyframeTrack.remainderOp(s, 0), i(-17, 5)));
      assertEquals(3, ints(s -> RecordTable.stackMin(s, (byte) 0), i(3, 9)));
      assertEquals(-9, ints(s -> RecordTable.stackMin(s, (byte) 0), i(3, -9)));
      // The percentage is taken in 64 bits: 100,000,000 * 50 does not fit an int.
      assertEquals(150000000, ints(s -> RecordDecoder.pushPercentBonus(s, (byte) 0), i(100000000, 50)));
      assertEquals(90, ints(s -> RecordDecoder.pushPercentBonus(s, (byte) 0), i(100, -10)));
      assertEquals(0xF7, ints(s -> OpcodeInterpreter.opBitClear(s, 0), i(0xFF, 3)));
      assertEquals(0x18, ints(s -> CollisionSolver.pushBitOr(s, (byte) 0), i(0x10, 3)));
      // A whole root of a whole number; 0 has root 0 and a 0th root has no bound.
      assertEquals(4, ints(s -> ZeroStateNode.computeRoot(s, 0), i(16, 2)));
      assertEquals(0, ints(s -> ZeroStateNode.computeRoot(s, 0), i(0, 0)));
      assertEquals(Integer.MAX_VALUE, ints(s -> ZeroStateNode.computeRoot(s, 0), i(5, 0)));
      try {
         ints(s -> KeyframeTrack.remainderOp(s, 0), i(1, 0));
         fail();
      } catch (RuntimeException expected) {
         assertTrue(expected.getCause() instanceof ArithmeticException);
      }
   }

   @Test
   public void textOps() {
      assertEquals("-45", text(s -> InterfaceUtil.pushIntAsString(s, 0), i(-45)));
      // An int with a sign when asked: + before zero and positives.
      assertEquals("+1230", text(s -> ScriptOpcodes.pushOptionResult(s, (short) 0), i(1230, 1)));
      assertEquals("+0", text(s -> ScriptOpcodes.pushOptionResult(s, (short) 0), i(0, 1)));
      assertEquals("-7", text(s -> ScriptOpcodes.pushOptionResult(s, (short) 0), i(-7, 1)));
      assertEquals("1230", text(s -> ScriptOpcodes.pushOptionResult(s, (short) 0), i(1230, 0)));
      assertEquals("<col=ff8000>", text(s -> DataSource.pushLookupString(s, 0), i(0xFF8000)));
      assertEquals("mixed case", text(s -> LayoutDispatcher.toLowerCaseOp(s, 0), i(), "MiXed Case"));
      // The int picks the first pushed string when it is 1, else the second.
      assertEquals("a", text(s -> TileDefinition.opSelectString(s, 0), i(1), "a", "b"));
      assertEquals("b", text(s -> TileDefinition.opSelectString(s, 0), i(0), "a", "b"));
      // A char searched from an index, and a text searched from an index.
      assertEquals(3, ints(s -> FlagConstants.stringIndexOf(s, (byte) 0), i('a', 2), "banana"));
      assertEquals(-1, ints(s -> FlagConstants.stringIndexOf(s, (byte) 0), i('x', 0), "banana"));
      assertEquals(3, ints(s -> MapUpdateEncoder.stringIndexOf(s, (byte) 0), i(2), "banana", "ana"));
      assertEquals(-1, ints(s -> MapUpdateEncoder.stringIndexOf(s, (byte) 0), i(4), "banana", "ana"));
   }

   @Test
   public void compareFoldsCaseAndAccentsBeforeItLooksAtThem() {
      Language before = client.language;
      try {
         client.language = Language.ENGLISH;
         Op compare = s -> ReturnCode.pushStringCompare(s, 0);
         assertEquals(0, ints(compare, i(), "same", "same"));
         assertTrue("case is folded first", ints(compare, i(), "apple", "Banana") < 0);
         assertTrue("case is folded first", ints(compare, i(), "banana", "Apple") > 0);
         assertTrue("accent is folded first: É sorts as E", ints(compare, i(), "\u00c9a", "Fa") < 0);
         assertTrue("a prefix sorts first", ints(compare, i(), "ab", "abc") < 0);
         // Equal when folded: lower case sorts before upper case.
         assertTrue(ints(compare, i(), "abc", "ABC") < 0);
         assertTrue(ints(compare, i(), "ABC", "abc") > 0);
      } finally {
         client.language = before;
      }
   }

   @Test
   public void charClasses() {
      Op digit = s -> PrefetchBuffer.isDigitOp(s, (short) 0);
      Op letter = s -> SharedState.evalCharClass(s, (short) 0);
      Op alphanumeric = s -> RecordTable.stackIsSpace(s, 0);
      int[][] cases = {
            // char, digit, letter, alphanumeric
            {'0', 1, 0, 1}, {'9', 1, 0, 1}, {'a', 0, 1, 1}, {'Z', 0, 1, 1},
            {'_', 0, 0, 0}, {' ', 0, 0, 0}, {'@', 0, 0, 0}, {'[', 0, 0, 0}, {0xE9, 0, 0, 0},
      };
      for (int[] c : cases) {
         String name = "char " + c[0];
         assertEquals(name, c[1], ints(digit, i(c[0])));
         assertEquals(name, c[2], ints(letter, i(c[0])));
         assertEquals(name, c[3], ints(alphanumeric, i(c[0])));
      }
   }

   /** A decoded script with no instructions, held under the given id as the script cache holds it. */
   static ModelLoader script(int id) {
      PacketBuffer out = new PacketBuffer(64);
      out.writeByte(0, (byte) 0);
      out.writeIntBE(1, (byte) 0);
      for (int i = 0; i < 6; i++) {
         out.writeShort(0, 0);
      }
      out.writeByte(0, (byte) 0);
      out.writeShort(1, 0);
      ModelLoader script = AssetLoader.createArchive(java.util.Arrays.copyOf(out.data, out.offset * -1980757211), 0);
      script.key = 4978201747651972667L * id;
      return script;
   }

   @Test
   public void aScriptErrorIsReportedWithTheCallChainAndTheOp() {
      ClientScriptState state = new ClientScriptState();
      state.script = script(77);
      for (int i = 0; i < 2; i++) {
         state.frames[i] = new ScriptCallFrame();
         state.frames[i].script = script(10 * (i + 1));
      }
      state.frameDepth = 2 * -1675113485;
      java.io.PrintStream err = System.err;
      java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
      System.setErr(new java.io.PrintStream(bytes, true));
      try {
         ModelDataHeader.logStackTrace(state, ScriptOpcode.TYPE_5, new RuntimeException("x"), "S", (byte) 0);
      } finally {
         System.setErr(err);
      }
      // The running script, then its callers from the innermost out, then the op.
      assertTrue(bytes.toString(), bytes.toString().contains("S 77 20 10 5"));
   }

   /** A store of one domain that answers every variable with the given values. */
   static ValueStore store(int intValue, long longValue, Object objectValue) {
      return (ValueStore) java.lang.reflect.Proxy.newProxyInstance(ValueStore.class.getClassLoader(), new Class[] {ValueStore.class},
            (proxy, method, args) -> {
               switch (method.getName()) {
                  case "getIntValue":
                     return intValue + 498910371 * ((ScriptState2) args[0]).slotIndex;
                  case "getLongValue":
                     return longValue;
                  case "getObjectValue":
                     return objectValue;
                  default:
                     throw new UnsupportedOperationException(method.getName());
               }
            });
   }

   @Test
   public void aVarPushReadsTheStoreOfItsDomainByTheOperand() {
      ClientScriptState state = new ClientScriptState();
      state.script = script(1);
      state.script.objectValues = new Object[1];
      state.intOperands = new int[1];
      state.programCounter = 0;
      CacheNode var = new CacheNode(null, 3);
      state.script.objectValues[0] = var;
      state.contextValues.put(null, store(100, 1L << 40, null));
      state.altContextValues.put(null, store(200, -5L, "alt"));

      // Operand 0 reads the main map, 1 the other one; the var's slot picks the value.
      var.pendingHandler = VarType.INT;
      ModeOption.executeOp(state, (byte) 0);
      state.intOperands[0] = 1;
      ModeOption.executeOp(state, (byte) 0);
      assertEquals(2, state.intStackSize * -40654783);
      assertEquals(103, state.intStack[0]);
      assertEquals(203, state.intStack[1]);

      var.pendingHandler = new VarType(-1, '\0', RenderHelper.LONG_TYPE, 0L);
      ModeOption.executeOp(state, (byte) 0);
      state.intOperands[0] = 0;
      ModeOption.executeOp(state, (byte) 0);
      assertEquals(2, state.longStackSize * -1188956781);
      assertEquals(-5L, state.longStack[0]);
      assertEquals(1L << 40, state.longStack[1]);

      // A string var that is not set reads as the text "null"; a set one as itself.
      var.pendingHandler = VarType.STRING;
      ModeOption.executeOp(state, (byte) 0);
      state.intOperands[0] = 1;
      ModeOption.executeOp(state, (byte) 0);
      assertEquals(2, state.objectStackSize * -1930397485);
      assertEquals("null", state.objectStack[0]);
      assertEquals("alt", state.objectStack[1]);
      assertEquals(2, state.intStackSize * -40654783);
   }

   @Test
   public void sortRangeSortsTwoArraysByTheFirst() {
      ClientScriptState state = state(i(6, 1, 3));
      state.arrayLengths[1] = 6;
      state.arrayLengths[3] = 6;
      System.arraycopy(new int[] {5, -2, Integer.MAX_VALUE, 5, 0, 9, 77}, 0, state.intArrays[1], 0, 7);
      System.arraycopy(new int[] {50, -20, 7, 51, 0, 90, 88}, 0, state.intArrays[3], 0, 7);
      TileDefinition.opSortRange(state, (byte) 0);
      assertEquals(0, state.intStackSize * -40654783);
      int[] keys = java.util.Arrays.copyOf(state.intArrays[1], 7);
      int[] values = java.util.Arrays.copyOf(state.intArrays[3], 7);
      assertArrayEquals(new int[] {-2, 0, 5, 5, 9, Integer.MAX_VALUE, 77}, keys);
      assertEquals(-20, values[0]);
      assertEquals(0, values[1]);
      assertEquals(101, values[2] + values[3]);
      assertEquals(90, values[4]);
      assertEquals(7, values[5]);
      assertEquals("past the count stays", 88, values[6]);

      // A count past either array's length, or one array twice, is refused.
      int[][] bad = {{7, 1, 3}, {7, 3, 1}, {6, 1, 1}};
      for (int[] args : bad) {
         ClientScriptState refused = state(args);
         refused.arrayLengths[1] = 6;
         refused.arrayLengths[3] = 7;
         try {
            TileDefinition.opSortRange(refused, (byte) 0);
            fail("count " + args[0] + ", arrays " + args[1] + " and " + args[2]);
         } catch (RuntimeException expected) {
            assertTrue(expected instanceof WrappedException);
         }
      }
   }

   @Test
   public void anEventMaskIsFoundByTheComponentsPackedId() {
      ComponentTable[] saved = PendingMessage.sceneItems;
      try {
         ObjectDefinition component = new ObjectDefinition();
         component.eventMask = 0x1234 * -409646521;
         PendingMessage.sceneItems = new ComponentTable[4];
         PendingMessage.sceneItems[3] = new ComponentTable(false, new ObjectDefinition[] {new ObjectDefinition(), component});
         // Interface 3, component 1; an interface that is not loaded gives 0.
         assertEquals(0x1234, ints(s -> ItemQueue.getObjDefValue(s, 0), i(3 << 16 | 1)));
         assertEquals(0, ints(s -> ItemQueue.getObjDefValue(s, 0), i(2 << 16 | 1)));
      } finally {
         PendingMessage.sceneItems = saved;
      }
   }
}
