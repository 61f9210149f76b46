package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * The interpreter's core instructions, each run on a script state at an instruction whose int
 * operand is the jump, the local's slot or the constant: pushing constants, locals, and the
 * conditional jumps on ints and longs. The dispatcher maps the op ids to these handlers.
 */
public class ScriptOpsTest {

   static final int JUMP = 5;

   /**
    * A state at instruction 2, whose int operand is JUMP and whose stacks hold the given ints and
    * longs.
    */
   static ClientScriptState at(int[] ints, long[] longs) {
      ClientScriptState state = new ClientScriptState();
      state.intOperands = new int[] {0, 0, JUMP, 0};
      state.programCounter = 2 * -1554985777;
      for (int value : ints) {
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = value;
      }
      for (long value : longs) {
         state.longStack[(state.longStackSize -= 553619301) * -1188956781 - 1] = value;
      }
      return state;
   }

   static int jumped(ClientScriptState state) {
      return state.programCounter * 1776597551 - 2;
   }

   interface Op {
      void run(ClientScriptState state);
   }

   static void assertBranch(String name, Op op, boolean taken, int[] ints, long[] longs) {
      ClientScriptState state = at(ints, longs);
      op.run(state);
      assertEquals(name, taken ? JUMP : 0, jumped(state));
      assertEquals(name + " pops its operands", 0, state.intStackSize * -40654783);
      assertEquals(name + " pops its operands", 0, state.longStackSize * -1188956781);
   }

   @Test
   public void conditionalJumpsCompareTheFirstPushedWithTheSecond() {
      int[][] pairs = {{1, 2}, {2, 1}, {3, 3}, {-1, 1}};
      for (int[] p : pairs) {
         int a = p[0];
         int b = p[1];
         String args = " " + a + ", " + b;
         int[] ints = {a, b};
         long[] none = {};
         long[] longs = {a * 10000000000L, b * 10000000000L};
         int[] noInts = {};
         assertBranch("int !=" + args, s -> CollisionHandler.opBranchIfNotEqual(s, 0), a != b, ints, none);
         assertBranch("int ==" + args, s -> QueueEntry.execJumpIfEqual(s, 0), a == b, ints, none);
         assertBranch("int <=" + args, s -> KeyType.opcodeSkipIfLessEqual(s, (short) 0), a <= b, ints, none);
         assertBranch("long ==" + args, s -> TileDefinition.branchIfEqual(s, 0), a == b, noInts, longs);
         assertBranch("long <" + args, s -> PacketHelper.branchIfLess(s, 0), a < b, noInts, longs);
         assertBranch("long >" + args, s -> ConfigEntry.jumpIfGreater(s, 0), a > b, noInts, longs);
         assertBranch("long >=" + args, s -> Orientation.conditionalJump(s, (byte) 0), a >= b, noInts, longs);
         assertBranch("long <=" + args, s -> DataAccessor.advanceIfLessOrEqual(s, 0), a <= b, noInts, longs);
      }
      long[] none = {};
      assertBranch("if true on 1", s -> SyncState.conditionalJump(s, 0), true, new int[] {1}, none);
      assertBranch("if true on 2", s -> SyncState.conditionalJump(s, 0), false, new int[] {2}, none);
      assertBranch("if false on 0", s -> DateFormats.advanceStack(s, (byte) 0), true, new int[] {0}, none);
      assertBranch("if false on 1", s -> DateFormats.advanceStack(s, (byte) 0), false, new int[] {1}, none);
      assertBranch("jump", s -> ModeFlag2.advanceCounter(s, (byte) 0), true, new int[0], none);
      // A backward jump: the operand is signed.
      ClientScriptState back = at(new int[0], none);
      back.intOperands[2] = -3;
      ModeFlag2.advanceCounter(back, (byte) 0);
      assertEquals(-1, back.programCounter * 1776597551);
   }

