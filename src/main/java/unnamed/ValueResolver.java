/*
 * Resolves component values to a fixed fallback: -1 when the variable's pending handler is
 * VarType.INT, otherwise that handler's default value. The index and quiet variants give the same
 * results. Two static helpers serve scripts: one chooses a bit-mask table entry by slot type, and
 * one sets a definition's flag from the script int stack.
 */
package unnamed;

final class ValueResolver extends ComponentKey {

   ValueResolver(BitMask group, int id, boolean first, boolean second) {
      super(group, id, first, second, null);
   }

   @Override
   Object resolveValue(ScriptState2 variable) {
      // The INT handler is matched by identity with ==, and any other handler supplies its own
      // default.
      return variable.pendingHandler == VarType.INT?Integer.valueOf(-1):variable.pendingHandler.getDefaultValue((short)26145);
   }

   /**
    * Only the low two bits of entryIndex choose the entry (0 to 3). The high table is used only when
    * slotTypeId matches the primary or secondary value.
    */
   static int selectTableEntry(int slotTypeId, int entryIndex, byte dummy) {
      try {
         // For example, an entryIndex of 6 selects entry 3 & 6 = 2 of whichever table is chosen.
         return ItemSlotType.type6.id * 234133761 != slotTypeId && slotTypeId != 234133761 * ItemSlotType.type7.id?LocObject.lowBitMasks[3 & entryIndex]:LocObject.highBitMasks[3 & entryIndex];
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "agr.bv(" + ')');
      }
   }

   @Override
   Object resolveValueAt(ScriptState2 variable, int index) {
      try {
         return variable.pendingHandler == VarType.INT?Integer.valueOf(-1):variable.pendingHandler.getDefaultValue((short)12005);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "agr.l(" + ')');
      }
   }

   @Override
   Object resolveValueQuiet(ScriptState2 variable) {
      return variable.pendingHandler == VarType.INT?Integer.valueOf(-1):variable.pendingHandler.getDefaultValue((short)30438);
   }

   static final void setFlagFromStack(ObjectDefinition definition, ComponentTable table, ClientScriptState state, byte dummy) {
      try {
         // The flag is set only when the popped value is exactly 1; 0, 2 and negative values all
         // clear it.
         definition.flag = state.intStack[(state.intStackSize -= 201091009) * -40654783] == 1;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "agr.cf(" + ')');
      }
   }
	
}
