/*
 * Defines a fixed set of ValueType constants, each pairing a code with a slot; the constant names
 * follow the slot. The 31 constants use every code from 0 to 30 exactly once. The class also holds
 * script handlers and an index-preserving string sort.
 */
package unnamed;

public class ValueType {

   static ValueType TYPE_15;
   static ValueType TYPE_1;
   static ValueType TYPE_2;
   static ValueType TYPE_3;
   static ValueType TYPE_53;
   static ValueType TYPE_17;
   /**
    * Initialised before the static block runs, since static initialisers execute in textual order.
    * All 31 constants are set once class initialisation ends.
    */
   static ValueType TYPE_0 = new ValueType(1, 0);
   static ValueType TYPE_42;
   static ValueType TYPE_50;
   static ValueType TYPE_13;
   static ValueType TYPE_16;
   static ValueType TYPE_30;
   static ValueType TYPE_20;
   static ValueType TYPE_21;
   static ValueType TYPE_22;
   static ValueType TYPE_61;
   static ValueType TYPE_31;
   static ValueType TYPE_41;
   static ValueType TYPE_33;
   static ValueType TYPE_40;
   static ValueType TYPE_11;
   static ValueType TYPE_10;
   static ValueType TYPE_43;
   static ValueType TYPE_32;
   static ValueType TYPE_51;
   static ValueType TYPE_52;
   static ValueType TYPE_12;
   static ValueType TYPE_60;
   static ValueType TYPE_14;
   static ValueType TYPE_70;
   static ValueType TYPE_255;
   public int code;
   int slot;

   static {
      TYPE_1 = new ValueType(9, 1);
      TYPE_2 = new ValueType(26, 2);
      TYPE_3 = new ValueType(14, 3);
      TYPE_10 = new ValueType(22, 10);
      TYPE_11 = new ValueType(6, 11);
      TYPE_12 = new ValueType(13, 12);
      TYPE_13 = new ValueType(16, 13);
      TYPE_14 = new ValueType(10, 14);
      TYPE_15 = new ValueType(19, 15);
      TYPE_16 = new ValueType(27, 16);
      TYPE_17 = new ValueType(20, 17);
      TYPE_20 = new ValueType(2, 20);
      TYPE_21 = new ValueType(11, 21);
      TYPE_22 = new ValueType(7, 22);
      TYPE_30 = new ValueType(3, 30);
      TYPE_31 = new ValueType(4, 31);
      TYPE_32 = new ValueType(23, 32);
      TYPE_33 = new ValueType(21, 33);
      TYPE_40 = new ValueType(17, 40);
      TYPE_41 = new ValueType(5, 41);
      TYPE_42 = new ValueType(15, 42);
      TYPE_43 = new ValueType(8, 43);
      TYPE_50 = new ValueType(12, 50);
      TYPE_51 = new ValueType(0, 51);
      TYPE_52 = new ValueType(18, 52);
      TYPE_53 = new ValueType(25, 53);
      TYPE_60 = new ValueType(24, 60);
      TYPE_61 = new ValueType(28, 61);
      TYPE_70 = new ValueType(29, 70);
      TYPE_255 = new ValueType(30, 255);
   }

   /**
    * The stored fields hold the arguments multiplied by fixed factors, not the raw values.
    */
   ValueType(int code, int slot) {
      this.code = code * 848459945;
      this.slot = slot * -1966084689;
   }

   static final void runScriptCommand(ClientScriptState state, byte unused) {
      int id = state.intStack[(state.intStackSize -= 201091009) * -40654783];
      // Pops a component id and passes its block and the operand table chosen by the upper 16 bits
      // to a boolean-popping executor.
      ScriptBoolOps.execPopBoolean(ComponentLoader.findBlock(id, (short) -29495), ScriptTables.operands[id >> 16], state, (byte) 127);
   }

   static final void pushFlagState(ClientScriptState state, byte unused) {
      // Pushes 1 when the flag is set and 0 otherwise.
      state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ConfigRegistry.current.flagSet.isSet((short) 16384) ? 1 : 0;
   }

   /**
    * Quicksorts the inclusive range low..high of names and swaps values in step, so each value
    * stays paired with its name.
    */
   static void sortStringsWithIndex(String[] names, int[] values, int low, int high, byte unused) {
      if (low < high) {
         // For low = 0 and high = 4, the middle element at index 2 is moved to high and serves as
         // the pivot.
         int middle = (low + high) / 2;
         int store = low;
         String pivot = names[middle];
         names[middle] = names[high];
         names[high] = pivot;
         int pivotValue = values[middle];
         values[middle] = values[high];
         values[high] = pivotValue;

         for (int index = low; index < high; ++index) {
            // alternating threshold spreads entries equal to the pivot over both sides
            if (pivot == null || null != names[index] && names[index].compareTo(pivot) < (index & 1)) {
               String name = names[index];
               names[index] = names[store];
               names[store] = name;
               int value = values[index];
               values[index] = values[store];
               values[store++] = value;
            }
         }

         // Puts the pivot at store, its final position, so both recursive calls exclude it.
         names[high] = names[store];
         names[store] = pivot;
         values[high] = values[store];
         values[store] = pivotValue;
         sortStringsWithIndex(names, values, low, store - 1, (byte) -16);
         sortStringsWithIndex(names, values, store + 1, high, (byte) -4);
      }

   }

   static final void runSceneAction(ClientScriptState state, byte unused) {
      ScriptFrame target = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
      ExperienceCounter.clearReference(target.definition, target.table, state, 2022236940);
   }
}
