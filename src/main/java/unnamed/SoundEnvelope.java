/*
 * Decodes an opcode-terminated parameter block into a sound envelope, then derives an amplitude, a
 * sine sample and a per-type value from the decoded fields. Fields are stored multiplied by fixed
 * constants and multiplied by other constants wherever they are read, so raw field values are not
 * the decoded numbers. Several readers and derivers are identical copies that differ only in an
 * ignored argument. The class also holds static client-script handlers for a conditional branch, a
 * minute clock, interface opening and a graphics call, and a helper that resets attachments of a
 * loaded component group.
 */
package unnamed;

public class SoundEnvelope {
   /**
    * Set by the derive methods according to envelopeType, and left untouched when the type is
    * anything other than 0, 1 or 2.
    */
   public long value;
   public int envelopeType;
   public static final int FLAG_ONE = 1;
   public int sampleCount;
   public static final int FLAG_TWO = 2;
   public static final int ZERO_A = 0;
   static final int ZERO_B = 0;
   public static final int ZERO_C = 0;
   static final int ONE_A = 1;
   public int yDelta;
   public static final int ONE_B = 1;
   public int baseValue;
   public int xDelta;
   public static final int TWO = 2;
   public int zDelta;
   static final int ONE_C = 1;
   public int duration;
   /**
    * Stays zero unless opcode 8 appears; opcode 9 does the same for endOffset.
    */
   public int startOffset = 0;
   public int endOffset = 0;
   /**
    * Applied only at the end of the derive methods, after value has been computed from the
    * unnegated amplitude.
    */
   boolean invertAmplitude = false;
   public int amplitude;
   public int fieldA;
   public int fieldB;
   public static EnvelopeCache cache;

   /**
    * Reads opcode bytes until a zero byte, handing each other opcode to readOpcode with the buffer
    * just past it; an empty block is a single zero byte. readParamsLoop, readParamsLoopB and
    * readParamsLoopC run the same loop.
    */
   void readParams(Buffer buffer) {
      while(true) {
         int opcode = buffer.getUnsignedByte(-1819259426);
         if (opcode == 0) {
            return;
         }
         this.readOpcode(buffer, opcode, (byte)7);
      }
   }

   void readParamsLoop(Buffer buffer, int dummy) {
      while(true) {
         int opcode = buffer.getUnsignedByte(-1052680303);
         if (opcode == 0) {
            return;
         }
         this.readOpcode(buffer, opcode, (byte)-55);
      }
   }

   void computeDerived() {
      // Indexes MathUtil.SINE at eight times the decoded baseValue, so that product must stay
      // inside the table.
      this.fieldB = -1706138599 * MathUtil.SINE[this.baseValue * 1101456605 << 3];
      // Each component is widened to long before the squaring below, so the squares are not
      // truncated to int.
      long xsq = (long)(this.xDelta * 1219197733);
      long ysq = (long)(this.yDelta * 124200193);
      long zsq = (long)(-851240199 * this.zDelta);
      // Amplitude is the truncated Euclidean length of the decoded delta vector, for example
      // components 3, 4 and 0 give a decoded length of 5.
      this.amplitude = (int)Math.sqrt((double)(xsq * xsq + ysq * ysq + zsq * zsq)) * -1114184261;
      // A zero duration is replaced before the divisions below, which would otherwise throw
      // ArithmeticException on integer division by zero.
      if (0 == this.duration * -862755149) {
         this.duration = -1246775173;
      }

      // Type 0 takes a fixed value, type 1 divides amplitude by duration and then multiplies value
      // by itself and a constant, and type 2 keeps just the quotient; the divisions are integer
      // divisions and truncate toward zero.
      if (0 == this.envelopeType * -2099292189) {
         this.value = 3361774769538148679L;
      } else if (1 == this.envelopeType * -2099292189) {
         this.value = (long)(1212726168 * this.amplitude / (-862755149 * this.duration) * 6683340769363678905L);
         this.value *= this.value * -3388771884602732663L;
      } else if (this.envelopeType * -2099292189 == 2) {
         this.value = (long)(this.amplitude * 1212726168 / (this.duration * -862755149) * 6683340769363678905L);
      }

      if (this.invertAmplitude) {
         this.amplitude *= -1;
      }

   }

