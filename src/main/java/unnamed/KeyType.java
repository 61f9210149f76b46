/*
 * Defines a fixed set of 42 shared KeyType instances, each keeping only a name string, plus
 * several static accessors that return all of them in one fixed order. The class also carries
 * three script opcode handlers that work on a ClientScriptState's int stack. One is a conditional
 * branch. The other two pop a packed id, use it to look up a block and a sceneItems entry, and
 * pass both with the state to another handler.
 */
package unnamed;

public class KeyType {
   static final KeyType TYPE_28 = new KeyType("28", "28");
   static final KeyType TYPE_35 = new KeyType("35", "35");
   static final KeyType TYPE_5 = new KeyType("5", "5");
   static final KeyType TYPE_15 = new KeyType("15", "15");
   static final KeyType TYPE_42 = new KeyType("42", "42");
   static final KeyType TYPE_43 = new KeyType("43", "43");
   static final KeyType TYPE_7 = new KeyType("7", "7");
   static final KeyType TYPE_2 = new KeyType("2", "2");
   static final KeyType TYPE_10 = new KeyType("10", "10");
   static final KeyType TYPE_4 = new KeyType("4", "4");
   static final KeyType TYPE_39 = new KeyType("39", "39");
   static final KeyType TYPE_1 = new KeyType("1", "1");
   static final KeyType TYPE_20 = new KeyType("20", "20");
   static final KeyType TYPE_36 = new KeyType("36", "36");
   static final KeyType TYPE_26 = new KeyType("26", "26");
   static final KeyType TYPE_34 = new KeyType("34", "34");
   static final KeyType TYPE_11 = new KeyType("11", "11");
   static final KeyType TYPE_14 = new KeyType("14", "14");
   static final KeyType TYPE_17 = new KeyType("17", "17");
   public static final KeyType TYPE_13 = new KeyType("13", "13");
   static final KeyType TYPE_9 = new KeyType("9", "9");
   static final KeyType TYPE_40 = new KeyType("40", "40");
   static final KeyType TYPE_3 = new KeyType("3", "3");
   static final KeyType TYPE_41 = new KeyType("41", "41");
   static final KeyType TYPE_31 = new KeyType("31", "31");
   static final KeyType TYPE_8 = new KeyType("8", "8");
   static final KeyType TYPE_25 = new KeyType("25", "25");
   public static final KeyType TYPE_37 = new KeyType("37", "37");
   static final KeyType TYPE_16 = new KeyType("16", "16");
   static final KeyType TYPE_33 = new KeyType("33", "33");
   static final KeyType TYPE_38 = new KeyType("38", "38");
   static final KeyType TYPE_29 = new KeyType("29", "29");
   static final KeyType TYPE_23 = new KeyType("23", "23");
   static final KeyType TYPE_18 = new KeyType("18", "18");
   static final KeyType TYPE_30 = new KeyType("30", "30");
   static final KeyType TYPE_24 = new KeyType("24", "24");
   static final KeyType TYPE_21 = new KeyType("21", "21");
   static final KeyType TYPE_32 = new KeyType("32", "32");
   static final KeyType TYPE_12 = new KeyType("12", "12");
   static final KeyType TYPE_27 = new KeyType("27", "27");
   static final KeyType TYPE_22 = new KeyType("22", "22");
   static final KeyType TYPE_6 = new KeyType("6", "6");
   /**
    * Set from the constructor's second argument; the first argument is not kept.
    */
   public final String name;

   /**
    * valuesO, valuesL, valuesA and values each build a new array of the same 42 instances in the
    * same order. That order differs from declaration order and starts TYPE_40, TYPE_23. Because
    * the array is new, callers may change it without affecting later calls.
    */
   public static KeyType[] valuesO() {
      return new KeyType[]{TYPE_40, TYPE_23, TYPE_26, TYPE_20, TYPE_16, TYPE_2, TYPE_18, TYPE_1, TYPE_33, TYPE_34, TYPE_10, TYPE_29, TYPE_43, TYPE_21, TYPE_39, TYPE_24, TYPE_41, TYPE_37, TYPE_8, TYPE_4, TYPE_7, TYPE_17, TYPE_15, TYPE_27, TYPE_31, TYPE_36, TYPE_42, TYPE_11, TYPE_28, TYPE_35, TYPE_12, TYPE_5, TYPE_25, TYPE_9, TYPE_22, TYPE_30, TYPE_14, TYPE_3, TYPE_13, TYPE_32, TYPE_38, TYPE_6};
   }

