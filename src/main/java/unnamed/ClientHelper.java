/*
 * Static helpers used by client script handlers: one pushes a component setting of the active
 * frame onto the int stack, one refreshes the UI renderer, one extracts a bit field, and one
 * stores a pair of origin coordinates on OptionMenu. Each rethrows runtime failures through
 * ErrorReporter.wrapError, with a tag naming the method.
 */
package unnamed;

public class ClientHelper {
   public static final int MAX_LAYER = 6;
   static GroupCache cache;

   ClientHelper() throws Throwable {
      try {
         // Error is not a RuntimeException, so the catch below never handles it and construction
         // always fails.
         throw new Error();
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "vh.<init>(" + ')');
      }
   }

   static final void pushClientValue(ClientScriptState state, byte unused) {
      try {
         // The state's useSecondary flag picks which frame's definition is read.
         ObjectDefinition script = (state.useSecondary ? state.secondaryFrame : state.primaryFrame).definition;
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = client.getComponentSettings(script).getValue(1564068452);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "vh.qk(" + ')');
      }
   }

   static final void tickUi(ClientScriptState state, short limit) throws ScriptException {
      try {
         UiContext.uiRenderer.update(931897617);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "vh.amb(" + ')');
      }
   }

   static final int extractBits(int value, int mask) {
      try {
         // Yields the seven bits starting at bit 11, so 6144 (3 shifted left by 11) gives 3.
         return value >> 11 & 127;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "vh.o(" + ')');
      }
   }

   static void setBoundsPair(int scrollX, int scrollY, int unused) {
      try {
         OptionMenu.originX = scrollX * 491905333;
         OptionMenu.originY = scrollY * 365381741;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "vh.ax(" + ')');
      }
   }
}
