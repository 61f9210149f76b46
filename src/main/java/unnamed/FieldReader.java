/*
 * Fills four int settings from a stream of opcode-tagged fields read from a PacketBuffer, and also
 * holds static helpers for the login handshake, a day count to milliseconds conversion and a
 * script branch. `insertAt` and `attach` both loop over opcodes until a zero opcode, passing each
 * to `readField`, which writes one field per opcode. `readFieldB`, `readFieldC` and `readFieldD`
 * decode the same four opcodes the same way. `performLogin` is a step function meant to be called
 * repeatedly: it reads and advances the static `LoginManager.loginHandler` from the idle stage to
 * the response stage and then clears it.
 */
package unnamed;

import java.io.IOException;

public class FieldReader implements Attachable, Rated {

   /**
    * Set only by opcodes 2 (`maxValue`), 4 (`minValue`), 3 (`defaultValue`) and 1 (`count`); until
    * then they keep the constructor's values, and `count` stays 0.
    */
   public int maxValue;
   public int minValue;
   public int defaultValue;
   public int count = 0;

   /**
    * Consumes fields until it reads a zero opcode, so the buffer must contain that terminator or
    * the unsigned byte reads run past the field data.
    */
   @Override
   public void insertAt(PacketBuffer buffer, int unused) {
      // opcode 0 ends the field list
      while(true) {
         int opcode = buffer.readUnsignedByte(-1312146473);
         if(0 == opcode) {
            return;
         }

         // Opcodes other than 1 to 4 reach `readField` but read no payload and change no field.
         readField(buffer, opcode, (byte) 107);
      }
   }

   /**
    * Starting values used when the stream never sends opcodes 2, 3 or 4.
    */
   FieldReader() {
      this.minValue = 0;
      this.defaultValue = 1020512256;
      this.maxValue = 1158981632;
   }

   @Override
   public void activate() {
   }

   @Override
   public void setLevel(int level, byte unused) {
   }

   @Override
   public void setPriority(short priority) {
   }

   /**
    * Same loop as `insertAt`: read an opcode, stop on 0, otherwise decode one field and read the
    * next opcode.
    */
   @Override
   public void attach(PacketBuffer buffer) {
      while(true) {
         int opcode = buffer.readUnsignedByte(-1416050753);
         if(0 == opcode) {
            return;
         }

         readField(buffer, opcode, (byte) 24);
      }
   }

   /**
    * Payload size depends on the opcode: opcode 1 reads one unsigned byte, opcodes 2 and 3 read
    * unsigned shorts, and opcode 4 reads a signed short. Each value is scaled by a fixed factor
    * before it is stored.
    */
   void readField(PacketBuffer buffer, int opcode, byte unused) {
      if(opcode == 1) {
         this.count = buffer.readUnsignedByte(-1500822112) * -1136355563;
      } else if(2 == opcode) {
         this.maxValue = buffer.readUnsignedShort((byte) -84) * -196566379;
      } else if(3 == opcode) {
         this.defaultValue = buffer.readUnsignedShort((byte) -89) * 143104633;
      } else if(opcode == 4) {
         this.minValue = buffer.readSignedShort(1797451523) * -1955356415;
      }

   }

   @Override
   public void detach() {
   }

   @Override
   public void setRate(int rate) {
   }

   @Override
   public void setDelay(int delay) {
   }
   
    /**
     * Same opcode-to-field mapping and payload reads as `readField`, without the trailing byte
     * parameter.
     */
    void readFieldB(PacketBuffer buffer, int opcode) {
        if (opcode == 1) {
            this.count = buffer.readUnsignedByte(-1073802137) * -1136355563;
        } else if (2 == opcode) {
            this.maxValue = buffer.readUnsignedShort((byte) -13) * -196566379;
        } else if (3 == opcode) {
            this.defaultValue = buffer.readUnsignedShort((byte) -87) * 143104633;
        } else if (opcode == 4) {
            this.minValue = buffer.readSignedShort(-257676467) * -1955356415;
        }

    }

