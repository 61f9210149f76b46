/*
 * Holds two shared instances built from kinds 0 and 1, a script handler that sets an object
 * definition's flag from the integer stack, and a branch-based bit-length count. Each method
 * passes any RuntimeException to ErrorReporter with a short tag and rethrows the result.
 */
package unnamed;

public class BitMath2 {

   static final BitMath2 KIND_NONE = new BitMath2(0);
   static final BitMath2 KIND_ONE = new BitMath2(1);


   BitMath2(int kind) {
      try {
         return;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("ir.<init>(").append(')').toString());
      }
   }

   static final void setFlagFromStack(ObjectDefinition definition, ComponentTable table, ClientScriptState state, int opaque) {
      try {
         // Adjusts intStackSize and reads the entry it then addresses; only an exact 1 sets
         // flagged, and any other value clears it.
         definition.flagged = state.intStack[(state.intStackSize -= 201091009) * -40654783] == 1;
         CachedArchive.markSoundSlot(definition, (short)492);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("ir.en(").append(')').toString());
      }
   }

   // Number of significant bits in the value, treated as unsigned.
   public static int log2(int value, short opaque) {
      try {
         byte bits = 0;
         // Narrows the value in steps of 16, 8, 4, 2 and 1 bits, and the return adds the leftover
         // 0 or 1. For 5, bits is 3 and value 0, giving 3; 0 gives 0; a negative value passes the
         // first test and keeps those 16 bits.
         if(value < 0 || value >= 65536) {
            value >>>= 16;
            bits += 16;
         }

         if(value >= 256) {
            value >>>= 8;
            bits += 8;
         }

         if(value >= 16) {
            value >>>= 4;
            bits += 4;
         }

         if(value >= 4) {
            value >>>= 2;
            bits += 2;
         }

         if(value >= 1) {
            value >>>= 1;
            ++bits;
         }

         return value + bits;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("ir.o(").append(')').toString());
      }
   }
}
