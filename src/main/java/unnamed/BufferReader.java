/*
 * Reads values from a byte array with one moving cursor: two-byte little-endian numbers, and
 * strings prefixed by such a number, where a prefix of -1 means null and a prefix above 256 is
 * refused. The string readers call readLeShort for the length and then move the same cursor past
 * the text, so values must be read in the order they were written. The class also holds static
 * helpers that take values off a script state's stacks, fill shared menu state and search a
 * configuration table.
 */
package unnamed;

public class BufferReader {
   /**
    * Cursor into data, held scaled: wherever it serves as an array offset it is multiplied by
    * -644646717, and each byte consumed adds 1907685355. Any new code that moves or reads it must
    * use this same pair of factors.
    */
   int position;
   byte[] data;

   BufferReader(byte[] data) {
      try {
         this.data = data;
         this.position = 0;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "hn.<init>(" + ')');
      }
   }

   String readString(int guard) {
      try {
         int length = this.readLeShort(-429502852);
         // Example: bytes 05 00 give length 5, and bytes FF FF give -1 and so null. Any other
         // negative length makes the String constructor throw, and the cursor only moves past the
         // text once the string is built.
         if(length == -1) {
            return null;
         } else if(length > 256) {
            throw new UnspecifiedException();
         } else {
            String text = new String(this.data, this.position * -644646717, length);
            this.position += 1907685355 * length;
            return text;
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "hn.e(" + ')');
      }
   }

   int readLeShort(int guard) {
      try {
         short value = 0;

         for(int index = 0; index < 2; ++index) {
            // The low byte comes first, and the compound OR narrows to short each time, so FF FF
            // ends as -1 and any high byte of 0x80 or more gives a negative result. The cursor is
            // advanced before indexing, hence the minus one.
            value |= (this.data[(this.position += 1907685355) * -644646717 - 1] & 255) << 8 * index;
         }

         return value;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "hn.p(" + ')');
      }
   }

   int readLeShortRaw() {
      short value = 0;

      for(int index = 0; index < 2; ++index) {
         value |= (this.data[(this.position += 1907685355) * -644646717 - 1] & 255) << 8 * index;
      }

      return value;
   }

   /**
    * Same rules as readString, but any exception reaches the caller unwrapped; readStringC below
    * is identical.
    */
   String readStringB() {
      int length = this.readLeShort(-582468750);
      if(length == -1) {
         return null;
      } else if(length > 256) {
         throw new UnspecifiedException();
      } else {
         String text = new String(this.data, this.position * -644646717, length);
         this.position += 1907685355 * length;
         return text;
      }
   }

   String readStringC() {
      int length = this.readLeShort(-1928584391);
      if(length == -1) {
         return null;
      } else if(length > 256) {
         throw new UnspecifiedException();
      } else {
         String text = new String(this.data, this.position * -644646717, length);
         this.position += 1907685355 * length;
         return text;
      }
   }

   static void setState(Transform transform, Matrix state, int x, int y, byte guard) {
      try {
         // The menu object is created only on the first call. Later calls copy the state into the
         // existing object with copyFrom.
         if(null == OptionMenu.menu) {
            OptionMenu.menu = new Matrix(state);
         } else {
            OptionMenu.menu.copyFrom(state);
         }

         // Unlike menu, listenerList is not created here, so it must already exist before the
         // first call.
         OptionMenu.listenerList.copyFrom(transform);
         OptionMenu.anchorX = x * -1267144123;
         OptionMenu.anchorY = -833086507 * y;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "hn.ad(" + ')');
      }
   }

   public static GameConfig findEntryByValue(int value, int guard) {
      try {
         GameConfig[] entries = TextOverlayRenderer.getDirections(453978299);

         for(int index = 0; index < entries.length; ++index) {
            GameConfig entry = entries[index];
            // Linear scan in array order: the first entry whose scaled id equals value wins, later
            // duplicates are never returned, and an empty table gives null.
            if(entry.id * 1448025851 == value) {
               return entry;
            }
         }

         return null;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "hn.e(" + ')');
      }
   }

   /**
    * Returns a new array each call, in the order PRIMARY, SECONDARY, TERTIARY.
    */
   static CodecType[] getCodecTypeValues(int guard) {
      try {
         return new CodecType[]{CodecType.PRIMARY, CodecType.SECONDARY, CodecType.TERTIARY};
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "hn.p(" + ')');
      }
   }

   /**
    * Pops one string from the object stack and sets hasListeners on the definition.
    */
   static final void execStringOp(ObjectDefinition definition, ComponentTable table, ClientScriptState state, int guard) {
      try {
         String text = (String)state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485];
         // When readIntArray gives a non-null result, the last character is dropped before the
         // text goes to popArgs.
         if(ScriptStack.readIntArray(text, state, 889576067) != null) {
            text = text.substring(0, text.length() - 1);
         }

         definition.stringValue = ScriptArgs.popArgs(text, state, '\uff00');
         definition.hasListeners = true;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "hn.ow(" + ')');
      }
   }

   static final void setViewportSize(ClientScriptState state, int guard) {
      try {
         // 402182018 is twice the single-slot step 201091009 used by the one-value pops in this
         // document, so two ints come off at once: width from the lower slot, height from the one
         // above it.
         state.intStackSize -= 402182018;
         client.viewWidth = (short)state.intStack[state.intStackSize * -40654783];
         // The short cast wraps large values: 40000 becomes -25536, which then falls back to 256,
         // as do 0 and negatives; height falls back to 320 the same way.
         if(client.viewWidth <= 0) {
            client.viewWidth = 256;
         }

         client.viewHeight = (short)state.intStack[state.intStackSize * -40654783 + 1];
         if(client.viewHeight <= 0) {
            client.viewHeight = 320;
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "hn.arg(" + ')');
      }
   }
}