    /**
     * Identical decoding to `readField`: opcodes 1 to 4 each set one field, and any other opcode
     * is ignored.
     */
    void readFieldC(PacketBuffer buffer, int opcode) {
        if (opcode == 1) {
            this.count = buffer.readUnsignedByte(-1975422643) * -1136355563;
        } else if (2 == opcode) {
            this.maxValue = buffer.readUnsignedShort((byte) -73) * -196566379;
        } else if (3 == opcode) {
            this.defaultValue = buffer.readUnsignedShort((byte) -34) * 143104633;
        } else if (opcode == 4) {
            this.minValue = buffer.readSignedShort(1414257111) * -1955356415;
        }

    }
    
    /**
     * Identical decoding to `readField`, including ignoring opcodes outside 1 to 4.
     */
    void readFieldD(PacketBuffer buffer, int opcode) {
        if (opcode == 1) {
            this.count = buffer.readUnsignedByte(-1735028967) * -1136355563;
        } else if (2 == opcode) {
            this.maxValue = buffer.readUnsignedShort((byte) -21) * -196566379;
        } else if (3 == opcode) {
            this.defaultValue = buffer.readUnsignedShort((byte) -123) * 143104633;
        } else if (opcode == 4) {
            this.minValue = buffer.readSignedShort(-1958545804) * -1955356415;
        }

    }
    
