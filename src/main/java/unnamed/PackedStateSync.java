/*
 * Decodes a packet entry with a duration offset and a packed 32-bit value, and uses it to start a
 * timed transition of four byte channels held on client. The constructor reads the offset as an
 * unsigned short and then the packed value as an int. apply, begin and end each run the same
 * steps. runCommand pops two strings and one int from a script state and passes them to
 * ByteUtil.sendStringRequest.
 */
package unnamed;

public class PackedStateSync extends BaseWidget {
   final int packedState;
   final int offset;

   PackedStateSync(PacketBuffer buffer) {
      super(buffer);
      try {
         this.offset = buffer.readUnsignedShort((byte)-107) * 677136597;
         this.packedState = buffer.readInt((byte)-38) * 1822147621;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "aes.<init>(" + ')');
      }
   }

   // Starts a timed transition: the current bytes become the previous ones, the packed value is split into four new bytes.
   @Override
   public void apply(int unused) {
      try {
         // The transition runs from the current cycle until the current cycle plus offset.
         client.transitionStartCycle = client.cycle * -1509214661;
         client.transitionEndCycle = -2070316251 * (this.offset * -2073644931 + client.cycle);
         // The start channels must copy the old end channels before those are overwritten;
         // otherwise the start would equal the new target.
         client.startRed = client.endRed * 1444995709;
         client.startGreen = 860107659 * client.endGreen;
         client.startBlue = 813579299 * client.endBlue;
         client.startAlpha = client.endAlpha * -46241733;
         // The unsigned shift needs no mask for the top byte. For example, 0x11223344 splits into
         // 0x11, 0x22, 0x33 and 0x44 in the order red, green, blue, alpha.
         client.endRed = -640778065 * (this.packedState * 294565805 >>> 24);
         client.endGreen = -1529786067 * (this.packedState * 294565805 >>> 16 & 255);
         client.endBlue = 818538667 * (this.packedState * 294565805 >>> 8 & 255);
         client.endAlpha = (this.packedState * 294565805 & 255) * -623586593;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "aes.e(" + ')');
      }
   }

   @Override
   public void end() {
      client.transitionStartCycle = client.cycle * -1509214661;
      client.transitionEndCycle = -2070316251 * (this.offset * -2073644931 + client.cycle);
      client.startRed = client.endRed * 1444995709;
      client.startGreen = 860107659 * client.endGreen;
      client.startBlue = 813579299 * client.endBlue;
      client.startAlpha = client.endAlpha * -46241733;
      client.endRed = -640778065 * (this.packedState * 294565805 >>> 24);
      client.endGreen = -1529786067 * (this.packedState * 294565805 >>> 16 & 255);
      client.endBlue = 818538667 * (this.packedState * 294565805 >>> 8 & 255);
      client.endAlpha = (this.packedState * 294565805 & 255) * -623586593;
   }

   @Override
   public void begin() {
      client.transitionStartCycle = client.cycle * -1509214661;
      client.transitionEndCycle = -2070316251 * (this.offset * -2073644931 + client.cycle);
      client.startRed = client.endRed * 1444995709;
      client.startGreen = 860107659 * client.endGreen;
      client.startBlue = 813579299 * client.endBlue;
      client.startAlpha = client.endAlpha * -46241733;
      client.endRed = -640778065 * (this.packedState * 294565805 >>> 24);
      client.endGreen = -1529786067 * (this.packedState * 294565805 >>> 16 & 255);
      client.endBlue = 818538667 * (this.packedState * 294565805 >>> 8 & 255);
      client.endAlpha = (this.packedState * 294565805 & 255) * -623586593;
   }

   static final void runCommand(ClientScriptState state, int unused) {
      try {
         // Two strings are taken at once: the first from the lowered stack position and the second
         // from the slot just above it.
         state.objectStackSize -= -1262666058;
         // The popped int becomes the boolean by comparing it with 1, so any other value counts as
         // false.
         ByteUtil.sendStringRequest((String) state.objectStack[state.objectStackSize * -1930397485], (String) state.objectStack[state.objectStackSize * -1930397485 + 1], "", state.intStack[(state.intStackSize -= 201091009) * -40654783] == 1, false, 88043802);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "aes.aiw(" + ')');
      }
   }
}
