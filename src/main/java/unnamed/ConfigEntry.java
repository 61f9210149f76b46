/*
 * Holds a flat set of public entry fields and a group of static helpers that each act alone and
 * share no state. decodeRecord turns one overlay layout record from a PacketBuffer into an
 * OverlayConfig, reading its fields in a fixed order that must match the stream. The other helpers
 * are client-script operations: they push or pop values on a ClientScriptState's stacks, move its
 * program counter, or hand work to other subsystems.
 */
package unnamed;

public class ConfigEntry {
   public int sortIndex;
   public String name;
   public int sortOrder;
   public String description;
   public String title;
   public int variantId;
	public boolean hidden;
	public boolean locked;
	
	public int price;
	public String category;

   ConfigEntry() {
      try {
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "r.<init>(" + ')');
      }
   }

   /**
    * Reads strictly in stream order: two unsigned bytes that index the LayoutAlign and Alignment
    * value tables, signed x and y, unsigned width and height, signed z, a nullable smart int and a
    * full int. Reordering any read shifts every later field. An index byte past a table's length
    * throws ArrayIndexOutOfBoundsException, which is rethrown through ErrorReporter.wrapError.
    */
   static OverlayConfig decodeRecord(PacketBuffer buffer, byte check) {
      try {
         LayoutAlign align = LayoutAlign.getAll()[buffer.readUnsignedByte(-656936634)];
         Alignment alignment = ComponentFactory.getModes(-717916610)[buffer.readUnsignedByte(-1817515472)];
         int x = buffer.readSignedShort(614294860);
         int y = buffer.readSignedShort(-1431494710);
         int width = buffer.readUnsignedShort((byte) -99);
         int height = buffer.readUnsignedShort((byte) -48);
         int z = buffer.readSignedShort(-117810839);
         int smartValue = buffer.readSmartNullableInt(48594722);
         int intValue = buffer.readInt((byte) -88);
         return new OverlayConfig(align, alignment, x, y, width, height, z, smartValue, intValue);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "r.p(" + ')');
      }
   }

   /**
    * Pushes the value from ChatStateKind.getTwitchChatState onto the int stack without popping
    * anything.
    */
   static void pushPlatformValue(ClientScriptState state, int check) {
      try {
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ChatStateKind.getTwitchChatState(-846011756);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "r.b(" + ')');
      }
   }

   /**
    * Pops one string from the object stack. If ScriptStack.readIntArray returns non-null for it,
    * the last character is cut off before ScriptArgs.popArgs parses it. The result replaces the
    * definition's scriptArgs, and hasListeners is set to true in either case.
    */
   static final void setStringTrimmedOp(ObjectDefinition definition, ComponentTable table, ClientScriptState state, int check) {
      try {
         String text = (String)state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485];
         if(ScriptStack.readIntArray(text, state, 889576067) != null) {
            text = text.substring(0, text.length() - 1);
         }

         definition.scriptArgs = ScriptArgs.popArgs(text, state, '\uff00');
         definition.hasListeners = true;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "r.la(" + ')');
      }
   }

   /**
    * Ignores the script state and only calls ReflectionLoader.beginRefresh.
    */
   static final void clearPending(ClientScriptState state, int check) {
      try {
         ReflectionLoader.beginRefresh((byte) -75);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "r.akn(" + ')');
      }
   }

   /**
    * Pops two longs and reads the slots n and n+1 above the lowered size. Only when the lower
    * value is strictly greater than the upper one is the operand at the current program counter
    * added to the counter, as a relative jump.
    */
   static final void jumpIfGreater(ClientScriptState state, int check) {
      try {
         state.longStackSize -= -1107238602;
         if(state.longStack[-1188956781 * state.longStackSize] > state.longStack[1 + state.longStackSize * -1188956781]) {
            state.programCounter += -1554985777 * state.intOperands[state.programCounter * 1776597551];
         }

      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "r.be(" + ')');
      }
   }

   /**
    * A null lookup result makes this a no-op; otherwise the cached object is unlinked with
    * removeFromList.
    */
   static void closeInterface(int id, boolean flag, int check) {
      try {
         ModelParts sound = MapRegionPreloader.getCachedObject(id, flag, -1415914686);
         if(sound == null) {
            return;
         }

         sound.removeFromList((short) -2148);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "r.w(" + ')');
      }
   }
}