    // advances the login handshake: sends the login packet, then waits for the one-byte response
    static void performLogin(int unused) {
        // A null handler means no login is in progress, so each call is a no-op until a handler is
        // set.
        if (LoginManager.loginHandler == null) {
            return;
        }
        try {
            int timeout;
            // The first attempt gets a 250 limit and later attempts get 2000, compared against the
            // tick count bumped on every call.
            if (LoginManager.retryCount * 1092525213 == 0) {
                timeout = 250;
            } else {
                timeout = 2000;
            }
            LoginManager.retryTicks += 1262250581;
            // Once the ticks pass the limit, `retryLogin` runs, but this call still continues into
            // the stage checks below.
            if (-1386396931 * LoginManager.retryTicks > timeout) {
                LoginManager.retryLogin();
            }
            // Idle stage: opens the connection and sends the complete login packet in a single
            // call.
            if (ScriptHandler2.idleHandler == LoginManager.loginHandler) {
                client.connection.attach(TileDefinition.openConnection(LayoutState.lastEntry.getPort(980084401), 15000, 1161731800), LayoutState.lastEntry.host, 311656273);
                client.connection.clearQueue(1778452782);
                LoginPacket packet = ClientStateManager.createPacketBuffer(90653941);
                packet.buffer.putByte(OverlayType.NEUTRAL.id * -357820513, (byte) 22);
                // Placeholder short written ahead of `lengthStart`; the size computed at the end
                // covers everything written after it.
                packet.buffer.putShort(0, -914588206);
                int lengthStart = -1980757211 * packet.buffer.position;
                packet.buffer.putShort(841, 581942470);
                packet.buffer.putShort(1, 2046129101);
                // Keys are generated here and kept in `LoginManager`, because they encrypt this
                // packet and later seed the session ciphers.
                LoginManager.xteaKeys = LoginKeys.generate(packet, -1898236693);
                // Everything from this position onward is encrypted, so the strings, ids and token
                // that follow are written in cipher form.
                int encryptStart = -1980757211 * packet.buffer.position;
                packet.buffer.putStringTerminated(client.loginName, -1054474757);
                packet.buffer.putShort(client.affiliateId * 364453011, 592889903);
                packet.buffer.putIntBigEndian(client.sessionFlags * -664881731, (byte) -74);
                packet.buffer.putIntBigEndian(client.referrerId * -1984318427, (byte) -67);
                packet.buffer.putStringTerminated(ResourceLoader.machineId, -1054474757);
                packet.buffer.putByte(GameSettings.mode.getId(), (byte) 37);
                packet.buffer.putByte(-550266565 * client.clientLanguage.id, (byte) 7);
                ConnectionType.writeTo(packet.buffer, -736708709);
                String token = client.loginToken;
                // Presence flag byte: 0 means no token string follows, 1 means a terminated token
                // string follows.
                packet.buffer.putByte(null == token ? 0 : 1, (byte) -3);
                if (null != token) {
                    packet.buffer.putStringTerminated(token, -1054474757);
                }
                Category.current.write(packet.buffer, (byte) 112);
                packet.buffer.position += 1661971643;
                // Encrypts the bytes from `encryptStart` up to the current end of the packet.
                packet.buffer.encryptXteaRange(LoginManager.xteaKeys, encryptStart, -1980757211 * packet.buffer.position, (byte) 68);
                // Size written back is the end position minus `lengthStart`; for example, ending
                // at 120 with `lengthStart` at 3 gives 117.
                packet.buffer.putShortBackward(-1980757211 * packet.buffer.position - lengthStart, -789691187);
                client.connection.queuePacket(packet, (byte) 62);
                client.connection.flush(1859296236);
                // Moving to the response handler makes the check below run in this same call,
                // right after the flush.
                LoginManager.loginHandler = ScriptHandler2.responseHandler;
            }
            // Response stage: waits for one status byte, then either installs the session keys or
            // closes the connection.
            if (LoginManager.loginHandler == ScriptHandler2.responseHandler) {
                // A missing output stream ends the attempt through `retryLogin`.
                if (client.connection.getOutput((byte) -65) == null) {
                    LoginManager.retryLogin();
                    return;
                }
                // No byte available yet: return and check again on a later call with the stage
                // unchanged.
                if (!client.connection.getOutput((byte) 14).readFlag(1, (byte) 20)) {
                    return;
                }
                client.connection.getOutput((byte) 3).readBytes(client.connection.inBuffer.data, 0, 1, (byte) -47);
                // The status byte is masked to 0 to 255 and used as an index into the known
                // phases.
                SessionHolder.phase = (ChannelState2) IndexedLookup.findByIndex(Utf8Codec.getTypes(870723736), client.connection.inBuffer.data[0] & 0xff, -1740808778);
                // Only this phase sets up the session. Outgoing keys reuse the login keys, and
                // incoming keys add 50 to each word; for example {1,2,3,4} becomes {51,52,53,54}.
                if (ChannelState2.state2 == SessionHolder.phase) {
                    client.connection.outKeys = new RandomAccessKeys(LoginManager.xteaKeys);
                    int[] offsetKeys = new int[4];
                    for (int idx = 0; idx < 4; idx++) {
                        offsetKeys[idx] = LoginManager.xteaKeys[idx] + 50;
                    }
                    client.connection.inKeys = new RandomAccessKeys(offsetKeys);
                    new RandomAccessKeys(offsetKeys);
                    client.connection.inBuffer.setContainer(client.connection.inKeys, 547837075);
                    // Resets the game state and every parsing field of the connection so that the
                    // first incoming packet is decoded from a clean state.
                    LayoutDefinition.setGameState(0, -1983673505);
                    client.connection.clearQueue(1776015434);
                    client.connection.inBuffer.offset = 0;
                    client.connection.currentType = null;
                    client.connection.lastType1 = null;
                    client.connection.lastType2 = null;
                    client.connection.pendingLength = 0;
                    ClientSettings.current.queue.clear((byte) -125);
                    SpawnSize.reset(-277137931);
                } else {
                    client.connection.closeConnection(1851008017);
                }
                // Reached after success or after closing; clearing the handler ends the handshake
                // until a new one is set.
                client.connection.currentType = null;
                LoginManager.loginHandler = null;
            }
        } catch (IOException e) {
            // Any I/O failure in either stage hands control to `retryLogin`.
            LoginManager.retryLogin();
        }
    }

    
    /**
     * Multiplies by 86400000 ms per day after adding a fixed offset; the long literal keeps the
     * product from overflowing int. For example, days = 0 gives 86400000 × 11745 = 1014768000000.
     */
    public static long daysToMillis(int days, int unused) {
        return 86400000L * (days + 11745);
    }

    // pops an int and jumps by the current operand when it equals 1
    static final void executeBranch(ClientScriptState state, int unused) {
        // The stack size drops before the read, so the popped value is used up whether or not the
        // jump is taken.
        if (state.intStack[(state.intStackSize -= 201091009) * -40654783] == 1) {
            state.programCounter += -1554985777 * state.intOperands[1776597551 * state.programCounter];
        }

    }
    
    /**
     * Looks up the cached entry keyed by 10 and `eventId` and runs it at once.
     */
    public static void dispatchEvent(int eventId, short unused) {
        StoreException.lookupCachedEntry(10, eventId).execute((short) -24613);
    }
   
   

}
