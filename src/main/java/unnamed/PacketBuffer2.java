/*
 * Holds a circular byte buffer that callers fill two bytes per step, plus a room counter that each
 * step lowers, and beside it a set of static script handlers that read and write a
 * ClientScriptState's int and object stacks. writeBytes, writeBytesSafe and the three counter
 * getters share data, writePos and available, and the two write methods run the same loop.
 * isLinked reports whether two entries from the layer manager's controller lie on one chain of
 * getNext links. Every try block turns a RuntimeException into the result of
 * ErrorReporter.wrapError with a short tag.
 */
package unnamed;

public class PacketBuffer2 {

    /**
     * Ring storage for written bytes; its length, fixed at construction from dataSize, is the
     * modulus writePos wraps around.
     */
    byte[] data;
    /**
     * Sized to bitCount / 8 bytes at construction, so a bitCount of 16 gives 2 bytes and any
     * remainder below 8 bits is dropped.
     */
    byte[] bits;
    /**
     * Write index into data, wrapped modulo data.length after every pair the write loops copy.
     */
    int writePos;
    int readPos;
    SampleBuffer parent;




    final ThreadedAudioOutput eventBus;










    final float scale;
    /**
     * Remaining-room counter, seeded from data.length in the constructor and lowered once per
     * two-byte pair written; it is read back only through the three getters.
     */
    int available;




    final int bitCount;
    final int chunkSize;
    int counter;


    /**
     * Gives the same result as getAvailableSafe and getAvailableCount, without the error wrapping.
     */
    int getAvailable() {
        return available * -812172571;
    }

    void writeBytesSafe(byte[] src, int offset, int length, int dummy) {
        try {
            // Steps two bytes at a time, so length is expected to be even; with an odd length the
            // last step also reads src[offset + length], one past the requested range.
            for (int i = offset; i < length + offset; i += 2) {
                // Both bytes of a pair go to adjacent slots, so the slot after writePos must also
                // lie inside data.
                this.data[this.writePos * 705596337] = src[i];
                this.data[1 + this.writePos * 705596337] = src[i + 1];
                this.writePos -= 1302480222;
                // Wraps the advanced position modulo data.length, so once the end is reached the
                // next pair starts back at the front.
                this.writePos = -651240111 * (this.writePos * 705596337 % this.data.length);
                // Each pair uses up room, so available tracks how much has been written since
                // construction.
                this.available -= 500557274;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "sr.p(" + ')');
        }
    }

