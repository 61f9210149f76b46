/*
 * Abstract base carrying an id, a slot index and a flags bit set, with predicates that test bits
 * 1, 2, 4 and 8 of flags. Five methods test bit 1 and three test bit 2 with identical logic, some
 * wrapping errors through ErrorReporter and some not. The static methods are client-script
 * handlers that pop from and push to a ClientScriptState's int stack.
 */
package unnamed;

public abstract class FlagHolder {
   static final int FLAG_HIDDEN = 1;
   /**
    * The predicates multiply this by 437194001 before masking, so the raw field is not the bit set
    * itself.
    */
   public int flags;
   static final int FLAG_MARKED = 4;
   static final int FLAG_LOCKED = 8;
   int slotIndex;
   static final int FLAG_DISABLED = 2;
   public int id;

   public boolean isDisabled(int dummy) {
      try {
         // Tests bit 2 of the scaled flags.
         return 0 != (437194001 * this.flags & 2);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("vw.e(").append(')').toString());
      }
   }

   FlagHolder() {
      try {
         return;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("vw.<init>(").append(')').toString());
      }
   }

   public boolean isHiddenFlag() {
      return 0 != (this.flags * 437194001 & 1);
   }

   public boolean isHidden(int dummy) {
      try {
         return 0 != (this.flags * 437194001 & 1);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("vw.p(").append(')').toString());
      }
   }

   public boolean isDisabledFlag() {
      return 0 != (437194001 * this.flags & 2);
   }

   public boolean hasHiddenBit() {
      return 0 != (this.flags * 437194001 & 1);
   }

   public boolean checkHidden() {
      return 0 != (this.flags * 437194001 & 1);
   }

   public boolean isLocked(int dummy) {
      try {
         // Tests bit 8 of the scaled flags.
         return (437194001 * this.flags & 8) != 0;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("vw.o(").append(')').toString());
      }
   }

   public boolean hiddenFlagSet() {
      return 0 != (this.flags * 437194001 & 1);
   }

   public boolean isMarked(int dummy) {
      try {
         // Tests bit 4 of the scaled flags.
         return (this.flags * 437194001 & 4) != 0;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("vw.a(").append(')').toString());
      }
   }

   public boolean hasDisabledBit() {
      return 0 != (437194001 * this.flags & 2);
   }

   static final void setHandlerEnabled(ClientScriptState state, int dummy) {
      try {
         // Pops one int, any nonzero value meaning true; the value is consumed even when no look
         // is present.
         boolean enabled = state.intStack[(state.intStackSize -= 201091009) * -40654783] != 0;
         if (null == ScriptOps4.sceneCache.look) {
            return;
         }
         ScriptOps4.sceneCache.look.setFlagChecked(enabled, (byte)-122);
         return;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("vw.ba(").append(')').toString());
      }
   }

   static final void subtract(ClientScriptState state, int dummy) {
      try {
         // Drops two slots; left is the value pushed first and right the one above it, e.g.
         // pushing 7 then 3 yields 4.
         state.intStackSize -= 402182018;
         int left = state.intStack[-40654783 * state.intStackSize];
         int right = state.intStack[state.intStackSize * -40654783 + 1];
         // Pushes the difference back, leaving the stack one slot shorter than before.
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = left - right;
         return;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("vw.abo(").append(')').toString());
      }
   }

   static final void pushSoundOptionFlag(ClientScriptState state, byte dummy) {
      try {
         // Pushes 1 when the sound option value is 1, else 0.
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ConfigRegistry.current.soundOption.getValue((byte)-112) == 1 ? 1 : 0;
         return;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("vw.aqs(").append(')').toString());
      }
   }

   static final void pushSelectedIndex(ClientScriptState state, byte dummy) {
      try {
         // Pushes -1 when there is no toggle mode; getToggleMode is called twice, so both calls
         // must agree.
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ScriptInfo.uiRenderer.getToggleMode(-1929592259) == null ? -1
               : ScriptInfo.uiRenderer.getToggleMode(-374469397).id * 1358959163;
         return;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("vw.alz(").append(')').toString());
      }
   }

   static final void drawShape(ClientScriptState state, int dummy) {
      try {
         // Pops eleven arguments from the int stack.
         state.intStackSize -= -2082966197;
         // The first two popped values index these arrays, and an out-of-range value throws, which
         // wrapError rethrows.
         DrawMode[] drawModes = DrawModes.all((byte)-10);
         BlendMode[] blendModes = ObjectEntry.getBlendModes(-837321059);
         // Arguments are read upward from the lowest popped slot, so the first value pushed
         // becomes the draw mode.
         ShapeRenderer.draw(drawModes[state.intStack[-40654783 * state.intStackSize]], blendModes[state.intStack[1 + -40654783 * state.intStackSize]], state.intStack[2 + state.intStackSize * -40654783],
               state.intStack[state.intStackSize * -40654783 + 3], state.intStack[state.intStackSize * -40654783 + 4], state.intStack[5 + -40654783 * state.intStackSize],
               state.intStack[-40654783 * state.intStackSize + 6], state.intStack[7 + state.intStackSize * -40654783], state.intStack[state.intStackSize * -40654783 + 8],
               state.intStack[9 + state.intStackSize * -40654783], state.intStack[state.intStackSize * -40654783 + 10], (byte)41);
         return;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("vw.tm(").append(')').toString());
      }
   }
}