   /**
    * Opcode 1 reads an unsigned short, 2 reads and discards one byte, 3 reads three ints for the
    * delta vector, 4 reads a type byte and a duration int, 6 reads a count byte, and 8, 9 and 10
    * read nothing but set startOffset, endOffset or the inversion flag. Any other opcode consumes
    * no bytes and changes nothing.
    */
   void readOpcode(Buffer buffer, int opcode, byte dummy) {
      if (opcode == 1) {
         this.baseValue = buffer.getUnsignedShort((byte)-19) * 878777205;
      } else if (opcode == 2) {
         buffer.getUnsignedByte(-755584317);
      } else if (opcode == 3) {
         this.xDelta = buffer.getInt((byte)-31) * -815781715;
         this.yDelta = buffer.getInt((byte)-119) * -420357375;
         this.zDelta = buffer.getInt((byte)-89) * 1589937993;
      } else if (4 == opcode) {
         this.envelopeType = buffer.getUnsignedByte(-1938619818) * 700491211;
         this.duration = buffer.getInt((byte)-46) * -1246775173;
      } else if (6 == opcode) {
         this.sampleCount = buffer.getUnsignedByte(-2125767278) * -1179683873;
      } else if (8 == opcode) {
         this.startOffset = -1403093167;
      } else if (9 == opcode) {
         this.endOffset = 1919674087;
      } else if (opcode == 10) {
         this.invertAmplitude = true;
      }

   }

   /**
    * Same steps as computeDerived; the argument is not read.
    */
   void computeDerivedWithArg(int dummy) {
      this.fieldB = -1706138599 * MathUtil.SINE[this.baseValue * 1101456605 << 3];
      long xsq = (long)(this.xDelta * 1219197733);
      long ysq = (long)(this.yDelta * 124200193);
      long zsq = (long)(-851240199 * this.zDelta);
      this.amplitude = (int)Math.sqrt((double)(xsq * xsq + ysq * ysq + zsq * zsq)) * -1114184261;
      if (0 == this.duration * -862755149) {
         this.duration = -1246775173;
      }

      if (0 == this.envelopeType * -2099292189) {
         this.value = 3361774769538148679L;
      } else if (1 == this.envelopeType * -2099292189) {
         this.value = (long)(1212726168 * this.amplitude / (-862755149 * this.duration) * 6683340769363678905L);
         this.value *= this.value * -3388771884602732663L;
      } else if (this.envelopeType * -2099292189 == 2) {
         this.value = (long)(this.amplitude * 1212726168 / (this.duration * -862755149) * 6683340769363678905L);
      }

      if (this.invertAmplitude) {
         this.amplitude *= -1;
      }

   }

   void readParamsLoopB(Buffer buffer) {
      while(true) {
         int opcode = buffer.getUnsignedByte(-1837820103);
         if (opcode == 0) {
            return;
         }
         this.readOpcode(buffer, opcode, (byte)-67);
      }
   }

   void readParamsLoopC(Buffer buffer) {
      while(true) {
         int opcode = buffer.getUnsignedByte(-1985298274);
         if (opcode == 0) {
            return;
         }
         this.readOpcode(buffer, opcode, (byte)-27);
      }
   }

   /**
    * Decodes exactly as readOpcode does, opcode by opcode.
    */
   void parseOpcode(Buffer buffer, int opcode) {
      if (opcode == 1) {
         this.baseValue = buffer.getUnsignedShort((byte)-73) * 878777205;
      } else if (opcode == 2) {
         buffer.getUnsignedByte(-713985060);
      } else if (opcode == 3) {
         this.xDelta = buffer.getInt((byte)-50) * -815781715;
         this.yDelta = buffer.getInt((byte)-111) * -420357375;
         this.zDelta = buffer.getInt((byte)-100) * 1589937993;
      } else if (4 == opcode) {
         this.envelopeType = buffer.getUnsignedByte(-1518866693) * 700491211;
         this.duration = buffer.getInt((byte)-67) * -1246775173;
      } else if (6 == opcode) {
         this.sampleCount = buffer.getUnsignedByte(-639362522) * -1179683873;
      } else if (8 == opcode) {
         this.startOffset = -1403093167;
      } else if (9 == opcode) {
         this.endOffset = 1919674087;
      } else if (opcode == 10) {
         this.invertAmplitude = true;
      }

   }

