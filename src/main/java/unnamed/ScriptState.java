/*
 * Holds twenty-five shared ScriptState constants, each tied to a Phase and carrying a mutable
 * integer state and an optional StateProvider handler. The file also holds static script-stack
 * operations, a stream setup routine and a bounded string reader. The handler setters accept a
 * provider only when its reported state is the constant's own Phase. The constants are shared, so
 * setState and setHandler change what every user of that constant sees. None of the static methods
 * read or change the constants.
 */
package unnamed;

public class ScriptState {
   public static final ScriptState STATE_24;
   public static final ScriptState STATE_1;
   public static final ScriptState STATE_12;
   public static final ScriptState STATE_3;
   public static final ScriptState STATE_4;
   public static final ScriptState STATE_7;
   public static final ScriptState STATE_6;
   public static final ScriptState STATE_20;
   StateProvider handler;
   public static final ScriptState STATE_23;
   public static final ScriptState STATE_10;
   public static final ScriptState STATE_11;
   public static final ScriptState STATE_8;
   public static final ScriptState STATE_9;
   public static final ScriptState STATE_14;
   public static final ScriptState STATE_15;
   public static final ScriptState STATE_16;
   public static final ScriptState STATE_17;
   public static final ScriptState STATE_18;
   public static final ScriptState STATE_19;
   public static final ScriptState STATE_13;
   public static final ScriptState STATE_21;
   public static final ScriptState STATE_22;
   public static final ScriptState STATE_2;
   /**
    * Stored multiplied by 943390293 and read back multiplied by 983699197. Every getter and setter
    * here uses that same pair, so change the field only through the setters.
    */
   int state;
   /**
    * Fixed by the constructor. setHandler compares it by reference with the provider's reported
    * state.
    */
   final Phase category;
   public static final ScriptState STATE_0;
   public static final ScriptState STATE_5;

   static {
      STATE_0 = new ScriptState(Phase.PHASE_IDLE);
      STATE_1 = new ScriptState(Phase.PHASE_END);
      STATE_2 = new ScriptState(Phase.PHASE_END);
      STATE_3 = new ScriptState(Phase.PHASE_END);
      STATE_4 = new ScriptState(Phase.PHASE_END);
      STATE_5 = new ScriptState(Phase.PHASE_END);
      STATE_6 = new ScriptState(Phase.PHASE_IDLE);
      STATE_7 = new ScriptState(Phase.PHASE_IDLE);
      STATE_8 = new ScriptState(Phase.PHASE_IDLE);
      STATE_9 = new ScriptState(Phase.PHASE_IDLE);
      STATE_10 = new ScriptState(Phase.PHASE_IDLE);
      STATE_11 = new ScriptState(Phase.PHASE_IDLE);
      STATE_12 = new ScriptState(Phase.PHASE_IDLE);
      STATE_13 = new ScriptState(Phase.PHASE_IDLE);
      STATE_14 = new ScriptState(Phase.PHASE_IDLE);
      STATE_15 = new ScriptState(Phase.PHASE_IDLE);
      STATE_16 = new ScriptState(Phase.PHASE_IDLE);
      STATE_17 = new ScriptState(Phase.PHASE_IDLE);
      STATE_18 = new ScriptState(Phase.PHASE_IDLE);
      STATE_19 = new ScriptState(Phase.PHASE_IDLE);
      STATE_20 = new ScriptState(Phase.PHASE_START);
      STATE_21 = new ScriptState(Phase.PHASE_IDLE);
      STATE_22 = new ScriptState(Phase.PHASE_IDLE);
      STATE_23 = new ScriptState(Phase.PHASE_IDLE);
      STATE_24 = new ScriptState(Phase.PHASE_MIDDLE);
   }

