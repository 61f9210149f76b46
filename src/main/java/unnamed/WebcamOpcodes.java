/*
 * Groups script handlers that move values between a ClientScriptState's int stack and client-wide
 * state, plus a helper that replaces the stored webcam device list with a fresh query result. The
 * query opcode swaps the key on top of the stack for a lookup result, and the count opcode pushes
 * one value. The frame opcode passes the selected frame's definition to
 * ClientUtils.storeScriptValue.
 */
package unnamed;

public class WebcamOpcodes {
   static final int VALUE_3 = 3;
   static final int VALUE_11 = 11;
   static final int VALUE_9 = 9;
   static final int VALUE_2 = 2;
   static final int VALUE_13 = 13;
   static final int VALUE_12 = 12;
   static final int VALUE_6 = 6;
   static final int VALUE_4 = 4;
   static final int VALUE_8 = 8;
   static final int VALUE_7 = 7;
   static final int VALUE_5 = 5;
   static final int VALUE_1 = 1;
   static final int VALUE_10 = 10;

   /**
    * Always throws, so the class is never instantiated.
    */
   WebcamOpcodes() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("nm.<init>(").append(')').toString());
      }
   }

   static void refreshWebcamDevices(int unused) {
      try {
         // Overwrites the previous device list rather than merging into it.
         TwitchState.webcamDevices = MapRegionPreloader.twitchTV.GetWebcamDevices();
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("nm.am(").append(')').toString());
      }
   }

   static final void opcodeWebcamQuery(ClientScriptState state, int unused) {
      try {
         // The looked-up value replaces the popped key in the same slot.
         int key = state.intStack[(state.intStackSize -= 201091009) * -40654783];
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = MapScene.sharedBuffer.lookup(key, 1655609989);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("nm.ve(").append(')').toString());
      }
   }

   static final void opcodeWebcamCount(ClientScriptState state, int unused) {
      try {
         // Pushes the count without popping anything.
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = SpanTable.getTableCount(-750884045);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("nm.wj(").append(')').toString());
      }
   }

   static final void opcodeWebcamFrame(ClientScriptState state, byte unused) {
      try {
         // state.secondaryFrame picks which widget supplies the value. A null widget throws, and the
         // error is wrapped below.
         ScriptFrame widget = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
         ClientUtils.storeScriptValue(widget.definition, state, (byte)88);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, new StringBuilder().append("nm.ra(").append(')').toString());
      }
   }
}