   /**
    * Same steps as computeDerived.
    */
   void computeDerivedB() {
      this.fieldB = -1706138599 * MathUtil.SINE[this.baseValue * 1101456605 << 3];
      long xsq = (long)(this.xDelta * 1219197733);
      long ysq = (long)(this.yDelta * 124200193);
      long zsq = (long)(-851240199 * this.zDelta);
      this.amplitude = (int)Math.sqrt((double)(xsq * xsq + ysq * ysq + zsq * zsq)) * -1114184261;
      if (0 == this.duration * -862755149) {
         this.duration = -1246775173;
      }

      if (0 == this.envelopeType * -2099292189) {
         this.value = 3361774769538148679L;
      } else if (1 == this.envelopeType * -2099292189) {
         this.value = (long)(1212726168 * this.amplitude / (-862755149 * this.duration) * 6683340769363678905L);
         this.value *= this.value * -3388771884602732663L;
      } else if (this.envelopeType * -2099292189 == 2) {
         this.value = (long)(this.amplitude * 1212726168 / (this.duration * -862755149) * 6683340769363678905L);
      }

      if (this.invertAmplitude) {
         this.amplitude *= -1;
      }

   }

   SoundEnvelope() {
   }

   /**
    * Pops two ints and, when the deeper one is less than the one above it, adds the current
    * instruction's int operand to programCounter; otherwise execution falls through.
    */
   static final void opBranchIfLess(ClientScriptState state, int dummy) {
      state.intStackSize -= 402182018;
      if (state.intStack[state.intStackSize * -40654783] < state.intStack[state.intStackSize * -40654783 + 1]) {
         state.programCounter += state.intOperands[1776597551 * state.programCounter] * -1554985777;
      }

   }

   static final void getTimeMinutes(ClientScriptState state, int dummy) {
      long millis = TimeSource.monotonicMillisWith(1774166409);
      // Pushes the monotonic clock in whole minutes, truncated, for example 150000 ms pushes 2;
      // the int cast keeps only the low 32 bits of the quotient.
      state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = (int)(millis / (long)60000);
   }

		/**
		 * Does nothing when ObjectDefinition.loadGroup returns false; otherwise resets the
		 * attachment of each non-null component that has one, skipping null entries.
		 */
		static final void refreshWidgetChildren(int widgetId, int[] path, int dummy) {
			if (!ObjectDefinition.loadGroup(widgetId, path)) {
				return;
			}
			ObjectDefinition[] blocks = PendingMessage.sceneItems[widgetId].components;
			for (int index = 0; index < blocks.length; index++) {
				ObjectDefinition block = blocks[index];
				if (block != null && null != block.attachment) {
					block.attachment.reset(777377469);
				}
			}
		}

	/**
	 * Pops one packed int and passes the component it names, the parent taken from
	 * PendingMessage.sceneItems and the state to ResourceEntry.apply.
	 */
	static final void openInterface(ClientScriptState state, byte dummy) {
		int packed = state.intStack[(state.intStackSize -= 201091009) * -40654783];
		ObjectDefinition component = ComponentLoader.findBlock(packed, (short) -12398);
		// The upper 16 bits select the parent, for example packed 0x00050003 gives interfaceId 5.
		int interfaceId = packed >> 16;
		ScriptOperand parent = PendingMessage.sceneItems[interfaceId];
		ResourceEntry.apply(component, parent, state, 1064328620);
	}
	/**
	 * Pops three ints and passes them to the toolkit in the order they were pushed; a
	 * GraphicsException from configure propagates to the caller.
	 */
	static final void invokeGraphicsOp(ClientScriptState state, int dummy) throws GraphicsException {
		state.intStackSize -= 603273027;
		CacheEntry.toolkit.configure(state.intStack[-40654783 * state.intStackSize], state.intStack[1 + -40654783 * state.intStackSize], state.intStack[-40654783 * state.intStackSize + 2], (byte) -20);
	}
}
