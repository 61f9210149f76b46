/*
 * Decodes a packet entry holding a slot as an unsigned short. apply, begin and end each call
 * sendUpdateChecked on GameState2.skins at that slot. returnToPool recycles PickEntry objects into
 * a pool of at most 200. readCoordinates pushes two angles of the UI renderer's scene layer onto a
 * script int stack.
 */
package unnamed;

public class PooledRefReset extends BaseWidget {
   final int slot;

   PooledRefReset(PacketBuffer buffer) {
      super(buffer);
      try {
         this.slot = buffer.readUnsignedShort((byte)-40) * -254477031;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "aev.<init>(" + ')');
      }
   }

   @Override
   public void apply(int unused) {
      try {
         GameState2.skins[this.slot * -832106711].sendUpdateChecked(-1546748788);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "aev.e(" + ')');
      }
   }

   @Override
   public void end() {
      GameState2.skins[this.slot * -832106711].sendUpdateChecked(-1546748788);
   }

   @Override
   public void begin() {
      GameState2.skins[this.slot * -832106711].sendUpdateChecked(-1546748788);
   }

   static void returnToPool(PickEntry dispatcher, int unused) {
      try {
         // The payload is cleared even when the pool is full and the entry is dropped.
         dispatcher.payload = null;
         synchronized (PickEntry.pool) {
            // The size check and push share one lock, so the pool cannot pass 200 entries.
            if (PickEntry.pool.size() < 200) {
               PickEntry.pool.push(dispatcher);
            }

         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "aev.e(" + ')');
      }
   }

   static final void readCoordinates(ClientScriptState state, byte unused) {
      try {
         // A flag other than YES makes the call fail with a RuntimeException, which the catch
         // wraps.
         if (ScriptInfo.uiRenderer.getFlag(-2091103314) != Flagged.YES) {
            throw new RuntimeException();
         } else {
            ModelEntity entity = (ModelEntity) ScriptInfo.uiRenderer.getSceneLayer((byte)108);
            // The vertical angle is pushed first, then the facing angle. The mask keeps each in 0
            // to 16383, so a result of -1 becomes 16383.
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = (int)(entity.getVerticalAngle(637909372) * 2607.5945876176133) & 16383;
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = (int)(entity.getFacingAngle(476662507) * 2607.5945876176133) & 16383;
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "aev.alb(" + ')');
      }
   }
}
