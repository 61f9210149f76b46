/*
 * Holds a name and a value read as two length-prefixed strings from a BufferReader, name first,
 * and hosts two static script handlers that pass their work to other classes.
 */
package unnamed;

public class NamePair {
   public String value;
   public String name;

   void readPair(BufferReader reader) {
      // Either field ends up null when its length prefix is -1; swapping these two reads would
      // swap the fields.
      this.name = reader.readString(-1750008185);
      this.value = reader.readString(-1977458717);
   }

   void readPairChecked(BufferReader reader, byte guard) {
      try {
         this.name = reader.readString(-1939349174);
         this.value = reader.readString(-1950807019);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ho.p(" + ')');
      }
   }

   NamePair() {
      try {
         ;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ho.<init>(" + ')');
      }
   }

   static final void handleOpcode(ClientScriptState state, short guard) {
      try {
         int componentId = state.intStack[(state.intStackSize -= 201091009) * -40654783];
         // The upper 16 bits of the component id pick the sceneItems slot: id 0x00030005 uses
         // sceneItems[3].
         AnimState.copyStackVector(ComponentLoader.findBlock(componentId, (short)-31669), PendingMessage.sceneItems[componentId >> 16], state, 534142559);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ho.dx(" + ')');
      }
   }

   static final void clearBuffers(ClientScriptState state, int guard) {
      try {
         AnimationPlacement.smoothCameraZoom(-603306157);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ho.akl(" + ')');
      }
   }
}
