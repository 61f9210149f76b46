/*
 * Decodes a packet entry with a text string and an unsigned short. apply, begin and end each pass
 * both values to ResourceEntry.sendScriptEvent for client.activeInterfaceId. They do nothing while
 * that id is -1. The static isReady only returns CameraController2.active and does not depend on
 * any entry.
 */
package unnamed;

public class PendingMessage extends BaseWidget {
   final String text;
   static int borderEdgeSpriteId;
   final int timeout;
   public static ComponentTable[] sceneItems;

   @Override
   public void end() {
      // An activeInterfaceId of -1 means there is no target interface, so the event is skipped.
      if (-1 != -297019945 * client.activeInterfaceId) {
         ResourceEntry.sendScriptEvent(-297019945 * client.activeInterfaceId, this.text, this.timeout * 1570843351, 1626357828);
      }

   }

   PendingMessage(PacketBuffer buffer) {
      super(buffer);
      try {
         // The fields are read in a fixed order: the string first, then the unsigned short.
         this.text = buffer.readString((byte)68);
         this.timeout = buffer.readUnsignedShort((byte)-9) * -1530042137;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "aew.<init>(" + ')');
      }
   }

   @Override
   public void begin() {
      if (-1 != -297019945 * client.activeInterfaceId) {
         ResourceEntry.sendScriptEvent(-297019945 * client.activeInterfaceId, this.text, this.timeout * 1570843351, 1578779274);
      }

   }

   @Override
   public void apply(int unused) {
      try {
         if (-1 != -297019945 * client.activeInterfaceId) {
            ResourceEntry.sendScriptEvent(-297019945 * client.activeInterfaceId, this.text, this.timeout * 1570843351, 2014291514);
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "aew.e(" + ')');
      }
   }

   static boolean isReady(byte unused) {
      try {
         return CameraController2.active;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "aew.a(" + ')');
      }
   }
}
