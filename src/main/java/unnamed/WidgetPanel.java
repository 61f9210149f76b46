/*
 * BaseWidget subtype built from a PacketBuffer. Its begin, apply and end hooks all call
 * InterfaceUtil.updateClientLayout with true, and only apply routes a RuntimeException through
 * ErrorReporter.wrapError.
 */
package unnamed;

public class WidgetPanel extends BaseWidget {
   public static UrlEncodedPanel panel;
   /**
    * The enum table loader (ValueTable records by id).
    */
   public static UrlFrameUtil sharedState;

   @Override
   public void end() {
      InterfaceUtil.updateClientLayout(true, -2080157393);
   }

   @Override
   public void apply(int value) {
      try {
         InterfaceUtil.updateClientLayout(true, -2114864438);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "adj.e(" + ')');
      }
   }

   /**
    * Construction is handed entirely to BaseWidget with the given buffer.
    */
   WidgetPanel(PacketBuffer buffer) {
      super(buffer);
      try {
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "adj.<init>(" + ')');
      }
   }

   @Override
   public void begin() {
      InterfaceUtil.updateClientLayout(true, -2065987358);
   }

}