   public static KeyType[] valuesL() {
      return new KeyType[]{TYPE_40, TYPE_23, TYPE_26, TYPE_20, TYPE_16, TYPE_2, TYPE_18, TYPE_1, TYPE_33, TYPE_34, TYPE_10, TYPE_29, TYPE_43, TYPE_21, TYPE_39, TYPE_24, TYPE_41, TYPE_37, TYPE_8, TYPE_4, TYPE_7, TYPE_17, TYPE_15, TYPE_27, TYPE_31, TYPE_36, TYPE_42, TYPE_11, TYPE_28, TYPE_35, TYPE_12, TYPE_5, TYPE_25, TYPE_9, TYPE_22, TYPE_30, TYPE_14, TYPE_3, TYPE_13, TYPE_32, TYPE_38, TYPE_6};
   }

   public static KeyType[] valuesA() {
      return new KeyType[]{TYPE_40, TYPE_23, TYPE_26, TYPE_20, TYPE_16, TYPE_2, TYPE_18, TYPE_1, TYPE_33, TYPE_34, TYPE_10, TYPE_29, TYPE_43, TYPE_21, TYPE_39, TYPE_24, TYPE_41, TYPE_37, TYPE_8, TYPE_4, TYPE_7, TYPE_17, TYPE_15, TYPE_27, TYPE_31, TYPE_36, TYPE_42, TYPE_11, TYPE_28, TYPE_35, TYPE_12, TYPE_5, TYPE_25, TYPE_9, TYPE_22, TYPE_30, TYPE_14, TYPE_3, TYPE_13, TYPE_32, TYPE_38, TYPE_6};
   }

   public static KeyType[] values() {
      return new KeyType[]{TYPE_40, TYPE_23, TYPE_26, TYPE_20, TYPE_16, TYPE_2, TYPE_18, TYPE_1, TYPE_33, TYPE_34, TYPE_10, TYPE_29, TYPE_43, TYPE_21, TYPE_39, TYPE_24, TYPE_41, TYPE_37, TYPE_8, TYPE_4, TYPE_7, TYPE_17, TYPE_15, TYPE_27, TYPE_31, TYPE_36, TYPE_42, TYPE_11, TYPE_28, TYPE_35, TYPE_12, TYPE_5, TYPE_25, TYPE_9, TYPE_22, TYPE_30, TYPE_14, TYPE_3, TYPE_13, TYPE_32, TYPE_38, TYPE_6};
   }

   KeyType(String id, String name) {
      try {
         this.name = name;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("nk.<init>(").append(')').toString());
      }
   }


   /**
    * Lowers the stack pointer and compares the two adjacent slots at the new top. The branch is
    * taken when the lower slot is less than or equal to the one above it; otherwise programCounter
    * is left unchanged.
    */
   static final void opcodeSkipIfLessEqual(ClientScriptState state, short unused) {
      try {
         state.intStackSize -= 402182018;
         if (state.intStack[state.intStackSize * -40654783] <= state.intStack[1 + state.intStackSize * -40654783]) {
            // The branch offset is read from intOperands using the current programCounter and
            // added to it.
            state.programCounter += -1554985777 * state.intOperands[1776597551 * state.programCounter];
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("nk.aq(").append(')').toString());
      }
   }

   /**
    * Pops one id. Its high 16 bits select the sceneItems entry, and the full id goes to
    * ComponentLoader.findBlock. The signed shift turns a negative id into a negative index, so ids must be
    * non-negative.
    */
   static final void opcodeVoiceOpen(ClientScriptState state, byte unused) {
      try {
         int componentId = state.intStack[(state.intStackSize -= 201091009) * -40654783];
         ModeFlag.applyStringOperand(ComponentLoader.findBlock(componentId, (short) -5921), PendingMessage.sceneItems[componentId >> 16], state, (byte) -103);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("nk.oz(").append(')').toString());
      }
   }

   /**
    * Does the same pop and id split as opcodeVoiceOpen, but passes the block, the sceneItems entry
    * and the state to InputSender.applyOperand. For example, id 0x00050003 selects sceneItems[5].
    * A negative id shifts to a negative index and throws, and that exception is wrapped below.
    */
   static final void opcodeLoadFrame(ClientScriptState state, byte unused) {
      try {
         int componentId = state.intStack[(state.intStackSize -= 201091009) * -40654783];
         InputSender.applyOperand(ComponentLoader.findBlock(componentId, (short) -15038), PendingMessage.sceneItems[componentId >> 16], state, -1165756292);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("nk.fi(").append(')').toString());
      }
   }
}