   @Test
   public void constantsAndLocals() {
      ClientScriptState state = at(new int[0], new long[0]);
      // The int constant is the operand itself.
      LruCache.pushStateValue(state, (byte) 0);
      assertEquals(1, state.intStackSize * -40654783);
      assertEquals(JUMP, state.intStack[0]);

      // String and long constants come from the script's object operands.
      state.script = AssetLoader.createArchive(ScriptDecodeTest.script("c", new byte[0], new int[0][]), 0);
      state.script.objectValues = new Object[] {null, null, "text", null};
      FrameSequence.pushLocalString(state, 0);
      state.script.objectValues[2] = 1L << 40;
      RegionTable.pushLocalLong(state, (byte) 0);
      assertEquals(1, state.objectStackSize * -1930397485);
      assertEquals("text", state.objectStack[0]);
      assertEquals(1, state.longStackSize * -1188956781);
      assertEquals(1L << 40, state.longStack[0]);

      // Locals: the operand is the slot. Store pops, load pushes.
      state.intLocals = new int[8];
      state.objectLocals = new Object[8];
      state.longLocals = new long[8];
      state.intLocals[JUMP] = 77;
      PacketBuffer2.pushArrayElement(state, 0);
      assertEquals(2, state.intStackSize * -40654783);
      assertEquals(77, state.intStack[1]);

      RotationState.popStackInto(state, 0);
      assertEquals(0, state.objectStackSize * -1930397485);
      assertEquals("text", state.objectLocals[JUMP]);
      WidgetAction.pushLocal(state, 0);
      WidgetAction.pushLocal(state, 0);
      assertEquals(2, state.objectStackSize * -1930397485);
      assertEquals("text", state.objectStack[1]);

      RequestQueue.storeLocalArray(state, (byte) 0);
      assertEquals(0, state.longStackSize * -1188956781);
      assertEquals(1L << 40, state.longLocals[JUMP]);
   }

   static int intOp(Op op, int... args) {
      ClientScriptState state = at(args, new long[0]);
      op.run(state);
      assertEquals("one result", 1, state.intStackSize * -40654783);
      return state.intStack[0];
   }

   static Object objectOp(Op op, Object... args) {
      ClientScriptState state = at(new int[0], new long[0]);
      for (Object arg : args) {
         state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = arg;
      }
      op.run(state);
      assertEquals("one result", 1, state.objectStackSize * -1930397485);
      return state.objectStack[0];
   }

   @Test
   public void arithmeticAndTextOps() {
      // Multiply then divide in 64 bits: a * c / b.
      assertEquals(10000000, intOp(s -> ObjectDefinition2.runScriptMulDiv(s, 0), 100000, 1000, 100000));
      assertEquals(-3, intOp(s -> SpawnGroup.divide(s, 0), -7, 2));
      try {
         intOp(s -> SpawnGroup.divide(s, 0), 1, 0);
         fail();
      } catch (RuntimeException expected) {
         assertTrue(expected.getCause() instanceof ArithmeticException);
      }
      assertEquals(0x0C, intOp(s -> ModelCache3.stackAnd(s, 0), 0x3C, 0x0F));
      assertEquals(1024, intOp(s -> PacketBuffer.powerStackOp(s, 0), 2, 10));
      // 0 to any power is 0, even a negative one.
      assertEquals(0, intOp(s -> PacketBuffer.powerStackOp(s, 0), 0, -1));
      assertEquals(1, intOp(s -> Phase.pushBitTest(s, 0), 0x10, 4));
      assertEquals(0, intOp(s -> Phase.pushBitTest(s, 0), 0x10, 3));
      assertEquals('Q', intOp(s -> CacheIterator.toUpperChar(s, 0), 'q'));

      assertEquals("ab", objectOp(s -> ValueHolder.concatStrings(s, 0), "a", "b"));
      assertEquals("red text", objectOp(s -> StatusState.stripTags(s, 0), "<col=ff0000>red</col> text"));
      ClientScriptState longs = at(new int[0], new long[] {36L * 36 + 35});
      Widget.pushLongAsBase36(longs, 0);
      assertEquals("10Z", longs.objectStack[0]);
      // -1 is no name: the empty string.
      ClientScriptState none = at(new int[0], new long[] {-1L});
      Widget.pushLongAsBase36(none, 0);
      assertEquals("", none.objectStack[0]);
      assertEquals(0, none.longStackSize * -1188956781);
   }
}
