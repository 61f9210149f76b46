package unnamed;

final class ScriptOps3 implements Marker5 {

   public static CanvasRenderer cachedHandler;

   static final void setStringArgOp(ObjectDefinition definition, ComponentTable table, ClientScriptState state, int check) {
      try {
         int slot = state.intStack[(state.intStackSize -= 201091009) * -40654783] - 1;
         if(slot >= 0 && slot <= 9) {
            definition.setOption(slot, (String)state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485], 598240440);
         } else {
            state.objectStackSize -= 1516150619;
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "qw.iy(" + ')');
      }
   }

   static final void pushPlayerCountRange(ClientScriptState state, int check) {
      try {
         if(1438759941 * client.moderatorLevel >= 5 && client.moderatorLevel * 1438759941 <= 9) {
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 1;
         } else {
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 0;
         }

      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "qw.wc(" + ')');
      }
   }


   public static boolean isPrintableChar(byte value, int check) {
      try {
         int code = value & 255;
         if(0 == code) {
            return false;
         } else if(code >= 128 && code < 160 && '\u0000' == CharTable2.cp1252Chars[code - 128]) {
            return false;
         } else {
            return true;
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "qw.a(" + ')');
      }
   }

   public static byte[] copyBytes(byte[] source, byte check) {
      try {
         if(source == null) {
            return null;
         } else {
            byte[] copy = new byte[source.length];
            System.arraycopy(source, 0, copy, 0, source.length);
            return copy;
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "qw.p(" + ')');
      }
   }

   static final void pushSlotActiveFlag(ClientScriptState state, int check) {
      try {
         int slot = state.intStack[(state.intStackSize -= 201091009) * -40654783];
         if(2 == client.friendListState * 1889737585 && slot < 344383363 * client.friendCount) {
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = client.slots[slot].active?1:0;
         } else {
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 0;
         }

      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "qw.zy(" + ')');
      }
   }

   static final void executeWidgetOp(ClientScriptState state, int check) {
      try {
         int componentId = state.intStack[(state.intStackSize -= 201091009) * -40654783];
         Shape.runComponentOp(ComponentLoader.findBlock(componentId, (short) -21906), PendingMessage.sceneItems[componentId >> 16], state, -1364636965);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "qw.fx(" + ')');
      }
   }
}