    int getAvailableSafe(int dummy) {
        try {
            return available * -812172571;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "sr.e(" + ')');
        }
    }

    /**
     * Both positions and counter start at zero, so the first write lands at data[0] and data[1].
     */
    PacketBuffer2(ThreadedAudioOutput eventBus, SampleBuffer parent, int dataSize, float scale, int bitCount, int chunkSize, boolean flagA, boolean flagB) {
        try {
            this.eventBus = eventBus;
            this.parent = parent;
            this.data = new byte[dataSize];
            this.bits = new byte[bitCount / 8];
            // Room is derived from the full data length before any write happens.
            this.available = this.data.length * -1897205011;

            this.scale = scale;





            this.bitCount = bitCount * 179850837;

            this.chunkSize = chunkSize * -1145382115;

            this.writePos = 0;
            readPos = 0;
            counter = 0;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "sr.<init>(" + ')');
        }
    }

    /**
     * Same loop as writeBytesSafe without the wrapping, so a bad index surfaces as a plain
     * ArrayIndexOutOfBoundsException.
     */
    void writeBytes(byte[] src, int offset, int length) {
        for (int i = offset; i < length + offset; i += 2) {
            this.data[this.writePos * 705596337] = src[i];
            this.data[1 + this.writePos * 705596337] = src[i + 1];
            this.writePos -= 1302480222;
            this.writePos = -651240111 * (this.writePos * 705596337 % this.data.length);
            this.available -= 500557274;
        }
    }

    /**
     * A third getter with the same result as getAvailable.
     */
    int getAvailableCount() {
        return available * -812172571;
    }


    /**
     * Returns false when there is no layer manager or controller, true when the two ids are equal,
     * and otherwise looks up both entries and follows getNext links from each toward the other.
     */
    public static boolean isLinked(int linkedNode1, int linkedNode2, int dummy) {
        try {
            if (null != LayerManager.layerManager && LayerManager.layerManager.getController((byte) -38) != null) {
                if (linkedNode2 == linkedNode1) {
                    return true;
                } else {
                    DeviceOption node1 = LayerManager.layerManager.getController((byte) -7).findEntry(linkedNode1, -1648587019);
                    DeviceOption node2 = LayerManager.layerManager.getController((byte) -30).findEntry(linkedNode2, -1648587019);
                    DeviceOption forward = node1;

                    // Walks forward from node1: meeting node2 means linked, coming back round to
                    // node1 means a closed loop without node2, and a null link ends the walk.
                    while (null != forward) {
                        forward = forward.getNext(-2049945850);
                        if (node2 == forward) {
                            return true;
                        }

                        if (forward == node1) {
                            return false;
                        }
                    }

                    // Starts from node2 and looks for node1 the same way, so the answer holds
                    // whichever entry comes first along the chain.
                    DeviceOption backward = node2;
                    while (null != backward) {
                        backward = backward.getNext(689867901);
                        if (backward == node1) {
                            return true;
                        }

                        if (backward == node2) {
                            return false;
                        }
                    }

                    // Both walks ended on a null link without meeting the other entry.
                    return false;
                }
            } else {
                return false;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "sr.j(" + ')');
        }
    }


    static final void dispatchPath(ClientScriptState state, int dummy) {
        try {
            ScriptFrame frame = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
            // The frame's definition and table, along with the whole state, go to
            // FloatGrid.assignStringField, which does the actual work.
            FloatGrid.assignStringField(frame.definition, frame.table, state, (byte) 3);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "sr.op(" + ')');
        }
    }

    static final void pushClientPt(ClientScriptState state, int dummy) {
        try {
            // Grows the int stack by one slot and stores the client's point offset in the new top
            // slot.
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -746534393 * client.pointOffset;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "sr.ww(" + ')');
        }
    }


    static final void applyCameraSpeed(ClientScriptState state, int dummy) throws LoginFailure {
        try {
            // Pops two ints at once: the lower slot holds the bound used for all three axes and
            // the slot above it holds the speed.
            state.intStackSize -= 402182018;
            int value = state.intStack[-40654783 * state.intStackSize];
            int speed = state.intStack[1 + -40654783 * state.intStackSize];
            Vector3 vector = Vector3.obtain(value, value, value);

            // -1 means unlimited on each axis
            if (vector.x == -1.0F) {
                vector.x = Float.POSITIVE_INFINITY;
            }

            if (-1.0F == vector.y) {
                vector.y = Float.POSITIVE_INFINITY;
            }

            if (-1.0F == vector.z) {
                vector.z = Float.POSITIVE_INFINITY;
            }
            ScriptInfo.uiRenderer.setMaxBounds(vector, -549777185);
            // Speed is divided by 1000, so 500 gives a transition time of 0.5 and 0 gives 0.0.
            ScriptInfo.uiRenderer.setTransitionTime((float)speed / 1000.0F, 2096402877);
            // Handed back only after both renderer calls have used it, so the vector must not be
            // touched after this point.
            vector.recycle();
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "sr.aka(" + ')');
        }
    }

    static final void setCameraMode(ClientScriptState state, byte dummy) {
        try {
            // Pops a single int and passes it on as the mode.
            int mode = state.intStack[(state.intStackSize -= 201091009) * -40654783];
            ScriptInfo.uiRenderer.setMode(mode, -823977465);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "sr.alp(" + ')');
        }
    }

    static final void pushArrayElement(ClientScriptState state, int dummy) {
        try {
            // Pushes the local int whose index is the current instruction's operand, read at
            // programCounter; the program counter itself is not moved here.
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = state.intLocals[state.intOperands[1776597551 * state.programCounter]];
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "sr.am(" + ')');
        }
    }

    static final void pushObjectStat(ClientScriptState state, byte dummy) {
        try {
            ObjectDefinition def = (state.useSecondary ? state.secondaryFrame : state.primaryFrame).definition;
            // Pushes the definition's model id only when its model type reads as 1; any other type
            // pushes -1.
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 1 == def.modelType * 1731723461 ? 1360801803 * def.modelId : -1;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "sr.qm(" + ')');
        }
    }

    static final void runHoverAction(ClientScriptState state, int dummy) {
        try {
            ScriptFrame frame = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
            // The own clan channel's source is used when it is the active channel.
            ClientEvents.applyConfigOp(frame.definition, frame.table, state, client.clanChannel == state.activeEntry ? ConstantPool.primary : ConstantPool.secondary, (byte) -17);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "sr.hf(" + ')');
        }
    }
}
