package unnamed;

/**
 * Reads its value from the script state's pending handler.
 */
final class ValueResolver extends ComponentKey {

   ValueResolver(BitMask var1, int var2, boolean var3, boolean var4) {
      super(var1, var2, var3, var4, null);
   }

   @Override
   Object resolveValue(ScriptState2 var1) {
      // -1 is returned when there is no pending handler.
      return var1.pendingHandler == VarType.INT?Integer.valueOf(-1):var1.pendingHandler.getDefaultValue((short)26145);
   }

   /**
    * Only the low two bits of var1 choose the entry (0 to 3). The high table is used only when
    * var0 matches the primary or secondary value.
    */
   static int selectTableEntry(int var0, int var1, byte var2) {
      try {
         return ItemSlotType.type6.id * 234133761 != var0 && var0 != 234133761 * ItemSlotType.type7.id?LocObject.lowBitMasks[3 & var1]:LocObject.highBitMasks[3 & var1];
      } catch (RuntimeException var4) {
         throw ErrorReporter.wrapError(var4, "agr.bv(" + ')');
      }
   }

   @Override
   Object resolveValueAt(ScriptState2 var1, int var2) {
      try {
         return var1.pendingHandler == VarType.INT?Integer.valueOf(-1):var1.pendingHandler.getDefaultValue((short)12005);
      } catch (RuntimeException var4) {
         throw ErrorReporter.wrapError(var4, "agr.l(" + ')');
      }
   }

   @Override
   Object resolveValueQuiet(ScriptState2 var1) {
      return var1.pendingHandler == VarType.INT?Integer.valueOf(-1):var1.pendingHandler.getDefaultValue((short)30438);
   }

   static final void setFlagFromStack(ObjectDefinition var0, ComponentTable var1, ClientScriptState var2, byte var3) {
      try {
         // Pops one int. The flag is set only when that int is exactly 1.
         var0.flag = var2.intStack[(var2.intStackSize -= 201091009) * -40654783] == 1;
      } catch (RuntimeException var5) {
         throw ErrorReporter.wrapError(var5, "agr.cf(" + ')');
      }
   }
	
}