   public int getStateChecked(short guard) {
      try {
         return this.state * 983699197;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "aak.e(" + ')');
      }
   }

   ScriptState(Phase category) {
      try {
         this.category = category;
         // This is the same value that setState(1) stores, so a new constant reports the same
         // state as one set to 1.
         this.state = 943390293;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "aak.<init>(" + ')');
      }
   }

   public void setStateAt(int state, int guard) {
      try {
         this.state = state * 943390293;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "aak.a(" + ')');
      }
   }

   /**
    * Pops the top int: the stack size is lowered before indexing, so the new size is the popped
    * slot. It looks up a definition by that int and pushes the definition's text onto the object
    * stack. The push raises the size first and writes at size - 1.
    */
   static final void pushText(ClientScriptState script, byte guard) {
      try {
         ObjectDefinition definition = ComponentLoader.findBlock(script.intStack[(script.intStackSize -= 201091009) * -40654783], (short)-16284);
         script.objectStack[(script.objectStackSize += 1516150619) * -1930397485 - 1] = definition.text;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "aak.sv(" + ')');
      }
   }

   public StateProvider getHandler(short guard) {
      try {
         return this.handler;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "aak.o(" + ')');
      }
   }

   public int getStateRaw() {
      return this.state * 983699197;
   }

   /**
    * Each call builds a new array of all 25 constants in index order, so a caller can change its
    * copy without affecting anyone else. allValues and defaultValues do the same.
    */
   public static ScriptState[] valuesChecked(int guard) {
      try {
         return new ScriptState[]{STATE_0, STATE_1, STATE_2, STATE_3, STATE_4, STATE_5, STATE_6, STATE_7, STATE_8, STATE_9, STATE_10, STATE_11, STATE_12, STATE_13, STATE_14, STATE_15, STATE_16, STATE_17, STATE_18, STATE_19, STATE_20, STATE_21, STATE_22, STATE_23, STATE_24};
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "aak.p(" + ')');
      }
   }

   public static ScriptState[] allValues() {
      return new ScriptState[]{STATE_0, STATE_1, STATE_2, STATE_3, STATE_4, STATE_5, STATE_6, STATE_7, STATE_8, STATE_9, STATE_10, STATE_11, STATE_12, STATE_13, STATE_14, STATE_15, STATE_16, STATE_17, STATE_18, STATE_19, STATE_20, STATE_21, STATE_22, STATE_23, STATE_24};
   }

   public int getState() {
      return this.state * 983699197;
   }

   public static ScriptState[] defaultValues() {
      return new ScriptState[]{STATE_0, STATE_1, STATE_2, STATE_3, STATE_4, STATE_5, STATE_6, STATE_7, STATE_8, STATE_9, STATE_10, STATE_11, STATE_12, STATE_13, STATE_14, STATE_15, STATE_16, STATE_17, STATE_18, STATE_19, STATE_20, STATE_21, STATE_22, STATE_23, STATE_24};
   }

   public void setState(int state) {
      this.state = state * 943390293;
   }

   public void setPriority(int state) {
      this.state = state * 943390293;
   }

   public StateProvider getActiveHandler() {
      return this.handler;
   }

   /**
    * Starts a stream sized from the screen width and canvas height. It returns the nonzero error
    * code from the recommended-settings call, or else the result of StartStreaming.
    */
   public static int configureStream(int quality, int bitrateScale, int frameRate, boolean streamOption, int guard) {
      try {
         // A quality or bitrate scale of 0 means auto. Any other value outside 50..100 falls back
         // to auto, so 30 becomes 0 while 75 is kept.
         if(0 != quality && (quality < 50 || quality > 100)) {
            quality = 0;
         }

         if(bitrateScale != 0 && (bitrateScale < 50 || bitrateScale > 100)) {
            bitrateScale = 0;
         }

         boolean isMac = PlatformInfo.osName.startsWith("mac");
         // Index 0 of the result is a status code; indexes 1 to 3 hold the output width, output
         // height and bitrate.
         int[] settings = MapRegionPreloader.twitchTV.GetRecommendedSettings(ScreenSize.width * 1881245841, -1922042493 * UiState.canvasHeight, quality, 2000, frameRate, TwitchState.streamScale, isMac);
         // a non-zero first entry is an error code
         if(settings[0] != 0) {
            return settings[0];
         } else {
            int outWidth = settings[1];
            int outHeight = settings[2];
            int bitrate = settings[3];
            int recommendedBitrate = bitrate;
            TwitchState.lastFrameTime = 0L;
            // Example: at 30 frames per second, 1000 / 30 = 33.33, which the long cast cuts to 33
            // ms before the stored multiplier is applied.
            TwitchState.frameInterval = (long)(1000.0F / (float)frameRate) * -5075688010145108701L;
            Launcher.streamWidth = -710485277 * outWidth;
            ArchiveCache2.streamHeight = -547861529 * outHeight;
            if(bitrateScale != 0) {
               // Example: a recommended 3000 kbps with a scale of 80 gives 2400 kbps. The logged
               // input figure keeps the 3000.
               bitrate = bitrate * bitrateScale / 100;
            }

            ComponentTable.logLine("Stream - Input: " + ScreenSize.width * 1881245841 + "x" + UiState.canvasHeight * -1922042493 + " (" + recommendedBitrate + "kbps)" + " => " + "Output: " + outWidth + "x" + outHeight + " [" + (0 == quality?"auto":quality + "%") + "] (" + bitrate + "kbps [" + (0 == bitrateScale?"auto":bitrateScale + "%") + "])", (byte)34);
            // A nonzero bitrate scale is passed on as a flag alongside the scaled bitrate.
            return MapRegionPreloader.twitchTV.StartStreaming(outWidth, outHeight, frameRate, bitrate, 0 != bitrateScale, TwitchState.streamScale, 2057487169 * TwitchState.streamOption, streamOption);
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "aak.u(" + ')');
      }
   }

   public void setHandler(StateProvider handler) {
      // On a mismatch the handler is left unchanged and an IllegalArgumentException is thrown.
      if(handler.getStateByIndex((byte)-124) != this.category) {
         throw new IllegalArgumentException();
      } else {
         this.handler = handler;
      }
   }

   public void setHandlerChecked(StateProvider handler, int guard) {
      try {
         // The IllegalArgumentException is a RuntimeException, so the handler below catches it and
         // rethrows it wrapped by ErrorReporter.
         if(handler.getStateByIndex((byte)-90) != this.category) {
            throw new IllegalArgumentException();
         } else {
            this.handler = handler;
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "aak.l(" + ')');
      }
   }

   public StateProvider getCurrentHandler() {
      return this.handler;
   }

   static final void pushContentType(ClientScriptState script, int guard) {
      try {
         // Reads the definition from the secondary frame when useSecondary is set, otherwise from
         // the primary frame. It then pushes that definition's y field onto the int stack.
         ObjectDefinition definition = (script.useSecondary?script.secondaryFrame:script.primaryFrame).definition;
         script.intStack[(script.intStackSize += 201091009) * -40654783 - 1] = definition.y * -1510378357;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "aak.pt(" + ')');
      }
   }

   /**
    * Reads a length, caps it at maxLength, decodes that many bytes from the buffer and turns them
    * into a string.
    */
   static String readBoundedString(PacketBuffer buffer, int maxLength, int guard) {
      try {
         while(true) {
            try {
               int length = buffer.readSmartShortOffset((byte)-124);
               // Example: a stored length of 300 with maxLength 80 makes an 80-byte array, so only
               // 80 bytes are decoded.
               if(length > maxLength) {
                  length = maxLength;
               }

               byte[] bytes = new byte[length];
               // The read position moves forward by the count that decode returns, not by the
               // array length.
               buffer.offset += PacketHelper.handler.decode(buffer.data, -1980757211 * buffer.offset, bytes, 0, length, -1858108667) * 850991277;
               return CharTable2.decodeBytesToString(bytes, 0, length, (byte)0);
            } catch (Exception e) {
               // Any failure while reading yields the fixed string "Cabbage" instead of an
               // exception.
               return "Cabbage";
            }
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "aak.o(" + ')');
      }
   }
}
